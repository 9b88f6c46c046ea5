/*
 * Builds the SQL and parameters that select the PurpbCatItem rows of one master record, turning
 * the master's recKey criterion into a masRecKey match.
 */
package com.solrolin.app.ppbcatn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.PurpbCatItem;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PurpbCatItemDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(PurpbCatItemDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REF_REC_KEY = "refRecKey";
    private static final String LINE_NO = "lineNo";

    public PurpbCatItemDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        //对象
        List<Object> feedBackParameters = new ArrayList<Object>();
        //以主档recKey条件构建明细的masRecKey条件
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : this.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        //构建PreparedStatement的SQL文字和Parameters
        this.local = false;
        // toSQLWithAnds adds the bound values to feedBackParameters; with no caller order items,
        // rows sort by lineNo then recKey.
        this.preparedStatementSQL = SQLUtility.toSQLWithAnds(
                PurpbCatItem.class,
                null,
                new CriteriaItem[]{
                    masRecKeyCriteriaItem
                },
                feedBackParameters)
                + ((this.getOrderItems().length == 0)
                ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[0])
                : SQLUtility.toOrderBy(this.getOrderItems()));
        // toArray copies the list, so clearing it afterwards leaves the stored parameters intact.
        this.preparedStatementParameters = feedBackParameters.toArray();
        //注销
        feedBackParameters.clear();
    }
}
