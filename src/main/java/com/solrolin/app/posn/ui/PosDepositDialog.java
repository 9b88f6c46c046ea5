/*
 * Lets a POS operator pick an existing deposit document and load its lines and payments into the
 * caller's transaction, either to collect goods (trans type 'H') or to refund (other types). The
 * query button runs doQueryButtonActionPerformed, which fills the master table from POSDEPOSITMAS.
 * Selecting a master row refills the payment and line tables through refreshPospay and
 * refreshPosdepositline. When OK is pressed, doCheckForOK validates the choice and copies the
 * chosen rows into the public fields columnToValueMappingOfPosdepositmas, posdepositlineList and
 * pospayList. Before returning true it also syncs the deposit and POS records in the database. The
 * mode comes from the shared EpbPosGloabl.epbPoslogic.epbPosMas.transType and decides the SQL
 * clauses, which column is editable and which payment data is passed on.
 */
package com.solrolin.app.posn.ui;

import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.Posdepositline;
import com.bririren.pst.entity.Posdepositmas;
import com.bririren.pst.entity.Posline;
import com.bririren.pst.entity.Posmas;
import com.bririren.pst.entity.Stkmas;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.app.posn.internal.PoslineRenderingConvertor;
import com.solrolin.app.posn.util.EpbPosGloabl;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.util.EpbTableToolBar;
import com.solrolin.epbdtm.util.NumberTextField;
import com.solrolin.epbdtm.view.ConcealedRenderingConvertor;
import com.solrolin.epbdtm.view.FormattingRenderingConvertor;
import com.solrolin.epbdtm.view.SystemConstantRenderingConvertor;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epblovext.ui.GeneralLovButton;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbpqr.util.PostQueryFactory;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.EpbFunctionProvider;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.swingx.JXDatePicker;

/**
 * Dialog that also acts as an EpbApplication: the framework can hand it home variables and
 * parameters and take it as a view. Its working state is the three JTables, swapped to
 * EpbTableModel in postInit, plus the public result fields filled by doCheckForOK.
 */
public class PosDepositDialog extends PosDialog implements EpbApplication {

    @Override
    public String getAppCode() {
        // The same code is written into applicationHomeVariable by preInit, registered as the
        // APP_CODE table parameter, and used as the app code when message texts are looked up.
        return "POSN";
    }

    @Override
    public void overWriteApplicationHomeVariable(ApplicationHomeVariable applicationHomeVariable) {
        // Copies the caller's values into the dialog's own final ApplicationHomeVariable rather
        // than replacing the reference. preInit has already run by then, so values copied here win
        // over the POS-setting defaults. The tables got their ORG_ID, LOC_ID and other parameters
        // in postInit, so calling this later does not re-register them.
        EpbApplicationUtility.copyApplicationHomeVariable(applicationHomeVariable, this.applicationHomeVariable);        
    }

    @Override
    public void setParameters(Map<String, Object> parameterMap) {
        // Parameters are copied into the private parameterMap. postSetParameters, the hook called
        // next, has an empty body, so nothing else reacts to them yet.
        EpbApplicationUtility.copyParameters(parameterMap, this.parameterMap);
        postSetParameters();
    }

    @Override
    public java.awt.Container getApplicationView() {
        return this;
    }

    @Override
    public Map<String, Object> getOutputs() {
        // Returns no output map. The selected data is exposed through the public fields
        // columnToValueMappingOfPosdepositmas, posdepositlineList and pospayList instead.
        return null;
    }    

    /**
     * The order matters. preInit fills applicationHomeVariable, which postInit reads.
     * initComponents must create the widgets before postInit configures the LOV button, the table
     * models and the listeners.
     */
    public PosDepositDialog() {
        super("Deposit Select");        
        preInit(null);
        initComponents();
        // Runs after initComponents, so it replaces the DISPOSE_ON_CLOSE set there. Closing the
        // window then only fires windowClosing, which cleans up the models; hiding or disposing is
        // left to the exit trigger from setupTriggers.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setLocationRelativeTo(null);
        postInit();
    }
    
    /**
     * Chooses where the org, location, charset and user come from. The only caller passes null, so
     * the values come from the POS settings in EpbPosGloabl and from EpbSharedObjects. The else
     * branch copies them from a given home variable field by field.
     */
    private void preInit(ApplicationHomeVariable applicationHomeVariable) {
        if (applicationHomeVariable == null) {
            this.applicationHomeVariable.setHomeOrgId(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId);
            this.applicationHomeVariable.setHomeLocId(EpbPosGloabl.epbPoslogic.epbPosSetting.locId);
            this.applicationHomeVariable.setHomeCharset(EpbSharedObjects.getCharset());
            this.applicationHomeVariable.setHomeUserId(EpbSharedObjects.getUserId());
                                          
        } else {
            this.applicationHomeVariable.setHomeOrgId(applicationHomeVariable.getHomeOrgId());
            this.applicationHomeVariable.setHomeLocId(applicationHomeVariable.getHomeLocId());
            this.applicationHomeVariable.setHomeCharset(applicationHomeVariable.getHomeCharset());
            this.applicationHomeVariable.setHomeUserId(applicationHomeVariable.getHomeUserId());
        }        
        // The app code is set in both branches and last, so it always ends as "POSN", whatever the
        // source of the other values.
        this.applicationHomeVariable.setHomeAppCode(getAppCode());        
    }
    
