/*
 * Keeps the action inherited from CustomizeTaxRateAutomator and overrides only the trigger and the
 * target list. The trigger is the parent's currIdFieldName. The targets are its
 * currTaxAmtFieldName, taxRateFieldName and currTotAmtFieldName, plus the three home amount field
 * names.
 */
package com.solrolin.app.claimn;

class CustomizeTaxIdAutomator extends CustomizeTaxRateAutomator {
    
    @Override
    
    public String getSourceFieldName() {
        return super.currIdFieldName;
    }
    
    @Override
    public String[] getTargetFieldNames(){
        return new String[]{super.currTaxAmtFieldName,super.taxRateFieldName,super.currTotAmtFieldName,super.homeInvAmtFieldName,super.homeTaxAmtFieldName,super.homeTotAmtFieldName};
    }
}
