/*
 * Maps one row of POS_REG_MAS to a mutable JPA entity keyed by REC_KEY. It holds shop, POS number
 * and POS ID strings, four single-character switches, four IOMODEL IDs and forty-four print-model
 * ID strings. The print-model columns come in eleven kinds, each with an unsuffixed column plus
 * columns suffixed 2, 3 and 4. Every one is a plain nullable String with its own accessor pair. No
 * method reads one field to set another and no association is mapped, so choosing a slot and
 * turning an ID into another record both happen outside this class.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * equals and hashCode are not overridden, so two instances for the same register row are equal
 * only when they are the same object. Keep that in mind before using them as map keys.
 */
@Entity
@Table(name = "POS_REG_MAS")
public class PosRegMas implements Serializable {

    /**
     * Assigned by the caller, since no generation strategy is declared. BigDecimal.equals
     * separates 8 from 8.0, so compare keys with compareTo.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * CASHBOX_FLG, CUST_DISP_FLG, PRINT_FLG and TW_TAXINV_FLG are nullable Characters. Comparing a
     * null one against a char literal unboxes it and throws NullPointerException.
     */
    @Column(name = "CASHBOX_FLG")
    private Character cashboxFlg;

    @Column(name = "CUST_DISP_FLG")
    private Character custDispFlg;

    /**
     * The four IOMODEL columns are independent, and nothing here keeps them filled in order. A row
     * may hold IOMODEL_ID4 while IOMODEL_ID2 is null, and a loop that stops at the first null
     * would miss it.
     */
    @Column(name = "IOMODEL_ID")
    private String iomodelId;

    @Column(name = "IOMODEL_ID2")
    private String iomodelId2;

    @Column(name = "IOMODEL_ID3")
    private String iomodelId3;

    @Column(name = "IOMODEL_ID4")
    private String iomodelId4;

    /**
     * PRINT_FLG is stored apart from the print-model IDs, and this class does not tie the two
     * together. A row can carry IDs while the flag is null.
     */
    @Column(name = "PRINT_FLG")
    private Character printFlg;

    /**
     * Collect-repeat slots: the unsuffixed column and its 2, 3 and 4 siblings are four separate
     * nullable strings. No code here copies a value between slots or treats a null slot specially.
     */
    @Column(name = "PRINTMODEL_ID_COLLECT_REPEAT")
    private String printmodelIdCollectRepeat;

    @Column(name = "PRINTMODEL_ID_COLLECT_REPEAT2")
    private String printmodelIdCollectRepeat2;

    @Column(name = "PRINTMODEL_ID_COLLECT_REPEAT3")
    private String printmodelIdCollectRepeat3;

    @Column(name = "PRINTMODEL_ID_COLLECT_REPEAT4")
    private String printmodelIdCollectRepeat4;

    /**
     * Collection slots follow the same four-column pattern. COLLECTION and COLLECT_REPEAT are
     * different columns, so setting one group never changes the other.
     */
    @Column(name = "PRINTMODEL_ID_COLLECTION")
    private String printmodelIdCollection;

    @Column(name = "PRINTMODEL_ID_COLLECTION2")
    private String printmodelIdCollection2;

    @Column(name = "PRINTMODEL_ID_COLLECTION3")
    private String printmodelIdCollection3;

    @Column(name = "PRINTMODEL_ID_COLLECTION4")
    private String printmodelIdCollection4;

    /**
     * Deposit slots, four nullable strings. Compare their values with equals, because equal IDs
     * read from different rows are normally different String objects.
     */
    @Column(name = "PRINTMODEL_ID_DEPOSIT")
    private String printmodelIdDeposit;

    @Column(name = "PRINTMODEL_ID_DEPOSIT2")
    private String printmodelIdDeposit2;

    @Column(name = "PRINTMODEL_ID_DEPOSIT3")
    private String printmodelIdDeposit3;

    @Column(name = "PRINTMODEL_ID_DEPOSIT4")
    private String printmodelIdDeposit4;

    /**
     * Deposit-repeat slots. The setters accept any string without checks, so format and length
     * rules for these IDs live outside this class.
     */
    @Column(name = "PRINTMODEL_ID_DEPOSIT_REPEAT")
    private String printmodelIdDepositRepeat;

    @Column(name = "PRINTMODEL_ID_DEPOSIT_REPEAT2")
    private String printmodelIdDepositRepeat2;

    @Column(name = "PRINTMODEL_ID_DEPOSIT_REPEAT3")
    private String printmodelIdDepositRepeat3;

    @Column(name = "PRINTMODEL_ID_DEPOSIT_REPEAT4")
    private String printmodelIdDepositRepeat4;

