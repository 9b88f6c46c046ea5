package com.solrolin.epbtls.internal;

/**
 * Receives the functions picked from a BackToBackFunctionMenu.
 */
public interface BackToBackFunctionMenuListener {

    /**
     * Each method is called from the action listener of its menu item, once per registered
     * listener.
     */
    void generateRfq();

    void viewRfqGenerationLog();

    void allocate();

    void generatePo();

    void viewPoGenerationLog();

    void allocateDefSupplier();
}
