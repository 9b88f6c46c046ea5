package com.solrolin.epbett.util;

import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.SalepbCatItem;
import com.bririren.pst.entity.SalepbCatdiscItem;
import com.bririren.pst.entity.SalepbItem;
import com.bririren.pst.entity.SalepbMas;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasCust;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.bean.SellingPriceBean;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

/**
 * Works out the selling price and discount beans for a stock item, searching price books,
 * category price books, stock master customer prices and discount rules in turn.
 */
public class EpSalespbutl {
    
    private List<SellingPriceBean> doGetSellingPrice(String orgId, String locId, String empId, String custId, Date currDocDate, String saletypeId, String currId, BigDecimal currRate, String lineType, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, BigDecimal uomQty, String uom, BigDecimal stkQty, boolean deepScan, boolean fetchPbCode){
        List<SellingPriceBean> sellingPriceBeans = new ArrayList<SellingPriceBean>();
        List<SellingPriceBean> discountSellingPriceBeans = new ArrayList<SellingPriceBean>();
        try{
            
            SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dateString = yyyyMMddSimpleDateFormat.format(currDocDate);
            currDocDate = yyyyMMddSimpleDateFormat.parse(dateString);
            
            String defDiscChr = EpbCommonSysUtility.getDefDiscChr();
            java.math.BigDecimal defDiscNum = EpbCommonSysUtility.getDefDiscNum();
            Character characterY = new Character('Y');
            String activePbSetId = EpbCommonQueryUtility.getSetting("ACTIVEPB");
            activePbSetId = activePbSetId == null ? "Y" : activePbSetId;
            
            String pbShareClause = "AND (B.ORG_ID IS NULL OR B.ORG_ID = '' OR B.ORG_ID = '" + orgId + "') ";
            
            if (stkId == null || stkId.equals("")){
                System.out.println("Stk Id \"" + stkId + "\" is invalid");
                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                sellingPriceBean.setDiscChr(defDiscChr);
                sellingPriceBean.setDiscNum(defDiscNum);
                sellingPriceBeans.add(sellingPriceBean);
                
                return sellingPriceBeans;
            }
            Stkmas stkmas = (Stkmas)EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class, "SELECT * FROM STKMAS WHERE STK_ID = ? AND LINE_TYPE = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? ))", java.util.Arrays.asList(new Object[]{stkId, lineType.charAt(0), orgId, orgId}));
            
            if (stkmas == null){
                System.out.println("No item found");
                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                sellingPriceBean.setDiscChr(defDiscChr);
                sellingPriceBean.setDiscNum(defDiscNum);
                sellingPriceBeans.add(sellingPriceBean);
                
                return sellingPriceBeans;
            }
            
            
            String customergroupId = null;
            String customercatId = null;
            Character custDefPb = null;
            Customer customer;
            if (custId != null && custId.length() != 0){
                customer = (Customer)EpbApplicationUtility.getSingleEntityBeanResult(Customer.class, "SELECT * FROM CUSTOMER WHERE ORG_ID = ? AND CUST_ID = ? ", java.util.Arrays.asList(orgId, custId));
                customergroupId = customer == null ? null : customer.getCustomergroupId();
                customercatId = customer == null ? null : customer.getCustomercatId();
                custDefPb = customer == null ? null : customer.getDefPb();
            }
            
            Character locDefPb = null;
            if (locId != null && locId.length() != 0){
                EpLoc epLoc = (EpLoc)EpbApplicationUtility.getSingleEntityBeanResult(EpLoc.class, "SELECT * FROM EP_LOC WHERE LOC_ID = ? ", java.util.Arrays.asList(locId));
                locDefPb = epLoc == null ? null : epLoc.getDefPb();
            }
            List<SalepbItem> salepbItems;
            
            //SCOPE: ITEM, CUST
            if (custId != null && !custId.equals("")){
                salepbItems = (List<SalepbItem>)EpbApplicationUtility.getEntityBeanResultList(SalepbItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.STK_ID = ? " + (stkattr1 == null || "".equals(stkattr1.trim()) || "*".equals(stkattr1) ? "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') " : ("AND (A.STKATTR1 = '" + stkattr1 + "' OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') ")) + (stkattr2 == null || "".equals(stkattr2.trim()) || "*".equals(stkattr2) ? "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : ("AND (A.STKATTR2 = '" + stkattr2 + "' OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ")) + (stkattr3 == null || "".equals(stkattr3.trim())  || "*".equals(stkattr3) ? "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : ("AND (A.STKATTR3 = '" + stkattr3 + "' OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ")) + (stkattr4 == null || "".equals(stkattr4.trim())  || "*".equals(stkattr4) ? "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : ("AND (A.STKATTR4 = '" + stkattr4 + "' OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ")) + (stkattr5 == null || "".equals(stkattr5.trim()) || "*".equals(stkattr5) ? "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : ("AND (A.STKATTR5 = '" + stkattr5 + "' OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ")) + "AND A.UOM = ? " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? "  + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUST_SCOPE C WHERE C.ORG_ID = ? AND C.CUST_ID = ? ) " + pbShareClause + "ORDER BY B.PB_PRIORITY DESC, A.STKATTR1, A.STKATTR2, A.STKATTR3, A.STKATTR4, A.STKATTR5 ASC", deepScan ? java.util.Arrays.asList(new Object[]{stkId, uom, "SPBSTKN", currId, currDocDate, currDocDate, orgId, custId}) : java.util.Arrays.asList(new Object[]{stkId, uom, uomQty, uomQty, "SPBSTKN", currId, currDocDate, currDocDate, orgId, custId}));
                if (salepbItems != null && salepbItems.size() >= 1){
                    System.out.println("item, customer, price book, uom controlled");
                    for (SalepbItem salepbItem : salepbItems){
                        SalepbMas salepbMas = (SalepbMas)EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new java.math.BigDecimal(salepbItem.getMasRecKey()));
                        if (salepbMas.getLocLimit().equals('Y')){
                            if (locId == null || !locId.equals(salepbMas.getLocId())){continue;}
                        }else if (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("")){
                            if (!orgId.equals(salepbMas.getOrgId())){continue;}
                        }
                        SellingPriceBean sellingPriceBean = new SellingPriceBean();
                        sellingPriceBean.setDiscChar(salepbItem.getDiscChr());
                        sellingPriceBean.setDiscNum(salepbItem.getDiscNum());
                        sellingPriceBean.setListPrice(salepbItem.getListPrice());
                        sellingPriceBean.setNetPrice(salepbItem.getNetPrice());
                        sellingPriceBean.setMinPrice(salepbItem.getMinPrice());
                        
                        if (deepScan || fetchPbCode){
                            sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                            sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                            sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                            sellingPriceBean.setPbCode(salepbMas.getDocId());
                            sellingPriceBean.setPbPrice(salepbItem.getNetPrice());
                            sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                            sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                            sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                            sellingPriceBean.setQty1(salepbItem.getQty1());
                            sellingPriceBean.setQty2(salepbItem.getQty2());
                            sellingPriceBean.setPbItemRemark(salepbItem.getRemark());
                        }
                        
                        sellingPriceBeans.add(sellingPriceBean);
                        if (!deepScan){break;}
                    }
                }
            }
            
            
            //SCOPE: ITEM, CUSTOMERGROUP
            if ((sellingPriceBeans.isEmpty() || deepScan) && customergroupId != null && customergroupId.length() != 0){
                salepbItems = (List<SalepbItem>)EpbApplicationUtility.getEntityBeanResultList(SalepbItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.STK_ID = ? " + (stkattr1 == null || "".equals(stkattr1.trim()) || "*".equals(stkattr1) ? "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') " : ("AND (A.STKATTR1 = '" + stkattr1 + "' OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') ")) + (stkattr2 == null || "".equals(stkattr2.trim()) || "*".equals(stkattr2) ? "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : ("AND (A.STKATTR2 = '" + stkattr2 + "' OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ")) + (stkattr3 == null || "".equals(stkattr3.trim())  || "*".equals(stkattr3) ? "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : ("AND (A.STKATTR3 = '" + stkattr3 + "' OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ")) + (stkattr4 == null || "".equals(stkattr4.trim())  || "*".equals(stkattr4) ? "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : ("AND (A.STKATTR4 = '" + stkattr4 + "' OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ")) + (stkattr5 == null || "".equals(stkattr5.trim()) || "*".equals(stkattr5) ? "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : ("AND (A.STKATTR5 = '" + stkattr5 + "' OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ")) + "AND A.UOM = ? " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? "  + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUSTGROUP_SCOPE C WHERE C.CUSTOMERGROUP_ID = ? ) " + pbShareClause + "ORDER BY B.PB_PRIORITY DESC, A.STKATTR1, A.STKATTR2, A.STKATTR3, A.STKATTR4, A.STKATTR5 ASC", deepScan ? java.util.Arrays.asList(new Object[]{stkId, uom, "SPBSTKN", currId, currDocDate, currDocDate, customergroupId}) : java.util.Arrays.asList(new Object[]{stkId, uom, uomQty, uomQty, "SPBSTKN", currId, currDocDate, currDocDate, customergroupId}));
                if (salepbItems != null && salepbItems.size() >= 1){
                    System.out.println("item, customer group, price book, uom controlled");
                    for (SalepbItem salepbItem : salepbItems){
                        SalepbMas salepbMas = (SalepbMas)EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new java.math.BigDecimal(salepbItem.getMasRecKey()));
                        if (salepbMas.getLocLimit().equals('Y')){
                            if (locId == null || !locId.equals(salepbMas.getLocId())){continue;}
                        }else if (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("")){
                            if (!orgId.equals(salepbMas.getOrgId())){continue;}
                        }
                        SellingPriceBean sellingPriceBean = new SellingPriceBean();
                        sellingPriceBean.setDiscChar(salepbItem.getDiscChr());
                        sellingPriceBean.setDiscNum(salepbItem.getDiscNum());
                        sellingPriceBean.setListPrice(salepbItem.getListPrice());
                        sellingPriceBean.setNetPrice(salepbItem.getNetPrice());
                        sellingPriceBean.setMinPrice(salepbItem.getMinPrice());
                        
                        if (deepScan || fetchPbCode){
                            sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                            sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                            sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                            sellingPriceBean.setPbCode(salepbMas.getDocId());
                            sellingPriceBean.setPbPrice(salepbItem.getNetPrice());
                            sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                            sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                            sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                            sellingPriceBean.setQty1(salepbItem.getQty1());
                            sellingPriceBean.setQty2(salepbItem.getQty2());
                            sellingPriceBean.setPbItemRemark(salepbItem.getRemark());
                        }
                        
                        sellingPriceBeans.add(sellingPriceBean);
                        if (!deepScan){break;}
                    }
                }
            }
            
            
            //SCOPE: ITEM, CUSTOMERCAT
            if ((sellingPriceBeans.isEmpty() || deepScan) && customercatId != null && !customercatId.equals("")){
                salepbItems = (List<SalepbItem>)EpbApplicationUtility.getEntityBeanResultList(SalepbItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.STK_ID = ? " + (stkattr1 == null || "".equals(stkattr1.trim()) || "*".equals(stkattr1) ? "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') " : ("AND (A.STKATTR1 = '" + stkattr1 + "' OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') ")) + (stkattr2 == null || "".equals(stkattr2.trim()) || "*".equals(stkattr2) ? "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : ("AND (A.STKATTR2 = '" + stkattr2 + "' OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ")) + (stkattr3 == null || "".equals(stkattr3.trim()) || "*".equals(stkattr3) ? "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : ("AND (A.STKATTR3 = '" + stkattr3 + "' OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ")) + (stkattr4 == null || "".equals(stkattr4.trim()) || "*".equals(stkattr4) ? "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : ("AND (A.STKATTR4 = '" + stkattr4 + "' OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ")) + (stkattr5 == null || "".equals(stkattr5.trim()) || "*".equals(stkattr5) ? "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : ("AND (A.STKATTR5 = '" + stkattr5 + "' OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ")) + "AND A.UOM = ? " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? "  + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUSTCAT_SCOPE C WHERE C.CUSTOMERCAT_ID = ? ) " + pbShareClause + "ORDER BY B.PB_PRIORITY DESC, A.STKATTR1, A.STKATTR2, A.STKATTR3, A.STKATTR4, A.STKATTR5 ASC", deepScan ? java.util.Arrays.asList(new Object[]{stkId, uom, "SPBSTKN", currId, currDocDate, currDocDate, customercatId}) : java.util.Arrays.asList(new Object[]{stkId, uom, uomQty, uomQty, "SPBSTKN", currId, currDocDate, currDocDate, customercatId}));
                if (salepbItems != null && salepbItems.size() >= 1){
                    System.out.println("item, customer category, price book, uom controlled");
                    for (SalepbItem salepbItem : salepbItems){
                        SalepbMas salepbMas = (SalepbMas)EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new java.math.BigDecimal(salepbItem.getMasRecKey()));
                        if (salepbMas.getLocLimit().equals('Y')){
                            if (locId == null || !locId.equals(salepbMas.getLocId())){continue;}
                        }else if (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("")){
                            if (!orgId.equals(salepbMas.getOrgId())){continue;}
                        }
                        SellingPriceBean sellingPriceBean = new SellingPriceBean();
                        sellingPriceBean.setDiscChar(salepbItem.getDiscChr());
                        sellingPriceBean.setDiscNum(salepbItem.getDiscNum());
                        sellingPriceBean.setListPrice(salepbItem.getListPrice());
                        sellingPriceBean.setNetPrice(salepbItem.getNetPrice());
                        sellingPriceBean.setMinPrice(salepbItem.getMinPrice());
                        
                        if (deepScan || fetchPbCode){
                            sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                            sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                            sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                            sellingPriceBean.setPbCode(salepbMas.getDocId());
                            sellingPriceBean.setPbPrice(salepbItem.getNetPrice());
                            sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                            sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                            sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                            sellingPriceBean.setQty1(salepbItem.getQty1());
                            sellingPriceBean.setQty2(salepbItem.getQty2());
                            sellingPriceBean.setPbItemRemark(salepbItem.getRemark());
                        }
                        
                        sellingPriceBeans.add(sellingPriceBean);
                        if (!deepScan){break;}
                    }
                }
            }
            
            
            //SCOPE: ITEM, EMP
            if ((sellingPriceBeans.isEmpty() || deepScan) && empId != null && !empId.equals("")){
                salepbItems = (List<SalepbItem>)EpbApplicationUtility.getEntityBeanResultList(SalepbItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.STK_ID = ? " + (stkattr1 == null || "".equals(stkattr1.trim()) || "*".equals(stkattr1) ? "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') " : ("AND (A.STKATTR1 = '" + stkattr1 + "' OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') ")) + (stkattr2 == null || "".equals(stkattr2.trim()) || "*".equals(stkattr2) ? "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : ("AND (A.STKATTR2 = '" + stkattr2 + "' OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ")) + (stkattr3 == null || "".equals(stkattr3.trim())  || "*".equals(stkattr3) ? "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : ("AND (A.STKATTR3 = '" + stkattr3 + "' OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ")) + (stkattr4 == null || "".equals(stkattr4.trim())  || "*".equals(stkattr4) ? "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : ("AND (A.STKATTR4 = '" + stkattr4 + "' OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ")) + (stkattr5 == null || "".equals(stkattr5.trim())  || "*".equals(stkattr5) ? "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : ("AND (A.STKATTR5 = '" + stkattr5 + "' OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ")) + "AND A.UOM = ? " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? "  + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_EMP_SCOPE C WHERE C.EMP_ID = ? ) " + pbShareClause + "ORDER BY B.PB_PRIORITY DESC, A.STKATTR1, A.STKATTR2, A.STKATTR3, A.STKATTR4, A.STKATTR5 ASC", deepScan ? java.util.Arrays.asList(new Object[]{stkId, uom, "SPBSTKN", currId, currDocDate, currDocDate, empId}) : java.util.Arrays.asList(new Object[]{stkId, uom, uomQty, uomQty, "SPBSTKN", currId, currDocDate, currDocDate, empId}));
                if (salepbItems != null && salepbItems.size() >= 1){
                    System.out.println("item, emp, price book, uom controlled");
                    for (SalepbItem salepbItem : salepbItems){
                        SalepbMas salepbMas = (SalepbMas)EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new java.math.BigDecimal(salepbItem.getMasRecKey()));
                        if (salepbMas.getLocLimit().equals('Y')){
                            if (locId == null || !locId.equals(salepbMas.getLocId())){continue;}
                        }else if (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("")){
                            if (!orgId.equals(salepbMas.getOrgId())){continue;}
                        }
                        SellingPriceBean sellingPriceBean = new SellingPriceBean();
                        sellingPriceBean.setDiscChar(salepbItem.getDiscChr());
                        sellingPriceBean.setDiscNum(salepbItem.getDiscNum());
                        sellingPriceBean.setListPrice(salepbItem.getListPrice());
                        sellingPriceBean.setNetPrice(salepbItem.getNetPrice());
                        sellingPriceBean.setMinPrice(salepbItem.getMinPrice());
                        
                        if (deepScan || fetchPbCode){
                            sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                            sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                            sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                            sellingPriceBean.setPbCode(salepbMas.getDocId());
                            sellingPriceBean.setPbPrice(salepbItem.getNetPrice());
                            sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                            sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                            sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                            sellingPriceBean.setQty1(salepbItem.getQty1());
                            sellingPriceBean.setQty2(salepbItem.getQty2());
                            sellingPriceBean.setPbItemRemark(salepbItem.getRemark());
                        }
                        
                        sellingPriceBeans.add(sellingPriceBean);
                        if (!deepScan){break;}
                    }
                }
            }
            
            
            //SCOPE: ITEM, LOC
            if ((sellingPriceBeans.isEmpty() || deepScan) && locId != null && !locId.equals("")){
                salepbItems = (List<SalepbItem>)EpbApplicationUtility.getEntityBeanResultList(SalepbItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.STK_ID = ? " + (stkattr1 == null || "".equals(stkattr1.trim()) || "*".equals(stkattr1) ? "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') " : ("AND (A.STKATTR1 = '" + stkattr1 + "' OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') ")) + (stkattr2 == null || "".equals(stkattr2.trim()) || "*".equals(stkattr2) ? "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : ("AND (A.STKATTR2 = '" + stkattr2 + "' OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ")) + (stkattr3 == null || "".equals(stkattr3.trim()) || "*".equals(stkattr3) ? "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : ("AND (A.STKATTR3 = '" + stkattr3 + "' OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ")) + (stkattr4 == null || "".equals(stkattr4.trim()) || "*".equals(stkattr4) ? "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : ("AND (A.STKATTR4 = '" + stkattr4 + "' OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ")) + (stkattr5 == null || "".equals(stkattr5.trim()) || "*".equals(stkattr5) ? "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : ("AND (A.STKATTR5 = '" + stkattr5 + "' OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ")) + "AND A.UOM = ? " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? "  + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C WHERE C.LOC_ID = ? ) " + pbShareClause + "ORDER BY B.PB_PRIORITY DESC, A.STKATTR1, A.STKATTR2, A.STKATTR3, A.STKATTR4, A.STKATTR5 ASC", deepScan ? java.util.Arrays.asList(new Object[]{stkId, uom, "SPBSTKN", currId, currDocDate, currDocDate, locId}) : java.util.Arrays.asList(new Object[]{stkId, uom, uomQty, uomQty, "SPBSTKN", currId, currDocDate, currDocDate, locId}));
                if (salepbItems != null && salepbItems.size() >= 1){
                    System.out.println("item, location, price book, uom controlled");
                    for (SalepbItem salepbItem : salepbItems){
                        SalepbMas salepbMas = (SalepbMas)EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new java.math.BigDecimal(salepbItem.getMasRecKey()));
                        if (salepbMas.getLocLimit().equals('Y')){
                            if (locId == null || !locId.equals(salepbMas.getLocId())){continue;}
                        }else if (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("")){
                            if (!orgId.equals(salepbMas.getOrgId())){continue;}
                        }
                        SellingPriceBean sellingPriceBean = new SellingPriceBean();
                        sellingPriceBean.setDiscChar(salepbItem.getDiscChr());
                        sellingPriceBean.setDiscNum(salepbItem.getDiscNum());
                        sellingPriceBean.setListPrice(salepbItem.getListPrice());
                        sellingPriceBean.setNetPrice(salepbItem.getNetPrice());
                        sellingPriceBean.setMinPrice(salepbItem.getMinPrice());
                        
                        if (deepScan || fetchPbCode){
                            sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                            sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                            sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                            sellingPriceBean.setPbCode(salepbMas.getDocId());
                            sellingPriceBean.setPbPrice(salepbItem.getNetPrice());
                            sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                            sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                            sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                            sellingPriceBean.setQty1(salepbItem.getQty1());
                            sellingPriceBean.setQty2(salepbItem.getQty2());
                            sellingPriceBean.setPbItemRemark(salepbItem.getRemark());
                        }
                        
                        sellingPriceBeans.add(sellingPriceBean);
                        if (!deepScan){break;}
                    }
                }
            }
            
            
            
            
            List<SalepbCatItem> salepbCatItems;
            //SCOPE: CATEGORY, CUST
            if ((sellingPriceBeans.isEmpty() || deepScan) && custId != null && !custId.equals("")){
                salepbCatItems = (List<SalepbCatItem>)EpbApplicationUtility.getEntityBeanResultList(SalepbCatItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CAT_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.UOM = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")  + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? "  + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUST_SCOPE C WHERE C.ORG_ID = ? AND C.CUST_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC", deepScan ? java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), "SPBCATN", currId, currDocDate, currDocDate, orgId, custId}) : java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), uomQty, uomQty, "SPBCATN", currId, currDocDate, currDocDate, orgId, custId}));
                if (salepbCatItems != null && salepbCatItems.size() >= 1){
                    System.out.println("item category, customer, price book, uom controlled");
                    for (SalepbCatItem salepbCatItem : salepbCatItems){
                        SalepbMas salepbMas = (SalepbMas)EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new java.math.BigDecimal(salepbCatItem.getMasRecKey()));
                        if (salepbMas.getLocLimit().equals('Y')){
                            if (locId == null || !locId.equals(salepbMas.getLocId())){continue;}
                        }else if (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("")){
                            if (!orgId.equals(salepbMas.getOrgId())){continue;}
                        }
                        SellingPriceBean sellingPriceBean = new SellingPriceBean();
                        sellingPriceBean.setDiscChar(salepbCatItem.getDiscChr());
                        sellingPriceBean.setDiscNum(salepbCatItem.getDiscNum());
                        sellingPriceBean.setListPrice(salepbCatItem.getListPrice());
                        sellingPriceBean.setNetPrice(salepbCatItem.getNetPrice());
                        sellingPriceBean.setMinPrice(salepbCatItem.getMinPrice());
                        
                        if (deepScan || fetchPbCode){
                            sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                            sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                            sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                            sellingPriceBean.setPbCode(salepbMas.getDocId());
                            sellingPriceBean.setPbPrice(salepbCatItem.getNetPrice());
                            sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                            sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                            sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                            sellingPriceBean.setQty1(salepbCatItem.getQty1());
                            sellingPriceBean.setQty2(salepbCatItem.getQty2());
                            sellingPriceBean.setPbItemRemark(salepbCatItem.getRemark());
                        }
                        
                        sellingPriceBeans.add(sellingPriceBean);
                        if (!deepScan){break;}
                    }
                }
            }
            
            
            //SCOPE: CATEGORY, CUSTOMERGROUP
            if ((sellingPriceBeans.isEmpty() || deepScan) && customergroupId != null && customergroupId.length() != 0){
                salepbCatItems = (List<SalepbCatItem>)EpbApplicationUtility.getEntityBeanResultList(SalepbCatItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CAT_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.UOM = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")  + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? "  + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUSTGROUP_SCOPE C WHERE C.CUSTOMERGROUP_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC", deepScan ? java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), "SPBCATN", currId, currDocDate, currDocDate, customergroupId}) : java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), uomQty, uomQty, "SPBCATN", currId, currDocDate, currDocDate, customergroupId}));
                if (salepbCatItems != null && salepbCatItems.size() >= 1){
                    System.out.println("item category, customer group, price book, uom controlled");
                    for (SalepbCatItem salepbCatItem : salepbCatItems){
                        SalepbMas salepbMas = (SalepbMas)EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new java.math.BigDecimal(salepbCatItem.getMasRecKey()));
                        if (salepbMas.getLocLimit().equals('Y')){
                            if (locId == null || !locId.equals(salepbMas.getLocId())){continue;}
                        }else if (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("")){
                            if (!orgId.equals(salepbMas.getOrgId())){continue;}
                        }
                        SellingPriceBean sellingPriceBean = new SellingPriceBean();
                        sellingPriceBean.setDiscChar(salepbCatItem.getDiscChr());
                        sellingPriceBean.setDiscNum(salepbCatItem.getDiscNum());
                        sellingPriceBean.setListPrice(salepbCatItem.getListPrice());
                        sellingPriceBean.setNetPrice(salepbCatItem.getNetPrice());
                        sellingPriceBean.setMinPrice(salepbCatItem.getMinPrice());
                        
                        if (deepScan || fetchPbCode){
                            sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                            sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                            sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                            sellingPriceBean.setPbCode(salepbMas.getDocId());
                            sellingPriceBean.setPbPrice(salepbCatItem.getNetPrice());
                            sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                            sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                            sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                            sellingPriceBean.setQty1(salepbCatItem.getQty1());
                            sellingPriceBean.setQty2(salepbCatItem.getQty2());
                            sellingPriceBean.setPbItemRemark(salepbCatItem.getRemark());
                        }
                        
                        sellingPriceBeans.add(sellingPriceBean);
                        if (!deepScan){break;}
                    }
                }
            }
            
            
            //SCOPE: CATEGORY, CUSTOMERCAT
            if ((sellingPriceBeans.isEmpty() || deepScan) && customercatId != null && customercatId.length() != 0){
                salepbCatItems = (List<SalepbCatItem>)EpbApplicationUtility.getEntityBeanResultList(SalepbCatItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CAT_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.UOM = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")  + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? "  + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUSTCAT_SCOPE C WHERE C.CUSTOMERCAT_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC", deepScan ? java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), "SPBCATN", currId, currDocDate, currDocDate, customercatId}) : java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), uomQty, uomQty, "SPBCATN", currId, currDocDate, currDocDate, customercatId}));
                if (salepbCatItems != null && salepbCatItems.size() >= 1){
                    System.out.println("item category, customer category, price book, uom controlled");
                    for (SalepbCatItem salepbCatItem : salepbCatItems){
                        SalepbMas salepbMas = (SalepbMas)EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new java.math.BigDecimal(salepbCatItem.getMasRecKey()));
                        if (salepbMas.getLocLimit().equals('Y')){
                            if (locId == null || !locId.equals(salepbMas.getLocId())){continue;}
                        }else if (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("")){
                            if (!orgId.equals(salepbMas.getOrgId())){continue;}
                        }
                        SellingPriceBean sellingPriceBean = new SellingPriceBean();
                        sellingPriceBean.setDiscChar(salepbCatItem.getDiscChr());
                        sellingPriceBean.setDiscNum(salepbCatItem.getDiscNum());
                        sellingPriceBean.setListPrice(salepbCatItem.getListPrice());
                        sellingPriceBean.setNetPrice(salepbCatItem.getNetPrice());
                        sellingPriceBean.setMinPrice(salepbCatItem.getMinPrice());
                        
                        if (deepScan || fetchPbCode){
                            sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                            sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                            sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                            sellingPriceBean.setPbCode(salepbMas.getDocId());
                            sellingPriceBean.setPbPrice(salepbCatItem.getNetPrice());
                            sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                            sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                            sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                            sellingPriceBean.setQty1(salepbCatItem.getQty1());
                            sellingPriceBean.setQty2(salepbCatItem.getQty2());
                            sellingPriceBean.setPbItemRemark(salepbCatItem.getRemark());
                        }
                        
                        sellingPriceBeans.add(sellingPriceBean);
                        if (!deepScan){break;}
                    }
                }
            }
            
            
            //SCOPE: CATEGORY, EMP
            if ((sellingPriceBeans.isEmpty() || deepScan) && empId != null && empId.length() != 0){
                salepbCatItems = (List<SalepbCatItem>)EpbApplicationUtility.getEntityBeanResultList(SalepbCatItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CAT_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.UOM = ? " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")  + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? "  + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_EMP_SCOPE C WHERE C.EMP_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC", deepScan ? java.util.Arrays.asList(new Object[]{uom, "SPBSTKN", currId, currDocDate, currDocDate, empId}) : java.util.Arrays.asList(new Object[]{uom, uomQty, uomQty, "SPBSTKN", currId, currDocDate, currDocDate, empId}));
                if (salepbCatItems != null && salepbCatItems.size() >= 1){
                    System.out.println("item category, emp, price book, uom controlled");
                    for (SalepbCatItem salepbCatItem : salepbCatItems){
                        SalepbMas salepbMas = (SalepbMas)EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new java.math.BigDecimal(salepbCatItem.getMasRecKey()));
                        if (salepbMas.getLocLimit().equals('Y')){
                            if (locId == null || !locId.equals(salepbMas.getLocId())){continue;}
                        }else if (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("")){
                            if (!orgId.equals(salepbMas.getOrgId())){continue;}
                        }
                        SellingPriceBean sellingPriceBean = new SellingPriceBean();
                        sellingPriceBean.setDiscChar(salepbCatItem.getDiscChr());
                        sellingPriceBean.setDiscNum(salepbCatItem.getDiscNum());
                        sellingPriceBean.setListPrice(salepbCatItem.getListPrice());
                        sellingPriceBean.setNetPrice(salepbCatItem.getNetPrice());
                        sellingPriceBean.setMinPrice(salepbCatItem.getMinPrice());
                        
                        if (deepScan || fetchPbCode){
                            sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                            sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                            sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                            sellingPriceBean.setPbCode(salepbMas.getDocId());
                            sellingPriceBean.setPbPrice(salepbCatItem.getNetPrice());
                            sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                            sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                            sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                            sellingPriceBean.setQty1(salepbCatItem.getQty1());
                            sellingPriceBean.setQty2(salepbCatItem.getQty2());
                            sellingPriceBean.setPbItemRemark(salepbCatItem.getRemark());
                        }
                        
                        sellingPriceBeans.add(sellingPriceBean);
                        if (!deepScan){break;}
                    }
                }
            }
            
            
            //SCOPE: CATEGORY, LOC
            if ((sellingPriceBeans.isEmpty() || deepScan) && locId != null && locId.length() != 0){
                salepbCatItems = (List<SalepbCatItem>)EpbApplicationUtility.getEntityBeanResultList(SalepbCatItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CAT_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.UOM = ? " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")  + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? "  + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C WHERE C.LOC_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC", deepScan ? java.util.Arrays.asList(new Object[]{uom, "SPBSTKN", currId, currDocDate, currDocDate, locId}) : java.util.Arrays.asList(new Object[]{uom, uomQty, uomQty, "SPBSTKN", currId, currDocDate, currDocDate, locId}));
                if (salepbCatItems != null && salepbCatItems.size() >= 1){
                    System.out.println("item category, location, price book, uom controlled");
                    for (SalepbCatItem salepbCatItem : salepbCatItems){
                        SalepbMas salepbMas = (SalepbMas)EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new java.math.BigDecimal(salepbCatItem.getMasRecKey()));
                        if (salepbMas.getLocLimit().equals('Y')){
                            if (locId == null || !locId.equals(salepbMas.getLocId())){continue;}
                        }else if (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("")){
                            if (!orgId.equals(salepbMas.getOrgId())){continue;}
                        }
                        SellingPriceBean sellingPriceBean = new SellingPriceBean();
                        sellingPriceBean.setDiscChar(salepbCatItem.getDiscChr());
                        sellingPriceBean.setDiscNum(salepbCatItem.getDiscNum());
                        sellingPriceBean.setListPrice(salepbCatItem.getListPrice());
                        sellingPriceBean.setNetPrice(salepbCatItem.getNetPrice());
                        sellingPriceBean.setMinPrice(salepbCatItem.getMinPrice());
                        
                        if (deepScan || fetchPbCode){
                            sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                            sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                            sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                            sellingPriceBean.setPbCode(salepbMas.getDocId());
                            sellingPriceBean.setPbPrice(salepbCatItem.getNetPrice());
                            sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                            sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                            sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                            sellingPriceBean.setQty1(salepbCatItem.getQty1());
                            sellingPriceBean.setQty2(salepbCatItem.getQty2());
                            sellingPriceBean.setPbItemRemark(salepbCatItem.getRemark());
                        }
                        
                        sellingPriceBeans.add(sellingPriceBean);
                        if (!deepScan){break;}
                    }
                }
            }
            
            
            //Net price from stkmas_cust
            if (custId != null && custId.length() != 0 && (sellingPriceBeans.isEmpty() || deepScan)){
                StkmasCust stkmasCust = (StkmasCust)EpbApplicationUtility.getSingleEntityBeanResult(StkmasCust.class, "SELECT * FROM STKMAS_CUST WHERE STK_ID = ? AND CUST_ID = ? AND CURR_ID = ? AND ORG_ID = ? AND NET_PRICE != 0", java.util.Arrays.asList(new Object[]{stkId, custId, currId, orgId}));
                if (stkmasCust != null && stkmasCust.getNetPrice() != null){
                    SellingPriceBean sellingPriceBean = new SellingPriceBean();
                    System.out.println("stock master cust");
                    sellingPriceBean.setNetPrice(stkmasCust.getNetPrice());
                    sellingPriceBean.setListPrice(stkmasCust.getListPrice());
                    sellingPriceBean.setMinPrice(stkmas.getMinPrice());
                    sellingPriceBean.setDiscChr(stkmasCust.getDiscNum().intValue() + "%");
                    sellingPriceBean.setDiscNum(stkmasCust.getDiscNum());
                    
                    if (deepScan || fetchPbCode){
                        sellingPriceBean.setPriceBookAppCode("STKMAS_CUST");
                        sellingPriceBean.setPbCode("STKMAS_CUST");
                        sellingPriceBean.setPbPrice(stkmasCust.getNetPrice());
                    }
                    
                    sellingPriceBeans.add(sellingPriceBean);
                }
                
            }
            
            
            
            //Stock master price
            if (sellingPriceBeans.isEmpty() || deepScan){
                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
                applicationHomeVariable.setHomeOrgId(orgId);
                applicationHomeVariable.setHomeLocId(locId);
                String pluId = EpPluallutl.getPluId(applicationHomeVariable, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5);
                SellingPriceBean stkSellingPriceBean = EpbCommonQueryUtility.getStkSelliingPrice(applicationHomeVariable, custId, currId, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, java.math.BigDecimal.ONE, currDocDate);
                if (currRate != null && !currRate.equals(new BigDecimal("0"))){
                    System.out.println("stock master, currency involved");
                    sellingPriceBean.setNetPrice(stkSellingPriceBean.getNetPrice().divide(currRate, 6, 5));
                    sellingPriceBean.setListPrice(stkSellingPriceBean.getListPrice().divide(currRate, 6, 5));
                    sellingPriceBean.setMinPrice(stkSellingPriceBean.getMinPrice().divide(currRate, 6, 5));
                    
                } else {
                    System.out.println("stock master, currency not involved");
                    sellingPriceBean.setNetPrice(stkSellingPriceBean.getNetPrice());
                    sellingPriceBean.setListPrice(stkSellingPriceBean.getListPrice());
                    sellingPriceBean.setMinPrice(stkSellingPriceBean.getMinPrice());
                    
                }
        
                sellingPriceBean.setDiscChr(stkSellingPriceBean.getDiscChr());
                sellingPriceBean.setDiscNum(stkSellingPriceBean.getDiscNum());
                
                if (deepScan || fetchPbCode){
                    sellingPriceBean.setPriceBookAppCode(stkSellingPriceBean.getPriceBookAppCode());
                    sellingPriceBean.setPbCode(stkSellingPriceBean.getPriceBookAppCode());
                    sellingPriceBean.setPbPrice(stkSellingPriceBean.getNetPrice());
                }
                
                sellingPriceBeans.add(sellingPriceBean);
                
            }
            
            
            //Supply discount from catdisc
            //SCOPE: CATEGORY, CUST
            List<SalepbCatdiscItem> salepbCatdiscItems;
            if ((discountSellingPriceBeans.isEmpty() || deepScan) && custId != null && !custId.equals("") && (deepScan ? true : !sellingPriceBeans.get(0).getNoCatDisc())){
                salepbCatdiscItems = (List<SalepbCatdiscItem>)EpbApplicationUtility.getEntityBeanResultList(SalepbCatdiscItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CATDISC_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.UOM = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) AND (((A.BRAND_ID IS NULL OR A.BRAND_ID = '')) OR (A.BRAND_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")  + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? "  + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUST_SCOPE C WHERE C.ORG_ID = ? AND C.CUST_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC", deepScan ? java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), "SPBCATDISCN", currId, currDocDate, currDocDate, orgId, custId}) : java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), uomQty, uomQty, "SPBCATDISCN", currId, currDocDate, currDocDate, orgId, custId}));
                if (salepbCatdiscItems != null && salepbCatdiscItems.size() >= 1){
                    System.out.println("item category, customer, discount book, uom controlled");
                    for (SalepbCatdiscItem salepbCatdiscItem : salepbCatdiscItems){
                        SalepbMas salepbMas = (SalepbMas)EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new java.math.BigDecimal(salepbCatdiscItem.getMasRecKey()));
                        if (salepbMas.getLocLimit().equals('Y')){
                            if (locId == null || !locId.equals(salepbMas.getLocId())){continue;}
                        }else if (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("")){
                            if (!orgId.equals(salepbMas.getOrgId())){continue;}
                        }
                        SellingPriceBean sellingPriceBean = new SellingPriceBean();
                        sellingPriceBean.setDiscChar(salepbCatdiscItem.getDiscChr());
                        sellingPriceBean.setDiscNum(salepbCatdiscItem.getDiscNum());
                        sellingPriceBean.setMinDiscChr(salepbCatdiscItem.getMinDiscChr());
                        sellingPriceBean.setMinDiscNum(salepbCatdiscItem.getMinDiscNum());
                        
                        if (deepScan || fetchPbCode){
                            sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                            sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                            sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                            sellingPriceBean.setPbCode(salepbMas.getDocId());
                            sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                            sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                            sellingPriceBean.setListPrice(null);
                            sellingPriceBean.setNetPrice(null);
                            sellingPriceBean.setQty1(salepbCatdiscItem.getQty1());
                            sellingPriceBean.setQty2(salepbCatdiscItem.getQty2());
                            sellingPriceBean.setPbItemRemark(salepbCatdiscItem.getRemark());
                        }
                        
                        discountSellingPriceBeans.add(sellingPriceBean);
                        if (!deepScan){break;}
                    }
                }
            }
            
            
            //SCOPE: CATEGORY, CUSTOMERGROUP
            if ((discountSellingPriceBeans.isEmpty() || deepScan) && customergroupId != null && customergroupId.length() != 0 && (deepScan ? true : !sellingPriceBeans.get(0).getNoCatDisc())){
                salepbCatdiscItems = (List<SalepbCatdiscItem>)EpbApplicationUtility.getEntityBeanResultList(SalepbCatdiscItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CATDISC_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.UOM = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) AND (((A.BRAND_ID IS NULL OR A.BRAND_ID = '')) OR (A.BRAND_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")  + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? "  + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUSTGROUP_SCOPE C WHERE C.CUSTOMERGROUP_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC", deepScan ? java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), "SPBCATDISCN", currId, currDocDate, currDocDate, customergroupId}) : java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), uomQty, uomQty, "SPBCATDISCN", currId, currDocDate, currDocDate, customergroupId}));
                if (salepbCatdiscItems != null && salepbCatdiscItems.size() >= 1){
                    System.out.println("item category, customer group, discount book, uom controlled");
                    for (SalepbCatdiscItem salepbCatdiscItem : salepbCatdiscItems){
                        SalepbMas salepbMas = (SalepbMas)EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new java.math.BigDecimal(salepbCatdiscItem.getMasRecKey()));
                        if (salepbMas.getLocLimit().equals('Y')){
                            if (locId == null || !locId.equals(salepbMas.getLocId())){continue;}
                        }else if (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("")){
                            if (!orgId.equals(salepbMas.getOrgId())){continue;}
                        }
                        SellingPriceBean sellingPriceBean = new SellingPriceBean();
                        sellingPriceBean.setDiscChar(salepbCatdiscItem.getDiscChr());
                        sellingPriceBean.setDiscNum(salepbCatdiscItem.getDiscNum());
                        sellingPriceBean.setMinDiscChr(salepbCatdiscItem.getMinDiscChr());
                        sellingPriceBean.setMinDiscNum(salepbCatdiscItem.getMinDiscNum());
                        
                        
                        if (deepScan || fetchPbCode){
                            sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                            sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                            sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                            sellingPriceBean.setPbCode(salepbMas.getDocId());
                            sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                            sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                            sellingPriceBean.setListPrice(null);
                            sellingPriceBean.setNetPrice(null);
                            sellingPriceBean.setQty1(salepbCatdiscItem.getQty1());
                            sellingPriceBean.setQty2(salepbCatdiscItem.getQty2());
                            sellingPriceBean.setPbItemRemark(salepbCatdiscItem.getRemark());
                        }
                        
                        discountSellingPriceBeans.add(sellingPriceBean);
                        if (!deepScan){break;}
                    }
                }
            }
            
            
            //SCOPE: CATEGORY, CUSTOMERCAT
            if ((discountSellingPriceBeans.isEmpty() || deepScan) && customercatId != null && customercatId.length() != 0 && (deepScan ? true : !sellingPriceBeans.get(0).getNoCatDisc())){
                salepbCatdiscItems = (List<SalepbCatdiscItem>)EpbApplicationUtility.getEntityBeanResultList(SalepbCatdiscItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CATDISC_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.UOM = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) AND (((A.BRAND_ID IS NULL OR A.BRAND_ID = '')) OR (A.BRAND_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")  + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? "  + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUSTCAT_SCOPE C WHERE C.CUSTOMERCAT_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC", deepScan ? java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), "SPBCATDISCN", currId, currDocDate, currDocDate, customercatId}) : java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(),stkmas.getBrandId() == null ? "" : stkmas.getBrandId(),  uomQty, uomQty, "SPBCATDISCN", currId, currDocDate, currDocDate, customercatId}));
                if (salepbCatdiscItems != null && salepbCatdiscItems.size() >= 1){
                    System.out.println("item category, customer category, discount book, uom controlled");
                    for (SalepbCatdiscItem salepbCatdiscItem : salepbCatdiscItems){
                        SalepbMas salepbMas = (SalepbMas)EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new java.math.BigDecimal(salepbCatdiscItem.getMasRecKey()));
                        if (salepbMas.getLocLimit().equals('Y')){
                            if (locId == null || !locId.equals(salepbMas.getLocId())){continue;}
                        }else if (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("")){
                            if (!orgId.equals(salepbMas.getOrgId())){continue;}
                        }
                        SellingPriceBean sellingPriceBean = new SellingPriceBean();
                        sellingPriceBean.setDiscChar(salepbCatdiscItem.getDiscChr());
                        sellingPriceBean.setDiscNum(salepbCatdiscItem.getDiscNum());
                        sellingPriceBean.setMinDiscChr(salepbCatdiscItem.getMinDiscChr());
                        sellingPriceBean.setMinDiscNum(salepbCatdiscItem.getMinDiscNum());
                        
                        
                        if (deepScan || fetchPbCode){
                            sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                            sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                            sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                            sellingPriceBean.setPbCode(salepbMas.getDocId());
                            sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                            sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                            sellingPriceBean.setListPrice(null);
                            sellingPriceBean.setNetPrice(null);
                            sellingPriceBean.setQty1(salepbCatdiscItem.getQty1());
                            sellingPriceBean.setQty2(salepbCatdiscItem.getQty2());
                            sellingPriceBean.setPbItemRemark(salepbCatdiscItem.getRemark());
                        }
                        
                        discountSellingPriceBeans.add(sellingPriceBean);
                        if (!deepScan){break;}
                    }
                }
            }
            
            
            //SCOPE: CATEGORY, EMP
            if ((discountSellingPriceBeans.isEmpty() || deepScan) && empId != null && empId.length() != 0 && (deepScan ? true : !sellingPriceBeans.get(0).getNoCatDisc())){
                salepbCatdiscItems = (List<SalepbCatdiscItem>)EpbApplicationUtility.getEntityBeanResultList(SalepbCatdiscItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CATDISC_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.UOM = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) AND (((A.BRAND_ID IS NULL OR A.BRAND_ID = '')) OR (A.BRAND_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")  + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? "  + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_EMP_SCOPE C WHERE C.EMP_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC", deepScan ? java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), "SPBCATDISCN", currId, currDocDate, currDocDate, empId}) : java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), uomQty, uomQty, "SPBCATDISCN", currId, currDocDate, currDocDate, empId}));
                if (salepbCatdiscItems != null && salepbCatdiscItems.size() >= 1){
                    System.out.println("item category, emp, discount book, uom controlled");
                    for (SalepbCatdiscItem salepbCatdiscItem : salepbCatdiscItems){
                        SalepbMas salepbMas = (SalepbMas)EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new java.math.BigDecimal(salepbCatdiscItem.getMasRecKey()));
                        if (salepbMas.getLocLimit().equals('Y')){
                            if (locId == null || !locId.equals(salepbMas.getLocId())){continue;}
                        }else if (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("")){
                            if (!orgId.equals(salepbMas.getOrgId())){continue;}
                        }
                        SellingPriceBean sellingPriceBean = new SellingPriceBean();
                        sellingPriceBean.setDiscChar(salepbCatdiscItem.getDiscChr());
                        sellingPriceBean.setDiscNum(salepbCatdiscItem.getDiscNum());
                        sellingPriceBean.setMinDiscChr(salepbCatdiscItem.getMinDiscChr());
                        sellingPriceBean.setMinDiscNum(salepbCatdiscItem.getMinDiscNum());
                        
                        
                        if (deepScan || fetchPbCode){
                            sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                            sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                            sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                            sellingPriceBean.setPbCode(salepbMas.getDocId());
                            sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                            sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                            sellingPriceBean.setListPrice(null);
                            sellingPriceBean.setNetPrice(null);
                            sellingPriceBean.setQty1(salepbCatdiscItem.getQty1());
                            sellingPriceBean.setQty2(salepbCatdiscItem.getQty2());
                            sellingPriceBean.setPbItemRemark(salepbCatdiscItem.getRemark());
                        }
                        
                        discountSellingPriceBeans.add(sellingPriceBean);
                        if (!deepScan){break;}
                    }
                }
            }
            
            
            //SCOPE: CATEGORY, LOC
            if ((discountSellingPriceBeans.isEmpty() || deepScan) && locId != null && locId.length() != 0 && (deepScan ? true : !sellingPriceBeans.get(0).getNoCatDisc())){
                salepbCatdiscItems = (List<SalepbCatdiscItem>)EpbApplicationUtility.getEntityBeanResultList(SalepbCatdiscItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CATDISC_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.UOM = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) AND (((A.BRAND_ID IS NULL OR A.BRAND_ID = '')) OR (A.BRAND_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")  + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? "  + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C WHERE C.LOC_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC", deepScan ? java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), "SPBCATDISCN", currId, currDocDate, currDocDate, locId}) : java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), uomQty, uomQty, "SPBCATDISCN", currId, currDocDate, currDocDate, locId}));
                if (salepbCatdiscItems != null && salepbCatdiscItems.size() >= 1){
                    System.out.println("item category, location, discount book, uom controlled");
                    for (SalepbCatdiscItem salepbCatdiscItem : salepbCatdiscItems){
                        SalepbMas salepbMas = (SalepbMas)EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new java.math.BigDecimal(salepbCatdiscItem.getMasRecKey()));
                        if (salepbMas.getLocLimit().equals('Y')){
                            if (locId == null || !locId.equals(salepbMas.getLocId())){continue;}
                        }else if (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("")){
                            if (!orgId.equals(salepbMas.getOrgId())){continue;}
                        }
                        SellingPriceBean sellingPriceBean = new SellingPriceBean();
                        sellingPriceBean.setDiscChar(salepbCatdiscItem.getDiscChr());
                        sellingPriceBean.setDiscNum(salepbCatdiscItem.getDiscNum());
                        sellingPriceBean.setMinDiscChr(salepbCatdiscItem.getMinDiscChr());
                        sellingPriceBean.setMinDiscNum(salepbCatdiscItem.getMinDiscNum());
                        
                        
                        if (deepScan || fetchPbCode){
                            sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                            sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                            sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                            sellingPriceBean.setPbCode(salepbMas.getDocId());
                            sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                            sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                            sellingPriceBean.setListPrice(null);
                            sellingPriceBean.setNetPrice(null);
                            sellingPriceBean.setQty1(salepbCatdiscItem.getQty1());
                            sellingPriceBean.setQty2(salepbCatdiscItem.getQty2());
                            sellingPriceBean.setPbItemRemark(salepbCatdiscItem.getRemark());
                        }
                        
                        discountSellingPriceBeans.add(sellingPriceBean);
                        if (!deepScan){break;}
                    }
                }
            }
            
            //Supply discount price
            if ((discountSellingPriceBeans.isEmpty() || deepScan) && (deepScan ? true : !sellingPriceBeans.get(0).getNoCatDisc()) && (stkmas.getDiscNum1() != null || stkmas.getDiscNum2() != null || stkmas.getDiscNum3() != null || stkmas.getDiscNum4() != null || stkmas.getDiscNum5() != null || stkmas.getDiscNum6() != null || stkmas.getDiscNum7() != null || stkmas.getDiscNum8() != null || stkmas.getDiscNum9() != null || stkmas.getDiscNum10() != null)){
                
                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                String discChr;
                java.math.BigDecimal discNum;
                if (custDefPb != null && new Character('A').equals(custDefPb) && stkmas.getDiscNum1() != null){discChr = String.format("%1$.0f", stkmas.getDiscNum1()) + "%"; discNum = stkmas.getDiscNum1();}
                else if (custDefPb != null && new Character('B').equals(custDefPb) && stkmas.getDiscNum2() != null){discChr = String.format("%1$.0f", stkmas.getDiscNum2()) + "%"; discNum = stkmas.getDiscNum2();}
                else if (custDefPb != null && new Character('C').equals(custDefPb) && stkmas.getDiscNum3() != null){discChr = String.format("%1$.0f", stkmas.getDiscNum3()) + "%"; discNum = stkmas.getDiscNum3();}
                else if (custDefPb != null && new Character('D').equals(custDefPb) && stkmas.getDiscNum4() != null){discChr = String.format("%1$.0f", stkmas.getDiscNum4()) + "%"; discNum = stkmas.getDiscNum4();}
                else if (custDefPb != null && new Character('E').equals(custDefPb) && stkmas.getDiscNum5() != null){discChr = String.format("%1$.0f", stkmas.getDiscNum5()) + "%"; discNum = stkmas.getDiscNum5();}
                else if (custDefPb != null && new Character('F').equals(custDefPb) && stkmas.getDiscNum6() != null){discChr = String.format("%1$.0f", stkmas.getDiscNum6()) + "%"; discNum = stkmas.getDiscNum6();}
                else if (custDefPb != null && new Character('G').equals(custDefPb) && stkmas.getDiscNum7() != null){discChr = String.format("%1$.0f", stkmas.getDiscNum7()) + "%"; discNum = stkmas.getDiscNum7();}
                else if (custDefPb != null && new Character('H').equals(custDefPb) && stkmas.getDiscNum8() != null){discChr = String.format("%1$.0f", stkmas.getDiscNum8()) + "%"; discNum = stkmas.getDiscNum8();}
                else if (custDefPb != null && new Character('I').equals(custDefPb) && stkmas.getDiscNum9() != null){discChr = String.format("%1$.0f", stkmas.getDiscNum9()) + "%"; discNum = stkmas.getDiscNum9();}
                else if (custDefPb != null && new Character('J').equals(custDefPb) && stkmas.getDiscNum10() != null){discChr = String.format("%1$.0f", stkmas.getDiscNum10()) + "%"; discNum = stkmas.getDiscNum10();}
                else {discChr = null; discNum = null;}
                
                if (discNum != null){
                    sellingPriceBean.setListPrice(null);
                    sellingPriceBean.setNetPrice(null);
                    sellingPriceBean.setDiscChar(discChr);
                    sellingPriceBean.setDiscChr(discChr);
                sellingPriceBean.setDiscNum(discNum);
                    
                    if (deepScan || fetchPbCode){
                        sellingPriceBean.setPriceBookAppCode("PRICEMASCUST");
                        sellingPriceBean.setPbCode(custDefPb == null ? null : custDefPb.toString());
                    }
                    
                discountSellingPriceBeans.add(sellingPriceBean);
                }
                
                if (discountSellingPriceBeans.isEmpty() || deepScan){
                    SellingPriceBean sellingPriceBeanForLoc = new SellingPriceBean();
                    String discChrForLoc;
                    java.math.BigDecimal discNumForLoc;
                    if (locDefPb != null && new Character('A').equals(locDefPb) && stkmas.getDiscNum1() != null){discChrForLoc = String.format("%1$.0f", stkmas.getDiscNum1()) + "%"; discNumForLoc = stkmas.getDiscNum1();}
                    else if (locDefPb != null && new Character('B').equals(locDefPb) && stkmas.getDiscNum2() != null){discChrForLoc = String.format("%1$.0f", stkmas.getDiscNum2()) + "%"; discNumForLoc = stkmas.getDiscNum2();}
                    else if (locDefPb != null && new Character('C').equals(locDefPb) && stkmas.getDiscNum3() != null){discChrForLoc = String.format("%1$.0f", stkmas.getDiscNum3()) + "%"; discNumForLoc = stkmas.getDiscNum3();}
                    else if (locDefPb != null && new Character('D').equals(locDefPb) && stkmas.getDiscNum4() != null){discChrForLoc = String.format("%1$.0f", stkmas.getDiscNum4()) + "%"; discNumForLoc = stkmas.getDiscNum4();}
                    else if (locDefPb != null && new Character('E').equals(locDefPb) && stkmas.getDiscNum5() != null){discChrForLoc = String.format("%1$.0f", stkmas.getDiscNum5()) + "%"; discNumForLoc = stkmas.getDiscNum5();}
                    else if (locDefPb != null && new Character('F').equals(locDefPb) && stkmas.getDiscNum6() != null){discChrForLoc = String.format("%1$.0f", stkmas.getDiscNum6()) + "%"; discNumForLoc = stkmas.getDiscNum6();}
                    else if (locDefPb != null && new Character('G').equals(locDefPb) && stkmas.getDiscNum7() != null){discChrForLoc = String.format("%1$.0f", stkmas.getDiscNum7()) + "%"; discNumForLoc = stkmas.getDiscNum7();}
                    else if (locDefPb != null && new Character('H').equals(locDefPb) && stkmas.getDiscNum8() != null){discChrForLoc = String.format("%1$.0f", stkmas.getDiscNum8()) + "%"; discNumForLoc = stkmas.getDiscNum8();}
                    else if (locDefPb != null && new Character('I').equals(locDefPb) && stkmas.getDiscNum9() != null){discChrForLoc = String.format("%1$.0f", stkmas.getDiscNum9()) + "%"; discNumForLoc = stkmas.getDiscNum9();}
                    else if (locDefPb != null && new Character('J').equals(locDefPb) && stkmas.getDiscNum10() != null){discChrForLoc = String.format("%1$.0f", stkmas.getDiscNum10()) + "%"; discNumForLoc = stkmas.getDiscNum10();}
                    else {discChrForLoc = null; discNumForLoc = null;}

                    if (discNumForLoc != null){
                        sellingPriceBeanForLoc.setListPrice(null);
                        sellingPriceBeanForLoc.setNetPrice(null);
                        sellingPriceBeanForLoc.setDiscChar(discChrForLoc);
                        sellingPriceBeanForLoc.setDiscChr(discChrForLoc);
                        sellingPriceBeanForLoc.setDiscNum(discNumForLoc);
                        
                        if (deepScan || fetchPbCode){
                            sellingPriceBeanForLoc.setPriceBookAppCode("PRICEMASLOC");
                            sellingPriceBeanForLoc.setPbCode(locDefPb == null ? null : locDefPb.toString());
                        }
                        discountSellingPriceBeans.add(sellingPriceBeanForLoc);
                    }
                }
            }
            
            
            
            
            
            
            //Convert to discount price
            if (deepScan){
                sellingPriceBeans.addAll(discountSellingPriceBeans);
            }else if (discountSellingPriceBeans.size() >= 1){
                sellingPriceBeans.get(0).setListPrice(sellingPriceBeans.get(0).getNetPrice());
                sellingPriceBeans.get(0).setDiscChar(discountSellingPriceBeans.get(0).getDiscChar());
                sellingPriceBeans.get(0).setDiscNum(discountSellingPriceBeans.get(0).getDiscNum());
                sellingPriceBeans.get(0).setNetPrice(sellingPriceBeans.get(0).getListPrice() == null || discountSellingPriceBeans.get(0).getDiscNum() == null ? null : Calculator.getNetPrice(sellingPriceBeans.get(0).getListPrice(), discountSellingPriceBeans.get(0).getDiscNum()));

                if (discountSellingPriceBeans.get(0).getMinDiscNum() != null && discountSellingPriceBeans.get(0).getMinDiscNum().compareTo(java.math.BigDecimal.ZERO) != 0 && discountSellingPriceBeans.get(0).getMinDiscNum().compareTo(new BigDecimal("100"))  != 0){
                    sellingPriceBeans.get(0).setMinPrice(sellingPriceBeans.get(0).getListPrice() == null ? null : Calculator.getNetPrice(sellingPriceBeans.get(0).getListPrice(), discountSellingPriceBeans.get(0).getMinDiscNum()));
                }
                
                if (fetchPbCode){
                    sellingPriceBeans.get(0).setPriceBookAppCode(discountSellingPriceBeans.get(0).getPriceBookAppCode());
                    sellingPriceBeans.get(0).setPbCode(discountSellingPriceBeans.get(0).getPbCode());
                    if (sellingPriceBeans.get(0).getPbPrice() != null){
                        sellingPriceBeans.get(0).setPbPrice(Calculator.getNetPrice(sellingPriceBeans.get(0).getPbPrice(), discountSellingPriceBeans.get(0).getDiscNum()));
                    }
                    sellingPriceBeans.get(0).setPriceBookDocId(discountSellingPriceBeans.get(0).getPriceBookDocId());
                    sellingPriceBeans.get(0).setPriceBookStartDate(discountSellingPriceBeans.get(0).getPriceBookStartDate());
                    sellingPriceBeans.get(0).setPriceBookEndDate(discountSellingPriceBeans.get(0).getPriceBookEndDate());
                    sellingPriceBeans.get(0).setPriceBookLocId(discountSellingPriceBeans.get(0).getPriceBookLocId());
                    sellingPriceBeans.get(0).setPriceBookRecKey(discountSellingPriceBeans.get(0).getPriceBookRecKey());
                    sellingPriceBeans.get(0).setPbItemRemark(discountSellingPriceBeans.get(0).getPbItemRemark());
                }
            }
            
            
            DecimalFormat priceFormat = EpbSharedObjects.getUnitPriceFormat();
            DecimalFormat discountFormat = EpbSharedObjects.getLineNumberFormat();
            
            for (SellingPriceBean bean : sellingPriceBeans){
                java.math.BigDecimal discNum = bean.getDiscNum();
                java.math.BigDecimal listPrice = bean.getListPrice();
                java.math.BigDecimal netPrice = bean.getNetPrice();
                java.math.BigDecimal minPrice = bean.getMinPrice();
                
                
                try{
                    if (discNum != null){
                        String formattedDiscNumString = discountFormat.format(discNum);
                        String smoothedFormattedDiscNumString = formattedDiscNumString.replace(",", "");
                        java.math.BigDecimal formattedDiscNum = new java.math.BigDecimal(smoothedFormattedDiscNumString);
                        bean.setDiscNum(formattedDiscNum);
                        bean.setDiscChr(formattedDiscNum + "%");
                        bean.setDiscChar(formattedDiscNum + "%");
                    }
                }catch(Throwable t){
                    t.printStackTrace();
                }
                
                
                try{
                    if (listPrice != null){
                        String formattedListPriceString = priceFormat.format(listPrice);
                        String smoothedFormattedListPriceString = formattedListPriceString.replace(",", "");
                        java.math.BigDecimal formattedListPrice = new java.math.BigDecimal(smoothedFormattedListPriceString);
                        bean.setListPrice(formattedListPrice);
                    }
                }catch(Throwable t){
                    t.printStackTrace();
                }
                
                try{
                    if (netPrice != null){
                        String formattedNetPriceString = priceFormat.format(netPrice);
                        String smoothedFormattedNetPriceString = formattedNetPriceString.replace(",", "");
                        java.math.BigDecimal formattedNetPrice = new java.math.BigDecimal(smoothedFormattedNetPriceString);
                        bean.setNetPrice(formattedNetPrice);
                    }
                }catch(Throwable t){
                    t.printStackTrace();
                }
                
                try{
                    if (minPrice != null){
                        String formattedMinPriceString = priceFormat.format(minPrice);
                        String smoothedFormattedMinPriceString = formattedMinPriceString.replace(",", "");
                        java.math.BigDecimal formattedMinPrice = new java.math.BigDecimal(smoothedFormattedMinPriceString);
                        bean.setMinPrice(formattedMinPrice);
                    }
                }catch(Throwable t){
                    t.printStackTrace();
                }
            }
            
        } catch (Throwable t){
            try{
                Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                EpbExceptionMessenger.showExceptionMessage(t);
            }catch(Throwable ignored){
                // failures while reporting are swallowed; the beans found so far are returned
            }
        }
        return sellingPriceBeans;
    }
    
    
    private EpSalespbutl (){
    }
    
    
    public static void main(String[] args){
        System.out.println(String.format("%1$.0f", 52.27) + "%");
    }

}
