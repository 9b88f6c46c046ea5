/*
 * JPA entity for table ACCMAS, mapping REC_KEY as primary key and eight other columns: five text
 * ids, a name and three single-character columns. All fields are reference types, so each starts
 * null and a null is stored as a database NULL. Nothing here checks a value or gives it a default.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "ACCMAS")
public class Accmas implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ACC_ID")
    private String accId;

    @Column(name = "ACC_NAME")
    private String accName;

    /**
     * ACC_TYPE, CTL_ACC_FLG and DRCR_FLG are each one-character columns, and the class puts no
     * limit on which characters they hold.
     */
    @Column(name = "ACC_TYPE")
    private Character accType;

    @Column(name = "CTL_ACC_FLG")
    private Character ctlAccFlg;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "DRCR_FLG")
    private Character drcrFlg;

    @Column(name = "GLACCGROUP_ID")
    private String glaccgroupId;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * Exposes the property named recKey, which UniqueDatabaseValidator reads to leave the bean's
     * own stored row out of its duplicate search. While this returns null, that exclusion is not
     * added.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getAccName() {
        return accName;
    }

    public void setAccName(String accName) {
        this.accName = accName;
    }

    public Character getAccType() {
        return accType;
    }

    public void setAccType(Character accType) {
        this.accType = accType;
    }

    public Character getCtlAccFlg() {
        return ctlAccFlg;
    }

    public void setCtlAccFlg(Character ctlAccFlg) {
        this.ctlAccFlg = ctlAccFlg;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
    }

    public Character getDrcrFlg() {
        return drcrFlg;
    }

    public void setDrcrFlg(Character drcrFlg) {
        this.drcrFlg = drcrFlg;
    }

    public String getGlaccgroupId() {
        return glaccgroupId;
    }

    public void setGlaccgroupId(String glaccgroupId) {
        this.glaccgroupId = glaccgroupId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
