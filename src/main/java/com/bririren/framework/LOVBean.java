package com.bririren.framework;

/**
 * Describes a list of values: its id, the bean class of its rows, the buffering thread that loads
 * them, the fields shown, the transform supports of those fields and the field whose value is
 * picked (the first selecting field when none is given).
 */
public class LOVBean {

    /**
     * The id is also the key under which the lookup's column layout and size are stored.
     */
    public String getLovId() {
        return lovId;
    }

    public Class getTemplateClass() {
        return templateClass;
    }

    public Class getBufferingThreadClass() {
        return bufferingThreadClass;
    }

    public String[] getSelectingFieldNames() {
        // A copy is returned, so callers cannot change the bean's array. The array is never null
        // because the constructor turns null into an empty one.
        return selectingFieldNames.clone();
    }

    public TransformSupport[] getTransformSupports() {
        return transformSupports.clone();
    }

    /**
     * The field given at construction, or null when the first selecting field is meant.
     */
    public String getOutputFieldName() {
        return outputFieldName;
    }

    public boolean isIgnoreInitialFilterString() {
        return ignoreInitialFilterString;
    }

    /**
     * When set, the list opens unfiltered whatever text the caller passes.
     *
     * @return this bean
     */
    public LOVBean setIgnoreInitialFilterString(boolean ignoreInitialFilterString) {
        this.ignoreInitialFilterString = ignoreInitialFilterString;
        return this;
    }

    /**
     * The code of the application that creates new records for this list, or null.
     */
    public String getCreatorAppCode() {
        return creatorAppCode;
    }

    public LOVBean setCreatorAppCode(String creatorAppCode) {
        this.creatorAppCode = creatorAppCode;
        return this;
    }

    private final String lovId;
    private final Class templateClass;
    private final Class bufferingThreadClass;
    private final String[] selectingFieldNames;
    private final TransformSupport[] transformSupports;
    private final String outputFieldName;
    /**
     * Only these two settings can change after construction, through chained setters.
     */
    private boolean ignoreInitialFilterString = false;
    private String creatorAppCode;

    public LOVBean(String lovId, Class templateClass, Class bufferingThreadClass,
            String[] selectingFieldNames) {
        // This leaves the output field null, so the view falls back to the first selecting field.
        this(lovId, templateClass, bufferingThreadClass, selectingFieldNames, new TransformSupport[0]);
    }

    public LOVBean(String lovId, Class templateClass, Class bufferingThreadClass,
            String[] selectingFieldNames, TransformSupport[] transformSupports) {
        this(lovId, templateClass, bufferingThreadClass, selectingFieldNames, transformSupports, null);
    }

    public LOVBean(String lovId, Class templateClass, Class bufferingThreadClass,
            String[] selectingFieldNames, TransformSupport[] transformSupports,
            String outputFieldName) {
        this.lovId = lovId;
        this.templateClass = templateClass;
        this.bufferingThreadClass = bufferingThreadClass;
        // The caller's arrays are copied, so later changes to them do not reach the bean. Null
        // becomes an empty array, but an empty selecting-field array is still accepted here.
        this.selectingFieldNames = selectingFieldNames == null ? new String[0] : selectingFieldNames.clone();
        this.transformSupports = transformSupports == null ? new TransformSupport[0] : transformSupports.clone();
        this.outputFieldName = outputFieldName;
    }
}
