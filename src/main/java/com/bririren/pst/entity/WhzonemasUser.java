/*
 * Maps each row of WHZONEMAS_USER to a JPA entity keyed by REC_KEY, pairing a USER_ID with WH_ID
 * and WHZONE_ID strings. Accessors store and return values unchanged.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "WHZONEMAS_USER")
public class WhzonemasUser implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "USER_ID")
    private String userId;

    /**
     * Nothing in this mapping prevents two rows with the same USER_ID, WH_ID and WHZONE_ID, since
     * only REC_KEY is declared as the identity.
     */
    @Column(name = "WH_ID")
    private String whId;

    @Column(name = "WHZONE_ID")
    private String whzoneId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWhId() {
        return whId;
    }

    public void setWhId(String whId) {
        this.whId = whId;
    }

    public String getWhzoneId() {
        return whzoneId;
    }

    public void setWhzoneId(String whzoneId) {
        this.whzoneId = whzoneId;
    }
}
