/*
 * Maps a GLDTL table row to a JPA entity. It holds a BigDecimal key, ten ANA_ID string columns, a
 * group of BLOCK_ columns (date, flag, reason and user id), two BigDecimal amounts SRC_AMT and
 * CURR_SRC_AMT, and the DEPT_ID, DESCRIPTION, ITEM_REF and PROJ_ID strings. Every accessor is a
 * direct field read or write. Since @Id is on a field, JPA uses field access, so the mapping
 * depends on the annotations and not on the accessor names.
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
@Table(name = "GLDTL")
public class Gldtl implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * The ten ANA_ID columns are separate fields rather than a collection, so an eleventh would
     * need its own field, column annotation and accessor pair. They are declared in column-name
     * text order, which puts ANA_ID10 between ANA_ID1 and ANA_ID2. This order has no effect on the
     * mapping.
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
     * The BLOCK_ fields are independent columns. Nothing here sets BLOCK_DATE, BLOCK_USER_ID or
     * BLOCK_REASON when BLOCK_FLG changes, so callers must update them together if they are to
     * agree.
     */
    @Column(name = "BLOCK_DATE")
    private Date blockDate;

    /**
     * The Character wrapper lets BLOCK_FLG be null. A check such as getBlockFlg() == 'Y' unboxes
     * it and throws NullPointerException on a null value.
     */
    @Column(name = "BLOCK_FLG")
    private Character blockFlg;

    @Column(name = "BLOCK_REASON")
    private String blockReason;

    @Column(name = "BLOCK_USER_ID")
    private String blockUserId;

    /**
     * The amounts are BigDecimal, so decimal values keep their exact digits. Combine them with
     * BigDecimal.add and compare them with compareTo, because equals counts scale and sees 10.0
     * and 10.00 as unequal.
     */
    @Column(name = "CURR_SRC_AMT")
    private BigDecimal currSrcAmt;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "ITEM_REF")
    private String itemRef;

    @Column(name = "PROJ_ID")
    private String projId;

    /**
     * SRC_AMT and CURR_SRC_AMT are stored separately, and nothing here derives one from the other
     * or keeps them in step.
     */
    @Column(name = "SRC_AMT")
    private BigDecimal srcAmt;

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

    public Date getBlockDate() {
        return blockDate;
    }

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

    public String getItemRef() {
        return itemRef;
    }

    public void setItemRef(String itemRef) {
        this.itemRef = itemRef;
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
}
