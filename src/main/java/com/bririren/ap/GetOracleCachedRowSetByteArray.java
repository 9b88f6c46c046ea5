/*
 * Carries the getOracleCachedRowSetByteArray request: string fields dbId, clientTimeZoneId and sql
 * plus the int fields maxRows and absolute, bound field-by-field in propOrder sequence.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getOracleCachedRowSetByteArray complex type:
 * the request of the getOracleCachedRowSetByteArray operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getOracleCachedRowSetByteArray", propOrder = {
    "dbId",
    "clientTimeZoneId",
    "sql",
    "maxRows",
    "absolute"
})
public class GetOracleCachedRowSetByteArray {

    // Unlike most requests here, dbId has no @XmlElement rename, so it travels as element dbId
    // rather than db_id.
    protected String dbId;
    protected String clientTimeZoneId;
    protected String sql;
    // Both ints are primitives, so they default to 0, are always written on marshalling, and stay
    // 0 if the element is absent when unmarshalling.
    protected int maxRows;
    protected int absolute;

    public String getDbId() {
        return dbId;
    }

    public void setDbId(String value) {
        this.dbId = value;
    }

    public String getClientTimeZoneId() {
        return clientTimeZoneId;
    }

    public void setClientTimeZoneId(String value) {
        this.clientTimeZoneId = value;
    }

    public String getSql() {
        return sql;
    }

    public void setSql(String value) {
        this.sql = value;
    }

    public int getMaxRows() {
        return maxRows;
    }

    public void setMaxRows(int value) {
        this.maxRows = value;
    }

    public int getAbsolute() {
        return absolute;
    }

    public void setAbsolute(int value) {
        this.absolute = value;
    }

}
