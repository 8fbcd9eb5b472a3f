/*
 * Integration tests of the report wizard REST API. They run through MockMvc inside a full Spring
 * Boot context against a PostgreSQL database named bia_test. The listed SQL scripts create the ETL
 * and metadata tables and load a small star schema once before the whole class, so all tests share
 * that data. Every request passes through signedIn, which adds a session security context only
 * while the user field is set. call also sends JSON content with an XMLHttpRequest marker and
 * requires status 200 before it parses the body.
 */
package de.obrivik.bianalysis.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import de.obrivik.common.AccessDeniedException;
import de.obrivik.common.SxUser;
import de.obrivik.spring.ObrivikApplication;

import jakarta.servlet.ServletException;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextImpl;
import org.springframework.security.web.context.HttpSessionSecurityContextRepository;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The jobs of /api/reportwizard on the star schema of src/test/resources/web (database bia_test). Nobody is signed
 * in unless a test sets a user, whom the requests carry in their session's security context, as the host's sign-in
 * leaves it.
 */
@SpringBootTest(classes = ObrivikApplication.class, properties = "spring.datasource.url=jdbc:postgresql://localhost:5432/bia_test")
@AutoConfigureMockMvc
@Sql(scripts = { "/web/reset.sql", "/db/eduetl_tables.sql", "file:obrivik/WEB-INF/conf/edustore/db/install/schluesseltabellen/biad_create_meta_tables.sql", "/web/star_schema.sql" },
		executionPhase = Sql.ExecutionPhase.BEFORE_TEST_CLASS)
class BiAnalysisApiTest {

	private static final String API = "/api/reportwizard";
	private static final ObjectMapper JSON = new ObjectMapper();

	@Autowired
	MockMvc mvc;

	// This is the principal of the following requests, and null means anonymous. JUnit creates a
	// new instance for each test method, so a user set in one test does not carry over to another.
	SxUser user;

	private MockHttpServletRequestBuilder signedIn(MockHttpServletRequestBuilder request) {
		// The context goes into the session under the key HttpSessionSecurityContextRepository
		// loads from, as a real sign-in would leave it. The token has no credentials and no
		// authorities; the user's rights travel inside the SxUser object.
		return user == null ? request : request.sessionAttr(HttpSessionSecurityContextRepository.SPRING_SECURITY_CONTEXT_KEY,
				new SecurityContextImpl(new UsernamePasswordAuthenticationToken(user, null, List.of())));
	}

	private void assertDenied(MockHttpServletRequestBuilder request) {
		// MockMvc wraps an exception that leaves the controller in a ServletException. Rethrowing
		// its cause lets assertThrows see the AccessDeniedException itself.
		assertThrows(AccessDeniedException.class, () -> {
			try {
				mvc.perform(signedIn(request));
			}
			catch (ServletException e) {
				throw e.getCause();
			}
		});
	}

	private JsonNode call(MockHttpServletRequestBuilder request) throws Exception {
		// The X-Requested-With header marks the request as a script call. Any status other than
		// 200 fails the test before the body is read.
		String body = mvc.perform(signedIn(request).header("X-Requested-With", "XMLHttpRequest").contentType(MediaType.APPLICATION_JSON))
				.andExpect(status().isOk()).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
		return JSON.readTree(body);
	}

	private JsonNode report(String definition) throws Exception {
		return call(post(API + "/report").content(definition));
	}

	/** rows as "cell, cell, ...|aggregated" in the order of the columns */
	private static List<String> rows(JsonNode result) {
		// Each cell is looked up by its column's field name, so the string follows the column
		// order, with - for a missing or null cell. The aggregated flag follows after |; the
		// expected lists show 0 for detail rows, 1 for subtotals and -1 for the grand total.
		List<String> rows = new ArrayList<>();
		for (JsonNode row : result.get("rows")) {
			List<String> cells = new ArrayList<>();
			for (JsonNode col : result.get("columns")) {
				JsonNode cell = row.get("cells").get(col.get("field").asText());
				cells.add(cell == null || cell.isNull() ? "-" : cell.asText());
			}
			rows.add(String.join(", ", cells) + "|" + row.get("aggregated").asInt());
		}
		return rows;
	}

