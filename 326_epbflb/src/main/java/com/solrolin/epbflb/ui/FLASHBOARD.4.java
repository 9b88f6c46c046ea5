package com.solrolin.epbflb.ui;

import com.bririren.ap.ReturnValueManager;
import com.bririren.pst.entity.Bulletin;
import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.EpMail;
import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.EpWeatherCity;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbflb.internal.MailBoxTreeListener;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;
import org.jdesktop.swingx.JXTable;

public class FLASHBOARD extends JInternalFrame implements EpbApplication, MailBoxTreeListener {

    private final static Character CHARACTER_D = new Character('D');
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    private Type currentType = Type.INBOX;
    private List<Bulletin> bulletinList;
    public JXTable bulletinTable;
    private List<EpMail> epMailList;
    public JXTable epMailTable;
    public JTextField weatherCityCodeTextField;

    /**
     * Reloads the bulletins for the current organisation and tries to keep the row the user had
     * selected. The selection is matched by rec key, because the model index of a bulletin can
     * change after the reload.
     */
    private void refreshBulletin() {
        try {
            int rowViewIndex = this.bulletinTable.getSelectedRow();
            int rowModelIndex = rowViewIndex == -1 ? -1 : this.bulletinTable.convertRowIndexToModel(rowViewIndex);
            Bulletin bulletin = rowModelIndex == -1 ? null : this.bulletinList.get(rowModelIndex);
            // The rec key is captured before clear(). After clear() the old list entry can no
            // longer be read.
            String recKeyString = bulletin == null ? null : (bulletin.getRecKey() + "");


            this.bulletinList.clear();
            // Bulletins of the current org, of no org, and of the org's master org are all shown.
            // Status 'C' is excluded. The newest rec key comes first.
            List<Bulletin> bulletins = EpbApplicationUtility.getEntityBeanResultList(Bulletin.class, "SELECT * FROM BULLETIN WHERE (ORG_ID = ? OR ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? )) AND STATUS_FLG <> ? ORDER BY REC_KEY DESC", Arrays.asList(new Object[]{EpbSharedObjects.getOrgId(), EpbSharedObjects.getOrgId(), new Character('C')}));

            if (bulletins != null && !bulletins.isEmpty()) {
                this.bulletinList.addAll(bulletins);
                if (recKeyString != null) {
                    int targetRowModelIndex = -1;
                    for (int i = 0; i < this.bulletinList.size(); i++) {
                        Bulletin evaluatingBulletin = this.bulletinList.get(i);
                        String evaluatingRecKeyString = evaluatingBulletin.getRecKey() + "";
                        if (recKeyString.equals(evaluatingRecKeyString)) {
                            targetRowModelIndex = i;
                            break;
                        }
                    }
                    // The found model index goes through convertRowIndexToView so the selection
                    // still lands on the right row when the table is sorted. If the old bulletin
                    // is gone, nothing is selected.
                    if (targetRowModelIndex != -1) {
                        int targetRowViewIndex = this.bulletinTable.convertRowIndexToView(targetRowModelIndex);
                        this.bulletinTable.getSelectionModel().addSelectionInterval(targetRowViewIndex, targetRowViewIndex);
                    }
                    return;
                }
            }
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Puts the location's weather city code into the text field. Nothing changes when the location
     * has no city code, either null or empty.
     */
    private void refreshWeatherForecast() {

        try {
            // Assumes an EP_LOC row exists for the current location id. A missing row ends up in
            // the catch block.
            EpLoc epLoc = (EpLoc) EpbApplicationUtility.getSingleEntityBeanResult(EpLoc.class, "SELECT * FROM EP_LOC WHERE LOC_ID= ? ", Arrays.asList(new Object[]{EpbSharedObjects.getLocId()}));
            String currentCity = epLoc.getWeatherCityCode();
            if (currentCity == null || currentCity.equals("")) {
                return;
            }
            EpWeatherCity epWeatherCity = (EpWeatherCity) EpbApplicationUtility.getSingleEntityBeanResult(EpWeatherCity.class, "SELECT * FROM EP_WEATHER_CITY WHERE CITY_CODE= ? ", Arrays.asList(new Object[]{currentCity}));
            this.weatherCityCodeTextField.setText(currentCity);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }

    }

    /**
     * Maps a condition name to a bundled icon by case-insensitive substring tests. Order matters:
     * the first match wins, so "PARTLY CLOUDY" with a chance of rain shows the cloudy icon, not
     * the rain icon. An empty or null name gives the unknown-weather icon.
     */
    private ImageIcon getWeatherIcon(String iconNameFromGoogle) {
        if (iconNameFromGoogle == null || "".equals(iconNameFromGoogle)) {
            return new ImageIcon(FLASHBOARD.class.getResource("/com/solrolin/epbflb/ui/resources/unknowweather.png"));
        }

        System.out.println("Old = " + iconNameFromGoogle);
        String imageName = "";

        String iconNameFromGoogleTemp = iconNameFromGoogle.toUpperCase();
        if (iconNameFromGoogleTemp.indexOf("CLOUDY") >= 0) {
            if (iconNameFromGoogleTemp.indexOf("PARTLY") >= 0) {
                imageName = "weather_partly_cloudy.png";
            } else if (iconNameFromGoogleTemp.indexOf("MOSTLY") >= 0) {
                imageName = "weather_mostly_cloudy.png";
            } else {
                imageName = "weather_cn_cloudy.png";
            }
        } else if (iconNameFromGoogleTemp.indexOf("SUNNY") >= 0) {
            // Both "PARTLY SUNNY" and "MOSTLY SUNNY" use the same mostly-sunny image.
            if (iconNameFromGoogleTemp.indexOf("PARTLY") >= 0) {
                imageName = "weather_mostly_sunny.png";
            } else if (iconNameFromGoogleTemp.indexOf("MOSTLY") >= 0) {
                imageName = "weather_mostly_sunny.png";
            } else {
                imageName = "weather_sunny.png";
            }
        } else if (iconNameFromGoogleTemp.indexOf("RAIN") >= 0) {
            if (iconNameFromGoogleTemp.indexOf("CHANCE") >= 0) {
                imageName = "weather_chance_of_rain.png";
            } else {
                imageName = "weather_rain.png";
            }
        } else if (iconNameFromGoogleTemp.indexOf("SHOWER") >= 0) {
            imageName = "weather_cn_showers.png";
        } else if (iconNameFromGoogleTemp.indexOf("STORM") >= 0) {
            if (iconNameFromGoogleTemp.indexOf("CHANCE") >= 0) {
                imageName = "weather_chance_of_storm.png";
            } else {
                imageName = "weather_storm.png";
            }
        } else if (iconNameFromGoogleTemp.indexOf("MIST") >= 0) {
            imageName = "weather_mist.png";
        } else if (iconNameFromGoogleTemp.indexOf("FOG") >= 0) {
            imageName = "weather_fog.png";
        } else if (iconNameFromGoogleTemp.indexOf("HAZE") >= 0) {
            imageName = "weather_haze.png";
        } else if (iconNameFromGoogleTemp.indexOf("SMOKE") >= 0) {
            imageName = "weather_smoke.png";
        } else if (iconNameFromGoogleTemp.indexOf("OVERCAST") >= 0) {
            imageName = "weather_cn_overcast.png";
        } else if (iconNameFromGoogleTemp.indexOf("ICY") >= 0) {
            imageName = "weather_icy.png";
        } else if (iconNameFromGoogleTemp.indexOf("DUST") >= 0) {
            imageName = "weather_smoke.png";
        } else if (iconNameFromGoogleTemp.indexOf("SLEET") >= 0) {
            imageName = "weather_icy.png";
        } else if (iconNameFromGoogleTemp.indexOf("FLURR") >= 0) {
            imageName = "weather_flurries.png";
        } else if (iconNameFromGoogleTemp.indexOf("SAND") >= 0) {
            imageName = "weather_smoke.png";
        } else if (iconNameFromGoogleTemp.indexOf("DRIZZLE") >= 0) {
            imageName = "weather_cn_lightrain.png";
        } else if (iconNameFromGoogleTemp.indexOf("SNOW") >= 0) {
            if (iconNameFromGoogleTemp.indexOf("CHANCE") >= 0) {
                imageName = "weather_chance_of_snow.png";
            } else {
                imageName = "weather_snow.png";
            }
        } else {
            // A name that matches no keyword is used directly as a file name, with ".gif" swapped
            // for ".png". replaceAll takes a regex, so the dot there matches any character.
            imageName = iconNameFromGoogle.replaceAll(".gif", ".png");
        }
        System.out.println("New = " + imageName);
        // The fallback only runs if an exception is thrown. getResource returns null for a missing
        // file rather than throwing.
        try {
            return new ImageIcon(FLASHBOARD.class.getResource("/com/solrolin/epbflb/ui/resources/" + imageName));
        } catch (Exception ex) {
            return new ImageIcon(FLASHBOARD.class.getResource("/com/solrolin/epbflb/ui/resources/unknowweather.png"));
        }
    }

    /**
     * Returns the date the given number of days earlier, formatted as yyyy-MM-dd. Calendar's
     * default lenient mode carries the change across the year boundary, so going 3 days back from
     * January 2 gives December 30 of the year before.
     */
    private static String getBeforeDate(Date date, int days) {

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - days);
        return df.format(calendar.getTime());
    }

    /**
     * The same as getBeforeDate but forward in time. 3 days after December 30 gives January 2 of
     * the next year, formatted as yyyy-MM-dd.
     */
    private static String getAfterDate(Date date, int days) {

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + days);
        return df.format(calendar.getTime());
    }

