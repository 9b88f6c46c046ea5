/*
 * Fills defaults on a new EpbdoclineInTabCol by copying the parent keys fromEpbId, epbId and
 * srcCode from the EpbdocIn value context, and sets dataType to 'C' in every case. initialize must
 * run before applyDefaults so the context is located, and cleanup drops it afterwards.
 */
package com.solrolin.app.epbdocin;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.EpbdocIn;
import com.bririren.pst.entity.EpbdoclineInTabCol;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class EpbdoclineInTabColDefaultsApplier extends DatabaseDefaultsApplier {
    
    private static final String PROPERTY_EPB_ID = "epbId";
    private static final String PROPERTY_FROM_EPB_ID = "fromEpbId";
    private static final String PROPERTY_SRC_CODE = "srcCode";
    
   private final ApplicationHomeVariable applicationHomeVariable;
    
    /** Creates a new instance of EpbdoclineInTabColDefaultsApplier */
    public EpbdoclineInTabColDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        final EpbdoclineInTabCol epbdoclineInTabCol = (EpbdoclineInTabCol)applicant;
        // If initialize found no EpbdocIn context, the three key fields keep whatever the
        // superclass defaults set.
        if (epbdocInValueContext != null) {
            epbdoclineInTabCol.setFromEpbId((String)epbdocInValueContext.getContextValue(PROPERTY_FROM_EPB_ID));
            epbdoclineInTabCol.setEpbId((String)epbdocInValueContext.getContextValue(PROPERTY_EPB_ID));
            epbdoclineInTabCol.setSrcCode((String)epbdocInValueContext.getContextValue(PROPERTY_SRC_CODE));
        }
        // dataType is set whether or not a parent context exists.
        epbdoclineInTabCol.setDataType(dataType);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        // The lookup uses the EpbdocIn class name as the key, and the result is kept for every
        // applyDefaults call until cleanup.
        epbdocInValueContext = ValueContextUtility.findValueContext(valueContexts, EpbdocIn.class.getName());
    }
    
    @Override
    public void cleanup() {
        super.cleanup();
        // Clearing the context stops later applyDefaults calls from copying keys from a stale
        // parent.
        epbdocInValueContext = null;
    }
    
    
    private final Character dataType = new Character('C');

    private ValueContext epbdocInValueContext;
}
