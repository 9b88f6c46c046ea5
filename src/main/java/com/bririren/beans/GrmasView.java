/*
 * Maps one row of GRMAS_VIEW keyed by REC_KEY, holding forty-four columns that are all string ids
 * or single-character flags. JPA reads and writes the fields directly because @Id is on a field,
 * so the accessors matter only to callers. No relation is mapped, so every id loads as its stored
 * text and nothing else is fetched. Setters store values unchanged, so no rule linking two columns
 * is enforced here.
 */
package com.bririren.beans;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "GRMAS_VIEW")
public class GrmasView implements Serializable {

    /**
     * No generator is declared, so the key must be assigned before persist. Compare keys with
     * compareTo, because BigDecimal.equals treats 6 and 6.0 as different.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * ANA_ID1 through ANA_ID10 are ten independent nullable strings. They are declared in text
     * order, with 10 after 1, but JPA maps each one by its column name, so the order does not
     * matter.
     */
    @Column(name = "ANA_ID1")
    private String anaId1;

    @Column(name = "ANA_ID10")
    private String anaId10;

    @Column(name = "ANA_ID2")
    private String anaId2;

    @Column(name = "ANA_ID3")
    private String anaId3;

    @Column(name = "ANA_ID4")
    private String anaId4;

    @Column(name = "ANA_ID5")
    private String anaId5;

    @Column(name = "ANA_ID6")
    private String anaId6;

    @Column(name = "ANA_ID7")
    private String anaId7;

    @Column(name = "ANA_ID8")
    private String anaId8;

    @Column(name = "ANA_ID9")
    private String anaId9;

    @Column(name = "CITY_ID")
    private String cityId;

    /**
     * This is Character rather than char, so a NULL column loads as null; unboxing it throws
     * NullPointerException. The same holds for PRINT_FLG, STATUS_FLG, TAX_FLG and TT_COMPLET_FLG.
     */
    @Column(name = "CONSIGNMENT_FLG")
    private Character consignmentFlg;

    @Column(name = "CONT_ACC")
    private String contAcc;

    /**
     * CITY_ID, COUNTRY_ID, STATE_ID and ZONE_ID are kept apart from the D-prefixed DCITY_ID,
     * DCOUNTRY_ID, DSTATE_ID and DZONE_ID; setting one of a pair never sets the other.
     */
    @Column(name = "COUNTRY_ID")
    private String countryId;

