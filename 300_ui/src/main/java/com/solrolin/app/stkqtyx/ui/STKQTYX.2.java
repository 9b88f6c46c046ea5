package com.solrolin.app.stkqtyx.ui;

import com.solrolin.app.stkqtyx.internal.CustomRenderingConvertor;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.util.EpbTableToolBar;
import com.solrolin.epbdtm.view.ConcealedRenderingConvertor;
import com.solrolin.epbdtm.view.FormattingRenderingConvertor;
import com.solrolin.epbdtm.view.SystemConstantRenderingConvertor;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epblovext.ui.GeneralLovButton;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.EpbFunctionProvider;
import java.util.Date;
import java.util.logging.Logger;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import org.jdesktop.beansbinding.BindingGroup;

/**
 * Internal frame for the STKQTYX stock quantity enquiry. Its public tables, toolbars and LOV
 * buttons are wired up in postInit, and its formatting and home context come from the fields
 * below.
 */
public class STKQTYX extends JInternalFrame implements EpbApplication {

    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();


    private final CustomRenderingConvertor customerRenderingConvertor = new CustomRenderingConvertor();


    private final JTable cachedJTable = new JTable();
    
    private BindingGroup bindingGroup;

    public JTable attachmentTable;
    public EpbTableToolBar attachmentEpbTableToolBar;
    public JTable invStoreAttrSumTable;
    public EpbTableToolBar invStoreAttrSumEpbTableToolBar;
    public JTable invpostlineTable;
    public EpbTableToolBar invpostlineEpbTableToolBar;
    public JTable invqtyTable;
    public EpbTableToolBar invqtyEpbTableToolBar;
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
     * Completes frame setup after the generated components exist. Tables are given models, column
     * convertors and parameters. LOV buttons are scoped to the home charset, location and
     * organisation. Listeners, triggers, UI profile and input verifiers follow, in that order. Any
     * failure is logged and shown to the user rather than thrown, so the frame can remain open
     * with only part of its setup done.
     */
    private void postInit() {
        try {            
            // These formatter instances are built once and shared by every table model below.
            // Changing one affects every column registered with it.
            FormattingRenderingConvertor lineNumberFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.LineNumber);            
            FormattingRenderingConvertor quantityFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.Quantity);
            FormattingRenderingConvertor currencyFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.CurrencyRate);
            FormattingRenderingConvertor unitPriceFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.UnitPrice);
            FormattingRenderingConvertor dateFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.Date);
            FormattingRenderingConvertor dateTimeFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.DateTime);
            FormattingRenderingConvertor uomRatioFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.UomRate);
            // Wraps the unit-price formatter and is keyed by "SRCPRICE" with the home context.
            // SRC_PRICE is shown in unit-price format only through this wrapper. If the column is
            // registered with the plain unit-price formatter, the wrapper is bypassed.
            ConcealedRenderingConvertor srcPriceConcealedRenderingConvertor = new ConcealedRenderingConvertor(applicationHomeVariable, "SRCPRICE", unitPriceFormattingRenderingConvertor);
            
            // setup table models
            EpbTableModel.intrudeTableWithOfflineDataModel(invStoreAttrSumTable);
            // The intrude calls must run before any getModel() cast below, because they are what
            // install an EpbTableModel on each table. If a table is skipped here, its later cast
            // throws ClassCastException and the catch at the end abandons the rest of the setup.
            // This table is never added to the frame. Its model is only used to receive registered
            // parameters.
            EpbTableModel.intrudeTableWithOnlineDataModel(cachedJTable);
            EpbTableModel.intrudeTableWithOnlineDataModel(stkqtyTable);
            EpbTableModel.intrudeTableWithOnlineDataModel(invpostlineTable);
            EpbTableModel.intrudeTableWithOnlineDataModel(invqtyTable);
            EpbTableModel.intrudeTableWithOnlineDataModel(stkqty2Table);
            EpbTableModel.intrudeTableWithOnlineDataModel(whbinTable);
            EpbTableModel.intrudeTableWithOfflineDataModel(stkmasRetTable);
            EpbTableModel.intrudeTableWithOfflineDataModel(stkmasAltTable);
            EpbTableModel.intrudeTableWithOfflineDataModel(attachmentTable);

            // bind data adapter and register convertor
            EpbTableModel invStoreAttrSumEpbTableModel = (EpbTableModel) invStoreAttrSumTable.getModel();
            // Each toolbar is given the model of its own table. Pairing a toolbar with another
            // table's model would make its actions work on the wrong grid.
            invStoreAttrSumEpbTableToolBar.registerEpbTableModel(invStoreAttrSumEpbTableModel);
            
            // Convertors are bound by column name, so each name must match the result column
            // exactly. A renamed column loses its formatting without any error.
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
            // Record keys use the line-number format rather than the quantity format. This keeps
            // them shown as plain whole numbers.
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
            
            
            
            
            
            
            EpbTableModel invpostlineEpbTableModel = (EpbTableModel) invpostlineTable.getModel();
            invpostlineEpbTableToolBar.registerEpbTableModel(invpostlineEpbTableModel);
            // The same CustomRenderingConvertor instance also serves name columns in the stkqty,
            // whbin and stkqty2 tables.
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
            

            EpbTableModel stkqtyEpbTableModel = (EpbTableModel) stkqtyTable.getModel();
            
            stkqtyEpbTableToolBar.registerEpbTableModel(stkqtyEpbTableModel);   // NOPMD
            
            // System constant convertors are created per column. Each one is keyed by a table name
            // and a field name, so they cannot be shared across columns the way the formatters
            // are.
            stkqtyEpbTableModel.registerRenderingConvertor("TYPE", new SystemConstantRenderingConvertor("STKQTY", "TYPE") );
            stkqtyEpbTableModel.registerRenderingConvertor("STATUS_FLG", new SystemConstantRenderingConvertor("STKQTY", "STATUS_FLG") );            
            stkqtyEpbTableModel.registerRenderingConvertor("VSL_NAME", customerRenderingConvertor);
            stkqtyEpbTableModel.registerRenderingConvertor("MARKING_NAME", customerRenderingConvertor);
            stkqtyEpbTableModel.registerRenderingConvertor("CS_NAME", customerRenderingConvertor);
            stkqtyEpbTableModel.registerRenderingConvertor("SRC_DOC_DATE", dateFormattingRenderingConvertor);
            stkqtyEpbTableModel.registerRenderingConvertor("STK_QTY", quantityFormattingRenderingConvertor);
            // In this table and in stkqty2, UOM_RATIO uses the line-number formatter. In the
            // invqty table it uses the UOM-rate formatter.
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
           
            
            // Invoice quantity grid. Its STATUS_FLG constants are looked up under "INVQTY", not
            // "STKQTY".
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
            
            
            // The retail and alternate grids below get identical registrations. A column added to
            // one usually needs the same line in the other.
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
            
            
            EpbTableModel whbinEpbTableModel = (EpbTableModel) whbinTable.getModel();
            whbinEpbTableToolBar.registerEpbTableModel(whbinEpbTableModel);
            // The warehouse-bin grid takes its constants from the "STKMAS" group.
            whbinEpbTableModel.registerRenderingConvertor("STATUS_FLG", new SystemConstantRenderingConvertor("STKMAS", "STATUS_FLG") );
            whbinEpbTableModel.registerRenderingConvertor("TYPE", new SystemConstantRenderingConvertor("STKMAS", "TYPE") );
            whbinEpbTableModel.registerRenderingConvertor("SOURCE", new SystemConstantRenderingConvertor("STKMAS", "SOURCE") );
            whbinEpbTableModel.registerRenderingConvertor("COST_TYPE", new SystemConstantRenderingConvertor("STKMAS", "COST_TYPE") );
            whbinEpbTableModel.registerRenderingConvertor("WH_NAME", customerRenderingConvertor);
            whbinEpbTableModel.registerRenderingConvertor("REC_KEY", lineNumberFormattingRenderingConvertor);
            
            
            
            EpbTableModel stkqty2EpbTableModel = (EpbTableModel) stkqty2Table.getModel();
            
            stkqty2EpbTableToolBar.registerEpbTableModel(stkqty2EpbTableModel);   // NOPMD
            
            // These registrations repeat the stkqty table's, plus SRC_NAME and BAL_QTY. A change
            // to a shared column should usually be made in both places.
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
            
          
            
        
            
            // Sorting is turned off before the custom renderer is installed. With no sorting, view
            // row i is always model row i. So anything the renderer reads from
            // stkqty2EpbTableModel by row index describes the row actually shown. Re-enabling
            // sorting would break that match.
            stkqty2EpbTableModel.setSortable(false);

           
            final Stkqty2TableCellRenderer customEpbTableCellRenderer = new Stkqty2TableCellRenderer(stkqty2EpbTableModel);          
            
            // JTable picks a cell renderer by column class and walks up the superclasses. It also
            // preinstalls its own defaults for Number, Boolean, Date and others. Registering only
            // Object.class would therefore leave those columns on the stock renderers. Each common
            // class is overridden explicitly so every cell goes through the same renderer.
            stkqty2Table.setDefaultRenderer(Object.class, customEpbTableCellRenderer);
            stkqty2Table.setDefaultRenderer(String.class, customEpbTableCellRenderer);
            stkqty2Table.setDefaultRenderer(Number.class, customEpbTableCellRenderer);
            stkqty2Table.setDefaultRenderer(Boolean.class, customEpbTableCellRenderer);
            stkqty2Table.setDefaultRenderer(Character.class, customEpbTableCellRenderer);
            stkqty2Table.setDefaultRenderer(Date.class, customEpbTableCellRenderer);
            // java.sql.Date extends java.util.Date, so the line above would already match it. The
            // explicit entry keeps the mapping in place even if the Date registration is removed.
            stkqty2Table.setDefaultRenderer(java.sql.Date.class, customEpbTableCellRenderer);
            
            
            EpbTableModel attachEpbTableModel = (EpbTableModel) attachmentTable.getModel();
            attachmentEpbTableToolBar.registerEpbTableModel(attachEpbTableModel);
            
            attachEpbTableModel.registerRenderingConvertor("REC_KEY", lineNumberFormattingRenderingConvertor);

            // register parameters
            registerParameters((EpbTableModel) cachedJTable.getModel());
            // Every model receives the same parameters, offline ones included. A model left out
            // here would run without the home context the others have.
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
            // Each LOV button is limited to the home location and organisation and uses the home
            // charset. Lookups therefore stay within the current home context.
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
            // This runs after customizeUI. Where both touch the same property, the settings stored
            // for the home user are applied last.
            EpbApplicationUtility.applyUiProperties(applicationHomeVariable.getHomeUserId(), this);

            // get script generation function
            EpbFunctionProvider.provideScriptGenerationFunctionFor(this, bindingGroup);

            // setup input verifiers
            setupInputVerifiers();
        } catch (Throwable throwable) {
            // Throwable is caught so that errors from any of the setup steps reach both the log
            // and the user. It is not rethrown. Steps after the failing one are simply skipped.
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);   //NOI18N
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
}
