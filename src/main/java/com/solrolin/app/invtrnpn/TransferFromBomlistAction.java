/*
 * Defines the transfer action that pulls TrnFromBomlist rows, loaded by TrnFromBomlistDBT, from
 * the BOMLIST source into INVTRNPN. The constructor loads the invtrnpn bundle before postInit
 * reads the action's label from it. The overridden setup methods supply one search field, the
 * display transforms for coded columns, and the pick lists for ID fields.
 */
package com.solrolin.app.invtrnpn;

import com.bririren.beans.TrnFromBomlist;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TransferFromBomlistAction extends DefaultTransferAction {

    private static final Log LOG = LogFactory.getLog(TransferFromBomlistAction.class);
    private final ResourceBundle bundle;

    public TransferFromBomlistAction(View compoundView, Properties clientConfig) {
        // The bean class and DBT class define what one transferable row is and how it is loaded.
        // The two codes name the source and the target of the transfer.
        super(compoundView, clientConfig, TrnFromBomlist.class, TrnFromBomlistDBT.class, "BOMLIST", "INVTRNPN");
        bundle = ResourceBundle.getBundle("invtrnpn", BundleControl.getAppBundleControl());
        // postInit must run after the bundle is assigned, because it reads the action name from
        // the bundle. Calling it earlier would throw NullPointerException.
        postInit();
    }

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // The remark criterion has a LIKE keyword but no value, so it is offered as an empty
        // search field rather than a fixed filter.
        Set<CriteriaItem> preloadCriteriaItem = new HashSet();
        CriteriaItem ci = new CriteriaItem("remark", String.class);
        ci.setKeyWord(" LIKE ");
        preloadCriteriaItem.add(ci);
        return preloadCriteriaItem;
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        // Adds display transforms: two lookups for option description and organisation name, and
        // seven system-constant transforms for the BOM line-type, type, status and flag columns.
        List<TransformSupport> tSList = new ArrayList();
        tSList.add(PQMarks.Optmas_Description());
        tSList.add(PQMarks.EpOrg_Name());
        tSList.add(SystemConstantMarks.Enqdoc_LineType());
        tSList.add(SystemConstantMarks.Bommas_BomType());
        tSList.add(SystemConstantMarks._FixFlg());
        tSList.add(SystemConstantMarks._GenFlg());
        tSList.add(SystemConstantMarks._LeafFlg());
        tSList.add(SystemConstantMarks.Bommas_StatusFlg());
        tSList.add(SystemConstantMarks._StopFlg());


        return tSList;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        // Pick lists are keyed by field name. refStkId, stkId and rootStkId share the stock master
        // list, and the five stkattr fields each get the full detail list for their attribute.
        Map<String, LOVBean> lovBeans = new HashMap();
        lovBeans.put("optId", LOVBeanMarks.OPTMAS());
        lovBeans.put("orgId", LOVBeanMarks.ORGSELF());
        lovBeans.put("refStkId", LOVBeanMarks.STKMAS());
        lovBeans.put("stkId", LOVBeanMarks.STKMAS());
        lovBeans.put("rootStkId", LOVBeanMarks.STKMAS());
        lovBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        lovBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        lovBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        lovBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        lovBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());

        return lovBeans;

    }

    /**
     * The action name is taken from the bundle key ACTION_TRANSFER_FROM_BOM. The security control
     * gets no field privileges, so no column is restricted here.
     */
    private void postInit() {
        this.putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_BOM"));
        DefaultSecurityControl sc = new DefaultSecurityControl();
        super.setTransferSecurityControl(sc);
    }
}
