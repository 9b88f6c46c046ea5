/*
 * Maps one row of the EP_ROCKKEY table to an object keyed by the ROCKEY string, with a nullable
 * one-character STATUS_FLG. JPA reads and writes the fields directly because @Id sits on a field.
 */
package com.bririren.beans;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EP_ROCKKEY")
public class EpRockkey implements Serializable {

    @Id
    @Column(name = "ROCKEY")
    private String rockey;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    public String getRockey() {
        return rockey;
    }

    public void setRockey(String rockey) {
        this.rockey = rockey;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }
}
