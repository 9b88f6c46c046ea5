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
            final PosShopMas posShopMas = (PosShopMas) EpbApplicationUtility.getSingleEntityBeanResult(PosShopMas.class, "SELECT * FROM POS_SHOP_MAS WHERE SHOP_ID = ?", Arrays.asList(new Object[]{shopId}));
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
}
