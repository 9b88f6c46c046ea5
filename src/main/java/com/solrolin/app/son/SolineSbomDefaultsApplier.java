/*
 * Sets the starting values of a newly created SolineSbom row when the framework asks for defaults.
 * applyDefaults writes fixed values only: line type 'S', option flag 'N', and zero in each of the
 * twenty other-cost fields. It reads nothing from the value contexts or the home variables.
 * initialize and cleanup are empty, so one instance can be reused across calls without keeping
 * state between them.
 */
package com.solrolin.app.son;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.SolineSbom;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills new SolineSbom rows (a line's sales BOM materials): a stock line, not optional, every
 * other cost zero.
 */
public class SolineSbomDefaultsApplier implements DefaultsApplier {

    /**
     * Constant values are kept in fields so every call assigns the same instances rather than
     * creating new ones.
     */
    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
    private final Character characterS = new Character('S');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final ApplicationHomeVariable applicationHomeVariable;

    public SolineSbomDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] va) {
        // The cast throws ClassCastException if the framework hands over any other entity type;
        // the va argument is not consulted.
        SolineSbom solineSbom = (SolineSbom) applicant;

        // Fixed letters, not looked up, so every new row gets the same line type and option flag
        // regardless of user or org.
        solineSbom.setLineType(characterS);
        solineSbom.setOptionFlg(characterN);
        // One shared BigDecimal.ZERO goes into all twenty cost fields; BigDecimal is immutable, so
        // later edits replace the value rather than altering the shared instance.
        solineSbom.setOtherCost1(bigDecimalZERO);
        solineSbom.setOtherCost2(bigDecimalZERO);
        solineSbom.setOtherCost3(bigDecimalZERO);
        solineSbom.setOtherCost4(bigDecimalZERO);
        solineSbom.setOtherCost5(bigDecimalZERO);
        solineSbom.setOtherCost6(bigDecimalZERO);
        solineSbom.setOtherCost7(bigDecimalZERO);
        solineSbom.setOtherCost8(bigDecimalZERO);
        solineSbom.setOtherCost9(bigDecimalZERO);
        solineSbom.setOtherCost10(bigDecimalZERO);
        solineSbom.setOtherCost11(bigDecimalZERO);
        solineSbom.setOtherCost12(bigDecimalZERO);
        solineSbom.setOtherCost13(bigDecimalZERO);
        solineSbom.setOtherCost14(bigDecimalZERO);
        solineSbom.setOtherCost15(bigDecimalZERO);
        solineSbom.setOtherCost16(bigDecimalZERO);
        solineSbom.setOtherCost17(bigDecimalZERO);
        solineSbom.setOtherCost18(bigDecimalZERO);
        solineSbom.setOtherCost19(bigDecimalZERO);
        solineSbom.setOtherCost20(bigDecimalZERO);
    }

    /**
     * initialize and cleanup have nothing to prepare or release, since applyDefaults uses only the
     * fields set at construction.
     */
    @Override
    public void initialize(ValueContext[] va) {
    }

    @Override
    public void cleanup() {
    }
}
