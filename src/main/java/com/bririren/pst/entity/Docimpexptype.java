/*
 * Maps one DOCIMPEXPTYPE row: a BigDecimal key, the APP_CODE, FILE_NAME, IMPEXP_ID and NAME
 * strings, and a one-character IO_FLG, each with a plain getter and setter.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "DOCIMPEXPTYPE")
public class Docimpexptype implements Serializable {

    /**
     * Assign this before persist, since no generator is declared.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "APP_CODE")
    private String appCode;

    @Column(name = "FILE_NAME")
    private String fileName;

    @Column(name = "IMPEXP_ID")
    private String impexpId;

    /**
     * This is a Character wrapper, so the value may be null after load. Compare with
     * Character.valueOf or check for null first, since unboxing null into a char throws
     * NullPointerException.
     */
    @Column(name = "IO_FLG")
    private Character ioFlg;

    @Column(name = "NAME")
    private String name;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getImpexpId() {
        return impexpId;
    }

    public void setImpexpId(String impexpId) {
        this.impexpId = impexpId;
    }

    public Character getIoFlg() {
        return ioFlg;
    }

    public void setIoFlg(Character ioFlg) {
        this.ioFlg = ioFlg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
