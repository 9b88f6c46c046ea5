/*
 * Fills in defaults for a new Mlemailline and then sets its type from the current Mlemail header,
 * so a new line joins the header being edited. The header context is found once in initialize by
 * the Mlemail class name and dropped in cleanup. Calls should therefore run initialize, then
 * applyDefaults, then cleanup.
 */
package com.solrolin.app.mlemail;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Mlemail;
import com.bririren.pst.entity.Mlemailline;

public class MlemaillineDefaultsApplier extends DatabaseDefaultsApplier {

    private static final String PROPERTY_TYPE = "type";
    private ValueContext mlemailValueContext;

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Base defaults run first, so the header's type overrides any type they set; with no
        // header context found, that type is left unchanged.
        super.applyDefaults(applicant, valueContexts);
        Mlemailline mlemailline = (Mlemailline) applicant;
        if (mlemailValueContext != null) {
            mlemailline.setType((String) mlemailValueContext.getContextValue(PROPERTY_TYPE));
        }
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        mlemailValueContext = ValueContextUtility.findValueContext(valueContexts, Mlemail.class.getName());
    }

    @Override
    public void cleanup() {
        super.cleanup();
        mlemailValueContext = null;
    }
}
