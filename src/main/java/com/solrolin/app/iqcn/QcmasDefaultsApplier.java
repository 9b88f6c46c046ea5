/*
 * Supplies the starting field values for a new Qcmas record. The framework hands the record to
 * applyDefaults, which copies the identity fields from the ApplicationHomeVariable given at
 * construction and looks up a store for the home location; initialize and cleanup keep no state
 * and do nothing.
 */
package com.solrolin.app.iqcn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Qcmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

/**
 * Fills a new Qcmas from the home organisation, location, user, employee and department, with the
 * location's default store, status 'A' and today's date.
 */
public class QcmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * One shared status value, reused for every record this applier fills.
     */
    private final Character characterA = new Character('A');

    public QcmasDefaultsApplier(final ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The cast throws ClassCastException if the framework passes anything other than a Qcmas.
        Qcmas qcmas = (Qcmas) applicant;
        qcmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        qcmas.setLocId(applicationHomeVariable.getHomeLocId());
        qcmas.setUserId(applicationHomeVariable.getHomeUserId());
        // The store is queried on each call, keyed by the home location id rather than by anything
        // already on the record.
        qcmas.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        qcmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        qcmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        qcmas.setStatusFlg(characterA);
        qcmas.setDocDate(BusinessUtility.today());
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }
}
