/*
 * Supplies the stock-picking input action for a destination document: a Stkmas filter block, an
 * editable TmpGinput input block and an ordered set of price, stock and Enq info blocks, each with
 * field-to-privilege security. The constructor maps the destination app code to sales, purchase,
 * inventory or other and settles which Enq blocks may appear, and those final fields steer every
 * setup method. As the input block's defaults applier, applyDefaults fills a TmpGinput line from
 * the picked row and the destination header along one pricing path. confirmInput stamps kept and
 * removed lines, pushes them remotely behind a modal progress dialog and reloads the destination
 * bean.
 */
package com.solrolin.epbtls.framework.action;

import com.bririren.beans.Enqcrn;
import com.bririren.beans.Enqdn;
import com.bririren.beans.Enqdrn;
import com.bririren.beans.Enqgr;
import com.bririren.beans.Enqpo;
import com.bririren.beans.Enqquot;
import com.bririren.beans.Enqrnc;
import com.bririren.beans.Enqrns;
import com.bririren.beans.Enqso;
import com.bririren.beans.Onorder;
import com.bririren.beans.Shipmentschedule;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.IndicationSwitch;
import com.bririren.framework.InputAction;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.framework.View;
import com.bririren.persistence.StyleConvertor;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.InvStoreAttr;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.TmpGinput;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.bean.PurchasePriceBean;
import com.solrolin.epbett.bean.SellingPriceBean;
import com.solrolin.epbett.bean.SuppInfoBean;
import com.solrolin.epbett.util.EpInvSalespbutl;
import com.solrolin.epbett.util.EpPurpbutl;
import com.solrolin.epbett.util.EpSalespbutl;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbett.util.GetSuppInfo;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.action.infothread.EnqcrnDBT;
import com.solrolin.epbtls.framework.action.infothread.EnqdnDBT;
import com.solrolin.epbtls.framework.action.infothread.EnqdrnDBT;
import com.solrolin.epbtls.framework.action.infothread.EnqgrDBT;
import com.solrolin.epbtls.framework.action.infothread.EnqpoDBT;
import com.solrolin.epbtls.framework.action.infothread.EnqquotDBT;
import com.solrolin.epbtls.framework.action.infothread.EnqrncDBT;
import com.solrolin.epbtls.framework.action.infothread.EnqrnsDBT;
import com.solrolin.epbtls.framework.action.infothread.EnqsoDBT;
import com.solrolin.epbtls.framework.action.infothread.InvStoreAttrDBT;
import com.solrolin.epbtls.framework.action.infothread.OnorderDBT;
import com.solrolin.epbtls.framework.action.infothread.PurchasePriceBeanBufferingThread;
import com.solrolin.epbtls.framework.action.infothread.SellingPriceBeanBufferingThread;
import com.solrolin.epbtls.framework.action.infothread.ShipmentscheduleDBT;
import com.solrolin.epbtls.framework.action.infothread.StkmasDBT;
import com.solrolin.epbtls.framework.action.infothread.SuppInfoBeanBufferingThread;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.maths.Calculator;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.sql.RowSet;
import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Acts as its own DefaultsApplier for the input block and as IndicationSwitch for the filter
 * block, so one instance supplies both new-row defaults and row highlighting. Every instance field
 * is final and assigned in the constructor, so the block setups and applyDefaults all see the same
 * input type, destination app code and enquiry view flags for the life of the action.
 */
public final class DefaultInputAction extends InputAction implements DefaultsApplier, IndicationSwitch {

    /**
     * Shared logger; every catch in this class logs through it rather than rethrowing, so failures
     * surface only as log entries plus a null, false or unchanged result.
     */
    private final static Log LOG = LogFactory.getLog(DefaultInputAction.class);
    /**
     * Row color returned by getIndicationColor for any row whose stock image path is non-empty;
     * rows without an image get null instead.
     */
    private final static Color IMAGE_INDICATION_COLOR = new Color(215, 175, 255);
    /**
     * Opening of the HTML tooltip built by getIndicationHint; it ends in an open single quote so
     * the image file URI lands as the src value and URI_SUFFIX closes the quote.
     */
    private final static String URI_PREFIX = "<html>" +
            "<body>" +
            "<img src=\'";
    /**
     * Closes the src attribute, sets the tooltip image to 150 by 150 pixels, then closes the body
     * and html tags opened by URI_PREFIX.
     */
    private final static String URI_SUFFIX = "\' width = 150 height = 150>" +
            "</body>" +
            "</html>";
    /**
     * Input type codes chosen once in the constructor from the destination app code; they steer
     * the stkId LOV, the privilege mapping, the price info block and the pricing branch in
     * applyDefaults. Only their identity matters, since they are compared with ==.
     */
    private final static int INPUT_TYPE_PURCHASE = 0;
    private final static int INPUT_TYPE_SALES = 1;
    private final static int INPUT_TYPE_INVENTORY = 2;
    private final static int INPUT_TYPE_OTHERS = 3;
    /**
     * Bean property skipped when copying a reloaded database row back into the destination bean,
     * because PropertyUtils.describe also reports the getClass property, which has no column.
     */
    private final static String SKIPPING_PROPERTY = "class";
    /**
     * Read from the destination bean in confirmInput both to build the REC_KEY filter of the
     * reload query and to stamp tarRecKey on each pushed line.
     */
    private final static String PROPERTY_REC_KEY = "recKey";

    /**
     * Property names read by reflection from the destination header (customer, supplier, currency,
     * date, employee, sale type) or from the picked row (UOMs, stock and attribute fields,
     * prices). A destination type lacking one makes PropertyUtils throw, which is caught locally
     * only for custId and suppId in the inventory in/out branch and otherwise ends applyDefaults
     * through its outer catch.
     */
    private final static String PROPERTY_CUST_ID = "custId";
    private final static String PROPERTY_SUPP_ID = "suppId";
    private final static String PROPERTY_CURR_ID = "currId";
    private final static String PROPERTY_CURR_RATE = "currRate";
    private final static String PROPERTY_DOC_DATE = "docDate";
    private final static String PROPERTY_EMP_ID = "empId";
    private final static String PROPERTY_SALETYPE_ID = "saletypeId";
    private final static String PROPERTY_SUOM_ID = "suomId";
    private final static String PROPERTY_PUOM_ID = "puomId";
    private final static String PROPERTY_UOM_ID = "uomId";
    private final static String PROPERTY_STK_ID = "stkId";
    private final static String PROPERTY_LINE_TYPE = "lineType";
    private final static String PROPERTY_NAME = "name";
    private final static String PROPERTY_MODEL = "model";
    private final static String PROPERTY_STKATTR1_ID = "stkattr1Id";
    private final static String PROPERTY_STKATTR2_ID = "stkattr2Id";
    private final static String PROPERTY_STKATTR3_ID = "stkattr3Id";
    private final static String PROPERTY_STKATTR4_ID = "stkattr4Id";
    private final static String PROPERTY_STKATTR5_ID = "stkattr5Id";
    private final static String PROPERTY_UNIT_WEIGHT = "unitWeight";
    private final static String PROPERTY_UNIT_WEIGHT_UOM = "unitWeightUom";
    private final static String PROPERTY_VOLUMN = "volumn";
    private final static String PROPERTY_HS_ID = "hsId";
    private final static String PROPERTY_UOM = "uom";
    private final static String PROPERTY_UOM_RATIO = "uomRatio";
    private final static String PROPERTY_STORE_ID = "storeId";
    private final static String PROPERTY_LIST_PRICE = "listPrice";
    private final static String PROPERTY_DISC_CHR = "discChr";
    private final static String PROPERTY_DISC_NUM = "discNum";
    private final static String PROPERTY_NET_PRICE = "netPrice";
    private final static String PROPERTY_PB_CODE = "pbCode";
    private final static String PROPERTY_PB_PRICE = "pbPrice";
    private final static String PROPERTY_TAX_ID = "taxId";

    /**
     * Destination bean properties read only on the inventory transfer path of applyDefaults: the
     * reference location, ignored for INVTRNN, and the two store ids handed to the inventory
     * selling price lookup.
     */
    private final static String PROPERTY_REF_LOC_ID = "refLocId";
    private final static String PROPERTY_STORE_ID1 = "storeId1";
    private final static String PROPERTY_STORE_ID2 = "storeId2";

    /**
     * Separator placed between the action name and the in-process message in the progress dialog
     * title.
     */
    private final static String CONNECTOR = " - ";
    /**
     * Preferred pixel size of the indeterminate progress bar; the dialog is packed around it, so
     * these values set the dialog size too.
     */
    private final static int WIDTH = 200;
    private final static int HEIGHT = 25;
    /**
     * Message bundle loaded through the library bundle control; confirmInput reads the in-process
     * message key from it for the dialog title.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbtls", BundleControl.getLibBundleControl());
    /**
     * One of the INPUT_TYPE_* codes, set once by the constructor and never changed.
     */
    private final int inputType;
    /**
     * Whether setupInfoBlocks adds the block for each Enq bean type. The constructor can set
     * Enqquot, Enqso, Enqdn, Enqrnc, Enqcrn and Enqdrn only for sales codes, and Enqpo, Enqgr and
     * Enqrns only for purchase codes other than PRNN; all nine are false for every other code.
     */
    private final boolean canViewEnqquot,
            canViewEnqso,
            canViewEnqdn,
            canViewEnqrnc,
            canViewEnqpo,
            canViewEnqgr,
            canViewEnqrns,
            canViewEnqcrn,
            canViewEnqdrn;
    /**
     * Compared in setupInfoBlocks and applyDefaults to single out PRNN and the individual
     * inventory in, out and transfer codes.
     */
    private final String destinationAppCode;

    /**
     * Older entry point taking a block view index; the int is boxed and routed through the private
     * constructor, which hands the superclass whichever of index or Block it was given.
     */
    @Deprecated
    public DefaultInputAction(
            View clientDocumentView,
            int clientRecoveringSampleBlockViewIndex,
            Properties clientConfig,
            String destinationAppCode) {
        this(clientDocumentView, Integer.valueOf(clientRecoveringSampleBlockViewIndex), clientConfig, destinationAppCode);
    }

    /**
     * Preferred entry point taking the sample block itself; the Object cast selects the private
     * constructor instead of this same overload, which would otherwise call itself.
     */
    public DefaultInputAction(
            View clientDocumentView,
            Block clientRecoveringSampleBlock,
            Properties clientConfig,
            String destinationAppCode) {
        this(clientDocumentView, (Object) clientRecoveringSampleBlock, clientConfig, destinationAppCode);
    }

