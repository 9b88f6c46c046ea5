/*
 * Maps one row of the TRUCKNOTELINE table to a mutable JPA entity whose fields hold that row's
 * columns, keyed by REC_KEY. Because the @Id annotation sits on a field, the persistence provider
 * reads and writes the fields directly, so the public getters and setters serve application code
 * only and add no checks. Amounts, weights, quantities and most key columns are BigDecimal, two
 * source-side keys are BigInteger, and the rest are String. Any of them may be null until set or
 * loaded.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * JPA builds instances through the implicit no-argument constructor when loading rows, and
 * declaring only a constructor with parameters would remove it. No equals or hashCode is declared,
 * so two instances for the same REC_KEY are equal only if they are the same object.
 */
@Entity
@Table(name = "TRUCKNOTELINE")
public class Trucknoteline implements Serializable {

    /**
     * No generator is declared, so nothing here assigns the key and a caller must set it before
     * the entity is persisted. Compare keys with compareTo rather than equals, because BigDecimal
     * equals also checks scale: 5 and 5.0 are unequal under equals, but compareTo returns 0.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * CHARGE_AMT, COLLECT_AMT and TOTAL_AMT are stored as separate columns. Nothing here derives
     * TOTAL_AMT from the other two, so any total must be set explicitly.
     */
    @Column(name = "CHARGE_AMT")
    private BigDecimal chargeAmt;

    @Column(name = "COLLECT_AMT")
    private BigDecimal collectAmt;

    @Column(name = "CUST_REF")
    private String custRef;

    @Column(name = "DADDR_NAME")
    private String daddrName;

    @Column(name = "DADDRESS1")
    private String daddress1;

    @Column(name = "DADDRESS2")
    private String daddress2;

    @Column(name = "DADDRESS3")
    private String daddress3;

    @Column(name = "DADDRESS4")
    private String daddress4;

    @Column(name = "DATTN_TO")
    private String dattnTo;

    @Column(name = "DCITY_ID")
    private String dcityId;

    @Column(name = "DCOUNTRY_ID")
    private String dcountryId;

    @Column(name = "DFAX")
    private String dfax;

    @Column(name = "DPHONE")
    private String dphone;

    @Column(name = "DPOSTALCODE")
    private String dpostalcode;

    @Column(name = "DSTATE_ID")
    private String dstateId;

    @Column(name = "DZONE_ID")
    private String dzoneId;

    /**
     * GROSS_WT and NET_WT are independent values, and the class does not check that one is at
     * least the other or that either is non-negative.
     */
    @Column(name = "GROSS_WT")
    private BigDecimal grossWt;

    /**
     * LINE_NO is a BigDecimal, so order lines by it with compareTo. Sorting by the string form
     * would put 10 before 2.
     */
    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    /**
     * MAIN_REC_KEY and MAS_REC_KEY are plain numeric columns with no JPA relationship annotation,
     * so loading this entity never loads another row, and any lookup by these values is left to
     * the caller.
     */
    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    @Column(name = "NET_WT")
    private BigDecimal netWt;

    /**
     * ORI_REC_KEY is a BigInteger, unlike the BigDecimal keys, so it holds no fraction. Converting
     * a BigDecimal into it needs either toBigInteger, which drops any fraction, or
     * toBigIntegerExact, which throws ArithmeticException when a fraction is present.
     */
    @Column(name = "ORI_REC_KEY")
    private BigInteger oriRecKey;

    @Column(name = "OUR_REF")
    private String ourRef;

    /**
     * PACKLIST_QTY, SINV_QTY, WHBINTRN_QTY and TOTAL_CARTON are each set on their own, and no
     * method here sums them or checks them against each other.
     */
    @Column(name = "PACKLIST_QTY")
    private BigDecimal packlistQty;

    @Column(name = "POD_ID")
    private String podId;

    @Column(name = "REF1")
    private String ref1;

    @Column(name = "REF2")
    private String ref2;

    @Column(name = "REF3")
    private String ref3;

    @Column(name = "REF4")
    private String ref4;

    @Column(name = "REMARK")
    private String remark;

