/*
 * Runs operations through a DBService and exposes the last response in several shapes.
 * executeOperation stores the format definition, fetches the response, records its cache id and
 * converts Double cells in place by column type. executeUpdate instead reads a one-row flag or
 * accepts a "no result set" failure. The getters for rows, cells, maps, names and counts all read
 * the shared result field, so one of the execute methods or setResult must run before them.
 */
package telnerex.web.creconn;

import telnerex.web.core.filter.RequestContext;
import telnerex.web.creconn.dto.ReportDataResponse;
import telnerex.web.creconn.entity.DataType;
import telnerex.web.creconn.entity.Field;
import telnerex.web.creconn.exception.MetricsException;
import telnerex.web.creconn.model.DataFormatDefinition;
import telnerex.web.creconn.model.JQGridModel;
import telnerex.web.creconn.model.RowMap;
import telnerex.web.creconn.service.DBService;
import telnerex.web.creconn.service.DBServiceImpl;
import telnerex.web.creconn.util.DataTableConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.enterprise.context.RequestScoped;
import javax.inject.Named;

import org.apache.log4j.Logger;

/**
 * MetricsDB Query Executor by Metrics Data source .
 */
@Named("MetricsDB")
@RequestScoped
public class QueryExecutorImpl implements QueryExecutor {
	private static final Logger logger = Logger.getLogger("telnerex.web");
	public static final String H2_AUTO_ID = "h2_auto_id";
	public static final String DATA_SOURCE = "Data Source";

	private ReportDataResponse result;
	private DataFormatDefinition definition;
	private boolean queryRan;
	private String cacheID;
	/**
	 * Created eagerly; getService builds a new one if this is later set to null.
	 */
	private DBService service = new DBServiceImpl();

	@Override
	public ReportDataResponse executeOperation(OpReq opReq) throws MetricsException {
		return executeOperation(opReq, new DataFormatDefinition());
	}

	@Override
	public ReportDataResponse executeOperation(OpReq opReq, DataFormatDefinition dfd) throws MetricsException {
		logger.debug("Operation: " + opReq.getOperation().name());
		// Stored before the fetch because getMapList and getRowMapList pass it to the converter.
		this.setDefinition(dfd);
		result = this.getService().performOperation(opReq);
		cacheID = result.getCacheId();
		queryRan = true;
		// The conversion changes the records held in result, so every later getter sees the
		// converted values.
		processColumns();
		return result;
	}


	@Override
	public boolean executeUpdate(OpReq opReq) throws MetricsException {
		logger.debug("Operation: " + opReq.getOperation().name());
		// Reset first so that a response which is not exactly one row leaves the update reported
		// as not run.
		queryRan = false;
		try {
			this.result = this.getService().performOperation(opReq);
			if (hasRecords() && getRecordsCount() == 1) {
				// parseBoolean is true only for the text "true" in any case, so the update counts
				// as run for any other first cell: "false" or "0" gives true, "TRUE" gives false.
				queryRan = !Boolean.parseBoolean(getRows().get(0).get(0).toString());
			}
		} catch (MetricsException e) {
			List failures = e.getFailures();
			// a statement without a result set is still a successful update
			if (failures.contains("The statement did not return a result set.") && failures.size() == 1) {
				queryRan = true;
			} else {
				throw e;
			}
		}
		return queryRan;
	}


	/**
	 * Converts Double cells in place. TimeStamp, Time and Date columns become a Date with the
	 * value as epoch milliseconds, so 1.5E12 becomes 1500000000000 ms. Short and Integer columns
	 * become int by truncation, so 3.9 becomes 3, and Long columns become long. Other cells are
	 * left as they are. Each record must have at least as many cells as there are columns.
	 */
	private void processColumns() {
		if (result.getColumns() != null) {
			int count = 0;
			List<Field> columns = result.getColumns();
			if (result.getRecords() != null && !result.getRecords().isEmpty()) {
				for (int i = 0; i < result.getRecords().size(); i++) {
					List<Object> row = (List<Object>) result.getRecords().get(i);
					for (int j = 0; j < columns.size(); j++) {
						if (row.get(j) != null && row.get(j) instanceof Double) {
							if ((columns.get(j).getType() == DataType.TimeStamp || columns.get(j).getType() == DataType.Time || columns.get(j).getType() == DataType.Date)) {
								Date date = new Date();
								date.setTime(((Double) row.get(j)).longValue());
								row.set(j, date);
							} else if (columns.get(j).getType() == DataType.Short) {
								row.set(j, ((Double) row.get(j)).intValue());
							} else if (columns.get(j).getType() == DataType.Integer) {
								row.set(j, ((Double) row.get(j)).intValue());
							} else if (columns.get(j).getType() == DataType.Long) {
								row.set(j, ((Double) row.get(j)).longValue());
							}
						}
					}
				}
			}
		}
	}

	@Override
	public List<List<JQGridModel.Cell>> getCellRowList() {
		return getCellRowList(false);
	}

