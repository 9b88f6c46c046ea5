/*
 * Holds five immutable session strings, set once by the constructor. They are handed out either
 * through typed getters or by string id through the ValueContext lookup, which tests the id
 * against each VALUE_ID constant in turn and returns the matching field.
 */
package com.bririren.framework;

/**
 * The session of an application: its code, the character set, and the location, organisation
 * and user it runs for. It is the value context every block of the application looks them up in.
 */
public class ApplicationHome implements ValueContext {

    /**
     * The name is the class's fully qualified name and is fixed, so every instance reports the
     * same context name.
     */
    public static final String CONTEXT_NAME_APPLICATION_HOME = ApplicationHome.class.getName();
    public static final String VALUE_ID_APP_CODE = "appCode";
    public static final String VALUE_ID_CHARSET = "charset";
    public static final String VALUE_ID_LOC_ID = "locId";
    public static final String VALUE_ID_ORG_ID = "orgId";
    public static final String VALUE_ID_USER_ID = "userId";

    @Override
    public String getConextName() {
        return CONTEXT_NAME_APPLICATION_HOME;
    }

    @Override
    public Object getContextValue(String valueId) {
        // equals is called on the constant, so a null id falls through every branch and yields
        // null, as any unknown id does. A known id also returns null when the constructor was
        // given null for it.
        if (VALUE_ID_APP_CODE.equals(valueId)) {
            return appCode;
        } else if (VALUE_ID_CHARSET.equals(valueId)) {
            return charset;
        } else if (VALUE_ID_LOC_ID.equals(valueId)) {
            return locId;
        } else if (VALUE_ID_ORG_ID.equals(valueId)) {
            return orgId;
        } else if (VALUE_ID_USER_ID.equals(valueId)) {
            return userId;
        }
        return null;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getCharset() {
        return charset;
    }

    public String getLocId() {
        return locId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        // Joins four of the fields with slashes and leaves out charset. A null field prints as
        // null: appCode A1, orgId null, locId L1 and userId U1 give A1/null/L1/U1.
        return appCode + "/" + orgId + "/" + locId + "/" + userId;
    }

    private final String appCode;
    private final String charset;
    private final String locId;
    private final String orgId;
    private final String userId;

    public ApplicationHome(String appCode, String charset, String locId, String orgId, String userId) {
        this.appCode = appCode;
        this.charset = charset;
        this.locId = locId;
        this.orgId = orgId;
        this.userId = userId;
    }
}
