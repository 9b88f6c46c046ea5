/*
 * Maps each row of EP_MAIL_ATTACH to one object describing a stored file: its path, its stored and
 * display names, numeric references to other records, and a source application code and document
 * id. Only REC_KEY is an id. The other keys are plain BigInteger columns, not JPA relationships,
 * so loading an attachment loads nothing else.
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
@Table(name = "EP_MAIL_ATTACH")
public class EpMailAttach implements Serializable {

    /**
     * This key is BigDecimal while the reference keys below are BigInteger, so matching one
     * against another needs a conversion such as toBigInteger() or new BigDecimal(BigInteger).
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * ABSOLUTE_PATH and FILE_NAME are stored as given, and nothing here checks that the path
     * exists.
     */
    @Column(name = "ABSOLUTE_PATH")
    private String absolutePath;

    @Column(name = "ATTACH_REC_KEY")
    private BigInteger attachRecKey;

    /**
     * DISP_FILE_NAME is a separate column from FILE_NAME, so the two can hold different values.
     */
    @Column(name = "DISP_FILE_NAME")
    private String dispFileName;

    @Column(name = "FILE_NAME")
    private String fileName;

    @Column(name = "MAIN_REC_KEY")
    private BigInteger mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigInteger masRecKey;

    /**
     * SRC_APP_CODE, SRC_DOC_ID and SRC_REC_KEY are three independent columns, and nothing here
     * requires them to be set together.
     */
    @Column(name = "SRC_APP_CODE")
    private String srcAppCode;

    @Column(name = "SRC_DOC_ID")
    private String srcDocId;

    @Column(name = "SRC_REC_KEY")
    private BigInteger srcRecKey;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public BigInteger getAttachRecKey() {
        return attachRecKey;
    }

    public void setAttachRecKey(BigInteger attachRecKey) {
        this.attachRecKey = attachRecKey;
    }

    public String getDispFileName() {
        return dispFileName;
    }

    public void setDispFileName(String dispFileName) {
        this.dispFileName = dispFileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public BigInteger getMainRecKey() {
        return mainRecKey;
    }

    public void setMainRecKey(BigInteger mainRecKey) {
        this.mainRecKey = mainRecKey;
    }

    public BigInteger getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigInteger masRecKey) {
        this.masRecKey = masRecKey;
    }

    public String getSrcAppCode() {
        return srcAppCode;
    }

    public void setSrcAppCode(String srcAppCode) {
        this.srcAppCode = srcAppCode;
    }

    public String getSrcDocId() {
        return srcDocId;
    }

    public void setSrcDocId(String srcDocId) {
        this.srcDocId = srcDocId;
    }

    public BigInteger getSrcRecKey() {
        return srcRecKey;
    }

    public void setSrcRecKey(BigInteger srcRecKey) {
        this.srcRecKey = srcRecKey;
    }
}
