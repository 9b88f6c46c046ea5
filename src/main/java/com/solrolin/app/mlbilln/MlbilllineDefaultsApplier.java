/*
 * Fills defaults into a new Mlbillline after the base database defaults. It sets a zero net price
 * and a purchase rate of one. It also sets the purchase currency to the home currency of the home
 * org held by the ApplicationHomeVariable.
 */
package com.solrolin.app.mlbilln;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Mlbillline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class MlbilllineDefaultsApplier extends DatabaseDefaultsApplier {
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The base defaults run first, so the three values set below override anything the base
        // set for those fields.
        super.applyDefaults(applicant, valueContexts);
        Mlbillline mlbillline = (Mlbillline) applicant;
        
        BigDecimal netPrice = bigDecimalZERO;
        BigDecimal purCurrRate = bigDecimalONE;
        // The home currency is looked up on every call, so each new line triggers its own query.
        String currId = EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId());
        
        mlbillline.setNetPrice(netPrice);
        mlbillline.setPurCurrRate(purCurrRate);
        mlbillline.setPurCurrId(currId);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }
    
    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final ApplicationHomeVariable applicationHomeVariable;

    public MlbilllineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
