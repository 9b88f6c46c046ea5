/*
 * Edits one selected tax detail row. It reads the row bean's properties by reflection, looks up a
 * missing tax type, and opens a TaxdtlEditView preset with the values. If the dialog is confirmed,
 * it builds a Taxdtl entity from the dialog and pushes it to the server with a list of columns the
 * server must leave alone; that list is the entity's @Column names minus the editable ones. Only
 * after a positive server response are the edited values copied back onto the row bean and a
 * success message shown. The constructor loads the resource bundle before postInit reads the
 * action name from it.
 */
package com.solrolin.app.taxdtl;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectUpdateAction;
import com.bririren.framework.View;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.Taxdtl;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.persistence.Column;
import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Single-row update action; the framework passes the selected row's bean to update, which owns the
 * whole edit-and-push cycle.
 */
public class TaxdtlEditAction extends SingleSelectUpdateAction {
    
    private final static Log LOG = LogFactory.getLog(TaxdtlEditAction.class);
    /**
     * Bean property names read and written through PropertyUtils; each must match a getter or
     * setter on the row bean, or reading fails and the edit is abandoned.
     */
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_DESCRIPTION = "description";
    private static final String PROPERTY_TAX_REF = "taxRef";
    private static final String PROPERTY_TAX_REF1 = "taxRef1";
    private static final String PROPERTY_TAX_REF2 = "taxRef2";
    private static final String PROPERTY_TAX_REF3 = "taxRef3";
    private static final String PROPERTY_TAX_REF4 = "taxRef4";
    private static final String PROPERTY_REMARK = "remark";
    private static final String PROPERTY_CANCEL_FLG = "cancelFlg";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    private static final String PROPERTY_TAX_TYPE = "taxType";
    private static final String PROPERTY_TAX_ID = "taxId";
    private static final String PROPERTY_TAX_RATE = "taxRate";
    private static final String PROPERTY_CURR_AMT = "currAmt";
    private static final String PROPERTY_AMT = "amt";
    private static final String PROPERTY_SRC_CURR_AMT = "srcCurrAmt";
    private static final String PROPERTY_SRC_AMT = "srcAmt";
    private static final String PROPERTY_CURR_ID = "currId";
    private static final String PROPERTY_CURR_RATE = "currRate";
    private static final String PROPERTY_TAX_SIGN = "taxSign";
    private static final String PROPERTY_TAX_INV_NO = "taxInvNo";
    private static final String PROPERTY_LOC_ID = "locId";
    private static final String PROPERTY_RETURN_ID = "returnId";
    private static final String PROPERTY_CANCEL_SRC_DOC_DATE = "cancelSrcDocDate";
    private static final String PROPERTY_REF_DATE = "refDate";
    private static final String PROPERTY_LASTUPDATE = "lastupdate";
    private static final String PROPERTY_LASTUPDATE_USER_ID = "lastupdateUserId";
    /**
     * Messages and the action label come from the "taxdtl" bundle, loaded with the application's
     * bundle control.
     */
    private final ResourceBundle bundle;

    public TaxdtlEditAction(final View compoundView, final int blockViewIndex) {
        super(compoundView, blockViewIndex);
        // Must run before postInit, because postInit reads the action name from this bundle.
        this.bundle = ResourceBundle.getBundle("taxdtl", BundleControl.getAppBundleControl());
        this.postInit();
    }

