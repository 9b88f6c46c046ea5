/*
 * Builds the master query from the enquiry's criteria, joining them with OR when the enquiry
 * context sets genericMode to true and with AND otherwise, and orders by smsDate unless order
 * items were supplied.
 */
package com.solrolin.app.epbsmsenq;

import com.bririren.beans.Epbsmsmas;
import com.bririren.framework.Block;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

public class EpbsmsmasDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        String feedBackSQL = null;
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        List<Object> feedBackParameters = new ArrayList<Object>();
        // A null result is treated like false; for example, smsDate and orgId criteria must then
        // both match, while genericMode returns rows matching either.
        if (genericMode != null && genericMode) {
            feedBackSQL = SQLUtility.toSQLWithOrs(Epbsmsmas.class, null, super.getCriteriaItems(), feedBackParameters);
        } else {
            feedBackSQL = SQLUtility.toSQLWithAnds(Epbsmsmas.class, null, super.getCriteriaItems(), feedBackParameters);
        }
        super.preparedStatementSQL = feedBackSQL;
        super.local = false;
        super.preparedStatementSQL += super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"smsDate"}, new boolean[]{true}) : SQLUtility.toOrderBy(super.getOrderItems());
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    public EpbsmsmasDBT(Block block) {
        super(block);
    }
}
