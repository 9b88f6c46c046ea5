package com.solrolin.app.stkqtyx.ui;

import com.bririren.pst.entity.Storemas;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Map;
import java.util.logging.Logger;
import javax.swing.JInternalFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;

public class STKQTYX extends JInternalFrame implements EpbApplication{
    
  
    
    private InvpostlineGetterThread invpostlineGetterThread = null;
    private final JTable cachedJTable = new JTable();
    private int tabIndex = 0;

    boolean isReFreshStkqty = false;
    boolean isReFreshInvpostline = false;
    boolean isReFreshInvqty = false;
    boolean isReFreshStkqty2 = false;
    boolean isReFreshWhbin = false;
    private static String invattrSetId = "N";
   
  
    
    private void doTabStateChange(ChangeEvent evt){
        JTabbedPane jtp = (JTabbedPane) evt.getSource();
        
        if(jtp.getSelectedIndex() == 0){
            if(!isReFreshStkqty){
                refreshStkqty();
            }
            
            tabIndex = 0;
        }else if(jtp.getSelectedIndex() == 1){
            if(!isReFreshInvpostline){
                if(invpostlineGetterThread != null){
                    invpostlineGetterThread.interrupt();
                }
                invpostlineGetterThread = new InvpostlineGetterThread();
                invpostlineGetterThread.start();
            }
            
            tabIndex = 1;
        }else if(jtp.getSelectedIndex() == 2){
            if(!isReFreshInvqty){
                refreshOnhandqty();
            }
            
            tabIndex = 2;
        }else if(jtp.getSelectedIndex() == 3){
            tabIndex = 3;
        }else if(jtp.getSelectedIndex() == 4){
            tabIndex = 4;
        }else if(jtp.getSelectedIndex() == 5){
            if (!isReFreshStkqty2){
              refreshStkqty2();  
            }
            tabIndex = 5;   
        }else if(jtp.getSelectedIndex() == 6){
            if (!isReFreshWhbin){
              refreshWhbin();  
            }
            tabIndex = 6;   
        }
    }

