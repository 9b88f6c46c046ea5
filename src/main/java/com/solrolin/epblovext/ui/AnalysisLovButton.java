package com.solrolin.epblovext.ui;

/**
 * The list button of a ledger analysis code: its list is the one of the analysis id
 * (GLANAID01 to GLANAID10).
 */
public class AnalysisLovButton extends GeneralLovButton {

    public void setSpecifiedGlanaId(String specifiedGlanaId) {
        setSpecifiedLovId(specifiedGlanaId);
    }
}
