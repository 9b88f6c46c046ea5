package com.solrolin.app.posn.util;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.eclipse.persistence.internal.helper.NonSynchronizedVector;

public class EpbPosLogic {
    //Variables
    public EpbPosSetting epbPosSetting;
    public EpbPosMas epbPosMas;
    public EpbPosLine epbPosLine;

    public List<EpbPosLine> epbPosLineList;

    /**
     * Customer display for item sales (first or last line, depending on setting)
     */
    public void custDispSales() {
        try{
            //Check if need use the single line customer display
            if(singleCustDisp("PRICE"))
                return;

            String sendData1=""; //First line data
            String sendData2="";//Second line data
            String itemName="";
            String unitPrice="0.00";
            String grandTotalString="0.00";
            //Get begin pos line
            if(epbPosSetting.appSettingFirstLine !=null && epbPosSetting.appSettingFirstLine.equals("Y"))
                getPosLine(0);
            else
                getPosLine(epbPosLineList.size() -1);

            itemName=epbPosLine.structEpbPosLine.name;
            unitPrice=String.format("%1$.2f",epbPosLine.structEpbPosLine.netPrice);

            //Grand Total
            grandTotalString=String.format("%1$.2f",epbPosMas.grandTotal);

            //Two Lines
            if(epbPosSetting.custDispType.equals("2"))
            {
                //First Line
                sendData1=EpbPosStringParser.setStringAlignment(itemName, "L", epbPosSetting.custDispLineSize,"Y","Y");

                //Second Line
                if(epbPosSetting.appSettingDispUnitPrice.equals("Y"))
                    sendData2 =EpbPosStringParser.setStringAlignment(epbPosSetting.custDispTotalTitle,"R",epbPosSetting.custDispLineSize-grandTotalString.length()-1,"N","Y")+" "+grandTotalString;
                else
                    sendData2 =unitPrice+EpbPosStringParser.setStringAlignment(epbPosSetting.custDispTotalTitle,"R",epbPosSetting.custDispLineSize-unitPrice.length()-grandTotalString.length()-1,"N","Y")+" "+grandTotalString;
                //Print out
                custDisp(sendData1+sendData2,0);
            }
            else
            {
                sendData1=EpbPosStringParser.setStringAlignment(itemName, "L", epbPosSetting.custDispLineSize,"Y","N");
                //Print item name
                custDisp(sendData1,0);

                //Second Line
                if(epbPosSetting.appSettingDispUnitPrice.equals("Y"))
                    sendData2 =EpbPosStringParser.setStringAlignment(epbPosSetting.custDispTotalTitle,"R",epbPosSetting.custDispLineSize-grandTotalString.length()-1,"N","Y")+" "+grandTotalString;
                else
                    sendData2 =unitPrice+EpbPosStringParser.setStringAlignment(epbPosSetting.custDispTotalTitle,"R",epbPosSetting.custDispLineSize-unitPrice.length()-grandTotalString.length()-1,"N","Y")+" "+grandTotalString;
                //print total
                custDisp(sendData2,0);
            }

        }catch(Throwable ex){
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Customer display sales failed!");
        }
    }

    /**
     * Customer display for Welcome
     */
    public void custDispWelcome() {
        try{
            //Check if need use the single line customer display
            if(singleCustDisp("WELCOME"))
                return;

            String sendData="";
            String sendData1="";
            String sendData2="";
            if(epbPosSetting.custDispType.equals("1"))
            {
                //First line
                sendData=EpbPosStringParser.setStringAlignment(epbPosSetting.salutatory1, "C", epbPosSetting.custDispLineSize,"Y","Y");

                //Print Out
                custDisp(sendData,1);
            }
            else
            {
                //First line
                sendData1=EpbPosStringParser.setStringAlignment(epbPosSetting.salutatory1, "C", epbPosSetting.custDispLineSize,"Y","Y");

                //Second Line
                sendData2=EpbPosStringParser.setStringAlignment(epbPosSetting.salutatory2, "C", epbPosSetting.custDispLineSize,"Y","Y");

                //Print Out
                custDisp(sendData1+sendData2,1);
            }

        }catch(Throwable ex){
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Customer display welcome failed!");
        }
    }

