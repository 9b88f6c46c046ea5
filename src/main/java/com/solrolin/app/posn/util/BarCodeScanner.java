/*
 * Serial line settings are set one by one, then lauch opens the named port with them and starts a
 * daemon thread that reads text lines and passes each non-blank line, trimmed, to every registered
 * listener. Call the setters before lauch, because it reads the fields only once, when it opens
 * the port. Listeners may register before or after the launch, since the reader copies the list
 * for each line.
 */
package com.solrolin.app.posn.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.comm.CommPortIdentifier;
import javax.comm.SerialPort;

/**
 * The bar code scanner on a serial port: once launched it reads the port line by line and hands each
 * line to its listeners.
 */
public class BarCodeScanner {

    private String comPortName;
    private int baudRate;
    private int dataBits;
    private int stopBits;
    private int paritySchema;
    private int flowControl;
    private final List<BarCodeScannerListener> listeners = new ArrayList<BarCodeScannerListener>();

    public void setComPortName(String comPortName) {
        this.comPortName = comPortName;
    }

    public void setBaudRate(int baudRate) {
        this.baudRate = baudRate;
    }

    public void setDataBits(int dataBits) {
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

    public void registerBarCodeScannerListener(BarCodeScannerListener listener) {
        // A listener that is already present, by equals, is not added again, so it is told of each
        // line only once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Opens the port with its settings and starts the thread that reads it.
     */
    public void lauch() throws Exception {
        // Waits up to 2000 ms if another owner holds the port; a name that matches no known port
        // makes the lookup throw, and lauch passes the exception on.
        final SerialPort serialPort = (SerialPort) CommPortIdentifier.getPortIdentifier(comPortName).open("POSN", 2000);
        serialPort.setSerialPortParams(baudRate, dataBits, stopBits, paritySchema);
        serialPort.setFlowControlMode(flowControl);
        Thread reader = new Thread() {
            @Override
            public void run() {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(serialPort.getInputStream()))) {
                    String line;
                    while ((line = in.readLine()) != null) {
                        if (line.trim().length() == 0) {
                            continue;
                        }
                        // The list is copied for each line, so a listener may register another
                        // during the callback without disturbing this loop.
                        for (BarCodeScannerListener listener : new ArrayList<BarCodeScannerListener>(listeners)) {
                            listener.handleBarCode(line.trim());
                        }
                    }
                } catch (IOException ex) {
                    Logger.getLogger(BarCodeScanner.class.getName()).log(Level.WARNING, null, ex);
                } finally {
                    // The port closes when the stream ends or a read fails, which ends scanning;
                    // lauch must be called again to reopen it.
                    serialPort.close();
                }
            }
        };
        // As a daemon, the reader does not keep the program alive once the other threads end.
        reader.setDaemon(true);
        reader.start();
    }
}
