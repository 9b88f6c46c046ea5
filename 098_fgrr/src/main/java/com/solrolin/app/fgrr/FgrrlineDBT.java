package com.solrolin.app.fgrr;

public class FgrrlineDBT {
}
