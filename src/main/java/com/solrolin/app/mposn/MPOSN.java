/*
 * Builds a document editor whose master block holds Mposmas records, with Mposline rows and,
 * depending on the PAYSCH setting, Mpospay rows as sub-blocks. The constructor first fixes the
 * ApplicationHome. It then calls the three create methods, each of which sets up one Block with a
 * defaults applier, transform supports, LOV lookups, read-only fields, validators and automators,
 * some of them switched on or off by application settings. Finally it wraps the master block in a
 * Document, builds the view from the loaded app config and installs menus and a stock quantity
 * action. Afterwards action() routes open and add requests to that Document, and close() releases
 * the view.
 */
package com.solrolin.app.mposn;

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
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Mposline;
import com.bririren.pst.entity.Mposmas;
import com.bririren.pst.entity.Mpospay;
import com.bririren.pst.entity.PosPayMethod;
import com.bririren.pst.entity.PosVipClass;
import com.bririren.pst.entity.PosVipMas;
import com.bririren.pst.entity.Salescat1;
import com.bririren.pst.entity.Salescat2;
import com.bririren.pst.entity.Salescat3;
import com.bririren.pst.entity.Saletype;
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
import com.bririren.pst.entity.StoremasLoc;
import com.bririren.pst.entity.Transport;
import com.bririren.pst.entity.VipEducation;
import com.bririren.pst.entity.VipIncome;
import com.bririren.pst.entity.VipMarriage;
import com.bririren.pst.entity.VipOccupation;
import com.bririren.pst.entity.VipProfession;
import com.bririren.pst.entity.VipSelfmas1;
import com.bririren.pst.entity.VipSelfmas2;
import com.bririren.pst.entity.VipSelfmas3;
import com.bririren.pst.entity.VipSelfmas4;
import com.bririren.pst.entity.VipSelfmas5;
import com.bririren.pst.entity.VipSelfmas6;
import com.bririren.pst.entity.VipSelfmas7;
import com.bririren.pst.entity.VipSelfmas8;
import com.bririren.pst.entity.VipSource;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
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
import com.solrolin.epbtls.framework.validator.PluIdValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds the application home, the three blocks, the document and its view as final fields, all of
 * them assigned once in the constructor.
 */
public class MPOSN extends AbstractApplication {
    
    public final static short DEFAULT_VALID_PERIOD_IN_MONTHS = 12;
    
    @Override
    public ApplicationHome getApplicationHome() {
        // Returns the home built in the constructor, which carries either the caller's charset,
        // location, organisation and user or the shared defaults.
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        // Returns the view that DocumentViewBuilder built around the document.
        return documentView;
    }

    @Override
    public com.bririren.framework.Block[] getBlocks() {
        // Lists the master block first and then the line and payment blocks, in creation order.
        // The payment block is listed here whatever PAYSCH says, even though the constructor
        // attaches it as a sub-block only when PAYSCH is not N.
        return new com.bririren.framework.Block[] {mposmasBlock,mposlineBlock,mpospayBlock};
    }

    @Override
    public int close(int state) {
        // The state argument is not read. The result is 0 when the view cleans up without error
        // and 1 when any Throwable is raised, so a failing cleanup is logged and reported rather
        // than thrown to the caller.
        try {
            documentView.cleanup();
            return 0;
        }
        catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    @Override
    public ValueContext action(ValueContext valueContext) {
        // An open request prefers a source compound view over source sample beans. If both are
        // null, nothing is opened. Position and edit mode are passed through unchanged in either
        // case.
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext gloOvc = (OpenDocumentActionValueContext)valueContext;
            if (gloOvc.getSourceCompoundView() != null) {
                document.openDocument(gloOvc.getSourceCompoundView(), gloOvc.getSourcePosition(), gloOvc.isOpenForEdit());
            }
            else if (gloOvc.getSourceSampleBeans() != null) {
                document.openDocument(gloOvc.getSourceSampleBeans(), gloOvc.getSourcePosition(), gloOvc.isOpenForEdit());
            }
        }
        else if (valueContext instanceof AddDocumentActionValueContext) {
            // An add request passes only the source compound view to the document. Any other kind
            // of context is ignored, and every path returns null.
            AddDocumentActionValueContext savevValueContext = (AddDocumentActionValueContext)valueContext;
            document.addDocument(savevValueContext.getSourceCompoundView());
        }
        return null;
    }
    
