/*
 * When a row is duplicated, the copy's status flag is set to 'A'. initialize and cleanup do
 * nothing, and the applicant must be an Oinvmas or the cast fails.
 */
package com.solrolin.app.oinvmas;

import com.bririren.framework.DuplicateResetter;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Oinvmas;

public class OinvmasDuplicateResetter implements DuplicateResetter{

    @Override
    public void initialize(ValueContext[] valueContexts ) {
       
    }
    @Override
    public void resetDuplicate(Object applicant, ValueContext[] valueContexts) {
        Oinvmas oinvmas = (Oinvmas) applicant;
        oinvmas.setStatusFlg('A');
    }

    @Override
    public void cleanup() {
    
    }
    
 
    
}
