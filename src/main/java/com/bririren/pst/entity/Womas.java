/*
 * Maps each WOMAS table row to one instance keyed by a BigDecimal REC_KEY. Each instance holds
 * document ids and dates, quantities, single-character status columns and reference keys with
 * MPS_, PR_, SRC_ and ORI_ prefixes. It also holds STKATTR1–5 _ID columns, supplier and user ids,
 * and a TIME_STAMP string. The JPA provider works on the annotated private fields directly, while
 * other code uses the getters and setters, each of which only returns or assigns its field. Unlike
 * Wofgr and Womat, this entity maps only the STKATTRn_ID columns and none of the STKATTRn text
 * columns.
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
 * With no declared constructor, the implicit public no-argument one is what JPA calls when
 * materialising rows; Serializable allows instances to be written as serialized objects.
 */
@Entity
@Table(name = "WOMAS")
public class Womas implements Serializable {

    /**
     * No generator annotation is present, so recKey must be assigned before persist. As a
     * BigDecimal, its equals treats 10 and 10.0 as different values, while compareTo returns 0.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * BAD_QTY, FINISH_QTY and PLAN_QTY are independent columns with no cross-check. For example, a
     * finishQty of 120 against a planQty of 100 is accepted and saved unchanged.
     */
    @Column(name = "BAD_QTY")
    private BigDecimal badQty;

    /**
     * The four Date columns (COMPLETE_DATE, DOC_DATE, DUE_DATE, START_DATE) are set separately,
     * and no order among them is enforced. A DUE_DATE earlier than START_DATE is stored as given.
     */
    @Column(name = "COMPLETE_DATE")
    private Date completeDate;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    /**
     * DADDR_NAME, DCITY_ID, DCOUNTRY_ID, DSTATE_ID and DZONE_ID are separate strings; setting one
     * never fills or clears the others.
     */
    @Column(name = "DADDR_NAME")
    private String daddrName;

    @Column(name = "DCITY_ID")
    private String dcityId;

    @Column(name = "DCOUNTRY_ID")
    private String dcountryId;

    @Column(name = "DEPT_ID")
    private String deptId;

