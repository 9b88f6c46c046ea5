/*
 * Holds one row of table INVTAX as a plain JPA entity. Every mapped field names its column
 * explicitly, so renaming a Java field leaves its column unchanged, while editing a column string
 * changes the mapping. The provider uses field access because @Id is on a field, so rows are
 * loaded and saved without calling the getters and setters. The class computes nothing: amounts,
 * rates and currency values come back exactly as they were set. No relationship to any other table
 * is declared, so the key columns are plain numbers.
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
@Table(name = "INVTAX")
public class Invtax implements Serializable {

    /**
     * This is a primary key with no generation strategy, so the caller assigns recKey before
     * persisting. BigDecimal.equals also compares scale, so 5 and 5.0 are unequal under equals,
     * while compareTo returns 0 for them; use compareTo when matching keys.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ACC_ID")
    private String accId;

    @Column(name = "ACC_NAME")
    private String accName;

    /**
     * Money and rate fields are BigDecimal and keep the scale read from the column, so 12.50 comes
     * back with scale 2 and arithmetic on it stays exact. Any of them is null when its column is
     * null, so check before calling add or multiply.
     */
    @Column(name = "AMT")
    private BigDecimal amt;

    @Column(name = "CURR_AMT")
    private BigDecimal currAmt;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "CURR_RATE")
    private BigDecimal currRate;

    @Column(name = "CURR_SRC_AMT")
    private BigDecimal currSrcAmt;

    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    /**
     * These three key columns carry no relationship annotation, so loading an Invtax never loads
     * another row through them; reading any matching row needs a separate query.
     */
    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "OINV_REC_KEY")
    private BigDecimal oinvRecKey;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * The getter hands back the stored java.util.Date itself, so calling setTime on the returned
     * object changes this entity's field without going through setRefDate.
     */
    @Column(name = "REF_DATE")
    private Date refDate;

    @Column(name = "SRC_AMT")
    private BigDecimal srcAmt;

    @Column(name = "SRC_CURR_AMT")
    private BigDecimal srcCurrAmt;

    @Column(name = "TAX_ID")
    private String taxId;

    /**
     * taxRate is kept as given and is not applied to amt, srcAmt or any other field by this class;
     * any calculation happens in the code that sets these values.
     */
    @Column(name = "TAX_RATE")
    private BigDecimal taxRate;

    @Column(name = "TAX_REF")
    private String taxRef;

    /**
     * A one-character column mapped to the wrapper Character, so a null column yields null, and
     * unboxing it, as in char s = tax.getTaxSign(), then throws NullPointerException.
     */
    @Column(name = "TAX_SIGN")
    private Character taxSign;

    /**
     * The eight twamt fields are independent numeric columns. Nothing here sums or cross-checks
     * them, so each one must be set by the caller.
     */
    @Column(name = "TWAMT1")
    private BigDecimal twamt1;

    @Column(name = "TWAMT2")
    private BigDecimal twamt2;

    @Column(name = "TWAMT3")
    private BigDecimal twamt3;

    @Column(name = "TWAMT4")
    private BigDecimal twamt4;

    @Column(name = "TWAMT5")
    private BigDecimal twamt5;

    @Column(name = "TWAMT6")
    private BigDecimal twamt6;

    @Column(name = "TWAMT7")
    private BigDecimal twamt7;

    @Column(name = "TWAMT8")
    private BigDecimal twamt8;

    /**
     * Day, month and year are separate String columns rather than a Date, so they are neither
     * validated nor combined here. Sorting on them compares text, under which "9" sorts after
     * "10".
     */
    @Column(name = "TWDAY")
    private String twday;

    @Column(name = "TWINV_CHKSUM")
    private String twinvChksum;

    @Column(name = "TWMTH")
    private String twmth;

    /**
     * twtaxfree, twtaxno and twtaxyes are Strings, not booleans, and the class gives their
     * contents no meaning.
     */
    @Column(name = "TWTAXFREE")
    private String twtaxfree;

    @Column(name = "TWTAXNO")
    private String twtaxno;

    @Column(name = "TWTAXYES")
    private String twtaxyes;

    @Column(name = "TWYEAR")
    private String twyear;

    @Column(name = "UOM_ID")
    private String uomId;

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

    public String getAccName() {
        return accName;
    }

    public void setAccName(String accName) {
        this.accName = accName;
    }

    public BigDecimal getAmt() {
        return amt;
    }

    public void setAmt(BigDecimal amt) {
        this.amt = amt;
    }

    public BigDecimal getCurrAmt() {
        return currAmt;
    }

    public void setCurrAmt(BigDecimal currAmt) {
        this.currAmt = currAmt;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
    }

    public BigDecimal getCurrRate() {
        return currRate;
    }

    public void setCurrRate(BigDecimal currRate) {
        this.currRate = currRate;
    }

    public BigDecimal getCurrSrcAmt() {
        return currSrcAmt;
    }

    public void setCurrSrcAmt(BigDecimal currSrcAmt) {
        this.currSrcAmt = currSrcAmt;
    }

    public BigDecimal getLineNo() {
        return lineNo;
    }

    public void setLineNo(BigDecimal lineNo) {
        this.lineNo = lineNo;
    }

    public BigDecimal getMainRecKey() {
        return mainRecKey;
    }

    public void setMainRecKey(BigDecimal mainRecKey) {
        this.mainRecKey = mainRecKey;
    }

    public BigDecimal getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigDecimal masRecKey) {
        this.masRecKey = masRecKey;
    }

    public BigDecimal getOinvRecKey() {
        return oinvRecKey;
    }

    public void setOinvRecKey(BigDecimal oinvRecKey) {
        this.oinvRecKey = oinvRecKey;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public Date getRefDate() {
        return refDate;
    }

    public void setRefDate(Date refDate) {
        this.refDate = refDate;
    }

    public BigDecimal getSrcAmt() {
        return srcAmt;
    }

    public void setSrcAmt(BigDecimal srcAmt) {
        this.srcAmt = srcAmt;
    }

    public BigDecimal getSrcCurrAmt() {
        return srcCurrAmt;
    }

    public void setSrcCurrAmt(BigDecimal srcCurrAmt) {
        this.srcCurrAmt = srcCurrAmt;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public String getTaxRef() {
        return taxRef;
    }

    public void setTaxRef(String taxRef) {
        this.taxRef = taxRef;
    }

    public Character getTaxSign() {
        return taxSign;
    }

    public void setTaxSign(Character taxSign) {
        this.taxSign = taxSign;
    }

    public BigDecimal getTwamt1() {
        return twamt1;
    }

    public void setTwamt1(BigDecimal twamt1) {
        this.twamt1 = twamt1;
    }

    public BigDecimal getTwamt2() {
        return twamt2;
    }

    public void setTwamt2(BigDecimal twamt2) {
        this.twamt2 = twamt2;
    }

    public BigDecimal getTwamt3() {
        return twamt3;
    }

    public void setTwamt3(BigDecimal twamt3) {
        this.twamt3 = twamt3;
    }

    public BigDecimal getTwamt4() {
        return twamt4;
    }

    public void setTwamt4(BigDecimal twamt4) {
        this.twamt4 = twamt4;
    }

    public BigDecimal getTwamt5() {
        return twamt5;
    }

    public void setTwamt5(BigDecimal twamt5) {
        this.twamt5 = twamt5;
    }

    public BigDecimal getTwamt6() {
        return twamt6;
    }

    public void setTwamt6(BigDecimal twamt6) {
        this.twamt6 = twamt6;
    }

    public BigDecimal getTwamt7() {
        return twamt7;
    }

    public void setTwamt7(BigDecimal twamt7) {
        this.twamt7 = twamt7;
    }

    public BigDecimal getTwamt8() {
        return twamt8;
    }

    public void setTwamt8(BigDecimal twamt8) {
        this.twamt8 = twamt8;
    }

    public String getTwday() {
        return twday;
    }

    public void setTwday(String twday) {
        this.twday = twday;
    }

    public String getTwinvChksum() {
        return twinvChksum;
    }

    public void setTwinvChksum(String twinvChksum) {
        this.twinvChksum = twinvChksum;
    }

    public String getTwmth() {
        return twmth;
    }

    public void setTwmth(String twmth) {
        this.twmth = twmth;
    }

    public String getTwtaxfree() {
        return twtaxfree;
    }

    public void setTwtaxfree(String twtaxfree) {
        this.twtaxfree = twtaxfree;
    }

    public String getTwtaxno() {
        return twtaxno;
    }

    public void setTwtaxno(String twtaxno) {
        this.twtaxno = twtaxno;
    }

    public String getTwtaxyes() {
        return twtaxyes;
    }

    public void setTwtaxyes(String twtaxyes) {
        this.twtaxyes = twtaxyes;
    }

    public String getTwyear() {
        return twyear;
    }

    public void setTwyear(String twyear) {
        this.twyear = twyear;
    }

    public String getUomId() {
        return uomId;
    }

    public void setUomId(String uomId) {
        this.uomId = uomId;
    }
}
