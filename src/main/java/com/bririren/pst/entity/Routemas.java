/*
 * Maps one ROUTEMAS row, keyed by REC_KEY, that carries a route identifier, a description, an
 * organisation, a status flag and two user-id columns. Each column sits in a private field behind
 * a getter and setter that do no checks. The annotations are on the fields, so JPA reads and
 * writes the fields directly.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "ROUTEMAS")
public class Routemas implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * STATUS_FLG is a Character wrapper and may be null, and unboxing a null into a char throws
     * NullPointerException. The flag values it accepts are not limited here.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * Nothing in this class fills CREATE_USER_ID or LASTUPDATE_USER_ID automatically, so every
     * caller that creates or changes a row must set them itself.
     */
    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "ROUTE_ID")
    private String routeId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }
}