    /**
     * Wires the created widgets to the data layer. It sets the VIP LOV, swaps each table to an
     * online EpbTableModel, binds toolbars and column renderers, and sets editability. Then it
     * installs triggers and listeners and registers query parameters. Any failure is logged and
     * shown in a dialog, and the dialog stays open partly configured.
     */
    private void postInit() {
        try {
            //LOV assignment            
            vipIdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
            vipIdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            vipIdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
            // The appSettingVipcont flag picks which list of VIPs the LOV offers. With "Y" it uses
            // the POSVALIDLIMITVIPS list and accurate matching; otherwise it uses POSVALIDATEVIPS
            // without it. This overwrites the "POSVIP" id set in initComponents, because postInit
            // runs afterwards.
            if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingVipcont.equals("Y")){
                vipIdLovButton.setSpecifiedLovId("POSVALIDLIMITVIPS");
                vipIdLovButton.setAccurate(true);
            } else {
                vipIdLovButton.setSpecifiedLovId("POSVALIDATEVIPS");
                vipIdLovButton.setAccurate(false);
            }
            
            // One formatter instance per kind is created once and shared by every column of every
            // table that shows that kind of value.
            FormattingRenderingConvertor lineNumberFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.LineNumber);
            FormattingRenderingConvertor quantityFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.Quantity);
            FormattingRenderingConvertor amountFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.Amount);
            FormattingRenderingConvertor unitPriceFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.UnitPrice);
            FormattingRenderingConvertor dateFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.Date);
            FormattingRenderingConvertor dateTimeFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.DateTime);
            FormattingRenderingConvertor taxRateFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.TaxRate);
            FormattingRenderingConvertor currencyRateFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.CurrencyRate);
            FormattingRenderingConvertor lineTotalFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.LineTotal);
            FormattingRenderingConvertor lineTotalTaxFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.LineTotalTax);
            // MIN_PRICE is rendered through a ConcealedRenderingConvertor keyed "MINPRICE" for the
            // current home variable. It wraps the unit-price formatter, so when the value is shown
            // it uses the same format as the other prices.
            ConcealedRenderingConvertor minPriceConcealedRenderingConvertor = new ConcealedRenderingConvertor(applicationHomeVariable, "MINPRICE", unitPriceFormattingRenderingConvertor);

            //Intrude Data Model
            EpbTableModel.intrudeTableWithOnlineDataModel(posdepositmasTable);
            EpbTableModel.intrudeTableWithOnlineDataModel(posdepositlineTable);
            EpbTableModel.intrudeTableWithOnlineDataModel(pospayTable);
            
            //Get Data Model
            EpbTableModel posdepositmasEpbTableModel = (EpbTableModel) posdepositmasTable.getModel();
            EpbTableModel posdepositlineEpbTableModel = (EpbTableModel) posdepositlineTable.getModel();
            EpbTableModel pospayEpbTableModel = (EpbTableModel) pospayTable.getModel();
            
            //Assign Data Model
            posdepositmasEpbTableToolBar.registerEpbTableModel(posdepositmasEpbTableModel);
            posdepositlineEpbTableToolBar.registerEpbTableModel(posdepositlineEpbTableModel);
            pospayEpbTableToolBar.registerEpbTableModel(pospayEpbTableModel);
            
            //Rendering Assignment
            
            //master
            posdepositmasEpbTableModel.registerRenderingConvertor("TRANS_TYPE", new SystemConstantRenderingConvertor("POSDEPOSITMAS", "TRANS_TYPE"));
            posdepositmasEpbTableModel.registerRenderingConvertor("EINV_TYPE", new SystemConstantRenderingConvertor("POSMAS", "EINV_TYPE"));
            posdepositmasEpbTableModel.registerRenderingConvertor("CLOSE_DATE", dateFormattingRenderingConvertor);
            posdepositmasEpbTableModel.registerRenderingConvertor("CREATE_DATE", dateTimeFormattingRenderingConvertor);
            posdepositmasEpbTableModel.registerRenderingConvertor("LASTUPDATE", dateTimeFormattingRenderingConvertor);
            posdepositmasEpbTableModel.registerRenderingConvertor("REC_KEY", lineNumberFormattingRenderingConvertor);
            posdepositmasEpbTableModel.registerRenderingConvertor("MAS_NO", lineNumberFormattingRenderingConvertor);
            posdepositmasEpbTableModel.registerRenderingConvertor("TOTAL_DEPOSIT", amountFormattingRenderingConvertor);
            posdepositmasEpbTableModel.registerRenderingConvertor("RECEIVABLE", amountFormattingRenderingConvertor);
            posdepositmasEpbTableModel.registerRenderingConvertor("GRANT_TOTAL", amountFormattingRenderingConvertor);
            posdepositmasEpbTableModel.registerRenderingConvertor("TOTAL_PTS", amountFormattingRenderingConvertor);
            posdepositmasEpbTableModel.registerRenderingConvertor("CUM_PTS", amountFormattingRenderingConvertor);
            posdepositmasEpbTableModel.registerRenderingConvertor("VIP_DISC", amountFormattingRenderingConvertor);
            posdepositmasEpbTableModel.registerRenderingConvertor("VIP_POINT_COEF", amountFormattingRenderingConvertor);
            posdepositmasEpbTableModel.registerRenderingConvertor("TOTAL_TAX", lineTotalTaxFormattingRenderingConvertor);
            
            //detail
            posdepositlineEpbTableModel.registerRenderingConvertor("TRANS_TYPE", new SystemConstantRenderingConvertor("POSLINE", "TRANS_TYPE"));
            posdepositlineEpbTableModel.registerRenderingConvertor("LINE_TYPE", new SystemConstantRenderingConvertor("SOLINE", "LINE_TYPE"));
            posdepositlineEpbTableModel.registerRenderingConvertor("DISC_TYPE", new SystemConstantRenderingConvertor("POSLINE", "DISC_TYPE"));
            posdepositlineEpbTableModel.registerRenderingConvertor("UOM_ID_NAME", poslineRenderingConvertor);
            posdepositlineEpbTableModel.registerRenderingConvertor("STKATTR1_NAME", poslineRenderingConvertor);
            posdepositlineEpbTableModel.registerRenderingConvertor("STKATTR2_NAME", poslineRenderingConvertor);
            posdepositlineEpbTableModel.registerRenderingConvertor("STKATTR3_NAME", poslineRenderingConvertor);
            posdepositlineEpbTableModel.registerRenderingConvertor("STKATTR4_NAME", poslineRenderingConvertor);
            posdepositlineEpbTableModel.registerRenderingConvertor("STKATTR5_NAME", poslineRenderingConvertor);
            posdepositlineEpbTableModel.registerRenderingConvertor("ORG_NAME", poslineRenderingConvertor);
            posdepositlineEpbTableModel.registerRenderingConvertor("LOC_NAME", poslineRenderingConvertor);
            posdepositlineEpbTableModel.registerRenderingConvertor("STORE_NAME", poslineRenderingConvertor);
            posdepositlineEpbTableModel.registerRenderingConvertor("DOC_DATE", dateFormattingRenderingConvertor);
            posdepositlineEpbTableModel.registerRenderingConvertor("CREATE_DATE", dateTimeFormattingRenderingConvertor);
            posdepositlineEpbTableModel.registerRenderingConvertor("LASTUPDATE", dateTimeFormattingRenderingConvertor);
            posdepositlineEpbTableModel.registerRenderingConvertor("REC_KEY", lineNumberFormattingRenderingConvertor);
            posdepositlineEpbTableModel.registerRenderingConvertor("SRC_REC_KEY", lineNumberFormattingRenderingConvertor);
            posdepositlineEpbTableModel.registerRenderingConvertor("SRC_LINE_REC_KEY", lineNumberFormattingRenderingConvertor);
            posdepositlineEpbTableModel.registerRenderingConvertor("ORI_REC_KEY", lineNumberFormattingRenderingConvertor);
            posdepositlineEpbTableModel.registerRenderingConvertor("ACC_REC_KEY", lineNumberFormattingRenderingConvertor);
            posdepositlineEpbTableModel.registerRenderingConvertor("STK_REC_KEY", lineNumberFormattingRenderingConvertor);
            posdepositlineEpbTableModel.registerRenderingConvertor("LINE_NO", lineNumberFormattingRenderingConvertor);
            posdepositlineEpbTableModel.registerRenderingConvertor("DEPOSIT", amountFormattingRenderingConvertor);
            posdepositlineEpbTableModel.registerRenderingConvertor("STK_QTY", quantityFormattingRenderingConvertor);
            posdepositlineEpbTableModel.registerRenderingConvertor("COLLECTION_QTY", quantityFormattingRenderingConvertor);
            posdepositlineEpbTableModel.registerRenderingConvertor("RTN_QTY", quantityFormattingRenderingConvertor);            
            posdepositlineEpbTableModel.registerRenderingConvertor("LIST_PRICE", unitPriceFormattingRenderingConvertor);
            posdepositlineEpbTableModel.registerRenderingConvertor("DISC_NUM", lineNumberFormattingRenderingConvertor);
            posdepositlineEpbTableModel.registerRenderingConvertor("NET_PRICE", unitPriceFormattingRenderingConvertor);
            posdepositlineEpbTableModel.registerRenderingConvertor("CAM_PRICE", unitPriceFormattingRenderingConvertor);
            posdepositlineEpbTableModel.registerRenderingConvertor("VIP_DISC", amountFormattingRenderingConvertor);
            posdepositlineEpbTableModel.registerRenderingConvertor("LINE_TOTAL", lineTotalFormattingRenderingConvertor);
            posdepositlineEpbTableModel.registerRenderingConvertor("LINE_TOTAL_AFTDISC", lineTotalFormattingRenderingConvertor);
            posdepositlineEpbTableModel.registerRenderingConvertor("LINE_TAX", lineTotalTaxFormattingRenderingConvertor);
            posdepositlineEpbTableModel.registerRenderingConvertor("LINE_TOTAL_NET", lineTotalFormattingRenderingConvertor);
            posdepositlineEpbTableModel.registerRenderingConvertor("PTS", amountFormattingRenderingConvertor);                        
            posdepositlineEpbTableModel.registerRenderingConvertor("TAX_RATE", taxRateFormattingRenderingConvertor);            
            posdepositlineEpbTableModel.registerRenderingConvertor("CURR_RATE", currencyRateFormattingRenderingConvertor);
            posdepositlineEpbTableModel.registerRenderingConvertor("MIN_PRICE", minPriceConcealedRenderingConvertor);
            
            //payment
            pospayEpbTableModel.registerRenderingConvertor("DOC_DATE", dateFormattingRenderingConvertor);
            pospayEpbTableModel.registerRenderingConvertor("CREATE_DATE", dateTimeFormattingRenderingConvertor);
            pospayEpbTableModel.registerRenderingConvertor("LASTUPDATE", dateTimeFormattingRenderingConvertor);
            pospayEpbTableModel.registerRenderingConvertor("MAIN_REC_KEY", lineNumberFormattingRenderingConvertor);
            pospayEpbTableModel.registerRenderingConvertor("MAS_REC_KEY", lineNumberFormattingRenderingConvertor);
            pospayEpbTableModel.registerRenderingConvertor("REC_KEY", lineNumberFormattingRenderingConvertor);
            pospayEpbTableModel.registerRenderingConvertor("MAS_NO", lineNumberFormattingRenderingConvertor);
            pospayEpbTableModel.registerRenderingConvertor("LINE_NO", lineNumberFormattingRenderingConvertor);
            pospayEpbTableModel.registerRenderingConvertor("PAY_MONEY", amountFormattingRenderingConvertor);
            pospayEpbTableModel.registerRenderingConvertor("PAY_RECEIVE", amountFormattingRenderingConvertor);
            pospayEpbTableModel.registerRenderingConvertor("PAY_CHANGE", amountFormattingRenderingConvertor);
            pospayEpbTableModel.registerRenderingConvertor("PAY_CURR_MONEY", amountFormattingRenderingConvertor);
            pospayEpbTableModel.registerRenderingConvertor("PAY_CURR_RATE", currencyRateFormattingRenderingConvertor);            
            
            //TABLE
            posdepositlineEpbTableModel.setSortable(false);
            
            //TABLE
            posdepositlineEpbTableModel.setCellEditable(false);
            if(EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("H")){
                posdepositlineEpbTableModel.setColumnEditable("STK_QTY", true);
                posdepositlineEpbTableModel.registerEditorComponent("STK_QTY", assignedQtyEditor);
            }
            
            // Triggers and listeners are added only after the models are in place, because the
            // selection listener casts the line model to EpbTableModel.
            customizeUI();
            setupTriggers();
            setupListeners();
            
            //Register Parameter to Model
            registerParameters((EpbTableModel)posdepositmasTable.getModel());
            registerParameters((EpbTableModel)posdepositlineTable.getModel());
            
            //UI
            EpbApplicationUtility.applyUiProperties(applicationHomeVariable.getHomeUserId(), (Container) this);
            EpbFunctionProvider.provideScriptGenerationFunctionFor(this, null);
            
            //Input
            dateFromDatePicker.setDate(new Date());
            
        } catch (Throwable throwable) {
            // Exceptions anywhere in setup are logged at the framework level and shown to the user
            // instead of escaping the constructor.
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    
    
    /**
     * The OK and Exit buttons are handed to the PosDialog superclass to wire their behaviour. Key
     * listeners are then attached to every focusable component, which matches the "(Enter)" and
     * "(Esc)" hints on the button labels.
     */
    private void setupTriggers() {
        //Inject Dialog for OK Button
        super.setupTriggersForOkButton(okButton);
        
        //Inject Dialog for Exit Button
        super.setupTriggersForExitButton(exitButton);

        //Register Current Panel
        super.addKeyListenerForAllFocusableComponent(); 
        
    }

    /**
     * Hook run at the end of setParameters; it has an empty body.
     */
    private void postSetParameters() {

    }
    
    /**
     * Hook called from postInit before triggers and listeners are set up; it has an empty body.
     */
    private void customizeUI() {
        
    }

    /**
     * Registers five named parameters from applicationHomeVariable on the given model. The values
     * are read at the time of the call, so they match whatever preInit set before postInit ran.
     */
    private void registerParameters(EpbTableModel epbTableModel) {
        try{
            epbTableModel.registerParameter("CHARSET", applicationHomeVariable.getHomeCharset());
            epbTableModel.registerParameter("ORG_ID", applicationHomeVariable.getHomeOrgId());
            epbTableModel.registerParameter("LOC_ID", applicationHomeVariable.getHomeLocId());
            epbTableModel.registerParameter("APP_CODE", applicationHomeVariable.getHomeAppCode());
            epbTableModel.registerParameter("USER_ID", applicationHomeVariable.getHomeUserId());
            
        }catch(Throwable throwable){
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Adds two listeners to the master table. A selection listener reloads the payment and line
     * tabs for the chosen deposit. A mouse listener tracks double-clicks on the selected row.
     */
    private void setupListeners() {        
        try {                        
            posdepositmasTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

                @Override
                public void valueChanged(ListSelectionEvent e) {
                    try {
                        // Skips the events fired while the selection is still being dragged or
                        // changed, so the detail queries run once per settled selection.
                        if (e.getValueIsAdjusting()) {
                            return;
                        }
                        
                        //stop all handling process
                        ((EpbTableModel)posdepositlineTable.getModel()).cleanUp();

                        refreshPospay();
                        refreshPosdepositline();
                        
                    } catch (Throwable throwable) {
                        Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                        EpbExceptionMessenger.showExceptionMessage(throwable);
                    }
                }
            });
            // Press, release and click all go to the same filter, because which of them reports
            // the popup trigger differs by platform.
            posdepositmasTable.addMouseListener(new MouseAdapter() {

                @Override
                public void mouseClicked(MouseEvent e) {
                    action(e);
                }

                @Override
                public void mousePressed(MouseEvent e) {
                    action(e);
                }

                @Override
                public void mouseReleased(MouseEvent e) {
                    action(e);
                }

                private void action(MouseEvent mouseEvent) {
                    try {
                        // A popup-menu gesture is ignored here, whichever mouse event carries it.
                        if (mouseEvent.isPopupTrigger()) {
                            return;
                        }
                        
                        // Only a double-click passes; for example a click count of 1 or 3 returns
                        // at once.
                        if (mouseEvent.getClickCount() != 2) {
                            return;
                        }
                        
                        // The double-click must land on the single selected row. A click on
                        // another row, or any multi-row selection, returns without change.
                        if (posdepositmasTable.getSelectedRows() == null || posdepositmasTable.getSelectedRows().length != 1) {
                            return;
                        }
                        if (posdepositmasTable.rowAtPoint(mouseEvent.getPoint()) != posdepositmasTable.getSelectedRow()) {
                            return;
                        }
                        
                        // The view index is converted to a model index, and both are
                        // bounds-checked, so a stale or sorted-view index cannot point outside the
                        // model.
                        int viewIndex = posdepositmasTable.getSelectedRows()[0];
                        int modelIndex = posdepositmasTable.convertRowIndexToModel(viewIndex);
                        if (viewIndex < 0 || viewIndex >= posdepositmasTable.getRowCount()) {
                            return;
                        }
                        if (modelIndex < 0 || modelIndex >= posdepositmasTable.getModel().getRowCount()) {
                            return;
                        }

                        // Stores the model index of the last accepted double-click, and a repeat
                        // double-click on the same row returns early. For example, double-clicking
                        // row 4 twice stores 4 once.
                        if (modelIndex == lastModelIndex) {
                            return;
                        } 
                        
                        lastModelIndex = modelIndex;
                    } catch (Throwable throwable) {
                        Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                        EpbExceptionMessenger.showExceptionMessage(throwable);
                    }
                }
                // Belongs to this anonymous listener instance and starts at -1, so the first
                // double-click on any valid row always differs.
                private int lastModelIndex = -1;
            });
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    
    /**
     * Runs the OK check and, on success, prepares the outputs and syncs the database. It returns
     * false without changing anything when no master row is selected, when the deposit already has
     * a POSMAS record referring to it, or when the line table is empty. Otherwise it fills the
     * public result fields. Then it either copies the whole document from the remote side, or
     * writes the shown line totals back to the local deposit and POS lines. Any exception is shown
     * and gives false.
     */
    @Override
    public boolean doCheckForOK() {
        try {
            if (posdepositmasTable.getSelectedRowCount() == 0) {
                return false;
            }
            // Uses the first selected row, converted to a model index and bounds-checked the same
            // way as in the double-click filter.
            int viewIndex = posdepositmasTable.getSelectedRows()[0];
            int modelIndex = posdepositmasTable.convertRowIndexToModel(viewIndex);
            if (viewIndex < 0 || viewIndex >= posdepositmasTable.getRowCount()) {
                return false;
            }
            if (modelIndex < 0 || modelIndex >= posdepositmasTable.getModel().getRowCount()) {
                return false;
            }
            Map<String, Object> masColumnToValueMapping = ((EpbTableModel) posdepositmasTable.getModel()).getColumnToValueMapping(modelIndex);
            
            // A null DOC_ID becomes an empty string, which skips the REF_DOC_ID check below.
            String selectedDocId = masColumnToValueMapping.get("DOC_ID") == null ? "" : masColumnToValueMapping.get("DOC_ID").toString();
            if (selectedDocId != null && selectedDocId.length() > 0) {
                // A POSMAS row whose REF_DOC_ID is this deposit's DOC_ID means the deposit was
                // already used by a later transaction.
                Posmas posmas = EpbApplicationUtility.getSingleEntityBeanResult(
                                Posmas.class, 
                                "SELECT * FROM POSMAS WHERE REF_DOC_ID = ?", 
                                Arrays.asList(selectedDocId));
                if (posmas != null) {
                    // Appending an empty string turns a null trans type into the text "null". That
                    // text equals none of the codes, so a null type falls through to the final
                    // rejection without a NullPointerException.
                    if("H".equals(posmas.getTransType() + "")){
                        // Each message is looked up by MSG_ID for the current charset and app
                        // code, with the English text as the default; 'H' gives the collection
                        // message, 'J' the refund one and 'E' the return one.
                        EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),
                                PosDepositDialog.class.getSimpleName(), "MSG_ID_5", "You have already collocted!", null);
                            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                        
                        return false;
                    }else if("J".equals(posmas.getTransType() + "")){
                        EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),
                                PosDepositDialog.class.getSimpleName(), "MSG_ID_6", "You have already refund!", null);
                            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                        return false;
                    }else if("E".equals(posmas.getTransType() + "")){
                        EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),
                                PosDepositDialog.class.getSimpleName(), "MSG_ID_7", "You have already return!", null);
                            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                    }
                    // Any POSMAS row found by REF_DOC_ID rejects the selection, whatever its type.
                    // Only the 'H', 'J' and 'E' cases show a message first.
                    return false;
                }
            }

           // An empty line table blocks OK. The message shown depends on the current mode: the
           // collection text for 'H', otherwise the refund text.
           if (((EpbTableModel) posdepositlineTable.getModel()).getRowCount() <= 0) {                
               if(EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("H")){
                   EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),
                            PosDepositDialog.class.getSimpleName(), "MSG_ID_1", "No items for colloction!", null);
                        EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                   return false;
               }else{
                   EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),
                            PosDepositDialog.class.getSimpleName(), "MSG_ID_2", "No items for refund!", null);
                        EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                   return false;
               }
            }
            
            // The master row's map is kept as the output only after the selection and line checks
            // pass, and the fields added below go into this same map.
            columnToValueMappingOfPosdepositmas = masColumnToValueMapping;
            // posdepositlineList and pospayList are cleared first, so each OK press that reaches
            // this point lists every line only once.
            posdepositlineList.clear();
            pospayList.clear();
            // Every line row goes into posdepositlineList in table order. For a non-empty STK_ID,
            // the stock master's VIP_POINT_COEF is put into the row map first; when no STKMAS row
            // is found the key is left as it was.
            for(int i = 0; i < posdepositlineTable.getModel().getRowCount() ;i++){
                Map<String, Object> lineColumnToValueMapping = ((EpbTableModel) posdepositlineTable.getModel()).getColumnToValueMapping(i);
                String stkId = lineColumnToValueMapping.get("STK_ID") == null ? "" : (String) lineColumnToValueMapping.get("STK_ID");
                if(!stkId.equals("")){
                    Stkmas stkmas = EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class, "SELECT * FROM STKMAS WHERE STK_ID = ? " , Arrays.asList(stkId));
                    if(stkmas != null){
                        lineColumnToValueMapping.put("VIP_POINT_COEF", stkmas.getVipPointCoef());
                    }
                }                
                posdepositlineList.add(lineColumnToValueMapping); 
            }
            // Payment rows are passed on only for a refund ('J'), and only when the
            // refund-pays-change setting is not "Y".
            if(!EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetPayChangeMoney.equals("Y") && EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("J")){
                // Otherwise pospayList stays empty, because it was cleared above.
                for(int i = 0; i < pospayTable.getModel().getRowCount() ;i++){
                    Map<String, Object> payColumnToValueMapping = ((EpbTableModel) pospayTable.getModel()).getColumnToValueMapping(i);
                    pospayList.add(payColumnToValueMapping); 
                }
            }
            
            // collection takes the payment method of the first payment line
            if(EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("H") && pospayTable.getModel().getRowCount() > 0){                
                // A null PM_ID becomes an empty string. The same value is stored under both
                // REF_PM_ID and PM_ID in the master output map.
                Map<String, Object> payColumnToValueMapping = ((EpbTableModel) pospayTable.getModel()).getColumnToValueMapping(0);
                String pmId = payColumnToValueMapping.get("PM_ID") == null ? "" : (String) payColumnToValueMapping.get("PM_ID");
                columnToValueMappingOfPosdepositmas.put("REF_PM_ID", pmId); 
                columnToValueMappingOfPosdepositmas.put("PM_ID", pmId); 
            }           
            
            // DOC_ID is read again from the output map, which holds the same master row as
            // masColumnToValueMapping.
            String docId = (columnToValueMappingOfPosdepositmas.get("DOC_ID")).toString();
            // Two lookups decide the path below. The local POSDEPOSITMAS row selects the
            // remote-copy branch or the line-update branch, and the 'G' POSMAS row supplies the
            // tax and invoice fields.
            Posdepositmas posdepositmas = EpbApplicationUtility.getSingleEntityBeanResult(
                    Posdepositmas.class, "SELECT * FROM POSDEPOSITMAS WHERE DOC_ID = ?", Arrays.asList(docId));            
            Posmas posmas = EpbApplicationUtility.getSingleEntityBeanResult(
                    Posmas.class, "SELECT * FROM POSMAS WHERE DOC_ID = ? AND TRANS_TYPE = 'G'", Arrays.asList(docId));
            // When a 'G' POSMAS row exists for this document, its tax invoice, QR, barcode, tax
            // period and e-invoice fields are copied into the master output map, overwriting
            // same-named keys.
            if(posmas != null){
                columnToValueMappingOfPosdepositmas.put("TAX_INV_NO", posmas.getTaxInvNo());
                columnToValueMappingOfPosdepositmas.put("TAX_REF_NO", posmas.getTaxRefNo());
                columnToValueMappingOfPosdepositmas.put("QR_CODE", posmas.getQrCode());
                columnToValueMappingOfPosdepositmas.put("QR_CODE1", posmas.getQrCode1());
                columnToValueMappingOfPosdepositmas.put("QR_CODE2", posmas.getQrCode2());
                columnToValueMappingOfPosdepositmas.put("QR_RANDOM", posmas.getQrRandom());
                columnToValueMappingOfPosdepositmas.put("TAX_DOC_BARCODE", posmas.getTaxDocBarcode());
                columnToValueMappingOfPosdepositmas.put("TAX_YEAR", posmas.getTaxYear());
                columnToValueMappingOfPosdepositmas.put("TAX_PERIOD", posmas.getTaxPeriod());
                columnToValueMappingOfPosdepositmas.put("MAS_NO_CHR", posmas.getMasNoChr());
                columnToValueMappingOfPosdepositmas.put("EINV_TYPE", posmas.getEinvType());
                columnToValueMappingOfPosdepositmas.put("EINV_CODE1", posmas.getEinvCode1());
                columnToValueMappingOfPosdepositmas.put("EINV_CODE2", posmas.getEinvCode2());
                columnToValueMappingOfPosdepositmas.put("EINV_CODE3", posmas.getEinvCode3());
            }
            
            // With no local POSDEPOSITMAS row, the document is fetched through
            // EPBRemoteFunctionCall. The POSMAS, 'G' POSLINE, POSDEPOSITMAS and POSDEPOSITLINE
            // rows for the DOC_ID are saved together, and the line-total update further down is
            // skipped.
            if(posdepositmas == null){
                List<Object> entitiesForPersist = new ArrayList<>();
                List<Posmas> posmases = new ArrayList<>();
                List<Posline> poslines = new ArrayList<>();
                List<Posdepositmas> posdepositmases = new ArrayList<>();
                List<Posdepositline> posdepositlinees = new ArrayList<>();
                
                // Each pull result is copied into a typed list by casting every element, so the
                // element types must match the entity class passed in.
                List<Object> entities = EPBRemoteFunctionCall.pullEntities("SELECT * FROM POSMAS WHERE DOC_ID = ?", new Object[]{docId}, Posmas.class);
                if(entities != null && !entities.isEmpty()){
                    for(Object entity : entities){
                        posmases.add((Posmas)entity);
                    }
                }                
                // The result list is cleared and then replaced by the next pull.
                entities.clear();
                
                entities = EPBRemoteFunctionCall.pullEntities("SELECT * FROM POSLINE WHERE DOC_ID = ? AND TRANS_TYPE = 'G'", new Object[]{docId}, Posline.class);
                if(entities != null && !entities.isEmpty()){
                    for(Object entity : entities){
                        poslines.add((Posline)entity);
                    }
                }                
                entities.clear();
                
                // The persist list is built in a fixed order: POS master, POS lines, deposit
                // master, then deposit lines. Empty groups are left out.
                if(!posmases.isEmpty())
                        entitiesForPersist.addAll(posmases);
                
                if(!poslines.isEmpty())
                    entitiesForPersist.addAll(poslines);
                
                entities = EPBRemoteFunctionCall.pullEntities("SELECT * FROM POSDEPOSITMAS WHERE DOC_ID = ?", new Object[]{docId}, Posdepositmas.class);
                if(entities != null && !entities.isEmpty()){
                    for(Object entity : entities){
                        posdepositmases.add((Posdepositmas)entity);
                    }                    
                }
                entities.clear();
                
                entities = EPBRemoteFunctionCall.pullEntities("SELECT * FROM POSDEPOSITLINE WHERE DOC_ID = ?", new Object[]{docId}, Posdepositline.class);
                if(entities != null && !entities.isEmpty()){
                    for(Object entity : entities){
                        posdepositlinees.add((Posdepositline)entity);
                    }
                }
                entities.clear();
                
                if(!posdepositmases.isEmpty())
                    entitiesForPersist.addAll(posdepositmases);
                
                if(!posdepositlinees.isEmpty())
                    entitiesForPersist.addAll(posdepositlinees);
                
                // Nothing is written when all four pulls came back empty. If the merge-or-persist
                // call reports failure, OK is refused.
                if(!entitiesForPersist.isEmpty() && !EpbApplicationUtility.mergeOrPersistEntityBeanWithRecKey(entitiesForPersist))
                    return false;
                
                // Returns here, so a freshly copied document never gets the line-total overwrite
                // below.
                return true;
            }
            
            // A local deposit already exists, so the totals shown in each line row are written to
            // the matching 'G' deposit line and POS line. All changes go into one merge list.
            List<Object> entitiesForMerge = new ArrayList<>();
            
            for(int i = 0 ; i < posdepositlineTable.getModel().getRowCount() ; i++){
                Map<String, Object> columnToValueMapping = ((EpbTableModel) posdepositlineTable.getModel()).getColumnToValueMapping(i);
                // TRACE_REC_KEY links a shown line to its POSDEPOSITLINE and POSLINE rows, matched
                // together with DOC_ID and trans type 'G'.
                String traceRecKey = columnToValueMapping.get("TRACE_REC_KEY").toString();
                // The values are parsed from their text form with commas removed, so a formatted
                // "1,250.50" becomes BigDecimal 1250.50.
                BigDecimal lineTotalAftdisc = new BigDecimal(columnToValueMapping.get("LINE_TOTAL_AFTDISC").toString().replaceAll(",", ""));
                BigDecimal lineTax = new BigDecimal(columnToValueMapping.get("LINE_TAX").toString().replaceAll(",", ""));
                BigDecimal lineTotalNet = new BigDecimal(columnToValueMapping.get("LINE_TOTAL_NET").toString().replaceAll(",", ""));
                BigDecimal deposit = new BigDecimal(columnToValueMapping.get("DEPOSIT").toString().replaceAll(",", ""));
                
                // The same four values are set on the deposit line and, below, on the POS line. A
                // row that is not found is left out of the merge.
                Posdepositline posdepositlineUpdate = EpbApplicationUtility.getSingleEntityBeanResult(Posdepositline.class, "SELECT * FROM POSDEPOSITLINE WHERE TRACE_REC_KEY = ? AND TRANS_TYPE = 'G' AND DOC_ID = ?", Arrays.asList(traceRecKey, docId));
                if(posdepositlineUpdate!=null){
                    posdepositlineUpdate.setLineTotalAftdisc(lineTotalAftdisc);
                    posdepositlineUpdate.setLineTax(lineTax);
                    posdepositlineUpdate.setLineTotalNet(lineTotalNet);            
                    posdepositlineUpdate.setDeposit(deposit);
                    entitiesForMerge.add(posdepositlineUpdate);
                }
                
                Posline poslineUpdate = EpbApplicationUtility.getSingleEntityBeanResult(Posline.class, "SELECT * FROM POSLINE WHERE TRACE_REC_KEY = ? AND TRANS_TYPE = 'G' AND DOC_ID = ?", Arrays.asList(traceRecKey, docId));
                if(poslineUpdate!=null){
                    poslineUpdate.setLineTotalAftdisc(lineTotalAftdisc);
                    poslineUpdate.setLineTax(lineTax);
                    poslineUpdate.setLineTotalNet(lineTotalNet);            
                    poslineUpdate.setDeposit(deposit);
                    entitiesForMerge.add(poslineUpdate);
                }
                
            }
            // Only a non-empty list is merged; a reported failure refuses OK, otherwise control
            // reaches the final true.
            if(!entitiesForMerge.isEmpty() && !EpbApplicationUtility.mergeEntityBeanWithRecKey(entitiesForMerge))
                return false;
            
        } catch (Throwable throwable) {
            // Any exception, including a parse or lookup failure in the steps above, is shown and
            // refuses OK. The public result fields may already hold the new values by then.
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return false;
        }
        return true;
    }
    
    /**
     * Loads the line tab for the single selected master row by building an Oracle SELECT on
     * POSDEPOSITLINE filtered by its DOC_ID. It returns with no change when zero or several rows
     * are selected.
     */
    private void refreshPosdepositline() {
        try {
            if (posdepositmasTable.getSelectedRows() == null || posdepositmasTable.getSelectedRows().length != 1) {
                return;
            }
            int viewIndex = posdepositmasTable.getSelectedRows()[0];
            int modelIndex = posdepositmasTable.convertRowIndexToModel(viewIndex);
            Map<String, Object> columnToValueMapping = ((EpbTableModel) posdepositmasTable.getModel()).getColumnToValueMapping(modelIndex);
            
            String linkDocId = columnToValueMapping.get("DOC_ID").toString();
            
            // The extra filter is passed in the column list with a null operator and null value.
            // In collection mode it keeps open or 'I' lines with uncollected quantity. For example
            // STK_QTY 5 with COLLECTION_QTY 2 stays, while 5 with 5 is dropped; in other modes
            // only open lines are kept.
            String addClause = EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("H") ? "\b(TRANS_FLG IS NULL OR TRANS_FLG = 'N' OR TRANS_FLG = 'I') AND NVL(COLLECTION_QTY, 0) < STK_QTY" : "\bTRANS_FLG IS NULL OR TRANS_FLG = 'N'";
            
            // In collection mode STK_QTY is replaced by the remaining quantity, STK_QTY minus
            // collected: 5 ordered and 2 collected shows 3. That remaining figure is what
            // AssignedQtyEditor checks against. Several columns are also selected a second time
            // under *_NAME aliases so the name renderers can show their names.
            String sql = EpbApplicationUtility.getAssembledSqlForOracle("POSDEPOSITLINE", new String[]{
                "LINE_NO", "TRANS_TYPE", "PLU_ID", "STK_ID", "NAME", "STKATTR1", "STKATTR2", "STKATTR3", "STKATTR4", "STKATTR5", EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("H") ? "(STK_QTY - NVL(COLLECTION_QTY, 0)) AS STK_QTY" : "STK_QTY", 
                "LIST_PRICE", "DISC_NUM", "DISC_TYPE","NET_PRICE", "LINE_TOTAL", "LINE_TOTAL_AFTDISC", "LINE_TOTAL_NET", "LINE_TAX", "DEPOSIT", "SRN_ID", "UOM_ID", "MC_ID", "SUB_MC_ID",
                "CREATE_USER_ID", "CREATE_DATE", "LASTUPDATE_USER_ID", "LASTUPDATE", "TIME_STAMP", "ORG_ID", "LOC_ID", "LINE_TYPE",
                "STKATTR1 AS STAKATTR1_NAME", "STKATTR2 AS STAKATTR2_NAME", "STKATTR3 AS STAKATTR3_NAME" ,"STKATTR4 AS STAKATTR4_NAME", "STKATTR5 AS STAKATTR5_NAME", 
                "STKATTR1_ID", "STKATTR2_ID" ,"STKATTR3_ID", "STKATTR4_ID", "STKATTR5_ID", "UOM_ID", "UOM_ID AS UOM_ID_NAME", "MODEL", "ORG_ID AS ORG_NAME", "LOC_ID AS LOC_NAME", "STORE_ID AS STORE_NAME",
                "TAX_FLG", "TAX_ID", "TAX_RATE", "MC_ID", "SUB_MC_ID", "SUB_MC_REMARK", "BATCH_ID1", "BATCH_ID2", "BATCH_ID3", "BATCH_ID4", "CAM_PRICE", "DISC_CHR", "DISC_ID", "DISC_NAME", "EMP_ID1",
                "EMP_ID2", "HEAD_FLG","MIN_PRICE", "PTS", "REMARK", "REC_KEY", "MAS_REC_KEY", "TRACE_REC_KEY", "VIP_DISC", "VIP_ID", "VIP_DISC_FLG", "HEADDISC_MC_ID", "COLLECTION_QTY", "CASH_CARRY_FLG",
                "TAKEAWAY_FLG","REF1", "REF2", "REF3", "REF4"
            }, new String[]{"DOC_ID",addClause}, new String[]{"=",null}, new Object[]{linkDocId,null}, null, null, new String[]{"LINE_NO"}, new boolean[]{true});
            
            EpbTableModel epbTableModel = (EpbTableModel) posdepositlineTable.getModel();
            // Prints the built SQL to standard output before running it on the line model.
            System.out.println("POSDEPOSITLINE sql:" + sql);
            epbTableModel.query(sql);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    
    /**
     * Loads the payment tab for the single selected master row from POSPAY, matching DOC_ID and
     * ordering by LINE_NO; it returns early under the same selection rule as the line refresh.
     */
    private void refreshPospay() {
        try {
            if (posdepositmasTable.getSelectedRows() == null || posdepositmasTable.getSelectedRows().length != 1) {
                return;
            }
            int viewIndex = posdepositmasTable.getSelectedRows()[0];
            int modelIndex = posdepositmasTable.convertRowIndexToModel(viewIndex);
            Map<String, Object> columnToValueMapping = ((EpbTableModel) posdepositmasTable.getModel()).getColumnToValueMapping(modelIndex);
            
            String linkDocId = columnToValueMapping.get("DOC_ID").toString();
            
            String sql = EpbApplicationUtility.getAssembledSqlForOracle("POSPAY", new String[]{
                "LINE_NO", "PM_ID", "NAME", "PAY_RECEIVE","PAY_CHANGE", "PAY_MONEY", "PAY_REF", 
                "CREATE_USER_ID", "CREATE_DATE", "LASTUPDATE_USER_ID", "LASTUPDATE", "TIME_STAMP", "PAY_CURR_ID", "PAY_CURR_MONEY", "PAY_CURR_RATE", "MAS_REC_KEY", "REC_KEY"
            }, new String[]{"DOC_ID",}, new String[]{"="}, new Object[]{linkDocId,}, null, null, new String[]{"LINE_NO"}, new boolean[]{true});
            
            EpbTableModel epbTableModel = (EpbTableModel) pospayTable.getModel();
            System.out.println("POSPAY sql:" + sql);
            epbTableModel.query(sql);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Accepts null or empty text as valid, since an empty field means no filter. Otherwise it
     * tries a BigDecimal parse: "120" passes, while "12a" shows the invalid-number message with
     * the text appended and returns false.
     */
    private boolean checkNumber(String numberText) {
        try {
            if (numberText == null || "".equals(numberText)) {
                return true;
            } else {
                new BigDecimal(numberText);
            }
            return true;
        } catch (Throwable throwable) {
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), this.getClass().getSimpleName(), "MSG_ID_4", "Invalid number format", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg() + ":" + numberText);
        }
        return false;
    }
    
    
    
    /**
     * Rebuilds the master list from the filter fields. Both master-number fields are validated
     * first, so bad input leaves the previous results in place. Then the master and line models
     * are cleaned and a POSDEPOSITMAS query is assembled and run.
     */
    private void doQueryButtonActionPerformed(ActionEvent evt) {
        try {
            if (!checkNumber(masNoTextField.getText().trim())) {
                return;
            }
            if (!checkNumber(masNo2TextField.getText().trim())) {
                return;
            }
            
            ((EpbTableModel)posdepositmasTable.getModel()).cleanUp();
            ((EpbTableModel)posdepositlineTable.getModel()).cleanUp();
            
            String vipId = vipIdTextField.getText();
            String docId = docIdTextField.getText();
            String docId2 = docId2TextField.getText();
            // One day is added to the To date and compared with "<", so documents dated on the To
            // day itself stay inside the range. An empty To date gives a null bound.
            Date toDate = dateToDatePicker.getDate();
            Date nextDayOfToDate;
            if (toDate != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(toDate);
                calendar.add(Calendar.DATE, 1);
                nextDayOfToDate = calendar.getTime();
            } else {
                nextDayOfToDate = null;
            }
            
            // Keeps only deposits with at least one line that still qualifies. Collection mode
            // requires open or 'I' lines with quantity left; other modes require open lines only.
            // The clause matches the line filter in refreshPosdepositline.
            String addClause = EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("H") ? "\bEXISTS (SELECT 1 FROM POSDEPOSITLINE WHERE DOC_ID = POSDEPOSITMAS.DOC_ID AND (TRANS_FLG IS NULL OR TRANS_FLG = 'N' OR TRANS_FLG = 'I') AND NVL(COLLECTION_QTY, 0) < STK_QTY) " : "\bEXISTS (SELECT 1 FROM POSDEPOSITLINE WHERE DOC_ID = POSDEPOSITMAS.DOC_ID AND (TRANS_FLG IS NULL OR TRANS_FLG = 'N'))";
            
            // The three filter arrays are read in parallel by position. Each column takes the
            // operator and value at the same index. Master number uses the two combo operators,
            // date uses ">=" and "<", doc id the two combos, VIP id LIKE, trans type = 'G', and
            // SHOP_ID = the POS shop. The last entry is the EXISTS clause with null operator and
            // value.
            String sql = EpbApplicationUtility.getAssembledSqlForOracle("POSDEPOSITMAS", new String[]{"MAS_NO", "DOC_DATE", "DOC_ID", "TRANS_TYPE", "VIP_ID", "EMP_ID1", "EMP_ID2", "TAX_REF_NO", 
                "TOTAL_DEPOSIT", "RECEIVABLE", "GRANT_TOTAL", "CREATE_USER_ID","CREATE_DATE", "LASTUPDATE_USER_ID", "LASTUPDATE", "TIME_STAMP",
                "REMARK", "REF_NO", "NAME", "ORG_ID", "LOC_ID", EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("J") ? "(SELECT TOTAL_PTS FROM POSMAS WHERE DOC_ID = POSDEPOSITMAS.DOC_ID) AS TOTAL_PTS" : "TOTAL_PTS", 
                "CUM_PTS", "CLOSE_DATE", "CLOSE_DOC_ID", "REC_KEY", "TRACE_REC_KEY", "VIP_DISC", "VIP_POINT_COEF", "TOTAL_TAX",}, 
                    new String[]{"MAS_NO","MAS_NO", "DOC_DATE", "DOC_DATE", "DOC_ID", "DOC_ID", "VIP_ID", "TRANS_TYPE", "SHOP_ID", addClause,
                    }, 
                    new String[]{masNoComboBox.getSelectedItem().toString(), masNo2ComboBox.getSelectedItem().toString(), ">=", "<", docIdComboBox.getSelectedItem().toString(), docId2ComboBox.getSelectedItem().toString(), "LIKE", "=", "=", null},
                    new Object[]{masNoTextField.getText().trim().equals("") ? null : new BigDecimal(masNoTextField.getText().trim()), masNo2TextField.getText().trim().equals("") ? null : new BigDecimal(masNo2TextField.getText().trim()), dateFromDatePicker.getDate(),
                     dateToDatePicker.getDate() == null ? null : nextDayOfToDate, docId, docId2, vipId, "G", EpbPosGloabl.epbPoslogic.epbPosSetting.shopId, null},
                    null, null, new String[]{"DOC_ID",}, new boolean[]{false});

            System.out.println("POSDEPOSITMAS sql:" + sql);
            ((EpbTableModel)posdepositmasTable.getModel()).query(sql);
            
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    
    /**
     * Cell editor for STK_QTY, installed only in collection mode. After the base NumberTextField
     * check, it rejects text that is not a number, is negative, or exceeds the selected row's
     * STK_QTY, which here is the remaining quantity.
     */
    private final class AssignedQtyEditor extends NumberTextField {

        @Override
        public boolean selfValidate() {
            try {
                // The superclass check runs first; if it fails, no other rule is checked.
                boolean defaultResult = super.selfValidate();
                
                if (defaultResult == false) {
                    return false;
                }
                
                String text = getText();
                BigDecimal assignedQty;
                try {
                    assignedQty = new BigDecimal(text.trim());
                } catch (Throwable throwable) {
                    return false;
                }
                
                // Negative quantities are refused without a message, while zero passes.
                if (BigDecimal.ZERO.compareTo(assignedQty) > 0) {
                    return false;
                }
                
                // The row being edited is taken from the table's selected row and converted to a
                // model index before its values are read.
                int selectedRowViewIndex = posdepositlineTable.getSelectedRow();
                int rowModelIndex = posdepositlineTable.convertRowIndexToModel(selectedRowViewIndex);

                EpbTableModel posdepositlineEpbTableModel = (EpbTableModel) posdepositlineTable.getModel();
                Map<String, Object> columnToValueMapping = posdepositlineEpbTableModel.getColumnToValueMapping(rowModelIndex);
                
                // STK_QTY here is the remaining quantity from refreshPosdepositline. With 3
                // remaining, typing 4 shows the over-receive message and fails, while 3 or 0
                // passes.
                BigDecimal stkQty = (BigDecimal) columnToValueMapping.get("STK_QTY");
                
                if (stkQty.compareTo(assignedQty) < 0) {
                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), PosDepositDialog.this.getClass().getSimpleName(), "MSG_ID_3", "Over-receive is not allowed", null);
                    EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                    return false;
                }
                
                return true;
            } catch (Throwable throwable) {
                Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
                return false;
            }
        }
    }
    
    /**
     * Runs on windowClosing. It closes the shared line renderer and cleans up the master and line
     * models; the payment model is left as is.
     */
    private void doFormWindowClosing() {
        try{
            poslineRenderingConvertor.close();
            ((EpbTableModel)posdepositmasTable.getModel()).cleanUp();
            ((EpbTableModel)posdepositlineTable.getModel()).cleanUp();
        }catch(Throwable throwable){
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    
    
    /**
     * The output master row, set by doCheckForOK once its checks pass; it stays null until then.
     */
    public Map<String,Object> columnToValueMappingOfPosdepositmas = null;
    /**
     * Line rows passed on by doCheckForOK, cleared and refilled on each OK press that gets past
     * the checks.
     */
    public List<Map<String,Object>> posdepositlineList = new ArrayList<>();
    /**
     * Payment rows, filled only in refund mode when the refund-pays-change setting is not "Y";
     * otherwise left empty after the clear.
     */
    public List<Map<String,Object>> pospayList = new ArrayList<>();
    /**
     * Final instance shared with the models through registerParameters; preInit and
     * overWriteApplicationHomeVariable fill it in place.
     */
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();    
    private final Map<String, Object> parameterMap = new HashMap<>();
    private final Map<String, Object> outputMap = new HashMap<>();
        
    /**
     * One instance serves the name columns of the line table and is closed in doFormWindowClosing.
     */
    private final PoslineRenderingConvertor poslineRenderingConvertor = new PoslineRenderingConvertor();
    
    /**
     * Single editor instance registered for STK_QTY in collection mode.
     */
    private final AssignedQtyEditor assignedQtyEditor = new AssignedQtyEditor();
    public String docId;
    
    /**
     * These texts are the same defaults passed to EpbCommonQueryUtility.getMessage for MSG_ID_1 to
     * MSG_ID_7.
     */
    public static final String MSG_ID_1 = "No items for colloction!";
    public static final String MSG_ID_2 = "No items for refund!";
    public static final String MSG_ID_3 = "Over-receive is not allowed";
    public static final String MSG_ID_4 = "Invalid number format";
    public static final String MSG_ID_5 = "You have already collocted!";
    public static final String MSG_ID_6 = "You have already refund!";
    public static final String MSG_ID_7 = "You have already return!";

    /**
     * This method returns the applicationHomeVariable.
     * 
     * @return the applicationHomeVariable
     */
    public ApplicationHomeVariable getApplicationHomeVariable()
    {
        // Returns the same instance the dialog uses, not a copy, so changes made through it affect
        // later queries and messages.
        return applicationHomeVariable;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The binding group collects the VIP name binding created below and is bound once the
        // layout is built.
        bindingGroup = new BindingGroup();

        mainPanel = new JPanel();
        upperPanel = new JPanel();
        dualLabel1 = new JLabel();
        masNoLabel = new JLabel();
        masNo2Label = new JLabel();
        masNo2ComboBox = new JComboBox<>();
        masNoComboBox = new JComboBox<>();
        masNoTextField = new JTextField();
        masNo2TextField = new JTextField();
        dateFromDatePicker = new JXDatePicker();
        dateToDatePicker = new JXDatePicker();
        queryButton = new JButton();
        dateFromLabel = new JLabel();
        dateToLabel = new JLabel();
        dualLabel2 = new JLabel();
        docId2Label = new JLabel();
        docIdLabel = new JLabel();
        docIdComboBox = new JComboBox<>();
        docId2ComboBox = new JComboBox<>();
        docIdTextField = new JTextField();
        docId2TextField = new JTextField();
        vipIdLabel = new JLabel();
        vipIdTextField = new JTextField();
        vipNameTextField = new JTextField();
        vipIdLovButton = new GeneralLovButton();
        splitPane = new JSplitPane();
        lowerPanel = new JPanel();
        posdepositmasEpbTableToolBar = new EpbTableToolBar();
        posdepositmasScrollPane = new JScrollPane();
        posdepositmasTable = new JTable();
        tabbedPane = new JTabbedPane();
        posdepositlinePanel = new JPanel();
        posdepositlineEpbTableToolBar = new EpbTableToolBar();
        posdepositlineScrollPane = new JScrollPane();
        posdepositlineTable = new JTable();
        pospayPanel = new JPanel();
        pospayEpbTableToolBar = new EpbTableToolBar();
        pospayScrollPane = new JScrollPane();
        pospayTable = new JTable();
        okButton = new JButton();
        exitButton = new JButton();
        dualLabel3 = new JLabel();

        // This close operation is replaced by DO_NOTHING_ON_CLOSE in the constructor after this
        // method returns.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // The closing event goes through formWindowClosing to doFormWindowClosing for cleanup.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        mainPanel.setPreferredSize(new Dimension(800, 550));

        upperPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        upperPanel.setName("upperPanel"); // NOI18N
        upperPanel.setPreferredSize(new Dimension(784, 62));

        masNoLabel.setFont(new Font("SansSerif", Font.BOLD, 13));
        masNoLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        masNoLabel.setText("Mas No:");
        masNoLabel.setMaximumSize(new Dimension(120, 23));
        masNoLabel.setMinimumSize(new Dimension(120, 23));
        masNoLabel.setName("masNoLabel"); // NOI18N
        masNoLabel.setPreferredSize(new Dimension(120, 23));

        masNo2Label.setFont(new Font("SansSerif", Font.BOLD, 13));
        masNo2Label.setHorizontalAlignment(SwingConstants.TRAILING);
        masNo2Label.setText("Mas No:");
        masNo2Label.setMaximumSize(new Dimension(120, 23));
        masNo2Label.setMinimumSize(new Dimension(120, 23));
        masNo2Label.setName("masNo2Label"); // NOI18N
        masNo2Label.setPreferredSize(new Dimension(120, 23));

        // The second range combos list "<=" first and the first ones "=" first. Their selected
        // text is passed straight in as the SQL operator by doQueryButtonActionPerformed.
        masNo2ComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "<=", "=", ">=" }));
        masNo2ComboBox.setName("masNo2ComboBox"); // NOI18N

        masNoComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "=", ">=", "<=" }));
        masNoComboBox.setName("masNoComboBox"); // NOI18N

        masNoTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        masNoTextField.setMinimumSize(new Dimension(6, 23));
        masNoTextField.setName("masNoTextField"); // NOI18N
        masNoTextField.setPreferredSize(new Dimension(6, 23));

        masNo2TextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        masNo2TextField.setMinimumSize(new Dimension(6, 23));
        masNo2TextField.setName("masNo2TextField"); // NOI18N
        masNo2TextField.setPreferredSize(new Dimension(6, 23));

        dateFromDatePicker.setName("dateFromDatePicker"); // NOI18N

        dateToDatePicker.setName("dateToDatePicker"); // NOI18N

        queryButton.setFont(new Font("Arial", Font.BOLD, 12));
        // The icon is loaded from the classpath. If the resource were absent, getResource would
        // return null and ImageIcon construction would fail during initComponents.
        queryButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/posn/resources/query.gif")));
        queryButton.setMaximumSize(new Dimension(23, 23));
        queryButton.setMinimumSize(new Dimension(23, 23));
        queryButton.setName("queryButton"); // NOI18N
        queryButton.setPreferredSize(new Dimension(23, 23));
        queryButton.setToolTipText("Query");
        // The query button goes through queryButtonActionPerformed to
        // doQueryButtonActionPerformed.
        queryButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                queryButtonActionPerformed(evt);
            }
        });

        dateFromLabel.setFont(new Font("SansSerif", Font.BOLD, 13));
        dateFromLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        dateFromLabel.setText("Date From:");
        dateFromLabel.setName("dateFromLabel"); // NOI18N

        dateToLabel.setFont(new Font("SansSerif", Font.BOLD, 13));
        dateToLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        dateToLabel.setText("Date To:");
        dateToLabel.setName("dateToLabel"); // NOI18N

        docId2Label.setFont(new Font("SansSerif", Font.BOLD, 13));
        docId2Label.setHorizontalAlignment(SwingConstants.TRAILING);
        docId2Label.setText("Doc Id:");
        docId2Label.setMaximumSize(new Dimension(120, 23));
        docId2Label.setMinimumSize(new Dimension(120, 23));
        docId2Label.setName("docId2Label"); // NOI18N
        docId2Label.setPreferredSize(new Dimension(120, 23));

        docIdLabel.setFont(new Font("SansSerif", Font.BOLD, 13));
        docIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        docIdLabel.setText("Doc Id:");
        docIdLabel.setMaximumSize(new Dimension(120, 23));
        docIdLabel.setMinimumSize(new Dimension(120, 23));
        docIdLabel.setName("docIdLabel"); // NOI18N
        docIdLabel.setPreferredSize(new Dimension(120, 23));

        docIdComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "=", ">=", "<=" }));
        docIdComboBox.setName("docIdComboBox"); // NOI18N

        docId2ComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "<=", "=", ">=" }));
        docId2ComboBox.setName("docId2ComboBox"); // NOI18N

        docIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 13));
        docIdTextField.setMinimumSize(new Dimension(6, 23));
        docIdTextField.setName("docIdTextField"); // NOI18N
        docIdTextField.setPreferredSize(new Dimension(6, 23));

        docId2TextField.setFont(new Font("SansSerif", Font.PLAIN, 13));
        docId2TextField.setMinimumSize(new Dimension(6, 23));
        docId2TextField.setName("docId2TextField"); // NOI18N
        docId2TextField.setPreferredSize(new Dimension(6, 23));

        vipIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        vipIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        vipIdLabel.setText("Vip Id:");
        vipIdLabel.setName("vipIdLabel"); // NOI18N

        vipIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        vipIdTextField.setMinimumSize(new Dimension(6, 23));
        vipIdTextField.setName("docId2TextField"); // NOI18N
        vipIdTextField.setPreferredSize(new Dimension(6, 23));

        vipNameTextField.setEditable(false);
        vipNameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        vipNameTextField.setMinimumSize(new Dimension(6, 23));
        vipNameTextField.setName("docId2TextField"); // NOI18N
        vipNameTextField.setPreferredSize(new Dimension(6, 23));

        // Binds the VIP id text to the read-only VIP name field through a post-query converter for
        // the VIP name, so typing or picking an id refreshes the shown name.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, vipIdTextField, ELProperty.create("${text}"), vipNameTextField, BeanProperty.create("text"));
        binding.setConverter((Converter) PostQueryFactory.createPostQueryConverter(PostQueryFactory.SupportedPostQuery.PosVipMas_Name));
        bindingGroup.addBinding(binding);

        vipIdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/posn/resources/zoom.png")));
        // This LOV id is replaced in postInit by one of two ids chosen from appSettingVipcont. The
        // picked value lands in vipIdTextField.
        vipIdLovButton.setSpecifiedLovId("POSVIP");
        vipIdLovButton.setTextFieldForValueAtPosition1(vipIdTextField);

        GroupLayout upperPanelLayout = new GroupLayout(upperPanel);
        upperPanel.setLayout(upperPanelLayout);
        // Horizontal layout: labels, operator combos and text fields for master number and doc id,
        // then the query button, the date and VIP inputs, and the LOV button.
        upperPanelLayout.setHorizontalGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(upperPanelLayout.createSequentialGroup()
                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(upperPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(dualLabel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 786, Short.MAX_VALUE)
                            .addGroup(GroupLayout.Alignment.LEADING, upperPanelLayout.createSequentialGroup()
                                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(masNoLabel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(masNo2Label, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(masNo2ComboBox, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(masNoComboBox, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE))
                                .addGap(2, 2, 2)
                                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(masNoTextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(masNo2TextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
                                .addGap(2, 2, 2)
                                .addComponent(queryButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(dateToLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(dateFromLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(vipIdLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(dateToDatePicker, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(dateFromDatePicker, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(vipIdTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                                .addGap(2, 2, 2)
                                .addComponent(vipNameTextField, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(vipIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 128, Short.MAX_VALUE))))
                    .addGroup(upperPanelLayout.createSequentialGroup()
                        .addGap(20, 20, 20)
                        .addComponent(dualLabel2, GroupLayout.PREFERRED_SIZE, 588, GroupLayout.PREFERRED_SIZE))
                    .addGroup(upperPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(docIdLabel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                            .addComponent(docId2Label, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(upperPanelLayout.createSequentialGroup()
                                .addComponent(docIdComboBox, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(docIdTextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(docId2TextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)))
                            .addComponent(docId2ComboBox, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );
        upperPanelLayout.setVerticalGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(upperPanelLayout.createSequentialGroup()
                .addComponent(dualLabel1)
                .addGap(0, 0, 0)
                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(dateFromDatePicker, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateFromLabel, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(queryButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(masNoTextField, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(masNoComboBox, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(masNoLabel, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(masNo2Label, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(masNo2ComboBox, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(masNo2TextField, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateToLabel, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateToDatePicker, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(docIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(docIdComboBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(docIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(vipIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(vipIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(vipNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(vipIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(docId2Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(docId2ComboBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(docId2TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5)
                .addComponent(dualLabel2))
        );

        splitPane.setBorder(null);
        // The master table takes the top pane of a vertical split at 220 pixels, and the line and
        // payment tabs take the bottom.
        splitPane.setDividerLocation(220);
        splitPane.setDividerSize(4);
        splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);

        lowerPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        lowerPanel.setName("lowerPanel"); // NOI18N

        // These empty models are placeholders; postInit swaps them for EpbTableModel before any
        // query runs.
        posdepositmasTable.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        posdepositmasScrollPane.setViewportView(posdepositmasTable);

        GroupLayout lowerPanelLayout = new GroupLayout(lowerPanel);
        lowerPanel.setLayout(lowerPanelLayout);
        lowerPanelLayout.setHorizontalGroup(lowerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(posdepositmasEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 796, Short.MAX_VALUE)
            .addComponent(posdepositmasScrollPane, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 796, Short.MAX_VALUE)
        );
        lowerPanelLayout.setVerticalGroup(lowerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(lowerPanelLayout.createSequentialGroup()
                .addComponent(posdepositmasEpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(posdepositmasScrollPane, GroupLayout.DEFAULT_SIZE, 191, Short.MAX_VALUE))
        );

        splitPane.setLeftComponent(lowerPanel);

        tabbedPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

        posdepositlinePanel.setPreferredSize(new Dimension(14, 100));

        posdepositlineTable.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        posdepositlineScrollPane.setViewportView(posdepositlineTable);

        GroupLayout posdepositlinePanelLayout = new GroupLayout(posdepositlinePanel);
        posdepositlinePanel.setLayout(posdepositlinePanelLayout);
        posdepositlinePanelLayout.setHorizontalGroup(posdepositlinePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(posdepositlineScrollPane, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 791, Short.MAX_VALUE)
            .addGroup(posdepositlinePanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(posdepositlineEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 791, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
        posdepositlinePanelLayout.setVerticalGroup(posdepositlinePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(posdepositlinePanelLayout.createSequentialGroup()
                .addComponent(posdepositlineEpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(posdepositlineScrollPane, GroupLayout.DEFAULT_SIZE, 121, Short.MAX_VALUE))
        );

        // Line details are the first tab and payment details the second. The selection listener
        // refreshes both, whichever tab is visible.
        tabbedPane.addTab("Line Details", posdepositlinePanel);

        pospayPanel.setPreferredSize(new Dimension(14, 100));

        pospayTable.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        pospayScrollPane.setViewportView(pospayTable);

        GroupLayout pospayPanelLayout = new GroupLayout(pospayPanel);
        pospayPanel.setLayout(pospayPanelLayout);
        pospayPanelLayout.setHorizontalGroup(pospayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pospayScrollPane, GroupLayout.DEFAULT_SIZE, 791, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, pospayPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(pospayEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 791, Short.MAX_VALUE))
        );
        pospayPanelLayout.setVerticalGroup(pospayPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pospayPanelLayout.createSequentialGroup()
                .addComponent(pospayEpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(pospayScrollPane, GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE))
        );

        tabbedPane.addTab("Payment Details", pospayPanel);

        splitPane.setRightComponent(tabbedPane);
        tabbedPane.getAccessibleContext().setAccessibleName("Deposit Line Details"); // NOI18N

        okButton.setFont(new Font("SansSerif", Font.BOLD, 13));
        okButton.setText("OK (Enter)");
        okButton.setMaximumSize(new Dimension(100, 23));
        okButton.setMinimumSize(new Dimension(100, 23));
        okButton.setPreferredSize(new Dimension(100, 23));
        // okButtonActionPerformed has an empty body; the button is also passed to
        // setupTriggersForOkButton in setupTriggers.
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        exitButton.setFont(new Font("SansSerif", Font.BOLD, 13));
        exitButton.setText("Exit(Esc)");
        exitButton.setMaximumSize(new Dimension(100, 23));
        exitButton.setMinimumSize(new Dimension(100, 23));
        exitButton.setPreferredSize(new Dimension(100, 23));
        exitButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                exitButtonActionPerformed(evt);
            }
        });

        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(dualLabel3, GroupLayout.DEFAULT_SIZE, 771, Short.MAX_VALUE)
                        .addGap(19, 19, 19))
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
                        .addGap(0, 0, 0))
                    .addGroup(GroupLayout.Alignment.LEADING, mainPanelLayout.createSequentialGroup()
                        .addGap(300, 300, 300)
                        .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(exitButton, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.LEADING, mainPanelLayout.createSequentialGroup()
                        .addGap(0, 0, 0)
                        .addComponent(upperPanel, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)))
                .addGap(0, 0, 0))
        );
        mainPanelLayout.setVerticalGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addComponent(upperPanel, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 404, Short.MAX_VALUE)
                .addGap(4, 4, 4)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(exitButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addGap(4, 4, 4)
                .addComponent(dualLabel3))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Starts the VIP id-to-name binding once all components exist.
        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Empty handler; OK handling goes through the trigger set up in setupTriggers.
     */
    private void okButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
                
        
    }//GEN-LAST:event_okButtonActionPerformed

    /**
     * Empty handler; Exit handling goes through the trigger set up in setupTriggers.
     */
    private void exitButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_exitButtonActionPerformed
         
    }//GEN-LAST:event_exitButtonActionPerformed

    private void queryButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_queryButtonActionPerformed
        // Delegates so the query logic stays outside the form-editor block.
        doQueryButtonActionPerformed(evt);
    }//GEN-LAST:event_queryButtonActionPerformed

    private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        // Delegates to doFormWindowClosing, which holds the cleanup logic.
        doFormWindowClosing();
    }//GEN-LAST:event_formWindowClosing


    // Variables declaration - do not modify//GEN-BEGIN:variables
    public JXDatePicker dateFromDatePicker;
    /**
     * The form components are public fields, so code outside the class can reach the tables and
     * inputs directly.
     */
    public JLabel dateFromLabel;
    public JXDatePicker dateToDatePicker;
    public JLabel dateToLabel;
    public JComboBox docId2ComboBox;
    public JLabel docId2Label;
    public JTextField docId2TextField;
    public JComboBox docIdComboBox;
    public JLabel docIdLabel;
    public JTextField docIdTextField;
    public JLabel dualLabel1;
    public JLabel dualLabel2;
    public JLabel dualLabel3;
    public JButton exitButton;
    public JPanel lowerPanel;
    public JPanel mainPanel;
    public JComboBox masNo2ComboBox;
    public JLabel masNo2Label;
    public JTextField masNo2TextField;
    public JComboBox masNoComboBox;
    public JLabel masNoLabel;
    public JTextField masNoTextField;
    public JButton okButton;
    public EpbTableToolBar posdepositlineEpbTableToolBar;
    public JPanel posdepositlinePanel;
    public JScrollPane posdepositlineScrollPane;
    public JTable posdepositlineTable;
    public EpbTableToolBar posdepositmasEpbTableToolBar;
    public JScrollPane posdepositmasScrollPane;
    public JTable posdepositmasTable;
    public EpbTableToolBar pospayEpbTableToolBar;
    public JPanel pospayPanel;
    public JScrollPane pospayScrollPane;
    public JTable pospayTable;
    public JButton queryButton;
    public JSplitPane splitPane;
    public JTabbedPane tabbedPane;
    public JPanel upperPanel;
    public JLabel vipIdLabel;
    public GeneralLovButton vipIdLovButton;
    public JTextField vipIdTextField;
    public JTextField vipNameTextField;
    /**
     * Holds the VIP name binding; it is private, unlike the components.
     */
    private BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables

}
