package com.solrolin.epblov.ui;

public interface Preparable {
}
