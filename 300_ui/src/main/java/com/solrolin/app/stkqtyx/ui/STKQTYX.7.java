package com.solrolin.app.stkqtyx.ui;
import com.bririren.pst.entity.Storemas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbrui.AttributeMatrixPanel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.jdbc.rowset.OracleCachedRowSet;
import org.jdesktop.swingx.JXTaskPane;

public class STKQTYX extends JInternalFrame implements EpbApplication {

    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();

    private final JTable cachedJTable = new JTable();

    private String queryStkId;

    private String queryName;

    private String queryStkattr1;

    private String queryStkattr2;

    private String queryStkattr3;

    private String queryStkattr4;

    private String queryStkattr5;

    private void loadAlternativeAndRelated(final String stkId) {
        try {
            EpbTableModel stkmasAltEpbTableModel = (EpbTableModel) stkmasAltTable.getModel();
            EpbTableModel stkmasRetEpbTableModel = (EpbTableModel) stkmasRetTable.getModel();
            EpbTableModel attachEpbTableModel = (EpbTableModel) attachmentTable.getModel();
            if (stkId == null) {
                stkmasAltEpbTableModel.cleanUp();
                stkmasRetEpbTableModel.cleanUp();
                return;
            }
            // Quotes are doubled so the value stays inside the SQL string literal
            String escapedStkId = stkId.replace("'", "''");

            //Alternate-for tab.
            stkmasAltEpbTableModel.cleanUp();
            StringBuilder altStringBuilder = new StringBuilder();
            altStringBuilder.append("SELECT A.STK_ID_ALT AS STK_ID_ALT, A.REMARK AS REMARK, A.STK_ID AS STK_ID, A.ORG_ID AS ORG_ID, A.REC_KEY AS REC_KEY, A.TIME_STAMP AS TIME_STAMP, A.CREATE_DATE AS CREATE_DATE, A.CREATE_USER_ID AS CREATE_USER_ID, A.LASTUPDATE AS LASTUPDATE, A.LASTUPDATE_USER_ID AS LASTUPDATE_USER_ID, B.NAME AS NAME, B.RETAIL_LIST_PRICE AS RETAIL_LIST_PRICE, B.RETAIL_NET_PRICE AS RETAIL_NET_PRICE, B.LIST_PRICE AS LIST_PRICE, B.NET_PRICE AS NET_PRICE FROM STKMAS_ALT A, STKMAS B WHERE A.STK_ID = '").append(escapedStkId).append("' ").
                    append("AND A.ORG_ID = '").append(applicationHomeVariable.getHomeOrgId()).append("' ").
                    append("AND A.STK_ID_ALT = B.STK_ID ").
                    append("ORDER BY A.STK_ID_ALT ASC");
            stkmasAltEpbTableModel.query(altStringBuilder.toString());


            //Replacement tab.
            stkmasRetEpbTableModel.cleanUp();
            StringBuilder retStringBuilder = new StringBuilder();
            retStringBuilder.append("SELECT A.STK_ID_RET AS STK_ID_RET, A.REMARK AS REMARK, A.STK_ID AS STK_ID, A.ORG_ID AS ORG_ID, A.REC_KEY AS REC_KEY, A.TIME_STAMP AS TIME_STAMP, A.CREATE_DATE AS CREATE_DATE, A.CREATE_USER_ID AS CREATE_USER_ID, A.LASTUPDATE AS LASTUPDATE, A.LASTUPDATE_USER_ID AS LASTUPDATE_USER_ID, B.NAME AS NAME, B.RETAIL_LIST_PRICE AS RETAIL_LIST_PRICE, B.RETAIL_NET_PRICE AS RETAIL_NET_PRICE, B.LIST_PRICE AS LIST_PRICE, B.NET_PRICE AS NET_PRICE FROM STKMAS_RET A, STKMAS B WHERE A.STK_ID = '").append(escapedStkId).append("' ").
                    append("AND A.ORG_ID = '").append(applicationHomeVariable.getHomeOrgId()).append("' ").
                    append("AND A.STK_ID_RET = B.STK_ID ").
                    append("ORDER BY A.STK_ID_RET ASC");
            stkmasRetEpbTableModel.query(retStringBuilder.toString());

            //Attachment tab.
            attachEpbTableModel.cleanUp();
            StringBuilder attachStringBuilder = new StringBuilder();
            attachStringBuilder.append("SELECT FILE_NAME,FILE_ID,NAME,SRC_ORG_ID,SRC_LOC_ID,SRC_APP_CODE,SRC_REC_KEY,SRC_DOC_ID,DOCTYPE_ID,ACC_ID,ACC_NAME,STK_ID,PROJ_ID,WF_ID,NODE_ID,TASK_ID,FTP_FILE_NAME,REC_KEY,TIME_STAMP,CREATE_DATE,CREATE_USER_ID,LASTUPDATE,LASTUPDATE_USER_ID FROM EP_ATTACH WHERE SRC_APP_CODE = 'STKMAS' AND SRC_DOC_ID = '").append(escapedStkId).append("' ").
                    append("ORDER BY REC_KEY ASC");
            attachEpbTableModel.query(attachStringBuilder.toString());



        } catch (Throwable th) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), th.getMessage(), th);
            EpbExceptionMessenger.showExceptionMessage(th);
        }
    }

    private final class StkmasAltTableSelectionListener implements ListSelectionListener {

        @Override
        public void valueChanged(ListSelectionEvent listSelectionEvent) {
            try {
                if (listSelectionEvent.getValueIsAdjusting()) {
                    return;
                }

                if (stkmasAltTable.getSelectedRowCount() != 1) {
                    return;
                }

                int selectedViewRowIndex = stkmasAltTable.getSelectedRows()[0];
                if (selectedViewRowIndex == (-1)) {
                    loadPicture(null);
                } else {
                    EpbTableModel epbTableModel = (EpbTableModel) stkmasAltTable.getModel();
                    int selectedModelRowIndex = stkmasAltTable.convertRowIndexToModel(selectedViewRowIndex);
                    Map m = epbTableModel.getColumnToValueMapping(selectedModelRowIndex);
                    String stkIdAlt = m.get("STK_ID_ALT") == null ? "" : (String) m.get("STK_ID_ALT");
                    loadPicture(stkIdAlt);
                }

            } catch (Throwable th) {
                Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), th.getMessage(), th);
                EpbExceptionMessenger.showExceptionMessage(th);
            }
        }
    }

    private final class StkmasAltTableMouseAdapter extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent mouseEvent) {
            try {
                //Open the reference by click (not popup-trigger)
                if (mouseEvent.isPopupTrigger()) {
                    return;
                }
                if (mouseEvent.getClickCount() < 1) {
                    return;
                }
                if (stkmasAltTable.rowAtPoint(mouseEvent.getPoint()) != stkmasAltTable.getSelectedRow()) {
                    return;
                }
                int modelRowIndex = getModelIndex(stkmasAltTable);
                if (modelRowIndex == -1) {
                    return;
                }
                Map rowMap = ((EpbTableModel) stkmasAltTable.getModel()).getColumnToValueMapping(modelRowIndex);

                int selectedColumn = stkmasAltTable.getSelectedColumn();
                int modelColumnIndex = stkmasAltTable.convertColumnIndexToModel(selectedColumn);

                String columnName = getColumnName((EpbTableModel) stkmasAltTable.getModel(), modelColumnIndex);
                if (columnName.equals("STK_ID")) {
                    String stkId = rowMap.get("STK_ID") == null ? "" : (String) rowMap.get("STK_ID");
                    if (!stkId.equals("")) {
                        loadPicture(stkId);
                    }
                } else if (columnName.equals("STK_ID_ALT")) {
                    String stkIdAlt = rowMap.get("STK_ID_ALT") == null ? "" : (String) rowMap.get("STK_ID_ALT");
                    if (!stkIdAlt.equals("")) {
                        loadPicture(stkIdAlt);
                    }
                }

            } catch (Throwable th) {
                Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), th.getMessage(), th);
                EpbExceptionMessenger.showExceptionMessage(th);
            }
        }
    }

    private final class StkmasRetTableSelectionListener implements ListSelectionListener {

        @Override
        public void valueChanged(ListSelectionEvent listSelectionEvent) {
            try {
                if (listSelectionEvent.getValueIsAdjusting()) {
                    return;
                }

                if (stkmasRetTable.getSelectedRowCount() != 1) {
                    return;
                }

                int selectedViewRowIndex = stkmasRetTable.getSelectedRows()[0];
                if (selectedViewRowIndex == (-1)) {
                    loadPicture(null);
                } else {
                    EpbTableModel epbTableModel = (EpbTableModel) stkmasRetTable.getModel();
                    int selectedModelRowIndex = stkmasRetTable.convertRowIndexToModel(selectedViewRowIndex);
                    Map m = epbTableModel.getColumnToValueMapping(selectedModelRowIndex);
                    String stkIdRet = m.get("STK_ID_RET") == null ? "" : (String) m.get("STK_ID_RET");
                    loadPicture(stkIdRet);
                }
            } catch (Throwable th) {
                Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), th.getMessage(), th);
                EpbExceptionMessenger.showExceptionMessage(th);
            }
        }
    }

    private final class StkmasRetTableMouseAdapter extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent mouseEvent) {
            try {
                //Open the reference by click (not popup-trigger)
                if (mouseEvent.isPopupTrigger()) {
                    return;
                }
                if (mouseEvent.getClickCount() < 1) {
                    return;
                }
                if (stkmasRetTable.rowAtPoint(mouseEvent.getPoint()) != stkmasRetTable.getSelectedRow()) {
                    return;
                }
                int modelRowIndex = getModelIndex(stkmasRetTable);
                if (modelRowIndex == -1) {
                    return;
                }
                Map rowMap = ((EpbTableModel) stkmasRetTable.getModel()).getColumnToValueMapping(modelRowIndex);

                int selectedColumn = stkmasRetTable.getSelectedColumn();
                int modelColumnIndex = stkmasRetTable.convertColumnIndexToModel(selectedColumn);

                String columnName = getColumnName((EpbTableModel) stkmasRetTable.getModel(), modelColumnIndex);
                if (columnName.equals("STK_ID")) {
                    String stkId = rowMap.get("STK_ID") == null ? "" : (String) rowMap.get("STK_ID");
                    if (!stkId.equals("")) {
                        loadPicture(stkId);
                    }
                } else if (columnName.equals("STK_ID_RET")) {
                    String stkIdRet = rowMap.get("STK_ID_RET") == null ? "" : (String) rowMap.get("STK_ID_RET");
                    if (!stkIdRet.equals("")) {
                        loadPicture(stkIdRet);
                    }
                }

            } catch (Throwable th) {
                Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), th.getMessage(), th);
                EpbExceptionMessenger.showExceptionMessage(th);
            }
        }
    }

    public JTable attachmentTable;

    public AttributeMatrixPanel attributeMatrixPanel;

    public JXTaskPane attributeTaskPane;

    public JTable invStoreAttrSumTable;

    public JTextField nameTextField;

    public JTextField stkIdTextField;

    public JTextField stkattr1TextField;

    public JTextField stkattr2TextField;

    public JTextField stkattr3TextField;

    public JTextField stkattr4TextField;

    public JTextField stkattr5TextField;

    public JTable stkmasAltTable;

    public JTable stkmasRetTable;

  

    private void doQueryButtonActionPerformed() {
        try {

            if (stkIdTextField.getText() == null || "".equals(stkIdTextField.getText()) || "%".equals(stkIdTextField.getText())) {
                return;
            }
            queryStkId = stkIdTextField.getText();
            queryName = nameTextField.getText();
            queryStkattr1 = stkattr1TextField.getText();
            queryStkattr2 = stkattr2TextField.getText();
            queryStkattr3 = stkattr3TextField.getText();
            queryStkattr4 = stkattr4TextField.getText();
            queryStkattr5 = stkattr5TextField.getText();
            ((EpbTableModel) cachedJTable.getModel()).cleanUp();
            EpbTableModel invStoreAttrSumEpbTableModel = (EpbTableModel) invStoreAttrSumTable.getModel();
            invStoreAttrSumEpbTableModel.cleanUp();



            String sampleSql = "SELECT STORE_ID,STORE_ID AS STORE_NAME,0.0 AS STK_QTY, 0.0 AS ATP_QTY, 0.0 AS ATD_QTY, 0.0 AS RES_QTY, 0.0 AS RESDO_QTY, 0.0 AS LOCATE_QTY," +
                    "0.0 AS PO_QTY, 0.0 AS PR_QTY, 0.0 AS WO_QTY, 0.0 AS TRN_QTY, 0.0 AS BO_QTY," +
                    "0.0 AS TOTAL_IN_QTY, 0.0 AS TOTAL_SELL_QTY, 0.0 AS TOTAL_OTHERIN_QTY, 0.0 AS TOTAL_OTHEROUT_QTY, 0.0 AS IQC_QTY, 0.0 AS SS_QTY," +
                    "0.0 AS PICK_QTY, 0.0 AS GR_ALLOCATE_QTY, 0.0 AS PO_ALLOCATE_QTY, 0.0 AS SS_ALLOCATE_QTY FROM STOREMAS WHERE 1 = 2";


            Connection connection = Engine.getSharedConnection();
            if (connection == null) {
                return;
            }
            Statement statement = connection.createStatement(
                    ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_READ_ONLY);
            if (statement == null) {
                return;
            }
            ResultSet euroResultSet = statement.executeQuery(sampleSql);
            if (euroResultSet == null) {
                return;
            }

            OracleCachedRowSet euroOracleCachedRowSet = new OracleCachedRowSet();
            euroOracleCachedRowSet.populate(euroResultSet);


            release(euroResultSet);
            release(statement);



            ResultSetMetaData invMetaData = euroOracleCachedRowSet.getMetaData();
            invStoreAttrSumEpbTableModel.restore(invMetaData, null);

            attributeTaskPane.setCollapsed(true);




            attributeMatrixPanel.setupAttributeMatrix(null, null);

            String orgId = applicationHomeVariable.getHomeOrgId();
            String userId = applicationHomeVariable.getHomeUserId();
            getInvStoreAttr(orgId, userId, queryStkId, queryStkattr1, queryStkattr2, queryStkattr3, queryStkattr4, queryStkattr5);

            clearTotal();
        } catch (Throwable th) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), th.getMessage(), th);
            EpbExceptionMessenger.showExceptionMessage(th);
        }
    }

    private void release(Object object) {
        try {
            if (object instanceof ResultSet) {
                ((ResultSet) object).close();
            } else if (object instanceof Statement) {
                ((Statement) object).close();
            }
        } catch (Throwable th) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), th.getMessage(), th);
            EpbExceptionMessenger.showExceptionMessage(th);
        }
    }

    private void doPbQtyAdjButtonActionPerformed() {
        try {

            Map<String, Object> pareMaps = new HashMap<String, Object>();
            String stkId = this.queryStkId;
            String stkattr1 = this.queryStkattr1;
            String stkattr2 = this.queryStkattr2;
            String stkattr3 = this.queryStkattr3;
            String stkattr4 = this.queryStkattr4;
            String stkattr5 = this.queryStkattr5;

            EpbTableModel invStoreAttrEpbTableModel = (EpbTableModel) invStoreAttrSumTable.getModel();
            int selectRow = this.getModelIndex(invStoreAttrSumTable);
            if (selectRow == -1) {
                return;
            }
            Map<String, Object> rowvo = invStoreAttrEpbTableModel.getColumnToValueMapping(selectRow);
            String storeId = rowvo.get("STORE_ID") == null ? "" : (String) rowvo.get("STORE_ID").toString();

            Storemas mas = this.getStoremas(storeId);
            if (mas == null) {
                return;
            }
            if ("Y".equals(mas.getAutoAdj() == null ? "N" : (String) mas.getAutoAdj().toString())) {
                return;
            }

            pareMaps.put("STORE_ID", storeId);
            pareMaps.put("STK_ID", stkId);
            pareMaps.put("STKATTR1", stkattr1);
            pareMaps.put("STKATTR2", stkattr2);
            pareMaps.put("STKATTR3", stkattr3);
            pareMaps.put("STKATTR4", stkattr4);
            pareMaps.put("STKATTR5", stkattr5);

            STKQTYXQtyAdjDialog stkQtyAdjDialog = new STKQTYXQtyAdjDialog(applicationHomeVariable, pareMaps);
            stkQtyAdjDialog.setLocationRelativeTo(null);
            stkQtyAdjDialog.setVisible(true);

        } catch (Throwable th) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), th.getMessage(), th);
            EpbExceptionMessenger.showExceptionMessage(th);
        }
    }
}
