/*
 * Value holder for five serial line settings, filled all at once through the full constructor or
 * one at a time through the setters. The no-argument constructor leaves every field at 0, and no
 * setter checks its value.
 */
package com.solrolin.app.posn.util;

/**
 * The line settings of a serial port device (scanner, card reader, display, printer):
 * baud rate, data bits, stop bits, parity and flow control, as EpbPosSetting parses them.
 */
public class COMPortParameters {

    /**
     * Plain ints, so both library constants and parsed numbers fit, and nothing limits their
     * range.
     */
    private int baudRates;
    private int dataBits;
    private int stopBits;
    private int paritySchema;
    private int flowControl;

    public COMPortParameters() {
    }

    /**
     * The arguments follow the field order: baud rate, data bits, stop bits, parity, flow control.
     */
    public COMPortParameters(int baudRates, int dataBits, int stopBits, int paritySchema, int flowControl) {
        this.baudRates = baudRates;
        this.dataBits = dataBits;
        this.stopBits = stopBits;
        this.paritySchema = paritySchema;
        this.flowControl = flowControl;
    }

    public int getBaudRates() {
        return baudRates;
    }

    public void setBaudRates(int baudRates) {
        this.baudRates = baudRates;
    }

    public int getDataBits() {
        return dataBits;
    }

    public void setDataBits(int dataBits) {
        this.dataBits = dataBits;
    }

    public int getStopBits() {
        return stopBits;
    }

    public void setStopBits(int stopBits) {
        this.stopBits = stopBits;
    }

    public int getParitySchema() {
        return paritySchema;
    }

    public void setParitySchema(int paritySchema) {
        this.paritySchema = paritySchema;
    }

    public int getFlowControl() {
        return flowControl;
    }

    public void setFlowControl(int flowControl) {
        this.flowControl = flowControl;
    }
}
