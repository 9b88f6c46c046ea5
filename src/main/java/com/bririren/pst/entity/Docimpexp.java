/*
 * Maps one DOCIMPEXP row: a BigDecimal key, the DATA and SQL text columns, IMP_USER_ID and
 * IMPEXP_ID strings, a BigDecimal ITEM_NO and an Integer SITE_NUM. The accessors store and return
 * values unchanged, so anything done with the held text happens in other code.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "DOCIMPEXP")
public class Docimpexp implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "DATA")
    private String data;

    @Column(name = "IMP_USER_ID")
    private String impUserId;

    @Column(name = "IMPEXP_ID")
    private String impexpId;

    /**
     * ITEM_NO is a BigDecimal, so ordering rows by it should use compareTo; equals would treat 2
     * and 2.0 as different.
     */
    @Column(name = "ITEM_NO")
    private BigDecimal itemNo;

    /**
     * This is a boxed Integer, so a NULL column loads as null, and unboxing it to int throws
     * NullPointerException.
     */
    @Column(name = "SITE_NUM")
    private Integer siteNum;

    @Column(name = "SQL")
    private String sql;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getImpUserId() {
        return impUserId;
    }

    public void setImpUserId(String impUserId) {
        this.impUserId = impUserId;
    }

    public String getImpexpId() {
        return impexpId;
    }

    public void setImpexpId(String impexpId) {
        this.impexpId = impexpId;
    }

    public BigDecimal getItemNo() {
        return itemNo;
    }

    public void setItemNo(BigDecimal itemNo) {
        this.itemNo = itemNo;
    }

    public Integer getSiteNum() {
        return siteNum;
    }

    public void setSiteNum(Integer siteNum) {
        this.siteNum = siteNum;
    }

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }
}
