/*
 * Maps one row of POS_PRINT_MODEL_DTL to a mutable JPA entity keyed by REC_KEY. It carries a
 * PRINTMODEL_ID string, line and order numbers, alignment, type and switch characters, two
 * constants, a format, a variable name, a print command and a length. The class declares no
 * association to PosPrintModel, so grouping rows by model and putting them in order are left to
 * the caller's queries. The accessors only pass values through.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "POS_PRINT_MODEL_DTL")
public class PosPrintModelDtl implements Serializable {

    /**
     * Not generated, so it must be set before persisting.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "ALIGN")
    private Character align;

    @Column(name = "BREAK_FLG")
    private Character breakFlg;

    @Column(name = "CONST1")
    private String const1;

    @Column(name = "CONST2")
    private String const2;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "FILL_BLANK_FLG")
    private Character fillBlankFlg;

    @Column(name = "FORMAT")
    private String format;

    /**
     * Integer, so a null column stays null; unboxing it into an int throws NullPointerException.
     */
    @Column(name = "LENTH")
    private Integer lenth;

    /**
     * Line and order numbers are BigDecimal, so sort with compareTo. equals and hashCode treat 1
     * and 1.0 as different values, so a HashMap keyed on them can split what the database holds as
     * one line.
     */
    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    @Column(name = "ORDER_NO")
    private BigDecimal orderNo;

    @Column(name = "PRINT_COMMAND")
    private String printCommand;

    @Column(name = "PRINTMODEL_ID")
    private String printmodelId;

    /**
     * TYPE, like ALIGN, BREAK_FLG and FILL_BLANK_FLG, is a nullable Character. Switching on it
     * unboxes it and throws NullPointerException when it is null.
     */
    @Column(name = "TYPE")
    private Character type;

    @Column(name = "VARIABLE")
    private String variable;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getAlign() {
        return align;
    }

    public void setAlign(Character align) {
        this.align = align;
    }

    public Character getBreakFlg() {
        return breakFlg;
    }

    public void setBreakFlg(Character breakFlg) {
        this.breakFlg = breakFlg;
    }

    public String getConst1() {
        return const1;
    }

    public void setConst1(String const1) {
        this.const1 = const1;
    }

    public String getConst2() {
        return const2;
    }

    public void setConst2(String const2) {
        this.const2 = const2;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Character getFillBlankFlg() {
        return fillBlankFlg;
    }

    public void setFillBlankFlg(Character fillBlankFlg) {
        this.fillBlankFlg = fillBlankFlg;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public Integer getLenth() {
        return lenth;
    }

    public void setLenth(Integer lenth) {
        this.lenth = lenth;
    }

    public BigDecimal getLineNo() {
        return lineNo;
    }

    public void setLineNo(BigDecimal lineNo) {
        this.lineNo = lineNo;
    }

    public BigDecimal getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(BigDecimal orderNo) {
        this.orderNo = orderNo;
    }

    public String getPrintCommand() {
        return printCommand;
    }

    public void setPrintCommand(String printCommand) {
        this.printCommand = printCommand;
    }

    public String getPrintmodelId() {
        return printmodelId;
    }

    public void setPrintmodelId(String printmodelId) {
        this.printmodelId = printmodelId;
    }

    public Character getType() {
        return type;
    }

    public void setType(Character type) {
        this.type = type;
    }

    public String getVariable() {
        return variable;
    }

    public void setVariable(String variable) {
        this.variable = variable;
    }
}
