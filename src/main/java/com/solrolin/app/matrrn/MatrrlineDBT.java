/*
 * Builds the prepared-statement SQL and parameters for loading Matrrline rows that belong to a
 * header record. setup scans the block's criteria for a recKey item and rewrites it as masRecKey =
 * that value. If no such item exists it keeps CriteriaItem.NEVER_TRUE. The WHERE clause comes from
 * SQLUtility.toSQLWithAnds, with the block's own order items or else lineNo then recKey. The
 * results go into inherited fields of DatabaseBufferingThread.
 */
package com.solrolin.app.matrrn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Matrrline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MatrrlineDBT extends DatabaseBufferingThread {
    
    
    private static final Log LOG =
            LogFactory.getLog(MatrrlineDBT.class);
    
    /**
     * recKey plays two roles: the name of the header criterion to look for, and the secondary
     * default sort column.
     */
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";
    
    
    public MatrrlineDBT(Block aBlock) {
        super(aBlock);
    }
    
    public void setup() {
        List<Object> parameters = new ArrayList<Object>();
        CriteriaItem titleRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Only the first recKey criterion is used. break stops the scan, so later ones are
        // ignored.
        for (CriteriaItem item : super.getCriteriaItems()) {
            if (REC_KEY.equals(item.getFieldName())) {
                titleRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY,
                        BigInteger.class);
                // The operator is always "=", whatever keyword the incoming item carried. Only its
                // value is carried over.
                titleRecKeyCriteriaItem.setKeyWord("=");
                titleRecKeyCriteriaItem.setValue(item.getValue());
                break;
            }
        }
        super.local = false;
        // toSQLWithAnds appends the bind values for its placeholders into parameters. The default
        // order applies only when the block supplies no order items of its own.
        super.preparedStatementSQL =
                SQLUtility.toSQLWithAnds(Matrrline.class, null,
                new CriteriaItem[]{titleRecKeyCriteriaItem}, parameters) +
                (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(
                new String[]{LINE_NO, REC_KEY}) : SQLUtility.toOrderBy(super.
                getOrderItems()));
        // toArray copies the list into a new array, so clearing the list afterward leaves the
        // stored parameters intact.
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }
    
    
    
}
