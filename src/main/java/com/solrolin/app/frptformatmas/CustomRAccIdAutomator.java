package com.solrolin.app.frptformatmas;

/**
 * The right side's CustomLAccIdAutomator: the right account sets the right account type.
 */
public class CustomRAccIdAutomator extends CustomLAccIdAutomator {

    public CustomRAccIdAutomator() {
        // Same lookup and rules as the left side, applied to RAccId and RAccType.
        super("RAccId", "RAccType");
    }
}
