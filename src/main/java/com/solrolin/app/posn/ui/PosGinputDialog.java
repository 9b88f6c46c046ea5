package com.solrolin.app.posn.ui;

import com.bririren.pst.entity.PosShopMas;
import com.bririren.pst.entity.Posmas;
import com.solrolin.app.posn.internal.PoslineRenderingConvertor;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.util.EpbTableToolBar;
import com.solrolin.epbdtm.view.FormattingRenderingConvertor;
import com.solrolin.epbdtm.view.SystemConstantRenderingConvertor;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.EpbFunctionProvider;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;
import org.jdesktop.swingx.VerticalLayout;
import com.solrolin.app.posn.internal.LineBean;
import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbrui.AttributeMatrixPanel;
import com.solrolin.epbrui.UomComboBox;
import com.solrolin.epbtls.internal.UiTriggerBindingListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.List;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import oracle.jdbc.rowset.OracleCachedRowSet;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.PropertyStateEvent;
import com.bririren.pst.entity.EpMsg;
import com.solrolin.epbett.bean.SellingPriceBean;
import com.solrolin.epbett.util.EpPosSalespbutl;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.maths.Calculator;
import java.util.Date;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.Storemas;
import com.solrolin.app.posn.internal.PosnFunction;
import com.solrolin.epbett.util.EpPluallutl;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.JButton;
import java.util.Iterator;
import com.bririren.pst.entity.Soline;
import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import com.solrolin.app.posn.internal.StkqtyBean;
import com.solrolin.epbdtm.model.DataModelAdapter;
import com.solrolin.epbdtm.model.DataModelEvent;
import java.util.TreeSet;
import java.awt.Dialog;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import com.solrolin.epbpqr.converter.NumberToStringConvertor;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableModel;
import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

public class PosGinputDialog extends JDialog implements EpbApplication {

    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    private final Map<String, Object> parameterMap = new HashMap<>();
    private final PoslineRenderingConvertor customRenderingConvertor = new PoslineRenderingConvertor();
    /**
     * Never placed in the UI; it only holds an online table model.
     */
    private final javax.swing.JTable jTableCache = new javax.swing.JTable();
    /**
     * Holds the PLUPRICE app setting and stays "N" until postSetParameters reads it.
     */
    private String plupriceSetId = "N";
    private final Posmas posmas;
    public JPanel attributePanel;
    public JXTaskPane attributeTaskPane;
    public JXTaskPaneContainer attributeTaskPaneContainer;
    public JTextField discChrTextField;
    public JTextField discNumTextField;
    public EpbTableToolBar invStoreAttrSumEpbTableToolBar;
    public JTable invStoreAttrSumTable;
    public JXTaskPaneContainer lineBeanTaskPaneContainer;
    public JTextField listPriceTextField;
    public JTextField netPriceTextField;
    public EpbTableToolBar selectedLineBeanEpbTableToolBar;
    public JPanel selectedLineBeanPanel;
    public JTable selectedLineBeanTable;
    public JXTaskPane selectedLineBeanTaskPane;
    public EpbTableToolBar sellingPriceBeanEpbTableToolBar;
    public JTable sellingPriceBeanTable;
    public JSplitPane splitPane;
    public JTextField stkQtyTextField;
    public EpbTableToolBar stkmasAltEpbTableToolBar;
    public JTable stkmasAltTable;
    public JXTaskPaneContainer stkmasAltTaskPaneContainer;
    public EpbTableToolBar stkmasEpbTableToolBar;
    public EpbTableToolBar stkmasRetEpbTableToolBar;
    public JTable stkmasRetTable;
    public JTable stkmasTable;
    public EpbTableToolBar stkqtyEpbTableToolBar;
    public JTable stkqtyTable;
    public JPanel storeAttrPanel;
    public JXTaskPane storeAttrTaskPane;
    public JTextField uomRatioTextField;
    private BindingGroup bindingGroup;

    public String getAppCode() {
        return "POSN";
    }

    /**
     * Parameters are ignored; the dialog relies on the home variable and posmas.
     */
    public void setParameters(Map<String, Object> parameters) {
    }

    /**
     * Copies the given values into this dialog's own home variable and does not keep the caller's
     * instance.
     */
    public void overWriteApplicationHomeVariable(ApplicationHomeVariable applicationHomeVariable) {
        EpbApplicationUtility.copyApplicationHomeVariable(applicationHomeVariable, this.applicationHomeVariable);
    }

    public Container getApplicationView() {
        return this;
    }

    @Override
    public Map<String, Object> getOutputs() {
        // The dialog returns no outputs.
        return null;
    }

    /**
     * With no variable given, the home variable is built from the shared session values. With one
     * given, its content is copied in and only the app code is replaced by "POSN".
     */
    private void preInit(ApplicationHomeVariable applicationHomeVariable) {
        if (applicationHomeVariable == null) {
            EpbApplicationUtility.initializeApplicationHomeVariable(this.applicationHomeVariable, EpbSharedObjects.getOrgId(), EpbSharedObjects.getLocId(), EpbSharedObjects.getCharset(), EpbSharedObjects.getUserId(), getAppCode());
        } else {
            EpbBeansUtility.copyContent(applicationHomeVariable, this.applicationHomeVariable);
            this.applicationHomeVariable.setHomeAppCode(getAppCode());
        }
    }

