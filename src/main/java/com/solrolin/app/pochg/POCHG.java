/*
 * Builds a read-only enquiry screen over a master block of PochgmasView records with two
 * sub-blocks: Pochgline lines and DocumentTrace rows. Field initializers run first, in declaration
 * order: they create the ApplicationHome from EpbSharedObjects and then the three blocks, each
 * with its transforms, lookups, automators and validators. The constructor then links the
 * sub-blocks under the master and wraps it in an Enquiry with a price-privilege security control.
 * It builds the view from the app config and preloads search criteria from settings read under the
 * code "POCHGN", then installs the function panel, transition menu, import, source-view and
 * stock-quantity actions. The framework reaches this state through getApplicationHome,
 * getApplicationView and getBlocks, and close releases the view.
 */
package com.solrolin.app.pochg;

import com.bririren.beans.DocumentTrace;
import com.bririren.beans.PochgmasView;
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
import com.bririren.pst.entity.Accmas;
import com.bririren.pst.entity.Assortment;
import com.bririren.pst.entity.Dlycode;
import com.bririren.pst.entity.Dlytype;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Pochgline;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Stkattr1;
import com.bririren.pst.entity.Stkattr2;
import com.bririren.pst.entity.Stkattr3;
import com.bririren.pst.entity.Stkattr3Dtl;
import com.bririren.pst.entity.Stkattr4;
import com.bririren.pst.entity.Stkattr4Dtl;
import com.bririren.pst.entity.Stkattr5;
import com.bririren.pst.entity.Stkattr5Dtl;
import com.bririren.pst.entity.Stkhs;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasAttr1;
import com.bririren.pst.entity.StkmasAttr2;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.StoremasLoc;
import com.solrolin.app.invtake.DocumentTraceDBT;
import com.solrolin.app.pochgn.PochglineDBT;
import com.solrolin.app.pochgn.PochglineDefaultsApplier;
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
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class POCHG extends AbstractApplication {
    
    /**
     * Returns the context built in the field initializer. The same instance is given to the
     * enquiry as a value context and, wrapped, to the line defaults applier, so all of them see
     * one location, org and user.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }
    
    public View getApplicationView() {
        return enquiryView;
    }
    
    /**
     * Builds a new array on each call, with the master block first, then the line block, then the
     * trace block.
     */
    public Block[] getBlocks() {
        return new Block[]{pochgmasViewBlock, pochglineBlock, documentTraceBlock};
    }
    
    /**
     * closeCondition is not read. The result is 0 when the view's cleanup returns normally, and 1
     * when it throws anything, including an Error, which is logged first rather than rethrown.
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
    
    /**
     * Runs from a field initializer, so it may only use fields declared above pochgmasViewBlock.
     * The block pairs the bean class with its DBT class. Name transforms, system-constant
     * transforms and per-field LOV beans are added, and the block is returned with its color
     * switch set.
     */
    private Block createPochgmasViewBlock() {
        
        Block block = new Block(PochgmasView.class, PochgmasViewDBT.class);
         
        // Transform marks
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.EpCurr_Name());
        block.addTransformSupport(PQMarks.EpTax_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.Purtype_Name());
        block.addTransformSupport(PQMarks.Purcat1_Name());
        block.addTransformSupport(PQMarks.Purcat2_Name());
        block.addTransformSupport(PQMarks.Purcat3_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        
        // System Constant Marks
        block.addTransformSupport(SystemConstantMarks.Pochgmas_StatusFlg());
        // These flag transforms sit on the master block only; the line block registers its own
        // set, including a separate _CompleteFlg.
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        block.addTransformSupport(SystemConstantMarks._TtCompletFlg());

        // Register the lovBeans
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("contAcc", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPE());
        block.registerLOVBean("purcat1Id", LOVBeanMarks.PURCAT1());
        block.registerLOVBean("purcat2Id", LOVBeanMarks.PURCAT2());
        block.registerLOVBean("purcat3Id", LOVBeanMarks.PURCAT3());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        // Each LOV bean is keyed by field name, so one bean can serve several fields: COUNTRY,
        // CITY, STATE and ZONE each back a plain and a "d"-prefixed field, and USER backs userId,
        // createUserId and lastupdateUserId.
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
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
          
        // The switch is attached after every transform and LOV is registered, just before the
        // block is returned.
        block.setColorSwitch(new PochgmasViewColorSwitch());
        return block;
    }
    
    /**
     * Builds the line block and reads applicationHome for its defaults applier, so applicationHome
     * must stay declared above pochglineBlock. The block also sets up a TmpQtydtl transform pool
     * for quantity fields such as atpQty, onhandQty and incomingQty, plus lineMsg and colorMap,
     * ahead of its constant transforms.
     */
    private Block createPochglineBlock() {
        
        Block block = new Block(Pochgline.class, PochglineDBT.class);
        // The applier gets a fresh ApplicationHomeVariable wrapping the shared home, not the home
        // itself.
        block.setDefaultsApplier(new PochglineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        // Transform marks
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.EpTax_Name());
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.Stkhs_Name());
        block.addTransformSupport(PQMarks.Dlytype_Name());
        block.addTransformSupport(PQMarks.Dlycode_Name());
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.Stkmas_BrandId());
        block.addTransformSupport(PQMarks.Stkmas_Cat1Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat2Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat3Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat4Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat5Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat6Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat7Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat8Id());
        
        // Transform Support Pool
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "inqcQty", "packQty", "minOrderQty", "minTrigerQty", "lineMsg", "colorMap"}));
        
        // System Constant Marks
        block.addTransformSupport(SystemConstantMarks.Pochgline_LineType());
        block.addTransformSupport(SystemConstantMarks.Pochgline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        
        // Automators
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        // Automators are added in a fixed sequence: stock and PLU identity first, then quantity
        // and unit, then price and discount, tax, line type and name, and the five stock
        // attributes last.
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        // 1st time calculate uomQty then calculate stkQty
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        // Keep StkQtyAutomatorForDocument after the UomQty, Uom and UomRatio automators to
        // preserve the uomQty-then-stkQty order stated above.
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscNumAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        block.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        
        // Validators
        block.addValidator(new NotNullValidator("storeId", 2));
        // Every validator in this block passes the same trailing argument 2. The not-null checks
        // cover store, quantities, unit weight, prices, name and discNum.
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "refStkId", 2));
        // Stkuom is checked twice: once with the extra "uom" name and once on uomId alone. The
        // EpZone check below uses the same three-string form to pair zoneId with dlyzoneId.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // The tax, account and department checks use composite keys led by orgId, so a code that
        // exists only under another org does not pass.
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, 2));        
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[] {"orgId","deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        
        // Store ids are checked against StoremasLoc rather than a plain store table.
        block.addValidator(new ForeignDatabaseValidator(StoremasLoc.class, "storeId", 2));
        
        // The first two attribute checks key on the line's stkId plus the attribute value.
        // Attributes three to five key on the attribute header id plus the value. The five header
        // ids are then checked on their own below.
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        
        // Several fields made read-only here are the same fields the automators above fill, such
        // as uomId, uomRatio, stkQty, discNum and the stock attribute ids. Brand, category and
        // source fields are also read-only.
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("uomRatio");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcDocId");    
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("brandId");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("cat1Id");
        block.registerReadOnlyFieldName("cat2Id");
        block.registerReadOnlyFieldName("cat3Id");
        block.registerReadOnlyFieldName("cat4Id");
        block.registerReadOnlyFieldName("cat5Id");
        block.registerReadOnlyFieldName("cat6Id");
        block.registerReadOnlyFieldName("cat7Id");
        block.registerReadOnlyFieldName("cat8Id");
        // Each of the ori-prefixed fields, quantities and prices alike, is read-only on the line.
        block.registerReadOnlyFieldName("oriUomQty");
        block.registerReadOnlyFieldName("oriUom");
        block.registerReadOnlyFieldName("oriStkQty");
        block.registerReadOnlyFieldName("oriListPrice");
        block.registerReadOnlyFieldName("oriDiscChr");
        block.registerReadOnlyFieldName("oriDiscNum");
        block.registerReadOnlyFieldName("oriNetPrice");
        block.registerReadOnlyFieldName("oriSpQty");
        block.registerReadOnlyFieldName("oriGrQty");
        block.registerReadOnlyFieldName("oriSinvQty");
        block.registerReadOnlyFieldName("oriIn3plQty");
        block.registerReadOnlyFieldName("oriRnsQty");
        block.registerReadOnlyFieldName("oriScrnQty");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        
        return block;
    }
    
    /**
     * The trace block has no validators, LOVs or automators. It only turns the source app code and
     * user into names and the action type and status flag into constant text.
     */
    private Block createDocumentTraceBlock() {
        
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        
        // Transform marks
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        
        // System Constant Marks
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        
        return block;
    }
    
    /**
     * Static, so it is ready before any instance initializer or close can log.
     */
    private static final Log LOG = LogFactory.getLog(POCHG.class);
    
    /**
     * The application code is the class's simple name, "POCHG". Location, org and user come from
     * EpbSharedObjects at construction time. This field must stay above the block fields because
     * createPochglineBlock reads it, and field initializers run in textual order, so a later
     * declaration would hand null to ApplicationHomeVariable.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(POCHG.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * Each block is built once per instance, in this order, before the constructor body runs.
     */
    private final Block pochgmasViewBlock = createPochgmasViewBlock();
    private final Block pochglineBlock = createPochglineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * Assigned only in the constructor, after the blocks already exist.
     */
    private final Enquiry enquiry;
    private final View enquiryView;
    
    /**
     * Order matters here: the blocks are linked before the Enquiry is made over the master, and
     * the security control and view exist before any criteria, panels or actions are attached to
     * the view.
     */
    public POCHG() {
        
        // Establish relationship among blocks
        pochgmasViewBlock.addSubBlock(pochglineBlock);
        pochgmasViewBlock.addSubBlock(documentTraceBlock);
        
        // Create an enquiry core
        this.enquiry = new Enquiry(pochgmasViewBlock);
        // Registers the shared home as the enquiry's value context.
        enquiry.addValueContext(this.applicationHome);
        
        // Setup security control
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Every price, discount, tax and total field, on the master and the lines, is bound to the
        // one privilege "PURPRICE". A new price field left off this list is not tied to it.
        securityControl.registerPrivilege("discNum", "PURPRICE");
        securityControl.registerPrivilege("discChr", "PURPRICE");
        securityControl.registerPrivilege("beforeDisc", "PURPRICE");
        securityControl.registerPrivilege("totalDisc", "PURPRICE");
        securityControl.registerPrivilege("totalNet", "PURPRICE");
        securityControl.registerPrivilege("totalTax", "PURPRICE");
        securityControl.registerPrivilege("totalRetail", "PURPRICE");
        securityControl.registerPrivilege("grantTotal", "PURPRICE");
        securityControl.registerPrivilege("totalAftdisc", "PURPRICE");
        securityControl.registerPrivilege("listPrice", "PURPRICE");
        securityControl.registerPrivilege("netPrice", "PURPRICE");
        securityControl.registerPrivilege("retailNetPrice", "PURPRICE");
        securityControl.registerPrivilege("lineTotal", "PURPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "PURPRICE");
        securityControl.registerPrivilege("lineTotalNet", "PURPRICE");
        securityControl.registerPrivilege("lineTax", "PURPRICE");
        securityControl.registerPrivilege("pbPrice", "PURPRICE");
        enquiry.setSecurityControl(securityControl);
        
        // Create the enquiry view for installing the GUI components and listeners
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // The loaded appConfig is reused later by CopyFromPoAction and
        // PushImportDocumentLineAction, so all three get the same properties.
        this.enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        
        // Set the view and enquiry searching style
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        // The search style is fixed at 1, and the control for switching it is hidden.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        // Populate preloaded criterias
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // A separate wrapper with home app code "POCHGN" is used, so the USERCONT and DEFDATE
        // lookups below read that code's settings rather than "POCHG".
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable( applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("POCHGN");
        String userContSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "USERCONT");
        // Only the exact value "Y" preloads a userId = current user criterion. A null or any other
        // value adds no user filter.
        if(userContSetting != null && "Y".equals(userContSetting)){
            CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
            userIdCriteriaItem.setKeyWord("=");
            userIdCriteriaItem.setValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(userIdCriteriaItem);
        }
        // The current location is always preloaded as an equality criterion.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        // The LIKE items for docId, suppRef, ourRef, name, remark and poDocId carry an operator
        // but no value.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        CriteriaItem suppRefCriteriaItem = new CriteriaItem("suppRef", String.class);
        suppRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(suppRefCriteriaItem);
        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        
        // DEFDATE sets the default date filter. With today as D, "A" gives docDate >= D, "B" gives
        // docDate <= D, and "C" gives docDate BETWEEN D and D, which limits the search to today's
        // documents. A null or any other value adds no date criterion.
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        
        if("A".equals(defdateAppSetting)){
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(">=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }else if("B".equals(defdateAppSetting)){
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord("<=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }else if("C".equals(defdateAppSetting)){
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(" BETWEEN ");
            // BETWEEN takes two values through addValue instead of setValue: the first is the
            // lower bound and the second the upper.
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        
        CriteriaItem poDocIdCriteriaItem = new CriteriaItem("poDocId", String.class);
        poDocIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(poDocIdCriteriaItem);
        
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        
        // Set the pochgMasViewBlock as multiselectable
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, pochgmasViewBlock, true);
        
        // Prepare and install standard function panel on view
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        
        // Functions 0 and 2 are always turned off. Function 1 stays on only when the copy action
        // is installed below.
        documentStandardFunctionPanel.setFunctionAvailable(0, false);
        documentStandardFunctionPanel.setFunctionAvailable(2, false);
        // This setting is read through BusinessUtility with the literal "POCHGN" and the current
        // location and org, not through the wrapper used above. Only "Y" adds CopyFromPoAction;
        // any other value, including null, disables function 1.
        String copyFromPo = BusinessUtility.getAppSetting("POCHGN", applicationHome.getLocId() ,applicationHome.getOrgId(), "COPY", 1);
        if ("Y".equals(copyFromPo)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromPoAction(enquiryView, appConfig));
        } else {
            documentStandardFunctionPanel.setFunctionAvailable(1, false);
        }
        // The panel is installed on the master block only after its function availability and copy
        // action are set.
        EnquiryViewBuilder.installComponent(enquiryView, pochgmasViewBlock, documentStandardFunctionPanel);
        
        // Create and install document transition actions
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, 
                new int[] {0, 2, 3, 11, 12});
        // The transition group is built with the fixed codes 0, 2, 3, 11 and 12, and its actions
        // go into the master block's menu.
        EnquiryViewBuilder.installMenuItem(enquiryView, pochgmasViewBlock, documentTransitionFunctionGroup.getActions());
        
        // Install export import document line functions
        EnquiryViewBuilder.installComponent(enquiryView, pochglineBlock, 
                new PushImportDocumentLineAction(enquiryView, pochgmasViewBlock, appConfig, "POCHGMAS", pochgmasViewBlock, pochglineBlock));
        
        // Install the stock quantity action to the pochglineBlock
        Action stockQuantityActionForLine = new StockQuantityAction(enquiryView, pochglineBlock);

        // Install the viewSourceAction to the pochglineBlock and documentTraceBlock
        Action viewSourceActionForLine = new ViewSourceAction(enquiryView, pochglineBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        // Both source actions pass 3 and read srcRecKey and srcLocId. The line action takes its
        // app code from srcCode, and the trace action from srcAppCode.
        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        
        // Each of the three actions is installed both as a component and as a menu item on its own
        // block.
        EnquiryViewBuilder.installComponent(enquiryView, pochglineBlock, viewSourceActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, pochglineBlock, stockQuantityActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(enquiryView, pochglineBlock, new Action[] { viewSourceActionForLine });
        EnquiryViewBuilder.installMenuItem(enquiryView, pochglineBlock, new Action[] { stockQuantityActionForLine });
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[] { viewSourceActionForDocTrace });
        
        // The docId criteria reformer is installed last, after all criteria, panels and actions
        // are on the view.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }
}
