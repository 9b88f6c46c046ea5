package com.solrolin.app.posn.ui;
import com.bririren.pst.entity.Stkmas;
import com.solrolin.app.posn.internal.StkqtyBean;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.model.DataModelAdapter;
import com.solrolin.epbdtm.model.DataModelEvent;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbrui.AttributeMatrixPanel;
import com.solrolin.epbtls.EpbApplicationUtility;
import java.math.BigDecimal;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;
import javax.swing.JDialog;
import javax.swing.JTable;

public class PosGinputDialog extends JDialog implements EpbApplication {

    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();

    private final BigDecimal BigDecimalZERO = BigDecimal.ZERO;
    private final JTable jTableCache = new JTable();
    public JTable invStoreAttrSumTable;

    // Refreshes the store attribute summary table from the cached quantities and selects the default store row.
    private final class JTableCacheTableDataModelListener extends DataModelAdapter {

        public void dataModelWorkDone(DataModelEvent dataModelEvent) {
            try {
                System.out.println("----JTableCacheTableDataModelListener");
                EpbTableModel invStoreAttrSumEpbTableModel = (EpbTableModel) invStoreAttrSumTable.getModel();
                EpbTableModel epbTableModelCache = (EpbTableModel) jTableCache.getModel();

                if (invStoreAttrSumEpbTableModel.getDataModel().isWorking()) {
                    // Pauses once for half a second if the summary model is still loading, so its
                    // metadata is more likely to be ready. The flag is not checked again after the
                    // pause.
                    Thread.sleep(500);
                }

                ResultSetMetaData metaData = invStoreAttrSumEpbTableModel.getDataModel().getMetaData();
                // Without metadata no columns can be laid out. The summary table is then left
                // exactly as it was.
                if (metaData == null) {
                    return;
                }

                // Clears the summary rows before rebuilding them, so old results never mix with
                // new ones. If the cache yields no rows, the table stays empty, because the later
                // restore is skipped.
                invStoreAttrSumEpbTableModel.restore(metaData, null);

                // Holds one bean per distinct store and stock pair, in the order each pair first
                // appears in the cache.
                List<StkqtyBean> stkqtyBeans = new ArrayList<>();

                if (epbTableModelCache.getRowCount() > 0) {
                    for (int k = 0; k < epbTableModelCache.getRowCount(); k++) {
                        boolean isFind = false;

                        Map<String, Object> columnToValueMappingCache = epbTableModelCache.getColumnToValueMapping(k);

                        // Concatenating with an empty string turns a null id into the text "null".
                        // Cache rows missing an id are therefore grouped together under that text
                        // rather than failing.
                        String storeIdCache = columnToValueMappingCache.get("STORE_ID") + "";
                        String stkIdCache = columnToValueMappingCache.get("STK_ID") + "";
                        // A null or empty cell counts as zero. Any other text that is not a valid
                        // decimal throws NumberFormatException, which the outer catch reports, and
                        // the refresh stops there.
                        BigDecimal stkQtyCache = columnToValueMappingCache.get("STK_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("STK_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("STK_QTY").toString());
                        BigDecimal atpQtyCache = columnToValueMappingCache.get("ATP_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("ATP_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("ATP_QTY").toString());
                        BigDecimal atdQtyCache = columnToValueMappingCache.get("ATD_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("ATD_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("ATD_QTY").toString());
                        BigDecimal poQtyCache = columnToValueMappingCache.get("PO_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("PO_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("PO_QTY").toString());
                        BigDecimal prQtyCache = columnToValueMappingCache.get("PR_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("PR_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("PR_QTY").toString());
                        BigDecimal woQtyCache = columnToValueMappingCache.get("WO_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("WO_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("WO_QTY").toString());
                        BigDecimal trnQtyCache = columnToValueMappingCache.get("TRN_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("TRN_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("TRN_QTY").toString());
                        BigDecimal resQtyCache = columnToValueMappingCache.get("RES_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("RES_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("RES_QTY").toString());
                        BigDecimal resdoQtyCache = columnToValueMappingCache.get("RESDO_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("RESDO_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("RESDO_QTY").toString());
                        BigDecimal locateQtyCache = columnToValueMappingCache.get("LOCATE_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("LOCATE_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("LOCATE_QTY").toString());
                        BigDecimal boQtyCache = columnToValueMappingCache.get("BO_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("BO_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("BO_QTY").toString());
                        BigDecimal totalInQtyCache = columnToValueMappingCache.get("TOTAL_IN_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("TOTAL_IN_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("TOTAL_IN_QTY").toString());
                        BigDecimal totalSellQtyCache = columnToValueMappingCache.get("TOTAL_SELL_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("TOTAL_SELL_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("TOTAL_SELL_QTY").toString());
                        BigDecimal totalOtherinQtyCache = columnToValueMappingCache.get("TOTAL_OTHERIN_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("TOTAL_OTHERIN_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("TOTAL_OTHERIN_QTY").toString());
                        BigDecimal totalOtheroutQtyCache = columnToValueMappingCache.get("TOTAL_OTHEROUT_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("TOTAL_OTHEROUT_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("TOTAL_OTHEROUT_QTY").toString());

                        // Linear search for an existing bean with the same store and stock. New
                        // beans are added only when none is found, so each pair has at most one
                        // bean and the first match is the only match.
                        for (StkqtyBean stkqtyBean : stkqtyBeans) {
                            if (!storeIdCache.equals(stkqtyBean.getStoreId()) || !stkIdCache.equals(stkqtyBean.getStkId())) {
                                continue;
                            }
                            isFind = true;
                            // A bean field may still be null, so it is read as zero before adding.
                            BigDecimal stkQtyCurrent = stkqtyBean.getStkQty() == null ? BigDecimalZERO : stkqtyBean.getStkQty();
                            BigDecimal atpQtyCurrent = stkqtyBean.getAtpQty() == null ? BigDecimalZERO : stkqtyBean.getAtpQty();
                            BigDecimal atdQtyCurrent = stkqtyBean.getAtdQty() == null ? BigDecimalZERO : stkqtyBean.getAtdQty();
                            BigDecimal poQtyCurrent = stkqtyBean.getPoQty() == null ? BigDecimalZERO : stkqtyBean.getPoQty();
                            BigDecimal prQtyCurrent = stkqtyBean.getPrQty() == null ? BigDecimalZERO : stkqtyBean.getPrQty();
                            BigDecimal woQtyCurrent = stkqtyBean.getWoQty() == null ? BigDecimalZERO : stkqtyBean.getWoQty();
                            BigDecimal trnQtyCurrent = stkqtyBean.getTrnQty() == null ? BigDecimalZERO : stkqtyBean.getTrnQty();
                            BigDecimal resQtyCurrent = stkqtyBean.getResQty() == null ? BigDecimalZERO : stkqtyBean.getResQty();
                            BigDecimal resdoQtyCurrent = stkqtyBean.getResdoQty() == null ? BigDecimalZERO : stkqtyBean.getResdoQty();
                            BigDecimal locateQtyCurrent = stkqtyBean.getLocateQty() == null ? BigDecimalZERO : stkqtyBean.getLocateQty();
                            BigDecimal boQtyCurrent = stkqtyBean.getBoQty() == null ? BigDecimalZERO : stkqtyBean.getBoQty();
                            BigDecimal totalInQtyCurrent = stkqtyBean.getTotalInQty() == null ? BigDecimalZERO : stkqtyBean.getTotalInQty();
                            BigDecimal totalSellQtyCurrent = stkqtyBean.getTotalSellQty() == null ? BigDecimalZERO : stkqtyBean.getTotalSellQty();
                            BigDecimal totalOtherinQtyCurrent = stkqtyBean.getTotalOtherinQty() == null ? BigDecimalZERO : stkqtyBean.getTotalOtherinQty();
                            BigDecimal totalOtheroutQtyCurrent = stkqtyBean.getTotalOtheroutQty() == null ? BigDecimalZERO : stkqtyBean.getTotalOtheroutQty();

                            // Each cached quantity is added to the running total for its pair. For
                            // example, two cache rows for the same store and stock with STK_QTY 5
                            // and 3 give a bean STK_QTY of 8.
                            stkqtyBean.setStkQty(stkQtyCache.add(stkQtyCurrent));
                            stkqtyBean.setAtpQty(atpQtyCache.add(atpQtyCurrent));
                            stkqtyBean.setAtdQty(atdQtyCache.add(atdQtyCurrent));
                            stkqtyBean.setPoQty(poQtyCache.add(poQtyCurrent));
                            stkqtyBean.setPrQty(prQtyCache.add(prQtyCurrent));
                            stkqtyBean.setWoQty(woQtyCache.add(woQtyCurrent));
                            stkqtyBean.setTrnQty(trnQtyCache.add(trnQtyCurrent));
                            stkqtyBean.setResQty(resQtyCache.add(resQtyCurrent));
                            stkqtyBean.setResdoQty(resdoQtyCache.add(resdoQtyCurrent));
                            stkqtyBean.setLocateQty(locateQtyCache.add(locateQtyCurrent));
                            stkqtyBean.setBoQty(boQtyCache.add(boQtyCurrent));
                            stkqtyBean.setTotalInQty(totalInQtyCache.add(totalInQtyCurrent));
                            stkqtyBean.setTotalSellQty(totalSellQtyCache.add(totalSellQtyCurrent));
                            stkqtyBean.setTotalOtherinQty(totalOtherinQtyCache.add(totalOtherinQtyCurrent));
                            stkqtyBean.setTotalOtheroutQty(totalOtheroutQtyCache.add(totalOtheroutQtyCurrent));
                            // Stops at the first match, since no second bean for the pair can
                            // exist.
                            break;
                        }

                        // The first cache row for a pair seeds the bean with its own values,
                        // already defaulted to zero where blank.
                        if (!isFind) {
                            StkqtyBean stkqtyBean = new StkqtyBean();
                            stkqtyBean.setStoreId(storeIdCache);
                            stkqtyBean.setStkId(stkIdCache);
                            stkqtyBean.setStkQty(stkQtyCache);
                            stkqtyBean.setAtpQty(atpQtyCache);
                            stkqtyBean.setAtdQty(atdQtyCache);
                            stkqtyBean.setPoQty(poQtyCache);
                            stkqtyBean.setPrQty(prQtyCache);
                            stkqtyBean.setWoQty(woQtyCache);
                            stkqtyBean.setTrnQty(trnQtyCache);
                            stkqtyBean.setResQty(resQtyCache);
                            stkqtyBean.setResdoQty(resdoQtyCache);
                            stkqtyBean.setLocateQty(locateQtyCache);
                            stkqtyBean.setBoQty(boQtyCache);
                            stkqtyBean.setTotalInQty(totalInQtyCache);
                            stkqtyBean.setTotalSellQty(totalSellQtyCache);
                            stkqtyBean.setTotalOtherinQty(totalOtherinQtyCache);
                            stkqtyBean.setTotalOtheroutQty(totalOtheroutQtyCache);
                            stkqtyBeans.add(stkqtyBean);
                        }

                    }
                }
                // Column positions are resolved by name against the summary metadata. This lets
                // the row builder below fill cells without depending on column order.
                int storeIdIndex = getColumnIndex(metaData, "STORE_ID");
                int storeNameIndex = getColumnIndex(metaData, "STORE_NAME");
                int stkIdIndex = getColumnIndex(metaData, "STK_ID");
                int stkQtyIndex = getColumnIndex(metaData, "STK_QTY");
                int atpQtyIndex = getColumnIndex(metaData, "ATP_QTY");
                int atdQtyIndex = getColumnIndex(metaData, "ATD_QTY");
                int poQtyIndex = getColumnIndex(metaData, "PO_QTY");
                int prQtyIndex = getColumnIndex(metaData, "PR_QTY");
                int woQtyIndex = getColumnIndex(metaData, "WO_QTY");
                int trnQtyIndex = getColumnIndex(metaData, "TRN_QTY");
                int resQtyIndex = getColumnIndex(metaData, "RES_QTY");
                int resdoQtyIndex = getColumnIndex(metaData, "RESDO_QTY");
                int locateQtyIndex = getColumnIndex(metaData, "LOCATE_QTY");
                int boQtyIndex = getColumnIndex(metaData, "BO_QTY");
                int totalInQtyIndex = getColumnIndex(metaData, "TOTAL_IN_QTY");
                int totalSellQtyIndex = getColumnIndex(metaData, "TOTAL_SELL_QTY");
                int totalOtherinQtyIndex = getColumnIndex(metaData, "TOTAL_OTHERIN_QTY");
                int totalOtheroutQtyIndex = getColumnIndex(metaData, "TOTAL_OTHEROUT_QTY");

                // Rows are built as vectors in the order of the merged beans. No sorting is
                // applied here.
                Vector<Vector> localVectors = new Vector<>();
                for (StkqtyBean stkqtyBean : stkqtyBeans) {
                    Vector localVector = new Vector<>();
                    // Every row gets exactly getColumnCount cells, one per metadata column, so the
                    // vector width always matches the model.
                    for (int i = 0; i < metaData.getColumnCount(); i++) {
                        // The branches are tested in order and the first matching index wins. Each
                        // cell receives at most one value.
                        if (i == stkIdIndex) {
                            localVector.add(stkqtyBean.getStkId());
                        } else if (i == storeIdIndex) {
                            localVector.add(stkqtyBean.getStoreId());
                        } else if (i == storeNameIndex) {
                            // The store name is looked up again for every bean. It is not taken
                            // from the cache rows.
                            localVector.add(getStoreName(stkqtyBean.getStoreId()));
                        } else if (i == stkQtyIndex) {
                            localVector.add(stkqtyBean.getStkQty());
                        } else if (i == atpQtyIndex) {
                            localVector.add(stkqtyBean.getAtpQty());
                        } else if (i == atdQtyIndex) {
                            localVector.add(stkqtyBean.getAtdQty());
                        } else if (i == poQtyIndex) {
                            localVector.add(stkqtyBean.getPoQty());
                        } else if (i == prQtyIndex) {
                            localVector.add(stkqtyBean.getPrQty());
                        } else if (i == trnQtyIndex) {
                            localVector.add(stkqtyBean.getTrnQty());
                        } else if (i == woQtyIndex) {
                            localVector.add(stkqtyBean.getWoQty());
                        } else if (i == resQtyIndex) {
                            localVector.add(stkqtyBean.getResQty());
                        } else if (i == resdoQtyIndex) {
                            localVector.add(stkqtyBean.getResdoQty());
                        } else if (i == locateQtyIndex) {
                            localVector.add(stkqtyBean.getLocateQty());
                        } else if (i == boQtyIndex) {
                            localVector.add(stkqtyBean.getBoQty());
                        } else if (i == totalInQtyIndex) {
                            localVector.add(stkqtyBean.getTotalInQty());
                        } else if (i == totalOtherinQtyIndex) {
                            localVector.add(stkqtyBean.getTotalOtherinQty());
                        } else if (i == totalSellQtyIndex) {
                            localVector.add(stkqtyBean.getTotalSellQty());
                        } else if (i == totalOtheroutQtyIndex) {
                            localVector.add(stkqtyBean.getTotalOtheroutQty());
                        } else {
                            // Columns with no mapped quantity or id are filled with null so that
                            // later cells keep their positions.
                            localVector.add(null);
                        }
                    }
                    // Always true when the metadata has at least one column. A zero-column layout
                    // would produce empty vectors, and these are dropped.
                    if (localVector.size() > 0) {
                        localVectors.add(localVector);
                    }
                }
                // Restoring only when rows exist leaves the table cleared if the cache held
                // nothing.
                if (localVectors.size() > 0) {
                    invStoreAttrSumEpbTableModel.restore(metaData, localVectors);
                }

                if (invStoreAttrSumEpbTableModel.getRowCount() > 0) {
                    String defStoreId = "";
                    // The attribute matrix panel is always opened on the STK_QTY column.
                    String columnName = "STK_QTY";
                    boolean isFind = false;
                    int rowModelIndex = 0;
                    String findStoreId = "";
                    String findStkId = "";
                    for (int i = 0; i < invStoreAttrSumEpbTableModel.getRowCount(); i++) {
                        Map<String, Object> currColumnToValueMapping = invStoreAttrSumEpbTableModel.getColumnToValueMapping(i);
                        // Null ids become empty strings, so the comparison with the default store
                        // below never has to handle null.
                        findStoreId = (currColumnToValueMapping.get("STORE_ID") == null ? "" : ((String) currColumnToValueMapping.get("STORE_ID")));
                        findStkId = (currColumnToValueMapping.get("STK_ID") == null ? "" : ((String) currColumnToValueMapping.get("STK_ID")));
                        // The default store is looked up using the stock id of the current row.
                        // This repeats for each row until a non-empty store id comes back; after
                        // that, the same default is used for all remaining rows.
                        if (defStoreId == null || "".equals(defStoreId)) {
                            defStoreId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable, findStkId);
                        }

                        // A null default store means no row can match on this pass, and the loop
                        // moves to the next row.
                        if (defStoreId != null && findStoreId != null) {
                            if (defStoreId.equals(findStoreId)) {
                                // The first row whose store equals the default store is chosen.
                                // Its stock id stays in findStkId, because the loop breaks before
                                // that variable is overwritten.
                                rowModelIndex = i;
                                isFind = true;
                                break;
                            }
                        }
                    }
                    // When no row matches the default store, nothing is selected and no matrix
                    // panel is set up.
                    if (isFind) {
                        // This list is passed to the panel setup empty.
                        List<AttributeMatrixPanel.AttributeMatrixBean> attributeMatrixBeans = new ArrayList<AttributeMatrixPanel.AttributeMatrixBean>();
                        // The stock master record is read by the stock id of the chosen row. If no
                        // record exists, selection and panel setup are skipped.
                        Stkmas stkmas = (Stkmas) EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class, "SELECT * FROM STKMAS WHERE STK_ID = ?", Arrays.asList(new Object[]{findStkId}));
                        if (stkmas != null) {
                            // Selects the first column so that a cell selection exists alongside
                            // the row selection.
                            invStoreAttrSumTable.getColumnModel().getSelectionModel().setSelectionInterval(0, 0);
                            // rowModelIndex refers to the model. The view may be sorted or
                            // filtered, so the index is converted before selecting; selecting the
                            // raw model index could highlight the wrong row.
                            int viewIndex = invStoreAttrSumTable.convertRowIndexToView(rowModelIndex);
                            invStoreAttrSumTable.getSelectionModel().setSelectionInterval(viewIndex, viewIndex);
                            setupStoreAttributeMatrixPanel(stkmas, attributeMatrixBeans, findStkId, defStoreId, columnName);
                        }
                    }
                }
            } catch (Throwable t) {
                // Any failure, including number parsing or lookup errors, is logged and shown to
                // the user rather than thrown to the data model caller. The table may be left
                // partly rebuilt.
                Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                EpbExceptionMessenger.showExceptionMessage(t);
            }
        }

        /**
         * A cancelled load leaves editing off, as it was when the load started.
         */
        public void dataModelWorkCancelled(DataModelEvent dataModelEvent) {
            enableEditing(false);
        }

        /**
         * Editing is turned off while the cache model is loading, so no input is taken against
         * rows that are being replaced.
         */
        public void dataModelWorkStarted(DataModelEvent dataModelEvent) {
            enableEditing(false);
        }

        private void enableEditing(boolean enabled) {
        }

    }

}
