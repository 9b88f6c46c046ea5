package com.solrolin.epbbns.util;

public class EpbBeansUtility {
}
