/*
 * Maps one row of POS_PRINT_MODEL to a mutable JPA entity keyed by REC_KEY. It holds a model ID
 * and name, three single-character header switches, a page-break command string and two numeric
 * counts. PRINTMODEL_ID is a plain column with no mapped association, so PosPrintModelDtl rows
 * carrying the same PRINTMODEL_ID must be fetched by an explicit query. The accessors only store
 * and return values.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "POS_PRINT_MODEL")
public class PosPrintModel implements Serializable {

    /**
     * Assigned by the caller, since no generation strategy is declared. Compare with compareTo
     * because BigDecimal.equals also compares scale.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "HEAD_END_FLG")
    private Character headEndFlg;

    @Column(name = "HEAD_HEAD_FLG")
    private Character headHeadFlg;

    @Column(name = "HEAD_MIDDLE_FLG")
    private Character headMiddleFlg;

    @Column(name = "PAGE_BREAK_CMD")
    private String pageBreakCmd;

    /**
     * Both counts are BigDecimal. Turning one into a loop bound with intValue() truncates, so 3.5
     * yields 3, and calling it on a null column throws NullPointerException.
     */
    @Column(name = "PRINT_ROWS")
    private BigDecimal printRows;

    @Column(name = "PRINT_TIMES")
    private BigDecimal printTimes;

    @Column(name = "NAME")
    private String name;

    @Column(name = "PRINTMODEL_ID")
    private String printmodelId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getHeadEndFlg() {
        return headEndFlg;
    }

    public void setHeadEndFlg(Character headEndFlg) {
        this.headEndFlg = headEndFlg;
    }

    public Character getHeadHeadFlg() {
        return headHeadFlg;
    }

    public void setHeadHeadFlg(Character headHeadFlg) {
        this.headHeadFlg = headHeadFlg;
    }

    public Character getHeadMiddleFlg() {
        return headMiddleFlg;
    }

    public void setHeadMiddleFlg(Character headMiddleFlg) {
        this.headMiddleFlg = headMiddleFlg;
    }

    public String getPageBreakCmd() {
        return pageBreakCmd;
    }

    public void setPageBreakCmd(String pageBreakCmd) {
        this.pageBreakCmd = pageBreakCmd;
    }

    public BigDecimal getPrintRows() {
        return printRows;
    }

    public void setPrintRows(BigDecimal printRows) {
        this.printRows = printRows;
    }

    public BigDecimal getPrintTimes() {
        return printTimes;
    }

    public void setPrintTimes(BigDecimal printTimes) {
        this.printTimes = printTimes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrintmodelId() {
        return printmodelId;
    }

    public void setPrintmodelId(String printmodelId) {
        this.printmodelId = printmodelId;
    }
}
