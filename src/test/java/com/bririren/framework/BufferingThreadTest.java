package com.bririren.framework;

import static org.junit.jupiter.api.Assertions.*;

import com.bririren.pst.entity.EpDept;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * A block's rows loaded in the background: the block tells its views whether the load ran to its
 * end (exhausted) or not (truncated).
 */
class BufferingThreadTest {

    /** Loads two departments. */
    public static class TwoDepts extends BufferingThread {

        /**
         * The block is handed the class, not an instance, so the class and this constructor taking
         * the block must stay public.
         */
        public TwoDepts(Block block) {
            super(block);
        }

        @Override
        public void doHeavyJob() {
            fireBufferLoaded(new Object[] {dept("SALES"), dept("STORE")});
        }

        /**
         * Nothing to release.
         */
        @Override
        public void cleanup() {
        }
    }

    /** Loads one department, then the connection is lost. */
    public static class LostConnection extends TwoDepts {

        public LostConnection(Block block) {
            super(block);
        }

        @Override
        public void doHeavyJob() {
            fireBufferLoaded(new Object[] {dept("SALES")});
            // One row is delivered before the failure, so the block holds rows yet must report
            // truncated, not exhausted.
            throw new IllegalStateException("connection lost");
        }
    }

    @Test
    void aLoadThatFailsPartwayIsNotTakenAsComplete() throws Exception {
        assertEquals(List.of("truncated"), load(new Block(EpDept.class, LostConnection.class), null));
    }

    @Test
    void aRowUpdatedAsTheLoadEndsKeepsItsUpdate() throws Exception {
        // as a table recovers the rows picked before, when its load ends
        Block block = new Block(EpDept.class, TwoDepts.class);
        // The second row is replaced from inside the exhausted event; the load's own ending must
        // not overwrite it afterwards.
        assertEquals(List.of("exhausted"), load(block, () -> block.replaceAt(1, dept("STOCK"), false)));

        assertEquals("STOCK", ((EpDept) block.readObjectNow(1, null)).getDeptId());
    }

    /**
     * Loads the block and answers how its load ended; whenEnded runs as the block's listeners hear
     * it.
     */
    private static List<String> load(Block block, Runnable whenEnded) throws Exception {
        // The listeners run on the loading thread while this thread reads the list.
        List<String> ends = new CopyOnWriteArrayList<String>();
        // The first end reported releases the wait; an extra end reported before return would
        // still show in the list.
        CountDownLatch ended = new CountDownLatch(1);
        block.addBlockListener(new BlockAdapter() {

            @Override
            public void blockDataExhausted(Block source) {
                if (whenEnded != null) {
                    whenEnded.run();
                }
                ends.add("exhausted");
                ended.countDown();
            }

            @Override
            public void blockDataTruncated(Block source) {
                ends.add("truncated");
                ended.countDown();
            }
        });
        block.loadData();
        // A load that never reports its end fails here after 30 seconds instead of hanging the
        // run.
        assertTrue(ended.await(30, TimeUnit.SECONDS), "the load ends");
        return ends;
    }

    private static EpDept dept(String deptId) {
        EpDept dept = new EpDept();
        dept.setDeptId(deptId);
        dept.setOrgId("01");
        return dept;
    }
}
