package com.bririren.ap;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for returnValueManager complex type: the answer of the service's business
 * operations. msgID is "OK" on success, otherwise an error id with its text in msg; the other
 * fields carry what the operation produced (the new record's key, time stamp and create date,
 * a generated master number, a batch of record keys).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "returnValueManager", propOrder = {
    "msgID",
    "msg",
    "recKey",
    "timestamp",
    "createDate",
    "masNo",
    "manyRecKey"
})
public class ReturnValueManager {

    protected String msgID;
    protected String msg;
    protected String recKey;
    // The element name is "timestamp" in lower case, unlike the requests' timeStamp element,
    // because element names follow the field names exactly.
    protected String timestamp;
    // Sent as text in the form "yyyy-MM-dd HH:mm:ss".
    protected String createDate;
    protected String masNo;
    // nillable lets a null entry be sent as a nil element, so the key list keeps its positions.
    @XmlElement(nillable = true)
    protected List<String> manyRecKey;

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String value) {
        this.msgID = value;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String value) {
        this.msg = value;
    }

    public String getRecKey() {
        return recKey;
    }

    public void setRecKey(String value) {
        this.recKey = value;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String value) {
        this.timestamp = value;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String value) {
        this.createDate = value;
    }

    public String getMasNo() {
        return masNo;
    }

    public void setMasNo(String value) {
        this.masNo = value;
    }

    /**
     * Gets the live list of record keys; add to it to set them.
     */
    public List<String> getManyRecKey() {
        // The list is created on first call, so this never returns null. To callers, a missing
        // manyRecKey element and an empty list look the same.
        if (manyRecKey == null) {
            manyRecKey = new ArrayList<String>();
        }
        return this.manyRecKey;
    }

}
