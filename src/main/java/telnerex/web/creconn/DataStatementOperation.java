/*
 * Operations that a data statement request built on DataOpReq can carry.
 */
package telnerex.web.creconn;

public enum DataStatementOperation
{
    
    COMMCELL_EXECUTE_SP,
    
    METRICS_EXECUTE_SP,

    MSDB_EXECUTE_SP,
    
    GATHER_LOGS_EXECUTE_SP,
    
    GATHERLOG_COMMCELLDETAILS
    
}
