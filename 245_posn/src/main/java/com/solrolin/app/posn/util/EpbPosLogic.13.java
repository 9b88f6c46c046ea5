package com.solrolin.app.posn.util;

import com.solrolin.epbett.bean.SellingPriceBean;
import com.solrolin.epbett.util.EpPosSalespbutl;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbtls.maths.Calculator;
import java.math.BigDecimal;
import java.util.List;

public class EpbPosLogic {

    public EpbPosMas epbPosMas;
    public EpbPosLine epbPosLine;
    public List<EpbPosLine> epbPosLineList;
    public EpbPosSetting epbPosSetting;

    // Calculation

    public boolean changeQty(Boolean isAll, BigDecimal changeQty, int intIndex) {
        try {
            int lintSize = epbPosLineList.size();
            if (lintSize > 0) {

                if (!EpbPosLogicEx.checkChangeQty(isAll, changeQty, intIndex)) {
                    return false;
                }
                if (isAll) {
                    for (int i = 0; i < lintSize; i++) {
                        getPosLine(i);
                        epbPosLine.structEpbPosLine.stkQty = changeQty;
                        epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;

                        if (epbPosLine.structEpbPosLine.lineType.equals("X") && epbPosLine.structEpbPosLine.refFlg3.equals("Y")) {
                            epbPosLine.structEpbPosLine.listPrice = BigDecimal.ZERO;
                            epbPosLine.structEpbPosLine.discChr = EpbCommonSysUtility.getDefDiscChr();
                            epbPosLine.structEpbPosLine.discNum = EpbCommonSysUtility.getDefDiscNum();
                            epbPosLine.structEpbPosLine.netPrice = BigDecimal.ZERO;
                            epbPosLine.structEpbPosLine.stkQty = changeQty.abs().multiply(new BigDecimal("-1"));
                        } else if (epbPosLine.structEpbPosLine.lineType.equals("X") && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRedeemEnableEVoucher.equals("Y")) {
                            epbPosLine.structEpbPosLine.listPrice = changeQty.abs().multiply(new BigDecimal("-1"));
                            epbPosLine.structEpbPosLine.discChr = EpbCommonSysUtility.getDefDiscChr();
                            epbPosLine.structEpbPosLine.discNum = EpbCommonSysUtility.getDefDiscNum();
                            epbPosLine.structEpbPosLine.netPrice = changeQty.abs().multiply(new BigDecimal("-1"));
                            epbPosLine.structEpbPosLine.stkQty = BigDecimal.ONE;
                        } else if (epbPosLine.structEpbPosLine.lineType.equals("X")) {
                            epbPosLine.structEpbPosLine.listPrice = epbPosSetting.appSettingRedeemRatio;
                            epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.listPrice;
                            epbPosLine.structEpbPosLine.stkQty = changeQty.abs().multiply(new BigDecimal("-1"));
                        } else {
                            if (epbPosMas.transType.equals("A") && (epbPosLine.structEpbPosLine.stkQty.compareTo(new BigDecimal("0")) < 0)) {
                                epbPosLine.structEpbPosLine.transType = "E";
                            } else if (epbPosMas.transType.equals("A") && (epbPosLine.structEpbPosLine.stkQty.compareTo(new BigDecimal("0")) >= 0) && (epbPosLine.structEpbPosLine.transType.equals("E"))) {
                                epbPosLine.structEpbPosLine.transType = "A";
                            }
                            if (epbPosLine.structEpbPosLine.discType.equals("N")) {
                                SellingPriceBean sellingPriceBean;
                                String appSettingPriceCurr;
                                BigDecimal mcPriceTaxRate;
                                if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPriceCont.equals("Y") && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPriceCurr != null) {
                                    appSettingPriceCurr = EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPriceCurr;
                                    mcPriceTaxRate = EpbCommonQueryUtility.getRetailPosCurrRate(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId, appSettingPriceCurr, EpbPosLogicEx.getDocDate());
                                } else {
                                    appSettingPriceCurr = EpbPosGloabl.epbPoslogic.epbPosSetting.currId;
                                    mcPriceTaxRate = EpbPosGloabl.epbPoslogic.epbPosSetting.currRate;
                                }
                                if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPluprice)) {
                                    sellingPriceBean = EpPosSalespbutl.getMcSellingPrice(epbPosSetting.orgId, epbPosSetting.locId, EpbPosGloabl.epbPoslogic.epbPosMas.vipID, EpbPosLogicEx.getDocDate(), EpbPosGloabl.epbPoslogic.epbPosMas.vipClassId, appSettingPriceCurr, mcPriceTaxRate, epbPosLine.structEpbPosLine.lineType, epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.stkattr1, epbPosLine.structEpbPosLine.stkattr2, epbPosLine.structEpbPosLine.stkattr3, epbPosLine.structEpbPosLine.stkattr4, epbPosLine.structEpbPosLine.stkattr5, epbPosLine.structEpbPosLine.stkQty, BigDecimal.ONE, epbPosLine.structEpbPosLine.stkQty);
                                } else {
                                    sellingPriceBean = EpPosSalespbutl.getMcSellingPrice(epbPosSetting.orgId, epbPosSetting.locId, EpbPosGloabl.epbPoslogic.epbPosMas.vipID, EpbPosLogicEx.getDocDate(), EpbPosGloabl.epbPoslogic.epbPosMas.vipClassId, appSettingPriceCurr, mcPriceTaxRate, epbPosLine.structEpbPosLine.lineType, epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.stkQty, BigDecimal.ONE, epbPosLine.structEpbPosLine.stkQty);
                                }

                                BigDecimal lbdNetPrice = sellingPriceBean.getNetPrice() == null ? BigDecimal.ZERO : sellingPriceBean.getNetPrice();
                                // a missing or zero list price falls back to the net price
                                BigDecimal lbdListPrice = (sellingPriceBean.getListPrice() == null || (BigDecimal.ZERO.compareTo(sellingPriceBean.getListPrice()) == 0)) ? lbdNetPrice : sellingPriceBean.getListPrice();

                                if (appSettingPriceCurr.equals(EpbPosGloabl.epbPoslogic.epbPosSetting.currId)) {
                                    epbPosLine.structEpbPosLine.listPrice = EpbPosLogicEx.getRoundPrice(lbdListPrice);
                                    epbPosLine.structEpbPosLine.netPrice = EpbPosLogicEx.getRoundPrice(lbdNetPrice);

                                    epbPosLine.structEpbPosLine.minPrice = EpbPosLogicEx.getRoundPrice(sellingPriceBean.getMinPrice() == null ? BigDecimal.ZERO : sellingPriceBean.getMinPrice());
                                } else {
                                    epbPosLine.structEpbPosLine.listPrice = EpbPosLogicEx.getRoundPrice(Calculator.getHomeRoundedValue(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId, lbdListPrice.multiply(mcPriceTaxRate)));
                                    epbPosLine.structEpbPosLine.netPrice = EpbPosLogicEx.getRoundPrice(Calculator.getHomeRoundedValue(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId, lbdNetPrice.multiply(mcPriceTaxRate)));
                                    epbPosLine.structEpbPosLine.minPrice = EpbPosLogicEx.getRoundPrice(Calculator.getHomeRoundedValue(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId, (sellingPriceBean.getMinPrice() == null ? BigDecimal.ZERO : sellingPriceBean.getMinPrice()).multiply(mcPriceTaxRate)));
                                }

                                epbPosLine.structEpbPosLine.discNum = Calculator.getDiscNum(epbPosLine.structEpbPosLine.listPrice, epbPosLine.structEpbPosLine.netPrice);
                                epbPosLine.structEpbPosLine.discChr = epbPosLine.structEpbPosLine.discNum + "%";

                                epbPosLine.structEpbPosLine.pbMcId = sellingPriceBean.getCampaignId();
                                epbPosLine.structEpbPosLine.pbPriceBookCode = sellingPriceBean.getPriceBookAppCode();
                                epbPosLine.structEpbPosLine.pbPriceBookLocId = sellingPriceBean.getPriceBookLocId();
                                epbPosLine.structEpbPosLine.pbPriceBookDocId = sellingPriceBean.getPriceBookDocId();
                                epbPosLine.structEpbPosLine.pbPriceBookRecKey = sellingPriceBean.getPriceBookRecKey();
                                epbPosLine.structEpbPosLine.pbPriceBookHeadFlg = sellingPriceBean.getPriceBookHeadFlg();
                                epbPosLine.structEpbPosLine.pbPriceBookPtsFlg = sellingPriceBean.getPriceBookPtsFlg();
                                epbPosLine.structEpbPosLine.pbPriceBookVipDiscFlg = sellingPriceBean.getPriceBookVipDiscFlg();
                                epbPosLine.structEpbPosLine.pbListPrice = sellingPriceBean.getListPrice();
                                epbPosLine.structEpbPosLine.pbNetPrice = sellingPriceBean.getNetPrice();

                                epbPosLine.structEpbPosLine.headFlg = (epbPosLine.structEpbPosLine.headFlg.equals("Y") && epbPosLine.structEpbPosLine.pbPriceBookHeadFlg.equals("Y")) ? "Y" : "N";
                                epbPosLine.structEpbPosLine.vipDiscFlg = (epbPosLine.structEpbPosLine.vipDiscFlg.equals("Y") && epbPosLine.structEpbPosLine.pbPriceBookVipDiscFlg.equals("Y")) ? "Y" : "N";
                                epbPosLine.structEpbPosLine.ptsFlg = (epbPosLine.structEpbPosLine.ptsFlg.equals("Y") && epbPosLine.structEpbPosLine.pbPriceBookPtsFlg.equals("Y")) ? "Y" : "N";

                                // VIP discount as general discount, applied only when it gives a lower price
                                if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingVipDisc) && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingVipdiscAsGeneralDisc)) {
                                    if (!("Y".equals(epbPosSetting.appSettingSalepbmc) && epbPosLine.structEpbPosLine.pbMcId != null && !"".equals(epbPosLine.structEpbPosLine.pbMcId)) && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.vipDiscFlg) && !(EpbPosGloabl.epbPoslogic.epbPosMas.vipID == null ? "" : EpbPosGloabl.epbPoslogic.epbPosMas.vipID).equals("")) {
                                        if (EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc.compareTo(new BigDecimal("100")) != 0 && EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc.compareTo(new BigDecimal("0")) != 0) {
                                            if (EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkId != null && !EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkId.equals("")) {
                                                if (!EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("X") && !EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("M") && !EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("Y") && !EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("Z")) {
                                                    BigDecimal vipNetPrice = EpbPosLogicEx.getNetPriceByDiscPercentage(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.listPrice, EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc);
                                                    if (vipNetPrice.compareTo(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.netPrice) < 0) {
                                                        EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discNum = EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc;
                                                        EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discChr = EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc + "%";
                                                        EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.netPrice = vipNetPrice;
                                                    }
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                        epbPosLine.calDocumentLineTotal();
                        epbPosLine.calDocumentLineTotalAfterDisc();
                    }
                } else {
                    getPosLine(intIndex);
                    epbPosLine.structEpbPosLine.stkQty = changeQty;
                    epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;

                    if (epbPosLine.structEpbPosLine.lineType.equals("X") && epbPosLine.structEpbPosLine.refFlg3.equals("Y")) {
                        epbPosLine.structEpbPosLine.listPrice = BigDecimal.ZERO;
                        epbPosLine.structEpbPosLine.discChr = EpbCommonSysUtility.getDefDiscChr();
                        epbPosLine.structEpbPosLine.discNum = EpbCommonSysUtility.getDefDiscNum();
                        epbPosLine.structEpbPosLine.netPrice = BigDecimal.ZERO;
                        epbPosLine.structEpbPosLine.stkQty = changeQty.abs().multiply(new BigDecimal("-1"));
                    } else if (epbPosLine.structEpbPosLine.lineType.equals("X") && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRedeemEnableEVoucher.equals("Y")) {
                        epbPosLine.structEpbPosLine.listPrice = changeQty.abs().multiply(new BigDecimal("-1"));
                        epbPosLine.structEpbPosLine.discChr = EpbCommonSysUtility.getDefDiscChr();
                        epbPosLine.structEpbPosLine.discNum = EpbCommonSysUtility.getDefDiscNum();
                        epbPosLine.structEpbPosLine.netPrice = changeQty.abs().multiply(new BigDecimal("-1"));
                        epbPosLine.structEpbPosLine.stkQty = BigDecimal.ONE;
                    } else if (epbPosLine.structEpbPosLine.lineType.equals("X")) {
                        epbPosLine.structEpbPosLine.listPrice = epbPosSetting.appSettingRedeemRatio;
                        epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.listPrice;
                        epbPosLine.structEpbPosLine.stkQty = changeQty.abs().multiply(new BigDecimal("-1"));
                    } else {
                        if (epbPosMas.transType.equals("A") && (epbPosLine.structEpbPosLine.stkQty.compareTo(new BigDecimal("0")) < 0)) {
                            epbPosLine.structEpbPosLine.transType = "E";
                        } else if (epbPosMas.transType.equals("A") && (epbPosLine.structEpbPosLine.stkQty.compareTo(new BigDecimal("0")) >= 0) && (epbPosLine.structEpbPosLine.transType.equals("E"))) {
                            epbPosLine.structEpbPosLine.transType = "A";
                        }
                        if (epbPosLine.structEpbPosLine.discType.equals("N")) {
                            SellingPriceBean sellingPriceBean;
                            String appSettingPriceCurr;
                            BigDecimal mcPriceTaxRate;
                            if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPriceCont.equals("Y") && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPriceCurr != null) {
                                appSettingPriceCurr = EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPriceCurr;
                                mcPriceTaxRate = EpbCommonQueryUtility.getRetailPosCurrRate(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId, appSettingPriceCurr, EpbPosLogicEx.getDocDate());
                            } else {
                                appSettingPriceCurr = EpbPosGloabl.epbPoslogic.epbPosSetting.currId;
                                mcPriceTaxRate = EpbPosGloabl.epbPoslogic.epbPosSetting.currRate;
                            }

                            if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPluprice)) {
                                sellingPriceBean = EpPosSalespbutl.getMcSellingPrice(epbPosSetting.orgId, epbPosSetting.locId, EpbPosGloabl.epbPoslogic.epbPosMas.vipID, EpbPosLogicEx.getDocDate(), EpbPosGloabl.epbPoslogic.epbPosMas.vipClassId, appSettingPriceCurr, mcPriceTaxRate, epbPosLine.structEpbPosLine.lineType, epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.stkattr1, epbPosLine.structEpbPosLine.stkattr2, epbPosLine.structEpbPosLine.stkattr3, epbPosLine.structEpbPosLine.stkattr4, epbPosLine.structEpbPosLine.stkattr5, epbPosLine.structEpbPosLine.stkQty, BigDecimal.ONE, epbPosLine.structEpbPosLine.stkQty);
                            } else {
                                sellingPriceBean = EpPosSalespbutl.getMcSellingPrice(epbPosSetting.orgId, epbPosSetting.locId, EpbPosGloabl.epbPoslogic.epbPosMas.vipID, EpbPosLogicEx.getDocDate(), EpbPosGloabl.epbPoslogic.epbPosMas.vipClassId, appSettingPriceCurr, mcPriceTaxRate, epbPosLine.structEpbPosLine.lineType, epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.stkQty, BigDecimal.ONE, epbPosLine.structEpbPosLine.stkQty);
                            }

                            BigDecimal lbdNetPrice = sellingPriceBean.getNetPrice() == null ? BigDecimal.ZERO : sellingPriceBean.getNetPrice();
                            // a missing or zero list price falls back to the net price
                            BigDecimal lbdListPrice = (sellingPriceBean.getListPrice() == null || (BigDecimal.ZERO.compareTo(sellingPriceBean.getListPrice()) == 0)) ? lbdNetPrice : sellingPriceBean.getListPrice();

                            if (appSettingPriceCurr.equals(EpbPosGloabl.epbPoslogic.epbPosSetting.currId)) {
                                epbPosLine.structEpbPosLine.listPrice = EpbPosLogicEx.getRoundPrice(lbdListPrice);
                                epbPosLine.structEpbPosLine.netPrice = EpbPosLogicEx.getRoundPrice(lbdNetPrice);

                                epbPosLine.structEpbPosLine.minPrice = EpbPosLogicEx.getRoundPrice(sellingPriceBean.getMinPrice() == null ? BigDecimal.ZERO : sellingPriceBean.getMinPrice());
                            } else {
                                epbPosLine.structEpbPosLine.listPrice = EpbPosLogicEx.getRoundPrice(Calculator.getHomeRoundedValue(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId, lbdListPrice.multiply(mcPriceTaxRate)));
                                epbPosLine.structEpbPosLine.netPrice = EpbPosLogicEx.getRoundPrice(Calculator.getHomeRoundedValue(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId, lbdNetPrice.multiply(mcPriceTaxRate)));
                                epbPosLine.structEpbPosLine.minPrice = EpbPosLogicEx.getRoundPrice(Calculator.getHomeRoundedValue(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId, (sellingPriceBean.getMinPrice() == null ? BigDecimal.ZERO : sellingPriceBean.getMinPrice()).multiply(mcPriceTaxRate)));
                            }

                            epbPosLine.structEpbPosLine.discNum = Calculator.getDiscNum(epbPosLine.structEpbPosLine.listPrice, epbPosLine.structEpbPosLine.netPrice);
                            epbPosLine.structEpbPosLine.discChr = epbPosLine.structEpbPosLine.discNum + "%";

                            epbPosLine.structEpbPosLine.pbMcId = sellingPriceBean.getCampaignId();
                            epbPosLine.structEpbPosLine.pbPriceBookCode = sellingPriceBean.getPriceBookAppCode();
                            epbPosLine.structEpbPosLine.pbPriceBookLocId = sellingPriceBean.getPriceBookLocId();
                            epbPosLine.structEpbPosLine.pbPriceBookDocId = sellingPriceBean.getPriceBookDocId();
                            epbPosLine.structEpbPosLine.pbPriceBookRecKey = sellingPriceBean.getPriceBookRecKey();
                            epbPosLine.structEpbPosLine.pbPriceBookHeadFlg = sellingPriceBean.getPriceBookHeadFlg();
                            epbPosLine.structEpbPosLine.pbPriceBookPtsFlg = sellingPriceBean.getPriceBookPtsFlg();
                            epbPosLine.structEpbPosLine.pbPriceBookVipDiscFlg = sellingPriceBean.getPriceBookVipDiscFlg();
                            epbPosLine.structEpbPosLine.pbListPrice = sellingPriceBean.getListPrice();
                            epbPosLine.structEpbPosLine.pbNetPrice = sellingPriceBean.getNetPrice();

                            epbPosLine.structEpbPosLine.headFlg = (epbPosLine.structEpbPosLine.headFlg.equals("Y") && epbPosLine.structEpbPosLine.pbPriceBookHeadFlg.equals("Y")) ? "Y" : "N";
                            epbPosLine.structEpbPosLine.vipDiscFlg = (epbPosLine.structEpbPosLine.vipDiscFlg.equals("Y") && epbPosLine.structEpbPosLine.pbPriceBookVipDiscFlg.equals("Y")) ? "Y" : "N";
                            epbPosLine.structEpbPosLine.ptsFlg = (epbPosLine.structEpbPosLine.ptsFlg.equals("Y") && epbPosLine.structEpbPosLine.pbPriceBookPtsFlg.equals("Y")) ? "Y" : "N";

                            // VIP discount as general discount, applied only when it gives a lower price
                            if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingVipDisc) && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingVipdiscAsGeneralDisc)) {
                                if (!("Y".equals(epbPosSetting.appSettingSalepbmc) && epbPosLine.structEpbPosLine.pbMcId != null && !"".equals(epbPosLine.structEpbPosLine.pbMcId)) && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.vipDiscFlg) && !(EpbPosGloabl.epbPoslogic.epbPosMas.vipID == null ? "" : EpbPosGloabl.epbPoslogic.epbPosMas.vipID).equals("")) {
                                    if (EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc.compareTo(new BigDecimal("100")) != 0 && EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc.compareTo(new BigDecimal("0")) != 0) {
                                        if (EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkId != null && !EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkId.equals("")) {
                                            if (!EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("X") && !EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("M") && !EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("Y") && !EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("Z")) {
                                                BigDecimal vipNetPrice = EpbPosLogicEx.getNetPriceByDiscPercentage(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.listPrice, EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc);
                                                if (vipNetPrice.compareTo(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.netPrice) < 0) {
                                                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discNum = EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc;
                                                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discChr = EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc + "%";
                                                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.netPrice = vipNetPrice;
                                                }
                                            }
                                        }
                                    }
                                }

                            }


                        }
                    }
                    epbPosLine.calDocumentLineTotal();
                    epbPosLine.calDocumentLineTotalAfterDisc();
                }

                if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")) {
                    EpbPosGloabl.epbPoslogic.epbPosPayList.clear();
                }
                //Campaign
                if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingCalcampay)) {
                    epbPosMas.calCamStatus = "A";
                } else {
                    calCampaignExceptHeadDisc();
                    calCampaignForHeadDiscOrNo();
                    EpbPosLogicEx.createServiceChargeItem();
                }
                calDocumentMasTotal();

                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

}
