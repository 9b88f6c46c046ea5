package com.solrolin.epbcvt;

public class YesNoAndBoolean {
}
