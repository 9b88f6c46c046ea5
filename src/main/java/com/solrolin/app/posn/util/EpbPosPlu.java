/*
 * Holds the item being entered at the point of sale and fills it from the database. getPlu resets
 * the fields and looks up the PLU by code within the organisation, falling back to a stock item of
 * the same id. It copies the stock item's names, categories, references and flags, then prices the
 * item from the PLU, the stock item and finally a price book lookup. It reads the shared logic
 * object for organisation, location, tax, currency and VIP, so those must be set before a lookup.
 * The quantity in stkQty is the only value carried into a lookup; everything else starts from
 * epbPosPluInit.
 */
package com.solrolin.app.posn.util;

import com.bririren.pst.entity.Plumas;
import com.bririren.pst.entity.Stkmas;
import com.solrolin.epbett.bean.SellingPriceBean;
import com.solrolin.epbett.util.EpPosSalespbutl;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.util.Arrays;

/**
 * The item being entered (a PLU): getPlu finds it by its code and fills these fields from the
 * PLU, its stock item and its selling price; addPlu then makes a line of it.
 */
public class EpbPosPlu {

    public String brandId;
    public String cat1Id;
    public String cat2Id;
    public String cat3Id;
    public String cat4Id;
    public String cat5Id;
    public String cat6Id;
    public String cat7Id;
    public String cat8Id;
    public String discChr;
    public BigDecimal discNum;
    public String discType;
    public String headDiscFlg;
    public String lineType;
    public BigDecimal listPrice;
    public BigDecimal minPrice;
    public String model;
    public String name;
    public BigDecimal netPrice;
    public String passCode;
    /**
     * pbListPrice and pbNetPrice record the prices after getPlu: the price book's when one
     * applied, otherwise copies of listPrice and netPrice.
     */
    public BigDecimal pbListPrice;
    public String pbMcId;
    public BigDecimal pbNetPrice;
    public String pbPriceBookCode;
    public String pbPriceBookDocId;
    public String pbPriceBookHeadFlg;
    public String pbPriceBookLocId;
    public String pbPriceBookPtsFlg;
    public BigDecimal pbPriceBookRecKey;
    public String pbPriceBookVipDiscFlg;
    public String pluId;
    public String raeFlg;
    public String ref1;
    public String ref2;
    public String ref3;
    public String ref4;
    public String refFlg2;
    public String refFlg3;
    public String refFlg4;
    public String srnContFlg;
    public String stkId;
    /**
     * Quantity for the next lookup: getPlu keeps it across its reset and passes it to the price
     * book, so a caller sets it before calling getPlu.
     */
    public BigDecimal stkQty;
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
    public String taxId;
    public BigDecimal taxRate;
    public String uomId;
    public String vipDiscFlg;
    public BigDecimal vipPointCoef;

    public EpbPosPlu() {
        epbPosPluInit();
    }

    /**
     * Resets every field, and getPlu calls it first, so nothing from a previous item survives a
     * lookup except the quantity it restores. The header discount and VIP discount flags start as
     * "N" here, but getPlu sets "Y" when the stock item leaves them blank.
     */
    public void epbPosPluInit() {
        brandId = "";
        cat1Id = "";
        cat2Id = "";
        cat3Id = "";
        cat4Id = "";
        cat5Id = "";
        cat6Id = "";
        cat7Id = "";
        cat8Id = "";
        discChr = "";
        discNum = BigDecimal.ZERO;
        discType = "N";
        headDiscFlg = "N";
        lineType = "S";
        listPrice = BigDecimal.ZERO;
        minPrice = BigDecimal.ZERO;
        model = "";
        name = "";
        netPrice = BigDecimal.ZERO;
        passCode = "";
        pbListPrice = BigDecimal.ZERO;
        pbMcId = "";
        pbNetPrice = BigDecimal.ZERO;
        pbPriceBookCode = "";
        pbPriceBookDocId = "";
        pbPriceBookHeadFlg = "Y";
        pbPriceBookLocId = "";
        pbPriceBookPtsFlg = "Y";
        pbPriceBookRecKey = BigDecimal.ZERO;
        pbPriceBookVipDiscFlg = "Y";
        pluId = "";
        raeFlg = "N";
        ref1 = "";
        ref2 = "";
        ref3 = "";
        ref4 = "";
        refFlg2 = "N";
        refFlg3 = "N";
        refFlg4 = "N";
        srnContFlg = "N";
        stkId = "";
        stkQty = BigDecimal.ONE;
        stkattr1 = "";
        stkattr1Id = "";
        stkattr2 = "";
        stkattr2Id = "";
        stkattr3 = "";
        stkattr3Id = "";
        stkattr4 = "";
        stkattr4Id = "";
        stkattr5 = "";
        stkattr5Id = "";
        taxId = "";
        taxRate = BigDecimal.ZERO;
        uomId = "";
        vipDiscFlg = "N";
        vipPointCoef = BigDecimal.ZERO;
    }

