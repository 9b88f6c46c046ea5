package com.solrolin.epblovext.ui;

import com.solrolin.epblov.ui.AbstractLov;
import com.solrolin.epblovext.GeneralLov;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JTextField;

/**
 * The button beside an id field that opens the list of values of its LOV id, filtered by the
 * field's text; the record picked fills the field (its first value) and the other fields given
 * (its values at their positions).
 */
public class GeneralLovButton extends JButton implements ActionListener {

    /**
     * Opens the list and fills the fields with the record picked.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // The filter is the text of the position 1 field, or null when there is no such field.
        Object[] record = lov.select(this, textFieldForValueAtPosition1 == null ? null : textFieldForValueAtPosition1.getText());
        if (record == null) {
            return;
        }
        // Position 1 is index 0 and position 4 is index 3; a field not set is skipped.
        fill(textFieldForValueAtPosition1, record, 0);
        fill(textFieldForValueAtPosition4, record, 3);
    }

    public AbstractLov getLov() {
        return lov;
    }

    public String getSpecifiedLovId() {
        return lov.getLovId();
    }

    public void setSpecifiedLovId(String specifiedLovId) {
        // Setting the id prepares the list's look again, as GeneralLov.setLovId does.
        lov.setLovId(specifiedLovId);
    }

    public void setCharset(String charset) {
        lov.setCharset(charset);
    }

    public void setSpecifiedLocId(String specifiedLocId) {
        lov.setSpecifiedLocId(specifiedLocId);
    }

    public void setSpecifiedOrgId(String specifiedOrgId) {
        lov.setSpecifiedOrgId(specifiedOrgId);
    }

    /**
     * A parameter of the list's query (a status, the user, a shop).
     */
    public void setSpecifiedParaId(String specifiedParaId) {
        lov.setSpecifiedParaId(specifiedParaId);
    }

    /**
     * Reads the list anew each time it opens.
     */
    public void setOnline(boolean online) {
        lov.setOnline(online);
    }

    /**
     * Shows only the records with a value equal to the text typed.
     */
    public void setAccurate(boolean accurate) {
        lov.setAccurate(accurate);
    }

    public void setTextFieldForValueAtPosition1(JTextField textFieldForValueAtPosition1) {
        this.textFieldForValueAtPosition1 = textFieldForValueAtPosition1;
    }

    public void setTextFieldForValueAtPosition4(JTextField textFieldForValueAtPosition4) {
        this.textFieldForValueAtPosition4 = textFieldForValueAtPosition4;
    }

    private static void fill(JTextField textField, Object[] record, int index) {
        if (textField != null) {
            // A record too short for the position, or a null value there, clears the field.
            textField.setText(index < record.length && record[index] != null ? record[index].toString() : "");
        }
    }

    private final GeneralLov lov = new GeneralLov();
    private JTextField textFieldForValueAtPosition1;
    private JTextField textFieldForValueAtPosition4;

    public GeneralLovButton() {
        addActionListener(this);
    }
}
