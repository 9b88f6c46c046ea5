// Stands in for javax.comm.SerialPort (an open serial port of the Java Communications API, a device
// library that is not served). It has no line: what is written goes to an in-memory stream.
package javax.comm;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialPort {

    private final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

    SerialPort() {
    }

    // An in-memory port is empty as soon as it is written to: there is no event to send.
    public void notifyOnOutputEmpty(boolean enable) {
    }

    // No line, so flow control and line settings change nothing.
    public void setFlowControlMode(int flowcontrol) {
    }

    /**
     * Accepts any settings; javax.comm rejects unsupported ones with
     * UnsupportedCommOperationException.
     */
    public void setSerialPortParams(int baudRate, int dataBits, int stopBits, int parity) {
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    // No line, so nothing is ever read: the stream is at its end (a scanner reads no code).
    public InputStream getInputStream() {
        return new ByteArrayInputStream(new byte[0]);
    }

    public void close() {
    }
}
