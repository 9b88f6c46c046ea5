package com.solrolin.epbfrw;

public class EpbSharedObjects {
}
