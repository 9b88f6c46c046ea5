/*
 * Maps each row of the EP_APP_LANG table to one object with a decimal key, an application id, an
 * application name and a CHARSET string. The accessors simply read or replace these fields.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EP_APP_LANG")
public class EpAppLang implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "APP_ID")
    private String appId;

    @Column(name = "APP_NAME")
    private String appName;

    /**
     * CHARSET is kept as text, and nothing here checks that it names a charset Java can load, for
     * example through Charset.forName.
     */
    @Column(name = "CHARSET")
    private String charset;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }
}
