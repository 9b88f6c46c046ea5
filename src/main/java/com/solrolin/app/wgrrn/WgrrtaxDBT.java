/*
 * Loads the Wgrrtax rows that belong to one master record. setup() turns an incoming recKey
 * criterion into a masRecKey equality, renders it as prepared-statement SQL with an ORDER BY, and
 * stores the SQL and its bind values in the superclass fields.
 */
package com.solrolin.app.wgrrn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Wgrrtax;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WgrrtaxDBT extends DatabaseBufferingThread{
    private static final Log LOG = LogFactory.getLog(WgrrtaxDBT.class);

    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";

  public WgrrtaxDBT(Block block) { super(block); }

    @Override
    public void setup() {
        final List<Object> feedBackParameters = new ArrayList<Object>();

        // tax rows are selected by the master's recKey; without one, nothing matches
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems())
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                // Only the first recKey criterion counts, and its value becomes the masRecKey
                // comparison value, so recKey 42 yields masRecKey = 42.
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);

                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());

                break;
            }

        super.local = false;
        // The list of bind values is filled through this call. Without caller order items, rows
        // are sorted by recKey.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(
                    Wgrrtax.class,
                    null,
                    new CriteriaItem[] {
                        masRecKeyCriteriaItem
                    },
                    feedBackParameters
                ) + (
                    super.getOrderItems().length == 0
                        ? SQLUtility.toOrderBy(new String[] { REC_KEY }, new boolean[0])
                        : SQLUtility.toOrderBy(super.getOrderItems())
                );
        // toArray copies the list into a new array, so clearing the list below leaves the stored
        // parameters intact.
        super.preparedStatementParameters = feedBackParameters.toArray();

        feedBackParameters.clear();

    }
}
