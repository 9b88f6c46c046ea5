/*
 * Sends one e-mail for the home user. emailByLine reads that user's row of EP_MAIL_SETTING through
 * EPBRemoteFunctionCall.pullRowSet and builds JavaMail session properties from it. It then sends a
 * message with a text body and an optional file attachment through Transport.send. The sender
 * address doubles as the login name when authentication is on, and every failure along the way is
 * logged and reported as false.
 */
package com.bririren.tls.util;

import com.bririren.framework.ApplicationHome;
import com.bririren.rfc.EPBRemoteFunctionCall;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.sql.RowSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Sends an e-mail straight through SMTP with the mail settings of the home user
 * (EP_MAIL_SETTING: the sender address and its password, the SMTP server, port, authentication
 * and SSL).
 */
public class MailByLineUtl {

    /**
     * A flag column is on only when it holds exactly this string; null, lower case or any other
     * value counts as off.
     */
    private static final String Y = "Y";

    /**
     * Sends the mail with the file attached; false when the user has no mail settings or the
     * sending fails.
     */
    public static boolean emailByLine(ApplicationHome applicationHome, String email, String subject, String body, File attachment) {
        try {
            List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(
                    "SELECT EMAIL_ADDR, EMAIL_PWD, SMTP, SMTP_AUTH, SMTP_PORT, SMTP_SSL FROM EP_MAIL_SETTING WHERE USER_ID = ?",
                    new Object[]{applicationHome.getUserId()});
            // Only the first row of the first row set is read; with no row the method stops before
            // any SMTP work.
            if (rowSets.isEmpty() || !rowSets.get(0).next()) {
                LOG.error("no mail setting for user " + applicationHome.getUserId());
                return false;
            }
            RowSet rowSet = rowSets.get(0);
            // These are final because the anonymous Authenticator below reads them.
            final String emailAddr = rowSet.getString(1);
            final String emailPwd = rowSet.getString(2);
            String smtp = rowSet.getString(3);
            boolean smtpAuth = Y.equals(rowSet.getString(4));
            String smtpPort = rowSet.getString(5);
            boolean smtpSsl = Y.equals(rowSet.getString(6));
            // The settings are already copied into locals, so the row sets are closed before the
            // mail is built.
            for (RowSet pulledRowSet : rowSets) {
                pulledRowSet.close();
            }

            Properties properties = new Properties();
            properties.put("mail.smtp.host", smtp);
            // With no port set, JavaMail's default SMTP port is used.
            if (smtpPort != null) {
                properties.put("mail.smtp.port", smtpPort);
            }
            properties.put("mail.smtp.auth", String.valueOf(smtpAuth));
            properties.put("mail.smtp.ssl.enable", String.valueOf(smtpSsl));
            // A new session is made on each call, and its Authenticator is supplied only when
            // SMTP_AUTH is Y.
            Session session = Session.getInstance(properties, smtpAuth ? new Authenticator() {
                @Override
                protected PasswordAuthentication getPasswordAuthentication() {
                    return new PasswordAuthentication(emailAddr, emailPwd);
                }
            } : null);
            MimeMessage mimeMessage = new MimeMessage(session);
            mimeMessage.setFrom(new InternetAddress(emailAddr));
            // InternetAddress.parse accepts a comma-separated list, so email may name several
            // recipients; a malformed address throws and ends in false.
            mimeMessage.setRecipients(Message.RecipientType.TO, InternetAddress.parse(email));
            mimeMessage.setSubject(subject == null ? "" : subject);
            MimeBodyPart bodyPart = new MimeBodyPart();
            bodyPart.setText(body == null ? "" : body);
            Multipart multipart = new MimeMultipart();
            multipart.addBodyPart(bodyPart);
            // A missing file is skipped without notice, and the mail goes without it.
            if (attachment != null && attachment.exists()) {
                MimeBodyPart fileBodyPart = new MimeBodyPart();
                fileBodyPart.attachFile(attachment);
                multipart.addBodyPart(fileBodyPart);
            }
            mimeMessage.setContent(multipart);
            mimeMessage.setSentDate(new Date());
            Transport.send(mimeMessage);
            return true;
        } catch (Exception ex) {
            LOG.error("error sending mail to " + email, ex);
            return false;
        }
    }

    private static final Log LOG = LogFactory.getLog(MailByLineUtl.class);

    private MailByLineUtl() {
    }
}
