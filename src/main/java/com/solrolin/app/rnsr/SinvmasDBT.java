/*
 * Builds the prepared query for the SinvmasView enquiry list. Mandatory organisation, status and
 * location criteria come first, and the block's criteria follow, joined with AND or OR according
 * to genericMode. The code then adds the default docId order and runs the user access control
 * rewrite under home app code SINVN.
 */
package com.solrolin.app.rnsr;

import com.bririren.beans.SinvmasView;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.List;

public class SinvmasDBT extends DatabaseBufferingThread {

    /**
     * Always adds an orgId equality and a statusFlg test. For example, with TRNINACTIVDOC set to Y
     * the test is statusFlg IN ('E','F'); any other value, or none, gives statusFlg = 'E'. Admins
     * get only these two criteria, while other users also get the DOCLOCCONT location subquery
     * when that setting is Y.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        final List<CriteriaItem> criteriaItemList = new ArrayList<CriteriaItem>();

        final String orgId = applicationHome.getOrgId();
        final String userId = applicationHome.getUserId();

        final CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
        orgIdCriteriaItem.setKeyWord("=");
        orgIdCriteriaItem.setValue(orgId);
        criteriaItemList.add(orgIdCriteriaItem);

        final String trninactivdocSetting = BusinessUtility.getSetting("TRNINACTIVDOC");
        final CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        if ("Y".equals(trninactivdocSetting)) {
            // The IN form takes its list through one addValue call per character, while the
            // equality form takes a single value through setValue.
            statusFlgCriteriaItem.setKeyWord(" IN ");
            statusFlgCriteriaItem.addValue(new Character('E'));
            statusFlgCriteriaItem.addValue(new Character('F'));
        } else {
            statusFlgCriteriaItem.setKeyWord("=");
            statusFlgCriteriaItem.setValue(new Character('E'));
        }
        criteriaItemList.add(statusFlgCriteriaItem);

        boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);
        if (isAdmin) {
            return criteriaItemList;
        }

        final String docloccontSetting = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        if ("Y".equals(docloccontSetting)) {
            CriteriaItem ecu = new CriteriaItem("LOC_ID" + " IN (SELECT F.LOC_ID FROM EP_USER_LOC " + "F WHERE F.USER_ID = ?)");
            ecu.addValue(userId);
            criteriaItemList.add(ecu);
        }

        return criteriaItemList;
    }

    public SinvmasDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        final Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);

        final ApplicationHome applicationHome = super.findApplicationHome();
        // Without an application home, setup returns before any SQL or parameters are stored.
        if (applicationHome == null) {
            return;
        }

        final List<Object> feedBackParameters = new ArrayList<Object>();

        final List<CriteriaItem> mandatoryCriteriaItemList = getMandatoryCriteriaItems(applicationHome);
        String mandatoryClauseWithAnd = null;
        if (mandatoryCriteriaItemList != null && !mandatoryCriteriaItemList.isEmpty()) {
            // The mandatory values are collected before the block's values, so their positions in
            // feedBackParameters line up with the mandatory clause coming first in the joined
            // WHERE text.
            mandatoryClauseWithAnd = SQLUtility.toClauseWithAnds(mandatoryCriteriaItemList.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItemList.clear();
        }

        String preloadedClause;
        // In generic mode any one block criterion is enough, but the mandatory clause is still
        // ANDed in at the next step.
        if (genericMode != null && genericMode.booleanValue() == true) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        preloadedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClauseWithAnd, preloadedClause});

        ApplicationHomeVariable ahv = new ApplicationHomeVariable(applicationHome);
        ahv.setHomeAppCode("SINVN");
        String sql = SQLUtility.toSQL(SinvmasView.class, null, preloadedClause)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));

        // The rewrite uses the SINVN app code and receives the full statement, including its ORDER
        // BY.
        sql = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, ahv);

        super.local = false;
        super.preparedStatementSQL = sql;
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