    /**
     * Hold slots. There is no indexed accessor, so picking slot 3 means calling
     * getPrintmodelIdHold3() by name.
     */
    @Column(name = "PRINTMODEL_ID_HOLD")
    private String printmodelIdHold;

    @Column(name = "PRINTMODEL_ID_HOLD2")
    private String printmodelIdHold2;

    @Column(name = "PRINTMODEL_ID_HOLD3")
    private String printmodelIdHold3;

    @Column(name = "PRINTMODEL_ID_HOLD4")
    private String printmodelIdHold4;

    /**
     * Refund slots, kept separately from the refund-repeat slots; a row may set either group, both
     * or neither.
     */
    @Column(name = "PRINTMODEL_ID_REFUND")
    private String printmodelIdRefund;

    @Column(name = "PRINTMODEL_ID_REFUND2")
    private String printmodelIdRefund2;

    @Column(name = "PRINTMODEL_ID_REFUND3")
    private String printmodelIdRefund3;

    @Column(name = "PRINTMODEL_ID_REFUND4")
    private String printmodelIdRefund4;

    /**
     * Refund-repeat slots. The unsuffixed column is the first of four, so a loop over them calls
     * getPrintmodelIdRefundRepeat() and then the 2, 3 and 4 accessors.
     */
    @Column(name = "PRINTMODEL_ID_REFUND_REPEAT")
    private String printmodelIdRefundRepeat;

    @Column(name = "PRINTMODEL_ID_REFUND_REPEAT2")
    private String printmodelIdRefundRepeat2;

    @Column(name = "PRINTMODEL_ID_REFUND_REPEAT3")
    private String printmodelIdRefundRepeat3;

    @Column(name = "PRINTMODEL_ID_REFUND_REPEAT4")
    private String printmodelIdRefundRepeat4;

    /**
     * Repeat slots with no kind prefix. They are distinct columns from every *_REPEAT group, so
     * REPEAT2 and RETURN_REPEAT2 hold independent values.
     */
    @Column(name = "PRINTMODEL_ID_REPEAT")
    private String printmodelIdRepeat;

    @Column(name = "PRINTMODEL_ID_REPEAT2")
    private String printmodelIdRepeat2;

    @Column(name = "PRINTMODEL_ID_REPEAT3")
    private String printmodelIdRepeat3;

    @Column(name = "PRINTMODEL_ID_REPEAT4")
    private String printmodelIdRepeat4;

    /**
     * Return slots, four independent nullable strings, each mapped to its own column.
     */
    @Column(name = "PRINTMODEL_ID_RETURN")
    private String printmodelIdReturn;

    @Column(name = "PRINTMODEL_ID_RETURN2")
    private String printmodelIdReturn2;

    @Column(name = "PRINTMODEL_ID_RETURN3")
    private String printmodelIdReturn3;

    @Column(name = "PRINTMODEL_ID_RETURN4")
    private String printmodelIdReturn4;

    /**
     * Return-repeat slots. The count of four per group is fixed by the declared fields, so a fifth
     * slot would need a new column plus a field and accessor pair.
     */
    @Column(name = "PRINTMODEL_ID_RETURN_REPEAT")
    private String printmodelIdReturnRepeat;

    @Column(name = "PRINTMODEL_ID_RETURN_REPEAT2")
    private String printmodelIdReturnRepeat2;

    @Column(name = "PRINTMODEL_ID_RETURN_REPEAT3")
    private String printmodelIdReturnRepeat3;

    @Column(name = "PRINTMODEL_ID_RETURN_REPEAT4")
    private String printmodelIdReturnRepeat4;

    /**
     * Sale slots, the last print-model group. As with the others, a new instance starts with all
     * four null until they are set or loaded.
     */
    @Column(name = "PRINTMODEL_ID_SALE")
    private String printmodelIdSale;

    @Column(name = "PRINTMODEL_ID_SALE2")
    private String printmodelIdSale2;

    @Column(name = "PRINTMODEL_ID_SALE3")
    private String printmodelIdSale3;

    @Column(name = "PRINTMODEL_ID_SALE4")
    private String printmodelIdSale4;

    /**
     * Nullable single-character switch, independent of every other field here.
     */
    @Column(name = "TW_TAXINV_FLG")
    private Character twTaxinvFlg;

    /**
     * Shop, POS number and POS ID are plain strings with no uniqueness rule in this class. Finding
     * a register by shop and POS takes a query, and nothing here stops two rows from sharing them.
     */
    @Column(name = "SHOP_ID")
    private String shopId;

    @Column(name = "POS_NO")
    private String posNo;

