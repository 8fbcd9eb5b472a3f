package de.obrivik.bianalysis;

import de.obrivik.rest.model.Item;
import de.obrivik.rest.model.Result;

import java.util.List;

import javax.sql.DataSource;

public class ResultBuilder {

	private DataSource dataSource;
	private List<ColumnElement> columnElements;
	private ReportMetadata metadata;

	public ResultBuilder(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public void setColumnElements(List<ColumnElement> columnElements) {
		this.columnElements = columnElements;
	}

	public void setReportMetadata(ReportMetadata metadata) {
		this.metadata = metadata;
	}

	public Result buildReport(List<Item> sqlStatements, boolean isCreateRight) throws Exception {
		return new Result();
	}
}
