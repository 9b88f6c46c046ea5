/*
 * Maps one SBOOKINGMAS row keyed by a numeric REC_KEY. It carries a DOC_DATE, the NAME, REMARK,
 * OUR_REF and CUST_REF text columns, and identifier strings such as DOC_ID, BOOK_ID, CURR_ID,
 * CUSTSHOP_ID, EMP_ID, LOC_ID, ORG_ID, SALETYPE_ID, STORE_ID and three user columns. It also has
 * two single-character columns, BOOK_TYPE and STATUS_FLG. No relationship annotations are present,
 * so the rows these identifiers name are not loaded with it. The accessors are declared in a
 * different order from the fields, which has no effect because the provider maps the annotated
 * fields by column name.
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
@Table(name = "SBOOKINGMAS")
public class Sbookingmas implements Serializable {

    /**
     * No generator is declared, so recKey must be assigned before persist and left unchanged while
     * the entity is managed.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * DOC_DATE is held as a mutable java.util.Date and passed in and out by reference.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "NAME")
    private String name;

    @Column(name = "REMARK")
    private String remark;

    @Column(name = "OUR_REF")
    private String ourRef;

    @Column(name = "CUST_REF")
    private String custRef;

    /**
     * DOC_ID and BOOK_ID are plain strings. This mapping declares no uniqueness constraint on
     * either, so duplicates are stopped, if at all, only by the database.
     */
    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "BOOK_ID")
    private String bookId;

    /**
     * BOOK_TYPE and STATUS_FLG are Character wrappers and may be null. Comparing them with ==
     * against a char literal unboxes them and throws NullPointerException when they are null.
     */
    @Column(name = "BOOK_TYPE")
    private Character bookType;

    /**
     * CREATE_USER_ID, LASTUPDATE_USER_ID and USER_ID are three separate columns. Nothing in this
     * class fills them, so whoever saves the entity must set each one it needs.
     */
    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "CUSTSHOP_ID")
    private String custshopId;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "SALETYPE_ID")
    private String saletypeId;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "STORE_ID")
    private String storeId;

    @Column(name = "USER_ID")
    private String userId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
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

    public void setBookType(Character bookType) {
        this.bookType = bookType;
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

    public String getCustshopId() {
        return custshopId;
    }

    public void setCustshopId(String custshopId) {
        this.custshopId = custshopId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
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

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getSaletypeId() {
        return saletypeId;
    }

    public void setSaletypeId(String saletypeId) {
        this.saletypeId = saletypeId;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCustRef() {
        return custRef;
    }

    public void setCustRef(String custRef) {
        this.custRef = custRef;
    }

    public String getOurRef() {
        return ourRef;
    }

    public void setOurRef(String ourRef) {
        this.ourRef = ourRef;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the entity's own Date instance. A caller that mutates it changes docDate directly.
     */
    public Date getDocDate() {
        return docDate;
    }

    /**
     * Stores the caller's Date object itself, so later changes to that object also change this
     * entity.
     */
    public void setDocDate(Date docDate) {
        this.docDate = docDate;
    }
}
