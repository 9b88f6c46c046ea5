/*
 * Lets a user pick stock items, either from the stock master or from Enqquot or Enqso rows, and
 * turns them into TmpGinputb lines for a destination document, then sends those lines to the
 * server. The framework builds the screen through setupFilterBlock, setupInputBlock and
 * setupInfoBlocks. It calls applyDefaults for each new line to fill units, store, tax and both
 * sales and purchase pricing. confirmInput stamps the kept lines with the destination's key and
 * pushes them on a worker thread behind a modal progress dialog, then reloads the destination bean
 * from its table row. getIndicationColor and getIndicationHint flag rows whose stock has an image
 * file.
 */
package com.solrolin.app.son.ginputb2b;

import com.bririren.beans.Enqgr;
import com.bririren.beans.Enqpo;
import com.bririren.beans.Enqquot;
import com.bririren.beans.Enqso;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.IndicationSwitch;
import com.bririren.framework.InputAction;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.framework.View;
import com.bririren.persistence.StyleConvertor;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.InvStoreAttr;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.TmpGinputb;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbtls.framework.action.infothread.StkmasDBT;
import com.solrolin.epbtls.framework.action.infothread.InvStoreAttrDBT;
import com.solrolin.epbtls.framework.action.infothread.EnqsoDBT;
import com.solrolin.epbtls.framework.action.infothread.EnqpoDBT;
import com.solrolin.epbtls.framework.action.infothread.EnqgrDBT;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.bean.SellingPriceBean;
import com.solrolin.epbett.bean.SuppInfoBean;
import com.solrolin.epbett.util.EpSalespbutl;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbett.util.GetSuppInfo;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.maths.Calculator;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.sql.RowSet;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implements DefaultsApplier so the input block can hand each new line to applyDefaults, and
 * IndicationSwitch so the filter block can ask for a row tint and tooltip. The instance itself is
 * registered for both roles in the setup methods.
 */
public final class SonB2bInputAction extends InputAction implements DefaultsApplier, IndicationSwitch {
    
    /**
     * Returns true only when the server accepts the push; it returns false on a refused push or
     * any thrown error. The call blocks in the modal dialog until the worker thread disposes it,
     * so the caller sees the final result. Positive lines are saved and negative lines are marked
     * for deletion. All stamped lines share one recKeyRef, which is taken from the first line that
     * is not skipped.
     */
    public final boolean confirmInput(final String destinationAppCode, final Object destinationBean, final List<Object> positiveObjects, final List<Object> negativeObjects) {
        try {
            // The destination's key is read through BeanUtils as a string and parsed. A missing
            // key makes the constructor throw, which the outer catch turns into false before
            // anything is sent.
            final BigInteger destinationRecKey = new BigInteger(BeanUtils.getProperty(destinationBean, PROPERTY_REC_KEY));
            
            final ApplicationHome applicationHome = getApplicationHome();
            final String userId = applicationHome.getUserId();
            // Positive lines are added first. Whenever there is at least one positive line, the
            // first stamped line, and so the shared recKeyRef, comes from it.
            final List<Object> allObjects = new ArrayList<>();
            allObjects.addAll(positiveObjects);
            allObjects.addAll(negativeObjects);
            
            // Stays null until the first line that is not skipped sets it. From then on, that
            // value is reused for every later line.
            BigInteger recKeyRef = null;
            for (Object object : allObjects) {
                final TmpGinputb tmpGinputb = (TmpGinputb) object;
                final BigDecimal oldRecKey = tmpGinputb.getRecKey();
                // unsaved lines carry a negative rec key
                if (negativeObjects.contains(object) && BigDecimal.ZERO.compareTo(oldRecKey) > 0) {
                    // Deleting a line that was never saved needs no server work, so such a line is
                    // not stamped. It still stays in allObjects.
                    continue;
                }
                // The shared site number must parse as an int. A non-numeric value throws and is
                // caught by the outer handler, which returns false.
                tmpGinputb.setSiteNum(Integer.parseInt(EpbSharedObjects.getSiteNum()));
                tmpGinputb.setTarAppCode(destinationAppCode);
                tmpGinputb.setTarRecKey(destinationRecKey);
                tmpGinputb.setUserId(userId);
                // Only negative lines that already carry a saved, non-negative key reach this
                // point, so they get 'Y'. Every positive line gets 'N'.
                tmpGinputb.setDeleteFlg(negativeObjects.contains(object) ? 'Y' : 'N');
                // This branch runs only once, for the first stamped line. Example: if that line's
                // key is -1, one fresh key such as 1001 is fetched. That line's recKey becomes
                // 1001, and every later line gets recKeyRef 1001 while keeping its own recKey.
                if (recKeyRef == null) {
                    if (BigDecimal.ZERO.compareTo(oldRecKey) > 0) {
                        // Asks the web service for exactly one new key ("1") in the home charset
                        // and takes the first entry of the returned list.
                        final String newRecKeyString = new EpbWebServiceConsumer().consumeGetManyRecKey(applicationHome.getCharset(), "1").getManyRecKey().get(0);
                        final BigDecimal newRecKey = new BigDecimal(newRecKeyString);
                        tmpGinputb.setRecKey(newRecKey);
                        recKeyRef = newRecKey.toBigInteger();
                    } else {
                        // The first line is already saved, so its own key becomes the group
                        // reference and no new key is fetched.
                        recKeyRef = oldRecKey.toBigInteger();
                    }
                }
                // Each stamped line, including the first one, ends up with the same reference
                // value.
                tmpGinputb.setRecKeyRef(recKeyRef);
            }
            
            // The indeterminate bar is sized by the WIDTH and HEIGHT constants (200 by 25). It
            // only shows that work is running, because no progress count is known.
            final JProgressBar progressBar = new JProgressBar();
            progressBar.setPreferredSize(new Dimension(WIDTH, HEIGHT));
            progressBar.setIndeterminate(true);
            final String basicTitle = (String) getValue(Action.NAME);
            // The dialog is modal and has no owner frame, so setVisible below blocks the calling
            // thread until the dialog is disposed.
            final JDialog progressDialog = new JDialog((Frame) null, basicTitle, true);
            final Container contentPane = progressDialog.getContentPane();
            contentPane.add(progressBar);
            progressDialog.pack();
            progressDialog.setLocationRelativeTo(null);
            // The close button is ignored, so the user cannot dismiss the dialog and return before
            // the worker thread finishes.
            progressDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            
            // A one-element array lets the anonymous Runnable record success in a variable the
            // enclosing method can still read after the modal dialog returns.
            final boolean[] result = new boolean[] {false};
            final Thread thread = new Thread(new Runnable() {
                
                public void run() {
                    try {
                        // Appends the in-process message to the action name using the " - "
                        // connector while the push runs.
                        progressDialog.setTitle(basicTitle + CONNECTOR + bundle.getString("MESSAGE_CONFIRM_INPUT_IN_PROCESS"));
                        // Sends every merged line in one call, together with the charset, app
                        // code, org, location and user from the application home.
                        final Properties responseProperties = EPBRemoteFunctionCall.pushEntities(applicationHome.getCharset(),
                                applicationHome.getAppCode(), applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getUserId(), allObjects);
                        // The response must be both responsive and positive. Otherwise result
                        // stays false and the destination bean is left unchanged.
                        if (EPBRemoteFunctionCall.isResponsive(responseProperties) && EPBRemoteFunctionCall.isPositiveResponse(responseProperties)) {
                            // The table name comes from the destination bean's simple class name
                            // converted to database style, and the row is selected by the key
                            // parsed at the start.
                            final String tableName = StyleConvertor.toDatabaseStyle(destinationBean.getClass().getSimpleName());
                            final String sql = "SELECT * FROM " + tableName + " WHERE REC_KEY = " + destinationRecKey;
                            final List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(sql);
                            // The bean is refreshed only when exactly one row set comes back and
                            // it has a row. Otherwise the bean is left as it was, but the push
                            // still counts as a success.
                            if (rowSets != null && rowSets.size() == 1 && rowSets.get(0).next()) {
                                // Walks every bean property and copies the value from the column
                                // whose name is the property name in database style. A property
                                // with no matching column throws, which leaves result false.
                                final Map description = PropertyUtils.describe(destinationBean);
                                for (Object key : description.keySet()) {
                                    final String fieldName = (String) key;
                                    // PropertyUtils.describe includes the "class" entry from
                                    // getClass, which has no column and cannot be set, so it is
                                    // skipped.
                                    if (!SKIPPING_PROPERTY.equals(fieldName)) {
                                        final String columnName = StyleConvertor.toDatabaseStyle(fieldName);
                                        final Object value = rowSets.get(0).getObject(columnName);
                                        BeanUtils.setProperty(destinationBean, fieldName, value);
                                    }
                                }
                                rowSets.clear();
                            }
                            // Set only after a positive response and after any refresh has
                            // finished without throwing.
                            result[0] = true;
                        }
                    } catch (Throwable throwable) {
                        // Errors are only logged here. The caller learns of them only through the
                        // false result.
                        LOG.error("error transferring", throwable);
                    } finally {
                        // Disposing in finally ends the modal wait at setVisible on both success
                        // and failure. Clearing empties only the merged list built above, not the
                        // caller's two lists.
                        progressDialog.dispose();
                        allObjects.clear();
                    }
                }
                
            });
            
            // The worker starts only once the dialog has opened, so its dispose always comes after
            // the dialog is showing. That lets setVisible(true) return instead of waiting on a
            // dialog that was disposed too early.
            progressDialog.addWindowListener(new WindowAdapter() {
                
                @Override
                public void windowOpened(WindowEvent e) {
                    thread.start();
                }
                
            });
            // Blocks here until the worker thread disposes the dialog.
            progressDialog.setVisible(true);
            
            return result[0];
        } catch (Throwable throwable) {
            LOG.error("error transferring", throwable);
            return false;
        }
    }

