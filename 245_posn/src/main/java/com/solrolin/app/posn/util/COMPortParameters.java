package com.solrolin.app.posn.util;

/**
<<<<<<< HEAD
 * The line settings of a serial port device (scanner, card reader, display, printer):
 * baud rate, data bits, stop bits, parity and flow control, as EpbPosSetting parses them.
 */
public class COMPortParameters {

    private int baudRates;
    private int dataBits;
    private int stopBits;
    private int paritySchema;
    private int flowControl;
=======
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
>>>>>>> apps-16

    public int getBaudRates() {
        return baudRates;
    }

<<<<<<< HEAD
    public void setBaudRates(int baudRates) {
        this.baudRates = baudRates;
    }

=======
>>>>>>> apps-16
    public int getDataBits() {
        return dataBits;
    }

<<<<<<< HEAD
    public void setDataBits(int dataBits) {
        this.dataBits = dataBits;
    }

=======
>>>>>>> apps-16
    public int getStopBits() {
        return stopBits;
    }

<<<<<<< HEAD
    public void setStopBits(int stopBits) {
        this.stopBits = stopBits;
    }

=======
>>>>>>> apps-16
    public int getParitySchema() {
        return paritySchema;
    }

<<<<<<< HEAD
    public void setParitySchema(int paritySchema) {
        this.paritySchema = paritySchema;
    }

    public int getFlowControl() {
        return flowControl;
    }

    public void setFlowControl(int flowControl) {
        this.flowControl = flowControl;
    }
=======
    public int getFlowControl() {
        return flowControl;
    }
>>>>>>> apps-16
}
