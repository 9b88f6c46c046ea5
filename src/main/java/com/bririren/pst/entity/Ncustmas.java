/*
 * Maps one NCUSTMAS row to a JPA entity keyed by REC_KEY, with the provider reading and writing
 * the fields directly because @Id is on a field. The getters and setters pass values through
 * unchanged, and no setter trims, validates, defaults or converts. A null, empty or overlong value
 * is handed to the database as given. No field carries a relationship annotation, so ids such as
 * CURR_ID, PARENT_CUST_ID or SRC_REC_KEY are plain column values that callers resolve with their
 * own queries.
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
 * Every field type here (BigDecimal, String, Date, Character) is Serializable, so default
 * serialization covers the whole object. Equality is Object identity, because equals and hashCode
 * are inherited. The implicit no-argument constructor is the one JPA calls.
 */
@Entity
@Table(name = "NCUSTMAS")
public class Ncustmas implements Serializable {

    /**
     * No generator is declared, so recKey must be assigned before persist. Compare keys with
     * compareTo, since new BigDecimal("12").equals(new BigDecimal("12.0")) is false.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * ACC_ID1 to ACC_ID7 are seven independent string columns. The class requires none of them and
     * does not keep them distinct, so the same account id can sit in two slots and any slot can be
     * null.
     */
    @Column(name = "ACC_ID1")
    private String accId1;

    @Column(name = "ACC_ID2")
    private String accId2;

    @Column(name = "ACC_ID3")
    private String accId3;

    @Column(name = "ACC_ID4")
    private String accId4;

    @Column(name = "ACC_ID5")
    private String accId5;

    @Column(name = "ACC_ID6")
    private String accId6;

    @Column(name = "ACC_ID7")
    private String accId7;

    @Column(name = "BANK_ACC")
    private String bankAcc;

    @Column(name = "BANK_ID")
    private String bankId;

    @Column(name = "CAMPAIGN_ID")
    private String campaignId;

    /**
     * CAT1_ID to CAT8_ID follow the same pattern: eight unrelated strings with no ordering,
     * uniqueness or non-null rule between them.
     */
    @Column(name = "CAT1_ID")
    private String cat1Id;

    @Column(name = "CAT2_ID")
    private String cat2Id;

    @Column(name = "CAT3_ID")
    private String cat3Id;

    @Column(name = "CAT4_ID")
    private String cat4Id;

    @Column(name = "CAT5_ID")
    private String cat5Id;

    @Column(name = "CAT6_ID")
    private String cat6Id;

    @Column(name = "CAT7_ID")
    private String cat7Id;

    @Column(name = "CAT8_ID")
    private String cat8Id;

    @Column(name = "CITY_ID")
    private String cityId;

    /**
     * Flag columns such as CONSIGNMENT_FLG use the Character wrapper, so a NULL column loads as
     * null. Code that unboxes one into a char, for example comparing with == 'Y', throws
     * NullPointerException in that case.
     */
    @Column(name = "CONSIGNMENT_FLG")
    private Character consignmentFlg;

    @Column(name = "CONT_ACC")
    private String contAcc;

    /**
     * CONT_GEN_INV and CONT_STATMENT are also single Character values with the same null
     * behaviour. Nothing here limits which characters they may hold.
     */
    @Column(name = "CONT_GEN_INV")
    private Character contGenInv;

    @Column(name = "CONT_STATMENT")
    private Character contStatment;

    @Column(name = "COUNTRY_ID")
    private String countryId;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    /**
     * CREDIT_LIMIT and CREDIT_LIMIT_CONT are held as String, not BigDecimal, so numeric use needs
     * parsing. new BigDecimal on non-numeric text throws NumberFormatException, and sorting these
     * strings as text puts "900" after "1000".
     */
    @Column(name = "CREDIT_LIMIT")
    private String creditLimit;

