/*
 * Maps each row of the PRMAS table to one Java object through JPA, with one field per column and a
 * plain getter and setter for each. REC_KEY is the primary key. The other fields hold reference
 * codes as Strings, two dates, two single-character flags and a set of BigDecimal totals. The @Id
 * annotation sits on a field, so the JPA provider reads and writes the fields directly when it
 * loads or saves a row, and the accessors serve only application code. No field is derived from
 * another, and nothing here recomputes the totals or checks them against each other.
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
 * Implements Serializable. Every field type used here (BigDecimal, String, Date, Character) is
 * itself serializable, so a whole instance can go through Java serialization without extra
 * handling.
 */
@Entity
@Table(name = "PRMAS")
public class Prmas implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * ANA_ID1 to ANA_ID10 are ten separate String fields, not a collection, so code that handles
     * all of them must call each accessor by name. They are declared in text order of the column
     * names, which puts ANA_ID10 right after ANA_ID1.
     */
    @Column(name = "ANA_ID1")
    private String anaId1;

    @Column(name = "ANA_ID10")
    private String anaId10;

    @Column(name = "ANA_ID2")
    private String anaId2;

    @Column(name = "ANA_ID3")
    private String anaId3;

    @Column(name = "ANA_ID4")
    private String anaId4;

    @Column(name = "ANA_ID5")
    private String anaId5;

    @Column(name = "ANA_ID6")
    private String anaId6;

    @Column(name = "ANA_ID7")
    private String anaId7;

    @Column(name = "ANA_ID8")
    private String anaId8;

    @Column(name = "ANA_ID9")
    private String anaId9;

    /**
     * Kept as BigDecimal so stored amounts keep their exact decimal digits, and arithmetic on it
     * must use BigDecimal methods. A NULL column loads as null, not zero, so add a null check
     * before calling add or multiply.
     */
    @Column(name = "BEFORE_DISC")
    private BigDecimal beforeDisc;

    @Column(name = "COMPLETE_DOC_DATE")
    private Date completeDocDate;

    /**
     * COMPLETE_DOC_ID, COMPLETE_SRC_CODE and COMPLETE_DOC_DATE are independent columns. Nothing
     * here keeps them set together, so any one of them can be null while the others hold values.
     */
    @Column(name = "COMPLETE_DOC_ID")
    private String completeDocId;

    @Column(name = "COMPLETE_SRC_CODE")
    private String completeSrcCode;

    /**
     * Like the other ID fields, this holds a bare String code with no mapped association, so
     * loading this entity loads no related row. Any lookup by the code needs its own query.
     */
    @Column(name = "CUST_ID")
    private String custId;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "GRANT_TOTAL")
    private BigDecimal grantTotal;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "MARKING")
    private String marking;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * A Character wrapper rather than char, so a NULL column loads as null. Comparing it with a
     * char literal unboxes it, which throws NullPointerException when it is null.
     */
    @Column(name = "PRINT_FLG")
    private Character printFlg;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "PURCAT1_ID")
    private String purcat1Id;

    @Column(name = "PURCAT2_ID")
    private String purcat2Id;

    @Column(name = "PURCAT3_ID")
    private String purcat3Id;

    @Column(name = "PURTYPE_ID")
    private String purtypeId;

    @Column(name = "REASON_ID")
    private String reasonId;

    @Column(name = "REASON_NAME")
    private String reasonName;

    /**
     * Same nullable Character handling as printFlg. Check for null before comparing it with a char
     * value.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    /**
     * TOTAL_DISC, TOTAL_NET, TOTAL_RETAIL, TOTAL_TAX, BEFORE_DISC and GRANT_TOTAL are each stored
     * as given. Changing one through its setter leaves the others as they were until the caller
     * updates them too.
     */
    @Column(name = "TOTAL_DISC")
    private BigDecimal totalDisc;

    @Column(name = "TOTAL_NET")
    private BigDecimal totalNet;

    /**
     * As a BigDecimal the quantity can hold a fraction such as 2.5. Code that needs a whole count
     * must round or check it, because intValue silently drops the fraction.
     */
    @Column(name = "TOTAL_QTY")
    private BigDecimal totalQty;

    @Column(name = "TOTAL_RETAIL")
    private BigDecimal totalRetail;

    @Column(name = "TOTAL_TAX")
    private BigDecimal totalTax;

    @Column(name = "TOTAL_VOLUMN")
    private BigDecimal totalVolumn;

    @Column(name = "TOTAL_WEIGHT")
    private BigDecimal totalWeight;

    @Column(name = "TRADE_ID")
    private String tradeId;

    @Column(name = "TRANSPORT_ID")
    private String transportId;

    @Column(name = "USER_ID")
    private String userId;

    @Column(name = "VSL_ID")
    private String vslId;

    @Column(name = "DOC_ID")
    private String docId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * JPA does not allow the primary key of an already managed entity to be changed. Set it only
     * on a new instance that has not yet been persisted.
     */
    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAnaId1() {
        return anaId1;
    }

    public void setAnaId1(String anaId1) {
        this.anaId1 = anaId1;
    }

    public String getAnaId10() {
        return anaId10;
    }

    public void setAnaId10(String anaId10) {
        this.anaId10 = anaId10;
    }

    public String getAnaId2() {
        return anaId2;
    }

    public void setAnaId2(String anaId2) {
        this.anaId2 = anaId2;
    }

    public String getAnaId3() {
        return anaId3;
    }

    public void setAnaId3(String anaId3) {
        this.anaId3 = anaId3;
    }

    public String getAnaId4() {
        return anaId4;
    }

    public void setAnaId4(String anaId4) {
        this.anaId4 = anaId4;
    }

    public String getAnaId5() {
        return anaId5;
    }

    public void setAnaId5(String anaId5) {
        this.anaId5 = anaId5;
    }

    public String getAnaId6() {
        return anaId6;
    }

    public void setAnaId6(String anaId6) {
        this.anaId6 = anaId6;
    }

    public String getAnaId7() {
        return anaId7;
    }

    public void setAnaId7(String anaId7) {
        this.anaId7 = anaId7;
    }

    public String getAnaId8() {
        return anaId8;
    }

    public void setAnaId8(String anaId8) {
        this.anaId8 = anaId8;
    }

    public String getAnaId9() {
        return anaId9;
    }

    public void setAnaId9(String anaId9) {
        this.anaId9 = anaId9;
    }

    public BigDecimal getBeforeDisc() {
        return beforeDisc;
    }

    public void setBeforeDisc(BigDecimal beforeDisc) {
        this.beforeDisc = beforeDisc;
    }

    /**
     * Returns the stored Date object itself, not a copy. A caller that changes it, for example
     * with setTime, changes this entity's field directly.
     */
    public Date getCompleteDocDate() {
        return completeDocDate;
    }

    public void setCompleteDocDate(Date completeDocDate) {
        this.completeDocDate = completeDocDate;
    }

    public String getCompleteDocId() {
        return completeDocId;
    }

    public void setCompleteDocId(String completeDocId) {
        this.completeDocId = completeDocId;
    }

    public String getCompleteSrcCode() {
        return completeSrcCode;
    }

    public void setCompleteSrcCode(String completeSrcCode) {
        this.completeSrcCode = completeSrcCode;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    /**
     * Returns the same Date instance held in the field, as getCompleteDocDate does, so changes
     * made to it by the caller reach the entity.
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

    public BigDecimal getGrantTotal() {
        return grantTotal;
    }

    public void setGrantTotal(BigDecimal grantTotal) {
        this.grantTotal = grantTotal;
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

    public Character getPrintFlg() {
        return printFlg;
    }

    public void setPrintFlg(Character printFlg) {
        this.printFlg = printFlg;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getPurcat1Id() {
        return purcat1Id;
    }

    public void setPurcat1Id(String purcat1Id) {
        this.purcat1Id = purcat1Id;
    }

    public String getPurcat2Id() {
        return purcat2Id;
    }

    public void setPurcat2Id(String purcat2Id) {
        this.purcat2Id = purcat2Id;
    }

    public String getPurcat3Id() {
        return purcat3Id;
    }

    public void setPurcat3Id(String purcat3Id) {
        this.purcat3Id = purcat3Id;
    }

    public String getPurtypeId() {
        return purtypeId;
    }

    public void setPurtypeId(String purtypeId) {
        this.purtypeId = purtypeId;
    }

    public String getReasonId() {
        return reasonId;
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    public String getReasonName() {
        return reasonName;
    }

    public void setReasonName(String reasonName) {
        this.reasonName = reasonName;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public BigDecimal getTotalDisc() {
        return totalDisc;
    }

    public void setTotalDisc(BigDecimal totalDisc) {
        this.totalDisc = totalDisc;
    }

    public BigDecimal getTotalNet() {
        return totalNet;
    }

    public void setTotalNet(BigDecimal totalNet) {
        this.totalNet = totalNet;
    }

    public BigDecimal getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(BigDecimal totalQty) {
        this.totalQty = totalQty;
    }

    public BigDecimal getTotalRetail() {
        return totalRetail;
    }

    public void setTotalRetail(BigDecimal totalRetail) {
        this.totalRetail = totalRetail;
    }

    public BigDecimal getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(BigDecimal totalTax) {
        this.totalTax = totalTax;
    }

    public BigDecimal getTotalVolumn() {
        return totalVolumn;
    }

    public void setTotalVolumn(BigDecimal totalVolumn) {
        this.totalVolumn = totalVolumn;
    }

    public BigDecimal getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(BigDecimal totalWeight) {
        this.totalWeight = totalWeight;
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

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }
}
