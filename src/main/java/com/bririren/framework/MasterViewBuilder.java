package com.bririren.framework;

import java.util.Properties;

/**
 * Static facade building the master view; the installing and querying calls it shares with the
 * other view builders come from CommonViewBuilder.
 */
public final class MasterViewBuilder extends CommonViewBuilder {

    /**
     * Each call makes a new presentation model and view; the caller cleans up the returned view.
     *
     * @param master the master shown
     * @param config the screen's configuration, or null to load the blocks' own
     */
    public static synchronized View buildMasterView(final Master master, final Properties config) {
        return new MasterView(new MasterPM(master, config));
    }

    /**
     * Turns the standard insert, modify and remove of one block on or off; other views are
     * ignored.
     */
    @Deprecated
    public static synchronized void setStandardModificationEnabled(final View compoundView, final int index, final boolean standardModificationEnabled) {
        if (compoundView instanceof MasterView) {
            ((MasterView) compoundView).setStandardModificationEnabled(index, standardModificationEnabled);
        }
    }

    /**
     * Same as the index form, but the block is named directly; a view that is not a MasterView is
     * left as it is.
     */
    public static synchronized void setStandardModificationEnabled(final View compoundView, final Block block, final boolean standardModificationEnabled) {
        if (compoundView instanceof MasterView) {
            ((MasterView) compoundView).setStandardModificationEnabled(block, standardModificationEnabled);
        }
    }

    /**
     * No instances: every member is static.
     */
    private MasterViewBuilder() {
    }
}
