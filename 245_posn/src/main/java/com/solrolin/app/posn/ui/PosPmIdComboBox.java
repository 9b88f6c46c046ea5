package com.solrolin.app.posn.ui;

public class PosPmIdComboBox {
}
