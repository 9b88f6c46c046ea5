/*
 * Fills new NcustmasContact rows with the database defaults, then sets their statusFlg to 'A'.
 */
package com.solrolin.app.ncust;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.NcustmasContact;

public class NcustmasContactDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The superclass runs first, so the 'A' set below overrides any database default for
        // statusFlg.
        super.applyDefaults(applicant, valueContexts);
        NcustmasContact ncustmasContact = (NcustmasContact) applicant;
        ncustmasContact.setStatusFlg(characterA);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }
    private final Character characterA = new Character('A');
}
