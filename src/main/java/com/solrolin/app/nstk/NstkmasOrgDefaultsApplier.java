/*
 * Applies defaults to a NstkmasOrg entity after the parent's database defaults. It sets the system
 * default discount code and number for both the normal and retail fields, zero prices and costs,
 * 'N' in the four RefFlg fields, BoContFlg 'A', VipPointCoef one, and 'Y' for VipDiscFlg and
 * HeadDiscFlg.
 */
package com.solrolin.app.nstk;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.NstkmasOrg;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class NstkmasOrgDefaultsApplier extends DatabaseDefaultsApplier {

    private final Character characterN = new Character('N');
    private final Character characterY = new Character('Y');
    private final Character characterA = new Character('A');
    /**
     * Read once when the applier is built, so every entity this instance fills gets those same
     * discount values.
     */
    private final BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
    private final String discChr = EpbCommonSysUtility.getDefDiscChr();

    @Override
    public void applyDefaults(Object applicant, ValueContext[] vcs) {
        super.applyDefaults(applicant, vcs);
        NstkmasOrg nstkmasOrg = (NstkmasOrg) applicant;

        nstkmasOrg.setDiscChr(discChr);
        nstkmasOrg.setDiscNum(discNum);
        nstkmasOrg.setRetailDiscChr(discChr);
        nstkmasOrg.setRetailDiscNum(discNum);
        // BigDecimal is immutable, so sharing one ZERO instance across these fields means none of
        // them can change it for the others.
        nstkmasOrg.setListPrice(BigDecimal.ZERO);
        nstkmasOrg.setNetPrice(BigDecimal.ZERO);
        nstkmasOrg.setMinPrice(BigDecimal.ZERO);
        nstkmasOrg.setRetailListPrice(BigDecimal.ZERO);
        nstkmasOrg.setRetailNetPrice(BigDecimal.ZERO);
        nstkmasOrg.setRetailMinPrice(BigDecimal.ZERO);
        nstkmasOrg.setRefFlg1(characterN);
        nstkmasOrg.setRefFlg2(characterN);
        nstkmasOrg.setRefFlg3(characterN);
        nstkmasOrg.setRefFlg4(characterN);
        nstkmasOrg.setStdCost(BigDecimal.ZERO);
        nstkmasOrg.setLastGrCost(BigDecimal.ZERO);
        nstkmasOrg.setBoContFlg(characterA);
        nstkmasOrg.setVipPointCoef (BigDecimal.ONE);
        nstkmasOrg.setVipDiscFlg (characterY);
        nstkmasOrg.setHeadDiscFlg(characterY);
        
    }

    @Override
    public void initialize(ValueContext[] vcs) {
        super.initialize(vcs);
        
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }

}
