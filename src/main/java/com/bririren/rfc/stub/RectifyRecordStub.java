/*
 * Asks the server to run the EP_PINGUTL.RECTIFY_RECORD procedure for one column of one record.
 * Only the database id and the client time zone go as properties. The site, app, table, column,
 * record key, user and both values go as procedure parameters. XProcedureAdapter turns the
 * procedure into its wire form before port.runProcedure is called. The response properties are
 * returned, or null when there is no port or no answer.
 */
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
 * This is a class that provide the record rectification service: the EP_PINGUTL.RECTIFY_RECORD
 * procedure changes one column of a record from its old value to the new one, and logs it.
 */
public class RectifyRecordStub {

    public Properties rectifyRecord(String appCode, String tableName, String columnName, String recKey,
            String userId, String oldValue, String newValue) {
        EPBAP port = EpbWebServiceConsumer.getPort();
        if (port == null) {
            return null;
        }
        // The map is built here rather than by PushEntitiesStub.toPropertyMap, so no charset, org,
        // location or user property is sent.
        Map<String, Object> propertyMap = new HashMap<>();
        propertyMap.put(EPBRemoteFunctionCall.PROPERTY_DB_ID, EpbSharedObjects.getDbId());
        propertyMap.put(EPBRemoteFunctionCall.PROPERTY_TIME_ZONE_ID, TimeZone.getDefault().getID());

        Procedure procedure = new Procedure("EP_PINGUTL", "RECTIFY_RECORD");
        // The two leading parameters are outputs with no value, for the business response code and
        // message. The eight inputs follow, and every one is sent as VARCHAR.
        procedure.addProcedureParameter(EPBRemoteFunctionCall.CONSTANT_BUSINESS_RESPONSE_CODE, false, Types.VARCHAR, null);
        procedure.addProcedureParameter(EPBRemoteFunctionCall.CONSTANT_BUSINESS_RESPONSE_MESSAGE, false, Types.VARCHAR, null);
        procedure.addProcedureParameter("V_SITE_NUM", true, Types.VARCHAR, EpbSharedObjects.getSiteNum());
        procedure.addProcedureParameter("V_APP_CODE", true, Types.VARCHAR, appCode);
        procedure.addProcedureParameter("V_TABLE_NAME", true, Types.VARCHAR, tableName);
        procedure.addProcedureParameter("V_COLUMN_NAME", true, Types.VARCHAR, columnName);
        procedure.addProcedureParameter("V_REC_KEY", true, Types.VARCHAR, recKey);
        procedure.addProcedureParameter("V_USER_ID", true, Types.VARCHAR, userId);
        procedure.addProcedureParameter("V_OLD_VALUE", true, Types.VARCHAR, oldValue);
        procedure.addProcedureParameter("V_NEW_VALUE", true, Types.VARCHAR, newValue);

        XProperties xProperties = port.runProcedure(XPropertiesAdapter.toXProperties(propertyMap), XProcedureAdapter.toXProcedure(procedure));
        return xProperties == null ? null : XPropertiesAdapter.toProperties(xProperties);
    }
}
