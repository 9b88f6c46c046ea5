/*
 * Builds an editor for Quotchgmas records as a tree of framework blocks: a header block, a
 * Quotchgline line block under it, and four further child blocks whose attachment depends on
 * system settings read once in the constructor. Each create method configures one block with
 * transform supports, value-list (LOV) beans, read-only fields, validators and automators, and the
 * child-level methods also give their block a defaults applier. The constructor then wires the
 * blocks into a tree, wraps the root in a Document guarded by field-level price privileges, and
 * builds the view and its menus from that document. Afterwards the framework reads the home, view
 * and blocks through the getters, routes open and add requests into the document through action,
 * and calls close to release the view.
 */
package com.solrolin.app.quotchgn;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.Document;
import com.bririren.framework.DocumentViewBuilder;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.pst.entity.Accmas;
import com.bririren.pst.entity.Assortment;
import com.bririren.pst.entity.Crmcampaign;
import com.bririren.pst.entity.Dlycode;
import com.bririren.pst.entity.Dlytype;
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpTerm;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Marking;
import com.bririren.pst.entity.Mlvessel;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Quotchgline;
import com.bririren.pst.entity.QuotchglineKit;
import com.bririren.pst.entity.QuotchglineSbom;
import com.bririren.pst.entity.QuotchglineSupp;
import com.bririren.pst.entity.Quotchgmas;
import com.bririren.pst.entity.Quotchgref;
import com.bririren.pst.entity.Salescat1;
import com.bririren.pst.entity.Salescat2;
import com.bririren.pst.entity.Salescat3;
import com.bririren.pst.entity.Saletype;
import com.bririren.pst.entity.Sbookmas;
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
import com.bririren.pst.entity.StkmasCust;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.Supplier;
import com.bririren.pst.entity.Trade;
import com.bririren.pst.entity.Transport;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.validator.LegacyDocumentHeadRelatedInformationValidator;
import com.solrolin.epbtls.framework.validator.LegacyDocumentLineRelatedInformationValidator;
import com.solrolin.epbtls.framework.validator.PluIdValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Application entry point whose state is fixed at construction: every field is final, and all six
 * blocks are built even when settings leave some of them out of the block tree.
 */
public class QUOTCHGN extends AbstractApplication {
    /**
     * Shared logger, used only by close when view cleanup fails.
     */
    private static final Log LOG = LogFactory.getLog(QUOTCHGN.class);
    /**
     * Loaded by a field initializer, which runs before the constructor body, so the captions are
     * ready when createQuotchgmasBlock reads its seven QUOTCHGN_GROUP_n keys; a missing key makes
     * ResourceBundle.getString throw MissingResourceException and construction fails.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("quotchgn", BundleControl.getAppBundleControl());
    /**
     * Assigned first in the constructor because the line, kit, supplier and SBOM create methods
     * each wrap it in a new ApplicationHomeVariable for their defaults applier and setting
     * lookups.
     */
    private final ApplicationHome applicationHome;
    /**
     * Root of the block tree and of the Document; the five child-block fields below are filled
     * whether or not the constructor attaches them as sub-blocks.
     */
    private final Block quotchgmasBlock;
    private final Block quotchglineBlock;
    private final Block quotchgrefBlock;
    private final Block quotchglineKitBlock;
    private final Block quotchglineSuppBlock;
    private final Block quotchglineSbomBlock;
    /**
     * Built once from quotchgmasBlock after the sub-block tree is assembled; it receives open and
     * add requests in action.
     */
    private final Document document;
    /**
     * View built from the document and the loaded app config; returned by getApplicationView and
     * cleaned up in close.
     */
    private final View documentView;

    /**
     * Passes null so that the charset, location, organisation and user all come from
     * EpbSharedObjects instead of a source home.
     */
    public QUOTCHGN() {
        this(null);
    }
    
