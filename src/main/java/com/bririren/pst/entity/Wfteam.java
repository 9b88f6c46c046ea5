/*
 * Maps each row of the WFTEAM table to a JPA entity keyed by REC_KEY, with name, team id and two
 * user-id columns held as plain string fields behind pass-through getters and setters.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "WFTEAM")
public class Wfteam implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "NAME")
    private String name;

    @Column(name = "TEAM_ID")
    private String teamId;

    /**
     * teamUserId and termUserId are separate columns whose names differ by one letter.
     * setTermUserId never touches teamUserId, so calling the wrong setter silently writes the
     * wrong column.
     */
    @Column(name = "TEAM_USER_ID")
    private String teamUserId;

    @Column(name = "TERM_USER_ID")
    private String termUserId;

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

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamUserId() {
        return teamUserId;
    }

    public void setTeamUserId(String teamUserId) {
        this.teamUserId = teamUserId;
    }

    public String getTermUserId() {
        return termUserId;
    }

    public void setTermUserId(String termUserId) {
        this.termUserId = termUserId;
    }
}
