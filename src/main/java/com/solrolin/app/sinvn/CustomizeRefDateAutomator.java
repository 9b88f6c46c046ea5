/*
 * When the reference date changes, this may set the bean's dlyDate to a due date computed from its
 * payment terms. It does so only when the BASELINEDATE application setting equals "A", the bean
 * exposes both dlyDate and termId, and termId is non-empty. The due date comes from
 * getTermsDueDate, called with the bean's orgId, the literal "S", suppId, termId and refDate.
 * initialize must run first to supply the ApplicationHome used to read the setting, and exceptions
 * are logged rather than rethrown.
 */
package com.solrolin.app.sinvn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbett.bean.TermsInfoBean;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.util.Date;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeRefDateAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeRefDateAutomator.class);
    private final String refDateFieldName = "refDate";
    private final String orgIdFieldName = "orgId";
    private final String dlyDateFieldName = "dlyDate";
    private final String suppIdFieldName = "suppId";
    private final String termIdFieldName = "termId";
    private ApplicationHome applicationHome;

    public String getSourceFieldName() {
        return refDateFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{dlyDateFieldName};
    }

    public void initialize(ValueContext[] contexts) {
        applicationHome = ValueContextUtility.findApplicationHome(contexts);

    }

    @Override
    public void action(Object bean, ValueContext[] contexts) {
        try {
            Date refDate = (Date) PropertyUtils.getProperty(bean, refDateFieldName);
            String orgId = (String) PropertyUtils.getProperty(bean, orgIdFieldName);
            // describe is used only to check which properties exist, so beans lacking dlyDate or
            // termId are skipped instead of raising an error.
            Map properties = PropertyUtils.describe(bean);
            String charBuildAppSetting = BusinessUtility.getAppSetting(applicationHome, "BASELINEDATE");
            if ("A".equals(charBuildAppSetting) && properties.containsKey(dlyDateFieldName) && properties.containsKey(termIdFieldName)) {
                String term = (String) PropertyUtils.getProperty(bean, termIdFieldName);
                String supp = (String) PropertyUtils.getProperty(bean, suppIdFieldName);
                if (term != null && term.length() != 0) {
                    // Only the returned bean's due date is copied; if the call returns null, the
                    // getDueDate call throws and the catch block logs it.
                    TermsInfoBean dlyDate = EpbCommonSysUtility.getTermsDueDate(orgId, "S", supp, term, refDate);
                    PropertyUtils.setProperty(bean, dlyDateFieldName, dlyDate.getDueDate());
                }
            }
        } catch (Exception ex) {
            LOG.error("error in action", ex);
        }
    }

    public void cleanup() {
        //empty method
    }
}