    @Column(name = "SINV_QTY")
    private BigDecimal sinvQty;

    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "SRC_DOC_ID")
    private String srcDocId;

    @Column(name = "SRC_LOC_ID")
    private String srcLocId;

    /**
     * SRC_REC_KEY is a BigInteger like ORI_REC_KEY. It is stored as given alongside SRC_CODE,
     * SRC_DOC_ID and SRC_LOC_ID, with no check that these values agree.
     */
    @Column(name = "SRC_REC_KEY")
    private BigInteger srcRecKey;

    @Column(name = "TERM_ID")
    private String termId;

    @Column(name = "TOTAL_AMT")
    private BigDecimal totalAmt;

    @Column(name = "TOTAL_CARTON")
    private BigDecimal totalCarton;

    @Column(name = "USER_ID")
    private String userId;

    @Column(name = "VOLUMN")
    private BigDecimal volumn;

    @Column(name = "WHBINTRN_QTY")
    private BigDecimal whbintrnQty;

    /**
     * Returns the stored reference itself. BigDecimal is immutable, so callers cannot change the
     * entity through the returned value.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * Stores the argument as given, and no value is rejected, including null.
     */
    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getChargeAmt() {
        return chargeAmt;
    }

    public void setChargeAmt(BigDecimal chargeAmt) {
        this.chargeAmt = chargeAmt;
    }

    public BigDecimal getCollectAmt() {
        return collectAmt;
    }

    public void setCollectAmt(BigDecimal collectAmt) {
        this.collectAmt = collectAmt;
    }

    public String getCustRef() {
        return custRef;
    }

    public void setCustRef(String custRef) {
        this.custRef = custRef;
    }

    public String getDaddrName() {
        return daddrName;
    }

    public void setDaddrName(String daddrName) {
        this.daddrName = daddrName;
    }

    public String getDaddress1() {
        return daddress1;
    }

    public void setDaddress1(String daddress1) {
        this.daddress1 = daddress1;
    }

    public String getDaddress2() {
        return daddress2;
    }

    public void setDaddress2(String daddress2) {
        this.daddress2 = daddress2;
    }

    public String getDaddress3() {
        return daddress3;
    }

    public void setDaddress3(String daddress3) {
        this.daddress3 = daddress3;
    }

    public String getDaddress4() {
        return daddress4;
    }

    public void setDaddress4(String daddress4) {
        this.daddress4 = daddress4;
    }

    public String getDattnTo() {
        return dattnTo;
    }

    public void setDattnTo(String dattnTo) {
        this.dattnTo = dattnTo;
    }

    public String getDcityId() {
        return dcityId;
    }

    public void setDcityId(String dcityId) {
        this.dcityId = dcityId;
    }

    public String getDcountryId() {
        return dcountryId;
    }

    public void setDcountryId(String dcountryId) {
        this.dcountryId = dcountryId;
    }

    public String getDfax() {
        return dfax;
    }

    public void setDfax(String dfax) {
        this.dfax = dfax;
    }

    public String getDphone() {
        return dphone;
    }

    public void setDphone(String dphone) {
        this.dphone = dphone;
    }

    public String getDpostalcode() {
        return dpostalcode;
    }

    public void setDpostalcode(String dpostalcode) {
        this.dpostalcode = dpostalcode;
    }

    public String getDstateId() {
        return dstateId;
    }

    public void setDstateId(String dstateId) {
        this.dstateId = dstateId;
    }

    public String getDzoneId() {
        return dzoneId;
    }

    public void setDzoneId(String dzoneId) {
        this.dzoneId = dzoneId;
    }

    public BigDecimal getGrossWt() {
        return grossWt;
    }

    public void setGrossWt(BigDecimal grossWt) {
        this.grossWt = grossWt;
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

    public BigDecimal getNetWt() {
        return netWt;
    }

    public void setNetWt(BigDecimal netWt) {
        this.netWt = netWt;
    }

    public BigInteger getOriRecKey() {
        return oriRecKey;
    }

    public void setOriRecKey(BigInteger oriRecKey) {
        this.oriRecKey = oriRecKey;
    }

    public String getOurRef() {
        return ourRef;
    }

    public void setOurRef(String ourRef) {
        this.ourRef = ourRef;
    }

    public BigDecimal getPacklistQty() {
        return packlistQty;
    }

    public void setPacklistQty(BigDecimal packlistQty) {
        this.packlistQty = packlistQty;
    }

    public String getPodId() {
        return podId;
    }

    public void setPodId(String podId) {
        this.podId = podId;
    }

    public String getRef1() {
        return ref1;
    }

    public void setRef1(String ref1) {
        this.ref1 = ref1;
    }

    public String getRef2() {
        return ref2;
    }

    public void setRef2(String ref2) {
        this.ref2 = ref2;
    }

    public String getRef3() {
        return ref3;
    }

    public void setRef3(String ref3) {
        this.ref3 = ref3;
    }

    public String getRef4() {
        return ref4;
    }

    public void setRef4(String ref4) {
        this.ref4 = ref4;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public BigDecimal getSinvQty() {
        return sinvQty;
    }

    public void setSinvQty(BigDecimal sinvQty) {
        this.sinvQty = sinvQty;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public String getSrcDocId() {
        return srcDocId;
    }

    public void setSrcDocId(String srcDocId) {
        this.srcDocId = srcDocId;
    }

    public String getSrcLocId() {
        return srcLocId;
    }

    public void setSrcLocId(String srcLocId) {
        this.srcLocId = srcLocId;
    }

    public BigInteger getSrcRecKey() {
        return srcRecKey;
    }

    public void setSrcRecKey(BigInteger srcRecKey) {
        this.srcRecKey = srcRecKey;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public BigDecimal getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(BigDecimal totalAmt) {
        this.totalAmt = totalAmt;
    }

    public BigDecimal getTotalCarton() {
        return totalCarton;
    }

    public void setTotalCarton(BigDecimal totalCarton) {
        this.totalCarton = totalCarton;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public BigDecimal getVolumn() {
        return volumn;
    }

    public void setVolumn(BigDecimal volumn) {
        this.volumn = volumn;
    }

    public BigDecimal getWhbintrnQty() {
        return whbintrnQty;
    }

    public void setWhbintrnQty(BigDecimal whbintrnQty) {
        this.whbintrnQty = whbintrnQty;
    }
}
