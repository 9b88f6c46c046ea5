/*
 * Maps each row of table WHBINMAS to an object with a numeric REC_KEY key and seven text columns,
 * exposed through plain getter and setter pairs with no validation.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "WHBINMAS")
public class Whbinmas implements Serializable {

    /**
     * No generator is declared, so the caller supplies this key before persisting.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * BCOLUMN, BLEVEL and BROW are strings, so they compare as text, and "10" sorts before "9".
     */
    @Column(name = "BCOLUMN")
    private String bcolumn;

    @Column(name = "BLEVEL")
    private String blevel;

    @Column(name = "BROW")
    private String brow;

    @Column(name = "REMARK")
    private String remark;

    /**
     * These text identifiers are separate from the numeric key, and nothing in this class makes
     * them unique or links them to other rows.
     */
    @Column(name = "WH_ID")
    private String whId;

    @Column(name = "WHBIN_ID")
    private String whbinId;

    @Column(name = "WHZONE_ID")
    private String whzoneId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getBcolumn() {
        return bcolumn;
    }

    public void setBcolumn(String bcolumn) {
        this.bcolumn = bcolumn;
    }

    public String getBlevel() {
        return blevel;
    }

    public void setBlevel(String blevel) {
        this.blevel = blevel;
    }

    public String getBrow() {
        return brow;
    }

    public void setBrow(String brow) {
        this.brow = brow;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getWhId() {
        return whId;
    }

    public void setWhId(String whId) {
        this.whId = whId;
    }

    public String getWhbinId() {
        return whbinId;
    }

    public void setWhbinId(String whbinId) {
        this.whbinId = whbinId;
    }

    public String getWhzoneId() {
        return whzoneId;
    }

    public void setWhzoneId(String whzoneId) {
        this.whzoneId = whzoneId;
    }
}
