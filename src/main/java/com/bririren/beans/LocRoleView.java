/*
 * Maps rows of LOC_ROLE_VIEW, holding location and role ids with their names, to a JPA entity with
 * pass-through accessors.
 */
package com.bririren.beans;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "LOC_ROLE_VIEW")
public class LocRoleView implements Serializable {

    @Id
    @Column(name = "COMBINED_KEY")
    private String combinedKey;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "LOC_NAME")
    private String locName;

    @Column(name = "ROLE_ID")
    private String roleId;

    @Column(name = "ROLE_NAME")
    private String roleName;

    public String getCombinedKey() {
        return combinedKey;
    }

    public void setCombinedKey(String combinedKey) {
        this.combinedKey = combinedKey;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public String getLocName() {
        return locName;
    }

    public void setLocName(String locName) {
        this.locName = locName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
