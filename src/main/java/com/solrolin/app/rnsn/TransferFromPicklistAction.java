/*
 * Sets up a transfer action that works on TrnFromPicklist beans loaded through TrnFromPicklistDBT.
 * The constructor passes both classes and the codes "PICKLISTN" and "RNSN" to
 * DefaultTransferAction, then runs postInit. postInit sets the action's display name from the
 * "rnsn" resource bundle and installs a security control with no privileges registered. The three
 * overridden setup methods each build a new collection on every call. They supply the preloaded
 * search criteria, the value transforms and the field-to-LOV mapping.
 */
package com.solrolin.app.rnsn;

import com.solrolin.app.dnn.TrnFromPicklistDBT;
import com.bririren.beans.TrnFromPicklist;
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

class TransferFromPicklistAction extends DefaultTransferAction {

    /**
     * Java runs field initializers after the super constructor returns and before the rest of this
     * constructor's body, so the bundle is ready when postInit reads it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("rnsn", BundleControl.getAppBundleControl());

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // The location is read when this method runs, so the locId criterion holds whatever
        // location the application home reports at that moment.
        final ApplicationHome applicationHome = super.getApplicationHome();
        // HashSet keeps no insertion order, so code reading this set cannot rely on the order in
        // which the criteria are added below.
        final Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        //locId
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        // An exact match on the current location limits the search to records of that location.
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        //status
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        // Fixed to 'E', so only records whose statusFlg equals 'E' are offered.
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        //docId
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        // None of the LIKE items gets a value here. They carry only a field name, a type and the
        // operator, and their values are left unset.
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        //name
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        //csRef
        CriteriaItem csRefCriteriaItem = new CriteriaItem("csRef", String.class);
        csRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(csRefCriteriaItem);
        //ourRef
        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);
        //remark
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        return preloadedCriteriaItems;
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        // Insertion order is kept in this ArrayList. EpEmp_Name and EpEmp_Name2 are added as two
        // separate entries.
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(SystemConstantMarks.Enqdoc_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Enqdoc_LineType());
        customizeTransformSupports.add(SystemConstantMarks.Stkmas_UnitWeightUom());
        customizeTransformSupports.add(PQMarks.Assortment_Name());
        customizeTransformSupports.add(PQMarks.Sbookmas_Name());
        customizeTransformSupports.add(PQMarks.Whbinmas_Remark());
        customizeTransformSupports.add(PQMarks.Whmas_Name());
        customizeTransformSupports.add(PQMarks.Crmcampaign_Name());
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name2());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.Epappcharset_SrcCodeName());
        customizeTransformSupports.add(PQMarks.Marking_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.Saletype_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr1_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr2_Name());
        customizeTransformSupports.add(PQMarks.Stkattr3Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr4Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr5Dtl_Name());
        customizeTransformSupports.add(PQMarks.Storemas_Name());
        customizeTransformSupports.add(PQMarks.EpUser_Name());
        customizeTransformSupports.add(PQMarks.Mlvessel_Name());
        customizeTransformSupports.add(PQMarks.Stkuom_UomName());
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());
        return customizeTransformSupports;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        // Keys are bean field names. Two keys may share a list type: empId and empId2 both map to
        // EMP, and uom and uomId both map to STKUOM. The stkattrNId keys use STKATTRn lists, while
        // the plain stkattrN keys use the STKATTRnDTLALL lists.
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("userId", LOVBeanMarks.USER());
        customizeLOVBeans.put("bookId", LOVBeanMarks.SBOOKMAS());
        customizeLOVBeans.put("accId", LOVBeanMarks.ACCMAS());
        customizeLOVBeans.put("binId", LOVBeanMarks.WHBINMAS());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("whId", LOVBeanMarks.WHMAS());
        customizeLOVBeans.put("saletypeId", LOVBeanMarks.SALETYPE());
        customizeLOVBeans.put("campaignId", LOVBeanMarks.CRMCAMPAIGN());
        customizeLOVBeans.put("vslId", LOVBeanMarks.MLVESSEL());
        customizeLOVBeans.put("marking", LOVBeanMarks.MARKING());
        customizeLOVBeans.put("empId2", LOVBeanMarks.EMP());
        customizeLOVBeans.put("pluId", LOVBeanMarks.PLUMASSALECUST());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMASSALESINPUT());
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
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
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMASLOC());
        customizeLOVBeans.put("assortmentId", LOVBeanMarks.ASSORTMENT());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());

        return customizeLOVBeans;
    }

    private void postInit() {
        // ResourceBundle.getString throws MissingResourceException if the key is absent. That
        // exception would escape from the constructor.
        putValue("Name", bundle.getString("ACTION_TRANSFER_FROM_PICKLIST"));
        // No registerPrivilege calls are made here, so the control installed below has no
        // field-to-privilege rules from this class.
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }

    public TransferFromPicklistAction(final View compoundView, final Properties clientConfig) {
        // Passes the bean class, the buffering-thread class and the two code strings to the base
        // action.
        super(compoundView, clientConfig, TrnFromPicklist.class, TrnFromPicklistDBT.class, "PICKLISTN", "RNSN");
        // Runs after super(...), because bundle is only initialized once the super constructor has
        // returned.
        this.postInit();
    }
}
