/*
 * Fills defaults into each new Jvline: account type 'G', the home organization's currency at rate
 * one and today's baseline date. When initialize has found a Jvmas value context, the line also
 * takes the header's description, and when the DUEDATE app setting is "Y" the header's docDate
 * becomes the line's due date. That context is held in a field from initialize until cleanup, so
 * the header-derived values only appear for calls made between those two.
 */
package com.solrolin.app.jvn;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Jvline;
import com.bririren.pst.entity.Jvmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;
import java.util.Date;

public class JvlineDefaultsApplier extends DatabaseDefaultsApplier {
    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterG = new Character('G');
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    /**
     * Set by initialize and cleared by cleanup; it stays null when no Jvmas context was passed,
     * and the header-derived defaults are then skipped.
     */
    private ValueContext jvmasValueContext;
    private final String PROPERTY_DESCRIPTION = "description";
    private final String PROPERTY_DOC_DATE = "docDate";
    /**
     * Read once in the constructor, so a change to the DUEDATE setting is not seen until a new
     * applier is built.
     */
    private final String duedateSetting;

    public JvlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        super();
        this.applicationHomeVariable = applicationHomeVariable;
        this.duedateSetting = EpbCommonQueryUtility.getAppSetting(this.applicationHomeVariable, "DUEDATE");
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The base defaults run first, so any of the same properties set below overwrite what the
        // base class assigned.
        super.applyDefaults(applicant, valueContexts);
        Jvline jvline = (Jvline) applicant;
        // The currency is looked up on every call from the home organization's id.
        String currId = EpbCommonQueryUtility.getHomeCurrId(this.applicationHomeVariable.getHomeOrgId());
        jvline.setAccType(characterG);
        jvline.setCurrId(currId);
        jvline.setBaselineDate(BusinessUtility.today());
        jvline.setCurrRate(bigDecimalONE);
        jvline.setCurrRate(bigDecimalONE);
        if (jvmasValueContext != null) {
            // The cast means a non-String description in the header context throws
            // ClassCastException.
            jvline.setDescription((String) jvmasValueContext.getContextValue(PROPERTY_DESCRIPTION));
            System.out.println("due date setting = " + duedateSetting);
            // Only the exact string "Y" enables this. Null, "N" or a lowercase "y" all leave the
            // due date unset.
            if (duedateSetting != null && "Y".equals(duedateSetting)) {
                System.out.println("PROPERTY_DOC_DATE = " + (java.util.Date) jvmasValueContext.getContextValue(PROPERTY_DOC_DATE));
                jvline.setDueDate((java.util.Date) jvmasValueContext.getContextValue(PROPERTY_DOC_DATE));
            }
        }
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        // Locates the header context by the Jvmas class name.
        jvmasValueContext = ValueContextUtility.findValueContext(valueContexts, Jvmas.class.getName());
    }

    @Override
    public void cleanup() {
        super.cleanup();
        jvmasValueContext = null;
    }
}
