/*
 * Maps each row of TRN_FROM_PICKLIST to one object through JPA, with recKey as the sole identifier
 * and the provider accessing the annotated fields directly. Besides many String id and reference
 * columns, the class carries a document date, a line number, single-character flags and five
 * paired stock attribute columns. Every getter returns its field and every setter overwrites it,
 * with no validation, so callers decide which columns are filled.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TRN_FROM_PICKLIST")
public class TrnFromPicklist implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * lineNo is an ordinary column, not part of the key, so two objects with the same docId and
     * lineNo are still distinct rows if their recKey values differ. Its accessors sit at the end
     * of the class rather than beside the field.
     */
    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    /**
     * docDate is declared as java.util.Date, a mutable type that carries both a date and a time of
     * day.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "ACC_ID")
    private String accId;

    @Column(name = "ASSORTMENT_ID")
    private String assortmentId;

    /**
     * binId and whbinId are separate columns; setting one leaves the other untouched.
     */
    @Column(name = "BIN_ID")
    private String binId;

    @Column(name = "BOOK_ID")
    private String bookId;

    @Column(name = "CAMPAIGN_ID")
    private String campaignId;

    @Column(name = "CC_REF")
    private String ccRef;

    @Column(name = "CS_REF")
    private String csRef;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "DOC_ID")
    private String docId;

    /**
     * empId and empId2 are two separate columns, set independently of each other.
     */
    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "EMP_ID2")
    private String empId2;

    /**
     * lineType and statusFlg are Character, so an empty column can stay null. Compare them with
     * equals or after a null check, because unboxing null to char throws NullPointerException.
     */
    @Column(name = "LINE_TYPE")
    private Character lineType;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "MARKING")
    private String marking;

    @Column(name = "NAME")
    private String name;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "OUR_REF")
    private String ourRef;

    /**
     * pluId is a plain String. No relationship mapping links it to another entity, so loading a
     * row does not load anything the id refers to.
     */
    @Column(name = "PLU_ID")
    private String pluId;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "REMARK")
    private String remark;

    @Column(name = "SALETYPE_ID")
    private String saletypeId;

    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    /**
     * Each STKATTRn value has a companion STKATTRn_ID column, and the pairs are stored
     * independently. After setStkattr2 alone, for example, stkattr2Id still holds its earlier
     * value.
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

    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "STORE_ID")
    private String storeId;

    /**
     * unitWeightUom, uom and uomId are three separate String columns, and none is derived from
     * another.
     */
    @Column(name = "UNIT_WEIGHT_UOM")
    private String unitWeightUom;

    @Column(name = "UOM")
    private String uom;

    @Column(name = "UOM_ID")
    private String uomId;

    @Column(name = "USER_ID")
    private String userId;

    @Column(name = "VSL_ID")
    private String vslId;

    @Column(name = "WHBIN_ID")
    private String whbinId;

    @Column(name = "WH_ID")
    private String whId;

    /**
     * Returns the primary key. Because no generation strategy is declared on the field, the key
     * stays null on a new instance until a caller sets it.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * The JPA specification does not permit the application to change the primary key of an entity
     * once it is managed, so call this only before the object is persisted.
     */
    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getAssortmentId() {
        return assortmentId;
    }

    public void setAssortmentId(String assortmentId) {
        this.assortmentId = assortmentId;
    }

    public String getBinId() {
        return binId;
    }

    public void setBinId(String binId) {
        this.binId = binId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getCcRef() {
        return ccRef;
    }

    public void setCcRef(String ccRef) {
        this.ccRef = ccRef;
    }

    public String getCsRef() {
        return csRef;
    }

    public void setCsRef(String csRef) {
        this.csRef = csRef;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEmpId2() {
        return empId2;
    }

    public void setEmpId2(String empId2) {
        this.empId2 = empId2;
    }

    public Character getLineType() {
        return lineType;
    }

    public void setLineType(Character lineType) {
        this.lineType = lineType;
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

    public String getOurRef() {
        return ourRef;
    }

    public void setOurRef(String ourRef) {
        this.ourRef = ourRef;
    }

    public String getPluId() {
        return pluId;
    }

    public void setPluId(String pluId) {
        this.pluId = pluId;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSaletypeId() {
        return saletypeId;
    }

    public void setSaletypeId(String saletypeId) {
        this.saletypeId = saletypeId;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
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

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getUnitWeightUom() {
        return unitWeightUom;
    }

    public void setUnitWeightUom(String unitWeightUom) {
        this.unitWeightUom = unitWeightUom;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public String getUomId() {
        return uomId;
    }

    public void setUomId(String uomId) {
        this.uomId = uomId;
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

    public String getWhbinId() {
        return whbinId;
    }

    public void setWhbinId(String whbinId) {
        this.whbinId = whbinId;
    }

    public String getWhId() {
        return whId;
    }

    public void setWhId(String whId) {
        this.whId = whId;
    }

    /**
     * Returns the stored Date instance itself rather than a copy, so a caller that calls setTime
     * on it changes the value this entity will persist.
     */
    public Date getDocDate() {
        return docDate;
    }

    /**
     * Keeps the caller's Date instance rather than a copy, so later changes the caller makes to
     * that object show up in this entity.
     */
    public void setDocDate(Date docDate) {
        this.docDate = docDate;
    }

    /**
     * lineNo is a BigDecimal, so equals treats 1 and 1.0 as different; sort or compare line
     * numbers with compareTo.
     */
    public BigDecimal getLineNo() {
        return lineNo;
    }

    public void setLineNo(BigDecimal lineNo) {
        this.lineNo = lineNo;
    }
}
