package com.solrolin.app.fgr;

public class DocumentTraceDBT {
}
