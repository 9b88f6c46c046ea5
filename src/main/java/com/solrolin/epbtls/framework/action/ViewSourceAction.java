/*
 * Opens the source record behind the selected row of a block in another application. The
 * constructors record a type and optional bean field names, then postInit sets the action's name,
 * descriptions and icon from that type. When act receives the selected bean, it dispatches by type
 * to a helper. Each helper reads a record key and an optional location id from the bean through
 * Commons BeanUtils, builds a REC_KEY parameter map and an ApplicationHomeVariable built from the
 * application home and set to that location, and calls the target application. The target code
 * comes from sourceAppCode, the fixed VOUN code, or the bean's own source code field.
 */
package com.solrolin.epbtls.framework.action;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.View;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Each instance is bound to one type and one set of field names for its whole life, since all of
 * them are final and fixed at construction.
 */
public class ViewSourceAction extends SingleSelectAction {

    /**
     * Type codes passed to the constructors. A value outside 0 to 3 leaves the action with no name
     * or icon and makes act do nothing.
     */
    public static final int TYPE_DOCUMENT = 0;
    public static final int TYPE_VOUCHER = 1;
    public static final int TYPE_STCOK_VOUCHER = 2;
    public static final int TYPE_DYNAMIC_DOCUMENT = 3;

    private static final Log LOG = LogFactory.getLog(ViewSourceAction.class);
    /**
     * Icons are loaded from the classpath once per class and shared by every instance.
     */
    private static final Icon DOCUMENT_ICON = new ImageIcon(ViewSourceAction.class.getResource("/com/solrolin/epbtls/internal/resources/document16.png"));
    private static final Icon VOUCHER_ICON = new ImageIcon(ViewSourceAction.class.getResource("/com/solrolin/epbtls/internal/resources/voucher16.png"));
    private static final Icon STOCK_VOUCHER_ICON = new ImageIcon(ViewSourceAction.class.getResource("/com/solrolin/epbtls/internal/resources/stockvoucher16.png"));
    /**
     * Bean property names read by the helpers. The src names are also the fallbacks when a
     * configured field name is null or is not found on the bean.
     */
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_LOC_ID = "locId";
    private static final String PROPERTY_SRC_CODE = "srcCode";
    private static final String PROPERTY_SRC_REC_KEY = "srcRecKey";
    private static final String PROPERTY_SRC_LOC_ID = "srcLocId";
    /**
     * Application code that doVoucherDocument opens whatever sourceAppCode holds.
     */
    private static final String VOUN = "VOUN";
    private static final String PROPERTY_VOU_REC_KEY = "vouRecKey";
    /**
     * Source codes that doDynamicDocument redirects: POS and POSN open POSNX, and RPOS and RPOSN
     * open RPOSNX.
     */
    private static final String POS = "POS";
    private static final String RPOS = "RPOS";
    private static final String POSN = "POSN";
    private static final String RPOSN = "RPOSN";
    private static final String POSNX = "POSNX";
    private static final String RPOSNX = "RPOSNX";
    /**
     * Key under which the record key goes into the parameter map handed to the opened application.
     */
    private static final String PARAMETER_REC_KEY = "REC_KEY";
    /**
     * Supplies the localised action names looked up in postInit. getString throws
     * MissingResourceException if a key is absent.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbtls", BundleControl.getLibBundleControl());

    /**
     * One of the TYPE_ constants; it selects both the label in postInit and the helper in act.
     */
    private final int type;
    /**
     * Target application for doDocument. The constructors taking srcCodeFieldName leave it null;
     * there the code is read from the bean by doDynamicDocument.
     */
    private final String sourceAppCode;
    /**
     * Optional bean property names that override the defaults; null means the default name is
     * read.
     */
    private final String srcCodeFieldName;
    private final String srcRecKeyFieldName;
    private final String srcLocIdFieldName;
    /**
     * Label that replaces the bundle text, honoured only for document and dynamic document types
     * and only when non-empty.
     */
    private final String suggestedName;

