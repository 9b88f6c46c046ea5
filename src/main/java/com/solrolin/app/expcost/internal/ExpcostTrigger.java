/*
 * Supplies row-level behavior for the Expcost grid. columnUpdated copies a changed ID into its
 * matching name column, and getDefaults builds the starting column values for a new row from a
 * default Expcost bean.
 */
package com.solrolin.app.expcost.internal;

import com.bririren.pst.entity.Expcost;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbtls.internal.Trigger;

import java.math.BigDecimal;
import java.util.Map;

public class ExpcostTrigger implements Trigger{
    
    public ExpcostTrigger(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    /**
     * The raw ID is put into the name column. ExpcostRenderingConvertor handles columns with these
     * names, and it resolves their text from the row's ID columns. Other columns are ignored.
     */
    public void columnUpdated(String col, Object value, Map<String, Object> columnToValueMapping) {
        if ("ORG_ID".equals(col)) {
            columnToValueMapping.put("ORG_NAME", value);

        } else if ("DEPT_ID".equals(col)) {
            columnToValueMapping.put("DEPT_NAME", value);
            
        } else if ("COST_ID".equals(col)) {
            columnToValueMapping.put("COST_NAME", value);
        }
    }

    /**
     * Uses the same values as ExpcostDefaultsApplier (home org, zero costs, 'Q' distribution
     * types), converted from the bean into a column-to-value map.
     */
    public Map<String, Object> getDefaults() {
        
        Expcost expcost = new Expcost();

        expcost.setOrgId(applicationHomeVariable.getHomeOrgId());
        expcost.setLbCost(new BigDecimal("0"));
        expcost.setFohCost(new BigDecimal("0"));
        expcost.setVohCost(new BigDecimal("0"));
        expcost.setOptCost(new BigDecimal("0"));
        expcost.setLbDisType(new Character('Q'));
        expcost.setFohDisType(new Character('Q'));
        expcost.setVohDisType(new Character('Q'));
        expcost.setOptDisType(new Character('Q'));
        return EpbBeansUtility.toColumnToValueMapping(expcost);
    }
    
    
    private final ApplicationHomeVariable applicationHomeVariable;
}
