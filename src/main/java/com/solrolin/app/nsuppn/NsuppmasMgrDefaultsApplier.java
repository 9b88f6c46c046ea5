/*
 * Fills defaults on an NsuppmasMgr: applyDefaults runs the base class defaults first, then sets
 * the effective date to BusinessUtility.today(), overwriting any earlier value. initialize and
 * cleanup only delegate to the base class.
 */
package com.solrolin.app.nsuppn;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.NsuppmasMgr;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class NsuppmasMgrDefaultsApplier extends DatabaseDefaultsApplier {
        private final ApplicationHomeVariable applicationHomeVariable;
        
        @Override
        public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
                super.applyDefaults(applicant, valueContexts);
            // Throws ClassCastException if the applicant is not an NsuppmasMgr.
            NsuppmasMgr nsuppmasMgr = (NsuppmasMgr) applicant;

                // Read on each call, so the date is the day defaults are applied, not the day this
                // applier was built.
                nsuppmasMgr.setEftDate(BusinessUtility.today());
                
        }
        
        @Override
        public void initialize(ValueContext[] valueContexts) {
                super.initialize(valueContexts);
        }
        
        @Override
        public void cleanup() {
                super.cleanup();
        }
        
        public NsuppmasMgrDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
                this.applicationHomeVariable = applicationHomeVariable;
        }
}
