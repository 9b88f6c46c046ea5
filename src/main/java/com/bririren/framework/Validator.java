package com.bririren.framework;

/**
 * Checks a bean before its block commits. A validation of level 2 stops the commit.
 */
public interface Validator {

    String[] getAssociatedFieldNames();

    String getDescription();

    /**
     * Validators with a higher priority run first.
     */
    int getPriority();

    /**
     * When true, a failure here should keep the remaining validators from running.
     */
    boolean suspendOthersWhenFail();

    void initialize(ValueContext[] valueContexts);

    /**
     * @return null when the bean passes
     */
    Validation validate(Object bean, ValueContext[] valueContexts);

    void cleanup();
}
