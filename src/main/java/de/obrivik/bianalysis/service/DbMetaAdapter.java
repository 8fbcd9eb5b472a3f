/*
 * Answers the BI analysis' questions about its metadata: fact tables with their sachgebiet and
 * conformed dimensions, dimensions, attributes, measures with their filters, distinct values of
 * dimension columns, hierarchy levels and stored reports. Single-row lookups go through the Spring
 * Data repositories and JdbcAggregateTemplate. Listing and counting queries are written as SQL and
 * run through a NamedParameterJdbcTemplate over the injected DataSource. Most attribute lookups
 * take two steps, first the attribute row and then its dimension row.
 * checkIfFactTableHasDimensionAttribute maps an attribute to the one a given fact table actually
 * uses, either directly or through a conformed attribute.
 */
package de.obrivik.bianalysis.service;

import de.obrivik.bianalysis.ReportDefinition;
import de.obrivik.bianalysis.ReportMetadata;
import de.obrivik.bianalysis.StoredReport;
import de.obrivik.bianalysis.metadata.Identifier;
import de.obrivik.bianalysis.models.Dimension;
import de.obrivik.bianalysis.models.DimensionAttribute;
import de.obrivik.bianalysis.models.FactTable;
import de.obrivik.bianalysis.models.Filter;
import de.obrivik.bianalysis.models.Measure;
import de.obrivik.bianalysis.repository.DimensionAttributeRepository;
import de.obrivik.bianalysis.repository.DimensionRepository;
import de.obrivik.bianalysis.repository.dto.AttributeDto;
import de.obrivik.bianalysis.repository.dto.DimensionDto;
import de.obrivik.bianalysis.repository.dto.FactDto;
import de.obrivik.bianalysis.repository.dto.MeasureDto;
import de.obrivik.bianalysis.repository.dto.MeasureFilterDto;
import de.obrivik.bianalysis.sqlgeneration.SQLGeneratorHierarchy;
import de.obrivik.jdbc.entity.Sachgebiet;

import java.sql.Array;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.data.jdbc.core.JdbcAggregateTemplate;
import org.springframework.data.relational.core.query.Criteria;
import org.springframework.data.relational.core.query.Query;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Reads the metadata of the BI analysis (schema metadata), the values of the dimension tables (schema presentation)
 * and the stored reports.
 */
@Service
public class DbMetaAdapter
{
	static Logger logger = Logger.getLogger(DbMetaAdapter.class);

	private final DataSource dataSource;
	/**
	 * Built once in the constructor; getJdbcTemplate gives the plain template used for queries
	 * without parameters.
	 */
	private final NamedParameterJdbcTemplate jdbc;

	/**
	 * These three fields are injected by Spring, so they are only set on the container-created
	 * bean, not on an instance made with new.
	 */
	@Autowired
	DimensionRepository				dimensionRepository;

	@Autowired
	DimensionAttributeRepository	attributeRepository;

	@Autowired
	JdbcAggregateTemplate			aggregateTemplate;

