package com.solrolin.app.posn.ui;
import com.solrolin.app.posn.internal.LineBean;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbrui.AttributeMatrixPanel;
import com.solrolin.epbrui.UomComboBox;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.internal.UiTriggerBindingListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import oracle.jdbc.rowset.OracleCachedRowSet;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.PropertyStateEvent;
import org.jdesktop.swingx.JXTaskPane;

/**
 * Dialog whose fields, tables and bindings are wired up by setupListeners and setupTriggers; the
 * bound text fields recalculate one another through binding listeners.
 */
public class PosGinputDialog extends JDialog implements EpbApplication {

    /**
     * Keeps the outer part of the task pane's compound border and replaces its inner part with
     * zero insets, removing the padding around the content. If the border is not a CompoundBorder,
     * the cast throws and the error is logged and shown.
     */
    private void removeEmptySpaces(JXTaskPane taskPane) {
        try {
            CompoundBorder compoundBorder = (CompoundBorder) ((JComponent) taskPane.getContentPane()).getBorder();
            Border outsideBorder = compoundBorder.getOutsideBorder();
            compoundBorder = new CompoundBorder(outsideBorder, BorderFactory.createEmptyBorder(0, 0, 0, 0));
            ((JComponent) taskPane.getContentPane()).setBorder(compoundBorder);
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Registers all listeners once and then starts the three filtering threads. A second call
     * would register every listener again and start the threads again.
     */
    private void setupListeners() {
        try {
            // Any edit to the search text leaves "show selected only" mode before filtering, so
            // the search always works on the full list.
            searchTextField.getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) {
                    booleShowSelectedOnly = false;
                    triggerFiltering();
                }

                public void removeUpdate(DocumentEvent e) {
                    booleShowSelectedOnly = false;
                    triggerFiltering();
                }

                public void changedUpdate(DocumentEvent e) {
                    booleShowSelectedOnly = false;
                    triggerFiltering();
                }
            });
            // Ticking or unticking the box clears the stock table and switches back into "show
            // selected only" mode. The mode is the opposite of the one the search field sets.
            showSelectedOnlyCheckBox.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    EpbTableModel epbTableModel = (EpbTableModel) stkmasTable.getModel();
                    epbTableModel.cleanUp();
                    booleShowSelectedOnly = true;
                }
            });

            stkmasTable.getSelectionModel().addListSelectionListener(stkmasTableSelectionListener);
            selectedLineBeanTable.getSelectionModel().addListSelectionListener(selectedLineBeanTableSelectionListener);
            stkmasRetTable.getSelectionModel().addListSelectionListener(stkmasRetTableSelectionListener);
            stkmasAltTable.getSelectionModel().addListSelectionListener(stkmasAltTableSelectionListener);

            stkmasAltTable.addMouseListener(stkmasAltTableMouseAdapter);
            stkmasTable.addMouseListener(stkmasTableMouseAdapter);
            stkmasRetTable.addMouseListener(stkmasRetTableMouseAdapter);
            sellingPriceBeanTable.addMouseListener(sellingPriceBeanTableMouseAdapter);
            invStoreAttrSumTable.addMouseListener(invStoreAttrSumTableMouseAdapter);

            attributeMatrixPanel.addAttributeMatrixPanelListener(attributeMatrixPanelListener);
            ((EpbTableModel) jTableCache.getModel()).getDataModel().addDataModelListener(jTableCacheTableDataModelListener);

            searchTextField.addKeyListener(searchTextFieldKeyAdapter);

            // Threads are started only after every listener above is attached.
            filteringThread.start();
            priceFilteringThread.start();
            storeFilteringThread.start();

        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    private void setupTriggers() {
        try {
            EpbApplicationUtility.findBinding(uomComboBox, bindingGroup)
                    .addBindingListener(new UiTriggerBindingListener() {
                        public void targetChanged(Binding binding, PropertyStateEvent event) {

                            // Triggers on the other bound fields are switched off while this one
                            // recalculates. Otherwise the fields that calculateStkQty writes would
                            // fire their own listeners and recalculate in turn, possibly looping
                            // back here.
                            Map<Binding, List<UiTriggerBindingListener>> bindingToListenersMapping = EpbApplicationUtility.turnOffUiTriggers(bindingGroup, uomComboBox);

                            String orgId = applicationHomeVariable.getHomeOrgId();
                            String stkId = componentBindingSourceLineBean.getStkId();
                            String uomId = uomIdTextField.getText();
                            String toUomId = (String) uomComboBox.getSelectedItem();

                            // The ratio converts from the UOM shown in uomIdTextField to the UOM
                            // just picked in the combo box.
                            BigDecimal uomRatio = EpbCommonQueryUtility.getUomRatio(orgId, stkId, uomId, toUomId);
                            uomRatioTextField.setText(uomRatio.toString());
                            calculateStkQty();

                            // Triggers are restored before bringUpPrices, so prices are looked up
                            // with the normal listeners active again.
                            EpbApplicationUtility.turnOnUiTriggers(bindingToListenersMapping);
                            bringUpPrices(uomComboBox);
                        }
                    });
            // A change in UOM quantity recomputes the stock quantity, with the same trigger guard
            // as the UOM combo box.
            EpbApplicationUtility.findBinding(uomQtyTextField, bindingGroup).addBindingListener(new UiTriggerBindingListener() {
                public void targetChanged(Binding binding, PropertyStateEvent event) {
                    Map<Binding, List<UiTriggerBindingListener>> bindingToListenersMapping = EpbApplicationUtility.turnOffUiTriggers(bindingGroup, uomQtyTextField);
                    calculateStkQty();
                    EpbApplicationUtility.turnOnUiTriggers(bindingToListenersMapping);
                    bringUpPrices(uomQtyTextField);
                }
            });
            // A change in ratio also recomputes the stock quantity, so stock quantity follows both
            // quantity and ratio.
            EpbApplicationUtility.findBinding(uomRatioTextField, bindingGroup)
                    .addBindingListener(new UiTriggerBindingListener() {
                        public void targetChanged(Binding binding, PropertyStateEvent event) {
                            Map<Binding, List<UiTriggerBindingListener>> bindingToListenersMapping = EpbApplicationUtility.turnOffUiTriggers(bindingGroup, uomRatioTextField);
                            calculateStkQty();
                            EpbApplicationUtility.turnOnUiTriggers(bindingToListenersMapping);
                            bringUpPrices(uomRatioTextField);
                        }
                    });
            // This is the reverse direction. A typed stock quantity recomputes the ratio instead,
            // and triggers stay off so that ratio listener does not then recompute the stock
            // quantity.
            EpbApplicationUtility.findBinding(stkQtyTextField, bindingGroup)
                    .addBindingListener(new UiTriggerBindingListener() {
                        public void targetChanged(Binding binding, PropertyStateEvent event) {
                            Map<Binding, List<UiTriggerBindingListener>> bindingToListenersMapping = EpbApplicationUtility.turnOffUiTriggers(bindingGroup, stkQtyTextField);
                            calculateUomRatio();
                            EpbApplicationUtility.turnOnUiTriggers(bindingToListenersMapping);
                            bringUpPrices(stkQtyTextField);
                        }
                    });
            // List price and discount both feed the net price. No price lookup follows here, only
            // the recalculation.
            EpbApplicationUtility.findBinding(listPriceTextField, bindingGroup)
                    .addBindingListener(new UiTriggerBindingListener() {
                        public void targetChanged(Binding binding, PropertyStateEvent event) {
                            Map<Binding, List<UiTriggerBindingListener>> bindingToListenersMapping = EpbApplicationUtility.turnOffUiTriggers(bindingGroup, listPriceTextField);
                            calculateNetPrice();
                            EpbApplicationUtility.turnOnUiTriggers(bindingToListenersMapping);
                        }
                    });
            EpbApplicationUtility.findBinding(discChrTextField, bindingGroup)
                    .addBindingListener(new UiTriggerBindingListener() {
                        public void targetChanged(Binding binding, PropertyStateEvent event) {
                            Map<Binding, List<UiTriggerBindingListener>> bindingToListenersMapping = EpbApplicationUtility.turnOffUiTriggers(bindingGroup, discChrTextField);
                            calculateNetPrice();
                            EpbApplicationUtility.turnOnUiTriggers(bindingToListenersMapping);
                        }
                    });
            // The reverse of the two listeners above: a typed net price recomputes the discount
            // rather than being overwritten.
            EpbApplicationUtility.findBinding(netPriceTextField, bindingGroup)
                    .addBindingListener(new UiTriggerBindingListener() {
                        public void targetChanged(Binding binding, PropertyStateEvent event) {
                            Map<Binding, List<UiTriggerBindingListener>> bindingToListenersMapping = EpbApplicationUtility.turnOffUiTriggers(bindingGroup, netPriceTextField);
                            calculateDiscount();
                            EpbApplicationUtility.turnOnUiTriggers(bindingToListenersMapping);
                        }
                    });
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Shows the stock image for a PLU and stock pair, scaled to the picture label.
     */
    private void loadPicture(String pluId, String stkId) {
        Icon stkmasIcon = EpbApplicationUtility.getScaledStockImage(pluId, stkId, pictureLabel);
        pictureLabel.setIcon(stkmasIcon);
    }

    /**
     * Same as above, but looks the image up by stock id only.
     */
    private void loadPicture(String stkId) {
        Icon stkmasIcon = EpbApplicationUtility.getScaledStockImage(stkId, pictureLabel);
        pictureLabel.setIcon(stkmasIcon);
    }

    /**
     * Rebuilds the column layout of the selected-line table from SOLINE without loading any rows.
     * The hidden cache table is cleared as well. Returns true only when the metadata was applied;
     * a missing connection, statement or result gives false, and an exception is shown and also
     * gives false.
     */
    private boolean getLineBeanMetaData() {
        try {

            ((EpbTableModel) jTableCache.getModel()).cleanUp();

            EpbTableModel lineBeanEpbTableModel = (EpbTableModel) selectedLineBeanTable.getModel();
            lineBeanEpbTableModel.cleanUp();

            Connection connection;
            Statement statement;
            ResultSet resultSet;

            // The shared connection is not closed here; only the statement and result set are
            // released.
            connection = Engine.getSharedConnection();
            if (connection == null) {
                return false;
            }

            statement = connection.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            if (statement == null) {
                return false;
            }

            // the query returns no rows; only the column metadata is used
            resultSet = statement.executeQuery(
                    "SELECT "
                    + "STK_ID"
                    + ", " + "NAME"
                    + ", " + "MODEL"
                    + ", " + "UOM_QTY"
                    + ", " + "UOM"
                    + ", " + "NET_PRICE"
                    + ", " + "STKATTR1_ID"
                    + ", " + "STKATTR1"
                    + ", " + "STKATTR2_ID"
                    + ", " + "STKATTR2"
                    + ", " + "STKATTR3_ID"
                    + ", " + "STKATTR3"
                    + ", " + "STKATTR4_ID"
                    + ", " + "STKATTR4"
                    + ", " + "STKATTR5_ID"
                    + ", " + "STKATTR5"
                    + ", " + "UNIT_WEIGHT"
                    + ", " + "UNIT_WEIGHT_UOM"
                    + ", " + "VOLUMN"
                    + ", " + "UOM_ID"
                    + ", " + "UOM_RATIO"
                    + ", " + "STK_QTY"
                    + ", " + "DISC_CHR"
                    + ", " + "DISC_NUM"
                    + ", " + "LIST_PRICE"
                    + ", " + "PLU_ID"
                    + ", " + "LINE_TYPE"
                    + ", " + "MAS_REC_KEY"
                    + ", " + "REC_KEY"
                    + ", " + "MIN_PRICE "
                     + " FROM SOLINE WHERE 1=2");

            if (resultSet == null) {
                return false;
            }

            // The rows are copied into a cached row set so that the metadata is still readable
            // after the result set and statement are closed below.
            OracleCachedRowSet oracleCachedRowSet = new OracleCachedRowSet();
            oracleCachedRowSet.populate(resultSet);

            release(resultSet);
            release(statement);

            ResultSetMetaData resultSetMetaData = oracleCachedRowSet.getMetaData();
            // The column order of the table model follows the SELECT list above. Reordering that
            // list reorders the columns.
            lineBeanEpbTableModel.restore(resultSetMetaData, null);

            return true;

        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
        return false;
    }

    /**
     * Closes a ResultSet or a Statement; any other object is ignored. A failure while closing is
     * logged and shown but not rethrown, so callers carry on.
     */
    private void release(Object object) {
        try {
            if (object instanceof ResultSet) {
                ((ResultSet) object).close();
            } else if (object instanceof Statement) {
                ((Statement) object).close();
            }
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Fills the alternative-stock table and the related-stock table for one stock item within the
     * home organisation. A null id only clears both tables. Both tables are cleared before
     * querying, so a failed query leaves them empty rather than stale.
     */
    private void loadAlternativeAndRelated(String stkId) {
        try {
            if (stkId == null) {

                EpbTableModel stkmasAltEpbTableModel = (EpbTableModel) stkmasAltTable.getModel();
                stkmasAltEpbTableModel.cleanUp();

                EpbTableModel stkmasRetEpbTableModel = (EpbTableModel) stkmasRetTable.getModel();
                stkmasRetEpbTableModel.cleanUp();
            } else {
                StringBuilder sb;
                // quotes doubled so the id stays inside its SQL literal
                String quotedStkId = stkId.replace("'", "''");

                EpbTableModel stkmasAltEpbTableModel = (EpbTableModel) stkmasAltTable.getModel();
                stkmasAltEpbTableModel.cleanUp();
                sb = new StringBuilder();
                sb.append("SELECT ");
                sb.append("A.STK_ID_ALT AS STK_ID_ALT");
                sb.append(", A.REMARK AS REMARK");
                sb.append(", A.STK_ID AS STK_ID");
                sb.append(", A.ORG_ID AS ORG_ID");
                sb.append(", A.REC_KEY AS REC_KEY");
                sb.append(", A.TIME_STAMP AS TIME_STAMP");
                sb.append(", A.CREATE_DATE AS CREATE_DATE");
                sb.append(", A.CREATE_USER_ID AS CREATE_USER_ID");
                sb.append(", A.LASTUPDATE AS LASTUPDATE");
                sb.append(", A.LASTUPDATE_USER_ID AS LASTUPDATE_USER_ID");
                sb.append(", B.NAME AS NAME");
                sb.append(", B.RETAIL_LIST_PRICE AS RETAIL_LIST_PRICE");
                sb.append(", B.RETAIL_NET_PRICE AS RETAIL_NET_PRICE");
                sb.append(", B.LIST_PRICE AS LIST_PRICE");
                sb.append(", B.NET_PRICE AS NET_PRICE");
                // Each alternative is joined back to the stock master to show its own name and
                // prices.
                sb.append(" FROM STKMAS_ALT A, STKMAS B");
                sb.append(" WHERE ");
                sb.append("A.STK_ID = '").append(quotedStkId).append("'");
                sb.append(" ").append("AND A.ORG_ID = '").append(applicationHomeVariable.getHomeOrgId()).append("'");
                sb.append(" ").append("AND A.STK_ID_ALT = B.STK_ID");
                // Rows are ordered by the alternative id, so the order stays the same across
                // reloads.
                sb.append(" ORDER BY A.STK_ID_ALT ASC");
                stkmasAltEpbTableModel.query(sb.toString());


                EpbTableModel stkmasRetEpbTableModel = (EpbTableModel) stkmasRetTable.getModel();
                stkmasRetEpbTableModel.cleanUp();
                sb = new StringBuilder();
                sb.append("SELECT ");
                sb.append("A.STK_ID_RET AS STK_ID_RET");
                sb.append(", A.REMARK AS REMARK");
                sb.append(", A.STK_ID AS STK_ID");
                sb.append(", A.ORG_ID AS ORG_ID");
                sb.append(", A.REC_KEY AS REC_KEY");
                sb.append(", A.TIME_STAMP AS TIME_STAMP");
                sb.append(", A.CREATE_DATE AS CREATE_DATE");
                sb.append(", A.CREATE_USER_ID AS CREATE_USER_ID");
                sb.append(", A.LASTUPDATE AS LASTUPDATE");
                sb.append(", A.LASTUPDATE_USER_ID AS LASTUPDATE_USER_ID");
                sb.append(", B.NAME AS NAME");
                sb.append(", B.RETAIL_LIST_PRICE AS RETAIL_LIST_PRICE");
                sb.append(", B.RETAIL_NET_PRICE AS RETAIL_NET_PRICE");
                sb.append(", B.LIST_PRICE AS LIST_PRICE");
                sb.append(", B.NET_PRICE AS NET_PRICE");
                // Same shape as the alternative query above, using STKMAS_RET and STK_ID_RET
                // instead.
                sb.append(" FROM STKMAS_RET A, STKMAS B");

                sb.append(" WHERE ");
                sb.append("A.STK_ID = '").append(quotedStkId).append("'");
                sb.append(" ").append("AND A.ORG_ID = '").append(applicationHomeVariable.getHomeOrgId()).append("'");
                sb.append(" ").append("AND A.STK_ID_RET = B.STK_ID");
                sb.append(" ORDER BY A.STK_ID_RET ASC");
                stkmasRetEpbTableModel.query(sb.toString());
            }

        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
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
    private final SearchTextFieldKeyAdapter searchTextFieldKeyAdapter = new SearchTextFieldKeyAdapter();
    private final FilteringThread filteringThread = new FilteringThread();
    private final PriceFilteringThread priceFilteringThread = new PriceFilteringThread();
    private final StoreFilteringThread storeFilteringThread = new StoreFilteringThread();
    /**
     * Starts true, so the dialog opens in "show selected only" mode until the search text is
     * edited.
     */
    private boolean booleShowSelectedOnly = true;
    /**
     * Backs a data model whose changes are reported to jTableCacheTableDataModelListener.
     * getLineBeanMetaData clears it.
     */
    private final JTable jTableCache = new JTable();
    public AttributeMatrixPanel attributeMatrixPanel;
    private LineBean componentBindingSourceLineBean;
    public JTextField discChrTextField;
    public JTable invStoreAttrSumTable;
    public JTextField listPriceTextField;
    public JTextField netPriceTextField;
    public JLabel pictureLabel;
    public JTextField searchTextField;
    public JTable selectedLineBeanTable;
    public JTable sellingPriceBeanTable;
    public JCheckBox showSelectedOnlyCheckBox;
    public JTextField stkQtyTextField;
    public JTable stkmasAltTable;
    public JTable stkmasRetTable;
    public JTable stkmasTable;
    public UomComboBox uomComboBox;
    public JTextField uomIdTextField;
    public JTextField uomQtyTextField;
    public JTextField uomRatioTextField;
    private BindingGroup bindingGroup;

}
