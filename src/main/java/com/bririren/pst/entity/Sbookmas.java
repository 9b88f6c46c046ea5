/*
 * Maps one SBOOKMAS row to a numeric REC_KEY primary key and two text columns, BOOK_ID and NAME.
 * The JPA provider fills the fields directly, and the accessors pass values through unchanged,
 * null included.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "SBOOKMAS")
public class Sbookmas implements Serializable {

    /**
     * No generator is declared, so set recKey before persist.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "BOOK_ID")
    private String bookId;

    @Column(name = "NAME")
    private String name;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