    /**
     * Lets another application pass its own home, so this one runs under the same charset,
     * location, organisation and user as its caller.
     */
    public QUOTCHGN(ApplicationHome sourceApplicationHome) {
        // Each of the four identity values is chosen separately by the same null test: with a
        // source home all four come from it, otherwise all four come from EpbSharedObjects; the
        // application name given to the home is the simple class name, QUOTCHGN.
        applicationHome = new ApplicationHome(QUOTCHGN.class.getSimpleName(), sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(), 
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // The four settings are read up front and decide only which child blocks join the tree;
        // blocks are built either way.
        String kititemSetting = BusinessUtility.getSetting("KITITEM");
        String sbomSetting = BusinessUtility.getSetting("SBOM");
        String refSetting = BusinessUtility.getSetting("MASREF");
        String linesuppSetting = BusinessUtility.getSetting("MASLINESUPP");
        // All blocks are created before any is attached, and this runs after applicationHome is
        // assigned because most create methods read it.
        quotchgmasBlock = createQuotchgmasBlock();
        quotchglineBlock = createQuotchglineBlock();
        quotchgrefBlock = createQuotchgrefBlock();
        quotchglineKitBlock = createQuotchglineKitBlock();
        quotchglineSuppBlock = createQuotchglineSuppBlock();
        quotchglineSbomBlock = createQuotchglineSbomBlock();
        // The line block is always attached to the header; only the reference, kit, supplier and
        // SBOM blocks depend on settings.
        quotchgmasBlock.addSubBlock(quotchglineBlock);
        // Attaches unless the setting is exactly "N": null, "Y" or any other text keeps the block,
        // and since String.equals is case-sensitive a lower-case "n" also keeps it; the null test
        // adds nothing beyond equals but keeps the intent visible.
        if (refSetting == null || !"N".equals(refSetting)) {
            quotchgmasBlock.addSubBlock(quotchgrefBlock);
        }
        // Kit, supplier and SBOM blocks hang under the line block, not the header, each gated by
        // its own setting with the same exactly-"N" rule.
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            quotchglineBlock.addSubBlock(quotchglineKitBlock);
        }
        if (linesuppSetting == null || !"N".equals(linesuppSetting)) {
            quotchglineBlock.addSubBlock(quotchglineSuppBlock);
        }
        if (sbomSetting == null || !"N".equals(sbomSetting)) {
            quotchglineBlock.addSubBlock(quotchglineSbomBlock);
        }
        // The document is rooted at the header block, so every attached child block is reached
        // through the tree built above.
        document = new Document(quotchgmasBlock);
        // Makes the home's identity values available to the document as a value context.
        document.addValueContext(applicationHome);
        // Each registration ties a field name to a privilege code; the name carries no block, so
        // discNum, netPrice and the other names count in every block that has a field of that
        // name.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("purDiscNum", "SALEPRICE");
        securityControl.registerPrivilege("purDiscChr", "SALEPRICE");
        // Prices split across codes: list price under LISTPRICE, cost under COSTPRICE, minimum
        // under MINPRICE, transaction cost under TRNCOSTPRICE, and sales figures and header totals
        // under SALEPRICE.
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        securityControl.registerPrivilege("retailNetPrice", "SALEPRICE");
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("minPrice", "MINPRICE");
        securityControl.registerPrivilege("lineTotal", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalWithTax", "SALEPRICE");
        securityControl.registerPrivilege("lineTax", "SALEPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        // Purchase-side fields sit under PURPRICE; so do oriListPrice and oriNetPrice, which do
        // not share the SALEPRICE code of the sales prices.
        securityControl.registerPrivilege("purPrice", "PURPRICE");
        securityControl.registerPrivilege("purNetPrice", "PURPRICE");
        securityControl.registerPrivilege("purNetPrice", "PURPRICE");
        securityControl.registerPrivilege("oriListPrice", "PURPRICE");
        securityControl.registerPrivilege("oriNetPrice", "PURPRICE");
        securityControl.registerPrivilege("beforeDisc", "SALEPRICE");
        securityControl.registerPrivilege("grantTotal", "SALEPRICE");
        securityControl.registerPrivilege("totalDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalNet", "SALEPRICE");
        securityControl.registerPrivilege("totalTax", "SALEPRICE");
        // The control is attached before the view is built from the document.
        document.setSecurityControl(securityControl);
        // The second argument is passed as true; the resulting properties feed only the document
        // view builder on the next line.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // The view must exist before any menu, component or action below can be installed on it.
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // The integer array is handed unchanged to the group constructor; the menu installed next
        // is named by the group and filled with the actions it produces.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{
                    0, 2, 3, 12, 11
                });
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        // Same pattern as the transition group, with its own array of selections handed to the
        // helper group.
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{
                    1, 10, 11, 12, 13, 14, 15, 18
                });
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        // Installs the shortcut group's actions as components for the header block; the final
        // argument is passed as false.
        DocumentViewBuilder.installComponents(documentView, quotchgmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        // One action instance is installed both as a component and as a menu item on the line
        // block, so both entry points invoke the same object.
        Action stockQuantityAction = new StockQuantityAction(documentView, quotchglineBlock);
        EnquiryViewBuilder.installComponent(documentView, quotchglineBlock, stockQuantityAction);
        EnquiryViewBuilder.installMenuItem(documentView, quotchglineBlock, new Action[]{
                    stockQuantityAction
        });
        // Turning off the create action leaves the open and add routes in action as the ways this
        // class feeds data into the document.
        DocumentViewBuilder.setCreateDocumentActionAvailable(documentView, false);
        // Duplicate-line is switched off for every child block, including blocks a setting kept
        // out of the tree; those calls still receive the built block objects.
        DocumentViewBuilder.setDuplicateLineActionAvailable(documentView, quotchglineBlock, false);
        DocumentViewBuilder.setDuplicateLineActionAvailable(documentView, quotchgrefBlock, false);
        DocumentViewBuilder.setDuplicateLineActionAvailable(documentView, quotchglineKitBlock, false);
        DocumentViewBuilder.setDuplicateLineActionAvailable(documentView, quotchglineSbomBlock, false);
        DocumentViewBuilder.setDuplicateLineActionAvailable(documentView, quotchglineSuppBlock, false);
    }
    
    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }
    
    @Override
    public View getApplicationView() {
        // Returns the single view built at construction; no new view is made per call.
        return documentView;
    }
    
    @Override
    public Block[] getBlocks() {
        return new Block[]{quotchgmasBlock, quotchglineBlock, quotchgrefBlock, quotchglineKitBlock, quotchglineSuppBlock, quotchglineSbomBlock};
    }
    
    @Override
    public int close(int closeCondition) {
        try {
            // Cleanup runs each time close is called, and its result is the only thing that
            // decides the answer.
            documentView.cleanup();
            return JOptionPane.YES_OPTION;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return JOptionPane.NO_OPTION;
        }
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext)valueContext;
            // A source compound view takes priority: when both a compound view and sample beans
            // are supplied only the view is used, and when both are null nothing is opened.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                // Passes the source position and the edit flag through unchanged, so the caller
                // decides both where the document opens and whether it opens for editing.
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(),
                        openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(),
                        openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext)valueContext;
            // Adding reads only the compound view from the context; no position or edit flag is
            // passed.
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }
    
    private Block createQuotchgmasBlock() {
        // The header block is given the Quotchgmas entity and null as its second argument, where
        // every child block passes its matching DBT class.
        Block block = new Block(Quotchgmas.class, null);
        // One transform support per referenced code, including separate marks for the d-prefixed
        // city, country, state and zone fields, a second employee name and the consignment store
        // name.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Crmcampaign_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.Saletype_Name());
        block.addTransformSupport(PQMarks.Salescat1_Name());
        block.addTransformSupport(PQMarks.Salescat2_Name());
        block.addTransformSupport(PQMarks.Salescat3_Name());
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
        block.addTransformSupport(PQMarks.Sbookmas_Name());
        block.addTransformSupport(PQMarks.Storemas_ConsignmentStoreName());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        // Status, consignment and tax flags are added as system-constant transform supports after
        // the PQ marks.
        block.addTransformSupport(SystemConstantMarks.Quotmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        
        // Several fields share one bean kind: dlyAddrKey and billAddrKey both use CUSTOMERADDR,
        // and each plain and d-prefixed country, city, state and zone pair shares a bean.
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMEREDIT());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("dlyAddrKey", LOVBeanMarks.CUSTOMERADDR());
        block.registerLOVBean("billAddrKey", LOVBeanMarks.CUSTOMERADDR());
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("campaignId", LOVBeanMarks.CRMCAMPAIGN());
        block.registerLOVBean("saletypeId", LOVBeanMarks.SALETYPE());
        block.registerLOVBean("salescat1Id", LOVBeanMarks.SALESCAT1());
        block.registerLOVBean("salescat2Id", LOVBeanMarks.SALESCAT2());
        block.registerLOVBean("salescat3Id", LOVBeanMarks.SALESCAT3());
        block.registerLOVBean("bookId", LOVBeanMarks.SBOOKMAS());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("oppDocId", LOVBeanMarks.CRMOPPTYPE());
        block.registerLOVBean("consignmentStoreId", LOVBeanMarks.STOREMASALL());

        // Ten analysis fields map one-to-one onto GLANAID01 to GLANAID10; the line block registers
        // the same ten mappings.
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

        // empId2 reuses the EMP bean of empId, and its existence check at the EpEmp validator
        // below maps it onto the empId column.
        block.registerLOVBean("empId2", LOVBeanMarks.EMP());

        // Keys, header totals and custId are locked unconditionally, whatever the settings say.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("quotRecKey");
        block.registerReadOnlyFieldName("quotDocId");
        block.registerReadOnlyFieldName("quotLocId");
        block.registerReadOnlyFieldName("beforeDisc");
        block.registerReadOnlyFieldName("totalDisc");
        block.registerReadOnlyFieldName("totalNet");
        block.registerReadOnlyFieldName("totalTax");
        block.registerReadOnlyFieldName("grantTotal");
        block.registerReadOnlyFieldName("custId");

        // Only an exact "Y" keeps the billing address editable: null, "N" or "y" all lock it, the
        // reverse default of the block settings in the constructor; the d-prefixed fields and
        // dlyAddrKey are never locked here.
        String billAddrSetting = BusinessUtility.getSetting("BILLADDR");
        if (!"Y".equals(billAddrSetting)) {
            block.registerReadOnlyFieldName("billAddrKey");
            block.registerReadOnlyFieldName("addrName");
            block.registerReadOnlyFieldName("address1");
            block.registerReadOnlyFieldName("address2");
            block.registerReadOnlyFieldName("address3");
            block.registerReadOnlyFieldName("address4");
            block.registerReadOnlyFieldName("cityId");
            block.registerReadOnlyFieldName("stateId");
            block.registerReadOnlyFieldName("countryId");
            block.registerReadOnlyFieldName("postalcode");
            block.registerReadOnlyFieldName("phone");
            block.registerReadOnlyFieldName("fax");
            block.registerReadOnlyFieldName("zoneId");
        }

        // Required header fields: identity, date, tax and currency with their rates, and the
        // discount number.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("taxRate", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        // Existence checks against master data: a single name checks one field, an array checks a
        // compound key such as deptId with orgId.
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(Sbookmas.class, "bookId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{
            "deptId", "orgId"
        }, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{
            "empId", "orgId"
        }, 2));
        // The second array lists the block fields that stand in for the first, so empId2 with
        // orgId is checked against EpEmp as empId with orgId would be.
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{
            "empId", "orgId"
        }, new String[]{
            "empId2", "orgId"
        }, 2));
        block.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{
            "marking", "orgId"
        }, 2));
        block.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{
            "termId", "orgId"
        }, 2));
        block.addValidator(new ForeignDatabaseValidator(Crmcampaign.class, "campaignId", 2));
        block.addValidator(new ForeignDatabaseValidator(Trade.class, "tradeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Transport.class, "transportId", 2));
        block.addValidator(new ForeignDatabaseValidator(Saletype.class, "saletypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Salescat1.class, "salescat1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Salescat2.class, "salescat2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Salescat3.class, "salescat3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        // With two names the block field on the right is checked under the entity field on the
        // left, so dcityId, dstateId, dcountryId and dzoneId are validated like their plain
        // counterparts.
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        // consignmentStoreId is checked against the storeId column of Storemas.
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", "consignmentStoreId", 2));
        // Header-level check on custId; both remaining arguments are passed as null.
        block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("custId", null, null));

        // Header automators: the currency one is the sales-document variant, and the plain and
        // d-prefixed city and state ids each get their own automator.
        block.addAutomator(AutomatorMarks.CurrIdAutomatorForSalesDocument());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.DocDateAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.CustIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.MarkingAutomator());
        block.addAutomator(AutomatorMarks.DlyAddrKeyAutomator());
        block.addAutomator(AutomatorMarks.BillAddrKeyAutomator());
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.DcityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        block.addAutomator(AutomatorMarks.DstateIdAutomator());

        // Seven form groups whose captions come from the bundle; a renamed key in the quotchgn
        // bundle stops construction with MissingResourceException.
        block.registerFormGroup("quotchgnGroup1", bundle.getString("QUOTCHGN_GROUP_1"));
        block.registerFormGroup("quotchgnGroup2", bundle.getString("QUOTCHGN_GROUP_2"));
        block.registerFormGroup("quotchgnGroup3", bundle.getString("QUOTCHGN_GROUP_3"));
        block.registerFormGroup("quotchgnGroup4", bundle.getString("QUOTCHGN_GROUP_4"));
        block.registerFormGroup("quotchgnGroup5", bundle.getString("QUOTCHGN_GROUP_5"));
        block.registerFormGroup("quotchgnGroup6", bundle.getString("QUOTCHGN_GROUP_6"));
        block.registerFormGroup("quotchgnGroup7", bundle.getString("QUOTCHGN_GROUP_7"));

        // Each pair puts a code or entry field beside its companion field, such as currId with
        // currRate and discChr with discNum.
        block.registerFormPair("custId", "name");
        block.registerFormPair("currId", "currRate");
        block.registerFormPair("discChr", "discNum");
        block.registerFormPair("taxId", "taxRate");
        block.registerFormPair("dlyAddrKey", "daddrName");
        block.registerFormPair("billAddrKey", "addrName");
        return block;
    }
    
    @SuppressWarnings("unchecked")
    private Block createQuotchglineBlock() {
        Block block = new Block(Quotchgline.class, QuotchglineDBT.class);
        // The defaults applier gets its own ApplicationHomeVariable wrapping the shared home, as
        // do the kit, supplier and SBOM appliers.
        block.setDefaultsApplier(new QuotchglineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.Accmas_PurAccName());
        block.addTransformSupport(PQMarks.Stkhs_Name());
        block.addTransformSupport(PQMarks.Dlytype_Name());
        block.addTransformSupport(PQMarks.Dlycode_Name());
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name ());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_PurUomName());
        block.addTransformSupport(PQMarks.Stkuom_PurUomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        // Sets up a TmpQtydtl transform support pool for eight fields, from the available and
        // on-hand quantities to lineMsg, colorMap and packQty.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{
            "atpQty",
            "atdQty",
            "onhandQty",
            "incomingQty",
            "inqcQty",
            "lineMsg",
            "colorMap",
            "packQty"
        }));
        // Line type and unit weight UOM use Quotchgline constants; the kit price and kit quantity
        // flags use Kitmas constants.
        block.addTransformSupport(SystemConstantMarks.Quotchgline_LineType());
        block.addTransformSupport(SystemConstantMarks.Quotchgline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        // Sales account uses ACCMAS while purAccId uses SUPPLIER; uom and purUom both use
        // UOMREFSTK here, whereas the kit and supplier blocks give purUom the STKUOM bean.
        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
        block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
        block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUST());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASSALESINPUT());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("purAccId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("purCurrId", LOVBeanMarks.CURR());
        block.registerLOVBean("purUom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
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
        block.registerLOVBean("refStkId", LOVBeanMarks.STKMASCUST());
        
        // Locks uomRatio and stkQty only when the setting exists and is not "N": null leaves them
        // editable, "Y" locks them, so an absent setting behaves like "N".
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)){
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        
        // STKMAS is set as the home app code on a separate ApplicationHomeVariable, so the
        // SLISTPRICE lookup reads that application's setting while applicationHome keeps QUOTCHGN.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
        String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SLISTPRICE");
        
        // listPrice is locked only for a present value other than "Y": null or "Y" leaves it
        // editable, "N" locks it.
        if (listpricechgSetting!=null && !"Y".equals(listpricechgSetting)){
            block.registerReadOnlyFieldName("listPrice");
        }
        
        // Record keys, attribute ids, computed discount numbers, line totals, source references
        // and ori-prefixed values are locked regardless of settings.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("minPrice");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("purDiscNum");
        block.registerReadOnlyFieldName("purUomId");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalAftdisc");
        block.registerReadOnlyFieldName("lineTotalWithTax");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("oriStkQty");
        block.registerReadOnlyFieldName("oriStkId");
        block.registerReadOnlyFieldName("oriUom");
        block.registerReadOnlyFieldName("oriUomQty");
        block.registerReadOnlyFieldName("oriUomRatio");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("oriNetPrice");
        block.registerReadOnlyFieldName("oriListPrice");
        block.registerReadOnlyFieldName("oriDescChr");
        block.registerReadOnlyFieldName("oriDescNum");
        block.registerReadOnlyFieldName("expDlyDate");
        
        
        // Both the sales quantities (uomQty, stkQty) and the purchase quantities (purUomQty,
        // purStkQty) are required on every line.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new NotNullValidator("purUomQty", 2));
        block.addValidator(new NotNullValidator("purStkQty", 2));
        // The PLU check uses PLUMASSALECUST, the same code as the pluId LOV bean.
        block.addValidator(new PluIdValidator("PLUMASSALECUST"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{
            "orgId", "deptId"
        }, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{
            "orgId", "empId"
        }, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // Four Stkuom checks: uom, purUom and purUomId are each mapped onto uomId, and uomId is
        // checked directly.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId","uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId","purUom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId","purUomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));

        // Line-level compound keys list orgId first, for example orgId with accId against Accmas
        // and orgId with taxId against EpTax.
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        // purAccId is checked as the supplier's suppId and purCurrId as currId, each paired with
        // orgId.
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"},new String[]{"orgId", "purAccId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"},new String[]{"orgId", "purCurrId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        // Attribute values 1 and 2 are checked per stock item through stkId, while values 3 to 5
        // are checked against detail rows keyed by their attribute id.
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{
                "stkId", "stkattr1"
        }, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{
                "stkId", "stkattr2"
        }, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{
                "stkattr3Id", "stkattr3"
        }, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{
                "stkattr4Id", "stkattr4"
        }, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{
                "stkattr5Id", "stkattr5"
        }, 2));
        // The five attribute ids are also checked against their own attribute masters.
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));                          
        // Three line-level checks of storeId, pluId and stkId, each given the header entity class
        // Quotchgmas.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Quotchgmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Quotchgmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Quotchgmas.class, "stkId"));

        // Sales-side automators for item, PLU, price, discount, net price, unit of measure,
        // quantity, tax, currency, line type and name.
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        // The same price, discount, net-price, UOM, supplier and currency automator kinds are
        // reused with purchase field names passed explicitly, so the purchase side needs no
        // separate automator classes.
        block.addAutomator(AutomatorMarks.ListPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.DiscChrAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.NetPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.UomQtyAutomator("purUomQty", "purUomRatio", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomAutomator("purUom", "purUomRatio", "purUomId", "purUomQty", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomRatioAutomator("purUomQty", "purUomRatio", "purStkQty"));
        // Supplier automator reads purAccId and fills purAccName, purCurrId and purCurrRate; a
        // currency automator on purCurrId and purCurrRate follows.
        block.addAutomator(AutomatorMarks.SuppIdAutomator("purAccId", "purAccName", "purCurrId", "purCurrRate"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("purCurrId", "purCurrRate"));
        return block;
    }
    
    @SuppressWarnings("unchecked")
    private Block createQuotchgrefBlock() {
        Block block = new Block(Quotchgref.class, QuotchgrefDBT.class);
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        return block;
    }
    
    @SuppressWarnings("unchecked")
    private Block createQuotchglineKitBlock() {
        Block block = new Block(QuotchglineKit.class, QuotchglineKitDBT.class);
        block.setDefaultsApplier(new QuotchglineKitDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkhs_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        // Kit lines also name the source code and name purAccId through Supplier, where the line
        // block uses Accmas for purAccName.
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.Supplier_PurAccName());
        block.addTransformSupport(PQMarks.Stkuom_PurUomName());
        block.addTransformSupport(PQMarks.Stkuom_PurUomIdName());
        block.addTransformSupport(SystemConstantMarks.Quotchgline_LineType());
        block.addTransformSupport(SystemConstantMarks.Quotchgline_UnitWeightUom());
        block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUST());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASSALESINPUT());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("refStkId", LOVBeanMarks.STKMASCUST());
        block.registerLOVBean("purAccId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("purCurrId", LOVBeanMarks.CURR());
        block.registerLOVBean("purUom", LOVBeanMarks.STKUOM());
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("minPrice");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("oriDescChr");
        block.registerReadOnlyFieldName("oriDescNum");
        block.registerReadOnlyFieldName("oriNetPrice");
        block.registerReadOnlyFieldName("oriListPrice");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("oriSalesCost");
        block.registerReadOnlyFieldName("oriStkQty");
        block.registerReadOnlyFieldName("oriStkId");
        block.registerReadOnlyFieldName("oriUom");
        block.registerReadOnlyFieldName("oriUomQty");
        block.registerReadOnlyFieldName("oriUomRatio");
        block.registerReadOnlyFieldName("purDiscNum");
        block.registerReadOnlyFieldName("purUomId");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("srcDocId");
        
        // Same DISABLEUOMRATIO rule as the line block, read again here, so the two blocks agree
        // only while the setting does.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)){
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        
        // Repeats the STKMAS-scoped SLISTPRICE lookup on a fresh variable; changing the rule in
        // one create method leaves the other unchanged.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
        String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SLISTPRICE");
        
        if (listpricechgSetting!=null && !"Y".equals(listpricechgSetting)){
            block.registerReadOnlyFieldName("listPrice");
        }
        
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new NotNullValidator("purUomQty", 2));
        block.addValidator(new NotNullValidator("purStkQty", 2));
        block.addValidator(new PluIdValidator("PLUMASSALECUST"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId","uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId","purUom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId","purUomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));

        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{
                "stkId", "stkattr1"
        }, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{
                "stkId", "stkattr2"
        }, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{
                "stkattr3Id", "stkattr3"
        }, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{
                "stkattr4Id", "stkattr4"
        }, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{
                "stkattr5Id", "stkattr5"
        }, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));                          

        // refStkId is checked against the stkIdCust column of StkmasCust.
        block.addValidator(new ForeignDatabaseValidator(StkmasCust.class,"stkIdCust", "refStkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"},new String[]{"orgId", "purAccId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"},new String[]{"orgId", "purCurrId"}, 2));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Quotchgmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Quotchgmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Quotchgmas.class, "stkId"));
        
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        // Unlike the line block, no sales tax or currency automator is added between the quantity
        // and line-type automators.
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        block.addAutomator(AutomatorMarks.ListPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.DiscChrAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.NetPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.UomQtyAutomator("purUomQty", "purUomRatio", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomAutomator("purUom", "purUomRatio", "purUomId", "purUomQty", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomRatioAutomator("purUomQty", "purUomRatio", "purStkQty"));
        block.addAutomator(AutomatorMarks.SuppIdAutomator("purAccId", "purAccName", "purCurrId", "purCurrRate"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("purCurrId", "purCurrRate"));
        return block;
    }
    
    @SuppressWarnings("unchecked")
    private Block createQuotchglineSuppBlock() {
        Block block = new Block(QuotchglineSupp.class, QuotchglineSuppDBT.class);
        block.setDefaultsApplier(new QuotchglineSuppDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Accmas_PurAccName());
        block.addTransformSupport(PQMarks.Stkuom_PurUomName());
        block.addTransformSupport(PQMarks.Stkuom_PurUomIdName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(SystemConstantMarks.Quotchgline_UnitWeightUom());
        block.registerLOVBean("purAccId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("purCurrId", LOVBeanMarks.CURR());
        block.registerLOVBean("purUom", LOVBeanMarks.STKUOM());
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("purDiscNum");
        block.registerReadOnlyFieldName("purUomId");
        // purStkQty is locked here while still required below, so its value must come from
        // automators or defaults; in the line and kit blocks it stays editable.
        block.registerReadOnlyFieldName("purStkQty");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.addValidator(new NotNullValidator("purUomQty", 2));
        block.addValidator(new NotNullValidator("purStkQty", 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"},new String[]{"orgId", "purAccId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"},new String[]{"orgId", "purCurrId"}, 2));
        block.addAutomator(AutomatorMarks.ListPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.DiscChrAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.NetPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        // Only this block adds a StkQtyAutomator over the purchase fields; the line and kit blocks
        // cover purchase quantities with UomQty, Uom and UomRatio automators alone.
        block.addAutomator(AutomatorMarks.StkQtyAutomator("purUomQty", "purUomRatio", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomQtyAutomator("purUomQty", "purUomRatio", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomAutomator("purUom", "purUomRatio", "purUomId", "purUomQty", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomRatioAutomator("purUomQty", "purUomRatio", "purStkQty"));
        block.addAutomator(AutomatorMarks.SuppIdAutomator("purAccId", "purAccName", "purCurrId", "purCurrRate"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("purCurrId", "purCurrRate"));
        return block;
    }
    
    @SuppressWarnings({"unchecked", "unchecked"})
    private Block createQuotchglineSbomBlock() {
        Block block = new Block(QuotchglineSbom.class, QuotchglineSbomDBT.class);
        block.setDefaultsApplier(new QuotchglineSbomDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        // Line type uses the Sochgline constant mark, while the line and kit blocks use
        // Quotchgline_LineType.
        block.addTransformSupport(SystemConstantMarks.Sochgline_LineType());
        block.addTransformSupport(SystemConstantMarks._OptionFlg());
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("quotlineSbomRecKey");
        // The material item uses the same STKMASSALESINPUT bean as stkId in the line block, and
        // uomId uses UOMREFSTK.
        block.registerLOVBean("stkIdMat", LOVBeanMarks.STKMASSALESINPUT());
        block.registerLOVBean("uomId", LOVBeanMarks.UOMREFSTK());
        block.addAutomator(AutomatorMarks.StkIdMatAutomatorForDocument());
        // One CustomizeOtherCostAutomator per cost field, otherCost1 to otherCost20; a new cost
        // field needs its own automator added here.
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost1"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost2"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost3"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost4"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost5"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost6"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost7"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost8"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost9"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost10"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost11"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost12"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost13"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost14"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost15"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost16"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost17"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost18"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost19"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost20"));
        return block;
    }
    
}
