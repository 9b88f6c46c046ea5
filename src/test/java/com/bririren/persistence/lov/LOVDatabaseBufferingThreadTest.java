package com.bririren.persistence.lov;

import static org.junit.jupiter.api.Assertions.*;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BufferingThread;
import com.bririren.framework.BufferingThreadListener;
import com.bririren.pst.entity.EpDept;

import epbstub.StandIn;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A list of values loaded through the web service: the plain list keeps to the user's
 * organisation, its CROSSORG sibling shows every organisation's rows.
 */
class LOVDatabaseBufferingThreadTest {

    @BeforeAll
    static void startStandIn() throws Exception {
        StandIn.startSession();
        // a department in each of two organisations, written straight into the stand-in's database
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:epbstub");
                Statement statement = connection.createStatement()) {
            statement.execute("INSERT INTO EP_DEPT (REC_KEY, DEPT_ID, NAME, ORG_ID) VALUES (901, 'SALES', 'Sales', '01')");
            statement.execute("INSERT INTO EP_DEPT (REC_KEY, DEPT_ID, NAME, ORG_ID) VALUES (902, 'STORE', 'Store', '02')");
        }
    }

    @AfterAll
    static void stopStandIn() {
        StandIn.stop();
    }

    @Test
    void plainListKeepsToTheUsersOrganisationCrossOrgDoesNot() throws Exception {
        // A user of organisation 02 sees only STORE; the CROSSORG list also sees SALES of 01.
        assertEquals(List.of("STORE"), deptIds(DEPT.class, "02"));
        assertEquals(List.of("SALES", "STORE"), deptIds(DEPTCROSSORG.class, "02"));
        // without a home the organisation is unknown: the plain list shows nothing rather than all
        assertEquals(List.of(), deptIds(DEPT.class, null));
    }

    /**
     * The department ids the list loads for a user of the organisation, as the block's
     * buffering thread hands them on.
     */
    private static List<String> deptIds(Class<? extends BufferingThread> lovClass, String orgId) throws Exception {
        Block block = new Block(EpDept.class, lovClass);
        if (orgId != null) {
            // The fourth argument is the user's organisation.
            block.addValueContext(new ApplicationHome("DEPT", "eng", "01", orgId, "Admin"));
        }
        List<String> deptIds = new ArrayList<String>();
        // The thread is built as the block builds it, from a constructor taking the block.
        BufferingThread thread = lovClass.getConstructor(Block.class).newInstance(block);
        thread.addBufferingThreadListener(new BufferingThreadListener() {

            @Override
            public void bufferStarted(BufferingThread source, File tempFile) {
            }

            @Override
            public void bufferLoaded(BufferingThread source, File tempFile, Object[] loadedObjects) {
                for (Object loadedObject : loadedObjects) {
                    deptIds.add(((EpDept) loadedObject).getDeptId());
                }
            }

            @Override
            public void bufferFinished(BufferingThread source, File tempFile) {
            }

            @Override
            public void bufferCancelled(BufferingThread source, File tempFile) {
            }
        });
        // run() on this thread instead of start(): when it returns every row has been heard, so
        // nothing is awaited.
        thread.run();
        // Sorted so the check does not depend on the order the rows arrive in.
        Collections.sort(deptIds);
        return deptIds;
    }
}
