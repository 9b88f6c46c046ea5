// Stands in for javax.comm.CommPortIdentifier (serial port lookup of the Java Communications API, a
// device library that is not served). This machine has no serial ports, so every lookup fails.
package javax.comm;

import java.io.IOException;

public class CommPortIdentifier {

    private CommPortIdentifier() {
    }

    /**
     * No serial port is known here: the lookup fails as for a missing port, which every caller
     * catches (receipt printer, cash drawer).
     */
    public static CommPortIdentifier getPortIdentifier(String portName) throws IOException {
        // Throws IOException, where javax.comm throws NoSuchPortException.
        throw new IOException("No such port: " + portName + " (no serial ports on this machine)");
    }

    /**
     * Opens the port as an in-memory port; the owner name and the time-out have nothing to wait for.
     */
    public SerialPort open(String appName, int timeout) {
        return new SerialPort();
    }
}
