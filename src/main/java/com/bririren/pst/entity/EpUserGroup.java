/*
 * Maps an EP_USER_GROUP row to a key, a name and a userGroupId, with field-mapped accessors only.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EP_USER_GROUP")
public class EpUserGroup implements Serializable {

    /**
     * Primary key; userGroupId is an ordinary column beside it, so looking a row up by userGroupId
     * needs a query, because EntityManager.find takes the recKey.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    @Column(name = "USER_GROUP_ID")
    private String userGroupId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserGroupId() {
        return userGroupId;
    }

    public void setUserGroupId(String userGroupId) {
        this.userGroupId = userGroupId;
    }
}
