package com.solrolin.app.posn.util;

import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class EpbPosLogic {

    public EpbPosSetting epbPosSetting;
    public EpbPosMas epbPosMas;
    public EpbPosLine epbPosLine;
    public EpbPosVip epbPosVip;
    public List<EpbPosLine> epbPosLineList;

    public void calCampaignForHeadDiscOrNo() {

        try {
            if (epbPosMas.transType.equals("E")
                    && !EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetCont.equals("Y")) {
                BigDecimal defDiscNum = EpbCommonSysUtility.getDefDiscNum();
                int listSize = epbPosLineList.size();
                BigDecimal vipDisc = EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc;

                if (EpbPosGloabl.epbPoslogic.epbPosMas.vipID == null
                        || "".equals(EpbPosGloabl.epbPoslogic.epbPosMas.vipID)) {
                    return;
                }
                for (int i = 0; i < listSize; i++) {
                    this.getPosLine(i);
                    
                    if (epbPosLine.structEpbPosLine.srcLocId == null || "".equals(epbPosLine.structEpbPosLine.srcLocId)) {
                        if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRedeemCal.equals("B") &&
                                EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType != null &&
                                EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("X")) {
                            epbPosLine.structEpbPosLine.vipDisc = defDiscNum;
                        } else {
                            epbPosLine.structEpbPosLine.vipDisc = vipDisc;
                        }
                    }
                    
                }
            }
            
          if(!"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingVipDisc)){
            calCampaignForHeadDisc();            
          }else if(("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingVipDisc)&&
                  "Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingVipdiscAsGeneralDisc))){
            calCampaignForHeadDisc();  
          }else if((EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A") || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")) &&
                !(EpbPosGloabl.epbPoslogic.epbPosMas.vipID==null?"":EpbPosGloabl.epbPoslogic.epbPosMas.vipID).equals("")) {
              
                if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingVipDisc)&&EpbPosGloabl.epbPoslogic.epbPosMas.vipDisc.compareTo(BigDecimal.ZERO) > 0&& 
                        EpbPosGloabl.epbPoslogic.epbPosMas.vipDisc.compareTo(new BigDecimal("100")) < 0) {
                    String defDiscChr = EpbCommonSysUtility.getDefDiscChr();
                    BigDecimal defDiscNum = EpbCommonSysUtility.getDefDiscNum();
                    Map<String, BigDecimal> discCatToDiscTotal = EpbPosLogicEx.getTotalDiscOfListPrice();
                    BigDecimal vipDiscToDiscTotalAmt = discCatToDiscTotal.get("VIPDISC");
                    BigDecimal pbDiscToDiscTotalAmt = discCatToDiscTotal.get("PBDISC");

                    // when the VIP discount total beats the price-book one, eligible lines go back to list price;
                    // otherwise the line VIP discount is cleared
                    for (int i = 0; i < EpbPosGloabl.epbPoslogic.epbPosLineList.size(); i++) {
                        EpbPosGloabl.epbPoslogic.getPosLine(i);
                        if (vipDiscToDiscTotalAmt.compareTo(pbDiscToDiscTotalAmt) > 0) {
                            if (!EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("X")
                                    && EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkId != null
                                    && !"".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkId)
                                    && (EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.mcId == null
                                    || "".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.mcId))
                                    && EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.vipDiscFlg.equals("Y")
                                    && EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.listPrice.compareTo(BigDecimal.ZERO)
                                    > 0) {

                                if (vipDiscToDiscTotalAmt.compareTo(pbDiscToDiscTotalAmt) > 0) {
                                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.netPrice = EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.listPrice;
                                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discChr = defDiscChr;
                                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discNum = defDiscNum;
                                } else {
                                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.vipDisc = defDiscNum;
                                }
                            } else {
                                EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.vipDisc = defDiscNum;
                            }
                            EpbPosGloabl.epbPoslogic.epbPosLine.calDocumentLineTotal();
                            EpbPosGloabl.epbPoslogic.epbPosLine.calDocumentLineTotalAfterDisc();
                        } else {
                            EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.vipDisc = defDiscNum;
                            EpbPosGloabl.epbPoslogic.epbPosLine.calDocumentLineTotal();
                            EpbPosGloabl.epbPoslogic.epbPosLine.calDocumentLineTotalAfterDisc();
                        }
                    }
                }
                EpbPosLogicEx.createVipDiscItem();
            }
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
    }
}
