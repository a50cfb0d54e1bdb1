/*
 * Response that carries column definitions and an optional row expression but no records. Failures
 * and warnings may be shared from an ErrorHandler.
 */
package telnerex.web.creconn.dto;

import telnerex.web.creconn.entity.Field;

import java.util.ArrayList;
import java.util.List;

public class FieldResponse extends AbstractDataResponse {

	public FieldResponse() {
	}

	public FieldResponse(ErrorHandler errorHandler) {
		super(errorHandler);
	}

	/**
	 * Starts as an empty list, so getColumns returns non-null until setColumns is given null.
	 */
	private List<Field> columns = new ArrayList();
	private String rowExpression = null;

	@Override
	public List<Field> getColumns() {
		return columns;
	}

	@Override
	public List<Object> getRecords() {
		// Returns null because this response carries no rows.
		return null;
	}

	public void setColumns(List<Field> columns) {
		this.columns = columns;
	}

	public String getRowExpression() {
		return rowExpression;
	}

	public void setRowExpression(String rowExpression) {
		this.rowExpression = rowExpression;
	}
	
}