    /**
     * Finds the PLU of the organisation by its code (or, failing that, the stock item of that id)
     * and fills the fields for one unit of it at its selling price; false when none is found.
     */
    public boolean getPlu(String code) {
        EpbPosLogic logic = EpbPosGloabl.epbPoslogic;
        // The quantity is saved before the reset because epbPosPluInit sets stkQty back to one; a
        // null quantity becomes one.
        BigDecimal qty = stkQty == null ? BigDecimal.ONE : stkQty;
        epbPosPluInit();
        stkQty = qty;
        // A null or blank code returns false with the fields freshly reset and the quantity kept.
        if (code == null || code.trim().length() == 0) {
            return false;
        }
        Plumas plumas = EpbApplicationUtility.getSingleEntityBeanResult(Plumas.class,
                "SELECT * FROM PLUMAS WHERE PLU_ID = ? AND (ORG_ID = ? OR ORG_ID IS NULL)",
                Arrays.asList(code, logic.epbPosSetting.orgId));
        // Without a PLU row the code itself is taken as a stock id, so entering a stock id also
        // works; with a PLU row, the PLU's stock id is used.
        String stkIdOfPlu = plumas == null ? code : plumas.getStkId();
        Stkmas stkmas = EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class,
                "SELECT * FROM STKMAS WHERE STK_ID = ?", Arrays.asList(stkIdOfPlu));
        // If no stock item is found by either route, the method returns false and the fields stay
        // reset.
        if (stkmas == null) {
            return false;
        }
        pluId = plumas == null ? code : plumas.getPluId();
        stkId = stkmas.getStkId();
        name = stkmas.getName() == null ? "" : stkmas.getName();
        model = stkmas.getModel() == null ? "" : stkmas.getModel();
        uomId = stkmas.getUomId() == null ? "" : stkmas.getUomId();
        brandId = stkmas.getBrandId() == null ? "" : stkmas.getBrandId();
        cat1Id = text(stkmas.getCat1Id());
        cat2Id = text(stkmas.getCat2Id());
        cat3Id = text(stkmas.getCat3Id());
        cat4Id = text(stkmas.getCat4Id());
        cat5Id = text(stkmas.getCat5Id());
        cat6Id = text(stkmas.getCat6Id());
        cat7Id = text(stkmas.getCat7Id());
        cat8Id = text(stkmas.getCat8Id());
        ref1 = text(stkmas.getRef1());
        ref2 = text(stkmas.getRef2());
        ref3 = text(stkmas.getRef3());
        ref4 = text(stkmas.getRef4());
        // A line type on the PLU wins over the stock item's; if both are null or blank the line
        // type is "S".
        lineType = flag(plumas != null && plumas.getLineType() != null ? plumas.getLineType() : stkmas.getLineType(), "S");
        headDiscFlg = flag(stkmas.getHeadDiscFlg(), "Y");
        vipDiscFlg = flag(stkmas.getVipDiscFlg(), "Y");
        refFlg2 = flag(stkmas.getRefFlg2(), "N");
        refFlg3 = flag(stkmas.getRefFlg3(), "N");
        refFlg4 = flag(stkmas.getRefFlg4(), "N");
        srnContFlg = flag(stkmas.getSrnContFlg(), "N");
        raeFlg = flag(stkmas.getRaeFlg(), "N");
        stkattr1 = plumas == null ? "" : text(plumas.getStkattr1());
        stkattr2 = plumas == null ? "" : text(plumas.getStkattr2());
        stkattr3 = plumas == null ? "" : text(plumas.getStkattr3());
        stkattr4 = plumas == null ? "" : text(plumas.getStkattr4());
        stkattr5 = plumas == null ? "" : text(plumas.getStkattr5());
        stkattr1Id = text(stkmas.getStkattr1Id());
        stkattr2Id = text(stkmas.getStkattr2Id());
        stkattr3Id = text(stkmas.getStkattr3Id());
        stkattr4Id = text(stkmas.getStkattr4Id());
        stkattr5Id = text(stkmas.getStkattr5Id());
        // Tax comes from the point of sale settings, not from the item; a null rate becomes zero.
        taxId = logic.epbPosSetting.taxId;
        taxRate = logic.epbPosSetting.taxRate == null ? BigDecimal.ZERO : logic.epbPosSetting.taxRate;
        vipPointCoef = BigDecimal.ONE;

