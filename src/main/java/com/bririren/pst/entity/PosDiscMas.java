/*
 * Maps rows of POS_DISC_MAS to a numeric key, two one-character flags and three text columns, all
 * read and written by JPA straight through the fields.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "POS_DISC_MAS")
public class PosDiscMas implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * The Character wrappers let these flag columns be null. Comparing a null flag to a char
     * literal with == unboxes it and throws NullPointerException, so check for null first.
     */
    @Column(name = "HEAD_DISC_FLG")
    private Character headDiscFlg;

    @Column(name = "VIP_DISC_FLG")
    private Character vipDiscFlg;

    @Column(name = "DISC_ID")
    private String discId;

    @Column(name = "DISC_NAME")
    private String discName;

    /**
     * Org id is plain text with no relation mapped, so any filtering by it has to be done in a
     * query.
     */
    @Column(name = "ORG_ID")
    private String orgId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getHeadDiscFlg() {
        return headDiscFlg;
    }

    public void setHeadDiscFlg(Character headDiscFlg) {
        this.headDiscFlg = headDiscFlg;
    }

    public Character getVipDiscFlg() {
        return vipDiscFlg;
    }

    public void setVipDiscFlg(Character vipDiscFlg) {
        this.vipDiscFlg = vipDiscFlg;
    }

    public String getDiscId() {
        return discId;
    }

    public void setDiscId(String discId) {
        this.discId = discId;
    }

    public String getDiscName() {
        return discName;
    }

    public void setDiscName(String discName) {
        this.discName = discName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
