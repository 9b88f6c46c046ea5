/*
 * Prepares a buffered database read of open rows for a transfer, derived from the destination bean
 * found in the transfer context. setup builds the mandatory criteria with
 * getMandatoryCriteriaItems and ANDs them with the block's preloaded criteria. It then writes the
 * SQL, the order-by and the parameter array into the superclass fields. Unlike the AP and AR
 * variants, credit account types C and S select nothing here. Types G and E filter ACC_ID by
 * crGlAccId, and every other type falls back to the type-based ACC_ID tests.
 */
package com.solrolin.app.nrinn;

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

public class TrnFromGldtlDBT extends DatabaseBufferingThread {

    /**
     * An absent application home or destination bean ends setup immediately, leaving the statement
     * fields unassigned by this call.
     */
    @Override
    public void setup() {
        ApplicationHome theAppHome = super.findApplicationHome();
        Object theDestinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);

        if (theAppHome == null || theDestinationBean == null) {
            return;
        }

        // Shared by both clause builds and then copied into preparedStatementParameters, so its
        // contents follow the clause order: mandatory first, preloaded second.
        List<Object> feedBackParameters = new ArrayList<Object>();

        String mandatoryClause;
        {
            List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems(theAppHome, theDestinationBean);
            // Null is returned only from the catch block below, and leads to a WHERE clause from
            // preloaded criteria alone.
            if (mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()) {
                mandatoryClause = null;
            } else {
                mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
                mandatoryCriteriaItems.clear();
            }
        }

        String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);

        String whereClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});

        super.local = false;
        // With no order items, rows sort by fyear, fperiod and docDate, each passed with flag
        // true.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, whereClause) +
                ((super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[]{PROPERTY_FYEAR, PROPERTY_FPERIOD, DOC_DATE}, new boolean[]{true, true, true}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * There is no ACC_TYPE criterion here. Org and currency come first, then the crAccType branch,
     * then the open-amount filter. Returns null if anything throws.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome anAppHome, Object theDestinationBean) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            String orgId;

            Character crAccType;
            Character type;
            String currId;

            String drAccId;
            String crAccId;
            String crGlAccId;

            orgId = anAppHome.getOrgId();
            anAppHome.getLocId();
            // A null property yields 'n' via "null" and lands in the final else branch; an empty
            // string throws from charAt.
            crAccType = (BeanUtils.getProperty(theDestinationBean, PROPERTY_CR_ACC_TYPE) + "").charAt(0);
            type = (BeanUtils.getProperty(theDestinationBean, PROPERTY_TYPE) + "").charAt(0);

            CriteriaItem tempCriteriaItem;

            tempCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            tempCriteriaItem.addValue(orgId);
            criteriaItems.add(tempCriteriaItem);

            currId = BeanUtils.getProperty(theDestinationBean, PROPERTY_CURR_ID);
            tempCriteriaItem = new CriteriaItem("CURR_ID = ? ");
            tempCriteriaItem.addValue(currId);
            criteriaItems.add(tempCriteriaItem);

            if (characterC.equals(crAccType) || characterS.equals(crAccType)) {
                // Credit account types C and S get the always-false 1=2, so they return no rows.
                tempCriteriaItem = new CriteriaItem("1=2");
                criteriaItems.add(tempCriteriaItem);
            } else if (characterG.equals(crAccType) || characterE.equals(crAccType)) {
                crGlAccId = BeanUtils.getProperty(theDestinationBean, PROPERTY_CR_GL_ACC_ID);
                tempCriteriaItem = new CriteriaItem("ACC_ID = ? ");
                tempCriteriaItem.addValue(crGlAccId);
                criteriaItems.add(tempCriteriaItem);
                // Type E additionally matches EMP_ID against crAccId. No null or empty check is
                // made, unlike the AP and AR variants.
                if (characterE.equals(crAccType)) {
                    crAccId = BeanUtils.getProperty(theDestinationBean, PROPERTY_CR_ACC_ID);
                    tempCriteriaItem = new CriteriaItem("EMP_ID = ? ");
                    tempCriteriaItem.addValue(crAccId);
                    criteriaItems.add(tempCriteriaItem);
                }
                // Applies together with the ACC_ID = crGlAccId test above, so both conditions hold
                // at once.
                if (characterE.equals(type)) {
                    drAccId = BeanUtils.getProperty(theDestinationBean, PROPERTY_DR_ACC_ID);
                    tempCriteriaItem = new CriteriaItem("ACC_ID != ? ");
                    tempCriteriaItem.addValue(drAccId);
                    criteriaItems.add(tempCriteriaItem);
                }
            } else {
                // For other account types, type E excludes ACC_ID equal to drAccId, type F
                // requires ACC_ID equal to crGlAccId, and any other type adds nothing.
                if (characterE.equals(type)) {
                    drAccId = BeanUtils.getProperty(theDestinationBean, PROPERTY_DR_ACC_ID);
                    tempCriteriaItem = new CriteriaItem("ACC_ID != ? ");
                    tempCriteriaItem.addValue(drAccId);
                    criteriaItems.add(tempCriteriaItem);
                } else if (characterF.equals(type)) {
                    crGlAccId = BeanUtils.getProperty(theDestinationBean, PROPERTY_CR_GL_ACC_ID);
                    tempCriteriaItem = new CriteriaItem("ACC_ID = ? ");
                    tempCriteriaItem.addValue(crGlAccId);
                    criteriaItems.add(tempCriteriaItem);
                }
            }

            // Added on every path, limiting results to rows with a nonzero open amount and
            // OPEN_FLG 'Y'.
            tempCriteriaItem = new CriteriaItem("OPEN_AMT != 0 AND OPEN_FLG = 'Y'");
            criteriaItems.add(tempCriteriaItem);

            return criteriaItems;
        } catch (Throwable ex) {
            // Any Throwable, such as a failed property read, is logged and reported to setup as
            // null.
            LOG.error("error getting mandatory criteria items", ex);
            return null;
        }
    }

    public TrnFromGldtlDBT(Block linkedBlock) {
        super(linkedBlock);
    }
    private static final Log LOG = LogFactory.getLog(TrnFromGldtlDBT.class);
    private static final String PROPERTY_FYEAR = "fyear";
    private static final String PROPERTY_FPERIOD = "fperiod";
    private static final String DOC_DATE = "docDate";
    private static final String PROPERTY_CURR_ID = "currId";
    private static final String PROPERTY_CR_ACC_TYPE = "crAccType";
    private static final String PROPERTY_TYPE = "type";
    private static final String PROPERTY_CR_ACC_ID = "crAccId";
    private static final String PROPERTY_DR_ACC_ID = "drAccId";
    private static final String PROPERTY_CR_GL_ACC_ID = "crGlAccId";
    private static final String PROPERTY_VOU_TYPE = "vouType";
    private static final Character characterC = new Character('C');
    private static final Character characterS = new Character('S');
    private static final Character characterG = new Character('G');
    private static final Character characterE = new Character('E');
    private static final Character characterF = new Character('F');
}
