/*
 * Shows the home organisation's Expcost rows in a Swing table window, with optional filters on
 * fyear and fperiod and four cost totals underneath. The constructor builds the widgets first and
 * then runs postInit. postInit swaps in an EpbTableModel, registers column renderers and editors,
 * wires the toolbar buttons and hot keys, and attaches a listener that recomputes the totals. A
 * query, started from the button, either hot key or the base class, goes from getQueryString to
 * the table model. Each time the data model reports finished work, calculateTotals re-sums the
 * loaded rows. Import opens an importer dialog that validates required fields, uniqueness and
 * foreign keys before committing.
 */
package com.solrolin.app.expcost.ui;

import com.bririren.framework.Importer;
import com.bririren.framework.ImporterViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.persistence.validator.UniqueDatabaseValidator;
import com.bririren.pst.entity.Costmas;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.Expcost;
import com.solrolin.app.expcost.ExpcostDefaultsApplier;
import com.solrolin.app.expcost.internal.ExpcostRenderingConvertor;
import com.solrolin.app.expcost.internal.ExpcostTrigger;
import com.solrolin.epbaba.AbstractMasterEpbApplication;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.model.DataModel;
import com.solrolin.epbdtm.model.DataModelAdapter;
import com.solrolin.epbdtm.model.DataModelEvent;
import com.solrolin.epbdtm.view.FormattingRenderingConvertor;
import com.solrolin.epbdtm.view.SystemConstantRenderingConvertor;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epblovext.ui.GeneralLovTextField;
import com.solrolin.epbmft.ui.MasterFileToolBar;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbsct.ui.GeneralSystemConstantComboBox;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.EpbFunctionProvider;
import com.solrolin.epbtls.framework.DefaultCommittingThread;
import com.solrolin.epbtls.internal.GeneralSearchHotKeyExecutor;
import com.solrolin.epbtls.internal.QueryHotKeyExecutor;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.LayoutStyle;

import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.swingx.JXTable;

/**
 * Master-file window for the Expcost entity. It gives the base application its app code, entity
 * class, detail dialog class, default where clause, send-out columns and ordering through the
 * getFactual* hooks, and adds its own query, import and totals logic.
 */
public class EXPCOST extends AbstractMasterEpbApplication {

    /**
     * The order is required: initComponents creates every field that postInit reads (table,
     * toolbar, text fields, buttons, panels). Calling postInit first would dereference null
     * fields, and its catch block would then only log and show the error.
     */
    public EXPCOST() {
        preInit();
        initComponents();
        postInit();

    }

    /**
     * The same "EXPCOST" string is also the group name passed to the system-constant renderers and
     * combo boxes, the name given to the general search hot key, and the table name passed to
     * getAssembledSqlForOracle.
     */
    @Override
    public String getFactualAppCode() {
        return "EXPCOST";
    }

    @Override
    public BindingGroup getFactualBindingGroup() {
        return null;
    }

    @Override
    public Class getFactualEntityClass() {
        return Expcost.class;
    }

    @Override
    public List getFactualEntityInstanceList() {
        return null;
    }

    @Override
    public JXTable getFactualTable() {
        return null;
    }

    @Override
    public MasterFileToolBar getFactualMasterFileToolBar() {
        return null;
    }

    /**
     * Detail dialog class handed to the base application for per-record work; the view, edit and
     * add buttons wired in postInit call the inherited doView, doEdit and doAdd.
     */
    @Override
    public Class getFactualDetailEpbApplicationClass() {
        return ExpcostDetailDialog.class;
    }

    /**
     * The names here and the values in getFactualDefaultWhereClauseColumnValues are matched by
     * index, so a new column needs its value at the same position.
     */
    @Override
    protected String[] getFactualDefaultWhereClauseColumnNames() {
        return new String[]{"orgId"};
    }

    /**
     * Evaluated each time it is called, so it always uses the current home org id from
     * applicationHomeVariable.
     */
    @Override
    protected Object[] getFactualDefaultWhereClauseColumnValues() {
        return new Object[]{applicationHomeVariable.getHomeOrgId()};
    }

    @Override
    public String[] getFactualAssembledWhereClauseColumnNames() {
        return null;
    }

    /**
     * Parses the two filter fields with the same rules as getQueryString, but returns null on
     * every path; any Throwable is logged and shown in a dialog before null is returned.
     */
    @Override
    public Object[] getFactualAssembledWhereClauseColumnValues() {
        try {
            String fyearString = fyearTextField.getText();
            Object fyear = null;
            if (fyearString == null || fyearString.length() == 0) {
                fyear = null;
            } else {
                try {
                    fyear = new java.lang.Short(fyearTextField.getText());
                } catch (Throwable t) {
                    fyear = "";
                }
            }
            String fperiodString = fperiodTextField.getText();
            Object fperiod = null;
            if (fperiodString == null || fperiodString.length() == 0) {
                fperiod = null;
            } else {
                try {
                    fperiod = new java.lang.Short(fperiodTextField.getText());
                } catch (Throwable t) {
                    fperiod = "";
                }
            }
            return null;
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            return null;
        }
    }

