package com.solrolin.app.posn.util;

import java.math.BigDecimal;

/**
 * One payment line of the open document (POSPAY): its pay method's flags, the amount in the
 * method's currency and what it gives in the home currency.
 */
public class EpbPosPay {

    /**
     * A plain holder of one payment line's values; callers read and write the fields directly.
     */
    public class StructPosPay {

        public int lineNo;
        public String pmId;
        public String subPmId;
        public String name;
        public String payCurrId;
        public BigDecimal payCurrRate;
        public BigDecimal payCurrMoney;
        public BigDecimal payReceive;
        public BigDecimal payChange;
        public BigDecimal roundAmt;
        public String payRef;
        public String refFlg;
        public String refType;
        public String ptsFlg;
        public String changeFlg;
        public String defaultFlg;
        public String voucherFlg;
        public String roundingFlg;
        public int roundingType;
        public String excessFlg;
        public String cashBoxFlg;
        public String cardNo1Flg;
        public String cardNo2Flg;
        public String cardNo3Flg;
        public String cardNo4Flg;
    }

    public EpbPosPay.StructPosPay structPosPay;

    public EpbPosPay() {
        epbPosPayInit();
    }

    /**
     * A fresh line: no method yet, zero amounts at rate one, every flag "N".
     */
    public void epbPosPayInit() {
        structPosPay = new EpbPosPay.StructPosPay();
        structPosPay.lineNo = 0;
        structPosPay.pmId = "";
        structPosPay.subPmId = "";
        structPosPay.name = "";
        structPosPay.payCurrId = "";
        structPosPay.payCurrRate = BigDecimal.ONE;
        structPosPay.payCurrMoney = BigDecimal.ZERO;
        structPosPay.payReceive = BigDecimal.ZERO;
        structPosPay.payChange = BigDecimal.ZERO;
        structPosPay.roundAmt = BigDecimal.ZERO;
        structPosPay.payRef = "";
        structPosPay.refFlg = "N";
        structPosPay.refType = "";
        structPosPay.ptsFlg = "N";
        structPosPay.changeFlg = "N";
        structPosPay.defaultFlg = "N";
        structPosPay.voucherFlg = "N";
        structPosPay.roundingFlg = "N";
        structPosPay.roundingType = 0;
        structPosPay.excessFlg = "N";
        structPosPay.cashBoxFlg = "N";
        structPosPay.cardNo1Flg = "N";
        structPosPay.cardNo2Flg = "N";
        structPosPay.cardNo3Flg = "N";
        structPosPay.cardNo4Flg = "N";
    }
}
