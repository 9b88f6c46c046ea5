/*
 * Sets up a transfer action that the framework's DefaultTransferAction drives to bring rows from
 * one kind of document into another. The constructor hands the superclass the view, block, client
 * config, the TrnSqcFromSs bean class, the TrnSqcFromSsDBT class and the "SSN" and "SQCN" codes.
 * It then runs postInit to set the action name and field privileges. The three setup overrides
 * each build a fresh collection: fixed query criteria, display transforms, and value lists keyed
 * by field name.
 */
package com.solrolin.app.sqcn;

import com.bririren.beans.TrnSqcFromSs;
import com.bririren.framework.ApplicationHome;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

class TransferFromSsAction extends DefaultTransferAction {

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        final ApplicationHome applicationHome = super.getApplicationHome();
        final Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        final CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);//NOI18N
        locIdCriteriaItem.setKeyWord("=");
        // Matches rows to the current application location, read from the ApplicationHome at call
        // time.
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        final CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);//NOI18N
        statusFlgCriteriaItem.setKeyWord("=");
        // Only rows whose status flag equals 'E' match.
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);

        // A strictly-greater test against zero, so rows with a balance quantity of 0 or below are
        // left out; a row with balQty 0.5 still matches.
        final CriteriaItem outstandingCriteriaItem = new CriteriaItem("balQty", BigDecimal.class);//NOI18N
        outstandingCriteriaItem.setKeyWord(">");
        outstandingCriteriaItem.setValue(BigDecimal.ZERO);
        preloadedCriteriaItems.add(outstandingCriteriaItem);

        // The document id, name and remark criteria get an operator here but no value, so any
        // pattern must be supplied elsewhere before they narrow anything.
        final CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);//NOI18N
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        final CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);//NOI18N
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        final CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);//NOI18N
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        return preloadedCriteriaItems;
    }

    @Override
    public List<com.bririren.framework.TransformSupport> setupTransformSupports() {
        final List<TransformSupport> customizeTransformSupports = new ArrayList<>();
        // The first three entries come from SystemConstantMarks and the rest from PQMarks.
        customizeTransformSupports.add(SystemConstantMarks.Dpmas_StatusFlg());//NOI18N
        customizeTransformSupports.add(SystemConstantMarks.Dpline_LineType());//NOI18N
        customizeTransformSupports.add(SystemConstantMarks._CompleteFlg());//NOI18N
        customizeTransformSupports.add(PQMarks.EpLoc_Name());//NOI18N
        customizeTransformSupports.add(PQMarks.EpOrg_Name());//NOI18N
        customizeTransformSupports.add(PQMarks.EpUser_Name());//NOI18N
        customizeTransformSupports.add(PQMarks.EpEmp_Name());//NOI18N
        customizeTransformSupports.add(PQMarks.Projmas_Name());//NOI18N
        customizeTransformSupports.add(PQMarks.EpDept_Name());//NOI18N
        customizeTransformSupports.add(PQMarks.Trade_Name());//NOI18N
        customizeTransformSupports.add(PQMarks.Transport_Name());//NOI18N
        customizeTransformSupports.add(PQMarks.Purtype_Name());//NOI18N
        customizeTransformSupports.add(PQMarks.Purcat1_Name());//NOI18N
        customizeTransformSupports.add(PQMarks.Purcat2_Name());//NOI18N
        customizeTransformSupports.add(PQMarks.Purcat3_Name());//NOI18N
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());//NOI18N
        customizeTransformSupports.add(PQMarks.Stkuom_UomName());//NOI18N
        customizeTransformSupports.add(PQMarks.Storemas_Name());//NOI18N
        customizeTransformSupports.add(PQMarks.StkmasAttr1_Name());//NOI18N
        customizeTransformSupports.add(PQMarks.StkmasAttr2_Name());//NOI18N
        customizeTransformSupports.add(PQMarks.Stkattr3Dtl_Name());//NOI18N
        customizeTransformSupports.add(PQMarks.Stkattr4Dtl_Name());//NOI18N
        customizeTransformSupports.add(PQMarks.Stkattr5Dtl_Name());//NOI18N
        return customizeTransformSupports;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        final Map<String, LOVBean> customizeLOVBeans = new HashMap<>();
        customizeLOVBeans.put("userId", LOVBeanMarks.USER());//NOI18N
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());//NOI18N
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());//NOI18N
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());//NOI18N
        customizeLOVBeans.put("tradeId", LOVBeanMarks.TRADE());//NOI18N
        customizeLOVBeans.put("transportId", LOVBeanMarks.TRANSPORT());//NOI18N
        customizeLOVBeans.put("pluId", LOVBeanMarks.PLUMASPURSUPP());//NOI18N
        customizeLOVBeans.put("refStkId", LOVBeanMarks.STKMASSALESINPUT());//NOI18N
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMASPURINPUT());//NOI18N
        // Both "uom" and "uomId" use the same STKUOM list.
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());//NOI18N
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());//NOI18N
        customizeLOVBeans.put("purtypeId", LOVBeanMarks.PURTYPE());//NOI18N
        customizeLOVBeans.put("purcat1Id", LOVBeanMarks.PURCAT1());//NOI18N
        customizeLOVBeans.put("purcat2Id", LOVBeanMarks.PURCAT2());//NOI18N
        customizeLOVBeans.put("purcat3Id", LOVBeanMarks.PURCAT3());//NOI18N
        // The "stkattrNId" keys use the STKATTRN beans, while the plain "stkattrN" keys below use
        // the STKATTRNDTLALL beans, so the two key forms are looked up against different lists.
        customizeLOVBeans.put("stkattr1Id", LOVBeanMarks.STKATTR1());//NOI18N
        customizeLOVBeans.put("stkattr2Id", LOVBeanMarks.STKATTR2());//NOI18N
        customizeLOVBeans.put("stkattr3Id", LOVBeanMarks.STKATTR3());//NOI18N
        customizeLOVBeans.put("stkattr4Id", LOVBeanMarks.STKATTR4());//NOI18N
        customizeLOVBeans.put("stkattr5Id", LOVBeanMarks.STKATTR5());//NOI18N
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());//NOI18N
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());//NOI18N
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());//NOI18N
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());//NOI18N
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());//NOI18N
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());//NOI18N
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());//NOI18N
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMASLOC());//NOI18N
        customizeLOVBeans.put("suppId", LOVBeanMarks.SUPPLIER());//NOI18N
        return customizeLOVBeans;
    }
    /**
     * Field initializers run only after the superclass constructor returns, so this bundle is
     * ready by the time the constructor body calls postInit.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("sqcn", BundleControl.getAppBundleControl());//NOI18N

    /**
     * Runs once, from the constructor, after super(...) has completed.
     */
    private void postInit() {

        // The action's display name comes from the ACTION_TRANSFER_FROM_SS key in the "sqcn"
        // bundle; a missing key makes getString throw MissingResourceException.
        putValue(NAME, bundle.getString("ACTION_TRANSFER_FROM_SS"));

        // Ties each field name to a privilege code: the two discount fields to PURPRICE and the
        // two retail fields to RETAILPRICE, then installs the control on the transfer.
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "PURPRICE");
        securityControl.registerPrivilege("discChr", "PURPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        super.setTransferSecurityControl(securityControl);
    }

    /**
     * Superclass setup must come first; moving postInit before super is not allowed, and the
     * bundle is null during the superclass constructor itself.
     */
    public TransferFromSsAction(View compoundView, Block block, Properties clientConfig) {
        super(compoundView, block,
                clientConfig, TrnSqcFromSs.class, TrnSqcFromSsDBT.class, "SSN", "SQCN");//NOI18N
        postInit();
    }
}
