package com.solrolin.app.posn.internal;

import dcrf.CardReader;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reads the VIP card number from the contactless card reader, from the block the card
 * registration (CARDREG) writes it to; null when no card can be read.
 */
public final class PosPpcardUtl {

    private PosPpcardUtl() {
    }

    public static String readPpcard() {
        char[] key = new char[16];
        for (int i = 0; i < 6; i++) {
            key[i] = (char) 255;
        }
        short blockNo = 0x2A;
        short passModel = 0;
        short sector = 10;
        CardReader reader = new CardReader();
        try {
            reader.getCards();
            char[] data = reader.ReadCard(blockNo, key, passModel, sector);
            return data == null || data.length < 16 ? null : new String(data, 0, 16).trim();
        } catch (Exception ex) {
            Logger.getLogger(PosPpcardUtl.class.getName()).log(Level.INFO, reader.getStatus(1), ex);
            return null;
        } finally {
            reader.exit();
        }
    }
}
