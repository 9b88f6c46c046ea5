// Stands in for dcrf.CardReader (the driver of a contactless card reader/writer, a device that is
// not here). No reader is attached: no card is found, and reading or writing fails with that reason.
package dcrf;

import java.io.IOException;

public class CardReader {

    private static final String NO_READER = "No card reader is attached";

    private String status = NO_READER;

    /**
     * Text of the last operation's result (callers print it; the kind they pass is always 1).
     */
    public String getStatus(int kind) {
        return status;
    }

    /**
     * Looks for cards in the reader's field and answers how many it found: none.
     */
    public int getCards() {
        status = NO_READER + ": no card found";
        return 0;
    }

    public char[] ReadCard(short blockNo, char[] key, short passModel, short sector) throws IOException {
        status = NO_READER + ": cannot read block " + blockNo + " of sector " + sector;
        throw new IOException(status);
    }

    public void WriteCard(short blockNo, char[] data, char[] key, short passModel, short sector) throws IOException {
        status = NO_READER + ": cannot write block " + blockNo + " of sector " + sector;
        throw new IOException(status);
    }

    // No device to sound.
    public void beep(short time) {
    }

    // Nothing is held to release.
    public void exit() {
    }
}
