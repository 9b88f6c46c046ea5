/*
 * Gives a new Nstkmas record its starting values in one pass of applyDefaults. Fixed flags, zero
 * prices and unit quantities come first, then the home user's organisation, location, employee and
 * department. Last come settings read under the STKMAS application code, which may override the
 * earlier fixed values. Unlike the other appliers here, it implements DefaultsApplier directly, so
 * no inherited defaults run and initialize and cleanup do nothing. Setting lookups go through a
 * copy of the constructor's home variable.
 */
package com.solrolin.app.nstkn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Nstkmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;
import java.math.BigInteger;

public class NstkmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The cast expects an Nstkmas applicant; any other type throws ClassCastException before
        // any field is set.
        Nstkmas nstkmas = (Nstkmas) applicant;
        nstkmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        nstkmas.setLocId(applicationHomeVariable.getHomeLocId());
        nstkmas.setStatusFlg(characterA);
        nstkmas.setStkstatusFlg(characterA);
        nstkmas.setUserId(applicationHomeVariable.getHomeUserId());
        nstkmas.setDocDate(BusinessUtility.today());
        nstkmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        nstkmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        nstkmas.setLineType(characterS);
        // Source starts as P and is replaced below only when the SOURCE setting is exactly one
        // character.
        nstkmas.setSource(characterP);

        nstkmas.setListPrice(bigDecimalZERO);
        nstkmas.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        nstkmas.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        nstkmas.setRetailDiscChr(EpbCommonSysUtility.getDefDiscChr());
        nstkmas.setRetailDiscNum(EpbCommonSysUtility.getDefDiscNum());
        nstkmas.setNetPrice(bigDecimalZERO);
        nstkmas.setMinPrice(bigDecimalZERO);
        nstkmas.setStdCost(bigDecimalZERO);
        // Lead time is a BigInteger and starts at one; most quantity and dimension fields start at
        // BigDecimal one, while prices, margins and weights start at zero.
        nstkmas.setLeadTime(bigIntegerONE);
        
        nstkmas.setRetailListPrice(bigDecimalZERO);
        nstkmas.setRetailNetPrice(bigDecimalZERO);
        nstkmas.setRetailMinPrice(bigDecimalZERO);
        
        nstkmas.setRoundQty(bigDecimalONE);
        nstkmas.setPackQty(bigDecimalONE);
        nstkmas.setPalletL(bigDecimalONE);
        nstkmas.setPalletH(bigDecimalONE);
        nstkmas.setPalletCtn(bigDecimalONE);
        nstkmas.setPalletQty(bigDecimalONE);
        nstkmas.setUnitWeight(bigDecimalZERO);
        nstkmas.setVolH(bigDecimalONE);
        nstkmas.setVolL(bigDecimalONE);
        nstkmas.setVolW(bigDecimalONE);
        nstkmas.setVolumn(bigDecimalONE);
        nstkmas.setMargin(bigDecimalZERO);
        nstkmas.setRetailMargin(bigDecimalZERO);
        nstkmas.setPurPrice(bigDecimalZERO);
        
        nstkmas.setGrossWeight(bigDecimalZERO);
        nstkmas.setBoContFlg(characterA);
        nstkmas.setVipPointCoef(bigDecimalONE);
        
        nstkmas.setVipDiscFlg(characterY);
        nstkmas.setHeadDiscFlg(characterY);
                
        // Settings are looked up through a copy whose app code is STKMAS, so the shared home
        // variable itself is not given a different app code.
        final ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
        EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);

        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");

        final String costTypeSet = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "COSTTYPE");
        // A single-character setting is applied only when its value has exactly one character;
        // null, empty or longer values leave the field unchanged, so a COSTTYPE of "AB" sets
        // nothing.
        if (costTypeSet != null && costTypeSet.length() == 1){
            nstkmas.setCostType(costTypeSet.charAt(0));
        }

        final String dlyTypeSet = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DLYTYPE");
        if (dlyTypeSet != null && dlyTypeSet.length() == 1){
            nstkmas.setDlyType(dlyTypeSet.charAt(0));
        }        

        final String sourceSet = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SOURCE");
        if (sourceSet != null && sourceSet.length() == 1){
            nstkmas.setSource(sourceSet.charAt(0));
        }

        final String typeSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "TYPE");
        if (typeSetting != null && typeSetting.length() == 1){
            nstkmas.setType(typeSetting.charAt(0));
        }

        final String unitWeightUomSet = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "UNITWEIGHTUOM");
        // Unlike the character settings, the unit weight UOM is stored exactly as returned,
        // including null.
        nstkmas.setUnitWeightUom(unitWeightUomSet);

        final String orgSet = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "ORG");
        // A gives the stock the home organisation and B clears it; any other value, including
        // null, leaves stkorgId unchanged.
        if ("A".equals(orgSet)) {
            nstkmas.setStkorgId(applicationHomeVariable.getHomeOrgId());
        } else if ("B".equals(orgSet)) {
            nstkmas.setStkorgId(null);
        }

        final String qcSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "QC");
        // An empty QC setting is turned into null, so the QC id is never stored as an empty
        // string.
        if (qcSetting == null || qcSetting.length() == 0) {
            nstkmas.setIqcId(null);
        } else {
            nstkmas.setIqcId(qcSetting);
        }

        final String bfflgSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "BFFLG");
        if (bfflgSetting != null && bfflgSetting.length() == 1) {
            nstkmas.setBfFlg(bfflgSetting.charAt(0));
        }

        final String stkattr1Setting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "STKATTR1");
        final String stkattr2Setting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "STKATTR2");
        final String stkattr1IdSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "STKATTR1ID");
        final String stkattr2IdSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "STKATTR2ID");
        // Each attribute flag is set from its single-character setting. Its id is set only when
        // that flag is Y and the id setting is non-empty, so STKATTR1 of Y with an empty
        // STKATTR1ID sets the flag but no id.
        if (stkattr1Setting != null && stkattr1Setting.length() == 1) {
            nstkmas.setStkattr1Flg(stkattr1Setting.charAt(0));
            if ("Y".equals(stkattr1Setting) && stkattr1IdSetting != null && !"".equals(stkattr1IdSetting)) {
                nstkmas.setStkattr1Id(stkattr1IdSetting);
            }
        }
        if (stkattr2Setting != null && stkattr2Setting.length() == 1) {
            nstkmas.setStkattr2Flg(stkattr2Setting.charAt(0));
            if ("Y".equals(stkattr2Setting) && stkattr2IdSetting != null && !"".equals(stkattr2IdSetting)) {
                nstkmas.setStkattr2Id(stkattr2IdSetting);
            }
        }

        final String uomidSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "UOMID");
        // N maps to null; every other value, including null or empty, is stored as returned.
        if ("N".equals(uomidSetting)) {
            nstkmas.setUomId(null);
        } else {
            nstkmas.setUomId(uomidSetting);
        }
        
        // Lifecycle start and end both begin at today's date, as do the four reference dates
        // below.
        nstkmas.setLifecycleStart(BusinessUtility.today());
        nstkmas.setLifecycleEnd(BusinessUtility.today());
                
        nstkmas.setRefDate1(BusinessUtility.today());
        nstkmas.setRefDate2(BusinessUtility.today());
        nstkmas.setRefDate3(BusinessUtility.today());
        nstkmas.setRefDate4(BusinessUtility.today());
        
        // The batch, bonded, bulk, B2B and related flags default to N, while sum type defaults to
        // Y.
        nstkmas.setBatch1ContFlg(characterN);
        nstkmas.setBatch2ContFlg(characterN);
        nstkmas.setBatch3ContFlg(characterN);
        nstkmas.setBatch4ContFlg(characterN);

        nstkmas.setBondedFlg(characterN);        
        nstkmas.setRaeFlg(characterN);
        nstkmas.setBulkFlg(characterN);
        nstkmas.setSumType(characterY);
        
        nstkmas.setB2bFlg(characterN);
        nstkmas.setSrnContFlg(characterN);
    }

    /**
     * No per-run setup is needed, because every value is read inside applyDefaults.
     */
    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }

    /**
     * Immutable constants used as default values, so every record receives the same instances.
     */
    private final Character characterN = new Character('N');
    private final Character characterY = new Character('Y');
    private final Character characterA = new Character('A');
    private final Character characterS = new Character('S');
    private final Character characterP = new Character('P');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final BigInteger bigIntegerONE = BigInteger.ONE;

    public NstkmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
