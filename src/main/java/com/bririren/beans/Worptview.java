/*
 * Maps each row of the WORPTVIEW table to one object through JPA annotations on the fields, keyed
 * by the numeric REC_KEY column. Besides id strings such as CREW_ID, EMP_ID, LOC_ID, ORG_ID,
 * PROJ_ID, RESOURCE_ID, ROUTE_ID, STK_ID, USER_ID, OPT_ID and WOTYPE_ID, it holds five
 * one-character columns: OPT_TYPE, OPT_UOM, SETUP_UOM, STATUS_FLG and WO_TYPE. It also holds the
 * WO_DOC_DATE date. The accessors pass every value straight through, with no conversion or checks.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "WORPTVIEW")
public class Worptview implements Serializable {

    /**
     * This is the identity column. Two keys with the same value but a different scale, such as 7
     * and 7.00, are not equal under BigDecimal.equals, so code that looks up rows by key should
     * compare with compareTo.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CREW_ID")
    private String crewId;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "OPT_ID")
    private String optId;

    /**
     * In each Character column below, a null in the row stays null here, and unboxing it to char
     * throws NullPointerException.
     */
    @Column(name = "OPT_TYPE")
    private Character optType;

    @Column(name = "OPT_UOM")
    private Character optUom;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "RESOURCE_ID")
    private String resourceId;

    @Column(name = "ROUTE_ID")
    private String routeId;

    @Column(name = "SETUP_UOM")
    private Character setupUom;

    /**
     * No set of allowed flag values is checked here; any character the column holds is passed on
     * as it is.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    /**
     * STK_ID is also a column of UOM_VIEW, but no JPA relation links the two classes, so rows are
     * matched only by queries that compare the values.
     */
    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "USER_ID")
    private String userId;

    /**
     * The setter stores the caller's Date object itself, so a later change to that object also
     * changes this entity's value.
     */
    @Column(name = "WO_DOC_DATE")
    private Date woDocDate;

    @Column(name = "WO_TYPE")
    private Character woType;

    @Column(name = "WOTYPE_ID")
    private String wotypeId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCrewId() {
        return crewId;
    }

    public void setCrewId(String crewId) {
        this.crewId = crewId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public String getOptId() {
        return optId;
    }

    public void setOptId(String optId) {
        this.optId = optId;
    }

    public Character getOptType() {
        return optType;
    }

    public void setOptType(Character optType) {
        this.optType = optType;
    }

    public Character getOptUom() {
        return optUom;
    }

    public void setOptUom(Character optUom) {
        this.optUom = optUom;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public Character getSetupUom() {
        return setupUom;
    }

    public void setSetupUom(Character setupUom) {
        this.setupUom = setupUom;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Date getWoDocDate() {
        return woDocDate;
    }

    public void setWoDocDate(Date woDocDate) {
        this.woDocDate = woDocDate;
    }

    public Character getWoType() {
        return woType;
    }

    public void setWoType(Character woType) {
        this.woType = woType;
    }

    public String getWotypeId() {
        return wotypeId;
    }

    public void setWotypeId(String wotypeId) {
        this.wotypeId = wotypeId;
    }
}
