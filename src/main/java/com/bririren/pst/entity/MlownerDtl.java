/*
 * Maps each row of table MLOWNER_DTL to an object with a numeric key, two one-character flags, and
 * the text columns CHAR_SET, MLOWNER_ID, PWD, USER_ID and USER_PWD, all moved by JPA through the
 * fields.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MLOWNER_DTL")
public class MlownerDtl implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CC_FLG")
    private Character ccFlg;

    /**
     * Kept as raw text, and nothing here checks that it names a known charset; if it is passed to
     * Charset.forName, an unknown name throws UnsupportedCharsetException.
     */
    @Column(name = "CHAR_SET")
    private String charSet;

    @Column(name = "INCL_EMAIL_FLG")
    private Character inclEmailFlg;

    @Column(name = "MLOWNER_ID")
    private String mlownerId;

    /**
     * PWD and USER_PWD are held and returned exactly as the columns hold them, and this class
     * applies no encoding of its own.
     */
    @Column(name = "PWD")
    private String pwd;

    @Column(name = "USER_ID")
    private String userId;

    @Column(name = "USER_PWD")
    private String userPwd;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getCcFlg() {
        return ccFlg;
    }

    public void setCcFlg(Character ccFlg) {
        this.ccFlg = ccFlg;
    }

    public String getCharSet() {
        return charSet;
    }

    public void setCharSet(String charSet) {
        this.charSet = charSet;
    }

    public Character getInclEmailFlg() {
        return inclEmailFlg;
    }

    public void setInclEmailFlg(Character inclEmailFlg) {
        this.inclEmailFlg = inclEmailFlg;
    }

    public String getMlownerId() {
        return mlownerId;
    }

    public void setMlownerId(String mlownerId) {
        this.mlownerId = mlownerId;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }
}
