/*
 * Fills a new component row with line type S and a ratio, unit quantity and stock quantity of one.
 * It sets the row's parent kit id from the Kitmas value context found in initialize, which must
 * therefore run before applyDefaults; cleanup drops that context.
 */
package com.solrolin.app.kitmas;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Kititem;
import com.bririren.pst.entity.Kitmas;

import java.math.BigDecimal;

public class KititemDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(final Object applicant, final ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);

        final Kititem entity = (Kititem) applicant;
        entity.setLineType(lineType);
        entity.setUomRatio(BigDecimal.ONE);
        entity.setUomQty(BigDecimal.ONE);
        entity.setStkQty(BigDecimal.ONE);
        
        // If initialize found no Kitmas context, the parent kit id is not touched here.
        if (assortmentValueContext != null) {
            entity.setKitStkId((String) assortmentValueContext.getContextValue(PROPERTY_STK_ID));
        }
    }

    @Override
    public void initialize(final ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        assortmentValueContext = ValueContextUtility.findValueContext(valueContexts, Kitmas.class.getName());
    }

    @Override
    public void cleanup() {
        super.cleanup();
        assortmentValueContext = null;
    }
    private final Character lineType = new Character('S');
    private static final String PROPERTY_STK_ID = "stkId";
    private ValueContext assortmentValueContext;
}
