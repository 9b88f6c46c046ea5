package com.solrolin.app.posn.ui;
import com.bririren.pst.entity.Posmas;
import com.solrolin.app.posn.internal.LineBean;
import com.solrolin.app.posn.internal.PoslineRenderingConvertor;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.util.EpbTableToolBar;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbrui.AttributeMatrixPanel;
import com.solrolin.epbrui.UomComboBox;
import java.awt.Dialog;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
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

public class PosGinputDialog extends JDialog implements EpbApplication {


    /**
     * Background poller that runs the newest store query queued by storeTriggerFiltering. It wakes
     * every 500 ms, so bursts of selection changes collapse into one query per interval.
     */
    private final class StoreFilteringThread extends Thread {

        @Override
        public void run() {

            System.out.println("THREAD STARTED");

            try {
                while (true) {
                    // Sleeping before the stop check means a stop request takes effect within one
                    // interval and never interrupts a query in progress.
                    Thread.sleep(500); // an interval between each filtering event
                    // Any throwable, including an interrupt during sleep, also ends the loop
                    // through the outer catch, so the thread does not restart after an error.
                    if (isStopScheduled) {
                        break;
                    }
                    filter();
                }
            } catch (Throwable ex) {

                Logger.getLogger(getClass()
                        .getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
                EpbExceptionMessenger.showExceptionMessage(ex);

            } finally {

                System.out.println("THREAD FINISHED");

            }

        }


        private void filter() {

            try {

                if (filteringSqls.isEmpty()) {
                    return;
                }

                // Requests are inserted at index 0, so this takes the newest one; older pending
                // requests are dropped when the list is cleared in the finally block.
                String filteringSql = filteringSqls.get(0);

                if (filteringSql == null) {
                    return;
                }

                // Skips the query when the newest request matches the one already loaded, so
                // repeated triggers for the same row do not clear and refill the tables.
                if (cachedFilteringSql.equals(filteringSql)) {
                    return;
                }

                System.out.println("CLEARING TABLE");

                EpbTableModel epbTableModelCache = ((EpbTableModel) jTableCache.getModel());
                epbTableModelCache.cleanUp();

                // CLEAN THE TABLE
                EpbTableModel epbTableModel = ((EpbTableModel) invStoreAttrSumTable.getModel());
                // Rows are removed from the last index down so each removal leaves the indexes
                // still to be visited unchanged.
                for (int j = invStoreAttrSumTable.getRowCount() - 1; j >= 0; j--) {
                    epbTableModel.removeRow(j);
                }

                // Recorded before the query runs, so if the query throws, the same SQL is treated
                // as loaded and is not tried again until a different request arrives.
                cachedFilteringSql = filteringSql;

                if (cachedFilteringSql == null) {
                    return;
                }

                System.out.println("FILLING TABLE");

                // Only the cache table is filled here. The cache table has a data model listener
                // field on the dialog; by its name it reacts when this cache model changes.
                epbTableModelCache.query(cachedFilteringSql);


            } catch (Throwable ex) {

                Logger.getLogger(getClass()
                        .getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
                EpbExceptionMessenger.showExceptionMessage(ex);

            } finally {

                // Clears every pending request, including any queued while this pass ran. Only the
                // newest request per pass is acted on, and a failed query still empties the queue
                // instead of retrying.
                filteringSqls.clear();

            }

        }


        /**
         * Asks the poller to exit after its current sleep. It does not wait for the thread to end.
         */
        private void scheduleStop() {
            isStopScheduled = true;
        }
        /**
         * A Vector, so the UI thread can add requests while this thread reads and clears them. The
         * check-then-get in filter is not atomic as a pair, and a request added between get and
         * clear is lost.
         */
        private final Vector<String> filteringSqls = new Vector<String>();
        /**
         * Starts empty rather than null so the equals check in filter needs no null guard.
         */
        private String cachedFilteringSql = "";
        /**
         * Set from another thread without volatile, so the poller may not see the change promptly.
         */
        private boolean isStopScheduled = false;
    }

    /**
     * Queues a store query for the highlighted stock row, or for the selected line row when no
     * stock row is highlighted. The query itself runs on storeFilteringThread.
     */
    private void storeTriggerFiltering() {

        try {
            System.out.println("----storeTriggerFiltering");
            int modelIndex = getModelIndex(stkmasTable);
            int modelIndexLineBean = getModelIndex(selectedLineBeanTable);

            Map<String, Object> columnToValueMapping;

            if (modelIndex >= 0) {
                columnToValueMapping = ((EpbTableModel) stkmasTable.getModel()).getColumnToValueMapping(modelIndex);
            } else {
                columnToValueMapping = ((EpbTableModel) selectedLineBeanTable.getModel()).getColumnToValueMapping(modelIndexLineBean);
            }

            if (columnToValueMapping == null) {
                return;
            }

            String orgId = applicationHomeVariable.getHomeOrgId();
            String locId = applicationHomeVariable.getHomeLocId();
            String userId = applicationHomeVariable.getHomeUserId();
            // STK_ID is turned into a string with toString, while the attribute columns are cast,
            // so a non-String attribute value would raise ClassCastException, which the catch
            // below reports.
            String stkId = columnToValueMapping.get("STK_ID") == null ? null : columnToValueMapping.get("STK_ID").toString();
            // Missing attributes become empty strings so the generated SQL always receives five
            // non-null attribute values.
            String stkattr1 = columnToValueMapping.get("STKATTR1") == null ? "" : (String) columnToValueMapping.get("STKATTR1");
            String stkattr2 = columnToValueMapping.get("STKATTR2") == null ? "" : (String) columnToValueMapping.get("STKATTR2");
            String stkattr3 = columnToValueMapping.get("STKATTR3") == null ? "" : (String) columnToValueMapping.get("STKATTR3");
            String stkattr4 = columnToValueMapping.get("STKATTR4") == null ? "" : (String) columnToValueMapping.get("STKATTR4");
            String stkattr5 = columnToValueMapping.get("STKATTR5") == null ? "" : (String) columnToValueMapping.get("STKATTR5");


            // The SQL is built before the blank STK_ID check, so it is also built, then discarded,
            // when nothing is queued.
            String sql = getSqlForFetchAllData(orgId, locId, userId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5);

            if (stkId == null || "".equals(stkId)) {
                return;
            }


            // Added at the front so the poller, which reads index 0, always picks the newest
            // request.
            storeFilteringThread.filteringSqls.add(0, sql);

        } catch (Throwable ex) {

            Logger.getLogger(getClass()
                    .getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
            EpbExceptionMessenger.showExceptionMessage(ex);

        }

    }

    /**
     * Builds a price lookup request for the selected line row, or for the highlighted stock row
     * when no line row is selected. It returns without queuing when there is no row or the row has
     * a blank STK_ID.
     */
    private void priceTriggerFiltering() {
        try {

            LineBean lineBean = new LineBean();

            String stkId = null;
            String lineType = null;

            int modelIndexLineBean = getModelIndex(selectedLineBeanTable);
            if (modelIndexLineBean >= 0) {
                Map<String, Object> columnToValueMapping = ((EpbTableModel) selectedLineBeanTable.getModel()).getColumnToValueMapping(modelIndexLineBean);
                stkId = columnToValueMapping.get("STK_ID") == null ? null : (String) columnToValueMapping.get("STK_ID");
                lineType = columnToValueMapping.get("LINE_TYPE") == null ? null : columnToValueMapping.get("LINE_TYPE") + "";
            } else {
                int modelIndex = getModelIndex(stkmasTable);
                if (modelIndex == -1) {
                    return;
                }

                Map<String, Object> columnToValueMapping = ((EpbTableModel) stkmasTable.getModel()).getColumnToValueMapping(modelIndex);
                stkId = columnToValueMapping.get("STK_ID") == null ? null : (String) columnToValueMapping.get("STK_ID");
                lineType = columnToValueMapping.get("LINE_TYPE") == null ? null : columnToValueMapping.get("LINE_TYPE") + "";
            }

            if (stkId == null || "".equals(stkId)) {
                return;
            }


            // Missing quantity, ratio or stock quantity default to one, so a price request always
            // has usable values. For example, with no UOM quantity and no ratio set, a price is
            // requested for 1 unit at ratio 1.
            BigDecimal uomQty = componentBindingSourceLineBean.getUomQty();
            uomQty = uomQty == null ? BigDecimal.ONE : uomQty;

            BigDecimal uomRatio = componentBindingSourceLineBean.getUomRatio();
            uomRatio = uomRatio == null ? BigDecimal.ONE : uomRatio;

            BigDecimal stkQty = componentBindingSourceLineBean.getStkQty();
            stkQty = stkQty == null ? BigDecimal.ONE : stkQty;

            lineBean.setStkId(stkId);
            lineBean.setUomQty(uomQty);
            lineBean.setUomRatio(uomRatio);
            lineBean.setStkQty(stkQty);
            // Only the first character of LINE_TYPE is used. A missing value defaults to 'S', and
            // an empty string would throw StringIndexOutOfBoundsException, which the catch below
            // reports.
            lineBean.setLineType(lineType == null ? new Character('S') : lineType.charAt(0));

            // Inserted at index 0 for the same newest-first reading as the store queue.
            priceFilteringThread.filteringLineBeans.add(0, lineBean);

        } catch (Throwable ex) {

            Logger.getLogger(getClass()
                    .getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
            EpbExceptionMessenger.showExceptionMessage(ex);

        }
    }

 
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    private final Map<String, Object> parameterMap = new HashMap<String, Object>();
    private final StkmasTableSelectionListener stkmasTableSelectionListener = new StkmasTableSelectionListener();
    private final SelectedLineBeanTableSelectionListener selectedLineBeanTableSelectionListener = new SelectedLineBeanTableSelectionListener();
    private final StkmasRetTableSelectionListener stkmasRetTableSelectionListener = new StkmasRetTableSelectionListener();
    private final StkmasAltTableSelectionListener stkmasAltTableSelectionListener = new StkmasAltTableSelectionListener();
    private final StkmasRetTableMouseAdapter stkmasRetTableMouseAdapter = new StkmasRetTableMouseAdapter();
    private final StkmasAltTableMouseAdapter stkmasAltTableMouseAdapter = new StkmasAltTableMouseAdapter();
    private final AttributeMatrixPanel.AttributeMatrixPanelListener attributeMatrixPanelListener = new CustomAttributeMatrixPanelListener();
    private final JTableCacheTableDataModelListener jTableCacheTableDataModelListener = new JTableCacheTableDataModelListener();
    private final StkmasTableMouseAdapter stkmasTableMouseAdapter = new StkmasTableMouseAdapter();
    private final SellingPriceBeanTableMouseAdapter sellingPriceBeanTableMouseAdapter = new SellingPriceBeanTableMouseAdapter();
    private final InvStoreAttrSumTableMouseAdapter invStoreAttrSumTableMouseAdapter = new InvStoreAttrSumTableMouseAdapter();
    private final PoslineRenderingConvertor customRenderingConvertor = new PoslineRenderingConvertor();
    private final SearchTextFieldKeyAdapter searchTextFieldKeyAdapter = new SearchTextFieldKeyAdapter();
    private final FilteringThread filteringThread = new FilteringThread();
    private final PriceFilteringThread priceFilteringThread = new PriceFilteringThread();
    private final StoreFilteringThread storeFilteringThread = new StoreFilteringThread();
    private boolean booleShowSelectedOnly = true;
    private final BigDecimal BigDecimalZERO = BigDecimal.ZERO;
    private final String defDiscChr = EpbCommonSysUtility.getDefDiscChr();
    private final BigDecimal defDiscNum = EpbCommonSysUtility.getDefDiscNum();
    private final JTable jTableCache = new JTable();
    /**
     * Starts as "N" and is only overwritten by code that sets a price set.
     */
    private String plupriceSetId = "N";
    private final Posmas posmas;
    /**
     * Starts as true so closing the dialog without confirming counts as a cancel.
     */
    private boolean cancelled = true;
    /**
     * Returned as-is by getLineBean, so callers see and can change the live list.
     */
    private final List<Object> poslineBeans = new ArrayList<Object>();
    public JButton addButton;
    public AttributeMatrixPanel attributeMatrixPanel;
    public JPanel attributePanel;
    public JXTaskPane attributeTaskPane;
    public JXTaskPaneContainer attributeTaskPaneContainer;
    public JButton cancelButton;
    public JPanel centerPanel;
    private LineBean componentBindingSourceLineBean;
    public JLabel discChrLabel;
    public JTextField discChrTextField;
    public JTextField discNumTextField;
    public JLabel dualLabel1;
    public JLabel dualLabel2;
    public JLabel dualLabel3;
    public JLabel dualLabel4;
    public JLabel dualLabel5;
    public JLabel dualLabel7;
    public JButton finishButton;
    public JButton getStkqtylButton;
    public JPanel historyPanel;
    public EpbTableToolBar invStoreAttrSumEpbTableToolBar;
    public JScrollPane invStoreAttrSumScrollPane;
    public JTable invStoreAttrSumTable;
    public JPanel leftPanel;
    public JXTaskPaneContainer lineBeanTaskPaneContainer;
    public JTextField lineCountTextField;
    public JLabel listPriceLabel;
    public JTextField listPriceTextField;
    public JPanel lowerLeftPanel;
    public JPanel mainPanel;
    public JButton modifyButton;
    public JLabel netPriceLabel;
    public JTextField netPriceTextField;
    public JLabel pictureLabel;
    public JLabel priceInformationLabel;
    public JPanel pricePanel;
    public JLabel quantityInformationLabel;
    public JPanel quantityInformationPanel;
    public JButton removeButton;
    public JPanel rightPanel;
    public JLabel searchLabel;
    public JPanel searchPanel;
    public JTextField searchTextField;
    public EpbTableToolBar selectedLineBeanEpbTableToolBar;
    public JPanel selectedLineBeanPanel;
    public JScrollPane selectedLineBeanScrollPane;
    public JTable selectedLineBeanTable;
    public JXTaskPane selectedLineBeanTaskPane;
    public EpbTableToolBar sellingPriceBeanEpbTableToolBar;
    public JScrollPane sellingPriceBeanScrollPane;
    public JTable sellingPriceBeanTable;
    public JCheckBox showSelectedOnlyCheckBox;
    public JSplitPane splitPane;
    public JLabel stkQtyLabel;
    public JTextField stkQtyTextField;
    public EpbTableToolBar stkmasAltEpbTableToolBar;
    public JPanel stkmasAltPanel;
    public JScrollPane stkmasAltScrollPane;
    public JTable stkmasAltTable;
    public JXTaskPaneContainer stkmasAltTaskPaneContainer;
    public EpbTableToolBar stkmasEpbTableToolBar;
    public JPanel stkmasPanel;
    public EpbTableToolBar stkmasRetEpbTableToolBar;
    public JPanel stkmasRetPanel;
    public JScrollPane stkmasRetScrollPane;
    public JTable stkmasRetTable;
    public JScrollPane stkmasScrollPane;
    public JTable stkmasTable;
    public JCheckBox stkqtyAutoCheckBox;
    public EpbTableToolBar stkqtyEpbTableToolBar;
    public JPanel stkqtyRetPanel;
    public JScrollPane stkqtyScrollPane;
    public JTable stkqtyTable;
    public JPanel storeAttrPanel;
    public JXTaskPane storeAttrTaskPane;
    public AttributeMatrixPanel storeAttributeMatrixPanel;
    public JTabbedPane tabbedPane;
    public JTextField totalStkQtyTextField;
    public JTextField totalStkValueTextField;
    public UomComboBox uomComboBox;
    public JTextField uomIdTextField;
    public JLabel uomQtyLabel;
    public JTextField uomQtyTextField;
    public JLabel uomRatioLabel;
    public JTextField uomRatioTextField;
    public JCheckBox wildcardCheckBox;
    private BindingGroup bindingGroup;

    /**
     * The dialog is document-modal over the shell frame. preInit runs before the components exist
     * and postInit after, and posmas is assigned only after initComponents, so code reached from
     * initComponents still sees it as null.
     */
    public PosGinputDialog(ApplicationHomeVariable applicationHomeVariable, Posmas posmas) {
        super(EpbSharedObjects.getShellFrame(), Dialog.ModalityType.DOCUMENT_MODAL);
        preInit(applicationHomeVariable);
        initComponents();
        this.posmas = posmas;
        postInit();
    }

    public ApplicationHomeVariable getApplicationHomeVariable() {
        return applicationHomeVariable;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public List<Object> getLineBean() {
        return poslineBeans;
    }
}