	@Test
	void browseMetadata() throws Exception {
		JsonNode facts = call(get(API + "/facttables"));
		// There are two fact tables, and fact:1 comes second, so the list is not in id order.
		assertEquals(2, facts.size());
		JsonNode studierende = facts.get(1);
		assertEquals("fact:1", studierende.get("id").asText());
		assertEquals("Studierende", studierende.get("sachgebiet").get("name").asText());
		assertEquals("attr:1", studierende.get("conformedDimensions").get(0).get("dimensionAttributes").get(0).get("id").asText());

		JsonNode dims = call(get(API + "/dimensions?facttable_id=fact:1"));
		assertEquals(3, dims.size());
		assertEquals("Semester", dims.get(0).get("conformedCaption").asText());
		assertTrue(dims.get(2).get("dimensionAttributes").get(0).get("isHierarchy").asBoolean());

		JsonNode measures = call(get(API + "/measures?facttable_id=fact:2"));
		assertEquals("[\"Durchschnittsnote\",\"Prüfungen\"]", JSON.writeValueAsString(measures.findValuesAsText("caption")));

		// an unknown fact table is an error, and the application goes on serving
		assertThrows(Exception.class, () -> mvc.perform(get(API + "/dimensions?facttable_id=fact:99")));
		assertEquals(2, call(get(API + "/facttables")).size());
	}

	@Test
	void filterValues() throws Exception {
		// special values first, in their own order; a historical dimension offers its current rows only
		assertEquals("[\"n. v.\",\"unbekannt\",\"SS 2024\",\"WS 2023\"]",
				call(get(API + "/dimensionAttributeValues?attribute_id=attr:11&facts=fact:1")).toString());
		assertEquals("[\"männlich\",\"weiblich\"]",
				call(get(API + "/dimensionAttributeValues?attribute_id=attr:12,attr:22&facts=fact:1,fact:2")).toString());
		// Hierarchy values come as paths from the top level, with each parent before its children.
		assertEquals("[[\"Geistes\"],[\"Geistes\",\"Geschichte\"],[\"MINT\"],[\"MINT\",\"Informatik\"],[\"MINT\",\"Mathematik\"]]",
				call(get(API + "/dimensionAttributeValuesHierarchy?attribute_id=attr:13")).toString());
	}

	@Test
	void flatReportWithSortColumnAndMeasureFilter() throws Exception {
		// Rows read semester, measure:1, measure:2|aggregated. The total row adds 1 + 35 + 10 = 46
		// and 15 + 3 = 18; unbekannt has no measure:2 value.
		JsonNode result = report("{\"factTableIds\":[\"fact:1\"],\"leftDimensionAttributeIds\":[\"attr:11\"],\"measureIds\":[\"measure:1\",\"measure:2\"]}");
		assertEquals("FlatTable", result.get("resultType").asText());
		// every semester once (no repeated ROLLUP level of the sort column), sorted by it; one grand total
		assertEquals(List.of("unbekannt, 1, -|0", "WS 2023, 35, 15|0", "SS 2024, 10, 3|0", "-, 46, 18|-1"), rows(result));
	}

	@Test
	void crossTableWithTotals() throws Exception {
		JsonNode result = report("{\"factTableIds\":[\"fact:1\"],\"leftDimensionAttributeIds\":[\"attr:11\"],"
				+ "\"topDimensionAttributeIds\":[\"attr:12\"],\"measureIds\":[\"measure:1\"],"
				+ "\"filters\":[{\"dimensionAttributeId\":\"attr:13\",\"filterValues\":[\"MINT\"]}]}");
		// Each header joins the top attribute's value and the measure caption, and the Gesamt
		// column sums each row across genders. Under the MINT filter, WS 2023 gives 20 + 15 = 35,
		// and the column totals are 1 + 20 = 21, 15 and 36.
		assertEquals("[\"Semester\",\"Geschlecht: Geschlecht|männlich || Kennzahl|Studierende\","
				+ "\"Geschlecht: Geschlecht|weiblich || Kennzahl|Studierende\",\"Gesamt|Gesamt || Kennzahl|Studierende\"]",
				JSON.writeValueAsString(result.get("columns").findValuesAsText("header")));
		// the hierarchy filter holds without a hierarchy attribute on the left, in the totals too
		assertEquals(List.of("unbekannt, 1, -, 1|0", "WS 2023, 20, 15, 35|0", "-, 21, 15, 36|-1"), rows(result));
	}

