/*
 * Maps a CRMACTIVITY row to an object with a numeric key, an activity code and a name. CrmleadMsg
 * stores an activity code as a plain string rather than as a reference to this entity.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "CRMACTIVITY")
public class Crmactivity implements Serializable {

    /**
     * The caller must assign this key before persisting, because no generation strategy is
     * declared.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ACTIVITY_ID")
    private String activityId;

    @Column(name = "NAME")
    private String name;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