        // The price: the PLU's own, else the item's retail price, else its list price; a price
        // book of the location that prices the item goes before them.
        listPrice = first(plumas == null ? null : plumas.getListPrice(), stkmas.getRetailListPrice(), stkmas.getListPrice());
        // Example: with the PLU net price, retail net price and item net price all null and a list
        // price of 12.50, netPrice becomes 12.50; if every candidate is null, first returns zero.
        netPrice = first(plumas == null ? null : plumas.getNetPrice(), stkmas.getRetailNetPrice(), stkmas.getNetPrice(), listPrice);
        minPrice = first(plumas == null ? null : plumas.getMinPrice(), stkmas.getRetailMinPrice(), stkmas.getMinPrice());
        discNum = first(plumas == null ? null : plumas.getDiscNum(), stkmas.getRetailDiscNum(), stkmas.getDiscNum(), EpbCommonSysUtility.getDefDiscNum());
        // discChr has no PLU candidate: it takes the retail discount text, then the item's, then
        // the system default.
        discChr = stkmas.getRetailDiscChr() != null ? stkmas.getRetailDiscChr() : (stkmas.getDiscChr() != null ? stkmas.getDiscChr() : EpbCommonSysUtility.getDefDiscChr());
        // The price book lookup takes the organisation, location, VIP id and class, home currency
        // and rate, today's date, the line type, the item and its five attributes, and the saved
        // quantity.
        SellingPriceBean sellingPriceBean = EpPosSalespbutl.getMcSellingPrice(logic.epbPosSetting.orgId, logic.epbPosSetting.locId,
                logic.epbPosMas.vipID, new java.util.Date(), logic.epbPosVip.classId, logic.epbPosSetting.currId, logic.epbPosSetting.currRate,
                lineType, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, BigDecimal.ONE, BigDecimal.ONE, stkQty);
        // The book's prices apply only when it names a book code and a net price. Its list price,
        // discount and discount text replace the item's only where not null, while its net price
        // always replaces netPrice.
        if (sellingPriceBean != null && sellingPriceBean.getPbCode() != null && sellingPriceBean.getNetPrice() != null) {
            listPrice = first(sellingPriceBean.getListPrice(), listPrice);
            netPrice = sellingPriceBean.getNetPrice();
            discNum = first(sellingPriceBean.getDiscNum(), discNum);
            discChr = sellingPriceBean.getDiscChr() == null ? discChr : sellingPriceBean.getDiscChr();
            pbListPrice = listPrice;
            pbNetPrice = netPrice;
            pbPriceBookCode = text(sellingPriceBean.getPbCode());
            pbPriceBookDocId = text(sellingPriceBean.getPriceBookDocId());
            pbPriceBookLocId = text(sellingPriceBean.getPriceBookLocId());
            pbPriceBookRecKey = sellingPriceBean.getPriceBookRecKey();
            pbPriceBookHeadFlg = flag(sellingPriceBean.getPriceBookHeadFlg(), "Y");
            pbPriceBookPtsFlg = flag(sellingPriceBean.getPriceBookPtsFlg(), "Y");
            pbPriceBookVipDiscFlg = flag(sellingPriceBean.getPriceBookVipDiscFlg(), "Y");
        } else {
            // When no book applies, the book code stays "" and the book prices copy the item's, so
            // later code can read pbNetPrice either way.
            pbListPrice = listPrice;
            pbNetPrice = netPrice;
        }
        return true;
    }

    /**
     * The name of a stock item, or "" when there is none of that id.
     */
    public String getStkName(String stkId) {
        // Looks the item up by stock id only, without the organisation filter used for PLUs.
        Stkmas stkmas = EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class,
                "SELECT * FROM STKMAS WHERE STK_ID = ?", Arrays.asList(stkId));
        return stkmas == null || stkmas.getName() == null ? "" : stkmas.getName();
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    /**
     * Turns null or whitespace-only values into the default; otherwise it returns the value's text
     * untrimmed, so " Y" stays " Y".
     */
    private static String flag(Object value, String defaultValue) {
        return value == null || value.toString().trim().length() == 0 ? defaultValue : value.toString();
    }

    /**
     * Returns the first non-null argument, or zero when all are null, so a missing price never
     * leaves a field null.
     */
    private static BigDecimal first(BigDecimal... values) {
        for (BigDecimal value : values) {
            if (value != null) {
                return value;
            }
        }
        return BigDecimal.ZERO;
    }
}