    /**
     * Rounds to one decimal place by scaling by 10, rounding, then dividing. For example, 21.5 °C
     * gives 70.7 °F.
     */
    private static float changeCentigradeToFahrenheit(BigDecimal centigrade) {
        return Math.round((Float.valueOf(centigrade.floatValue()) * 9 / 5f + 32) * 10) / 10f;
    }

    /**
     * Uses the same one-decimal rounding. For example, 70 °F gives 21.1 °C.
     */
    private static float changeFahrenheitToCentigrade(BigDecimal fahrenheit) {
        return Math.round(((Float.valueOf(fahrenheit.floatValue()) - 32) * 5 / 9f) * 10) / 10f;
    }

    /**
     * Looks up a message for this application and this window. On any failure it shows the error
     * and still returns the default text.
     */
    private String getMessage(String id, String defaultMessage) {
        try {
            return EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), getAppCode(), this.getClass().getSimpleName(), id, defaultMessage);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        return defaultMessage;
    }

    /**
     * Opens EPMAIL to write a new internal mail. REC_KEY is set to null because there is no source
     * mail.
     */
    private void doNewButtonActionPerformed() {
        try {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("ACTION", "NEW");
            parameters.put("INTERNAL_FLG", new Character('Y'));
            parameters.put("REC_KEY", null);
            EpbApplicationUtility.callEpbApplication("EPMAIL", parameters, this.applicationHomeVariable);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Reply needs exactly one selected row. The view index is converted to a model index before
     * epMailList is read, so sorting the table does not pick the wrong mail.
     */
    private void doReplyButtonActionPerformed() {
        try {
            if (this.epMailTable.getSelectedRowCount() != 1) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), getAppCode(), this.getClass().getSimpleName(), "MSG_ID_1", "Please select a mail to reply", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return;
            }
            int modelIndex = this.epMailTable.convertRowIndexToModel(this.epMailTable.getSelectedRow());
            // A model index outside the list ends the action silently, without a message.
            if (modelIndex < 0 || modelIndex >= this.epMailList.size()) {
                return;
            }
            EpMail epMail = this.epMailList.get(modelIndex);
            if (epMail == null) {
                return;
            }
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("ACTION", "REPLY");
            parameters.put("REC_KEY", epMail.getRecKey());
            EpbApplicationUtility.callEpbApplication("EPMAIL", parameters, this.applicationHomeVariable);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Follows the same selection rules as reply, but opens EPMAIL with REPLY_ALL.
     */
    private void doReplyAllButtonActionPerformed() {
        try {
            if (this.epMailTable.getSelectedRowCount() != 1) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), getAppCode(), this.getClass().getSimpleName(), "MSG_ID_2", "Please select a mail to reply", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return;
            }
            int modelIndex = this.epMailTable.convertRowIndexToModel(this.epMailTable.getSelectedRow());
            if (modelIndex < 0 || modelIndex >= this.epMailList.size()) {
                return;
            }
            EpMail epMail = this.epMailList.get(modelIndex);
            if (epMail == null) {
                return;
            }
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("ACTION", "REPLY_ALL");
            parameters.put("REC_KEY", epMail.getRecKey());
            EpbApplicationUtility.callEpbApplication("EPMAIL", parameters, this.applicationHomeVariable);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Follows the same selection rules as reply, but opens EPMAIL with FORWARD.
     */
    private void doForwardButtonActionPerformed() {
        try {
            if (this.epMailTable.getSelectedRowCount() != 1) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), getAppCode(), this.getClass().getSimpleName(), "MSG_ID_3", "Please select a mail to forward", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return;
            }
            int modelIndex = this.epMailTable.convertRowIndexToModel(this.epMailTable.getSelectedRow());
            if (modelIndex < 0 || modelIndex >= this.epMailList.size()) {
                return;
            }
            EpMail epMail = this.epMailList.get(modelIndex);
            if (epMail == null) {
                return;
            }
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("ACTION", "FORWARD");
            parameters.put("REC_KEY", epMail.getRecKey());
            EpbApplicationUtility.callEpbApplication("EPMAIL", parameters, this.applicationHomeVariable);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Deletes every selected mail in two stages. A mail whose status is not yet 'D' is only
     * flagged 'D' and merged. A mail already flagged 'D' is removed for good, and only after the
     * web service answers "OK". The first failed web-service call stops the loop, and
     * refreshMailBox is then skipped.
     */
    private void doDeleteButtonActionPerformed() {
        try {
            // Unlike reply and forward, delete accepts more than one selected row.
            if (this.epMailTable.getSelectedRow() == -1) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), getAppCode(), this.getClass().getSimpleName(), "MSG_ID_4", "Please select a record to delete", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return;
            }
            int[] modelIndexes = new int[this.epMailTable.getSelectedRows().length];
            for (int i = 0; i < modelIndexes.length; i++) {
                int viewIndex = this.epMailTable.getSelectedRows()[i];
                int modelIndex = this.epMailTable.convertRowIndexToModel(viewIndex);
                modelIndexes[i] = modelIndex;
            }

            // The view order can differ from the model order once the table is sorted or filtered,
            // so the indexes are sorted in model order first.
            Arrays.sort(modelIndexes);

            // The loop walks from the highest model index down. Each removal then leaves the lower
            // indexes still to be visited unchanged. For selected rows 2 and 5, row 5 is handled
            // before row 2.
            for (int i = modelIndexes.length - 1; i >= 0; i--) {
                int modelIndex = modelIndexes[i];
                // An index outside the list is skipped rather than treated as an error. This
                // guards against a selection that no longer matches epMailList.
                if (modelIndex < 0 || modelIndex >= this.epMailList.size()) {
                    continue;
                }
                EpMail epMail = this.epMailList.get(modelIndex);
                if (epMail == null) {
                    continue;
                }
                // mails already flagged as deleted are removed for good, the others are only flagged
                if (CHARACTER_D.equals(epMail.getStatusFlg())) {

                    String recKeyString = epMail.getRecKey().toString();
                    EpbWebServiceConsumer epbWebServiceConsumer = new EpbWebServiceConsumer();
                    ReturnValueManager returnValueManager = epbWebServiceConsumer.consumeDeleteEpbshlInfo(EpbSharedObjects.getCharset(), EpbSharedObjects.getSiteNum(), EpbSharedObjects.getUserId(), recKeyString, null, "DELETE_MAIL");
                    // A null result means the service could not be reached. Mails handled earlier
                    // in this loop stay changed, and the mailbox is not refreshed.
                    if (returnValueManager == null) {
                        EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), getAppCode(), this.getClass().getSimpleName(), "MSG_ID_14", "Error talking to web service", null);
                        EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                        return;
                    } else {
                        // Any message ID other than "OK" counts as a refusal. The local entity is
                        // removed only after an "OK" from the service.
                        if (!returnValueManager.getMsgID().equals("OK")) {
                            EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                            return;
                        } else {
                            EpbApplicationUtility.removeEntityBeanWithRecKey(Arrays.asList(new Object[]{epMail}));
                        }

                    }
                } else {
                    epMail.setStatusFlg(CHARACTER_D);
                    EpbApplicationUtility.mergeEntityBeanWithRecKey(Arrays.asList(new Object[]{epMail}));
                }

            }

            refreshMailBox(this.currentType);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
}
