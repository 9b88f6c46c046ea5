/*
 * Exports tax detail records as one XML file each, into a folder the user picks. The records come
 * from the serialized objects in the block's last temp file; only those with source code "POSN"
 * and a tax invoice number are kept. A first pass puts their document ids into quoted IN lists of
 * at most 999 entries, and remote queries use these lists to load the matching POSMAS, POSLINE and
 * POSPAY rows into three in-memory lists. A second pass matches each record to those rows by
 * DOC_ID. It then writes a UTF-8 CancelInvoice document when the cancel flag is 'Y' and an Invoice
 * document otherwise, with seller, buyer and VIP details looked up per record.
 */
package com.solrolin.app.taxdtl;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.View;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.PosReturnMas;
import com.bririren.pst.entity.PosShopMas;
import com.bririren.pst.entity.PosVipMas;
import com.bririren.pst.entity.Posline;
import com.bririren.pst.entity.Posmas;
import com.bririren.pst.entity.Pospay;
import com.bririren.pst.entity.Taxdtl;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbfrw.EpbSharedObjects;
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
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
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

/**
 * Swing action bound to a tax detail block. Its label comes from the "taxdtl" bundle, and one run
 * of actionPerformed does the whole export on the calling thread, including the remote queries and
 * file writes.
 */
public class TaxdtlExportAction extends AbstractAction {

    private static final Log LOG = LogFactory.getLog(TaxdtlExportAction.class);
    /**
     * Resolved through the application's bundle control. It supplies the action name in postInit
     * and the success message at the end of a run.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("taxdtl", BundleControl.getAppBundleControl());
    /**
     * Supplies the organisation id, used to find the fallback seller tax registration number when
     * the shop has none.
     */
    private final ApplicationHome applicationHome;
    private final View compoundView;
    private final int blockViewIndex;
    /**
     * Source of the data: its last temp file holds the serialized Taxdtl objects that are
     * exported.
     */
    private final Block taxdtlBlock;

    /**
     * The bundle field initializer has already run by the time the constructor body executes, so
     * postInit can read the label key safely as the last step.
     */
    public TaxdtlExportAction(View compoundView, int blockViewIndex, ApplicationHome applicationHome, Block taxdtlBlock) {
        super();
        this.applicationHome = applicationHome;
        this.compoundView = compoundView;
        this.blockViewIndex = blockViewIndex;
        this.taxdtlBlock = taxdtlBlock;
        postInit();
    }

