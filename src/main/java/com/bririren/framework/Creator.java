package com.bririren.framework;

/**
 * An application that can create a record for a list of values: its block is shown in a creator
 * dialog.
 */
public interface Creator {

    /**
     * The block whose new row the creator dialog edits as a form.
     */
    Block getCreatorBlock();
}
