/*
 * Builds an inventory posting document screen. The constructor creates seven data blocks, each
 * with its entity class and transform supports from PQMarks and SystemConstantMarks, and some with
 * calculators, including the two custom stock-cost calculators. It nests the blocks into a tree
 * rooted at the Invpostmas block, wraps that tree in a Document, and builds the view from the
 * loaded app configuration. action passes open and add requests to the document, and close cleans
 * up the view. The view's create and modify document actions are switched off.
 */
package com.solrolin.app.invpostn;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.Document;
import com.bririren.framework.DocumentViewBuilder;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.pst.entity.Invpostline;
import com.bririren.pst.entity.InvpostlineQtyclr;
import com.bririren.pst.entity.InvpostlineValclr;
import com.bririren.pst.entity.Invpostmas;
import com.bririren.pst.entity.Invqty;
import com.bririren.pst.entity.Invval;
import com.bririren.pst.entity.Whpostline;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class INVPOSTN extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    /**
     * Returns a new flat array on each call, with the master block first. This order is separate
     * from the parent/child nesting set up in the constructor.
     */
    public Block[] getBlocks() {
        return new Block[]{
                    invpostmasBlock,
                    invpostlineBlock,
                    invqtyBlock,
                    invvalBlock,
                    whpostlineBlock,
                    invpostlineQtyclrBlock,
                    invpostlineValclrBlock,};
    }

    /**
     * Returns 0 when view cleanup succeeds and 1 when it throws anything, which is logged first.
     * The result is the same whatever closeCondition is.
     */
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * An open request prefers a source compound view over sample beans, and does nothing if
     * neither is set. An add request passes its source compound view. Other contexts are ignored,
     * and null is returned in every case.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * Master block: it is given null where the other blocks pass a DBT class. Its form group takes
     * its caption from the bundle key INVPOSTN_GROUP_1.
     */
    private Block createInvpostmasBlock() {
        // invpostmasBlock
        Block block = new Block(Invpostmas.class, null);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(SystemConstantMarks.Invpostmas_StatusFlg());
        block.registerFormGroup("invpostnGroup1", bundle.getString("INVPOSTN_GROUP_1"));

        return block;
    }

    /**
     * Line block. Its three calculators differ only in bound field and calTotalType, giving signed
     * stkQty, signed stkValue and signed STKMAS standard-cost values, with moves flagged 'I'
     * counted positive and all others negative.
     */
    private Block createInvpostlineBlock() {
        // invpostlineBlock
        Block block = new Block(Invpostline.class, InvpostlineDBT.class);
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.Valarea_Name());
        block.addTransformSupport(PQMarks.Invmove_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Qtyarea_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.Crmcampaign_Name());
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.Invtrntype_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addTransformSupport(PQMarks.Storemas_ToStoreName());
        block.addTransformSupport(SystemConstantMarks.Invpostmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Invmove_MoveFlg());
        block.addTransformSupport(SystemConstantMarks._TrueFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addCalculator(new CustomCalculatorInvpostline("stkQty", bundle.getString("CALCULATOR_STK_QTY"), "totalQty"));
        block.addCalculator(new CustomCalculatorInvpostline("stkValue", bundle.getString("CALCULATOR_TOTAL_VALUE"), "totalValue"));
        // Bound to recKey, but CustomCalculatorInvpostline chooses its computation from
        // calTotalType, so this binding does not make it read recKey.
        block.addCalculator(new CustomCalculatorInvpostline("recKey", bundle.getString("CALCULATOR_TOTAL_STD_VALUE"), "totalStdValue"));

        return block;
    }

    /**
     * Quantity block; its stkQty calculator comes from CalculatorMarks rather than from the custom
     * classes.
     */
    private Block createInvqtyBlock() {
        // invqtyBlock
        Block block = new Block(Invqty.class, InvqtyDBT.class);
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Storemas_ToStoreName());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());

        block.addCalculator(CalculatorMarks.FieldCalculator("stkQty", bundle.getString("CALCULATOR_STK_QTY")));
        return block;
    }

    private Block createInvvalBlock() {
        // invvalBlock
        Block block = new Block(Invval.class, InvvalDBT.class);
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Storemas_ToStoreName());
        block.addTransformSupport(PQMarks.Supplier_Name());
        // CustomCalculator gives a value only because it is bound to stkQty. It uses the
        // standard-value caption and multiplies stkQty by STKMAS STD_COST, with no move-flag sign.
        block.addCalculator(new CustomCalculator("stkQty", bundle.getString("CALCULATOR_TOTAL_STD_VALUE")));

        return block;
    }

    /**
     * Warehouse posting block. It registers its own move-flag and status-flag transforms and the
     * same CalculatorMarks stkQty calculator as the quantity block.
     */
    private Block createWhpostlineBlock() {
        // whpostlineBlock
        Block block = new Block(Whpostline.class, WhpostlineDBT.class);
        block.addTransformSupport(PQMarks.Whowner_Name());
        block.addTransformSupport(PQMarks.Whmas_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(SystemConstantMarks.Whpostline_MoveFlg());
        block.addTransformSupport(SystemConstantMarks.Whpostline_StatusFlg());

        block.addCalculator(CalculatorMarks.FieldCalculator("stkQty", bundle.getString("CALCULATOR_STK_QTY")));

        return block;
    }

    /**
     * Child of the line block that adds only the two unit-of-measure transforms.
     */
    private Block createInvpostlineQtyclrBlock() {
        // invpostlineQtyclrBlock
        Block block = new Block(InvpostlineQtyclr.class, InvpostlineQtyclrDBT.class);
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());

        return block;
    }

    /**
     * Child of the line block, with no transforms or calculators.
     */
    private Block createInvpostlineValclrBlock() {
        // invpostlineValclrBlock
        Block block = new Block(InvpostlineValclr.class, InvpostlineValclrDBT.class);

        return block;
    }
    private static final Log LOG = LogFactory.getLog(INVPOSTN.class);
    /**
     * Field initializers run before the constructor body, so this bundle already exists when the
     * create* methods called there read their captions from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invpostn", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block invpostmasBlock;
    private final Block invpostlineBlock;
    private final Block invpostlineQtyclrBlock;
    private final Block invpostlineValclrBlock;
    private final Block invvalBlock;
    private final Block whpostlineBlock;
    private final Block invqtyBlock;
    private final Document document;
    private final View documentView;

    public INVPOSTN() {
        // With no source home, the charset, location, organisation and user come from
        // EpbSharedObjects.
        this(null);
    }

    public INVPOSTN(ApplicationHome sourceApplicationHome) {
        applicationHome = new ApplicationHome(INVPOSTN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // All blocks are created before any nesting, because addSubBlock needs both blocks to
        // exist. The root Invpostmas block then holds the line, quantity, value and warehouse
        // blocks, and the line block holds the QtyClr and ValClr blocks.
        invpostmasBlock = createInvpostmasBlock();
        invpostlineBlock = createInvpostlineBlock();
        invqtyBlock = createInvqtyBlock();
        invvalBlock = createInvvalBlock();
        whpostlineBlock = createWhpostlineBlock();
        invpostlineQtyclrBlock = createInvpostlineQtyclrBlock();
        invpostlineValclrBlock = createInvpostlineValclrBlock();

        invpostmasBlock.addSubBlock(invpostlineBlock);
        invpostmasBlock.addSubBlock(invqtyBlock);
        invpostmasBlock.addSubBlock(invvalBlock);
        invpostmasBlock.addSubBlock(whpostlineBlock);
        invpostlineBlock.addSubBlock(invpostlineQtyclrBlock);
        invpostlineBlock.addSubBlock(invpostlineValclrBlock);
        // The Document is created from the root only after the tree is complete, and the
        // application home is added to it as a value context.
        document = new Document(invpostmasBlock);
        document.addValueContext(applicationHome);
        {
            DefaultSecurityControl securityControl = new DefaultSecurityControl();
            // Ties the stdCost field to the COSTPRICE privilege before the view is built.
            securityControl.registerPrivilege("stdCost", "COSTPRICE");
            document.setSecurityControl(securityControl);
        }
        // The view is built only after the document has its block tree, value context and security
        // control, since all of these are set on the document passed here.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);

        {
            // The stock quantity action is tied to the line block and installed both as a
            // component and as a menu item of that block.
            Action stockQuantityActionForLine = new StockQuantityAction(documentView, invpostlineBlock);
            DocumentViewBuilder.installComponent(documentView, invpostlineBlock, stockQuantityActionForLine);
            DocumentViewBuilder.installMenuItem(documentView, invpostlineBlock, new Action[]{stockQuantityActionForLine});
        }

        // Create and modify document actions are turned off on the built view.
        DocumentViewBuilder.setCreateDocumentActionAvailable(documentView, false);
        DocumentViewBuilder.setModifyDocumentActionAvailable(documentView, false);
    }
}