    /**
     * Builds the block for browsing stock master rows, which are loaded by StkmasDBT. It attaches
     * the action's value contexts, the display transforms, a lookup list for each code field,
     * price privileges, and this action as the row indicator.
     */
    public final Block setupFilterBlock() {
        final Block filterBlock = new Block(Stkmas.class, StkmasDBT.class);
        for (ValueContext valueContexts : getInputActionValueContexts()) {
            filterBlock.addValueContext(valueContexts);
        }
        // System-constant transforms, first for Stkmas columns and then for shared flag and type
        // columns.
        filterBlock.addTransformSupport(SystemConstantMarks.Stkmas_AbcType());
        filterBlock.addTransformSupport(SystemConstantMarks.Stkmas_BoContFlg());
        filterBlock.addTransformSupport(SystemConstantMarks.Stkmas_CostType());
        filterBlock.addTransformSupport(SystemConstantMarks.Stkmas_DlyType());
        filterBlock.addTransformSupport(SystemConstantMarks.Stkmas_LineType());
        filterBlock.addTransformSupport(SystemConstantMarks.Stkmas_Source());
        filterBlock.addTransformSupport(SystemConstantMarks.Stkmas_StatusFlg());
        filterBlock.addTransformSupport(SystemConstantMarks.Stkmas_Type());
        filterBlock.addTransformSupport(SystemConstantMarks.Stkmas_UnitWeightUom());
        filterBlock.addTransformSupport(SystemConstantMarks._Stkattr1Flg());
        filterBlock.addTransformSupport(SystemConstantMarks._Stkattr2Flg());
        filterBlock.addTransformSupport(SystemConstantMarks._Stkattr3Flg());
        filterBlock.addTransformSupport(SystemConstantMarks._Stkattr4Flg());
        filterBlock.addTransformSupport(SystemConstantMarks._Stkattr5Flg());
        filterBlock.addTransformSupport(SystemConstantMarks._Batch1ContFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._Batch2ContFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._Batch3ContFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._Batch4ContFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._SrnContFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._UomContFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._RefFlg1());
        filterBlock.addTransformSupport(SystemConstantMarks._RefFlg2());
        filterBlock.addTransformSupport(SystemConstantMarks._RefFlg3());
        filterBlock.addTransformSupport(SystemConstantMarks._RefFlg4());
        filterBlock.addTransformSupport(SystemConstantMarks._HomecurrFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._TaxFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._TaxonlyFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._VipDiscFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._HeadDiscFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._SumType());
        filterBlock.addTransformSupport(SystemConstantMarks._BulkFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._BfFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._RaeFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._BondedFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._Batch1FifoFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._Batch2FifoFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._Batch3FifoFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._Batch4FifoFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._SrnFifoFlg());
        // Name transforms for the organisation, unit, brand, category, HS, QC, package and stock
        // purchase/sale codes shown in the grid.
        filterBlock.addTransformSupport(PQMarks.EpOrg_Name());
        filterBlock.addTransformSupport(PQMarks.Stkuom_Name());
        filterBlock.addTransformSupport(PQMarks.Stkbrand_Name());
        filterBlock.addTransformSupport(PQMarks.Stkcat1_Name());
        filterBlock.addTransformSupport(PQMarks.Stkcat2_Name());
        filterBlock.addTransformSupport(PQMarks.Stkcat3_Name());
        filterBlock.addTransformSupport(PQMarks.Stkcat4_Name());
        filterBlock.addTransformSupport(PQMarks.Stkcat5_Name());
        filterBlock.addTransformSupport(PQMarks.Stkcat6_Name());
        filterBlock.addTransformSupport(PQMarks.Stkcat7_Name());
        filterBlock.addTransformSupport(PQMarks.Stkcat8_Name());
        filterBlock.addTransformSupport(PQMarks.Stkhs_Name());
        filterBlock.addTransformSupport(PQMarks.Iqc_Name());
        filterBlock.addTransformSupport(PQMarks.Whpackage_Name());
        filterBlock.addTransformSupport(PQMarks.Stkmaspur_Name());
        filterBlock.addTransformSupport(PQMarks.Stkmassale_Name());
        
        // Each lookup is keyed by the bean property it serves. Several properties can share one
        // list, as the user fields and the three unit fields do.
        filterBlock.registerLOVBean("brandId", LOVBeanMarks.STKSTKBRAND());
        filterBlock.registerLOVBean("cat1Id", LOVBeanMarks.STKSTKCAT1());
        filterBlock.registerLOVBean("cat2Id", LOVBeanMarks.STKSTKCAT2());
        filterBlock.registerLOVBean("cat3Id", LOVBeanMarks.STKSTKCAT3());
        filterBlock.registerLOVBean("cat4Id", LOVBeanMarks.STKSTKCAT4());
        filterBlock.registerLOVBean("cat5Id", LOVBeanMarks.STKSTKCAT5());
        filterBlock.registerLOVBean("cat6Id", LOVBeanMarks.STKSTKCAT6());
        filterBlock.registerLOVBean("cat7Id", LOVBeanMarks.STKSTKCAT7());
        filterBlock.registerLOVBean("cat8Id", LOVBeanMarks.STKSTKCAT8());
        filterBlock.registerLOVBean("createUserId", LOVBeanMarks.USER());
        filterBlock.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        filterBlock.registerLOVBean("iqcId", LOVBeanMarks.QC());
        filterBlock.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        filterBlock.registerLOVBean("orgId", LOVBeanMarks.ORGSELF());
        filterBlock.registerLOVBean("puomId", LOVBeanMarks.STKUOM());
        filterBlock.registerLOVBean("ref1", LOVBeanMarks.INVREFMAS1());
        filterBlock.registerLOVBean("ref10", LOVBeanMarks.INVREFMAS10());
        filterBlock.registerLOVBean("ref11", LOVBeanMarks.INVREFMAS11());
        filterBlock.registerLOVBean("ref12", LOVBeanMarks.INVREFMAS12());
        filterBlock.registerLOVBean("ref13", LOVBeanMarks.INVREFMAS13());
        filterBlock.registerLOVBean("ref14", LOVBeanMarks.INVREFMAS14());
        filterBlock.registerLOVBean("ref15", LOVBeanMarks.INVREFMAS15());
        filterBlock.registerLOVBean("ref16", LOVBeanMarks.INVREFMAS16());
        filterBlock.registerLOVBean("ref17", LOVBeanMarks.INVREFMAS17());
        filterBlock.registerLOVBean("ref18", LOVBeanMarks.INVREFMAS18());
        filterBlock.registerLOVBean("ref19", LOVBeanMarks.INVREFMAS19());
        filterBlock.registerLOVBean("ref2", LOVBeanMarks.INVREFMAS2());
        filterBlock.registerLOVBean("ref20", LOVBeanMarks.INVREFMAS20());
        filterBlock.registerLOVBean("ref21", LOVBeanMarks.INVREFMAS21());
        filterBlock.registerLOVBean("ref22", LOVBeanMarks.INVREFMAS22());
        filterBlock.registerLOVBean("ref23", LOVBeanMarks.INVREFMAS23());
        filterBlock.registerLOVBean("ref24", LOVBeanMarks.INVREFMAS24());
        filterBlock.registerLOVBean("ref25", LOVBeanMarks.INVREFMAS25());
        filterBlock.registerLOVBean("ref26", LOVBeanMarks.INVREFMAS26());
        filterBlock.registerLOVBean("ref27", LOVBeanMarks.INVREFMAS27());
        filterBlock.registerLOVBean("ref28", LOVBeanMarks.INVREFMAS28());
        filterBlock.registerLOVBean("ref29", LOVBeanMarks.INVREFMAS29());
        filterBlock.registerLOVBean("ref3", LOVBeanMarks.INVREFMAS3());
        filterBlock.registerLOVBean("ref30", LOVBeanMarks.INVREFMAS30());
        filterBlock.registerLOVBean("ref31", LOVBeanMarks.INVREFMAS31());
        filterBlock.registerLOVBean("ref32", LOVBeanMarks.INVREFMAS32());
        filterBlock.registerLOVBean("ref4", LOVBeanMarks.INVREFMAS4());
        filterBlock.registerLOVBean("ref5", LOVBeanMarks.INVREFMAS5());
        filterBlock.registerLOVBean("ref6", LOVBeanMarks.INVREFMAS6());
        filterBlock.registerLOVBean("ref7", LOVBeanMarks.INVREFMAS7());
        filterBlock.registerLOVBean("ref8", LOVBeanMarks.INVREFMAS8());
        filterBlock.registerLOVBean("ref9", LOVBeanMarks.INVREFMAS9());
        filterBlock.registerLOVBean("refStkId", LOVBeanMarks.ITEMMAS());
        filterBlock.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1());
        filterBlock.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2());
        filterBlock.registerLOVBean("stkattr3Id", LOVBeanMarks.STKATTR3());
        filterBlock.registerLOVBean("stkattr4Id", LOVBeanMarks.STKATTR4());
        filterBlock.registerLOVBean("stkattr5Id", LOVBeanMarks.STKATTR5());
        filterBlock.registerLOVBean("stkmaspurId", LOVBeanMarks.STKMASPUR());
        filterBlock.registerLOVBean("stkmassaleId", LOVBeanMarks.STKMASSALE());
        filterBlock.registerLOVBean("suomId", LOVBeanMarks.STKUOM());
        filterBlock.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        filterBlock.registerLOVBean("whpackageId", LOVBeanMarks.WHPACKAGE());
        // stkId uses its own sales-input lookup, which differs from the item lookup used for
        // refStkId.
        filterBlock.registerLOVBean("stkId", LOVBeanMarks.STKMASSALESINPUT());
        
        // Ties each price column to a privilege code: list price to LISTPRICE, discount and net
        // price to SALEPRICE, standard cost to COSTPRICE, and the retail columns to RETAILPRICE.
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        securityControl.registerPrivilege("stdCost", "COSTPRICE");
        securityControl.registerPrivilege("retailListPrice", "RETAILPRICE");
        securityControl.registerPrivilege("retailDiscChr", "RETAILPRICE");
        securityControl.registerPrivilege("retailDiscNum", "RETAILPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        filterBlock.setSecurityControl(securityControl);
        
        // Lets the filter grid ask this action for the image tint and tooltip of each row.
        filterBlock.setIndicationSwitch(this);

        return filterBlock;
    }
    
    /**
     * Builds the block that holds the lines being prepared. It has no loading thread because lines
     * are created through applyDefaults rather than read from a table. Only an allowlist of fields
     * is editable. The rest are either filled by automators or kept as defaulted.
     */
    public final Block setupInputBlock() {
        final Block inputBlock = new Block(TmpGinputb.class, null);
        for (ValueContext valueContexts : getInputActionValueContexts()) {
            inputBlock.addValueContext(valueContexts);
        }
        // Checks every TmpGinputb property against the allowlist below.
        final PropertyDescriptor[] propertyDescriptors = PropertyUtils.getPropertyDescriptors(TmpGinputb.class);
        for (PropertyDescriptor propertyDescriptor : propertyDescriptors) {
            final String fieldName = propertyDescriptor.getName();
            // Exactly 25 property names stay editable. Any property not listed, such as discNum,
            // purDiscNum or purNetPrice, becomes read-only, so any new editable field must be
            // added here.
            if (!"discChr".equals(fieldName) &&
                    !"expDlyDate".equals(fieldName) &&
                    !"lineNo".equals(fieldName) &&
                    !"lineRef".equals(fieldName) &&
                    !"lineType".equals(fieldName) &&
                    !"listPrice".equals(fieldName) &&
                    !"netPrice".equals(fieldName) &&
                    !"ref1".equals(fieldName) &&
                    !"ref2".equals(fieldName) &&
                    !"ref3".equals(fieldName) &&
                    !"ref4".equals(fieldName) &&
                    !"remark".equals(fieldName) &&
                    !"stkQty".equals(fieldName) &&
                    !"storeId".equals(fieldName) &&
                    !"taxId".equals(fieldName) &&
                    !"taxRate".equals(fieldName) &&
                    !"uom".equals(fieldName) &&
                    !"uomQty".equals(fieldName) &&
                    !"uomRatio".equals(fieldName) &&
                    !"purAccId".equals(fieldName) &&
                    !"purCurrId".equals(fieldName) &&
                    !"purUomQty".equals(fieldName) &&
                    !"purUom".equals(fieldName) &&
                    !"purPrice".equals(fieldName) &&
                    !"purDiscChr".equals(fieldName)) {
                inputBlock.registerReadOnlyFieldName(fieldName);
            }
        }
        
        // Shows the line type through its system-constant transform.
        inputBlock.addTransformSupport(SystemConstantMarks.Enqdoc_LineType());
        
        // Lookups for the three editable purchase code fields: supplier, currency and purchase
        // unit.
        inputBlock.registerLOVBean("purAccId", LOVBeanMarks.SUPPLIER());
        inputBlock.registerLOVBean("purCurrId", LOVBeanMarks.CURR());
        inputBlock.registerLOVBean("purUom", LOVBeanMarks.STKUOM());

        // Name transforms for store, the first two stock attributes and the purchase supplier
        // name.
        inputBlock.addTransformSupport(PQMarks.Storemas_Name());
        inputBlock.addTransformSupport(PQMarks.Stkattr1_Name());
        inputBlock.addTransformSupport(PQMarks.Stkattr2_Name());
        inputBlock.addTransformSupport(PQMarks.Supplier_PurAccName());

        // The default automators work on the sales-side fields, such as listPrice, discChr,
        // netPrice, uom and the quantities.
        inputBlock.addAutomator(AutomatorMarks.DiscChrAutomator());
        inputBlock.addAutomator(AutomatorMarks.ListPriceAutomator());
        inputBlock.addAutomator(AutomatorMarks.NetPriceAutomator());
        inputBlock.addAutomator(AutomatorMarks.StkQtyAutomator());
        inputBlock.addAutomator(AutomatorMarks.UomAutomator());
        inputBlock.addAutomator(AutomatorMarks.UomQtyAutomator());
        inputBlock.addAutomator(AutomatorMarks.UomRatioAutomator());
        // The same price and unit automators are bound again to the purchase-side fields, so
        // purPrice, purDiscChr, purDiscNum and purNetPrice, as well as purUomQty, purUomRatio and
        // purStkQty, follow the same rules as their sales counterparts.
        inputBlock.addAutomator(AutomatorMarks.ListPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        inputBlock.addAutomator(AutomatorMarks.DiscChrAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        inputBlock.addAutomator(AutomatorMarks.NetPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        inputBlock.addAutomator(AutomatorMarks.UomQtyAutomator("purUomQty", "purUomRatio", "purStkQty"));
        inputBlock.addAutomator(AutomatorMarks.UomAutomator("purUom", "purUomRatio", "purUomId", "purUomQty", "purStkQty"));
        inputBlock.addAutomator(AutomatorMarks.UomRatioAutomator("purUomQty", "purUomRatio", "purStkQty"));
        // A supplier change fills the supplier name, currency and rate, and a currency change
        // fills the rate. Both write only to the purchase fields named here.
        inputBlock.addAutomator(AutomatorMarks.SuppIdAutomator("purAccId", "purAccName", "purCurrId", "purCurrRate"));
        inputBlock.addAutomator(AutomatorMarks.CurrIdAutomator("purCurrId", "purCurrRate"));
        // One CustomizeXAutomator is added for each of eight price and currency fields, covering
        // both the sales and purchase sides.
        inputBlock.addAutomator(new CustomizeXAutomator("listPrice"));
        inputBlock.addAutomator(new CustomizeXAutomator("discChr"));
        inputBlock.addAutomator(new CustomizeXAutomator("netPrice"));
        inputBlock.addAutomator(new CustomizeXAutomator("purCurrId"));
        inputBlock.addAutomator(new CustomizeXAutomator("purCurrRate"));
        inputBlock.addAutomator(new CustomizeXAutomator("purPrice"));
        inputBlock.addAutomator(new CustomizeXAutomator("purDiscChr"));
        inputBlock.addAutomator(new CustomizeXAutomator("purNetPrice"));
        
        // Makes applyDefaults run for each new line in this block.
        inputBlock.setDefaultsApplier(this);
        
        // Same price privileges as the filter block, plus costPrice under COSTPRICE and the
        // purchase price fields under PURPRICE.
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        securityControl.registerPrivilege("stdCost", "COSTPRICE");
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("pbPrice", "PURPRICE");
        securityControl.registerPrivilege("purPrice", "PURPRICE");
        securityControl.registerPrivilege("purNetPrice", "PURPRICE");
        inputBlock.setSecurityControl(securityControl);
        
        return inputBlock;
    }
    
    /**
     * Returns six side blocks in insertion order, each mapped to false: supplier info, selling
     * price, Enqpo, Enqgr, stock by store attributes and Enqso.
     */
    public LinkedHashMap<Block, Boolean> setupInfoBlocks() {
        final LinkedHashMap<Block, Boolean> infoBlocks = new LinkedHashMap<>();
        
        // On the supplier block the list, discount, net and price-book prices fall under PURPRICE
        // rather than SALEPRICE, because these are purchase figures.
        final Block suppInfoBlock = new Block(SuppInfoBean.class, SuppInfoBeanBufferingThread.class);
        final DefaultSecurityControl purchaseSecurityControl = new DefaultSecurityControl();
        purchaseSecurityControl.registerPrivilege("listPrice", "PURPRICE");
        purchaseSecurityControl.registerPrivilege("discNum", "PURPRICE");
        purchaseSecurityControl.registerPrivilege("discChr", "PURPRICE");
        purchaseSecurityControl.registerPrivilege("netPrice", "PURPRICE");
        purchaseSecurityControl.registerPrivilege("minPrice", "MINPRICE");
        purchaseSecurityControl.registerPrivilege("pbPrice", "PURPRICE");
        suppInfoBlock.setSecurityControl(purchaseSecurityControl);
        infoBlocks.put(suppInfoBlock, false);
        
        // The selling-price block uses SALEPRICE for the same fields. Minimum price is under
        // MINPRICE in both blocks.
        final Block sellingPriceBlock = new Block(SellingPriceBean.class, SellingPriceBeanBufferingThread.class);
        final DefaultSecurityControl salesSecurityControl = new DefaultSecurityControl();
        salesSecurityControl.registerPrivilege("listPrice", "SALEPRICE");
        salesSecurityControl.registerPrivilege("discNum", "SALEPRICE");
        salesSecurityControl.registerPrivilege("discChr", "SALEPRICE");
        salesSecurityControl.registerPrivilege("netPrice", "SALEPRICE");
        salesSecurityControl.registerPrivilege("minPrice", "MINPRICE");
        salesSecurityControl.registerPrivilege("pbPrice", "SALEPRICE");
        sellingPriceBlock.setSecurityControl(salesSecurityControl);
        infoBlocks.put(sellingPriceBlock, false);
        
        // The remaining blocks are loaded by their DBT classes. Only the store-attribute block
        // adds name transforms.
        final Block enqpoBlock = new Block(Enqpo.class, EnqpoDBT.class);
        infoBlocks.put(enqpoBlock, false);
        final Block enqgrBlock = new Block(Enqgr.class, EnqgrDBT.class);
        infoBlocks.put(enqgrBlock, false);
        final Block invStoreAttrBlock = new Block(InvStoreAttr.class, InvStoreAttrDBT.class);
        invStoreAttrBlock.addTransformSupport(PQMarks.Storemas_Name());
        invStoreAttrBlock.addTransformSupport(PQMarks.Stkattr1_Name());
        invStoreAttrBlock.addTransformSupport(PQMarks.Stkattr2_Name());        
        infoBlocks.put(invStoreAttrBlock, false);
        final Block enqsoBlock = new Block(Enqso.class, EnqsoDBT.class);
        infoBlocks.put(enqsoBlock, false);
        
        // Each block gets every context from one fetched array. The slots of that array are then
        // blanked once the loop has finished.
        final ValueContext[] valueContexts = getInputActionValueContexts();
        for (Block infoBlock : infoBlocks.keySet()) {
            for (ValueContext valueContext : valueContexts) {
                infoBlock.addValueContext(valueContext);
            }
        }
        Arrays.fill(valueContexts, null);
        
        return infoBlocks;
    }
    
    /**
     * Needs no setup; the work happens in the setup methods and applyDefaults.
     */
    public final void initialize(final ValueContext[] valueContexts) {
        
    }

    /**
     * Fills a new TmpGinputb from the row the user picked and from the destination header. It
     * returns silently if any of the selected bean, destination bean or application home is
     * missing, or if the selected row is neither Stkmas, Enqquot nor Enqso. Any error is logged,
     * and the line keeps whatever fields were set before the failure.
     */
    public final void applyDefaults(final Object applicant, final ValueContext[] valueContexts) {
        try {
            final Object selectedBean = ValueContextUtility.findValueIn(valueContexts, "selectedBean", InputAction.CONTEXT_NAME_INPUT_ACTION, false);
            final Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", InputAction.CONTEXT_NAME_INPUT_ACTION, false);
            final ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
            if (selectedBean == null || destinationBean == null || applicationHome == null) {
                return;
            }
            final boolean isHistory;
            // A Stkmas pick gets fresh prices from lookups. An Enqquot or Enqso pick copies its
            // stored unit, store and prices instead.
            if (selectedBean instanceof Stkmas) {
                isHistory = false;
            } else if (selectedBean instanceof Enqquot || selectedBean instanceof Enqso) {
                isHistory = true;
            } else {
                return;
            }
            
            ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
            
            // lineType is read as a string and later reduced to its first character. A null or
            // empty value throws there after stkId has already been set.
            final String stkId = BeanUtils.getProperty(selectedBean, PROPERTY_STK_ID);
            final String lineType = BeanUtils.getProperty(selectedBean, PROPERTY_LINE_TYPE);
            final String uomId = BeanUtils.getProperty(selectedBean, PROPERTY_UOM_ID);
            final Date docDate = (Date) PropertyUtils.getProperty(destinationBean, PROPERTY_DOC_DATE);
            
            final String defStoreId;
            final String uom;
            // Every new line starts with a quantity of one in its chosen unit. Both the stock
            // quantity and the purchase quantities are derived from this value.
            final BigDecimal uomQty = BigDecimal.ONE;
            final BigDecimal stkQty;
            final BigDecimal uomRatio;
            final BigDecimal listPrice, netPrice;
            final String discChr;
            final BigDecimal discNum;
            final BigDecimal minPrice;
            final String pbCode;
            final BigDecimal pbPrice;
            final String pbRemark;
            final String taxId;
            
            // Row-copy path: minimum price is forced to zero, and pbRemark and taxId stay null, so
            // the tax rate set later is also null.
            if (isHistory) {
                defStoreId = BeanUtils.getProperty(selectedBean, PROPERTY_STORE_ID);
                uom = BeanUtils.getProperty(selectedBean, PROPERTY_UOM);
                uomRatio = (BigDecimal) PropertyUtils.getProperty(selectedBean, PROPERTY_UOM_RATIO);
                // Converts one unit to stock quantity through the copied ratio. For example, a
                // ratio of 12 gives a stock quantity of 12 before any rounding Calculator applies
                // for the item.
                stkQty = Calculator.getStkQty(uomQty, uomRatio, stkId);
                listPrice = (BigDecimal) PropertyUtils.getProperty(selectedBean, PROPERTY_LIST_PRICE);
                netPrice = (BigDecimal) PropertyUtils.getProperty(selectedBean, PROPERTY_NET_PRICE);
                discChr = BeanUtils.getProperty(selectedBean, PROPERTY_DISC_CHR);
                discNum = (BigDecimal) PropertyUtils.getProperty(selectedBean, PROPERTY_DISC_NUM);
                minPrice = BigDecimal.ZERO;
                pbCode = BeanUtils.getProperty(selectedBean, PROPERTY_PB_CODE);
                pbPrice = (BigDecimal) PropertyUtils.getProperty(selectedBean, PROPERTY_PB_PRICE);
                pbRemark = null;
                taxId = null;
            } else {
                // Fresh-pricing path: customer, currency, rate, employee and sale type all come
                // from the destination header.
                final String custId = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_CUST_ID);
                final String currId = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_ID);
                final BigDecimal currRate = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_RATE);
                final String empId = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_EMP_ID);
                final String saletypeId = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_SALETYPE_ID);

                // The default store is chosen per item and customer.
                defStoreId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable, stkId, custId);
                final String suomId = BeanUtils.getProperty(selectedBean, PROPERTY_SUOM_ID);
                // Uses the sales unit when it is non-empty, otherwise the base unit. For example,
                // suomId "" falls back to uomId, so the ratio lookup below compares the base unit
                // with itself.
                uom = suomId != null && suomId.length() != 0 ? suomId : uomId;
                uomRatio = EpbCommonQueryUtility.getUomRatio(applicationHome.getOrgId(), stkId, uomId, uom);
                stkQty = Calculator.getStkQty(uomQty, uomRatio, stkId);
                
                // Prices one unit at the header's date and currency. The unused optional arguments
                // are passed as null, and lineType is turned into a string by concatenation.
                final SellingPriceBean sellingPriceBean = EpSalespbutl.getSellingPrice(applicationHome.getOrgId(), applicationHome.getLocId(), empId, custId, docDate, saletypeId,
                        currId, currRate, lineType + "", stkId, null, null, null, null, null, uomQty, uomRatio, stkQty, true);
                listPrice = sellingPriceBean.getListPrice();
                netPrice = sellingPriceBean.getNetPrice();
                discChr = sellingPriceBean.getDiscChr();
                discNum = sellingPriceBean.getDiscNum();
                minPrice = sellingPriceBean.getMinPrice();
                pbCode = sellingPriceBean.getPbCode();
                pbPrice = sellingPriceBean.getPbPrice();
                pbRemark = sellingPriceBean.getPbItemRemark();
                // Looks up the tax id with the 'S' type character. Only this path gets a tax id,
                // and so a tax rate.
                taxId = BusinessUtility.getTaxId(applicationHome.getOrgId(), stkId, new Character('S'));
            }
            
            ((TmpGinputb) applicant).setPluId(BusinessUtility.getPluId(applicationHome.getOrgId(), stkId, BeanUtils.getProperty(selectedBean, PROPERTY_STKATTR1_ID),
                    BeanUtils.getProperty(selectedBean, PROPERTY_STKATTR2_ID), BeanUtils.getProperty(selectedBean, PROPERTY_STKATTR3_ID),
                    BeanUtils.getProperty(selectedBean, PROPERTY_STKATTR4_ID), BeanUtils.getProperty(selectedBean, PROPERTY_STKATTR5_ID), null));
            ((TmpGinputb) applicant).setStkId(stkId);
            ((TmpGinputb) applicant).setLineType(lineType.charAt(0));
            ((TmpGinputb) applicant).setName(BeanUtils.getProperty(selectedBean, PROPERTY_NAME));
            ((TmpGinputb) applicant).setModel(BeanUtils.getProperty(selectedBean, PROPERTY_MODEL));
            ((TmpGinputb) applicant).setUomQty(uomQty);
            ((TmpGinputb) applicant).setUom(uom);
            ((TmpGinputb) applicant).setUomRatio(uomRatio);
            ((TmpGinputb) applicant).setStkQty(stkQty);
            ((TmpGinputb) applicant).setUomId(uomId);
            ((TmpGinputb) applicant).setStoreId(defStoreId);
            ((TmpGinputb) applicant).setListPrice(listPrice);
            ((TmpGinputb) applicant).setDiscChr(discChr);
            ((TmpGinputb) applicant).setDiscNum(discNum);
            ((TmpGinputb) applicant).setNetPrice(netPrice);
            ((TmpGinputb) applicant).setMinPrice(minPrice);
            ((TmpGinputb) applicant).setPbCode(pbCode);
            ((TmpGinputb) applicant).setPbPrice(pbPrice);
            ((TmpGinputb) applicant).setPbRemark(pbRemark);
            ((TmpGinputb) applicant).setStkattr1Id(BeanUtils.getProperty(selectedBean, PROPERTY_STKATTR1_ID));
            ((TmpGinputb) applicant).setStkattr2Id(BeanUtils.getProperty(selectedBean, PROPERTY_STKATTR2_ID));
            ((TmpGinputb) applicant).setStkattr3Id(BeanUtils.getProperty(selectedBean, PROPERTY_STKATTR3_ID));
            ((TmpGinputb) applicant).setStkattr4Id(BeanUtils.getProperty(selectedBean, PROPERTY_STKATTR4_ID));
            ((TmpGinputb) applicant).setStkattr5Id(BeanUtils.getProperty(selectedBean, PROPERTY_STKATTR5_ID));
            ((TmpGinputb) applicant).setUnitWeight(BeanUtils.getProperty(selectedBean, PROPERTY_UNIT_WEIGHT) == null ? BigDecimal.ZERO : new BigDecimal(BeanUtils.getProperty(selectedBean, PROPERTY_UNIT_WEIGHT)));
            ((TmpGinputb) applicant).setUnitWeightUom(BeanUtils.getProperty(selectedBean, PROPERTY_UNIT_WEIGHT_UOM));
            ((TmpGinputb) applicant).setVolumn(BeanUtils.getProperty(selectedBean, PROPERTY_VOLUMN) == null ? BigDecimal.ZERO : new BigDecimal(BeanUtils.getProperty(selectedBean, PROPERTY_VOLUMN)));
            ((TmpGinputb) applicant).setHsId(BeanUtils.getProperty(selectedBean, PROPERTY_HS_ID));
            ((TmpGinputb) applicant).setTaxId(taxId);
            ((TmpGinputb) applicant).setTaxRate(taxId == null ? null : EpbCommonQueryUtility.getTaxRate(applicationHome.getOrgId(), taxId, docDate));
            // The purchase side is filled on both paths from the picked row's purchase unit,
            // whatever kind of row was picked.
            final String puomId = BeanUtils.getProperty(selectedBean, PROPERTY_PUOM_ID);
            final BigDecimal purUomQty = uomQty;
            // Uses the purchase unit when it is non-empty, otherwise the base unit, exactly as
            // setPurUom below does, so the unit and its ratio always match.
            final BigDecimal purUomRatio = EpbCommonQueryUtility.getUomRatio(applicationHome.getOrgId(), stkId, uomId, puomId != null && puomId.length() != 0 ? puomId : uomId);
            // Uses uomQty, which equals purUomQty (one).
            final BigDecimal purStkQty = Calculator.getStkQty(uomQty, purUomRatio, stkId);
            // Looks up the supplier pricing for the item at the header date. A null result means
            // no supplier applies.
            final SuppInfoBean suppInfoBean = GetSuppInfo.getSuppInfo(applicationHome.getOrgId(), applicationHome.getLocId(), docDate, stkId, purUomQty, purUomRatio, purStkQty, true);
            ((TmpGinputb) applicant).setPurUomQty(purUomQty);
            ((TmpGinputb) applicant).setPurUom(puomId != null && puomId.length() != 0 ? puomId : uomId);
            ((TmpGinputb) applicant).setPurUomRatio(purUomRatio);
            ((TmpGinputb) applicant).setPurStkQty(purStkQty);
            ((TmpGinputb) applicant).setUomId(uomId);
            // With no supplier, the purchase fields get neutral values: no supplier or currency, a
            // rate of 1, zero prices, and the system default discount.
            if (suppInfoBean == null) {
                ((TmpGinputb) applicant).setPurAccId(null);
                ((TmpGinputb) applicant).setPurCurrId(null);
                ((TmpGinputb) applicant).setPurCurrRate(BigDecimal.ONE);
                ((TmpGinputb) applicant).setPurPrice(BigDecimal.ZERO);
                ((TmpGinputb) applicant).setPurNetPrice(BigDecimal.ZERO);
                ((TmpGinputb) applicant).setPurDiscChr(EpbCommonSysUtility.getDefDiscChr());
                ((TmpGinputb) applicant).setPurDiscNum(EpbCommonSysUtility.getDefDiscNum());
            } else {
                ((TmpGinputb) applicant).setPurAccId(suppInfoBean.getSuppId());
                ((TmpGinputb) applicant).setPurCurrId(suppInfoBean.getCurrId());
                ((TmpGinputb) applicant).setPurCurrRate(BusinessUtility.getCurrRate(applicationHome.getOrgId(), suppInfoBean.getCurrId(), docDate, new Character('P')));
                ((TmpGinputb) applicant).setPurPrice(suppInfoBean.getListPrice());
                ((TmpGinputb) applicant).setPurNetPrice(suppInfoBean.getNetPrice());
                ((TmpGinputb) applicant).setPurDiscChr(suppInfoBean.getDiscChr());
                ((TmpGinputb) applicant).setPurDiscNum(suppInfoBean.getDiscNum());
            }
        } catch (Throwable throwable) {
            // Failures are only logged. The line is still added with whatever fields were set
            // before the error.
            LOG.error("error applying defaults", throwable);
        }
    }
    
    /**
     * Nothing to release; this action holds no per-session resources.
     */
    public final void cleanup() {
        
    }
    
    /**
     * Tints a grid row when its stock id has a non-empty image path. Rows with no path, or where
     * the lookup throws, get null and keep the normal color.
     */
    public Color getIndicationColor(final Object rowObject, final ValueContext[] valueContexts, final TransformSupport[] transformSupports) {
        try {
            final String stkId = BeanUtils.getProperty(rowObject, PROPERTY_STK_ID);
            final String stockImageFilePath = EpbApplicationUtility.getStockImageFilePath(stkId);
            
            if (stockImageFilePath == null || stockImageFilePath.isEmpty()) {
                
                return null;
                
            } else {
                
                return IMAGE_INDICATION_COLOR;
                
            }
        } catch (Throwable throwable) {
            LOG.error("error getting indication color", throwable);
            
            return null;
        }
    }
    
    /**
     * Builds an HTML tooltip that shows the stock image at 150 by 150. It uses the same path test
     * as getIndicationColor, so a tinted row always has a hint.
     */
    public String getIndicationHint(final Object rowObject, final ValueContext[] valueContexts, final TransformSupport[] transformSupports) {
        try {
            final String stkId = BeanUtils.getProperty(rowObject, PROPERTY_STK_ID);
            final String stockImageFilePath = EpbApplicationUtility.getStockImageFilePath(stkId);
            
            if (stockImageFilePath == null || stockImageFilePath.isEmpty()) {
                
                return null;
                
            } else {
                
                // File.toURI produces an absolute file URI, so the HTML img tag can load a local
                // path.
                final URI uri = new File(stockImageFilePath).toURI();
                
                return URI_PREFIX + uri + URI_SUFFIX;
                
            }
        } catch (Throwable throwable) {
            LOG.error("error getting indication hint", throwable);
            
            return null;
        }
    }
    
    /**
     * Runs from the constructor after the superclass is built and sets the action's display name
     * from the bundle.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_GINPUTB"));
    }

    private static final Log LOG = LogFactory.getLog(SonB2bInputAction.class);
    /**
     * The tint used by getIndicationColor for rows whose stock has an image.
     */
    private static final Color IMAGE_INDICATION_COLOR = new Color(215, 175, 255);
    /**
     * HTML wrapped around the image URI to form the tooltip; the suffix closes the src attribute
     * and fixes the size.
     */
    private static final String URI_PREFIX = "<html><body><img src='";
    private static final String URI_SUFFIX = "' width = 150 height = 150></body></html>";
    /**
     * The describe entry that the refresh loop in confirmInput must not copy.
     */
    private static final String SKIPPING_PROPERTY = "class";
    /**
     * Bean property names read and written through BeanUtils and PropertyUtils on the selected,
     * destination and line beans.
     */
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_CUST_ID = "custId";
    private static final String PROPERTY_CURR_ID = "currId";
    private static final String PROPERTY_CURR_RATE = "currRate";
    private static final String PROPERTY_DOC_DATE = "docDate";
    private static final String PROPERTY_EMP_ID = "empId";
    private static final String PROPERTY_SALETYPE_ID = "saletypeId";
    private static final String PROPERTY_SUOM_ID = "suomId";
    private static final String PROPERTY_PUOM_ID = "puomId";
    private static final String PROPERTY_UOM_ID = "uomId";
    private static final String PROPERTY_STK_ID = "stkId";
    private static final String PROPERTY_LINE_TYPE = "lineType";
    private static final String PROPERTY_NAME = "name";
    private static final String PROPERTY_MODEL = "model";
    private static final String PROPERTY_STKATTR1_ID = "stkattr1Id";
    private static final String PROPERTY_STKATTR2_ID = "stkattr2Id";
    private static final String PROPERTY_STKATTR3_ID = "stkattr3Id";
    private static final String PROPERTY_STKATTR4_ID = "stkattr4Id";
    private static final String PROPERTY_STKATTR5_ID = "stkattr5Id";
    private static final String PROPERTY_UNIT_WEIGHT = "unitWeight";
    private static final String PROPERTY_UNIT_WEIGHT_UOM = "unitWeightUom";
    private static final String PROPERTY_VOLUMN = "volumn";
    private static final String PROPERTY_HS_ID = "hsId";
    private static final String PROPERTY_UOM = "uom";
    private static final String PROPERTY_UOM_RATIO = "uomRatio";
    private static final String PROPERTY_STORE_ID = "storeId";
    private static final String PROPERTY_LIST_PRICE = "listPrice";
    private static final String PROPERTY_DISC_CHR = "discChr";
    private static final String PROPERTY_DISC_NUM = "discNum";
    private static final String PROPERTY_NET_PRICE = "netPrice";
    private static final String PROPERTY_PB_CODE = "pbCode";
    private static final String PROPERTY_PB_PRICE = "pbPrice";
    /**
     * Separates the action name from the in-process message in the dialog title.
     */
    private static final String CONNECTOR = " - ";
    /**
     * Preferred size, in pixels, of the progress bar in the confirm dialog.
     */
    private static final int WIDTH = 200;
    private static final int HEIGHT = 25;
    
    /**
     * The field initializer runs before the constructor body, so the bundle is ready when postInit
     * and the worker thread read from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("son", BundleControl.getLibBundleControl());

    /**
     * Passes the view, recovering sample block, config and destination app code to InputAction,
     * then sets the action name.
     */
    public SonB2bInputAction(View clientDocumentView, Block clientRecoveringSampleBlock, Properties clientConfig, String destinationAppCode) {
        super(clientDocumentView, clientRecoveringSampleBlock, clientConfig, destinationAppCode);
        postInit();
    }

}