    /**
     * Runs in three stages: read and filter the records, fetch the POS data in batches, then write
     * one file per record. Any exception outside the per-record try blocks is logged by the outer
     * catch, and the run ends without the success message.
     */
    public void actionPerformed(ActionEvent ae) {
        ObjectInputStream ois = null;
        FileWriter fileWriter = null;
        // Shared by both passes below. Each pass reassigns them from the current Taxdtl before
        // use, so no value carries over from one record to the next.
        BigDecimal recKey;
        String taxInvNo, srcCode, srcDocId, cancelSrcDocId;
        Character cancelFlg;
        Date refDate, cancelDocDate;
        String returnId;
        FileOutputStream fileOutputStream = null;
        OutputStreamWriter outputStreamWriter = null;

        try {
            // 從臨時文件讀取記錄
            ois = new ObjectInputStream(new BufferedInputStream(new FileInputStream(taxdtlBlock.getLastTempFile())));
            List<Taxdtl> taxdtls = new ArrayList<Taxdtl>();
            // Ends at the first null or read failure. At end of stream, readObject throws
            // EOFException, which is logged and turned into null, so a normal end also passes
            // through the catch and error log.
            while (true) {
                Object object = null;
                try {
                    object = ois.readObject();
                } catch (Throwable ex) {
                    LOG.error("error reading", ex);
                    object = null;
                }
                if (object != null) {
                    Taxdtl taxdtl = (Taxdtl) object;
                    // Drops anything not from source "POSN" or without an invoice number. For
                    // example, a record with an empty tax invoice number is never exported and
                    // never reported.
                    if (taxdtl.getSrcCode() != null && "POSN".equals(taxdtl.getSrcCode()) && taxdtl.getTaxInvNo() != null && taxdtl.getTaxInvNo().length() != 0) {
                        taxdtls.add(taxdtl);
                    }
                } else {
                    break;
                }
            }
            // When no record qualifies, the method does nothing visible: no folder chooser and no
            // message.
            if (!taxdtls.isEmpty()) {

                // 生成文件夾選擇器
                JFileChooser chooser = new JFileChooser();
                // Starts in the process working directory and allows only folders, because the
                // file names are built from each invoice number.
                chooser.setCurrentDirectory(new java.io.File("."));
                chooser.setDialogTitle("Select folder");
                chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                chooser.setAcceptAllFileFilterUsed(false);
                // Cancelling the dialog only prints to the console, and no file is written.
                if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {

                    System.out.println("getCurrentDirectory(): " + chooser.getCurrentDirectory());
                    System.out.println("getSelectedFile() : " + chooser.getSelectedFile());

                    // 獲取總數據

                    String srcDocIdMasClause = "";
                    // Two accumulators run side by side. The header list gets ids of both
                    // cancelled and normal records, while the line list gets only normal ones,
                    // because cancel documents need no line or payment data.
                    String srcDocIdLineClause = "";
                    List<String> docMasClauseList = new ArrayList<String>();
                    List<String> docLineClauseList = new ArrayList<String>();
                    int docMasClauseCount = 0;
                    int docLineClauseCount = 0;

                    List<Posmas> posmasAll = new ArrayList<Posmas>();
                    List<Posline> poslineAll = new ArrayList<Posline>();
                    List<Pospay> pospayAll = new ArrayList<Pospay>();

                    // First pass: collects the document ids to fetch, chunked into lists that are
                    // later sent one query each.
                    for (Taxdtl taxdtl : taxdtls) {
                        try {
                            recKey = taxdtl.getRecKey();
                            taxInvNo = taxdtl.getTaxInvNo();
                            cancelFlg = taxdtl.getCancelFlg();
                            srcCode = taxdtl.getSrcCode();
                            srcDocId = taxdtl.getSrcDocId();
                            cancelSrcDocId = taxdtl.getCancelSrcDocId();
                        } catch (Exception ex) {
                            LOG.error("error getting properties", ex);
                            continue;
                        }
                        // escape quotes for the IN clause
                        srcDocId = srcDocId == null ? null : srcDocId.replace("'", "''");
                        cancelSrcDocId = cancelSrcDocId == null ? null : cancelSrcDocId.replace("'", "''");
                        // Flushes before adding, at 998 rather than 999, because a cancel record
                        // adds two ids. Trace: count 997 plus a cancel pair gives 999, and the
                        // next record flushes, so a header list never exceeds 999 ids.
                        if (docMasClauseCount >= 998) {
                            docMasClauseList.add(srcDocIdMasClause);
                            docMasClauseCount = 0;
                            srcDocIdMasClause = "";
                        }
                        // Line ids are added one at a time, so a flush at 999 keeps each line list
                        // at 999 ids or fewer.
                        if (docLineClauseCount >= 999) {
                            docLineClauseList.add(srcDocIdLineClause);
                            docLineClauseCount = 0;
                            srcDocIdLineClause = "";
                        }
                        // Same qualifying test as the read filter, plus a non-null record key.
                        // Records failing it still trigger the flush checks above but add no id.
                        if (taxInvNo != null && taxInvNo.length() != 0 && recKey != null && srcCode != null && srcCode.length() != 0 && "POSN".equals(srcCode)) {
                            // A cancel record adds its sale id and its cancelling id, both to the
                            // header list only. Trace: cancel (S1, R1) then normal S2 gives header
                            // list 'S1','R1','S2' and line list 'S2'.
                            if (cancelFlg != null && cancelFlg.equals(new Character('Y'))) {
                                srcDocIdMasClause = (srcDocIdMasClause == null || srcDocIdMasClause.length() == 0)
                                        ? "'" + srcDocId + "'" + "," + "'" + cancelSrcDocId + "'"
                                        : srcDocIdMasClause + ",'" + srcDocId + "'" + ",'" + cancelSrcDocId + "'";
                                docMasClauseCount += 2;
                            } else {
                                srcDocIdMasClause = (srcDocIdMasClause == null || srcDocIdMasClause.length() == 0)
                                        ? "'" + srcDocId + "'"
                                        : srcDocIdMasClause + ",'" + srcDocId + "'";
                                docMasClauseCount++;
                                srcDocIdLineClause = (srcDocIdLineClause == null || srcDocIdLineClause.length() == 0)
                                        ? "'" + srcDocId + "'"
                                        : srcDocIdLineClause + ",'" + srcDocId + "'";
                                docLineClauseCount++;
                            }
                        }
                    }
                    // Adds the last, partly filled chunks that the in-loop flushes did not reach.
                    if (docMasClauseCount > 0) {
                        docMasClauseList.add(srcDocIdMasClause);
                        docMasClauseCount = 0;
                        srcDocIdMasClause = "";
                    }
                    if (docLineClauseCount > 0) {
                        docLineClauseList.add(srcDocIdLineClause);
                        docLineClauseCount = 0;
                        srcDocIdLineClause = "";
                    }

                    List<Posmas> posmases;
                    List<Posline> poslines;
                    List<Pospay> pospays;
                    // One query per header chunk, with the ids inlined into the SQL and no bind
                    // parameters. Rows from all chunks pile up in posmasAll, ordered by REC_KEY
                    // within each chunk.
                    if (!docMasClauseList.isEmpty()) {
                        for (String docClause : docMasClauseList) {
                            posmases = new ArrayList<Posmas>();
                            List<Object> entities = EPBRemoteFunctionCall.pullEntities("SELECT * FROM POSMAS WHERE DOC_ID IN (" + docClause + ") ORDER BY REC_KEY ASC", new Object[0], Posmas.class);
                            if (entities != null && !entities.isEmpty()) {
                                for (Object entity : entities) {
                                    posmases.add((Posmas) entity);
                                }
                            }
                            entities.clear();
                            if (posmases != null && !posmases.isEmpty()) {
                                posmasAll.addAll(posmases);
                            }
                        }
                    }
                    // Each line chunk drives two queries with the same id list, so lines and
                    // payments are fetched only for non-cancelled documents.
                    if (!docLineClauseList.isEmpty()) {
                        for (String docClause : docLineClauseList) {
                            poslines = new ArrayList<Posline>();
                            List<Object> entities = EPBRemoteFunctionCall.pullEntities("SELECT * FROM POSLINE WHERE DOC_ID IN (" + docClause + ") ORDER BY DOC_ID, LINE_NO ASC", new Object[0], Posline.class);
                            if (entities != null && !entities.isEmpty()) {
                                for (Object entity : entities) {
                                    poslines.add((Posline) entity);
                                }
                            }
                            entities.clear();
                            pospays = new ArrayList<Pospay>();
                            entities = EPBRemoteFunctionCall.pullEntities("SELECT * FROM POSPAY WHERE DOC_ID IN (" + docClause + ") ORDER BY DOC_ID, LINE_NO ASC", new Object[0], Pospay.class);
                            if (entities != null && !entities.isEmpty()) {
                                for (Object entity : entities) {
                                    pospays.add((Pospay) entity);
                                }
                            }
                            entities.clear();
                            if (poslines != null && !poslines.isEmpty()) {
                                poslineAll.addAll(poslines);
                            }
                            if (pospays != null && !pospays.isEmpty()) {
                                pospayAll.addAll(pospays);
                            }
                        }
                    }
                    // Second pass: builds and writes one XML file per qualifying record, matching
                    // it to the rows loaded above.
                    for (Taxdtl taxdtl : taxdtls) {
                        String taxRegNo;
                        // Created fresh for each record; yyyyMMdd gives dates such as 20240105,
                        // and HH:mm:ss gives 24-hour times.
                        SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                        SimpleDateFormat hhmmssSimpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                        try {
                            recKey = taxdtl.getRecKey();
                            taxInvNo = taxdtl.getTaxInvNo();
                            cancelFlg = taxdtl.getCancelFlg();
                            srcCode = taxdtl.getSrcCode();
                            srcDocId = taxdtl.getSrcDocId();
                            cancelSrcDocId = taxdtl.getCancelSrcDocId();
                            refDate = taxdtl.getRefDate();
                            cancelDocDate = taxdtl.getCancelSrcDocDate();
                            returnId = taxdtl.getReturnId();
                        } catch (Exception ex) {
                            LOG.error("error getting properties", ex);
                            continue;
                        }
                        if (taxInvNo != null && taxInvNo.length() != 0 && recKey != null && srcCode != null && srcCode.length() != 0 && "POSN".equals(srcCode)) {
                            // Folder plus separator plus a prefix chosen by the cancel flag, then
                            // the invoice number. For example, a cancel with invoice number
                            // AB12345678 becomes <folder>/C0501-3.1-XML-AB12345678.XML. An
                            // existing file of that name is overwritten.
                            String cancelFilePatch = chooser.getSelectedFile() + System.getProperty("file.separator") + (cancelFlg != null && cancelFlg.equals(new Character('Y')) ? "C0501-3.1-XML" : "C0401-3.1-XML") + "-" + taxInvNo + ".XML";
                            // Cancel branch: only header data is needed, taken from the sale
                            // document and the cancelling document.
                            if (cancelFlg != null && cancelFlg.equals(new Character('Y'))) { // 作廢
                                Posmas posmasSale = null;
                                Posmas posmasReturn = null;
                                // Linear scan for the two headers, stopping once both are found.
                                // If the two ids are equal, only the sale slot is filled. Either
                                // one may stay null, and the fallbacks below then apply.
                                for (Posmas posmas : posmasAll) {
                                    if (posmas.getDocId().equals(srcDocId)) {
                                        posmasSale = posmas;
                                    } else if (posmas.getDocId().equals(cancelSrcDocId)) {
                                        posmasReturn = posmas;
                                    }
                                    if (posmasSale != null && posmasReturn != null) {
                                        break;
                                    }
                                }
                                // 獲取商戶統一編號
                                taxRegNo = "";
                                // Looks up the shop by the sale header's shop id when the sale was
                                // found, otherwise by the tax record's location id.
                                PosShopMas posShopMas = posmasSale != null ? EpbApplicationUtility.getSingleEntityBeanResult(PosShopMas.class, "SELECT * FROM POS_SHOP_MAS WHERE SHOP_ID = ?", Arrays.asList(new Object[]{posmasSale.getShopId()})) : EpbApplicationUtility.getSingleEntityBeanResult(PosShopMas.class, "SELECT * FROM POS_SHOP_MAS WHERE LOC_ID = ?", Arrays.asList(new Object[]{taxdtl.getLocId()}));
                                taxRegNo = posShopMas == null ? "" : posShopMas.getTaxRegNo();
                                // A missing shop or blank tax number falls back to the
                                // organisation's tax registration number, and then to an empty
                                // string.
                                if (taxRegNo == null || taxRegNo.length() == 0) {
                                    EpOrg epOrg = EpbApplicationUtility.getSingleEntityBeanResult(EpOrg.class, "SELECT * FROM EP_ORG WHERE ORG_ID = ?", Arrays.asList(new Object[]{applicationHome.getOrgId()}));
                                    taxRegNo = epOrg == null ? "" : epOrg.getTaxRegNo();
                                }
                                // Write XML to Path
                                try {
                                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                                    DocumentBuilder builder = factory.newDocumentBuilder();
                                    Document document = builder.newDocument();

                                    // Created without a namespace-aware API, so xmlns and
                                    // xsi:schemaLocation are ordinary attributes and are written
                                    // out exactly as set.
                                    Element rootElement = document.createElement("CancelInvoice");
                                    rootElement.setAttribute("xsi:schemaLocation", "urn:GEINV:eInvoiceMessage:C0501:3.1 C0501.xsd");
                                    rootElement.setAttribute("xmlns", "urn:GEINV:eInvoiceMessage:C0501:3.1");
                                    rootElement.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
                                    document.appendChild(rootElement);

                                    Element cancelInvoiceNumberElement = document.createElement("CancelInvoiceNumber");
                                    cancelInvoiceNumberElement.appendChild(document.createTextNode(taxInvNo));
                                    rootElement.appendChild(cancelInvoiceNumberElement);

                                    Element invoiceDateElement = document.createElement("InvoiceDate");
                                    invoiceDateElement.appendChild(document.createTextNode(refDate == null? "" : yyyyMMddSimpleDateFormat.format(refDate)));
                                    rootElement.appendChild(invoiceDateElement);

                                    Element buyerIdElement = document.createElement("BuyerId");
                                    // 获取买家统一编号
                                    String buyerId = (taxdtl.getTaxRef() != null && taxdtl.getTaxRef().trim().length() != 0) ? taxdtl.getTaxRef() : (posmasSale == null || posmasSale.getTaxRefNo() == null || posmasSale.getTaxRefNo().length() == 0) ? "0000000000" : posmasSale.getTaxRefNo();
                                    buyerIdElement.appendChild(document.createTextNode(buyerId));
                                    rootElement.appendChild(buyerIdElement);

                                    Element sellerIdElement = document.createElement("SellerId");
                                    sellerIdElement.appendChild(document.createTextNode(taxRegNo == null ? "" : taxRegNo));
                                    rootElement.appendChild(sellerIdElement);

                                    Element cancelDateElement = document.createElement("CancelDate");
                                    // Priority: the record's cancel document date, then the
                                    // cancelling header's date, then the sale header's date, and
                                    // an empty string if none exists.
                                    cancelDateElement.appendChild(document.createTextNode(cancelDocDate == null ? (posmasReturn == null ? (posmasSale == null ? "" : yyyyMMddSimpleDateFormat.format(posmasSale.getDocDate())) : yyyyMMddSimpleDateFormat.format(posmasReturn.getDocDate())) : yyyyMMddSimpleDateFormat.format(cancelDocDate)));
                                    rootElement.appendChild(cancelDateElement);

                                    Element cancelTimeElement = document.createElement("CancelTime");
                                    // Uses the cancelling header's create time, then the sale
                                    // header's, and the current clock time when neither header was
                                    // found.
                                    cancelTimeElement.appendChild(document.createTextNode(posmasReturn == null ? hhmmssSimpleDateFormat.format(posmasSale == null ? new Date() : posmasSale.getCreateDate()) : hhmmssSimpleDateFormat.format(posmasReturn.getCreateDate())));
                                    rootElement.appendChild(cancelTimeElement);

                                    Element cancelReasonElement = document.createElement("CancelReason");
                                    // The return id comes from the record first, then the
                                    // cancelling header, then the sale header, and getReturnName
                                    // turns it into a name. A missing id or unknown code yields an
                                    // empty reason.
                                    cancelReasonElement.appendChild(document.createTextNode(getReturnName(returnId != null && returnId.length() != 0 ? returnId : posmasReturn == null ? (posmasSale == null ? "" : posmasSale.getReturnId()) : posmasReturn.getReturnId())));
                                    rootElement.appendChild(cancelReasonElement);

                                    DOMSource source = new DOMSource(document);

                                    // Writes through a UTF-8 writer with a default Transformer,
                                    // which copies the DOM unchanged. Any exception in building or
                                    // writing is logged, and the loop moves on to the next record.
                                    fileOutputStream = new FileOutputStream(cancelFilePatch);
                                    outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
                                    StreamResult result = new StreamResult(outputStreamWriter);
                                    TransformerFactory tFactory = TransformerFactory.newInstance();
                                    Transformer transformer = tFactory.newTransformer();
                                    transformer.transform(source, result);
                                    // Closes the writer before the stream so buffered text is
                                    // flushed. Both fields are reassigned for the next file.
                                    if (outputStreamWriter != null) {
                                        outputStreamWriter.close();
                                    }
                                    if (fileOutputStream != null) {
                                        fileOutputStream.close();
                                    }
                                } catch (Exception ex) {
                                    LOG.error("error exporting", ex);
                                }
                            } else { // 非作廢
                                // An empty header list ends the whole action at once, skipping the
                                // remaining records and the success message. The finally block
                                // still closes the input stream.
                                if (posmasAll.isEmpty()) {
                                    return;
                                }
                                Posmas posmas = null;
                                poslines = new ArrayList<Posline>();
                                pospays = new ArrayList<Pospay>();

                                // Takes the first header whose DOC_ID equals the record's source
                                // id.
                                for (Posmas currposmas : posmasAll) {
                                    if (!currposmas.getDocId().equals(srcDocId)) {
                                        continue;
                                    }
                                    posmas = currposmas;
                                    break;
                                }
                                // Collects every line and payment of the document. Lines keep the
                                // DOC_ID, LINE_NO order they had in their fetch chunk.
                                for (Posline currposline : poslineAll) {
                                    if (currposline.getDocId().equals(srcDocId)) {
                                        poslines.add(currposline);
                                    }
                                }
                                for (Pospay currpospay : pospayAll) {
                                    if (currpospay.getDocId().equals(srcDocId)) {
                                        pospays.add(currpospay);
                                    }
                                }

                                // A record without a header, lines or payments is skipped
                                // silently: no file and no log entry.
                                if (posmas == null || poslines.isEmpty() || pospays.isEmpty()) {
                                    continue;
                                }
                                PosVipMas posVipMas = null;
                                taxRegNo = "";
                                // Looks up the seller by the header's shop, with the same
                                // organisation fallback as the cancel branch.
                                PosShopMas posShopMas = EpbApplicationUtility.getSingleEntityBeanResult(PosShopMas.class, "SELECT * FROM POS_SHOP_MAS WHERE SHOP_ID = ?", Arrays.asList(new Object[]{posmas.getShopId()}));
                                taxRegNo = posShopMas == null ? "" : posShopMas.getTaxRegNo();
                                if (taxRegNo == null || taxRegNo.length() == 0) {
                                    EpOrg epOrg = EpbApplicationUtility.getSingleEntityBeanResult(EpOrg.class, "SELECT * FROM EP_ORG WHERE ORG_ID = ?", Arrays.asList(new Object[]{applicationHome.getOrgId()}));
                                    taxRegNo = epOrg == null ? "" : epOrg.getTaxRegNo();
                                }
                                // A VIP is looked up only when the header carries a VIP id.
                                // Otherwise every buyer contact field below is empty.
                                if (posmas.getVipId() != null && posmas.getVipId().length() != 0) {
                                    posVipMas = EpbApplicationUtility.getSingleEntityBeanResult(PosVipMas.class, "SELECT * FROM POS_VIP_MAS WHERE VIP_ID = ?", Arrays.asList(new Object[]{posmas.getVipId()}));
                                }

                                try {
                                    // The transaction type picks how Quantity, UnitPrice and
                                    // Amount are filled for each detail line.
                                    Character transType = posmas.getTransType();

                                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                                    DocumentBuilder builder = factory.newDocumentBuilder();
                                    Document document = builder.newDocument();

                                    // Root of the invoice document. Main, then Details, then
                                    // Amount are appended to it in this order, which is the order
                                    // they appear in the file.
                                    Element rootElement = document.createElement("Invoice");
                                    rootElement.setAttribute("xsi:schemaLocation", "urn:GEINV:eInvoiceMessage:C0401:3.1 C0401.xsd");
                                    rootElement.setAttribute("xmlns", "urn:GEINV:eInvoiceMessage:C0401:3.1");
                                    rootElement.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
                                    document.appendChild(rootElement);

                                    Element mainElement = document.createElement("Main");
                                    rootElement.appendChild(mainElement);

                                    Element invoiceNumberElement = document.createElement("InvoiceNumber");
                                    invoiceNumberElement.appendChild(document.createTextNode(taxInvNo));
                                    mainElement.appendChild(invoiceNumberElement);

                                    Element invoiceDateElement = document.createElement("InvoiceDate");
                                    invoiceDateElement.appendChild(document.createTextNode(refDate == null ? "" : yyyyMMddSimpleDateFormat.format(refDate)));
                                    mainElement.appendChild(invoiceDateElement);

                                    Element invoiceTimeElement = document.createElement("InvoiceTime");
                                    // Uses the header's create time, and empty when it is absent.
                                    invoiceTimeElement.appendChild(document.createTextNode(posmas.getCreateDate() == null ? "" : hhmmssSimpleDateFormat.format(posmas.getCreateDate())));
                                    mainElement.appendChild(invoiceTimeElement);

                                    /********************Seller********************/
                                    Element sellerElement = document.createElement("Seller");
                                    mainElement.appendChild(sellerElement);

                                    Element identifierElement = document.createElement("Identifier");
                                    identifierElement.appendChild(document.createTextNode(taxRegNo == null ? "" : taxRegNo));
                                    sellerElement.appendChild(identifierElement);

                                    Element nameElement = document.createElement("Name");
                                    nameElement.appendChild(document.createTextNode(posShopMas == null || posShopMas.getShopName() == null ? "" : posShopMas.getShopName()));
                                    sellerElement.appendChild(nameElement);

                                    Element addressElement = document.createElement("Address");
                                    addressElement.appendChild(document.createTextNode(posShopMas == null || posShopMas.getAddress1() == null ? "" : posShopMas.getAddress1()));
                                    sellerElement.appendChild(addressElement);

                                    Element personInChargeElement = document.createElement("PersonInCharge");
                                    personInChargeElement.appendChild(document.createTextNode(posShopMas == null || posShopMas.getPic() == null ? "" : posShopMas.getPic()));
                                    sellerElement.appendChild(personInChargeElement);

                                    Element telephoneNumberElement = document.createElement("TelephoneNumber");
                                    // Cuts the shop phone to its first 15 characters, so an
                                    // 18-character number keeps only its first 15.
                                    telephoneNumberElement.appendChild(document.createTextNode(posShopMas == null || posShopMas.getPhone() == null ? "" : posShopMas.getPhone().length() > 15 ? posShopMas.getPhone().substring(0, 15) : posShopMas.getPhone()));
                                    sellerElement.appendChild(telephoneNumberElement);

                                    Element facsimileNumberElement = document.createElement("FacsimileNumber");
                                    facsimileNumberElement.appendChild(document.createTextNode(posShopMas == null || posShopMas.getFax() == null ? "" : posShopMas.getFax()));
                                    sellerElement.appendChild(facsimileNumberElement);

                                    Element emailAddressElement = document.createElement("EmailAddress");
                                    emailAddressElement.appendChild(document.createTextNode(posShopMas == null || posShopMas.getEmailAddr() == null ? "" : posShopMas.getEmailAddr()));
                                    sellerElement.appendChild(emailAddressElement);

                                    Element customerNumberElement = document.createElement("CustomerNumber");
                                    customerNumberElement.appendChild(document.createTextNode(""));
                                    sellerElement.appendChild(customerNumberElement);

                                    Element roleRemarkElement = document.createElement("RoleRemark");
                                    roleRemarkElement.appendChild(document.createTextNode(""));
                                    sellerElement.appendChild(roleRemarkElement);

                                    /********************Buyer********************/
                                    Element buyerElement = document.createElement("Buyer");
                                    mainElement.appendChild(buyerElement);

                                    Element bIdentifierElement = document.createElement("Identifier");
                                    // Same priority as the cancel buyer id, except that an empty
                                    // header tax ref number is written as empty. Only a null one
                                    // falls back to the fixed ten-zero id.
                                    bIdentifierElement.appendChild(document.createTextNode((taxdtl.getTaxRef() != null && taxdtl.getTaxRef().trim().length() != 0) ? taxdtl.getTaxRef() : posmas.getTaxRefNo() == null ? "0000000000" : posmas.getTaxRefNo()));
                                    buyerElement.appendChild(bIdentifierElement);

                                    Element bNameElement = document.createElement("Name");
                                    // Uses the same source as the identifier, with the fixed
                                    // Chinese label as the default when the header tax ref number
                                    // is null.
                                    bNameElement.appendChild(document.createTextNode((taxdtl.getTaxRef() != null && taxdtl.getTaxRef().trim().length() != 0) ? taxdtl.getTaxRef() : posmas.getTaxRefNo() == null ? "客户" : posmas.getTaxRefNo()));
                                    buyerElement.appendChild(bNameElement);

                                    Element bAddressElement = document.createElement("Address");
                                    bAddressElement.appendChild(document.createTextNode((posVipMas != null && posVipMas.getAddress1() != null) ? posVipMas.getAddress1() : ""));
                                    buyerElement.appendChild(bAddressElement);

                                    Element bPersonInChargeElement = document.createElement("PersonInCharge");
                                    // Fills the buyer's person in charge with the VIP id, not a
                                    // name.
                                    bPersonInChargeElement.appendChild(document.createTextNode((posVipMas != null && posVipMas.getVipId() != null) ? posVipMas.getVipId() : ""));
                                    buyerElement.appendChild(bPersonInChargeElement);

                                    Element bTelephoneNumberElement = document.createElement("TelephoneNumber");
                                    bTelephoneNumberElement.appendChild(document.createTextNode((posVipMas != null && posVipMas.getPhone() != null) ? posVipMas.getPhone() : ""));
                                    buyerElement.appendChild(bTelephoneNumberElement);

                                    Element bFacsimileNumberElement = document.createElement("FacsimileNumber");
                                    bFacsimileNumberElement.appendChild(document.createTextNode((posVipMas != null && posVipMas.getFax() != null) ? posVipMas.getFax() : ""));
                                    buyerElement.appendChild(bFacsimileNumberElement);

                                    Element bEmailAddressElement = document.createElement("EmailAddress");
                                    bEmailAddressElement.appendChild(document.createTextNode((posVipMas != null && posVipMas.getEmailAddr() != null) ? posVipMas.getEmailAddr() : ""));
                                    buyerElement.appendChild(bEmailAddressElement);

                                    Element bCustomerNumberElement = document.createElement("CustomerNumber");
                                    bCustomerNumberElement.appendChild(document.createTextNode(""));
                                    buyerElement.appendChild(bCustomerNumberElement);

                                    Element bRoleRemarkElement = document.createElement("RoleRemark");
                                    bRoleRemarkElement.appendChild(document.createTextNode(""));
                                    buyerElement.appendChild(bRoleRemarkElement);

                                    // BuyerRemark through DonateMark are fixed values with no
                                    // dependence on the data: "1", empty, "1", empty, empty, "03",
                                    // "*" and "0".
                                    Element buyerRemarkElement = document.createElement("BuyerRemark");
                                    buyerRemarkElement.appendChild(document.createTextNode("1"));
                                    mainElement.appendChild(buyerRemarkElement);

                                    Element mainRemarkElement = document.createElement("MainRemark");
                                    mainRemarkElement.appendChild(document.createTextNode(""));
                                    mainElement.appendChild(mainRemarkElement);

                                    Element customsClearanceMarkElement = document.createElement("CustomsClearanceMark");
                                    customsClearanceMarkElement.appendChild(document.createTextNode("1"));
                                    mainElement.appendChild(customsClearanceMarkElement);

                                    Element categoryElement = document.createElement("Category");
                                    categoryElement.appendChild(document.createTextNode(""));
                                    mainElement.appendChild(categoryElement);

                                    Element relateNumberElement = document.createElement("RelateNumber");
                                    relateNumberElement.appendChild(document.createTextNode(""));
                                    mainElement.appendChild(relateNumberElement);

                                    Element invoiceTypeElement = document.createElement("InvoiceType");
                                    invoiceTypeElement.appendChild(document.createTextNode("03"));
                                    mainElement.appendChild(invoiceTypeElement);

                                    Element groupMarkElement = document.createElement("GroupMark");
                                    groupMarkElement.appendChild(document.createTextNode("*"));
                                    mainElement.appendChild(groupMarkElement);

                                    Element donateMarkElement = document.createElement("DonateMark");
                                    donateMarkElement.appendChild(document.createTextNode("0"));
                                    mainElement.appendChild(donateMarkElement);

                                    // Carrier elements are emitted only when EinvCode1 is
                                    // non-empty. CarrierType then takes the header's einv type, or
                                    // an empty string.
                                    if (posmas.getEinvCode1() != null && posmas.getEinvCode1().length() != 0) {
                                        Element carrierTypeElement = document.createElement("CarrierType");
                                        carrierTypeElement.appendChild(document.createTextNode(posmas.getEinvCode1() != null && posmas.getEinvCode1().length() != 0 ? posmas.getEinvType() == null ? "" : posmas.getEinvType() : ""));
                                        mainElement.appendChild(carrierTypeElement);

                                        Element carrierId1Element = document.createElement("CarrierId1");
                                        carrierId1Element.appendChild(document.createTextNode(posmas.getEinvCode1() == null ? "" : posmas.getEinvCode1()));
                                        mainElement.appendChild(carrierId1Element);

                                        Element carrierId2Element = document.createElement("CarrierId2");
                                        carrierId2Element.appendChild(document.createTextNode(posmas.getEinvCode1() == null ? "" : posmas.getEinvCode1()));
                                        mainElement.appendChild(carrierId2Element);
                                    }

                                    Element printMarkElement = document.createElement("PrintMark");
                                    // Converted through string concatenation, so the flag's
                                    // character value is written as is.
                                    printMarkElement.appendChild(document.createTextNode(posmas.getPrintmarkFlg() + ""));
                                    mainElement.appendChild(printMarkElement);

                                    // NPOBAN appears only when EinvCode3 is non-empty, and holds
                                    // that code.
                                    if (posmas.getEinvCode3() != null && posmas.getEinvCode3().length() != 0) {
                                        Element NPOBANElement = document.createElement("NPOBAN");
                                        NPOBANElement.appendChild(document.createTextNode(posmas.getEinvCode3() != null && posmas.getEinvCode3().length() != 0 ? posmas.getEinvCode3() == null ? "" : posmas.getEinvCode3() : ""));
                                        mainElement.appendChild(NPOBANElement);
                                    }

                                    // Uses the header's QR random value, and empty when it is
                                    // absent.
                                    Element randomNumberElement = document.createElement("RandomNumber");
                                    randomNumberElement.appendChild(document.createTextNode(posmas.getQrRandom() == null ? "" : posmas.getQrRandom()));
                                    mainElement.appendChild(randomNumberElement);

                                    /******************Details*****************/
                                    Element detailElement = document.createElement("Details");
                                    rootElement.appendChild(detailElement);
                                    // One ProductItem per line row of this document, in fetched
                                    // order.
                                    for (Posline posline : poslines) {
                                        Element productItemElement = document.createElement("ProductItem");
                                        detailElement.appendChild(productItemElement);

                                        Element descriptionElement = document.createElement("Description");
                                        descriptionElement.appendChild(document.createTextNode(posline.getName() == null ? "" : posline.getName()));
                                        productItemElement.appendChild(descriptionElement);

                                        Element quantityElement = document.createElement("Quantity");
                                        // Types G and H always report quantity 1. Other types use
                                        // the stock quantity formatted by the shared quantity
                                        // format.
                                        if (transType.equals(new Character('G')) || transType.equals(new Character('H'))) {
                                            quantityElement.appendChild(document.createTextNode("1"));
                                        } else {
                                            quantityElement.appendChild(document.createTextNode(EpbSharedObjects.getQuantityFormat().format(posline.getStkQty())));
                                        }
                                        productItemElement.appendChild(quantityElement);

                                        Element unitElement = document.createElement("Unit");
                                        unitElement.appendChild(document.createTextNode(posline.getUomId() == null ? "" : posline.getUomId()));
                                        productItemElement.appendChild(unitElement);

                                        Element unitPriceElement = document.createElement("UnitPrice");
                                        // G uses the deposit, H uses net plus tax with nulls
                                        // counted as zero, and the rest use the net price, all
                                        // rounded half-up to whole units. Trace for H: net 95.24
                                        // plus tax 4.76 is 100.00, written as 100; a value of 2.5
                                        // would become 3.
                                        if (transType.equals(new Character('G'))) {
                                            unitPriceElement.appendChild(document.createTextNode(posline.getDeposit() == null ? null : posline.getDeposit().setScale(0, RoundingMode.HALF_UP) + ""));
                                        } else if (transType.equals(new Character('H'))) {
                                            unitPriceElement.appendChild(document.createTextNode(((posline.getLineTotalNet() == null ? BigDecimal.ZERO : posline.getLineTotalNet()).add(posline.getLineTax() == null ? BigDecimal.ZERO : posline.getLineTax())).setScale(0, RoundingMode.HALF_UP) + ""));
                                        } else {
                                            unitPriceElement.appendChild(document.createTextNode(posline.getNetPrice() == null ? null : posline.getNetPrice().setScale(0, RoundingMode.HALF_UP) + ""));
                                        }
                                        productItemElement.appendChild(unitPriceElement);

                                        Element amountElement = document.createElement("Amount");
                                        // G and H mirror the unit price values. Other types use
                                        // the line total, rounded half-up to an integer.
                                        if (transType.equals(new Character('G'))) {
                                            amountElement.appendChild(document.createTextNode(posline.getDeposit() == null ? null : posline.getDeposit().setScale(0, RoundingMode.HALF_UP) + ""));
                                        } else if (transType.equals(new Character('H'))) {
                                            amountElement.appendChild(document.createTextNode(((posline.getLineTotalNet() == null ? BigDecimal.ZERO : posline.getLineTotalNet()).add(posline.getLineTax() == null ? BigDecimal.ZERO : posline.getLineTax())).setScale(0, RoundingMode.HALF_UP) + ""));
                                        } else {
                                            amountElement.appendChild(document.createTextNode(posline.getLineTotal() == null ? null : posline.getLineTotal().setScale(0, RoundingMode.HALF_UP) + ""));
                                        }
                                        productItemElement.appendChild(amountElement);

                                        Element sequenceNumberElement = document.createElement("SequenceNumber");
                                        // Written as the integer part of the line number.
                                        sequenceNumberElement.appendChild(document.createTextNode(posline.getLineNo() == null ? null : posline.getLineNo().intValue() + ""));
                                        productItemElement.appendChild(sequenceNumberElement);

                                        Element rnElement = document.createElement("RelateNumber");
                                        rnElement.appendChild(document.createTextNode(""));
                                        productItemElement.appendChild(rnElement);
                                    }

                                    /*************Amount****************/
                                    Element amountElement = document.createElement("Amount");
                                    rootElement.appendChild(amountElement);

                                    Element salesAmountElement = document.createElement("SalesAmount");
                                    // Net plus tax, rounded half-up to an integer. Trace: 952.38
                                    // plus 47.62 is 1000.00, written as 1000.
                                    salesAmountElement.appendChild(document.createTextNode(posmas.getTotalNet().add(posmas.getTotalTax()) == null ? "" : posmas.getTotalNet().add(posmas.getTotalTax()).setScale(0, RoundingMode.HALF_UP) + ""));
                                    amountElement.appendChild(salesAmountElement);

                                    Element freeTaxSalesAmountElement = document.createElement("FreeTaxSalesAmount");
                                    freeTaxSalesAmountElement.appendChild(document.createTextNode("0"));
                                    amountElement.appendChild(freeTaxSalesAmountElement);

                                    Element zeroTaxSalesAmountElement = document.createElement("ZeroTaxSalesAmount");
                                    zeroTaxSalesAmountElement.appendChild(document.createTextNode("0"));
                                    amountElement.appendChild(zeroTaxSalesAmountElement);

                                    Element taxTypeElement = document.createElement("TaxType");
                                    // "1" for a non-zero tax rate; "2" for a zero or null rate.
                                    taxTypeElement.appendChild(document.createTextNode((posmas.getTaxRate() != null && posmas.getTaxRate().compareTo(BigDecimal.ZERO) != 0) ? "1" : "2"));
                                    amountElement.appendChild(taxTypeElement);

                                    Element taxRateElement = document.createElement("TaxRate");
                                    // The stored rate is a percentage, scaled down to two decimals
                                    // half-up. Trace: 5 becomes 0.05, and 5.5 gives 0.055, which
                                    // rounds to 0.06.
                                    taxRateElement.appendChild(document.createTextNode(posmas.getTaxRate() == null ? "" : posmas.getTaxRate().divide(new BigDecimal("100"), 2 , RoundingMode.HALF_UP) + ""));
                                    amountElement.appendChild(taxRateElement);

                                    Element taxAmountElement = document.createElement("TaxAmount");
                                    // The header's total tax, rounded half-up to an integer, and
                                    // empty when it is null.
                                    taxAmountElement.appendChild(document.createTextNode(posmas.getTotalTax() == null ? "" : posmas.getTotalTax().setScale(0, RoundingMode.HALF_UP) + ""));
                                    amountElement.appendChild(taxAmountElement);

                                    Element totalAmountElement = document.createElement("TotalAmount");
                                    // The same net-plus-tax sum as SalesAmount.
                                    totalAmountElement.appendChild(document.createTextNode(posmas.getTotalNet() == null ? "" : posmas.getTotalNet().add(posmas.getTotalTax()).setScale(0, RoundingMode.HALF_UP) + ""));
                                    amountElement.appendChild(totalAmountElement);

                                    DOMSource source = new DOMSource(document);

                                    fileOutputStream = new FileOutputStream(cancelFilePatch);
                                    outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
                                    StreamResult result = new StreamResult(outputStreamWriter);

                                    TransformerFactory tFactory = TransformerFactory.newInstance();
                                    Transformer transformer = tFactory.newTransformer();
                                    transformer.transform(source, result);
                                    if (outputStreamWriter != null) {
                                        outputStreamWriter.close();
                                    }
                                    if (fileOutputStream != null) {
                                        fileOutputStream.close();
                                    }
                                } catch (Exception ex) {
                                    LOG.error("error exporting", ex);
                                }
                            }
                        }
                    }
                    // Shown once after the loop, even if some records were skipped or failed and
                    // were only logged. The dialog title is the action's own name.
                    JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_EXPORT_SUCCEEDED"), (String) getValue(AbstractAction.NAME), JOptionPane.INFORMATION_MESSAGE);
                } else {
                    System.out.println("No Selection ");
                }
            }
        } catch (Exception ex) {
            // Catches failures outside the per-record blocks, such as reading the temp file or a
            // remote query. These are logged, and the user gets no dialog.
            LOG.error("error exporting", ex);
        } finally {
            // Runs on every exit, including the early return in the normal-invoice branch, so the
            // temp file stream is always released.
            closeIO(ois);
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (Throwable ex) {
                    LOG.error("error exporting", ex);
                }
            }
        }
    }

    /**
     * Closes quietly: null is ignored and close errors are logged instead of thrown, so a failing
     * close cannot replace an exception from the main body.
     */
    private void closeIO(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ex) {
                LOG.error("error closing IO", ex);
            }
        }
    }

    /**
     * Maps a return id to its name in POS_RETURN_MAS. A null or empty id skips the query, and a
     * missing row or any miss yields an empty string.
     */
    private String getReturnName(String returnId) {
        if (returnId != null && returnId.length() != 0) {
            PosReturnMas posReturnMas = EpbApplicationUtility.getSingleEntityBeanResult(
                    PosReturnMas.class, "SELECT * FROM POS_RETURN_MAS WHERE RETURN_ID = ?",
                    Arrays.asList(new Object[]{returnId}));
            return posReturnMas == null ? "" : posReturnMas.getName();
        } else {
            return "";
        }
    }

    /**
     * Sets the action's name from the bundle. It serves as the button label and as the success
     * dialog title in actionPerformed.
     */
    private void postInit() {
        putValue(AbstractAction.NAME, bundle.getString("ACTION_EXPORT"));
    }
}
