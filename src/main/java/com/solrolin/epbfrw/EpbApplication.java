package com.solrolin.epbfrw;

import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.awt.Container;
import java.util.Map;

/**
 * An application the shell opens by its code (a JInternalFrame or a JDialog): it takes the
 * caller's parameters and home, shows its view, and hands back its outputs when it is done.
 */
public interface EpbApplication {

    /**
     * The code the shell opens this application by.
     */
    String getAppCode();

    void setParameters(Map<String, Object> parameterMap);

    /**
     * Replaces the home the application uses with the caller's.
     */
    void overWriteApplicationHomeVariable(ApplicationHomeVariable applicationHomeVariable);

    Container getApplicationView();

    /**
     * The values the application hands back to its caller, or null.
     */
    Map<String, Object> getOutputs();
}
