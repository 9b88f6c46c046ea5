/*
 * Fills a new Mposmas header from the user's home settings and several lookups. It sets
 * organisation, location, app code, user, employee and department from ApplicationHomeVariable,
 * and takes tax and currency from queries. It also sets fixed status, type and tax flags. The VIP
 * class and expiry date come from settings read under the POSVIP app code, with the expiry falling
 * back to a POS_VIP_CLASS period or 12 months.
 */
package com.solrolin.app.mposn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.Mposmas;
import com.bririren.pst.entity.PosVipClass;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * Implements DefaultsApplier directly, so no superclass defaults run; initialize and cleanup do
 * nothing.
 */
public class MposmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;

    public MposmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Mposmas mposmas = (Mposmas) applicant;
        mposmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        mposmas.setLocId(applicationHomeVariable.getHomeLocId());
        mposmas.setAppCode(applicationHomeVariable.getHomeAppCode());
        mposmas.setStatusFlg(characterA);
        mposmas.setTransType(characterA);
        mposmas.setTaxFlg(characterN);
        EpTax epTax = EpbCommonQueryUtility.getDefaultOutTax(applicationHomeVariable.getHomeOrgId());
        // When no default output tax exists, taxId is left null and the rate becomes zero instead
        // of failing on null.
        mposmas.setTaxId(epTax == null ? null : epTax.getTaxId());
        mposmas.setTaxRate(epTax == null ? BigDecimal.ZERO : epTax.getTaxRate());
        mposmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        // The rate is fixed at 1 because the currency is the home currency.
        mposmas.setCurrRate(bigDecimalONE);
        mposmas.setValidDate(BusinessUtility.today());
        mposmas.setUserId(applicationHomeVariable.getHomeUserId());
        mposmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        mposmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        Date currDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currDate);

        // The lookup works on a copy carrying app code POSVIP, so the shared
        // applicationHomeVariable keeps its own app code for later callers.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
        EpbBeansUtility.copyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
        modifiedApplicationHomeVariable.setHomeAppCode("POSVIP");
        String classIdSet = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "CLASSID");
        // The class is set only when the setting exists, but the expiry date below is still
        // computed, using a null class id.
        if (classIdSet != null) {
            mposmas.setClassId(classIdSet);
        }
        mposmas.setExpireDate(getExpireDate(classIdSet));
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }

    // Year end when VALIDYEAREND is "Y", otherwise today plus the class valid period in months (default 12)
    private Date getExpireDate(String classId) {
        Calendar calendar = Calendar.getInstance();
        // The year of today is kept, so the year-end branch gives 31 December of the current year.
        calendar.setTime(BusinessUtility.today());
        // This is a separate POSVIP copy, made the same way as in applyDefaults, so the home
        // variable stays unchanged.
        ApplicationHomeVariable modifyStkmasApplicationHomeVariable = new ApplicationHomeVariable();
        EpbBeansUtility.copyContent(applicationHomeVariable, modifyStkmasApplicationHomeVariable);
        modifyStkmasApplicationHomeVariable.setHomeAppCode("POSVIP");
        String validYearEndSetId = EpbCommonQueryUtility.getAppSetting(modifyStkmasApplicationHomeVariable, "VALIDYEAREND");
        // Only the exact string "Y" picks year end; null or any other value falls through to the
        // period rule.
        if ("Y".equals(validYearEndSetId)) {
            calendar.set(Calendar.MONTH, Calendar.DECEMBER);
            calendar.set(Calendar.DAY_OF_MONTH, 31);
            return calendar.getTime();
        }
        final PosVipClass posVipClass = EpbApplicationUtility.getSingleEntityBeanResult(
                PosVipClass.class, "SELECT * FROM POS_VIP_CLASS " +
                "WHERE CLASS_ID = ? ", Arrays.asList(classId));
        final int validPeriod;
        // A missing class row or an empty period both fall back to 12 months, for example today
        // plus one year.
        if (posVipClass == null || posVipClass.getValidPeriod() == null) {
            validPeriod = 12;
        } else {
            validPeriod = posVipClass.getValidPeriod().shortValue();
        }
        // Calendar.add clamps to the month's end, so 31 January plus one month gives the last day
        // of February.
        calendar.add(Calendar.MONTH, validPeriod);
        return calendar.getTime();
    }
}
