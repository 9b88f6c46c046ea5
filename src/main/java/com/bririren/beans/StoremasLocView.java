/*
 * Maps rows of STOREMAS_LOC_VIEW to objects pairing a STORE_ID primary key with a NAME, and the
 * JPA provider uses field access because @Id is placed on the field.
 */
package com.bririren.beans;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "STOREMAS_LOC_VIEW")
public class StoremasLocView implements Serializable {

    @Id
    @Column(name = "STORE_ID")
    private String storeId;

    @Column(name = "NAME")
    private String name;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
