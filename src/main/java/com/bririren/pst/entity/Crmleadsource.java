/*
 * Maps a CRMLEADSOURCE row to a numeric key, a source code and a name. Crmlead keeps a source code
 * in its LEADSOURCE_ID string column, with no JPA relationship to this class.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "CRMLEADSOURCE")
public class Crmleadsource implements Serializable {

    /**
     * No generator is declared here, so callers assign the key before persist.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "LEADSOURCE_ID")
    private String leadsourceId;

    @Column(name = "NAME")
    private String name;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getLeadsourceId() {
        return leadsourceId;
    }

    public void setLeadsourceId(String leadsourceId) {
        this.leadsourceId = leadsourceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
