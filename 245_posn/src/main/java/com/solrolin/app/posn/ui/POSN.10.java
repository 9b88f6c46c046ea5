package com.solrolin.app.posn.ui;
import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.PosVipMas;
import com.bririren.pst.entity.Posmas;
import com.solrolin.app.posn.util.BarCodeScannerListener;
import com.solrolin.app.posn.util.EpbPosArith;
import com.solrolin.app.posn.util.EpbPosGloabl;
import com.solrolin.app.posn.util.EpbPosLineBean;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epblovext.ui.GeneralLovButton;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import java.awt.Component;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;

public class POSN extends JInternalFrame implements EpbApplication, BarCodeScannerListener {
        
        private boolean lineTotalFlg = false;
        private boolean disAmtFlg = false;
        private boolean refNoFocusFlg = false;
        private boolean serialNoFocusFlg = false;
        private String inputString = "";
        private boolean resetInvButtonPri = false;
        private boolean isShowQtyInput = false;
        private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
        public JToggleButton backSpaceButton;
        
        public JTextField cardNoText;
        
        public JToggleButton clrButton;
        private Posmas componentBindingSource;
        public JToggleButton eightButton;
        public GeneralLovButton empId1LovButton;
        public GeneralLovButton empId2LovButton;
        public JToggleButton enterButton;
        private List<EpbPosLineBean> epbPosLineBeanList;
        
        public JToggleButton fiveButton;
        public JToggleButton fourButton;
        public JToggleButton minuButton;
        public JToggleButton nineButton;
        public JToggleButton oneButton;
        public JTextField pluIdTextField;
        public GeneralLovButton plumassaleLovButton;
        
        public JToggleButton pointButton;
        public JTextField pointsTextField;
        public JTable posLineTable;
        
        public JPanel qtyInputPanel;
        
        public JPanel salesInputPanel;
        
        public JToggleButton sevenButton;
        public JToggleButton sixButton;
        public JToggleButton threeButton;
        public JTextField totalPointsTextField;
        public JToggleButton twoButton;
        public GeneralLovButton vipIdLovButton;
        public JTextField vipIdTextField;
        public JToggleButton zeroButton;
		
