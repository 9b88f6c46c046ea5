/*
 * Applies defaults to a NstkmasAttr1 entity: the parent's database defaults first, then 'N' for
 * each of the four Stkattr1RefFlg fields.
 */
package com.solrolin.app.nstk;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.NstkmasAttr1;

public class NstkmasAttr1DefaultsApplier extends DatabaseDefaultsApplier {

    private final Character characterN = new Character('N');

    @Override
    public void applyDefaults(Object applicant, ValueContext[] vcs) {
        // Called before the flag setters so the 'N' values override any parent default for those
        // flags; applicant must be a NstkmasAttr1 or the cast throws.
        super.applyDefaults(applicant, vcs);
        NstkmasAttr1 nstkmasAttr1 = (NstkmasAttr1) applicant;

        nstkmasAttr1.setStkattr1RefFlg1(characterN);
        nstkmasAttr1.setStkattr1RefFlg2(characterN);
        nstkmasAttr1.setStkattr1RefFlg3(characterN);
        nstkmasAttr1.setStkattr1RefFlg4(characterN);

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
