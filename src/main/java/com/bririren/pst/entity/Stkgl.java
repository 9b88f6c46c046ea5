/*
 * Maps rows of table STKGL, each holding a decimal key, a STKGL_ID with its ORG_ID and NAME, and
 * five ACC_ID strings. Stkcat3Org to Stkcat8Org carry STKGL_ID and ORG_ID values as plain strings,
 * so resolving one of them to a Stkgl row is a query on those two columns. Accessors pass values
 * through without checks.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "STKGL")
public class Stkgl implements Serializable {

    /**
     * Assigned by the caller. The STKGL_ID and ORG_ID pair is not the key, so JPA treats two rows
     * sharing that pair as separate entities.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Only ACC_ID1, ACC_ID2, ACC_ID5, ACC_ID6 and ACC_ID7 are mapped; any other STKGL column is
     * neither loaded nor written through this entity.
     */
    @Column(name = "ACC_ID1")
    private String accId1;

    @Column(name = "ACC_ID2")
    private String accId2;

    @Column(name = "ACC_ID5")
    private String accId5;

    @Column(name = "ACC_ID6")
    private String accId6;

    @Column(name = "ACC_ID7")
    private String accId7;

    @Column(name = "NAME")
    private String name;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "STKGL_ID")
    private String stkglId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAccId1() {
        return accId1;
    }

    public void setAccId1(String accId1) {
        this.accId1 = accId1;
    }

    public String getAccId2() {
        return accId2;
    }

    public void setAccId2(String accId2) {
        this.accId2 = accId2;
    }

    public String getAccId5() {
        return accId5;
    }

    public void setAccId5(String accId5) {
        this.accId5 = accId5;
    }

    public String getAccId6() {
        return accId6;
    }

    public void setAccId6(String accId6) {
        this.accId6 = accId6;
    }

    public String getAccId7() {
        return accId7;
    }

    public void setAccId7(String accId7) {
        this.accId7 = accId7;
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

    public String getStkglId() {
        return stkglId;
    }

    public void setStkglId(String stkglId) {
        this.stkglId = stkglId;
    }
}
