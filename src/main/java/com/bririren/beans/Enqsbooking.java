/*
 * Holds one row of table ENQSBOOKING as a JPA entity whose primary key is REC_KEY, with each field
 * tied to its column by @Column. With @Id on a field, the persistence provider fills and reads the
 * fields directly, so anything added to the getters or setters does not run when rows are loaded
 * or saved. The accessors only return or assign values. Nothing is computed, validated or kept
 * consistent across fields, for example AMOUNT against STK_QTY. The implicit public no-argument
 * constructor is what JPA uses to build instances.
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
@Table(name = "ENQSBOOKING")
public class Enqsbooking implements Serializable {

    /**
     * REC_KEY has no generation strategy, so the caller supplies it before persist. JPA uses it to
     * identify the row on every find and update.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * AMOUNT keeps exact decimals. Compare amounts with compareTo, because equals also compares
     * scale: 5.0 and 5.00 are unequal under equals, but compareTo returns 0.
     */
    @Column(name = "AMOUNT")
    private BigDecimal amount;

    @Column(name = "ASSORTMENT_ID")
    private String assortmentId;

    @Column(name = "BOOK_ID")
    private String bookId;

    /**
     * BOOK_TYPE is a single boxed Character that may be null; the class accepts any character and
     * holds no list of valid codes.
     */
    @Column(name = "BOOK_TYPE")
    private Character bookType;

    @Column(name = "BRAND_ID")
    private String brandId;

    /**
     * CAT1_ID through CAT8_ID are eight independent fields, each with its own accessor pair, and
     * no rule here orders or links them.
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

    @Column(name = "CITY_ID")
    private String cityId;

    /**
     * COM_STK_QTY and STK_QTY are separate BigDecimal columns. Neither is derived from the other,
     * so updating one leaves the other as it was.
     */
    @Column(name = "COM_STK_QTY")
    private BigDecimal comStkQty;

    @Column(name = "COUNTRY_ID")
    private String countryId;

    @Column(name = "CUSTOMERCAT_ID")
    private String customercatId;

    /**
     * CUSTOMERGROUP_ID, CUSTOMERCAT_ID and CUSTSHOP_ID are distinct text columns that this class
     * never cross-checks.
     */
    @Column(name = "CUSTOMERGROUP_ID")
    private String customergroupId;

    @Column(name = "CUSTSHOP_ID")
    private String custshopId;

    /**
     * DOC_DATE is a mutable java.util.Date held by reference, so the object returned by getDocDate
     * is the same one stored here.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "EMP_ID")
    private String empId;

    /**
     * LINE_TYPE, like STATUS_FLG, may read back as null. Unboxing it, or switching on it, then
     * throws NullPointerException.
     */
    @Column(name = "LINE_TYPE")
    private Character lineType;

    /**
     * LOC_ID and STORE_ID are separate text columns; neither setter updates the other.
     */
    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "MODEL")
    private String model;

    @Column(name = "NAME")
    private String name;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * OUTSTANDING is text, not a number, so arithmetic needs a parse such as new
     * BigDecimal(getOutstanding()). That parse throws NumberFormatException on non-numeric text
     * and NullPointerException on null.
     */
    @Column(name = "OUTSTANDING")
    private String outstanding;

    @Column(name = "SALETYPE_ID")
    private String saletypeId;

    /**
     * SHOPCAT1_ID through SHOPCAT8_ID, with SHOPTYPE_ID, are another set of independent text
     * columns, separate from the CATn_ID set above.
     */
    @Column(name = "SHOPCAT1_ID")
    private String shopcat1Id;

    @Column(name = "SHOPCAT2_ID")
    private String shopcat2Id;

    @Column(name = "SHOPCAT3_ID")
    private String shopcat3Id;

    @Column(name = "SHOPCAT4_ID")
    private String shopcat4Id;

    @Column(name = "SHOPCAT5_ID")
    private String shopcat5Id;

    @Column(name = "SHOPCAT6_ID")
    private String shopcat6Id;

    @Column(name = "SHOPCAT7_ID")
    private String shopcat7Id;

    @Column(name = "SHOPCAT8_ID")
    private String shopcat8Id;

    @Column(name = "SHOPTYPE_ID")
    private String shoptypeId;

    @Column(name = "STATE_ID")
    private String stateId;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    /**
     * Each STKATTRn column, for n from 1 to 5, sits beside a STKATTRn_ID column. They are distinct
     * fields, and no setter changes its partner.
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

    /**
     * STK_QTY may hold fractions, and intValueExact() on a value like 2.5 throws
     * ArithmeticException. Any integer conversion should follow a check that the quantity is
     * whole.
     */
    @Column(name = "STK_QTY")
    private BigDecimal stkQty;

    @Column(name = "STORE_ID")
    private String storeId;

    /**
     * UOM and UOM_ID are two text columns, with no link enforced between them or to STK_QTY.
     */
    @Column(name = "UOM")
    private String uom;

    @Column(name = "UOM_ID")
    private String uomId;

    @Column(name = "USER_ID")
    private String userId;

    @Column(name = "ZONE_ID")
    private String zoneId;

    /**
     * BigDecimal is immutable, so returning the stored key gives callers no way to change it.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * Changing the key of an entity JPA already manages is not allowed, so set it only on a new
     * instance before persist.
     */
    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getAssortmentId() {
        return assortmentId;
    }

    public void setAssortmentId(String assortmentId) {
        this.assortmentId = assortmentId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public Character getBookType() {
        return bookType;
    }

    /**
     * Accepts any Character, including null; no code here checks it against LINE_TYPE or
     * STATUS_FLG.
     */
    public void setBookType(Character bookType) {
        this.bookType = bookType;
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

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Returns the stored BigDecimal, which is immutable, so arithmetic on it yields new values and
     * never changes COM_STK_QTY.
     */
    public BigDecimal getComStkQty() {
        return comStkQty;
    }

    public void setComStkQty(BigDecimal comStkQty) {
        this.comStkQty = comStkQty;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCustomercatId() {
        return customercatId;
    }

    public void setCustomercatId(String customercatId) {
        this.customercatId = customercatId;
    }

    public String getCustomergroupId() {
        return customergroupId;
    }

    public void setCustomergroupId(String customergroupId) {
        this.customergroupId = customergroupId;
    }

    public String getCustshopId() {
        return custshopId;
    }

    public void setCustshopId(String custshopId) {
        this.custshopId = custshopId;
    }

    public Date getDocDate() {
        return docDate;
    }

    /**
     * Keeps the caller's Date object without copying, so later calls such as setTime on it alter
     * this entity's DOC_DATE.
     */
    public void setDocDate(Date docDate) {
        this.docDate = docDate;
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

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOutstanding() {
        return outstanding;
    }

    public void setOutstanding(String outstanding) {
        this.outstanding = outstanding;
    }

    public String getSaletypeId() {
        return saletypeId;
    }

    public void setSaletypeId(String saletypeId) {
        this.saletypeId = saletypeId;
    }

    public String getShopcat1Id() {
        return shopcat1Id;
    }

    public void setShopcat1Id(String shopcat1Id) {
        this.shopcat1Id = shopcat1Id;
    }

    public String getShopcat2Id() {
        return shopcat2Id;
    }

    public void setShopcat2Id(String shopcat2Id) {
        this.shopcat2Id = shopcat2Id;
    }

    public String getShopcat3Id() {
        return shopcat3Id;
    }

    public void setShopcat3Id(String shopcat3Id) {
        this.shopcat3Id = shopcat3Id;
    }

    public String getShopcat4Id() {
        return shopcat4Id;
    }

    public void setShopcat4Id(String shopcat4Id) {
        this.shopcat4Id = shopcat4Id;
    }

    public String getShopcat5Id() {
        return shopcat5Id;
    }

    public void setShopcat5Id(String shopcat5Id) {
        this.shopcat5Id = shopcat5Id;
    }

    public String getShopcat6Id() {
        return shopcat6Id;
    }

    public void setShopcat6Id(String shopcat6Id) {
        this.shopcat6Id = shopcat6Id;
    }

    public String getShopcat7Id() {
        return shopcat7Id;
    }

    public void setShopcat7Id(String shopcat7Id) {
        this.shopcat7Id = shopcat7Id;
    }

    public String getShopcat8Id() {
        return shopcat8Id;
    }

    public void setShopcat8Id(String shopcat8Id) {
        this.shopcat8Id = shopcat8Id;
    }

    public String getShoptypeId() {
        return shoptypeId;
    }

    public void setShoptypeId(String shoptypeId) {
        this.shoptypeId = shoptypeId;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    /**
     * Returns null for a NULL STATUS_FLG; no default character is substituted.
     */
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

    /**
     * Returns null when STK_QTY is NULL, so arithmetic on the result needs a null check first.
     */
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

    public String getZoneId() {
        return zoneId;
    }

    /**
     * Assigns without checks, like every setter here. Null is accepted and clears the column when
     * a managed entity is next flushed.
     */
    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }
}
