/*
 * JPA entity for one CUSTOMER_CONTACT row. It ties a first and last name, a position and a title
 * ID to a CUST_ID and an ORG_ID, all held as plain strings. The annotations are on the fields, so
 * the provider reads and writes them directly and bypasses the accessors.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "CUSTOMER_CONTACT")
public class CustomerContact implements Serializable {

    /**
     * No generation strategy is declared, so callers set REC_KEY before persisting.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CUST_ID")
    private String custId;

    @Column(name = "FIRST_NAME")
    private String firstName;

    @Column(name = "LAST_NAME")
    private String lastName;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "POSITION")
    private String position;

    /**
     * Boxed Character, so a NULL column maps to null. Unboxing it into a char without a null check
     * throws NullPointerException.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    /**
     * TITLE_ID is a plain string column, not an association, so the row it names is never loaded
     * with this entity.
     */
    @Column(name = "TITLE_ID")
    private String titleId;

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

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }
}