    private void clearTotal() {
        try {
            onhandQtyTextField.setText(null);
            atpQtyTextField.setText(null);
            atdQtyTextField.setText(null);
            poQtyTextField.setText(null);
            prQtyTextField.setText(null);
            woQtyTextField.setText(null);
            trnQtyTextField.setText(null);
            resQtyTextField.setText(null);
            resdoQtyTextField.setText(null);
            locatedQtyTextField.setText(null);
            backorderQtyTextField.setText(null);
            wipQtyTextField.setText(null);
            pickQtyTextField.setText(null);
            grAllocateQtyTextField.setText(null);
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }
    
    private void calculateTotals() {
        try {
            EpbTableModel etm = (EpbTableModel) this.invStoreAttrSumTable.getModel();
            BigDecimal onhandQtyTotal = BigDecimal.ZERO;
            BigDecimal atpQtyTotal = BigDecimal.ZERO;
            BigDecimal atdQtyTotal = BigDecimal.ZERO;
            BigDecimal poQtyTotal = BigDecimal.ZERO;
            BigDecimal prQtyTotal = BigDecimal.ZERO;
            BigDecimal woQtyTotal = BigDecimal.ZERO;
            BigDecimal trnQtyTotal = BigDecimal.ZERO;
            BigDecimal resQtyTotal = BigDecimal.ZERO;
            BigDecimal resdoQtyTotal = BigDecimal.ZERO;
            BigDecimal locatedQtyTotal = BigDecimal.ZERO;
            BigDecimal boQtyTotal = BigDecimal.ZERO;
            BigDecimal iqcQtyTotal = BigDecimal.ZERO;
            BigDecimal ssQtyTotal = BigDecimal.ZERO;
            BigDecimal wipQtyTotal = BigDecimal.ZERO;
            BigDecimal pickQtyTotal = BigDecimal.ZERO;
            BigDecimal grAllocateQtyTotal = BigDecimal.ZERO;
            BigDecimal poAllocateQtyTotal = BigDecimal.ZERO;
            BigDecimal ssAllocateQtyTotal = BigDecimal.ZERO;
            
            for (int i = 0; i <= etm.getRowCount(); i++) {
                Map<String, Object> rowMap = etm.getColumnToValueMapping(i);
                
                String storeId = rowMap.get("STORE_ID") == null ? null : rowMap.get("STORE_ID").toString();
                Storemas storemas = (storeId == null || "".equals(storeId)) ? null : (Storemas) EpbApplicationUtility.getSingleEntityBeanResult(Storemas.class, "SELECT * FROM STOREMAS WHERE STORE_ID = ?", Arrays.asList(new Object[] {storeId}));
            
                // warehouse-type stores count as work in progress
                if (storemas != null && storemas.getStoreType().equals(new Character('W'))) {
                    BigDecimal wipQty = rowMap.get("STK_QTY") == null ? BigDecimal.ZERO : (BigDecimal) rowMap.get("STK_QTY");                                                          
                    wipQtyTotal = wipQtyTotal.add(wipQty);
                } else {
                    BigDecimal onhandQty = rowMap.get("STK_QTY") == null ? BigDecimal.ZERO : (BigDecimal) rowMap.get("STK_QTY");
                    BigDecimal atpQty = rowMap.get("ATP_QTY") == null ? BigDecimal.ZERO : (BigDecimal) rowMap.get("ATP_QTY");
                    BigDecimal atdQty = rowMap.get("ATD_QTY") == null ? BigDecimal.ZERO : (BigDecimal) rowMap.get("ATD_QTY");
                    BigDecimal poQty = rowMap.get("PO_QTY") == null ? BigDecimal.ZERO : (BigDecimal) rowMap.get("PO_QTY");
                    BigDecimal prQty = rowMap.get("PR_QTY") == null ? BigDecimal.ZERO : (BigDecimal) rowMap.get("PR_QTY");
                    BigDecimal woQty = rowMap.get("WO_QTY") == null ? BigDecimal.ZERO : (BigDecimal) rowMap.get("WO_QTY");
                    BigDecimal trnQty = rowMap.get("TRN_QTY") == null ? BigDecimal.ZERO : (BigDecimal) rowMap.get("TRN_QTY");
                    BigDecimal resQty = rowMap.get("RES_QTY") == null ? BigDecimal.ZERO : (BigDecimal) rowMap.get("RES_QTY");
                    BigDecimal resdoQty = rowMap.get("RESDO_QTY") == null ? BigDecimal.ZERO : (BigDecimal) rowMap.get("RESDO_QTY");
                    BigDecimal locateQty = rowMap.get("LOCATE_QTY") == null ? BigDecimal.ZERO : (BigDecimal) rowMap.get("LOCATE_QTY");
                    BigDecimal boQty = rowMap.get("BO_QTY") == null ? BigDecimal.ZERO : (BigDecimal) rowMap.get("BO_QTY");
                    BigDecimal iqcQty = rowMap.get("IQC_QTY") == null ? BigDecimal.ZERO : (BigDecimal) rowMap.get("IQC_QTY");
                    BigDecimal ssQty = rowMap.get("SS_QTY") == null ? BigDecimal.ZERO :(BigDecimal) rowMap.get("SS_QTY");
                    BigDecimal pickQty = rowMap.get("PICK_QTY") == null ? BigDecimal.ZERO : (BigDecimal) rowMap.get("PICK_QTY");
                    BigDecimal grAllocateQty = rowMap.get("GR_ALLOCATE_QTY") == null ? BigDecimal.ZERO : (BigDecimal) rowMap.get("GR_ALLOCATE_QTY");
                    BigDecimal poAllocateQty = rowMap.get("PO_ALLOCATE_QTY") == null ? BigDecimal.ZERO : (BigDecimal) rowMap.get("PO_ALLOCATE_QTY");
                    BigDecimal ssAllocateQty = rowMap.get("SS_ALLOCATE_QTY") == null ? BigDecimal.ZERO : (BigDecimal) rowMap.get("SS_ALLOCATE_QTY");

                    onhandQtyTotal = onhandQtyTotal.add(onhandQty);
                    atpQtyTotal = atpQtyTotal.add(atpQty);
                    atdQtyTotal = atdQtyTotal.add(atdQty);
                    poQtyTotal = poQtyTotal.add(poQty);
                    prQtyTotal = prQtyTotal.add(prQty);
                    woQtyTotal = woQtyTotal.add(woQty);
                    trnQtyTotal = trnQtyTotal.add(trnQty);
                    resQtyTotal = resQtyTotal.add(resQty);
                    resdoQtyTotal = resdoQtyTotal.add(resdoQty);
                    locatedQtyTotal = locatedQtyTotal.add(locateQty);
                    boQtyTotal = boQtyTotal.add(boQty);
                    iqcQtyTotal = iqcQtyTotal.add(iqcQty);
                    ssQtyTotal = ssQtyTotal.add(ssQty);
                    pickQtyTotal = pickQtyTotal.add(pickQty);
                    grAllocateQtyTotal = grAllocateQtyTotal.add(grAllocateQty);
                    poAllocateQtyTotal = poAllocateQtyTotal.add(poAllocateQty);
                    ssAllocateQtyTotal = ssAllocateQtyTotal.add(ssAllocateQty);
                }
            }
            
            String onhandQtyTotalString = EpbSharedObjects.getQuantityFormat().format(onhandQtyTotal);
            String atpQtyTotalString = EpbSharedObjects.getQuantityFormat().format(atpQtyTotal);
            String atdQtyTotalString = EpbSharedObjects.getQuantityFormat().format(atdQtyTotal);
            String poQtyTotalString = EpbSharedObjects.getQuantityFormat().format(poQtyTotal);
            String prQtyTotalString = EpbSharedObjects.getQuantityFormat().format(prQtyTotal);
            String woQtyTotalString = EpbSharedObjects.getQuantityFormat().format(woQtyTotal);
            String trnQtyTotalString = EpbSharedObjects.getQuantityFormat().format(trnQtyTotal);
            String resQtyTotalString = EpbSharedObjects.getQuantityFormat().format(resQtyTotal);
            String resdoQtyTotalString = EpbSharedObjects.getQuantityFormat().format(resdoQtyTotal);
            String locatedQtyTotalString = EpbSharedObjects.getQuantityFormat().format(locatedQtyTotal);
            String backorderQtyTotalString = EpbSharedObjects.getQuantityFormat().format(boQtyTotal);
            String iqcQtyTotalString = EpbSharedObjects.getQuantityFormat().format(iqcQtyTotal);
            String ssQtyTotalString = EpbSharedObjects.getQuantityFormat().format(ssQtyTotal);
            String wipQtyTotalString = EpbSharedObjects.getQuantityFormat().format(wipQtyTotal);
            String pickQtyTotalString = EpbSharedObjects.getQuantityFormat().format(pickQtyTotal);
            String grAllocateQtyTotalString = EpbSharedObjects.getQuantityFormat().format(grAllocateQtyTotal);
            String poAllocateQtyTotalString = EpbSharedObjects.getQuantityFormat().format(poAllocateQtyTotal);
            String ssAllocateQtyTotalString = EpbSharedObjects.getQuantityFormat().format(ssAllocateQtyTotal);
                        
            onhandQtyTextField.setText(onhandQtyTotalString);
            atpQtyTextField.setText(atpQtyTotalString);
            atdQtyTextField.setText(atdQtyTotalString);
            poQtyTextField.setText(poQtyTotalString);
            prQtyTextField.setText(prQtyTotalString);
            woQtyTextField.setText(woQtyTotalString);
            trnQtyTextField.setText(trnQtyTotalString);
            resQtyTextField.setText(resQtyTotalString);
            resdoQtyTextField.setText(resdoQtyTotalString);
            locatedQtyTextField.setText(locatedQtyTotalString);
            backorderQtyTextField.setText(backorderQtyTotalString);
            iqcQtyTextField.setText(iqcQtyTotalString);
            ssQtyTextField.setText(ssQtyTotalString);
            wipQtyTextField.setText(wipQtyTotalString);
            pickQtyTextField.setText(pickQtyTotalString);
            grAllocateQtyTextField.setText(grAllocateQtyTotalString);
            poAllocateQtyTextField.setText(poAllocateQtyTotalString);
            ssAllocateQtyTextField.setText(ssAllocateQtyTotalString);
                

        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }
    
    private void getInvStoreAttr(String orgId, String userId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5) {
        try {
            EpbTableModel etm = (EpbTableModel) this.cachedJTable.getModel();
            etm.cleanUp();
            
            String storeClause = "";
            boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);
            // values below are embedded in SQL literals, so single quotes are doubled
            orgId = orgId == null ? null : orgId.replace("'", "''");
            userId = userId == null ? null : userId.replace("'", "''");
            stkattr1 = stkattr1 == null ? null : stkattr1.replace("'", "''");
            stkattr2 = stkattr2 == null ? null : stkattr2.replace("'", "''");
            stkattr3 = stkattr3 == null ? null : stkattr3.replace("'", "''");
            stkattr4 = stkattr4 == null ? null : stkattr4.replace("'", "''");
            stkattr5 = stkattr5 == null ? null : stkattr5.replace("'", "''");
            if (isAdmin) {
                storeClause = "\bSTORE_ID IN (SELECT STORE_ID FROM STOREMAS WHERE ORG_ID = '" + orgId + "')";
            } else {
                storeClause = "\bSTORE_ID IN (SELECT STORE_ID FROM STOREMAS_LOC WHERE LOC_ID IN (SELECT LOC_ID FROM EP_USER_LOC WHERE USER_ID = '" + userId + "')) " +
                              "OR STORE_ID IN (SELECT STORE_ID FROM EP_USER_STORE WHERE USER_ID = '" + userId + "')";
            }
            
            String stkAttr = "\bNVL(STKATTR1,'*') LIKE '"+(stkattr1 == null || "".equals(stkattr1) || "*".equals(stkattr1) ? "%" : stkattr1)+"' " +
                             "AND NVL(STKATTR2,'*') LIKE '"+(stkattr2 == null || "".equals(stkattr2) || "*".equals(stkattr2) ? "%" : stkattr2)+"' " +
                             "AND NVL(STKATTR3,'*') LIKE '"+(stkattr3 == null || "".equals(stkattr3) || "*".equals(stkattr3) ? "%" : stkattr3)+"' " +
                             "AND NVL(STKATTR4,'*') LIKE '"+(stkattr4 == null || "".equals(stkattr4) || "*".equals(stkattr4) ? "%" : stkattr4)+"' " +
                             "AND NVL(STKATTR5,'*') LIKE '"+(stkattr5 == null || "".equals(stkattr5) || "*".equals(stkattr5) ? "%" : stkattr5)+"' ";
            
            String isZeroInclude = "\bNVL(STK_QTY, 0) != 0 OR NVL(ATP_QTY, 0) != 0 OR NVL(ATD_QTY, 0) != 0 OR NVL(FIRST_IN_QTY,0) != 0 OR NVL(LAST_IN_QTY,0) != 0 " +
                                   "OR NVL(TOTAL_IN_QTY,0) != 0 OR NVL(FIRST_SELL_QTY,0) != 0 OR NVL(LAST_SELL_QTY,0) != 0 " +
                                   "OR NVL(TOTAL_SELL_QTY,0) != 0 OR NVL(TOTAL_OTHERIN_QTY,0) != 0 OR NVL(TOTAL_OTHEROUT_QTY,0) != 0 " +
                                   "OR NVL(PO_QTY,0) != 0 OR NVL(PR_QTY,0) != 0 OR NVL(WO_QTY,0) != 0 OR NVL(TRN_QTY,0) != 0 " +
                                   "OR NVL(RES_QTY,0) != 0 OR NVL(RESDO_QTY,0) != 0 OR NVL(LOCATE_QTY,0) != 0 OR NVL(BO_QTY,0) != 0 " +
                                   "OR NVL(IQC_QTY,0) != 0 OR NVL(SS_QTY,0) != 0 OR NVL(PICK_QTY,0) != 0 OR NVL(GR_ALLOCATE_QTY,0) != 0 OR NVL(PO_ALLOCATE_QTY,0) != 0 OR NVL(SS_ALLOCATE_QTY,0) != 0";
            if (invattrSetId.equals("Y")) {
                isZeroInclude = "\b1=1";
            }
            
            String sql = EpbApplicationUtility.getAssembledSqlForOracle("INV_STORE_ATTR", 
                    new String[] {"STORE_ID", "STORE_ID AS STORE_NAME", "STK_QTY", "ATP_QTY", "ATD_QTY", "PO_QTY", "PR_QTY", 
                                  "WO_QTY", "TRN_QTY", "RES_QTY", "RESDO_QTY", "LOCATE_QTY", "BO_QTY", "FIRST_IN_DATE", "FIRST_IN_QTY", 
                                  "LAST_IN_DATE", "LAST_IN_QTY", "TOTAL_IN_QTY",
                                  "FIRST_SELL_DATE", "FIRST_SELL_QTY", "LAST_SELL_DATE", "LAST_SELL_QTY", "TOTAL_SELL_QTY",
                                  "TOTAL_OTHERIN_QTY", "TOTAL_OTHEROUT_QTY", "WS_RATIO", "SELL_RATIO", "STATUS_FLG", 
                                  "MIN_STK_LEVEL", "MAX_STK_LEVEL", "REORDER_LEVEL", "MIN_ORDER_QTY", "MIN_TRIGER_QTY", 
                                  "POSITION", "REC_KEY", "ORG_ID", "STK_ID", "STKATTR1", "STKATTR2", "STKATTR3", "STKATTR4", "STKATTR5"
                                  ,"IQC_QTY","SS_QTY","PICK_QTY","GR_ALLOCATE_QTY","PO_ALLOCATE_QTY","SS_ALLOCATE_QTY"}, 
                    new String[] {"STK_ID", stkAttr, storeClause, isZeroInclude},
                    new String[] {"=", null, null, null},
                    new Object[] {stkId, null, null, null},
                    null, null, new String[] {"STORE_ID"}, new boolean[] {true});
            etm.query(sql);
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }
    
  
    public javax.swing.JTextField atdQtyTextField;
    public javax.swing.JTextField atpQtyTextField;
    public javax.swing.JTextField backorderQtyTextField;
    public javax.swing.JTextField grAllocateQtyTextField;
    public javax.swing.JTable invStoreAttrSumTable;
    public javax.swing.JTextField iqcQtyTextField;
    public javax.swing.JTextField locatedQtyTextField;
    public javax.swing.JTextField onhandQtyTextField;
    public javax.swing.JTextField pickQtyTextField;
    public javax.swing.JTextField poAllocateQtyTextField;
    public javax.swing.JTextField poQtyTextField;
    public javax.swing.JTextField prQtyTextField;
    public javax.swing.JTextField resQtyTextField;
    public javax.swing.JTextField resdoQtyTextField;
    public javax.swing.JTextField ssAllocateQtyTextField;
    public javax.swing.JTextField ssQtyTextField;
    public javax.swing.JTextField trnQtyTextField;
    public javax.swing.JTextField wipQtyTextField;
    public javax.swing.JTextField woQtyTextField;
   
}
