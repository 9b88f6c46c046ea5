package com.solrolin.app.posn.util;
import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.PosMcItem;
import com.bririren.pst.entity.PosMcItemCam;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Logger;

public class EpbPosLogic {
    public EpbPosSetting epbPosSetting;
    public EpbPosMas epbPosMas;
    public EpbPosLine epbPosLine;
    public EpbPosPlu epbPosPlu;
    public List<EpbPosLine> epbPosLineList;

    private void setInfoOfCampaign2ForWizard(String type, BigDecimal masreckey, BigDecimal headreckey, BigDecimal headTotalAmt) {
        String msg = "";
        String term = "";
        try {
            if (epbPosSetting.appSettingWizard.equals("N")) {
                return;
            }
            epbPosMas.calCamStatus = "C";
            PosMcItem posMcItem = (PosMcItem) EpbApplicationUtility.getSingleEntityBeanResult(PosMcItem.class, "SELECT * FROM POS_MC_ITEM WHERE REC_KEY = ? ", Arrays.asList(new Object[]{headreckey}));
            if (posMcItem == null) {
                return;
            }
            List<PosMcItemCam> posmcitemcams = EpbApplicationUtility.getEntityBeanResultList(PosMcItemCam.class, "SELECT * FROM POS_MC_ITEM_CAM WHERE MAS_REC_KEY = ? ORDER BY QTY DESC ", Arrays.asList(new Object[]{headreckey}));
            int camSize = posmcitemcams.size();
            if (camSize <= 0) {
                return;
            }
            BigDecimal totalAmt = posMcItem.getNetPrice();
            if (type.equals("E")) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_60", "Total Amount exceed", null);
                term = epMsg.getMsg();
                msg = msg + term + " " + totalAmt + ",\n";

                epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_16", "you can enjoy as belows", null);
                msg = msg + epMsg.getMsg() + ":\n";
            } else if (type.equals("L")) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_4", "When Amount exceed", null);
                term = epMsg.getMsg();
                msg = msg + term + " " + totalAmt + ",\n";
                epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_16", "you can enjoy as belows", null);
                msg = msg + epMsg.getMsg() + ":\n";
            } else {
                return;
            }
            EpMsg epMsg0 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_11", "Quantity", null);
            EpMsg epMsg1 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_20", "Total Price", null);
            EpMsg epMsg2 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_21", "Specail Price", null);
            EpMsg epMsg3 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_6", "Discount", null);
            EpMsg epMsg4 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_12", "Stock Id", null);
            EpMsg epMsg5 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_13", "Name", null);
            EpMsg epMsg6 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_23", "Plu Id", null);

            EpMsg epMsg7 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_24", "Stkattr1", null);
            EpMsg epMsg8 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_25", "Stkattr2", null);
            EpMsg epMsg9 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_26", "Stkattr3", null);
            EpMsg epMsg10 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_27", "Stkattr4", null);
            EpMsg epMsg11 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_28", "Stkattr5", null);

            EpMsg epMsg12 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_29", "Cat1 Id", null);
            EpMsg epMsg13 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_30", "Cat2 Id", null);
            EpMsg epMsg14 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_31", "Cat3 Id", null);
            EpMsg epMsg15 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_32", "Cat4 Id", null);
            EpMsg epMsg16 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_33", "Cat5 Id", null);
            EpMsg epMsg17 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_34", "Cat6 Id", null);
            EpMsg epMsg18 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_35", "Cat7 Id", null);
            EpMsg epMsg19 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_36", "Cat8 Id", null);
            EpMsg epMsg20 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_37", "Brand Id", null);
            EpMsg epMsg21 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_38", "MC Grp Id", null);

