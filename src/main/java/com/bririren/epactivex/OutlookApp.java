package com.bririren.epactivex;

import java.awt.Desktop;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Stand-in for the bridge to the Outlook desktop mail client, which is not available here. It
 * opens a new message in the desktop's mail client through a mailto link (recipients, subject and
 * body), so callers can run; attachments can't be passed that way and are only logged, and the
 * message is always left open for the user to send.
 */
public class OutlookApp {

    /**
     * Opens a new message; false when the desktop has no mail client.
     * @param to the recipients, separated by commas or semicolons
     * @param cc the copy recipients, or null
     * @param isHtml whether the body is HTML (the body is passed as it is)
     * @param attachments paths of files to attach (not passed by this stand-in)
     * @param send whether to send at once (this stand-in always leaves the message open)
     */
    public static boolean outlookMail(String to, String cc, String subject, String body, boolean isHtml,
            String[] attachments, boolean send) {
        try {
            // isDesktopSupported is checked first because getDesktop throws on a headless system.
            // Both false cases return false without opening anything.
            if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.MAIL)) {
                LOG.error("no desktop mail client");
                return false;
            }
            List<String> fields = new ArrayList<String>();
            // A null or blank cc adds no field at all, rather than an empty "cc=".
            if (cc != null && !cc.trim().isEmpty()) {
                fields.add("cc=" + encode(cc.trim()));
            }
            if (subject != null) {
                fields.add("subject=" + encode(subject));
            }
            if (body != null) {
                fields.add("body=" + encode(body));
            }
            // Semicolons become commas, since mailto separates addresses with commas. A null "to"
            // gives "mailto:" followed only by the query fields.
            String recipients = to == null ? "" : to.trim().replace(';', ',');
            // The whole address list is encoded, then "@" and "," are restored. Spaces still
            // become "%20", and any other reserved character stays escaped.
            String mailto = "mailto:" + encode(recipients).replace("%40", "@").replace("%2C", ",")
                    + (fields.isEmpty() ? "" : "?" + String.join("&", fields));
            if (attachments != null && attachments.length != 0) {
                LOG.info("attachments to add by hand: " + String.join(", ", attachments));
            }
            Desktop.getDesktop().mail(new URI(mailto));
            return true;
        } catch (Exception ex) {
            LOG.error("error opening mail", ex);
            return false;
        }
    }

    private static String encode(String text) {
        // URLEncoder does form encoding, which turns spaces into "+". A literal "+" is already
        // "%2B" at that point, so this replace only turns spaces into "%20".
        return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static final Log LOG = LogFactory.getLog(OutlookApp.class);

    private OutlookApp() {
    }
}
