package com.bririren.framework;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

/**
 * The bar above a compound view holding the menus and shortcut components the application
 * installs, in the order installed.
 */
@SuppressWarnings("serial")
class InstallationBar extends JToolBar {

    InstallationBar() {
        setFloatable(false);
        setRollover(true);
        setOpaque(false);
        setBorderPainted(false);
    }

    /**
     * Adds a button that drops down a menu of the actions.
     */
    public void installMenu(final String menuLabel, final Icon menuIcon, final Action... actions) {
        final JPopupMenu popupMenu = new JPopupMenu();
        if (actions != null) {
            for (Action action : actions) {
                // A null action becomes a separator, so (a, null, b) gives a, separator, b.
                if (action == null) {
                    popupMenu.addSeparator();
                } else {
                    popupMenu.add(action);
                }
            }
        }
        final JButton menuButton = new JButton(menuLabel, menuIcon);
        menuButton.setFocusable(false);
        menuButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The menu opens just below the button, aligned with its left edge.
                popupMenu.show(menuButton, 0, menuButton.getHeight());
            }
        });
        add(menuButton);
    }

    /**
     * Adds a button for the action.
     *
     * @param hideActionText true to show the icon alone
     */
    public void installComponent(final Action action, final boolean hideActionText) {
        final JButton button = new JButton(action);
        button.setFocusable(false);
        // The text is hidden only when the action has a small icon, so an icon-less button keeps
        // its label.
        button.setHideActionText(hideActionText && action.getValue(Action.SMALL_ICON) != null);
        add(button);
    }

    /**
     * Adds the component as it is (the flag only concerns action buttons).
     */
    public void installComponent(final JComponent component, final boolean hideActionText) {
        add(component);
    }

    public void cleanup() {
        for (Component component : getComponents()) {
            // Detaching the action removes the button's listener on it, so the actions no longer
            // reference the removed buttons.
            if (component instanceof javax.swing.AbstractButton) {
                ((javax.swing.AbstractButton) component).setAction(null);
            }
        }
        removeAll();
    }
}
