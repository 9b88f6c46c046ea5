package com.solrolin.epbbns.bean;

public class BooleanBean {
}
