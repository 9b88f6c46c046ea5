package com.solrolin.app.stkqtyx.ui;

import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import java.awt.Container;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JInternalFrame;

/**
 * Internal frame that is its own application view and keeps its own home variable, parameter map
 * and output map.
 */
public class STKQTYX extends JInternalFrame implements EpbApplication {

    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    private final Map<String, Object> parameterMap = new HashMap<>();
    private final Map<String, Object> outputMap = new HashMap<>();
    public final static String PARAMETER_STK_COLUMN_NAME = "STK_COLUMN_NAME";
    public final static String PARAMETER_COLUMN_TO_VALUE_MAPPING = "COLUMN_TO_VALUE_MAPPING";

    @Override
    public String getAppCode() {
        return "STKQTYX";
    }

    @Override
    public void setParameters(Map<String, Object> parameter) {
        EpbApplicationUtility.copyParameters(parameter, parameterMap);
        postSetParameters();
    }

    @Override
    public void overWriteApplicationHomeVariable(ApplicationHomeVariable ahv) {
        EpbApplicationUtility.copyApplicationHomeVariable(ahv, applicationHomeVariable);
    }

    @Override
    public Container getApplicationView() {
        return this;
    }

    @Override
    public Map<String, Object> getOutputs() {
        // Returns the live map, so callers see and can change later outputs.
        return outputMap;
    }

    private void preInit(ApplicationHomeVariable ahv) {
        // With no home variable given, one is built from the shared session values; otherwise the
        // given one is copied and its home app code is set to this application's code.
        if (ahv == null) {
            EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, EpbSharedObjects.getOrgId(), EpbSharedObjects.getLocId(), EpbSharedObjects.getCharset(), EpbSharedObjects.getUserId(), getAppCode());
        } else {
            EpbBeansUtility.copyContent(ahv, applicationHomeVariable);
            applicationHomeVariable.setHomeAppCode(getAppCode());
        }
        // Registers both parameter keys with null values so they exist in the map before any
        // caller supplies them.
        parameterMap.put(PARAMETER_STK_COLUMN_NAME, null);
        parameterMap.put(PARAMETER_COLUMN_TO_VALUE_MAPPING, null);
    }
}
