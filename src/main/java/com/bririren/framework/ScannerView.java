package com.bririren.framework;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * The scanner input of the scan dialog: a text field taking the scanned code, the scan button
 * beside it and a line for the last error. The scan view installs the action and the document.
 */
@SuppressWarnings("serial")
class ScannerView extends View {

    private static final Color ERROR_COLOR = Color.RED;

    private final JTextField scannerTextField = new JTextField();
    private final JButton scanButton = new JButton();
    private final JLabel errorMessageLabel = new JLabel(" ");

    ScannerView() {
        this.verticalGradient = false;
        initComponents();
    }

    public JTextField getScannerTextField() {
        return scannerTextField;
    }

    public JButton getScanButton() {
        return scanButton;
    }

    /**
     * Shows the message in red under the field; null clears it.
     */
    public void setErrorMessage(final String errorMessage) {
        // A blank keeps the line's height while there is no message.
        errorMessageLabel.setText(errorMessage == null || errorMessage.isEmpty() ? " " : errorMessage);
    }

    @Override
    public void cleanup() {
        // Detaches the action the scan view installed, so the button no longer holds it.
        scanButton.setAction(null);
    }

    private void initComponents() {
        // Not focusable, so clicking scan leaves focus in the text field, ready for the next code.
        scanButton.setFocusable(false);
        // Narrow margins keep the button small beside the field.
        scanButton.setMargin(new Insets(2, 4, 2, 4));
        errorMessageLabel.setForeground(ERROR_COLOR);
        setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        final GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setAutoCreateGaps(true);
        // Field and button share one row, with the error line spanning the full width below; the
        // field starts at 300 pixels and takes any extra width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(scannerTextField, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                        .addComponent(scanButton))
                .addComponent(errorMessageLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The field keeps its preferred height, so extra height never stretches it.
        layout.setVerticalGroup(
                layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(scannerTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(scanButton))
                .addComponent(errorMessageLabel)
        );
    }
}
