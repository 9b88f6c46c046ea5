package com.solrolin.epbwsc;

import static org.junit.jupiter.api.Assertions.*;

import com.bririren.ap.ReturnValueManager;
import com.bririren.pst.entity.Bulletin;
import com.bririren.rfc.stub.PullRowSetStub;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbwsc.util.UploadDataFormatter;

import epbstub.StandIn;

import java.math.BigDecimal;
import java.util.List;

import oracle.jdbc.rowset.OracleCachedRowSet;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The write path: a record uploaded through the web service, then read back as the apps read.
 */
class EpbWebServiceConsumerTest {

    private final EpbWebServiceConsumer consumer = new EpbWebServiceConsumer();

    @BeforeAll
    static void startStandIn() throws Exception {
        StandIn.startSession();
    }

    @AfterAll
    static void stopStandIn() {
        StandIn.stop();
    }

    @Test
    void insertedAndUpdatedRecordIsReadBack() {
        ReturnValueManager inserted = insert("Opening hours");
        assertTrue(EpbWebServiceConsumer.isPositiveResponse(inserted, false), inserted.getMsg());
        assertEquals("Opening hours", read(inserted.getRecKey()).getSubject());

        // The bulletin is read back so that it carries the record key that update needs.
        Bulletin bulletin = read(inserted.getRecKey());
        bulletin.setSubject("New opening hours");
        // Nothing has changed the record since the insert, so the insert's time stamp still
        // matches the stored one.
        ReturnValueManager updated = update(bulletin, inserted.getTimestamp());
        assertTrue(EpbWebServiceConsumer.isPositiveResponse(updated, false), updated.getMsg());
        assertEquals("New opening hours", read(inserted.getRecKey()).getSubject());
    }

    @Test
    void updateWithAStaleTimeStampIsRefused() {
        ReturnValueManager inserted = insert("Stock take");
        Bulletin bulletin = read(inserted.getRecKey());
        bulletin.setSubject("Stock take on Monday");
        assertTrue(EpbWebServiceConsumer.isPositiveResponse(update(bulletin, inserted.getTimestamp()), false));

        // a second writer still holding the record as inserted
        bulletin.setSubject("Stock take on Friday");
        ReturnValueManager refused = update(bulletin, inserted.getTimestamp());

        assertFalse(EpbWebServiceConsumer.isPositiveResponse(refused, false));
        assertEquals("Stock take on Monday", read(inserted.getRecKey()).getSubject());
    }

    @Test
    void aQueryPageComesBackAsARowSet() throws Exception {
        // The seeded data must hold Admin as the first row with ADMIN_FLG 'Y'.
        OracleCachedRowSet page = consumer.consumeGetOracleCachedRowSet("SELECT USER_ID FROM EP_USER WHERE ADMIN_FLG = 'Y'", 10, 0);

        assertNotNull(page);
        assertTrue(page.next());
        assertEquals("Admin", page.getString(1));
    }

    private ReturnValueManager insert(String subject) {
        Bulletin bulletin = new Bulletin();
        bulletin.setOrgId("01");
        bulletin.setStatusFlg('A');
        bulletin.setSubject(subject);
        bulletin.setMsg("Written by " + getClass().getSimpleName());
        ReturnValueManager inserted = consumer.consumeInsert(EpbSharedObjects.getCharset(), EpbSharedObjects.getSiteNum(),
                EpbSharedObjects.getUserId(), UploadDataFormatter.format(bulletin), false);
        // This fails early here, before read or update would run into a null key.
        assertNotNull(inserted.getRecKey());
        return inserted;
    }

    private ReturnValueManager update(Bulletin bulletin, String timeStamp) {
        return consumer.consumeUpdate(EpbSharedObjects.getCharset(), EpbSharedObjects.getSiteNum(), EpbSharedObjects.getUserId(),
                "BULLETIN", bulletin.getRecKey().toPlainString(), timeStamp, UploadDataFormatter.format(bulletin), false);
    }

    private static Bulletin read(String recKey) {
        // The query needs a numeric key, and exactly one row must match it.
        List<Object> bulletins = new PullRowSetStub().pullEntities("SELECT * FROM BULLETIN WHERE REC_KEY = ?",
                new Object[] {new BigDecimal(recKey)}, Bulletin.class);
        assertEquals(1, bulletins.size());
        return (Bulletin) bulletins.get(0);
    }
}
