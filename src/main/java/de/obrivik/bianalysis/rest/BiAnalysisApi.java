/*
 * Serves the report wizard's HTTP endpoints: listing fact tables, dimensions, attribute values and
 * measures, and searching, loading, building, saving, exporting and deleting report definitions.
 * Each handler first asks BiAnalysisRightService for the caller's allowed Sachgebiete and fact
 * tables, or has it check them. Only then does it read or write through DbMetaAdapter, and
 * BiAnalysisManager does the result building. An empty allowed list from the rights service means
 * the caller is not limited. A logged-in caller holding none of the required rights gets an
 * AccessDeniedException from the service. The private helpers at the end apply the checks to every
 * fact table a report uses.
 */
package de.obrivik.bianalysis.rest;

import de.obrivik.bianalysis.ExcelSheetBuilder;
import de.obrivik.bianalysis.ReportDefinition;
import de.obrivik.bianalysis.StoredReport;
import de.obrivik.bianalysis.metadata.Identifier;
import de.obrivik.bianalysis.models.Dimension;
import de.obrivik.bianalysis.models.DimensionAttribute;
import de.obrivik.bianalysis.models.FactTable;
import de.obrivik.bianalysis.models.Measure;
import de.obrivik.bianalysis.models.Right;
import de.obrivik.bianalysis.service.BiAnalysisManager;
import de.obrivik.bianalysis.service.BiAnalysisRightService;
import de.obrivik.bianalysis.service.DbMetaAdapter;
import de.obrivik.common.NotYetImplementedException;
import de.obrivik.rest.RestControllerBase;
import de.obrivik.rest.model.Download;
import de.obrivik.rest.model.Result;
import de.obrivik.rest.model.ResultType;
import de.obrivik.rest.model.Row;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.apache.log4j.Logger;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/reportwizard")
public class BiAnalysisApi extends RestControllerBase
{
	/**
	 * Shared by all requests and handed to the base class through getLogger.
	 */
	static Logger logger = Logger.getLogger(BiAnalysisApi.class);

	@Override
	protected Logger getLogger()
	{
		return logger;
	}

	@Autowired
	DbMetaAdapter				dbAdapter;

	@Autowired
	BiAnalysisRightService		rightsService;

	@Autowired
	BiAnalysisManager			biAnalysisManager;

	@GetMapping(path = "/facttables")
	public List<FactTable> listFactTables() throws NotYetImplementedException {

		// Either right qualifies; an empty list in either variable means no restriction of that
		// kind.
		List<Integer> sachgebiete = rightsService.getSachgebiete(Right.CREATE_ANALYSIS, Right.VIEW_REPORT);
		List<Identifier> factTables = rightsService.getFactTables(Right.CREATE_ANALYSIS, Right.VIEW_REPORT);

		return dbAdapter.getFactTables(sachgebiete, factTables);
	}

	@GetMapping(path = "/dimensions")
	public List<Dimension> listDimensions(@RequestParam(value = "facttable_id") String facttable_id) {

		// Dimensions need CREATE_ANALYSIS only, unlike measures, which also accept VIEW_REPORT.
		// Both the fact table's Sachgebiet and the fact table itself must pass, and each check
		// passes outright when the user's list is unrestricted.
		int sachgebietTid = dbAdapter.getSachgebietByFactTableId(facttable_id);
		rightsService.checkSachgebiet(sachgebietTid, Right.CREATE_ANALYSIS);
		rightsService.checkFactTable(new Identifier(facttable_id), Right.CREATE_ANALYSIS);

		return dbAdapter.getDimensions(new Identifier(facttable_id));
	}

	@GetMapping(path = "/dimensionAttributeValues")
	public List<String> listAttributeValues(@RequestParam(value = "attribute_id") List<Identifier> attribute_id, @RequestParam(value = "facts") List<Identifier> facts) {

		// The requested attributes are resolved against what the caller may use for analysis
		// before their values are fetched for the given facts.
		List<Integer> tids = rightsService.getSachgebiete(Right.CREATE_ANALYSIS);
		List<Identifier> factTables = rightsService.getFactTables(Right.CREATE_ANALYSIS);

		List<DimensionAttribute> attributes = dbAdapter.getAllowedDimensionAttributes(attribute_id, tids, factTables);

		return dbAdapter.getDimensionAttributeValues(attributes, facts);
	}

	@GetMapping(path = "/dimensionAttributeValuesHierarchy")
	public List<List<Object>> listAttributeValuesHierarchy(@RequestParam(value = "attribute_id") String attribute_id)
	{
		// Only the general create right is checked here; no Sachgebiet or fact table restriction
		// is applied to this attribute.
		rightsService.checkCreateRights();

		return dbAdapter.getDimensionAttributeValuesHierarchy(new Identifier(attribute_id));
	}


	@GetMapping(path = "/measures")
	public List<Measure> listMeasures(@RequestParam(value = "facttable_id") String facttable_id) {

		// Unlike dimensions, a view-only caller may list measures.
		rightsService.checkSachgebiet(dbAdapter.getSachgebietByFactTableId(facttable_id), Right.CREATE_ANALYSIS, Right.VIEW_REPORT);
		rightsService.checkFactTable(new Identifier(facttable_id), Right.CREATE_ANALYSIS, Right.VIEW_REPORT);

		return dbAdapter.getMeasures(new Identifier(facttable_id));
	}

