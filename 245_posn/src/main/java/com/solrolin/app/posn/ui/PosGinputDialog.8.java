package com.solrolin.app.posn.ui;
import com.bririren.pst.entity.Posmas;
import com.bririren.pst.entity.Stkmas;
import com.solrolin.app.posn.internal.LineBean;
import com.solrolin.app.posn.internal.PosnFunction;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbett.bean.SellingPriceBean;
import com.solrolin.epbett.util.EpPosSalespbutl;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbrui.AttributeMatrixPanel;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.maths.Calculator;
import java.math.BigDecimal;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.swingx.JXTaskPane;

public class PosGinputDialog extends JDialog implements EpbApplication {
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    private final Posmas posmas;
    /**
     * Stays "N" unless set elsewhere; only the value "Y" makes the price and discount fields
     * change their enabled state.
     */
    private String plupriceSetId = "N";
    private final BigDecimal BigDecimalZERO = BigDecimal.ZERO;
    /**
     * Default discount text and number, read once when the dialog is created, used when pricing
     * gives neither.
     */
    private final String defDiscChr = EpbCommonSysUtility.getDefDiscChr();
    private final BigDecimal defDiscNum = EpbCommonSysUtility.getDefDiscNum();
    
    // Fills the line entry fields, attribute matrix and prices for the stock item selected in the stock master table
    private final class StkmasTableSelectionListener implements ListSelectionListener {
        