    /**
     * Classifies destinationAppCode and assigns every final field. A null or unknown code falls to
     * INPUT_TYPE_OTHERS with all enquiry flags false, because each test calls equals on the
     * literal. Permission checks go through BusinessUtility.canViewApp with the location and user
     * from EpbSharedObjects and happen only for sales and purchase codes: a sales action makes six
     * such calls, a purchase action other than PRNN makes three, and PRNN makes none.
     */
    private DefaultInputAction(
            View clientDocumentView,
            Object clientRecoveringSampleBlockViewIndexOrBlock,
            Properties clientConfig,
            String destinationAppCode) {
        super(clientDocumentView, clientRecoveringSampleBlockViewIndexOrBlock, clientConfig, destinationAppCode);
        this.destinationAppCode = destinationAppCode;
        // Sales codes: these select the sales stkId LOV, the selling price info block, the sales
        // enquiry blocks and customer-based selling prices in applyDefaults.
        if ("QUOTN".equals(destinationAppCode)
                || "SON".equals(destinationAppCode)
                || "DPN".equals(destinationAppCode)
                || "DNN".equals(destinationAppCode)
                || "RNCRN".equals(destinationAppCode)
                || "RNCN".equals(destinationAppCode)
                || "INVN".equals(destinationAppCode)
                || "CINVN".equals(destinationAppCode)
                || "CRNRN".equals(destinationAppCode)
                || "CRNN".equals(destinationAppCode)
                || "DRNN".equals(destinationAppCode)
                || "SAMPLERN".equals(destinationAppCode)
                || "SAMPLEIN".equals(destinationAppCode)
                || "SAMPLETRN".equals(destinationAppCode)
                || "SAMPLETN".equals(destinationAppCode)
                || "SAN".equals(destinationAppCode)
                || "SBOOKINGN".equals(destinationAppCode)) {
            inputType = INPUT_TYPE_SALES;
            String locId = EpbSharedObjects.getLocId();
            String userId = EpbSharedObjects.getUserId();
            canViewEnqquot = BusinessUtility.canViewApp(locId, userId, "ENQQUOT");
            canViewEnqso = BusinessUtility.canViewApp(locId, userId, "ENQSO");
            canViewEnqdn = BusinessUtility.canViewApp(locId, userId, "ENQDN");
            canViewEnqrnc = BusinessUtility.canViewApp(locId, userId, "ENQRNC");
            canViewEnqcrn = BusinessUtility.canViewApp(locId, userId, "ENQCRN");
            canViewEnqdrn = BusinessUtility.canViewApp(locId, userId, "ENQDRN");
            // Purchase enquiry blocks are never offered on the sales side, whatever the user's
            // permissions.
            canViewEnqpo = false;
            canViewEnqgr = false;
            canViewEnqrns = false;
        } else if ("RFQN".equals(destinationAppCode)
                || "PON".equals(destinationAppCode)
                || "SPN".equals(destinationAppCode)
                || "GRN".equals(destinationAppCode)
                || "RNSRN".equals(destinationAppCode)
                || "RNSN".equals(destinationAppCode)
                || "SINVN".equals(destinationAppCode)
                || "SSN".equals(destinationAppCode)
                || "SCRNRN".equals(destinationAppCode)
                || "SCRNN".equals(destinationAppCode)
                || "SDRNRN".equals(destinationAppCode)
                || "SDRNN".equals(destinationAppCode)
                || "SQCN".equals(destinationAppCode)
                || "PRNN".equals(destinationAppCode)) {
            // Purchase codes, including PRNN, which differs from the rest: supplier info replaces
            // purchase prices in the info blocks and in applyDefaults, and none of the purchase
            // enquiry blocks is checked or shown.
            inputType = INPUT_TYPE_PURCHASE;
            String locId = EpbSharedObjects.getLocId();
            String userId = EpbSharedObjects.getUserId();
            canViewEnqquot = false;
            canViewEnqso = false;
            canViewEnqdn = false;
            canViewEnqrnc = false;
            canViewEnqcrn = false;
            canViewEnqdrn = false;
            // For PRNN the ternary skips the permission lookup entirely, so no canViewApp call is
            // made and the flag stays false even for a user allowed to view that app.
            canViewEnqpo = "PRNN".equals(destinationAppCode) ? false : BusinessUtility.canViewApp(locId, userId, "ENQPO");
            canViewEnqgr = "PRNN".equals(destinationAppCode) ? false : BusinessUtility.canViewApp(locId, userId, "ENQGR");
            canViewEnqrns = "PRNN".equals(destinationAppCode) ? false : BusinessUtility.canViewApp(locId, userId, "ENQRNS");
        } else if ("INVINRN".equals(destinationAppCode)
                || "INVINN".equals(destinationAppCode)
                || "INVOUTRN".equals(destinationAppCode)
                || "INVOUTPN".equals(destinationAppCode)
                || "INVOUTN".equals(destinationAppCode)
                || "INVTRNN".equals(destinationAppCode)
                || "INVTRNRN".equals(destinationAppCode)
                || "INVTRNPN".equals(destinationAppCode)
                || "INVTRNIN".equals(destinationAppCode)
                || "INVTRNTN".equals(destinationAppCode)) {
            // Inventory codes never check enquiry permissions, so an inventory action shows no Enq
            // info blocks at all.
            inputType = INPUT_TYPE_INVENTORY;
            canViewEnqquot = false;
            canViewEnqso = false;
            canViewEnqdn = false;
            canViewEnqrnc = false;
            canViewEnqcrn = false;
            canViewEnqdrn = false;
            canViewEnqpo = false;
            canViewEnqgr = false;
            canViewEnqrns = false;
        } else {
            // Any other code, including null, gets the inventory stkId LOV, the sales-style input
            // block privileges, the selling price info block and the zero-price fallback in
            // applyDefaults.
            inputType = INPUT_TYPE_OTHERS;
            canViewEnqquot = false;
            canViewEnqso = false;
            canViewEnqdn = false;
            canViewEnqrnc = false;
            canViewEnqcrn = false;
            canViewEnqdrn = false;
            canViewEnqpo = false;
            canViewEnqgr = false;
            canViewEnqrns = false;
        }
    }

