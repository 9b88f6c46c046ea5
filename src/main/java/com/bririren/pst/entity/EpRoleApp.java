/*
 * Maps each row of EP_ROLE_APP to an object that pairs a role id string with an app code string
 * under its own numeric key. Neither string is a JPA relationship, so nothing else loads with it.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EP_ROLE_APP")
public class EpRoleApp implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Nothing here stops two rows from holding the same APP_CODE and ROLE_ID pair.
     */
    @Column(name = "APP_CODE")
    private String appCode;

    @Column(name = "ROLE_ID")
    private String roleId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }
}
