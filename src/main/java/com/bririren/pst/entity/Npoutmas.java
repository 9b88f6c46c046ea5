/*
 * Maps one NPOUTMAS row to a JPA entity with one field per column, keyed by REC_KEY. The columns
 * cover amounts in document, bank and home terms, with their rates; single-character flags; dates;
 * spelled-out amount text; ten ANA_ID strings; account, bank and organisation identifiers; stored
 * totals; and voucher fields. The @Id sits on a field, so the provider reads and writes fields
 * directly, and the accessors are plain pass-throughs. No value is derived from another inside the
 * class, so related amounts, rates, totals and spelled text stay consistent only if callers set
 * them together.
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
@Table(name = "NPOUTMAS")
public class Npoutmas implements Serializable {

    /**
     * REC_KEY has no generation strategy, so the caller supplies it before persisting. BigDecimal
     * equals compares scale, so 10 and 10.0 count as different keys.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * BANK_CURR_AMT, BANK_CURR_RATE and BANK_HOME_AMT are independent columns. Setting one leaves
     * the other two unchanged, so callers must recompute and set each one.
     */
    @Column(name = "BANK_CURR_AMT")
    private BigDecimal bankCurrAmt;

    @Column(name = "BANK_CURR_RATE")
    private BigDecimal bankCurrRate;

    @Column(name = "BANK_HOME_AMT")
    private BigDecimal bankHomeAmt;

    /**
     * BLOCK_FLG and the other single-character flags are boxed Characters. A NULL column loads as
     * null, and unboxing it into a char without a check throws NullPointerException.
     */
    @Column(name = "BLOCK_FLG")
    private Character blockFlg;

    /**
     * CHK_DATE, DOC_DATE and DUE_DATE are mutable java.util.Date objects. Their getters return the
     * stored instances, so modifying a returned date modifies this entity.
     */
    @Column(name = "CHK_DATE")
    private Date chkDate;

    @Column(name = "CR_ACC_BAL")
    private BigDecimal crAccBal;

    @Column(name = "CR_ACC_ID")
    private String crAccId;

    /**
     * CURR_AMT, CURR_RATE and HOME_AMT are stored separately, and nothing here multiplies the
     * amount by the rate. Changing CURR_AMT leaves HOME_AMT at its old value until it is set too.
     */
    @Column(name = "CURR_AMT")
    private BigDecimal currAmt;

    @Column(name = "CURR_RATE")
    private BigDecimal currRate;

    @Column(name = "DOC_DATE")
    private Date docDate;

    /**
     * DR_ACC_TYPE holds a single character or null, and no range of allowed values is checked
     * here.
     */
    @Column(name = "DR_ACC_TYPE")
    private Character drAccType;

    @Column(name = "DUE_DATE")
    private Date dueDate;

    @Column(name = "HOME_AMT")
    private BigDecimal homeAmt;

    /**
     * PAY_MODE follows the same single-Character rule: null when the column is NULL, and otherwise
     * any character is accepted.
     */
    @Column(name = "PAY_MODE")
    private Character payMode;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    /**
     * The column name TYPE is mapped explicitly; the Java field name type is an ordinary
     * identifier.
     */
    @Column(name = "TYPE")
    private Character type;

    /**
     * AMT_SPELL and AMT_SPELL_BANK are stored text and are not regenerated from CURR_AMT or
     * BANK_CURR_AMT. Changing an amount leaves its spelled form as it was.
     */
    @Column(name = "AMT_SPELL")
    private String amtSpell;

    @Column(name = "AMT_SPELL_BANK")
    private String amtSpellBank;

    /**
     * The ten ANA_ID columns are declared in the order 1, 10, 2 through 9. Each field carries an
     * explicit column name, so declaration order has no effect on the mapping.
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

    @Column(name = "BANK_CURR_ID")
    private String bankCurrId;

    @Column(name = "BANK_ID")
    private String bankId;

    @Column(name = "CHK_BANK_ID")
    private String chkBankId;

    /**
     * CHK_REC_KEY is a plain BigDecimal with no mapped association, so finding the row it refers
     * to takes a separate query.
     */
    @Column(name = "CHK_REC_KEY")
    private BigDecimal chkRecKey;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "DR_ACC_ID")
    private String drAccId;

    @Column(name = "DR_ACC_NAME")
    private String drAccName;

    @Column(name = "DR_GL_ACC_ID")
    private String drGlAccId;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PROJ_ID")
    private String projId;

    @Column(name = "SRC_CODE")
    private String srcCode;

    @Column(name = "SRC_DOC_ID")
    private String srcDocId;

    @Column(name = "SRC_LOC_ID")
    private String srcLocId;

    /**
     * SRC_REC_KEY, like the other reference keys here, is stored as a number only, and nothing is
     * cascaded through it.
     */
    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    /**
     * The TOTAL_ columns are stored values, and none is computed from other fields in this class.
     * They change only when loaded from the row or passed to their setters.
     */
    @Column(name = "TOTAL_CLR_CURR_OPEN_AMT")
    private BigDecimal totalClrCurrOpenAmt;

    @Column(name = "TOTAL_CLR_OPEN_AMT")
    private BigDecimal totalClrOpenAmt;

    /**
     * TOTAL_CR and TOTAL_DR are BigDecimal, while NPOUTLINE keeps CR and DR as Strings. Any sum of
     * line values into these totals needs each String parsed first.
     */
    @Column(name = "TOTAL_CR")
    private BigDecimal totalCr;

    @Column(name = "TOTAL_CURR_UNCLEAR_AMT")
    private BigDecimal totalCurrUnclearAmt;

    @Column(name = "TOTAL_DR")
    private BigDecimal totalDr;

    @Column(name = "TOTAL_GAINLOSS")
    private BigDecimal totalGainloss;

    @Column(name = "TOTAL_NET")
    private BigDecimal totalNet;

    @Column(name = "TOTAL_UNCLEAR_AMT")
    private BigDecimal totalUnclearAmt;

    @Column(name = "USER_ID")
    private String userId;

    /**
     * VOU_POST_KEY is a String, unlike the numeric BigDecimal keys, so it cannot be compared with
     * them directly.
     */
    @Column(name = "VOU_POST_KEY")
    private String vouPostKey;

    @Column(name = "VOU_TYPE")
    private String vouType;

    /**
     * DOC_ID is mapped by its explicit column name, so its position as the last field does not
     * matter.
     */
    @Column(name = "DOC_ID")
    private String docId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * JPA requires that a managed entity's identifier stay fixed, so change REC_KEY only on an
     * instance that has not yet been persisted.
     */
    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getBankCurrAmt() {
        return bankCurrAmt;
    }

    public void setBankCurrAmt(BigDecimal bankCurrAmt) {
        this.bankCurrAmt = bankCurrAmt;
    }

    public BigDecimal getBankCurrRate() {
        return bankCurrRate;
    }

    public void setBankCurrRate(BigDecimal bankCurrRate) {
        this.bankCurrRate = bankCurrRate;
    }

    public BigDecimal getBankHomeAmt() {
        return bankHomeAmt;
    }

    public void setBankHomeAmt(BigDecimal bankHomeAmt) {
        this.bankHomeAmt = bankHomeAmt;
    }

    public Character getBlockFlg() {
        return blockFlg;
    }

    public void setBlockFlg(Character blockFlg) {
        this.blockFlg = blockFlg;
    }

    public Date getChkDate() {
        return chkDate;
    }

    public void setChkDate(Date chkDate) {
        this.chkDate = chkDate;
    }

    public BigDecimal getCrAccBal() {
        return crAccBal;
    }

    public void setCrAccBal(BigDecimal crAccBal) {
        this.crAccBal = crAccBal;
    }

    public String getCrAccId() {
        return crAccId;
    }

    public void setCrAccId(String crAccId) {
        this.crAccId = crAccId;
    }

    public BigDecimal getCurrAmt() {
        return currAmt;
    }

    /**
     * The given BigDecimal is stored as is. BigDecimal is immutable, so sharing the reference with
     * the caller cannot change this amount later.
     */
    public void setCurrAmt(BigDecimal currAmt) {
        this.currAmt = currAmt;
    }

    public BigDecimal getCurrRate() {
        return currRate;
    }

    public void setCurrRate(BigDecimal currRate) {
        this.currRate = currRate;
    }

    public Date getDocDate() {
        return docDate;
    }

    /**
     * The caller's Date object is stored, not a copy, so changing that Date after this call also
     * changes the entity's DOC_DATE.
     */
    public void setDocDate(Date docDate) {
        this.docDate = docDate;
    }

    public Character getDrAccType() {
        return drAccType;
    }

    public void setDrAccType(Character drAccType) {
        this.drAccType = drAccType;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    public BigDecimal getHomeAmt() {
        return homeAmt;
    }

    public void setHomeAmt(BigDecimal homeAmt) {
        this.homeAmt = homeAmt;
    }

    public Character getPayMode() {
        return payMode;
    }

    public void setPayMode(Character payMode) {
        this.payMode = payMode;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public Character getType() {
        return type;
    }

    /**
     * Null is accepted and stored as is, which writes NULL to the TYPE column when the entity is
     * persisted or flushed.
     */
    public void setType(Character type) {
        this.type = type;
    }

    public String getAmtSpell() {
        return amtSpell;
    }

    public void setAmtSpell(String amtSpell) {
        this.amtSpell = amtSpell;
    }

    public String getAmtSpellBank() {
        return amtSpellBank;
    }

    public void setAmtSpellBank(String amtSpellBank) {
        this.amtSpellBank = amtSpellBank;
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

    public String getBankCurrId() {
        return bankCurrId;
    }

    public void setBankCurrId(String bankCurrId) {
        this.bankCurrId = bankCurrId;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getChkBankId() {
        return chkBankId;
    }

    public void setChkBankId(String chkBankId) {
        this.chkBankId = chkBankId;
    }

    public BigDecimal getChkRecKey() {
        return chkRecKey;
    }

    public void setChkRecKey(BigDecimal chkRecKey) {
        this.chkRecKey = chkRecKey;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDrAccId() {
        return drAccId;
    }

    public void setDrAccId(String drAccId) {
        this.drAccId = drAccId;
    }

    public String getDrAccName() {
        return drAccName;
    }

    public void setDrAccName(String drAccName) {
        this.drAccName = drAccName;
    }

    public String getDrGlAccId() {
        return drGlAccId;
    }

    public void setDrGlAccId(String drGlAccId) {
        this.drGlAccId = drGlAccId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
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

    public String getSrcDocId() {
        return srcDocId;
    }

    public void setSrcDocId(String srcDocId) {
        this.srcDocId = srcDocId;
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

    public BigDecimal getTotalClrCurrOpenAmt() {
        return totalClrCurrOpenAmt;
    }

    public void setTotalClrCurrOpenAmt(BigDecimal totalClrCurrOpenAmt) {
        this.totalClrCurrOpenAmt = totalClrCurrOpenAmt;
    }

    public BigDecimal getTotalClrOpenAmt() {
        return totalClrOpenAmt;
    }

    public void setTotalClrOpenAmt(BigDecimal totalClrOpenAmt) {
        this.totalClrOpenAmt = totalClrOpenAmt;
    }

    public BigDecimal getTotalCr() {
        return totalCr;
    }

    public void setTotalCr(BigDecimal totalCr) {
        this.totalCr = totalCr;
    }

    public BigDecimal getTotalCurrUnclearAmt() {
        return totalCurrUnclearAmt;
    }

    public void setTotalCurrUnclearAmt(BigDecimal totalCurrUnclearAmt) {
        this.totalCurrUnclearAmt = totalCurrUnclearAmt;
    }

    public BigDecimal getTotalDr() {
        return totalDr;
    }

    public void setTotalDr(BigDecimal totalDr) {
        this.totalDr = totalDr;
    }

    public BigDecimal getTotalGainloss() {
        return totalGainloss;
    }

    public void setTotalGainloss(BigDecimal totalGainloss) {
        this.totalGainloss = totalGainloss;
    }

    public BigDecimal getTotalNet() {
        return totalNet;
    }

    public void setTotalNet(BigDecimal totalNet) {
        this.totalNet = totalNet;
    }

    public BigDecimal getTotalUnclearAmt() {
        return totalUnclearAmt;
    }

    public void setTotalUnclearAmt(BigDecimal totalUnclearAmt) {
        this.totalUnclearAmt = totalUnclearAmt;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVouPostKey() {
        return vouPostKey;
    }

    public void setVouPostKey(String vouPostKey) {
        this.vouPostKey = vouPostKey;
    }

    public String getVouType() {
        return vouType;
    }

    public void setVouType(String vouType) {
        this.vouType = vouType;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }
}
