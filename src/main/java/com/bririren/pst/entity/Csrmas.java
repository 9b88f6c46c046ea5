/*
 * Maps one CSRMAS row to a JPA entity keyed by REC_KEY, whose columns are sixteen String codes and
 * two Character columns. CSRCLAIM_ID, CSRCLOSE_ID, CSRRATE_ID and CSRTYPE_ID share names with the
 * id columns of other entities in this package, but here they are plain strings with no JPA
 * relationship. Loading a Csrmas therefore loads none of those rows, and nothing in the class
 * checks that a code matches an existing one.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "CSRMAS")
public class Csrmas implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Held as a boxed Character, so a NULL column gives null and unboxing it into a char would
     * throw.
     */
    @Column(name = "ACC_TYPE")
    private Character accType;

    @Column(name = "CITY_ID")
    private String cityId;

    @Column(name = "COUNTRY_ID")
    private String countryId;

    /**
     * Only the code string is stored, so if the matching Csrclaim row later changes its
     * CSRCLAIM_ID, this value is not updated with it.
     */
    @Column(name = "CSRCLAIM_ID")
    private String csrclaimId;

    @Column(name = "CSRCLOSE_ID")
    private String csrcloseId;

    @Column(name = "CSRRATE_ID")
    private String csrrateId;

    @Column(name = "CSRTYPE_ID")
    private String csrtypeId;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "SHOP_ID")
    private String shopId;

    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "STATE_ID")
    private String stateId;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "UOM_ID")
    private String uomId;

    @Column(name = "USER_ID")
    private String userId;

    @Column(name = "VIP_ID")
    private String vipId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getAccType() {
        return accType;
    }

    public void setAccType(Character accType) {
        this.accType = accType;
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

    public String getCsrclaimId() {
        return csrclaimId;
    }

    public void setCsrclaimId(String csrclaimId) {
        this.csrclaimId = csrclaimId;
    }

    public String getCsrcloseId() {
        return csrcloseId;
    }

    public void setCsrcloseId(String csrcloseId) {
        this.csrcloseId = csrcloseId;
    }

    public String getCsrrateId() {
        return csrrateId;
    }

    public void setCsrrateId(String csrrateId) {
        this.csrrateId = csrrateId;
    }

    public String getCsrtypeId() {
        return csrtypeId;
    }

    public void setCsrtypeId(String csrtypeId) {
        this.csrtypeId = csrtypeId;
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

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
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

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getUomId() {
        return uomId;
    }

    public void setUomId(String uomId) {
        this.uomId = uomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVipId() {
        return vipId;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }
}
