package com.solrolin.app.fgr;

public class FgrmasDBT {
}
