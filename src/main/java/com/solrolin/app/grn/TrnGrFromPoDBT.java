/*
 * Builds the source query for bringing lines into a receipt. setup needs the application home and
 * the transfer's destination bean, builds mandatory criteria from them, ANDs those with the
 * block's own criteria and selects from the block's template class, so a subclass with another
 * template class reuses the same filter. Values are added to one parameters list in clause order.
 */
package com.solrolin.app.grn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.TransferAction;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Lists the outstanding purchase-order lines of the home organisation for the receipt's supplier, for lines to be brought in.
 */
public class TrnGrFromPoDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(TrnGrFromPoDBT.class);

    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        // Without an application home or a destination document, no SQL is prepared.
        if (applicationHome == null || destinationBean == null) {
            return;
        }
        List<Object> parameters = new ArrayList<Object>();
        // The mandatory criteria are the organisation, then the supplier when the destination has
        // one.
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome, destinationBean);
        String mandatoryClause = mandatoryCriteriaItems.isEmpty()
                ? null
                : SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), parameters);
        // The list is emptied once its clause is written; the criteria are not needed again.
        mandatoryCriteriaItems.clear();
        String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        super.local = false;
        // The default order is docId then recKey when the block sets none.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, combinedClause)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{"docId", "recKey"}, new boolean[]{})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        // Clearing the list leaves the array copied by toArray unchanged.
        parameters.clear();
    }

    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
        try {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(applicationHome.getOrgId());
            criteriaItems.add(orgIdCriteriaItem);
            // A null or empty supplier adds no filter: with suppId "" only the orgId equality
            // remains, and every supplier's lines are listed.
            String suppIdValue = BeanUtils.getProperty(destinationBean, "suppId");
            if (suppIdValue != null && suppIdValue.length() != 0) {
                CriteriaItem suppIdValueCriteriaItem = new CriteriaItem("suppId", String.class);
                suppIdValueCriteriaItem.setKeyWord("=");
                suppIdValueCriteriaItem.setValue(suppIdValue);
                criteriaItems.add(suppIdValueCriteriaItem);
            }
        } catch (Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
        }
        return criteriaItems;
    }

    public TrnGrFromPoDBT(Block block) {
        super(block);
    }
}
