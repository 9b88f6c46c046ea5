/*
 * Maps RNSMAS_VIEW rows to objects that hold only the key and a one-character status, both read
 * and written by the provider through the fields.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "RNSMAS_VIEW")
public class RnsmasView implements Serializable {

    /**
     * The caller must assign this key before persisting, since no generator is declared.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }
}
