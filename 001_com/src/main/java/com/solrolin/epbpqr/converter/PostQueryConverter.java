package com.solrolin.epbpqr.converter;

public class PostQueryConverter {
}
