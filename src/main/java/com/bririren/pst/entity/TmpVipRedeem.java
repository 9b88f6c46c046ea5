/*
 * Maps rows of TMP_VIP_REDEEM to a mutable JPA entity made of a BigDecimal primary key plus
 * identifier strings, dates, a single-character code and BigDecimal amounts, each with a getter
 * and setter that pass the field through unchanged. The @Id on a field makes the provider use
 * field access, so no accessor runs during loading or flushing, and none validates or derives a
 * value. Totals, rates and dates stay exactly as the caller sets them.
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
@Table(name = "TMP_VIP_REDEEM")
public class TmpVipRedeem implements Serializable {

    /**
     * Primary key; BigDecimal.equals also compares scale, so 7 and 7.00 differ under it, and key
     * comparisons should use compareTo.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CARD_NO")
    private String cardNo;

    @Column(name = "CLASS_ID")
    private String classId;

    /**
     * The Date fields are mutable objects shared by reference: the getters return the stored
     * instance and the setters keep the caller's, so changing a Date after setting it alters the
     * entity.
     */
    @Column(name = "CREATE_DATE")
    private Date createDate;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "CURR_ID")
    private String currId;

    /**
     * CURR_RATE, GRANT_TOTAL, TOTAL_EVOUCHER and TOTAL_PTS are BigDecimal, so they keep exact
     * decimal digits. Arithmetic on them returns new objects, so a result changes the entity only
     * when it is passed back through the setter.
     */
    @Column(name = "CURR_RATE")
    private BigDecimal currRate;

    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DOC_ID")
    private String docId;

    /**
     * EMP_ID1 and EMP_ID2 are independent string columns; nothing in this class ties one to the
     * other.
     */
    @Column(name = "EMP_ID1")
    private String empId1;

    @Column(name = "EMP_ID2")
    private String empId2;

    @Column(name = "GRANT_TOTAL")
    private BigDecimal grantTotal;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "POS_NO")
    private String posNo;

    /**
     * Nullable Character for REDEEM_TYPE; the class accepts any character or null and checks no
     * set of codes.
     */
    @Column(name = "REDEEM_TYPE")
    private Character redeemType;

    /**
     * REF_DOC_DATE and REF_DOC_ID are stored apart from DOC_DATE and DOC_ID; setting one pair
     * never touches the other.
     */
    @Column(name = "REF_DOC_DATE")
    private Date refDocDate;

    @Column(name = "REF_DOC_ID")
    private String refDocId;

    @Column(name = "SHOP_ID")
    private String shopId;

    @Column(name = "TOTAL_EVOUCHER")
    private BigDecimal totalEvoucher;

    @Column(name = "TOTAL_PTS")
    private BigDecimal totalPts;

    @Column(name = "VIP_ID")
    private String vipId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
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

    public Date getDocDate() {
        return docDate;
    }

    public void setDocDate(Date docDate) {
        this.docDate = docDate;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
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

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getPosNo() {
        return posNo;
    }

    public void setPosNo(String posNo) {
        this.posNo = posNo;
    }

    public Character getRedeemType() {
        return redeemType;
    }

    public void setRedeemType(Character redeemType) {
        this.redeemType = redeemType;
    }

    public Date getRefDocDate() {
        return refDocDate;
    }

    public void setRefDocDate(Date refDocDate) {
        this.refDocDate = refDocDate;
    }

    public String getRefDocId() {
        return refDocId;
    }

    public void setRefDocId(String refDocId) {
        this.refDocId = refDocId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public BigDecimal getTotalEvoucher() {
        return totalEvoucher;
    }

    public void setTotalEvoucher(BigDecimal totalEvoucher) {
        this.totalEvoucher = totalEvoucher;
    }

    public BigDecimal getTotalPts() {
        return totalPts;
    }

    public void setTotalPts(BigDecimal totalPts) {
        this.totalPts = totalPts;
    }

    public String getVipId() {
        return vipId;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }
}