    /**
     * Sets up the table models, formatters, UI and settings in one pass. Any failure is logged and
     * shown, and the rest of the setup is skipped.
     */
    private void postInit() {
        try {
            final FormattingRenderingConvertor lineNumberFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.LineNumber);
            final FormattingRenderingConvertor dateFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.Date);
            final FormattingRenderingConvertor dateTimeFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.DateTime);
            final FormattingRenderingConvertor quantityFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.Quantity);
            final FormattingRenderingConvertor uomRateFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.UomRate);
            // Each table must be given its EpbTableModel before getModel() is cast and registered
            // with its toolbar; the casts that follow depend on this order.
            EpbTableModel.intrudeTableWithOfflineDataModel(stkmasTable);
            stkmasEpbTableToolBar.registerEpbTableModel((EpbTableModel) stkmasTable.getModel());
            final EpbTableModel stkmasEpbTableModel = (EpbTableModel) stkmasTable.getModel();
            // Record keys, unit weight and volume all use the line number formatter.
            stkmasEpbTableModel.registerRenderingConvertor("REC_KEY", lineNumberFormattingRenderingConvertor);
            stkmasEpbTableModel.registerRenderingConvertor("UNIT_WEIGHT", lineNumberFormattingRenderingConvertor);
            stkmasEpbTableModel.registerRenderingConvertor("VOLUMN", lineNumberFormattingRenderingConvertor);
            stkmasEpbTableModel.registerRenderingConvertor("MIN_STK_LEVEL", quantityFormattingRenderingConvertor);
            stkmasEpbTableModel.registerRenderingConvertor("MAX_STK_LEVEL", quantityFormattingRenderingConvertor);
            stkmasEpbTableModel.registerRenderingConvertor("REORDER_LEVEL", quantityFormattingRenderingConvertor);
            stkmasEpbTableModel.registerRenderingConvertor("MIN_ORDER_QTY", quantityFormattingRenderingConvertor);
            stkmasEpbTableModel.registerRenderingConvertor("MIN_TRIGER_QTY", quantityFormattingRenderingConvertor);
            // The brand and category name columns are rendered through the POS line convertor and
            // not a formatter.
            stkmasEpbTableModel.registerRenderingConvertor("BRAND_NAME", customRenderingConvertor);
            stkmasEpbTableModel.registerRenderingConvertor("CAT1_NAME", customRenderingConvertor);
            stkmasEpbTableModel.registerRenderingConvertor("CAT2_NAME", customRenderingConvertor);
            stkmasEpbTableModel.registerRenderingConvertor("CAT3_NAME", customRenderingConvertor);
            stkmasEpbTableModel.registerRenderingConvertor("CAT4_NAME", customRenderingConvertor);
            stkmasEpbTableModel.registerRenderingConvertor("CAT5_NAME", customRenderingConvertor);
            stkmasEpbTableModel.registerRenderingConvertor("CAT6_NAME", customRenderingConvertor);
            stkmasEpbTableModel.registerRenderingConvertor("CAT7_NAME", customRenderingConvertor);
            stkmasEpbTableModel.registerRenderingConvertor("CAT8_NAME", customRenderingConvertor);
            EpbTableModel.intrudeTableWithOfflineDataModel(selectedLineBeanTable);
            final EpbTableModel lineBeanEpbTableModel = (EpbTableModel) selectedLineBeanTable.getModel();
            selectedLineBeanEpbTableToolBar.registerEpbTableModel(lineBeanEpbTableModel);
            lineBeanEpbTableModel.registerRenderingConvertor("MAS_REC_KEY", lineNumberFormattingRenderingConvertor);
            lineBeanEpbTableModel.registerRenderingConvertor("REC_KEY", lineNumberFormattingRenderingConvertor);
            lineBeanEpbTableModel.registerRenderingConvertor("UOM_QTY", quantityFormattingRenderingConvertor);
            lineBeanEpbTableModel.registerRenderingConvertor("UOM_RATIO", uomRateFormattingRenderingConvertor);
            lineBeanEpbTableModel.registerRenderingConvertor("STK_QTY", quantityFormattingRenderingConvertor);
            lineBeanEpbTableModel.registerRenderingConvertor("UNIT_WEIGHT", lineNumberFormattingRenderingConvertor);
            lineBeanEpbTableModel.registerRenderingConvertor("VOLUMN", lineNumberFormattingRenderingConvertor);
            EpbTableModel.intrudeTableWithOfflineDataModel(sellingPriceBeanTable);
            sellingPriceBeanEpbTableToolBar.registerEpbTableModel((EpbTableModel) sellingPriceBeanTable.getModel());
            final EpbTableModel sellingPriceBeanEpbTableModel = (EpbTableModel) sellingPriceBeanTable.getModel();
            sellingPriceBeanEpbTableModel.registerRenderingConvertor("QTY1", quantityFormattingRenderingConvertor);
            sellingPriceBeanEpbTableModel.registerRenderingConvertor("QTY2", quantityFormattingRenderingConvertor);
            sellingPriceBeanEpbTableModel.registerRenderingConvertor("PRICE_BOOK_START_DATE", dateFormattingRenderingConvertor);
            sellingPriceBeanEpbTableModel.registerRenderingConvertor("PRICE_BOOK_END_DATE", dateFormattingRenderingConvertor);
            sellingPriceBeanEpbTableModel.registerRenderingConvertor("PRICE_BOOK_REC_KEY", lineNumberFormattingRenderingConvertor);
            sellingPriceBeanEpbTableModel.registerRenderingConvertor("EFFECTIVE_DATE", dateFormattingRenderingConvertor);
            // The price table runs an empty query first so its columns exist before any data is
            // loaded.
            final String sqlPriceNoData = getSqlForFetchPriceNoData();
            sellingPriceBeanEpbTableModel.query(sqlPriceNoData);
            EpbTableModel.intrudeTableWithOfflineDataModel(stkmasRetTable);
            stkmasRetEpbTableToolBar.registerEpbTableModel((EpbTableModel) stkmasRetTable.getModel());
            final EpbTableModel stkmasRetEpbTableModel = (EpbTableModel) stkmasRetTable.getModel();
            stkmasRetEpbTableModel.registerRenderingConvertor("REC_KEY", lineNumberFormattingRenderingConvertor);
            stkmasRetEpbTableModel.registerRenderingConvertor("CREATE_DATE", dateTimeFormattingRenderingConvertor);
            stkmasRetEpbTableModel.registerRenderingConvertor("LASTUPDATE", dateTimeFormattingRenderingConvertor);
            EpbTableModel.intrudeTableWithOfflineDataModel(stkmasAltTable);
            stkmasAltEpbTableToolBar.registerEpbTableModel((EpbTableModel) stkmasAltTable.getModel());
            final EpbTableModel stkmasAltEpbTableModel = (EpbTableModel) stkmasAltTable.getModel();
            stkmasAltEpbTableModel.registerRenderingConvertor("REC_KEY", lineNumberFormattingRenderingConvertor);
            stkmasAltEpbTableModel.registerRenderingConvertor("CREATE_DATE", dateTimeFormattingRenderingConvertor);
            stkmasAltEpbTableModel.registerRenderingConvertor("LASTUPDATE", dateTimeFormattingRenderingConvertor);
            // This table and stkqtyTable use online models, while the tables set up above use
            // offline models filled by the dialog.
            EpbTableModel.intrudeTableWithOnlineDataModel(invStoreAttrSumTable);
            invStoreAttrSumEpbTableToolBar.registerEpbTableModel((EpbTableModel) invStoreAttrSumTable.getModel());
            final EpbTableModel invStoreAttrSumEpbTableModel = (EpbTableModel) invStoreAttrSumTable.getModel();
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("STK_QTY", quantityFormattingRenderingConvertor);
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("ATP_QTY", quantityFormattingRenderingConvertor);
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("ATD_QTY", quantityFormattingRenderingConvertor);
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("RES_QTY", quantityFormattingRenderingConvertor);
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("RESDO_QTY", quantityFormattingRenderingConvertor);
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("LOCATE_QTY", quantityFormattingRenderingConvertor);
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("BO_QTY", quantityFormattingRenderingConvertor);
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("TOTAL_IN_QTY", quantityFormattingRenderingConvertor);
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("TOTAL_SELL_QTY", quantityFormattingRenderingConvertor);
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("TOTAL_OTHERIN_QTY", quantityFormattingRenderingConvertor);
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("TOTAL_OTHEROUT_QTY", quantityFormattingRenderingConvertor);
            // The store attribute summary is also primed with an empty query so its columns exist
            // before a real fetch.
            final String sqlNoData = getSqlForFetchNoData();
            invStoreAttrSumEpbTableModel.query(sqlNoData);
            EpbTableModel.intrudeTableWithOnlineDataModel(stkqtyTable);
            stkqtyEpbTableToolBar.registerEpbTableModel((EpbTableModel) stkqtyTable.getModel());
            final EpbTableModel stkqtyEpbTableModel = (EpbTableModel) stkqtyTable.getModel();
            // Type and status columns show their system constant text for the STKQTY table instead
            // of the raw code.
            stkqtyEpbTableModel.registerRenderingConvertor("TYPE", new SystemConstantRenderingConvertor("STKQTY", "TYPE"));
            stkqtyEpbTableModel.registerRenderingConvertor("STATUS_FLG", new SystemConstantRenderingConvertor("STKQTY", "STATUS_FLG"));
            stkqtyEpbTableModel.registerRenderingConvertor("REC_KEY", lineNumberFormattingRenderingConvertor);
            stkqtyEpbTableModel.registerRenderingConvertor("REF_REC_KEY", lineNumberFormattingRenderingConvertor);
            stkqtyEpbTableModel.registerRenderingConvertor("SRC_REC_KEY", lineNumberFormattingRenderingConvertor);
            stkqtyEpbTableModel.registerRenderingConvertor("SRC_LINE_REC_KEY", lineNumberFormattingRenderingConvertor);
            stkqtyEpbTableModel.registerRenderingConvertor("UOM_QTY", quantityFormattingRenderingConvertor);
            stkqtyEpbTableModel.registerRenderingConvertor("STK_QTY", quantityFormattingRenderingConvertor);
            stkqtyEpbTableModel.registerRenderingConvertor("SRC_DOC_DATE", dateTimeFormattingRenderingConvertor);
            stkqtyEpbTableModel.registerRenderingConvertor("DUE_DATE", dateTimeFormattingRenderingConvertor);
            stkqtyEpbTableModel.registerRenderingConvertor("UOM_RATIO", uomRateFormattingRenderingConvertor);
            // This hidden table is never shown; it only provides an online table model that
            // carries the same parameters as the visible tables.
            EpbTableModel.intrudeTableWithOnlineDataModel(jTableCache);
            // Every model gets the home variable parameters here, after all models are installed
            // and after preInit has filled the home variable; registering before the models are
            // installed would target the wrong model objects.
            registerParameters((EpbTableModel) jTableCache.getModel());
            registerParameters((EpbTableModel) stkmasTable.getModel());
            registerParameters((EpbTableModel) stkmasRetTable.getModel());
            registerParameters((EpbTableModel) stkmasAltTable.getModel());
            registerParameters((EpbTableModel) invStoreAttrSumTable.getModel());
            registerParameters((EpbTableModel) stkqtyTable.getModel());
            registerParameters((EpbTableModel) sellingPriceBeanTable.getModel());
            registerParameters(lineBeanEpbTableModel);
            // Sorting is turned off for the store attribute summary only; the other tables keep
            // their default.
            invStoreAttrSumEpbTableModel.setSortable(false);
            EpbApplicationUtility.adjustNumberToStringConvertorSourceType(bindingGroup);
            EpbApplicationUtility.setApplicationTitle(this, applicationHomeVariable);
            customizeUI();
            setupListeners();
            setupTriggers();
            EpbApplicationUtility.applyUiProperties(applicationHomeVariable.getHomeUserId(), this);
            EpbFunctionProvider.provideScriptGenerationFunctionFor(this, bindingGroup);
            // When DISABLEUOMRATIO is "Y", both the ratio and the stock quantity become read-only;
            // any other value or no setting leaves them editable.
            final String disableUomRatio = EpbCommonQueryUtility.getSetting("DISABLEUOMRATIO");
            if ("Y".equals(disableUomRatio)) {
                uomRatioTextField.setEditable(false);
                stkQtyTextField.setEditable(false);
            }
            // keep the current width and fit the height to the screen, leaving a 50 pixel margin when possible
            final Toolkit tk = Toolkit.getDefaultToolkit();
            final int w = this.getWidth();
            // Uses the screen height minus 50 when that stays positive, else the full height; on a
            // 1080 pixel screen the dialog gets 1030 pixels. The width is the current width, so
            // this must run after the layout has given the dialog a size.
            final int h = ((tk.getScreenSize().height - 50) > 0 ? (tk.getScreenSize().height - 50) : tk.getScreenSize().height);
            setPreferredSize(new Dimension(w, h));
            // pack() applies the preferred size set just above, so that size has to be set first.
            pack();
            // Runs last, after the text fields and table models are set up, because it may lock
            // the price and discount fields.
            postSetParameters();
        } catch (Throwable ex) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
    }

    /**
     * Locks the price fields according to the app settings and the shop's minimum price flag, then
     * loads the PLUPRICE setting. Errors are logged and shown, not thrown.
     */
    private void postSetParameters() {
        try {
            // Works on a copy so the dialog's own home variable keeps its values while the app
            // code is forced to "POSN" for the setting lookups below.
            final ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
            modifiedApplicationHomeVariable.setHomeAppCode("POSN");
            String setId = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "CHGPRICECONT");
            setId = (setId == null ? "N" : setId);
            String setId2 = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "CHGDISCID");
            setId2 = (setId2 == null ? "N" : setId2);
            String minpriceCtlFlg = "N";
            final String shopId = posmas.getShopId();
            // Looks up the shop of the current document; posmas must already be set when this
            // runs, since its shop id drives the query.
            final PosShopMas posShopMas = EpbApplicationUtility.getSingleEntityBeanResult(PosShopMas.class, "SELECT * FROM POS_SHOP_MAS WHERE SHOP_ID = ?", Arrays.asList(new Object[]{shopId}));
            // The flag must be non-null and exactly 'Y'; a missing shop row, a null flag or any
            // other character leaves minimum price control off.
            if (posShopMas != null && posShopMas.getMinpriceCtlFlg() != null && posShopMas.getMinpriceCtlFlg().equals(new Character('Y'))) {
                minpriceCtlFlg = "Y";
            }
            // price and discount fields are locked when price/discount changes are controlled or a minimum price applies
            if (!setId.equals("N") || !setId2.equals("N") || minpriceCtlFlg.equals("Y")) {
                listPriceTextField.setEditable(false);
                discChrTextField.setEditable(false);
                discNumTextField.setEditable(false);
                netPriceTextField.setEditable(false);
            }
            // When the line metadata cannot be loaded, plupriceSetId keeps its initial "N" instead
            // of reading the PLUPRICE setting.
            if (this.getLineBeanMetaData() == false) {
                return;
            }
            // A missing PLUPRICE setting is treated as "N", the same default the field starts
            // with.
            plupriceSetId = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "PLUPRICE");
            plupriceSetId = (plupriceSetId == null ? "N" : plupriceSetId);
        } catch (Throwable ex) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
    }

    /**
     * The task panes are assembled with their panels before the empty space is removed and the
     * vertical layouts are applied.
     */
    private void customizeUI() {
        try {
            EpbApplicationUtility.assembleTaskPaneAndPanel(attributeTaskPane, attributePanel);
            EpbApplicationUtility.assembleTaskPaneAndPanel(selectedLineBeanTaskPane, selectedLineBeanPanel);
            EpbApplicationUtility.assembleTaskPaneAndPanel(storeAttrTaskPane, storeAttrPanel);
            this.removeEmptySpaces(attributeTaskPane);
            this.removeEmptySpaces(selectedLineBeanTaskPane);
            this.removeEmptySpaces(storeAttrTaskPane);
            attributeTaskPaneContainer.setLayout(new VerticalLayout(4));
            lineBeanTaskPaneContainer.setLayout(new VerticalLayout(4));
            stkmasAltTaskPaneContainer.setLayout(new VerticalLayout(4));
            EpbApplicationUtility.customizeSplitPane(splitPane);
        } catch (Throwable ex) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
    }

    /**
     * Gives a model the session values under the parameter names CHARSET, ORG_ID, LOC_ID, APP_CODE
     * and USER_ID. A failure is shown but does not stop the calls for the other models.
     */
    private void registerParameters(EpbTableModel epbTableModel) {
        try {
            epbTableModel.registerParameter("CHARSET", this.applicationHomeVariable.getHomeCharset());
            epbTableModel.registerParameter("ORG_ID", this.applicationHomeVariable.getHomeOrgId());
            epbTableModel.registerParameter("LOC_ID", this.applicationHomeVariable.getHomeLocId());
            epbTableModel.registerParameter("APP_CODE", this.applicationHomeVariable.getHomeAppCode());
            epbTableModel.registerParameter("USER_ID", this.applicationHomeVariable.getHomeUserId());
        } catch (Throwable ex) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
    }

    /**
     * Prompt texts for the input checks, kept in this class under MSG_ID_ keys.
     */
    public static final String MSG_ID_1 = "Please input uom";
    public static final String MSG_ID_2 = "Please input uom id";
    public static final String MSG_ID_3 = "Please input list price";
    public static final String MSG_ID_4 = "Please input disc chr";
    public static final String MSG_ID_5 = "Please input disc num";
    public static final String MSG_ID_6 = "Please input net price";
    public static final String MSG_ID_7 = "Please input uom qty";
    public static final String MSG_ID_8 = "Please input uom ratio";
    public static final String MSG_ID_9 = "Uom ratio is not valid";
    public static final String MSG_ID_10 = "Please input stk qty";
    public static final String MSG_ID_11 = "Please select an item to add";
    public static final String MSG_ID_12 = "Please select an item to modify";
    public static final String MSG_ID_13 = "Please select an item to remove";
    public static final String MSG_ID_14 = "Are you sure to exit?";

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
    public AttributeMatrixPanel attributeMatrixPanel;
    private LineBean componentBindingSourceLineBean;
    public JLabel pictureLabel;
    public JTextField searchTextField;
    public JCheckBox showSelectedOnlyCheckBox;
    public UomComboBox uomComboBox;
    public JTextField uomIdTextField;
    public JTextField uomQtyTextField;
    /**
     * These defaults are read once when the dialog is built and reused whenever the pricebook
     * gives no discount or the lookup fails.
     */
    private final BigDecimal BigDecimalZERO = BigDecimal.ZERO;
    private final String defDiscChr = EpbCommonSysUtility.getDefDiscChr();
    private final BigDecimal defDiscNum = EpbCommonSysUtility.getDefDiscNum();

    /**
     * Each check shows its own message, moves focus to the offending field and stops at the first
     * failure. Checks run in field order so the user is walked through the form. Any unexpected
     * exception is logged and shown, and the input counts as invalid.
     */
    private boolean validateInput(Map<String, Object> columnToValueMapping) {
        try {
            String uom = componentBindingSourceLineBean.getUom();
            if (uom == null || uom.length() == 0) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),
                        PosGinputDialog.class.getSimpleName(), "MSG_ID_1", "Please input uom", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                uomComboBox.requestFocusInWindow();
                return false;
            }
            String uomId = componentBindingSourceLineBean.getUomId();
            if (uomId == null || uomId.length() == 0) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),
                        PosGinputDialog.class.getSimpleName(), "MSG_ID_2", "Please input uom id", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                uomIdTextField.requestFocusInWindow();
                return false;
            }
            if (componentBindingSourceLineBean.getListPrice() == null) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),
                        PosGinputDialog.class.getSimpleName(), "MSG_ID_3", "Please input list price", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                listPriceTextField.requestFocusInWindow();
                return false;
            }
            String discChr = componentBindingSourceLineBean.getDiscChr();
            if (discChr == null || discChr.length() == 0) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),
                        PosGinputDialog.class.getSimpleName(), "MSG_ID_4", "Please input disc chr", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                discChrTextField.requestFocusInWindow();
                return false;
            }
            if (componentBindingSourceLineBean.getDiscNum() == null) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),
                        PosGinputDialog.class.getSimpleName(), "MSG_ID_5", "Please input disc num", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                discNumTextField.requestFocusInWindow();
                return false;
            }
            if (componentBindingSourceLineBean.getNetPrice() == null) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),
                        PosGinputDialog.class.getSimpleName(), "MSG_ID_6", "Please input net price", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                netPriceTextField.requestFocusInWindow();
                return false;
            }
            // When the item has an attribute, the quantities come from the attribute matrix rather
            // than uomQty. In that branch only a non-empty matrix selection and a parseable uom
            // ratio text are required, and it returns before the stk qty and uom ratio bean checks
            // below.
            if (isAttributeApplicable(columnToValueMapping)) {
                if (attributeMatrixPanel.getCurrentSatisfiedAttributeMatrixBeans().isEmpty()) {
                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),
                            PosGinputDialog.class.getSimpleName(), "MSG_ID_7", "Please input uom qty", null);
                    EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                    attributeMatrixPanel.requestFocusInWindow();
                    return false;
                }
                String uomRatio = uomRatioTextField.getText();
                if (uomRatio == null || uomRatio.length() == 0) {
                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),
                            PosGinputDialog.class.getSimpleName(), "MSG_ID_8", "Please input uom ratio", null);
                    EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                    uomRatioTextField.requestFocusInWindow();
                    return false;
                } else {
                    // Only the parse result matters here. Any text that BigDecimal rejects, such
                    // as one containing a thousands comma, is reported as an invalid ratio.
                    try {
                        new BigDecimal(uomRatio);
                        // quantities come from the attribute matrix, so no further checks apply
                        return true;
                    } catch (Throwable throwable) {
                        EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),
                                PosGinputDialog.class.getSimpleName(), "MSG_ID_9", "Uom ratio is not valid", null);
                        EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                        uomRatioTextField.requestFocusInWindow();
                        return false;
                    }
                }
            } else {
                if (componentBindingSourceLineBean.getUomQty() == null) {
                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),
                            PosGinputDialog.class.getSimpleName(), "MSG_ID_7", "Please input uom qty", null);
                    EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                    uomQtyTextField.requestFocusInWindow();
                    return false;
                }
            }
            if (componentBindingSourceLineBean.getStkQty() == null) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),
                        PosGinputDialog.class.getSimpleName(), "MSG_ID_10", "Please input stk qty", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                stkQtyTextField.requestFocusInWindow();
                return false;
            }
            if (componentBindingSourceLineBean.getUomRatio() == null) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),
                        PosGinputDialog.class.getSimpleName(), "MSG_ID_8", "Please input uom ratio", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                uomRatioTextField.requestFocusInWindow();
                return false;
            }
            return true;
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return false;
        }
    }

    /**
     * The item counts as having an attribute when either STKATTR1_ID or STKATTR2_ID is present and
     * non-empty. A missing key is treated the same as an empty value.
     */
    private boolean isAttributeApplicable(Map<String, Object> columnToValueMapping) {
        try {
            String stkattr1Id = columnToValueMapping.get("STKATTR1_ID") == null
                    ? "" : columnToValueMapping.get("STKATTR1_ID").toString();
            String stkattr2Id = columnToValueMapping.get("STKATTR2_ID") == null
                    ? "" : columnToValueMapping.get("STKATTR2_ID").toString();
            return (stkattr1Id != null && stkattr1Id.length() != 0) || (stkattr2Id != null && stkattr2Id.length() != 0);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return false;
        }
    }

    /**
     * The stk qty field is cleared first, so a uom qty or ratio that does not parse leaves it
     * empty instead of stale. Commas are stripped so grouped input such as "1,200" parses.
     */
    private void calculateStkQty() {
        stkQtyTextField.setText(null);
        BigDecimal uomQty = null;
        BigDecimal uomRatio = null;
        String stkId = componentBindingSourceLineBean.getStkId();
        try {
            uomQty = new BigDecimal(uomQtyTextField.getText().replaceAll(",", ""));
            uomRatio = new BigDecimal(uomRatioTextField.getText().replaceAll(",", ""));
        } catch (Throwable throwable) {
            System.out.println("calculateStkQty: " + throwable);
            return;
        }
        BigDecimal stkQty = Calculator.getStkQty(uomQty, uomRatio, stkId);
        stkQtyTextField.setText(stkQty.toString());
    }

    /**
     * This works the other way round from calculateStkQty: the ratio is derived from stk qty and
     * uom qty. The field is left empty when either one does not parse.
     */
    private void calculateUomRatio() {
        uomRatioTextField.setText(null);
        BigDecimal stkQty = null;
        BigDecimal uomQty = null;
        String stkId = componentBindingSourceLineBean.getStkId();
        try {
            stkQty = new BigDecimal(stkQtyTextField.getText().replaceAll(",", ""));
            uomQty = new BigDecimal(uomQtyTextField.getText().replaceAll(",", ""));

        } catch (Throwable throwable) {
            System.out.println("calculateUomRatio: " + throwable);
            return;
        }
        BigDecimal uomRatio = Calculator.getUomRatio(uomQty, stkQty, stkId);
        uomRatioTextField.setText(uomRatio.toString());
    }

    /**
     * The discount text is turned into a net discount number, for example "10%" into the numeric
     * discount. Net price and disc num are written only after both the list price and the discount
     * parse, so a bad entry leaves the net price empty and disc num unchanged.
     */
    private void calculateNetPrice() {
        netPriceTextField.setText(null);
        BigDecimal listPrice = null;
        BigDecimal discNum = null;
        try {
            listPrice = new BigDecimal(listPriceTextField.getText().replaceAll(",", ""));
            discNum = Calculator.getNetDiscount(discChrTextField.getText().replaceAll(",", ""));
        } catch (Throwable throwable) {
            System.out.println("calculateNetPrice: " + throwable);
            return;
        }
        BigDecimal netPrice = Calculator.getNetPrice(listPrice, discNum);
        netPriceTextField.setText(netPrice.toString());
        discNumTextField.setText(discNum.toString());
    }

    /**
     * Both discount fields and the bean's disc num are cleared first. A list or net price that
     * does not parse therefore leaves no discount at all, which validateInput then reports.
     */
    private void calculateDiscount() {
        discChrTextField.setText(null);
        discNumTextField.setText(null);
        componentBindingSourceLineBean.setDiscNum(null);
        BigDecimal listPrice = null;
        BigDecimal netPrice = null;
        try {
            listPrice = new BigDecimal(listPriceTextField.getText().replaceAll(",", ""));
            netPrice = new BigDecimal(netPriceTextField.getText().replaceAll(",", ""));
        } catch (Throwable throwable) {
            System.out.println("calculateDiscount: " + throwable);
            return;
        }
        BigDecimal discNum = Calculator.getDiscNum(listPrice, netPrice);
        componentBindingSourceLineBean.setDiscNum(discNum);
        // The discount is shown as a percentage string, for example 12.5 displays as "12.5%",
        // while disc num keeps the bare number.
        discChrTextField.setText(discNum.toString() + "%");
        discNumTextField.setText(discNum.toString());
    }

    private void bringUpPrices(JComponent sourceComponent) {
        Map<Binding, List<UiTriggerBindingListener>> bindingToListenersMapping = null;
        try {
            // UI triggers on the binding group are switched off while prices are written back to
            // the line bean, so these setter calls do not fire the recalculation listeners again.
            // The finally block switches them back on on every exit path, including the early
            // return when a quantity field does not parse.
            bindingToListenersMapping = EpbApplicationUtility.turnOffUiTriggers(bindingGroup, sourceComponent);
            String lineType = null;
            String stkId = null;
            BigDecimal uomQty = null;
            BigDecimal uomRatio = null;
            BigDecimal stkQty = null;
            try {
                // An empty or null line type falls back to "S".
                lineType = componentBindingSourceLineBean.getLineType() != null && componentBindingSourceLineBean.getLineType().toString().length() != 0
                        ? componentBindingSourceLineBean.getLineType() + "" : "S";
                stkId = componentBindingSourceLineBean.getStkId();
                uomQty = new BigDecimal(uomQtyTextField.getText().replaceAll(",", ""));
                uomRatio = new BigDecimal(uomRatioTextField.getText().replaceAll(",", ""));
                stkQty = new BigDecimal(stkQtyTextField.getText().replaceAll(",", ""));
            } catch (Throwable throwable) {
                System.out.println("bringUpPrices: " + throwable);
                return;
            }
            String orgId = applicationHomeVariable.getHomeOrgId();
            String locId = applicationHomeVariable.getHomeLocId();
            // The settings are read through a copy of the home variables with the app code forced
            // to "POSN", so this dialog picks up the POSN settings whatever app code it runs
            // under. The shared home variables are left unchanged.
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
            modifiedApplicationHomeVariable.setHomeAppCode("POSN");

            String appSettingPriceCont = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "PRICECONT");
            appSettingPriceCont = appSettingPriceCont == null ? "N" : appSettingPriceCont;
            String appSettingPriceCurr = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "PRICECURR");
            appSettingPriceCurr = appSettingPriceCurr == null ? "N" : appSettingPriceCurr;
            String posCurrId = posmas.getCurrId();
            BigDecimal posCurrRate = posmas.getCurrRate();
            Date docDate = posmas.getDocDate();
            String classId = posmas.getClassId();
            String currId;
            BigDecimal currRate;

            // With PRICECONT set to "Y", the price is looked up in the PRICECURR currency at its
            // rate on the document date. Otherwise the document's own currency and rate are used.
            // A missing setting counts as "N".
            if (appSettingPriceCont.equals("Y") && appSettingPriceCurr != null) {
                currId = appSettingPriceCurr;
                currRate = EpbCommonQueryUtility.getCurrRate(orgId, currId, docDate);
            } else {
                currId = posCurrId;
                currRate = posCurrRate;
            }
            SellingPriceBean sellingPriceBean = EpPosSalespbutl.getMcSellingPrice(
                    orgId, locId, "", docDate, classId, currId, currRate, "S", stkId, BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE);
            String discChr = sellingPriceBean.getDiscChr();
            BigDecimal discNum = sellingPriceBean.getDiscNum();
            BigDecimal pricebookNetPrice = sellingPriceBean.getNetPrice() == null ? BigDecimal.ZERO : sellingPriceBean.getNetPrice();
            // A null or zero list price from the pricebook falls back to the net price, so list
            // and net stay equal and the derived discount is none rather than a division by zero.
            BigDecimal pricebookListPrice = sellingPriceBean.getListPrice() == null || BigDecimal.ZERO.compareTo(sellingPriceBean.getListPrice()) == 0
                    ? pricebookNetPrice : sellingPriceBean.getListPrice();
            BigDecimal listPrice;
            BigDecimal netPrice;
            BigDecimal minPrice;

            if (currId.equals(posCurrId)) {
                listPrice = pricebookListPrice;
                netPrice = pricebookNetPrice;
                minPrice = sellingPriceBean.getMinPrice();
            } else {
                // A price-control currency other than the document currency means the pricebook
                // amounts are multiplied by that currency's rate and rounded with the home
                // rounding rule for the organisation. For example, a list price of 10 at rate 7.8
                // gives 78 before rounding.
                listPrice = Calculator.getHomeRoundedValue(orgId, pricebookListPrice.multiply(currRate));
                netPrice = Calculator.getHomeRoundedValue(orgId, pricebookNetPrice.multiply(currRate));
                minPrice = Calculator.getHomeRoundedValue(orgId, sellingPriceBean.getMinPrice().multiply(currRate));
            }
            // An empty or null discount from the pricebook falls back to the system default
            // discount. Null list and net prices become zero.
            componentBindingSourceLineBean.setDiscChr(discChr != null && !"".equals(discChr) ? discChr : defDiscChr);
            componentBindingSourceLineBean.setDiscNum(discNum == null ? defDiscNum : discNum);
            componentBindingSourceLineBean.setListPrice(listPrice == null ? BigDecimalZERO : listPrice);
            componentBindingSourceLineBean.setNetPrice(netPrice == null ? BigDecimalZERO : netPrice);
            componentBindingSourceLineBean.setMinPrice(minPrice);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            componentBindingSourceLineBean.setDiscChr(defDiscChr);
            componentBindingSourceLineBean.setDiscNum(defDiscNum);
            componentBindingSourceLineBean.setListPrice(BigDecimalZERO);
            componentBindingSourceLineBean.setNetPrice(BigDecimalZERO);
            componentBindingSourceLineBean.setMinPrice(BigDecimalZERO);
            return;
        } finally {
            if (bindingToListenersMapping != null) {
                EpbApplicationUtility.turnOnUiTriggers(bindingToListenersMapping);
            }
        }
    }
    public AttributeMatrixPanel storeAttributeMatrixPanel;
    
    private SellingPriceBean bringUpPricesForPlu(String stkId, String lineType, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, BigDecimal uomQty, String uom, BigDecimal uomRatio, BigDecimal stkQty) {
        SellingPriceBean pluSellingPriceBean;
        try {
            String orgId = applicationHomeVariable.getHomeOrgId();
            String locId = applicationHomeVariable.getHomeLocId();
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
            modifiedApplicationHomeVariable.setHomeAppCode("POSN");
            String appSettingPriceCont = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "PRICECONT");
            appSettingPriceCont = appSettingPriceCont == null ? "N" : appSettingPriceCont;
            String appSettingPriceCurr = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "PRICECURR");
            appSettingPriceCurr = appSettingPriceCurr == null ? "N" : appSettingPriceCurr;
            String posCurrId = posmas.getCurrId();
            BigDecimal posCurrRate = posmas.getCurrRate();
            Date docDate = posmas.getDocDate();
            String classId = posmas.getClassId();
            String currId;
            BigDecimal currRate;
            // PRICECONT set to "Y" prices the line in the PRICECURR currency at that currency's
            // rate on the document date; otherwise the document's own currency and rate are used.
            // The null check on PRICECURR never fails here because it was already defaulted to
            // "N".
            if (appSettingPriceCont.equals("Y") && appSettingPriceCurr != null) {
                currId = appSettingPriceCurr;
                currRate = EpbCommonQueryUtility.getCurrRate(orgId, currId, docDate);
            } else {
                currId = posCurrId;
                currRate = posCurrRate;
            }
            SellingPriceBean sellingPriceBean = EpPosSalespbutl.getMcSellingPrice(orgId, locId, "", docDate, classId, currId, currRate, "S", stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uomRatio, stkQty);
            String discChr = sellingPriceBean.getDiscChr();
            BigDecimal discNum = sellingPriceBean.getDiscNum();
            BigDecimal pricebookNetPrice = sellingPriceBean.getNetPrice() == null ? BigDecimal.ZERO : sellingPriceBean.getNetPrice();
            // A list price that is null or zero falls back to the net price, so a price book entry
            // with only a net price still shows a list price.
            BigDecimal pricebookListPrice = sellingPriceBean.getListPrice() == null || BigDecimal.ZERO.compareTo(sellingPriceBean.getListPrice()) == 0 ? pricebookNetPrice : sellingPriceBean.getListPrice();
            BigDecimal listPrice;
            BigDecimal netPrice;
            BigDecimal minPrice;
            String pbCode;
            BigDecimal pbPrice;
            String pbRemark = null;
            // prices in a foreign price currency are converted and rounded to the document currency
            if (currId.equals(posCurrId)) {
                listPrice = pricebookListPrice;
                netPrice = pricebookNetPrice;
                minPrice = sellingPriceBean.getMinPrice();
                pbCode = sellingPriceBean.getPbCode();
                pbPrice = sellingPriceBean.getPbPrice();
            } else {
                // Pricebook prices are multiplied by currRate and rounded to the organisation's
                // home precision. For example, a list price of 10.00 at a rate of 7.8 becomes
                // 78.00.
                listPrice = Calculator.getHomeRoundedValue(orgId, pricebookListPrice.multiply(currRate));
                netPrice = Calculator.getHomeRoundedValue(orgId, pricebookNetPrice.multiply(currRate));
                minPrice = Calculator.getHomeRoundedValue(orgId, sellingPriceBean.getMinPrice().multiply(currRate));
                pbCode = sellingPriceBean.getPbCode();
                // pbPrice may stay null, so it is converted only when present. The other prices
                // are replaced by zero further down when they are null.
                pbPrice = sellingPriceBean.getPbPrice() == null ? null : Calculator.getHomeRoundedValue(orgId, sellingPriceBean.getPbPrice().multiply(currRate));
            }
            pluSellingPriceBean = new SellingPriceBean();
            // Null discount fields from the price book fall back to the system default discount,
            // and null prices fall back to zero.
            pluSellingPriceBean.setDiscChr(discChr == null ? defDiscChr : discChr);
            pluSellingPriceBean.setDiscNum(discNum == null ? defDiscNum : discNum);
            pluSellingPriceBean.setListPrice(listPrice == null ? BigDecimalZERO : listPrice);
            pluSellingPriceBean.setNetPrice(netPrice == null ? BigDecimalZERO : netPrice);
            pluSellingPriceBean.setMinPrice(minPrice == null ? BigDecimalZERO : minPrice);
            pluSellingPriceBean.setPbCode(pbCode);
            pluSellingPriceBean.setPbPrice(pbPrice);
            pluSellingPriceBean.setPbItemRemark(pbRemark);
            
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            pluSellingPriceBean = new SellingPriceBean();
            pluSellingPriceBean.setListPrice(BigDecimalZERO);//LIST PRICE
            pluSellingPriceBean.setDiscChr(defDiscChr);//fr EpbCommonSysUtility.getDefDiscChr()
            pluSellingPriceBean.setDiscNum(defDiscNum);//fr EpbCommonSysUtility.getDefDiscNum()
            pluSellingPriceBean.setNetPrice(BigDecimalZERO);//NET PRICE
            pluSellingPriceBean.setMinPrice(BigDecimalZERO);//MIN PRICE
            pluSellingPriceBean.setPbCode(null);
            pluSellingPriceBean.setPbPrice(null);
            pluSellingPriceBean.setPbItemRemark(null);
        }
        return pluSellingPriceBean;
    }
    
    /**
     * Fills stkqtyTable with the STKQTY rows behind the quantity cell selected in
     * invStoreAttrSumTable. Exactly one row must be selected, and the selected column decides
     * which rows are shown.
     */
    private void refreshStkqty() {
        try {
            int modelIndex = this.getModelIndex(invStoreAttrSumTable);
            // With no single row selected, the attribute matrix is cleared and nothing else
            // happens.
            if (modelIndex == -1) {//select one row here
                storeAttributeMatrixPanel.setupAttributeMatrix(null, null);
                return;
            }
            
            Stkmas stkmas = EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class, "SELECT * FROM STKMAS WHERE STK_ID = ? ", Arrays.asList(new Object[]{componentBindingSourceLineBean.getStkId()}));
            if (stkmas == null) {
                return;
            }
            
            int tmpStkqtyModelIndex = this.getModelIndex(invStoreAttrSumTable);
            if (tmpStkqtyModelIndex == -1) {
                return;
            }
            
            Map<String, Object> columnToValueMapping = ((EpbTableModel) invStoreAttrSumTable.getModel()).getColumnToValueMapping(tmpStkqtyModelIndex);
            String storeId = columnToValueMapping.get("STORE_ID") == null ? "" : columnToValueMapping.get("STORE_ID").toString();
            
            int indexColumn = invStoreAttrSumTable.getSelectedColumn();
            int modelIndexColumn = invStoreAttrSumTable.convertColumnIndexToModel(indexColumn);
            String columnName = this.getColumnName((EpbTableModel) invStoreAttrSumTable.getModel(), modelIndexColumn);
            
            EpbTableModel epbTableModel = (EpbTableModel) stkqtyTable.getModel();
            // The detail table is emptied before the remaining checks, so any early return below
            // leaves it empty instead of showing the rows for a previous selection.
            epbTableModel.cleanUp();
            
            String stkId = componentBindingSourceLineBean.getStkId();
            
            if (storeId == null || stkId == null) {
                return;
            }
            
            Storemas storemas = EpbApplicationUtility.getSingleEntityBeanResult(Storemas.class, "SELECT * FROM STOREMAS WHERE STORE_ID = ? ", Arrays.asList(new Object[]{storeId}));
            if (storemas == null) {
                return;
            }
            String linkColumn = null;
            
            // the selected quantity column decides which stock quantity types are listed
            if ("ONHAND_QTY".equals(columnName) || columnName == null || "".equals(columnName)) {
                return;
            } else if ("ATD_QTY".equals(columnName)) {
                linkColumn = "\bTYPE IN ('D')";
            } else if ("ATP_QTY".equals(columnName)) {
                linkColumn = "\bTYPE IN ('R','D','L')";
            } else if ("PO_QTY".equals(columnName)) {
                linkColumn = "\bTYPE IN ('O')";
            } else if ("PR_QTY".equals(columnName)) {
                linkColumn = "\bTYPE IN ('H')";
            } else if ("WO_QTY".equals(columnName)) {
                linkColumn = "\bTYPE IN ('P')";
            } else if ("TRN_QTY".equals(columnName)) {
                linkColumn = "\bTYPE IN ('T')";
            } else if ("RES_QTY".equals(columnName)) {
                linkColumn = "\bTYPE IN ('R')";
            } else if ("RESDO_QTY".equals(columnName)) {
                linkColumn = "\bTYPE IN ('D')";
            } else if ("LOCATE_QTY".equals(columnName)) {
                linkColumn = "\bTYPE IN ('L')";
            } else if ("BO_QTY".equals(columnName)) {
                linkColumn = "\bTYPE IN ('B')";
            } else if ("ATP_QTY".equals(columnName)) {
                linkColumn = "\bTYPE IN ('R','D','L'";
                if (new Character('Y').equals(storemas.getAtpPo())) {
                    linkColumn += ",'O'";
                }
                if (new Character('Y').equals(storemas.getAtpIp())) {
                    linkColumn += ",'P'";
                }
                if (new Character('Y').equals(storemas.getAtpPr())) {
                    linkColumn += ",'H'";
                }
                if (new Character('Y').equals(storemas.getAtpIntransit())) {
                    linkColumn += ",'T'";
                }
                linkColumn += ")";
            } else {
                return;
            }
            String sql;
            String[] targetColumnName = {"TYPE", "SRC_CODE", "SRC_DOC_ID", "SRC_DOC_DATE", "STK_QTY", "UOM_ID", "STK_ID", "STORE_ID", "UOM_QTY", "UOM", "UOM_RATIO", "STKATTR1", "STKATTR2", "STKATTR3", "STKATTR4", "STKATTR5", "BATCH_ID1", "BATCH_ID2", "BATCH_ID3", "BATCH_ID4", "SRN_ID", "DUE_DATE", "CS_ID", "USER_ID", "SRC_REC_KEY", "SRC_LINE_REC_KEY", "STATUS_FLG", "PROJ_ID", "ORG_ID", "SRC_LOC_ID", "QTYAREA_ID", "REC_KEY", "REF_REC_KEY"};
            // The last link entry starts with a backspace character and has null compare and
            // operand entries. It is passed in that form, alongside the three equality filters on
            // organisation, store and stock.
            String[] linkColumnName = {"ORG_ID", "STORE_ID", "STK_ID", linkColumn};
            String[] compareOptions = {"=", "=", "=", null};
            Object[] operands = {applicationHomeVariable.getHomeOrgId(), storeId, stkId, null};
            String[] sortByColumnName = {"REC_KEY"};
            boolean[] isSortedAscendingly = {true};
            sql = EpbApplicationUtility.getAssembledSqlForOracle("STKQTY", targetColumnName, linkColumnName, compareOptions, operands, null, null, sortByColumnName, isSortedAscendingly);
            System.out.println("-----------sql:" + sql);
            epbTableModel.query(sql);
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Returns the model row for the single selected view row, so the result stays correct when the
     * table is sorted or filtered. It returns -1 when zero rows or more than one row are selected,
     * or when the lookup throws.
     */
    private int getModelIndex(javax.swing.JTable jTable) {
        int modelIndex;
        try {
            if (jTable.getSelectedRowCount() != 1) {
                return -1;
            }
            int selectedRow = jTable.getSelectedRows()[0];
            modelIndex = jTable.convertRowIndexToModel(selectedRow);
        } catch (Throwable t) {
            modelIndex = -1;
        }
        return modelIndex;
    }

    /**
     * Finds a column by label, ignoring case and surrounding spaces, and returns its 0-based
     * position even though JDBC metadata counts from 1. It returns -1 when the metadata is null,
     * when no label matches or on error. A null label is compared as "".
     */
    private int getColumnIndex(ResultSetMetaData metaData, String columnLabel) {
        int columnIndex;
        try {
            if (metaData == null) {
                return -1;
            }
            columnIndex = -1;
            for (int c = 1; c <= metaData.getColumnCount(); c++) {
                String currentColumnLabel = metaData.getColumnLabel(c);
                currentColumnLabel = currentColumnLabel == null ? "" : currentColumnLabel.trim().toUpperCase();
                columnLabel = columnLabel == null ? "" : columnLabel.trim().toUpperCase();
                if (currentColumnLabel.equals(columnLabel)) {
                    columnIndex = c - 1;
                    break;
                }
            }
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            columnIndex = -1;
        }
        return columnIndex;
    }

    /**
     * Returns the model column name trimmed and upper-cased. It returns null when the index is -1,
     * out of range or the lookup throws, which refreshStkqty then treats as no selection.
     */
    private String getColumnName(EpbTableModel epbTableModel, int indexColumn) {
        String columnNameInUpperCase;
        try {
            if (indexColumn == -1 || indexColumn >= epbTableModel.getColumnCount()) {
                return null;
            }
            String columnLabel = epbTableModel.getColumnName(indexColumn);
            columnLabel = columnLabel == null ? "" : columnLabel.trim().toUpperCase();
            columnNameInUpperCase = columnLabel;
        } catch (Throwable t) {
            columnNameInUpperCase = null;
        }
        return columnNameInUpperCase;
    }

    /**
     * Returns null both for an unknown store and after a lookup error; the error is also logged
     * and shown.
     */
    private String getStoreName(String storeId) {
        String storeName;
        try {
            Storemas storemas = EpbApplicationUtility.getSingleEntityBeanResult(Storemas.class, "SELECT * FROM STOREMAS WHERE STORE_ID = ?", Arrays.asList(new Object[]{storeId}));
            if (storemas == null) {
                return null;
            }
            storeName = storemas.getName();
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            storeName = null;
        }
        return storeName;
    }//getStoreName

    private Stkmas getStkmas(String stkId) {
        Stkmas stkmas;
        try {
            // Matches the stock item when it has no organisation, belongs to the home
            // organisation, or belongs to the home organisation's master organisation. The home
            // organisation id is bound twice, once for each placeholder.
            stkmas = EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class, "SELECT * FROM STKMAS WHERE STK_ID = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ?  OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? ))",
                    Arrays.asList(new Object[]{stkId, applicationHomeVariable.getHomeOrgId(), applicationHomeVariable.getHomeOrgId()}));
            if (stkmas == null) {
                return null;
            }
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            stkmas = null;
        }
        return stkmas;
    }//getStkmas

    private String getSqlForFetchNoData() {
        String sql;
        try {
            String[] targetColumnName = {"STORE_ID", "STORE_ID AS STORE_NAME", "STK_QTY", "ATP_QTY", "ATD_QTY", "PO_QTY", "PR_QTY", "WO_QTY", "TRN_QTY", "RES_QTY", "RESDO_QTY", "LOCATE_QTY", "BO_QTY", "TOTAL_IN_QTY", "TOTAL_SELL_QTY", "TOTAL_OTHERIN_QTY", "TOTAL_OTHEROUT_QTY", "STK_ID"};
            // The condition 1=2 matches no row, so this query only supplies the INV_STORE_ATTR
            // column layout for an empty table. STORE_NAME starts as a copy of STORE_ID.
            String[] linkColumnName = {"\b1=2"};
            String[] compareOptions = {null};
            Object[] operands = {null};
            String[] sortByColumnName = {"STORE_ID"};
            boolean[] isSortedAscendingly = {true};
            
            sql = EpbApplicationUtility.getAssembledSqlForOracle("INV_STORE_ATTR", targetColumnName, linkColumnName, compareOptions, operands, null, null, sortByColumnName, isSortedAscendingly);
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            sql = "";
        }
        return sql;
    }

    private String getSqlForFetchPriceNoData() {
        // Also matches no row. It returns only the column names and types of the price lookup
        // grid, with CREATE_DATE from EP_ORG giving the date columns their date type.
        String sql = "SELECT 0 AS QTY1,0 AS QTY2,0 AS NET_PRICE,NULL AS DISC_CHR,0 AS DISC_NUM,CREATE_DATE AS PRICE_BOOK_START_DATE, CREATE_DATE AS PRICE_BOOK_END_DATE, 0 AS LIST_PRICE, 0 AS MIN_PRICE,NULL AS PRICE_BOOK_APP_CODE, NULL AS PRICE_BOOK_DOC_ID, 0 AS PRICE_BOOK_REC_KEY, NULL AS PB_CODE, NULL AS PB_PRICE, CREATE_DATE AS EFFECTIVE_DATE, NULL AS PB_ITEM_REMARK FROM EP_ORG WHERE 1 = 2";
        return sql;
    }

    /**
     * Builds the Oracle query for store-level stock of one item, sorted by STORE_ID ascending.
     * Only stkId is bound as a value; orgId, locId and userId are pasted into the SQL text after
     * quote doubling. On any failure the error is shown and an empty string is returned, so
     * callers must handle "".
     */
    private String getSqlForFetchAllData(String orgId, String locId, String userId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5) {
        try {
            // single quotes are doubled so the ids cannot break out of the SQL literals
            String safeOrgId = orgId == null ? null : orgId.replace("'", "''");
            String safeLocId = locId == null ? null : locId.replace("'", "''");
            String safeUserId = userId == null ? null : userId.replace("'", "''");
            String storeIdCondition;
            if (EpbCommonQueryUtility.isAdmin(userId)) {
                // Admins see every store of their org plus stores marked VIEW_BY_OTHERS, except
                // store types W and I.
                storeIdCondition = "\bSTORE_ID IN " +
                        "(SELECT STORE_ID FROM STOREMAS " +
                        "WHERE (ORG_ID = '" + safeOrgId + "' " +
                        "OR VIEW_BY_OTHERS = 'Y') " +
                        "AND STORE_TYPE NOT IN ('W','I'))";
            } else {
                // Non-admins get the same store set, plus the location's store list and the stores
                // assigned to the user.
                storeIdCondition = "\bSTORE_ID IN " +
                        "(SELECT STORE_ID FROM STOREMAS " +
                        "WHERE (ORG_ID = '" + safeOrgId + "' " +
                        "OR VIEW_BY_OTHERS = 'Y') " +
                        "AND STORE_TYPE NOT IN ('W','I'))" +
                        " AND (STORE_ID IN (SELECT STORE_ID FROM STOREMAS_LOC " +
                        "WHERE LOC_ID = '" + safeLocId + "')) " +
                        "OR (STORE_ID IN (SELECT STORE_ID FROM EP_USER_STORE " +
                        "WHERE USER_ID = '" + safeUserId + "')) ";
            }
            String addClause = "\bNVL(STK_QTY, 0) != 0 " +
                    "OR NVL(ATP_QTY, 0) != 0 " +
                    "OR NVL(ATD_QTY, 0) != 0 " +
                    "OR NVL(FIRST_IN_QTY,0) != 0 " +
                    "OR NVL(LAST_IN_QTY,0) != 0 " +
                    "OR NVL(TOTAL_IN_QTY,0) != 0 " +
                    "OR NVL(FIRST_SELL_QTY,0) != 0 " +
                    "OR NVL(LAST_SELL_QTY,0) != 0 " +
                    "OR NVL(TOTAL_SELL_QTY,0) != 0 " +
                    "OR NVL(TOTAL_OTHERIN_QTY,0) != 0 " +
                    "OR NVL(TOTAL_OTHEROUT_QTY,0) != 0 " +
                    "OR NVL(PO_QTY,0) != 0 " +
                    "OR NVL(PR_QTY,0) != 0 " +
                    "OR NVL(WO_QTY,0) != 0 " +
                    "OR NVL(TRN_QTY,0) != 0 " +
                    "OR NVL(RES_QTY,0) != 0 " +
                    "OR NVL(RESDO_QTY,0) != 0 " +
                    "OR NVL(LOCATE_QTY,0) != 0 " +
                    "OR NVL(BO_QTY,0) != 0 " +
                    "OR NVL(IQC_QTY,0) != 0";
            // The condition, operator and value arrays line up by position: STK_ID is compared
            // with "=" to stkId, and the two raw SQL conditions carry null operator and value.
            // STORE_NAME is filled from STORE_ID.
            String sql = EpbApplicationUtility.getAssembledSqlForOracle("INV_STORE_ATTR",
                    new String[]{"STORE_ID",
                        "STORE_ID AS STORE_NAME",
                        "STK_QTY",
                        "ATP_QTY",
                        "ATD_QTY",
                        "PO_QTY",
                        "PR_QTY",
                        "WO_QTY",
                        "TRN_QTY",
                        "RES_QTY",
                        "RESDO_QTY",
                        "LOCATE_QTY",
                        "BO_QTY",
                        "FIRST_IN_DATE",
                        "FIRST_IN_QTY",
                        "LAST_IN_DATE",
                        "LAST_IN_QTY",
                        "TOTAL_IN_QTY",
                        "FIRST_SELL_DATE",
                        "FIRST_SELL_QTY",
                        "LAST_SELL_DATE",
                        "LAST_SELL_QTY",
                        "TOTAL_SELL_QTY",
                        "TOTAL_OTHERIN_QTY",
                        "TOTAL_OTHEROUT_QTY",
                        "WS_RATIO",
                        "SELL_RATIO",
                        "STATUS_FLG",
                        "REC_KEY",
                        "ORG_ID",
                        "STK_ID",
                        "STKATTR1",
                        "STKATTR2",
                        "STKATTR3",
                        "STKATTR4",
                        "STKATTR5"
                    },
                    new String[]{"STK_ID",
                        storeIdCondition,
                        "\bNVL(STK_QTY, 0) != 0 " +
                        "OR NVL(ATP_QTY, 0) != 0 " +
                        "OR NVL(ATD_QTY, 0) != 0 " +
                        "OR NVL(FIRST_IN_QTY,0) != 0 " +
                        "OR NVL(LAST_IN_QTY,0) != 0 " +
                        "OR NVL(TOTAL_IN_QTY,0) != 0 " +
                        "OR NVL(FIRST_SELL_QTY,0) != 0 " +
                        "OR NVL(LAST_SELL_QTY,0) != 0 " +
                        "OR NVL(TOTAL_SELL_QTY,0) != 0 " +
                        "OR NVL(TOTAL_OTHERIN_QTY,0) != 0 " +
                        "OR NVL(TOTAL_OTHEROUT_QTY,0) != 0 " +
                        "OR NVL(PO_QTY,0) != 0 " +
                        "OR NVL(PR_QTY,0) != 0 " +
                        "OR NVL(WO_QTY,0) != 0 " +
                        "OR NVL(TRN_QTY,0) != 0 " +
                        "OR NVL(RES_QTY,0) != 0 " +
                        "OR NVL(RESDO_QTY,0) != 0 " +
                        "OR NVL(LOCATE_QTY,0) != 0 " +
                        "OR NVL(BO_QTY,0) != 0 " +
                        "OR NVL(IQC_QTY,0) != 0"
                    },
                    new String[]{"=", null, null},
                    new Object[]{stkId, null, null},
                    null,
                    null,
                    new String[]{"STORE_ID"},
                    new boolean[]{true}); // ascending
            // Rows are kept only where at least one tracked quantity is non-zero after NVL, so
            // stores with no stock activity for the item drop out.
            return sql;
        } catch (Throwable th) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), th.getMessage(), th);
            EpbExceptionMessenger.showExceptionMessage(th);
            return "";
        }
    }

    /**
     * Adds the selected stock row to the selected-lines table. An attribute item adds one line per
     * matrix cell that satisfies the panel. Any other item adds a single line built from the bound
     * line bean. Errors are logged and shown, not rethrown.
     */
    private void doAddButtonActionPerformed() {
        try {
            applicationHomeVariable.getHomeOrgId();
            // Works only with exactly one selected row. Zero or several selected rows return
            // quietly with no message.
            if (this.stkmasTable.getSelectedRowCount() != 1) {
                return;
            }
            // This is a view index. It is range-checked here and again after conversion, because
            // sorting or filtering makes view and model indexes differ.
            int selectedRowIndex = this.stkmasTable.getSelectedRows()[0];

            if (!(selectedRowIndex >= 0 && selectedRowIndex < this.stkmasTable.getRowCount())) {
                EpMsg msg11 = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), PosGinputDialog.class.getSimpleName(), "MSG_ID_11", "Please select an item to add", null);
                EpbSimpleMessenger.showSimpleMessage(msg11.getMsg());
                return;
            }
            // Model index is needed because the column-to-value mapping below reads the underlying
            // model, not the sorted view.
            selectedRowIndex = this.stkmasTable.convertRowIndexToModel(selectedRowIndex);

            if (!(selectedRowIndex >= 0 && selectedRowIndex < this.stkmasTable.getModel().getRowCount())) {
                EpMsg msg11 = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), PosGinputDialog.class.getSimpleName(), "MSG_ID_11", "Please select an item to add", null);
                EpbSimpleMessenger.showSimpleMessage(msg11.getMsg());
                return;
            }

            // Keys are column names, so a missing or null column falls back to "" or zero in the
            // copies below.
            Map<String, Object> selectedRowMapping = ((EpbTableModel) this.stkmasTable.getModel()).getColumnToValueMapping(selectedRowIndex);

            // Stops without adding anything when the row fails validation. Any message shown comes
            // from validateInput.
            if (!validateInput(selectedRowMapping)) {
                return;
            }

            // Attribute items take quantity from each matrix cell. Other items take quantity and
            // price straight from the bound line bean.
            if (isAttributeApplicable(selectedRowMapping)) {

                List<LineBean> lineBeans = new ArrayList<LineBean>();

                for (AttributeMatrixPanel.AttributeMatrixBean attributeMatrixBean : this.attributeMatrixPanel.getCurrentSatisfiedAttributeMatrixBeans()) {

                    LineBean lineBean = new LineBean();

                    lineBean.setPluId(selectedRowMapping.get("PLU_ID") == null ? ""
                            : selectedRowMapping.get("PLU_ID").toString());
                    lineBean.setStkId(selectedRowMapping.get("STK_ID") == null ? ""
                            : selectedRowMapping.get("STK_ID").toString());
                    // A null LINE_TYPE defaults to 'S'. Otherwise only the first character of the
                    // column value is kept.
                    Character lineType = selectedRowMapping.get("LINE_TYPE") == null ? 'S' : ((String) selectedRowMapping.get("LINE_TYPE")).charAt(0);

                    lineBean.setLineType(lineType);
                    lineBean.setName(selectedRowMapping.get("NAME") == null ? ""
                            : selectedRowMapping.get("NAME").toString());
                    lineBean.setModel(selectedRowMapping.get("MODEL") == null ? ""
                            : selectedRowMapping.get("MODEL").toString());
                    lineBean.setStkattr1Id(selectedRowMapping.get("STKATTR1_ID") == null ? ""
                            : selectedRowMapping.get("STKATTR1_ID").toString());
                    lineBean.setStkattr1(selectedRowMapping.get("STKATTR1") == null ? ""
                            : selectedRowMapping.get("STKATTR1").toString());
                    lineBean.setStkattr2Id(selectedRowMapping.get("STKATTR2_ID") == null ? ""
                            : selectedRowMapping.get("STKATTR2_ID").toString());
                    lineBean.setStkattr2(selectedRowMapping.get("STKATTR2") == null ? ""
                            : selectedRowMapping.get("STKATTR2").toString());
                    lineBean.setStkattr3Id(selectedRowMapping.get("STKATTR3_ID") == null ? ""
                            : selectedRowMapping.get("STKATTR3_ID").toString());
                    lineBean.setStkattr3(selectedRowMapping.get("STKATTR3") == null ? ""
                            : selectedRowMapping.get("STKATTR3").toString());
                    lineBean.setStkattr4Id(selectedRowMapping.get("STKATTR4_ID") == null ? ""
                            : selectedRowMapping.get("STKATTR4_ID").toString());
                    lineBean.setStkattr4(selectedRowMapping.get("STKATTR4") == null ? ""
                            : selectedRowMapping.get("STKATTR4").toString());
                    lineBean.setStkattr5Id(selectedRowMapping.get("STKATTR5_ID") == null ? ""
                            : selectedRowMapping.get("STKATTR5_ID").toString());
                    lineBean.setStkattr5(selectedRowMapping.get("STKATTR5") == null ? ""
                            : selectedRowMapping.get("STKATTR5").toString());
                    // Numeric columns go through toString into BigDecimal. A null value becomes
                    // zero, and a non-numeric text throws into the catch below.
                    lineBean.setUnitWeight(selectedRowMapping.get("UNIT_WEIGHT") == null ? new BigDecimal("0")
                            : new BigDecimal(selectedRowMapping.get("UNIT_WEIGHT").toString()));
                    lineBean.setUnitWeightUom(selectedRowMapping.get("UNIT_WEIGHT_UOM") == null ? ""
                            : selectedRowMapping.get("UNIT_WEIGHT_UOM").toString());
                    lineBean.setVolumn(selectedRowMapping.get("VOLUMN") == null ? new BigDecimal("0")
                            : new BigDecimal(selectedRowMapping.get("VOLUMN").toString()));
                    lineBean.setUomId(selectedRowMapping.get("UOM_ID") == null ? ""
                            : selectedRowMapping.get("UOM_ID").toString());
                    // These overwrite the row's UOM_ID with the bound bean's UOM data. They must
                    // stay after the UOM_ID copy above, or the row value would win.
                    lineBean.setUom(this.componentBindingSourceLineBean.getUom());
                    lineBean.setUomRatio(this.componentBindingSourceLineBean.getUomRatio());
                    lineBean.setUomId(this.componentBindingSourceLineBean.getUomId());

                    // set qty after above bindings
                    lineBean.setStkattr1(attributeMatrixBean.getStkattr1());
                    lineBean.setStkattr2(attributeMatrixBean.getStkattr2());
                    lineBean.setStkattr3(attributeMatrixBean.getStkattr3());
                    lineBean.setStkattr4(attributeMatrixBean.getStkattr4());
                    lineBean.setStkattr5(attributeMatrixBean.getStkattr5());
                    BigDecimal assignedQty = new BigDecimal(attributeMatrixBean.getQuantity().toString());
                    lineBean.setUomQty(assignedQty);
                    // Stock quantity is the UOM quantity times the UOM ratio. Example: 3 cartons
                    // with ratio 12 give a stkQty of 36.
                    lineBean.setStkQty(assignedQty.multiply(this.componentBindingSourceLineBean.getUomRatio()));

                    // set price after setting qty
                    if ("Y".equals(plupriceSetId)) {
                        SellingPriceBean pluSellingPriceBean = bringUpPricesForPlu(lineBean.getStkId(), lineType.toString(), lineBean.getStkattr1(), lineBean.getStkattr2(), lineBean.getStkattr3(), lineBean.getStkattr4(), lineBean.getStkattr5(), lineBean.getUomQty(), lineBean.getUom(), lineBean.getUomRatio(), lineBean.getStkQty());
                        lineBean.setListPrice(pluSellingPriceBean.getListPrice());
                        lineBean.setDiscChr(pluSellingPriceBean.getDiscChr());
                        lineBean.setDiscNum(pluSellingPriceBean.getDiscNum());
                        lineBean.setNetPrice(pluSellingPriceBean.getNetPrice());
                        lineBean.setMinPrice(pluSellingPriceBean.getMinPrice());
                    } else {
                        // Both fields are rewritten for every matrix cell. After the loop the
                        // dialog shows the last cell's quantities.
                        this.uomQtyTextField.setText(assignedQty == null ? "0" : assignedQty.toString());
                        this.stkQtyTextField.setText(assignedQty == null ? "0" : assignedQty.multiply(this.componentBindingSourceLineBean.getUomRatio()).toString());
                        bringUpPrices(this.uomQtyTextField);

                        // Prices are read from the bound bean after bringUpPrices has run on this
                        // cell's quantity. They must stay after that call.
                        lineBean.setListPrice(this.componentBindingSourceLineBean.getListPrice());
                        lineBean.setDiscChr(this.componentBindingSourceLineBean.getDiscChr());
                        lineBean.setDiscNum(this.componentBindingSourceLineBean.getDiscNum());
                        lineBean.setNetPrice(this.componentBindingSourceLineBean.getNetPrice());
                        lineBean.setMinPrice(this.componentBindingSourceLineBean.getMinPrice());
                    }

                    // The PLU id is recomputed from the stock id and this cell's attributes, not
                    // taken from the row. Null attributes are passed as "".
                    String lastAppliedStkId = lineBean.getStkId() == null ? "" : lineBean.getStkId();
                    String lastAppliedStkattr1 = attributeMatrixBean.getStkattr1() == null ? "" : attributeMatrixBean.getStkattr1();
                    String lastAppliedStkattr2 = attributeMatrixBean.getStkattr2() == null ? "" : attributeMatrixBean.getStkattr2();
                    String lastAppliedStkattr3 = attributeMatrixBean.getStkattr3() == null ? "" : attributeMatrixBean.getStkattr3();
                    String lastAppliedStkattr4 = attributeMatrixBean.getStkattr4() == null ? "" : attributeMatrixBean.getStkattr4();
                    String lastAppliedStkattr5 = attributeMatrixBean.getStkattr5() == null ? "" : attributeMatrixBean.getStkattr5();
                    String pluId = EpPluallutl.getPluId(this.applicationHomeVariable, lastAppliedStkId, lastAppliedStkattr1, lastAppliedStkattr2, lastAppliedStkattr3, lastAppliedStkattr4, lastAppliedStkattr5);
                    lineBean.setPluId(pluId);

                    lineBeans.add(lineBean);
                }

                // The table is rebuilt rather than appended to. Existing rows are copied first and
                // new lines go at the end, so earlier selections keep their order.
                EpbTableModel selectedLineBeanTableModel = (EpbTableModel) this.selectedLineBeanTable.getModel();
                // The metadata is captured before cleanUp so that restore can rebuild the same
                // columns.
                ResultSetMetaData selectedLineBeanTableModelMeta = selectedLineBeanTableModel.getDataModel().getMetaData();
                Vector<Vector> newLneBeanDataVectors = new Vector<Vector>();

                Vector<Vector> lineBeanDataVectors = selectedLineBeanTableModel.getDataModel().getDataVector();
                if (lineBeanDataVectors != null) {
                    newLneBeanDataVectors.addAll(lineBeanDataVectors);
                }
                for (LineBean lineBean : lineBeans) {
                    Vector lineBeanDataVector = PosnFunction.getLineBeanDataVector(this.selectedLineBeanTable, lineBean);
                    newLneBeanDataVectors.add(lineBeanDataVector);
                }
                selectedLineBeanTableModel.cleanUp();
                selectedLineBeanTableModel.restore(selectedLineBeanTableModelMeta, newLneBeanDataVectors);

                this.selectedLineBeanTaskPane.setCollapsed(false);
                // The add button is disabled only if the matrix produced at least one line. With
                // no satisfied cells the button stays enabled and the table keeps its old rows.
                if (lineBeans.size() > 0) {
                    this.addButton.setEnabled(false);
                }

            } else {
                // This path builds a single line with no matrix. Quantity, UOM and price all come
                // from the bound line bean.
                LineBean lineBean = new LineBean();

                lineBean.setPluId(selectedRowMapping.get("PLU_ID") == null ? ""
                        : selectedRowMapping.get("PLU_ID").toString());
                lineBean.setStkId(selectedRowMapping.get("STK_ID") == null ? ""
                        : selectedRowMapping.get("STK_ID").toString());
                lineBean.setName(selectedRowMapping.get("NAME") == null ? ""
                        : selectedRowMapping.get("NAME").toString());
                lineBean.setModel(selectedRowMapping.get("MODEL") == null ? ""
                        : selectedRowMapping.get("MODEL").toString());
                lineBean.setStkattr1Id(selectedRowMapping.get("STKATTR1_ID") == null ? ""
                        : selectedRowMapping.get("STKATTR1_ID").toString());
                lineBean.setStkattr1(selectedRowMapping.get("STKATTR1") == null ? ""
                        : selectedRowMapping.get("STKATTR1").toString());
                lineBean.setStkattr2Id(selectedRowMapping.get("STKATTR2_ID") == null ? ""
                        : selectedRowMapping.get("STKATTR2_ID").toString());
                lineBean.setStkattr2(selectedRowMapping.get("STKATTR2") == null ? ""
                        : selectedRowMapping.get("STKATTR2").toString());
                lineBean.setStkattr3Id(selectedRowMapping.get("STKATTR3_ID") == null ? ""
                        : selectedRowMapping.get("STKATTR3_ID").toString());
                lineBean.setStkattr3(selectedRowMapping.get("STKATTR3") == null ? ""
                        : selectedRowMapping.get("STKATTR3").toString());
                lineBean.setStkattr4Id(selectedRowMapping.get("STKATTR4_ID") == null ? ""
                        : selectedRowMapping.get("STKATTR4_ID").toString());
                lineBean.setStkattr4(selectedRowMapping.get("STKATTR4") == null ? ""
                        : selectedRowMapping.get("STKATTR4").toString());
                lineBean.setStkattr5Id(selectedRowMapping.get("STKATTR5_ID") == null ? ""
                        : selectedRowMapping.get("STKATTR5_ID").toString());
                lineBean.setStkattr5(selectedRowMapping.get("STKATTR5") == null ? ""
                        : selectedRowMapping.get("STKATTR5").toString());
                lineBean.setUnitWeight(selectedRowMapping.get("UNIT_WEIGHT") == null ? new BigDecimal("0")
                        : new BigDecimal(selectedRowMapping.get("UNIT_WEIGHT").toString()));
                lineBean.setUnitWeightUom(selectedRowMapping.get("UNIT_WEIGHT_UOM") == null ? ""
                        : selectedRowMapping.get("UNIT_WEIGHT_UOM").toString());
                lineBean.setVolumn(selectedRowMapping.get("VOLUMN") == null ? new BigDecimal("0")
                        : new BigDecimal(selectedRowMapping.get("VOLUMN").toString()));
                lineBean.setUomId(selectedRowMapping.get("UOM_ID") == null ? ""
                        : selectedRowMapping.get("UOM_ID").toString());

                // set qty after above bindings

                lineBean.setUomQty(this.componentBindingSourceLineBean.getUomQty());
                lineBean.setUom(this.componentBindingSourceLineBean.getUom());
                lineBean.setUomRatio(this.componentBindingSourceLineBean.getUomRatio());
                // stkQty is copied from the bean, not recomputed, so it relies on the bean already
                // holding uomQty times uomRatio.
                lineBean.setStkQty(this.componentBindingSourceLineBean.getStkQty());
                lineBean.setUomId(this.componentBindingSourceLineBean.getUomId());

                // set price after setting qty

                lineBean.setListPrice(this.componentBindingSourceLineBean.getListPrice());
                lineBean.setDiscChr(this.componentBindingSourceLineBean.getDiscChr());
                lineBean.setDiscNum(this.componentBindingSourceLineBean.getDiscNum());
                lineBean.setNetPrice(this.componentBindingSourceLineBean.getNetPrice());
                lineBean.setMinPrice(this.componentBindingSourceLineBean.getMinPrice());

                EpbCommonQueryUtility.getStkRetailSelliingPrice(
                        this.applicationHomeVariable,
                        null,
                        null,
                        lineBean.getPluId(),
                        lineBean.getStkId(),
                        lineBean.getStkattr1(),
                        lineBean.getStkattr2(),
                        lineBean.getStkattr3(),
                        lineBean.getStkattr4(),
                        lineBean.getStkattr5(),
                        BigDecimal.ONE, this.posmas.getDocDate());

                String lineType = selectedRowMapping.get("LINE_TYPE") == null ? ""
                        : selectedRowMapping.get("LINE_TYPE").toString();
                lineBean.setLineType(lineType.charAt(0));

                // With no attributes, the PLU id is looked up with five empty attribute values.
                String lastAppliedStkId = lineBean.getStkId() == null ? "" : lineBean.getStkId();
                String pluId = EpPluallutl.getPluId(this.applicationHomeVariable, lastAppliedStkId, "", "", "", "", "");
                lineBean.setPluId(pluId);

                // The rebuild follows the same keep-then-append order as the attribute path, with
                // exactly one new row.
                EpbTableModel selectedLineBeanTableModel = (EpbTableModel) this.selectedLineBeanTable.getModel();
                ResultSetMetaData selectedLineBeanTableModelMeta = selectedLineBeanTableModel.getDataModel().getMetaData();
                Vector<Vector> newLneBeanDataVectors = new Vector<Vector>();

                Vector<Vector> lineBeanDataVectors = selectedLineBeanTableModel.getDataModel().getDataVector();
                if (lineBeanDataVectors != null) {
                    newLneBeanDataVectors.addAll(lineBeanDataVectors);
                }
                Vector lineBeanDataVector = PosnFunction.getLineBeanDataVector(this.selectedLineBeanTable, lineBean);
                newLneBeanDataVectors.add(lineBeanDataVector);
                selectedLineBeanTableModel.cleanUp();
                selectedLineBeanTableModel.restore(selectedLineBeanTableModelMeta, newLneBeanDataVectors);

                this.selectedLineBeanTaskPane.setCollapsed(false);
                this.addButton.setEnabled(false);
            }
            // Both paths expand the pane already. This makes sure the pane is open before the
            // totals are recalculated.
            if (this.selectedLineBeanTaskPane.isCollapsed()) {
                this.selectedLineBeanTaskPane.setCollapsed(false);
            }
            // Totals are recalculated once, after every new line is in the table.
            afterModifiedAndCalculateTotals();

            // re-select the current row so that its selection events fire again
            int selectedRowIndex2 = this.stkmasTable.getSelectedRow();
            if (selectedRowIndex2 != -1) {
                // The row is cleared and then selected again, because setting an already-selected
                // interval would not fire a selection change.
                this.stkmasTable.getSelectionModel().removeIndexInterval(selectedRowIndex2, selectedRowIndex2);
                this.stkmasTable.getSelectionModel().setSelectionInterval(selectedRowIndex2, selectedRowIndex2);
            }
        } catch (Throwable th) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), th.getMessage(), th);
            EpbExceptionMessenger.showExceptionMessage(th);
        }

    }

    public JButton addButton;



    /**
     * Applies the edited values to the selected line: updates or removes the matching
     * line rows, rebuilds the table and recalculates totals.
     */
    private void doModifyButtonActionPerformed() {
        try {
            EpbTableModel lineBeanEpbTableModel = (EpbTableModel) selectedLineBeanTable.getModel();
            int modelIndex = getModelIndex(selectedLineBeanTable);
            if (modelIndex == -1) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), PosGinputDialog.class.getSimpleName(), "MSG_ID_12", "Please select an item to modify", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return;
            }
            Map<String, Object> columnToValueMapping = lineBeanEpbTableModel.getColumnToValueMapping(modelIndex);
            if (!validateInput(columnToValueMapping)) {
                return;
            }
            // These ids are taken from the selected line and copied onto every new line made for
            // the same stock.
            String stkId = columnToValueMapping.get("STK_ID") == null ? null : (String) columnToValueMapping.get("STK_ID");
            String stkattr1Id = columnToValueMapping.get("STKATTR1_ID") == null ? null : (String) columnToValueMapping.get("STKATTR1_ID");
            String stkattr2Id = columnToValueMapping.get("STKATTR2_ID") == null ? null : (String) columnToValueMapping.get("STKATTR2_ID");
            String stkattr3Id = columnToValueMapping.get("STKATTR3_ID") == null ? null : (String) columnToValueMapping.get("STKATTR3_ID");
            String stkattr4Id = columnToValueMapping.get("STKATTR4_ID") == null ? null : (String) columnToValueMapping.get("STKATTR4_ID");
            String stkattr5Id = columnToValueMapping.get("STKATTR5_ID") == null ? null : (String) columnToValueMapping.get("STKATTR5_ID");
            // Without a stock id no row can be matched, so the edit is dropped without a message.
            if (stkId == null) {
                return;
            }
            ResultSetMetaData rsMetaData = lineBeanEpbTableModel.getDataModel().getMetaData();
            Vector<Vector> lineBeanDataVectors = lineBeanEpbTableModel.getDataModel().getDataVector();
            // Column positions are looked up by name once, from the metadata, so the code below
            // does not depend on the column order of the query.
            int stkIdIndex = getColumnIndex(rsMetaData, "STK_ID");
            int stkattr1Index = getColumnIndex(rsMetaData, "STKATTR1");
            int stkattr2Index = getColumnIndex(rsMetaData, "STKATTR2");
            int stkattr3Index = getColumnIndex(rsMetaData, "STKATTR3");
            int stkattr4Index = getColumnIndex(rsMetaData, "STKATTR4");
            int stkattr5Index = getColumnIndex(rsMetaData, "STKATTR5");
            int assortmentIdIndex = getColumnIndex(rsMetaData, "ASSORTMENT_ID");
            int recKeyIndex = getColumnIndex(rsMetaData, "REC_KEY");
            int uomQtyIndex = getColumnIndex(rsMetaData, "UOM_QTY");
            int uomIndex = getColumnIndex(rsMetaData, "UOM");
            int uomIdIndex = getColumnIndex(rsMetaData, "UOM_ID");
            int uomRatioIndex = getColumnIndex(rsMetaData, "UOM_RATIO");
            int stkQtyIndex = getColumnIndex(rsMetaData, "STK_QTY");
            int listPriceIndex = getColumnIndex(rsMetaData, "LIST_PRICE");
            int discChrIndex = getColumnIndex(rsMetaData, "DISC_CHR");
            int discNumIndex = getColumnIndex(rsMetaData, "DISC_NUM");
            int netPriceIndex = getColumnIndex(rsMetaData, "NET_PRICE");
            int minPriceIndex = getColumnIndex(rsMetaData, "MIN_PRICE");
            // A stock without attributes is edited in place. A stock with attributes is brought in
            // line with the matrix, so rows can be removed, updated and added.
            if (!isAttributeApplicable(columnToValueMapping)) {
                Vector lineBeanDataVector = lineBeanEpbTableModel.getDataModel().getDataVector().get(modelIndex);
                // Without attributes, a quantity of null or zero means the line is deleted, not
                // given a zero quantity.
                if (componentBindingSourceLineBean.getUomQty() != null && componentBindingSourceLineBean.getUomQty().compareTo(BigDecimalZERO) != 0) {
                    lineBeanDataVector.set(uomQtyIndex, componentBindingSourceLineBean.getUomQty());
                    lineBeanDataVector.set(uomIndex, componentBindingSourceLineBean.getUom());
                    lineBeanDataVector.set(uomRatioIndex, componentBindingSourceLineBean.getUomRatio());
                    lineBeanDataVector.set(stkQtyIndex, componentBindingSourceLineBean.getStkQty());
                    lineBeanDataVector.set(uomIdIndex, componentBindingSourceLineBean.getUomId());
                    lineBeanDataVector.set(listPriceIndex, componentBindingSourceLineBean.getListPrice());
                    lineBeanDataVector.set(discChrIndex, componentBindingSourceLineBean.getDiscChr());
                    lineBeanDataVector.set(discNumIndex, componentBindingSourceLineBean.getDiscNum());
                    lineBeanDataVector.set(netPriceIndex, componentBindingSourceLineBean.getNetPrice());
                    lineBeanDataVector.set(minPriceIndex, componentBindingSourceLineBean.getMinPrice());

                    lineBeanDataVectors.set(modelIndex, lineBeanDataVector);
                } else {
                    // This removes by content, so it removes the first row equal to the selected
                    // one. That is the same row unless two rows are identical.
                    lineBeanDataVectors.remove(lineBeanDataVector);
                }
                // The model is rebuilt from a copy, since cleanUp may clear the vector that
                // lineBeanDataVectors points to.
                Vector<Vector> newLneBeanDataVectors = new Vector<Vector>();
                if (lineBeanDataVectors != null) {
                    newLneBeanDataVectors.addAll(lineBeanDataVectors);
                }
                lineBeanEpbTableModel.cleanUp();
                lineBeanEpbTableModel.restore(rsMetaData, newLneBeanDataVectors);

                // After the rebuild the selection is lost. The first row with the same stock id is
                // selected again, turned into a view index because the table may be sorted.
                for (int i = 0; i < lineBeanEpbTableModel.getRowCount(); i++) {
                    Map<String, Object> lineBeanColumnToValueMapping = lineBeanEpbTableModel.getColumnToValueMapping(i);
                    String selectedStkId = lineBeanColumnToValueMapping.get("STK_ID") == null ? "" : (String) lineBeanColumnToValueMapping.get("STK_ID");
                    if (selectedStkId.equals(stkId)) {
                        // The first column is selected so that the table has a current cell again.
                        selectedLineBeanTable.getColumnModel().getSelectionModel().setSelectionInterval(0, 0);
                        int viewIndex = selectedLineBeanTable.convertRowIndexToView(i);
                        selectedLineBeanTable.getSelectionModel().setSelectionInterval(viewIndex, viewIndex);
                        break;
                    }
                }
            } else {
                // Only matrix cells that meet the panel's current conditions are used, and rows
                // matching none of them are removed below.
                List<AttributeMatrixPanel.AttributeMatrixBean> attributeMatrixBeans = attributeMatrixPanel.getCurrentSatisfiedAttributeMatrixBeans();
                String uom = componentBindingSourceLineBean.getUom();
                BigDecimal uomRatio = componentBindingSourceLineBean.getUomRatio();
                String uomId = componentBindingSourceLineBean.getUomId();
                BigDecimal listPrice = componentBindingSourceLineBean.getListPrice();
                String discChr = componentBindingSourceLineBean.getDiscChr();
                BigDecimal discNum = componentBindingSourceLineBean.getDiscNum();
                BigDecimal netPrice = componentBindingSourceLineBean.getNetPrice();
                BigDecimal minPrice = componentBindingSourceLineBean.getMinPrice();
                Iterator iter = lineBeanDataVectors.iterator();
                while (iter.hasNext()) {
                    Vector rowLineBeanDataVector = (Vector) iter.next();
                    String vectorStkId = rowLineBeanDataVector.get(stkIdIndex) == null ? null : (String) rowLineBeanDataVector.get(stkIdIndex);
                    if (vectorStkId != null && vectorStkId.equals(stkId)) {
                        // Null and "" both become "*", so a missing attribute on the row matches a
                        // missing attribute in the matrix, whichever of the two forms each side
                        // uses.
                        String rowStkattr1 = rowLineBeanDataVector.get(stkattr1Index) == null ? "*" : ((String) rowLineBeanDataVector.get(stkattr1Index)).equals("") ? "*" : (String) rowLineBeanDataVector.get(stkattr1Index);
                        String rowStkattr2 = rowLineBeanDataVector.get(stkattr2Index) == null ? "*" : ((String) rowLineBeanDataVector.get(stkattr2Index)).equals("") ? "*" : (String) rowLineBeanDataVector.get(stkattr2Index);
                        String rowStkattr3 = rowLineBeanDataVector.get(stkattr3Index) == null ? "*" : ((String) rowLineBeanDataVector.get(stkattr3Index)).equals("") ? "*" : (String) rowLineBeanDataVector.get(stkattr3Index);
                        String rowStkattr4 = rowLineBeanDataVector.get(stkattr4Index) == null ? "*" : ((String) rowLineBeanDataVector.get(stkattr4Index)).equals("") ? "*" : (String) rowLineBeanDataVector.get(stkattr4Index);
                        String rowStkattr5 = rowLineBeanDataVector.get(stkattr5Index) == null ? "*" : ((String) rowLineBeanDataVector.get(stkattr5Index)).equals("") ? "*" : (String) rowLineBeanDataVector.get(stkattr5Index);
                        boolean isFind = false;
                        for (AttributeMatrixPanel.AttributeMatrixBean attributeMatrixBean : attributeMatrixBeans) {
                            String stkattr1 = attributeMatrixBean.getStkattr1() == null ? "*" : attributeMatrixBean.getStkattr1().equals("") ? "*" : attributeMatrixBean.getStkattr1();
                            String stkattr2 = attributeMatrixBean.getStkattr2() == null ? "*" : attributeMatrixBean.getStkattr2().equals("") ? "*" : attributeMatrixBean.getStkattr2();
                            String stkattr3 = attributeMatrixBean.getStkattr3() == null ? "*" : attributeMatrixBean.getStkattr3().equals("") ? "*" : attributeMatrixBean.getStkattr3();
                            String stkattr4 = attributeMatrixBean.getStkattr4() == null ? "*" : attributeMatrixBean.getStkattr4().equals("") ? "*" : attributeMatrixBean.getStkattr4();
                            String stkattr5 = attributeMatrixBean.getStkattr5() == null ? "*" : attributeMatrixBean.getStkattr5().equals("") ? "*" : attributeMatrixBean.getStkattr5();
                            // isFind is not reset, so any one matching matrix entry keeps the row.
                            // The loop carries on over the rest without effect.
                            if (stkattr1.equals(rowStkattr1) && stkattr2.equals(rowStkattr2) && stkattr3.equals(rowStkattr3) && stkattr4.equals(rowStkattr4) && stkattr5.equals(rowStkattr5)) {
                                isFind = true;
                            }
                        }
                        if (isFind == false) {
                            // Only rows of this stock id are dropped, and only when no matrix
                            // combination with a quantity still matches them. Rows of other stocks
                            // are never touched.
                            iter.remove();
                        }
                    }
                }
                Vector<Vector> newLneBeanDataVector1s = new Vector<Vector>();
                // An empty list gives an empty table, not a missing one.
                if (lineBeanDataVectors != null && lineBeanDataVectors.size() > 0) {
                    newLneBeanDataVector1s.addAll(lineBeanDataVectors);
                }
                lineBeanEpbTableModel.cleanUp();
                lineBeanEpbTableModel.restore(rsMetaData, newLneBeanDataVector1s);
                // The model now holds its own copy of the rows, so the local list is cleared and
                // then pointed at the model's vector. Later edits and additions then go straight
                // into the rows the table shows.
                lineBeanDataVectors.clear();
                lineBeanDataVectors = lineBeanEpbTableModel.getDataModel().getDataVector();
                
                // number of lines per stock id, attribute 1, attribute 2 and assortment
                Map<String,Integer> pluIdToCountMappings=new HashMap<String, Integer>();
                for (Vector rowChangeQtyLineBeanDataVector : lineBeanDataVectors) {
                    String rowStkId =  rowChangeQtyLineBeanDataVector.get(stkIdIndex) != null && !"".equals((String) rowChangeQtyLineBeanDataVector.get(stkIdIndex))? (String) rowChangeQtyLineBeanDataVector.get(stkIdIndex) : "*";
                    String rowStkattr1 = rowChangeQtyLineBeanDataVector.get(stkattr1Index) != null && !"".equals((String) rowChangeQtyLineBeanDataVector.get(stkattr1Index)) ? (String) rowChangeQtyLineBeanDataVector.get(stkattr1Index) : "*";
                    String rowStkattr2 = rowChangeQtyLineBeanDataVector.get(stkattr2Index) != null && !"".equals((String) rowChangeQtyLineBeanDataVector.get(stkattr2Index)) ? (String) rowChangeQtyLineBeanDataVector.get(stkattr2Index) : "*";
                    String rowAssortmentId = rowChangeQtyLineBeanDataVector.get(assortmentIdIndex) != null && !"".equals((String) rowChangeQtyLineBeanDataVector.get(assortmentIdIndex)) ? (String) rowChangeQtyLineBeanDataVector.get(assortmentIdIndex) : "";
                    // The key joins stock id, attribute 1, attribute 2 and assortment with a
                    // backspace separator, so that no ordinary text in one part can run into the
                    // next. Empty stock or attribute values count as "*", but an empty assortment
                    // stays "". For example, stock "A" with attributes "R" and "M" and no
                    // assortment gives "A\bR\bM\b".
                    String key=rowStkId+'\b'+rowStkattr1+'\b'+rowStkattr2+'\b'+rowAssortmentId;
                    if(pluIdToCountMappings.containsKey(key)){
                        int count=pluIdToCountMappings.get(key);
                        pluIdToCountMappings.put(key, count+1);
                    }else{
                        pluIdToCountMappings.put(key, 1);
                    }                    
                }
                
                // With no cells left, the stock's rows are already gone and nothing is rebuilt or
                // selected again.
                if (!attributeMatrixBeans.isEmpty()) {
                    for (AttributeMatrixPanel.AttributeMatrixBean attributeMatrixBean : attributeMatrixBeans) {
                        // The fallback values -1 here and -2 for the row differ, so a bean and a
                        // row that both lack a reckey never match by reckey.
                        BigDecimal recKey = attributeMatrixBean.getRecKey() == null ? new BigDecimal("-1") : attributeMatrixBean.getRecKey();
                        String attributeStkattr1 = attributeMatrixBean.getStkattr1() == null ? (attributeMatrixBean.getStkattr1() == null ? "*" : attributeMatrixBean.getStkattr1().equals("") ? "*" : attributeMatrixBean.getStkattr1()) : (attributeMatrixBean.getStkattr1() == null ? "*" : attributeMatrixBean.getStkattr1().equals("") ? "*" : attributeMatrixBean.getStkattr1());
                        String attributeStkattr2 = attributeMatrixBean.getStkattr2() == null ? (attributeMatrixBean.getStkattr2() == null ? "*" : attributeMatrixBean.getStkattr2().equals("") ? "*" : attributeMatrixBean.getStkattr2()) : (attributeMatrixBean.getStkattr2() == null ? "*" : attributeMatrixBean.getStkattr2().equals("") ? "*" : attributeMatrixBean.getStkattr2());
                        boolean isFind = false;
                        for (Vector rowLineBeanDataVector : lineBeanDataVectors) {
                            BigDecimal rowRecKey = rowLineBeanDataVector.get(recKeyIndex) == null ? new BigDecimal("-2") : (BigDecimal) rowLineBeanDataVector.get(recKeyIndex);
                            String rowStkId = rowLineBeanDataVector.get(stkIdIndex) != null && !"".equals((String) rowLineBeanDataVector.get(stkIdIndex)) ? (String) rowLineBeanDataVector.get(stkIdIndex) : "*";
                            // A reckey match means the row is the one this matrix cell was loaded
                            // from. Its unit is always replaced, even when the quantity is not.
                            if (recKey.compareTo(rowRecKey) == 0) {
                                isFind = true;
                                rowLineBeanDataVector.set(uomIndex, uom);
                                rowLineBeanDataVector.set(uomRatioIndex, uomRatio);
                                rowLineBeanDataVector.set(uomIdIndex, uomId);

                                // With the PLU price set on, prices depend on each attribute
                                // combination, so existing lines keep their own prices. Only the
                                // shared unit fields are copied.
                                if (!"Y".equals(plupriceSetId)) {
                                    rowLineBeanDataVector.set(listPriceIndex, listPrice);
                                    rowLineBeanDataVector.set(discChrIndex, discChr);
                                    rowLineBeanDataVector.set(discNumIndex, discNum);
                                    rowLineBeanDataVector.set(netPriceIndex, netPrice);
                                    rowLineBeanDataVector.set(minPriceIndex, minPrice);
                                }

                                // This key has no assortment part, so it finds the count only for
                                // rows whose assortment is empty. A row with an assortment gets a
                                // count of 0 here and keeps its quantity.
                                String key=rowStkId+'\b'+attributeStkattr1+'\b'+attributeStkattr2+'\b';
                                
                                int lineCount=pluIdToCountMappings.get(key)==null?0:pluIdToCountMappings.get(key);
                                // The quantity is overwritten only when exactly one line shares
                                // this stock and attribute pair. With two or more lines there is
                                // no single line to receive the matrix quantity, so the existing
                                // quantities stay.
                                if (lineCount==1) {
                                    BigDecimal assignedQty = new BigDecimal(attributeMatrixBean.getQuantity().toString());
                                    rowLineBeanDataVector.set(uomQtyIndex, assignedQty);
                                    rowLineBeanDataVector.set(stkQtyIndex, assignedQty.multiply(uomRatio));
                                }
                            } else {
                                String stkattr1 = attributeMatrixBean.getStkattr1() == null ? "*" : attributeMatrixBean.getStkattr1().equals("") ? "*" : attributeMatrixBean.getStkattr1();
                                String stkattr2 = attributeMatrixBean.getStkattr2() == null ? "*" : attributeMatrixBean.getStkattr2().equals("") ? "*" : attributeMatrixBean.getStkattr2();
                                String stkattr3 = attributeMatrixBean.getStkattr3() == null ? "*" : attributeMatrixBean.getStkattr3().equals("") ? "*" : attributeMatrixBean.getStkattr3();
                                String stkattr4 = attributeMatrixBean.getStkattr4() == null ? "*" : attributeMatrixBean.getStkattr4().equals("") ? "*" : attributeMatrixBean.getStkattr4();
                                String stkattr5 = attributeMatrixBean.getStkattr5() == null ? "*" : attributeMatrixBean.getStkattr5().equals("") ? "*" : attributeMatrixBean.getStkattr5();
                                String rowStkattr1 = rowLineBeanDataVector.get(stkattr1Index) == null ? "*" : ((String) rowLineBeanDataVector.get(stkattr1Index)).equals("") ? "*" : (String) rowLineBeanDataVector.get(stkattr1Index);
                                String rowStkattr2 = rowLineBeanDataVector.get(stkattr2Index) == null ? "*" : ((String) rowLineBeanDataVector.get(stkattr2Index)).equals("") ? "*" : (String) rowLineBeanDataVector.get(stkattr2Index);
                                String rowStkattr3 = rowLineBeanDataVector.get(stkattr3Index) == null ? "*" : ((String) rowLineBeanDataVector.get(stkattr3Index)).equals("") ? "*" : (String) rowLineBeanDataVector.get(stkattr3Index);
                                String rowStkattr4 = rowLineBeanDataVector.get(stkattr4Index) == null ? "*" : ((String) rowLineBeanDataVector.get(stkattr4Index)).equals("") ? "*" : (String) rowLineBeanDataVector.get(stkattr4Index);
                                String rowStkattr5 = rowLineBeanDataVector.get(stkattr5Index) == null ? "*" : ((String) rowLineBeanDataVector.get(stkattr5Index)).equals("") ? "*" : (String) rowLineBeanDataVector.get(stkattr5Index);
                                if (stkId.equals(rowStkId) && stkattr1.equals(rowStkattr1) && stkattr2.equals(rowStkattr2) && stkattr3.equals(rowStkattr3) && stkattr4.equals(rowStkattr4) && stkattr5.equals(rowStkattr5)) {
                                    isFind = true;
                                    if (!"Y".equals(plupriceSetId)) {
                                        rowLineBeanDataVector.set(listPriceIndex, listPrice);
                                        rowLineBeanDataVector.set(discChrIndex, discChr);
                                        rowLineBeanDataVector.set(discNumIndex, discNum);
                                        rowLineBeanDataVector.set(netPriceIndex, netPrice);
                                        rowLineBeanDataVector.set(minPriceIndex, minPrice);
                                    }

                                    // The key is built from the row's attributes, which already
                                    // equal the matrix bean's after the "*" normalisation. It has
                                    // no assortment part, like the key above.
                                    String key=rowStkId+'\b'+rowStkattr1+'\b'+rowStkattr2+'\b';
                                    int lineCount=pluIdToCountMappings.get(key)==null?0:pluIdToCountMappings.get(key);

                                    // Unlike the reckey match above, a count of 0 also takes the
                                    // new unit and quantity here. So does a row whose key carries
                                    // an assortment, because its count is not found.
                                    if (lineCount<=1) {
                                        rowLineBeanDataVector.set(uomIndex, uom);
                                        rowLineBeanDataVector.set(uomRatioIndex, uomRatio);
                                        rowLineBeanDataVector.set(uomIdIndex, uomId);
                                        BigDecimal assignedQty = new BigDecimal(attributeMatrixBean.getQuantity().toString());
                                        rowLineBeanDataVector.set(uomQtyIndex, assignedQty);
                                        rowLineBeanDataVector.set(stkQtyIndex, assignedQty.multiply(uomRatio));

                                    }
                                }
                            }
                        }
                        // No row matched this matrix cell by reckey or by attributes, so a new
                        // line is built from the dialog values and the matrix quantity.
                        if (!isFind) {
                            LineBean newLineBean = new LineBean();
                            newLineBean.setUom(uom);
                            newLineBean.setUomRatio(uomRatio);
                            newLineBean.setUomId(uomId);

                            // The reckey may be null for a new cell. A later pass then matches the
                            // line by attributes, not by reckey.
                            newLineBean.setRecKey(attributeMatrixBean.getRecKey());
                            newLineBean.setStkattr1(attributeMatrixBean.getStkattr1());
                            newLineBean.setStkattr1Id(stkattr1Id);
                            newLineBean.setStkattr2(attributeMatrixBean.getStkattr2());
                            newLineBean.setStkattr2Id(stkattr2Id);
                            newLineBean.setStkattr3(attributeMatrixBean.getStkattr3());
                            newLineBean.setStkattr3Id(stkattr3Id);
                            newLineBean.setStkattr4(attributeMatrixBean.getStkattr4());
                            newLineBean.setStkattr4Id(stkattr4Id);
                            newLineBean.setStkattr5(attributeMatrixBean.getStkattr5());
                            newLineBean.setStkattr5Id(stkattr5Id);

                            // The quantity goes through its string form so that any numeric type
                            // from the matrix becomes a BigDecimal. Stock quantity is unit
                            // quantity times unit ratio, for example 3 times 12 gives 36.
                            BigDecimal assignedQty = new BigDecimal(attributeMatrixBean.getQuantity().toString());
                            newLineBean.setUomQty(assignedQty);
                            newLineBean.setStkQty(assignedQty.multiply(uomRatio));

                            Character lineType = columnToValueMapping.get("LINE_TYPE") == null ? null : (Character) columnToValueMapping.get("LINE_TYPE");

                            if ("Y".equals(plupriceSetId)) {
                                // A missing or empty line type is sent as "S" for the price
                                // lookup. The line itself keeps the original value, which may be
                                // null.
                                SellingPriceBean pluSellingPriceBean = bringUpPricesForPlu(stkId,
                                    lineType == null || lineType.toString().length() == 0 ? "S" : lineType.toString(),
                                    attributeMatrixBean.getStkattr1(),
                                    attributeMatrixBean.getStkattr2(),
                                    attributeMatrixBean.getStkattr3(),
                                    attributeMatrixBean.getStkattr4(),
                                    attributeMatrixBean.getStkattr5(),assignedQty, uom, uomRatio,assignedQty.multiply(uomRatio));
                                newLineBean.setListPrice(pluSellingPriceBean.getListPrice());
                                newLineBean.setDiscChr(pluSellingPriceBean.getDiscChar());
                                newLineBean.setDiscNum(pluSellingPriceBean.getDiscNum());
                                newLineBean.setNetPrice(pluSellingPriceBean.getNetPrice());
                                newLineBean.setMinPrice(pluSellingPriceBean.getMinPrice());
                            } else {
                                newLineBean.setListPrice(listPrice);
                                newLineBean.setDiscChr(discChr);
                                newLineBean.setDiscNum(discNum);
                                newLineBean.setNetPrice(netPrice);
                                newLineBean.setMinPrice(minPrice);
                            }

                            newLineBean.setStkId(stkId);
                            // The PLU lookup gets "" for a missing attribute, not the "*" used for
                            // matching.
                            String stkattr1 = attributeMatrixBean.getStkattr1() == null ? "" : attributeMatrixBean.getStkattr1();
                            String stkattr2 = attributeMatrixBean.getStkattr2() == null ? "" : attributeMatrixBean.getStkattr2();
                            String stkattr3 = attributeMatrixBean.getStkattr3() == null ? "" : attributeMatrixBean.getStkattr3();
                            String stkattr4 = attributeMatrixBean.getStkattr4() == null ? "" : attributeMatrixBean.getStkattr4();
                            String stkattr5 = attributeMatrixBean.getStkattr5() == null ? "" : attributeMatrixBean.getStkattr5();
                            String pluId = EpPluallutl.getPluId(applicationHomeVariable, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5);
                            newLineBean.setPluId(pluId);

                            newLineBean.setModel(columnToValueMapping.get("MODEL") == null ? null : (String) columnToValueMapping.get("MODEL"));
                            newLineBean.setName(columnToValueMapping.get("NAME") == null ? null : (String) columnToValueMapping.get("NAME"));
                            newLineBean.setLineType(lineType);
                            newLineBean.setUnitWeightUom(columnToValueMapping.get("UNIT_WEIGHT_UOM") == null ? null : (String) columnToValueMapping.get("UNIT_WEIGHT_UOM"));
                            newLineBean.setUnitWeight(columnToValueMapping.get("UNIT_WEIGHT") == null ? null : (BigDecimal) columnToValueMapping.get("UNIT_WEIGHT"));
                            newLineBean.setVolumn(columnToValueMapping.get("VOLUMN") == null ? null : (BigDecimal) columnToValueMapping.get("VOLUMN"));

                            // The vector is laid out from the table's own columns, so its
                            // positions match the indexes found above.
                            Vector newLineBeanDataVector = PosnFunction.getLineBeanDataVector(selectedLineBeanTable, newLineBean);
                            lineBeanDataVectors.add(newLineBeanDataVector);
                        }
                    }
         
                     // This is a second rebuild, so that new rows and edited values reach the
                     // table model before the totals are calculated.
                     Vector<Vector> newLneBeanDataVectors = new Vector<Vector>();
                    if (lineBeanDataVectors != null) {
                        newLneBeanDataVectors.addAll(lineBeanDataVectors);
                    }
                    lineBeanEpbTableModel.cleanUp();
                    lineBeanEpbTableModel.restore(rsMetaData, newLneBeanDataVectors);

                    for (int i = 0; i < lineBeanEpbTableModel.getRowCount(); i++) {
                        Map<String, Object> lineBeanColumnToValueMapping = lineBeanEpbTableModel.getColumnToValueMapping(i);
                        String selectedStkId = lineBeanColumnToValueMapping.get("STK_ID") == null ? "" : (String) lineBeanColumnToValueMapping.get("STK_ID");
                        if (selectedStkId.equals(stkId)) {
                            selectedLineBeanTable.getColumnModel().getSelectionModel().setSelectionInterval(0, 0);
                            int viewIndex = selectedLineBeanTable.convertRowIndexToView(i);
                            selectedLineBeanTable.getSelectionModel().setSelectionInterval(viewIndex, viewIndex);
                            break;
                        }
                    }
                }
            }

            // Totals are recalculated on every path that gets this far, including deletion.
            afterModifiedAndCalculateTotals();
        } catch (Throwable ex) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }

    }
    private boolean cancelled = true;
    private final List<Object> poslineBeans = new ArrayList<>();
    public JTextField lineCountTextField;
    public JTextField totalStkQtyTextField;
    public JTextField totalStkValueTextField;

    private void doRemoveButtonActionPerformed() {
        try {

            EpbTableModel lineBeanEpbTableModel = (EpbTableModel) selectedLineBeanTable.getModel();
            ResultSetMetaData metaData = lineBeanEpbTableModel.getDataModel().getMetaData();
            Vector<Vector> lineBeanDataVectors = lineBeanEpbTableModel.getDataModel().getDataVector();
            int stkIdIndex = getColumnIndex(metaData, "STK_ID");
            // Nothing is done unless exactly one row is selected; none or several selected rows is
            // a silent no-op.
            if (selectedLineBeanTable.getSelectedRowCount() != 1) {
                return;
            }
            int rowIndex = selectedLineBeanTable.getSelectedRows()[0];
            int modelIndex = selectedLineBeanTable.convertRowIndexToModel(rowIndex);
            // convertRowIndexToModel gives -1 when the view row has no model row, so the user is
            // asked to pick an item.
            if (modelIndex == -1) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), PosGinputDialog.class.getSimpleName(), "MSG_ID_13", "Please select an item to remove", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return;
            }
            Map<String, Object> columnToValueMapping = lineBeanEpbTableModel.getColumnToValueMapping(modelIndex);

            String stkId = columnToValueMapping.get("STK_ID") == null ? "" : (String) columnToValueMapping.get("STK_ID");
            // Lines with attributes come as many rows sharing one STK_ID, so removing one means
            // removing the whole group once the user agrees; single rows are changed through the
            // attribute matrix.
            if (isAttributeApplicable(columnToValueMapping)) {
                int r = JOptionPane.showOptionDialog(null, "This action will remove all the items with the same stk id.\n To remove a specific item, modify in the attribute matrix, and click \"Modify\".\n Do you want to proceed?", "Remove items with attributes", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null);
                if (r != JOptionPane.YES_OPTION) {
                    return;
                }
                int rowViewIndex = selectedLineBeanTable.convertRowIndexToView(modelIndex);
                selectedLineBeanTable.getSelectionModel().setSelectionInterval(rowViewIndex, rowViewIndex);
                if (lineBeanDataVectors == null) {
                    return;
                }
                // remove every line with the same stock id
                for (Iterator it = lineBeanDataVectors.iterator(); it.hasNext();) {
                    Vector rowLineBeanDataVector = (Vector) it.next();
                    String vectorStkId = rowLineBeanDataVector.get(stkIdIndex) == null ? "" : (String) rowLineBeanDataVector.get(stkIdIndex);
                    if (stkId != null && stkId.equals(vectorStkId)) {
                        it.remove();
                    }
                }
            } else {
                int rowViewIndex = selectedLineBeanTable.convertRowIndexToView(modelIndex);
                selectedLineBeanTable.getSelectionModel().removeSelectionInterval(rowViewIndex, rowViewIndex);
                // Only here is the row removed by model index, so the sorted or filtered view
                // order does not matter. The selection is cleared first so the view does not keep
                // an index for a row that is gone.
                lineBeanDataVectors.remove(modelIndex);
            }
            // The model is rebuilt from the edited vector; cleanUp must run before restore, and
            // both must run after the removal, or the table keeps showing the old rows.
            lineBeanEpbTableModel.cleanUp();
            lineBeanEpbTableModel.restore(metaData, lineBeanDataVectors);
            // After restore the model may be shorter; if the old view row is now at or past the
            // last row, select the new last row, and select nothing when the table is empty. This
            // keeps a selection near the removed line without going out of range.
            if (rowIndex >= lineBeanEpbTableModel.getRowCount() - 1) {
                if (lineBeanEpbTableModel.getRowCount() != 0) {
                    selectedLineBeanTable.getSelectionModel().setSelectionInterval(lineBeanEpbTableModel.getRowCount() - 1, lineBeanEpbTableModel.getRowCount() - 1);
                }
            } else {
                selectedLineBeanTable.getSelectionModel().setSelectionInterval(rowIndex, rowIndex);
            }

            // Totals are worked out again from what is left in the table after every removal.
            afterModifiedAndCalculateTotals();
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Each table row becomes a Soline entity, whose content is then copied into a LineBean, so
     * callers get the lines in table order in poslineBeans. The cancelled flag is cleared only
     * once every row has been copied; if the copy throws, the flag stays true and the dialog stays
     * open.
     */
    private void doFinishButtonActionPerformed() {
        try {
            EpbTableModel epbTableModel = (EpbTableModel) selectedLineBeanTable.getModel();
            ResultSetMetaData metaData = epbTableModel.getDataModel().getMetaData();
            Vector<Vector> dataVector = epbTableModel.getDataModel().getDataVector();
            List entityInstanceList = EpbBeansUtility.buildEntityInstanceList(Soline.class, metaData, dataVector);
            for (Object object : entityInstanceList) {
                LineBean lineBean = new LineBean();
                EpbBeansUtility.tryToCopyContent(object, lineBean);
                poslineBeans.add(lineBean);
            }
            // The flag must be set before doExitForm, since dispose ends the dialog and callers
            // read cancelled afterwards.
            this.cancelled = false;
            doExitForm();
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    private void doCancelButtonActionPerformed() {
        EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), this.getAppCode(), this.getClass().getSimpleName(), "MSG_ID_14", "Are you sure to exit?", null);
        int decision = EpbSimpleMessenger.showSimpleConfirmation(this, epMsg.getMsg(), epMsg.getMsgTitle(), JOptionPane.YES_NO_OPTION);
        if (decision != JOptionPane.YES_OPTION) {
            return;
        }
        // Cancelling leaves poslineBeans as it is and marks the dialog as cancelled.
        this.cancelled = true;
        doExitForm();
    }

    /**
     * The background filtering threads are told to stop, then every table model is cleaned up
     * before dispose. A throw at any step skips the steps after it, dispose included.
     */
    private void doExitForm() {
        try {
            customRenderingConvertor.close();
            filteringThread.scheduleStop();
            priceFilteringThread.scheduleStop();
            storeFilteringThread.scheduleStop();
            ((EpbTableModel) jTableCache.getModel()).cleanUp();
            ((EpbTableModel) stkqtyTable.getModel()).cleanUp();
            ((EpbTableModel) invStoreAttrSumTable.getModel()).cleanUp();
            
            ((EpbTableModel) stkmasRetTable.getModel()).cleanUp();
            ((EpbTableModel) stkmasAltTable.getModel()).cleanUp();
            ((EpbTableModel) sellingPriceBeanTable.getModel()).cleanUp();
            ((EpbTableModel) selectedLineBeanTable.getModel()).cleanUp();
            ((EpbTableModel) stkmasTable.getModel()).cleanUp();
            dispose();
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Recomputes the line count, total quantity and total value from the selected lines. A null
     * UOM_QTY or NET_PRICE counts as zero. For example, rows (2 x 1.255) and (3 x 4) give a
     * quantity of 5 and a value of 2.510 + 12 = 14.510, which shows as 14.51.
     */
    private void afterModifiedAndCalculateTotals(){  
        try {
            //計算數據從selectedLineBeanTable
            int lineCount = 0;
            BigDecimal totalStkQty = BigDecimalZERO;
            BigDecimal totalStkValue = BigDecimalZERO;
            
            EpbTableModel epbTableModel = (EpbTableModel) selectedLineBeanTable.getModel();
            for (int i = 0; i < epbTableModel.getRowCount(); i++) {
                Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(i);
                
                //行數
                lineCount += 1;
                //總數量
                BigDecimal uomQty = columnToValueMapping.get("UOM_QTY") == null ? BigDecimalZERO : (BigDecimal) columnToValueMapping.get("UOM_QTY");
                BigDecimal netPrice = columnToValueMapping.get("NET_PRICE") == null ? BigDecimalZERO : (BigDecimal) columnToValueMapping.get("NET_PRICE");
                BigDecimal stkValue = uomQty.multiply(netPrice);
                
                totalStkQty = totalStkQty.add(uomQty); 
                totalStkValue = totalStkValue.add(stkValue); 
            }
            
            lineCountTextField.setText(EpbSharedObjects.getLineNumberFormat().format(new BigDecimal(lineCount)));
            totalStkQtyTextField.setText(EpbSharedObjects.getQuantityFormat().format(totalStkQty));
            // The value is rounded half-up to 2 places before formatting; the quantity total is
            // shown without this rounding.
            totalStkValue = totalStkValue.setScale(2, BigDecimal.ROUND_HALF_UP);
            totalStkValueTextField.setText(EpbSharedObjects.getAmountFormat().format(totalStkValue));
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Loads the attribute quantities of the given stock and store from the cache
     * into the store attribute matrix.
     */
    private void setupStoreAttributeMatrixPanel(
            final Stkmas stkmas, List<AttributeMatrixPanel.AttributeMatrixBean> attributeMatrixBeans, String stkId, String storeId, String columnName) {
        try {
            BigDecimal summaryQty;
            EpbTableModel epbTableModelCache = (EpbTableModel) jTableCache.getModel();
            if (epbTableModelCache.getRowCount() > 0) {
                for (int i = 0; i < epbTableModelCache.getRowCount(); i++) {
                    Map<String, Object> columnToValueMappingCache = epbTableModelCache.getColumnToValueMapping(i);
                    // Appending "" turns a null into the text "null" rather than throwing.
                    String stkIdCache = columnToValueMappingCache.get("STK_ID") + "";
                    String storeIdCache = columnToValueMappingCache.get("STORE_ID") + "";

                    if (stkIdCache.equals(stkId) && storeIdCache.equals(storeId)) {
                        // Each attribute value that is null in the cache becomes the text "null"
                        // in the bean.
                        String stkattr1 = columnToValueMappingCache.get("STKATTR1") + "";
                        String stkattr2 = columnToValueMappingCache.get("STKATTR2") + "";
                        String stkattr3 = columnToValueMappingCache.get("STKATTR3") + "";
                        String stkattr4 = columnToValueMappingCache.get("STKATTR4") + "";
                        String stkattr5 = columnToValueMappingCache.get("STKATTR5") + "";
                        // the quantity column shown follows columnName, STK_QTY by default
                        if(columnName != null && !"".equals(columnName) && !"STK_QTY".equals(columnName)){
                            if("ATP_QTY".equals(columnName)){
                                summaryQty = (columnToValueMappingCache.get("ATP_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("ATP_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("ATP_QTY").toString()));
                            }else if("ATD_QTY".equals(columnName)){
                                summaryQty = (columnToValueMappingCache.get("ATD_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("ATD_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("ATD_QTY").toString()));
                            }else if("RES_QTY".equals(columnName)){
                                summaryQty = (columnToValueMappingCache.get("RES_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("RES_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("RES_QTY").toString()));
                            }else if("RESDO_QTY".equals(columnName)){
                                summaryQty = (columnToValueMappingCache.get("RESDO_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("RESDO_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("RESDO_QTY").toString()));
                            }else if("LOCATE_QTY".equals(columnName)){
                                summaryQty = (columnToValueMappingCache.get("LOCATE_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("LOCATE_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("LOCATE_QTY").toString()));
                            }else if("BO_QTY".equals(columnName)){
                                summaryQty = (columnToValueMappingCache.get("BO_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("BO_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("BO_QTY").toString()));
                            }else if("PO_QTY".equals(columnName)){
                                summaryQty = (columnToValueMappingCache.get("PO_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("PO_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("PO_QTY").toString()));
                            }else if("PR_QTY".equals(columnName)){
                                summaryQty = (columnToValueMappingCache.get("PR_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("PR_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("PR_QTY").toString()));
                            }else if("WO_QTY".equals(columnName)){
                                summaryQty = (columnToValueMappingCache.get("WO_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("WO_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("WO_QTY").toString()));
                            }else if("TRN_QTY".equals(columnName)){
                                summaryQty = (columnToValueMappingCache.get("TRN_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("TRN_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("TRN_QTY").toString()));
                            }else if("TOTAL_IN_QTY".equals(columnName)){
                                summaryQty = (columnToValueMappingCache.get("TOTAL_IN_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("TOTAL_IN_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("TOTAL_IN_QTY").toString()));
                            }else if("TOTAL_SELL_QTY".equals(columnName)){
                                summaryQty = (columnToValueMappingCache.get("TOTAL_SELL_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("TOTAL_SELL_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("TOTAL_SELL_QTY").toString()));
                            }else if("TOTAL_OTHERIN_QTY".equals(columnName)){
                                summaryQty = (columnToValueMappingCache.get("TOTAL_OTHERIN_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("TOTAL_OTHERIN_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("TOTAL_OTHERIN_QTY").toString()));
                            }else if("TOTAL_OTHEROUT_QTY".equals(columnName)){
                                summaryQty = (columnToValueMappingCache.get("TOTAL_OTHEROUT_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("TOTAL_OTHEROUT_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("TOTAL_OTHEROUT_QTY").toString()));
                            }else{
                                summaryQty = (columnToValueMappingCache.get("STK_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("STK_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("STK_QTY").toString()));
                            }
                        }else{
                            summaryQty = (columnToValueMappingCache.get("STK_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("STK_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("STK_QTY").toString()));
                        }
                        
                        // Zero and negative quantities are left out of the matrix.
                        if (summaryQty.compareTo(BigDecimalZERO) > 0) { //數量大於0, 才添加进去
                            AttributeMatrixPanel.AttributeMatrixBean attributeMatrixBean = new AttributeMatrixPanel.AttributeMatrixBean();
                            attributeMatrixBean.setStkattr1(stkattr1);
                            attributeMatrixBean.setStkattr2(stkattr2);
                            attributeMatrixBean.setStkattr3(stkattr3);
                            attributeMatrixBean.setStkattr4(stkattr4);
                            attributeMatrixBean.setStkattr5(stkattr5);
                            // The fraction is cut off toward zero, so 3.9 becomes 3; a value past
                            // the int range makes the Integer constructor throw.
                            attributeMatrixBean.setQuantity(new Integer(summaryQty.toBigInteger().toString()));
                            attributeMatrixBeans.add(attributeMatrixBean);
                        }
                    }
                }

                // With no beans the matrix is cleared and the pane collapsed. With beans, the pane
                // is opened only when the stock has a first or second attribute id; otherwise it
                // keeps the state it had.
                if (attributeMatrixBeans == null || attributeMatrixBeans.isEmpty()) {
                    this.storeAttrTaskPane.setCollapsed(true);
                    storeAttributeMatrixPanel.setupAttributeMatrix(null, null);
                } else {
                    storeAttributeMatrixPanel.setupAttributeMatrix(stkmas, attributeMatrixBeans);
                    if (stkmas.getStkattr1Id() != null && stkmas.getStkattr1Id().length() != 0 || stkmas.getStkattr2Id() != null && stkmas.getStkattr2Id().length() != 0) {
                        this.storeAttrTaskPane.setCollapsed(false);
                    }
                }
            } else {
                this.storeAttrTaskPane.setCollapsed(true);
            }

        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    
    // Fills the line entry fields, attribute matrix and prices for the stock item selected in the stock master table
    private final class StkmasTableSelectionListener implements ListSelectionListener {
        
        /**
         * This handler runs on the event thread and queries the database directly. It may also
         * change the selected line table's selection and the state of the add, modify and remove
         * buttons.
         */
        @Override
        public void valueChanged(final ListSelectionEvent e) {
            try {
                // Intermediate events while the selection is still changing are ignored, so the
                // lookups below run once per final selection.
                if (e.getValueIsAdjusting()) {
                    return;
                }
                
                storeAttrTaskPane.setCollapsed(true);
                final int modelIndex = getModelIndex(stkmasTable);
                final EpbTableModel stkmasEpbTableModel = (EpbTableModel) stkmasTable.getModel();
                final EpbTableModel lineBeanEpbTableModel = (EpbTableModel) selectedLineBeanTable.getModel();
                final ResultSetMetaData metaData = lineBeanEpbTableModel.getDataModel().getMetaData();
                final Vector<Vector> lineBeanDataVectors = lineBeanEpbTableModel.getDataModel().getDataVector();
                // The previous stock ID is read before the bean is erased; it is not used
                // afterwards.
                final String oldStkId = (componentBindingSourceLineBean.getStkId() == null ? "" : componentBindingSourceLineBean.getStkId());
                final String orgId = applicationHomeVariable.getHomeOrgId();
                final String locId = applicationHomeVariable.getHomeLocId();
                final int stkIdIndex = getColumnIndex(metaData, "STK_ID");
                final int stkattr1Index = getColumnIndex(metaData, "STKATTR1");
                final int stkattr2Index = getColumnIndex(metaData, "STKATTR2");
                final int stkattr3Index = getColumnIndex(metaData, "STKATTR3");
                final int stkattr4Index = getColumnIndex(metaData, "STKATTR4");
                final int stkattr5Index = getColumnIndex(metaData, "STKATTR5");
                final int uomQtyIndex = getColumnIndex(metaData, "UOM_QTY");
                final int recKeyIndex = getColumnIndex(metaData, "REC_KEY");
                
                // A model index of -1 or one past the row count means nothing is selected. The
                // form, matrix, picture and related items are then cleared and adding is disabled.
                if ((modelIndex != -1) && (modelIndex < stkmasEpbTableModel.getRowCount())) {
                    Boolean lineBeanExist = false;
                    LineBean lineBeanMapping = new LineBean();
                    addButton.setEnabled(true);
                    modifyButton.setEnabled(false);
                    removeButton.setEnabled(false);
                    // The line table selection is cleared first so modify and remove stay disabled
                    // until the matching line, if there is one, is selected again below.
                    if (selectedLineBeanTable.getSelectedRow() != -1) {
                        selectedLineBeanTable.getSelectionModel().removeIndexInterval(selectedLineBeanTable.getSelectedRow(), selectedLineBeanTable.getSelectedRow());
                    }
                    final Map<String, Object> columnToValueMapping = ((EpbTableModel) stkmasTable.getModel()).getColumnToValueMapping(modelIndex);
                    // The bound bean is erased before being refilled so no field from the
                    // previously selected item remains when the new row lacks that column.
                    EpbBeansUtility.eraseContent(componentBindingSourceLineBean);
                    String stkId = columnToValueMapping.get("STK_ID") == null ? "" : columnToValueMapping.get("STK_ID").toString();
                    String name = columnToValueMapping.get("NAME") == null ? "" : columnToValueMapping.get("NAME").toString();
                    String model = columnToValueMapping.get("MODEL") == null ? "" : columnToValueMapping.get("MODEL").toString();                    
                    String uomId = columnToValueMapping.get("UOM_ID") == null ? "" : columnToValueMapping.get("UOM_ID").toString();
                    String stkattr1Id = columnToValueMapping.get("STKATTR1_ID") == null ? "" : columnToValueMapping.get("STKATTR1_ID").toString();
                    String stkattr2Id = columnToValueMapping.get("STKATTR2_ID") == null ? "" : columnToValueMapping.get("STKATTR2_ID").toString();
                    String stkattr3Id = columnToValueMapping.get("STKATTR3_ID") == null ? "" : columnToValueMapping.get("STKATTR3_ID").toString();
                    String stkattr4Id = columnToValueMapping.get("STKATTR4_ID") == null ? "" : columnToValueMapping.get("STKATTR4_ID").toString();
                    String stkattr5Id = columnToValueMapping.get("STKATTR5_ID") == null ? "" : columnToValueMapping.get("STKATTR5_ID").toString();
                    String unitWeightUom = columnToValueMapping.get("UNIT_WEIGHT_UOM") == null ? "" : columnToValueMapping.get("UNIT_WEIGHT_UOM").toString();

                    componentBindingSourceLineBean.setPluId(columnToValueMapping.get("PLU_ID") == null ? "" : columnToValueMapping.get("PLU_ID").toString());
                    componentBindingSourceLineBean.setStkId(stkId);
                    componentBindingSourceLineBean.setName(name);
                    componentBindingSourceLineBean.setModel(model);
                    componentBindingSourceLineBean.setStkattr1Id(stkattr1Id);
                    componentBindingSourceLineBean.setStkattr1(columnToValueMapping.get("STKATTR1") == null ? "" : columnToValueMapping.get("STKATTR1").toString());
                    componentBindingSourceLineBean.setStkattr2Id(stkattr2Id);
                    componentBindingSourceLineBean.setStkattr2(columnToValueMapping.get("STKATTR2") == null ? "" : columnToValueMapping.get("STKATTR2").toString());
                    componentBindingSourceLineBean.setStkattr3Id(stkattr3Id);
                    componentBindingSourceLineBean.setStkattr3(columnToValueMapping.get("STKATTR3") == null ? "" : columnToValueMapping.get("STKATTR3").toString());                    
                    componentBindingSourceLineBean.setStkattr4Id(stkattr4Id);
                    componentBindingSourceLineBean.setStkattr4(columnToValueMapping.get("STKATTR4") == null ? "" : columnToValueMapping.get("STKATTR4").toString());
                    componentBindingSourceLineBean.setStkattr5Id(stkattr5Id);
                    componentBindingSourceLineBean.setStkattr5(columnToValueMapping.get("STKATTR5") == null ? "" : columnToValueMapping.get("STKATTR5").toString());
                    // A missing weight or volume becomes zero. A non-numeric value throws and is
                    // reported through the catch below.
                    componentBindingSourceLineBean.setUnitWeight(columnToValueMapping.get("UNIT_WEIGHT") == null ? new BigDecimal("0") : new BigDecimal(columnToValueMapping.get("UNIT_WEIGHT").toString()));
                    componentBindingSourceLineBean.setUnitWeightUom(unitWeightUom);
                    componentBindingSourceLineBean.setVolumn(columnToValueMapping.get("VOLUMN") == null ? new BigDecimal("0") : new BigDecimal(columnToValueMapping.get("VOLUMN").toString()));

                    componentBindingSourceLineBean.setUomId(uomId);
                    
                    // Stock is accepted when it has no org, belongs to the home org, or belongs to
                    // that org's master org. If no such record exists, the handler stops after
                    // filling only the basic fields, skipping the later button refresh and price
                    // and store filtering.
                    final Stkmas stkmas = EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class, "SELECT * FROM STKMAS WHERE STK_ID = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ?  OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? ))", Arrays.asList(new Object[]{stkId, orgId, orgId}));
                    if (stkmas == null) {
                        return;
                    }
                    // The result of this standard cost lookup is not used.
                    EpbCommonQueryUtility.getStdCost( orgId, locId, stkId);
                    
                    // For attribute-driven items, quantities come from the matrix, so the quantity
                    // fields are disabled and left empty for a new line. Plain items default to a
                    // quantity of 1 and keep the fields editable.
                    if ( isAttributeApplicable(columnToValueMapping) ) {
                        for (int i = 0; i < lineBeanEpbTableModel.getRowCount(); i++) {
                            Map<String, Object> lineBeanColumnToValueMapping = lineBeanEpbTableModel.getColumnToValueMapping(i);
                            String lineBeanStkId = (String) (lineBeanColumnToValueMapping.get("STK_ID") == null ? "" : lineBeanColumnToValueMapping.get("STK_ID"));
                            String lineBeanStkattr1 = lineBeanColumnToValueMapping.get("STKATTR1") == null ? "*" : ("".equals(lineBeanColumnToValueMapping.get("STKATTR1").toString())) ? "*" : lineBeanColumnToValueMapping.get("STKATTR1").toString();

                            // Only the first existing line with the same stock ID is selected and
                            // copied back into the form. Attributes are not compared here, so
                            // another variant of the same item is ignored.
                            if ((lineBeanStkId == null) || (!lineBeanStkId.equals(stkId))) {
                                continue;
                            }
                           
                            // A column must be selected as well as the row so the selected line
                            // table reports a selected cell; the row index is converted to view
                            // order because the table may be sorted.
                            selectedLineBeanTable.getColumnModel().getSelectionModel().setSelectionInterval(0, 0);
                            final int viewIndex = selectedLineBeanTable.convertRowIndexToView(i);
                            selectedLineBeanTable.getSelectionModel().setSelectionInterval(viewIndex, viewIndex);
                            final Vector lineBeanVectorData = lineBeanEpbTableModel.getDataModel().getDataVector().get(i);
                            lineBeanExist = true;
                            lineBeanMapping = PosnFunction.getDataVectorToLineBean(selectedLineBeanTable, lineBeanVectorData);
                            break;
                        }
                        attributeTaskPane.setCollapsed(false);
                        uomQtyTextField.setEnabled(false);
                        stkQtyTextField.setEnabled(false);
                        
                        if ( !lineBeanExist ) {
                            componentBindingSourceLineBean.setUomQty(null);
                            componentBindingSourceLineBean.setStkQty(null);
                            selectedLineBeanTaskPane.setCollapsed(true);
                        } else {
                            EpbBeansUtility.tryToCopyContent(lineBeanMapping, componentBindingSourceLineBean);
                            selectedLineBeanTaskPane.setCollapsed(false);
                        }
                        // With PLU price set "Y", price and discount fields are locked for
                        // attribute items and unlocked again for plain items. With any other
                        // value, their enabled state is left untouched.
                        if ( "Y".equals( plupriceSetId )) {
                            listPriceTextField.setEnabled(false);
                            discChrTextField.setEnabled(false);
                            netPriceTextField.setEnabled(false);
                        }
                        if ( !lineBeanExist ) {
                            List<AttributeMatrixPanel.AttributeMatrixBean> attributeMatrixBeans = new ArrayList<AttributeMatrixPanel.AttributeMatrixBean>();
                            if ( lineBeanDataVectors != null ) {
                                // Existing lines of the same stock item are merged into matrix
                                // cells keyed by attribute 1 and attribute 2 only, with a null or
                                // empty attribute treated as "*". Quantities for the same cell are
                                // summed as ints, so fractional UOM quantities are truncated.
                                for ( Vector rowLineBeanDataVector : lineBeanDataVectors ) {
                                    BigDecimal rowUomQty = (rowLineBeanDataVector.get(uomQtyIndex) == null ? BigDecimalZERO : (BigDecimal) rowLineBeanDataVector.get(uomQtyIndex) );
                                    String rowStkId = (rowLineBeanDataVector.get(stkIdIndex) == null ? "" : (((String) rowLineBeanDataVector.get(stkIdIndex)).equals("") ? "" : ((String) rowLineBeanDataVector.get(stkIdIndex))) );
                                    String rowAttr1 = (rowLineBeanDataVector.get(stkattr1Index) == null ? "*" : (((String) rowLineBeanDataVector.get(stkattr1Index)).equals("") ? "*" : ((String) rowLineBeanDataVector.get(stkattr1Index))) );
                                    String rowAttr2 = (rowLineBeanDataVector.get(stkattr2Index) == null ? "*" : (((String) rowLineBeanDataVector.get(stkattr2Index)).equals("") ? "*" : ((String) rowLineBeanDataVector.get(stkattr2Index))) );
                                    boolean isFindAttributeMatrix = false;

                                    if ( (stkId != null) && (stkId.equals( rowStkId)) ) {
                                        for ( AttributeMatrixPanel.AttributeMatrixBean attributeMatrixBean : attributeMatrixBeans ) {
                                            int matrixUomQty = (attributeMatrixBean.getQuantity() == null ? 0 : attributeMatrixBean.getQuantity().intValue());
                                            String matrixAttr1 = (attributeMatrixBean.getStkattr1() == null || "".equals(attributeMatrixBean.getStkattr1()) ? "*" : attributeMatrixBean.getStkattr1());
                                            String matrixAttr2 = (attributeMatrixBean.getStkattr2() == null || "".equals(attributeMatrixBean.getStkattr2()) ? "*" : attributeMatrixBean.getStkattr2());

                                            if ((matrixAttr1.equals( rowAttr1 )) && (matrixAttr2.equals( rowAttr2 ))) {
                                                attributeMatrixBean.setQuantity(matrixUomQty + rowUomQty.intValue());
                                                isFindAttributeMatrix = true;
                                            }
                                        }
                                        if ( !isFindAttributeMatrix  ) {
                                            AttributeMatrixPanel.AttributeMatrixBean newAttributeMatrixBean = new AttributeMatrixPanel.AttributeMatrixBean();
                                            newAttributeMatrixBean.setRecKey(rowLineBeanDataVector.get(recKeyIndex) == null ? null : (BigDecimal) rowLineBeanDataVector.get(recKeyIndex));
                                            newAttributeMatrixBean.setStkattr1(rowLineBeanDataVector.get(stkattr1Index) == null ? null : (String) rowLineBeanDataVector.get(stkattr1Index));
                                            newAttributeMatrixBean.setStkattr2(rowLineBeanDataVector.get(stkattr2Index) == null ? null : (String) rowLineBeanDataVector.get(stkattr2Index));
                                            newAttributeMatrixBean.setStkattr3(rowLineBeanDataVector.get(stkattr3Index) == null ? null : (String) rowLineBeanDataVector.get(stkattr3Index));
                                            newAttributeMatrixBean.setStkattr4(rowLineBeanDataVector.get(stkattr4Index) == null ? null : (String) rowLineBeanDataVector.get(stkattr4Index));
                                            newAttributeMatrixBean.setStkattr5(rowLineBeanDataVector.get(stkattr5Index) == null ? null : (String) rowLineBeanDataVector.get(stkattr5Index));
                                            // A zero total is stored as null rather than 0, so the
                                            // cell shows as empty instead of showing a zero
                                            // quantity.
                                            newAttributeMatrixBean.setQuantity(rowUomQty.compareTo( BigDecimalZERO ) == 0 ? null : Integer.valueOf(rowUomQty.intValue()));

                                            attributeMatrixBeans.add(newAttributeMatrixBean);
                                        }
                                    }
                                }
                            }
                            attributeMatrixPanel.setupAttributeMatrix(stkmas, attributeMatrixBeans);
                        }
                    } else {                        
                        if ( "Y".equals( plupriceSetId )) {
                            listPriceTextField.setEnabled(true);
                            discChrTextField.setEnabled(true);
                            netPriceTextField.setEnabled(true);
                        }                        
                        for (int i = 0; i < lineBeanEpbTableModel.getRowCount(); i++) {
                            Map<String, Object> lineBeanColumnToValueMapping = lineBeanEpbTableModel.getColumnToValueMapping(i);
                            String lineBeanStkId = (String) (lineBeanColumnToValueMapping.get("STK_ID") == null ? "" : lineBeanColumnToValueMapping.get("STK_ID"));
                            int selectedRow = selectedLineBeanTable.convertRowIndexToView(i);

                            if ((lineBeanStkId == null) || (!lineBeanStkId.equals(stkId))) {
                                continue;
                            }
                            
                            selectedLineBeanTable.getSelectionModel().setSelectionInterval(selectedRow, selectedRow);
                            lineBeanExist = true;
                            final Vector lineBeanVectorData = lineBeanEpbTableModel.getDataModel().getDataVector().get(i);
                            lineBeanMapping = PosnFunction.getDataVectorToLineBean(selectedLineBeanTable, lineBeanVectorData);
                            break;
                        }
                        attributeTaskPane.setCollapsed(true);
                        uomQtyTextField.setEnabled(true);
                        stkQtyTextField.setEnabled(true);
                        
                        if ( !lineBeanExist ) {
                            componentBindingSourceLineBean.setUomQty(new BigDecimal("1"));
                            componentBindingSourceLineBean.setStkQty(new BigDecimal("1"));
                            selectedLineBeanTaskPane.setCollapsed(true);
                        } else {
                            EpbBeansUtility.tryToCopyContent(lineBeanMapping, componentBindingSourceLineBean);
                            selectedLineBeanTaskPane.setCollapsed(false);
                        }

                        attributeMatrixPanel.setupAttributeMatrix(null, null);
                    }
                    loadPicture(stkId);
                    loadAlternativeAndRelated(stkId);

                    // Pricing and unit setup run only for a new line. An existing line keeps the
                    // prices, discount and units copied from the selected line table.
                    if (!lineBeanExist) {
                        componentBindingSourceLineBean.setUomId(uomId);
                        // The sales unit is the item's SUOM when set, otherwise its base UOM. The
                        // stock quantity starts at the ratio between the two, matching the one
                        // sales unit implied by a UOM quantity of 1.
                        final String suomId = (stkmas.getSuomId() == null || "".equals(stkmas.getSuomId()) ? stkmas.getUomId() : stkmas.getSuomId());
                        componentBindingSourceLineBean.setUom(suomId);
                        final BigDecimal uomRatio = EpbCommonQueryUtility.getUomRatio( applicationHomeVariable.getHomeOrgId(), stkId, stkmas.getUomId(), suomId);
                        componentBindingSourceLineBean.setUomRatio(uomRatio);
                        componentBindingSourceLineBean.setStkQty(uomRatio);

                        final ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
                        EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
                        modifiedApplicationHomeVariable.setHomeAppCode("POSN");
                        String appSettingPriceCont = EpbCommonQueryUtility.getAppSetting( modifiedApplicationHomeVariable, "PRICECONT");
                        appSettingPriceCont = ( appSettingPriceCont == null ? "N" : appSettingPriceCont );
                        String appSettingPriceCurr = EpbCommonQueryUtility.getAppSetting( modifiedApplicationHomeVariable, "PRICECURR");
                        appSettingPriceCurr = ( appSettingPriceCurr == null ? "N" : appSettingPriceCurr );
                       
                        final String posCurrId = posmas.getCurrId();
                        final BigDecimal posCurrRate = posmas.getCurrRate();
                        final Date docDate = posmas.getDocDate();
                        final String classId = posmas.getClassId();
                        String currId;
                        BigDecimal currRate;
                        
                        // PRICECONT and PRICECURR are read with the home app code forced to "POSN"
                        // on a copy, so the shared applicationHomeVariable keeps its own app code.
                        // appSettingPriceCurr is never null here because a missing setting already
                        // became "N", so with PRICECONT = "Y" and no PRICECURR the price currency
                        // becomes the literal "N".
                        if ( appSettingPriceCont.equals("Y") && appSettingPriceCurr != null ) {
                            currId = appSettingPriceCurr;
                            currRate = EpbCommonQueryUtility.getCurrRate( orgId, currId, docDate);
                        } else {
                            currId = posCurrId;
                            currRate = posCurrRate;
                        }
                        
                        // The price is looked up for a quantity of one with unit ratios of one.
                        // The line type is passed as text by string concatenation, so a null line
                        // type becomes "null".
                        final SellingPriceBean sellingPriceBean = EpPosSalespbutl.getMcSellingPrice(orgId, locId, "", docDate, classId, currId, currRate, stkmas.getLineType() + "", stkId, BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE);
                        final String discChr = sellingPriceBean.getDiscChr();
                        final BigDecimal discNum = sellingPriceBean.getDiscNum();
                        BigDecimal listPrice;
                        BigDecimal netPrice;
                        BigDecimal minPrice;

                        // Prices from getMcSellingPrice are taken as-is only when the price
                        // currency is the document currency. Otherwise each price is multiplied by
                        // the price currency rate and rounded to home precision, e.g. list 10.00
                        // at rate 7.80 gives 78.00.
                        if ( currId.equals( posCurrId) ) {

                            listPrice = sellingPriceBean.getListPrice();
                            netPrice = sellingPriceBean.getNetPrice();
                            minPrice = sellingPriceBean.getMinPrice();

                        } else {

                            // These multiplications throw if the selling price bean returns a null
                            // list, net or min price. The catch at the end then logs and shows the
                            // error, and the remaining line fields stay unfilled.
                            listPrice = Calculator.getHomeRoundedValue( orgId, sellingPriceBean.getListPrice().multiply(currRate));
                            netPrice = Calculator.getHomeRoundedValue( orgId, sellingPriceBean.getNetPrice().multiply(currRate));
                            minPrice = Calculator.getHomeRoundedValue( orgId, sellingPriceBean.getMinPrice().multiply(currRate));

                        }

                        
                       
                        componentBindingSourceLineBean.setListPrice(listPrice);
                        componentBindingSourceLineBean.setNetPrice(netPrice);
                        componentBindingSourceLineBean.setDiscChr(discChr);
                        componentBindingSourceLineBean.setDiscNum(discNum);
                        componentBindingSourceLineBean.setMinPrice(minPrice);
                        // When the pricing result has no discount text, it is built from the
                        // discount number, e.g. 10 becomes "10%". If both are missing, the system
                        // default discount text and number are used so the line never carries an
                        // empty discount.
                        if ( discChr == null || "".equals(discChr)) {
                            if ( discNum != null ) {
                                componentBindingSourceLineBean.setDiscChr(discNum + "%");
                            } else {
                                componentBindingSourceLineBean.setDiscChr(defDiscChr);
                                componentBindingSourceLineBean.setDiscNum(defDiscNum);
                            }
                        }
                    }
                    // The bindings are refreshed only after every bean field is set, so the
                    // controls show the complete line at once.
                    EpbApplicationUtility.refreshBeansBindingTarget(componentBindingSourceLineBean, bindingGroup);
                } else {
                    addButton.setEnabled(false);
                    EpbBeansUtility.eraseContent(componentBindingSourceLineBean);
                    EpbApplicationUtility.refreshBeansBindingTarget(componentBindingSourceLineBean, bindingGroup);
                    attributeMatrixPanel.setupAttributeMatrix(null, null);
                    //LOAD Photo SECTION
                    loadPicture(null);
                    loadAlternativeAndRelated(null);
                }
                // Price and store filtering run for every final selection, including a cleared
                // one.
                priceTriggerFiltering();
                storeTriggerFiltering();
            } catch ( Throwable throwable ) {
                Logger.getLogger( getClass().getName()).log( EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable );
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
        }
    }
    public JButton modifyButton;
    public JButton removeButton;
    /**
     * Keeps the edit panel, buttons, attribute matrix, picture and alternative/related tables in
     * step with the single selected line. Ignores adjusting events and multi-row or empty
     * selections.
     */
    private final class SelectedLineBeanTableSelectionListener implements javax.swing.event.ListSelectionListener {

        @Override
        public void valueChanged(ListSelectionEvent e) {
            try {
                // Waits for the final selection event, so the heavy refresh runs once per user
                // change.
                if (e.getValueIsAdjusting()) {
                    return;
                }
                if (selectedLineBeanTable.getSelectedRowCount() != 1) {
                    return;
                }
                int selectedRow = selectedLineBeanTable.getSelectedRows()[0];
                // getSelectedRowCount() has already ensured exactly one selected row, so
                // getSelectedRows()[0] cannot be -1 here. This branch is unreachable as written.
                if (selectedRow == -1) {
                    modifyButton.setEnabled(false);
                    removeButton.setEnabled(false);
                    uomQtyTextField.setEnabled(true);
                    stkQtyTextField.setEnabled(true);
                    EpbBeansUtility.eraseContent(componentBindingSourceLineBean);
                    EpbApplicationUtility.refreshBeansBindingTarget(componentBindingSourceLineBean, bindingGroup);
                    attributeMatrixPanel.setupAttributeMatrix(null, null);
                    loadPicture(null);
                    loadAlternativeAndRelated(null);
                } else {
                    final EpbTableModel lineBeanEpbTableModel = (EpbTableModel) selectedLineBeanTable.getModel();
                    final int modelIndex = selectedLineBeanTable.convertRowIndexToModel(selectedRow);
                    addButton.setEnabled(false);
                    modifyButton.setEnabled(true);
                    removeButton.setEnabled(true);
                    // Clears the stock table selection when the selected line belongs to a
                    // different STK_ID, so both tables do not point at different items. Any
                    // failure here, such as no stock row being selected (index 0 of an empty
                    // array), is ignored so the rest of the line display still runs.
                    try {
                        EpbTableModel stkmasEpbTableModel = (EpbTableModel) stkmasTable.getModel();
                        int stkViewIndex = stkmasTable.getSelectedRows()[0];
                        int stkModelIndex = stkmasTable.convertRowIndexToModel(stkViewIndex);
                        String lineStkId2 = lineBeanEpbTableModel.getColumnToValueMapping(modelIndex).get("STK_ID").toString();
                        String stkId2 = stkmasEpbTableModel.getColumnToValueMapping(stkModelIndex).get("STK_ID").toString();
                        // stkModelIndex is tested after both ids have been read. A -1 index will
                        // already have failed inside getColumnToValueMapping and been swallowed by
                        // the surrounding catch.
                        if (!(lineStkId2.equals(stkId2)) && stkModelIndex != -1) {
                            stkmasTable.removeRowSelectionInterval(0, stkmasTable.getRowCount() - 1);
                        }
                    } catch (Throwable throwable) {
                    }
                    // The column indexes are looked up once from the result-set metadata and then
                    // used to read every row vector in the aggregation below.
                    final ResultSetMetaData metaData = lineBeanEpbTableModel.getDataModel().getMetaData();
                    final Vector<Vector> lineBeanDataVectors = lineBeanEpbTableModel.getDataModel().getDataVector();

                    final int stkIdIndex = getColumnIndex(metaData, "STK_ID");
                    final int stkattr1Index = getColumnIndex(metaData, "STKATTR1");
                    final int stkattr2Index = getColumnIndex(metaData, "STKATTR2");
                    final int stkattr3Index = getColumnIndex(metaData, "STKATTR3");
                    final int stkattr4Index = getColumnIndex(metaData, "STKATTR4");
                    final int stkattr5Index = getColumnIndex(metaData, "STKATTR5");
                    final int uomQtyIndex = getColumnIndex(metaData, "UOM_QTY");
                    final int recKeyIndex = getColumnIndex(metaData, "REC_KEY");

                    final Vector lineBeanVectorData = lineBeanEpbTableModel.getDataModel().getDataVector().get(modelIndex);
                    LineBean lineBean = PosnFunction.getDataVectorToLineBean(selectedLineBeanTable, lineBeanVectorData);
                    // The bound component bean takes the selected line's content before the
                    // attribute branch. The branch then overrides the quantity fields.
                    EpbBeansUtility.tryToCopyContent(lineBean, componentBindingSourceLineBean);

                    Stkmas stkmas = new Stkmas();
                    EpbBeansUtility.tryToCopyContent(lineBean, stkmas);
                    // A line with a first or second attribute is entered through the attribute
                    // matrix, not the single quantity fields. The quantity fields are disabled and
                    // cleared so they do not compete with the per-attribute totals.
                    if ((lineBean.getStkattr1Id() != null && lineBean.getStkattr1Id().length() != 0)
                            || (lineBean.getStkattr2Id() != null && lineBean.getStkattr2Id().length() != 0)) {
                        attributeTaskPane.setCollapsed(false);
                        uomQtyTextField.setEnabled(false);
                        stkQtyTextField.setEnabled(false);
                        componentBindingSourceLineBean.setUomQty(null);
                        componentBindingSourceLineBean.setStkQty(null);
                        // The price fields are locked or unlocked only when plupriceSetId is "Y".
                        // Otherwise their enabled state is left as it was.
                        if ("Y".equals(plupriceSetId)) {
                            listPriceTextField.setEnabled(false);
                            discChrTextField.setEnabled(false);
                            netPriceTextField.setEnabled(false);
                        }
                        List<AttributeMatrixPanel.AttributeMatrixBean> attributeMatrixBeans = new ArrayList<>();
                        // Builds one matrix cell per distinct (STKATTR1, STKATTR2) pair among the
                        // rows with the same STK_ID as the selected line. Rows for other stock ids
                        // are skipped. Null or empty attributes count as "*", so a null and an
                        // empty attribute fall into the same cell.
                        for (Vector rowLineBeanDataVector : lineBeanDataVectors) {
                            BigDecimal rowUomQty = rowLineBeanDataVector.get(uomQtyIndex) == null ? BigDecimalZERO : (BigDecimal) rowLineBeanDataVector.get(uomQtyIndex);
                            String rowStkId = rowLineBeanDataVector.get(stkIdIndex) == null ? "" : ((String) rowLineBeanDataVector.get(stkIdIndex)).equals("") ? "" : (String) rowLineBeanDataVector.get(stkIdIndex);
                            String rowAttr1 = rowLineBeanDataVector.get(stkattr1Index) == null ? "*" : ((String) rowLineBeanDataVector.get(stkattr1Index)).equals("") ? "*" : (String) rowLineBeanDataVector.get(stkattr1Index);
                            String rowAttr2 = rowLineBeanDataVector.get(stkattr2Index) == null ? "*" : ((String) rowLineBeanDataVector.get(stkattr2Index)).equals("") ? "*" : (String) rowLineBeanDataVector.get(stkattr2Index);
                            boolean isFindAttributeMatrix = false;
                            if (lineBean.getStkId() != null && lineBean.getStkId().equals(rowStkId)) {
                                for (AttributeMatrixPanel.AttributeMatrixBean attributeMatrixBean : attributeMatrixBeans) {
                                    int matrixUomQty = attributeMatrixBean.getQuantity() == null ? 0 : attributeMatrixBean.getQuantity().intValue();
                                    String matrixAttr1 = attributeMatrixBean.getStkattr1() != null && !"".equals(attributeMatrixBean.getStkattr1()) ? attributeMatrixBean.getStkattr1() : "*";
                                    String matrixAttr2 = attributeMatrixBean.getStkattr2() != null && !"".equals(attributeMatrixBean.getStkattr2()) ? attributeMatrixBean.getStkattr2() : "*";
                                    if (matrixAttr1.equals(rowAttr1) && matrixAttr2.equals(rowAttr2)) {
                                        isFindAttributeMatrix = true;
                                        // When a cell already holds this attribute pair, the row's
                                        // UOM_QTY is added to it as an int and any fraction is
                                        // dropped. For example, cell 2 plus row 3.7 gives 5.
                                        attributeMatrixBean.setQuantity(matrixUomQty + rowUomQty.intValue());
                                    }
                                }
                                if (!isFindAttributeMatrix) {
                                    // Only the first row that creates a cell supplies REC_KEY and
                                    // STKATTR1..5. Later rows with the same pair only add
                                    // quantity, so their keys and extra attributes are not kept in
                                    // the matrix.
                                    BigDecimal recKey = rowLineBeanDataVector.get(recKeyIndex) == null ? null : (BigDecimal) rowLineBeanDataVector.get(recKeyIndex);
                                    String stkattr1 = rowLineBeanDataVector.get(stkattr1Index) == null ? null : (String) rowLineBeanDataVector.get(stkattr1Index);
                                    String stkattr2 = rowLineBeanDataVector.get(stkattr2Index) == null ? null : (String) rowLineBeanDataVector.get(stkattr2Index);
                                    String stkattr3 = rowLineBeanDataVector.get(stkattr3Index) == null ? null : (String) rowLineBeanDataVector.get(stkattr3Index);
                                    String stkattr4 = rowLineBeanDataVector.get(stkattr4Index) == null ? null : (String) rowLineBeanDataVector.get(stkattr4Index);
                                    String stkattr5 = rowLineBeanDataVector.get(stkattr5Index) == null ? null : (String) rowLineBeanDataVector.get(stkattr5Index);
                                    AttributeMatrixPanel.AttributeMatrixBean newAttributeMatrixBean = new AttributeMatrixPanel.AttributeMatrixBean();
                                    newAttributeMatrixBean.setRecKey(recKey);
                                    newAttributeMatrixBean.setStkattr1(stkattr1);
                                    newAttributeMatrixBean.setStkattr2(stkattr2);
                                    newAttributeMatrixBean.setStkattr3(stkattr3);
                                    newAttributeMatrixBean.setStkattr4(stkattr4);
                                    newAttributeMatrixBean.setStkattr5(stkattr5);
                                    // A zero quantity is stored as null rather than 0, which
                                    // leaves the cell blank. A later row with the same pair still
                                    // adds correctly, because a null quantity is read as 0 in the
                                    // merge above.
                                    newAttributeMatrixBean.setQuantity(rowUomQty.compareTo(BigDecimalZERO) == 0 ? null : rowUomQty.intValue());
                                    attributeMatrixBeans.add(newAttributeMatrixBean);
                                }
                            }
                        }
                        attributeMatrixPanel.setupAttributeMatrix(stkmas, attributeMatrixBeans);
                    } else {
                        attributeTaskPane.setCollapsed(true);
                        uomQtyTextField.setEnabled(true);
                        stkQtyTextField.setEnabled(true);
                        componentBindingSourceLineBean.setUomQty(lineBean.getUomQty());
                        componentBindingSourceLineBean.setStkQty(lineBean.getStkQty());
                        attributeMatrixPanel.setupAttributeMatrix(null, null);
                        if ("Y".equals(plupriceSetId)) {
                            listPriceTextField.setEnabled(true);
                            discChrTextField.setEnabled(true);
                            netPriceTextField.setEnabled(true);
                        }
                    }

                    loadPicture(lineBean.getStkId());
                    loadAlternativeAndRelated(lineBean.getStkId());
                    // These fields are copied explicitly after the attribute branch. Then the
                    // binding target is refreshed once so the text fields show the final bean
                    // state.
                    componentBindingSourceLineBean.setUom(lineBean.getUom());
                    componentBindingSourceLineBean.setUomRatio(lineBean.getUomRatio());
                    componentBindingSourceLineBean.setUomId(lineBean.getUomId());
                    componentBindingSourceLineBean.setListPrice(lineBean.getListPrice());
                    componentBindingSourceLineBean.setNetPrice(lineBean.getNetPrice());
                    // Shows the discount text when it is present. Otherwise it is built from the
                    // numeric discount, for example 10 becomes "10%". It stays null when both are
                    // absent.
                    componentBindingSourceLineBean.setDiscChr(lineBean.getDiscChr() == null || lineBean.getDiscChr().equals("") ? ((lineBean.getDiscNum() == null) ? null : (lineBean.getDiscNum() + "%")) : lineBean.getDiscChr());
                    componentBindingSourceLineBean.setDiscNum(lineBean.getDiscNum());
                    componentBindingSourceLineBean.setMinPrice(lineBean.getMinPrice());
                    componentBindingSourceLineBean.setStkattr1(lineBean.getStkattr1());
                    EpbApplicationUtility.refreshBeansBindingTarget(componentBindingSourceLineBean, bindingGroup);
                }
                // Price and store filtering is re-run after every handled single-row selection,
                // whether a line was shown or cleared.
                priceTriggerFiltering();
                storeTriggerFiltering();
            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
        }

    }
    /**
     * Shows the picture of the related stock item (STK_ID_RET) for a single selected row.
     */
    private final class StkmasRetTableSelectionListener implements ListSelectionListener {

        @Override
        public void valueChanged(ListSelectionEvent e) {
            try {
                if (e.getValueIsAdjusting()) {
                    return;
                }
                if (stkmasRetTable.getSelectedRowCount() != 1) {
                    return;
                }
                int selectedRow = stkmasRetTable.getSelectedRows()[0];
                if (selectedRow == -1) {
                    loadPicture(null);
                } else {
                    EpbTableModel epbTableModel = (EpbTableModel) stkmasRetTable.getModel();
                    int modelIndex = stkmasRetTable.convertRowIndexToModel(selectedRow);
                    Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(modelIndex);
                    // A missing STK_ID_RET is passed to loadPicture as an empty string, not null.
                    String stkIdRet = columnToValueMapping.get("STK_ID_RET") == null ? "" : (String) columnToValueMapping.get("STK_ID_RET");
                    loadPicture(stkIdRet);
                }
            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
        }
    }
    /**
     * Shows the picture of the alternative stock item (STK_ID_ALT) for a single selected row.
     */
    private final class StkmasAltTableSelectionListener implements ListSelectionListener {

        @Override
        public void valueChanged(ListSelectionEvent e) {
            try {
                if (e.getValueIsAdjusting()) {
                    return;
                }
                if (stkmasAltTable.getSelectedRowCount() != 1) {
                    return;
                }
                int selectedRow = stkmasAltTable.getSelectedRows()[0];
                if (selectedRow == -1) {
                    loadPicture(null);
                } else {
                    EpbTableModel epbTableModel = (EpbTableModel) stkmasAltTable.getModel();
                    int modelIndex = stkmasAltTable.convertRowIndexToModel(selectedRow);
                    Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(modelIndex);
                    String stkIdAlt = columnToValueMapping.get("STK_ID_ALT") == null ? "" : (String) columnToValueMapping.get("STK_ID_ALT");
                    loadPicture(stkIdAlt);
                }
            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
        }
    }
    /**
     * Clicking a cell in the selected row shows the picture of whichever id was clicked: the base
     * STK_ID or the related STK_ID_RET. Clicks in other columns do nothing.
     */
    private final class StkmasRetTableMouseAdapter extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            try {
                if (e.isPopupTrigger()) {
                    return;
                }
                if (e.getClickCount() < 1) {
                    return;
                }
                // Acts only when the click lands on the row that is already selected. This avoids
                // showing a picture for a row the selection listener has not handled.
                if (stkmasRetTable.rowAtPoint(e.getPoint()) != stkmasRetTable.getSelectedRow()) {
                    return;
                }

                int modelIndex = getModelIndex(stkmasRetTable);
                if (modelIndex != -1) {
                    Map<String, Object> columnToValueMapping = ((EpbTableModel) stkmasRetTable.getModel()).getColumnToValueMapping(modelIndex);
                    int indexColumn = stkmasRetTable.getSelectedColumn();
                    int modelIndexColumn = stkmasRetTable.convertColumnIndexToModel(indexColumn);
                    String columnName = getColumnName((EpbTableModel) stkmasRetTable.getModel(), modelIndexColumn);
                    if (columnName.equals("STK_ID")) {
                        String stkId = columnToValueMapping.get("STK_ID") == null ? "" : (String) columnToValueMapping.get("STK_ID");
                        // Empty or null ids are skipped, so the current picture stays in place.
                        if (!stkId.equals("")) {
                            loadPicture(stkId);
                        }
                    } else if (columnName.equals("STK_ID_RET")) {
                        String stkIdRet = columnToValueMapping.get("STK_ID_RET") == null ? "" : (String) columnToValueMapping.get("STK_ID_RET");
                        if (!stkIdRet.equals("")) {
                            loadPicture(stkIdRet);
                        }
                    }
                }
            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
        }
    }
    /**
     * Works the same way as the related-table adapter, but the second id column is STK_ID_ALT.
     */
    private final class StkmasAltTableMouseAdapter extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            try {
                if (e.isPopupTrigger()) {
                    return;
                }
                if (e.getClickCount() < 1) {
                    return;
                }
                if (stkmasAltTable.rowAtPoint(e.getPoint()) != stkmasAltTable.getSelectedRow()) {
                    return;
                }
                int modelIndex = getModelIndex(stkmasAltTable);
                if (modelIndex != -1) {
                    Map<String, Object> columnToValueMapping = ((EpbTableModel) stkmasAltTable.getModel()).getColumnToValueMapping(modelIndex);
                    int indexColumn = stkmasAltTable.getSelectedColumn();
                    int modelIndexColumn = stkmasAltTable.convertColumnIndexToModel(indexColumn);
                    String columnName = getColumnName((EpbTableModel) stkmasAltTable.getModel(), modelIndexColumn);
                    if (columnName.equals("STK_ID")) {
                        String stkId = columnToValueMapping.get("STK_ID") == null ? "" : (String) columnToValueMapping.get("STK_ID");
                        if (!stkId.equals("")) {
                            loadPicture(stkId);
                        }
                    } else if (columnName.equals("STK_ID_ALT")) {
                        String stkIdRet = columnToValueMapping.get("STK_ID_ALT") == null ? "" : (String) columnToValueMapping.get("STK_ID_ALT");
                        if (!stkIdRet.equals("")) {
                            loadPicture(stkIdRet);
                        }
                    }
                }
            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
        }
    }

    private final class SearchTextFieldKeyAdapter extends KeyAdapter {

        @Override
        public void keyPressed(KeyEvent e) {

            try {
                // up or down key
                if (e.getKeyCode() != KeyEvent.VK_UP && e.getKeyCode() != KeyEvent.VK_DOWN) {
                    return;
                }
                // last filter not end
                if (filteringThread.isAlive()) {
                    return;
                }
                // no data
                if (stkmasTable.getRowCount() == 0) {
                    return;
                }
                // all rows are selected
                if (stkmasTable.getRowCount() == stkmasTable.getSelectedRowCount()) {
                    return;
                }
                // no rows are selected
                if (stkmasTable.getSelectedRowCount() == 0) {
                    // With nothing selected, UP starts from the last row and DOWN from the first,
                    // matching where the wrap-around step would land.
                    int selectedRowIndex = e.getKeyCode() == KeyEvent.VK_UP ? stkmasTable.getRowCount() - 1 : 0;
                    stkmasTable.getSelectionModel().setSelectionInterval(selectedRowIndex, selectedRowIndex);
                    return;
                }
                // has selected row
                int selectedRowIndex = (stkmasTable.getSelectedRow() + (e.getKeyCode() == KeyEvent.VK_UP ? -1 : 1) + stkmasTable.getRowCount()) % stkmasTable.getRowCount();
                stkmasTable.getSelectionModel().setSelectionInterval(selectedRowIndex, selectedRowIndex);

            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
        }
    }

    private final class StkmasTableMouseAdapter extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            try {
                // double click is necessary
                if (e.isPopupTrigger()) {
                    return;
                }

                if (e.getClickCount() < 2) {
                    return;
                }

                // The second click must land on the row that is already selected. A double click
                // that moves the selection to a new row does not add the item.
                if (stkmasTable.rowAtPoint(e.getPoint()) != stkmasTable.getSelectedRow()) {
                    return;
                }

                int rowIndex = stkmasTable.getSelectedRow();
                int modelIndex = stkmasTable.convertRowIndexToModel(rowIndex);

                if (modelIndex == -1) {
                    return;
                }

                Map<String, Object> columnToValueMapping = ((EpbTableModel) stkmasTable.getModel()).getColumnToValueMapping(modelIndex);
                if (!validateInput(columnToValueMapping)) {
                    return;
                }
                // When the item takes attributes, adding stops here and the choice is left to the
                // attribute matrix. Only items without attributes are added straight from a double
                // click.
                if (isAttributeApplicable(columnToValueMapping)) {
                    return;
                }
                doAddButtonActionPerformed();

            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
        }
    }

    private final class SellingPriceBeanTableMouseAdapter extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            try {
                // double click is necessary
                if (e.isPopupTrigger()) {
                    return;
                }

                if (e.getClickCount() < 2) {
                    return;
                }

                if (sellingPriceBeanTable.rowAtPoint(e.getPoint()) != sellingPriceBeanTable.getSelectedRow()) {
                    return;
                }

                int modelIndex = getModelIndex(sellingPriceBeanTable);

                if (modelIndex == -1) {
                    return;
                }

                Map<String, Object> columnToValueMapping = ((EpbTableModel) sellingPriceBeanTable.getModel()).getColumnToValueMapping(modelIndex);
                // Table values may carry thousands separators, so commas are removed before
                // parsing, e.g. "1,234.50" becomes 1234.50. A null cell stays null and does not
                // become zero.
                String listPrice = columnToValueMapping.get("LIST_PRICE") == null ? null : new BigDecimal(columnToValueMapping.get("LIST_PRICE").toString().replaceAll(",", "")).toString();
                String netPrice = columnToValueMapping.get("NET_PRICE") == null ? null : new BigDecimal(columnToValueMapping.get("NET_PRICE").toString().replaceAll(",", "")).toString();
                String discChr = columnToValueMapping.get("DISC_CHR") == null ? null : (String) columnToValueMapping.get("DISC_CHR");
                String discNum = columnToValueMapping.get("DISC_NUM") == null ? null : new BigDecimal(columnToValueMapping.get("DISC_NUM").toString().replaceAll(",", "")).toString();
                BigDecimal minPrice = columnToValueMapping.get("MIN_PRICE") == null ? null : new BigDecimal(columnToValueMapping.get("MIN_PRICE").toString().replaceAll(",", ""));

                // Picking a price row replaces all five price fields on the line together. A
                // column missing from the row clears its field, so no value is kept from an
                // earlier row.
                componentBindingSourceLineBean.setMinPrice(minPrice);
                componentBindingSourceLineBean.setDiscChr(discChr);
                componentBindingSourceLineBean.setDiscNum(discNum == null ? null : new BigDecimal(discNum));
                componentBindingSourceLineBean.setListPrice(listPrice == null ? null : new BigDecimal(listPrice));
                componentBindingSourceLineBean.setNetPrice(netPrice == null ? null : new BigDecimal(netPrice));

            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
        }

        @Override
        public void mousePressed(MouseEvent e) {
            if (e.isPopupTrigger()) {
                popupMenu(e);
            }
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            if (e.isPopupTrigger()) {
                popupMenu(e);
            }
        }

        private void popupMenu(MouseEvent e) {
            try {
                // The popup handler reads only the click point and does nothing with it.
                e.getPoint();

            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
        }
    }

    private final class InvStoreAttrSumTableMouseAdapter extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            try {

                if (e.isPopupTrigger()) {
                    return;
                }

                // Unlike the other tables, a single click is enough here to refresh the attribute
                // matrix.
                if (e.getClickCount() < 1) {
                    return;
                }

                if (invStoreAttrSumTable.rowAtPoint(e.getPoint()) != invStoreAttrSumTable.getSelectedRow()) {
                    return;
                }

                int modelIndex = getModelIndex(invStoreAttrSumTable);

                if (modelIndex == -1) {
                    // With no valid row selected, the matrix is cleared so it does not keep
                    // showing an earlier selection.
                    storeAttributeMatrixPanel.setupAttributeMatrix(null, null);
                    return;
                }

                // The item master is looked up by the line's STK_ID, not by the clicked row's
                // STK_ID. If no record is found, the matrix is left as it is.
                Stkmas stkmas = EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class, "SELECT * FROM STKMAS WHERE STK_ID = ? ", Arrays.asList(new Object[]{componentBindingSourceLineBean.getStkId()}));
                if (stkmas == null) {
                    return;
                }

                List<AttributeMatrixPanel.AttributeMatrixBean> attributeMatrixBeans = new ArrayList<>();

                int tmpStkqtyModelIndex = getModelIndex(invStoreAttrSumTable);
                if (tmpStkqtyModelIndex == -1) {
                    return;
                }
                Map<String, Object> columnToValueMapping = ((EpbTableModel) invStoreAttrSumTable.getModel()).getColumnToValueMapping(tmpStkqtyModelIndex);
                //just get STK_ID and STORE_ID from invStoreAttrSumTable
                String storeId = columnToValueMapping.get("STORE_ID") == null ? "" : columnToValueMapping.get("STORE_ID").toString();
                String stkId = columnToValueMapping.get("STK_ID") == null ? "" : columnToValueMapping.get("STK_ID").toString();
                // The selected column decides which quantity the matrix shows, so the column index
                // is turned into the model index before its name is read.
                int indexColumn = invStoreAttrSumTable.getSelectedColumn();
                int modelIndexColumn = invStoreAttrSumTable.convertColumnIndexToModel(indexColumn);
                String columnName = getColumnName((EpbTableModel) invStoreAttrSumTable.getModel(), modelIndexColumn);
                setupStoreAttributeMatrixPanel(stkmas, attributeMatrixBeans, stkId, storeId, columnName);

                // Stock quantities are reloaded only when the auto checkbox is ticked.
                if (stkqtyAutoCheckBox.isSelected()) {
                    refreshStkqty();
                }


            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
        }
    }

    private final class CustomAttributeMatrixPanelListener implements AttributeMatrixPanel.AttributeMatrixPanelListener {

        @Override
        public void attributeCellSelected(AttributeMatrixPanel.AttributeMatrixPanelEvent attributeMatrixPanelEvent) {
            try {
                EpbTableModel stockEpbTableModel = (EpbTableModel) stkmasTable.getModel();
                // The picture follows the row selected in the stock table, not the row in the
                // table that raised the event. Without a stock selection, nothing is loaded.
                int indexModel = getModelIndex(stkmasTable);
                if (indexModel == -1) {
                    return;
                }
                Map<String, Object> stockColumnToValueMapping = stockEpbTableModel.getColumnToValueMapping(indexModel);
                String stkId = stockColumnToValueMapping.get("STK_ID") == null ? "" : (String) stockColumnToValueMapping.get("STK_ID");
                AttributeMatrixPanel.AttributeMatrixBean attributeMatrixBean = attributeMatrixPanelEvent.getAttributeMatrixBean();
                // An empty or null attribute is passed as "*" when the PLU is resolved, so that
                // attribute is treated as a wildcard.
                String stkattr1 = attributeMatrixBean.getStkattr1() == null || "".equals(attributeMatrixBean.getStkattr1()) ? "*" : attributeMatrixBean.getStkattr1();
                String stkattr2 = attributeMatrixBean.getStkattr2() == null || "".equals(attributeMatrixBean.getStkattr2()) ? "*" : attributeMatrixBean.getStkattr2();
                String stkattr3 = attributeMatrixBean.getStkattr3() == null || "".equals(attributeMatrixBean.getStkattr3()) ? "*" : attributeMatrixBean.getStkattr3();
                String stkattr4 = attributeMatrixBean.getStkattr4() == null || "".equals(attributeMatrixBean.getStkattr4()) ? "*" : attributeMatrixBean.getStkattr4();
                String stkattr5 = attributeMatrixBean.getStkattr5() == null || "".equals(attributeMatrixBean.getStkattr5()) ? "*" : attributeMatrixBean.getStkattr5();
                String pluId = EpPluallutl.getPluId(applicationHomeVariable, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, null);
                loadPicture(pluId, stkId);
            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
        }
    }
    public JCheckBox stkqtyAutoCheckBox;

    // Refreshes the store attribute summary table from the cached quantities and selects the default store row.
    private final class JTableCacheTableDataModelListener extends DataModelAdapter {

        public void dataModelWorkDone(DataModelEvent dataModelEvent) {
            try {
                System.out.println("----JTableCacheTableDataModelListener");
                EpbTableModel invStoreAttrSumEpbTableModel = (EpbTableModel) invStoreAttrSumTable.getModel();
                EpbTableModel epbTableModelCache = (EpbTableModel) jTableCache.getModel();

                if (invStoreAttrSumEpbTableModel.getDataModel().isWorking()) {
                    // Pauses once for half a second if the summary model is still loading, so its
                    // metadata is more likely to be ready. The flag is not checked again after the
                    // pause.
                    Thread.sleep(500);
                }

                ResultSetMetaData metaData = invStoreAttrSumEpbTableModel.getDataModel().getMetaData();
                // Without metadata no columns can be laid out. The summary table is then left
                // exactly as it was.
                if (metaData == null) {
                    return;
                }

                // Clears the summary rows before rebuilding them, so old results never mix with
                // new ones. If the cache yields no rows, the table stays empty, because the later
                // restore is skipped.
                invStoreAttrSumEpbTableModel.restore(metaData, null);

                // Holds one bean per distinct store and stock pair, in the order each pair first
                // appears in the cache.
                List<StkqtyBean> stkqtyBeans = new ArrayList<>();

                if (epbTableModelCache.getRowCount() > 0) {
                    for (int k = 0; k < epbTableModelCache.getRowCount(); k++) {
                        boolean isFind = false;

                        Map<String, Object> columnToValueMappingCache = epbTableModelCache.getColumnToValueMapping(k);

                        // Concatenating with an empty string turns a null id into the text "null".
                        // Cache rows missing an id are therefore grouped together under that text
                        // rather than failing.
                        String storeIdCache = columnToValueMappingCache.get("STORE_ID") + "";
                        String stkIdCache = columnToValueMappingCache.get("STK_ID") + "";
                        // A null or empty cell counts as zero. Any other text that is not a valid
                        // decimal throws NumberFormatException, which the outer catch reports, and
                        // the refresh stops there.
                        BigDecimal stkQtyCache = columnToValueMappingCache.get("STK_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("STK_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("STK_QTY").toString());
                        BigDecimal atpQtyCache = columnToValueMappingCache.get("ATP_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("ATP_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("ATP_QTY").toString());
                        BigDecimal atdQtyCache = columnToValueMappingCache.get("ATD_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("ATD_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("ATD_QTY").toString());
                        BigDecimal poQtyCache = columnToValueMappingCache.get("PO_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("PO_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("PO_QTY").toString());
                        BigDecimal prQtyCache = columnToValueMappingCache.get("PR_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("PR_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("PR_QTY").toString());
                        BigDecimal woQtyCache = columnToValueMappingCache.get("WO_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("WO_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("WO_QTY").toString());
                        BigDecimal trnQtyCache = columnToValueMappingCache.get("TRN_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("TRN_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("TRN_QTY").toString());
                        BigDecimal resQtyCache = columnToValueMappingCache.get("RES_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("RES_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("RES_QTY").toString());
                        BigDecimal resdoQtyCache = columnToValueMappingCache.get("RESDO_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("RESDO_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("RESDO_QTY").toString());
                        BigDecimal locateQtyCache = columnToValueMappingCache.get("LOCATE_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("LOCATE_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("LOCATE_QTY").toString());
                        BigDecimal boQtyCache = columnToValueMappingCache.get("BO_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("BO_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("BO_QTY").toString());
                        BigDecimal totalInQtyCache = columnToValueMappingCache.get("TOTAL_IN_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("TOTAL_IN_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("TOTAL_IN_QTY").toString());
                        BigDecimal totalSellQtyCache = columnToValueMappingCache.get("TOTAL_SELL_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("TOTAL_SELL_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("TOTAL_SELL_QTY").toString());
                        BigDecimal totalOtherinQtyCache = columnToValueMappingCache.get("TOTAL_OTHERIN_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("TOTAL_OTHERIN_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("TOTAL_OTHERIN_QTY").toString());
                        BigDecimal totalOtheroutQtyCache = columnToValueMappingCache.get("TOTAL_OTHEROUT_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("TOTAL_OTHEROUT_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("TOTAL_OTHEROUT_QTY").toString());

                        // Linear search for an existing bean with the same store and stock. New
                        // beans are added only when none is found, so each pair has at most one
                        // bean and the first match is the only match.
                        for (StkqtyBean stkqtyBean : stkqtyBeans) {
                            if (!storeIdCache.equals(stkqtyBean.getStoreId()) || !stkIdCache.equals(stkqtyBean.getStkId())) {
                                continue;
                            }
                            isFind = true;
                            // A bean field may still be null, so it is read as zero before adding.
                            BigDecimal stkQtyCurrent = stkqtyBean.getStkQty() == null ? BigDecimalZERO : stkqtyBean.getStkQty();
                            BigDecimal atpQtyCurrent = stkqtyBean.getAtpQty() == null ? BigDecimalZERO : stkqtyBean.getAtpQty();
                            BigDecimal atdQtyCurrent = stkqtyBean.getAtdQty() == null ? BigDecimalZERO : stkqtyBean.getAtdQty();
                            BigDecimal poQtyCurrent = stkqtyBean.getPoQty() == null ? BigDecimalZERO : stkqtyBean.getPoQty();
                            BigDecimal prQtyCurrent = stkqtyBean.getPrQty() == null ? BigDecimalZERO : stkqtyBean.getPrQty();
                            BigDecimal woQtyCurrent = stkqtyBean.getWoQty() == null ? BigDecimalZERO : stkqtyBean.getWoQty();
                            BigDecimal trnQtyCurrent = stkqtyBean.getTrnQty() == null ? BigDecimalZERO : stkqtyBean.getTrnQty();
                            BigDecimal resQtyCurrent = stkqtyBean.getResQty() == null ? BigDecimalZERO : stkqtyBean.getResQty();
                            BigDecimal resdoQtyCurrent = stkqtyBean.getResdoQty() == null ? BigDecimalZERO : stkqtyBean.getResdoQty();
                            BigDecimal locateQtyCurrent = stkqtyBean.getLocateQty() == null ? BigDecimalZERO : stkqtyBean.getLocateQty();
                            BigDecimal boQtyCurrent = stkqtyBean.getBoQty() == null ? BigDecimalZERO : stkqtyBean.getBoQty();
                            BigDecimal totalInQtyCurrent = stkqtyBean.getTotalInQty() == null ? BigDecimalZERO : stkqtyBean.getTotalInQty();
                            BigDecimal totalSellQtyCurrent = stkqtyBean.getTotalSellQty() == null ? BigDecimalZERO : stkqtyBean.getTotalSellQty();
                            BigDecimal totalOtherinQtyCurrent = stkqtyBean.getTotalOtherinQty() == null ? BigDecimalZERO : stkqtyBean.getTotalOtherinQty();
                            BigDecimal totalOtheroutQtyCurrent = stkqtyBean.getTotalOtheroutQty() == null ? BigDecimalZERO : stkqtyBean.getTotalOtheroutQty();

                            // Each cached quantity is added to the running total for its pair. For
                            // example, two cache rows for the same store and stock with STK_QTY 5
                            // and 3 give a bean STK_QTY of 8.
                            stkqtyBean.setStkQty(stkQtyCache.add(stkQtyCurrent));
                            stkqtyBean.setAtpQty(atpQtyCache.add(atpQtyCurrent));
                            stkqtyBean.setAtdQty(atdQtyCache.add(atdQtyCurrent));
                            stkqtyBean.setPoQty(poQtyCache.add(poQtyCurrent));
                            stkqtyBean.setPrQty(prQtyCache.add(prQtyCurrent));
                            stkqtyBean.setWoQty(woQtyCache.add(woQtyCurrent));
                            stkqtyBean.setTrnQty(trnQtyCache.add(trnQtyCurrent));
                            stkqtyBean.setResQty(resQtyCache.add(resQtyCurrent));
                            stkqtyBean.setResdoQty(resdoQtyCache.add(resdoQtyCurrent));
                            stkqtyBean.setLocateQty(locateQtyCache.add(locateQtyCurrent));
                            stkqtyBean.setBoQty(boQtyCache.add(boQtyCurrent));
                            stkqtyBean.setTotalInQty(totalInQtyCache.add(totalInQtyCurrent));
                            stkqtyBean.setTotalSellQty(totalSellQtyCache.add(totalSellQtyCurrent));
                            stkqtyBean.setTotalOtherinQty(totalOtherinQtyCache.add(totalOtherinQtyCurrent));
                            stkqtyBean.setTotalOtheroutQty(totalOtheroutQtyCache.add(totalOtheroutQtyCurrent));
                            // Stops at the first match, since no second bean for the pair can
                            // exist.
                            break;
                        }

                        // The first cache row for a pair seeds the bean with its own values,
                        // already defaulted to zero where blank.
                        if (!isFind) {
                            StkqtyBean stkqtyBean = new StkqtyBean();
                            stkqtyBean.setStoreId(storeIdCache);
                            stkqtyBean.setStkId(stkIdCache);
                            stkqtyBean.setStkQty(stkQtyCache);
                            stkqtyBean.setAtpQty(atpQtyCache);
                            stkqtyBean.setAtdQty(atdQtyCache);
                            stkqtyBean.setPoQty(poQtyCache);
                            stkqtyBean.setPrQty(prQtyCache);
                            stkqtyBean.setWoQty(woQtyCache);
                            stkqtyBean.setTrnQty(trnQtyCache);
                            stkqtyBean.setResQty(resQtyCache);
                            stkqtyBean.setResdoQty(resdoQtyCache);
                            stkqtyBean.setLocateQty(locateQtyCache);
                            stkqtyBean.setBoQty(boQtyCache);
                            stkqtyBean.setTotalInQty(totalInQtyCache);
                            stkqtyBean.setTotalSellQty(totalSellQtyCache);
                            stkqtyBean.setTotalOtherinQty(totalOtherinQtyCache);
                            stkqtyBean.setTotalOtheroutQty(totalOtheroutQtyCache);
                            stkqtyBeans.add(stkqtyBean);
                        }

                    }
                }
                // Column positions are resolved by name against the summary metadata. This lets
                // the row builder below fill cells without depending on column order.
                int storeIdIndex = getColumnIndex(metaData, "STORE_ID");
                int storeNameIndex = getColumnIndex(metaData, "STORE_NAME");
                int stkIdIndex = getColumnIndex(metaData, "STK_ID");
                int stkQtyIndex = getColumnIndex(metaData, "STK_QTY");
                int atpQtyIndex = getColumnIndex(metaData, "ATP_QTY");
                int atdQtyIndex = getColumnIndex(metaData, "ATD_QTY");
                int poQtyIndex = getColumnIndex(metaData, "PO_QTY");
                int prQtyIndex = getColumnIndex(metaData, "PR_QTY");
                int woQtyIndex = getColumnIndex(metaData, "WO_QTY");
                int trnQtyIndex = getColumnIndex(metaData, "TRN_QTY");
                int resQtyIndex = getColumnIndex(metaData, "RES_QTY");
                int resdoQtyIndex = getColumnIndex(metaData, "RESDO_QTY");
                int locateQtyIndex = getColumnIndex(metaData, "LOCATE_QTY");
                int boQtyIndex = getColumnIndex(metaData, "BO_QTY");
                int totalInQtyIndex = getColumnIndex(metaData, "TOTAL_IN_QTY");
                int totalSellQtyIndex = getColumnIndex(metaData, "TOTAL_SELL_QTY");
                int totalOtherinQtyIndex = getColumnIndex(metaData, "TOTAL_OTHERIN_QTY");
                int totalOtheroutQtyIndex = getColumnIndex(metaData, "TOTAL_OTHEROUT_QTY");

                // Rows are built as vectors in the order of the merged beans. No sorting is
                // applied here.
                Vector<Vector> rowVectors = new Vector<>();
                for (StkqtyBean stkqtyBean : stkqtyBeans) {
                    Vector rowVector = new Vector<>();
                    // Every row gets exactly getColumnCount cells, one per metadata column, so the
                    // vector width always matches the model.
                    for (int i = 0; i < metaData.getColumnCount(); i++) {
                        // The branches are tested in order and the first matching index wins. Each
                        // cell receives at most one value.
                        if (i == stkIdIndex) {
                            rowVector.add(stkqtyBean.getStkId());
                        } else if (i == storeIdIndex) {
                            rowVector.add(stkqtyBean.getStoreId());
                        } else if (i == storeNameIndex) {
                            // The store name is looked up again for every bean. It is not taken
                            // from the cache rows.
                            rowVector.add(getStoreName(stkqtyBean.getStoreId()));
                        } else if (i == stkQtyIndex) {
                            rowVector.add(stkqtyBean.getStkQty());
                        } else if (i == atpQtyIndex) {
                            rowVector.add(stkqtyBean.getAtpQty());
                        } else if (i == atdQtyIndex) {
                            rowVector.add(stkqtyBean.getAtdQty());
                        } else if (i == poQtyIndex) {
                            rowVector.add(stkqtyBean.getPoQty());
                        } else if (i == prQtyIndex) {
                            rowVector.add(stkqtyBean.getPrQty());
                        } else if (i == trnQtyIndex) {
                            rowVector.add(stkqtyBean.getTrnQty());
                        } else if (i == woQtyIndex) {
                            rowVector.add(stkqtyBean.getWoQty());
                        } else if (i == resQtyIndex) {
                            rowVector.add(stkqtyBean.getResQty());
                        } else if (i == resdoQtyIndex) {
                            rowVector.add(stkqtyBean.getResdoQty());
                        } else if (i == locateQtyIndex) {
                            rowVector.add(stkqtyBean.getLocateQty());
                        } else if (i == boQtyIndex) {
                            rowVector.add(stkqtyBean.getBoQty());
                        } else if (i == totalInQtyIndex) {
                            rowVector.add(stkqtyBean.getTotalInQty());
                        } else if (i == totalOtherinQtyIndex) {
                            rowVector.add(stkqtyBean.getTotalOtherinQty());
                        } else if (i == totalSellQtyIndex) {
                            rowVector.add(stkqtyBean.getTotalSellQty());
                        } else if (i == totalOtheroutQtyIndex) {
                            rowVector.add(stkqtyBean.getTotalOtheroutQty());
                        } else {
                            // Columns with no mapped quantity or id are filled with null so that
                            // later cells keep their positions.
                            rowVector.add(null);
                        }
                    }
                    // Always true when the metadata has at least one column. A zero-column layout
                    // would produce empty vectors, and these are dropped.
                    if (rowVector.size() > 0) {
                        rowVectors.add(rowVector);
                    }
                }
                // Restoring only when rows exist leaves the table cleared if the cache held
                // nothing.
                if (rowVectors.size() > 0) {
                    invStoreAttrSumEpbTableModel.restore(metaData, rowVectors);
                }

                if (invStoreAttrSumEpbTableModel.getRowCount() > 0) {
                    String defStoreId = "";
                    // The attribute matrix panel is always opened on the STK_QTY column.
                    String columnName = "STK_QTY";
                    boolean isFind = false;
                    int rowModelIndex = 0;
                    String findStoreId = "";
                    String findStkId = "";
                    for (int i = 0; i < invStoreAttrSumEpbTableModel.getRowCount(); i++) {
                        Map<String, Object> currColumnToValueMapping = invStoreAttrSumEpbTableModel.getColumnToValueMapping(i);
                        // Null ids become empty strings, so the comparison with the default store
                        // below never has to handle null.
                        findStoreId = (currColumnToValueMapping.get("STORE_ID") == null ? "" : ((String) currColumnToValueMapping.get("STORE_ID")));
                        findStkId = (currColumnToValueMapping.get("STK_ID") == null ? "" : ((String) currColumnToValueMapping.get("STK_ID")));
                        // The default store is looked up using the stock id of the current row.
                        // This repeats for each row until a non-empty store id comes back; after
                        // that, the same default is used for all remaining rows.
                        if (defStoreId == null || "".equals(defStoreId)) {
                            defStoreId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable, findStkId);
                        }

                        // A null default store means no row can match on this pass, and the loop
                        // moves to the next row.
                        if (defStoreId != null && findStoreId != null) {
                            if (defStoreId.equals(findStoreId)) {
                                // The first row whose store equals the default store is chosen.
                                // Its stock id stays in findStkId, because the loop breaks before
                                // that variable is overwritten.
                                rowModelIndex = i;
                                isFind = true;
                                break;
                            }
                        }
                    }
                    // When no row matches the default store, nothing is selected and no matrix
                    // panel is set up.
                    if (isFind) {
                        // This list is passed to the panel setup empty.
                        List<AttributeMatrixPanel.AttributeMatrixBean> attributeMatrixBeans = new ArrayList<AttributeMatrixPanel.AttributeMatrixBean>();
                        // The stock master record is read by the stock id of the chosen row. If no
                        // record exists, selection and panel setup are skipped.
                        Stkmas stkmas = EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class, "SELECT * FROM STKMAS WHERE STK_ID = ?", Arrays.asList(new Object[]{findStkId}));
                        if (stkmas != null) {
                            // Selects the first column so that a cell selection exists alongside
                            // the row selection.
                            invStoreAttrSumTable.getColumnModel().getSelectionModel().setSelectionInterval(0, 0);
                            // rowModelIndex refers to the model. The view may be sorted or
                            // filtered, so the index is converted before selecting; selecting the
                            // raw model index could highlight the wrong row.
                            int viewIndex = invStoreAttrSumTable.convertRowIndexToView(rowModelIndex);
                            invStoreAttrSumTable.getSelectionModel().setSelectionInterval(viewIndex, viewIndex);
                            setupStoreAttributeMatrixPanel(stkmas, attributeMatrixBeans, findStkId, defStoreId, columnName);
                        }
                    }
                }
            } catch (Throwable t) {
                // Any failure, including number parsing or lookup errors, is logged and shown to
                // the user rather than thrown to the data model caller. The table may be left
                // partly rebuilt.
                Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                EpbExceptionMessenger.showExceptionMessage(t);
            }
        }

        /**
         * A cancelled load leaves editing off, as it was when the load started.
         */
        public void dataModelWorkCancelled(DataModelEvent dataModelEvent) {
            enableEditing(false);
        }

        /**
         * Editing is turned off while the cache model is loading, so no input is taken against
         * rows that are being replaced.
         */
        public void dataModelWorkStarted(DataModelEvent dataModelEvent) {
            enableEditing(false);
        }

        private void enableEditing(boolean enabled) {
        }

    }
    public JCheckBox wildcardCheckBox;

    /**
     * Background poller for the stock table. Every 500 ms it takes the newest search string and
     * re-queries only when that string changed, or once after the dialog opens because
     * booleShowSelectedOnly starts true.
     */
    private final class FilteringThread extends Thread {
        @Override
        public void run() {
            System.out.println("THREAD STARTED");
            try {

                
                for (;;) {

                    // The sleep also sets the delay between a keystroke and the query, so fast
                    // typing causes one query rather than one per key.
                    Thread.sleep(500);

                    
                    // The stop flag is read only after the sleep, so a stop takes effect up to 500
                    // ms later and never interrupts a running query.
                    if (isStopScheduled) {
                        break;
                    }

                    
                    filter();
                }

            } catch (Throwable throwable) {
                // Any throwable ends the loop for good. Nothing restarts filtering after this
                // point.
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            } finally {
                System.out.println("THREAD FINISHED");
            }
        }

        
        /**
         * Runs on the background thread, not the Swing event thread. Exceptions are reported here
         * so one bad query does not end the polling loop.
         */
        private void filter() {

            try {

                if (filteringStrings.isEmpty()) {
                    return;
                }

                // triggerFiltering inserts at index 0, so index 0 is always the newest string and
                // older entries are ignored.
                String filteringString = filteringStrings.get(0);

                // An unchanged string is skipped, except on the first pass. There
                // booleShowSelectedOnly forces a query, so the "show selected only" list is loaded
                // before any typing.
                if (cachedFilteringString.equals(filteringString) && !booleShowSelectedOnly) {
                    return;
                }
                // Cleared after the first pass, so from then on only a changed string triggers a
                // new query.
                booleShowSelectedOnly = false;
                System.out.println("CLEARING TABLE");
                
                EpbTableModel epbTableModel = (EpbTableModel)stkmasTable.getModel();
                epbTableModel.cleanUp();

                // The string is cached before the blank check. Clearing the search box therefore
                // empties the table once and is not re-run on every tick.
                cachedFilteringString = filteringString;

                // A blank or space-only search leaves the table empty instead of loading the whole
                // stock master.
                if (cachedFilteringString.trim().length() == 0) {
                    return;
                }

                System.out.println("FILLING TABLE");

                

                String filteringQueryString = buildSql(cachedFilteringString);

                // buildSql returns an empty string on any failure. The table then stays cleared
                // and no query runs.
                if ("".equals(filteringQueryString)) {
                    return;
                }

                epbTableModel.query(filteringQueryString);

                
                

            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
        }

        
        private void scheduleStop() {
            isStopScheduled = true;
        }

        
        private final Vector<String> filteringStrings = new Vector<String>();
        private String cachedFilteringString = "";
        private boolean isStopScheduled = false;
    }

    
    /**
     * Turns the search box text into a LIKE pattern and queues it for the poller. With wildcard
     * on, "red shoe" becomes "%RED%SHOE%", so each word may appear anywhere in that order. With
     * wildcard off, the upper-cased text must match a whole column exactly.
     */
    private void triggerFiltering() {

        try {

            
            String filteringString = (wildcardCheckBox.isSelected()) ?
                new StringBuilder().
                    append("%").
                    append(searchTextField.getText().toUpperCase().replaceAll(" ", "%")).
                    append("%").
                    toString() :
                searchTextField.getText().toUpperCase();
            
            // Vector is synchronized, so this add from the event thread is safe against the poller
            // reading index 0.
            filteringThread.filteringStrings.add(0, filteringString);
            
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    
    /**
     * Builds the stock query for the given filtering string.
     * 
     * note for this sql 
     *  1 check the stock status for sale 
     *  2 check the user control category 
     *  3 check the organisation and location
     *  
     * @param filteringString the upper-cased search pattern
     * @return the query, or an empty string on failure
     */
    private String buildSql(String filteringString) {

        try {
            
            
            String inClause = "";
            // Home org and location ids have their quotes doubled because they are concatenated
            // into SQL literals below.
            String orgId = toSqlLiteralContent(applicationHomeVariable.getHomeOrgId());
            String locId = toSqlLiteralContent(applicationHomeVariable.getHomeLocId());

            EpbTableModel lineBeanEpbTableModel = (EpbTableModel)selectedLineBeanTable.getModel();

            ApplicationHomeVariable modifiedApplicationHomeVariable;

            modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            // Works on a copy so that setting the app code to STKMAS for the status and category
            // lookups leaves the dialog's own home variable unchanged.
            EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
            modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");

            // statuses of items that may be sold
            String salesStatusClause = EpbCommonSysUtility.getSaleItemStatus(modifiedApplicationHomeVariable);
            //查詢組別 根據組別
            String userControlCatClause = EpbCommonQueryUtility.getUserControlCatClause(modifiedApplicationHomeVariable, "A");

            // The id restriction applies only when the box is ticked and the selected-lines table
            // has rows. Otherwise every matching stock item is searched.
            if (showSelectedOnlyCheckBox.isSelected() && lineBeanEpbTableModel.getRowCount() > 0) {

                // TreeSet removes duplicate ids across lines and sorts them, so the IN list has no
                // repeats. Rows without STK_ID are skipped.
                TreeSet<String> stkIds = new TreeSet<String>();

                for (int i = 0; i < lineBeanEpbTableModel.getRowCount(); i ++) {

                    Map<String, Object> columnToValueMapping = lineBeanEpbTableModel.getColumnToValueMapping(i);
                    String lineBeanStkId = (columnToValueMapping.get("STK_ID") == null) ? null : (String)columnToValueMapping.get("STK_ID");
                    
                    if (lineBeanStkId != null) {
                        stkIds.add(lineBeanStkId);
                    }
                }

                // With ids B, A and B this builds " AND A.STK_ID IN ('A', 'B') ". If no row has an
                // id, no restriction is added.
                if (!stkIds.isEmpty()) {
                    inClause += " AND A.STK_ID IN ('";
                    String[] stkIdsArray = new String[stkIds.size()];
                    stkIds.toArray(stkIdsArray);
                    for(int i = 0; i < stkIdsArray.length; i ++)
                    {
                        // Each id is quote-escaped. The separator is "', '" between ids and "') "
                        // after the last one.
                        inClause += toSqlLiteralContent(stkIdsArray[i]) + ((i != stkIdsArray.length -1) ? "', '" : "') ");
                    }
                }
            }

            //根據本地的機構 ID 
            String orgIdClause = "(A.ORG_ID IS NULL OR A.ORG_ID = '' OR A.ORG_ID = '" + orgId + "' OR A.ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = '" + orgId + "' ))";
            
            // quotes in the search text are doubled so they stay inside the SQL literal
            String val = filteringString == null ? null : filteringString.replace("'", "''");
            String addClause = "";
            String sql = "";
            
            // A null, empty or bare "%" pattern drops the text conditions. Only the else branch
            // then adds the sales-status filter.
            if (val != null && !"".equals(val) && !"%".equals(val)) {
                addClause = new StringBuilder().
	                append(" AND (UPPER(A.STK_ID) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.NAME) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.MODEL) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.UOM_ID) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.STKATTR1_ID) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.STKATTR2_ID) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.STKATTR3_ID) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.STKATTR4_ID) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.STKATTR5_ID) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.UNIT_WEIGHT_UOM) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.BRAND_ID) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.CAT1_ID) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.CAT2_ID) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.CAT3_ID) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.CAT4_ID) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.CAT5_ID) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.CAT6_ID) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.CAT7_ID) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.CAT8_ID) LIKE '").append(val).append("')").
	                append(((salesStatusClause != null && !"".equals(salesStatusClause)) ? (" AND A.STATUS_FLG IN (" + salesStatusClause + ") ") : "")).
	                toString();
                // STD_COST comes first from the location-specific STKMAS_ORG row, then from the
                // org row that has no location, then from STKMAS itself. Both joins are LEFT, so
                // items without org rows are still listed.
                sql = new StringBuilder().
                	append("SELECT DISTINCT A.STK_ID AS STK_ID, ").
                    append("A.NAME AS NAME, ").
                    append("A.MODEL AS MODEL, ").
                    append("A.UOM_ID AS UOM_ID, ").
                    append("A.STKATTR1_ID AS STKATTR1_ID, ").
                    append("A.STKATTR2_ID AS STKATTR2_ID, ").
                    append("A.STKATTR3_ID AS STKATTR3_ID, ").
                    append("A.STKATTR4_ID AS STKATTR4_ID, ").
                    append("A.STKATTR5_ID AS STKATTR5_ID, ").
                    append("A.UNIT_WEIGHT AS UNIT_WEIGHT, ").
                    append("A.UNIT_WEIGHT_UOM AS UNIT_WEIGHT_UOM, ").
                    append("A.VOLUMN AS VOLUMN, ").
                    append("A.BRAND_ID AS BRAND_ID, ").
                    append("A.CAT1_ID AS CAT1_ID, ").
                    append("A.CAT2_ID AS CAT2_ID, ").
                    append("A.CAT3_ID AS CAT3_ID, ").
                    append("A.CAT4_ID AS CAT4_ID, ").
                    append("A.CAT5_ID AS CAT5_ID, ").
                    append("A.CAT6_ID AS CAT6_ID, ").
                    append("A.CAT7_ID AS CAT7_ID, ").
                    append("A.CAT8_ID AS CAT8_ID, ").
                    
                    append("A.LINE_TYPE AS LINE_TYPE, ").
                    append("A.REC_KEY AS REC_KEY, ").
                    append("A.RETAIL_LIST_PRICE AS RETAIL_LIST_PRICE, ").
                    append("A.RETAIL_NET_PRICE AS RETAIL_NET_PRICE, ").
                    append("A.BRAND_ID AS BRAND_NAME, ").
                    append("A.CAT1_ID AS CAT1_NAME, ").
                    append("A.CAT2_ID AS CAT2_NAME, ").
                    append("A.CAT3_ID AS CAT3_NAME, ").
                    append("A.CAT4_ID AS CAT4_NAME, ").
                    append("A.CAT5_ID AS CAT5_NAME, ").
                    append("A.CAT6_ID AS CAT6_NAME, ").
                    append("A.CAT7_ID AS CAT7_NAME, ").
                    append("A.CAT8_ID AS CAT8_NAME, ").
                    
                    append("(CASE WHEN C.std_cost IS NOT NULL THEN C.std_cost ").
                    append("WHEN D.std_cost IS NOT NULL THEN D.std_cost ").
                    append("ELSE A.STD_COST ").
                    append("END) AS STD_COST ").

                    
                    append("FROM STKMAS A ").
                    append("LEFT JOIN (SELECT stk_id, std_cost FROM STKMAS_ORG WHERE LOC_ID = ").append("'").append(locId).append("")
                    .append("') C ON A.stk_id = C.stk_id ").
                    append("LEFT JOIN (SELECT stk_id, std_cost FROM STKMAS_ORG WHERE ORG_ID = ").append("'").append(orgId).append("")
                    .append("' AND (LOC_ID IS NULL OR LOC_ID = ").append("'')) D ON A.stk_id = D.stk_id ").
                    
                    append("WHERE ").
                    append(orgIdClause).
                    append(inClause).
                    append(addClause).
	                append(" ").
	                append(userControlCatClause).
	                append(" ORDER BY A.STK_ID ASC").
	                toString();
            }
            else
            {
                // Without search text, the sales-status filter is the only extra condition besides
                // the org, IN and category clauses.
                addClause = (( salesStatusClause != null && !"".equals(salesStatusClause)) ? (" AND A.STATUS_FLG IN (" + salesStatusClause + ") ") : "");
                sql =  "SELECT DISTINCT A.STK_ID AS STK_ID, " +
                    			"A.NAME AS NAME, " +
                    			"A.MODEL AS MODEL, " +
                    			"A.UOM_ID AS UOM_ID, " +
                    			"A.STKATTR1_ID AS STKATTR1_ID, " +
                    			"A.STKATTR2_ID AS STKATTR2_ID, " +
                    			"A.STKATTR3_ID AS STKATTR3_ID, " +
                    			"A.STKATTR4_ID AS STKATTR4_ID, " +
                    			"A.STKATTR5_ID AS STKATTR5_ID, " +
                    			"A.UNIT_WEIGHT AS UNIT_WEIGHT, " +
                    			"A.UNIT_WEIGHT_UOM AS UNIT_WEIGHT_UOM, " +
                    			"A.VOLUMN AS VOLUMN, " +
                    			"A.BRAND_ID AS BRAND_ID, " +
                    			"A.CAT1_ID AS CAT1_ID, " +
                    			"A.CAT2_ID AS CAT2_ID, " +
                    			"A.CAT3_ID AS CAT3_ID, " +
                    			"A.CAT4_ID AS CAT4_ID, " +
                    			"A.CAT5_ID AS CAT5_ID, " +
                    			"A.CAT6_ID AS CAT6_ID, " +
                    			"A.CAT7_ID AS CAT7_ID, " +
                    			"A.CAT8_ID AS CAT8_ID, " +
                    			"A.LINE_TYPE AS LINE_TYPE, " +
                    			"A.REC_KEY AS REC_KEY, " +
                    			"A.RETAIL_LIST_PRICE AS RETAIL_LIST_PRICE, " +
                    			"A.RETAIL_NET_PRICE AS RETAIL_NET_PRICE, " +
                    			"A.BRAND_ID AS BRAND_NAME, " +
                    			"A.CAT1_ID AS CAT1_NAME, " +
                    			"A.CAT2_ID AS CAT2_NAME, " +
                    			"A.CAT3_ID AS CAT3_NAME, " +
                    			"A.CAT4_ID AS CAT4_NAME, " +
                    			"A.CAT5_ID AS CAT5_NAME, " +
                    			"A.CAT6_ID AS CAT6_NAME, " +
                    			"A.CAT7_ID AS CAT7_NAME, " +
                    			"A.CAT8_ID AS CAT8_NAME, " +
                    			"(CASE WHEN C.std_cost IS NOT NULL THEN C.std_cost " +
                    			"WHEN D.std_cost IS NOT NULL THEN D.std_cost " +
                    			"ELSE A.STD_COST " +
                    			"END) AS STD_COST " +
                			"FROM STKMAS A " +
                			"LEFT JOIN (SELECT stk_id, std_cost FROM STKMAS_ORG WHERE LOC_ID = '" + locId + "') C ON A.stk_id = C.stk_id " +
                			"LEFT JOIN (SELECT stk_id, std_cost FROM STKMAS_ORG WHERE ORG_ID = '" + orgId + "' AND (LOC_ID IS NULL OR LOC_ID = '')) D ON A.stk_id = D.stk_id " +
                			"WHERE " 
                				+ orgIdClause + inClause + addClause + " " 
                			+ userControlCatClause 
                			+ " ORDER BY A.STK_ID ASC";
                
            }
            // Both branches share the WHERE order: org clause, IN clause, text/status clause, then
            // category clause. Each appended clause must start with " AND" for the SQL to stay
            // valid.
            return sql;
        } catch (Throwable throwable) {
            return "";
        }
    }

    /**
     * Doubles single quotes for use inside a SQL string literal, so "O'NEIL" becomes "O''NEIL".
     * Null stays null.
     */
    private static String toSqlLiteralContent(String value) {
        return value == null ? null : value.replace("'", "''");
    }
    
    /**
     * Background poller for the selling price table. It reloads prices when the queued line bean
     * differs from the one last shown.
     */
    private final class PriceFilteringThread extends Thread {
        @Override
        public void run() {
            System.out.println("THREAD STARTED");
            try {

                for (;;) {

                    Thread.sleep(500);

                    
                    if (isStopScheduled) {
                        break;
                    }

                    
                    filter();
                }

            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            } finally {

                System.out.println("THREAD FINISHED");
            }
        }

        
        private void filter() {

            try {

                // The queue is cleared in finally after every pass. Each queued line is therefore
                // handled at most once, and an empty queue costs only the check.
                if (filteringLineBeans.isEmpty()) {
                    return;
                }

                LineBean filteringLineBean = filteringLineBeans.get(0);

                
                if (filteringLineBean == null) {
                    return;
                }


                // Depends on LineBean equality. The cached bean starts as a new LineBean, so the
                // first real line is normally loaded.
                if (
                    (cachedFilteringLineBean.equals(filteringLineBean))) {
                    return;
                }

                System.out.println("CLEARING TABLE");
                
                

                EpbTableModel epbTableModel = (EpbTableModel)sellingPriceBeanTable.getModel();
                
                
                ResultSetMetaData metaData = epbTableModel.getDataModel().getMetaData();
                
                // Restoring with null rows empties the table but keeps its columns. The metadata
                // is reused below to place values.
                epbTableModel.restore(metaData, null);

                cachedFilteringLineBean = filteringLineBean;

                if (cachedFilteringLineBean == null) {
                    return;
                }

                System.out.println("FILLING TABLE");
                String orgId = applicationHomeVariable.getHomeOrgId();
                String locId = applicationHomeVariable.getHomeLocId();
                ApplicationHomeVariable modifiedApplicationHomeVariable;
                modifiedApplicationHomeVariable = new ApplicationHomeVariable();
                EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
                modifiedApplicationHomeVariable.setHomeAppCode("POSN");
                String appSettingPriceCont = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable,"PRICECONT");
                // Missing PRICECONT or PRICECURR settings default to "N".
                appSettingPriceCont = (appSettingPriceCont == null)?"N":appSettingPriceCont;
                String appSettingPriceCurr = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "PRICECURR");
                appSettingPriceCurr = (appSettingPriceCurr == null)?"N":appSettingPriceCurr;
                String posCurrId = posmas.getCurrId();
                BigDecimal posCurrRate = posmas.getCurrRate();
                Date docDate = posmas.getDocDate();
                
                String currId;
                BigDecimal currRate;
                // With PRICECONT = "Y", prices are looked up in the PRICECURR currency at its rate
                // on the document date. Otherwise the document's own currency and rate are used.
                if(appSettingPriceCont.equals("Y") && appSettingPriceCurr != null)
                {
                    currId = appSettingPriceCurr;
                    currRate = EpbCommonQueryUtility.getCurrRate(orgId, currId, docDate);
                }
                else
                {
                    currId = posCurrId;
                    currRate = posCurrRate;
                }

                // These indexes are compared against a zero-based loop counter, so getColumnIndex
                // must return zero-based positions. A column it cannot find simply never matches
                // and gets null.
                int qty1Index = getColumnIndex(metaData, "QTY1");
                int qty2Index = getColumnIndex(metaData, "QTY2");
                int netPriceIndex = getColumnIndex(metaData, "NET_PRICE");
                int listPriceIndex = getColumnIndex(metaData, "LIST_PRICE");
                int minPriceIndex = getColumnIndex(metaData, "MIN_PRICE");
                int discChrIndex = getColumnIndex(metaData, "DISC_CHR");
                int discNumIndex = getColumnIndex(metaData, "DISC_NUM");
                int priceBookStartDateIndex = getColumnIndex(metaData, "PRICE_BOOK_START_DATE");
                int priceBookEndDateIndex = getColumnIndex(metaData, "PRICE_BOOK_END_DATE");
                int priceBookAppCodeIndex = getColumnIndex(metaData, "PRICE_BOOK_APP_CODE");
                int priceBookDocIdIndex = getColumnIndex(metaData, "PRICE_BOOK_DOC_ID");
                int priceBookRecKeyIndex = getColumnIndex(metaData, "PRICE_BOOK_REC_KEY");
                int pbCodeIndex = getColumnIndex(metaData, "PB_CODE");
                int pbPriceIndex = getColumnIndex(metaData, "PB_PRICE");
                int effectiveDateIndex = getColumnIndex(metaData, "EFFECTIVE_DATE");
                int pbItemRemarkIndex = getColumnIndex(metaData, "PB_ITEM_REMARK");

                Vector<Vector> rowVectors = new Vector<Vector>();
                String classId = posmas.getClassId();

                List<SellingPriceBean> sellingPriceBeans = EpPosSalespbutl.getMcSellingPrices(orgId, locId, null, docDate, classId, currId, currRate, 
                                                                                    cachedFilteringLineBean.getLineType() + "", cachedFilteringLineBean.getStkId(), null, null, null, null, 
                                                                                    null, cachedFilteringLineBean.getUomQty(), cachedFilteringLineBean.getUomRatio(), cachedFilteringLineBean.getStkQty());

                for (SellingPriceBean sellingPriceBean : sellingPriceBeans) {

                    Vector rowVector = new Vector();

                    // One cell is added per metadata column in column order, so every row has
                    // exactly getColumnCount() cells, as restore expects.
                    for (int i = 0; i < metaData.getColumnCount(); i ++) {
                        if(i == qty1Index)
                            rowVector.add(sellingPriceBean.getQty1());
                        else if(i == qty2Index)
                            rowVector.add(sellingPriceBean.getQty2());
                        else if(i == netPriceIndex)
                            if(currId.equals(posCurrId)){rowVector.add(sellingPriceBean.getNetPrice());}
                            else{
                                // A price in another currency is converted with currRate and
                                // rounded to the home precision. For example, 10.00 at rate 7.8
                                // gives 78.00. Net and list prices are assumed non-null here.
                                rowVector.add(Calculator.getHomeRoundedValue(orgId, sellingPriceBean.getNetPrice().multiply(currRate)));
                            }
                        else if(i == listPriceIndex)
                            if(currId.equals(posCurrId)){
                                rowVector.add(sellingPriceBean.getListPrice());
                            }else{
                                rowVector.add(Calculator.getHomeRoundedValue(orgId, sellingPriceBean.getListPrice().multiply(currRate)));
                            }
                        else if(i == minPriceIndex)
                            if(currId.equals(posCurrId)){
                                rowVector.add(sellingPriceBean.getMinPrice());
                            }else{
                                // Minimum price may be null. A null is kept rather than converted.
                                rowVector.add((sellingPriceBean.getMinPrice() == null ? null : Calculator.getHomeRoundedValue(orgId, sellingPriceBean.getMinPrice().multiply(currRate))));
                            }
                        else if(i == discChrIndex)
                            rowVector.add(sellingPriceBean.getDiscChr());
                        else if(i == discNumIndex)
                            rowVector.add(sellingPriceBean.getDiscNum());
                        else if(i == priceBookStartDateIndex)
                            rowVector.add(sellingPriceBean.getPriceBookStartDate());
                        else if(i == priceBookEndDateIndex)
                            rowVector.add(sellingPriceBean.getPriceBookEndDate());
                        else if(i == priceBookAppCodeIndex)
                            rowVector.add(sellingPriceBean.getPriceBookAppCode());
                        else if(i == priceBookDocIdIndex)
                            rowVector.add(sellingPriceBean.getPriceBookDocId());
                        else if(i == priceBookRecKeyIndex)
                            rowVector.add(sellingPriceBean.getPriceBookRecKey());
                        else if(i == pbCodeIndex)
                            rowVector.add(sellingPriceBean.getPbCode());
                        else if(i == pbPriceIndex)
                            rowVector.add(sellingPriceBean.getPbPrice());
                        else if(i == effectiveDateIndex)
                            rowVector.add(sellingPriceBean.getEffectiveDate());
                        else if(i == pbItemRemarkIndex)
                            rowVector.add(sellingPriceBean.getPbItemRemark());
                        else
                            rowVector.add(null);
                        
                    }
                    
                    if (rowVector.size() > 0) {
                        rowVectors.add(rowVector);
                    }
                }

                // Rows are restored only when at least one price was found. With none, the table
                // stays empty from the clear above.
                if (rowVectors.size() > 0) {
                    epbTableModel.restore(metaData, rowVectors);
                }
                
                
                // Selects the first price row so that one price is already chosen after a reload.
                if (epbTableModel.getRowCount() > 0) {
                    sellingPriceBeanTable.getSelectionModel().setSelectionInterval(0, 0);
                }

            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            } finally {
                // Runs even after an error, so a failing line is not retried on every tick.
                filteringLineBeans.clear();
            }
        }

        
        private void scheduleStop() {
            isStopScheduled = true;
        }

        
        
        /**
         * Vector gives synchronized access between the thread that queues line beans and this
         * poller.
         */
        private final Vector<LineBean> filteringLineBeans = new Vector();
        private LineBean cachedFilteringLineBean = new LineBean();
        private boolean isStopScheduled = false;
    }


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
    public JButton cancelButton;
    public JPanel centerPanel;
    public JLabel discChrLabel;
    public JLabel dualLabel1;
    public JLabel dualLabel2;
    public JLabel dualLabel3;
    public JLabel dualLabel4;
    public JLabel dualLabel5;
    public JLabel dualLabel7;
    public JButton finishButton;
    public JButton getStkqtylButton;
    public JPanel historyPanel;
    public JScrollPane invStoreAttrSumScrollPane;
    public JPanel leftPanel;
    public JLabel listPriceLabel;
    public JPanel lowerLeftPanel;
    public JPanel mainPanel;
    public JLabel netPriceLabel;
    public JLabel priceInformationLabel;
    public JPanel pricePanel;
    public JLabel quantityInformationLabel;
    public JPanel quantityInformationPanel;
    public JPanel rightPanel;
    public JLabel searchLabel;
    public JPanel searchPanel;
    public JScrollPane selectedLineBeanScrollPane;
    public JScrollPane sellingPriceBeanScrollPane;
    public JLabel stkQtyLabel;
    public JPanel stkmasAltPanel;
    public JScrollPane stkmasAltScrollPane;
    public JPanel stkmasPanel;
    public JPanel stkmasRetPanel;
    public JScrollPane stkmasRetScrollPane;
    public JScrollPane stkmasScrollPane;
    public JPanel stkqtyRetPanel;
    public JScrollPane stkqtyScrollPane;
    public JTabbedPane tabbedPane;
    public JLabel uomQtyLabel;
    public JLabel uomRatioLabel;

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

    private void modifyButtonActionPerformed(ActionEvent evt) {
        doModifyButtonActionPerformed();
    }

    private void removeButtonActionPerformed(ActionEvent evt) {
        doRemoveButtonActionPerformed();
    }

    private void cancelButtonActionPerformed(ActionEvent evt) {
        doCancelButtonActionPerformed();
    }

    private void finishButtonActionPerformed(ActionEvent evt) {
        doFinishButtonActionPerformed();
    }

    /**
     * Closing the window is routed through the same path as Cancel. Because the dialog is
     * DO_NOTHING_ON_CLOSE, this is the only thing that runs when the user closes it.
     */
    private void formWindowClosing(WindowEvent evt) {
        doCancelButtonActionPerformed();
    }

    private void addButtonActionPerformed(ActionEvent evt) {
        doAddButtonActionPerformed();
    }

    /**
     * The Trace tab's "Get Line Detail" button only asks for a stock quantity refresh. It does not
     * touch the bindings.
     */
    private void getStkqtylButtonActionPerformed(ActionEvent evt) {
        refreshStkqty();
    }

    /**
     * Builds every component, wires the listeners and bindings, then lays out and packs the
     * dialog. The order matters: the binding source bean and the BindingGroup must exist before
     * any binding is created, and bind() must come after the last addBinding.
     */
    private void initComponents() {
        // Every field binding below is added to this group, and none of them are live until bind()
        // runs at the end of the method.
        bindingGroup = new BindingGroup();
        // The editor fields bind to this particular LineBean instance. Assigning a new object to
        // the field later would leave the fields tied to the old one, so change its properties
        // instead of replacing it.
        componentBindingSourceLineBean = new LineBean();
        mainPanel = new JPanel();
        splitPane = new JSplitPane();
        leftPanel = new JPanel();
        searchPanel = new JPanel();
        dualLabel1 = new JLabel();
        searchLabel = new JLabel();
        searchTextField = new JTextField();
        wildcardCheckBox = new JCheckBox();
        showSelectedOnlyCheckBox = new JCheckBox();
        dualLabel2 = new JLabel();
        stkmasPanel = new JPanel();
        stkmasScrollPane = new JScrollPane();
        stkmasTable = new JTable();
        stkmasEpbTableToolBar = new EpbTableToolBar();
        attributeTaskPaneContainer = new JXTaskPaneContainer();
        attributeTaskPane = new JXTaskPane();
        attributePanel = new JPanel();
        attributeMatrixPanel = new AttributeMatrixPanel();
        lineBeanTaskPaneContainer = new JXTaskPaneContainer();
        selectedLineBeanTaskPane = new JXTaskPane();
        selectedLineBeanPanel = new JPanel();
        lineCountTextField = new JTextField();
        totalStkQtyTextField = new JTextField();
        totalStkValueTextField = new JTextField();
        selectedLineBeanScrollPane = new JScrollPane();
        selectedLineBeanTable = new JTable();
        selectedLineBeanEpbTableToolBar = new EpbTableToolBar();
        lowerLeftPanel = new JPanel();
        dualLabel3 = new JLabel();
        pictureLabel = new JLabel();
        uomQtyLabel = new JLabel();
        uomQtyTextField = new JTextField();
        uomComboBox = new UomComboBox();
        uomRatioLabel = new JLabel();
        uomRatioTextField = new JTextField();
        stkQtyLabel = new JLabel();
        stkQtyTextField = new JTextField();
        uomIdTextField = new JTextField();
        listPriceLabel = new JLabel();
        listPriceTextField = new JTextField();
        discChrLabel = new JLabel();
        discChrTextField = new JTextField();
        discNumTextField = new JTextField();
        netPriceLabel = new JLabel();
        netPriceTextField = new JTextField();
        finishButton = new JButton();
        cancelButton = new JButton();
        addButton = new JButton();
        modifyButton = new JButton();
        removeButton = new JButton();
        dualLabel4 = new JLabel();
        rightPanel = new JPanel();
        pricePanel = new JPanel();
        dualLabel5 = new JLabel();
        priceInformationLabel = new JLabel();
        sellingPriceBeanScrollPane = new JScrollPane();
        sellingPriceBeanTable = new JTable();
        sellingPriceBeanEpbTableToolBar = new EpbTableToolBar();
        centerPanel = new JPanel();
        quantityInformationPanel = new JPanel();
        quantityInformationLabel = new JLabel();
        dualLabel7 = new JLabel();
        invStoreAttrSumScrollPane = new JScrollPane();
        invStoreAttrSumTable = new JTable();
        invStoreAttrSumEpbTableToolBar = new EpbTableToolBar();
        stkmasAltTaskPaneContainer = new JXTaskPaneContainer();
        storeAttrTaskPane = new JXTaskPane();
        storeAttrPanel = new JPanel();
        storeAttributeMatrixPanel = new AttributeMatrixPanel();
        historyPanel = new JPanel();
        tabbedPane = new JTabbedPane();
        stkmasAltPanel = new JPanel();
        stkmasAltEpbTableToolBar = new EpbTableToolBar();
        stkmasAltScrollPane = new JScrollPane();
        stkmasAltTable = new JTable();
        stkmasRetPanel = new JPanel();
        stkmasRetEpbTableToolBar = new EpbTableToolBar();
        stkmasRetScrollPane = new JScrollPane();
        stkmasRetTable = new JTable();
        stkqtyRetPanel = new JPanel();
        stkqtyEpbTableToolBar = new EpbTableToolBar();
        stkqtyScrollPane = new JScrollPane();
        stkqtyTable = new JTable();
        stkqtyAutoCheckBox = new JCheckBox();
        getStkqtylButton = new JButton();
        // Closing must not dispose the dialog on its own. The WindowAdapter below sends a close
        // through the Cancel logic, and a default close operation would skip that logic.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("GINPUTX");
        // Modal, so setVisible(true) blocks the caller until the dialog is hidden or disposed.
        setModal(true);
        // closing the window acts like the cancel button
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        splitPane.setBorder(null);
        // 670 matches the 670-pixel default width of the left-side panels, so the left side opens
        // at its designed size.
        splitPane.setDividerLocation(670);
        searchPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        searchLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        searchLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        searchLabel.setText("Search:");
        // A null preferred size makes the label compute its size from its text and font.
        searchLabel.setPreferredSize(null);
        searchTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        // The wildcard option starts switched on.
        wildcardCheckBox.setSelected(true);
        wildcardCheckBox.setToolTipText("Wrap with wildcard");
        // Fixed at 23x23 so the checkbox lines up with the 23-pixel rows in the vertical layout.
        wildcardCheckBox.setMaximumSize(new Dimension(23, 23));
        wildcardCheckBox.setMinimumSize(new Dimension(23, 23));
        wildcardCheckBox.setPreferredSize(new Dimension(23, 23));
        showSelectedOnlyCheckBox.setToolTipText("Show selected only");
        showSelectedOnlyCheckBox.setMaximumSize(new Dimension(23, 23));
        showSelectedOnlyCheckBox.setMinimumSize(new Dimension(23, 23));
        showSelectedOnlyCheckBox.setPreferredSize(new Dimension(23, 23));
        GroupLayout searchPanelLayout = new GroupLayout(searchPanel);
        searchPanel.setLayout(searchPanelLayout);
        // Horizontally, the search field takes the slack, 560 by default, next to the fixed label
        // and two 23-pixel checkboxes. The dual labels fill the full 666 width above and below.
        searchPanelLayout.setHorizontalGroup(
            searchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(dualLabel1, GroupLayout.DEFAULT_SIZE, 666, Short.MAX_VALUE)
            .addGroup(searchPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(searchLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(searchTextField, GroupLayout.DEFAULT_SIZE, 560, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(wildcardCheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(showSelectedOnlyCheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addComponent(dualLabel2, GroupLayout.DEFAULT_SIZE, 666, Short.MAX_VALUE)
        );
        searchPanelLayout.setVerticalGroup(
            searchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(searchPanelLayout.createSequentialGroup()
                .addGroup(searchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(searchPanelLayout.createSequentialGroup()
                        .addComponent(dualLabel1)
                        .addGap(4, 4, 4)
                        .addGroup(searchPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(searchPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(wildcardCheckBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                .addComponent(showSelectedOnlyCheckBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                            .addComponent(searchTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(searchPanelLayout.createSequentialGroup()
                        .addGap(4, 4, 4)
                        .addComponent(searchLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                .addGap(4, 4, 4)
                .addComponent(dualLabel2))
        );
        // The model starts with no rows and no columns, so the table shows nothing until another
        // model or data is supplied.
        stkmasTable.setModel(new DefaultTableModel(
            new Object [][] {
                
            },
            new String [] {
                
            }
        ));
        stkmasScrollPane.setViewportView(stkmasTable);
        // A zero-width line border, so the toolbar draws no visible edge.
        stkmasEpbTableToolBar.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255), 0));
        stkmasEpbTableToolBar.setPreferredSize(new Dimension(100, 23));
        GroupLayout stkmasPanelLayout = new GroupLayout(stkmasPanel);
        stkmasPanel.setLayout(stkmasPanelLayout);
        stkmasPanelLayout.setHorizontalGroup(
            stkmasPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(stkmasEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 670, Short.MAX_VALUE)
            .addComponent(stkmasScrollPane, GroupLayout.DEFAULT_SIZE, 670, Short.MAX_VALUE)
        );
        stkmasPanelLayout.setVerticalGroup(
            stkmasPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(stkmasPanelLayout.createSequentialGroup()
                .addComponent(stkmasEpbTableToolBar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(stkmasScrollPane, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE))
        );
        attributeTaskPaneContainer.setBorder(null);
        // Attributes start collapsed, so the attribute matrix takes no vertical space until it is
        // expanded.
        attributeTaskPane.setCollapsed(true);
        attributeTaskPane.setFont(new Font("SansSerif", Font.BOLD, 12));
        attributeTaskPane.setTitle("Attributes");
        attributeTaskPaneContainer.add(attributeTaskPane);
        attributePanel.setPreferredSize(new Dimension(100, 130));
        GroupLayout attributePanelLayout = new GroupLayout(attributePanel);
        attributePanel.setLayout(attributePanelLayout);
        attributePanelLayout.setHorizontalGroup(
            attributePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 670, Short.MAX_VALUE)
            .addGroup(attributePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(attributeMatrixPanel, GroupLayout.DEFAULT_SIZE, 670, Short.MAX_VALUE))
        );
        attributePanelLayout.setVerticalGroup(
            attributePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 130, Short.MAX_VALUE)
            .addGroup(attributePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(attributeMatrixPanel, GroupLayout.DEFAULT_SIZE, 130, Short.MAX_VALUE))
        );
        attributeTaskPaneContainer.add(attributePanel);
        lineBeanTaskPaneContainer.setBorder(null);
        selectedLineBeanTaskPane.setTitle("Selected Items");
        // Selected Items also starts collapsed.
        selectedLineBeanTaskPane.setCollapsed(true);
        selectedLineBeanTaskPane.setFont(new Font("SansSerif", Font.BOLD, 12));
        lineBeanTaskPaneContainer.add(selectedLineBeanTaskPane);
        selectedLineBeanPanel.setPreferredSize(new Dimension(100, 145));
        // The count and total fields are read-only and highlighted yellow. They are display-only
        // summaries.
        lineCountTextField.setBackground(new Color(250, 250, 0));
        lineCountTextField.setEditable(false);
        lineCountTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        totalStkQtyTextField.setBackground(new Color(250, 250, 0));
        totalStkQtyTextField.setEditable(false);
        totalStkQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        totalStkValueTextField.setBackground(new Color(250, 250, 0));
        totalStkValueTextField.setEditable(false);
        totalStkValueTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        selectedLineBeanTable.setModel(new DefaultTableModel(
            new Object [][] {
                
            },
            new String [] {
                
            }
        ));
        selectedLineBeanScrollPane.setViewportView(selectedLineBeanTable);
        selectedLineBeanEpbTableToolBar.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255), 0));
        selectedLineBeanEpbTableToolBar.setPreferredSize(new Dimension(100, 23));
        GroupLayout selectedLineBeanPanelLayout = new GroupLayout(selectedLineBeanPanel);
        selectedLineBeanPanel.setLayout(selectedLineBeanPanelLayout);
        selectedLineBeanPanelLayout.setHorizontalGroup(
            selectedLineBeanPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(selectedLineBeanPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(selectedLineBeanPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, selectedLineBeanPanelLayout.createSequentialGroup()
                        .addComponent(lineCountTextField, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(totalStkQtyTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(totalStkValueTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                    .addComponent(selectedLineBeanScrollPane, GroupLayout.DEFAULT_SIZE, 670, Short.MAX_VALUE)
                    .addComponent(selectedLineBeanEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 670, Short.MAX_VALUE)))
        );
        selectedLineBeanPanelLayout.setVerticalGroup(
            selectedLineBeanPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, selectedLineBeanPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(selectedLineBeanEpbTableToolBar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(selectedLineBeanScrollPane, GroupLayout.DEFAULT_SIZE, 95, Short.MAX_VALUE)
                .addGap(2, 2, 2)
                .addGroup(selectedLineBeanPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(totalStkValueTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(totalStkQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lineCountTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
        );
        lineBeanTaskPaneContainer.add(selectedLineBeanPanel);
        pictureLabel.setBackground(new Color(255, 255, 255));
        pictureLabel.setAlignmentY(0.0F);
        pictureLabel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        pictureLabel.setIconTextGap(0);
        pictureLabel.setOpaque(true);
        uomQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        uomQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        uomQtyLabel.setText("UOM Qty:");
        uomQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        uomQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        // READ_WRITE means typed text flows back into the bean's uomQty and bean changes update
        // the field. The converter moves the value between number and text using the quantity
        // format.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this.componentBindingSourceLineBean, ELProperty.create("${uomQty}"), uomQtyTextField, BeanProperty.create("text"));
        binding.setConverter(new NumberToStringConvertor(uomQtyTextField, NumberToStringConvertor.SupportedFormat.Quantity));
        bindingGroup.addBinding(binding);

        // The combo's selected item and the bean's uom property follow each other in both
        // directions.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this.componentBindingSourceLineBean, ELProperty.create("${uom}"), uomComboBox, BeanProperty.create("selectedItem"));
        bindingGroup.addBinding(binding);

        // the UOM choices follow the application's home organisation
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this, ELProperty.create("${applicationHomeVariable.homeOrgId}"), uomComboBox, BeanProperty.create("specifiedOrgId"));
        bindingGroup.addBinding(binding);

        uomRatioLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        uomRatioLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        uomRatioLabel.setText("UOM Ratio:");
        uomRatioTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        uomRatioTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        // The ratio uses the UomRate format, which differs from the quantity format used for the
        // UOM Qty and Stk Qty fields.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this.componentBindingSourceLineBean, ELProperty.create("${uomRatio}"), uomRatioTextField, BeanProperty.create("text"));
        binding.setConverter(new NumberToStringConvertor(uomRatioTextField, NumberToStringConvertor.SupportedFormat.UomRate));
        bindingGroup.addBinding(binding);

        stkQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        stkQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        stkQtyLabel.setText("Stk Qty:");
        stkQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        stkQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this.componentBindingSourceLineBean, ELProperty.create("${stkQty}"), stkQtyTextField, BeanProperty.create("text"));
        binding.setConverter(new NumberToStringConvertor(stkQtyTextField, NumberToStringConvertor.SupportedFormat.Quantity));
        bindingGroup.addBinding(binding);

        uomIdTextField.setEditable(false);
        uomIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        // The field is not editable, so in practice this binding only displays the bean's uomId,
        // even though it is declared READ_WRITE.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this.componentBindingSourceLineBean, ELProperty.create("${uomId}"), uomIdTextField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        listPriceLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        listPriceLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        listPriceLabel.setText("List Price:");
        listPriceTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        listPriceTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        // Both the list price here and the net price below use the UnitPrice format.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this.componentBindingSourceLineBean, ELProperty.create("${listPrice}"), listPriceTextField, BeanProperty.create("text"));
        binding.setConverter(new NumberToStringConvertor(listPriceTextField, NumberToStringConvertor.SupportedFormat.UnitPrice));
        bindingGroup.addBinding(binding);

        discChrLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        discChrLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        discChrLabel.setText("Discount:");
        discChrTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        discChrTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        // There is no converter, so the discount text is passed to and from the bean's discChr
        // property exactly as entered.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this.componentBindingSourceLineBean, ELProperty.create("${discChr}"), discChrTextField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        discNumTextField.setEditable(false);
        discNumTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        discNumTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        // This field is read-only and formatted with the LineNumber format. It shows discNum and
        // is not entered by the user.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this.componentBindingSourceLineBean, ELProperty.create("${discNum}"), discNumTextField, BeanProperty.create("text"));
        binding.setConverter(new NumberToStringConvertor(discNumTextField, NumberToStringConvertor.SupportedFormat.LineNumber));
        bindingGroup.addBinding(binding);

        netPriceLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        netPriceLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        netPriceLabel.setText("Net Price:");
        netPriceTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        netPriceTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this.componentBindingSourceLineBean, ELProperty.create("${netPrice}"), netPriceTextField, BeanProperty.create("text"));
        binding.setConverter(new NumberToStringConvertor(netPriceTextField, NumberToStringConvertor.SupportedFormat.UnitPrice));
        bindingGroup.addBinding(binding);

        finishButton.setFont(new Font("SansSerif", Font.BOLD, 12));
        finishButton.setText("Finish");
        finishButton.setMaximumSize(new Dimension(80, 23));
        finishButton.setMinimumSize(new Dimension(80, 23));
        finishButton.setPreferredSize(new Dimension(80, 23));
        finishButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                finishButtonActionPerformed(evt);
            }
        });
        cancelButton.setFont(new Font("SansSerif", Font.BOLD, 12));
        cancelButton.setText("Cancel");
        cancelButton.setMaximumSize(new Dimension(80, 23));
        cancelButton.setMinimumSize(new Dimension(80, 23));
        cancelButton.setPreferredSize(new Dimension(80, 23));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });
        addButton.setFont(new Font("SansSerif", Font.BOLD, 12));
        addButton.setText("Add");
        // Add, Modify and Remove start disabled and stay that way until something else enables
        // them.
        addButton.setEnabled(false);
        addButton.setMaximumSize(new Dimension(80, 23));
        addButton.setMinimumSize(new Dimension(80, 23));
        addButton.setPreferredSize(new Dimension(80, 23));
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });
        modifyButton.setFont(new Font("SansSerif", Font.BOLD, 12));
        modifyButton.setText("Modify");
        modifyButton.setEnabled(false);
        modifyButton.setMaximumSize(new Dimension(80, 23));
        modifyButton.setMinimumSize(new Dimension(80, 23));
        modifyButton.setPreferredSize(new Dimension(80, 23));
        modifyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                modifyButtonActionPerformed(evt);
            }
        });
        removeButton.setFont(new Font("SansSerif", Font.BOLD, 12));
        removeButton.setText("Remove");
        removeButton.setEnabled(false);
        removeButton.setMaximumSize(new Dimension(80, 23));
        removeButton.setMinimumSize(new Dimension(80, 23));
        removeButton.setPreferredSize(new Dimension(80, 23));
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeButtonActionPerformed(evt);
            }
        });
        GroupLayout lowerLeftPanelLayout = new GroupLayout(lowerLeftPanel);
        lowerLeftPanel.setLayout(lowerLeftPanelLayout);
        lowerLeftPanelLayout.setHorizontalGroup(
            lowerLeftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(dualLabel3, GroupLayout.DEFAULT_SIZE, 670, Short.MAX_VALUE)
            .addComponent(dualLabel4, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 670, Short.MAX_VALUE)
            .addGroup(lowerLeftPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(lowerLeftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(lowerLeftPanelLayout.createSequentialGroup()
                        .addComponent(finishButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                    .addComponent(pictureLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 252, Short.MAX_VALUE)
                .addGroup(lowerLeftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, lowerLeftPanelLayout.createSequentialGroup()
                        .addComponent(addButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(modifyButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(removeButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, lowerLeftPanelLayout.createSequentialGroup()
                        .addGroup(lowerLeftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(uomQtyLabel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                            .addComponent(uomRatioLabel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                            .addComponent(stkQtyLabel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(lowerLeftPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(GroupLayout.Alignment.LEADING, lowerLeftPanelLayout.createSequentialGroup()
                                .addComponent(stkQtyTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(uomIdTextField, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE))
                            .addComponent(uomRatioTextField, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                            .addGroup(GroupLayout.Alignment.LEADING, lowerLeftPanelLayout.createSequentialGroup()
                                .addComponent(uomQtyTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(uomComboBox, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(GroupLayout.Alignment.TRAILING, lowerLeftPanelLayout.createSequentialGroup()
                        .addGroup(lowerLeftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(listPriceLabel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                            .addComponent(discChrLabel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                            .addComponent(netPriceLabel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(lowerLeftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(netPriceTextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                            .addComponent(listPriceTextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                            .addGroup(lowerLeftPanelLayout.createSequentialGroup()
                                .addComponent(discChrTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(discNumTextField, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)))))
                .addGap(2, 2, 2))
        );
        lowerLeftPanelLayout.setVerticalGroup(
            lowerLeftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(lowerLeftPanelLayout.createSequentialGroup()
                .addComponent(dualLabel3)
                .addGroup(lowerLeftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(lowerLeftPanelLayout.createSequentialGroup()
                        .addGap(4, 4, 4)
                        .addGroup(lowerLeftPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(uomQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(uomQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(uomComboBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(lowerLeftPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(uomRatioLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(uomRatioTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(lowerLeftPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(stkQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(stkQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(uomIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(lowerLeftPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(listPriceLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(listPriceTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(lowerLeftPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(discChrLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(discChrTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(discNumTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(lowerLeftPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(netPriceLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(netPriceTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(lowerLeftPanelLayout.createSequentialGroup()
                        .addGap(5, 5, 5)
                        .addComponent(pictureLabel, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE)))
                .addGap(4, 4, 4)
                .addGroup(lowerLeftPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(removeButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(finishButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(modifyButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(addButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5)
                .addComponent(dualLabel4))
        );
        GroupLayout leftPanelLayout = new GroupLayout(leftPanel);
        leftPanel.setLayout(leftPanelLayout);
        leftPanelLayout.setHorizontalGroup(
            leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(leftPanelLayout.createSequentialGroup()
                .addGroup(leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lowerLeftPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lineBeanTaskPaneContainer, GroupLayout.DEFAULT_SIZE, 670, Short.MAX_VALUE)
                    .addComponent(attributeTaskPaneContainer, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 670, Short.MAX_VALUE)
                    .addComponent(stkmasPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(searchPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(0, 0, 0))
        );
        leftPanelLayout.setVerticalGroup(
            leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(leftPanelLayout.createSequentialGroup()
                .addComponent(searchPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(stkmasPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(2, 2, 2)
                .addComponent(attributeTaskPaneContainer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(lineBeanTaskPaneContainer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(lowerLeftPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        splitPane.setLeftComponent(leftPanel);
        pricePanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        pricePanel.setPreferredSize(new Dimension(200, 150));
        priceInformationLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        priceInformationLabel.setText("Price Information");
        priceInformationLabel.setMaximumSize(new Dimension(150, 23));
        priceInformationLabel.setMinimumSize(new Dimension(150, 23));
        priceInformationLabel.setPreferredSize(new Dimension(150, 23));
        sellingPriceBeanTable.setModel(new DefaultTableModel(
            new Object [][] {
                
            },
            new String [] {
                
            }
        ));
        sellingPriceBeanScrollPane.setViewportView(sellingPriceBeanTable);
        sellingPriceBeanEpbTableToolBar.setPreferredSize(new Dimension(100, 23));
        GroupLayout pricePanelLayout = new GroupLayout(pricePanel);
        pricePanel.setLayout(pricePanelLayout);
        pricePanelLayout.setHorizontalGroup(
            pricePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(dualLabel5, GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE)
            .addGroup(pricePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(priceInformationLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(sellingPriceBeanEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 209, Short.MAX_VALUE))
            .addComponent(sellingPriceBeanScrollPane, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE)
        );
        pricePanelLayout.setVerticalGroup(
            pricePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pricePanelLayout.createSequentialGroup()
                .addComponent(dualLabel5)
                .addGap(0, 0, 0)
                .addGroup(pricePanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(sellingPriceBeanEpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(priceInformationLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addComponent(sellingPriceBeanScrollPane, GroupLayout.DEFAULT_SIZE, 108, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
        centerPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        centerPanel.setPreferredSize(new Dimension(395, 200));
        quantityInformationPanel.setPreferredSize(new Dimension(100, 59));
        quantityInformationLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        quantityInformationLabel.setText("Quantity Information");
        quantityInformationLabel.setMaximumSize(new Dimension(150, 23));
        quantityInformationLabel.setMinimumSize(new Dimension(150, 23));
        quantityInformationLabel.setPreferredSize(new Dimension(150, 23));
        invStoreAttrSumTable.setModel(new DefaultTableModel(
            new Object [][] {
                
            },
            new String [] {
                
            }
        ));
        invStoreAttrSumScrollPane.setViewportView(invStoreAttrSumTable);
        invStoreAttrSumEpbTableToolBar.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255), 0));
        invStoreAttrSumEpbTableToolBar.setPreferredSize(new Dimension(100, 23));
        GroupLayout quantityInformationPanelLayout = new GroupLayout(quantityInformationPanel);
        quantityInformationPanel.setLayout(quantityInformationPanelLayout);
        quantityInformationPanelLayout.setHorizontalGroup(
            quantityInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, quantityInformationPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(quantityInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(dualLabel7, GroupLayout.DEFAULT_SIZE, 311, Short.MAX_VALUE)
                    .addGroup(quantityInformationPanelLayout.createSequentialGroup()
                        .addComponent(quantityInformationLabel, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(invStoreAttrSumEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 193, Short.MAX_VALUE))))
            .addComponent(invStoreAttrSumScrollPane, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE)
        );
        quantityInformationPanelLayout.setVerticalGroup(
            quantityInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(quantityInformationPanelLayout.createSequentialGroup()
                .addComponent(dualLabel7)
                .addGroup(quantityInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(quantityInformationPanelLayout.createSequentialGroup()
                        .addGap(2, 2, 2)
                        .addComponent(quantityInformationLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                    .addComponent(invStoreAttrSumEpbTableToolBar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addComponent(invStoreAttrSumScrollPane, GroupLayout.DEFAULT_SIZE, 212, Short.MAX_VALUE))
        );
        stkmasAltTaskPaneContainer.setBorder(null);
        storeAttrTaskPane.setTitle("Attributes");
        storeAttrTaskPane.setCollapsed(true);
        storeAttrTaskPane.setFont(new Font("SansSerif", Font.BOLD, 12));
        stkmasAltTaskPaneContainer.add(storeAttrTaskPane);
        // A zero minimum height lets the layout shrink the store attribute panel to nothing when
        // there is no room, while it still prefers 160.
        storeAttrPanel.setMinimumSize(new Dimension(0, 160));
        storeAttrPanel.setPreferredSize(new Dimension(100, 160));
        GroupLayout storeAttrPanelLayout = new GroupLayout(storeAttrPanel);
        storeAttrPanel.setLayout(storeAttrPanelLayout);
        storeAttrPanelLayout.setHorizontalGroup(
            storeAttrPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, storeAttrPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(storeAttributeMatrixPanel, GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
        storeAttrPanelLayout.setVerticalGroup(
            storeAttrPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(storeAttrPanelLayout.createSequentialGroup()
                .addComponent(storeAttributeMatrixPanel, GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
        stkmasAltTaskPaneContainer.add(storeAttrPanel);
        GroupLayout centerPanelLayout = new GroupLayout(centerPanel);
        centerPanel.setLayout(centerPanelLayout);
        centerPanelLayout.setHorizontalGroup(
            centerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(quantityInformationPanel, GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE)
            .addComponent(stkmasAltTaskPaneContainer, GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE)
        );
        centerPanelLayout.setVerticalGroup(
            centerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, centerPanelLayout.createSequentialGroup()
                .addComponent(quantityInformationPanel, GroupLayout.DEFAULT_SIZE, 239, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(stkmasAltTaskPaneContainer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        historyPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        historyPanel.setPreferredSize(new Dimension(200, 135));
        tabbedPane.setFont(new Font("SansSerif", Font.BOLD, 12));
        stkmasAltPanel.setPreferredSize(new Dimension(14, 100));
        stkmasAltEpbTableToolBar.setPreferredSize(new Dimension(100, 23));
        stkmasAltTable.setModel(new DefaultTableModel(
            new Object [][] {
                
            },
            new String [] {
                
            }
        ));
        stkmasAltScrollPane.setViewportView(stkmasAltTable);
        GroupLayout stkmasAltPanelLayout = new GroupLayout(stkmasAltPanel);
        stkmasAltPanel.setLayout(stkmasAltPanelLayout);
        stkmasAltPanelLayout.setHorizontalGroup(
            stkmasAltPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(stkmasAltEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 316, Short.MAX_VALUE)
            .addComponent(stkmasAltScrollPane, GroupLayout.DEFAULT_SIZE, 316, Short.MAX_VALUE)
        );
        stkmasAltPanelLayout.setVerticalGroup(
            stkmasAltPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(stkmasAltPanelLayout.createSequentialGroup()
                .addComponent(stkmasAltEpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(stkmasAltScrollPane, GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE))
        );
        // The three history tabs are added in this order: Alternative, Related, Trace. Tab indexes
        // follow that order.
        tabbedPane.addTab("Alternative", stkmasAltPanel);
        stkmasRetPanel.setPreferredSize(new Dimension(14, 100));
        stkmasRetEpbTableToolBar.setPreferredSize(new Dimension(100, 23));
        stkmasRetTable.setModel(new DefaultTableModel(
            new Object [][] {
                
            },
            new String [] {
                
            }
        ));
        stkmasRetScrollPane.setViewportView(stkmasRetTable);
        GroupLayout stkmasRetPanelLayout = new GroupLayout(stkmasRetPanel);
        stkmasRetPanel.setLayout(stkmasRetPanelLayout);
        stkmasRetPanelLayout.setHorizontalGroup(
            stkmasRetPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(stkmasRetScrollPane, GroupLayout.DEFAULT_SIZE, 316, Short.MAX_VALUE)
            .addComponent(stkmasRetEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 316, Short.MAX_VALUE)
        );
        stkmasRetPanelLayout.setVerticalGroup(
            stkmasRetPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(stkmasRetPanelLayout.createSequentialGroup()
                .addComponent(stkmasRetEpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(stkmasRetScrollPane, GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE))
        );
        tabbedPane.addTab("Related", stkmasRetPanel);
        stkqtyRetPanel.setPreferredSize(new Dimension(14, 100));
        stkqtyEpbTableToolBar.setPreferredSize(new Dimension(100, 23));
        stkqtyTable.setModel(new DefaultTableModel(
            new Object [][] {
                
            },
            new String [] {
                
            }
        ));
        stkqtyScrollPane.setViewportView(stkqtyTable);
        stkqtyAutoCheckBox.setFont(new Font("SansSerif", Font.BOLD, 12));
        stkqtyAutoCheckBox.setText("Auto");
        // Neither the checkbox nor the button takes focus, so clicking them leaves keyboard focus
        // where it was.
        stkqtyAutoCheckBox.setFocusable(false);
        getStkqtylButton.setFont(new Font("SansSerif", Font.BOLD, 12));
        getStkqtylButton.setText("Get Line Detail");
        getStkqtylButton.setFocusable(false);
        getStkqtylButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                getStkqtylButtonActionPerformed(evt);
            }
        });
        GroupLayout stkqtyRetPanelLayout = new GroupLayout(stkqtyRetPanel);
        stkqtyRetPanel.setLayout(stkqtyRetPanelLayout);
        stkqtyRetPanelLayout.setHorizontalGroup(
            stkqtyRetPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(stkqtyScrollPane, GroupLayout.DEFAULT_SIZE, 316, Short.MAX_VALUE)
            .addGroup(stkqtyRetPanelLayout.createSequentialGroup()
                .addComponent(getStkqtylButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(stkqtyAutoCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(stkqtyEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 148, Short.MAX_VALUE))
        );
        stkqtyRetPanelLayout.setVerticalGroup(
            stkqtyRetPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(stkqtyRetPanelLayout.createSequentialGroup()
                .addGroup(stkqtyRetPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(stkqtyEpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(stkqtyAutoCheckBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(getStkqtylButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0)
                .addComponent(stkqtyScrollPane, GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE))
        );
        tabbedPane.addTab("Trace", stkqtyRetPanel);
        GroupLayout historyPanelLayout = new GroupLayout(historyPanel);
        historyPanel.setLayout(historyPanelLayout);
        historyPanelLayout.setHorizontalGroup(
            historyPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE)
        );
        historyPanelLayout.setVerticalGroup(
            historyPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 176, Short.MAX_VALUE)
        );
        GroupLayout rightPanelLayout = new GroupLayout(rightPanel);
        rightPanel.setLayout(rightPanelLayout);
        rightPanelLayout.setHorizontalGroup(
            rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pricePanel, GroupLayout.DEFAULT_SIZE, 325, Short.MAX_VALUE)
            .addComponent(historyPanel, GroupLayout.DEFAULT_SIZE, 325, Short.MAX_VALUE)
            .addComponent(centerPanel, GroupLayout.DEFAULT_SIZE, 325, Short.MAX_VALUE)
        );
        // The right column's defaults add up to the main panel's height: 137 (price) + 456
        // (centre) + 180 (history) = 773, the split pane's default height. Only the centre panel
        // stretches.
        rightPanelLayout.setVerticalGroup(
            rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(rightPanelLayout.createSequentialGroup()
                .addComponent(pricePanel, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(centerPanel, GroupLayout.DEFAULT_SIZE, 456, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(historyPanel, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE))
        );
        splitPane.setRightComponent(rightPanel);
        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(splitPane)
        );
        // 773 is the default height the whole dialog is packed around.
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 773, Short.MAX_VALUE)
        );
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Turns on every binding collected above. It must stay after the last addBinding, because
        // the group binds its bindings when this is called.
        bindingGroup.bind();
        // pack() sizes the dialog from the preferred sizes set in the layouts above, so it has to
        // come after every layout is installed.
        pack();
    }
}