    /**
     * Customer display for Pay (Please Pay)
     */
    public void custDispPay() {
        try{
            //Check if need use the single line customer display
            if(singleCustDisp("TOTAL"))
                return;

            String sendData="";
            String sendData1="";
            String sendData2="";
            String mustPayString="";//Total Money That Customer Should Pay

            mustPayString=String.format("%1$.2f",epbPosMas.mustPay);

            //Two Lines
            if(epbPosSetting.custDispType.equals("2"))
            {
                //First Line,Print Please Pay
                sendData1=EpbPosStringParser.setStringAlignment("Please Pay", "L", epbPosSetting.custDispLineSize,"N","Y");

                //Second Line
                sendData2=EpbPosStringParser.setStringAlignment(mustPayString, "R", epbPosSetting.custDispLineSize,"N","Y");

                //Print Out
                custDisp(sendData1+sendData2,0);
            }
            else
            {
                //First line
                sendData1=EpbPosStringParser.setStringAlignment("Please Pay"+mustPayString, "L", epbPosSetting.custDispLineSize,"N","N");

                //Print Out
                custDisp(sendData1,0);
            }

        }catch(Throwable ex){
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Customer display pay failed!");
        }
    }

    /**
     * Customer Display for Pay Details (Receive, Change)
     */
    public void custDispPayDetail() {
        try{
            //Check if need use the single line customer display
            if(singleCustDisp("CHANGE"))
                return;

            String sendData="";
            String sendData1="";
            String sendData2="";
            String temp="0.00";
            if(epbPosSetting.custDispType.equals("2"))
            {
                //Receive Title + Receive(user input)
                temp=String.format("%1$.2f",epbPosMas.receive);

                //Two Lines
                //First Line
                int spaceDigits=epbPosSetting.custDispLineSize-temp.length()-1;
                sendData1=EpbPosStringParser.setStringAlignment(epbPosSetting.custDispPayTitle,"L",spaceDigits,"N","Y")+" "+temp;

                //Change Title + Change(*)
                temp=String.format("%1$.2f",epbPosMas.change);

                //Second Line
                spaceDigits=epbPosSetting.custDispLineSize-temp.length()-1;
                sendData2=EpbPosStringParser.setStringAlignment(epbPosSetting.custDispChangeTitle,"L",spaceDigits,"N","Y")+" "+temp;

                //Print Out
                custDisp(sendData1+sendData2,0);
            }
            else
            {
                temp=String.format("%1$.2f",epbPosMas.receive);

                //Single line: receive only
                sendData1=EpbPosStringParser.setStringAlignment(temp, "L", epbPosSetting.custDispLineSize,"Y","N");
                //Print
                custDisp(sendData1,0);
                //Not nessesary to print out change
            }

        }catch(Throwable ex){
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Customer display pay details failed!");
        }
    }


    /**
     * Customer display input data, followed by the command for the given type
     * @Param input
     * @Param type
     * 1: custDispComand1, 2: custDispComand2, otherwise no command
     */
    public void custDisp(String input,int type) {
        try{
            if(!epbPosSetting.isCustDisp.equals("Y"))
                return;

            if(epbPosSetting.custDispPort.equals(""))
                return;

            String command=null;
            switch (type) {
                case 1:
                    command = epbPosSetting.custDispComand1;
                    break;
                case 2:
                    command = epbPosSetting.custDispComand2;
                    break;
                default:
            }

            EpbPosPrint epbPosPrint=new EpbPosPrint(EpbPosGloabl.epbPoslogic.epbPosSetting.custDispPort);;
            if (EpbPosGloabl.epbPoslogic.epbPosSetting.custDispPort.toLowerCase().startsWith("com")
                    && EpbPosGloabl.epbPoslogic.epbPosSetting.custDispTotalCommand != null
                    && !EpbPosGloabl.epbPoslogic.epbPosSetting.custDispTotalCommand.trim().equals("")){
                String lOSName = System.getProperty("os.name");
                if (lOSName.toLowerCase().startsWith("windows")) {
                    COMPortParameters lCOMPortParameters = EpbPosGloabl.epbPoslogic.epbPosSetting.getCustomerDisplayCOMPortParameters();
                    if (lCOMPortParameters == null) {
                        System.out.println("Customer Display port parameters hasn't been set or has been wrongly set!");
                        return;
                    }

                    epbPosPrint.setBaudRate(lCOMPortParameters.getBaudRates());
                    epbPosPrint.setDateBits(lCOMPortParameters.getDataBits());
                    epbPosPrint.setStopBits(lCOMPortParameters.getStopBits());
                    epbPosPrint.setParitySchema(lCOMPortParameters.getParitySchema());
                    epbPosPrint.setFlowControl(lCOMPortParameters.getFlowControl());
                    String custDispBlinecommandSpilt=(EpbPosGloabl.epbPoslogic.epbPosSetting.custDispBlineComand!=null
                            &&EpbPosGloabl.epbPoslogic.epbPosSetting.custDispBlineComand.length()!=0)?
                            EpbPosStringParser.getSplitString(EpbPosGloabl.epbPoslogic.epbPosSetting.custDispBlineComand):"";
                    String custDispClinecommandSpilt=(EpbPosGloabl.epbPoslogic.epbPosSetting.custDispClineComand!=null
                            &&EpbPosGloabl.epbPoslogic.epbPosSetting.custDispClineComand.length()!=0)?
                            EpbPosStringParser.getSplitString(EpbPosGloabl.epbPoslogic.epbPosSetting.custDispClineComand):"";

                    epbPosPrint.sendCommand(custDispBlinecommandSpilt+input+custDispClinecommandSpilt);
                } else {
                    throw new Exception("System only supports customer display of COM port on Windows platforms");
                }
            }else{
                String commandSpilt =EpbPosStringParser.getSplitString(command);
                String custDispBlinecommandSpilt=(EpbPosGloabl.epbPoslogic.epbPosSetting.custDispBlineComand!=null
                        &&EpbPosGloabl.epbPoslogic.epbPosSetting.custDispBlineComand.length()!=0)?
                        EpbPosStringParser.getSplitString(EpbPosGloabl.epbPoslogic.epbPosSetting.custDispBlineComand):"";
                String custDispClinecommandSpilt=(EpbPosGloabl.epbPoslogic.epbPosSetting.custDispClineComand!=null
                        &&EpbPosGloabl.epbPoslogic.epbPosSetting.custDispClineComand.length()!=0)?
                        EpbPosStringParser.getSplitString(EpbPosGloabl.epbPoslogic.epbPosSetting.custDispClineComand):"";

                epbPosPrint.sendCommand(custDispBlinecommandSpilt+input+custDispClinecommandSpilt+commandSpilt);
            }
        }catch(Throwable ex){
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Customer display failed!");
        }
    }

