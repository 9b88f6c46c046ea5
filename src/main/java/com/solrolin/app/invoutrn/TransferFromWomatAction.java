/*
 * Defines the action that transfers work-order material rows into this invoice-out document. The
 * constructor passes the base class the TrnFromWomat row bean, the TrnFromWomatDBT query thread
 * and the source and target codes WON and INVOUTRN. postInit then sets the action's label and a
 * security control. The setup methods describe the transfer screen: three LIKE search fields, the
 * transforms for displayed codes and names, and lookup lists for the location, organisation,
 * supplier, project, stock, option, brand, category and attribute fields.
 */
package com.solrolin.app.invoutrn;

import com.bririren.beans.TrnFromWomat;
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

class TransferFromWomatAction extends DefaultTransferAction {

    private static final Log LOG = LogFactory.getLog(TransferFromWomatAction.class);
    /**
     * Looked up in the invoutrn bundle through the application's bundle control; supplies the
     * action's label.
     */
    private final ResourceBundle bundle
            = ResourceBundle.getBundle("invoutrn", BundleControl.getAppBundleControl());

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem item;

        /*NOTED LIKE QUERY*/
        item = new CriteriaItem("docId", String.class);
        item.setKeyWord(" LIKE ");
        criteriaItems.add(item);

        item = new CriteriaItem("name", String.class);
        item.setKeyWord(" LIKE ");
        criteriaItems.add(item);

        item = new CriteriaItem("remark", String.class);
        item.setKeyWord(" LIKE ");
        criteriaItems.add(item);
        return criteriaItems;
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> supports = new ArrayList<TransformSupport>();
        // The SystemConstantMarks entries cover the work-order line type and status flag. The
        // PQMarks entries cover the brand, store, the eight stock categories, organisation,
        // location, supplier, project and option.
        supports.add(SystemConstantMarks.Womat_LineType());
        supports.add(SystemConstantMarks.Womas_StatusFlg());
        supports.add(PQMarks.Stkbrand_Name());
        supports.add(PQMarks.Storemas_Name());
        supports.add(PQMarks.Stkcat1_Name());
        supports.add(PQMarks.Stkcat2_Name());
        supports.add(PQMarks.Stkcat3_Name());
        supports.add(PQMarks.Stkcat4_Name());
        supports.add(PQMarks.Stkcat5_Name());
        supports.add(PQMarks.Stkcat6_Name());
        supports.add(PQMarks.Stkcat7_Name());
        supports.add(PQMarks.Stkcat8_Name());
        supports.add(PQMarks.EpOrg_Name());
        supports.add(PQMarks.EpLoc_Name());
        supports.add(PQMarks.Supplier_Name());
        supports.add(PQMarks.Projmas_Name());
        supports.add(PQMarks.Optmas_Description());
        return supports;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> beans = new HashMap<String, LOVBean>();
        // Keys are the row bean's property names; stkIdMat uses the stock master list and stkattr1
        // to stkattr5 each use their DTLALL attribute lookup.
        beans.put("locId", LOVBeanMarks.LOCASSIGN());
        beans.put("orgId", LOVBeanMarks.ORGSELF());
        beans.put("suppId", LOVBeanMarks.SUPPLIER());
        beans.put("projId", LOVBeanMarks.PROJMAS());
        beans.put("stkIdMat", LOVBeanMarks.STKMAS());
        beans.put("optId", LOVBeanMarks.OPTMAS());
        beans.put("brandId", LOVBeanMarks.STKBRAND());
        beans.put("cat1Id", LOVBeanMarks.STKCAT1());
        beans.put("cat2Id", LOVBeanMarks.STKCAT2());
        beans.put("cat3Id", LOVBeanMarks.STKCAT3());
        beans.put("cat4Id", LOVBeanMarks.STKCAT4());
        beans.put("cat5Id", LOVBeanMarks.STKCAT5());
        beans.put("cat6Id", LOVBeanMarks.STKCAT6());
        beans.put("cat7Id", LOVBeanMarks.STKCAT7());
        beans.put("cat8Id", LOVBeanMarks.STKCAT8());
        beans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        beans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        beans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        beans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        beans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        return beans;
    }

    private void postInit() {

        putValue("Name", bundle.getString("ACTION_TRANSFER_FROM_WO"));

        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }

    public TransferFromWomatAction(View aCompoundView, Properties aClientConfig) {
        super(aCompoundView, aClientConfig, TrnFromWomat.class, TrnFromWomatDBT.class, "WON", "INVOUTRN");
        // postInit must come after super(...), since the bundle field it reads is initialized only
        // once the superclass constructor has returned.
        postInit();
    }
}