	@Test
	void hierarchyReportWithFilters() throws Exception {
		JsonNode result = report("{\"factTableIds\":[\"fact:1\"],\"leftDimensionAttributeIds\":[\"attr:13\",\"attr:12\"],\"measureIds\":[\"measure:1\"],"
				+ "\"filters\":[{\"dimensionAttributeId\":\"attr:13\",\"filterValues\":[\"MINT\"]},"
				+ "{\"dimensionAttributeId\":\"attr:11\",\"filterValues\":[\"WS 2023\"]}]}");
		assertEquals("DrilldownTableGroupable", result.get("resultType").asText());
		// Each hierarchy level gets its own column, and a subtotal row (aggregated 1) follows its
		// group with - in the rolled-up levels. Informatik gives 20 + 10 = 30, and MINT gives 30 +
		// 5 = 35.
		assertEquals(List.of("MINT, Informatik, männlich, 20|0", "MINT, Informatik, weiblich, 10|0", "MINT, Informatik, -, 30|1",
				"MINT, Mathematik, weiblich, 5|0", "MINT, Mathematik, -, 5|1", "MINT, -, -, 35|1", "-, -, -, 35|-1"), rows(result));

		// a filter on the second level shows that level only
		result = report("{\"factTableIds\":[\"fact:1\"],\"leftDimensionAttributeIds\":[\"attr:13\"],\"measureIds\":[\"measure:1\"],"
				+ "\"filters\":[{\"dimensionAttributeId\":\"attr:13\",\"filterValues\":[\"Geschichte\"]}]}");
		assertEquals(List.of("Geschichte, 10|0", "-, 10|-1"), rows(result));
	}

	@Test
	void reportOverTwoFactTablesIsMerged() throws Exception {
		JsonNode result = report("{\"factTableIds\":[\"fact:2\",\"fact:1\"],\"leftDimensionAttributeIds\":[\"attr:1\"],"
				+ "\"measureIds\":[\"measure:1\",\"measure:3\"]}");
		// the semester only fact:1 has joins the rows above the total, which stays last
		assertEquals(List.of("WS 2023, 10, 135|0", "SS 2024, 2, 10|0", "unbekannt, -, 1|0", "-, 12, 146|-1"), rows(result));
		// The total row adds each column over the merged rows, 10 + 2 = 12 and 135 + 10 + 1 = 146,
		// and info names both fact tables.
		assertEquals(2, result.get("info").get("facttables").size());

		// a single fact table without the row attribute gives an empty report
		assertEquals(0, report("{\"factTableIds\":[\"fact:2\"],\"leftDimensionAttributeIds\":[\"attr:13\"],\"measureIds\":[\"measure:3\"]}")
				.get("rows").size());
	}

