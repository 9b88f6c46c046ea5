package com.solrolin.app.stkqtyx.ui;

import com.solrolin.epbfrw.EpbSharedObjects;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * Shows a stock item's picture in full size; the caller puts the icon on pictureLabel and sizes
 * mainPanel to it.
 */
public class PictureDialog extends JDialog {

    /**
     * Public so the caller can set the icon and preferred size before pack(). The dialog sets
     * neither itself.
     */
    public final JPanel mainPanel = new JPanel(new BorderLayout());
    public final JLabel pictureLabel = new JLabel();

    public PictureDialog() {
        // Modal and owned by the shell frame, so setVisible(true) blocks the caller until the
        // dialog is closed.
        super(EpbSharedObjects.getShellFrame(), true);
        // Each full-size view builds a new dialog, and closing disposes it rather than keeping it
        // hidden.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pictureLabel.setHorizontalAlignment(SwingConstants.CENTER);
        mainPanel.add(pictureLabel, BorderLayout.CENTER);
        // The scroll pane lets a picture larger than the screen still be reached after pack().
        getContentPane().add(new JScrollPane(mainPanel), BorderLayout.CENTER);
    }
}
