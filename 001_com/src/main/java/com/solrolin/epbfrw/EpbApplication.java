package com.solrolin.epbfrw;

public interface EpbApplication {
}
