/*
 * Builds the query for a buffering thread in setup. Rows are limited to the current organization,
 * status 'E', and the supplier and currency held by the destinationBean from the transfer-action
 * context. The thread's own criteria are then ANDed on and an ordering is added. Mandatory
 * parameters are gathered before the thread's own, in placeholder order, into one array. A missing
 * context value leaves the statement unset.
 */
package com.solrolin.app.scrnrn;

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

public class TrnScrnFromProtectDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(TrnScrnFromProtectDBT.class);
    private static final String DOC_DATE = "docDate";
    private static final String DOC_ID = "docId";
    private static final String LINE_NO = "lineNo";
    private static final String PROPERTY_SUPP_ID = "suppId";
    private static final String PROPERTY_CURR_ID = "currId";

    public void setup() {
        ApplicationHome applicationHome;
        Object destinationBean;

        applicationHome = super.findApplicationHome();
        destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);

        // Without both the application home and the destination bean, nothing is prepared.
        if (applicationHome != null && destinationBean != null) {
            List<Object> feedBackParameters = new ArrayList<Object>();
            List<CriteriaItem> mandatoryCriteriaItems;

            mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome, destinationBean);
            // A null from a failed lookup, for example a missing suppId property, leaves no SQL
            // prepared.
            if (mandatoryCriteriaItems == null) {
                return;
            }
            // On success the list always holds four items, so the non-empty branch is the one
            // taken.
            String mandatoryWhereClause = mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty() ? SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters) : null;
            if (mandatoryCriteriaItems != null) {
                mandatoryCriteriaItems.clear();
            }

            // The thread's own criteria add their values after the mandatory ones, which keeps
            // every value aligned with its placeholder.
            String preloadedWhereClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
            String whereClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryWhereClause, preloadedWhereClause});
            super.local = false;
            super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, whereClause)
                    + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{DOC_DATE, DOC_ID, LINE_NO}, new boolean[]{false, true, true}) : SQLUtility.toOrderBy(super.getOrderItems()));
            // This copies the values, so clearing the list afterwards does not affect the
            // parameters.
            super.preparedStatementParameters = feedBackParameters.toArray();

            feedBackParameters.clear();
        }
    }

    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            List<CriteriaItem> criteriaItems;
            CriteriaItem criteriaItem;
            String value;

            criteriaItems = new ArrayList<CriteriaItem>();

            // The organization always comes from the application home, not from the destination
            // bean.
            value = applicationHome.getOrgId();
            criteriaItem = new CriteriaItem("ORG_ID = ?");
            criteriaItem.addValue(value);
            criteriaItems.add(criteriaItem);

            criteriaItem = new CriteriaItem("STATUS_FLG = ?");
            criteriaItem.addValue(new Character('E'));
            criteriaItems.add(criteriaItem);

            // BeanUtils.getProperty returns the property converted to a String, so supplier and
            // currency are bound as strings whatever their bean types. A missing property throws
            // and is caught.
            value = BeanUtils.getProperty(destinationBean, PROPERTY_SUPP_ID);
            criteriaItem = new CriteriaItem("SUPP_ID = ?");
            criteriaItem.addValue(value);
            criteriaItems.add(criteriaItem);

            // Currency must also equal the destination bean's currId.
            value = BeanUtils.getProperty(destinationBean, PROPERTY_CURR_ID);
            criteriaItem = new CriteriaItem("CURR_ID = ?");
            criteriaItem.addValue(value);
            criteriaItems.add(criteriaItem);

            return criteriaItems;
        } catch (Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }

    public TrnScrnFromProtectDBT(Block block) {
        super(block);
    }
}
