package com.bririren.rfc.event;

import javax.sql.RowSet;

/**
 * Receives the row sets of a pull, one at a time, as they come off the stream.
 */
public interface PullRowSetListener {

    void rowSetPulled(RowSet pulledRowSet);
}
