/*
 * Base Swing panel that fills its whole area with either a gradient or a single color, and can
 * show itself in a modal dialog. A global UISetting flag picks the gradient or plain mode, and an
 * optional per-instance color overrides the default far-end or fill color. Subclasses implement
 * cleanup. showDialog runs cleanup when its dialog closes, and cleanUpAndDisposeContainer runs it
 * before disposing the nearest enclosing window or internal frame.
 */
package com.bririren.framework;

import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

@SuppressWarnings("serial")
public abstract class View extends JPanel {

    public static final int FULL_SCREEN_VERTICAL_RIGID = 30;
    public static final int FULL_SCREEN_HORIZONTAL_RIGID = 80;

    public static final KeyStroke KEY_STROKE_ENTER =
            KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);

    public static final KeyStroke KEY_STROKE_ESCAPE =
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);

    public static final String ACTION_MAP_KEY_ENTER = "enter";

    public static final String ACTION_MAP_KEY_ESCAPE = "escape";

    /**
     * @param view View
     * @param title String
     */
    public static synchronized void showDialog(final View view, final String title) {

        // windowClosed fires only after the dialog is disposed, so cleanup runs after the window
        // is gone, not when the user clicks close.
        WindowAdapter windowAdapter = new WindowAdapter() {

            @Override
            public void windowClosed(WindowEvent event) {
                view.cleanup();
            }
        };

        JDialog dialog = new JDialog((Frame) null, title, true);
        // The title-bar close button does nothing by itself; the dialog closes only when code
        // disposes it, for example disposeContainer from inside the view.
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(windowAdapter);
        dialog.getContentPane().add(view);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        // The dialog is modal, so this call blocks until the dialog is hidden or disposed. The
        // listener removal and emptying below run only after that.
        dialog.setVisible(true);
        dialog.removeWindowListener(windowAdapter);
        dialog.removeAll();

    }

    public static final Color LIGHT_COLOR =
            new Color(253, 254, 255);

    public static final Color DARK_COLOR =
            new Color(Integer.parseInt("DD", 16), Integer.parseInt("E9", 16), Integer.parseInt("F7", 16));

    public static final Color PLAIN_BGC =
            UIManager.getDefaults().getColor("Panel.background");

    /**
     * Gradient direction: true shades from top to bottom, false from left to right. It is ignored
     * in plain mode.
     */
    protected boolean verticalGradient = true;

    /**
     * When null, gradient mode ends at DARK_COLOR and plain mode fills with PLAIN_BGC.
     */
    private Color preferredBackground = null;

    /**
     * @return the preferredBackground
     */
    public Color getPreferredBackground() {
        return preferredBackground;
    }

    /**
     * @param preferredBackground the preferredBackground to set
     */
    public void setPreferredBackground(Color preferredBackground) {
        this.preferredBackground = preferredBackground;
    }

    public abstract void cleanup();

    @Override
    protected final void paintComponent(Graphics g) {

        super.paintComponent(g);

        Graphics2D g2d = (Graphics2D) g;
        GradientPaint gp;
        int w = getWidth();
        int h = getHeight();
        if (UISetting.isViewGradientBackground()) {

            Color color = null;
            if (preferredBackground == null) {
                color = DARK_COLOR;
            } else {
                color = preferredBackground;
            }

            if (verticalGradient) {
                // With h = 200, row 0 is LIGHT_COLOR and the color shifts evenly until it reaches
                // the chosen color at y = 200.
                gp = new GradientPaint(0f, 0f, LIGHT_COLOR, 0f, h, color);
            } else {
                gp = new GradientPaint(0f, 0f, LIGHT_COLOR, w, 0f, color);
            }

        } else {

            // Same color at both ends gives a plain fill
            Color color = null;
            if (preferredBackground == null) {
                color = PLAIN_BGC;
            } else {
                color = preferredBackground;
            }

            gp = new GradientPaint(0f, 0f, color, 0f, h, color);
        }

        g2d.setPaint(gp);
        g2d.fillRect(0, 0, w, h);

    }

    /**
     * Cleanup and dispose.
     * 
     * @see #cleanup()
     * @see #disposeContainer()
     */
    public void cleanUpAndDisposeContainer() {

        cleanup();
        disposeContainer();

    }

    /**
     * Dispose frame or internal frame dialog.
     */
    @Deprecated
    protected void disposeContainer() {

        Container parent = this;
        // The walk starts at this panel's parent and stops at the first Window or JInternalFrame.
        // If it reaches the top of the tree first, nothing is disposed.
        do {
            parent = parent.getParent();
        } while (parent != null
                && !(parent instanceof Window)
                && !(parent instanceof JInternalFrame));

        if (parent instanceof Window) {
            ((Window) parent).dispose();
        } else if (parent instanceof JInternalFrame) {
            ((JInternalFrame) parent).dispose();
        }
    }

}
