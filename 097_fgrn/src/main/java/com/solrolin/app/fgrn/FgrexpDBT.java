package com.solrolin.app.fgrn;

public class FgrexpDBT {
}
