/*
 * Provides the internal frame for maintaining EPBMAS_OUT master rows and their EPBMAS_OUT_TAB
 * detail rows in two stacked tables, plus a Syn Data action for one master row. The constructor
 * builds the Swing components in initComponents, then postInit replaces each table's model with an
 * EpbTableModel, registers parameters, renderers, editors and toolbar buttons, and wires the hot
 * keys and the selection listener. Queries flow from the filter fields through getQueryString into
 * the master model. Selecting exactly one master row runs refreshDetails, which queries the detail
 * table by that row's FROM_EPB_ID and TO_EPB_ID. Imports, queries and the sync call each catch any
 * Throwable, log it at the global logging level and show it in an exception dialog.
 */
package com.solrolin.app.epbout.ui;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.Importer;
import com.bririren.framework.ImporterViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.persistence.validator.UniqueDatabaseValidator;
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.EpSynTable;
import com.bririren.pst.entity.Epbmas;
import com.bririren.pst.entity.EpbmasOut;
import com.bririren.pst.entity.EpbmasOutTab;
import com.bririren.pst.entity.Supplier;
import com.solrolin.app.epbout.internal.EpbmasOutRenderingConvertor;
import com.solrolin.app.epbout.internal.EpbmasOutTabTrigger;
import com.solrolin.app.epbout.internal.EpbmasOutTrigger;
import com.solrolin.epbaba.AbstractMasterEpbApplication;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.util.EpbTableToolBar;
import com.solrolin.epbdtm.view.FormattingRenderingConvertor;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epblovext.ui.GeneralLovTextField;
import com.solrolin.epblovext.ui.TableModelRowParameterLovTextField;
import com.solrolin.epbmft.ui.MasterFileToolBar;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.EpbFunctionProvider;
import com.solrolin.epbtls.framework.DefaultCommittingThread;
import com.solrolin.epbtls.internal.GeneralSearchHotKeyExecutor;
import com.solrolin.epbtls.internal.QueryHotKeyExecutor;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.swingx.JXTable;

/**
 * Master-file screen whose behaviour in AbstractMasterEpbApplication is steered through the
 * getFactual hooks below. Most hooks return fixed values, and the working table model is reached
 * through getEpbTableModel once postInit has installed it.
 */
public class EPBOUT extends AbstractMasterEpbApplication {

    /**
     * Default message texts. Each is named after the key string that the methods below pass to
     * EpbCommonQueryUtility.getMessage, and that call also receives the same text as its fallback.
     */
    public static final String MSG_ID_1 = "Error talking to web service";
    public static final String MSG_ID_2 = "Success";
    public static final String MSG_ID_3 = "Please select a row";
    public static final String MSG_ID_4 = "Error talking to web service";
    public static final String MSG_ID_5 = "Success";
    public static final String MSG_ID_6 = "Do you want to syn data?";
    public static final String MSG_ID_7 = "Please select a record";

    /**
     * Application code given to the base class. The same literal is used as the frame title and
     * name in initComponents.
     */
    @Override
    public String getFactualAppCode() {
        return "EPBOUT";
    }

    @Override
    public BindingGroup getFactualBindingGroup() {
        return null;
    }

    /**
     * Entity class for master rows. It is the same class the master importer creates, checks for
     * uniqueness and uses as the key for its block configuration.
     */
    @Override
    public Class getFactualEntityClass() {
        return EpbmasOut.class;
    }

    @Override
    public List getFactualEntityInstanceList() {
        return null;
    }

    /**
     * Returns null because the master grid here is the plain JTable epbmasOutTable, whose model is
     * reached through getEpbTableModel.
     */
    @Override
    public JXTable getFactualTable() {
        return null;
    }

    @Override
    public MasterFileToolBar getFactualMasterFileToolBar() {
        return null;
    }

    /**
     * Class handed to the base class as the detail application for master rows.
     */
    @Override
    public Class getFactualDetailEpbApplicationClass() {
        return EpbmasOutDetailDialog.class;
    }

    @Override
    public String[] getFactualAssembledWhereClauseColumnNames() {
        return null;
    }

    @Override
    public String[] getFactualAssembledWhereClauseColumnValues() {
        return null;
    }

    /**
     * Empty arrays rather than null, so the base class receives zero send-out columns and zero
     * values.
     */
    @Override
    protected String[] getFactualSendOutColumnNames() {
        return new String[0];
    }

    @Override
    protected Object[] getFactualSendOutColumnValues() {
        return new Object[0];
    }

    /**
     * Read together with the orderings below by index, so fromEpbId is paired with ASC. Both
     * arrays have one entry and should stay the same length.
     */
    @Override
    protected String[] getFactualOrderByClauseColumnNames() {
        return new String[]{"fromEpbId"};
    }

    @Override
    protected AbstractMasterEpbApplication.Ordering[] getFactualOrderByClauseColumnOrderings() {
        return new AbstractMasterEpbApplication.Ordering[]{AbstractMasterEpbApplication.Ordering.ASC};
    }

    /**
     * No default where columns and no values. The fixed filters for the master grid are built
     * separately in getQueryString.
     */
    @Override
    protected String[] getFactualDefaultWhereClauseColumnNames() {
        return new String[0];
    }

    @Override
    protected Object[] getFactualDefaultWhereClauseColumnValues() {
        return new Object[0];
    }

    /**
     * The cast only holds after postInit has run intrudeTableWithOnlineDataModel or
     * intrudeTableWithOfflineDataModel. Before that, the table holds the plain DefaultTableModel
     * created in initComponents, and the cast would throw ClassCastException.
     */
    @Override
    protected EpbTableModel getEpbTableModel() {
        return (EpbTableModel) epbmasOutTable.getModel();
    }

