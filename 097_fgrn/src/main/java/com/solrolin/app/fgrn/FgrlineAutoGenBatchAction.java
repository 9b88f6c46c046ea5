package com.solrolin.app.fgrn;

public class FgrlineAutoGenBatchAction {
}
