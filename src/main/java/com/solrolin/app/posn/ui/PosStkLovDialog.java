/*
 * Swing dialog that lets a POS user search stock items and turn one selected row into a PLU ID.
 * The constructor fills the home variable with org, location, charset, user and the app code
 * "POSN" before building components. postInit then passes those values to the six category and
 * brand lookup buttons, installs rendering convertors on the result table and registers the query
 * parameters. The query button builds a filtered SQL statement from the text fields and loads the
 * table. doCheckForOK resolves the selected row into pluId, which getPluId exposes, and closing
 * the window clears pluId and releases the convertor and table data.
 */
package com.solrolin.app.posn.ui;

import com.solrolin.app.posn.internal.PoslineRenderingConvertor;
import com.solrolin.app.posn.util.EpbPosGloabl;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.view.FormattingRenderingConvertor;
import com.solrolin.epbdtm.view.SystemConstantRenderingConvertor;
import com.solrolin.epbett.util.EpPluallutl;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.EpbFunctionProvider;

import java.awt.Container;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.jdesktop.beansbinding.BindingGroup;

/**
 * As a PosDialog it inherits the OK and Exit trigger helpers used by setupTriggers and the
 * doCheckForOK hook it overrides. As an EpbApplication it gives callers its app code, parameter
 * and home-variable hooks, and the dialog itself as the view.
 */
