/*
 * Builds the prepared SQL and parameter array that load a quotation master's lines. The master's
 * recKey criterion becomes a masRecKey equality, only lines whose refRecKey is null are kept, and
 * rows are ordered by lineNo unless order items are supplied. The SQL comes from SQLUtility using
 * the Quotline entity and the two criteria.
 */
package com.solrolin.app.quot;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Quotline;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class QuotlineDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(QuotlineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REF_REC_KEY = "refRecKey";
    private static final String LINE_NO = "lineNo";

    @Override
    public void setup() {
        List<Object> preparedStatementParameters = new ArrayList<Object>();
        // Defaults to a never-true criterion, so when no recKey criterion is present the query
        // returns no lines; because of the break, only the first recKey criterion is used.
        CriteriaItem oneMasRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : this.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                oneMasRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigDecimal.class);
                oneMasRecKeyCriteriaItem.setKeyWord("=");
                oneMasRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        CriteriaItem oneRefRecKeyCriteriaItem = new CriteriaItem(REF_REC_KEY, BigInteger.class);
        oneRefRecKeyCriteriaItem.setKeyWord(" IS NULL ");

        this.local = false;
        this.preparedStatementSQL = SQLUtility.toSQLWithAnds(Quotline.class, null, new CriteriaItem[]{oneMasRecKeyCriteriaItem, oneRefRecKeyCriteriaItem}, preparedStatementParameters) + (this.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO}, new boolean[0]) : SQLUtility.toOrderBy(this.getOrderItems()));
        this.preparedStatementParameters = preparedStatementParameters.toArray();
        // toArray returns a new array, so clearing the list afterwards leaves the stored
        // parameters intact.
        preparedStatementParameters.clear();
    }

    
    public QuotlineDBT(Block block) {
        super(block);
    }
}
