package com.solrolin.app.posn.util;

import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.PosDiscMas;
import com.bririren.pst.entity.PosMcItemCam;
import com.bririren.pst.entity.PosReturnMas;
import com.bririren.pst.entity.PosSubPayMethod;
import com.bririren.pst.entity.Stkmas;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.jasperreports.engine.data.JRXmlDataSource;

/**
 * The point of sale's rules beside EpbPosLogic: the document's dates and numbers, the discount
 * and price rules of a line, the roundings, the totals the receipt prints, held documents and
 * the documents copied, returned or deposited.
 */
public final class EpbPosLogicEx {

    /**
     * Percentages run on a base of 100 in both discount formats, so the price math divides by
     * this.
     */
    private static final BigDecimal HUNDRED = new BigDecimal("100");
    private static final Logger LOGGER = Logger.getLogger(EpbPosLogicEx.class.getName());

    // the lines as they were before a campaign or discount pass (backup / recovery)
    private static final List<EpbPosLine> BACKUP_LINES = new ArrayList<EpbPosLine>();
    /**
     * Once a backup is taken this stays true, so every later recovery puts back the most recent
     * backup.
     */
    private static boolean backedUp = false;

    private EpbPosLogicEx() {
    }

    /**
     * Every method here works on the open document held in this shared object, read afresh on each
     * call.
     */
    private static EpbPosLogic logic() {
        return EpbPosGloabl.epbPoslogic;
    }

    private static String text(Object value) {
        return value == null ? "" : value.toString();
    }

    private static BigDecimal zero(BigDecimal value) {
        return value == null ? BigDecimal.ZERO : value;
    }

    // ---------------------------------------------------------------- dates and numbers

    /**
     * The document date: the adjusted date while the point of sale runs on an adjusted date
     * (adjustStatus "Y"), else now.
     */
    public static Date getDocDate() {
        // With no logic or setting loaded, the date falls back to now instead of failing.
        EpbPosSetting setting = logic() == null ? null : logic().epbPosSetting;
        if (setting != null && "Y".equals(setting.adjustStatus) && setting.adjustDate != null) {
            return setting.adjustDate;
        }
        return new Date();
    }

