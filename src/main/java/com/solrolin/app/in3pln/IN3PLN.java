/*
 * Builds a three-level stock document editor: a header block over In3plmas, a line block over
 * In3plline nested under it, and a bin block over In3pllinebin nested under each line. Each block
 * gets defaults, display-name transforms, pick lists, read-only fields, validators and automators.
 * The constructor fixes the ApplicationHome first, then builds the blocks, wraps the header block
 * in a Document, and builds the view from the loaded application config. Menus and a stock
 * quantity action are then installed on that view. At run time, action() routes open and add
 * requests to the document, and close() tears the view down.
 */
package com.solrolin.app.in3pln;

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
import com.bririren.pst.entity.Customer3pl;
import com.bririren.pst.entity.Dlycode;
import com.bririren.pst.entity.Dlytype;
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.In3plline;
import com.bririren.pst.entity.In3pllinebin;
import com.bririren.pst.entity.In3plmas;
import com.bririren.pst.entity.Marking;
import com.bririren.pst.entity.Mlvessel;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Purtype;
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
import com.bririren.pst.entity.Supplier3pl;
import com.bririren.pst.entity.Trade;
import com.bririren.pst.entity.Transport;
import com.bririren.pst.entity.Whbinmas;
import com.bririren.pst.entity.Whmas;
import com.bririren.pst.entity.Whowner;
import com.solrolin.app.in3pl.In3pllineDBT;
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
import com.solrolin.epbtls.framework.validator.LegacyDocumentLineRelatedInformationValidator;
import com.solrolin.epbtls.framework.validator.PluIdValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IN3PLN extends AbstractApplication {

    /**
     * Returns the home built once in the constructor; the same object is also registered on the
     * document as a value context, so both see the same charset, location, organisation and user.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    /**
     * Listed in nesting order, header first, then line, then bin, which matches the sub-block
     * chain set up in the constructor.
     */
    public Block[] getBlocks() {
        return new Block[]{in3plmasBlock, in3pllineBlock, in3pllinebinBlock};
    }

    /**
     * The closeCondition argument is not consulted; the result is 0 when view cleanup finishes and
     * 1 when it throws anything, including errors, which are logged instead of rethrown.
     */
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * Dispatches by the runtime type of the incoming context and always returns null; a context of
     * any other type is ignored.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            // An open request prefers a source compound view over sample beans; if both are null,
            // nothing is opened. Both branches pass the same position and edit flag through.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * Reads applicationHome and bundle, so it must run only after both are set; the constructor
     * assigns applicationHome before calling it, and bundle is a field initializer that runs
     * before the constructor body. No second class is passed to the Block, unlike the line and bin
     * blocks.
     */
    private Block createIn3plmasBlock() {
        Block block = new Block(In3plmas.class, null);

        // The variable is seeded with organisation, location, charset, user and app code from the
        // home, then handed to the defaults applier so new header records start from those values.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());

        block.setDefaultsApplier(new In3plmasDefaultsApplier(applicationHomeVariable));
        // Transform supports let the block show a readable name beside each stored code, such as
        // location, employee or warehouse.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.Whmas_Name());
        block.addTransformSupport(PQMarks.Purtype_Name());
        block.addTransformSupport(SystemConstantMarks.In3plmas_StatusFlg());

        // Each call binds a pick list to one header field; these fields are then checked against
        // the database by the foreign validators below.
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPE());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("supp3plId", LOVBeanMarks.SUPPLIER3PL());
        block.registerLOVBean("whId", LOVBeanMarks.WHMAS());
        block.registerLOVBean("whownerId", LOVBeanMarks.WHOWNER());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        
        // Location, organisation, user and whPostKey stay read-only, so they keep what the
        // defaults applier or the system sets.
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("whPostKey");
        
        // Location, organisation, document date, warehouse and owner must be present before the
        // header passes validation.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("whId", 2));
        block.addValidator(new NotNullValidator("whownerId", 2));
        // Department, employee and marking are looked up together with orgId, so a code that
        // exists only under another organisation fails. Likewise, supp3plId is checked together
        // with whownerId below.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        block.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{"marking", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Purtype.class, "purtypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier3pl.class, new String[] {"supp3plId", "whownerId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Whmas.class, "whId", 2));
        block.addValidator(new ForeignDatabaseValidator(Whowner.class, "whownerId", 2));
        block.addValidator(new ForeignDatabaseValidator(Trade.class, "tradeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Transport.class, "transportId", 2));

        // Automators fill related fields when a key field changes; the supplier and owner ones are
        // custom classes rather than shared marks.
        block.addAutomator(AutomatorMarks.MarkingAutomator());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(new CustomizeSupp3plIdAutomator());
        block.addAutomator(new CustomizeWhownerIdAutomator());
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());

        // Group titles come from the in3pln bundle, so a missing key throws
        // MissingResourceException while the application is being constructed.
        block.registerFormGroup("in3plnGroup1", bundle.getString("IN3PLN_GROUP_1"));
        block.registerFormGroup("in3plnGroup2", bundle.getString("IN3PLN_GROUP_2"));
        block.registerFormGroup("in3plnGroup3", bundle.getString("IN3PLN_GROUP_3"));

        // Pairs each id field with its name field, so the two are laid out together on the form.
        block.registerFormPair("supp3plId", "supp3plName");
        block.registerFormPair("whownerId", "whownerName");

        return block;
    }

    /**
     * Unlike the header, this block passes In3pllineDBT as its second class, and its defaults
     * applier takes no home variable.
     */
    private Block createIn3pllineBlock() {
        Block block = new Block(In3plline.class, In3pllineDBT.class);
        block.setDefaultsApplier(new In3pllineDefaultsApplier());
        block.addTransformSupport(PQMarks.Stkhs_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Dlycode_Name());
        block.addTransformSupport(PQMarks.Dlytype_Name());
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // Sets up a transform pool from TmpQtydtl with the two extra field names lineMsg and
        // colorMap.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[] {"lineMsg", "colorMap"}));
        block.addTransformSupport(SystemConstantMarks.In3plline_LineType());
        block.addTransformSupport(SystemConstantMarks.In3plline_UnitWeightUom());

        block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
        block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
        block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASPUR());
        block.registerLOVBean("cust3plId", LOVBeanMarks.CUSTOMER3PL());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());

        // do not allow end user to update
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("refRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        // If the setting is missing or exactly "N", uomRatio and stkQty stay editable; any other
        // value, for example "Y", makes both read-only. The variable name is used as it stands,
        // even though its value comes from DISABLEUOMRATIO.
        String enableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (enableUomRatio != null && !"N".equals(enableUomRatio)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        
        
        // A line needs a name, unit-of-measure quantity, stock quantity, net price and unit weight
        // before it passes validation.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        // PLU ids are validated against the same PLUMASPUR source that backs the pluId pick list.
        block.addValidator(new PluIdValidator("PLUMASPUR"));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        // Uses the three-string form, passing zoneId alongside the line field dlyzoneId; uomId and
        // uom are passed the same way for Stkuom just below.
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        // uomId is also checked on its own, so both uom and uomId must resolve against Stkuom.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // The customer must exist together with whownerId, matching how the header checks the
        // supplier against the owner.
        block.addValidator(new ForeignDatabaseValidator(Customer3pl.class,new String[]{"cust3plId", "whownerId"},2));
        // Attributes 1 and 2 are checked per stock item through stkId, while attributes 3 to 5 are
        // checked as detail rows of their attribute ids.
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        // Each attribute id is also checked against its own attribute table, independent of the
        // detail checks above.
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        
        // Both validators receive the header class In3plmas, for the pluId and stkId fields
        // respectively.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(In3plmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(In3plmas.class, "stkId"));

        // Order matters here: stock, PLU, name and line type are resolved first, then the quantity
        // chain runs uom, uomQty, stkQty and uomRatio. Changing this order changes which field an
        // automator sees as already filled.
        block.addAutomator(new CustomizeCust3plIdAutomator());
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());

        return block;
    }

    /**
     * Each line owns bin rows; In3pllinebinDBT is passed as the second class, and no transform
     * beyond the unit-of-measure names is added.
     */
    private Block createIn3pllinebinBlock() {
        Block block = new Block(In3pllinebin.class, In3pllinebinDBT.class);
        block.setDefaultsApplier(new In3pllinebinDefaultsApplier());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        block.registerLOVBean("whbinId", LOVBeanMarks.WHBINMAS());
        // do not allow end user to update
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("refRecKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        // The same setting is read again here, so bins and lines follow one rule for uomRatio and
        // stkQty.
        String enableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (enableUomRatio != null && !"N".equals(enableUomRatio)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }

        // A bin row needs a bin, a unit-of-measure quantity and a stock quantity.
        block.addValidator(new NotNullValidator("whbinId", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        // The bin is looked up together with whId, so a bin code is accepted only in combination
        // with that warehouse id.
        block.addValidator(new ForeignDatabaseValidator(Whbinmas.class, new String[]{"whbinId", "whId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));

        // The same four quantity automators run in the same order as on the line block.
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());

        return block;
    }
    private static final Log LOG = LogFactory.getLog(IN3PLN.class);
    /**
     * Loaded during field initialisation, before the constructor body, which is why
     * createIn3plmasBlock can read group titles from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("in3pln", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    /**
     * The three blocks are created once and kept final; getBlocks and the view wiring refer to
     * these same instances.
     */
    private final Block in3plmasBlock;
    private final Block in3pllineBlock;
    private final Block in3pllinebinBlock;
    private final Document document;
    private final View documentView;

    /**
     * With no source home, every value falls back to EpbSharedObjects.
     */
    public IN3PLN() {
        this(null);
    }

    /**
     * Each of charset, location, organisation and user is taken from the source home when one is
     * given, otherwise from EpbSharedObjects. The home name is always the simple class name
     * IN3PLN.
     */
    public IN3PLN(ApplicationHome sourceApplicationHome) {
        applicationHome = new ApplicationHome(IN3PLN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());

        // Creation must follow the home assignment, because the header block reads applicationHome
        // to seed its defaults.
        in3plmasBlock = createIn3plmasBlock();
        in3pllineBlock = createIn3pllineBlock();
        in3pllinebinBlock = createIn3pllinebinBlock();

        // Lines nest under the header and bins under lines, giving the three-level tree that the
        // document edits.
        in3plmasBlock.addSubBlock(in3pllineBlock);
        in3pllineBlock.addSubBlock(in3pllinebinBlock);

        // The document is rooted at the header block, so opening or adding a document works from
        // the header down.
        document = new Document(in3plmasBlock);
        document.addValueContext(applicationHome);

        // A DefaultSecurityControl is set on the document before the view is built from it.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        document.setSecurityControl(securityControl);

        // The config is loaded before the view is built, and the view must exist before any
        // function group, since each group takes it.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // The integer arrays are passed to the groups as given; each group's name and actions then
        // become one menu.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{0, 1, 2, 3, 11, 12, 13});
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{1, 5, 11, 12, 14, 13, 15, 10});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());

        // Shortcut actions are installed on the header block's components, with false passed as
        // the final flag.
        DocumentViewBuilder.installComponents(documentView, in3plmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);

        // installs stock quantity action
        Action stockQuantityActionForLine = new StockQuantityAction(documentView, in3pllineBlock);
        // One action instance is installed both as a component and as a menu item on the line
        // block, so both entry points share it.
        DocumentViewBuilder.installComponent(documentView, in3pllineBlock, stockQuantityActionForLine);
        DocumentViewBuilder.installMenuItem(documentView, in3pllineBlock, new Action[]{stockQuantityActionForLine});

    }
}
