/*
 * Builds an enquiry screen over inbound stock documents. The master block holds document headers,
 * and two sub-blocks hold the document lines and the trace records that link each document to its
 * sources. Everything is set up by field initializers and instance initializer blocks, which Java
 * runs in textual order. The home comes first, then the three blocks, then the sub-block wiring,
 * then the Enquiry over the master block and its security control. Last comes the view, with its
 * preloaded criteria, panels, menus and actions. The framework reaches the result through
 * getApplicationHome, getApplicationView and getBlocks, and ends it with close.
 */
package com.solrolin.app.invinr;

import com.bririren.beans.DocumentTrace;
import com.bririren.beans.InvinrmasView;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.pst.entity.Assortment;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.Invinrline;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Stkattr1;
import com.bririren.pst.entity.Stkattr2;
import com.bririren.pst.entity.Stkattr3;
import com.bririren.pst.entity.Stkattr3Dtl;
import com.bririren.pst.entity.Stkattr4;
import com.bririren.pst.entity.Stkattr4Dtl;
import com.bririren.pst.entity.Stkattr5;
import com.bririren.pst.entity.Stkattr5Dtl;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasAttr1;
import com.bririren.pst.entity.StkmasAttr2;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Storemas;
import com.solrolin.app.gooddist.DocumentTraceDBT;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.action.PushImportDocumentLineAction;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class INVINR extends AbstractApplication {

    //public-->
    /**
     * Getting the application home
     * @return application home
     */
    @Override
    public ApplicationHome getApplicationHome() {
        // The home is created once from the shared charset, location, organisation and user
        // values. It is also added as the enquiry's value context, and it supplies the preloaded
        // userId and locId criteria.
        return applicationHome;
    }
    
    /**
     * Getting application view.
     * @return application view
     */
    @Override
    public View getApplicationView() {
        // enquiryView is assigned only in the last instance initializer, so a fully constructed
        // instance always returns the same built view.
        return enquiryView;
    }

    /**
     * Getting the blocks of application view.
     * @return blocks of application view
     */
    @Override
    public Block[] getBlocks() {
        // A new array is built on each call. It lists the master block first, then the line and
        // trace blocks that the initializer attaches to it as sub-blocks.
        return new Block[]{
            invinrmasViewBlock,
            invinrlineBlock,
            documentTraceBlock
        };
    }

    /**
     * Cleans up the enquiry view.
     * @param closeCondition close condition
     * @return <code>javax.swing.JOptionPane.YES_OPTION</code> if cleanup without error; otherwise, 
     *         <code>javax.swing.JOptionPane.NO_OPTION</code>
     */
    @Override
    public int close(final int closeCondition) {
        // Any Throwable from cleanup, errors included, is logged and reported as NO_OPTION; only a
        // cleanup that returns normally yields YES_OPTION.
        try {
            enquiryView.cleanup();
        } catch (final Throwable ex) {
            LOG.error(this, ex);
            return JOptionPane.NO_OPTION;
        }
        return JOptionPane.YES_OPTION;
    }
    //<--
    
    
    //private-->
    private static final Log LOG = LogFactory.getLog(INVINR.class);
    
    /**
     * Configures the header block, with InvinrmasView as entity and InvinrmasViewDBT as data
     * class. It gets name transformers for code fields, lookup beans keyed by field name, total
     * calculators and a row color switch.
     */
    private Block createInvinrmasViewBlock() {
        Block block = new Block(InvinrmasView.class, InvinrmasViewDBT.class);
        
        //setup foreign transformers
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.Invmove_Name());
        block.addTransformSupport(PQMarks.Customer_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        // Unlike the name lookups above, the status and print flag columns are transformed through
        // system constants.
        block.addTransformSupport(SystemConstantMarks.Invinrmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());

        //register LOV beans
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("invmoveId", LOVBeanMarks.INVMOVE());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        // The ten analysis fields map one to one, anaId1 to GLANAID01 through anaId10 to
        // GLANAID10.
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

        //setup calculator
        block.addCalculator(CalculatorMarks.InvDocGrandTotal());
        // Five calculators cover the header totals: grand total, quantity, volume, weight and
        // retail.
        block.addCalculator(CalculatorMarks.InvDocTotalQty());
        block.addCalculator(CalculatorMarks.InvDocTotalVolumn());
        block.addCalculator(CalculatorMarks.InvDocTotalWeight());
        block.addCalculator(CalculatorMarks.InvDocTotalRetail());
        
        //setup color switch
        block.setColorSwitch(new InvinrmasViewColorSwitch());
        return block;
    }

    /**
     * Configures the line block over Invinrline. New rows get values from
     * InvinrlineDefaultsApplier, and the block also gets name transformers, a quantity pool,
     * automators, validators and read-only fields.
     */
    private Block createInvinrlineBlock() {
        Block block = new Block(Invinrline.class, InvinrlineDBT.class);
        // The applier sets a value on every field that has a NotNullValidator below: uomQty,
        // stkQty, listPrice, discNum, netPrice and unitWeight, with discNum taken from a system
        // default.
        block.setDefaultsApplier(new InvinrlineDefaultsApplier());

        //setup foreign transformers
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());

        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.EpApp_SrcCodeName());

        // The eight listed names, from atpQty to packQty, are passed to the TmpQtydtl pool rather
        // than each getting its own transformer call.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "inqcQty", "lineMsg", "colorMap", "packQty"}));

        // Line type, weight unit and completion flag are displayed through system constant
        // transformers.
        block.addTransformSupport(SystemConstantMarks.Invinrline_LineType());
        block.addTransformSupport(SystemConstantMarks.Invinrline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());

        //setup automator
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        // The automators run from item identification (PLU and stock id) through price, discount,
        // unit of measure, name and the five attributes, to quantities and discount number.
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        block.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.DiscNumAutomator());

        //setup validator
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        
        // Each single-field form checks one line field against the named entity. The array forms
        // pass several fields of one entity, such as orgId with deptId for EpDept, or stkId with
        // stkattr1 for StkmasAttr1.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // Stkuom is checked twice: once with uomId and uom passed together, and once with uomId
        // alone.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));

        // Some of these names match automators registered above, such as uomRatio, stkQty and
        // discNum. Others, such as completeQty, invinQty, timeStamp, pbCode and pbPrice, have no
        // automator here.
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("uomRatio");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("completeQty");
        block.registerReadOnlyFieldName("invinQty");
        block.registerReadOnlyFieldName("timeStamp");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("retailNetPrice");
        return block;
    }

    /**
     * Trace rows are read through DocumentTraceDBT from the goods distribution package. Source
     * application name, user name, action type and status are transformed for display.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }
    /**
     * From here on, declaration order is construction order. Each block-creating method is called
     * while its field is initialized, and the blocks are used by the initializers that follow, so
     * reordering these declarations changes what exists when each step runs.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(INVINR.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block invinrmasViewBlock = createInvinrmasViewBlock();
    private final Block invinrlineBlock = createInvinrlineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();

    {
        // Lines and trace become children of the master block before the Enquiry is created over
        // it in the next field.
        invinrmasViewBlock.addSubBlock(invinrlineBlock);
        invinrmasViewBlock.addSubBlock(documentTraceBlock);
    }

    /**
     * The Enquiry is rooted at the master block only; it reaches the other two blocks through the
     * sub-block links added just above.
     */
    private final Enquiry enquiry = new Enquiry(invinrmasViewBlock);
    private final View enquiryView;

    {
        // The home and the security control are attached before the view is built from this
        // enquiry. Fields sharing a privilege code are grouped: grantTotal, discNum, discChr and
        // netPrice need NETPRICE; totalRetail and retailNetPrice need RETAILPRICE; listPrice and
        // pbPrice need LISTPRICE.
        enquiry.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("grantTotal", "NETPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("discNum", "NETPRICE");
        securityControl.registerPrivilege("discChr", "NETPRICE");
        securityControl.registerPrivilege("netPrice", "NETPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        securityControl.registerPrivilege("pbPrice", "LISTPRICE");
        enquiry.setSecurityControl(securityControl);
    }

    {
        // The configuration is loaded with this application passed in, and the view is built from
        // the fully set-up enquiry. This block relies on the home, the blocks and the enquiry
        // declared above it, and is the only place enquiryView is assigned.
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        //bind criteria fields
        final Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // One variable is reused, but each inner block assigns a new CriteriaItem before adding
        // it, so the set holds separate items.
        CriteriaItem criteriaItem;

        {
            criteriaItem = new CriteriaItem("userId", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(criteriaItem);
        }
        {
            criteriaItem = new CriteriaItem("locId", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(applicationHome.getLocId());
            preloadedCriteriaItems.add(criteriaItem);
        }
        {
            criteriaItem = new CriteriaItem("docId", String.class);
            criteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(criteriaItem);
        }
        {
            criteriaItem = new CriteriaItem("ourRef", String.class);
            criteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(criteriaItem);
        }

        {
            criteriaItem = new CriteriaItem("remark", String.class);
            criteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(criteriaItem);
        }
        // DEFDATE is read through a separate ApplicationHomeVariable built from the home with its
        // app code set to INVINRN, not under this class's own name INVINR.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("INVINRN");
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        {
            // The setting picks the default docDate criterion. A gives docDate >= today, B gives
            // docDate <= today, and C gives BETWEEN with today as both bounds. Any other value,
            // including null, adds no date criterion, since "A".equals(null) is false.
            if("A".equals(defdateAppSetting)){
                criteriaItem = new CriteriaItem("docDate", Date.class);
                criteriaItem.setKeyWord(">=");
                criteriaItem.setValue(BusinessUtility.today());
                preloadedCriteriaItems.add(criteriaItem);
            }else if("B".equals(defdateAppSetting)){
                criteriaItem = new CriteriaItem("docDate", Date.class);
                criteriaItem.setKeyWord("<=");
                criteriaItem.setValue(BusinessUtility.today());
                preloadedCriteriaItems.add(criteriaItem);
            }else if("C".equals(defdateAppSetting)){
                criteriaItem = new CriteriaItem("docDate", Date.class);
                criteriaItem.setKeyWord(" BETWEEN ");
                criteriaItem.addValue(BusinessUtility.today());
                criteriaItem.addValue(BusinessUtility.today());
                preloadedCriteriaItems.add(criteriaItem);
            }
        }
        
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();

        //make master block multiselection-visible
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, invinrmasViewBlock, true);

        //setup master standard functions panel
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(enquiryView, invinrmasViewBlock, documentStandardFunctionPanel);
        
        
        //install transition action group
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = 
            new DocumentTransitionFunctionGroup(enquiryView, new int[]{
                0,
                1,
                2,
                3,
                4,
                5,
                12,
                13,
                11
            });
        // The nine function codes listed above select the transition actions, which are added as
        // menu items on the master block.
        EnquiryViewBuilder.installMenuItem(enquiryView, invinrmasViewBlock, documentTransitionFunctionGroup.getActions());

        //install document line import action
        EnquiryViewBuilder.installComponent(
            enquiryView, 
            invinrlineBlock, 
            new PushImportDocumentLineAction(
                enquiryView, 
                invinrmasViewBlock, 
                appConfig, 
                "INVINRMAS",
                invinrmasViewBlock, 
                invinrlineBlock));
        
        //install stock quantity and view source actions
        final Action stockQuantityActionForLine = new StockQuantityAction(enquiryView, invinrlineBlock);
        // The view-source action is given the trace columns srcAppCode, srcRecKey and srcLocId.
        // Both this action and the stock quantity action are installed on their blocks twice, once
        // as a component and once as a menu item.
        final Action viewSourceAction = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        EnquiryViewBuilder.installComponent(enquiryView, invinrlineBlock, stockQuantityActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, invinrlineBlock, new Action[]{stockQuantityActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceAction});

        //install reformers
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }
    //<--

}
