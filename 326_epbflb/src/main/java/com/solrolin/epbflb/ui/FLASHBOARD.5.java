package com.solrolin.epbflb.ui;

import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbflb.internal.EpWeather;
import com.solrolin.epbflb.internal.MailBoxTreeListener;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

public class FLASHBOARD extends javax.swing.JInternalFrame implements EpbApplication, MailBoxTreeListener {
    
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();

    private void doRefreshButtonActionPerformed() {
        // No city code means nothing to look up, so the labels keep their previous content.
        if (weatherCityCodeTextField.getText()==null || weatherCityCodeTextField.getText().equals("")) {
            return ;
        }
        
        System.out.println("Icon1 name: " + weatherCityCodeTextField.getText());
        cityLabel1.setText(weatherNameTextField.getText());
         cityLabel2.setText(weatherNameTextField.getText());
          cityLabel3.setText(weatherNameTextField.getText());
        
        // Offsets 0, 1 and 2 days give today, tomorrow and the day after, one for each forecast
        // column.
        dateLabel1.setText(getAfterDate(new Date(), 0));
        dateLabel2.setText(getAfterDate(new Date(), 1));
        dateLabel3.setText(getAfterDate(new Date(), 2));
        // Only today's row for this city and the shared charset is read. Single quotes in the city
        // code are doubled.
        List<EpWeather> resultList = EpbApplicationUtility.getOnlineEnquiryResultList("SELECT * FROM EP_WEATHER WHERE CITY_CODE='" + weatherCityCodeTextField.getText().replaceAll("'", "''") + "' AND WEATHER_DATE=TRUNC(SYSDATE) AND CHARSET='" + EpbSharedObjects.getCharset() + "' ", EpWeather.class);
        // With no row for today, every forecast label is blanked. The city and date labels set
        // above stay filled.
        if (resultList.size()<1){//if not exist today weather
             errorLabel.setText("No weather infomation");
            
            dayInWeekLabel1.setText("");
            dayInWeekLabel2.setText("");
            dayInWeekLabel3.setText("");
            descriptionLabel1.setText("");
            descriptionLabel2.setText("");
            descriptionLabel3.setText("");
            temperatureLabel1.setText("");
            temperatureLabel2.setText("");
            temperatureLabel3.setText("");
            temperature2Label1.setText("");
            temperature2Label2.setText("");
            temperature2Label3.setText("");
            humidityLabel1.setText("");
            humidityLabel2.setText("");
            humidityLabel3.setText("");
            windLabel1.setText("");
            windLabel2.setText("");
            windLabel3.setText("");
            return;
        }else{
            errorLabel.setText("");
        }
        // Each row overwrites the same labels, so when several rows come back, the last one is
        // what is shown.
        for (EpWeather epWeather : resultList) {
            dayInWeekLabel1.setText(epWeather.getFc1Day());
            dayInWeekLabel2.setText(epWeather.getFc2Day());
            dayInWeekLabel3.setText(epWeather.getFc3Day());
            descriptionLabel1.setText(epWeather.getFc1Condition());
            descriptionLabel2.setText(epWeather.getFc2Condition());
            descriptionLabel3.setText(epWeather.getFc3Condition());
            
            if (!EpbSharedObjects.getCharset().equals("eng")) {
                temperatureLabel1.setText(epWeather.getFc1High()+"\u2103 / "+epWeather.getFc1Low()+"\u2103");
                temperatureLabel2.setText(epWeather.getFc2High()+"\u2103 / "+epWeather.getFc2Low()+"\u2103");
                temperatureLabel3.setText(epWeather.getFc3High()+"\u2103 / "+epWeather.getFc3Low()+"\u2103");
                temperature2Label1.setText(changeCentigradeToFahrenheit(epWeather.getFc1High())+"\u2109 / "+changeCentigradeToFahrenheit(epWeather.getFc1Low())+"\u2109");
                temperature2Label2.setText(changeCentigradeToFahrenheit(epWeather.getFc2High())+"\u2109 / "+changeCentigradeToFahrenheit(epWeather.getFc2Low())+"\u2109");
                temperature2Label3.setText(changeCentigradeToFahrenheit(epWeather.getFc3High())+"\u2109 / "+changeCentigradeToFahrenheit(epWeather.getFc3Low())+"\u2109");
            }else{
                temperature2Label1.setText(changeFahrenheitToCentigrade(epWeather.getFc1High())+"\u2103 / "+changeFahrenheitToCentigrade(epWeather.getFc1Low())+"\u2103");
                temperature2Label2.setText(changeFahrenheitToCentigrade(epWeather.getFc2High())+"\u2103 / "+changeFahrenheitToCentigrade(epWeather.getFc2Low())+"\u2103");
                temperature2Label3.setText(changeFahrenheitToCentigrade(epWeather.getFc3High())+"\u2103 / "+changeFahrenheitToCentigrade(epWeather.getFc3Low())+"\u2103");
                temperatureLabel1.setText(epWeather.getFc1High()+"\u2109 / "+epWeather.getFc1Low()+"\u2109");
                temperatureLabel2.setText(epWeather.getFc2High()+"\u2109 / "+epWeather.getFc2Low()+"\u2109");
                temperatureLabel3.setText(epWeather.getFc3High()+"\u2109 / "+epWeather.getFc3Low()+"\u2109");
            }
            // Humidity and wind are current-condition values, so the same value appears in all
            // three day columns.
            humidityLabel1.setText(epWeather.getCcHumidity());
            humidityLabel2.setText(epWeather.getCcHumidity());
            humidityLabel3.setText(epWeather.getCcHumidity());
            windLabel1.setText(epWeather.getCcWind());
            windLabel2.setText(epWeather.getCcWind());
            windLabel3.setText(epWeather.getCcWind());
            // The icon for each day comes from the icon name stored in that day's forecast.
            imageLabel1.setIcon(getWeatherIcon(epWeather.getFc1IconName()));
            System.out.println("Icon1 name: " + epWeather.getFc1IconName());
            imageLabel2.setIcon(getWeatherIcon(epWeather.getFc2IconName()));
            System.out.println("Icon2 name: " + epWeather.getFc2IconName());
            imageLabel3.setIcon(getWeatherIcon(epWeather.getFc3IconName()));
            System.out.println("Icon3 name: " + epWeather.getFc3IconName());
        }
    }

