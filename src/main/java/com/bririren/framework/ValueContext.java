package com.bririren.framework;

/**
 * A named source of values that blocks, appliers, validators and threads look values up in by id.
 */
public interface ValueContext {

    /**
     * The name this context is found by (the name keeps its historical spelling).
     */
    String getConextName();

    /**
     * Returns null when this context has no value for the id. The finders in ValueContextUtility
     * then move on to the next context.
     */
    Object getContextValue(String valueId);
}