    /**
     * Supplies the current text of the search field to the base class.
     */
    @Override
    protected String getSearchText() {
        return searchTextField.getText();
    }

    /**
     * Turns the two bare tables into EpbTableModel grids and wires every action. The steps for the
     * master table and the detail table are the same: install the model, register the home
     * parameters, attach the toolbar, register renderers and editors. super.postInit runs only
     * after all of this, followed by the selection listener and split-pane styling. Any failure
     * stops the remaining steps and is shown to the user.
     */
    @Override
    public void postInit() {
        try {
            // Both convertors are shared by the master and detail tables. The line-number one is
            // applied to REC_KEY and the date-time one to CREATE_DATE and LASTUPDATE.
            FormattingRenderingConvertor lineNumberFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.LineNumber);
            FormattingRenderingConvertor dateTimeFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.DateTime);


            // Chooses between the online and offline data model according to the base-class flag.
            // The cast that follows depends on this call having replaced the DefaultTableModel.
            if (isOnlineQueryEnabled()) {
                EpbTableModel.intrudeTableWithOnlineDataModel(epbmasOutTable);
            } else {
                EpbTableModel.intrudeTableWithOfflineDataModel(epbmasOutTable);
            }
            EpbTableModel epbTableModel = (EpbTableModel) epbmasOutTable.getModel();
            // The same five home values are registered on both table models under identical names.
            epbTableModel.registerParameter("APP_CODE", applicationHomeVariable.getHomeAppCode());
            epbTableModel.registerParameter("CHARSET", applicationHomeVariable.getHomeCharset());
            epbTableModel.registerParameter("LOC_ID", applicationHomeVariable.getHomeLocId());
            epbTableModel.registerParameter("ORG_ID", applicationHomeVariable.getHomeOrgId());
            epbTableModel.registerParameter("USER_ID", applicationHomeVariable.getHomeUserId());
            // The toolbar is bound to this model so that its buttons act on the master grid.
            // Later, postInit uses the same model for the general search hot key.
            epbmasOutEpbTableToolBar.registerEpbTableModel(epbTableModel);


            ((EpbTableModel) epbmasOutTable.getModel()).registerRenderingConvertor("FROM_EPB_NAME", epbmasOutRenderingConvertor);

            ((EpbTableModel) epbmasOutTable.getModel()).registerRenderingConvertor("TO_EPB_NAME", epbmasOutRenderingConvertor);

            ((EpbTableModel) epbmasOutTable.getModel()).registerRenderingConvertor("OUT_ORG_NAME", epbmasOutRenderingConvertor);

            ((EpbTableModel) epbmasOutTable.getModel()).registerRenderingConvertor("OUT_LOC_NAME", epbmasOutRenderingConvertor);

            ((EpbTableModel) epbmasOutTable.getModel()).registerRenderingConvertor("CUST_NAME", epbmasOutRenderingConvertor);

            ((EpbTableModel) epbmasOutTable.getModel()).registerRenderingConvertor("SUPP_NAME", epbmasOutRenderingConvertor);

            ((EpbTableModel) epbmasOutTable.getModel()).registerRenderingConvertor("CREATE_DATE", dateTimeFormattingRenderingConvertor);

            ((EpbTableModel) epbmasOutTable.getModel()).registerRenderingConvertor("LASTUPDATE", dateTimeFormattingRenderingConvertor);

            ((EpbTableModel) epbmasOutTable.getModel()).registerRenderingConvertor("REC_KEY", lineNumberFormattingRenderingConvertor);

            //Register editor component //
            epbTableModel.registerEditorComponent("FROM_EPB_ID", new GeneralLovTextField("EPB", this.applicationHomeVariable));

            // FROM_EPB_ID and TO_EPB_ID both edit through a GeneralLovTextField of type EPB.
            // OUT_LOC_ID uses type LOC.
            epbTableModel.registerEditorComponent("TO_EPB_ID", new GeneralLovTextField("EPB", this.applicationHomeVariable));

            epbTableModel.registerEditorComponent("OUT_LOC_ID", new GeneralLovTextField("LOC", this.applicationHomeVariable));

            // The customer and supplier editors receive the OUT_ORG_ID column name as an extra
            // argument, unlike the other editors in this method.
            epbTableModel.registerEditorComponent("CUST_ID", new TableModelRowParameterLovTextField("CUSTOMER_ORG", this.applicationHomeVariable, "OUT_ORG_ID"));

            epbTableModel.registerEditorComponent("SUPP_ID", new TableModelRowParameterLovTextField("SUPPLIER_ORG", this.applicationHomeVariable, "OUT_ORG_ID"));



            // Repeats the model setup for the detail grid with its own toolbar. The online/offline
            // choice is made independently here, so it follows the same flag as the master grid.
            if (isOnlineQueryEnabled()) {
                EpbTableModel.intrudeTableWithOnlineDataModel(epbmasOutTabTable);
            } else {
                EpbTableModel.intrudeTableWithOfflineDataModel(epbmasOutTabTable);
            }
            // Only dates and REC_KEY get renderers on the detail grid. It has no name columns to
            // convert.
            EpbTableModel epbmasOutTabTableModel = (EpbTableModel) epbmasOutTabTable.getModel();
            epbmasOutTabTableModel.registerParameter("APP_CODE", applicationHomeVariable.getHomeAppCode());
            epbmasOutTabTableModel.registerParameter("CHARSET", applicationHomeVariable.getHomeCharset());
            epbmasOutTabTableModel.registerParameter("LOC_ID", applicationHomeVariable.getHomeLocId());
            epbmasOutTabTableModel.registerParameter("ORG_ID", applicationHomeVariable.getHomeOrgId());
            epbmasOutTabTableModel.registerParameter("USER_ID", applicationHomeVariable.getHomeUserId());
            subEpbTableToolBar.registerEpbTableModel(epbmasOutTabTableModel);


