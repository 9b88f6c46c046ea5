package com.solrolin.epbett.util;
import com.bririren.pst.entity.EpApp;
import com.bririren.pst.entity.EpAppLang;
import com.bririren.pst.entity.EpAppPack;
import com.bririren.pst.entity.EpAppPackLang;
import com.bririren.pst.entity.EpAppPrivilege;
import com.bririren.pst.entity.EpAppPrivilegeLang;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpCurrDtl;
import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.EpSysSetting;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpTaxDtl;
import com.bririren.pst.entity.EpUser;
import com.bririren.pst.entity.StkmasSupp;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

/**
 * Static entry points that each build a new instance and hand off to the matching instance method.
 * Lookups in this class log and show any error to the user, then return a default instead of
 * throwing.
 */
public class EpbCommonQueryUtility {
    private static final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private static final BigDecimal bigDecimalONE = BigDecimal.ONE;
    
    /**
     * Returns a clause for asTableName that limits rows to the stock categories the current user
     * may see.
     */
    public static String getUserControlCatRefStkClause(ApplicationHomeVariable applicationHomeVariable, String asTableName){
        return new EpbCommonQueryUtility().doGetUserControlCatRefStkClause(applicationHomeVariable, asTableName);
    }
    public static String getUserControlCustomerCatClause(ApplicationHomeVariable applicationHomeVariable, String asTableName){
        return new EpbCommonQueryUtility().doGetUserControlCustomerCatClause(applicationHomeVariable, asTableName);
    }
    /**
     * Short form of the overload below, with exceptBlockCustomer set to false.
     */
    public static String getUserControlCustomerCatRefCustomerClause(ApplicationHomeVariable applicationHomeVariable, String asTableName){
        return new EpbCommonQueryUtility().doGetUserControlCustomerCatRefCustomerClause(applicationHomeVariable, asTableName, false);
    }
    public static String getUserControlCustomerCatRefCustomerClause(ApplicationHomeVariable applicationHomeVariable, String asTableName, boolean exceptBlockCustomer){
        return new EpbCommonQueryUtility().doGetUserControlCustomerCatRefCustomerClause(applicationHomeVariable, asTableName, exceptBlockCustomer);
    }
    public static String getUserControlSupplierCatClause(ApplicationHomeVariable applicationHomeVariable, String asTableName){
        return new EpbCommonQueryUtility().doGetUserControlSupplierCatClause(applicationHomeVariable, asTableName);
    }
    public static String getUserControlSupplierCatRefSupplierClause(ApplicationHomeVariable applicationHomeVariable, String asTableName){
        return new EpbCommonQueryUtility().doGetUserControlSupplierCatRefSupplierClause(applicationHomeVariable, asTableName);
    }
    public static String getDefVouType(ApplicationHomeVariable applicationHomeVariable){
        return new EpbCommonQueryUtility().doGetDefVouType(applicationHomeVariable);
    }
    public static BigDecimal getStdCost(String orgId, String locId, String stkId){
        return new EpbCommonQueryUtility().doGetStdCost(orgId, locId, stkId);
    }
    public static BigDecimal getStdCostAsPurPrice(String orgId, String locId, String stkId){
        return new EpbCommonQueryUtility().doGetStdCostAsPurPrice(orgId, locId, stkId);
    }
    /**
     * Short form of the overload below, with no supplier filter (suppId passed as null).
     */
    public static List<StkmasSupp> getStkmasSupps(String orgId, String locId, String stkId){
        return new EpbCommonQueryUtility().doGetStkmasSupps(orgId, locId, stkId, null);
    }
    public static List<StkmasSupp> getStkmasSupps(String orgId, String locId, String stkId, String suppId){
        return new EpbCommonQueryUtility().doGetStkmasSupps(orgId, locId, stkId, suppId);
    }
    
