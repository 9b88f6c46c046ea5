/*
 * Applies default values to a document-line output column record, reading its parent document-out
 * values from a value context. initialize must run before applyDefaults, because it looks up and
 * stores that context; cleanup clears it again.
 */
package com.solrolin.app.epbdocout;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.EpbdocOut;
import com.bririren.pst.entity.EpbdoclineOutTabCol;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class EpbdoclineOutTabColDefaultsApplier extends DatabaseDefaultsApplier {
    private static final String PROPERTY_EPB_ID = "epbId";
    private static final String PROPERTY_TO_EPB_ID = "toEpbId";
    private static final String PROPERTY_SRC_CODE = "srcCode";
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public EpbdoclineOutTabColDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        super();
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);        
        // A cast failure throws if the applicant is not an EpbdoclineOutTabCol.
        EpbdoclineOutTabCol epbdoclineOutTabCol = (EpbdoclineOutTabCol) applicant;
        // Null when initialize found no EpbdocOut context or was not called; the three fields then
        // keep whatever the base applier set.
        if (epbdocOutValueContext != null) {
            epbdoclineOutTabCol.setEpbId((String) epbdocOutValueContext.getContextValue(PROPERTY_EPB_ID));
            epbdoclineOutTabCol.setToEpbId((String) epbdocOutValueContext.getContextValue(PROPERTY_TO_EPB_ID));
            epbdoclineOutTabCol.setSrcCode((String) epbdocOutValueContext.getContextValue(PROPERTY_SRC_CODE));
        }
        // Set on every call, whether or not a context was found.
        epbdoclineOutTabCol.setDataType(characterC);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        // Matches by the fully qualified EpbdocOut class name, and the result may be null.
        epbdocOutValueContext = ValueContextUtility.findValueContext(valueContexts, EpbdocOut.class.getName());
    }

    @Override
    public void cleanup() {
        super.cleanup();
        // Later applyDefaults calls without a new initialize then skip copying the context values.
        epbdocOutValueContext = null;
    }
    private final Character characterC = new Character('C');
    private ValueContext epbdocOutValueContext;
    
}
