/*
 * Configures the transfer action over TrnSinvFromTrucknote beans, with the code pair "TRUCKNOTEN"
 * / "SINVN". It follows the same pattern as the other three actions. Three setup hooks supply
 * empty LIKE criteria, an ordered list of TransformSupport entries and a map from property names
 * to LOV beans. The constructor then calls postInit to set the label and install a security
 * control that has no privilege registrations.
 */
package com.solrolin.app.sinvn;

import com.bririren.beans.TrnSinvFromTrucknote;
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

import javax.swing.AbstractAction;

class TransferFromTrucknoteAction extends DefaultTransferAction {

    /**
     * The criteria are docId, arriveNote and remark, all Strings matched with " LIKE " and left
     * without preset values.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();

        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        CriteriaItem arriveNoteCriteriaItem = new CriteriaItem("arriveNote", String.class);
        arriveNoteCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(arriveNoteCriteriaItem);

        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        return preloadedCriteriaItems;
    }

    /**
     * This list has one system constant, Enqdoc_StatusFlg, followed by nine name lookups. It ends
     * with Epappcharset_SrcCodeName, which no other transfer action here uses.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<>();

        customizeTransformSupports.add(SystemConstantMarks.Enqdoc_StatusFlg());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.EpUser_Name());
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.EpZone_Name());
        customizeTransformSupports.add(PQMarks.Podmas_Name());
        customizeTransformSupports.add(PQMarks.Epappcharset_SrcCodeName());
        return customizeTransformSupports;
    }

    /**
     * Location uses LOCASSIGN, as in the RNS action, and the map holds eleven distinct keys, so no
     * put overwrites another.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<>();

        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("userId", LOVBeanMarks.USER());
        // driverId, truckId, podId and zoneId appear only in this action's map.
        customizeLOVBeans.put("driverId", LOVBeanMarks.DRIVERMAS());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("podId", LOVBeanMarks.PODMAS());
        customizeLOVBeans.put("truckId", LOVBeanMarks.TRUCKMAS());
        customizeLOVBeans.put("zoneId", LOVBeanMarks.ZONE());
        customizeLOVBeans.put("suppId", LOVBeanMarks.SUPPLIER());

        return customizeLOVBeans;
    }

    /**
     * bundle is set by its field initialiser before this body runs, because the constructor calls
     * postInit only after super returns.
     */
    private void postInit() {
        putValue(AbstractAction.NAME, bundle.getString("ACTION_TRANSFER_FROM_TRUCKNOTE"));

        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }

    /**
     * getString throws MissingResourceException if ACTION_TRANSFER_FROM_TRUCKNOTE is missing from
     * the sinvn bundle.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("sinvn", BundleControl.getAppBundleControl());

    public TransferFromTrucknoteAction(View compoundView, Block block, Properties clientConfig) {
        // The superclass receives the bean and DBT classes first, then "TRUCKNOTEN" and the shared
        // "SINVN" code, before postInit adjusts the label and the security control.
        super(compoundView, block, clientConfig, TrnSinvFromTrucknote.class, TrnSinvFromTrucknoteDBT.class, "TRUCKNOTEN", "SINVN");
        postInit();
    }
}
