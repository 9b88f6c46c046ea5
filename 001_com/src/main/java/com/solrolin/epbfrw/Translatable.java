package com.solrolin.epbfrw;

public interface Translatable {
}
