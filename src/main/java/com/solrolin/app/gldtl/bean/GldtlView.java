/*
 * Maps the GLDTL_VIEW columns onto a JPA entity listed by the GL detail enquiry. Each private
 * field is bound to one column by its @Column name, recKey is the @Id, and every field has a plain
 * getter and setter that store or return the value as is. GldtlViewDBT builds its SQL from this
 * class and names the orgId and docDate fields as strings, so renaming either field breaks that
 * query. Every field uses a wrapper or reference type, so a NULL column stays null in Java rather
 * than becoming zero.
 */
package com.solrolin.app.gldtl.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A general-ledger line as the GL detail enquiry lists it: the line (GLDTL) with its voucher's
 * date, period and status, its account and the debit, credit and open amounts.
 */
@Entity
@Table(name = "GLDTL_VIEW")
public class GldtlView implements Serializable {

    /**
     * Primary key of the row. As a BigDecimal, equals also compares scale, so 1 and 1.0 are not
     * equal; compareTo treats them as the same key.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Every field name here is its column name in camel case, for example ACC_ID becomes accId and
     * GLACCGROUP_ID becomes glaccgroupId.
     */
    @Column(name = "ACC_ID")
    private String accId;

    /**
     * Single-character columns map to Character, so an unset column gives null, and unboxing that
     * null to char throws NullPointerException.
     */
    @Column(name = "ACC_TYPE")
    private Character accType;

    /**
     * ANA_ID1 through ANA_ID10 map to ten separate String fields, anaId1 to anaId10, not to an
     * array, so code that handles all of them must name each one.
     */
    @Column(name = "ANA_ID1")
    private String anaId1;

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

    @Column(name = "ANA_ID10")
    private String anaId10;

    /**
     * blockDate, blockFlg, blockReason and blockUserId are four independent columns, and nothing
     * in this class ties their values together.
     */
    @Column(name = "BLOCK_DATE")
    private Date blockDate;

    @Column(name = "BLOCK_FLG")
    private Character blockFlg;

    @Column(name = "BLOCK_REASON")
    private String blockReason;

    @Column(name = "BLOCK_USER_ID")
    private String blockUserId;

    /**
     * budgetFlg, like openFlg, srcFlg, statusFlg and sysFlg, holds one character, and no setter
     * checks which characters are allowed.
     */
    @Column(name = "BUDGET_FLG")
    private Character budgetFlg;

    /**
     * cat1Id to cat3Id, like the other Id fields, are plain String codes; setting one does no
     * lookup and no length check.
     */
    @Column(name = "CAT1_ID")
    private String cat1Id;

    @Column(name = "CAT2_ID")
    private String cat2Id;

    @Column(name = "CAT3_ID")
    private String cat3Id;

    @Column(name = "COST_ID")
    private String costId;

    /**
     * cr and dr are BigDecimal like the other amount fields, so the exact decimal scale read from
     * the database is kept.
     */
    @Column(name = "CR")
    private BigDecimal cr;

