/*
 * Holds the report engine's answer to a data request: columns, records, a record count, cache id,
 * offset and output text. Its superclass gets a new ErrorHandler.
 */
package telnerex.web.creconn.dto;

import telnerex.web.creconn.entity.Field;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the Custom Reports Engine to a data request.
 */
public class ReportDataResponse extends AbstractDataResponse {

	public ReportDataResponse() {
		// Each response gets its own ErrorHandler.
		super(new ErrorHandler());
	}

	/**
	 * Both lists start empty rather than null; the setters store the given list itself, null
	 * included.
	 */
	private List<Field> columns = new ArrayList<Field>();
	private List<Object> records = new ArrayList<Object>();
	/**
	 * Set apart from records, so it need not equal records.size().
	 */
	private int recordsCount;
	private String cacheId = null;
	private int offset;
	private String output = null;

	@Override
	public List<Field> getColumns() {
		return columns;
	}

	public void setColumns(List<Field> columns) {
		this.columns = columns;
	}

	@Override
	public List<Object> getRecords() {
		return records;
	}

	public void setRecords(List<Object> records) {
		this.records = records;
	}

	public int getRecordsCount() {
		return recordsCount;
	}

	public void setRecordsCount(int recordsCount) {
		this.recordsCount = recordsCount;
	}

	public String getCacheId() {
		return cacheId;
	}

	public void setCacheId(String cacheId) {
		this.cacheId = cacheId;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public String getOutput() {
		return output;
	}

	public void setOutput(String output) {
		this.output = output;
	}

}
