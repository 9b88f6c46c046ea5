package com.bririren.framework;

/**
 * Told when the user brings one of the cascaded views of a CascadingView to the front.
 */
interface CascadingViewListener {

    /**
     * @param mainView the main view of the cascading view
     * @param cascadedView the cascaded view now shown
     * @param indexOfCascadedView its index, in the order the cascaded views were added
     */
    void cascadedViewActivated(View mainView, View cascadedView, int indexOfCascadedView);
}
