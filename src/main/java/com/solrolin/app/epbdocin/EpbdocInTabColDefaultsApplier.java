/*
 * Fills defaults for a new EpbdocInTabCol row so that it links to the current header. initialize
 * finds the header's value context among the contexts passed in. applyDefaults copies epbId,
 * fromEpbId and srcCode from that context and sets dataType to 'C', and cleanup drops the
 * reference. initialize has to run before applyDefaults for the key fields to be copied.
 */
package com.solrolin.app.epbdocin;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.EpbdocIn;
import com.bririren.pst.entity.EpbdocInTabCol;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class EpbdocInTabColDefaultsApplier extends DatabaseDefaultsApplier {
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] context) {
        super.applyDefaults(applicant, context);
        final EpbdocInTabCol epbdocInTabCol = (EpbdocInTabCol) applicant;
        // When no EpbdocIn context was found, or after cleanup, the key fields keep whatever the
        // inherited defaults gave them; dataType is set either way.
        if (epbdocInValueContext != null) {
            epbdocInTabCol.setFromEpbId((String) epbdocInValueContext.getContextValue(PROPERTY_FROM_EPB_ID));
            epbdocInTabCol.setEpbId((String) epbdocInValueContext.getContextValue(PROPERTY_EPB_ID));
            epbdocInTabCol.setSrcCode((String) epbdocInValueContext.getContextValue(PROPERTY_SRC_CODE));
        }
        epbdocInTabCol.setDataType(cDataType);
    }
    
    @Override
    public void initialize(ValueContext[] context) {
        super.initialize(context);
        // The header context is looked up by the fully qualified EpbdocIn class name.
        this.epbdocInValueContext = ValueContextUtility.findValueContext(context, EpbdocIn.class.getName());
    }
    
    @Override
    public void cleanup() {
        super.cleanup();
        this.epbdocInValueContext = null;
    }

    public EpbdocInTabColDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    private final ApplicationHomeVariable applicationHomeVariable;
    private ValueContext epbdocInValueContext;
    
    private static final String PROPERTY_FROM_EPB_ID = "fromEpbId";
    private static final String PROPERTY_EPB_ID = "epbId";
    private static final String PROPERTY_SRC_CODE = "srcCode";
    
//CONSTANTS///////////////////////////////////
    private final Character cDataType = Character.valueOf('C');
}
