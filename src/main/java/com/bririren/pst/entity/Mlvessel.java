/*
 * Maps a row of the MLVESSEL table to a plain bean with a REC_KEY identifier, two single-character
 * flags and several string columns. VSL_ID, VSLTYPE_ID and MLOWNER_ID are plain strings rather
 * than mapped associations. Loading a row therefore never loads another entity, and matching these
 * values against other tables takes an explicit query.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MLVESSEL")
public class Mlvessel implements Serializable {

    /**
     * No generation strategy is declared, so setRecKey must be called before persisting; until
     * then, or until a row is loaded, the key is null.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * COM_STK_FLG and STATUS_FLG use Character so a null column stays null; unboxing either to
     * char without a null check throws NullPointerException.
     */
    @Column(name = "COM_STK_FLG")
    private Character comStkFlg;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    /**
     * The setter stores any string as given, null included; nothing here checks its format.
     */
    @Column(name = "EMAIL")
    private String email;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "MLOWNER_ID")
    private String mlownerId;

    @Column(name = "NAME")
    private String name;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "VSL_ID")
    private String vslId;

    @Column(name = "VSLTYPE_ID")
    private String vsltypeId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getComStkFlg() {
        return comStkFlg;
    }

    public void setComStkFlg(Character comStkFlg) {
        this.comStkFlg = comStkFlg;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLastupdateUserId() {
        return lastupdateUserId;
    }

    public void setLastupdateUserId(String lastupdateUserId) {
        this.lastupdateUserId = lastupdateUserId;
    }

    public String getMlownerId() {
        return mlownerId;
    }

    public void setMlownerId(String mlownerId) {
        this.mlownerId = mlownerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getVslId() {
        return vslId;
    }

    public void setVslId(String vslId) {
        this.vslId = vslId;
    }

    public String getVsltypeId() {
        return vsltypeId;
    }

    public void setVsltypeId(String vsltypeId) {
        this.vsltypeId = vsltypeId;
    }
}
