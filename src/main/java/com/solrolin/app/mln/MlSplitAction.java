package com.solrolin.app.mln;

import com.bririren.framework.Block;
import com.bririren.framework.View;

import javax.swing.JOptionPane;

/**
 * Splits the selected MLN record on the server into the number of records the user gives.
 */
class MlSplitAction extends MlLogicAction {

    public MlSplitAction(View compoundView, Block block) {
        super(compoundView, block, "SPLIT", "ACTION_SPLIT");
    }

    @Override
    protected String askParameter(Object bean, String title) {
        // Input is trimmed, so " 3 " is sent as "3". Blank or cancelled input returns null, so
        // nothing is sent. The text is not checked to be a number here.
        String pieces = JOptionPane.showInputDialog(null, bundle.getString("MESSAGE_ASK_SPLIT"), title, JOptionPane.QUESTION_MESSAGE);
        return pieces == null || pieces.trim().length() == 0 ? null : pieces.trim();
    }
}
