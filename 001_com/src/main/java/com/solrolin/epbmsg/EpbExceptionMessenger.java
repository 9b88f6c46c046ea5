package com.solrolin.epbmsg;

public class EpbExceptionMessenger {
}
