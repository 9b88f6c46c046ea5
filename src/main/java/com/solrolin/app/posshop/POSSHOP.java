/*
 * Sets up a point-of-sale shop maintenance screen with one header block for shop master records
 * and seven child blocks for a shop's employees, payment methods, suppliers, zones, users, brands
 * and discounts. Each block pairs an entity with its DBT class and adds a defaults applier,
 * not-null, unique and foreign-key validators, value lists for lookup fields, and form groups
 * labelled from the posshop bundle. The constructor attaches every child to the header, wraps the
 * header in a Master whose value context is the shared ApplicationHome, and builds the view from
 * the loaded app config. It then adds assign actions to two of the child blocks. close releases
 * that view.
 */
package com.solrolin.app.posshop;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.Master;
import com.bririren.framework.MasterViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.persistence.validator.UniqueDatabaseValidator;
import com.bririren.pst.entity.Accmas;
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmpAll;
import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpUser;
import com.bririren.pst.entity.EpUserShop;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.GoodsDistFormula;
import com.bririren.pst.entity.PosDiscMas;
import com.bririren.pst.entity.PosPayMethod;
import com.bririren.pst.entity.PosShopDisc;
import com.bririren.pst.entity.PosShopEmp;
import com.bririren.pst.entity.PosShopMas;
import com.bririren.pst.entity.PosShopPayMethod;
import com.bririren.pst.entity.PosShopProduct;
import com.bririren.pst.entity.PosShopSupp;
import com.bririren.pst.entity.PosShopZone;
import com.bririren.pst.entity.PosShoptypeMas;
import com.bririren.pst.entity.Shopcat1;
import com.bririren.pst.entity.Shopcat2;
import com.bririren.pst.entity.Shopcat3;
import com.bririren.pst.entity.Shopcat4;
import com.bririren.pst.entity.Shopcat5;
import com.bririren.pst.entity.Shopcat6;
import com.bririren.pst.entity.Shopcat7;
import com.bririren.pst.entity.Stkbrand;
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.Supplier;
import com.bririren.pst.entity.Wfmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.action.AssignAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class POSSHOP extends AbstractApplication {
    
    private static final Log LOG = LogFactory.getLog(POSSHOP.class);
    
    /**
     * Looked up once per instance; ResourceBundle.getBundle throws MissingResourceException if no
     * posshop bundle is found, so construction fails before any block exists.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("posshop", BundleControl.getAppBundleControl()); //NOI18N
    /**
     * Built from the session-wide values in EpbSharedObjects; the same instance feeds every
     * defaults applier except the EpUserShop one and is later added to the Master as a value
     * context.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(
            POSSHOP.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    /**
     * Field initializers run in declaration order, so bundle and applicationHome above are already
     * set when these factory methods run; declaring them after the blocks would hand null to the
     * defaults appliers and fail on bundle.getString.
     */
    private final Block posShopMasBlock = createPosShopMasBlock();
    private final Block posShopEmpBlock = createPosShopEmpBlock();
    private final Block posShopPayMethodBlock = createPosShopPayMethodBlock();
    private final Block posShopSuppBlock = createPosShopSuppBlock();
    private final Block posShopZoneBlock = createPosShopZoneBlock();
    private final Block epUserShopBlock = createEpUserShopBlock();
    private final Block posShopProductBlock = createPosShopProductBlock();
    private final Block posShopDiscBlock = createPosShopDiscBlock();
    /**
     * Assigned only in the constructor, after all eight blocks have been built by the initializers
     * above.
     */
    private final Master master;
    private final View masterView;
 
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return masterView;
    }

    /**
     * Returns a fresh array on every call, with the header first and the children in the same
     * order they are attached as sub-blocks in the constructor.
     */
    public Block[] getBlocks() {
        return new Block[] {
            posShopMasBlock,
            posShopEmpBlock,
            posShopPayMethodBlock,
            posShopSuppBlock,
            posShopZoneBlock,
            epUserShopBlock,
            posShopProductBlock,
            posShopDiscBlock
            };
    }

    /**
     * closeCondition is not consulted. The result is 0 when the view cleans up and 1 when cleanup
     * throws anything, Errors included, after logging it against this instance.
     */
    public int close(int closeCondition) {
        try {
            masterView.cleanup();
            return 0;
        } catch (Throwable th) {
            LOG.error(POSSHOP.this, th);
            return 1;
        }
    }    

    
    /**
     * Header block for shop master rows; every child block checks its shopId against this entity.
     */
    private Block createPosShopMasBlock() {
        final Block block = new Block(PosShopMas.class, PosShopMasDBT.class);
        // Wraps applicationHome so the defaults applier can draw session values such as the org
        // and location for new rows.
        block.setDefaultsApplier(new PosShopMasDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        // Transform supports for the shop's coded flag and type fields come first, followed by the
        // name lookups (PQMarks) for the referenced ids validated below.
        block.addTransformSupport(SystemConstantMarks.PosShopMas_DetailRoundType());
        block.addTransformSupport(SystemConstantMarks.PosShopMas_DocIdType());
        block.addTransformSupport(SystemConstantMarks.PosShopMas_HeadRoundType());
        block.addTransformSupport(SystemConstantMarks.PosShopMas_PosType());
        block.addTransformSupport(SystemConstantMarks.PosShopMas_QtyRoundType());
        block.addTransformSupport(SystemConstantMarks.PosShopMas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.PosShopMas_Type());
        block.addTransformSupport(SystemConstantMarks.PosShopMas_MallFileType());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        block.addTransformSupport(SystemConstantMarks._LumpsumDiscPwdFlg());
        block.addTransformSupport(SystemConstantMarks._VipPtsFlg());
        block.addTransformSupport(SystemConstantMarks._VerifyFloatFlg());
        block.addTransformSupport(SystemConstantMarks._InvCtlFlg());
        block.addTransformSupport(SystemConstantMarks._CmbpluFlg());
        block.addTransformSupport(SystemConstantMarks._MinpriceCtlFlg());
        block.addTransformSupport(SystemConstantMarks._ExpArFlg());
        block.addTransformSupport(SystemConstantMarks._BatchFlg());
        block.addTransformSupport(SystemConstantMarks._ScrollFlg());
        block.addTransformSupport(SystemConstantMarks._RightFlg());
        block.addTransformSupport(SystemConstantMarks._CashCarryFlg());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());        
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.PosPayMethod_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.PosShoptypeMas_Name());
        block.addTransformSupport(PQMarks.Customer_Name());
        block.addTransformSupport(PQMarks.Wfmas_Name());
        block.addTransformSupport(PQMarks.EpLoc_WorkLocName());
        block.addTransformSupport(PQMarks.EpOrg_OrgNameF());
        block.addTransformSupport(PQMarks.Customer_CustNameF());
        block.addTransformSupport(PQMarks.GoodsDistFormula_Name());
        block.addTransformSupport(PQMarks.Shopcat1_Name());        
        block.addTransformSupport(PQMarks.Shopcat2_Name());
        block.addTransformSupport(PQMarks.Shopcat3_Name());        
        block.addTransformSupport(PQMarks.Shopcat4_Name());
        block.addTransformSupport(PQMarks.Shopcat5_Name());        
        block.addTransformSupport(PQMarks.Shopcat6_Name());
        block.addTransformSupport(PQMarks.Shopcat7_Name());        
        block.addTransformSupport(PQMarks.Shopcat8_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addTransformSupport(PQMarks.Accmas_SalesAccName());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        // Ten fields must be filled before a row is accepted, including tax data and storeId,
        // which is also checked as a foreign key below.
        block.addValidator(new NotNullValidator("orgId", 2));        
        block.addValidator(new NotNullValidator("locId", 2));        
        block.addValidator(new NotNullValidator("shopId", 2));        
        block.addValidator(new NotNullValidator("shopName", 2));        
        block.addValidator(new NotNullValidator("type", 2));        
        block.addValidator(new NotNullValidator("taxFlg", 2));
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("taxRate", 2));
        block.addValidator(new NotNullValidator("cmbpluFlg", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        // Uniqueness here is on shopId alone, so a shop id cannot repeat even across
        // organizations; the child blocks instead include orgId in their unique keys.
        block.addValidator(new UniqueDatabaseValidator(PosShopMas.class, new String[] {"shopId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpLoc.class, "locId", 2));
        // A single array checks a composite key whose names match on both sides, e.g. suppId with
        // orgId, so the supplier must exist within the row's own organization.
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[] {"suppId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[] {"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(PosPayMethod.class, new String[] {"pmId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(PosShoptypeMas.class, "shoptypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Customer.class, new String[] {"custId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"taxId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Wfmas.class, "wfId", 2));
        // The extra name maps a differently named field onto the target key: workLocId here must
        // match an EpLoc locId.
        block.addValidator(new ForeignDatabaseValidator(EpLoc.class, "locId", "workLocId", 2));
        // The two arrays pair by position, so refCurrId1 is looked up as EpCurr currId and orgId
        // as orgId; the next line repeats this for refCurrId2.
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[] {"currId", "orgId"}, new String[] {"refCurrId1", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[] {"currId", "orgId"}, new String[] {"refCurrId2", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", "orgIdF", 2));
        block.addValidator(new ForeignDatabaseValidator(Customer.class, new String[] {"custId", "orgId"}, new String[] {"custIdF", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(GoodsDistFormula.class, "formulaId", 2));
        block.addValidator(new ForeignDatabaseValidator(Shopcat1.class, "cat1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Shopcat2.class, "cat2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Shopcat3.class, "cat3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Shopcat4.class, "cat4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Shopcat5.class, "cat5Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Shopcat6.class, "cat6Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Shopcat7.class, "cat7Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[] {"accId", "orgId"}, new String[] {"salesAccId", "orgId"}, 2));
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        // Several fields share one value list, e.g. custId and custIdF both use CUSTOMER, orgId
        // and orgIdF both use ORG, and the two user-stamp fields both use USER.
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());       
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("locId", LOVBeanMarks.LOC());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("pmId", LOVBeanMarks.POSPM());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMAS());
        block.registerLOVBean("shoptypeId", LOVBeanMarks.SHOPTYPE());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("custIdF", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        block.registerLOVBean("wfId", LOVBeanMarks.WFMAS());
        block.registerLOVBean("workLocId", LOVBeanMarks.LOC());
        block.registerLOVBean("orgIdF", LOVBeanMarks.ORG());
        block.registerLOVBean("formulaId", LOVBeanMarks.DISTFORMULA());
        block.registerLOVBean("cat1Id", LOVBeanMarks.SHOPCAT1());
        block.registerLOVBean("cat2Id", LOVBeanMarks.SHOPCAT2());
        block.registerLOVBean("cat3Id", LOVBeanMarks.SHOPCAT3());
        block.registerLOVBean("cat4Id", LOVBeanMarks.SHOPCAT4());
        block.registerLOVBean("cat5Id", LOVBeanMarks.SHOPCAT5());
        block.registerLOVBean("cat6Id", LOVBeanMarks.SHOPCAT6());
        block.registerLOVBean("cat7Id", LOVBeanMarks.SHOPCAT7());
        block.registerLOVBean("cat8Id", LOVBeanMarks.SHOPCAT8());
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
        block.registerLOVBean("refCurrId1", LOVBeanMarks.CURR());
        block.registerLOVBean("refCurrId2", LOVBeanMarks.CURR());
        block.registerLOVBean("salesAccId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        // orgId is both required and read-only, so its value has to come from the defaults applier
        // rather than from user input.
        block.registerReadOnlyFieldName("orgId");
        // getString throws MissingResourceException if a group key is absent from the bundle,
        // which would abort construction of the whole application.
        block.registerFormGroup("posshopGroup1", bundle.getString("POSSHOP_GROUP_1"));
        block.registerFormGroup("posshopGroup2", bundle.getString("POSSHOP_GROUP_2"));
        block.registerFormGroup("posshopGroup3", bundle.getString("POSSHOP_GROUP_3"));
        block.registerFormGroup("posshopGroup4", bundle.getString("POSSHOP_GROUP_4"));
        block.registerFormGroup("posshopGroup5", bundle.getString("POSSHOP_GROUP_5"));
        block.registerFormGroup("posshopGroup6", bundle.getString("POSSHOP_GROUP_6"));
        block.registerFormGroup("posshopGroup7", bundle.getString("POSSHOP_GROUP_7"));        
        return block;
    }
    
    /**
     * Employee rows per shop; the unique key orgId, shopId and empId lets the same employee appear
     * once per shop and organization.
     */
    private Block createPosShopEmpBlock() {
        final Block block = new Block(PosShopEmp.class, PosShopEmpDBT.class);
        block.setDefaultsApplier(new PosShopEmpDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpEmpALL_EmpName());
        block.addValidator(new NotNullValidator("orgId", 2));        
        block.addValidator(new NotNullValidator("shopId", 2));        
        block.addValidator(new NotNullValidator("empId", 2));        
        block.addValidator(new UniqueDatabaseValidator(PosShopEmp.class, new String[] {"orgId", "shopId", "empId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        // Employees are matched within the row's organization, so an empId from another org fails
        // this check.
        block.addValidator(new ForeignDatabaseValidator(EpEmpAll.class, new String[] {"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(PosShopMas.class, "shopId", 2));
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("empId", LOVBeanMarks.EPEMPALL());
        // Only the lookup fields (orgId, empId) stay editable; shopId and orgId are locked in this
        // grid.
        block.registerReadOnlyFieldName("shopId");
        block.registerReadOnlyFieldName("orgId");
        // Child blocks register only groups 1 and 7 of the seven header groups.
        block.registerFormGroup("posshopGroup1", bundle.getString("POSSHOP_GROUP_1"));
        block.registerFormGroup("posshopGroup7", bundle.getString("POSSHOP_GROUP_7"));
        return block;
    }
    
    /**
     * Payment methods enabled for a shop, each optionally tied to a bank account.
     */
    private Block createPosShopPayMethodBlock() {
        final Block block = new Block(PosShopPayMethod.class, PosShopPayMethodDBT.class);
        block.setDefaultsApplier(new PosShopPayMethodDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(SystemConstantMarks._SuppervisorFlg());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.PosPayMethod_Name());
        block.addTransformSupport(PQMarks.Accmas_BankAccName());
        block.addValidator(new NotNullValidator("orgId", 2));        
        block.addValidator(new NotNullValidator("shopId", 2));        
        block.addValidator(new NotNullValidator("pmId", 2));        
        block.addValidator(new UniqueDatabaseValidator(PosShopPayMethod.class, new String[] {"orgId", "shopId", "pmId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(PosPayMethod.class, new String[] {"pmId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(PosShopMas.class, "shopId", 2));
        // bankAccId is matched as Accmas accId within the same orgId, and its value list is the
        // bank-account variant ACCMASBANK.
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[] {"accId", "orgId"}, new String[] {"bankAccId", "orgId"}, 2));
        block.registerLOVBean("pmId", LOVBeanMarks.POSPM());
        block.registerLOVBean("bankAccId", LOVBeanMarks.ACCMASBANK());
        block.registerReadOnlyFieldName("shopId");
        block.registerReadOnlyFieldName("orgId");
        block.registerFormGroup("posshopGroup1", bundle.getString("POSSHOP_GROUP_1"));
        block.registerFormGroup("posshopGroup7", bundle.getString("POSSHOP_GROUP_7"));
        return block;
    }
    
    /**
     * Supplier links per shop, unique on orgId, shopId and suppId, with the supplier checked
     * inside the row's organization.
     */
    private Block createPosShopSuppBlock() {
        final Block block = new Block(PosShopSupp.class, PosShopSuppDBT.class);
        block.setDefaultsApplier(new PosShopSuppDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addValidator(new NotNullValidator("orgId", 2));        
        block.addValidator(new NotNullValidator("shopId", 2));        
        block.addValidator(new UniqueDatabaseValidator(PosShopSupp.class, new String[] {"orgId", "shopId", "suppId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[] {"suppId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(PosShopMas.class, "shopId", 2));
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerReadOnlyFieldName("shopId");
        block.registerReadOnlyFieldName("orgId");
        block.registerFormGroup("posshopGroup1", bundle.getString("POSSHOP_GROUP_1"));
        block.registerFormGroup("posshopGroup7", bundle.getString("POSSHOP_GROUP_7"));
        return block;
    }
    
    /**
     * Zone links per shop; the only lookup name here is the organization's.
     */
    private Block createPosShopZoneBlock() {
        final Block block = new Block(PosShopZone.class, PosShopZoneDBT.class);        
        block.setDefaultsApplier(new PosShopZoneDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addValidator(new NotNullValidator("orgId", 2));        
        block.addValidator(new NotNullValidator("shopId", 2));        
        block.addValidator(new UniqueDatabaseValidator(PosShopZone.class, new String[] {"orgId", "shopId", "zoneId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(PosShopMas.class, "shopId", 2));
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerReadOnlyFieldName("shopId");
        block.registerReadOnlyFieldName("orgId");
        block.registerFormGroup("posshopGroup1", bundle.getString("POSSHOP_GROUP_1"));
        block.registerFormGroup("posshopGroup7", bundle.getString("POSSHOP_GROUP_7"));
        return block;
    }

    /**
     * User-to-shop links. Unlike the other blocks, its defaults applier is built with no
     * application-home wrapper, and its only required fields are shopId and userId.
     */
    private Block createEpUserShopBlock() {
        final Block block = new Block(EpUserShop.class, EpUserShopDBT.class);
        block.setDefaultsApplier(new EpUserShopDefaultsApplier());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addValidator(new NotNullValidator("shopId", 2));        
        block.addValidator(new NotNullValidator("userId", 2));
        block.addValidator(new ForeignDatabaseValidator(PosShopMas.class, "shopId", 2));        
        block.addValidator(new ForeignDatabaseValidator(EpUser.class, "userId", 2));
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerReadOnlyFieldName("shopId");
        block.registerFormGroup("posshopGroup1", bundle.getString("POSSHOP_GROUP_1"));
        block.registerFormGroup("posshopGroup7", bundle.getString("POSSHOP_GROUP_7"));
        return block;
    }
    
    /**
     * Brand rows per shop; its keys have no orgId, so uniqueness is on shopId and brandId only.
     */
    private Block createPosShopProductBlock() {
        final Block block = new Block(PosShopProduct.class, PosShopProductDBT.class);
        block.setDefaultsApplier(new PosShopProductDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Stkbrand_Name());        
        block.addValidator(new NotNullValidator("brandId", 2));        
        block.addValidator(new NotNullValidator("shopId", 2));        
        block.addValidator(new UniqueDatabaseValidator(PosShopProduct.class, new String[] {"shopId", "brandId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(Stkbrand.class, "brandId", 2));
        block.addValidator(new ForeignDatabaseValidator(PosShopMas.class, "shopId", 2));
        block.registerLOVBean("brandId", LOVBeanMarks.STKBRAND());
        block.registerReadOnlyFieldName("shopId");
        block.registerFormGroup("posshopGroup1", bundle.getString("POSSHOP_GROUP_1"));
        block.registerFormGroup("posshopGroup7", bundle.getString("POSSHOP_GROUP_7"));
        return block;
    }
    
    /**
     * Discount schemes per shop, with discId checked against PosDiscMas within the row's
     * organization.
     */
    private Block createPosShopDiscBlock() {
        final Block block = new Block(PosShopDisc.class, PosShopDiscDBT.class);
        block.setDefaultsApplier(new PosShopDiscDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.PosDiscMas_DiscName());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addValidator(new NotNullValidator("shopId", 2));        
        block.addValidator(new NotNullValidator("discId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        // The unique key lists shopId, discId and orgId in that order, while the foreign checks
        // below cover each part separately.
        block.addValidator(new UniqueDatabaseValidator(PosShopDisc.class, new String[] {"shopId", "discId", "orgId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(PosShopMas.class, "shopId", 2));
        block.addValidator(new ForeignDatabaseValidator(PosDiscMas.class, new String[] {"discId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.registerLOVBean("discId", LOVBeanMarks.POSDISCMAS());
        block.registerReadOnlyFieldName("shopId");
        block.registerReadOnlyFieldName("orgId");
        block.registerFormGroup("posshopGroup1", bundle.getString("POSSHOP_GROUP_1"));
        block.registerFormGroup("posshopGroup7", bundle.getString("POSSHOP_GROUP_7"));
        return block;
    }
    
    /**
     * Runs after every field initializer, so all eight blocks exist before they are linked here.
     */
    public POSSHOP() {
        // Attachment order sets child positions; counted from zero, epUserShopBlock is 4 and
        // posShopDiscBlock is 6, which are the indexes used for the assign actions below.
        posShopMasBlock.addSubBlock(posShopEmpBlock);        
        posShopMasBlock.addSubBlock(posShopPayMethodBlock);        
        posShopMasBlock.addSubBlock(posShopSuppBlock);        
        posShopMasBlock.addSubBlock(posShopZoneBlock);
        posShopMasBlock.addSubBlock(epUserShopBlock); 
        posShopMasBlock.addSubBlock(posShopProductBlock);
        posShopMasBlock.addSubBlock(posShopDiscBlock);
        this.master = new Master(posShopMasBlock);
        // Registers applicationHome so the session org, location and user values are available to
        // the master's blocks.
        master.addValueContext(applicationHome);
        master.setSecurityControl(new DefaultSecurityControl());
        // Config is loaded before the view is built because buildMasterView and both AssignActions
        // read it.
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.masterView = MasterViewBuilder.buildMasterView(master, appConfig);
        // Standard modification is turned off at indexes 4 and 6, the same two child blocks that
        // receive assign actions below.
        MasterViewBuilder.setStandardModificationEnabled(masterView, 4, false);
        MasterViewBuilder.setStandardModificationEnabled(masterView, 6, false);
        // Assigns users to the current shop by shopId, picking userId from the USER list; the next
        // action does the same for discounts, taking discId and orgId from the POSDISCMASASSIGN
        // list.
        final Action blk4AssignAction = new AssignAction(masterView, -1, appConfig, EpUserShop.class, new String[] {"shopId"}, new String[] {"userId"}, LOVBeanMarks.USER());
        final Action blk6AssignAction = new AssignAction(masterView, -1, appConfig, PosShopDisc.class, new String[] {"shopId"}, new String[] {"discId", "orgId"}, LOVBeanMarks.POSDISCMASASSIGN());
        // The same action instance is installed both as a component and as a menu item, so both
        // entries share one action.
        MasterViewBuilder.installComponent(masterView, 4, blk4AssignAction);
        MasterViewBuilder.installComponent(masterView, 6, blk6AssignAction);
        MasterViewBuilder.installMenuItem(masterView, 4, new Action[] {blk4AssignAction});
        MasterViewBuilder.installMenuItem(masterView, 6, new Action[] {blk6AssignAction});
    }    
}
