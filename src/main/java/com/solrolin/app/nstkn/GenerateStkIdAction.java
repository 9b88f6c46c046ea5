/*
 * Lets the user pick a brand and up to eight category IDs for the selected stock master record,
 * warns when a record with the same combination may already exist, and then asks a web service for
 * a new stock ID. update opens GenerateStkIdView, copies its values onto the Stkmas it is given,
 * and stops early on cancel, on a missing required value or on a declined warning. App settings
 * steer the flow: CHKSTKID with CHKBRAND and CHKCAT1 to CHKCAT8 decides the duplicate query, and
 * STKID decides whether an ID is requested. On success the record gets the returned ID and, if it
 * has no name, one built from its brand name and model.
 */
package com.solrolin.app.nstkn;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectUpdateAction;
import com.bririren.framework.View;
import com.bririren.pst.entity.Stkbrand;
import com.bririren.pst.entity.Stkmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GenerateStkIdAction extends SingleSelectUpdateAction {

    /**
     * Edits the passed object in place through its setters and returns nothing. Brand and category
     * IDs are written before any check, so a later early return leaves them set while the stock ID
     * stays unchanged.
     */
    public void update(Object objectCopy) {
        ApplicationHome applicationHome = getApplicationHome();
        String charset = applicationHome.getCharset();
        String orgId = applicationHome.getOrgId();
        String locId = applicationHome.getLocId();
        // The view is given modifiedApplicationHomeVariable, a second instance that
        // tryToCopyContent fills from applicationHomeVariable; every setting lookup below reads
        // applicationHomeVariable, not the instance handed to the view.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
        EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
        GenerateStkIdView generateStkIdView = new GenerateStkIdView(modifiedApplicationHomeVariable);
        // The dialog title is this action's NAME, which postInit loads from the bundle.
        View.showDialog(generateStkIdView, (String) getValue(Action.NAME));
        // Cancelling returns before anything is written to the record.
        if (generateStkIdView.isCancelled()) {
            return;
        }

        // All nine brand and category fields are overwritten with whatever the dialog returns,
        // empty values included; the checks below read them back from stkmas.
        Stkmas stkmas = (Stkmas) objectCopy;
        stkmas.setBrandId(generateStkIdView.getBrandId());
        stkmas.setCat1Id(generateStkIdView.getCat1Id());
        stkmas.setCat2Id(generateStkIdView.getCat2Id());
        stkmas.setCat3Id(generateStkIdView.getCat3Id());
        stkmas.setCat4Id(generateStkIdView.getCat4Id());
        stkmas.setCat5Id(generateStkIdView.getCat5Id());
        stkmas.setCat6Id(generateStkIdView.getCat6Id());
        stkmas.setCat7Id(generateStkIdView.getCat7Id());
        stkmas.setCat8Id(generateStkIdView.getCat8Id());
        
        // The duplicate check runs only when CHKSTKID is exactly "Y"; null or any other value
        // skips straight to ID generation.
        String chkstkidSetId = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "CHKSTKID");
        String stkName = "";
        if(chkstkidSetId!=null && "Y".equals(chkstkidSetId)){
            String chkbrandSetId = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "CHKBRAND");
            String chkcat1SetId = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "CHKCAT1");
            String chkcat2SetId = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "CHKCAT2");
            String chkcat3SetId = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "CHKCAT3");
            String chkcat4SetId = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "CHKCAT4");
            String chkcat5SetId = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "CHKCAT5");
            String chkcat6SetId = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "CHKCAT6");
            String chkcat7SetId = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "CHKCAT7");
            String chkcat8SetId = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "CHKCAT8");
            // Each flag counts only when it equals "Y", with null treated as "N". If none of the
            // nine is set, no query is built even though CHKSTKID is on.
            boolean chkstkid_bl = (chkbrandSetId==null ? "N" : chkbrandSetId).equals("Y")
                ||(chkcat1SetId==null ? "N" : chkcat1SetId).equals("Y")
                ||(chkcat2SetId==null ? "N" : chkcat2SetId).equals("Y")
                ||(chkcat3SetId==null ? "N" : chkcat3SetId).equals("Y")
                ||(chkcat4SetId==null ? "N" : chkcat4SetId).equals("Y")
                ||(chkcat5SetId==null ? "N" : chkcat5SetId).equals("Y")
                ||(chkcat6SetId==null ? "N" : chkcat6SetId).equals("Y")
                ||(chkcat7SetId==null ? "N" : chkcat7SetId).equals("Y")
                ||(chkcat8SetId==null ? "N" : chkcat8SetId).equals("Y");
            if(chkstkid_bl){
                List<Object> params = new ArrayList<Object>();
                // The base query matches stock rows with no org, the current org, or that org's
                // master org, so orgId is bound twice before any field filter is appended.
                String sql = "SELECT * FROM STKMAS WHERE (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? " +
                                    "OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?))";
                params.add(orgId);
                params.add(orgId);
                // Each enabled flag both requires a non-empty value and appends one AND clause
                // with one bound value, keeping params in the same order as the ? markers.
                // Example: CHKBRAND and CHKCAT2 on, brand B1 and cat2 C9 give params [orgId,
                // orgId, B1, C9].
                if((chkbrandSetId==null ? "N" : chkbrandSetId).equals("Y")){
                    String brandId = stkmas.getBrandId();
                    // A null or empty required value ends the action with a message; each category
                    // check below does the same with its own MESSAGE_CATn_IS_NULL key.
                    if(brandId==null||"".equals(brandId)){
                        JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_BRAND_IS_NULL"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                        return;
                    }
                    sql = sql + " AND BRAND_ID = ?";
                    params.add(brandId);
                }
                
                if((chkcat1SetId==null ? "N" : chkcat1SetId).equals("Y")){
                    String cat1Id = stkmas.getCat1Id();
                    if(cat1Id==null||"".equals(cat1Id)){
                        JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_CAT1_IS_NULL"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                        return;
                    }
                    sql = sql + " AND CAT1_ID = ?";
                    params.add(cat1Id);
                }
                
                if((chkcat2SetId==null ? "N" : chkcat2SetId).equals("Y")){
                    String cat2Id = stkmas.getCat2Id();
                    if(cat2Id==null||"".equals(cat2Id)){
                        JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_CAT2_IS_NULL"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                        return;
                    }
                    sql = sql + " AND CAT2_ID = ?";
                    params.add(cat2Id);
                }
                
                if((chkcat3SetId==null ? "N" : chkcat3SetId).equals("Y")){
                    String cat3Id = stkmas.getCat3Id();
                    if(cat3Id==null||"".equals(cat3Id)){
                        JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_CAT3_IS_NULL"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                        return;
                    }
                    sql = sql + " AND CAT3_ID = ?";
                    params.add(cat3Id);
                }
                
                if((chkcat4SetId==null ? "N" : chkcat4SetId).equals("Y")){
                    String cat4Id = stkmas.getCat4Id();
                    if(cat4Id==null||"".equals(cat4Id)){
                        JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_CAT4_IS_NULL"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                        return;
                    }
                    sql = sql + " AND CAT4_ID = ?";
                    params.add(cat4Id);
                }

                if((chkcat5SetId==null ? "N" : chkcat5SetId).equals("Y")){
                    String cat5Id = stkmas.getCat5Id();
                    if(cat5Id==null||"".equals(cat5Id)){
                        JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_CAT5_IS_NULL"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                        return;
                    }
                    sql = sql + " AND CAT5_ID = ?";
                    params.add(cat5Id);
                }

                if((chkcat6SetId==null ? "N" : chkcat6SetId).equals("Y")){
                    String cat6Id = stkmas.getCat6Id();
                    if(cat6Id==null||"".equals(cat6Id)){
                        JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_CAT6_IS_NULL"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                        return;
                    }
                    sql = sql + " AND CAT6_ID = ?";
                    params.add(cat6Id);
                }

                if((chkcat7SetId==null ? "N" : chkcat7SetId).equals("Y")){
                    String cat7Id = stkmas.getCat7Id();
                    if(cat7Id==null||"".equals(cat7Id)){
                        JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_CAT7_IS_NULL"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                        return;
                    }
                    sql = sql + " AND CAT7_ID = ?";
                    params.add(cat7Id);
                }

                if((chkcat8SetId==null ? "N" : chkcat8SetId).equals("Y")){
                    String cat8Id = stkmas.getCat8Id();
                    if(cat8Id==null||"".equals(cat8Id)){
                        JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_CAT8_IS_NULL"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                        return;
                    }
                    sql = sql + " AND CAT8_ID = ?";
                    params.add(cat8Id);
                }
                
                System.out.println("----sql:"+sql);
                List<Stkmas> stkmass = EpbApplicationUtility.getEntityBeanResultList(Stkmas.class, sql, params);
                // A match is a warning, not a block: only the first row's stock ID is shown, and
                // the user may go on.
                if(stkmass!=null&&stkmass.size()>0){
                    String stkId = stkmass.get(0).getStkId();
                    final int decision = JOptionPane.showConfirmDialog(null, (bundle.getString("MESSAGE_CONFIRM_GENERATING_STK_ID_EXISTS")+stkId), (String) getValue(Action.NAME), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                    // Any answer other than Yes, including closing the dialog, stops before ID
                    // generation.
                    if (JOptionPane.YES_OPTION != decision) {
                        return;
                    }
                }
            }
        }
        // These are the dialog's values, written to stkmas above, whether or not the duplicate
        // check ran.
        String brandId = stkmas.getBrandId();
        String cat1Id  = stkmas.getCat1Id();
        String cat2Id  = stkmas.getCat2Id();
        String cat3Id  = stkmas.getCat3Id();
        String cat4Id  = stkmas.getCat4Id();
        String cat5Id  = stkmas.getCat5Id();
        String cat6Id  = stkmas.getCat6Id();
        String cat7Id  = stkmas.getCat7Id();
        String cat8Id  = stkmas.getCat8Id();

        // An ID is requested only when STKID is "Y"; otherwise the method ends with just the brand
        // and category fields changed.
        String autoCodeSetId = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "STKID");
        if ("Y".equals(autoCodeSetId==null?"N":autoCodeSetId)) { 
            // The service receives charset, org, location, brand and all eight category IDs, any
            // of which may be null or empty.
            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeGetStkId(charset, orgId, locId, brandId, cat1Id, cat2Id, cat3Id, cat4Id, cat5Id, cat6Id, cat7Id, cat8Id);
            // A null manager is reported with a fixed message and leaves the stock ID unchanged.
            if (returnValueManager == null) {
                EpbSimpleMessenger.showSimpleMessage("Error talking to web service");
                return;
            }
            // Any message ID other than OK shows the formatted return details and ends without
            // setting the ID.
            if (!returnValueManager.getMsgID().equals("OK")) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return;
            } else {
                // The new ID is carried in the manager's masNo value.
                String stkId = returnValueManager.getMasNo();

                // stkName starts empty and grows by the brand name, then a space and the model,
                // each only when non-empty. Example: brand name Acme and model X1 give "Acme X1";
                // no brand name and model X1 give " X1".
                String brandName = getBrandName(orgId, stkmas.getBrandId());
                stkName = brandName == null || brandName.length() == 0 ? stkName : (stkName + "" + brandName);
                stkName = stkmas.getModel() == null || stkmas.getModel().length() == 0 ? stkName : (stkName + " " + stkmas.getModel());
                
                // An existing name is kept; the built name is applied only when the record has
                // none and something was built.
                if(!stkName.equals("")&&(stkmas.getName()==null||stkmas.getName().length()==0)){
                    stkmas.setName(stkName);
                }
                // The ID is set even when no name was built.
                stkmas.setStkId(stkId);
            }
        }
    }
    
    /**
     * Looks up the brand with the same org scope as the duplicate query. Returns an empty string
     * for a null or empty brand ID or when no row is found; otherwise it returns the row's name as
     * stored, which may itself be null or empty.
     */
    private String getBrandName(String orgId, String brandId) {
        if (brandId == null || brandId.length() == 0) {
            return "";
        }
        Stkbrand stkbrand = EpbApplicationUtility.getSingleEntityBeanResult(
            Stkbrand.class, 
            "SELECT * FROM STKBRAND WHERE BRAND_ID = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?))", 
            Arrays.asList(new Object[]{brandId, orgId, orgId}));
        return stkbrand == null ? "" : stkbrand.getName();
    }
    /**
     * Sets the action's display name, which also titles every dialog that update opens.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_GENERATE_STK_ID"));
    }
    private static final Log LOG = LogFactory.getLog(GenerateStkIdAction.class);
    /**
     * Messages come from the nstkn bundle. Instance field initialisers run before the constructor
     * body, so the bundle is loaded by the time postInit reads it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("nstkn", BundleControl.getAppBundleControl());

    /**
     * The view and block index go to the superclass, then postInit names the action.
     */
    public GenerateStkIdAction(View compoundView, int blockViewIndex) {
        super(compoundView, blockViewIndex);
        postInit();
    }
}