    @Column(name = "POS_ID")
    private String posId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * The identifier is what the persistence context tracks the row by, so changing it on a
     * managed entity is not a plain update. Assign it only before persisting.
     */
    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getCashboxFlg() {
        return cashboxFlg;
    }

    public void setCashboxFlg(Character cashboxFlg) {
        this.cashboxFlg = cashboxFlg;
    }

    public Character getCustDispFlg() {
        return custDispFlg;
    }

    public void setCustDispFlg(Character custDispFlg) {
        this.custDispFlg = custDispFlg;
    }

    public String getIomodelId() {
        return iomodelId;
    }

    public void setIomodelId(String iomodelId) {
        this.iomodelId = iomodelId;
    }

    public String getIomodelId2() {
        return iomodelId2;
    }

    public void setIomodelId2(String iomodelId2) {
        this.iomodelId2 = iomodelId2;
    }

    public String getIomodelId3() {
        return iomodelId3;
    }

    public void setIomodelId3(String iomodelId3) {
        this.iomodelId3 = iomodelId3;
    }

    public String getIomodelId4() {
        return iomodelId4;
    }

    public void setIomodelId4(String iomodelId4) {
        this.iomodelId4 = iomodelId4;
    }

    public Character getPrintFlg() {
        return printFlg;
    }

    public void setPrintFlg(Character printFlg) {
        this.printFlg = printFlg;
    }

    /**
     * Returns the stored reference as is. A null means the column is null, and no fallback to
     * another slot is coded here.
     */
    public String getPrintmodelIdCollectRepeat() {
        return printmodelIdCollectRepeat;
    }

    public void setPrintmodelIdCollectRepeat(String printmodelIdCollectRepeat) {
        this.printmodelIdCollectRepeat = printmodelIdCollectRepeat;
    }

    public String getPrintmodelIdCollectRepeat2() {
        return printmodelIdCollectRepeat2;
    }

    public void setPrintmodelIdCollectRepeat2(String printmodelIdCollectRepeat2) {
        this.printmodelIdCollectRepeat2 = printmodelIdCollectRepeat2;
    }

    public String getPrintmodelIdCollectRepeat3() {
        return printmodelIdCollectRepeat3;
    }

    public void setPrintmodelIdCollectRepeat3(String printmodelIdCollectRepeat3) {
        this.printmodelIdCollectRepeat3 = printmodelIdCollectRepeat3;
    }

    public String getPrintmodelIdCollectRepeat4() {
        return printmodelIdCollectRepeat4;
    }

    public void setPrintmodelIdCollectRepeat4(String printmodelIdCollectRepeat4) {
        this.printmodelIdCollectRepeat4 = printmodelIdCollectRepeat4;
    }

    public String getPrintmodelIdCollection() {
        return printmodelIdCollection;
    }

    public void setPrintmodelIdCollection(String printmodelIdCollection) {
        this.printmodelIdCollection = printmodelIdCollection;
    }

    public String getPrintmodelIdCollection2() {
        return printmodelIdCollection2;
    }

    public void setPrintmodelIdCollection2(String printmodelIdCollection2) {
        this.printmodelIdCollection2 = printmodelIdCollection2;
    }

    public String getPrintmodelIdCollection3() {
        return printmodelIdCollection3;
    }

    public void setPrintmodelIdCollection3(String printmodelIdCollection3) {
        this.printmodelIdCollection3 = printmodelIdCollection3;
    }

    public String getPrintmodelIdCollection4() {
        return printmodelIdCollection4;
    }

    public void setPrintmodelIdCollection4(String printmodelIdCollection4) {
        this.printmodelIdCollection4 = printmodelIdCollection4;
    }

    public String getPrintmodelIdDeposit() {
        return printmodelIdDeposit;
    }

    public void setPrintmodelIdDeposit(String printmodelIdDeposit) {
        this.printmodelIdDeposit = printmodelIdDeposit;
    }

    public String getPrintmodelIdDeposit2() {
        return printmodelIdDeposit2;
    }

    public void setPrintmodelIdDeposit2(String printmodelIdDeposit2) {
        this.printmodelIdDeposit2 = printmodelIdDeposit2;
    }

    public String getPrintmodelIdDeposit3() {
        return printmodelIdDeposit3;
    }

    public void setPrintmodelIdDeposit3(String printmodelIdDeposit3) {
        this.printmodelIdDeposit3 = printmodelIdDeposit3;
    }

    public String getPrintmodelIdDeposit4() {
        return printmodelIdDeposit4;
    }

