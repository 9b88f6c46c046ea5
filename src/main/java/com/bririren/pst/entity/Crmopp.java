/*
 * Maps a CRMOPP row: a numeric key, customer code and name, a document code, a name, a product
 * code and a subject. All references are plain string columns without JPA associations, so related
 * customer or product data is fetched separately by code. The provider uses field access because
 * @Id is on a field.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "CRMOPP")
public class Crmopp implements Serializable {

    /**
     * No generator is declared, so the caller sets this key before persist.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CUST_ID")
    private String custId;

    /**
     * The customer name is stored in its own column next to CUST_ID, and nothing in this class
     * keeps the two consistent when either one is changed.
     */
    @Column(name = "CUST_NAME")
    private String custName;

    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "NAME")
    private String name;

    @Column(name = "PROD_ID")
    private String prodId;

    @Column(name = "SUBJECT")
    private String subject;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
