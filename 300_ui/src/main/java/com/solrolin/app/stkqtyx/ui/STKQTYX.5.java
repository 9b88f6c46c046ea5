package com.solrolin.app.stkqtyx.ui;

import com.bririren.pst.entity.Storemas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import java.math.BigDecimal;
import java.util.Map;
import java.util.logging.Logger;
import javax.swing.JInternalFrame;
import javax.swing.JTable;

import oracle.jdbc.rowset.OracleCachedRowSet;

public class STKQTYX extends JInternalFrame implements EpbApplication {

    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    private String queryStkId;
  private String queryStkattr1;
  private String queryStkattr2;
  private String queryStkattr3;
  private String queryStkattr4;
  private String queryStkattr5;

    boolean isReFreshStkqty = false;
    boolean isReFreshInvqty = false;
    boolean isReFreshStkqty2 = false;

    BigDecimal onhandQtyInit = BigDecimal.ZERO;

    private static final Character YES = new Character('Y');

    public JTable invStoreAttrSumTable;
    public JTable invqtyTable;
    public JTable stkqty2Table;
    public JTable stkqtyTable;

	private void refreshStkqty() {
        try {
            EpbTableModel invStoreAttrEpbTableModel = (EpbTableModel) this.invStoreAttrSumTable.getModel();
            int invStoreAttrSelectedRow = this.getModelIndex(this.invStoreAttrSumTable);
            if (invStoreAttrSelectedRow == -1) {
                return;
            }
            Map<String, Object> invStoreAttrMapping = invStoreAttrEpbTableModel.getColumnToValueMapping(invStoreAttrSelectedRow);
            String storeId = (invStoreAttrMapping.get("STORE_ID") == null) ? "" : invStoreAttrMapping.get("STORE_ID").toString();
            String stkId = this.queryStkId;
      String stkattr1 = queryStkattr1;
      String stkattr2 = queryStkattr2;
      String stkattr3 = queryStkattr3;
      String stkattr4 = queryStkattr4;
      String stkattr5 = queryStkattr5;
      String stkattrwhere = "\bNVL(STKATTR1,'*') LIKE '"+(stkattr1!=null&&!"".equals(stkattr1)&&!"*".equals(stkattr1)?stkattr1.replace("'", "''"):"%")+"' "
            +"AND NVL(STKATTR2,'*') LIKE '"+(stkattr2!=null&&!"".equals(stkattr2)&&!"*".equals(stkattr2)?stkattr2.replace("'", "''"):"%")+"' "
            +"AND NVL(STKATTR3,'*') LIKE '"+(stkattr3!=null&&!"".equals(stkattr3)&&!"*".equals(stkattr3)?stkattr3.replace("'", "''"):"%")+"' "
            +"AND NVL(STKATTR4,'*') LIKE '"+(stkattr4!=null&&!"".equals(stkattr4)&&!"*".equals(stkattr4)?stkattr4.replace("'", "''"):"%")+"' "
            +"AND NVL(STKATTR5,'*') LIKE '"+(stkattr5!=null&&!"".equals(stkattr5)&&!"*".equals(stkattr5)?stkattr5.replace("'", "''"):"%")+"' ";
            int selectedColumn = this.invStoreAttrSumTable.getSelectedColumn();
            int currentColumn = this.invStoreAttrSumTable.convertColumnIndexToModel(selectedColumn);
            String currentColumnName = this.getColumnName(invStoreAttrEpbTableModel, currentColumn);
            //重置
            EpbTableModel epbTableModel = (EpbTableModel) this.stkqtyTable.getModel();
            epbTableModel.cleanUp();
            
            if (currentColumnName == null || "".equals(currentColumnName) || "STK_QTY".equals(currentColumnName)) {
                return;
            }
            String typeArray = null;
            if ("PO_QTY".equals(currentColumnName)) {
                typeArray = "\bTYPE IN ('O')";
            } else if ("PR_QTY".equals(currentColumnName)) {
                typeArray = "\bTYPE IN ('H')";
            } else if ("WO_QTY".equals(currentColumnName)) {
                typeArray = "\bTYPE IN ('P')";
            } else if ("TRN_QTY".equals(currentColumnName)) {
                typeArray = "\bTYPE IN ('T')";
            } else if ("RES_QTY".equals(currentColumnName)) {
                typeArray = "\bTYPE IN ('R')";
            } else if ("RESDO_QTY".equals(currentColumnName)) {
                typeArray = "\bTYPE IN ('D')";
            } else if ("LOCATE_QTY".equals(currentColumnName)) {
                typeArray = "\bTYPE IN ('L')";
            } else if ("BO_QTY".equals(currentColumnName)) {
                typeArray = "\bTYPE IN ('B')";
            } else if ("IQC_QTY".equals(currentColumnName)) {
                typeArray = "\bTYPE IN ('I')";
            } else if ("SS_QTY".equals(currentColumnName)) {
                typeArray = "\bTYPE IN ('S')";
            } else if ("PICK_QTY".equals(currentColumnName)) {
                typeArray = "\bTYPE IN ('K')";
            }else if ("GR_ALLOCATE_QTY".equals(currentColumnName)) {
                typeArray = "\bTYPE IN ('G')";
            }else if ("PO_ALLOCATE_QTY".equals(currentColumnName)) {
                typeArray = "\bTYPE IN ('X')";
            }else if ("SS_ALLOCATE_QTY".equals(currentColumnName)) {
                typeArray = "\bTYPE IN ('Y')";
            } else {
                return;
            }
            String sql = EpbApplicationUtility.getAssembledSqlForOracle("STKQTY",
                    new String[]{"SRC_CODE","SRC_DOC_ID", "SRC_DOC_DATE", "STK_QTY", "UOM_ID", "STK_ID", "STORE_ID", "UOM_QTY", "UOM", "UOM_RATIO", "TYPE", "STKATTR1", "STKATTR2", "STKATTR3", "STKATTR4", "STKATTR5", "BATCH_ID1", "BATCH_ID2", "BATCH_ID3", "BATCH_ID4", "SRN_ID", "DUE_DATE", "CS_ID", "CS_ID AS CS_NAME", "USER_ID", "SRC_REC_KEY", "SRC_LINE_REC_KEY", "STATUS_FLG", "PROJ_ID", "ORG_ID", "SRC_LOC_ID", "QTYAREA_ID", "REC_KEY", "REF_REC_KEY", "ETD", "ETA", "SRC_LINE_NO", "VSL_ID", "VSL_ID AS VSL_NAME", "MARKING", "MARKING AS MARKING_NAME", "OUR_REF"},
                    new String[]{"ORG_ID", "STORE_ID", "STK_ID", stkattrwhere, typeArray
            },
                    new String[]{"=", "=", "=", null, null},
                    new Object[]{this.applicationHomeVariable.getHomeOrgId(), storeId, stkId, null, null},
                    null,
                    null,
                    new String[]{"SRC_DOC_DATE"},
                    new boolean[]{false});
            System.out.println("-----------sql:" + sql);
            epbTableModel.query(sql);
            this.isReFreshStkqty = true;
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

	private void refreshOnhandqty() {
        try {
            EpbTableModel invStoreAttrEpbTableModel = (EpbTableModel) this.invStoreAttrSumTable.getModel();
            int invStoreAttrSelectedRow = this.getModelIndex(this.invStoreAttrSumTable);
            if (invStoreAttrSelectedRow == -1) {
                return;
            }
            Map<String, Object> invStoreAttrMapping = invStoreAttrEpbTableModel.getColumnToValueMapping(invStoreAttrSelectedRow);
            String storeId = (invStoreAttrMapping.get("STORE_ID") == null) ? "" : invStoreAttrMapping.get("STORE_ID").toString();
            String stkId = this.queryStkId;
      String stkattr1 = queryStkattr1;
      String stkattr2 = queryStkattr2;
      String stkattr3 = queryStkattr3;
      String stkattr4 = queryStkattr4;
      String stkattr5 = queryStkattr5;
      String stkattrwhere = "\bNVL(STKATTR1,'*') LIKE '"+(stkattr1!=null&&!"".equals(stkattr1)&&!"*".equals(stkattr1)?stkattr1.replace("'", "''"):"%")+"' "
            +"AND NVL(STKATTR2,'*') LIKE '"+(stkattr2!=null&&!"".equals(stkattr2)&&!"*".equals(stkattr2)?stkattr2.replace("'", "''"):"%")+"' "
            +"AND NVL(STKATTR3,'*') LIKE '"+(stkattr3!=null&&!"".equals(stkattr3)&&!"*".equals(stkattr3)?stkattr3.replace("'", "''"):"%")+"' "
            +"AND NVL(STKATTR4,'*') LIKE '"+(stkattr4!=null&&!"".equals(stkattr4)&&!"*".equals(stkattr4)?stkattr4.replace("'", "''"):"%")+"' "
            +"AND NVL(STKATTR5,'*') LIKE '"+(stkattr5!=null&&!"".equals(stkattr5)&&!"*".equals(stkattr5)?stkattr5.replace("'", "''"):"%")+"' ";
            //重置
            EpbTableModel invqtyEpbTableModel = (EpbTableModel) this.invqtyTable.getModel();
            invqtyEpbTableModel.cleanUp();

            String sql = EpbApplicationUtility.getAssembledSqlForOracle("INVQTY",
                    new String[]{"OPEN_UOM_QTY", "OPEN_QTY", "STKATTR1", "STKATTR2", "STKATTR3", "STKATTR4", "STKATTR5", "BATCH_ID1", "BATCH_ID2", "BATCH_ID3", "BATCH_ID4", "SRN_ID", "IN_DATE", "UOM_QTY", "UOM", "UOM_RATIO", "STK_QTY", "UOM_ID", "STATUS_FLG", "QTYAREA_ID", "REF1", "REF2", "REF3", "REF4", "REMARK", "ORI_IN_DATE", "ORG_ID", "STORE_ID", "STK_ID", "INV_POST_KEY", "REC_KEY", "REF_REC_KEY", "REF_INVQTY_REC_KEY", "WO_REC_KEY", "SRC_CODE", "SRC_REC_KEY", "SRC_DOC_ID", "SRC_LINE_REC_KEY", "INV_LINE_KEY", "SUPP_ID", "TO_STORE_ID", "PROJ_ID","SRC_LINE_BATCH_REC_KEY", "WO_DOC_ID"},
                    new String[]{"ORG_ID", "STORE_ID", "STK_ID", stkattrwhere, "\bOPEN_QTY != 0"},
                    new String[]{"=", "=", "=", null, null},
                    new Object[]{this.applicationHomeVariable.getHomeOrgId(), storeId, stkId, null, null},
                    null,
                    null,
                    new String[]{"IN_DATE"},
                    new boolean[]{false});
            System.out.println("-----------sql:" + sql);
            invqtyEpbTableModel.query(sql);
            this.isReFreshInvqty = true;
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }	

    private void refreshStkqty2() {
        try {
            EpbTableModel invStoreAttrEpbTableModel = (EpbTableModel) this.invStoreAttrSumTable.getModel();
            int invStoreAttrSelectedRow = this.getModelIndex(this.invStoreAttrSumTable);
            if (invStoreAttrSelectedRow == -1) {
                return;
            }
            Map<String, Object> invStoreAttrMapping = invStoreAttrEpbTableModel.getColumnToValueMapping(invStoreAttrSelectedRow);
            String storeId = (invStoreAttrMapping.get("STORE_ID") == null) ? "" : invStoreAttrMapping.get("STORE_ID").toString();
            String stkId = this.queryStkId;

      String stkattr1 = queryStkattr1;
      String stkattr2 = queryStkattr2;
      String stkattr3 = queryStkattr3;
      String stkattr4 = queryStkattr4;
      String stkattr5 = queryStkattr5;
      String stkattrwhere = "NVL(STKATTR1,'*') LIKE '"+(stkattr1!=null&&!"".equals(stkattr1)&&!"*".equals(stkattr1)?stkattr1.replace("'", "''"):"%")+"' "
            +"AND NVL(STKATTR2,'*') LIKE '"+(stkattr2!=null&&!"".equals(stkattr2)&&!"*".equals(stkattr2)?stkattr2.replace("'", "''"):"%")+"' "
            +"AND NVL(STKATTR3,'*') LIKE '"+(stkattr3!=null&&!"".equals(stkattr3)&&!"*".equals(stkattr3)?stkattr3.replace("'", "''"):"%")+"' "
            +"AND NVL(STKATTR4,'*') LIKE '"+(stkattr4!=null&&!"".equals(stkattr4)&&!"*".equals(stkattr4)?stkattr4.replace("'", "''"):"%")+"' "
            +"AND NVL(STKATTR5,'*') LIKE '"+(stkattr5!=null&&!"".equals(stkattr5)&&!"*".equals(stkattr5)?stkattr5.replace("'", "''"):"%")+"' ";

            Storemas storemas = this.getStoremas(storeId);
            if(storemas==null){
                return;
            }
            // on-hand quantity of the store for the stock and attributes
            String qtySql = "SELECT SUM(STK_QTY) FROM INV_STORE_ATTR WHERE STORE_ID = '" + storeId.replace("'", "''") + "' AND STK_ID = '" + String.valueOf(stkId).replace("'", "''") + "' AND " + stkattrwhere;
            BigDecimal qty = BigDecimal.ZERO;
            int qtyLimit = 1000;
            for (int startRow = 0; true; startRow += qtyLimit) {
                EpbWebServiceConsumer consumer = new EpbWebServiceConsumer();
                OracleCachedRowSet ocrs = consumer.consumeGetOracleCachedRowSet(qtySql, qtyLimit, startRow);
                if (ocrs == null || ocrs.size() == 0) {
                    break;
                }
                while (ocrs.next()) {
                    qty = (ocrs.getObject(1) == null) ? BigDecimal.ZERO : (BigDecimal) ocrs.getObject(1);
                }
            }
            this.onhandQtyInit = qty;

            EpbTableModel epbTableModel = (EpbTableModel) this.stkqty2Table.getModel();
            //重置
            epbTableModel.cleanUp();
            // types R, L, B, D and T count as negative quantities, the others as positive;
            // types whose reservation is not enabled on the store are left out
            String sql = EpbApplicationUtility.getAssembledSqlForOracle("STKQTY",
                    new String[]{"DUE_DATE", "DECODE(TYPE, 'O', STK_QTY, 'R', -1*STK_QTY, 'L', -1*STK_QTY, 'B', -1*STK_QTY, 'P', STK_QTY, 'D', -1*STK_QTY, 'H', STK_QTY, 'T', -1*STK_QTY, 'S', STK_QTY, 'I', STK_QTY, STK_QTY) AS STK_QTY", "0.0 AS BAL_QTY", "TYPE", "SRC_CODE", "SRC_DOC_ID", "SRC_DOC_DATE", "UOM_ID", "STK_ID", "STORE_ID", "UOM_QTY", "UOM", "UOM_RATIO", "STKATTR1", "STKATTR2", "STKATTR3", "STKATTR4", "STKATTR5", "BATCH_ID1", "BATCH_ID2", "BATCH_ID3", "BATCH_ID4", "SRN_ID", "CS_ID", "USER_ID", "SRC_REC_KEY", "SRC_LINE_REC_KEY", "STATUS_FLG", "PROJ_ID", "ORG_ID", "SRC_LOC_ID", "QTYAREA_ID", "REC_KEY", "REF_REC_KEY", "SRC_CODE AS SRC_NAME", "ETD", "ETA", "SRC_LINE_NO", "VSL_ID", "VSL_ID AS VSL_NAME", "MARKING", "MARKING AS MARKING_NAME", "OUR_REF"},
                    new String[]{"ORG_ID", "STORE_ID", "STK_ID", "\b"+stkattrwhere, "\bTYPE NOT IN ('D','K', 'G', 'X', 'Y')"
                            +(YES.equals(storemas.getResPo())?"":" AND TYPE != 'O'")
                            +(YES.equals(storemas.getResPr())?"":" AND TYPE != 'H'")
                            +(YES.equals(storemas.getResIntransit())?"":" AND TYPE != 'T'")
                            +(YES.equals(storemas.getResIp())?"":" AND TYPE != 'P'")
                            +(YES.equals(storemas.getResSp())?"":" AND TYPE != 'S'")
                            +(YES.equals(storemas.getResSqc())?"":" AND TYPE != 'I'")
                    },
                    new String[]{"=", "=", "=", null, null},
                    new Object[]{this.applicationHomeVariable.getHomeOrgId(), storeId, stkId, null, null},
                    null,
                    null,
                    new String[]{"NVL(DUE_DATE, SRC_DOC_DATE)", "DECODE(TYPE,'O',1,'H',2,'P',3,'T',4,'S',5,'R',6,'D',7,'L',8,'B',9,'I',10,11)"},
                    new boolean[]{true, true});
            System.out.println("-----------sql:" + sql);
            epbTableModel.query(sql);
            this.isReFreshStkqty2 = true;
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

}
