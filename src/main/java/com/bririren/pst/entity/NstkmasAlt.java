/*
 * Maps each row of the NSTKMAS_ALT table to one mutable object whose fields mirror its columns,
 * with REC_KEY as the identity. Because @Id sits on a field, the persistence provider reads and
 * writes the fields directly, so the getters and setters serve only other code. The implicit
 * no-argument constructor is what the provider uses to instantiate it.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "NSTKMAS_ALT")
public class NstkmasAlt implements Serializable {

    /**
     * REC_KEY alone identifies a row, and BigDecimal holds the numeric column value exactly.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * A wrapper Character lets a NULL column map to null, which a primitive char could not hold.
     */
    @Column(name = "MRP_FLG")
    private Character mrpFlg;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    /**
     * Unlike the other key columns, this one is typed BigInteger, so it carries whole numbers
     * only.
     */
    @Column(name = "MAS_REC_KEY")
    private BigInteger masRecKey;

    @Column(name = "SRC_REC_KEY")
    private BigDecimal srcRecKey;

    @Column(name = "STK_ID_ALT")
    private String stkIdAlt;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getMrpFlg() {
        return mrpFlg;
    }

    public void setMrpFlg(Character mrpFlg) {
        this.mrpFlg = mrpFlg;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public BigDecimal getMainRecKey() {
        return mainRecKey;
    }

    public void setMainRecKey(BigDecimal mainRecKey) {
        this.mainRecKey = mainRecKey;
    }

    public BigInteger getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigInteger masRecKey) {
        this.masRecKey = masRecKey;
    }

    public BigDecimal getSrcRecKey() {
        return srcRecKey;
    }

    public void setSrcRecKey(BigDecimal srcRecKey) {
        this.srcRecKey = srcRecKey;
    }

    public String getStkIdAlt() {
        return stkIdAlt;
    }

    public void setStkIdAlt(String stkIdAlt) {
        this.stkIdAlt = stkIdAlt;
    }
}
