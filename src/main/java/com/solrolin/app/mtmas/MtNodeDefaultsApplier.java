/*
 * Fills a new MtNode with defaults and ties it to the current header. initialize looks up the
 * MtMap value context, applyDefaults copies that context's mapId into the node, and cleanup drops
 * the reference. initialize must therefore run before applyDefaults for mapId to be set.
 */
package com.solrolin.app.mtmas;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.MtMap;
import com.bririren.pst.entity.MtNode;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class MtNodeDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The base defaults run first; the values set below override them.
        super.applyDefaults(applicant, valueContexts);
        MtNode mtNode = (MtNode) applicant;
        mtNode.setPostedFlg(characterY);
        mtNode.setOriDateFlg(characterY);
        // Zero markup and a roundPoint of 2 satisfy the node block's not-null checks on these two
        // fields.
        mtNode.setMarkup(BigDecimal.ZERO);
        mtNode.setRoundPoint(new Integer("2"));
        mtNode.setAccType(characterC);
        mtNode.setOrgId(applicationHomeVariable.getHomeOrgId());
        // Without an MtMap context, for example after cleanup, mapId keeps whatever value it had
        // so far.
        if (mtmasValueContext != null) {
            mtNode.setMapId((String) mtmasValueContext.getContextValue(PROPERTY_MAP_ID));
        }
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        // The context is found by the MtMap class name; if the lookup yields null, applyDefaults
        // skips mapId.
        mtmasValueContext = ValueContextUtility.findValueContext(valueContexts, MtMap.class.getName());
    }

    @Override
    public void cleanup() {
        super.cleanup();
        mtmasValueContext = null;
    }
    private static final String PROPERTY_MAP_ID = "mapId";
    private final Character characterY = new Character('Y');
    private final Character characterC = new Character('C');
    private final ApplicationHomeVariable applicationHomeVariable;
    private ValueContext mtmasValueContext;

    public MtNodeDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
