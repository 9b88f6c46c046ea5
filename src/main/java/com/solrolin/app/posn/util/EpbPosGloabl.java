package com.solrolin.app.posn.util;

/**
 * The point of sale's one shared logic: the open document, its lines, payments and settings.
 * POSN creates it when it starts; the dialogs read and change it.
 */
public class EpbPosGloabl {

    /**
     * Null until POSN sets it. Every EpbPosLine calculation reads its settings through this.
     */
    public static EpbPosLogic epbPoslogic;
}
