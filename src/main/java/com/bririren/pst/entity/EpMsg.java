/*
 * Maps each row of EP_MSG to an object holding a message text and title under a numeric key. It
 * also implements another interface named EpMsg, which has to be written with its full package
 * because its simple name matches this class.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "EP_MSG")
public class EpMsg implements Serializable, com.solrolin.epbett.entity.EpMsg {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * MSG and MSG_TITLE are returned exactly as stored, with no lookup or formatting.
     */
    @Column(name = "MSG")
    private String msg;

    @Column(name = "MSG_TITLE")
    private String msgTitle;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }
}
