/*
 * Holds one mail for the email dialog as a plain mutable holder. The attachment is fixed at
 * construction, and every other field is set later through its setter, with nothing checked. The
 * status starts at 0 and is changed only through setStatus, which accepts any int.
 */
package com.solrolin.epbtls.framework;

import java.io.File;

/**
 * One mail of the email dialog: its attachment, addresses and texts, the report and documents it
 * came from, and its sending status (0 not sent, 1 sending, 2 sent; a new bean is not sent).
 */
public class EmailBean {

    /**
     * Final, so a bean always keeps the attachment it was built with; a different file needs a new
     * bean.
     */
    private final File attachment;
    private String recipient;
    private String cc;
    private String subject;
    private String message;
    private String rptCode;
    /**
     * docIds and docRecKeys each hold a single string for all the mail's documents.
     */
    private String docIds;
    private String docRecKeys;
    private int status = 0;

    public EmailBean(File attachment) {
        this.attachment = attachment;
    }

    public File getAttachment() {
        return attachment;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRptCode() {
        return rptCode;
    }

    public void setRptCode(String rptCode) {
        this.rptCode = rptCode;
    }

    public String getDocIds() {
        return docIds;
    }

    public void setDocIds(String docIds) {
        this.docIds = docIds;
    }

    public String getDocRecKeys() {
        return docRecKeys;
    }

    public void setDocRecKeys(String docRecKeys) {
        this.docRecKeys = docRecKeys;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
