/*
 * Prepares the query that a buffering thread runs to list rows of its template table for the
 * current organisation whose status flag is E. setup reads the application home and the transfer
 * destination bean, builds fixed criteria, joins them with any criteria already set on the thread,
 * and stores the SQL and its bound values in the inherited fields. It returns early when the home
 * or bean is missing or when the fixed criteria fail. When a setting turns on location control and
 * the user is not an admin, rows are also limited to the user's locations.
 */
package com.solrolin.app.jobn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.TransferAction;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.persistence.utl.BusinessUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrnJobFromSoDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(TrnJobFromSoDBT.class);
    private static final String DOC_DATE = "docDate";
    private static final String DOC_ID = "docId";
    private static final String LINE_NO = "lineNo";

    public void setup() {
        ApplicationHome home = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);

        if (home == null || destinationBean == null) {
            return;
        }

        List<Object> parameters = new ArrayList();


        List<CriteriaItem> mandatoryItems = this.getMandatoryCriteriaItems(home, destinationBean);
        if (mandatoryItems == null) {
            return;
        }
        String mandatoryClause;

        if (mandatoryItems == null || mandatoryItems.isEmpty()) {
            mandatoryClause = null;

        } else {
            // The fixed clause is rendered first so that its values, the org id and possibly the
            // user id twice, lead the parameter list in placeholder order.
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryItems.toArray(new CriteriaItem[0]), parameters);
            mandatoryItems.clear();
        }

        String clause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);

        clause = SQLUtility.connectClausesWithAnds(new String[] {
            mandatoryClause,
            clause, });
        super.local = false;
        // With no order items set, rows sort by document date with a false flag, then by document
        // id and line number with true flags. Any order items that are set replace this default.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, clause)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(
                        new String[] {
                            DOC_DATE,
                            DOC_ID,
                            LINE_NO,},
                        new boolean[] {
                            false,
                            true,
                            true,}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }

    public TrnJobFromSoDBT(Block block) {
        super(block);
    }

    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome home, Object destinationBean) {
        try {
            List<CriteriaItem> result = new ArrayList();
            // The setting is read on each setup call, so a change takes effect the next time the
            // query is prepared.
            String docloccontsetting = BusinessUtility.getSetting("DOCLOCCONT");
            String orgId = home.getOrgId();
            String userId = home.getUserId();

            CriteriaItem item = new CriteriaItem("ORG_ID = ? ");
            item.addValue(orgId);
            result.add(item);

            // The location filter applies only when the setting equals "Y" exactly and the user is
            // not an admin. For example, a setting of "y" or null skips it, and calling equals on
            // the literal keeps a null setting from throwing.
            if ("Y".equals(docloccontsetting) && !BusinessUtility.isAdmin(userId)) {
                // A row passes if its location is one of the user's, or its store is linked to one
                // of the user's locations. The user id is bound twice, once for each subquery.
                item = new CriteriaItem("(LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?) " + "OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS_LOC WHERE LOC_ID IN (SELECT LOC_ID FROM EP_USER_LOC WHERE USER_ID = ? )))");
                item.addValue(userId);
                item.addValue(userId);
                result.add(item);
            }

            // The status is bound as a parameter rather than written into the SQL, and it comes
            // after any location values in the parameter order.
            item = new CriteriaItem("STATUS_FLG = ? ");
            item.addValue("E");
            result.add(item);

            return result;
        } catch (Throwable ex) {
            // Any failure, including reading settings, yields null, and setup then prepares no
            // query.
            LOG.error("error getting mandatory criteria items", ex);
            return null;
        }
    }
}
