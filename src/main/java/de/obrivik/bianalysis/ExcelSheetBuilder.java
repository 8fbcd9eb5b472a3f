/*
 * Writes a query Result into one sheet of a new XLSX workbook with Apache POI. A caller creates
 * the builder and must call withFileName before build, because that call creates the sheet; name,
 * description and date are set through the other with methods. build then writes a report info
 * block from row 1, two empty rows, the header grid, the data rows and a total row. Only
 * afterwards does it apply merges and styles to the rows already written. Every method indexes
 * sheet columns by position in visibleColumns, the result columns not marked hidden.
 */
package de.obrivik.bianalysis;

import de.obrivik.bianalysis.models.InfoItem;
import de.obrivik.rest.model.Column;
import de.obrivik.rest.model.ColumnType;
import de.obrivik.rest.model.Result;
import de.obrivik.rest.model.ResultType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Footer;
import org.apache.poi.ss.usermodel.Header;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelSheetBuilder {

	private Result result;
	private XSSFWorkbook workbook;
	private XSSFSheet sheet;
	private String reportName;
	private String reportDescription;
	private String date;
	private int leftDimensionAttributeCount;
	private int topDimensionAttributeCount = 0;
	private List<Column> visibleColumns;
	final private boolean mergeCells = true;
	final private int startingRow = 1;
	/**
	 * Static, so it is shared by all instances; each constructor overwrites the four entries with
	 * style indices from its own workbook.
	 */
	private static HashMap<String, Integer> defaultStyles = new HashMap<String, Integer>();

	public ExcelSheetBuilder (Result result) {
		this.result = result;
		this.visibleColumns = getVisibleColumns(result);
		this.workbook = new XSSFWorkbook();
		initializeDefaultStyles();
		this.leftDimensionAttributeCount = this.result.info.leftDimensionAttributes.size();
		
		// Without top attributes the count stays 0, which gives a single header row and no
		// horizontal merging.
		if (this.result.info.topDimensionAttributes != null && this.result.info.topDimensionAttributes.size() > 0) {
			this.topDimensionAttributeCount = this.result.info.topDimensionAttributes.size();
		}
	}
	
	public XSSFWorkbook build() {

		int rowNum = startingRow;
		// createRowsFromGrid returns the index of the next free row, so each section starts right
		// below the previous one.
		rowNum = createRowsFromGrid(createReportInfoGrid(), rowNum);
	
		// Room for two empty rows 
		rowNum += 2;
		// First header row; later merging and styling are placed relative to it, e.g. eleven info
		// rows from row 1 plus two empty rows put it at row 14.
		int reportInfoEnd = rowNum;
		
		// BI Report Data Rows
		String[][] grid = createHeaderGrid();
		
		rowNum = createRowsFromGrid(grid, rowNum);
		rowNum = createDataRows(rowNum);
		rowNum = createTotalRow(rowNum);
		
		// Styling
		if (mergeCells) mergeHeaderCells(grid, 0, reportInfoEnd);
		styleHeaderCells(reportInfoEnd, grid);
		
		styleDataCells(reportInfoEnd + grid.length);
		styleTotalRowCells(rowNum);
		styleReportInfoCells();
	
		Footer footer = sheet.getFooter();
		Header header = sheet.getHeader();		
		header.setLeft(reportName);
		header.setRight(date);
		// &P and &N are the header/footer codes for the current page number and the total page
		// count.
		footer.setRight("Seite &P von &N");
		return workbook;
	}
	
	/**
	 * Creates four styles: bold info text, bold header cells with thin borders, data cells with
	 * hair borders, and bold total cells with a double top border.
	 */
	private void initializeDefaultStyles() {
		// Bold Style
		XSSFCellStyle infoStyle = workbook.createCellStyle();
		Font infoFont = workbook.createFont();
		infoFont.setBold(true);
		infoStyle.setFont(infoFont);
		// Only the style index is stored; getCellStyleAt resolves it against the workbook when a
		// cell is styled.
		defaultStyles.put("info", (int) infoStyle.getIndex());	
		
		// Style for header cells 
		XSSFCellStyle headerStyle = workbook.createCellStyle();
		headerStyle.setBorderBottom(BorderStyle.THIN);
		headerStyle.setBorderLeft(BorderStyle.THIN);
		headerStyle.setBorderRight(BorderStyle.THIN);
		headerStyle.setBorderTop(BorderStyle.THIN);
    	Font headerFont = workbook.createFont();
		headerFont.setBold(true);
		headerStyle.setFont(headerFont);
		
		defaultStyles.put("header", (int) headerStyle.getIndex());
		
		// Style for normal data cells 
		XSSFCellStyle dataStyle = workbook.createCellStyle();
		dataStyle.setBorderBottom(BorderStyle.HAIR);
		dataStyle.setBorderLeft(BorderStyle.HAIR);
		dataStyle.setBorderRight(BorderStyle.HAIR);
		dataStyle.setBorderTop(BorderStyle.HAIR);
		defaultStyles.put("data", (int) dataStyle.getIndex());
		
		// Style for Total Bar
		XSSFCellStyle totalStyle = workbook.createCellStyle();
		totalStyle.setBorderBottom(BorderStyle.THIN);
		totalStyle.setBorderLeft(BorderStyle.THIN );
		totalStyle.setBorderRight(BorderStyle.THIN );
		totalStyle.setBorderTop(BorderStyle.DOUBLE);
		Font totalFont = workbook.createFont();
		totalFont.setBold(true);
		totalStyle.setFont(totalFont);
		defaultStyles.put("total", (int) totalStyle.getIndex());	
	}
	
	private void styleTotalRowCells(int rowNum) {
		int current = rowNum;
		// rowNum is the index after the total row, so the pre-decrement selects the total row
		// itself.
		Row row = sheet.getRow(--current);
		for (int i = 0; i < visibleColumns.size(); i++) {
			Cell cell = row.getCell(i);
			cell.setCellStyle(getTotalCellStyle(workbook));
		}
	}

	private int createTotalRow(int startFrom) {
		de.obrivik.rest.model.Row totalRow = result.getTotalRow();
		int rowNum = startFrom; 
		Row row = sheet.createRow(rowNum++);
		// The label takes column 0 and the loop starts at 1, so the first visible column never
		// shows a total value.
		Cell labelCell = row.createCell(0);
		labelCell.setCellValue("Gesamt");
		
		for (int i = 1; i < visibleColumns.size(); i++) {
			Column col = visibleColumns.get(i);
			Cell cell = row.createCell(i);
			if (col.type.equals(ColumnType.StringColumn)) {
				cell.setCellValue("");
			}
			else {
				Object obj = totalRow.cells.get(col.field);
				if (obj == null) {
					cell.setCellValue("");
				}
				else {
					// Going through String.valueOf lets numbers stored as any numeric type or as
					// numeric text become a double cell.
					Double value = Double.valueOf(String.valueOf(obj));
					cell.setCellValue(value);
				}
			}
		}
		return rowNum;
	}

	private void styleReportInfoCells() {
		// startingRow holds the first info row, whose first cell is the title text that gets the
		// bold style.
		Row row = sheet.getRow(startingRow);
		Cell cell = row.getCell(0);
		cell.setCellStyle(workbook.getCellStyleAt(defaultStyles.get("info")));
		
	}

	private String[][] createReportInfoGrid() {
		List<List<String>> gridList = new ArrayList<>();
		// Every row has exactly two entries because listToStringGrid sizes all rows by the first
		// one; List.of also rejects null, so reportName and reportDescription must be set before
		// build.
		gridList.add(List.of("Informationen zur BI-Analyse", ""));
		gridList.add(List.of("Name:", reportName)); 
		gridList.add(List.of("Beschreibung:", reportDescription));
		String sachgebiet = result.info.sachgebiete.stream().collect(Collectors.joining(", "));
		String theme = getInfoCaptions(result.info.facttables);
		String measures = getInfoCaptions(result.info.measures);
		String topAttributes = getInfoCaptions(result.info.topDimensionAttributes);
		String leftAttributes= getInfoCaptions(result.info.leftDimensionAttributes);
		String filter = result.info.filter.stream().collect(Collectors.joining(", "));
		String lastUpdateBiad = result.info.lastUpdateBiad;
		
		// getInfoCaptions and joining return an empty string rather than null for empty input, so
		// these rows appear with an empty value; only the lastUpdateBiad row can be left out.
		if (sachgebiet != null) gridList.add(List.of("Sachgebiet:", sachgebiet)); 
		if (theme != null) gridList.add(List.of("Thema:", theme)); 
		if (measures != null) gridList.add(List.of("Kennzahlen:", measures));  
		if (leftAttributes != null) gridList.add(List.of("Zeilenattribute:", leftAttributes)); 
		if (topAttributes != null) gridList.add(List.of("Spaltenattribute:", topAttributes));  		
		if (filter != null) gridList.add(List.of("Filter:",  filter));  
		if (lastUpdateBiad != null) gridList.add(List.of("Letztes Update von BI-Analyse-Daten:", lastUpdateBiad));  			  
		
		// Other result types get no table type row.
		if (result.resultType.equals(ResultType.FlatTable)) {
			gridList.add(List.of("Tabellentyp:",  "Flache Tabelle"));  
		}
		else if (result.resultType.equals(ResultType.DrilldownTableGroupable)) {
			gridList.add(List.of("Tabellentyp:",  "Hierarchische Tabelle"));  
		}
		return listToStringGrid(gridList);
	}

	private static String getInfoCaptions(List<InfoItem> infoItems) {
		if (infoItems != null && infoItems.size() > 0) {
			return infoItems.stream().map(f -> f.caption).collect(Collectors.joining(", "));
		}
		return "";
	}

	private static String[][] listToStringGrid(List<List<String>> list) {
		// Width comes from the first row, so the list must hold at least one row.
		String[][] result = new String[list.size()][list.get(0).size()];
		for(int i = 0; i < result.length; i++) {
			for (int j = 0; j < result[i].length; j++) {
				result[i][j] = list.get(i).get(j);
			}
		}
		return result;
	}

	private static CellRangeAddress mergeCellByOffset (int firstRow, int lastRow, int firstCol, int lastCol, int xOffset, int yOffset) {
		// Argument order follows CellRangeAddress: rows first, then columns, each shifted by its
		// offset.
		return new CellRangeAddress(firstRow + yOffset , lastRow + yOffset , firstCol + xOffset, lastCol + xOffset);
	}

	private void styleHeaderCells(int start, String[][] grid) {
		for (int i = 0; i < grid.length; i++) {
			Row row = sheet.getRow(i + start);
    		row.setHeightInPoints(25);
			for (int j = 0; j < grid[i].length; j++) {
				Cell cell = row.getCell(j); 
				cell.setCellStyle(getHeaderStyle(workbook));
			}
		}	
	}
	
	private static CellStyle getHeaderStyle(XSSFWorkbook workbook) {
		return workbook.getCellStyleAt(defaultStyles.get("header"));
	
	}
	
	private static CellStyle getDataCellStyle(XSSFWorkbook workbook) {
		return workbook.getCellStyleAt(defaultStyles.get("data"));
	
	}
	
	private static CellStyle getTotalCellStyle(XSSFWorkbook workbook) {
		return workbook.getCellStyleAt(defaultStyles.get("total"));
	
	}

	private void styleDataCells(int startDataCells) {
		// The data rows end above the total row, the last row of the sheet.
		for (int i = startDataCells; i < sheet.getLastRowNum(); i++) {
			Row row = sheet.getRow(i);
			for (int j = 0; j < visibleColumns.size(); j++) {
				Cell cell = row.getCell(j); 
				// Groupable columns keep the bold header style in the data rows too.
				if (visibleColumns.get(j).groupable) {
					cell.setCellStyle(getHeaderStyle(workbook));
				}
				else {
					cell.setCellStyle(getDataCellStyle(workbook));
				}
			}
		}
		
	}

	private void mergeHeaderCells(String[][] grid, int xOffset, int yOffset) {
		
		// top-dimension attributes
		if (topDimensionAttributeCount > 0) { // if its strictly greater than 0 then it is a Crosstab table
			// Each header row is scanned for runs of equal adjacent texts, which become one
			// horizontal merged region. For a row Q, 2020, 2020, 2021, reaching 2021 with
			// cellsToMerge 1 merges columns 3 - 1 - 1 = 1 through 2.
			for (int i = 0; i < grid.length; i++) {
				String lastCell = "";
				int cellsToMerge = 0 ;
				
				for (int j = 0; j < grid[i].length; j++) {
					String currentCell = grid[i][j];
					
					if(!currentCell.equals(lastCell) && cellsToMerge > 0) {
						sheet.addMergedRegion(mergeCellByOffset(i, i, j - cellsToMerge - 1, j - 1, xOffset, yOffset));				
					}
					
					if (currentCell.equals(lastCell)) {
						cellsToMerge++;
					}
					else cellsToMerge = 0;
					
					lastCell = currentCell;				

				}
				
				// A run that reaches the last column has no following cell to close it, so it is
				// merged here.
				if(cellsToMerge > 0) {
					int j = grid[i].length - 1;
					sheet.addMergedRegion(mergeCellByOffset(i, i, j - cellsToMerge, j, xOffset , yOffset));
				}
			}
		}
		
		// left-dimension attributes
		if (grid.length > 1) { // we're dealing with a crosstab report
			// Row attribute columns span all header rows vertically; they must be the first
			// leftDimensionAttributeCount columns.
			for (int i = 0; i < leftDimensionAttributeCount; i++) {
				// Vertical merging fits because createHeaderGrid repeats the same text in every
				// header row of such a column.
				sheet.addMergedRegion(mergeCellByOffset(0, grid.length - 1, i, i, xOffset, yOffset));
			}
		}
		
	}
	
	private int createRowsFromGrid(String[][] grid, int startFrom) {
		// A null grid writes nothing and leaves the row index unchanged.
		if (grid == null) return startFrom;
		int rowNum = startFrom;
		for (int i = 0; i < grid.length; i++) {
			Row poiRow = sheet.createRow(rowNum++);
			int colNum = 0;
			
			for (int j = 0; j < grid[i].length; j++) {
				Cell cell = poiRow.createCell(colNum++);
				// Null or whitespace-only texts become truly blank cells instead of empty strings.
				if (grid[i][j] == null || grid[i][j].isBlank())
					cell.setBlank();
				else
					cell.setCellValue(grid[i][j]);
			}	

		}	
		return rowNum;
	}
	private int createDataRows (int startFrom) {
		int rowNum = startFrom;
		// Rows whose aggregated value is -1 are left out; the total row is written separately by
		// createTotalRow.
		List<de.obrivik.rest.model.Row> resultRows = result.
														rows.
														stream().
														filter(r -> r.aggregated != -1).
														collect(Collectors.toList());
		// All rows are created first so the column-by-column loop below can add cells to any of
		// them.
		Row[]rows = new Row[resultRows.size()];
		for (int i = 0; i < resultRows.size(); i++) {
			rows[i] = sheet.createRow(rowNum++);
		    rows[i].setHeightInPoints(20);
			
		}
		for (int i = 0; i < visibleColumns.size(); i++) {
			Column col = visibleColumns.get(i);
			for(int j = 0; j < resultRows.size(); j++) {

				Object obj = resultRows.get(j).cells.get(col.field);				
				String objVal = String.valueOf(obj); 

				Cell cell = rows[j].createCell(i); 
				if (obj == null)
					cell.setBlank();
				else {
					// Integer and decimal values become numeric cells; every other type is written
					// as text.
					if (col.type == ColumnType.IntegerColumn || col.type == ColumnType.DecimalColumn) {				
						Double value = Double.valueOf(objVal);
						cell.setCellValue(value);
					}else{
						cell.setCellValue(obj.toString());
						
					}
				}
			}
		}

		return rowNum;
	}
	
	private String[][] createHeaderGrid() {
		int colSize = visibleColumns.size();
		// One header row per top attribute plus one row for the last header segment.
		int rowSize = topDimensionAttributeCount + 1;
		String [][] grid = new String[rowSize][colSize];
		
		for (int i = 0; i < colSize; i++) {
			Column column = visibleColumns.get(i);
			String[] columnHeader = column.header.split("\\|\\|");
			// A header without '||' and without '|' marks a row attribute column; its text fills
			// every header row, which mergeHeaderCells later joins vertically.
			boolean isLeftDimensionAttributeColumn = (columnHeader.length == 1 && !columnHeader[0].contains("|"));
			for (int j = 0; j < rowSize; j++) {
				
				if(isLeftDimensionAttributeColumn) {
					grid[j][i] = columnHeader[0];
				}else {
					// Other headers must have rowSize segments separated by '||', each holding a
					// '|'; the text after the first '|' is kept. For 'A|x || B|y' row 0 gets 'x '
					// and row 1 gets 'y', since the spaces around '||' stay in the segments.
					String header = columnHeader[j];
					String [] headerValues = header.split("\\|");
					grid[j][i] = headerValues[1];					
				}
		
			}
		}
		
		return grid;
	}

	public ExcelSheetBuilder withFileName(String name) {
		// Creates the sheet that build and every styling step write to, so this call must come
		// before build.
		sheet = workbook.createSheet(name); 
		return this;
	}

	public ExcelSheetBuilder withReportName(String name) {
		// Null or blank input is replaced by the default, which also keeps List.of in
		// createReportInfoGrid from receiving null.
		this.reportName = replaceEmptyString(name, "Nicht gespeicherte BI-Analyse");	
		return this;		
	}
	
	public ExcelSheetBuilder withDescription(String description) {
		this.reportDescription = replaceEmptyString(description, "-");
		return this;
	}
	
	private static String replaceEmptyString(String value, String replacement) {
		if (value == null || value.isBlank()) {
			return replacement;
		}
		else {
			return value;
		}
	}	

	public ExcelSheetBuilder withDate(Date currentDate) {
		// Formatted as day.month.year with 24-hour time, then shown in the right part of the page
		// header.
		this.date = new SimpleDateFormat("dd.MM.yyyy HH:mm").format(currentDate);
		return this;		
	}
	
	private static List<Column> getVisibleColumns(Result result) {
		// Column order is kept, so a visible column's list index is its sheet column index.
		return result.columns.
						stream().
						filter(col -> !col.hidden).
						collect(Collectors.toList());
	}

}
