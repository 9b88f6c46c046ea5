package com.solrolin.epbtls.framework;

import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.bririren.persistence.StyleConvertor;
import com.bririren.rfc.EPBRemoteFunctionCall;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Asks a document application to open a document: a list of document head beans and the position
 * of the one to show (the source view, which would give them as the rows of an enquiry, is then
 * null); for viewing or for editing.
 */
public class OpenDocumentActionValueContext implements ValueContext {

    private static final Log LOG = LogFactory.getLog(OpenDocumentActionValueContext.class);
    private static final String VALUE_ID_SOURCE_COMPOUND_VIEW = "sourceCompoundView";
    private static final String VALUE_ID_SOURCE_SAMPLE_BEANS = "sourceSampleBeans";
    private static final String VALUE_ID_SOURCE_POSITION = "sourcePosition";
    private static final String VALUE_ID_OPEN_FOR_EDIT = "openForEdit";
    private static final String PARAMETER_EDITABLE = "EDITABLE";
    private static final String ENTITY_PACKAGE = "com.bririren.pst.entity.";
    private static final String HEAD_TABLE_SUFFIX = "MAS";
    private final View sourceCompoundView;
    private List<Object> sourceSampleBeans;
    private final int sourcePosition;
    private final boolean openForEdit;
    // set only by setupLegacyParameters: the document is found by its app code and record key
    private final String legacyAppCode;
    private final String legacyRecKey;

    public OpenDocumentActionValueContext(List<Object> sourceSampleBeans, int sourcePosition, boolean openForEdit) {
        this.sourceCompoundView = null;
        this.sourceSampleBeans = sourceSampleBeans;
        this.sourcePosition = sourcePosition;
        this.openForEdit = openForEdit;
        this.legacyAppCode = null;
        this.legacyRecKey = null;
    }

    private OpenDocumentActionValueContext(String legacyAppCode, String legacyRecKey, boolean openForEdit) {
        this.sourceCompoundView = null;
        this.sourceSampleBeans = null;
        // A loaded document yields only its head rows, so the position is always the first one.
        this.sourcePosition = 0;
        this.openForEdit = openForEdit;
        this.legacyAppCode = legacyAppCode;
        this.legacyRecKey = legacyRecKey;
    }

    /**
     * Puts into the parameters of a call to a document application what it needs to open the
     * document of the given record key: the value context (under the ValueContext class name) and
     * the EDITABLE flag, unless the caller set one already.
     */
    public static void setupLegacyParameters(Map parameters, String appCode, String recKey, boolean openForEdit) {
        // With no parameter map, nothing is set and no context is made.
        if (parameters == null) {
            return;
        }
        parameters.put(ValueContext.class.getName(), new OpenDocumentActionValueContext(appCode, recKey, openForEdit));
        // An EDITABLE value the caller already put is kept, even if it differs from openForEdit.
        if (!parameters.containsKey(PARAMETER_EDITABLE)) {
            parameters.put(PARAMETER_EDITABLE, openForEdit);
        }
    }

    public View getSourceCompoundView() {
        return sourceCompoundView;
    }

    /**
     * The head beans; for a context made by setupLegacyParameters, the head record is read from
     * the document's head table (the app code without its trailing N, then MAS: VOUN -> VOUMAS,
     * PRNN -> PRMAS) the first time it is asked for.
     */
    public synchronized List<Object> getSourceSampleBeans() {
        // A null or empty load result leaves the field null, so every later call queries again.
        if (sourceSampleBeans == null && legacyAppCode != null && legacyRecKey != null) {
            sourceSampleBeans = loadLegacyDocument();
        }
        return sourceSampleBeans;
    }

    public int getSourcePosition() {
        return sourcePosition;
    }

    public boolean isOpenForEdit() {
        return openForEdit;
    }

    @Override
    public String getConextName() {
        return OpenDocumentActionValueContext.class.getName();
    }

    @Override
    public Object getContextValue(String valueId) {
        if (VALUE_ID_SOURCE_COMPOUND_VIEW.equals(valueId)) {
            return sourceCompoundView;
        } else if (VALUE_ID_SOURCE_SAMPLE_BEANS.equals(valueId)) {
            return getSourceSampleBeans();
        } else if (VALUE_ID_SOURCE_POSITION.equals(valueId)) {
            return sourcePosition;
        } else if (VALUE_ID_OPEN_FOR_EDIT.equals(valueId)) {
            return openForEdit;
        }
        // An unknown value id gives null.
        return null;
    }

    private List<Object> loadLegacyDocument() {
        try {
            // Grouping commas are removed, so "1,234" becomes 1234. A key that still will not
            // parse is logged below and gives null.
            final BigDecimal recKey = new BigDecimal(legacyRecKey.replaceAll(",", ""));
            String stem = legacyAppCode;
            // Each pass drops one trailing N and tries that stem, so PRNN tries PRNMAS and then
            // PRMAS. The first stem with an entity class wins. A code with no trailing N returns
            // null without a query, and the length check keeps at least one letter.
            while (stem.length() > 1 && stem.endsWith("N")) {
                stem = stem.substring(0, stem.length() - 1);
                final String tableName = stem + HEAD_TABLE_SUFFIX;
                final String javaStyle = StyleConvertor.toJavaStyle(tableName);
                final Class templateClass;
                try {
                    templateClass = Class.forName(ENTITY_PACKAGE + Character.toUpperCase(javaStyle.charAt(0)) + javaStyle.substring(1));
                } catch (ClassNotFoundException ex) {
                    continue;
                }
                final List<Object> beans = EPBRemoteFunctionCall.pullEntities("SELECT * FROM " + tableName + " WHERE REC_KEY = ?", new Object[]{recKey}, templateClass);
                // An empty result gives null rather than an empty list, so getSourceSampleBeans
                // retries on its next call.
                return beans == null || beans.isEmpty() ? null : new ArrayList<Object>(beans);
            }
        } catch (Throwable throwable) {
            LOG.error("error loading document", throwable);
        }
        return null;
    }
}
