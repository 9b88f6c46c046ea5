package com.solrolin.app.stkqtyx.ui;
import com.solrolin.app.stkqtyx.internal.CustomRenderingConvertor;
import com.solrolin.app.stkqtyx.internal.LineBean;
import com.solrolin.app.stkqtyx.internal.StkqtyxFunction;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.model.DataModelAdapter;
import com.solrolin.epbdtm.model.DataModelEvent;
import com.solrolin.epbdtm.util.EpbTableToolBar;
import com.solrolin.epbdtm.view.EpbTableCellRenderer;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epblovext.ui.GeneralLovButton;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbrui.AttributeMatrixPanel;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;
import java.sql.ResultSetMetaData;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;

public class STKQTYX extends javax.swing.JInternalFrame implements EpbApplication {
    
    private Icon stkIcon = null;
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    private final Map<String, Object> parameterMap = new HashMap<String, Object>();
    private final Map<String, Object> outputMap = new HashMap<String, Object>();
    private final InvStoreAttrSumTableSelectionListener invStoreAttrSumTableSelectionListener = new InvStoreAttrSumTableSelectionListener();
    private final JTableCacheTableDataModelListener jTableCacheTableDataModelListener = new JTableCacheTableDataModelListener();
    private final InvStoreAttrSumTableMouseAdapter invStoreAttrSumTableMouseAdapter = new InvStoreAttrSumTableMouseAdapter();
    private final StkmasRetTableSelectionListener stkmasRetTableSelectionListener = new StkmasRetTableSelectionListener();
    private final StkmasAltTableSelectionListener stkmasAltTableSelectionListener = new StkmasAltTableSelectionListener();
    private final StkmasRetTableMouseAdapter stkmasRetTableMouseAdapter = new StkmasRetTableMouseAdapter();
    private final StkmasAltTableMouseAdapter stkmasAltTableMouseAdapter = new StkmasAltTableMouseAdapter();
    private InvpostlineGetterThread invpostlineGetterThread = null;
    private final CustomRenderingConvertor customerRenderingConvertor = new CustomRenderingConvertor();
    /**
     * An off-screen table whose model holds the raw rows. The visible store summary table is
     * rebuilt from it.
     */
    private final JTable cachedJTable = new JTable();
    
    private String queryStkId;
    private String queryName;
    private String queryStkattr1;
    private String queryStkattr2;
    private String queryStkattr3;
    private String queryStkattr4;
    private String queryStkattr5;
    private int tabIndex = 0;
    
    boolean isReFreshStkqty = false;
    boolean isReFreshInvpostline = false;
    boolean isReFreshInvqty = false;
    boolean isReFreshStkqty2 = false;
    boolean isReFreshWhbin = false;
    
    BigDecimal onhandQtyInit = BigDecimal.ZERO;
    private final static Character YES = new Character('Y');
    private final static String POSN = "POSN";
    private final static String RPOSN = "RPOSN";
    private final static String POSNX = "POSNX";
    private final static String RPOSNX = "RPOSNX";
        
    /**
     * This field is static, so its value is shared by every open STKQTYX frame.
     */
    private static String invattrSetId = "N";

