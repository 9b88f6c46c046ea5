/*
 * Maps each POS_SHOP_MAS row, keyed by REC_KEY, to one flat object. Text codes, names and
 * addresses are held as String, single-character columns as Character, and amounts, points, rates
 * and round types as BigDecimal. Because @Id sits on a field, JPA uses field access: it reads and
 * writes these fields directly when rows load or flush. The getters and setters therefore serve
 * application code only, and any logic added to them is bypassed by the provider. The other shop
 * entities carry SHOP_ID and ORG_ID strings rather than a mapped relationship to this class.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * No constructor is declared, so Java supplies the public no-argument one that JPA uses to create
 * an instance before filling its fields from a row. Adding a constructor with arguments removes
 * that default unless a no-argument one is also written.
 */
@Entity
@Table(name = "POS_SHOP_MAS")
public class PosShopMas implements Serializable {

    /**
     * No generator is declared, so recKey must be set before persist. BigDecimal.equals counts
     * scale, so new BigDecimal("5") and new BigDecimal("5.00") are unequal when Java code compares
     * keys, even though compareTo returns 0.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * ADDRESS1 to ADDRESS4 are separate nullable columns rather than a collection, so each line is
     * read and set on its own and any one of them may be null independently.
     */
    @Column(name = "ADDRESS1")
    private String address1;

    @Column(name = "ADDRESS2")
    private String address2;

    @Column(name = "ADDRESS3")
    private String address3;

    @Column(name = "ADDRESS4")
    private String address4;

    /**
     * Held as a plain String code with no mapped relationship, so JPA does not check that a
     * CITY_ID value matches any other row; the same holds for COUNTRY_ID, STATE_ID and ZONE_ID.
     */
    @Column(name = "CITY_ID")
    private String cityId;

    /**
     * The single-character columns here are Character rather than char, so a NULL column loads as
     * null. Unboxing such a field, as in a switch or a comparison with a char literal, throws
     * NullPointerException when the column was empty.
     */
    @Column(name = "CMBPLU_FLG")
    private Character cmbpluFlg;

    @Column(name = "COUNTRY_ID")
    private String countryId;

    @Column(name = "DEPT_ID")
    private String deptId;

    @Column(name = "DETAIL_POINT")
    private BigDecimal detailPoint;

    /**
     * Held as BigDecimal, so comparisons with a constant should use compareTo: new
     * BigDecimal("1").equals(new BigDecimal("1.0")) is false, while compareTo gives 0.
     */
    @Column(name = "DETAIL_ROUND_TYPE")
    private BigDecimal detailRoundType;

    @Column(name = "DOC_ID_TYPE")
    private Character docIdType;

    @Column(name = "EMAIL_ADDR")
    private String emailAddr;

    @Column(name = "FAX")
    private String fax;

    /**
     * BigDecimal keeps decimal amounts exact. Adding 0.10 and 0.20 as BigDecimal gives 0.30, where
     * double arithmetic gives 0.30000000000000004, so arithmetic on this value should stay in
     * BigDecimal.
     */
    @Column(name = "FLOAT_AMOUNT")
    private BigDecimal floatAmount;

    /**
     * HEAD_POINT and HEAD_ROUND_TYPE mirror the DETAIL_ pair above as independent columns; nothing
     * in this class keeps the two pairs consistent.
     */
    @Column(name = "HEAD_POINT")
    private BigDecimal headPoint;

    @Column(name = "HEAD_ROUND_TYPE")
    private BigDecimal headRoundType;

    @Column(name = "INV_CTL_FLG")
    private Character invCtlFlg;

    /**
     * LOC_ID and WORK_LOC_ID near the end are separate columns; setting one leaves the other
     * unchanged.
     */
    @Column(name = "LOC_ID")
    private String locId;

    /**
     * Paired by name with LUMPSUM_DISC_PWD_FLG below, but the class ties neither value to the
     * other; each is set separately.
     */
    @Column(name = "LUMPSUM_DISC_PWD")
    private String lumpsumDiscPwd;

    @Column(name = "LUMPSUM_DISC_PWD_FLG")
    private Character lumpsumDiscPwdFlg;

    @Column(name = "MINPRICE_CTL_FLG")
    private Character minpriceCtlFlg;

    /**
     * OPEN_PLU_CODE and OPEN_PLU_NAME are independent columns, so changing the code does not
     * update the name.
     */
    @Column(name = "OPEN_PLU_CODE")
    private String openPluCode;

    @Column(name = "OPEN_PLU_NAME")
    private String openPluName;