    //createBlocks
    private Block createMposmasBlock() {
        // The master block has no second class argument, while the line and payment blocks pass a
        // DBT class here.
        Block gloBlock = new Block(Mposmas.class, null);
        // This variable is filled with the home's organisation, location, charset, user and app
        // code before the defaults applier gets it, so new master records can take those values.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(
            applicationHomeVariable,
            applicationHome.getOrgId(),
            applicationHome.getLocId(),
            applicationHome.getCharset(),
            applicationHome.getUserId(),
            applicationHome.getAppCode());
        gloBlock.setDefaultsApplier(new MposmasDefaultsApplier(applicationHomeVariable));
        // TransformSupport
        gloBlock.addTransformSupport(PQMarks.EpLoc_Name());
        // Each transform support is registered by mark object. The order in this list is the order
        // of registration, and nothing in this method depends on it.
        gloBlock.addTransformSupport(PQMarks.EpOrg_Name());
        gloBlock.addTransformSupport(PQMarks.PosShopMas_ShopName());

        gloBlock.addTransformSupport(PQMarks.EpEmp_Name1());
        gloBlock.addTransformSupport(PQMarks.EpEmp_Name2());
        
        gloBlock.addTransformSupport(PQMarks.PosVipClass_ClassName());
        
        gloBlock.addTransformSupport(PQMarks.EpCity_Name());
        gloBlock.addTransformSupport(PQMarks.EpState_Name());
        gloBlock.addTransformSupport(PQMarks.EpCountry_Name());
        gloBlock.addTransformSupport(PQMarks.EpZone_Name());
        gloBlock.addTransformSupport(PQMarks.VipSelfmas2_Name());
        gloBlock.addTransformSupport(PQMarks.VipEducation_Name());
        gloBlock.addTransformSupport(PQMarks.VipIncome_Name());
        gloBlock.addTransformSupport(PQMarks.VipMarriage_Name());
        gloBlock.addTransformSupport(PQMarks.VipProfession_Name());
        gloBlock.addTransformSupport(PQMarks.VipOccupation_Name());
        gloBlock.addTransformSupport(PQMarks.VipSource_Name());
        gloBlock.addTransformSupport(PQMarks.EpEmp_Name());
        
        gloBlock.addTransformSupport(PQMarks.VipSelfmas1_Name());
        gloBlock.addTransformSupport(PQMarks.VipSelfmas3_Name());
        gloBlock.addTransformSupport(PQMarks.VipSelfmas4_Name());
        gloBlock.addTransformSupport(PQMarks.VipSelfmas5_Name());
        gloBlock.addTransformSupport(PQMarks.VipSelfmas6_Name());
        gloBlock.addTransformSupport(PQMarks.VipSelfmas7_Name());
        gloBlock.addTransformSupport(PQMarks.VipSelfmas8_Name());
            
        gloBlock.addTransformSupport(PQMarks.EpUser_Name());
        gloBlock.addTransformSupport(PQMarks.EpDept_Name());

        gloBlock.addTransformSupport(SystemConstantMarks.Dpmas_StatusFlg());
        gloBlock.addTransformSupport(SystemConstantMarks.PosVipMas_Gender());
        gloBlock.addTransformSupport(SystemConstantMarks.Posmas_TransType());
        gloBlock.addTransformSupport(SystemConstantMarks._TaxFlg());


//        LOV
        gloBlock.registerLOVBean("shopId", LOVBeanMarks.POSSHOP());


        // The name and vipId fields get separate lookups, so a VIP can be picked either by name or
        // by id.
        gloBlock.registerLOVBean("name", LOVBeanMarks.POSVIPNAME());
        gloBlock.registerLOVBean("vipId", LOVBeanMarks.POSVIPFROMNAME());