    private String getShopId() {
        String shopId = "";
        try {
            final String locId = EpbSharedObjects.getLocId();
            final String posId = EpbSharedObjects.getSiteNum();
            final Vector vector = EpbApplicationUtility.getSingleResult("SELECT SHOP_ID FROM POS_REG_MAS WHERE POS_ID = ? AND SHOP_ID IN (SELECT SHOP_ID FROM POS_SHOP_MAS WHERE LOC_ID = ?)", Arrays.asList(new Object[] {posId, locId}));
            // The shop id is the first column of the single result. A null result or a null cell
            // both give "".
            shopId = (vector == null) ? "" : ((vector.get(0) == null) ? "" : (String)vector.get(0));
        } catch (Exception ex) {}
        return shopId;
    }
    
    public JTable posMcMasTable;
    public JTable posMcItemTable;
    private void refreshCampaignMas() {
        try {
            final Date currDate = new Date();
            final EpbTableModel model = (EpbTableModel)posMcMasTable.getModel();
            // Clears the table before the shop lookup, so an unknown shop leaves the table empty
            // rather than showing rows from an earlier refresh.
            model.cleanUp();

            final String shopId = getShopId();
            if (shopId == null || shopId.length() == 0) {
                return;
            }

            final String escapedShopId = shopId.replace("'", "''");
            // Raw condition passed with a null operator and a null value, so it is added as
            // written. It keeps masters scoped to this shop, plus masters that have no scope row
            // for this shop but do have VIP scope rows. The shop id goes in with its quotes
            // doubled.
            final String addClause = "\b(EXISTS (SELECT 1 FROM POS_MC_SCOPE WHERE POS_MC_MAS.REC_KEY = POS_MC_SCOPE.MAS_REC_KEY AND POS_MC_SCOPE.SHOP_ID = '" + escapedShopId + "')" +
                                     " OR (NOT EXISTS (SELECT 1 FROM POS_MC_SCOPE WHERE POS_MC_MAS.REC_KEY = POS_MC_SCOPE.MAS_REC_KEY AND POS_MC_SCOPE.SHOP_ID = '" + escapedShopId + "') AND EXISTS (SELECT 1 FROM POS_MC_SCOPE_VIP WHERE POS_MC_MAS.REC_KEY = POS_MC_SCOPE_VIP.MAS_REC_KEY)))";
            // Keeps only enabled ("E") campaigns of the home organisation whose DATE_FROM..DATE_TO
            // range covers the current moment. Rows are sorted by DOC_DATE.
            final String state = EpbApplicationUtility.getAssembledSqlForOracle("POS_MC_MAS",
                                                                                new String[] {"DOC_DATE", "DOC_ID", "MC_ID", "MC_ID AS MC_NAME", "DATE_FROM", "DATE_TO", "TIME_FROM", "TIME_TO", "USER_ID", "USER_ID AS USER_NAME", "EMP_ID", "EMP_ID AS EMP_NAME", "STATUS_FLG", "APP_CODE", "APP_CODE AS APP_NAME", "RECURE_FLG", "RECURE_DAYS_AFT_EXP", "MAX_PROMO_FLG", "MAX_PROMOTION", "REMARK", "CREATE_DATE", "CREATE_USER_ID", "LASTUPDATE", "LASTUPDATE_USER_ID", "REC_KEY", "TIME_STAMP", "ORG_ID", "LOC_ID"},
                                                                                new String[] {"ORG_ID", "DATE_FROM", "DATE_TO", "STATUS_FLG", addClause},
                                                                                new String[] {"=", "<=", ">=", "=", null},
                                                                                new Object[] {applicationHomeVariable.getHomeOrgId(), currDate, currDate, "E", null},
                                                                                null,
                                                                                null,
                                                                                new String[] {"DOC_DATE"},
                                                                                new boolean[] {true});
            model.query(state);
        } catch (Throwable e) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), e.getMessage(), e);
            EpbExceptionMessenger.showExceptionMessage(e);
        }
    }

    private void refreshCampaignItem() {
        try {
            // Acts only when exactly one master row is selected. With none or several selected,
            // the item table keeps whatever it showed before.
            if (posMcMasTable.getSelectedRows() == null || posMcMasTable.getSelectedRows().length != 1) {
                return;
            }    
            final int selectedRowIndex = posMcMasTable.getSelectedRows()[0];
            // The view index must be mapped to the model index, because the table may be sorted,
            // and then view order differs from model order.
            final int modelRowIndex = posMcMasTable.convertRowIndexToModel(selectedRowIndex);
            final Map<String, Object> rowData = ((EpbTableModel)posMcMasTable.getModel()).getColumnToValueMapping(modelRowIndex);
            // The master REC_KEY is rebuilt as a BigDecimal so the item query can match it against
            // MAS_REC_KEY.
            final BigDecimal masRecKey = new BigDecimal(rowData.get("REC_KEY").toString());
            
            final EpbTableModel model = (EpbTableModel)posMcItemTable.getModel();
            final String state = EpbApplicationUtility.getAssembledSqlForOracle("POS_MC_ITEM",
                                                                                new String[] {"LINE_NO", "SUB_MC_ID", "PRIORITY_NO", "SUB_TYPE", "NET_PRICE", "SUB_TYPE1", "SUB_MC_ID AS SUB_MC_NAME", "HEAD_FLG", "REMARK", "CREATE_DATE", "CREATE_USER_ID", "LASTUPDATE", "LASTUPDATE_USER_ID", "MAIN_REC_KEY", "MAS_REC_KEY", "REC_KEY", "TIME_STAMP", "PTS_FLG", "VIP_DISC_FLG"},
                                                                                new String[] {"MAS_REC_KEY"},
                                                                                new String[] {"="},
                                                                                new Object[] {masRecKey},
                                                                                null,
                                                                                null,
                                                                                new String[] {"REC_KEY"},
                                                                                new boolean[] {true});
            model.query(state);
        } catch (Throwable e) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), e.getMessage(), e);
            EpbExceptionMessenger.showExceptionMessage(e);
        }
    }

    private void viewSource() {
        try {
            final EpbTableModel model = (EpbTableModel)posMcMasTable.getModel();
            final int selectedRowIndex = posMcMasTable.getSelectedRow();
            if (selectedRowIndex < 0) {
                return;
            }
            final int modelRowIndex = posMcMasTable.convertRowIndexToModel(selectedRowIndex);
            // Guards against a model index outside the current row count, for example after the
            // model was requeried.
            if (modelRowIndex < 0 || modelRowIndex >= model.getRowCount()) {
                return;
            }
            final Map<String, Object> rowData = model.getColumnToValueMapping(modelRowIndex);
            final String locId = (rowData.get("LOC_ID") == null) ? "" : rowData.get("LOC_ID").toString();
            final String appCode = (rowData.get("APP_CODE") == null) ? "" : rowData.get("APP_CODE").toString();
            final BigDecimal recKey = new BigDecimal((rowData.get("REC_KEY") == null ? null : rowData.get("REC_KEY").toString()));
            // The called application needs a location, an application code and a record key.
            // Without them nothing is opened.
            if (locId == null || locId.length() == 0 || appCode == null || appCode.length() == 0 || recKey == null) {
                return;
            }
            
            final ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            // Works on a copy so the home location of this frame is left as it is. Only the opened
            // document uses the row's LOC_ID.
            EpbBeansUtility.copyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
            modifiedApplicationHomeVariable.setHomeLocId(locId);

            final Map<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("REC_KEY", recKey);

            // Fills in the parameters that older applications expect, keyed by the application
            // code and the record key as text.
            OpenDocumentActionValueContext.setupLegacyParameters(parameters, appCode, recKey.toString(), false);
            EpbApplicationUtility.callEpbApplication(appCode, parameters, modifiedApplicationHomeVariable);
        } catch (Throwable e) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), e.getMessage(), e);
            EpbExceptionMessenger.showExceptionMessage(e);
        }
    }

    public JTextField weatherCityCodeTextField;
    public JTextField weatherNameTextField;
    private JLabel temperatureLabel1;
    private JLabel temperatureLabel2;
    private JLabel temperatureLabel3;
    private JLabel imageLabel1;
    private JLabel imageLabel2;
    private JLabel imageLabel3;
    private JLabel cityLabel1;
    private JLabel cityLabel2;
    private JLabel cityLabel3;
    private JLabel dayInWeekLabel1;
    private JLabel dayInWeekLabel2;
    private JLabel dayInWeekLabel3;
    private JLabel descriptionLabel1;
    private JLabel descriptionLabel2;
    private JLabel descriptionLabel3;
    private JLabel temperature2Label1;
    private JLabel temperature2Label2;
    private JLabel temperature2Label3;
    public JLabel errorLabel;

    private JLabel humidityLabel1;
    private JLabel humidityLabel2;
    private JLabel humidityLabel3;
    private JLabel windLabel1;
    private JLabel windLabel2;
    private JLabel windLabel3;
    private JLabel dateLabel1;
    private JLabel dateLabel2;
    private JLabel dateLabel3;

}
