/*
 * Builds and runs a master/detail document screen with a master block for the document header, a
 * line block for stock lines with quantities and prices, and a reference block. The constructor
 * derives the application home first, because the block builders read it. It then builds the three
 * blocks, nests the line block (and, depending on a setting, the reference block) under the
 * master, wraps them in a Document with field-level price privileges, and builds the view from the
 * app config. Finally it installs menus and toolbar actions, some chosen by settings and user
 * privilege. After construction, action() forwards open and add requests to the Document, and
 * close() tears down the view.
 */
package com.solrolin.app.invtrnrn;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.Document;
import com.bririren.framework.DocumentViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.pst.entity.Assortment;
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Invtrnrline;
import com.bririren.pst.entity.Invtrnrmas;
import com.bririren.pst.entity.Invtrnrref;
import com.bririren.pst.entity.Invtrntype;
import com.bririren.pst.entity.Marking;
import com.bririren.pst.entity.Mlvessel;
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
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentAckFunctionGroup;
import com.solrolin.epbtls.framework.DocumentBatchFunctionGroup;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.DefaultInputAction;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.validator.LegacyDocumentLineRelatedInformationValidator;
import com.solrolin.epbtls.framework.validator.PluIdValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Screen application wiring the three blocks, the document and its view together; all
 * collaborators are created once in the constructor and held in final fields.
 */
public class INVTRNRN extends AbstractApplication {

    /**
     * Returns the home built in the constructor, carrying the charset, location, org and user ids
     * taken from the caller's home or the shared objects.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    /**
     * Lists all three blocks in master, line, reference order, including the reference block even
     * when MASREF = N kept it out of the master's sub-blocks.
     */
    public Block[] getBlocks() {
        return new Block[] {
            invtrnrmasBlock,
            invtrnrlineBlock,
            invtrnrrefBlock
        };
    }

