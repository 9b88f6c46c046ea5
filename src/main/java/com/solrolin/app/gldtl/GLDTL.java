/*
 * Builds a ledger-detail enquiry screen from a main block of GldtlView rows and a nested block of
 * ClrdtlGldtl rows. It then answers jump requests from other screens by turning a source bean's
 * properties into query criteria. Field initializers run in declaration order before the
 * constructor body. They create the resource bundle, the session-based ApplicationHome and both
 * blocks. The constructor then links the blocks, builds the Enquiry and its View, preloads default
 * criteria and installs actions and menu items. A jump arrives through action, which hands off to
 * gotoEnquiry; that may look up a fiscal period's date range in FPERIOD before running the query
 * on the same view. close tears the view down again.
 */
package com.solrolin.app.gldtl;

import com.bririren.beans.ClrdtlGldtl;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.bririren.persistence.LocalPersistence;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Fperiod;
import com.solrolin.app.gldtl.bean.GldtlView;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.BIShortCutPanel;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;
import com.solrolin.epbtls.framework.action.PrintDynamicReportAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implements ValueContext and registers itself with the enquiry in the constructor, so
 * getContextValue and action can be called on it there alongside applicationHome.
 */
public class GLDTL extends AbstractApplication implements ValueContext {

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Returns a new array on each call, with the main block first and its sub-block second.
     */
    public Block[] getBlocks() {
        Block[] blocks = {gldtlBlock, clrdtlGldtlBlock};
        return blocks;
    }

    /**
     * The closeCondition argument is not consulted. The result is 1 when view cleanup throws
     * anything (the error is logged) and 0 otherwise.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
        return 0;
    }

    public String getConextName() {
        return this.getClass().getName();
    }

    /**
     * Only the key "mandatoryCriteriaItems" yields a value, a fresh list from
     * getMandatoryCriteriaItems; every other key, including null, gives null.
     */
    public Object getContextValue(String string) {
        if ("mandatoryCriteriaItems".equals(string) || "mandatoryCriteriaItems".equals(string)) {
            return getMandatoryCriteriaItems();
        }
        return null;
    }