    /**
     * DESCRIPTION and REMARK are distinct String columns with their own accessors, so writing one
     * never changes the other.
     */
    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "REMARK")
    private String remark;

    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "DSTATE_ID")
    private String dstateId;

    @Column(name = "DUE_DATE")
    private Date dueDate;

    @Column(name = "DZONE_ID")
    private String dzoneId;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "FINISH_QTY")
    private BigDecimal finishQty;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    /**
     * LEAD_TIME is a BigInteger and holds whole numbers only. A fractional value must be converted
     * by the caller, and new BigDecimal("2.5").toBigInteger() gives 2 by truncation.
     */
    @Column(name = "LEAD_TIME")
    private BigInteger leadTime;

    @Column(name = "LOC_ID")
    private String locId;

    /**
     * MPS_DOC_ID and PR_DOC_ID are strings kept apart from the BigDecimal MPS_ and PR_ key
     * columns; each is set on its own, and nothing here checks that a document id matches its key.
     */
    @Column(name = "MPS_DOC_ID")
    private String mpsDocId;

    @Column(name = "MPS_ITEM_REC_KEY")
    private BigDecimal mpsItemRecKey;

    @Column(name = "MPS_REC_KEY")
    private BigDecimal mpsRecKey;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * ORI_REC_KEY and the SRC_ key columns are plain BigDecimal values with no relationship
     * mapping, so no referenced row is loaded or checked through them.
     */
    @Column(name = "ORI_REC_KEY")
    private BigDecimal oriRecKey;

    @Column(name = "PLAN_QTY")
    private BigDecimal planQty;

    @Column(name = "PR_DOC_ID")
    private String prDocId;

    @Column(name = "PR_REC_KEY")
    private BigDecimal prRecKey;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "ROUTE_ID")
    private String routeId;

    @Column(name = "SRC_APP_CODE")
    private String srcAppCode;

    @Column(name = "SRC_CUST_ID")
    private String srcCustId;

    @Column(name = "SRC_DOC_ID")
    private String srcDocId;

    @Column(name = "SRC_ITEM_REC_KEY")
    private BigDecimal srcItemRecKey;

    @Column(name = "SRC_LOC_ID")
    private String srcLocId;

    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    @Column(name = "START_DATE")
    private Date startDate;

    /**
     * STATUS_FLG, SUB_STATUS and WO_TYPE use the Character wrapper, so a null column gives a null
     * field. Unboxing such a field, as in char c = getStatusFlg(), then throws
     * NullPointerException, whereas Character.valueOf('X').equals(getStatusFlg()) just returns
     * false.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "STK_ID")
    private String stkId;

    /**
     * STK_ID and STK_ID_PROD are two separate stock columns; setting one never changes the other.
     */
    @Column(name = "STK_ID_PROD")
    private String stkIdProd;

    @Column(name = "STKATTR1_ID")
    private String stkattr1Id;

    @Column(name = "STKATTR2_ID")
    private String stkattr2Id;

    @Column(name = "STKATTR3_ID")
    private String stkattr3Id;

    @Column(name = "STKATTR4_ID")
    private String stkattr4Id;

    @Column(name = "STKATTR5_ID")
    private String stkattr5Id;

    @Column(name = "STORE_ID")
    private String storeId;

    @Column(name = "SUB_STATUS")
    private Character subStatus;

    @Column(name = "SUPP_ID")
    private String suppId;

    @Column(name = "SUPP_NAME")
    private String suppName;

    @Column(name = "TIME_STAMP")
    private String timeStamp;

    @Column(name = "USER_ID")
    private String userId;

    @Column(name = "WO_TYPE")
    private Character woType;

    /**
     * WO_TYPE is a single Character while WOTYPE_ID is a String, and the two are stored without
     * any check that they agree.
     */
    @Column(name = "WOTYPE_ID")
    private String wotypeId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getBadQty() {
        return badQty;
    }

    public void setBadQty(BigDecimal badQty) {
        this.badQty = badQty;
    }

    /**
     * Returns the stored Date instance itself, so modifying the returned object changes this
     * entity's COMPLETE_DATE value.
     */
    public Date getCompleteDate() {
        return completeDate;
    }

    /**
     * Keeps the caller's Date reference rather than a copy, so the caller's later changes to that
     * object also change this field.
     */
    public void setCompleteDate(Date completeDate) {
        this.completeDate = completeDate;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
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

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDaddrName() {
        return daddrName;
    }

    public void setDaddrName(String daddrName) {
        this.daddrName = daddrName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getDstateId() {
        return dstateId;
    }

    public void setDstateId(String dstateId) {
        this.dstateId = dstateId;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    public String getDzoneId() {
        return dzoneId;
    }

    public void setDzoneId(String dzoneId) {
        this.dzoneId = dzoneId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public BigDecimal getFinishQty() {
        return finishQty;
    }

    public void setFinishQty(BigDecimal finishQty) {
        this.finishQty = finishQty;
    }

    public String getLastupdateUserId() {
        return lastupdateUserId;
    }

    public void setLastupdateUserId(String lastupdateUserId) {
        this.lastupdateUserId = lastupdateUserId;
    }

    /**
     * May return null when the column is null, so calling intValue() on the result needs a null
     * check first.
     */
    public BigInteger getLeadTime() {
        return leadTime;
    }

    public void setLeadTime(BigInteger leadTime) {
        this.leadTime = leadTime;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public String getMpsDocId() {
        return mpsDocId;
    }

    public void setMpsDocId(String mpsDocId) {
        this.mpsDocId = mpsDocId;
    }

    public BigDecimal getMpsItemRecKey() {
        return mpsItemRecKey;
    }

    public void setMpsItemRecKey(BigDecimal mpsItemRecKey) {
        this.mpsItemRecKey = mpsItemRecKey;
    }

    public BigDecimal getMpsRecKey() {
        return mpsRecKey;
    }

    public void setMpsRecKey(BigDecimal mpsRecKey) {
        this.mpsRecKey = mpsRecKey;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public BigDecimal getOriRecKey() {
        return oriRecKey;
    }

    public void setOriRecKey(BigDecimal oriRecKey) {
        this.oriRecKey = oriRecKey;
    }

    public BigDecimal getPlanQty() {
        return planQty;
    }

    public void setPlanQty(BigDecimal planQty) {
        this.planQty = planQty;
    }

    public String getPrDocId() {
        return prDocId;
    }

    public void setPrDocId(String prDocId) {
        this.prDocId = prDocId;
    }

    public BigDecimal getPrRecKey() {
        return prRecKey;
    }

    public void setPrRecKey(BigDecimal prRecKey) {
        this.prRecKey = prRecKey;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getSrcAppCode() {
        return srcAppCode;
    }

    public void setSrcAppCode(String srcAppCode) {
        this.srcAppCode = srcAppCode;
    }

    public String getSrcCustId() {
        return srcCustId;
    }

    public void setSrcCustId(String srcCustId) {
        this.srcCustId = srcCustId;
    }

    public String getSrcDocId() {
        return srcDocId;
    }

    public void setSrcDocId(String srcDocId) {
        this.srcDocId = srcDocId;
    }

    public BigDecimal getSrcItemRecKey() {
        return srcItemRecKey;
    }

    public void setSrcItemRecKey(BigDecimal srcItemRecKey) {
        this.srcItemRecKey = srcItemRecKey;
    }

    public String getSrcLocId() {
        return srcLocId;
    }

    public void setSrcLocId(String srcLocId) {
        this.srcLocId = srcLocId;
    }

    public BigDecimal getSrcRecKey() {
        return srcRecKey;
    }

    public void setSrcRecKey(BigDecimal srcRecKey) {
        this.srcRecKey = srcRecKey;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * Returns null when STATUS_FLG is null, so compare with equals rather than == against an
     * unboxed char.
     */
    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public String getStkIdProd() {
        return stkIdProd;
    }

    public void setStkIdProd(String stkIdProd) {
        this.stkIdProd = stkIdProd;
    }

    public String getStkattr1Id() {
        return stkattr1Id;
    }

    public void setStkattr1Id(String stkattr1Id) {
        this.stkattr1Id = stkattr1Id;
    }

    public String getStkattr2Id() {
        return stkattr2Id;
    }

    public void setStkattr2Id(String stkattr2Id) {
        this.stkattr2Id = stkattr2Id;
    }

    public String getStkattr3Id() {
        return stkattr3Id;
    }

    public void setStkattr3Id(String stkattr3Id) {
        this.stkattr3Id = stkattr3Id;
    }

    public String getStkattr4Id() {
        return stkattr4Id;
    }

    public void setStkattr4Id(String stkattr4Id) {
        this.stkattr4Id = stkattr4Id;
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

    public Character getSubStatus() {
        return subStatus;
    }

    public void setSubStatus(Character subStatus) {
        this.subStatus = subStatus;
    }

    public String getSuppId() {
        return suppId;
    }

    public void setSuppId(String suppId) {
        this.suppId = suppId;
    }

    public String getSuppName() {
        return suppName;
    }

    public void setSuppName(String suppName) {
        this.suppName = suppName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Character getWoType() {
        return woType;
    }

    public void setWoType(Character woType) {
        this.woType = woType;
    }

    public String getWotypeId() {
        return wotypeId;
    }

    public void setWotypeId(String wotypeId) {
        this.wotypeId = wotypeId;
    }

    /**
     * Returns the string as stored, without parsing it as a date. Two such values compared as
     * strings order character by character, so "9" sorts after "10".
     */
    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
