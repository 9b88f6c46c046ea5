/*
 * Fills the defaults of a new RptAutomailMas. After the base defaults are applied, it sets orgId
 * and locId from the application home variable given to the constructor. It then sets rptType,
 * rptMode and statusFlg to the fixed characters 'D', 'I' and 'A'. initialize and cleanup only
 * delegate to the base class.
 */
package com.solrolin.app.mailsch;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.RptAutomailMas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class RptAutomailMasDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        RptAutomailMas rptAutomailMas = (RptAutomailMas) applicant;
        //apply defaults orgId;
        rptAutomailMas.setOrgId(applicationHomeVariable.getHomeOrgId());
        //apply defaults locId;
        rptAutomailMas.setLocId(applicationHomeVariable.getHomeLocId());
        rptAutomailMas.setRptType(characterD);
        rptAutomailMas.setRptMode(characterI);
        rptAutomailMas.setStatusFlg(characterA);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }
    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * These Character instances are shared by every row this applier fills.
     */
    private final Character characterA = new Character('A'),characterD = new Character('D'), characterI = new Character('I');

    public RptAutomailMasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