    /**
     * Only GotoEnquiryActionValueContext requests are handled. Because gotoEnquiry returns null on
     * every path, this method always returns null.
     */
    public ValueContext action(ValueContext vc) {
        if (vc instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) vc);
        }
        return null;
    }

    /**
     * Builds a new one-item list on every call: orgId "=" the organisation held by
     * applicationHome. For an org id of "A" the single criterion reads orgId = "A". Callers may
     * therefore modify the returned list freely.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        final List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        final String orgId = applicationHome.getOrgId();
        CriteriaItem ci = new CriteriaItem("orgId", String.class);
        ci.setKeyWord("=");
        ci.setValue(orgId);
        mandatoryCriteriaItems.add(ci);
        return mandatoryCriteriaItems;
    }

    /**
     * Reads the bundle field for calculator labels, so it depends on bundle being initialized
     * first, which the field order below guarantees.
     */
    private Block createGldtlBlock() {
        Block gldtlBlock = new Block(GldtlView.class, GldtlViewDBT.class);

        // PQMarks entries are attached first, one per id column of the row, followed by the
        // SystemConstantMarks entries for the flag and type columns.
        gldtlBlock.addTransformSupport(PQMarks.EpLoc_Name());
        gldtlBlock.addTransformSupport(PQMarks.Accmas_AccName());
        gldtlBlock.addTransformSupport(PQMarks.EpEmp_Name());
        gldtlBlock.addTransformSupport(PQMarks.EpDept_Name());
        gldtlBlock.addTransformSupport(PQMarks.EpDivision_Name());
        gldtlBlock.addTransformSupport(PQMarks.Projmas_Name());
        gldtlBlock.addTransformSupport(PQMarks.Stkmas_Name());
        gldtlBlock.addTransformSupport(PQMarks.EpCurr_Name());
        gldtlBlock.addTransformSupport(PQMarks.EpTax_Name());
        gldtlBlock.addTransformSupport(PQMarks.EpTerm_Name());
        gldtlBlock.addTransformSupport(PQMarks.EpApp_SrcCodeName());
        gldtlBlock.addTransformSupport(PQMarks.Csmas_Name());
        gldtlBlock.addTransformSupport(PQMarks.Paytype_Name());
        gldtlBlock.addTransformSupport(PQMarks.Glaccgroup_Name());
        gldtlBlock.addTransformSupport(PQMarks.Acccat1_Name());
        gldtlBlock.addTransformSupport(PQMarks.Acccat2_Name());
        gldtlBlock.addTransformSupport(PQMarks.Acccat3_Name());
        gldtlBlock.addTransformSupport(PQMarks.GlanaDtl_AnaId1Name());
        gldtlBlock.addTransformSupport(PQMarks.GlanaDtl_AnaId2Name());
        gldtlBlock.addTransformSupport(PQMarks.GlanaDtl_AnaId3Name());
        gldtlBlock.addTransformSupport(PQMarks.GlanaDtl_AnaId4Name());
        gldtlBlock.addTransformSupport(PQMarks.GlanaDtl_AnaId5Name());
        gldtlBlock.addTransformSupport(PQMarks.GlanaDtl_AnaId6Name());
        gldtlBlock.addTransformSupport(PQMarks.GlanaDtl_AnaId7Name());
        gldtlBlock.addTransformSupport(PQMarks.GlanaDtl_AnaId8Name());
        gldtlBlock.addTransformSupport(PQMarks.GlanaDtl_AnaId9Name());
        gldtlBlock.addTransformSupport(PQMarks.GlanaDtl_AnaId10Name());

        gldtlBlock.addTransformSupport(SystemConstantMarks.Voumas_StatusFlg());
        gldtlBlock.addTransformSupport(SystemConstantMarks.Gldtl_TransType());
        gldtlBlock.addTransformSupport(SystemConstantMarks.Accmas_AccType());
        gldtlBlock.addTransformSupport(SystemConstantMarks._OpenFlg());
        gldtlBlock.addTransformSupport(SystemConstantMarks._SysFlg());
        gldtlBlock.addTransformSupport(SystemConstantMarks._BudgetFlg());
        gldtlBlock.addTransformSupport(SystemConstantMarks._srcFlg());
        gldtlBlock.addTransformSupport(SystemConstantMarks._BlockFlg());

        // LOV beans are keyed by the bean property name they serve. createUserId and
        // lastupdateUserId share the same USER list, and anaId1 to anaId10 each get their own
        // numbered list.
        gldtlBlock.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        gldtlBlock.registerLOVBean("locId", LOVBeanMarks.LOC());
        gldtlBlock.registerLOVBean("csId", LOVBeanMarks.CSMAS());
        gldtlBlock.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        gldtlBlock.registerLOVBean("divId", LOVBeanMarks.DIVISION());
        gldtlBlock.registerLOVBean("empId", LOVBeanMarks.EMP());
        gldtlBlock.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        gldtlBlock.registerLOVBean("currId", LOVBeanMarks.CURR());
        gldtlBlock.registerLOVBean("taxId", LOVBeanMarks.TAX());
        gldtlBlock.registerLOVBean("termId", LOVBeanMarks.TERM());
        gldtlBlock.registerLOVBean("costId", LOVBeanMarks.COSTMAS());
        gldtlBlock.registerLOVBean("payId", LOVBeanMarks.PAYTYPE());
        gldtlBlock.registerLOVBean("srcCode", LOVBeanMarks.EPAPP());
        gldtlBlock.registerLOVBean("createUserId", LOVBeanMarks.USER());
        gldtlBlock.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        gldtlBlock.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
        gldtlBlock.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        gldtlBlock.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        gldtlBlock.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        gldtlBlock.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        gldtlBlock.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        gldtlBlock.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        gldtlBlock.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        gldtlBlock.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        gldtlBlock.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        gldtlBlock.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        gldtlBlock.registerLOVBean("glaccgroupId", LOVBeanMarks.GLACCGROUP());
        gldtlBlock.registerLOVBean("cat1Id", LOVBeanMarks.ACCCAT1());
        gldtlBlock.registerLOVBean("cat2Id", LOVBeanMarks.ACCCAT2());
        gldtlBlock.registerLOVBean("cat3Id", LOVBeanMarks.ACCCAT3());

        // Eight amount fields get a field calculator each, labelled from the gldtl bundle. If a
        // CALCULATOR_* key is absent, ResourceBundle.getString throws MissingResourceException,
        // which aborts construction of the whole screen.
        gldtlBlock.addCalculator(CalculatorMarks.FieldCalculator("currOpenAmt", bundle.getString("CALCULATOR_CURR_OPEN_AMT")));
        gldtlBlock.addCalculator(CalculatorMarks.FieldCalculator("openAmt", bundle.getString("CALCULATOR_OPEN_AMT")));
        gldtlBlock.addCalculator(CalculatorMarks.FieldCalculator("dr", bundle.getString("CALCULATOR_DR")));
        gldtlBlock.addCalculator(CalculatorMarks.FieldCalculator("cr", bundle.getString("CALCULATOR_CR")));
        gldtlBlock.addCalculator(CalculatorMarks.FieldCalculator("currNet", bundle.getString("CALCULATOR_CURR_NET")));
        gldtlBlock.addCalculator(CalculatorMarks.FieldCalculator("net", bundle.getString("CALCULATOR_NET")));
        gldtlBlock.addCalculator(CalculatorMarks.FieldCalculator("currDr", bundle.getString("CALCULATOR_CURR_DR")));
        gldtlBlock.addCalculator(CalculatorMarks.FieldCalculator("currCr", bundle.getString("CALCULATOR_CURR_CR")));

        return gldtlBlock;
    }

    /**
     * Builds the nested block with a smaller set of transforms and LOVs and no calculators. Here
     * accId is served by the CSMAS list rather than the ACCMAS list used in the main block. The
     * constructor attaches this block beneath gldtlBlock.
     */
    private Block createClrdtlGldtlBlock() {
        Block clrdtlGldtlBlock = new Block(ClrdtlGldtl.class, ClrdtlGldtlDBT.class);

        clrdtlGldtlBlock.addTransformSupport(PQMarks.EpLoc_Name());
        clrdtlGldtlBlock.addTransformSupport(PQMarks.Csmas_AccName());
        clrdtlGldtlBlock.addTransformSupport(PQMarks.EpCurr_Name());
        clrdtlGldtlBlock.addTransformSupport(PQMarks.EpApp_SrcCodeName());
        clrdtlGldtlBlock.addTransformSupport(PQMarks.EpApp_ClrSrcCodeName());
        clrdtlGldtlBlock.addTransformSupport(PQMarks.Paytype_Name());
        clrdtlGldtlBlock.addTransformSupport(PQMarks.Accmas_ClrContAccName());

        clrdtlGldtlBlock.addTransformSupport(SystemConstantMarks.Accmas_AccType());
        clrdtlGldtlBlock.addTransformSupport(SystemConstantMarks._OpenFlg());

        clrdtlGldtlBlock.registerLOVBean("accId", LOVBeanMarks.CSMAS());
        clrdtlGldtlBlock.registerLOVBean("locId", LOVBeanMarks.LOC());
        clrdtlGldtlBlock.registerLOVBean("clrCurrId", LOVBeanMarks.CURR());
        clrdtlGldtlBlock.registerLOVBean("clrContAcc", LOVBeanMarks.ACCMASCONT());
        clrdtlGldtlBlock.registerLOVBean("clrSrcCode", LOVBeanMarks.EPAPP());
        clrdtlGldtlBlock.registerLOVBean("currId", LOVBeanMarks.CURR());
        clrdtlGldtlBlock.registerLOVBean("srcCode", LOVBeanMarks.EPAPP());
        clrdtlGldtlBlock.registerLOVBean("payId", LOVBeanMarks.PAYTYPE());

        return clrdtlGldtlBlock;
    }

    /**
     * Looks up the start and end date of one fiscal period for the current organisation. It
     * returns null when no row matches or when anything is thrown; the error is logged, so callers
     * cannot tell the two cases apart.
     */
    private Fperiod getCurrFperiod(Short fyear, Short fperiod) {
        Connection con = null;
        PreparedStatement cs = null;
        ResultSet rs = null;

        try {
            System.out.println("--org id:" + applicationHome.getOrgId());
            con = LocalPersistence.getSharedConnection();
            // The three placeholders are bound by position in the order ORG_ID, FYEAR, FPERIOD,
            // matching the setObject indexes below. The cursor is forward-only and read-only
            // because a single pass is enough.
            cs = con.prepareCall("SELECT START_DATE, END_DATE FROM FPERIOD WHERE ORG_ID = ? AND FYEAR = ? AND FPERIOD = ?",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            cs.setObject(1, applicationHome.getOrgId());
            cs.setObject(2, fyear);
            cs.setObject(3, fperiod);
            rs = cs.executeQuery();

            // Only the first row is read; any further rows for the same organisation, year and
            // period are ignored.
            if (rs.next()) {
                Fperiod period = new Fperiod();
                period.setStartDate(rs.getDate(1));
                period.setEndDate(rs.getDate(2));
                return period;
            } else {
                return null;
            }
        } catch (Throwable t) {
            LOG.error("error getting fperiod", t);
            return null;
        } finally {
            // The result set, statement and connection are released in reverse order of
            // acquisition on every exit path, including the early returns inside the try.
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(cs);
            LocalPersistence.closeConnection(con);
        }
    }

    /**
     * Turns the source bean of a jump request into a criteria set and runs it against this
     * screen's view. It returns null whether or not a query was run.
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext gotoEnquiry) {
        final Object bean = gotoEnquiry.getSrcObject();

        // With no source bean there is nothing to filter by, so no query is run.
        if (bean == null) {
            return null;
        }

        final String orgId;
        final String accId;
        Short fyear = null;
        Short fperiod = null;
        String currId = null;
        String projId = null;
        String deptId = null;
        String empId = null;
        String anaId1 = null;
        String anaId2 = null;
        String anaId3 = null;
        String anaId4 = null;
        String anaId5 = null;
        String anaId6 = null;
        String anaId7 = null;
        String anaId8 = null;
        String anaId9 = null;
        String anaId10 = null;

        // orgId, accId, fyear and fperiod are required. A missing getter or a value of another
        // type (a ClassCastException) lands in the catch below, and the jump is abandoned without
        // querying.
        try {
            orgId = (String) PropertyUtils.getProperty(bean, "orgId");
            accId = (String) PropertyUtils.getProperty(bean, "accId");
            fyear = (Short) PropertyUtils.getProperty(bean, "fyear");
            fperiod = (Short) PropertyUtils.getProperty(bean, "fperiod");
        } catch (Exception e) {
            LOG.error("error getting properties", e);
            return null;
        }

        try {
            // describe lists the bean's readable properties. Each optional property is fetched
            // only if present, so beans of different types can all trigger this jump. Any failure
            // in this block still abandons the whole jump.
            Map meta = PropertyUtils.describe(bean);

            if (meta.containsKey("currId")) {
                currId = (String) PropertyUtils.getProperty(bean, "currId");
            }
            if (meta.containsKey("projId")) {
                projId = (String) PropertyUtils.getProperty(bean, "projId");
            }
            if (meta.containsKey("deptId")) {
                deptId = (String) PropertyUtils.getProperty(bean, "deptId");
            }
            if (meta.containsKey("empId")) {
                empId = (String) PropertyUtils.getProperty(bean, "empId");
            }
            if (meta.containsKey("anaId1")) {
                anaId1 = (String) PropertyUtils.getProperty(bean, "anaId1");
            }
            if (meta.containsKey("anaId2")) {
                anaId2 = (String) PropertyUtils.getProperty(bean, "anaId2");
            }
            if (meta.containsKey("anaId3")) {
                anaId3 = (String) PropertyUtils.getProperty(bean, "anaId3");
            }
            if (meta.containsKey("anaId4")) {
                anaId4 = (String) PropertyUtils.getProperty(bean, "anaId4");
            }
            if (meta.containsKey("anaId5")) {
                anaId5 = (String) PropertyUtils.getProperty(bean, "anaId5");
            }
            if (meta.containsKey("anaId6")) {
                anaId6 = (String) PropertyUtils.getProperty(bean, "anaId6");
            }
            if (meta.containsKey("anaId7")) {
                anaId7 = (String) PropertyUtils.getProperty(bean, "anaId7");
            }
            if (meta.containsKey("anaId8")) {
                anaId8 = (String) PropertyUtils.getProperty(bean, "anaId8");
            }
            if (meta.containsKey("anaId9")) {
                anaId9 = (String) PropertyUtils.getProperty(bean, "anaId9");
            }
            if (meta.containsKey("anaId10")) {
                anaId10 = (String) PropertyUtils.getProperty(bean, "anaId10");
            }
            
        } catch (Exception e) {
            LOG.error("error getting properties", e);
            return null;
        }

        // orgId and accId are always added, taken from the source bean rather than from
        // applicationHome. The remaining criteria are added only when their conditions hold.
        Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem criteriaItem = new CriteriaItem("orgId", String.class);

        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(orgId);
        criteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("accId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(accId);
        criteriaItems.add(criteriaItem);

        // A docDate range is added only when both fyear and fperiod are set and the FPERIOD lookup
        // finds a row. For example, a bean with fyear set but fperiod null gets no date
        // restriction at all.
        if (fyear != null && fperiod != null) {
            Fperiod currFperiod = getCurrFperiod(fyear, fperiod);

            if (currFperiod != null) {
                criteriaItem = new CriteriaItem("docDate", Date.class);
                // BETWEEN carries two values, added as the period start date and then the end
                // date.
                criteriaItem.setKeyWord(" BETWEEN ");
                criteriaItem.addValue(currFperiod.getStartDate());
                criteriaItem.addValue(currFperiod.getEndDate());
                criteriaItems.add(criteriaItem);
            }
        }

        // currId is skipped only when null or empty; unlike the fields below, a value of "*" is
        // passed through as a literal match.
        if (currId != null && currId.length() > 0) {
            criteriaItem = new CriteriaItem("currId", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(currId);
            criteriaItems.add(criteriaItem);
        }
        // For projId, deptId, empId and anaId1 to anaId10, "*" is treated like an empty value and
        // adds no criterion. So projId "*" leaves projects unfiltered, while projId "P1" adds
        // projId = "P1".
        if (projId != null && projId.length() > 0 && !projId.equals("*")) {
            criteriaItem = new CriteriaItem("projId", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(projId);
            criteriaItems.add(criteriaItem);
        }
        if (deptId != null && deptId.length() > 0 && !deptId.equals("*")) {
            criteriaItem = new CriteriaItem("deptId", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(deptId);
            criteriaItems.add(criteriaItem);
        }
        if (empId != null && empId.length() > 0 && !empId.equals("*")) {
            criteriaItem = new CriteriaItem("empId", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(empId);
            criteriaItems.add(criteriaItem);
        }
        if (anaId1 != null && anaId1.length() > 0 && !anaId1.equals("*")) {
            criteriaItem = new CriteriaItem("anaId1", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(anaId1);
            criteriaItems.add(criteriaItem);
        }
        if (anaId2 != null && anaId2.length() > 0 && !anaId2.equals("*")) {
            criteriaItem = new CriteriaItem("anaId2", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(anaId2);
            criteriaItems.add(criteriaItem);
        }
        if (anaId3 != null && anaId3.length() > 0 && !anaId3.equals("*")) {
            criteriaItem = new CriteriaItem("anaId3", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(anaId3);
            criteriaItems.add(criteriaItem);
        }
        if (anaId4 != null && anaId4.length() > 0 && !anaId4.equals("*")) {
            criteriaItem = new CriteriaItem("anaId4", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(anaId4);
            criteriaItems.add(criteriaItem);
        }
        if (anaId5 != null && anaId5.length() > 0 && !anaId5.equals("*")) {
            criteriaItem = new CriteriaItem("anaId5", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(anaId5);
            criteriaItems.add(criteriaItem);
        }
        if (anaId6 != null && anaId6.length() > 0 && !anaId6.equals("*")) {
            criteriaItem = new CriteriaItem("anaId6", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(anaId6);
            criteriaItems.add(criteriaItem);
        }
        if (anaId7 != null && anaId7.length() > 0 && !anaId7.equals("*")) {
            criteriaItem = new CriteriaItem("anaId7", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(anaId7);
            criteriaItems.add(criteriaItem);
        }
        if (anaId8 != null && anaId8.length() > 0 && !anaId8.equals("*")) {
            criteriaItem = new CriteriaItem("anaId8", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(anaId8);
            criteriaItems.add(criteriaItem);
        }
        if (anaId9 != null && anaId9.length() > 0 && !anaId9.equals("*")) {
            criteriaItem = new CriteriaItem("anaId9", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(anaId9);
            criteriaItems.add(criteriaItem);
        }
        if (anaId10 != null && anaId10.length() > 0 && !anaId10.equals("*")) {
            criteriaItem = new CriteriaItem("anaId10", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(anaId10);
            criteriaItems.add(criteriaItem);
        }

        // Runs the query on the existing enquiry view with these criteria.
        EnquiryViewBuilder.queryWithPreloaded(enquiryView, criteriaItems);
        criteriaItems.clear();

        return null;
    }
    private static final Log LOG = LogFactory.getLog(GLDTL.class);
    /**
     * Must stay above gldtlBlock: instance fields initialize in textual order, and
     * createGldtlBlock reads this bundle. Moving it lower would leave it null during that call.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("gldtl", BundleControl.getAppBundleControl());
    /**
     * Built from the shared session values (charset, location, organisation, user). Its org id
     * feeds both the mandatory orgId criterion and the FPERIOD lookup.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(GLDTL.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * Both blocks are created during field initialization, before the constructor body runs, which
     * links them and wraps them in the enquiry.
     */
    private final Block gldtlBlock = createGldtlBlock();
    private final Block clrdtlGldtlBlock = createClrdtlGldtlBlock();
    private final Enquiry enquiry;
    private final View enquiryView;

    /**
     * The order matters here. The sub-block is attached before the Enquiry is built around
     * gldtlBlock, and the view is built from the enquiry plus the loaded app config. All later
     * calls configure that same view.
     */
    public GLDTL() {
        gldtlBlock.addSubBlock(clrdtlGldtlBlock);
        enquiry = new Enquiry(gldtlBlock);
        // Registers applicationHome and then this instance as value contexts; this instance's
        // getContextValue supplies the mandatory orgId criterion.
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);

        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        // Default search criteria: docDate ">=" today. description and itemRef are preloaded with
        // the LIKE keyword but no value, leaving the value to be filled in by the user.
        CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
        docDateCriteriaItem.setKeyWord(">=");
        docDateCriteriaItem.setValue(BusinessUtility.today());
        preloadedCriteriaItems.add(docDateCriteriaItem);

        CriteriaItem descriptionCriteriaItem = new CriteriaItem("description", String.class);
        descriptionCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(descriptionCriteriaItem);

        CriteriaItem itemRefCriteriaItem = new CriteriaItem("itemRef", String.class);
        itemRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(itemRefCriteriaItem);

        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();

        // Search style 1 is fixed above, and hiding the switch keeps the user from changing it.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        // The BI shortcut panel receives this instance as well as the view.
        EnquiryViewBuilder.installComponent(enquiryView, gldtlBlock, new BIShortCutPanel(enquiryView, this));

        final Action gldtlEditAction = new GldtlEditAction(enquiryView, gldtlBlock);
        // Two source-viewing actions on the main block take different arguments. The first, like
        // the one on the nested block, passes 3 and the property names srcCode, srcRecKey and
        // srcLocId; the second passes 1 and null.
        final Action viewSourceAction = new ViewSourceAction(enquiryView, gldtlBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        final Action viewSourceActionForVoucher = new ViewSourceAction(enquiryView, gldtlBlock, 1, null);
        final Action printDynamicReportAction = new PrintDynamicReportAction(enquiryView, this, gldtlBlock);
        final Action blk0ViewSourceAction = new ViewSourceAction(enquiryView, clrdtlGldtlBlock, 3, "srcCode", "srcRecKey", "srcLocId");

        // Each action is installed both as a component and as its own menu item on its block. The
        // nested block gets only its source-viewing action.
        EnquiryViewBuilder.installComponent(enquiryView, gldtlBlock, gldtlEditAction);
        EnquiryViewBuilder.installComponent(enquiryView, gldtlBlock, viewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, gldtlBlock, viewSourceActionForVoucher);
        EnquiryViewBuilder.installComponent(enquiryView, gldtlBlock, printDynamicReportAction);
        EnquiryViewBuilder.installComponent(enquiryView, clrdtlGldtlBlock, blk0ViewSourceAction);

        EnquiryViewBuilder.installMenuItem(enquiryView, gldtlBlock, new Action[]{gldtlEditAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, gldtlBlock, new Action[]{viewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, gldtlBlock, new Action[]{viewSourceActionForVoucher});
        EnquiryViewBuilder.installMenuItem(enquiryView, gldtlBlock, new Action[]{printDynamicReportAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, clrdtlGldtlBlock,
                new Action[]{blk0ViewSourceAction});
    }
}
