/*
 * Stock quantity enquiry window for one stock id and up to five attribute patterns. It lists
 * quantities per store, totals them, and shows per-store detail tabs for trace, postings, open
 * quantities, forecast balance and warehouse bins, plus related, alternative and attachment lists
 * for the stock. A query loads raw rows into a hidden cached table; when that work is done they
 * are folded into the visible store summary and its first row is selected. Selecting a store marks
 * every detail tab stale and reloads only the visible one; the others load when opened. The
 * constructor order preInit, initComponents, postInit is required because each step uses what the
 * previous one built.
 */
package com.solrolin.app.stkqtyx.ui;

import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import java.awt.Container;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JInternalFrame;
import com.solrolin.app.stkqtyx.internal.CustomRenderingConvertor;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.util.EpbTableToolBar;
import com.solrolin.epbdtm.view.ConcealedRenderingConvertor;
import com.solrolin.epbdtm.view.FormattingRenderingConvertor;
import com.solrolin.epbdtm.view.SystemConstantRenderingConvertor;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epblovext.ui.GeneralLovButton;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbFunctionProvider;
import java.util.Date;
import java.util.logging.Logger;
import javax.swing.JTable;
import org.jdesktop.beansbinding.BindingGroup;
import com.bririren.pst.entity.Stkmas;
import com.solrolin.app.posn.internal.LineBean;
import com.solrolin.epbdtm.model.DataModel;
import com.solrolin.epbdtm.model.DataModelAdapter;
import com.solrolin.epbdtm.model.DataModelEvent;
import com.solrolin.epbdtm.model.DataModelListener;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbrui.AttributeMatrixPanel;
import com.solrolin.epbtls.internal.UiTriggerBindingListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.PropertyStateEvent;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;
import org.jdesktop.swingx.VerticalLayout;
import com.bririren.pst.entity.Storemas;
import java.math.BigDecimal;
import java.util.Arrays;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import oracle.jdbc.rowset.OracleCachedRowSet;
import com.bririren.ftp.ui.FtpProgressDlg;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import java.awt.Dimension;
import java.math.BigInteger;
import java.util.List;
import javax.swing.Icon;
import com.solrolin.epbdtm.engine.Engine;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import java.util.ArrayList;
import javax.swing.JButton;
import com.solrolin.app.stkqtyx.internal.StkqtyxFunction;
import com.solrolin.epbdtm.view.EpbTableCellRenderer;
import java.awt.Color;
import java.awt.Component;
import java.util.Vector;
import javax.swing.JScrollPane;
import java.awt.Font;
import java.awt.event.ActionEvent;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.table.DefaultTableModel;
import org.jdesktop.beansbinding.AutoBinding.UpdateStrategy;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

/**
 * Implements the framework's application contract: the host reads the app code, passes in
 * parameters and a home variable, and shows this internal frame as the view. Most queries here
 * read the org, location and user from applicationHomeVariable when they run. The table models
 * instead get those values once, through registerParameters in postInit.
 */
public class STKQTYX extends JInternalFrame implements EpbApplication {

    /**
     * Session context (org, location, user, charset, app code) from which every query and child
     * window here is built. preInit fills it before any component exists. Being final, it is only
     * ever copied into, so the convertor and dialogs given this object keep referring to the same
     * instance.
     */
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    /**
     * Incoming parameters. preInit seeds both known keys with null; setParameters then copies the
     * caller's map over them before postSetParameters reads them.
     */
    private final Map<String, Object> parameterMap = new HashMap<>();
    private final Map<String, Object> outputMap = new HashMap<>();
    /**
     * Parameter key naming which column of the caller's row holds the stock id. postSetParameters
     * treats the values STK_ID and STK_ID_MAT specially and treats any other name as a plain
     * stock-id column with no attributes.
     */
    public final static String PARAMETER_STK_COLUMN_NAME = "STK_COLUMN_NAME";
    /**
     * Parameter key for the caller's row, given as a column-name-to-value map. postSetParameters
     * pulls the stock id and the STKATTR1 to STKATTR5 values from it; a missing entry becomes %.
     */
    public final static String PARAMETER_COLUMN_TO_VALUE_MAPPING = "COLUMN_TO_VALUE_MAPPING";

    @Override
    public String getAppCode() {
        // preInit also stamps this code into the home variable, so the APP_CODE parameter
        // registered on every table model carries it.
        return "STKQTYX";
    }

    @Override
    public void setParameters(Map<String, Object> parameter) {
        // Copies into the existing map rather than replacing it, then runs postSetParameters. That
        // method writes into lineBean and the query text fields, which initComponents created
        // during construction.
        EpbApplicationUtility.copyParameters(parameter, parameterMap);
        postSetParameters();
    }

    @Override
    public void overWriteApplicationHomeVariable(ApplicationHomeVariable ahv) {
        // Copies into the final field instead of swapping objects, so components already holding
        // the home variable see the new values.
        EpbApplicationUtility.copyApplicationHomeVariable(ahv, applicationHomeVariable);
    }

    @Override
    public Container getApplicationView() {
        return this;
    }

    @Override
    public Map<String, Object> getOutputs() {
        return outputMap;
    }

