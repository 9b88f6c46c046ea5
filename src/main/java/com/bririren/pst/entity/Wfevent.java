/*
 * Maps each row of the WFEVENT table to a JPA entity keyed by REC_KEY, holding EVENT_ID and NAME
 * as plain string fields with pass-through getters and setters.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "WFEVENT")
public class Wfevent implements Serializable {

    /**
     * recKey has no generator, so callers assign it before persisting. Nothing here ties eventId
     * values to it or keeps them distinct.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "EVENT_ID")
    private String eventId;

    @Column(name = "NAME")
    private String name;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
