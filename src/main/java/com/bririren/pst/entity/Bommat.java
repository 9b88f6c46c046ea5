/*
 * Maps table BOMMAT to an entity of REC_KEY plus LINE_TYPE, MAT_NO, STK_ID and STK_ID_MAT, with
 * getters and setters that read and assign the fields unchanged.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "BOMMAT")
public class Bommat implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Character maps exactly one character or SQL NULL, so LINE_TYPE cannot hold a longer code in
     * this field.
     */
    @Column(name = "LINE_TYPE")
    private Character lineType;

    @Column(name = "MAT_NO")
    private String matNo;

    @Column(name = "STK_ID")
    private String stkId;

    /**
     * Column STK_ID_MAT, a text field separate from STK_ID; the entity keeps no rule tying the two
     * together.
     */
    @Column(name = "STK_ID_MAT")
    private String stkIdMat;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getLineType() {
        return lineType;
    }

    public void setLineType(Character lineType) {
        this.lineType = lineType;
    }

    public String getMatNo() {
        return matNo;
    }

    public void setMatNo(String matNo) {
        this.matNo = matNo;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public String getStkIdMat() {
        return stkIdMat;
    }

    public void setStkIdMat(String stkIdMat) {
        this.stkIdMat = stkIdMat;
    }
}
