package com.solrolin.app.posn.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.comm.CommPortIdentifier;
import javax.comm.SerialPort;

/**
 * Sends a command to a device of the point of sale (cash drawer, customer display, receipt
 * printer): to a serial port ("COM..."), with the line settings given, or else to the port's
 * device file.
 */
public class EpbPosPrint {

    private final String port;
    private int baudRate = 9600;
    private int dataBits = 8;
    private int stopBits = 1;
    private int paritySchema = 0;
    private int flowControl = 0;

    public EpbPosPrint(String port) {
        this.port = port == null ? "" : port.trim();
    }

    public void setBaudRate(int baudRate) {
        this.baudRate = baudRate;
    }

    public void setDateBits(int dataBits) {
        this.dataBits = dataBits;
    }

    public void setStopBits(int stopBits) {
        this.stopBits = stopBits;
    }

    public void setParitySchema(int paritySchema) {
        this.paritySchema = paritySchema;
    }

    public void setFlowControl(int flowControl) {
        this.flowControl = flowControl;
    }

    /**
     * Writes the command to the port; an IOException tells that the device is not there.
     */
    public void sendCommand(String command) throws IOException {
        if (port.length() == 0) {
            throw new IOException("No port is set for the device");
        }
        // A null command sends no bytes, but the port is still opened.
        byte[] bytes = (command == null ? "" : command).getBytes();
        if (port.toUpperCase().startsWith("COM")) {
            // Each call opens the port, waits up to 2000 ms if another program holds it, and
            // closes it again, so the port stays free between commands.
            SerialPort serialPort = CommPortIdentifier.getPortIdentifier(port).open("EPBrowser POS client", 2000);
            try {
                // These are javax.comm SerialPort codes, and the defaults mean 9600 baud, 8 data
                // bits, 1 stop bit, no parity and no flow control.
                serialPort.setSerialPortParams(baudRate, dataBits, stopBits, paritySchema);
                serialPort.setFlowControlMode(flowControl);
                OutputStream out = serialPort.getOutputStream();
                out.write(bytes);
                out.flush();
            } finally {
                serialPort.close();
            }
        } else {
            try (OutputStream out = new FileOutputStream(port)) {
                out.write(bytes);
                out.flush();
            }
        }
    }
}
