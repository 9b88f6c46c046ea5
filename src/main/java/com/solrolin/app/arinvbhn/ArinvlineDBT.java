/*
 * Loads the lines belonging to one header. setup turns a recKey criterion into an equality filter
 * on masRecKey and builds a non-local prepared SQL query over Arinvline, together with its
 * parameter array.
 */
package com.solrolin.app.arinvbhn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Arinvline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ArinvlineDBT extends DatabaseBufferingThread {

    /**
     * Only the first criterion named recKey is used; for example, recKey 1001 becomes masRecKey =
     * 1001. If no criterion names recKey, the filter stays CriteriaItem.NEVER_TRUE.
     */
    public void setup() {
        List<Object> parameters = new ArrayList<Object>();
        // convert CriteriaItem(s)
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : this.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        // generate preparedStatementSQL & parameters(non-local!)
        this.local = false;
        this.preparedStatementSQL =
                SQLUtility.toSQLWithAnds(
                Arinvline.class, null, new CriteriaItem[] {masRecKeyCriteriaItem}, parameters) +
                ((this.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[] {"recKey"}, new boolean[] {}) :
                        SQLUtility.toOrderBy(this.getOrderItems()));
        // toSQLWithAnds filled the parameters list. Copying it to an array keeps the values after
        // the list is cleared below.
        this.preparedStatementParameters = parameters.toArray();
        // clean up
        parameters.clear();
    }

    public ArinvlineDBT(Block block) {
        super(block);
    }

    private static final Log LOG =
            LogFactory.getLog(ArinvlineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
}