        gloBlock.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        gloBlock.registerLOVBean("currId", LOVBeanMarks.CURR());
        // Both employee fields share the same EMP lookup.
        gloBlock.registerLOVBean("empId1", LOVBeanMarks.EMP());
        gloBlock.registerLOVBean("empId2", LOVBeanMarks.EMP());
        
        gloBlock.registerLOVBean("cityId", LOVBeanMarks.CITY());
        gloBlock.registerLOVBean("stateId", LOVBeanMarks.STATE());
        gloBlock.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        gloBlock.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        
        gloBlock.registerLOVBean("self2Id", LOVBeanMarks.VIPSELF2());
        gloBlock.registerLOVBean("educationId", LOVBeanMarks.EDUCATION());
        gloBlock.registerLOVBean("incomeId", LOVBeanMarks.INCOME());
        gloBlock.registerLOVBean("marriageId", LOVBeanMarks.MARRIAGE());
        gloBlock.registerLOVBean("professionId", LOVBeanMarks.PROFESSION());        
        gloBlock.registerLOVBean("occupationId", LOVBeanMarks.OCCUPATION());
        gloBlock.registerLOVBean("sourceId", LOVBeanMarks.SOURCE());
        // shopId is registered a second time with the same POSSHOP lookup as above.
        gloBlock.registerLOVBean("shopId", LOVBeanMarks.POSSHOP());
        gloBlock.registerLOVBean("empId", LOVBeanMarks.EMP());

        gloBlock.registerLOVBean("self1Id", LOVBeanMarks.VIPSELF1());
        gloBlock.registerLOVBean("self3Id", LOVBeanMarks.VIPSELF3());
        gloBlock.registerLOVBean("self4Id", LOVBeanMarks.VIPSELF4());
        gloBlock.registerLOVBean("self5Id", LOVBeanMarks.VIPSELF5());
        gloBlock.registerLOVBean("self6Id", LOVBeanMarks.VIPSELF6());
        gloBlock.registerLOVBean("self7Id", LOVBeanMarks.VIPSELF7());
        gloBlock.registerLOVBean("self8Id", LOVBeanMarks.VIPSELF8());
        gloBlock.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        
        // ====Begin: Config editable/ read only field======
        gloBlock.registerReadOnlyFieldName("expireDate");
        // These fields can be shown but not typed into on the master form. Several of them, such
        // as totalNet, totalTax and grantTotal, are totals that other code computes.
        gloBlock.registerReadOnlyFieldName("appCode");
        gloBlock.registerReadOnlyFieldName("classId");
        gloBlock.registerReadOnlyFieldName("totalNet");
        gloBlock.registerReadOnlyFieldName("totalTax");        
        gloBlock.registerReadOnlyFieldName("grantTotal");
        gloBlock.registerReadOnlyFieldName("locId");
        gloBlock.registerReadOnlyFieldName("orgId");
        gloBlock.registerReadOnlyFieldName("userId");
        gloBlock.registerReadOnlyFieldName("sourceId");
        gloBlock.registerReadOnlyFieldName("childNum");
        gloBlock.registerReadOnlyFieldName("empId");
        gloBlock.registerReadOnlyFieldName("deptId");
        gloBlock.registerReadOnlyFieldName("dobDay");
        gloBlock.registerReadOnlyFieldName("dobYear");
        gloBlock.registerReadOnlyFieldName("dobMonth");
        gloBlock.registerReadOnlyFieldName("educationId");
        gloBlock.registerReadOnlyFieldName("incomeId");
        gloBlock.registerReadOnlyFieldName("marriageId");
        gloBlock.registerReadOnlyFieldName("occupationId");
        gloBlock.registerReadOnlyFieldName("professionId");
        gloBlock.registerReadOnlyFieldName("refDate1");
        gloBlock.registerReadOnlyFieldName("refDate2");
        gloBlock.registerReadOnlyFieldName("remark1");
        gloBlock.registerReadOnlyFieldName("remark2");
        gloBlock.registerReadOnlyFieldName("remark3");
        gloBlock.registerReadOnlyFieldName("remark4");
        
