/*
 * Holds in static fields the session values that the shell stores through the setters and every
 * application reads through the getters. Nothing is loaded here, so each getter returns null (or
 * zero for the database type) until its setter has run. The format getters build a fresh formatter
 * from a fixed pattern on each call, and every decimal format parses into BigDecimal. The fields
 * are shared by every window of the process, so one setter call changes the value for all of them
 * at once.
 */
package com.solrolin.epbfrw;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;

/**
 * The session the shell sets before it opens an application: the user, organisation, location,
 * charset and site, the database id and type, the desktop and frame of the shell, the folder it
 * was launched from and the transfer web service address. It also hands out the number and date
 * formats every application shows values with (a new instance each call, as formats are not
 * thread safe).
 */
public class EpbSharedObjects {

    /**
     * There is one value per process; the class has no instance fields and its constructor is
     * private.
     */
    private static String siteNum;
    private static String orgId;
    private static String locId;
    private static String userId;
    private static String charset;
    private static String homeName;
    private static String dbId;
    /**
     * This reads as zero until set, which getDbType's rule counts as the DATE_TRUNC kind.
     */
    private static int dbType;
    private static String transferWsdl;
    private static File applicationLaunchPath;
    private static JDesktopPane applicationDesktop;
    private static JFrame shellFrame;

    public static String getSiteNum() {
        return siteNum;
    }

    public static void setSiteNum(String siteNum) {
        EpbSharedObjects.siteNum = siteNum;
    }

    public static String getOrgId() {
        return orgId;
    }

    public static void setOrgId(String orgId) {
        EpbSharedObjects.orgId = orgId;
    }

    public static String getLocId() {
        return locId;
    }

    public static void setLocId(String locId) {
        EpbSharedObjects.locId = locId;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String userId) {
        EpbSharedObjects.userId = userId;
    }

    public static String getCharset() {
        return charset;
    }

    public static void setCharset(String charset) {
        EpbSharedObjects.charset = charset;
    }

    /**
     * The name of the installation (its web service and folders carry it).
     */
    public static String getHomeName() {
        return homeName;
    }

    public static void setHomeName(String homeName) {
        EpbSharedObjects.homeName = homeName;
    }

    public static String getDbId() {
        return dbId;
    }

    public static void setDbId(String dbId) {
        EpbSharedObjects.dbId = dbId;
    }

    /**
     * The kind of the local database: 0 for one with DATE_TRUNC, anything else for Oracle.
     */
    public static int getDbType() {
        return dbType;
    }

    public static void setDbType(int dbType) {
        EpbSharedObjects.dbType = dbType;
    }

    public static String getTransferWsdl() {
        return transferWsdl;
    }

    public static void setTransferWsdl(String transferWsdl) {
        EpbSharedObjects.transferWsdl = transferWsdl;
    }

    public static File getApplicationLaunchPath() {
        return applicationLaunchPath;
    }

    public static void setApplicationLaunchPath(File applicationLaunchPath) {
        EpbSharedObjects.applicationLaunchPath = applicationLaunchPath;
    }

    public static JDesktopPane getApplicationDesktop() {
        return applicationDesktop;
    }

    public static void setApplicationDesktop(JDesktopPane applicationDesktop) {
        EpbSharedObjects.applicationDesktop = applicationDesktop;
    }

    public static JFrame getShellFrame() {
        return shellFrame;
    }

    public static void setShellFrame(JFrame shellFrame) {
        EpbSharedObjects.shellFrame = shellFrame;
    }

    public static SimpleDateFormat getDateFormat() {
        return new SimpleDateFormat(DATE_PATTERN);
    }

    /**
     * HH gives a 24-hour clock, so two in the afternoon shows as 14.
     */
    public static SimpleDateFormat getDateTimeFormat() {
        return new SimpleDateFormat(DATE_TIME_PATTERN);
    }

    /**
     * Counts, line numbers, weights and percentages.
     */
    public static DecimalFormat getLineNumberFormat() {
        return newDecimalFormat(LINE_NUMBER_PATTERN);
    }

    /**
     * Up to four decimals with trailing zeros dropped: 1234.5 shows as 1,234.5.
     */
    public static DecimalFormat getQuantityFormat() {
        return newDecimalFormat(QUANTITY_PATTERN);
    }

    /**
     * Always four decimals: 2.5 shows as 2.5000.
     */
    public static DecimalFormat getUnitPriceFormat() {
        return newDecimalFormat(UNIT_PRICE_PATTERN);
    }

    /**
     * Two decimals, rounded half-even by DecimalFormat's default, so 0.125 shows as 0.12.
     */
    public static DecimalFormat getAmountFormat() {
        return newDecimalFormat(AMOUNT_PATTERN);
    }

    /**
     * Line totals and their tax share AMOUNT_PATTERN with amounts, so changing that constant
     * changes all three formats.
     */
    public static DecimalFormat getLineTotalFormat() {
        return newDecimalFormat(AMOUNT_PATTERN);
    }

    public static DecimalFormat getLineTotalTaxFormat() {
        return newDecimalFormat(AMOUNT_PATTERN);
    }

    /**
     * Always six decimals: 7.8 shows as 7.800000.
     */
    public static DecimalFormat getCurrencyRateFormat() {
        return newDecimalFormat(CURRENCY_RATE_PATTERN);
    }

    public static DecimalFormat getTaxRateFormat() {
        return newDecimalFormat(TAX_RATE_PATTERN);
    }

    public static DecimalFormat getUomRateFormat() {
        return newDecimalFormat(UOM_RATE_PATTERN);
    }

    private static DecimalFormat newDecimalFormat(String pattern) {
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        // Parsing returns a BigDecimal instead of a Long or Double, so "1,234.5678" parses to
        // exactly 1234.5678 with no binary rounding.
        decimalFormat.setParseBigDecimal(true);
        return decimalFormat;
    }

    /**
     * These are compile-time constants, so the methods above can use them before their
     * declaration.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String LINE_NUMBER_PATTERN = "#,##0.####";
    private static final String QUANTITY_PATTERN = "#,##0.####";
    private static final String UNIT_PRICE_PATTERN = "#,##0.0000";
    private static final String AMOUNT_PATTERN = "#,##0.00";
    private static final String CURRENCY_RATE_PATTERN = "#,##0.000000";
    private static final String TAX_RATE_PATTERN = "#,##0.00";
    private static final String UOM_RATE_PATTERN = "#,##0.####";

    private EpbSharedObjects() {
    }
}
