/*
 * Builds the parameterised query and bind values for the detail block from the criteria the loader
 * receives. setup picks out five criteria by field name and joins them with AND through
 * SQLUtility, which gathers the bind values into a list as it goes. It then appends an order-by
 * clause. The results go into the inherited preparedStatementSQL and preparedStatementParameters
 * fields.
 */
package com.solrolin.app.arage;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.CageDtl;

import java.util.ArrayList;
import java.util.List;

public class CageDtlDBT extends DatabaseBufferingThread {
    
    private static final String SITE_NUM = "siteNum";
    private static final String CUST_ID = "custId";
    private static final String ORG_ID = "orgId";
    private static final String CURR_ID = "currId";
    private static final String CONT_ACC = "contAcc";
    private static final String EMP_ID = "empId";
    
    public CageDtlDBT(final Block block) {
        super(block);
    }
    
    public void setup() {
        final List<Object> feedBackParameters = new ArrayList<Object>();
        // A field with no matching criterion keeps NEVER_TRUE, so all five slots are always passed
        // on and never dropped.
        CriteriaItem siteNumCriteriaItem = CriteriaItem.NEVER_TRUE;
        CriteriaItem custIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        CriteriaItem orgIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        CriteriaItem currIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        CriteriaItem contAccCriteriaItem = CriteriaItem.NEVER_TRUE;
        
        // If a field name appears twice, the later criterion wins. Names outside these five, such
        // as asat or empId, are ignored.
        for (final CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (SITE_NUM.equals(criteriaItem.getFieldName())) {
                siteNumCriteriaItem = criteriaItem;
            } else if (CUST_ID.equals(criteriaItem.getFieldName())) {
                custIdCriteriaItem = criteriaItem;
            } else if (ORG_ID.equals(criteriaItem.getFieldName())) {
                orgIdCriteriaItem = criteriaItem;
            } else if (CURR_ID.equals(criteriaItem.getFieldName())) {
                currIdCriteriaItem = criteriaItem;
            } else if (CONT_ACC.equals(criteriaItem.getFieldName())) {
                contAccCriteriaItem = criteriaItem;
            }
        }
        super.local = false;
        // The SQL and the bind list come from the same call, so their order matches the
        // placeholder order.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(
                    CageDtl.class
                    , null
                    , new CriteriaItem[] {
                        siteNumCriteriaItem,
                        custIdCriteriaItem,
                        orgIdCriteriaItem, 
                        currIdCriteriaItem,
                        contAccCriteriaItem
                    }, feedBackParameters)
                + (super.getOrderItems().length == 0
                    ? SQLUtility.toOrderBy(
                        new String[] {
                            "fyear",
                            "fperiod"
                        }
                        , new boolean[] {true})
                    : SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray makes a separate array, so clearing the list afterwards leaves the parameters
        // intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