	@GetMapping(path = "/findReportDefinition")
	public List<StoredReport> findReportDefinition(@RequestParam(value = "title") Optional<String> title, @RequestParam(value = "sach") Optional<Integer> sach, @RequestParam(value = "facts") Optional<List<String>> facts) {

		List<Integer> allowedSachgebiete = rightsService.getSachgebiete(Right.CREATE_ANALYSIS, Right.VIEW_REPORT);
		List<Identifier> allowedFacts = rightsService.getFactTables(Right.CREATE_ANALYSIS, Right.VIEW_REPORT);

		List<StoredReport> result = new ArrayList<>();

		// Each stored report runs through the filters below in turn; the first failing filter
		// drops it.
		for (StoredReport report : dbAdapter.findAllStoredReports()) {
			List<Integer> sachgebieteOfReport = dbAdapter.getSachgebieteForReport(report.reportDefinition);

			// An empty allowed list means unrestricted. Otherwise every Sachgebiet the report
			// touches must be allowed: with allowed [3,5], a report on [3] is kept and one on
			// [3,7] is dropped.
			if (!allowedSachgebiete.isEmpty() && !allowedSachgebiete.containsAll(sachgebieteOfReport)) {
				continue;
			}

			// Case-insensitive substring match, so title "stud" matches "Studierende".
			if (title.isPresent() && !report.name.toLowerCase().contains(title.get().toLowerCase())) {
				continue;
			}

			// The report must include the requested Sachgebiet; one match among several is enough.
			if (sach.isPresent() && !sachgebieteOfReport.contains(sach.get())) {
				continue;
			}

			// Every fact table of the report must be in the caller's allowed list; a single
			// disallowed one drops the report.
			if (allowedFacts != null && allowedFacts.size() > 0) {
				boolean isFactAllowed = true;
				for (Identifier reportFactId : report.reportDefinition.factTableIds) {
					if ( ! (allowedFacts.isEmpty() || allowedFacts.contains(reportFactId))) {
						isFactAllowed = false;
					}
				}

				if ( ! isFactAllowed )
					continue;
			}

			// Compared by composedId, and all of the report's fact tables must appear in the
			// requested list. With facts=[A,B], reports on A or on A,B are kept, one on A,C is
			// dropped, and a report with no fact tables passes.
			if (facts.isPresent()) {
				boolean isFactMissing = false;
				for (Identifier reportFactId : report.reportDefinition.factTableIds) {
					if (! facts.get().contains(reportFactId.composedId) ) {
						isFactMissing = true;
						break;
					}
				}

				if ( isFactMissing )
					continue;
			}

			result.add(report);
		}

		return result;
	}

	@GetMapping(path = "/getStoredReport")
	public StoredReport getStoredReport(@RequestParam(value = "id") int id) {

		// An unknown id yields a null response body.
		Optional<StoredReport> storedReportOpt = dbAdapter.findById(id);
		if (storedReportOpt.isPresent()) {
			StoredReport storedReport = storedReportOpt.get();
			// Rights are checked before any data is queried; a denied fact table ends the request
			// with an exception.
			checkCreateOrViewRightForFactTables(storedReport.reportDefinition.factTableIds);
			// A failure building the live result is logged and swallowed, so the stored report is
			// still returned with exportedResult left as it was.
			try {
				storedReport.exportedResult = biAnalysisManager.createResult(storedReport.reportDefinition, dbAdapter);
			}
			catch (Exception e) {
				logger.error("Couldn't create report", e);
				e.printStackTrace();
			}
			// Callers without the create right get the report marked read-only.
			storedReport.isReadOnly = ! rightsService.isCreateRight();

			return storedReport;
		}

		return null;
	}

	@PostMapping(path = "/report")
	public Result getReport(@RequestBody ReportDefinition reportDefinition) throws Exception {

		List<Identifier> factTableIds = reportDefinition.factTableIds;
		// Building an ad-hoc result requires the create right on every fact table; view rights are
		// not enough here.
		checkCreateRightForFactTables(factTableIds);
		return biAnalysisManager.createResult(reportDefinition, dbAdapter);
	}

	@PostMapping(path = "/persistReportDefinition")
	public int persistReportDefinition(@RequestBody StoredReport storedReport) throws Exception {

		StoredReport.setReportDefinitionJson(storedReport);

		List<Identifier> factTableIds = storedReport.reportDefinition.factTableIds;
		// Saving needs the create right on every fact table the definition uses.
		checkCreateRightForFactTables(factTableIds);

		return dbAdapter.saveReportDefinition(storedReport);
	}

