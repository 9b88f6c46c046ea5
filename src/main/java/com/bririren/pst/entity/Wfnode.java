/*
 * Maps each row of the WFNODE table to a JPA entity keyed by REC_KEY, with function id, lead time,
 * its unit string, name and node id held as plain fields behind pass-through getters and setters.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "WFNODE")
public class Wfnode implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * funcId is a plain string rather than an association to Wffunc, so no join or existence check
     * happens on load or save.
     */
    @Column(name = "FUNC_ID")
    private String funcId;

    /**
     * leadTime and leadTimeUom are stored independently. Setting one never converts or changes the
     * other, so a caller changing the unit must rescale leadTime itself.
     */
    @Column(name = "LEAD_TIME")
    private BigDecimal leadTime;

    @Column(name = "LEAD_TIME_UOM")
    private String leadTimeUom;

    @Column(name = "NAME")
    private String name;

    @Column(name = "NODE_ID")
    private String nodeId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getFuncId() {
        return funcId;
    }

    public void setFuncId(String funcId) {
        this.funcId = funcId;
    }

    public BigDecimal getLeadTime() {
        return leadTime;
    }

    public void setLeadTime(BigDecimal leadTime) {
        this.leadTime = leadTime;
    }

    public String getLeadTimeUom() {
        return leadTimeUom;
    }

    public void setLeadTimeUom(String leadTimeUom) {
        this.leadTimeUom = leadTimeUom;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }
}
