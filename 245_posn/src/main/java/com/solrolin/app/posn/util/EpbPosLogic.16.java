package com.solrolin.app.posn.util;

import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import java.util.logging.Logger;

public class EpbPosLogic {
    public EpbPosSetting epbPosSetting;
    public int printType = 0;

    /**
     * Prints the receipt of the given type on every configured printer port.
     * A printType of 2 skips the first port and a printType of 1 skips the second.
     */
    public Boolean printReceiptType(String printModelType, boolean isRePrint) {

        boolean isPrintOk = false;

        if (!"Y".equals(epbPosSetting.isPrint)) {
            return false;
        }

        if ("SALE".equals(printModelType)) {
            if (printType != 2) {
                if (epbPosSetting.printPort != null && !"".equals(epbPosSetting.printPort)) {
                    if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdSale != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdSale)) {

                        if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRepeat != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRepeat)) {
                            isPrintOk = printReceipt(epbPosSetting.printPort, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRepeat, isRePrint);
                        } else {
                            isPrintOk = printReceipt(epbPosSetting.printPort, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdSale, isRePrint);
                        }
                        if (!isPrintOk) {
                            return false;
                        }
                    }

                } else {
                    return false;
                }
            }
            if (printType != 1 && epbPosSetting.printPort2 != null && !"".equals(epbPosSetting.printPort2)) {
                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdSale2 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdSale2)) {
                    if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRepeat2 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRepeat2)) {
                        isPrintOk = printReceipt(epbPosSetting.printPort2, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRepeat2, isRePrint);
                    } else {
                        isPrintOk = printReceipt(epbPosSetting.printPort2, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdSale2, isRePrint);
                    }
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }

            if (epbPosSetting.printPort3 != null && !"".equals(epbPosSetting.printPort3)) {

                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdSale3 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdSale3)) {

                    if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRepeat3 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRepeat3)) {
                        isPrintOk = printReceipt(epbPosSetting.printPort3, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRepeat3, isRePrint);
                    } else {
                        isPrintOk = printReceipt(epbPosSetting.printPort3, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdSale3, isRePrint);
                    }
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }

            if (epbPosSetting.printPort4 != null && !"".equals(epbPosSetting.printPort4)) {

                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdSale4 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdSale4)) {
                    if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRepeat4 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRepeat4)) {
                        isPrintOk = printReceipt(epbPosSetting.printPort4, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRepeat4, isRePrint);
                    } else {
                        isPrintOk = printReceipt(epbPosSetting.printPort4, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdSale4, isRePrint);
                    }
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }

        } else if ("RETURN".equals(printModelType)) {

            if (printType != 2) {
                if (epbPosSetting.printPort != null && !"".equals(epbPosSetting.printPort)) {
                    if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturn != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturn)) {

                        if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturnRepeat != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturnRepeat)) {
                            isPrintOk = printReceipt(epbPosSetting.printPort, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturnRepeat, isRePrint);
                        } else {
                            isPrintOk = printReceipt(epbPosSetting.printPort, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturn, isRePrint);
                        }
                        if (!isPrintOk) {
                            return false;
                        }
                    }

                } else {
                    return false;
                }
            }

            if (printType != 1 && epbPosSetting.printPort2 != null && !"".equals(epbPosSetting.printPort2)) {
                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturn2 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturn2)) {
                    if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturnRepeat2 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturnRepeat2)) {
                        isPrintOk = printReceipt(epbPosSetting.printPort2, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturnRepeat2, isRePrint);
                    } else {
                        isPrintOk = printReceipt(epbPosSetting.printPort2, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturn2, isRePrint);
                    }
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }

            if (epbPosSetting.printPort3 != null && !"".equals(epbPosSetting.printPort3)) {

                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturn3 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturn3)) {

                    if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturnRepeat3 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturnRepeat3)) {
                        isPrintOk = printReceipt(epbPosSetting.printPort3, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturnRepeat3, isRePrint);
                    } else {
                        isPrintOk = printReceipt(epbPosSetting.printPort3, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturn3, isRePrint);
                    }
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }

            if (epbPosSetting.printPort4 != null && !"".equals(epbPosSetting.printPort4)) {
                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturn4 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturn4)) {
                    if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturnRepeat4 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturnRepeat4)) {
                        isPrintOk = printReceipt(epbPosSetting.printPort4, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturnRepeat4, isRePrint);
                    } else {
                        isPrintOk = printReceipt(epbPosSetting.printPort4, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdReturn4, isRePrint);
                    }
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }
        } else if ("REFUND".equals(printModelType)) {

            if (printType != 2) {

                if (epbPosSetting.printPort != null && !"".equals(epbPosSetting.printPort)) {
                    if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefund != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefund)) {

                        if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefundRepeat != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefundRepeat)) {
                            isPrintOk = printReceipt(epbPosSetting.printPort, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefundRepeat, isRePrint);
                        } else {
                            isPrintOk = printReceipt(epbPosSetting.printPort, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefund, isRePrint);
                        }
                        if (!isPrintOk) {
                            return false;
                        }
                    }

                } else {
                    return false;
                }
            }

            if (printType != 1 && epbPosSetting.printPort2 != null && !"".equals(epbPosSetting.printPort2)) {

                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefund2 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefund2)) {
                    if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefundRepeat2 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefundRepeat2)) {
                        isPrintOk = printReceipt(epbPosSetting.printPort2, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefundRepeat2, isRePrint);
                    } else {
                        isPrintOk = printReceipt(epbPosSetting.printPort2, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefund2, isRePrint);
                    }
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }

            if (epbPosSetting.printPort3 != null && !"".equals(epbPosSetting.printPort3)) {

                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefund3 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefund3)) {

                    if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefundRepeat3 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefundRepeat3)) {
                        isPrintOk = printReceipt(epbPosSetting.printPort3, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefundRepeat3, isRePrint);
                    } else {
                        isPrintOk = printReceipt(epbPosSetting.printPort3, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefund3, isRePrint);
                    }
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }

            if (epbPosSetting.printPort4 != null && !"".equals(epbPosSetting.printPort4)) {

                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefund4 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefund4)) {

                    if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefundRepeat4 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefundRepeat4)) {
                        isPrintOk = printReceipt(epbPosSetting.printPort4, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefundRepeat4, isRePrint);
                    } else {
                        isPrintOk = printReceipt(epbPosSetting.printPort4, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRefund4, isRePrint);
                    }
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }

        } else if ("DEPOSIT".equals(printModelType)) {

            if (printType != 2) {
                if (epbPosSetting.printPort != null && !"".equals(epbPosSetting.printPort)) {
                    if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDeposit != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDeposit)) {

                        if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDepositRepeat != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDepositRepeat)) {
                            isPrintOk = printReceipt(epbPosSetting.printPort, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDepositRepeat, isRePrint);
                        } else {
                            isPrintOk = printReceipt(epbPosSetting.printPort, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDeposit, isRePrint);
                        }
                        if (!isPrintOk) {
                            return false;
                        }
                    }

                } else {
                    return false;
                }
            }
            if (printType != 1 && epbPosSetting.printPort2 != null && !"".equals(epbPosSetting.printPort2)) {

                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDeposit2 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDeposit2)) {
                    if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDepositRepeat2 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDepositRepeat2)) {
                        isPrintOk = printReceipt(epbPosSetting.printPort2, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDepositRepeat2, isRePrint);
                    } else {
                        isPrintOk = printReceipt(epbPosSetting.printPort2, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDeposit2, isRePrint);
                    }
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }

            if (epbPosSetting.printPort3 != null && !"".equals(epbPosSetting.printPort3)) {
                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDeposit3 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDeposit3)) {
                    if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDepositRepeat3 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDepositRepeat3)) {
                        isPrintOk = printReceipt(epbPosSetting.printPort3, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDepositRepeat3, isRePrint);
                    } else {
                        isPrintOk = printReceipt(epbPosSetting.printPort3, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDeposit3, isRePrint);
                    }
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }

            if (epbPosSetting.printPort4 != null && !"".equals(epbPosSetting.printPort4)) {
                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDeposit4 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDeposit4)) {
                    if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDepositRepeat4 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDepositRepeat4)) {
                        isPrintOk = printReceipt(epbPosSetting.printPort4, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDepositRepeat4, isRePrint);
                    } else {
                        isPrintOk = printReceipt(epbPosSetting.printPort4, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdDeposit4, isRePrint);
                    }
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }
        } else if ("COLLECTION".equals(printModelType)) {

            if (printType != 2) {
                if (epbPosSetting.printPort != null && !"".equals(epbPosSetting.printPort)) {
                    if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollection != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollection)) {

                        if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollectionRepeat != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollectionRepeat)) {
                            isPrintOk = printReceipt(epbPosSetting.printPort, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollectionRepeat, isRePrint);
                        } else {
                            isPrintOk = printReceipt(epbPosSetting.printPort, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollection, isRePrint);
                        }
                        if (!isPrintOk) {
                            return false;
                        }
                    }

                } else {
                    return false;
                }
            }

            if (printType != 1 && epbPosSetting.printPort2 != null && !"".equals(epbPosSetting.printPort2)) {
                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollection2 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollection2)) {
                    if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollectionRepeat2 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollectionRepeat2)) {
                        isPrintOk = printReceipt(epbPosSetting.printPort2, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollectionRepeat2, isRePrint);
                    } else {
                        isPrintOk = printReceipt(epbPosSetting.printPort2, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollection2, isRePrint);
                    }
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }

            if (epbPosSetting.printPort3 != null && !"".equals(epbPosSetting.printPort3)) {
                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollection3 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollection3)) {

                    if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollectionRepeat3 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollectionRepeat3)) {
                        isPrintOk = printReceipt(epbPosSetting.printPort3, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollectionRepeat3, isRePrint);
                    } else {
                        isPrintOk = printReceipt(epbPosSetting.printPort3, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollection3, isRePrint);
                    }
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }

            if (epbPosSetting.printPort4 != null && !"".equals(epbPosSetting.printPort4)) {
                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollection4 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollection4)) {
                    if (isRePrint && EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollectionRepeat4 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollectionRepeat4)) {
                        isPrintOk = printReceipt(epbPosSetting.printPort4, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollectionRepeat4, isRePrint);
                    } else {
                        isPrintOk = printReceipt(epbPosSetting.printPort4, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdCollection4, isRePrint);
                    }
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }
        } else if ("HOLD".equals(printModelType)) {

            if (printType != 2) {
                if (epbPosSetting.printPort != null && !"".equals(epbPosSetting.printPort)) {
                    if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdHold != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdHold)) {
                        isPrintOk = printReceipt(epbPosSetting.printPort, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdHold, false);
                        if (!isPrintOk) {
                            return false;
                        }
                    }

                } else {
                    return false;
                }
            }

            if (printType != 1 && epbPosSetting.printPort2 != null && !"".equals(epbPosSetting.printPort2)) {
                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdHold2 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdHold2)) {
                    isPrintOk = printReceipt(epbPosSetting.printPort2, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdHold2, false);
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }
            if (epbPosSetting.printPort3 != null && !"".equals(epbPosSetting.printPort3)) {
                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdHold3 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdHold3)) {
                    isPrintOk = printReceipt(epbPosSetting.printPort3, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdHold3, false);
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }
            if (epbPosSetting.printPort4 != null && !"".equals(epbPosSetting.printPort4)) {
                if (EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdHold4 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdHold4)) {
                    isPrintOk = printReceipt(epbPosSetting.printPort4, EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdHold4, false);
                    if (!isPrintOk) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    public Boolean printReceipt(String printPort, String printModelId, boolean isReprint) {
        try {

            if (!(epbPosSetting.isPrint == null ? "" : epbPosSetting.isPrint).equals("Y")) {
                return false;
            }

            if (printModelId == null || printModelId.equals("")) {
                return false;
            }

            if (!EpbPosLogicEx.checkExistPrintModel(printModelId)) {
                return false;
            }

            initPrintPara(printModelId);

            if (printPort == null) {
                return false;
            }

            if (printPort.trim().toUpperCase().startsWith("COM") && EpbPosGloabl.epbPoslogic.epbPosSetting.getCashCOMPortParameters() != null && System.getProperty("os.name").toLowerCase().startsWith("windows")) {
                return startToPrintReceiptWithCOMPrinter(printModelId, isReprint);
            } else if (EpbPosLogicEx.isNetPort(printPort)) {
                return startToNetPrintReceipt(printPort, printModelId, isReprint);
            } else {
                return startToPrintReceipt(printPort, printModelId, isReprint);
            }

        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            System.out.println(ex.getMessage());
            EpbSimpleMessenger.showSimpleMessage("Print receipt failed!");
            return false;
        }
    }

}
