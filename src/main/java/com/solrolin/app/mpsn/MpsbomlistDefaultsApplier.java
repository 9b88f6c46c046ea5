package com.solrolin.app.mpsn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Mpsbomlist;

/** to set the default values for mpsbomlist when new record
 *
 */
public class MpsbomlistDefaultsApplier implements DefaultsApplier {

    /**
     * A new bill-of-material line is active (status "A") and neither fixed, bulk nor stopped.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // An applicant that is not an Mpsbomlist throws ClassCastException, which is not caught
        // here and reaches the caller.
        Mpsbomlist mpsbomlist = (Mpsbomlist) applicant;
        mpsbomlist.setStatusFlg(new Character('A'));
        mpsbomlist.setFixFlg(new Character('N'));
        mpsbomlist.setBulkFlg(new Character('N'));
        mpsbomlist.setStopFlg(new Character('N'));
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
