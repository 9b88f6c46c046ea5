/*
 * Asks the web service to fill a report and reads back the JasperPrint. pullJasperPrintStream has
 * two forms: one sends a report code with document rec keys, the other sends a where clause with
 * its parameters, report parameters and an optional preparation procedure. Each pullJasperPrint
 * calls the matching stream form and passes the handler to readJasperPrint. readJasperPrint
 * inflates and deserializes the stream, showing server traces until the end mark.
 */
package com.bririren.rfc.stub;

import com.bririren.ap.EPBAP;
import com.bririren.framework.ErrorView;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.bririren.rfc.struct.Procedure;
import com.bririren.rfc.util.XProcedureAdapter;
import com.bririren.rfc.util.XPropertiesAdapter;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.io.ObjectInputStream;
import java.util.Map;
import java.util.zip.InflaterInputStream;

import javax.activation.DataHandler;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is a class that provide the jasper print pulling service: the server fills the report and
 * answers a deflated Java-serialized stream holding the JasperPrint, ending with the end mark
 * (non-empty strings before it are server traces).
 */
public class PullJasperPrintStub {

    /**
     * Pulls the report filled for the documents of the given rec keys.
     */
    public DataHandler pullJasperPrintStream(String charset, String appCode, String orgId, String locId,
            String userId, String reportCode, String[] documentRecKeys) {
        EPBAP port = EpbWebServiceConsumer.getPort();
        if (port == null) {
            return null;
        }
        // Only the report code and document rec keys are added; there is no where clause and no
        // preparation in this form.
        Map<String, Object> propertyMap = PushEntitiesStub.toPropertyMap(charset, appCode, orgId, locId, userId);
        propertyMap.put(EPBRemoteFunctionCall.PROPERTY_REPORT_CODE, reportCode);
        propertyMap.put(EPBRemoteFunctionCall.PROPERTY_REPORT_DOCUMENT_REC_KEYS, documentRecKeys);
        // The null second argument means no preparation procedure runs before the fill.
        return port.pullJasperPrintStream(XPropertiesAdapter.toXProperties(propertyMap), null);
    }

    /**
     * Pulls the report filled from a where clause and its parameters, with the report's dynamic
     * parameters; with a preparation parameter string, the report data is prepared first.
     */
    public DataHandler pullJasperPrintStream(String charset, String appCode, String orgId, String locId,
            String userId, String reportCode, String reportPreparationProcedureParameterString,
            String reportWhereClauseSQL, Object[] reportWhereClauseParameters, Map<String, Object> reportParameterMap) {
        EPBAP port = EpbWebServiceConsumer.getPort();
        if (port == null) {
            return null;
        }
        Map<String, Object> propertyMap = PushEntitiesStub.toPropertyMap(charset, appCode, orgId, locId, userId);
        propertyMap.put(EPBRemoteFunctionCall.PROPERTY_REPORT_CODE, reportCode);
        propertyMap.put(EPBRemoteFunctionCall.PROPERTY_REPORT_WHERE_CLAUSE_SQL, reportWhereClauseSQL);
        // The where-clause parameters are copied, not changed in place; with no parameters the
        // property is sent as null.
        Object[] whereClauseParameters = null;
        if (reportWhereClauseParameters != null) {
            whereClauseParameters = new Object[reportWhereClauseParameters.length];
            for (int i = 0; i < reportWhereClauseParameters.length; i++) {
                Object parameter = reportWhereClauseParameters[i];
                // Each Character is sent as its String, so 'A' becomes "A"; every other value,
                // null included, is passed as it is.
                whereClauseParameters[i] = parameter instanceof Character ? parameter.toString() : parameter;
            }
        }
        propertyMap.put(EPBRemoteFunctionCall.PROPERTY_REPORT_WHERE_CLAUSE_PARAMETERS, whereClauseParameters);
        if (reportParameterMap != null) {
            // Names and values go as two arrays read from the same map, so position i of the names
            // pairs with position i of the values.
            propertyMap.put(EPBRemoteFunctionCall.PROPERTY_REPORT_PARAMETER_NAMES, reportParameterMap.keySet().toArray(new String[0]));
            propertyMap.put(EPBRemoteFunctionCall.PROPERTY_REPORT_PARAMETER_VALUES, reportParameterMap.values().toArray());
        }
        // Preparation runs only when the parameter string is non-null; an empty string still
        // builds and sends the PREPARE_REPORT call.
        Procedure procedure = reportPreparationProcedureParameterString == null ? null
                : PrepareReportStub.toPreparationProcedure(charset, appCode, orgId, locId, userId, reportPreparationProcedureParameterString);
        return port.pullJasperPrintStream(XPropertiesAdapter.toXProperties(propertyMap),
                procedure == null ? null : XProcedureAdapter.toXProcedure(procedure));
    }

    /**
     * Returns null when there is no port, no stream, or reading fails.
     */
    public JasperPrint pullJasperPrint(String charset, String appCode, String orgId, String locId,
            String userId, String reportCode, String[] documentRecKeys) {
        return readJasperPrint(pullJasperPrintStream(charset, appCode, orgId, locId, userId, reportCode, documentRecKeys));
    }

    public JasperPrint pullJasperPrint(String charset, String appCode, String orgId, String locId,
            String userId, String reportCode, String reportPreparationProcedureParameterString,
            String reportWhereClauseSQL, Object[] reportWhereClauseParameters, Map<String, Object> reportParameterMap) {
        return readJasperPrint(pullJasperPrintStream(charset, appCode, orgId, locId, userId, reportCode,
                reportPreparationProcedureParameterString, reportWhereClauseSQL, reportWhereClauseParameters, reportParameterMap));
    }

    /**
     * Returns the JasperPrint of the stream, or null when there is none.
     */
    private JasperPrint readJasperPrint(DataHandler dataHandler) {
        // A null handler, for example when no port was available, gives a null result.
        if (dataHandler == null) {
            return null;
        }
        JasperPrint jasperPrint = null;
        // The stream is inflated first and then deserialized; try-with-resources closes both
        // streams on every exit.
        try (ObjectInputStream serverInputStream = new ObjectInputStream(new InflaterInputStream(dataHandler.getInputStream()))) {
            // The loop runs until the end mark, a non-String non-JasperPrint object (null
            // included), or an exception; a stream that ends without the mark throws and lands in
            // the catch.
            while (true) {
                Object serverObject = serverInputStream.readObject();
                if (serverObject instanceof String) {
                    if (EPBRemoteFunctionCall.CONSTANT_END_MARK.equals(serverObject)) {
                        break;
                    }
                    // Each trace string opens a separate error dialog with no parent window and
                    // keeps the loop going.
                    ErrorView.showErrorDialog(null, "server trace", (String) serverObject);
                } else if (serverObject instanceof JasperPrint) {
                    // If more than one JasperPrint arrives, the last one replaces the earlier
                    // ones.
                    jasperPrint = (JasperPrint) serverObject;
                } else {
                    break;
                }
            }
        } catch (Exception ex) {
            // Failures are only logged, so the caller gets whatever JasperPrint was read before
            // the error, or null.
            LOG.error("error pulling jasper print", ex);
        }
        return jasperPrint;
    }

    private static final Log LOG = LogFactory.getLog(PullJasperPrintStub.class);
}
