/*
 * Maps each row of WHOWNER to a JPA entity keyed by REC_KEY, with NAME, ORG_ID and WHOWNER_ID
 * strings and a one-character STATUS_FLG. Its accessors copy values in and out unchanged.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "WHOWNER")
public class Whowner implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    /**
     * ORG_ID is a plain string with no declared relationship, so JPA never checks or loads a
     * matching row.
     */
    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * Character rather than char lets a NULL STATUS_FLG load as null, but unboxing that null into
     * a char throws NullPointerException.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "WHOWNER_ID")
    private String whownerId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWhownerId() {
        return whownerId;
    }

    public void setWhownerId(String whownerId) {
        this.whownerId = whownerId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }
}
