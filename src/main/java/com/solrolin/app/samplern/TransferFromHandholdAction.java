/*
 * Configures a transfer action that fetches TrnFromHandhold records, loaded by TrnFromHandholdDBT.
 * It follows the same pattern as TransferFromDoAction but calls the superclass constructor without
 * a Block, uses a smaller set of transforms and lookups, and filters status by excluding codes
 * rather than including them. The constructor reads the action label from the quotn bundle, and
 * postInit registers privileges for five price fields.
 */
package com.solrolin.app.samplern;

import com.bririren.beans.TrnFromHandhold;
import com.bririren.framework.ApplicationHome;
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

import javax.swing.Action;

class TransferFromHandholdAction extends DefaultTransferAction {

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome applicationHome = super.getApplicationHome();

        Set<CriteriaItem> results = new HashSet<CriteriaItem>();

        CriteriaItem tmpItem;
        tmpItem = new CriteriaItem("locId", String.class);
        tmpItem.setKeyWord("=");
        // Location is pinned to the current application location with equals, the only criterion
        // preset with a value.
        tmpItem.setValue(applicationHome.getLocId());
        results.add(tmpItem);
        
        tmpItem = new CriteriaItem("status", Character.class);
        // NOT IN leaves every status searchable except E and P, with one addValue call for each
        // excluded code.
        tmpItem.setKeyWord(" NOT IN ");
        tmpItem.addValue(new Character('E'));
        tmpItem.addValue(new Character('P'));
        results.add(tmpItem);

        // docId, name and remark carry only the LIKE operator and no value, so they just declare
        // searchable fields.
        tmpItem = new CriteriaItem("docId", String.class);
        tmpItem.setKeyWord(" LIKE ");
        results.add(tmpItem);

        tmpItem = new CriteriaItem("name", String.class);
        tmpItem.setKeyWord(" LIKE ");
        results.add(tmpItem);

        tmpItem = new CriteriaItem("remark", String.class);
        tmpItem.setKeyWord(" LIKE ");
        results.add(tmpItem);
        
        return results;
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        // Kept in insertion order, covering the handheld status, line type and pick flag decoders,
        // location names and all five stock attribute names.
        List<TransformSupport> results = new ArrayList<TransformSupport>();
        results.add(SystemConstantMarks.HhSaleMas_Status());
        results.add(SystemConstantMarks.Soline_LineType());
        results.add(SystemConstantMarks._PickFlg());
        results.add(PQMarks.EpLoc_Name());
        results.add(PQMarks.StkmasAttr1_Name());
        results.add(PQMarks.StkmasAttr2_Name());
        results.add(PQMarks.Stkattr3Dtl_Name());
        results.add(PQMarks.Stkattr4Dtl_Name());
        results.add(PQMarks.Stkattr5Dtl_Name());

        return results;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        // uom and uomId both map to STKUOM, and stkattr1 to stkattr5 each use the matching ALL
        // attribute list.
        Map<String, LOVBean> results = new HashMap<String, LOVBean>();
        results.put("locId", LOVBeanMarks.LOCASSIGN());
        results.put("userId", LOVBeanMarks.USER());
        results.put("pluId", LOVBeanMarks.PLUMASSALECUST());
        results.put("stkId", LOVBeanMarks.STKMASSALESINPUT());
        results.put("uom", LOVBeanMarks.STKUOM());
        results.put("uomId", LOVBeanMarks.STKUOM());
        results.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        results.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        results.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        results.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        results.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        return results;
    }
    /**
     * Assigned in the constructor from the quotn bundle and read only in postInit.
     */
    private final ResourceBundle bundle;

    public TransferFromHandholdAction(View compoundView, Properties clientConfig) {
        // Unlike TransferFromDoAction, this super call takes no Block; the bean class, loader
        // class and the HANDHOLD and SAMPLERN codes are passed as given.
        super(compoundView, clientConfig,
                TrnFromHandhold.class, TrnFromHandholdDBT.class, "HANDHOLD", "SAMPLERN");
        bundle = ResourceBundle.getBundle("quotn",
                BundleControl.getAppBundleControl());
        // Called last, because it needs the bundle that was just loaded.
        postInit();
    }

    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_HANDHOLD"));
        // Only the two discount fields, list price, net price and net line total are guarded here;
        // each is tied to SALEPRICE except listPrice, which needs LISTPRICE.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalNet", "SALEPRICE");
        super.setTransferSecurityControl(securityControl);
    }
}
