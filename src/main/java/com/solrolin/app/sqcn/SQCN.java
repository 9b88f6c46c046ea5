/*
 * Builds and runs an editor for one kind of multi-level business document. The header block
 * (Sqcmas) has line (Sqcline) and charge (Sqcchg) sub-blocks, and a per-line distribution block
 * (SqclineDist) sits under the lines unless the DISTRIBUTION setting is "N". The constructor first
 * resolves the org, location, user and charset, either from a calling application or from shared
 * session values. It then builds each block with its lookups, read-only fields, validators and
 * automators, wraps the header in a Document with field privileges, and builds the view with its
 * menus and actions. Other applications reach it through action(), which opens or adds a document,
 * and close() releases the view.
 */
package com.solrolin.app.sqcn;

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
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Haulier;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Purcat1;
import com.bririren.pst.entity.Purcat2;
import com.bririren.pst.entity.Purcat3;
import com.bririren.pst.entity.Purtype;
import com.bririren.pst.entity.Sqcchg;
import com.bririren.pst.entity.Sqcline;
import com.bririren.pst.entity.SqclineDist;
import com.bririren.pst.entity.Sqcmas;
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
import com.bririren.pst.entity.Supplier;
import com.bririren.pst.entity.Trade;
import com.bririren.pst.entity.Transport;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentBatchFunctionGroup;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * All blocks, the document and the view are final fields assigned once in the constructor, so the
 * getters below only hand back what construction built.
 */
