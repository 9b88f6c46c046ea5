package com.solrolin.epblov.ui;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * A text field whose value is picked from a list of values: a double click or F9 opens the list,
 * and the picked key replaces the text (the field then fires its action, which ends editing when
 * it edits a table cell).
 */
public abstract class AbstractLovTextField extends JTextField {

    /**
     * The list the field opens; showLov asks for it twice on each opening, once to select and once
     * to read the key.
     */
    public abstract AbstractLov getLov();

    /**
     * Opens the list, filtered by the text, and puts the key picked in the field.
     */
    public void showLov() {
        beforeShowingLov();
        // A null record means nothing was picked: the text stays as it was and no action fires.
        Object[] record = getLov().select(this, getText());
        if (record != null) {
            Object key = getLov().getKey(record);
            setText(key == null ? "" : key.toString());
            postActionEvent();
        }
    }

    /**
     * Called before the list opens; a subclass sets the list's parameters here.
     */
    protected void beforeShowingLov() {
    }

    protected AbstractLovTextField() {
        addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                // Only a double click on an editable, enabled field opens the list.
                if (e.getClickCount() == 2 && isEditable() && isEnabled()) {
                    showLov();
                }
            }
        });
        // F9 and Ctrl+L share one action, so both keys obey the same editable and enabled check.
        getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0), "showLov");
        getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_DOWN_MASK), "showLov");
        getActionMap().put("showLov", new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (isEditable() && isEnabled()) {
                    showLov();
                }
            }
        });
    }
}
