/*
 * Decides per field whether a Nrinmas row may be edited. Other row types are always editable. The
 * row's type and source code decide which fields are locked.
 */
package com.solrolin.app.nrinn;

import com.bririren.framework.Block;
import com.bririren.pst.entity.Nrinmas;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

public class NrinnSecurityControl extends DefaultSecurityControl {

    public NrinnSecurityControl() {
    }
    
    @Override
    public boolean isUpdateFieldAllowed(Block block, Object displayRow, String field) {
        if (!(displayRow instanceof Nrinmas)) {
            return true;
        }
        Nrinmas row = (Nrinmas) displayRow;
        
        // Comparing the constant against getType() gives false when the type is null, so a row
        // without a type locks nothing here.
        if (new Character('E').equals(row.getType()) && "drAccId".equals(field)) {
            return false;
        }
        if (new Character('F').equals(row.getType()) && "crGlAccId".equals(field)) {
            return false;
        }
                
        // Rows whose srcCode is NRRECN lock the bank currency, rate and amount, the debit account
        // and the cheque bank, account and number fields.
        if("NRRECN".equals(row.getSrcCode())) {
            if ("bankCurrId".equals(field) 
                    || "bankCurrRate".equals(field) 
                    || "bankCurrAmt".equals(field) 
                    || "drAccId".equals(field) 
                    || "chkBankId".equals(field) 
                    || "chkBankAcc".equals(field) 
                    || "chkId".equals(field)) {
                return false;
            }
        }
        return true;
    }
}
