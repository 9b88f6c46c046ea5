/*
 * Fills defaults on an NsuppmasTerm the same way: base class defaults first, then the effective
 * date is set to BusinessUtility.today(), replacing any value set before. initialize and cleanup
 * just delegate to the base class.
 */
package com.solrolin.app.nsuppn;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.NsuppmasTerm;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class NsuppmasTermDefaultsApplier extends DatabaseDefaultsApplier {
        private final ApplicationHomeVariable applicationHomeVariable;
        
        @Override
        public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
                super.applyDefaults(applicant, valueContexts);
                // Any applicant that is not an NsuppmasTerm fails here with ClassCastException.
                NsuppmasTerm nsuppmasTerm = (NsuppmasTerm) applicant;
                
                // today() is called per record, so records defaulted on different days get
                // different dates.
                nsuppmasTerm.setEftDate(BusinessUtility.today());
                
        }
        
        @Override
        public void initialize(ValueContext[] valueContexts) {
                super.initialize(valueContexts);
        }
        
        @Override
        public void cleanup() {
                super.cleanup();
        }
        
        public NsuppmasTermDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
                this.applicationHomeVariable = applicationHomeVariable;
        }
}