    public void setPrintmodelIdDeposit4(String printmodelIdDeposit4) {
        this.printmodelIdDeposit4 = printmodelIdDeposit4;
    }

    public String getPrintmodelIdDepositRepeat() {
        return printmodelIdDepositRepeat;
    }

    public void setPrintmodelIdDepositRepeat(String printmodelIdDepositRepeat) {
        this.printmodelIdDepositRepeat = printmodelIdDepositRepeat;
    }

    public String getPrintmodelIdDepositRepeat2() {
        return printmodelIdDepositRepeat2;
    }

    public void setPrintmodelIdDepositRepeat2(String printmodelIdDepositRepeat2) {
        this.printmodelIdDepositRepeat2 = printmodelIdDepositRepeat2;
    }

    public String getPrintmodelIdDepositRepeat3() {
        return printmodelIdDepositRepeat3;
    }

    public void setPrintmodelIdDepositRepeat3(String printmodelIdDepositRepeat3) {
        this.printmodelIdDepositRepeat3 = printmodelIdDepositRepeat3;
    }

    public String getPrintmodelIdDepositRepeat4() {
        return printmodelIdDepositRepeat4;
    }

    public void setPrintmodelIdDepositRepeat4(String printmodelIdDepositRepeat4) {
        this.printmodelIdDepositRepeat4 = printmodelIdDepositRepeat4;
    }

    public String getPrintmodelIdHold() {
        return printmodelIdHold;
    }

    public void setPrintmodelIdHold(String printmodelIdHold) {
        this.printmodelIdHold = printmodelIdHold;
    }

    public String getPrintmodelIdHold2() {
        return printmodelIdHold2;
    }

    public void setPrintmodelIdHold2(String printmodelIdHold2) {
        this.printmodelIdHold2 = printmodelIdHold2;
    }

    public String getPrintmodelIdHold3() {
        return printmodelIdHold3;
    }

    public void setPrintmodelIdHold3(String printmodelIdHold3) {
        this.printmodelIdHold3 = printmodelIdHold3;
    }

    public String getPrintmodelIdHold4() {
        return printmodelIdHold4;
    }

    public void setPrintmodelIdHold4(String printmodelIdHold4) {
        this.printmodelIdHold4 = printmodelIdHold4;
    }

    public String getPrintmodelIdRefund() {
        return printmodelIdRefund;
    }

    public void setPrintmodelIdRefund(String printmodelIdRefund) {
        this.printmodelIdRefund = printmodelIdRefund;
    }

    public String getPrintmodelIdRefund2() {
        return printmodelIdRefund2;
    }

    public void setPrintmodelIdRefund2(String printmodelIdRefund2) {
        this.printmodelIdRefund2 = printmodelIdRefund2;
    }

    public String getPrintmodelIdRefund3() {
        return printmodelIdRefund3;
    }

    public void setPrintmodelIdRefund3(String printmodelIdRefund3) {
        this.printmodelIdRefund3 = printmodelIdRefund3;
    }

    public String getPrintmodelIdRefund4() {
        return printmodelIdRefund4;
    }

    public void setPrintmodelIdRefund4(String printmodelIdRefund4) {
        this.printmodelIdRefund4 = printmodelIdRefund4;
    }

    public String getPrintmodelIdRefundRepeat() {
        return printmodelIdRefundRepeat;
    }

    public void setPrintmodelIdRefundRepeat(String printmodelIdRefundRepeat) {
        this.printmodelIdRefundRepeat = printmodelIdRefundRepeat;
    }

    public String getPrintmodelIdRefundRepeat2() {
        return printmodelIdRefundRepeat2;
    }

    public void setPrintmodelIdRefundRepeat2(String printmodelIdRefundRepeat2) {
        this.printmodelIdRefundRepeat2 = printmodelIdRefundRepeat2;
    }

    public String getPrintmodelIdRefundRepeat3() {
        return printmodelIdRefundRepeat3;
    }

    public void setPrintmodelIdRefundRepeat3(String printmodelIdRefundRepeat3) {
        this.printmodelIdRefundRepeat3 = printmodelIdRefundRepeat3;
    }

    public String getPrintmodelIdRefundRepeat4() {
        return printmodelIdRefundRepeat4;
    }

    public void setPrintmodelIdRefundRepeat4(String printmodelIdRefundRepeat4) {
        this.printmodelIdRefundRepeat4 = printmodelIdRefundRepeat4;
    }

    public String getPrintmodelIdRepeat() {
        return printmodelIdRepeat;
    }

    public void setPrintmodelIdRepeat(String printmodelIdRepeat) {
        this.printmodelIdRepeat = printmodelIdRepeat;
    }

