/*
 * Maps one row of table STKMAS to an object with a decimal key and a long list of plain columns:
 * codes and ids as String, single-character flags as Character, amounts as BigDecimal and one
 * java.util.Date. Several fields map the same column names as other entities here: CAT1_ID to
 * CAT8_ID as in the Stkcat tables, HS_ID and HS_NAME as in Stkhs and StkhsDescription, and ORG_ID
 * as in Stkgl. None of these links is mapped as a relationship, so loading a row never loads or
 * checks the others. Every getter returns its field and every setter assigns it, with nothing else
 * done.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Fields are declared in the string order of their column names, so REF10 to REF19 sit before REF2
 * and DISC_NUM10 before DISC_NUM2. The getters and setters follow the same order, which matters
 * when scanning for a member.
 */
@Entity
@Table(name = "STKMAS")
public class Stkmas implements Serializable {

    /**
     * Primary key with no generator, so the caller must assign it before persist. Because the
     * annotation sits on a field, JPA reads and writes all these fields directly and skips the
     * accessors, so logic added to a setter will not run when a row loads.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * Single-character columns are Character rather than char, so SQL NULL loads as null. Unboxing
     * such a value into a char, as a switch or a comparison with a char literal does, throws
     * NullPointerException when the column is empty. No allowed set of values is declared for any
     * flag.
     */
    @Column(name = "ABC_TYPE")
    private Character abcType;

    @Column(name = "B2B_FLG")
    private Character b2bFlg;

    /**
     * BAR_CODE1 and BAR_CODE2 are separate columns with no uniqueness declared here, so a search
     * on one does not see values stored in the other.
     */
    @Column(name = "BAR_CODE1")
    private String barCode1;

    @Column(name = "BAR_CODE2")
    private String barCode2;

    /**
     * Four numbered batch groups each have a CONT flag and a FIFO flag, all Character. The numbers
     * 1 to 4 exist only in the member names, so code that picks a group by index needs a switch
     * over these eight accessors.
     */
    @Column(name = "BATCH1_CONT_FLG")
    private Character batch1ContFlg;

    @Column(name = "BATCH1_FIFO_FLG")
    private Character batch1FifoFlg;

    @Column(name = "BATCH2_CONT_FLG")
    private Character batch2ContFlg;

    @Column(name = "BATCH2_FIFO_FLG")
    private Character batch2FifoFlg;

    @Column(name = "BATCH3_CONT_FLG")
    private Character batch3ContFlg;

    @Column(name = "BATCH3_FIFO_FLG")
    private Character batch3FifoFlg;

    @Column(name = "BATCH4_CONT_FLG")
    private Character batch4ContFlg;

    @Column(name = "BATCH4_FIFO_FLG")
    private Character batch4FifoFlg;

    @Column(name = "BF_FLG")
    private Character bfFlg;

    @Column(name = "BO_CONT_FLG")
    private Character boContFlg;

    @Column(name = "BONDED_FLG")
    private Character bondedFlg;

    @Column(name = "BRAND_ID")
    private String brandId;

    @Column(name = "BULK_FLG")
    private Character bulkFlg;

    /**
     * CAT1_ID to CAT8_ID are eight independent strings. Stkcat4 to Stkcat8 each pair a CAT id with
     * the one numbered before it (Stkcat4, for example, carries CAT3_ID and CAT4_ID), but nothing
     * here checks that this row's CAT4_ID matches such a pair with its CAT3_ID.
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

    @Column(name = "COST_TYPE")
    private Character costType;

    /**
     * CREATE_USER_ID and LASTUPDATE_USER_ID are plain strings; no callback or listener in this
     * class fills them.
     */
    @Column(name = "CREATE_USER_ID")
    private String createUserId;

    /**
     * DISC_CHR is text, while DISC_NUM and DISC_NUM1 to DISC_NUM10 are BigDecimal. Nothing here
     * derives one from another, so updating one leaves the rest as they were.
     */
    @Column(name = "DISC_CHR")
    private String discChr;

    /**
     * BigDecimal keeps its scale, so 10.0 and 10.00 are not equal under equals(), though compareTo
     * returns 0. Compare these amounts with compareTo. Note also that divide without a MathContext
     * throws ArithmeticException on a non-terminating result such as 1 divided by 3.
     */
    @Column(name = "DISC_NUM")
    private BigDecimal discNum;

    @Column(name = "DISC_NUM1")
    private BigDecimal discNum1;

