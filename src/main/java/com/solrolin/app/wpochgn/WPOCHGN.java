/*
 * Builds an editing application for a header record type with two child record types: header
 * (Wpochgmas), lines (Wpochgline) and references (Wpochgref). The constructor creates one block
 * per record type, nests the line block and, depending on the MASREF setting, the reference block
 * under the header block, and wraps the header in a Document. It then builds the view from the
 * application config and installs menus and actions on it. Once built, the view is reached through
 * getApplicationView, documents are loaded through action, and close tears the view down.
 */
package com.solrolin.app.wpochgn;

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
import com.bririren.pst.entity.Optmas;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Purcat1;
import com.bririren.pst.entity.Purcat2;
import com.bririren.pst.entity.Purcat3;
import com.bririren.pst.entity.Purtype;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.Supplier;
import com.bririren.pst.entity.Trade;
import com.bririren.pst.entity.Transport;
import com.bririren.pst.entity.Wpochgline;
import com.bririren.pst.entity.Wpochgmas;
import com.bririren.pst.entity.Wpochgref;
import com.solrolin.app.wpon.CustomizeOptIdAutomator;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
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

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * All blocks, the document and the view are final and set once in the constructor, so the block
 * tree cannot be rearranged after construction.
 */
public class WPOCHGN extends AbstractApplication {

    /**
     * Used only by close, to record a failure during view cleanup.
     */
    private static final Log LOG = LogFactory.getLog(WPOCHGN.class);

    /**
     * Field initializers run before the constructor body, so the bundle is ready when
     * createWpochgmasBlock reads group labels from it. A missing bundle makes getBundle throw
     * MissingResourceException, and construction fails.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("wpochgn", BundleControl.getAppBundleControl());

    /**
     * Assigned first in the constructor because all three create*Block methods read it.
     */
    private final ApplicationHome applicationHome;

    /**
     * The reference block is always created, even when it is not attached as a sub-block.
     */
    private final Block wpochgmasBlock, wpochglineBlock, wpochgrefBlock;

    private final View documentView;

    private final Document document;

    /**
     * Passing null makes the other constructor take charset, location, organisation and user all
     * from EpbSharedObjects.
     */
    public WPOCHGN() {
        this(null);
    }

