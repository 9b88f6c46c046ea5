/*
 * Declares an empty public class with no fields or methods.
 */
package com.solrolin.epbflb.ui;

public class JImagePane {
}