    /**
     * Identifies the block by its index in the compound view. All field-name overrides stay null,
     * so the default properties are read.
     */
    @Deprecated
    public ViewSourceAction(View compoundView, int blockViewIndex,
            int type, String sourceAppCode) {
        super(compoundView, blockViewIndex);
        this.type = type;
        this.sourceAppCode = sourceAppCode;
        this.srcCodeFieldName = null;
        this.srcRecKeyFieldName = null;
        this.srcLocIdFieldName = null;
        this.suggestedName = null;
        // postInit must run last because it reads type and suggestedName, which have to be
        // assigned first.
        postInit();
    }

    /**
     * Identifies the block directly. The target is sourceAppCode and every property name takes its
     * default.
     */
    public ViewSourceAction(View compoundView, Block block,
            int type, String sourceAppCode) {
        super(compoundView, block);
        this.type = type;
        this.sourceAppCode = sourceAppCode;
        this.srcCodeFieldName = null;
        this.srcRecKeyFieldName = null;
        this.srcLocIdFieldName = null;
        this.suggestedName = null;
        postInit();
    }

    /**
     * Index-based form that also sets the record key and location field names and a label
     * override.
     */
    @Deprecated
    public ViewSourceAction(View compoundView, int blockViewIndex,
            int type, String sourceAppCode,
            String srcRecKeyFieldName, String srcLocIdFieldName,
            String suggestedName) {
        super(compoundView, blockViewIndex);
        this.type = type;
        this.sourceAppCode = sourceAppCode;
        this.srcCodeFieldName = null;
        this.srcRecKeyFieldName = srcRecKeyFieldName;
        this.srcLocIdFieldName = srcLocIdFieldName;
        this.suggestedName = suggestedName;
        postInit();
    }

    /**
     * Lets a caller read the record key from a field other than recKey, or srcRecKey for dynamic
     * documents, and set a label; srcCodeFieldName stays null.
     */
    public ViewSourceAction(View compoundView, Block block,
            int type, String sourceAppCode,
            String srcRecKeyFieldName, String srcLocIdFieldName,
            String suggestedName) {
        super(compoundView, block);
        this.type = type;
        this.sourceAppCode = sourceAppCode;
        this.srcCodeFieldName = null;
        this.srcRecKeyFieldName = srcRecKeyFieldName;
        this.srcLocIdFieldName = srcLocIdFieldName;
        this.suggestedName = suggestedName;
        postInit();
    }

    /**
     * Index-based form for beans that carry their own application code, so sourceAppCode is null.
     */
    @Deprecated
    public ViewSourceAction(View compoundView, int blockViewIndex,
            int type, String srcCodeFieldName,
            String srcRecKeyFieldName, String srcLocIdFieldName) {
        super(compoundView, blockViewIndex);
        this.type = type;
        this.sourceAppCode = null;
        this.srcCodeFieldName = srcCodeFieldName;
        this.srcRecKeyFieldName = srcRecKeyFieldName;
        this.srcLocIdFieldName = srcLocIdFieldName;
        this.suggestedName = null;
        postInit();
    }

    /**
     * Reads the source code, record key and location id from named bean fields. Each falls back to
     * srcCode, srcRecKey or srcLocId when its name is null or absent on the bean.
     */
    public ViewSourceAction(View compoundView, Block block,
            int type,
            String srcCodeFieldName,
            String srcRecKeyFieldName, String srcLocIdFieldName) {
        super(compoundView, block);
        this.type = type;
        this.sourceAppCode = null;
        this.srcCodeFieldName = srcCodeFieldName;
        this.srcRecKeyFieldName = srcRecKeyFieldName;
        this.srcLocIdFieldName = srcLocIdFieldName;
        this.suggestedName = null;
        postInit();
    }

