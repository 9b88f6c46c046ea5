/*
 * Maps table ASSETMAS to an entity whose REC_KEY primary key and ASSET_ID and NAME columns are
 * reached by plain accessors; the provider uses field access because @Id is on a field.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "ASSETMAS")
public class Assetmas implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * The setters store values as given, so an empty or null assetId reaches the database
     * unchanged.
     */
    @Column(name = "ASSET_ID")
    private String assetId;

    @Column(name = "NAME")
    private String name;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