public class SQCN extends AbstractApplication {

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return documentView;
    }

    @Override
    public Block[] getBlocks() {
        // A new array is returned on each call, in the order header, line, distribution, charge.
        // The distribution block is listed even when the DISTRIBUTION setting kept it from being
        // attached under the line block.
        return new Block[] {
            sqcmasBlock,
            sqclineBlock,
            sqclineDistBlock,
            sqcchgBlock,};
    }

    /**
     * closeCondition is ignored. The result is 0 when the view cleanup succeeds and 1 when it
     * throws anything. The throwable is only logged and not rethrown, so callers see failure only
     * through the return code.
     */
    @Override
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
     * This is the action method used for providing a service to other
     * applications. Opens or adds a document from the given value context.
     *
     * @param sourceSelection a value context object from where input for this
     * service is obtained.
     * @return always null.
     */
    @Override
    public ValueContext action(ValueContext sourceSelection) {
        // For an open request, a source compound view takes precedence over sample beans, and both
        // paths pass the same position and edit flag. If both are null, nothing is opened. Any
        // other context type is ignored, and every path returns null.
        if (sourceSelection instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext documentValueContext = (OpenDocumentActionValueContext) sourceSelection;
            if (documentValueContext.getSourceCompoundView() != null) {
                document.openDocument(
                        documentValueContext.getSourceCompoundView(),
                        documentValueContext.getSourcePosition(),
                        documentValueContext.isOpenForEdit());
            } else if (documentValueContext.getSourceSampleBeans() != null) {
                document.openDocument(
                        documentValueContext.getSourceSampleBeans(),
                        documentValueContext.getSourcePosition(),
                        documentValueContext.isOpenForEdit());
            }
        } else if (sourceSelection instanceof AddDocumentActionValueContext) {
            // An add request uses only the compound view from the context; position and edit flag
            // play no part here.
            AddDocumentActionValueContext documentValueContext = (AddDocumentActionValueContext) sourceSelection;
            document.addDocument(documentValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * Configures the header block for Sqcmas with no second class argument, unlike the other three
     * blocks. The ApplicationHomeVariable is filled with org, location, charset, user and app code
     * before the defaults applier receives it. The line, distribution and charge blocks pass
     * theirs without that initialization step.
     */
    private Block createSqcmasBlock() {
        Block block = new Block(Sqcmas.class, null);
        ApplicationHomeVariable ahv = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(ahv, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new SqcmasDefaultsApplier(ahv));

        // Name transforms for the organisational and classification codes shown on the header.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.Purtype_Name());
        block.addTransformSupport(PQMarks.Purcat1_Name());
        block.addTransformSupport(PQMarks.Purcat2_Name());
        block.addTransformSupport(PQMarks.Purcat3_Name());
        
        // City, state, country and zone have both plain and "D"-prefixed transforms, one for each
        // address set on the header, and the LOVs and validators below follow the same split.
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        // A separate variable with home app code "SSN" is used only to read the DEFSUPP setting.
        // When it is exactly "Y", the haulier field is treated as a supplier code; any other
        // value, including null, keeps it a haulier code. The transform, the LOV and the validator
        // for haulier each test this same value, so all three must change together.
        ApplicationHomeVariable ahvRetrivePluFromSupp = new ApplicationHomeVariable(applicationHome);
        ahvRetrivePluFromSupp.setHomeAppCode("SSN");
        String supplierHousekeeping = EpbCommonQueryUtility.getAppSetting(ahvRetrivePluFromSupp, "DEFSUPP");
        if(supplierHousekeeping != null&&"Y".equals(supplierHousekeeping)){
            block.addTransformSupport(PQMarks.Supplier_HaulierName());
            
        }else{
            block.addTransformSupport(PQMarks.Haulier_HaulierName());
        }
        block.addTransformSupport(SystemConstantMarks.Sqcmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Ssmas_ContainerSize());

        // Each registration links a header field to a lookup list. Billing and delivery place
        // fields share the same list as their plain counterparts; for example, both countryId and
        // dcountryId use COUNTRY.
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIEREDIT());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPE());
        block.registerLOVBean("purcat1Id", LOVBeanMarks.PURCAT1());
        block.registerLOVBean("purcat2Id", LOVBeanMarks.PURCAT2());
        block.registerLOVBean("purcat3Id", LOVBeanMarks.PURCAT3());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        
        
        // The billing address key looks up supplier addresses, while the delivery address key
        // looks up locations of the organisation.
        block.registerLOVBean("billAddrKey", LOVBeanMarks.SUPPLIERADDR());
        block.registerLOVBean("dlyAddrKey", LOVBeanMarks.LOCFORORG());
        if(supplierHousekeeping != null&&"Y".equals(supplierHousekeeping)){
            block.registerLOVBean("haulier", LOVBeanMarks.SUPPLIER());
        }else{
            block.registerLOVBean("haulier", LOVBeanMarks.HAULIER());
        }

        // Org, location and user come from the application home and the defaults applier. The four
        // totals are also kept out of direct editing.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("totalQty");
        block.registerReadOnlyFieldName("totalWeight");
        block.registerReadOnlyFieldName("totalVolumn");
        block.registerReadOnlyFieldName("totalRetail");
        // When the BILLADDR setting is anything other than "Y" (null included), the billing
        // address key and every billing address field become read-only. When it is "Y", they stay
        // editable.
        String billAddrSetting = BusinessUtility.getSetting("BILLADDR");
        if (!"Y".equals(billAddrSetting)) {
        block.registerReadOnlyFieldName("billAddrKey");
        block.registerReadOnlyFieldName("addrName");
        block.registerReadOnlyFieldName("address1");
        block.registerReadOnlyFieldName("address2");
        block.registerReadOnlyFieldName("address3");
        block.registerReadOnlyFieldName("address4");
        block.registerReadOnlyFieldName("phone");
        block.registerReadOnlyFieldName("cityId");
        block.registerReadOnlyFieldName("stateId");
        block.registerReadOnlyFieldName("countryId");
        block.registerReadOnlyFieldName("zoneId");
        block.registerReadOnlyFieldName("postalcode");
        block.registerReadOnlyFieldName("fax");
        }
        // Every validator in this block passes the same trailing argument 2; only the fields and
        // entity classes differ between them.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        // Supplier, department and employee are checked on a composite key with orgId, so the same
        // code under another organisation does not pass. Project, trade, transport and the
        // purchase type and categories are checked on their code alone.
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"suppId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Trade.class, "tradeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Transport.class, "transportId", 2));
        block.addValidator(new ForeignDatabaseValidator(Purtype.class, "purtypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Purcat1.class, "purcat1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Purcat2.class, "purcat2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Purcat3.class, "purcat3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        
        // The four-argument form checks the delivery fields against the same entity key as the
        // billing fields. For example, dcityId is validated against EpCity's cityId.
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        
        if(supplierHousekeeping != null&&"Y".equals(supplierHousekeeping)){
            // The second name array lines up with the first, so in supplier mode the header's
            // haulier and orgId are matched against Supplier's suppId and orgId. In the other
            // branch they are matched against Haulier's haulierId and orgId.
            block.addValidator(new ForeignDatabaseValidator(Supplier.class,new String[]{"suppId", "orgId"}, new String[]{"haulier", "orgId"},2));
            
        }else{
            block.addValidator(new ForeignDatabaseValidator(Haulier.class, new String[]{"haulierId", "orgId"}, new String[]{"haulier", "orgId"},2));
        }
        // Header-level related-information check keyed on suppId, with the other two arguments
        // left null.
        block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("suppId",null,null));

        // Automators that fill dependent header values, such as supplier details, billing and
        // delivery addresses, and city and state for both address sets.
        block.addAutomator(AutomatorMarks.DocDateAutomator());
        block.addAutomator(AutomatorMarks.SuppIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.MarkingAutomator());
        block.addAutomator(AutomatorMarks.BillAddrKeyAutomatorForPurDocument());
        block.addAutomator(AutomatorMarks.DlyAddrKeyAutomatorForPurDocument());
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        block.addAutomator(AutomatorMarks.DcityIdAutomator());
        block.addAutomator(AutomatorMarks.DstateIdAutomator());

        // Titles come from the "sqcn" bundle. A missing key makes getString throw
        // MissingResourceException, which would abort construction of the whole application.
        block.registerFormGroup("sqcnGroup1", bundle.getString("SQCN_GROUP_1"));
        block.registerFormGroup("sqcnGroup2", bundle.getString("SQCN_GROUP_2"));
        block.registerFormGroup("sqcnGroup3", bundle.getString("SQCN_GROUP_3"));
        block.registerFormGroup("sqcnGroup4", bundle.getString("SQCN_GROUP_4"));
        block.registerFormGroup("sqcnGroup5", bundle.getString("SQCN_GROUP_5"));
        block.registerFormGroup("sqcnGroup6", bundle.getString("SQCN_GROUP_6"));

        // Each pair places a code field beside its descriptive field on the form; for example,
        // suppId is shown next to name.
        block.registerFormPair("suppId", "name");
        block.registerFormPair("dlyAddrKey", "daddrName");
        block.registerFormPair("billAddrKey", "addrName");

        return block;
    }

    /**
     * Configures the line block. SqclineDBT is passed as the block's second class, as the
     * distribution and charge blocks do with their own classes.
     */
    private Block createSqclineBlock() {
        Block block = new Block(Sqcline.class, SqclineDBT.class);
        block.setDefaultsApplier(new SqclineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        // Name transforms for store, the five stock attributes, units of measure and assortment,
        // followed by the stock master's brand and category codes for display on each line.
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Assortment_Name());
        
        block.addTransformSupport(PQMarks.Stkmas_BrandId());
        block.addTransformSupport(PQMarks.Stkmas_Cat1Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat2Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat3Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat4Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat5Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat6Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat7Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat8Id());
        
        // Registers a pool bean keyed by these ten names: the availability and on-hand style
        // quantities, the packing and minimum quantities, a line message and a colour map.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "inqcQty","packQty", "minOrderQty", "minTrigerQty", "lineMsg", "colorMap"}));
        

              
        // System-constant transforms for line type, unit-weight unit and the complete flag.
        block.addTransformSupport(SystemConstantMarks.Sqcline_LineType());
        block.addTransformSupport(SystemConstantMarks.Sqcline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());

        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        // pluId uses the PLUMASPURSUPP lookup, and the PluIdValidator below is given the same
        // name, so the two must be kept the same.
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASPURSUPP());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASPURINPUT());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("refStkId", LOVBeanMarks.STKMASSUPP());

        // Record keys and source references are read-only on lines, as are the attribute ids
        // filled from the stock master, the price-book code and price, and the retail and in-store
        // values.
        block.registerReadOnlyFieldName("recKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("refRecKey");
        block.registerReadOnlyFieldName("uomId");
        // Any non-null DISABLEUOMRATIO value other than "N" locks uomRatio and stkQty. For
        // example, "Y" locks them, while "N" or a missing setting (null) leaves both editable.
        String disableUomRatioSetting = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if(disableUomRatioSetting!=null&&!"N".equals(disableUomRatioSetting)){
        block.registerReadOnlyFieldName("uomRatio");
        block.registerReadOnlyFieldName("stkQty");
        }
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("instoreQty");
        block.registerReadOnlyFieldName("ssRecKey");
        block.registerReadOnlyFieldName("ssLineRecKey");

        // Mandatory line fields: name, quantity in unit, stock quantity, unit weight and store.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));

        block.addValidator(new PluIdValidator("PLUMASPURSUPP"));

        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // uomId is checked twice: once with the four-argument form, which pairs Stkuom's uomId
        // with the line's uom field, and once on uomId itself.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        // Attributes 1 and 2 are checked per stock item through stkId. Attributes 3 to 5 are
        // checked as detail rows under their attribute id, for example stkattr3Id with stkattr3.
        // The attribute ids themselves are then checked against their master tables.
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

        // Line-level related-information checks are tied to the header class Sqcmas, one each for
        // store, PLU and stock id.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Sqcmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Sqcmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Sqcmas.class, "stkId"));

        // Framework automators for stock, PLU, unit and quantity conversion, line type, name and
        // attributes are added first. The ten CustomizeQtyAutomator instances follow, one per
        // watched field: the unit fields and the quantity breakdown (good, defect, damage,
        // shortage, investigation, other).
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        block.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        block.addAutomator(new CustomizeQtyAutomator("uomQty"));
        block.addAutomator(new CustomizeQtyAutomator("uom"));
        block.addAutomator(new CustomizeQtyAutomator("uomRatio"));
        block.addAutomator(new CustomizeQtyAutomator("stkQty"));
        block.addAutomator(new CustomizeQtyAutomator("goodQty"));
        block.addAutomator(new CustomizeQtyAutomator("defectQty"));
        block.addAutomator(new CustomizeQtyAutomator("demageQty"));
        block.addAutomator(new CustomizeQtyAutomator("shortageQty"));
        block.addAutomator(new CustomizeQtyAutomator("investigationQty"));
        block.addAutomator(new CustomizeQtyAutomator("otherQty"));
        return block;
    }

    /**
     * Configures the distribution block. Only its store is validated and looked up, and its source
     * and key fields are read-only.
     */
    private Block createSqclineDistBlock() {
        Block block = new Block(SqclineDist.class, SqclineDistDBT.class);
        block.setDefaultsApplier(new SqclineDistDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        block.addTransformSupport(PQMarks.Storemas_Name());

        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());

        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcDistRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("oriRecKey");

        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));

        return block;
    }

    /**
     * Configures the charge block. Currency, rate, tax rate, quantity and both amounts are
     * mandatory, while qty and homeAmt are read-only and are filled by the defaults applier or the
     * automators instead.
     */
    private Block createSqcchgBlock() {
        Block block = new Block(Sqcchg.class, SqcchgDBT.class);
        block.setDefaultsApplier(new SqcchgDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());

        block.addTransformSupport(SystemConstantMarks.Grline_LineType());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());

        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASCHARGE());

        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("lineType");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("homeAmt");
        block.registerReadOnlyFieldName("sinvQty");
        block.registerReadOnlyFieldName("qty");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("oriRecKey");

        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new NotNullValidator("taxRate", 2));
        block.addValidator(new NotNullValidator("qty", 2));
        block.addValidator(new NotNullValidator("currAmt", 2));
        block.addValidator(new NotNullValidator("currHome", 2));

        // The composite keys here list orgId first, whereas the header block lists suppId first
        // for the same Supplier check.
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));

        block.addAutomator(AutomatorMarks.StkIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        // The rate and amount automators receive the same currAmt, currRate and homeAmt triple, so
        // a change to either input is handled against the same home amount field.
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currAmt", "currRate", "homeAmt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("currAmt", "currRate", "homeAmt"));
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.SuppIdAutomator());

        return block;
    }

    private static final Log LOG = LogFactory.getLog(SQCN.class);
    /**
     * The bundle is a field initializer, so it is loaded before the constructor body runs. That is
     * what lets createSqcmasBlock read group titles from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("sqcn", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block sqcmasBlock;
    private final Block sqclineBlock;
    private final Block sqclineDistBlock;
    private final Block sqcchgBlock;
    /**
     * Rooted at the header block; it reaches the others only through the sub-block links made in
     * the constructor.
     */
    private final Document document;
    private final View documentView;

    public SQCN() {
        // With no calling application, every home value comes from EpbSharedObjects.
        this(null);
    }

    public SQCN(ApplicationHome giver) {
        // Each of charset, location, org and user is taken from giver when given, otherwise from
        // the shared session objects. Only these four values are copied, and giver itself is not
        // kept.
        applicationHome = new ApplicationHome(
                SQCN.class.getSimpleName(),
                (giver == null) ? EpbSharedObjects.getCharset() : giver.getCharset(),
                (giver == null) ? EpbSharedObjects.getLocId() : giver.getLocId(),
                (giver == null) ? EpbSharedObjects.getOrgId() : giver.getOrgId(),
                (giver == null) ? EpbSharedObjects.getUserId() : giver.getUserId());
        // A null DISTRIBUTION setting or any value except "N" enables distribution lines. For
        // example, null attaches them, and "N" builds the block but leaves it unattached.
        String isDistribution = BusinessUtility.getSetting("DISTRIBUTION");
        // The create methods read applicationHome and the bundle, so they must run after the
        // assignment above.
        sqcmasBlock = createSqcmasBlock();
        sqclineBlock = createSqclineBlock();
        sqclineDistBlock = createSqclineDistBlock();
        sqcchgBlock = createSqcchgBlock();
        // Lines and charges hang directly under the header. The distribution block is linked under
        // the lines, not under the header.
        sqcmasBlock.addSubBlock(sqclineBlock);        
        sqcmasBlock.addSubBlock(sqcchgBlock);
        if (isDistribution==null||!"N".equals(isDistribution)) {
            sqclineBlock.addSubBlock(sqclineDistBlock);
        }
        document = new Document(sqcmasBlock);
        // The application home is added as a value context on the document.
        document.addValueContext(applicationHome);

        // The two discount fields need the PURPRICE privilege, and the retail total and retail net
        // price need RETAILPRICE.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "PURPRICE");
        securityControl.registerPrivilege("discChr", "PURPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        document.setSecurityControl(securityControl);

        // The loaded config is shared by the view builder and, when enabled, the transfer action
        // below.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);



        documentView = DocumentViewBuilder.buildDocumentView(document,appConfig);
        // Passes false for modify-after-lock on the built view.
        DocumentViewBuilder.setModifyAfterLockAllowed(documentView,false);

        // Each function group is built from the view and an index array, and its name and actions
        // are then installed as one menu. The same pattern repeats for the helper and batch
        // groups.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{
                0, 1, 2, 3, 4, 5, 11, 12, 13, 6, 7
            });
        DocumentViewBuilder.installMenu(
                documentView,
                documentTransitionFunctionGroup.getName(),
                documentTransitionFunctionGroup.getActions());

        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{
                1, 7, 10, 11, 12, 13, 14, 15, 16
            });
        DocumentViewBuilder.installMenu(
                documentView,
                documentHelperFunctionGroup.getName(),
                documentHelperFunctionGroup.getActions());

        DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(documentView, new int[]{
                0
            });
        DocumentViewBuilder.installMenu(
                documentView,
                documentBatchFunctionGroup.getName(),
                documentBatchFunctionGroup.getActions());

        // Shortcut actions are installed with the header block's components, with false as the
        // final flag.
        DocumentViewBuilder.installComponents(
                documentView,
                sqcmasBlock,
                (new DocumentShortcutFunctionGroup(documentView)).getActions(),
                false);

        // One StockQuantityAction instance is shared by the line block's component and its menu
        // item, so both trigger the same action object.
        Action stockQuantityActionForLine = new StockQuantityAction(documentView, sqclineBlock);
        DocumentViewBuilder.installComponent(
                documentView,
                sqclineBlock,
                stockQuantityActionForLine);
        DocumentViewBuilder.installMenuItem(
                documentView,
                sqclineBlock,
                new Action[]{stockQuantityActionForLine});
        // Reads the TRANSFER setting for this app code, location and org with the extra argument
        // 1. Only an exact "Y" adds the transfer action to the header block, and it receives the
        // same app config as the view.
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER",1))) {
            DocumentViewBuilder.installComponent(
                    documentView,
                    sqcmasBlock,
                    new TransferFromSsAction(documentView, sqcmasBlock, appConfig),
                    true);
        }
        
    }



}
