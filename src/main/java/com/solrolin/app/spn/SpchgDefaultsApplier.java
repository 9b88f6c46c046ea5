/*
 * Fills a new Spchg with fixed starting values. When a Spmas value context is available, it also
 * copies that context's supplier, tax and currency fields onto the Spchg. initialize looks the
 * Spmas context up and keeps it in spmasValueContext, applyDefaults reads it, and cleanup drops
 * it. As a result, master fields are copied only between an initialize call that found the context
 * and the next cleanup.
 */
package com.solrolin.app.spn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.pst.entity.Spchg;
import com.bririren.pst.entity.Spmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class SpchgDefaultsApplier implements DefaultsApplier {

    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final Character characterN = new Character('N');
    private final Character characterP = new Character('P');
    /**
     * Set by initialize and cleared by cleanup; null means no Spmas context was found or cleanup
     * has run.
     */
    private ValueContext spmasValueContext;

    /**
     * Property names read from the Spmas value context. Each value is cast to String or BigDecimal
     * as it is read, so a value of another type raises ClassCastException.
     */
    private String PROPERTY_SUPP_ID = "suppId";
    private String PROPERTY_NAME = "name";
    private String PROPERTY_TAX_ID = "taxId";
    private String PROPERTY_TAX_RATE = "taxRate";
    private String PROPERTY_CURR_ID = "currId";
    private String PROPERTY_CURR_RATE = "currRate";

    private final ApplicationHomeVariable applicationHomeVariable;

    public SpchgDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] va) {

        Spchg spchg = (Spchg) applicant;

        // These defaults are written on every call, whether or not a Spmas context is present.
        spchg.setQty(bigDecimalONE);
        spchg.setCurrAmt(bigDecimalZERO);
        spchg.setHomeAmt(bigDecimalZERO);

        spchg.setTaxFlg(characterN);

        spchg.setLineType(characterP);

        // Without a Spmas context, the supplier, tax and currency fields are not touched.
        if (spmasValueContext != null) {

            spchg.setSuppId((String) spmasValueContext.getContextValue(PROPERTY_SUPP_ID));
            spchg.setSuppName((String) spmasValueContext.getContextValue(PROPERTY_NAME));

            spchg.setTaxId((String) spmasValueContext.getContextValue(PROPERTY_TAX_ID));
            spchg.setTaxRate((BigDecimal) spmasValueContext.getContextValue(PROPERTY_TAX_RATE));

            spchg.setCurrId((String) spmasValueContext.getContextValue(PROPERTY_CURR_ID));
            spchg.setCurrRate((BigDecimal) spmasValueContext.getContextValue(PROPERTY_CURR_RATE));
        }

    }

    @Override
    public void initialize(ValueContext[] va) {

    	// The context is matched by the fully qualified Spmas class name. The va array later
    	// passed to applyDefaults is not searched again.
    	this.spmasValueContext = ValueContextUtility.findValueContext(va, Spmas.class.getName());
    }

    @Override
    public void cleanup() {
    	this.spmasValueContext = null;
    }
 }
