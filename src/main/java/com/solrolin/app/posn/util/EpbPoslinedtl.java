/*
 * Holds one detail row of a document line in the inner struct, which callers read and write
 * directly; the constructor and epbPoslinedtlInit replace it with a fresh struct.
 */
package com.solrolin.app.posn.util;

import java.math.BigDecimal;

/**
 * One detail row of a document line (POSLINEDTL): an item of a bundle or set sold on the line.
 */
public class EpbPoslinedtl {

    /**
     * A plain holder of one detail row's values; callers read and write the fields directly.
     */
    public class StructEpbPoslinedtl {

        public BigDecimal masRecKey;
        public BigDecimal lineNo;
        public Character lineType;
        public String pluId;
        public String stkId;
        public String name;
        public String model;
        public String uomId;
        public BigDecimal stkQty;
        public BigDecimal listPrice;
        public String discChr;
        public BigDecimal discNum;
        public BigDecimal netPrice;
        public String stkattr1;
        public String stkattr1Id;
        public String stkattr2;
        public String stkattr2Id;
        public String stkattr3;
        public String stkattr3Id;
        public String stkattr4;
        public String stkattr4Id;
        public String stkattr5;
        public String stkattr5Id;
        public String batchId1;
        public String batchId2;
        public String batchId3;
        public String batchId4;
        public String srnId;
        public String ref1;
        public String ref2;
        public String ref3;
        public String ref4;
        public String remark;
    }

    /**
     * Each reset replaces this struct rather than clearing it, so a reference kept from before a
     * reset still holds the old row.
     */
    public EpbPoslinedtl.StructEpbPoslinedtl structEpbPoslinedtl;

    public EpbPoslinedtl() {
        epbPoslinedtlInit();
    }

    /**
     * Only the keys, type, quantity, prices and discount get values here; the PLU, stock, name,
     * attribute, batch, serial, reference and remark fields start null, so readers must allow for
     * null there.
     */
    public void epbPoslinedtlInit() {
        structEpbPoslinedtl = new EpbPoslinedtl.StructEpbPoslinedtl();
        structEpbPoslinedtl.masRecKey = BigDecimal.ZERO;
        structEpbPoslinedtl.lineNo = BigDecimal.ZERO;
        // A new row has line type 'S', with quantity and prices at zero.
        structEpbPoslinedtl.lineType = new Character('S');
        structEpbPoslinedtl.stkQty = BigDecimal.ZERO;
        structEpbPoslinedtl.listPrice = BigDecimal.ZERO;
        structEpbPoslinedtl.discChr = "";
        structEpbPoslinedtl.discNum = BigDecimal.ZERO;
        structEpbPoslinedtl.netPrice = BigDecimal.ZERO;
    }
}