    /**
     * Returns 0 once the view has been cleaned up, and 1 if cleanup throws anything; the throwable
     * is logged and not rethrown.
     */
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
    }

    /**
     * Routes framework requests to the document; any context other than open or add is ignored,
     * and the result is null in every case.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            // A source compound view takes precedence over sample beans; when both are null, the
            // open request does nothing.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            // Adding takes only the source compound view from the context; the position and edit
            // flag used by open are not involved here.
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * Configures the master block, covering its defaults, name-lookup transforms, pick lists,
     * locked fields, validators, automators and form groups; it reads applicationHome and bundle,
     * so both must be set before it runs.
     */
    private Block createInvtrnrmasBlock() {
        Block block = new Block(Invtrnrmas.class, null);
        // Unlike the line block's home variable, this one is explicitly initialized with org,
        // location, charset, user and app code before the defaults applier receives it.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new InvtrnrmasDefaultsApplier(applicationHomeVariable));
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
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.Customer_Name());
        block.addTransformSupport(SystemConstantMarks.Invtrnrmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        // The two store fields use different store pick lists: storeId1 draws from the output
        // store list and storeId2 from the input store list.
        block.registerLOVBean("storeId1", LOVBeanMarks.STOREVIEWOUTPUT());
        block.registerLOVBean("storeId2", LOVBeanMarks.STOREVIEWINPUT());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("invtrntypeId", LOVBeanMarks.INVTRNTYPE());
        block.registerLOVBean("refLocId", LOVBeanMarks.LOCFORORG());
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
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        // Ownership, status, print and completion fields and the computed totals are locked so the
        // user cannot edit them on the header.
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("statusFlg");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("printFlg");
        block.registerReadOnlyFieldName("totalQty");
        block.registerReadOnlyFieldName("totalVolumn");
        block.registerReadOnlyFieldName("totalWeight");
        block.registerReadOnlyFieldName("totalRetail");
        block.registerReadOnlyFieldName("grantTotal");
        block.registerReadOnlyFieldName("completeDocDate");
        block.registerReadOnlyFieldName("completeDocId");
        block.registerReadOnlyFieldName("completeSrcCode");
        // Location, org, date and both stores must be filled; every validator on this block passes
        // the same level, 2.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("storeId1", 2));
        block.addValidator(new NotNullValidator("storeId2", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        // Array-key validators check the id together with orgId, so a code that exists only under
        // another org fails.
        block.addValidator(new ForeignDatabaseValidator(Invtrntype.class, new String[]{"invtrntypeId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{"marking", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        // The extra name lets both storeId1 and storeId2 be checked against Storemas through its
        // storeId, and refLocId is checked against EpLoc's locId in the same way.
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", "storeId1", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", "storeId2", 2));
        block.addValidator(new ForeignDatabaseValidator(EpLoc.class, "locId", "refLocId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Invtrnrmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Invtrnrmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Invtrnrmas.class, "stkId"));
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.MarkingAutomator());
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        // Apart from the shared framework automators, storeId2 is handled by this screen's own
        // automator.
        block.addAutomator(new CustomizeStoreId2Automator());
        // Each form group title is read from the bundle; a key missing from the bundle makes
        // getString throw MissingResourceException and aborts construction.
        block.registerFormGroup("invtrnrnGroup0", bundle.getString("INVTRNRN_GROUP_0"));
        block.registerFormGroup("invtrnrnGroup1", bundle.getString("INVTRNRN_GROUP_1"));
        block.registerFormGroup("invtrnrnGroup2", bundle.getString("INVTRNRN_GROUP_2"));
        block.registerFormGroup("invtrnrnGroup3", bundle.getString("INVTRNRN_GROUP_3"));
        block.registerFormGroup("invtrnrnGroup4", bundle.getString("INVTRNRN_GROUP_4"));
        return block;
    }

    /**
     * Configures the line block, backed by InvtrnrlineDBT, where stock or PLU entry drives price,
     * quantity, unit of measure and attribute fields through automators.
     */
    private Block createInvtrnrlineBlock() {
        Block block = new Block(Invtrnrline.class, InvtrnrlineDBT.class);
        block.setDefaultsApplier(new InvtrnrlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // Adds a pool of twelve named columns (stock quantities such as ATP and on-hand, plus
        // lineMsg, colorMap and packQty) supplied by the TmpQtydtl pool bean.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]
            {
                "atpQty",
                "atdQty",
                "onhandQty",
                "incomingQty",
                "docReservedQty",
                "docLocatedQty",
                "docBackorderQty",
                "inqcQty",
                "lineMsg",
                "colorMap",
                "packQty",
                "myOnhandQty"
            })
        );
        block.addTransformSupport(SystemConstantMarks.Invtrnrline_LineType());
        block.addTransformSupport(SystemConstantMarks.Invtrnrline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        block.addTransformSupport(SystemConstantMarks._PickFlg());
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASINV());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASINVINPUT());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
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
        // Record keys, source-document links, resolved attribute and UOM ids, price-book values
        // and completion and downstream quantities are locked on the line.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("traceRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("trnPrice");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("completeQty");
        block.registerReadOnlyFieldName("dlyDate");
        block.registerReadOnlyFieldName("invtrniQty");
        block.registerReadOnlyFieldName("invtrnpQty");
        block.registerReadOnlyFieldName("invtrntQty");
        block.registerReadOnlyFieldName("packlistQty");
        block.registerReadOnlyFieldName("pickQty");
        block.registerReadOnlyFieldName("initQty");
        // uomRatio and stkQty are locked when DISABLEUOMRATIO is set to anything other than N; for
        // example "Y" locks them, while an unset value or "N" leaves them editable.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        // list price is editable only when the STKMAS setting SLISTPRICE allows it
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The copy's app code is set to STKMAS so the SLISTPRICE lookup reads that application's
        // setting rather than this screen's.
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
        String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SLISTPRICE");
        // The rule here is the opposite of the one above: listPrice is locked when SLISTPRICE is
        // set to anything other than Y. So "N" locks it, while "Y" or an unset value leaves it
        // editable.
        if (listpricechgSetting != null && !"Y".equals(listpricechgSetting)) {
            block.registerReadOnlyFieldName("listPrice");
        }
        // Every line must carry a name, both quantities, list price, discount number, net price
        // and unit weight.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        // Validates pluId against the PLUMASINV source, the same one registered as the pluId pick
        // list.
        block.addValidator(new PluIdValidator("PLUMASINV"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        // uom is checked as a Stkuom uomId, and the resolved uomId is checked again on its own.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // Attributes 1 and 2 are checked as pairs with stkId. Attributes 3 to 5 are checked as
        // details of their attribute header ids, and the headers are then checked on their own.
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
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        // The automators cover lookups from stock or PLU id, pricing (list, discount, net),
        // quantity and unit of measure, line type, name and the five attributes.
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        block.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        return block;
    }

    /**
     * The reference block has no defaults, validators or automators; only its two record keys are
     * locked.
     */
    private Block createInvtrnrrefBlock() {
        Block block = new Block(Invtrnrref.class, InvtrnrrefDBT.class);
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        return block;
    }

    // *********************************************************************************************
    // Private Variables
    // *********************************************************************************************
    private final static Log LOG = LogFactory.getLog(INVTRNRN.class);
    /**
     * Field initializers run before the constructor body, so the bundle is loaded by the time
     * createInvtrnrmasBlock reads form group titles.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invtrnrn", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block invtrnrmasBlock;
    private final Block invtrnrlineBlock;
    private final Block invtrnrrefBlock;
    /**
     * The document is rooted at the master block and reaches the line and reference blocks only
     * through sub-block nesting.
     */
    private final Document document;
    private final View documentView;

    /**
     * With no source home, every identity value comes from EpbSharedObjects.
     */
    public INVTRNRN() {
        this(null);
    }

    public INVTRNRN(ApplicationHome sourceApplicationHome) {
        // The app code is always the class's simple name, while each of charset, location, org and
        // user comes from the source home when one is given and from EpbSharedObjects otherwise.
        applicationHome = new ApplicationHome(
            INVTRNRN.class.getSimpleName(),
            sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
            sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
            sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
            sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId()
        );
        // MASREF is read once, before any block exists; later changes take effect only on a new
        // instance.
        String refSetting = BusinessUtility.getSetting("MASREF");
        // The blocks are built after applicationHome is assigned, because the builders read it for
        // defaults and settings lookups.
        invtrnrmasBlock = createInvtrnrmasBlock();
        invtrnrlineBlock = createInvtrnrlineBlock();
        invtrnrrefBlock = createInvtrnrrefBlock();
        // The line block is always nested under the master.
        invtrnrmasBlock.addSubBlock(invtrnrlineBlock);
        // the reference block is left out only when MASREF is set to N
        if (refSetting == null || !"N".equals(refSetting)) {
            invtrnrmasBlock.addSubBlock(invtrnrrefBlock);
        }
        document = new Document(invtrnrmasBlock);
        // Registers the home as a value context so document-level code can read the org, location
        // and user.
        document.addValueContext(applicationHome);
        // Maps price and total fields to privilege codes: totalRetail and retailNetPrice to
        // RETAILPRICE, listPrice and pbPrice to LISTPRICE, and grantTotal, discNum, discChr and
        // netPrice to NETPRICE.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("grantTotal", "NETPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("discNum", "NETPRICE");
        securityControl.registerPrivilege("discChr", "NETPRICE");
        securityControl.registerPrivilege("netPrice", "NETPRICE");
        securityControl.registerPrivilege("pbPrice", "LISTPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        document.setSecurityControl(securityControl);
        // The app config is loaded once and shared by the view builder and every transfer and
        // input action below.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // Each function group is built from the view and an index array, and its actions are then
        // installed as a menu under the group's name.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(
            documentView,
            new int[]{0, 1, 2, 3, 4, 5, 11, 12, 13});
        DocumentViewBuilder.installMenu(
            documentView,
            documentTransitionFunctionGroup.getName(),
            documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(
            documentView,
            new int[]{1, 10, 11, 12, 13, 14, 15, 16});
        DocumentViewBuilder.installMenu(
            documentView,
            documentHelperFunctionGroup.getName(),
            documentHelperFunctionGroup.getActions());
        DocumentAckFunctionGroup documentAckFunctionGroup = new DocumentAckFunctionGroup(
            documentView,
            new int[]{0, 1});
        DocumentViewBuilder.installMenu(
            documentView,
            documentAckFunctionGroup.getName(),
            documentAckFunctionGroup.getActions());
        DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(
            documentView,
            new int[]{3});
        DocumentViewBuilder.installMenu(
            documentView,
            documentBatchFunctionGroup.getName(),
            documentBatchFunctionGroup.getActions());
        // Shortcut actions go on the master block with the flag false, while every transfer and
        // input action below is installed with true.
        DocumentViewBuilder.installComponents(
            documentView,
            invtrnrmasBlock,
            new DocumentShortcutFunctionGroup(documentView).getActions(),
            false);
        DocumentViewBuilder.installComponent(
            documentView,
            invtrnrmasBlock,
            new TransferFromBomlistAction(documentView, appConfig),
            true);
        DocumentViewBuilder.installComponent(
            documentView,
            invtrnrmasBlock,
            new TransferFromStkmasAction(documentView, appConfig),
            true);
        // Exactly one of these two actions is installed. Only a VALCONT value of exactly "Y"
        // selects TransferFromInvqtyAction; an unset value or any other value selects
        // TransferFromInvStoreAttrAction.
        if ("Y".equals(BusinessUtility.getSetting("VALCONT"))) {
            DocumentViewBuilder.installComponent(
                documentView,
                invtrnrmasBlock,
                new TransferFromInvqtyAction(documentView, appConfig),
                true);
        } else {
            DocumentViewBuilder.installComponent(
                documentView,
                invtrnrmasBlock,
                new TransferFromInvStoreAttrAction(documentView, appConfig),
                true);
        }
        // The default input action targets the line block and is tagged with this screen's code.
        DocumentViewBuilder.installComponent(
            documentView,
            invtrnrmasBlock,
            new DefaultInputAction(documentView, invtrnrlineBlock, appConfig, "INVTRNRN"),
            true);
        DocumentViewBuilder.installComponent(
            documentView,
            invtrnrmasBlock,
            new TransferFromStoreMinMaxAction(documentView, appConfig),
            true);
        // Both line actions are created unconditionally, but the complete action is installed only
        // for users holding COMPLETE for this location and app.
        Action invtrnrlineCompleteAction = new InvtrnrlineCompleteAction(documentView, invtrnrlineBlock);
        StockQuantityAction action = new StockQuantityAction(documentView, invtrnrlineBlock);
        // The privilege is checked once at construction, so a grant or revoke during the session
        // does not add or remove the complete action.
        if (BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), applicationHome.getAppCode(), "COMPLETE")) {
            DocumentViewBuilder.installComponent(documentView, invtrnrlineBlock, invtrnrlineCompleteAction);
            DocumentViewBuilder.installMenuItem(documentView, invtrnrlineBlock, new Action[]{invtrnrlineCompleteAction});
        }
        // The stock quantity action is always installed on the line block, both as a component and
        // as a menu item.
        DocumentViewBuilder.installComponent(documentView, invtrnrlineBlock, action);
        DocumentViewBuilder.installMenuItem(documentView, invtrnrlineBlock, new Action[]{action});
    }

}
