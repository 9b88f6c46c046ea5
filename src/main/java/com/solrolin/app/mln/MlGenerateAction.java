package com.solrolin.app.mln;

import com.bririren.framework.Block;
import com.bririren.framework.View;

import javax.swing.JOptionPane;

/**
 * Generates the selected MLN record's stock and charge rows on the server, once the user confirms.
 */
class MlGenerateAction extends MlLogicAction {

    public MlGenerateAction(View compoundView, Block block) {
        super(compoundView, block, "GENERATE", "ACTION_GENERATE");
    }

    /**
     * Yes returns an empty parameter, which lets update go on. Any other answer returns null and
     * cancels.
     */
    @Override
    protected String askParameter(Object bean, String title) {
        return JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(null, bundle.getString("MESSAGE_ASK_GENERATE"), title,
                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) ? "" : null;
    }
}
