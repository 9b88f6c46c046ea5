/*
 * Carries the record an enquiry application is asked to query, read by value id through
 * getContextValue. One constructor fills the organisation, location and document ids and leaves
 * the source object null. The other fills only the source object and leaves the three ids null, so
 * a reader tells the two forms apart by which values are non-null.
 */
package com.solrolin.epbtls.framework;

import com.bririren.framework.ValueContext;

/**
 * Asks an enquiry application to query a given record: either by organisation, location and
 * document id (or record key), or by the source bean itself.
 */
public class GotoEnquiryActionValueContext implements ValueContext {

    /**
     * Value ids a reader passes to getContextValue; any other id gets null.
     */
    private static final String VALUE_ID_SRC_ORG_ID = "srcOrgId";
    private static final String VALUE_ID_SRC_LOC_ID = "srcLocId";
    private static final String VALUE_ID_SRC_DOC_ID = "srcDocId";
    private static final String VALUE_ID_SRC_OBJECT = "srcObject";
    private final String srcOrgId;
    private final String srcLocId;
    private final String srcDocId;
    private final Object srcObject;

    public GotoEnquiryActionValueContext(String srcOrgId, String srcLocId, String srcDocId) {
        this.srcOrgId = srcOrgId;
        this.srcLocId = srcLocId;
        this.srcDocId = srcDocId;
        this.srcObject = null;
    }

    public GotoEnquiryActionValueContext(Object srcObject) {
        this.srcOrgId = null;
        this.srcLocId = null;
        this.srcDocId = null;
        this.srcObject = srcObject;
    }

    public String getSrcOrgId() {
        return srcOrgId;
    }

    public String getSrcLocId() {
        return srcLocId;
    }

    public String getSrcDocId() {
        return srcDocId;
    }

    public Object getSrcObject() {
        return srcObject;
    }

    @Override
    public String getConextName() {
        // The context name is the fully qualified class name, so a receiver can find this context
        // by the class alone.
        return GotoEnquiryActionValueContext.class.getName();
    }

    @Override
    public Object getContextValue(String valueId) {
        // Each id is compared by calling equals on the constant, so a null id does not throw and,
        // like an unknown id, falls through to null.
        if (VALUE_ID_SRC_ORG_ID.equals(valueId)) {
            return srcOrgId;
        } else if (VALUE_ID_SRC_LOC_ID.equals(valueId)) {
            return srcLocId;
        } else if (VALUE_ID_SRC_DOC_ID.equals(valueId)) {
            return srcDocId;
        } else if (VALUE_ID_SRC_OBJECT.equals(valueId)) {
            return srcObject;
        }
        return null;
    }
}
