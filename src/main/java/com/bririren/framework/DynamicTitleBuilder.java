package com.bririren.framework;

import java.util.Map;
import java.util.Set;

/**
 * Builds column titles from the criteria of the last search, keyed by field name.
 */
public interface DynamicTitleBuilder {

    Map<String, String> buildTitles(Set<CriteriaItem> criteriaItems);

    void cleanup();
}
