package com.solrolin.app.posn.util;

import com.bririren.pst.entity.PosVipMas;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.util.Arrays;

/**
 * The VIP of the open document: its card, class, discount, points and contact fields, filled
 * when a VIP is entered and reset by epbPosVipInit.
 */
public class EpbPosVip {

    public String address1;
    public String address2;
    public String address3;
    public String address4;
    public String cardNo;
    public String christianName;
    public String classId;
    public BigDecimal cumPts;
    public String dobDay;
    public String dobMonth;
    public Character encryptFlg;
    public String name;
    public String specialNote;
    public BigDecimal vipDisc;
    public String vipId;
    public String vipPhone1;
    public String vipPhone2;
    public BigDecimal vipPointCoef;

    public EpbPosVip() {
        epbPosVipInit();
    }

    public void epbPosVipInit() {
        address1 = "";
        address2 = "";
        address3 = "";
        address4 = "";
        cardNo = "";
        christianName = "";
        classId = "";
        cumPts = BigDecimal.ZERO;
        dobDay = null;
        dobMonth = null;
        encryptFlg = new Character('N');
        name = "";
        specialNote = "";
        vipDisc = EpbCommonSysUtility.getDefDiscNum();
        vipId = "";
        vipPhone1 = "";
        vipPhone2 = "";
        vipPointCoef = BigDecimal.ONE;
    }

    /**
     * Loads the VIP of that id (of the organisation, or shared) into the fields; an unknown id
     * leaves them reset, with an empty vipId, and a discount, points, coefficient or flag the VIP
     * lacks keeps its reset value.
     */
    public void getVip(String id) {
        epbPosVipInit();
        if (id == null || id.trim().length() == 0) {
            return;
        }
        PosVipMas posVipMas = EpbApplicationUtility.getSingleEntityBeanResult(PosVipMas.class,
                "SELECT * FROM POS_VIP_MAS WHERE VIP_ID = ? AND (ORG_ID = ? OR ORG_ID IS NULL)",
                Arrays.asList(id.trim(), EpbPosGloabl.epbPoslogic.epbPosSetting.orgId));
        if (posVipMas == null) {
            return;
        }
        vipId = posVipMas.getVipId();
        name = text(posVipMas.getName());
        cardNo = text(posVipMas.getCardNo());
        christianName = text(posVipMas.getChristainName());
        classId = text(posVipMas.getClassId());
        dobDay = posVipMas.getDobDay();
        dobMonth = posVipMas.getDobMonth();
        address1 = text(posVipMas.getAddress1());
        address2 = text(posVipMas.getAddress2());
        address3 = text(posVipMas.getAddress3());
        address4 = text(posVipMas.getAddress4());
        vipPhone1 = text(posVipMas.getVipPhone1());
        vipPhone2 = text(posVipMas.getVipPhone2());
        specialNote = text(posVipMas.getSpecialNote());
        vipDisc = posVipMas.getVipDisc() == null ? vipDisc : posVipMas.getVipDisc();
        cumPts = posVipMas.getCumPts() == null ? cumPts : posVipMas.getCumPts();
        vipPointCoef = posVipMas.getVipPointCoef() == null ? vipPointCoef : posVipMas.getVipPointCoef();
        encryptFlg = posVipMas.getEncryptFlg() == null ? encryptFlg : posVipMas.getEncryptFlg();
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
