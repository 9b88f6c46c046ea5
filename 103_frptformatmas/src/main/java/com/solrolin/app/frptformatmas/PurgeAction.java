package com.solrolin.app.frptformatmas;

public class PurgeAction {
}
