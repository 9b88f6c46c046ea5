package com.bririren.framework;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A main view on top with its cascaded views as tabs below it. The main view keeps its preferred
 * height and the tabs take the rest; the divider between them can be dragged. Listeners are told
 * which tab is brought to the front.
 */
@SuppressWarnings("serial")
class CascadingView extends View implements ChangeListener {

    private View mainView;
    private String title;
    private final JPanel mainPanel = new JPanel(new BorderLayout());
    private final JLabel titleLabel = new JLabel();
    private final JTabbedPane tabbedPane = new JTabbedPane();
    private final List<View> cascadedViews = new ArrayList<>();
    private final List<CascadingViewListener> cascadingViewListeners = new ArrayList<>();
    private JSplitPane splitPane;
    private int mainViewPreferredHeight;

    /**
     * @param mainView the view on top
     * @param title its title
     * @param mainViewPreferredHeight height kept for the main view
     * @param titleVisible whether the title is shown above the main view; a cascading view nested
     * in a tab has its title on the tab instead
     */
    CascadingView(final View mainView, final String title, final int mainViewPreferredHeight, final boolean titleVisible) {
        this.mainView = mainView;
        this.title = title;
        this.mainViewPreferredHeight = mainViewPreferredHeight;
        titleLabel.setText(title);
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
        titleLabel.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        // The title shows only when asked for and neither null nor empty; updateMainPanelSize
        // counts its height only then.
        titleLabel.setVisible(titleVisible && title != null && !title.isEmpty());
        mainPanel.setOpaque(false);
        mainPanel.add(titleLabel, BorderLayout.NORTH);
        mainPanel.add(this.mainView, BorderLayout.CENTER);
        tabbedPane.setOpaque(false);
        tabbedPane.addChangeListener(this);
        setLayout(new BorderLayout());
        add(mainPanel, BorderLayout.CENTER);
        // Until the first cascaded view is added there is no split pane, and the main panel fills
        // this view alone.
        updateMainPanelSize();
    }

    @Override
    public void stateChanged(final ChangeEvent e) {
        final int index = tabbedPane.getSelectedIndex();
        // The index is -1 when no tab is selected. Tabs are added only together with
        // cascadedViews, so the indices match.
        if (index < 0 || index >= cascadedViews.size()) {
            return;
        }
        final View cascadedView = cascadedViews.get(index);
        // Iterates over a copy, so a listener may add or remove listeners while being told.
        for (CascadingViewListener cascadingViewListener : new ArrayList<>(cascadingViewListeners)) {
            cascadingViewListener.cascadedViewActivated(mainView, cascadedView, index);
        }
    }

    @Override
    public void cleanup() {
        tabbedPane.removeChangeListener(this);
        cascadingViewListeners.clear();
        // Nested cascading views belong to this one; the block views are cleaned up by their
        // owners.
        for (View cascadedView : cascadedViews) {
            if (cascadedView instanceof CascadingView) {
                cascadedView.cleanup();
            }
        }
        cascadedViews.clear();
    }

    @Override
    public void setPreferredBackground(final Color preferredBackground) {
        super.setPreferredBackground(preferredBackground);
        mainView.setPreferredBackground(preferredBackground);
        for (View cascadedView : cascadedViews) {
            cascadedView.setPreferredBackground(preferredBackground);
        }
    }

    public View getMainView() {
        return mainView;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
        titleLabel.setText(title);
    }

    /**
     * Adds the view as the last tab; a null title takes the title of a nested cascading view.
     */
    public void addCascadedView(final View cascadedView, final String cascadedViewTitle) {
        String tabTitle = cascadedViewTitle;
        if (tabTitle == null && cascadedView instanceof CascadingView) {
            tabTitle = ((CascadingView) cascadedView).getTitle();
        }
        cascadedViews.add(cascadedView);
        // The split pane is built once, on the first cascaded view; mainPanel is taken out of this
        // view and put into the split pane as its top part.
        if (splitPane == null) {
            remove(mainPanel);
            splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, mainPanel, tabbedPane);
            splitPane.setBorder(BorderFactory.createEmptyBorder());
            splitPane.setOpaque(false);
            // Weight 0 gives all extra height to the tabs, so the main view keeps its height when
            // the view is resized.
            splitPane.setResizeWeight(0d);
            splitPane.setContinuousLayout(true);
            // Example: a visible title 18 high and mainViewPreferredHeight 200 put the divider at
            // 218.
            splitPane.setDividerLocation(mainPanel.getPreferredSize().height);
            add(splitPane, BorderLayout.CENTER);
        }
        tabbedPane.addTab(tabTitle, cascadedView);
        revalidate();
    }

    public void addCascadingViewListener(final CascadingViewListener cascadingViewListener) {
        // One registration is enough, however often the same listener is added.
        if (!cascadingViewListeners.contains(cascadingViewListener)) {
            cascadingViewListeners.add(cascadingViewListener);
        }
    }

    public void removeCascadingViewListener(final CascadingViewListener cascadingViewListener) {
        cascadingViewListeners.remove(cascadingViewListener);
    }

    /**
     * Puts the new view where the old one is shown, here or in a nested cascading view.
     *
     * @return false when the old view is shown nowhere in this cascade
     */
    public boolean replaceView(final View oldView, final View newView) {
        for (int i = 0; i < cascadedViews.size(); i++) {
            final View cascadedView = cascadedViews.get(i);
            // Compared by identity, not equals. Tabs are searched before the main view, nested
            // cascades depth first in tab order, and the first match wins.
            if (cascadedView == oldView) {
                cascadedViews.set(i, newView);
                // The tab keeps its old title.
                tabbedPane.setComponentAt(i, newView);
                revalidate();
                repaint();
                return true;
            }
            if (cascadedView instanceof CascadingView && ((CascadingView) cascadedView).replaceView(oldView, newView)) {
                return true;
            }
        }
        // The title label stays, and the preferred size from updateMainPanelSize is not recomputed
        // for the new view.
        if (mainView == oldView) {
            mainPanel.remove(oldView);
            mainView = newView;
            mainPanel.add(newView, BorderLayout.CENTER);
            mainPanel.revalidate();
            mainPanel.repaint();
            return true;
        }
        return false;
    }

    public void setMainViewPreferredHeight(final int mainViewPreferredHeight) {
        this.mainViewPreferredHeight = mainViewPreferredHeight;
        updateMainPanelSize();
        if (splitPane != null) {
            splitPane.setDividerLocation(mainPanel.getPreferredSize().height);
        }
        revalidate();
    }

    private void updateMainPanelSize() {
        // The preferred height is the title, when shown, plus mainViewPreferredHeight; the width
        // follows the main view.
        final int titleHeight = titleLabel.isVisible() ? titleLabel.getPreferredSize().height : 0;
        final int width = mainView.getPreferredSize().width;
        mainPanel.setPreferredSize(new Dimension(width, titleHeight + mainViewPreferredHeight));
        // The minimum height keeps the title on screen when the divider is dragged up, while the
        // main view itself may shrink to nothing.
        mainPanel.setMinimumSize(new Dimension(0, titleHeight));
    }
}
