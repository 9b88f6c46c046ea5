package com.bririren.persistence;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The bridge between data classes and tables: rows are loaded into properties of the column's
 * Java name, and queries name the columns of the properties.
 */
class StyleConvertorTest {

    @Test
    void namesMapBetweenJavaAndDatabaseStyleBothWays() {
        // Class names give table names in the same way.
        assertEquals("EP_ADDRTYPE", StyleConvertor.toDatabaseStyle("EpAddrtype"));
        assertEquals("REC_KEY", StyleConvertor.toDatabaseStyle("recKey"));
        // A digit stays in its word: the underscore goes only before a capital, so stkattr1Id
        // gives STKATTR1_ID.
        assertEquals("STKATTR1_ID", StyleConvertor.toDatabaseStyle("stkattr1Id"));

        assertEquals("recKey", StyleConvertor.toJavaStyle("REC_KEY"));
        assertEquals("stkattr1Id", StyleConvertor.toJavaStyle("STKATTR1_ID"));
        // a table name, whose class the callers get by upper-casing the first letter
        assertEquals("epAddrtype", StyleConvertor.toJavaStyle("EP_ADDRTYPE"));
    }
}
