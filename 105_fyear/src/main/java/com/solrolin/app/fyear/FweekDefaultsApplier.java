package com.solrolin.app.fyear;

public class FweekDefaultsApplier {
}
