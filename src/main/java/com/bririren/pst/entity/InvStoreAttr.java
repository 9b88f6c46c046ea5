/*
 * Maps each row of table INV_STORE_ATTR to a mutable JPA entity keyed by REC_KEY. It holds many
 * quantity, level and ratio columns as BigDecimal, first and last dates as java.util.Date, and
 * identifying strings such as STK_ID, STORE_ID and ORG_ID. Every accessor only stores or returns
 * its field; no total, balance or ratio is recomputed here, so changing one quantity leaves every
 * other column as it was. Because @Id is on a field, the provider bypasses the accessors.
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
 * Only the implicit public no-argument constructor exists, which JPA uses. Equality is Object
 * identity, so compare instances by getRecKey.
 */
@Entity
@Table(name = "INV_STORE_ATTR")
public class InvStoreAttr implements Serializable {

    /**
     * No generator is declared, so the key must be assigned before the entity is persisted.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Every BigDecimal quantity here may be null when its column is NULL. Check before arithmetic,
     * because null.add or null.compareTo throws NullPointerException.
     */
    @Column(name = "ATD_QTY")
    private BigDecimal atdQty;

    @Column(name = "ATP_QTY")
    private BigDecimal atpQty;

    @Column(name = "BO_QTY")
    private BigDecimal boQty;

    /**
     * The four Date fields store and return the caller's own Date object. Mutating one in place
     * after setting or getting it also changes the entity's value.
     */
    @Column(name = "FIRST_IN_DATE")
    private Date firstInDate;

    @Column(name = "FIRST_IN_QTY")
    private BigDecimal firstInQty;

    @Column(name = "FIRST_SELL_DATE")
    private Date firstSellDate;

    @Column(name = "FIRST_SELL_QTY")
    private BigDecimal firstSellQty;

    @Column(name = "GR_ALLOCATE_QTY")
    private BigDecimal grAllocateQty;

    @Column(name = "IQC_QTY")
    private BigDecimal iqcQty;

    @Column(name = "LAST_IN_DATE")
    private Date lastInDate;

    @Column(name = "LAST_IN_QTY")
    private BigDecimal lastInQty;

    @Column(name = "LAST_SELL_DATE")
    private Date lastSellDate;

    @Column(name = "LAST_SELL_QTY")
    private BigDecimal lastSellQty;

    @Column(name = "LOCATE_QTY")
    private BigDecimal locateQty;

    /**
     * MAX_STK_LEVEL, MIN_STK_LEVEL, REORDER_LEVEL, MIN_ORDER_QTY and MIN_TRIGER_QTY are stored
     * exactly as given, and nothing checks them against each other. For example, setting the min
     * level to 50 and the max level to 20 is accepted.
     */
    @Column(name = "MAX_STK_LEVEL")
    private BigDecimal maxStkLevel;

    @Column(name = "MIN_ORDER_QTY")
    private BigDecimal minOrderQty;

    @Column(name = "MIN_STK_LEVEL")
    private BigDecimal minStkLevel;

    @Column(name = "MIN_TRIGER_QTY")
    private BigDecimal minTrigerQty;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PICK_QTY")
    private BigDecimal pickQty;

    @Column(name = "PO_ALLOCATE_QTY")
    private BigDecimal poAllocateQty;

    @Column(name = "PO_QTY")
    private BigDecimal poQty;

    @Column(name = "POSITION")
    private String position;

    @Column(name = "PR_QTY")
    private BigDecimal prQty;

    @Column(name = "REORDER_LEVEL")
    private BigDecimal reorderLevel;

    @Column(name = "RESDO_QTY")
    private BigDecimal resdoQty;

    @Column(name = "RES_QTY")
    private BigDecimal resQty;

    /**
     * SELL_RATIO and WS_RATIO are not used by any accessor. When dividing by or with them, pass a
     * scale or MathContext: BigDecimal.ONE.divide(BigDecimal.valueOf(3)) throws
     * ArithmeticException because the quotient does not terminate.
     */
    @Column(name = "SELL_RATIO")
    private BigDecimal sellRatio;

    @Column(name = "SS_ALLOCATE_QTY")
    private BigDecimal ssAllocateQty;

    @Column(name = "SS_QTY")
    private BigDecimal ssQty;

