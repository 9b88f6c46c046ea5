package com.bririren.framework;

/**
 * The value context of a list of values dialog: tells its buffering thread whether the filter is
 * per field (advanced: all conditions must hold) or one text over every field (any may hold).
 */
public class LOVContext implements ValueContext {

    /**
     * The context name is this class's fully qualified name.
     */
    public static final String CONTEXT_NAME_LOV = LOVContext.class.getName();
    public static final String VALUE_ID_ADVANCED_SEARCH = "advancedSearch";

    @Override
    public String getConextName() {
        return CONTEXT_NAME_LOV;
    }

    @Override
    public Object getContextValue(String valueId) {
        // Any other value id, null included, yields null. The flag comes back boxed as a Boolean.
        if (VALUE_ID_ADVANCED_SEARCH.equals(valueId)) {
            return advancedSearch;
        }
        return null;
    }

    public boolean isAdvancedSearch() {
        return advancedSearch;
    }

    public void setAdvancedSearch(boolean advancedSearch) {
        this.advancedSearch = advancedSearch;
    }

    private boolean advancedSearch = false;

    public LOVContext() {
    }
}