	@Override
	public List<List<JQGridModel.Cell>> getCellRowList(boolean checkNoRecords) {
		List<List<JQGridModel.Cell>> cellRowList = new ArrayList<List<JQGridModel.Cell>>();
		List<Field> fields = result.getColumns();
		// With no records and checkNoRecords set, a single row of "<UNDEFINED>" cells with an
		// empty sort type is added so the column layout still appears.
		if (!hasRecords() && checkNoRecords) {
			List<JQGridModel.Cell> newRow = new ArrayList<JQGridModel.Cell>();
			for (int i = 0; i < fields.size(); i++) {
				Field field = fields.get(i);
				newRow.add(new JQGridModel.Cell(field.getName(), "<UNDEFINED>", "", field.getType().name()));
			}
			cellRowList.add(newRow);
		}

		for (int rowIndx = 0; rowIndx < result.getRecordsCount(); rowIndx++) {
			List row = (List) result.getRecords().get(rowIndx);
			List<JQGridModel.Cell> newRow = new ArrayList<JQGridModel.Cell>();
			for (int cellIndx = 0; cellIndx < fields.size(); cellIndx++) {
				Field field = fields.get(cellIndx);
				Object obj = row.get(cellIndx);
				// Repeats the numeric conversion because a result passed in through setResult
				// never went through processColumns.
				if ((field.getType() == DataType.Integer || field.getType() == DataType.Short)
						&& obj != null && obj instanceof Double) {
					obj = ((Double) obj).intValue();
				} else if (field.getType() == DataType.Long && obj != null && obj instanceof Double) {
					obj = ((Double) obj).longValue();
				}
				// The sort type comes from the enum name, so a Long column sorts as "int".
				newRow.add(new JQGridModel.Cell(field.getName(), obj, getSortType(field.getType().name()), field.getType().name()));
			}
			cellRowList.add(newRow);
		}
		return cellRowList;
	}

	@Override
	public List<String> getColumnNames() {
		List<String> columnNames = new ArrayList<String>();
		if (result.getColumns() != null && !result.getColumns().isEmpty()) {
			for (Field field : result.getColumns()) {
				columnNames.add(field.getName());
			}
		}
		return columnNames;
	}

	/**
	 * Matches case-insensitively; anything unmatched sorts as text, so "TimeStamp" gives "text"
	 * and "Double" gives "number".
	 */
	public static String getSortType(String type) {
		String sortType = "text";
		if (type.equalsIgnoreCase("integer") || type.equalsIgnoreCase("int") || type.equalsIgnoreCase("long") || type.equalsIgnoreCase("bigint")) {
			sortType = "int";
		} else if (type.equalsIgnoreCase("double")) {
			sortType = "number";
		} else if (type.equalsIgnoreCase("date")) {
			sortType = "date";
		} else if (type.equalsIgnoreCase("float") || type.equalsIgnoreCase("decimal")) {
			sortType = "numeric";
		}
		return sortType;
	}

	@Override
	public List<List<Object>> getRows() {
		List<List<Object>> rows = new ArrayList<List<Object>>();
		List<Field> fields = result.getColumns();
		if (result.getRecords() != null && !result.getRecords().isEmpty()) {
			for (Object datarow : result.getRecords()) {
				// Records that are not lists are skipped, so the row count can be lower than
				// getRecordsCount.
				if (datarow instanceof List) {
					List<Object> row = new ArrayList<Object>();
					List<Object> record = (List<Object>) datarow;
					for (int i = 0; i < fields.size(); i++) {
						Field field = fields.get(i);
						Object obj = record.get(i);
						if ((field.getType() == DataType.Integer || field.getType() == DataType.Short)
								&& obj != null && obj instanceof Double) {
							row.add(((Double) obj).intValue());
						} else if (field.getType() == DataType.Long && obj != null && obj instanceof Double) {
							row.add(((Double) obj).longValue());
						} else {
							row.add(obj);
						}
					}
					rows.add(row);
				}
			}
		}
		return rows;
	}

	@Override
	public List<Map<String, Object>> getMapList() {
		// A new converter is built on each call, so the maps reflect the result and definition as
		// they are at that moment.
		DataTableConverter converter = new DataTableConverter(result, definition);
		return converter.getMapList();
	}

	@Override
	public Iterator<RowMap> iterator() {
		return getRowMapList().iterator();
	}

	@Override
	public List<RowMap> getRowMapList() {
		DataTableConverter converter = new DataTableConverter(result, definition);
		return converter.getRowMapList();
	}

	@Override
	public int getRecordsCount() {
		return result.getRecordsCount();
	}

	@Override
	public RowMap getFirstRow() {
		// Assumes at least one row; check hasRecords first.
		return getRowMapList().get(0);
	}

	@Override
	public boolean hasRecords() {
		return getRecordsCount() > 0;
	}


	@Override
	public String getCacheID() {
		return cacheID;
	}

	@Override
	public void setCacheID(String s) {
		cacheID = s;
	}

	@Override
	public ReportDataResponse getResult() {
		return result;
	}


	public DataFormatDefinition getDefinition() {
		return definition;
	}

	public void setDefinition(DataFormatDefinition definition) {
		this.definition = definition;
	}

	public boolean isQueryRan() {
		return queryRan;
	}

	public void setQueryRan(boolean queryRan) {
		this.queryRan = queryRan;
	}

	public void setResult(ReportDataResponse result) {
		this.result = result;
	}

	@Override
	public DBService getService() {
		// Lazily rebuilds the service after a null was stored.
		if (service == null) {
			service = new DBServiceImpl();
		}
		return service;
	}

	public String getConfigProperty(String key, String config) {
		// Reads a Properties object stored as a servlet context attribute named by config; this
		// needs a current request in RequestContext and gives null when the attribute is missing.
		Properties p = (Properties) RequestContext.getRequest().getServletContext().getAttribute(config);
		return p != null ? p.getProperty(key) : null;
	}

}
