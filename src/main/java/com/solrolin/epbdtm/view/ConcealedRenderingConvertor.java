package com.solrolin.epbdtm.view;

import com.bririren.framework.Block;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.engine.CommonQueryUtility;

import java.util.Map;

/**
 * Hides the values of a column from users without a privilege of the application (a price the
 * user may not see): they see the embedded convertor's text, others a row of asterisks. The
 * privilege is checked once.
 */
public class ConcealedRenderingConvertor implements RenderingConvertor {

    @Override
    public String getConvertedValueString(String column, Object value, Map<String, Object> columnToValueMapping, Map<String, Object> parameterMap) {
        // Without the privilege the value never reaches the embedded convertor, and the user sees
        // Block.CONCEALED_STRING instead.
        if (!privilegeCheckPassed()) {
            return Block.CONCEALED_STRING;
        }
        // With no embedded convertor, a privileged user sees the value's own text, and null as "".
        if (embeddedRenderingConvertor == null) {
            return value == null ? "" : value.toString();
        }
        return embeddedRenderingConvertor.getConvertedValueString(column, value, columnToValueMapping, parameterMap);
    }

    @Override
    public void close() {
        if (embeddedRenderingConvertor != null) {
            embeddedRenderingConvertor.close();
        }
    }

    public RenderingConvertor getEmbeddedRenderingConvertor() {
        return embeddedRenderingConvertor;
    }

    /**
     * Synchronized so that concurrent renders query the privilege once. The result, pass or fail,
     * is kept for the life of this convertor.
     */
    public synchronized boolean privilegeCheckPassed() {
        if (privilegeCheckPassed == null) {
            privilegeCheckPassed = CommonQueryUtility.checkPrivilege(applicationHomeVariable.getHomeUserId(),
                    applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeAppCode(), priId);
        }
        return privilegeCheckPassed;
    }

    private final ApplicationHomeVariable applicationHomeVariable;
    private final String priId;
    private final RenderingConvertor embeddedRenderingConvertor;
    /**
     * Null until the first check.
     */
    private Boolean privilegeCheckPassed;

    /**
     * @param applicationHomeVariable the user, location and application checked
     * @param priId the privilege needed to see the values
     * @param embeddedRenderingConvertor shows the values to users holding it
     */
    public ConcealedRenderingConvertor(ApplicationHomeVariable applicationHomeVariable, String priId, RenderingConvertor embeddedRenderingConvertor) {
        this.applicationHomeVariable = applicationHomeVariable;
        this.priId = priId;
        this.embeddedRenderingConvertor = embeddedRenderingConvertor;
    }
}
