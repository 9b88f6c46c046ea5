/*
 * Fills a new Domas header with values taken from the logged-in user's context and the current
 * date when the framework asks for defaults. The organisation, location, user, employee and
 * department come from the ApplicationHomeVariable given at construction. The document, delivery,
 * DO, ETD and ETA dates all come from BusinessUtility.today(). The currency is the home currency
 * of the organisation with a rate of one, the discount defaults come from EpbCommonSysUtility, and
 * the lump-sum discount is zero. The status is 'A' and the three flags are 'N'. initialize and
 * cleanup do nothing.
 */
package com.solrolin.app.dnn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Domas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class DomasDefaultsApplier implements DefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public DomasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    public void initialize(ValueContext[] valueContexts) {
        // do nothing
    }
    
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The cast fails with ClassCastException for any other type, and valueContexts is never
        // consulted.
        final Domas domas = (Domas) applicant;
//        (1) ORG_ID = Login user orgInfo ep_org.org_id
//        (2) LOC_ID = Login user locInfo ep_loc.loc_id
//        (3) STATUS_FLG = default Status A:Active
//        (4) USER_ID = current login user
//        (5) EMP_ID = Login user employee info
//        (6) Tran date , default current date
        
        domas.setOrgId(applicationHomeVariable.getHomeOrgId());
        domas.setLocId(applicationHomeVariable.getHomeLocId());
        domas.setStatusFlg(characterA);
        domas.setUserId(applicationHomeVariable.getHomeUserId());
        domas.setEmpId(applicationHomeVariable.getHomeEmpId());
        // The department is also taken from the login context, beyond the fields listed above.
        domas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // today() is called once for each of the five date fields rather than once and shared.
        domas.setDocDate(BusinessUtility.today());
        domas.setDlyDate(BusinessUtility.today());
        domas.setDoDate(BusinessUtility.today());
        domas.setEtd(BusinessUtility.today());
        domas.setEta(BusinessUtility.today());
        // The currency is looked up from the home organisation id, and its rate is set just below
        // to one.
        domas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        domas.setCurrRate(bigdecimalONE);
        domas.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        domas.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        domas.setLumpsumDisc(bigdecimalZERO);
        domas.setConsignmentFlg(characterN);
        domas.setPrintFlg(characterN);
        domas.setTtCompletFlg(characterN);
    }
    
    public void cleanup() {
        // do nothing
    }
    /**
     * These shared immutable instances are initialised before the constructor body, so
     * applyDefaults always sees them set.
     */
    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
    private final BigDecimal bigdecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigdecimalONE = BigDecimal.ONE;
}
