/*
 * Lets the user generate purchase-order documents from one sales-order ("SON") or quotation
 * ("QUOTN") header, chosen by the calling application's code. The constructor copies the caller's
 * home variable and builds the Swing layout. postInit then wires the two tables, may ask for a
 * stock/non-stock line type, and runs doQuery to load the home organisation's suppliers that
 * appear as PUR_ACC_ID on the header's qualifying lines. When that load finishes, every supplier
 * is ticked and Generate is enabled; selecting exactly one supplier row makes refreshDetail load
 * that supplier's lines. Generate sends the header key, its time stamp, a line type and the
 * unticked supplier ids to a web service, then runs a second transfer channel, and records success
 * in the flag that isGenerated returns.
 */
package com.solrolin.epbtls.internal;

import com.bririren.ap.ReturnValueManager;
import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.Quotline;
import com.bririren.pst.entity.Supplier;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.model.DataModelAdapter;
import com.solrolin.epbdtm.model.DataModelEvent;
import com.solrolin.epbdtm.model.DataModelListener;
import com.solrolin.epbdtm.util.EpbTableToolBar;
import com.solrolin.epbdtm.view.ConcealedRenderingConvertor;
import com.solrolin.epbdtm.view.FormattingRenderingConvertor;
import com.solrolin.epbdtm.view.SystemConstantRenderingConvertor;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.EpbFunctionProvider;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.Beans;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.observablecollections.ObservableCollections;

/**
 * Modal dialog whose working state (source app code, header entity, stock and non-stock flags,
 * generated result) is settled by the constructor and postInit before the user can act. Both
 * tables get their real models in postInit, so any code that casts a table model to EpbTableModel
 * must run after postInit.
 */
public class GeneratePoDialog extends JDialog implements EpbApplication {

    
    
    /**
     * Each MSG_ID_n name is passed as a key to EpbCommonQueryUtility.getMessage, together with
     * this same English text, by the method that shows that message.
     */
    public static final String MSG_ID_1 = "Are you sure to generate PO documents?";
    public static final String MSG_ID_2 = "Error talking to web service";
    public static final String MSG_ID_3 = "Error talking to web service in channel-2";
    public static final String MSG_ID_4 = "Success";
    public static final String MSG_ID_5 = "Please select at least one item";
    

    
    
    /**
     * The code "EPBTLS" is written into this dialog's own copy of the home variable in the
     * constructor. It is also the app code for every message lookup, while the source
     * application's code is kept separately in srcAppCode.
     */
    @Override
    public String getAppCode() {
        return "EPBTLS";
    }
    
    
    
