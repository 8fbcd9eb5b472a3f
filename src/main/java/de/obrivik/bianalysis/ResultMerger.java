package de.obrivik.bianalysis;

import de.obrivik.bianalysis.metadata.Identifier;
import de.obrivik.bianalysis.service.DbMetaAdapter;
import de.obrivik.rest.model.Result;

import java.util.List;

public class ResultMerger {

	private DbMetaAdapter dbAdapter;

	public ResultMerger(DbMetaAdapter dbAdapter) {
		this.dbAdapter = dbAdapter;
	}

	public ReportDefinition createFactTableSpecificReportDefinition(ReportDefinition definition, Identifier factTableId) {
		return new ReportDefinition(definition);
	}

	public Result buildMergedReport(ReportDefinition definition, List<Result> results) {
		return results.get(0);
	}
}
