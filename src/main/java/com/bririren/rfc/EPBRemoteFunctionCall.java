/*
 * Static facade in which each remote-call method builds a new stub for that call alone and
 * forwards its arguments to the stub method unchanged, returning whatever the stub returns, so the
 * class keeps no state between calls. Most calls return Properties, which a caller inspects with
 * isResponsive and then isPositiveResponse, using the PROPERTY_ keys and CONSTANT_ values declared
 * at the top. The order matters: isResponsive handles a null response, while isPositiveResponse
 * reads from the Properties without a null check. Both checks can either show an error dialog or
 * stay silent, depending on a flag.
 */
package com.bririren.rfc;

import com.bririren.framework.ErrorView;
import com.bririren.rfc.event.PullRowSetListener;
import com.bririren.rfc.stub.CheckInStub;
import com.bririren.rfc.stub.CheckOutStub;
import com.bririren.rfc.stub.CopyMasterStub;
import com.bririren.rfc.stub.CustomPushEntitiesStub;
import com.bririren.rfc.stub.ImportEntitiesStub;
import com.bririren.rfc.stub.LogEmailStub;
import com.bririren.rfc.stub.PrepareReportStub;
import com.bririren.rfc.stub.PullJasperPrintStub;
import com.bririren.rfc.stub.PullReportStub;
import com.bririren.rfc.stub.PullRowSetStub;
import com.bririren.rfc.stub.PushDocumentEntitiesStub;
import com.bririren.rfc.stub.PushEntitiesStub;
import com.bririren.rfc.stub.PushFlatEntitiesStub;
import com.bririren.rfc.stub.RectifyRecordStub;
import com.bririren.rfc.stub.TraceStub;

import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.sql.RowSet;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * A Static Facade To All Functions Defined In EPB Web Services.
 */
public class EPBRemoteFunctionCall {

   /**
    * Keys for entries in the Properties passed to and from the stubs. Callers and stubs build and
    * read entries with these shared constants. In this class only the response, business response
    * and exception keys are read, all of them by isPositiveResponse.
    */
   public static final String PROPERTY_DB_ID = "dbId";
   public static final String PROPERTY_TIME_ZONE_ID = "timeZoneId";
   public static final String PROPERTY_CHARSET = "charset";
   public static final String PROPERTY_APP_CODE = "appCode";
   public static final String PROPERTY_ORG_ID = "orgId";
   public static final String PROPERTY_LOC_ID = "locId";
   public static final String PROPERTY_SITE_NUM = "siteNum";
   public static final String PROPERTY_USER_ID = "userId";
   public static final String PROPERTY_DOC_TYPE = "docType";
   public static final String PROPERTY_DOC_INTERVAL = "docInterval";
   public static final String PROPERTY_DOC_DATE = "docDate";
   public static final String PROPERTY_DOC_ID = "docId";
   public static final String PROPERTY_PREPARED_STATEMENT_SQL = "preparedStatementSQL";
   public static final String PROPERTY_PREPARED_STATEMENT_PARAMETERS = "preparedStatementParameters";
   public static final String PROPERTY_REPORT_CODE = "reportCode";
   public static final String PROPERTY_REPORT_DOCUMENT_REC_KEYS = "reportDocumentRecKeys";
   public static final String PROPERTY_REPORT_WHERE_CLAUSE_SQL = "reportWhereClauseSQL";
   public static final String PROPERTY_REPORT_WHERE_CLAUSE_PARAMETERS = "reportWhereClauseParameters";
   public static final String PROPERTY_REPORT_PARAMETER_NAMES = "reportDynamicParameterNames";
   public static final String PROPERTY_REPORT_PARAMETER_VALUES = "reportDynamicParameterValues";
   public static final String PROPERTY_TABLE_NAME = "tableName";
   public static final String PROPERTY_WHERE_CLAUSE = "whereClause";
   public static final String PROPERTY_RESPONSE = "response";
   public static final String PROPERTY_BUSINESS_RESPONSE_CODE = "businessResponseCode";
   public static final String PROPERTY_BUSINESS_RESPONSE_MESSAGE = "businessResponseMessage";
   /**
    * The constant name is used as it stands. Its key value is exceptionMessage, and it is read
    * together with the exception trace key when a response is not positive.
    */
   public static final String PROPERTY_EXCEPTION_MASSAGE = "exceptionMessage";
   public static final String PROPERTY_EXCEPTION_TRACE = "exceptionTrace";
   public static final String PROPERTY_SKIPS = "skips";
   public static final String PROPERTY_INDEX = "index";

