/*
 * Acts on one selected report row: it writes a small XML file of session and report details, then
 * opens the Excel template that sits beside it. act reads the row's code and name and resolves
 * both paths two directories above the application launch path. It then builds an
 * EXCEL_REPORT/PARAM/HEAD document, overwrites the XML file with it in UTF-8, and asks the desktop
 * to open the template. Missing input returns silently, a failed property read is logged, and an
 * unresolvable path shows a bundle message, all before anything is written. The action's display
 * name also comes from the firpt bundle.
 */
package com.solrolin.app.firpt;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.View;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class OpenReportAction extends SingleSelectAction{
    

    
    @Override
    public void act(Object bean) {
        
        try {
            
            // A null selection or a missing application home ends the action silently, with no
            // message shown.
            if (bean == null) {
                return;
            }
            if (super.getApplicationHome() == null) {
                return;
            }
            String reportCode;
            String reportName;
            File fileReportXML = null;
            File fileReportTemplate = null;
            
            

            try {
                // BeanUtils returns the properties as strings. Any failure reading them is logged
                // and stops the action.
                reportCode = BeanUtils.getProperty(bean, PROPERTY_REPORT_CODE);
                reportName = BeanUtils.getProperty(bean, PROPERTY_REPORT_NAME);
            } catch (Exception e) {
                LOG.error("error getting properties", e);
                return;
            }
            
            try {
                File file = EpbSharedObjects.getApplicationLaunchPath();
                // Example: a launch path of A/B/C resolves to A/Excel_Report/EXCEL_REPORT.XML. A
                // launch path with fewer than two parent directories throws here and is reported
                // as a locate failure. The XML file itself need not exist yet.
                String outString = file.getParentFile().getParentFile().getAbsolutePath() + File.separator + "Excel_Report" + File.separator + "EXCEL_REPORT.XML";
                fileReportXML = new File(outString);
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, bundle.getString(MESSAGE_LOCATE_FAILED), (String) this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            // Locate template
            try {
                File file = EpbSharedObjects.getApplicationLaunchPath();
                String outString = file.getParentFile().getParentFile().getAbsolutePath() + File.separator + "Excel_Report" + File.separator + "epb_Excel.xlt";
                fileReportTemplate = new File(outString);

                // Unlike the XML file, the template must already exist. Throwing here sends a
                // missing template into the same no-template message as any other failure in this
                // block.
                if (!fileReportTemplate.exists()) {
                    throw new RuntimeException();
                }
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, bundle.getString(MESSAGE_NO_TEMPLATE), (String) this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            
            
            
            // Prepare XML
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            doc.appendChild(doc.createElement("EXCEL_REPORT"));
            // Each item(0) picks the element just appended, which is the only child at that point.
            // rootElement thus steps from EXCEL_REPORT to PARAM to HEAD, and every field below is
            // added under HEAD.
            Element rootElement = (Element) doc.getChildNodes().item(0);
            rootElement.appendChild(doc.createElement("PARAM"));
            rootElement = (Element) rootElement.getChildNodes().item(0);
            rootElement.appendChild(doc.createElement("HEAD"));
            rootElement = (Element) rootElement.getChildNodes().item(0);
            
            String temp;
            Element ele;
            
            // HEAD children are appended in the order written here, and each value becomes the
            // text of its own element.
            temp = EpbSharedObjects.getDbId();
            ele = doc.createElement("DB_ID");
            ele.appendChild(doc.createTextNode(temp));
            rootElement.appendChild(ele);
            
            temp = EpbSharedObjects.getHomeName();
            ele = doc.createElement("HOME_NAME");
            ele.appendChild(doc.createTextNode(temp));
            rootElement.appendChild(ele);
            
            temp = EpbSharedObjects.getTransferWsdl();
            ele = doc.createElement("TRANS_URL");
            ele.appendChild(doc.createTextNode(temp));
            rootElement.appendChild(ele);
            
            temp = super.getApplicationHome().getUserId();
            ele = doc.createElement("USER_ID");
            ele.appendChild(doc.createTextNode(temp));
            rootElement.appendChild(ele);
            
            // The user, org and location names are looked up from the same home ids written in the
            // elements beside them.
            temp = EpbCommonQueryUtility.getUserName(super.getApplicationHome().getUserId());
            ele = doc.createElement("USER_NAME");
            ele.appendChild(doc.createTextNode(temp));
            rootElement.appendChild(ele);
            
            temp = super.getApplicationHome().getOrgId();
            ele = doc.createElement("ORG_ID");
            ele.appendChild(doc.createTextNode(temp));
            rootElement.appendChild(ele);
            
            temp = EpbCommonQueryUtility.getOrgName(super.getApplicationHome().getOrgId());
            ele = doc.createElement("ORG_NAME");
            ele.appendChild(doc.createTextNode(temp));
            rootElement.appendChild(ele);
            
            temp = super.getApplicationHome().getLocId();
            ele = doc.createElement("LOC_ID");
            ele.appendChild(doc.createTextNode(temp));
            rootElement.appendChild(ele);
            
            temp = EpbCommonQueryUtility.getLocName(super.getApplicationHome().getLocId());
            ele = doc.createElement("LOC_NAME");
            ele.appendChild(doc.createTextNode(temp));
            rootElement.appendChild(ele);
            
            temp = "1";
            ele = doc.createElement("INVOKE_TYPE");
            ele.appendChild(doc.createTextNode(temp));
            rootElement.appendChild(ele);
            
            temp = reportCode;
            ele = doc.createElement("REPORT_CODE");
            ele.appendChild(doc.createTextNode(temp));
            rootElement.appendChild(ele);
            
            temp = reportName;
            ele = doc.createElement("REPORT_NAME");
            ele.appendChild(doc.createTextNode(temp));
            rootElement.appendChild(ele);
            
            // The timestamp is local time, to the second, on a 24-hour clock, using the default
            // time zone.
            temp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            ele = doc.createElement("TIME_STAMP");
            ele.appendChild(doc.createTextNode(temp));
            rootElement.appendChild(ele);
            
            
            
            
            
            // Export to XML file
            DOMSource src = new DOMSource(doc);
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // Passing false makes the stream truncate any existing file rather than append to it,
            // so each run leaves only the latest values.
            OutputStream outputStream = new FileOutputStream(fileReportXML, false);
            OutputStreamWriter chartWriter = new OutputStreamWriter(outputStream, "UTF-8");
            StreamResult dest = new StreamResult(chartWriter);

            transformer.transform(src, dest);
            // Closing the writer also closes the underlying file stream, which flushes the UTF-8
            // output before the template is opened.
            dest.getWriter().close();
            
            
            
            
            
            // Open Excel Report
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
                Desktop.getDesktop().open(fileReportTemplate);
            }else{
                JOptionPane.showMessageDialog(null, bundle.getString(MESSAGE_NO_SUPPORT), (String) this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            }
            
            
            
        } catch (Exception ex) {
            LOG.error("error opening report" , ex);
        }
        
    }
    
    
    
    private void postInit(){
        // Sets the action's display name, which also serves as the title of this action's message
        // dialogs.
        this.putValue(Action.NAME, bundle.getString(MESSAGE_FUNC_DESC));
    }
    
    private static final Log LOG = LogFactory.getLog(OpenReportAction.class);
    private final static String PROPERTY_REPORT_CODE="reportCode";
    private final static String PROPERTY_REPORT_NAME="reportName";
    /**
     * This is an instance field, so it is already set when the constructor calls postInit after
     * super returns.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("firpt", BundleControl.getAppBundleControl());
    private static final String MESSAGE_FUNC_DESC = "OPEN_REPORT_FUNCTION";
    private static final String MESSAGE_LOCATE_FAILED = "MESSAGE_LOCATE_FAILED";
    private static final String MESSAGE_NO_TEMPLATE = "MESSAGE_NO_TEMPLATE";
    private static final String MESSAGE_NO_SUPPORT = "MESSAGE_NO_SUPPORT";
    
    
    public OpenReportAction(View compoundView, Block block) {
        super(compoundView, block);
        postInit();
    }
}
