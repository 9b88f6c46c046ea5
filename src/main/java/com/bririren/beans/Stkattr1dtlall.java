/*
 * Maps rows of STKATTR1DTLALL to objects pairing an STKATTR1 primary key with a NAME, and the JPA
 * provider reads and writes both fields directly because @Id sits on a field.
 */
package com.bririren.beans;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "STKATTR1DTLALL")
public class Stkattr1dtlall implements Serializable {

    @Id
    @Column(name = "STKATTR1")
    private String stkattr1;

    @Column(name = "NAME")
    private String name;

    public String getStkattr1() {
        return stkattr1;
    }

    public void setStkattr1(String stkattr1) {
        this.stkattr1 = stkattr1;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
