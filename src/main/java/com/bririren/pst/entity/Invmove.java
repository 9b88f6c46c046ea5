/*
 * Maps each INVMOVE row to one object keyed by REC_KEY, with one field per column. Five
 * single-character columns are Character, the key is a BigDecimal and the rest are Strings.
 * Annotations on the fields make the provider use field access, and the get and set pairs only
 * copy values in and out.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "INVMOVE")
public class Invmove implements Serializable {

    /**
     * No generator is declared, so setRecKey must be called before persisting. Compare key values
     * with compareTo, since BigDecimal.equals treats 3 and 3.0 as different.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ACC_ID")
    private String accId;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    /**
     * INCOST_FLG and the other _FLG columns load as null when the column is null. Unboxing one
     * into a char throws NullPointerException, so test for null first.
     */
    @Column(name = "INCOST_FLG")
    private Character incostFlg;

    /**
     * INVMOVEGRP_ID, ACC_ID and WF_ID are plain String columns, not mapped associations, so
     * loading this entity loads no other row through them.
     */
    @Column(name = "INVMOVEGRP_ID")
    private String invmovegrpId;

    @Column(name = "INVMOVE_ID")
    private String invmoveId;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "MOVE_FLG")
    private Character moveFlg;

    @Column(name = "NAME")
    private String name;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "SYS_FLG")
    private Character sysFlg;

    @Column(name = "USERCONT_FLG")
    private Character usercontFlg;

    @Column(name = "WF_ID")
    private String wfId;

    @Column(name = "ZEROCOST_FLG")
    private Character zerocostFlg;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public Character getIncostFlg() {
        return incostFlg;
    }

    public void setIncostFlg(Character incostFlg) {
        this.incostFlg = incostFlg;
    }

    public String getInvmovegrpId() {
        return invmovegrpId;
    }

    public void setInvmovegrpId(String invmovegrpId) {
        this.invmovegrpId = invmovegrpId;
    }

    public String getInvmoveId() {
        return invmoveId;
    }

    public void setInvmoveId(String invmoveId) {
        this.invmoveId = invmoveId;
    }

    public String getLastupdateUserId() {
        return lastupdateUserId;
    }

    public void setLastupdateUserId(String lastupdateUserId) {
        this.lastupdateUserId = lastupdateUserId;
    }

    public Character getMoveFlg() {
        return moveFlg;
    }

    public void setMoveFlg(Character moveFlg) {
        this.moveFlg = moveFlg;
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

    public Character getSysFlg() {
        return sysFlg;
    }

    public void setSysFlg(Character sysFlg) {
        this.sysFlg = sysFlg;
    }

    public Character getUsercontFlg() {
        return usercontFlg;
    }

    public void setUsercontFlg(Character usercontFlg) {
        this.usercontFlg = usercontFlg;
    }

    public String getWfId() {
        return wfId;
    }

    public void setWfId(String wfId) {
        this.wfId = wfId;
    }

    public Character getZerocostFlg() {
        return zerocostFlg;
    }

    public void setZerocostFlg(Character zerocostFlg) {
        this.zerocostFlg = zerocostFlg;
    }
}
