/*
 * A JAXB binding for the bookplan request: fifty-one strings that JAXB reads and writes directly
 * as fields and marshals in propOrder order. After the session and period fields come filter
 * fields, most of them in pairs. Each pair is an id field followed by a companion Clause or
 * Operator field, for shops, stock, brands, eight categories, the shop type and eight shop
 * categories. Everything is plain text, and nothing here relates one field to another.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for bookplan complex type:
 * the request of the bookplan operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bookplan", propOrder = {
    "dbId",
    "action",
    "charSet",
    "siteNum",
    "orgId",
    "userId",
    "ypFrom",
    "ypTo",
    "shopId",
    "shopIdClause",
    "bookId",
    "stkIdOperator",
    "stkId",
    "stkId2Operator",
    "stkId2",
    "brandId",
    "brandInClause",
    "cat1Id",
    "cat1InClause",
    "cat2Id",
    "cat2InClause",
    "cat3Id",
    "cat3InClause",
    "cat4Id",
    "cat4InClause",
    "cat5Id",
    "cat5InClause",
    "cat6Id",
    "cat6InClause",
    "cat7Id",
    "cat7InClause",
    "cat8Id",
    "cat8InClause",
    "shoptypeId",
    "shoptypeIdClause",
    "shopcat1Id",
    "shopcat1IdInClause",
    "shopcat2Id",
    "shopcat2IdInClause",
    "shopcat3Id",
    "shopcat3IdInClause",
    "shopcat4Id",
    "shopcat4IdInClause",
    "shopcat5Id",
    "shopcat5IdInClause",
    "shopcat6Id",
    "shopcat6IdInClause",
    "shopcat7Id",
    "shopcat7IdInClause",
    "shopcat8Id",
    "shopcat8IdInClause"
})
public class Bookplan {

    // The element is renamed to db_id, but propOrder keeps the field name, dbId. Any field added
    // below must also be listed there, or JAXB rejects the class when it builds its context.
    @XmlElement(name = "db_id")
    protected String dbId;
    // action is second in propOrder, ahead of charSet, so its element comes before the session
    // fields, unlike in the other requests.
    protected String action;
    protected String charSet;
    protected String siteNum;
    protected String orgId;
    protected String userId;
    // ypFrom and ypTo are independent strings, so a caller sets both. The class does not compare
    // them.
    protected String ypFrom;
    protected String ypTo;
    // shopId and shopIdClause are separate elements, and setting one leaves the other null unless
    // it is set too.
    protected String shopId;
    protected String shopIdClause;
    // bookId sits alone between the shop pair and the stock fields.
    protected String bookId;
    // Each operator field comes before the id of the same prefix: stkIdOperator before stkId, and
    // stkId2Operator before stkId2.
    protected String stkIdOperator;
    protected String stkId;
    protected String stkId2Operator;
    protected String stkId2;
    // brandId is followed by brandInClause. cat1 to cat8 then follow as Id and InClause pairs in
    // numeric order, sixteen elements in all.
    protected String brandId;
    protected String brandInClause;
    protected String cat1Id;
    protected String cat1InClause;
    protected String cat2Id;
    protected String cat2InClause;
    protected String cat3Id;
    protected String cat3InClause;
    protected String cat4Id;
    protected String cat4InClause;
    protected String cat5Id;
    protected String cat5InClause;
    protected String cat6Id;
    protected String cat6InClause;
    protected String cat7Id;
    protected String cat7InClause;
    protected String cat8Id;
    protected String cat8InClause;
    // shoptypeIdClause has no In, unlike the brand and category companions. Element names follow
    // field names exactly, so this spelling must stay.
    protected String shoptypeId;
    protected String shoptypeIdClause;
    // shopcat1 to shopcat8 use a third suffix, IdInClause. Each comes as an Id and IdInClause
    // pair, in numeric order after the shop type pair.
    protected String shopcat1Id;
    protected String shopcat1IdInClause;
    protected String shopcat2Id;
    protected String shopcat2IdInClause;
    protected String shopcat3Id;
    protected String shopcat3IdInClause;
    protected String shopcat4Id;
    protected String shopcat4IdInClause;
    protected String shopcat5Id;
    protected String shopcat5IdInClause;
    protected String shopcat6Id;
    protected String shopcat6IdInClause;
    protected String shopcat7Id;
    protected String shopcat7IdInClause;
    protected String shopcat8Id;
    // shopcat8IdInClause is the last element marshalled.
    protected String shopcat8IdInClause;

    // Every accessor below only reads or writes its field, with no trimming, check or default. A
    // getter returns null for a field never set, and JAXB then omits that element.
    public String getDbId() {
        return dbId;
    }

    public void setDbId(String value) {
        this.dbId = value;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String value) {
        this.action = value;
    }

    public String getCharSet() {
        return charSet;
    }

    public void setCharSet(String value) {
        this.charSet = value;
    }

    public String getSiteNum() {
        return siteNum;
    }

    public void setSiteNum(String value) {
        this.siteNum = value;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String value) {
        this.orgId = value;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    public String getYpFrom() {
        return ypFrom;
    }

    public void setYpFrom(String value) {
        this.ypFrom = value;
    }

    public String getYpTo() {
        return ypTo;
    }

    public void setYpTo(String value) {
        this.ypTo = value;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String value) {
        this.shopId = value;
    }

    public String getShopIdClause() {
        return shopIdClause;
    }

    public void setShopIdClause(String value) {
        this.shopIdClause = value;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String value) {
        this.bookId = value;
    }

    // The operator getters and setters handle the operator field only; setting stkIdOperator does
    // not set stkId.
    public String getStkIdOperator() {
        return stkIdOperator;
    }

    public void setStkIdOperator(String value) {
        this.stkIdOperator = value;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String value) {
        this.stkId = value;
    }

    public String getStkId2Operator() {
        return stkId2Operator;
    }

    public void setStkId2Operator(String value) {
        this.stkId2Operator = value;
    }

    public String getStkId2() {
        return stkId2;
    }

    public void setStkId2(String value) {
        this.stkId2 = value;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String value) {
        this.brandId = value;
    }

    public String getBrandInClause() {
        return brandInClause;
    }

    public void setBrandInClause(String value) {
        this.brandInClause = value;
    }

    // The category accessors repeat one pattern for cat1 to cat8, each Id paired with its InClause
    // field.
    public String getCat1Id() {
        return cat1Id;
    }

    public void setCat1Id(String value) {
        this.cat1Id = value;
    }

    public String getCat1InClause() {
        return cat1InClause;
    }

    public void setCat1InClause(String value) {
        this.cat1InClause = value;
    }

    public String getCat2Id() {
        return cat2Id;
    }

    public void setCat2Id(String value) {
        this.cat2Id = value;
    }

    public String getCat2InClause() {
        return cat2InClause;
    }

    public void setCat2InClause(String value) {
        this.cat2InClause = value;
    }

    public String getCat3Id() {
        return cat3Id;
    }

    public void setCat3Id(String value) {
        this.cat3Id = value;
    }

    public String getCat3InClause() {
        return cat3InClause;
    }

    public void setCat3InClause(String value) {
        this.cat3InClause = value;
    }

    public String getCat4Id() {
        return cat4Id;
    }

    public void setCat4Id(String value) {
        this.cat4Id = value;
    }

    public String getCat4InClause() {
        return cat4InClause;
    }

    public void setCat4InClause(String value) {
        this.cat4InClause = value;
    }

    public String getCat5Id() {
        return cat5Id;
    }

    public void setCat5Id(String value) {
        this.cat5Id = value;
    }

    public String getCat5InClause() {
        return cat5InClause;
    }

    public void setCat5InClause(String value) {
        this.cat5InClause = value;
    }

    public String getCat6Id() {
        return cat6Id;
    }

    public void setCat6Id(String value) {
        this.cat6Id = value;
    }

    public String getCat6InClause() {
        return cat6InClause;
    }

    public void setCat6InClause(String value) {
        this.cat6InClause = value;
    }

    public String getCat7Id() {
        return cat7Id;
    }

    public void setCat7Id(String value) {
        this.cat7Id = value;
    }

    public String getCat7InClause() {
        return cat7InClause;
    }

    public void setCat7InClause(String value) {
        this.cat7InClause = value;
    }

    public String getCat8Id() {
        return cat8Id;
    }

    public void setCat8Id(String value) {
        this.cat8Id = value;
    }

    public String getCat8InClause() {
        return cat8InClause;
    }

    public void setCat8InClause(String value) {
        this.cat8InClause = value;
    }

    public String getShoptypeId() {
        return shoptypeId;
    }

    public void setShoptypeId(String value) {
        this.shoptypeId = value;
    }

    // getShoptypeIdClause keeps the field's spelling, without In.
    public String getShoptypeIdClause() {
        return shoptypeIdClause;
    }

    public void setShoptypeIdClause(String value) {
        this.shoptypeIdClause = value;
    }

    // The shop-category accessors follow the IdInClause naming for shopcat1 to shopcat8.
    public String getShopcat1Id() {
        return shopcat1Id;
    }

    public void setShopcat1Id(String value) {
        this.shopcat1Id = value;
    }

    public String getShopcat1IdInClause() {
        return shopcat1IdInClause;
    }

    public void setShopcat1IdInClause(String value) {
        this.shopcat1IdInClause = value;
    }

    public String getShopcat2Id() {
        return shopcat2Id;
    }

    public void setShopcat2Id(String value) {
        this.shopcat2Id = value;
    }

    public String getShopcat2IdInClause() {
        return shopcat2IdInClause;
    }

    public void setShopcat2IdInClause(String value) {
        this.shopcat2IdInClause = value;
    }

    public String getShopcat3Id() {
        return shopcat3Id;
    }

    public void setShopcat3Id(String value) {
        this.shopcat3Id = value;
    }

    public String getShopcat3IdInClause() {
        return shopcat3IdInClause;
    }

    public void setShopcat3IdInClause(String value) {
        this.shopcat3IdInClause = value;
    }

    public String getShopcat4Id() {
        return shopcat4Id;
    }

    public void setShopcat4Id(String value) {
        this.shopcat4Id = value;
    }

    public String getShopcat4IdInClause() {
        return shopcat4IdInClause;
    }

    public void setShopcat4IdInClause(String value) {
        this.shopcat4IdInClause = value;
    }

    public String getShopcat5Id() {
        return shopcat5Id;
    }

    public void setShopcat5Id(String value) {
        this.shopcat5Id = value;
    }

    public String getShopcat5IdInClause() {
        return shopcat5IdInClause;
    }

    public void setShopcat5IdInClause(String value) {
        this.shopcat5IdInClause = value;
    }

    public String getShopcat6Id() {
        return shopcat6Id;
    }

    public void setShopcat6Id(String value) {
        this.shopcat6Id = value;
    }

    public String getShopcat6IdInClause() {
        return shopcat6IdInClause;
    }

    public void setShopcat6IdInClause(String value) {
        this.shopcat6IdInClause = value;
    }

    public String getShopcat7Id() {
        return shopcat7Id;
    }

    public void setShopcat7Id(String value) {
        this.shopcat7Id = value;
    }

    public String getShopcat7IdInClause() {
        return shopcat7IdInClause;
    }

    public void setShopcat7IdInClause(String value) {
        this.shopcat7IdInClause = value;
    }

    public String getShopcat8Id() {
        return shopcat8Id;
    }

    public void setShopcat8Id(String value) {
        this.shopcat8Id = value;
    }

    public String getShopcat8IdInClause() {
        return shopcat8IdInClause;
    }

    // The last setter stores shopcat8IdInClause as given, null included.
    public void setShopcat8IdInClause(String value) {
        this.shopcat8IdInClause = value;
    }

}
