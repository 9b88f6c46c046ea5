/*
 * Maps one row of POSDEPOSITLINE to a JPA entity carrying a single line of a document. It holds
 * item, stock and attribute ids, prices, discounts, tax, quantities, deposit, staff,
 * source-document references, flags, batch ids and audit fields. It stores only what callers set:
 * no total, discount or tax is computed, and no value is checked against another. References to
 * other rows are plain numbers or strings rather than mapped associations. REC_KEY is a BigDecimal
 * while the other *_REC_KEY numeric columns are BigInteger, so comparing across them needs
 * conversion.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The class name is lower case after the first letter, unlike its sibling entities. The default
 * JPA entity name is the simple class name, so JPQL must write Posdepositline exactly.
 */
@Entity
@Table(name = "POSDEPOSITLINE")
public class Posdepositline implements Serializable {

    /**
     * No generator is declared, so REC_KEY must be assigned before persist. Because it is a
     * BigDecimal, keys differing only in scale, such as 7 and 7.0, are unequal under equals.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * DEPOSIT is stored next to the line totals but not derived from them. No rule ties them, so a
     * 500.00 line with a 200.00 deposit and one with a 600.00 deposit are both stored as given.
     */
    @Column(name = "DEPOSIT")
    private BigDecimal deposit;

    /**
     * LINE_TAX, LINE_TOTAL_AFTDISC, LINE_TOTAL_NET and LINE_TOTAL are separate columns. Setting
     * one never updates another, so the caller keeps them consistent.
     */
    @Column(name = "LINE_TAX")
    private BigDecimal lineTax;

    @Column(name = "LINE_TOTAL_AFTDISC")
    private BigDecimal lineTotalAftdisc;

    @Column(name = "LINE_TOTAL_NET")
    private BigDecimal lineTotalNet;

    /**
     * MAIN_REC_KEY and MAS_REC_KEY are BigInteger while REC_KEY is BigDecimal. Comparing them
     * needs a conversion such as new BigDecimal(masRecKey), or recKey.toBigIntegerExact(), which
     * throws ArithmeticException if recKey has a nonzero fraction.
     */
    @Column(name = "MAIN_REC_KEY")
    private BigInteger mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigInteger masRecKey;

    @Column(name = "APPROVE_EMP_ID")
    private String approveEmpId;

    /**
     * CAM_PRICE, LIST_PRICE, MIN_PRICE and NET_PRICE are independent nullable values. The entity
     * does not check, for example, that NET_PRICE is at least MIN_PRICE.
     */
    @Column(name = "CAM_PRICE")
    private BigDecimal camPrice;

    /**
     * Every flag in this class is a nullable Character backed by a one-character column. Unboxing
     * an empty flag to char throws NullPointerException, so test for null first.
     */
    @Column(name = "CASH_CARRY_FLG")
    private Character cashCarryFlg;

    /**
     * CREATE_DATE, DOC_DATE and LASTUPDATE are mutable java.util.Date instances returned by
     * reference. Changing a returned Date changes the entity without calling its setter.
     */
    @Column(name = "CREATE_DATE")
    private Date createDate;

    /**
     * DISC_CHR, DISC_ID, DISC_NAME, DISC_NUM and DISC_TYPE are stored side by side. None is
     * derived from another, and no discount is applied to any price here.
     */
    @Column(name = "DISC_CHR")
    private String discChr;

    @Column(name = "DISC_ID")
    private String discId;

    @Column(name = "DISC_NAME")
    private String discName;

    @Column(name = "DISC_NUM")
    private BigDecimal discNum;

    @Column(name = "DISC_TYPE")
    private Character discType;

    @Column(name = "DOC_DATE")
    private Date docDate;

    /**
     * EMP_ID1, EMP_ID2 and APPROVE_EMP_ID are plain strings with no mapped relation. Any value,
     * including null, is accepted.
     */
    @Column(name = "EMP_ID1")
    private String empId1;

    @Column(name = "EMP_ID2")
    private String empId2;

    @Column(name = "HEAD_FLG")
    private Character headFlg;

    @Column(name = "HEADDISC_MC_ID")
    private String headdiscMcId;

