package com.solrolin.app.posn.ui;

import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.Posmas;
import com.solrolin.app.posn.internal.LineBean;
import com.solrolin.app.posn.internal.PosnFunction;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbett.bean.SellingPriceBean;
import com.solrolin.epbett.util.EpPluallutl;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbrui.AttributeMatrixPanel;
import com.solrolin.epbtls.EpbApplicationUtility;
import java.math.BigDecimal;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.jdesktop.swingx.JXTaskPane;

/**
 * Dialog for picking a stock item and adding it as one or more lines to the selected-lines table,
 * with quantity and price taken from the bound line bean or from the attribute matrix.
 */
public class PosGinputDialog extends JDialog implements EpbApplication {

    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    /**
     * Only the exact value "Y" switches attribute lines to per-PLU pricing; the default "N" makes
     * them take the dialog's price fields.
     */
    private String plupriceSetId = "N";
    private final Posmas posmas;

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
    public AttributeMatrixPanel attributeMatrixPanel;
    private LineBean componentBindingSourceLineBean;
    public JTable selectedLineBeanTable;
    public JXTaskPane selectedLineBeanTaskPane;
    public JTextField stkQtyTextField;
    public JTable stkmasTable;
    public JTextField uomQtyTextField;
}
