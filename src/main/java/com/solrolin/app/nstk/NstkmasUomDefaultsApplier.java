/*
 * Applies defaults to a NstkmasUom entity: the parent's database defaults first, then a UomRatio
 * of one.
 */
package com.solrolin.app.nstk;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.NstkmasUom;

import java.math.BigDecimal;

public class NstkmasUomDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] vcs) {
        super.applyDefaults(applicant, vcs);
        NstkmasUom nstkmasUom = (NstkmasUom) applicant;

        // Set after the parent call, so a ratio of one replaces any database default for this
        // field.
        nstkmasUom.setUomRatio(BigDecimal.ONE);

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
