/*
 * Maps an EPB_INV_SETUP row: the identifiers brandId, fromEpbId and orgId, the createUserId and
 * lastupdateUserId columns, and a decimal shareRate, all filled by JPA through the annotated
 * fields.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EPB_INV_SETUP")
public class EpbInvSetup implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "BRAND_ID")
    private String brandId;

    /**
     * createUserId and lastupdateUserId are plain columns that nothing in this class sets, so they
     * hold whatever the caller assigned before saving.
     */
    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "FROM_EPB_ID")
    private String fromEpbId;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * BigDecimal keeps its scale, so shareRate values 0.5 and 0.50 differ under equals but compare
     * as 0 with compareTo; no range is enforced here.
     */
    @Column(name = "SHARE_RATE")
    private BigDecimal shareRate;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getFromEpbId() {
        return fromEpbId;
    }

    public void setFromEpbId(String fromEpbId) {
        this.fromEpbId = fromEpbId;
    }

    public String getLastupdateUserId() {
        return lastupdateUserId;
    }

    public void setLastupdateUserId(String lastupdateUserId) {
        this.lastupdateUserId = lastupdateUserId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public BigDecimal getShareRate() {
        return shareRate;
    }

    public void setShareRate(BigDecimal shareRate) {
        this.shareRate = shareRate;
    }
}
