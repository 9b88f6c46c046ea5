package com.solrolin.epbtls.internal;

/**
 * Runs a query with the condition built in the general search dialog
 * (EpbFunctionProvider.provideGeneralSearchHotKey): a SQL condition on the columns of the table.
 */
public interface GeneralSearchHotKeyExecutor {

    /**
     * conditionString is only a condition on the table's columns, not a full statement.
     */
    void executeGeneralSearch(String conditionString);
}