    @Column(name = "CREDIT_LIMIT_CONT")
    private String creditLimitCont;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "CUST_ID")
    private String custId;

    @Column(name = "CUSTOMERCAT_ID")
    private String customercatId;

    @Column(name = "CUSTOMERGROUP_ID")
    private String customergroupId;

    @Column(name = "CUSTSTATUS_FLG")
    private Character custstatusFlg;

    /**
     * DEF_DISC_CHR is a String and DEF_DISC_NUM a BigDecimal. Neither is set from the other, so
     * they can disagree.
     */
    @Column(name = "DEF_DISC_CHR")
    private String defDiscChr;

    @Column(name = "DEF_DISC_NUM")
    private BigDecimal defDiscNum;

    @Column(name = "DEF_PB")
    private Character defPb;

    @Column(name = "DEPT_ID")
    private String deptId;

    /**
     * DOC_DATE maps to java.util.Date, which is mutable. See getDocDate for how the instance is
     * shared.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "EPB_ID")
    private String epbId;

    @Column(name = "INDUSTRY_ID")
    private String industryId;

    /**
     * CREATE_USER_ID, LASTUPDATE_USER_ID and USER_ID are ordinary columns. The class declares no
     * lifecycle callback, so nothing in it fills them on insert or update.
     */
    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "LEAD_ID")
    private String leadId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "NAME")
    private String name;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * PARENT_CUST_ID is a string rather than a self-association. Walking up a parent chain takes
     * one query per level, and nothing in this class stops a row from naming its own CUST_ID as
     * parent.
     */
    @Column(name = "PARENT_CUST_ID")
    private String parentCustId;

    @Column(name = "PARTIAL_DLY_FLG")
    private Character partialDlyFlg;

    @Column(name = "PAY_ID")
    private String payId;

    /**
     * RPT_TYPE is a single Character, so a caller holding a longer code must reduce it to one
     * character before calling setRptType.
     */
    @Column(name = "RPT_TYPE")
    private Character rptType;

    @Column(name = "SALESCAT1_ID")
    private String salescat1Id;

    @Column(name = "SALESCAT2_ID")
    private String salescat2Id;

    @Column(name = "SALESCAT3_ID")
    private String salescat3Id;

    @Column(name = "SALETYPE_ID")
    private String saletypeId;

    /**
     * SRC_REC_KEY is a bare BigDecimal, not a link. JPA neither loads nor checks the row it may
     * refer to.
     */
    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    @Column(name = "STATE_ID")
    private String stateId;

    /**
     * STATUS_FLG and CUSTSTATUS_FLG are two separate flags. No code here keeps them consistent, so
     * setting one leaves the other as it was.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "STORE_ID")
    private String storeId;

    /**
     * SUPP_ID and LEAD_ID sit on the same row as CUST_ID as independent strings. The class does
     * not require any of them to be present.
     */
    @Column(name = "SUPP_ID")
    private String suppId;

    @Column(name = "TAX_FLG")
    private Character taxFlg;

    @Column(name = "TAX_ID")
    private String taxId;

    @Column(name = "TERM_ID")
    private String termId;

    @Column(name = "TRADE_ID")
    private String tradeId;

    @Column(name = "TRANSPORT_ID")
    private String transportId;

    @Column(name = "USER_ID")
    private String userId;

    @Column(name = "VIP_ID")
    private String vipId;

    @Column(name = "ZONE_ID")
    private String zoneId;

    @Column(name = "DOC_ID")
    private String docId;

    /**
     * REMARK and NAME are free text with no length check here. An oversized value fails only when
     * the database rejects it at flush or commit, not at the setter.
     */
    @Column(name = "REMARK")
    private String remark;

    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * JPA does not support changing the identifier of a managed entity, so call this only on a new
     * instance before persist.
     */
    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAccId1() {
        return accId1;
    }

    public void setAccId1(String accId1) {
        this.accId1 = accId1;
    }

    public String getAccId2() {
        return accId2;
    }

    public void setAccId2(String accId2) {
        this.accId2 = accId2;
    }

    public String getAccId3() {
        return accId3;
    }

    public void setAccId3(String accId3) {
        this.accId3 = accId3;
    }

    public String getAccId4() {
        return accId4;
    }

    public void setAccId4(String accId4) {
        this.accId4 = accId4;
    }

    public String getAccId5() {
        return accId5;
    }

    public void setAccId5(String accId5) {
        this.accId5 = accId5;
    }

    public String getAccId6() {
        return accId6;
    }

    public void setAccId6(String accId6) {
        this.accId6 = accId6;
    }

    public String getAccId7() {
        return accId7;
    }

    public void setAccId7(String accId7) {
        this.accId7 = accId7;
    }

    public String getBankAcc() {
        return bankAcc;
    }

    public void setBankAcc(String bankAcc) {
        this.bankAcc = bankAcc;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getCat1Id() {
        return cat1Id;
    }

    public void setCat1Id(String cat1Id) {
        this.cat1Id = cat1Id;
    }

    public String getCat2Id() {
        return cat2Id;
    }

    public void setCat2Id(String cat2Id) {
        this.cat2Id = cat2Id;
    }

    public String getCat3Id() {
        return cat3Id;
    }

    public void setCat3Id(String cat3Id) {
        this.cat3Id = cat3Id;
    }

    public String getCat4Id() {
        return cat4Id;
    }

    public void setCat4Id(String cat4Id) {
        this.cat4Id = cat4Id;
    }

    public String getCat5Id() {
        return cat5Id;
    }

    public void setCat5Id(String cat5Id) {
        this.cat5Id = cat5Id;
    }

    public String getCat6Id() {
        return cat6Id;
    }

    public void setCat6Id(String cat6Id) {
        this.cat6Id = cat6Id;
    }

    public String getCat7Id() {
        return cat7Id;
    }

    public void setCat7Id(String cat7Id) {
        this.cat7Id = cat7Id;
    }

    public String getCat8Id() {
        return cat8Id;
    }

    public void setCat8Id(String cat8Id) {
        this.cat8Id = cat8Id;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public Character getConsignmentFlg() {
        return consignmentFlg;
    }

    public void setConsignmentFlg(Character consignmentFlg) {
        this.consignmentFlg = consignmentFlg;
    }

    public String getContAcc() {
        return contAcc;
    }

    public void setContAcc(String contAcc) {
        this.contAcc = contAcc;
    }

    public Character getContGenInv() {
        return contGenInv;
    }

    public void setContGenInv(Character contGenInv) {
        this.contGenInv = contGenInv;
    }

    public Character getContStatment() {
        return contStatment;
    }

    public void setContStatment(Character contStatment) {
        this.contStatment = contStatment;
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

    /**
     * Returns the raw CREDIT_LIMIT text, which may be null or empty. Both cases must be handled
     * before parsing, since new BigDecimal("") throws NumberFormatException.
     */
    public String getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(String creditLimit) {
        this.creditLimit = creditLimit;
    }

    public String getCreditLimitCont() {
        return creditLimitCont;
    }

    public void setCreditLimitCont(String creditLimitCont) {
        this.creditLimitCont = creditLimitCont;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getCustomercatId() {
        return customercatId;
    }

    public void setCustomercatId(String customercatId) {
        this.customercatId = customercatId;
    }

    public String getCustomergroupId() {
        return customergroupId;
    }

    public void setCustomergroupId(String customergroupId) {
        this.customergroupId = customergroupId;
    }

    public Character getCuststatusFlg() {
        return custstatusFlg;
    }

    public void setCuststatusFlg(Character custstatusFlg) {
        this.custstatusFlg = custstatusFlg;
    }

    public String getDefDiscChr() {
        return defDiscChr;
    }

    public void setDefDiscChr(String defDiscChr) {
        this.defDiscChr = defDiscChr;
    }

    /**
     * May return null for a NULL column. Multiplying a price by it therefore needs a null check,
     * because BigDecimal.multiply(null) throws NullPointerException.
     */
    public BigDecimal getDefDiscNum() {
        return defDiscNum;
    }

    public void setDefDiscNum(BigDecimal defDiscNum) {
        this.defDiscNum = defDiscNum;
    }

    public Character getDefPb() {
        return defPb;
    }

    public void setDefPb(Character defPb) {
        this.defPb = defPb;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    /**
     * Returns the stored Date object itself. Calling setTime on the result changes this entity,
     * and a managed instance would then carry the new value at the next flush.
     */
    public Date getDocDate() {
        return docDate;
    }

    public void setDocDate(Date docDate) {
        this.docDate = docDate;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEpbId() {
        return epbId;
    }

    public void setEpbId(String epbId) {
        this.epbId = epbId;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getLastupdateUserId() {
        return lastupdateUserId;
    }

    public void setLastupdateUserId(String lastupdateUserId) {
        this.lastupdateUserId = lastupdateUserId;
    }

    public String getLeadId() {
        return leadId;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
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

    /**
     * Returns PARENT_CUST_ID unchanged. An empty string and null are different values here, and
     * callers that treat "no parent" as one case must check both.
     */
    public String getParentCustId() {
        return parentCustId;
    }

    public void setParentCustId(String parentCustId) {
        this.parentCustId = parentCustId;
    }

    public Character getPartialDlyFlg() {
        return partialDlyFlg;
    }

    public void setPartialDlyFlg(Character partialDlyFlg) {
        this.partialDlyFlg = partialDlyFlg;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public Character getRptType() {
        return rptType;
    }

    public void setRptType(Character rptType) {
        this.rptType = rptType;
    }

    public String getSalescat1Id() {
        return salescat1Id;
    }

    public void setSalescat1Id(String salescat1Id) {
        this.salescat1Id = salescat1Id;
    }

    public String getSalescat2Id() {
        return salescat2Id;
    }

    public void setSalescat2Id(String salescat2Id) {
        this.salescat2Id = salescat2Id;
    }

    public String getSalescat3Id() {
        return salescat3Id;
    }

    public void setSalescat3Id(String salescat3Id) {
        this.salescat3Id = salescat3Id;
    }

    public String getSaletypeId() {
        return saletypeId;
    }

    public void setSaletypeId(String saletypeId) {
        this.saletypeId = saletypeId;
    }

    public BigDecimal getSrcRecKey() {
        return srcRecKey;
    }

    public void setSrcRecKey(BigDecimal srcRecKey) {
        this.srcRecKey = srcRecKey;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    /**
     * Returns the wrapper as stored. Compare with equals against a Character, or null-check first,
     * rather than unboxing directly.
     */
    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getSuppId() {
        return suppId;
    }

    public void setSuppId(String suppId) {
        this.suppId = suppId;
    }

    public Character getTaxFlg() {
        return taxFlg;
    }

    public void setTaxFlg(Character taxFlg) {
        this.taxFlg = taxFlg;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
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

    public String getVipId() {
        return vipId;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Stores the reference as given, with no trimming. Surrounding spaces or an empty string are
     * persisted as they are.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }
}