    /**
     * Resolves the display name of an app in the given charset. Without a SYS_PACKAGE setting it
     * reads EP_APP and EP_APP_LANG. With one it first tries the package row and its language row.
     * If the app is not in the package, it falls back to the plain EP_APP lookup. Returns null
     * when no single EP_APP row matches appCode.
     */
    private String doGetAppName(String appCode, String charset){
        try{
            String packId = doGetSetting("SYS_PACKAGE");
            if(packId==null||packId.length()==0){
                List<EpApp> epApps = 
                        EpbApplicationUtility.getEntityBeanResultList(EpApp.class, "SELECT * FROM EP_APP WHERE APP_CODE = ? ", Arrays.asList(appCode), 1);
                // The query is capped at one row, so size()==1 only means at least one match
                // exists.
                if(epApps != null && epApps.size()==1){
                    String appId = epApps.get(0).getAppId();
                    String appName = epApps.get(0).getAppName();
                    EpAppLang epAppLang = EpbApplicationUtility.getSingleEntityBeanResult(EpAppLang.class, "SELECT * FROM EP_APP_LANG WHERE APP_ID = ? AND CHARSET = ? ", Arrays.asList(appId, charset));
                    // The localized name wins, and the base name is used when no row exists for
                    // this charset.
                    return epAppLang != null ? epAppLang.getAppName() : appName;
                }else{
                    return null;
                }
            }else{
                List<EpAppPack> epAppPacks = EpbApplicationUtility.getEntityBeanResultList(EpAppPack.class, "SELECT * FROM EP_APP_PACK WHERE PACK_ID = ? AND APP_CODE = ? ", Arrays.asList(packId, appCode), 1);
                if(epAppPacks != null && epAppPacks.size()==1){
                    String appIdInPack = epAppPacks.get(0).getAppId();
                    String appCodeInPack = epAppPacks.get(0).getAppCode();
                    String appNameInPack = epAppPacks.get(0).getAppName();
                    EpAppPackLang epAppPackLang = EpbApplicationUtility.getSingleEntityBeanResult(EpAppPackLang.class, "SELECT * FROM EP_APP_PACK_LANG WHERE PACK_ID = ? AND APP_ID = ? AND CHARSET = ? ", Arrays.asList(packId, appIdInPack, charset));
                    // The package's localized name is returned as is, even if it is null or empty.
                    // The code does not fall back further in that case.
                    if(epAppPackLang!=null){
                        String appNameInPackLang = epAppPackLang.getAppName();
                        return appNameInPackLang;
                    }else{
                        // Uses the app code stored on the package row, which may differ from the
                        // code the caller passed in.
                        List<EpApp> epApps = EpbApplicationUtility.getEntityBeanResultList(EpApp.class, "SELECT * FROM EP_APP WHERE APP_CODE = ? ", Arrays.asList(appCodeInPack), 1);
                        if(epApps != null && epApps.size()==1){
                            String appId = epApps.get(0).getAppId();
                            String appName = epApps.get(0).getAppName();
                            EpAppLang epAppLang = EpbApplicationUtility.getSingleEntityBeanResult(EpAppLang.class, "SELECT * FROM EP_APP_LANG WHERE APP_ID = ? AND CHARSET = ? ", Arrays.asList(appId, charset));
                            return epAppLang!=null?epAppLang.getAppName():appName;
                        }else{
                            return null;
                        }
                    }
                }else{
                    List<EpApp> epApps = EpbApplicationUtility.getEntityBeanResultList(EpApp.class, "SELECT * FROM EP_APP WHERE APP_CODE = ? ", Arrays.asList(appCode), 1);
                    if(epApps != null && epApps.size()==1){
                        String appId = epApps.get(0).getAppId();
                        String appName = epApps.get(0).getAppName();
                        EpAppLang epAppLang = EpbApplicationUtility.getSingleEntityBeanResult(EpAppLang.class, "SELECT * FROM EP_APP_LANG WHERE APP_ID = ? AND CHARSET = ? ", Arrays.asList(appId, charset));
                        return epAppLang!=null?epAppLang.getAppName():appName;
                    }else{
                        return null;
                    }
                }
            }
        }catch(Throwable throwable){
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        return null;
    }
    /**
     * Falls back to appCode itself when no EP_APP row matches, so callers always get an id to use.
     * Returns null only after an error.
     */
    private String doGetAppId(String appCode){
        try{
            EpApp epApp = EpbApplicationUtility.getSingleEntityBeanResult(EpApp.class, "SELECT * FROM EP_APP WHERE APP_CODE = ? ", Arrays.asList(appCode));
            return epApp==null?appCode:epApp.getAppId();
        }catch(Throwable throwable){
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        return null;
    }
    /**
     * Prefers the localized privilege name, then the base EP_APP_PRIVILEGE name, then null.
     */
    private String doGetPrivilegeName(String appCode, String priId, String charset){
        try{
            EpAppPrivilegeLang epAppPrivilegeLang = EpbApplicationUtility.getSingleEntityBeanResult(EpAppPrivilegeLang.class, "SELECT * FROM EP_APP_PRIVILEGE_LANG WHERE APP_CODE = ? AND PRI_ID = ? AND CHARSET = ? ", Arrays.asList(appCode, priId, charset));
            if(epAppPrivilegeLang!=null){
                return epAppPrivilegeLang.getPriName();
            }else{
                EpAppPrivilege epAppPrivilege = EpbApplicationUtility.getSingleEntityBeanResult(EpAppPrivilege.class, "SELECT * FROM EP_APP_PRIVILEGE WHERE APP_CODE = ? AND PRI_ID = ? ", Arrays.asList(appCode, priId));
                return epAppPrivilege==null?null:epAppPrivilege.getPriName();
            }
        }catch(Throwable throwable){
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        return null;
    }
    private String doGetUserName(String userId){
        try{
            EpUser epUser = EpbApplicationUtility.getSingleEntityBeanResult(EpUser.class, "SELECT * FROM EP_USER WHERE USER_ID = ? ", Arrays.asList(userId));
            return epUser==null?null:epUser.getName();
        }catch(Throwable throwable){
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        return null;
    }
    /**
     * Only an admin flag of exactly 'Y' counts. A missing user, a null flag or any other value
     * gives false.
     */
    private boolean doIsAdmin(String userId){
        try{
            EpUser epUser = EpbApplicationUtility.getSingleEntityBeanResult(EpUser.class, "SELECT * FROM EP_USER WHERE USER_ID = ? ", Arrays.asList(userId));
            return epUser==null?false:(new Character('Y').equals(epUser.getAdminFlg()));
        }catch(Throwable throwable){
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        return false;
    }
    private String doGetOrgName(String orgId){
        try{
            EpOrg epOrg = EpbApplicationUtility.getSingleEntityBeanResult(EpOrg.class, "SELECT * FROM EP_ORG WHERE ORG_ID = ? ", Arrays.asList(orgId));
            return epOrg==null?null:epOrg.getName();
        }catch(Throwable throwable){
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        return null;
    }
    private String doGetLocName(String locId){
        try{
            EpLoc epLoc = EpbApplicationUtility.getSingleEntityBeanResult(EpLoc.class, "SELECT * FROM EP_LOC WHERE LOC_ID = ? ", Arrays.asList(locId));
            return epLoc==null?null:epLoc.getName();
        }catch(Throwable throwable){
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        return null;
    }
    /**
     * The setting id is matched without regard to case: both sides are upper-cased. A null id is
     * passed through as a null parameter.
     */
    private String doGetSetting(String setId){
        try{
            EpSysSetting epSysSetting = EpbApplicationUtility.getSingleEntityBeanResult(EpSysSetting.class, "SELECT * FROM EP_SYS_SETTING WHERE UPPER(SET_ID) = ? ", Arrays.asList(setId==null?null:setId.toUpperCase()));
            return epSysSetting==null?null:epSysSetting.getSetString();
        }catch(Throwable throwable){
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        return null;
    }
    /**
     * Finds the rate for a currency on a document date. A null docDate means today. A null
     * currType throws, and the catch block then returns 1.
     */
    private BigDecimal doGetCurrRate(String orgId, String currId, Date docDate, Character currType){
        try{
            SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Dates are compared as 'yyyy-MM-dd' text. That fixed-width form sorts the same way as
            // the dates themselves, and it drops any time of day.
            String dateString = yyyyMMddSimpleDateFormat.format(docDate==null?new Date():docDate);
            
            List<Object> parameters = new ArrayList<Object>();
            parameters.add(orgId);
            parameters.add(currId);
            parameters.add(dateString);
            
            boolean getFixedCurrencyRateOnly = false;
            
            List<EpCurrDtl> epCurrDtls = null;
            
            // Rows dated on or before the document date are searched. 'P', 'S' and 'R' each also
            // accept the '%' rows. Any other type matches '%' rows only.
            if(!getFixedCurrencyRateOnly){
                epCurrDtls = 
                    EpbApplicationUtility.getEntityBeanResultList(
                            EpCurrDtl.class, 
                            "SELECT * FROM EP_CURR_DTL WHERE ORG_ID = ? AND CURR_ID = ? AND TO_CHAR(EFT_DATE, 'yyyy-MM-dd') <= ? "+
                            (currType.equals(new Character('P'))?" AND (CURR_TYPE = 'P' OR CURR_TYPE = '%')":
                                currType.equals(new Character('S'))?" AND (CURR_TYPE = 'S' OR CURR_TYPE = '%')":
                                    currType.equals(new Character('R'))?" AND (CURR_TYPE = 'R' OR CURR_TYPE = '%')":
                                        " AND CURR_TYPE = '%'")+
                            "ORDER BY EFT_DATE DESC, CURR_TYPE ASC", 
                            parameters);
            }else{
                epCurrDtls = 
                    EpbApplicationUtility.getEntityBeanResultList(
                            EpCurrDtl.class, 
                            "SELECT * FROM EP_CURR_DTL WHERE ORG_ID = ? AND CURR_ID = ? AND TO_CHAR(EFT_DATE, 'yyyy-MM-dd') = ? "+
                            (currType.equals(new Character('P'))?" AND (CURR_TYPE = 'P' OR CURR_TYPE = '%')":
                                currType.equals(new Character('S'))?" AND (CURR_TYPE = 'S' OR CURR_TYPE = '%')":
                                    currType.equals(new Character('R'))?" AND (CURR_TYPE = 'R' OR CURR_TYPE = '%')":
                                        " AND CURR_TYPE = '%'")+
                            "ORDER BY EFT_DATE DESC, CURR_TYPE ASC", 
                            parameters);
            }
            
            BigDecimal currRate;

            // The first row is the latest effective date. When two rows share a date, the tie is
            // settled by CURR_TYPE in ascending order.
            if (epCurrDtls != null && !epCurrDtls.isEmpty()) {
                currRate = epCurrDtls.get(0).getCurrRate();
            } else {
                // Drops the date by index, so the parameter list matches the two placeholders of
                // the header query.
                parameters.remove(2);
                EpCurr epCurr =
                    EpbApplicationUtility.getSingleEntityBeanResult(
                            EpCurr.class, 
                            "SELECT * FROM EP_CURR WHERE ORG_ID = ? AND CURR_ID = ? ", 
                            parameters);
                // An unknown currency is treated as rate 1.
                if(epCurr==null){
                    return bigDecimalONE;
                }else{
                    currRate = epCurr.getCurrRate();
                }
            }
            

            // Round trip through the shared currency-rate format. This rounds the rate to the
            // configured precision. It also strips grouping commas, which the BigDecimal
            // constructor would reject. Example: 1234.56789 formatted as "1,234.5679" becomes
            // 1234.5679.
            DecimalFormat decimalFormat = EpbSharedObjects.getCurrencyRateFormat();
            String formattedCurrRateString = decimalFormat.format(currRate);
            String smoothedFormattedCurrRateString = formattedCurrRateString.replaceAll(",", "");
            BigDecimal formattedCurrRate = new BigDecimal(smoothedFormattedCurrRateString);
          
            return formattedCurrRate;
        }catch(Throwable throwable){
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        return bigDecimalONE;
    }
    /**
     * Reads the header rate only, with no date or type. A missing currency gives 1. Note the
     * parameter order here: currId first, then orgId.
     */
    private BigDecimal doGetCurrRate(String orgId, String currId){
        try{
            EpCurr epCurr = EpbApplicationUtility.getSingleEntityBeanResult(EpCurr.class, "SELECT * FROM EP_CURR WHERE CURR_ID = ? AND ORG_ID = ? ", Arrays.asList(currId, orgId));
            // Only this line is guarded by the if. The indented lines below always run when a row
            // is found.
            if(epCurr==null)return BigDecimal.ONE;
                BigDecimal currRate = epCurr.getCurrRate();

                DecimalFormat decimalFormat = EpbSharedObjects.getCurrencyRateFormat();
                String formattedCurrRateString = decimalFormat.format(currRate);
                String smoothedFormattedCurrRateString = formattedCurrRateString.replaceAll(",", "");
                BigDecimal formattedCurrRate = new BigDecimal(smoothedFormattedCurrRateString);

                return formattedCurrRate;
        }catch(Throwable throwable){
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        return bigDecimalONE;
    }
    /**
     * Finds the tax rate in effect on the given date. A null date throws inside format(), and the
     * catch block then returns 0.
     */
    private BigDecimal doGetTaxRate(String orgId, String taxId, Date date){
        try{
            SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting and parsing back cuts the time of day. The comparison then uses midnight
            // of that date. Detail rows whose EFT_DATE has a later time on the same day are
            // therefore left out.
            String dateString = yyyyMMddSimpleDateFormat.format(date);
            date = yyyyMMddSimpleDateFormat.parse(dateString, new ParsePosition(0));
            
            List<Object> parameters = new ArrayList<Object>();
            parameters.add(orgId);
            parameters.add(taxId);
            parameters.add(date);
            
            List<EpTaxDtl> epTaxDtls = null;
            
            epTaxDtls = 
                EpbApplicationUtility.getEntityBeanResultList(
                        EpTaxDtl.class, 
                        "SELECT * FROM EP_TAX_DTL WHERE ORG_ID = ? AND TAX_ID = ? AND EFT_DATE <= ? ORDER BY EFT_DATE DESC", 
                        parameters);
            
            // A null result returns 0 at once. Only an empty list falls back to the EP_TAX header.
            if (epTaxDtls == null) {
                return BigDecimal.ZERO;
            }

            BigDecimal taxRate;
            if (epTaxDtls.isEmpty()) {
                // Removes the date parameter by position, leaving orgId and taxId for the header
                // query.
                parameters.remove(2);
                EpTax epTax =
                    EpbApplicationUtility.getSingleEntityBeanResult(
                            EpTax.class, 
                            "SELECT * FROM EP_TAX WHERE ORG_ID = ? AND TAX_ID = ? ", 
                            parameters);
                // An unknown tax id gives rate 0.
                if(epTax==null){
                    return bigDecimalZERO;
                }else{
                    taxRate = epTax.getTaxRate();
                }
            } else {
                // Rows are ordered by EFT_DATE descending, so the first row is the latest rate not
                // after the date.
                taxRate = epTaxDtls.get(0).getTaxRate();
            }

            // Uses the same rounding and comma stripping as for currency rates, but with the
            // shared tax-rate format.
            DecimalFormat decimalFormat = EpbSharedObjects.getTaxRateFormat();
            String formattedTaxRateString = decimalFormat.format(taxRate);
            String smoothedFormattedTaxRateString = formattedTaxRateString.replaceAll(",", "");
            BigDecimal formattedTaxRate = new BigDecimal(smoothedFormattedTaxRateString);

            return formattedTaxRate;
        }catch(Throwable throwable){
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        return bigDecimalZERO;
    }
    
}
