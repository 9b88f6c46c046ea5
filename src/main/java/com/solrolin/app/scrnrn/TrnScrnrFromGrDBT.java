/*
 * Prepares the query for a buffering thread whose fixed filter depends on two business settings
 * and on several fields of the destinationBean in the transfer-action context. setup reads the
 * context and asks getMandatoryCriteriaItems for criteria on organization, user location
 * (optional), status, supplier, currency, tax id and tax rate. It ANDs these with the thread's own
 * criteria and adds an ordering. Values go into one list in placeholder order before being copied
 * into the parameter array. A null from the lookup, or a missing context value, leaves the
 * statement unset.
 */
package com.solrolin.app.scrnrn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.TransferAction;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.persistence.utl.BusinessUtility;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrnScrnrFromGrDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(TrnScrnrFromGrDBT.class);
    private static final String DOC_DATE = "docDate";
    private static final String DOC_ID = "docId";
    private static final String LINE_NO = "lineNo";
    private static final String PROPERTY_SUPP_ID = "suppId";
    private static final String PROPERTY_CURR_ID = "currId";
    private static final String PROPERTY_CURR_RATE = "currRate";
    private static final String PROPERTY_TAX_ID = "taxId";
    private static final String PROPERTY_TAX_RATE = "taxRate";

    public void setup() {
        ApplicationHome applicationHome;
        Object destinationBean;

        applicationHome = super.findApplicationHome();
        destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);

        // Both context values must be present before any SQL is built.
        if (applicationHome != null && destinationBean != null) {
            List<Object> feedBackParameters = new ArrayList<Object>();
            List<CriteriaItem> mandatoryCriteriaItems;

            mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome, destinationBean);
            // If the lookup fails, it returns null and no SQL is prepared.
            if (mandatoryCriteriaItems == null) {
                return;
            }
            // On success the list holds six or seven items, the seventh being the location
            // restriction. The non-empty branch is therefore always the one taken.
            String mandatoryWhereClause = mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty() ? SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters) : null;
            if (mandatoryCriteriaItems != null) {
                mandatoryCriteriaItems.clear();
            }

            // The thread's own criteria append their values after the mandatory ones, keeping each
            // value aligned with its placeholder.
            String preloadedWhereClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
            String whereClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryWhereClause, preloadedWhereClause});
            super.local = false;
            // With no user order items, the default sort is docDate, docId and lineNo with flags
            // false, true and true.
            super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, whereClause)
                    + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{DOC_DATE, DOC_ID, LINE_NO}, new boolean[]{false, true, true}) : SQLUtility.toOrderBy(super.getOrderItems()));
            // This copies the list, so the clear below leaves the parameters intact.
            super.preparedStatementParameters = feedBackParameters.toArray();

            feedBackParameters.clear();
        }
    }

    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            List<CriteriaItem> criteriaItems;
            CriteriaItem criteriaItem;
            String value;

            // Both settings are read on every setup. They are compared below with "Y".equals and
            // "N".equals, so a null or any other value counts as neither.
            String trninactivdocSetting = BusinessUtility.getSetting("TRNINACTIVDOC");
            String docloccontsetting = BusinessUtility.getSetting("DOCLOCCONT");

            String orgId = applicationHome.getOrgId();
            // userId feeds both the admin check and the location sub-queries.
            String userId = applicationHome.getUserId();

            criteriaItems = new ArrayList<CriteriaItem>();

            // These fragments end in a space. Their values are bound in the order their
            // placeholders appear.
            criteriaItem = new CriteriaItem("ORG_ID = ? ");
            criteriaItem.addValue(orgId);
            criteriaItems.add(criteriaItem);

            // restrict non-admin users to documents of their assigned locations or stores
            if ("Y".equals(docloccontsetting) && !BusinessUtility.isAdmin(userId)) {
                // Both placeholders are bound to userId, in order: the first for directly assigned
                // locations, the second for stores linked to those locations. For example, a user
                // assigned location L1 sees rows whose LOC_ID is L1 or whose store is linked to
                // L1.
                criteriaItem = new CriteriaItem("(LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?) OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS_LOC WHERE LOC_ID IN (SELECT LOC_ID FROM EP_USER_LOC WHERE USER_ID = ? )))");
                criteriaItem.addValue(userId);
                criteriaItem.addValue(userId);
                criteriaItems.add(criteriaItem);
            }

            // Only the exact value N restricts the status to E. Y, null or any other value also
            // admits F, so with the setting unset, both E and F rows appear.
            if ("N".equals(trninactivdocSetting)) {
                criteriaItem = new CriteriaItem("STATUS_FLG = ? ");
                // Status is bound here as the String "E", not as a Character.
                criteriaItem.addValue("E");
                criteriaItems.add(criteriaItem);
            } else {
                criteriaItem = new CriteriaItem("STATUS_FLG IN (?, ?) ");
                criteriaItem.addValue("E");
                criteriaItem.addValue("F");
                criteriaItems.add(criteriaItem);
            }

            // Supplier, currency and tax id are read with BeanUtils.getProperty, so each is bound
            // in its String form. Any missing property throws and ends in the catch.
            value = BeanUtils.getProperty(destinationBean, PROPERTY_SUPP_ID);
            criteriaItem = new CriteriaItem("SUPP_ID = ? ");
            criteriaItem.addValue(value);
            criteriaItems.add(criteriaItem);

            value = BeanUtils.getProperty(destinationBean, PROPERTY_CURR_ID);
            criteriaItem = new CriteriaItem("CURR_ID = ? ");
            criteriaItem.addValue(value);
            criteriaItems.add(criteriaItem);

            value = BeanUtils.getProperty(destinationBean, PROPERTY_TAX_ID);
            criteriaItem = new CriteriaItem("TAX_ID = ? ");
            criteriaItem.addValue(value);
            criteriaItems.add(criteriaItem);

            // Tax rate is compared as a BigDecimal built from the bean's string form. A null or
            // non-numeric rate throws, which makes the method return null, so no query is prepared.
            BigDecimal bd = new BigDecimal(BeanUtils.getProperty(destinationBean, PROPERTY_TAX_RATE));
            // For example, a bean tax rate read as "7" becomes new BigDecimal("7") and is bound as
            // that number.
            criteriaItem = new CriteriaItem("TAX_RATE = ? ");
            criteriaItem.addValue(bd);
            criteriaItems.add(criteriaItem);

            return criteriaItems;
        } catch (Throwable throwable) {
            // Any failure, Errors included, is logged and returned as null, which makes setup
            // stop.
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }

    public TrnScrnrFromGrDBT(Block block) {
        super(block);
    }
}