    /**
     * Stamps each line with site, target app code, destination rec key, user and delete flag,
     * links them through one shared recKeyRef, pushes them in one remote call and reloads the
     * destination bean. Returns true only when the push gets a responsive, positive reply; any
     * failure before the dialog or inside the worker is logged and yields false. The call blocks
     * on a modal dialog, so it returns only after the worker thread has disposed that dialog.
     */
    @Override
    public boolean confirmInput(String destinationAppCode, Object destinationBean, List<Object> positiveObjects, List<Object> negativeObjects) {
        try {
            // The rec key is read as a string and parsed; a missing value makes the BigInteger
            // constructor throw, so the method returns false before anything is sent.
            final BigInteger destinationRecKey = new BigInteger(BeanUtils.getProperty(destinationBean, PROPERTY_REC_KEY));
            final ApplicationHome applicationHome = super.getApplicationHome();
            final String userId = applicationHome.getUserId();
            // Positive and negative lines travel in one list, positives first, so the first
            // stamped line sets recKeyRef for the whole batch and the remote call receives
            // additions and deletions together.
            final List<Object> allObjects = new ArrayList<>();
            allObjects.addAll(positiveObjects);
            allObjects.addAll(negativeObjects);
            BigInteger recKeyRef = null;
            // Example: positives A (recKey -1) and B (recKey 5), negative C (recKey -3). A is
            // stamped first and its negative key brings a fresh rec key K, so A.recKey and
            // recKeyRef both become K; B keeps 5 and gets recKeyRef K; C fails the test below and
            // is sent unstamped.
            for (Object object : allObjects) {
                final TmpGinput tmpGinput = (TmpGinput) object;
                final BigDecimal oldRecKey = tmpGinput.getRecKey();
                // Stamps every positive line, and a negative line only if its recKey is zero or
                // greater; a negative line with a negative recKey is left as it is yet stays in
                // allObjects. contains uses equals, so a line found in both lists is treated as
                // negative.
                if (!negativeObjects.contains(object) || BigDecimal.ZERO.compareTo(oldRecKey) <= 0) {
                    tmpGinput.setSiteNum(Integer.parseInt(EpbSharedObjects.getSiteNum()));
                    tmpGinput.setTarAppCode(destinationAppCode);
                    tmpGinput.setTarRecKey(destinationRecKey);
                    tmpGinput.setUserId(userId);
                    // Lines from the negative list are flagged 'Y' for deletion and all others
                    // 'N'.
                    tmpGinput.setDeleteFlg(negativeObjects.contains(object) ? 'Y' : 'N');
                    // Only the first stamped line decides recKeyRef; later lines reuse it and keep
                    // their own recKey, even a negative one.
                    if (recKeyRef == null) {
                        // A negative recKey on that first line is replaced: one key is requested
                        // from the web service with a count of "1", and it becomes both the line's
                        // recKey and the shared reference.
                        if (BigDecimal.ZERO.compareTo(oldRecKey) > 0) {
                            final String newRecKeyString = new EpbWebServiceConsumer().consumeGetManyRecKey(applicationHome.getCharset(), "1").getManyRecKey().get(0);
                            final BigDecimal newRecKey = new BigDecimal(newRecKeyString);
                            tmpGinput.setRecKey(newRecKey);
                            recKeyRef = newRecKey.toBigInteger();
                        } else {
                            recKeyRef = oldRecKey.toBigInteger();
                        }
                    }
                    // Every stamped line, the first included, ends up pointing at the same
                    // reference key.
                    tmpGinput.setRecKeyRef(recKeyRef);
                }
            }
            // Indeterminate progress dialog shown while the remote push runs; it is modal, so
            // setVisible below blocks the calling thread until the worker disposes it.
            final JProgressBar progressBar = new JProgressBar();
            progressBar.setPreferredSize(new Dimension(WIDTH, HEIGHT));
            progressBar.setIndeterminate(true);
            // The action's NAME value is the base title; the worker appends the bundle message to
            // it once it starts.
            final String basicTitle = (String) getValue(NAME);
            final JDialog progressDialog = new JDialog((Frame) null, basicTitle, true);
            progressDialog.getContentPane().add(progressBar);
            progressDialog.pack();
            progressDialog.setLocationRelativeTo(null);
            // Closing is disabled so the user cannot dismiss the dialog and let setVisible return
            // before the worker has written the result.
            progressDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            // Single-element array so the anonymous worker can write the outcome that the
            // enclosing method reads after the dialog closes.
            final boolean result[] = new boolean[]{
                false
            };
            // Worker that performs the remote push and the reload away from the calling thread;
            // its finally block always disposes the dialog, which is what releases the blocked
            // setVisible call.
            final Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        progressDialog.setTitle(basicTitle + CONNECTOR + bundle.getString("MESSAGE_CONFIRM_INPUT_IN_PROCESS"));
                        // Sends all lines, stamped or not, in one call tagged with the application
                        // home's charset, app code, org, location and user.
                        final Properties responseProperties = EPBRemoteFunctionCall.pushEntities(applicationHome.getCharset(), applicationHome.getAppCode(), applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getUserId(), allObjects);
                        // Only a reply that is both responsive and positive counts as success;
                        // otherwise result stays false, though the dialog still closes.
                        if (EPBRemoteFunctionCall.isResponsive(responseProperties) && EPBRemoteFunctionCall.isPositiveResponse(responseProperties)) {
                            // The table name comes from the destination bean's simple class name
                            // through StyleConvertor, so the reload expects one table per bean
                            // class keyed by REC_KEY.
                            final String tableName = StyleConvertor.toDatabaseStyle(destinationBean.getClass().getSimpleName());
                            final String sql = "SELECT * FROM " + tableName + " WHERE REC_KEY = " + destinationRecKey;
                            final List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(sql);
                            // Copies back only when exactly one row set returns with a row;
                            // otherwise the bean is left as it was, yet result is still set to
                            // true because the push already succeeded.
                            if (rowSets != null && rowSets.size() == 1 && rowSets.get(0).next()) {
                                // Walks every readable bean property and copies the column with
                                // the same name in database style; a property without a matching
                                // column makes getObject throw, which is logged and leaves result
                                // false.
                                final Map description = PropertyUtils.describe(destinationBean);
                                for (Object key : description.keySet()) {
                                    final String fieldName = (String) key;
                                    if (!SKIPPING_PROPERTY.equals(fieldName)) {
                                        final String columnName = StyleConvertor.toDatabaseStyle(fieldName);
                                        final Object value = rowSets.get(0).getObject(columnName);
                                        BeanUtils.setProperty(destinationBean, fieldName, value);
                                    }
                                }
                                rowSets.clear();
                            }
                            result[0] = true;
                        }
                    } catch (Throwable throwable) {
                        LOG.error("error transferring", throwable);
                    } finally {
                        // Disposing in finally closes the modal dialog even when the push or
                        // reload throws, so confirmInput cannot stay blocked.
                        progressDialog.dispose();
                        // Only the combined list built here is cleared; the caller's positive and
                        // negative lists are separate lists and keep their contents.
                        allObjects.clear();
                    }
                }
            });
            // The worker starts only once the dialog window has opened, so dispose cannot run
            // before the modal dialog is shown and setVisible is sure to return.
            progressDialog.addWindowListener(new WindowAdapter() {
                @Override
                public void windowOpened(WindowEvent e) {
                    thread.start();
                }
            });
            progressDialog.setVisible(true);
            // Read after setVisible returns, when the worker has finished and the dialog is gone.
            return result[0];
        } catch (Throwable throwable) {
            // Errors while stamping, fetching a new rec key or building the dialog end here with
            // false; lines already stamped keep the fields they were given.
            LOG.error("error transferring", throwable);
            return false;
        }
    }

    /**
     * Builds the block used to search and pick stock rows: a Stkmas block loaded through
     * StkmasDBT, sharing the action's value contexts, with code-to-text transforms for stock flags
     * and name lookups, LOVs for lookup fields, privilege-guarded price fields and this object as
     * the row indication switch.
     */
    @Override
    public Block setupFilterBlock() {
        final Block filterBlock = new Block(Stkmas.class, StkmasDBT.class);
        // Adds every value context of the action to the block, the same ones the input and info
        // blocks receive.
        for (ValueContext valueContexts : super.getInputActionValueContexts()) {
            filterBlock.addValueContext(valueContexts);
        }
        filterBlock.addTransformSupport(SystemConstantMarks.Stkmas_AbcType());
        filterBlock.addTransformSupport(SystemConstantMarks.Stkmas_BoContFlg());
        filterBlock.addTransformSupport(SystemConstantMarks.Stkmas_CostType());
        filterBlock.addTransformSupport(SystemConstantMarks.Stkmas_DlyType());
        filterBlock.addTransformSupport(SystemConstantMarks.Stkmas_LineType());
        filterBlock.addTransformSupport(SystemConstantMarks.Stkmas_Source());
        filterBlock.addTransformSupport(SystemConstantMarks.Stkmas_StatusFlg());
        filterBlock.addTransformSupport(SystemConstantMarks.Stkmas_Type());
        filterBlock.addTransformSupport(SystemConstantMarks.Stkmas_UnitWeightUom());
        filterBlock.addTransformSupport(SystemConstantMarks._Stkattr1Flg());
        filterBlock.addTransformSupport(SystemConstantMarks._Stkattr2Flg());
        filterBlock.addTransformSupport(SystemConstantMarks._Stkattr3Flg());
        filterBlock.addTransformSupport(SystemConstantMarks._Stkattr4Flg());
        filterBlock.addTransformSupport(SystemConstantMarks._Stkattr5Flg());
        filterBlock.addTransformSupport(SystemConstantMarks._Batch1ContFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._Batch2ContFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._Batch3ContFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._Batch4ContFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._SrnContFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._UomContFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._RefFlg1());
        filterBlock.addTransformSupport(SystemConstantMarks._RefFlg2());
        filterBlock.addTransformSupport(SystemConstantMarks._RefFlg3());
        filterBlock.addTransformSupport(SystemConstantMarks._RefFlg4());
        filterBlock.addTransformSupport(SystemConstantMarks._HomecurrFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._TaxFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._TaxonlyFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._VipDiscFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._HeadDiscFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._SumType());
        filterBlock.addTransformSupport(SystemConstantMarks._BulkFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._BfFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._RaeFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._BondedFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._Batch1FifoFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._Batch2FifoFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._Batch3FifoFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._Batch4FifoFlg());
        filterBlock.addTransformSupport(SystemConstantMarks._SrnFifoFlg());
        filterBlock.addTransformSupport(PQMarks.EpOrg_Name());
        filterBlock.addTransformSupport(PQMarks.Stkuom_Name());
        filterBlock.addTransformSupport(PQMarks.Stkbrand_Name());
        filterBlock.addTransformSupport(PQMarks.Stkcat1_Name());
        filterBlock.addTransformSupport(PQMarks.Stkcat2_Name());
        filterBlock.addTransformSupport(PQMarks.Stkcat3_Name());
        filterBlock.addTransformSupport(PQMarks.Stkcat4_Name());
        filterBlock.addTransformSupport(PQMarks.Stkcat5_Name());
        filterBlock.addTransformSupport(PQMarks.Stkcat6_Name());
        filterBlock.addTransformSupport(PQMarks.Stkcat7_Name());
        filterBlock.addTransformSupport(PQMarks.Stkcat8_Name());
        filterBlock.addTransformSupport(PQMarks.Stkhs_Name());
        filterBlock.addTransformSupport(PQMarks.Iqc_Name());
        filterBlock.addTransformSupport(PQMarks.Whpackage_Name());
        filterBlock.addTransformSupport(PQMarks.Stkmaspur_Name());
        filterBlock.addTransformSupport(PQMarks.Stkmassale_Name());
        // LOVs keyed by Stkmas property name; both user fields share the USER LOV and the three
        // UOM fields share STKUOM.
        filterBlock.registerLOVBean("brandId", LOVBeanMarks.STKSTKBRAND());
        filterBlock.registerLOVBean("cat1Id", LOVBeanMarks.STKSTKCAT1());
        filterBlock.registerLOVBean("cat2Id", LOVBeanMarks.STKSTKCAT2());
        filterBlock.registerLOVBean("cat3Id", LOVBeanMarks.STKSTKCAT3());
        filterBlock.registerLOVBean("cat4Id", LOVBeanMarks.STKSTKCAT4());
        filterBlock.registerLOVBean("cat5Id", LOVBeanMarks.STKSTKCAT5());
        filterBlock.registerLOVBean("cat6Id", LOVBeanMarks.STKSTKCAT6());
        filterBlock.registerLOVBean("cat7Id", LOVBeanMarks.STKSTKCAT7());
        filterBlock.registerLOVBean("cat8Id", LOVBeanMarks.STKSTKCAT8());
        filterBlock.registerLOVBean("createUserId", LOVBeanMarks.USER());
        filterBlock.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        filterBlock.registerLOVBean("iqcId", LOVBeanMarks.QC());
        filterBlock.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        filterBlock.registerLOVBean("orgId", LOVBeanMarks.ORGSELF());
        filterBlock.registerLOVBean("puomId", LOVBeanMarks.STKUOM());
        filterBlock.registerLOVBean("ref1", LOVBeanMarks.INVREFMAS1());
        filterBlock.registerLOVBean("ref10", LOVBeanMarks.INVREFMAS10());
        filterBlock.registerLOVBean("ref11", LOVBeanMarks.INVREFMAS11());
        filterBlock.registerLOVBean("ref12", LOVBeanMarks.INVREFMAS12());
        filterBlock.registerLOVBean("ref13", LOVBeanMarks.INVREFMAS13());
        filterBlock.registerLOVBean("ref14", LOVBeanMarks.INVREFMAS14());
        filterBlock.registerLOVBean("ref15", LOVBeanMarks.INVREFMAS15());
        filterBlock.registerLOVBean("ref16", LOVBeanMarks.INVREFMAS16());
        filterBlock.registerLOVBean("ref17", LOVBeanMarks.INVREFMAS17());
        filterBlock.registerLOVBean("ref18", LOVBeanMarks.INVREFMAS18());
        filterBlock.registerLOVBean("ref19", LOVBeanMarks.INVREFMAS19());
        filterBlock.registerLOVBean("ref2", LOVBeanMarks.INVREFMAS2());
        filterBlock.registerLOVBean("ref20", LOVBeanMarks.INVREFMAS20());
        filterBlock.registerLOVBean("ref21", LOVBeanMarks.INVREFMAS21());
        filterBlock.registerLOVBean("ref22", LOVBeanMarks.INVREFMAS22());
        filterBlock.registerLOVBean("ref23", LOVBeanMarks.INVREFMAS23());
        filterBlock.registerLOVBean("ref24", LOVBeanMarks.INVREFMAS24());
        filterBlock.registerLOVBean("ref25", LOVBeanMarks.INVREFMAS25());
        filterBlock.registerLOVBean("ref26", LOVBeanMarks.INVREFMAS26());
        filterBlock.registerLOVBean("ref27", LOVBeanMarks.INVREFMAS27());
        filterBlock.registerLOVBean("ref28", LOVBeanMarks.INVREFMAS28());
        filterBlock.registerLOVBean("ref29", LOVBeanMarks.INVREFMAS29());
        filterBlock.registerLOVBean("ref3", LOVBeanMarks.INVREFMAS3());
        filterBlock.registerLOVBean("ref30", LOVBeanMarks.INVREFMAS30());
        filterBlock.registerLOVBean("ref31", LOVBeanMarks.INVREFMAS31());
        filterBlock.registerLOVBean("ref32", LOVBeanMarks.INVREFMAS32());
        filterBlock.registerLOVBean("ref4", LOVBeanMarks.INVREFMAS4());
        filterBlock.registerLOVBean("ref5", LOVBeanMarks.INVREFMAS5());
        filterBlock.registerLOVBean("ref6", LOVBeanMarks.INVREFMAS6());
        filterBlock.registerLOVBean("ref7", LOVBeanMarks.INVREFMAS7());
        filterBlock.registerLOVBean("ref8", LOVBeanMarks.INVREFMAS8());
        filterBlock.registerLOVBean("ref9", LOVBeanMarks.INVREFMAS9());
        filterBlock.registerLOVBean("refStkId", LOVBeanMarks.ITEMMAS());
        filterBlock.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1());
        filterBlock.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2());
        filterBlock.registerLOVBean("stkattr3Id", LOVBeanMarks.STKATTR3());
        filterBlock.registerLOVBean("stkattr4Id", LOVBeanMarks.STKATTR4());
        filterBlock.registerLOVBean("stkattr5Id", LOVBeanMarks.STKATTR5());
        filterBlock.registerLOVBean("stkmaspurId", LOVBeanMarks.STKMASPUR());
        filterBlock.registerLOVBean("stkmassaleId", LOVBeanMarks.STKMASSALE());
        filterBlock.registerLOVBean("suomId", LOVBeanMarks.STKUOM());
        filterBlock.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        filterBlock.registerLOVBean("whpackageId", LOVBeanMarks.WHPACKAGE());
        // The stkId LOV follows the input type: sales and purchase each have their own, while
        // inventory and any other code fall to the inventory LOV.
        if (INPUT_TYPE_SALES == inputType) {
            filterBlock.registerLOVBean("stkId", LOVBeanMarks.STKMASSALESINPUT());
        } else if (INPUT_TYPE_PURCHASE == inputType) {
            filterBlock.registerLOVBean("stkId", LOVBeanMarks.STKMASPURINPUT());
        } else {
            filterBlock.registerLOVBean("stkId", LOVBeanMarks.STKMASINVINPUT());
        }
        // Price columns of the filter rows are tied to privilege codes with the sales-side mapping
        // for every input type, unlike the input block, which switches to PURPRICE for purchase.
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        securityControl.registerPrivilege("stdCost", "COSTPRICE");
        securityControl.registerPrivilege("retailListPrice", "RETAILPRICE");
        securityControl.registerPrivilege("retailDiscChr", "RETAILPRICE");
        securityControl.registerPrivilege("retailDiscNum", "RETAILPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        filterBlock.setSecurityControl(securityControl);
        // Registers this object so the block can ask getIndicationColor and getIndicationHint
        // about each stock row.
        filterBlock.setIndicationSwitch(this);
        return filterBlock;
    }

    /**
     * Builds the block of TmpGinput lines the user edits before confirming. It is given null where
     * the filter block gets StkmasDBT, makes every field except a short list read only, attaches
     * seven automators, and sets this object as its defaults applier, the link through which
     * applyDefaults receives TmpGinput applicants.
     */
    @Override
    public Block setupInputBlock() {
        final Block inputBlock = new Block(TmpGinput.class, null);
        for (ValueContext valueContexts : super.getInputActionValueContexts()) {
            inputBlock.addValueContext(valueContexts);
        }

        {
            // Every TmpGinput property outside the list below, including the class property
            // reported by introspection, is registered read only; the 19 names kept editable are
            // the price, discount, quantity, UOM, store, tax, line and remark fields plus ref1 to
            // ref4. A property added to TmpGinput is therefore read only unless it is added to
            // this list.
            final PropertyDescriptor[] propertyDescriptors = PropertyUtils.getPropertyDescriptors(TmpGinput.class);
            for (PropertyDescriptor propertyDescriptor : propertyDescriptors) {
                final String fieldName = propertyDescriptor.getName();
                if (!"discChr".equals(fieldName)
                        && !"expDlyDate".equals(fieldName)
                        && !"lineNo".equals(fieldName)
                        && !"lineRef".equals(fieldName)
                        && !"lineType".equals(fieldName)
                        && !"listPrice".equals(fieldName)
                        && !"netPrice".equals(fieldName)
                        && !"ref1".equals(fieldName)
                        && !"ref2".equals(fieldName)
                        && !"ref3".equals(fieldName)
                        && !"ref4".equals(fieldName)
                        && !"remark".equals(fieldName)
                        && !"stkQty".equals(fieldName)
                        && !"storeId".equals(fieldName)
                        && !"taxId".equals(fieldName)
                        && !"taxRate".equals(fieldName)
                        && !"uom".equals(fieldName)
                        && !"uomQty".equals(fieldName)
                        && !"uomRatio".equals(fieldName)) {
                    inputBlock.registerReadOnlyFieldName(fieldName);
                }
            }
        }

        // The input block shares the store and first two attribute name transforms with the store
        // attribute, on-order and shipment schedule info blocks.
        inputBlock.addTransformSupport(SystemConstantMarks.Enqdoc_LineType());
        inputBlock.addTransformSupport(PQMarks.Storemas_Name());
        inputBlock.addTransformSupport(PQMarks.Stkattr1_Name());
        inputBlock.addTransformSupport(PQMarks.Stkattr2_Name());
        // Automators are attached to the input block only; neither the filter block nor any info
        // block gets one.
        inputBlock.addAutomator(AutomatorMarks.DiscChrAutomator());
        inputBlock.addAutomator(AutomatorMarks.ListPriceAutomator());
        inputBlock.addAutomator(AutomatorMarks.NetPriceAutomator());
        inputBlock.addAutomator(AutomatorMarks.StkQtyAutomator());
        inputBlock.addAutomator(AutomatorMarks.UomAutomator());
        inputBlock.addAutomator(AutomatorMarks.UomQtyAutomator());
        inputBlock.addAutomator(AutomatorMarks.UomRatioAutomator());
        inputBlock.setDefaultsApplier(this);

        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Purchase inputs guard every price field with PURPRICE and retail net price with
        // RETAILPRICE; every other input type uses the sales mapping, where list price needs
        // LISTPRICE, cost fields COSTPRICE and pbPrice still PURPRICE.
        if (inputType == INPUT_TYPE_PURCHASE) {
            securityControl.registerPrivilege("discNum", "PURPRICE");
            securityControl.registerPrivilege("discChr", "PURPRICE");
            securityControl.registerPrivilege("listPrice", "PURPRICE");
            securityControl.registerPrivilege("netPrice", "PURPRICE");
            securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
            securityControl.registerPrivilege("pbPrice", "PURPRICE");
            securityControl.registerPrivilege("lastPrice", "PURPRICE");
        } else {
            securityControl.registerPrivilege("listPrice", "LISTPRICE");
            securityControl.registerPrivilege("discNum", "SALEPRICE");
            securityControl.registerPrivilege("discChr", "SALEPRICE");
            securityControl.registerPrivilege("netPrice", "SALEPRICE");
            securityControl.registerPrivilege("stdCost", "COSTPRICE");
            securityControl.registerPrivilege("costPrice", "COSTPRICE");
            securityControl.registerPrivilege("pbPrice", "PURPRICE");
            securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        }
        inputBlock.setSecurityControl(securityControl);
        return inputBlock;
    }

    /**
     * Builds the side blocks as an insertion-ordered map, so the order of put calls is the order
     * callers iterate. The value is true for each Enq block and false for the price, store
     * attribute, on-order and shipment schedule blocks. Every block, conditional or not, receives
     * the action's value contexts at the end.
     */
    @Override
    public LinkedHashMap<Block, Boolean> setupInfoBlocks() {
        final LinkedHashMap<Block, Boolean> infoBlocks = new LinkedHashMap<>();
        {
            // Exactly one price block comes first: SuppInfoBean for PRNN, PurchasePriceBean for
            // other purchase codes, and SellingPriceBean for sales, inventory and any other code.
            // PRNN and purchase guard their prices with PURPRICE, while the selling block uses
            // SALEPRICE even for pbPrice.
            if (INPUT_TYPE_PURCHASE == inputType && "PRNN".equals(destinationAppCode)) {
                final Block suppInfoBlock = new Block(SuppInfoBean.class, SuppInfoBeanBufferingThread.class);
                final DefaultSecurityControl securityControl = new DefaultSecurityControl();
                securityControl.registerPrivilege("listPrice", "PURPRICE");
                securityControl.registerPrivilege("discNum", "PURPRICE");
                securityControl.registerPrivilege("discChr", "PURPRICE");
                securityControl.registerPrivilege("netPrice", "PURPRICE");
                securityControl.registerPrivilege("minPrice", "MINPRICE");
                securityControl.registerPrivilege("pbPrice", "PURPRICE");
                suppInfoBlock.setSecurityControl(securityControl);
                infoBlocks.put(suppInfoBlock, false);
            } else if (INPUT_TYPE_PURCHASE == inputType) {
                final Block purchasePriceBlock = new Block(PurchasePriceBean.class, PurchasePriceBeanBufferingThread.class);
                final DefaultSecurityControl securityControl = new DefaultSecurityControl();
                securityControl.registerPrivilege("listPrice", "PURPRICE");
                securityControl.registerPrivilege("discNum", "PURPRICE");
                securityControl.registerPrivilege("discChr", "PURPRICE");
                securityControl.registerPrivilege("netPrice", "PURPRICE");
                securityControl.registerPrivilege("minPrice", "MINPRICE");
                securityControl.registerPrivilege("pbPrice", "PURPRICE");
                purchasePriceBlock.setSecurityControl(securityControl);
                infoBlocks.put(purchasePriceBlock, false);
            } else {
                final Block sellingPriceBlock = new Block(SellingPriceBean.class, SellingPriceBeanBufferingThread.class);
                final DefaultSecurityControl securityControl = new DefaultSecurityControl();
                securityControl.registerPrivilege("listPrice", "SALEPRICE");
                securityControl.registerPrivilege("discNum", "SALEPRICE");
                securityControl.registerPrivilege("discChr", "SALEPRICE");
                securityControl.registerPrivilege("netPrice", "SALEPRICE");
                securityControl.registerPrivilege("minPrice", "MINPRICE");
                securityControl.registerPrivilege("pbPrice", "SALEPRICE");
                sellingPriceBlock.setSecurityControl(securityControl);
                infoBlocks.put(sellingPriceBlock, false);
            }
        }
        {
            // The store attribute block is always added, right after the price block, with store
            // and first two attribute names transformed.
            final Block invStoreAttrBlock = new Block(InvStoreAttr.class, InvStoreAttrDBT.class);
            invStoreAttrBlock.addTransformSupport(PQMarks.Storemas_Name());
            invStoreAttrBlock.addTransformSupport(PQMarks.Stkattr1_Name());
            invStoreAttrBlock.addTransformSupport(PQMarks.Stkattr2_Name());
            infoBlocks.put(invStoreAttrBlock, false);
        }
        // Each Enq block is added only when its constructor flag is set; sales blocks follow in
        // the order quot, so, dn, rnc, drn, crn, then purchase ones po, gr, rns. Since the other
        // side's flags are always false, at most six sales or three purchase enquiry blocks
        // appear.
        if (canViewEnqquot) {
            final Block enqquotBlock = new Block(Enqquot.class, EnqquotDBT.class);
            final DefaultSecurityControl securityControl = new DefaultSecurityControl();
            // Cost, margin and transfer-cost fields need COSTPRICE or TRNCOSTPRICE, purchase
            // figures PURPRICE, list prices LISTPRICE and the remaining money fields SALEPRICE.
            securityControl.registerPrivilege("costPrice", "COSTPRICE");
            securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
            securityControl.registerPrivilege("totalCost", "COSTPRICE");
            securityControl.registerPrivilege("stdCost", "COSTPRICE");
            securityControl.registerPrivilege("margin", "COSTPRICE");
            securityControl.registerPrivilege("trnMargin", "COSTPRICE");
            securityControl.registerPrivilege("minPrice", "MINPRICE");
            securityControl.registerPrivilege("purNetPrice", "PURPRICE");
            securityControl.registerPrivilege("purPrice", "PURPRICE");
            securityControl.registerPrivilege("stkNetPrice", "SALEPRICE");
            securityControl.registerPrivilege("stkRetailNetPrice", "SALEPRICE");
            securityControl.registerPrivilege("discNum", "SALEPRICE");
            securityControl.registerPrivilege("discChr", "SALEPRICE");
            securityControl.registerPrivilege("lineDiscChr", "SALEPRICE");
            securityControl.registerPrivilege("lineDiscNum", "SALEPRICE");
            securityControl.registerPrivilege("purDiscChr", "PURPRICE");
            securityControl.registerPrivilege("purDiscNum", "PURPRICE");
            securityControl.registerPrivilege("oriDiscChr", "SALEPRICE");
            securityControl.registerPrivilege("oriDiscNum", "SALEPRICE");
            securityControl.registerPrivilege("lineTotalAftdisc", "SALEPRICE");
            securityControl.registerPrivilege("beforeDisc", "SALEPRICE");
            securityControl.registerPrivilege("totalDisc", "SALEPRICE");
            securityControl.registerPrivilege("listPrice", "LISTPRICE");
            securityControl.registerPrivilege("oriListPrice", "LISTPRICE");
            securityControl.registerPrivilege("netPrice", "SALEPRICE");
            securityControl.registerPrivilege("retailNetPrice", "SALEPRICE");
            securityControl.registerPrivilege("oriNetPrice", "SALEPRICE");
            securityControl.registerPrivilege("grandTotal", "SALEPRICE");
            securityControl.registerPrivilege("lineTotal", "SALEPRICE");
            securityControl.registerPrivilege("totalNet", "SALEPRICE");
            securityControl.registerPrivilege("totalTax", "SALEPRICE");
            securityControl.registerPrivilege("lineTotalNet", "SALEPRICE");
            securityControl.registerPrivilege("lineTotalWithTax", "SALEPRICE");
            securityControl.registerPrivilege("lineTax", "SALEPRICE");
            securityControl.registerPrivilege("pbPrice", "SALEPRICE");
            enqquotBlock.setSecurityControl(securityControl);
            infoBlocks.put(enqquotBlock, true);
        }
        // Same sales-side pattern as Enqquot with lastPrice guarded by LISTPRICE; the dn, rnc, drn
        // and crn blocks below repeat this set without the purchase price fields.
        if (canViewEnqso) {
            final Block enqsoBlock = new Block(Enqso.class, EnqsoDBT.class);
            final DefaultSecurityControl securityControl = new DefaultSecurityControl();
            securityControl.registerPrivilege("stkNetPrice", "SALEPRICE");
            securityControl.registerPrivilege("stkRetailNetPrice", "SALEPRICE");
            securityControl.registerPrivilege("discNum", "SALEPRICE");
            securityControl.registerPrivilege("discChr", "SALEPRICE");
            securityControl.registerPrivilege("lineDiscChr", "SALEPRICE");
            securityControl.registerPrivilege("lineDiscNum", "SALEPRICE");
            securityControl.registerPrivilege("listPrice", "LISTPRICE");
            securityControl.registerPrivilege("netPrice", "SALEPRICE");
            securityControl.registerPrivilege("lineTotal", "SALEPRICE");
            securityControl.registerPrivilege("lineTotalAftdisc", "SALEPRICE");
            securityControl.registerPrivilege("lineTax", "SALEPRICE");
            securityControl.registerPrivilege("lineTotalNet", "SALEPRICE");
            securityControl.registerPrivilege("lineTotalWithTax", "SALEPRICE");
            securityControl.registerPrivilege("costPrice", "COSTPRICE");
            securityControl.registerPrivilege("minPrice", "MINPRICE");
            securityControl.registerPrivilege("purNetPrice", "PURPRICE");
            securityControl.registerPrivilege("purPrice", "PURPRICE");
            securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
            securityControl.registerPrivilege("lastPrice", "LISTPRICE");
            securityControl.registerPrivilege("stdCost", "COSTPRICE");
            securityControl.registerPrivilege("totalCost", "COSTPRICE");
            securityControl.registerPrivilege("margin", "COSTPRICE");
            securityControl.registerPrivilege("trnMargin", "COSTPRICE");
            enqsoBlock.setSecurityControl(securityControl);
            infoBlocks.put(enqsoBlock, true);
        }
        if (canViewEnqdn) {
            final Block enqdnBlock = new Block(Enqdn.class, EnqdnDBT.class);
            final DefaultSecurityControl securityControl = new DefaultSecurityControl();
            securityControl.registerPrivilege("stkNetPrice", "SALEPRICE");
            securityControl.registerPrivilege("stkRetailNetPrice", "SALEPRICE");
            securityControl.registerPrivilege("discNum", "SALEPRICE");
            securityControl.registerPrivilege("discChr", "SALEPRICE");
            securityControl.registerPrivilege("lineDiscChr", "SALEPRICE");
            securityControl.registerPrivilege("lineDiscNum", "SALEPRICE");
            securityControl.registerPrivilege("listPrice", "LISTPRICE");
            securityControl.registerPrivilege("netPrice", "SALEPRICE");
            securityControl.registerPrivilege("lineTotal", "SALEPRICE");
            securityControl.registerPrivilege("lineTotalAftdisc", "SALEPRICE");
            securityControl.registerPrivilege("lineTax", "SALEPRICE");
            securityControl.registerPrivilege("lineTotalNet", "SALEPRICE");
            securityControl.registerPrivilege("lineTotalWithTax", "SALEPRICE");
            securityControl.registerPrivilege("costPrice", "COSTPRICE");
            securityControl.registerPrivilege("minPrice", "MINPRICE");
            securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
            securityControl.registerPrivilege("lastPrice", "LISTPRICE");
            securityControl.registerPrivilege("stdCost", "COSTPRICE");
            securityControl.registerPrivilege("totalCost", "COSTPRICE");
            securityControl.registerPrivilege("margin", "COSTPRICE");
            securityControl.registerPrivilege("trnMargin", "COSTPRICE");
            enqdnBlock.setSecurityControl(securityControl);
            infoBlocks.put(enqdnBlock, true);
        }
        if (canViewEnqrnc) {
            final Block enqrncBlock = new Block(Enqrnc.class, EnqrncDBT.class);
            final DefaultSecurityControl securityControl = new DefaultSecurityControl();
            securityControl.registerPrivilege("stkNetPrice", "SALEPRICE");
            securityControl.registerPrivilege("stkRetailNetPrice", "SALEPRICE");
            securityControl.registerPrivilege("discNum", "SALEPRICE");
            securityControl.registerPrivilege("discChr", "SALEPRICE");
            securityControl.registerPrivilege("lineDiscChr", "SALEPRICE");
            securityControl.registerPrivilege("lineDiscNum", "SALEPRICE");
            securityControl.registerPrivilege("listPrice", "LISTPRICE");
            securityControl.registerPrivilege("netPrice", "SALEPRICE");
            securityControl.registerPrivilege("lineTotal", "SALEPRICE");
            securityControl.registerPrivilege("lineTotalAftdisc", "SALEPRICE");
            securityControl.registerPrivilege("lineTax", "SALEPRICE");
            securityControl.registerPrivilege("lineTotalNet", "SALEPRICE");
            securityControl.registerPrivilege("lineTotalWithTax", "SALEPRICE");
            securityControl.registerPrivilege("costPrice", "COSTPRICE");
            securityControl.registerPrivilege("minPrice", "MINPRICE");
            securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
            securityControl.registerPrivilege("lastPrice", "LISTPRICE");
            securityControl.registerPrivilege("stdCost", "COSTPRICE");
            securityControl.registerPrivilege("totalCost", "COSTPRICE");
            securityControl.registerPrivilege("margin", "COSTPRICE");
            securityControl.registerPrivilege("trnMargin", "COSTPRICE");
            enqrncBlock.setSecurityControl(securityControl);
            infoBlocks.put(enqrncBlock, true);
        }
        if (canViewEnqdrn) {
            final Block enqdrnBlock = new Block(Enqdrn.class, EnqdrnDBT.class);
            final DefaultSecurityControl securityControl = new DefaultSecurityControl();
            securityControl.registerPrivilege("stkNetPrice", "SALEPRICE");
            securityControl.registerPrivilege("stkRetailNetPrice", "SALEPRICE");
            securityControl.registerPrivilege("discNum", "SALEPRICE");
            securityControl.registerPrivilege("discChr", "SALEPRICE");
            securityControl.registerPrivilege("lineDiscChr", "SALEPRICE");
            securityControl.registerPrivilege("lineDiscNum", "SALEPRICE");
            securityControl.registerPrivilege("listPrice", "LISTPRICE");
            securityControl.registerPrivilege("netPrice", "SALEPRICE");
            securityControl.registerPrivilege("lineTotal", "SALEPRICE");
            securityControl.registerPrivilege("lineTotalAftdisc", "SALEPRICE");
            securityControl.registerPrivilege("lineTax", "SALEPRICE");
            securityControl.registerPrivilege("lineTotalNet", "SALEPRICE");
            securityControl.registerPrivilege("lineTotalWithTax", "SALEPRICE");
            securityControl.registerPrivilege("costPrice", "COSTPRICE");
            securityControl.registerPrivilege("minPrice", "MINPRICE");
            securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
            securityControl.registerPrivilege("lastPrice", "LISTPRICE");
            securityControl.registerPrivilege("stdCost", "COSTPRICE");
            securityControl.registerPrivilege("totalCost", "COSTPRICE");
            securityControl.registerPrivilege("margin", "COSTPRICE");
            securityControl.registerPrivilege("trnMargin", "COSTPRICE");
            enqdrnBlock.setSecurityControl(securityControl);
            infoBlocks.put(enqdrnBlock, true);
        }
        if (canViewEnqcrn) {
            final Block enqcrnBlock = new Block(Enqcrn.class, EnqcrnDBT.class);
            final DefaultSecurityControl securityControl = new DefaultSecurityControl();
            securityControl.registerPrivilege("stkNetPrice", "SALEPRICE");
            securityControl.registerPrivilege("stkRetailNetPrice", "SALEPRICE");
            securityControl.registerPrivilege("discNum", "SALEPRICE");
            securityControl.registerPrivilege("discChr", "SALEPRICE");
            securityControl.registerPrivilege("lineDiscChr", "SALEPRICE");
            securityControl.registerPrivilege("lineDiscNum", "SALEPRICE");
            securityControl.registerPrivilege("listPrice", "LISTPRICE");
            securityControl.registerPrivilege("netPrice", "SALEPRICE");
            securityControl.registerPrivilege("lineTotal", "SALEPRICE");
            securityControl.registerPrivilege("lineTotalAftdisc", "SALEPRICE");
            securityControl.registerPrivilege("lineTax", "SALEPRICE");
            securityControl.registerPrivilege("lineTotalNet", "SALEPRICE");
            securityControl.registerPrivilege("lineTotalWithTax", "SALEPRICE");
            securityControl.registerPrivilege("costPrice", "COSTPRICE");
            securityControl.registerPrivilege("minPrice", "MINPRICE");
            securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
            securityControl.registerPrivilege("lastPrice", "LISTPRICE");
            securityControl.registerPrivilege("stdCost", "COSTPRICE");
            securityControl.registerPrivilege("totalCost", "COSTPRICE");
            securityControl.registerPrivilege("margin", "COSTPRICE");
            securityControl.registerPrivilege("trnMargin", "COSTPRICE");
            enqcrnBlock.setSecurityControl(securityControl);
            infoBlocks.put(enqcrnBlock, true);
        }
        // Purchase enquiry blocks guard every price and total field, list price included, with
        // PURPRICE alone and register no cost or margin fields.
        if (canViewEnqpo) {
            final Block enqpoBlock = new Block(Enqpo.class, EnqpoDBT.class);
            final DefaultSecurityControl securityControl = new DefaultSecurityControl();
            securityControl.registerPrivilege("stkNetPrice", "PURPRICE");
            securityControl.registerPrivilege("stkRetailNetPrice", "PURPRICE");
            securityControl.registerPrivilege("discNum", "PURPRICE");
            securityControl.registerPrivilege("discChr", "PURPRICE");
            securityControl.registerPrivilege("lineDiscChr", "PURPRICE");
            securityControl.registerPrivilege("lineDiscNum", "PURPRICE");
            securityControl.registerPrivilege("listPrice", "PURPRICE");
            securityControl.registerPrivilege("netPrice", "PURPRICE");
            securityControl.registerPrivilege("lineTotal", "PURPRICE");
            securityControl.registerPrivilege("lineTotalAftdisc", "PURPRICE");
            securityControl.registerPrivilege("lineTax", "PURPRICE");
            securityControl.registerPrivilege("lineTotalNet", "PURPRICE");
            securityControl.registerPrivilege("lineTotalWithTax", "PURPRICE");
            enqpoBlock.setSecurityControl(securityControl);
            infoBlocks.put(enqpoBlock, true);
        }
        if (canViewEnqgr) {
            final Block enqgrBlock = new Block(Enqgr.class, EnqgrDBT.class);
            final DefaultSecurityControl securityControl = new DefaultSecurityControl();
            securityControl.registerPrivilege("stkNetPrice", "PURPRICE");
            securityControl.registerPrivilege("stkRetailNetPrice", "PURPRICE");
            securityControl.registerPrivilege("discNum", "PURPRICE");
            securityControl.registerPrivilege("discChr", "PURPRICE");
            securityControl.registerPrivilege("lineDiscChr", "PURPRICE");
            securityControl.registerPrivilege("lineDiscNum", "PURPRICE");
            securityControl.registerPrivilege("listPrice", "PURPRICE");
            securityControl.registerPrivilege("netPrice", "PURPRICE");
            securityControl.registerPrivilege("lineTotal", "PURPRICE");
            securityControl.registerPrivilege("lineTotalAftdisc", "PURPRICE");
            securityControl.registerPrivilege("lineTax", "PURPRICE");
            securityControl.registerPrivilege("lineTotalNet", "PURPRICE");
            securityControl.registerPrivilege("lineTotalWithTax", "PURPRICE");
            enqgrBlock.setSecurityControl(securityControl);
            infoBlocks.put(enqgrBlock, true);
        }
        if (canViewEnqrns) {
            final Block enqrnsBlock = new Block(Enqrns.class, EnqrnsDBT.class);
            final DefaultSecurityControl securityControl = new DefaultSecurityControl();
            securityControl.registerPrivilege("stkNetPrice", "PURPRICE");
            securityControl.registerPrivilege("stkRetailNetPrice", "PURPRICE");
            securityControl.registerPrivilege("discNum", "PURPRICE");
            securityControl.registerPrivilege("discChr", "PURPRICE");
            securityControl.registerPrivilege("lineDiscChr", "PURPRICE");
            securityControl.registerPrivilege("lineDiscNum", "PURPRICE");
            securityControl.registerPrivilege("listPrice", "PURPRICE");
            securityControl.registerPrivilege("netPrice", "PURPRICE");
            securityControl.registerPrivilege("lineTotal", "PURPRICE");
            securityControl.registerPrivilege("lineTotalAftdisc", "PURPRICE");
            securityControl.registerPrivilege("lineTax", "PURPRICE");
            securityControl.registerPrivilege("lineTotalNet", "PURPRICE");
            securityControl.registerPrivilege("lineTotalWithTax", "PURPRICE");
            enqrnsBlock.setSecurityControl(securityControl);
            infoBlocks.put(enqrnsBlock, true);
        }
        {
            // The on-order and shipment schedule blocks are always added last, whatever the input
            // type and permissions.
            final Block onorderBlock = new Block(Onorder.class, OnorderDBT.class);
            onorderBlock.addTransformSupport(PQMarks.Storemas_Name());
            onorderBlock.addTransformSupport(PQMarks.Stkattr1_Name());
            onorderBlock.addTransformSupport(PQMarks.Stkattr2_Name());
            infoBlocks.put(onorderBlock, false);
        }
        {
            final Block shipmentscheduleBlock = new Block(Shipmentschedule.class, ShipmentscheduleDBT.class);
            shipmentscheduleBlock.addTransformSupport(PQMarks.Storemas_Name());
            shipmentscheduleBlock.addTransformSupport(PQMarks.Stkattr1_Name());
            shipmentscheduleBlock.addTransformSupport(PQMarks.Stkattr2_Name());
            infoBlocks.put(shipmentscheduleBlock, false);
        }
        // Attaches the same value contexts to every block in map order, the unconditional blocks
        // included.
        final ValueContext valueContexts[] = super.getInputActionValueContexts();
        for (Block infoBlock : infoBlocks.keySet()) {
            for (ValueContext valueContext : valueContexts) {
                infoBlock.addValueContext(valueContext);
            }
        }
        // Clears the slots of the array obtained here once all blocks have been given its
        // contexts.
        Arrays.fill(valueContexts, null);
        return infoBlocks;
    }

    /**
     * Has no body; every setting this action needs is already held in its final fields.
     */
    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * Fills a new TmpGinput applicant from the selectedBean and the destination header. It chooses
     * one pricing path by input type, destination code and whether the pick is an Enq row, always
     * for one unit, then copies stock, UOM, price, attribute, weight, volume, HS and tax fields
     * onto the applicant, with the tax rate looked up for the document date. Missing context
     * values or an unrecognized pick type leave the applicant untouched.
     */
    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        try {
            // Both beans are looked up by name in the input action's context; without either, or
            // without an application home, nothing is applied.
            final Object selectedBean = ValueContextUtility.findValueIn(valueContexts, "selectedBean", CONTEXT_NAME_INPUT_ACTION, false);
            final Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", CONTEXT_NAME_INPUT_ACTION, false);
            final ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
            if (selectedBean != null && destinationBean != null && applicationHome != null) {
                final boolean isHistory;
                // Stkmas picks are priced afresh, Enq rows count as history and reuse their own
                // stored prices, and any other row type returns early with the applicant
                // unchanged.
                if (selectedBean instanceof Stkmas) {
                    isHistory = false;
                } else if (selectedBean instanceof Enqquot
                        || selectedBean instanceof Enqso
                        || selectedBean instanceof Enqdn
                        || selectedBean instanceof Enqrnc
                        || selectedBean instanceof Enqcrn
                        || selectedBean instanceof Enqdrn
                        || selectedBean instanceof Enqpo
                        || selectedBean instanceof Enqgr
                        || selectedBean instanceof Enqrns) {
                    isHistory = true;
                } else {
                    return;
                }
                final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
                // Stock id, line type and base UOM come from the picked row whatever its type, and
                // the document date from the destination header; every path uses them.
                final String stkId = BeanUtils.getProperty(selectedBean, PROPERTY_STK_ID);
                final String lineType = BeanUtils.getProperty(selectedBean, PROPERTY_LINE_TYPE);
                final String uomId = BeanUtils.getProperty(selectedBean, PROPERTY_UOM_ID);
                final Date docDate = (Date) PropertyUtils.getProperty(destinationBean, PROPERTY_DOC_DATE);
                // Every path starts from one unit, so stkQty is the stock quantity of one unit of
                // the chosen UOM as computed by Calculator.getStkQty.
                final BigDecimal uomQty = BigDecimal.ONE;
                final String storeId;
                final String uom;
                final BigDecimal uomRatio;
                final BigDecimal stkQty;
                final BigDecimal listPrice;
                final BigDecimal netPrice;
                final String discChr;
                final BigDecimal discNum;
                final BigDecimal minPrice;
                final String pbCode;
                final BigDecimal pbPrice;
                final String pbRemark;
                final String taxId;
                // Branches are tested in order: sales, PRNN, other purchase, history, inventory,
                // then the fallback. The three before history all require !isHistory, so an Enq
                // row always reaches the history branch whatever the input type.
                if ((INPUT_TYPE_SALES == inputType) && !isHistory) {
                    final String custId = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_CUST_ID);
                    final String currId = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_ID);
                    final BigDecimal currRate = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_RATE);
                    final String empId = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_EMP_ID);
                    final String saletypeId = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_SALETYPE_ID);
                    // The sales store default also takes the customer; the purchase and fallback
                    // paths pass only the stock id.
                    storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable, stkId, custId);
                    {
                        // The sales UOM wins when set: for suomId "BOX" and uomId "PCS" the line
                        // uses BOX with its ratio from getUomRatio(org, stk, "PCS", "BOX"), while
                        // a null or empty suomId leaves uom as PCS.
                        final String suomId = BeanUtils.getProperty(selectedBean, PROPERTY_SUOM_ID);
                        uom = (suomId == null || suomId.length() == 0) ? uomId : suomId;
                    }
                    // Ratio and stock quantity are worked out before pricing because the price
                    // call takes uomQty, uomRatio and stkQty.
                    uomRatio = EpbCommonQueryUtility.getUomRatio(applicationHome.getOrgId(), stkId, uomId, uom);
                    stkQty = Calculator.getStkQty(uomQty, uomRatio, stkId);
                    // Selling price from the header's employee, customer, date, sale type,
                    // currency and rate, the line type as a string and the one-unit quantities;
                    // five optional arguments are passed as null.
                    final SellingPriceBean sellingPriceBean = EpSalespbutl.getSellingPrice(
                            applicationHome.getOrgId(), applicationHome.getLocId(), empId, custId, docDate, saletypeId, currId, currRate, lineType + "", stkId, null, null, null, null, null, uomQty, uomRatio, stkQty, true);
                    listPrice = sellingPriceBean.getListPrice();
                    netPrice = sellingPriceBean.getNetPrice();
                    discChr = sellingPriceBean.getDiscChr();
                    discNum = sellingPriceBean.getDiscNum();
                    minPrice = sellingPriceBean.getMinPrice();
                    pbCode = sellingPriceBean.getPbCode();
                    pbPrice = sellingPriceBean.getPbPrice();
                    pbRemark = sellingPriceBean.getPbItemRemark();
                    // Sales lines take their tax id with 'S'; the purchase branches below pass
                    // 'P'.
                    taxId = BusinessUtility.getTaxId(applicationHome.getOrgId(), stkId, new Character('S'));
                } else if ((INPUT_TYPE_PURCHASE == inputType) && "PRNN".equals(destinationAppCode) && !isHistory) {
                    // PRNN lines use the purchase UOM and supplier info rather than a
                    // supplier-specific price; the destination's suppId and currId are not read on
                    // this path.
                    storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable, stkId);
                    {
                        final String puomId = BeanUtils.getProperty(selectedBean, PROPERTY_PUOM_ID);
                        uom = (puomId == null || puomId.length() == 0) ? uomId : puomId;
                    }
                    uomRatio = EpbCommonQueryUtility.getUomRatio(applicationHome.getOrgId(), stkId, uomId, uom);
                    stkQty = Calculator.getStkQty(uomQty, uomRatio, stkId);
                    final SuppInfoBean suppInfoBean = GetSuppInfo.getSuppInfo(applicationHome.getOrgId(), applicationHome.getLocId(), docDate, stkId, uomQty, uomRatio, stkQty, true);
                    // With no supplier info the line gets zero prices, the system default discount
                    // and no tax id, so its tax rate ends null.
                    if (suppInfoBean == null) {
                        listPrice = BigDecimal.ZERO;
                        netPrice = BigDecimal.ZERO;
                        discChr = EpbCommonSysUtility.getDefDiscChr();
                        discNum = EpbCommonSysUtility.getDefDiscNum();
                        minPrice = BigDecimal.ZERO;
                        pbCode = null;
                        pbPrice = BigDecimal.ZERO;
                        pbRemark = null;
                        taxId = null;
                    } else {
                        listPrice = suppInfoBean.getListPrice();
                        netPrice = suppInfoBean.getNetPrice();
                        discChr = suppInfoBean.getDiscChr();
                        discNum = suppInfoBean.getDiscNum();
                        // Supplier info supplies no minimum price or remark here, so minPrice is
                        // zero and pbRemark null.
                        minPrice = BigDecimal.ZERO;
                        pbCode = suppInfoBean.getPbCode();
                        pbPrice = suppInfoBean.getPbPrice();
                        pbRemark = null;
                        taxId = BusinessUtility.getTaxId(applicationHome.getOrgId(), stkId, new Character('P'));
                    }
                } else if ((INPUT_TYPE_PURCHASE == inputType) && !isHistory) {
                    storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable, stkId);
                    {
                        final String puomId = BeanUtils.getProperty(selectedBean, PROPERTY_PUOM_ID);
                        uom = (puomId == null || puomId.length() == 0) ? uomId : puomId;
                    }
                    uomRatio = EpbCommonQueryUtility.getUomRatio(applicationHome.getOrgId(), stkId, uomId, uom);
                    stkQty = Calculator.getStkQty(uomQty, uomRatio, stkId);
                    // Other purchase codes price through the destination's supplier and currency;
                    // unlike sales, no currency rate or employee is passed.
                    final String suppId = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_SUPP_ID);
                    final String currId = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_ID);
                    final PurchasePriceBean purchasePriceBean = EpPurpbutl.getPurchasePrice(applicationHome.getOrgId(), applicationHome.getLocId(), suppId, docDate, currId, lineType + "", stkId, null, null, null, null, null, uomQty, uomRatio, stkQty, true);
                    listPrice = purchasePriceBean.getListPrice();
                    netPrice = purchasePriceBean.getNetPrice();
                    discChr = purchasePriceBean.getDiscChr();
                    discNum = purchasePriceBean.getDiscNum();
                    minPrice = BigDecimal.ZERO;
                    pbCode = purchasePriceBean.getPbCode();
                    pbPrice = purchasePriceBean.getPbPrice();
                    pbRemark = null;
                    taxId = BusinessUtility.getTaxId(applicationHome.getOrgId(), stkId, new Character('P'));
                } else if (isHistory) {
                    // History rows supply store, UOM, ratio and all price fields as recorded; only
                    // stkQty is recomputed for one unit, minPrice is zero and taxId null, so no
                    // tax rate is looked up.
                    storeId = BeanUtils.getProperty(selectedBean, PROPERTY_STORE_ID);
                    uom = BeanUtils.getProperty(selectedBean, PROPERTY_UOM);
                    uomRatio = (BigDecimal) PropertyUtils.getProperty(selectedBean, PROPERTY_UOM_RATIO);
                    stkQty = Calculator.getStkQty(uomQty, uomRatio, stkId);
                    listPrice = (BigDecimal) PropertyUtils.getProperty(selectedBean, PROPERTY_LIST_PRICE);
                    netPrice = (BigDecimal) PropertyUtils.getProperty(selectedBean, PROPERTY_NET_PRICE);
                    discChr = BeanUtils.getProperty(selectedBean, PROPERTY_DISC_CHR);
                    discNum = (BigDecimal) PropertyUtils.getProperty(selectedBean, PROPERTY_DISC_NUM);
                    minPrice = BigDecimal.ZERO;
                    pbCode = BeanUtils.getProperty(selectedBean, PROPERTY_PB_CODE);
                    pbPrice = (BigDecimal) PropertyUtils.getProperty(selectedBean, PROPERTY_PB_PRICE);
                    pbRemark = null;
                    taxId = null;
                } else if ((INPUT_TYPE_INVENTORY == inputType) && !isHistory) {
                    // Inventory lines always use the base UOM at ratio one, so stkQty equals the
                    // one unit, and carry no store or tax id.
                    storeId = null;
                    uom = uomId;
                    uomRatio = BigDecimal.ONE;
                    stkQty = uomQty;
                    taxId = null;
                    // In and out codes may price from a supplier or a customer found on the
                    // destination.
                    if ("INVINN".equals(destinationAppCode)
                            || "INVINRN".equals(destinationAppCode)
                            || "INVOUTN".equals(destinationAppCode)
                            || "INVOUTRN".equals(destinationAppCode)
                            || "INVOUTPN".equals(destinationAppCode)) {
                        // A home variable whose home app code is the destination code, so the app
                        // setting and inventory pricing are read for the destination rather than
                        // the current app.
                        final ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
                        modifiedApplicationHomeVariable.setHomeAppCode(destinationAppCode);
                        boolean isGetSalePb = false;
                        String custId;
                        // Not every destination bean has custId or suppId; a failed read is caught
                        // and treated as absent.
                        try {
                            custId = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_CUST_ID);
                        } catch (Throwable throwable) {
                            custId = null;
                        }
                        String suppId;
                        try {
                            suppId = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_SUPP_ID);
                        } catch (Throwable throwable) {
                            suppId = null;
                        }
                        // Customer selling prices apply only to out codes with a customer, when
                        // the CHGCUSTPRICE setting is "Y" (null counts as "N") and the customer
                        // exists in the current org.
                        if (("INVOUTN".equals(destinationAppCode)
                                || "INVOUTRN".equals(destinationAppCode)
                                || "INVOUTPN".equals(destinationAppCode))
                                && custId != null && custId.length() != 0) {
                            String chgCustPriceAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "CHGCUSTPRICE");
                            chgCustPriceAppSetting = chgCustPriceAppSetting == null ? "N" : chgCustPriceAppSetting;
                            if ("Y".equals(chgCustPriceAppSetting)) {
                                // Parameterised lookup of the customer by id within the current
                                // org; only whether a row comes back matters.
                                final Customer customer = EpbApplicationUtility.getSingleEntityBeanResult(Customer.class, "SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?", Arrays.asList(custId, applicationHome.getOrgId()));
                                if (customer != null) {
                                    isGetSalePb = true;
                                }
                            }
                        }
                        // In codes with a supplier take the purchase price, an empty currency
                        // falling back to the org's home currency; quantities are one unit at
                        // ratio one.
                        if (("INVINN".equals(destinationAppCode)
                                || "INVINRN".equals(destinationAppCode))
                                && (suppId != null && suppId.length() != 0)) {
                            String currId = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_ID);
                            currId = currId == null || currId.length() == 0 ? EpbCommonQueryUtility.getHomeCurrId(applicationHome.getOrgId()) : currId;
                            final PurchasePriceBean purchasePriceBean = EpPurpbutl.getPurchasePrice(applicationHome.getOrgId(), applicationHome.getLocId(), suppId, docDate, currId, lineType + "", stkId, uomQty, BigDecimal.ONE, uomQty, true);
                            listPrice = purchasePriceBean.getListPrice();
                            netPrice = purchasePriceBean.getNetPrice();
                            discChr = purchasePriceBean.getDiscChr();
                            discNum = purchasePriceBean.getDiscNum();
                            minPrice = BigDecimal.ZERO;
                            pbCode = purchasePriceBean.getPbCode();
                            pbPrice = purchasePriceBean.getPbPrice();
                            pbRemark = null;
                        } else {
                            // Reached by in codes without a supplier and by all out codes;
                            // isGetSalePb is only ever true for out codes, so in codes here always
                            // take the inventory price.
                            if (isGetSalePb) {
                                String currId = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_ID);
                                currId = currId == null || currId.length() == 0 ? EpbCommonQueryUtility.getHomeCurrId(applicationHome.getOrgId()) : currId;
                                // A null rate defaults to one, matching the home-currency fallback
                                // above.
                                BigDecimal currRate = (BigDecimal) PropertyUtils.getProperty(destinationBean, PROPERTY_CURR_RATE);
                                currRate = currRate == null ? BigDecimal.ONE : currRate;
                                final SellingPriceBean sellingPriceBean = EpSalespbutl.getSellingPrice(
                                        applicationHome.getOrgId(), applicationHome.getLocId(), null, custId, docDate, null, currId, currRate, lineType + "", stkId, uomQty, BigDecimal.ONE, uomQty, true);
                                listPrice = sellingPriceBean.getListPrice();
                                netPrice = sellingPriceBean.getNetPrice();
                                discChr = sellingPriceBean.getDiscChr();
                                discNum = sellingPriceBean.getDiscNum();
                                minPrice = sellingPriceBean.getMinPrice();
                                pbCode = sellingPriceBean.getPbCode();
                                pbPrice = sellingPriceBean.getPbPrice();
                                pbRemark = sellingPriceBean.getPbItemRemark();
                            } else {
                                // Inventory selling price read through the destination's home
                                // variable with no reference location.
                                final SellingPriceBean sellingPriceBean = EpInvSalespbutl.getSellingPrice(modifiedApplicationHomeVariable, docDate, null, lineType + "", stkId, uomQty, BigDecimal.ONE, uomQty, true);
                                listPrice = sellingPriceBean.getListPrice();
                                netPrice = sellingPriceBean.getNetPrice();
                                discChr = sellingPriceBean.getDiscChr();
                                discNum = sellingPriceBean.getDiscNum();
                                minPrice = sellingPriceBean.getMinPrice();
                                pbCode = sellingPriceBean.getPbCode();
                                pbPrice = sellingPriceBean.getPbPrice();
                                pbRemark = sellingPriceBean.getPbItemRemark();
                            }
                        }
                    } else if ("INVTRNIN".equals(destinationAppCode)
                            || "INVTRNRN".equals(destinationAppCode)
                            || "INVTRNPN".equals(destinationAppCode)
                            || "INVTRNN".equals(destinationAppCode)) {
                        // Transfer codes always price in home currency at rate one and skip
                        // CHGCUSTPRICE: a customer on the destination that exists in the org is
                        // enough for customer pricing. custId is read without a local guard, so a
                        // destination lacking it ends the method through the outer catch.
                        final ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
                        modifiedApplicationHomeVariable.setHomeAppCode(destinationAppCode);
                        final String currId = EpbCommonQueryUtility.getHomeCurrId(applicationHome.getOrgId());
                        final BigDecimal currRate = BigDecimal.ONE;
                        boolean isGetSalePb = false;
                        final String custId = (String) PropertyUtils.getProperty(destinationBean, PROPERTY_CUST_ID);
                        if (custId != null && custId.length() != 0) {
                            final Customer customer = EpbApplicationUtility.getSingleEntityBeanResult(Customer.class, "SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?", Arrays.asList(custId, applicationHome.getOrgId()));
                            if (customer != null) {
                                isGetSalePb = true;
                            }
                        }

                        final SellingPriceBean sellingPriceBean;
                        if (isGetSalePb) {
                            sellingPriceBean = EpSalespbutl.getSellingPrice(
                                    applicationHome.getOrgId(), applicationHome.getLocId(), null, custId, docDate, null, currId, currRate, lineType + "", stkId, uomQty, BigDecimal.ONE, uomQty, true);

                        } else {
                            // Inventory transfer price uses the destination's refLocId except for
                            // INVTRNN, which passes null, plus its storeId1 and storeId2.
                            sellingPriceBean = EpInvSalespbutl.getSellingPrice(modifiedApplicationHomeVariable, docDate, "INVTRNN".equals(destinationAppCode) ? null : (String) PropertyUtils.getProperty(destinationBean, PROPERTY_REF_LOC_ID), lineType + "", stkId, uomQty, BigDecimal.ONE, uomQty, (String) PropertyUtils.getProperty(destinationBean, PROPERTY_STORE_ID1), (String) PropertyUtils.getProperty(destinationBean, PROPERTY_STORE_ID2), true);
                        }

                        listPrice = sellingPriceBean.getListPrice();
                        netPrice = sellingPriceBean.getNetPrice();
                        discChr = sellingPriceBean.getDiscChr();
                        discNum = sellingPriceBean.getDiscNum();
                        minPrice = sellingPriceBean.getMinPrice();
                        pbCode = sellingPriceBean.getPbCode();
                        pbPrice = sellingPriceBean.getPbPrice();
                        pbRemark = sellingPriceBean.getPbItemRemark();
                    } else {
                        // Reached by INVTRNTN, the one inventory code in neither list above: zero
                        // prices with the system default discount.
                        listPrice = BigDecimal.ZERO;
                        netPrice = BigDecimal.ZERO;
                        discChr = EpbCommonSysUtility.getDefDiscChr();
                        discNum = EpbCommonSysUtility.getDefDiscNum();
                        minPrice = BigDecimal.ZERO;
                        pbCode = null;
                        pbPrice = BigDecimal.ZERO;
                        pbRemark = null;
                    }
                } else {
                    // Fallback for INPUT_TYPE_OTHERS with a Stkmas pick: default store and base
                    // UOM, the ratio still looked up from uomId to itself, and zero prices.
                    storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable, stkId);
                    uom = uomId;
                    uomRatio = EpbCommonQueryUtility.getUomRatio(applicationHome.getOrgId(), stkId, uomId, uom);
                    stkQty = Calculator.getStkQty(uomQty, uomRatio, stkId);
                    listPrice = BigDecimal.ZERO;
                    netPrice = BigDecimal.ZERO;
                    discChr = EpbCommonSysUtility.getDefDiscChr();
                    discNum = EpbCommonSysUtility.getDefDiscNum();
                    minPrice = BigDecimal.ZERO;
                    pbCode = null;
                    pbPrice = BigDecimal.ZERO;
                    pbRemark = null;
                    taxId = null;
                }
                ((TmpGinput) applicant).setPluId(BusinessUtility.getPluId(applicationHome.getOrgId(), stkId,
                        BeanUtils.getProperty(selectedBean, PROPERTY_STKATTR1_ID),
                        BeanUtils.getProperty(selectedBean, PROPERTY_STKATTR2_ID),
                        BeanUtils.getProperty(selectedBean, PROPERTY_STKATTR3_ID),
                        BeanUtils.getProperty(selectedBean, PROPERTY_STKATTR4_ID),
                        BeanUtils.getProperty(selectedBean, PROPERTY_STKATTR5_ID),
                        null));
                ((TmpGinput) applicant).setStkId(stkId);
                ((TmpGinput) applicant).setLineType(lineType.charAt(0));
                ((TmpGinput) applicant).setName(BeanUtils.getProperty(selectedBean, PROPERTY_NAME));
                ((TmpGinput) applicant).setModel(BeanUtils.getProperty(selectedBean, PROPERTY_MODEL));
                ((TmpGinput) applicant).setUomQty(uomQty);
                ((TmpGinput) applicant).setUom(uom);
                ((TmpGinput) applicant).setUomRatio(uomRatio);
                ((TmpGinput) applicant).setStkQty(stkQty);
                ((TmpGinput) applicant).setUomId(uomId);
                ((TmpGinput) applicant).setStoreId(storeId);
                ((TmpGinput) applicant).setListPrice(listPrice);
                ((TmpGinput) applicant).setDiscChr(discChr);
                ((TmpGinput) applicant).setDiscNum(discNum);
                ((TmpGinput) applicant).setNetPrice(netPrice);
                ((TmpGinput) applicant).setMinPrice(minPrice);
                ((TmpGinput) applicant).setPbCode(pbCode);
                ((TmpGinput) applicant).setPbPrice(pbPrice);
                ((TmpGinput) applicant).setPbRemark(pbRemark);
                ((TmpGinput) applicant).setStkattr1Id(BeanUtils.getProperty(selectedBean, PROPERTY_STKATTR1_ID));
                ((TmpGinput) applicant).setStkattr2Id(BeanUtils.getProperty(selectedBean, PROPERTY_STKATTR2_ID));
                ((TmpGinput) applicant).setStkattr3Id(BeanUtils.getProperty(selectedBean, PROPERTY_STKATTR3_ID));
                ((TmpGinput) applicant).setStkattr4Id(BeanUtils.getProperty(selectedBean, PROPERTY_STKATTR4_ID));
                ((TmpGinput) applicant).setStkattr5Id(BeanUtils.getProperty(selectedBean, PROPERTY_STKATTR5_ID));
                ((TmpGinput) applicant).setUnitWeight(BeanUtils.getProperty(selectedBean, PROPERTY_UNIT_WEIGHT) == null ? BigDecimal.ZERO : new BigDecimal(BeanUtils.getProperty(selectedBean, PROPERTY_UNIT_WEIGHT)));
                ((TmpGinput) applicant).setUnitWeightUom(BeanUtils.getProperty(selectedBean, PROPERTY_UNIT_WEIGHT_UOM));
                ((TmpGinput) applicant).setVolumn(BeanUtils.getProperty(selectedBean, PROPERTY_VOLUMN) == null ? BigDecimal.ZERO : new BigDecimal(BeanUtils.getProperty(selectedBean, PROPERTY_VOLUMN)));
                ((TmpGinput) applicant).setHsId(BeanUtils.getProperty(selectedBean, PROPERTY_HS_ID));
                ((TmpGinput) applicant).setTaxId(taxId);
                ((TmpGinput) applicant).setTaxRate(
                        taxId == null ? null : EpbCommonQueryUtility.getTaxRate(applicationHome.getOrgId(), taxId, docDate));
            }
        } catch (Throwable throwable) {
            // Any exception from a lookup, cast or setter ends here; setters already applied to
            // the applicant keep their values, so an empty lineType, for example, fails at
            // charAt(0) after pluId and stkId are set.
            LOG.error("error applying defaults", throwable);
        }
    }

    /**
     * Has no body; nothing is released when the action ends.
     */
    @Override
    public void cleanup() {
    }

    /**
     * Highlights a row when its stkId has a non-empty stock image path; null means no highlight,
     * also on error. The transforms and contexts passed in are not used.
     */
    @Override
    public Color getIndicationColor(Object rowObject, ValueContext[] valueContexts, TransformSupport[] transformSupports) {
        try {
            // Read by name through BeanUtils, so any row bean with a stkId property works, not
            // only Stkmas.
            final String stkId = BeanUtils.getProperty(rowObject, "stkId");
            final String stockImageFilePath = EpbApplicationUtility.getStockImageFilePath(stkId);
            if (stockImageFilePath == null || stockImageFilePath.isEmpty()) {
                return null;
            } else {
                return IMAGE_INDICATION_COLOR;
            }
        } catch (Throwable throwable) {
            LOG.error("error getting indication color", throwable);
            return null;
        }
    }

    /**
     * Tooltip HTML for a row with a stock image: the path becomes a file URI, so a path of
     * /img/a.png gives an img tag with src 'file:/img/a.png', width 150 and height 150 inside html
     * and body tags. Returns null when there is no image or on error.
     */
    @Override
    public String getIndicationHint(Object rowObject, ValueContext[] valueContexts, TransformSupport[] transformSupports) {
        try {
            final String stkId = BeanUtils.getProperty(rowObject, "stkId");
            final String stockImageFilePath = EpbApplicationUtility.getStockImageFilePath(stkId);
            if (stockImageFilePath == null || stockImageFilePath.isEmpty()) {
                return null;
            } else {
                final URI uri = new File(stockImageFilePath).toURI();
                return URI_PREFIX + uri + URI_SUFFIX;
            }
        } catch (Throwable throwable) {
            LOG.error("error getting indication hint", throwable);
            return null;
        }
    }
}