    private void preInit(ApplicationHomeVariable ahv) {
        // Without a caller-supplied context, the home variable is built from the session-wide
        // shared objects plus this app's code. Otherwise the caller's values are copied and only
        // the app code is overridden, so the caller's own object stays unchanged.
        if (ahv == null) {
            EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, EpbSharedObjects.getOrgId(), EpbSharedObjects.getLocId(), EpbSharedObjects.getCharset(), EpbSharedObjects.getUserId(), getAppCode());
        } else {
            EpbBeansUtility.copyContent(ahv, applicationHomeVariable);
            applicationHomeVariable.setHomeAppCode(getAppCode());
        }
        // Both parameter keys exist with null values until setParameters overwrites them.
        // postSetParameters returns early while either one is still null.
        parameterMap.put(PARAMETER_STK_COLUMN_NAME, null);
        parameterMap.put(PARAMETER_COLUMN_TO_VALUE_MAPPING, null);
    }


    /**
     * Shared by the name-like columns of several tables (INVMOVE_NAME, VSL_NAME, MARKING_NAME,
     * CS_NAME, SRC_NAME, WH_NAME). doFormInternalFrameClosing closes it, so it has to outlive
     * every table that uses it.
     */
    private final CustomRenderingConvertor customerRenderingConvertor = new CustomRenderingConvertor();


    /**
     * Never placed in the layout. getInvStoreAttr queries the raw INV_STORE_ATTR rows into it,
     * JTableCacheTableDataModelListener turns those rows into the visible store summary, and the
     * summary mouse adapter reads them again to build the attribute matrix.
     */
    private final JTable cachedJTable = new JTable();
    
    /**
     * Created at the start of initComponents and bound at its end. postInit, setupTriggers and the
     * script-generation provider all look bindings up in it, so they must run after
     * initComponents.
     */
    private BindingGroup bindingGroup;

    /**
     * Each JTable below is paired with an EpbTableToolBar. postInit replaces the table's
     * placeholder DefaultTableModel with an EpbTableModel and registers that model with the
     * toolbar. Code elsewhere may cast getModel() to EpbTableModel only after that has happened.
     */
    public JTable attachmentTable;
    public EpbTableToolBar attachmentEpbTableToolBar;
    public JTable invStoreAttrSumTable;
    public EpbTableToolBar invStoreAttrSumEpbTableToolBar;
    public JTable invpostlineTable;
    public EpbTableToolBar invpostlineEpbTableToolBar;
    public JTable invqtyTable;
    public EpbTableToolBar invqtyEpbTableToolBar;
    /**
     * Lookup buttons that postInit scopes to the home charset, location and org. stkIdLovButton is
     * also used to validate the typed stock id, both by the input verifier and by the binding
     * trigger.
     */
    public GeneralLovButton stkIdLovButton;
    public GeneralLovButton stkattr1LovButton;
    public GeneralLovButton stkattr2LovButton;
    public GeneralLovButton stkattr3LovButton;
    public GeneralLovButton stkattr4LovButton;
    public GeneralLovButton stkattr5LovButton;
    public JTable stkmasAltTable;
    public EpbTableToolBar stkmasAltEpbTableToolBar;
    public JTable stkmasRetTable;
    public EpbTableToolBar stkmasRetEpbTableToolBar;
    public JTable stkqty2Table;
    public EpbTableToolBar stkqty2EpbTableToolBar;
    public JTable stkqtyTable;
    public EpbTableToolBar stkqtyEpbTableToolBar;
    public JTable whbinTable;
    public EpbTableToolBar whbinEpbTableToolBar;

    /**
     * Second construction phase, run after initComponents. It installs EpbTableModels, per-column
     * rendering convertors and shared parameters, then wires lookups, bindings, listeners,
     * triggers and the UI profile. The order matters: a model must exist before its toolbar,
     * convertors and parameters are registered, and setupListeners casts the models installed
     * here. Any failure is logged and shown, and the frame is left in whatever state setup
     * reached.
     */
    private void postInit() {
        try {            
            // One formatter per kind of value; each instance is shared by every column of that
            // kind across all tables below.
            FormattingRenderingConvertor lineNumberFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.LineNumber);            
            FormattingRenderingConvertor quantityFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.Quantity);
            FormattingRenderingConvertor currencyFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.CurrencyRate);
            FormattingRenderingConvertor unitPriceFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.UnitPrice);
            FormattingRenderingConvertor dateFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.Date);
            FormattingRenderingConvertor dateTimeFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.DateTime);
            FormattingRenderingConvertor uomRatioFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.UomRate);
            // Wraps the unit-price formatter and is given the home variable and the SRCPRICE key.
            // Only the SRC_PRICE column of the posting table uses it.
            ConcealedRenderingConvertor srcPriceConcealedRenderingConvertor = new ConcealedRenderingConvertor(applicationHomeVariable, "SRCPRICE", unitPriceFormattingRenderingConvertor);
            
            // setup table models
            EpbTableModel.intrudeTableWithOfflineDataModel(invStoreAttrSumTable);
            // The hidden cache table gets an online model because getInvStoreAttr fills it with
            // query(sql). The store summary above gets an offline model and is filled by restore()
            // from the cache rows.
            EpbTableModel.intrudeTableWithOnlineDataModel(cachedJTable);
            EpbTableModel.intrudeTableWithOnlineDataModel(stkqtyTable);
            EpbTableModel.intrudeTableWithOnlineDataModel(invpostlineTable);
            EpbTableModel.intrudeTableWithOnlineDataModel(invqtyTable);
            EpbTableModel.intrudeTableWithOnlineDataModel(stkqty2Table);
            EpbTableModel.intrudeTableWithOnlineDataModel(whbinTable);
            // The related, alternative and attachment tables take offline models;
            // loadAlternativeAndRelated fills them with query calls using hand-built SQL.
            EpbTableModel.intrudeTableWithOfflineDataModel(stkmasRetTable);
            EpbTableModel.intrudeTableWithOfflineDataModel(stkmasAltTable);
            EpbTableModel.intrudeTableWithOfflineDataModel(attachmentTable);

            // bind data adapter and register convertor
            EpbTableModel invStoreAttrSumEpbTableModel = (EpbTableModel) invStoreAttrSumTable.getModel();
            // Registers the model with its toolbar before any convertor is added; every table
            // below repeats this pattern.
            invStoreAttrSumEpbTableToolBar.registerEpbTableModel(invStoreAttrSumEpbTableModel);
            
            // Each quantity column of the store summary is rendered by the shared quantity
            // formatter. REC_KEY, registered further down, uses the line-number formatter instead.
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("STK_QTY", quantityFormattingRenderingConvertor);
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("ATP_QTY", quantityFormattingRenderingConvertor);
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("ATD_QTY", quantityFormattingRenderingConvertor);
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("RES_QTY", quantityFormattingRenderingConvertor);
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("RESDO_QTY", quantityFormattingRenderingConvertor);
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("LOCATE_QTY", quantityFormattingRenderingConvertor);
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("BO_QTY", quantityFormattingRenderingConvertor);
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("PO_QTY", quantityFormattingRenderingConvertor);
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("PR_QTY", quantityFormattingRenderingConvertor);
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("WO_QTY", quantityFormattingRenderingConvertor);
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("TRN_QTY", quantityFormattingRenderingConvertor);
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("TOTAL_IN_QTY", quantityFormattingRenderingConvertor);
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("TOTAL_SELL_QTY", quantityFormattingRenderingConvertor);
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("TOTAL_OTHERIN_QTY", quantityFormattingRenderingConvertor);
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("TOTAL_OTHEROUT_QTY", quantityFormattingRenderingConvertor);
            // Key columns use the line-number formatter in every table here, so REC_KEY and the
            // other *_KEY and *_REC_KEY columns look the same wherever they appear.
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("REC_KEY", lineNumberFormattingRenderingConvertor);
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("MIN_STK_LEVEL", quantityFormattingRenderingConvertor);
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("MAX_STK_LEVEL", quantityFormattingRenderingConvertor);
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("REORDER_LEVEL", quantityFormattingRenderingConvertor);
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("MIN_ORDER_QTY", quantityFormattingRenderingConvertor);
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("MIN_TRIGER_QTY", quantityFormattingRenderingConvertor);  
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("IQC_QTY", quantityFormattingRenderingConvertor);
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("SS_QTY", quantityFormattingRenderingConvertor);
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("PICK_QTY", quantityFormattingRenderingConvertor);
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("GR_ALLOCATE_QTY", quantityFormattingRenderingConvertor);
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("PO_ALLOCATE_QTY", quantityFormattingRenderingConvertor);
            invStoreAttrSumEpbTableModel.registerRenderingConvertor("SS_ALLOCATE_QTY", quantityFormattingRenderingConvertor);
            
            
            
            
            
            
            // Posting table, tab 1, filled by InvpostlineGetterThread. Names, dates, signed
            // quantities, keys, the currency rate and the price each get their own formatter;
            // FYEAR and FPERIOD reuse the line-number formatter.
            EpbTableModel invpostlineEpbTableModel = (EpbTableModel) invpostlineTable.getModel();
            invpostlineEpbTableToolBar.registerEpbTableModel(invpostlineEpbTableModel);
            invpostlineEpbTableModel.registerRenderingConvertor("INVMOVE_NAME", customerRenderingConvertor);
            invpostlineEpbTableModel.registerRenderingConvertor("DOC_DATE", dateFormattingRenderingConvertor);
            invpostlineEpbTableModel.registerRenderingConvertor("ORI_IN_DATE", dateFormattingRenderingConvertor);
            invpostlineEpbTableModel.registerRenderingConvertor("STK_QTY", quantityFormattingRenderingConvertor);
            invpostlineEpbTableModel.registerRenderingConvertor("UOM_QTY", quantityFormattingRenderingConvertor);
            invpostlineEpbTableModel.registerRenderingConvertor("REC_KEY", lineNumberFormattingRenderingConvertor);
            invpostlineEpbTableModel.registerRenderingConvertor("LINE_NO", lineNumberFormattingRenderingConvertor);
            invpostlineEpbTableModel.registerRenderingConvertor("FYEAR", lineNumberFormattingRenderingConvertor);
            invpostlineEpbTableModel.registerRenderingConvertor("FPERIOD", lineNumberFormattingRenderingConvertor);
            invpostlineEpbTableModel.registerRenderingConvertor("CURR_RATE", currencyFormattingRenderingConvertor);
            invpostlineEpbTableModel.registerRenderingConvertor("SRC_PRICE",srcPriceConcealedRenderingConvertor);
            
            invpostlineEpbTableModel.registerRenderingConvertor("SRC_REC_KEY", lineNumberFormattingRenderingConvertor);
            invpostlineEpbTableModel.registerRenderingConvertor("SRC_LINE_REC_KEY", lineNumberFormattingRenderingConvertor);
            invpostlineEpbTableModel.registerRenderingConvertor("INV_POST_KEY", lineNumberFormattingRenderingConvertor);
            

            // Trace table, tab 0. TYPE and STATUS_FLG are shown through system-constant convertors
            // keyed by the STKQTY table and column name. VSL_NAME, MARKING_NAME and CS_NAME are
            // selected in refreshStkqty as aliases of their id columns and go through the shared
            // custom convertor.
            EpbTableModel stkqtyEpbTableModel = (EpbTableModel) stkqtyTable.getModel();
            
            stkqtyEpbTableToolBar.registerEpbTableModel(stkqtyEpbTableModel);   // NOPMD
            
            stkqtyEpbTableModel.registerRenderingConvertor("TYPE", new SystemConstantRenderingConvertor("STKQTY", "TYPE") );
            stkqtyEpbTableModel.registerRenderingConvertor("STATUS_FLG", new SystemConstantRenderingConvertor("STKQTY", "STATUS_FLG") );            
            stkqtyEpbTableModel.registerRenderingConvertor("VSL_NAME", customerRenderingConvertor);
            stkqtyEpbTableModel.registerRenderingConvertor("MARKING_NAME", customerRenderingConvertor);
            stkqtyEpbTableModel.registerRenderingConvertor("CS_NAME", customerRenderingConvertor);
            stkqtyEpbTableModel.registerRenderingConvertor("SRC_DOC_DATE", dateFormattingRenderingConvertor);
            stkqtyEpbTableModel.registerRenderingConvertor("STK_QTY", quantityFormattingRenderingConvertor);
            // UOM_RATIO here uses the line-number formatter, whereas the Onhand Qty table
            // registers the dedicated UomRate formatter for the same column.
            stkqtyEpbTableModel.registerRenderingConvertor("UOM_RATIO", lineNumberFormattingRenderingConvertor);
            stkqtyEpbTableModel.registerRenderingConvertor("UOM_QTY", quantityFormattingRenderingConvertor);
            
           
            
            stkqtyEpbTableModel.registerRenderingConvertor("REC_KEY", lineNumberFormattingRenderingConvertor);
            stkqtyEpbTableModel.registerRenderingConvertor("REF_REC_KEY", lineNumberFormattingRenderingConvertor);
            stkqtyEpbTableModel.registerRenderingConvertor("SRC_REC_KEY", lineNumberFormattingRenderingConvertor);
            stkqtyEpbTableModel.registerRenderingConvertor("SRC_LINE_REC_KEY", lineNumberFormattingRenderingConvertor);
            stkqtyEpbTableModel.registerRenderingConvertor("DUE_DATE", dateFormattingRenderingConvertor);
            stkqtyEpbTableModel.registerRenderingConvertor("ETD", dateFormattingRenderingConvertor);   
            stkqtyEpbTableModel.registerRenderingConvertor("ETA", dateFormattingRenderingConvertor);
            
            stkqtyEpbTableModel.registerRenderingConvertor("SRC_LINE_NO", lineNumberFormattingRenderingConvertor);
           
            
            // Onhand Qty table, tab 2, filled by refreshOnhandqty from INVQTY. Status flags come
            // from the INVQTY constants, and the open and unit quantities use the quantity
            // formatter.
            EpbTableModel invqtyEpbTableModel = (EpbTableModel) invqtyTable.getModel();
            invqtyEpbTableToolBar.registerEpbTableModel(invqtyEpbTableModel);
            invqtyEpbTableModel.registerRenderingConvertor("STATUS_FLG", new SystemConstantRenderingConvertor("INVQTY", "STATUS_FLG") );
            invqtyEpbTableModel.registerRenderingConvertor("IN_DATE", dateFormattingRenderingConvertor);
            invqtyEpbTableModel.registerRenderingConvertor("ORI_IN_DATE", dateFormattingRenderingConvertor);
            
            invqtyEpbTableModel.registerRenderingConvertor("INV_POST_KEY", lineNumberFormattingRenderingConvertor);
            invqtyEpbTableModel.registerRenderingConvertor("REC_KEY", lineNumberFormattingRenderingConvertor);
            invqtyEpbTableModel.registerRenderingConvertor("REF_REC_KEY", lineNumberFormattingRenderingConvertor);
            invqtyEpbTableModel.registerRenderingConvertor("REF_INVQTY_REC_KEY", lineNumberFormattingRenderingConvertor);
            invqtyEpbTableModel.registerRenderingConvertor("WO_REC_KEY", lineNumberFormattingRenderingConvertor);
            invqtyEpbTableModel.registerRenderingConvertor("SRC_REC_KEY", lineNumberFormattingRenderingConvertor);
            invqtyEpbTableModel.registerRenderingConvertor("SRC_LINE_REC_KEY", lineNumberFormattingRenderingConvertor);
            invqtyEpbTableModel.registerRenderingConvertor("INV_LINE_KEY", lineNumberFormattingRenderingConvertor);
            invqtyEpbTableModel.registerRenderingConvertor("SRC_LINE_BATCH_REC_KEY", lineNumberFormattingRenderingConvertor);
            
            invqtyEpbTableModel.registerRenderingConvertor("UOM_QTY", quantityFormattingRenderingConvertor);
            invqtyEpbTableModel.registerRenderingConvertor("STK_QTY", quantityFormattingRenderingConvertor);
            invqtyEpbTableModel.registerRenderingConvertor("OPEN_UOM_QTY", quantityFormattingRenderingConvertor);
            invqtyEpbTableModel.registerRenderingConvertor("OPEN_QTY", quantityFormattingRenderingConvertor);
            invqtyEpbTableModel.registerRenderingConvertor("UOM_RATIO", uomRatioFormattingRenderingConvertor);
            
            
            // Related table, tab 3, and below it the Alternative table, tab 4, share one convertor
            // layout. loadAlternativeAndRelated selects the same column list from STKMAS_RET and
            // STKMAS_ALT joined to STKMAS. Audit timestamps use the date-time formatter and the
            // four price columns the unit-price formatter.
            EpbTableModel stkmasRetEpbTableModel = (EpbTableModel) stkmasRetTable.getModel();
            stkmasRetEpbTableToolBar.registerEpbTableModel(stkmasRetEpbTableModel);
            stkmasRetEpbTableModel.registerRenderingConvertor("REC_KEY", lineNumberFormattingRenderingConvertor);
            stkmasRetEpbTableModel.registerRenderingConvertor("CREATE_DATE", dateTimeFormattingRenderingConvertor);
            stkmasRetEpbTableModel.registerRenderingConvertor("LASTUPDATE", dateTimeFormattingRenderingConvertor);
            stkmasRetEpbTableModel.registerRenderingConvertor("RETAIL_LIST_PRICE", unitPriceFormattingRenderingConvertor);
            stkmasRetEpbTableModel.registerRenderingConvertor("RETAIL_NET_PRICE", unitPriceFormattingRenderingConvertor);
            stkmasRetEpbTableModel.registerRenderingConvertor("LIST_PRICE", unitPriceFormattingRenderingConvertor);
            stkmasRetEpbTableModel.registerRenderingConvertor("NET_PRICE", unitPriceFormattingRenderingConvertor);
           
            EpbTableModel stkmasAltEpbTableModel = (EpbTableModel) stkmasAltTable.getModel();
            stkmasAltEpbTableToolBar.registerEpbTableModel(stkmasAltEpbTableModel);
            stkmasAltEpbTableModel.registerRenderingConvertor("REC_KEY", lineNumberFormattingRenderingConvertor);
            stkmasAltEpbTableModel.registerRenderingConvertor("CREATE_DATE", dateTimeFormattingRenderingConvertor);
            stkmasAltEpbTableModel.registerRenderingConvertor("LASTUPDATE", dateTimeFormattingRenderingConvertor);
            stkmasAltEpbTableModel.registerRenderingConvertor("RETAIL_LIST_PRICE", unitPriceFormattingRenderingConvertor);
            stkmasAltEpbTableModel.registerRenderingConvertor("RETAIL_NET_PRICE", unitPriceFormattingRenderingConvertor);
            stkmasAltEpbTableModel.registerRenderingConvertor("LIST_PRICE", unitPriceFormattingRenderingConvertor);
            stkmasAltEpbTableModel.registerRenderingConvertor("NET_PRICE", unitPriceFormattingRenderingConvertor);
            
            
            // Warehouse BIN table, tab 6, filled by refreshWhbin from WHSUMDTL. Its status, type,
            // source and cost-type codes are resolved against the STKMAS constants, and WH_NAME,
            // an alias of WH_ID, goes through the custom convertor.
            EpbTableModel whbinEpbTableModel = (EpbTableModel) whbinTable.getModel();
            whbinEpbTableToolBar.registerEpbTableModel(whbinEpbTableModel);
            whbinEpbTableModel.registerRenderingConvertor("STATUS_FLG", new SystemConstantRenderingConvertor("STKMAS", "STATUS_FLG") );
            whbinEpbTableModel.registerRenderingConvertor("TYPE", new SystemConstantRenderingConvertor("STKMAS", "TYPE") );
            whbinEpbTableModel.registerRenderingConvertor("SOURCE", new SystemConstantRenderingConvertor("STKMAS", "SOURCE") );
            whbinEpbTableModel.registerRenderingConvertor("COST_TYPE", new SystemConstantRenderingConvertor("STKMAS", "COST_TYPE") );
            whbinEpbTableModel.registerRenderingConvertor("WH_NAME", customerRenderingConvertor);
            whbinEpbTableModel.registerRenderingConvertor("REC_KEY", lineNumberFormattingRenderingConvertor);
            
            
            
            // Forecast table, tab 5. It uses the same convertors as the trace table plus SRC_NAME
            // and BAL_QTY, the running balance that recalculateForecastBalQty writes after each
            // query.
            EpbTableModel stkqty2EpbTableModel = (EpbTableModel) stkqty2Table.getModel();
            
            stkqty2EpbTableToolBar.registerEpbTableModel(stkqty2EpbTableModel);   // NOPMD
            
            stkqty2EpbTableModel.registerRenderingConvertor("TYPE", new SystemConstantRenderingConvertor("STKQTY", "TYPE") );
            stkqty2EpbTableModel.registerRenderingConvertor("STATUS_FLG", new SystemConstantRenderingConvertor("STKQTY", "STATUS_FLG") );            
            stkqty2EpbTableModel.registerRenderingConvertor("SRC_NAME", customerRenderingConvertor);
            stkqty2EpbTableModel.registerRenderingConvertor("VSL_NAME", customerRenderingConvertor);
            stkqty2EpbTableModel.registerRenderingConvertor("MARKING_NAME", customerRenderingConvertor);
           
            stkqty2EpbTableModel.registerRenderingConvertor("SRC_DOC_DATE", dateFormattingRenderingConvertor);
            stkqty2EpbTableModel.registerRenderingConvertor("STK_QTY", quantityFormattingRenderingConvertor);
            stkqty2EpbTableModel.registerRenderingConvertor("BAL_QTY", quantityFormattingRenderingConvertor);
            stkqty2EpbTableModel.registerRenderingConvertor("UOM_RATIO", lineNumberFormattingRenderingConvertor);
            stkqty2EpbTableModel.registerRenderingConvertor("UOM_QTY", quantityFormattingRenderingConvertor);
            
            stkqty2EpbTableModel.registerRenderingConvertor("REC_KEY", lineNumberFormattingRenderingConvertor);
            stkqty2EpbTableModel.registerRenderingConvertor("REF_REC_KEY", lineNumberFormattingRenderingConvertor);
            stkqty2EpbTableModel.registerRenderingConvertor("SRC_REC_KEY", lineNumberFormattingRenderingConvertor);
            stkqty2EpbTableModel.registerRenderingConvertor("SRC_LINE_REC_KEY", lineNumberFormattingRenderingConvertor);
            stkqty2EpbTableModel.registerRenderingConvertor("DUE_DATE", dateFormattingRenderingConvertor);
            stkqty2EpbTableModel.registerRenderingConvertor("ETD", dateFormattingRenderingConvertor);   
            stkqty2EpbTableModel.registerRenderingConvertor("ETA", dateFormattingRenderingConvertor);
            
            stkqty2EpbTableModel.registerRenderingConvertor("SRC_LINE_NO", lineNumberFormattingRenderingConvertor);
            
          
            
        
            
            // Sorting stays off because BAL_QTY is a running total computed in model row order,
            // with an opening row at index 0. Reordering rows would break both the balances and
            // the row-0 rule in Stkqty2TableCellRenderer.
            stkqty2EpbTableModel.setSortable(false);

           
            // One renderer instance serves every value class below, so every cell of the forecast
            // table passes through its colouring rules whatever the column type.
            final Stkqty2TableCellRenderer customEpbTableCellRenderer = new Stkqty2TableCellRenderer(stkqty2EpbTableModel);          
            
            stkqty2Table.setDefaultRenderer(Object.class, customEpbTableCellRenderer);
            stkqty2Table.setDefaultRenderer(String.class, customEpbTableCellRenderer);
            stkqty2Table.setDefaultRenderer(Number.class, customEpbTableCellRenderer);
            stkqty2Table.setDefaultRenderer(Boolean.class, customEpbTableCellRenderer);
            stkqty2Table.setDefaultRenderer(Character.class, customEpbTableCellRenderer);
            stkqty2Table.setDefaultRenderer(Date.class, customEpbTableCellRenderer);
            stkqty2Table.setDefaultRenderer(java.sql.Date.class, customEpbTableCellRenderer);
            
            
            // Attachment table, tab 7, only formats REC_KEY; double-clicking a row downloads the
            // file through viewAttachment.
            EpbTableModel attachEpbTableModel = (EpbTableModel) attachmentTable.getModel();
            attachmentEpbTableToolBar.registerEpbTableModel(attachEpbTableModel);
            
            attachEpbTableModel.registerRenderingConvertor("REC_KEY", lineNumberFormattingRenderingConvertor);

            // register parameters
            registerParameters((EpbTableModel) cachedJTable.getModel());
            // Every model, the hidden cache included, receives the same CHARSET, ORG_ID, LOC_ID,
            // APP_CODE and USER_ID parameters from the home variable. This must follow the intrude
            // calls above, which install the models being cast here.
            registerParameters(invStoreAttrSumEpbTableModel);
            registerParameters(stkqtyEpbTableModel);
            registerParameters(invpostlineEpbTableModel);
            registerParameters(invqtyEpbTableModel);
            registerParameters(stkmasRetEpbTableModel);
            registerParameters(stkmasAltEpbTableModel);
            registerParameters(stkqty2EpbTableModel);
            registerParameters(whbinEpbTableModel);
            registerParameters(attachEpbTableModel);
            
            // adjust lov buttons
            stkIdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
            // All six lookups receive the same charset, location and org from the home variable.
            // This is set here rather than in initComponents because it depends on the context
            // prepared by preInit.
            stkIdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            stkIdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
            stkattr1LovButton.setCharset(applicationHomeVariable.getHomeCharset());
            stkattr1LovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            stkattr1LovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
            stkattr2LovButton.setCharset(applicationHomeVariable.getHomeCharset());
            stkattr2LovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            stkattr2LovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
            stkattr3LovButton.setCharset(applicationHomeVariable.getHomeCharset());
            stkattr3LovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            stkattr3LovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
            stkattr4LovButton.setCharset(applicationHomeVariable.getHomeCharset());
            stkattr4LovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            stkattr4LovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
            stkattr5LovButton.setCharset(applicationHomeVariable.getHomeCharset());
            stkattr5LovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            stkattr5LovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());

            // customize String-To-Number convertor to meet the needs
            EpbApplicationUtility.adjustNumberToStringConvertorSourceType(bindingGroup);

            // application title
            EpbApplicationUtility.setApplicationTitle(this, applicationHomeVariable);

            // setup listeners
            setupListeners();

            // setup triggers
            setupTriggers();

            // setup ui profile
            customizeUI();
            // Per-user UI properties are applied after customizeUI, so they come after the layout
            // changes made there.
            EpbApplicationUtility.applyUiProperties(applicationHomeVariable.getHomeUserId(), this);

            // get script generation function
            EpbFunctionProvider.provideScriptGenerationFunctionFor(this, bindingGroup);

            // setup input verifiers
            setupInputVerifiers();
        } catch (Throwable throwable) {
            // A failure at any step is logged at the globally configured level and shown to the
            // user. The constructor still returns the frame, with setup stopped at the failing
            // step.
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);   //NOI18N
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    /**
     * Listener instances are created once as fields so setupListeners can attach these same
     * objects; their behaviour is in the inner classes further down.
     */
    private final InvStoreAttrSumTableSelectionListener invStoreAttrSumTableSelectionListener = new InvStoreAttrSumTableSelectionListener();
    private final JTableCacheTableDataModelListener jTableCacheTableDataModelListener = new JTableCacheTableDataModelListener();
    private final InvStoreAttrSumTableMouseAdapter invStoreAttrSumTableMouseAdapter = new InvStoreAttrSumTableMouseAdapter();
    private final StkmasRetTableSelectionListener stkmasRetTableSelectionListener = new StkmasRetTableSelectionListener();
    private final StkmasAltTableSelectionListener stkmasAltTableSelectionListener = new StkmasAltTableSelectionListener();
    private final StkmasRetTableMouseAdapter stkmasRetTableMouseAdapter = new StkmasRetTableMouseAdapter();
    private final StkmasAltTableMouseAdapter stkmasAltTableMouseAdapter = new StkmasAltTableMouseAdapter();
    /**
     * Background loader for the Transaction tab. Each new load interrupts the previous thread
     * before replacing this reference, and closing the frame interrupts the current one.
     */
    private InvpostlineGetterThread invpostlineGetterThread = null;
    /**
     * Static, so every open STKQTYX window shares it. postSetParameters overwrites it from the
     * INVATTR app setting of STKMAS; a value of Y makes getInvStoreAttr keep stores whose
     * quantities are all zero. It starts as N.
     */
    private static String invattrSetId = "N";
    public AttributeMatrixPanel attributeMatrixPanel;
    public JPanel attributePanel;
    public JXTaskPane attributeTaskPane;
    public JXTaskPaneContainer attributeTaskPaneContainer;
    public JSplitPane innerSplitPane;
    /**
     * Bound read-write to the stock id and attribute text fields in initComponents.
     * postSetParameters writes through it, and doQueryButtonActionPerformed reads the text fields.
     */
    private LineBean lineBean;
    public JTextField nameTextField;
    public JLabel pictureLabel;
    public JSplitPane splitPane;
    public JTextField stkIdTextField;
    public JTextField stkattr1TextField;
    public JTextField stkattr2TextField;
    public JTextField stkattr3TextField;
    public JTextField stkattr4TextField;
    public JTextField stkattr5TextField;
    public JTabbedPane tabbedPane;

    /**
     * Runs after parameters arrive. It first refreshes invattrSetId. Then, when both the column
     * name and the column-to-value map are given, it fills the query fields from them, looks the
     * stock up, runs the same query the query button runs, and loads the picture and related
     * lists. Attribute values that are missing become %, which matches anything in the LIKE
     * filters.
     */
    private void postSetParameters() {
        try {
            // The INVATTR setting is read through a copy of the home variable whose app code is
            // STKMAS, so this window's own context keeps STKQTYX.
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
            modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
            invattrSetId = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "INVATTR");
            // A missing setting counts as N, which keeps the zero-quantity filter active in
            // getInvStoreAttr.
            invattrSetId = invattrSetId == null ? "N" : invattrSetId;
            String stkColumnName = parameterMap.get("STK_COLUMN_NAME") == null ? null : (String) parameterMap.get("STK_COLUMN_NAME");
            Map<String, Object> columnToValueMapping = parameterMap.get("COLUMN_TO_VALUE_MAPPING") == null ? null : (Map<String, Object>) parameterMap.get("COLUMN_TO_VALUE_MAPPING");
            // Without both parameters nothing is pre-filled and the window waits for a manual
            // query. invattrSetId has already been refreshed at this point.
            if (stkColumnName == null || columnToValueMapping == null) {
                return;
            }
            String stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5;
            // For STK_ID and STK_ID_MAT, the stock id is read under that key along with the five
            // attribute columns. Any other column name is read as the stock id alone, and every
            // attribute becomes %. Example: STK_COLUMN_NAME = ITEM_NO with {ITEM_NO=A100} gives
            // stkId A100 and five % attributes.
            if ("STK_ID".equals(stkColumnName)) {
                stkId = columnToValueMapping.get("STK_ID") == null ? "%" : (String) columnToValueMapping.get("STK_ID");
                stkattr1 = columnToValueMapping.get("STKATTR1") == null ? "%" : (String) columnToValueMapping.get("STKATTR1");
                stkattr2 = columnToValueMapping.get("STKATTR2") == null ? "%" : (String) columnToValueMapping.get("STKATTR2");
                stkattr3 = columnToValueMapping.get("STKATTR3") == null ? "%" : (String) columnToValueMapping.get("STKATTR3");
                stkattr4 = columnToValueMapping.get("STKATTR4") == null ? "%" : (String) columnToValueMapping.get("STKATTR4");
                stkattr5 = columnToValueMapping.get("STKATTR5") == null ? "%" : (String) columnToValueMapping.get("STKATTR5");
            } else if ("STK_ID_MAT".equals(stkColumnName)) {
                stkId = columnToValueMapping.get("STK_ID_MAT") == null ? "%" : (String) columnToValueMapping.get("STK_ID_MAT");
                stkattr1 = columnToValueMapping.get("STKATTR1") == null ? "%" : (String) columnToValueMapping.get("STKATTR1");
                stkattr2 = columnToValueMapping.get("STKATTR2") == null ? "%" : (String) columnToValueMapping.get("STKATTR2");
                stkattr3 = columnToValueMapping.get("STKATTR3") == null ? "%" : (String) columnToValueMapping.get("STKATTR3");
                stkattr4 = columnToValueMapping.get("STKATTR4") == null ? "%" : (String) columnToValueMapping.get("STKATTR4");
                stkattr5 = columnToValueMapping.get("STKATTR5") == null ? "%" : (String) columnToValueMapping.get("STKATTR5");
            } else {
                stkId = columnToValueMapping.get(stkColumnName) == null ? "%" : (String) columnToValueMapping.get(stkColumnName);
                stkattr1 = "%";
                stkattr2 = "%";
                stkattr3 = "%";
                stkattr4 = "%";
                stkattr5 = "%";
            }
            // If getStkmas cannot find the id for the home org or its master org, the prefill
            // stops and the fields stay untouched.
            Stkmas stkmas = getStkmas(stkId);
            if (stkmas == null) {
                return;
            }
            // Both the bean and the text fields are set. The fields are what
            // doQueryButtonActionPerformed reads, so they must hold the values before it runs.
            lineBean.setStkId(stkId);
            lineBean.setName(stkmas.getName());
            lineBean.setUomId(stkmas.getUomId());
            lineBean.setStkattr1(stkattr1);
            lineBean.setStkattr2(stkattr2);
            lineBean.setStkattr3(stkattr3);
            lineBean.setStkattr4(stkattr4);
            lineBean.setStkattr5(stkattr5);
            stkIdTextField.setText(lineBean.getStkId());
            nameTextField.setText(lineBean.getName());
            stkattr1TextField.setText(lineBean.getStkattr1());
            stkattr2TextField.setText(lineBean.getStkattr2());
            stkattr3TextField.setText(lineBean.getStkattr3());
            stkattr4TextField.setText(lineBean.getStkattr4());
            stkattr5TextField.setText(lineBean.getStkattr5());
            // The query runs first, then the picture and the related, alternative and attachment
            // lists load, all keyed by the id now in stkIdTextField.
            doQueryButtonActionPerformed();
            loadPicture(stkIdTextField.getText());
            loadAlternativeAndRelated(stkIdTextField.getText());
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Layout changes that need the components from initComponents. It places attributePanel inside
     * the task pane, trims the pane's inner padding, stacks task panes with 4-pixel gaps, styles
     * both split panes and makes the matrix read-only.
     */
    private void customizeUI() {
        EpbApplicationUtility.assembleTaskPaneAndPanel(attributeTaskPane, attributePanel);
        removeEmptySpaces(attributeTaskPane);
        attributeTaskPaneContainer.setLayout(new VerticalLayout(4));
        EpbApplicationUtility.customizeSplitPane(innerSplitPane);
        EpbApplicationUtility.customizeSplitPane(splitPane);
        attributeMatrixPanel.setEditable(false);
    }

    /**
     * Ties validation of the typed stock id to the list behind stkIdLovButton.
     */
    private void setupInputVerifiers() {
        EpbFunctionProvider.provideValidateFromListFunctionFor(stkIdTextField, stkIdLovButton);
    }

    /**
     * Wires every interactive element: tab changes, the picture double-click, double-click
     * drill-down on four detail tables and the attachment table, summary selection and clicks, the
     * cache model's completion event, and the data-model events that drive totals and forecast
     * balances. Called once from postInit, after the EpbTableModels exist.
     */
    private void setupListeners() {
        try {
            tabbedPane.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    doTabStateChange(e);
                }
            });
            // Only a click count of 2 or more opens the full-size picture; single clicks are
            // ignored.
            pictureLabel.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    if (e.getClickCount() < 2) {
                        return;
                    }
                    viewPictureInFullSize();
                }

            });
            stkqtyTable.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    action(e);
                }

                private void action(MouseEvent e) {
                    try {
                        // Drill-down needs a plain double click on the row that is already
                        // selected. Popup triggers, single clicks, no selection, or a click on
                        // another row all return. The same guard is repeated for each table below.
                        if (e.isPopupTrigger() || e.getClickCount() < 2 || stkqtyTable.getSelectedRow() == -1 || stkqtyTable.rowAtPoint(e.getPoint()) != stkqtyTable.getSelectedRow()) {
                            return;
                        }
                        viewSource(stkqtyTable);
                    } catch (Throwable throwable) {
                        Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                        EpbExceptionMessenger.showExceptionMessage(throwable);
                    }
                }
            });
            invpostlineTable.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    action(e);
                }

                private void action(MouseEvent e) {
                    try {
                        if (e.isPopupTrigger() || e.getClickCount() < 2 || invpostlineTable.getSelectedRow() == -1 || invpostlineTable.rowAtPoint(e.getPoint()) != invpostlineTable.getSelectedRow()) {
                            return;
                        }
                        // Unlike the trace and forecast tables, the posting table has its own
                        // drill-down method.
                        invpostlineViewSource();
                    } catch (Throwable throwable) {
                        Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                        EpbExceptionMessenger.showExceptionMessage(throwable);
                    }
                }
            });
            invqtyTable.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    action(e);
                }

                private void action(MouseEvent e) {
                    try {
                        if (e.isPopupTrigger() || e.getClickCount() < 2 || invqtyTable.getSelectedRow() == -1 || invqtyTable.rowAtPoint(e.getPoint()) != invqtyTable.getSelectedRow()) {
                            return;
                        }
                        // The Onhand Qty rows open their source document through viewInvqtySource.
                        viewInvqtySource();
                    } catch (Throwable throwable) {
                        Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                        EpbExceptionMessenger.showExceptionMessage(throwable);
                    }
                }
            });
            stkqty2Table.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    action(e);
                }

                private void action(MouseEvent e) {
                    try {
                        if (e.isPopupTrigger() || e.getClickCount() < 2 || stkqty2Table.getSelectedRow() == -1 || stkqty2Table.rowAtPoint(e.getPoint()) != stkqty2Table.getSelectedRow()) {
                            return;
                        }
                        // The forecast table reuses viewSource, so the opening row it inserts,
                        // which carries no SRC_CODE, does nothing when double-clicked.
                        viewSource(stkqty2Table);
                    } catch (Throwable throwable) {
                        Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                        EpbExceptionMessenger.showExceptionMessage(throwable);
                    }
                }
            });
            // Attachment rows use the same double-click guard, but viewAttachment downloads a file
            // instead of opening a source document.
            attachmentTable.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    action(e);
                }

                private void action(MouseEvent e) {
                    try {
                        if (e.isPopupTrigger() || e.getClickCount() < 2 || attachmentTable.getSelectedRow() == -1 || attachmentTable.rowAtPoint(e.getPoint()) != attachmentTable.getSelectedRow()) {
                            return;
                        }
                        viewAttachment();
                    } catch (Throwable throwable) {
                        Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                        EpbExceptionMessenger.showExceptionMessage(throwable);
                    }
                }
            });
            // Selection on the summary drives the per-tab refresh and the Qty Adj button state.
            // The mouse adapter handles which column was clicked: it builds the attribute matrix
            // and reloads the trace tab.
            invStoreAttrSumTable.getSelectionModel().addListSelectionListener(invStoreAttrSumTableSelectionListener);
            invStoreAttrSumTable.addMouseListener(invStoreAttrSumTableMouseAdapter);
            ((EpbTableModel) cachedJTable.getModel()).getDataModel().addDataModelListener(jTableCacheTableDataModelListener);
            stkmasRetTable.getSelectionModel().addListSelectionListener(stkmasRetTableSelectionListener);
            stkmasRetTable.addMouseListener(stkmasRetTableMouseAdapter);
            stkmasAltTable.getSelectionModel().addListSelectionListener(stkmasAltTableSelectionListener);
            stkmasAltTable.addMouseListener(stkmasAltTableMouseAdapter);
            // On the summary's own data model, a cancelled load clears the totals and a finished
            // load recomputes them, so the total fields follow the rows the summary holds.
            DataModelListener dataModelListener = new DataModelAdapter() {
                @Override
                public void dataModelWorkCancelled(DataModelEvent dataModelEvent) {
                    clearTotal();
                }

                @Override
                public void dataModelWorkDone(DataModelEvent dataModelEvent) {
                    calculateTotals();
                }
            };
            ((EpbTableModel) invStoreAttrSumTable.getModel()).getDataModel().addDataModelListener(dataModelListener);
            // Each finished forecast query is followed by recalculateForecastBalQty, which inserts
            // the opening row and fills BAL_QTY.
            EpbTableModel epbTableModel = (EpbTableModel) stkqty2Table.getModel();
            DataModel dataModel = epbTableModel.getDataModel();
            dataModel.addDataModelListener(new DataModelAdapter() {
                @Override
                public void dataModelWorkDone(DataModelEvent dataModelEvent) {
                    recalculateForecastBalQty();
                }
            });
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Reacts when the stock id field's bound value changes. An empty field clears the name. A
     * value accepted by the stock lookup loads the name, picture and related lists; the quantities
     * wait for the query button.
     */
    private void setupTriggers() {
        EpbApplicationUtility.findBinding(stkIdTextField, bindingGroup).addBindingListener(new UiTriggerBindingListener() {
            @Override
            public void targetChanged(Binding binding, PropertyStateEvent event) {
                String stkId = stkIdTextField.getText();
                if (stkId == null || stkId.length() == 0) {
                    nameTextField.setText("");
                }
                // validateFromResultList decides whether the text counts as a known stock; an id
                // it rejects leaves the name and lists as they were.
                if (stkIdLovButton.getLov().validateFromResultList(stkIdTextField.getText())) {
                    bringUpStockInformation();
                }
            }
        });
    }

    /**
     * Registers the five context parameters on one model; postInit calls it for every model.
     * Failures are logged and shown per model, so one failure does not stop the others.
     */
    private void registerParameters(EpbTableModel epbTableModel) {
        try {
            epbTableModel.registerParameter("CHARSET", applicationHomeVariable.getHomeCharset());
            epbTableModel.registerParameter("ORG_ID", applicationHomeVariable.getHomeOrgId());
            epbTableModel.registerParameter("LOC_ID", applicationHomeVariable.getHomeLocId());
            epbTableModel.registerParameter("APP_CODE", applicationHomeVariable.getHomeAppCode());
            epbTableModel.registerParameter("USER_ID", applicationHomeVariable.getHomeUserId());
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Keeps the outer border of the task pane's content but replaces the inner one with a zero
     * empty border, which removes the padding. The content pane's border must be a CompoundBorder;
     * anything else fails the cast and is only logged and shown.
     */
    private void removeEmptySpaces(JXTaskPane taskPane) {
        try {
            CompoundBorder compoundBorder = (CompoundBorder) ((JComponent) taskPane.getContentPane()).getBorder();
            Border outsideBorder = compoundBorder.getOutsideBorder();
            compoundBorder = new CompoundBorder(outsideBorder, BorderFactory.createEmptyBorder(0, 0, 0, 0));
            ((JComponent) taskPane.getContentPane()).setBorder(compoundBorder);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * The frame uses DO_NOTHING_ON_CLOSE, so this is where it is actually disposed. Order: close
     * the convertor, interrupt the posting loader, clean up every EpbTableModel including the
     * hidden cache, and only then dispose the frame.
     */
    private void doFormInternalFrameClosing() {
        customerRenderingConvertor.close();
        if (invpostlineGetterThread != null) {
            invpostlineGetterThread.interrupt();
        }
        ((EpbTableModel) cachedJTable.getModel()).cleanUp();
        ((EpbTableModel) stkqtyTable.getModel()).cleanUp();
        ((EpbTableModel) invqtyTable.getModel()).cleanUp();
        ((EpbTableModel) invpostlineTable.getModel()).cleanUp();
        ((EpbTableModel) stkmasAltTable.getModel()).cleanUp();
        ((EpbTableModel) stkmasRetTable.getModel()).cleanUp();
        ((EpbTableModel) stkqty2Table.getModel()).cleanUp();
        ((EpbTableModel) whbinTable.getModel()).cleanUp();
        ((EpbTableModel) attachmentTable.getModel()).cleanUp();
        ((EpbTableModel) invStoreAttrSumTable.getModel()).cleanUp();
        dispose();
    }
    /**
     * Index of the tab last shown. The summary selection listener reloads only the tab at this
     * index.
     */
    private int tabIndex = 0;

    /**
     * Per-tab flags meaning the tab already holds data for the current summary selection. Each
     * refresh sets its own flag after its query call, and the summary selection listener clears
     * all five. A tab whose flag is set is not queried again when revisited.
     */
    boolean isReFreshStkqty = false;
    boolean isReFreshInvpostline = false;
    boolean isReFreshInvqty = false;
    boolean isReFreshStkqty2 = false;
    boolean isReFreshWhbin = false;
   
  
    
    /**
     * Lazy loading on tab switch: the trace, transaction, onhand, forecast and bin tabs query only
     * while their flag is clear, that is on first view after a store is selected. Tabs 3 and 4 are
     * filled per stock by loadAlternativeAndRelated and only record the index. The attachment tab,
     * index 7, has no branch, so tabIndex keeps its previous value.
     */
    private void doTabStateChange(ChangeEvent evt){
        JTabbedPane jtp = (JTabbedPane) evt.getSource();
        
        if(jtp.getSelectedIndex() == 0){
            if(!isReFreshStkqty){
                refreshStkqty();
            }
            
            tabIndex = 0;
        }else if(jtp.getSelectedIndex() == 1){
            // The posting query runs on a background thread; any previous loader is interrupted
            // first so the field holds only the newest one.
            if(!isReFreshInvpostline){
                if(invpostlineGetterThread != null){
                    invpostlineGetterThread.interrupt();
                }
                invpostlineGetterThread = new InvpostlineGetterThread();
                invpostlineGetterThread.start();
            }
            
            tabIndex = 1;
        }else if(jtp.getSelectedIndex() == 2){
            // Onhand quantities are read for the selected summary store, so nothing loads while no
            // single store row is selected.
            if(!isReFreshInvqty){
                refreshOnhandqty();
            }
            
            tabIndex = 2;
        }else if(jtp.getSelectedIndex() == 3){
            tabIndex = 3;
        }else if(jtp.getSelectedIndex() == 4){
            tabIndex = 4;
        }else if(jtp.getSelectedIndex() == 5){
            // The forecast is rebuilt from scratch, including its opening balance, each time its
            // flag is clear.
            if (!isReFreshStkqty2){
              refreshStkqty2();  
            }
            tabIndex = 5;   
        }else if(jtp.getSelectedIndex() == 6){
            // The bin list depends only on the queried stock, yet its flag is still cleared on
            // every store selection, so it is re-read after each selection.
            if (!isReFreshWhbin){
              refreshWhbin();  
            }
            tabIndex = 6;   
        }
    }

    /**
     * Blanks the total fields. It runs when a summary load is cancelled and at the end of each new
     * query, before the totals are recomputed.
     */
    private void clearTotal() {
        try {
            onhandQtyTextField.setText(null);
            atpQtyTextField.setText(null);
            atdQtyTextField.setText(null);
            poQtyTextField.setText(null);
            prQtyTextField.setText(null);
            woQtyTextField.setText(null);
            trnQtyTextField.setText(null);
            resQtyTextField.setText(null);
            resdoQtyTextField.setText(null);
            locatedQtyTextField.setText(null);
            backorderQtyTextField.setText(null);
            wipQtyTextField.setText(null);
            pickQtyTextField.setText(null);
            grAllocateQtyTextField.setText(null);
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }
    
    /**
     * Sums the summary rows into the total fields. Each row's STORE_ID is looked up in STOREMAS,
     * one lookup per row. If that store's type is W, only its STK_QTY is added, to wipQtyTotal;
     * otherwise every quantity column of the row is added to its own total, with missing values
     * counting as zero. Example: store A of type W with STK_QTY 5 and store B of another type with
     * STK_QTY 10 and ATP_QTY 7 give onhand 10, wip 5 and atp 7.
     */
    private void calculateTotals() {
        try {
            EpbTableModel etm = (EpbTableModel) this.invStoreAttrSumTable.getModel();
            BigDecimal onhandQtyTotal = BigDecimal.ZERO;
            BigDecimal atpQtyTotal = BigDecimal.ZERO;
            BigDecimal atdQtyTotal = BigDecimal.ZERO;
            BigDecimal poQtyTotal = BigDecimal.ZERO;
            BigDecimal prQtyTotal = BigDecimal.ZERO;
            BigDecimal woQtyTotal = BigDecimal.ZERO;
            BigDecimal trnQtyTotal = BigDecimal.ZERO;
            BigDecimal resQtyTotal = BigDecimal.ZERO;
            BigDecimal resdoQtyTotal = BigDecimal.ZERO;
            BigDecimal locatedQtyTotal = BigDecimal.ZERO;
            BigDecimal boQtyTotal = BigDecimal.ZERO;
            BigDecimal iqcQtyTotal = BigDecimal.ZERO;
            BigDecimal ssQtyTotal = BigDecimal.ZERO;
            BigDecimal wipQtyTotal = BigDecimal.ZERO;
            BigDecimal pickQtyTotal = BigDecimal.ZERO;
            BigDecimal grAllocateQtyTotal = BigDecimal.ZERO;
            BigDecimal poAllocateQtyTotal = BigDecimal.ZERO;
            BigDecimal ssAllocateQtyTotal = BigDecimal.ZERO;
            
            // Reads the rows currently in the summary model, so it must run after the cache
            // listener has restored them.
            for (int i = 0; i < etm.getRowCount(); i++) {
                Map<String, Object> rowMap = etm.getColumnToValueMapping(i);
                
                String storeId = rowMap.get("STORE_ID") == null ? null : rowMap.get("STORE_ID").toString();
                // A null or empty store id skips the lookup, and the row is treated as a non-W
                // store.
                Storemas storemas = (storeId == null || "".equals(storeId)) ? null : EpbApplicationUtility.getSingleEntityBeanResult(Storemas.class, "SELECT * FROM STOREMAS WHERE STORE_ID = ?", Arrays.asList(new Object[] {storeId}));
            
                // warehouse-type stores count as work in progress
                if (storemas != null && storemas.getStoreType().equals(new Character('W'))) {
                    // STK_QTY of a W-type store feeds only wipQtyTotal; none of its other columns
                    // is added anywhere.
                    BigDecimal wipQty = rowMap.get("STK_QTY") == null ? BigDecimal.ZERO : (BigDecimal) rowMap.get("STK_QTY");                                                          
                    wipQtyTotal = wipQtyTotal.add(wipQty);
                } else {
                    // Values are cast directly to BigDecimal. Any other value type fails the cast
                    // and ends the whole calculation through the catch below, with the fields left
                    // as they were.
                    BigDecimal onhandQty = rowMap.get("STK_QTY") == null ? BigDecimal.ZERO : (BigDecimal) rowMap.get("STK_QTY");
                    BigDecimal atpQty = rowMap.get("ATP_QTY") == null ? BigDecimal.ZERO : (BigDecimal) rowMap.get("ATP_QTY");
                    BigDecimal atdQty = rowMap.get("ATD_QTY") == null ? BigDecimal.ZERO : (BigDecimal) rowMap.get("ATD_QTY");
                    BigDecimal poQty = rowMap.get("PO_QTY") == null ? BigDecimal.ZERO : (BigDecimal) rowMap.get("PO_QTY");
                    BigDecimal prQty = rowMap.get("PR_QTY") == null ? BigDecimal.ZERO : (BigDecimal) rowMap.get("PR_QTY");
                    BigDecimal woQty = rowMap.get("WO_QTY") == null ? BigDecimal.ZERO : (BigDecimal) rowMap.get("WO_QTY");
                    BigDecimal trnQty = rowMap.get("TRN_QTY") == null ? BigDecimal.ZERO : (BigDecimal) rowMap.get("TRN_QTY");
                    BigDecimal resQty = rowMap.get("RES_QTY") == null ? BigDecimal.ZERO : (BigDecimal) rowMap.get("RES_QTY");
                    BigDecimal resdoQty = rowMap.get("RESDO_QTY") == null ? BigDecimal.ZERO : (BigDecimal) rowMap.get("RESDO_QTY");
                    BigDecimal locateQty = rowMap.get("LOCATE_QTY") == null ? BigDecimal.ZERO : (BigDecimal) rowMap.get("LOCATE_QTY");
                    BigDecimal boQty = rowMap.get("BO_QTY") == null ? BigDecimal.ZERO : (BigDecimal) rowMap.get("BO_QTY");
                    BigDecimal iqcQty = rowMap.get("IQC_QTY") == null ? BigDecimal.ZERO : (BigDecimal) rowMap.get("IQC_QTY");
                    BigDecimal ssQty = rowMap.get("SS_QTY") == null ? BigDecimal.ZERO :(BigDecimal) rowMap.get("SS_QTY");
                    BigDecimal pickQty = rowMap.get("PICK_QTY") == null ? BigDecimal.ZERO : (BigDecimal) rowMap.get("PICK_QTY");
                    BigDecimal grAllocateQty = rowMap.get("GR_ALLOCATE_QTY") == null ? BigDecimal.ZERO : (BigDecimal) rowMap.get("GR_ALLOCATE_QTY");
                    BigDecimal poAllocateQty = rowMap.get("PO_ALLOCATE_QTY") == null ? BigDecimal.ZERO : (BigDecimal) rowMap.get("PO_ALLOCATE_QTY");
                    BigDecimal ssAllocateQty = rowMap.get("SS_ALLOCATE_QTY") == null ? BigDecimal.ZERO : (BigDecimal) rowMap.get("SS_ALLOCATE_QTY");

                    onhandQtyTotal = onhandQtyTotal.add(onhandQty);
                    atpQtyTotal = atpQtyTotal.add(atpQty);
                    atdQtyTotal = atdQtyTotal.add(atdQty);
                    poQtyTotal = poQtyTotal.add(poQty);
                    prQtyTotal = prQtyTotal.add(prQty);
                    woQtyTotal = woQtyTotal.add(woQty);
                    trnQtyTotal = trnQtyTotal.add(trnQty);
                    resQtyTotal = resQtyTotal.add(resQty);
                    resdoQtyTotal = resdoQtyTotal.add(resdoQty);
                    locatedQtyTotal = locatedQtyTotal.add(locateQty);
                    boQtyTotal = boQtyTotal.add(boQty);
                    iqcQtyTotal = iqcQtyTotal.add(iqcQty);
                    ssQtyTotal = ssQtyTotal.add(ssQty);
                    pickQtyTotal = pickQtyTotal.add(pickQty);
                    grAllocateQtyTotal = grAllocateQtyTotal.add(grAllocateQty);
                    poAllocateQtyTotal = poAllocateQtyTotal.add(poAllocateQty);
                    ssAllocateQtyTotal = ssAllocateQtyTotal.add(ssAllocateQty);
                }
            }
            
            // Every total is formatted with the session-wide quantity format before it is shown.
            String onhandQtyTotalString = EpbSharedObjects.getQuantityFormat().format(onhandQtyTotal);
            String atpQtyTotalString = EpbSharedObjects.getQuantityFormat().format(atpQtyTotal);
            String atdQtyTotalString = EpbSharedObjects.getQuantityFormat().format(atdQtyTotal);
            String poQtyTotalString = EpbSharedObjects.getQuantityFormat().format(poQtyTotal);
            String prQtyTotalString = EpbSharedObjects.getQuantityFormat().format(prQtyTotal);
            String woQtyTotalString = EpbSharedObjects.getQuantityFormat().format(woQtyTotal);
            String trnQtyTotalString = EpbSharedObjects.getQuantityFormat().format(trnQtyTotal);
            String resQtyTotalString = EpbSharedObjects.getQuantityFormat().format(resQtyTotal);
            String resdoQtyTotalString = EpbSharedObjects.getQuantityFormat().format(resdoQtyTotal);
            String locatedQtyTotalString = EpbSharedObjects.getQuantityFormat().format(locatedQtyTotal);
            String backorderQtyTotalString = EpbSharedObjects.getQuantityFormat().format(boQtyTotal);
            String iqcQtyTotalString = EpbSharedObjects.getQuantityFormat().format(iqcQtyTotal);
            String ssQtyTotalString = EpbSharedObjects.getQuantityFormat().format(ssQtyTotal);
            String wipQtyTotalString = EpbSharedObjects.getQuantityFormat().format(wipQtyTotal);
            String pickQtyTotalString = EpbSharedObjects.getQuantityFormat().format(pickQtyTotal);
            String grAllocateQtyTotalString = EpbSharedObjects.getQuantityFormat().format(grAllocateQtyTotal);
            String poAllocateQtyTotalString = EpbSharedObjects.getQuantityFormat().format(poAllocateQtyTotal);
            String ssAllocateQtyTotalString = EpbSharedObjects.getQuantityFormat().format(ssAllocateQtyTotal);
                        
            onhandQtyTextField.setText(onhandQtyTotalString);
            atpQtyTextField.setText(atpQtyTotalString);
            atdQtyTextField.setText(atdQtyTotalString);
            poQtyTextField.setText(poQtyTotalString);
            prQtyTextField.setText(prQtyTotalString);
            woQtyTextField.setText(woQtyTotalString);
            trnQtyTextField.setText(trnQtyTotalString);
            resQtyTextField.setText(resQtyTotalString);
            resdoQtyTextField.setText(resdoQtyTotalString);
            locatedQtyTextField.setText(locatedQtyTotalString);
            backorderQtyTextField.setText(backorderQtyTotalString);
            iqcQtyTextField.setText(iqcQtyTotalString);
            ssQtyTextField.setText(ssQtyTotalString);
            wipQtyTextField.setText(wipQtyTotalString);
            pickQtyTextField.setText(pickQtyTotalString);
            grAllocateQtyTextField.setText(grAllocateQtyTotalString);
            poAllocateQtyTextField.setText(poAllocateQtyTotalString);
            ssAllocateQtyTextField.setText(ssAllocateQtyTotalString);
                

        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }
    
    /**
     * Builds and runs the INV_STORE_ATTR query for one stock into the hidden cache table. It
     * covers the stores visible to the user and the attribute patterns, and, unless invattrSetId
     * is Y, keeps only rows with some non-zero quantity. The results reach the visible summary
     * through the cache model's work-done listener.
     */
    private void getInvStoreAttr(String orgId, String userId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5) {
        try {
            EpbTableModel etm = (EpbTableModel) this.cachedJTable.getModel();
            // Cleared first so rows from an earlier query do not mix into the new summary.
            etm.cleanUp();
            
            String storeClause = "";
            boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);
            // values below are embedded in SQL literals, so single quotes are doubled
            orgId = orgId == null ? null : orgId.replace("'", "''");
            userId = userId == null ? null : userId.replace("'", "''");
            stkattr1 = stkattr1 == null ? null : stkattr1.replace("'", "''");
            stkattr2 = stkattr2 == null ? null : stkattr2.replace("'", "''");
            stkattr3 = stkattr3 == null ? null : stkattr3.replace("'", "''");
            stkattr4 = stkattr4 == null ? null : stkattr4.replace("'", "''");
            stkattr5 = stkattr5 == null ? null : stkattr5.replace("'", "''");
            if (isAdmin) {
                // Admin users see every store of the org. Other users see stores linked to their
                // locations through EP_USER_LOC and STOREMAS_LOC, or assigned to them directly in
                // EP_USER_STORE.
                storeClause = "\bSTORE_ID IN (SELECT STORE_ID FROM STOREMAS WHERE ORG_ID = '" + orgId + "')";
            } else {
                storeClause = "\bSTORE_ID IN (SELECT STORE_ID FROM STOREMAS_LOC WHERE LOC_ID IN (SELECT LOC_ID FROM EP_USER_LOC WHERE USER_ID = '" + userId + "')) " +
                              "OR STORE_ID IN (SELECT STORE_ID FROM EP_USER_STORE WHERE USER_ID = '" + userId + "')";
            }
            
            // Each attribute becomes a LIKE pattern on NVL(STKATTRn,'*'). Null, empty or * input
            // becomes %, which matches every row, including those with a null attribute. Other
            // input is used as typed: RED matches exactly RED, and R% matches values starting with
            // R. Apostrophes were doubled above, so O'K becomes O''K inside the literal.
            String stkAttr = "\bNVL(STKATTR1,'*') LIKE '"+(stkattr1 == null || "".equals(stkattr1) || "*".equals(stkattr1) ? "%" : stkattr1)+"' " +
                             "AND NVL(STKATTR2,'*') LIKE '"+(stkattr2 == null || "".equals(stkattr2) || "*".equals(stkattr2) ? "%" : stkattr2)+"' " +
                             "AND NVL(STKATTR3,'*') LIKE '"+(stkattr3 == null || "".equals(stkattr3) || "*".equals(stkattr3) ? "%" : stkattr3)+"' " +
                             "AND NVL(STKATTR4,'*') LIKE '"+(stkattr4 == null || "".equals(stkattr4) || "*".equals(stkattr4) ? "%" : stkattr4)+"' " +
                             "AND NVL(STKATTR5,'*') LIKE '"+(stkattr5 == null || "".equals(stkattr5) || "*".equals(stkattr5) ? "%" : stkattr5)+"' ";
            
            // Keeps only rows where at least one of the listed quantity columns is non-zero,
            // counting nulls as zero.
            String isZeroInclude = "\bNVL(STK_QTY, 0) != 0 OR NVL(ATP_QTY, 0) != 0 OR NVL(ATD_QTY, 0) != 0 OR NVL(FIRST_IN_QTY,0) != 0 OR NVL(LAST_IN_QTY,0) != 0 " +
                                   "OR NVL(TOTAL_IN_QTY,0) != 0 OR NVL(FIRST_SELL_QTY,0) != 0 OR NVL(LAST_SELL_QTY,0) != 0 " +
                                   "OR NVL(TOTAL_SELL_QTY,0) != 0 OR NVL(TOTAL_OTHERIN_QTY,0) != 0 OR NVL(TOTAL_OTHEROUT_QTY,0) != 0 " +
                                   "OR NVL(PO_QTY,0) != 0 OR NVL(PR_QTY,0) != 0 OR NVL(WO_QTY,0) != 0 OR NVL(TRN_QTY,0) != 0 " +
                                   "OR NVL(RES_QTY,0) != 0 OR NVL(RESDO_QTY,0) != 0 OR NVL(LOCATE_QTY,0) != 0 OR NVL(BO_QTY,0) != 0 " +
                                   "OR NVL(IQC_QTY,0) != 0 OR NVL(SS_QTY,0) != 0 OR NVL(PICK_QTY,0) != 0 OR NVL(GR_ALLOCATE_QTY,0) != 0 OR NVL(PO_ALLOCATE_QTY,0) != 0 OR NVL(SS_ALLOCATE_QTY,0) != 0";
            // With the INVATTR setting Y the filter becomes an always-true clause, so all-zero
            // rows appear too.
            if (invattrSetId.equals("Y")) {
                isZeroInclude = "\b1=1";
            }
            
            // Columns, conditions, operators and values are parallel arrays. Only STK_ID is
            // compared with = against stkId; the other three entries are ready-made clauses with a
            // null operator and value, each starting with \b like the other clauses in this class.
            // STORE_ID is also selected as STORE_NAME, and rows are ordered by STORE_ID.
            String sql = EpbApplicationUtility.getAssembledSqlForOracle("INV_STORE_ATTR", 
                    new String[] {"STORE_ID", "STORE_ID AS STORE_NAME", "STK_QTY", "ATP_QTY", "ATD_QTY", "PO_QTY", "PR_QTY", 
                                  "WO_QTY", "TRN_QTY", "RES_QTY", "RESDO_QTY", "LOCATE_QTY", "BO_QTY", "FIRST_IN_DATE", "FIRST_IN_QTY", 
                                  "LAST_IN_DATE", "LAST_IN_QTY", "TOTAL_IN_QTY",
                                  "FIRST_SELL_DATE", "FIRST_SELL_QTY", "LAST_SELL_DATE", "LAST_SELL_QTY", "TOTAL_SELL_QTY",
                                  "TOTAL_OTHERIN_QTY", "TOTAL_OTHEROUT_QTY", "WS_RATIO", "SELL_RATIO", "STATUS_FLG", 
                                  "MIN_STK_LEVEL", "MAX_STK_LEVEL", "REORDER_LEVEL", "MIN_ORDER_QTY", "MIN_TRIGER_QTY", 
                                  "POSITION", "REC_KEY", "ORG_ID", "STK_ID", "STKATTR1", "STKATTR2", "STKATTR3", "STKATTR4", "STKATTR5"
                                  ,"IQC_QTY","SS_QTY","PICK_QTY","GR_ALLOCATE_QTY","PO_ALLOCATE_QTY","SS_ALLOCATE_QTY"}, 
                    new String[] {"STK_ID", stkAttr, storeClause, isZeroInclude},
                    new String[] {"=", null, null, null},
                    new Object[] {stkId, null, null, null},
                    null, null, new String[] {"STORE_ID"}, new boolean[] {true});
            etm.query(sql);
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }
    
  
    public javax.swing.JTextField atdQtyTextField;
    public javax.swing.JTextField atpQtyTextField;
    public javax.swing.JTextField backorderQtyTextField;
    public javax.swing.JTextField grAllocateQtyTextField;
    public javax.swing.JTextField iqcQtyTextField;
    public javax.swing.JTextField locatedQtyTextField;
    public javax.swing.JTextField onhandQtyTextField;
    public javax.swing.JTextField pickQtyTextField;
    public javax.swing.JTextField poAllocateQtyTextField;
    public javax.swing.JTextField poQtyTextField;
    public javax.swing.JTextField prQtyTextField;
    public javax.swing.JTextField resQtyTextField;
    public javax.swing.JTextField resdoQtyTextField;
    public javax.swing.JTextField ssAllocateQtyTextField;
    public javax.swing.JTextField ssQtyTextField;
    public javax.swing.JTextField trnQtyTextField;
    public javax.swing.JTextField wipQtyTextField;
    public javax.swing.JTextField woQtyTextField;
    /**
     * Values captured from the query fields when the last query ran. Every per-store tab query and
     * the quantity-adjust dialog use these, not the live text fields, so editing the fields
     * without querying again does not change what the tabs load.
     */
    private String queryStkId;
  private String queryStkattr1;
  private String queryStkattr2;
  private String queryStkattr3;
  private String queryStkattr4;
  private String queryStkattr5;

    /**
     * Opening balance for the forecast tab: refreshStkqty2 sets it to the store's summed
     * INV_STORE_ATTR STK_QTY, and recalculateForecastBalQty uses it as row 0's balance.
     */
    BigDecimal onhandQtyInit = BigDecimal.ZERO;

    /**
     * Compared with the store's reservation flags in refreshStkqty2; only a flag equal to Y lets
     * that type into the forecast.
     */
    private static final Character YES = new Character('Y');

	/**
	 * Trace tab, index 0. Lists STKQTY rows for the selected store and the queried stock and
	 * attributes, filtered by the TYPE that matches the summary column currently selected. It
	 * needs exactly one selected summary row. With STK_QTY, no column, or a column without a TYPE
	 * mapping, the table is left empty.
	 */
	private void refreshStkqty() {
        try {
            EpbTableModel invStoreAttrEpbTableModel = (EpbTableModel) this.invStoreAttrSumTable.getModel();
            int invStoreAttrSelectedRow = this.getModelIndex(this.invStoreAttrSumTable);
            if (invStoreAttrSelectedRow == -1) {
                return;
            }
            Map<String, Object> invStoreAttrMapping = invStoreAttrEpbTableModel.getColumnToValueMapping(invStoreAttrSelectedRow);
            // A null store id becomes an empty string, which is still passed as the STORE_ID
            // value.
            String storeId = (invStoreAttrMapping.get("STORE_ID") == null) ? "" : invStoreAttrMapping.get("STORE_ID").toString();
            String stkId = this.queryStkId;
      String stkattr1 = queryStkattr1;
      String stkattr2 = queryStkattr2;
      String stkattr3 = queryStkattr3;
      String stkattr4 = queryStkattr4;
      String stkattr5 = queryStkattr5;
      // Same attribute patterns as getInvStoreAttr: null, empty or * becomes %, and apostrophes
      // are doubled only in typed values.
      String stkattrwhere = "\bNVL(STKATTR1,'*') LIKE '"+(stkattr1!=null&&!"".equals(stkattr1)&&!"*".equals(stkattr1)?stkattr1.replace("'", "''"):"%")+"' "
            +"AND NVL(STKATTR2,'*') LIKE '"+(stkattr2!=null&&!"".equals(stkattr2)&&!"*".equals(stkattr2)?stkattr2.replace("'", "''"):"%")+"' "
            +"AND NVL(STKATTR3,'*') LIKE '"+(stkattr3!=null&&!"".equals(stkattr3)&&!"*".equals(stkattr3)?stkattr3.replace("'", "''"):"%")+"' "
            +"AND NVL(STKATTR4,'*') LIKE '"+(stkattr4!=null&&!"".equals(stkattr4)&&!"*".equals(stkattr4)?stkattr4.replace("'", "''"):"%")+"' "
            +"AND NVL(STKATTR5,'*') LIKE '"+(stkattr5!=null&&!"".equals(stkattr5)&&!"*".equals(stkattr5)?stkattr5.replace("'", "''"):"%")+"' ";
            // The selected column is converted to model order before its name is read, so a moved
            // column still maps to the right quantity.
            int selectedColumn = this.invStoreAttrSumTable.getSelectedColumn();
            int currentColumn = this.invStoreAttrSumTable.convertColumnIndexToModel(selectedColumn);
            String currentColumnName = this.getColumnName(invStoreAttrEpbTableModel, currentColumn);
            //重置
            EpbTableModel epbTableModel = (EpbTableModel) this.stkqtyTable.getModel();
            // Cleaned before the column checks, so clicking STK_QTY or an unmapped column empties
            // the trace table instead of keeping old rows.
            epbTableModel.cleanUp();
            
            if (currentColumnName == null || "".equals(currentColumnName) || "STK_QTY".equals(currentColumnName)) {
                return;
            }
            String typeArray = null;
            // Each quantity column maps to one STKQTY type: PO_QTY O, PR_QTY H, WO_QTY P, TRN_QTY
            // T, RES_QTY R, RESDO_QTY D, LOCATE_QTY L, BO_QTY B, IQC_QTY I, SS_QTY S, PICK_QTY K,
            // GR_ALLOCATE_QTY G, PO_ALLOCATE_QTY X, SS_ALLOCATE_QTY Y. Example: a click in a
            // store's PO_QTY cell lists that store's type O rows.
            if ("PO_QTY".equals(currentColumnName)) {
                typeArray = "\bTYPE IN ('O')";
            } else if ("PR_QTY".equals(currentColumnName)) {
                typeArray = "\bTYPE IN ('H')";
            } else if ("WO_QTY".equals(currentColumnName)) {
                typeArray = "\bTYPE IN ('P')";
            } else if ("TRN_QTY".equals(currentColumnName)) {
                typeArray = "\bTYPE IN ('T')";
            } else if ("RES_QTY".equals(currentColumnName)) {
                typeArray = "\bTYPE IN ('R')";
            } else if ("RESDO_QTY".equals(currentColumnName)) {
                typeArray = "\bTYPE IN ('D')";
            } else if ("LOCATE_QTY".equals(currentColumnName)) {
                typeArray = "\bTYPE IN ('L')";
            } else if ("BO_QTY".equals(currentColumnName)) {
                typeArray = "\bTYPE IN ('B')";
            } else if ("IQC_QTY".equals(currentColumnName)) {
                typeArray = "\bTYPE IN ('I')";
            } else if ("SS_QTY".equals(currentColumnName)) {
                typeArray = "\bTYPE IN ('S')";
            } else if ("PICK_QTY".equals(currentColumnName)) {
                typeArray = "\bTYPE IN ('K')";
            }else if ("GR_ALLOCATE_QTY".equals(currentColumnName)) {
                typeArray = "\bTYPE IN ('G')";
            }else if ("PO_ALLOCATE_QTY".equals(currentColumnName)) {
                typeArray = "\bTYPE IN ('X')";
            }else if ("SS_ALLOCATE_QTY".equals(currentColumnName)) {
                typeArray = "\bTYPE IN ('Y')";
            } else {
                return;
            }
            // Filters by home org, selected store and queried stock with =, then applies the
            // attribute and type clauses. CS_ID, VSL_ID and MARKING are also selected under *_NAME
            // aliases for the custom convertor. Ordered by SRC_DOC_DATE.
            String sql = EpbApplicationUtility.getAssembledSqlForOracle("STKQTY",
                    new String[]{"SRC_CODE","SRC_DOC_ID", "SRC_DOC_DATE", "STK_QTY", "UOM_ID", "STK_ID", "STORE_ID", "UOM_QTY", "UOM", "UOM_RATIO", "TYPE", "STKATTR1", "STKATTR2", "STKATTR3", "STKATTR4", "STKATTR5", "BATCH_ID1", "BATCH_ID2", "BATCH_ID3", "BATCH_ID4", "SRN_ID", "DUE_DATE", "CS_ID", "CS_ID AS CS_NAME", "USER_ID", "SRC_REC_KEY", "SRC_LINE_REC_KEY", "STATUS_FLG", "PROJ_ID", "ORG_ID", "SRC_LOC_ID", "QTYAREA_ID", "REC_KEY", "REF_REC_KEY", "ETD", "ETA", "SRC_LINE_NO", "VSL_ID", "VSL_ID AS VSL_NAME", "MARKING", "MARKING AS MARKING_NAME", "OUR_REF"},
                    new String[]{"ORG_ID", "STORE_ID", "STK_ID", stkattrwhere, typeArray
            },
                    new String[]{"=", "=", "=", null, null},
                    new Object[]{this.applicationHomeVariable.getHomeOrgId(), storeId, stkId, null, null},
                    null,
                    null,
                    new String[]{"SRC_DOC_DATE"},
                    new boolean[]{false});
            // Prints the generated SQL to standard output on every refresh; the other tab queries
            // do the same.
            System.out.println("-----------sql:" + sql);
            epbTableModel.query(sql);
            // The flag is set only after the query call returns without an exception; a failure
            // jumps to the catch, so the tab tries again the next time it is shown.
            this.isReFreshStkqty = true;
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

	/**
	 * Onhand Qty tab, index 2. Lists INVQTY rows with non-zero OPEN_QTY for the selected store and
	 * the queried stock and attributes, ordered by IN_DATE. With no single summary row selected it
	 * returns without clearing the table.
	 */
	private void refreshOnhandqty() {
        try {
            EpbTableModel invStoreAttrEpbTableModel = (EpbTableModel) this.invStoreAttrSumTable.getModel();
            int invStoreAttrSelectedRow = this.getModelIndex(this.invStoreAttrSumTable);
            if (invStoreAttrSelectedRow == -1) {
                return;
            }
            Map<String, Object> invStoreAttrMapping = invStoreAttrEpbTableModel.getColumnToValueMapping(invStoreAttrSelectedRow);
            String storeId = (invStoreAttrMapping.get("STORE_ID") == null) ? "" : invStoreAttrMapping.get("STORE_ID").toString();
            String stkId = this.queryStkId;
      String stkattr1 = queryStkattr1;
      String stkattr2 = queryStkattr2;
      String stkattr3 = queryStkattr3;
      String stkattr4 = queryStkattr4;
      String stkattr5 = queryStkattr5;
      String stkattrwhere = "\bNVL(STKATTR1,'*') LIKE '"+(stkattr1!=null&&!"".equals(stkattr1)&&!"*".equals(stkattr1)?stkattr1.replace("'", "''"):"%")+"' "
            +"AND NVL(STKATTR2,'*') LIKE '"+(stkattr2!=null&&!"".equals(stkattr2)&&!"*".equals(stkattr2)?stkattr2.replace("'", "''"):"%")+"' "
            +"AND NVL(STKATTR3,'*') LIKE '"+(stkattr3!=null&&!"".equals(stkattr3)&&!"*".equals(stkattr3)?stkattr3.replace("'", "''"):"%")+"' "
            +"AND NVL(STKATTR4,'*') LIKE '"+(stkattr4!=null&&!"".equals(stkattr4)&&!"*".equals(stkattr4)?stkattr4.replace("'", "''"):"%")+"' "
            +"AND NVL(STKATTR5,'*') LIKE '"+(stkattr5!=null&&!"".equals(stkattr5)&&!"*".equals(stkattr5)?stkattr5.replace("'", "''"):"%")+"' ";
            //重置
            EpbTableModel invqtyEpbTableModel = (EpbTableModel) this.invqtyTable.getModel();
            // Cleared only once a store is known, so returning early above keeps the previous
            // store's rows on screen.
            invqtyEpbTableModel.cleanUp();

            // Only the OPEN_QTY != 0 clause is fixed. ORG_ID, STORE_ID and STK_ID are compared
            // with = against the home org, the selected store and queryStkId.
            String sql = EpbApplicationUtility.getAssembledSqlForOracle("INVQTY",
                    new String[]{"OPEN_UOM_QTY", "OPEN_QTY", "STKATTR1", "STKATTR2", "STKATTR3", "STKATTR4", "STKATTR5", "BATCH_ID1", "BATCH_ID2", "BATCH_ID3", "BATCH_ID4", "SRN_ID", "IN_DATE", "UOM_QTY", "UOM", "UOM_RATIO", "STK_QTY", "UOM_ID", "STATUS_FLG", "QTYAREA_ID", "REF1", "REF2", "REF3", "REF4", "REMARK", "ORI_IN_DATE", "ORG_ID", "STORE_ID", "STK_ID", "INV_POST_KEY", "REC_KEY", "REF_REC_KEY", "REF_INVQTY_REC_KEY", "WO_REC_KEY", "SRC_CODE", "SRC_REC_KEY", "SRC_DOC_ID", "SRC_LINE_REC_KEY", "INV_LINE_KEY", "SUPP_ID", "TO_STORE_ID", "PROJ_ID","SRC_LINE_BATCH_REC_KEY", "WO_DOC_ID"},
                    new String[]{"ORG_ID", "STORE_ID", "STK_ID", stkattrwhere, "\bOPEN_QTY != 0"},
                    new String[]{"=", "=", "=", null, null},
                    new Object[]{this.applicationHomeVariable.getHomeOrgId(), storeId, stkId, null, null},
                    null,
                    null,
                    new String[]{"IN_DATE"},
                    new boolean[]{false});
            System.out.println("-----------sql:" + sql);
            invqtyEpbTableModel.query(sql);
            // Marks the tab as loaded for this store so revisiting it does not repeat the query.
            this.isReFreshInvqty = true;
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }	

    /**
     * Forecast tab, index 5. First sums the store's on-hand STK_QTY from INV_STORE_ATTR as the
     * opening balance, then lists the store's counted STKQTY movements with signed quantities,
     * ordered by date and type. BAL_QTY comes back as 0.0, and recalculateForecastBalQty fills it
     * when the query finishes.
     */
    private void refreshStkqty2() {
        try {
            EpbTableModel invStoreAttrEpbTableModel = (EpbTableModel) this.invStoreAttrSumTable.getModel();
            int invStoreAttrSelectedRow = this.getModelIndex(this.invStoreAttrSumTable);
            if (invStoreAttrSelectedRow == -1) {
                return;
            }
            Map<String, Object> invStoreAttrMapping = invStoreAttrEpbTableModel.getColumnToValueMapping(invStoreAttrSelectedRow);
            String storeId = (invStoreAttrMapping.get("STORE_ID") == null) ? "" : invStoreAttrMapping.get("STORE_ID").toString();
            String stkId = this.queryStkId;

      String stkattr1 = queryStkattr1;
      String stkattr2 = queryStkattr2;
      String stkattr3 = queryStkattr3;
      String stkattr4 = queryStkattr4;
      String stkattr5 = queryStkattr5;
      // Built without the leading \b that the other methods put on their attribute clause. The
      // same text is pasted into the plain SUM query below, and \b is added only where the clause
      // goes to the SQL builder.
      String stkattrwhere = "NVL(STKATTR1,'*') LIKE '"+(stkattr1!=null&&!"".equals(stkattr1)&&!"*".equals(stkattr1)?stkattr1.replace("'", "''"):"%")+"' "
            +"AND NVL(STKATTR2,'*') LIKE '"+(stkattr2!=null&&!"".equals(stkattr2)&&!"*".equals(stkattr2)?stkattr2.replace("'", "''"):"%")+"' "
            +"AND NVL(STKATTR3,'*') LIKE '"+(stkattr3!=null&&!"".equals(stkattr3)&&!"*".equals(stkattr3)?stkattr3.replace("'", "''"):"%")+"' "
            +"AND NVL(STKATTR4,'*') LIKE '"+(stkattr4!=null&&!"".equals(stkattr4)&&!"*".equals(stkattr4)?stkattr4.replace("'", "''"):"%")+"' "
            +"AND NVL(STKATTR5,'*') LIKE '"+(stkattr5!=null&&!"".equals(stkattr5)&&!"*".equals(stkattr5)?stkattr5.replace("'", "''"):"%")+"' ";

            // The store master is needed for its reservation flags; an unknown store leaves the
            // forecast table untouched.
            Storemas storemas = this.getStoremas(storeId);
            if(storemas==null){
                return;
            }
            // on-hand quantity of the store for the stock and attributes
            String qtySql = "SELECT SUM(STK_QTY) FROM INV_STORE_ATTR WHERE STORE_ID = '" + storeId.replace("'", "''") + "' AND STK_ID = '" + String.valueOf(stkId).replace("'", "''") + "' AND " + stkattrwhere;
            BigDecimal qty = BigDecimal.ZERO;
            // Pages of at most 1000 rows are fetched, starting at row 0, until a page comes back
            // null or empty. qty keeps the value of the last row read, which for this one-row SUM
            // is the total; a null SUM gives zero.
            int qtyLimit = 1000;
            for (int startRow = 0; true; startRow += qtyLimit) {
                EpbWebServiceConsumer consumer = new EpbWebServiceConsumer();
                OracleCachedRowSet ocrs = consumer.consumeGetOracleCachedRowSet(qtySql, qtyLimit, startRow);
                if (ocrs == null || ocrs.size() == 0) {
                    break;
                }
                while (ocrs.next()) {
                    qty = (ocrs.getObject(1) == null) ? BigDecimal.ZERO : (BigDecimal) ocrs.getObject(1);
                }
            }
            // Kept in a field because recalculateForecastBalQty runs later, from the model's
            // work-done event, and cannot see this local.
            this.onhandQtyInit = qty;

            EpbTableModel epbTableModel = (EpbTableModel) this.stkqty2Table.getModel();
            //重置
            epbTableModel.cleanUp();
            // types R, L, B, D and T count as negative quantities, the others as positive;
            // types whose reservation is not enabled on the store are left out
            String sql = EpbApplicationUtility.getAssembledSqlForOracle("STKQTY",
                    new String[]{"DUE_DATE", "DECODE(TYPE, 'O', STK_QTY, 'R', -1*STK_QTY, 'L', -1*STK_QTY, 'B', -1*STK_QTY, 'P', STK_QTY, 'D', -1*STK_QTY, 'H', STK_QTY, 'T', -1*STK_QTY, 'S', STK_QTY, 'I', STK_QTY, STK_QTY) AS STK_QTY", "0.0 AS BAL_QTY", "TYPE", "SRC_CODE", "SRC_DOC_ID", "SRC_DOC_DATE", "UOM_ID", "STK_ID", "STORE_ID", "UOM_QTY", "UOM", "UOM_RATIO", "STKATTR1", "STKATTR2", "STKATTR3", "STKATTR4", "STKATTR5", "BATCH_ID1", "BATCH_ID2", "BATCH_ID3", "BATCH_ID4", "SRN_ID", "CS_ID", "USER_ID", "SRC_REC_KEY", "SRC_LINE_REC_KEY", "STATUS_FLG", "PROJ_ID", "ORG_ID", "SRC_LOC_ID", "QTYAREA_ID", "REC_KEY", "REF_REC_KEY", "SRC_CODE AS SRC_NAME", "ETD", "ETA", "SRC_LINE_NO", "VSL_ID", "VSL_ID AS VSL_NAME", "MARKING", "MARKING AS MARKING_NAME", "OUR_REF"},
                    new String[]{"ORG_ID", "STORE_ID", "STK_ID", "\b"+stkattrwhere, "\bTYPE NOT IN ('D','K', 'G', 'X', 'Y')"
                            +(YES.equals(storemas.getResPo())?"":" AND TYPE != 'O'")
                            +(YES.equals(storemas.getResPr())?"":" AND TYPE != 'H'")
                            +(YES.equals(storemas.getResIntransit())?"":" AND TYPE != 'T'")
                            +(YES.equals(storemas.getResIp())?"":" AND TYPE != 'P'")
                            +(YES.equals(storemas.getResSp())?"":" AND TYPE != 'S'")
                            +(YES.equals(storemas.getResSqc())?"":" AND TYPE != 'I'")
                    },
                    new String[]{"=", "=", "=", null, null},
                    new Object[]{this.applicationHomeVariable.getHomeOrgId(), storeId, stkId, null, null},
                    null,
                    null,
                    new String[]{"NVL(DUE_DATE, SRC_DOC_DATE)", "DECODE(TYPE,'O',1,'H',2,'P',3,'T',4,'S',5,'R',6,'D',7,'L',8,'B',9,'I',10,11)"},
                    new boolean[]{true, true});
            System.out.println("-----------sql:" + sql);
            epbTableModel.query(sql);
            // Set after the query call, so the forecast is not rebuilt on the next visit until the
            // summary selection clears it.
            this.isReFreshStkqty2 = true;
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }
    /**
     * Full-size image from the last loadPicture call, kept for viewPictureInFullSize; the label
     * shows only a scaled version.
     */
    private Icon stkIcon = null;
    /**
     * Name shown in the name field when the last query ran; used with queryStkId in the full-size
     * picture title.
     */
    private String queryName;
    
    /**
     * Warehouse BIN tab, index 6. Lists WHSUMDTL rows with non-zero STK_QTY for the home org and
     * the queried stock and attributes, across all bins, ordered by WH_ID then WHBIN_ID. Unlike
     * the other tabs it ignores the selected store, so it runs even with no summary row selected.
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
            // Cleared before the new query so rows from a previous stock never remain.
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
    
    /**
     * Opens the source document of the selected trace or forecast row in its own application.
     * SRC_CODE names the application, except that POSN opens POSNX and RPOSN opens RPOSNX.
     * SRC_REC_KEY is passed as REC_KEY, and SRC_LOC_ID becomes the child's home location. Example:
     * SRC_CODE POSN with SRC_REC_KEY 12345 opens POSNX for record 12345. Rows without a code or a
     * key do nothing.
     */
    private void viewSource(JTable jtable) {
        try {
            EpbTableModel epbTableModel = (EpbTableModel) jtable.getModel();
            int modelIndex = getModelIndex(jtable);
            Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(modelIndex);
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            // The child gets a copy of this window's context, so changing the copy's app code and
            // location leaves this window's own context alone.
            EpbBeansUtility.copyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
            // SRC_REC_KEY may come back as BigInteger or BigDecimal; a BigInteger is wrapped, so
            // recKey is always a BigDecimal or null.
            BigDecimal recKey = columnToValueMapping.get("SRC_REC_KEY") == null ? null : columnToValueMapping.get("SRC_REC_KEY") instanceof BigInteger ? new BigDecimal((BigInteger) columnToValueMapping.get("SRC_REC_KEY")) : (BigDecimal) columnToValueMapping.get("SRC_REC_KEY");
            String srcCode = columnToValueMapping.get("SRC_CODE") == null ? "" : (String) columnToValueMapping.get("SRC_CODE");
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
                // Adds the open-document parameters for the target app, keyed by the record key as
                // text, before the application is launched.
                OpenDocumentActionValueContext.setupLegacyParameters(parameters, alteredAppCode, recKey.toString(), false);
                EpbApplicationUtility.callEpbApplication(alteredAppCode, parameters, modifiedApplicationHomeVariable);
            }
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }
    
    /**
     * Same drill-down as viewSource, for the Transaction tab. The key is parsed from its text
     * form, so any numeric type the model returns is accepted.
     */
    private void invpostlineViewSource() {
        try {
            EpbTableModel epbTableModel = (EpbTableModel) invpostlineTable.getModel();
            int modelIndex = getModelIndex(invpostlineTable);
            Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(modelIndex);
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            EpbBeansUtility.copyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
            // A key whose text is not a valid number throws here and is reported by the catch
            // below.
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

    /**
     * Same drill-down for the Onhand Qty tab, using the INVQTY row's SRC_CODE, SRC_REC_KEY and
     * SRC_LOC_ID.
     */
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
    
    /**
     * Downloads the selected attachment over FTP and shows the progress dialog. Server, user and
     * password come from the FTP_SERVER, FTP_SERVER_USER and FTP_SERVER_PWD settings;
     * FTP_FILE_NAME is the remote name and FILE_ID the local file name. Rows missing either value
     * do nothing.
     */
    private void viewAttachment() {
        try {
            EpbTableModel epbTableModel = (EpbTableModel) attachmentTable.getModel();
            int modelIndex = getModelIndex(attachmentTable);
            Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(modelIndex);
            String ftpFileName  = (String) columnToValueMapping.get("FTP_FILE_NAME");
            String fileId = (String) columnToValueMapping.get("FILE_ID");
            if (ftpFileName == null || "".equals(ftpFileName) || fileId == null || "".equals(fileId)) {
                return;
            } else {
                String ftpServer = EpbCommonQueryUtility.getSetting("FTP_SERVER");
                String ftpServerUser = EpbCommonQueryUtility.getSetting("FTP_SERVER_USER");
                String ftpServerPassword = EpbCommonQueryUtility.getSetting("FTP_SERVER_PWD");
                boolean bResult = false;
                FtpProgressDlg dlg = new FtpProgressDlg();
                // Modal, so the setVisible call below blocks until the user closes the dialog; the
                // dialog is shown only when downLoad reports success.
                dlg.setModal(true);
                dlg.initFtpClient(ftpServerUser, ftpServerPassword, ftpServer);
                dlg.setLocalFileName(fileId);
                bResult = dlg.downLoad(ftpFileName);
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
     * Turns the forecast rows into a running balance with an opening row. Row 0 becomes a TYPE A
     * row carrying onhandQtyInit, each original row moves down one place carrying its cumulative
     * BAL_QTY, and the last one is appended. Example: opening 100 with STK_QTY 20 and -30 gives
     * rows A/100, 20/120, -30/90. With no rows, only the opening row is added. Afterwards row 0 is
     * selected.
     */
    private void recalculateForecastBalQty() {
        try {
            EpbTableModel epbTableModel = (EpbTableModel) stkqty2Table.getModel();
            BigDecimal balQty = onhandQtyInit;
            int rowCount = epbTableModel.getRowCount();
            if (rowCount == 0) {
                Map<String, Object> newColumnToValueMapping = new HashMap<>();
                newColumnToValueMapping.put("TYPE", new Character('A'));
                newColumnToValueMapping.put("BAL_QTY", balQty);
                epbTableModel.addRow(newColumnToValueMapping);
            } else {
                Map<String, Object> backupColumnToValueMapping = new HashMap<>();
                for (int i = 0; i < rowCount; i++) {
                    Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(i);
                    // A missing or non-BigDecimal STK_QTY adds nothing to the balance.
                    BigDecimal stkqty = columnToValueMapping.get("STK_QTY") instanceof BigDecimal ? (BigDecimal) columnToValueMapping.get("STK_QTY") : BigDecimal.ZERO;
                    balQty = balQty.add(stkqty);
                    // The balance is written into the row's values before they are copied into
                    // backupColumnToValueMapping for the next position.
                    columnToValueMapping.put("BAL_QTY", balQty);
                    Map<String, Object> newColumnToValueMapping = new HashMap<>();
                    // Row 0 is overwritten with the opening row, whose BAL_QTY is the starting
                    // balance rather than the balance after the first movement.
                    if (i == 0) {
                        newColumnToValueMapping.put("TYPE", new Character('A'));
                        newColumnToValueMapping.put("BAL_QTY", onhandQtyInit);
                        epbTableModel.setRow(i, newColumnToValueMapping);
                    } else {
                        // Each later row is overwritten with the values held from the row above,
                        // shifting the list down one place. Row i is read before this write, so
                        // its values go on into backupColumnToValueMapping.
                        epbTableModel.setRow(i, backupColumnToValueMapping);
                    }
                    // putAll replaces every key with the current row's values, so the held map now
                    // describes row i for the next iteration.
                    backupColumnToValueMapping.putAll(columnToValueMapping);
                }
                // The last movement, pushed off the end by the shift, is appended as the final
                // row.
                epbTableModel.addRow(backupColumnToValueMapping);
            }
            // Selects row 0, the opening row.
            stkqty2Table.getSelectionModel().setSelectionInterval(0, 0);
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }
    
    /**
     * Looks up a stock visible to the home org: rows with no org, an empty org, the home org
     * itself, or the master org that EP_ORG lists for it. Returns null when nothing matches or the
     * lookup fails; a failure is logged and shown.
     */
    private Stkmas getStkmas(String stkId) {
        try {
            Stkmas stkmas = EpbApplicationUtility.getSingleEntityBeanResult(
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
    
    /**
     * Loads the store master by id without any org filter. Returns null when nothing matches or on
     * failure, which is logged and shown.
     */
    private Storemas getStoremas(String storeId) {
        try {
            Storemas storemas = EpbApplicationUtility.getSingleEntityBeanResult(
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
     * Model index of the single selected row, converted from view order so sorted tables still map
     * correctly. Returns -1 when no row or several rows are selected, or when the conversion
     * throws.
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
     * Name of a model column, trimmed and upper-cased so it compares with names like PO_QTY
     * whatever the label's case. -1, or an index at or beyond the data model's column count, gives
     * null; a null name gives an empty string; any error gives null. Example: " po_qty " becomes
     * PO_QTY.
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
     * Refreshes the name, picture and related lists for the typed stock id. UI triggers on
     * stkIdTextField are switched off while it runs, so changing other fields cannot re-enter the
     * binding listener. The finally block switches them back on even after an error or an early
     * return.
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
            // Unlike getStkmas, this lookup matches STK_ID alone, with no org filter.
            Stkmas stkmas = stkId == null || "".equals(stkId) ? null : EpbApplicationUtility.getSingleEntityBeanResult(
                Stkmas.class,
                "SELECT * FROM STKMAS WHERE STK_ID = ?",
                Arrays.asList(new Object[]{stkId}));
            // An unknown id clears the name instead of keeping the previous stock's name.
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
     * Keeps the full-size image in stkIcon for double-click viewing and shows a copy scaled to the
     * label. The label is first reset to its preferred size, so the scaling works from that size.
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
     * Shows stkIcon unscaled in a dialog sized to the image's own width and height, centred on
     * screen and titled with the queried id and name. Does nothing when no picture was loaded.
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

    /**
     * Reloads the Alternative, Related and Attachment tables for one stock id with hand-built SQL.
     * Alternatives and related stocks come from STKMAS_ALT and STKMAS_RET for the home org, joined
     * to STKMAS for the other stock's name and prices and ordered by that stock's id. Attachments
     * are the EP_ATTACH rows of app STKMAS whose document id is the stock id, in REC_KEY order.
     */
    private void loadAlternativeAndRelated(final String stkId) {
        try {
            EpbTableModel stkmasAltEpbTableModel = (EpbTableModel) stkmasAltTable.getModel();
            EpbTableModel stkmasRetEpbTableModel = (EpbTableModel) stkmasRetTable.getModel();
            EpbTableModel attachEpbTableModel = (EpbTableModel) attachmentTable.getModel();
            // A null id empties the alternative and related tables and returns; the attachment
            // table keeps its rows.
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
            // The join to STKMAS on STK_ID_ALT supplies the alternative's own name and prices, so
            // an alternative id with no STKMAS row is left out.
            altStringBuilder.append("SELECT A.STK_ID_ALT AS STK_ID_ALT, A.REMARK AS REMARK, A.STK_ID AS STK_ID, A.ORG_ID AS ORG_ID, A.REC_KEY AS REC_KEY, A.TIME_STAMP AS TIME_STAMP, A.CREATE_DATE AS CREATE_DATE, A.CREATE_USER_ID AS CREATE_USER_ID, A.LASTUPDATE AS LASTUPDATE, A.LASTUPDATE_USER_ID AS LASTUPDATE_USER_ID, B.NAME AS NAME, B.RETAIL_LIST_PRICE AS RETAIL_LIST_PRICE, B.RETAIL_NET_PRICE AS RETAIL_NET_PRICE, B.LIST_PRICE AS LIST_PRICE, B.NET_PRICE AS NET_PRICE FROM STKMAS_ALT A, STKMAS B WHERE A.STK_ID = '").append(escapedStkId).append("' ").
                    append("AND A.ORG_ID = '").append(applicationHomeVariable.getHomeOrgId()).append("' ").
                    append("AND A.STK_ID_ALT = B.STK_ID ").
                    append("ORDER BY A.STK_ID_ALT ASC");
            stkmasAltEpbTableModel.query(altStringBuilder.toString());


            //Replacement tab.
            stkmasRetEpbTableModel.cleanUp();
            StringBuilder retStringBuilder = new StringBuilder();
            // Same query shape as the alternative list, with STKMAS_RET and STK_ID_RET.
            retStringBuilder.append("SELECT A.STK_ID_RET AS STK_ID_RET, A.REMARK AS REMARK, A.STK_ID AS STK_ID, A.ORG_ID AS ORG_ID, A.REC_KEY AS REC_KEY, A.TIME_STAMP AS TIME_STAMP, A.CREATE_DATE AS CREATE_DATE, A.CREATE_USER_ID AS CREATE_USER_ID, A.LASTUPDATE AS LASTUPDATE, A.LASTUPDATE_USER_ID AS LASTUPDATE_USER_ID, B.NAME AS NAME, B.RETAIL_LIST_PRICE AS RETAIL_LIST_PRICE, B.RETAIL_NET_PRICE AS RETAIL_NET_PRICE, B.LIST_PRICE AS LIST_PRICE, B.NET_PRICE AS NET_PRICE FROM STKMAS_RET A, STKMAS B WHERE A.STK_ID = '").append(escapedStkId).append("' ").
                    append("AND A.ORG_ID = '").append(applicationHomeVariable.getHomeOrgId()).append("' ").
                    append("AND A.STK_ID_RET = B.STK_ID ").
                    append("ORDER BY A.STK_ID_RET ASC");
            stkmasRetEpbTableModel.query(retStringBuilder.toString());

            //Attachment tab.
            attachEpbTableModel.cleanUp();
            StringBuilder attachStringBuilder = new StringBuilder();
            // Attachments are matched by app code STKMAS and SRC_DOC_ID equal to the stock id,
            // without the org filter used by the two lists above.
            attachStringBuilder.append("SELECT FILE_NAME,FILE_ID,NAME,SRC_ORG_ID,SRC_LOC_ID,SRC_APP_CODE,SRC_REC_KEY,SRC_DOC_ID,DOCTYPE_ID,ACC_ID,ACC_NAME,STK_ID,PROJ_ID,WF_ID,NODE_ID,TASK_ID,FTP_FILE_NAME,REC_KEY,TIME_STAMP,CREATE_DATE,CREATE_USER_ID,LASTUPDATE,LASTUPDATE_USER_ID FROM EP_ATTACH WHERE SRC_APP_CODE = 'STKMAS' AND SRC_DOC_ID = '").append(escapedStkId).append("' ").
                    append("ORDER BY REC_KEY ASC");
            attachEpbTableModel.query(attachStringBuilder.toString());



        } catch (Throwable th) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), th.getMessage(), th);
            EpbExceptionMessenger.showExceptionMessage(th);
        }
    }

    /**
     * Shows the picture of the alternative stock on the selected row of the Alternative table,
     * once the selection has settled on exactly one row.
     */
    private final class StkmasAltTableSelectionListener implements ListSelectionListener {

        @Override
        public void valueChanged(ListSelectionEvent listSelectionEvent) {
            try {
                // Intermediate selection events are skipped so the picture loads once, on the
                // final selection.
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
                    // Converted to model order so the right row is read when the table is sorted.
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

    /**
     * A click on the selected row of the Alternative table shows a picture chosen by the clicked
     * column: STK_ID shows the queried stock's picture, STK_ID_ALT the alternative's. Other
     * columns and empty ids do nothing.
     */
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
                // Clicks that land on a row other than the selected one are ignored.
                if (stkmasAltTable.rowAtPoint(mouseEvent.getPoint()) != stkmasAltTable.getSelectedRow()) {
                    return;
                }
                int modelRowIndex = getModelIndex(stkmasAltTable);
                if (modelRowIndex == -1) {
                    return;
                }
                Map rowMap = ((EpbTableModel) stkmasAltTable.getModel()).getColumnToValueMapping(modelRowIndex);

                // The clicked column is taken as the selected column, converted to model order
                // before its name is read.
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

    /**
     * Same as the alternative selection listener, for the Related table, showing the picture of
     * STK_ID_RET.
     */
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

    /**
     * Same as the alternative mouse adapter, for the Related table, with STK_ID_RET in place of
     * STK_ID_ALT.
     */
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

  

    /**
     * Runs a new enquiry from the query fields. It captures them into the query* fields, clears
     * both summary models, restores the visible summary's columns from a zero-row sample query,
     * collapses and clears the attribute matrix, and starts the cached INV_STORE_ATTR query. An
     * empty stock id or a lone % does nothing.
     */
    private void doQueryButtonActionPerformed() {
        try {

            // An empty id or a lone % is refused, so the cached query always has a stock id to
            // compare with =.
            if (stkIdTextField.getText() == null || "".equals(stkIdTextField.getText()) || "%".equals(stkIdTextField.getText())) {
                return;
            }
            // This snapshot is what every later per-store refresh uses, until the next query.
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



            // WHERE 1 = 2 returns no rows. The query only supplies a column layout (STORE_ID,
            // STORE_NAME and zero-valued quantity columns) for the visible summary, which the
            // cache listener later fills.
            String sampleSql = "SELECT STORE_ID,STORE_ID AS STORE_NAME,0.0 AS STK_QTY, 0.0 AS ATP_QTY, 0.0 AS ATD_QTY, 0.0 AS RES_QTY, 0.0 AS RESDO_QTY, 0.0 AS LOCATE_QTY," +
                    "0.0 AS PO_QTY, 0.0 AS PR_QTY, 0.0 AS WO_QTY, 0.0 AS TRN_QTY, 0.0 AS BO_QTY," +
                    "0.0 AS TOTAL_IN_QTY, 0.0 AS TOTAL_SELL_QTY, 0.0 AS TOTAL_OTHERIN_QTY, 0.0 AS TOTAL_OTHEROUT_QTY, 0.0 AS IQC_QTY, 0.0 AS SS_QTY," +
                    "0.0 AS PICK_QTY, 0.0 AS GR_ALLOCATE_QTY, 0.0 AS PO_ALLOCATE_QTY, 0.0 AS SS_ALLOCATE_QTY FROM STOREMAS WHERE 1 = 2";


            // Uses the engine's shared connection. Without one the query is abandoned, although
            // both summary models have already been cleared.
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

            // The result is copied into a cached row set so the result set and statement can be
            // released at once while the metadata stays readable.
            OracleCachedRowSet euroOracleCachedRowSet = new OracleCachedRowSet();
            euroOracleCachedRowSet.populate(euroResultSet);


            // Only the result set and statement are released; the shared connection is left open.
            release(euroResultSet);
            release(statement);



            ResultSetMetaData invMetaData = euroOracleCachedRowSet.getMetaData();
            // Restoring with null data gives the summary the sample's columns and no rows.
            invStoreAttrSumEpbTableModel.restore(invMetaData, null);

            // The matrix is reset because it describes a store of the previous result.
            attributeTaskPane.setCollapsed(true);




            attributeMatrixPanel.setupAttributeMatrix(null, null);

            String orgId = applicationHomeVariable.getHomeOrgId();
            String userId = applicationHomeVariable.getHomeUserId();
            // Starts the cached query with the captured values; the visible summary is rebuilt
            // when that work reports done.
            getInvStoreAttr(orgId, userId, queryStkId, queryStkattr1, queryStkattr2, queryStkattr3, queryStkattr4, queryStkattr5);

            // Totals are blanked here; calculateTotals fills them again from the data-model
            // listeners.
            clearTotal();
        } catch (Throwable th) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), th.getMessage(), th);
            EpbExceptionMessenger.showExceptionMessage(th);
        }
    }

    /**
     * Closes a ResultSet or Statement and ignores any other type. A failure to close is logged and
     * shown instead of being thrown.
     */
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

    /**
     * Opens the quantity adjustment dialog for the selected store and the captured stock and
     * attributes. Nothing happens without exactly one selected summary row, for an unknown store,
     * or for a store whose auto-adjust flag is Y.
     */
    private void doPbQtyAdjButtonActionPerformed() {
        try {

            Map<String, Object> qtyAdjParameterMap = new HashMap<String, Object>();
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
            String storeId = rowvo.get("STORE_ID") == null ? "" : rowvo.get("STORE_ID").toString();

            Storemas mas = this.getStoremas(storeId);
            if (mas == null) {
                return;
            }
            // A null flag counts as N, so only an explicit Y blocks the dialog; the summary
            // selection listener applies the same rule when it enables the button.
            if ("Y".equals(mas.getAutoAdj() == null ? "N" : mas.getAutoAdj().toString())) {
                return;
            }

            qtyAdjParameterMap.put("STORE_ID", storeId);
            qtyAdjParameterMap.put("STK_ID", stkId);
            qtyAdjParameterMap.put("STKATTR1", stkattr1);
            qtyAdjParameterMap.put("STKATTR2", stkattr2);
            qtyAdjParameterMap.put("STKATTR3", stkattr3);
            qtyAdjParameterMap.put("STKATTR4", stkattr4);
            qtyAdjParameterMap.put("STKATTR5", stkattr5);

            // The dialog receives the home variable itself plus a parameter map of STORE_ID,
            // STK_ID and STKATTR1 to STKATTR5.
            STKQTYXQtyAdjDialog stkQtyAdjDialog = new STKQTYXQtyAdjDialog(applicationHomeVariable, qtyAdjParameterMap);
            stkQtyAdjDialog.setLocationRelativeTo(null);
            stkQtyAdjDialog.setVisible(true);

        } catch (Throwable th) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), th.getMessage(), th);
            EpbExceptionMessenger.showExceptionMessage(th);
        }
    }

    /**
     * Clicking a cell of the selected summary row fills the attribute matrix from the cached raw
     * rows for that stock and store, using the quantity of the clicked column. It then reloads the
     * trace tab for that column. With no single selection the matrix is collapsed and cleared.
     */
    private final class InvStoreAttrSumTableMouseAdapter
            extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            try {
                if (e.isPopupTrigger() || e.getClickCount() < 1) {
                    return;
                }
                if (invStoreAttrSumTable.rowAtPoint(e.getPoint()) != invStoreAttrSumTable.getSelectedRow()) {
                    return;
                }
                int modelIndex = getModelIndex(invStoreAttrSumTable);
                if (modelIndex == -1) {
                    attributeTaskPane.setCollapsed(true);
                    attributeMatrixPanel.setupAttributeMatrix(null, null);
                    return;
                }
                // Uses queryStkId from the last query, not the live field; a stock getStkmas
                // cannot find does nothing.
                Stkmas stkmas = getStkmas(queryStkId);
                if (stkmas != null) {
                    BigDecimal qty;
                    List<AttributeMatrixPanel.AttributeMatrixBean> attributeMatrixBeans = new ArrayList<AttributeMatrixPanel.AttributeMatrixBean>();
                    int tmpStkqtyModelIndex = getModelIndex(invStoreAttrSumTable);
                    if (tmpStkqtyModelIndex != -1) {
                        Map<String, Object> columnToValueMapping = ((EpbTableModel) invStoreAttrSumTable.getModel()).getColumnToValueMapping(tmpStkqtyModelIndex);
                        String storeId = columnToValueMapping.get("STORE_ID") == null ? "" : columnToValueMapping.get("STORE_ID").toString();
                        String stkId = stkmas.getStkId();

                        int indexColumn = invStoreAttrSumTable.getSelectedColumn();
                        int modelIndexColumn = invStoreAttrSumTable.convertColumnIndexToModel(indexColumn);
                        String columnName = getColumnName((EpbTableModel) invStoreAttrSumTable.getModel(), modelIndexColumn);
                        EpbTableModel epbTableModelCache = (EpbTableModel) cachedJTable.getModel();
                        // With an empty cache the pane is only collapsed, and the matrix keeps
                        // whatever it showed before.
                        if (epbTableModelCache.getRowCount() > 0) {
                            for (int i = 0; i < epbTableModelCache.getRowCount(); i++) {
                                columnToValueMapping = epbTableModelCache.getColumnToValueMapping(i);

                                // Values become text through + "", so a null id turns into the
                                // text null and does not match.
                                String stkIdCache = columnToValueMapping.get("STK_ID") + "";
                                String storeIdCache = columnToValueMapping.get("STORE_ID") + "";
                                if (stkIdCache.equals(stkId) && storeIdCache.equals(storeId)) {

                                    String stkattr1 = columnToValueMapping.get("STKATTR1") + "";
                                    String stkattr2 = columnToValueMapping.get("STKATTR2") + "";
                                    String stkattr3 = columnToValueMapping.get("STKATTR3") + "";
                                    String stkattr4 = columnToValueMapping.get("STKATTR4") + "";
                                    String stkattr5 = columnToValueMapping.get("STKATTR5") + "";
                                    // quantity of the selected column, STK_QTY when none or an unknown one is selected
                                    if (columnName == null || "".equals(columnName) || "STK_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("STK_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("STK_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("STK_QTY").toString());
                                    } else if ("ATP_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("ATP_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("ATP_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("ATP_QTY").toString());
                                    } else if ("ATD_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("ATD_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("ATD_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("ATD_QTY").toString());
                                    } else if ("RES_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("RES_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("RES_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("RES_QTY").toString());
                                    } else if ("RESDO_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("RESDO_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("RESDO_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("RESDO_QTY").toString());
                                    } else if ("LOCATE_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("LOCATE_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("LOCATE_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("LOCATE_QTY").toString());
                                    } else if ("BO_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("BO_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("BO_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("BO_QTY").toString());
                                    } else if ("PO_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("PO_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("PO_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("PO_QTY").toString());
                                    } else if ("PR_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("PR_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("PR_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("PR_QTY").toString());
                                    } else if ("WO_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("WO_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("WO_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("WO_QTY").toString());
                                    } else if ("TRN_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("TRN_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("TRN_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("TRN_QTY").toString());
                                    } else if ("TOTAL_IN_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("TOTAL_IN_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("TOTAL_IN_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("TOTAL_IN_QTY").toString());
                                    } else if ("TOTAL_SELL_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("TOTAL_SELL_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("TOTAL_SELL_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("TOTAL_SELL_QTY").toString());
                                    } else if ("TOTAL_OTHERIN_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("TOTAL_OTHERIN_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("TOTAL_OTHERIN_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("TOTAL_OTHERIN_QTY").toString());
                                    } else if ("TOTAL_OTHEROUT_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("TOTAL_OTHEROUT_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("TOTAL_OTHEROUT_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("TOTAL_OTHEROUT_QTY").toString());
                                    } else if ("IQC_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("IQC_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("IQC_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("IQC_QTY").toString());
                                    } else if ("SS_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("SS_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("SS_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("SS_QTY").toString());
                                    } else if ("PICK_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("PICK_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("PICK_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("PICK_QTY").toString());
                                    } else if ("GR_ALLOCATE_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("GR_ALLOCATE_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("GR_ALLOCATE_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("GR_ALLOCATE_QTY").toString());
                                    } else if ("PO_ALLOCATE_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("PO_ALLOCATE_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("PO_ALLOCATE_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("PO_ALLOCATE_QTY").toString());
                                    } else if ("SS_ALLOCATE_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("SS_ALLOCATE_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("SS_ALLOCATE_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("SS_ALLOCATE_QTY").toString());
                                    } else {
                                        qty = columnToValueMapping.get("STK_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("STK_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("STK_QTY").toString());
                                    }

                                    // Each matching cached row becomes one matrix cell holding its
                                    // five attributes and a quantity. toBigInteger drops the
                                    // fraction, so 12.7 shows as 12 and -3.5 as -3.
                                    AttributeMatrixPanel.AttributeMatrixBean attributeMatrixBean = new AttributeMatrixPanel.AttributeMatrixBean();
                                    attributeMatrixBean.setStkattr1(stkattr1);
                                    attributeMatrixBean.setStkattr2(stkattr2);
                                    attributeMatrixBean.setStkattr3(stkattr3);
                                    attributeMatrixBean.setStkattr4(stkattr4);
                                    attributeMatrixBean.setStkattr5(stkattr5);
                                    attributeMatrixBean.setQuantity(new Integer(qty.toBigInteger().toString()));
                                    attributeMatrixBeans.add(attributeMatrixBean);
                                }
                            }
                            // The task pane opens only when the stock defines a first or second
                            // attribute id; otherwise the matrix is filled but stays collapsed.
                            if (attributeMatrixBeans != null && !attributeMatrixBeans.isEmpty()) {
                                attributeMatrixPanel.setupAttributeMatrix(stkmas, attributeMatrixBeans);
                                if ((stkmas.getStkattr1Id() != null && stkmas.getStkattr1Id().length() != 0) || (stkmas.getStkattr2Id() != null && stkmas.getStkattr2Id().length() != 0)) {
                                    attributeTaskPane.setCollapsed(false);
                                }
                            } else {
                                // No cached row for this stock and store: the pane collapses and
                                // the matrix is cleared.
                                attributeTaskPane.setCollapsed(true);
                                attributeMatrixPanel.setupAttributeMatrix(null, null);
                            }
                        } else {
                            attributeTaskPane.setCollapsed(true);
                        }
                        // The trace tab is reloaded on every click because its TYPE filter depends
                        // on the clicked column, which a selection change alone does not cover.
                        refreshStkqty();
                    }
                }
            } catch (Throwable t) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                EpbExceptionMessenger.showExceptionMessage(t);
            }
        }
    }

    /**
     * When the summary selection settles on exactly one row, this marks every detail tab stale and
     * reloads only the tab last shown. It then enables Qty Adj only for users with the STKMAS
     * ROBADJ privilege, on stores whose auto-adjust flag is not Y.
     */
    private final class InvStoreAttrSumTableSelectionListener
            implements ListSelectionListener {

        @Override
        public void valueChanged(ListSelectionEvent e) {
            try {
                if (e.getValueIsAdjusting()) {
                    return;
                }
                int modelIndex = getModelIndex(invStoreAttrSumTable);
                if (modelIndex == -1) {
                    return;
                }
                // Clearing every flag first makes each of the other tabs reload for the new store
                // the next time it is opened.
                isReFreshStkqty = false;
                isReFreshInvpostline = false;
                isReFreshInvqty = false;
                isReFreshStkqty2 = false;
                isReFreshWhbin = false;
                // Only the tab last shown is refreshed here; indices 3, 4 and 7 have no per-store
                // query and are skipped.
                if (tabIndex == 0) {
                    refreshStkqty();
                } else if (tabIndex == 1) {
                    if (invpostlineGetterThread != null) {
                        invpostlineGetterThread.interrupt();
                    }
                    invpostlineGetterThread = new InvpostlineGetterThread();
                    invpostlineGetterThread.start();
                } else if (tabIndex == 2) {
                    refreshOnhandqty();
                } else if (tabIndex == 5) {
                    refreshStkqty2();
                } else if (tabIndex == 6) {
                    refreshWhbin();
                }

                EpbTableModel invStoreAttrEpbTableModel = (EpbTableModel) invStoreAttrSumTable.getModel();
                Map<String, Object> columnToValueMapping = invStoreAttrEpbTableModel.getColumnToValueMapping(modelIndex);
                String storeId = columnToValueMapping.get("STORE_ID") == null ? "" : columnToValueMapping.get("STORE_ID").toString();

                // The privilege is checked for the STKMAS app and ROBADJ function, under the home
                // user and location.
                boolean canRobAdj = EpbApplicationUtility.checkPrivilege(applicationHomeVariable.getHomeUserId(),
                        applicationHomeVariable.getHomeLocId(), "STKMAS", "ROBADJ");
                boolean autoAdj;
                Storemas storemas = getStoremas(storeId);
                // A missing store is treated like auto-adjust Y, which keeps the button disabled.
                if (storemas == null || ("Y".equals(storemas.getAutoAdj() == null ? "N" : storemas.getAutoAdj().toString()))) {
                    autoAdj = true;
                } else {
                    autoAdj = false;
                }
                pbQtyAdjButton.setEnabled(canRobAdj && !autoAdj);
            } catch (Throwable t) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                EpbExceptionMessenger.showExceptionMessage(t);
            }
        }
    }
    /**
     * Enabled or disabled by the summary selection listener; its action checks the store again
     * before opening the dialog.
     */
    public JButton pbQtyAdjButton;
    private final static String POSN = "POSN";
    private final static String RPOSN = "RPOSN";
    private final static String POSNX = "POSNX";
    private final static String RPOSNX = "RPOSNX";

    public JLabel atdQtyLabel;
    public JLabel atpQtyLabel;
    public JPanel attachmentPanel;
    public JScrollPane attachmentScrollPane;
    public JLabel backorderQtyLabel;
    public JLabel dualLabel2;
    public JLabel dualLabel3;
    public JLabel dualLabel4;
    public JPanel forecastPanel;
    public JLabel grAllocateQtyLabel;
    public JPanel invStoreAttrPanel;
    public JScrollPane invStoreAttrSumScrollPane;
    public JScrollPane invpostlineScrollPane;
    public JPanel invqtyPanel;
    public JScrollPane invqtyScrollPane;
    public JLabel iqcQtyLabel;
    public JPanel leftPanel;
    public JLabel locatedQtyLabel;
    public JPanel lowerPanel;
    public JPanel mainPanel;
    public JLabel onhandQtyLabel;
    public JLabel pickQtyLabel;
    public JPanel picturePanel;
    public JLabel poAllocateQtyLabel;
    public JLabel poQtyLabel;
    public JLabel prQtyLabel;
    public JButton queryButton;
    public JPanel queryPanel;
    public JLabel resQtyLabel;
    public JLabel resdoQtyLabel;
    public JPanel rightPanel;
    public JLabel ssAllocateQtyLabel;
    public JLabel ssQtyLabel;
    public JLabel stkIdLabel;
    public JLabel stkattr1Label;
    public JLabel stkattr2Label;
    public JLabel stkattr3Label;
    public JLabel stkattr4Label;
    public JLabel stkattr5Label;
    public JPanel stkmasAltPanel;
    public JScrollPane stkmasAltScrollPane;
    public JPanel stkmasRetPanel;
    public JScrollPane stkmasRetScrollPane;
    public JScrollPane stkqty2ScrollPane;
    public JPanel stkqtyRetPanel;
    public JScrollPane stkqtyScrollPane;
    public JLabel stockQtyLabel;
    public JPanel totalPanel;
    public JPanel transactionPanel;
    public JLabel trnQtyLabel;
    public JPanel whbinPanel;
    public JScrollPane whbinScrollPane;
    public JLabel wipQtyLabel;
    public JLabel woQtyLabel;
    
    /**
     * Constructor for hosts that supply no context; preInit then builds the context from the
     * shared session objects.
     */
    public STKQTYX() {
        this(null);
    }

    /**
     * Three fixed phases: preInit fills the home variable and parameter keys, initComponents
     * builds the components and bindings, and postInit installs table models, listeners and
     * triggers using both.
     */
    public STKQTYX(ApplicationHomeVariable applicationHomeVariable) {
        preInit(applicationHomeVariable);
        initComponents();
        postInit();
    }

    /**
     * Returns the live context object, not a copy.
     */
    public ApplicationHomeVariable getApplicationHomeVariable() {
        return applicationHomeVariable;
    }
     
    /**
     * Rebuilds the visible store summary each time the hidden cache query finishes. It keeps the
     * summary's column metadata, replaces its rows with the vectors StkqtyxFunction builds from
     * the cache, recomputes the totals and selects the first row, which fires the selection
     * listener that reloads the active tab.
     */
    private final class JTableCacheTableDataModelListener extends DataModelAdapter {

        @Override
        public void dataModelWorkDone(DataModelEvent dataModelEvent) {
            try {
                EpbTableModel epbTableModel = (EpbTableModel) invStoreAttrSumTable.getModel();
                // Metadata is taken before cleanUp and passed back to restore, so the rebuilt
                // summary keeps the same columns.
                ResultSetMetaData metaData = epbTableModel.getDataModel().getMetaData();
                Vector<Vector> dataVectors = StkqtyxFunction.getInvStoreAttrDataVector(cachedJTable, invStoreAttrSumTable);

                epbTableModel.cleanUp();
                epbTableModel.restore(metaData, dataVectors);
                
                // Totals are recomputed here directly from the restored rows.
                calculateTotals();
                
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
     * Colours forecast cells by sign. STK_QTY cells use their own value, while DUE_DATE and
     * BAL_QTY cells use the row's BAL_QTY: green when positive, yellow when negative. Zero values,
     * row 0 (the opening row), column 0, selected cells and all other columns keep the default
     * look.
     */
    private final class Stkqty2TableCellRenderer extends EpbTableCellRenderer {

        /**
         * One reusable label. Each coloured cell copies text, foreground, border, font and
         * alignment from the default component, so it differs from the default only in background.
         */
        private final JLabel coloredLabel = new JLabel();
        private final Color colorYellow = Color.YELLOW;
        private final Color colorGreen = Color.GREEN;
        
        public Stkqty2TableCellRenderer(EpbTableModel mainEpbTableModel) {
            super(mainEpbTableModel);
            // Opaque so the background colour is actually painted.
            coloredLabel.setOpaque(true);
        }
        
        @Override
        public Component getTableCellRendererComponent(JTable jTable, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            // The parent renderer runs first, so every return below starts from the formatted
            // default component.
            Component cellRenderer = super.getTableCellRendererComponent(jTable, value, isSelected, hasFocus, row, column);
            try {

                if (row == 0 || column == 0) {
                    return cellRenderer;
                }
                
                if (isSelected) {
                    // 如果選擇了列就不換底色
                    return cellRenderer;
                }

                if (cellRenderer instanceof JLabel) {

                    EpbTableModel stkqtyEpbTableModel = (EpbTableModel) jTable.getModel();
                    int modelRowIndex = jTable.convertRowIndexToModel(row);
                    // Rows or columns outside the model bounds fall back to the default component.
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

                    // The view column is converted to model order before its name is read, so
                    // moving columns does not change which cells are coloured.
                    int modelIndexColumn = jTable.convertColumnIndexToModel(column);
                    String columnName = getColumnName(stkqtyEpbTableModel, modelIndexColumn);
                    if (columnName == null || !(columnName.equals("DUE_DATE") || columnName.equals("STK_QTY") || columnName.equals("BAL_QTY"))) {
                        return cellRenderer;
                    }

                    //Get the values being used to determine the new color.
                    if (columnName.equals("STK_QTY")) {

                        // A missing STK_QTY counts as zero and therefore keeps the default look.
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
                        // This branch serves both DUE_DATE and BAL_QTY, so a due date is coloured
                        // by the balance on its row.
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
                // Any rendering error is printed to standard output and the default component is
                // still returned, so painting carries on.
                System.out.println("----throwable:"+e.getMessage());
            }

            return cellRenderer;
        }
    }
    
    
    /**
     * Loads the Transaction tab off the event thread. It reads the selected store and the captured
     * stock and attributes, builds the INVPOSTLINE query and runs it into the posting table. Each
     * new instance replaces and interrupts the previous one.
     */
    private final class InvpostlineGetterThread extends Thread {

        @Override
        public void run() {
            try {
                EpbTableModel invStoreAttrEpbTableModel = (EpbTableModel) invStoreAttrSumTable.getModel();
                int modelRowIndex = getModelIndex(invStoreAttrSumTable);
                if (modelRowIndex == (-1)) {
                    return;
                }

                Map<String, Object> columnToValueMapping = invStoreAttrEpbTableModel.getColumnToValueMapping(modelRowIndex);
                String storeId = columnToValueMapping.get("STORE_ID") == null ? "" : columnToValueMapping.get("STORE_ID").toString();
                // The stock and attributes come from the last query's snapshot, like the other
                // tabs.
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
                epbTableModel.query(sql);

                //更新過之後將旗標改為true
                isReFreshInvpostline = true;

            } catch (Throwable t) {

                // An interruption is only printed to standard error; any other failure is logged
                // and shown, as elsewhere in this class.
                if (t instanceof InterruptedException) {
                    System.err.println(t);
                } else {
                    Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                    EpbExceptionMessenger.showExceptionMessage(t);
                }
            }
        }
    }

    /**
     * Builds every component, its bindings and the nested GroupLayouts. postInit expects every
     * table and toolbar field to be non-null when this returns.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Created first because each field binding below is added to it as soon as it is made.
        bindingGroup = new BindingGroup();

        // Bean holding the stock id and the five attributes, each bound read-write to the matching
        // text field.
        lineBean = new LineBean();
        mainPanel = new JPanel();
        splitPane = new JSplitPane();
        queryPanel = new JPanel();
        dualLabel3 = new JLabel();
        stkIdLabel = new JLabel();
        stkIdTextField = new JTextField();
        nameTextField = new JTextField();
        stkattr1Label = new JLabel();
        stkattr1TextField = new JTextField();
        stkattr2Label = new JLabel();
        stkattr2TextField = new JTextField();
        stkattr3Label = new JLabel();
        stkattr3TextField = new JTextField();
        stkattr4Label = new JLabel();
        stkattr4TextField = new JTextField();
        stkattr5Label = new JLabel();
        stkattr5TextField = new JTextField();
        stkIdLovButton = new GeneralLovButton();
        stkattr1LovButton = new GeneralLovButton();
        stkattr4LovButton = new GeneralLovButton();
        stkattr2LovButton = new GeneralLovButton();
        stkattr3LovButton = new GeneralLovButton();
        stkattr5LovButton = new GeneralLovButton();
        dualLabel4 = new JLabel();
        queryButton = new JButton();
        lowerPanel = new JPanel();
        innerSplitPane = new JSplitPane();
        leftPanel = new JPanel();
        invStoreAttrPanel = new JPanel();
        stockQtyLabel = new JLabel();
        invStoreAttrSumEpbTableToolBar = new EpbTableToolBar();
        invStoreAttrSumScrollPane = new JScrollPane();
        invStoreAttrSumTable = new JTable();
        attributeTaskPaneContainer = new JXTaskPaneContainer();
        attributeTaskPane = new JXTaskPane();
        attributePanel = new JPanel();
        attributeMatrixPanel = new AttributeMatrixPanel();
        totalPanel = new JPanel();
        onhandQtyLabel = new JLabel();
        onhandQtyTextField = new JTextField();
        atpQtyLabel = new JLabel();
        atpQtyTextField = new JTextField();
        atdQtyLabel = new JLabel();
        atdQtyTextField = new JTextField();
        poQtyLabel = new JLabel();
        poQtyTextField = new JTextField();
        prQtyLabel = new JLabel();
        prQtyTextField = new JTextField();
        woQtyTextField = new JTextField();
        woQtyLabel = new JLabel();
        trnQtyLabel = new JLabel();
        trnQtyTextField = new JTextField();
        resQtyTextField = new JTextField();
        resQtyLabel = new JLabel();
        resdoQtyLabel = new JLabel();
        resdoQtyTextField = new JTextField();
        locatedQtyLabel = new JLabel();
        locatedQtyTextField = new JTextField();
        backorderQtyLabel = new JLabel();
        backorderQtyTextField = new JTextField();
        iqcQtyLabel = new JLabel();
        iqcQtyTextField = new JTextField();
        ssQtyLabel = new JLabel();
        ssQtyTextField = new JTextField();
        wipQtyLabel = new JLabel();
        wipQtyTextField = new JTextField();
        pbQtyAdjButton = new JButton();
        pickQtyLabel = new JLabel();
        pickQtyTextField = new JTextField();
        grAllocateQtyLabel = new JLabel();
        grAllocateQtyTextField = new JTextField();
        poAllocateQtyLabel = new JLabel();
        poAllocateQtyTextField = new JTextField();
        ssAllocateQtyLabel = new JLabel();
        ssAllocateQtyTextField = new JTextField();
        rightPanel = new JPanel();
        tabbedPane = new JTabbedPane();
        stkqtyRetPanel = new JPanel();
        stkqtyEpbTableToolBar = new EpbTableToolBar();
        stkqtyScrollPane = new JScrollPane();
        stkqtyTable = new JTable();
        transactionPanel = new JPanel();
        invpostlineEpbTableToolBar = new EpbTableToolBar();
        invpostlineScrollPane = new JScrollPane();
        invpostlineTable = new JTable();
        invqtyPanel = new JPanel();
        invqtyEpbTableToolBar = new EpbTableToolBar();
        invqtyScrollPane = new JScrollPane();
        invqtyTable = new JTable();
        stkmasRetPanel = new JPanel();
        stkmasRetEpbTableToolBar = new EpbTableToolBar();
        stkmasRetScrollPane = new JScrollPane();
        stkmasRetTable = new JTable();
        stkmasAltPanel = new JPanel();
        stkmasAltEpbTableToolBar = new EpbTableToolBar();
        stkmasAltScrollPane = new JScrollPane();
        stkmasAltTable = new JTable();
        forecastPanel = new JPanel();
        stkqty2EpbTableToolBar = new EpbTableToolBar();
        stkqty2ScrollPane = new JScrollPane();
        stkqty2Table = new JTable();
        whbinPanel = new JPanel();
        whbinEpbTableToolBar = new EpbTableToolBar();
        whbinScrollPane = new JScrollPane();
        whbinTable = new JTable();
        attachmentPanel = new JPanel();
        attachmentEpbTableToolBar = new EpbTableToolBar();
        attachmentScrollPane = new JScrollPane();
        attachmentTable = new JTable();
        dualLabel2 = new JLabel();
        picturePanel = new JPanel();
        pictureLabel = new JLabel();

        //======== this ========
        setClosable(true);
        // Closing is left to the frame listener, which calls doFormInternalFrameClosing and
        // disposes the frame there.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("STKQTYX");
        setPreferredSize(new Dimension(820, 650));
        // Only the closing callback does anything; the other callbacks are empty.
        this.addInternalFrameListener(new InternalFrameListener() {
            @Override
            public void internalFrameActivated(InternalFrameEvent e) {
            }

            @Override
            public void internalFrameClosed(InternalFrameEvent e) {
            }

            @Override
            public void internalFrameClosing(InternalFrameEvent e) {
                formInternalFrameClosing(e);
            }

            @Override
            public void internalFrameDeactivated(InternalFrameEvent e) {
            }

            @Override
            public void internalFrameDeiconified(InternalFrameEvent e) {
            }

            @Override
            public void internalFrameIconified(InternalFrameEvent e) {
            }

            @Override
            public void internalFrameOpened(InternalFrameEvent e) {
            }
        });

        //======== mainPanel ========
        {

            //======== splitPane ========
            {
                splitPane.setBorder(null);
                splitPane.setDividerLocation(37);
                splitPane.setDividerSize(4);
                splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);

                //======== queryPanel ========
                {
                    queryPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

                    //---- stkIdLabel ----
                    stkIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                    stkIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                    stkIdLabel.setText("Stk Id:");
                    stkIdLabel.setName("permitNoLabel");
                    stkIdLabel.setPreferredSize(new Dimension(120, 23));

                    //---- stkIdTextField ----
                    stkIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                    stkIdTextField.setMaximumSize(new Dimension(150, 23));
                    stkIdTextField.setMinimumSize(new Dimension(150, 23));
                    stkIdTextField.setName("docIdTextField");
                    stkIdTextField.setPreferredSize(new Dimension(150, 23));

                    // READ_WRITE keeps lineBean.stkId and the field in step both ways;
                    // setupTriggers finds this binding to react to edits of the stock id.
                    Binding binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE
                            , lineBean, ELProperty.create("${stkId}")
                            , stkIdTextField, BeanProperty.create("text")
                    );
                    bindingGroup.addBinding(binding);

                    //---- nameTextField ----
                    nameTextField.setEditable(false);
                    nameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                    nameTextField.setMaximumSize(new Dimension(150, 23));
                    nameTextField.setMinimumSize(new Dimension(150, 23));
                    nameTextField.setName("docIdTextField");
                    nameTextField.setPreferredSize(new Dimension(150, 23));

                    //---- stkattr1Label ----
                    stkattr1Label.setFont(new Font("SansSerif", Font.BOLD, 12));
                    stkattr1Label.setHorizontalAlignment(SwingConstants.TRAILING);
                    stkattr1Label.setText("Stkattr1:");
                    stkattr1Label.setName("permitNoLabel");
                    stkattr1Label.setPreferredSize(new Dimension(120, 23));

                    //---- stkattr1TextField ----
                    stkattr1TextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                    stkattr1TextField.setMaximumSize(new Dimension(150, 23));
                    stkattr1TextField.setMinimumSize(new Dimension(150, 23));
                    stkattr1TextField.setName("docIdTextField");
                    stkattr1TextField.setPreferredSize(new Dimension(150, 23));

                    binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE
                            , lineBean, ELProperty.create("${stkattr1}")
                            , stkattr1TextField, BeanProperty.create("text")
                    );
                    bindingGroup.addBinding(binding);

                    //---- stkattr2Label ----
                    stkattr2Label.setFont(new Font("SansSerif", Font.BOLD, 12));
                    stkattr2Label.setHorizontalAlignment(SwingConstants.TRAILING);
                    stkattr2Label.setText("Stkattr2:");
                    stkattr2Label.setName("permitNoLabel");
                    stkattr2Label.setPreferredSize(new Dimension(120, 23));

                    //---- stkattr2TextField ----
                    stkattr2TextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                    stkattr2TextField.setMaximumSize(new Dimension(150, 23));
                    stkattr2TextField.setMinimumSize(new Dimension(150, 23));
                    stkattr2TextField.setName("docIdTextField");
                    stkattr2TextField.setPreferredSize(new Dimension(150, 23));

                    binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE
                            , lineBean, ELProperty.create("${stkattr2}")
                            , stkattr2TextField, BeanProperty.create("text")
                    );
                    bindingGroup.addBinding(binding);

                    //---- stkattr3Label ----
                    stkattr3Label.setFont(new Font("SansSerif", Font.BOLD, 12));
                    stkattr3Label.setHorizontalAlignment(SwingConstants.TRAILING);
                    stkattr3Label.setText("Stkattr3:");
                    stkattr3Label.setName("permitNoLabel");
                    stkattr3Label.setPreferredSize(new Dimension(120, 23));

                    //---- stkattr3TextField ----
                    stkattr3TextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                    stkattr3TextField.setMaximumSize(new Dimension(150, 23));
                    stkattr3TextField.setMinimumSize(new Dimension(150, 23));
                    stkattr3TextField.setName("docIdTextField");
                    stkattr3TextField.setPreferredSize(new Dimension(150, 23));

                    binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE
                            , lineBean, ELProperty.create("${stkattr3}")
                            , stkattr3TextField, BeanProperty.create("text")
                    );
                    bindingGroup.addBinding(binding);

                    //---- stkattr4Label ----
                    stkattr4Label.setFont(new Font("SansSerif", Font.BOLD, 12));
                    stkattr4Label.setHorizontalAlignment(SwingConstants.TRAILING);
                    stkattr4Label.setText("Stkattr4:");
                    stkattr4Label.setName("permitNoLabel");
                    stkattr4Label.setPreferredSize(new Dimension(120, 23));

                    //---- stkattr4TextField ----
                    stkattr4TextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                    stkattr4TextField.setMaximumSize(new Dimension(150, 23));
                    stkattr4TextField.setMinimumSize(new Dimension(150, 23));
                    stkattr4TextField.setName("docIdTextField");
                    stkattr4TextField.setPreferredSize(new Dimension(150, 23));

                    binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE
                            , lineBean, ELProperty.create("${stkattr4}")
                            , stkattr4TextField, BeanProperty.create("text")
                    );
                    bindingGroup.addBinding(binding);

                    //---- stkattr5Label ----
                    stkattr5Label.setFont(new Font("SansSerif", Font.BOLD, 12));
                    stkattr5Label.setHorizontalAlignment(SwingConstants.TRAILING);
                    stkattr5Label.setText("Stkattr5:");
                    stkattr5Label.setName("permitNoLabel");
                    stkattr5Label.setPreferredSize(new Dimension(120, 23));

                    //---- stkattr5TextField ----
                    stkattr5TextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                    stkattr5TextField.setMaximumSize(new Dimension(150, 23));
                    stkattr5TextField.setMinimumSize(new Dimension(150, 23));
                    stkattr5TextField.setName("docIdTextField");
                    stkattr5TextField.setPreferredSize(new Dimension(150, 23));

                    binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE
                            , lineBean, ELProperty.create("${stkattr5}")
                            , stkattr5TextField, BeanProperty.create("text")
                    );
                    bindingGroup.addBinding(binding);

                    //---- stkIdLovButton ----
                    stkIdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/stkqtyx/ui/resources/zoom.png")));
                    // Lookup over the STKMAS list that writes its first value into the stock id
                    // field. The attribute lookups below use STKATTRDTL1ALL to STKATTRDTL5ALL for
                    // their own fields.
                    stkIdLovButton.setSpecifiedLovId("STKMAS");
                    stkIdLovButton.setTextFieldForValueAtPosition1(stkIdTextField);

                    //---- stkattr1LovButton ----
                    stkattr1LovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/stkqtyx/ui/resources/zoom.png")));
                    stkattr1LovButton.setSpecifiedLovId("STKATTRDTL1ALL");
                    stkattr1LovButton.setTextFieldForValueAtPosition1(stkattr1TextField);

                    //---- stkattr4LovButton ----
                    stkattr4LovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/stkqtyx/ui/resources/zoom.png")));
                    stkattr4LovButton.setSpecifiedLovId("STKATTRDTL4ALL");
                    stkattr4LovButton.setTextFieldForValueAtPosition1(stkattr4TextField);

                    //---- stkattr2LovButton ----
                    stkattr2LovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/stkqtyx/ui/resources/zoom.png")));
                    stkattr2LovButton.setSpecifiedLovId("STKATTRDTL2ALL");
                    stkattr2LovButton.setTextFieldForValueAtPosition1(stkattr2TextField);

                    //---- stkattr3LovButton ----
                    stkattr3LovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/stkqtyx/ui/resources/zoom.png")));
                    stkattr3LovButton.setSpecifiedLovId("STKATTRDTL3ALL");
                    stkattr3LovButton.setTextFieldForValueAtPosition1(stkattr3TextField);

                    //---- stkattr5LovButton ----
                    stkattr5LovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/stkqtyx/ui/resources/zoom.png")));
                    stkattr5LovButton.setSpecifiedLovId("STKATTRDTL5ALL");
                    stkattr5LovButton.setTextFieldForValueAtPosition1(stkattr5TextField);

                    //---- queryButton ----
                    queryButton.setFont(new Font("Arial", Font.BOLD, 12));
                    queryButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/stkqtyx/ui/resources/query.gif")));
                    queryButton.setToolTipText("Query");
                    queryButton.setMaximumSize(new Dimension(23, 23));
                    queryButton.setMinimumSize(new Dimension(23, 23));
                    queryButton.setName("queryButton");
                    queryButton.setPreferredSize(new Dimension(23, 23));
                    // The query button runs the same doQueryButtonActionPerformed that
                    // postSetParameters calls.
                    queryButton.addActionListener(e -> queryButtonActionPerformed(e));


                    GroupLayout queryPanelLayout = new GroupLayout(queryPanel);
                    queryPanel.setLayout(queryPanelLayout);
                    queryPanelLayout.setHorizontalGroup(
                            queryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(queryPanelLayout.createSequentialGroup()
                                            .addGroup(queryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addComponent(stkIdLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(stkattr2Label, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(stkattr4Label, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                            .addGroup(queryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addGroup(queryPanelLayout.createSequentialGroup()
                                                            .addComponent(stkIdTextField, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                                            .addGap(2, 2, 2)
                                                            .addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, 122, Short.MAX_VALUE))
                                                    .addComponent(stkattr4TextField, GroupLayout.DEFAULT_SIZE, 244, Short.MAX_VALUE)
                                                    .addComponent(stkattr2TextField, GroupLayout.DEFAULT_SIZE, 244, Short.MAX_VALUE))
                                            .addGap(2, 2, 2)
                                            .addGroup(queryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addComponent(stkIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(stkattr2LovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(stkattr4LovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                            .addGap(2, 2, 2)
                                            .addComponent(queryButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                            .addGap(18, 18, 18)
                                            .addGroup(queryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addComponent(stkattr1Label, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(stkattr3Label, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(stkattr5Label, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                            .addGroup(queryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addComponent(stkattr1TextField, GroupLayout.DEFAULT_SIZE, 245, Short.MAX_VALUE)
                                                    .addComponent(stkattr3TextField, GroupLayout.DEFAULT_SIZE, 245, Short.MAX_VALUE)
                                                    .addComponent(stkattr5TextField, GroupLayout.DEFAULT_SIZE, 245, Short.MAX_VALUE))
                                            .addGap(2, 2, 2)
                                            .addGroup(queryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addComponent(stkattr5LovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(stkattr3LovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(stkattr1LovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                            .addContainerGap())
                                    .addComponent(dualLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(dualLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    );
                    queryPanelLayout.setVerticalGroup(
                            queryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(GroupLayout.Alignment.TRAILING, queryPanelLayout.createSequentialGroup()
                                            .addComponent(dualLabel3)
                                            .addGap(4, 4, 4)
                                            .addGroup(queryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addGroup(queryPanelLayout.createSequentialGroup()
                                                            .addGroup(queryPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                                    .addComponent(stkattr1Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                    .addComponent(stkattr1TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                    .addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                    .addComponent(stkIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                    .addComponent(stkIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                    .addComponent(stkattr1LovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                    .addComponent(stkIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                    .addComponent(queryButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                                            .addGap(2, 2, 2)
                                                            .addGroup(queryPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                                    .addComponent(stkattr2TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                    .addComponent(stkattr2Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                    .addComponent(stkattr2LovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                                                    .addGroup(GroupLayout.Alignment.TRAILING, queryPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                            .addComponent(stkattr3TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                            .addComponent(stkattr3Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                            .addComponent(stkattr3LovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                                            .addGap(2, 2, 2)
                                            .addGroup(queryPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                    .addComponent(stkattr4Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(stkattr4TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(stkattr4LovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(stkattr5Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(stkattr5TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(stkattr5LovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                            .addGap(5, 5, 5)
                                            .addComponent(dualLabel4))
                    );
                }
                splitPane.setLeftComponent(queryPanel);

                //======== lowerPanel ========
                {
                    lowerPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

                    //======== innerSplitPane ========
                    {
                        innerSplitPane.setBorder(null);
                        innerSplitPane.setDividerLocation(500);

                        //======== leftPanel ========
                        {

                            //======== invStoreAttrPanel ========
                            {
                                invStoreAttrPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
                                invStoreAttrPanel.setPreferredSize(new Dimension(200, 100));

                                //---- stockQtyLabel ----
                                stockQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                stockQtyLabel.setText("Stock Qty");

                                //---- invStoreAttrSumTable ----
                                invStoreAttrSumTable.setModel(new DefaultTableModel(
                                        new Object[][]{
                                        },
                                        new String[]{
                                        }
                                ));
                                invStoreAttrSumScrollPane.setViewportView(invStoreAttrSumTable);

                                GroupLayout invStoreAttrPanelLayout = new GroupLayout(invStoreAttrPanel);
                                invStoreAttrPanel.setLayout(invStoreAttrPanelLayout);
                                invStoreAttrPanelLayout.setHorizontalGroup(
                                        invStoreAttrPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(invStoreAttrPanelLayout.createSequentialGroup()
                                                        .addGroup(invStoreAttrPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addGroup(invStoreAttrPanelLayout.createSequentialGroup()
                                                                        .addGap(4, 4, 4)
                                                                        .addComponent(stockQtyLabel, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addComponent(invStoreAttrSumEpbTableToolBar, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                                                                .addComponent(invStoreAttrSumScrollPane, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 496, Short.MAX_VALUE))
                                                        .addGap(0, 0, 0))
                                );
                                invStoreAttrPanelLayout.setVerticalGroup(
                                        invStoreAttrPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(invStoreAttrPanelLayout.createSequentialGroup()
                                                        .addGroup(invStoreAttrPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(stockQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(invStoreAttrSumEpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                        .addGap(0, 0, 0)
                                                        .addComponent(invStoreAttrSumScrollPane, GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE))
                                );
                            }

                            //======== attributeTaskPaneContainer ========
                            {
                                attributeTaskPaneContainer.setBorder(null);

                                //======== attributeTaskPane ========
                                {
                                    attributeTaskPane.setTitle("Attributes");
                                    attributeTaskPane.setCollapsed(true);
                                    attributeTaskPane.setFont(new Font("SansSerif", Font.BOLD, 12));
                                }
                                attributeTaskPaneContainer.add(attributeTaskPane);

                                //======== attributePanel ========
                                {
                                    attributePanel.setMinimumSize(new Dimension(0, 160));
                                    attributePanel.setPreferredSize(new Dimension(100, 160));

                                    GroupLayout attributePanelLayout = new GroupLayout(attributePanel);
                                    attributePanel.setLayout(attributePanelLayout);
                                    attributePanelLayout.setHorizontalGroup(
                                            attributePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addGroup(GroupLayout.Alignment.TRAILING, attributePanelLayout.createSequentialGroup()
                                                            .addGap(0, 0, 0)
                                                            .addComponent(attributeMatrixPanel, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE)
                                                            .addGap(0, 0, 0))
                                    );
                                    attributePanelLayout.setVerticalGroup(
                                            attributePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addGroup(attributePanelLayout.createSequentialGroup()
                                                            .addComponent(attributeMatrixPanel, GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)
                                                            .addGap(0, 0, 0))
                                    );
                                }
                                attributeTaskPaneContainer.add(attributePanel);
                            }

                            //======== totalPanel ========
                            {
                                totalPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
                                totalPanel.setPreferredSize(new Dimension(477, 160));

                                //---- onhandQtyLabel ----
                                onhandQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                onhandQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                onhandQtyLabel.setText("Onhand Qty:");
                                onhandQtyLabel.setMaximumSize(new Dimension(100, 23));
                                onhandQtyLabel.setMinimumSize(new Dimension(100, 23));
                                onhandQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- onhandQtyTextField ----
                                onhandQtyTextField.setEditable(false);
                                onhandQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                onhandQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                onhandQtyTextField.setMaximumSize(new Dimension(60, 23));
                                onhandQtyTextField.setMinimumSize(new Dimension(60, 23));
                                onhandQtyTextField.setPreferredSize(new Dimension(60, 23));

                                //---- atpQtyLabel ----
                                atpQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                atpQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                atpQtyLabel.setText("Atp Qty:");
                                atpQtyLabel.setMaximumSize(new Dimension(100, 23));
                                atpQtyLabel.setMinimumSize(new Dimension(100, 23));
                                atpQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- atpQtyTextField ----
                                atpQtyTextField.setEditable(false);
                                atpQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                atpQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                atpQtyTextField.setMaximumSize(new Dimension(60, 23));
                                atpQtyTextField.setMinimumSize(new Dimension(60, 23));
                                atpQtyTextField.setPreferredSize(new Dimension(60, 23));

                                //---- atdQtyLabel ----
                                atdQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                atdQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                atdQtyLabel.setText("Atd Qty:");
                                atdQtyLabel.setMaximumSize(new Dimension(100, 23));
                                atdQtyLabel.setMinimumSize(new Dimension(100, 23));
                                atdQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- atdQtyTextField ----
                                atdQtyTextField.setEditable(false);
                                atdQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                atdQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                atdQtyTextField.setMaximumSize(new Dimension(60, 23));
                                atdQtyTextField.setMinimumSize(new Dimension(60, 23));
                                atdQtyTextField.setPreferredSize(new Dimension(60, 23));

                                //---- poQtyLabel ----
                                poQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                poQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                poQtyLabel.setText("PO Qty:");
                                poQtyLabel.setMaximumSize(new Dimension(100, 23));
                                poQtyLabel.setMinimumSize(new Dimension(100, 23));
                                poQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- poQtyTextField ----
                                poQtyTextField.setEditable(false);
                                poQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                poQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                poQtyTextField.setMaximumSize(new Dimension(60, 23));
                                poQtyTextField.setMinimumSize(new Dimension(60, 23));
                                poQtyTextField.setPreferredSize(new Dimension(60, 23));

                                //---- prQtyLabel ----
                                prQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                prQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                prQtyLabel.setText("PR Qty:");
                                prQtyLabel.setMaximumSize(new Dimension(100, 23));
                                prQtyLabel.setMinimumSize(new Dimension(100, 23));
                                prQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- prQtyTextField ----
                                prQtyTextField.setEditable(false);
                                prQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                prQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                prQtyTextField.setMaximumSize(new Dimension(60, 23));
                                prQtyTextField.setMinimumSize(new Dimension(60, 23));
                                prQtyTextField.setPreferredSize(new Dimension(60, 23));

                                //---- woQtyTextField ----
                                woQtyTextField.setEditable(false);
                                woQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                woQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                woQtyTextField.setMaximumSize(new Dimension(60, 23));
                                woQtyTextField.setMinimumSize(new Dimension(60, 23));
                                woQtyTextField.setPreferredSize(new Dimension(60, 23));

                                //---- woQtyLabel ----
                                woQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                woQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                woQtyLabel.setText("WO Qty:");
                                woQtyLabel.setMaximumSize(new Dimension(100, 23));
                                woQtyLabel.setMinimumSize(new Dimension(100, 23));
                                woQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- trnQtyLabel ----
                                trnQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                trnQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                trnQtyLabel.setText("TRN Qty:");
                                trnQtyLabel.setMaximumSize(new Dimension(100, 23));
                                trnQtyLabel.setMinimumSize(new Dimension(100, 23));
                                trnQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- trnQtyTextField ----
                                trnQtyTextField.setEditable(false);
                                trnQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                trnQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                trnQtyTextField.setMaximumSize(new Dimension(60, 23));
                                trnQtyTextField.setMinimumSize(new Dimension(60, 23));
                                trnQtyTextField.setPreferredSize(new Dimension(60, 23));

                                //---- resQtyTextField ----
                                resQtyTextField.setEditable(false);
                                resQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                resQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                resQtyTextField.setMaximumSize(new Dimension(60, 23));
                                resQtyTextField.setMinimumSize(new Dimension(60, 23));
                                resQtyTextField.setPreferredSize(new Dimension(60, 23));

                                //---- resQtyLabel ----
                                resQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                resQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                resQtyLabel.setText("ResOnhand Qty:");
                                resQtyLabel.setMaximumSize(new Dimension(100, 23));
                                resQtyLabel.setMinimumSize(new Dimension(100, 23));
                                resQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- resdoQtyLabel ----
                                resdoQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                resdoQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                resdoQtyLabel.setText("ResDly Qty:");
                                resdoQtyLabel.setMaximumSize(new Dimension(100, 23));
                                resdoQtyLabel.setMinimumSize(new Dimension(100, 23));
                                resdoQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- resdoQtyTextField ----
                                resdoQtyTextField.setEditable(false);
                                resdoQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                resdoQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                resdoQtyTextField.setMaximumSize(new Dimension(60, 23));
                                resdoQtyTextField.setMinimumSize(new Dimension(60, 23));
                                resdoQtyTextField.setPreferredSize(new Dimension(60, 23));

                                //---- locatedQtyLabel ----
                                locatedQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                locatedQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                locatedQtyLabel.setText("Located Qty:");
                                locatedQtyLabel.setMaximumSize(new Dimension(100, 23));
                                locatedQtyLabel.setMinimumSize(new Dimension(100, 23));
                                locatedQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- locatedQtyTextField ----
                                locatedQtyTextField.setEditable(false);
                                locatedQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                locatedQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                locatedQtyTextField.setMaximumSize(new Dimension(60, 23));
                                locatedQtyTextField.setMinimumSize(new Dimension(60, 23));
                                locatedQtyTextField.setPreferredSize(new Dimension(60, 23));

                                //---- backorderQtyLabel ----
                                backorderQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                backorderQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                backorderQtyLabel.setText("BO Qty:");
                                backorderQtyLabel.setMaximumSize(new Dimension(100, 23));
                                backorderQtyLabel.setMinimumSize(new Dimension(100, 23));
                                backorderQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- backorderQtyTextField ----
                                backorderQtyTextField.setEditable(false);
                                backorderQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                backorderQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                backorderQtyTextField.setMaximumSize(new Dimension(60, 23));
                                backorderQtyTextField.setMinimumSize(new Dimension(60, 23));
                                backorderQtyTextField.setPreferredSize(new Dimension(60, 23));

                                //---- iqcQtyLabel ----
                                iqcQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                iqcQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                iqcQtyLabel.setText("IQC Qty:");
                                iqcQtyLabel.setToolTipText("IQC Qty");
                                iqcQtyLabel.setMaximumSize(new Dimension(100, 23));
                                iqcQtyLabel.setMinimumSize(new Dimension(100, 23));
                                iqcQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- iqcQtyTextField ----
                                iqcQtyTextField.setEditable(false);
                                iqcQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                iqcQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                iqcQtyTextField.setMaximumSize(new Dimension(60, 23));
                                iqcQtyTextField.setMinimumSize(new Dimension(60, 23));
                                iqcQtyTextField.setPreferredSize(new Dimension(60, 23));

                                //---- ssQtyLabel ----
                                ssQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                ssQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                ssQtyLabel.setText("SS Qty:");
                                ssQtyLabel.setMaximumSize(new Dimension(100, 23));
                                ssQtyLabel.setMinimumSize(new Dimension(100, 23));
                                ssQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- ssQtyTextField ----
                                ssQtyTextField.setEditable(false);
                                ssQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                ssQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                ssQtyTextField.setMaximumSize(new Dimension(60, 23));
                                ssQtyTextField.setMinimumSize(new Dimension(60, 23));
                                ssQtyTextField.setPreferredSize(new Dimension(60, 23));

                                //---- wipQtyLabel ----
                                wipQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                wipQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                wipQtyLabel.setText("Wip Qty:");
                                wipQtyLabel.setMaximumSize(new Dimension(100, 23));
                                wipQtyLabel.setMinimumSize(new Dimension(100, 23));
                                wipQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- wipQtyTextField ----
                                wipQtyTextField.setEditable(false);
                                wipQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                wipQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                wipQtyTextField.setMaximumSize(new Dimension(60, 23));
                                wipQtyTextField.setMinimumSize(new Dimension(60, 23));
                                wipQtyTextField.setPreferredSize(new Dimension(60, 23));

                                //---- pbQtyAdjButton ----
                                pbQtyAdjButton.setFont(new Font("SansSerif", Font.BOLD, 12));
                                pbQtyAdjButton.setText("Qty Adj");
                                pbQtyAdjButton.setToolTipText("Qty Adjust");
                                pbQtyAdjButton.setMaximumSize(new Dimension(100, 23));
                                pbQtyAdjButton.setMinimumSize(new Dimension(100, 23));
                                pbQtyAdjButton.setPreferredSize(new Dimension(100, 23));
                                // Opens the adjustment dialog through
                                // doPbQtyAdjButtonActionPerformed, which checks the store again
                                // first.
                                pbQtyAdjButton.addActionListener(e -> pbQtyAdjButtonActionPerformed(e));

                                //---- pickQtyLabel ----
                                pickQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                pickQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                pickQtyLabel.setText("Pick Qty:");
                                pickQtyLabel.setToolTipText("IQC Qty");
                                pickQtyLabel.setMaximumSize(new Dimension(100, 23));
                                pickQtyLabel.setMinimumSize(new Dimension(100, 23));
                                pickQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- pickQtyTextField ----
                                pickQtyTextField.setEditable(false);
                                pickQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                pickQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                pickQtyTextField.setMaximumSize(new Dimension(60, 23));
                                pickQtyTextField.setMinimumSize(new Dimension(60, 23));
                                pickQtyTextField.setPreferredSize(new Dimension(60, 23));

                                //---- grAllocateQtyLabel ----
                                grAllocateQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                grAllocateQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                grAllocateQtyLabel.setText("GR Qty:");
                                grAllocateQtyLabel.setToolTipText("GR Allocate Qty");
                                grAllocateQtyLabel.setMaximumSize(new Dimension(100, 23));
                                grAllocateQtyLabel.setMinimumSize(new Dimension(100, 23));
                                grAllocateQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- grAllocateQtyTextField ----
                                grAllocateQtyTextField.setEditable(false);
                                grAllocateQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                grAllocateQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                grAllocateQtyTextField.setToolTipText("GR Allocate Qty");
                                grAllocateQtyTextField.setMaximumSize(new Dimension(60, 23));
                                grAllocateQtyTextField.setMinimumSize(new Dimension(60, 23));
                                grAllocateQtyTextField.setPreferredSize(new Dimension(60, 23));

                                //---- poAllocateQtyLabel ----
                                poAllocateQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                poAllocateQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                poAllocateQtyLabel.setText("PO Allocate:");
                                poAllocateQtyLabel.setToolTipText("PO Allocate Qty");
                                poAllocateQtyLabel.setMaximumSize(new Dimension(100, 23));
                                poAllocateQtyLabel.setMinimumSize(new Dimension(100, 23));
                                poAllocateQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- poAllocateQtyTextField ----
                                poAllocateQtyTextField.setEditable(false);
                                poAllocateQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                poAllocateQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                poAllocateQtyTextField.setToolTipText("GR Allocate Qty");
                                poAllocateQtyTextField.setMaximumSize(new Dimension(60, 23));
                                poAllocateQtyTextField.setMinimumSize(new Dimension(60, 23));
                                poAllocateQtyTextField.setPreferredSize(new Dimension(60, 23));

                                //---- ssAllocateQtyLabel ----
                                ssAllocateQtyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
                                ssAllocateQtyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
                                ssAllocateQtyLabel.setText("SS Allocate:");
                                ssAllocateQtyLabel.setToolTipText("SS Allocate Qty");
                                ssAllocateQtyLabel.setMaximumSize(new Dimension(100, 23));
                                ssAllocateQtyLabel.setMinimumSize(new Dimension(100, 23));
                                ssAllocateQtyLabel.setPreferredSize(new Dimension(100, 23));

                                //---- ssAllocateQtyTextField ----
                                ssAllocateQtyTextField.setEditable(false);
                                ssAllocateQtyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
                                ssAllocateQtyTextField.setHorizontalAlignment(SwingConstants.TRAILING);
                                ssAllocateQtyTextField.setToolTipText("GR Allocate Qty");
                                ssAllocateQtyTextField.setMaximumSize(new Dimension(60, 23));
                                ssAllocateQtyTextField.setMinimumSize(new Dimension(60, 23));
                                ssAllocateQtyTextField.setPreferredSize(new Dimension(60, 23));

                                GroupLayout totalPanelLayout = new GroupLayout(totalPanel);
                                totalPanel.setLayout(totalPanelLayout);
                                totalPanelLayout.setHorizontalGroup(
                                        totalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(totalPanelLayout.createSequentialGroup()
                                                        .addGroup(totalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(grAllocateQtyLabel, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(ssQtyLabel, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(poQtyLabel, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(atdQtyLabel, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(atpQtyLabel, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(onhandQtyLabel, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE))
                                                        .addGap(2, 2, 2)
                                                        .addGroup(totalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(grAllocateQtyTextField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE)
                                                                .addComponent(ssQtyTextField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE)
                                                                .addComponent(poQtyTextField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE)
                                                                .addComponent(atdQtyTextField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE)
                                                                .addComponent(atpQtyTextField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE)
                                                                .addComponent(onhandQtyTextField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE))
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addGroup(totalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(poAllocateQtyLabel, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(wipQtyLabel, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(resQtyLabel, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(trnQtyLabel, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(woQtyLabel, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(prQtyLabel, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE))
                                                        .addGap(2, 2, 2)
                                                        .addGroup(totalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(wipQtyTextField, GroupLayout.DEFAULT_SIZE, 79, Short.MAX_VALUE)
                                                                .addComponent(resQtyTextField, GroupLayout.DEFAULT_SIZE, 79, Short.MAX_VALUE)
                                                                .addComponent(trnQtyTextField, GroupLayout.DEFAULT_SIZE, 79, Short.MAX_VALUE)
                                                                .addComponent(woQtyTextField, GroupLayout.DEFAULT_SIZE, 79, Short.MAX_VALUE)
                                                                .addComponent(prQtyTextField, GroupLayout.DEFAULT_SIZE, 79, Short.MAX_VALUE)
                                                                .addComponent(poAllocateQtyTextField, GroupLayout.DEFAULT_SIZE, 79, Short.MAX_VALUE))
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addGroup(totalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(ssAllocateQtyLabel, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(iqcQtyLabel, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(backorderQtyLabel, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(locatedQtyLabel, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(resdoQtyLabel, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(pickQtyLabel, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE))
                                                        .addGap(2, 2, 2)
                                                        .addGroup(totalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(pbQtyAdjButton, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 86, Short.MAX_VALUE)
                                                                .addComponent(ssAllocateQtyTextField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 86, Short.MAX_VALUE)
                                                                .addComponent(pickQtyTextField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 86, Short.MAX_VALUE)
                                                                .addComponent(iqcQtyTextField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 86, Short.MAX_VALUE)
                                                                .addComponent(backorderQtyTextField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 86, Short.MAX_VALUE)
                                                                .addComponent(locatedQtyTextField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 86, Short.MAX_VALUE)
                                                                .addComponent(resdoQtyTextField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 86, Short.MAX_VALUE)))
                                );
                                totalPanelLayout.setVerticalGroup(
                                        totalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(totalPanelLayout.createSequentialGroup()
                                                        .addGroup(totalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addGroup(totalPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                                        .addComponent(onhandQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(resdoQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(resdoQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(prQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(prQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                                                .addComponent(onhandQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                                        .addGap(2, 2, 2)
                                                        .addGroup(totalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addGroup(totalPanelLayout.createSequentialGroup()
                                                                        .addGroup(totalPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                                                .addComponent(atpQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                                .addComponent(atpQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                                                        .addGap(2, 2, 2)
                                                                        .addGroup(totalPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                                                .addComponent(atdQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                                .addComponent(atdQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                                                                .addGroup(GroupLayout.Alignment.TRAILING, totalPanelLayout.createSequentialGroup()
                                                                        .addGroup(totalPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                                                .addComponent(locatedQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                                .addComponent(locatedQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                                .addComponent(woQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                                .addComponent(woQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                                                        .addGap(2, 2, 2)
                                                                        .addGroup(totalPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                                                .addComponent(backorderQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                                .addComponent(backorderQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                                .addComponent(trnQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                                .addComponent(trnQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))))
                                                        .addGap(2, 2, 2)
                                                        .addGroup(totalPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                                .addComponent(poQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(poQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(resQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(resQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(iqcQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(iqcQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                                        .addGap(2, 2, 2)
                                                        .addGroup(totalPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                                                .addComponent(ssQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(ssQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(wipQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(wipQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(pickQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(pickQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                                        .addGap(2, 2, 2)
                                                        .addGroup(totalPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(ssAllocateQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(ssAllocateQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(poAllocateQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(poAllocateQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(grAllocateQtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(grAllocateQtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                                        .addGap(2, 2, 2)
                                                        .addComponent(pbQtyAdjButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                );
                            }

                            GroupLayout leftPanelLayout = new GroupLayout(leftPanel);
                            leftPanel.setLayout(leftPanelLayout);
                            leftPanelLayout.setHorizontalGroup(
                                    leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(invStoreAttrPanel, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE)
                                            .addComponent(totalPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE)
                                            .addComponent(attributeTaskPaneContainer, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE)
                            );
                            leftPanelLayout.setVerticalGroup(
                                    leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addGroup(GroupLayout.Alignment.TRAILING, leftPanelLayout.createSequentialGroup()
                                                    .addComponent(invStoreAttrPanel, GroupLayout.DEFAULT_SIZE, 195, Short.MAX_VALUE)
                                                    .addGap(2, 2, 2)
                                                    .addComponent(attributeTaskPaneContainer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                    .addGap(2, 2, 2)
                                                    .addComponent(totalPanel, GroupLayout.PREFERRED_SIZE, 177, GroupLayout.PREFERRED_SIZE))
                            );
                        }
                        innerSplitPane.setLeftComponent(leftPanel);

                        //======== tabbedPane ========
                        {
                            tabbedPane.setFont(new Font("SansSerif", Font.BOLD, 12));

                            //======== stkqtyRetPanel ========
                            {
                                stkqtyRetPanel.setPreferredSize(new Dimension(14, 100));

                                //---- stkqtyEpbTableToolBar ----
                                stkqtyEpbTableToolBar.setPreferredSize(new Dimension(100, 23));

                                //---- stkqtyTable ----
                                stkqtyTable.setModel(new DefaultTableModel(
                                        new Object[][]{
                                        },
                                        new String[]{
                                        }
                                ));
                                stkqtyScrollPane.setViewportView(stkqtyTable);

                                GroupLayout stkqtyRetPanelLayout = new GroupLayout(stkqtyRetPanel);
                                stkqtyRetPanel.setLayout(stkqtyRetPanelLayout);
                                stkqtyRetPanelLayout.setHorizontalGroup(
                                        stkqtyRetPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(stkqtyScrollPane, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                                                .addComponent(stkqtyEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                                );
                                stkqtyRetPanelLayout.setVerticalGroup(
                                        stkqtyRetPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(stkqtyRetPanelLayout.createSequentialGroup()
                                                        .addComponent(stkqtyEpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addGap(0, 0, 0)
                                                        .addComponent(stkqtyScrollPane, GroupLayout.DEFAULT_SIZE, 364, Short.MAX_VALUE))
                                );
                            }
                            // Tab order defines the indices used by doTabStateChange and the
                            // selection listener: Trace 0, Transaction 1, Onhand Qty 2, Related 3,
                            // Alternative 4, Forecast 5, Warehouse BIN 6, Attachment 7. Inserting
                            // or moving a tab shifts them.
                            tabbedPane.addTab("Trace", stkqtyRetPanel);

                            //======== transactionPanel ========
                            {
                                transactionPanel.setPreferredSize(new Dimension(14, 100));

                                //---- invpostlineEpbTableToolBar ----
                                invpostlineEpbTableToolBar.setPreferredSize(new Dimension(100, 23));

                                //---- invpostlineTable ----
                                invpostlineTable.setModel(new DefaultTableModel(
                                        new Object[][]{
                                        },
                                        new String[]{
                                        }
                                ));
                                invpostlineScrollPane.setViewportView(invpostlineTable);

                                GroupLayout transactionPanelLayout = new GroupLayout(transactionPanel);
                                transactionPanel.setLayout(transactionPanelLayout);
                                transactionPanelLayout.setHorizontalGroup(
                                        transactionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(invpostlineScrollPane, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                                                .addComponent(invpostlineEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                                );
                                transactionPanelLayout.setVerticalGroup(
                                        transactionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(transactionPanelLayout.createSequentialGroup()
                                                        .addComponent(invpostlineEpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addGap(0, 0, 0)
                                                        .addComponent(invpostlineScrollPane, GroupLayout.DEFAULT_SIZE, 364, Short.MAX_VALUE))
                                );
                            }
                            tabbedPane.addTab("Transaction", transactionPanel);

                            //======== invqtyPanel ========
                            {
                                invqtyPanel.setPreferredSize(new Dimension(14, 100));

                                //---- invqtyEpbTableToolBar ----
                                invqtyEpbTableToolBar.setPreferredSize(new Dimension(100, 23));

                                //---- invqtyTable ----
                                invqtyTable.setModel(new DefaultTableModel(
                                        new Object[][]{
                                        },
                                        new String[]{
                                        }
                                ));
                                invqtyScrollPane.setViewportView(invqtyTable);

                                GroupLayout invqtyPanelLayout = new GroupLayout(invqtyPanel);
                                invqtyPanel.setLayout(invqtyPanelLayout);
                                invqtyPanelLayout.setHorizontalGroup(
                                        invqtyPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(invqtyScrollPane, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                                                .addComponent(invqtyEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                                );
                                invqtyPanelLayout.setVerticalGroup(
                                        invqtyPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(invqtyPanelLayout.createSequentialGroup()
                                                        .addComponent(invqtyEpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addGap(0, 0, 0)
                                                        .addComponent(invqtyScrollPane, GroupLayout.DEFAULT_SIZE, 364, Short.MAX_VALUE))
                                );
                            }
                            tabbedPane.addTab("Onhand Qty", invqtyPanel);

                            //======== stkmasRetPanel ========
                            {
                                stkmasRetPanel.setPreferredSize(new Dimension(14, 100));

                                //---- stkmasRetEpbTableToolBar ----
                                stkmasRetEpbTableToolBar.setPreferredSize(new Dimension(100, 23));

                                //---- stkmasRetTable ----
                                stkmasRetTable.setModel(new DefaultTableModel(
                                        new Object[][]{
                                        },
                                        new String[]{
                                        }
                                ));
                                stkmasRetScrollPane.setViewportView(stkmasRetTable);

                                GroupLayout stkmasRetPanelLayout = new GroupLayout(stkmasRetPanel);
                                stkmasRetPanel.setLayout(stkmasRetPanelLayout);
                                stkmasRetPanelLayout.setHorizontalGroup(
                                        stkmasRetPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(stkmasRetScrollPane, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                                                .addComponent(stkmasRetEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                                );
                                stkmasRetPanelLayout.setVerticalGroup(
                                        stkmasRetPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(stkmasRetPanelLayout.createSequentialGroup()
                                                        .addComponent(stkmasRetEpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addGap(0, 0, 0)
                                                        .addComponent(stkmasRetScrollPane, GroupLayout.DEFAULT_SIZE, 364, Short.MAX_VALUE))
                                );
                            }
                            tabbedPane.addTab("Related", stkmasRetPanel);

                            //======== stkmasAltPanel ========
                            {
                                stkmasAltPanel.setPreferredSize(new Dimension(14, 100));

                                //---- stkmasAltEpbTableToolBar ----
                                stkmasAltEpbTableToolBar.setPreferredSize(new Dimension(100, 23));

                                //---- stkmasAltTable ----
                                stkmasAltTable.setModel(new DefaultTableModel(
                                        new Object[][]{
                                        },
                                        new String[]{
                                        }
                                ));
                                stkmasAltScrollPane.setViewportView(stkmasAltTable);

                                GroupLayout stkmasAltPanelLayout = new GroupLayout(stkmasAltPanel);
                                stkmasAltPanel.setLayout(stkmasAltPanelLayout);
                                stkmasAltPanelLayout.setHorizontalGroup(
                                        stkmasAltPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(stkmasAltScrollPane, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                                                .addComponent(stkmasAltEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                                );
                                stkmasAltPanelLayout.setVerticalGroup(
                                        stkmasAltPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(stkmasAltPanelLayout.createSequentialGroup()
                                                        .addComponent(stkmasAltEpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addGap(0, 0, 0)
                                                        .addComponent(stkmasAltScrollPane, GroupLayout.DEFAULT_SIZE, 364, Short.MAX_VALUE))
                                );
                            }
                            tabbedPane.addTab("Alternative", stkmasAltPanel);

                            //======== forecastPanel ========
                            {
                                forecastPanel.setPreferredSize(new Dimension(14, 100));

                                //---- stkqty2EpbTableToolBar ----
                                stkqty2EpbTableToolBar.setPreferredSize(new Dimension(100, 23));

                                //---- stkqty2Table ----
                                stkqty2Table.setModel(new DefaultTableModel(
                                        new Object[][]{
                                        },
                                        new String[]{
                                        }
                                ));
                                stkqty2ScrollPane.setViewportView(stkqty2Table);

                                GroupLayout forecastPanelLayout = new GroupLayout(forecastPanel);
                                forecastPanel.setLayout(forecastPanelLayout);
                                forecastPanelLayout.setHorizontalGroup(
                                        forecastPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(stkqty2ScrollPane, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                                                .addComponent(stkqty2EpbTableToolBar, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                                );
                                forecastPanelLayout.setVerticalGroup(
                                        forecastPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(forecastPanelLayout.createSequentialGroup()
                                                        .addComponent(stkqty2EpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addGap(2, 2, 2)
                                                        .addComponent(stkqty2ScrollPane, GroupLayout.DEFAULT_SIZE, 362, Short.MAX_VALUE))
                                );
                            }
                            tabbedPane.addTab("Forecast", forecastPanel);

                            //======== whbinPanel ========
                            {
                                whbinPanel.setPreferredSize(new Dimension(14, 100));

                                //---- whbinEpbTableToolBar ----
                                whbinEpbTableToolBar.setPreferredSize(new Dimension(100, 23));

                                //---- whbinTable ----
                                whbinTable.setModel(new DefaultTableModel(
                                        new Object[][]{
                                        },
                                        new String[]{
                                        }
                                ));
                                whbinScrollPane.setViewportView(whbinTable);

                                GroupLayout whbinPanelLayout = new GroupLayout(whbinPanel);
                                whbinPanel.setLayout(whbinPanelLayout);
                                whbinPanelLayout.setHorizontalGroup(
                                        whbinPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(whbinScrollPane, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                                                .addComponent(whbinEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                                );
                                whbinPanelLayout.setVerticalGroup(
                                        whbinPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(whbinPanelLayout.createSequentialGroup()
                                                        .addComponent(whbinEpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addGap(2, 2, 2)
                                                        .addComponent(whbinScrollPane, GroupLayout.DEFAULT_SIZE, 362, Short.MAX_VALUE))
                                );
                            }
                            tabbedPane.addTab("Warehouse BIN", whbinPanel);

                            //======== attachmentPanel ========
                            {
                                attachmentPanel.setPreferredSize(new Dimension(14, 100));

                                //---- attachmentEpbTableToolBar ----
                                attachmentEpbTableToolBar.setPreferredSize(new Dimension(100, 23));

                                //---- attachmentTable ----
                                attachmentTable.setModel(new DefaultTableModel(
                                        new Object[][]{
                                        },
                                        new String[]{
                                        }
                                ));
                                attachmentScrollPane.setViewportView(attachmentTable);

                                GroupLayout attachmentPanelLayout = new GroupLayout(attachmentPanel);
                                attachmentPanel.setLayout(attachmentPanelLayout);
                                attachmentPanelLayout.setHorizontalGroup(
                                        attachmentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(attachmentScrollPane, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                                                .addComponent(attachmentEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                                );
                                attachmentPanelLayout.setVerticalGroup(
                                        attachmentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(attachmentPanelLayout.createSequentialGroup()
                                                        .addComponent(attachmentEpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addGap(2, 2, 2)
                                                        .addComponent(attachmentScrollPane, GroupLayout.DEFAULT_SIZE, 362, Short.MAX_VALUE))
                                );
                            }
                            tabbedPane.addTab("Attachment", attachmentPanel);
                        }

                        //======== picturePanel ========
                        {
                            picturePanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
                            picturePanel.setPreferredSize(new Dimension(200, 100));

                            //---- pictureLabel ----
                            pictureLabel.setToolTipText("Double click to view in full size");
                            pictureLabel.setPreferredSize(new Dimension(400, 100));

                            GroupLayout picturePanelLayout = new GroupLayout(picturePanel);
                            picturePanel.setLayout(picturePanelLayout);
                            picturePanelLayout.setHorizontalGroup(
                                    picturePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addGroup(picturePanelLayout.createSequentialGroup()
                                                    .addComponent(pictureLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            );
                            picturePanelLayout.setVerticalGroup(
                                    picturePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addGroup(picturePanelLayout.createSequentialGroup()
                                                    .addComponent(pictureLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            );
                        }

                        //======== rightPanel ========
                        {

                            GroupLayout rightPanelLayout = new GroupLayout(rightPanel);
                            rightPanel.setLayout(rightPanelLayout);
                            rightPanelLayout.setHorizontalGroup(
                                    rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(dualLabel2, GroupLayout.DEFAULT_SIZE, 295, Short.MAX_VALUE)
                                            .addGroup(rightPanelLayout.createSequentialGroup()
                                                    .addComponent(picturePanel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                                    .addContainerGap())
                                            .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 295, Short.MAX_VALUE)
                            );
                            rightPanelLayout.setVerticalGroup(
                                    rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addGroup(rightPanelLayout.createSequentialGroup()
                                                    .addComponent(dualLabel2)
                                                    .addGap(0, 0, 0)
                                                    .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 453, Short.MAX_VALUE)
                                                    .addGap(2, 2, 2)
                                                    .addComponent(picturePanel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                            );
                        }
                        innerSplitPane.setRightComponent(rightPanel);
                    }

                    GroupLayout lowerPanelLayout = new GroupLayout(lowerPanel);
                    lowerPanel.setLayout(lowerPanelLayout);
                    lowerPanelLayout.setHorizontalGroup(
                            lowerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(innerSplitPane)
                    );
                    lowerPanelLayout.setVerticalGroup(
                            lowerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(innerSplitPane, GroupLayout.Alignment.TRAILING)
                    );
                }
                splitPane.setRightComponent(lowerPanel);
            }

            GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
            mainPanel.setLayout(mainPanelLayout);
            mainPanelLayout.setHorizontalGroup(
                    mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(splitPane, GroupLayout.Alignment.TRAILING)
            );
            mainPanelLayout.setVerticalGroup(
                    mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(mainPanelLayout.createSequentialGroup()
                                    .addGap(0, 0, 0)
                                    .addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 620, Short.MAX_VALUE)
                                    .addGap(0, 0, 0))
            );
        }

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(mainPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Binding happens only after every binding has been added, so lineBean and the fields
        // start in step. pack then sizes the frame to its 820 by 650 preferred size.
        bindingGroup.bind();
        pack();
    }

    /**
     * Closing event handler; the work is done in doFormInternalFrameClosing.
     */
    private void formInternalFrameClosing(InternalFrameEvent e) {//GEN-FIRST:event_formInternalFrameClosing
        doFormInternalFrameClosing();
    }//GEN-LAST:event_formInternalFrameClosing

    /**
     * Query button handler; the work is done in doQueryButtonActionPerformed.
     */
    private void queryButtonActionPerformed(ActionEvent e) {//GEN-FIRST:event_queryButtonActionPerformed
        doQueryButtonActionPerformed();
    }//GEN-LAST:event_queryButtonActionPerformed

    /**
     * Qty Adj button handler; the work is done in doPbQtyAdjButtonActionPerformed.
     */
    private void pbQtyAdjButtonActionPerformed(ActionEvent e) {//GEN-FIRST:event_pbQtyAdjButtonActionPerformed
        doPbQtyAdjButtonActionPerformed();
    }//GEN-LAST:event_pbQtyAdjButtonActionPerformed
}
