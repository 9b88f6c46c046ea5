/*
 * Maps each row of ACCCUSTSUPP, keyed by ACC_ID, to a JPA entity with five further columns held as
 * plain fields. The @Id annotation sits on a field, so the provider uses field access and does not
 * call the getters or setters when loading or saving.
 */
package com.bririren.beans;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "ACCCUSTSUPP")
public class Acccustsupp implements Serializable {

    /**
     * ACC_ID is the primary key. JPA does not let the key of a managed instance change, so set it
     * before persist.
     */
    @Id
    @Column(name = "ACC_ID")
    private String accId;

    @Column(name = "ACC_NAME")
    private String accName;

    /**
     * ACC_TYPE is held as a Character wrapper, so a NULL column loads as null. Comparing it to a
     * char literal with == unboxes it and throws NullPointerException in that case.
     */
    @Column(name = "ACC_TYPE")
    private Character accType;

    @Column(name = "CONT_ACC")
    private String contAcc;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "ORG_ID")
    private String orgId;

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

    public String getContAcc() {
        return contAcc;
    }

    public void setContAcc(String contAcc) {
        this.contAcc = contAcc;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