    @Column(name = "DISC_NUM10")
    private BigDecimal discNum10;

    @Column(name = "DISC_NUM2")
    private BigDecimal discNum2;

    @Column(name = "DISC_NUM3")
    private BigDecimal discNum3;

    @Column(name = "DISC_NUM4")
    private BigDecimal discNum4;

    @Column(name = "DISC_NUM5")
    private BigDecimal discNum5;

    @Column(name = "DISC_NUM6")
    private BigDecimal discNum6;

    @Column(name = "DISC_NUM7")
    private BigDecimal discNum7;

    @Column(name = "DISC_NUM8")
    private BigDecimal discNum8;

    @Column(name = "DISC_NUM9")
    private BigDecimal discNum9;

    @Column(name = "DLY_TYPE")
    private Character dlyType;

    /**
     * HEAD_DISC_FLG and VIP_DISC_FLG are flags kept apart from the DISC_ number columns; setting a
     * flag does not clear or fill any of those numbers.
     */
    @Column(name = "HEAD_DISC_FLG")
    private Character headDiscFlg;

    @Column(name = "HOMECURR_FLG")
    private Character homecurrFlg;

    /**
     * HS_ID matches the column name used by Stkhs and StkhsDescription, and HS_NAME is stored on
     * this row too. Changing the name in those tables does not update this field, and setting it
     * here does not change them.
     */
    @Column(name = "HS_ID")
    private String hsId;

    @Column(name = "HS_NAME")
    private String hsName;

    @Column(name = "IQC_ID")
    private String iqcId;

    @Column(name = "LASTUPDATE_USER_ID")
    private String lastupdateUserId;

    @Column(name = "LIFECYCLE_START")
    private Date lifecycleStart;

    @Column(name = "LINE_TYPE")
    private Character lineType;

    /**
     * LIST_PRICE, MIN_PRICE, NET_PRICE, PUR_PRICE and STD_COST are independent BigDecimal columns.
     * No rule in this class keeps NET_PRICE at or above MIN_PRICE or ties either of them to
     * LIST_PRICE.
     */
    @Column(name = "LIST_PRICE")
    private BigDecimal listPrice;

    @Column(name = "MIN_PRICE")
    private BigDecimal minPrice;

    @Column(name = "MODEL")
    private String model;

    /**
     * NAME and NAME_LANG are separate strings; neither is filled from the other, so a row can have
     * one without the other.
     */
    @Column(name = "NAME")
    private String name;

    @Column(name = "NAME_LANG")
    private String nameLang;

    @Column(name = "NET_PRICE")
    private BigDecimal netPrice;

    /**
     * ORG_ID is a plain string, like the ORG_ID of Stkgl and of the Stkcat Org tables. Nothing in
     * this mapping confines a row or its queries to one ORG_ID value, so each query does its own
     * filtering by it.
     */
    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * PUOM_ID, SUOM_ID and UOM_ID are three separate strings, with UNIT_WEIGHT_UOM a fourth; no
     * conversion between them is mapped in this class.
     */
    @Column(name = "PUOM_ID")
    private String puomId;

    @Column(name = "PUR_PRICE")
    private BigDecimal purPrice;

    @Column(name = "RAE_FLG")
    private Character raeFlg;

    /**
     * REF1 to REF32 are 32 string columns kept in string order. This class gives them no fixed
     * meaning, and getters return null where the column is NULL.
     */
    @Column(name = "REF1")
    private String ref1;

    @Column(name = "REF10")
    private String ref10;

    @Column(name = "REF11")
    private String ref11;

    @Column(name = "REF12")
    private String ref12;

    @Column(name = "REF13")
    private String ref13;

    @Column(name = "REF14")
    private String ref14;

    @Column(name = "REF15")
    private String ref15;

    @Column(name = "REF16")
    private String ref16;

    @Column(name = "REF17")
    private String ref17;

    @Column(name = "REF18")
    private String ref18;

    @Column(name = "REF19")
    private String ref19;

    @Column(name = "REF2")
    private String ref2;

    @Column(name = "REF20")
    private String ref20;

    @Column(name = "REF21")
    private String ref21;

    @Column(name = "REF22")
    private String ref22;

    @Column(name = "REF23")
    private String ref23;

    @Column(name = "REF24")
    private String ref24;

    @Column(name = "REF25")
    private String ref25;

    @Column(name = "REF26")
    private String ref26;

