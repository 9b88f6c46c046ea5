/*
 * Maps each EPBMAS_OUT_TAB_COL row to one object describing a column by name and description, with
 * FROM_EPB_ID, TO_EPB_ID, a TABLE_NAME, REF_TABLE_NAME and REF_COL_NAME strings, three
 * single-character flags and audit columns. INSERT_FLG, UPDATE_FLG and MUST_FLG are only stored
 * here; no method reads them to decide anything. Field-level annotations mean the provider
 * bypasses the accessors, and no relationship is mapped, so reference names are never resolved.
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
@Table(name = "EPBMAS_OUT_TAB_COL")
public class EpbmasOutTabCol implements Serializable {

    /**
     * No generation strategy, so REC_KEY must be set before persisting; equals is not overridden,
     * so object identity decides equality.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "COL_DESC")
    private String colDesc;

    @Column(name = "COL_NAME")
    private String colName;

    /**
     * Audit dates are not set by this class; they stay null until a caller assigns them.
     */
    @Column(name = "CREATE_DATE")
    private Date createDate;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "FROM_EPB_ID")
    private String fromEpbId;

    /**
     * Boxed Character: a NULL column loads as null, and unboxing it to char throws
     * NullPointerException, so test for null before comparing.
     */
    @Column(name = "INSERT_FLG")
    private Character insertFlg;

    @Column(name = "LASTUPDATE")
    private Date lastupdate;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    /**
     * Same null rule as insertFlg; each of the three flags is independent and none is derived from
     * another.
     */
    @Column(name = "MUST_FLG")
    private Character mustFlg;

    /**
     * REF_TABLE_NAME and REF_COL_NAME are plain strings; JPA does not check them against any
     * table.
     */
    @Column(name = "REF_COL_NAME")
    private String refColName;

    @Column(name = "REF_TABLE_NAME")
    private String refTableName;

    @Column(name = "TABLE_NAME")
    private String tableName;

    @Column(name = "TIME_STAMP")
    private String timeStamp;

    @Column(name = "TO_EPB_ID")
    private String toEpbId;

    @Column(name = "UPDATE_FLG")
    private Character updateFlg;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getColDesc() {
        return colDesc;
    }

    public void setColDesc(String colDesc) {
        this.colDesc = colDesc;
    }

    public String getColName() {
        return colName;
    }

    public void setColName(String colName) {
        this.colName = colName;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getFromEpbId() {
        return fromEpbId;
    }

    public void setFromEpbId(String fromEpbId) {
        this.fromEpbId = fromEpbId;
    }

    public Character getInsertFlg() {
        return insertFlg;
    }

    public void setInsertFlg(Character insertFlg) {
        this.insertFlg = insertFlg;
    }

    public Date getLastupdate() {
        return lastupdate;
    }

    public void setLastupdate(Date lastupdate) {
        this.lastupdate = lastupdate;
    }

    public String getLastupdateUserId() {
        return lastupdateUserId;
    }

    public void setLastupdateUserId(String lastupdateUserId) {
        this.lastupdateUserId = lastupdateUserId;
    }

    public Character getMustFlg() {
        return mustFlg;
    }

    public void setMustFlg(Character mustFlg) {
        this.mustFlg = mustFlg;
    }

    public String getRefColName() {
        return refColName;
    }

    public void setRefColName(String refColName) {
        this.refColName = refColName;
    }

    public String getRefTableName() {
        return refTableName;
    }

    public void setRefTableName(String refTableName) {
        this.refTableName = refTableName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getToEpbId() {
        return toEpbId;
    }

    public void setToEpbId(String toEpbId) {
        this.toEpbId = toEpbId;
    }

    public Character getUpdateFlg() {
        return updateFlg;
    }

    public void setUpdateFlg(Character updateFlg) {
        this.updateFlg = updateFlg;
    }
}
