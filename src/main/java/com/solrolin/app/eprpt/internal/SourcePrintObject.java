/*
 * Holds the record key plus the document, organisation and location ids of one record to print;
 * its string form is the record key.
 */
package com.solrolin.app.eprpt.internal;

public class SourcePrintObject {
    /**
     * Unlike the other fields this has no "" default, so toString throws NullPointerException
     * until setRecKey has been called with a non-null value.
     */
    private String recKey;
    private String docId = "";
    private String orgId = "";
    private String locId = "";

    public void setDocId(String docId) {
        this.docId=docId;
    }

    public void setLocId(String locId) {
        this.locId=locId;
    }

    public void setOrgId(String orgId) {
        this.orgId=orgId;
    }

    public void setRecKey(String recKey) {
        this.recKey = recKey;
    }

    public String getDocId() {
        return docId;
    }

    public String getLocId() {
        return locId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getRecKey() {
        return recKey;
    }

@Override
    public String toString() {
        return this.recKey.toString();
    }
    
}