    @Column(name = "REF27")
    private String ref27;

    @Column(name = "REF28")
    private String ref28;

    @Column(name = "REF29")
    private String ref29;

    @Column(name = "REF3")
    private String ref3;

    @Column(name = "REF30")
    private String ref30;

    @Column(name = "REF31")
    private String ref31;

    @Column(name = "REF32")
    private String ref32;

    @Column(name = "REF4")
    private String ref4;

    @Column(name = "REF5")
    private String ref5;

    @Column(name = "REF6")
    private String ref6;

    @Column(name = "REF7")
    private String ref7;

    @Column(name = "REF8")
    private String ref8;

    @Column(name = "REF9")
    private String ref9;

    /**
     * REF_FLG1 to REF_FLG4 are Character like the other flags, and REF_PRICE1 is the only
     * REF_PRICE column mapped. Both come after REF9 because of the string ordering.
     */
    @Column(name = "REF_FLG1")
    private Character refFlg1;

    @Column(name = "REF_FLG2")
    private Character refFlg2;

    @Column(name = "REF_FLG3")
    private Character refFlg3;

    @Column(name = "REF_FLG4")
    private Character refFlg4;

    @Column(name = "REF_PRICE1")
    private BigDecimal refPrice1;

    @Column(name = "REF_STK_ID")
    private String refStkId;

    /**
     * The RETAIL_ columns repeat the types of the plain DISC_CHR, DISC_NUM and PRICE columns but
     * are stored separately, so setting listPrice does not change retailListPrice, or the reverse.
     */
    @Column(name = "RETAIL_DISC_CHR")
    private String retailDiscChr;

    @Column(name = "RETAIL_DISC_NUM")
    private BigDecimal retailDiscNum;

    @Column(name = "RETAIL_LIST_PRICE")
    private BigDecimal retailListPrice;

    @Column(name = "RETAIL_MIN_PRICE")
    private BigDecimal retailMinPrice;

    @Column(name = "RETAIL_NET_PRICE")
    private BigDecimal retailNetPrice;

    @Column(name = "ROUND_QTY")
    private BigDecimal roundQty;

    @Column(name = "SOURCE")
    private Character source;

    @Column(name = "SRN_CONT_FLG")
    private Character srnContFlg;

    @Column(name = "SRN_FIFO_FLG")
    private Character srnFifoFlg;

    /**
     * STATUS_FLG is a plain Character with no enum or converter, so stored values must match
     * exactly what callers compare against, and case matters.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "STD_COST")
    private BigDecimal stdCost;

    /**
     * STK_ID is a plain string separate from REC_KEY. JPA identity and em.find use only REC_KEY,
     * so looking up a row by STK_ID needs a query, and the mapping declares no uniqueness for it.
     */
    @Column(name = "STK_ID")
    private String stkId;

    /**
     * Five numbered STKATTR groups each pair a Character flag with a String id; as with the batch
     * groups, the number exists only in the member names.
     */
    @Column(name = "STKATTR1_FLG")
    private Character stkattr1Flg;

    @Column(name = "STKATTR1_ID")
    private String stkattr1Id;

    @Column(name = "STKATTR2_FLG")
    private Character stkattr2Flg;

    @Column(name = "STKATTR2_ID")
    private String stkattr2Id;

    @Column(name = "STKATTR3_FLG")
    private Character stkattr3Flg;

    @Column(name = "STKATTR3_ID")
    private String stkattr3Id;

    @Column(name = "STKATTR4_FLG")
    private Character stkattr4Flg;

    @Column(name = "STKATTR4_ID")
    private String stkattr4Id;

    @Column(name = "STKATTR5_FLG")
    private Character stkattr5Flg;

    @Column(name = "STKATTR5_ID")
    private String stkattr5Id;

    /**
     * STKMASPUR_ID and STKMASSALE_ID are plain strings with no relationship mapped, so they load
     * as text only.
     */
    @Column(name = "STKMASPUR_ID")
    private String stkmaspurId;

    @Column(name = "STKMASSALE_ID")
    private String stkmassaleId;

    @Column(name = "SUM_TYPE")
    private Character sumType;

    @Column(name = "SUOM_ID")
    private String suomId;

    @Column(name = "TAX_FLG")
    private Character taxFlg;

    @Column(name = "TAXONLY_FLG")
    private Character taxonlyFlg;

    @Column(name = "TYPE")
    private Character type;