	public DbMetaAdapter(DataSource dataSource) {
		this.dataSource = dataSource;
		this.jdbc = new NamedParameterJdbcTemplate(dataSource);
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	/**
	 * This row mapper reads five columns by name, so every query using it must select id, caption,
	 * description, tablename and sachgebiettid.
	 */
	private static FactDto mapFact(ResultSet rs, int rowNum) throws SQLException {
		FactDto dto = new FactDto();
		dto.id = new Identifier(rs.getString("id"));
		dto.caption = rs.getString("caption");
		dto.description = rs.getString("description");
		dto.tablename = rs.getString("tablename");
		dto.sachgebiettid = rs.getInt("sachgebiettid");
		return dto;
	}

	private static List<String> composedIds(List<Identifier> ids) {
		return ids.stream().map(id -> id.composedId).collect(Collectors.toList());
	}

	/**
	 * Each filter list restricts the result only when it is non-null and non-empty; passing null
	 * for both lists returns every fact table, ordered by caption.
	 */
	public List<FactTable> getFactTables(List<Integer> sachgebiete, List<Identifier> factTables) {
		// WHERE true lets each optional condition be appended with AND.
		StringBuilder sql = new StringBuilder("SELECT id, caption, description, tablename, sachgebiettid FROM metadata.facttable WHERE true");
		MapSqlParameterSource params = new MapSqlParameterSource();
		if (sachgebiete != null && !sachgebiete.isEmpty()) {
			sql.append(" AND sachgebiettid IN (:tids)");
			// A list bound to a named parameter is expanded by NamedParameterJdbcTemplate into one
			// placeholder per element of the IN list.
			params.addValue("tids", sachgebiete);
		}
		if (factTables != null && !factTables.isEmpty()) {
			sql.append(" AND id IN (:ids)");
			params.addValue("ids", composedIds(factTables));
		}
		sql.append(" ORDER BY caption");
		List<FactTable> result = new ArrayList<>();
		for (FactDto dto : jdbc.query(sql.toString(), params, DbMetaAdapter::mapFact)) {
			FactTable fact = new FactTable(dto);
			// This runs one more query per fact table, plus repository lookups for its conformed
			// dimensions.
			fact.setSachgebiet(getSachgebietById(dto.sachgebiettid));
			List<Dimension> conformedDimensions = new ArrayList<>();
			// Repeated conformed ids are skipped after their first occurrence, and ids without a
			// dimension row are left out.
			for (Identifier conformedId : dimensionRepository.getUsedConformedDimensionsByFactTable(dto.id.composedId)) {
				if (conformedDimensions.stream().anyMatch(d -> d.getId().equals(conformedId))) {
					continue;
				}
				Optional<DimensionDto> dimDto = dimensionRepository.findById(conformedId);
				if (dimDto.isPresent()) {
					Dimension dim = new Dimension(dimDto.get());
					dim.setDimensionAttributes(toDimensionAttributes(attributeRepository.findByDimensionId(conformedId), dim));
					conformedDimensions.add(dim);
				}
			}
			fact.setConformedDimensions(conformedDimensions);
			result.add(fact);
		}
		return result;
	}

	/**
	 * queryForObject throws when no fact table has the id; the id is the composed string form.
	 */
	public int getSachgebietByFactTableId(String factTableId) {
		return jdbc.queryForObject("SELECT sachgebiettid FROM metadata.facttable WHERE id = :id",
				new MapSqlParameterSource("id", factTableId), Integer.class);
	}

	/**
	 * Only the facttable row is read; unlike getFactTables, no sachgebiet or conformed dimensions
	 * are set.
	 */
	public FactTable getFactTable(Identifier id) {
		return new FactTable(jdbc.queryForObject("SELECT id, caption, description, tablename, sachgebiettid FROM metadata.facttable WHERE id = :id",
				new MapSqlParameterSource("id", id.composedId), DbMetaAdapter::mapFact));
	}

	public Sachgebiet getSachgebietById(int tid) {
		List<Sachgebiet> list = jdbc.query("SELECT tid, name FROM sachgebiete WHERE tid = :tid", new MapSqlParameterSource("tid", tid),
				(rs, rowNum) -> {
					Sachgebiet s = new Sachgebiet();
					s.tid = rs.getInt("tid");
					s.name = rs.getString("name");
					return s;
				});
		// With no matching row, an empty Sachgebiet is returned rather than null.
		return list.isEmpty() ? new Sachgebiet() : list.get(0);
	}

	private List<DimensionAttribute> toDimensionAttributes(List<AttributeDto> dtos, Dimension dim) {
		List<DimensionAttribute> attributes = new ArrayList<>();
		for (AttributeDto dto : dtos) {
			DimensionAttribute attribute = new DimensionAttribute(dto);
			attribute.setDimension(dim);
			// Each attribute takes the conformed id of the dimension passed in, which is the
			// dimension it is attached to here.
			attribute.setDimConformedId(dim.getConformed());
			attributes.add(attribute);
		}
		return attributes;
	}

	public List<Dimension> getDimensions(Identifier factTableId) {
		List<Dimension> dimensions = new ArrayList<>();
		for (DimensionDto dto : dimensionRepository.findByFactTableId(factTableId)) {
			Dimension dim = new Dimension(dto);
			List<AttributeDto> attributes = attributeRepository.findByDimensionId(dto.id);
			// dto.conformed holds the conformed dimension's id as a string; a missing conformed
			// row leaves the dimension as it is.
			DimensionDto conformed = dto.conformed == null ? null : dimensionRepository.findById(new Identifier(dto.conformed)).orElse(null);
			if (conformed != null) {
				dim.conformedCaption = conformed.caption;
				dim.conformedDescription = conformed.description;
				// role-playing dimension without attributes of its own: it plays the conformed dimension's attributes
				if (attributes.isEmpty()
						&& dimensionRepository.getRolePlayingIds(dto.conformed, factTableId.composedId).contains(dto.id)) {
					attributes = attributeRepository.findByDimensionId(conformed.id);
				}
			}
			dim.setDimensionAttributes(toDimensionAttributes(attributes, dim));
			dimensions.add(dim);
		}
		return dimensions;
	}

	/**
	 * An unknown id gives null. The dimension is fetched with get(), so an attribute whose
	 * dimension row is missing throws NoSuchElementException.
	 */
	public DimensionAttribute getDimensionAttributeMetadataById(Identifier id) {
		AttributeDto dto = attributeRepository.findById(id).orElse(null);
		if (dto == null) {
			return null;
		}
		Dimension dim = new Dimension(dimensionRepository.findById(dto.dimensionId).get());
		DimensionAttribute attribute = new DimensionAttribute(dto);
		attribute.setDimension(dim);
		attribute.setDimConformedId(dim.getConformed());
		return attribute;
	}

	/**
	 * Delegates unchanged to getDimensionAttributeMetadataById.
	 */
	public DimensionAttribute getDimensionAttributeById(Identifier id) {
		return getDimensionAttributeMetadataById(id);
	}

	/**
	 * Unknown ids are left out, so the result can be shorter than ids. With factTableId null,
	 * every attribute keeps its own dimension.
	 */
	public List<DimensionAttribute> getDimensionAttributeMetadata(List<Identifier> ids, Identifier factTableId) {
		List<DimensionAttribute> attributes = new ArrayList<>();
		for (Identifier id : ids) {
			DimensionAttribute attribute = getDimensionAttributeMetadataById(id);
			if (attribute == null) {
				continue;
			}
			if (factTableId != null) {
				// a conformed attribute is read from the fact table's own (role-playing) dimension
				Identifier factAttributeId = checkIfFactTableHasDimensionAttribute(id, factTableId);
				// The attribute keeps its own id but is switched to the dimension of the fact
				// table's matching attribute, and takes that dimension's conformed id.
				if (factAttributeId != null && !factAttributeId.equals(id)) {
					DimensionAttribute factAttribute = getDimensionAttributeMetadataById(factAttributeId);
					Dimension factDim = new Dimension(dimensionRepository.findById(factAttribute.getDimensionId()).get());
					attribute.setDimension(factDim);
					attribute.setDimConformedId(factDim.getConformed());
				}
			}
			attributes.add(attribute);
		}
		return attributes;
	}

	/**
	 * Unknown ids are skipped. Attributes whose dimension has no fact table pass both checks. An
	 * empty list does not restrict, but neither list may be null, since isEmpty is called on both.
	 */
	public List<DimensionAttribute> getAllowedDimensionAttributes(List<Identifier> attributeIds, List<Integer> sachgebiete, List<Identifier> factTables) {
		List<DimensionAttribute> allowed = new ArrayList<>();
		for (Identifier id : attributeIds) {
			DimensionAttribute attribute = getDimensionAttributeMetadataById(id);
			if (attribute == null) {
				continue;
			}
			Identifier factId = dimensionRepository.findById(attribute.getDimensionId()).get().factTableId;
			if (factId != null) {
				if (!factTables.isEmpty() && !factTables.contains(factId)) {
					continue;
				}
				// Each attribute that reaches this check costs one more query for its fact table's
				// sachgebiet.
				if (!sachgebiete.isEmpty() && !sachgebiete.contains(getSachgebietByFactTableId(factId.composedId))) {
					continue;
				}
			}
			allowed.add(attribute);
		}
		return allowed;
	}

	/**
	 * Concatenates the values of several attributes, dropping a value already in the list, and
	 * sorts the combined list once more with SPECIAL_VALUE_COMPARATOR.
	 */
	public List<String> getDimensionAttributeValues(List<DimensionAttribute> attributes, List<Identifier> facts) {
		List<String> values = new ArrayList<>();
		for (DimensionAttribute attribute : attributes) {
			for (String value : getDimensionAttributeValues(attribute, null, facts)) {
				if (!values.contains(value)) {
					values.add(value);
				}
			}
		}
		values.sort(DimensionAttribute.SPECIAL_VALUE_COMPARATOR);
		return values;
	}

	public List<String> getDimensionAttributeValues(DimensionAttribute attribute, List<Filter> filters, List<Identifier> facts) {
		// Column and table names come from the attribute's metadata and are placed in the SQL
		// text, because identifiers cannot be bound as parameters. The ::text cast lets every
		// column type be read as a String, and NULL values are excluded.
		String sql = String.format("SELECT DISTINCT %1$s::text FROM presentation.%2$s WHERE %1$s IS NOT NULL", attribute.getColumnname(),
				attribute.getTablename());
		// For historical attributes, only the values of current rows are listed.
		if (attribute.isHistorical()) {
			sql += " AND is_current";
		}
		List<String> values = jdbc.getJdbcTemplate().queryForList(sql, String.class);
		values.sort(DimensionAttribute.SPECIAL_VALUE_COMPARATOR);
		return values;
	}

	public List<List<Object>> getDimensionAttributeValuesHierarchy(Identifier attributeId) {
		DimensionAttribute attribute = getDimensionAttributeMetadataById(attributeId);
		// Reads the array column ancestor_<column> of the <table>_hierarchy table; each distinct
		// array, in SQL order, becomes one list.
		String sql = String.format("SELECT DISTINCT ancestor_%1$s FROM presentation.%2$s_hierarchy WHERE ancestor_%1$s IS NOT NULL ORDER BY 1",
				attribute.getColumnname(), attribute.getTablename());
		return jdbc.getJdbcTemplate().query(sql, (rs, rowNum) -> {
			Array array = rs.getArray(1);
			// The JDBC array is converted to a Java array and copied into a mutable ArrayList.
			return new ArrayList<Object>(Arrays.asList((Object[]) array.getArray()));
		});
	}

	public List<Measure> getMeasures(Identifier factTableId) {
		// Selects the measures whose factTableId equals the composed id, sorted by caption.
		Query query = Query.query(Criteria.where("factTableId").is(factTableId.composedId)).sort(Sort.by("caption"));
		List<Measure> measures = new ArrayList<>();
		for (MeasureDto dto : aggregateTemplate.findAll(query, MeasureDto.class)) {
			measures.add(new Measure(dto));
		}
		return measures;
	}

	/**
	 * Unknown measure ids are skipped. A filter may restrict by a dimension attribute, by a fact
	 * column, or by both, and each part is set only when present.
	 */
	public List<Measure> getMeasureMetadata(List<Identifier> ids) {
		List<Measure> measures = new ArrayList<>();
		for (Identifier id : ids) {
			MeasureDto dto = aggregateTemplate.findById(id, MeasureDto.class);
			if (dto == null) {
				continue;
			}
			Measure measure = new Measure(dto);
			if (dto.measureFilterId != null) {
				MeasureFilterDto filter = aggregateTemplate.findById(dto.measureFilterId, MeasureFilterDto.class);
				if (filter.dimensionAttributeId != null) {
					DimensionAttribute attribute = getDimensionAttributeMetadataById(filter.dimensionAttributeId);
					measure.setMeasureFilterAttributes(filter, attribute,
							new Dimension(dimensionRepository.findById(attribute.getDimensionId()).get()));
				}
				// A blank fact column filter counts as none.
				if (filter.factColumnFilter != null && !filter.factColumnFilter.isBlank()) {
					measure.setFactColumnFilter(filter);
				}
			}
			measures.add(measure);
		}
		return measures;
	}

	/**
	 * Returns new Filter objects built by the copy constructor, each with its attribute and that
	 * attribute's dimension set. Every filter's attribute and dimension must exist, because get()
	 * is called on the lookup.
	 */
	public List<Filter> getFilterMetadata(List<Filter> filters) {
		List<Filter> result = new ArrayList<>();
		for (Filter filter : filters) {
			Filter copy = new Filter(filter);
			DimensionAttribute attribute = getDimensionAttributeMetadataById(filter.dimensionAttributeId);
			copy.setDimensionAttribute(attribute);
			copy.setDimension(new Dimension(dimensionRepository.findById(attribute.getDimensionId()).get()));
			result.add(copy);
		}
		return result;
	}

	public String getLastUpdate(int tid) {
		// The date is read as text. The result is null when systeminfo has no row for the tid, and
		// the first row when there are several.
		List<String> list = jdbc.queryForList("SELECT datum::text FROM systeminfo WHERE tid = :tid", new MapSqlParameterSource("tid", tid),
				String.class);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * The result is the product of the value counts of the top attributes; a filtered attribute
	 * counts its filter values instead. Example: one attribute filtered to 3 values and one with 4
	 * values give 12, and no top attributes give 1.
	 */
	public int getColNumbers(List<DimensionAttribute> topDimensionAttributes, List<Filter> filters) {
		int cols = 1;
		for (DimensionAttribute attribute : topDimensionAttributes) {
			Filter filter = Filter.findFilterById(filters, attribute.getId());
			if (filter != null) {
				cols *= filter.filterValues.size();
			}
			else {
				cols *= attribute.getDimensionAttributeValues().size();
			}
		}
		return cols;
	}

	/**
	 * Uses the table name of the metadata's fact table.
	 */
	public int getBridgeMaxLevel(DimensionAttribute attribute, ReportMetadata metadata) {
		return getBridgeMaxLevel(attribute, metadata, metadata.factTable.getTablename());
	}

	public int getBridgeMaxLevel(DimensionAttribute attribute, ReportMetadata metadata, String factTableName) {
		String sql = SQLGeneratorHierarchy.buildMaxHierarchyLvlSQL(attribute, factTableName, metadata.filters, attribute.getTablename());
		Integer maxLvl = jdbc.getJdbcTemplate().queryForObject(sql, Integer.class);
		// A NULL result from the level query counts as 0.
		return maxLvl == null ? 0 : maxLvl;
	}

	/**
	 * Returns the lowest 0-based level at which any filter value appears as an ancestor; the SQL
	 * array is 1-based, hence i + 1. Example: a first match at ancestor_x[3] returns 2. With no
	 * filters or no match the result is 0, and up to maxLvl times the filter count queries are
	 * run.
	 */
	public int getBridgeMinLevel(List<Filter> hierarchyFilters, int maxLvl, String dimTablename) {
		if (hierarchyFilters == null || hierarchyFilters.isEmpty()) {
			return 0;
		}
		for (int i = 0; i < maxLvl; i++) {
			for (Filter filter : hierarchyFilters) {
				String sql = String.format("SELECT count(*) FROM presentation.%s_hierarchy WHERE ancestor_%s[%d] IN (:values)", dimTablename,
						filter.columnname, i + 1);
				Integer count = jdbc.queryForObject(sql, new MapSqlParameterSource("values", filter.filterValues), Integer.class);
				if (count != null && count > 0) {
					return i;
				}
			}
		}
		return 0;
	}

	/**
	 * Returns the fact table's physical name if it has the attribute, otherwise null.
	 */
	public String getFactTableNameMaxBridgeLvl(Identifier fact, Identifier attributeId) {
		if (checkIfFactTableHasDimensionAttribute(attributeId, fact) != null) {
			return getFactTable(fact).getTablename();
		}
		return null;
	}

	/**
	 * First looks for the attribute itself in the fact table. Failing that, it searches by the
	 * attribute's conformed id, or by its own id when it has none, for an attribute of the fact
	 * table conformed to it. The first such id is returned, or null.
	 */
	public Identifier checkIfFactTableHasDimensionAttribute(Identifier attributeId, Identifier fact) {
		Identifier found = attributeRepository.findAttributesByIdAndFactTable(attributeId.composedId, fact.composedId);
		if (found != null) {
			return found;
		}
		AttributeDto dto = attributeRepository.findById(attributeId).orElse(null);
		if (dto == null) {
			return null;
		}
		String key = dto.attrConformedId != null ? dto.attrConformedId : attributeId.composedId;
		List<Identifier> ids = attributeRepository.findAttributesByConformedAttributeAndFactTable(key, fact.composedId);
		return ids.isEmpty() ? null : ids.get(0);
	}

	/**
	 * Returns false when no dimension holds the attribute; a null isHierarchy also counts as
	 * false.
	 */
	public boolean isAttributeHierarchyBridge(Identifier attributeId) {
		Identifier dimId = dimensionRepository.findDimensionIdForAttribute(attributeId.composedId);
		if (dimId == null) {
			return false;
		}
		Boolean isHierarchy = dimensionRepository.findById(dimId).get().isHierarchy;
		return isHierarchy != null && isHierarchy;
	}

	public List<String> getSachgebieteForFactTables(List<String> factTableIds) {
		// Without ids, an empty list is returned and no query is run, since an empty IN list is
		// not valid SQL.
		if (factTableIds == null || factTableIds.isEmpty()) {
			return new ArrayList<>();
		}
		return jdbc.queryForList("SELECT DISTINCT sachgebiettid::text FROM metadata.facttable WHERE id IN (:ids)",
				new MapSqlParameterSource("ids", factTableIds), String.class);
	}

	/**
	 * Collects the distinct sachgebiet tids of the report's fact tables, in order of first
	 * appearance.
	 */
	public List<Integer> getSachgebieteForReport(ReportDefinition definition) {
		List<Integer> sachgebiete = new ArrayList<>();
		for (Identifier factId : definition.factTableIds) {
			int tid = getSachgebietByFactTableId(factId.composedId);
			if (!sachgebiete.contains(tid)) {
				sachgebiete.add(tid);
			}
		}
		return sachgebiete;
	}

	public List<StoredReport> findAllStoredReports() {
		List<StoredReport> reports = new ArrayList<>();
		for (StoredReport report : aggregateTemplate.findAll(StoredReport.class)) {
			// Each report's definition is parsed from its stored JSON before the report is
			// returned.
			StoredReport.setReportDefinitionFromJson(report);
			reports.add(report);
		}
		return reports;
	}

	public Optional<StoredReport> findById(int id) {
		StoredReport report = aggregateTemplate.findById(id, StoredReport.class);
		if (report != null) {
			StoredReport.setReportDefinitionFromJson(report);
		}
		return Optional.ofNullable(report);
	}

	public int saveReportDefinition(StoredReport report) {
		// Returns the id of the saved report, which for a new report is the one assigned on
		// insert.
		return aggregateTemplate.save(report).id;
	}

	public void deleteById(int id) {
		aggregateTemplate.deleteById(id, StoredReport.class);
	}
}
