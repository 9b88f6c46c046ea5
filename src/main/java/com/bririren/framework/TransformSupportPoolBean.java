package com.bririren.framework;

/**
 * Describes a transform support pool: a block of extra rows (the pool) loaded for the rows of a
 * source block, matched by a source field and a pool field, whose accessible fields are shown as
 * extra columns of the source block; optionally with an indication switch reading them.
 */
public class TransformSupportPoolBean {

    public String getSourceBlockBoundFieldName() {
        return sourceBlockBoundFieldName;
    }

    public String getPoolBlockBoundFieldName() {
        return poolBlockBoundFieldName;
    }

    public Class getPoolBlockTemplateClass() {
        return poolBlockTemplateClass;
    }

    public Class getPoolBlockBufferingThreadClass() {
        return poolBlockBufferingThreadClass;
    }

    public String[] getAccessibleFieldNames() {
        // A copy, so callers can't change the bean's array. It is never null.
        return accessibleFieldNames.clone();
    }

    /**
     * The indication switch to set on the source block, or null.
     */
    public IndicationSwitch getOptionalIndicationSwitch() {
        return optionalIndicationSwitch;
    }

    private final String sourceBlockBoundFieldName;
    private final String poolBlockBoundFieldName;
    private final Class poolBlockTemplateClass;
    private final Class poolBlockBufferingThreadClass;
    private final String[] accessibleFieldNames;
    private final IndicationSwitch optionalIndicationSwitch;

    /**
     * Only accessibleFieldNames is checked for null. The other arguments are kept as given.
     */
    public TransformSupportPoolBean(String sourceBlockBoundFieldName, String poolBlockBoundFieldName,
            Class poolBlockTemplateClass, Class poolBlockBufferingThreadClass,
            String[] accessibleFieldNames, IndicationSwitch optionalIndicationSwitch) {
        this.sourceBlockBoundFieldName = sourceBlockBoundFieldName;
        this.poolBlockBoundFieldName = poolBlockBoundFieldName;
        this.poolBlockTemplateClass = poolBlockTemplateClass;
        this.poolBlockBufferingThreadClass = poolBlockBufferingThreadClass;
        // Null becomes an empty array. The copy keeps later changes to the caller's array from
        // reaching this bean.
        this.accessibleFieldNames = accessibleFieldNames == null ? new String[0] : accessibleFieldNames.clone();
        this.optionalIndicationSwitch = optionalIndicationSwitch;
    }
}
