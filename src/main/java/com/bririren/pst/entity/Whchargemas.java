/*
 * Maps each row of table WHCHARGEMAS to a mutable object of thirty-two columns keyed by REC_KEY.
 * Field-level @Id makes the JPA provider read and write fields directly, so the accessors are used
 * only by application code and carry no checks. No collection or reference to other entities is
 * mapped. Loading one of these objects reads only its own row, and any related rows must be
 * queried separately.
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
@Table(name = "WHCHARGEMAS")
public class Whchargemas implements Serializable {

    /**
     * The caller must set this key before persisting because no generator is declared.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * The ten ANA_ID fields are listed in column-name text order, ANA_ID10 after ANA_ID1;
     * reordering them does not change the mapping.
     */
    @Column(name = "ANA_ID1")
    private String anaId1;

    @Column(name = "ANA_ID10")
    private String anaId10;

    @Column(name = "ANA_ID2")
    private String anaId2;

    @Column(name = "ANA_ID3")
    private String anaId3;

    @Column(name = "ANA_ID4")
    private String anaId4;

    @Column(name = "ANA_ID5")
    private String anaId5;

    @Column(name = "ANA_ID6")
    private String anaId6;

    @Column(name = "ANA_ID7")
    private String anaId7;

    @Column(name = "ANA_ID8")
    private String anaId8;

    @Column(name = "ANA_ID9")
    private String anaId9;

    /**
     * CREATE_USER_ID and LASTUPDATE_USER_ID are not filled by any callback here, so callers set
     * them when inserting or updating.
     */
    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    /**
     * CURR_ID and CURR_RATE are stored as given; nothing here applies the rate to any value.
     */
    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "CURR_RATE")
    private BigDecimal currRate;

    @Column(name = "DEPT_ID")
    private String deptId;

    /**
     * The setter keeps the caller's Date object and the getter returns the same one, so mutating
     * it later changes this entity's state.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    /**
     * A text identifier held apart from the numeric REC_KEY; this class does not declare it
     * unique.
     */
    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "LOC_ID")
    private String locId;

    /**
     * Free text, like OUR_REF and REMARK below; the class sets no length or format limit, so only
     * the database column can reject a value.
     */
    @Column(name = "MARKING")
    private String marking;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "OUR_REF")
    private String ourRef;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "REMARK")
    private String remark;

    /**
     * A nullable Character; unboxing an unset value to char throws NullPointerException, so check
     * for null first.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    /**
     * TERM_ID, USER_ID, VSL_ID and the three WH fields are plain strings with no mapped relation,
     * so a value naming no existing row is still accepted here.
     */
    @Column(name = "TERM_ID")
    private String termId;

    @Column(name = "USER_ID")
    private String userId;

    @Column(name = "VSL_ID")
    private String vslId;

    @Column(name = "WH_ID")
    private String whId;

    @Column(name = "WHMOVE_ID")
    private String whmoveId;

    @Column(name = "WHOWNER_ID")
    private String whownerId;

    /**
     * Returns the key as stored; it is null until the caller or a loaded row sets it.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAnaId1() {
        return anaId1;
    }

    public void setAnaId1(String anaId1) {
        this.anaId1 = anaId1;
    }

    public String getAnaId10() {
        return anaId10;
    }

    public void setAnaId10(String anaId10) {
        this.anaId10 = anaId10;
    }

    public String getAnaId2() {
        return anaId2;
    }

    public void setAnaId2(String anaId2) {
        this.anaId2 = anaId2;
    }

    public String getAnaId3() {
        return anaId3;
    }

    public void setAnaId3(String anaId3) {
        this.anaId3 = anaId3;
    }

    public String getAnaId4() {
        return anaId4;
    }

    public void setAnaId4(String anaId4) {
        this.anaId4 = anaId4;
    }

    public String getAnaId5() {
        return anaId5;
    }

    public void setAnaId5(String anaId5) {
        this.anaId5 = anaId5;
    }

    public String getAnaId6() {
        return anaId6;
    }

    public void setAnaId6(String anaId6) {
        this.anaId6 = anaId6;
    }

    public String getAnaId7() {
        return anaId7;
    }

    public void setAnaId7(String anaId7) {
        this.anaId7 = anaId7;
    }

    public String getAnaId8() {
        return anaId8;
    }

    public void setAnaId8(String anaId8) {
        this.anaId8 = anaId8;
    }

    public String getAnaId9() {
        return anaId9;
    }

    public void setAnaId9(String anaId9) {
        this.anaId9 = anaId9;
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

    /**
     * Any BigDecimal is accepted, including zero or negative values; nothing checks the range.
     */
    public BigDecimal getCurrRate() {
        return currRate;
    }

    public void setCurrRate(BigDecimal currRate) {
        this.currRate = currRate;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public Date getDocDate() {
        return docDate;
    }

    public void setDocDate(Date docDate) {
        this.docDate = docDate;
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

    /**
     * Returns null when the stored column is NULL.
     */
    public String getMarking() {
        return marking;
    }

    public void setMarking(String marking) {
        this.marking = marking;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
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

    public String getWhId() {
        return whId;
    }

    public void setWhId(String whId) {
        this.whId = whId;
    }

    public String getWhmoveId() {
        return whmoveId;
    }

    public void setWhmoveId(String whmoveId) {
        this.whmoveId = whmoveId;
    }

    public String getWhownerId() {
        return whownerId;
    }

    public void setWhownerId(String whownerId) {
        this.whownerId = whownerId;
    }

    /**
     * The DOC_ID, OUR_REF and REMARK accessors come after the rest; their position changes
     * nothing.
     */
    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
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
}