    /**
     * UNIT_WEIGHT is a BigDecimal and UNIT_WEIGHT_UOM a String, stored side by side; nothing here
     * converts the weight when the UOM string changes.
     */
    @Column(name = "UNIT_WEIGHT")
    private BigDecimal unitWeight;

    @Column(name = "UNIT_WEIGHT_UOM")
    private String unitWeightUom;

    @Column(name = "UOM_CONT_FLG")
    private Character uomContFlg;

    @Column(name = "UOM_ID")
    private String uomId;

    @Column(name = "VIP_DISC_FLG")
    private Character vipDiscFlg;

    /**
     * Mapped as String, not BigDecimal, so any numeric use must parse it. new
     * BigDecimal(vipPointCoef) throws NumberFormatException for text that is not a number and
     * NullPointerException when the value is null.
     */
    @Column(name = "VIP_POINT_COEF")
    private String vipPointCoef;

    @Column(name = "VOLUMN")
    private BigDecimal volumn;

    @Column(name = "WHPACKAGE_ID")
    private String whpackageId;

    /**
     * Returns the key object itself. BigDecimal is immutable, so callers cannot change the key
     * through it, only through setRecKey.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * JPA requires that the primary key of a managed entity not be changed, so set it only before
     * persist.
     */
    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public Character getAbcType() {
        return abcType;
    }

    public void setAbcType(Character abcType) {
        this.abcType = abcType;
    }

    public Character getB2bFlg() {
        return b2bFlg;
    }

    public void setB2bFlg(Character b2bFlg) {
        this.b2bFlg = b2bFlg;
    }

    public String getBarCode1() {
        return barCode1;
    }

    public void setBarCode1(String barCode1) {
        this.barCode1 = barCode1;
    }

    public String getBarCode2() {
        return barCode2;
    }

    public void setBarCode2(String barCode2) {
        this.barCode2 = barCode2;
    }

    public Character getBatch1ContFlg() {
        return batch1ContFlg;
    }

    public void setBatch1ContFlg(Character batch1ContFlg) {
        this.batch1ContFlg = batch1ContFlg;
    }

    public Character getBatch1FifoFlg() {
        return batch1FifoFlg;
    }

    public void setBatch1FifoFlg(Character batch1FifoFlg) {
        this.batch1FifoFlg = batch1FifoFlg;
    }

    public Character getBatch2ContFlg() {
        return batch2ContFlg;
    }

    public void setBatch2ContFlg(Character batch2ContFlg) {
        this.batch2ContFlg = batch2ContFlg;
    }

    public Character getBatch2FifoFlg() {
        return batch2FifoFlg;
    }

    public void setBatch2FifoFlg(Character batch2FifoFlg) {
        this.batch2FifoFlg = batch2FifoFlg;
    }

    public Character getBatch3ContFlg() {
        return batch3ContFlg;
    }

    public void setBatch3ContFlg(Character batch3ContFlg) {
        this.batch3ContFlg = batch3ContFlg;
    }

    public Character getBatch3FifoFlg() {
        return batch3FifoFlg;
    }

    public void setBatch3FifoFlg(Character batch3FifoFlg) {
        this.batch3FifoFlg = batch3FifoFlg;
    }

    public Character getBatch4ContFlg() {
        return batch4ContFlg;
    }

    public void setBatch4ContFlg(Character batch4ContFlg) {
        this.batch4ContFlg = batch4ContFlg;
    }

    public Character getBatch4FifoFlg() {
        return batch4FifoFlg;
    }

    public void setBatch4FifoFlg(Character batch4FifoFlg) {
        this.batch4FifoFlg = batch4FifoFlg;
    }

    public Character getBfFlg() {
        return bfFlg;
    }

    public void setBfFlg(Character bfFlg) {
        this.bfFlg = bfFlg;
    }

    public Character getBoContFlg() {
        return boContFlg;
    }

    public void setBoContFlg(Character boContFlg) {
        this.boContFlg = boContFlg;
    }

    public Character getBondedFlg() {
        return bondedFlg;
    }