    /**
     * A Character wrapper, so a NULL column reads as null, and unboxing it into a char throws
     * NullPointerException.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    /**
     * In this entity only attributes 1 and 2 have a matching _ID field; STKATTR3 to STKATTR5 are
     * text only.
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

    @Column(name = "STKATTR4")
    private String stkattr4;

    @Column(name = "STKATTR5")
    private String stkattr5;

    @Column(name = "STK_ID")
    private String stkId;

    /**
     * BigDecimal is immutable, so getStkQty().add(BigDecimal.valueOf(5)) on a value of 10 returns
     * 15 but leaves the field at 10. The field changes only when setStkQty(15) is called.
     */
    @Column(name = "STK_QTY")
    private BigDecimal stkQty;

    /**
     * STORE_ID, STK_ID and ORG_ID carry no unique constraint in this mapping. Whether one row per
     * combination exists depends on the table, not on this class.
     */
    @Column(name = "STORE_ID")
    private String storeId;

    /**
     * TOTAL_IN_QTY, TOTAL_OTHERIN_QTY, TOTAL_OTHEROUT_QTY and TOTAL_SELL_QTY are never added to by
     * any accessor. To increase one, read it, null-check it, add, and pass the result to its
     * setter.
     */
    @Column(name = "TOTAL_IN_QTY")
    private BigDecimal totalInQty;

    @Column(name = "TOTAL_OTHERIN_QTY")
    private BigDecimal totalOtherinQty;

    @Column(name = "TOTAL_OTHEROUT_QTY")
    private BigDecimal totalOtheroutQty;

    @Column(name = "TOTAL_SELL_QTY")
    private BigDecimal totalSellQty;

    @Column(name = "TRN_QTY")
    private BigDecimal trnQty;

    @Column(name = "WO_QTY")
    private BigDecimal woQty;

    @Column(name = "WS_RATIO")
    private BigDecimal wsRatio;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getAtdQty() {
        return atdQty;
    }

    public void setAtdQty(BigDecimal atdQty) {
        this.atdQty = atdQty;
    }

    public BigDecimal getAtpQty() {
        return atpQty;
    }

    public void setAtpQty(BigDecimal atpQty) {
        this.atpQty = atpQty;
    }

    public BigDecimal getBoQty() {
        return boQty;
    }

    public void setBoQty(BigDecimal boQty) {
        this.boQty = boQty;
    }

    public Date getFirstInDate() {
        return firstInDate;
    }

    public void setFirstInDate(Date firstInDate) {
        this.firstInDate = firstInDate;
    }

    public BigDecimal getFirstInQty() {
        return firstInQty;
    }

    public void setFirstInQty(BigDecimal firstInQty) {
        this.firstInQty = firstInQty;
    }

    public Date getFirstSellDate() {
        return firstSellDate;
    }

    public void setFirstSellDate(Date firstSellDate) {
        this.firstSellDate = firstSellDate;
    }

    public BigDecimal getFirstSellQty() {
        return firstSellQty;
    }

    public void setFirstSellQty(BigDecimal firstSellQty) {
        this.firstSellQty = firstSellQty;
    }

    public BigDecimal getGrAllocateQty() {
        return grAllocateQty;
    }

    public void setGrAllocateQty(BigDecimal grAllocateQty) {
        this.grAllocateQty = grAllocateQty;
    }

    public BigDecimal getIqcQty() {
        return iqcQty;
    }

    public void setIqcQty(BigDecimal iqcQty) {
        this.iqcQty = iqcQty;
    }

    public Date getLastInDate() {
        return lastInDate;
    }

    public void setLastInDate(Date lastInDate) {
        this.lastInDate = lastInDate;
    }

    public BigDecimal getLastInQty() {
        return lastInQty;
    }

    public void setLastInQty(BigDecimal lastInQty) {
        this.lastInQty = lastInQty;
    }

    public Date getLastSellDate() {
        return lastSellDate;
    }

    public void setLastSellDate(Date lastSellDate) {
        this.lastSellDate = lastSellDate;
    }

    public BigDecimal getLastSellQty() {
        return lastSellQty;
    }

    public void setLastSellQty(BigDecimal lastSellQty) {
        this.lastSellQty = lastSellQty;
    }

    public BigDecimal getLocateQty() {
        return locateQty;
    }

    public void setLocateQty(BigDecimal locateQty) {
        this.locateQty = locateQty;
    }

    public BigDecimal getMaxStkLevel() {
        return maxStkLevel;
    }

