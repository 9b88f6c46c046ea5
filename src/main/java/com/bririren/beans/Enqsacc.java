/*
 * Maps each row of the ENQSACC table to one JPA entity object, with one private field per column
 * and a public getter and setter for each field. Because @Id sits on a field, the JPA provider
 * reads and writes the fields directly. The getters and setters serve application code only, and
 * any logic added to them is skipped when rows are loaded or flushed. REC_KEY is the identity.
 * Every other column is held exactly as given, with no checks, defaults or derived values.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * No equals or hashCode is declared, so two instances holding the same REC_KEY compare unequal
 * unless they are the same reference. Every field type used here (String, BigDecimal, Date,
 * Character) is itself Serializable, so an instance can be serialized as a whole.
 */
@Entity
@Table(name = "ENQSACC")
public class Enqsacc implements Serializable {

    /**
     * No generation strategy is declared, so the caller must assign a key before persisting.
     * BigDecimal holds the numeric key without the range limit of long.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CUST_ID")
    private String custId;

    @Column(name = "CUST_REF")
    private String custRef;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "EMP_ID2")
    private String empId2;

    /**
     * This String column and LINE_DISC_NUM below are stored side by side as separate values.
     * Nothing in this class ties one to the other.
     */
    @Column(name = "LINE_DISC_CHR")
    private String lineDiscChr;

    @Column(name = "LINE_DISC_NUM")
    private BigDecimal lineDiscNum;

    /**
     * Character rather than char, so a NULL column reads back as null instead of failing. Unboxing
     * that null into a char throws NullPointerException.
     */
    @Column(name = "LINE_TYPE")
    private Character lineType;

    /**
     * BigDecimal equals also compares scale, so 10.5 and 10.50 are unequal by equals but equal by
     * compareTo. Compare prices with compareTo.
     */
    @Column(name = "LIST_PRICE")
    private BigDecimal listPrice;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "MODEL")
    private String model;

    @Column(name = "NAME")
    private String name;

    @Column(name = "NET_PRICE")
    private BigDecimal netPrice;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "OUR_REF")
    private String ourRef;

    @Column(name = "PLU_ID")
    private String pluId;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "REF_STK_ID")
    private String refStkId;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "STORE_ID")
    private String storeId;

    @Column(name = "TERM_ID")
    private String termId;

    @Column(name = "TIMESLOT_ID")
    private String timeslotId;

    @Column(name = "UOM")
    private String uom;

    @Column(name = "UOM_ID")
    private String uomId;

    @Column(name = "USER_ID")
    private String userId;

    /**
     * Returns null on a new instance until setRecKey is called, since the field has no initial
     * value.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * JPA does not allow the key of an entity already managed by a persistence context to be
     * changed, so call this only on new or detached instances.
     */
    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getCustRef() {
        return custRef;
    }

    public void setCustRef(String custRef) {
        this.custRef = custRef;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    /**
     * Returns the stored Date object itself, not a copy. A caller that mutates it changes this
     * entity's value, and the change is flushed if the entity is managed.
     */
    public Date getDocDate() {
        return docDate;
    }

    /**
     * Keeps a reference to the caller's Date, so later changes the caller makes to that object
     * show up here.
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

    public String getEmpId2() {
        return empId2;
    }

    public void setEmpId2(String empId2) {
        this.empId2 = empId2;
    }

    public String getLineDiscChr() {
        return lineDiscChr;
    }

    public void setLineDiscChr(String lineDiscChr) {
        this.lineDiscChr = lineDiscChr;
    }

    public BigDecimal getLineDiscNum() {
        return lineDiscNum;
    }

    public void setLineDiscNum(BigDecimal lineDiscNum) {
        this.lineDiscNum = lineDiscNum;
    }

    /**
     * May return null when LINE_TYPE is NULL in the row.
     */
    public Character getLineType() {
        return lineType;
    }

    public void setLineType(Character lineType) {
        this.lineType = lineType;
    }

    public BigDecimal getListPrice() {
        return listPrice;
    }

    public void setListPrice(BigDecimal listPrice) {
        this.listPrice = listPrice;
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

    public BigDecimal getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(BigDecimal netPrice) {
        this.netPrice = netPrice;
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

    public String getRefStkId() {
        return refStkId;
    }

    public void setRefStkId(String refStkId) {
        this.refStkId = refStkId;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    /**
     * Accepts any character or null. No set of allowed flag values is enforced in this class.
     */
    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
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

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public String getTimeslotId() {
        return timeslotId;
    }

    public void setTimeslotId(String timeslotId) {
        this.timeslotId = timeslotId;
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

    /**
     * Like every setter here, stores the argument unchanged, including null or an empty string. No
     * column length is declared, so any size limit is left to the database when the row is
     * written.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
