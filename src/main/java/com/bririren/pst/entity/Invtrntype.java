/*
 * Maps INVTRNTYPE rows to a JPA entity keyed by a numeric REC_KEY that also carries a string
 * INVTRNTYPE_ID, a name, an organisation id, three single-character flag columns, creator and
 * last-updater user ids and a WF_ID string. Each field has a plain getter and setter, and no
 * values are validated, defaulted or linked to other entities.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "INVTRNTYPE")
public class Invtrntype implements Serializable {

    /**
     * Numeric key set by the caller. INVTRNTYPE_ID is a separate string column, and this mapping
     * declares no uniqueness for it.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * All three flags are nullable Character wrappers. No accepted values are defined in this
     * class, so callers must handle null explicitly.
     */
    @Column(name = "AUTO_COMP_INVTRNP_FLG")
    private Character autoCompInvtrnpFlg;

    @Column(name = "AUTO_COMP_INVTRNR_FLG")
    private Character autoCompInvtrnrFlg;

    @Column(name = "CONTROL_FLG")
    private Character controlFlg;

    /**
     * CREATE_USER_ID and LASTUPDATE_USER_ID are not filled in automatically, because no lifecycle
     * callbacks exist here, so whoever saves the row must set them.
     */
    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "INVTRNTYPE_ID")
    private String invtrntypeId;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "NAME")
    private String name;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "WF_ID")
    private String wfId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getAutoCompInvtrnpFlg() {
        return autoCompInvtrnpFlg;
    }

    public void setAutoCompInvtrnpFlg(Character autoCompInvtrnpFlg) {
        this.autoCompInvtrnpFlg = autoCompInvtrnpFlg;
    }

    public Character getAutoCompInvtrnrFlg() {
        return autoCompInvtrnrFlg;
    }

    public void setAutoCompInvtrnrFlg(Character autoCompInvtrnrFlg) {
        this.autoCompInvtrnrFlg = autoCompInvtrnrFlg;
    }

    public Character getControlFlg() {
        return controlFlg;
    }

    public void setControlFlg(Character controlFlg) {
        this.controlFlg = controlFlg;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getInvtrntypeId() {
        return invtrntypeId;
    }

    public void setInvtrntypeId(String invtrntypeId) {
        this.invtrntypeId = invtrntypeId;
    }

    public String getLastupdateUserId() {
        return lastupdateUserId;
    }

    public void setLastupdateUserId(String lastupdateUserId) {
        this.lastupdateUserId = lastupdateUserId;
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

    public String getWfId() {
        return wfId;
    }

    public void setWfId(String wfId) {
        this.wfId = wfId;
    }
}