   public static final int CONSTANT_PAGE_SIZE = 100;
   public static final String CONSTANT_END_MARK = "";
   /**
    * The value of the response entry that counts as success. String.equals compares it exactly and
    * case-sensitively, so a response of "OK" or "ok " counts as a failure.
    */
   public static final String CONSTANT_RESPONSE_OK = "ok";
   /**
    * These strings are separate from the PROPERTY_BUSINESS_ keys. isPositiveResponse reads
    * businessResponseCode and businessResponseMessage, not these names, so the two sets cannot be
    * swapped.
    */
   public static final String CONSTANT_BUSINESS_RESPONSE_CODE = "V_ERR_CODE";
   public static final String CONSTANT_BUSINESS_RESPONSE_MESSAGE = "V_ERR_MSG";
   /**
    * Upper-case OK, which differs in case from CONSTANT_RESPONSE_OK ("ok"), so an equals check
    * against one will not match the other.
    */
   public static final String CONSTANT_BUSINESS_RESPONSE_OK = "OK";
   /**
    * One-letter marks for insert, update and delete. Being plain strings, they are matched
    * case-sensitively wherever callers compare them.
    */
   public static final String CONSTANT_DML_MARK_INSERT = "I";
   public static final String CONSTANT_DML_MARK_UPDATE = "U";
   public static final String CONSTANT_DML_MARK_DELETE = "D";

   /**
    * Checks Whether A Response From Web Services Is There Or Not, showing a message if not
    * @see EPBRemoteFunctionCall#isResponsive(Properties, boolean)
    */
   public static boolean isResponsive(Properties responseProperties) {
      // Delegates with showErrorMessage set to true, so a null response opens an error dialog
      // before false is returned.
      return isResponsive(responseProperties, true);
   }

   /**
    * Checks Whether A Response From Web Services Is There Or Not
    */
   public static boolean isResponsive(Properties responseProperties, boolean showErrorMessage) {
      // Only null counts as no response. An empty Properties still returns true here and is then
      // treated as a failure by isPositiveResponse, because it has no response entry.
      if (responseProperties == null) {
         if (showErrorMessage) {
            // The dialog has a null parent, a fixed title and an empty detail text, so it carries
            // no information from the failed call.
            ErrorView.showErrorDialog(null, "Error Talking To Web Service", "");
         }
         return false;
      }
      return true;
   }

   /**
    * Checks Whether A Response From Web Services Was Positive Or Not, showing a message if not
    * @see EPBRemoteFunctionCall#isPositiveResponse(Properties, boolean)
    */
   public static boolean isPositiveResponse(Properties responseProperties) {
      // Delegates with showErrorMessage set to true, so a negative response may open up to two
      // dialogs.
      return isPositiveResponse(responseProperties, true);
   }

   /**
    * Checks Whether A Response From Web Services Was Positive Or Not
    */
   public static boolean isPositiveResponse(Properties responseProperties, boolean showErrorMessage) {
      // Precondition: responseProperties must not be null, because a null here throws
      // NullPointerException; call isResponsive first when the stub may have returned null. If the
      // response key is missing, getProperty gives null and the equals check below yields false.
      String response = responseProperties.getProperty(PROPERTY_RESPONSE);
      boolean responseOk = CONSTANT_RESPONSE_OK.equals(response);
      // Example: a response entry of "ok" returns true at once, and neither the business entries
      // nor the exception entries are read.
      if (responseOk) {
         return true;
      }
      // With showErrorMessage false, a failure is reported only through the false return value.
      if (showErrorMessage) {
         String businessResponseCode = responseProperties.getProperty(PROPERTY_BUSINESS_RESPONSE_CODE);
         String businessResponseMessage = responseProperties.getProperty(PROPERTY_BUSINESS_RESPONSE_MESSAGE);
         // A dialog opens when either the code or the message is present, and the absent one is
         // passed as null. If only the message exists, the dialog gets a null title and that
         // message.
         if (businessResponseCode != null || businessResponseMessage != null) {
            ErrorView.showErrorDialog(null, businessResponseCode, businessResponseMessage);
         }
         String exceptionMessage = responseProperties.getProperty(PROPERTY_EXCEPTION_MASSAGE);
         String exceptionTrace = responseProperties.getProperty(PROPERTY_EXCEPTION_TRACE);
         // This check runs independently of the business check above. When business and exception
         // entries both exist, two dialogs open in turn. When neither exists, no dialog opens,
         // even though the result is still false.
         if (exceptionMessage != null || exceptionTrace != null) {
            ErrorView.showErrorDialog(null, exceptionMessage, exceptionTrace);
         }
      }
      // Reached for every response that is not exactly "ok", including a missing response entry
      // and an empty Properties.
      return false;
   }