    public JLabel atdQtyLabel;
    public JTextField atdQtyTextField;
    public JLabel atpQtyLabel;
    public JTextField atpQtyTextField;
    public EpbTableToolBar attachmentEpbTableToolBar;
    public JPanel attachmentPanel;
    public JScrollPane attachmentScrollPane;
    public JTable attachmentTable;
    public AttributeMatrixPanel attributeMatrixPanel;
    public JPanel attributePanel;
    public JXTaskPane attributeTaskPane;
    public JXTaskPaneContainer attributeTaskPaneContainer;
    public JLabel backorderQtyLabel;
    public JTextField backorderQtyTextField;
    public JLabel dualLabel2;
    public JLabel dualLabel3;
    public JLabel dualLabel4;
    public JPanel forecastPanel;
    public JLabel grAllocateQtyLabel;
    public JTextField grAllocateQtyTextField;
    public JSplitPane innerSplitPane;
    public JPanel invStoreAttrPanel;
    public EpbTableToolBar invStoreAttrSumEpbTableToolBar;
    public JScrollPane invStoreAttrSumScrollPane;
    public JTable invStoreAttrSumTable;
    public EpbTableToolBar invpostlineEpbTableToolBar;
    public JScrollPane invpostlineScrollPane;
    public JTable invpostlineTable;
    public EpbTableToolBar invqtyEpbTableToolBar;
    public JPanel invqtyPanel;
    public JScrollPane invqtyScrollPane;
    public JTable invqtyTable;
    public JLabel iqcQtyLabel;
    public JTextField iqcQtyTextField;
    public JPanel leftPanel;
    private LineBean lineBean;
    public JLabel locatedQtyLabel;
    public JTextField locatedQtyTextField;
    public JPanel lowerPanel;
    public JPanel mainPanel;
    public JTextField nameTextField;
    public JLabel onhandQtyLabel;
    public JTextField onhandQtyTextField;
    public JButton pbQtyAdjButton;
    public JLabel pickQtyLabel;
    public JTextField pickQtyTextField;
    public JLabel pictureLabel;
    public JPanel picturePanel;
    public JLabel poAllocateQtyLabel;
    public JTextField poAllocateQtyTextField;
    public JLabel poQtyLabel;
    public JTextField poQtyTextField;
    public JLabel prQtyLabel;
    public JTextField prQtyTextField;
    public JButton queryButton;
    public JPanel queryPanel;
    public JLabel resQtyLabel;
    public JTextField resQtyTextField;
    public JLabel resdoQtyLabel;
    public JTextField resdoQtyTextField;
    public JPanel rightPanel;
    public JSplitPane splitPane;
    public JLabel ssAllocateQtyLabel;
    public JTextField ssAllocateQtyTextField;
    public JLabel ssQtyLabel;
    public JTextField ssQtyTextField;
    public JLabel stkIdLabel;
    public GeneralLovButton stkIdLovButton;
    public JTextField stkIdTextField;
    public JLabel stkattr1Label;
    public GeneralLovButton stkattr1LovButton;
    public JTextField stkattr1TextField;
    public JLabel stkattr2Label;
    public GeneralLovButton stkattr2LovButton;
    public JTextField stkattr2TextField;
    public JLabel stkattr3Label;
    public GeneralLovButton stkattr3LovButton;
    public JTextField stkattr3TextField;
    public JLabel stkattr4Label;
    public GeneralLovButton stkattr4LovButton;
    public JTextField stkattr4TextField;
    public JLabel stkattr5Label;
    public GeneralLovButton stkattr5LovButton;
    public JTextField stkattr5TextField;
    public EpbTableToolBar stkmasAltEpbTableToolBar;
    public JPanel stkmasAltPanel;
    public JScrollPane stkmasAltScrollPane;
    public JTable stkmasAltTable;
    public EpbTableToolBar stkmasRetEpbTableToolBar;
    public JPanel stkmasRetPanel;
    public JScrollPane stkmasRetScrollPane;
    public JTable stkmasRetTable;
    public EpbTableToolBar stkqty2EpbTableToolBar;
    public JScrollPane stkqty2ScrollPane;
    public JTable stkqty2Table;
    public EpbTableToolBar stkqtyEpbTableToolBar;
    public JPanel stkqtyRetPanel;
    public JScrollPane stkqtyScrollPane;
    public JTable stkqtyTable;
    public JLabel stockQtyLabel;
    public JTabbedPane tabbedPane;
    public JPanel totalPanel;
    public JPanel transactionPanel;
    public JLabel trnQtyLabel;
    public JTextField trnQtyTextField;
    public EpbTableToolBar whbinEpbTableToolBar;
    public JPanel whbinPanel;
    public JScrollPane whbinScrollPane;
    public JTable whbinTable;
    public JLabel wipQtyLabel;
    public JTextField wipQtyTextField;
    public JLabel woQtyLabel;
    public JTextField woQtyTextField;
    private BindingGroup bindingGroup;
    
