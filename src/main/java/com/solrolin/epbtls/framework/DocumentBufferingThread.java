package com.solrolin.epbtls.framework;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Buffering thread of a block of customer document headers (an enquiry of documents, or the
 * source documents of a copy or transfer): the headers of the login organisation, with status 'E'
 * only (also 'F' where the setting TRNINACTIVDOC is "Y") when open documents are asked for; for
 * users other than administrators the customer categories they may see and, where DOCLOCCONT is
 * "Y", their assigned locations; then the user's criteria (joined with OR in the enquiry's generic
 * mode), ordered by docId unless the user orders them, and the user access control of the
 * document's application.
 */
public abstract class DocumentBufferingThread extends DatabaseBufferingThread {

    private final String homeAppCode;
    private final String customerControlTableName;
    private final boolean openDocumentsOnly;

    @Override
    public void setup() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        if (applicationHome == null) {
            return;
        }
        final List<Object> parameters = new ArrayList<Object>();
        final List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
        // The mandatory clause is built first, so its parameters come before the user's in the
        // list, matching the placeholder order of the joined where clause.
        final String mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), parameters);
        mandatoryCriteriaItems.clear();
        final Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        // Generic mode ORs only the user's criteria. The mandatory clause is still ANDed, so OR
        // never widens past organisation, status and access.
        final String criteriaClause = genericMode != null && genericMode.booleanValue()
                ? SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters)
                : SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        final String whereClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, criteriaClause});
        final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        applicationHomeVariable.setHomeAppCode(homeAppCode);
        // Without user ordering the result is ordered by docId, so repeated queries come back in
        // the same order.
        final String sql = SQLUtility.toSQL(super.getTemplateClass(), null, whereClause)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.local = false;
        // The access control applied is that of homeAppCode, set on the variable just above.
        super.preparedStatementSQL = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, applicationHomeVariable);
        // toArray copies the list, so clearing it afterwards leaves the statement parameters
        // intact.
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }

    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        final List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
        final CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
        orgIdCriteriaItem.setKeyWord("=");
        orgIdCriteriaItem.setValue(applicationHome.getOrgId());
        criteriaItems.add(orgIdCriteriaItem);
        if (openDocumentsOnly) {
            final CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
            // The setting is read on every setup, so a change applies from the next query.
            if ("Y".equals(EpbCommonQueryUtility.getSetting("TRNINACTIVDOC"))) {
                statusFlgCriteriaItem.setKeyWord(" IN ");
                statusFlgCriteriaItem.addValue(Character.valueOf('E'));
                statusFlgCriteriaItem.addValue(Character.valueOf('F'));
            } else {
                statusFlgCriteriaItem.setKeyWord("=");
                statusFlgCriteriaItem.setValue(Character.valueOf('E'));
            }
            criteriaItems.add(statusFlgCriteriaItem);
        }
        final String userId = applicationHome.getUserId();
        // Administrators skip the customer category and location restrictions but still get the
        // organisation and status ones.
        if (EpbCommonQueryUtility.isAdmin(userId)) {
            return criteriaItems;
        }
        final String customerControlClause = EpbCommonQueryUtility.getUserControlCustomerCatRefCustomerClause(new ApplicationHomeVariable(applicationHome), customerControlTableName);
        if (customerControlClause != null && customerControlClause.length() != 0) {
            // replaceFirst drops the first "AND " wherever it occurs, so the clause is expected to
            // begin with it. The items are joined with ANDs later.
            criteriaItems.add(new CriteriaItem(customerControlClause.replaceFirst("AND ", "")));
        }
        if ("Y".equals(EpbCommonQueryUtility.getSetting("DOCLOCCONT"))) {
            // The user id is the one bound parameter of this raw clause.
            final CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
            locIdCriteriaItem.addValue(userId);
            criteriaItems.add(locIdCriteriaItem);
        }
        return criteriaItems;
    }

    /**
     * homeAppCode: the application whose user access control applies; customerControlTableName: the
     * table whose customer category control applies.
     */
    protected DocumentBufferingThread(Block block, String homeAppCode, String customerControlTableName, boolean openDocumentsOnly) {
        super(block);
        this.homeAppCode = homeAppCode;
        this.customerControlTableName = customerControlTableName;
        this.openDocumentsOnly = openDocumentsOnly;
    }
}
