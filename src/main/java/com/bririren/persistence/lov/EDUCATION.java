/*
 * Sets the selecting field names to educationId and name after the base constructor has taken the
 * Block.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class EDUCATION extends LOVDatabaseBufferingThread {

    public EDUCATION(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "educationId",
            "name"
        };
    }
}
