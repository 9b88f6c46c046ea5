/*
 * Popup menu whose six items each carry a function key. Choosing an item passes its key to fire
 * for every registered listener, and fire calls the listener method matching that key. The keys
 * given in the constructor must match the strings tested in fire, or the item does nothing.
 */
package com.solrolin.epbtls.internal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * The menu of the back-to-back functions of a quotation or sales order (RFQ and PO generation,
 * supplier allocation). Each item tells the registered listeners which function was picked.
 */
public class BackToBackFunctionMenu extends JPopupMenu {

    /**
     * Kept in registration order; the same listener added twice is called twice per pick.
     */
    private final List<BackToBackFunctionMenuListener> listeners = new ArrayList<BackToBackFunctionMenuListener>();

    public BackToBackFunctionMenu() {
        add(createItem("Generate RFQ", "generateRfq"));
        add(createItem("View RFQ Generation Log", "viewRfqGenerationLog"));
        add(createItem("Allocate Suppliers", "allocate"));
        add(createItem("Generate PO", "generatePo"));
        add(createItem("View PO Generation Log", "viewPoGenerationLog"));
        add(createItem("Allocate Default Supplier", "allocateDefSupplier"));
    }

    public void addBackToBackFunctionMenuListenerListener(BackToBackFunctionMenuListener listener) {
        // Null is ignored so that dispatch never has to guard against it.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    private JMenuItem createItem(String text, final String function) {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {
                // Iterates over a copy so that a listener registering another listener during
                // dispatch cannot disturb the loop. A listener added that way is first called on
                // the next pick.
                for (BackToBackFunctionMenuListener listener : new ArrayList<BackToBackFunctionMenuListener>(listeners)) {
                    fire(listener, function);
                }
            }
        });
        return item;
    }

    /**
     * A key that matches none of the branches calls nothing.
     */
    private static void fire(BackToBackFunctionMenuListener listener, String function) {
        if ("generateRfq".equals(function)) {
            listener.generateRfq();
        }         else if ("viewRfqGenerationLog".equals(function)) {
            listener.viewRfqGenerationLog();
        }         else if ("allocate".equals(function)) {
            listener.allocate();
        }         else if ("generatePo".equals(function)) {
            listener.generatePo();
        }         else if ("viewPoGenerationLog".equals(function)) {
            listener.viewPoGenerationLog();
        }         else if ("allocateDefSupplier".equals(function)) {
            listener.allocateDefSupplier();
        }
    }
}