    /**
     * Customer display input data as command
     * @Param input
     */
    private void custDispSingle(String input) {
        try{
            if(!epbPosSetting.isCustDisp.equals("Y"))
                return;
            if(epbPosSetting.custDispPort.equals(""))
                return;
            EpbPosPrint epbPosPrint=new EpbPosPrint(EpbPosGloabl.epbPoslogic.epbPosSetting.custDispPort);
            if(EpbPosGloabl.epbPoslogic.epbPosSetting.custDispPort.toLowerCase().startsWith("com")
                    && EpbPosGloabl.epbPoslogic.epbPosSetting.custDispTotalCommand!=null
                    && !EpbPosGloabl.epbPoslogic.epbPosSetting.custDispTotalCommand.trim().equals("")){
                String lOSName = System.getProperty("os.name");
                if (lOSName.toLowerCase().startsWith("windows")) {
                    COMPortParameters lCOMPortParameters = EpbPosGloabl.epbPoslogic.epbPosSetting.getCustomerDisplayCOMPortParameters();
                    if (lCOMPortParameters == null) {
                        System.out.println("Customer Display port parameters hasn't been set or has been wrongly set!");
                        return;
                    }

                    epbPosPrint.setBaudRate(lCOMPortParameters.getBaudRates());
                    epbPosPrint.setDateBits(lCOMPortParameters.getDataBits());
                    epbPosPrint.setStopBits(lCOMPortParameters.getStopBits());
                    epbPosPrint.setParitySchema(lCOMPortParameters.getParitySchema());
                    epbPosPrint.setFlowControl(lCOMPortParameters.getFlowControl());
                    String commandSpilt =EpbPosStringParser.getSplitString(input);
                    epbPosPrint.sendCommand(commandSpilt);
                } else {
                    throw new Exception("System only supports customer display of COM port on Windows platforms");
                }
            }else{
                String commandSpilt =EpbPosStringParser.getSplitString(input);
                System.out.println("---convert cmd:"+commandSpilt);
                epbPosPrint.sendCommand(commandSpilt);
            }
        }catch(Throwable ex){
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Customer display failed!");
        }
    }

