package com.solrolin.epbglb;

public class EpbGlobalSetting {
}