    /**
     * Receives the selected row's bean. It returns silently on a null bean or when no application
     * home is found, and otherwise dispatches on type.
     */
    @Override
    public void act(Object bean) {
        if (bean == null) {
            return;
        }
        ApplicationHome applicationHome = super.getApplicationHome();
        if (applicationHome == null) {
            return;
        }
        if (TYPE_DYNAMIC_DOCUMENT == type) {
            doDynamicDocument(bean, applicationHome);
        } else if (TYPE_DOCUMENT == type) {
            doDocument(bean, applicationHome);
        } else if (TYPE_STCOK_VOUCHER == type) {
        } else if (TYPE_VOUCHER == type) {
            doVoucherDocument(bean, applicationHome);
        }

    }

    /**
     * Sets the Swing action properties from type. The short and long descriptions reuse the stored
     * name, so tooltips show the same text. Example: TYPE_DYNAMIC_DOCUMENT with an empty
     * suggestedName gets the ACTION_VIEW_DOCUMENT bundle text and the document icon.
     */
    private void postInit() {
        final String name;
        final Icon icon;
        if (TYPE_DOCUMENT == type || TYPE_DYNAMIC_DOCUMENT == type) {
            name = suggestedName != null && suggestedName.length() != 0 ? suggestedName : bundle.getString("ACTION_VIEW_DOCUMENT");
            icon = DOCUMENT_ICON;
        } else if (TYPE_VOUCHER == type) {
            name = bundle.getString("ACTION_VIEW_VOUCHER");
            icon = VOUCHER_ICON;
        } else if (TYPE_STCOK_VOUCHER == type) {
            name = bundle.getString("ACTION_VIEW_STOCK_VOUCHER");
            icon = STOCK_VOUCHER_ICON;
        } else {
            name = null;
            icon = null;
        }
        putValue(Action.NAME, name);
        putValue(Action.SHORT_DESCRIPTION, getValue(Action.NAME));
        putValue(Action.LONG_DESCRIPTION, getValue(Action.NAME));
        putValue(Action.SMALL_ICON, icon);
    }

