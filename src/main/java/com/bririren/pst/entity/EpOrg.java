/*
 * Maps each row of EP_ORG to one mutable object: registration and tax numbers, address lines,
 * contact details, a currency id, a creation date, a numeric ACC_CLOSE_DAY, and the ids of related
 * org and pack rows. Related rows are kept as id strings, not JPA relationships, so loading an org
 * loads nothing else. JPA uses field access because @Id is on a field, and the accessors only get
 * and set.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EP_ORG")
public class EpOrg implements Serializable {

    /**
     * Primary key. BigDecimal equals compares scale as well as value, so in Java 5 does not equal
     * 5.00, even though the database may treat them alike.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * ACC_CLOSE_DAY is BigDecimal, not int, so it can hold a fraction or null. Calling intValue()
     * drops any fraction, turning 15.7 into 15.
     */
    @Column(name = "ACC_CLOSE_DAY")
    private BigDecimal accCloseDay;

    /**
     * The four address lines are separate nullable fields, with no joining or trimming here.
     */
    @Column(name = "ADDRESS1")
    private String address1;

    @Column(name = "ADDRESS2")
    private String address2;

    @Column(name = "ADDRESS3")
    private String address3;

    @Column(name = "ADDRESS4")
    private String address4;

    /**
     * CO_REG_NO and TAX_REG_NO are Strings, so leading zeros and letters are kept as entered.
     */
    @Column(name = "CO_REG_NO")
    private String coRegNo;

    /**
     * The getter returns this Date instance itself, so changing the returned object changes the
     * entity's value without any call to the setter.
     */
    @Column(name = "CREATE_DATE")
    private Date createDate;

    /**
     * CURR_ID holds a currency id as a string, and no currency type or rounding is applied here.
     */
    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "EMAIL_ADDR")
    private String emailAddr;

    @Column(name = "FAX")
    private String fax;

    /**
     * IN_TAX_ID and OUT_TAX_ID are two separate id columns, and neither is checked against the
     * other here.
     */
    @Column(name = "IN_TAX_ID")
    private String inTaxId;

    /**
     * MAS_ORG_ID and SET_ORG_ID hold other org ids as strings, and nothing here checks that those
     * rows exist.
     */
    @Column(name = "MAS_ORG_ID")
    private String masOrgId;

    @Column(name = "NAME")
    private String name;

    /**
     * ORG_ID is a string id separate from REC_KEY, and nothing in this class requires it to be
     * unique.
     */
    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "ORG_NAME")
    private String orgName;

    @Column(name = "OUT_TAX_ID")
    private String outTaxId;

    @Column(name = "PACK_ID")
    private String packId;

    @Column(name = "PHONE")
    private String phone;

    @Column(name = "SET_ORG_ID")
    private String setOrgId;

    @Column(name = "TAX_REG_NO")
    private String taxRegNo;

    @Column(name = "URL_ADDR")
    private String urlAddr;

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

    public String getCoRegNo() {
        return coRegNo;
    }

    public void setCoRegNo(String coRegNo) {
        this.coRegNo = coRegNo;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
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

    public String getInTaxId() {
        return inTaxId;
    }

    public void setInTaxId(String inTaxId) {
        this.inTaxId = inTaxId;
    }

    public String getMasOrgId() {
        return masOrgId;
    }

    public void setMasOrgId(String masOrgId) {
        this.masOrgId = masOrgId;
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

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOutTaxId() {
        return outTaxId;
    }

    public void setOutTaxId(String outTaxId) {
        this.outTaxId = outTaxId;
    }

    public String getPackId() {
        return packId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSetOrgId() {
        return setOrgId;
    }

    public void setSetOrgId(String setOrgId) {
        this.setOrgId = setOrgId;
    }

    public String getTaxRegNo() {
        return taxRegNo;
    }

    public void setTaxRegNo(String taxRegNo) {
        this.taxRegNo = taxRegNo;
    }

    public String getUrlAddr() {
        return urlAddr;
    }

    public void setUrlAddr(String urlAddr) {
        this.urlAddr = urlAddr;
    }
}
