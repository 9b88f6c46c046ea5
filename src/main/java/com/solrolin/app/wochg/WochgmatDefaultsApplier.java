/*
 * Fills a new Wochgmat with starting values before it is edited. The line type is S and the bulk
 * flag is N. Each quantity and rate it sets, including the ori-prefixed ones, starts at zero. The
 * store is the default store of the user's home location. initialize and cleanup do nothing, so
 * applyDefaults needs no set-up call first.
 */
package com.solrolin.app.wochg;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Wochgmat;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class WochgmatDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * One Character instance of each flag is shared by every record this applier fills.
     */
    private final Character characterS = new Character('S');
    private final Character characterN = new Character('N');

    public WochgmatDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Wochgmat wochgmat = (Wochgmat) applicant;
        wochgmat.setLineType(characterS);
        wochgmat.setMatQty(BigDecimal.ZERO);
        wochgmat.setShrinkQty(BigDecimal.ZERO);
        wochgmat.setAdjQty(BigDecimal.ZERO);
        wochgmat.setIssueQty(BigDecimal.ZERO);
        wochgmat.setReturnQty(BigDecimal.ZERO);
        wochgmat.setOverIssueRate(BigDecimal.ZERO);
        wochgmat.setOriOverIssueRate(BigDecimal.ZERO);
        wochgmat.setOriShrinkQty(BigDecimal.ZERO);
        wochgmat.setOriMatQty(BigDecimal.ZERO);
        wochgmat.setBulkFlg(characterN);
        // The store id is looked up again for each record, using the home location id of the
        // ApplicationHomeVariable given to the constructor.
        wochgmat.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