        /**
         * This handler runs on the event thread and queries the database directly. It may also
         * change the selected line table's selection and the state of the add, modify and remove
         * buttons.
         */
        @Override
        public void valueChanged(final ListSelectionEvent e) {
            try {
                // Intermediate events while the selection is still changing are ignored, so the
                // lookups below run once per final selection.
                if (e.getValueIsAdjusting()) {
                    return;
                }
                
                storeAttrTaskPane.setCollapsed(true);
                final int modelIndex = getModelIndex(stkmasTable);
                final EpbTableModel stkmasEpbTableModel = (EpbTableModel) stkmasTable.getModel();
                final EpbTableModel lineBeanEpbTableModel = (EpbTableModel) selectedLineBeanTable.getModel();
                final ResultSetMetaData metaData = lineBeanEpbTableModel.getDataModel().getMetaData();
                final Vector<Vector> lineBeanDataVectors = lineBeanEpbTableModel.getDataModel().getDataVector();
                // The previous stock ID is read before the bean is erased; it is not used
                // afterwards.
                final String oldStkId = (componentBindingSourceLineBean.getStkId() == null ? "" : componentBindingSourceLineBean.getStkId());
                final String orgId = applicationHomeVariable.getHomeOrgId();
                final String locId = applicationHomeVariable.getHomeLocId();
                final int stkIdIndex = getColumnIndex(metaData, "STK_ID");
                final int stkattr1Index = getColumnIndex(metaData, "STKATTR1");
                final int stkattr2Index = getColumnIndex(metaData, "STKATTR2");
                final int stkattr3Index = getColumnIndex(metaData, "STKATTR3");
                final int stkattr4Index = getColumnIndex(metaData, "STKATTR4");
                final int stkattr5Index = getColumnIndex(metaData, "STKATTR5");
                final int uomQtyIndex = getColumnIndex(metaData, "UOM_QTY");
                final int recKeyIndex = getColumnIndex(metaData, "REC_KEY");
                
                // A model index of -1 or one past the row count means nothing is selected. The
                // form, matrix, picture and related items are then cleared and adding is disabled.
                if ((modelIndex != -1) && (modelIndex < stkmasEpbTableModel.getRowCount())) {
                    Boolean lineBeanExist = false;
                    LineBean lineBeanMapping = new LineBean();
                    addButton.setEnabled(true);
                    modifyButton.setEnabled(false);
                    removeButton.setEnabled(false);
                    // The line table selection is cleared first so modify and remove stay disabled
                    // until the matching line, if there is one, is selected again below.
                    if (selectedLineBeanTable.getSelectedRow() != -1) {
                        selectedLineBeanTable.getSelectionModel().removeIndexInterval(selectedLineBeanTable.getSelectedRow(), selectedLineBeanTable.getSelectedRow());
                    }
                    final Map<String, Object> columnToValueMapping = ((EpbTableModel) stkmasTable.getModel()).getColumnToValueMapping(modelIndex);
                    // The bound bean is erased before being refilled so no field from the
                    // previously selected item remains when the new row lacks that column.
                    EpbBeansUtility.eraseContent(componentBindingSourceLineBean);
                    String stkId = (String) (columnToValueMapping.get("STK_ID") == null ? "" : columnToValueMapping.get("STK_ID").toString());
                    String name = (String) (columnToValueMapping.get("NAME") == null ? "" : columnToValueMapping.get("NAME").toString());
                    String model = (String) (columnToValueMapping.get("MODEL") == null ? "" : columnToValueMapping.get("MODEL").toString());                    
                    String uomId = (String) (columnToValueMapping.get("UOM_ID") == null ? "" : columnToValueMapping.get("UOM_ID").toString());
                    String stkattr1Id = (String) (columnToValueMapping.get("STKATTR1_ID") == null ? "" : columnToValueMapping.get("STKATTR1_ID").toString());
                    String stkattr2Id = (String) (columnToValueMapping.get("STKATTR2_ID") == null ? "" : columnToValueMapping.get("STKATTR2_ID").toString());
                    String stkattr3Id = (String) (columnToValueMapping.get("STKATTR3_ID") == null ? "" : columnToValueMapping.get("STKATTR3_ID").toString());
                    String stkattr4Id = (String) (columnToValueMapping.get("STKATTR4_ID") == null ? "" : columnToValueMapping.get("STKATTR4_ID").toString());
                    String stkattr5Id = (String) (columnToValueMapping.get("STKATTR5_ID") == null ? "" : columnToValueMapping.get("STKATTR5_ID").toString());
                    String unitWeightUom = (String) (columnToValueMapping.get("UNIT_WEIGHT_UOM") == null ? "" : columnToValueMapping.get("UNIT_WEIGHT_UOM").toString());

                    componentBindingSourceLineBean.setPluId((String) (columnToValueMapping.get("PLU_ID") == null ? "" : columnToValueMapping.get("PLU_ID").toString()));
                    componentBindingSourceLineBean.setStkId(stkId);
                    componentBindingSourceLineBean.setName(name);
                    componentBindingSourceLineBean.setModel(model);
                    componentBindingSourceLineBean.setStkattr1Id(stkattr1Id);
                    componentBindingSourceLineBean.setStkattr1((String) (columnToValueMapping.get("STKATTR1") == null ? "" : columnToValueMapping.get("STKATTR1").toString()));
                    componentBindingSourceLineBean.setStkattr2Id(stkattr2Id);
                    componentBindingSourceLineBean.setStkattr2((String) (columnToValueMapping.get("STKATTR2") == null ? "" : columnToValueMapping.get("STKATTR2").toString()));
                    componentBindingSourceLineBean.setStkattr3Id(stkattr3Id);
                    componentBindingSourceLineBean.setStkattr3((String) (columnToValueMapping.get("STKATTR3") == null ? "" : columnToValueMapping.get("STKATTR3").toString()));                    
                    componentBindingSourceLineBean.setStkattr4Id(stkattr4Id);
                    componentBindingSourceLineBean.setStkattr4((String) (columnToValueMapping.get("STKATTR4") == null ? "" : columnToValueMapping.get("STKATTR4").toString()));
                    componentBindingSourceLineBean.setStkattr5Id(stkattr5Id);
                    componentBindingSourceLineBean.setStkattr5((String) (columnToValueMapping.get("STKATTR5") == null ? "" : columnToValueMapping.get("STKATTR5").toString()));
                    // A missing weight or volume becomes zero. A non-numeric value throws and is
                    // reported through the catch below.
                    componentBindingSourceLineBean.setUnitWeight((BigDecimal) (columnToValueMapping.get("UNIT_WEIGHT") == null ? new BigDecimal("0") : new BigDecimal(columnToValueMapping.get("UNIT_WEIGHT").toString())));
                    componentBindingSourceLineBean.setUnitWeightUom(unitWeightUom);
                    componentBindingSourceLineBean.setVolumn((BigDecimal) (columnToValueMapping.get("VOLUMN") == null ? new BigDecimal("0") : new BigDecimal(columnToValueMapping.get("VOLUMN").toString())));

                    componentBindingSourceLineBean.setUomId(uomId);
                    
                    // Stock is accepted when it has no org, belongs to the home org, or belongs to
                    // that org's master org. If no such record exists, the handler stops after
                    // filling only the basic fields, skipping the later button refresh and price
                    // and store filtering.
                    final Stkmas stkmas = (Stkmas) EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class, "SELECT * FROM STKMAS WHERE STK_ID = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ?  OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? ))", Arrays.asList(new Object[]{stkId, orgId, orgId}));
                    if (stkmas == null) {
                        return;
                    }
                    // The result of this standard cost lookup is not used.
                    EpbCommonQueryUtility.getStdCost( orgId, locId, stkId);
                    
                    // For attribute-driven items, quantities come from the matrix, so the quantity
                    // fields are disabled and left empty for a new line. Plain items default to a
                    // quantity of 1 and keep the fields editable.
                    if ( isAttributeApplicable(columnToValueMapping) ) {
                        for (int i = 0; i < lineBeanEpbTableModel.getRowCount(); i++) {
                            Map<String, Object> lineBeanColumnToValueMapping = lineBeanEpbTableModel.getColumnToValueMapping(i);
                            String lineBeanStkId = (String) (lineBeanColumnToValueMapping.get("STK_ID") == null ? "" : lineBeanColumnToValueMapping.get("STK_ID"));
                            String lineBeanStkattr1 = (String) (lineBeanColumnToValueMapping.get("STKATTR1") == null ? "*" : ("".equals(lineBeanColumnToValueMapping.get("STKATTR1").toString())) ? "*" : lineBeanColumnToValueMapping.get("STKATTR1").toString());

                            // Only the first existing line with the same stock ID is selected and
                            // copied back into the form. Attributes are not compared here, so
                            // another variant of the same item is ignored.
                            if ((lineBeanStkId == null) || (!lineBeanStkId.equals(stkId))) {
                                continue;
                            }
                           
                            // A column must be selected as well as the row so the selected line
                            // table reports a selected cell; the row index is converted to view
                            // order because the table may be sorted.
                            selectedLineBeanTable.getColumnModel().getSelectionModel().setSelectionInterval(0, 0);
                            final int viewIndex = selectedLineBeanTable.convertRowIndexToView(i);
                            selectedLineBeanTable.getSelectionModel().setSelectionInterval(viewIndex, viewIndex);
                            final Vector lineBeanVectorData = (Vector) lineBeanEpbTableModel.getDataModel().getDataVector().get(i);
                            lineBeanExist = true;
                            lineBeanMapping = PosnFunction.getDataVectorToLineBean(selectedLineBeanTable, lineBeanVectorData);
                            break;
                        }
                        attributeTaskPane.setCollapsed(false);
                        uomQtyTextField.setEnabled(false);
                        stkQtyTextField.setEnabled(false);
                        
                        if ( !lineBeanExist ) {
                            componentBindingSourceLineBean.setUomQty(null);
                            componentBindingSourceLineBean.setStkQty(null);
                            selectedLineBeanTaskPane.setCollapsed(true);
                        } else {
                            EpbBeansUtility.tryToCopyContent(lineBeanMapping, componentBindingSourceLineBean);
                            selectedLineBeanTaskPane.setCollapsed(false);
                        }
                        // With PLU price set "Y", price and discount fields are locked for
                        // attribute items and unlocked again for plain items. With any other
                        // value, their enabled state is left untouched.
                        if ( "Y".equals( plupriceSetId )) {
                            listPriceTextField.setEnabled(false);
                            discChrTextField.setEnabled(false);
                            netPriceTextField.setEnabled(false);
                        }
                        if ( !lineBeanExist ) {
                            List<AttributeMatrixPanel.AttributeMatrixBean> attributeMatrixBeans = new ArrayList<AttributeMatrixPanel.AttributeMatrixBean>();
                            if ( lineBeanDataVectors != null ) {
                                // Existing lines of the same stock item are merged into matrix
                                // cells keyed by attribute 1 and attribute 2 only, with a null or
                                // empty attribute treated as "*". Quantities for the same cell are
                                // summed as ints, so fractional UOM quantities are truncated.
                                for ( Vector rowLineBeanDataVector : lineBeanDataVectors ) {
                                    BigDecimal rowUomQty = (rowLineBeanDataVector.get(uomQtyIndex) == null ? BigDecimalZERO : (BigDecimal) rowLineBeanDataVector.get(uomQtyIndex) );
                                    String rowStkId = (rowLineBeanDataVector.get(stkIdIndex) == null ? "" : (((String) rowLineBeanDataVector.get(stkIdIndex)).equals("") ? "" : ((String) rowLineBeanDataVector.get(stkIdIndex))) );
                                    String rowAttr1 = (rowLineBeanDataVector.get(stkattr1Index) == null ? "*" : (((String) rowLineBeanDataVector.get(stkattr1Index)).equals("") ? "*" : ((String) rowLineBeanDataVector.get(stkattr1Index))) );
                                    String rowAttr2 = (rowLineBeanDataVector.get(stkattr2Index) == null ? "*" : (((String) rowLineBeanDataVector.get(stkattr2Index)).equals("") ? "*" : ((String) rowLineBeanDataVector.get(stkattr2Index))) );
                                    boolean isFindAttributeMatrix = false;

                                    if ( (stkId != null) && (stkId.equals( rowStkId)) ) {
                                        for ( AttributeMatrixPanel.AttributeMatrixBean attributeMatrixBean : attributeMatrixBeans ) {
                                            int matrixUomQty = (attributeMatrixBean.getQuantity() == null ? 0 : attributeMatrixBean.getQuantity().intValue());
                                            String matrixAttr1 = (attributeMatrixBean.getStkattr1() == null || "".equals(attributeMatrixBean.getStkattr1()) ? "*" : attributeMatrixBean.getStkattr1());
                                            String matrixAttr2 = (attributeMatrixBean.getStkattr2() == null || "".equals(attributeMatrixBean.getStkattr2()) ? "*" : attributeMatrixBean.getStkattr2());

                                            if ((matrixAttr1.equals( rowAttr1 )) && (matrixAttr2.equals( rowAttr2 ))) {
                                                attributeMatrixBean.setQuantity(matrixUomQty + rowUomQty.intValue());
                                                isFindAttributeMatrix = true;
                                            }
                                        }
                                        if ( !isFindAttributeMatrix  ) {
                                            AttributeMatrixPanel.AttributeMatrixBean newAttributeMatrixBean = new AttributeMatrixPanel.AttributeMatrixBean();
                                            newAttributeMatrixBean.setRecKey(rowLineBeanDataVector.get(recKeyIndex) == null ? null : (BigDecimal) rowLineBeanDataVector.get(recKeyIndex));
                                            newAttributeMatrixBean.setStkattr1(rowLineBeanDataVector.get(stkattr1Index) == null ? null : (String) rowLineBeanDataVector.get(stkattr1Index));
                                            newAttributeMatrixBean.setStkattr2(rowLineBeanDataVector.get(stkattr2Index) == null ? null : (String) rowLineBeanDataVector.get(stkattr2Index));
                                            newAttributeMatrixBean.setStkattr3(rowLineBeanDataVector.get(stkattr3Index) == null ? null : (String) rowLineBeanDataVector.get(stkattr3Index));
                                            newAttributeMatrixBean.setStkattr4(rowLineBeanDataVector.get(stkattr4Index) == null ? null : (String) rowLineBeanDataVector.get(stkattr4Index));
                                            newAttributeMatrixBean.setStkattr5(rowLineBeanDataVector.get(stkattr5Index) == null ? null : (String) rowLineBeanDataVector.get(stkattr5Index));
                                            // A zero total is stored as null rather than 0, so the
                                            // cell shows as empty instead of showing a zero
                                            // quantity.
                                            newAttributeMatrixBean.setQuantity(rowUomQty.compareTo( BigDecimalZERO ) == 0 ? null : Integer.valueOf(rowUomQty.intValue()));

                                            attributeMatrixBeans.add(newAttributeMatrixBean);
                                        }
                                    }
                                }
                            }
                            attributeMatrixPanel.setupAttributeMatrix(stkmas, attributeMatrixBeans);
                        }
                    } else {                        
                        if ( "Y".equals( plupriceSetId )) {
                            listPriceTextField.setEnabled(true);
                            discChrTextField.setEnabled(true);
                            netPriceTextField.setEnabled(true);
                        }                        
                        for (int i = 0; i < lineBeanEpbTableModel.getRowCount(); i++) {
                            Map<String, Object> lineBeanColumnToValueMapping = lineBeanEpbTableModel.getColumnToValueMapping(i);
                            String lineBeanStkId = (String) (lineBeanColumnToValueMapping.get("STK_ID") == null ? "" : lineBeanColumnToValueMapping.get("STK_ID"));
                            int selectedRow = selectedLineBeanTable.convertRowIndexToView(i);

                            if ((lineBeanStkId == null) || (!lineBeanStkId.equals(stkId))) {
                                continue;
                            }
                            
                            selectedLineBeanTable.getSelectionModel().setSelectionInterval(selectedRow, selectedRow);
                            lineBeanExist = true;
                            final Vector lineBeanVectorData = (Vector) lineBeanEpbTableModel.getDataModel().getDataVector().get(i);
                            lineBeanMapping = PosnFunction.getDataVectorToLineBean(selectedLineBeanTable, lineBeanVectorData);
                            break;
                        }
                        attributeTaskPane.setCollapsed(true);
                        uomQtyTextField.setEnabled(true);
                        stkQtyTextField.setEnabled(true);
                        
                        if ( !lineBeanExist ) {
                            componentBindingSourceLineBean.setUomQty(new BigDecimal("1"));
                            componentBindingSourceLineBean.setStkQty(new BigDecimal("1"));
                            selectedLineBeanTaskPane.setCollapsed(true);
                        } else {
                            EpbBeansUtility.tryToCopyContent(lineBeanMapping, componentBindingSourceLineBean);
                            selectedLineBeanTaskPane.setCollapsed(false);
                        }

                        attributeMatrixPanel.setupAttributeMatrix(null, null);
                    }
                    loadPicture(stkId);
                    loadAlternativeAndRelated(stkId);

                    // Pricing and unit setup run only for a new line. An existing line keeps the
                    // prices, discount and units copied from the selected line table.
                    if (!lineBeanExist) {
                        componentBindingSourceLineBean.setUomId(uomId);
                        // The sales unit is the item's SUOM when set, otherwise its base UOM. The
                        // stock quantity starts at the ratio between the two, matching the one
                        // sales unit implied by a UOM quantity of 1.
                        final String suomId = (stkmas.getSuomId() == null || "".equals(stkmas.getSuomId()) ? stkmas.getUomId() : stkmas.getSuomId());
                        componentBindingSourceLineBean.setUom(suomId);
                        final BigDecimal uomRatio = EpbCommonQueryUtility.getUomRatio( applicationHomeVariable.getHomeOrgId(), stkId, stkmas.getUomId(), suomId);
                        componentBindingSourceLineBean.setUomRatio(uomRatio);
                        componentBindingSourceLineBean.setStkQty(uomRatio);

                        final ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
                        EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
                        modifiedApplicationHomeVariable.setHomeAppCode("POSN");
                        String appSettingPriceCont = EpbCommonQueryUtility.getAppSetting( modifiedApplicationHomeVariable, "PRICECONT");
                        appSettingPriceCont = ( appSettingPriceCont == null ? "N" : appSettingPriceCont );
                        String appSettingPriceCurr = EpbCommonQueryUtility.getAppSetting( modifiedApplicationHomeVariable, "PRICECURR");
                        appSettingPriceCurr = ( appSettingPriceCurr == null ? "N" : appSettingPriceCurr );
                       
                        final String posCurrId = posmas.getCurrId();
                        final BigDecimal posCurrRate = posmas.getCurrRate();
                        final Date docDate = posmas.getDocDate();
                        final String classId = posmas.getClassId();
                        String currId;
                        BigDecimal currRate;
                        
                        // PRICECONT and PRICECURR are read with the home app code forced to "POSN"
                        // on a copy, so the shared applicationHomeVariable keeps its own app code.
                        // appSettingPriceCurr is never null here because a missing setting already
                        // became "N", so with PRICECONT = "Y" and no PRICECURR the price currency
                        // becomes the literal "N".
                        if ( appSettingPriceCont.equals("Y") && appSettingPriceCurr != null ) {
                            currId = appSettingPriceCurr;
                            currRate = EpbCommonQueryUtility.getCurrRate( orgId, currId, docDate);
                        } else {
                            currId = posCurrId;
                            currRate = posCurrRate;
                        }
                        
                        // The price is looked up for a quantity of one with unit ratios of one.
                        // The line type is passed as text by string concatenation, so a null line
                        // type becomes "null".
                        final SellingPriceBean sellingPriceBean = EpPosSalespbutl.getMcSellingPrice(orgId, locId, "", docDate, classId, currId, currRate, stkmas.getLineType() + "", stkId, BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE);
                        final String discChr = sellingPriceBean.getDiscChr();
                        final BigDecimal discNum = sellingPriceBean.getDiscNum();
                        BigDecimal listPrice;
                        BigDecimal netPrice;
                        BigDecimal minPrice;

                        // Prices from getMcSellingPrice are taken as-is only when the price
                        // currency is the document currency. Otherwise each price is multiplied by
                        // the price currency rate and rounded to home precision, e.g. list 10.00
                        // at rate 7.80 gives 78.00.
                        if ( currId.equals( posCurrId) ) {

                            listPrice = sellingPriceBean.getListPrice();
                            netPrice = sellingPriceBean.getNetPrice();
                            minPrice = sellingPriceBean.getMinPrice();

                        } else {

                            // These multiplications throw if the selling price bean returns a null
                            // list, net or min price. The catch at the end then logs and shows the
                            // error, and the remaining line fields stay unfilled.
                            listPrice = Calculator.getHomeRoundedValue( orgId, sellingPriceBean.getListPrice().multiply(currRate));
                            netPrice = Calculator.getHomeRoundedValue( orgId, sellingPriceBean.getNetPrice().multiply(currRate));
                            minPrice = Calculator.getHomeRoundedValue( orgId, sellingPriceBean.getMinPrice().multiply(currRate));

                        }

                        
                       
                        componentBindingSourceLineBean.setListPrice(listPrice);
                        componentBindingSourceLineBean.setNetPrice(netPrice);
                        componentBindingSourceLineBean.setDiscChr(discChr);
                        componentBindingSourceLineBean.setDiscNum(discNum);
                        componentBindingSourceLineBean.setMinPrice(minPrice);
                        // When the pricing result has no discount text, it is built from the
                        // discount number, e.g. 10 becomes "10%". If both are missing, the system
                        // default discount text and number are used so the line never carries an
                        // empty discount.
                        if ( discChr == null || "".equals(discChr)) {
                            if ( discNum != null ) {
                                componentBindingSourceLineBean.setDiscChr(discNum + "%");
                            } else {
                                componentBindingSourceLineBean.setDiscChr(defDiscChr);
                                componentBindingSourceLineBean.setDiscNum(defDiscNum);
                            }
                        }
                    }
                    // The bindings are refreshed only after every bean field is set, so the
                    // controls show the complete line at once.
                    EpbApplicationUtility.refreshBeansBindingTarget(componentBindingSourceLineBean, bindingGroup);
                } else {
                    addButton.setEnabled(false);
                    EpbBeansUtility.eraseContent(componentBindingSourceLineBean);
                    EpbApplicationUtility.refreshBeansBindingTarget(componentBindingSourceLineBean, bindingGroup);
                    attributeMatrixPanel.setupAttributeMatrix(null, null);
                    //LOAD Photo SECTION
                    loadPicture(null);
                    loadAlternativeAndRelated(null);
                }
                // Price and store filtering run for every final selection, including a cleared
                // one.
                priceTriggerFiltering();
                storeTriggerFiltering();
            } catch ( Throwable throwable ) {
                Logger.getLogger( getClass().getName()).log( EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable );
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
        }
    }
    public JButton addButton;
    public AttributeMatrixPanel attributeMatrixPanel;
    public JXTaskPane attributeTaskPane;
    private LineBean componentBindingSourceLineBean;
    public JTextField discChrTextField;
    public JTextField listPriceTextField;
    public JButton modifyButton;
    public JTextField netPriceTextField;
    public JButton removeButton;
    public JTable selectedLineBeanTable;
    public JXTaskPane selectedLineBeanTaskPane;
    public JTextField stkQtyTextField;
    public JTable stkmasTable;
    public JXTaskPane storeAttrTaskPane;
    public JTextField uomQtyTextField;
    private BindingGroup bindingGroup;
    
}
