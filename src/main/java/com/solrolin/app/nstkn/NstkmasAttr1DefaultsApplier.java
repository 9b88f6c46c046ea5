/*
 * Gives each new NstkmasAttr1 row N in its four reference flags after the superclass has applied
 * its own defaults; initialize and cleanup only call the superclass.
 */
package com.solrolin.app.nstkn;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.NstkmasAttr1;

public class NstkmasAttr1DefaultsApplier extends DatabaseDefaultsApplier {

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Running the superclass first lets these four N values replace whatever it put in the
        // same flags.
        super.applyDefaults(applicant, valueContexts);
        NstkmasAttr1 nstkmasAttr1 = (NstkmasAttr1) applicant;
        nstkmasAttr1.setStkattr1RefFlg1(characterN);
        nstkmasAttr1.setStkattr1RefFlg2(characterN);
        nstkmasAttr1.setStkattr1RefFlg3(characterN);
        nstkmasAttr1.setStkattr1RefFlg4(characterN);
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
