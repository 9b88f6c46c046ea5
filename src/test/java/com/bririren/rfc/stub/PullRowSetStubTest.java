/*
 * Runs PullRowSetStub against a StandIn session. A query with parameters comes back as EpUser
 * entities whose properties hold the row's columns. A query the server rejects gives an empty
 * list, while the server's message reaches an error dialog that DialogWatcher records.
 */
package com.bririren.rfc.stub;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.bririren.pst.entity.EpUser;

import epbstub.DialogWatcher;
import epbstub.StandIn;

import java.awt.GraphicsEnvironment;
import java.time.Duration;
import java.util.List;

import javax.sql.RowSet;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The query path every app reads through: SQL with parameters to the web service, row sets back.
 */
class PullRowSetStubTest {

    @BeforeAll
    static void startStandIn() throws Exception {
        // One session serves both tests: it starts before the first and stops after the last, so
        // they read the same database.
        StandIn.startSession();
    }

    @AfterAll
    static void stopStandIn() {
        StandIn.stop();
    }

    @Test
    void queryWithParametersGivesTheRowsAsEntities() {
        // a Character parameter goes as text, as the flag columns hold it
        List<Object> users = new PullRowSetStub().pullEntities("SELECT * FROM EP_USER WHERE ORG_ID = ? AND ADMIN_FLG = ?",
                new Object[] {"01", Character.valueOf('Y')}, EpUser.class);

        assertEquals(1, users.size());
        EpUser user = (EpUser) users.get(0);
        assertEquals("Admin", user.getUserId());
        assertEquals("Administrator", user.getName());
        assertEquals(Character.valueOf('Y'), user.getAdminFlg());
    }

    @Test
    void badQueryGivesNoRowsAndShowsTheServersError() {
        try (DialogWatcher dialogs = new DialogWatcher()) {
            // The preemptive timeout fails the test after 30 seconds rather than letting a pull
            // that never returns hang the run.
            List<RowSet> rowSets = assertTimeoutPreemptively(Duration.ofSeconds(30),
                    () -> new PullRowSetStub().pullRowSet("SELECT NO_SUCH_COLUMN FROM EP_USER", new Object[0]));

            // The failed query yields an empty list, not null and not a thrown exception.
            assertEquals(List.of(), rowSets);
            // without a screen ErrorView only logs the message
            assumeFalse(GraphicsEnvironment.isHeadless(), "the error dialog needs a display");
            // The single recorded text must name the bad column, showing that the server's own
            // message was passed on.
            assertEquals(1, dialogs.texts().size(), () -> dialogs.texts().toString());
            assertTrue(dialogs.texts().get(0).contains("NO_SUCH_COLUMN"), () -> dialogs.texts().toString());
        }
    }
}