        gloBlock.registerReadOnlyFieldName("self1Id");
        gloBlock.registerReadOnlyFieldName("self3Id");
        gloBlock.registerReadOnlyFieldName("self4Id");
        gloBlock.registerReadOnlyFieldName("self5Id");
        gloBlock.registerReadOnlyFieldName("self6Id");
        gloBlock.registerReadOnlyFieldName("self7Id");
        gloBlock.registerReadOnlyFieldName("self8Id");

        // the AUTOCODE setting is read from the POSVIP application
        ApplicationHomeVariable posvipHomeVariable = new ApplicationHomeVariable(applicationHome);
        posvipHomeVariable.setHomeAppCode("POSVIP");
        String enableAutoCodeFlg = EpbCommonQueryUtility.getAppSetting(posvipHomeVariable, "AUTOCODE");
        // A missing setting is treated as N. Only the exact string Y locks vipId, so values such
        // as y or an empty string leave it editable.
        if (enableAutoCodeFlg == null) {
            enableAutoCodeFlg = "N";
        }
        if ("Y".equals(enableAutoCodeFlg)) {
            gloBlock.registerReadOnlyFieldName("vipId");
        }
        // Begin: Config Validator
        gloBlock.addValidator(new NotNullValidator("locId", 2));
        // Each NotNullValidator names one master field and the same level argument 2, which is
        // used by every validator in this class.
        gloBlock.addValidator(new NotNullValidator("orgId", 2));
        gloBlock.addValidator(new NotNullValidator("docDate", 2));
        gloBlock.addValidator(new NotNullValidator("shopId", 2));

        gloBlock.addValidator(new NotNullValidator("taxFlg", 2));
        gloBlock.addValidator(new NotNullValidator("taxId", 2));
        gloBlock.addValidator(new NotNullValidator("taxRate", 2));

        gloBlock.addValidator(new NotNullValidator("currId", 2));
        gloBlock.addValidator(new NotNullValidator("currRate", 2));
        gloBlock.addValidator(new NotNullValidator("appCode", 2));
        gloBlock.addValidator(new NotNullValidator("validDate", 2));
        gloBlock.addValidator(new NotNullValidator("expireDate", 2));

        // add validate foreign data
        gloBlock.addValidator(new ForeignDatabaseValidator(Customer.class, new String[] {"custId", "orgId"}, 2));