		/**
		 * 执行函数键
		 * 
		 * @param inputString
		 */
		public void doButtonWithMapString(String inputString) {
				// Mapped function keys run only after triggerLovVerify passes; a failed check
				// drops the whole sequence.
				if (!triggerLovVerify()) {
						return;
				}
				
				// Each "@...#" string maps to a function code; any code with no branch below does
				// nothing, and F24 skips the entry outright.
				for (String input : EpbPosGloabl.epbPoslogic.epbPosSetting.inputStringToFunctionKey.keySet()) {
						if (input.equals(inputString)) {
								String functionKey = EpbPosGloabl.epbPoslogic.epbPosSetting.inputStringToFunctionKey.get(input).toString();
								
								if (functionKey.equals("F01")) {
										keyF1();
								} else if (functionKey.equals("F02")) {
										keyF2();
								} else if (functionKey.equals("F03")) {
										// F03 and F05 reuse keyF2 and keyF3 with a flag set for
										// that one call, so the flag must be cleared right after
										// or the next plain call would inherit it.
										this.lineTotalFlg = true;
										keyF2();
										this.lineTotalFlg = false;
								} else if (functionKey.equals("F04")) {
										keyF3();
								} else if (functionKey.equals("F05")) {
										this.disAmtFlg = true;
										keyF3();
										this.disAmtFlg = false;
								} else if (functionKey.equals("F06")) {
										int viewIndex = posLineTable.getSelectedRow();
										if (viewIndex < 0) {
												return;
										}
										// The table may be sorted or filtered, so the view row is
										// converted to a model index before it is used against
										// epbPosLineBeanList; an out-of-range index aborts without
										// deleting.
										int modelIndex = posLineTable.convertRowIndexToModel(viewIndex);
										if (modelIndex < 0 || modelIndex >= epbPosLineBeanList.size()) {
												return;
										}
										// F06 and F07 differ only in the boolean passed to
										// deleteLine, and the screen is refreshed afterwards
										// either way.
										EpbPosGloabl.epbPoslogic.deleteLine(false, modelIndex);
										setScreen();
								} else if (functionKey.equals("F07")) {
										int viewIndex = posLineTable.getSelectedRow();
										if (viewIndex < 0) {
												return;
										}
										int modelIndex = posLineTable.convertRowIndexToModel(viewIndex);
										if (modelIndex < 0 || modelIndex >= epbPosLineBeanList.size()) {
												return;
										}
										EpbPosGloabl.epbPoslogic.deleteLine(true, modelIndex);
										setScreen();
								} else if (functionKey.equals("F08")) {
										keyF6();
								} else if (functionKey.equals("F09")) {
										keyF7();
								} else if (functionKey.equals("F10")) {
										keyF8();
								} else if (functionKey.equals("F11")) {
										this.refNoFocusFlg = true;
										keyF8();
										this.refNoFocusFlg = false;
								} else if (functionKey.equals("F12")) {
										keyF9();
								} else if (functionKey.equals("F13")) {
										this.serialNoFocusFlg = true;
										keyF10();
										this.serialNoFocusFlg = false;
								} else if (functionKey.equals("F14")) {
										keyF10();
								} else if (functionKey.equals("F15")) {
										keyF11();
								} else if (functionKey.equals("F16")) {
										// F16 runs keyF12 only when resetInvButtonPri allows it;
										// otherwise the function key is ignored.
										if (resetInvButtonPri == false) {
												return;
										}
										keyF12();
								} else if (functionKey.equals("F17")) {
										keyHome();
								} else if (functionKey.equals("F18")) {
										keyEnd();
								} else if (functionKey.equals("F19")) {
										keyInsert();
								} else if (functionKey.equals("F20")) {
										vipIdLovButton.doClick();
								} else if (functionKey.equals("F21")) {
										plumassaleLovButton.doClick();
								} else if (functionKey.equals("F22")) {
										empId1LovButton.doClick();
								} else if (functionKey.equals("F23")) {
										empId2LovButton.doClick();
								} else if (functionKey.equals("F24")) {
										continue;
								} else if (functionKey.equals("F25")) {
										keyF1();
								} else if (functionKey.equals("F26")) {
										keyF2();
								} else if (functionKey.equals("F27")) {
										keyF4();
								} else if (functionKey.equals("F38")) {
										quickPickButtonActionPerformed(null);
								}
						}
				}
				
		}
		
		/**
		 * 所有组件添加监听
		 */
		private void addKeyListenerForAllFocusableComponent() {
				// getFields returns only public fields, so this hooks every public component,
				// including buttons and text fields, to catch "@...#" sequences whatever has
				// focus. A field that cannot be read stops the loop, leaving the remaining
				// components without a listener.
				for (Field field : this.getClass().getFields()) {
						if (Modifier.isPublic(field.getModifiers())) {

								Object fieldInstance = null;
								try {
										fieldInstance = field.get(this);
								} catch (Exception ex) {
										Logger.getLogger(this.getClass().getName())
											.log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
										EpbExceptionMessenger.showExceptionMessage(ex);
										return;
								}

								if (fieldInstance instanceof Component) {
										((Component) fieldInstance).addKeyListener(new KeyListener() {

												public void keyTyped(KeyEvent e) {
														// A typed '@' only opens a sequence when the buffer
														// is empty; once open, every typed character is
														// buffered and consumed so it never reaches the
														// focused field.
														if ((e.getKeyChar() == '@' && inputString.equals(""))
																|| inputString.startsWith("@")) {
																inputString += e.getKeyChar();
																e.consume();
														}
														
														// A completed "@...#" sequence is cleared before
														// dispatch so keys typed while the function runs
														// start a fresh buffer; a sequence without '#' stays
														// buffered and keeps swallowing keys.
														if (inputString.endsWith("#")) {
																//以@开头、#结尾的输入按映射执行对应的函数键
																String inputString2 = inputString;
																inputString = "";
																doButtonWithMapString(inputString2);
														}
												}

												public void keyPressed(KeyEvent e) {
												
												}

												public void keyReleased(KeyEvent e) {
												
												}
										});
								}
						}
				}
		}
		