    public void setBondedFlg(Character bondedFlg) {
        this.bondedFlg = bondedFlg;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public Character getBulkFlg() {
        return bulkFlg;
    }

    public void setBulkFlg(Character bulkFlg) {
        this.bulkFlg = bulkFlg;
    }

    public String getCat1Id() {
        return cat1Id;
    }

    /**
     * Changes only CAT1_ID. CAT2_ID to CAT8_ID keep their values, so a caller must reset them
     * itself where they should change together.
     */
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

    public Character getCostType() {
        return costType;
    }

    public void setCostType(Character costType) {
        this.costType = costType;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getDiscChr() {
        return discChr;
    }

    public void setDiscChr(String discChr) {
        this.discChr = discChr;
    }

    /**
     * BigDecimal is immutable, so arithmetic on the returned value yields new objects and leaves
     * this field unchanged until setDiscNum is called.
     */
    public BigDecimal getDiscNum() {
        return discNum;
    }

    public void setDiscNum(BigDecimal discNum) {
        this.discNum = discNum;
    }

    public BigDecimal getDiscNum1() {
        return discNum1;
    }

    public void setDiscNum1(BigDecimal discNum1) {
        this.discNum1 = discNum1;
    }

    public BigDecimal getDiscNum10() {
        return discNum10;
    }

    public void setDiscNum10(BigDecimal discNum10) {
        this.discNum10 = discNum10;
    }

    public BigDecimal getDiscNum2() {
        return discNum2;
    }

    public void setDiscNum2(BigDecimal discNum2) {
        this.discNum2 = discNum2;
    }

    public BigDecimal getDiscNum3() {
        return discNum3;
    }

    public void setDiscNum3(BigDecimal discNum3) {
        this.discNum3 = discNum3;
    }

    public BigDecimal getDiscNum4() {
        return discNum4;
    }

    public void setDiscNum4(BigDecimal discNum4) {
        this.discNum4 = discNum4;
    }

    public BigDecimal getDiscNum5() {
        return discNum5;
    }

    public void setDiscNum5(BigDecimal discNum5) {
        this.discNum5 = discNum5;
    }

    public BigDecimal getDiscNum6() {
        return discNum6;
    }

    public void setDiscNum6(BigDecimal discNum6) {
        this.discNum6 = discNum6;
    }

    public BigDecimal getDiscNum7() {
        return discNum7;
    }

    public void setDiscNum7(BigDecimal discNum7) {
        this.discNum7 = discNum7;
    }

    public BigDecimal getDiscNum8() {
        return discNum8;
    }

    public void setDiscNum8(BigDecimal discNum8) {
        this.discNum8 = discNum8;
    }

    public BigDecimal getDiscNum9() {
        return discNum9;
    }

    public void setDiscNum9(BigDecimal discNum9) {
        this.discNum9 = discNum9;
    }

    public Character getDlyType() {
        return dlyType;
    }

    public void setDlyType(Character dlyType) {
        this.dlyType = dlyType;
    }

    public Character getHeadDiscFlg() {
        return headDiscFlg;
    }

    public void setHeadDiscFlg(Character headDiscFlg) {
        this.headDiscFlg = headDiscFlg;
    }

    public Character getHomecurrFlg() {
        return homecurrFlg;
    }

    public void setHomecurrFlg(Character homecurrFlg) {
        this.homecurrFlg = homecurrFlg;
    }

    public String getHsId() {
        return hsId;
    }

    public void setHsId(String hsId) {
        this.hsId = hsId;
    }

    public String getHsName() {
        return hsName;
    }

    public void setHsName(String hsName) {
        this.hsName = hsName;
    }

    public String getIqcId() {
        return iqcId;
    }

    public void setIqcId(String iqcId) {
        this.iqcId = iqcId;
    }

    public String getLastupdateUserId() {
        return lastupdateUserId;
    }

    public void setLastupdateUserId(String lastupdateUserId) {
        this.lastupdateUserId = lastupdateUserId;
    }

    /**
     * Returns the stored Date object, not a copy. Date is mutable, so calling setTime on the
     * result changes this entity's value, and on a managed entity that change can be written at
     * the next flush.
     */
    public Date getLifecycleStart() {
        return lifecycleStart;
    }

    /**
     * Keeps the caller's Date object itself, so later changes the caller makes to that object also
     * change this field.
     */
    public void setLifecycleStart(Date lifecycleStart) {
        this.lifecycleStart = lifecycleStart;
    }

    public Character getLineType() {
        return lineType;
    }

    public void setLineType(Character lineType) {
        this.lineType = lineType;
    }

    public BigDecimal getListPrice() {
        return listPrice;
    }

    public void setListPrice(BigDecimal listPrice) {
        this.listPrice = listPrice;
    }

    public BigDecimal getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(BigDecimal minPrice) {
        this.minPrice = minPrice;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameLang() {
        return nameLang;
    }

    public void setNameLang(String nameLang) {
        this.nameLang = nameLang;
    }

    public BigDecimal getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(BigDecimal netPrice) {
        this.netPrice = netPrice;
    }

    public String getOrgId() {
        return orgId;
    }

    /**
     * Changes only this row's ORG_ID; rows in Stkgl or the Stkcat Org tables that hold the old
     * value are not touched.
     */
    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getPuomId() {
        return puomId;
    }

    public void setPuomId(String puomId) {
        this.puomId = puomId;
    }

    public BigDecimal getPurPrice() {
        return purPrice;
    }

    public void setPurPrice(BigDecimal purPrice) {
        this.purPrice = purPrice;
    }

    public Character getRaeFlg() {
        return raeFlg;
    }

    public void setRaeFlg(Character raeFlg) {
        this.raeFlg = raeFlg;
    }

    public String getRef1() {
        return ref1;
    }

    public void setRef1(String ref1) {
        this.ref1 = ref1;
    }

    public String getRef10() {
        return ref10;
    }

    public void setRef10(String ref10) {
        this.ref10 = ref10;
    }

    public String getRef11() {
        return ref11;
    }

    public void setRef11(String ref11) {
        this.ref11 = ref11;
    }

    public String getRef12() {
        return ref12;
    }

    public void setRef12(String ref12) {
        this.ref12 = ref12;
    }

    public String getRef13() {
        return ref13;
    }

    public void setRef13(String ref13) {
        this.ref13 = ref13;
    }

    public String getRef14() {
        return ref14;
    }

    public void setRef14(String ref14) {
        this.ref14 = ref14;
    }

    public String getRef15() {
        return ref15;
    }

    public void setRef15(String ref15) {
        this.ref15 = ref15;
    }

    public String getRef16() {
        return ref16;
    }

    public void setRef16(String ref16) {
        this.ref16 = ref16;
    }

    public String getRef17() {
        return ref17;
    }

    public void setRef17(String ref17) {
        this.ref17 = ref17;
    }

    public String getRef18() {
        return ref18;
    }

    public void setRef18(String ref18) {
        this.ref18 = ref18;
    }

    public String getRef19() {
        return ref19;
    }

    public void setRef19(String ref19) {
        this.ref19 = ref19;
    }

    public String getRef2() {
        return ref2;
    }

    public void setRef2(String ref2) {
        this.ref2 = ref2;
    }

    public String getRef20() {
        return ref20;
    }

    public void setRef20(String ref20) {
        this.ref20 = ref20;
    }

    public String getRef21() {
        return ref21;
    }

    public void setRef21(String ref21) {
        this.ref21 = ref21;
    }

    public String getRef22() {
        return ref22;
    }

    public void setRef22(String ref22) {
        this.ref22 = ref22;
    }

    public String getRef23() {
        return ref23;
    }

    public void setRef23(String ref23) {
        this.ref23 = ref23;
    }

    public String getRef24() {
        return ref24;
    }

    public void setRef24(String ref24) {
        this.ref24 = ref24;
    }

    public String getRef25() {
        return ref25;
    }

    public void setRef25(String ref25) {
        this.ref25 = ref25;
    }

    public String getRef26() {
        return ref26;
    }

    public void setRef26(String ref26) {
        this.ref26 = ref26;
    }

    public String getRef27() {
        return ref27;
    }

    public void setRef27(String ref27) {
        this.ref27 = ref27;
    }

    public String getRef28() {
        return ref28;
    }

    public void setRef28(String ref28) {
        this.ref28 = ref28;
    }

    public String getRef29() {
        return ref29;
    }

    public void setRef29(String ref29) {
        this.ref29 = ref29;
    }

    public String getRef3() {
        return ref3;
    }

    public void setRef3(String ref3) {
        this.ref3 = ref3;
    }

    public String getRef30() {
        return ref30;
    }

    public void setRef30(String ref30) {
        this.ref30 = ref30;
    }

    public String getRef31() {
        return ref31;
    }

    public void setRef31(String ref31) {
        this.ref31 = ref31;
    }

    public String getRef32() {
        return ref32;
    }

    public void setRef32(String ref32) {
        this.ref32 = ref32;
    }

    public String getRef4() {
        return ref4;
    }

    public void setRef4(String ref4) {
        this.ref4 = ref4;
    }

    public String getRef5() {
        return ref5;
    }

    public void setRef5(String ref5) {
        this.ref5 = ref5;
    }

    public String getRef6() {
        return ref6;
    }

    public void setRef6(String ref6) {
        this.ref6 = ref6;
    }

    public String getRef7() {
        return ref7;
    }

    public void setRef7(String ref7) {
        this.ref7 = ref7;
    }

    public String getRef8() {
        return ref8;
    }

    public void setRef8(String ref8) {
        this.ref8 = ref8;
    }

    public String getRef9() {
        return ref9;
    }

    public void setRef9(String ref9) {
        this.ref9 = ref9;
    }

    public Character getRefFlg1() {
        return refFlg1;
    }

    public void setRefFlg1(Character refFlg1) {
        this.refFlg1 = refFlg1;
    }

    public Character getRefFlg2() {
        return refFlg2;
    }

    public void setRefFlg2(Character refFlg2) {
        this.refFlg2 = refFlg2;
    }

    public Character getRefFlg3() {
        return refFlg3;
    }

    public void setRefFlg3(Character refFlg3) {
        this.refFlg3 = refFlg3;
    }

    public Character getRefFlg4() {
        return refFlg4;
    }

    public void setRefFlg4(Character refFlg4) {
        this.refFlg4 = refFlg4;
    }

    public BigDecimal getRefPrice1() {
        return refPrice1;
    }

    public void setRefPrice1(BigDecimal refPrice1) {
        this.refPrice1 = refPrice1;
    }

    public String getRefStkId() {
        return refStkId;
    }

    public void setRefStkId(String refStkId) {
        this.refStkId = refStkId;
    }

    public String getRetailDiscChr() {
        return retailDiscChr;
    }

    public void setRetailDiscChr(String retailDiscChr) {
        this.retailDiscChr = retailDiscChr;
    }

    public BigDecimal getRetailDiscNum() {
        return retailDiscNum;
    }

    public void setRetailDiscNum(BigDecimal retailDiscNum) {
        this.retailDiscNum = retailDiscNum;
    }

    public BigDecimal getRetailListPrice() {
        return retailListPrice;
    }

    public void setRetailListPrice(BigDecimal retailListPrice) {
        this.retailListPrice = retailListPrice;
    }

    public BigDecimal getRetailMinPrice() {
        return retailMinPrice;
    }

    public void setRetailMinPrice(BigDecimal retailMinPrice) {
        this.retailMinPrice = retailMinPrice;
    }

    public BigDecimal getRetailNetPrice() {
        return retailNetPrice;
    }

    public void setRetailNetPrice(BigDecimal retailNetPrice) {
        this.retailNetPrice = retailNetPrice;
    }

    public BigDecimal getRoundQty() {
        return roundQty;
    }

    public void setRoundQty(BigDecimal roundQty) {
        this.roundQty = roundQty;
    }

    public Character getSource() {
        return source;
    }

    public void setSource(Character source) {
        this.source = source;
    }

    public Character getSrnContFlg() {
        return srnContFlg;
    }

    public void setSrnContFlg(Character srnContFlg) {
        this.srnContFlg = srnContFlg;
    }

    public Character getSrnFifoFlg() {
        return srnFifoFlg;
    }

    public void setSrnFifoFlg(Character srnFifoFlg) {
        this.srnFifoFlg = srnFifoFlg;
    }

    /**
     * May return null for an empty column, so compare with Objects.equals or check for null before
     * unboxing.
     */
    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public BigDecimal getStdCost() {
        return stdCost;
    }

    public void setStdCost(BigDecimal stdCost) {
        this.stdCost = stdCost;
    }

    public String getStkId() {
        return stkId;
    }

    /**
     * Changes only STK_ID. REC_KEY stays the same, so the row keeps its identity and JPA updates
     * this column in place.
     */
    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public Character getStkattr1Flg() {
        return stkattr1Flg;
    }

    public void setStkattr1Flg(Character stkattr1Flg) {
        this.stkattr1Flg = stkattr1Flg;
    }

    public String getStkattr1Id() {
        return stkattr1Id;
    }

    public void setStkattr1Id(String stkattr1Id) {
        this.stkattr1Id = stkattr1Id;
    }

    public Character getStkattr2Flg() {
        return stkattr2Flg;
    }

    public void setStkattr2Flg(Character stkattr2Flg) {
        this.stkattr2Flg = stkattr2Flg;
    }

    public String getStkattr2Id() {
        return stkattr2Id;
    }

    public void setStkattr2Id(String stkattr2Id) {
        this.stkattr2Id = stkattr2Id;
    }

    public Character getStkattr3Flg() {
        return stkattr3Flg;
    }

    public void setStkattr3Flg(Character stkattr3Flg) {
        this.stkattr3Flg = stkattr3Flg;
    }

    public String getStkattr3Id() {
        return stkattr3Id;
    }

    public void setStkattr3Id(String stkattr3Id) {
        this.stkattr3Id = stkattr3Id;
    }

    public Character getStkattr4Flg() {
        return stkattr4Flg;
    }

    public void setStkattr4Flg(Character stkattr4Flg) {
        this.stkattr4Flg = stkattr4Flg;
    }

    public String getStkattr4Id() {
        return stkattr4Id;
    }

    public void setStkattr4Id(String stkattr4Id) {
        this.stkattr4Id = stkattr4Id;
    }

    public Character getStkattr5Flg() {
        return stkattr5Flg;
    }

    public void setStkattr5Flg(Character stkattr5Flg) {
        this.stkattr5Flg = stkattr5Flg;
    }

    public String getStkattr5Id() {
        return stkattr5Id;
    }

    public void setStkattr5Id(String stkattr5Id) {
        this.stkattr5Id = stkattr5Id;
    }

    public String getStkmaspurId() {
        return stkmaspurId;
    }

    public void setStkmaspurId(String stkmaspurId) {
        this.stkmaspurId = stkmaspurId;
    }

    public String getStkmassaleId() {
        return stkmassaleId;
    }

    public void setStkmassaleId(String stkmassaleId) {
        this.stkmassaleId = stkmassaleId;
    }

    public Character getSumType() {
        return sumType;
    }

    public void setSumType(Character sumType) {
        this.sumType = sumType;
    }

    public String getSuomId() {
        return suomId;
    }

    public void setSuomId(String suomId) {
        this.suomId = suomId;
    }

    public Character getTaxFlg() {
        return taxFlg;
    }

    public void setTaxFlg(Character taxFlg) {
        this.taxFlg = taxFlg;
    }

    public Character getTaxonlyFlg() {
        return taxonlyFlg;
    }

    public void setTaxonlyFlg(Character taxonlyFlg) {
        this.taxonlyFlg = taxonlyFlg;
    }

    public Character getType() {
        return type;
    }

    public void setType(Character type) {
        this.type = type;
    }

    public BigDecimal getUnitWeight() {
        return unitWeight;
    }

    public void setUnitWeight(BigDecimal unitWeight) {
        this.unitWeight = unitWeight;
    }

    public String getUnitWeightUom() {
        return unitWeightUom;
    }

    public void setUnitWeightUom(String unitWeightUom) {
        this.unitWeightUom = unitWeightUom;
    }

    public Character getUomContFlg() {
        return uomContFlg;
    }

    public void setUomContFlg(Character uomContFlg) {
        this.uomContFlg = uomContFlg;
    }

    public String getUomId() {
        return uomId;
    }

    public void setUomId(String uomId) {
        this.uomId = uomId;
    }

    public Character getVipDiscFlg() {
        return vipDiscFlg;
    }

    public void setVipDiscFlg(Character vipDiscFlg) {
        this.vipDiscFlg = vipDiscFlg;
    }

    public String getVipPointCoef() {
        return vipPointCoef;
    }

    /**
     * Stores the text as given. A value with spaces such as " 1.5" is kept and later makes new
     * BigDecimal(...) throw NumberFormatException, so trim it before setting if it will be parsed.
     */
    public void setVipPointCoef(String vipPointCoef) {
        this.vipPointCoef = vipPointCoef;
    }

    public BigDecimal getVolumn() {
        return volumn;
    }

    /**
     * Stores the BigDecimal as given, with its scale; the column's precision and scale decide, on
     * write, whether extra digits are rounded or rejected.
     */
    public void setVolumn(BigDecimal volumn) {
        this.volumn = volumn;
    }

    public String getWhpackageId() {
        return whpackageId;
    }

    /**
     * As with every setter here, the value is stored without trimming or checks; any length limit
     * is applied, if at all, by the database when the row is written.
     */
    public void setWhpackageId(String whpackageId) {
        this.whpackageId = whpackageId;
    }
}
