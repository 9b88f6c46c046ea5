/*
 * Sends the database id, the JVM's default time zone id and an EP_PINGUTL.COPY_MASTER procedure
 * call to the web service port through runProcedure, then turns the answered XProperties back into
 * Properties. It returns null when no port is available or when the port answers nothing.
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
 * This is a class that provide the master copying service: the EP_PINGUTL.COPY_MASTER procedure
 * copies a master record of a table, with the changes its parameter string asks for.
 */
public class CopyMasterStub {

    public Properties copyMaster(String charset, String userId, String srcRecKey, String tableName, String para) {
        EPBAP port = EpbWebServiceConsumer.getPort();
        // A null port means the service cannot be reached; no call is made.
        if (port == null) {
            return null;
        }
        Map<String, Object> propertyMap = new HashMap<>();
        propertyMap.put(EPBRemoteFunctionCall.PROPERTY_DB_ID, EpbSharedObjects.getDbId());
        // The time zone comes from the client JVM's default, not from any argument.
        propertyMap.put(EPBRemoteFunctionCall.PROPERTY_TIME_ZONE_ID, TimeZone.getDefault().getID());

        Procedure procedure = new Procedure("EP_PINGUTL", "COPY_MASTER");
        // The two OUT parameters go first, named by the business response constants, so the code
        // and message come back under those names in the returned properties; parameters are sent
        // in the order they are added.
        procedure.addProcedureParameter(EPBRemoteFunctionCall.CONSTANT_BUSINESS_RESPONSE_CODE, false, Types.VARCHAR, null);
        procedure.addProcedureParameter(EPBRemoteFunctionCall.CONSTANT_BUSINESS_RESPONSE_MESSAGE, false, Types.VARCHAR, null);
        procedure.addProcedureParameter("V_CHARSET", true, Types.VARCHAR, charset);
        // The site number is taken from the shared objects, not from the caller.
        procedure.addProcedureParameter("V_SITE_NUM", true, Types.VARCHAR, EpbSharedObjects.getSiteNum());
        procedure.addProcedureParameter("V_USER_ID", true, Types.VARCHAR, userId);
        procedure.addProcedureParameter("V_SRC_REC_KEY", true, Types.VARCHAR, srcRecKey);
        procedure.addProcedureParameter("V_TABLE_NAME", true, Types.VARCHAR, tableName);
        procedure.addProcedureParameter("V_PARA", true, Types.VARCHAR, para);

        XProperties xProperties = port.runProcedure(XPropertiesAdapter.toXProperties(propertyMap), XProcedureAdapter.toXProcedure(procedure));
        // A null answer stays null rather than becoming empty Properties.
        return xProperties == null ? null : XPropertiesAdapter.toProperties(xProperties);
    }
}
