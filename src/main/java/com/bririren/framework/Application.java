package com.bririren.framework;

/**
 * An application built from blocks: its home, its view, its blocks and its closing.
 */
public interface Application {

    /**
     * ApplicationPool passes the caller's home to a new application through an (ApplicationHome)
     * constructor, when the class has one.
     */
    ApplicationHome getApplicationHome();

    View getApplicationView();

    Block[] getBlocks();

    /**
     * Closes the application; 0 means closed cleanly.
     */
    int close(int closeCondition);

    /**
     * Handles a command given as a value context and answers with another, or null.
     */
    ValueContext action(ValueContext actionCommand);
}