    /**
     * Returns silently when there is nothing to edit, when the dialog is cancelled or when the
     * push is rejected; any exception is only logged, so the user sees no error dialog.
     */
    @Override
    public void update(final Object beanCopyToUpdate) {
        try {
            if (beanCopyToUpdate == null) {
                return;
            }
            
            final ApplicationHome applicationHome = super.getApplicationHome();
            // Without an application home there is no org, user or connection details for the
            // lookup and the push, so the edit is skipped.
            if (applicationHome == null) {
                return;
            }

            final BigDecimal recKey;
            final String description;
            final String taxRef;
            final String taxRef1;
            final String taxRef2;
            final String taxRef3;
            final String taxRef4;
            final String remark;
            final Character cancelFlg;
            final String timeStamp;
            // Not final, unlike its neighbours, because a null value may be replaced by the EP_TAX
            // lookup below.
            Character taxType;
            final String taxId;
            final BigDecimal taxRate;
            final BigDecimal currAmt;
            final BigDecimal amt;
            final BigDecimal srcCurrAmt;
            final BigDecimal srcAmt;
            final String currId;
            final BigDecimal currRate;
            final Character taxSign;
            final String taxInvNo;
            final String locId;
            final String returnId;
            final Date cancelDate;
            final Date refDate;

            // Any failure here, such as a missing property or a value of another type than the
            // cast expects, logs and aborts before the dialog opens.
            try {
                recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
                description = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_DESCRIPTION);
                taxRef = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TAX_REF);
                taxRef1 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TAX_REF1);
                taxRef2 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TAX_REF2);
                taxRef3 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TAX_REF3);
                taxRef4 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TAX_REF4);
                remark = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REMARK);
                cancelFlg = (Character) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_CANCEL_FLG);
                timeStamp = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TIME_STAMP);
                taxType = (Character) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TAX_TYPE);
                taxId = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TAX_ID);
                taxRate = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TAX_RATE);
                currAmt = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_CURR_AMT);
                amt = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_AMT);
                srcCurrAmt = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_SRC_CURR_AMT);
                srcAmt = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_SRC_AMT);
                currId = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_CURR_ID);
                currRate = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_CURR_RATE);
                taxSign = (Character) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TAX_SIGN);
                taxInvNo = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TAX_INV_NO);
                locId = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_LOC_ID);
                returnId = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_RETURN_ID);
                cancelDate = (Date) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_CANCEL_SRC_DOC_DATE);
                refDate = (Date) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REF_DATE);
            } catch (Exception ex) {
                LOG.error("error getting properties", ex);
                return;
            }
            
            // The lookup runs only when the row has no tax type but has a non-empty tax id. It
            // matches by tax id within the current org; if no row is found, the tax type stays
            // null.
            if (taxType == null && taxId != null && !taxId.equals("")) {
                final EpTax epTax = EpbApplicationUtility.getSingleEntityBeanResult(EpTax.class, "SELECT * FROM EP_TAX WHERE TAX_ID = ? AND ORG_ID = ?", Arrays.asList(new Object[]{taxId, applicationHome.getOrgId()}));
                taxType = epTax == null ? null : epTax.getTaxType();
            }
            
            // Column-style keys preset the dialog fields; ORG_ID comes from the session rather
            // than the row, and the dates are keyed CANCEL_DATE and REF_DATE.
            final Map<String,Object> parameterMap = new HashMap<String,Object>();
            parameterMap.put("REC_KEY", recKey);
            parameterMap.put("DESCRIPTION", description);
            parameterMap.put("TAX_REF", taxRef);
            parameterMap.put("TAX_REF1", taxRef1);
            parameterMap.put("TAX_REF2", taxRef2);
            parameterMap.put("TAX_REF3", taxRef3);
            parameterMap.put("TAX_REF4", taxRef4);
            parameterMap.put("CANCEL_FLG", cancelFlg);
            parameterMap.put("REMARK", remark);
            parameterMap.put("TIME_STAMP", timeStamp);
            parameterMap.put("TAX_TYPE", taxType);
            parameterMap.put("TAX_ID", taxId);
            parameterMap.put("TAX_RATE", taxRate);
            // Amounts are shown as magnitudes, so -12.50 becomes 12.50. The direction is carried
            // separately in TAX_SIGN.
            parameterMap.put("CURR_AMT", currAmt == null ? null : currAmt.abs());
            parameterMap.put("AMT", amt == null ? null : amt.abs());
            parameterMap.put("SRC_CURR_AMT", srcCurrAmt == null ? null : srcCurrAmt.abs());
            parameterMap.put("SRC_AMT", srcAmt == null ? null : srcAmt.abs());
            parameterMap.put("CURR_ID", currId);
            parameterMap.put("CURR_RATE", currRate);
            parameterMap.put("ORG_ID", applicationHome.getOrgId());
            // A row with no sign is presented as '+'.
            parameterMap.put("TAX_SIGN", taxSign == null ? new Character('+') : taxSign);
            parameterMap.put("TAX_INV_NO", taxInvNo);
            parameterMap.put("LOC_ID", locId);
            parameterMap.put("RETURN_ID", returnId);
            parameterMap.put("CANCEL_DATE", cancelDate);
            parameterMap.put("REF_DATE", refDate);
            
            // The dialog's values are read only after showDialog returns; a cancelled dialog
            // leaves both the server and the bean untouched.
            final TaxdtlEditView view = new TaxdtlEditView(applicationHome, parameterMap);
            View.showDialog(view, (String) this.getValue(Action.NAME));
            if (view.isCancelled()) {
                return;
            }

            // columns left in this set are not pushed to the server
            final Set<String> skippingFieldNames = getSkippingFieldNames();

            // Only the editable columns and the two last-update columns are removed. Annotated
            // columns that are not listed here, such as TIME_STAMP, TAX_TYPE or ORG_ID if Taxdtl
            // maps them, stay in the set, so the server keeps its stored values for them. The
            // names must match the upper-cased @Column names exactly.
            skippingFieldNames.remove("REC_KEY");
            skippingFieldNames.remove("DESCRIPTION");
            skippingFieldNames.remove("TAX_REF");
            skippingFieldNames.remove("TAX_REF1");
            skippingFieldNames.remove("TAX_REF2");
            skippingFieldNames.remove("TAX_REF3");
            skippingFieldNames.remove("TAX_REF4");
            skippingFieldNames.remove("CANCEL_FLG");
            skippingFieldNames.remove("REMARK");
            skippingFieldNames.remove("TAX_ID");
            skippingFieldNames.remove("TAX_RATE");
            skippingFieldNames.remove("CURR_AMT");
            skippingFieldNames.remove("AMT");
            skippingFieldNames.remove("SRC_CURR_AMT");
            skippingFieldNames.remove("SRC_AMT");
            skippingFieldNames.remove("CURR_ID");
            skippingFieldNames.remove("CURR_RATE");
            skippingFieldNames.remove("TAX_SIGN");
            skippingFieldNames.remove("TAX_INV_NO");
            skippingFieldNames.remove("LOC_ID");
            skippingFieldNames.remove("RETURN_ID");
            skippingFieldNames.remove("CANCEL_SRC_DOC_DATE");
            skippingFieldNames.remove("REF_DATE");
            skippingFieldNames.remove("LASTUPDATE");
            skippingFieldNames.remove("LASTUPDATE_USER_ID");
            
            // Each remaining column is qualified with the table prefix, so TIME_STAMP becomes
            // TAXDTL.TIME_STAMP. The array grows by one element per name, and the order follows
            // the HashSet iteration order.
            String[] skippingArrays = new String[0];
            int i = 0;
            for (final String fieldName : skippingFieldNames) {
                skippingArrays = Arrays.copyOf(skippingArrays, skippingArrays.length + 1);
                skippingArrays[skippingArrays.length - 1] = "TAXDTL." + fieldName;
                i++;
            }
            
            // One timestamp and one user id are shared by the pushed entity and the bean update
            // below, so both record the same values.
            final Date lastupdate = new Date();
            final String lastupdateUserId = applicationHome.getUserId();
            
            // Fields not set here start as whatever a new Taxdtl holds; only REC_KEY comes from
            // the original row, identifying the record to update, and every edited value comes
            // from the dialog rather than from parameterMap.
            final Taxdtl taxdtl = new Taxdtl();
            taxdtl.setRecKey(recKey);
            taxdtl.setDescription(view.getDescription());
            taxdtl.setTaxRef(view.getTaxRef());
            taxdtl.setTaxRef1(view.getTaxRef1());
            taxdtl.setTaxRef2(view.getTaxRef2());
            taxdtl.setTaxRef3(view.getTaxRef3());
            taxdtl.setTaxRef4(view.getTaxRef4());
            taxdtl.setRemark(view.getRemark());
            taxdtl.setCancelFlg(view.getCancelFlg());
            taxdtl.setTaxId(view.getTaxId());
            taxdtl.setTaxRate(view.getTaxRate());
            taxdtl.setSrcCurrAmt(view.getSrcCurrAmt());
            taxdtl.setSrcAmt(view.getSrcAmt());
            taxdtl.setCurrAmt(view.getCurrAmt());
            taxdtl.setAmt(view.getAmt());
            taxdtl.setTaxSign(view.getTaxSign());
            taxdtl.setCurrId(view.getCurrId());
            taxdtl.setCurrRate(view.getCurrRate());
            taxdtl.setTaxInvNo(view.getTaxInvNo());
            taxdtl.setLocId(view.getLocId());
            taxdtl.setReturnId(view.getReturnId());
            taxdtl.setCancelSrcDocDate(view.getCancelDate());
            taxdtl.setRefDate(view.getRefDate());
            taxdtl.setLastupdate(lastupdate);
            taxdtl.setLastupdateUserId(lastupdateUserId);
            
            final List<Object> taxdtls = new ArrayList<Object>();
            taxdtls.add(taxdtl);
            
            // A list holding just this entity is pushed with the session's charset, app code, org,
            // location and user, along with the prefixed skip list.
            final Properties properties = EPBRemoteFunctionCall.customPushEntities(applicationHome.getCharset(), applicationHome.getAppCode(), applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getUserId(), taxdtls, skippingArrays);
            
            // Both checks must pass: the server must answer and the answer must be positive.
            // Otherwise the method returns with no message and the bean unchanged.
            final boolean isPushSuccess = EPBRemoteFunctionCall.isResponsive(properties) && EPBRemoteFunctionCall.isPositiveResponse(properties);
            if (!isPushSuccess) {
                return;
            }
            
            // The bean is written only after a successful push, so the displayed row reflects what
            // the server accepted. If a setter throws partway through, the properties already set
            // stay changed and the outer catch logs the error.
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_DESCRIPTION, view.getDescription());
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_TAX_REF, view.getTaxRef());
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_TAX_REF1, view.getTaxRef1());
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_TAX_REF2, view.getTaxRef2());
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_TAX_REF3, view.getTaxRef3());
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_TAX_REF4, view.getTaxRef4());
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_REMARK, view.getRemark());
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_CANCEL_FLG, view.getCancelFlg());
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_TAX_ID, view.getTaxId());
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_TAX_RATE, view.getTaxRate());
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_SRC_CURR_AMT, view.getSrcCurrAmt());
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_SRC_AMT, view.getSrcAmt());
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_CURR_AMT, view.getCurrAmt());
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_AMT, view.getAmt());
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_TAX_SIGN, view.getTaxSign());
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_CURR_ID, view.getCurrId());
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_CURR_RATE, view.getCurrRate());
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_TAX_INV_NO, view.getTaxInvNo());
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_LOC_ID, view.getLocId());
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_RETURN_ID, view.getReturnId());
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_CANCEL_SRC_DOC_DATE, view.getCancelDate());
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_REF_DATE, view.getRefDate());
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_LASTUPDATE, lastupdate);
            PropertyUtils.setProperty(beanCopyToUpdate, PROPERTY_LASTUPDATE_USER_ID, lastupdateUserId);
            
            // Reached only after the push succeeded and every property was copied back.
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_EDIT_SUCCEEDED"), (String) this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception ex) {
            // This catch covers the lookup, the dialog, the remote call and the setters; failures
            // are logged and nothing is shown to the user.
            LOG.error("error updating", ex);
        }
    }
    
    private Set<String> getSkippingFieldNames() {
        final Set<String> skippingFieldNames = new HashSet<String>();
        final Field[] entityClassFields;
        try {
            entityClassFields = Taxdtl.class.getDeclaredFields();
        } catch (SecurityException ex) {
            // If reflection is refused, an empty set is returned, so no column is skipped in the
            // push.
            return skippingFieldNames;
        }
        for (final Field field : entityClassFields) {
            final Annotation fieldAnnotation = field.getAnnotation(Column.class);
            if (fieldAnnotation != null) {
                final String columnName = ((Column) fieldAnnotation).name();
                // Names are upper-cased so that the upper-case literals removed in update match,
                // whatever case the annotation uses.
                skippingFieldNames.add(columnName.toUpperCase());
            }
        }
        return skippingFieldNames;
    }

    /**
     * Called from the constructor after the bundle is set; the label set here is also the title of
     * the edit dialog and the success message.
     */
    private void postInit() {
        this.putValue(Action.NAME, this.bundle.getString("ACTION_EDIT"));
    }
}
