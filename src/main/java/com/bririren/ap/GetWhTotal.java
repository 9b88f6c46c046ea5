/*
 * Binds the getWhTotal request, 33 String fields, to XML through JAXB field access. Marshalling
 * reads the fields directly, so the getters and setters below matter only to Java callers.
 * propOrder fixes the element sequence exactly as the fields are declared, from dbId to locId, and
 * every name in it must match a field: renaming or adding a field without updating propOrder makes
 * JAXB reject the class when the context is built. Any field left null produces no element.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getWhTotal complex type:
 * the request of the getWhTotal operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getWhTotal", propOrder = {
    "dbId",
    "charSet",
    "siteNum",
    "sourceCode",
    "orgId",
    "docDateFrom",
    "docDateTo",
    "dlyDateFrom",
    "dlyDateTo",
    "whIdFromOperator",
    "whIdFrom",
    "whIdToOperator",
    "whIdTo",
    "whonwerIdFromOperator",
    "whonwerIdFrom",
    "whonwerIdToOperator",
    "whonwerIdTo",
    "stkIdFromOperator",
    "stkIdFrom",
    "stkIdToOperator",
    "stkIdTo",
    "docId",
    "deptId",
    "projId",
    "status_flg",
    "advQuiry",
    "batchId1",
    "batchId2",
    "batchId3",
    "batchId4",
    "srnId",
    "userId",
    "locId"
})
public class GetWhTotal {

    // The one renamed element: dbId marshals as db_id, so setDbId("A") yields <db_id>A</db_id> as
    // the first child, while every other field uses its own name.
    @XmlElement(name = "db_id")
    protected String dbId;
    protected String charSet;
    protected String siteNum;
    protected String sourceCode;
    protected String orgId;
    // The four date bounds are Strings, so this class does no date-format check, no check that
    // From comes before To, and no range check; the text that is set is sent unchanged.
    protected String docDateFrom;
    protected String docDateTo;
    protected String dlyDateFrom;
    protected String dlyDateTo;
    // Each whId bound has its own operator field placed just before it in propOrder, so setting
    // whIdFromOperator and whIdFrom yields those two elements side by side. Nothing here pairs an
    // operator with its value or validates either one, so either can be sent without the other.
    protected String whIdFromOperator;
    protected String whIdFrom;
    protected String whIdToOperator;
    protected String whIdTo;
    // The whonwerId group repeats the same operator-then-value layout under its names as they
    // stand. The element names follow the field spelling exactly, so changing the spelling changes
    // the XML.
    protected String whonwerIdFromOperator;
    protected String whonwerIdFrom;
    protected String whonwerIdToOperator;
    protected String whonwerIdTo;
    // The stkId group follows the same four-field pattern: from operator, from value, to operator,
    // to value, in that order.
    protected String stkIdFromOperator;
    protected String stkIdFrom;
    protected String stkIdToOperator;
    protected String stkIdTo;
    protected String docId;
    protected String deptId;
    protected String projId;
    // The underscore in status_flg stays in the element name, and the accessors keep it too, as
    // getStatus_flg and setStatus_flg.
    protected String status_flg;
    // advQuiry keeps this spelling in its element name; changing it in the Java field alone would
    // change the XML element and break propOrder.
    protected String advQuiry;
    // The four batchId fields are separate elements, batchId1 through batchId4, rather than a
    // list, so each is set or omitted on its own and an unset one simply does not appear.
    protected String batchId1;
    protected String batchId2;
    protected String batchId3;
    protected String batchId4;
    // srnId, userId and locId close the element sequence, so locId is always the last child when
    // it is set.
    protected String srnId;
    protected String userId;
    protected String locId;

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

    public String getSiteNum() {
        return siteNum;
    }

    public void setSiteNum(String value) {
        this.siteNum = value;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String value) {
        this.sourceCode = value;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String value) {
        this.orgId = value;
    }

    public String getDocDateFrom() {
        return docDateFrom;
    }

    public void setDocDateFrom(String value) {
        this.docDateFrom = value;
    }

    public String getDocDateTo() {
        return docDateTo;
    }

    public void setDocDateTo(String value) {
        this.docDateTo = value;
    }

    public String getDlyDateFrom() {
        return dlyDateFrom;
    }

    public void setDlyDateFrom(String value) {
        this.dlyDateFrom = value;
    }

    public String getDlyDateTo() {
        return dlyDateTo;
    }

    public void setDlyDateTo(String value) {
        this.dlyDateTo = value;
    }

    public String getWhIdFromOperator() {
        return whIdFromOperator;
    }

    public void setWhIdFromOperator(String value) {
        this.whIdFromOperator = value;
    }

    public String getWhIdFrom() {
        return whIdFrom;
    }

    public void setWhIdFrom(String value) {
        this.whIdFrom = value;
    }

    public String getWhIdToOperator() {
        return whIdToOperator;
    }

    public void setWhIdToOperator(String value) {
        this.whIdToOperator = value;
    }

    public String getWhIdTo() {
        return whIdTo;
    }

    public void setWhIdTo(String value) {
        this.whIdTo = value;
    }

    public String getWhonwerIdFromOperator() {
        return whonwerIdFromOperator;
    }

    public void setWhonwerIdFromOperator(String value) {
        this.whonwerIdFromOperator = value;
    }

    public String getWhonwerIdFrom() {
        return whonwerIdFrom;
    }

    public void setWhonwerIdFrom(String value) {
        this.whonwerIdFrom = value;
    }

    public String getWhonwerIdToOperator() {
        return whonwerIdToOperator;
    }

    public void setWhonwerIdToOperator(String value) {
        this.whonwerIdToOperator = value;
    }

    public String getWhonwerIdTo() {
        return whonwerIdTo;
    }

    public void setWhonwerIdTo(String value) {
        this.whonwerIdTo = value;
    }

    public String getStkIdFromOperator() {
        return stkIdFromOperator;
    }

    public void setStkIdFromOperator(String value) {
        this.stkIdFromOperator = value;
    }

    public String getStkIdFrom() {
        return stkIdFrom;
    }

    public void setStkIdFrom(String value) {
        this.stkIdFrom = value;
    }

    public String getStkIdToOperator() {
        return stkIdToOperator;
    }

    public void setStkIdToOperator(String value) {
        this.stkIdToOperator = value;
    }

    public String getStkIdTo() {
        return stkIdTo;
    }

    public void setStkIdTo(String value) {
        this.stkIdTo = value;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String value) {
        this.docId = value;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String value) {
        this.deptId = value;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String value) {
        this.projId = value;
    }

    public String getStatus_flg() {
        return status_flg;
    }

    public void setStatus_flg(String value) {
        this.status_flg = value;
    }

    public String getAdvQuiry() {
        return advQuiry;
    }

    public void setAdvQuiry(String value) {
        this.advQuiry = value;
    }

    public String getBatchId1() {
        return batchId1;
    }

    public void setBatchId1(String value) {
        this.batchId1 = value;
    }

    public String getBatchId2() {
        return batchId2;
    }

    public void setBatchId2(String value) {
        this.batchId2 = value;
    }

    public String getBatchId3() {
        return batchId3;
    }

    public void setBatchId3(String value) {
        this.batchId3 = value;
    }

    public String getBatchId4() {
        return batchId4;
    }

    public void setBatchId4(String value) {
        this.batchId4 = value;
    }

    public String getSrnId() {
        return srnId;
    }

    public void setSrnId(String value) {
        this.srnId = value;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String value) {
        this.locId = value;
    }

}
