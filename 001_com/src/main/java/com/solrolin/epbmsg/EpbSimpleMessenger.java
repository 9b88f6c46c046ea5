package com.solrolin.epbmsg;

public class EpbSimpleMessenger {
}