  /*
   * PRINT
   */

   /**
    * Prepares A Report
    */
   public static Properties prepareReport(String charset, String appCode, String orgId,
                                           String locId, String userId, String para) {
      // A fresh stub is built on each call and is not reused. The six arguments go through in the
      // same order, and the stub's Properties come back as they are.
      PrepareReportStub service = new PrepareReportStub();
      return service.prepareReport(charset, appCode, orgId, locId, userId, para);
   }

   /**
    * Pulls The Jasper Print To DataHandler Stream
    */
   public static DataHandler pullJasperPrintStream(String charset, String appCode, String orgId,
                                                   String locId, String userId, String reportCode, String[] documentRecKeys) {
      // Variant that selects records by their document rec keys and returns the print as a
      // DataHandler stream rather than as an object.
      PullJasperPrintStub service = new PullJasperPrintStub();
      return service.pullJasperPrintStream(charset, appCode, orgId, locId, userId, reportCode,
                                            documentRecKeys);
   }

   /**
    * Pulls The Jasper Print To DataHandler Stream
    */
   public static DataHandler pullJasperPrintStream(String charset, String appCode, String orgId,
                                                   String locId, String userId, String reportCode,
                                                   String reportPreparationProcedureParameterString,
                                                   String reportWhereClauseSQL,
                                                   Object[] reportWhereClauseParameters,
                                                   Map<String, Object> reportParameterMap) {
      // Variant that selects data by a where clause with positional parameters plus a map of
      // report parameters, all handed to the stub unchanged.
      PullJasperPrintStub service = new PullJasperPrintStub();
      return service.pullJasperPrintStream(charset, appCode, orgId, locId, userId,
                                            reportCode,
                                            reportPreparationProcedureParameterString,
                                            reportWhereClauseSQL,
                                            reportWhereClauseParameters,
                                            reportParameterMap);
   }

   /**
    * Pulls The Jasper Print
    */
   public static JasperPrint pullJasperPrint(String charset, String appCode, String orgId,
                                                   String locId, String userId, String reportCode, String[] documentRecKeys) {
      // Same inputs as the record-key stream variant, but the stub returns a JasperPrint object in
      // place of a DataHandler.
      PullJasperPrintStub service = new PullJasperPrintStub();
      return service.pullJasperPrint(charset, appCode, orgId, locId, userId, reportCode,
                                            documentRecKeys);
   }

   /**
    * Pulls The Jasper Print
    */
   public static JasperPrint pullJasperPrint(String charset, String appCode, String orgId,
                                                   String locId, String userId, String reportCode,
                                                   String reportPreparationProcedureParameterString,
                                                   String reportWhereClauseSQL,
                                                   Object[] reportWhereClauseParameters,
                                                   Map<String, Object> reportParameterMap) {
      // Where-clause variant returning a JasperPrint. Its argument list matches the where-clause
      // stream overload, so only the return type tells the two apart.
      PullJasperPrintStub service = new PullJasperPrintStub();
      return service.pullJasperPrint(charset, appCode, orgId, locId, userId,
                                            reportCode,
                                            reportPreparationProcedureParameterString,
                                            reportWhereClauseSQL,
                                            reportWhereClauseParameters,
                                            reportParameterMap);
   }

   /**
    * Pulls The Report To DataHandler Stream
    */
   public static DataHandler pullReportStream(String charset, String appCode, String orgId,
                                                         String locId, String userId, String para,
                                                         String preparedStatementSQL,
                                                         Object[] preparedStatementParameters) {
      // The facade name ends in Stream, but it calls the stub's pullReport. Both the para string
      // and the prepared statement with its parameters are forwarded.
      PullReportStub service = new PullReportStub();
      return service.pullReport(charset, appCode, orgId, locId, userId, para,
                                preparedStatementSQL, preparedStatementParameters);
   }

  /*
   * PULL
   */

   /**
    * Pulls A Row Set To DataHandler Stream
    */
   public static DataHandler pullRowSetStream(String sql) {
      // Plain SQL form. Any values must already be in the SQL text, unlike the overload below,
      // which passes parameters separately.
      PullRowSetStub service = new PullRowSetStub();
      return service.pullRowSetStream(sql);
   }