		/**
		 * 
		 * @param keyCode
		 * @param actionName
		 * @param button
		 * @param onKeyRelease 是否按下松开键后才触发事件
		 */
		private void setButtonDefaultLink(int keyCode, String actionName, JButton button,
			boolean onKeyRelease) {
				final String actionKey = "theAction";
				// onKeyRelease picks whether the binding fires on key press or key release.
				KeyStroke stroke = KeyStroke.getKeyStroke(keyCode, 0, onKeyRelease);
				Action action = new MyActionListener(actionName);
				
				// WHEN_IN_FOCUSED_WINDOW lets the key fire the button even when the button itself
				// lacks focus. The same Action also serves as the click listener, so a key and a
				// click run the same code.
				button.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(stroke, actionKey);
				
				button.getActionMap().put(actionKey, action);
				button.addActionListener(action);
				
		}
		
		/**
		 * 切换两种输入区mode
		 */
		private void switchShowInputPanel() {
				if (isShowQtyInput) {
						this.qtyInputPanel.setVisible(true);
						this.salesInputPanel.setVisible(false);
				} else {
						this.qtyInputPanel.setVisible(false);
						this.salesInputPanel.setVisible(true);
				}
		}
		
		/**
		 * 数字输入按键事件
		 * 
		 * @param evt
		 */
		private void numberButtonActionPerformed(ActionEvent evt) {
				try {
						// Keypad input always edits the PLU field, which takes focus and has its
						// caret moved to the end first.
						JTextField currentActiveTextField = pluIdTextField;
						
						this.pluIdTextField.requestFocusInWindow();
						this.pluIdTextField.setCaretPosition(
							pluIdTextField.getText() == null ? 0 : pluIdTextField.getText().length());
						
						// The backspace button maps to null and any unknown source to "", which
						// appends nothing.
						String number = evt.getSource() == oneButton ? "1" : (evt.getSource() == twoButton ? "2"
							: (evt.getSource() == threeButton ? "3" : (evt.getSource() == fourButton ? "4"
							: (evt.getSource() == fiveButton ? "5" : (evt.getSource() == sixButton ? "6"
							: (evt.getSource() == sevenButton ? "7" : (evt.getSource() == eightButton ? "8"
							: (evt.getSource() == nineButton ? "9" : (evt.getSource() == zeroButton ? "0"
							: (evt.getSource() == pointButton ? "." : (evt.getSource() == backSpaceButton ? null
							: (evt.getSource() == minuButton ? "-"
							: (evt.getSource() == enterButton ? "Enter" : (evt.getSource() == clrButton ? "Clr"
							: ""))))))))))))));
						
						// When text is selected the starting text is taken as empty, so a key
						// replaces the whole selection. For a formatted field with a formatter,
						// spaces are stripped first.
						String originalText = currentActiveTextField.getText() == null ? ""
							: (currentActiveTextField.getSelectionStart() == currentActiveTextField.getSelectionEnd()
							? (currentActiveTextField instanceof JFormattedTextField
							? (((JFormattedTextField) currentActiveTextField).getFormatterFactory() == null
							? currentActiveTextField.getText()
							: currentActiveTextField.getText().replace(" ", "")) : currentActiveTextField.getText())
							: "");
						
						String newText;
						
						if (number == null) {
								newText = originalText.length() == 0 ? originalText
									: originalText.substring(0, originalText.length() - 1);
								
						} else if (number.equals("-")) {
								if (originalText.length() == 0) {
										newText = "-";
								} else if (originalText.equals("-")) {
										newText = "";
								} else {
										BigDecimal oriNumber;
										try {
												oriNumber = new BigDecimal(originalText);
										} catch (Throwable throwable) {
												oriNumber = null;
										}
										
										if (oriNumber == null) {
												newText = originalText;
										} else if (oriNumber.compareTo(new BigDecimal("0")) < 0) {
												newText = originalText.replace("-", "");
										} else if (oriNumber.compareTo(new BigDecimal("0")) > 0) {
												newText = "-" + originalText;
										} else {
												newText = originalText;
										}
								}
						} else if (number.equals("Enter")) {
								newText = originalText;
								// Enter is simulated with Robot so the focused field's own Enter
								// handling runs, as if the key had been pressed.
								Robot rb = new Robot();
								rb.keyPress(KeyEvent.VK_ENTER);
								rb.keyRelease(KeyEvent.VK_ENTER);
						} else if (number.equals("Clr")) {
								newText = null;
						} else {
								// A second decimal point is ignored, and a point on empty text
								// gives "0.".
								newText = number.equals(".") ? (originalText.contains(".") ? originalText
								: (originalText.length() == 0 ? "0" + number : originalText + number))
								: originalText + number;
						}
						
						currentActiveTextField.setText(newText);
				} catch (Throwable throwable) {
						Logger.getLogger(this.getClass().getName())
							.log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
						EpbExceptionMessenger.showExceptionMessage(throwable);
				}
		}
		
