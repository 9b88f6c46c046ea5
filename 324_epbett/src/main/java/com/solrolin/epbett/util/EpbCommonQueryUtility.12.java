package com.solrolin.epbett.util;
import com.bririren.pst.entity.Plumas;
import com.bririren.pst.entity.PlumasOrg;
import com.bririren.pst.entity.PlumasOrgPrice;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasPrice;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbett.bean.PurchasePriceBean;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

public class EpbCommonQueryUtility {
    private static final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private static final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private PurchasePriceBean doGetStkPurchasePrice(ApplicationHomeVariable appVariable, String suppId, String currId, String pluId, String stkId, String stkAttr1, String stkAttr2, String stkAttr3, String stkAttr4, String stkAttr5, BigDecimal uomRatio, Date docDate) {
        try {
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            EpbBeansUtility.tryToCopyContent(appVariable, modifiedApplicationHomeVariable);
            modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
            
            String plupriceSetId = doGetAppSetting(modifiedApplicationHomeVariable, "PLUPRICE");
            plupriceSetId = (plupriceSetId == null ? "N" : plupriceSetId);
            String orgpriceSetId = doGetAppSetting(modifiedApplicationHomeVariable, "ORGPRICE");
            orgpriceSetId = (orgpriceSetId == null ? "N" : orgpriceSetId);
            
            PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
            String defDiscChr = EpbCommonSysUtility.getDefDiscChr();
            BigDecimal defDiscNum = EpbCommonSysUtility.getDefDiscNum();
            String orgId = appVariable.getHomeOrgId();

            if ("Y".equals(orgpriceSetId)) {
                // Check by PLUMAS_ORG_PRICE
                if ("Y".equals(plupriceSetId)) {
                    List<PlumasOrgPrice> plumasOrgPrices = EpbApplicationUtility.getEntityBeanResultList(PlumasOrgPrice.class, "SELECT * FROM PLUMAS_ORG_PRICE WHERE (PLU_ID = ? OR PLU_ID IN (SELECT A.PLU_ID FROM PLUMAS A WHERE (A.STK_ID = ? " + ((stkAttr1 != null && !"".equals(stkAttr1.trim()) && !"*".equals(stkAttr1)) ? "AND (A.STKATTR1 = '" + stkAttr1.replace("'", "''") + "' OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') " : "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') ") + ((stkAttr2 != null && !"".equals(stkAttr2.trim()) && !"*".equals(stkAttr2)) ? "AND (A.STKATTR2 = '" + stkAttr2.replace("'", "''") + "' OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ") + ((stkAttr3 != null && !"".equals(stkAttr3.trim()) && !"*".equals(stkAttr3)) ? "AND (A.STKATTR3 = '" + stkAttr3.replace("'", "''") + "' OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ") + ((stkAttr4 != null && !"".equals(stkAttr4.trim()) && !"*".equals(stkAttr4)) ? "AND (A.STKATTR4 = '" + stkAttr4.replace("'", "''") + "' OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ") + ((stkAttr5 != null && !"".equals(stkAttr5.trim()) && !"*".equals(stkAttr5)) ? "AND (A.STKATTR5 = '" + stkAttr5.replace("'", "''") + "' OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ") + "))) AND ORG_ID = ? AND (EFFECTIVE_DATE IS NULL OR EFFECTIVE_DATE <= ?) ORDER BY EFFECTIVE_DATE DESC", Arrays.asList(new Object[]{pluId, stkId, appVariable.getHomeOrgId(), docDate}));
                    if(plumasOrgPrices != null && !plumasOrgPrices.isEmpty()) {
                        PlumasOrgPrice plumasOrgPrice = plumasOrgPrices.get(0);
                        purchasePriceBean.setListPrice(plumasOrgPrice.getListPrice());
                        purchasePriceBean.setNetPrice(plumasOrgPrice.getListPrice());
                        purchasePriceBean.setDiscNum(defDiscNum);
                        purchasePriceBean.setDiscChr(defDiscChr);
                        purchasePriceBean.setDiscChar(defDiscChr);
                        purchasePriceBean.setPriceBookAppCode("PLUMAS_ORG_PRICE");
                        
                        purchasePriceBean.setListPrice(purchasePriceBean.getListPrice() == null ? bigDecimalZERO : purchasePriceBean.getListPrice());
                        purchasePriceBean.setDiscNum(purchasePriceBean.getDiscNum() == null ? EpbCommonSysUtility.getDefDiscNum() : purchasePriceBean.getDiscNum());
                        purchasePriceBean.setNetPrice(purchasePriceBean.getNetPrice() == null ? bigDecimalZERO : purchasePriceBean.getNetPrice());
                        return purchasePriceBean;
                    }  
                    
                    List<PlumasOrg> plumasOrgs = EpbApplicationUtility.getEntityBeanResultList(PlumasOrg.class, "SELECT * FROM PLUMAS_ORG WHERE (PLU_ID = ? OR PLU_ID IN (SELECT A.PLU_ID FROM PLUMAS A WHERE (A.STK_ID = ? " + ((stkAttr1 != null && !"".equals(stkAttr1.trim()) && !"*".equals(stkAttr1)) ? "AND (A.STKATTR1 = '" + stkAttr1.replace("'", "''") + "' OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') " : "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') ") + ((stkAttr2 != null && !"".equals(stkAttr2.trim()) && !"*".equals(stkAttr2)) ? "AND (A.STKATTR2 = '" + stkAttr2.replace("'", "''") + "' OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ") + ((stkAttr3 != null && !"".equals(stkAttr3.trim()) && !"*".equals(stkAttr3)) ? "AND (A.STKATTR3 = '" + stkAttr3.replace("'", "''") + "' OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ") + ((stkAttr4 != null && !"".equals(stkAttr4.trim()) && !"*".equals(stkAttr4)) ? "AND (A.STKATTR4 = '" + stkAttr4.replace("'", "''") + "' OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ") + ((stkAttr5 != null && !"".equals(stkAttr5.trim()) && !"*".equals(stkAttr5)) ? "AND (A.STKATTR5 = '" + stkAttr5.replace("'", "''") + "' OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ") + "))) AND ORG_ID = ? AND (EFFECTIVE_DATE IS NULL OR EFFECTIVE_DATE <= ?) ORDER BY EFFECTIVE_DATE DESC ", Arrays.asList(new Object[]{pluId, stkId, appVariable.getHomeOrgId(), docDate}));
                    if(plumasOrgs != null && !plumasOrgs.isEmpty()) {
                        PlumasOrg plumasOrg = plumasOrgs.get(0);
                        purchasePriceBean.setListPrice(plumasOrg.getListPrice());
                        purchasePriceBean.setNetPrice(plumasOrg.getListPrice());
                        purchasePriceBean.setDiscNum(defDiscNum);
                        purchasePriceBean.setDiscChr(defDiscChr);
                        purchasePriceBean.setDiscChar(defDiscChr);
                        purchasePriceBean.setPriceBookAppCode("PLUMAS_ORG");
                        
                        purchasePriceBean.setListPrice(purchasePriceBean.getListPrice() == null ? bigDecimalZERO : purchasePriceBean.getListPrice());
                        purchasePriceBean.setDiscNum(purchasePriceBean.getDiscNum() == null ? EpbCommonSysUtility.getDefDiscNum() : purchasePriceBean.getDiscNum());
                        purchasePriceBean.setNetPrice(purchasePriceBean.getNetPrice() == null ? bigDecimalZERO : purchasePriceBean.getNetPrice());
                        return purchasePriceBean;
                    }  
                }
                
                // Check by STKMAS_PRICE
                List<StkmasPrice> stkmasPrices = EpbApplicationUtility.getEntityBeanResultList(StkmasPrice.class, "SELECT * FROM STKMAS_PRICE WHERE ORG_ID = ? AND STK_ID = ? AND ? >= EFT_DATE ORDER BY EFT_DATE DESC ", Arrays.asList(new Object[]{orgId, stkId, docDate}));
                if (stkmasPrices != null && stkmasPrices.size() >= 1) {
                    StkmasPrice stkmasPrice = stkmasPrices.get(0);
                    purchasePriceBean.setListPrice(stkmasPrice.getListPrice());
                    purchasePriceBean.setNetPrice(stkmasPrice.getListPrice());
                    purchasePriceBean.setDiscNum(defDiscNum);
                    purchasePriceBean.setDiscChr(defDiscChr);
                    purchasePriceBean.setDiscChar(defDiscChr);
                    purchasePriceBean.setPriceBookAppCode("STKPRICE");
                    
                    purchasePriceBean.setListPrice(purchasePriceBean.getListPrice() == null ? bigDecimalZERO : purchasePriceBean.getListPrice());
                    purchasePriceBean.setDiscNum(purchasePriceBean.getDiscNum() == null ? EpbCommonSysUtility.getDefDiscNum() : purchasePriceBean.getDiscNum());
                    purchasePriceBean.setNetPrice(purchasePriceBean.getNetPrice() == null ? bigDecimalZERO : purchasePriceBean.getNetPrice());
                    return purchasePriceBean;
                }
            }
            else {
                // Organization pricing not enabled
                if ("Y".equals(plupriceSetId)) {
                    String sql = "SELECT * FROM PLUMAS WHERE (PLU_ID = ?" +
                                 " OR (STK_ID = ? " + 
                                 ((stkAttr1 != null && !"".equals(stkAttr1.trim()) && !"*".equals(stkAttr1)) ? "AND (STKATTR1 = '" + stkAttr1.replace("'", "''") + "' OR STKATTR1 IS NULL OR STKATTR1 = ''  OR STKATTR1 = '*') " : "AND (STKATTR1 IS NULL OR STKATTR1 = '' OR STKATTR1 = '*') ") + 
                                 ((stkAttr2 != null && !"".equals(stkAttr2.trim()) && !"*".equals(stkAttr2)) ? "AND (STKATTR2 = '" + stkAttr2.replace("'", "''") + "' OR STKATTR2 IS NULL OR STKATTR2 = '' OR STKATTR2 = '*') " : "AND (STKATTR2 IS NULL OR STKATTR2 = '' OR STKATTR2 = '*') ") +
                                 ((stkAttr3 != null && !"".equals(stkAttr3.trim()) && !"*".equals(stkAttr3)) ? "AND (STKATTR3 = '" + stkAttr3.replace("'", "''") + "' OR STKATTR3 IS NULL OR STKATTR3 = '' OR STKATTR3 = '*') " : "AND (STKATTR3 IS NULL OR STKATTR3 = '' OR STKATTR3 = '*') ") +
                                 ((stkAttr4 != null && !"".equals(stkAttr4.trim()) && !"*".equals(stkAttr4)) ? "AND (STKATTR4 = '" + stkAttr4.replace("'", "''") + "' OR STKATTR4 IS NULL OR STKATTR4 = '' OR STKATTR4 = '*') " : "AND (STKATTR4 IS NULL OR STKATTR4 = '' OR STKATTR4 = '*') ") + 
                                 ((stkAttr5 != null && !"".equals(stkAttr5.trim()) && !"*".equals(stkAttr5)) ? "AND (STKATTR5 = '" + stkAttr5.replace("'", "''") + "' OR STKATTR5 IS NULL OR STKATTR5 = '' OR STKATTR5 = '*') " : "AND (STKATTR5 IS NULL OR STKATTR5 = '' OR STKATTR5 = '*') ") + 
                                 ")) " + 
                                 "AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?))";
                    List<Plumas> plumases = EpbApplicationUtility.getEntityBeanResultList(Plumas.class, sql, Arrays.asList(new Object[]{pluId, stkId, orgId, orgId}));
                    if(plumases != null && !plumases.isEmpty()) {
                        Plumas plumas = plumases.get(0);
                        purchasePriceBean.setListPrice(plumas.getListPrice());
                        purchasePriceBean.setNetPrice(plumas.getListPrice());
                        purchasePriceBean.setDiscNum(defDiscNum);
                        purchasePriceBean.setDiscChr(defDiscChr);
                        purchasePriceBean.setDiscChar(defDiscChr);
                        purchasePriceBean.setPriceBookAppCode("PLUMAS");
                        
                        purchasePriceBean.setListPrice(purchasePriceBean.getListPrice() == null ? bigDecimalZERO : purchasePriceBean.getListPrice());
                        purchasePriceBean.setDiscNum(purchasePriceBean.getDiscNum() == null ? EpbCommonSysUtility.getDefDiscNum() : purchasePriceBean.getDiscNum());
                        purchasePriceBean.setNetPrice(purchasePriceBean.getNetPrice() == null ? bigDecimalZERO : purchasePriceBean.getNetPrice());
                        return purchasePriceBean;
                    }
                }
                
                // Check by STKMAS_PRICE
                List<StkmasPrice> stkmasPrices = EpbApplicationUtility.getEntityBeanResultList(StkmasPrice.class, "SELECT * FROM STKMAS_PRICE WHERE ORG_ID = ? AND STK_ID = ? AND ? >= EFT_DATE ORDER BY EFT_DATE DESC ", Arrays.asList(new Object[]{orgId, stkId, docDate}));
                if (stkmasPrices != null && stkmasPrices.size() >= 1) {
                    StkmasPrice stkmasPrice = stkmasPrices.get(0);
                    purchasePriceBean.setListPrice(stkmasPrice.getListPrice());
                    purchasePriceBean.setNetPrice(stkmasPrice.getListPrice());
                    purchasePriceBean.setDiscNum(defDiscNum);
                    purchasePriceBean.setDiscChr(defDiscChr);
                    purchasePriceBean.setDiscChar(defDiscChr);
                    purchasePriceBean.setPriceBookAppCode("STKPRICE");
                    
                    purchasePriceBean.setListPrice(purchasePriceBean.getListPrice() == null ? bigDecimalZERO : purchasePriceBean.getListPrice());
                    purchasePriceBean.setDiscNum(purchasePriceBean.getDiscNum() == null ? EpbCommonSysUtility.getDefDiscNum() : purchasePriceBean.getDiscNum());
                    purchasePriceBean.setNetPrice(purchasePriceBean.getNetPrice() == null ? bigDecimalZERO : purchasePriceBean.getNetPrice());
                    return purchasePriceBean;
                }
                
                // Check by STKMAS
                Stkmas stkmas = (Stkmas) EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class, "SELECT * FROM STKMAS WHERE STK_ID = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?))", Arrays.asList(new Object[]{stkId, appVariable.getHomeOrgId(), appVariable.getHomeOrgId()}));
                if (stkmas != null) {
                    purchasePriceBean.setListPrice(stkmas.getListPrice());
                    purchasePriceBean.setNetPrice(stkmas.getListPrice());
                    purchasePriceBean.setDiscNum(defDiscNum);
                    purchasePriceBean.setDiscChr(defDiscChr);
                    purchasePriceBean.setDiscChar(defDiscChr);
                    purchasePriceBean.setPriceBookAppCode("STKMAS");
                    purchasePriceBean.setListPrice(purchasePriceBean.getListPrice() == null ? bigDecimalZERO : purchasePriceBean.getListPrice());
                    purchasePriceBean.setDiscNum(purchasePriceBean.getDiscNum() == null ? EpbCommonSysUtility.getDefDiscNum() : purchasePriceBean.getDiscNum());
                    purchasePriceBean.setNetPrice(purchasePriceBean.getNetPrice() == null ? bigDecimalZERO : purchasePriceBean.getNetPrice());
                    return purchasePriceBean;
                }
            }
            
            // Else, use default value
            purchasePriceBean.setListPrice(purchasePriceBean.getListPrice() == null ? bigDecimalZERO : purchasePriceBean.getListPrice());
            purchasePriceBean.setDiscNum(purchasePriceBean.getDiscNum() == null ? EpbCommonSysUtility.getDefDiscNum() : purchasePriceBean.getDiscNum());
            purchasePriceBean.setDiscChr(purchasePriceBean.getDiscChr() == null ? EpbCommonSysUtility.getDefDiscChr() : purchasePriceBean.getDiscChr());
            purchasePriceBean.setNetPrice(purchasePriceBean.getNetPrice() == null ? bigDecimalZERO : purchasePriceBean.getNetPrice());
            return purchasePriceBean;

        } catch (Throwable ex) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
            System.out.println("----"+ex);
        }
        
        // Once got error default price to 1.
        PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
        purchasePriceBean.setListPrice(purchasePriceBean.getListPrice() == null ? bigDecimalONE : purchasePriceBean.getListPrice());
        purchasePriceBean.setDiscNum(purchasePriceBean.getDiscNum() == null ? EpbCommonSysUtility.getDefDiscNum() : purchasePriceBean.getDiscNum());
        purchasePriceBean.setDiscChr(purchasePriceBean.getDiscChr() == null ? EpbCommonSysUtility.getDefDiscChr() : purchasePriceBean.getDiscChr());
        return purchasePriceBean;
    }
}
