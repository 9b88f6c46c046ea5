/*
 * Applies defaults to a NstkmasAttr2 entity: the parent's database defaults first, then 'N' for
 * each of the four Stkattr2RefFlg fields.
 */
package com.solrolin.app.nstk;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.NstkmasAttr2;

public class NstkmasAttr2DefaultsApplier extends DatabaseDefaultsApplier {

    private final Character characterN = new Character('N');

    @Override
    public void applyDefaults(Object applicant, ValueContext[] vcs) {
        // Called before the flag setters so the 'N' values replace any parent default for those
        // flags; applicant must be a NstkmasAttr2 or the cast throws.
        super.applyDefaults(applicant, vcs);
        NstkmasAttr2 nstkmasAttr2 = (NstkmasAttr2) applicant;

        nstkmasAttr2.setStkattr2RefFlg1(characterN);
        nstkmasAttr2.setStkattr2RefFlg2(characterN);
        nstkmasAttr2.setStkattr2RefFlg3(characterN);
        nstkmasAttr2.setStkattr2RefFlg4(characterN);

    }

    @Override
    public void initialize(ValueContext[] vcs) {
        super.initialize(vcs);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }

}
