/*
 * Static lookups against the application's database: display names, the pack id, application names
 * and titles, layered app settings, privileges, constants, currency rates, tax and bin ids, PLU
 * ids, fiscal periods, and status-code lists. Most methods take a connection from
 * LocalPersistence.getSharedConnection, run one or more read-only prepared queries in sequence on
 * it, and release result set, statement and connection in a finally block. The others read the
 * first entity of a list returned by LocalPersistence.getResultList. Many lookups fall through an
 * ordered chain of levels (user or location, then organisation, then system) and take the first
 * non-empty value. Methods that open their own connection catch any Throwable, log it, and return
 * a fallback such as false, null, stkId or BigDecimal.ONE instead of throwing.
 */
package com.bririren.persistence.utl;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.LocaleAdapter;
import com.bririren.persistence.LocalPersistence;
import com.bririren.pst.entity.EpApp;
import com.bririren.pst.entity.EpAppLang;
import com.bririren.pst.entity.EpAppPack;
import com.bririren.pst.entity.EpAppPackLang;
import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.EpSysSetting;
import com.bririren.pst.entity.EpUser;
import com.bririren.pst.entity.Fperiod;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds no instance state. The shared state is the class monitor taken by the static synchronized
 * methods and the constant fields at the end. Nested calls such as getAppName to getPackId
 * re-enter that monitor, since Java locks are reentrant.
 */
public class BusinessUtility {

