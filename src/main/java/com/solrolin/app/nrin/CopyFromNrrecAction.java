/*
 * Builds the copy action that lets a user pick an NRREC document and copy it into NRIN. The action
 * is created with both document codes and labelled from the nrin resource bundle. It supplies
 * three things to its copy superclass: the search criteria preset for finding source documents,
 * the head block over Nrrecmas, and the line block over Nrrecother. The head block registers
 * lookup lists and name transforms for its fields. Which date filter is preset depends on the
 * NRREC DEFDATE setting.
 */
package com.solrolin.app.nrin;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Nrrecmas;
import com.bririren.pst.entity.Nrrecother;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.framework.action.DefaultCopyAction;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

public class CopyFromNrrecAction extends DefaultCopyAction {       

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // Each criterion added here becomes a preset condition of the source search; the set is
        // rebuilt on every call.
        java.util.Set<CriteriaItem> preloadedCriteriaItems = new java.util.HashSet<>();

        // following block records home application code, user id, locId
        ApplicationHome applicationHome = super.getApplicationHome();
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        
        // The copy source is NRREC, whose settings such as DEFDATE are read under its document
        // code NRRECN, as the other copy actions do, on a separate variable object, leaving the
        // home variable of this action unchanged.
        modifiedApplicationHomeVariable.setHomeAppCode("NRRECN");
        
        // User and location are fixed with "=" to the values of the current home, so only
        // documents of this user at this location match by default.
        CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
        userIdCriteriaItem.setKeyWord("=");
        userIdCriteriaItem.setValue(applicationHome.getUserId());
        preloadedCriteriaItems.add(userIdCriteriaItem);
        
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        
        // The docId, description and remark criteria get an operator but no value; only the LIKE
        // keyword is preset.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        
        CriteriaItem descriptionCriteriaItem = new CriteriaItem("description", String.class);
        descriptionCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(descriptionCriteriaItem);
        
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        
        // DEFDATE picks the preset date filter: "A" gives docDate >= today, "B" gives docDate <=
        // today, and "C" gives BETWEEN today and today, which is a single-day range. Any other
        // value adds no date criterion, and so does a null, because the constant is on the left of
        // equals.
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        if ("A".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(">=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("B".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord("<=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("C".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(" BETWEEN ");
            // BETWEEN needs two bound values, so addValue is called twice instead of setValue
            // once.
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        
        // The status flag is preset to 'E', so by default only source documents with that flag are
        // listed.
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        
        return preloadedCriteriaItems;
    }

    @Override
    public Block setupHeadBlock() {
        
        // The head block reads Nrrecmas rows through NrrecmasDBT; the transforms and lookup lists
        // below only add display names and pick lists for its fields.
        Block block = new Block(Nrrecmas.class, NrrecmasDBT.class);
        
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Voutype_Name());
        block.addTransformSupport(PQMarks.Accmas_DrAccName2());
        block.addTransformSupport(PQMarks.Csmas_CrAccName());
        block.addTransformSupport(PQMarks.Accmas_CrGlAccName());
        block.addTransformSupport(PQMarks.Bankmas_ChkBankName());
        block.addTransformSupport(PQMarks.EpApp_SrcCodeName());
        block.addTransformSupport(PQMarks.Accmas_ChkBankAccName());
        
        // These transforms use system constants to turn the code fields for account type, pay
        // mode, status and type into readable text.
        block.addTransformSupport(SystemConstantMarks.Nrrecmas_CrAccType());
        block.addTransformSupport(SystemConstantMarks.Nrrecmas_PayMode());
        block.addTransformSupport(SystemConstantMarks.Nrrecmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Nrrecmas_Type());
        
        // Each call ties one field to a lookup list. Several fields share a list: both currency
        // fields use CURR, and drAccId, chkBankAcc and crGlAccId all use ACCMAS.
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("vouType", LOVBeanMarks.VOUTYPE());
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPPALL());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("bankCurrId", LOVBeanMarks.CURR());
        block.registerLOVBean("crAccId", LOVBeanMarks.CSMAS());
        block.registerLOVBean("drAccId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("chkBankId", LOVBeanMarks.BANKMAS());
        block.registerLOVBean("chkBankAcc", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("crGlAccId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        block.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        block.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        block.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        block.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        block.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        block.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        block.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        block.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        block.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        
        return block;
    }

    @Override
    public Block setupLineBlock() {
        // The line block reads Nrrecother rows through NrrecotherDBT; it registers no lookup
        // lists, only name transforms.
        Block block = new Block(Nrrecother.class, NrrecotherDBT.class);

        block.addTransformSupport(PQMarks.Csaccmas_AccName());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Paytype_Name());
        block.addTransformSupport(PQMarks.Accmas_ContAccName());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(SystemConstantMarks.Nrinother_AccType());

        return block;
    }

    /**
     * This must run only after bundle is assigned: while the final field is unassigned it is null,
     * and getString would throw.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_COPY_FROM_NRREC"));
    }
    private final ResourceBundle bundle;
    
    /**
     * The superclass receives the source code NRREC and the target code NRIN; the bundle is loaded
     * and the label set only after that call returns.
     */
    public CopyFromNrrecAction(View view, Properties config) {
        super(view,
                config,
                "NRREC",
                "NRIN");
        this.bundle = ResourceBundle.getBundle("nrin", BundleControl.getAppBundleControl());
        postInit();
    }
}
