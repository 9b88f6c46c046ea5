package com.bririren.framework;

/**
 * Base of the applications built from blocks. A subclass builds its blocks, its enquiry, master
 * or document, and its view; it answers no action commands unless it overrides action.
 */
public abstract class AbstractApplication implements Application {

    @Override
    public abstract ApplicationHome getApplicationHome();

    @Override
    public abstract View getApplicationView();

    @Override
    public abstract Block[] getBlocks();

    @Override
    public abstract int close(int closeCondition);

    /**
     * By default no command is handled, and the answer is null.
     */
    @Override
    public ValueContext action(ValueContext actionCommand) {
        return null;
    }

    /**
     * Subclasses must still supply the home, view, blocks and close declared above.
     */
    protected AbstractApplication() {
    }
}