    /**
     * ORG_ID with SHOP_ID is the pair the other shop entities carry, yet neither column is the key
     * here; REC_KEY is. As a result, this class does not stop two rows from sharing one ORG_ID and
     * SHOP_ID pair.
     */
    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "PHONE")
    private String phone;

    @Column(name = "PIC")
    private String pic;

    /**
     * PosShopPayMethod rows also carry a PM_ID alongside SHOP_ID, but no mapping joins them to
     * this field.
     */
    @Column(name = "PM_ID")
    private String pmId;

    @Column(name = "POSTALCODE")
    private String postalcode;

    /**
     * QTY_POINT and QTY_ROUND_TYPE, declared far below, form a third pair beside HEAD_ and
     * DETAIL_, again as unrelated BigDecimal columns.
     */
    @Column(name = "QTY_POINT")
    private BigDecimal qtyPoint;

    /**
     * REF_CURR_ID1/2 and SALUTATORY1/2 are fixed numbered columns, so a third value would need a
     * new column, field and accessor pair.
     */
    @Column(name = "REF_CURR_ID1")
    private String refCurrId1;

    @Column(name = "REF_CURR_ID2")
    private String refCurrId2;

    @Column(name = "SALUTATORY1")
    private String salutatory1;

    @Column(name = "SALUTATORY2")
    private String salutatory2;

    @Column(name = "SHOP_ID")
    private String shopId;

    @Column(name = "SHOP_NAME")
    private String shopName;

    @Column(name = "STATE_ID")
    private String stateId;

    @Column(name = "STORE_ID")
    private String storeId;

    /**
     * TAX_FLG, TAX_ID and TAX_REG_NO here and TAX_RATE near the end are unrelated columns as far
     * as JPA is concerned. The class does not derive the rate from the id or check it against the
     * flag.
     */
    @Column(name = "TAX_FLG")
    private Character taxFlg;

    @Column(name = "TAX_ID")
    private String taxId;

    @Column(name = "TAX_REG_NO")
    private String taxRegNo;

    @Column(name = "VERIFY_FLOAT_FLG")
    private Character verifyFloatFlg;

    @Column(name = "VIP_PTS_FLG")
    private Character vipPtsFlg;

    @Column(name = "ZONE_ID")
    private String zoneId;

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

    @Column(name = "BATCH_FLG")
    private Character batchFlg;

    @Column(name = "CASH_CARRY_FLG")
    private Character cashCarryFlg;

    /**
     * CAT1_ID to CAT8_ID are eight parallel columns. Code that loops over them has to call each
     * getter in turn, because the class offers no indexed access.
     */
    @Column(name = "CAT1_ID")
    private String cat1Id;

    @Column(name = "CAT2_ID")
    private String cat2Id;

    @Column(name = "CAT3_ID")
    private String cat3Id;

    @Column(name = "CAT4_ID")
    private String cat4Id;

    @Column(name = "CAT5_ID")
    private String cat5Id;

    @Column(name = "CAT6_ID")
    private String cat6Id;

    @Column(name = "CAT7_ID")
    private String cat7Id;

    @Column(name = "CAT8_ID")
    private String cat8Id;

    /**
     * CREATE_USER_ID and LASTUPDATE_USER_ID are ordinary columns; nothing in this class fills them
     * on persist or update.
     */
    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    /**
     * CUST_ID_F and ORG_ID_F are separate columns from CUST_ID and ORG_ID, so setting one of a
     * pair leaves the other as it was.
     */
    @Column(name = "CUST_ID")
    private String custId;

    @Column(name = "CUST_ID_F")
    private String custIdF;

    @Column(name = "EXP_AR_FLG")
    private Character expArFlg;

    @Column(name = "FORMULA_ID")
    private String formulaId;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "MALL_FILE_TYPE")
    private Character mallFileType;

    @Column(name = "ORG_ID_F")
    private String orgIdF;

    @Column(name = "POS_TYPE")
    private Character posType;

    @Column(name = "QTY_ROUND_TYPE")
    private BigDecimal qtyRoundType;

    @Column(name = "RIGHT_FLG")
    private Character rightFlg;

    @Column(name = "SALES_ACC_ID")
    private String salesAccId;

    @Column(name = "SCROLL_FLG")
    private Character scrollFlg;

    @Column(name = "SHOPTYPE_ID")
    private String shoptypeId;

    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "SUPP_ID")
    private String suppId;

    @Column(name = "TAX_RATE")
    private BigDecimal taxRate;

    @Column(name = "TYPE")
    private Character type;

    @Column(name = "WF_ID")
    private String wfId;

    @Column(name = "WORK_LOC_ID")
    private String workLocId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * JPA does not support changing the identifier of a managed entity, so set recKey only on a
     * new instance before persist.
     */
    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getAddress1() {
        return address1;
    }

    /**
     * Setters only assign the field. On a managed instance that is enough for the change to be
     * written at the next flush, with no separate save call.
     */
    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getAddress4() {
        return address4;
    }

    public void setAddress4(String address4) {
        this.address4 = address4;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Each getter in the class returns its field as stored, so a NULL column comes back as null
     * rather than as a default value.
     */
    public Character getCmbpluFlg() {
        return cmbpluFlg;
    }

    public void setCmbpluFlg(Character cmbpluFlg) {
        this.cmbpluFlg = cmbpluFlg;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public BigDecimal getDetailPoint() {
        return detailPoint;
    }

    public void setDetailPoint(BigDecimal detailPoint) {
        this.detailPoint = detailPoint;
    }

    public BigDecimal getDetailRoundType() {
        return detailRoundType;
    }

    public void setDetailRoundType(BigDecimal detailRoundType) {
        this.detailRoundType = detailRoundType;
    }

    public Character getDocIdType() {
        return docIdType;
    }

    public void setDocIdType(Character docIdType) {
        this.docIdType = docIdType;
    }

    public String getEmailAddr() {
        return emailAddr;
    }

    public void setEmailAddr(String emailAddr) {
        this.emailAddr = emailAddr;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public BigDecimal getFloatAmount() {
        return floatAmount;
    }

    public void setFloatAmount(BigDecimal floatAmount) {
        this.floatAmount = floatAmount;
    }

    public BigDecimal getHeadPoint() {
        return headPoint;
    }

    public void setHeadPoint(BigDecimal headPoint) {
        this.headPoint = headPoint;
    }

    public BigDecimal getHeadRoundType() {
        return headRoundType;
    }

    public void setHeadRoundType(BigDecimal headRoundType) {
        this.headRoundType = headRoundType;
    }

    public Character getInvCtlFlg() {
        return invCtlFlg;
    }

    public void setInvCtlFlg(Character invCtlFlg) {
        this.invCtlFlg = invCtlFlg;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public String getLumpsumDiscPwd() {
        return lumpsumDiscPwd;
    }

    public void setLumpsumDiscPwd(String lumpsumDiscPwd) {
        this.lumpsumDiscPwd = lumpsumDiscPwd;
    }

    public Character getLumpsumDiscPwdFlg() {
        return lumpsumDiscPwdFlg;
    }

    public void setLumpsumDiscPwdFlg(Character lumpsumDiscPwdFlg) {
        this.lumpsumDiscPwdFlg = lumpsumDiscPwdFlg;
    }

    public Character getMinpriceCtlFlg() {
        return minpriceCtlFlg;
    }

    public void setMinpriceCtlFlg(Character minpriceCtlFlg) {
        this.minpriceCtlFlg = minpriceCtlFlg;
    }

    public String getOpenPluCode() {
        return openPluCode;
    }

    public void setOpenPluCode(String openPluCode) {
        this.openPluCode = openPluCode;
    }

    public String getOpenPluName() {
        return openPluName;
    }

    public void setOpenPluName(String openPluName) {
        this.openPluName = openPluName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPmId() {
        return pmId;
    }

    public void setPmId(String pmId) {
        this.pmId = pmId;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }

    public BigDecimal getQtyPoint() {
        return qtyPoint;
    }

    public void setQtyPoint(BigDecimal qtyPoint) {
        this.qtyPoint = qtyPoint;
    }

    public String getRefCurrId1() {
        return refCurrId1;
    }

    public void setRefCurrId1(String refCurrId1) {
        this.refCurrId1 = refCurrId1;
    }

    public String getRefCurrId2() {
        return refCurrId2;
    }

    public void setRefCurrId2(String refCurrId2) {
        this.refCurrId2 = refCurrId2;
    }

    public String getSalutatory1() {
        return salutatory1;
    }

    public void setSalutatory1(String salutatory1) {
        this.salutatory1 = salutatory1;
    }

    public String getSalutatory2() {
        return salutatory2;
    }

    public void setSalutatory2(String salutatory2) {
        this.salutatory2 = salutatory2;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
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

    public String getTaxRegNo() {
        return taxRegNo;
    }

    public void setTaxRegNo(String taxRegNo) {
        this.taxRegNo = taxRegNo;
    }

    public Character getVerifyFloatFlg() {
        return verifyFloatFlg;
    }

    public void setVerifyFloatFlg(Character verifyFloatFlg) {
        this.verifyFloatFlg = verifyFloatFlg;
    }

    public Character getVipPtsFlg() {
        return vipPtsFlg;
    }

    public void setVipPtsFlg(Character vipPtsFlg) {
        this.vipPtsFlg = vipPtsFlg;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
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

    public Character getBatchFlg() {
        return batchFlg;
    }

    public void setBatchFlg(Character batchFlg) {
        this.batchFlg = batchFlg;
    }

    public Character getCashCarryFlg() {
        return cashCarryFlg;
    }

    public void setCashCarryFlg(Character cashCarryFlg) {
        this.cashCarryFlg = cashCarryFlg;
    }

    public String getCat1Id() {
        return cat1Id;
    }

    public void setCat1Id(String cat1Id) {
        this.cat1Id = cat1Id;
    }

    public String getCat2Id() {
        return cat2Id;
    }

    public void setCat2Id(String cat2Id) {
        this.cat2Id = cat2Id;
    }

    public String getCat3Id() {
        return cat3Id;
    }

    public void setCat3Id(String cat3Id) {
        this.cat3Id = cat3Id;
    }

    public String getCat4Id() {
        return cat4Id;
    }

    public void setCat4Id(String cat4Id) {
        this.cat4Id = cat4Id;
    }

    public String getCat5Id() {
        return cat5Id;
    }

    public void setCat5Id(String cat5Id) {
        this.cat5Id = cat5Id;
    }

    public String getCat6Id() {
        return cat6Id;
    }

    public void setCat6Id(String cat6Id) {
        this.cat6Id = cat6Id;
    }

    public String getCat7Id() {
        return cat7Id;
    }

    public void setCat7Id(String cat7Id) {
        this.cat7Id = cat7Id;
    }

    public String getCat8Id() {
        return cat8Id;
    }

    public void setCat8Id(String cat8Id) {
        this.cat8Id = cat8Id;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getCustIdF() {
        return custIdF;
    }

    public void setCustIdF(String custIdF) {
        this.custIdF = custIdF;
    }

    public Character getExpArFlg() {
        return expArFlg;
    }

    public void setExpArFlg(Character expArFlg) {
        this.expArFlg = expArFlg;
    }

    public String getFormulaId() {
        return formulaId;
    }

    public void setFormulaId(String formulaId) {
        this.formulaId = formulaId;
    }

    public String getLastupdateUserId() {
        return lastupdateUserId;
    }

    public void setLastupdateUserId(String lastupdateUserId) {
        this.lastupdateUserId = lastupdateUserId;
    }

    public Character getMallFileType() {
        return mallFileType;
    }

    public void setMallFileType(Character mallFileType) {
        this.mallFileType = mallFileType;
    }

    public String getOrgIdF() {
        return orgIdF;
    }

    public void setOrgIdF(String orgIdF) {
        this.orgIdF = orgIdF;
    }

    public Character getPosType() {
        return posType;
    }

    public void setPosType(Character posType) {
        this.posType = posType;
    }

    public BigDecimal getQtyRoundType() {
        return qtyRoundType;
    }

    public void setQtyRoundType(BigDecimal qtyRoundType) {
        this.qtyRoundType = qtyRoundType;
    }

    public Character getRightFlg() {
        return rightFlg;
    }

    public void setRightFlg(Character rightFlg) {
        this.rightFlg = rightFlg;
    }

    public String getSalesAccId() {
        return salesAccId;
    }

    public void setSalesAccId(String salesAccId) {
        this.salesAccId = salesAccId;
    }

    public Character getScrollFlg() {
        return scrollFlg;
    }

    public void setScrollFlg(Character scrollFlg) {
        this.scrollFlg = scrollFlg;
    }

    public String getShoptypeId() {
        return shoptypeId;
    }

    public void setShoptypeId(String shoptypeId) {
        this.shoptypeId = shoptypeId;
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

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    /**
     * There is no range check: a negative or very large rate is stored as given and written
     * unchanged at flush.
     */
    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public Character getType() {
        return type;
    }

    public void setType(Character type) {
        this.type = type;
    }

    public String getWfId() {
        return wfId;
    }

    public void setWfId(String wfId) {
        this.wfId = wfId;
    }

    public String getWorkLocId() {
        return workLocId;
    }

    public void setWorkLocId(String workLocId) {
        this.workLocId = workLocId;
    }
}
