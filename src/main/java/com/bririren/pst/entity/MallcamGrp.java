/*
 * Maps MALLCAM_GRP rows to a field-access JPA entity with a numeric key, a MALLGRP_ID string, a
 * NAME, an ORG_ID and the create and last-update user ids.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MALLCAM_GRP")
public class MallcamGrp implements Serializable {

    /**
     * No generator is declared, so REC_KEY must be assigned before persist.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Both user-id columns are written only through their setters. Nothing here fills them when
     * the entity is created or changed.
     */
    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    /**
     * MALLGRP_ID is also a column of MALLCAM_ITEM and MALLSETLINE, but no association links the
     * entities. Rows are matched only by queries on the string value.
     */
    @Column(name = "MALLGRP_ID")
    private String mallgrpId;

    @Column(name = "NAME")
    private String name;

    @Column(name = "ORG_ID")
    private String orgId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getLastupdateUserId() {
        return lastupdateUserId;
    }

    public void setLastupdateUserId(String lastupdateUserId) {
        this.lastupdateUserId = lastupdateUserId;
    }

    public String getMallgrpId() {
        return mallgrpId;
    }

    public void setMallgrpId(String mallgrpId) {
        this.mallgrpId = mallgrpId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
