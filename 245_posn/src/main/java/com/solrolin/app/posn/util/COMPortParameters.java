package com.solrolin.app.posn.util;

/**
 * The settings of a serial (COM) port: baud rate, data bits, stop bits, parity and flow control,
 * as javax.comm.SerialPort takes them.
 */
public class COMPortParameters {

    private final int baudRates;
    private final int dataBits;
    private final int stopBits;
    private final int paritySchema;
    private final int flowControl;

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

    public int getDataBits() {
        return dataBits;
    }

    public int getStopBits() {
        return stopBits;
    }

    public int getParitySchema() {
        return paritySchema;
    }

    public int getFlowControl() {
        return flowControl;
    }
}