    public STKQTYX() {
        this(null);
    }

    /**
     * The order matters: preInit runs before the components are built, and postInit runs after
     * they exist.
     */
    public STKQTYX(ApplicationHomeVariable applicationHomeVariable) {
        preInit(applicationHomeVariable);
        initComponents();
        postInit();
    }

    public ApplicationHomeVariable getApplicationHomeVariable() {
        return applicationHomeVariable;
    }
     
    /**
     * Runs when the cache table's data model finishes loading. It rebuilds the store summary table
     * from the cached rows, then refreshes the totals, then selects the first row.
     */
    private final class JTableCacheTableDataModelListener extends DataModelAdapter {

        @Override
        public void dataModelWorkDone(DataModelEvent dataModelEvent) {
            try {
                EpbTableModel epbTableModel = (EpbTableModel) invStoreAttrSumTable.getModel();
                // Keeps the metadata before cleanUp so that restore can rebuild the model with the
                // same columns.
                ResultSetMetaData metaData = epbTableModel.getDataModel().getMetaData();
                // Collects the rows before cleanUp below, because cleanUp clears the model that
                // getInvStoreAttrDataVector may read.
                Vector<Vector> DataVectors = StkqtyxFunction.getInvStoreAttrDataVector(cachedJTable, invStoreAttrSumTable);

                epbTableModel.cleanUp();
                epbTableModel.restore(metaData, DataVectors);
                
                // Totals are computed after restore so they reflect the rebuilt rows and not the
                // cleared model.
                calculateTotals();
                
                // Selecting row 0 fires the selection listener, which loads the detail for the
                // first store. An empty result leaves nothing selected.
                if (epbTableModel.getRowCount() > 0) {
                    //Fire the auto selection.
                    invStoreAttrSumTable.getSelectionModel().setSelectionInterval(0, 0);
                }

            } catch (Throwable t) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                EpbExceptionMessenger.showExceptionMessage(t);
            }
        }

        @Override
        public void dataModelWorkCancelled(DataModelEvent dataModelEvent) {
            enableEditing(false);
        }

        @Override
        public void dataModelWorkStarted(DataModelEvent dataModelEvent) {
            
            enableEditing(false);
        }

