/*
 * Prepares the query that loads NstkmasWh rows for one master record by carrying the block's
 * recKey criterion over as masRecKey. setup builds the WHERE part and bind values with SQLUtility
 * and adds an ORDER BY. It then hands the SQL text and parameters to DatabaseBufferingThread
 * through its inherited fields.
 */
package com.solrolin.app.nstkn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.NstkmasWh;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NstkmasWhDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(NstkmasWhDBT.class);
    private static final String REC_KEY = "recKey"; //NOI18N
    private static final String MAS_REC_KEY = "masRecKey"; //NOI18N

    public NstkmasWhDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList();

        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;

        // The loop stops at the first recKey criterion and reuses its value, so recKey 2002 yields
        // a masRecKey criterion with = and 2002. If none matches, CriteriaItem.NEVER_TRUE remains
        // the only criterion.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("="); //NOI18N
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }

        super.local = false;

        // The block's order items are used when present. Otherwise recKey is the sort field,
        // passed with an empty direction array.
        super.preparedStatementSQL =
                SQLUtility.toSQLWithAnds(
                NstkmasWh.class,
                null,
                new CriteriaItem[]{
                    masRecKeyCriteriaItem,},
                feedBackParameters)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(
                new String[]{
                    REC_KEY,},
                new boolean[]{})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();

        // toSQLWithAnds filled this list, and toArray copied it above, so clearing it does not
        // touch preparedStatementParameters.
        feedBackParameters.clear();

    }
}