    /**
     * Returns the current moment truncated to midnight in the JVM default time zone; for example,
     * 14:35:20.123 becomes 00:00:00.000 of the same day.
     */
    public static synchronized Date today() {
        Calendar date = Calendar.getInstance();
        // The six-argument set fixes hour, minute and second but leaves milliseconds untouched, so
        // the next line must zero MILLISECOND for the result to equal other midnight dates.
        date.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE), 0, 0, 0);
        date.set(Calendar.MILLISECOND, 0);
        return date.getTime();
    }

    public static synchronized boolean isAdmin(String userId) {
        Connection c = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            c = LocalPersistence.getSharedConnection();
            ps = c.prepareStatement("SELECT ADMIN_FLG FROM EP_USER WHERE USER_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, userId);
            rs = ps.executeQuery();
            // True only when a user row exists and ADMIN_FLG equals exactly "Y". A missing user, a
            // null flag, or a lowercase "y" all give false.
            return rs.next() && Y.equals(rs.getString(1));
        } catch (Throwable t) {
            // Any failure, including getting the connection, is logged and reported as not admin.
            LOG.error("error checking isAdmin", t);
            return false;
        } finally {
            // The finally block runs on every return inside try, so the early returns still
            // release the result set, statement and connection. The same pattern recurs in every
            // method that opens a connection.
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(c);
        }
    }

    /**
     * Falls back to userId itself when the list is null or empty. A found row whose NAME is null
     * yields null.
     */
    public static synchronized String getUserName(String userId) {
        List l = LocalPersistence.getResultList(EpUser.class, "SELECT NAME FROM EP_USER WHERE USER_ID = ?", new Object[]{userId});
        String result;
        if ((l == null) || l.isEmpty()) {
            result = userId;
        } else {
            result = ((EpUser) l.get(0)).getName();
            l.clear();
        }
        return result;
    }

    /**
     * The bind array lists locId before orgId to match the order of the ? marks in the SQL. A
     * missing row returns locId.
     */
    public static synchronized String getLocName(String orgId, String locId) {
        List l = LocalPersistence.getResultList(EpLoc.class, "SELECT NAME FROM EP_LOC WHERE LOC_ID = ? AND ORG_ID = ?", new Object[]{locId, orgId});
        String result;
        if ((l == null) || l.isEmpty()) {
            result = locId;
        } else {
            result = ((EpLoc) l.get(0)).getName();
            l.clear();
        }
        return result;
    }

    /**
     * Returns the organisation's NAME, or orgId when no row comes back.
     */
    public static synchronized String getOrgName(String orgId) {
        List l = LocalPersistence.getResultList(EpOrg.class, "SELECT NAME FROM EP_ORG WHERE ORG_ID = ?", new Object[]{orgId});
        String result;
        if ((l == null) || l.isEmpty()) {
            result = orgId;
        } else {
            result = ((EpOrg) l.get(0)).getName();
            l.clear();
        }
        return result;
    }

    /**
     * Resolves the pack id by the first non-empty PACK_ID in this order: user, location,
     * organisation, the SYS_PACKAGE system setting, then the literal "standard". For example, a
     * user with a blank PACK_ID at a location whose PACK_ID is "P1" gets "P1", and the
     * organisation is never read. The location query filters on LOC_ID alone.
     */
    public static synchronized String getPackId(ApplicationHome applicationHome) {

        // User level
        List ul = LocalPersistence.getResultList(EpUser.class, "SELECT PACK_ID FROM EP_USER WHERE USER_ID = ? ", new Object[]{applicationHome.getUserId()});
        // A null or empty value at a level is not a result; control falls through to the next
        // level.
        if (ul != null && !ul.isEmpty()) {
            String result = ((EpUser) ul.get(0)).getPackId();
            ul.clear();
            if (result != null && !result.isEmpty()) {
                return result;
            }
        }

        // Location level
        List ll = LocalPersistence.getResultList(EpLoc.class, "SELECT PACK_ID FROM EP_LOC WHERE LOC_ID = ? ", new Object[]{applicationHome.getLocId()});
        if (ll != null && !ll.isEmpty()) {
            String result = ((EpLoc) ll.get(0)).getPackId();
            ll.clear();
            if (result != null && !result.isEmpty()) {
                return result;
            }
        }

        // Organization level
        List ol = LocalPersistence.getResultList(EpOrg.class, "SELECT PACK_ID FROM EP_ORG WHERE ORG_ID = ? ", new Object[]{applicationHome.getOrgId()});
        if (ol != null && !ol.isEmpty()) {
            String result = ((EpOrg) ol.get(0)).getPackId();
            ol.clear();
            if (result != null && !result.isEmpty()) {
                return result;
            }
        }

        // System level
        List sl = LocalPersistence.getResultList(EpSysSetting.class, "SELECT SET_STRING FROM EP_SYS_SETTING WHERE SET_ID = ? ", new Object[]{"SYS_PACKAGE"});
        if (sl != null && !sl.isEmpty()) {
            String result = ((EpSysSetting) sl.get(0)).getSetString();
            sl.clear();
            if (result != null && !result.isEmpty()) {
                return result;
            }
        }

        // Default to standard
        return "standard";
    }

    /**
     * Takes appCode, locId and orgId from the application home and runs the three-tier lookup of
     * the next overload.
     */
    public static synchronized String getAppSetting(ApplicationHome applicationHome, String setId) {
        return getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), setId);
    }

    /**
     * Returns the first non-empty SET_STRING across three tiers: location, then organisation, then
     * system. SET_ID matches case-insensitively because both the column and the argument are
     * upper-cased, so "salea" finds a row stored as "SaleA". setId must be non-null; otherwise
     * toUpperCase throws and the catch returns null. Each tier's result set and statement are
     * closed before the next prepare, so only one pair is open on the shared connection at a time.
     */
    public static synchronized String getAppSetting(String appCode, String locId, String orgId, String setId) {
        Connection c = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {

            // Location level
            c = LocalPersistence.getSharedConnection();
            ps = c.prepareStatement("SELECT SET_STRING FROM EP_APP_SETTING_LOC WHERE APP_CODE = ? AND LOC_ID = ? AND UPPER(SET_ID) = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, appCode);
            ps.setObject(2, locId);
            ps.setObject(3, setId.toUpperCase());
            rs = ps.executeQuery();
            if (rs.next()) {
                String l = rs.getString(1);
                if (l != null && !l.isEmpty()) {
                    return l;
                }
            }

            // setOrg search
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            // The organisation tier can be redirected. When EP_ORG gives a non-empty SET_ORG_ID
            // for orgId, settings are read for that organisation instead; for example, orgId "B"
            // with SET_ORG_ID "A" reads the EP_APP_SETTING_ORG rows of "A". With no row or an
            // empty value, orgId itself is used.
            ps = c.prepareStatement("SELECT SET_ORG_ID FROM EP_ORG WHERE ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, orgId);
            rs = ps.executeQuery();
            String setOrgId;
            if (rs.next()) {
                String l = rs.getString(1);
                if (l != null && !l.isEmpty()) {
                    setOrgId = rs.getString(1);
                } else {
                    setOrgId = orgId;
                }
            } else {
                setOrgId = orgId;
            }

            // Organization level
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            ps = c.prepareStatement("SELECT SET_STRING FROM EP_APP_SETTING_ORG WHERE APP_CODE = ? AND ORG_ID = ? AND UPPER(SET_ID) = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, appCode);
            ps.setObject(2, setOrgId);
            ps.setObject(3, setId.toUpperCase());
            rs = ps.executeQuery();
            if (rs.next()) {
                String l = rs.getString(1);
                if (l != null && !l.isEmpty()) {
                    return l;
                }
            }

            // System level
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            // Unlike the upper tiers, the system tier does not skip empty values. Its SET_STRING
            // is returned as is, even null or empty, and no row gives null.
            ps = c.prepareStatement("SELECT SET_STRING FROM EP_APP_SETTING WHERE APP_CODE = ? AND UPPER(SET_ID) = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, appCode);
            ps.setObject(2, setId.toUpperCase());
            rs = ps.executeQuery();
            return rs.next() ? rs.getString(1) : null;

        } catch (Throwable t) {
            LOG.error("error getting app setting", t);
            return null;
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(c);
        }
    }

    /**
     * Same three tiers and organisation redirect as the four-argument overload. Every settings
     * query also matches SET_NO, so rows with another number are ignored at every tier, while the
     * SET_ORG_ID read is unchanged.
     */
    public static synchronized String getAppSetting(String appCode, String locId, String orgId, String setId, Integer setNo) {
        Connection c = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {

            // Location level
            c = LocalPersistence.getSharedConnection();
            ps = c.prepareStatement("SELECT SET_STRING FROM EP_APP_SETTING_LOC WHERE APP_CODE = ? AND LOC_ID = ? AND UPPER(SET_ID) = ? AND SET_NO = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, appCode);
            ps.setObject(2, locId);
            ps.setObject(3, setId.toUpperCase());
            ps.setObject(4, setNo);
            rs = ps.executeQuery();
            if (rs.next()) {
                String l = rs.getString(1);
                if (l != null && !l.isEmpty()) {
                    return l;
                }
            }

            // setOrg search
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            ps = c.prepareStatement("SELECT SET_ORG_ID FROM EP_ORG WHERE ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, orgId);
            rs = ps.executeQuery();
            String setOrgId;
            if (rs.next()) {
                String l = rs.getString(1);
                if (l != null && !l.isEmpty()) {
                    setOrgId = rs.getString(1);
                } else {
                    setOrgId = orgId;
                }
            } else {
                setOrgId = orgId;
            }

            // Organization level
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            ps = c.prepareStatement("SELECT SET_STRING FROM EP_APP_SETTING_ORG WHERE APP_CODE = ? AND ORG_ID = ? AND UPPER(SET_ID) = ? AND SET_NO = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, appCode);
            ps.setObject(2, setOrgId);
            ps.setObject(3, setId.toUpperCase());
            ps.setObject(4, setNo);
            rs = ps.executeQuery();
            if (rs.next()) {
                String l = rs.getString(1);
                if (l != null && !l.isEmpty()) {
                    return l;
                }
            }

            // System level
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            ps = c.prepareStatement("SELECT SET_STRING FROM EP_APP_SETTING WHERE APP_CODE = ? AND UPPER(SET_ID) = ? AND SET_NO = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, appCode);
            ps.setObject(2, setId.toUpperCase());
            ps.setObject(3, setNo);
            rs = ps.executeQuery();
            return rs.next() ? rs.getString(1) : null;

        } catch (Throwable t) {
            LOG.error("error getting app setting", t);
            return null;
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(c);
        }
    }

    /**
     * Resolves the pack for the home's user, location and organisation first, so the name can come
     * from that pack's rows.
     */
    public static synchronized String getAppName(ApplicationHome applicationHome) {
        String packId = getPackId(applicationHome);
        String appCode = applicationHome.getAppCode();
        String charset = applicationHome.getCharset();
        return getAppName(packId, appCode, charset);
    }

    /**
     * If EP_APP_PACK has a row for packId and appCode, that pack's EP_APP_PACK_LANG row for
     * charset wins; otherwise the pack row's APP_NAME is used. Only when the pack has no such app
     * is EP_APP read the same way, through EP_APP_LANG, and appCode is returned when EP_APP has no
     * row either.
     */
    public static synchronized String getAppName(String packId, String appCode, String charset) {
        String result;
        List l = LocalPersistence.getResultList(EpAppPack.class, "SELECT APP_ID, APP_NAME FROM EP_APP_PACK WHERE PACK_ID = ? AND APP_CODE = ?", new Object[]{packId, appCode});
        if ((l == null) || l.isEmpty()) {
            // Using appCode as default
        	List appList = LocalPersistence.getResultList(EpApp.class, "SELECT APP_ID, APP_NAME FROM EP_APP WHERE APP_CODE = ?", new Object[]{appCode});
            if ((appList == null) || appList.isEmpty()) {
            	return appCode;
            }
        	EpApp epApp = (EpApp)appList.get(0);
        	appList.clear();
			String appId = epApp.getAppId();
			
			// The language row is keyed by the APP_ID from the EP_APP row, not by appCode, so an
			// app code maps to its language names only through that id.
			List appLangList = LocalPersistence.getResultList(EpAppLang.class,"SELECT APP_NAME FROM EP_APP_LANG WHERE APP_ID = ? AND CHARSET = ?", new Object[]{appId, charset});
			if ((appLangList == null) || appLangList.isEmpty()) {
				// Using app
				result = epApp.getAppName();
			} else {
				// Using app lang
	        	EpAppLang epAppLang = (EpAppLang)appLangList.get(0);
	        	appLangList.clear();
	
				result = epAppLang.getAppName();
			}
        } else {
        	EpAppPack epAppPack = (EpAppPack)l.get(0);
        	l.clear();
			String appId = epAppPack.getAppId();
			// The list variable l is reused for the pack language rows, keyed by packId, the pack
			// row's APP_ID and charset.
			l = LocalPersistence.getResultList(EpAppPackLang.class, "SELECT APP_NAME FROM EP_APP_PACK_LANG WHERE PACK_ID = ? AND APP_ID = ? AND CHARSET = ?", new Object[]{packId, appId, charset});
			if ((l == null) || l.isEmpty()) {
				// Using appPack
				result = epAppPack.getAppName();
			} else {
				// Using appPackLang
	        	EpAppPackLang epAppPackLang = (EpAppPackLang)l.get(0);
	        	l.clear();
				result = epAppPackLang.getAppName();
			}
        }
        return result;
    }

    /**
     * Builds a title of the form appName [ userId @ locName ] [ appId.appCode ], for example
     * "Sales [ u1 @ Main ] [ A01.SO ]". The name steps of getAppName are repeated inline because
     * the appId found along the way is also printed.
     */
    public static synchronized String getAppTitle(ApplicationHome applicationHome) {
        String packId = getPackId(applicationHome);
        String appCode = applicationHome.getAppCode();
        String charset = applicationHome.getCharset();

        String appId;
        String appName;
        List l = LocalPersistence.getResultList(EpAppPack.class, "SELECT APP_ID, APP_NAME FROM EP_APP_PACK WHERE PACK_ID = ? AND APP_CODE = ?", new Object[]{packId, appCode});
        if ((l == null) || l.isEmpty()) {
            // Using appCode as default
        	List appList = LocalPersistence.getResultList(EpApp.class, "SELECT APP_ID, APP_NAME FROM EP_APP WHERE APP_CODE = ?", new Object[]{appCode});
            if ((appList == null) || appList.isEmpty()) {
            	// When neither EP_APP_PACK nor EP_APP has the code, only the bare appCode is
            	// returned, without the user, location or id parts.
            	return appCode;
            }
        	EpApp epApp = (EpApp)appList.get(0);
        	appList.clear();
			appId = epApp.getAppId();
			
			List appLangList = LocalPersistence.getResultList(EpAppLang.class,"SELECT APP_NAME FROM EP_APP_LANG WHERE APP_ID = ? AND CHARSET = ?", new Object[]{appId, charset});
			if ((appLangList == null) || appLangList.isEmpty()) {
				// Using app
				appName = epApp.getAppName();
			} else {
				// Using app lang
	        	EpAppLang epAppLang = (EpAppLang)appLangList.get(0);
	        	appLangList.clear();
				appName = epAppLang.getAppName();
			}
        } else {
        	EpAppPack epAppPack = (EpAppPack)l.get(0);
        	l.clear();
			appId = epAppPack.getAppId();
			l = LocalPersistence.getResultList(EpAppPackLang.class, "SELECT APP_NAME FROM EP_APP_PACK_LANG WHERE PACK_ID = ? AND APP_ID = ? AND CHARSET = ?", new Object[]{packId, appId, charset});
			if ((l == null) || l.isEmpty()) {
				// Using appPack
				appName = epAppPack.getAppName();
			} else {
				// Using appPackLang
	        	EpAppPackLang epAppPackLang = (EpAppPackLang)l.get(0);
	        	l.clear();
	        	appName = epAppPackLang.getAppName();
			}
        }
        
        String locName;
        // Same lookup as getLocName, falling back to the location id when EP_LOC has no row for
        // this location and organisation.
        List locList = LocalPersistence.getResultList(EpLoc.class, "SELECT NAME FROM EP_LOC WHERE LOC_ID = ? AND ORG_ID = ?", new Object[]{applicationHome.getLocId(), applicationHome.getOrgId()});
        if ((locList == null) || locList.isEmpty()) {
            locName = applicationHome.getLocId();
        } else {
        	EpLoc epLoc = (EpLoc)locList.get(0);
        	locList.clear();
        	locName = epLoc.getName();
        }
        
        // The capacity of 128 only presizes the buffer; a longer title still grows it.
        StringBuilder stringBuilder = new StringBuilder(128);
        stringBuilder.append(appName);
        stringBuilder.append(" [ ");
        stringBuilder.append(applicationHome.getUserId());
        stringBuilder.append(" @ ");
        stringBuilder.append(locName);
        stringBuilder.append(" ] [ ");
        stringBuilder.append(appId);
        stringBuilder.append(".");
        stringBuilder.append(applicationHome.getAppCode());
        stringBuilder.append(" ]");
        return stringBuilder.toString();
    }

    /**
     * Returns the first SET_STRING from EP_SYS_SETTING whose SET_ID matches case-insensitively,
     * possibly null. No row gives null, as does a null setId, which fails in toUpperCase and ends
     * in the catch.
     */
    public static synchronized String getSetting(String setId) {
        Connection c = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            c = LocalPersistence.getSharedConnection();
            ps = c.prepareStatement("SELECT SET_STRING FROM EP_SYS_SETTING WHERE UPPER(SET_ID) = ? ", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, setId.toUpperCase());
            rs = ps.executeQuery();
            return rs.next() ? rs.getString(1) : null;
        } catch (Throwable t) {
            LOG.error("error getting setting", t);
            return null;
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(c);
        }
    }

    /**
     * Decides in stages. No user row or a null ADMIN_FLG denies, "Y" grants, and the app code is
     * then normalised. An app missing from EP_APP denies, and an INTERNAL "Y" app grants. A role
     * the user holds at locId that carries priId for the app grants. Otherwise the result is true
     * only when the app defines no EP_APP_PRIVILEGE row for priId.
     */
    public static synchronized boolean checkPrivilege(String userId, String locId, String appCode, String priId) {
        Connection c = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            c = LocalPersistence.getSharedConnection();

            ps = c.prepareStatement("SELECT ADMIN_FLG FROM EP_USER WHERE USER_ID = ? ", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, userId);
            rs = ps.executeQuery();
            String admimFlg = null;
            if (rs.next()) {
                admimFlg = rs.getString(1);
            }
            if (admimFlg == null) {
                return false;
            }
            else if (Y.equals(admimFlg)) {
                return true;
            }

            // Normalize app codes ending with N
            String appCodeN;
            // Codes longer than one character that end in N are remapped: "PRNN" becomes "PR",
            // "POSN" stays "POSN", and any other code drops its trailing N when EP_APP has the
            // shortened code. For example, "SOTN" becomes "SOT" if EP_APP has "SOT", and stays
            // "SOTN" otherwise.
            if (appCode != null && appCode.length() > 1 && appCode.endsWith("N")) {

                if (appCode.equals("PRNN")) {
                    appCodeN = "PR";
                } else if (appCode.equals("POSN")) {
                    appCodeN = "POSN";
                } else {
                    // Use the app code without the trailing N if such an app exists
                    appCodeN = appCode;

                    // The ADMIN_FLG query is closed before ps and rs are reassigned to the EP_APP
                    // probe, so it is not left open.
                    LocalPersistence.closeResultSet(rs);
                    rs = null;
                    LocalPersistence.closeStatement(ps);
                    ps = null;

                    ps = c.prepareStatement("SELECT REC_KEY FROM EP_APP WHERE APP_CODE = ? ", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                    ps.setObject(1, appCode.substring(0, appCode.length() - 1));
                    rs = ps.executeQuery();

                    if (rs.next()) {
                        appCodeN = appCode.substring(0, appCode.length() - 1);
                    }

                }
            } else {
                appCodeN = appCode;
            }

            // On paths that skipped the probe, this closes the ADMIN_FLG query. After the probe,
            // it closes the probe instead.
            LocalPersistence.closeResultSet(rs);
            rs = null;
            LocalPersistence.closeStatement(ps);
            ps = null;

            ps = c.prepareStatement("SELECT INTERNAL FROM EP_APP WHERE APP_CODE = ? ", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, appCodeN);
            rs = ps.executeQuery();
            // An app code with no EP_APP row is denied before any role is checked, even for
            // privileges that are not defined.
            if (!rs.next()) {
                return false;
            }
            String internal = rs.getString(1);

            if ((internal != null) && (Y.equals(internal)))
            {
                return true;
            }

            // Next check: does any role the user holds at locId carry priId for the normalised app
            // code in EP_ROLE_APP_PRIVILEGE?
            LocalPersistence.closeResultSet(rs);
            rs = null;
            LocalPersistence.closeStatement(ps);
            ps = null;
            // Role + priId

            ps = c.prepareStatement("SELECT REC_KEY FROM EP_ROLE_APP_PRIVILEGE WHERE APP_CODE = ? AND PRI_ID = ? AND ROLE_ID IN (SELECT ROLE_ID FROM EP_USER_LOC_ROLE WHERE USER_ID = ? AND LOC_ID = ? )", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, appCodeN);
            ps.setObject(2, priId);
            ps.setObject(3, userId);
            ps.setObject(4, locId);
            rs = ps.executeQuery();

            if (rs.next()) {
                return true;
            }

            // Last check: true when the app defines no EP_APP_PRIVILEGE row for priId, so an
            // undefined privilege is open to anyone who reached this point. A defined privilege
            // without a matching role gives false.
            LocalPersistence.closeResultSet(rs);
            rs = null;
            LocalPersistence.closeStatement(ps);
            ps = null;
            // Check others

            ps = c.prepareStatement("SELECT REC_KEY FROM EP_APP_PRIVILEGE WHERE APP_CODE = ? AND PRI_ID = ? ", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, appCodeN);
            ps.setObject(2, priId);
            rs = ps.executeQuery();

            // If no records found
            return !rs.next();

        } catch (Throwable t) {
            LOG.error("error checking privilege", t);
            return false;
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(c);
        }
    }

    /**
     * Builds a VALUE to VALUE_NAME map for one table and column. The common EP_SYS_CONSTANT rows
     * go in first, then the EP_SYS_CONSTANT_LANG rows. Because HashMap.put replaces, a language
     * row overwrites the common name for the same VALUE; for example, common "A" to one name is
     * replaced by the language row's name for "A". No rows give an empty map, and an error gives
     * null.
     */
    public static synchronized Map<String, String> getConstants(String tableName, String colName) {
        Connection c = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            Map<String, String> constants = new HashMap<String, String>();
            c = LocalPersistence.getSharedConnection();

            // Common
            ps = c.prepareStatement("SELECT VALUE, VALUE_NAME FROM EP_SYS_CONSTANT WHERE TABLE_NAME = ? AND COL_NAME = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, tableName);
            ps.setObject(2, colName);
            rs = ps.executeQuery();
            while (rs.next()) {
                constants.put(rs.getString(1), rs.getString(2));
            }

            // Lang
            String charset = LocaleAdapter.toCharset(Locale.getDefault());
            LocalPersistence.closeResultSet(rs);
            rs = null;
            LocalPersistence.closeStatement(ps);
            ps = null;
            // The charset comes from Locale.getDefault(), not from a user session, so every caller
            // in this JVM reads the same language rows.
            ps = c.prepareStatement("SELECT VALUE, VALUE_NAME FROM EP_SYS_CONSTANT_LANG WHERE TABLE_NAME = ? AND COL_NAME = ? AND CHARSET = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, tableName);
            ps.setObject(2, colName);
            ps.setObject(3, charset);
            rs = ps.executeQuery();
            while (rs.next()) {
                constants.put(rs.getString(1), rs.getString(2));
            }

            return constants;
        } catch (Throwable t) {
            LOG.error("error getting constants", t);
            return null;
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(c);
        }
    }

    /**
     * Returns the rate for currId in orgId on docDate. It uses the first EP_CURR_DTL row with
     * EFT_DATE on or before that day, falls back to EP_CURR's CURR_RATE, and then to
     * BigDecimal.ONE, which is also the result on any error. currType must be non-null because
     * equals is called on it; a null value ends in the catch and yields ONE.
     */
    public static synchronized BigDecimal getCurrRate(String orgId, String currId, Date docDate, Character currType) {
        Connection c = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            BigDecimal l = null;
            // Get rate from currdtl

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // A null docDate means the current time. Only its yyyy-MM-dd part takes part in the
            // comparison.
            if (docDate == null) {
                docDate = new Date();
            }
            String sDate = format.format(docDate);

            c = LocalPersistence.getSharedConnection();
            // Dates compare as yyyy-MM-dd strings, which order like the dates themselves because
            // each field has fixed width. For P, S or R the filter also admits CURR_TYPE '%'.
            // Sorting CURR_TYPE descending puts the specific letter before '%', which sorts below
            // letters in ASCII, and within a type the latest EFT_DATE comes first. Any other
            // currType adds no type filter.
            ps = c.prepareStatement("SELECT CURR_RATE FROM EP_CURR_DTL WHERE ORG_ID = ? AND CURR_ID = ? AND TO_CHAR(EFT_DATE, 'yyyy-MM-dd') <= ? " + (currType.equals(new Character('P'))
                    ? " AND (CURR_TYPE = 'P' OR CURR_TYPE = '%')" : currType.equals(new Character('S'))
                    ? " AND (CURR_TYPE = 'S' OR CURR_TYPE = '%')" : currType.equals(new Character('R'))
                    ? " AND (CURR_TYPE = 'R' OR CURR_TYPE = '%')" : "") + "ORDER BY CURR_TYPE DESC, EFT_DATE DESC", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, orgId);
            ps.setObject(2, currId);
            ps.setObject(3, sDate);
            rs = ps.executeQuery();
            if (rs.next()) {
                l = rs.getBigDecimal(1);
            }

            // A null rate in the first detail row is treated like no row, so the EP_CURR fallback
            // still runs.
            if (l == null) {
                // Return rate directly from Curr
                LocalPersistence.closeResultSet(rs);
                rs = null;
                LocalPersistence.closeStatement(ps);
                ps = null;
                ps = c.prepareStatement("SELECT CURR_RATE FROM EP_CURR WHERE CURR_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                ps.setObject(1, currId);
                ps.setObject(2, orgId);
                rs = ps.executeQuery();
                if (rs.next()) {
                    l = rs.getBigDecimal(1);
                }
            }
            if (l == null) {
                return BigDecimal.ONE;
            }
            else {
                return l;
            }
        } catch (Throwable t) {
            LOG.error("error getting curr rate", t);
            return BigDecimal.ONE;
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(c);
        }
    }

    /**
     * Reads the undated base rate from EP_CURR. No row, a null CURR_RATE or any error all give
     * BigDecimal.ONE, never null.
     */
    public static synchronized BigDecimal getCurrRate(String orgId, String currId) {
        Connection c = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            c = LocalPersistence.getSharedConnection();
            ps = c.prepareStatement("SELECT CURR_RATE FROM EP_CURR WHERE CURR_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, currId);
            ps.setObject(2, orgId);
            rs = ps.executeQuery();
            if (!rs.next()) {
                return BigDecimal.ONE;
            }

            BigDecimal l = rs.getBigDecimal(1);
            return l == null ? BigDecimal.ONE : l;
        } catch (Throwable t) {
            LOG.error("error getting curr rate", t);
            return BigDecimal.ONE;
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(c);
        }
    }

    /**
     * Reads the tax ids for the stock item in the organisation. When several rows exist, the one
     * with the highest REC_KEY is used.
     */
    public static synchronized String getTaxId(String orgId, String stkId, Character type) {
        Connection c = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            c = LocalPersistence.getSharedConnection();
            ps = c.prepareStatement("SELECT OUTPUT_TAX_ID, INPUT_TAX_ID FROM STKMAS_ORG WHERE STK_ID = ? AND ORG_ID = ? ORDER BY REC_KEY DESC", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, stkId);
            ps.setObject(2, orgId);
            rs = ps.executeQuery();
            if (!rs.next()) {
                return null;
            }
            // Concatenating with "" turns the Character into a String, and a null type into
            // "null". 'S' selects OUTPUT_TAX_ID, 'P' selects INPUT_TAX_ID, and any other value,
            // null included, gives null.
            return "S".equals(type + "")
                    ? rs.getString(1)
                    : "P".equals(type + "")
                            ? rs.getString(2)
                            : null;
        } catch (Throwable t) {
            LOG.error("error getting tax id", t);
            return null;
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(c);
        }
    }

    /**
     * Returns the first DEF_BIN_ID among the item's STKMAS_WH rows in ascending order; where null
     * values sort is up to the database.
     */
    public static synchronized String getStkDefBin(String orgId, String stkId) {
        Connection c = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            c = LocalPersistence.getSharedConnection();
            ps = c.prepareStatement("SELECT DEF_BIN_ID FROM STKMAS_WH WHERE STK_ID = ? AND ORG_ID = ? ORDER BY DEF_BIN_ID ASC", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, stkId);
            ps.setObject(2, orgId);
            rs = ps.executeQuery();
            if (!rs.next()) {
                return null;
            }
            String result = rs.getString(1);
            // A blank or whitespace-only bin is reported as null, the same as when no row exists.
            if (result == null || result.trim().length() == 0) {
                result = null;
            }
            return result;
        } catch (Throwable t) {
            LOG.error("error getting stk def bin id", t);
            return null;
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(c);
        }
    }

    /**
     * Resolves a PLU id for a stock item and up to five attributes in three stages: matching
     * PLUMAS rows, then the item's bar codes in STKMAS, then an id built from stkId and the
     * attributes. A null or empty stkId returns "" at once, and any error returns stkId.
     */
    public static synchronized String getPluId(String orgId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, String oriPluId) {
        Connection c = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {

            if (stkId == null || stkId.length() == 0){
                return "";
            }

            // ---------------------------------
            // Search pluId records, return the 1st record

            List<Object> params = new ArrayList<Object>();
            String sql = "SELECT PLU_ID FROM PLUMAS WHERE ";
            sql += " STK_ID = ? ";
            params.add(stkId);
            sql += " AND ";

            // An attribute that is null, empty or "*" matches rows whose attribute is empty or
            // null and binds nothing. Any other value must match exactly and adds a parameter. For
            // example, stkId "S1", stkattr1 "RED" and the rest "*" bind ["S1", "RED", orgId,
            // orgId].
            if (stkattr1 == null || stkattr1.length() == 0 || stkattr1.equals("*")) {
                sql += " (STKATTR1= '' OR STKATTR1 IS NULL) ";
            } else {
                sql += " STKATTR1 = ? ";
                params.add(stkattr1);
            }
            sql += " AND ";

            if (stkattr2 == null || stkattr2.length() == 0 || stkattr2.equals("*")) {
                sql += " (STKATTR2= '' OR STKATTR2 IS NULL) ";
            } else {
                sql += " STKATTR2 = ? ";
                params.add(stkattr2);
            }
            sql += " AND ";

            if (stkattr3 == null || stkattr3.length() == 0 || stkattr3.equals("*")) {
                sql += " (STKATTR3= '' OR STKATTR3 IS NULL) ";
            } else {
                sql += " STKATTR3 = ? ";
                params.add(stkattr3);
            }
            sql += " AND ";

            if (stkattr4 == null || stkattr4.length() == 0 || stkattr4.equals("*")) {
                sql += " (STKATTR4= '' OR STKATTR4 IS NULL) ";
            } else {
                sql += " STKATTR4 = ? ";
                params.add(stkattr4);
            }
            sql += " AND ";

            if (stkattr5 == null || stkattr5.length() == 0 || stkattr5.equals("*")) {
                sql += " (STKATTR5= '' OR STKATTR5 IS NULL) ";
            } else {
                sql += " STKATTR5 = ? ";
                params.add(stkattr5);
            }

            // ---------------------------------
            // May be a lowerLevel Org
            sql += " AND (ORG_ID = '' OR ORG_ID IS NULL OR ORG_ID = ? "
                    + " OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?)) ";
            // orgId is bound twice, once for ORG_ID and once for the subquery. Rows with a blank
            // organisation, the same organisation, or its MAS_ORG_ID all match.
            params.add(orgId);
            params.add(orgId);

            sql += "ORDER BY PLU_ID ASC";
            c = LocalPersistence.getSharedConnection();
            ps = c.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            // Bind positions are 1-based while params is 0-based. params was filled in the same
            // order the ? marks were appended, so index + 1 lines them up.
            for (int index = 0; index < params.size(); index++) {
                ps.setObject(index + 1, params.get(index));
            }

            rs = ps.executeQuery();

            List<String> pluIds = new ArrayList<String>();

            // Every matching row is read, so the original-PLU match below can hit any of them, and
            // the PLUMAS_ORG loop under size() >= 2 runs when several rows match.
            while (rs.next()) {
                pluIds.add(rs.getString(1));
            }

            // The PLUMAS query is closed here so the PLUMAS_ORG loop below can reuse rs and ps on
            // the same connection.
            LocalPersistence.closeResultSet(rs);
            rs = null;
            LocalPersistence.closeStatement(ps);
            ps = null;

            if (pluIds != null && pluIds.size() > 0) {

                // A non-empty oriPluId that appears among the matches is returned first, keeping a
                // PLU already chosen for this line.
                if (oriPluId != null && !oriPluId.equals("")) {
                    // Return the original pluID if any
                    for (String tmpPluId : pluIds) {
                        if (((oriPluId == null ? "" : oriPluId).equals(tmpPluId))) {
                            return tmpPluId;
                        }
                    }
                }
                // Prefer a PLU defined for the organization
                if (pluIds.size() >= 2) {

                    // PLU ids are tried in ascending order, and the first one with a PLUMAS_ORG
                    // row for orgId wins. With a single match this check is skipped and that match
                    // is returned.
                    for (String tmpPluId : pluIds) {
                        LocalPersistence.closeResultSet(rs);
                        rs = null;
                        LocalPersistence.closeStatement(ps);
                        ps = null;
                        ps = c.prepareStatement("SELECT PLU_ID FROM PLUMAS_ORG WHERE PLU_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                        ps.setObject(1, tmpPluId);
                        ps.setObject(2, orgId);
                        rs = ps.executeQuery();

                        if (rs.next()) {
                            return rs.getString(1);
                        }
                        LocalPersistence.closeResultSet(rs);
                        rs = null;
                        LocalPersistence.closeStatement(ps);
                        ps = null;
                    }
                }
                // Return the 1st record as default.
                return pluIds.get(0);
            }

            // ----------------------------------
            // Seach BarCode for StkId
            // Organization may not set,query 1 record.
            // Bar_Code1 has priority over Bar_Code2
            LocalPersistence.closeResultSet(rs);
            rs = null;
            LocalPersistence.closeStatement(ps);
            ps = null;
            // Only the first STKMAS row returned is examined, and BAR_CODE1 is preferred over
            // BAR_CODE2 when both are non-empty. With no ORDER BY, which matching organisation's
            // row comes first is up to the database.
            ps = c.prepareStatement("SELECT BAR_CODE1, BAR_CODE2 FROM STKMAS WHERE STK_ID = ?  AND (ORG_ID = '' OR ORG_ID IS NULL OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?))", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, stkId);
            ps.setObject(2, orgId);
            ps.setObject(3, orgId);
            rs = ps.executeQuery();

            if (rs.next()) {
                String barCode1 = rs.getString(1);
                String barCode2 = rs.getString(2);

                if (barCode1 != null && barCode1.length() > 0) {
                    return barCode1;
                }
                if (barCode2 != null && barCode2.length() > 0) {
                    return barCode2;
                }
            }

            // ------------------
            // Generate plu_Id from stkId & stkAttrs
            // Get settings
            String sysSettingAttrsepFormatValue = getSetting("attrsepFormat");
            String sysSettingAttrValidateValue = getSetting("attrValidate");

            // Both values come from EP_SYS_SETTING through getSetting, which re-enters the class
            // lock. A missing separator setting, or attrValidate set to exactly "Y", returns the
            // plain stkId.
            if (sysSettingAttrsepFormatValue == null
                    || Y.equals(sysSettingAttrValidateValue)) {
                return stkId;
            }

            // i is how many characters one stripping pass removes: the separator length, or 1 for
            // an empty separator, which keeps charAt within the string.
            int i = sysSettingAttrsepFormatValue.length() == 0 ? 1 : sysSettingAttrsepFormatValue.length();

            Boolean goBool = true;
            String tmpPluId = stkId;
            // Each attribute that is not null, empty or "*" is appended after the separator. For
            // example, stkId "S1", separator "-" and attributes "RED", "*", "L" give "S1-RED-L".
            tmpPluId += (stkattr1 == null || "".equals(stkattr1) || "*".equals(stkattr1)) ? "" : sysSettingAttrsepFormatValue + stkattr1;
            tmpPluId += (stkattr2 == null || "".equals(stkattr2) || "*".equals(stkattr2)) ? "" : sysSettingAttrsepFormatValue + stkattr2;
            tmpPluId += (stkattr3 == null || "".equals(stkattr3) || "*".equals(stkattr3)) ? "" : sysSettingAttrsepFormatValue + stkattr3;
            tmpPluId += (stkattr4 == null || "".equals(stkattr4) || "*".equals(stkattr4)) ? "" : sysSettingAttrsepFormatValue + stkattr4;
            tmpPluId += (stkattr5 == null || "".equals(stkattr5) || "*".equals(stkattr5)) ? "" : sysSettingAttrsepFormatValue + stkattr5;

            // Strip trailing separators
            while (goBool) {
                // Each pass reads the single character at length - i and drops the last i
                // characters when that character equals the separator. With separator "-" and
                // "S1-RED-L-", one pass yields "S1-RED-L"; the next pass sees "L" and stops.
                String s = Character.toString(tmpPluId.charAt(tmpPluId.length() - i));
                if (s.equals(sysSettingAttrsepFormatValue)) {
                    tmpPluId = tmpPluId.subSequence(0, tmpPluId.length() - i).toString();
                } else {
                    goBool = false;
                }
            }

            return tmpPluId;
        } catch (Throwable t) {
            LOG.error("error getting plu id", t);
            return stkId;
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(c);
        }
    }

    /**
     * Uses today(), so the period lookup compares a midnight date. This method is not
     * synchronized, but today() takes the class lock briefly.
     */
    public static Fperiod getCurrFperiod(String orgId) {
        Date currDate = today();
        return getFperiod(orgId, currDate);
    }

    /**
     * Finds the fiscal period of orgId whose START_DATE to END_DATE range contains currDate, both
     * ends inclusive. Only the first returned row is read. A null currDate fails inside the try
     * and returns null, as do no row and any error.
     */
    public static Fperiod getFperiod(String orgId, Date currDate) {
        Connection c = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            java.sql.Date sqlCurrDate = new java.sql.Date(currDate.getTime());
            c = LocalPersistence.getSharedConnection();
            ps = c.prepareStatement("SELECT FYEAR, FPERIOD,START_DATE,END_DATE FROM FPERIOD WHERE ORG_ID = ? AND START_DATE <= ? AND END_DATE >= ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, orgId);
            ps.setObject(2, sqlCurrDate);
            ps.setObject(3, sqlCurrDate);
            rs = ps.executeQuery();
            if (!rs.next()) {
                return null;
            }
            Fperiod fperiod = new Fperiod();
            // FYEAR and FPERIOD are read as short values, and the two dates as java.sql.Date.
            fperiod.setFyear(rs.getShort(1));
            fperiod.setFperiod(rs.getShort(2));
            fperiod.setStartDate(rs.getDate(3));
            fperiod.setEndDate(rs.getDate(4));
            return fperiod;
        } catch (Throwable t) {
            LOG.error("error getting fperiod", t);
            return null;
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(c);
        }
    }

    /**
     * Decides whether the user may see appCode. An app with no EP_APP row or a null INTERNAL is
     * hidden, an admin sees it, and an app whose INTERNAL is anything but "N" is shown. An "N" app
     * is shown only when a role the user holds at locId lists it in EP_ROLE_APP. Not synchronized
     * itself; isAdmin takes the class lock and gets its own connection.
     */
    public static boolean canViewApp(String locId, String userId, String appCode) {
        Connection c = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            c = LocalPersistence.getSharedConnection();
            ps = c.prepareStatement("SELECT INTERNAL FROM EP_APP WHERE APP_CODE = ? ", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, appCode);
            rs = ps.executeQuery();

            String internal = null;

            if (rs.next()) {
                internal = rs.getString(1);
            }

            if (internal == null) {
                return false;
            }

            // Admin status is checked only after the app is known, so even admins get false for an
            // unknown code or a null INTERNAL.
            boolean isAdmin = isAdmin(userId);
            if (isAdmin) {
                return true;
            }

            // Any INTERNAL value other than exactly "N", including "Y" or lowercase "n", makes the
            // app visible without a role check.
            if (!N.equals(internal)) {
                return true;
            }

            LocalPersistence.closeResultSet(rs);
            rs = null;
            LocalPersistence.closeStatement(ps);
            ps = null;

            ps = c.prepareStatement("SELECT APP_CODE FROM EP_ROLE_APP WHERE APP_CODE = ? AND ROLE_ID IN (SELECT ROLE_ID FROM EP_USER_LOC_ROLE WHERE USER_ID = ? AND LOC_ID = ?)", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, appCode);
            ps.setObject(2, userId);
            ps.setObject(3, locId);
            rs = ps.executeQuery();

            if (!rs.next()) {
                return false;
            }

            return true;

        } catch (Throwable t) {
            LOG.error("error getting view app privilege", t);
            return false;
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(c);
        }
    }

    /**
     * Builds a quoted, comma-separated list of stock status codes from the STKMAS settings SALEA
     * to SALES, each resolved through the location, organisation and system tiers. A status is
     * included unless its setting is exactly "N", so an unset (null) setting includes it. For
     * example, SALEI = "N" with the others unset gives "'A','P','R','N','S'".
     */
    public static synchronized String getSaleItemStatus(ApplicationHome applicationHome) {
        StringBuilder sAll = new StringBuilder();

        // Each call runs the full tiered lookup with up to four queries, so this method may issue
        // up to twenty-four queries.
        String a = getAppSetting(STKMAS, applicationHome.getLocId(), applicationHome.getOrgId(), "SALEA");
        String i = getAppSetting(STKMAS, applicationHome.getLocId(), applicationHome.getOrgId(), "SALEI");
        String p = getAppSetting(STKMAS, applicationHome.getLocId(), applicationHome.getOrgId(), "SALEP");
        String r = getAppSetting(STKMAS, applicationHome.getLocId(), applicationHome.getOrgId(), "SALER");
        String n = getAppSetting(STKMAS, applicationHome.getLocId(), applicationHome.getOrgId(), "SALEN");
        String s = getAppSetting(STKMAS, applicationHome.getLocId(), applicationHome.getOrgId(), "SALES");

        // When all six are "N" the result is null, not an empty string, which callers can test
        // for.
        if (N.equals(a) && N.equals(i) && N.equals(p) && N.equals(r) && N.equals(n) && N.equals(s)) {
            return null;
        }

        if (!N.equals(a)) {
            sAll.append("'").append(STOCK_ACTIVE).append("'");
        }
        if (!N.equals(i)) {
            // A comma is added only when the buffer already holds a code, so the list never starts
            // with a comma, even when active is excluded.
            if (sAll.length() == 0) {
                sAll.append("'").append(STOCK_INACTIVE).append("'");
            } else {
                sAll.append(",'").append(STOCK_INACTIVE).append("'");
            }
        }
        if (!N.equals(p)) {
            if (sAll.length() == 0) {
                sAll.append("'").append(STOCK_PHASEOUT).append("'");
            } else {
                sAll.append(",'").append(STOCK_PHASEOUT).append("'");
            }
        }
        if (!N.equals(r)) {
            if (sAll.length() == 0) {
                sAll.append("'").append(STOCK_RUNNINGCHANGE).append("'");
            } else {
                sAll.append(",'").append(STOCK_RUNNINGCHANGE).append("'");
            }
        }
        if (!N.equals(n)) {
            if (sAll.length() == 0) {
                sAll.append("'").append(STOCK_NEW).append("'");
            } else {
                sAll.append(",'").append(STOCK_NEW).append("'");
            }
        }
        if (!N.equals(s)) {
            if (sAll.length() == 0) {
                sAll.append("'").append(STOCK_SOURCING).append("'");
            } else {
                sAll.append(",'").append(STOCK_SOURCING).append("'");
            }
        }
        return sAll.toString();
    }

    /**
     * Same rule as getSaleItemStatus, using PURA to PURS. For example, only PURS = "N" gives
     * "'A','I','P','R','N'".
     */
    public static synchronized String getPurItemStatus(ApplicationHome applicationHome) {
        StringBuilder sAll = new StringBuilder();

        String a = getAppSetting(STKMAS, applicationHome.getLocId(), applicationHome.getOrgId(), "PURA");
        String i = getAppSetting(STKMAS, applicationHome.getLocId(), applicationHome.getOrgId(), "PURI");
        String p = getAppSetting(STKMAS, applicationHome.getLocId(), applicationHome.getOrgId(), "PURP");
        String r = getAppSetting(STKMAS, applicationHome.getLocId(), applicationHome.getOrgId(), "PURR");
        String n = getAppSetting(STKMAS, applicationHome.getLocId(), applicationHome.getOrgId(), "PURN");
        String s = getAppSetting(STKMAS, applicationHome.getLocId(), applicationHome.getOrgId(), "PURS");

        if (N.equals(a) && N.equals(i) && N.equals(p) && N.equals(r) && N.equals(n) && N.equals(s)) {
            return null;
        }

        if (!N.equals(a)) {
            sAll.append("'").append(STOCK_ACTIVE).append("'");
        }
        if (!N.equals(i)) {
            if (sAll.length() == 0) {
                sAll.append("'").append(STOCK_INACTIVE).append("'");
            } else {
                sAll.append(",'").append(STOCK_INACTIVE).append("'");
            }
        }
        if (!N.equals(p)) {
            if (sAll.length() == 0) {
                sAll.append("'").append(STOCK_PHASEOUT).append("'");
            } else {
                sAll.append(",'").append(STOCK_PHASEOUT).append("'");
            }
        }
        if (!N.equals(r)) {
            if (sAll.length() == 0) {
                sAll.append("'").append(STOCK_RUNNINGCHANGE).append("'");
            } else {
                sAll.append(",'").append(STOCK_RUNNINGCHANGE).append("'");
            }
        }
        if (!N.equals(n)) {
            if (sAll.length() == 0) {
                sAll.append("'").append(STOCK_NEW).append("'");
            } else {
                sAll.append(",'").append(STOCK_NEW).append("'");
            }
        }
        if (!N.equals(s)) {
            if (sAll.length() == 0) {
                sAll.append("'").append(STOCK_SOURCING).append("'");
            } else {
                sAll.append(",'").append(STOCK_SOURCING).append("'");
            }
        }
        return sAll.toString();
    }

    /**
     * Same rule using INVA to INVS. Codes always come out in the order A, I, P, R, N, S, whichever
     * are excluded.
     */
    public static synchronized String getInvItemStatus(ApplicationHome applicationHome) {
        StringBuilder sAll = new StringBuilder();

        String a = getAppSetting(STKMAS, applicationHome.getLocId(), applicationHome.getOrgId(), "INVA");
        String i = getAppSetting(STKMAS, applicationHome.getLocId(), applicationHome.getOrgId(), "INVI");
        String p = getAppSetting(STKMAS, applicationHome.getLocId(), applicationHome.getOrgId(), "INVP");
        String r = getAppSetting(STKMAS, applicationHome.getLocId(), applicationHome.getOrgId(), "INVR");
        String n = getAppSetting(STKMAS, applicationHome.getLocId(), applicationHome.getOrgId(), "INVN");
        String s = getAppSetting(STKMAS, applicationHome.getLocId(), applicationHome.getOrgId(), "INVS");

        if (N.equals(a) && N.equals(i) && N.equals(p) && N.equals(r) && N.equals(n) && N.equals(s)) {
            return null;
        }

        if (!N.equals(a)) {
            sAll.append("'").append(STOCK_ACTIVE).append("'");
        }
        if (!N.equals(i)) {
            if (sAll.length() == 0) {
                sAll.append("'").append(STOCK_INACTIVE).append("'");
            } else {
                sAll.append(",'").append(STOCK_INACTIVE).append("'");
            }
        }
        if (!N.equals(p)) {
            if (sAll.length() == 0) {
                sAll.append("'").append(STOCK_PHASEOUT).append("'");
            } else {
                sAll.append(",'").append(STOCK_PHASEOUT).append("'");
            }
        }
        if (!N.equals(r)) {
            if (sAll.length() == 0) {
                sAll.append("'").append(STOCK_RUNNINGCHANGE).append("'");
            } else {
                sAll.append(",'").append(STOCK_RUNNINGCHANGE).append("'");
            }
        }
        if (!N.equals(n)) {
            if (sAll.length() == 0) {
                sAll.append("'").append(STOCK_NEW).append("'");
            } else {
                sAll.append(",'").append(STOCK_NEW).append("'");
            }
        }
        if (!N.equals(s)) {
            if (sAll.length() == 0) {
                sAll.append("'").append(STOCK_SOURCING).append("'");
            } else {
                sAll.append(",'").append(STOCK_SOURCING).append("'");
            }
        }
        return sAll.toString();
    }

    /**
     * Account status list from the ACCMAS settings STATUSA, STATUSB and STATUSC, mapped to codes
     * A, B and C. For example, STATUSB = "N" alone gives "'A','C'", and all three "N" give null.
     * The local c is a String here, not a connection.
     */
    public static synchronized String getAccmasStatus(ApplicationHome applicationHome) {
        StringBuilder sAll = new StringBuilder();

        String a = getAppSetting(ACCMAS, applicationHome.getLocId(), applicationHome.getOrgId(), "STATUSA");
        String b = getAppSetting(ACCMAS, applicationHome.getLocId(), applicationHome.getOrgId(), "STATUSB");
        String c = getAppSetting(ACCMAS, applicationHome.getLocId(), applicationHome.getOrgId(), "STATUSC");

        if (N.equals(a) && N.equals(b) && N.equals(c)) {
            return null;
        }

        if (!N.equals(a)) {
            sAll.append("'").append(ACC_ACTIVE).append("'");
        }
        if (!N.equals(b)) {
            if (sAll.length() == 0) {
                sAll.append("'").append(ACC_BLOCKED).append("'");
            } else {
                sAll.append(",'").append(ACC_BLOCKED).append("'");
            }
        }
        if (!N.equals(c)) {
            if (sAll.length() == 0) {
                sAll.append("'").append(ACC_INACTIVE).append("'");
            } else {
                sAll.append(",'").append(ACC_INACTIVE).append("'");
            }
        }
        return sAll.toString();
    }

    /**
     * True for twelve fixed codes: RNSR, RNS, SCRNR, SCRN, SDRNR, SDRN, and each of these with a
     * trailing N. Matching is exact and case-sensitive, and null gives false.
     */
    public static synchronized boolean isByPassPurStockStatusControl(String appCode) {
        if ("RNSR".equals(appCode) || "RNSRN".equals(appCode) || "RNS".equals(appCode) || "RNSN".equals(appCode)
                || "SCRNR".equals(appCode) || "SCRNRN".equals(appCode) || "SCRN".equals(appCode) || "SCRNN".equals(appCode)
                || "SDRNR".equals(appCode) || "SDRNRN".equals(appCode) || "SDRN".equals(appCode) || "SDRNN".equals(appCode)) {
            return true;
        }
        return false;
    }
    /**
     * Shared by every catch block in the class; each logs the Throwable with a short message
     * before returning its fallback.
     */
    private static final Log LOG = LogFactory.getLog(BusinessUtility.class);

    // ----------------- Constants
    // Basic
    private static final String Y = "Y";
    /**
     * Flags are compared with equals against these, so only uppercase values count. In the status
     * methods, a null setting is not equal to N and therefore counts as enabled.
     */
    private static final String N = "N";

    // STKMAS
    private static final String STKMAS = "STKMAS";
    /**
     * Stock status codes quoted into the lists built by the sale, purchase and inventory status
     * methods. STKMAS above is the appCode under which their settings are read.
     */
    private static final String STOCK_ACTIVE = "A";
    private static final String STOCK_INACTIVE = "I";
    private static final String STOCK_NEW = "N";
    private static final String STOCK_PHASEOUT = "P";
    private static final String STOCK_RUNNINGCHANGE = "R";
    private static final String STOCK_SOURCING = "S";

    // ACCMAS
    private static final String ACCMAS = "ACCMAS";
    /**
     * Account status codes for getAccmasStatus, whose settings are read under the ACCMAS appCode.
     */
    private static final String ACC_ACTIVE = "A";
    private static final String ACC_BLOCKED = "B";
    private static final String ACC_INACTIVE = "C";
}