public class PosStkLovDialog
        extends PosDialog
        implements EpbApplication {

    @Override
    public String getAppCode() {
        // preInit also writes this code into the home variable, so it becomes the APP_CODE
        // parameter registered on the table. The query itself uses a copy whose app code is
        // "STKMAS".
        return "POSN";
    }

    @Override
    public void overWriteApplicationHomeVariable(ApplicationHomeVariable applicationHomeVariable) {
        // postInit has already passed the earlier charset, org and location to the lookup buttons
        // and table parameters, and this method does not call postInit again.
        // doQueryButtonActionPerformed reads the org ID from the home variable on each query, so a
        // new org ID set here affects the next search.
        EpbApplicationUtility.copyApplicationHomeVariable(applicationHomeVariable, this.applicationHomeVariable);
    }

    @Override
    public void setParameters(Map<String, Object> parameterMap) {
        // Parameters are copied into this dialog's own map rather than keeping the caller's map.
        EpbApplicationUtility.copyParameters(parameterMap, this.parameterMap);
        // postSetParameters has an empty body, so nothing else reacts to the newly set parameters.
        postSetParameters();
    }

    @Override
    public Container getApplicationView() {
        // The dialog itself is the container handed to callers.
        return this;
    }

    @Override
    public Map<String, Object> getOutputs() {
        // No output map is produced; the chosen PLU ID is read through getPluId instead.
        return null;
    }

    /**
     * Constructor of PosStkLov
     */
    public PosStkLovDialog() {
        // Title passed to the PosDialog constructor.
        super("Select PLU");
        // The constructor always passes null, so preInit takes org and location from the POS
        // settings and takes charset and user from the shared objects. It must run before
        // postInit, which reads these values.
        preInit(null);
        initComponents();
        // initComponents sets DISPOSE_ON_CLOSE earlier and this call replaces it. Closing the
        // window therefore only fires the windowClosing listener, which reaches
        // doFormWindowClosing; Swing does not dispose the dialog by itself.
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        // Passing null centres the dialog on the screen. pack inside initComponents has already
        // fixed the size, so the centring uses the final dimensions.
        this.setLocationRelativeTo(null);
        // postInit runs last because it needs the components created by initComponents and the
        // home variable filled by preInit.
        postInit();
    }

    private void preInit(ApplicationHomeVariable applicationHomeVariable) {

        // Null means no caller-supplied context, so defaults come from the global POS logic and
        // the shared framework objects.
        if (applicationHomeVariable == null) {
            this.applicationHomeVariable.setHomeOrgId(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId);
            this.applicationHomeVariable.setHomeLocId(EpbPosGloabl.epbPoslogic.epbPosSetting.locId);
            this.applicationHomeVariable.setHomeCharset(EpbSharedObjects.getCharset());
            this.applicationHomeVariable.setHomeUserId(EpbSharedObjects.getUserId());
        } else {
            // The four fields are copied one by one from the supplied variable, so any other
            // content it carries is not taken over here.
            this.applicationHomeVariable.setHomeOrgId(applicationHomeVariable.getHomeOrgId());
            this.applicationHomeVariable.setHomeLocId(applicationHomeVariable.getHomeLocId());
            this.applicationHomeVariable.setHomeCharset(applicationHomeVariable.getHomeCharset());
            this.applicationHomeVariable.setHomeUserId(applicationHomeVariable.getHomeUserId());
        }
        // The app code is set after either branch and always becomes getAppCode(), overriding any
        // code a supplied variable might hold.
        this.applicationHomeVariable.setHomeAppCode(getAppCode());
    }

    private void postInit() {
        try {
            // Each lookup button receives the same charset, org and location so that its list is
            // limited to the home context. The same three calls repeat for cat1 to cat6 below.
            this.brandIdLovButton.setCharset(this.applicationHomeVariable.getHomeCharset());
            this.brandIdLovButton.setSpecifiedOrgId(this.applicationHomeVariable.getHomeOrgId());
            this.brandIdLovButton.setSpecifiedLocId(this.applicationHomeVariable.getHomeLocId());

            this.cat1IdLovButton.setCharset(this.applicationHomeVariable.getHomeCharset());
            this.cat1IdLovButton.setSpecifiedOrgId(this.applicationHomeVariable.getHomeOrgId());
            this.cat1IdLovButton.setSpecifiedLocId(this.applicationHomeVariable.getHomeLocId());

            this.cat2IdLovButton.setCharset(this.applicationHomeVariable.getHomeCharset());
            this.cat2IdLovButton.setSpecifiedOrgId(this.applicationHomeVariable.getHomeOrgId());
            this.cat2IdLovButton.setSpecifiedLocId(this.applicationHomeVariable.getHomeLocId());

            this.cat3IdLovButton.setCharset(this.applicationHomeVariable.getHomeCharset());
            this.cat3IdLovButton.setSpecifiedOrgId(this.applicationHomeVariable.getHomeOrgId());
            this.cat3IdLovButton.setSpecifiedLocId(this.applicationHomeVariable.getHomeLocId());

            this.cat4IdLovButton.setCharset(this.applicationHomeVariable.getHomeCharset());
            this.cat4IdLovButton.setSpecifiedOrgId(this.applicationHomeVariable.getHomeOrgId());
            this.cat4IdLovButton.setSpecifiedLocId(this.applicationHomeVariable.getHomeLocId());

            this.cat5IdLovButton.setCharset(this.applicationHomeVariable.getHomeCharset());
            this.cat5IdLovButton.setSpecifiedOrgId(this.applicationHomeVariable.getHomeOrgId());
            this.cat5IdLovButton.setSpecifiedLocId(this.applicationHomeVariable.getHomeLocId());

            this.cat6IdLovButton.setCharset(this.applicationHomeVariable.getHomeCharset());
            this.cat6IdLovButton.setSpecifiedOrgId(this.applicationHomeVariable.getHomeOrgId());
            this.cat6IdLovButton.setSpecifiedLocId(this.applicationHomeVariable.getHomeLocId());


            // A single line-number formatter instance is shared by the VOLUMN and UNIT_WEIGHT
            // columns.
            FormattingRenderingConvertor lineNumberFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.LineNumber);


            // initComponents leaves an empty DefaultTableModel on the table. Every cast to
            // EpbTableModel that follows depends on this call having installed an EpbTableModel;
            // otherwise each cast would throw ClassCastException, and the catch below would skip
            // the rest of the setup.
            EpbTableModel.intrudeTableWithOfflineDataModel(this.stkmasTable);
            // The toolbar is bound to the same model instance that the query later fills. After it
            // come the seven *_NAME columns, which all share poslineRenderingConvertor, and
            // UNIT_WEIGHT_UOM, whose values are rendered through the system constant convertor for
            // STKMAS.UNIT_WEIGHT_UOM.
            this.stkmasEpbTableToolBar.registerEpbTableModel((EpbTableModel) this.stkmasTable.getModel());
            ((EpbTableModel) this.stkmasTable.getModel()).registerRenderingConvertor("BRAND_NAME", this.poslineRenderingConvertor);
            ((EpbTableModel) this.stkmasTable.getModel()).registerRenderingConvertor("CAT1_NAME", this.poslineRenderingConvertor);
            ((EpbTableModel) this.stkmasTable.getModel()).registerRenderingConvertor("CAT2_NAME", this.poslineRenderingConvertor);
            ((EpbTableModel) this.stkmasTable.getModel()).registerRenderingConvertor("CAT3_NAME", this.poslineRenderingConvertor);
            ((EpbTableModel) this.stkmasTable.getModel()).registerRenderingConvertor("CAT4_NAME", this.poslineRenderingConvertor);
            ((EpbTableModel) this.stkmasTable.getModel()).registerRenderingConvertor("CAT5_NAME", this.poslineRenderingConvertor);
            ((EpbTableModel) this.stkmasTable.getModel()).registerRenderingConvertor("CAT6_NAME", this.poslineRenderingConvertor);


            ((EpbTableModel) this.stkmasTable.getModel()).registerRenderingConvertor("UNIT_WEIGHT_UOM", new SystemConstantRenderingConvertor("STKMAS", "UNIT_WEIGHT_UOM"));
            ((EpbTableModel) this.stkmasTable.getModel()).registerRenderingConvertor("VOLUMN", lineNumberFormattingRenderingConvertor);
            ((EpbTableModel) this.stkmasTable.getModel()).registerRenderingConvertor("UNIT_WEIGHT", lineNumberFormattingRenderingConvertor);

            // customizeUI has an empty body and is kept as an ordered hook point before the
            // triggers.
            this.customizeUI();

            // The buttons exist only after initComponents, so the triggers are wired here rather
            // than in preInit.
            this.setupTriggers();

            // setupListeners attaches the double-click listener to the result table.
            this.setupListeners();

            // The values are read from the home variable now, so later changes to it made through
            // overWriteApplicationHomeVariable are not seen by these parameters.
            this.registerParameters((EpbTableModel) this.stkmasTable.getModel());

            // User-specific UI properties are applied once every component and listener is in
            // place, so they cover the finished form.
            EpbApplicationUtility.applyUiProperties(this.applicationHomeVariable.getHomeUserId(), this);
            // The script-generation function is provided with a null second argument.
            EpbFunctionProvider.provideScriptGenerationFunctionFor(this, null);
        } catch (Throwable t) {
            // The logging level comes from the global setting, so whether the stack trace is
            // recorded depends on that configuration.
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * The OK and Exit buttons are handed to the PosDialog helpers. The handlers registered on them
     * in initComponents do nothing themselves.
     */
    private void setupTriggers() {
        super.setupTriggersForOkButton(okButton);
        super.setupTriggersForExitButton(exitButton);
        // This runs after initComponents, so it reaches every component created there.
        super.addKeyListenerForAllFocusableComponent();
    }

    /**
     * Empty hook called at the end of setParameters.
     */
    private void postSetParameters() {
    }

    /**
     * Empty hook called from postInit before the triggers are set up.
     */
    private void customizeUI() {
    }

    /**
     * Registers named values on the table model under CHARSET, ORG_ID, LOC_ID, APP_CODE and
     * USER_ID. APP_CODE is "POSN" at this point because preInit has already run.
     */
    private void registerParameters(EpbTableModel epbTableModel) {
        // A failure is logged and shown, and any parameters registered before the failing call
        // stay in place.
        try {
            epbTableModel.registerParameter("CHARSET", this.applicationHomeVariable.getHomeCharset());
            epbTableModel.registerParameter("ORG_ID", this.applicationHomeVariable.getHomeOrgId());
            epbTableModel.registerParameter("LOC_ID", this.applicationHomeVariable.getHomeLocId());
            epbTableModel.registerParameter("APP_CODE", this.applicationHomeVariable.getHomeAppCode());
            epbTableModel.registerParameter("USER_ID", this.applicationHomeVariable.getHomeUserId());
        } catch (Throwable t) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * The outer try only guards attaching the listener. Errors raised later during mouse events
     * are caught inside the listener's own action method.
     */
    private void setupListeners() {
        try {
            // The listener only reacts to table mouse events, and pressed, released and clicked
            // are all funnelled into one action method.
            this.stkmasTable.addMouseListener(new MouseAdapter() {
                // Starts at -1, so the first row that passes every check always differs from it
                // and gets recorded.
                private int lastModelIndex = -1;

                @Override
                public void mouseClicked(MouseEvent e) {
                    // During a double click, Swing reports pressed, released and clicked with a
                    // click count of 2. The action method can therefore pass all checks up to
                    // three times for one gesture; lastModelIndex stops the second and third
                    // calls.
                    action(e);
                }

                @Override
                public void mousePressed(MouseEvent e) {
                    // Some platforms report the popup trigger on mouse press, which is why pressed
                    // is also routed through action.
                    action(e);
                }

                @Override
                public void mouseReleased(MouseEvent e) {
                    // Other platforms report the popup trigger on mouse release, so release goes
                    // through the same filter.
                    action(e);
                }

                private void action(MouseEvent mouseEvent) {
                    try {
                        // Popup gestures, such as a right click, are ignored before any selection
                        // checks.
                        if (mouseEvent.isPopupTrigger()) {
                            return;
                        }
                        /*
                         * only react to a double click on the single selected row
                         */
                        if (mouseEvent.getClickCount() != 2) {
                            return;
                        }
                        // Returns when there is no selection to act on. The next check also
                        // rejects multi-row selections.
                        if (stkmasTable.getSelectedRows() == null) {
                            return;
                        }
                        if (stkmasTable.getSelectedRows().length != 1) {
                            return;
                        }
                        // The row under the pointer must be the selected row. For example,
                        // double-clicking empty space below the last row gives rowAtPoint -1,
                        // which differs from the selection, so the click is ignored.
                        if (stkmasTable.rowAtPoint(mouseEvent.getPoint()) != stkmasTable.getSelectedRow()) {
                            return;
                        }
                        // View and model indexes differ once the table is sorted or filtered. For
                        // example, view row 0 of a sorted table can be model row 7, and the model
                        // index is what identifies the data row.
                        int viewIndex = stkmasTable.getSelectedRows()[0];
                        int modelIndex = stkmasTable.convertRowIndexToModel(viewIndex);
                        // Both indexes are range-checked against their own row counts before use.
                        if (viewIndex < 0 || viewIndex >= stkmasTable.getRowCount()) {
                            return;
                        }
                        if (modelIndex < 0 || modelIndex >= stkmasTable.getModel().getRowCount()) {
                            return;
                        }
                        // A repeat on the same model row returns early. This is what stops the
                        // extra pressed, released and clicked events of one double click.
                        if (modelIndex == lastModelIndex) {
                            return;
                        }
                        // Recording happens only after all checks pass, so rejected clicks leave
                        // the remembered row unchanged.
                        lastModelIndex = modelIndex;
                    } catch (Throwable t) {
                        Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                        EpbExceptionMessenger.showExceptionMessage(t);
                    }
                }
            });
        } catch (Throwable t) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    // doubles single quotes so a value cannot end the SQL string literal it is placed in
    private static String escapeSqlLiteral(String value) {
        // For example, O'Neil becomes O''Neil. A null value stays null, and the non-blank checks
        // in the query then skip that filter.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Builds the stock query from the home org ID and the thirteen search fields, then runs it on
     * the table model. Every user-entered value passes through escapeSqlLiteral before being
     * concatenated into the statement.
     */
    private void doQueryButtonActionPerformed() {
        try {
            // The org ID goes into the statement twice, once directly and once inside the
            // master-org subquery, so it is escaped as well.
            String orgId = escapeSqlLiteral(this.applicationHomeVariable.getHomeOrgId());
            // Field texts are read when the query button is pressed, so whatever text is in the
            // fields at that moment forms the filter.
            String stkId = escapeSqlLiteral(this.stkIdTextField.getText());
            String brandId = escapeSqlLiteral(this.brandIdTextField.getText());
            String cat1Id = escapeSqlLiteral(this.cat1IdTextField.getText());
            String cat2Id = escapeSqlLiteral(this.cat2IdTextField.getText());
            String cat3Id = escapeSqlLiteral(this.cat3IdTextField.getText());
            String cat4Id = escapeSqlLiteral(this.cat4IdTextField.getText());
            String cat5Id = escapeSqlLiteral(this.cat5IdTextField.getText());
            String cat6Id = escapeSqlLiteral(this.cat6IdTextField.getText());
            String stkattr1 = escapeSqlLiteral(this.stkattr1TextField.getText());
            String stkattr2 = escapeSqlLiteral(this.stkattr2TextField.getText());
            String name = escapeSqlLiteral(this.nameTextField.getText());
            String model = escapeSqlLiteral(this.modelTextField.getText());


            // The status clause is built from a copy, so the dialog's own home variable keeps
            // "POSN" as its app code while the copy uses "STKMAS".
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            EpbBeansUtility.tryToCopyContent(this.applicationHomeVariable, modifiedApplicationHomeVariable);
            modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
            // The returned text goes verbatim between the parentheses of STATUS_FLG IN (...). It
            // therefore has to form a valid value list on its own.
            String salesStatusClause = EpbCommonSysUtility.getSaleItemStatus(modifiedApplicationHomeVariable);


            ((EpbTableModel) this.stkmasTable.getModel()).cleanUp();
            // Each category and brand ID is selected twice; the second copy is aliased *_NAME, and
            // postInit registers poslineRenderingConvertor for those aliases. Org rows match when
            // ORG_ID is null, empty, equal to the home org, or equal to that org's MAS_ORG_ID.
            // Each non-blank field adds a case-insensitive substring filter. For example, a stkId
            // of ab adds UPPER(STKMAS.STK_ID) LIKE UPPER('%ab%') and matches XAB1. A field holding
            // only spaces is skipped, but a non-blank value is inserted untrimmed, so " ab"
            // searches with its leading space. The attribute fields match either the code or the
            // name of the attribute.
            String sql = "SELECT STKMAS.STK_ID, STKMAS.NAME, STKMAS.MODEL, STKMAS.UOM_ID, STKMAS.RETAIL_NET_PRICE, STKMAS_ATTR1.STKATTR1, STKMAS_ATTR1.NAME AS STKATTR1_NAME, STKMAS_ATTR2.STKATTR2, STKMAS_ATTR2.NAME AS STKATTR2_NAME, STKMAS.UNIT_WEIGHT, STKMAS.UNIT_WEIGHT_UOM, STKMAS.VOLUMN, STKMAS.CAT1_ID, STKMAS.CAT1_ID AS CAT1_NAME, STKMAS.CAT2_ID, STKMAS.CAT2_ID AS CAT2_NAME, STKMAS.CAT3_ID, STKMAS.CAT3_ID AS CAT3_NAME, STKMAS.CAT4_ID, STKMAS.CAT4_ID AS CAT4_NAME, STKMAS.CAT5_ID, STKMAS.CAT5_ID AS CAT5_NAME, STKMAS.CAT6_ID, STKMAS.CAT6_ID AS CAT6_NAME, STKMAS.BRAND_ID, STKMAS.BRAND_ID AS BRAND_NAME FROM STKMAS LEFT JOIN STKMAS_ATTR1 ON STKMAS.STK_ID = STKMAS_ATTR1.STK_ID LEFT JOIN STKMAS_ATTR2 ON STKMAS.STK_ID = STKMAS_ATTR2.STK_ID "
                    + "WHERE (STKMAS.ORG_ID IS NULL OR STKMAS.ORG_ID = '' OR STKMAS.ORG_ID = '" + orgId + "' OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = '" + orgId + "')) "
                    + "AND STKMAS.LINE_TYPE IN ('S', 'N') AND STKMAS.STATUS_FLG IN (" + salesStatusClause + ") "
                    + ((stkId != null && stkId.trim().length() != 0) ? ("AND UPPER(STKMAS.STK_ID) LIKE UPPER('%" + stkId + "%') ") : (""))
                    + ((name != null && name.trim().length() != 0) ? ("AND UPPER(STKMAS.NAME) LIKE UPPER('%" + name + "%') ") : (""))
                    + ((model != null && model.trim().length() != 0) ? ("AND UPPER(STKMAS.MODEL) LIKE UPPER('%" + model + "%') ") : (""))
                    + ((brandId != null && brandId.trim().length() != 0) ? ("AND UPPER(STKMAS.BRAND_ID) LIKE UPPER('%" + brandId + "%') ") : (""))
                    + ((cat1Id != null && cat1Id.trim().length() != 0) ? ("AND UPPER(STKMAS.CAT1_ID) LIKE UPPER('%" + cat1Id + "%') ") : (""))
                    + ((cat2Id != null && cat2Id.trim().length() != 0) ? ("AND UPPER(STKMAS.CAT2_ID) LIKE UPPER('%" + cat2Id + "%') ") : (""))
                    + ((cat3Id != null && cat3Id.trim().length() != 0) ? ("AND UPPER(STKMAS.CAT3_ID) LIKE UPPER('%" + cat3Id + "%') ") : (""))
                    + ((cat4Id != null && cat4Id.trim().length() != 0) ? ("AND UPPER(STKMAS.CAT4_ID) LIKE UPPER('%" + cat4Id + "%') ") : (""))
                    + ((cat5Id != null && cat5Id.trim().length() != 0) ? ("AND UPPER(STKMAS.CAT5_ID) LIKE UPPER('%" + cat5Id + "%') ") : (""))
                    + ((cat6Id != null && cat6Id.trim().length() != 0) ? ("AND UPPER(STKMAS.CAT6_ID) LIKE UPPER('%" + cat6Id + "%') ") : (""))
                    + ((stkattr1 != null && stkattr1.trim().length() != 0) ? ("AND (UPPER(STKMAS_ATTR1.STKATTR1) LIKE UPPER('%" + stkattr1 + "%') OR UPPER(STKMAS_ATTR1.NAME) LIKE UPPER('%" + stkattr1 + "%')) ") : (""))
                    + ((stkattr2 != null && stkattr2.trim().length() != 0) ? ("AND (UPPER(STKMAS_ATTR2.STKATTR2) LIKE UPPER('%" + stkattr2 + "%') OR UPPER(STKMAS_ATTR2.NAME) LIKE UPPER('%" + stkattr2 + "%')) ") : (""))
                    + "ORDER BY STKMAS.STK_ID, STKMAS_ATTR1.STKATTR1, STKMAS_ATTR2.STKATTR2 ASC";

            // The full statement, including the entered values, is printed to standard output
            // before it runs.
            System.out.println("----sql:" + sql);
            ((EpbTableModel) this.stkmasTable.getModel()).query(sql);
        } catch (Throwable t) {
            // A failed query is logged and shown. cleanUp has already run by then, so the table
            // may be left without the previous results.
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    @Override
    public boolean doCheckForOK() {
        // Every failure path returns false, including exceptions, so the caller only sees a
        // yes-or-no answer.
        try {
            // With no selection there is nothing to resolve. pluId keeps whatever value it had
            // before.
            if (this.stkmasTable.getSelectedRowCount() == 0) {
                return false;
            }
            // Only the first selected row is used when several rows are selected.
            int viewIndex = this.stkmasTable.getSelectedRows()[0];
            int modelIndex = this.stkmasTable.convertRowIndexToModel(viewIndex);
            // Out-of-range view or model indexes return false instead of reading a wrong row.
            if (viewIndex < 0 || viewIndex >= this.stkmasTable.getRowCount()) {
                return false;
            }
            if (modelIndex < 0 || modelIndex >= this.stkmasTable.getModel().getRowCount()) {
                return false;
            }
            // The mapping is keyed by the column names and aliases of the SELECT, so STK_ID,
            // STKATTR1 and STKATTR2 here must match those in the query.
            Map<String, Object> columnToValueMapping = ((EpbTableModel) this.stkmasTable.getModel()).getColumnToValueMapping(modelIndex);
            // Missing attributes become empty strings, and the last three arguments are always
            // empty. For example, STK_ID A100 with a null STKATTR1 and STKATTR2 RED calls getPluId
            // with A100, "", RED, "", "", "". A null STK_ID throws on toString, and the catch then
            // returns false.
            this.pluId = EpPluallutl.getPluId(this.applicationHomeVariable, columnToValueMapping.get("STK_ID").toString(), (columnToValueMapping.get("STKATTR1") == null) ? ("") : (columnToValueMapping.get("STKATTR1").toString()), (columnToValueMapping.get("STKATTR2") == null) ? ("") : (columnToValueMapping.get("STKATTR2").toString()), "", "", "");
            // pluId is assigned before this check, so a rejected lookup leaves null or an empty
            // string in the field.
            if (this.pluId == null || this.pluId.length() == 0) {
                return false;
            }
            return true;
        } catch (Throwable t) {
            // The message is shown to the user as well as logged, and the dialog stays open
            // because false is returned.
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            return false;
        }
    }

    /**
     * Runs from the windowClosing listener. Because the constructor set DO_NOTHING_ON_CLOSE, the
     * dialog is not disposed by this path on its own.
     */
    private void doFormWindowClosing() {
        try {
            // Clearing pluId first means getPluId returns null after the window is closed this
            // way, even if a row was resolved earlier.
            this.pluId = null;
            // The convertor is closed here, so the table should not be rendered again through it
            // after closing.
            this.poslineRenderingConvertor.close();
            ((EpbTableModel) this.stkmasTable.getModel()).cleanUp();
        } catch (Throwable t) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }
    /**
     * Final reference whose contents are changed by preInit and overWriteApplicationHomeVariable.
     * getApplicationHomeVariable hands out this same instance, so changes made by a caller reach
     * later queries.
     */
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    /**
     * Receives copies of the parameters passed to setParameters.
     */
    private final Map<String, Object> parameterMap = new HashMap<String, Object>();
    /**
     * One instance serves all seven *_NAME columns and is closed in doFormWindowClosing.
     */
    private final PoslineRenderingConvertor poslineRenderingConvertor = new PoslineRenderingConvertor();
    /**
     * Null until doCheckForOK assigns it, and null again after the window closes through
     * doFormWindowClosing.
     */
    private String pluId = null;

    /**
     * Holds the result of the last doCheckForOK call. This can be an empty string or null when
     * that call returned false.
     */
    public String getPluId() {
        return pluId;
    }

    /**
     * Returns the live instance, not a copy.
     */
    public ApplicationHomeVariable getApplicationHomeVariable() {
        return applicationHomeVariable;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // The group is created first because each ID-to-name binding is added to it as it is
        // built. The bindings only take effect when bind is called at the end.
        bindingGroup = new BindingGroup();

        mainPanel = new javax.swing.JPanel();
        upperPanel = new javax.swing.JPanel();
        stkIdLabel = new javax.swing.JLabel();
        stkIdTextField = new javax.swing.JTextField();
        queryButton = new javax.swing.JButton();
        stkattr1Label = new javax.swing.JLabel();
        stkattr2Label = new javax.swing.JLabel();
        stkattr1TextField = new javax.swing.JTextField();
        stkattr2TextField = new javax.swing.JTextField();
        dualLabel3 = new javax.swing.JLabel();
        dualLabel4 = new javax.swing.JLabel();
        nameLabel = new javax.swing.JLabel();
        nameTextField = new javax.swing.JTextField();
        modelLabel = new javax.swing.JLabel();
        modelTextField = new javax.swing.JTextField();
        brandIdLabel = new javax.swing.JLabel();
        brandIdTextField = new javax.swing.JTextField();
        brandNameTextField = new javax.swing.JTextField();
        brandIdLovButton = new com.solrolin.epblovext.ui.GeneralLovButton();
        cat1IdLabel = new javax.swing.JLabel();
        cat1IdTextField = new javax.swing.JTextField();
        cat1NameTextField = new javax.swing.JTextField();
        cat1IdLovButton = new com.solrolin.epblovext.ui.GeneralLovButton();
        cat2IdLabel = new javax.swing.JLabel();
        cat2IdTextField = new javax.swing.JTextField();
        cat2NameTextField = new javax.swing.JTextField();
        cat2IdLovButton = new com.solrolin.epblovext.ui.GeneralLovButton();
        cat3IdLabel = new javax.swing.JLabel();
        cat3IdTextField = new javax.swing.JTextField();
        cat3NameTextField = new javax.swing.JTextField();
        cat3IdLovButton = new com.solrolin.epblovext.ui.GeneralLovButton();
        cat4IdLabel = new javax.swing.JLabel();
        cat4IdTextField = new javax.swing.JTextField();
        cat4NameTextField = new javax.swing.JTextField();
        cat4IdLovButton = new com.solrolin.epblovext.ui.GeneralLovButton();
        cat5IdLabel = new javax.swing.JLabel();
        cat5IdTextField = new javax.swing.JTextField();
        cat5NameTextField = new javax.swing.JTextField();
        cat5IdLovButton = new com.solrolin.epblovext.ui.GeneralLovButton();
        cat6IdLabel = new javax.swing.JLabel();
        cat6IdTextField = new javax.swing.JTextField();
        cat6NameTextField = new javax.swing.JTextField();
        cat6IdLovButton = new com.solrolin.epblovext.ui.GeneralLovButton();
        lowerPanel = new javax.swing.JPanel();
        stkmasEpbTableToolBar = new com.solrolin.epbdtm.util.EpbTableToolBar();
        stkmasScrollPane = new javax.swing.JScrollPane();
        stkmasTable = new javax.swing.JTable();
        dualLabel1 = new javax.swing.JLabel();
        exitButton = new javax.swing.JButton();
        dualLabel2 = new javax.swing.JLabel();
        okButton = new javax.swing.JButton();

        // The constructor replaces this setting with DO_NOTHING_ON_CLOSE after initComponents
        // returns.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The only route from the window close button to doFormWindowClosing.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // Search area with a fixed preferred height of 135. The main layout then gives this panel
        // 163.
        upperPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        upperPanel.setName("upperPanel"); // NOI18N
        upperPanel.setPreferredSize(new java.awt.Dimension(784, 135));

        stkIdLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 13));
        stkIdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        stkIdLabel.setText("Stk ID:");
        stkIdLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        stkIdLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        stkIdLabel.setName("stkIdLabel"); // NOI18N
        stkIdLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        stkIdTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 13));
        stkIdTextField.setMinimumSize(new java.awt.Dimension(6, 23));
        stkIdTextField.setName("stkIdTextField"); // NOI18N
        stkIdTextField.setPreferredSize(new java.awt.Dimension(6, 23));

        queryButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        queryButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/posn/resources/query.gif"))); // NOI18N
        queryButton.setToolTipText("Query");
        queryButton.setMaximumSize(new java.awt.Dimension(23, 23));
        queryButton.setMinimumSize(new java.awt.Dimension(23, 23));
        queryButton.setName("queryButton"); // NOI18N
        queryButton.setPreferredSize(new java.awt.Dimension(23, 23));
        // The query button is the only trigger for running the search.
        queryButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                queryButtonActionPerformed(evt);
            }
        });

        stkattr1Label.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 13));
        stkattr1Label.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        stkattr1Label.setText("Stkattr1:");
        stkattr1Label.setMaximumSize(new java.awt.Dimension(120, 23));
        stkattr1Label.setMinimumSize(new java.awt.Dimension(120, 23));
        stkattr1Label.setName("docId2Label"); // NOI18N
        stkattr1Label.setPreferredSize(new java.awt.Dimension(120, 23));

        stkattr2Label.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 13));
        stkattr2Label.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        stkattr2Label.setText("Stkattr2:");
        stkattr2Label.setMaximumSize(new java.awt.Dimension(120, 23));
        stkattr2Label.setMinimumSize(new java.awt.Dimension(120, 23));
        stkattr2Label.setName("docId2Label"); // NOI18N
        stkattr2Label.setPreferredSize(new java.awt.Dimension(120, 23));

        stkattr1TextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 13));
        stkattr1TextField.setToolTipText("Stkattr1");
        stkattr1TextField.setMinimumSize(new java.awt.Dimension(6, 23));
        stkattr1TextField.setName("docId2TextField"); // NOI18N
        stkattr1TextField.setPreferredSize(new java.awt.Dimension(6, 23));

        stkattr2TextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 13));
        stkattr2TextField.setToolTipText("Stkattr2");
        stkattr2TextField.setMinimumSize(new java.awt.Dimension(6, 23));
        stkattr2TextField.setName("docId2TextField"); // NOI18N
        stkattr2TextField.setPreferredSize(new java.awt.Dimension(6, 23));

        dualLabel3.setName("dualLabel1"); // NOI18N

        dualLabel4.setName("dualLabel1"); // NOI18N

        nameLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 13));
        nameLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        nameLabel.setText("Name:");
        nameLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        nameLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        nameLabel.setName("nameLabel"); // NOI18N
        nameLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        nameTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 13));
        nameTextField.setToolTipText("");
        nameTextField.setMinimumSize(new java.awt.Dimension(6, 23));
        nameTextField.setName("nameTextField"); // NOI18N
        nameTextField.setPreferredSize(new java.awt.Dimension(6, 23));

        modelLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 13));
        modelLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        modelLabel.setText("Model:");
        modelLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        modelLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        modelLabel.setName("modelLabel"); // NOI18N
        modelLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        modelTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 13));
        modelTextField.setToolTipText("");
        modelTextField.setMinimumSize(new java.awt.Dimension(6, 23));
        modelTextField.setName("modelTextField"); // NOI18N
        modelTextField.setPreferredSize(new java.awt.Dimension(6, 23));

        brandIdLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        brandIdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        brandIdLabel.setText("Brand ID:");
        brandIdLabel.setName("dateToLabel"); // NOI18N

        brandIdTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        brandIdTextField.setName("cat1IdTextField"); // NOI18N
        brandIdTextField.setPreferredSize(new java.awt.Dimension(150, 23));

        // Not editable; its text is supplied through the binding from brandIdTextField.
        brandNameTextField.setEditable(false);
        brandNameTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        brandNameTextField.setMaximumSize(new java.awt.Dimension(150, 23));
        brandNameTextField.setMinimumSize(new java.awt.Dimension(150, 23));
        brandNameTextField.setName("cat1NameTextField"); // NOI18N
        brandNameTextField.setPreferredSize(new java.awt.Dimension(150, 23));

        // READ_WRITE auto-binding from the ID field's text to the name field's text. The converter
        // created for Stkbrand_Name turns the ID text into the text shown in the name field.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, brandIdTextField, org.jdesktop.beansbinding.ELProperty.create("${text}"), brandNameTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setConverter(com.solrolin.epbpqr.util.PostQueryFactory.createPostQueryConverter(com.solrolin.epbpqr.util.PostQueryFactory.SupportedPostQuery.Stkbrand_Name));
        // The binding is inactive until bindingGroup.bind() runs near the end of this method.
        bindingGroup.addBinding(binding);

        brandIdLovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/posn/resources/zoom.png"))); // NOI18N
        // The lookup uses list "STKBRAND" and is tied to brandIdTextField. Text placed in that
        // field then flows through the binding to the name field.
        brandIdLovButton.setSpecifiedLovId("STKBRAND");
        brandIdLovButton.setTextFieldForValueAtPosition1(brandIdTextField);

        cat1IdLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        cat1IdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        cat1IdLabel.setText("Cat1 ID:");
        cat1IdLabel.setName("dateToLabel"); // NOI18N

        cat1IdTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        cat1IdTextField.setName("cat1IdTextField"); // NOI18N
        cat1IdTextField.setPreferredSize(new java.awt.Dimension(150, 23));

        cat1NameTextField.setEditable(false);
        cat1NameTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        cat1NameTextField.setMaximumSize(new java.awt.Dimension(150, 23));
        cat1NameTextField.setMinimumSize(new java.awt.Dimension(150, 23));
        cat1NameTextField.setName("cat1NameTextField"); // NOI18N
        cat1NameTextField.setPreferredSize(new java.awt.Dimension(150, 23));

        // Same pattern as the brand row, using converter Stkcat1_Name and list STKCAT1. The cat2
        // to cat6 blocks below repeat it, each with its own constants.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, cat1IdTextField, org.jdesktop.beansbinding.ELProperty.create("${text}"), cat1NameTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setConverter(com.solrolin.epbpqr.util.PostQueryFactory.createPostQueryConverter(com.solrolin.epbpqr.util.PostQueryFactory.SupportedPostQuery.Stkcat1_Name));
        bindingGroup.addBinding(binding);

        cat1IdLovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/posn/resources/zoom.png"))); // NOI18N
        cat1IdLovButton.setSpecifiedLovId("STKCAT1");
        cat1IdLovButton.setTextFieldForValueAtPosition1(cat1IdTextField);

        cat2IdLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        cat2IdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        cat2IdLabel.setText("Cat2 ID:");
        cat2IdLabel.setName("dateToLabel"); // NOI18N

        cat2IdTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        cat2IdTextField.setName("cat1IdTextField"); // NOI18N
        cat2IdTextField.setPreferredSize(new java.awt.Dimension(150, 23));

        cat2NameTextField.setEditable(false);
        cat2NameTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        cat2NameTextField.setMaximumSize(new java.awt.Dimension(150, 23));
        cat2NameTextField.setMinimumSize(new java.awt.Dimension(150, 23));
        cat2NameTextField.setName("cat1NameTextField"); // NOI18N
        cat2NameTextField.setPreferredSize(new java.awt.Dimension(150, 23));

        // The cat2 name field is driven by its own Stkcat2_Name converter, independent of cat1.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, cat2IdTextField, org.jdesktop.beansbinding.ELProperty.create("${text}"), cat2NameTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setConverter(com.solrolin.epbpqr.util.PostQueryFactory.createPostQueryConverter(com.solrolin.epbpqr.util.PostQueryFactory.SupportedPostQuery.Stkcat2_Name));
        bindingGroup.addBinding(binding);

        cat2IdLovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/posn/resources/zoom.png"))); // NOI18N
        cat2IdLovButton.setSpecifiedLovId("STKCAT2");
        cat2IdLovButton.setTextFieldForValueAtPosition1(cat2IdTextField);

        cat3IdLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        cat3IdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        cat3IdLabel.setText("Cat3 ID:");
        cat3IdLabel.setName("dateToLabel"); // NOI18N

        cat3IdTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        cat3IdTextField.setName("cat1IdTextField"); // NOI18N
        cat3IdTextField.setPreferredSize(new java.awt.Dimension(150, 23));

        cat3NameTextField.setEditable(false);
        cat3NameTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        cat3NameTextField.setMaximumSize(new java.awt.Dimension(150, 23));
        cat3NameTextField.setMinimumSize(new java.awt.Dimension(150, 23));
        cat3NameTextField.setName("cat1NameTextField"); // NOI18N
        cat3NameTextField.setPreferredSize(new java.awt.Dimension(150, 23));

        // The cat3 binding follows the same READ_WRITE text-to-text arrangement.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, cat3IdTextField, org.jdesktop.beansbinding.ELProperty.create("${text}"), cat3NameTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setConverter(com.solrolin.epbpqr.util.PostQueryFactory.createPostQueryConverter(com.solrolin.epbpqr.util.PostQueryFactory.SupportedPostQuery.Stkcat3_Name));
        bindingGroup.addBinding(binding);

        cat3IdLovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/posn/resources/zoom.png"))); // NOI18N
        cat3IdLovButton.setSpecifiedLovId("STKCAT3");
        cat3IdLovButton.setTextFieldForValueAtPosition1(cat3IdTextField);

        cat4IdLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        cat4IdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        cat4IdLabel.setText("Cat4 ID:");
        cat4IdLabel.setName("dateToLabel"); // NOI18N

        cat4IdTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        cat4IdTextField.setName("cat1IdTextField"); // NOI18N
        cat4IdTextField.setPreferredSize(new java.awt.Dimension(150, 23));

        cat4NameTextField.setEditable(false);
        cat4NameTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        cat4NameTextField.setMaximumSize(new java.awt.Dimension(150, 23));
        cat4NameTextField.setMinimumSize(new java.awt.Dimension(150, 23));
        cat4NameTextField.setName("cat1NameTextField"); // NOI18N
        cat4NameTextField.setPreferredSize(new java.awt.Dimension(150, 23));

        // The cat4 ID field feeds the cat4 name field through Stkcat4_Name.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, cat4IdTextField, org.jdesktop.beansbinding.ELProperty.create("${text}"), cat4NameTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setConverter(com.solrolin.epbpqr.util.PostQueryFactory.createPostQueryConverter(com.solrolin.epbpqr.util.PostQueryFactory.SupportedPostQuery.Stkcat4_Name));
        bindingGroup.addBinding(binding);

        cat4IdLovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/posn/resources/zoom.png"))); // NOI18N
        cat4IdLovButton.setSpecifiedLovId("STKCAT4");
        cat4IdLovButton.setTextFieldForValueAtPosition1(cat4IdTextField);

        cat5IdLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        cat5IdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        cat5IdLabel.setText("Cat5 ID:");
        cat5IdLabel.setName("dateToLabel"); // NOI18N

        cat5IdTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        cat5IdTextField.setName("cat1IdTextField"); // NOI18N
        cat5IdTextField.setPreferredSize(new java.awt.Dimension(150, 23));

        cat5NameTextField.setEditable(false);
        cat5NameTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        cat5NameTextField.setMaximumSize(new java.awt.Dimension(150, 23));
        cat5NameTextField.setMinimumSize(new java.awt.Dimension(150, 23));
        cat5NameTextField.setName("cat1NameTextField"); // NOI18N
        cat5NameTextField.setPreferredSize(new java.awt.Dimension(150, 23));

        // Category 5 uses converter Stkcat5_Name.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, cat5IdTextField, org.jdesktop.beansbinding.ELProperty.create("${text}"), cat5NameTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setConverter(com.solrolin.epbpqr.util.PostQueryFactory.createPostQueryConverter(com.solrolin.epbpqr.util.PostQueryFactory.SupportedPostQuery.Stkcat5_Name));
        bindingGroup.addBinding(binding);

        cat5IdLovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/posn/resources/zoom.png"))); // NOI18N
        cat5IdLovButton.setSpecifiedLovId("STKCAT5");
        cat5IdLovButton.setTextFieldForValueAtPosition1(cat5IdTextField);

        cat6IdLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        cat6IdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        cat6IdLabel.setText("Cat6 ID:");
        cat6IdLabel.setName("dateToLabel"); // NOI18N

        cat6IdTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        cat6IdTextField.setName("cat1IdTextField"); // NOI18N
        cat6IdTextField.setPreferredSize(new java.awt.Dimension(150, 23));

        cat6NameTextField.setEditable(false);
        cat6NameTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        cat6NameTextField.setMaximumSize(new java.awt.Dimension(150, 23));
        cat6NameTextField.setMinimumSize(new java.awt.Dimension(150, 23));
        cat6NameTextField.setName("cat1NameTextField"); // NOI18N
        cat6NameTextField.setPreferredSize(new java.awt.Dimension(150, 23));

        // Category 6 uses converter Stkcat6_Name, the last binding added before bind().
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, cat6IdTextField, org.jdesktop.beansbinding.ELProperty.create("${text}"), cat6NameTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setConverter(com.solrolin.epbpqr.util.PostQueryFactory.createPostQueryConverter(com.solrolin.epbpqr.util.PostQueryFactory.SupportedPostQuery.Stkcat6_Name));
        bindingGroup.addBinding(binding);

        cat6IdLovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/posn/resources/zoom.png"))); // NOI18N
        cat6IdLovButton.setSpecifiedLovId("STKCAT6");
        cat6IdLovButton.setTextFieldForValueAtPosition1(cat6IdTextField);

        // Horizontally there are two label, field and lookup-button column sets separated by an
        // 18-pixel gap. The left set holds stk ID, name, model, cat1, cat3 and cat5; the right set
        // holds stkattr1, stkattr2, brand, cat2, cat4 and cat6. ID fields are 68 wide and name
        // fields 110, and the query button shares the left lookup column.
        javax.swing.GroupLayout upperPanelLayout = new javax.swing.GroupLayout(upperPanel);
        upperPanel.setLayout(upperPanelLayout);
        upperPanelLayout.setHorizontalGroup(upperPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(dualLabel3, javax.swing.GroupLayout.DEFAULT_SIZE, 847, Short.MAX_VALUE)
            .addComponent(dualLabel4, javax.swing.GroupLayout.DEFAULT_SIZE, 847, Short.MAX_VALUE)
            .addGroup(upperPanelLayout.createSequentialGroup()
                .addGroup(upperPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(cat5IdLabel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat3IdLabel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat1IdLabel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(modelLabel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(nameLabel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(stkIdLabel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGroup(upperPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(upperPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(upperPanelLayout.createSequentialGroup()
                            .addGap(2, 2, 2)
                            .addComponent(stkIdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 180, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGroup(upperPanelLayout.createSequentialGroup()
                            .addGap(2, 2, 2)
                            .addComponent(nameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 180, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, upperPanelLayout.createSequentialGroup()
                            .addGap(2, 2, 2)
                            .addComponent(modelTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 180, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(upperPanelLayout.createSequentialGroup()
                        .addGap(2, 2, 2)
                        .addGroup(upperPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(upperPanelLayout.createSequentialGroup()
                                .addComponent(cat1IdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 68, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(cat1NameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 110, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(upperPanelLayout.createSequentialGroup()
                                .addComponent(cat3IdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 68, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(cat3NameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 110, javax.swing.GroupLayout.PREFERRED_SIZE))))
                    .addGroup(upperPanelLayout.createSequentialGroup()
                        .addGap(2, 2, 2)
                        .addComponent(cat5IdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 68, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(cat5NameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 110, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(2, 2, 2)
                .addGroup(upperPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(cat5IdLovButton, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat3IdLovButton, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat1IdLovButton, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(queryButton, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(upperPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(stkattr1Label, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(stkattr2Label, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(brandIdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat2IdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat4IdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat6IdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGroup(upperPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(upperPanelLayout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addGroup(upperPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(cat2IdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 68, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat4IdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 68, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat6IdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 68, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(brandIdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 68, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(upperPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(cat6NameTextField, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 110, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat4NameTextField, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 110, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat2NameTextField, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 110, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(brandNameTextField, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 110, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(upperPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(cat6IdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat4IdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat2IdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(brandIdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addComponent(stkattr2TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 180, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(stkattr1TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 180, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(214, Short.MAX_VALUE))
        );
        // Vertically there are six 23-pixel rows separated by 2-pixel gaps: stk ID with stkattr1
        // and the query button, name with stkattr2, model with brand, cat1 with cat2, cat3 with
        // cat4, and cat5 with cat6.
        upperPanelLayout.setVerticalGroup(upperPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(upperPanelLayout.createSequentialGroup()
                .addComponent(dualLabel3)
                .addGap(4, 4, 4)
                .addGroup(upperPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(stkattr1TextField, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(stkattr1Label, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(queryButton, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(stkIdTextField, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(stkIdLabel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(upperPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(nameLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(nameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(stkattr2Label, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(stkattr2TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(upperPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(modelLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(modelTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(brandIdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(brandIdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(brandNameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(brandIdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(upperPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(cat1IdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat1IdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat1NameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat1IdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat2IdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat2IdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat2NameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat2IdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(upperPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(cat3IdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat3IdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat3NameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat3IdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat4IdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat4IdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat4NameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat4IdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(upperPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(cat5IdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat5IdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat5NameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat5IdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat6IdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat6IdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat6NameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat6IdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5)
                .addComponent(dualLabel4))
        );

        // Holds the toolbar and the scrolling result table.
        lowerPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        lowerPanel.setName("lowerPanel"); // NOI18N

        // Placeholder model with no rows or columns. postInit swaps in the EpbTableModel that
        // later holds query results.
        stkmasTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        // The table sits in a scroll pane so large result sets can be scrolled.
        stkmasScrollPane.setViewportView(stkmasTable);

        javax.swing.GroupLayout lowerPanelLayout = new javax.swing.GroupLayout(lowerPanel);
        lowerPanel.setLayout(lowerPanelLayout);
        lowerPanelLayout.setHorizontalGroup(lowerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(stkmasEpbTableToolBar, javax.swing.GroupLayout.DEFAULT_SIZE, 847, Short.MAX_VALUE)
            .addComponent(stkmasScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 847, Short.MAX_VALUE)
        );
        // The toolbar stays 23 pixels high while the scroll pane takes all remaining height.
        lowerPanelLayout.setVerticalGroup(lowerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(lowerPanelLayout.createSequentialGroup()
                .addComponent(stkmasEpbTableToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(stkmasScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 416, Short.MAX_VALUE))
        );

        // Its action handler is empty; the button is passed to the Exit trigger helper in
        // setupTriggers.
        exitButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 13));
        exitButton.setText("Exit (Esc)");
        exitButton.setMaximumSize(new java.awt.Dimension(100, 23));
        exitButton.setMinimumSize(new java.awt.Dimension(100, 23));
        exitButton.setPreferredSize(new java.awt.Dimension(100, 23));
        exitButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exitButtonActionPerformed(evt);
            }
        });

        // Its action handler is empty; the button is passed to the OK trigger helper in
        // setupTriggers.
        okButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 13));
        okButton.setText("Ok (Enter)");
        okButton.setMaximumSize(new java.awt.Dimension(100, 23));
        okButton.setMinimumSize(new java.awt.Dimension(100, 23));
        okButton.setPreferredSize(new java.awt.Dimension(100, 23));
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        // Large flexible gaps on both sides keep OK and Exit together near the centre of the
        // bottom row.
        mainPanelLayout.setHorizontalGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(lowerPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
                .addContainerGap(313, Short.MAX_VALUE)
                .addComponent(okButton, javax.swing.GroupLayout.PREFERRED_SIZE, 116, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(exitButton, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(316, 316, 316))
            .addComponent(upperPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 851, Short.MAX_VALUE)
            .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(mainPanelLayout.createSequentialGroup()
                    .addGap(0, 0, 0)
                    .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(dualLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 841, Short.MAX_VALUE)
                        .addComponent(dualLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, 841, Short.MAX_VALUE))
                    .addContainerGap()))
        );
        // The search panel is fixed at 163 pixels, the result panel absorbs any height change, and
        // the buttons are 25 pixels high.
        mainPanelLayout.setVerticalGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addComponent(upperPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 163, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(lowerPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(4, 4, 4)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(okButton, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(exitButton, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
            .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(mainPanelLayout.createSequentialGroup()
                    .addGap(0, 0, 0)
                    .addComponent(dualLabel1)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 650, Short.MAX_VALUE)
                    .addComponent(dualLabel2)
                    .addGap(0, 0, 0)))
        );

        // The main panel fills the whole content pane in both directions.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Activates every ID-to-name binding at once, after all components exist.
        bindingGroup.bind();

        // The dialog is sized here, before the constructor centres it, so centring uses the final
        // size.
        pack();
    }// </editor-fold>

    /**
     * Empty; see setupTriggers for where this button is handed to PosDialog.
     */
    private void exitButtonActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Empty; see setupTriggers for where this button is handed to PosDialog.
     */
    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Delegates to doQueryButtonActionPerformed, which holds the search logic and its error
     * handling.
     */
    private void queryButtonActionPerformed(java.awt.event.ActionEvent evt) {
        doQueryButtonActionPerformed();
    }

    /**
     * Delegates to doFormWindowClosing, which clears the selection result and releases resources.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        doFormWindowClosing();
    }

    // Variables declaration
    public javax.swing.JLabel brandIdLabel;
    /**
     * Configured in initComponents with its list ID and target text field, and in postInit with
     * charset, org and location. The cat lookup buttons below follow the same two steps.
     */
    public com.solrolin.epblovext.ui.GeneralLovButton brandIdLovButton;
    /**
     * Its text is read raw into the BRAND_ID filter and also drives brandNameTextField through a
     * binding.
     */
    public javax.swing.JTextField brandIdTextField;
    public javax.swing.JTextField brandNameTextField;
    public javax.swing.JLabel cat1IdLabel;
    public com.solrolin.epblovext.ui.GeneralLovButton cat1IdLovButton;
    public javax.swing.JTextField cat1IdTextField;
    public javax.swing.JTextField cat1NameTextField;
    public javax.swing.JLabel cat2IdLabel;
    public com.solrolin.epblovext.ui.GeneralLovButton cat2IdLovButton;
    public javax.swing.JTextField cat2IdTextField;
    public javax.swing.JTextField cat2NameTextField;
    public javax.swing.JLabel cat3IdLabel;
    public com.solrolin.epblovext.ui.GeneralLovButton cat3IdLovButton;
    public javax.swing.JTextField cat3IdTextField;
    public javax.swing.JTextField cat3NameTextField;
    public javax.swing.JLabel cat4IdLabel;
    public com.solrolin.epblovext.ui.GeneralLovButton cat4IdLovButton;
    public javax.swing.JTextField cat4IdTextField;
    public javax.swing.JTextField cat4NameTextField;
    public javax.swing.JLabel cat5IdLabel;
    public com.solrolin.epblovext.ui.GeneralLovButton cat5IdLovButton;
    public javax.swing.JTextField cat5IdTextField;
    public javax.swing.JTextField cat5NameTextField;
    public javax.swing.JLabel cat6IdLabel;
    public com.solrolin.epblovext.ui.GeneralLovButton cat6IdLovButton;
    public javax.swing.JTextField cat6IdTextField;
    public javax.swing.JTextField cat6NameTextField;
    public javax.swing.JLabel dualLabel1;
    public javax.swing.JLabel dualLabel2;
    public javax.swing.JLabel dualLabel3;
    public javax.swing.JLabel dualLabel4;
    public javax.swing.JButton exitButton;
    public javax.swing.JPanel lowerPanel;
    public javax.swing.JPanel mainPanel;
    public javax.swing.JLabel modelLabel;
    public javax.swing.JTextField modelTextField;
    public javax.swing.JLabel nameLabel;
    public javax.swing.JTextField nameTextField;
    public javax.swing.JButton okButton;
    public javax.swing.JButton queryButton;
    public javax.swing.JLabel stkIdLabel;
    public javax.swing.JTextField stkIdTextField;
    public javax.swing.JLabel stkattr1Label;
    public javax.swing.JTextField stkattr1TextField;
    public javax.swing.JLabel stkattr2Label;
    public javax.swing.JTextField stkattr2TextField;
    /**
     * Registered with the table's EpbTableModel in postInit, so it acts on the same data as
     * stkmasTable.
     */
    public com.solrolin.epbdtm.util.EpbTableToolBar stkmasEpbTableToolBar;
    public javax.swing.JScrollPane stkmasScrollPane;
    /**
     * Its model is an EpbTableModel after postInit, and code here reaches that model through
     * casts. Rows are selected by doCheckForOK and watched by the double-click listener.
     */
    public javax.swing.JTable stkmasTable;
    public javax.swing.JPanel upperPanel;
    /**
     * Holds the eight ID-to-name bindings, which become active when bind() is called in
     * initComponents.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;

    // End of variables declaration
}
