package com.solrolin.epbtls;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import epbstub.DialogWatcher;

import java.awt.GraphicsEnvironment;
import java.time.Duration;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

/**
 * Opening an application by its code, as the shell and the apps do.
 */
class EpbApplicationUtilityTest {

    @Test
    void appCodeNoClassHoldsEndsInAMessageNotACrash() throws Exception {
        // Opened before the call, so a message shown during the call is closed and kept rather
        // than blocking.
        try (DialogWatcher dialogs = new DialogWatcher()) {
            // EPMAIL belongs to the larger program: no part of this one holds it
            assertNull(assertTimeoutPreemptively(Duration.ofSeconds(30),
                    () -> EpbApplicationUtility.callEpbApplication("EPMAIL", new HashMap<String, Object>())));

            // without a screen the message only goes to the error stream
            assumeFalse(GraphicsEnvironment.isHeadless(), "the message dialog needs a display");
            // The null check above runs even without a display. The message can appear after the
            // call returns, so this waits up to 10 s, polling every 100 ms.
            for (long end = System.currentTimeMillis() + 10000; dialogs.texts().isEmpty() && System.currentTimeMillis() < end;) {
                Thread.sleep(100);
            }
            assertEquals(1, dialogs.texts().size(), () -> dialogs.texts().toString());
            assertTrue(dialogs.texts().get(0).contains("Application not found: EPMAIL"), dialogs.texts().get(0));
        }
    }
}
