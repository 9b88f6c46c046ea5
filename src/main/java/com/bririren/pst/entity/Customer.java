/*
 * Maps one CUSTOMER row to a JPA entity keyed by REC_KEY with forty-five columns: thirty-eight
 * String columns, three BigDecimal columns including the key, and four Character columns. Each
 * accessor reads or writes its field directly, with no conversion, defaulting or validation. Code
 * columns such as CURR_ID, TAX_ID and PARENT_CUST_ID are plain strings, not JPA relationships.
 * Loading a customer therefore loads none of the rows they name, and nothing here keeps those
 * codes in step with other tables.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "CUSTOMER")
public class Customer implements Serializable {

    /**
     * The key type is BigDecimal, so EntityManager.find(Customer.class, key) needs a BigDecimal
     * argument; passing a Long or an Integer makes find throw IllegalArgumentException for the
     * wrong primary key type.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * As a BigDecimal this column takes any numeric value without checks; for example, 31.5 or 0
     * would be stored exactly as given.
     */
    @Column(name = "ACC_CLOSE_DAY")
    private BigDecimal accCloseDay;

    /**
     * The address is spread over four independent columns rather than a list, so code that joins
     * them must handle any one being null or empty, such as a null address2 between a filled
     * address1 and address3.
     */
    @Column(name = "ADDRESS1")
    private String address1;

    @Column(name = "ADDRESS2")
    private String address2;

    @Column(name = "ADDRESS3")
    private String address3;

    @Column(name = "ADDRESS4")
    private String address4;

    @Column(name = "ATTN_TO")
    private String attnTo;

    @Column(name = "BANK_ACC")
    private String bankAcc;

    @Column(name = "BANK_ACC_NAME")
    private String bankAccName;

    @Column(name = "BANK_ID")
    private String bankId;

    @Column(name = "CAMPAIGN_ID")
    private String campaignId;

    @Column(name = "CITY_ID")
    private String cityId;

    @Column(name = "CONT_ACC")
    private String contAcc;

    @Column(name = "COUNTRY_ID")
    private String countryId;

    @Column(name = "CURR_ID")
    private String currId;

    /**
     * JPA identity is REC_KEY alone; CUST_ID plays no part in find or in the persistence context,
     * so looking a customer up by CUST_ID needs a query, and the class does not stop two instances
     * from sharing a value.
     */
    @Column(name = "CUST_ID")
    private String custId;

    @Column(name = "CUSTOMERCAT_ID")
    private String customercatId;

    @Column(name = "CUSTOMERGROUP_ID")
    private String customergroupId;

    /**
     * DEF_DISC_CHR and DEF_DISC_NUM are separate columns that the class never derives from each
     * other, so a caller that changes one must also set the other if the two are meant to agree.
     */
    @Column(name = "DEF_DISC_CHR")
    private String defDiscChr;

    @Column(name = "DEF_DISC_NUM")
    private BigDecimal defDiscNum;

    /**
     * Like the other Character columns here, a NULL in the table loads as null, and unboxing it
     * into a char throws a NullPointerException.
     */
    @Column(name = "DEF_PB")
    private Character defPb;

    @Column(name = "EMAIL_ADDR")
    private String emailAddr;

    @Column(name = "FAX")
    private String fax;

    /**
     * NAME and NAME_LANG are two independent columns; setting one does not fill or change the
     * other.
     */
    @Column(name = "NAME")
    private String name;

    @Column(name = "NAME_LANG")
    private String nameLang;

    /**
     * ORG_ID is also a String column on Crntax, Csmas and Csrmas, with no shared type or
     * constraint in the Java code tying those values together.
     */
    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * A plain String rather than a reference to another Customer, so following a chain of parents
     * takes one lookup per level, and nothing here stops the value from equalling this row's own
     * CUST_ID.
     */
    @Column(name = "PARENT_CUST_ID")
    private String parentCustId;

    @Column(name = "PHONE")
    private String phone;

    @Column(name = "POSTALCODE")
    private String postalcode;

    @Column(name = "RPT_TYPE")
    private Character rptType;

    /**
     * The three SALESCAT columns are parallel fields, not a collection; code that walks all of
     * them has to name each one.
     */
    @Column(name = "SALESCAT1_ID")
    private String salescat1Id;

    @Column(name = "SALESCAT2_ID")
    private String salescat2Id;

    @Column(name = "SALESCAT3_ID")
    private String salescat3Id;

    @Column(name = "SALETYPE_ID")
    private String saletypeId;

    @Column(name = "SMS_PHONE")
    private String smsPhone;

    @Column(name = "STATE_ID")
    private String stateId;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "STORE_ID")
    private String storeId;

    /**
     * TAX_FLG, TAX_ID and TAX_REF are set independently, and no combination of them is enforced by
     * the class.
     */
    @Column(name = "TAX_FLG")
    private Character taxFlg;

    @Column(name = "TAX_ID")
    private String taxId;

    @Column(name = "TAX_REF")
    private String taxRef;

    @Column(name = "TERM_ID")
    private String termId;

    @Column(name = "TRADE_ID")
    private String tradeId;

    @Column(name = "TRANSPORT_ID")
    private String transportId;

    @Column(name = "ZONE_ID")
    private String zoneId;

    /**
     * Getters return the stored references as they are; every column type here except Date-free
     * BigDecimal, String and Character is immutable, so callers cannot change an entity through a
     * returned value.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getAccCloseDay() {
        return accCloseDay;
    }

    public void setAccCloseDay(BigDecimal accCloseDay) {
        this.accCloseDay = accCloseDay;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getAddress4() {
        return address4;
    }

    public void setAddress4(String address4) {
        this.address4 = address4;
    }

    public String getAttnTo() {
        return attnTo;
    }

    public void setAttnTo(String attnTo) {
        this.attnTo = attnTo;
    }

    public String getBankAcc() {
        return bankAcc;
    }

    public void setBankAcc(String bankAcc) {
        this.bankAcc = bankAcc;
    }

    public String getBankAccName() {
        return bankAccName;
    }

    public void setBankAccName(String bankAccName) {
        this.bankAccName = bankAccName;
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

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getContAcc() {
        return contAcc;
    }

    public void setContAcc(String contAcc) {
        this.contAcc = contAcc;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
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

    public String getDefDiscChr() {
        return defDiscChr;
    }

    public void setDefDiscChr(String defDiscChr) {
        this.defDiscChr = defDiscChr;
    }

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

    public String getEmailAddr() {
        return emailAddr;
    }

    public void setEmailAddr(String emailAddr) {
        this.emailAddr = emailAddr;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameLang() {
        return nameLang;
    }

    public void setNameLang(String nameLang) {
        this.nameLang = nameLang;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getParentCustId() {
        return parentCustId;
    }

    public void setParentCustId(String parentCustId) {
        this.parentCustId = parentCustId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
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

    public String getSmsPhone() {
        return smsPhone;
    }

    public void setSmsPhone(String smsPhone) {
        this.smsPhone = smsPhone;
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

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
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

    public String getTaxRef() {
        return taxRef;
    }

    public void setTaxRef(String taxRef) {
        this.taxRef = taxRef;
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

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }
}