            ((EpbTableModel) epbmasOutTabTable.getModel()).registerRenderingConvertor("CREATE_DATE", dateTimeFormattingRenderingConvertor);

            ((EpbTableModel) epbmasOutTabTable.getModel()).registerRenderingConvertor("LASTUPDATE", dateTimeFormattingRenderingConvertor);

            ((EpbTableModel) epbmasOutTabTable.getModel()).registerRenderingConvertor("REC_KEY", lineNumberFormattingRenderingConvertor);

            //Register editor component //
            epbmasOutTabTableModel.registerEditorComponent("FROM_EPB_ID", new GeneralLovTextField("EPB", this.applicationHomeVariable));

            // TO_EPB_ID reuses the EPB lookup used for FROM_EPB_ID just above.
            epbmasOutTabTableModel.registerEditorComponent("TO_EPB_ID", new GeneralLovTextField("EPB", this.applicationHomeVariable));

            // TABLE_NAME edits through an EPTABLE lookup. This matches the EpSynTable foreign
            // check that the detail importer applies to tableName.
            epbmasOutTabTableModel.registerEditorComponent("TABLE_NAME", new GeneralLovTextField("EPTABLE", this.applicationHomeVariable));

            // A new button instance is fetched for each slot. The detail toolbar fetches its own
            // import button later, so the two toolbars never share a component.
            final JButton epbmasOutImportButton = EpbApplicationUtility.getImportMasterButton();
            final JButton viewButton = EpbApplicationUtility.getViewMasterButton();
            final JButton deleteButton = EpbApplicationUtility.getDeleteMasterButton();
            final JButton editButton = EpbApplicationUtility.getEditMasterButton();
            final JButton addButton = EpbApplicationUtility.getAddMasterButton();

            // Toolbar order is import, a separator, then view, delete, edit and add.
            epbmasOutEpbTableToolBar.addFunctionButton(epbmasOutImportButton);
            epbmasOutEpbTableToolBar.addSeparator();
            epbmasOutEpbTableToolBar.addFunctionButton(viewButton);
            epbmasOutEpbTableToolBar.addFunctionButton(deleteButton);
            epbmasOutEpbTableToolBar.addFunctionButton(editButton);
            epbmasOutEpbTableToolBar.addFunctionButton(addButton);