   /**
    * Pulls A Row Set To DataHandler Stream
    */
   public static DataHandler pullRowSetStream(String preparedStatementSQL,
                                              Object[] preparedStatementParameters) {
      // Prepared-statement form. The SQL and its parameter array go to the stub unchanged.
      PullRowSetStub service = new PullRowSetStub();
      return service.pullRowSetStream(preparedStatementSQL, preparedStatementParameters);
   }

   /**
    * Pulls A Row Set to A Listener
    */
   public static void pullRowSet(String sql, PullRowSetListener pullRowSetListener) {
      // Returns nothing. Whatever the stub produces reaches the caller only through the listener
      // argument.
      PullRowSetStub service = new PullRowSetStub();
      service.pullRowSet(sql, pullRowSetListener);
   }

   /**
    * Pulls A Row Set to A Listener
    */
   public static void pullRowSet(String preparedStatementSQL,
                                 Object[] preparedStatementParameters, PullRowSetListener pullRowSetListener) {
      // Prepared-statement form of the listener variant, with the listener passed last.
      PullRowSetStub service = new PullRowSetStub();
      service.pullRowSet(preparedStatementSQL, preparedStatementParameters, pullRowSetListener);
   }

   /**
    * Pulls A Row Set To List
    */
   public static List<RowSet> pullRowSet(String sql) {
      // Returns the stub's list of RowSet objects directly, with no checks in this class.
      PullRowSetStub service = new PullRowSetStub();
      return service.pullRowSet(sql);
   }

   /**
    * Pulls A Row Set To List
    */
   public static List<RowSet> pullRowSet(String preparedStatementSQL,
                                         Object[] preparedStatementParameters) {
      PullRowSetStub service = new PullRowSetStub();
      return service.pullRowSet(preparedStatementSQL, preparedStatementParameters);
   }

   /**
    * Pulls A Data Set To Entity
    */
   public static List<Object> pullEntities(String sql,Class templateClass) {
      // The template class is a raw Class, and the result is List<Object>, so callers cast each
      // element to the type they passed.
      PullRowSetStub service = new PullRowSetStub();
      return service.pullEntities(sql,templateClass);
   }
   /**
    * Pulls A Data Set To Entity
    */
   public static List<Object> pullEntities(String preparedStatementSQL,
                                         Object[] preparedStatementParameters,Class templateClass) {
      // Prepared-statement form of pullEntities, with the template class passed last.
      PullRowSetStub service = new PullRowSetStub();
      return service.pullEntities(preparedStatementSQL, preparedStatementParameters,templateClass);
   }

  /*
   * PUSH
   */

   /**
    * Pushes A DataHandler Stream
    */
   public static Properties pushEntitiesStream(String charset, String appCode, String orgId,
                                               String locId, String userId,
                                               DataHandler clientDataHandler) {
      // Returns the stub's Properties, which a caller checks with isResponsive and then
      // isPositiveResponse.
      PushEntitiesStub service = new PushEntitiesStub();
      return service.pushEntitiesStream(charset, appCode, orgId, locId, userId, clientDataHandler);
   }

   /**
    * Pushes Entities
    */
   public static Properties pushEntities(String charset, String appCode, String orgId,
                                         String locId, String userId, List<Object> entities) {
      // List form of the entity push. The entity list goes to the stub as it is.
      PushEntitiesStub service = new PushEntitiesStub();
      return service.pushEntities(charset, appCode, orgId, locId, userId,
                                  entities);
   }

   /**
    * Imports Entities With A Stream
    */
   public static Properties importEntitiesStream(String charset, String appCode, String orgId,
                                         String locId, String userId, String tableName, String[] skipsArray, DataHandler clientDataHandler) {
      // The skips array is forwarded untouched, together with the table name and the client
      // stream.
      ImportEntitiesStub service = new ImportEntitiesStub();
      return service.importEntitiesStream(charset, appCode, orgId, locId, userId,
                                  tableName, skipsArray, clientDataHandler);
   }

   /**
    * Imports Entities
    */
   public static Properties importEntities(String charset, String appCode, String orgId,
                                         String locId, String userId, String tableName,
                                         String[] skipsArray, List<Object> entities) {
      // List form of the import, with the same table name and skips array as the stream form.
      ImportEntitiesStub service = new ImportEntitiesStub();
      return service.importEntities(charset, appCode, orgId, locId, userId,
                                  tableName, skipsArray, entities);
   }

