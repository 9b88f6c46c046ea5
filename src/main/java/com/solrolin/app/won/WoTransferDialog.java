/*
 * Presents a modal table that expands a work order's bill of materials and, on Transfer, turns it
 * into material, operation and finished-goods records that are pushed to the server in one call.
 * The constructor fills the home variables and builds the widgets. postInit then sets up the table
 * model, queries an empty BOMLIST layout, fills rows from a walk of the BOM tree and pre-omits
 * generated rows. Ticking OMIT_FLG goes through the editor listener to columnUpdated, which shifts
 * the levels of rows whose REMARK extends the edited row's REMARK. The transfer reads the
 * level-one, non-omitted rows back from the model and sets the cancelled flag that isCancelled
 * reports.
 */
package com.solrolin.app.won;

import com.bririren.pst.entity.Bomlist;
import com.bririren.pst.entity.Bommas;
import com.bririren.pst.entity.BommasByprod;
import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.Noworkday;
import com.bririren.pst.entity.Routeopt;
import com.bririren.pst.entity.StkbrandOrg;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasWh;
import com.bririren.pst.entity.WofgAttr;
import com.bririren.pst.entity.Wofgr;
import com.bririren.pst.entity.Womas;
import com.bririren.pst.entity.Womat;
import com.bririren.pst.entity.Woopt;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.app.won.internal.WoBomDtl;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbdtm.controller.EpbCellEditor;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.model.DataModelEvent;
import com.solrolin.epbdtm.model.DataModelListener;
import com.solrolin.epbdtm.util.EpbTableToolBar;
import com.solrolin.epbdtm.view.EpbTableCellRenderer;
import com.solrolin.epbdtm.view.FormattingRenderingConvertor;
import com.solrolin.epbdtm.view.SystemConstantRenderingConvertor;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.EpbFunctionProvider;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.sql.ResultSetMetaData;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableModel;

/**
 * Runs as an EpbApplication with app code WON. The caller's parameter map must carry a STK_ID
 * string and a WOMAS entity, because both initTable and the transfer read them.
 */
public class WoTransferDialog extends JDialog implements EpbApplication {

    /**
     * Default texts for the three message lookups in doTransferButtonActionPerformed. Those
     * lookups pass their own literal strings with the same wording rather than these fields, so
     * editing a constant alone does not change what the user sees.
     */
    public static final String MSG_ID_1 = "Are you sure to transfer the content in this table";
    public static final String MSG_ID_2 = "You have to define Finish Goods Attribute plan qty info first.";
    public static final String MSG_ID_3 = "Finish Goods Attribute qty not as same as Plan qty.";

    /**
     * Returns WON, which preInit stores as the home app code and which the confirmation lookup
     * uses as its application key.
     */
    @Override
    public String getAppCode() {
        return "WON";
    }

    /**
     * Ignores the map; this dialog takes its inputs only through the constructor's parameter map.
     */
    @Override
    public void setParameters(Map<String, Object> params) {
    }

    /**
     * Accepts no replacement of the home variables after construction; preInit is the only place
     * they are filled.
     */
    @Override
    public void overWriteApplicationHomeVariable(ApplicationHomeVariable ahv) {
    }

    /**
     * The dialog itself is the view the framework shows.
     */
    @Override
    public Container getApplicationView() {
        return this;
    }

    /**
     * Offers no outputs; callers learn the outcome through isCancelled after the modal dialog
     * closes.
     */
    @Override
    public Map<String, Object> getOutputs() {
        return null;
    }

    /**
     * Copies charset, location, org and user into the shared applicationHomeVariable field, either
     * from the given bean or, when it is null, from EpbSharedObjects. It then sets the app code to
     * WON in both cases. It must run before initComponents and postInit, because table parameters,
     * the title, UI properties and every later query read these values.
     */
    private void preInit(ApplicationHomeVariable ahv) {
        if (ahv == null) {
            // A null bean means the dialog was opened without an explicit context, so the
            // session-wide shared values are used.
            applicationHomeVariable.setHomeCharset(EpbSharedObjects.getCharset());
            applicationHomeVariable.setHomeLocId(EpbSharedObjects.getLocId());
            applicationHomeVariable.setHomeOrgId(EpbSharedObjects.getOrgId());
            applicationHomeVariable.setHomeUserId(EpbSharedObjects.getUserId());
        } else {
            applicationHomeVariable.setHomeCharset(ahv.getHomeCharset());
            applicationHomeVariable.setHomeLocId(ahv.getHomeLocId());
            applicationHomeVariable.setHomeOrgId(ahv.getHomeOrgId());
            applicationHomeVariable.setHomeUserId(ahv.getHomeUserId());
        }
        // Set after the copy so a caller-supplied app code is replaced by this dialog's own code.
        applicationHomeVariable.setHomeAppCode(getAppCode());
    }

