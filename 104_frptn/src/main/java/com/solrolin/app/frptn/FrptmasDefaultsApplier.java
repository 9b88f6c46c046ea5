package com.solrolin.app.frptn;

public class FrptmasDefaultsApplier {
}