    /**
     * CREATE_USER_ID, LASTUPDATE_USER_ID and USER_ID are three separate columns, and this class
     * fills none of them automatically.
     */
    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "DCITY_ID")
    private String dcityId;

    @Column(name = "DCOUNTRY_ID")
    private String dcountryId;

    @Column(name = "DEPT_ID")
    private String deptId;

    /**
     * DOC_ID is an ordinary column, separate from REC_KEY, and no uniqueness is declared for it
     * here.
     */
    @Column(name = "DOC_ID")
    private String docId;

    @Column(name = "DSTATE_ID")
    private String dstateId;

    @Column(name = "DZONE_ID")
    private String dzoneId;

    @Column(name = "EMP_ID")
    private String empId;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "MARKING")
    private String marking;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PRINT_FLG")
    private Character printFlg;

    @Column(name = "PROJ_ID")
    private String projId;

    /**
     * PURCAT1_ID to PURCAT3_ID and PURTYPE_ID are independent, so any combination of them may be
     * null.
     */
    @Column(name = "PURCAT1_ID")
    private String purcat1Id;

    @Column(name = "PURCAT2_ID")
    private String purcat2Id;

    @Column(name = "PURCAT3_ID")
    private String purcat3Id;

    @Column(name = "PURTYPE_ID")
    private String purtypeId;

    @Column(name = "STATE_ID")
    private String stateId;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "SUPP_ID")
    private String suppId;

    /**
     * TAX_FLG and TAX_ID are separate columns; nothing here requires TAX_ID to be set when the
     * flag is set.
     */
    @Column(name = "TAX_FLG")
    private Character taxFlg;

    @Column(name = "TAX_ID")
    private String taxId;

    @Column(name = "TERM_ID")
    private String termId;

    @Column(name = "TRADE_ID")
    private String tradeId;

    @Column(name = "TRANSPORT_ID")
    private String transportId;

    /**
     * Any single character or null can be set, and no allowed set is checked.
     */
    @Column(name = "TT_COMPLET_FLG")
    private Character ttCompletFlg;

    @Column(name = "USER_ID")
    private String userId;

    @Column(name = "VSL_ID")
    private String vslId;

    @Column(name = "ZONE_ID")
    private String zoneId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAnaId1() {
        return anaId1;
    }

    public void setAnaId1(String anaId1) {
        this.anaId1 = anaId1;
    }

    public String getAnaId10() {
        return anaId10;
    }

    public void setAnaId10(String anaId10) {
        this.anaId10 = anaId10;
    }

    public String getAnaId2() {
        return anaId2;
    }

    public void setAnaId2(String anaId2) {
        this.anaId2 = anaId2;
    }

    public String getAnaId3() {
        return anaId3;
    }

    public void setAnaId3(String anaId3) {
        this.anaId3 = anaId3;
    }

    public String getAnaId4() {
        return anaId4;
    }

    public void setAnaId4(String anaId4) {
        this.anaId4 = anaId4;
    }

    public String getAnaId5() {
        return anaId5;
    }

    public void setAnaId5(String anaId5) {
        this.anaId5 = anaId5;
    }

    public String getAnaId6() {
        return anaId6;
    }

    public void setAnaId6(String anaId6) {
        this.anaId6 = anaId6;
    }

    public String getAnaId7() {
        return anaId7;
    }

    public void setAnaId7(String anaId7) {
        this.anaId7 = anaId7;
    }

    public String getAnaId8() {
        return anaId8;
    }

    public void setAnaId8(String anaId8) {
        this.anaId8 = anaId8;
    }

    public String getAnaId9() {
        return anaId9;
    }

    public void setAnaId9(String anaId9) {
        this.anaId9 = anaId9;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public Character getConsignmentFlg() {
        return consignmentFlg;
    }

    public void setConsignmentFlg(Character consignmentFlg) {
        this.consignmentFlg = consignmentFlg;
    }

    public String getContAcc() {
        return contAcc;
    }

    public void setContAcc(String contAcc) {
        this.contAcc = contAcc;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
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

    public String getDcityId() {
        return dcityId;
    }

    public void setDcityId(String dcityId) {
        this.dcityId = dcityId;
    }

    public String getDcountryId() {
        return dcountryId;
    }

    public void setDcountryId(String dcountryId) {
        this.dcountryId = dcountryId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getDstateId() {
        return dstateId;
    }

    public void setDstateId(String dstateId) {
        this.dstateId = dstateId;
    }

    public String getDzoneId() {
        return dzoneId;
    }

    public void setDzoneId(String dzoneId) {
        this.dzoneId = dzoneId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    /**
     * This returns the field as loaded or last set; no update hook in this class changes it on
     * save.
     */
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

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public Character getPrintFlg() {
        return printFlg;
    }

    public void setPrintFlg(Character printFlg) {
        this.printFlg = printFlg;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getPurcat1Id() {
        return purcat1Id;
    }

    public void setPurcat1Id(String purcat1Id) {
        this.purcat1Id = purcat1Id;
    }

    public String getPurcat2Id() {
        return purcat2Id;
    }

    public void setPurcat2Id(String purcat2Id) {
        this.purcat2Id = purcat2Id;
    }

    public String getPurcat3Id() {
        return purcat3Id;
    }

    public void setPurcat3Id(String purcat3Id) {
        this.purcat3Id = purcat3Id;
    }

    public String getPurtypeId() {
        return purtypeId;
    }

    public void setPurtypeId(String purtypeId) {
        this.purtypeId = purtypeId;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getSuppId() {
        return suppId;
    }

    public void setSuppId(String suppId) {
        this.suppId = suppId;
    }

    public Character getTaxFlg() {
        return taxFlg;
    }

    public void setTaxFlg(Character taxFlg) {
        this.taxFlg = taxFlg;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public String getTransportId() {
        return transportId;
    }

    public void setTransportId(String transportId) {
        this.transportId = transportId;
    }

    public Character getTtCompletFlg() {
        return ttCompletFlg;
    }

    public void setTtCompletFlg(Character ttCompletFlg) {
        this.ttCompletFlg = ttCompletFlg;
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

    /**
     * This returns only ZONE_ID, which is independent of DZONE_ID, available through getDzoneId.
     */
    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }
}
