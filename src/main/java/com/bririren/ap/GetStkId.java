/*
 * Carries the thirteen string parameters of the getStkId request: dbId, charSet, orgId, locId,
 * brandId and the eight fields cat1Id to cat8Id. JAXB binds each field directly to a child element
 * and writes them in the propOrder sequence, so the getters and setters serve only Java callers
 * and no value is checked or converted on the way.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getStkId complex type:
 * the request of the getStkId operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getStkId", propOrder = {
    "dbId",
    "charSet",
    "orgId",
    "locId",
    "brandId",
    "cat1Id",
    "cat2Id",
    "cat3Id",
    "cat4Id",
    "cat5Id",
    "cat6Id",
    "cat7Id",
    "cat8Id"
})
public class GetStkId {

    // Bound to element db_id; every other field, cat1Id through cat8Id included, uses its Java
    // name as the element name.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String orgId;
    protected String locId;
    protected String brandId;
    // The eight cat fields are independent strings; those that are set always appear in cat1Id to
    // cat8Id order as propOrder fixes, and any left null are normally dropped from the marshalled
    // request.
    protected String cat1Id;
    protected String cat2Id;
    protected String cat3Id;
    protected String cat4Id;
    protected String cat5Id;
    protected String cat6Id;
    protected String cat7Id;
    // Adding a cat9Id or any other field also requires adding it to propOrder, or JAXB rejects the
    // class when the context is created.
    protected String cat8Id;

    public String getDbId() {
        return dbId;
    }

    public void setDbId(String value) {
        this.dbId = value;
    }

    public String getCharSet() {
        return charSet;
    }

    public void setCharSet(String value) {
        this.charSet = value;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String value) {
        this.orgId = value;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String value) {
        this.locId = value;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String value) {
        this.brandId = value;
    }

    public String getCat1Id() {
        return cat1Id;
    }

    public void setCat1Id(String value) {
        this.cat1Id = value;
    }

    public String getCat2Id() {
        return cat2Id;
    }

    public void setCat2Id(String value) {
        this.cat2Id = value;
    }

    public String getCat3Id() {
        return cat3Id;
    }

    public void setCat3Id(String value) {
        this.cat3Id = value;
    }

    public String getCat4Id() {
        return cat4Id;
    }

    public void setCat4Id(String value) {
        this.cat4Id = value;
    }

    public String getCat5Id() {
        return cat5Id;
    }

    public void setCat5Id(String value) {
        this.cat5Id = value;
    }

    public String getCat6Id() {
        return cat6Id;
    }

    public void setCat6Id(String value) {
        this.cat6Id = value;
    }

    public String getCat7Id() {
        return cat7Id;
    }

    public void setCat7Id(String value) {
        this.cat7Id = value;
    }

    public String getCat8Id() {
        return cat8Id;
    }

    public void setCat8Id(String value) {
        this.cat8Id = value;
    }

}
