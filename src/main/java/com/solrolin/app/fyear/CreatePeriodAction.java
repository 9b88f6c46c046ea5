/*
 * Creates the fiscal periods of the selected fiscal year through a web service, then copies the
 * resulting year, period and week rows from the server into the local database. act reads orgId,
 * fyear, recKey and the date range from the selected bean. It checks locally that the year row
 * exists and that no stored period overlaps the range, asks the user to confirm, calls the
 * service, and then runs performSynchronization. Synchronization uses its own connection with
 * auto-commit off, writes the year row and then its period and week rows, and commits only when
 * all three steps succeed. Any failed step shows a message from the bundle and ends the action.
 */
package com.solrolin.app.fyear;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.View;
import com.bririren.persistence.LocalPersistence;
import com.bririren.persistence.StyleConvertor;
import com.bririren.pst.entity.Fperiod;
import com.bririren.pst.entity.Fweek;
import com.bririren.pst.entity.Fyear;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.sql.RowSet;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CreatePeriodAction extends SingleSelectAction {

    private static final Log LOG = LogFactory.getLog(CreatePeriodAction.class);
    /**
     * Resolved through the application bundle control; supplies every dialog text and the action
     * label set in postInit.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("fyear", BundleControl.getAppBundleControl());

    /**
     * postInit runs after the superclass is set up, so the localized NAME is in place before the
     * view installs the action.
     */
    public CreatePeriodAction(View compoundView, Block block) {
        super(compoundView, block);
        postInit();
    }

    @Override
    public void act(Object bean) {
        try {
            // A null bean means nothing is selected, so the action does nothing and shows no
            // dialog.
            if (bean == null) {
                return;
            }
            ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            }

            String orgId;
            Short fyear;
            BigDecimal recKey;
            java.util.Date startDate;
            java.util.Date endDate;
            try {
                orgId = (String) PropertyUtils.getProperty(bean, "orgId");
                fyear = (Short) PropertyUtils.getProperty(bean, "fyear");
                // recKey may be held as BigInteger or BigDecimal; a BigInteger goes through its
                // string form, so 1024 becomes BigDecimal 1024 with scale 0. Any other type fails
                // the cast and is handled by the catch below.
                recKey = PropertyUtils.getProperty(bean, "recKey") instanceof BigInteger ? new BigDecimal(PropertyUtils.getProperty(bean, "recKey").toString()) : (BigDecimal) PropertyUtils.getProperty(bean, "recKey");
                startDate = (java.util.Date) PropertyUtils.getProperty(bean, "startDate");
                endDate = (java.util.Date) PropertyUtils.getProperty(bean, "endDate");
            } catch (Exception ex) {
                LOG.error("error getting properties", ex);
                return;
            }

            // check fyear exists
            boolean fyearExists = checkFyearExists(orgId, fyear);
            // The year must already be stored locally; checkFyearExists also reports false when
            // its query fails, so a database error shows this same message.
            if (!fyearExists) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_FYEAR_NO_EXISTS"), (String) getValue(NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            // check fperiod exists
            boolean periodExists = checkFperiodExists(orgId, startDate, endDate);
            // Refuses when a stored period of this org starts or ends inside the year's date
            // range.
            if (periodExists) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_PERIOD_EXISTS"), (String) getValue(NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            // confirm
            int decision = JOptionPane.showConfirmDialog(null, bundle.getString("MESSAGE_ASK_CREATE_FISCAL_PERIOD"), (String) getValue(NAME), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            // Only an explicit Yes goes ahead; No or closing the dialog cancels the action.
            if (JOptionPane.YES_OPTION != decision) {
                return;
            }

            String charset = applicationHome.getCharset();
            String siteNum = EpbSharedObjects.getSiteNum();
            String userId = applicationHome.getUserId();
            // The service takes every argument as text, so fyear and recKey are sent in their
            // toString form.
            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeCreateFPeriod(charset, siteNum, orgId, fyear.toString(), recKey.toString(), userId);
            if (returnValueManager == null) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_TALK_WS"), (String) getValue(NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // Only the message id "OK" counts as success; any other reply is shown to the user in
            // the formatter's layout.
            if (!"OK".equals(returnValueManager.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return;
            }

            // perform synchronization
            if (!performSynchronization(recKey.toString())) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_SYN"), (String) getValue(NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            // succeed
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_SUCCEEDED"), (String) getValue(NAME), JOptionPane.INFORMATION_MESSAGE);
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Returns true when at least one FYEAR row matches both year and org. It uses the shared
     * connection, releases result set, statement and connection in finally, and returns false on
     * any exception.
     */
    private boolean checkFyearExists(String orgId, Short fyear) {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            connection = LocalPersistence.getSharedConnection();
            preparedStatement = connection.prepareStatement("SELECT FYEAR FROM FYEAR WHERE FYEAR = ? AND ORG_ID = ?", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            preparedStatement.setObject(1, fyear);
            preparedStatement.setObject(2, orgId);
            resultSet = preparedStatement.executeQuery();
            if (resultSet.next()) {
                return true;
            }
        } catch (Throwable t) {
            // any failure is treated as not existing
        } finally {
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preparedStatement);
            LocalPersistence.closeConnection(connection);
        }
        return false;
    }

    /**
     * Compares dates as yyyyMMdd strings, which sort in the same order as the dates. A stored
     * period matches when its START_DATE or END_DATE falls inside the inclusive range. For
     * example, with the range 20240101–20241231, a period running 20231201–20240131 matches
     * because its end date lies inside the range.
     */
    private boolean checkFperiodExists(String orgId, java.util.Date startDate, java.util.Date endDate) {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            // The formatter is created per call and uses the default time zone. A null date makes
            // format throw, which is caught below and returned as false.
            java.text.SimpleDateFormat yyyyMMddSimpleDateFormat = new java.text.SimpleDateFormat("yyyyMMdd");
            String startDateStr = yyyyMMddSimpleDateFormat.format(startDate);
            String endDateStr = yyyyMMddSimpleDateFormat.format(endDate);
            connection = LocalPersistence.getSharedConnection();
            // The start and end strings are each bound twice, once for the START_DATE test and
            // once for the END_DATE test, so parameters 1 and 3 and parameters 2 and 4 repeat.
            preparedStatement = connection.prepareStatement("SELECT FYEAR, FPERIOD FROM FPERIOD WHERE ((TO_CHAR(START_DATE, 'yyyyMMdd') >= ? AND TO_CHAR(START_DATE, 'yyyyMMdd') <= ?) OR (TO_CHAR(END_DATE, 'yyyyMMdd') >= ? AND TO_CHAR(END_DATE, 'yyyyMMdd') <= ?)) AND ORG_ID = ?", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            preparedStatement.setObject(1, startDateStr);
            preparedStatement.setObject(2, endDateStr);
            preparedStatement.setObject(3, startDateStr);
            preparedStatement.setObject(4, endDateStr);
            preparedStatement.setObject(5, orgId);
            resultSet = preparedStatement.executeQuery();
            if (resultSet.next()) {
                return true;
            }
        } catch (Throwable t) {
            // Errors are only printed to standard error, and the method then reports that no
            // period exists.
            System.err.println("----" + t.getMessage());
        } finally {
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preparedStatement);
            LocalPersistence.closeConnection(connection);
        }
        return false;
    }

    /**
     * Takes a new connection rather than the shared one, so the three writes form one transaction
     * of their own. An explicit false from any step rolls back, a thrown error rolls back through
     * LocalPersistence, and the connection is closed in every case.
     */
    private boolean performSynchronization(String recKeyString) {
        Connection adHocConnection = null;
        try {
            adHocConnection = LocalPersistence.getNewConnection();
            adHocConnection.setAutoCommit(false);
            // The year row is written first, and then its periods and weeks, which are fetched by
            // MAS_REC_KEY equal to the same recKey.
            Object fyearBlockRecordObject = performBlockSynchronization(Fyear.class, recKeyString, adHocConnection);
            if (null == fyearBlockRecordObject) {
                adHocConnection.rollback();
                return false;
            }
            boolean fperiodBlockSynchronized = performSubBlockSynchronization(Fperiod.class, recKeyString, adHocConnection);
            if (!fperiodBlockSynchronized) {
                adHocConnection.rollback();
                return false;
            }
            boolean fweekBlockSynchronized = performSubBlockSynchronization(Fweek.class, recKeyString, adHocConnection);
            if (!fweekBlockSynchronized) {
                adHocConnection.rollback();
                return false;
            }
            adHocConnection.commit();
            return true;
        } catch (Throwable t) {
            LOG.error("error performing synchronization", t);
            LocalPersistence.rollbackConnection(adHocConnection);
            return false;
        } finally {
            LocalPersistence.closeConnection(adHocConnection);
        }
    }

    /**
     * Pulls the single row whose REC_KEY equals recKeyString from the table named after
     * blockClass, and copies each column into a new blockClass instance under the property name
     * StyleConvertor derives from it. The bean is then written on the caller's connection. Returns
     * the bean, or null on any failure.
     */
    private Object performBlockSynchronization(Class blockClass, String recKeyString, Connection adHocConnection) {
        try {
            // pull rowSet
            String sql = "SELECT * FROM " + StyleConvertor.toDatabaseStyle(blockClass.getSimpleName()) + " WHERE REC_KEY = " + recKeyString;

            List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(sql);
            if (rowSets == null) {
                return null;
            }
            // Anything other than exactly one row set is treated as failure, and the list is
            // cleared before returning.
            if (rowSets.size() != 1) {
                rowSets.clear();
                return null;
            }
            RowSet rowSet = rowSets.remove(0);
            // An empty row set means the server holds no such record, and the method returns null.
            if (!rowSet.next()) {
                return null;
            }
            Object newTopBlockRecordObject = blockClass.newInstance();
            ResultSetMetaData metaData = rowSet.getMetaData();
            for (int i = 1; i <= metaData.getColumnCount(); i++) {
                String columnName = metaData.getColumnName(i);
                String fieldName = StyleConvertor.toJavaStyle(columnName);
                Object value = rowSet.getObject(columnName);
                // BeanUtils converts the column value to the property's type where it can, and
                // throws otherwise, which ends in the catch below.
                BeanUtils.setProperty(newTopBlockRecordObject, fieldName, value);
            }
            List toPersist = new ArrayList();
            toPersist.add(newTopBlockRecordObject);
            // Merge-or-persist is used here because act has already required this year row to
            // exist locally.
            boolean topBlockPersisted = EpbApplicationUtility.mergeOrPersistEntityBeanWithRecKey(toPersist, adHocConnection);
            toPersist.clear();
            return topBlockPersisted ? newTopBlockRecordObject : null;
        } catch (Throwable t) {
            LOG.error("error performing block synchronization", t);
            return null;
        }
    }

    /**
     * Copies every row of every pulled row set whose MAS_REC_KEY matches into new blockClass
     * beans, and writes them together in one persist call on the caller's connection. Returns
     * false when the pull returns null or anything throws.
     */
    private boolean performSubBlockSynchronization(Class blockClass, String recKeyString, Connection adHocConnection) {
        try {
            // pull rowSet
            String sql = "SELECT * FROM " + StyleConvertor.toDatabaseStyle(blockClass.getSimpleName()) + " WHERE MAS_REC_KEY = " + recKeyString;// recKeyString, is expected to be a number
            List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(sql);
            if (rowSets == null) {
                return false;
            }

            Map<String, String> columnNameToFieldName = new HashMap<String, String>();
            List toPersist = new ArrayList();
            for (RowSet rowSet : rowSets) {
                // The column-to-property map is built once from the first row set's metadata and
                // reused for every later row set, so all of them must share the same columns.
                if (columnNameToFieldName.isEmpty()) {
                    ResultSetMetaData metaData = rowSet.getMetaData();
                    for (int i = 1; i <= metaData.getColumnCount(); i++) {
                        String columnName = metaData.getColumnName(i);
                        String fieldName = StyleConvertor.toJavaStyle(columnName);
                        columnNameToFieldName.put(columnName, fieldName);
                    }
                }
                while (rowSet.next()) {
                    Object newSubBlockRecordObject = blockClass.newInstance();
                    for (String columnName : columnNameToFieldName.keySet()) {
                        String fieldName = columnNameToFieldName.get(columnName);
                        Object value = rowSet.getObject(columnName);
                        BeanUtils.setProperty(newSubBlockRecordObject, fieldName, value);
                    }
                    toPersist.add(newSubBlockRecordObject);
                }
            }
            columnNameToFieldName.clear();
            rowSets.clear();
            // Uses plain persist rather than the merge-or-persist used for the year row.
            boolean subBlockPersisted = EpbApplicationUtility.persistEntityBeanWithRecKey(toPersist, adHocConnection);
            toPersist.clear();
            return subBlockPersisted;
        } catch (Throwable t) {
            LOG.error("error performing sub block synchronization", t);
            return false;
        }
    }

    /**
     * NAME is both the action's label and the title of every dialog act shows.
     */
    private void postInit() {
        this.putValue(NAME, bundle.getString("ACTION_CREATE_FISCAL_PERIOD"));
    }
}
