package com.solrolin.epbbns.bean;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * A switch for a group of components: on, text components are editable and the others enabled;
 * off, they are read-only and disabled.
 */
public class BooleanBean {

    public void addComponent(JComponent component) {
        components.add(component);
        // A component added later takes the current value at once, so while the value is false it
        // starts read-only or disabled.
        apply(component);
    }

    public boolean isValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
        for (JComponent component : components) {
            apply(component);
        }
    }

    private void apply(JComponent component) {
        // Text components are never disabled here, only made read-only, so they stay enabled while
        // the switch is off.
        if (component instanceof JTextComponent) {
            ((JTextComponent) component).setEditable(value);
        } else {
            component.setEnabled(value);
        }
    }

    private final List<JComponent> components = new ArrayList<JComponent>();
    /**
     * Off until set, so components start read-only or disabled.
     */
    private boolean value = false;
}
