/*
 * Builds the prepared query that lists candidate rows for a transfer into the destination bean
 * found in the transfer-action context. setup takes the fixed conditions from
 * getMandatoryCriteriaItems, joins them to the block's own criteria with AND, and stores the SQL,
 * its bound values and a default sort. Rows must belong to the current organisation, have the
 * current location or none, and carry status 'A'. They must also not be used up, and their date
 * range must cover the destination's document date.
 */
package com.solrolin.app.rncn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.TransferAction;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrnFromOinvmasDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(TrnFromOinvmasDBT.class);
    private static final String PROPERTY_YP_FROM = "ypFrom";
    private static final String PROPERTY_DOC_DATE = "docDate";
    private static final Character characterA = new Character('A');

    public TrnFromOinvmasDBT(Block block) {
        super(block);
    }

    /**
     * The statement fields are left untouched when ApplicationHome or the destination bean is
     * missing, or when building the mandatory items failed and returned null.
     */
    @Override
    public void setup() {
        ApplicationHome ah = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        if (ah != null && destinationBean != null) {
            // Both clause builders add to this one list in turn, mandatory values first and then
            // the block criteria values. That matches the placeholder order, because the mandatory
            // clause comes first in the joined string.
            List<Object> sqlObjects = new ArrayList<Object>();
            List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(ah, destinationBean);
            if (mandatoryCriteriaItems == null) {
                return;
            }
            String mandatoryClause;
            if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
                mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[]{}), sqlObjects);
                mandatoryCriteriaItems.clear();
            } else {
                mandatoryClause = null;
            }
            String altOrOpClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), sqlObjects);
            String clause = SQLUtility.connectClausesWithAnds(new String[]{
                        mandatoryClause,
                        altOrOpClause
                    });
            super.local = false;
            // When the block has no order items, rows are sorted by ypFrom ascending; any order
            // items replace that default entirely.
            super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, clause) + (super.getOrderItems().length == 0 ?
                    SQLUtility.toOrderBy(new String[]{PROPERTY_YP_FROM}, new boolean[]{true}) : SQLUtility.toOrderBy(super.getOrderItems()));
            super.preparedStatementParameters = sqlObjects.toArray();
            sqlObjects.clear();
        }
    }

    /**
     * On any failure, such as docDate missing from the bean or not being a Date, the error is
     * logged and null is returned instead of being thrown, so setup skips the query.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome ah, Object destinationBean) {
        try {
            List<CriteriaItem> cis = new ArrayList<CriteriaItem>();

            String orgId = ah.getOrgId();
            String locId = ah.getLocId();

            CriteriaItem ci;
            ci = new CriteriaItem("ORG_ID = ?");
            ci.addValue(orgId);
            cis.add(ci);

            // A row with a null or empty location matches whatever the current location is;
            // otherwise its location must equal the current one.
            ci = new CriteriaItem("(LOC_ID IS NULL OR LOC_ID = '' OR LOC_ID = ? )");
            ci.addValue(locId);
            cis.add(ci);

            ci = new CriteriaItem("STATUS_FLG = ? ");
            ci.addValue(characterA);
            cis.add(ci);
            
            // skip ranges whose last number has already been issued
            ci = new CriteriaItem("(LAST_NO IS NULL OR OINV_PREFIX||STOP_NO != LAST_NO)" );
            cis.add(ci);

            Date docDateValue = (Date) PropertyUtils.getProperty(destinationBean, PROPERTY_DOC_DATE);
            // The date is formatted as zero-padded yyyy/MM/dd text so that comparing strings gives
            // date order: month 09 sorts before 10, whereas an unpadded 9 would sort after it.
            SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            String docDate = docDateValue == null ? null : yyyyMMddSimpleDateFormat.format(docDateValue);
            
            // The document date is bound twice, once per placeholder, so a row passes only when
            // DATE_FROM is on or before it and DATE_TO is on or after it. A null docDate binds
            // null to both placeholders, and under SQL comparison rules that matches no row.
            ci = new CriteriaItem("TO_CHAR(DATE_FROM, 'yyyy/MM/dd') <= ? AND TO_CHAR(DATE_TO, 'yyyy/MM/dd') >= ?");
            ci.addValue(docDate);
            ci.addValue(docDate);
            cis.add(ci);

            return cis;
        } catch (Throwable t) {
            LOG.error("error getting mandatory criteria items", t);
            return null;
        }
    }
}
