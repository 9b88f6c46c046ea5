package com.bririren.rfc.stub;

import com.bririren.ap.EPBAP;
import com.bririren.ap.XProperties;
import com.bririren.rfc.EPBRemoteFunctionCall;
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
 * This is a class that provide the report preparation service: the EP_PINGUTL.PREPARE_REPORT
 * procedure fills the app's report tables from its parameter string.
 */
public class PrepareReportStub {

    /**
     * Runs the preparation and returns the resulting properties, or null when the service is
     * unavailable.
     */
    public Properties prepareReport(String charset, String appCode, String orgId, String locId, String userId, String para) {
        EPBAP port = EpbWebServiceConsumer.getPort();
        if (port == null) {
            return null;
        }
        // Only the database id and time zone travel as properties. The charset, site, app, org,
        // location, user and parameter string reach the server as procedure parameters.
        Map<String, Object> propertyMap = new HashMap<>();
        propertyMap.put(EPBRemoteFunctionCall.PROPERTY_DB_ID, EpbSharedObjects.getDbId());
        propertyMap.put(EPBRemoteFunctionCall.PROPERTY_TIME_ZONE_ID, TimeZone.getDefault().getID());
        XProperties xProperties = port.runProcedure(XPropertiesAdapter.toXProperties(propertyMap),
                XProcedureAdapter.toXProcedure(toPreparationProcedure(charset, appCode, orgId, locId, userId, para)));
        return xProperties == null ? null : XPropertiesAdapter.toProperties(xProperties);
    }

    /**
     * The preparation procedure call, also sent ahead of the report and row set pulls that need
     * their data prepared.
     */
    static Procedure toPreparationProcedure(String charset, String appCode, String orgId, String locId, String userId, String para) {
        Procedure procedure = new Procedure("EP_PINGUTL", "PREPARE_REPORT");
        // The response code and message are added ahead of the inputs and carry no value.
        procedure.addProcedureParameter(EPBRemoteFunctionCall.CONSTANT_BUSINESS_RESPONSE_CODE, false, Types.VARCHAR, null);
        procedure.addProcedureParameter(EPBRemoteFunctionCall.CONSTANT_BUSINESS_RESPONSE_MESSAGE, false, Types.VARCHAR, null);
        procedure.addProcedureParameter("V_CHARSET", true, Types.VARCHAR, charset);
        // The site number comes from the session, not from the caller.
        procedure.addProcedureParameter("V_SITE_NUM", true, Types.VARCHAR, EpbSharedObjects.getSiteNum());
        procedure.addProcedureParameter("V_APP_CODE", true, Types.VARCHAR, appCode);
        procedure.addProcedureParameter("V_ORG_ID", true, Types.VARCHAR, orgId);
        procedure.addProcedureParameter("V_LOC_ID", true, Types.VARCHAR, locId);
        procedure.addProcedureParameter("V_USER_ID", true, Types.VARCHAR, userId);
        procedure.addProcedureParameter("V_PARA", true, Types.VARCHAR, para);
        return procedure;
    }
}
