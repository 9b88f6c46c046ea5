/*
 * Adds three buttons to an enquiry's toolbar that switch its main result between the table, form
 * and chart styles of DocumentViewBuilder. Each button holds its own VisualStyleAction, which
 * reads its label from the library bundle. A click looks up the application's blocks only when it
 * happens, so blocks added after the panel was built are still reached.
 */
package com.solrolin.epbtls.framework;

import com.bririren.framework.Application;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.DocumentViewBuilder;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.View;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The business intelligence shortcuts of an enquiry: switch the view of its main result between
 * the table, the form of one row and the chart of its figures.
 */
public class BIShortCutPanel extends JPanel {

    /**
     * Labels come from the "epbtls" bundle under the library's bundle control; a missing key makes
     * getString throw while the panel is being built.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbtls", BundleControl.getLibBundleControl());
    private final View enquiryView;
    private final Application application;

    public BIShortCutPanel(View enquiryView, Application application) {
        super(new FlowLayout(FlowLayout.LEFT, 2, 0));
        this.enquiryView = enquiryView;
        this.application = application;
        setOpaque(false);
        add(new JButton(new VisualStyleAction("ACTION_SHOW_TABLE", DocumentViewBuilder.VISUAL_STYLE_TABLE)));
        add(new JButton(new VisualStyleAction("ACTION_SHOW_FORM", DocumentViewBuilder.VISUAL_STYLE_FORM)));
        add(new JButton(new VisualStyleAction("ACTION_SHOW_CHART", DocumentViewBuilder.VISUAL_STYLE_CHART)));
    }

    /**
     * Inner class, so each action reads the panel's bundle, view and application; it keeps only
     * the style constant it passes on.
     */
    private class VisualStyleAction extends AbstractAction {

        private final int visualStyle;

        VisualStyleAction(String labelKey, int visualStyle) {
            super(bundle.getString(labelKey));
            this.visualStyle = visualStyle;
            // The tooltip repeats the button label.
            putValue(Action.SHORT_DESCRIPTION, getValue(Action.NAME));
        }

        /**
         * The main block is the first block of the application.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            final Block[] blocks = application.getBlocks();
            // Without blocks, or with an empty first slot, the click does nothing.
            if (blocks == null || blocks.length == 0 || blocks[0] == null) {
                return;
            }
            EnquiryViewBuilder.setVisualStyle(enquiryView, blocks[0], visualStyle);
        }
    }
}
