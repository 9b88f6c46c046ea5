package com.bririren.framework;

import java.util.Properties;

/**
 * Static facade building the enquiry view; the installing and querying calls it shares with the
 * other view builders come from CommonViewBuilder.
 */
public final class EnquiryViewBuilder extends CommonViewBuilder {

    /**
     * Each call makes a new presentation model and view; the caller cleans up the returned view.
     *
     * @param enquiry the enquiry shown
     * @param config the screen's configuration, or null to load the blocks' own
     */
    public static synchronized View buildEnquiryView(final Enquiry enquiry, final Properties config) {
        // Synchronized on the class, so concurrent builds run one after another. The view's
        // cleanup also cleans up the presentation model.
        return new EnquiryView(new EnquiryPM(enquiry, config));
    }

    private EnquiryViewBuilder() {
    }
}
