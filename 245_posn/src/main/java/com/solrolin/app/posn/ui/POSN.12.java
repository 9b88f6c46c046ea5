package com.solrolin.app.posn.ui;

import com.solrolin.app.posn.util.BarCodeScannerListener;
import com.solrolin.app.posn.util.EpbPosGloabl;
import com.solrolin.app.posn.util.EpbPosLineBean;
import com.solrolin.app.posn.util.EpbPosLogicEx;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.model.DataModelEvent;
import com.solrolin.epbdtm.model.DataModelListener;
import com.solrolin.epbdtm.util.EpbTableToolBar;
import com.solrolin.epbdtm.view.FormattingRenderingConvertor;
import com.solrolin.epbdtm.view.SystemConstantRenderingConvertor;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import java.sql.ResultSetMetaData;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

/**
 * Point of sale frame holding the transaction line table. It also receives bar code scanner input.
 */
public class POSN extends JInternalFrame implements EpbApplication, BarCodeScannerListener {

    public JTextField currentlineNetPriceTextField;

    private final TableCellEditorListener tableCellEditorListener = new TableCellEditorListener();

    public EpbTableToolBar posLineEpbTableToolBar;

    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();

    public JTable posLineTable;

    private List<EpbPosLineBean> epbPosLineBeanList;