    /**
     * Paired by index with getFactualSendOutColumnValues, the same way as the default where
     * clause.
     */
    @Override
    protected String[] getFactualSendOutColumnNames() {
        return new String[]{"orgId"};
    }

    @Override
    protected Object[] getFactualSendOutColumnValues() {
        return new Object[]{applicationHomeVariable.getHomeOrgId()};
    }

    /**
     * Paired by index with getFactualOrderByClauseColumnOrderings: fyear ascending, then fperiod
     * ascending. The SQL built in getQueryString carries its own ORDER BY FYEAR ASC.
     */
    @Override
    protected String[] getFactualOrderByClauseColumnNames() {
        return new String[]{"fyear", "fperiod"};
    }

    @Override
    protected Ordering[] getFactualOrderByClauseColumnOrderings() {
        return new Ordering[]{Ordering.ASC, Ordering.ASC};
    }

    /**
     * Valid only once postInit has put an EpbTableModel on expcostTable, because initComponents
     * leaves a plain DefaultTableModel there.
     */
    @Override
    protected EpbTableModel getEpbTableModel() {
        return (EpbTableModel) expcostTable.getModel();
    }

    @Override
    protected String getSearchText() {
        return null;
    }

    /**
     * Setup must run in this order: choose the model type, register parameters, renderers and
     * editors on the new model, wire the buttons, attach the totals listener, call super.postInit,
     * and finally register the hot keys. Editor components are registered for ORG_ID, DEPT_ID and
     * COST_ID (list-of-values text fields) and for the four *_DIS_TYPE columns (system-constant
     * combo boxes).
     */
    @Override
    public void postInit() {
        try {
            // 初始化表相關函數, 須把 expcostTable.getModel() 置換 onlineDataModel
            // 或offlineDataModel, 才能轉換對應的Model for function使用
            if (isOnlineQueryEnabled()) {
                // Both calls replace the table's model, so every later getModel() cast in this
                // class depends on this branch having run.
                EpbTableModel.intrudeTableWithOnlineDataModel(expcostTable);
            } else {
                EpbTableModel.intrudeTableWithOfflineDataModel(expcostTable);
            }
            // This reference is captured by the toolbar registration and the general search hot
            // key. Later methods fetch the model again from the table, and both paths lead to this
            // same object.
            EpbTableModel epbTableModel = (EpbTableModel) expcostTable.getModel();

            // These named parameters are registered on the model from the current home values for
            // its functions to use. They are read once here, so a later change to the home values
            // is not reflected.
            epbTableModel.registerParameter("APP_CODE", applicationHomeVariable.getHomeAppCode());
            epbTableModel.registerParameter("CHARSET", applicationHomeVariable.getHomeCharset());
            epbTableModel.registerParameter("LOC_ID", applicationHomeVariable.getHomeLocId());
            epbTableModel.registerParameter("ORG_ID", applicationHomeVariable.getHomeOrgId());
            epbTableModel.registerParameter("USER_ID", applicationHomeVariable.getHomeUserId());
            // 註冊和 table tool bar 關聯
            expcostEpbTableToolBar.registerEpbTableModel(epbTableModel);
            ((EpbTableModel) expcostTable.getModel()).registerRenderingConvertor("LB_DIS_TYPE", new SystemConstantRenderingConvertor("EXPCOST", "LB_DIS_TYPE"));
            ((EpbTableModel) expcostTable.getModel()).registerRenderingConvertor("FOH_DIS_TYPE", new SystemConstantRenderingConvertor("EXPCOST", "FOH_DIS_TYPE"));
            ((EpbTableModel) expcostTable.getModel()).registerRenderingConvertor("VOH_DIS_TYPE", new SystemConstantRenderingConvertor("EXPCOST", "VOH_DIS_TYPE"));
            ((EpbTableModel) expcostTable.getModel()).registerRenderingConvertor("OPT_DIS_TYPE", new SystemConstantRenderingConvertor("EXPCOST", "OPT_DIS_TYPE"));
            ((EpbTableModel) expcostTable.getModel()).registerRenderingConvertor("ORG_NAME", expcostRenderingConvertor);
            ((EpbTableModel) expcostTable.getModel()).registerRenderingConvertor("DEPT_NAME", expcostRenderingConvertor);

            ((EpbTableModel) expcostTable.getModel()).registerRenderingConvertor("COST_NAME", expcostRenderingConvertor);
            ((EpbTableModel) expcostTable.getModel()).registerRenderingConvertor("COST_DESCRIPTION", expcostRenderingConvertor);
            // Three shared formatters: date-time for CREATE_DATE and LASTUPDATE, line-number style
            // for REC_KEY, FYEAR and FPERIOD, and quantity style for LB_COST, FOH_COST, VOH_COST
            // and OPT_COST. Above them, the *_DIS_TYPE columns get system-constant renderers and
            // ORG_NAME, DEPT_NAME, COST_NAME and COST_DESCRIPTION share the one
            // expcostRenderingConvertor instance.
            FormattingRenderingConvertor lineFormat = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.LineNumber);
            FormattingRenderingConvertor quantityFormat = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.Quantity);
            FormattingRenderingConvertor datetimeFormat = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.DateTime);
            ((EpbTableModel) expcostTable.getModel()).registerRenderingConvertor("CREATE_DATE", datetimeFormat);
            ((EpbTableModel) expcostTable.getModel()).registerRenderingConvertor("LASTUPDATE", datetimeFormat);

            ((EpbTableModel) expcostTable.getModel()).registerRenderingConvertor("REC_KEY", lineFormat);
            ((EpbTableModel) expcostTable.getModel()).registerRenderingConvertor("FYEAR", lineFormat);
            ((EpbTableModel) expcostTable.getModel()).registerRenderingConvertor("FPERIOD", lineFormat);
            ((EpbTableModel) expcostTable.getModel()).registerRenderingConvertor("LB_COST", quantityFormat);
            ((EpbTableModel) expcostTable.getModel()).registerRenderingConvertor("FOH_COST", quantityFormat);
            ((EpbTableModel) expcostTable.getModel()).registerRenderingConvertor("VOH_COST", quantityFormat);
            ((EpbTableModel) expcostTable.getModel()).registerRenderingConvertor("OPT_COST", quantityFormat);

            ((EpbTableModel) expcostTable.getModel()).registerEditorComponent("ORG_ID", new GeneralLovTextField("ORG", applicationHomeVariable));
            ((EpbTableModel) expcostTable.getModel()).registerEditorComponent("DEPT_ID", new GeneralLovTextField("DEPT", applicationHomeVariable));
            ((EpbTableModel) expcostTable.getModel()).registerEditorComponent("COST_ID", new GeneralLovTextField("COSTMAS", applicationHomeVariable));
            ((EpbTableModel) expcostTable.getModel()).registerEditorComponent("LB_DIS_TYPE", new GeneralSystemConstantComboBox("EXPCOST", "LB_DIS_TYPE", applicationHomeVariable));
            ((EpbTableModel) expcostTable.getModel()).registerEditorComponent("FOH_DIS_TYPE", new GeneralSystemConstantComboBox("EXPCOST", "FOH_DIS_TYPE", applicationHomeVariable));
            ((EpbTableModel) expcostTable.getModel()).registerEditorComponent("VOH_DIS_TYPE", new GeneralSystemConstantComboBox("EXPCOST", "VOH_DIS_TYPE", applicationHomeVariable));
            ((EpbTableModel) expcostTable.getModel()).registerEditorComponent("OPT_DIS_TYPE", new GeneralSystemConstantComboBox("EXPCOST", "OPT_DIS_TYPE", applicationHomeVariable));

            // Each call returns a button that is added to the table toolbar in this order: import,
            // a separator, then view, delete, edit and add.
            JButton importButton_derc = EpbApplicationUtility.getImportMasterButton();
            JButton viewButton_derc = EpbApplicationUtility.getViewMasterButton();
            JButton deleteButton_derc = EpbApplicationUtility.getDeleteMasterButton();
            JButton editButton_derc = EpbApplicationUtility.getEditMasterButton();
            JButton addButton_derc = EpbApplicationUtility.getAddMasterButton();

            expcostEpbTableToolBar.addFunctionButton(importButton_derc);
            expcostEpbTableToolBar.addSeparator();
            expcostEpbTableToolBar.addFunctionButton(viewButton_derc);
            expcostEpbTableToolBar.addFunctionButton(deleteButton_derc);
            expcostEpbTableToolBar.addFunctionButton(editButton_derc);
            expcostEpbTableToolBar.addFunctionButton(addButton_derc);
            // Each listener only delegates. Import goes to doExpcostImport in this class, and the
            // other four go to the inherited doView, doDelete, doEdit and doAdd.
            importButton_derc.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    doExpcostImport();
                }
            });

            viewButton_derc.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    doView();
                }
            });
            deleteButton_derc.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    doDelete();
                }
            });
            editButton_derc.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    doEdit();
                }
            });


            addButton_derc.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    doAdd();
                }
            });


            // Configure listeners  
            setupListeners();
            // Called only after the model, renderers, editors, buttons and totals listener are in
            // place, so whatever the base class does with the table here sees the configured
            // model.
            super.postInit();
            // 註冊 GENERAL_SEARCH_HOT_KEY
            EpbFunctionProvider.provideGeneralSearchHotKey(epbTableModel, "EXPCOST", moreButton, new GeneralSearchHotKeyExecutor() {

                // Runs the same SQL as query() with the user's condition appended through
                // getQueryString. A null SQL means getQueryString has already shown the error, so
                // the method just returns.
                @Override
                public void executeGeneralSearch(String conditionString) {
                    try {
                        String sql = getQueryString(conditionString);

                        if (sql == null) {
                            return;
                        }
                        // Fetched again from the table rather than taken from the enclosing
                        // method's local variable. Both refer to the same model once postInit has
                        // run.
                        EpbTableModel epbTableModel = (EpbTableModel) expcostTable.getModel();
                        // 執行 query 指令
                        epbTableModel.query(sql);
                    } catch (Throwable t) {
                        Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                        EpbExceptionMessenger.showExceptionMessage(t);
                    }
                }
            });

            // 註冊 QUERY_HOT_KEY
            EpbFunctionProvider.provideQueryHotKey(this, upperPanel, queryButton, new QueryHotKeyExecutor() {

                // The query hot key on the upper panel follows the same path as the query button.
                @Override
                public void executeQuery() {
                    query();
                }
            });

        } catch (Throwable t) {
            // Any failure in the steps above is caught here. The steps after the failing one are
            // skipped, so for example an exception while registering renderers leaves every
            // toolbar button unwired.
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    // 查詢資料
    @Override
    public void query() {
        // Passes an empty condition, so the SQL contains only the org, fyear and fperiod filters.
        // A null result means the error was already logged and shown.
        try {
            // 產生 sql string
            String sql = getQueryString("");
            if (sql == null) {
                return;
            }
            // 取得 table model
            EpbTableModel epbTableModel = (EpbTableModel) expcostTable.getModel();

            // 執行 query 指令
            epbTableModel.query(sql);


        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    // 取得驅動 table 的 query string
    private String getQueryString(String conditionString) {
        // Builds the SELECT for EXPCOST from the current filter fields plus an optional extra
        // condition. On any Throwable it logs, shows the message and returns null, and both
        // callers treat null as "do nothing".
        try {

            // Each filter field has three outcomes: blank text gives null, a valid short gives a
            // Short (for example "12" becomes 12), and anything else gives an empty string. "abc"
            // or "40000", which is outside the short range, both throw inside the Short
            // constructor and become "".
            String fyearString = fyearTextField.getText();
            Object fyear = null;
            if (fyearString == null || fyearString.length() == 0) {
                fyear = null;
            } else {
                try {
                    fyear = new java.lang.Short(fyearTextField.getText());
                } catch (Throwable t) {
                    fyear = "";
                }
            }
            // Same three outcomes as fyear: null, a Short, or "" for text that cannot be parsed.
            String fperiodString = fperiodTextField.getText();
            Object fperiod = null;
            if (fperiodString == null || fperiodString.length() == 0) {
                fperiod = null;
            } else {
                try {
                    fperiod = new java.lang.Short(fperiodTextField.getText());
                } catch (Throwable t) {
                    fperiod = "";
                }
            }
            // The select list repeats ORG_ID, DEPT_ID and COST_ID under the aliases ORG_NAME,
            // DEPT_NAME and COST_DESCRIPTION, so those result columns exist for the renderers
            // registered in postInit. The where columns (ORG_ID, FYEAR, FPERIOD), operators,
            // values and booleans are matched by index. ORG_ID always compares to the home org id,
            // and fyear and fperiod carry the null, Short or "" values parsed above.
            String sql = EpbApplicationUtility.getAssembledSqlForOracle("EXPCOST",
                    new String[]{"FYEAR", "FPERIOD", "ORG_ID", "ORG_ID AS ORG_NAME", "DEPT_ID", "DEPT_ID AS DEPT_NAME", "LB_COST", "LB_DIS_TYPE", "FOH_COST", "FOH_DIS_TYPE", "VOH_COST", "VOH_DIS_TYPE", "OPT_COST", "OPT_DIS_TYPE", "REMARK", "CREATE_DATE", "CREATE_USER_ID", "LASTUPDATE", "LASTUPDATE_USER_ID", "REC_KEY", "TIME_STAMP", "COST_ID", "COST_ID AS COST_DESCRIPTION"}, new String[]{"ORG_ID", "FYEAR", "FPERIOD"}, new String[]{"=", "=", "="}, new Object[]{applicationHomeVariable.getHomeOrgId(), fyear, fperiod}, new boolean[]{true, false, false}, null,
                    new String[]{}, new boolean[]{});
            // conditionString must not be null: length() would throw, and the catch would show the
            // error and return null. Example: "" leaves the SQL unchanged, while "REMARK = 'X'"
            // adds " AND REMARK = 'X'". This works only if the assembled SQL ends in its where
            // clause.
            sql += (conditionString.length() == 0 ? "" : " AND ") + conditionString;
            // Appended last, after any extra condition, so the ORDER BY always closes the
            // statement. Rows are sorted by FYEAR only.
            sql += " ORDER BY FYEAR ASC";
            System.out.println("completeSql: " + sql);

            return sql;

        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            return null;
        }
    }

    /**
     * 導入 Expcost 資料
     */
    private void doExpcostImport() {
        // Configures an Importer for Expcost rows and shows its dialog. The defaults applier gets
        // the home variables, and commits go through DefaultCommittingThread. Any setup failure is
        // logged and shown, and no dialog opens.
        try {
            Importer importer = new Importer(Expcost.class, new ExpcostDefaultsApplier(applicationHomeVariable), DefaultCommittingThread.class);
            // Registers this window as a value context for the importer.
            importer.addValueContext(this);
            // Transform supports for the four system-constant columns and the org name, department
            // name and cost description lookups, matching the columns this window renders.
            importer.addTransformSupport(SystemConstantMarks.Expcost_FohDisType());
            importer.addTransformSupport(SystemConstantMarks.Expcost_LbDisType());
            importer.addTransformSupport(SystemConstantMarks.Expcost_OptDisType());
            importer.addTransformSupport(SystemConstantMarks.Expcost_VohDisType());
            importer.addTransformSupport(PQMarks.EpOrg_Name());
            importer.addTransformSupport(PQMarks.EpDept_Name());
            importer.addTransformSupport(PQMarks.Costmas_Description());

            //必須輸入
            importer.addValidator(new NotNullValidator("fyear", 2));
            // Along with fyear above, these make orgId, fperiod and the four cost fields required
            // on every imported row.
            importer.addValidator(new NotNullValidator("orgId", 2));
            importer.addValidator(new NotNullValidator("fperiod", 2));
            importer.addValidator(new NotNullValidator("lbCost", 2));
            importer.addValidator(new NotNullValidator("fohCost", 2));
            importer.addValidator(new NotNullValidator("vohCost", 2));
            importer.addValidator(new NotNullValidator("optCost", 2));
            //多欄獨一
            importer.addValidator(new UniqueDatabaseValidator(Expcost.class, new String[]{"orgId", "fyear", "fperiod", "deptId"}, 1));
            // Checked with the compound uniqueness rule just above, which covers orgId, fyear,
            // fperiod and deptId. orgId, deptId and costId must each refer to an existing EpOrg,
            // EpDept or Costmas record.
            importer.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
            importer.addValidator(new ForeignDatabaseValidator(EpDept.class, "deptId", 2));
            importer.addValidator(new ForeignDatabaseValidator(Costmas.class, "costId", 2));

            // The block config comes from the table's EpbTableModel, so this method must only run
            // after postInit has replaced the model.
            ImporterViewBuilder.showImporterDialog(importer,
                    ((EpbTableModel) expcostTable.getModel()).getBlockConfig(Expcost.class));
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    // 設定更新總數監測 listeners      
    private void setupListeners() {
        // Hooks calculateTotals to the data model behind the table. It is called once, from
        // postInit, and each further call would add another listener, so the totals would be
        // recomputed once per listener.
        try {            
            EpbTableModel epbTableModel = (EpbTableModel) expcostTable.getModel();
            DataModel model = epbTableModel.getDataModel();

            // Only dataModelWorkDone is overridden. Totals refresh whenever the data model reports
            // finished work, for example after epbTableModel.query(sql).
            model.addDataModelListener(new DataModelAdapter() {

                @Override
                public void dataModelWorkDone(DataModelEvent event) {
                    calculateTotals();
                }
            });
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Sums LB_COST, FOH_COST, OPT_COST and VOH_COST over every row in the model and writes the
     * four sums into the read-only total fields. Example: LB_COST values 10.50, null and
     * BigInteger 4 give a total of 14.50. An empty table gives four zeros. A cell holding any type
     * other than BigDecimal or BigInteger throws ClassCastException, which is caught, so the
     * fields keep their previous text.
     */
    private void calculateTotals() {
        try {
            java.math.BigDecimal totalLbCost = java.math.BigDecimal.ZERO;
            java.math.BigDecimal totalFohCost = java.math.BigDecimal.ZERO;
            java.math.BigDecimal totalOptCost = java.math.BigDecimal.ZERO;
            java.math.BigDecimal totalVohCost = java.math.BigDecimal.ZERO;
            EpbTableModel epbTableModel = (EpbTableModel) expcostTable.getModel();

            for (int i = 0; i < epbTableModel.getRowCount(); i++) {
                // Per-row values start at zero. Null cells count as zero, and BigInteger cells are
                // widened to BigDecimal without losing value.
                java.math.BigDecimal lbCost = java.math.BigDecimal.ZERO;
                java.math.BigDecimal fohCost = java.math.BigDecimal.ZERO;
                java.math.BigDecimal optCost = java.math.BigDecimal.ZERO;
                java.math.BigDecimal vohCost = java.math.BigDecimal.ZERO;
                // The map is keyed by the upper-case column names or aliases from the select list
                // in getQueryString, which is why the lookups below use "LB_COST" and the like.
                java.util.Map rowMap = epbTableModel.getColumnToValueMapping(i);
                lbCost = rowMap.get("LB_COST") == null ? java.math.BigDecimal.ZERO : (rowMap.get("LB_COST") instanceof BigInteger ? new BigDecimal((BigInteger) rowMap.get("LB_COST")) : (java.math.BigDecimal) rowMap.get("LB_COST"));
                fohCost = rowMap.get("FOH_COST") == null ? java.math.BigDecimal.ZERO : (rowMap.get("FOH_COST") instanceof BigInteger ? new BigDecimal((BigInteger) rowMap.get("FOH_COST")) : (java.math.BigDecimal) rowMap.get("FOH_COST"));
                optCost = rowMap.get("OPT_COST") == null ? java.math.BigDecimal.ZERO : (rowMap.get("OPT_COST") instanceof BigInteger ? new BigDecimal((BigInteger) rowMap.get("OPT_COST")) : (java.math.BigDecimal) rowMap.get("OPT_COST"));
                vohCost = rowMap.get("VOH_COST") == null ? java.math.BigDecimal.ZERO : (rowMap.get("VOH_COST") instanceof BigInteger ? new BigDecimal((BigInteger) rowMap.get("VOH_COST")) : (java.math.BigDecimal) rowMap.get("VOH_COST"));
                totalLbCost = totalLbCost.add(lbCost);
                totalFohCost = totalFohCost.add(fohCost);
                totalOptCost = totalOptCost.add(optCost);
                totalVohCost = totalVohCost.add(vohCost);
            }
            // The fields are written only after the whole loop succeeds, so a failing row never
            // leaves some totals updated and others stale.
            totalLbCostTextField.setText(EpbSharedObjects.getAmountFormat().format(totalLbCost));
            totalFohCostTextField.setText(EpbSharedObjects.getAmountFormat().format(totalFohCost));
            totalOptCostTextField.setText(EpbSharedObjects.getAmountFormat().format(totalOptCost));
            totalVohCostTextField.setText(EpbSharedObjects.getAmountFormat().format(totalVohCost));

        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }
    // Instance of rendering convertor
    private final ExpcostRenderingConvertor expcostRenderingConvertor = new ExpcostRenderingConvertor();
    // Instance of trigger
    private final ExpcostTrigger expcostTrigger = new ExpcostTrigger(applicationHomeVariable);
    
    /**
     * Creates the components and lays out two etched panels: filters and buttons on top, and the
     * toolbar, table and totals row below. The table starts with an empty DefaultTableModel that
     * postInit replaces.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        // <editor-fold defaultstate="collapsed" desc="GEN-BEGIN:initComponents">
        upperPanel = new javax.swing.JPanel();
        // dualLabel1 and dualLabel2 are given names but no text here. In the layout they span the
        // full width above and below the filter rows.
        dualLabel1 = new javax.swing.JLabel();
        fyearLabel = new javax.swing.JLabel();
        fyearTextField = new javax.swing.JTextField();
        queryButton = new javax.swing.JButton();
        fperiodLabel = new javax.swing.JLabel();
        fperiodTextField = new javax.swing.JTextField();
        dualLabel2 = new javax.swing.JLabel();
        moreButton = new javax.swing.JButton();
        lowerPanel = new javax.swing.JPanel();
        expcostTableScrollPane = new javax.swing.JScrollPane();
        expcostTable = new javax.swing.JTable();
        expcostEpbTableToolBar = new com.solrolin.epbdtm.util.EpbTableToolBar();
        totalLbCostLabel = new javax.swing.JLabel();
        totalLbCostTextField = new javax.swing.JTextField();
        totalFohCostLabel = new javax.swing.JLabel();
        totalFohCostTextField = new javax.swing.JTextField();
        totalVohCostLabel = new javax.swing.JLabel();
        totalVohCostTextField = new javax.swing.JTextField();
        totalOptCostLabel = new javax.swing.JLabel();
        totalOptCostTextField = new javax.swing.JTextField();

        // Internal-frame window settings. setName is called twice with the same value, and the
        // second call changes nothing.
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("EXPCOST");
        setName("EMP"); // NOI18N

        setName("EMP"); // NOI18N

        upperPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        upperPanel.setName("upperPanel"); // NOI18N

        dualLabel1.setName("dualLabel1"); // NOI18N

        fyearLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        fyearLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        fyearLabel.setText("Fyear:");
        fyearLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        fyearLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        fyearLabel.setName("fyearLabel"); // NOI18N
        fyearLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        fyearTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        fyearTextField.setName("fyearTextField"); // NOI18N
        // This preferred width of 6 does not decide the final size, because the horizontal layout
        // below gives both text fields a fixed 150.
        fyearTextField.setPreferredSize(new java.awt.Dimension(6, 23));

        queryButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        queryButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/expcost/ui/resources/query.gif"))); // NOI18N
        queryButton.setToolTipText("Query");
        queryButton.setMaximumSize(new java.awt.Dimension(23, 23));
        queryButton.setMinimumSize(new java.awt.Dimension(23, 23));
        queryButton.setName("queryButton"); // NOI18N
        queryButton.setPreferredSize(new java.awt.Dimension(23, 23));
        // The query button goes through queryButtonActionPerformed to query().
        queryButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                queryButtonActionPerformed(evt);
            }
        });

        fperiodLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        fperiodLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        fperiodLabel.setText("Fperiod:");
        fperiodLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        fperiodLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        fperiodLabel.setName("fperiodLabel"); // NOI18N
        fperiodLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        fperiodTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        fperiodTextField.setName("fperiodTextField"); // NOI18N
        fperiodTextField.setPreferredSize(new java.awt.Dimension(6, 23));

        dualLabel2.setName("dualLabel2"); // NOI18N

        moreButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        moreButton.setToolTipText("More");
        moreButton.setMaximumSize(new java.awt.Dimension(23, 23));
        moreButton.setMinimumSize(new java.awt.Dimension(23, 23));
        moreButton.setName("queryButton"); // NOI18N
        moreButton.setPreferredSize(new java.awt.Dimension(23, 23));
        // The same button is also passed to provideGeneralSearchHotKey in postInit.
        moreButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                moreButtonActionPerformed(evt);
            }
        });

        // Horizontally there are fixed columns: 120-pixel labels, 150-pixel fields, and two
        // 23-pixel buttons with 2-pixel gaps. The trailing container gap absorbs extra width. The
        // two dual labels stretch across the whole panel.
        GroupLayout upperPanelLayout = new GroupLayout(upperPanel);
        upperPanel.setLayout(upperPanelLayout);
        upperPanelLayout.setHorizontalGroup(
            upperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(upperPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fyearLabel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fperiodLabel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fyearTextField, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fperiodTextField, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addComponent(queryButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(moreButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(466, Short.MAX_VALUE))
            .addComponent(dualLabel1, GroupLayout.DEFAULT_SIZE, 790, Short.MAX_VALUE)
            .addComponent(dualLabel2, GroupLayout.DEFAULT_SIZE, 790, Short.MAX_VALUE)
        );
        // Vertically: dualLabel1, the fyear row with both buttons, the fperiod row and dualLabel2,
        // with each row centre-aligned.
        upperPanelLayout.setVerticalGroup(
            upperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(upperPanelLayout.createSequentialGroup()
                .addComponent(dualLabel1)
                .addGap(4, 4, 4)
                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(queryButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fyearTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fyearLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(moreButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(fperiodTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fperiodLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5)
                .addComponent(dualLabel2))
        );

        // Gives the listed components one shared height. moreButton is not in the list but is
        // fixed at 23 by its own size settings.
        upperPanelLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new Component[] {fperiodLabel, fperiodTextField, fyearLabel, fyearTextField, queryButton});

        lowerPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        lowerPanel.setName("lowerPanel"); // NOI18N

        // An empty placeholder model with no rows and no columns, kept only until postInit
        // installs the EpbTableModel.
        expcostTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        expcostTableScrollPane.setViewportView(expcostTable);

        totalLbCostLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        totalLbCostLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        totalLbCostLabel.setText("LB Cost:");
        totalLbCostLabel.setToolTipText("Total LB Cost");

        // Total fields are yellow, read-only and right-aligned. calculateTotals is the only code
        // in this class that sets their text.
        totalLbCostTextField.setBackground(new java.awt.Color(255, 255, 0));
        totalLbCostTextField.setEditable(false);
        totalLbCostTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        totalLbCostTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);

        totalFohCostLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        totalFohCostLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        totalFohCostLabel.setText("FOH Cost:");
        totalFohCostLabel.setToolTipText("Total FOH Cost");

        totalFohCostTextField.setBackground(new java.awt.Color(255, 255, 0));
        totalFohCostTextField.setEditable(false);
        totalFohCostTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        totalFohCostTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);

        totalVohCostLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        totalVohCostLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        totalVohCostLabel.setText("VOH Cost:");
        totalVohCostLabel.setToolTipText("Total VOH Cost");

        totalVohCostTextField.setBackground(new java.awt.Color(255, 255, 0));
        totalVohCostTextField.setEditable(false);
        totalVohCostTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        totalVohCostTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);

        totalOptCostLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        totalOptCostLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        totalOptCostLabel.setText("Opt Cost:");
        totalOptCostLabel.setToolTipText("Total Opt Cost");

        totalOptCostTextField.setBackground(new java.awt.Color(255, 255, 0));
        totalOptCostTextField.setEditable(false);
        totalOptCostTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        totalOptCostTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);

        // The toolbar and table fill the width with no margins. The totals row is pushed to the
        // right by a leading gap that can grow, with 80-pixel labels and 100-pixel fields.
        GroupLayout lowerPanelLayout = new GroupLayout(lowerPanel);
        lowerPanel.setLayout(lowerPanelLayout);
        lowerPanelLayout.setHorizontalGroup(
            lowerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(lowerPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(lowerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(expcostTableScrollPane, GroupLayout.DEFAULT_SIZE, 790, Short.MAX_VALUE)
                    .addComponent(expcostEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 790, Short.MAX_VALUE))
                .addGap(0, 0, 0))
            .addGroup(GroupLayout.Alignment.TRAILING, lowerPanelLayout.createSequentialGroup()
                .addContainerGap(54, Short.MAX_VALUE)
                .addComponent(totalLbCostLabel, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(totalLbCostTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(totalFohCostLabel, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(totalFohCostTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(totalVohCostLabel, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(totalVohCostTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(totalOptCostLabel, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(totalOptCostTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
        );
        // Vertically: toolbar at preferred height, then the table scroll pane, which takes all
        // extra height from 502 up, then the centre-aligned totals row.
        lowerPanelLayout.setVerticalGroup(
            lowerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(lowerPanelLayout.createSequentialGroup()
                .addComponent(expcostEpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(expcostTableScrollPane, GroupLayout.DEFAULT_SIZE, 502, Short.MAX_VALUE)
                .addGap(2, 2, 2)
                .addGroup(lowerPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(totalOptCostTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(totalOptCostLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(totalVohCostLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(totalVohCostTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(totalFohCostTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(totalFohCostLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(totalLbCostTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(totalLbCostLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
        );

        // The upper panel keeps its preferred height, and the lower panel stretches to fill the
        // rest of the window.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(upperPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(lowerPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(upperPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(lowerPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the window to the preferred sizes of the layout built above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    // <editor-fold defaultstate="collapsed" desc="GEN-BEGIN:variables">
    // Variables declaration - do not modify//GEN-BEGIN:variables
    public javax.swing.JLabel dualLabel1;
    public javax.swing.JLabel dualLabel2;
    public com.solrolin.epbdtm.util.EpbTableToolBar expcostEpbTableToolBar;
    /**
     * Public, but its model is replaced in postInit, and every EpbTableModel cast in this class
     * depends on that replacement.
     */
    public javax.swing.JTable expcostTable;
    public javax.swing.JScrollPane expcostTableScrollPane;
    public javax.swing.JLabel fperiodLabel;
    public javax.swing.JTextField fperiodTextField;
    public javax.swing.JLabel fyearLabel;
    /**
     * Read by getQueryString and getFactualAssembledWhereClauseColumnValues. Blank text means no
     * fyear filter.
     */
    public javax.swing.JTextField fyearTextField;
    public javax.swing.JPanel lowerPanel;
    public javax.swing.JButton moreButton;
    public javax.swing.JButton queryButton;
    public javax.swing.JLabel totalFohCostLabel;
    public javax.swing.JTextField totalFohCostTextField;
    public javax.swing.JLabel totalLbCostLabel;
    public javax.swing.JTextField totalLbCostTextField;
    public javax.swing.JLabel totalOptCostLabel;
    public javax.swing.JTextField totalOptCostTextField;
    public javax.swing.JLabel totalVohCostLabel;
    public javax.swing.JTextField totalVohCostTextField;
    public javax.swing.JPanel upperPanel;
    // End of variables declaration//GEN-END:variables
    // </editor-fold>
    private void queryButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Same path as the query hot key: builds the SQL with no extra condition and runs it on
        // the table model.
        query();
    }

    private void moreButtonActionPerformed(java.awt.event.ActionEvent evt) {
    }
}
