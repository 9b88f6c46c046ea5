/*
 * Defines the action that transfers bill-of-materials list rows into this invoice-out document.
 * The constructor hands the base class the row bean, the TrnFromBomlistDBT query thread and the
 * source and target codes. postInit then names the action and installs a security control. The
 * three setup methods supply what the transfer screen needs: a LIKE search on remark, the
 * transforms that turn stored codes and ids into display text, and the lookup lists for the id
 * fields.
 */
package com.solrolin.app.invoutrn;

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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TransferFromBomlistAction extends DefaultTransferAction {

    private static final Log LOG = LogFactory.getLog(TransferFromBomlistAction.class);
    /**
     * Looked up in the invoutrn bundle through the application's bundle control; supplies the
     * action's display text.
     */
    private final ResourceBundle bundle
            = ResourceBundle.getBundle("invoutrn", BundleControl.getAppBundleControl());

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem item;

        /*NOTED LIKE QUERY*/
        item = new CriteriaItem("remark", String.class);
        item.setKeyWord(" LIKE ");
        criteriaItems.add(item);
        return criteriaItems;
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> supports = new ArrayList<TransformSupport>();
        supports.add(PQMarks.Optmas_Description());
        supports.add(PQMarks.EpOrg_Name());
        supports.add(SystemConstantMarks.Enqdoc_LineType());
        supports.add(SystemConstantMarks.Bommas_BomType());
        supports.add(SystemConstantMarks._FixFlg());
        supports.add(SystemConstantMarks._GenFlg());
        supports.add(SystemConstantMarks._LeafFlg());
        supports.add(SystemConstantMarks.Enqdoc_StatusFlg());
        supports.add(SystemConstantMarks._StopFlg());
        return supports;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> beans = new HashMap<String, LOVBean>();
        // Keys are property names of the row bean; stkId, refStkId and rootStkId all open the same
        // stock master lookup.
        beans.put("optId", LOVBeanMarks.OPTMAS());
        beans.put("orgId", LOVBeanMarks.ORGSELF());
        beans.put("stkId", LOVBeanMarks.STKMAS());
        beans.put("refStkId", LOVBeanMarks.STKMAS());
        beans.put("rootStkId", LOVBeanMarks.STKMAS());
        return beans;
    }

    private void postInit() {

        putValue("Name", bundle.getString("ACTION_TRANSFER_FROM_BOM"));

        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }

    public TransferFromBomlistAction(View aCompoundView, Properties aClientConfig) {
        super(aCompoundView, aClientConfig, TrnFromBomlist.class, TrnFromBomlistDBT.class, "BOMLIST", "INVOUTRN");
        // postInit must follow super(...), because the bundle field it reads is only initialized
        // after the superclass constructor returns.
        postInit();
    }
}
