/*
 * Fills a new MtMap header with status and consignment flags A, account type C and the home org,
 * on top of the inherited database defaults.
 */
package com.solrolin.app.mtmas;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.MtMap;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class MtMapDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The base defaults run first, so the four values set below replace anything the base
        // assigned to the same fields.
        super.applyDefaults(applicant, valueContexts);
        MtMap mtMap = (MtMap) applicant;
        mtMap.setStatusFlg(characterA);
        mtMap.setConsignmentFlg(characterA);
        mtMap.setAccType(characterC);
        mtMap.setOrgId(applicationHomeVariable.getHomeOrgId());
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
    private final Character characterC = new Character('C');
    private final ApplicationHomeVariable applicationHomeVariable;

    public MtMapDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
