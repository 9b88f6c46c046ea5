package com.solrolin.epbpqr.util;

public class PostQueryFactory {
}
