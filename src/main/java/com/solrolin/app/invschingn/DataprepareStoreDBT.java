/*
 * Loads the detail rows of DataprepareStore that belong to one master record. In setup, the
 * incoming recKey criterion becomes a masRecKey equality filter, and the SQL text and bound
 * parameters are prepared for the buffering thread to run.
 */
package com.solrolin.app.invschingn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.DataprepareStore;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DataprepareStoreDBT extends DatabaseBufferingThread {
    private static final Log LOG = LogFactory.getLog(DataprepareStoreDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";

    public DataprepareStoreDBT(final Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> preparedStatementParameters = new ArrayList<Object>();
        // Starts from CriteriaItem.NEVER_TRUE, so when no recKey criterion is present that item is
        // what goes into the WHERE clause instead of a masRecKey filter.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Only the first criterion named recKey counts, because of the break, and its value is
        // copied unchanged into masRecKey; for example, recKey 42 gives masRecKey = 42.
        for (final CriteriaItem criteriaItem : getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }

        this.local = false;
        // toSQLWithAnds writes the filter and gathers the values to bind into the list. With no
        // order items from the block, rows are sorted by recKey, and an empty boolean array is
        // passed for the direction flags.
        this.preparedStatementSQL =
                SQLUtility.toSQLWithAnds(
                DataprepareStore.class, null, new CriteriaItem[]{masRecKeyCriteriaItem},
                preparedStatementParameters) +
                (getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(getOrderItems()));
        // toArray copies the list, so clearing it next leaves the stored parameters intact.
        this.preparedStatementParameters = preparedStatementParameters.toArray();
        preparedStatementParameters.clear();
    }
}
