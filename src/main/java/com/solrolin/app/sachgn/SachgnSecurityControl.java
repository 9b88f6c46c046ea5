/*
 * Decides which rows may be removed or edited. SachgmasPayment rows are locked once their pay
 * status is 'Y', and any other row type falls through to allowing the action.
 */
package com.solrolin.app.sachgn;

import com.bririren.framework.Block;
import com.bririren.pst.entity.Sachgline;
import com.bririren.pst.entity.SachgmasPayment;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

public class SachgnSecurityControl  extends DefaultSecurityControl {
    public boolean isRemoveRowAllowed(Block block, Object rowObject) {
        if (rowObject instanceof SachgmasPayment) {
            SachgmasPayment payment = (SachgmasPayment)rowObject;            
            // A payment can be removed only if it is not marked 'Y' and has no source payment key;
            // a null status counts as not 'Y'.
            return !new Character('Y').equals(payment.getPayStatus()) && payment.getSrcPayRecKey() == null;
        } else if (rowObject instanceof Sachgline) {
            Sachgline line = (Sachgline)rowObject;
            // A line with a source line key cannot be removed.
            return line.getSrcLineRecKey() == null;
        } else {
            return true;
        }
    }
    
    public boolean isUpdateFieldAllowed(Block block, Object rowObject, String fieldName) {
        if (rowObject instanceof SachgmasPayment) {
            SachgmasPayment payment = (SachgmasPayment)rowObject;            
            // The fieldName is not checked, so a payment marked 'Y' has every one of its fields
            // locked.
            return !new Character('Y').equals(payment.getPayStatus());            
        } else {
            return true;
        }
    }        
    
}
