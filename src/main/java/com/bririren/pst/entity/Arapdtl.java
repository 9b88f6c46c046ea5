/*
 * JPA entity for table ARAPDTL, mapping REC_KEY as primary key and eleven further columns: four
 * BLOCK_ columns (a date, a one-character flag, a reason and a user id), DESCRIPTION, ITEM_REF,
 * REF1 to REF4 and REMARK. Each field maps to its column by explicit name and may be null. The
 * class sets no values itself, so callers must keep related columns in step.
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
@Table(name = "ARAPDTL")
public class Arapdtl implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "BLOCK_DATE")
    private Date blockDate;

    /**
     * Setting BLOCK_FLG changes no other field; BLOCK_DATE, BLOCK_REASON and BLOCK_USER_ID must be
     * set separately if they are to match it.
     */
    @Column(name = "BLOCK_FLG")
    private Character blockFlg;

    @Column(name = "BLOCK_REASON")
    private String blockReason;

    @Column(name = "BLOCK_USER_ID")
    private String blockUserId;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "ITEM_REF")
    private String itemRef;

    /**
     * REF1 to REF4 are independent text columns; this class gives them no ordering or fill rule.
     */
    @Column(name = "REF1")
    private String ref1;

    @Column(name = "REF2")
    private String ref2;

    @Column(name = "REF3")
    private String ref3;

    @Column(name = "REF4")
    private String ref4;

    @Column(name = "REMARK")
    private String remark;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it, for example with
     * setTime, also changes this entity's BLOCK_DATE. setBlockDate likewise keeps the caller's
     * object.
     */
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

    public String getRef1() {
        return ref1;
    }

    public void setRef1(String ref1) {
        this.ref1 = ref1;
    }

    public String getRef2() {
        return ref2;
    }

    public void setRef2(String ref2) {
        this.ref2 = ref2;
    }

    public String getRef3() {
        return ref3;
    }

    public void setRef3(String ref3) {
        this.ref3 = ref3;
    }

    public String getRef4() {
        return ref4;
    }

    public void setRef4(String ref4) {
        this.ref4 = ref4;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
