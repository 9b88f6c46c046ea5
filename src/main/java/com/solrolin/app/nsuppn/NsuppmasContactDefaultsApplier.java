/*
 * Fills defaults on an NsuppmasContact: applyDefaults lets the base class apply its defaults
 * first, then sets the status flag from activeStatusFlg, so that flag overrides anything the base
 * step set. initialize and cleanup only pass through to the base class.
 */
package com.solrolin.app.nsuppn;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.NsuppmasContact;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class NsuppmasContactDefaultsApplier extends DatabaseDefaultsApplier {
        private final ApplicationHomeVariable applicationHomeVariable;
        
        @Override
        public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
                super.applyDefaults(applicant, valueContexts);
            // The cast throws ClassCastException for any other type, so this applier suits only
            // NsuppmasContact records.
            NsuppmasContact nsuppmasContact = (NsuppmasContact) applicant;
                
            nsuppmasContact.setStatusFlg(activeStatusFlg);
        }
        
        @Override
        public void initialize(ValueContext[] valueContexts) {
                super.initialize(valueContexts);
        }
        
        @Override
        public void cleanup() {
                super.cleanup();
        }
        
        /**
         * One immutable instance holding 'A', reused by every applyDefaults call.
         */
        private final Character activeStatusFlg = new Character('A');
        
        public NsuppmasContactDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
                this.applicationHomeVariable = applicationHomeVariable;
        }
}
