/*
 * Imports lines from a file into DOCIMPEXP for the import type the user picks. A
 * QuotSIESelectionView with IO_TYPE "I" chooses the type, then QuotSpecialImportView returns the
 * prepared lines. Each line becomes a Docimpexp with a freshly requested rec key, the user id, the
 * type, the site number and an item number that counts from 1. All rows are pushed in one remote
 * call, a success or failure dialog follows, and any thrown error is only logged.
 */
package com.solrolin.app.quot;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.View;
import com.bririren.pst.entity.Docimpexp;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class QuotSpecialImportAction extends AbstractAction {

    /**
     * This returns silently if either dialog is cancelled or no rec keys come back, and it shows a
     * message when the import view yields no lines.
     */
    public void actionPerformed(ActionEvent ae) {
        try {
            Map<String, Object> parameterMap = new HashMap<>();
            parameterMap.put("IO_TYPE", "I");
            QuotSIESelectionView view = new QuotSIESelectionView(parameterMap);
            View.showDialog(view, (String) QuotSpecialImportAction.this.getValue(Action.NAME));

            if (view.isCancelled()) {
                return;
            }

            String impexpId = view.getImpexpId();
            // import file
            QuotSpecialImportView importView = new QuotSpecialImportView(this.applicationHome);
            View.showDialog(importView, (String) QuotSpecialImportAction.this.getValue(Action.NAME));

            if (importView.isCancelled()) {
                return;
            }

            List<String> dataList = importView.getPrepareImpDateList();

            if (null == dataList || dataList.isEmpty()) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_NO_DATA_IMPORT"), (String) QuotSpecialImportAction.this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            String charset, appCode, orgId, locId, userId, siteNum;

            charset = applicationHome.getCharset();
            appCode = applicationHome.getAppCode();
            orgId = applicationHome.getOrgId();
            locId = applicationHome.getLocId();
            userId = applicationHome.getUserId();
            siteNum = EpbSharedObjects.getSiteNum();

            final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
            applicationHomeVariable.setHomeAppCode(appCode);
            applicationHomeVariable.setHomeOrgId(orgId);
            applicationHomeVariable.setHomeLocId(locId);
            applicationHomeVariable.setHomeUserId(userId);
            applicationHomeVariable.setHomeCharset(charset);

            // This requests one rec key for each imported line.
            List<String> recKeys = EpbCommonQueryUtility.getManyRecKey(applicationHomeVariable, dataList.size(), true);

            if (null == recKeys || recKeys.isEmpty()) {
                return;
            }

            List<Object> entities = new ArrayList<>();

            // i serves two purposes. Before the increment it indexes recKeys from 0, and after the
            // increment it becomes the item number from 1. So the first line gets recKeys.get(0)
            // and ITEM_NO 1, which keeps the file order when the export reads rows by ITEM_NO.
            int i = 0;
            for (String str : dataList) {
                Docimpexp newDocimpexp = new Docimpexp();
                newDocimpexp.setRecKey(new BigDecimal(recKeys.get(i)));
                i++;
                newDocimpexp.setImpUserId(userId);
                newDocimpexp.setImpexpId(impexpId);
                // The site number is parsed as a decimal and must convert exactly to an int, or
                // intValueExact throws ArithmeticException. A zero-padded string parses to the
                // same number.
                newDocimpexp.setSiteNum(new BigDecimal(siteNum).intValueExact());
                newDocimpexp.setItemNo(new BigDecimal(i));
                newDocimpexp.setData(str);
                entities.add(newDocimpexp);
            }

            // All rows are sent in a single push rather than one call per line.
            Properties responseProperties = EPBRemoteFunctionCall.pushEntities(charset, appCode, orgId, locId, userId, entities);

            // popup
            if (EPBRemoteFunctionCall.isResponsive(responseProperties) && EPBRemoteFunctionCall.isPositiveResponse(responseProperties)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_IMPORT_DONE"), (String) QuotSpecialImportAction.this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_IMPORT_FAIL"), (String) QuotSpecialImportAction.this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            }
        } catch (Throwable throwable) {
            LOG.error("error importing", throwable);
        }
    }

    private void postInit() {
        putValue(NAME, bundle.getString("ACTION_IMPORT"));
    }

    private final ResourceBundle bundle = ResourceBundle.getBundle("quot", BundleControl.getAppBundleControl());
    private static final Log LOG = LogFactory.getLog(QuotSpecialImportAction.class);
    /**
     * This comes from the constructor. It supplies the charset, app, org, location and user
     * context, and it is passed on to the import view.
     */
    private final ApplicationHome applicationHome;

    public QuotSpecialImportAction(ApplicationHome applicationHome) {
        this.applicationHome = applicationHome;
        postInit();
    }
}
