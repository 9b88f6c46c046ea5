/*
 * Fills defaults for a new EpbdocOutTabCol row. After the superclass defaults it copies epbId,
 * toEpbId and srcCode from the EpbdocOut value context found in initialize, then sets dataType to
 * 'C'. initialize has to run before applyDefaults for the copy to happen, and cleanup drops the
 * context afterwards.
 */
package com.solrolin.app.epbdocout;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.EpbdocOut;
import com.bririren.pst.entity.EpbdocOutTabCol;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class EpbdocOutTabColDefaultsApplier extends DatabaseDefaultsApplier {
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);        
        EpbdocOutTabCol epbdocOutTabCol = (EpbdocOutTabCol) applicant;
        if (epbdocOutValueContext != null) {
            epbdocOutTabCol.setEpbId((String) epbdocOutValueContext.getContextValue(PROPERTY_EPB_ID));
            epbdocOutTabCol.setToEpbId((String) epbdocOutValueContext.getContextValue(PROPERTY_TO_EPB_ID));
            epbdocOutTabCol.setSrcCode((String) epbdocOutValueContext.getContextValue(PROPERTY_SRC_CODE));
        }
        // Set whether or not a header context was found, overriding any superclass value.
        epbdocOutTabCol.setDataType(characterC);        
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        // Found by the EpbdocOut class name. It stays null when no context carries that name,
        // which makes applyDefaults skip the key copy.
        epbdocOutValueContext = ValueContextUtility.findValueContext(valueContexts, EpbdocOut.class.getName());
    }
    
    @Override
    public void cleanup() {
        super.cleanup();
        // Cleared so that a later applyDefaults without a fresh initialize does not reuse an old
        // header's key.
        epbdocOutValueContext = null;
    }
    
    public EpbdocOutTabColDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterC = new Character('C');
    private ValueContext epbdocOutValueContext;
    private static final String PROPERTY_EPB_ID = "epbId";
    private static final String PROPERTY_TO_EPB_ID = "toEpbId";
    private static final String PROPERTY_SRC_CODE = "srcCode";
}
