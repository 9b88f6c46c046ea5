/*
 * Maps rows of STKATTR2DTLALL to objects pairing an STKATTR2 primary key with a NAME, and the JPA
 * provider fills both fields directly because @Id is placed on the field.
 */
package com.bririren.beans;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "STKATTR2DTLALL")
public class Stkattr2dtlall implements Serializable {

    @Id
    @Column(name = "STKATTR2")
    private String stkattr2;

    @Column(name = "NAME")
    private String name;

    public String getStkattr2() {
        return stkattr2;
    }

    public void setStkattr2(String stkattr2) {
        this.stkattr2 = stkattr2;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
