/*
 * Maps each row of WHPACKAGE to a JPA entity keyed by REC_KEY, holding three size columns and a
 * VOLUMN as BigDecimal, a one-character DEF_FLG, and NAME and WHPACKAGE_ID strings. Accessors
 * neither check nor derive any value.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "WHPACKAGE")
public class Whpackage implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * DEF_FLG is a wrapped Character, so a NULL column arrives as null rather than as a default
     * character.
     */
    @Column(name = "DEF_FLG")
    private Character defFlg;

    @Column(name = "NAME")
    private String name;

    /**
     * PACK_H, PACK_L and PACK_W are separate columns, and nothing here computes VOLUMN from them.
     * For example, with packH 2, packL 3 and packW 4, volumn stays whatever was stored or set and
     * becomes 24 only if a caller puts it there.
     */
    @Column(name = "PACK_H")
    private BigDecimal packH;

    @Column(name = "PACK_L")
    private BigDecimal packL;

    @Column(name = "PACK_W")
    private BigDecimal packW;

    @Column(name = "VOLUMN")
    private BigDecimal volumn;

    @Column(name = "WHPACKAGE_ID")
    private String whpackageId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getDefFlg() {
        return defFlg;
    }

    public void setDefFlg(Character defFlg) {
        this.defFlg = defFlg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getPackH() {
        return packH;
    }

    public void setPackH(BigDecimal packH) {
        this.packH = packH;
    }

    public BigDecimal getPackL() {
        return packL;
    }

    public void setPackL(BigDecimal packL) {
        this.packL = packL;
    }

    public BigDecimal getPackW() {
        return packW;
    }

    public void setPackW(BigDecimal packW) {
        this.packW = packW;
    }

    public BigDecimal getVolumn() {
        return volumn;
    }

    public void setVolumn(BigDecimal volumn) {
        this.volumn = volumn;
    }

    public String getWhpackageId() {
        return whpackageId;
    }

    public void setWhpackageId(String whpackageId) {
        this.whpackageId = whpackageId;
    }
}
