package com.solrolin.epbett.util;

import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpOrg;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.engine.CommonQueryUtility;
import com.solrolin.epbett.bean.SpdocTotalsBean;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Map;
import java.util.logging.Logger;

public class EpbCommonQueryUtility {

    private static final BigDecimal bigDecimalZERO = BigDecimal.ZERO;

      // Builds the goods receipt edit totals: sums the table lines, applies discount, tax and charges,
      // converts to the home currency and returns the formatted totals (masked without price privilege).
      private SpdocTotalsBean doGetGrEditTotals(ApplicationHomeVariable applicationHomeVariable,String currId, String currRate, String taxRate, boolean taxFlg, String discNum, String lumpsumDisc, EpbTableModel epbTableModel, String paramter1, String paramter2, Map<String,Object> parameterMap){
        SpdocTotalsBean spdocTotalsBean;
        try{
            // With no table rows an empty totals bean is returned, and no settings or currency
            // lookups are made.
            if (epbTableModel.getRowCount()==0)
            {
                spdocTotalsBean=new SpdocTotalsBean();
                return spdocTotalsBean;
            }
            // master entity, used only while the document status is E or F
            Object masterEntityInstance=null;

            if (parameterMap!=null && !parameterMap.isEmpty())
            {
                masterEntityInstance=(Object) parameterMap.get("MASTER_ENTITY_INSTANCE");
            }

            if (masterEntityInstance!=null){
              // The status flag may come back as a Character or as some other object, so in the
              // second case the first character of its string form is used.
              Character docStatusFlg=EpbBeansUtility.parse(masterEntityInstance, "statusFlg", false)==null ? null: EpbBeansUtility.parse(masterEntityInstance, "statusFlg", false) instanceof Character?  (Character)EpbBeansUtility.parse(masterEntityInstance, "statusFlg", false):(EpbBeansUtility.parse(masterEntityInstance, "statusFlg", false) == null? null :new Character(EpbBeansUtility.parse(masterEntityInstance, "statusFlg", false).toString().charAt(0)));
              // Master totals override the computed ones only for status E or F. For any other or
              // missing status the master is dropped and the line-based totals stand.
              if (! (docStatusFlg!=null && (docStatusFlg.equals(new Character('E'))==true || docStatusFlg.equals(new Character('F'))==true ))) {masterEntityInstance=null;}
            }
            // app settings are read as for GRN
           ApplicationHomeVariable modifiedApplicationHomeVariable=new ApplicationHomeVariable();
           // The caller's variables are copied so that the app code can be set to GRN without
           // changing the caller's object. EXPDISC is then read as the GRN setting whatever app is
           // calling.
           EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
           modifiedApplicationHomeVariable.setHomeAppCode("GRN");
           
           String pFSetting=doGetSetting("PriceFormat");
           // A missing PriceFormat counts as A. Only B changes behaviour: it takes the quantity
           // from STK_QTY instead of UOM_QTY.
           pFSetting= pFSetting==null? "A": pFSetting ;
           String expDiscSetId = getAppSetting(modifiedApplicationHomeVariable,"EXPDISC");
           //for round point
          EpCurr newEpCurr = (EpCurr)EpbApplicationUtility.getSingleEntityBeanResult(EpCurr.class, "SELECT * FROM EP_CURR WHERE CURR_ID = ? AND ORG_ID = ? ", Arrays.asList(new Object[] {currId,applicationHomeVariable.getHomeOrgId()}));
          // Document-level totals are rounded to the round point of the document currency. It
          // falls back to 2 decimals if the currency row or its round point is missing.
          int groundRound = newEpCurr == null ? 2 : (newEpCurr.getRoundPoint() == null ? 2 : newEpCurr.getRoundPoint().intValue());
            // seting the values
            int tempSize = epbTableModel.getRowCount();
            // Commas are stripped so that formatted input such as "1,250.00" parses. Null or empty
            // means no lump-sum discount.
            BigDecimal lumpsumDiscForBig = lumpsumDisc == null || "".equals(lumpsumDisc) ? bigDecimalZERO : new BigDecimal(lumpsumDisc.replaceAll(",",""));

            int lineCount=0;
            BigDecimal grantTotal = bigDecimalZERO;
            BigDecimal lineTotal=bigDecimalZERO;   // for temp
            BigDecimal lineTax=bigDecimalZERO;   // for temp
            BigDecimal lineTotalNet=bigDecimalZERO; // for temp
            BigDecimal lineTotalCharge = bigDecimalZERO;
            BigDecimal lineTotalAftDisc=bigDecimalZERO; // for temp
            BigDecimal totalTax=bigDecimalZERO;
            BigDecimal totalAftDisc=bigDecimalZERO;
            BigDecimal totalNet=bigDecimalZERO;
            BigDecimal totalCharge=bigDecimalZERO;
            BigDecimal beforeDisc=bigDecimalZERO;
            BigDecimal totalDisc=bigDecimalZERO;
            BigDecimal totalWeight=bigDecimalZERO;
            BigDecimal homeTotalTax=bigDecimalZERO;
            BigDecimal homeTotalNet=bigDecimalZERO;
            BigDecimal homeTotalCharge=bigDecimalZERO;
            BigDecimal homeGrantTotal=bigDecimalZERO;
            boolean isFindTaxonlyLine = false;
            BigDecimal tempTotalHomeTotalTax=bigDecimalZERO;
            BigDecimal tempLineHomeTotalTax=bigDecimalZERO;
            BigDecimal tempTotalTotalTax=bigDecimalZERO;
            BigDecimal tempTotalHomeTotalCharge = bigDecimalZERO;
            BigDecimal tempLineHomeTotalCharge = bigDecimalZERO;
            BigDecimal tempTotalTotalCharge = bigDecimalZERO;
            BigDecimal tempLineTotalCharge = bigDecimalZERO;
            BigDecimal totalLineTotal = bigDecimalZERO;
            BigDecimal totalRetail=bigDecimalZERO;

            Map<String,Object> columnToValueMapping;
            
            // discount format and rounding settings, rounding defaults to 2

            String discType = getSetting("DiscFormat");
            String unitPriceRoundStr=getSetting("UNITPRICEROUND");
            String lineTotalRoundStr=getSetting("LINETOTALROUND");
            String lineTaxRoundStr=getSetting("LINETAXROUND");
            int unitPriceRound = 2;
            int lineTotalRound = 2;
            int lineTaxRound = 2;
            // A missing or unparsable rounding setting throws here and is ignored, so that
            // precision stays at 2. A value such as "3.7" is truncated to 3 by intValue.
            try {
                unitPriceRound = new BigDecimal(unitPriceRoundStr).intValue();
            }catch (Throwable t) {
            }
            try {
                lineTotalRound = new BigDecimal(lineTotalRoundStr).intValue();
            }catch (Throwable t) {
            }
            try {
                lineTaxRound = new BigDecimal(lineTaxRoundStr).intValue();
            }catch (Throwable t) {
            }

            BigDecimal totalStkQty=new BigDecimal("0");
            BigDecimal headDisc;
            // With no lump-sum amount, the header discount percentage is taken straight from
            // discNum.
            if (new BigDecimal("0").compareTo(lumpsumDiscForBig)==0){
              headDisc = new BigDecimal(discNum == null || "".equals(discNum) ? "0" : discNum.replaceAll(",",""));
            } else {
                //if lumpsumDisc is not zero then headDisc has to be calculated
                for(int i=0;i<tempSize;i++){
                    columnToValueMapping = epbTableModel.getColumnToValueMapping(i);
                    String lineType = columnToValueMapping.get("LINE_TYPE")==null? "" :columnToValueMapping.get("LINE_TYPE").toString();
                    String taxonlyFlg = columnToValueMapping.get("TAXONLY_FLG")==null? "N" :(columnToValueMapping.get("TAXONLY_FLG").toString().equals("")? "N" :columnToValueMapping.get("TAXONLY_FLG").toString());
                    if (!"T".equals(lineType) && "N".equals(taxonlyFlg)) {
                        BigDecimal uomQty = columnToValueMapping.get(pFSetting.equals("B")? "STK_QTY" :"UOM_QTY") instanceof BigDecimal? (BigDecimal)columnToValueMapping.get(pFSetting.equals("B")? "STK_QTY" :"UOM_QTY") : new BigDecimal("0");
                        BigDecimal netPrice = (columnToValueMapping.get("NET_PRICE") instanceof BigDecimal? (BigDecimal)columnToValueMapping.get("NET_PRICE") : new BigDecimal("0")).setScale(unitPriceRound,BigDecimal.ROUND_HALF_UP);
                        BigDecimal grant = uomQty.multiply(netPrice).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                        grantTotal=grantTotal.add(grant);
                        ++lineCount;
                    }
                }
                // Returning here keeps the next division from running with a zero divisor. The
                // caller then gets empty totals.
                if (lineCount==0 || grantTotal.compareTo(new BigDecimal("0"))==0){
                    spdocTotalsBean = new SpdocTotalsBean();
                    return spdocTotalsBean;
                }
                // The lump sum becomes a percentage of the gross, truncated to 9 places. For
                // example, a lump sum of 50 on a gross of 1000 gives 5.000000000.
                headDisc = lumpsumDiscForBig.multiply(new BigDecimal("100")).divide(grantTotal,9,BigDecimal.ROUND_DOWN);
            }
            // The first pass used grantTotal only as a scratch sum, so it is reset before the real
            // accumulation.
            grantTotal = new BigDecimal("0");
            for(int i=0;i<tempSize;i++){
                // lineCount ends as the full row count, so T and skipped rows are counted too.
                // This overwrites the count from the first pass.
                lineCount = i + 1;
                columnToValueMapping = epbTableModel.getColumnToValueMapping(i);
                String lineType = columnToValueMapping.get("LINE_TYPE")==null? "" :columnToValueMapping.get("LINE_TYPE").toString();
                String taxonlyFlg = columnToValueMapping.get("TAXONLY_FLG")==null? "N" :(columnToValueMapping.get("TAXONLY_FLG").toString().equals("")? "N" :columnToValueMapping.get("TAXONLY_FLG").toString());
                String homecurrFlg = columnToValueMapping.get("HOMECURR_FLG")==null? "N" :(columnToValueMapping.get("HOMECURR_FLG").toString().equals("")? "N" :columnToValueMapping.get("HOMECURR_FLG").toString());
                // check line_type
                // if line_type=="T" then have to exclude all calcuation in this loop;
                if (!"T".equals(lineType) && "N".equals(taxonlyFlg) ) {
                    String taxId = columnToValueMapping.get("TAX_ID")==null? "" :(String)columnToValueMapping.get("TAX_ID");
                    BigDecimal lineTaxRate = columnToValueMapping.get("TAX_RATE") == null? new BigDecimal("0") :new BigDecimal(columnToValueMapping.get("TAX_RATE").toString().replaceAll(",",""));
                    // The line's own rate is used when the line has a TAX_ID; otherwise the header
                    // taxRate applies. The header string is parsed here, so it must hold a number.
                    BigDecimal tempTaxRate = taxId != null && !"".equals(taxId) && lineTaxRate!=null ? lineTaxRate :new BigDecimal(taxRate.replaceAll(",",""));

                    BigDecimal stkQty = columnToValueMapping.get("STK_QTY") instanceof BigDecimal? (BigDecimal)(new BigDecimal(columnToValueMapping.get("STK_QTY").toString().replaceAll(",",""))) : new BigDecimal("0");
                    // Non-BigDecimal cell values, including null, count as zero instead of being
                    // parsed.
                    BigDecimal uomQty = columnToValueMapping.get(pFSetting.equals("B")? "STK_QTY" :"UOM_QTY") instanceof BigDecimal? (BigDecimal)(new BigDecimal(columnToValueMapping.get(pFSetting.equals("B")? "STK_QTY" :"UOM_QTY").toString().replaceAll(",",""))) : new BigDecimal("0");
                    BigDecimal netPrice = (columnToValueMapping.get("NET_PRICE") instanceof BigDecimal? (BigDecimal)(new BigDecimal(columnToValueMapping.get("NET_PRICE").toString().replaceAll(",",""))) : new BigDecimal("0")).setScale(unitPriceRound,BigDecimal.ROUND_HALF_UP);
                    BigDecimal retailNetPrice = (columnToValueMapping.get("RETAIL_NET_PRICE") instanceof BigDecimal? (BigDecimal)(new BigDecimal(columnToValueMapping.get("RETAIL_NET_PRICE").toString().replaceAll(",",""))) : bigDecimalZERO).setScale(unitPriceRound,BigDecimal.ROUND_HALF_UP);
                    
                    lineTotal = uomQty.multiply(netPrice).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                    BigDecimal lineTotalRetail = uomQty.multiply(retailNetPrice).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                    
                    // The retail total is undiscounted, untaxed quantity times retail price for
                    // every discountable line.
                    totalRetail=totalRetail.add(lineTotalRetail);
                    // line types S, M and N add to the total qty and total weight
                    if("S".equals(lineType)||"M".equals(lineType)||"N".equals(lineType)){
                        totalStkQty=totalStkQty.add(stkQty);
                        String unitWeightUom = columnToValueMapping.get("UNIT_WEIGHT_UOM") == null? "" :(String)columnToValueMapping.get("UNIT_WEIGHT_UOM");
                        BigDecimal unitWeight = columnToValueMapping.get("UNIT_WEIGHT") == null? new BigDecimal("0") :new BigDecimal(columnToValueMapping.get("UNIT_WEIGHT").toString().replaceAll(",",""));
                        // Weight is brought to a common unit: grams are divided by 1000 and tons
                        // multiplied by 1000. Any other unit is taken as already in that unit. For
                        // example, 500 pieces at 20 g add 10.
                        if ("g".equals(unitWeightUom)) {
                            totalWeight = totalWeight.add(stkQty.multiply(unitWeight).divide(new BigDecimal("1000"),9,BigDecimal.ROUND_DOWN));
                        } else if ("Ton".equals(unitWeightUom)) {
                            totalWeight = totalWeight.add(stkQty.multiply(unitWeight).multiply(new BigDecimal("1000")));
                        } else {
                            totalWeight = totalWeight.add(stkQty.multiply(unitWeight));
                        }
                    }
                    // With discount format B, headDisc is the percentage of the price that is
                    // kept. With any other format it is the percentage taken off. At headDisc 5
                    // and a gross of 200, B gives 10.00 and the other formats give 190.00.
                    if ("B".equals(discType)){
                        // P lines are excluded from the header discount when EXPDISC is Y for GRN.
                        if (lineType.equals("P")==true && expDiscSetId.equals("Y")==true){
                            lineTotalAftDisc = uomQty.multiply(netPrice).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                        }else{
                            // headDisc is a percentage, divided by 100
                            lineTotalAftDisc = uomQty.multiply(netPrice).multiply(headDisc.divide(new BigDecimal("100"),9,BigDecimal.ROUND_DOWN)).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                        }
                        if (taxFlg){
                            // With taxFlg the price includes tax, so the tax is extracted as
                            // amount × rate / (100 + rate). For example, 190 at 5% gives 9.047619…
                            // → 9.05, and the net is 180.95.
                            lineTax = uomQty.multiply(netPrice).multiply(headDisc.divide(new BigDecimal("100"),9,BigDecimal.ROUND_DOWN).multiply(tempTaxRate.divide(new BigDecimal("100").add(tempTaxRate),9,BigDecimal.ROUND_DOWN))).setScale(lineTaxRound,BigDecimal.ROUND_HALF_UP);
                            lineTotalNet = lineTotalAftDisc.subtract(lineTax).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                        } else {
                            // Without taxFlg, tax is added on top as amount × rate / 100. For
                            // example, 190 at 5% gives 9.50, and the net stays 190.
                            lineTax =uomQty.multiply(netPrice).multiply(headDisc.divide(new BigDecimal("100"),9,BigDecimal.ROUND_DOWN).multiply(tempTaxRate.divide(new BigDecimal("100"),9,BigDecimal.ROUND_DOWN))).setScale(lineTaxRound,BigDecimal.ROUND_HALF_UP);
                            lineTotalNet = lineTotalAftDisc;
                        }
                    } else {
                        if (lineType.equals("P")==true && expDiscSetId.equals("Y")==true){
                            lineTotalAftDisc = uomQty.multiply(netPrice).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                        }else{
                            lineTotalAftDisc = uomQty.multiply(netPrice).multiply(new BigDecimal("1").subtract(headDisc.divide(new BigDecimal("100"),9,BigDecimal.ROUND_DOWN))).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                        }
                        if (taxFlg){
                            lineTax = uomQty.multiply(netPrice).multiply(new BigDecimal("1").subtract(headDisc.divide(new BigDecimal("100"),9,BigDecimal.ROUND_DOWN)).multiply(tempTaxRate.divide(new BigDecimal("100").add(tempTaxRate),9,BigDecimal.ROUND_DOWN))).setScale(lineTaxRound,BigDecimal.ROUND_HALF_UP);
                            lineTotalNet = lineTotalAftDisc.subtract(lineTax).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                        } else {
                            lineTax = uomQty.multiply(netPrice).multiply(new BigDecimal("1").subtract(headDisc.divide(new BigDecimal("100"),9,BigDecimal.ROUND_DOWN)).multiply(tempTaxRate.divide(new BigDecimal("100"),9,BigDecimal.ROUND_DOWN))).setScale(lineTaxRound,BigDecimal.ROUND_HALF_UP);
                            lineTotalNet = lineTotalAftDisc;
                        }
                    }
                    lineTotalCharge = bigDecimalZERO;
                    tempLineTotalCharge = bigDecimalZERO;
                    tempLineHomeTotalCharge = bigDecimalZERO;
                    // Outside GR and GRN, a P line priced in home currency is converted into
                    // document currency by dividing by currRate. For example, 100 at rate 7.8
                    // gives 12.82.
                    if (applicationHomeVariable.getHomeAppCode().equals("GR")==false && applicationHomeVariable.getHomeAppCode().equals("GRN")==false){
                      if ("P".equals(lineType) && "Y".equals(homecurrFlg)){
                          lineTotal = lineTotal.divide(new BigDecimal(currRate),9,BigDecimal.ROUND_DOWN).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                          lineTotalAftDisc = lineTotalAftDisc.divide(new BigDecimal(currRate),9,BigDecimal.ROUND_DOWN).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);                            
                          lineTax = lineTax.divide(new BigDecimal(currRate),9,BigDecimal.ROUND_DOWN).setScale(lineTaxRound,BigDecimal.ROUND_HALF_UP);
                          lineTotalNet = lineTotalNet.divide(new BigDecimal(currRate),9,BigDecimal.ROUND_DOWN).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                      }
                    }else{
                      // In GR and GRN, P lines leave the goods totals and become charges:
                      // lineTotal and lineTotalNet are zeroed and the net goes to lineTotalCharge.
                      if ("P".equals(lineType) && "Y".equals(homecurrFlg)){
                          lineTotal = bigDecimalZERO;
                          lineTotalAftDisc = lineTotalAftDisc.divide(new BigDecimal(currRate),9,BigDecimal.ROUND_DOWN).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                          lineTax = lineTax.divide(new BigDecimal(currRate),9,BigDecimal.ROUND_DOWN).setScale(lineTaxRound,BigDecimal.ROUND_HALF_UP);
                          lineTotalCharge = lineTotalNet.divide(new BigDecimal(currRate),9,BigDecimal.ROUND_DOWN).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                          // The unconverted home-currency charge is kept aside, so that the home
                          // total later adds it as is instead of converting it twice.
                          tempLineHomeTotalCharge = lineTotalNet;
                          lineTotalNet = bigDecimalZERO;
                      }else if ("P".equals(lineType)){
                          lineTotal = bigDecimalZERO;
                          lineTotalCharge = lineTotalNet;
                          // Document-currency P charges are collected separately, so that only
                          // they are multiplied by currRate for the home charge.
                          tempLineTotalCharge = lineTotalNet;
                          lineTotalNet = bigDecimalZERO;
                      }
                    }

                    tempTotalTotalTax = tempTotalTotalTax.add(lineTax);
                    tempTotalHomeTotalCharge = tempTotalHomeTotalCharge.add(tempLineHomeTotalCharge);
                    tempTotalTotalCharge = tempTotalTotalCharge.add(tempLineTotalCharge);
                    if (taxFlg){
                        // The charge is taken out of net because it is counted in totalCharge.
                        // Taking it out again here keeps the grand total from counting it twice.
                        totalNet = totalNet.add(lineTotalAftDisc.subtract(lineTax).subtract(lineTotalCharge));
                        totalCharge = totalCharge.add(lineTotalCharge);
                        totalTax = totalTax.add(lineTax);
                        totalAftDisc = totalAftDisc.add(lineTotalAftDisc);
                        // grantTotal is rebuilt from the running totals on every line, so the
                        // value after the last line is the one that holds.
                        grantTotal=totalNet.add(totalTax).add(totalCharge);
                        beforeDisc=beforeDisc.add(lineTotal.subtract(lineTax));
                        totalDisc=totalDisc.add(lineTotal.subtract(lineTotalAftDisc));
                    } else {
                        totalNet = totalNet.add(lineTotalAftDisc.subtract(lineTotalCharge));
                        totalCharge = totalCharge.add(lineTotalCharge);
                        totalTax = totalTax.add(lineTax);
                        totalAftDisc = totalAftDisc.add(lineTotalAftDisc);
                        grantTotal=totalNet.add(totalTax).add(totalCharge);
                        beforeDisc=beforeDisc.add(lineTotal);
                        totalDisc=totalDisc.add(lineTotal.subtract(lineTotalAftDisc));
                    }
                    totalLineTotal = totalLineTotal.add(uomQty.multiply(netPrice).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP));
                } else if ("P".equals(lineType) && "Y".equals(taxonlyFlg)) {
                    isFindTaxonlyLine = true;
                    BigDecimal uomQty = columnToValueMapping.get(pFSetting.equals("B")? "STK_QTY" :"UOM_QTY") instanceof BigDecimal? (BigDecimal)(new BigDecimal(columnToValueMapping.get(pFSetting.equals("B")? "STK_QTY" :"UOM_QTY").toString().replaceAll(",",""))) : new BigDecimal("0");
                    BigDecimal netPrice = (columnToValueMapping.get("NET_PRICE") instanceof BigDecimal? (BigDecimal)(new BigDecimal(columnToValueMapping.get("NET_PRICE").toString().replaceAll(",",""))) : new BigDecimal("0")).setScale(unitPriceRound,BigDecimal.ROUND_HALF_UP);
                    lineTotal = uomQty.multiply(netPrice).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                    if ("B".equals(discType)) {
                        lineTotalAftDisc = uomQty.multiply(netPrice).multiply(headDisc.divide(new BigDecimal("100"),9,BigDecimal.ROUND_DOWN)).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                    } else {
                        lineTotalAftDisc = uomQty.multiply(netPrice).multiply(new BigDecimal("1").subtract(headDisc.divide(new BigDecimal("100"),9,BigDecimal.ROUND_DOWN))).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                    }
                    lineTotalNet = bigDecimalZERO;
                    lineTax = lineTotalAftDisc;
                    tempLineHomeTotalTax = bigDecimalZERO;
                    // A home-currency tax-only line is converted into document currency for the
                    // document totals. The original home amount is kept for the home tax total.
                    if ("Y".equals(homecurrFlg)) {
                        lineTotal = lineTotal.divide(new BigDecimal(currRate),9,BigDecimal.ROUND_DOWN).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                        tempLineHomeTotalTax = lineTotalAftDisc;
                        if ("B".equals(discType)) {
                            lineTotalAftDisc = lineTotalAftDisc.divide(new BigDecimal(currRate),9,BigDecimal.ROUND_DOWN).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                        } else {
                            lineTotalAftDisc = lineTotalAftDisc.divide(new BigDecimal(currRate),9,BigDecimal.ROUND_DOWN).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                        }
                        lineTotalNet = new BigDecimal("0");
                        lineTax = lineTotalAftDisc;
                    }
                    tempTotalHomeTotalTax = tempTotalHomeTotalTax.add(tempLineHomeTotalTax);
                    if (taxFlg) {
                        totalNet = totalNet.add(bigDecimalZERO);
                        totalCharge = totalCharge.add(bigDecimalZERO);
                        totalTax = totalTax.add(lineTax);
                        totalAftDisc = totalAftDisc.add(lineTotalAftDisc);
                        grantTotal=totalNet.add(totalTax);
                        beforeDisc=beforeDisc.add(lineTotal.subtract(lineTax));
                        totalDisc=totalDisc.add(lineTotal.subtract(lineTotalAftDisc));
                    } else {
                        totalNet = totalNet.add(bigDecimalZERO);
                        totalCharge = totalCharge.add(bigDecimalZERO);
                        totalTax = totalTax.add(lineTax);
                        totalAftDisc = totalAftDisc.add(lineTax);
                        grantTotal=totalNet.add(totalTax);
                        beforeDisc=beforeDisc.add(lineTotal);
                        totalDisc=totalDisc.add(new BigDecimal("0"));
                    }
                    totalLineTotal = totalLineTotal.add(uomQty.multiply(netPrice).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP));
                }
            } 
            
            // The master values replace the computed ones. Net and before-discount have the
            // computed charge subtracted, so this must run while totalCharge still holds the line
            // sum, before it too is replaced below.
            if (masterEntityInstance != null) {
              totalNet = (EpbBeansUtility.parse(masterEntityInstance, "totalNet", false)==null? totalNet :EpbBeansUtility.parse(masterEntityInstance, "totalNet", false) instanceof BigDecimal? (BigDecimal)EpbBeansUtility.parse(masterEntityInstance, "totalNet", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalNet", false).toString())).subtract(totalCharge);
              totalTax = EpbBeansUtility.parse(masterEntityInstance, "totalTax", false)==null? totalTax :EpbBeansUtility.parse(masterEntityInstance, "totalTax", false) instanceof BigDecimal? (BigDecimal)EpbBeansUtility.parse(masterEntityInstance, "totalTax", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalTax", false).toString());
              beforeDisc = (EpbBeansUtility.parse(masterEntityInstance, "beforeDisc", false)==null? beforeDisc :EpbBeansUtility.parse(masterEntityInstance, "beforeDisc", false) instanceof BigDecimal? (BigDecimal)EpbBeansUtility.parse(masterEntityInstance, "beforeDisc", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "beforeDisc", false).toString())).subtract(totalCharge);
              grantTotal = EpbBeansUtility.parse(masterEntityInstance, "grantTotal", false)==null? grantTotal :EpbBeansUtility.parse(masterEntityInstance, "grantTotal", false) instanceof BigDecimal? (BigDecimal)EpbBeansUtility.parse(masterEntityInstance, "grantTotal", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "grantTotal", false).toString());
              totalDisc = EpbBeansUtility.parse(masterEntityInstance, "totalDisc", false)==null? totalDisc :EpbBeansUtility.parse(masterEntityInstance, "totalDisc", false) instanceof BigDecimal? (BigDecimal)EpbBeansUtility.parse(masterEntityInstance, "totalDisc", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalDisc", false).toString());
              totalCharge = EpbBeansUtility.parse(masterEntityInstance, "totalCharge", false)==null? totalCharge :EpbBeansUtility.parse(masterEntityInstance, "totalCharge", false) instanceof BigDecimal? (BigDecimal)EpbBeansUtility.parse(masterEntityInstance, "totalCharge", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalCharge", false).toString());
              totalWeight = EpbBeansUtility.parse(masterEntityInstance, "totalWeight", false)==null? totalWeight :EpbBeansUtility.parse(masterEntityInstance, "totalWeight", false) instanceof BigDecimal? (BigDecimal)EpbBeansUtility.parse(masterEntityInstance, "totalWeight", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalWeight", false).toString());
              // The master's totalQty field replaces the summed stock quantity.
              totalStkQty = EpbBeansUtility.parse(masterEntityInstance, "totalQty", false)==null? totalStkQty :EpbBeansUtility.parse(masterEntityInstance, "totalQty", false) instanceof BigDecimal? (BigDecimal)EpbBeansUtility.parse(masterEntityInstance, "totalQty", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalQty", false).toString());
              totalRetail = EpbBeansUtility.parse(masterEntityInstance, "totalRetail", false)==null? totalRetail :EpbBeansUtility.parse(masterEntityInstance, "totalRetail", false) instanceof BigDecimal? (BigDecimal)EpbBeansUtility.parse(masterEntityInstance, "totalRetail", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalRetail", false).toString());
            }

            // If the document is in home currency, the home totals equal the document totals and
            // no rate is applied.
            if (currId.equals(getHomeCurrId(applicationHomeVariable.getHomeOrgId()))) {
                homeTotalNet = totalNet;
                homeTotalCharge = totalCharge;
                homeTotalTax = totalTax;
                homeGrantTotal = grantTotal;
            } else {
                EpOrg newEpOrg = (EpOrg)EpbApplicationUtility.getSingleEntityBeanResult(EpOrg.class, "SELECT * FROM EP_ORG WHERE ORG_ID = ?", Arrays.asList(new Object[] {applicationHomeVariable.getHomeOrgId()}));
                // Without an org row, the home currency row below is also null. Both paths end
                // with the home totals equal to the document totals.
                if (newEpOrg == null) {
                    homeTotalNet = totalNet;
                    homeTotalCharge = totalCharge;
                    homeTotalTax = totalTax;
                    homeGrantTotal = grantTotal;
                }
                EpCurr newEpCurrHome = newEpOrg == null ? null : (EpCurr)EpbApplicationUtility.getSingleEntityBeanResult(EpCurr.class, "SELECT * FROM EP_CURR WHERE CURR_ID = ? AND ORG_ID = ? ", Arrays.asList(new Object[] {newEpOrg.getCurrId(),applicationHomeVariable.getHomeOrgId()}));
                if (newEpCurrHome == null) {
                    homeTotalNet = totalNet;
                    homeTotalCharge = totalCharge;
                    homeTotalTax = totalTax;
                    homeGrantTotal = grantTotal;
                }  else {
                   int roundPoint = newEpCurrHome.getRoundPoint() == null ? 2 : newEpCurrHome.getRoundPoint().intValue();
                   // The home net is the document net times currRate, rounded by the home org's
                   // rule.
                   homeTotalNet = Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(),totalNet.multiply(new BigDecimal(currRate)));
                   // If any home-currency charges exist, they are added unconverted and only the
                   // rest is converted. Otherwise the whole charge is converted.
                   if (tempTotalHomeTotalCharge.compareTo(bigDecimalZERO) != 0) {
                       homeTotalCharge = tempTotalHomeTotalCharge.add(Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(),tempTotalTotalCharge.multiply(new BigDecimal(currRate))));
                   } else {
                       homeTotalCharge = Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(),totalCharge.multiply(new BigDecimal(currRate)));
                   }
                   // When tax-only lines exist, tax is taken from the line tax sums, with
                   // home-currency tax kept unconverted. Otherwise tax is recomputed in home
                   // currency from the header rate.
                   if (isFindTaxonlyLine) {
                       if (tempTotalHomeTotalTax.compareTo(bigDecimalZERO) != 0) {
                           homeTotalTax = tempTotalHomeTotalTax.add(Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(),tempTotalTotalTax.multiply(new BigDecimal(currRate))));
                       } else {
                           homeTotalTax = Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(),totalTax.multiply(new BigDecimal(currRate)));
                       }
                   } else {
                       // Tax is computed on the home net and the home charge separately, each
                       // rounded to the home round point before adding. For example, a net of 1000
                       // and a charge of 33.33 at 5% give 50.00 + 1.67.
                       homeTotalTax = homeTotalNet.multiply(new BigDecimal(taxRate)).multiply(new BigDecimal("0.01")).setScale(roundPoint,BigDecimal.ROUND_HALF_UP).add(homeTotalCharge.multiply(new BigDecimal(taxRate)).multiply(new BigDecimal("0.01")).setScale(roundPoint,BigDecimal.ROUND_HALF_UP));
                   }
                   homeGrantTotal = homeTotalNet.add(homeTotalTax).add(homeTotalCharge);
                }
            }

            System.out.println("homeTotalNet:"+homeTotalNet);
            System.out.println("homeTotalTax:"+homeTotalTax);
            System.out.println("homeGrantTotal:"+homeGrantTotal);

        // The privilege checks use the caller's real app code, not the GRN copy.
        boolean purPri=CommonQueryUtility.checkPrivilege(applicationHomeVariable.getHomeUserId(), applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeAppCode(),"PURPRICE");
        boolean retailPri=CommonQueryUtility.checkPrivilege(applicationHomeVariable.getHomeUserId(), applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeAppCode(),"RETAILPRICE");
        String star="******";
        String lineCountString =  EpbSharedObjects.getLineNumberFormat().format(lineCount);
        String totalStkQtyString = EpbSharedObjects.getQuantityFormat().format(totalStkQty);
        // Without PURPRICE every cost figure is masked with asterisks. Quantity, line count and
        // weight are always shown.
        String grantTotalString = purPri?  EpbSharedObjects.getLineTotalFormat().format(grantTotal.setScale(groundRound, BigDecimal.ROUND_HALF_UP)):star;
        String totalTaxString = purPri?EpbSharedObjects.getLineTotalTaxFormat().format(totalTax.setScale(groundRound, BigDecimal.ROUND_HALF_UP)):star;
        String totalNetString = purPri?EpbSharedObjects.getLineTotalFormat().format(totalNet.setScale(groundRound, BigDecimal.ROUND_HALF_UP)):star;
        String totalChargeString = purPri?EpbSharedObjects.getLineTotalFormat().format(totalCharge.setScale(groundRound, BigDecimal.ROUND_HALF_UP)):star;
        String totalCostString = purPri?EpbSharedObjects.getLineTotalFormat().format(totalNet.add(totalCharge).setScale(groundRound, BigDecimal.ROUND_HALF_UP)):star;
        String beforeDiscString = purPri?EpbSharedObjects.getLineTotalFormat().format(beforeDisc.setScale(groundRound, BigDecimal.ROUND_HALF_UP)):star;
        String totalDiscString = purPri?EpbSharedObjects.getLineTotalFormat().format(totalDisc.setScale(groundRound, BigDecimal.ROUND_HALF_UP)):star;
        String totalAftDiscString = purPri?EpbSharedObjects.getLineTotalFormat().format(totalAftDisc.setScale(groundRound, BigDecimal.ROUND_HALF_UP)):star;
        String totalLineTotalString = purPri?EpbSharedObjects.getLineTotalFormat().format(totalLineTotal.setScale(groundRound, BigDecimal.ROUND_HALF_UP)):star;
        // Weight is formatted with the line-number format and is not rounded to the currency round
        // point.
        String totalWeightString = EpbSharedObjects.getLineNumberFormat().format(totalWeight);
        // Home figures are rounded by the home org's rule, not by the document currency round
        // point.
        String homeGrantTotalString = purPri?EpbSharedObjects.getLineTotalFormat().format(Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(),homeGrantTotal)):star;
        String homeTotalTaxString = purPri?EpbSharedObjects.getLineTotalTaxFormat().format(Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(),homeTotalTax)):star;
        String homeTotalNetString = purPri?EpbSharedObjects.getLineTotalFormat().format(Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(),homeTotalNet)):star;
        String homeTotalChargeString = purPri?EpbSharedObjects.getLineTotalFormat().format(Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(),homeTotalCharge)):star;
        String homeTotalCostString = purPri?EpbSharedObjects.getLineTotalFormat().format(Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(),homeTotalNet.add(homeTotalCharge))):star;
        // The retail total depends on RETAILPRICE alone, independent of PURPRICE.
        String totalRetailString=retailPri?EpbSharedObjects.getLineTotalFormat().format(totalRetail.setScale(groundRound,BigDecimal.ROUND_HALF_UP)):star;

        spdocTotalsBean = new SpdocTotalsBean();
        spdocTotalsBean.setLineCountString(lineCountString);
        spdocTotalsBean.setTotalStkQtyString(totalStkQtyString);
        spdocTotalsBean.setGrantTotalString(grantTotalString);
        spdocTotalsBean.setTotalTaxString(totalTaxString);
        spdocTotalsBean.setTotalNetString(totalNetString);
        spdocTotalsBean.setBeforeDiscString(beforeDiscString);
        spdocTotalsBean.setTotalDiscString(totalDiscString);
        spdocTotalsBean.setTotalAftDiscString(totalAftDiscString);
        spdocTotalsBean.setTotalWeightString(totalWeightString);
        spdocTotalsBean.setHomeTotalNetString(homeTotalNetString);
        spdocTotalsBean.setHomeTotalTaxString(homeTotalTaxString);
        spdocTotalsBean.setHomeGrantTotalString(homeGrantTotalString);
        spdocTotalsBean.setTotalChargeString(totalChargeString);
        spdocTotalsBean.setHomeTotalChargeString(homeTotalChargeString);
        spdocTotalsBean.setTotalCostString(totalCostString);
        spdocTotalsBean.setHomeTotalCostString(homeTotalCostString);
        spdocTotalsBean.setTotalLineTotalString(totalLineTotalString);
        spdocTotalsBean.setTotalRetailString(totalRetailString);

        return spdocTotalsBean;
        }catch(Throwable t){
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(),t.getMessage(),t);
            EpbExceptionMessenger.showExceptionMessage(t);
            spdocTotalsBean = new SpdocTotalsBean();
            return spdocTotalsBean;
        }
  }   

}
