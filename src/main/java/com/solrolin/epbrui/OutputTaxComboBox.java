package com.solrolin.epbrui;

import javax.swing.JComboBox;

/**
 * A combo box of output tax ids; its owner fills it with the taxes of its organisation.
 */
public class OutputTaxComboBox extends JComboBox {
}
