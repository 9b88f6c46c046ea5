/*
 * Supplies the starting values of each new journal line. After the database defaults it sets
 * account type 'G', rate 1 and the organisation's home currency, then copies the header's
 * description and, when the DUEDATE setting is "Y", the header's doc date as due date. initialize
 * must run before applyDefaults so the header context is found; after cleanup the header values
 * are no longer copied.
 */
package com.solrolin.app.jv;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Jvline;
import com.bririren.pst.entity.Jvmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;
import java.util.Date;

public class JvlineDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        Jvline jvline = (Jvline) applicant;
        jvline.setAccType(characterG);
        jvline.setCurrRate(BigDecimal.ONE);
        jvline.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        
        // Without a header context the description and due date keep whatever the superclass set.
        if (jvmasValueContext != null) {
            jvline.setDescription((String) jvmasValueContext.getContextValue(PROPERTY_DESCRIPTION));
            System.out.println("due date setting = "+ duedateSetting);
            // Only the exact value "Y" copies the doc date; null or any other value leaves the due
            // date alone.
            if(duedateSetting!=null && "Y".equals(duedateSetting)){
                jvline.setDueDate((Date) jvmasValueContext.getContextValue(PROPERTY_DOC_DATE));                
            }
        }
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        // The header is located among the contexts by the Jvmas class name; if none matches, later
        // calls skip the header copy.
        jvmasValueContext = ValueContextUtility.findValueContext(valueContexts, Jvmas.class.getName());
    }

    @Override
    public void cleanup() {
        super.cleanup();
        jvmasValueContext = null;
    }
    private final Character characterG = new Character('G');
    private ValueContext jvmasValueContext;
    private final String PROPERTY_DESCRIPTION = "description";
    private final String PROPERTY_DOC_DATE = "docDate";

    private final ApplicationHomeVariable applicationHomeVariable;
    
    private final String duedateSetting;
    
    public JvlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
        // The setting is looked up with a new instance that has only its app code set to JVN, not
        // with the one passed in.
        ApplicationHomeVariable modifiedInstance = new ApplicationHomeVariable();
        modifiedInstance.setHomeAppCode("JVN");
        // Read once per applier, so a later change to DUEDATE is not seen by this instance.
        duedateSetting = EpbCommonQueryUtility.getAppSetting(modifiedInstance, "DUEDATE");
    }
}