    /**
     * Reads the target application code, record key and location id from the bean, then opens that
     * application at that record.
     */
    private void doDynamicDocument(Object bean, ApplicationHome applicationHome) {
        final String srcCode;
        final BigDecimal recKey;
        final String locId;
        try {
            String propertyName;
            // For each value, the configured name is used if the bean has that property; otherwise
            // the default src property is read. A default missing from the bean makes BeanUtils
            // throw, which ends the method through the catch.
            propertyName = srcCodeFieldName == null ? PROPERTY_SRC_CODE : srcCodeFieldName;
            if (PropertyUtils.getPropertyDescriptor(bean, propertyName) != null) {
                srcCode = BeanUtils.getProperty(bean, propertyName);
            } else {
                srcCode = BeanUtils.getProperty(bean, PROPERTY_SRC_CODE);
            }

            propertyName = srcRecKeyFieldName == null ? PROPERTY_SRC_REC_KEY : srcRecKeyFieldName;
            if (PropertyUtils.getPropertyDescriptor(bean, propertyName) != null) {
                // BeanUtils returns the property as a String, so the key is parsed back into a
                // BigDecimal. A null or non-numeric value throws here, and the catch logs it and
                // opens nothing.
                recKey = new BigDecimal(BeanUtils.getProperty(bean, propertyName).toString());
            } else {
                recKey = new BigDecimal(BeanUtils.getProperty(bean, PROPERTY_SRC_REC_KEY).toString());
            }

            propertyName = srcLocIdFieldName == null ? PROPERTY_SRC_LOC_ID : srcLocIdFieldName;
            if (PropertyUtils.getPropertyDescriptor(bean, propertyName) != null) {
                locId = BeanUtils.getProperty(bean, propertyName);
            } else {
                locId = BeanUtils.getProperty(bean, PROPERTY_SRC_LOC_ID);
            }
        } catch (Exception ex) {
            // Any failure reading or parsing a property is logged, and no application is opened.
            LOG.error("error getting properties", ex);
            return;
        }

        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put(PARAMETER_REC_KEY, recKey);

        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // Only a non-null location id overrides the home location, so the target opens under the
        // row's location when the row has one.
        if (locId != null) {
            applicationHomeVariable.setHomeLocId(locId);
        }
        // Reinitialises the home variable from its own current values, which by now include the
        // row's location.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable,
                applicationHomeVariable.getHomeOrgId(), applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeUserId(), applicationHomeVariable.getHomeAppCode());
        // POS source codes are opened through their extended applications
        final String alteredAppCode;
        // Example: srcCode POSN opens POSNX and RPOS opens RPOSNX. Any other code, including null,
        // is used unchanged.
        if (POS.equals(srcCode) || POSN.equals(srcCode)) {
            alteredAppCode = POSNX;
        } else if (RPOS.equals(srcCode) || RPOSN.equals(srcCode)) {
            alteredAppCode = RPOSNX;
        } else {
            alteredAppCode = srcCode;
        }
        // The legacy entries go into the same map that already holds REC_KEY, using the altered
        // code and the key's text form.
        OpenDocumentActionValueContext.setupLegacyParameters(parameters, alteredAppCode, recKey.toString(), false);
        EpbApplicationUtility.callEpbApplication(alteredAppCode, parameters, applicationHomeVariable);
    }

    /**
     * Opens sourceAppCode at the key read from recKey or the configured field. Unlike
     * doDynamicDocument, the configured name is not checked against the bean, so a missing
     * property ends in the catch. The location comes only from locId, when the bean has it.
     */
    private void doDocument(Object bean, ApplicationHome applicationHome) {
        final BigDecimal recKey;
        final String locId;
        try {
            String propertyName;
            propertyName = srcRecKeyFieldName == null ? PROPERTY_REC_KEY : srcRecKeyFieldName;
            recKey = new BigDecimal(BeanUtils.getProperty(bean, propertyName).toString());
            if (PropertyUtils.getPropertyDescriptor(bean, PROPERTY_LOC_ID) != null) {
                locId = BeanUtils.getProperty(bean, PROPERTY_LOC_ID);
            } else {
                locId = null;
            }
        } catch (Exception ex) {
            LOG.error("error getting properties", ex);
            return;
        }

        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put(PARAMETER_REC_KEY, recKey);

        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        if (locId != null) {
            applicationHomeVariable.setHomeLocId(locId);
        }
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable,
                applicationHomeVariable.getHomeOrgId(), applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeUserId(), applicationHomeVariable.getHomeAppCode());
        OpenDocumentActionValueContext.setupLegacyParameters(parameters, sourceAppCode, recKey.toString(), false);
        EpbApplicationUtility.callEpbApplication(sourceAppCode, parameters, applicationHomeVariable);
    }

    /**
     * Reads vouRecKey and opens VOUN. The configured field names and sourceAppCode play no part
     * here.
     */
    private void doVoucherDocument(Object bean, ApplicationHome applicationHome) {
        final BigDecimal recKey;
        final String locId;
        try {
            String propertyName;
            propertyName = PROPERTY_VOU_REC_KEY;
            recKey = new BigDecimal(BeanUtils.getProperty(bean, propertyName).toString());
            if (PropertyUtils.getPropertyDescriptor(bean, PROPERTY_LOC_ID) != null) {
                locId = BeanUtils.getProperty(bean, PROPERTY_LOC_ID);
            } else {
                locId = null;
            }
        } catch (Exception ex) {
            LOG.error("error getting properties", ex);
            return;
        }

        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put(PARAMETER_REC_KEY, recKey);

        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        if (locId != null) {
            applicationHomeVariable.setHomeLocId(locId);
        }
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable,
                applicationHomeVariable.getHomeOrgId(), applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeUserId(), applicationHomeVariable.getHomeAppCode());
        OpenDocumentActionValueContext.setupLegacyParameters(parameters, VOUN, recKey.toString(), false);
        EpbApplicationUtility.callEpbApplication(VOUN, parameters, applicationHomeVariable);
    }
}
