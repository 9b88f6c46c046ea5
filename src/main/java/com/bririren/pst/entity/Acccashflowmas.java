/*
 * JPA entity mapping table ACCCASHFLOWMAS, with REC_KEY as the primary key and four more columns
 * held in nullable wrapper or String fields. The mapping annotations sit on the fields, so a JPA
 * provider reads and writes the fields directly and the getters and setters serve other code.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "ACCCASHFLOWMAS")
public class Acccashflowmas implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * A Character column holds one char, and null stands for an empty column.
     */
    @Column(name = "ACC_TYPE")
    private Character accType;

    @Column(name = "CS_ID")
    private String csId;

    @Column(name = "NAME")
    private String name;

    @Column(name = "ORG_ID")
    private String orgId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getAccType() {
        return accType;
    }

    public void setAccType(Character accType) {
        this.accType = accType;
    }

    public String getCsId() {
        return csId;
    }

    public void setCsId(String csId) {
        this.csId = csId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
