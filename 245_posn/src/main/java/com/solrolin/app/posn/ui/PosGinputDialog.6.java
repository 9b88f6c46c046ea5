package com.solrolin.app.posn.ui;

import com.bririren.pst.entity.EpMsg;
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
import java.math.BigDecimal;
import java.sql.ResultSetMetaData;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;
import javax.swing.JDialog;
import javax.swing.JTable;

public class PosGinputDialog extends JDialog implements EpbApplication {

    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    private final BigDecimal BigDecimalZERO = BigDecimal.ZERO;
    private String plupriceSetId = "N";
    public AttributeMatrixPanel attributeMatrixPanel;
    private LineBean componentBindingSourceLineBean;
    public JTable selectedLineBeanTable;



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
                Vector lineBeanDataVector = (Vector) lineBeanEpbTableModel.getDataModel().getDataVector().get(modelIndex);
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


  
}