    @Column(name = "LASTUPDATE")
    private Date lastupdate;

    /**
     * LINE_NO is a BigDecimal, so ordering should use compareTo. Under equals, 2 and 2.0 differ,
     * which would make them look like separate lines in a HashSet.
     */
    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    @Column(name = "LINE_TOTAL")
    private BigDecimal lineTotal;

    @Column(name = "LINE_TYPE")
    private Character lineType;

    @Column(name = "LIST_PRICE")
    private BigDecimal listPrice;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "MC_ID")
    private String mcId;

    @Column(name = "MIN_PRICE")
    private BigDecimal minPrice;

    @Column(name = "MODEL")
    private String model;

    @Column(name = "NAME")
    private String name;

    @Column(name = "NET_PRICE")
    private BigDecimal netPrice;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * ORI_REC_KEY is a BigInteger like the other link keys and differs in type from this entity's
     * BigDecimal REC_KEY.
     */
    @Column(name = "ORI_REC_KEY")
    private BigInteger oriRecKey;

    /**
     * PASS_CODE is an ordinary non-transient field. It is written out with every other field when
     * the entity is serialized and is stored exactly as given.
     */
    @Column(name = "PASS_CODE")
    private String passCode;

    @Column(name = "PLU_ID")
    private String pluId;

    @Column(name = "POS_NO")
    private String posNo;

    /**
     * PTS is a nullable BigDecimal with no link to VIP_ID or any price in this code.
     */
    @Column(name = "PTS")
    private BigDecimal pts;

    /**
     * REF1 to REF4 are free strings with no rule on their content. Each is read and written on its
     * own.
     */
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

    @Column(name = "SHOP_ID")
    private String shopId;

    /**
     * SRC_CODE, SRC_DOC_ID and SRC_LOC_ID are strings, while SRC_REC_KEY and SRC_LINE_REC_KEY are
     * BigInteger. Matching a source row by key therefore needs a conversion when that row's key is
     * a BigDecimal.
     */
    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "SRC_DOC_ID")
    private String srcDocId;

    @Column(name = "SRC_LINE_REC_KEY")
    private BigInteger srcLineRecKey;

    @Column(name = "SRC_LOC_ID")
    private String srcLocId;

    @Column(name = "SRC_REC_KEY")
    private BigInteger srcRecKey;

    @Column(name = "SRN_ID")
    private String srnId;

    @Column(name = "STK_ID")
    private String stkId;

    /**
     * STK_QTY can hold fractions, zero or negatives, and nothing here checks the sign or relates
     * it to COLLECTION_QTY.
     */
    @Column(name = "STK_QTY")
    private BigDecimal stkQty;

    /**
     * Each of STKATTR1 to STKATTR5 pairs a value column with an _ID column. The two are set
     * separately, so nothing keeps a value and its id in step.
     */
    @Column(name = "STKATTR1")
    private String stkattr1;

    @Column(name = "STKATTR1_ID")
    private String stkattr1Id;

    @Column(name = "STKATTR2")
    private String stkattr2;

    @Column(name = "STKATTR2_ID")
    private String stkattr2Id;

    @Column(name = "STKATTR3")
    private String stkattr3;

    @Column(name = "STKATTR3_ID")
    private String stkattr3Id;

    @Column(name = "STKATTR4")
    private String stkattr4;

    @Column(name = "STKATTR4_ID")
    private String stkattr4Id;

    @Column(name = "STKATTR5")
    private String stkattr5;

    @Column(name = "STKATTR5_ID")
    private String stkattr5Id;

    @Column(name = "STORE_ID")
    private String storeId;

    @Column(name = "SUB_MC_ID")
    private String subMcId;

    @Column(name = "SUB_MC_REMARK")
    private String subMcRemark;

    @Column(name = "TAKEAWAY_FLG")
    private Character takeawayFlg;

    /**
     * TAX_FLG, TAX_ID and TAX_RATE are stored independently of LINE_TAX. Setting a rate does not
     * fill in the tax, so a line with TAX_RATE set and LINE_TAX null stays that way.
     */
    @Column(name = "TAX_FLG")
    private Character taxFlg;

    @Column(name = "TAX_ID")
    private String taxId;

    @Column(name = "TAX_RATE")
    private BigDecimal taxRate;

    /**
     * TIME_STAMP is a String, not a Date like LASTUPDATE. The entity does no parsing or formatting
     * of it, so its content is whatever the caller wrote.
     */
    @Column(name = "TIME_STAMP")
    private String timeStamp;

    /**
     * TRACE_REC_KEY is a String, unlike the numeric *_REC_KEY columns. Comparing it with them
     * needs an explicit parse, which fails on non-numeric text.
     */
    @Column(name = "TRACE_REC_KEY")
    private String traceRecKey;

    @Column(name = "TRANS_FLG")
    private Character transFlg;

    @Column(name = "TRANS_TYPE")
    private Character transType;

    @Column(name = "UOM_ID")
    private String uomId;

    /**
     * VIP_DISC and VIP_DISC_FLG are set separately. The flag does not switch the amount on or off
     * inside this class.
     */
    @Column(name = "VIP_DISC")
    private BigDecimal vipDisc;

    @Column(name = "VIP_DISC_FLG")
    private Character vipDiscFlg;

    @Column(name = "DOC_ID")
    private String docId;

    /**
     * COLLECTION_QTY is a nullable BigDecimal with no rule tying it to STK_QTY. A collected amount
     * above the stock quantity is stored as given.
     */
    @Column(name = "COLLECTION_QTY")
    private BigDecimal collectionQty;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    /**
     * VIP_ID can be matched by value against PosVipMas.vipId, but no association is mapped, so an
     * unknown id is still accepted.
     */
    @Column(name = "VIP_ID")
    private String vipId;

    /**
     * BATCH_ID1 to BATCH_ID4 are four free strings, each optional and set on its own, with no
     * ordering or uniqueness rule between them.
     */
    @Column(name = "BATCH_ID1")
    private String batchId1;

    @Column(name = "BATCH_ID2")
    private String batchId2;

    @Column(name = "BATCH_ID3")
    private String batchId3;

    @Column(name = "BATCH_ID4")
    private String batchId4;

    /**
     * BigDecimal is immutable, so callers cannot change the key through the returned object.
     * Replacing it needs setRecKey, which on a managed entity changes its identity.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getDeposit() {
        return deposit;
    }

    public void setDeposit(BigDecimal deposit) {
        this.deposit = deposit;
    }

    public BigDecimal getLineTax() {
        return lineTax;
    }

    public void setLineTax(BigDecimal lineTax) {
        this.lineTax = lineTax;
    }

    public BigDecimal getLineTotalAftdisc() {
        return lineTotalAftdisc;
    }

    public void setLineTotalAftdisc(BigDecimal lineTotalAftdisc) {
        this.lineTotalAftdisc = lineTotalAftdisc;
    }

    public BigDecimal getLineTotalNet() {
        return lineTotalNet;
    }

    public void setLineTotalNet(BigDecimal lineTotalNet) {
        this.lineTotalNet = lineTotalNet;
    }

    public BigInteger getMainRecKey() {
        return mainRecKey;
    }

    public void setMainRecKey(BigInteger mainRecKey) {
        this.mainRecKey = mainRecKey;
    }

    public BigInteger getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigInteger masRecKey) {
        this.masRecKey = masRecKey;
    }

    public String getApproveEmpId() {
        return approveEmpId;
    }

    public void setApproveEmpId(String approveEmpId) {
        this.approveEmpId = approveEmpId;
    }

    public BigDecimal getCamPrice() {
        return camPrice;
    }

    public void setCamPrice(BigDecimal camPrice) {
        this.camPrice = camPrice;
    }

    public Character getCashCarryFlg() {
        return cashCarryFlg;
    }

    public void setCashCarryFlg(Character cashCarryFlg) {
        this.cashCarryFlg = cashCarryFlg;
    }

    /**
     * Returns the stored Date instance itself. Calling setTime on the result changes CREATE_DATE
     * for this entity.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getDiscChr() {
        return discChr;
    }

    public void setDiscChr(String discChr) {
        this.discChr = discChr;
    }

    public String getDiscId() {
        return discId;
    }

    public void setDiscId(String discId) {
        this.discId = discId;
    }

    public String getDiscName() {
        return discName;
    }

    public void setDiscName(String discName) {
        this.discName = discName;
    }

    public BigDecimal getDiscNum() {
        return discNum;
    }

    public void setDiscNum(BigDecimal discNum) {
        this.discNum = discNum;
    }

    public Character getDiscType() {
        return discType;
    }

    public void setDiscType(Character discType) {
        this.discType = discType;
    }

    public Date getDocDate() {
        return docDate;
    }

    public void setDocDate(Date docDate) {
        this.docDate = docDate;
    }

    public String getEmpId1() {
        return empId1;
    }

    public void setEmpId1(String empId1) {
        this.empId1 = empId1;
    }

    public String getEmpId2() {
        return empId2;
    }

    public void setEmpId2(String empId2) {
        this.empId2 = empId2;
    }

    public Character getHeadFlg() {
        return headFlg;
    }

    public void setHeadFlg(Character headFlg) {
        this.headFlg = headFlg;
    }

    public String getHeaddiscMcId() {
        return headdiscMcId;
    }

    public void setHeaddiscMcId(String headdiscMcId) {
        this.headdiscMcId = headdiscMcId;
    }

    public Date getLastupdate() {
        return lastupdate;
    }

    public void setLastupdate(Date lastupdate) {
        this.lastupdate = lastupdate;
    }

    public BigDecimal getLineNo() {
        return lineNo;
    }

    public void setLineNo(BigDecimal lineNo) {
        this.lineNo = lineNo;
    }

    public BigDecimal getLineTotal() {
        return lineTotal;
    }

    public void setLineTotal(BigDecimal lineTotal) {
        this.lineTotal = lineTotal;
    }

    public Character getLineType() {
        return lineType;
    }

    public void setLineType(Character lineType) {
        this.lineType = lineType;
    }

    public BigDecimal getListPrice() {
        return listPrice;
    }

    public void setListPrice(BigDecimal listPrice) {
        this.listPrice = listPrice;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public String getMcId() {
        return mcId;
    }

    public void setMcId(String mcId) {
        this.mcId = mcId;
    }

    public BigDecimal getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(BigDecimal minPrice) {
        this.minPrice = minPrice;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(BigDecimal netPrice) {
        this.netPrice = netPrice;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * Returns the BigInteger as stored, or null for an empty column. BigInteger is immutable, so
     * callers can keep it without copying.
     */
    public BigInteger getOriRecKey() {
        return oriRecKey;
    }

    public void setOriRecKey(BigInteger oriRecKey) {
        this.oriRecKey = oriRecKey;
    }

    public String getPassCode() {
        return passCode;
    }

    public void setPassCode(String passCode) {
        this.passCode = passCode;
    }

    public String getPluId() {
        return pluId;
    }

    public void setPluId(String pluId) {
        this.pluId = pluId;
    }

    public String getPosNo() {
        return posNo;
    }

    public void setPosNo(String posNo) {
        this.posNo = posNo;
    }

    public BigDecimal getPts() {
        return pts;
    }

    public void setPts(BigDecimal pts) {
        this.pts = pts;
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

    public String getSrcDocId() {
        return srcDocId;
    }

    public void setSrcDocId(String srcDocId) {
        this.srcDocId = srcDocId;
    }

    public BigInteger getSrcLineRecKey() {
        return srcLineRecKey;
    }

    public void setSrcLineRecKey(BigInteger srcLineRecKey) {
        this.srcLineRecKey = srcLineRecKey;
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

    public String getSrnId() {
        return srnId;
    }

    public void setSrnId(String srnId) {
        this.srnId = srnId;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public BigDecimal getStkQty() {
        return stkQty;
    }

    public void setStkQty(BigDecimal stkQty) {
        this.stkQty = stkQty;
    }

    public String getStkattr1() {
        return stkattr1;
    }

    public void setStkattr1(String stkattr1) {
        this.stkattr1 = stkattr1;
    }

    public String getStkattr1Id() {
        return stkattr1Id;
    }

    public void setStkattr1Id(String stkattr1Id) {
        this.stkattr1Id = stkattr1Id;
    }

    public String getStkattr2() {
        return stkattr2;
    }

    public void setStkattr2(String stkattr2) {
        this.stkattr2 = stkattr2;
    }

    public String getStkattr2Id() {
        return stkattr2Id;
    }

    public void setStkattr2Id(String stkattr2Id) {
        this.stkattr2Id = stkattr2Id;
    }

    public String getStkattr3() {
        return stkattr3;
    }

    public void setStkattr3(String stkattr3) {
        this.stkattr3 = stkattr3;
    }

    public String getStkattr3Id() {
        return stkattr3Id;
    }

    public void setStkattr3Id(String stkattr3Id) {
        this.stkattr3Id = stkattr3Id;
    }

    public String getStkattr4() {
        return stkattr4;
    }

    public void setStkattr4(String stkattr4) {
        this.stkattr4 = stkattr4;
    }

    public String getStkattr4Id() {
        return stkattr4Id;
    }

    public void setStkattr4Id(String stkattr4Id) {
        this.stkattr4Id = stkattr4Id;
    }

    public String getStkattr5() {
        return stkattr5;
    }

    public void setStkattr5(String stkattr5) {
        this.stkattr5 = stkattr5;
    }

    public String getStkattr5Id() {
        return stkattr5Id;
    }

    public void setStkattr5Id(String stkattr5Id) {
        this.stkattr5Id = stkattr5Id;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getSubMcId() {
        return subMcId;
    }

    public void setSubMcId(String subMcId) {
        this.subMcId = subMcId;
    }

    public String getSubMcRemark() {
        return subMcRemark;
    }

    public void setSubMcRemark(String subMcRemark) {
        this.subMcRemark = subMcRemark;
    }

    public Character getTakeawayFlg() {
        return takeawayFlg;
    }

    public void setTakeawayFlg(Character takeawayFlg) {
        this.takeawayFlg = takeawayFlg;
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

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    /**
     * Returns the raw text of TIME_STAMP. Callers needing a time value must parse it themselves
     * and handle null or malformed text.
     */
    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getTraceRecKey() {
        return traceRecKey;
    }

    public void setTraceRecKey(String traceRecKey) {
        this.traceRecKey = traceRecKey;
    }

    public Character getTransFlg() {
        return transFlg;
    }

    public void setTransFlg(Character transFlg) {
        this.transFlg = transFlg;
    }

    public Character getTransType() {
        return transType;
    }

    public void setTransType(Character transType) {
        this.transType = transType;
    }

    public String getUomId() {
        return uomId;
    }

    public void setUomId(String uomId) {
        this.uomId = uomId;
    }

    public BigDecimal getVipDisc() {
        return vipDisc;
    }

    public void setVipDisc(BigDecimal vipDisc) {
        this.vipDisc = vipDisc;
    }

    public Character getVipDiscFlg() {
        return vipDiscFlg;
    }

    public void setVipDiscFlg(Character vipDiscFlg) {
        this.vipDiscFlg = vipDiscFlg;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public BigDecimal getCollectionQty() {
        return collectionQty;
    }

    public void setCollectionQty(BigDecimal collectionQty) {
        this.collectionQty = collectionQty;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getLastupdateUserId() {
        return lastupdateUserId;
    }

    public void setLastupdateUserId(String lastupdateUserId) {
        this.lastupdateUserId = lastupdateUserId;
    }

    public String getVipId() {
        return vipId;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public String getBatchId1() {
        return batchId1;
    }

    /**
     * Stores the given reference unchanged. Null is accepted and written as NULL on flush, with no
     * trimming or length check.
     */
    public void setBatchId1(String batchId1) {
        this.batchId1 = batchId1;
    }

    public String getBatchId2() {
        return batchId2;
    }

    public void setBatchId2(String batchId2) {
        this.batchId2 = batchId2;
    }

    public String getBatchId3() {
        return batchId3;
    }

    public void setBatchId3(String batchId3) {
        this.batchId3 = batchId3;
    }

    public String getBatchId4() {
        return batchId4;
    }

    /**
     * Like the other batch setters, this replaces only BATCH_ID4. The other three batch ids keep
     * their values.
     */
    public void setBatchId4(String batchId4) {
        this.batchId4 = batchId4;
    }
}
