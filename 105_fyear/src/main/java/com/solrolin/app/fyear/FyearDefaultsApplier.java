package com.solrolin.app.fyear;

public class FyearDefaultsApplier {
}
