/*
 * Maps one CSACCMAS row to a JPA entity keyed by CS_ID. It has the same columns as Csmas plus
 * ACC_ID. The provider reads and writes the fields directly, so the accessors serve application
 * code only.
 */
package com.bririren.beans;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "CSACCMAS")
public class Csaccmas implements Serializable {

    /**
     * No generation strategy is declared, so the caller must set csId before persisting a new
     * instance.
     */
    @Id
    @Column(name = "CS_ID")
    private String csId;

    @Column(name = "ACC_ID")
    private String accId;

    /**
     * Wrapper type, so a null column loads as null; unboxing that to char would throw
     * NullPointerException.
     */
    @Column(name = "CS_FLG")
    private Character csFlg;

    @Column(name = "NAME")
    private String name;

    @Column(name = "NAME_LANG")
    private String nameLang;

    @Column(name = "ORG_ID")
    private String orgId;

    public String getCsId() {
        return csId;
    }

    public void setCsId(String csId) {
        this.csId = csId;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public Character getCsFlg() {
        return csFlg;
    }

    public void setCsFlg(Character csFlg) {
        this.csFlg = csFlg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameLang() {
        return nameLang;
    }

    public void setNameLang(String nameLang) {
        this.nameLang = nameLang;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