            for (int i = 0; i < camSize; i++) {

                PosMcItemCam posmcitemcam = posmcitemcams.get(i);

                msg = msg + "(" + (i + 1) + ")." + EpbPosLogicEx.getSubMcId(posmcitemcam.getMasRecKey()) + "\n";
                String subMcRemark = EpbPosLogicEx.getSubMcRemark(masreckey.toBigInteger());
                msg = msg + (subMcRemark.equals("") ? "" : subMcRemark + "\n");
                msg = msg + epMsg0.getMsg() + " = " + posmcitemcam.getQty() + "\n";

                if (posmcitemcam.getPdtFlg().toString().equals("A")) {
                    term = epMsg1.getMsg();
                } else if (posmcitemcam.getPdtFlg().toString().equals("B")) {
                    term = epMsg2.getMsg();
                } else if (posmcitemcam.getPdtFlg().toString().equals("C")) {
                    term = "% " + epMsg3.getMsg();
                } else if (posmcitemcam.getPdtFlg().toString().equals("D") || posmcitemcam.getPdtFlg().toString().equals("E")) {
                    term = "$ " + epMsg3.getMsg();
                }
                msg = msg + term + " = " + posmcitemcam.getNetPrice() + "\n";
                msg = msg + (posmcitemcam.getStkId() == null ? "" : epMsg4.getMsg() + " = " + posmcitemcam.getStkId() + "\n");
                if (posmcitemcam.getStkId() != null) {
                    String stkName = epbPosPlu.getStkName(posmcitemcam.getStkId());
                    msg = msg + (stkName.equals("") ? "" : epMsg5.getMsg() + " = " + stkName + "\n");
                }
                msg = msg + ((posmcitemcam.getPluId() == null) || (posmcitemcam.getPluId().equals("")) ? "" : epMsg6.getMsg() + " = " + posmcitemcam.getPluId() + "\n");

                msg = msg + ((posmcitemcam.getStkattr1() == null) || (posmcitemcam.getStkattr1().equals("")) ? "" : epMsg7.getMsg() + " = " + posmcitemcam.getStkattr1() + "\n");

                msg = msg + ((posmcitemcam.getStkattr2() == null) || (posmcitemcam.getStkattr2().equals("")) ? "" : epMsg8.getMsg() + " = " + posmcitemcam.getStkattr2() + "\n");

                msg = msg + ((posmcitemcam.getStkattr3() == null) || (posmcitemcam.getStkattr3().equals("")) ? "" : epMsg9.getMsg() + " = " + posmcitemcam.getStkattr3() + "\n");

                msg = msg + ((posmcitemcam.getStkattr4() == null) || (posmcitemcam.getStkattr4().equals("")) ? "" : epMsg10.getMsg() + " = " + posmcitemcam.getStkattr4() + "\n");

                msg = msg + ((posmcitemcam.getStkattr5() == null) || (posmcitemcam.getStkattr5().equals("")) ? "" : epMsg11.getMsg() + " = " + posmcitemcam.getStkattr5() + "\n");

                msg = msg + ((posmcitemcam.getCat1Id() == null) || (posmcitemcam.getCat1Id().equals("")) ? "" : epMsg12.getMsg() + " = " + posmcitemcam.getCat1Id() + "\n");

                msg = msg + ((posmcitemcam.getCat2Id() == null) || (posmcitemcam.getCat2Id().equals("")) ? "" : epMsg13.getMsg() + " = " + posmcitemcam.getCat2Id() + "\n");

                msg = msg + ((posmcitemcam.getCat3Id() == null) || (posmcitemcam.getCat3Id().equals("")) ? "" : epMsg14.getMsg() + " = " + posmcitemcam.getCat3Id() + "\n");

                msg = msg + ((posmcitemcam.getCat4Id() == null) || (posmcitemcam.getCat4Id().equals("")) ? "" : epMsg15.getMsg() + " = " + posmcitemcam.getCat4Id() + "\n");

                msg = msg + ((posmcitemcam.getCat5Id() == null) || (posmcitemcam.getCat5Id().equals("")) ? "" : epMsg16.getMsg() + " = " + posmcitemcam.getCat5Id() + "\n");

                msg = msg + ((posmcitemcam.getCat6Id() == null) || (posmcitemcam.getCat6Id().equals("")) ? "" : epMsg17.getMsg() + " = " + posmcitemcam.getCat6Id() + "\n");

                msg = msg + ((posmcitemcam.getCat7Id() == null) || (posmcitemcam.getCat7Id().equals("")) ? "" : epMsg18.getMsg() + " = " + posmcitemcam.getCat7Id() + "\n");

                msg = msg + ((posmcitemcam.getCat8Id() == null) || (posmcitemcam.getCat8Id().equals("")) ? "" : epMsg19.getMsg() + " = " + posmcitemcam.getCat8Id() + "\n");

                msg = msg + ((posmcitemcam.getBrandId() == null) || (posmcitemcam.getBrandId().equals("")) ? "" : epMsg20.getMsg() + " = " + posmcitemcam.getBrandId() + "\n");

                msg = msg + ((posmcitemcam.getMcgrpId() == null) || (posmcitemcam.getMcgrpId().equals("")) ? "" : epMsg21.getMsg() + " = " + posmcitemcam.getMcgrpId() + "\n" + EpbPosLogicEx.getPosMcGrpItemMsg(epbPosSetting.orgId, posmcitemcam.getMcgrpId()));

                term = term + epMsg21.getMsg();
                msg = msg + term;
            }
            setWizard(msg);
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Get info of head disc campaign for wizard failed");
        }
    }

    private void setInfoOfHeadDiscCampaignForWizard(String type, BigDecimal masreckey, BigDecimal headreckey, BigDecimal headTotalAmt) {
        String msg = "";
        String term = "";
        try {
            if (epbPosSetting.appSettingWizard.equals("N")) {
                return;
            }
            if (!type.equals("H")) {
                return;
            }
            EpMsg epMsg0 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_3", "Buy every", null);
            EpMsg epMsg1 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_4", "When Amount exceed", null);
            EpMsg epMsg2 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_5", "You will get the discount", null);
            EpMsg epMsg3 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_6", "Discount", null);
            EpMsg epMsg4 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_7", "Discount(Max)", null);
            EpMsg epMsg5 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_9", "to go", null);
            EpMsg epMsg6 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_8", "Now only", null);



            List<Vector> result = EpbApplicationUtility.getResultList("SELECT DISTINCT B.TOTAL_AMT,B.EACH_FLG,B.DISC_CHR,B.DISC_NUM,B.DISC_AMT FROM POS_MC_MAS_VIEW A, POS_MC_HEAD B WHERE A.REC_KEY = B.MAS_REC_KEY AND A.REC_KEY = ? AND B.REC_KEY = ? ORDER BY B.TOTAL_AMT", Arrays.asList(new Object[]{masreckey, headreckey}));

            Iterator iterator = result.iterator();

            BigDecimal totalAmt = BigDecimal.ZERO;
            String eachFlg = "";
            String discChr = "";
            BigDecimal discNum = BigDecimal.ZERO;
            BigDecimal discAmt = BigDecimal.ZERO;

            if ((iterator != null) && iterator.hasNext()) {
                Vector row = (Vector) iterator.next();
                totalAmt = (BigDecimal) row.get(0);
                eachFlg = row.get(1) == null ? "" : row.get(1).toString();
                discChr = row.get(2) == null ? "" : row.get(2).toString();
                discNum = row.get(3) == null ? BigDecimal.ZERO : (BigDecimal) row.get(3);
                discAmt = row.get(4) == null ? BigDecimal.ZERO : (BigDecimal) row.get(4);

                if (eachFlg.equals("Y")) {
                    term = epMsg0.getMsg();
                } else {
                    term = epMsg1.getMsg();
                }
                msg = msg + term + " " + totalAmt + ",\n";
                msg = msg + epMsg2.getMsg() + ":\n";
                if (!discChr.equals("")) {
                    term = "% " + epMsg3.getMsg() + " = " + discNum + "\n";
                } else if (eachFlg.equals("X")) {
                    term = "$ " + epMsg4.getMsg() + " = " + discAmt + "\n";
                } else {
                    term = "$ " + epMsg3.getMsg() + " = " + discAmt + "\n";
                }
                msg = msg + term;

                if (eachFlg.equals("X")) {
                    if ((totalAmt.compareTo(headTotalAmt) > 0)) {
                        term = epMsg6.getMsg() + " " + totalAmt.subtract(headTotalAmt) + " ";
                    } else {
                        term = "";
                    }
                } else {
                    term = epMsg6.getMsg() + " " + totalAmt.subtract(headTotalAmt) + " ";
                }
                term = term + epMsg5.getMsg();
                msg = msg + term;
                setWizard(msg);
            }
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Get info of head disc campaign for wizard failed");
        }
    }

    private boolean setLineTotalAftDiscForBundleSales(String submcid, BigDecimal bundleamt, BigDecimal totalamtproportion, BigDecimal totalqtyproportion) {
        try {
            int listSize = epbPosLineList.size();
            int lastIndex = 0;
            BigDecimal distributeAmt = BigDecimal.ZERO;
            for (int i = 0; i < listSize; i++) {
                getPosLine(i);
                if ((epbPosLine.structEpbPosLine.subMcId == null ? "" : epbPosLine.structEpbPosLine.subMcId).equals(submcid) && epbPosLine.structEpbPosLine.needDistribute) {
                    // Share the bundle amount by line total, or by quantity when there is no positive total
                    if (totalamtproportion.compareTo(BigDecimal.ZERO) == 1) {
                        epbPosLine.structEpbPosLine.lineTotalAftDisc = EpbPosLogicEx.getRoundLineTotalAftDisc((totalamtproportion != null) && (totalamtproportion.compareTo(BigDecimal.ZERO) != 0) ? (epbPosLine.structEpbPosLine.lineTotal == null ? BigDecimal.ZERO : epbPosLine.structEpbPosLine.lineTotal).divide(totalamtproportion, 10, BigDecimal.ROUND_HALF_UP).multiply((bundleamt == null ? BigDecimal.ZERO : bundleamt)) : BigDecimal.ZERO);
                    } else {
                        epbPosLine.structEpbPosLine.lineTotalAftDisc = EpbPosLogicEx.getRoundLineTotalAftDisc((totalqtyproportion != null) && (totalqtyproportion.compareTo(BigDecimal.ZERO) != 0) ? epbPosLine.structEpbPosLine.stkQty.divide(totalqtyproportion, 10, BigDecimal.ROUND_HALF_UP).multiply((bundleamt == null ? BigDecimal.ZERO : bundleamt)) : BigDecimal.ZERO);
                    }

                    EpbPosLogicEx.setNetPriceByLineTotalAftDisc();
                    EpbPosLogicEx.setDisc();
                    distributeAmt = distributeAmt.add(epbPosLine.structEpbPosLine.lineTotalAftDisc);
                    epbPosLine.structEpbPosLine.needDistribute = false;
                    lastIndex = i;
                }
            }
            if ((distributeAmt == null ? BigDecimal.ZERO : distributeAmt).compareTo((bundleamt == null ? BigDecimal.ZERO : bundleamt)) != 0) {//If not equal, add the difference to the last distributed line
                getPosLine(lastIndex);
                epbPosLine.structEpbPosLine.lineTotalAftDisc = epbPosLine.structEpbPosLine.lineTotalAftDisc.add((bundleamt == null ? BigDecimal.ZERO : bundleamt).subtract(distributeAmt == null ? BigDecimal.ZERO : distributeAmt));
                EpbPosLogicEx.setNetPriceByLineTotalAftDisc();
                EpbPosLogicEx.setDisc();
            }
            return true;
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Set line total for bundles sales failed");
            return false;
        }
    }

    public void getPosLine(int index) {
        try {
            epbPosLine = epbPosLineList.get(index);
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Get pos line failed!");
        }
    }

    public void addPosLine() {
        addPosLine(false);
    }
}