	@PostMapping(value = "/report/download")
	public Download getFile(@RequestBody StoredReport storedReport) throws Exception {

		// Export is allowed with either the create or the view right.
		checkCreateOrViewRightForFactTables(storedReport.reportDefinition.factTableIds);

		Date date = new java.util.Date();
		// Worked example: a stored report named "Studierende 2020/21" gives
		// "BI-Analyse_Studierende 2020/21_". The replacement then turns it into
		// "BI_Analyse_Studierende_2020_21_", including the hyphen in the prefix, before the
		// timestamp is appended.
		String fileName = "BI-Analyse_";
		if (storedReport.id != 0) {
			// Optional.get throws NoSuchElementException if the id is non-zero but no longer
			// stored.
			fileName += dbAdapter.findById(storedReport.id).get().name + "_";
			// Only when the prefix plus name exceeds 206 characters is it cut, and then to 160.
			if (fileName.length() > 206) {
				fileName = fileName.substring(0, 160);
			}
			fileName = fileName.replaceAll("[^a-zA-Z0-9äöüÄÖÜß_]+", "_");
		}
		// Unsaved reports (id 0) keep the hyphenated prefix, e.g. "BI-Analyse_20240101_120000" for
		// this pattern.
		fileName += new SimpleDateFormat("yyyyMMdd_HHmmss").format(date);
		// Non-flat results are rebuilt from the client-sent hierarchy. The total row is read first
		// because the rows are then replaced, and it is appended as the last row.
		if (!storedReport.exportedResult.resultType.equals(ResultType.FlatTable)) {
			Row totalRow = storedReport.exportedResult.getTotalRow();
			storedReport.exportedResult.rows = BiAnalysisManager.hierarchyToRows(storedReport.hierarchy);
			storedReport.exportedResult.rows.add(totalRow);
		}

		XSSFWorkbook workbook = new ExcelSheetBuilder(storedReport.exportedResult)
				.withFileName(fileName)
				.withReportName(storedReport.name)
				.withDescription(storedReport.description)
				.withDate(date)
				.build();

		// The workbook is rendered in memory and returned base64-encoded inside the Download, not
		// streamed as a file.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		workbook.write(bos);

		String base64String = Base64.getEncoder().encodeToString(bos.toByteArray());
		String contentType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
		return new Download(fileName, contentType, base64String);
	}

	@PostMapping(path = "/deleteReportDefinition")
	public boolean deleteReportDefinition(@RequestBody int id) throws Exception {

		// Every failure, an unknown id or a denied right included, is rethrown wrapped in one
		// generic exception with the original as cause, so true is returned only after deletion.
		try {
			Optional<StoredReport> reportOpt = dbAdapter.findById(id);

			if (reportOpt.isEmpty()) {
				throw new Exception("FEHLER: Berichtskonfiguration konnte nicht gefunden werden.");
			}

			checkCreateRightForFactTables(reportOpt.get().reportDefinition.factTableIds);

			dbAdapter.deleteById(id);
		}
		catch (Exception e) {
			throw new Exception("FEHLER: Berichtskonfiguration konnte nicht gelöscht werden.", e);
		}
		return true;
	}

	@GetMapping(path = "/reportDefinitions")
	public List<StoredReport> listReportDefinitions() throws Exception {

		// Listing all definitions is gated only by the general create-or-view right; no Sachgebiet
		// or fact table filtering is applied, unlike findReportDefinition.
		rightsService.checkCreateOrViewRights();

		List<StoredReport> storedReports = null;

		try {
			storedReports = dbAdapter.findAllStoredReports();
		}
		catch (Exception e) {
			e.printStackTrace();
			// Only a cause message naming the missing rw_report_definitions relation becomes a
			// NotYetImplementedException asking for the component to be installed; anything else
			// is rethrown unchanged.
			if (e.getCause() != null && e.getCause().getMessage() != null
					&& e.getCause().getMessage().contains("FEHLER: Relation »metadata.rw_report_definitions« existiert nicht")) {
				throw new NotYetImplementedException("Bitte installieren Sie zuerst die Komponente 'BI-Analyse-Daten' und führen Sie anschließend den Konnektor aus.");
			}
			else {
				throw e;
			}
		}

		return storedReports;

	}

	/**
	 * For each fact table, its Sachgebiet and the table itself must pass with either right; the
	 * first failure throws AccessDeniedException, and an empty list passes.
	 */
	private void checkCreateOrViewRightForFactTables(List<Identifier> factTableIds) {
		for (Identifier factId : factTableIds) {
			int sachgebiet = dbAdapter.getSachgebietByFactTableId(factId.composedId);
			rightsService.checkSachgebiet(sachgebiet, Right.CREATE_ANALYSIS, Right.VIEW_REPORT);
			rightsService.checkFactTable(factId, Right.CREATE_ANALYSIS, Right.VIEW_REPORT);
		}
	}

	/**
	 * Same per-fact-table checks as above, but only CREATE_ANALYSIS is accepted.
	 */
	private void checkCreateRightForFactTables(List<Identifier> factTableIds) {
		for (Identifier factId : factTableIds) {
			int sachgebiet = dbAdapter.getSachgebietByFactTableId(factId.composedId);
			rightsService.checkSachgebiet(sachgebiet, Right.CREATE_ANALYSIS);
			rightsService.checkFactTable(factId, Right.CREATE_ANALYSIS);
		}
	}
}
