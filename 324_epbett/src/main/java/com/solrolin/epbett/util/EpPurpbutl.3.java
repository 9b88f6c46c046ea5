package com.solrolin.epbett.util;

import com.bririren.pst.entity.PurpbCatItem;
import com.bririren.pst.entity.PurpbCatdiscItem;
import com.bririren.pst.entity.PurpbItem;
import com.bririren.pst.entity.PurpbMas;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasSupp;
import com.bririren.pst.entity.StkmasSuppPrice;
import com.bririren.pst.entity.Supplier;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.bean.PurchasePriceBean;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

public class EpPurpbutl {

    /**
     * Collects candidate purchase prices for one item line. Sources are tried in this order: item
     * price books, category price books, supplier price history, supplier item records, the item's
     * purchase price, and finally the item master or cost. When deepScan is false, the first
     * source that yields a row ends the search and only the first bean carries the price. When
     * deepScan is true, every enabled source is queried, the quantity-range filter is dropped, and
     * every match is returned. Category discount books are then applied to, or appended to, the
     * result. Any Throwable is logged and reported, and whatever was collected so far is returned.
     */
    private List<PurchasePriceBean> doGetPurchasePrice(String orgId,
            String locId,
            String suppId,
            Date currDocDate,
            String currId,
            String lineType,
            String stkId,
            String stkattr1,
            String stkattr2,
            String stkattr3,
            String stkattr4,
            String stkattr5,
            BigDecimal uomQty,
            String uom,
            BigDecimal stkQty,
            boolean deepScan,
            boolean fetchPriceBook) {
        List<PurchasePriceBean> output = new ArrayList<PurchasePriceBean>();
        List<PurchasePriceBean> discountOutput = new ArrayList<PurchasePriceBean>();
        try {
            // Strip the time part of the document date
            SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting the date and parsing it back drops the time of day. This way START_DATE
            // <= ? and END_DATE >= ? match a book that starts or ends on the document date itself,
            // whatever the time of the call.
            String dateString = yyyyMMddSimpleDateFormat.format(currDocDate);
            currDocDate = yyyyMMddSimpleDateFormat.parse(dateString);

            // Get default discount char and num
            String defDiscChr = EpbCommonSysUtility.getDefDiscChr();
            BigDecimal defDiscNum = EpbCommonSysUtility.getDefDiscNum();

            // Default Chars
            Character characterY = new Character('Y');
            // Default values
            String activePbSetId = EpbCommonQueryUtility.getSetting("ACTIVEPB");
            // Only null falls back to "Y" here, while the app settings below also treat an empty
            // string as unset. When the value is "Y", only books with STATUS_FLG 'B' are excluded;
            // any other value also excludes status 'A'.
            activePbSetId = activePbSetId == null ? "Y" : activePbSetId;
            // Get their related app setting
            ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
            applicationHomeVariable.setHomeAppCode("ORG");
            applicationHomeVariable.setHomeOrgId(orgId);
            applicationHomeVariable.setHomeLocId(locId);
            String purbookSetting = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "APURBOOK");
            // An unset or empty setting counts as "Y", so each source stays enabled unless it is
            // explicitly set to another value.
            purbookSetting = purbookSetting == null || purbookSetting.length() == 0 ? "Y" : purbookSetting;
            String baStkmassuppSetting = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "BASTKMASSUPP");
            baStkmassuppSetting = baStkmassuppSetting == null || baStkmassuppSetting.length() == 0 ? "Y" : baStkmassuppSetting;
            String stkmassuppSetting = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "BSTKMASSUPP");
            stkmassuppSetting = stkmassuppSetting == null || stkmassuppSetting.length() == 0 ? "Y" : stkmassuppSetting;
            String stkmaspurSetting = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "ESTKMASPUR");
            stkmaspurSetting = stkmaspurSetting == null || stkmaspurSetting.length() == 0 ? "Y" : stkmaspurSetting;

            // Check Stk Id
            if (stkId != null && !stkId.equals("")) {

            } else {
                System.out.println("Stk Id " + "\"" + stkId + "\" is invalid");
                PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
                purchasePriceBean.setDiscChr(defDiscChr);
                purchasePriceBean.setDiscNum(defDiscNum);
                output.add(purchasePriceBean);
                return output;
            }
            // Get Stkmas and confirm its existence
            Stkmas stkmas = (Stkmas) EpbApplicationUtility.getSingleEntityBeanResult(
                    Stkmas.class,
                    "SELECT * FROM STKMAS WHERE STK_ID = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? ))",
                    Arrays.asList(stkId, orgId, orgId));
            // The item may belong to the organisation, to its master organisation, or to no
            // organisation. If none matches, the result is a single bean with only the default
            // discount.
            if (stkmas == null) {
                System.out.println("No item found");
                PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
                purchasePriceBean.setDiscChr(defDiscChr);
                purchasePriceBean.setDiscNum(defDiscNum);
                output.add(purchasePriceBean);
                return output;
            }
            // Get supplier information
            String suppliergroupId = null;
            // The supplier group is used only when the supplier row exists. A null or empty
            // supplier id, or an unknown supplier, skips both supplier group searches.
            if (suppId != null && suppId.length() != 0) {
                Supplier supplier = (Supplier) EpbApplicationUtility.getSingleEntityBeanResult(
                        Supplier.class,
                        "SELECT * FROM SUPPLIER WHERE ORG_ID = ? AND SUPP_ID = ? ",
                        Arrays.asList(orgId, suppId));
                suppliergroupId = supplier == null ? null : supplier.getSuppliergroupId();
            } else {
                suppliergroupId = null;
            }
            // Search in Purpb_item first
            if ("Y".equals(purbookSetting)) {
                // Search using item id and supplier id
                if (suppId != null && !suppId.equals("")) {
                    List<PurpbItem> purpbItems = EpbApplicationUtility.getEntityBeanResultList(
                            PurpbItem.class,
                            "SELECT * FROM PURPB_ITEM A, PURPB_MAS B WHERE A.MAS_REC_KEY = B.REC_KEY AND A.STK_ID = ? "
                            + ((stkattr1 != null && !"".equals(stkattr1.trim()) && !"*".equals(stkattr1)) ? "AND (A.STKATTR1 = ? OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') " : "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') ")
                            + ((stkattr2 != null && !"".equals(stkattr2.trim()) && !"*".equals(stkattr2)) ? "AND (A.STKATTR2 = ? OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ")
                            + ((stkattr3 != null && !"".equals(stkattr3.trim()) && !"*".equals(stkattr3)) ? "AND (A.STKATTR3 = ? OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ")
                            + ((stkattr4 != null && !"".equals(stkattr4.trim()) && !"*".equals(stkattr4)) ? "AND (A.STKATTR4 = ? OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ")
                            + ((stkattr5 != null && !"".equals(stkattr5.trim()) && !"*".equals(stkattr5)) ? "AND (A.STKATTR5 = ? OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ")
                            + "AND A.UOM = ? "
                            + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")
                            + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ")
                            + "AND B.APP_CODE = ? "
                            + "AND B.CURR_ID = ? "
                            + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ")
                            + "AND B.START_DATE <= ? "
                            + "AND B.END_DATE >= ? "
                            + "AND B.REC_KEY IN ("
                            + "SELECT C.MAS_REC_KEY FROM PURPB_SUPP_SCOPE C WHERE C.ORG_ID = ? AND C.SUPP_ID = ? ) "
                            + "ORDER BY B.PB_PRIORITY DESC, A.STKATTR1, A.STKATTR2, A.STKATTR3, A.STKATTR4, A.STKATTR5 ASC, B.DOC_DATE DESC, B.DOC_ID DESC",
                            withStkattrParams(deepScan
                            ? Arrays.asList(stkId, uom, "PPBSTKN", currId, currDocDate, currDocDate, orgId, suppId)
                            : Arrays.asList(stkId, uom, uomQty, uomQty, "PPBSTKN", currId, currDocDate, currDocDate, orgId, suppId),
                            stkattr1, stkattr2, stkattr3, stkattr4, stkattr5));
                    // In each price book loop, rows are fetched from the query and then filtered
                    // per row by organisation or location. So a row that passes the SQL can still
                    // be dropped here, and the next row is tried.
                    if (purpbItems != null && purpbItems.size() >= 1) {
                        System.out.println("item, supplier, price book, uom controlled");
                        for (PurpbItem purpbItem : purpbItems) {
                            PurpbMas purpbMas = (PurpbMas) EpbApplicationUtility.findEntityBeanWithRecKey(
                                    PurpbMas.class,
                                    new BigDecimal(purpbItem.getMasRecKey()));
                            // A location-limited book applies only when its LOC_ID equals locId.
                            // Otherwise the book's ORG_ID must be blank or equal orgId. Any other
                            // row is skipped.
                            if ((purpbMas.getLocLimit().equals('Y') && (locId != null && locId.equals(purpbMas.getLocId())))
                                    || (!purpbMas.getLocLimit().equals('Y') && (purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || orgId.equals(purpbMas.getOrgId())))) {

                            } else {
                                continue;
                            }
                            PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
                            purchasePriceBean.setDiscChar(purpbItem.getDiscChr());
                            purchasePriceBean.setDiscNum(purpbItem.getDiscNum());
                            purchasePriceBean.setListPrice(purpbItem.getListPrice());
                            purchasePriceBean.setNetPrice(purpbItem.getNetPrice());
                            purchasePriceBean.setQty1(purpbItem.getQty1());
                            purchasePriceBean.setQty2(purpbItem.getQty2());
                            purchasePriceBean.setMinPrice(purpbItem.getMinPrice());
                            // A null NO_DISC_FLG counts as false, so category discounts stay
                            // allowed for this price.
                            purchasePriceBean.setNoCatDisc(purpbMas.getNoDiscFlg() == null ? false : purpbMas.getNoDiscFlg().equals(characterY));
                            // Book identity and price book price are recorded only when deepScan
                            // or fetchPriceBook is set. Without either, the caller gets prices and
                            // discounts only.
                            if (deepScan || fetchPriceBook) {
                                purchasePriceBean.setPriceBookRecKey(purpbMas.getRecKey());
                                purchasePriceBean.setPriceBookDocId(purpbMas.getDocId());
                                purchasePriceBean.setPriceBookAppCode(purpbMas.getAppCode());
                                purchasePriceBean.setPbCode(purpbMas.getDocId());
                                purchasePriceBean.setPbPrice(purpbItem.getNetPrice());
                                purchasePriceBean.setPriceBookStartDate(purpbMas.getStartDate());
                                purchasePriceBean.setPriceBookEndDate(purpbMas.getEndDate());
                            }
                            output.add(purchasePriceBean);
                            // Outside deepScan, the first row that passes the filter wins, so the
                            // SQL ordering decides the price.
                            if (deepScan) {

                            } else {
                                break;
                            }
                        }
                    }
                }
                // Search using item id and supplier group
                if ((output.isEmpty() || deepScan) && (suppliergroupId != null && suppliergroupId.length() != 0)) {
                    List<PurpbItem> purpbItems = EpbApplicationUtility.getEntityBeanResultList(
                            PurpbItem.class,
                            "SELECT * FROM PURPB_ITEM A, PURPB_MAS B WHERE A.MAS_REC_KEY = B.REC_KEY AND A.STK_ID = ? "
                            + ((stkattr1 != null && !"".equals(stkattr1.trim()) && !"*".equals(stkattr1)) ? "AND (A.STKATTR1 = ? OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') " : "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') ")
                            + ((stkattr2 != null && !"".equals(stkattr2.trim()) && !"*".equals(stkattr2)) ? "AND (A.STKATTR2 = ? OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ")
                            + ((stkattr3 != null && !"".equals(stkattr3.trim()) && !"*".equals(stkattr3)) ? "AND (A.STKATTR3 = ? OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ")
                            + ((stkattr4 != null && !"".equals(stkattr4.trim()) && !"*".equals(stkattr4)) ? "AND (A.STKATTR4 = ? OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ")
                            + ((stkattr5 != null && !"".equals(stkattr5.trim()) && !"*".equals(stkattr5)) ? "AND (A.STKATTR5 = ? OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ")
                            + "AND A.UOM = ? "
                            + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")
                            + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ")
                            + "AND B.APP_CODE = ? "
                            + "AND B.CURR_ID = ? "
                            + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ")
                            + "AND B.START_DATE <= ? "
                            + "AND B.END_DATE >= ? "
                            + "AND B.REC_KEY IN ("
                            + "SELECT C.MAS_REC_KEY FROM PURPB_SUPPGROUP_SCOPE C WHERE C.SUPPLIERGROUP_ID = ? ) "
                            + "ORDER BY B.PB_PRIORITY DESC, A.STKATTR1, A.STKATTR2, A.STKATTR3, A.STKATTR4, A.STKATTR5 ASC, B.DOC_DATE DESC, B.DOC_ID DESC",
                            withStkattrParams(deepScan
                            ? Arrays.asList(stkId, uom, "PPBSTKN", currId, currDocDate, currDocDate, suppliergroupId)
                            : Arrays.asList(stkId, uom, uomQty, uomQty, "PPBSTKN", currId, currDocDate, currDocDate, suppliergroupId),
                            stkattr1, stkattr2, stkattr3, stkattr4, stkattr5));
                    if (purpbItems != null && purpbItems.size() >= 1) {
                        System.out.println("item, supplier group, price book, uom controlled");
                        for (PurpbItem purpbItem : purpbItems) {
                            PurpbMas purpbMas = (PurpbMas) EpbApplicationUtility.findEntityBeanWithRecKey(
                                    PurpbMas.class,
                                    new BigDecimal(purpbItem.getMasRecKey()));
                            if ((purpbMas.getLocLimit().equals('Y') && (locId != null && locId.equals(purpbMas.getLocId())))
                                    || (!purpbMas.getLocLimit().equals('Y') && (purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || orgId.equals(purpbMas.getOrgId())))) {

                            } else {
                                continue;
                            }
                            PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
                            purchasePriceBean.setDiscChar(purpbItem.getDiscChr());
                            purchasePriceBean.setDiscNum(purpbItem.getDiscNum());
                            purchasePriceBean.setListPrice(purpbItem.getListPrice());
                            purchasePriceBean.setNetPrice(purpbItem.getNetPrice());
                            purchasePriceBean.setQty1(purpbItem.getQty1());
                            purchasePriceBean.setQty2(purpbItem.getQty2());
                            purchasePriceBean.setMinPrice(purpbItem.getMinPrice());
                            purchasePriceBean.setNoCatDisc(purpbMas.getNoDiscFlg() == null ? false : purpbMas.getNoDiscFlg().equals(characterY));
                            if (deepScan || fetchPriceBook) {
                                purchasePriceBean.setPriceBookRecKey(purpbMas.getRecKey());
                                purchasePriceBean.setPriceBookDocId(purpbMas.getDocId());
                                purchasePriceBean.setPriceBookAppCode(purpbMas.getAppCode());
                                purchasePriceBean.setPbCode(purpbMas.getDocId());
                                purchasePriceBean.setPbPrice(purpbItem.getNetPrice());
                                purchasePriceBean.setPriceBookStartDate(purpbMas.getStartDate());
                                purchasePriceBean.setPriceBookEndDate(purpbMas.getEndDate());
                            }
                            output.add(purchasePriceBean);
                            if (deepScan) {

                            } else {
                                break;
                            }
                        }
                    }
                }
                // Search using item id and location id
                if ((output.isEmpty() || deepScan) && (locId != null && !locId.equals(""))) {
                    List<PurpbItem> purpbItems = EpbApplicationUtility.getEntityBeanResultList(
                            PurpbItem.class,
                            "SELECT * FROM PURPB_ITEM A, PURPB_MAS B WHERE A.MAS_REC_KEY = B.REC_KEY AND A.STK_ID = ? "
                            + ((stkattr1 != null && !"".equals(stkattr1.trim()) && !"*".equals(stkattr1)) ? "AND (A.STKATTR1 = ? OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') " : "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') ")
                            + ((stkattr2 != null && !"".equals(stkattr2.trim()) && !"*".equals(stkattr2)) ? "AND (A.STKATTR2 = ? OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ")
                            + ((stkattr3 != null && !"".equals(stkattr3.trim()) && !"*".equals(stkattr3)) ? "AND (A.STKATTR3 = ? OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ")
                            + ((stkattr4 != null && !"".equals(stkattr4.trim()) && !"*".equals(stkattr4)) ? "AND (A.STKATTR4 = ? OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ")
                            + ((stkattr5 != null && !"".equals(stkattr5.trim()) && !"*".equals(stkattr5)) ? "AND (A.STKATTR5 = ? OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ")
                            + "AND A.UOM = ? "
                            + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")
                            + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ")
                            + "AND B.APP_CODE = ? "
                            + "AND B.CURR_ID = ? "
                            + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ")
                            + "AND B.START_DATE <= ? "
                            + "AND B.END_DATE >= ? "
                            + "AND B.REC_KEY IN ("
                            + "SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C WHERE C.LOC_ID = ? ) "
                            + "ORDER BY B.PB_PRIORITY DESC, A.STKATTR1, A.STKATTR2, A.STKATTR3, A.STKATTR4, A.STKATTR5 ASC, B.DOC_DATE DESC, B.DOC_ID DESC",
                            withStkattrParams(deepScan
                            ? Arrays.asList(stkId, uom, "PPBSTKN", currId, currDocDate, currDocDate, locId)
                            : Arrays.asList(stkId, uom, uomQty, uomQty, "PPBSTKN", currId, currDocDate, currDocDate, locId),
                            stkattr1, stkattr2, stkattr3, stkattr4, stkattr5));
                    if (purpbItems != null && purpbItems.size() >= 1) {
                        System.out.println("item, location, price book, uom controlled");
                        for (PurpbItem purpbItem : purpbItems) {
                            PurpbMas purpbMas = (PurpbMas) EpbApplicationUtility.findEntityBeanWithRecKey(
                                    PurpbMas.class,
                                    new BigDecimal(purpbItem.getMasRecKey()));
                            if ((purpbMas.getLocLimit().equals('Y') && (locId != null && locId.equals(purpbMas.getLocId())))
                                    || (!purpbMas.getLocLimit().equals('Y') && (purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || orgId.equals(purpbMas.getOrgId())))) {

                            } else {
                                continue;
                            }
                            PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
                            purchasePriceBean.setDiscChar(purpbItem.getDiscChr());
                            purchasePriceBean.setDiscNum(purpbItem.getDiscNum());
                            purchasePriceBean.setListPrice(purpbItem.getListPrice());
                            purchasePriceBean.setNetPrice(purpbItem.getNetPrice());
                            purchasePriceBean.setQty1(purpbItem.getQty1());
                            purchasePriceBean.setQty2(purpbItem.getQty2());
                            purchasePriceBean.setMinPrice(purpbItem.getMinPrice());
                            purchasePriceBean.setNoCatDisc(purpbMas.getNoDiscFlg() == null ? false : purpbMas.getNoDiscFlg().equals(characterY));
                            if (deepScan || fetchPriceBook) {
                                purchasePriceBean.setPriceBookRecKey(purpbMas.getRecKey());
                                purchasePriceBean.setPriceBookDocId(purpbMas.getDocId());
                                purchasePriceBean.setPriceBookAppCode(purpbMas.getAppCode());
                                purchasePriceBean.setPbCode(purpbMas.getDocId());
                                purchasePriceBean.setPbPrice(purpbItem.getNetPrice());
                                purchasePriceBean.setPriceBookStartDate(purpbMas.getStartDate());
                                purchasePriceBean.setPriceBookEndDate(purpbMas.getEndDate());
                            }
                            output.add(purchasePriceBean);
                            if (deepScan) {

                            } else {
                                break;
                            }
                        }
                    }
                }
                // Search using item category and supplier id
                if ((output.isEmpty() || deepScan) && (suppId != null && !suppId.equals(""))) {
                    // Category books match an item whose category is null against rows whose
                    // category is null or empty. A null category id is bound as "", so a row that
                    // specifies a category never matches an item without one.
                    List<PurpbCatItem> purpbCatItems = EpbApplicationUtility.getEntityBeanResultList(
                            PurpbCatItem.class,
                            "SELECT * FROM PURPB_CAT_ITEM A, PURPB_MAS B WHERE A.MAS_REC_KEY = B.REC_KEY AND A.UOM = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) "
                            + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")
                            + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ")
                            + "AND B.APP_CODE = ? "
                            + "AND B.CURR_ID = ? "
                            + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ")
                            + "AND B.START_DATE <= ? "
                            + "AND B.END_DATE >= ? "
                            + "AND B.REC_KEY IN ("
                            + "SELECT C.MAS_REC_KEY FROM PURPB_SUPP_SCOPE C WHERE C.ORG_ID = ? AND C.SUPP_ID = ? )"
                            + "ORDER BY B.PB_PRIORITY DESC, B.DOC_DATE DESC, B.DOC_ID DESC",
                            deepScan
                            ? Arrays.asList(uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), "PPBCATN", currId, currDocDate, currDocDate, orgId, suppId)
                            : Arrays.asList(uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), uomQty, uomQty, "PPBCATN", currId, currDocDate, currDocDate, orgId, suppId));
                    if (purpbCatItems != null && purpbCatItems.size() >= 1) {
                        System.out.println("item category, supplier, price book, uom controlled");
                        for (PurpbCatItem purpbCatItem : purpbCatItems) {
                            PurpbMas purpbMas = (PurpbMas) EpbApplicationUtility.findEntityBeanWithRecKey(
                                    PurpbMas.class,
                                    new BigDecimal(purpbCatItem.getMasRecKey()));
                            if ((purpbMas.getLocLimit().equals('Y') && (locId != null && locId.equals(purpbMas.getLocId())))
                                    || (!purpbMas.getLocLimit().equals('Y') && (purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || orgId.equals(purpbMas.getOrgId())))) {

                            } else {
                                continue;
                            }
                            PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
                            purchasePriceBean.setDiscChar(purpbCatItem.getDiscChr());
                            purchasePriceBean.setDiscNum(purpbCatItem.getDiscNum());
                            purchasePriceBean.setListPrice(purpbCatItem.getListPrice());
                            purchasePriceBean.setNetPrice(purpbCatItem.getNetPrice());
                            purchasePriceBean.setQty1(purpbCatItem.getQty1());
                            purchasePriceBean.setQty2(purpbCatItem.getQty2());
                            purchasePriceBean.setMinPrice(purpbCatItem.getMinPrice());
                            purchasePriceBean.setNoCatDisc(purpbMas.getNoDiscFlg() == null ? false : purpbMas.getNoDiscFlg().equals(characterY));
                            if (deepScan || fetchPriceBook) {
                                purchasePriceBean.setPriceBookRecKey(purpbMas.getRecKey());
                                purchasePriceBean.setPriceBookDocId(purpbMas.getDocId());
                                purchasePriceBean.setPriceBookAppCode(purpbMas.getAppCode());
                                purchasePriceBean.setPbCode(purpbMas.getDocId());
                                purchasePriceBean.setPbPrice(purpbCatItem.getNetPrice());
                                purchasePriceBean.setPriceBookStartDate(purpbMas.getStartDate());
                                purchasePriceBean.setPriceBookEndDate(purpbMas.getEndDate());
                            }
                            output.add(purchasePriceBean);
                            if (deepScan) {

                            } else {
                                break;
                            }
                        }
                    }
                }
                // Search using item category and supplier group
                if ((output.isEmpty() || deepScan) && (suppliergroupId != null && suppliergroupId.length() != 0)) {
                    List<PurpbCatItem> purpbCatItems = EpbApplicationUtility.getEntityBeanResultList(
                            PurpbCatItem.class,
                            "SELECT * FROM PURPB_CAT_ITEM A, PURPB_MAS B WHERE A.MAS_REC_KEY = B.REC_KEY AND A.UOM = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) "
                            + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")
                            + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ")
                            + "AND B.APP_CODE = ? "
                            + "AND B.CURR_ID = ? "
                            + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ")
                            + "AND B.START_DATE <= ? "
                            + "AND B.END_DATE >= ? "
                            + "AND B.REC_KEY IN ("
                            + "SELECT C.MAS_REC_KEY FROM PURPB_SUPPGROUP_SCOPE C WHERE C.SUPPLIERGROUP_ID = ? )"
                            + "ORDER BY B.PB_PRIORITY DESC, B.DOC_DATE DESC, B.DOC_ID DESC",
                            deepScan
                            ? Arrays.asList(uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), "PPBCATN", currId, currDocDate, currDocDate, suppliergroupId)
                            : Arrays.asList(uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), uomQty, uomQty, "PPBCATN", currId, currDocDate, currDocDate, suppliergroupId));
                    if (purpbCatItems != null && purpbCatItems.size() >= 1) {
                        System.out.println("item category, supplier group, price book, uom controlled");
                        for (PurpbCatItem purpbCatItem : purpbCatItems) {
                            PurpbMas purpbMas = (PurpbMas) EpbApplicationUtility.findEntityBeanWithRecKey(
                                    PurpbMas.class,
                                    new BigDecimal(purpbCatItem.getMasRecKey()));
                            if ((purpbMas.getLocLimit().equals('Y') && (locId != null && locId.equals(purpbMas.getLocId())))
                                    || (!purpbMas.getLocLimit().equals('Y') && (purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || orgId.equals(purpbMas.getOrgId())))) {

                            } else {
                                continue;
                            }
                            PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
                            purchasePriceBean.setDiscChar(purpbCatItem.getDiscChr());
                            purchasePriceBean.setDiscNum(purpbCatItem.getDiscNum());
                            purchasePriceBean.setListPrice(purpbCatItem.getListPrice());
                            purchasePriceBean.setNetPrice(purpbCatItem.getNetPrice());
                            purchasePriceBean.setQty1(purpbCatItem.getQty1());
                            purchasePriceBean.setQty2(purpbCatItem.getQty2());
                            purchasePriceBean.setMinPrice(purpbCatItem.getMinPrice());
                            purchasePriceBean.setNoCatDisc(purpbMas.getNoDiscFlg() == null ? false : purpbMas.getNoDiscFlg().equals(characterY));
                            if (deepScan || fetchPriceBook) {
                                purchasePriceBean.setPriceBookRecKey(purpbMas.getRecKey());
                                purchasePriceBean.setPriceBookDocId(purpbMas.getDocId());
                                purchasePriceBean.setPriceBookAppCode(purpbMas.getAppCode());
                                purchasePriceBean.setPbCode(purpbMas.getDocId());
                                purchasePriceBean.setPbPrice(purpbCatItem.getNetPrice());
                                purchasePriceBean.setPriceBookStartDate(purpbMas.getStartDate());
                                purchasePriceBean.setPriceBookEndDate(purpbMas.getEndDate());
                            }
                            output.add(purchasePriceBean);
                            if (deepScan) {

                            } else {
                                break;
                            }
                        }
                    }
                }
                // Search using item category and location id
                if ((output.isEmpty() || deepScan) && (locId != null && !locId.equals(""))) {
                    List<PurpbCatItem> purpbCatItems = EpbApplicationUtility.getEntityBeanResultList(
                            PurpbCatItem.class,
                            "SELECT * FROM PURPB_CAT_ITEM A, PURPB_MAS B WHERE A.MAS_REC_KEY = B.REC_KEY AND A.UOM = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) "
                            + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")
                            + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ")
                            + "AND B.APP_CODE = ? "
                            + "AND B.CURR_ID = ? "
                            + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ")
                            + "AND B.START_DATE <= ? "
                            + "AND B.END_DATE >= ? "
                            + "AND B.REC_KEY IN ("
                            + "SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C WHERE C.LOC_ID = ? )"
                            + "ORDER BY B.PB_PRIORITY DESC, B.DOC_DATE DESC, B.DOC_ID DESC",
                            deepScan
                            ? Arrays.asList(uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), "PPBCATN", currId, currDocDate, currDocDate, locId)
                            : Arrays.asList(uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), uomQty, uomQty, "PPBCATN", currId, currDocDate, currDocDate, locId));
                    if (purpbCatItems != null && purpbCatItems.size() >= 1) {
                        System.out.println("item category, location, price book, uom controlled");
                        for (PurpbCatItem purpbCatItem : purpbCatItems) {
                            PurpbMas purpbMas = (PurpbMas) EpbApplicationUtility.findEntityBeanWithRecKey(
                                    PurpbMas.class,
                                    new BigDecimal(purpbCatItem.getMasRecKey()));
                            if ((purpbMas.getLocLimit().equals('Y') && (locId != null && locId.equals(purpbMas.getLocId())))
                                    || (!purpbMas.getLocLimit().equals('Y') && (purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || orgId.equals(purpbMas.getOrgId())))) {

                            } else {
                                continue;
                            }
                            PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
                            purchasePriceBean.setDiscChar(purpbCatItem.getDiscChr());
                            purchasePriceBean.setDiscNum(purpbCatItem.getDiscNum());
                            purchasePriceBean.setListPrice(purpbCatItem.getListPrice());
                            purchasePriceBean.setNetPrice(purpbCatItem.getNetPrice());
                            purchasePriceBean.setQty1(purpbCatItem.getQty1());
                            purchasePriceBean.setQty2(purpbCatItem.getQty2());
                            purchasePriceBean.setMinPrice(purpbCatItem.getMinPrice());
                            purchasePriceBean.setNoCatDisc(purpbMas.getNoDiscFlg() == null ? false : purpbMas.getNoDiscFlg().equals(characterY));
                            if (deepScan || fetchPriceBook) {
                                purchasePriceBean.setPriceBookRecKey(purpbMas.getRecKey());
                                purchasePriceBean.setPriceBookDocId(purpbMas.getDocId());
                                purchasePriceBean.setPriceBookAppCode(purpbMas.getAppCode());
                                purchasePriceBean.setPbCode(purpbMas.getDocId());
                                purchasePriceBean.setPbPrice(purpbCatItem.getNetPrice());
                                purchasePriceBean.setPriceBookStartDate(purpbMas.getStartDate());
                                purchasePriceBean.setPriceBookEndDate(purpbMas.getEndDate());
                            }
                            output.add(purchasePriceBean);
                            if (deepScan) {

                            } else {
                                break;
                            }
                        }
                    }
                }
            }
            // Search in stkmas_supp_price
            if ("Y".equals(baStkmassuppSetting) && (output.isEmpty() || deepScan)) {
                // Get the latest Stkmas Supp Price record
                List<StkmasSuppPrice> stkmasSuppPrices = EpbApplicationUtility.getEntityBeanResultList(
                        StkmasSuppPrice.class,
                        "SELECT * FROM STKMAS_SUPP_PRICE WHERE STK_ID = ? AND SUPP_ID = ? AND ORG_ID = ? AND CURR_ID = ? AND EFT_DATE <= ? ORDER BY EFT_DATE DESC",
                        Arrays.asList(stkId, suppId, orgId, currId, currDocDate),
                        deepScan ? -1 : 1);
                if (!stkmasSuppPrices.isEmpty()) {
                    for (StkmasSuppPrice stkmasSuppPrice : stkmasSuppPrices) {
                        PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
                        BigDecimal listPrice = stkmasSuppPrice.getListPrice();
                        BigDecimal netPrice = stkmasSuppPrice.getNetPrice();
                        purchasePriceBean.setListPrice(listPrice);
                        purchasePriceBean.setNetPrice(netPrice);
                        // When no discount text is stored, the text is built from the discount
                        // number's integer part, so 12.5 gives "12%". The normalisation loop below
                        // rewrites it anyway.
                        purchasePriceBean.setDiscChar(stkmasSuppPrice.getDiscChr() == null || "".equals(stkmasSuppPrice.getDiscChr()) ? (stkmasSuppPrice.getDiscNum().intValue() + "%") : stkmasSuppPrice.getDiscChr());
                        purchasePriceBean.setDiscChr(stkmasSuppPrice.getDiscChr() == null || "".equals(stkmasSuppPrice.getDiscChr()) ? (stkmasSuppPrice.getDiscNum().intValue() + "%") : stkmasSuppPrice.getDiscChr());
                        purchasePriceBean.setDiscNum(stkmasSuppPrice.getDiscNum());
                        if (deepScan || fetchPriceBook) {
                            purchasePriceBean.setPriceBookAppCode("STKMAS_SUPP_PRICE");
                            purchasePriceBean.setPbCode("STKMAS_SUPP_PRICE");
                            purchasePriceBean.setPbPrice(netPrice);
                        }
                        output.add(purchasePriceBean);
                    }
                }
            }
            // Search in stkmas_supp
            if ("Y".equals(stkmassuppSetting) && (output.isEmpty() || deepScan)) {
                List<StkmasSupp> stkmasSupps = new ArrayList<StkmasSupp>();
                // Get the latest Stkmas Supp record, first for the location, then without location
                List<StkmasSupp> stkmasSuppLocs = EpbApplicationUtility.getEntityBeanResultList(
                        StkmasSupp.class,
                        "SELECT * FROM STKMAS_SUPP WHERE STK_ID = ? AND SUPP_ID = ? AND ORG_ID = ? AND CURR_ID = ? AND STATUS_FLG = 'A' AND LOC_ID = ? AND NET_PRICE IS NOT NULL AND NET_PRICE != 0 ORDER BY SORT_NUM ASC, LASTUPDATE DESC",
                        Arrays.asList(stkId, suppId, orgId, currId, locId),
                        deepScan ? -1 : 1);
                if (stkmasSuppLocs.isEmpty()) {
                    List<StkmasSupp> stkmasSuppLocIsNulls = EpbApplicationUtility.getEntityBeanResultList(
                            StkmasSupp.class,
                            "SELECT * FROM STKMAS_SUPP WHERE STK_ID = ? AND SUPP_ID = ? AND ORG_ID = ? AND CURR_ID = ? AND STATUS_FLG = 'A' AND (LOC_ID IS NULL OR LOC_ID = '') AND NET_PRICE IS NOT NULL AND NET_PRICE != 0 ORDER BY SORT_NUM ASC, LASTUPDATE DESC",
                            Arrays.asList(stkId, suppId, orgId, currId),
                            deepScan ? -1 : 1);
                    if (!stkmasSuppLocIsNulls.isEmpty()) {
                        stkmasSupps.addAll(stkmasSuppLocIsNulls);
                    }
                } else {
                    stkmasSupps.addAll(stkmasSuppLocs);
                }
                if (stkmasSupps != null) {
                    for (StkmasSupp stkmasSupp : stkmasSupps) {
                        PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
                        BigDecimal listPrice = stkmasSupp.getListPrice();
                        BigDecimal netPrice = stkmasSupp.getNetPrice();
                        purchasePriceBean.setListPrice(listPrice);
                        purchasePriceBean.setNetPrice(netPrice);
                        purchasePriceBean.setDiscChar(stkmasSupp.getDiscChr() == null || "".equals(stkmasSupp.getDiscChr()) ? (stkmasSupp.getDiscNum().intValue() + "%") : stkmasSupp.getDiscChr());
                        purchasePriceBean.setDiscChr(stkmasSupp.getDiscChr() == null || "".equals(stkmasSupp.getDiscChr()) ? (stkmasSupp.getDiscNum().intValue() + "%") : stkmasSupp.getDiscChr());
                        purchasePriceBean.setDiscNum(stkmasSupp.getDiscNum());
                        if (deepScan || fetchPriceBook) {
                            purchasePriceBean.setPriceBookAppCode("STKMAS_SUPP");
                            purchasePriceBean.setPbCode("STKMAS_SUPP");
                            purchasePriceBean.setPbPrice(netPrice);
                        }
                        output.add(purchasePriceBean);
                    }
                }
            }
            // Search in stkmaspur
            if ((output.isEmpty() || deepScan) && "Y".equals(stkmaspurSetting)) {
                PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
                purchasePriceBean.setListPrice(stkmas.getPurPrice());
                purchasePriceBean.setNetPrice(stkmas.getPurPrice());
                purchasePriceBean.setDiscChr(defDiscChr);
                purchasePriceBean.setDiscNum(defDiscNum);
                if (deepScan || fetchPriceBook) {
                    purchasePriceBean.setPriceBookAppCode("STKMASPUR");
                    purchasePriceBean.setPbCode("STKMASPUR");
                    purchasePriceBean.setPbPrice(stkmas.getPurPrice());
                }
                output.add(purchasePriceBean);
            }
            // Fall back on the item master
            if (output.isEmpty() || deepScan) {
                PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
                BigDecimal netPrice = null;
                String discChr = null;
                BigDecimal discNum = null;
                BigDecimal pbPrice = null;
                // Get standard values
                if (stkmas.getLineType().equals(new Character('P'))) {
                    netPrice = stkmas.getListPrice();
                    discChr = stkmas.getDiscChr();
                    discNum = stkmas.getDiscNum();
                    pbPrice = stkmas.getNetPrice();
                } else {
                    // Get Price setting
                    ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
                    modifiedApplicationHomeVariable.setHomeOrgId(orgId);
                    modifiedApplicationHomeVariable.setHomeLocId(locId);
                    modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
                    String purpriceSetId = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "PURPRICE");
                    // An unset PURPRICE behaves as "A", which uses the standard cost; only "B"
                    // uses the PLU-based purchase price.
                    purpriceSetId = (purpriceSetId == null) ? "A" : purpriceSetId;
                    if ("B".equals(purpriceSetId)) {
                        // Get plu id and plu cost
                        String pluId = EpPluallutl.getPluId(modifiedApplicationHomeVariable, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5);
                        PurchasePriceBean stkPurchasePriceBean = EpbCommonQueryUtility.getStkPurchasePrice(
                                modifiedApplicationHomeVariable,
                                suppId,
                                currId,
                                pluId,
                                stkId,
                                stkattr1,
                                stkattr2,
                                stkattr3,
                                stkattr4,
                                stkattr5,
                                BigDecimal.ONE,
                                currDocDate);
                        // The cost is converted into the document currency on the document date,
                        // with a factor of one.
                        BigDecimal purNetPrice = EpbCommonSysUtility.costPriceConvertToCurrPrice(
                                orgId,
                                currDocDate,
                                stkPurchasePriceBean.getNetPrice(),
                                currId,
                                null,
                                BigDecimal.ONE);
                        netPrice = purNetPrice;
                        discChr = defDiscChr;
                        discNum = defDiscNum;
                        pbPrice = stkPurchasePriceBean.getNetPrice();
                    } else {
                        // Get standard cost
                        BigDecimal stdCost = EpbCommonQueryUtility.getStdCostAsPurPrice(
                                orgId,
                                locId,
                                stkId);
                        BigDecimal purNetPrice = EpbCommonSysUtility.costPriceConvertToCurrPrice(
                                orgId,
                                currDocDate,
                                stdCost,
                                currId,
                                null,
                                BigDecimal.ONE);
                        netPrice = purNetPrice;
                        discChr = defDiscChr;
                        discNum = defDiscNum;
                        pbPrice = stdCost;
                    }
                }
                // A null price becomes zero, and a null discount falls back to the defaults, so
                // this bean never carries a null price.
                purchasePriceBean.setListPrice(netPrice == null ? BigDecimal.ZERO : netPrice);
                purchasePriceBean.setNetPrice(netPrice == null ? BigDecimal.ZERO : netPrice);
                purchasePriceBean.setDiscChr(discChr == null ? defDiscChr : discChr);
                purchasePriceBean.setDiscNum(discNum == null ? defDiscNum : discNum);
                purchasePriceBean.setMinPrice(BigDecimal.ZERO);
                if (deepScan || fetchPriceBook) {
                    purchasePriceBean.setPriceBookAppCode("STKMAS");
                    purchasePriceBean.setPbCode("STKMAS");
                    purchasePriceBean.setPbPrice(pbPrice == null ? BigDecimal.ZERO : pbPrice);
                }
                output.add(purchasePriceBean);
            }
            // Get price by Pur Catdisc Item
            if ("Y".equals(purbookSetting)) {
                // Search using item category and supplier id
                if ((discountOutput.isEmpty() || deepScan) && (suppId != null && !suppId.equals("")) && (deepScan || !output.get(0).getNoCatDisc())) {
                    List<PurpbCatdiscItem> purpbCatdiscItems = EpbApplicationUtility.getEntityBeanResultList(
                            PurpbCatdiscItem.class,
                            "SELECT * FROM PURPB_CATDISC_ITEM A, PURPB_MAS B WHERE A.MAS_REC_KEY = B.REC_KEY AND A.UOM = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) "
                            + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")
                            + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ")
                            + "AND B.APP_CODE = ? "
                            + "AND B.CURR_ID = ? "
                            + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ")
                            + "AND B.START_DATE <= ? "
                            + "AND B.END_DATE >= ? "
                            + "AND B.REC_KEY IN ("
                            + "SELECT C.MAS_REC_KEY FROM PURPB_SUPP_SCOPE C WHERE C.ORG_ID = ? AND C.SUPP_ID = ? )"
                            + "ORDER BY B.PB_PRIORITY DESC, B.DOC_DATE DESC, B.DOC_ID DESC",
                            deepScan
                            ? Arrays.asList(uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), "PPBCATDISCN", currId, currDocDate, currDocDate, orgId, suppId)
                            : Arrays.asList(uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), uomQty, uomQty, "PPBCATDISCN", currId, currDocDate, currDocDate, orgId, suppId));
                    if (purpbCatdiscItems != null && purpbCatdiscItems.size() >= 1) {
                        System.out.println("item category, supplier, discount book, uom controlled");
                        for (PurpbCatdiscItem purpbCatdiscItem : purpbCatdiscItems) {
                            PurpbMas purpbMas = (PurpbMas) EpbApplicationUtility.findEntityBeanWithRecKey(
                                    PurpbMas.class,
                                    new BigDecimal(purpbCatdiscItem.getMasRecKey()));
                            if ((purpbMas.getLocLimit().equals('Y') && (locId != null && locId.equals(purpbMas.getLocId())))
                                    || (!purpbMas.getLocLimit().equals('Y') && (purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || orgId.equals(purpbMas.getOrgId())))) {

                            } else {
                                continue;
                            }
                            PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
                            purchasePriceBean.setDiscChar(purpbCatdiscItem.getDiscChr());
                            purchasePriceBean.setDiscNum(purpbCatdiscItem.getDiscNum());
                            if (deepScan || fetchPriceBook) {
                                purchasePriceBean.setPriceBookRecKey(purpbMas.getRecKey());
                                purchasePriceBean.setPriceBookDocId(purpbMas.getDocId());
                                purchasePriceBean.setPriceBookAppCode(purpbMas.getAppCode());
                                purchasePriceBean.setPbCode(purpbMas.getDocId());
                                purchasePriceBean.setPriceBookStartDate(purpbMas.getStartDate());
                                purchasePriceBean.setPriceBookEndDate(purpbMas.getEndDate());
                                purchasePriceBean.setListPrice(null);
                                purchasePriceBean.setNetPrice(null);
                                purchasePriceBean.setQty1(purpbCatdiscItem.getQty1());
                                purchasePriceBean.setQty2(purpbCatdiscItem.getQty2());
                            }
                            discountOutput.add(purchasePriceBean);
                            if (deepScan) {

                            } else {
                                break;
                            }
                        }
                    }
                }
                // Search using item category and supplier group
                if ((discountOutput.isEmpty() || deepScan) && (suppliergroupId != null && suppliergroupId.length() != 0) && (deepScan || !output.get(0).getNoCatDisc())) {
                    List<PurpbCatdiscItem> purpbCatdiscItems = EpbApplicationUtility.getEntityBeanResultList(
                            PurpbCatdiscItem.class,
                            "SELECT * FROM PURPB_CATDISC_ITEM A, PURPB_MAS B WHERE A.MAS_REC_KEY = B.REC_KEY AND A.UOM = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) "
                            + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")
                            + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ")
                            + "AND B.APP_CODE = ? "
                            + "AND B.CURR_ID = ? "
                            + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ")
                            + "AND B.START_DATE <= ? "
                            + "AND B.END_DATE >= ? "
                            + "AND B.REC_KEY IN ("
                            + "SELECT C.MAS_REC_KEY FROM PURPB_SUPPGROUP_SCOPE C WHERE C.SUPPLIERGROUP_ID = ? ) "
                            + "ORDER BY B.PB_PRIORITY DESC, B.DOC_DATE DESC, B.DOC_ID DESC",
                            deepScan
                            ? Arrays.asList(uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), "PPBCATDISCN", currId, currDocDate, currDocDate, suppliergroupId)
                            : Arrays.asList(uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), uomQty, uomQty, "PPBCATDISCN", currId, currDocDate, currDocDate, suppliergroupId));
                    if (purpbCatdiscItems != null && purpbCatdiscItems.size() >= 1) {
                        System.out.println("item category, supplier group, discount book, uom controlled");
                        for (PurpbCatdiscItem purpbCatdiscItem : purpbCatdiscItems) {
                            PurpbMas purpbMas = (PurpbMas) EpbApplicationUtility.findEntityBeanWithRecKey(
                                    PurpbMas.class,
                                    new BigDecimal(purpbCatdiscItem.getMasRecKey()));
                            if ((purpbMas.getLocLimit().equals('Y') && (locId != null && locId.equals(purpbMas.getLocId())))
                                    || (!purpbMas.getLocLimit().equals('Y') && (purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || orgId.equals(purpbMas.getOrgId())))) {

                            } else {
                                continue;
                            }
                            PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
                            purchasePriceBean.setDiscChar(purpbCatdiscItem.getDiscChr());
                            purchasePriceBean.setDiscNum(purpbCatdiscItem.getDiscNum());
                            if (deepScan || fetchPriceBook) {
                                purchasePriceBean.setPriceBookRecKey(purpbMas.getRecKey());
                                purchasePriceBean.setPriceBookDocId(purpbMas.getDocId());
                                purchasePriceBean.setPriceBookAppCode(purpbMas.getAppCode());
                                purchasePriceBean.setPbCode(purpbMas.getDocId());
                                purchasePriceBean.setPriceBookStartDate(purpbMas.getStartDate());
                                purchasePriceBean.setPriceBookEndDate(purpbMas.getEndDate());
                                purchasePriceBean.setListPrice(null);
                                purchasePriceBean.setNetPrice(null);
                                purchasePriceBean.setQty1(purpbCatdiscItem.getQty1());
                                purchasePriceBean.setQty2(purpbCatdiscItem.getQty2());
                            }
                            discountOutput.add(purchasePriceBean);
                            if (deepScan) {

                            } else {
                                break;
                            }
                        }
                    }
                }
                // Search using item category and location id
                if ((discountOutput.isEmpty() || deepScan) && (locId != null && !locId.equals("")) && (deepScan || !output.get(0).getNoCatDisc())) {
                    List<PurpbCatdiscItem> purpbCatdiscItems = EpbApplicationUtility.getEntityBeanResultList(
                            PurpbCatdiscItem.class,
                            "SELECT * FROM PURPB_CATDISC_ITEM A, PURPB_MAS B WHERE A.MAS_REC_KEY = B.REC_KEY AND A.UOM = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) "
                            + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")
                            + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ")
                            + "AND B.APP_CODE = ? "
                            + "AND B.CURR_ID = ? "
                            + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ")
                            + "AND B.START_DATE <= ? "
                            + "AND B.END_DATE >= ? "
                            + "AND B.REC_KEY IN ("
                            + "SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C WHERE C.LOC_ID = ? )"
                            + "ORDER BY B.PB_PRIORITY DESC, B.DOC_DATE DESC, B.DOC_ID DESC",
                            deepScan
                            ? Arrays.asList(uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), "PPBCATDISCN", currId, currDocDate, currDocDate, locId)
                            : Arrays.asList(uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), uomQty, uomQty, "PPBCATDISCN", currId, currDocDate, currDocDate, locId));
                    if (purpbCatdiscItems != null && purpbCatdiscItems.size() >= 1) {
                        System.out.println("item category, location, discount book, uom controlled");
                        for (PurpbCatdiscItem purpbCatdiscItem : purpbCatdiscItems) {
                            PurpbMas purpbMas = (PurpbMas) EpbApplicationUtility.findEntityBeanWithRecKey(
                                    PurpbMas.class,
                                    new BigDecimal(purpbCatdiscItem.getMasRecKey()));
                            if ((purpbMas.getLocLimit().equals('Y') && (locId != null && locId.equals(purpbMas.getLocId())))
                                    || (!purpbMas.getLocLimit().equals('Y') && (purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || orgId.equals(purpbMas.getOrgId())))) {

                            } else {
                                continue;
                            }
                            PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
                            purchasePriceBean.setDiscChar(purpbCatdiscItem.getDiscChr());
                            purchasePriceBean.setDiscNum(purpbCatdiscItem.getDiscNum());
                            if (deepScan || fetchPriceBook) {
                                purchasePriceBean.setPriceBookRecKey(purpbMas.getRecKey());
                                purchasePriceBean.setPriceBookDocId(purpbMas.getDocId());
                                purchasePriceBean.setPriceBookAppCode(purpbMas.getAppCode());
                                purchasePriceBean.setPbCode(purpbMas.getDocId());
                                purchasePriceBean.setPriceBookStartDate(purpbMas.getStartDate());
                                purchasePriceBean.setPriceBookEndDate(purpbMas.getEndDate());
                                purchasePriceBean.setListPrice(null);
                                purchasePriceBean.setNetPrice(null);
                                purchasePriceBean.setQty1(purpbCatdiscItem.getQty1());
                                purchasePriceBean.setQty2(purpbCatdiscItem.getQty2());
                            }
                            discountOutput.add(purchasePriceBean);
                            if (deepScan) {

                            } else {
                                break;
                            }
                        }
                    }
                }
            }
            // Copy discount into output
            if (deepScan) {
                output.addAll(discountOutput);
            } else {
                // Outside deepScan, only the first discount row found is merged into the first
                // price bean.
                if (discountOutput.size() >= 1) {
                    // The order matters here: the list price takes the old net price before the
                    // net price is recalculated from it on the line below.
                    output.get(0).setListPrice(output.get(0).getNetPrice());
                    output.get(0).setDiscChar(discountOutput.get(0).getDiscChar());
                    output.get(0).setDiscNum(discountOutput.get(0).getDiscNum());
                    // The discount replaces the book's own discount instead of stacking on it. The
                    // base is the first bean's net price, which was copied into the list price on
                    // the line above. If either the base or the discount number is null, the net
                    // price becomes null rather than keeping its old value.
                    output.get(0).setNetPrice(output.get(0).getListPrice() == null || discountOutput.get(0).getDiscNum() == null ? null : Calculator.getNetPrice(output.get(0).getListPrice(), discountOutput.get(0).getDiscNum()));
                    // With fetchPriceBook, the price book identity fields are taken from the
                    // discount book, so they point at the discount document instead of the price
                    // source.
                    if (fetchPriceBook) {
                        output.get(0).setPriceBookAppCode(discountOutput.get(0).getPriceBookAppCode());
                        output.get(0).setPbCode(discountOutput.get(0).getPbCode());
                        if (output.get(0).getPbPrice() != null) {
                            // The price book price is discounted too, but only when the bean
                            // already holds one; price book fields are filled only when deepScan
                            // or fetchPriceBook is set.
                            output.get(0).setPbPrice(Calculator.getNetPrice(output.get(0).getPbPrice(), discountOutput.get(0).getDiscNum()));
                        }
                        output.get(0).setPriceBookDocId(discountOutput.get(0).getPriceBookDocId());
                        output.get(0).setPriceBookStartDate(discountOutput.get(0).getPriceBookStartDate());
                        output.get(0).setPriceBookEndDate(discountOutput.get(0).getPriceBookEndDate());
                        output.get(0).setPriceBookLocId(discountOutput.get(0).getPriceBookLocId());
                        output.get(0).setPriceBookRecKey(discountOutput.get(0).getPriceBookRecKey());
                    }
                }
            }
            // Normalize values
            DecimalFormat priceFormat = EpbSharedObjects.getUnitPriceFormat();
            DecimalFormat discountFormat = EpbSharedObjects.getLineNumberFormat();
            for (PurchasePriceBean bean : output) {
                BigDecimal discNum = bean.getDiscNum();
                BigDecimal listPrice = bean.getListPrice();
                BigDecimal netPrice = bean.getNetPrice();
                // Each value is normalised in its own try block, so a failure on one leaves that
                // value unchanged and still processes the others.
                try {
                    if (discNum != null) {
                        String formattedDiscNumString = discountFormat.format(discNum);
                        String smoothedFormattedDiscNumString = formattedDiscNumString.replace(",", "");
                        BigDecimal formattedDiscNum = new BigDecimal(smoothedFormattedDiscNumString);
                        bean.setDiscNum(formattedDiscNum);
                        // The discount text is always rebuilt from the rounded number. This
                        // replaces any stored text such as a multi-step discount string.
                        bean.setDiscChr(formattedDiscNum + "%");
                        bean.setDiscChar(formattedDiscNum + "%");
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                try {
                    if (listPrice != null) {
                        String formattedListPriceString = priceFormat.format(listPrice);
                        String smoothedFormattedListPriceString = formattedListPriceString.replace(",", "");
                        BigDecimal formattedListPrice = new BigDecimal(smoothedFormattedListPriceString);
                        bean.setListPrice(formattedListPrice);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                try {
                    if (netPrice != null) {
                        String formattedNetPriceString = priceFormat.format(netPrice);
                        String smoothedFormattedNetPriceString = formattedNetPriceString.replace(",", "");
                        BigDecimal formattedNetPrice = new BigDecimal(smoothedFormattedNetPriceString);
                        bean.setNetPrice(formattedNetPrice);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            // Return the result
            return output;
        } catch (Throwable e) {
            // A failure while reporting the error still returns what was collected
            try {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), e.getMessage(), e);
                EpbExceptionMessenger.showExceptionMessage(e);
            } catch (Throwable reportError) {
                return output;
            }
            return output;
        }
    }
    // <editor-fold defaultstate="collapsed" desc="Initialization">

    private EpPurpbutl() {
    }

    /**
     * Builds the bind list for the item price book queries, whose attribute conditions sit right
     * after "A.STK_ID = ?". A value for an attribute is added only when it is non-null, not blank
     * after trimming, and not "*". This is the same test that decides whether the SQL holds an
     * "A.STKATTRn = ?" placeholder, so the placeholder count and the bind count stay equal. For
     * example, params [stk, uom, ...] with attributes ("RED", null, "*", "L", "") become [stk,
     * "RED", "L", uom, ...].
     */
    private static List<Object> withStkattrParams(List<?> params, String... stkattrs) {
        // Attribute values are bound right after the item id, in the order of their conditions
        List<Object> result = new ArrayList<Object>();
        // The first entry of params must be the item id, because the attribute values are placed
        // after it and before the rest.
        result.add(params.get(0));
        // The attributes are walked in order 1 to 5, matching the order in which their conditions
        // are appended to the SQL.
        for (String stkattr : stkattrs) {
            if (stkattr != null && !"".equals(stkattr.trim()) && !"*".equals(stkattr)) {
                result.add(stkattr);
            }
        }
        // The remaining params keep their order: uom, the optional quantity pair, app code,
        // currency, the two dates, and the scope keys.
        result.addAll(params.subList(1, params.size()));
        return result;
    }
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Testing">
    public static void main(String[] args) {
        PurchasePriceBean bean = getPurchasePrice("01", "01", "200", new Date(System.currentTimeMillis()), "SGD", "S", "50098", new BigDecimal("1"), new BigDecimal("1"), new BigDecimal("1"));
        System.out.println(bean);
        System.out.println("disc char: " + bean.getDiscChar());
        System.out.println("disc num: " + bean.getDiscNum());
        System.out.println("list price: " + bean.getListPrice());
        System.out.println("net price: " + bean.getNetPrice());
        System.out.println("app code: " + bean.getPriceBookAppCode());
        System.out.println("doc id: " + bean.getPriceBookDocId());
        System.out.println("rec key: " + bean.getPriceBookRecKey());
        System.out.println("start date: " + bean.getPriceBookStartDate());
        System.out.println("end date: " + bean.getPriceBookEndDate());
        System.out.println("qty1: " + bean.getQty1());
        System.out.println("qty2: " + bean.getQty2());
    }
    // </editor-fold>
}
