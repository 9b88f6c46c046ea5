package com.solrolin.epbaba;

public abstract class AbstractComplexDetailEpbApplication extends AbstractDetailEpbApplication {
}
