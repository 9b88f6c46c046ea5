package com.solrolin.app.frpt;

public class FrptmasDBT {
}
