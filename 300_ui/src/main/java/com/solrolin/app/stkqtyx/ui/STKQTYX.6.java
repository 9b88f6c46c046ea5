package com.solrolin.app.stkqtyx.ui;

import com.bririren.ftp.ui.FtpProgressDlg;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.Storemas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.internal.UiTriggerBindingListener;
import java.awt.Dimension;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import javax.swing.Icon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;

public class STKQTYX extends javax.swing.JInternalFrame implements EpbApplication {
    private Icon stkIcon = null;
    
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    
    private String queryStkId;
    private String queryName;
    private String queryStkattr1;
    private String queryStkattr2;
    private String queryStkattr3;
    private String queryStkattr4;
    private String queryStkattr5;
    
    boolean isReFreshWhbin = false;
    BigDecimal onhandQtyInit = BigDecimal.ZERO;
    
    /**
     * Lists the warehouse and bin balances with a non-zero quantity for the queried stock in the
     * home org, filtered by the five attributes. isReFreshWhbin is set only after the query
     * succeeds.
     */
    private void refreshWhbin() {
        try {
            String stkId = queryStkId;
            String stkattr1 = queryStkattr1;
            String stkattr2 = queryStkattr2;
            String stkattr3 = queryStkattr3;
            String stkattr4 = queryStkattr4;
            String stkattr5 = queryStkattr5;
            // attribute values are embedded as SQL literals, so single quotes are doubled
            String stkattrClause = "\b"
                + "NVL(STKATTR1,'*') LIKE '" + (stkattr1 == null || "".equals(stkattr1) || "*".equals(stkattr1) ? "%" : stkattr1.replace("'", "''")) + "' "
                + "AND NVL(STKATTR2,'*') LIKE '" + (stkattr2 == null || "".equals(stkattr2) || "*".equals(stkattr2) ? "%" : stkattr2.replace("'", "''")) + "' "
                + "AND NVL(STKATTR3,'*') LIKE '" + (stkattr3 == null || "".equals(stkattr3) || "*".equals(stkattr3) ? "%" : stkattr3.replace("'", "''")) + "' "
                + "AND NVL(STKATTR4,'*') LIKE '" + (stkattr4 == null || "".equals(stkattr4) || "*".equals(stkattr4) ? "%" : stkattr4.replace("'", "''")) + "' "
                + "AND NVL(STKATTR5,'*') LIKE '" + (stkattr5 == null || "".equals(stkattr5) || "*".equals(stkattr5) ? "%" : stkattr5.replace("'", "''")) + "' ";
            EpbTableModel whbinEpbTableModel = (EpbTableModel) whbinTable.getModel();
            whbinEpbTableModel.cleanUp();
            String sql = EpbApplicationUtility.getAssembledSqlForOracle(
                "WHSUMDTL",
                new String[]{
                    "WH_ID", "WH_ID AS WH_NAME", "WHBIN_ID",
                    "STK_ID", "NAME",
                    "MODEL", "UOM_ID",
                    "STK_QTY", "STK_VALUE",
                    "STKATTR1", "STKATTR2", "STKATTR3", "STKATTR4", "STKATTR5",
                    "BATCH_ID1", "BATCH_ID2", "BATCH_ID3", "BATCH_ID4",
                    "SRN_ID",
                    "STATUS_FLG", "TYPE", "SOURCE", "COST_TYPE", "BRAND_ID",
                    "CAT1_ID", "CAT2_ID", "CAT3_ID", "CAT4_ID", "CAT5_ID", "CAT6_ID", "CAT7_ID", "CAT8_ID"
                },
                new String[]{
                    "ORG_ID", "STK_ID", stkattrClause, "\bSTK_QTY != 0"
                },
                new String[]{"=", "=", null, null},
                new Object[]{
                    applicationHomeVariable.getHomeOrgId(), stkId, null, null
                },
                null, null, new String[]{"WH_ID", "WHBIN_ID"}, new boolean[]{true, true});
            System.out.println("----sql:"+sql);
            whbinEpbTableModel.query(sql);
            isReFreshWhbin = true;
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }
    
    private void viewSource(JTable jtable) {
        try {
            EpbTableModel epbTableModel = (EpbTableModel) jtable.getModel();
            int modelIndex = getModelIndex(jtable);
            Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(modelIndex);
            // The home variable is copied so that the app code and location set for the opened
            // document leave this frame's own settings unchanged.
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            EpbBeansUtility.copyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
            // SRC_REC_KEY may come back as a BigInteger or a BigDecimal; any other type throws
            // here and is reported by the catch below.
            BigDecimal recKey = columnToValueMapping.get("SRC_REC_KEY") == null ? null : columnToValueMapping.get("SRC_REC_KEY") instanceof BigInteger ? new BigDecimal((BigInteger) columnToValueMapping.get("SRC_REC_KEY")) : (BigDecimal) columnToValueMapping.get("SRC_REC_KEY");
            String srcCode = columnToValueMapping.get("SRC_CODE") == null ? "" : (String) columnToValueMapping.get("SRC_CODE");
            String srcLocId = (String) columnToValueMapping.get("SRC_LOC_ID");
            // Rows with no source code or no record key have nothing to open, so the method
            // returns without a message.
            if (srcCode == null || "".equals(srcCode) || recKey == null) {
                return;
            } else {
                String alteredAppCode;
                // POSN and RPOSN documents are opened through the POSNX and RPOSNX applications;
                // all other codes open under their own name.
                if ("POSN".equals(srcCode)) {
                    alteredAppCode = "POSNX";
                } else if ("RPOSN".equals(srcCode)) {
                    alteredAppCode = "RPOSNX";
                } else {
                    alteredAppCode = srcCode;
                }
                Map<String, Object> parameters = new HashMap<>();
                parameters.put("REC_KEY", recKey);
                modifiedApplicationHomeVariable.setHomeAppCode(alteredAppCode);
                modifiedApplicationHomeVariable.setHomeLocId(srcLocId);
                OpenDocumentActionValueContext.setupLegacyParameters(parameters, alteredAppCode, recKey.toString(), false);
                EpbApplicationUtility.callEpbApplication(alteredAppCode, parameters, modifiedApplicationHomeVariable);
            }
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }
    
    private void invpostlineViewSource() {
        try {
            EpbTableModel epbTableModel = (EpbTableModel) invpostlineTable.getModel();
            int modelIndex = getModelIndex(invpostlineTable);
            Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(modelIndex);
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            EpbBeansUtility.copyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
            // Unlike viewSource, the key is converted through toString, so any numeric type is
            // accepted.
            BigDecimal recKey = columnToValueMapping.get("SRC_REC_KEY") == null ? null : new BigDecimal(columnToValueMapping.get("SRC_REC_KEY").toString());
            String srcCode = (String) columnToValueMapping.get("SRC_CODE");
            String srcLocId = (String) columnToValueMapping.get("SRC_LOC_ID");
            if (srcCode == null || "".equals(srcCode) || recKey == null) {
                return;
            } else {
                String alteredAppCode;
                if ("POSN".equals(srcCode)) {
                    alteredAppCode = "POSNX";
                } else if ("RPOSN".equals(srcCode)) {
                    alteredAppCode = "RPOSNX";
                } else {
                    alteredAppCode = srcCode;
                }
                Map<String, Object> parameters = new HashMap<>();
                parameters.put("REC_KEY", recKey);
                modifiedApplicationHomeVariable.setHomeAppCode(alteredAppCode);
                modifiedApplicationHomeVariable.setHomeLocId(srcLocId);
                OpenDocumentActionValueContext.setupLegacyParameters(parameters, alteredAppCode, recKey.toString(), false);
                EpbApplicationUtility.callEpbApplication(alteredAppCode, parameters, modifiedApplicationHomeVariable);
            }
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    private void viewInvqtySource() {
        try {
            EpbTableModel epbTableModel = (EpbTableModel) invqtyTable.getModel();
            int modelIndex = getModelIndex(invqtyTable);
            Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(modelIndex);
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            EpbBeansUtility.copyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
            BigDecimal recKey = columnToValueMapping.get("SRC_REC_KEY") == null ? null : new BigDecimal(columnToValueMapping.get("SRC_REC_KEY").toString());
            String srcCode = (String) columnToValueMapping.get("SRC_CODE");
            String srcLocId = (String) columnToValueMapping.get("SRC_LOC_ID");
            if (srcCode == null || "".equals(srcCode) || recKey == null) {
                return;
            } else {
                String alteredAppCode;
                if ("POSN".equals(srcCode)) {
                    alteredAppCode = "POSNX";
                } else if ("RPOSN".equals(srcCode)) {
                    alteredAppCode = "RPOSNX";
                } else {
                    alteredAppCode = srcCode;
                }
                Map<String, Object> parameters = new HashMap<>();
                parameters.put("REC_KEY", recKey);
                modifiedApplicationHomeVariable.setHomeAppCode(alteredAppCode);
                modifiedApplicationHomeVariable.setHomeLocId(srcLocId);
                OpenDocumentActionValueContext.setupLegacyParameters(parameters, alteredAppCode, recKey.toString(), false);
                EpbApplicationUtility.callEpbApplication(alteredAppCode, parameters, modifiedApplicationHomeVariable);
            }
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }
    
    private void viewAttachment() {
        try {
            EpbTableModel epbTableModel = (EpbTableModel) attachmentTable.getModel();
            int modelIndex = getModelIndex(attachmentTable);
            Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(modelIndex);
            String ftpFileName  = (String) columnToValueMapping.get("FTP_FILE_NAME");
            String fileId = (String) columnToValueMapping.get("FILE_ID");
            // Both the remote file name and the local file id are needed; if either is missing,
            // nothing happens.
            if (ftpFileName == null || "".equals(ftpFileName) || fileId == null || "".equals(fileId)) {
                return;
            } else {
                String ftpServer = EpbCommonQueryUtility.getSetting("FTP_SERVER");
                String ftpServerUser = EpbCommonQueryUtility.getSetting("FTP_SERVER_USER");
                String ftpServerPassword = EpbCommonQueryUtility.getSetting("FTP_SERVER_PWD");
                boolean bResult = false;
                FtpProgressDlg dlg = new FtpProgressDlg();
                dlg.setModal(true);
                dlg.initFtpClient(ftpServerUser, ftpServerPassword, ftpServer);
                dlg.setLocalFileName(fileId);
                bResult = dlg.downLoad(ftpFileName);
                // The modal dialog is shown only when the download reports success.
                if (bResult) {
                    dlg.setVisible(true);            
                }
            }
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }
    
    
    /**
     * Rebuilds the forecast table as a running balance that starts from onhandQtyInit, and adds
     * one opening row of TYPE 'A' at the top. The other rows shift down one place, so the table
     * ends up with one more row than it had.
     */
    private void recalculateForecastBalQty() {
        try {
            EpbTableModel epbTableModel = (EpbTableModel) stkqty2Table.getModel();
            // Worked example: onhandQtyInit 10 with rows of STK_QTY 5 and -3 gives the rows A/10,
            // 5/15 and -3/12.
            BigDecimal balQty = onhandQtyInit;
            int rowCount = epbTableModel.getRowCount();
            // An empty table still gets the opening row, so the on-hand figure always shows.
            if (rowCount == 0) {
                Map<String, Object> newColumnToValueMapping = new HashMap<>();
                newColumnToValueMapping.put("TYPE", new Character('A'));
                newColumnToValueMapping.put("BAL_QTY", balQty);
                epbTableModel.addRow(newColumnToValueMapping);
            } else {
                Map<String, Object> backupColumnToValueMapping = new HashMap<>();
                for (int i = 0; i < rowCount; i++) {
                    Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(i);
                    // A STK_QTY that is not a BigDecimal, including null, counts as zero in the
                    // balance.
                    BigDecimal stkqty = columnToValueMapping.get("STK_QTY") instanceof BigDecimal ? (BigDecimal) columnToValueMapping.get("STK_QTY") : BigDecimal.ZERO;
                    balQty = balQty.add(stkqty);
                    columnToValueMapping.put("BAL_QTY", balQty);
                    Map<String, Object> newColumnToValueMapping = new HashMap<>();
                    // Row 0 is overwritten by the opening row, and each later row takes the
                    // previous row's values. That is why the current row is saved into the backup
                    // map before the next pass.
                    if (i == 0) {
                        newColumnToValueMapping.put("TYPE", new Character('A'));
                        newColumnToValueMapping.put("BAL_QTY", onhandQtyInit);
                        epbTableModel.setRow(i, newColumnToValueMapping);
                    } else {
                        epbTableModel.setRow(i, backupColumnToValueMapping);
                    }
                    backupColumnToValueMapping.putAll(columnToValueMapping);
                }
                // The last source row has no slot left after the shift, so it is appended.
                epbTableModel.addRow(backupColumnToValueMapping);
            }
            // Selects the opening row after the rebuild.
            stkqty2Table.getSelectionModel().setSelectionInterval(0, 0);
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }
    
    /**
     * Matches stock that has no org, the home org, or the home org's master org. The home org id
     * fills two placeholders, so it is passed twice. Returns null when the stock is not found or
     * the lookup fails.
     */
    private Stkmas getStkmas(String stkId) {
        try {
            Stkmas stkmas = (Stkmas) EpbApplicationUtility.getSingleEntityBeanResult(
                Stkmas.class,
                "SELECT * FROM STKMAS WHERE STK_ID = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? )) ",
                Arrays.asList(new Object[]{stkId, applicationHomeVariable.getHomeOrgId(), applicationHomeVariable.getHomeOrgId()}));
            if (stkmas != null) {
                return stkmas;
            } else {
                return null;
            }
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            return null;
        }
    }
    
    private Storemas getStoremas(String storeId) {
        try {
            Storemas storemas = (Storemas) EpbApplicationUtility.getSingleEntityBeanResult(
                Storemas.class,
                "SELECT * FROM STOREMAS WHERE STORE_ID = ? ",
                Arrays.asList(new Object[]{storeId}));
            return storemas;
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            return null;
        }
    }

    /**
     * Returns -1 unless exactly one row is selected, and also on any error. The view index is
     * converted so that sorting or filtering of the table does not pick the wrong model row.
     */
    private int getModelIndex(JTable jTable) {
        try {
            if (jTable.getSelectedRowCount() != 1) {
                return -1;
            } else {
                int rowIndex = jTable.getSelectedRows()[0];
                int modelIndex = jTable.convertRowIndexToModel(rowIndex);
                return modelIndex;
            }
        } catch (Throwable t) {
            return -1;
        }
    }

    /**
     * Returns null for -1 or an index past the data model's columns. A null name becomes "", and
     * other names are trimmed and upper-cased.
     */
    private String getColumnName(EpbTableModel epbTableModel, int indexColumn) {
        try {
            if (indexColumn == -1 || indexColumn >= epbTableModel.getDataModel().getColumnCount()) {
                return null;
            } else {
                String columnName = epbTableModel.getColumnName(indexColumn);
                String smoothedColumnName = columnName == null ? "" : columnName.trim().toUpperCase();
                return smoothedColumnName;
            }
        } catch (Throwable t) {
            return null;
        }
    }
    
    /**
     * UI triggers on the stock id field are turned off so that filling the name here does not set
     * off the field's own bindings. They are turned back on in finally, which also runs on the
     * early return for an empty id.
     */
    private void bringUpStockInformation() {
        Map<Binding, List<UiTriggerBindingListener>> bindingToListenersMapping = null;
        try {
            bindingToListenersMapping = EpbApplicationUtility.turnOffUiTriggers(bindingGroup, stkIdTextField);
            String stkId = stkIdTextField.getText();
            applicationHomeVariable.getHomeOrgId();
            if (stkId == null || stkId.length() == 0) {
                return;
            }
            Stkmas stkmas = stkId == null || "".equals(stkId) ? null : (Stkmas) EpbApplicationUtility.getSingleEntityBeanResult(
                Stkmas.class,
                "SELECT * FROM STKMAS WHERE STK_ID = ?",
                Arrays.asList(new Object[]{stkId}));
            // An unknown stock id clears the name field.
            nameTextField.setText(stkmas == null ? null : stkmas.getName());
            loadPicture(stkId);
            loadAlternativeAndRelated(stkId);
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        } finally {
            if (bindingToListenersMapping != null) {
                EpbApplicationUtility.turnOnUiTriggers(bindingToListenersMapping);
            }
        }
    }
    
    /**
     * The unscaled image is kept in stkIcon for the full-size view. The label is sized to its
     * preferred size before scaling, since the scaled image is fitted to the label.
     */
    private void loadPicture(String stkId) {
        stkIcon = null;
        pictureLabel.setIcon(null);
        stkIcon = EpbApplicationUtility.getStockImage(stkId);
        pictureLabel.setSize(pictureLabel.getPreferredSize());
        Icon scaledIcon = EpbApplicationUtility.getScaledStockImage(stkId, pictureLabel);
        pictureLabel.setIcon(scaledIcon);
    }
    
    /**
     * Does nothing when no image was loaded. The panel takes the image's natural width and height,
     * so the dialog shows it unscaled.
     */
    private void viewPictureInFullSize() {
        try {
            if (stkIcon == null) {
                return;
            }
            int width = stkIcon.getIconWidth();
            int height = stkIcon.getIconHeight();
            PictureDialog pictureDialog = new PictureDialog();
            pictureDialog.pictureLabel.setIcon(stkIcon);
            pictureDialog.setTitle(queryStkId + " " + queryName);
            pictureDialog.mainPanel.setPreferredSize(new Dimension(width, height));
            pictureDialog.pack();
            pictureDialog.setLocationRelativeTo(null);
            pictureDialog.setVisible(true);
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    // Variable declaration - do not modify//GEN-BEGIN:variables
    public JTable attachmentTable;
    public JTable invpostlineTable;
    public JTable invqtyTable;
    public JTextField nameTextField;
    public JLabel pictureLabel;
    public JTextField stkIdTextField;
    public JTable stkqty2Table;
    public JTable whbinTable;
    private BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
