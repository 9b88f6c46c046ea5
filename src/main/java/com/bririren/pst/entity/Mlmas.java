/*
 * Maps each row of table MLMAS to one object with JPA field access: the provider writes the
 * private fields when loading and reads them on flush. The getters and setters are plain reference
 * copies with no validation or derived values. Codes such as CUST_ID, SUPP_ID, CURR_ID and LOC_ID
 * are held as plain strings, not mapped associations, so JPA loads none of the rows they name and
 * checks none of them. Every field is a nullable object type, so a missing column value reaches
 * callers as null.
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
@Table(name = "MLMAS")
public class Mlmas implements Serializable {

    /**
     * No generator is declared, so the caller must set recKey before persist; JPA uses it as the
     * entity's identity within a persistence context.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ARR_COL_BY")
    private String arrColBy;

    /**
     * ARR_COL_FLG is a single-character column held as Character; code that switches on it must
     * handle null first, because unboxing null throws NullPointerException.
     */
    @Column(name = "ARR_COL_FLG")
    private Character arrColFlg;

    @Column(name = "AWB_NO")
    private String awbNo;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "CURR_ID")
    private String currId;

    /**
     * CURR_RATE keeps whatever scale the database returns; nothing here rounds it or ties it to
     * CURR_ID.
     */
    @Column(name = "CURR_RATE")
    private BigDecimal currRate;

    @Column(name = "CUST_CITY_ID")
    private String custCityId;

    @Column(name = "CUST_COUNTRY_ID")
    private String custCountryId;

    @Column(name = "CUST_ID")
    private String custId;

    @Column(name = "CUST_NAME")
    private String custName;

    @Column(name = "CUST_STATE_ID")
    private String custStateId;

    @Column(name = "CUST_ZONE_ID")
    private String custZoneId;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * DOC_DATE and STOCK_DATE use the mutable java.util.Date, and the setters store the caller's
     * instance itself, so changing that Date afterwards changes this entity too.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "ITEM_REF")
    private String itemRef;

    @Column(name = "LANDED_ITEM")
    private String landedItem;

    /**
     * CREATE_USER_ID and LASTUPDATE_USER_ID are ordinary columns; nothing in this class fills them
     * on insert or update, so callers must set them.
     */
    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "MARKING")
    private String marking;

    /**
     * Shares its column name with Mlloc.mllocId, but any match between the two is only by value;
     * no join is mapped.
     */
    @Column(name = "MLLOC_ID")
    private String mllocId;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * PKG_NUM and PKG_WT are BigDecimal, so compare them with compareTo, since equals treats 2 and
     * 2.00 as different.
     */
    @Column(name = "PKG_NUM")
    private BigDecimal pkgNum;

    @Column(name = "PKG_UOM")
    private String pkgUom;

    @Column(name = "PKG_WT")
    private BigDecimal pkgWt;

    @Column(name = "PRN_SPEC")
    private String prnSpec;

    @Column(name = "REMARK")
    private String remark;

    @Column(name = "SHIP_CURR_ID")
    private String shipCurrId;

    /**
     * Same nullable single-character handling as ARR_COL_FLG: test for null before reading it as a
     * char.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "STOCK_DATE")
    private Date stockDate;

    @Column(name = "SUPP_ID")
    private String suppId;

    @Column(name = "SUPP_NAME")
    private String suppName;

    @Column(name = "TRANSPORT_ID")
    private String transportId;

    @Column(name = "USER_ID")
    private String userId;

    @Column(name = "VSL_ID")
    private String vslId;

    /**
     * Returns the key reference itself; BigDecimal is immutable, so callers cannot alter the
     * stored key through it.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getArrColBy() {
        return arrColBy;
    }

    public void setArrColBy(String arrColBy) {
        this.arrColBy = arrColBy;
    }

    public Character getArrColFlg() {
        return arrColFlg;
    }

    public void setArrColFlg(Character arrColFlg) {
        this.arrColFlg = arrColFlg;
    }

    public String getAwbNo() {
        return awbNo;
    }

    public void setAwbNo(String awbNo) {
        this.awbNo = awbNo;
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

    public String getCustCityId() {
        return custCityId;
    }

    public void setCustCityId(String custCityId) {
        this.custCityId = custCityId;
    }

    public String getCustCountryId() {
        return custCountryId;
    }

    public void setCustCountryId(String custCountryId) {
        this.custCountryId = custCountryId;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustStateId() {
        return custStateId;
    }

    public void setCustStateId(String custStateId) {
        this.custStateId = custStateId;
    }

    public String getCustZoneId() {
        return custZoneId;
    }

    public void setCustZoneId(String custZoneId) {
        this.custZoneId = custZoneId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the stored Date itself, not a copy, so a caller that mutates it edits this entity's
     * state, which dirty checking on a managed entity can write back.
     */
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

    public String getItemRef() {
        return itemRef;
    }

    public void setItemRef(String itemRef) {
        this.itemRef = itemRef;
    }

    public String getLandedItem() {
        return landedItem;
    }

    public void setLandedItem(String landedItem) {
        this.landedItem = landedItem;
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

    public String getMarking() {
        return marking;
    }

    public void setMarking(String marking) {
        this.marking = marking;
    }

    public String getMllocId() {
        return mllocId;
    }

    public void setMllocId(String mllocId) {
        this.mllocId = mllocId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public BigDecimal getPkgNum() {
        return pkgNum;
    }

    public void setPkgNum(BigDecimal pkgNum) {
        this.pkgNum = pkgNum;
    }

    public String getPkgUom() {
        return pkgUom;
    }

    public void setPkgUom(String pkgUom) {
        this.pkgUom = pkgUom;
    }

    public BigDecimal getPkgWt() {
        return pkgWt;
    }

    public void setPkgWt(BigDecimal pkgWt) {
        this.pkgWt = pkgWt;
    }

    public String getPrnSpec() {
        return prnSpec;
    }

    public void setPrnSpec(String prnSpec) {
        this.prnSpec = prnSpec;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShipCurrId() {
        return shipCurrId;
    }

    public void setShipCurrId(String shipCurrId) {
        this.shipCurrId = shipCurrId;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public Date getStockDate() {
        return stockDate;
    }

    public void setStockDate(Date stockDate) {
        this.stockDate = stockDate;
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
}
