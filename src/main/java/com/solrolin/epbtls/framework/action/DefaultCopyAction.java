package com.solrolin.epbtls.framework.action;

import com.bririren.ap.EPBAP;
import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.CopyAction;
import com.bririren.framework.CriteriaReformer;
import com.bririren.framework.View;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Copies documents of another application into new documents of this one: the user picks the
 * source documents in the copy dialog (whose head and line blocks the subclass sets up), and the
 * server copies each into a new document dated the chosen copy date, at the user's location.
 * Searching by document id ignores the date criteria.
 */
public abstract class DefaultCopyAction extends CopyAction {

    private static final Log LOG = LogFactory.getLog(DefaultCopyAction.class);
    private static final String PRIVILEGE_NEW = "NEW";
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    public DefaultCopyAction(View clientEnquiryView, Properties clientConfig, String sourceAppCode, String destinationAppCode) {
        super(clientEnquiryView, clientConfig, sourceAppCode, destinationAppCode);
    }

    /**
     * Copies every chosen source document; returns the record key of the first new document, or
     * null when no document could be copied.
     */
    @Override
    public BigDecimal confirmCopy(Date copyDate, String sourceAppCode, String destinationAppCode, Map<BigDecimal, List<BigDecimal>> sourceDocRecKeys) {
        final ApplicationHome applicationHome = getApplicationHome();
        // Without a web service port nothing is copied and null is returned.
        final EPBAP port = EpbWebServiceConsumer.getPort();
        if (port == null) {
            return null;
        }
        // Without an application home, the shared login values are used instead.
        final String charset = applicationHome == null ? EpbSharedObjects.getCharset() : applicationHome.getCharset();
        final String userId = applicationHome == null ? EpbSharedObjects.getUserId() : applicationHome.getUserId();
        final String locId = applicationHome == null ? EpbSharedObjects.getLocId() : applicationHome.getLocId();
        // A missing copy date means today. The server gets the date as yyyy-MM-dd.
        final String docDate = new SimpleDateFormat(DATE_PATTERN).format(copyDate == null ? new Date() : copyDate);
        BigDecimal firstRecKey = null;
        // Each source document is copied in its own call. A negative reply or a thrown error skips
        // that document, and the rest are still tried.
        for (BigDecimal sourceRecKey : sourceDocRecKeys.keySet()) {
            try {
                final ReturnValueManager returnValueManager = port.copyDoc(EpbSharedObjects.getDbId(), charset, EpbSharedObjects.getSiteNum(),
                        sourceRecKey.toPlainString(), sourceAppCode, userId, locId, destinationAppCode, docDate, null);
                if (!EpbWebServiceConsumer.isResponsive(returnValueManager) || !EpbWebServiceConsumer.isPositiveResponse(returnValueManager)) {
                    continue;
                }
                final String recKey = returnValueManager.getRecKey();
                if (recKey != null && recKey.trim().length() != 0) {
                    // Commas are stripped before parsing, so "1,234" becomes 1234.
                    final BigDecimal newRecKey = new BigDecimal(recKey.trim().replaceAll(",", ""));
                    // The smallest new key is kept, whatever order the documents were copied in.
                    firstRecKey = firstRecKey == null || newRecKey.compareTo(firstRecKey) < 0 ? newRecKey : firstRecKey;
                }
            } catch (Throwable throwable) {
                LOG.error("error copying document", throwable);
            }
        }
        return firstRecKey;
    }

    /**
     * Copying makes new documents of this application: the user needs its NEW privilege.
     */
    @Override
    public boolean checkPrivilege() {
        final ApplicationHome applicationHome = getApplicationHome();
        // Without an application home the privilege is refused.
        if (applicationHome == null) {
            return false;
        }
        return BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), getDestinationAppCode(), PRIVILEGE_NEW);
    }

    @Override
    public CriteriaReformer setupCriteriaReformer() {
        return CriteriaReformerMarks.DocIdCriteriaReformer();
    }
}
