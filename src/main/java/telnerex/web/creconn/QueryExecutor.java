/*
 * Declares an executor that runs an OpReq against a data service, either as a query (optionally
 * shaped by a DataFormatDefinition) or as an update, and exposes the result as grid cells, column
 * names, raw rows, maps, RowMaps, a record count and the first row. The servlet in this package
 * calls executeOperation first and then reads hasRecords and getFirstRow from the same object.
 */
package telnerex.web.creconn;

import telnerex.web.creconn.dto.ReportDataResponse;
import telnerex.web.creconn.exception.MetricsException;
import telnerex.web.creconn.model.DataFormatDefinition;
import telnerex.web.creconn.model.JQGridModel;
import telnerex.web.creconn.model.RowMap;
import telnerex.web.creconn.service.DBService;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * MetricsDB Query Executor by Metrics Data source
 */
public interface QueryExecutor {

    public DBService getService();

    public ReportDataResponse executeOperation(OpReq opReq) throws MetricsException;

    public ReportDataResponse executeOperation(OpReq opReq, DataFormatDefinition dataFormatDefinition) throws MetricsException ;

    public boolean executeUpdate(OpReq opReq) throws MetricsException;

    public List<List<JQGridModel.Cell>> getCellRowList();

    public List<List<JQGridModel.Cell>> getCellRowList(boolean showUndefined);

    public List<String> getColumnNames();

    public List<List<Object>> getRows();

    public List<Map<String, Object>> getMapList();

    public Iterator<RowMap> iterator();

    public List<RowMap> getRowMapList();

    public int getRecordsCount();

    public RowMap getFirstRow();

    public boolean hasRecords();

    public String getCacheID();

    public void setCacheID(String s);

    public ReportDataResponse getResult();
}