        private void enableEditing(boolean enabled) {
        }

    }
    
    
    /**
     * Colours the STK_QTY and BAL_QTY cells in the stkqty2 table: green when the row's value is
     * positive, yellow when it is negative, and the default look when it is zero or missing. One
     * label is reused for every colored cell, which works only because a renderer paints one cell
     * at a time on the event thread.
     */
    private final class Stkqty2TableCellRenderer extends EpbTableCellRenderer {

        private final JLabel coloredLabel = new JLabel();
        private final Color colorYellow = Color.YELLOW;
        private final Color colorGreen = Color.GREEN;
        
        public Stkqty2TableCellRenderer(EpbTableModel mainEpbTableModel) {
            super(mainEpbTableModel);
            coloredLabel.setOpaque(true);
        }
        
        @Override
        public Component getTableCellRendererComponent(JTable jTable, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            Component cellRenderer = super.getTableCellRendererComponent(jTable, value, isSelected, hasFocus, row, column);
            try {

                // Row 0 and column 0 always keep the default look. Note that these are view
                // indexes, not model indexes.
                if (row == 0 || column == 0) {
                    return cellRenderer;
                }
                
                // A selected row keeps the selection colour, so the highlight stays visible.
                if (isSelected) {
                    // 如果選擇了列就不換底色
                    return cellRenderer;
                }

                if (cellRenderer instanceof JLabel) {

                    EpbTableModel stkqtyEpbTableModel = (EpbTableModel) jTable.getModel();
                    int modelRowIndex = jTable.convertRowIndexToModel(row);
                    // Guards against a view row that no longer maps into the model, for example
                    // while a reload is in progress.
                    if (modelRowIndex < 0 || modelRowIndex >= stkqtyEpbTableModel.getRowCount()) {
                        return cellRenderer;
                    }
                    
                    if (column >= stkqtyEpbTableModel.getColumnCount()) {
                        return cellRenderer;
                    }

                    //Get the column to value mapping of the current row.
                    Map<String, Object> columnToValueMapping = stkqtyEpbTableModel.getColumnToValueMapping(modelRowIndex);
                    if (columnToValueMapping == null) {
                        return cellRenderer;
                    }

                    int modelIndexColumn = jTable.convertColumnIndexToModel(column);
                    String columnName = getColumnName(stkqtyEpbTableModel, modelIndexColumn);
                    // DUE_DATE passes this filter but then falls into the else branch below, so a
                    // DUE_DATE cell is coloured by BAL_QTY.
                    if (columnName == null || !(columnName.equals("DUE_DATE") || columnName.equals("STK_QTY") || columnName.equals("BAL_QTY"))) {
                        return cellRenderer;
                    }

                    //Get the values being used to determine the new color.
                    if (columnName.equals("STK_QTY")) {

                        // A missing STK_QTY counts as zero, so the cell keeps the default look.
                        BigDecimal stkQty = columnToValueMapping.get("STK_QTY") == null ? BigDecimal.ZERO : (BigDecimal) columnToValueMapping.get("STK_QTY");

                        /*
                         * The background color depends on the sign of the quantity.
                         */
                        if (stkQty.compareTo(BigDecimal.ZERO) == 0) {
                            //截止量 = 0
                            return cellRenderer; // nothing to do

                        } else if (stkQty.compareTo(BigDecimal.ZERO) > 0) {
                            //截止量 > 0
                            //Set the new color to the current cell.
                            JLabel defaultLabel = (JLabel) cellRenderer;
                            // Copies the default label's text, font, border and alignment, so only
                            // the background differs from a normal cell.
                            coloredLabel.setText(defaultLabel.getText());
                            coloredLabel.setForeground(defaultLabel.getForeground());
                            coloredLabel.setBorder(defaultLabel.getBorder());
                            coloredLabel.setBackground(colorGreen);
                            coloredLabel.setFont(defaultLabel.getFont());
                            coloredLabel.setHorizontalAlignment(defaultLabel.getHorizontalAlignment());
                            return coloredLabel;

                        } else {
                            //截止量 < 0
                            JLabel defaultLabel = (JLabel) cellRenderer;
                            coloredLabel.setText(defaultLabel.getText());
                            coloredLabel.setForeground(defaultLabel.getForeground());
                            coloredLabel.setBorder(defaultLabel.getBorder());
                            coloredLabel.setBackground(colorYellow);
                            coloredLabel.setFont(defaultLabel.getFont());
                            coloredLabel.setHorizontalAlignment(defaultLabel.getHorizontalAlignment());
                            return coloredLabel;
                        }
                    } else {
                        // A missing BAL_QTY counts as zero, so the cell keeps the default look.
                        BigDecimal balQty = columnToValueMapping.get("BAL_QTY") == null ? BigDecimal.ZERO : (BigDecimal) columnToValueMapping.get("BAL_QTY");

                        /*
                         * The background color depends on the sign of the quantity.
                         */
                        if (balQty.compareTo(BigDecimal.ZERO) == 0) {
                            //截止量 = 0
                            return cellRenderer; // nothing to do
                        } else if (balQty.compareTo(BigDecimal.ZERO) > 0) {
                            //Set the new color to the current cell.
                            JLabel defaultLabel = (JLabel) cellRenderer;
                            coloredLabel.setText(defaultLabel.getText());
                            coloredLabel.setForeground(defaultLabel.getForeground());
                            coloredLabel.setBorder(defaultLabel.getBorder());
                            coloredLabel.setBackground(colorGreen);
                            coloredLabel.setFont(defaultLabel.getFont());
                            coloredLabel.setHorizontalAlignment(defaultLabel.getHorizontalAlignment());
                            return coloredLabel;
                        } else {
                            JLabel defaultLabel = (JLabel) cellRenderer;
                            coloredLabel.setText(defaultLabel.getText());
                            coloredLabel.setForeground(defaultLabel.getForeground());
                            coloredLabel.setBorder(defaultLabel.getBorder());
                            coloredLabel.setBackground(colorYellow);
                            coloredLabel.setFont(defaultLabel.getFont());
                            coloredLabel.setHorizontalAlignment(defaultLabel.getHorizontalAlignment());
                            return coloredLabel;
                        }
                    }
                }
            } catch (Throwable e) {
                // Any failure while colouring falls back to the plain cell below, so one bad value
                // never breaks painting the table.
                System.out.println("----throwable:"+e.getMessage());
            }

            return cellRenderer;
        }
    }
    
    
    private final class InvpostlineGetterThread extends Thread {

        @Override
        public void run() {
            try {
                EpbTableModel invStoreAttrEpbTableModel = (EpbTableModel) invStoreAttrSumTable.getModel();
                // The movement lines belong to the selected row of the store summary. With no
                // selection there is nothing to query, so the thread ends and leaves the flag and
                // the table as they are.
                int modelRowIndex = getModelIndex(invStoreAttrSumTable);
                if (modelRowIndex == (-1)) {
                    return;
                }

                Map<String, Object> columnToValueMapping = invStoreAttrEpbTableModel.getColumnToValueMapping(modelRowIndex);
                // A null STORE_ID becomes "" rather than null, so the "=" condition still gets a
                // value.
                String storeId = columnToValueMapping.get("STORE_ID") == null ? "" : columnToValueMapping.get("STORE_ID").toString();
                // Copies the query fields from the last search into locals so the whole SQL uses
                // one consistent set, even if a new search changes the fields while this thread is
                // running.
                final String stkId = queryStkId;
                final String stkattr1 = queryStkattr1;
                final String stkattr2 = queryStkattr2;
                final String stkattr3 = queryStkattr3;
                final String stkattr4 = queryStkattr4;
                final String stkattr5 = queryStkattr5;
                
                //考慮到 stkattr的 wildcard (single quotes are doubled to keep the literals intact)
                String whereClause = "\b" +
                  "NVL(STKATTR1,'*') LIKE '" + ((stkattr1 == null || "".equals(stkattr1) || "*".equals(stkattr1)) ? "%" : stkattr1.replace("'", "''")) + "' " +
                  "AND NVL(STKATTR2,'*') LIKE '" + ((stkattr2 == null || "".equals(stkattr2) || "*".equals(stkattr2)) ? "%" : stkattr2.replace("'", "''")) + "' " +
                  "AND NVL(STKATTR3,'*') LIKE '" + ((stkattr3 == null || "".equals(stkattr3) || "*".equals(stkattr3)) ? "%" : stkattr3.replace("'", "''")) + "' " +
                  "AND NVL(STKATTR4,'*') LIKE '" + ((stkattr4 == null || "".equals(stkattr4) || "*".equals(stkattr4)) ? "%" : stkattr4.replace("'", "''")) + "' " +
                  "AND NVL(STKATTR5,'*') LIKE '" + ((stkattr5 == null || "".equals(stkattr5) || "*".equals(stkattr5)) ? "%" : stkattr5.replace("'", "''")) + "' ";

                // Builds the store-movement query for one stock item in one store: only rows with
                // STATUS_FLG = 'E', matching the attribute filter, and with a non-zero STK_QTY,
                // newest DOC_DATE first. The third and fourth arrays run in parallel with the
                // condition columns, so the raw clauses get a null operator and a null value.
                // Adding a condition means adding an entry at the same index in all three arrays.
                final String sql = EpbApplicationUtility.getAssembledSqlForOracle("INVPOSTLINE", 
                        
                        new String[]{
                            //資料欄位
                            "ORI_IN_DATE",
                            "DECODE(MOVE_FLG,'I',1,-1) * STK_QTY AS STK_QTY",
                            "SRC_CODE",
                            "SRC_DOC_ID",
                            "USER_ID",
                            "USER_ID AS USER_NAME",
                            "EMP_ID",
                            "EMP_ID AS EMP_NAME",
                            "DOC_DATE",
                            "MOVE_FLG",
                            "LINE_NO",
                            "FYEAR",
                            "FPERIOD",
                            "STK_ID",
                            "STORE_ID",
                            "DOC_ID",
                            "DECODE(MOVE_FLG,'I',1,-1) * UOM_QTY AS UOM_QTY",
                            "UOM",
                            "UOM_RATIO",
                            "UOM_ID",
                            "STATUS_FLG",
                            "CURR_ID",
                            "CURR_RATE",
                            "SRC_PRICE",
                            "QTYAREA_ID",
                            "VALAREA_ID",
                            "INVMOVE_ID",
                            "BATCH_ID1",
                            "BATCH_ID2",
                            "BATCH_ID3",
                            "BATCH_ID4",
                            "SRN_ID",
                            "STKATTR1",
                            "STKATTR2",
                            "STKATTR3",
                            "STKATTR4",
                            "STKATTR5",
                            "DEPT_ID",
                            "PROJ_ID",
                            "REF1",
                            "REF2",
                            "REF3",
                            "REF4",
                            "REMARK",
                            "ANA_ID1",
                            "ANA_ID2",
                            "ANA_ID3",
                            "ANA_ID4",
                            "ANA_ID5",
                            "ANA_ID6",
                            "ANA_ID7",
                            "ANA_ID8",
                            "ANA_ID9",
                            "ANA_ID10",
                            "VSL_ID",
                            "MARKING",
                            "ORG_ID",
                            "LOC_ID",
                            "REC_KEY",
                            "SRC_LINE_REC_KEY",
                            "SRC_REC_KEY",
                            "INV_POST_KEY",
                            "INVMOVE_ID AS INVMOVE_NAME"
                        
                        },
                        
                        new String[]{
                            //條件欄位的欄位
                            "STATUS_FLG",
                            "STK_ID",
                            "STORE_ID",
                            whereClause,
                            "\bSTK_QTY != 0"
                            
                        },
                        
                        new String[]{
                            //條件欄位的條件
                            "=",
                            "=",
                            "=",
                            null,
                            null
                        
                        },
                        
                        new Object[]{
                            //條件欄位的內容
                            "E",
                            stkId,
                            storeId,
                            null,
                            null
                        
                        },
                        
                        null,
                        null,
                         
                        new String[]{
                            //Order的欄位
                            "DOC_DATE"
                        },
                        
                        new boolean[]{
                            //Order的方向
                            false
                        }
                        
                );

                EpbTableModel epbTableModel = (EpbTableModel) invpostlineTable.getModel();
                // This query runs on this worker thread, not on the event thread.
                epbTableModel.query(sql);

                //更新過之後將旗標改為true
                isReFreshInvpostline = true;

            } catch (Throwable t) {

                // An interrupt only goes to standard error and shows no dialog, so stopping this
                // thread does not pop up an error message.
                if (t instanceof InterruptedException) {
                    System.err.println(t);
                } else {
                    Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                    EpbExceptionMessenger.showExceptionMessage(t);
                }
            }
        }
    }
    
}
