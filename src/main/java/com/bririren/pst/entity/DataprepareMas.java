/*
 * JPA entity for one DATAPREPARE_MAS row, a wide record of settings: paired stock, shop and store
 * IDs, eight category IDs, and brand, supplier, warehouse and location IDs. It also holds
 * document, scheduling and audit columns. Every field is annotated directly, so the provider reads
 * and writes fields and never calls the accessors, which serve only application code. The class
 * validates nothing and relates no values to each other, so checks between paired columns or on
 * schedule values must happen elsewhere.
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
@Table(name = "DATAPREPARE_MAS")
public class DataprepareMas implements Serializable {

    /**
     * REC_KEY has no generation strategy, so it must be set before persist. DataprepareItemcode
     * holds its MAIN_REC_KEY and MAS_REC_KEY as BigInteger, so comparing them with this BigDecimal
     * needs a conversion: new BigDecimal("42").toBigInteger() equals BigInteger.valueOf(42), while
     * any fraction part would be dropped.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * ACTION_DATE, DOC_DATE, FINISH_DATE and NEXT_SCH_DATE are mutable java.util.Date objects
     * shared by reference through their accessors. Changing a returned Date changes the entity, so
     * a caller that needs an independent value must copy it.
     */
    @Column(name = "ACTION_DATE")
    private Date actionDate;

    @Column(name = "APP_CODE")
    private String appCode;

    @Column(name = "BRAND_ID")
    private String brandId;

    /**
     * CAT1_ID to CAT8_ID are eight independent nullable strings with no array or loop tying them,
     * so another category would need its own field, column mapping and accessor pair.
     */
    @Column(name = "CAT1_ID")
    private String cat1Id;

    @Column(name = "CAT2_ID")
    private String cat2Id;

    @Column(name = "CAT3_ID")
    private String cat3Id;

    @Column(name = "CAT4_ID")
    private String cat4Id;

    @Column(name = "CAT5_ID")
    private String cat5Id;

    @Column(name = "CAT6_ID")
    private String cat6Id;

    @Column(name = "CAT7_ID")
    private String cat7Id;

    @Column(name = "CAT8_ID")
    private String cat8Id;

    /**
     * CREATE_USER_ID and LASTUPDATE_USER_ID are not filled in automatically, since the class has
     * no lifecycle callback, so callers set them before saving.
     */
    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    /**
     * DESCRIPTION and REMARK are declared among the fields, but their accessors sit at the end of
     * the class. Accessor order has no effect on mapping because the provider uses the fields.
     */
    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "FINISH_DATE")
    private Date finishDate;

    @Column(name = "JOB_NO")
    private String jobNo;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "NEXT_SCH_DATE")
    private Date nextSchDate;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PROJ_ID")
    private String projId;

    /**
     * PURGE_FLG and STATUS_FLG are boxed Characters, so a NULL column stays null, and
     * auto-unboxing either into a char throws NullPointerException.
     */
    @Column(name = "PURGE_FLG")
    private Character purgeFlg;

    @Column(name = "PURTYPE_ID")
    private String purtypeId;

    @Column(name = "REMARK")
    private String remark;

    /**
     * Schedule hour and minute are stored as text, so no range is enforced and ordering is
     * lexical: "9".compareTo("10") is positive, so "9" sorts after "10" unless values are
     * zero-padded like "09".
     */
    @Column(name = "SCH_HOUR")
    private String schHour;

    @Column(name = "SCH_MIN")
    private String schMin;

    /**
     * SCH_MODE and SCH_TYPE are free strings with no enum mapping, so any value is accepted, and
     * matching them with String.equals is case-sensitive.
     */
    @Column(name = "SCH_MODE")
    private String schMode;

    @Column(name = "SCH_TYPE")
    private String schType;

    /**
     * The paired columns SHOP_ID1/SHOP_ID2, STK_ID1/STK_ID2 and STORE_ID1/STORE_ID2 are stored
     * independently, and nothing here orders or checks one against the other.
     */
    @Column(name = "SHOP_ID1")
    private String shopId1;

    @Column(name = "SHOP_ID2")
    private String shopId2;

    @Column(name = "SRC_TYPE")
    private String srcType;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "STK_ID1")
    private String stkId1;

    @Column(name = "STK_ID2")
    private String stkId2;

    @Column(name = "STORE_ID1")
    private String storeId1;

    @Column(name = "STORE_ID2")
    private String storeId2;

    @Column(name = "SUPP_ID")
    private String suppId;

    @Column(name = "SUPPLIERCAT_ID")
    private String suppliercatId;

    @Column(name = "TYPE")
    private String type;

    @Column(name = "USER_ID")
    private String userId;

    @Column(name = "WH_ID")
    private String whId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Date getActionDate() {
        return actionDate;
    }

    public void setActionDate(Date actionDate) {
        this.actionDate = actionDate;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getCat1Id() {
        return cat1Id;
    }

    public void setCat1Id(String cat1Id) {
        this.cat1Id = cat1Id;
    }

    public String getCat2Id() {
        return cat2Id;
    }

    public void setCat2Id(String cat2Id) {
        this.cat2Id = cat2Id;
    }

    public String getCat3Id() {
        return cat3Id;
    }

    public void setCat3Id(String cat3Id) {
        this.cat3Id = cat3Id;
    }

    public String getCat4Id() {
        return cat4Id;
    }

    public void setCat4Id(String cat4Id) {
        this.cat4Id = cat4Id;
    }

    public String getCat5Id() {
        return cat5Id;
    }

    public void setCat5Id(String cat5Id) {
        this.cat5Id = cat5Id;
    }

    public String getCat6Id() {
        return cat6Id;
    }

    public void setCat6Id(String cat6Id) {
        this.cat6Id = cat6Id;
    }

    public String getCat7Id() {
        return cat7Id;
    }

    public void setCat7Id(String cat7Id) {
        this.cat7Id = cat7Id;
    }

    public String getCat8Id() {
        return cat8Id;
    }

    public void setCat8Id(String cat8Id) {
        this.cat8Id = cat8Id;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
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

    public Date getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(Date finishDate) {
        this.finishDate = finishDate;
    }

    public String getJobNo() {
        return jobNo;
    }

    public void setJobNo(String jobNo) {
        this.jobNo = jobNo;
    }

    public String getLastupdateUserId() {
        return lastupdateUserId;
    }

    public void setLastupdateUserId(String lastupdateUserId) {
        this.lastupdateUserId = lastupdateUserId;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    /**
     * Nothing in the class derives this date from the schedule columns; it is only the value last
     * set or loaded.
     */
    public Date getNextSchDate() {
        return nextSchDate;
    }

    public void setNextSchDate(Date nextSchDate) {
        this.nextSchDate = nextSchDate;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public Character getPurgeFlg() {
        return purgeFlg;
    }

    public void setPurgeFlg(Character purgeFlg) {
        this.purgeFlg = purgeFlg;
    }

    public String getPurtypeId() {
        return purtypeId;
    }

    public void setPurtypeId(String purtypeId) {
        this.purtypeId = purtypeId;
    }

    public String getSchHour() {
        return schHour;
    }

    public void setSchHour(String schHour) {
        this.schHour = schHour;
    }

    public String getSchMin() {
        return schMin;
    }

    public void setSchMin(String schMin) {
        this.schMin = schMin;
    }

    public String getSchMode() {
        return schMode;
    }

    public void setSchMode(String schMode) {
        this.schMode = schMode;
    }

    public String getSchType() {
        return schType;
    }

    public void setSchType(String schType) {
        this.schType = schType;
    }

    public String getShopId1() {
        return shopId1;
    }

    public void setShopId1(String shopId1) {
        this.shopId1 = shopId1;
    }

    public String getShopId2() {
        return shopId2;
    }

    public void setShopId2(String shopId2) {
        this.shopId2 = shopId2;
    }

    public String getSrcType() {
        return srcType;
    }

    public void setSrcType(String srcType) {
        this.srcType = srcType;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getStkId1() {
        return stkId1;
    }

    public void setStkId1(String stkId1) {
        this.stkId1 = stkId1;
    }

    public String getStkId2() {
        return stkId2;
    }

    public void setStkId2(String stkId2) {
        this.stkId2 = stkId2;
    }

    public String getStoreId1() {
        return storeId1;
    }

    public void setStoreId1(String storeId1) {
        this.storeId1 = storeId1;
    }

    public String getStoreId2() {
        return storeId2;
    }

    public void setStoreId2(String storeId2) {
        this.storeId2 = storeId2;
    }

    public String getSuppId() {
        return suppId;
    }

    public void setSuppId(String suppId) {
        this.suppId = suppId;
    }

    public String getSuppliercatId() {
        return suppliercatId;
    }

    public void setSuppliercatId(String suppliercatId) {
        this.suppliercatId = suppliercatId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWhId() {
        return whId;
    }

    public void setWhId(String whId) {
        this.whId = whId;
    }

    /**
     * Returns DESCRIPTION as loaded. The mapping declares no length, so any size limit comes from
     * the database schema and shows up only when changes are flushed.
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
