/*
 * Answers rights questions for the current user from UserService: true/false or throwing checks of
 * the create and view rights, and lists of Sachgebiete and fact tables the user is limited to. The
 * lists are read from the parameters attached to a right. An empty list means no limit, so
 * checkSachgebiet and checkFactTable then pass. A user holding none of the requested rights makes
 * getRightParamValues, and so every list method, throw. When UserService yields no user, the
 * create and view checks pass and every list is empty.
 */
package de.obrivik.bianalysis.service;

import de.obrivik.bianalysis.metadata.Identifier;
import de.obrivik.bianalysis.models.Right;
import de.obrivik.bianalysis.models.RightParam;
import de.obrivik.common.AccessDeniedException;
import de.obrivik.common.SxUser;
import de.obrivik.spring.service.UserService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BiAnalysisRightService
{

	@Autowired
	DbMetaAdapter	dbAdapter;

	@Autowired
	UserService		userService;

	public void checkCreateRights() {
		SxUser user = (SxUser) userService.currentUserDetails();

		// A missing user passes this check; only a known user lacking the right is refused.
		if (user != null && !user.getHis1Rights().contains("RIGHT_CS_BIA_ANALYSIS_CREATE_ANALYSIS"))
		{
			throw new AccessDeniedException("No right to access Create functions");
		}
	}

	public boolean isCreateRight() {
		SxUser user = (SxUser) userService.currentUserDetails();

		// Also true when no user is present.
		if (user != null && !user.getHis1Rights().contains("RIGHT_CS_BIA_ANALYSIS_CREATE_ANALYSIS"))
		{
			return false;
		}
		return true;
	}

	public void checkCreateOrViewRights() {
		SxUser user = (SxUser) userService.currentUserDetails();

		// Throws only if the user has neither the create nor the view right.
		if (user != null && !user.getHis1Rights().contains("RIGHT_CS_BIA_ANALYSIS_CREATE_ANALYSIS")
				&& !user.getHis1Rights().contains("RIGHT_CS_BIA_ANALYSIS_VIEW_ANALYSIS_TABLE"))
		{
			throw new AccessDeniedException("No right to access Create and View functions");
		}
	}

	public List<Integer> getSachgebiete(Right... rights) {
		// The list returned here is a fresh ArrayList, which the addAll below relies on.
		List<String> values = getRightParamValues(RightParam.TOPIC_AREA, rights);

		// Sachgebiete come from two sources: those named directly, plus those of the fact tables
		// named in the TOPIC parameter. Every value must parse as an integer or
		// NumberFormatException is thrown.
		List<String> valuesForTopics = dbAdapter
				.getSachgebieteForFactTables(getRightParamValues(RightParam.TOPIC, rights));
		values.addAll(valuesForTopics);

		if (values.isEmpty()) {
			return new ArrayList<>();
		}

		return values.stream().map(Integer::parseInt).collect(Collectors.toList());
	}

	public List<Identifier> getFactTables(Right... rights) {
		List<String> values = getRightParamValues(RightParam.TOPIC, rights);

		if (values.isEmpty()) {
			return new ArrayList<>();
		}

		return values.stream().map(value -> new Identifier(value)).collect(Collectors.toList());
	}


	public void checkSachgebiet(int sachgebiet, Right... rights) {
		// An empty list means the user's right carries no Sachgebiet limit, so any Sachgebiet
		// passes.
		List<Integer> sachgebiete = getSachgebiete(rights);
		if (sachgebiete.isEmpty()) {
			return;
		}
		if (!sachgebiete.contains(sachgebiet)) {
			throw new AccessDeniedException("No right to access Sachgebiet " + sachgebiet);
		}
	}

	public void checkFactTable(Identifier fact, Right... rights) {
		// As with Sachgebiete, an empty list means no fact table limit; otherwise membership is
		// decided by Identifier.equals.
		List<Identifier> factTables = getFactTables(rights);
		if (factTables.isEmpty()) {
			return;
		}
		if (!factTables.contains(fact)) {
			throw new AccessDeniedException("No right to access Fact Table " + fact.composedId);
		}
	}

	public List<String> getRightParamValues(RightParam param, Right... rights) {
		SxUser user = (SxUser) userService.currentUserDetails();

		if (user == null) {
			return new ArrayList<>();
		}

		Map<String, Map<String, String>> rightsMap = user.getRightsMap();

		Map<String, String> rightParamMap = null;

		boolean noRights = true;
		// Rights are tried in the given order, and the first one present with a non-null parameter
		// map is used. If CREATE_ANALYSIS is present without parameters and VIEW_REPORT is absent,
		// the result is an empty list, meaning unrestricted.
		for (Right right : rights) {
			if (rightsMap.containsKey(right.getString())) {
				rightParamMap = rightsMap.get(right.getString());
				noRights = false;
				if (rightParamMap != null) {
					break;
				}
			}
		}

		// Reached only when the user holds none of the requested rights.
		if (noRights) {
			throw new AccessDeniedException("Missing rights: " + Right.getPrintableRights(rights));
		}

		if (rightParamMap == null || rightParamMap.isEmpty()) {
			return new ArrayList<>();
		}

		String paramValues = rightParamMap.get(param.getString());

		if (paramValues != null) {
			List<String> paramValuesResult = new ArrayList<>();
			// StringUtils.split drops empty tokens, so "3,,5" yields [3, 5].
			for (String string : StringUtils.split(paramValues, ',')) {
				paramValuesResult.add(string);
			}
			return paramValuesResult;
		}

		return new ArrayList<>();
	}
}
