package com.bririren.framework;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * An ObjectOutputStream that appends to a stream already holding a stream header: it writes a
 * reset marker where a second header would go, so the file reads back as one stream.
 */
class AppendableObjectOutputStream extends ObjectOutputStream {

    @Override
    protected void writeStreamHeader() throws IOException {
        // reset writes a reset marker, which a reader accepts between objects. A second header in
        // mid-stream would make ObjectInputStream throw StreamCorruptedException.
        reset();
    }

    AppendableObjectOutputStream(OutputStream outputStream) throws IOException {
        // The super constructor calls writeStreamHeader, so the marker is written as soon as the
        // stream is built.
        super(outputStream);
    }
}
