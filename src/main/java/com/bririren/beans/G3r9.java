/*
 * Maps one row of G3R9 keyed by REC_KEY, holding CAT1_ID, STORETYPE_ID, a DOC_DATE and a SITE_NUM.
 * JPA accesses the fields directly because @Id is on a field.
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
@Table(name = "G3R9")
public class G3r9 implements Serializable {

    /**
     * No generator is declared, so the key must be set before persist.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CAT1_ID")
    private String cat1Id;

    /**
     * This is the same Date instance that the getter returns and the setter receives, so it is
     * shared with callers rather than copied.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    /**
     * The wrapper type keeps NULL as null; a caller unboxing it must check for null first.
     */
    @Column(name = "SITE_NUM")
    private Integer siteNum;

    @Column(name = "STORETYPE_ID")
    private String storetypeId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCat1Id() {
        return cat1Id;
    }

    public void setCat1Id(String cat1Id) {
        this.cat1Id = cat1Id;
    }

    public Date getDocDate() {
        return docDate;
    }

    public void setDocDate(Date docDate) {
        this.docDate = docDate;
    }

    public Integer getSiteNum() {
        return siteNum;
    }

    public void setSiteNum(Integer siteNum) {
        this.siteNum = siteNum;
    }

    public String getStoretypeId() {
        return storetypeId;
    }

    public void setStoretypeId(String storetypeId) {
        this.storetypeId = storetypeId;
    }
}
