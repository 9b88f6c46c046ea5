package com.solrolin.epbfrw;

/**
 * A component whose texts are looked up in the message table under its application code.
 */
public interface Translatable {

    /**
     * Components with the same code find the same texts.
     */
    String getAppCode();
}