    /**
     * Customer display for sales or welcome by single line mode
     * @Param dispCode
     * dispType=PRICE,for sales
     * dispType=WELCOME,for welcome
     * dispType=TOTAL,for total fee
     * dispType=PAY,for pay
     * dispType=CHANGE,for change
     * @return
     * true : use single line customer display
     * false : not use single line customer display
     */
    public boolean singleCustDisp(String dispCode) {
        try{
            if(dispCode.equals("PRICE")){
                if(epbPosSetting.dispPriceCmd!=null && !"".equals(epbPosSetting.dispPriceCmd)){
                    if("Y".equals(epbPosSetting.appSettingDispUnitPrice)){
                        return true;
                    }
                    //Send init command
                    custDispSingle(epbPosSetting.custDispInitCommand);
                    //Send command
                    custDispSingle(epbPosSetting.dispPriceCmd);

                    String itemName="";
                    String unitPrice="0.00";
                    //Get begin pos line
                    if(epbPosSetting.appSettingFirstLine !=null && epbPosSetting.appSettingFirstLine.equals("Y"))
                        getPosLine(0);
                    else
                        getPosLine(epbPosLineList.size() -1);

                    unitPrice=String.format("%1$.2f",epbPosLine.structEpbPosLine.netPrice);
                    //print data
                    itemName = unitPrice;

                    custDisp(itemName,0);

                    return true;
                }
                return false;
            }else if(dispCode.equals("TOTAL")){
                if(epbPosSetting.dispTotalCmd!=null && !"".equals(epbPosSetting.dispTotalCmd)){
                    //Send init command
                    custDispSingle(epbPosSetting.custDispInitCommand);
                    //Send command
                    custDispSingle(epbPosSetting.dispTotalCmd);

                    String itemName="";
                    String grandTotalString="0.00";
                    //Get begin pos line
                    if(epbPosSetting.appSettingFirstLine !=null && epbPosSetting.appSettingFirstLine.equals("Y"))
                        getPosLine(0);
                    else
                        getPosLine(epbPosLineList.size() -1);

                    grandTotalString=String.format("%1$.2f",epbPosMas.grandTotal);

                    //print data
                    itemName+=grandTotalString;

                    custDisp(itemName,0);

                    return true;
                }
                return false;
            }else if(dispCode.equals("PAY")){
                if(epbPosSetting.dispPayCmd!=null && !"".equals(epbPosSetting.dispPayCmd)){
                    //Send init command
                    custDispSingle(epbPosSetting.custDispInitCommand);
                    //Send command
                    custDispSingle(epbPosSetting.dispPayCmd);

                    String mustPayString="";//Total Money That Customer Should Pay


                    mustPayString=String.format("%1$.2f",epbPosMas.mustPay);

                    custDisp(mustPayString,0);

                    return true;
                }
                return false;
            }else if(dispCode.equals("CHANGE")){
                if(epbPosSetting.dispChangeCmd!=null && !"".equals(epbPosSetting.dispChangeCmd)){
                    //Send init command
                    custDispSingle(epbPosSetting.custDispInitCommand);
                    //Send command
                    custDispSingle(epbPosSetting.dispChangeCmd);

                    String mustPayString="";//Change to give back to the customer


                    mustPayString=String.format("%1$.2f",epbPosMas.change);

                    custDisp(mustPayString,0);

                    return true;
                }
                return false;
            }else if(dispCode.equals("WELCOME")){
                if(epbPosSetting.custDispType.equals("1")){
                    //Send init command
                    if(epbPosSetting.dispComand1!=null && !"".equals(epbPosSetting.dispComand1)){
                        custDispSingle(epbPosSetting.custDispInitCommand);

                        //Send command
                        custDispSingle(epbPosSetting.dispComand1);

                        return true;
                    }
                    return false;
                }else{
                    if((epbPosSetting.dispComand1!=null && !"".equals(epbPosSetting.dispComand1))
                            ||(epbPosSetting.dispComand2!=null && !"".equals(epbPosSetting.dispComand2))){
                        //Send init command
                        custDispSingle(epbPosSetting.custDispInitCommand);

                        //Send command
                        custDispSingle(epbPosSetting.dispComand1);
                        //Send command
                        custDispSingle(epbPosSetting.dispComand2);

                        return true;
                    }
                    return false;
                }
            }
            return false;
        }catch(Throwable ex){
            System.out.println("Single Customer display sales failed!");
            return false;
        }
    }

	//Makes the rows returned from native queries plain values (single column) or arrays (several columns)
	public List sanitizeNativeQueryResult(List l) {
		if(l == null || l.isEmpty()) return l;
		
		List lResult = l;
		
		if(l.get(0) instanceof NonSynchronizedVector) {
			lResult = new ArrayList();
			for(Object lObject : l) {
				NonSynchronizedVector lNonSynchronizedVector = (NonSynchronizedVector) lObject;
				if(lNonSynchronizedVector.size() == 1) lResult.add(lNonSynchronizedVector.get(0));
				else lResult.add(lNonSynchronizedVector.toArray());
			}
		}
		
		return lResult;
	}
}
