/*
 * Fills a new Mposmas header from the session's home organisation, location, user, employee and
 * department. It adds the default output tax, the home currency at rate 1, and today as the valid
 * date. The expire date comes from the POSVIP application settings through getExpireDate. A shop
 * is picked by a query on POS_SHOP_MAS. Because this class implements DefaultsApplier directly, no
 * inherited defaults run first, and initialize and cleanup do nothing.
 */
package com.solrolin.app.mposan;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.Mposmas;
import com.bririren.pst.entity.PosShopMas;
import com.bririren.pst.entity.PosVipClass;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MposmasDefaultsApplier implements DefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Mposmas target = (Mposmas) applicant;
        String orgId = applicationHomeVariable.getHomeOrgId();
        String locId = applicationHomeVariable.getHomeLocId();
        target.setOrgId(orgId);
        target.setLocId(locId);
        target.setAppCode(applicationHomeVariable.getHomeAppCode());
        target.setStatusFlg(characterA);
        target.setTransType(characterA);
        target.setTaxFlg(characterN);
        // With no default output tax, the tax ID stays null and the rate becomes zero, so tax adds
        // nothing.
        EpTax epTax = EpbCommonQueryUtility.getDefaultOutTax(orgId);
        target.setTaxId(epTax == null ? null : epTax.getTaxId());
        target.setTaxRate(epTax== null ? BigDecimal.ZERO : epTax.getTaxRate());
        target.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        target.setCurrRate(BigDecimal.ONE);
        target.setValidDate(BusinessUtility.today());
        target.setUserId(applicationHomeVariable.getHomeUserId());
        target.setEmpId(applicationHomeVariable.getHomeEmpId());
        target.setDeptId(applicationHomeVariable.getHomeDeptId());
        java.util.Date date = new java.util.Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The settings are read with a copy of the home variable whose app code is switched to
        // POSVIP. The shared applicationHomeVariable keeps its own app code.
        ApplicationHomeVariable definedAPV = new ApplicationHomeVariable();
        EpbBeansUtility.copyContent(applicationHomeVariable, definedAPV);
        definedAPV.setHomeAppCode("POSVIP");
        String defaultClassId = EpbCommonQueryUtility.getAppSetting(definedAPV, "CLASSID");
        target.setExpireDate(getExpireDate(defaultClassId));
        
        // A shop matches if its ORG_ID is null, empty, the home org, or the master org of the home
        // org. It must also be at the home location and its TYPE must not be 'O'. orgId fills the
        // first two placeholders and locId the third.
        String sql = "SELECT * FROM POS_SHOP_MAS WHERE (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?)) AND LOC_ID = ? AND TYPE <> 'O'";
        List parameter = Arrays.asList(orgId, orgId, locId);
        PosShopMas posShopMas = EpbApplicationUtility.getSingleEntityBeanResult(PosShopMas.class, sql, parameter);
        // When no shop matches, shopId is left as it was.
        if(posShopMas != null) target.setShopId(posShopMas.getShopId());
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        
    }

    @Override
    public void cleanup() {
        
    }
    
    /**
     * Gives the expiry for a new record. If the POSVIP setting VALIDYEAREND is "Y", the result is
     * 31 December of the current year. Otherwise it is today plus the class's valid period in
     * months.
     */
    private Date getExpireDate(String classId){
        Calendar calendar = Calendar.getInstance();
        java.util.Date today = BusinessUtility.today();
        calendar.setTime(today);
        ApplicationHomeVariable definedAPV = new ApplicationHomeVariable();
        EpbBeansUtility.copyContent(applicationHomeVariable, definedAPV);
        definedAPV.setHomeAppCode("POSVIP");
        String validYearEnd = EpbCommonQueryUtility.getAppSetting(definedAPV, "VALIDYEAREND");//YEAR END
        java.util.Date date;
        if("Y".equals(validYearEnd)){
            // The time of day is kept from today.
            calendar.set(Calendar.MONTH,Calendar.DECEMBER);
            calendar.set(Calendar.DATE,31);
            date = calendar.getTime();
        }else{
            String sql = "SELECT * FROM POS_VIP_CLASS WHERE CLASS_ID = ? ";
            List pars = Arrays.asList(classId);
            PosVipClass posVipClass = EpbApplicationUtility.getSingleEntityBeanResult(PosVipClass.class, sql, pars);
            // Twelve months is used when the class is not found or its period is null.
            int validPeriod = 12;
            if(posVipClass != null && posVipClass.getValidPeriod() != null)
                validPeriod=posVipClass.getValidPeriod().shortValue();
            // Calendar clamps the day to the month's end. For example, 31 August plus 6 months
            // gives the last day of February.
            calendar.add(Calendar.MONTH, validPeriod);
            date = calendar.getTime();
        }
        return date;
    }
    public MposmasDefaultsApplier(
            ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
    
}
