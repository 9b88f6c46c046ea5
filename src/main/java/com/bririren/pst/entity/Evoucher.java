/*
 * Maps each EVOUCHER row to an object holding a VIP_ID, a PASS_CODE string, a single-character
 * STATUS_FLG and an EXP_DATE value.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EVOUCHER")
public class Evoucher implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Nothing here compares EXP_DATE with the current time or changes STATUS_FLG when that date
     * passes.
     */
    @Column(name = "EXP_DATE")
    private Date expDate;

    /**
     * PASS_CODE is stored and returned exactly as given; the accessors transform nothing.
     */
    @Column(name = "PASS_CODE")
    private String passCode;

    /**
     * Boxed Character, so a NULL status loads as null; unboxing without a check throws
     * NullPointerException.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "VIP_ID")
    private String vipId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Date getExpDate() {
        return expDate;
    }

    public void setExpDate(Date expDate) {
        this.expDate = expDate;
    }

    public String getPassCode() {
        return passCode;
    }

    public void setPassCode(String passCode) {
        this.passCode = passCode;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getVipId() {
        return vipId;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }
}