    /**
     * Runs once from the constructor, after initComponents. It swaps both tables onto
     * EpbTableModel, registers renderers, parameters, the checkbox editor and listeners, settles
     * the stock and non-stock flags, then disables Generate and starts the supplier query. Any
     * throwable is logged and shown rather than propagated, so the dialog still opens if a step
     * fails part-way.
     */
    private void postInit() {
        try {
            // One formatter instance per number or date kind, shared by every column registered
            // with it below.
            FormattingRenderingConvertor lineNumberFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.LineNumber);
            FormattingRenderingConvertor dateFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.Date);
            FormattingRenderingConvertor quantityFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.Quantity);
            FormattingRenderingConvertor uomRateFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.UomRate);
            FormattingRenderingConvertor unitPriceFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.UnitPrice);
            FormattingRenderingConvertor currencyRateFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.CurrencyRate);
            FormattingRenderingConvertor lineTotalFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.LineTotal);
            FormattingRenderingConvertor lineTotalTaxFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.LineTotalTax);
            
            // A second copy of the home variable carries the source app code instead of "EPBTLS".
            // The concealed convertors and the app-setting lookups below therefore work against
            // the source application's settings, not this dialog's.
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
            modifiedApplicationHomeVariable.setHomeAppCode(srcAppCode);
            
            // Each concealed convertor pairs a key string (SALEPRICE, COSTPRICE, MINPRICE,
            // PURPRICE, TRNCOSTPRICE or LISTPRICE) with the source-app home variable and the
            // formatter used to render the value.
            ConcealedRenderingConvertor salePriceConcealedRenderingConvertor = new ConcealedRenderingConvertor(modifiedApplicationHomeVariable, "SALEPRICE", unitPriceFormattingRenderingConvertor);
            ConcealedRenderingConvertor lineTotalConcealedRenderingConvertor = new ConcealedRenderingConvertor(modifiedApplicationHomeVariable, "SALEPRICE", lineTotalFormattingRenderingConvertor);
            ConcealedRenderingConvertor lineTotalTaxConcealedRenderingConvertor = new ConcealedRenderingConvertor(modifiedApplicationHomeVariable, "SALEPRICE", lineTotalTaxFormattingRenderingConvertor);
            ConcealedRenderingConvertor costPriceConcealedRenderingConvertor = new ConcealedRenderingConvertor(modifiedApplicationHomeVariable, "COSTPRICE", unitPriceFormattingRenderingConvertor);
            ConcealedRenderingConvertor minPriceConcealedRenderingConvertor = new ConcealedRenderingConvertor(modifiedApplicationHomeVariable, "MINPRICE", unitPriceFormattingRenderingConvertor);
            ConcealedRenderingConvertor purPriceConcealedRenderingConvertor = new ConcealedRenderingConvertor(modifiedApplicationHomeVariable, "PURPRICE", unitPriceFormattingRenderingConvertor);
            ConcealedRenderingConvertor trncostPriceConcealedRenderingConvertor = new ConcealedRenderingConvertor(modifiedApplicationHomeVariable, "TRNCOSTPRICE", unitPriceFormattingRenderingConvertor);
            ConcealedRenderingConvertor listPriceConcealedRenderingConvertor = new ConcealedRenderingConvertor(modifiedApplicationHomeVariable, "LISTPRICE", unitPriceFormattingRenderingConvertor);
            // Discount columns use the SALEPRICE key but the line-number formatter instead of the
            // unit-price one.
            ConcealedRenderingConvertor discNumConcealedRenderingConvertor = new ConcealedRenderingConvertor(modifiedApplicationHomeVariable, "SALEPRICE", lineNumberFormattingRenderingConvertor);
            
            // After these calls the tables' models are read back as EpbTableModel. This cast, and
            // the casts in setupListners, refreshDetail, doQuery and
            // doGenerateButtonActionPerformed, all rely on this step running first.
            EpbTableModel.intrudeTableWithOnlineDataModel(supplierTable);
            EpbTableModel.intrudeTableWithOnlineDataModel(quotlineTable);
            EpbTableModel supplierEpbTableModel = (EpbTableModel) supplierTable.getModel();
            supplierEpbTableToolBar.registerEpbTableModel(supplierEpbTableModel);
            EpbTableModel quotlineEpbTableModel = (EpbTableModel) quotlineTable.getModel();
            quotlineEpbTableToolBar.registerEpbTableModel(quotlineEpbTableModel);
            
            // LINE_TYPE values are rendered through the system constants registered under POLINE /
            // LINE_TYPE.
            quotlineEpbTableModel.registerRenderingConvertor("LINE_TYPE", new SystemConstantRenderingConvertor("POLINE", "LINE_TYPE"));
            quotlineEpbTableModel.registerRenderingConvertor("REC_KEY", lineNumberFormattingRenderingConvertor);
            quotlineEpbTableModel.registerRenderingConvertor("MAS_REC_KEY", lineNumberFormattingRenderingConvertor);
            quotlineEpbTableModel.registerRenderingConvertor("REF_REC_KEY", lineNumberFormattingRenderingConvertor);
            quotlineEpbTableModel.registerRenderingConvertor("LINE_NO", lineNumberFormattingRenderingConvertor);
            quotlineEpbTableModel.registerRenderingConvertor("UOM_QTY", quantityFormattingRenderingConvertor);            
            quotlineEpbTableModel.registerRenderingConvertor("STK_QTY", quantityFormattingRenderingConvertor);               
            quotlineEpbTableModel.registerRenderingConvertor("EXP_DLY_DATE", dateFormattingRenderingConvertor);
            quotlineEpbTableModel.registerRenderingConvertor("SRC_REC_KEY", lineNumberFormattingRenderingConvertor);
            quotlineEpbTableModel.registerRenderingConvertor("SRC_LINE_REC_KEY", lineNumberFormattingRenderingConvertor);
            quotlineEpbTableModel.registerRenderingConvertor("ORI_REC_KEY", lineNumberFormattingRenderingConvertor);
            quotlineEpbTableModel.registerRenderingConvertor("PUR_UOM_QTY", quantityFormattingRenderingConvertor);            
            quotlineEpbTableModel.registerRenderingConvertor("PUR_STK_QTY", quantityFormattingRenderingConvertor);            
            quotlineEpbTableModel.registerRenderingConvertor("PUR_CURR_RATE", currencyRateFormattingRenderingConvertor);            
            quotlineEpbTableModel.registerRenderingConvertor("PUR_UOM_RATIO", uomRateFormattingRenderingConvertor); 
            quotlineEpbTableModel.registerRenderingConvertor("UOM_RATIO", uomRateFormattingRenderingConvertor); 
            
            // All four discount columns, sales-side and purchase-side, share the one discount
            // convertor.
            quotlineEpbTableModel.registerRenderingConvertor("DISC_NUM", discNumConcealedRenderingConvertor); 
            quotlineEpbTableModel.registerRenderingConvertor("DISC_CHR", discNumConcealedRenderingConvertor); 
            quotlineEpbTableModel.registerRenderingConvertor("PUR_DISC_NUM", discNumConcealedRenderingConvertor); 
            quotlineEpbTableModel.registerRenderingConvertor("PUR_DISC_CHR", discNumConcealedRenderingConvertor); 
            
            // Price and total columns each go through the convertor for their key. NET_PRICE,
            // LAST_PRICE and the three line-total columns share SALEPRICE; PUR_PRICE and
            // PUR_NET_PRICE share PURPRICE.
            quotlineEpbTableModel.registerRenderingConvertor("LIST_PRICE", listPriceConcealedRenderingConvertor); 
            quotlineEpbTableModel.registerRenderingConvertor("NET_PRICE", salePriceConcealedRenderingConvertor); 
            quotlineEpbTableModel.registerRenderingConvertor("COST_PRICE", costPriceConcealedRenderingConvertor); 
            quotlineEpbTableModel.registerRenderingConvertor("MIN_PRICE", minPriceConcealedRenderingConvertor); 
            quotlineEpbTableModel.registerRenderingConvertor("LINE_TOTAL", lineTotalConcealedRenderingConvertor); 
            quotlineEpbTableModel.registerRenderingConvertor("LINE_TOTAL_AFTDISC", lineTotalConcealedRenderingConvertor);             
            quotlineEpbTableModel.registerRenderingConvertor("LINE_TAX", lineTotalTaxConcealedRenderingConvertor); 
            quotlineEpbTableModel.registerRenderingConvertor("LINE_TOTAL_NET", lineTotalConcealedRenderingConvertor);            
            quotlineEpbTableModel.registerRenderingConvertor("PUR_PRICE", purPriceConcealedRenderingConvertor); 
            quotlineEpbTableModel.registerRenderingConvertor("PUR_NET_PRICE", purPriceConcealedRenderingConvertor); 
            quotlineEpbTableModel.registerRenderingConvertor("TRN_COST_PRICE", trncostPriceConcealedRenderingConvertor); 
            quotlineEpbTableModel.registerRenderingConvertor("TRN_MARGIN", trncostPriceConcealedRenderingConvertor); 
            quotlineEpbTableModel.registerRenderingConvertor("LAST_PRICE", salePriceConcealedRenderingConvertor); 
            // SALES_COST gets the plain unit-price formatter, without a concealed wrapper.
            quotlineEpbTableModel.registerRenderingConvertor("SALES_COST", unitPriceFormattingRenderingConvertor);              
                        
                        
            // Both tables receive the same charset, org, location, app-code and user parameters,
            // taken from the "EPBTLS" copy of the home variable.
            registerParameters(supplierEpbTableModel);
            registerParameters(quotlineEpbTableModel);
            
            // CHK_FLG is the only column made editable here, using a checkbox editor.
            // doGenerateButtonActionPerformed reads this column to decide which suppliers to
            // exclude.
            supplierEpbTableModel.setColumnEditable("CHK_FLG", true);
            supplierEpbTableModel.registerEditorComponent("CHK_FLG", new JCheckBox());
            supplierTable.getDefaultEditor(Object.class).addCellEditorListener(new CellEditorListener() {

                @Override
                public void editingStopped(ChangeEvent e) {
                }

                @Override
                public void editingCanceled(ChangeEvent e) {
                }
            });
            
            // This listener is added to the supplier data model before setupListners adds the one
            // that enables Generate. Both react to the same load.
            supplierEpbTableModel.getDataModel().addDataModelListener(new DataModelListener() {

                @Override
                public void dataModelContentChanged(DataModelEvent dataModelEvent) {
                }

                @Override
                public void dataModelStructureChanged(DataModelEvent dataModelEvent) {
                }

                @Override
                public void dataModelWorkStarted(DataModelEvent dataModelEvent) {
                }

                @Override
                public void dataModelWorkCancelled(DataModelEvent dataModelEvent) {
                }

                @Override
                public void dataModelWorkDone(DataModelEvent dataModelEvent) {                    
                    try {                        
                        // tick every loaded supplier by default
                        for (int i = 0; i < supplierEpbTableModel.getRowCount(); i++) {
                            Map<String, Object> columnToValueMapping = supplierEpbTableModel.getColumnToValueMapping(i);
                            // The supplier query selects CHK_FLG as the literal 'Y'. Each row is
                            // rewritten with Boolean true so that the checkbox editor and the
                            // Boolean cast in doGenerateButtonActionPerformed both see a Boolean,
                            // and a fresh load always starts with every supplier ticked.
                            columnToValueMapping.put("CHK_FLG", true);
                            supplierEpbTableModel.setRow(i, columnToValueMapping);
                        }
                    } catch (Throwable throwable) {
                        Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                        EpbExceptionMessenger.showExceptionMessage(throwable);
                    }
                    
                }
            });
            
            // The listeners must be attached before doQuery runs at the end of this method, or the
            // first load's completion would not enable Generate and would not tick the rows.
            setupListners();
            setupTriggers();
            // Sets the window title and per-user UI properties from the "EPBTLS" home variable,
            // and attaches the script-generation function to this dialog.
            EpbApplicationUtility.adjustNumberToStringConvertorSourceType(null);
            EpbApplicationUtility.setApplicationTitle(this, applicationHomeVariable);
            EpbApplicationUtility.applyUiProperties(applicationHomeVariable.getHomeUserId(), this);
            EpbFunctionProvider.provideScriptGenerationFunctionFor(this, null);
            
            // Only a sales-order source reads the two settings and asks for a line type. For
            // "QUOTN", both flags keep their initial "Y", so neither query excludes any line type.
            if ("SON".equals(srcAppCode)) {
                // A missing GENPOSTKTYPE1 or GENPOSTKTYPE2 setting counts as "N".
                stockItemSetId = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "GENPOSTKTYPE1");
                stockItemSetId = stockItemSetId == null ? "N" : stockItemSetId;
                noStockItemSetId = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "GENPOSTKTYPE2");
                noStockItemSetId = noStockItemSetId == null ? "N" : noStockItemSetId;
                Map<String, Object> parametersMap = new HashMap<String, Object>();
                parametersMap.put("STKITEM", stockItemSetId == null ? "N" : stockItemSetId);
                parametersMap.put("NONSTKITEM", noStockItemSetId == null ? "N" : noStockItemSetId);
                // The settings are handed to Back2BackGenTypeDialog as STKITEM and NONSTKITEM.
                // isCancelled and getLineType are read on the next lines, straight after
                // setVisible(true).
                Back2BackGenTypeDialog dialog = new Back2BackGenTypeDialog(applicationHomeVariable, parametersMap);
                dialog.setLocationRelativeTo(null);
                dialog.setVisible(true);
                
                // On confirmation the returned line type replaces both settings. "S" gives stock
                // "Y" and non-stock "N"; "N" gives stock "N" and non-stock "Y"; "%" gives both
                // "Y"; any other value gives both "N". On cancel, the values read from the
                // settings stay in force.
                if (!dialog.isCancelled()) {
                    stockItemSetId = dialog.getLineType().equals("S") || dialog.getLineType().equals("%") ? "Y" : "N";
                    noStockItemSetId = dialog.getLineType().equals("N") || dialog.getLineType().equals("%") ? "Y" : "N";
                }
                
            }
            
            // Generate stays disabled until the supplier load reports done, through the listener
            // registered in setupListners.
            generateButton.setEnabled(false);
            doQuery();
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    /**
     * Registers the five home values as named parameters on the given table model. A failure is
     * logged and shown for that model only, and the caller carries on.
     */
    private void registerParameters(EpbTableModel epbTableModel) {
        try {
            epbTableModel.registerParameter("CHARSET", applicationHomeVariable.getHomeCharset());
            epbTableModel.registerParameter("ORG_ID", applicationHomeVariable.getHomeOrgId());
            epbTableModel.registerParameter("LOC_ID", applicationHomeVariable.getHomeLocId());
            epbTableModel.registerParameter("APP_CODE", applicationHomeVariable.getHomeAppCode());
            epbTableModel.registerParameter("USER_ID", applicationHomeVariable.getHomeUserId());
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Ties the Generate button to the supplier load: it is disabled when a load is cancelled and
     * enabled when a load completes. It is not re-disabled when a new load starts.
     */
    private void setupListners() {
        DataModelListener dataModelListener = new DataModelAdapter() {
            @Override
            public void dataModelWorkCancelled(DataModelEvent dataModelEvent) {                
                generateButton.setEnabled(false);
            }
            
            @Override
            public void dataModelWorkDone(DataModelEvent dataModelEvent) {                                
                generateButton.setEnabled(true);
            }
            
        };
        
        // This is the supplier table's model, despite the local variable's name.
        EpbTableModel modelCust = (EpbTableModel) supplierTable.getModel();
        modelCust.getDataModel().addDataModelListener(dataModelListener);
    }    
    
    
    
    /**
     * Reloads the item table whenever the supplier selection settles.
     */
    private void setupTriggers() {
        try {
            supplierTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

                @Override
                public void valueChanged(ListSelectionEvent e) {
                    try {
                        // Intermediate selection events during a drag or shift-click are skipped,
                        // so refreshDetail runs once per final selection.
                        if (e.getValueIsAdjusting()) {
                            return;
                        }
                        refreshDetail();
                    } catch (Throwable throwable) {
                        Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                        EpbExceptionMessenger.showExceptionMessage(throwable);
                    }
                }
            });           
            
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    
    
    
    /**
     * Loads the source-document lines for the single selected supplier into the item table. It
     * does nothing when zero or several rows are selected, and nothing for a source app other than
     * "SON" or "QUOTN". The query always filters PUR_ACC_ID on the supplier id and adds a raw
     * clause built from the header key and the stock flags.
     */
    private void refreshDetail() {
        try {
            // With multi-row or empty selection the item table keeps whatever it last showed.
            if (supplierTable.getSelectedRows() == null || supplierTable.getSelectedRows().length != 1) {
                return;
            }           
            int viewIndex = supplierTable.getSelectedRows()[0];
            // The view row is mapped to the model row, so the correct supplier is read when the
            // table is sorted.
            int modelIndex = supplierTable.convertRowIndexToModel(viewIndex);
            
            Map<String, Object> columnToValueMapping = ((EpbTableModel) supplierTable.getModel()).getColumnToValueMapping(modelIndex);            
            // SUPP_ID must be non-null in the selected row. A null fails on toString, and the
            // catch below logs it and shows the error.
            String suppId = columnToValueMapping.get("SUPP_ID").toString();
            EpbTableModel quotlineEpbTableModel = (EpbTableModel) quotlineTable.getModel();
            // The item model is cleaned up before the new query is built, so leaving early below
            // still leaves it cleared.
            quotlineEpbTableModel.cleanUp();
            
            String tableName = "";
            String addClause = "";
            // The header's record key is appended to the clause as-is, not quoted.
            String recKey = EpbBeansUtility.parseRecKey(headerEntityInstance);
            if ("SON".equals(srcAppCode)) {
                tableName = "SOLINE";
                // The clause starts with a backspace character and is passed below with a null
                // operator and a null value. It keeps this header's lines that no other line
                // references through REF_REC_KEY (or that carry a REF_REC_KEY themselves), that
                // have STK_QTY > 0 and that have LINE_TYPE S, N or M. Example: stock "Y" with
                // non-stock "N" adds NOT IN ('M','N'), leaving only S lines.
                addClause = new StringBuilder().append("\b")
                        .append("MAS_REC_KEY = ").append(recKey).append(" ")
                        .append(" AND (NOT EXISTS (SELECT 1 FROM SOLINE B WHERE B.REF_REC_KEY = SOLINE.REC_KEY) OR REF_REC_KEY IS NOT NULL) ")
                        .append(" AND STK_QTY > 0 AND LINE_TYPE IN ('S', 'N', 'M') ")
                        .append(stockItemSetId != null && !"Y".equals(stockItemSetId) ? " AND LINE_TYPE != 'S'" : "")
                        .append(noStockItemSetId != null && !"Y".equals(noStockItemSetId) ? " AND LINE_TYPE NOT IN ('M', 'N')" : " AND PUR_ACC_ID = '" + suppId.replace("'", "''") + "'")
                        .toString();
            } else if ("QUOTN".equals(srcAppCode)) { 
                // The same clause as for sales orders, built against QUOTLINE. With the flags left
                // at "Y" for quotations, the last part always adds the quoted PUR_ACC_ID test.
                tableName = "QUOTLINE";
                addClause = new StringBuilder().append("\b")
                        .append("MAS_REC_KEY = ").append(recKey).append(" ")
                        .append(" AND (NOT EXISTS (SELECT 1 FROM QUOTLINE B WHERE B.REF_REC_KEY = QUOTLINE.REC_KEY) OR REF_REC_KEY IS NOT NULL) ")
                        .append(" AND STK_QTY > 0 AND LINE_TYPE IN ('S', 'N', 'M') ")
                        .append(stockItemSetId != null && !"Y".equals(stockItemSetId) ? " AND LINE_TYPE != 'S'" : "")
                        .append(noStockItemSetId != null && !"Y".equals(noStockItemSetId) ? " AND LINE_TYPE NOT IN ('M', 'N')" : " AND PUR_ACC_ID = '" + suppId.replace("'", "''") + "'")
                        .toString();
            } else {
                // Any other source app leaves the item table empty.
                return;
            }            
            
            // The column list includes "NULL AS SO_QTY", so that column is always empty for these
            // rows. The arrays pair each condition with an operator and a value: PUR_ACC_ID "="
            // suppId, then the raw clause with nulls. Results are ordered on LINE_NO.
            String sql = EpbApplicationUtility.getAssembledSqlForOracle(
                    tableName, 
                    new String[] {
                        "STK_ID", "NAME", "MODEL", "UOM_QTY", "PUR_CURR_ID",
                        "PUR_NET_PRICE", "PUR_UOM", "NET_PRICE", "STKATTR1", "STKATTR2",
                        "STKATTR3", "STKATTR4", "STKATTR5", "ACC_ID", "ANA_ID1",
                        "ANA_ID10", "ANA_ID2", "ANA_ID3", "ANA_ID4", "ANA_ID5",
                        "ANA_ID6", "ANA_ID7", "ANA_ID8", "ANA_ID9", "BATCH_ID1",
                        "BATCH_ID2", "BATCH_ID3", "BATCH_ID4", "COMPLETE_FLG", "COST_PRICE",
                        "DEPT_ID", "DISC_CHR", "DISC_NUM", "DLY_DESC", "DLYCODE_ID",
                        "DLYTYPE_ID", "DLYZONE_ID", "EXP_DLY_DATE", "HS_ID", "KIT_PRICE_FLG",                         
                        "KIT_QTY_FLG", "LINE_NO", "LINE_REF", "LINE_TAX", "LINE_TOTAL", 
                        "LINE_TOTAL_AFTDISC", "LINE_TOTAL_NET", "LINE_TYPE", "LIST_PRICE", "MAIN_REC_KEY",                          
                        "MAS_REC_KEY", "MIN_PRICE", "ORI_REC_KEY", "PLU_ID", "PROJ_ID",                         
                        "PUR_ACC_ID", "PUR_CURR_RATE", "PUR_DISC_CHR", "PUR_DISC_NUM", "PUR_PRICE",                          
                        "PUR_STK_QTY", "PUR_UOM_ID", "PUR_UOM_QTY", "PUR_UOM_RATIO", "REC_KEY",                           
                        "REF1", "REF2", "REF3", "REF4", "REF_REC_KEY",
                        "REF_STK_ID", "REMARK", "NULL AS SO_QTY", "SRC_CODE", "SRC_DOC_ID",                           
                        "SRC_LINE_REC_KEY", "SRC_LOC_ID", "SRC_REC_KEY", "SRN_ID", "STK_QTY",                          
                        "STKATTR1_ID", "STKATTR2_ID", "STKATTR3_ID", "STKATTR4_ID", "STKATTR5_ID",                          
                        "STORE_ID", "TAX_ID", "TAX_RATE", "TIME_STAMP", "UNIT_WEIGHT",                         
                        "UNIT_WEIGHT_UOM", "UOM", "UOM_ID","UOM_RATIO", "VOLUMN"
                    },                
                    new String[] {"PUR_ACC_ID", addClause}, 
                    new String[] {"=", null}, 
                    new Object[] {suppId, null}, 
                    null, 
                    null, 
                    new String[] {"LINE_NO"}, 
                    new boolean[] {true}
            );
            
            quotlineEpbTableModel.query(sql);           
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }   
    
    
    
    /**
     * Fills the supplier table with suppliers of the home organisation whose SUPP_ID appears as
     * PUR_ACC_ID on this header's qualifying lines. The line filter matches refreshDetail, except
     * that it carries no supplier test. Completion of the query drives the tick-all listener and
     * enables Generate.
     */
    private void doQuery() {
        try {
            String recKey = EpbBeansUtility.parseRecKey(headerEntityInstance);
            EpbTableModel supplierEpbTableModel = (EpbTableModel) supplierTable.getModel();
            // The supplier model is cleaned up before the source app is checked, so an unsupported
            // source app leaves it empty and Generate disabled.
            supplierEpbTableModel.cleanUp();
            
            String suppIdCondioan = "";
            if ("SON".equals(srcAppCode)) {
                // The subquery uses the same conditions on header key, reference, quantity and
                // line type as refreshDetail. Example: stock "N" with non-stock "Y" adds LINE_TYPE
                // != 'S', so only suppliers of N or M lines are listed.
                suppIdCondioan = new StringBuilder().append("\b")
                        .append("SUPP_ID IN (SELECT DISTINCT PUR_ACC_ID FROM SOLINE WHERE MAS_REC_KEY = ").append(recKey).append(" ")
                        .append(" AND (NOT EXISTS (SELECT 1 FROM SOLINE B WHERE B.REF_REC_KEY = SOLINE.REC_KEY) OR REF_REC_KEY IS NOT NULL) ")
                        .append("AND STK_QTY > 0 AND LINE_TYPE IN ('S', 'N', 'M') ")
                        .append(stockItemSetId != null && !"Y".equals(stockItemSetId) ? " AND LINE_TYPE != 'S'" : "")
                        .append(noStockItemSetId != null && !"Y".equals(noStockItemSetId) ? " AND LINE_TYPE NOT IN ('M', 'N')" : "")
                        .append(")")
                    .toString();
            } else if ("QUOTN".equals(srcAppCode)) {
                suppIdCondioan = new StringBuilder().append("\b")
                        .append("SUPP_ID IN (SELECT DISTINCT PUR_ACC_ID FROM QUOTLINE WHERE MAS_REC_KEY = ").append(recKey).append(" ")
                        .append(" AND (NOT EXISTS (SELECT 1 FROM QUOTLINE B WHERE B.REF_REC_KEY = QUOTLINE.REC_KEY) OR REF_REC_KEY IS NOT NULL) ")
                        .append("AND STK_QTY > 0 AND LINE_TYPE IN ('S', 'N', 'M') ")
                        .append(stockItemSetId != null && !"Y".equals(stockItemSetId) ? " AND LINE_TYPE != 'S'" : "")
                        .append(noStockItemSetId != null && !"Y".equals(noStockItemSetId) ? " AND LINE_TYPE NOT IN ('M', 'N')" : "")
                        .append(")")
                    .toString();
            } else {
                return;
            }
            

            // CHK_FLG is selected as the constant 'Y', so the column exists for the checkbox
            // editor before the completion listener turns it into Boolean true. Rows are filtered
            // on ORG_ID plus the raw subquery clause and ordered on SUPP_ID.
            String sql = EpbApplicationUtility.getAssembledSqlForOracle(
                    "SUPPLIER", 
                    new String[] {
                        "'Y' AS CHK_FLG", "SUPP_ID", "NAME", "ADDRESS1", "ADDRESS2",                           
                        "ADDRESS3", "ADDRESS4", "ATTN_TO", "CITY_ID", "CO_REG_NO",                           
                        "CONT_ACC", "COUNTRY_ID", "CREATE_DATE", "CREATE_USER_ID", "CREDIT_LIMIT",                           
                        "CURR_ID", "CUST_ID", "EMAIL_ADDR", "FAX", "INDUSTRY_ID",                          
                        "LASTUPDATE", "LASTUPDATE_USER_ID", "NAME_LANG", "ORG_ID", "PARENT_SUPP_ID",                           
                        "PARTIAL_DLY_FLG", "PAY_ID", "PHONE", "POSTALCODE", "REC_KEY",                           
                        "REF1", "REF2", "REF3", "REF4", "REF5",                           
                        "REF6", "REF7", "REF8", "REMARK", "REVENUE",                           
                        "STATE_ID", "STATUS_FLG", "SUPPLIERCAT_ID", "SUPPLIERGROUP_ID", "TAX_FLG",
                        "TAX_ID", "TAX_REF", "TERM_ID", "TIME_STAMP", "TOTALEMPLOYEE",
                        "URL_ADDR", "ZONE_ID"                        
                    },                
                    new String[] {"ORG_ID", suppIdCondioan}, 
                    new String[] {"=", null}, 
                    new Object[] {applicationHomeVariable.getHomeOrgId(), null}, 
                    null, 
                    null, 
                    new String[] {"SUPP_ID"}, 
                    new boolean[] {true}
            );
            
            supplierEpbTableModel.query(sql);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    
    
    
    /**
     * After a yes/no confirmation, collects the unticked suppliers and calls the
     * document-generation web service for the source app. On an OK result it runs the second
     * transfer channel, and only when every step succeeds does it set generated and close the
     * dialog. Each failure shows a message and returns with the dialog still open.
     */
    private void doGenerateButtonActionPerformed() {
        try {
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), getAppCode(), 
                    this.getClass().getSimpleName(), "MSG_ID_1", "Are you sure to generate PO documents?", null);            
            int decision = EpbSimpleMessenger.showSimpleConfirmation(GeneratePoDialog.this, epMsg.getMsg(), epMsg.getMsgTitle(), JOptionPane.YES_NO_OPTION);
            
            // Any answer other than YES, including closing the confirmation, cancels without side
            // effects.
            if (JOptionPane.YES_OPTION != decision) {
                return;
            }
            
            // Unticked supplier ids are joined with commas, without quotes or spaces. Example:
            // rows A ticked, B unticked, C unticked give "B,C". When all rows are ticked, the
            // string stays empty.
            String exSuppIdClause = "";
            boolean selected = false;
            EpbTableModel supplierEpbTableModel = (EpbTableModel) supplierTable.getModel();            
            for (int i = 0; i < supplierEpbTableModel.getRowCount() ; i++) {
                Map<String, Object> columnToValueMapping = supplierEpbTableModel.getColumnToValueMapping(i);
                String suppId = columnToValueMapping.get("SUPP_ID").toString();
                Object chkFlg = columnToValueMapping.get("CHK_FLG");
                // Every row's CHK_FLG is expected to hold a Boolean: true from the load listener,
                // or whatever the checkbox editor stored.
                Boolean checked = (Boolean) chkFlg;
                if (!checked) {
                    exSuppIdClause = (exSuppIdClause.length() == 0 ? "" : exSuppIdClause + ",") + suppId;
                } else {
                    selected = true;
                }                
            }
            // With no ticked supplier, including an empty supplier table, only a message is shown
            // and no service call is made.
            if (!selected) {
               epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), getAppCode(), 
                    this.getClass().getSimpleName(), "MSG_ID_5", "Please select at least one item", null);
               EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
               return;
            }
            
            String charset = applicationHomeVariable.getHomeCharset();
            // The header entity supplies both the record key and the time stamp sent to the
            // service. The site number comes from shared application state.
            String siteNum = EpbSharedObjects.getSiteNum();
            String recKey = EpbBeansUtility.parseRecKey(headerEntityInstance);
            String quotTimeStamp = EpbBeansUtility.parseTimeStamp(headerEntityInstance);
            String userId = applicationHomeVariable.getHomeUserId();
            // The flags map back to a service line type: both "Y" give "%", stock only gives "S",
            // non-stock only gives "N", and both "N" also give "%". Example: stock "N" with
            // non-stock "Y" gives "N".
            String lineType = (stockItemSetId.equals("Y") && noStockItemSetId.equals("Y")) ? "%" : (stockItemSetId.equals("Y") ? "S" : (noStockItemSetId.equals("Y") ? "N" : "%"));
            
            ReturnValueManager returnValueManager = null;
            // A quotation source always sends "%" as the line type with document codes QUOT to PO.
            // A sales-order source sends the computed lineType with SO to PO.
            if ("QUOTN".equals(srcAppCode)) {
                EpbWebServiceConsumer webServiceConsumer = new EpbWebServiceConsumer();
                returnValueManager = webServiceConsumer.consumeDocGenDoc(charset, siteNum, recKey, quotTimeStamp, userId, "%", "QUOT", "PO", exSuppIdClause);
            } else if ("SON".equals(srcAppCode)) {
                EpbWebServiceConsumer webServiceConsumer = new EpbWebServiceConsumer();
                returnValueManager = webServiceConsumer.consumeDocGenDoc(charset, siteNum, recKey, quotTimeStamp, userId, lineType, "SO", "PO", exSuppIdClause);
            } else {
                EpbSimpleMessenger.showSimpleMessage("Function not implemented for this application: " + srcAppCode);
                return;
            }
            
            // A null result from the consumer is treated as a communication failure.
            if (returnValueManager == null) {
                epMsg = EpbCommonQueryUtility.getMessage(charset, getAppCode(), 
                    this.getClass().getSimpleName(), "MSG_ID_2", "Error talking to web service", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                return;
            }
            
            // Any message id other than "OK" is shown in full through the formatter, and the
            // second channel is not run.
            if (!"OK".equals(returnValueManager.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return;
            }
                                   
            // The transfer over channel 2 runs only after a successful generation. If it fails,
            // the dialog stays open with generated still false, although the service call already
            // returned OK.
            if (!EpbApplicationUtility.runTransferServiceChannel2(userId)) {             
                epMsg = EpbCommonQueryUtility.getMessage(charset, getAppCode(), 
                    this.getClass().getSimpleName(), "MSG_ID_3", "Error talking to web service in channel-2", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                return;
            }
            
            epMsg = EpbCommonQueryUtility.getMessage(charset, getAppCode(), 
                this.getClass().getSimpleName(), "MSG_ID_4", "Success", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            // generated is set before dispose, so it is already true by the time the dialog
            // closes.
            generated = true;
            GeneratePoDialog.this.dispose();
            
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    
    
    
    /**
     * Shared by the Cancel button and the window-close handler. Either path records no generation
     * and disposes the dialog.
     */
    private void doCancelButtonActionPerformed() {
        try {
            generated = false;
            GeneratePoDialog.this.dispose();
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * The dialog's own copy of the caller's home variable, with its app code overwritten to
     * "EPBTLS". It is used for parameters, messages, title and UI properties.
     */
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    /**
     * The caller's app code. "SON" and "QUOTN" pick the line table and the service document code;
     * any other value leaves both tables empty and Generate reports the function as not
     * implemented.
     */
    private final String srcAppCode;
    /**
     * The source header. Its record key and time stamp are parsed from it for every query and for
     * the service call.
     */
    private final Object headerEntityInstance;
    /**
     * True only after doGenerateButtonActionPerformed has finished every step; cancelling or
     * closing resets it to false.
     */
    private boolean generated = false;
    /**
     * The stock and non-stock flags hold "Y" or "N". Both start as "Y" and change only in postInit
     * for a sales-order source.
     */
    private String stockItemSetId = "Y";
    private String noStockItemSetId = "Y";

    
    
    /**
     * Builds a modal dialog over the shared shell frame. All loading happens in the constructor,
     * through postInit.
     */
    public GeneratePoDialog(ApplicationHomeVariable applicationHomeVariable, Object headerEntityInstance, Set<Object> lines) {
        super(EpbSharedObjects.getShellFrame(), true);
        // The copy is made into this dialog's own instance, so setting "EPBTLS" on the next line
        // does not change the caller's object.
        EpbBeansUtility.copyContent(applicationHomeVariable, this.applicationHomeVariable);
        this.applicationHomeVariable.setHomeAppCode(getAppCode());
        this.headerEntityInstance = headerEntityInstance;
        // The source app code is read from the caller's variable, not from the copy that now says
        // "EPBTLS".
        this.srcAppCode = applicationHomeVariable.getHomeAppCode();
        // initComponents must come first, because postInit replaces the models of the tables it
        // creates.
        initComponents();
        postInit();        
    }    
    
    
    /**
     * Reports whether the dialog closed after a successful generation. It stays false after
     * cancel, window close or any failed step.
     */
    public boolean isGenerated() {
        return generated;
    }
    


    /**
     * Builds the three stacked panels (suppliers, items, buttons) with GroupLayout. The empty
     * DefaultTableModels set here are placeholders that postInit replaces.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        supplierList = ObservableCollections.observableList(Beans.isDesignTime() ? Collections.<Supplier>emptyList() : new ArrayList<Supplier>());
        quotlineList = ObservableCollections.observableList(Beans.isDesignTime() ? Collections.<Quotline>emptyList() : new ArrayList<Quotline>());

        mainPanel = new JPanel();
        supplierPanel = new JPanel();
        dualLabel3 = new JLabel();
        supplierLabel = new JLabel();
        supplierScrollPane = new JScrollPane();
        supplierTable = new JTable();
        supplierEpbTableToolBar = new EpbTableToolBar();
        quotlinePanel = new JPanel();
        dualLabel4 = new JLabel();
        itemLabel = new JLabel();
        quotlineScrollPane = new JScrollPane();
        quotlineTable = new JTable();
        quotlineEpbTableToolBar = new EpbTableToolBar();
        buttonPanel = new JPanel();
        dualLabel1 = new JLabel();
        generateButton = new JButton();
        cancelButton = new JButton();
        dualLabel2 = new JLabel();

        // Closing the window does nothing by default, so the only close path is the listener
        // below. That listener routes through doCancelButtonActionPerformed, which resets
        // generated.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Generate PO Documents");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        supplierPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

        supplierLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        supplierLabel.setText("Supplier");

        // A table model with no rows and no columns, replaced in postInit.
        supplierTable.setModel(new DefaultTableModel(new Object [][] {

            }, new String [] {

            }));
        supplierScrollPane.setViewportView(supplierTable);

        supplierEpbTableToolBar.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255), 0));

        // The text-less dualLabel3 spans the full width above the supplier label row. The scroll
        // pane's default height of 197 grows with the panel.
        GroupLayout supplierPanelLayout = new GroupLayout(supplierPanel);
        supplierPanel.setLayout(supplierPanelLayout);
        supplierPanelLayout.setHorizontalGroup(
            supplierPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(dualLabel3, GroupLayout.DEFAULT_SIZE, 796, Short.MAX_VALUE)
            .addGroup(supplierPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(supplierLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(supplierEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 735, Short.MAX_VALUE)
                .addGap(0, 0, 0))
            .addGroup(supplierPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(supplierScrollPane, GroupLayout.DEFAULT_SIZE, 796, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
        supplierPanelLayout.setVerticalGroup(
            supplierPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(supplierPanelLayout.createSequentialGroup()
                .addComponent(dualLabel3)
                .addGap(2, 2, 2)
                .addGroup(supplierPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(supplierLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(supplierEpbTableToolBar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addComponent(supplierScrollPane, GroupLayout.DEFAULT_SIZE, 197, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        quotlinePanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

        itemLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        itemLabel.setText("Items");

        quotlineTable.setModel(new DefaultTableModel(new Object [][] {

            }, new String [] {

            }));
        quotlineScrollPane.setViewportView(quotlineTable);

        quotlineEpbTableToolBar.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 255), 0));

        GroupLayout quotlinePanelLayout = new GroupLayout(quotlinePanel);
        quotlinePanel.setLayout(quotlinePanelLayout);
        quotlinePanelLayout.setHorizontalGroup(
            quotlinePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(dualLabel4, GroupLayout.DEFAULT_SIZE, 796, Short.MAX_VALUE)
            .addGroup(quotlinePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(itemLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(quotlineEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 750, Short.MAX_VALUE)
                .addGap(0, 0, 0))
            .addGroup(quotlinePanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(quotlineScrollPane, GroupLayout.DEFAULT_SIZE, 796, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
        // dualLabel4 is given a preferred height of 0, so the item label row starts at the top.
        // The item scroll pane defaults to 297 high.
        quotlinePanelLayout.setVerticalGroup(
            quotlinePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(quotlinePanelLayout.createSequentialGroup()
                .addComponent(dualLabel4, GroupLayout.PREFERRED_SIZE, 0, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addGroup(quotlinePanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(quotlineEpbTableToolBar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(itemLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addComponent(quotlineScrollPane, GroupLayout.DEFAULT_SIZE, 297, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        buttonPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

        generateButton.setFont(new Font("SansSerif", Font.BOLD, 12));
        generateButton.setText("Generate PO");
        // Both buttons delegate to the do... methods, whose try/catch keeps exceptions inside the
        // dialog.
        generateButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                generateButtonActionPerformed(evt);
            }
        });

        cancelButton.setFont(new Font("SansSerif", Font.BOLD, 12));
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        // The buttons sit right-aligned at 110 and 80 wide behind a flexible gap, between two
        // full-width text-less labels.
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(dualLabel1, GroupLayout.DEFAULT_SIZE, 796, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, buttonPanelLayout.createSequentialGroup()
                .addContainerGap(594, Short.MAX_VALUE)
                .addComponent(generateButton, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addComponent(dualLabel2, GroupLayout.DEFAULT_SIZE, 796, Short.MAX_VALUE)
        );
        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(buttonPanelLayout.createSequentialGroup()
                .addComponent(dualLabel1)
                .addGap(4, 4, 4)
                .addGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(generateButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5)
                .addComponent(dualLabel2))
        );

        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(supplierPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(quotlinePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The supplier and item panels share the extra height, while the button panel keeps its
        // preferred height.
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addComponent(supplierPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(2, 2, 2)
                .addComponent(quotlinePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(2, 2, 2)
                .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Sizes the dialog to the preferred sizes set above.
        pack();
    }//GEN-END:initComponents

    /**
     * The window-close path behaves exactly like Cancel.
     */
    private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        doCancelButtonActionPerformed();
    }//GEN-LAST:event_formWindowClosing

    private void cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        doCancelButtonActionPerformed();
    }//GEN-LAST:event_cancelButtonActionPerformed

    /**
     * Generate only delegates. Whether the button can be pressed at all is governed by the
     * supplier-load listeners.
     */
    private void generateButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_generateButtonActionPerformed
        doGenerateButtonActionPerformed();
    }//GEN-LAST:event_generateButtonActionPerformed









    @Override
    public void setParameters(Map<String, Object> params) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void overWriteApplicationHomeVariable(ApplicationHomeVariable ahv) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Container getApplicationView() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Map<String, Object> getOutputs() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    
    
    
    
    
    
    // Variables declaration - do not modify
    public JButton cancelButton;
    /**
     * Disabled from the end of postInit until a supplier load completes, and disabled again if a
     * load is cancelled.
     */
    public JButton generateButton;
    public JLabel dualLabel1;
    public JLabel dualLabel2;
    public JLabel dualLabel3;
    public JLabel dualLabel4;
    public JLabel itemLabel;
    public JLabel supplierLabel;
    public JPanel buttonPanel;
    public EpbTableToolBar quotlineEpbTableToolBar;
    public EpbTableToolBar supplierEpbTableToolBar;
    private List<Quotline> quotlineList;
    public JPanel mainPanel;
    public JPanel quotlinePanel;
    public JPanel supplierPanel;
    public JScrollPane quotlineScrollPane;
    public JScrollPane supplierScrollPane;
    /**
     * After postInit this table's model is the EpbTableModel that refreshDetail queries for the
     * selected supplier.
     */
    public JTable quotlineTable;
    /**
     * After postInit this table's model is the EpbTableModel loaded by doQuery. Its CHK_FLG column
     * decides which suppliers are excluded from generation.
     */
    public JTable supplierTable;
    private List<Supplier> supplierList;
    // End of variables declaration
}