    public WPOCHGN(ApplicationHome sourceApplicationHome) {
        // Each of the four identity values comes from the source home when one is given, otherwise
        // from EpbSharedObjects. The same null test guards every argument, so the values are never
        // mixed from both sources. The argument order here is charset, location, organisation,
        // user.
        this.applicationHome = new ApplicationHome(WPOCHGN.class.getSimpleName(), (sourceApplicationHome == null) ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(), (sourceApplicationHome == null) ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(), (sourceApplicationHome == null) ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(), (sourceApplicationHome == null) ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        String prefVal;
        // Read before the blocks are built. Its only use is deciding below whether the reference
        // block is attached.
        prefVal = BusinessUtility.getSetting("MASREF");
        // Must run after applicationHome and bundle are set, since header block creation reads
        // both.
        this.wpochgmasBlock = this.createWpochgmasBlock();
        this.wpochglineBlock = this.createWpochglineBlock();
        this.wpochgrefBlock = this.createWpochgrefBlock();
        // The line block is attached unconditionally; only the reference block depends on the
        // setting.
        this.wpochgmasBlock.addSubBlock(this.wpochglineBlock);
        // The reference block is attached when MASREF is unset (null) or holds anything other than
        // exactly "N". For example "Y", "n" or "" all attach it; only "N" leaves it out, because
        // the comparison is case-sensitive.
        if (prefVal == null || !"N".equals(prefVal)) {
            this.wpochgmasBlock.addSubBlock(this.wpochgrefBlock);
        }
        // The document is rooted at the header block, so the child blocks are reached through its
        // sub-block links.
        this.document = new Document(this.wpochgmasBlock);
        // Exposes the organisation, location, user and charset context to the document.
        this.document.addValueContext(this.applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        this.document.setSecurityControl(securityControl);
        Properties appConfig = ConfigUtility.loadAppConfig(this,
                true);
        // Menus, components and action switches below all install into this view, so it has to
        // exist before any of them run.
        this.documentView = DocumentViewBuilder.buildDocumentView(this.document, appConfig);
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup;
        documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(this.documentView,
                new int[]{0, 11});
        DocumentViewBuilder.installMenu(this.documentView, documentTransitionFunctionGroup.getName(),
                documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup;
        documentHelperFunctionGroup = new DocumentHelperFunctionGroup(this.documentView,
                new int[]{1, 10, 11, 12, 14, 13, 15, 16});
        DocumentViewBuilder.installMenu(this.documentView, documentHelperFunctionGroup.getName(),
                documentHelperFunctionGroup.getActions());
        // Installs the header block's components together with the shortcut actions created for
        // this same view.
        DocumentViewBuilder.installComponents(this.documentView, this.wpochgmasBlock,
                new DocumentShortcutFunctionGroup(this.documentView).getActions(),
                false);
        // A single action instance is shared by the line block's component and its menu item.
        // Because Swing actions hold their own enabled state, both triggers enable and disable
        // together.
        Action stockQuantityActionForLine = new StockQuantityAction(this.documentView, this.wpochglineBlock);
        DocumentViewBuilder.installComponent(this.documentView, this.wpochglineBlock, stockQuantityActionForLine);
        DocumentViewBuilder.installMenuItem(this.documentView, this.wpochglineBlock, new Action[]{
                    stockQuantityActionForLine});
        // Turns off creating new documents in this view; documents arrive through action instead.
        DocumentViewBuilder.setCreateDocumentActionAvailable(this.documentView, false);
        DocumentViewBuilder.setDuplicateLineActionAvailable(this.documentView, this.wpochglineBlock, false);
        // This call is made even when MASREF kept the reference block out of the document.
        DocumentViewBuilder.setDuplicateLineActionAvailable(this.documentView, this.wpochgrefBlock, false);
    }

    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }

    /**
     * Returns the view built in the constructor. It is non-null after construction, and close only
     * cleans it up without clearing the field.
     */
    public View getApplicationView() {
        return this.documentView;
    }

    /**
     * Builds a new array on every call and always includes the reference block, whether or not it
     * was attached to the document.
     */
    public Block[] getBlocks() {
        return new Block[]{this.wpochgmasBlock, this.wpochglineBlock, this.wpochgrefBlock};
    }

    /**
     * closeCondition is not consulted. The method returns 0 when cleanup finishes. Any Throwable,
     * including Errors, is logged and turned into a return of 1 rather than propagated.
     */
    public int close(int closeCondition) {
        try {
            this.documentView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * For an open request the source compound view wins over sample beans. If both are null,
     * nothing is opened. An add request passes only the compound view. Any other context type is
     * ignored, and the method returns null in every case.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                this.document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                this.document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            this.document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * The header block has no DBT class (null second argument), unlike the line and reference
     * blocks.
     */
    private Block createWpochgmasBlock() {
        Block block = new Block(Wpochgmas.class, null);
        // The variable is wrapped around applicationHome and then initialized explicitly. Note
        // that the initializer takes organisation, location, charset, user and app code, an order
        // that differs from the ApplicationHome constructor above.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(this.applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, this.applicationHome.getOrgId(), this.applicationHome.getLocId(), this.applicationHome.getCharset(), this.applicationHome.getUserId(), this.applicationHome.getAppCode());
        // Unlike the line block, the header block's defaults applier receives a variable that has
        // gone through initializeApplicationHomeVariable.
        block.setDefaultsApplier(new WpochgmasDefaultsApplier(applicationHomeVariable));
        // Registers transform supports for the related entities. The D-prefixed city, country,
        // state and zone entries sit alongside the d-prefixed id fields registered further down.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Purcat1_Name());
        block.addTransformSupport(PQMarks.Purcat2_Name());
        block.addTransformSupport(PQMarks.Purcat3_Name());
        block.addTransformSupport(PQMarks.Purtype_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(SystemConstantMarks.Wpochgmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        // Each lookup field gets a list-of-values bean. Each d-prefixed field shares its bean type
        // with its plain counterpart, for example COUNTRY for both countryId and dcountryId.
        // anaId1 to anaId10 each get their own numbered bean.
        block.registerLOVBean("suppId",
                LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("empId",
                LOVBeanMarks.EMP());
        block.registerLOVBean("deptId",
                LOVBeanMarks.DEPT());
        block.registerLOVBean("projId",
                LOVBeanMarks.PROJMAS());
        block.registerLOVBean("tradeId",
                LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId",
                LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("taxId",
                LOVBeanMarks.INPUTTAX());
        block.registerLOVBean("currId",
                LOVBeanMarks.CURR());
        block.registerLOVBean("termId",
                LOVBeanMarks.TERM());
        block.registerLOVBean("purtypeId",
                LOVBeanMarks.PURTYPE());
        block.registerLOVBean("purcat1Id",
                LOVBeanMarks.PURCAT1());
        block.registerLOVBean("purcat2Id",
                LOVBeanMarks.PURCAT2());
        block.registerLOVBean("purcat3Id",
                LOVBeanMarks.PURCAT3());
        block.registerLOVBean("countryId",
                LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dcountryId",
                LOVBeanMarks.COUNTRY());
        block.registerLOVBean("cityId",
                LOVBeanMarks.CITY());
        block.registerLOVBean("dcityId",
                LOVBeanMarks.CITY());
        block.registerLOVBean("stateId",
                LOVBeanMarks.STATE());
        block.registerLOVBean("dstateId",
                LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId",
                LOVBeanMarks.ZONE());
        block.registerLOVBean("dzoneId",
                LOVBeanMarks.ZONE());
        block.registerLOVBean("anaId1",
                LOVBeanMarks.GLANAID01());
        block.registerLOVBean("anaId2",
                LOVBeanMarks.GLANAID02());
        block.registerLOVBean("anaId3",
                LOVBeanMarks.GLANAID03());
        block.registerLOVBean("anaId4",
                LOVBeanMarks.GLANAID04());
        block.registerLOVBean("anaId5",
                LOVBeanMarks.GLANAID05());
        block.registerLOVBean("anaId6",
                LOVBeanMarks.GLANAID06());
        block.registerLOVBean("anaId7",
                LOVBeanMarks.GLANAID07());
        block.registerLOVBean("anaId8",
                LOVBeanMarks.GLANAID08());
        block.registerLOVBean("anaId9",
                LOVBeanMarks.GLANAID09());
        block.registerLOVBean("anaId10",
                LOVBeanMarks.GLANAID10());
        // These fields cannot be edited in the view. discNum is both read-only here and required
        // by a validator below, so it has to be filled by defaults or automation, not by the user;
        // it is also paired with discChr further down.
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("beforeDisc");
        block.registerReadOnlyFieldName("totalDisc");
        block.registerReadOnlyFieldName("totalNet");
        block.registerReadOnlyFieldName("totalTax");
        block.registerReadOnlyFieldName("totalTotail");
        block.registerReadOnlyFieldName("totalQty");
        block.registerReadOnlyFieldName("totalVolumn");
        block.registerReadOnlyFieldName("totalWeight");
        block.registerReadOnlyFieldName("grantTotal");
        block.registerReadOnlyFieldName("wpoDocId");
        block.registerReadOnlyFieldName("wpoRecKey");
        block.registerReadOnlyFieldName("wpoLocId");
        // Header fields that must hold a value. Each validator is built with the same level
        // argument, 2, as every other validator in this block.
        block.addValidator(new NotNullValidator("locId",
                2));
        block.addValidator(new NotNullValidator("orgId",
                2));
        block.addValidator(new NotNullValidator("docDate",
                2));
        block.addValidator(new NotNullValidator("currId",
                2));
        block.addValidator(new NotNullValidator("currRate",
                2));
        block.addValidator(new NotNullValidator("taxId",
                2));
        block.addValidator(new NotNullValidator("taxRate",
                2));
        block.addValidator(new NotNullValidator("discNum",
                2));
        // Array forms check that the listed field combination exists in the entity.
        // Organisation-scoped entities include orgId in the combination.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class,
                new String[]{
                    "deptId",
                    "orgId"
                },
                2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class,
                new String[]{
                    "empId",
                    "orgId"
                },
                2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class,
                new String[]{
                    "orgId",
                    "suppId"
                },
                2));
        // Single-field forms check the one field against the entity without organisation scoping.
        block.addValidator(new ForeignDatabaseValidator(Projmas.class,
                "projId",
                2));
        block.addValidator(new ForeignDatabaseValidator(Trade.class,
                "tradeId",
                2));
        block.addValidator(new ForeignDatabaseValidator(Transport.class,
                "transportId",
                2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class,
                new String[]{
                    "taxId",
                    "orgId"
                },
                2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class,
                new String[]{
                    "currId",
                    "orgId"
                },
                2));
        block.addValidator(new ForeignDatabaseValidator(EpTerm.class,
                new String[]{
                    "termId",
                    "orgId"
                },
                2));
        block.addValidator(new ForeignDatabaseValidator(Purtype.class,
                "purtypeId",
                2));
        block.addValidator(new ForeignDatabaseValidator(Purcat1.class,
                "purcat1Id",
                2));
        block.addValidator(new ForeignDatabaseValidator(Purcat2.class,
                "purcat2Id",
                2));
        block.addValidator(new ForeignDatabaseValidator(Purcat3.class,
                "purcat3Id",
                2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class,
                "cityId",
                2));
        // The three-argument form checks a block field against a differently named entity field:
        // here dcityId is looked up as EpCity's cityId. The same pattern is used for dstateId,
        // dcountryId and dzoneId below.
        block.addValidator(new ForeignDatabaseValidator(EpCity.class,
                "cityId",
                "dcityId",
                2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class,
                "stateId",
                2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class,
                "stateId",
                "dstateId",
                2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class,
                "countryId",
                2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class,
                "countryId",
                "dcountryId",
                2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class,
                "zoneId",
                2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class,
                "zoneId",
                "dzoneId",
                2));
        // Registered on suppId, with both remaining arguments passed as null.
        block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("suppId", null, null));

        // Automators are added in this order: the address ones, then currency, tax, discount,
        // employee, and finally the supplier automator intended for documents.
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.DcityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        block.addAutomator(AutomatorMarks.DstateIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.SuppIdAutomatorForDocument());
        // Section labels come from bundle keys WPOCHGN_GROUP_1 to WPOCHGN_GROUP_8. A missing key
        // makes getString throw MissingResourceException, which fails construction.
        block.registerFormGroup("wpochgnGroup1", this.bundle.getString("WPOCHGN_GROUP_1"));
        block.registerFormGroup("wpochgnGroup2", this.bundle.getString("WPOCHGN_GROUP_2"));
        block.registerFormGroup("wpochgnGroup3", this.bundle.getString("WPOCHGN_GROUP_3"));
        block.registerFormGroup("wpochgnGroup4", this.bundle.getString("WPOCHGN_GROUP_4"));
        block.registerFormGroup("wpochgnGroup5", this.bundle.getString("WPOCHGN_GROUP_5"));
        block.registerFormGroup("wpochgnGroup6", this.bundle.getString("WPOCHGN_GROUP_6"));
        block.registerFormGroup("wpochgnGroup7", this.bundle.getString("WPOCHGN_GROUP_7"));
        block.registerFormGroup("wpochgnGroup8", this.bundle.getString("WPOCHGN_GROUP_8"));
        // Each call pairs a code field with its companion field: tax with rate, currency with
        // rate, discount character with number, and supplier with name.
        block.registerFormPair("taxId", "taxRate");
        block.registerFormPair("currId", "currRate");
        block.registerFormPair("discChr", "discNum");
        block.registerFormPair("suppId", "name");
        return block;
    }

    /**
     * Line rows use WpochglineDBT as their second block class, and their defaults applier gets an
     * ApplicationHomeVariable that is not passed through the initializer used for the header.
     */
    private Block createWpochglineBlock() {
        Block block = new Block(Wpochgline.class, WpochglineDBT.class);
        block.setDefaultsApplier(new WpochglineDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Dlytype_Name());
        block.addTransformSupport(PQMarks.Dlycode_Name());
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        // Sets up the TmpQtydtl pool for the two named fields, lineMsg and colorMap.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{
                    "lineMsg", "colorMap"
                }));
        block.addTransformSupport(SystemConstantMarks.Wpoline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        // uom and uomId share the STKUOM list, and refStkId draws from the stock master list.
        block.registerLOVBean("optId",
                LOVBeanMarks.OPTMAS());
        block.registerLOVBean("dlycodeId",
                LOVBeanMarks.DLYCODE());
        block.registerLOVBean("dlytypeId",
                LOVBeanMarks.DLYTYPE());
        block.registerLOVBean("dlyzoneId",
                LOVBeanMarks.ZONE());
        block.registerLOVBean("deptId",
                LOVBeanMarks.DEPT());
        block.registerLOVBean("projId",
                LOVBeanMarks.PROJMAS());
        block.registerLOVBean("uom",
                LOVBeanMarks.STKUOM());
        block.registerLOVBean("uomId",
                LOVBeanMarks.STKUOM());
        block.registerLOVBean("storeId",
                LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("refStkId",
                LOVBeanMarks.STKMAS());

        // Descriptive, progress-quantity, source-key, original-value and computed-total fields on
        // each line cannot be edited. uomId is read-only here even though it has a lookup list
        // registered above.
        block.registerReadOnlyFieldName("name");
        block.registerReadOnlyFieldName("model");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("comDlyDate");
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("wgrQty");
        block.registerReadOnlyFieldName("wrnsQty");
        block.registerReadOnlyFieldName("sinvQty");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("refRecKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("traceRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalAftdisc");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("woDocId");
        block.registerReadOnlyFieldName("woRecKey");
        block.registerReadOnlyFieldName("oriUomQty");
        block.registerReadOnlyFieldName("oriUom");
        block.registerReadOnlyFieldName("oriStkQty");
        block.registerReadOnlyFieldName("oriUomRatio");
        block.registerReadOnlyFieldName("oriListPrice");
        block.registerReadOnlyFieldName("oriNetPrice");
        block.registerReadOnlyFieldName("oriDiscChr");
        block.registerReadOnlyFieldName("oriDiscNum");
        // The default here is the reverse of MASREF: when DISABLEUOMRATIO is unset (null) or
        // exactly "N", uomRatio and stkQty stay editable; any other value, for example "Y", makes
        // both read-only. Even when read-only, stkQty is still required by the validator below.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        // Every line must carry an option, quantities, prices, discount, unit weight and store
        // before it passes validation.
        block.addValidator(new NotNullValidator("optId",
                2));
        block.addValidator(new NotNullValidator("uomQty",
                2));
        block.addValidator(new NotNullValidator("stkQty",
                2));
        block.addValidator(new NotNullValidator("listPrice",
                2));
        block.addValidator(new NotNullValidator("discNum",
                2));
        block.addValidator(new NotNullValidator("netPrice",
                2));
        block.addValidator(new NotNullValidator("unitWeight",
                2));
        block.addValidator(new NotNullValidator("storeId",
                2));
        // The option is checked against Optmas together with orgId, so an option that exists only
        // under another organisation fails.
        block.addValidator(new ForeignDatabaseValidator(Optmas.class,
                new String[]{
                    "orgId",
                    "optId"
                },
                2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class,
                "dlycodeId",
                2));
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class,
                "dlytypeId",
                2));
        // dlyzoneId is checked as EpZone's zoneId, and refStkId as Stkmas's stkId.
        block.addValidator(new ForeignDatabaseValidator(EpZone.class,
                "zoneId",
                "dlyzoneId",
                2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class,
                "stkId",
                "refStkId",
                2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class,
                "storeId",
                2));
        // Both uom (as Stkuom's uomId) and uomId itself are checked against the same entity.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class,
                "uomId",
                "uom",
                2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class,
                "uomId",
                2));

        // The option automator is the customized one from the wpon package; the rest are standard
        // automators for discount, prices, stock quantity and unit of measure.
        block.addAutomator(new CustomizeOptIdAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        return block;
    }

    /**
     * The reference block has no defaults applier, validators, lookups or automators; only its two
     * key fields are locked.
     */
    private Block createWpochgrefBlock() {
        Block block = new Block(Wpochgref.class, WpochgrefDBT.class);
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        return block;
    }
}
