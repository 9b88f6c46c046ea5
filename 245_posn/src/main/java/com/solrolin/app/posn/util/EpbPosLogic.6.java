package com.solrolin.app.posn.util;

import com.bririren.pst.entity.PosMcItem;
import com.bririren.pst.entity.PosMcItemCam;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

public class EpbPosLogic {

    public EpbPosLine epbPosLine;
    public EpbPosSetting epbPosSetting;
    public List<EpbPosLine> epbPosLineList;

    private List getInfoOfCampaignDetail(BigDecimal masRecKey, PosMcItemCam posMcItemCam) {
        try {
            String sqlCmd = "SELECT * FROM POS_MC_ITEM WHERE REC_KEY = ? ";
            BigDecimal totalStkQty = BigDecimal.ZERO;
            BigDecimal totalPrice = BigDecimal.ZERO;
            PosMcItem posMcItem = (PosMcItem) EpbApplicationUtility.getSingleEntityBeanResult(PosMcItem.class, sqlCmd, Arrays.asList(new Object[]{masRecKey}));
            int epbPosLineListSize = epbPosLineList.size();
            BigDecimal stkQtyTemp = BigDecimal.ZERO;
            for (int y = 0; y < epbPosLineListSize; y++) {
                getPosLine(y);
                if ((epbPosLine.structEpbPosLine.mcId == null ||
                        epbPosLine.structEpbPosLine.mcId.equals("")) &&
                        epbPosLine.structEpbPosLine.discType.equals(("N")) &&
                        !epbPosLine.structEpbPosLine.lineType.equals("X") &&
                        (posMcItemCam.getStkId() == null ||
                        posMcItemCam.getStkId().equals("") ||
                        epbPosLine.structEpbPosLine.stkId.equals(posMcItemCam.getStkId())) &&
                        (posMcItemCam.getStkattr1() == null ||
                        posMcItemCam.getStkattr1().equals("") ||
                        epbPosLine.structEpbPosLine.stkattr1.equals(posMcItemCam.getStkattr1())) &&
                        (posMcItemCam.getStkattr2() == null ||
                        posMcItemCam.getStkattr2().equals("") ||
                        epbPosLine.structEpbPosLine.stkattr2.equals(posMcItemCam.getStkattr2())) &&
                        (posMcItemCam.getStkattr3() == null ||
                        posMcItemCam.getStkattr3().equals("") ||
                        epbPosLine.structEpbPosLine.stkattr3.equals(posMcItemCam.getStkattr3())) &&
                        (posMcItemCam.getStkattr4() == null ||
                        posMcItemCam.getStkattr4().equals("") ||
                        epbPosLine.structEpbPosLine.stkattr4.equals(posMcItemCam.getStkattr4())) &&
                        (posMcItemCam.getStkattr5() == null ||
                        posMcItemCam.getStkattr5().equals("") ||
                        epbPosLine.structEpbPosLine.stkattr5.equals(posMcItemCam.getStkattr5())) &&
                        (posMcItemCam.getCat1Id() == null ||
                        posMcItemCam.getCat1Id().equals("") ||
                        epbPosLine.structEpbPosLine.cat1Id.equals(posMcItemCam.getCat1Id())) &&
                        (posMcItemCam.getCat2Id() == null ||
                        posMcItemCam.getCat2Id().equals("") ||
                        epbPosLine.structEpbPosLine.cat2Id.equals(posMcItemCam.getCat2Id())) &&
                        (posMcItemCam.getCat3Id() == null ||
                        posMcItemCam.getCat3Id().equals("") ||
                        epbPosLine.structEpbPosLine.cat3Id.equals(posMcItemCam.getCat3Id())) &&
                        (posMcItemCam.getCat4Id() == null ||
                        posMcItemCam.getCat4Id().equals("") ||
                        epbPosLine.structEpbPosLine.cat4Id.equals(posMcItemCam.getCat4Id())) &&
                        (posMcItemCam.getCat5Id() == null ||
                        posMcItemCam.getCat5Id().equals("") ||
                        epbPosLine.structEpbPosLine.cat5Id.equals(posMcItemCam.getCat5Id())) &&
                        (posMcItemCam.getCat6Id() == null ||
                        posMcItemCam.getCat6Id().equals("") ||
                        epbPosLine.structEpbPosLine.cat6Id.equals(posMcItemCam.getCat6Id())) &&
                        (posMcItemCam.getCat7Id() == null ||
                        posMcItemCam.getCat7Id().equals("") ||
                        epbPosLine.structEpbPosLine.cat7Id.equals(posMcItemCam.getCat7Id())) &&
                        (posMcItemCam.getCat8Id() == null ||
                        posMcItemCam.getCat8Id().equals("") ||
                        epbPosLine.structEpbPosLine.cat8Id.equals(posMcItemCam.getCat8Id())) &&
                        (posMcItemCam.getBrandId() == null ||
                        posMcItemCam.getBrandId().equals("") ||
                        epbPosLine.structEpbPosLine.brandId.equals(posMcItemCam.getBrandId())) &&
                        (posMcItemCam.getMcgrpId() == null ||
                        posMcItemCam.getMcgrpId().equals("") ||
                        EpbPosLogicEx.checkMcGroup(epbPosSetting.orgId, posMcItemCam.getMcgrpId(),
                        epbPosLine.structEpbPosLine.stkId,
                        epbPosLine.structEpbPosLine.stkattr1,
                        epbPosLine.structEpbPosLine.stkattr2,
                        epbPosLine.structEpbPosLine.stkattr3,
                        epbPosLine.structEpbPosLine.stkattr4,
                        epbPosLine.structEpbPosLine.stkattr5,
                        epbPosLine.structEpbPosLine.brandId,
                        epbPosLine.structEpbPosLine.cat1Id,
                        epbPosLine.structEpbPosLine.cat2Id,
                        epbPosLine.structEpbPosLine.cat3Id,
                        epbPosLine.structEpbPosLine.cat4Id,
                        epbPosLine.structEpbPosLine.cat5Id,
                        epbPosLine.structEpbPosLine.cat6Id,
                        epbPosLine.structEpbPosLine.cat7Id,
                        epbPosLine.structEpbPosLine.cat8Id))) {
                    stkQtyTemp = stkQtyTemp.add(epbPosLine.structEpbPosLine.stkQty);
                }
            }
            if (posMcItem.getSubType().toString().equals("A")) {
                if (stkQtyTemp.compareTo(posMcItemCam.getQty()) >= 0) {
                    totalStkQty = posMcItemCam.getQty();
                    // promotion price
                    if (posMcItemCam.getPdtFlg().toString().equals("A")) {
                        totalPrice = posMcItemCam.getNetPrice();
                    } //posMcItemCam.getPdtFlg().toString().equals("A")
                } else { //stkQtyTemp.compareTo(posMcItemCam.getQty()) >= 0
                    totalStkQty = BigDecimal.ZERO;
                }//stkQtyTemp.compareTo(posMcItemCam.getQty()) >= 0
            } else if (posMcItem.getSubType().toString().equals("B")) {
                if (stkQtyTemp.compareTo(posMcItemCam.getQty()) >= 0) {
                    totalStkQty = stkQtyTemp;
                } else { // stkQtyTemp.compareTo(posMcItemCam.getQty()) < 0
                    totalStkQty = BigDecimal.ZERO;
                }//stkQtyTemp.compareTo(posMcItemCam.getQty()) < 0
                // promotion price
                if (posMcItemCam.getPdtFlg().toString().equals("A")) { //Fix price product
                    // formula:  roundDown(Actual Matched Qty / Campaign Qty) * Net Price = total price
                    totalPrice = EpbPosArith.roundDown
                            (stkQtyTemp.divide
                            (posMcItemCam.getQty(), 10, 4),epbPosSetting.qtyPoint).
                                    multiply(posMcItemCam.getNetPrice());
                } //posMcItemCam.getPdtFlg().toString().equals("A")
            } //posMcItem.getSubType().toString().equals("B")
            List outputList = Arrays.asList(totalPrice, totalStkQty);
            return outputList;
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Get info of campaign detail failed");
            return null;
        }

    }
}
