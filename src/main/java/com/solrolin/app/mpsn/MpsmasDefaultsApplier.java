package com.solrolin.app.mpsn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Mpsmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.util.Date;

/** to set the default values for mpsmas when new record
 *
 */
public class MpsmasDefaultsApplier implements DefaultsApplier {

    /**
     * The same home variable is read anew on every applyDefaults call.
     */
    public MpsmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    /**
     * A new schedule is open (status "A"), dated today, in the home organisation and location,
     * for one level, into the default store of the home location.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Mpsmas mpsmas = (Mpsmas) applicant;
        mpsmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        mpsmas.setLocId(applicationHomeVariable.getHomeLocId());
        mpsmas.setUserId(applicationHomeVariable.getHomeUserId());
        mpsmas.setStatusFlg(new Character('A'));
        // The document date keeps the current time of day rather than midnight.
        mpsmas.setDocDate(new Date(System.currentTimeMillis()));
        mpsmas.setOneLevelFlg(new Character('N'));
        mpsmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        mpsmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // The default store is queried on every call, for the same home location that is set as
        // locId above.
        mpsmas.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }

    private final ApplicationHomeVariable applicationHomeVariable;
}