        gloBlock.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[] {"deptId", "orgId"}, 2));

        gloBlock.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[] {"empId", "orgId"}, 2));
        // EpEmp is checked three times: once through empId directly, and once each for empId1 and
        // empId2, which are given as a second field list paired with the EpEmp key columns.
        gloBlock.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[] {"empId", "orgId"}, new String[] {"empId1", "orgId"}, 2));
        gloBlock.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[] {"empId", "orgId"}, new String[] {"empId2", "orgId"}, 2));
        
        gloBlock.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[] {"taxId", "orgId"}, 2));
        
        // The single-name form checks one field against its table without the orgId part used
        // above.
        gloBlock.addValidator(new ForeignDatabaseValidator(PosVipMas.class, "vipId", 2));
        gloBlock.addValidator(new ForeignDatabaseValidator(VipSelfmas1.class, "self1Id", 2));
        gloBlock.addValidator(new ForeignDatabaseValidator(VipSelfmas2.class, "self2Id", 2));
        gloBlock.addValidator(new ForeignDatabaseValidator(VipSelfmas3.class, "self3Id", 2));
        gloBlock.addValidator(new ForeignDatabaseValidator(VipSelfmas4.class, "self4Id", 2));
        gloBlock.addValidator(new ForeignDatabaseValidator(VipSelfmas5.class, "self5Id", 2));
        gloBlock.addValidator(new ForeignDatabaseValidator(VipSelfmas6.class, "self6Id", 2));
        gloBlock.addValidator(new ForeignDatabaseValidator(VipSelfmas7.class, "self7Id", 2));
        gloBlock.addValidator(new ForeignDatabaseValidator(VipSelfmas8.class, "self8Id", 2));
        
        gloBlock.addValidator(new ForeignDatabaseValidator(PosVipClass.class, "classId", 2));
        gloBlock.addValidator(new ForeignDatabaseValidator(Transport.class, "transportId", 2));
        gloBlock.addValidator(new ForeignDatabaseValidator(Saletype.class, "saletypeId", 2));
        gloBlock.addValidator(new ForeignDatabaseValidator(Salescat1.class, "salescat1Id", 2));
        gloBlock.addValidator(new ForeignDatabaseValidator(Salescat2.class, "salescat2Id", 2));
        gloBlock.addValidator(new ForeignDatabaseValidator(Salescat3.class, "salescat3Id", 2));
        
        gloBlock.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        gloBlock.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        gloBlock.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        gloBlock.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        

        gloBlock.addValidator(new ForeignDatabaseValidator(VipEducation.class, "educationId", 2));
        gloBlock.addValidator(new ForeignDatabaseValidator(VipIncome.class, "incomeId", 2));
        gloBlock.addValidator(new ForeignDatabaseValidator(VipMarriage.class, "marriageId", 2));
        gloBlock.addValidator(new ForeignDatabaseValidator(VipOccupation.class, "occupationId", 2));
        gloBlock.addValidator(new ForeignDatabaseValidator(VipProfession.class, "professionId", 2));
        gloBlock.addValidator(new ForeignDatabaseValidator(VipSource.class, "sourceId", 2));
        // card number validation is enabled by the VALIDATECARD setting
        String autoVIPCardProperty =BusinessUtility.getAppSetting(applicationHome, "VALIDATECARD");
        if (autoVIPCardProperty != null && "Y".equals(autoVIPCardProperty)) {
            gloBlock.addValidator(new CustomizeCardNoCustomValidator());
        }
        gloBlock.addValidator(new CustomizeVipPhone1CustomValidator());  
        gloBlock.addValidator(new CustomizeVipPhone2CustomValidator());

        gloBlock.addValidator(new CustomizeDocDateCustomValidator());
        
        //=========Begin: Config Automators=============
        gloBlock.addAutomator(AutomatorMarks.TaxIdAutomator());
        // Automators are added in this order: tax, currency, VIP id, class id, shop id and valid
        // date.
        gloBlock.addAutomator(AutomatorMarks.CurrIdAutomator());
        gloBlock.addAutomator(new CustomizeVipIdAutomator());
        gloBlock.addAutomator(new CustomizeClassIdAutomator());
        gloBlock.addAutomator(new CustomizeShopIdAutomator());
        gloBlock.addAutomator(new CustomizeValidDateAutomator());
        
        //==========END: Config Automators===============

        //Begin: Config tab
        gloBlock.registerFormGroup("mposnGroup1", bundle.getString("MPOSN_GROUP_1"));
        // The group labels come from the mposn bundle. getString throws MissingResourceException
        // when a key is absent, so each of these four keys must exist in every bundle locale or
        // block creation fails.
        gloBlock.registerFormGroup("mposnGroup2", bundle.getString("MPOSN_GROUP_2"));
        gloBlock.registerFormGroup("mposnGroup3", bundle.getString("MPOSN_GROUP_3"));
        gloBlock.registerFormGroup("mposnGroup4", bundle.getString("MPOSN_GROUP_4"));

        // Each pair joins an id with its rate, tax id with tax rate and currency id with currency
        // rate, matching the pairs that the NotNull validators require above.
        gloBlock.registerFormPair("taxId", "taxRate");
        gloBlock.registerFormPair("currId", "currRate");
        //End: Config tab
        return gloBlock;

    }

    private Block createMposlineBlock() {
        // The line block stores Mposline rows and passes MposlineDBT as its second class, unlike
        // the master block.
        Block gloBlock2 = new Block(Mposline.class, MposlineDBT.class);
        // Unlike the master block, this home variable is passed to the defaults applier without
        // the initializeApplicationHomeVariable step.
        gloBlock2.setDefaultsApplier(new MposlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        //transformSupport
        gloBlock2.addTransformSupport(PQMarks.Stkuom_UomIdName());
        
        gloBlock2.addTransformSupport(PQMarks.StkmasAttr1_Name());
        gloBlock2.addTransformSupport(PQMarks.StkmasAttr2_Name());
        gloBlock2.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        gloBlock2.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        gloBlock2.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        gloBlock2.addTransformSupport(PQMarks.Storemas_Name());

        // The pool is set up with the lineMsg and colorMap names, between the attribute transforms
        // and the line type transform.
        gloBlock2.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));

        gloBlock2.addTransformSupport(SystemConstantMarks.Kititem_LineType());
      
        
        //LOV
        gloBlock2.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        // pluId uses the PLUMASINV lookup, the same name given to PluIdValidator below, so picks
        // and checks refer to the same list.
        gloBlock2.registerLOVBean("pluId", LOVBeanMarks.PLUMASINV());
        gloBlock2.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        gloBlock2.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        gloBlock2.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        gloBlock2.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        gloBlock2.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        gloBlock2.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
     
        // ====Begin: Config editable/ read only field======
        gloBlock2.registerReadOnlyFieldName("discNum");
        // Totals, tax, unit, store and attribute ids are locked on the line form, along with the
        // three record keys that link a line to its master.
        gloBlock2.registerReadOnlyFieldName("lineTotal");
        gloBlock2.registerReadOnlyFieldName("lineTotalNet");
        gloBlock2.registerReadOnlyFieldName("lineTax");        
        gloBlock2.registerReadOnlyFieldName("uomId");        
        gloBlock2.registerReadOnlyFieldName("storeId");
        gloBlock2.registerReadOnlyFieldName("stkattr1Id");
        gloBlock2.registerReadOnlyFieldName("stkattr2Id");
        gloBlock2.registerReadOnlyFieldName("stkattr3Id");
        gloBlock2.registerReadOnlyFieldName("stkattr4Id");
        gloBlock2.registerReadOnlyFieldName("stkattr5Id");
        gloBlock2.registerReadOnlyFieldName("oriRecKey");
        gloBlock2.registerReadOnlyFieldName("mainRecKey");
        gloBlock2.registerReadOnlyFieldName("masRecKey");
        //====END: Config editable/ read only field======
       
        //=========Setting readonly for listPrice,netPrice,discChr
        String priceEditFlg=BusinessUtility.getAppSetting(applicationHome, "PRICEEDIT");
        if (priceEditFlg != null && "Y".equals(priceEditFlg)) {
            //PRICE Edit= Y
            gloBlock2.registerReadOnlyFieldName("listPrice");
            gloBlock2.registerReadOnlyFieldName("discChr");
            gloBlock2.registerReadOnlyFieldName("netPrice");            
        }
      
        // Begin: Config Validator
        gloBlock2.addValidator(new NotNullValidator("name", 2));
        // Every line must have a name, both prices, a stock quantity, a discount number and a
        // store. discNum and storeId are also read-only, so they have to be filled by defaults or
        // automators rather than typed in.
        gloBlock2.addValidator(new NotNullValidator("listPrice", 2));
        gloBlock2.addValidator(new NotNullValidator("netPrice", 2));
        gloBlock2.addValidator(new NotNullValidator("stkQty", 2));
        gloBlock2.addValidator(new NotNullValidator("discNum", 2));
        gloBlock2.addValidator(new NotNullValidator("storeId", 2));
        // add validate
        gloBlock2.addValidator(new PluIdValidator("PLUMASINV"));

        gloBlock2.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        gloBlock2.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        gloBlock2.addValidator(new ForeignDatabaseValidator(StoremasLoc.class, "storeId", 2));
        
        // Stock attribute 1 and 2 values are checked together with stkId, so a value is accepted
        // only if it exists for that stock item.
        gloBlock2.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[] {"stkId", "stkattr1"}, 2));
        gloBlock2.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[] {"stkId", "stkattr2"}, 2));
        
        // Attributes 3 to 5 are checked as a pair of attribute id and attribute value against the
        // detail tables. The plain attribute tables below then check each attribute id on its own.
        gloBlock2.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[] {"stkattr3Id", "stkattr3"}, 2));
        gloBlock2.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[] {"stkattr4Id", "stkattr4"}, 2));
        gloBlock2.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[] {"stkattr5Id", "stkattr5"}, 2));
 
        gloBlock2.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        gloBlock2.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        gloBlock2.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        gloBlock2.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        gloBlock2.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        // End Config Validator
        // Begin: Config Automators
        gloBlock2.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        // Stock id and PLU automators come before the price automators, and list price comes
        // before discount and net price.
        gloBlock2.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        gloBlock2.addAutomator(AutomatorMarks.ListPriceAutomator());       
        gloBlock2.addAutomator(AutomatorMarks.DiscChrAutomator());
        gloBlock2.addAutomator(AutomatorMarks.NetPriceAutomator());

        gloBlock2.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        // The name and quantity automators follow the line type automator, and the five attribute
        // automators run last.
        gloBlock2.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());       
        gloBlock2.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());

        gloBlock2.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        gloBlock2.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        gloBlock2.addAutomator(AutomatorMarks.Stkattr3Automator());
        gloBlock2.addAutomator(AutomatorMarks.Stkattr4Automator());
        gloBlock2.addAutomator(AutomatorMarks.Stkattr5Automator());
        
        return gloBlock2;

    }

    private Block createMpospayBlock() {
        // The payment block stores Mpospay rows with MpospayDBT as its second class.
        Block gloBlock3 = new Block(Mpospay.class, MpospayDBT.class);
        gloBlock3.setDefaultsApplier(new MpospayDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        //TransformSupport
        gloBlock3.addTransformSupport(SystemConstantMarks._PtsFlg());
        gloBlock3.addTransformSupport(SystemConstantMarks._RefFlg());

        //LOV
        gloBlock3.registerLOVBean("pmId", LOVBeanMarks.POSPM());
        gloBlock3.registerLOVBean("payCurrId", LOVBeanMarks.CURR());
        // ====Begin: Config editable/ read only field======
        gloBlock3.registerReadOnlyFieldName("payMoney");
        gloBlock3.registerReadOnlyFieldName("mainRecKey");
        gloBlock3.registerReadOnlyFieldName("masRecKey");
        //====END: Config editable/ read only field======
        // Begin: Config Validator
        gloBlock3.addValidator(new NotNullValidator("name", 2));
        // A payment row must have a name, payment method, currency, rate and currency amount
        // before it is accepted.
        gloBlock3.addValidator(new NotNullValidator("pmId", 2));
        gloBlock3.addValidator(new NotNullValidator("payCurrId", 2));
        gloBlock3.addValidator(new NotNullValidator("payCurrRate", 2));
        gloBlock3.addValidator(new NotNullValidator("payCurrMoney", 2));
        // add validate
        gloBlock3.addValidator(new ForeignDatabaseValidator(PosPayMethod.class, new String[] {"pmId", "orgId"}, 2));
        // The pay currency is checked against EpCurr by pairing the payCurrId and orgId fields
        // with EpCurr's currId and orgId columns.
        gloBlock3.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, new String[] {"payCurrId", "orgId"}, 2));
        // End Config Validator
        // Begin: Config Automators
        gloBlock3.addAutomator(AutomatorMarks.PmIdAutomator());
        // The first currency automator names only the id and rate fields. The second also names
        // payCurrMoney and payMoney. The rate and amount automators that follow work on
        // payCurrMoney, payCurrRate and payMoney.
        gloBlock3.addAutomator(AutomatorMarks.CurrIdAutomator("payCurrId", "payCurrRate"));
        gloBlock3.addAutomator(AutomatorMarks.CurrIdAutomator("payCurrId", "payCurrRate", "payCurrMoney", "payMoney"));
        gloBlock3.addAutomator(AutomatorMarks.CurrRateAutomator("payCurrMoney", "payCurrRate", "payMoney"));
        gloBlock3.addAutomator(AutomatorMarks.CurrAmtAutomator("payCurrMoney", "payCurrRate", "payMoney"));

        return gloBlock3;
    }
    
    /**
     * One static logger is shared by all instances; close() writes cleanup failures to it.
     */
    private static final Log LOG = LogFactory.getLog(MPOSN.class);
    /**
     * Field initializers run before the constructor body, so the bundle is already loaded when
     * createMposmasBlock reads the group labels from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("mposn", BundleControl.getAppBundleControl());
    /**
     * Built once in the constructor and read by all three create methods, so it has to be assigned
     * before they run.
     */
    private final ApplicationHome applicationHome;
    private final Block mposmasBlock;
    private final Block mposlineBlock; 
    private final Block mpospayBlock;
    private final Document document;
    private final View documentView;
    
    
    /** Creates a new instance of MPOSN */
    public MPOSN() {
        // With no source home, the constructor takes charset, location, organisation and user from
        // EpbSharedObjects.
        this(null);
    }
    
    /**
     * Every home value is taken either all from sourceHome or all from the shared objects, so the
     * home never mixes the two sources.
     */
    public MPOSN(ApplicationHome sourceHome) {
        applicationHome = new ApplicationHome(
            MPOSN.class.getSimpleName(),
            sourceHome == null ? EpbSharedObjects.getCharset() : sourceHome.getCharset(),
            sourceHome == null ? EpbSharedObjects.getLocId() : sourceHome.getLocId(),
            sourceHome == null ? EpbSharedObjects.getOrgId() : sourceHome.getOrgId(),
            sourceHome == null ? EpbSharedObjects.getUserId() : sourceHome.getUserId());
        
        // PAYSCH is read before the blocks are built, but it is used only after they exist, to
        // decide whether the payment block is attached.
        String payscheme=BusinessUtility.getSetting("PAYSCH");
        
        // The three blocks are created in this order after applicationHome is set, because each
        // create method reads that field.
        mposmasBlock = createMposmasBlock();
        mposlineBlock = createMposlineBlock();
        mpospayBlock = createMpospayBlock();

        // The line block is always a sub-block. It is attached before the Document is created, so
        // the document is built over the finished block tree.
        mposmasBlock.addSubBlock(mposlineBlock);
        // the payment block is left out only when PAYSCH is N
        if(payscheme == null || !"N".equals(payscheme)){
            mposmasBlock.addSubBlock(mpospayBlock);
        }
        document = new Document(mposmasBlock);
        // The home is added as a value context, so the document can read the organisation,
        // location and user set above.
        document.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        document.setSecurityControl(securityControl);

        // The loaded app properties are handed to the view builder, and the view is built only
        // after the document has its value context and security control.
        Properties conf = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, conf);

        // The transition menu is built with the index list 0, 1, 2, 3, 12, 13, 11, and the helper
        // menu below with 1, 11, 12, 14, 13, 15, 10. Each group is installed under its own name.
        DocumentTransitionFunctionGroup gloDDocumentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, 
            new int[]{0, 1, 2, 3, 12, 13, 11});    
        DocumentViewBuilder.installMenu(documentView, gloDDocumentTransitionFunctionGroup.getName(), gloDDocumentTransitionFunctionGroup.getActions());
         
        DocumentHelperFunctionGroup gloDocumentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, 
            new int[]{1, 11, 12, 14, 13, 15, 10});
        DocumentViewBuilder.installMenu(documentView, gloDocumentHelperFunctionGroup.getName(), gloDocumentHelperFunctionGroup.getActions());
        
        // Shortcut actions are installed on the master block's components, with false passed as
        // the last argument.
        DocumentViewBuilder.installComponents(documentView, mposmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        // One StockQuantityAction instance is shared by the line block's component and its menu
        // item, so both trigger the same action object.
        Action stockQuantityAction = new StockQuantityAction(documentView, mposlineBlock);
        DocumentViewBuilder.installComponent(documentView,mposlineBlock, stockQuantityAction); 
        DocumentViewBuilder.installMenuItem(documentView, mposlineBlock, new Action[] {stockQuantityAction});
        
    }

}
