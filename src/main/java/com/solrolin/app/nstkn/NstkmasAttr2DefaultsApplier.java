/*
 * Gives each new NstkmasAttr2 row N in its four reference flags after the superclass has applied
 * its own defaults; initialize and cleanup only call the superclass.
 */
package com.solrolin.app.nstkn;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.NstkmasAttr2;

public class NstkmasAttr2DefaultsApplier extends DatabaseDefaultsApplier {

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Running the superclass first lets these four N values replace whatever it put in the
        // same flags.
        super.applyDefaults(applicant, valueContexts);
        NstkmasAttr2 nstkmasAttr2 = (NstkmasAttr2) applicant;
        nstkmasAttr2.setStkattr2RefFlg1(characterN);
        nstkmasAttr2.setStkattr2RefFlg2(characterN);
        nstkmasAttr2.setStkattr2RefFlg3(characterN);
        nstkmasAttr2.setStkattr2RefFlg4(characterN);
    }

    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    public void cleanup() {
        super.cleanup();
    }
    /**
     * One Character instance is shared by all four flags.
     */
    private final Character characterN = new Character('N');
}
