package com.solrolin.epbaba.module;

public class TransferableMasterFunctionModule {
}
