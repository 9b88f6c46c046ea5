package com.bririren.rfc.stub;

import javax.activation.DataHandler;

/**
 * This is a class that provide the report pulling service: the report data is prepared first,
 * then the report's rows are pulled as a row set stream (read as PullRowSetStub reads it).
 */
public class PullReportStub {

    public DataHandler pullReport(String charset, String appCode, String orgId, String locId, String userId,
            String para, String preparedStatementSQL, Object[] preparedStatementParameters) {
        // The preparation procedure goes with the query, so the report tables are filled before
        // the rows are pulled.
        return new PullRowSetStub().pullRowSetStream(preparedStatementSQL, preparedStatementParameters,
                PrepareReportStub.toPreparationProcedure(charset, appCode, orgId, locId, userId, para));
    }
}
