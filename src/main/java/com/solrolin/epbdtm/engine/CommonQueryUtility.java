package com.solrolin.epbdtm.engine;

import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

/**
 * The look-ups the table tools need: user and application names and the privileges of a user.
 */
public class CommonQueryUtility {

    /**
     * Each look-up here passes its arguments through unchanged.
     */
    public static String getUserName(String userId) {
        return EpbCommonQueryUtility.getUserName(userId);
    }

    /**
     * The application's name in the charset, falling back to its own name.
     */
    public static String getAppName(String appCode, String charset) {
        return EpbCommonQueryUtility.getAppName(appCode, charset);
    }

    /**
     * Whether the user holds the privilege of the application at the location; false on error.
     */
    public static boolean checkPrivilege(String userId, String locId, String appCode, String priId) {
        return BusinessUtility.checkPrivilege(userId, locId, appCode, priId);
    }

    /**
     * Static methods only; no instances.
     */
    private CommonQueryUtility() {
    }
}