   /**
    * Push Table Flat Entities With A Stream
    */
   public static Properties pushFlatEntitiesStream(String charset, String appCode, String orgId,
                                                   String locId, String userId, String deletingTable,
                                                   String deletingSqlWhereClause, DataHandler clientDataHandler) {
      // The deleting table and its where clause come before the stream here. In pushFlatEntities
      // below, the entity list comes before them, so the two forms differ in argument order.
      PushFlatEntitiesStub service = new PushFlatEntitiesStub();
      return service.pushFlatEntitiesStream(charset, appCode, orgId, locId, userId, deletingTable,
                                            deletingSqlWhereClause, clientDataHandler);
   }

   /**
    * Push Table Flat Entities
    */
   public static Properties pushFlatEntities(String charset, String appCode, String orgId,
                                             String locId, String userId, List<Object> entities,
                                             String deletingTable, String deletingSqlWhereClause) {
      // Entity list first, then the deleting table and where clause, forwarded in that order.
      PushFlatEntitiesStub service = new PushFlatEntitiesStub();
      return service.pushFlatEntities(charset, appCode, orgId, locId, userId,
                                      entities, deletingTable, deletingSqlWhereClause);
   }

   /**
    * Push Table Document Entities With A Stream
    */
   public static Properties pushDocumentEntitiesStream(String charset, String appCode,
                                                       String orgId, String locId, String userId,
                                                       String docType, String docInterval,
                                                       DataHandler clientDataHandler) {
      // The document type and interval go to the stub ahead of the client stream.
      PushDocumentEntitiesStub service = new PushDocumentEntitiesStub();
      return service.pushDocumentEntitiesStream(charset, appCode, orgId, locId, userId,
                                            docType, docInterval, clientDataHandler);
   }

   /**
    * Push Table Entities
    */
   public static Properties customPushEntities(String charset, String appCode, String orgId,
                                               String locId, String userId, List<Object> entities,
                                               String[] skipsArray) {
      // Unlike pushEntities, this call also forwards a skips array after the entity list.
      CustomPushEntitiesStub service = new CustomPushEntitiesStub();
      return service.customPushEntities(charset, appCode, orgId, locId, userId,
                                        entities, skipsArray);
   }

  /*
   * WORK FLOW
   */

   /**
    * Check In A Record
    */
   public static Properties checkIn(String charset, String userId, String recTable,
                                    String recKey, String timeStamp) {
      // checkIn and checkOut take identical arguments and differ only in the stub they build.
      CheckInStub service = new CheckInStub();
      return service.checkIn(charset, userId, recTable, recKey, timeStamp);
   }

   /**
    * Check Out A Record
    */
   public static Properties checkOut(String charset, String userId, String recTable,
                                     String recKey, String timeStamp) {
      // Same argument order as checkIn: charset, user, table, key and time stamp.
      CheckOutStub service = new CheckOutStub();
      return service.checkOut(charset, userId, recTable, recKey, timeStamp);
   }

   /**
    * Copy Master Record
    */
   public static Properties copyMaster(String charset, String userId, String srcRecKey,
                                     String tableName, String para) {
      // The source key comes before the table name here, whereas checkIn and checkOut take the
      // table before the key.
      CopyMasterStub service = new CopyMasterStub();
      return service.copyMaster(charset, userId, srcRecKey, tableName, para);
   }

  /*
   * Trace
   */

   /**
    * Trace
    */
   public static Properties traceQtydtl(String charset, String userId, String appCode, String recKey) {
      // User comes before app code in this call, which differs from most methods here, where app
      // code precedes user.
      TraceStub service = new TraceStub();
      return service.traceQtydtl(charset, userId, appCode, recKey);
   }

  /*
   * Rectification
   */

   /**
    * Rectification
    */
   public static Properties rectifyRecord(String appCode,String tableName,String columnName,String recKey,String userId,String oldValue,String newValue) {
      // Unlike its neighbours, this call takes no charset. The app code comes first, and the user
      // id sits between the key and the old and new values.
      RectifyRecordStub service = new RectifyRecordStub();
      return service.rectifyRecord(appCode,tableName,columnName,recKey, userId, oldValue, newValue);
   }

  /*
   * Email Log
   */

   /**
    * Email Log
    */
   public static Properties logEmail(String charset, String rptCode, String appCode, String docId,
                                    String recKey, String orgId, String locId, String recipient, String userId) {
      // Nine string arguments go to the stub in the same order they are declared here, the
      // recipient just before the user id.
      LogEmailStub service = new LogEmailStub();
      return service.logEmail(charset, rptCode, appCode, docId, recKey, orgId, locId, recipient, userId);
   }

   /**
    * No Public Constructor
    */
   private EPBRemoteFunctionCall() {
   }
}