	private Sheet download(String definition) throws Exception {
		// The download endpoint takes a stored report, that is a definition plus the result of an
		// earlier report call. It answers with the workbook as Base64 text inside JSON.
		ObjectNode stored = JSON.createObjectNode();
		stored.set("reportDefinition", JSON.readTree("{\"factTableIds\":[\"fact:1\"]}"));
		stored.set("exportedResult", report(definition));
		JsonNode download = call(post(API + "/report/download").content(stored.toString()));
		try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(Base64.getDecoder().decode(download.get("base64Content").asText())))) {
			return workbook.getSheetAt(0);
		}
	}

	@Test
	void excelDownload() throws Exception {
		Sheet sheet = download("{\"factTableIds\":[\"fact:1\"],\"leftDimensionAttributeIds\":[\"attr:11\"],"
				+ "\"topDimensionAttributeIds\":[\"attr:12\"],\"measureIds\":[\"measure:1\"]}");
		DataFormatter formatter = new DataFormatter();
		// The last sheet row is the grand total labelled Gesamt. Column 3 follows the semester,
		// männlich and weiblich columns, so it holds the overall 46.
		org.apache.poi.ss.usermodel.Row total = sheet.getRow(sheet.getLastRowNum());
		assertEquals("Gesamt", formatter.formatCellValue(total.getCell(0)));
		assertEquals("46", formatter.formatCellValue(total.getCell(3)));

		// the year of "unbekannt" is empty, so the result holds a second row marked like the grand total
		sheet = download("{\"factTableIds\":[\"fact:1\"],\"leftDimensionAttributeIds\":[\"attr:14\"],\"measureIds\":[\"measure:1\"]}");
		total = sheet.getRow(sheet.getLastRowNum());
		assertEquals(List.of("Gesamt", "146"), List.of(formatter.formatCellValue(total.getCell(0)), formatter.formatCellValue(total.getCell(1))));
	}

	@Test
	void storedReports() throws Exception {
		String report = "{\"name\":\"Semesterbericht\",\"reportDefinition\":{\"factTableIds\":[\"fact:1\"],"
				+ "\"leftDimensionAttributeIds\":[\"attr:11\"],\"measureIds\":[\"measure:1\"]}}";
		// The persist call returns the new definition's id, which the steps below use to open and
		// delete it.
		int id = call(post(API + "/persistReportDefinition").content(report)).asInt();

		assertEquals("Semesterbericht", call(get(API + "/reportDefinitions")).get(0).get("name").asText());
		// The title search finds Semesterbericht by lower-case semester within fact:1, while
		// sach=2 finds nothing.
		assertEquals(1, call(get(API + "/findReportDefinition?title=semester&facts=fact:1")).size());
		assertEquals(0, call(get(API + "/findReportDefinition?sach=2")).size());
		JsonNode opened = call(get(API + "/getStoredReport?id=" + id));
		assertEquals("attr:11", opened.get("reportDefinition").get("leftDimensionAttributeIds").get(0).asText());
		// The opened report carries a result of four rows, the three semesters plus the grand
		// total, as in the flat report.
		assertEquals(4, opened.get("exportedResult").get("rows").size());

		// Deleting takes the bare id as the body and answers true. The list is empty again
		// afterwards, so no other test sees the stored report.
		assertTrue(call(post(API + "/deleteReportDefinition").content(String.valueOf(id))).asBoolean());
		assertEquals(0, call(get(API + "/reportDefinitions")).size());
	}

	@Test
	void rightsLimitFactTablesAndSubjectAreas() throws Exception {
		// The rights map ties each right to its scope. Here TOPIC limits the viewer to fact table
		// fact:2, which is the only one listed below.
		SxUser viewer = new SxUser(List.of("RIGHT_CS_BIA_ANALYSIS_VIEW_ANALYSIS_TABLE"),
				Map.of("RIGHT_CS_BIA_ANALYSIS_VIEW_ANALYSIS_TABLE", Map.of("TOPIC", "fact:2")));
		user = viewer;

		JsonNode facts = call(get(API + "/facttables"));
		assertEquals(1, facts.size());
		assertEquals("fact:2", facts.get(0).get("id").asText());
		assertEquals(2, call(get(API + "/measures?facttable_id=fact:2")).size());
		// a viewer may not create analyses, nor see another subject area
		assertDenied(get(API + "/dimensions?facttable_id=fact:2"));
		assertDenied(get(API + "/measures?facttable_id=fact:1"));
		assertDenied(get(API + "/dimensionAttributeValuesHierarchy?attribute_id=attr:13"));

		// The creator is scoped by TOPIC_AREA instead of one fact table. fact:1 then comes first,
		// and its three dimensions, denied to the viewer, become readable.
		SxUser creator = new SxUser(List.of("RIGHT_CS_BIA_ANALYSIS_CREATE_ANALYSIS"),
				Map.of("RIGHT_CS_BIA_ANALYSIS_CREATE_ANALYSIS", Map.of("TOPIC_AREA", "1")));
		user = creator;
		assertEquals("fact:1", call(get(API + "/facttables")).get(0).get("id").asText());
		assertEquals(3, call(get(API + "/dimensions?facttable_id=fact:1")).size());
	}
}
