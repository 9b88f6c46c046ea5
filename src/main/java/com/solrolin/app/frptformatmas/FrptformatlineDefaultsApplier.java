/*
 * Fills a new Frptformatline with starting values after the base DatabaseDefaultsApplier has run.
 * initialize must come before applyDefaults, because it finds the value context named after
 * Frptformatmas. When that context exists, the line takes the header's frptformatId and orgId,
 * overriding the home organisation set earlier. cleanup drops the context reference.
 */
package com.solrolin.app.frptformatmas;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Frptformatline;
import com.bririren.pst.entity.Frptformatmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class FrptformatlineDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        final Frptformatline frptformatline = (Frptformatline) applicant;
        // The home organisation is set first as a fallback for lines created without a header
        // context.
        frptformatline.setOrgId(applicationHomeVariable.getHomeOrgId());
        // Both sides get the same starting flags: account type G, move flag I, sum flag N and
        // DrcrFlg D.
        frptformatline.setLAccType(characterG);
        frptformatline.setRAccType(characterG);
        frptformatline.setLMoveFlg(characterI);
        frptformatline.setRMoveFlg(characterI);
        frptformatline.setLSumFlg(characterN);
        frptformatline.setRSumFlg(characterN);
        frptformatline.setLDrcrFlg(characterD);
        frptformatline.setRDrcrFlg(characterD);
        // Ratios start at one on both sides.
        frptformatline.setLRatio(BigDecimal.ONE);
        frptformatline.setRRatio(BigDecimal.ONE);
        // a line under a format takes the format's id and organisation
        if (formatmasValueContext != null) {
            frptformatline.setFrptformatId((String) formatmasValueContext.getContextValue(PROPERTY_FRPTFORMAT_ID));
            frptformatline.setOrgId((String) formatmasValueContext.getContextValue(PROPERTY_ORG_ID));
        }
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        // Looks the context up by the fully qualified class name of Frptformatmas; a null result
        // leaves the line on the home organisation.
        this.formatmasValueContext = ValueContextUtility.findValueContext(valueContexts, Frptformatmas.class.getName());
    }

    @Override
    public void cleanup() {
        super.cleanup();
        this.formatmasValueContext = null;
    }
    private final ApplicationHomeVariable applicationHomeVariable;
    private static final String PROPERTY_FRPTFORMAT_ID = "frptformatId";
    private static final String PROPERTY_ORG_ID = "orgId";
    private ValueContext formatmasValueContext;
    /**
     * These Character objects are created once per applier and reused for every line.
     */
    private final Character characterG;
    private final Character characterI;
    private final Character characterN;
    private final Character characterD;

    public FrptformatlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.characterG = new Character('G');
        this.characterI = new Character('I');
        this.characterN = new Character('N');
        this.characterD = new Character('D');
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
