package com.solrolin.epblov.ui;

public abstract class AbstractLov {
}
