/*
 * Maps INVTRNTYPE_STORETYPE rows to a JPA entity that pairs an INVTRNTYPE_ID string with a
 * STORETYPE_ID string under an ORG_ID, plus a MOVE_FLG flag, using plain getters and setters.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "INVTRNTYPE_STORETYPE")
public class InvtrntypeStoretype implements Serializable {

    /**
     * The caller assigns this key. The mapping declares no unique constraint over the id pair, so
     * this entity does not reject duplicate pairs.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "INVTRNTYPE_ID")
    private String invtrntypeId;

    /**
     * Nullable Character for which the class defines no allowed values.
     */
    @Column(name = "MOVE_FLG")
    private Character moveFlg;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "STORETYPE_ID")
    private String storetypeId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getInvtrntypeId() {
        return invtrntypeId;
    }

    public void setInvtrntypeId(String invtrntypeId) {
        this.invtrntypeId = invtrntypeId;
    }

    public Character getMoveFlg() {
        return moveFlg;
    }

    public void setMoveFlg(Character moveFlg) {
        this.moveFlg = moveFlg;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getStoretypeId() {
        return storetypeId;
    }

    public void setStoretypeId(String storetypeId) {
        this.storetypeId = storetypeId;
    }
}