    public void setMaxStkLevel(BigDecimal maxStkLevel) {
        this.maxStkLevel = maxStkLevel;
    }

    public BigDecimal getMinOrderQty() {
        return minOrderQty;
    }

    public void setMinOrderQty(BigDecimal minOrderQty) {
        this.minOrderQty = minOrderQty;
    }

    public BigDecimal getMinStkLevel() {
        return minStkLevel;
    }

    public void setMinStkLevel(BigDecimal minStkLevel) {
        this.minStkLevel = minStkLevel;
    }

    public BigDecimal getMinTrigerQty() {
        return minTrigerQty;
    }

    public void setMinTrigerQty(BigDecimal minTrigerQty) {
        this.minTrigerQty = minTrigerQty;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public BigDecimal getPickQty() {
        return pickQty;
    }

    public void setPickQty(BigDecimal pickQty) {
        this.pickQty = pickQty;
    }

    public BigDecimal getPoAllocateQty() {
        return poAllocateQty;
    }

    public void setPoAllocateQty(BigDecimal poAllocateQty) {
        this.poAllocateQty = poAllocateQty;
    }

    public BigDecimal getPoQty() {
        return poQty;
    }

    public void setPoQty(BigDecimal poQty) {
        this.poQty = poQty;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public BigDecimal getPrQty() {
        return prQty;
    }

    public void setPrQty(BigDecimal prQty) {
        this.prQty = prQty;
    }

    public BigDecimal getReorderLevel() {
        return reorderLevel;
    }

    public void setReorderLevel(BigDecimal reorderLevel) {
        this.reorderLevel = reorderLevel;
    }

    public BigDecimal getResdoQty() {
        return resdoQty;
    }

    public void setResdoQty(BigDecimal resdoQty) {
        this.resdoQty = resdoQty;
    }

    public BigDecimal getResQty() {
        return resQty;
    }

    public void setResQty(BigDecimal resQty) {
        this.resQty = resQty;
    }

    public BigDecimal getSellRatio() {
        return sellRatio;
    }

    public void setSellRatio(BigDecimal sellRatio) {
        this.sellRatio = sellRatio;
    }

    public BigDecimal getSsAllocateQty() {
        return ssAllocateQty;
    }

    public void setSsAllocateQty(BigDecimal ssAllocateQty) {
        this.ssAllocateQty = ssAllocateQty;
    }

    public BigDecimal getSsQty() {
        return ssQty;
    }

    public void setSsQty(BigDecimal ssQty) {
        this.ssQty = ssQty;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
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

    public String getStkattr4() {
        return stkattr4;
    }

    public void setStkattr4(String stkattr4) {
        this.stkattr4 = stkattr4;
    }

    public String getStkattr5() {
        return stkattr5;
    }

    public void setStkattr5(String stkattr5) {
        this.stkattr5 = stkattr5;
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

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public BigDecimal getTotalInQty() {
        return totalInQty;
    }

    /**
     * On a managed instance the new value is written at the next flush without any explicit save
     * call.
     */
    public void setTotalInQty(BigDecimal totalInQty) {
        this.totalInQty = totalInQty;
    }

    public BigDecimal getTotalOtherinQty() {
        return totalOtherinQty;
    }

    public void setTotalOtherinQty(BigDecimal totalOtherinQty) {
        this.totalOtherinQty = totalOtherinQty;
    }

    public BigDecimal getTotalOtheroutQty() {
        return totalOtheroutQty;
    }

    public void setTotalOtheroutQty(BigDecimal totalOtheroutQty) {
        this.totalOtheroutQty = totalOtheroutQty;
    }

    public BigDecimal getTotalSellQty() {
        return totalSellQty;
    }

    public void setTotalSellQty(BigDecimal totalSellQty) {
        this.totalSellQty = totalSellQty;
    }

    public BigDecimal getTrnQty() {
        return trnQty;
    }

    public void setTrnQty(BigDecimal trnQty) {
        this.trnQty = trnQty;
    }

    public BigDecimal getWoQty() {
        return woQty;
    }

    public void setWoQty(BigDecimal woQty) {
        this.woQty = woQty;
    }

    public BigDecimal getWsRatio() {
        return wsRatio;
    }

    /**
     * Any BigDecimal is accepted, including zero or a negative value. If zero is stored, a later
     * divide by it throws ArithmeticException.
     */
    public void setWsRatio(BigDecimal wsRatio) {
        this.wsRatio = wsRatio;
    }
}
