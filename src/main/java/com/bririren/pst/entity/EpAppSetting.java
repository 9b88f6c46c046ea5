/*
 * Maps each EP_APP_SETTING row onto one JPA entity keyed by REC_KEY, holding APP_CODE, SET_ID,
 * SET_NO, SET_NAME, SET_STRING, REF_SET_ID and the single-character GRP_FLG. The accessors only
 * store and return values; REF_SET_ID is not resolved to any other row here, so callers look that
 * up themselves.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EP_APP_SETTING")
public class EpAppSetting implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "APP_CODE")
    private String appCode;

    /**
     * A Character wrapper, so an absent column value arrives as null; unboxing it straight into a
     * char throws NullPointerException.
     */
    @Column(name = "GRP_FLG")
    private Character grpFlg;

    @Column(name = "REF_SET_ID")
    private String refSetId;

    @Column(name = "SET_ID")
    private String setId;

    @Column(name = "SET_NAME")
    private String setName;

    /**
     * SET_NO is a String, so values order as text: "10" sorts before "9".
     */
    @Column(name = "SET_NO")
    private String setNo;

    /**
     * Stored as free text; nothing here parses it or checks its format.
     */
    @Column(name = "SET_STRING")
    private String setString;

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

    public Character getGrpFlg() {
        return grpFlg;
    }

    public void setGrpFlg(Character grpFlg) {
        this.grpFlg = grpFlg;
    }

    public String getRefSetId() {
        return refSetId;
    }

    public void setRefSetId(String refSetId) {
        this.refSetId = refSetId;
    }

    public String getSetId() {
        return setId;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

    public String getSetName() {
        return setName;
    }

    public void setSetName(String setName) {
        this.setName = setName;
    }

    public String getSetNo() {
        return setNo;
    }

    public void setSetNo(String setNo) {
        this.setNo = setNo;
    }

    public String getSetString() {
        return setString;
    }

    public void setSetString(String setString) {
        this.setString = setString;
    }
}