    /**
     * Sets up the line table on the offline data model. It registers the home parameters, display
     * formats, editable columns and editors, then runs the no-data query to load the column
     * structure. The bean rows are filled in later by setupTransactionTable.
     */
    private void initTransactionTable() {
        try {
            final FormattingRenderingConvertor lineNumberFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.LineNumber);
            final FormattingRenderingConvertor quantityFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.Quantity);
            final FormattingRenderingConvertor unitPriceFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.UnitPrice);
            final FormattingRenderingConvertor lineTotalFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.LineTotal);
            final FormattingRenderingConvertor lineTotalTaxFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.LineTotalTax);

            // start using offline data model
            EpbTableModel.intrudeTableWithOfflineDataModel(posLineTable);
            // This cast holds only because the offline data model has just been put in place on
            // the table.
            final EpbTableModel epbTableModel = (EpbTableModel) posLineTable.getModel();
            // The toolbar is tied to this model before any query runs, so it acts on the same rows
            // the table shows.
            posLineEpbTableToolBar.registerEpbTableModel(epbTableModel);


            // Parameters are registered before the query runs, so the query can read the home
            // charset, organisation, location, application and user.
            epbTableModel.registerParameter("CHARSET", applicationHomeVariable.getHomeCharset());
            epbTableModel.registerParameter("ORG_ID", applicationHomeVariable.getHomeOrgId());
            epbTableModel.registerParameter("LOC_ID", applicationHomeVariable.getHomeLocId());
            epbTableModel.registerParameter("APP_CODE", applicationHomeVariable.getHomeAppCode());
            epbTableModel.registerParameter("USER_ID", applicationHomeVariable.getHomeUserId());
            // DISC_TYPE values are shown through the POSLINE DISC_TYPE system constants rather
            // than as stored.
            epbTableModel.registerRenderingConvertor("DISC_TYPE", new SystemConstantRenderingConvertor("POSLINE", "DISC_TYPE"));
            // setting format rendering to the table module.
            epbTableModel.registerRenderingConvertor("ID", lineNumberFormattingRenderingConvertor);
            epbTableModel.registerRenderingConvertor("STK_QTY", quantityFormattingRenderingConvertor);
            epbTableModel.registerRenderingConvertor("LIST_PRICE", unitPriceFormattingRenderingConvertor);
            // LIST_PRICE, NET_PRICE, CAM_PRICE and MIN_PRICE all use one unit price convertor
            // instance, so they share the same format.
            epbTableModel.registerRenderingConvertor("NET_PRICE", unitPriceFormattingRenderingConvertor);
            epbTableModel.registerRenderingConvertor("CAM_PRICE", unitPriceFormattingRenderingConvertor);
            epbTableModel.registerRenderingConvertor("MIN_PRICE", unitPriceFormattingRenderingConvertor);
            epbTableModel.registerRenderingConvertor("LINE_TAX", lineTotalTaxFormattingRenderingConvertor);
            epbTableModel.registerRenderingConvertor("TOTAL", lineTotalFormattingRenderingConvertor);
            // VIP_DISC, VIP_POINT_COEF and PBCAM_REC_KEY share the line number formatter, so they
            // show in that format rather than as prices or quantities.
            epbTableModel.registerRenderingConvertor("VIP_DISC", lineNumberFormattingRenderingConvertor);
            epbTableModel.registerRenderingConvertor("VIP_POINT_COEF", lineNumberFormattingRenderingConvertor);
            epbTableModel.registerRenderingConvertor("PBCAM_REC_KEY", lineNumberFormattingRenderingConvertor);

            // appSettingGenSaCont must be non-null, since equals is called on it directly. Any
            // value other than "Y" leaves CASH_CARRY read-only.
            if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingGenSaCont.equals("Y")) {
                // make the table editable
                epbTableModel.setColumnEditable("CASH_CARRY", true);
            }
            // TAKEAWAY becomes editable only when the charge setting is "Y" and a charge id is set
            // and not blank. A charge id of only spaces counts as unset.
            if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChargeCont)
                    && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChargeId != null
                    && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChargeId.trim().length() != 0) {
                // only allows editing takeaway if the charge function is on
                epbTableModel.setColumnEditable("TAKEAWAY", true);
            }
            // Check box editors are registered for both columns even when they stay read-only, so
            // the values are always shown as check boxes.
            epbTableModel.registerEditorComponent("CASH_CARRY", new JCheckBox());
            epbTableModel.registerEditorComponent("TAKEAWAY", new JCheckBox());

            posLineTable.getDefaultEditor(Object.class).addCellEditorListener(new CellEditorListener() {

                @Override
                public void editingStopped(ChangeEvent e) {
                }

                @Override
                public void editingCanceled(ChangeEvent e) {
                }
            });
            epbTableModel.getDataModel().addDataModelListener(new DataModelListener() {

                @Override
                public void dataModelContentChanged(DataModelEvent dataModelEvent) {
                }

                @Override
                public void dataModelStructureChanged(DataModelEvent dataModelEvent) {
                }

                @Override
                public void dataModelWorkStarted(DataModelEvent dataModelEvent) {
                }

                @Override
                public void dataModelWorkCancelled(DataModelEvent dataModelEvent) {
                }

                @Override
                public void dataModelWorkDone(DataModelEvent dataModelEvent) {
                    try {
                        Map<String, Object> columnToValueMapping;

                        // After every query, each row is rewritten so CASH_CARRY and TAKEAWAY hold
                        // Boolean false. The check box editors registered above then get a Boolean
                        // instead of whatever the query returned. This also runs for the no-data
                        // query, where the loop has no rows to visit.
                        for (int i = 0; i < epbTableModel.getRowCount(); i++) {
                            columnToValueMapping = epbTableModel.getColumnToValueMapping(i);
                            columnToValueMapping.put("CASH_CARRY", false);
                            columnToValueMapping.put("TAKEAWAY", false);
                            // setRow replaces the whole row with the altered mapping, so every
                            // other column keeps the value it was read with.
                            epbTableModel.setRow(i, columnToValueMapping);
                        }
                    } catch (Throwable throwable) {
                        Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                        EpbExceptionMessenger.showExceptionMessage(throwable);
                    }

                }
            });
            String sql = getTransactionNoDataSql();
            epbTableModel.query(sql);
            // This listener is added only after the query has been started, so it never sees edits
            // made during table setup.
            posLineTable.getDefaultEditor(Object.class).addCellEditorListener(tableCellEditorListener);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Rebuilds the table rows from epbPosLineBeanList using the column layout of the current data
     * model. If no layout is known yet, it first runs the no-data query and waits for it to
     * finish. The table is cleared first, and then refilled only when there is at least one line.
     */
    private void setupTransactionTable() {
        try {
            EpbTableModel epbTableModel = (EpbTableModel) posLineTable.getModel();
            ResultSetMetaData metaData = epbTableModel.getDataModel().getMetaData();


            Vector<Vector> dataVectors = new Vector<Vector>();

            // Metadata is null until a query has run on this model. The no-data query is run here
            // only to learn the column layout, so the rows can be rebuilt from the beans.
            if (metaData == null) {
                String sql = getTransactionNoDataSql();
                epbTableModel.query(sql);

                // wait until the structure query is done before reading the metadata
                boolean isFinish = false;
                boolean hadThread = false;
                // The data model runs the query in the background and reports it through
                // isWorking. This loop does not go on until the model has stopped working, so
                // getMetaData below sees the finished structure. It sleeps 500 ms only on the
                // first pass.
                while (!isFinish) {
                    if (epbTableModel.getDataModel().isWorking()) {
                        if (!hadThread) {
                            Thread.sleep(500);
                            hadThread = true;
                        }
                    } else {
                        isFinish = true;
                    }
                }
                metaData = epbTableModel.getDataModel().getMetaData();

            }

            // Restoring with null data clears every row first. If epbPosLineBeanList is empty, the
            // table stays empty, because the restore below is skipped.
            epbTableModel.restore(metaData, null);

            // The current line net price field is cleared on each rebuild, since no line is
            // selected after the rows are replaced.
            currentlineNetPriceTextField.setText(null);

            // Each index is the position of the named column in the metadata. These are compared
            // with the loop counter below to decide which bean value goes into each cell.
            int cashCarryIndex = EpbPosLogicEx.getColumnIndex(metaData, "CASH_CARRY");
            int idIndex = EpbPosLogicEx.getColumnIndex(metaData, "ID");
            int stkIdIndex = EpbPosLogicEx.getColumnIndex(metaData, "STOCK_ID");
            int nameIndex = EpbPosLogicEx.getColumnIndex(metaData, "DESCRIPTION");
            int stkQtyIndex = EpbPosLogicEx.getColumnIndex(metaData, "STK_QTY");
            int modelIndex = EpbPosLogicEx.getColumnIndex(metaData, "MODEL");
            int stkattr1Index = EpbPosLogicEx.getColumnIndex(metaData, "STKATTR1");
            int stkattr2Index = EpbPosLogicEx.getColumnIndex(metaData, "STKATTR2");
            int stkattr3Index = EpbPosLogicEx.getColumnIndex(metaData, "STKATTR3");
            int stkattr4Index = EpbPosLogicEx.getColumnIndex(metaData, "STKATTR4");
            int stkattr5Index = EpbPosLogicEx.getColumnIndex(metaData, "STKATTR5");
            int pluIdIndex = EpbPosLogicEx.getColumnIndex(metaData, "PLU");
            int stkattr1IdIndex = EpbPosLogicEx.getColumnIndex(metaData, "STKATTR1_ID");
            int stkattr2IdIndex = EpbPosLogicEx.getColumnIndex(metaData, "STKATTR2_ID");
            int stkattr3IdIndex = EpbPosLogicEx.getColumnIndex(metaData, "STKATTR3_ID");
            int stkattr4IdIndex = EpbPosLogicEx.getColumnIndex(metaData, "STKATTR4_ID");

            int stkattr5IdIndex = EpbPosLogicEx.getColumnIndex(metaData, "STKATTR5_ID");
            int stkattr1NameIndex = EpbPosLogicEx.getColumnIndex(metaData, "STKATTR1_NAME");
            int stkattr2NameIndex = EpbPosLogicEx.getColumnIndex(metaData, "STKATTR2_NAME");
            int stkattr3NameIndex = EpbPosLogicEx.getColumnIndex(metaData, "STKATTR3_NAME");
            int stkattr4NameIndex = EpbPosLogicEx.getColumnIndex(metaData, "STKATTR4_NAME");
            int stkattr5NameIndex = EpbPosLogicEx.getColumnIndex(metaData, "STKATTR5_NAME");
            int listPriceIndex = EpbPosLogicEx.getColumnIndex(metaData, "LIST_PRICE");
            int discNumIndex = EpbPosLogicEx.getColumnIndex(metaData, "DISC_NUM");
            int netPriceIndex = EpbPosLogicEx.getColumnIndex(metaData, "NET_PRICE");
            int minPriceIndex = EpbPosLogicEx.getColumnIndex(metaData, "MIN_PRICE");
            int lineTotalAftdiscIndex = EpbPosLogicEx.getColumnIndex(metaData, "TOTAL");
            int lineTaxIndex = EpbPosLogicEx.getColumnIndex(metaData, "LINE_TAX");
            int empId1Index = EpbPosLogicEx.getColumnIndex(metaData, "SALESMAN1");
            int empId2Index = EpbPosLogicEx.getColumnIndex(metaData, "SALESMAN2");
            int subMcIdIndex = EpbPosLogicEx.getColumnIndex(metaData, "SUB_MC_ID");
            int subMcRemarkIndex = EpbPosLogicEx.getColumnIndex(metaData, "SUB_MC_REMARK");
            int mcIdIndex = EpbPosLogicEx.getColumnIndex(metaData, "MC_ID");
            int ref4Index = EpbPosLogicEx.getColumnIndex(metaData, "REF4");
            int discTypeIndex = EpbPosLogicEx.getColumnIndex(metaData, "DISC_TYPE");
            int srnIdIndex = EpbPosLogicEx.getColumnIndex(metaData, "SRN_ID");

            int vipDiscIndex = EpbPosLogicEx.getColumnIndex(metaData, "VIP_DISC");
            int vipPointCoefIndex = EpbPosLogicEx.getColumnIndex(metaData, "VIP_POINT_COEF");
            int headdiscMcIdIndex = EpbPosLogicEx.getColumnIndex(metaData, "HEADDISC_MC_ID");
            int headFlgIndex = EpbPosLogicEx.getColumnIndex(metaData, "HEAD_FLG");
            int vipDiscFlgIndex = EpbPosLogicEx.getColumnIndex(metaData, "VIP_DISC_FLG");
            int discIdIndex = EpbPosLogicEx.getColumnIndex(metaData, "DISC_ID");
            int discNameIndex = EpbPosLogicEx.getColumnIndex(metaData, "DISC_NAME");
            int pbcamCodeIndex = EpbPosLogicEx.getColumnIndex(metaData, "PBCAM_CODE");
            int pbcamDescIndex = EpbPosLogicEx.getColumnIndex(metaData, "PBCAM_DESC");
            int pbcamLocIdIndex = EpbPosLogicEx.getColumnIndex(metaData, "PBCAM_LOC_ID");
            int pbcamDocIdIndex = EpbPosLogicEx.getColumnIndex(metaData, "PBCAM_DOC_ID");
            int pbcamRecKeyIndex = EpbPosLogicEx.getColumnIndex(metaData, "PBCAM_REC_KEY");
            int camPriceIndex = EpbPosLogicEx.getColumnIndex(metaData, "CAM_PRICE");
            int takeawayIndex = EpbPosLogicEx.getColumnIndex(metaData, "TAKEAWAY");

            // The counter starts at 0 and is raised before use, so the first row written is 1.
            Integer rowNo = new Integer(0);
            for (EpbPosLineBean epbPosLineBean : epbPosLineBeanList) {
                // Row numbers start at 1 and follow list order. The third bean in the list gets ID
                // 3, whatever ID it carried before.
                rowNo += 1;
                Vector localVector = new Vector();
                // Cells are filled in the order the metadata lists its columns, not in the order
                // of the index variables above. Every column that matches none of the indexes gets
                // null, so the vector always has exactly getColumnCount entries.
                for (int i = 0; i < metaData.getColumnCount(); i++) {
                    if (i == cashCarryIndex) {
                        // getCashCarry must not be null, or equals throws. Any throw here abandons
                        // the whole rebuild, and the table is left in the cleared state from the
                        // first restore. The model receives a Boolean, matching the check box
                        // editor registered for CASH_CARRY.
                        localVector.add(epbPosLineBean.getCashCarry().equals(new Character('Y')));
                    } else if (i == idIndex) {
                        localVector.add(rowNo);
                    } else if (i == pluIdIndex) {
                        localVector.add(epbPosLineBean.getPluId());
                    } else if (i == stkIdIndex) {
                        localVector.add(epbPosLineBean.getStkId());
                    } else if (i == stkattr1Index) {
                        localVector.add(epbPosLineBean.getStkattr1());
                    } else if (i == stkattr2Index) {
                        localVector.add(epbPosLineBean.getStkattr2());
                    } else if (i == stkattr3Index) {
                        localVector.add(epbPosLineBean.getStkattr3());
                    } else if (i == stkattr4Index) {
                        localVector.add(epbPosLineBean.getStkattr4());
                    } else if (i == stkattr5Index) {
                        localVector.add(epbPosLineBean.getStkattr5());
                    } else if (i == stkattr1NameIndex) {
                        localVector.add(EpbPosLogicEx.getStkattr1Name(epbPosLineBean.getStkId(), epbPosLineBean.getStkattr1()));
                    } else if (i == stkattr2NameIndex) {
                        localVector.add(EpbPosLogicEx.getStkattr2Name(epbPosLineBean.getStkId(), epbPosLineBean.getStkattr2()));
                    } else if (i == stkattr3NameIndex) {
                        localVector.add(epbPosLineBean.getStkattr3());
                    } else if (i == stkattr4NameIndex) {
                        localVector.add(epbPosLineBean.getStkattr4());
                    } else if (i == stkattr5NameIndex) {
                        localVector.add(epbPosLineBean.getStkattr5());
                    } else if (i == stkattr1IdIndex) {
                        localVector.add(epbPosLineBean.getStkattr1Id());
                    } else if (i == stkattr2IdIndex) {
                        localVector.add(epbPosLineBean.getStkattr2Id());
                    } else if (i == stkattr3IdIndex) {
                        localVector.add(epbPosLineBean.getStkattr3Id());
                    } else if (i == stkattr4IdIndex) {
                        localVector.add(epbPosLineBean.getStkattr4Id());
                    } else if (i == stkattr5IdIndex) {
                        localVector.add(epbPosLineBean.getStkattr5Id());
                    } else if (i == nameIndex) {
                        localVector.add(epbPosLineBean.getName());
                    } else if (i == modelIndex) {
                        localVector.add(epbPosLineBean.getModel());
                    } else if (i == stkQtyIndex) {
                        localVector.add(epbPosLineBean.getStkQty());
                    } else if (i == listPriceIndex) {
                        localVector.add(epbPosLineBean.getListPrice());
                    } else if (i == netPriceIndex) {
                        localVector.add(epbPosLineBean.getNetPrice());
                    } else if (i == discNumIndex) {
                        localVector.add(epbPosLineBean.getDiscNum());
                    } else if (i == minPriceIndex) {
                        localVector.add(epbPosLineBean.getMinPrice());
                    } else if (i == lineTotalAftdiscIndex) {
                        localVector.add(epbPosLineBean.getLineTotalAftDisc());
                    } else if (i == lineTaxIndex) {
                        localVector.add(epbPosLineBean.getLineTotalTax());
                    } else if (i == empId1Index) {
                        localVector.add(epbPosLineBean.getEmpId1());
                    } else if (i == empId2Index) {
                        localVector.add(epbPosLineBean.getEmpId2());
                    } else if (i == subMcIdIndex) {
                        localVector.add(epbPosLineBean.getSubMcId());
                    } else if (i == subMcRemarkIndex) {
                        localVector.add(epbPosLineBean.getSubMcRemark());
                    } else if (i == mcIdIndex) {
                        localVector.add(epbPosLineBean.getMcId());
                    } else if (i == ref4Index) {
                        localVector.add(epbPosLineBean.getRef4());
                    } else if (i == discTypeIndex) {
                        localVector.add(epbPosLineBean.getDiscType());
                    } else if (i == srnIdIndex) {
                        localVector.add(epbPosLineBean.getSrnId());
                    } else if (i == vipDiscFlgIndex) {
                        localVector.add(epbPosLineBean.getVipDiscFlg());
                    } else if (i == vipPointCoefIndex) {
                        localVector.add(epbPosLineBean.getVipPointCoef());
                    } else if (i == vipDiscIndex) {
                        localVector.add(epbPosLineBean.getVipDisc());
                    } else if (i == headdiscMcIdIndex) {
                        localVector.add(epbPosLineBean.getHeaddiscMcId());
                    } else if (i == headFlgIndex) {
                        localVector.add(epbPosLineBean.getHeadFlg());
                    } else if (i == discIdIndex) {
                        localVector.add(epbPosLineBean.getDiscId());
                    } else if (i == discNameIndex) {
                        localVector.add(epbPosLineBean.getDiscName());
                    } else if (i == pbcamCodeIndex) {
                        localVector.add(epbPosLineBean.getPbcamCode());
                    } else if (i == pbcamDescIndex) {
                        // The description is looked up only when the code is non-null and
                        // non-empty. Otherwise the cell holds an empty string rather than null.
                        localVector.add(epbPosLineBean.getPbcamCode() != null && !"".equals(epbPosLineBean.getPbcamCode()) ? EpbCommonSysUtility.getAppName(EpbSharedObjects.getCharset(), epbPosLineBean.getPbcamCode()) : "");
                    } else if (i == pbcamLocIdIndex) {
                        localVector.add(epbPosLineBean.getPbcamLocId());
                    } else if (i == pbcamDocIdIndex) {
                        localVector.add(epbPosLineBean.getPbcamDocId());
                    } else if (i == pbcamRecKeyIndex) {
                        localVector.add(epbPosLineBean.getPbcamRecKey());
                    } else if (i == camPriceIndex) {
                        localVector.add(epbPosLineBean.getCamPrice());
                    } else if (i == takeawayIndex) {
                        // Same rule as CASH_CARRY: getTakeaway must be non-null. 'Y' maps to true,
                        // and any other character maps to false.
                        localVector.add(epbPosLineBean.getTakeaway().equals(new Character('Y')));
                    } else {
                        localVector.add(null);
                    }
                }
                // Each finished vector is one table row, kept in the same order as
                // epbPosLineBeanList.
                dataVectors.add(localVector);
            }

            // dataVectors is never null here, so only the empty check matters. With no lines, the
            // second restore is skipped and the cleared table stands.
            if (dataVectors != null && !dataVectors.isEmpty()) {
                epbTableModel.restore(metaData, dataVectors);
            }
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
}
