package com.solrolin.app.frptn;

public class AccIdAutomatorForFrpt {
}