		private void doPrescriptionButtonActionPerformed() {
				try {
						// Without the optical setting "Y" this opens RPOSN, but only while no
						// lines are in the current transaction. With the setting, the prescription
						// dialog opens only for trans types A or G and a VIP id that is set.
						if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingOptical == null ||  !EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingOptical.equals("Y")) {
								if (EpbPosGloabl.epbPoslogic.epbPosLineList.size() > 0) {
										EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(),
											applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_7",
											"Please finish current transcation!", null);
										EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
										return;
								}
						
								Map<String, Object> parameters = new HashMap<String, Object>();
								EpbApplicationUtility.callEpbApplication("RPOSN", parameters);
						} else {
								if(EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A") || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")) {
										String vipId = EpbPosGloabl.epbPoslogic.epbPosMas.vipID ;
										if(vipId ==null ||  "".equals(vipId) ) {
												return;
										}
										PosPrescriptionDialog  dialog = new PosPrescriptionDialog(vipId);
										dialog.setVisible(true);
								} else {
										return;
								}
						}
				} catch (Throwable throwable) {
						Logger.getLogger(this.getClass().getName())
							.log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
						EpbExceptionMessenger.showExceptionMessage(throwable);
				}
		}
		
		private void doPbVipButtonActionPerformed() {
				try {
						String vipId = componentBindingSource.getVipId();
						
						// When a VIP is chosen and viewing VIP transactions is enabled, this opens
						// SHOPPOSB for that VIP; otherwise it opens POSVIP to edit or create one.
						if (vipId != null && !"".equals(vipId)
						   && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingViewVipTrans)) {
								final Map<String, Object> parameters = new HashMap<String, Object>();
								final String className = "SHOPPOSB";
								parameters.put("VIP_ID", vipId);
								EpbApplicationUtility.callEpbApplication(className, parameters, applicationHomeVariable);
						} else {
								Map<String, Object> parameters = new HashMap<String, Object>();
								parameters.put("VIP_ID", vipId);
								parameters.put("EDIT", true);
								
								// The highest REC_KEY is recorded before POSVIP opens, so that
								// afterwards only VIP records created since then are candidates
								// for the new one.
								Vector vector = EpbApplicationUtility.getSingleResult("SELECT MAX(REC_KEY) FROM POS_VIP_MAS", Collections.EMPTY_LIST);
								BigDecimal maxRecKey = vector == null || vector.get(0) == null ? null : new BigDecimal(vector.get(0).toString());
								System.out.println("----maxRecKey:" + maxRecKey);
								
								EpbApplicationUtility.callEpbApplication("POSVIP", parameters);
								
								// The do/while(false) block lets break skip the lookup. The lookup
								// only runs when no VIP id was set beforehand.
								do {
										if (vipId != null && vipId.length() > 0) {
												break;
										}
										
										String orgId = applicationHomeVariable.getHomeOrgId();
										// This picks the newest VIP created by this user in the
										// home org, its master org, a referencing org, or with no
										// org. If none is found, the screen is left unchanged.
										List<PosVipMas> posVipMasNews = EpbApplicationUtility.getEntityBeanResultList(PosVipMas.class,
											"SELECT * FROM POS_VIP_MAS"
											+ " WHERE CREATE_USER_ID = ?"
											+ " AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?) OR REF_ORG_ID = ?) "
											+ (maxRecKey == null ? "" : ("AND REC_KEY > " + maxRecKey + " "))
											+ "ORDER BY REC_KEY DESC",
											Arrays.asList(new Object[]{applicationHomeVariable.getHomeUserId(), orgId, orgId, orgId}));
										if (posVipMasNews != null && !posVipMasNews.isEmpty()) {
												this.vipIdTextField.setText(posVipMasNews.get(0).getVipId());
												EpbPosGloabl.epbPoslogic.epbPosVip.getVip(posVipMasNews.get(0).getVipId());
												EpbPosGloabl.epbPoslogic.epbPosMas.vipID = EpbPosGloabl.epbPoslogic.epbPosVip.vipId;
												this.cardNoText.setText(EpbPosGloabl.epbPoslogic.epbPosVip.cardNo);
												EpbPosGloabl.epbPoslogic.epbPosMas.vipChristianName = EpbPosGloabl.epbPoslogic.epbPosVip.christianName;
												EpbPosGloabl.epbPoslogic.epbPosMas.vipClassId = EpbPosGloabl.epbPoslogic.epbPosVip.classId;
												EpbPosGloabl.epbPoslogic.epbPosMas.vipDisc = EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc;
												EpbPosGloabl.epbPoslogic.epbPosMas.vipPointCoef = EpbPosGloabl.epbPoslogic.epbPosVip.vipPointCoef;
												EpbPosGloabl.epbPoslogic.setWizard(EpbPosGloabl.epbPoslogic.epbPosVip.specialNote);
												
												// On the VIP's birthday the totals are recalculated
												// and the points shown. Screen trans types E and J
												// display the points negated. Any parse error in the
												// birth month or day skips this step silently.
												try {
														int month = Integer.valueOf(EpbPosGloabl.epbPoslogic.epbPosVip.dobMonth);
														int day = Integer.valueOf(EpbPosGloabl.epbPoslogic.epbPosVip.dobDay);
														Calendar localTime = Calendar.getInstance();
														int y = localTime.get(Calendar.MONTH) + 1;
														int z = localTime.get(Calendar.DATE);
														if (month == y && day == z) {
																EpbPosGloabl.epbPoslogic.calDocumentMasTotal();
																if (EpbPosGloabl.epbPoslogic.epbPosMas.screenTransType.equals("E") || EpbPosGloabl.epbPoslogic.epbPosMas.screenTransType.equals("J")) {
																		this.pointsTextField
																			.setText(EpbPosArith.setNumFormat(EpbPosGloabl.epbPoslogic.epbPosMas.screenTotalPts.multiply(new BigDecimal("-1")), 2) + "");
																} else {
																		this.pointsTextField
																			.setText(EpbPosArith.setNumFormat(EpbPosGloabl.epbPoslogic.epbPosMas.screenTotalPts, 2) + "");
																}
														}
												} catch (Exception ex) {
												}
												
												EpbApplicationUtility.getRelatedInformationForVip(applicationHomeVariable, EpbPosGloabl.epbPoslogic.epbPosVip.vipId, this);

												// Cumulative points show as zero when the VIP has
												// none recorded.
												this.totalPointsTextField.setText(EpbPosGloabl.epbPoslogic.epbPosVip.cumPts == null
													? (EpbPosArith.setNumFormat(BigDecimal.ZERO, 2) + "")
													: (EpbPosArith.setNumFormat(EpbPosGloabl.epbPoslogic.epbPosVip.cumPts, 2) + ""));
												
												this.cardNoText.setText(EpbPosGloabl.epbPoslogic.epbPosVip.cardNo);
												break;
										}
								} while (false);
						}
				} catch (Throwable throwable) {
						Logger.getLogger(this.getClass().getName())
							.log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
						EpbExceptionMessenger.showExceptionMessage(throwable);
				}
		}
		
}
