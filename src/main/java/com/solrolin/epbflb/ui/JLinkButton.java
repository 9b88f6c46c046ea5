package com.solrolin.epbflb.ui;

import java.awt.Color;
import java.awt.Cursor;
import java.net.URL;

import javax.swing.JButton;

/**
 * A button drawn as a link: it keeps a URL and shows it as its tool tip. Opening it is left to the
 * button's own action listeners (FLASHBOARD registers one).
 */
public class JLinkButton extends JButton {

    private URL linkURL;

    public JLinkButton() {
        setForeground(Color.BLUE);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        setFocusPainted(false);
    }

    public URL getLinkURL() {
        return linkURL;
    }

    public void setLinkURL(URL linkURL) {
        this.linkURL = linkURL;
        // A null URL also clears the tool tip, so the button then shows no hover text at all.
        setToolTipText(linkURL == null ? null : linkURL.toString());
    }
}
