package com.solrolin.epbbns.bean;

public class ApplicationHomeVariable implements java.io.Serializable {
}
