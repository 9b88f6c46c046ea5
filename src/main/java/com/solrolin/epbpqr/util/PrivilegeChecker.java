package com.solrolin.epbpqr.util;

import com.bririren.persistence.utl.BusinessUtility;

/**
 * Checks the privileges of users.
 */
public class PrivilegeChecker {

    /**
     * Whether the user holds the privilege of the application at the location; false on error.
     */
    public boolean checkPrivilege(String userId, String locId, String appCode, String priId) {
        return BusinessUtility.checkPrivilege(userId, locId, appCode, priId);
    }
}
