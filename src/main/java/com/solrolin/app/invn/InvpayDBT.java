/*
 * Builds the query that loads the Invpay rows of one master record. setup turns the block's recKey
 * criterion into a masRecKey equality and passes it to SQLUtility with an ORDER BY. It keeps the
 * resulting SQL and bound values in the inherited fields. If no recKey criterion is found,
 * CriteriaItem.NEVER_TRUE is used as the single condition instead.
 */
package com.solrolin.app.invn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Invpay;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Automated Separated Table --
 * Invpay data buffering.
 */
public class InvpayDBT extends DatabaseBufferingThread {

    /**
     * Original SQL creator, updated formal parameters
     */
    public void setup() {
        // Collects placeholder values through toSQLWithAnds before being turned into an array.
        List formalParameters = new ArrayList();
        
        //Linking with Master
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : this.getCriteriaItems()) {
            // Stops at the first recKey criterion; the new item carries its value as a BigInteger
            // field.
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }

        this.local = false;
        // When no order items are set, payments are ordered by recKey only.
        this.preparedStatementSQL = SQLUtility.toSQLWithAnds(Invpay.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, formalParameters) + (this.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[]{}) : SQLUtility.toOrderBy(this.getOrderItems()));
        this.preparedStatementParameters = formalParameters.toArray();
        // The stored array is separate from the list, so clearing the list is harmless.
        formalParameters.clear();
    }
    private static final Log LOG = LogFactory.getLog(InvpayDBT.class);
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";
    private static final String LINE_NO = "lineNo";

    public InvpayDBT(Block master) {
        super(master);
    }
}
