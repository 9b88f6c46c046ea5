/*
 * A copy action over INVTRNI documents, whose header rows are Invtrnimas and whose line rows are
 * Invtrniline, set up for the INVTRNT app. setupPreloadedCriteriaItems builds the default search
 * filters from app settings. setupHeadBlock and setupLineBlock describe the header and line
 * blocks, adding name lookups and pick lists for code fields. The constructor hands the view, the
 * config and both app codes to DefaultCopyAction, then postInit sets the action's display name
 * from the invtrnt bundle.
 */
package com.solrolin.app.invtrnt;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Invtrniline;
import com.bririren.pst.entity.Invtrnimas;
import com.solrolin.app.invtrnin.InvtrnilineDBT;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.framework.action.DefaultCopyAction;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

public class CopyFromInvtrniAction extends DefaultCopyAction {


    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {

        // A new set is built on each call, so each caller gets its own criteria items.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();

        ApplicationHome applicationHome = super.getApplicationHome();


        // read the DEFDATE setting as the INVTRNIN app
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // This copy of the home, switched to INVTRNIN, is used only for the DEFDATE lookup. The
        // OWNLOC and STOREID2 settings below are read for INVTRNTN with the original home's
        // location and organisation.
        modifiedApplicationHomeVariable.setHomeAppCode("INVTRNIN");


        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        // The three text criteria carry only the LIKE operator and no value, unlike the date,
        // status, location and store criteria below.
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);

        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        // DEFDATE picks the date filter: "A" gives docDate >= today, "B" gives docDate <= today,
        // and "C" gives BETWEEN with today as both bounds. Any other value, including null, adds
        // no date criterion; calling equals on the literal keeps a null setting from throwing.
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
            // BETWEEN takes two values, so addValue is called twice (lower bound, then upper),
            // where the single-value operators above use setValue.
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }

        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        // Unlike the setting-driven filters, this statusFlg = 'E' criterion is added on every
        // call.
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);

        final String ownlocSetting = BusinessUtility.getAppSetting("INVTRNTN", applicationHome.getLocId(), applicationHome.getOrgId(), "OWNLOC");
        final String storeId2Setting = BusinessUtility.getAppSetting("INVTRNTN", applicationHome.getLocId(), applicationHome.getOrgId(), "STOREID2");
        // Only an exact "Y" adds the filter; null or any other value leaves locId unrestricted.
        if (ownlocSetting != null && "Y".equals(ownlocSetting)) {
            CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
            locIdCriteriaItem.setKeyWord("=");
            locIdCriteriaItem.setValue(applicationHome.getLocId());
            preloadedCriteriaItems.add(locIdCriteriaItem);
        }
        if (storeId2Setting != null && "Y".equals(storeId2Setting)) {
            CriteriaItem storeId2CriteriaItem = new CriteriaItem("storeId2", String.class);
            storeId2CriteriaItem.setKeyWord("=");
            // The value is the default store looked up for the user's location, not a value read
            // from the STOREID2 setting itself.
            storeId2CriteriaItem.setValue(EpbCommonQueryUtility.getDefaultStoreId(applicationHome.getLocId()));
            preloadedCriteriaItems.add(storeId2CriteriaItem);
        }




        return preloadedCriteriaItems;
    }

    @Override
    public Block setupHeadBlock() {

        // The header block pairs the Invtrnimas entity with InvtrnimasDBT from this package. Each
        // transform support adds a name lookup for a code column. Each registerLOVBean ties a
        // field name to a pick list; locId and refLocId share the same LOCASSIGN list.
        Block block = new Block(Invtrnimas.class, InvtrnimasDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Storemas_StoreName1());
        block.addTransformSupport(PQMarks.Storemas_StoreName2());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.Invtrntype_Name());
        block.addTransformSupport(PQMarks.EpLoc_RefLocName());
        block.addTransformSupport(PQMarks.EpApp_SrcCodeName());
        block.addTransformSupport(SystemConstantMarks.Invtrnimas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        // The field-name strings must match the entity's property names, since the block is keyed
        // by them.
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("storeId1", LOVBeanMarks.STOREVIEWOUTPUT());
        block.registerLOVBean("storeId2", LOVBeanMarks.STOREMASLOC3());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("invtrntypeId", LOVBeanMarks.INVTRNTYPE());
        block.registerLOVBean("refLocId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPPALL());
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
        return block;
    }

    @Override
    public Block setupLineBlock() {

        // The line block takes its DBT class from the invtrnin package, while the header's DBT
        // class is in this package.
        Block block = new Block(Invtrniline.class, InvtrnilineDBT.class);
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.EpApp_SrcCodeName());
        // One pool-based support, TmpQtydtl, is set up with these twelve field names, the quantity
        // figures plus lineMsg and colorMap, instead of a separate transform support for each.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[] {"atpQty"
            , "atdQty"
            , "onhandQty"
            , "incomingQty"
            , "docReservedQty"
            , "docLocatedQty"
            , "docBackorderQty"
            , "inqcQty"
            , "lineMsg"
            , "colorMap"
            , "packQty"
            , "myOnhandQty"
        }));
        block.addTransformSupport(SystemConstantMarks.Invtrniline_LineType());
        block.addTransformSupport(SystemConstantMarks.Invtrniline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());

        return block;

    }


    /**
     * Runs from the constructor after super returns. By then the bundle field's initializer has
     * run, because Java runs field initializers right after the superclass constructor and before
     * the rest of the constructor body.
     */
    private void postInit() {
        putValue(NAME, bundle.getString("ACTION_COPY_FROM_INVTRNI"));
    }


    /**
     * Loads the "invtrnt" resource bundle through the app's bundle control; postInit reads the
     * ACTION_COPY_FROM_INVTRNI key from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invtrnt", BundleControl.getAppBundleControl());


    //~ Constructors .........................................................................
    public CopyFromInvtrniAction(final View clientEnquiryView, final Properties clientConfig) {
        // The superclass gets the enquiry view, the client config, and the app codes "INVTRNI" and
        // "INVTRNT"; the super call has to come first, so naming the action is left to postInit.
        super(clientEnquiryView, clientConfig, "INVTRNI", "INVTRNT");
        postInit();
    }

}
