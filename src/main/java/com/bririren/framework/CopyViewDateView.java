/*
 * Shows a date chooser, preset to today at midnight, with OK and Cancel buttons. OK closes the
 * view only when a date is set, and it clears the cancelled flag. Cancel and Escape close the view
 * and leave the flag set. The starting value and getDate are both cut to midnight in the default
 * time zone, so no time of day is ever returned, and the chooser shows dates in the same pattern
 * as Formatting's date format.
 */
package com.bririren.framework;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Asks for the date of the documents a copy creates, today by default. Shown with
 * View.showDialog; the caller reads isCancelled and getDate once it closes.
 */
@SuppressWarnings("serial")
class CopyViewDateView extends View {

    private final ResourceBundle bundle = BundleGetter.getBundle();
    private final JDateChooser dateChooser = new JDateChooser();
    private final Action okAction;
    private final Action cancelAction;
    // Closing the dialog any other way than OK counts as cancelling.
    private boolean cancelled = true;

    CopyViewDateView() {
        okAction = new AbstractAction(bundle.getString("ACTION_OK")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                doOk();
            }
        };
        cancelAction = new AbstractAction(bundle.getString("ACTION_CANCEL")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                doCancel();
            }
        };
        // The cast expects Formatting's date format to be a SimpleDateFormat, since only that
        // class gives a pattern; any other DateFormat throws ClassCastException here.
        dateChooser.setDateFormatString(((SimpleDateFormat) Formatting.getDateFormatInstance()).toPattern());
        dateChooser.getJCalendar().setTodayButtonVisible(true);
        // The chooser starts at today's midnight; 14:35 today becomes 00:00 of the same day.
        dateChooser.setDate(truncate(new Date()));

        final JPanel datePanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        datePanel.setOpaque(false);
        datePanel.add(dateChooser);
        final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttonPanel.setOpaque(false);
        buttonPanel.add(new JButton(okAction));
        buttonPanel.add(new JButton(cancelAction));
        setLayout(new BorderLayout(10, 10));
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        add(datePanel, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);
        // Keeps the chooser's natural height and fixes its width at 160 pixels.
        dateChooser.setPreferredSize(new java.awt.Dimension(160, dateChooser.getPreferredSize().height));

        // Escape runs cancelAction while focus is anywhere inside this view, the same as pressing
        // Cancel.
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KEY_STROKE_ESCAPE, ACTION_MAP_KEY_ESCAPE);
        getActionMap().put(ACTION_MAP_KEY_ESCAPE, cancelAction);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * The chosen day at midnight.
     */
    public Date getDate() {
        // When the chooser has been cleared this returns null, because truncate passes null
        // through.
        return truncate(dateChooser.getDate());
    }

    /**
     * Nothing to release: the actions and panels belong to this view alone.
     */
    @Override
    public void cleanup() {
    }

    private void doOk() {
        // A cleared date cannot be confirmed.
        if (dateChooser.getDate() == null) {
            // The dialog stays open and cancelled stays true, so the caller never gets a null date
            // with isCancelled false.
            dateChooser.requestFocusInWindow();
            return;
        }
        cancelled = false;
        cleanUpAndDisposeContainer();
    }

    private void doCancel() {
        cancelled = true;
        cleanUpAndDisposeContainer();
    }

    private static Date truncate(final Date date) {
        if (date == null) {
            return null;
        }
        // Calendar.getInstance uses the default time zone, so the result is local midnight;
        // 14:35:12.250 becomes 00:00:00.000 of the same day.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
