/*
 * Configures a transfer action that brings TrnFromKit rows, loaded through TrnSoFromKitDBT, into
 * the document, passing the codes "KIT" and "SON" to DefaultTransferAction. Its overrides supply
 * the preset query criteria (line type, name and remark), the display transforms and the lookup
 * lists per field. furtherCheckEnabled adds a rule that only rows with a non-blank stkId qualify,
 * after the superclass check. The constructor finishes by setting the action name and a plain
 * security control for the transfer.
 */
package com.solrolin.app.son;

import com.bririren.beans.TrnFromKit;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.LOVBean;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.action.DefaultTransferAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Copies kit lines into the SON document through TrnSoFromKitDBT, offering only lines with a stock
 * id.
 */
class TransferFromKitAction extends DefaultTransferAction {

    private static final Log LOG = LogFactory.getLog(TransferFromKitAction.class);
    /**
     * Instance field initializers run after super returns but before postInit, so the bundle is
     * loaded when postInit reads it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("son", BundleControl.getAppBundleControl());
    private static final String PROPERTY_STK_ID = "stkId";

    public TransferFromKitAction(View compoundView, Block destinatedSourceBlock, Properties appHomeVariables) {
        // The template class and the loading class are passed together, so the rows shown are
        // produced by TrnSoFromKitDBT.
        super(compoundView, destinatedSourceBlock, appHomeVariables, TrnFromKit.class, TrnSoFromKitDBT.class, "KIT", "SON");
        postInit();
    }

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // A HashSet is used, so the criteria carry no fixed order.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem lineTypeCriteriaItem = new CriteriaItem("lineType", Character.class);
        // Each addValue call adds one value to the IN list, giving S, N and C.
        lineTypeCriteriaItem.setKeyWord(" IN ");
        lineTypeCriteriaItem.addValue(new Character('S'));
        lineTypeCriteriaItem.addValue(new Character('N'));
        lineTypeCriteriaItem.addValue(new Character('C'));
        preloadedCriteriaItems.add(lineTypeCriteriaItem);
        // The name and remark criteria are added with a LIKE keyword but no value.
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        return preloadedCriteriaItems;
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        // Three system-constant transforms cover the line type and two kit flags; the rest render
        // org, stock attribute and unit names.
        customizeTransformSupports.add(SystemConstantMarks.Soline_LineType());
        customizeTransformSupports.add(SystemConstantMarks.Kitmas_KitQtyFlg());
        customizeTransformSupports.add(SystemConstantMarks.Kitmas_KitPriceFlg());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr1_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr2_Name());
        customizeTransformSupports.add(PQMarks.Stkattr3Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr4Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr5Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkuom_UomName());
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());
        return customizeTransformSupports;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        // stkId and kitStkId share the STKMAS list, and uom and uomId share STKUOM.
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMAS());
        customizeLOVBeans.put("kitStkId", LOVBeanMarks.STKMAS());
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        // Attribute id fields use the STKATTRn lists, while the attribute value fields below use
        // the matching STKATTRnDTLALL lists.
        customizeLOVBeans.put("stkattr1Id", LOVBeanMarks.STKATTR1());
        customizeLOVBeans.put("stkattr2Id", LOVBeanMarks.STKATTR2());
        customizeLOVBeans.put("stkattr3Id", LOVBeanMarks.STKATTR3());
        customizeLOVBeans.put("stkattr4Id", LOVBeanMarks.STKATTR4());
        customizeLOVBeans.put("stkattr5Id", LOVBeanMarks.STKATTR5());
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        return customizeLOVBeans;
    }

    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            // The superclass check runs first, and its refusal is final.
            if (!super.furtherCheckEnabled(bean)) {
                return false;
            }
            // A blank or whitespace-only stock id disables the row: "  " trims to length 0 and
            // returns false.
            String stkId = BeanUtils.getProperty(bean, PROPERTY_STK_ID);
            if (stkId == null || stkId.trim().length() == 0) {
                return false;
            }
            return true;
        } catch (Throwable throwable) {
            LOG.error("error checking", throwable);
            return false;
        }
    }

    @Override
    protected boolean allowAutoQuery() {
        // Returning true enables automatic querying for this transfer.
        return true;
    }

    private void postInit() {
        // NAME comes from the son bundle's ACTION_TRANSFER_FROM_KIT entry.
        this.putValue(NAME, bundle.getString("ACTION_TRANSFER_FROM_KIT"));
        // A plain DefaultSecurityControl is used, so the SON name lock does not apply while
        // transferring.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }
}
