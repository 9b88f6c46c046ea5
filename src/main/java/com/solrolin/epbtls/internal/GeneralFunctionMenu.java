/*
 * Builds a pop-up menu of 22 fixed document functions, each menu item tied to a key string.
 * Picking an item calls the method that matches that key on every registered listener, in the
 * order the listeners were added. The menu only routes the pick; the listener does the work on its
 * own document.
 */
package com.solrolin.epbtls.internal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * The menu of the general functions of a document (settings, mail, workflow, attachment,
 * trace, vouchers ...). Each item tells the registered listeners which function was picked.
 */
public class GeneralFunctionMenu extends JPopupMenu {

    /**
     * Listeners in the order they were registered. Duplicates are kept, so a listener added twice
     * is called twice for each pick.
     */
    private final List<GeneralFunctionMenuListener> listeners = new ArrayList<GeneralFunctionMenuListener>();

    /**
     * The order of these calls is the order the items appear in. Each key must match a branch in
     * fire, or its item calls nothing.
     */
    public GeneralFunctionMenu() {
        add(createItem("Application Setting", "applicationSetting"));
        add(createItem("Email", "email"));
        add(createItem("Event Viewer", "eventViewer"));
        add(createItem("Generate Workflow", "generateWorkflow"));
        add(createItem("Attachment", "gotoAttachment"));
        add(createItem("Go To Workflow", "gotoWorkflow"));
        add(createItem("Log Information", "logInformation"));
        add(createItem("Push To Dashboard", "pushToDashboard"));
        add(createItem("Report Setting", "reportSetting"));
        add(createItem("Reset Number", "resetNumber"));
        add(createItem("Trace", "trace"));
        add(createItem("View Workflow", "viewWorkflow"));
        add(createItem("View Stock Voucher", "viewStockVoucher"));
        add(createItem("View Account Voucher", "viewAccountVoucher"));
        add(createItem("View Warehouse Voucher", "viewWarehouseVoucher"));
        add(createItem("View AR Ageing", "viewARAgeing"));
        add(createItem("View WIP", "viewWip"));
        add(createItem("Go To Enquiry", "gotoEnquiry"));
        add(createItem("Recurring", "recurring"));
        add(createItem("Special Note", "specialNote"));
        add(createItem("Alternative Address", "alternativeAddress"));
        add(createItem("Preview Voucher", "previewVou"));
    }

    /**
     * A null listener is ignored rather than stored.
     */
    public void addGeneralFunctionMenuListenerListener(GeneralFunctionMenuListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * The function key is captured by the anonymous action listener, so each item keeps its own
     * key for as long as it exists.
     */
    private JMenuItem createItem(String text, final String function) {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {
                // Iterates over a copy, so a listener that registers another listener during the
                // dispatch causes no ConcurrentModificationException. A listener added that way is
                // only called from the next pick.
                for (GeneralFunctionMenuListener listener : new ArrayList<GeneralFunctionMenuListener>(listeners)) {
                    fire(listener, function);
                }
            }
        });
        return item;
    }

    /**
     * Matches the key by string comparison and calls one interface method. For example, the
     * "Attachment" item carries "gotoAttachment" and so reaches listener.gotoAttachment(). A key
     * with no branch falls through every test and does nothing.
     */
    private static void fire(GeneralFunctionMenuListener listener, String function) {
        if ("applicationSetting".equals(function)) {
            listener.applicationSetting();
        }         else if ("email".equals(function)) {
            listener.email();
        }         else if ("eventViewer".equals(function)) {
            listener.eventViewer();
        }         else if ("generateWorkflow".equals(function)) {
            listener.generateWorkflow();
        }         else if ("gotoAttachment".equals(function)) {
            listener.gotoAttachment();
        }         else if ("gotoWorkflow".equals(function)) {
            listener.gotoWorkflow();
        }         else if ("logInformation".equals(function)) {
            listener.logInformation();
        }         else if ("pushToDashboard".equals(function)) {
            listener.pushToDashboard();
        }         else if ("reportSetting".equals(function)) {
            listener.reportSetting();
        }         else if ("resetNumber".equals(function)) {
            listener.resetNumber();
        }         else if ("trace".equals(function)) {
            listener.trace();
        }         else if ("viewWorkflow".equals(function)) {
            listener.viewWorkflow();
        }         else if ("viewStockVoucher".equals(function)) {
            listener.viewStockVoucher();
        }         else if ("viewAccountVoucher".equals(function)) {
            listener.viewAccountVoucher();
        }         else if ("viewWarehouseVoucher".equals(function)) {
            listener.viewWarehouseVoucher();
        }         else if ("viewARAgeing".equals(function)) {
            listener.viewARAgeing();
        }         else if ("viewWip".equals(function)) {
            listener.viewWip();
        }         else if ("gotoEnquiry".equals(function)) {
            listener.gotoEnquiry();
        }         else if ("recurring".equals(function)) {
            listener.recurring();
        }         else if ("specialNote".equals(function)) {
            listener.specialNote();
        }         else if ("alternativeAddress".equals(function)) {
            listener.alternativeAddress();
        }         else if ("previewVou".equals(function)) {
            listener.previewVou();
        }
    }
}
