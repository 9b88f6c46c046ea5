/*
 * Exports tax detail rows as void-invoice XML files, one file per invoice, into a folder the user
 * picks. It reads Taxdtl objects serialized in the block's last temp file and keeps those with
 * source code "POSN" and a non-empty tax invoice number. It asks for a void date and time through
 * TaxdtlExport2View, then fetches the POSMAS headers for all kept rows in one remote query. For
 * each row whose header is found, it writes a VoidInvoice document, taking the seller id from the
 * shop's or else the organisation's tax registration number. A cancel, no qualifying rows or no
 * headers end the action without any message.
 */
package com.solrolin.app.taxdtl;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.View;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.PosReturnMas;
import com.bririren.pst.entity.PosShopMas;
import com.bririren.pst.entity.Posmas;
import com.bririren.pst.entity.Taxdtl;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.awt.event.ActionEvent;
import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.ObjectInputStream;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TaxdtlExport2Action extends AbstractAction {
	
	private static final Log LOG = LogFactory.getLog(TaxdtlExport2Action.class);	
	
	/**
	 * Supplies both the action name set in postInit and the success message shown at the end of
	 * actionPerformed.
	 */
	private final ResourceBundle bundle = ResourceBundle.getBundle("taxdtl", BundleControl.getAppBundleControl());
	
	private final ApplicationHome applicationHome;
	
	private final View compoundView;	
	private final int blockViewIndex;
	/**
	 * Block whose last temp file holds the serialized rows that actionPerformed exports.
	 */
	private final Block taxdtlBlock;
	
	public TaxdtlExport2Action(
			View compoundView, 
			int blockViewIndex, 
			ApplicationHome applicationHome, 
			Block taxdtlBlock) {
		this.applicationHome = applicationHome;
		this.compoundView = compoundView;		
		this.blockViewIndex = blockViewIndex;
		this.taxdtlBlock = taxdtlBlock;
		// Runs after the field initialisers, so the bundle is already loaded when the action name
		// is set.
		postInit();
	}
	
	@Override
	public void actionPerformed(ActionEvent ae) {
		ObjectInputStream oin = null;
        FileWriter outputFile = null;
		try {
			// The temp file is read as a plain sequence of serialized objects, each expected to be
			// a Taxdtl.
			oin = new ObjectInputStream(new BufferedInputStream(new FileInputStream(taxdtlBlock.getLastTempFile())));
			List<Taxdtl> taxdtls = new ArrayList<Taxdtl>();
			// read until the stream is exhausted or unreadable
			while (true) {
				Object obj = null;
				try {
					// The loop stops only when obj stays null: either readObject throws, including
					// the normal end-of-file exception, which is logged as an error, or a null
					// object was written.
					obj = oin.readObject();
				} catch (Throwable throwable) {
					LOG.error("error reading", throwable);
				}
				if (obj == null) {
					break;
				}
				// An object of another type throws ClassCastException here, which the outer catch
				// logs, aborting the whole export.
				Taxdtl taxdtl = (Taxdtl) obj;
				if (taxdtl.getSrcCode() != null && "POSN".equals(taxdtl.getSrcCode()) && 
						taxdtl.getTaxInvNo() != null && taxdtl.getTaxInvNo().length() != 0) {
					taxdtls.add(taxdtl);
				}
			}
			// With no qualifying rows the action returns before any dialog is shown.
			if (taxdtls.isEmpty()) {
				return;
			}
			
			TaxdtlExport2View export2View = new TaxdtlExport2View();
			View.showDialog(export2View, (String) getValue(Action.NAME));
			if (export2View.isCancelled()) {
				return;
			}
			// With no void date chosen, the current date is used.
			Date voidDate = export2View.getVoidDate() == null? new Date() : export2View.getVoidDate();
			String strHour = "00";
			String strMin = "00";
            try {
                // Both values are parsed before either string is set, so any non-numeric input
                // lands in the empty catch and leaves both at "00". For example, hour "7" and
                // minute "5" give "07" and "05", and hour "25" falls back to "00".
                int hour = export2View.getVoidHour() == null || export2View.getVoidHour().length() == 0? 0 : Integer.valueOf(export2View.getVoidHour()); 
                int min = export2View.getVoidMin() == null || export2View.getVoidMin().length() == 0? 0 : Integer.valueOf(export2View.getVoidMin());
                if (hour >= 0 && hour <= 9) {
                    strHour = "0" + hour;
                } else if (hour >= 10 && hour <= 23) {
                    strHour = hour + "";
                } else {
                    strHour = "00";
                }
                if (min >= 0 && min <= 9) {
                    strMin = "0" + min;
                } else if (min >= 10 && min <= 59) {
                    strMin = min + "";
                } else {
                    strMin = "00";
                }                
            } catch (Throwable throwable) {
                
            }
			
			// Only directories can be chosen, starting from the process working directory.
			JFileChooser chooser = new JFileChooser();
			chooser.setCurrentDirectory(new File("."));
			chooser.setDialogTitle("Select folder");
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			chooser.setAcceptAllFileFilterUsed(false);
			
			if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) { 
				System.out.println("getCurrentDirectory(): " +  chooser.getCurrentDirectory());
				System.out.println("getSelectedFile() : " +  chooser.getSelectedFile());
				// Builds one placeholder per qualifying row, with srcDocIds kept in the same
				// order: three rows give "?,?,?". Repeated document ids add repeated placeholders,
				// but the IN match still returns each header once.
				String srcDocIdMasClause = "";
				List<Object> srcDocIds = new ArrayList<Object>();
				List<Posmas> posmasList = new ArrayList<Posmas>();
				for (Taxdtl taxdtl : taxdtls) {
					BigDecimal recKey = null;
					String taxInvNo = null;
					String srcCode = null;
					String srcDocId = null;
					try {
						recKey = taxdtl.getRecKey();
						taxInvNo = taxdtl.getTaxInvNo();					
						srcCode = taxdtl.getSrcCode();
						srcDocId = taxdtl.getSrcDocId();               	              	                	
					} catch (Exception ex) {
						LOG.error("error getting properties", ex);
						continue;
					}		                		                	
					if (taxInvNo != null && taxInvNo.length() != 0 && recKey != null && srcCode != null && srcCode.length() != 0) {
						if ("POSN".equals(srcCode)) {
							srcDocIdMasClause = (srcDocIdMasClause != null && srcDocIdMasClause.length() != 0)? 
									srcDocIdMasClause + ",?" : 
									"?";
							srcDocIds.add(srcDocId);
						}
					}
				}
				if (srcDocIdMasClause != null && srcDocIdMasClause.length() > 0) {
					// A single remote query fetches all needed headers instead of one query per
					// row.
					List<Object> posmasResults = EPBRemoteFunctionCall.pullEntities(
							"SELECT * FROM POSMAS WHERE DOC_ID IN (" + srcDocIdMasClause + ") ORDER BY REC_KEY ASC", 
							srcDocIds.toArray(), 
							Posmas.class);
		            if (posmasResults != null && !posmasResults.isEmpty()) {
		                for (Object obj : posmasResults) {
		                    posmasList.add((Posmas) obj);
		                }
		            }
		            posmasResults.clear();
				}
				// Without any matching header nothing is written and no message is shown.
				if (posmasList.isEmpty()) {
				    return;
				}
				for (Taxdtl taxdtl : taxdtls) {
					// Formats both InvoiceDate and VoidDate as four-digit year, two-digit month
					// and two-digit day with no separators.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
					BigDecimal recKey = null;
					String taxInvNo = null;
					String srcCode = null;
					String srcDocId = null;
					Date invDate = null;
					try {
						recKey = taxdtl.getRecKey();
						taxInvNo = taxdtl.getTaxInvNo();					
						srcCode = taxdtl.getSrcCode();
						srcDocId = taxdtl.getSrcDocId();               	              	                	
						invDate = taxdtl.getRefDate();
					} catch (Exception ex) {
						LOG.error("error getting properties", ex);
						continue;
					}		                		                	
					if (taxInvNo != null && taxInvNo.length() != 0 && recKey != null && srcCode != null && srcCode.length() != 0) {
						if ("POSN".equals(srcCode)) { 
							// The file name ends with the invoice number plus ".XML", so two rows
							// with the same invoice number write the same path and the later one
							// overwrites the earlier.
							String sourceFilePatch = chooser.getSelectedFile() + 
									System.getProperty("file.separator") + "C0701-3.1-XML" +  "-" + taxInvNo + ".XML";
							Posmas posmas = null;
							for (Posmas temp : posmasList) {
								// If no header matches srcDocId, posmas stays null and this row
								// is skipped below, so later invoices are still written.
								if (temp.getDocId().equals(srcDocId)) {
									posmas = temp;
									break;
								}
							}
							if (posmas == null) {
								continue;
							}
							String localOrgTaxRegNo = "";
							// The shop tax registration number is preferred as the seller id.
							PosShopMas posShopMas = EpbApplicationUtility.getSingleEntityBeanResult(
									PosShopMas.class, 
									"SELECT * FROM POS_SHOP_MAS WHERE SHOP_ID = ?", 
									Arrays.asList(new Object[]{posmas.getShopId()}));
							localOrgTaxRegNo = posShopMas == null? "" : posShopMas.getTaxRegNo();
							// fall back to the organisation's tax registration number
							if (localOrgTaxRegNo == null || localOrgTaxRegNo.length() == 0) {
								EpOrg epOrg = EpbApplicationUtility.getSingleEntityBeanResult(
										EpOrg.class, 
										"SELECT * FROM EP_ORG WHERE ORG_ID = ?", 
										Arrays.asList(new Object[]{applicationHome.getOrgId()}));
								localOrgTaxRegNo = epOrg == null? "" : epOrg.getTaxRegNo();
							}
							// Each file is built in its own try, so a failure on one row is logged
							// and the loop goes on to the next.
							try{  
								DocumentBuilderFactory dbfac = DocumentBuilderFactory.newInstance();
								DocumentBuilder docBuilder = dbfac.newDocumentBuilder();
								Document doc = docBuilder.newDocument();
								Element voidInvoice = doc.createElement("VoidInvoice");
								// The namespace and schema location are set as plain attributes on
								// a document built without namespace awareness.
								voidInvoice.setAttribute("xsi:schemaLocation", "urn:GEINV:eInvoiceMessage:C0701:3.1 C0701.xsd");
								voidInvoice.setAttribute("xmlns", "urn:GEINV:eInvoiceMessage:C0701:3.1");
								voidInvoice.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
								doc.appendChild(voidInvoice);
								
								Element voidInvoiceNumber = doc.createElement("VoidInvoiceNumber");
								voidInvoiceNumber.appendChild(doc.createTextNode(taxInvNo));
								voidInvoice.appendChild(voidInvoiceNumber);
								
								Element invDateElement = doc.createElement("InvoiceDate");
								invDateElement.appendChild(doc.createTextNode(invDate == null? "" :  sdf.format(invDate)));
								voidInvoice.appendChild(invDateElement);
								
								Element buyerIdElement = doc.createElement("BuyerId");
								// BuyerId precedence: the row's tax ref if it is not blank after
								// trimming, else the header's taxRefNo if non-empty, else the
								// fixed ten-zero value.
								buyerIdElement.appendChild(doc.createTextNode(taxdtl.getTaxRef() != null && taxdtl.getTaxRef().trim().length() != 0? 
										taxdtl.getTaxRef() : (posmas.getTaxRefNo() != null && posmas.getTaxRefNo().length() != 0? posmas.getTaxRefNo() : "0000000000")));
								voidInvoice.appendChild(buyerIdElement);
								
								Element sellerIdElement = doc.createElement("SellerId");
								sellerIdElement.appendChild(doc.createTextNode(localOrgTaxRegNo == null? "" : localOrgTaxRegNo));
								voidInvoice.appendChild(sellerIdElement);
								
								Element voidDateElement = doc.createElement("VoidDate");
								voidDateElement.appendChild(doc.createTextNode(sdf.format(voidDate)));
								voidInvoice.appendChild(voidDateElement);
								
								Element voidTimeElement = doc.createElement("VoidTime");
								// Seconds are always written as "00", e.g. "07:05:00".
								voidTimeElement.appendChild(doc.createTextNode(strHour + ":" + strMin + ":" + "00"));
								voidInvoice.appendChild(voidTimeElement);
								
								Element voidReasonElement = doc.createElement("VoidReason");
								// The same fixed reason text is written for every invoice.
								voidReasonElement.appendChild(doc.createTextNode("作廢錯誤"));
								voidInvoice.appendChild(voidReasonElement);
								
								Element remarkElement = doc.createElement("Remark");
								remarkElement.appendChild(doc.createTextNode(""));
								voidInvoice.appendChild(remarkElement);
																
								DOMSource domSource = new DOMSource(doc);
								// The writer encodes in UTF-8, and the transformer uses its
								// default output settings.
								FileOutputStream fos = new FileOutputStream(sourceFilePatch);
								OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
								StreamResult sr = new StreamResult(osw);
								TransformerFactory tf = TransformerFactory.newInstance();
								Transformer transformer = tf.newTransformer();				
								transformer.transform(domSource, sr);
								osw.close();
							} catch (Exception e) { 
								LOG.error("error exporting", e);
							}
						}
					}			
				}
			} else {
				System.out.println("No Selection ");
				return;
			}
			// Shown once after the loop, even when some rows were skipped or failed and were only
			// logged.
			JOptionPane.showMessageDialog(
                    null,
                    bundle.getString("MESSAGE_EXPORT_SUCCEEDED"),
                    (String) getValue(Action.NAME),
                    JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception ex) {
			LOG.error("error exporting", ex);
		} finally {
			// Closes the input stream whether the export returned early, finished or failed.
			closeIO(oin);
            if (outputFile != null) {
                try {
                    outputFile.close();
                } catch (Throwable ex) {
                    LOG.error("error exporting", ex);
                }
            } 			
		}
	}
    
	/**
	 * Logs a close failure instead of throwing, so a cleanup error in the finally block cannot
	 * replace the outcome of the export.
	 */
	private void closeIO(Closeable io) {
		if (io != null) {
			try {
				io.close();
			} catch (Exception ex) {
                LOG.error("error closing IO", ex);                
			}
		}
	}
	
    @SuppressWarnings("unused")
	private String getReturnName(String returnId) {
        if (returnId == null || returnId.length() == 0) {
            return "";
        }
        PosReturnMas posReturnMas = EpbApplicationUtility.getSingleEntityBeanResult(PosReturnMas.class, "SELECT * FROM POS_RETURN_MAS WHERE RETURN_ID = ?", Arrays.asList(new Object[]{returnId}));
        return posReturnMas == null? "" : posReturnMas.getName();
    }
    
    /**
     * The action's display name also serves as the title of the void-date dialog and the success
     * message.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_EXPORT2"));
    }

}