            // The import button opens the master import dialog built in doEpbmasOutImport.
            epbmasOutImportButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    doEpbmasOutImport();
                }
            });
            // doView, doDelete, doEdit and doAdd are not declared in this class, so they are
            // inherited from the master application base.
            viewButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    doView();
                }
            });
            deleteButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    doDelete();
                }
            });
            editButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    doEdit();
                }
            });
            addButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    doAdd();
                }
            });


            // The detail toolbar gets only an import button. It has no view, delete, edit or add
            // buttons.
            final JButton epbmasOutTabImportButton = EpbApplicationUtility.getImportMasterButton();

            subEpbTableToolBar.addFunctionButton(epbmasOutTabImportButton);


            epbmasOutTabImportButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    doEpbmasOutTabImport();
                }
            });




            // The base initialisation runs after both models, toolbars and button listeners exist.
            // setupListeners then attaches the master selection listener, and the two split panes
            // are styled last.
            super.postInit();
            this.setupListeners();
            EpbApplicationUtility.customizeSplitPane(splitPane);
            EpbApplicationUtility.customizeSplitPane(subSplitPane);


            //<editor-fold defaultstate="collapsed" desc=" setupGeneralSearchHotKey ">
            EpbFunctionProvider.provideGeneralSearchHotKey(epbTableModel, "EPBMAS_OUT", moreButton, new GeneralSearchHotKeyExecutor() {

                // Receives the extra condition from the general search on moreButton. It builds
                // the same SQL as query(), with that condition joined by AND, and runs it on the
                // master model.
                @Override
                public void executeGeneralSearch(String conditionString) {
                    try {
                        // A null string means getQueryString has already logged and shown its
                        // error, so the search stops quietly.
                        String queryString = getQueryString(conditionString);
                        if (queryString == null) {
                            return;
                        }
                        EpbTableModel epbTableModel = (EpbTableModel) epbmasOutTable.getModel();
                        epbTableModel.query(queryString);
                    } catch (Throwable throwable) {
                        Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                        EpbExceptionMessenger.showExceptionMessage(throwable);
                    }
                }
            });

            //</editor-fold>
            //<editor-fold defaultstate="collapsed" desc=" setupQueryHotKey ">
            EpbFunctionProvider.provideQueryHotKey(this, mainPanel, queryButton, new QueryHotKeyExecutor() {

                // The query hot key on mainPanel and queryButton runs the same query() used by the
                // buttons and Enter keys.
                @Override
                public void executeQuery() {
                    query();
                }
            });
            //</editor-fold>
        } catch (Throwable throwable) {
            // Reports a failure anywhere in the setup. Steps after the failing one are skipped.
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Runs the master query with no extra condition. It is the target of the query button, the
     * Enter key in each filter field, both checkboxes and the query hot key.
     */
    public void query() {
        try {
            // An empty condition string makes getQueryString append nothing after the search
            // clause.
            String queryString = getQueryString("");
            if (queryString == null) {
                return;
            }
            EpbTableModel epbTableModel = (EpbTableModel) epbmasOutTable.getModel();
            epbTableModel.query(queryString);
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Builds the master SELECT over EPBMAS_OUT. Each ID column is selected a second time under a
     * _NAME alias, giving FROM_EPB_NAME, TO_EPB_NAME, OUT_ORG_NAME, OUT_LOC_NAME, CUST_NAME and
     * SUPP_NAME. These are the columns postInit registers epbmasOutRenderingConvertor on. The
     * where arrays line up by index: the literal 1 against "1", then UPPER(FROM_EPB_ID) and
     * UPPER(TO_EPB_ID) against the upper-cased filter text. Typing "ab" in the from field is
     * therefore compared as "AB".
     */
    private String getQueryString(String conditionString) {
        try {
            String basicSql = EpbApplicationUtility.getAssembledSqlForOracle("EPBMAS_OUT",
                    new String[]{"FROM_EPB_ID", "FROM_EPB_ID AS FROM_EPB_NAME", "TO_EPB_ID", "TO_EPB_ID AS TO_EPB_NAME", "OUT_ORG_ID", "OUT_ORG_ID AS OUT_ORG_NAME", "OUT_LOC_ID", "OUT_LOC_ID AS OUT_LOC_NAME", "REMARK", "CREATE_DATE"
                    , "CREATE_USER_ID", "LASTUPDATE", "LASTUPDATE_USER_ID", "REC_KEY", "TIME_STAMP", "CUST_ID", "CUST_ID AS CUST_NAME", "SUPP_ID", "SUPP_ID AS SUPP_NAME", "IN_ORG_ID", "IN_LOC_ID"},
                    new String[]{"1", "UPPER(FROM_EPB_ID)", "UPPER(TO_EPB_ID)"},
                    new String[]{"=", "=", "="},
                    new Object[]{"1", fromEpbIdTextField.getText().toUpperCase(), toEpbTextField.getText().toUpperCase()},
                    new boolean[]{false, false, false},
                    null,
                    new String[0],
                    new boolean[0]);
            // The search clause is built from the two checkbox states, both checked by default in
            // initComponents.
            String searchClause = getSearchClause(spaceAsWildCardCheckBox.isSelected(), autoAppendWildCardCheckBox.isSelected());
            // Each non-empty part is joined with " AND ", so the base SQL must already end in a
            // where condition. Example: with an empty search and the condition X = 1, the result
            // is basicSql + " AND X = 1 ORDER BY FROM_EPB_ID,TO_EPB_ID ASC". In SQL both sort keys
            // are ascending, since ASC on the last key leaves the first at its default.
            String completeSql = basicSql
                    + (searchClause.length() == 0 ? "" : " AND ") + searchClause
                    + (conditionString.length() == 0 ? "" : " AND ") + conditionString
                    + " ORDER BY FROM_EPB_ID,TO_EPB_ID ASC";
            System.out.println("completeSql: " + completeSql);
            return completeSql;
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            // null tells query() and the general search executor to stop. The error has already
            // been reported here.
            return null;
        }
    }

    // <editor-fold defaultstate="collapsed" desc=" EPBMAS_OUT Trigger & Import Action ">
    private final EpbmasOutTrigger epbmasOutTrigger = new EpbmasOutTrigger(this.applicationHomeVariable);
    /**
     * Opens the import dialog for master rows. A new Importer is built on each click, so
     * transforms and validators never pile up across imports.
     */
    private void doEpbmasOutImport() {
        try {
            Importer importer = new Importer(EpbmasOut.class, null, DefaultCommittingThread.class);
            importer.addValueContext(this);
            // Adds one transform support for each name column of the master grid: from and to EPB
            // names, organisation, location, customer and supplier.
            importer.addTransformSupport(PQMarks.Epbmas_FromEpbName());

            importer.addTransformSupport(PQMarks.Epbmas_ToEpbName());

            importer.addTransformSupport(PQMarks.EpOrg_OutOrgName());

            importer.addTransformSupport(PQMarks.EpLoc_OutLocName());

            importer.addTransformSupport(PQMarks.Customer_Name());

            importer.addTransformSupport(PQMarks.Supplier_Name());



            // Both IDs of the pair must be present. The pair must also be unique in the database,
            // checked by the validator that follows.
            importer.addValidator(new NotNullValidator("fromEpbId", 2));
            importer.addValidator(new NotNullValidator("toEpbId", 2));
            importer.addValidator(new UniqueDatabaseValidator(EpbmasOut.class, new String[]{"fromEpbId", "toEpbId"}, 1));
            // Each reference field must match an existing row: outOrgId in EpOrg.orgId, outLocId
            // in EpLoc.locId, and both EPB IDs in Epbmas.epbId. custId and suppId are checked
            // against Customer and Supplier.
            importer.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", "outOrgId", 2));
            importer.addValidator(new ForeignDatabaseValidator(EpLoc.class, "locId", "outLocId", 2));
            importer.addValidator(new ForeignDatabaseValidator(Epbmas.class, "epbId", "fromEpbId", 2));
            importer.addValidator(new ForeignDatabaseValidator(Epbmas.class, "epbId", "toEpbId", 2));
            importer.addValidator(new ForeignDatabaseValidator(Customer.class, "custId", 2));
            importer.addValidator(new ForeignDatabaseValidator(Supplier.class, "suppId", 2));

            // The dialog is configured with the master model's block configuration for EpbmasOut.
            // It therefore depends on postInit having installed the EpbTableModel.
            ImporterViewBuilder.showImporterDialog(importer, ((EpbTableModel) epbmasOutTable.getModel()).getBlockConfig(EpbmasOut.class));
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    //</editor-fold>

    private void setupListeners() {
        // Only the master table's selection drives the detail grid. The detail table has no
        // listener of its own.
        epbmasOutTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Skips the intermediate events fired while a selection is still being dragged, so
                // the detail query runs once per settled selection.
                if (e.getValueIsAdjusting()) {
                    return;
                }
                ((EpbTableModel) epbmasOutTabTable.getModel()).cleanUp();
                refreshDetails();
            }
        });
    }

    /**
     * Loads the detail rows for the single selected master row. When zero or several rows are
     * selected, it returns without querying, leaving the detail model as cleanUp left it.
     */
    private void refreshDetails() {
        try {
            // Requires exactly one selected row. Selecting rows 2 and 5 together, for example,
            // loads nothing.
            if ((epbmasOutTable.getSelectedRows() == null) || (epbmasOutTable.getSelectedRows().length != 1)) {
                return;
            }
            int viewIndex = epbmasOutTable.getSelectedRows()[0];
            // Converts the view index to a model index, because sorting can make view row 0 show
            // model row 3. Reading the mapping by view index would then load the wrong master.
            int modelIndex = epbmasOutTable.convertRowIndexToModel(viewIndex);
            Map<String, Object> columnToValueMapping = ((EpbTableModel) epbmasOutTable.getModel()).getColumnToValueMapping(modelIndex);
            // If either ID is null, toString throws, and the catch block logs the error and shows
            // it.
            String fromEpbId = columnToValueMapping.get("FROM_EPB_ID").toString();
            String toEpbId = columnToValueMapping.get("TO_EPB_ID").toString();

            // Selects EPBMAS_OUT_TAB rows whose FROM_EPB_ID and TO_EPB_ID equal the selected
            // master's values exactly. Unlike the master filter, there is no UPPER here. The rows
            // are ordered by REC_KEY.
            String sql = EpbApplicationUtility.getAssembledSqlForOracle("EPBMAS_OUT_TAB",
                    new String[]{"FROM_EPB_ID", "TO_EPB_ID", "TABLE_NAME", "CREATE_DATE", "CREATE_USER_ID", "LASTUPDATE",
                    "LASTUPDATE_USER_ID", "REC_KEY", "TIME_STAMP"},
                    new String[]{"FROM_EPB_ID", "TO_EPB_ID"},
                    new String[]{"=", "="},
                    new Object[]{fromEpbId, toEpbId},
                    null,
                    null,
                    new String[]{"REC_KEY"},
                    new boolean[]{true});
            EpbTableModel epbTableModel = (EpbTableModel) epbmasOutTabTable.getModel();
            epbTableModel.query(sql);
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    // <editor-fold defaultstate="collapsed" desc=" EPBMAS_OUT_TAB Trigger & Import Action ">
    private final EpbmasOutTabTrigger epbmasOutTabTrigger = new EpbmasOutTabTrigger(this.applicationHomeVariable);
    /**
     * Opens the import dialog for detail rows, using a new Importer on each click just as the
     * master import does.
     */
    private void doEpbmasOutTabImport() {
        try {
            Importer importer = new Importer(EpbmasOutTab.class, null, DefaultCommittingThread.class);
            importer.addValueContext(this);
            importer.addValidator(new NotNullValidator("fromEpbId", 2));
            importer.addValidator(new NotNullValidator("toEpbId", 2));
            importer.addValidator(new NotNullValidator("tableName", 2));
            // The key for a detail row is the triple of the two EPB IDs and the table name. All
            // three must be non-null and the triple must be unique.
            importer.addValidator(new UniqueDatabaseValidator(EpbmasOutTab.class, new String[]{"fromEpbId", "toEpbId", "tableName"}, 1));
            // The ID pair must already exist as an EpbmasOut master, so detail rows can only be
            // imported under existing masters.
            importer.addValidator(new ForeignDatabaseValidator(EpbmasOut.class, new String[]{"fromEpbId", "toEpbId"}, 2));
            importer.addValidator(new ForeignDatabaseValidator(Epbmas.class, "epbId", "fromEpbId", 2));
            importer.addValidator(new ForeignDatabaseValidator(Epbmas.class, "epbId", "toEpbId", 2));
            // tableName must exist in EpSynTable.
            importer.addValidator(new ForeignDatabaseValidator(EpSynTable.class, "tableName", 2));

            ImporterViewBuilder.showImporterDialog(importer, ((EpbTableModel) epbmasOutTabTable.getModel()).getBlockConfig(EpbmasOutTab.class));
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    //</editor-fold>

    private void doSynDataButtonActionPerformed() {
        // Sends the selected master row's REC_KEY to the full-sync web service after a yes/no
        // confirmation. It reports a failed call, a non-OK reply or success in a message box.
        try {
            EpbTableModel epbTableModel = (EpbTableModel) epbmasOutTable.getModel();

            // getModelIndex runs before the row-count check, so an empty grid with no selection
            // still shows the "select a record" message before returning.
            int modelIndex = getModelIndex();

            // Returns when the master model has no rows.
            if (epbTableModel.getRowCount() <= 0) {
                return;
            }

            if (modelIndex < 0) {
                return;
            }

            Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(modelIndex);

            // REC_KEY may arrive as a BigInteger or a BigDecimal. A BigInteger of 42 becomes
            // BigDecimal 42, whose toString "42" is what the service receives. Any other type
            // fails the cast and reaches the catch block.
            BigDecimal recKey = columnToValueMapping.get("REC_KEY") == null ? null : (columnToValueMapping.get("REC_KEY") instanceof BigInteger ? new BigDecimal((BigInteger) columnToValueMapping.get("REC_KEY")) : (BigDecimal) columnToValueMapping.get("REC_KEY"));
            if (recKey == null) {
                return;
            }

            // The message lookup uses getAppCode(), while the other messages in this method use
            // the home app code.
            EpMsg epMsg6 = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), getAppCode(), getClass().getSimpleName(), "MSG_ID_6", "Do you want to syn data?", null);
            // Only an explicit YES continues. NO and closing the dialog both return without
            // calling the service.
            int decision = EpbSimpleMessenger.showSimpleConfirmation(this, epMsg6.getMsg(), epMsg6.getMsgTitle(), JOptionPane.YES_NO_OPTION);
            if (decision != JOptionPane.YES_OPTION) {
                return;
            }


            String charset = applicationHomeVariable.getHomeCharset();
            String siteNum = EpbSharedObjects.getSiteNum();
            String userId = applicationHomeVariable.getHomeUserId();


            // The service call receives the home charset, the shared site number, the home user ID
            // and the REC_KEY string.
            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeEpbFullSynData(charset, siteNum, userId, recKey.toString());

            // A null result is reported with the MSG_ID_4 text. Nothing else is shown in that
            // case.
            if (returnValueManager == null) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), getClass().getSimpleName(), "MSG_ID_4", "Error talking to web service", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return;
            }

            // Any message ID other than the exact string "OK" is treated as a failure, and the
            // formatted return-value details are shown instead of the success text.
            if (!returnValueManager.getMsgID().equals("OK")) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return;
            }

            // Reached only when the reply carries "OK".
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), getClass().getSimpleName(), "MSG_ID_5", "Success", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Returns the model index of the single selected master row, or -1 after showing the MSG_ID_7
     * message when the selection count is not exactly one.
     */
    private int getModelIndex() {
        if (epbmasOutTable.getSelectedRowCount() != 1) {
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), EPBOUT.class.getSimpleName(), "MSG_ID_7", "Please select a record", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            return -1;
        }
        int rowIndex = epbmasOutTable.getSelectedRow();
        // Converts through the view so that a sorted grid still yields the row the user sees
        // selected.
        int modelIndex = epbmasOutTable.convertRowIndexToModel(rowIndex);

        return modelIndex;
    }

    /**
     * As a field initializer, this is created before the constructor body runs. It therefore
     * already exists when postInit registers it on the name columns.
     */
    private final EpbmasOutRenderingConvertor epbmasOutRenderingConvertor = new EpbmasOutRenderingConvertor();
    /** Creates new form EPBOUT */
    public EPBOUT() {
        // Order matters: postInit reads the tables, toolbars and buttons that initComponents
        // creates, so it must run after it.
        this.preInit();
        initComponents();
        /** This adds listeners to the relevant components */
        this.postInit();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // Creates every component before any is configured, because the layouts below refer to
        // them all.
        mainPanel = new JPanel();
        splitPane = new JSplitPane();
        scrollPane = new JScrollPane();
        upperPanel = new JPanel();
        dualLabel1 = new JLabel();
        queryButton = new JButton();
        dualLabel2 = new JLabel();
        searchLabel = new JLabel();
        searchTextField = new JTextField();
        spaceAsWildCardCheckBox = new JCheckBox();
        autoAppendWildCardCheckBox = new JCheckBox();
        synDataButton = new JButton();
        toEpbLabel = new JLabel();
        fromEpbIdLabel = new JLabel();
        fromEpbIdTextField = new JTextField();
        toEpbTextField = new JTextField();
        moreButton = new JButton();
        subSplitPane = new JSplitPane();
        upperPanel1 = new JPanel();
        epbmasOutTableScrollPane = new JScrollPane();
        epbmasOutTable = new JTable();
        epbmasOutEpbTableToolBar = new EpbTableToolBar();
        lowerPanel1 = new JPanel();
        subEpbTableToolBar = new EpbTableToolBar();
        subScrollPane = new JScrollPane();
        epbmasOutTabTable = new JTable();

        // Frame behaviour and the default 800 by 650 size.
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setTitle("EPBOUT");
        setName("EPBOUT");
        setPreferredSize(new Dimension(800, 650));

        splitPane.setBorder(null);
        // The top pane holding the filter panel starts 37 pixels high. The divider is 4 pixels.
        splitPane.setDividerLocation(37);
        splitPane.setDividerSize(4);
        splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);

        scrollPane.setBorder(null);
        // The filter panel never gets a vertical scroll bar.
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        upperPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        upperPanel.setName("upperPanel"); // NOI18N

        dualLabel1.setName("dualLabel1"); // NOI18N

        queryButton.setFont(new Font("Arial", Font.BOLD, 12));
        // The query icon is loaded from the classpath next to this package's resources.
        queryButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbout/ui/resources/query.gif")));
        queryButton.setToolTipText("Query");
        queryButton.setMaximumSize(new Dimension(23, 23));
        queryButton.setMinimumSize(new Dimension(23, 23));
        queryButton.setName("queryButton"); // NOI18N
        queryButton.setPreferredSize(new Dimension(23, 23));
        queryButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                queryButtonActionPerformed(evt);
            }
        });

        dualLabel2.setName("dualLabel2"); // NOI18N

        searchLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        searchLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        searchLabel.setText("Search:");
        searchLabel.setMaximumSize(new Dimension(120, 23));
        searchLabel.setMinimumSize(new Dimension(120, 23));
        searchLabel.setName("searchLabel"); // NOI18N
        searchLabel.setPreferredSize(new Dimension(120, 23));

        searchTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        searchTextField.setName("searchTextField"); // NOI18N
        searchTextField.setPreferredSize(new Dimension(6, 23));
        searchTextField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                searchTextFieldActionPerformed(evt);
            }
        });

        // Both wildcard checkboxes start selected. Toggling either one re-runs the query
        // immediately through its handler.
        spaceAsWildCardCheckBox.setSelected(true);
        spaceAsWildCardCheckBox.setToolTipText("Use white space as wild card");
        spaceAsWildCardCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                spaceAsWildCardCheckBoxActionPerformed(evt);
            }
        });

        autoAppendWildCardCheckBox.setSelected(true);
        autoAppendWildCardCheckBox.setToolTipText("Auto warp wild card");
        autoAppendWildCardCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                autoAppendWildCardCheckBoxActionPerformed(evt);
            }
        });

        synDataButton.setFont(new Font("SansSerif", Font.BOLD, 12));
        synDataButton.setText("Syn Data");
        synDataButton.setMaximumSize(new Dimension(23, 23));
        synDataButton.setMinimumSize(new Dimension(23, 23));
        synDataButton.setName("queryButton"); // NOI18N
        synDataButton.setPreferredSize(new Dimension(23, 23));
        synDataButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                synDataButtonActionPerformed(evt);
            }
        });

        toEpbLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        toEpbLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        toEpbLabel.setText("To Epb Id:");
        toEpbLabel.setMaximumSize(new Dimension(120, 23));
        toEpbLabel.setMinimumSize(new Dimension(120, 23));
        toEpbLabel.setName("toEpbLabel"); // NOI18N
        toEpbLabel.setPreferredSize(new Dimension(120, 23));

        fromEpbIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        fromEpbIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        fromEpbIdLabel.setText("From Epb Id:");
        fromEpbIdLabel.setMaximumSize(new Dimension(120, 23));
        fromEpbIdLabel.setMinimumSize(new Dimension(120, 23));
        fromEpbIdLabel.setName("fromEpbIdLabel"); // NOI18N
        fromEpbIdLabel.setPreferredSize(new Dimension(120, 23));

        fromEpbIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        fromEpbIdTextField.setName("fromEpbIdTextField"); // NOI18N
        fromEpbIdTextField.setPreferredSize(new Dimension(6, 23));
        fromEpbIdTextField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fromEpbIdTextFieldActionPerformed(evt);
            }
        });

        toEpbTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        toEpbTextField.setName("toEpbTextField"); // NOI18N
        toEpbTextField.setPreferredSize(new Dimension(6, 23));
        toEpbTextField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                toEpbTextFieldActionPerformed(evt);
            }
        });

        moreButton.setFont(new Font("Arial", Font.BOLD, 12));
        moreButton.setToolTipText("More");
        moreButton.setMaximumSize(new Dimension(23, 23));
        moreButton.setMinimumSize(new Dimension(23, 23));
        moreButton.setName("queryButton"); // NOI18N
        moreButton.setPreferredSize(new Dimension(23, 23));
        moreButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                moreButtonActionPerformed(evt);
            }
        });

        // The filter panel stacks dualLabel1, the search row, the from-ID row, the to-ID row and
        // dualLabel2. On the search row, a flexible gap pushes synDataButton to the right edge.
        GroupLayout upperPanelLayout = new GroupLayout(upperPanel);
        upperPanel.setLayout(upperPanelLayout);
        upperPanelLayout.setHorizontalGroup(
            upperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(upperPanelLayout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(searchLabel, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(searchTextField, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(spaceAsWildCardCheckBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(autoAppendWildCardCheckBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(queryButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(moreButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(synDataButton, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addComponent(dualLabel1, GroupLayout.DEFAULT_SIZE, 550, Short.MAX_VALUE)
            .addComponent(dualLabel2, GroupLayout.DEFAULT_SIZE, 550, Short.MAX_VALUE)
            .addGroup(upperPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(toEpbLabel, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fromEpbIdLabel, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fromEpbIdTextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                    .addComponent(toEpbTextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(306, Short.MAX_VALUE))
        );
        upperPanelLayout.setVerticalGroup(
            upperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(upperPanelLayout.createSequentialGroup()
                .addComponent(dualLabel1)
                .addGap(4, 4, 4)
                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(queryButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(searchLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(searchTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(spaceAsWildCardCheckBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(autoAppendWildCardCheckBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(synDataButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(moreButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(fromEpbIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fromEpbIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(toEpbLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(toEpbTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5)
                .addComponent(dualLabel2)
                .addGap(0, 0, 0))
        );

        scrollPane.setViewportView(upperPanel);

        splitPane.setTopComponent(scrollPane);

        subSplitPane.setBorder(null);
        // The master part of the lower split starts 400 pixels tall. The detail grid takes the
        // rest.
        subSplitPane.setDividerLocation(400);
        subSplitPane.setDividerSize(4);
        subSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        subSplitPane.setPreferredSize(new Dimension(790, 502));

        upperPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        upperPanel1.setName("upperPanel"); // NOI18N

        // Placeholder with no rows or columns. postInit replaces it with an EpbTableModel, and
        // every cast in this class relies on that replacement.
        epbmasOutTable.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        epbmasOutTableScrollPane.setViewportView(epbmasOutTable);

        GroupLayout upperPanel1Layout = new GroupLayout(upperPanel1);
        upperPanel1.setLayout(upperPanel1Layout);
        upperPanel1Layout.setHorizontalGroup(
            upperPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(epbmasOutEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 790, Short.MAX_VALUE)
            .addComponent(epbmasOutTableScrollPane, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 790, Short.MAX_VALUE)
        );
        upperPanel1Layout.setVerticalGroup(
            upperPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(upperPanel1Layout.createSequentialGroup()
                .addComponent(epbmasOutEpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(epbmasOutTableScrollPane, GroupLayout.DEFAULT_SIZE, 371, Short.MAX_VALUE))
        );

        subSplitPane.setLeftComponent(upperPanel1);

        // The detail panel's preferred height is 100 pixels inside the lower split.
        lowerPanel1.setPreferredSize(new Dimension(14, 100));

        // Same empty placeholder for the detail table, also replaced in postInit.
        epbmasOutTabTable.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        subScrollPane.setViewportView(epbmasOutTabTable);

        GroupLayout lowerPanel1Layout = new GroupLayout(lowerPanel1);
        lowerPanel1.setLayout(lowerPanel1Layout);
        lowerPanel1Layout.setHorizontalGroup(
            lowerPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 794, Short.MAX_VALUE)
            .addGroup(lowerPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(lowerPanel1Layout.createSequentialGroup()
                    .addGap(0, 0, 0)
                    .addGroup(lowerPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(lowerPanel1Layout.createSequentialGroup()
                            .addGap(0, 0, 0)
                            .addComponent(subEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 794, Short.MAX_VALUE))
                        .addComponent(subScrollPane, GroupLayout.DEFAULT_SIZE, 794, Short.MAX_VALUE))
                    .addGap(0, 0, 0)))
        );
        lowerPanel1Layout.setVerticalGroup(
            lowerPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 130, Short.MAX_VALUE)
            .addGroup(lowerPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, lowerPanel1Layout.createSequentialGroup()
                    .addGap(0, 0, 0)
                    .addComponent(subEpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, 0)
                    .addComponent(subScrollPane, GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE)
                    .addGap(0, 0, 0)))
        );

        subSplitPane.setRightComponent(lowerPanel1);

        splitPane.setRightComponent(subSplitPane);

        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 794, Short.MAX_VALUE)
            .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(mainPanelLayout.createSequentialGroup()
                    .addGap(0, 0, 0)
                    .addComponent(splitPane)
                    .addGap(0, 0, 0)))
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 624, Short.MAX_VALUE)
            .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(mainPanelLayout.createSequentialGroup()
                    .addGap(0, 0, 0)
                    .addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 624, Short.MAX_VALUE)
                    .addGap(0, 0, 0)))
        );

        // The content pane holds only mainPanel, stretched in both directions with zero margins.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        // Sizes the frame to its preferred size before postInit runs.
        pack();
    }

    /**
     * Each query trigger below calls the same query(), so they all use the current filter text and
     * checkbox states.
     */
    private void queryButtonActionPerformed(ActionEvent evt) {
        query();
    }

    private void searchTextFieldActionPerformed(ActionEvent evt) {
        query();
    }

    private void spaceAsWildCardCheckBoxActionPerformed(ActionEvent evt) {
        query();
    }

    private void autoAppendWildCardCheckBoxActionPerformed(ActionEvent evt) {
        query();
    }

    /**
     * Delegates to the sync routine, which does its own selection check and error handling.
     */
    private void synDataButtonActionPerformed(ActionEvent evt) {
        doSynDataButtonActionPerformed();
    }

    /**
     * Pressing Enter in either ID field re-runs the master query with the new filter.
     */
    private void fromEpbIdTextFieldActionPerformed(ActionEvent evt) {
        query();
    }

    private void toEpbTextFieldActionPerformed(ActionEvent evt) {
        query();
    }

    /**
     * No action here. postInit hands moreButton to provideGeneralSearchHotKey for the general
     * search.
     */
    private void moreButtonActionPerformed(ActionEvent evt) {
    }
    // Variables declaration - do not modify
    public JCheckBox autoAppendWildCardCheckBox;
    public JLabel dualLabel1;
    public JLabel dualLabel2;
    public EpbTableToolBar epbmasOutEpbTableToolBar;
    /**
     * Detail grid for EPBMAS_OUT_TAB rows. It is refilled by refreshDetails whenever the master
     * selection settles.
     */
    public JTable epbmasOutTabTable;
    /**
     * Master grid for EPBMAS_OUT rows. Its selection drives the detail grid and the sync action.
     */
    public JTable epbmasOutTable;
    public JScrollPane epbmasOutTableScrollPane;
    public JLabel fromEpbIdLabel;
    /**
     * Filter text that getQueryString upper-cases and compares with UPPER(FROM_EPB_ID).
     */
    public JTextField fromEpbIdTextField;
    public JPanel lowerPanel1;
    public JPanel mainPanel;
    public JButton moreButton;
    public JButton queryButton;
    public JScrollPane scrollPane;
    public JLabel searchLabel;
    public JTextField searchTextField;
    public JCheckBox spaceAsWildCardCheckBox;
    public JSplitPane splitPane;
    public EpbTableToolBar subEpbTableToolBar;
    public JScrollPane subScrollPane;
    public JSplitPane subSplitPane;
    public JButton synDataButton;
    public JLabel toEpbLabel;
    /**
     * Filter text that getQueryString upper-cases and compares with UPPER(TO_EPB_ID).
     */
    public JTextField toEpbTextField;
    public JPanel upperPanel;
    public JPanel upperPanel1;
    // End of variables declaration
}
