/*
 * Maps each row of ARDTL_VIEW, keyed by REC_KEY, to a JPA entity of forty-six columns held as
 * String, Character, BigDecimal and Date fields, each with a plain getter and setter. The @Id
 * annotation is on a field, so the provider uses field access, and accessor code is not run when
 * loading or saving. All fields are reference types, so a NULL column loads as null. The field and
 * column set is the same as in ApdtlView, but the class maps a different table and is a separate
 * type, so instances of one cannot be used where the other is expected.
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
@Table(name = "ARDTL_VIEW")
public class ArdtlView implements Serializable {

    /**
     * REC_KEY is the primary key, held as BigDecimal so that any numeric key maps without losing
     * digits or scale. JPA does not let the key of a managed instance change, so set it only
     * before persist or on a new instance.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ACC_ID")
    private String accId;

    /**
     * ACC_TYPE and the other Character flag columns (BLOCK_FLG, OPEN_FLG, SRC_FLG, STATUS_FLG,
     * SYS_FLG, TAX_FLG) hold one character or null. Unboxing a null one, for example with ==
     * against a char literal, throws NullPointerException.
     */
    @Column(name = "ACC_TYPE")
    private Character accType;

    /**
     * ANA_ID1 through ANA_ID10 are listed in text order, so ANA_ID10 follows ANA_ID1. Only the
     * name in each annotation decides the column, and field order does not matter.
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

    @Column(name = "BLOCK_FLG")
    private Character blockFlg;

    @Column(name = "CONT_ACC")
    private String contAcc;

    /**
     * CR and the other amount columns, CURR_CR, CURR_DR, DR, OPEN_AMT and CURR_OPEN_AMT, are
     * BigDecimal. Their equals method also compares scale, so 2.50 and 2.5 differ under equals,
     * while compareTo treats them as equal.
     */
    @Column(name = "CR")
    private BigDecimal cr;

    /**
     * CREATE_USER_ID and LASTUPDATE_USER_ID are plain columns that this class never fills itself.
     * They carry only what is loaded or set.
     */
    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "CURR_CR")
    private BigDecimal currCr;

    @Column(name = "CURR_DR")
    private BigDecimal currDr;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "CURR_OPEN_AMT")
    private BigDecimal currOpenAmt;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "DESCRIPTION")
    private String description;

    /**
     * DOC_DATE is a mutable java.util.Date shared by reference through its getter and setter.
     * Changing the returned or passed Date changes this entity as well.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DR")
    private BigDecimal dr;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "ITEM_REF")
    private String itemRef;

    /**
     * Like CREATE_USER_ID, this column is only stored and returned, and is not stamped on update.
     */
    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "OPEN_AMT")
    private BigDecimal openAmt;

    @Column(name = "OPEN_FLG")
    private Character openFlg;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PAY_ID")
    private String payId;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "SRC_FLG")
    private Character srcFlg;

    /**
     * SRC_LOC_ID is a column of its own, apart from LOC_ID. Setting one does not affect the other.
     */
    @Column(name = "SRC_LOC_ID")
    private String srcLocId;

    /**
     * SRC_REC_KEY is a plain BigDecimal column with no relationship annotation, so reading it
     * loads no other entity.
     */
    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "SYS_FLG")
    private Character sysFlg;

    @Column(name = "TAX_FLG")
    private Character taxFlg;

    @Column(name = "TAX_ID")
    private String taxId;

    @Column(name = "TERM_ID")
    private String termId;

    @Column(name = "UOM_ID")
    private String uomId;

    @Column(name = "VOU_TYPE")
    private String vouType;

    /**
     * Null on a fresh instance until the key is set or the row is loaded.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public Character getAccType() {
        return accType;
    }

    public void setAccType(Character accType) {
        this.accType = accType;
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

    /**
     * Hands back the wrapper unchanged, possibly null, so check it before unboxing.
     */
    public Character getBlockFlg() {
        return blockFlg;
    }

    public void setBlockFlg(Character blockFlg) {
        this.blockFlg = blockFlg;
    }

    public String getContAcc() {
        return contAcc;
    }

    public void setContAcc(String contAcc) {
        this.contAcc = contAcc;
    }

    public BigDecimal getCr() {
        return cr;
    }

    public void setCr(BigDecimal cr) {
        this.cr = cr;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public BigDecimal getCurrCr() {
        return currCr;
    }

    public void setCurrCr(BigDecimal currCr) {
        this.currCr = currCr;
    }

    public BigDecimal getCurrDr() {
        return currDr;
    }

    public void setCurrDr(BigDecimal currDr) {
        this.currDr = currDr;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
    }

    public BigDecimal getCurrOpenAmt() {
        return currOpenAmt;
    }

    public void setCurrOpenAmt(BigDecimal currOpenAmt) {
        this.currOpenAmt = currOpenAmt;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getDocDate() {
        return docDate;
    }

    /**
     * Stores the caller's Date object itself, not a copy.
     */
    public void setDocDate(Date docDate) {
        this.docDate = docDate;
    }

    public BigDecimal getDr() {
        return dr;
    }

    public void setDr(BigDecimal dr) {
        this.dr = dr;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getItemRef() {
        return itemRef;
    }

    public void setItemRef(String itemRef) {
        this.itemRef = itemRef;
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
     * Only returns the stored value. OPEN_AMT is not computed from CR, DR or any other field in
     * this class.
     */
    public BigDecimal getOpenAmt() {
        return openAmt;
    }

    public void setOpenAmt(BigDecimal openAmt) {
        this.openAmt = openAmt;
    }

    public Character getOpenFlg() {
        return openFlg;
    }

    public void setOpenFlg(Character openFlg) {
        this.openFlg = openFlg;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public Character getSrcFlg() {
        return srcFlg;
    }

    public void setSrcFlg(Character srcFlg) {
        this.srcFlg = srcFlg;
    }

    public String getSrcLocId() {
        return srcLocId;
    }

    public void setSrcLocId(String srcLocId) {
        this.srcLocId = srcLocId;
    }

    public BigDecimal getSrcRecKey() {
        return srcRecKey;
    }

    public void setSrcRecKey(BigDecimal srcRecKey) {
        this.srcRecKey = srcRecKey;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public Character getSysFlg() {
        return sysFlg;
    }

    public void setSysFlg(Character sysFlg) {
        this.sysFlg = sysFlg;
    }

    public Character getTaxFlg() {
        return taxFlg;
    }

    public void setTaxFlg(Character taxFlg) {
        this.taxFlg = taxFlg;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public String getUomId() {
        return uomId;
    }

    public void setUomId(String uomId) {
        this.uomId = uomId;
    }

    public String getVouType() {
        return vouType;
    }

    /**
     * As with every setter here, the argument is stored without any check, and null is accepted.
     */
    public void setVouType(String vouType) {
        this.vouType = vouType;
    }
}