    public String getPrintmodelIdRepeat2() {
        return printmodelIdRepeat2;
    }

    public void setPrintmodelIdRepeat2(String printmodelIdRepeat2) {
        this.printmodelIdRepeat2 = printmodelIdRepeat2;
    }

    public String getPrintmodelIdRepeat3() {
        return printmodelIdRepeat3;
    }

    public void setPrintmodelIdRepeat3(String printmodelIdRepeat3) {
        this.printmodelIdRepeat3 = printmodelIdRepeat3;
    }

    public String getPrintmodelIdRepeat4() {
        return printmodelIdRepeat4;
    }

    public void setPrintmodelIdRepeat4(String printmodelIdRepeat4) {
        this.printmodelIdRepeat4 = printmodelIdRepeat4;
    }

    public String getPrintmodelIdReturn() {
        return printmodelIdReturn;
    }

    public void setPrintmodelIdReturn(String printmodelIdReturn) {
        this.printmodelIdReturn = printmodelIdReturn;
    }

    public String getPrintmodelIdReturn2() {
        return printmodelIdReturn2;
    }

    public void setPrintmodelIdReturn2(String printmodelIdReturn2) {
        this.printmodelIdReturn2 = printmodelIdReturn2;
    }

    public String getPrintmodelIdReturn3() {
        return printmodelIdReturn3;
    }

    public void setPrintmodelIdReturn3(String printmodelIdReturn3) {
        this.printmodelIdReturn3 = printmodelIdReturn3;
    }

    public String getPrintmodelIdReturn4() {
        return printmodelIdReturn4;
    }

    public void setPrintmodelIdReturn4(String printmodelIdReturn4) {
        this.printmodelIdReturn4 = printmodelIdReturn4;
    }

    public String getPrintmodelIdReturnRepeat() {
        return printmodelIdReturnRepeat;
    }

    public void setPrintmodelIdReturnRepeat(String printmodelIdReturnRepeat) {
        this.printmodelIdReturnRepeat = printmodelIdReturnRepeat;
    }

    public String getPrintmodelIdReturnRepeat2() {
        return printmodelIdReturnRepeat2;
    }

    public void setPrintmodelIdReturnRepeat2(String printmodelIdReturnRepeat2) {
        this.printmodelIdReturnRepeat2 = printmodelIdReturnRepeat2;
    }

    public String getPrintmodelIdReturnRepeat3() {
        return printmodelIdReturnRepeat3;
    }

    public void setPrintmodelIdReturnRepeat3(String printmodelIdReturnRepeat3) {
        this.printmodelIdReturnRepeat3 = printmodelIdReturnRepeat3;
    }

    public String getPrintmodelIdReturnRepeat4() {
        return printmodelIdReturnRepeat4;
    }

    public void setPrintmodelIdReturnRepeat4(String printmodelIdReturnRepeat4) {
        this.printmodelIdReturnRepeat4 = printmodelIdReturnRepeat4;
    }

    /**
     * Same pass-through as the other slot getters. Callers that want a default when the unsuffixed
     * sale slot is null must supply one themselves.
     */
    public String getPrintmodelIdSale() {
        return printmodelIdSale;
    }

    public void setPrintmodelIdSale(String printmodelIdSale) {
        this.printmodelIdSale = printmodelIdSale;
    }

    public String getPrintmodelIdSale2() {
        return printmodelIdSale2;
    }

    public void setPrintmodelIdSale2(String printmodelIdSale2) {
        this.printmodelIdSale2 = printmodelIdSale2;
    }

    public String getPrintmodelIdSale3() {
        return printmodelIdSale3;
    }

    public void setPrintmodelIdSale3(String printmodelIdSale3) {
        this.printmodelIdSale3 = printmodelIdSale3;
    }

    public String getPrintmodelIdSale4() {
        return printmodelIdSale4;
    }

    public void setPrintmodelIdSale4(String printmodelIdSale4) {
        this.printmodelIdSale4 = printmodelIdSale4;
    }

    public Character getTwTaxinvFlg() {
        return twTaxinvFlg;
    }

    /**
     * Stores the given Character unchanged, null included. A managed entity's change is written on
     * the next flush.
     */
    public void setTwTaxinvFlg(Character twTaxinvFlg) {
        this.twTaxinvFlg = twTaxinvFlg;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getPosNo() {
        return posNo;
    }

    public void setPosNo(String posNo) {
        this.posNo = posNo;
    }

    public String getPosId() {
        return posId;
    }

    /**
     * Last accessor; like every setter here it neither trims nor validates the value.
     */
    public void setPosId(String posId) {
        this.posId = posId;
    }
}
