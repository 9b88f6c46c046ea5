/*
 * Maps a row of POS_VIP_MAS to a JPA entity that holds a member record: names, four address lines,
 * phones, fax and email, a day, month and year of birth, a class id, referral ids, discount and
 * point figures, a flag and a free-text note. All fields are nullable wrapper types or strings and
 * are stored exactly as set. No field is validated, formatted or derived, and links to other
 * tables exist only as matching string values. Because @Id is on a field, the provider uses field
 * access, and the accessors are for application code.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "POS_VIP_MAS")
public class PosVipMas implements Serializable {

    /**
     * REC_KEY has no generator and must be assigned before persist. It is the only identity JPA
     * uses for this entity, so two rows with the same VIP_ID are still two separate entities.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * The address is split over ADDRESS1 here and ADDRESS2 to ADDRESS4 further down. A full
     * address is built by joining the four in that order and skipping any that are null.
     */
    @Column(name = "ADDRESS1")
    private String address1;

    /**
     * CLASS_ID can be matched by value against PosVipClass.classId. No association is mapped, so a
     * value with no matching class row is stored without complaint.
     */
    @Column(name = "CLASS_ID")
    private String classId;

    @Column(name = "EMAIL_ADDR")
    private String emailAddr;

    @Column(name = "FAX")
    private String fax;

    @Column(name = "NAME")
    private String name;

    @Column(name = "PHONE")
    private String phone;

    /**
     * VIP_ID is not the JPA key and is not declared unique here. A lookup by it can return zero,
     * one or several rows.
     */
    @Column(name = "VIP_ID")
    private String vipId;

    @Column(name = "VIP_PHONE1")
    private String vipPhone1;

    @Column(name = "CARD_NO")
    private String cardNo;

    /**
     * The field and column are spelled CHRISTAIN_NAME. JPQL must use the field name christainName
     * exactly as written, or the query fails to resolve.
     */
    @Column(name = "CHRISTAIN_NAME")
    private String christainName;

    /**
     * The birth date is kept as three separate strings with no checks. Day "31", month "02" and
     * year "1990" are stored as given, so building a date needs parsing with leniency off to
     * reject such a combination.
     */
    @Column(name = "DOB_DAY")
    private String dobDay;

    @Column(name = "DOB_MONTH")
    private String dobMonth;

    @Column(name = "DOB_YEAR")
    private String dobYear;

    /**
     * REF_VIP_ID and REF_ORG_ID are plain strings. No association is mapped, so a referenced
     * member need not exist for this row to be saved.
     */
    @Column(name = "REF_VIP_ID")
    private String refVipId;

    @Column(name = "VIP_PHONE2")
    private String vipPhone2;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "REF_ORG_ID")
    private String refOrgId;

    @Column(name = "ADDRESS2")
    private String address2;

    @Column(name = "ADDRESS3")
    private String address3;

    @Column(name = "ADDRESS4")
    private String address4;

    /**
     * VIP_DISC, CUM_PTS and VIP_POINT_COEF are BigDecimal and may be null. BigDecimal equals
     * compares scale, so 10 and 10.00 are unequal under equals but equal under compareTo.
     */
    @Column(name = "VIP_DISC")
    private BigDecimal vipDisc;

    @Column(name = "CUM_PTS")
    private BigDecimal cumPts;

    @Column(name = "VIP_POINT_COEF")
    private BigDecimal vipPointCoef;

    /**
     * The entity does nothing with ENCRYPT_FLG. Every other field is stored and returned exactly
     * as set, whatever this flag holds.
     */
    @Column(name = "ENCRYPT_FLG")
    private Character encryptFlg;

    /**
     * SPECIAL_NOTE is free text with no length check in the class. Any limit comes only from the
     * database column, where an overlong value fails on flush.
     */
    @Column(name = "SPECIAL_NOTE")
    private String specialNote;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVipId() {
        return vipId;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public String getVipPhone1() {
        return vipPhone1;
    }

    public void setVipPhone1(String vipPhone1) {
        this.vipPhone1 = vipPhone1;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getChristainName() {
        return christainName;
    }

    public void setChristainName(String christainName) {
        this.christainName = christainName;
    }

    public String getDobDay() {
        return dobDay;
    }

    public void setDobDay(String dobDay) {
        this.dobDay = dobDay;
    }

    public String getDobMonth() {
        return dobMonth;
    }

    public void setDobMonth(String dobMonth) {
        this.dobMonth = dobMonth;
    }

    public String getDobYear() {
        return dobYear;
    }

    public void setDobYear(String dobYear) {
        this.dobYear = dobYear;
    }

    public String getRefVipId() {
        return refVipId;
    }

    public void setRefVipId(String refVipId) {
        this.refVipId = refVipId;
    }

    public String getVipPhone2() {
        return vipPhone2;
    }

    public void setVipPhone2(String vipPhone2) {
        this.vipPhone2 = vipPhone2;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getRefOrgId() {
        return refOrgId;
    }

    public void setRefOrgId(String refOrgId) {
        this.refOrgId = refOrgId;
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

    public BigDecimal getVipDisc() {
        return vipDisc;
    }

    public void setVipDisc(BigDecimal vipDisc) {
        this.vipDisc = vipDisc;
    }

    public BigDecimal getCumPts() {
        return cumPts;
    }

    public void setCumPts(BigDecimal cumPts) {
        this.cumPts = cumPts;
    }

    public BigDecimal getVipPointCoef() {
        return vipPointCoef;
    }

    public void setVipPointCoef(BigDecimal vipPointCoef) {
        this.vipPointCoef = vipPointCoef;
    }

    /**
     * Returns the boxed flag as stored. Callers comparing it against a char literal must test for
     * null first, because unboxing null throws.
     */
    public Character getEncryptFlg() {
        return encryptFlg;
    }

    public void setEncryptFlg(Character encryptFlg) {
        this.encryptFlg = encryptFlg;
    }

    public String getSpecialNote() {
        return specialNote;
    }

    public void setSpecialNote(String specialNote) {
        this.specialNote = specialNote;
    }
}