    /**
     * Wires the offline table model with parameters, renderers, editable checkbox columns and
     * listeners, then runs the setup steps in a fixed order. setUpTable must run the empty query
     * before initTable can read its metadata, and specialProcess needs the rows that initTable
     * restores. Any failure is logged and shown, and the dialog stays open with whatever steps
     * finished.
     */
    private void postInit() {
        try {
            //Create the LINE_NO FormattingRenderingConvertor
            FormattingRenderingConvertor lineNoFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.LineNumber);
            //Create the DATE FormattingRenderingConvertor
            FormattingRenderingConvertor dateFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.Date);
            //Create the quantity FormattingRenderingConvertor
            FormattingRenderingConvertor quantityFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.Quantity);

            // Replaces the empty DefaultTableModel installed by initComponents with an offline
            // EpbTableModel. The cast on the next line, and every later cast of getModel to
            // EpbTableModel in this class, depends on this having run first.
            EpbTableModel.intrudeTableWithOfflineDataModel(woBomDtlTable);
            EpbTableModel woBomDtlEpbTableModel = (EpbTableModel) woBomDtlTable.getModel();
            woBomDtlEpbTableToolBar.registerEpbTableModel(woBomDtlEpbTableModel);

            //register the parameters
            woBomDtlEpbTableModel.registerParameter("CHARSET", applicationHomeVariable.getHomeCharset());
            // These parameters travel with the model, so queries and lookups made through it use
            // the same org, location and user as the rest of the dialog.
            woBomDtlEpbTableModel.registerParameter("ORG_ID", applicationHomeVariable.getHomeOrgId());
            woBomDtlEpbTableModel.registerParameter("LOC_ID", applicationHomeVariable.getHomeLocId());
            woBomDtlEpbTableModel.registerParameter("APP_CODE", applicationHomeVariable.getHomeAppCode());
            woBomDtlEpbTableModel.registerParameter("USER_ID", applicationHomeVariable.getHomeUserId());
            //register the columns for rendering
            woBomDtlEpbTableModel.registerRenderingConvertor("LINE_TYPE", new SystemConstantRenderingConvertor("STKMAS", "LINE_TYPE"));
            // O_LEVEL_NO keeps the level read from the BOM, while LEVEL_NO is the working level
            // that columnUpdated shifts when a parent is omitted. Both use the line-number format
            // so the two can be compared side by side.
            woBomDtlEpbTableModel.registerRenderingConvertor("O_LEVEL_NO", lineNoFormattingRenderingConvertor);
            woBomDtlEpbTableModel.registerRenderingConvertor("LEVEL_NO", lineNoFormattingRenderingConvertor);
            woBomDtlEpbTableModel.registerRenderingConvertor("START_DATE", dateFormattingRenderingConvertor);
            woBomDtlEpbTableModel.registerRenderingConvertor("END_DATE", dateFormattingRenderingConvertor);
            // T_QTY, MAT_QTY and M_QTY all hold the scale-6 quantities computed in initTable and
            // share the quantity format for display.
            woBomDtlEpbTableModel.registerRenderingConvertor("T_QTY", quantityFormattingRenderingConvertor);
            woBomDtlEpbTableModel.registerRenderingConvertor("MAT_QTY", quantityFormattingRenderingConvertor);
            woBomDtlEpbTableModel.registerRenderingConvertor("M_QTY", quantityFormattingRenderingConvertor);

            //Set columns Editable
            woBomDtlEpbTableModel.setColumnEditable("OMIT_FLG", true);
            // Only the two flag columns are editable, and they are edited as checkboxes. initTable
            // therefore supplies them as Boolean values, and only OMIT_FLG changes trigger level
            // handling in columnUpdated.
            woBomDtlEpbTableModel.setColumnEditable("ALT_FLG", true);
            //register the components for editing
            woBomDtlEpbTableModel.registerEditorComponent("OMIT_FLG", new JCheckBox());
            woBomDtlEpbTableModel.registerEditorComponent("ALT_FLG", new JCheckBox());

            // Registers an empty listener on the default editor. The listener that actually reacts
            // to committed edits is the woBomDtlTableCellEditorListener field, added later in
            // setupListeners.
            woBomDtlTable.getDefaultEditor(Object.class).addCellEditorListener(new CellEditorListener() {
                public void editingCanceled(ChangeEvent changeEvent) {
                }

                public void editingStopped(ChangeEvent changeEvent) {
                }
            });

            // Hooks the data model's work lifecycle; only the finished-work event does anything.
            woBomDtlEpbTableModel.getDataModel().addDataModelListener(new DataModelListener() {
                public void dataModelContentChanged(DataModelEvent dataModelEvent) {
                }

                public void dataModelStructureChanged(DataModelEvent dataModelEvent) {
                }

                public void dataModelWorkStarted(DataModelEvent dataModelEvent) {
                }

                public void dataModelWorkCancelled(DataModelEvent dataModelEvent) {
                }

                // When the model reports finished work, sets OMIT_FLG and ALT_FLG to false on
                // every row. This replaces the NULL placeholders that the setUpTable query selects
                // with Boolean values the checkbox editors and columnUpdated can read. Any error
                // is logged and shown instead of being thrown to the model.
                public void dataModelWorkDone(DataModelEvent dataModelEvent) {

                    try {
                        Map<String, Object> currMapping;
                        for (int i = 0; i < woBomDtlEpbTableModel.getRowCount(); i++) {
                            currMapping = woBomDtlEpbTableModel.getColumnToValueMapping(i);
                            currMapping.put("OMIT_FLG", false);
                            currMapping.put("ALT_FLG", false);
                            // Writes the whole row mapping back, since the mapping returned for a
                            // row is changed here and then handed to setRow.
                            woBomDtlEpbTableModel.setRow(i, currMapping);
                        }
                    } catch (Throwable t) {
                        Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                        EpbExceptionMessenger.showExceptionMessage(t);
                    }

                }
            });

            //set cell renderer
            WoBomDtlTableCellRenderer customEpbTableCellRenderer = new WoBomDtlTableCellRenderer(woBomDtlEpbTableModel);
            // One renderer instance is installed for every common value class, so the level and
            // omit colouring applies whatever class a column reports to the table.
            woBomDtlTable.setDefaultRenderer(Object.class, customEpbTableCellRenderer);
            woBomDtlTable.setDefaultRenderer(String.class, customEpbTableCellRenderer);
            woBomDtlTable.setDefaultRenderer(Number.class, customEpbTableCellRenderer);
            woBomDtlTable.setDefaultRenderer(Boolean.class, customEpbTableCellRenderer);
            woBomDtlTable.setDefaultRenderer(Character.class, customEpbTableCellRenderer);
            woBomDtlTable.setDefaultRenderer(Date.class, customEpbTableCellRenderer);
            woBomDtlTable.setDefaultRenderer(java.sql.Date.class, customEpbTableCellRenderer);

            //set application title
            EpbApplicationUtility.setApplicationTitle(this, applicationHomeVariable);
            //set customized column control
            EpbApplicationUtility.setCustomizedColumnControl(null);
            //set UI properties
            EpbApplicationUtility.applyUiProperties(applicationHomeVariable.getHomeUserId(), this);
            //set application script generation function
            EpbFunctionProvider.provideScriptGenerationFunctionFor(this, null);

            //customize UI
            customizeUI();
            //setup listeners
            setupListeners();
            //set up table property
            setUpTable();
            //initialize table contents
            initTable();
            //special process
            specialProcess();

        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Attaches the shared editor listener so that committed cell edits reach columnUpdated.
     * postInit calls this once, so the listener is registered once per dialog.
     */
    private void setupListeners() {
        try {
            // Uses the editor for Object.class, the same default editor that received the empty
            // listener in postInit.
            this.woBomDtlTable.getDefaultEditor(Object.class).addCellEditorListener(this.woBomDtlTableCellEditorListener);

        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Placeholder step in postInit's sequence; it currently changes nothing.
     */
    private void customizeUI() {
    }

    /**
     * Finds the zero-based model index of a result column by comparing labels after trimming and
     * upper-casing both sides, because ResultSetMetaData counts from 1. Example: with labels
     * O_LEVEL_NO then LEVEL_NO, a search for " level_no " matches at i = 2 and returns 1. It
     * returns -1 for null metadata, no match or an error. In initTable the column counter k starts
     * at 0, so -1 matches no column and that column is filled with null.
     */
    private int getColumnIndex(ResultSetMetaData rsmd, String matchedLabel) {
        int columnIndex = -1;
        try {
            if (rsmd == null) {
                columnIndex = -1;
            } else {
                for (int i = 1; i <= rsmd.getColumnCount(); i++) {
                    String currLabel = rsmd.getColumnLabel(i);
                    // A null label is treated as empty so it can still be compared without
                    // throwing.
                    currLabel = currLabel == null ? "" : currLabel.trim().toUpperCase();
                    String compareLabel = matchedLabel == null ? "" : matchedLabel.trim().toUpperCase();

                    if (currLabel.equals(compareLabel)) {
                        // Converts from the metadata's 1-based position to the 0-based index that
                        // table rows and vectors use.
                        columnIndex = i - 1;
                        break;
                    }
                    // Reset on every miss so the result stays -1 unless the break fires on a
                    // match.
                    columnIndex = -1;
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
     * Runs a BOMLIST query whose condition is 1=2, so no rows come back and only the column layout
     * is kept. initTable later fills that layout by hand. Several aliases, such as STK_ID AS
     * STK_NAME_MAT or CREATE_DATE AS START_DATE, only reserve a column of the right name; their
     * values are computed, not read. REC_KEY is given as the refresh ordering.
     */
    private void setUpTable() {
        try {
            EpbTableModel woBomDtlEpbTableModel = (EpbTableModel) woBomDtlTable.getModel();

            // The select list sets the column names and their order, which initTable looks up by
            // label, so renaming an alias here means changing the matching getColumnIndex call
            // too.
            String sql = EpbApplicationUtility.getAssembledSqlForOracle("BOMLIST",
                    new String[]{
                        "LEVEL_NO AS O_LEVEL_NO",
                        "LEVEL_NO",
                        "NULL AS OMIT_FLG",
                        "NULL AS ALT_FLG",
                        "STK_ID AS ROUTE_ID",
                        "STK_ID",
                        "STK_ID AS STK_ID_MAT",
                        "STK_ID AS STK_NAME_MAT",
                        "STK_ID AS STK_MODEL_MAT",
                        "MAT_NO",
                        "ROOT_STK_ID",
                        "REF_STK_ID",
                        "STKATTR1",
                        "STKATTR2",
                        "STKATTR3",
                        "STKATTR4",
                        "STKATTR5",
                        "STK_ID AS PROJ_ID",
                        "LINE_TYPE",
                        "CREATE_DATE AS START_DATE",
                        "CREATE_DATE AS END_DATE",
                        "STK_ID AS O_STK_ID",
                        "MAT_NO AS SORT_NUM",
                        "STK_ID AS SORT_MAP",
                        "SHRINK_RATE AS BASE_RATE",
                        "MAT_QTY AS M_QTY",
                        "MAT_QTY AS T_QTY",
                        "LEAF_FLG",
                        "GEN_FLG",
                        "FIX_FLG",
                        "MAT_QTY",
                        "LEAD_TIME AS MAT_LEAD_TIME",
                        "STK_ID AS ACC_ID",
                        "REMARK",
                        "OPT_ID",
                        "BULK_FLG"
                    },
                    new String[]{"\b1=2"},
                    new String[]{
                        null
                    },
                    new Object[]{
                        null
                    },
                    //init order by
                    null, null,
                    //init order by for refresh
                    new String[]{
                        "REC_KEY"
                    }, new boolean[]{
                        true
                    });

            //query
            woBomDtlEpbTableModel.query(sql);
            //detect the model status
            if (woBomDtlEpbTableModel.getDataModel().isWorking()) { //if the model is working
                //sleep for 500ms to give time to the model
                Thread.sleep(500);

            }
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }
    /**
     * Holds the BOM rows reachable from the root in depth-first order, each parent followed by its
     * subtree. getBomList clears and refills it, and initTable reads it straight after.
     */
    private final List<Bomlist> buildBomlists = new ArrayList<Bomlist>();

    /**
     * Loads every BOMLIST row sharing the given root, ordered by level and then material number.
     * It hands them to buildBomList starting at level 0, with the root id as both the parent stock
     * id and the REMARK prefix.
     */
    private void getBomList(String rootStkId) {
        List<Object> resultList;
        List<Bomlist> bomlists = new ArrayList<Bomlist>();
        // A single remote query fetches the whole tree; the parent and child links are resolved in
        // memory by buildBomList.
        resultList = EPBRemoteFunctionCall.pullEntities(
                "SELECT * FROM BOMLIST WHERE ROOT_STK_ID = ? ORDER BY LEVEL_NO, MAT_NO ASC",
                new Object[]{
                    rootStkId
                },
                Bomlist.class);


        /*Create bom dom list object and put into list*/
        if (resultList != null && !resultList.isEmpty()) {

            // pullEntities was given Bomlist.class, so each element is expected to be a Bomlist
            // and is cast directly.
            for (Object obj : resultList) {
                bomlists.add((Bomlist) obj);
            }
        }
        // The raw result list is no longer needed once its elements are copied into bomlists.
        resultList.clear();
        //get all bom list
        short lastLevelNo = 0;
        // Clears rows left from any earlier call before the recursive walk appends to the shared
        // field.
        buildBomlists.clear();
        // Level 0 is the root itself, so the first pass only accepts level-1 rows that point to
        // the root and whose REMARK starts with the root id.
        buildBomList(bomlists, rootStkId, rootStkId, rootStkId, (short) 0);


    }

    /**
     * Appends each row whose REF_STK_ID is the current parent, whose REMARK begins with the
     * parent's REMARK and whose level is exactly one deeper, then recurses into that row before
     * moving on. Children therefore follow their parent, and siblings keep the input order of
     * level then MAT_NO. Example: root R, row A (ref R, level 1) and row B (ref A, level 2, remark
     * extending A's) give the order A, B. REF_STK_ID, REMARK and LEVEL_NO must not be null.
     */
    private void buildBomList(List<Bomlist> lists,
            String rootStkId,
            String bomStkId,
            String remark,
            short levelNo) {
        for (Bomlist bl : lists) {
            if (bl.getRefStkId().equals(bomStkId)
                    && bl.getRemark().startsWith(remark)
                    && bl.getLevelNo().shortValue() == levelNo + 1) {
                buildBomlists.add(bl);
                buildBomList(lists, rootStkId, bl.getStkId(), bl.getRemark(), bl.getLevelNo());
            }
        }
    }

    /**
     * Builds one WoBomDtl bean for the root and one per buildBomlists row, converts them to
     * vectors in metadata column order and restores them into the model. The beans only feed the
     * display; the transfer reads values back from the model, including any shifted levels. If no
     * BOMMAS exists for STK_ID, the method returns with the table left empty.
     */
    private void initTable() {
        try {
            List<WoBomDtl> woBomDtls;
            // STK_ID selects the BOM whose tree is shown, while the WOMAS entity supplies the plan
            // quantity and route for the computed rows.
            String bomId = (String) parameterMap.get("STK_ID");
            Womas womas = (Womas) parameterMap.get("WOMAS");
            // Row keys start at the current time in milliseconds and go up by one per child row,
            // so every row in this table gets a distinct REC_KEY.
            long recKey = System.currentTimeMillis();
            Bommas bommas = EpbApplicationUtility.getSingleEntityBeanResult(Bommas.class,
                    "SELECT * FROM BOMMAS WHERE STK_ID = ?",
                    Arrays.asList(new Object[]{
                        bomId
                    }));

            // No BOM header means there is nothing to expand, and the empty query result from
            // setUpTable stays on screen.
            if (bommas == null) {
                return;
            }
            /*Create bom dom list object and put into list*/
            getBomList(bommas.getStkId());
            woBomDtls = new ArrayList<WoBomDtl>();
            /*Copy BOMLIST.ROOT Record*/
            WoBomDtl woBomDtl = new WoBomDtl();
            woBomDtl.setRecKey(new BigDecimal(recKey));
            woBomDtl.setLevelNo(BigDecimal.ZERO);
            woBomDtl.setOLevelNo(BigDecimal.ZERO);
            woBomDtl.setOmitFlg(new Character('N'));
            woBomDtl.setAltFlg(new Character('N'));
            woBomDtl.setRootStkId(bomId);
            woBomDtl.setStatusFlg(new Character('A'));
            woBomDtl.setStkattr1(null);
            woBomDtl.setStkattr2(null);
            woBomDtl.setStkattr3(null);
            woBomDtl.setStkattr4(null);
            woBomDtl.setStkattr5(null);
            woBomDtl.setRefStkId(bomId);
            woBomDtl.setStkId(bomId);
            woBomDtl.setStkIdMat(bomId);
            woBomDtl.setMatNo(null);
            // Every row carries the work order's route id, not one from the BOM.
            woBomDtl.setRouteId(womas.getRouteId());
            woBomDtl.setLineType(new Character('N'));
            woBomDtl.setSortNum(BigDecimal.ZERO);
            woBomDtl.setMQty(womas.getPlanQty());
            woBomDtl.setTQty(BigDecimal.ZERO);
            woBomDtl.setLeafFlg(new Character('N'));
            woBomDtl.setMatLeadTime(BigDecimal.ZERO);
            woBomDtl.setAccId(null);
            // The root's REMARK equals its stock id, which is the same prefix buildBomList started
            // from, so each child REMARK begins with it and columnUpdated can find descendants by
            // prefix.
            woBomDtl.setRemark(bomId);
            woBomDtl.setOptId(null);
            woBomDtls.add(woBomDtl);
            woBomDtl.setBulkFlg(new Character('N'));

            if (buildBomlists == null) {
                return;
            }

            // Rows are added in the depth-first order produced by buildBomList, so each parent row
            // appears directly above its subtree in the table.
            for (Bomlist bl : buildBomlists) {
                /*Calc MatQty*/
                BigDecimal tQty = BigDecimal.ZERO;
                BigDecimal matQty = BigDecimal.ZERO;
                // FIX_FLG Y means a fixed amount per order: MAT_QTY is used as is, and T_QTY is
                // MAT_QTY times SHRINK_RATE percent. Otherwise both values scale with the plan
                // quantity. Example: MAT_QTY 2, SHRINK_RATE 5 and plan 100 give 2 and 0.100000
                // when fixed, or 200.000000 and 10.000000 when scaled.
                if (bl.getFixFlg().equals(new Character('Y'))) {
                    matQty = bl.getMatQty();
                    // Dividing by 100 turns the shrink rate from a percentage into a fraction,
                    // rounded half-up to six decimals.
                    tQty = bl.getMatQty().multiply(bl.getShrinkRate()).divide(new BigDecimal("100"), 6, RoundingMode.HALF_UP);
                } else {
                    matQty = bl.getMatQty().multiply(womas.getPlanQty()).setScale(6, RoundingMode.HALF_UP);
                    tQty = bl.getMatQty().multiply(bl.getShrinkRate()).multiply(womas.getPlanQty()).divide(new BigDecimal("100"), 6, RoundingMode.HALF_UP);
                }

                woBomDtl = new WoBomDtl();
                // Pre-increment keeps the first child's key apart from the root's key.
                woBomDtl.setRecKey(new BigDecimal(++recKey));
                // LEVEL_NO and O_LEVEL_NO start equal, and only LEVEL_NO moves later when an
                // ancestor is omitted.
                woBomDtl.setLevelNo(bl.getLevelNo() == null ? null : new BigDecimal(bl.getLevelNo().shortValue()));
                woBomDtl.setOLevelNo(bl.getLevelNo() == null ? null : new BigDecimal(bl.getLevelNo().shortValue()));
                woBomDtl.setOmitFlg(new Character('N'));
                woBomDtl.setAltFlg(new Character('N'));
                woBomDtl.setRootStkId(bl.getRootStkId());
                woBomDtl.setStatusFlg(new Character('A'));
                woBomDtl.setStkattr1(bl.getStkattr1());
                woBomDtl.setStkattr2(bl.getStkattr2());
                woBomDtl.setStkattr3(bl.getStkattr3());
                woBomDtl.setStkattr4(bl.getStkattr4());
                woBomDtl.setStkattr5(bl.getStkattr5());
                woBomDtl.setRefStkId(bl.getRefStkId());
                woBomDtl.setStkId(bl.getStkId());
                // STK_ID_MAT is the material id that the transfer reads and the STKMAS lookup uses
                // for name and model.
                woBomDtl.setStkIdMat(bl.getStkId());
                woBomDtl.setMatNo(bl.getMatNo());
                woBomDtl.setRouteId(womas.getRouteId());
                woBomDtl.setLineType(bl.getLineType());
                woBomDtl.setSortNum(BigDecimal.ZERO);
                woBomDtl.setMQty(matQty);
                woBomDtl.setTQty(tQty);
                woBomDtl.setLeafFlg(bl.getLeafFlg());
                woBomDtl.setGenFlg(bl.getGenFlg());
                // MAT_LEAD_TIME is shown only; the transfer takes its dates from the route
                // operations.
                woBomDtl.setMatLeadTime(bl.getLeadTime());
                woBomDtl.setAccId(null);
                woBomDtl.setRemark(bl.getRemark());
                woBomDtl.setOptId(bl.getOptId());
                woBomDtl.setBulkFlg(bl.getBulkFlg());
                woBomDtls.add(woBomDtl);
            }

            EpbTableModel woBomDtlEpbTableModel = (EpbTableModel) woBomDtlTable.getModel();
            // Reads the column layout left by the empty query in setUpTable. The model is restored
            // first with that layout and no data, then rows are built to match it and the model is
            // restored again with them.
            ResultSetMetaData rsmd = woBomDtlEpbTableModel.getDataModel().getMetaData();
            woBomDtlEpbTableModel.restore(rsmd, null);

            //define all columns index
            int recKeyIndex = this.getColumnIndex(rsmd, "REC_KEY");
            // Any label absent from the metadata yields -1, which matches no column position, so
            // that column is filled with null in the row loop.
            int levelNoIndex = this.getColumnIndex(rsmd, "LEVEL_NO");
            int oLevelNoIndex = this.getColumnIndex(rsmd, "O_LEVEL_NO");
            int omitIndex = this.getColumnIndex(rsmd, "OMIT_FLG");
            int altFlgIndex = this.getColumnIndex(rsmd, "ALT_FLG");
            int rootStkIdIndex = this.getColumnIndex(rsmd, "ROOT_STK_ID");
            int stkatr1Index = this.getColumnIndex(rsmd, "STKATTR1");
            int stkatr2Index = this.getColumnIndex(rsmd, "STKATTR2");
            int stkatr3Index = this.getColumnIndex(rsmd, "STKATTR3");
            int stkatr4Index = this.getColumnIndex(rsmd, "STKATTR4");
            int stkatr5Index = this.getColumnIndex(rsmd, "STKATTR5");
            int refStkIdIndex = this.getColumnIndex(rsmd, "REF_STK_ID");
            int stkIdIndex = this.getColumnIndex(rsmd, "STK_ID");
            int stkIdMatIndex = this.getColumnIndex(rsmd, "STK_ID_MAT");
            int stkNameMatIndex = this.getColumnIndex(rsmd, "STK_NAME_MAT");
            int stkModelMatIndex = this.getColumnIndex(rsmd, "STK_MODEL_MAT");
            int matNoIndex = this.getColumnIndex(rsmd, "MAT_NO");
            int routeIdIndex = this.getColumnIndex(rsmd, "ROUTE_ID");
            int lineTypeIndex = this.getColumnIndex(rsmd, "LINE_TYPE");
            int mQtyIndex = this.getColumnIndex(rsmd, "M_QTY");
            int tQtyIndex = this.getColumnIndex(rsmd, "T_QTY");
            int leafFlgIndex = this.getColumnIndex(rsmd, "LEAF_FLG");
            int genFlgIndex = this.getColumnIndex(rsmd, "GEN_FLG");
            int matLeadTimeIndex = this.getColumnIndex(rsmd, "MAT_LEAD_TIME");
            int remarkIndex = this.getColumnIndex(rsmd, "REMARK");
            int optIdIndex = this.getColumnIndex(rsmd, "OPT_ID");
            int bulkFlgIndex = this.getColumnIndex(rsmd, "BULK_FLG");
            // Raw vectors are used so each row can be assembled cell by cell in metadata order.
            Vector<Vector> dataSet = new Vector<Vector>();
            WoBomDtl loopWoBomDtl;
            Stkmas stkmas;

            for (int j = 0; j < woBomDtls.size(); j++) {
                loopWoBomDtl = woBomDtls.get(j);
                // Looks up STKMAS once per row to fill the name and model columns; a missing stock
                // item leaves both cells null.
                stkmas = this.getStkmas(loopWoBomDtl.getStkIdMat());
                Vector currentRow = new Vector();
                // Walks the columns in metadata order and adds the bean value whose index matches.
                // Columns without a branch here, such as START_DATE, END_DATE, SORT_NUM or
                // PROJ_ID, get null.
                for (int k = 0; k < rsmd.getColumnCount(); k++) {
                    if (k == recKeyIndex) {
                        currentRow.add(loopWoBomDtl.getRecKey());
                    } else if (k == levelNoIndex) {
                        currentRow.add(loopWoBomDtl.getLevelNo());
                    } else if (k == oLevelNoIndex) {
                        currentRow.add(loopWoBomDtl.getOLevelNo());
                    } else if (k == omitIndex) {
                        // The checkbox columns become Boolean true only for the flag Y, which
                        // matches the JCheckBox editors registered in postInit.
                        currentRow.add(loopWoBomDtl.getOmitFlg().equals(new Character('Y')));
                    } else if (k == altFlgIndex) {
                        currentRow.add(loopWoBomDtl.getAltFlg().equals(new Character('Y')));
                    } else if (k == stkatr1Index) {
                        currentRow.add(loopWoBomDtl.getStkattr1());
                    } else if (k == stkatr2Index) {
                        currentRow.add(loopWoBomDtl.getStkattr2());
                    } else if (k == stkatr3Index) {
                        currentRow.add(loopWoBomDtl.getStkattr3());
                    } else if (k == stkatr4Index) {
                        currentRow.add(loopWoBomDtl.getStkattr4());
                    } else if (k == stkatr5Index) {
                        currentRow.add(loopWoBomDtl.getStkattr5());
                    } else if (k == rootStkIdIndex) {
                        currentRow.add(loopWoBomDtl.getRootStkId());
                    } else if (k == stkIdIndex) {
                        currentRow.add(loopWoBomDtl.getStkId());
                    } else if (k == stkIdMatIndex) {
                        currentRow.add(loopWoBomDtl.getStkIdMat());
                    } else if (k == stkNameMatIndex) {
                        currentRow.add(stkmas == null ? null : stkmas.getName());
                    } else if (k == stkModelMatIndex) {
                        currentRow.add(stkmas == null ? null : stkmas.getModel());
                    } else if (k == refStkIdIndex) {
                        currentRow.add(loopWoBomDtl.getRefStkId());
                    } else if (k == matNoIndex) {
                        currentRow.add(loopWoBomDtl.getMatNo());
                    } else if (k == routeIdIndex) {
                        currentRow.add(loopWoBomDtl.getRouteId());
                    } else if (k == lineTypeIndex) {
                        currentRow.add(loopWoBomDtl.getLineType());
                    } else if (k == mQtyIndex) {
                        currentRow.add(loopWoBomDtl.getMQty());
                    } else if (k == tQtyIndex) {
                        currentRow.add(loopWoBomDtl.getTQty());
                    } else if (k == leafFlgIndex) {
                        currentRow.add(loopWoBomDtl.getLeafFlg());
                    } else if (k == genFlgIndex) {
                        currentRow.add(loopWoBomDtl.getGenFlg());
                    } else if (k == matLeadTimeIndex) {
                        currentRow.add(loopWoBomDtl.getMatLeadTime());
                    } else if (k == remarkIndex) {
                        currentRow.add(loopWoBomDtl.getRemark());
                    } else if (k == optIdIndex) {
                        currentRow.add(loopWoBomDtl.getOptId());
                    } else if (k == bulkFlgIndex) {
                        currentRow.add(loopWoBomDtl.getBulkFlg());
                    } else {
                        // Keeps every vector exactly as long as the column count, so cell
                        // positions line up with the metadata.
                        currentRow.add(null);
                    }
                }
                dataSet.add(currentRow);
            }
            // Installs all built rows at once, root first, followed by the depth-first BOM rows.
            woBomDtlEpbTableModel.restore(rsmd, dataSet);

        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Ticks OMIT_FLG on each row whose GEN_FLG is Y and runs columnUpdated on it, so generated
     * sub-assemblies start out omitted and their descendants already sit one level higher.
     * columnUpdated may clear the tick again for a leaf row or the root. Rows are walked top-down,
     * so a parent's shift happens before its children are visited.
     */
    private void specialProcess() {
        try {

            EpbTableModel epbTableModel = (EpbTableModel) woBomDtlTable.getModel();
            Map<String, Object> currMapping;
            for (int i = 0; i < epbTableModel.getRowCount(); i++) {
                currMapping = epbTableModel.getColumnToValueMapping(i);
                //if GEN_FLG = "Y" then set Omit Flg to check
                Character genFlg = currMapping.get("GEN_FLG") == null ? new Character('N').charValue() : currMapping.get("GEN_FLG") instanceof java.lang.Character ? ((java.lang.Character) currMapping.get("GEN_FLG")).charValue() : currMapping.get("GEN_FLG").toString().charAt(0);
                if (genFlg.equals(new Character('Y'))) {
                    currMapping.put("OMIT_FLG", true);
                    epbTableModel.setRow(i, currMapping);
                    // Calls the same handler a user edit would reach, so an automatic omission
                    // shifts levels exactly like a manual one.
                    this.columnUpdated(i, "OMIT_FLG", true, currMapping);
                }
            }
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Moves forward one calendar day, leadTime times, from startDate, truncating to midnight at
     * each step. It then returns the day before the last step, or startDate when startDate is
     * later than that day. Example: start on Monday at 10:00 with lead 2 reaches Wednesday 00:00
     * and returns Tuesday 00:00; lead 0 would give Sunday 10:00, which is earlier, so the start is
     * returned. Any error returns startDate.
     */
    private Date getDueDate(String orgId, String locId, Date startDate, int leadTime) {
        Date dueDate;

        try {
            /*calc Next Date*/
            dueDate = startDate;
            for (int j = 1; j <= leadTime; j++) {
                Date dateOut = dueDate;
                nextWorkDate(orgId, locId, dueDate, dateOut);
                // Truncation keeps each step on a whole day, so the time of the original start
                // does not carry into the result after the first step.
                dueDate = getTruncDate(getDay(dueDate, 1));
            }
            // Guarantees the result is never earlier than the start date.
            if (startDate.after(getDay(dueDate, -1))) {
                return startDate;
            } else {
                return getDay(dueDate, -1);
            }
        } catch (Throwable t) {
            return startDate;
        }
    }

    private void nextWorkDate(String orgId, String locId, Date date, Date dateOut) {
        try {
            /*Test whether the Date is in the NOWORKDAY table*/
            Date nextDay = null;
            // Looks for a NOWORKDAY row on exactly this date, where a null or blank ORG_ID or
            // LOC_ID acts as a wildcard. On a hit it recurses to the following day at midnight
            // until it reaches a date with no row.
            Noworkday noworkday = EpbApplicationUtility.getSingleEntityBeanResult(Noworkday.class,
                    "SELECT * FROM NOWORKDAY WHERE (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ?) AND (LOC_ID IS NULL OR LOC_ID = '' OR LOC_ID = ?) AND NWD_DAY = ?",
                    Arrays.asList(new Object[]{
                        orgId,
                        locId,
                        date}));

            if (noworkday == null) {
                dateOut = date;
            } else {
                nextWorkDate(orgId, locId, getTruncDate(getDay(date, 1)), nextDay);
                dateOut = nextDay;
            }
        } catch (Throwable t) {
            dateOut = date;
        }
    }

    /**
     * Drops the time of day by formatting to year/month/day and parsing the text back in the
     * default time zone. Example: 14:35 on a day becomes 00:00 of the same day. On any failure the
     * input is returned unchanged.
     */
    private Date getTruncDate(Date currDate) {
        Date truncDate;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            String strDate = sdf.format(currDate);
            truncDate = sdf.parse(strDate);
        } catch (Throwable t) {
            truncDate = currDate;
        }
        return truncDate;
    }

    /**
     * Adds calendar days, or goes back for a negative count, and keeps the time of day.
     */
    private Date getDay(Date currDate, int addDays) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(currDate);
        cal.add(Calendar.DATE, addDays);
        return cal.getTime();
    }

    /**
     * Returns the STKMAS row for the id, or null when there is none. The query has no org filter.
     */
    private Stkmas getStkmas(String stkId) {
        Stkmas stkmas;
        stkmas = EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class,
                "SELECT * FROM STKMAS WHERE STK_ID = ?",
                Arrays.asList(new Object[]{
                    stkId}));
        return stkmas;
    }

    /**
     * Parses a setting string, mapping null, empty or unparsable text to zero. The transfer treats
     * that zero as a signal to use an interval of 10. Example: "5" gives 5, and "abc" gives 0.
     */
    private BigDecimal getNumber(String textNo) {
        BigDecimal number;
        try {
            if (textNo == null || "".equals(textNo)) {
                number = BigDecimal.ZERO;
            } else {
                number = new BigDecimal(textNo);
            }
        } catch (Throwable t) {
            number = BigDecimal.ZERO;
        }
        return number;
    }

    /**
     * Returns the model column name trimmed and upper-cased, an empty string for a null name, or
     * null for -1, an out-of-range index or an error. The renderer compares the result with
     * upper-case names.
     */
    private String getColumnName(EpbTableModel epbTableModel, int columnMap) {
        String columnName;
        try {
            if (columnMap == -1 || columnMap >= epbTableModel.getColumnCount()) {
                columnName = null;
            } else {
                columnName = epbTableModel.getColumnName(columnMap);
                columnName = columnName == null ? "" : columnName.trim().toUpperCase();
            }
        } catch (Throwable t) {

            //error process
            columnName = null;
        }

        return columnName;
    }

    /**
     * Picks a store for a stock item from several sources in order. It tries the org's STKMAS_WH
     * default first, then the STKBRAND_ORG default for the item's brand, then the work order's own
     * STORE_ID, and finally the store of the home location. A blank stock id skips the first two
     * steps. Errors are logged and shown and give null.
     */
    private String getDefaultStoreId(ApplicationHomeVariable ahv, String stkId) {
        String storeId;
        try {
            Womas mas = (Womas) parameterMap.get("WOMAS");

            if ("".equals(stkId) || stkId == null) {
            } else {
                // First find ID in STKMAS_WH
                StkmasWh stkmasWh = EpbApplicationUtility.getSingleEntityBeanResult(StkmasWh.class,
                        "SELECT * FROM STKMAS_WH WHERE ORG_ID = ? AND STK_ID = ? ",
                        Arrays.asList(new Object[]{
                            ahv.getHomeOrgId(),
                            stkId}));

                // At every step, both an empty and a null store id count as missing, so the search
                // falls through to the next source.
                if (stkmasWh != null && "".equals(stkmasWh.getDefStoreId()) == false && stkmasWh.getDefStoreId() != null) {
                    return stkmasWh.getDefStoreId();
                }
                // Try find from STKMAS
                Stkmas stkmas = EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class,
                        "SELECT * FROM STKMAS WHERE (ORG_ID IS NULL OR ORG_ID =  '' OR ORG_ID = ?  OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? )) AND STK_ID = ? ",
                        Arrays.asList(new Object[]{
                            ahv.getHomeOrgId(), ahv.getHomeOrgId(),
                            stkId}));

                // The brand comes from the STKMAS row visible to this org: a row with no org, the
                // home org, or the master org listed for it in EP_ORG.
                if (stkmas != null && "".equals(stkmas.getBrandId()) == false && stkmas.getBrandId() != null) {
                    StkbrandOrg stkbrOrg = EpbApplicationUtility.getSingleEntityBeanResult(StkbrandOrg.class,
                            "SELECT * FROM STKBRAND_ORG WHERE ORG_ID = ? AND BRAND_ID = ? ",
                            Arrays.asList(new Object[]{
                                ahv.getHomeOrgId(),
                                stkmas.getBrandId()}));

                    if (stkbrOrg != null && "".equals(stkbrOrg.getDefStoreId()) == false && stkbrOrg.getDefStoreId() != null) {
                        return stkbrOrg.getDefStoreId();
                    }
                }
            }

            // The work order's store is used only after both item-level sources have failed.
            if (mas.getStoreId() != null && "".equals(mas.getStoreId()) == false) {
                return mas.getStoreId();
            } else {
                EpLoc loc = EpbApplicationUtility.getSingleEntityBeanResult(EpLoc.class,
                        "SELECT * FROM EP_LOC WHERE LOC_ID = ? ",
                        Arrays.asList(new Object[]{
                            ahv.getHomeLocId()}));

                // A missing location row gives null rather than an error.
                return loc == null ? null : loc.getStoreId();
            }

        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            storeId = null;
        }
        return storeId;
    }

    /**
     * Asks for confirmation and checks the attribute quantities. It then builds WOMAT rows from
     * the table, WOOPT rows from the route, and WOFGR rows for the product and its by-products.
     * Depending on LEADTIME it sets the work order's lead time and due date, and it pushes
     * everything in one customPushEntities call. The dialog closes with cancelled false only after
     * a positive response; a declined confirmation or a validation message leaves it open.
     */
    private void doTransferButtonActionPerformed() {
        try {
            //Check
            EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(),
                    this.getAppCode(),
                    this.getClass().getSimpleName(),
                    "MSG_ID_1",
                    "Are you sure to transfer the content in this table", null);
            //Information
            int dialogAction = EpbSimpleMessenger.showSimpleConfirmation(this, msg.getMsg(), msg.getMsgTitle(), 0);
            // Only answer 0 of the confirmation continues; any other answer returns with nothing
            // built.
            if (dialogAction != 0) {
                return;
            }

            Womas womas = (Womas) parameterMap.get("WOMAS");
            // The work order's key becomes both the main and the master key of every child row
            // built below.
            BigDecimal recKey = womas.getRecKey();
            // New child keys are negative: minus the current milliseconds, minus a counter i
            // shared across materials, operations and finished goods. This gives each row in the
            // push a distinct key. Example: at 1000 ms the keys run -1000, -1001, -1002 and so on.
            long currMillis = System.currentTimeMillis();
            int i = 0;
            /*Get the BOM INTERVAL INFO*/
            ApplicationHomeVariable ahv = new ApplicationHomeVariable();
            EpbBeansUtility.tryToCopyContent(applicationHomeVariable, ahv);
            ahv.setHomeAppCode("BOMMAS");
            String strInterval = EpbCommonQueryUtility.getAppSetting(ahv, "DEFINTERVAL");
            BigDecimal interval = this.getNumber(strInterval);
            // A zero or unreadable interval falls back to 10, so material numbers run 10, 20, 30;
            // with an interval of 5 they run 5, 10, 15.
            if (interval.compareTo(BigDecimal.ZERO) == 0) {
                interval = BigDecimal.TEN;
            }

            BigDecimal matNo = BigDecimal.ZERO;
            // Stays zero unless attribute plan rows are summed below. Zero later means the single
            // product line in WOFGR is created.
            BigDecimal totalPlanQty = BigDecimal.ZERO;
            /*Create Routeopt List*/
            List<Routeopt> routeopts = EpbApplicationUtility.getEntityBeanResultList(Routeopt.class,
                    "SELECT * FROM ROUTEOPT WHERE ROUTE_ID = ? AND ORG_ID = ? ORDER BY OPT_NO ASC",
                    Arrays.asList(new Object[]{
                        womas.getRouteId(),
                        applicationHomeVariable.getHomeOrgId()}));

            /*Create BomMas Object*/
            Bommas bommas = EpbApplicationUtility.getSingleEntityBeanResult(Bommas.class,
                    "SELECT * FROM BOMMAS WHERE STK_ID = ?",
                    Arrays.asList(new Object[]{
                        womas.getStkId()}));

            /*Create BomMasByprod List*/
            List<BommasByprod> bommasByprods = EpbApplicationUtility.getEntityBeanResultList(BommasByprod.class,
                    "SELECT * FROM BOMMAS_BYPROD WHERE BOM_STK_ID = ?", Arrays.asList(new Object[]{
                        womas.getStkId()}));

            // Entities of all kinds are collected into one list so the server receives them in a
            // single push.
            List<Object> entities = new ArrayList<Object>();
            List<Womat> womats = new ArrayList<Womat>();
            List<Woopt> woopts = new ArrayList<Woopt>();
            List<Wofgr> wofgrs = new ArrayList<Wofgr>();

            /*Opt startDate/dueDate*/
            Date maxEndDate = null;
            // These two dates bound all scheduled operations and feed the LEADTIME B rule.
            Date minStartDate = null;

            /*Check Attr Qty*/
            if ((womas.getStkattr1Id() != null && "".equals(womas.getStkattr1Id()) == false)
                    || (womas.getStkattr2Id() != null && "".equals(womas.getStkattr2Id()) == false)
                    || (womas.getStkattr3Id() != null && "".equals(womas.getStkattr3Id()) == false)
                    || (womas.getStkattr4Id() != null && "".equals(womas.getStkattr4Id()) == false)
                    || (womas.getStkattr5Id() != null && "".equals(womas.getStkattr5Id()) == false)) {

                /*Create wofgAttr List*/
                List<WofgAttr> wofgAttrs = EpbApplicationUtility.getEntityBeanResultList(WofgAttr.class,
                        "SELECT * FROM WOFG_ATTR WHERE MAS_REC_KEY = ? ORDER BY REC_KEY ASC",
                        Arrays.asList(new Object[]{
                            womas.getRecKey()}));

                if (wofgAttrs == null || wofgAttrs.isEmpty()) {
                } else {
                    /*Sum Plan QTY*/
                    for (WofgAttr wofgAttr : wofgAttrs) {
                        totalPlanQty = totalPlanQty.add(wofgAttr.getPlanQty() == null ? BigDecimal.ZERO : wofgAttr.getPlanQty());
                    }
                }

                /*If the finished goods attr qty differs from the plan qty then return*/
                if (totalPlanQty.compareTo(womas.getPlanQty()) != 0) {
                    // A zero sum means no attribute quantities were entered at all, which gets its
                    // own message rather than the mismatch one.
                    if (totalPlanQty.compareTo(BigDecimal.ZERO) == 0) {
                        msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(),
                                applicationHomeVariable.getHomeAppCode(),
                                WoTransferDialog.class.getSimpleName(), "MSG_ID_2",
                                "You have to define Finish Goods Attribute plan qty info first.", null);
                        EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
                        return;
                    } else {
                        msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(),
                                applicationHomeVariable.getHomeAppCode(),
                                WoTransferDialog.class.getSimpleName(), "MSG_ID_3",
                                "Finish Goods Attribute qty not as same as Plan qty.", null);
                        EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
                        return;
                    }
                }
            }
            EpbTableModel epbTableModel = (EpbTableModel) woBomDtlTable.getModel();
            Map<String, Object> currMapping;
            /*combine line and insert into Womat*/
            for (int j = 0; j < epbTableModel.getRowCount(); j++) {
                currMapping = epbTableModel.getColumnToValueMapping(j);
                // A null omit flag counts as not omitted.
                Boolean omitFlg = currMapping.get("OMIT_FLG") == null ? false : (Boolean) currMapping.get("OMIT_FLG");
                // LEVEL_NO may hold formatted text, so thousands separators are removed before it
                // is parsed.
                BigDecimal levelNo = currMapping.get("LEVEL_NO") == null ? BigDecimal.ZERO : new BigDecimal(currMapping.get("LEVEL_NO").toString().replaceAll(",", ""));

                // Only rows now at LEVEL_NO 1 that are not omitted become materials. Omitting a
                // parent moves its descendants up one level, so its former level-2 parts reach
                // level 1 and are transferred in its place. Example: omitting a level-1
                // sub-assembly with two level-2 parts makes both parts level 1, and they become
                // materials instead of the assembly.
                if (omitFlg || levelNo.compareTo(BigDecimal.ONE) != 0) {
                    continue;
                }

                String stkIdMat = currMapping.get("STK_ID_MAT") == null ? "" : (String) currMapping.get("STK_ID_MAT");
                // Quantities are rounded per item by getStkRoundQty after the separators are
                // removed; a null quantity becomes zero.
                BigDecimal mQty = currMapping.get("M_QTY") == null ? BigDecimal.ZERO : EpbCommonSysUtility.getStkRoundQty(stkIdMat, new BigDecimal(currMapping.get("M_QTY").toString().replaceAll(",", "")));
                BigDecimal tQty = currMapping.get("T_QTY") == null ? BigDecimal.ZERO : EpbCommonSysUtility.getStkRoundQty(stkIdMat, new BigDecimal(currMapping.get("T_QTY").toString().replaceAll(",", "")));

                // An attribute value of "*" or null is stored as an empty string.
                String stkattr1 = currMapping.get("STKATTR1") == null || "*".equals(currMapping.get("STKATTR1").toString()) ? "" : (String) currMapping.get("STKATTR1");
                String stkattr2 = currMapping.get("STKATTR2") == null || "*".equals(currMapping.get("STKATTR2").toString()) ? "" : (String) currMapping.get("STKATTR2");
                String stkattr3 = currMapping.get("STKATTR3") == null || "*".equals(currMapping.get("STKATTR3").toString()) ? "" : (String) currMapping.get("STKATTR3");
                String stkattr4 = currMapping.get("STKATTR4") == null || "*".equals(currMapping.get("STKATTR4").toString()) ? "" : (String) currMapping.get("STKATTR4");
                String stkattr5 = currMapping.get("STKATTR5") == null || "*".equals(currMapping.get("STKATTR5").toString()) ? "" : (String) currMapping.get("STKATTR5");
                // A null operation id becomes empty, so it compares equal to other rows without an
                // operation when materials are merged.
                String optId = currMapping.get("OPT_ID") == null ? "" : (String) currMapping.get("OPT_ID");
                // BULK_FLG may be a Character or text; only its first character counts, and null
                // means N.
                Character bulkFlg = currMapping.get("BULK_FLG") == null ? new Character('N').charValue() : currMapping.get("BULK_FLG") instanceof java.lang.Character ? ((java.lang.Character) currMapping.get("BULK_FLG")).charValue() : currMapping.get("BULK_FLG").toString().charAt(0);
                Stkmas stkmas = this.getStkmas(stkIdMat);

                // Rows whose material has no STKMAS record are skipped entirely.
                if (stkmas == null) {
                    continue;
                }
                boolean isFind = false;

                // Merges a row into an existing WOMAT with the same material and operation by
                // adding both quantities, so each pair appears once. Example: two level-1 rows of
                // part P on the same operation with 3 and 2 become one WOMAT of 5. Attributes of
                // the later row are not compared.
                for (Womat womat : womats) {
                    if (stkIdMat.equals(womat.getStkIdMat()) && optId.equals(womat.getOptId())) {
                        womat.setMatQty(womat.getMatQty().add(mQty));
                        womat.setShrinkQty(womat.getShrinkQty().add(tQty));
                        isFind = true;
                    }
                }
                if (isFind) {
                    continue;
                }

                /*insert into Womat Table*/
                Womat womat = new Womat();
                womat.setMainRecKey(recKey.toBigInteger());
                womat.setMasRecKey(recKey.toBigInteger());
                // The post-increment advances the key counter shared with operations and finished
                // goods.
                womat.setRecKey(new BigDecimal((currMillis * -1) - (i++)));
                matNo = matNo.add(interval);
                // Only new materials consume a material number, so merged rows leave no gaps.
                womat.setMatNo(matNo);

                womat.setStkIdMat(stkIdMat);
                womat.setName(stkmas.getName());
                womat.setModel(stkmas.getModel());
                // Name, model, unit and attribute ids come from STKMAS, while attribute values
                // come from the table row.
                womat.setUomId(stkmas.getUomId());
                womat.setStkattr1(stkattr1);
                womat.setStkattr2(stkattr2);
                womat.setStkattr3(stkattr3);
                womat.setStkattr4(stkattr4);
                womat.setStkattr5(stkattr5);
                womat.setStkattr1Id(stkmas.getStkattr1Id());
                womat.setStkattr2Id(stkmas.getStkattr2Id());
                womat.setStkattr3Id(stkmas.getStkattr3Id());
                womat.setStkattr4Id(stkmas.getStkattr4Id());
                womat.setStkattr5Id(stkmas.getStkattr5Id());
                womat.setMatQty(mQty);
                womat.setShrinkQty(tQty);
                womat.setStoreId(this.getDefaultStoreId(applicationHomeVariable, stkIdMat));
                womat.setLineType(stkmas.getLineType());

                // All progress quantities start at zero for a new material line.
                womat.setAdjQty(BigDecimal.ZERO);
                womat.setIssueQty(BigDecimal.ZERO);
                womat.setMatirQty(BigDecimal.ZERO);
                womat.setReturnQty(BigDecimal.ZERO);
                womat.setOverIssueRate(BigDecimal.ZERO);
                womat.setOptId(optId);
                // Each material is due on the work order's start date.
                womat.setDueDate(womas.getStartDate());
                womat.setBulkFlg(bulkFlg);
                womats.add(womat);
            }

            /*create woopt*/
            String dayHourSetting = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DAYHOUR");
            // startDate and dueDate are moved forward by each operation in turn, and they begin
            // from the work order's own dates.
            Date startDate = womas.getStartDate();
            Date dueDate = womas.getDueDate();
            BigDecimal lastHour = BigDecimal.ZERO;
            BigDecimal dayHour;
            if (dayHourSetting == null || "0".equals(dayHourSetting)) {
                dayHour = new BigDecimal("7.5");
            } else if (BigDecimal.ZERO.compareTo(new BigDecimal(dayHourSetting)) == 0) {
                dayHour = new BigDecimal("7.5");
            } else {
                dayHour = new BigDecimal(dayHourSetting);
            }

            // Operations are scheduled back to back in OPT_NO order: each one starts the day after
            // the previous one ends, and its end comes from getDueDate using its length in days.
            for (Routeopt routeopt : routeopts) {
                BigDecimal optTime;
                BigDecimal setupTime;
                // Computes the operation time in hours. OPT_TIME_FLG Q multiplies OPT_TIME by the
                // plan quantity; unit S is divided by 3600, unit M by 60, and any other unit is
                // taken as hours. Example: 30 seconds per unit with plan 240 gives 7200 / 3600 =
                // 2.0000 hours.
                if (routeopt.getOptTimeFlg().equals(new Character('Q'))) {
                    if (routeopt.getOptUom().equals(new Character('S'))) {
                        optTime = (routeopt.getOptTime().multiply(womas.getPlanQty())).divide(new BigDecimal("3600"), 4, RoundingMode.HALF_UP);
                    } else if (routeopt.getOptUom().equals(new Character('M'))) {
                        optTime = (routeopt.getOptTime().multiply(womas.getPlanQty())).divide(new BigDecimal("60"), 4, RoundingMode.HALF_UP);
                    } else {
                        optTime = (routeopt.getOptTime().multiply(womas.getPlanQty()));
                    }
                } else {
                    if (routeopt.getOptUom().equals(new Character('S'))) {
                        optTime = (routeopt.getOptTime()).divide(new BigDecimal("3600"), 4, RoundingMode.HALF_UP);
                    } else if (routeopt.getOptUom().equals(new Character('M'))) {
                        optTime = (routeopt.getOptTime()).divide(new BigDecimal("60"), 4, RoundingMode.HALF_UP);
                    } else {
                        optTime = (routeopt.getOptTime());
                    }
                }

                // Setup time is converted with the same units but is not multiplied by the
                // quantity.
                if (routeopt.getSetupUom().equals(new Character('S'))) {
                    setupTime = (routeopt.getSetupTime()).divide(new BigDecimal("3600"), 4, RoundingMode.HALF_UP);
                } else if (routeopt.getSetupUom().equals(new Character('M'))) {
                    setupTime = (routeopt.getSetupTime()).divide(new BigDecimal("60"), 4, RoundingMode.HALF_UP);
                } else {
                    setupTime = (routeopt.getSetupTime());
                }

                // If this step throws, lastHour and dueDate keep whatever values they had, which
                // for the first operation are zero and the work order's due date.
                try {
                    /*OptTime + SetupTime*/
                    lastHour = (optTime == null ? BigDecimal.ZERO : optTime).add((setupTime == null ? BigDecimal.ZERO : setupTime));
                    // Days are hours divided by the day length, rounded half-up. For example, 15 h
                    // / 7.5 = 2 days, and a non-terminating quotient such as 10 / 7.5 gives 1
                    // day.
                    BigDecimal days = lastHour.divide(dayHour, 0, RoundingMode.HALF_UP);
                    // The operation's end is computed from its start truncated to midnight. Two
                    // days give the next day at 00:00, while 0 or 1 day keep the start day,
                    // because getDueDate never returns a date before its start.
                    dueDate = this.getDueDate(womas.getOrgId(), womas.getLocId(), this.getTruncDate(startDate), days.intValue());
                } catch (Throwable t) {
                }


                Woopt woopt = new Woopt();
                woopt.setMainRecKey(recKey.toBigInteger());
                woopt.setMasRecKey(recKey.toBigInteger());
                // Shares the key counter i, so operation keys continue after the material keys.
                woopt.setRecKey(new BigDecimal((currMillis * -1) - (i++)));
                woopt.setOptNo(routeopt.getOptNo());
                woopt.setOptId(routeopt.getOptId());
                woopt.setPreOptNo(routeopt.getPreOptNo());
                woopt.setDescription(routeopt.getDescription());
                woopt.setStartDate(startDate);
                // The end date is the scheduled due date, which can be the same day as the start
                // date.
                woopt.setEndDate(dueDate);
                // Duration holds hours, the setup plus operation time, not days.
                woopt.setDuration(lastHour);

                /*Calc Open Qty*/
                woopt.setOpenQty(womas.getPlanQty());
                woopt.setCompQty(BigDecimal.ZERO);
                woopt.setBadQty(BigDecimal.ZERO);
                woopt.setHoldQty(BigDecimal.ZERO);
                woopt.setReworkQty(BigDecimal.ZERO);
                woopt.setTrnQty(BigDecimal.ZERO);

                woopt.setRef1(routeopt.getRef1());
                woopt.setRef2(routeopt.getRef2());
                woopt.setRef3(routeopt.getRef3());
                woopt.setRef4(routeopt.getRef4());
                // Links each operation to the work order's MPS record key.
                woopt.setMpsRecKey(womas.getMpsRecKey());

                woopt.setOptType(routeopt.getOptType());
                woopt.setSuppId(routeopt.getSuppId());
                woopt.setSuppName(routeopt.getSuppName());
                woopt.setConvertRate(routeopt.getConvertRate());
                woopt.setCurrId(routeopt.getCurrId());
                woopt.setPrice(routeopt.getPrice());
                woopt.setUomId(routeopt.getUomId());

                woopts.add(woopt);
                /*Get minStartDate/maxEndDate*/
                if (minStartDate == null) {
                    minStartDate = startDate;
                } else if (minStartDate.after(startDate)) {
                    minStartDate = startDate;
                }

                if (maxEndDate == null) {
                    maxEndDate = dueDate;
                } else if (maxEndDate.before(dueDate)) {
                    maxEndDate = dueDate;
                }
                // The next operation begins the day after this one ends; the getDueDate call with
                // a lead of 1 keeps that day rather than moving it further.
                startDate = getDay(dueDate, 1);
                startDate = this.getDueDate(womas.getOrgId(), womas.getLocId(), startDate, 1);
            }
            /*insert to Wofgr*/
            int lineNo = 1;
            if (totalPlanQty.compareTo(BigDecimal.ZERO) == 0) {
                Stkmas stkmas = this.getStkmas(womas.getStkId());
                Wofgr wofgr = new Wofgr();
                wofgr.setMainRecKey(recKey.toBigInteger());
                wofgr.setMasRecKey(recKey.toBigInteger());
                wofgr.setRecKey(new BigDecimal((currMillis * -1) - (i++)));
                wofgr.setLineNo(new BigDecimal(lineNo));
                wofgr.setStkId(womas.getStkId());
                wofgr.setName(stkmas.getName());
                wofgr.setModel(stkmas.getModel());
                wofgr.setStkattr1Id(null);
                wofgr.setStkattr1(null);
                wofgr.setStkattr2Id(null);
                wofgr.setStkattr2(null);
                wofgr.setStkattr3Id(null);
                wofgr.setStkattr3(null);
                wofgr.setStkattr4Id(null);
                wofgr.setStkattr4(null);
                wofgr.setStkattr5Id(null);
                wofgr.setStkattr5(null);
                wofgr.setFgrtypeId(null);
                // The quantity is entered in the stock unit with a ratio of 1, so the unit
                // quantity and the stock quantity are equal.
                wofgr.setUomQty(womas.getPlanQty());
                wofgr.setUom(stkmas.getUomId());
                wofgr.setUomRatio(BigDecimal.ONE);
                wofgr.setStkQty(womas.getPlanQty());
                wofgr.setUomId(stkmas.getUomId());
                // Cost distribution comes from the BOMMAS header of the work order's item.
                wofgr.setCostDist(bommas.getCostDist());
                wofgr.setStoreId(this.getDefaultStoreId(applicationHomeVariable, womas.getStkId()));
                wofgr.setCreateDate(new Date());
                wofgr.setCreateUserId(applicationHomeVariable.getHomeUserId());
                wofgr.setFinishQty(BigDecimal.ZERO);
                wofgr.setBadQty(BigDecimal.ZERO);
                wofgrs.add(wofgr);
            }

            /*Set BomMasByProd To Wofgr*/
            if (bommasByprods != null && bommasByprods.isEmpty() == false) {
                for (BommasByprod bommasByprod : bommasByprods) {
                    Stkmas stkmas = this.getStkmas(bommasByprod.getStkId());
                    Wofgr wofgr = new Wofgr();
                    wofgr.setMainRecKey(recKey.toBigInteger());
                    wofgr.setMasRecKey(recKey.toBigInteger());
                    wofgr.setRecKey(new BigDecimal((currMillis * -1) - (i++)));
                    lineNo = lineNo + 1;
                    wofgr.setLineNo(new BigDecimal(lineNo));
                    wofgr.setStkId(stkmas.getStkId());
                    wofgr.setName(stkmas.getName());
                    wofgr.setModel(stkmas.getModel());
                    wofgr.setStkattr1Id(null);
                    wofgr.setStkattr1(null);
                    wofgr.setStkattr2Id(null);
                    wofgr.setStkattr2(null);
                    wofgr.setStkattr3Id(null);
                    wofgr.setStkattr3(null);
                    wofgr.setStkattr4Id(null);
                    wofgr.setStkattr4(null);
                    wofgr.setStkattr5Id(null);
                    wofgr.setStkattr5(null);
                    wofgr.setFgrtypeId(null);
                    wofgr.setUomQty(BigDecimal.ZERO);
                    wofgr.setUom(stkmas.getUomId());
                    wofgr.setUomRatio(BigDecimal.ONE);
                    wofgr.setStkQty(BigDecimal.ZERO);
                    wofgr.setUomId(stkmas.getUomId());
                    wofgr.setCostDist(bommasByprod.getCostDist());
                    // The store default is looked up for the work order's item, not for the
                    // by-product.
                    wofgr.setStoreId(this.getDefaultStoreId(applicationHomeVariable, womas.getStkId()));
                    wofgr.setCreateDate(new Date());
                    wofgr.setCreateUserId(applicationHomeVariable.getHomeUserId());
                    wofgr.setFinishQty(BigDecimal.ZERO);
                    wofgr.setBadQty(BigDecimal.ZERO);
                    wofgrs.add(wofgr);

                }
            }
            // LEADTIME A sets the due date to the start date, or the document date when there is
            // no start, plus the stored lead time in calendar days. LEADTIME B derives the lead
            // time from the scheduled operations. With any other value the work order itself is
            // not added to the push.
            String leadTimeSet = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "LEADTIME");
            leadTimeSet = leadTimeSet == null ? "" : leadTimeSet;
            if (leadTimeSet.equals("A")) {
                womas.setDueDate(this.getDay(womas.getStartDate() == null ? womas.getDocDate() : womas.getStartDate(), womas.getLeadTime() == null ? 0 : womas.getLeadTime().intValue()));
                entities.add(womas);
            } else if (leadTimeSet.equals("B")) {
                // With no operations scheduled, the lead time becomes 0 and the due date becomes
                // the start date, or stays as it is when there is no start date.
                if (maxEndDate == null || minStartDate == null) {
                    womas.setLeadTime(BigInteger.ZERO);
                    womas.setDueDate(womas.getStartDate() == null ? womas.getDueDate() : womas.getStartDate());
                    entities.add(womas);
                } else {
                    // The span is counted inclusively in whole days between the midnights of the
                    // earliest start and the latest end. Example: a start at 00:00 on one day and
                    // an end two days later give 2 + 1 = 3.
                    long dur = (this.getTruncDate(maxEndDate).getTime() - this.getTruncDate(minStartDate).getTime()) / (24 * 3600 * 1000) + 1;
                    womas.setLeadTime(new BigDecimal(dur).toBigInteger());
                    womas.setDueDate(maxEndDate);
                    entities.add(womas);
                }
            }

            // Entities are added in this order: work order, finished goods, materials, operations.
            if (wofgrs.isEmpty() == false) {
                entities.addAll(wofgrs);
            }

            if (!womats.isEmpty()) {

                entities.addAll(womats);
            }


            if (!woopts.isEmpty()) {


                entities.addAll(woopts);
            }
            // An empty list means there is nothing to push, so cancelled stays true and the dialog
            // stays open.
            if (entities.isEmpty()) {
                /*Return*/
                cancelled = true;
                return;
            }
            // Sends all rows in one call under the WOGINPUT function with the home org, location
            // and user. The last argument names WOMAS.STATUS_FLG.
            Properties properties = EPBRemoteFunctionCall.customPushEntities(applicationHomeVariable.getHomeCharset(),
                    "WOGINPUT",
                    applicationHomeVariable.getHomeOrgId(),
                    applicationHomeVariable.getHomeLocId(),
                    applicationHomeVariable.getHomeUserId(),
                    entities,
                    new String[]{"WOMAS.STATUS_FLG"});

            // Success needs both a response and a positive answer. Otherwise cancelled stays true
            // and the dialog stays open so the user can try again.
            boolean isPushSuccess = EPBRemoteFunctionCall.isResponsive(properties) && EPBRemoteFunctionCall.isPositiveResponse(properties);
            if (isPushSuccess == false) {

                cancelled = true;
                return;
            }




            // Cleared only here, after a confirmed push, just before the dialog closes.
            cancelled = false;
            dispose();
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            // Any error along the way marks the dialog cancelled but leaves it open.
            cancelled = true;
        }
    }

    /**
     * Cleans up the table model, marks the dialog cancelled and closes it.
     */
    private void doExitButtonActionPerformed() {
        try {
            EpbTableModel epbTableModel = (EpbTableModel) this.woBomDtlTable.getModel();
            epbTableModel.cleanUp();
            cancelled = true;
            dispose();
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Forwards committed cell edits to columnUpdated, but only when the value really changed.
     */
    private final class WoBomDtlTableCellEditorListener implements CellEditorListener {

        public void editingStopped(ChangeEvent e) {
            try {
                // The event source is cast to EpbCellEditor, which supplies the row, column name,
                // original value and edited value.
                EpbCellEditor epbCellEditor = (EpbCellEditor) e.getSource();
                EpbTableModel epbTableModel = epbCellEditor.getEpbTableModel();
                final int row = epbCellEditor.getEditingRow();
                String columnName = epbCellEditor.getEditingColumnName();
                Object originalValue = epbCellEditor.getOriginalValue();
                Object editedValue = epbCellEditor.getCellEditorValue();
                Map<String, Object> currentColumnToValueMapping = epbTableModel.getColumnToValueMapping(row);
                //if the value is the same then do nothing
                if ((originalValue == null && editedValue != null)
                        || originalValue != null && editedValue == null
                        || (originalValue != null && editedValue != null && !originalValue.equals(editedValue))) { //changed
                    columnUpdated(row, columnName, editedValue, currentColumnToValueMapping);

                }
            } catch (Throwable t) {
                Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                EpbExceptionMessenger.showExceptionMessage(t);
            }
        }

        /**
         * A cancelled edit leaves the row unchanged, so there is nothing to handle.
         */
        public void editingCanceled(ChangeEvent e) {
        }
    }

    /**
     * Reacts only to OMIT_FLG. A row may stay omitted only if its LEAF_FLG is N and its LEVEL_NO
     * is above 0; otherwise the tick is reverted, so leaves and the root cannot be omitted. When
     * the tick is allowed, every other row whose REMARK begins with this row's REMARK moves up a
     * level on omit and back down on restore. Example: omitting a level-1 assembly moves its
     * descendants at levels 2 and 3 to 1 and 2.
     */
    private void columnUpdated(int modelRow, String columnName, Object value, Map<String, Object> currentColumnToValueMapping) {
        EpbTableModel woBomDtlEpbTableModel = (EpbTableModel) woBomDtlTable.getModel();

        if ("OMIT_FLG".equals(columnName)) {
            Boolean omitFlg = currentColumnToValueMapping.get("OMIT_FLG") == null ? false : (Boolean) currentColumnToValueMapping.get("OMIT_FLG");
            // A missing LEAF_FLG counts as Y, a leaf, so such a row cannot be omitted.
            Character leafFlg = currentColumnToValueMapping.get("LEAF_FLG") == null ? new Character('Y') : (Character) currentColumnToValueMapping.get("LEAF_FLG");
            BigDecimal levelNo = currentColumnToValueMapping.get("LEVEL_NO") == null ? BigDecimal.ZERO : (BigDecimal) currentColumnToValueMapping.get("LEVEL_NO");
            String remark = currentColumnToValueMapping.get("REMARK") == null ? "" : (String) currentColumnToValueMapping.get("REMARK");

            // Writing false back undoes the tick on screen, and returning skips the level shift.
            if (!leafFlg.equals(new Character('N')) || levelNo.compareTo(BigDecimal.ZERO) <= 0) {/*Set BackOmit to False*/

                currentColumnToValueMapping.put("OMIT_FLG", false);
                woBomDtlEpbTableModel.setRow(modelRow, currentColumnToValueMapping);
                return;
            }

            //Shift the level of all child rows (REMARK starts with this row's REMARK) up when omitted, down when restored
            boolean isOmitFlag = omitFlg;
            if (isOmitFlag) {
                for (int i = 0; i < woBomDtlEpbTableModel.getRowCount(); i++) {
                    if (i == modelRow) {
                        continue;
                    }
                    Map<String, Object> mapping = woBomDtlEpbTableModel.getColumnToValueMapping(i);
                    String loopRemark = mapping.get("REMARK") == null ? "" : (String) mapping.get("REMARK");
                    BigDecimal loopLevel = mapping.get("LEVEL_NO") == null ? BigDecimal.ZERO : (BigDecimal) mapping.get("LEVEL_NO");
                    // Rows whose REMARK extends this row's REMARK are its descendants in the BOM
                    // tree; the row itself and rows with an equal REMARK are left alone.
                    if (loopRemark.startsWith(remark) && !loopRemark.equals(remark)) {
                        if (isOmitFlag) {
                            // Descendants of every depth move up by one, so the tree keeps its
                            // shape one level higher.
                            mapping.put("LEVEL_NO", loopLevel.subtract(BigDecimal.ONE));
                            woBomDtlEpbTableModel.setRow(i, mapping);
                        }
                    }
                }
            } else if (isOmitFlag == false) {
                for (int i = 0; i < woBomDtlEpbTableModel.getRowCount(); i++) {
                    if (i == modelRow) {
                        continue;
                    }
                    Map<String, Object> mapping = woBomDtlEpbTableModel.getColumnToValueMapping(i);
                    String loopRemark = mapping.get("REMARK") == null ? "" : (String) mapping.get("REMARK");
                    BigDecimal loopLevel = mapping.get("LEVEL_NO") == null ? BigDecimal.ZERO : (BigDecimal) mapping.get("LEVEL_NO");
                    if (loopRemark.startsWith(remark) && !loopRemark.equals(remark)) {
                        if (isOmitFlag == false) {
                            // Restoring the row reverses the earlier shift by adding one to each
                            // descendant's level.
                            mapping.put("LEVEL_NO", loopLevel.add(BigDecimal.ONE));
                            woBomDtlEpbTableModel.setRow(i, mapping);
                        }
                    }
                }
            }
        }
    }

    /**
     * Paints OMIT_FLG red for omitted rows and tints the level columns of leaf rows by their
     * current level: green for 1, yellow for 2, blue for 3 and light grey otherwise. Column 0,
     * selected rows and components other than labels or checkboxes keep the default look.
     */
    private final class WoBomDtlTableCellRenderer extends EpbTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(
                JTable table,
                Object value,
                boolean isSelected,
                boolean hasFocus,
                int row,
                int column) {
            // The base renderer runs first, so every branch has a configured component to return
            // or copy from.
            Component defaultComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            try {
                // View column 0 is always drawn as the base renderer made it.
                if (column == 0) {
                    return defaultComponent;
                } else if (isSelected) { //if the row is selected then return the default component
                    return defaultComponent;
                } else if ((defaultComponent instanceof JLabel) == false && (defaultComponent instanceof JCheckBox) == false) { //not JLabel or JCheckBox then return default component
                    return defaultComponent;
                } else {

                    EpbTableModel epbTableModel = (EpbTableModel) table.getModel();
                    // Converts the view row to a model row, and later the view column to a model
                    // column, so sorting or moving columns does not misplace the colours.
                    int rowMap = table.convertRowIndexToModel(row); //convert the index of view row to model row
                    //check the model row
                    if (rowMap < 0 || rowMap >= epbTableModel.getRowCount()) { //invalid value
                        return defaultComponent;
                    } else if (column >= epbTableModel.getColumnCount()) { //over the max index of column
                        return defaultComponent;
                    } else { //set ahead
                        Map<String, Object> currentColumnToValueMapping = epbTableModel.getColumnToValueMapping(rowMap); //get the current mapping
                        //check the mapping
                        if (currentColumnToValueMapping == null) { //return default component directly
                        } else { //mapping is not null

                            int columnMap = table.convertColumnIndexToModel(column); //convert the view column to model column
                            // The column name is looked up in the model and upper-cased, so the
                            // checks below can use the upper-case names.
                            String columnName = WoTransferDialog.this.getColumnName(epbTableModel, columnMap);
                            if (columnName == null) { //error, return the default component directly
                                return defaultComponent;

                            } else if (columnName.equals("OMIT_FLG") //set the effect for the omit flag and level columns
                                    || columnName.equals("O_LEVEL_NO")
                                    || columnName.equals("LEVEL_NO")) {
                                Boolean omitFlg = currentColumnToValueMapping.get("OMIT_FLG") == null ? false : (Boolean) currentColumnToValueMapping.get("OMIT_FLG");
                                // LEAF_FLG may be a Character or text; only its first character
                                // counts, and null means N, so rows without the flag are not
                                // tinted.
                                Character leafFlg = currentColumnToValueMapping.get("LEAF_FLG") == null ? new Character('N').charValue() : currentColumnToValueMapping.get("LEAF_FLG") instanceof java.lang.Character ? ((java.lang.Character) currentColumnToValueMapping.get("LEAF_FLG")).charValue() : currentColumnToValueMapping.get("LEAF_FLG").toString().charAt(0);
                                BigDecimal levelNo = currentColumnToValueMapping.get("LEVEL_NO") == null ? BigDecimal.ZERO : new BigDecimal(currentColumnToValueMapping.get("LEVEL_NO").toString().replaceAll(",", ""));

                                if (columnName.equals("OMIT_FLG")) {
                                    if (omitFlg) {
                                        JCheckBox defaultJCheckBox = (JCheckBox) defaultComponent;
                                        // Both colours are set so an omitted row's checkbox stands
                                        // out in red.
                                        defaultJCheckBox.setBackground(colorRed);
                                        defaultJCheckBox.setForeground(colorRed);
                                        return defaultJCheckBox;
                                    } else {
                                        return defaultComponent;
                                    }
                                } else {

                                    // Level tinting applies only to leaf rows; assembly rows keep
                                    // the default look.
                                    if (!leafFlg.equals(new Character('Y'))) {
                                        return defaultComponent;
                                    }

                                    // BigDecimal equals also compares scale, so the level must be
                                    // a whole value such as 1, not 1.0, to pick this colour.
                                    if (levelNo.equals(BigDecimal.ONE)) {
                                        JLabel defaultJLabel = (JLabel) defaultComponent;
                                        // One shared opaque label is reused for every tinted cell.
                                        // Text, foreground colour, border, font and alignment are
                                        // copied from the default component each time, so only the
                                        // background differs.
                                        coloredJLabel.setText(defaultJLabel.getText());
                                        coloredJLabel.setForeground(defaultJLabel.getForeground());
                                        coloredJLabel.setBorder(defaultJLabel.getBorder());
                                        coloredJLabel.setBackground(colorLevel1);
                                        coloredJLabel.setFont(defaultJLabel.getFont());
                                        coloredJLabel.setHorizontalAlignment(defaultJLabel.getHorizontalAlignment());
                                        return coloredJLabel;
                                    } else if (levelNo.equals(new BigDecimal("2"))) {
                                        JLabel defaultJLabel = (JLabel) defaultComponent;
                                        coloredJLabel.setText(defaultJLabel.getText());
                                        coloredJLabel.setForeground(defaultJLabel.getForeground());
                                        coloredJLabel.setBorder(defaultJLabel.getBorder());
                                        coloredJLabel.setBackground(colorLevel2);
                                        coloredJLabel.setFont(defaultJLabel.getFont());
                                        coloredJLabel.setHorizontalAlignment(defaultJLabel.getHorizontalAlignment());
                                        return coloredJLabel;
                                    } else if (levelNo.equals(new BigDecimal("3"))) {
                                        JLabel defaultJLabel = (JLabel) defaultComponent;
                                        coloredJLabel.setText(defaultJLabel.getText());
                                        coloredJLabel.setForeground(defaultJLabel.getForeground());
                                        coloredJLabel.setBorder(defaultJLabel.getBorder());
                                        coloredJLabel.setBackground(colorLevel3);
                                        coloredJLabel.setFont(defaultJLabel.getFont());
                                        coloredJLabel.setHorizontalAlignment(defaultJLabel.getHorizontalAlignment());
                                        return coloredJLabel;
                                    } else {
                                        JLabel defaultJLabel = (JLabel) defaultComponent;
                                        coloredJLabel.setText(defaultJLabel.getText());
                                        coloredJLabel.setForeground(defaultJLabel.getForeground());
                                        coloredJLabel.setBorder(defaultJLabel.getBorder());
                                        coloredJLabel.setBackground(colorLevel4);
                                        coloredJLabel.setFont(defaultJLabel.getFont());
                                        coloredJLabel.setHorizontalAlignment(defaultJLabel.getHorizontalAlignment());
                                        return coloredJLabel;
                                    }
                                }
                            } else {
                                return defaultComponent;

                            }
                        }
                    }
                }


            } catch (Throwable t) {
                Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                EpbExceptionMessenger.showExceptionMessage(t);

            }

            //fall back to the default component
            return defaultComponent;
        }
        //components declare
        private final JLabel coloredJLabel = new JLabel();
        //Color Declaration
        private final Color colorRed = Color.RED;
        /**
         * Level colours for levels 1 to 3; every other level uses colorLevel4.
         */
        private final Color colorLevel1 = Color.GREEN;
        private final Color colorLevel2 = Color.YELLOW;
        private final Color colorLevel3 = Color.BLUE;
        private final Color colorLevel4 = Color.LIGHT_GRAY;

        /**
         * Passes the model to the base renderer and makes the shared label opaque, which it must
         * be for its background colour to show.
         */
        public WoBomDtlTableCellRenderer(EpbTableModel epbTableModel) {
            super(epbTableModel);
            coloredJLabel.setOpaque(true);
        }
    }

    /**
     * Shared home variables, filled by preInit and read by the table parameters, the lookups and
     * the push.
     */
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    /**
     * A single listener instance, registered by setupListeners.
     */
    private final WoBomDtlTableCellEditorListener woBomDtlTableCellEditorListener = new WoBomDtlTableCellEditorListener();
    /**
     * Supplied by the caller. It must hold STK_ID for the BOM lookup and WOMAS for the work order;
     * otherwise initTable and the transfer fail and their errors are shown.
     */
    private final Map<String, Object> parameterMap;
    /**
     * Starts true and becomes false only after a successful push, so closing the window or
     * pressing Exit reads as cancelled.
     */
    private boolean cancelled = true;
    public JPanel buttonPanel;
    public JLabel dualLabel3;
    public JLabel dualLabel4;
    public JButton exitButton;
    public JPanel mainPanel;
    public JPanel tablePanel;
    public JButton transferButton;
    public EpbTableToolBar woBomDtlEpbTableToolBar;
    public JScrollPane woBomDtlScrollPane;
    public JTable woBomDtlTable;

    /**
     * Creates new form WoTransferDialog
     */
    public WoTransferDialog(ApplicationHomeVariable ahv, Map<String, Object> params) {
        // Modal on the shared shell frame, so showing the dialog blocks the caller until it is
        // disposed, after which isCancelled gives the outcome.
        super(EpbSharedObjects.getShellFrame(), true);

        // preInit runs first because postInit reads the home variables. The map is stored before
        // postInit because initTable reads STK_ID and WOMAS from it.
        preInit(ahv);
        this.parameterMap = params;
        // The widgets, including the table, must exist before postInit replaces the table model.
        initComponents();
        postInit();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings({"unchecked", "serial"})
    private void initComponents() {

        mainPanel = new javax.swing.JPanel();
        tablePanel = new javax.swing.JPanel();
        woBomDtlEpbTableToolBar = new EpbTableToolBar();
        woBomDtlScrollPane = new javax.swing.JScrollPane();
        woBomDtlTable = new JTable();
        buttonPanel = new javax.swing.JPanel();
        dualLabel3 = new javax.swing.JLabel();
        transferButton = new javax.swing.JButton();
        exitButton = new javax.swing.JButton();
        dualLabel4 = new javax.swing.JLabel();

        // DO_NOTHING_ON_CLOSE sends the close button through formWindowClosing instead of the
        // default close handling.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Transfer From BOMMAS");
        setModal(true);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });



        tablePanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        tablePanel.setName("upperPanel");
        tablePanel.setPreferredSize(new java.awt.Dimension(700, 258));


        // An empty placeholder model; postInit swaps it for the offline EpbTableModel.
        woBomDtlTable.setModel(new DefaultTableModel(new Object[][]{}, new String[]{}));
        woBomDtlScrollPane.setViewportView(woBomDtlTable);


        javax.swing.GroupLayout tablePanelLayout = new javax.swing.GroupLayout(tablePanel);
        tablePanel.setLayout(tablePanelLayout);
        tablePanelLayout.setHorizontalGroup(
                tablePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(woBomDtlScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 996, Short.MAX_VALUE).addComponent(woBomDtlEpbTableToolBar, javax.swing.GroupLayout.DEFAULT_SIZE, 996, Short.MAX_VALUE));
        tablePanelLayout.setVerticalGroup(
                tablePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(tablePanelLayout.createSequentialGroup().addComponent(woBomDtlEpbTableToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(0, 0, 0).addComponent(woBomDtlScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 633, Short.MAX_VALUE)));

        buttonPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        buttonPanel.setName("upperPanel");

        dualLabel3.setName("dualLabel1");

        transferButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        transferButton.setText("Transfer");
        transferButton.setToolTipText("Transfer");
        transferButton.setMaximumSize(new java.awt.Dimension(100, 23));
        transferButton.setMinimumSize(new java.awt.Dimension(100, 23));
        transferButton.setPreferredSize(new java.awt.Dimension(100, 23));
        transferButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                transferButtonActionPerformed(evt);
            }
        });

        exitButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        exitButton.setText("Exit");
        exitButton.setMaximumSize(new java.awt.Dimension(80, 23));
        exitButton.setMinimumSize(new java.awt.Dimension(80, 23));
        exitButton.setPreferredSize(new java.awt.Dimension(80, 23));
        exitButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exitButtonActionPerformed(evt);
            }
        });

        dualLabel4.setName("dualLabel2");

        javax.swing.GroupLayout buttonPanelLayout = new javax.swing.GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        buttonPanelLayout.setHorizontalGroup(
                buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(dualLabel3, javax.swing.GroupLayout.DEFAULT_SIZE, 996, Short.MAX_VALUE).addComponent(dualLabel4, javax.swing.GroupLayout.DEFAULT_SIZE, 996, Short.MAX_VALUE).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, buttonPanelLayout.createSequentialGroup().addContainerGap(804, Short.MAX_VALUE).addComponent(transferButton, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(2, 2, 2).addComponent(exitButton, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap()));
        buttonPanelLayout.setVerticalGroup(
                buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(buttonPanelLayout.createSequentialGroup().addComponent(dualLabel3).addGap(4, 4, 4).addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).addComponent(exitButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(transferButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)).addGap(5, 5, 5).addComponent(dualLabel4)));

        javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
                mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(tablePanel, javax.swing.GroupLayout.DEFAULT_SIZE, 1000, Short.MAX_VALUE).addComponent(buttonPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        mainPanelLayout.setVerticalGroup(
                mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(mainPanelLayout.createSequentialGroup().addGap(0, 0, 0).addComponent(tablePanel, javax.swing.GroupLayout.DEFAULT_SIZE, 662, Short.MAX_VALUE).addGap(2, 2, 2).addComponent(buttonPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        pack();
    }

    /**
     * Closing the window disposes the dialog directly and leaves cancelled as it was, without the
     * model cleanup that Exit performs.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        dispose();
    }

    /**
     * Delegates to the method that holds the transfer logic and its error handling.
     */
    private void transferButtonActionPerformed(java.awt.event.ActionEvent evt) {
        doTransferButtonActionPerformed();
    }

    /**
     * Delegates to the exit handler, which cleans up the model before closing.
     */
    private void exitButtonActionPerformed(java.awt.event.ActionEvent evt) {
        doExitButtonActionPerformed();
    }
}
