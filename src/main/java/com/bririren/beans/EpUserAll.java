/*
 * Maps a row of EP_USER_ALL, keyed by the USER_ID string, with its NAME column. Because @Id is on
 * the field, JPA uses field access, so the getters and setters exist only for callers.
 */
package com.bririren.beans;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EP_USER_ALL")
public class EpUserAll implements Serializable {

    @Id
    @Column(name = "USER_ID")
    private String userId;

    @Column(name = "NAME")
    private String name;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
