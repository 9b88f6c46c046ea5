/*
 * Builds an enquiry screen over a master record block and three child blocks: lines, bill invoices
 * and document trace. Each block pairs an entity bean with its DBT class. The blocks are created
 * during field initialisation, before the constructor body runs. The constructor then links them
 * into a tree, wraps the master in an Enquiry that carries the application home and a security
 * control, and builds the view from saved app config. It also adds preset search criteria, a
 * function panel, menu actions and a doc id criteria reformer. The view is exposed through
 * getApplicationView and the blocks through getBlocks, and close calls the view's cleanup.
 */
package com.solrolin.app.mld;

import com.solrolin.app.mlsinv.DocumentTraceDBT;
import com.bririren.beans.DocumentTrace;
import com.bririren.beans.Mlbillinv;
import com.bririren.beans.Mlmasmldline;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.pst.entity.Mldmas;
import com.bririren.pst.entity.Supplier;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MLD extends AbstractApplication {

    /**
     * Used only by close, to record a failure during view cleanup.
     */
    private static final Log LOG = LogFactory.getLog(MLD.class);
    /**
     * Holds the current charset, location, organisation and user from the shared session objects.
     * The constructor hands it to the enquiry as a value context and reads the user and location
     * ids from it for the preset criteria.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(MLD.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * Field initialisers run in textual order before the constructor body, so all four blocks
     * exist when the constructor links them. The create methods read no instance fields, so their
     * order among themselves does not matter.
     */
    private final Block mldmasBlock = createMldmasBlock();
    private final Block mlmasmldlineBlock = createMlmasmldlineBlock();
    private final Block mlbillinvBlock = createMlbillinvBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * Both final fields are assigned exactly once in the constructor, after the block tree is
     * complete.
     */
    private final Enquiry enquiry; 
    private final View enquiryView; 

    public MLD() {
        //Initialerzing tree for blocks
        mldmasBlock.addSubBlock(mlmasmldlineBlock);
        mldmasBlock.addSubBlock(mlbillinvBlock);
        mldmasBlock.addSubBlock(documentTraceBlock);
        
        //Initialerzing screen
        enquiry = new Enquiry(mldmasBlock);
        // Registering the application home as a value context gives the enquiry access to the
        // session's ids.
        enquiry.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);
        //Loading saved app setting
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        //Building enuiry view
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        //Setting search mode
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        // Search style is fixed to the value set above, and hiding the switch stops the user from
        // changing it.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        //Prepare preloaded criteria for search panel
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        {
            // Built from applicationHome but given its own home app code. It is used only for the
            // DEFDATE setting lookup below, so that setting is read under that code rather than
            // this class's simple name.
            ApplicationHomeVariable modifiedApplicationHomeVariable=new ApplicationHomeVariable(applicationHome);            
            modifiedApplicationHomeVariable.setHomeAppCode("MLDN");
            // The user and location criteria are preset with "=" and the current session values,
            // so the search panel opens filled with them.
            CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);  
            userIdCriteriaItem.setKeyWord("=");
            userIdCriteriaItem.setValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(userIdCriteriaItem);
            CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);  
            locIdCriteriaItem.setKeyWord("=");
            locIdCriteriaItem.setValue(applicationHome.getLocId());        
            preloadedCriteriaItems.add(locIdCriteriaItem);            
            // These text criteria get a space-padded LIKE keyword but no value, leaving the
            // pattern for the user to enter.
            CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);              
            docIdCriteriaItem.setKeyWord(" LIKE ");            
            preloadedCriteriaItems.add(docIdCriteriaItem);      
            CriteriaItem custNameCriteriaItem = new CriteriaItem("custName", String.class);              
            custNameCriteriaItem.setKeyWord(" LIKE ");            
            preloadedCriteriaItems.add(custNameCriteriaItem);
            CriteriaItem shipNameCriteriaItem = new CriteriaItem("shipName", String.class);              
            shipNameCriteriaItem.setKeyWord(" LIKE ");            
            preloadedCriteriaItems.add(shipNameCriteriaItem);
            CriteriaItem consNameCriteriaItem = new CriteriaItem("consName", String.class);              
            consNameCriteriaItem.setKeyWord(" LIKE ");            
            preloadedCriteriaItems.add(consNameCriteriaItem);
            CriteriaItem itemRefCriteriaItem = new CriteriaItem("itemRef", String.class);              
            itemRefCriteriaItem.setKeyWord(" LIKE ");            
            preloadedCriteriaItems.add(itemRefCriteriaItem);
            CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);              
            remarkCriteriaItem.setKeyWord(" LIKE ");            
            preloadedCriteriaItems.add(remarkCriteriaItem);
            // DEFDATE decides the docDate criterion. "A" gives docDate >= today, "B" gives docDate
            // <= today, and "C" gives a range from today to today. Any other value adds no docDate
            // criterion, including null, since "A".equals(null) is false.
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
                // BETWEEN takes two values, added as lower then upper bound. Both are today, so
                // with today as 2 March only documents dated 2 March fall in range.
                docDateCriteriaItem.addValue(BusinessUtility.today());
                docDateCriteriaItem.addValue(BusinessUtility.today());
                preloadedCriteriaItems.add(docDateCriteriaItem);
            }
        }
        // Hands the assembled set to the view as its preloaded search criteria.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        
        //Forcing multiselection on mldmasBlock
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, mldmasBlock, true);
        //Installing standard funciton block
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        //Disabling the first two standard functions
        documentStandardFunctionPanel.setFunctionAvailable(0, false);
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        // The standard function panel, with two of its functions switched off, is installed only
        // on the master block.
        EnquiryViewBuilder.installComponent(enquiryView, mldmasBlock, documentStandardFunctionPanel);
        //Adding block menu items        
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[]{
            0,
            1,
            2,
            3,
            4,
            5,
            11,
            12,
            13,
        });
        // The group's actions come from the index list passed in, and each becomes a menu item on
        // the master block.
        EnquiryViewBuilder.installMenuItem(enquiryView, mldmasBlock, documentTransitionFunctionGroup.getActions());
 
        //Preparing original source document menu item and putting to trace block
        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        // The view source action reads srcAppCode, srcRecKey and srcLocId from the trace block's
        // rows to locate the source document. The same action instance is installed both as a
        // component and as the trace block's only menu item.
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});

        //Reformer for doc id
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }

    /**
     * Returns the instance built at field initialisation, so every call gives the same object.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    /**
     * Returns the view built once in the constructor, not a new one.
     */
    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Builds a new array on each call: the master block first, then the three child blocks in the
     * order they were attached.
     */
    public Block[] getBlocks() {
        return new Block[]{mldmasBlock, mlmasmldlineBlock, mlbillinvBlock, documentTraceBlock};
    }

    /**
     * Returns 0 when cleanup completes and 1 when it throws. Catching Throwable means even errors
     * are logged and turned into 1 rather than escaping.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    private Block createMldmasBlock() {
        // The master block reads and writes Mldmas beans through MldmasDBT. The transform supports
        // attach display names for the location, organisation, user, vessel, transport and marking
        // ids, for the bill owner, and for the city, country and state of the consignee, customer
        // and shipping parties, plus a status constant.
        Block block = new Block(Mldmas.class, MldmasDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.Mlloc_Name());
        block.addTransformSupport(PQMarks.Marking_Name());        
        block.addTransformSupport(PQMarks.Mlowner_BillName());
        block.addTransformSupport(PQMarks.EpCity_ConsCityName());
        block.addTransformSupport(PQMarks.EpCity_CustCityName());
        block.addTransformSupport(PQMarks.EpCity_ShipCityName());
        block.addTransformSupport(PQMarks.EpCountry_ConsCountryName());
        block.addTransformSupport(PQMarks.EpCountry_CustCountryName());
        block.addTransformSupport(PQMarks.EpCountry_ShipCountryName());
        block.addTransformSupport(PQMarks.EpState_ConsStateName());
        block.addTransformSupport(PQMarks.EpState_CustStateName());
        block.addTransformSupport(PQMarks.EpState_ShipStateName());
        block.addTransformSupport(SystemConstantMarks.Mldmas_StatusFlg());
        //Registering LOV bean
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("locId", LOVBeanMarks.LOC());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("mllocId", LOVBeanMarks.MLLOC());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("custId", LOVBeanMarks.MLOWNER2());
        block.registerLOVBean("shipId", LOVBeanMarks.MLOWNER2());
        block.registerLOVBean("billId", LOVBeanMarks.MLOWNER2());
        block.registerLOVBean("consId", LOVBeanMarks.MLOWNER2());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("shipCurrId", LOVBeanMarks.CURR());
        block.registerLOVBean("consCityId", LOVBeanMarks.CITY());
        block.registerLOVBean("consCountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("consStateId", LOVBeanMarks.STATE());
        block.registerLOVBean("custCityId", LOVBeanMarks.CITY());
        block.registerLOVBean("custCountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("custStateId", LOVBeanMarks.STATE());
        block.registerLOVBean("shipCityId", LOVBeanMarks.CITY());
        block.registerLOVBean("shipCountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("shipStateId", LOVBeanMarks.STATE());
        return block;
    }
    
    private Block createMlmasmldlineBlock() {
        // The line block loads Mlmasmldline rows through MlmasmldlineDBT, with name transforms for
        // location, transport and vessel and an arrival constant transform.
        Block block = new Block(Mlmasmldline.class, MlmasmldlineDBT.class);
        block.addTransformSupport(PQMarks.Mlloc_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(SystemConstantMarks.Mlmas_ArrColFlg());
        // suppId foreign key validation
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, "suppId", 2));
        return block;
    }    
    private Block createMlbillinvBlock() {
        // The bill invoice block has no transforms, lookups or validators, only the bean and DBT
        // pairing.
        Block block = new Block(Mlbillinv.class, MlbillinvDBT.class);
        return block;
    }

    private Block createDocumentTraceBlock() {
        // The trace block shows the source application name, user name, action type and status
        // text for each trace row. It is the block the view source action reads from.
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);        
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }
        
}
