/*
 * Maps each POS_IO_MODEL row to a flat object: a numeric key, an IOMODEL_ID text code, port
 * settings, command and title strings for two groups of display columns, and one numeric line
 * size. Every value is kept exactly as stored; nothing here parses, validates or sends the
 * commands, so any format rules belong to the code that reads these getters. All mapping
 * annotations sit on fields, so JPA bypasses the accessors, and logic added to them does not
 * change what is loaded or saved.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "POS_IO_MODEL")
public class PosIoModel implements Serializable {

    /**
     * No generator is declared, so the caller must assign this key before persisting.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * This is one of five port columns, with cashPort, custDispPort, printPort and scannerPort.
     * Each is a String with no format check, and any of them is null when its column is null.
     */
    @Column(name = "CARD_PORT")
    private String cardPort;

    /**
     * Held verbatim as text; this class neither escapes nor interprets it.
     */
    @Column(name = "CASH_COMMAND")
    private String cashCommand;

    @Column(name = "CASH_PORT")
    private String cashPort;

    /**
     * The custDisp fields form a group. Change, pay, price and total each have a COMMAND and a
     * TITLE column, while bline, cline, comand1 and comand2 have a command only.
     */
    @Column(name = "CUST_DISP_BLINE_COMMAND")
    private String custDispBlineCommand;

    @Column(name = "CUST_DISP_CHANGE_COMMAND")
    private String custDispChangeCommand;

    @Column(name = "CUST_DISP_CHANGE_TITLE")
    private String custDispChangeTitle;

    @Column(name = "CUST_DISP_CLINE_COMMAND")
    private String custDispClineCommand;

    @Column(name = "CUST_DISP_COMAND1")
    private String custDispComand1;

    @Column(name = "CUST_DISP_COMAND2")
    private String custDispComand2;

    /**
     * Besides the key, this is the only numeric setting, and as a BigDecimal it may be null or
     * fractional. Code that needs an int width must handle both: intValueExact() returns 20 for
     * 20.0 but throws ArithmeticException for 20.5, and a null throws on unboxing.
     */
    @Column(name = "CUST_DISP_LINE_SIZE")
    private BigDecimal custDispLineSize;

    @Column(name = "CUST_DISP_PAY_COMMAND")
    private String custDispPayCommand;

    @Column(name = "CUST_DISP_PAY_TITLE")
    private String custDispPayTitle;

    @Column(name = "CUST_DISP_PORT")
    private String custDispPort;

    @Column(name = "CUST_DISP_PRICE_COMMAND")
    private String custDispPriceCommand;

    @Column(name = "CUST_DISP_PRICE_TITLE")
    private String custDispPriceTitle;

    @Column(name = "CUST_DISP_TOTAL_COMMAND")
    private String custDispTotalCommand;

    @Column(name = "CUST_DISP_TOTAL_TITLE")
    private String custDispTotalTitle;

    /**
     * Held as text; nothing here limits it to a fixed set of values.
     */
    @Column(name = "CUST_DISP_TYPE")
    private String custDispType;

    /**
     * The disp fields mirror the custDisp command columns for change, pay, price, total, comand1
     * and comand2. They have no title, bline, cline, port, type or line size counterparts.
     */
    @Column(name = "DISP_CHANGE_COMMAND")
    private String dispChangeCommand;

    @Column(name = "DISP_COMAND1")
    private String dispComand1;

    @Column(name = "DISP_COMAND2")
    private String dispComand2;

    @Column(name = "DISP_PAY_COMMAND")
    private String dispPayCommand;

    @Column(name = "DISP_PRICE_COMMAND")
    private String dispPriceCommand;

    @Column(name = "DISP_TOTAL_COMMAND")
    private String dispTotalCommand;

    /**
     * Kept as text like the other commands; this class neither runs it nor decides when it is
     * used.
     */
    @Column(name = "INIT_COMMAND")
    private String initCommand;

    @Column(name = "PRINT_PORT")
    private String printPort;

    @Column(name = "SCANNER_PORT")
    private String scannerPort;

    /**
     * A text code separate from the numeric key. No uniqueness is declared here, so two rows may
     * share it unless the table forbids it.
     */
    @Column(name = "IOMODEL_ID")
    private String iomodelId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getCardPort() {
        return cardPort;
    }

    public void setCardPort(String cardPort) {
        this.cardPort = cardPort;
    }

    public String getCashCommand() {
        return cashCommand;
    }

    public void setCashCommand(String cashCommand) {
        this.cashCommand = cashCommand;
    }

    public String getCashPort() {
        return cashPort;
    }

    public void setCashPort(String cashPort) {
        this.cashPort = cashPort;
    }

    public String getCustDispBlineCommand() {
        return custDispBlineCommand;
    }

    public void setCustDispBlineCommand(String custDispBlineCommand) {
        this.custDispBlineCommand = custDispBlineCommand;
    }

    public String getCustDispChangeCommand() {
        return custDispChangeCommand;
    }

    public void setCustDispChangeCommand(String custDispChangeCommand) {
        this.custDispChangeCommand = custDispChangeCommand;
    }

    public String getCustDispChangeTitle() {
        return custDispChangeTitle;
    }

    public void setCustDispChangeTitle(String custDispChangeTitle) {
        this.custDispChangeTitle = custDispChangeTitle;
    }

    public String getCustDispClineCommand() {
        return custDispClineCommand;
    }

    public void setCustDispClineCommand(String custDispClineCommand) {
        this.custDispClineCommand = custDispClineCommand;
    }

    public String getCustDispComand1() {
        return custDispComand1;
    }

    public void setCustDispComand1(String custDispComand1) {
        this.custDispComand1 = custDispComand1;
    }

    public String getCustDispComand2() {
        return custDispComand2;
    }

    public void setCustDispComand2(String custDispComand2) {
        this.custDispComand2 = custDispComand2;
    }

    public BigDecimal getCustDispLineSize() {
        return custDispLineSize;
    }

    /**
     * Stores the caller's reference. BigDecimal is immutable, so the caller cannot change this
     * field later through that reference.
     */
    public void setCustDispLineSize(BigDecimal custDispLineSize) {
        this.custDispLineSize = custDispLineSize;
    }

    public String getCustDispPayCommand() {
        return custDispPayCommand;
    }

    public void setCustDispPayCommand(String custDispPayCommand) {
        this.custDispPayCommand = custDispPayCommand;
    }

    public String getCustDispPayTitle() {
        return custDispPayTitle;
    }

    public void setCustDispPayTitle(String custDispPayTitle) {
        this.custDispPayTitle = custDispPayTitle;
    }

    public String getCustDispPort() {
        return custDispPort;
    }

    public void setCustDispPort(String custDispPort) {
        this.custDispPort = custDispPort;
    }

    public String getCustDispPriceCommand() {
        return custDispPriceCommand;
    }

    public void setCustDispPriceCommand(String custDispPriceCommand) {
        this.custDispPriceCommand = custDispPriceCommand;
    }

    public String getCustDispPriceTitle() {
        return custDispPriceTitle;
    }

    public void setCustDispPriceTitle(String custDispPriceTitle) {
        this.custDispPriceTitle = custDispPriceTitle;
    }

    public String getCustDispTotalCommand() {
        return custDispTotalCommand;
    }

    public void setCustDispTotalCommand(String custDispTotalCommand) {
        this.custDispTotalCommand = custDispTotalCommand;
    }

    public String getCustDispTotalTitle() {
        return custDispTotalTitle;
    }

    public void setCustDispTotalTitle(String custDispTotalTitle) {
        this.custDispTotalTitle = custDispTotalTitle;
    }

    public String getCustDispType() {
        return custDispType;
    }

    public void setCustDispType(String custDispType) {
        this.custDispType = custDispType;
    }

    public String getDispChangeCommand() {
        return dispChangeCommand;
    }

    public void setDispChangeCommand(String dispChangeCommand) {
        this.dispChangeCommand = dispChangeCommand;
    }

    public String getDispComand1() {
        return dispComand1;
    }

    public void setDispComand1(String dispComand1) {
        this.dispComand1 = dispComand1;
    }

    public String getDispComand2() {
        return dispComand2;
    }

    public void setDispComand2(String dispComand2) {
        this.dispComand2 = dispComand2;
    }

    public String getDispPayCommand() {
        return dispPayCommand;
    }

    public void setDispPayCommand(String dispPayCommand) {
        this.dispPayCommand = dispPayCommand;
    }

    public String getDispPriceCommand() {
        return dispPriceCommand;
    }

    public void setDispPriceCommand(String dispPriceCommand) {
        this.dispPriceCommand = dispPriceCommand;
    }

    public String getDispTotalCommand() {
        return dispTotalCommand;
    }

    public void setDispTotalCommand(String dispTotalCommand) {
        this.dispTotalCommand = dispTotalCommand;
    }

    public String getInitCommand() {
        return initCommand;
    }

    public void setInitCommand(String initCommand) {
        this.initCommand = initCommand;
    }

    public String getPrintPort() {
        return printPort;
    }

    public void setPrintPort(String printPort) {
        this.printPort = printPort;
    }

    public String getScannerPort() {
        return scannerPort;
    }

    public void setScannerPort(String scannerPort) {
        this.scannerPort = scannerPort;
    }

    public String getIomodelId() {
        return iomodelId;
    }

    public void setIomodelId(String iomodelId) {
        this.iomodelId = iomodelId;
    }
}
