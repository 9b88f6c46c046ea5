/*
 * Records on the server that a report was e-mailed. logEmail gets the web-service port, builds a
 * property map with the shared database id and the JVM's default time-zone id, and describes a
 * call to EP_PINGUTL.EMAIL_REPORT_SUCCESS. That call has two parameters flagged false with null
 * values and ten flagged true that carry the arguments and the site number. It runs the call
 * remotely and converts the reply back to java.util.Properties.
 */
package com.bririren.rfc.stub;

import com.bririren.ap.EPBAP;
import com.bririren.ap.XProperties;
import com.bririren.rfc.struct.Procedure;
import com.bririren.rfc.util.XProcedureAdapter;
import com.bririren.rfc.util.XPropertiesAdapter;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

/**
 * This is a class that provide log email service 
 */
public class LogEmailStub {

    /**
     * Logs a successfully e-mailed report through the EP_PINGUTL.EMAIL_REPORT_SUCCESS procedure
     * and returns the resulting properties, or null when the service is unavailable.
     * @param charset
     * @param rptCode
     * @param appCode
     * @param docId
     * @param recKey
     * @param orgId
     * @param locId
     * @param recipient
     * @param userId
     * @return 
     */
    public Properties logEmail(String charset, String rptCode, String appCode, String docId, String recKey, String orgId, String locId, String recipient, String userId) {
        // Without a port nothing is sent and the caller gets null, the same result as a null
        // reply.
        EPBAP port = EpbWebServiceConsumer.getPort();
        if (port == null) {
            return null;
        }

        // The map travels beside the procedure; its two entries are the shared database id and the
        // default zone id, e.g. "Asia/Hong_Kong".
        Map<String, Object> propertyMap = new HashMap<>();
        propertyMap.put("dbId", EpbSharedObjects.getDbId());
        propertyMap.put("timeZoneId", TimeZone.getDefault().getID());

        Procedure procedure = new Procedure("EP_PINGUTL", "EMAIL_REPORT_SUCCESS");
        // V_ERR_CODE and V_ERR_MSG are added with the flag false and no value, unlike the
        // arguments below, which are flagged true.
        procedure.addProcedureParameter("V_ERR_CODE", false, Types.VARCHAR, null);
        procedure.addProcedureParameter("V_ERR_MSG", false, Types.VARCHAR, null);
        procedure.addProcedureParameter("V_CHARSET", true, Types.VARCHAR, charset);
        // The site number comes from shared session state, not from the arguments.
        procedure.addProcedureParameter("V_SITE_NUM", true, Types.VARCHAR, EpbSharedObjects.getSiteNum());
        procedure.addProcedureParameter("V_REPORT_FILE", true, Types.VARCHAR, rptCode);
        procedure.addProcedureParameter("V_APP_CODE ", true, Types.VARCHAR, appCode);
        procedure.addProcedureParameter("V_DOC_ID ", true, Types.VARCHAR, docId);
        procedure.addProcedureParameter("V_REC_KEY ", true, Types.VARCHAR, recKey);
        procedure.addProcedureParameter("V_ORG_ID", true, Types.VARCHAR, orgId);
        procedure.addProcedureParameter("V_LOC_ID", true, Types.VARCHAR, locId);
        procedure.addProcedureParameter("V_RECIPIENT", true, Types.VARCHAR, recipient);
        procedure.addProcedureParameter("V_USER_ID", true, Types.VARCHAR, userId);


        // Both the map and the procedure are converted to their web-service forms before the
        // remote call.
        XProperties xProperties = port.runProcedure(XPropertiesAdapter.toXProperties(propertyMap), XProcedureAdapter.toXProcedure(procedure));
        // A null reply is returned as null instead of being converted.
        if (xProperties == null) {
            return null;
        }
        return XPropertiesAdapter.toProperties(xProperties);
    }
}
