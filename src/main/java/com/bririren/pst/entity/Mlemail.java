/*
 * Maps each row of table MLEMAIL to one object through JPA field access, because the @Id sits on a
 * field. The provider fills and reads the private fields directly, and the getters and setters
 * only copy references in and out. All columns are text except the numeric key, and every field is
 * a nullable object type, so a null column stays null here.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MLEMAIL")
public class Mlemail implements Serializable {

    /**
     * No value generator is declared on this field, so a caller must set recKey before the object
     * is persisted.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "FOOTER")
    private String footer;

    @Column(name = "HEADER")
    private String header;

    @Column(name = "MESSAGE")
    private String message;

    @Column(name = "SENDER")
    private String sender;

    @Column(name = "TYPE")
    private String type;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
