/*
 * Reads the line rows for a header by turning the header's recKey criterion into a masRecKey
 * equality on Wgrrline. setup scans the inherited criteria for recKey, and if none is present the
 * query uses CriteriaItem.NEVER_TRUE instead. Rows are ordered by lineNo unless the block supplies
 * order items.
 */
package com.solrolin.app.wgrr;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Wgrrline;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WgrrlineDBT extends DatabaseBufferingThread {
    private static final Log LOG = LogFactory.getLog(WgrrlineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";

    public WgrrlineDBT(Block block) {
        super(block);
    }

    public void setup() {
        List<Object> feedBackParameters = new ArrayList();
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        CriteriaItem[] criteriaItems = super.getCriteriaItems();
        int criteriaItemCount = criteriaItems.length;

        // Only the first recKey criterion is used, because the loop breaks on it.
        for (int index = 0; index < criteriaItemCount; ++index) {
            CriteriaItem criteriaItem = criteriaItems[index];
            if ("recKey".equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem("masRecKey", BigDecimal.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }

        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Wgrrline.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"lineNo"}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray copies the bound values into a new array before the list is cleared, so clearing
        // does not empty the parameters.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
