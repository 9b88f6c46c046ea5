package com.solrolin.app.fgr;

public class CopyFromFgrrAction {
}
