/*
 * Maps one MLDMAS row to a mutable JPA entity with no behaviour beyond field access: a key,
 * document id and date, three parallel address groups, currencies and a rate, dates, totals and a
 * status flag. The provider reads and writes the annotated fields directly, because @Id is on a
 * field, so code added to a getter or setter runs only for application callers. No associations
 * are mapped, so every link to other rows is a plain value that callers must look up and keep
 * consistent themselves.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "MLDMAS")
public class Mldmas implements Serializable {

    /**
     * REC_KEY is the only identifier and has no generator, so it must be assigned before persist;
     * equals and hashCode come from Object, so two loaded copies of the same row are equal only if
     * they are the same instance.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Accepted as any string, including null; no format is checked here.
     */
    @Column(name = "AWB_NO")
    private String awbNo;

    @Column(name = "BILL_ID")
    private String billId;

    /**
     * The CONS_ group, like the CUST_ and SHIP_ groups below, stores an id, a name and city, state
     * and country ids independently; no setter fills the name from the id or checks that the city
     * belongs to the state or country.
     */
    @Column(name = "CONS_CITY_ID")
    private String consCityId;

    @Column(name = "CONS_COUNTRY_ID")
    private String consCountryId;

    @Column(name = "CONS_ID")
    private String consId;

    @Column(name = "CONS_NAME")
    private String consName;

    @Column(name = "CONS_STATE_ID")
    private String consStateId;

    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    /**
     * CURR_ID pairs with CURR_RATE, while SHIP_CURR_ID is a separate currency id with no rate of
     * its own here; no conversion between them happens in this class.
     */
    @Column(name = "CURR_ID")
    private String currId;

    /**
     * BigDecimal keeps the rate exact; test equality with compareTo, since equals treats 7.8 and
     * 7.80 as different.
     */
    @Column(name = "CURR_RATE")
    private BigDecimal currRate;

    @Column(name = "CUST_CITY_ID")
    private String custCityId;

    @Column(name = "CUST_COUNTRY_ID")
    private String custCountryId;

    @Column(name = "CUST_ID")
    private String custId;

    @Column(name = "CUST_NAME")
    private String custName;

    @Column(name = "CUST_STATE_ID")
    private String custStateId;

    @Column(name = "DESTINATION")
    private String destination;

    /**
     * DOC_DATE, ETA and ETD are mutable java.util.Date values held by reference: the getters
     * return the stored instance and the setters keep the caller's instance, so changes made later
     * through either side alter this entity.
     */
    @Column(name = "DOC_DATE")
    private Date docDate;

    @Column(name = "DOC_ID")
    private String docId;

    /**
     * Nothing here requires ETA to be after ETD or either to be present; null is accepted and
     * written as NULL.
     */
    @Column(name = "ETA")
    private Date eta;

    @Column(name = "ETD")
    private Date etd;

    @Column(name = "ITEM_REF")
    private String itemRef;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "MARKING")
    private String marking;

    /**
     * Also present on MLDLINE rows; this class does not copy it to or from those rows.
     */
    @Column(name = "MLLOC_ID")
    private String mllocId;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * ORIGIN and DESTINATION are plain strings also found on MLDDTL; this class neither reads nor
     * writes those rows, so the values can differ.
     */
    @Column(name = "ORIGIN")
    private String origin;

    @Column(name = "REMARK")
    private String remark;

    @Column(name = "SHIP_CITY_ID")
    private String shipCityId;

    @Column(name = "SHIP_COUNTRY_ID")
    private String shipCountryId;

    @Column(name = "SHIP_CURR_ID")
    private String shipCurrId;

    @Column(name = "SHIP_ID")
    private String shipId;

    @Column(name = "SHIP_NAME")
    private String shipName;

    @Column(name = "SHIP_STATE_ID")
    private String shipStateId;

    /**
     * Boxed Character, so a NULL STATUS_FLG loads as null; compare with equals or check for null,
     * because unboxing null throws NullPointerException.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    /**
     * The three totals are stored values set by callers; nothing here counts packages, sums
     * weights or adds up SHIP_AMT from MLDLINE rows, so after lines change these must be updated
     * explicitly.
     */
    @Column(name = "TOTAL_PKG_NUM")
    private BigDecimal totalPkgNum;

    @Column(name = "TOTAL_PKG_WT")
    private BigDecimal totalPkgWt;

    /**
     * Being BigDecimal, a total such as 100 differs under equals from 100.00; use compareTo to
     * check whether it matches a recomputed sum.
     */
    @Column(name = "TOTAL_SHIP_AMT")
    private BigDecimal totalShipAmt;

    /**
     * Also stored on each MLDLINE row; nothing here keeps the values equal.
     */
    @Column(name = "TRANSPORT_ID")
    private String transportId;

    /**
     * USER_ID is separate from CREATE_USER_ID and LASTUPDATE_USER_ID; no setter here fills any of
     * them automatically, so callers set all three.
     */
    @Column(name = "USER_ID")
    private String userId;

    @Column(name = "VSL_ID")
    private String vslId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAwbNo() {
        return awbNo;
    }

    public void setAwbNo(String awbNo) {
        this.awbNo = awbNo;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getConsCityId() {
        return consCityId;
    }

    public void setConsCityId(String consCityId) {
        this.consCityId = consCityId;
    }

    public String getConsCountryId() {
        return consCountryId;
    }

    public void setConsCountryId(String consCountryId) {
        this.consCountryId = consCountryId;
    }

    public String getConsId() {
        return consId;
    }

    public void setConsId(String consId) {
        this.consId = consId;
    }

    public String getConsName() {
        return consName;
    }

    public void setConsName(String consName) {
        this.consName = consName;
    }

    public String getConsStateId() {
        return consStateId;
    }

    public void setConsStateId(String consStateId) {
        this.consStateId = consStateId;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
    }

    public BigDecimal getCurrRate() {
        return currRate;
    }

    public void setCurrRate(BigDecimal currRate) {
        this.currRate = currRate;
    }

    public String getCustCityId() {
        return custCityId;
    }

    public void setCustCityId(String custCityId) {
        this.custCityId = custCityId;
    }

    public String getCustCountryId() {
        return custCountryId;
    }

    public void setCustCountryId(String custCountryId) {
        this.custCountryId = custCountryId;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustStateId() {
        return custStateId;
    }

    public void setCustStateId(String custStateId) {
        this.custStateId = custStateId;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public Date getDocDate() {
        return docDate;
    }

    public void setDocDate(Date docDate) {
        this.docDate = docDate;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public Date getEta() {
        return eta;
    }

    public void setEta(Date eta) {
        this.eta = eta;
    }

    public Date getEtd() {
        return etd;
    }

    public void setEtd(Date etd) {
        this.etd = etd;
    }

    public String getItemRef() {
        return itemRef;
    }

    public void setItemRef(String itemRef) {
        this.itemRef = itemRef;
    }

    public String getLastupdateUserId() {
        return lastupdateUserId;
    }

    public void setLastupdateUserId(String lastupdateUserId) {
        this.lastupdateUserId = lastupdateUserId;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public String getMarking() {
        return marking;
    }

    public void setMarking(String marking) {
        this.marking = marking;
    }

    public String getMllocId() {
        return mllocId;
    }

    public void setMllocId(String mllocId) {
        this.mllocId = mllocId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShipCityId() {
        return shipCityId;
    }

    public void setShipCityId(String shipCityId) {
        this.shipCityId = shipCityId;
    }

    public String getShipCountryId() {
        return shipCountryId;
    }

    public void setShipCountryId(String shipCountryId) {
        this.shipCountryId = shipCountryId;
    }

    public String getShipCurrId() {
        return shipCurrId;
    }

    public void setShipCurrId(String shipCurrId) {
        this.shipCurrId = shipCurrId;
    }

    public String getShipId() {
        return shipId;
    }

    public void setShipId(String shipId) {
        this.shipId = shipId;
    }

    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public String getShipStateId() {
        return shipStateId;
    }

    public void setShipStateId(String shipStateId) {
        this.shipStateId = shipStateId;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public BigDecimal getTotalPkgNum() {
        return totalPkgNum;
    }

    public void setTotalPkgNum(BigDecimal totalPkgNum) {
        this.totalPkgNum = totalPkgNum;
    }

    public BigDecimal getTotalPkgWt() {
        return totalPkgWt;
    }

    public void setTotalPkgWt(BigDecimal totalPkgWt) {
        this.totalPkgWt = totalPkgWt;
    }

    public BigDecimal getTotalShipAmt() {
        return totalShipAmt;
    }

    public void setTotalShipAmt(BigDecimal totalShipAmt) {
        this.totalShipAmt = totalShipAmt;
    }

    public String getTransportId() {
        return transportId;
    }

    public void setTransportId(String transportId) {
        this.transportId = transportId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVslId() {
        return vslId;
    }

    public void setVslId(String vslId) {
        this.vslId = vslId;
    }
}
