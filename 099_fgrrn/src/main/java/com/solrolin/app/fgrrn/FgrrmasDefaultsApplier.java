package com.solrolin.app.fgrrn;

public class FgrrmasDefaultsApplier {
}
