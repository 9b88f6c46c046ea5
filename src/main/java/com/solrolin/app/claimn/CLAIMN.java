/*
 * Builds and runs a claim document editor made of a header block with line, tax and other-entry
 * child blocks, all configured when an instance is constructed. The constructor first fixes the
 * application identity. It then builds each block's defaults, transform supports, pick-lists,
 * read-only fields, validators, automators and calculators, links the children under the header,
 * wraps the header in a Document and builds a View with menus around it. Afterwards the host
 * drives the instance through action, which opens or adds a document, and through close, which
 * cleans the view up. The blocks, document and view are final fields shared by these methods.
 */
package com.solrolin.app.claimn;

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
import com.bririren.pst.entity.Accmas;
import com.bririren.pst.entity.Claimbh;
import com.bririren.pst.entity.Claimline;
import com.bririren.pst.entity.Claimmas;
import com.bririren.pst.entity.Claimother;
import com.bririren.pst.entity.Claimtax;
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpTerm;
import com.bririren.pst.entity.Paytype;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Supplier;
import com.bririren.pst.entity.Voutype;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CLAIMN extends AbstractApplication {
    
    /**
     * Returns the identity built in the constructor, either copied from a caller-supplied home or
     * taken from EpbSharedObjects.
     */
    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }
    
    @Override
    public View getApplicationView() {
        return documentView;
    }
    
    /**
     * Lists all four blocks, header first; the tax block is included even when the MASTAX setting
     * kept it from being attached as a sub-block of the header.
     */
    @Override
    public Block[] getBlocks() {
        return new Block[]{claimbhBlock, claimlineBlock, claimtaxBlock, claimotherBlock};
    }
    
    /**
     * closeCondition is not read; the result only reports whether cleanup of the view succeeded.
     */
    @Override
    public int close(final int closeCondition) {
        // Any Throwable, errors included, is logged and turned into a return of 1, so a cleanup
        // failure never propagates to the caller; 0 means cleanup finished.
        try {
            this.documentView.cleanup();
            return 0;
        } catch (final Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }
    
    /**
     * Dispatches on the concrete type of the context and always returns null, whether or not
     * anything was done; contexts of any other type are ignored.
     */
    @Override
    public ValueContext action(final ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            final OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            // A source compound view takes precedence over sample beans; if both are null, the
            // open request does nothing. The position and edit flag are passed through unchanged
            // in either case.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                this.document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                this.document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            final AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            // Only the source compound view of an add request is used.
            this.document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }
    
    /**
     * Configures the header block over Claimbh entities; it is the only block built with a null
     * second constructor argument, and it reads applicationHome and bundle, so it can only run
     * after both are set.
     */
    private Block createClaimbhBlock(){
        Block block = new Block(Claimbh.class, null);
        
        // The header's defaults applier gets a variable explicitly initialised from the home's
        // organisation, location, charset, user and app code; the child blocks get variables built
        // from the same home without that initialisation call.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new ClaimbhDefaultsApplier(applicationHomeVariable));
        
        // Transform supports are registered one per call; the same PQMarks entries reappear in the
        // child blocks because each block keeps its own list.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.Customer_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addTransformSupport(PQMarks.Voutype_Name());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        
        
        // Each pick-list is keyed by a field name of the block's entity, so renaming a property
        // requires changing the string here as well.
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("vouType", LOVBeanMarks.VOUTYPE());
        
        // The ten analysis fields map one-to-one by number, anaId1 to GLANAID01 through anaId10 to
        // GLANAID10; the same mapping is repeated in the line and other-entry blocks.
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
        
        // The identity fields and the two header total amounts cannot be edited in the header.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("vouPostKey");
        block.registerReadOnlyFieldName("homeTotAmt");
        block.registerReadOnlyFieldName("currTotAmt");
        
        // Location, organisation and document date must be present; every validator in this class
        // is given the same value 2.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        // Most foreign checks use a two-field key ending in orgId, so a code is only accepted if
        // it exists for the same organisation; Projmas is looked up by projId alone.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{"custId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"suppId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Voutype.class, new String[]{"vouType", "orgId"}, 2));
        
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
          
        // Both group titles come from the claimn bundle; ResourceBundle.getString throws
        // MissingResourceException for an absent key, which would abort construction.
        block.registerFormGroup("claimnGroup1", bundle.getString("CLAIMN_GROUP_1"));
        block.registerFormGroup("claimnGroup2", bundle.getString("CLAIMN_GROUP_2"));

        return block;
    }
    
    /**
     * Configures the claim line block over Claimline with ClaimlineDBT; it carries the customised
     * tax and currency automators and the calculators for invoice, tax and total amounts.
     */
    private Block createClaimlineBlock(){
        Block block = new Block(Claimline.class, ClaimlineDBT.class);
        block.setDefaultsApplier(new ClaimlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.Customer_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        // The pool is set up with the lineMsg and colorMap names, between the plain transform
        // supports and the system-constant one.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        block.addTransformSupport(SystemConstantMarks._TaxOnlyFlg());
        
        block.registerLOVBean("claimId", LOVBeanMarks.CLAIMMAS());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        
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
        
        // Four of these six read-only fields, homeInvAmt, homeTaxAmt, homeTotAmt and currTotAmt,
        // are also targets of the FieldCalculators below, while currInvAmt and currTaxAmt have
        // calculators but remain editable.
        block.registerReadOnlyFieldName("currTotAmt");
        block.registerReadOnlyFieldName("homeTaxAmt");
        block.registerReadOnlyFieldName("homeTotAmt");
        block.registerReadOnlyFieldName("homeInvAmt");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        
        // A line needs a claim code, a description and a currency rate, and the claim code must
        // also exist in Claimmas for the organisation.
        block.addValidator(new NotNullValidator("claimId", 2));
        block.addValidator(new NotNullValidator("description", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new ForeignDatabaseValidator(Claimmas.class, new String[]{"claimId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{"custId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"suppId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"taxId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, 2));
        
        // Framework and customised automators are mixed: TaxIdAutomator and CurrIdAutomator from
        // AutomatorMarks are each added directly before their Customize counterparts.
        block.addAutomator(new CustomizeClaimIdAutomator());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(new CustomizeTaxIdAutomator());
        block.addAutomator(new CustomizeTaxRateAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        block.addAutomator(new CustomizeCurrIdAutomator());
        block.addAutomator(new CustomizeCurrRateAutomator());
        block.addAutomator(new CustomizeCurrInvAmtAutomator());
        block.addAutomator(new CustomizeCurrTaxAmtAutomator());
        
        // Each calculator takes its text from the claimn bundle under the named key; the six cover
        // invoice, tax and total amounts, each in a currency and a home variant.
        block.addCalculator(CalculatorMarks.FieldCalculator("currInvAmt", this.bundle.getString("CALCULATOR_CURR_INV")));
        block.addCalculator(CalculatorMarks.FieldCalculator("homeInvAmt", this.bundle.getString("CALCULATOR_HOME_INV")));
        block.addCalculator(CalculatorMarks.FieldCalculator("currTaxAmt", this.bundle.getString("CALCULATOR_CURR_TAX")));
        block.addCalculator(CalculatorMarks.FieldCalculator("homeTaxAmt", this.bundle.getString("CALCULATOR_HOME_TAX")));
        block.addCalculator(CalculatorMarks.FieldCalculator("currTotAmt", this.bundle.getString("CALCULATOR_CURR_TOTAL")));
        block.addCalculator(CalculatorMarks.FieldCalculator("homeTotAmt", this.bundle.getString("CALCULATOR_HOME_TOTAL")));
        return block;
    }
    
    /**
     * Configures the tax block over Claimtax with ClaimtaxDBT; the constructor attaches it to the
     * header only when MASTAX allows.
     */
    private Block createClaimtaxBlock(){
        Block block = new Block(Claimtax.class, ClaimtaxDBT.class);
        block.setDefaultsApplier(new ClaimtaxDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(SystemConstantMarks.Taxdtl_TaxSign());
        
        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        // locId here uses LOCASSIGN and is validated against EpLoc by locId alone, unlike the
        // organisation-scoped keys around it.
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        
        // taxRate and srcAmt are shown but not editable; srcAmt is still named as a target in the
        // currency automators below.
        block.registerReadOnlyFieldName("taxRate");
        block.registerReadOnlyFieldName("srcAmt");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        
        block.addValidator(new NotNullValidator("refDate", 2));
        block.addValidator(new ForeignDatabaseValidator(EpLoc.class, "locId", 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"taxId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, 2));
        
        // The no-argument CurrIdAutomator is followed by two field-specific ones, one for the
        // currAmt/amt pair and one for srcCurrAmt/srcAmt; both pairs share currId and currRate.
        block.addAutomator(AutomatorMarks.AccIdAutomator());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currAmt", "amt"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "srcCurrAmt", "srcAmt"));
        // Each pair then gets a CurrRateAutomator and a CurrAmtAutomator with the same field
        // triple, mirroring the two CurrIdAutomator calls above.
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currAmt", "currRate", "amt"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("srcCurrAmt", "currRate", "srcAmt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("currAmt", "currRate", "amt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("srcCurrAmt", "currRate", "srcAmt"));
        return block;
    }
    
    /**
     * Configures the other-entry block over Claimother with ClaimotherDBT, with debit and credit
     * amounts in place of the line block's invoice and tax amounts.
     */
    private Block createClaimotherBlock(){
        Block block = new Block(Claimother.class, ClaimotherDBT.class);
        block.setDefaultsApplier(new ClaimotherDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        
        block.addTransformSupport(PQMarks.Csaccmas_AccName());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Paytype_Name());
        block.addTransformSupport(PQMarks.Accmas_ContAccName());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(SystemConstantMarks.Nrinother_AccType());
        
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        // accId picks from CSACCMAS2 in this block, not ACCMAS as in the header and line blocks,
        // and contAcc picks from ACCMASCONT.
        block.registerLOVBean("accId", LOVBeanMarks.CSACCMAS2());
        block.registerLOVBean("contAcc", LOVBeanMarks.ACCMASCONT());
        block.registerLOVBean("payId", LOVBeanMarks.PAYTYPE());
        block.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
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
        
        // dr, cr and srcAmt cannot be typed in, nor can the two record keys; dr and cr are also
        // calculator targets below.
        block.registerReadOnlyFieldName("dr");
        block.registerReadOnlyFieldName("cr");
        block.registerReadOnlyFieldName("srcAmt");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        
        // An entry needs an account type, an account, a description and a currency rate.
        block.addValidator(new NotNullValidator("accType", 2));
        block.addValidator(new NotNullValidator("accId", 2));
        block.addValidator(new NotNullValidator("description", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"termId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, 2));
        // The second Accmas check passes an extra field list, contAcc with orgId, beside the accId
        // and orgId list, so contAcc is checked against Accmas as well as accId on the line above.
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, new String[]{"contAcc", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Paytype.class, "payId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"taxId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, 2));
        
        // The account automators are registered before the tax and currency ones;
        // AccTypeAutomatorForDocument is given accId, accName and accType.
        block.addAutomator(AutomatorMarks.AccIdAutomator());
        block.addAutomator(AutomatorMarks.AccTypeAutomatorForDocument("accId", "accName", "accType"));
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.CurrCrAutomator());
        block.addAutomator(AutomatorMarks.CurrDrAutomator());
        // Three amount pairs share currId and currRate: currDr/dr, currCr/cr and
        // currSrcAmt/srcAmt. Each gets a CurrIdAutomator below, but only currSrcAmt/srcAmt gets a
        // CurrAmtAutomator, and for that pair it is added before its CurrRateAutomator, the
        // reverse of the tax block's order.
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currDr", "currRate", "dr"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currCr", "currRate", "cr"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currDr", "dr"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currCr", "cr"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currSrcAmt", "srcAmt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("currSrcAmt", "currRate", "srcAmt"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currSrcAmt", "currRate", "srcAmt"));
        
        // dr and cr take their calculator text from the claimn bundle, and Dr_Cr is added after
        // both.
        block.addCalculator(CalculatorMarks.FieldCalculator("dr", this.bundle.getString("CALCULATOR_DR")));
        block.addCalculator(CalculatorMarks.FieldCalculator("cr", this.bundle.getString("CALCULATOR_CR")));
        block.addCalculator(CalculatorMarks.Dr_Cr());
        return block;
    }
    
    /**
     * One logger shared by all instances, used only by close.
     */
    private static final Log LOG = LogFactory.getLog(CLAIMN.class);
    /**
     * Loaded per instance by a field initializer, which runs before the constructor body, so the
     * create methods can already read it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("claimn", BundleControl.getAppBundleControl());
    /**
     * Each final field is set exactly once in the constructor; applicationHome must be assigned
     * first because every create method reads it.
     */
    private final ApplicationHome applicationHome;
    private final Block claimbhBlock;
    private final Block claimlineBlock;
    private final Block claimtaxBlock;
    private final Block claimotherBlock;
    private final Document document;
    private final View documentView;
    
    /**
     * Delegates with a null home, so every identity value comes from EpbSharedObjects.
     */
    public CLAIMN() {
        this(null);
    }
    
    public CLAIMN(ApplicationHome sourceApplicationHome){
        // Each identity value comes from the caller's home when one is given, otherwise from
        // EpbSharedObjects, and the name is the simple class name; the arguments here go in the
        // order charset, location, organisation, user.
        this.applicationHome = new ApplicationHome(CLAIMN.class.getSimpleName(),
                (sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset()),
                (sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId()),
                (sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId()),
                (sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId()));
        
        // The setting is read once per instance, so a change to MASTAX only affects instances
        // created afterwards.
        final String taxSetting = BusinessUtility.getSetting("MASTAX");
        
        // The blocks are built before any are linked, header first; each create call needs
        // applicationHome and bundle, which are set by this point.
        this.claimbhBlock = createClaimbhBlock();
        this.claimlineBlock = createClaimlineBlock();
        this.claimtaxBlock = createClaimtaxBlock();
        this.claimotherBlock = createClaimotherBlock();
        
        // Sub-blocks are attached in the order line, tax, other.
        this.claimbhBlock.addSubBlock(this.claimlineBlock);
        // the tax block is shown unless the MASTAX setting is "N"
        if (taxSetting == null || !"N".equals(taxSetting)) {
            this.claimbhBlock.addSubBlock(this.claimtaxBlock);
        }
        this.claimbhBlock.addSubBlock(this.claimotherBlock);
        
        // The header is the document's root block, and the home is registered with the document as
        // a value context.
        this.document = new Document(this.claimbhBlock);
        this.document.addValueContext(this.applicationHome);
        
        // A new DefaultSecurityControl is created for each document.
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
        this.document.setSecurityControl(securityControl);
        
        // The view is built from the finished document and the loaded app config, so it is built
        // only after every block and sub-block has been attached.
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.documentView = DocumentViewBuilder.buildDocumentView(this.document, appConfig);
        

        // Menus are installed after the view exists, each group under its own getName with its own
        // actions; the int arrays are passed to the groups as given.
        final DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(this.documentView, new int[]{0, 1, 2, 3, 11, 12, 13});
        DocumentViewBuilder.installMenu(this.documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        
        final DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(this.documentView, new int[]{1, 4, 9, 10, 11, 12, 14, 15, 16});
        DocumentViewBuilder.installMenu(this.documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
    
        // Components for the header block are installed with the shortcut group's actions as the
        // last step of construction.
        DocumentViewBuilder.installComponents(this.documentView, this.claimbhBlock, new DocumentShortcutFunctionGroup(this.documentView).getActions(), false);
    }
    
   }
