/*
 * Holds the fields of one card line: card number, stored-value amount, status flag, class ID,
 * stored-value date, valid days, customer-related flag, ID and name, expiry date and remark. It is
 * a plain bean with a getter and setter for each field and no validation, defaults or derived
 * values, so every field starts null and holds whatever callers set.
 */
package com.solrolin.app.cardreg.internal;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

public class LineBean {

    private String cardNo;
    /**
     * Amount as BigDecimal and day count as BigInteger, so neither is limited by primitive ranges
     * or rounded by floating point.
     */
    private BigDecimal svNum;
    private Character statusFlg;
    private String classId;
    private Date svDate;
    private BigInteger validDay;
    private Character csFlg;
    private String csId;
    private String csName;
    /**
     * Getters return the stored Date references and setters keep the passed ones, so a caller that
     * changes a returned Date also changes this bean.
     */
    private Date expirtyDate;
    private String remark;

    public Character getCsFlg() {
        return csFlg;
    }

    public void setCsFlg(Character csFlg) {
        this.csFlg = csFlg;
    }

    public String getCsId() {
        return csId;
    }

    public void setCsId(String csId) {
        this.csId = csId;
    }

    public String getCsName() {
        return csName;
    }

    public void setCsName(String csName) {
        this.csName = csName;
    }

    public BigDecimal getSvNum() {
        return svNum;
    }

    public void setSvNum(BigDecimal svNum) {
        this.svNum = svNum;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getClassId() {
        return classId;
    }

    public Date getSvDate() {
        return svDate;
    }

    public void setSvDate(Date svDate) {
        this.svDate = svDate;
    }

    public BigInteger getValidDay() {
        return validDay;
    }

    public void setValidDay(BigInteger validDay) {
        this.validDay = validDay;
    }

    public Date getExpirtyDate() {
        return expirtyDate;
    }

    public void setExpirtyDate(Date expirtyDate) {
        this.expirtyDate = expirtyDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
