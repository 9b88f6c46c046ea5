package com.solrolin.app.mallcamstk;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.MallcamGrp;
import com.bririren.pst.entity.MallcamItem;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Gives a new campaign item the home organisation and the mallgrpId of the group currently
 * selected in the parent block.
 */
public class MallcamItemDefaultsApplier extends DatabaseDefaultsApplier {

    private static final String PROPERTY_MALLGRP_ID = "mallgrpId";
    private final ApplicationHomeVariable applicationHomeVariable;
    private ValueContext mallcamGrpValueContext;

    public MallcamItemDefaultsApplier(final ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The base defaults run first, so orgId below always replaces the database default.
        super.applyDefaults(applicant, valueContexts);
        MallcamItem mallcamItem = (MallcamItem) applicant;
        mallcamItem.setOrgId(applicationHomeVariable.getHomeOrgId());
        // With no group selected, mallgrpId is left as the base defaults set it.
        if (mallcamGrpValueContext != null) {
            mallcamItem.setMallgrpId((String) mallcamGrpValueContext.getContextValue(PROPERTY_MALLGRP_ID));
        }
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        // Found once per initialize by the MallcamGrp class name; it stays null when the parent
        // block has no group context.
        mallcamGrpValueContext = ValueContextUtility.findValueContext(valueContexts, MallcamGrp.class.getName());
    }

    @Override
    public void cleanup() {
        super.cleanup();
        // Dropping the context after cleanup stops a later applyDefaults from reading a group from
        // an earlier session.
        mallcamGrpValueContext = null;
    }
}