    /**
     * createUserId and lastupdateUserId are plain Strings that nothing here fills, so they hold
     * whatever the query returned.
     */
    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "CS_ID")
    private String csId;

    /**
     * currCr, currDr, currNet, currOpenAmt and currSrcAmt sit beside cr, dr, net, openAmt and
     * srcAmt as separate columns, and no getter derives one from another.
     */
    @Column(name = "CURR_CR")
    private BigDecimal currCr;

    @Column(name = "CURR_DR")
    private BigDecimal currDr;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "CURR_NET")
    private BigDecimal currNet;

    @Column(name = "CURR_OPEN_AMT")
    private BigDecimal currOpenAmt;

    @Column(name = "CURR_SRC_AMT")
    private BigDecimal currSrcAmt;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "DIV_ID")
    private String divId;

    /**
     * docDate is the default sort key GldtlViewDBT uses when the user sets no order.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DR")
    private BigDecimal dr;

    @Column(name = "EMP_ID")
    private String empId;

    /**
     * fperiod and fyear are Short, so they hold only values from -32768 to 32767, and a null
     * column stays null.
     */
    @Column(name = "FPERIOD")
    private Short fperiod;

    @Column(name = "FYEAR")
    private Short fyear;

    @Column(name = "GLACCGROUP_ID")
    private String glaccgroupId;

    @Column(name = "ITEM_REF")
    private String itemRef;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "LOC_ID")
    private String locId;

    /**
     * net and currNet are kept exactly as read, since nothing in this class recomputes them from
     * dr and cr.
     */
    @Column(name = "NET")
    private BigDecimal net;

    /**
     * openAmt and currOpenAmt are stored values, not worked out in this bean.
     */
    @Column(name = "OPEN_AMT")
    private BigDecimal openAmt;

    @Column(name = "OPEN_FLG")
    private Character openFlg;

    /**
     * GldtlViewDBT always filters on this field, set equal to the home organisation's orgId, so
     * rows loaded by that query carry only that organisation.
     */
    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PAY_ID")
    private String payId;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "SRC_AMT")
    private BigDecimal srcAmt;

    /**
     * srcCode, srcDocId, srcFlg and srcLocId are each mapped one to one to their own column, with
     * no relation kept between them here.
     */
    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "SRC_DOC_ID")
    private String srcDocId;

    @Column(name = "SRC_FLG")
    private Character srcFlg;

    @Column(name = "SRC_LOC_ID")
    private String srcLocId;

    /**
     * srcRecKey holds SRC_REC_KEY as a BigDecimal key, like recKey, but this class does not link
     * it to any other row.
     */
    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "STK_ID")
    private String stkId;

    @Column(name = "SYS_FLG")
    private Character sysFlg;

    @Column(name = "TAX_ID")
    private String taxId;

    @Column(name = "TERM_ID")
    private String termId;

    /**
     * TIME_STAMP is read as a String, not a Date, so no date parsing or conversion happens in this
     * class.
     */
    @Column(name = "TIME_STAMP")
    private String timeStamp;

    @Column(name = "TRANS_TYPE")
    private Character transType;

    /**
     * The getters and setters below are plain field accesses with no validation or conversion, and
     * null passes through in both directions.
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

    public String getAnaId10() {
        return anaId10;
    }

    public void setAnaId10(String anaId10) {
        this.anaId10 = anaId10;
    }

    /**
     * Returns the stored Date object itself, so a caller that changes it changes this bean;
     * getDocDate behaves the same way.
     */
    public Date getBlockDate() {
        return blockDate;
    }

    /**
     * Keeps the caller's Date reference rather than a copy, so later changes by the caller show up
     * in this bean.
     */
    public void setBlockDate(Date blockDate) {
        this.blockDate = blockDate;
    }

    public Character getBlockFlg() {
        return blockFlg;
    }

    public void setBlockFlg(Character blockFlg) {
        this.blockFlg = blockFlg;
    }

    public String getBlockReason() {
        return blockReason;
    }

    public void setBlockReason(String blockReason) {
        this.blockReason = blockReason;
    }

    public String getBlockUserId() {
        return blockUserId;
    }

    public void setBlockUserId(String blockUserId) {
        this.blockUserId = blockUserId;
    }

    public Character getBudgetFlg() {
        return budgetFlg;
    }

    public void setBudgetFlg(Character budgetFlg) {
        this.budgetFlg = budgetFlg;
    }

    public String getCat1Id() {
        return cat1Id;
    }

    public void setCat1Id(String cat1Id) {
        this.cat1Id = cat1Id;
    }

    public String getCat2Id() {
        return cat2Id;
    }

    public void setCat2Id(String cat2Id) {
        this.cat2Id = cat2Id;
    }

    public String getCat3Id() {
        return cat3Id;
    }

    public void setCat3Id(String cat3Id) {
        this.cat3Id = cat3Id;
    }

    public String getCostId() {
        return costId;
    }

    public void setCostId(String costId) {
        this.costId = costId;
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

    public String getCsId() {
        return csId;
    }

    public void setCsId(String csId) {
        this.csId = csId;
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

    public BigDecimal getCurrNet() {
        return currNet;
    }

    public void setCurrNet(BigDecimal currNet) {
        this.currNet = currNet;
    }

    public BigDecimal getCurrOpenAmt() {
        return currOpenAmt;
    }

    public void setCurrOpenAmt(BigDecimal currOpenAmt) {
        this.currOpenAmt = currOpenAmt;
    }

    public BigDecimal getCurrSrcAmt() {
        return currSrcAmt;
    }

    public void setCurrSrcAmt(BigDecimal currSrcAmt) {
        this.currSrcAmt = currSrcAmt;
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

    public String getDivId() {
        return divId;
    }

    public void setDivId(String divId) {
        this.divId = divId;
    }

    public Date getDocDate() {
        return docDate;
    }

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

    /**
     * Returns the boxed Short, and unboxing a null fperiod to short throws NullPointerException.
     */
    public Short getFperiod() {
        return fperiod;
    }

    public void setFperiod(Short fperiod) {
        this.fperiod = fperiod;
    }

    public Short getFyear() {
        return fyear;
    }

    public void setFyear(Short fyear) {
        this.fyear = fyear;
    }

    public String getGlaccgroupId() {
        return glaccgroupId;
    }

    public void setGlaccgroupId(String glaccgroupId) {
        this.glaccgroupId = glaccgroupId;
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

    public BigDecimal getNet() {
        return net;
    }

    public void setNet(BigDecimal net) {
        this.net = net;
    }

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

    public BigDecimal getSrcAmt() {
        return srcAmt;
    }

    public void setSrcAmt(BigDecimal srcAmt) {
        this.srcAmt = srcAmt;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public String getSrcDocId() {
        return srcDocId;
    }

    public void setSrcDocId(String srcDocId) {
        this.srcDocId = srcDocId;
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

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Character getTransType() {
        return transType;
    }

    public void setTransType(Character transType) {
        this.transType = transType;
    }
}
