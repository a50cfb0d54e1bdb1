package telnerex.web.creconn;

/**
 * Stored procedures callable through {@link SPOpReq}.
 */
public enum StoredProcedure {

    /*
        Creates a cloud request
    */
    CreateCloudRequest,

    /*
        Updates cloud request data
    */
    UpdateCloudRequestData,

    /*
        Retrieves an existing log streaming request
    */
    GetExistingLogStreamingReq,

    /*
        Saves appliance information
    */
    saveApplianceInfo,

    /*
        Check if Appliance serial number is registered
     */
    CheckApplianceSerial,

    /*
        Get countries mapping
     */
    getCountires,

    /**
     * Like every constant here, the name is sent verbatim as the procedure name, so renaming it
     * changes the procedure that is called.
     */
    getCommcellIDUpgradePhaseMap,
}
