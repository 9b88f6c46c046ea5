/*
 * Maps each row of table INR3PLMAS to a mutable JPA entity keyed by REC_KEY, with one private
 * field and one plain getter and setter per column. Its columns match those of In3plmas except
 * that WH_POST_KEY is absent. Nothing here validates, converts or links values. Because @Id is on
 * a field, the provider reads and writes the fields directly and bypasses the accessors.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Uses the implicit public no-argument constructor that JPA needs. Equality is Object identity, so
 * instances for the same REC_KEY are equal only if they are the same object.
 */
@Entity
@Table(name = "INR3PLMAS")
public class Inr3plmas implements Serializable {

    /**
     * No generator is declared; the caller sets the key before persist. BigDecimal.equals also
     * compares scale (7 versus 7.0 is false), while compareTo treats them as equal.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CITY_ID")
    private String cityId;

    @Column(name = "COUNTRY_ID")
    private String countryId;

    /**
     * CREATE_USER_ID, LASTUPDATE_USER_ID and USER_ID are not set by any callback in this class.
     * They hold exactly what their setters were last given.
     */
    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "DEPT_ID")
    private String deptId;

    /**
     * The accessors store and return the same Date object, so changing it in place after setting
     * or getting also changes this entity's DOC_DATE.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "MARKING")
    private String marking;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "OUR_REF")
    private String ourRef;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "PURTYPE_ID")
    private String purtypeId;

    @Column(name = "REMARK")
    private String remark;

    @Column(name = "STATE_ID")
    private String stateId;

    /**
     * A Character wrapper, so a NULL column reads as null. Unboxing that value into a char throws
     * NullPointerException.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "SUPP3PL_ID")
    private String supp3plId;

    @Column(name = "SUPP_REF")
    private String suppRef;

    @Column(name = "TRADE_ID")
    private String tradeId;

    @Column(name = "TRANSPORT_ID")
    private String transportId;

    @Column(name = "USER_ID")
    private String userId;

    @Column(name = "VSL_ID")
    private String vslId;

    /**
     * WH_ID, WHOWNER_ID and ZONE_ID are plain strings with no mapped relationship, so the mapping
     * checks no matching row exists.
     */
    @Column(name = "WH_ID")
    private String whId;

    @Column(name = "WHOWNER_ID")
    private String whownerId;

    @Column(name = "ZONE_ID")
    private String zoneId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public Date getDocDate() {
        return docDate;
    }

    public void setDocDate(Date docDate) {
        this.docDate = docDate;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getLastupdateUserId() {
        return lastupdateUserId;
    }

    public void setLastupdateUserId(String lastupdateUserId) {
        this.lastupdateUserId = lastupdateUserId;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public String getMarking() {
        return marking;
    }

    public void setMarking(String marking) {
        this.marking = marking;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOurRef() {
        return ourRef;
    }

    public void setOurRef(String ourRef) {
        this.ourRef = ourRef;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getPurtypeId() {
        return purtypeId;
    }

    public void setPurtypeId(String purtypeId) {
        this.purtypeId = purtypeId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    /**
     * Accepts null. On a managed instance the change is written at the next flush without any
     * explicit save call.
     */
    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getSupp3plId() {
        return supp3plId;
    }

    public void setSupp3plId(String supp3plId) {
        this.supp3plId = supp3plId;
    }

    public String getSuppRef() {
        return suppRef;
    }

    public void setSuppRef(String suppRef) {
        this.suppRef = suppRef;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public String getTransportId() {
        return transportId;
    }

    public void setTransportId(String transportId) {
        this.transportId = transportId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVslId() {
        return vslId;
    }

    public void setVslId(String vslId) {
        this.vslId = vslId;
    }

    public String getWhId() {
        return whId;
    }

    public void setWhId(String whId) {
        this.whId = whId;
    }

    public String getWhownerId() {
        return whownerId;
    }

    public void setWhownerId(String whownerId) {
        this.whownerId = whownerId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }
}
