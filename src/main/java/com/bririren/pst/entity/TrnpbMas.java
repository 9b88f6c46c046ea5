/*
 * Maps rows of TRNPB_MAS to a JPA entity with a BigDecimal primary key, a DOC_ID, START_DATE and
 * END_DATE, a PB_PRIORITY number and two single-character flags. Each field has a getter and
 * setter that store or return it unchanged.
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
@Table(name = "TRNPB_MAS")
public class TrnpbMas implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "DOC_ID")
    private String docId;

    /**
     * Nothing here checks that END_DATE is not before START_DATE. Both setters accept any Date or
     * null and keep the caller's instance, so a later change to that Date changes the entity.
     */
    @Column(name = "END_DATE")
    private Date endDate;

    @Column(name = "PB_PRIORITY")
    private BigDecimal pbPriority;

    @Column(name = "START_DATE")
    private Date startDate;

    /**
     * Character wrappers, so STATUS_FLG and TRN_TYPE can be null, and any other character is
     * accepted as is.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "TRN_TYPE")
    private Character trnType;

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

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public BigDecimal getPbPriority() {
        return pbPriority;
    }

    public void setPbPriority(BigDecimal pbPriority) {
        this.pbPriority = pbPriority;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public Character getTrnType() {
        return trnType;
    }

    public void setTrnType(Character trnType) {
        this.trnType = trnType;
    }
}
