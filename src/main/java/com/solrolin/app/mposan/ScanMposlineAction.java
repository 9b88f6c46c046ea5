/*
 * Turns scanned text into a new Mposline for the document being edited. act remembers that
 * document and then passes control on. scan rejects null or empty text and calls getScanMposline.
 * That method looks up the PLU and copies its item details into a line with quantity 1 and the
 * default store. It then prices the line through EpPosSalespbutl, using the document's date,
 * class, currency and rate. The block from setupScanBlock reads lines through MposlineDBT and sets
 * lookups, name transforms and read-only fields. No info blocks are supplied.
 */
package com.solrolin.app.mposan;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Mposline;
import com.solrolin.epbett.bean.PluBean;
import com.solrolin.epbett.bean.SellingPriceBean;
import com.solrolin.epbett.util.EpPlusaleutl;
import com.solrolin.epbett.util.EpPosSalespbutl;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.framework.action.DefaultScanAction;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class ScanMposlineAction extends DefaultScanAction {
    
    private static final Log LOG = LogFactory.getLog(ScanMposlineAction.class); 

    @Override
    public Block setupScanBlock() {
        // Rows are loaded through MposlineDBT, so the block shows only the lines whose masRecKey
        // matches the recKey criterion.
        Block block = new Block(Mposline.class, MposlineDBT.class);
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(SystemConstantMarks.Kititem_LineType());		
        
        // Each registered field gets a list-of-values lookup of the matching type.
        block.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASINV());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        // Totals, tax, unit, attribute IDs and keys are display-only. discNum is included, and it
        // can still be set from the price lookup in getScanMposline.
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        return block;                
    }

    @Override
    public List<Block> setupInfoBlocks() {
        // The scan offers no extra information blocks.
        return new ArrayList();
    }

    @Override
    public void act(Object destinationBean) {
        // The bean is stored before super.act, so getScanMposline can read the document's date,
        // class and currency from it.
        this.destinationBean = destinationBean;
        super.act(destinationBean);
    }

    // The document being edited, kept while its scan runs
    private Object getContextValue(String valueId) {
        return "destinationBean".equals(valueId) ? destinationBean : null;
    }

    private Object destinationBean;

    @Override
    public Object scan(String scanningText) {
        // Null and empty text both give null, and no PLU lookup takes place.
        if (scanningText != null ) {
            if (scanningText.length() == 0) {
                return null;
            }
        } else {
            return null;
        }
        
        ApplicationHome applicationHome = super.getApplicationHome();
        return getScanMposline(applicationHome, scanningText);
    }
    
     /**
      * Returns null when no PLU matches. Any exception is logged, and null is returned in place of
      * a partial line. This covers a failed property read on the document, an empty or null PLU
      * line type, and a null price result.
      */
     private Mposline getScanMposline(ApplicationHome applicationHome, String refId) {
        try {
            Object destinationBean = getContextValue("destinationBean");
            PluBean pluBean = EpPlusaleutl.getPlusaleutl(applicationHome.getOrgId(), applicationHome.getLocId(), refId, "N");
            if (pluBean == null) {
                return null;
            }
            // A scanned item always starts as one unit at the default store of the current
            // location.
            BigDecimal stkQty = BigDecimal.ONE;
            String storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHome.getLocId());
            Mposline posline = new Mposline();
            posline.setStkQty(stkQty);
            posline.setStoreId(storeId);
            posline.setPluId(pluBean.getPluId());
            posline.setStkId(pluBean.getStkId());
            // Only the first character of the PLU line type is kept, because the entity holds it
            // as a single character.
            posline.setLineType(pluBean.getLineType().charAt(0));
            posline.setName(pluBean.getName());
            posline.setModel(pluBean.getModel());
            posline.setUomId(pluBean.getUomId());
            posline.setStkattr1Id(pluBean.getStkattr1Id());
            posline.setStkattr1(pluBean.getStkattr1());
            posline.setStkattr2Id(pluBean.getStkattr2Id());
            posline.setStkattr2(pluBean.getStkattr2());
            posline.setStkattr3Id(pluBean.getStkattr3Id());
            posline.setStkattr3(pluBean.getStkattr3());
            posline.setStkattr4Id(pluBean.getStkattr4Id());
            posline.setStkattr4(pluBean.getStkattr4());
            posline.setStkattr5Id(pluBean.getStkattr5Id());
            posline.setStkattr5(pluBean.getStkattr5());

            SellingPriceBean sellingPriceBean;
            //GET PLUPRICE
            String pluPrice = BusinessUtility.getAppSetting(applicationHome, "PLUPRICE");
            // When PLUPRICE is "Y", the price lookup also receives the five stock attributes.
            // Otherwise the overload that takes only the line type and stock ID is used.
            if("Y".equals(pluPrice)){
                    sellingPriceBean = EpPosSalespbutl.getMcSellingPrice(
                    applicationHome.getOrgId(),
                    applicationHome.getLocId(),
                    "",
                    (Date) PropertyUtils.getProperty(destinationBean, "docDate"),//DATE
                    (String) PropertyUtils.getProperty(destinationBean, "classId"),
                    (String) PropertyUtils.getProperty(destinationBean, "currId"),
                    PropertyUtils.getProperty(destinationBean, "currRate")==null?BigDecimal.ONE:(BigDecimal) PropertyUtils.getProperty(destinationBean, "currRate"),
                    pluBean.getLineType(), //lineType
                    pluBean.getStkId(), //stkId
                    pluBean.getStkattr1(), //stkattr1
                    pluBean.getStkattr2(), //stkattr2
                    pluBean.getStkattr3(), //stkattr3
                    pluBean.getStkattr4(), //stkattr4
                    pluBean.getStkattr5(), //stkattr5
                    BigDecimal.ONE,
                    BigDecimal.ONE,
                    BigDecimal.ONE
                    );
            }else{
                    sellingPriceBean = EpPosSalespbutl.getMcSellingPrice(
                    applicationHome.getOrgId(),
                    applicationHome.getLocId(),
                    "",
                    (Date) PropertyUtils.getProperty(destinationBean, "docDate"),//DATE
                    (String) PropertyUtils.getProperty(destinationBean, "classId"),
                    (String) PropertyUtils.getProperty(destinationBean, "currId"),
                    PropertyUtils.getProperty(destinationBean, "currRate")==null?BigDecimal.ONE:(BigDecimal) PropertyUtils.getProperty(destinationBean, "currRate"),
                    pluBean.getLineType(), //lineType
                    pluBean.getStkId(), //stkId
                    BigDecimal.ONE,
                    BigDecimal.ONE,
                    BigDecimal.ONE
                    );
            }

            // The list price, net price and discount come from the price lookup, not from the line
            // defaults.
            posline.setListPrice(sellingPriceBean.getListPrice());
            posline.setNetPrice(sellingPriceBean.getNetPrice());
            posline.setDiscChr(sellingPriceBean.getDiscChr());
            posline.setDiscNum(sellingPriceBean.getDiscNum());
            return posline;
        } catch (Exception ex) {
            LOG.error("error getting scan", ex);
        }
        return null;
        
    }

    ScanMposlineAction(View clientDocumentView, Block block, Properties clientConfig) {
        super(clientDocumentView, block, clientConfig);
    }
    
}
