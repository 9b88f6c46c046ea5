package com.solrolin.epbdtm.view;

import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.Map;

/**
 * Opens another application by its code, with parameters and a home.
 */
public class SimpleEpbApplicationInvoker {

    /**
     * @return the application opened, or null when it can't be
     */
    public EpbApplication invokeApplication(String appCode, Map<String, Object> parameterMap, ApplicationHomeVariable applicationHomeVariable) {
        // The same call the stock id dialog uses to open STKQTYX. Its result is returned as it is.
        return EpbApplicationUtility.callEpbApplication(appCode, parameterMap, applicationHomeVariable);
    }
}
