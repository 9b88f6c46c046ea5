/*
 * Builds the prepared query that loads Sdrnline rows belonging to one master record. setup takes
 * the block's recKey criterion and rewrites it as masRecKey = value, adds a refRecKey IS NULL
 * condition, and orders by lineNo then recKey unless the block supplies its own order. The SQL
 * text and its bind values are left in inherited fields.
 */
package com.solrolin.app.sdrnn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Sdrnline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SdrnlineDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(SdrnlineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REF_REC_KEY = "refRecKey";
    private static final String LINE_NO = "lineNo";

    public SdrnlineDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        final List<Object> parameterList;

        parameterList = new ArrayList<>();
        // Remains NEVER_TRUE when the block has no recKey criterion; the break means only the
        // first recKey criterion counts.
        CriteriaItem mainKey = CriteriaItem.NEVER_TRUE;
        for (final CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (SdrnlineDBT.REC_KEY.equals(criteriaItem.getFieldName())) {
                // Example: a master criterion recKey = 1001 becomes masRecKey = 1001 on the line
                // table.
                mainKey = new CriteriaItem(SdrnlineDBT.MAS_REC_KEY, BigInteger.class);
                mainKey.setKeyWord("=");
                mainKey.setValue(criteriaItem.getValue());
                break;
            }
        }

        // Restricts the load to lines whose refRecKey is null; no value is set because the keyword
        // alone forms the condition.
        CriteriaItem extKey = new CriteriaItem(REF_REC_KEY, BigInteger.class);
        extKey.setKeyWord(" IS NULL ");

        super.local = false;
        // toSQLWithAnds appends each bind value to parameterList while building the WHERE clause,
        // so the list is complete only after this call.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Sdrnline.class, null, new CriteriaItem[]{mainKey, extKey}, parameterList)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{SdrnlineDBT.LINE_NO, SdrnlineDBT.REC_KEY}) : SQLUtility.toOrderBy(super.getOrderItems()));

        // toArray makes a new array, so clearing the list afterwards leaves the stored parameters
        // intact.
        super.preparedStatementParameters = parameterList.toArray();

        parameterList.clear();
    }

}