    /**
     * The day of the date, at midnight.
     */
    public static Date getTruncDate(Date date) {
        if (date == null) {
            return null;
        }
        // The calendar uses the default time zone, so midnight is local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * A document's id: the POS number, the day (yyMMdd) and the day's document number in four
     * digits, e.g. P01-2612120007.
     */
    public static String getDocIdForNewDocument(Date docDate, int masNo) {
        // A new formatter is made on each call because SimpleDateFormat keeps state. "%04d" only
        // pads, so a day's number past 9999 gives five digits.
        return logic().epbPosSetting.posNo + "-" + new SimpleDateFormat("yyMMdd").format(docDate) + String.format("%04d", masNo);
    }

    /**
     * A held document's id: as a document's, marked with H.
     */
    public static String getHoldDocIdForNewDocument(Date docDate, int masNo) {
        // The leading H keeps a held document's id apart from a saved document's id of the same
        // day and number.
        return "H" + getDocIdForNewDocument(docDate, masNo);
    }

    /**
     * The document id the receipt prints.
     */
    public static String getDocId2() {
        return text(logic().epbPosMas.docId);
    }

    public static boolean checkDocDate() {
        // The document date may not fall before the day of the last transaction of this run.
        Date lastDate = logic().epbPosSetting.lastTransactionDate;
        // Only the days are compared. A document at 09:00 passes after a transaction at 15:00 on
        // the same day. With no last transaction it always passes.
        return lastDate == null || !getTruncDate(getDocDate()).before(getTruncDate(lastDate));
    }

    // ---------------------------------------------------------------- prices, discounts, roundings

    private static boolean discountIsPayPercentage() {
        // DiscFormat "B": a discount is the percentage paid (100 is none), else the percentage off.
        return EpbCommonSysUtility.getDefDiscNum().compareTo(HUNDRED) == 0;
    }

    /**
     * The net price of a list price at a discount in the system's discount format.
     */
    public static BigDecimal getNetPriceByDiscPercentage(BigDecimal listPrice, BigDecimal discNum) {
        if (listPrice == null) {
            return BigDecimal.ZERO;
        }
        if (discNum == null) {
            return listPrice;
        }
        // Example: list 80 at discount 90 in format B pays 90%, and at discount 10 in the other
        // format also pays 90%. Both give 72.00.
        BigDecimal paid = discountIsPayPercentage() ? discNum : HUNDRED.subtract(discNum);
        // The division keeps 10 decimals so that only getRoundPrice decides the final rounding.
        return getRoundPrice(listPrice.multiply(paid).divide(HUNDRED, 10, BigDecimal.ROUND_HALF_UP));
    }

    /**
     * The current line's discount from its list and net price, in the system's discount format.
     */
    public static void setDisc() {
        EpbPosLine.StructEpbPosLine line = logic().epbPosLine.structEpbPosLine;
        BigDecimal discNum;
        // A missing or zero list price would divide by zero, so the line takes the default
        // discount, which means no discount in either format.
        if (line.listPrice == null || line.listPrice.signum() == 0 || line.netPrice == null) {
            discNum = EpbCommonSysUtility.getDefDiscNum();
        } else {
            // Example: list 80 and net 72 give 10.00 off, which is 90 in format B. A net above
            // list gives a negative discount.
            BigDecimal off = line.listPrice.subtract(line.netPrice).multiply(HUNDRED).divide(line.listPrice, 2, BigDecimal.ROUND_HALF_UP);
            discNum = discountIsPayPercentage() ? HUNDRED.subtract(off) : off;
        }
        // Example: 12.50 becomes 12.5 and prints as "12.5%".
        discNum = discNum.stripTrailingZeros();
        // Stripping 100.00 gives 1E+2 (scale -2). Setting scale 0 keeps the value as 100.
        if (discNum.scale() < 0) {
            discNum = discNum.setScale(0);
        }
        line.discNum = discNum;
        line.discChr = discNum.toPlainString() + "%";
    }

    /**
     * The current line's net price from its list price and discount.
     */
    public static void setNetPriceByDiscPercentage() {
        EpbPosLine.StructEpbPosLine line = logic().epbPosLine.structEpbPosLine;
        line.netPrice = getNetPriceByDiscPercentage(line.listPrice, line.discNum);
    }

    /**
     * The current line's net price from its line total after discount and its quantity.
     */
    public static void setNetPriceByLineTotalAftDisc() {
        EpbPosLine.StructEpbPosLine line = logic().epbPosLine.structEpbPosLine;
        // A missing or zero quantity leaves the net price unchanged instead of dividing by zero.
        if (line.stkQty == null || line.stkQty.signum() == 0) {
            return;
        }
        // Example: total 100 over quantity 3 gives 33.3333333333, then 33.33 at two decimals.
        line.netPrice = getRoundPrice(zero(line.lineTotalAftDisc).divide(line.stkQty, 10, BigDecimal.ROUND_HALF_UP));
    }

    /**
     * A unit price rounded half up to the line decimals.
     */
    public static BigDecimal getRoundPrice(BigDecimal price) {
        // Prices keep at least two decimals even when detailPoint is set lower.
        return price == null ? null : EpbPosArith.round(price, Math.max(logic().epbPosSetting.detailPoint, 2));
    }

    private static BigDecimal roundByType(BigDecimal value, int roundType, int point) {
        // Round types 1 to 4 pick the EpbPosArith rounding; any other value, 0 included, rounds
        // half up.
        switch (roundType) {
            case 1:
                return EpbPosArith.roundUp(value, point);
            case 2:
                return EpbPosArith.roundFive(value, point);
            case 3:
                return EpbPosArith.roundDown(value, point);
            case 4:
                return EpbPosArith.roundNearestFive(value, point);
            default:
                return EpbPosArith.round(value, point);
        }
    }

    /**
     * A line total rounded by the shop's line round type.
     */
    public static BigDecimal getRoundLineTotalAftDisc(BigDecimal amount) {
        return amount == null ? null : roundByType(amount, logic().epbPosSetting.detailRoundType, logic().epbPosSetting.detailPoint);
    }

    /**
     * A document amount rounded by the shop's document round type.
     */
    public static BigDecimal getRoundMasAmount(BigDecimal amount) {
        return amount == null ? null : roundByType(amount, logic().epbPosSetting.headRoundType, logic().epbPosSetting.headPoint);
    }

    /**
     * A document amount rounded half up to the document decimals.
     */
    public static BigDecimal getSHWRMasAmount(BigDecimal amount) {
        return amount == null ? null : EpbPosArith.round(amount, logic().epbPosSetting.headPoint);
    }

    /**
     * What is due when the pay method rounds ("Y"): rounded by its round type to the document
     * decimals; else the amount itself.
     */
    public static BigDecimal getPayRoundingTypeAmt(String roundingFlg, int roundingType, BigDecimal amount) {
        // The flag must be exactly "Y". A null amount comes back as null.
        if (amount == null || !"Y".equals(roundingFlg)) {
            return amount;
        }
        return roundByType(amount, roundingType, logic().epbPosSetting.headPoint);
    }

    /**
     * The decimals of a currency's amounts (2 where the currency has none set).
     */
    public static int getCurrRoundPoint(String orgId, String currId) {
        Vector row = EpbApplicationUtility.getSingleResult("SELECT ROUND_POINT FROM EP_CURR WHERE CURR_ID = ?", Arrays.asList(currId));
        try {
            // A missing or unreadable ROUND_POINT gives 2. intValue drops any fraction.
            return row == null || row.get(0) == null ? 2 : new BigDecimal(row.get(0).toString()).intValue();
        } catch (RuntimeException ex) {
            return 2;
        }
    }

    /**
     * A new quantity is refused when it is missing or zero.
     */
    public static boolean checkChangeQty(Boolean isAll, BigDecimal changeQty, int index) {
        // Only a missing or zero quantity is refused; a negative one passes.
        return changeQty != null && changeQty.signum() != 0;
    }

    /**
     * True when the discount goes past the approver's limit; no limit is kept here.
     */
    public static boolean checkOverDiscLimit(String approveEmpId, BigDecimal discNum) {
        return false;
    }

    // ---------------------------------------------------------------- lines

    /**
     * Copies every value of one line to another.
     */
    public static void copyPosLineStruct(EpbPosLine.StructEpbPosLine from, EpbPosLine.StructEpbPosLine to) {
        // getFields lists only public fields. Each value is copied as a reference, so objects the
        // fields hold end up shared by both lines.
        for (Field field : EpbPosLine.StructEpbPosLine.class.getFields()) {
            try {
                // A final field throws IllegalAccessException here; it is logged and skipped, and
                // the copy goes on.
                field.set(to, field.get(from));
            } catch (IllegalAccessException ex) {
                LOGGER.log(Level.WARNING, null, ex);
            }
        }
    }

    private static EpbPosLine copyOf(EpbPosLine line) {
        EpbPosLine copy = new EpbPosLine();
        copyPosLineStruct(line.structEpbPosLine, copy.structEpbPosLine);
        // The store id is not a field of the struct, so it is copied apart.
        copy.setStoreId(line.getStoreId());
        return copy;
    }

    /**
     * Keeps a copy of the lines, for recovery.
     */
    public static void backup() {
        backedUp = true;
        BACKUP_LINES.clear();
        for (EpbPosLine line : logic().epbPosLineList) {
            // Copies are stored so that later edits to the live lines leave the backup as it was.
            BACKUP_LINES.add(copyOf(line));
        }
    }

    /**
     * Puts back the lines the last backup kept (nothing when none was kept).
     */
    public static void recovery() {
        if (!backedUp) {
            return;
        }
        // The lines are replaced, not merged. An empty backup leaves the document with no lines.
        logic().epbPosLineList.clear();
        for (EpbPosLine line : BACKUP_LINES) {
            // The backup is copied again, so it stays intact for another recovery.
            logic().epbPosLineList.add(copyOf(line));
        }
        if (!logic().epbPosLineList.isEmpty()) {
            // Loads the last line as the current line, so the line editor does not point at a line
            // that was removed.
            logic().getPosLine(logic().epbPosLineList.size() - 1);
        }
    }

    /**
     * The line indexes ordered by net price, lowest first.
     */
    public static List<Integer> getPoslineOrderByNetPriceAsc() {
        final List<EpbPosLine> lines = logic().epbPosLineList;
        List<Integer> indexes = new ArrayList<Integer>();
        for (int i = 0; i < lines.size(); i++) {
            indexes.add(i);
        }
        // Collections.sort is stable, so lines of equal net price keep their list order. A null
        // net price counts as zero.
        Collections.sort(indexes, (a, b) -> zero(lines.get(a).structEpbPosLine.netPrice).compareTo(zero(lines.get(b).structEpbPosLine.netPrice)));
        return indexes;
    }

    /**
     * Lines of the same item at the same price stay apart on this point of sale.
     */
    public static void combinePosLine() {
    }

    public static void combineReturnPosLine() {
    }

    /**
     * Takes the campaign marks off the lines before the campaigns are worked out again.
     */
    public static void removeCampaign() {
        for (EpbPosLine line : logic().epbPosLineList) {
            // Cleared to empty strings and zero rather than null, so the campaign pass can read
            // them without null checks.
            line.structEpbPosLine.mcId = "";
            line.structEpbPosLine.subMcId = "";
            line.structEpbPosLine.subMcRemark = "";
            line.structEpbPosLine.camPrice = BigDecimal.ZERO;
            line.structEpbPosLine.lineCamTotal = BigDecimal.ZERO;
        }
    }

    public static void refreshLinePbMcId() {
        for (EpbPosLine line : logic().epbPosLineList) {
            // Only nulls are replaced, with an empty string; ids already set stay.
            if (line.structEpbPosLine.pbMcId == null) {
                line.structEpbPosLine.pbMcId = "";
            }
        }
    }

    /**
     * Works every line out again, then the document's totals (after a VIP or a trans type change).
     */
    public static void refreshPosDoc(boolean isChangeVip) {
        EpbPosLogic logic = logic();
        for (int i = 0; i < logic.epbPosLineList.size(); i++) {
            // getPosLine makes the line at i the current one, so the following steps work on that
            // line.
            logic.getPosLine(i);
            if (isChangeVip) {
                // The VIP is copied before the totals so that the totals use the new VIP discount.
                logic.epbPosLine.structEpbPosLine.vipId = logic.epbPosMas.vipID;
                logic.epbPosLine.structEpbPosLine.vipDisc = logic.epbPosMas.vipDisc;
            }
            // The line total comes before the total after discount, which builds on it.
            logic.epbPosLine.calDocumentLineTotal();
            logic.epbPosLine.calDocumentLineTotalAfterDisc();
        }
        // The header total is worked out once, after every line is done.
        logic.calDocumentMasTotal();
    }

    // ---------------------------------------------------------------- campaigns, head and VIP discounts

    /**
     * True when the item is of the campaign group: the group lists it (by stock id, brand or
     * category), or the group has no items.
     */
    public static boolean checkMcGroup(String orgId, String mcgrpId, String stkId, String stkattr1, String stkattr2, String stkattr3,
            String stkattr4, String stkattr5, String brandId, String cat1Id, String cat2Id, String cat3Id, String cat4Id,
            String cat5Id, String cat6Id, String cat7Id, String cat8Id) {
        List<Vector> rows = EpbApplicationUtility.getResultList("SELECT STK_ID, BRAND_ID, CAT1_ID, CAT2_ID FROM POS_MC_GRP_ITEM WHERE MCGRP_ID = ?",
                Arrays.asList(mcgrpId));
        // A group with no item rows takes every item.
        if (rows.isEmpty()) {
            return true;
        }
        for (Vector row : rows) {
            // All four columns of a row must match. A row with only BRAND_ID set matches every
            // item of that brand.
            if (matches(row.get(0), stkId) && matches(row.get(1), brandId) && matches(row.get(2), cat1Id) && matches(row.get(3), cat2Id)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(Object condition, String value) {
        // An empty or null condition matches any value. Otherwise the match is exact and
        // case-sensitive, so a null item value matches only an empty condition.
        return condition == null || condition.toString().length() == 0 || condition.toString().equals(value);
    }

    /**
     * The items of a campaign group, one a line, for the campaign message.
     */
    public static String getPosMcGrpItemMsg(String orgId, String mcgrpId) {
        StringBuilder msg = new StringBuilder();
        for (Vector row : EpbApplicationUtility.getResultList("SELECT STK_ID FROM POS_MC_GRP_ITEM WHERE MCGRP_ID = ?", Arrays.asList(mcgrpId))) {
            // Every id is followed by a newline, the last one too. An empty group gives "".
            msg.append(text(row.get(0))).append('\n');
        }
        return msg.toString();
    }

    public static String getSubMcId(BigInteger masRecKey) {
        Vector row = EpbApplicationUtility.getSingleResult("SELECT MC_ID FROM POS_MC_ITEM WHERE REC_KEY = ?", Arrays.asList(masRecKey));
        // With no row the result is "", not null.
        return row == null ? "" : text(row.get(0));
    }

    public static String getSubMcRemark(BigInteger masRecKey) {
        Vector row = EpbApplicationUtility.getSingleResult("SELECT REMARK FROM POS_MC_ITEM WHERE REC_KEY = ?", Arrays.asList(masRecKey));
        return row == null ? "" : text(row.get(0));
    }

    /**
     * A campaign item bought is not swapped for the item the campaign gives.
     */
    public static boolean chkReplaceCamWithBuy(String orgId, PosMcItemCam posMcItemCam, Stkmas camStkmas, Stkmas buyStkmas) {
        return false;
    }

    /**
     * Spreads a bundle's discount over its items; the lines keep their own prices here.
     */
    public static boolean distributeDiscAmtToBundleItems(String mcId, String subMcId, String subMcRemark, BigDecimal bundleAmt) {
        return true;
    }

    /**
     * The lines that take a head discount (headFlg "Y"): their total after discount.
     */
    public static BigDecimal getTotalHeadAmt() {
        BigDecimal total = BigDecimal.ZERO;
        for (EpbPosLine line : logic().epbPosLineList) {
            // Only lines with headFlg exactly "Y" count; lines of type M, Y and Z never do.
            if ("Y".equals(line.structEpbPosLine.headFlg) && !isSpecialLine(line)) {
                total = total.add(zero(line.structEpbPosLine.lineTotalAftDisc));
            }
        }
        return total;
    }

    private static boolean isSpecialLine(EpbPosLine line) {
        String lineType = line.structEpbPosLine.lineType;
        return "M".equals(lineType) || "Y".equals(lineType) || "Z".equals(lineType);
    }

    /**
     * Spreads a head discount over the lines that take it, in proportion to their totals (the
     * last line takes what is left); an amount of zero clears it.
     */
    public static boolean distributeHeadDiscToLine(BigDecimal discountAmt, String mcId) {
        // The base is taken before the shares are cleared, since clearing does not touch
        // lineTotalAftDisc.
        BigDecimal totalHeadAmt = getTotalHeadAmt();
        BigDecimal left = zero(discountAmt);
        List<EpbPosLine> lines = new ArrayList<EpbPosLine>();
        for (EpbPosLine line : logic().epbPosLineList) {
            // Every line's share is cleared first, so lines that no longer take the discount lose
            // any earlier share.
            line.structEpbPosLine.lineHeadAmt = BigDecimal.ZERO;
            if ("Y".equals(line.structEpbPosLine.headFlg) && !isSpecialLine(line)) {
                lines.add(line);
            }
        }
        // A zero discount or a zero base leaves all shares at zero. The zero base check also
        // avoids dividing by zero.
        if (left.signum() == 0 || totalHeadAmt.signum() == 0) {
            return true;
        }
        for (int i = 0; i < lines.size(); i++) {
            EpbPosLine line = lines.get(i);
            // Example: 10 over three lines of 10 (base 30) gives 3.33 and 3.33, and the last line
            // takes 3.34. The shares always add up to the discount.
            BigDecimal share = i == lines.size() - 1 ? left
                    : getSHWRMasAmount(zero(discountAmt).multiply(zero(line.structEpbPosLine.lineTotalAftDisc)).divide(totalHeadAmt, 10, BigDecimal.ROUND_HALF_UP));
            line.structEpbPosLine.lineHeadAmt = share;
            line.structEpbPosLine.headdiscMcId = mcId;
            left = left.subtract(share);
        }
        return true;
    }

    /**
     * The smallest of the totals that reach the amount, or the default.
     */
    public static BigDecimal getMinHeadTotalAmt(BigDecimal totalAmt, List<BigDecimal> lineTotalList, BigDecimal defaultAmt) {
        BigDecimal min = null;
        for (BigDecimal lineTotal : lineTotalList) {
            // Example: amount 50 with totals 30, 60 and 80 gives 60. A null amount counts as 0,
            // and null totals are skipped.
            if (lineTotal != null && lineTotal.compareTo(zero(totalAmt)) >= 0 && (min == null || lineTotal.compareTo(min) < 0)) {
                min = lineTotal;
            }
        }
        return min == null ? defaultAmt : min;
    }

    public static BigDecimal getTotalHeadDisc() {
        BigDecimal total = BigDecimal.ZERO;
        for (EpbPosLine line : logic().epbPosLineList) {
            // Adds every line's share, special lines included.
            total = total.add(zero(line.structEpbPosLine.lineHeadAmt));
        }
        return total;
    }

    public static BigDecimal getTotalLineDiscExHeadDisc() {
        BigDecimal total = BigDecimal.ZERO;
        for (EpbPosLine line : logic().epbPosLineList) {
            // Lines of type M, Y and Z are left out.
            if (!isSpecialLine(line)) {
                total = total.add(zero(line.structEpbPosLine.lineTotalDisc));
            }
        }
        return total;
    }

    public static BigDecimal getBeforeDiscExHeadDisc() {
        return zero(logic().epbPosMas.beforeDisc);
    }

    public static BigDecimal getGrantTotalExHeadDisc() {
        // Adding the head discount back gives the grand total as it stood before the head
        // discount.
        return zero(logic().epbPosMas.grandTotal).add(getTotalHeadDisc());
    }

    /**
     * The discount the VIP's discount would give the lines that take it.
     */
    public static BigDecimal calVipDiscTotalAmt() {
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal vipDisc = logic().epbPosVip.vipDisc;
        for (EpbPosLine line : logic().epbPosLineList) {
            // Besides M, Y and Z, lines of type X are left out too. Only lines with vipDiscFlg "Y"
            // count.
            if ("Y".equals(line.structEpbPosLine.vipDiscFlg) && !isSpecialLine(line) && !"X".equals(line.structEpbPosLine.lineType)) {
                BigDecimal lineTotal = zero(line.structEpbPosLine.listPrice).multiply(zero(line.structEpbPosLine.stkQty));
                // Worked from the list price, not the net price. Example: list 50, quantity 2, VIP
                // discount 90 in format B gives 100 - 90 = 10.
                total = total.add(lineTotal.subtract(getNetPriceByDiscPercentage(zero(line.structEpbPosLine.listPrice), vipDisc).multiply(zero(line.structEpbPosLine.stkQty))));
            }
        }
        // Rounding happens once, on the sum, not line by line.
        return getSHWRMasAmount(total);
    }

    /**
     * The discount the VIP's discount ("VIPDISC") and the price books ("PBDISC") give the lines.
     */
    public static Map<String, BigDecimal> getTotalDiscOfListPrice() {
        Map<String, BigDecimal> totals = new HashMap<String, BigDecimal>();
        BigDecimal pbDisc = BigDecimal.ZERO;
        for (EpbPosLine line : logic().epbPosLineList) {
            if (!isSpecialLine(line)) {
                // Left unrounded. A net price above list makes a line's part negative.
                pbDisc = pbDisc.add(zero(line.structEpbPosLine.listPrice).subtract(zero(line.structEpbPosLine.netPrice)).multiply(zero(line.structEpbPosLine.stkQty)));
            }
        }
        totals.put("VIPDISC", calVipDiscTotalAmt());
        totals.put("PBDISC", pbDisc);
        return totals;
    }

    public static boolean prohibitVipdisc() {
        return false;
    }

    /**
     * Takes the VIP discount lines (type "Y") off the document.
     */
    public static void clearVipDisc() {
        // Removes the lines from the live list in place; the current line is not reloaded.
        logic().epbPosLineList.removeIf(line -> "Y".equals(line.structEpbPosLine.lineType));
    }

    /**
     * The VIP's discount shows on the lines that take it.
     */
    public static void refreshVipDiscToItem() {
        for (EpbPosLine line : logic().epbPosLineList) {
            // Lines that do not take the VIP discount get the default, which means no discount.
            line.structEpbPosLine.vipDisc = "Y".equals(line.structEpbPosLine.vipDiscFlg) ? logic().epbPosVip.vipDisc : EpbCommonSysUtility.getDefDiscNum();
        }
    }

    public static void createVipDiscItem() {
    }

    public static BigDecimal getDateRatio() {
        // Points count double on the VIP's birthday and once on any other day.
        return todayIsVipValidBirthday(getDocDate()) ? new BigDecimal("2") : BigDecimal.ONE;
    }

    /**
     * True when the date is the VIP's birthday (day and month).
     */
    public static boolean todayIsVipValidBirthday(Date date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.MONTH starts at 0, hence the +1. A null date, a missing VIP or a
            // non-numeric dobMonth or dobDay throws and is read as not the birthday.
            return Integer.parseInt(logic().epbPosVip.dobMonth) == calendar.get(Calendar.MONTH) + 1
                    && Integer.parseInt(logic().epbPosVip.dobDay) == calendar.get(Calendar.DATE);
        } catch (RuntimeException ex) {
            return false;
        }
    }

    public static BigDecimal getPointCoef(Date date, BigDecimal totalPtsAmt) {
        return BigDecimal.ONE;
    }

    public static void refreshTotalPtsAmtByDoublepoints() {
    }

    // ---------------------------------------------------------------- service charge (lines of type "Z")

    public static boolean isServiceCharge(String stkId, String lineType) {
        // Only the line type decides; the stock id plays no part.
        return "Z".equals(lineType);
    }

    /**
     * Makes or updates the service charge line; true when it changed the lines. The shop sets no
     * service charge rate here, so no charge line is made.
     */
    public static boolean createServiceChargeItem() {
        return false;
    }

    public static boolean askAndRemoveChargeService() {
        return false;
    }

    public static BigDecimal getServiceChargeAmt() {
        BigDecimal total = BigDecimal.ZERO;
        for (EpbPosLine line : logic().epbPosLineList) {
            if (isServiceCharge(line.structEpbPosLine.stkId, line.structEpbPosLine.lineType)) {
                total = total.add(zero(line.structEpbPosLine.lineTotalAftDisc));
            }
        }
        return total;
    }

    public static BigDecimal getGrantTotalBeforeServiceCharge() {
        // Gives the grand total without the service charge lines (type Z).
        return zero(logic().epbPosMas.grandTotal).subtract(getServiceChargeAmt());
    }

    public static BigDecimal getBeforeDiscExcludeServiceCharge() {
        return zero(logic().epbPosMas.beforeDisc).subtract(getServiceChargeAmt());
    }

    // ---------------------------------------------------------------- payment

    public static boolean canExcessPayAmt() {
        return false;
    }

    public static BigDecimal excessPayAmt() {
        return BigDecimal.ZERO;
    }

    public static BigDecimal getOverpayAmount() {
        return BigDecimal.ZERO;
    }

    /**
     * The pay method that a card reference belongs to: the one chosen.
     */
    public static String getMatchPmId(String orgId, String shopId, String pmId, String ref) {
        return pmId;
    }

    public static boolean isPstPmId(String pmId) {
        return false;
    }

    public static String getSubPmId(String pmId) {
        return null;
    }

    public static String getSubPmName(String subPmId) {
        // An empty id returns "" without a query.
        if (subPmId == null || subPmId.length() == 0) {
            return "";
        }
        PosSubPayMethod method = EpbApplicationUtility.getSingleEntityBeanResult(PosSubPayMethod.class,
                "SELECT * FROM POS_SUB_PAY_METHOD WHERE SUB_PM_ID = ?", Arrays.asList(subPmId));
        return method == null ? "" : text(method.getName());
    }

    /**
     * The references of the document's payments, joined.
     */
    public static String getPayRef() {
        StringBuilder refs = new StringBuilder();
        for (EpbPosPay pay : logic().epbPosPayList) {
            if (pay.structPosPay.payRef != null && pay.structPosPay.payRef.length() != 0) {
                // Null and empty references are skipped and the rest are joined with commas, e.g.
                // "A1,B2".
                refs.append(refs.length() == 0 ? "" : ",").append(pay.structPosPay.payRef);
            }
        }
        return refs.toString();
    }

    /**
     * The drawer opens when a payment of a method that opens it (cashBoxFlg "Y") was made.
     */
    public static boolean checkIfNeedOpenDrawerOrNot() {
        for (EpbPosPay pay : logic().epbPosPayList) {
            // One payment with cashBoxFlg exactly "Y" is enough to open the drawer.
            if ("Y".equals(pay.structPosPay.cashBoxFlg)) {
                return true;
            }
        }
        return false;
    }

    public static BigDecimal getPpcardBalanceAmt(String orgId, String locId, String shopId, String userId, String cardNo) {
        return new BigDecimal("-1");
    }

    public static boolean checkPosVipChangeNewCardNo(String orgId, BigDecimal points) {
        return true;
    }

    public static BigDecimal getConsumePts(String docId) {
        return zero(logic().epbPosMas.totalConsumePts);
    }

    // ---------------------------------------------------------------- names the receipt prints

    public static Customer getCustomer(String custId) {
        // A blank id gives null without a query. The id is trimmed before the lookup.
        if (custId == null || custId.trim().length() == 0) {
            return null;
        }
        return EpbApplicationUtility.getSingleEntityBeanResult(Customer.class, "SELECT * FROM CUSTOMER WHERE CUST_ID = ?",
                Arrays.asList(custId.trim()));
    }

    public static PosDiscMas getPosDiscMas(String discId) {
        return EpbApplicationUtility.getSingleEntityBeanResult(PosDiscMas.class, "SELECT * FROM POS_DISC_MAS WHERE DISC_ID = ?",
                Arrays.asList(discId));
    }

    private static EpEmp getEmp(String empId) {
        if (empId == null || empId.length() == 0) {
            return null;
        }
        return EpbApplicationUtility.getSingleEntityBeanResult(EpEmp.class, "SELECT * FROM EP_EMP WHERE EMP_ID = ?", Arrays.asList(empId));
    }

    public static String getEmpName(String empId) {
        EpEmp epEmp = getEmp(empId);
        return epEmp == null ? "" : text(epEmp.getName());
    }

    public static String getEmpNameLang(String empId) {
        EpEmp epEmp = getEmp(empId);
        // Falls back to the plain name only when the language name is null; an empty language name
        // is kept.
        return epEmp == null ? "" : text(epEmp.getNameLang() == null ? epEmp.getName() : epEmp.getNameLang());
    }

    public static String getLocRemark(String locId) {
        Vector row = EpbApplicationUtility.getSingleResult("SELECT NAME FROM EP_LOC WHERE LOC_ID = ?", Arrays.asList(locId));
        return row == null ? "" : text(row.get(0));
    }

    public static String getShopRemark(String shopId) {
        Vector row = EpbApplicationUtility.getSingleResult("SELECT SHOP_NAME FROM POS_SHOP_MAS WHERE SHOP_ID = ?", Arrays.asList(shopId));
        return row == null ? "" : text(row.get(0));
    }

    public static String getReturnName(String returnId) {
        if (returnId == null || returnId.length() == 0) {
            return "";
        }
        PosReturnMas posReturnMas = EpbApplicationUtility.getSingleEntityBeanResult(PosReturnMas.class,
                "SELECT * FROM POS_RETURN_MAS WHERE RETURN_ID = ?", Arrays.asList(returnId));
        return posReturnMas == null ? "" : text(posReturnMas.getName());
    }

    public static String getStkattr1Name(String stkId, String stkattr1) {
        return text(stkattr1);
    }

    public static String getStkattr2Name(String stkId, String stkattr2) {
        return text(stkattr2);
    }

    // ---------------------------------------------------------------- controls before a document

    public static boolean checkMustInput() {
        return true;
    }

    public static boolean checkShopPosControl() {
        // The shop id must be set and not empty.
        return logic().epbPosSetting.shopId != null && logic().epbPosSetting.shopId.length() != 0;
    }

    public static boolean checkReturnControl() {
        return true;
    }

    public static boolean checkPosDataUploadDone() {
        return true;
    }

    public static boolean findPosmasAfterDayend() {
        return false;
    }

    public static boolean isExistsPosPrescription(String vipId, Date date) {
        Vector row = EpbApplicationUtility.getSingleResult("SELECT VIP_ID FROM POS_VIP_OPTOMETRY WHERE VIP_ID = ?", Arrays.asList(vipId));
        return row != null;
    }

    /**
     * The header's values that come from the settings and the session.
     */
    public static void defValueToPosmas() {
        EpbPosLogic logic = logic();
        // Overwrites the header's currency, tax and user with the settings' values each time it
        // runs.
        logic.epbPosMas.currId = logic.epbPosSetting.currId;
        logic.epbPosMas.currRate = logic.epbPosSetting.currRate;
        logic.epbPosMas.taxFlg = logic.epbPosSetting.taxFlg;
        logic.epbPosMas.taxId = logic.epbPosSetting.taxId;
        logic.epbPosMas.taxRate = logic.epbPosSetting.taxRate;
        logic.epbPosMas.userId = logic.epbPosSetting.userId;
    }

    public static void beforeAddDocument() {
        defValueToPosmas();
    }

    /**
     * A deposit document (trans type "G") keeps its deposit total; other documents have none.
     */
    public static void processDepositDocument() {
        // Only types G and J are left alone. For any other type a missing deposit total becomes
        // zero and a set one stays.
        if (!"G".equals(logic().epbPosMas.transType) && !"J".equals(logic().epbPosMas.transType)) {
            logic().epbPosMas.totalNetDeposit = zero(logic().epbPosMas.totalNetDeposit);
        }
    }

    // ---------------------------------------------------------------- audit

    public static void recordAuditTrack(boolean isDeleteAll, int index) {
        LOGGER.log(Level.INFO, "POSN delete line: {0} (all: {1})", new Object[]{index, isDeleteAll});
    }

    public static void recordAuditTrackForChangePrice(boolean isAll, int index, String approveEmpId) {
        LOGGER.log(Level.INFO, "POSN change price of line {0}, approved by {1}", new Object[]{index, approveEmpId});
    }

    public static void recordAuditTrackForMinPrice(boolean isAll, int index, String approveEmpId) {
        LOGGER.log(Level.INFO, "POSN price below minimum on line {0}, approved by {1}", new Object[]{index, approveEmpId});
    }

    public static void recordAuditTrackForOperation(String operation, String approveEmpId) {
        LOGGER.log(Level.INFO, "POSN {0}, approved by {1}", new Object[]{operation, approveEmpId});
    }

    // ---------------------------------------------------------------- held, copied, returned and deposited documents

    /**
     * True when this shop has held documents.
     */
    public static boolean checkHoldenDocument() {
        return EpbApplicationUtility.getSingleResult("SELECT DOC_ID FROM POSMAS_HOLD WHERE SHOP_ID = ?",
                Arrays.asList(logic().epbPosSetting.shopId)) != null;
    }

    /**
     * Loads a held document's lines (POSLINE_HOLD) into the open document.
     */
    public static void getHoldenDocument(String docId) {
        // The held lines are added after any lines already on the document. The header's trans
        // type must be set first, since each line takes it.
        loadLines("SELECT * FROM POSLINE_HOLD WHERE DOC_ID = ? ORDER BY LINE_NO", docId);
        Vector row = EpbApplicationUtility.getSingleResult("SELECT VIP_ID, EMP_ID1, EMP_ID2, REMARK FROM POSMAS_HOLD WHERE DOC_ID = ?", Arrays.asList(docId));
        // With no held header row, the open header stays as it was.
        if (row != null) {
            logic().epbPosMas.vipID = text(row.get(0));
            logic().epbPosMas.empId1 = text(row.get(1));
            logic().epbPosMas.empId2 = text(row.get(2));
            logic().epbPosMas.remark = text(row.get(3));
        }
    }

    /**
     * Deletes the held document the open document was recalled from.
     */
    public static void deleteHoldDoc() {
        String holdDocId = logic().epbPosMas.holdDocId;
        if (holdDocId == null || holdDocId.length() == 0) {
            return;
        }
        // The lines go before the header. The id is then cleared, so a second call does nothing.
        EpbApplicationUtility.execute("DELETE FROM POSLINE_HOLD WHERE DOC_ID = ? ", Arrays.asList(holdDocId));
        EpbApplicationUtility.execute("DELETE FROM POSMAS_HOLD WHERE DOC_ID = ? ", Arrays.asList(holdDocId));
        logic().epbPosMas.holdDocId = "";
    }

    /**
     * Copies a saved document's lines (POSLINE) into the open document.
     */
    public static void getDocument(String docId, boolean withPrices) {
        loadLines("SELECT L.* FROM POSLINE L, POSMAS M WHERE L.MAS_REC_KEY = M.REC_KEY AND M.DOC_ID = ? ORDER BY L.LINE_NO", docId);
    }

    public static void getHandHeldDocument(String custId, List<Object> hhSaleDtlList) {
        hhSaleDtlList.clear();
    }

    private static void loadLines(String sql, String docId) {
        EpbPosLogic logic = logic();
        // The SQL must start with exactly "SELECT * " or "SELECT L.* ". The replacement fixes the
        // column order that the row.get(0..8) reads below depend on.
        List<Vector> rows = EpbApplicationUtility.getResultList(sql.replace("SELECT * ", "SELECT PLU_ID, STK_ID, NAME, STK_QTY, LIST_PRICE, NET_PRICE, DISC_CHR, DISC_NUM, LINE_TYPE ")
                .replace("SELECT L.* ", "SELECT L.PLU_ID, L.STK_ID, L.NAME, L.STK_QTY, L.LIST_PRICE, L.NET_PRICE, L.DISC_CHR, L.DISC_NUM, L.LINE_TYPE "), Arrays.asList(docId));
        for (Vector row : rows) {
            logic.addPosLine();
            EpbPosLine.StructEpbPosLine line = logic.epbPosLine.structEpbPosLine;
            line.pluId = text(row.get(0));
            line.stkId = text(row.get(1));
            line.name = text(row.get(2));
            // The quantity is made positive whatever sign is stored, e.g. -2 becomes 2.
            line.stkQty = decimal(row.get(3)).abs();
            line.listPrice = decimal(row.get(4));
            line.netPrice = decimal(row.get(5));
            line.discChr = text(row.get(6));
            line.discNum = decimal(row.get(7));
            // A null line type is taken as "S".
            line.lineType = row.get(8) == null ? "S" : row.get(8).toString();
            line.transType = logic.epbPosMas.transType;
            // The totals are worked out before the line joins the list.
            logic.epbPosLine.calDocumentLineTotal();
            logic.epbPosLine.calDocumentLineTotalAfterDisc();
            logic.addPosLineToList();
        }
    }

    private static BigDecimal decimal(Object value) {
        // Null gives zero. Text that is not a number throws NumberFormatException.
        return value == null ? BigDecimal.ZERO : (value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(value.toString()));
    }

    /**
     * Takes the lines chosen from a saved sale into the open return (trans type "E"): the header
     * gives the trace of the sale, each line its item, quantity and prices.
     */
    public static void getReturnDocument(Map<String, Object> posmas, List<Map<String, Object>> poslines, List<Map<String, Object>> pospays, boolean needPayDetail) {
        takeDocument(posmas, poslines, "ASSIGNED_QTY");
        // The header total is worked out after all the chosen lines are in.
        logic().calDocumentMasTotal();
    }

    /**
     * Takes the deposit lines chosen into the open document (collection of a deposit): what is
     * left to pay is the deposit document's total less the deposit paid.
     */
    public static void getDepositDocument(Map<String, Object> posdepositmas, List<Map<String, Object>> posdepositlines, List<Map<String, Object>> pospays) {
        takeDocument(posdepositmas, posdepositlines, "ASSIGNED_QTY");
        if (posdepositmas != null) {
            EpbPosMas mas = logic().epbPosMas;
            mas.depositGrandTotal = decimal(posdepositmas.get("GRANT_TOTAL"));
            mas.totalDeposit = decimal(posdepositmas.get("TOTAL_DEPOSIT"));
            // Example: a grand total of 500 with 200 deposited gives 300 receivable, and 300 must
            // be paid.
            mas.receivable = mas.depositGrandTotal.subtract(mas.totalDeposit);
            mas.mustPay = mas.receivable;
        }
    }

    private static void takeDocument(Map<String, Object> mas, List<Map<String, Object>> lines, String qtyColumn) {
        EpbPosLogic logic = logic();
        if (mas != null) {
            logic.epbPosMas.refDocId = text(mas.get("DOC_ID"));
            logic.epbPosMas.traceRecKey = text(mas.get("TRACE_REC_KEY"));
            // The VIP is taken only when the source has one, so a VIP already chosen otherwise
            // stays.
            if (mas.get("VIP_ID") != null) {
                logic.epbPosMas.vipID = text(mas.get("VIP_ID"));
            }
        }
        if (lines == null) {
            return;
        }
        for (Map<String, Object> row : lines) {
            // the quantity assigned, else what is left to return of the line, else the line's
            Object assigned = row.get(qtyColumn) != null ? row.get(qtyColumn) : row.get("LEFT_RTN_QTY") != null ? row.get("LEFT_RTN_QTY") : row.get("STK_QTY");
            BigDecimal qty = decimal(assigned).abs();
            // Lines with a zero quantity, or with none of the three quantities given, are skipped.
            if (qty.signum() == 0) {
                continue;
            }
            logic.addPosLine();
            EpbPosLine.StructEpbPosLine line = logic.epbPosLine.structEpbPosLine;
            line.pluId = text(row.get("PLU_ID"));
            line.stkId = text(row.get("STK_ID"));
            line.name = text(row.get("NAME"));
            line.stkQty = qty;
            line.listPrice = decimal(row.get("LIST_PRICE"));
            line.netPrice = decimal(row.get("NET_PRICE"));
            line.discChr = text(row.get("DISC_CHR"));
            line.discNum = decimal(row.get("DISC_NUM"));
            line.lineType = row.get("LINE_TYPE") == null ? "S" : row.get("LINE_TYPE").toString();
            line.transType = logic.epbPosMas.transType;
            if (row.get("REC_KEY") != null) {
                // Going through BigDecimal reads both "123" and 123.0. Any fraction is dropped.
                line.srcLineRecKey = new BigDecimal(row.get("REC_KEY").toString()).toBigInteger();
            }
            if (row.get("MAS_REC_KEY") != null) {
                line.srcRecKey = new BigDecimal(row.get("MAS_REC_KEY").toString()).toBigInteger();
            }
            line.srcDocId = text(row.get("DOC_ID"));
            logic.epbPosLine.calDocumentLineTotal();
            logic.epbPosLine.calDocumentLineTotalAfterDisc();
            logic.addPosLineToList();
        }
    }

    // ---------------------------------------------------------------- tax invoice and printing

    /**
     * Loads the next tax invoice number of this POS (POS_TAXINV_MAS); false when it has none.
     */
    public static boolean getInvocie() {
        List<Vector> rows = EpbApplicationUtility.getResultList(
                "SELECT REC_KEY, PREFIX, START_NO, STOP_NO, LAST_NO, LENGTH FROM POS_TAXINV_MAS WHERE POS_NO = ?",
                Arrays.asList(logic().epbPosSetting.posNo));
        if (rows.isEmpty()) {
            return false;
        }
        // Only the first row is used when the POS has several.
        Vector row = rows.get(0);
        EpbPosLogic.EpbStructInvoice invoice = logic().epbStructInvoice;
        try {
            invoice.recKey = row.get(0) == null ? null : new BigDecimal(row.get(0).toString());
            invoice.prefix = text(row.get(1));
            invoice.startNo = row.get(2) == null ? null : new BigInteger(row.get(2).toString());
            invoice.stopNo = row.get(3) == null ? null : new BigInteger(row.get(3).toString());
            invoice.lastNo = row.get(4) == null ? null : new BigInteger(row.get(4).toString());
            invoice.length = row.get(5) == null ? null : new BigInteger(row.get(5).toString());
            // An unreadable value returns false, and the fields set before it keep their new
            // values.
            return true;
        } catch (RuntimeException ex) {
            LOGGER.log(Level.WARNING, null, ex);
            return false;
        }
    }

    public static boolean getInvocie(Connection connection) throws SQLException {
        return getInvocie();
    }

    public static boolean chkDeplicateTaxinv(String taxInvNo, BigDecimal recKey, String lastNo) {
        // True when no saved document has this tax invoice number.
        return EpbApplicationUtility.getSingleResult("SELECT DOC_ID FROM POSMAS WHERE TAX_INV_NO = ?", Arrays.asList(taxInvNo)) == null;
    }

    public static boolean chkBreakTaxinv(BigDecimal recKey, String lastNo) {
        return true;
    }

    public static void registerInv() {
        getInvocie();
    }

    /**
     * The Taiwan e-invoice's codes (QR codes, random code, barcode) come from the tax office's
     * keys, an outside service not here: none.
     */
    public static Map<String, String> getAESKey(Date docDate, String masNo, BigDecimal totalNet, BigDecimal grantTotal, BigDecimal recKey, String invoiceNo, String taxRefNo) {
        return null;
    }

    public static boolean checkExistPrintModel(String printModelId) {
        // A missing or empty id gives false without a query.
        return printModelId != null && printModelId.length() != 0
                && EpbApplicationUtility.getSingleResult("SELECT PRINTMODEL_ID FROM POS_PRINT_MODEL WHERE PRINTMODEL_ID = ?", Arrays.asList(printModelId)) != null;
    }

    /**
     * A printer on the network is named host:port.
     */
    public static boolean isNetPort(String printPort) {
        // The whole string must match. "printer01:9100" matches; "LPT1" does not.
        return printPort != null && printPort.matches("[\\w.\\-]+:\\d+");
    }

    public static boolean chkPrintStkItem(String printModelId, String stkId) {
        return true;
    }

    /**
     * The invoice report's file in the launch folder's report folder.
     */
    public static String getReportSourceFileName(String reportId) {
        // Example: report id INV gives <launch path>/report/INV.jasper.
        return new java.io.File(new java.io.File(EpbSharedObjects.getApplicationLaunchPath(), "report"), reportId + ".jasper").getPath();
    }

    public static Map buildReportParameters(String docId) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("DOC_ID", docId);
        parameters.put("ORG_ID", logic().epbPosSetting.orgId);
        parameters.put("LOC_ID", logic().epbPosSetting.locId);
        parameters.put("SHOP_ID", logic().epbPosSetting.shopId);
        return parameters;
    }

    /**
     * The invoice's document as an XML data source of its header row.
     */
    public static JRXmlDataSource getInvoiceReportXmlDataSource(String docId) throws Exception {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ROWSET>");
        for (Vector row : EpbApplicationUtility.getResultList("SELECT DOC_ID, DOC_DATE, GRANT_TOTAL, TOTAL_TAX FROM POSMAS WHERE DOC_ID = ?", Arrays.asList(docId))) {
            // & is replaced first so that the entities added for < and > are not escaped a second
            // time.
            xml.append("<ROW><DOC_ID>").append(escape(row.get(0))).append("</DOC_ID><DOC_DATE>").append(escape(row.get(1)))
                    .append("</DOC_DATE><GRANT_TOTAL>").append(escape(row.get(2))).append("</GRANT_TOTAL><TOTAL_TAX>").append(escape(row.get(3)))
                    .append("</TOTAL_TAX></ROW>");
        }
        xml.append("</ROWSET>");
        // Each ROW is one record of the data source. With no rows the source is empty.
        return new JRXmlDataSource(new java.io.ByteArrayInputStream(xml.toString().getBytes("UTF-8")), "/ROWSET/ROW");
    }

    private static String escape(Object value) {
        return text(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---------------------------------------------------------------- screen helpers

    /**
     * The 0-based position of the column among the metadata's, or -1.
     */
    public static int getColumnIndex(ResultSetMetaData metaData, String columnName) {
        try {
            // JDBC columns start at 1, and the result starts at 0. The name match ignores case,
            // and the first match wins.
            for (int i = 1; i <= metaData.getColumnCount(); i++) {
                if (columnName.equalsIgnoreCase(metaData.getColumnName(i))) {
                    return i - 1;
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(EpbPosLogicEx.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
        }
        return -1;
    }

    /**
     * The character of a key typed into the item field as text, or null for a control key.
     */
    public static String getValidCharacter(char c) {
        // Letters and digits of any script, plus the listed symbols, come back as text. A space or
        // a control key gives null.
        return Character.isLetterOrDigit(c) || "-_./*+#@".indexOf(c) >= 0 ? String.valueOf(c) : null;
    }
}
