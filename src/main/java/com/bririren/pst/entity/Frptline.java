/*
 * Maps one row of the FRPTLINE table per object, keyed by REC_KEY. Besides one hundred text
 * columns, COL1 to COL100, it carries L_ and R_ sets of ACC_ID, RATIO and the DRCR, MOVE and SUM
 * flags, plus LINE_NO, ORG_ID, MAIN_REC_KEY and MAS_REC_KEY, the last two with the same names and
 * BigDecimal type as in Frptformat. Unlike Frptformat, it has no ACC_TYPE or FOR columns. Every
 * column is read and written through its field, so the getter and setter pairs serve callers only.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * No serialVersionUID is declared, so any added or removed field changes the derived one and
 * breaks reading earlier serialized instances. The compiler-supplied no-argument constructor that
 * JPA needs disappears if a constructor with parameters is added without a no-argument one beside
 * it.
 */
@Entity
@Table(name = "FRPTLINE")
public class Frptline implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * The COL fields are listed in text order of their names, so COL10 and COL100 follow COL1, and
     * COL2 comes only after COL19; find a column by its number, not by its position.
     */
    @Column(name = "COL1")
    private String col1;

    @Column(name = "COL10")
    private String col10;

    /**
     * COL100 is the highest column, and there is no COL0, so the set runs from 1 to 100 inclusive.
     */
    @Column(name = "COL100")
    private String col100;

    @Column(name = "COL11")
    private String col11;

    @Column(name = "COL12")
    private String col12;

    @Column(name = "COL13")
    private String col13;

    @Column(name = "COL14")
    private String col14;

    @Column(name = "COL15")
    private String col15;

    @Column(name = "COL16")
    private String col16;

    @Column(name = "COL17")
    private String col17;

    @Column(name = "COL18")
    private String col18;

    @Column(name = "COL19")
    private String col19;

    /**
     * COL2 sits here, after COL19, because of the text ordering of the names.
     */
    @Column(name = "COL2")
    private String col2;

    @Column(name = "COL20")
    private String col20;

    @Column(name = "COL21")
    private String col21;

    @Column(name = "COL22")
    private String col22;

    @Column(name = "COL23")
    private String col23;

    @Column(name = "COL24")
    private String col24;

    @Column(name = "COL25")
    private String col25;

    @Column(name = "COL26")
    private String col26;

    @Column(name = "COL27")
    private String col27;

    @Column(name = "COL28")
    private String col28;

    @Column(name = "COL29")
    private String col29;

    @Column(name = "COL3")
    private String col3;

    /**
     * COL30 to COL39 follow COL3 as a block of ten, and the same pattern repeats for each leading
     * digit through COL9.
     */
    @Column(name = "COL30")
    private String col30;

    @Column(name = "COL31")
    private String col31;

    @Column(name = "COL32")
    private String col32;

    @Column(name = "COL33")
    private String col33;

    @Column(name = "COL34")
    private String col34;

    @Column(name = "COL35")
    private String col35;

    @Column(name = "COL36")
    private String col36;

    @Column(name = "COL37")
    private String col37;

    @Column(name = "COL38")
    private String col38;

    @Column(name = "COL39")
    private String col39;

    @Column(name = "COL4")
    private String col4;

    @Column(name = "COL40")
    private String col40;

    @Column(name = "COL41")
    private String col41;

    @Column(name = "COL42")
    private String col42;

    @Column(name = "COL43")
    private String col43;

    @Column(name = "COL44")
    private String col44;

    @Column(name = "COL45")
    private String col45;

    @Column(name = "COL46")
    private String col46;

    @Column(name = "COL47")
    private String col47;

    @Column(name = "COL48")
    private String col48;

    @Column(name = "COL49")
    private String col49;

    /**
     * COL5 is followed by COL50 to COL59 before COL6 appears.
     */
    @Column(name = "COL5")
    private String col5;

    @Column(name = "COL50")
    private String col50;

    @Column(name = "COL51")
    private String col51;

    @Column(name = "COL52")
    private String col52;

    @Column(name = "COL53")
    private String col53;

    @Column(name = "COL54")
    private String col54;

    @Column(name = "COL55")
    private String col55;

    @Column(name = "COL56")
    private String col56;

    @Column(name = "COL57")
    private String col57;

    @Column(name = "COL58")
    private String col58;

    @Column(name = "COL59")
    private String col59;

    @Column(name = "COL6")
    private String col6;

    @Column(name = "COL60")
    private String col60;

    @Column(name = "COL61")
    private String col61;

    @Column(name = "COL62")
    private String col62;

    @Column(name = "COL63")
    private String col63;

    @Column(name = "COL64")
    private String col64;

    @Column(name = "COL65")
    private String col65;

    @Column(name = "COL66")
    private String col66;

    @Column(name = "COL67")
    private String col67;

    @Column(name = "COL68")
    private String col68;

    @Column(name = "COL69")
    private String col69;

    @Column(name = "COL7")
    private String col7;

    @Column(name = "COL70")
    private String col70;

    @Column(name = "COL71")
    private String col71;

    @Column(name = "COL72")
    private String col72;

    @Column(name = "COL73")
    private String col73;

    @Column(name = "COL74")
    private String col74;

    @Column(name = "COL75")
    private String col75;

    @Column(name = "COL76")
    private String col76;

    @Column(name = "COL77")
    private String col77;

    @Column(name = "COL78")
    private String col78;

    @Column(name = "COL79")
    private String col79;

    @Column(name = "COL8")
    private String col8;

    @Column(name = "COL80")
    private String col80;

    @Column(name = "COL81")
    private String col81;

    @Column(name = "COL82")
    private String col82;

    @Column(name = "COL83")
    private String col83;

    @Column(name = "COL84")
    private String col84;

    @Column(name = "COL85")
    private String col85;

    @Column(name = "COL86")
    private String col86;

    @Column(name = "COL87")
    private String col87;

    @Column(name = "COL88")
    private String col88;

    @Column(name = "COL89")
    private String col89;

    /**
     * COL9 is the last single-digit column and is followed by COL90 to COL99, which end the text
     * columns.
     */
    @Column(name = "COL9")
    private String col9;

    @Column(name = "COL90")
    private String col90;

    @Column(name = "COL91")
    private String col91;

    @Column(name = "COL92")
    private String col92;

    @Column(name = "COL93")
    private String col93;

    @Column(name = "COL94")
    private String col94;

    @Column(name = "COL95")
    private String col95;

    @Column(name = "COL96")
    private String col96;

    @Column(name = "COL97")
    private String col97;

    @Column(name = "COL98")
    private String col98;

    @Column(name = "COL99")
    private String col99;

    /**
     * The L_ and R_ columns follow, again in name order with underscores ignored, which is why
     * LINE_NO falls between L_DRCR_FLG and L_MOVE_FLG.
     */
    @Column(name = "L_ACC_ID")
    private String lAccId;

    /**
     * Flags are Character values that may be null; unboxing a null one to char throws
     * NullPointerException.
     */
    @Column(name = "L_DRCR_FLG")
    private Character lDrcrFlg;

    /**
     * LINE_NO is a BigDecimal, so order lines with compareTo, because equals treats 3 and 3.0 as
     * different.
     */
    @Column(name = "LINE_NO")
    private BigDecimal lineNo;

    @Column(name = "L_MOVE_FLG")
    private Character lMoveFlg;

    /**
     * L_RATIO and R_RATIO keep exact decimal digits, so 0.1 is stored without the rounding a
     * double would bring.
     */
    @Column(name = "L_RATIO")
    private BigDecimal lRatio;

    @Column(name = "L_SUM_FLG")
    private Character lSumFlg;

    /**
     * MAIN_REC_KEY and MAS_REC_KEY are bare BigDecimal values with no mapped association, so
     * loading a line loads no other entity.
     */
    @Column(name = "MAIN_REC_KEY")
    private BigDecimal mainRecKey;

    @Column(name = "MAS_REC_KEY")
    private BigDecimal masRecKey;

    /**
     * ORG_ID is plain text, filled only by whatever calls setOrgId or by the loaded row.
     */
    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "R_ACC_ID")
    private String rAccId;

    @Column(name = "R_DRCR_FLG")
    private Character rDrcrFlg;

    @Column(name = "R_MOVE_FLG")
    private Character rMoveFlg;

    @Column(name = "R_RATIO")
    private BigDecimal rRatio;

    @Column(name = "R_SUM_FLG")
    private Character rSumFlg;

    /**
     * Returns the key as stored; compare keys with compareTo, because equals treats 7 and 7.00 as
     * different.
     */
    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    /**
     * Each COL getter returns the stored text, or null when the column is null; nothing is trimmed
     * or parsed.
     */
    public String getCol1() {
        return col1;
    }

    /**
     * Each COL setter stores the given String as it is, and no length or format check is done
     * here.
     */
    public void setCol1(String col1) {
        this.col1 = col1;
    }

    public String getCol10() {
        return col10;
    }

    public void setCol10(String col10) {
        this.col10 = col10;
    }

    /**
     * getCol100 follows getCol10 in the same text order as the fields.
     */
    public String getCol100() {
        return col100;
    }

    public void setCol100(String col100) {
        this.col100 = col100;
    }

    public String getCol11() {
        return col11;
    }

    public void setCol11(String col11) {
        this.col11 = col11;
    }

    public String getCol12() {
        return col12;
    }

    public void setCol12(String col12) {
        this.col12 = col12;
    }

    public String getCol13() {
        return col13;
    }

    public void setCol13(String col13) {
        this.col13 = col13;
    }

    public String getCol14() {
        return col14;
    }

    public void setCol14(String col14) {
        this.col14 = col14;
    }

    public String getCol15() {
        return col15;
    }

    public void setCol15(String col15) {
        this.col15 = col15;
    }

    public String getCol16() {
        return col16;
    }

    public void setCol16(String col16) {
        this.col16 = col16;
    }

    public String getCol17() {
        return col17;
    }

    public void setCol17(String col17) {
        this.col17 = col17;
    }

    public String getCol18() {
        return col18;
    }

    public void setCol18(String col18) {
        this.col18 = col18;
    }

    public String getCol19() {
        return col19;
    }

    public void setCol19(String col19) {
        this.col19 = col19;
    }

    /**
     * getCol2 comes after getCol19, matching the field order above.
     */
    public String getCol2() {
        return col2;
    }

    public void setCol2(String col2) {
        this.col2 = col2;
    }

    public String getCol20() {
        return col20;
    }

    public void setCol20(String col20) {
        this.col20 = col20;
    }

    public String getCol21() {
        return col21;
    }

    public void setCol21(String col21) {
        this.col21 = col21;
    }

    public String getCol22() {
        return col22;
    }

    public void setCol22(String col22) {
        this.col22 = col22;
    }

    public String getCol23() {
        return col23;
    }

    public void setCol23(String col23) {
        this.col23 = col23;
    }

    public String getCol24() {
        return col24;
    }

    public void setCol24(String col24) {
        this.col24 = col24;
    }

    public String getCol25() {
        return col25;
    }

    public void setCol25(String col25) {
        this.col25 = col25;
    }

    public String getCol26() {
        return col26;
    }

    public void setCol26(String col26) {
        this.col26 = col26;
    }

    public String getCol27() {
        return col27;
    }

    public void setCol27(String col27) {
        this.col27 = col27;
    }

    public String getCol28() {
        return col28;
    }

    public void setCol28(String col28) {
        this.col28 = col28;
    }

    public String getCol29() {
        return col29;
    }

    public void setCol29(String col29) {
        this.col29 = col29;
    }

    public String getCol3() {
        return col3;
    }

    public void setCol3(String col3) {
        this.col3 = col3;
    }

    /**
     * Each column has its own accessor pair, so code that picks a column by number, such as 37,
     * must map that number to getCol37 itself.
     */
    public String getCol30() {
        return col30;
    }

    public void setCol30(String col30) {
        this.col30 = col30;
    }

    public String getCol31() {
        return col31;
    }

    public void setCol31(String col31) {
        this.col31 = col31;
    }

    public String getCol32() {
        return col32;
    }

    public void setCol32(String col32) {
        this.col32 = col32;
    }

    public String getCol33() {
        return col33;
    }

    public void setCol33(String col33) {
        this.col33 = col33;
    }

    public String getCol34() {
        return col34;
    }

    public void setCol34(String col34) {
        this.col34 = col34;
    }

    public String getCol35() {
        return col35;
    }

    public void setCol35(String col35) {
        this.col35 = col35;
    }

    public String getCol36() {
        return col36;
    }

    public void setCol36(String col36) {
        this.col36 = col36;
    }

    public String getCol37() {
        return col37;
    }

    public void setCol37(String col37) {
        this.col37 = col37;
    }

    public String getCol38() {
        return col38;
    }

    public void setCol38(String col38) {
        this.col38 = col38;
    }

    public String getCol39() {
        return col39;
    }

    public void setCol39(String col39) {
        this.col39 = col39;
    }

    public String getCol4() {
        return col4;
    }

    public void setCol4(String col4) {
        this.col4 = col4;
    }

    public String getCol40() {
        return col40;
    }

    public void setCol40(String col40) {
        this.col40 = col40;
    }

    public String getCol41() {
        return col41;
    }

    public void setCol41(String col41) {
        this.col41 = col41;
    }

    public String getCol42() {
        return col42;
    }

    public void setCol42(String col42) {
        this.col42 = col42;
    }

    public String getCol43() {
        return col43;
    }

    public void setCol43(String col43) {
        this.col43 = col43;
    }

    public String getCol44() {
        return col44;
    }

    public void setCol44(String col44) {
        this.col44 = col44;
    }

    public String getCol45() {
        return col45;
    }

    public void setCol45(String col45) {
        this.col45 = col45;
    }

    public String getCol46() {
        return col46;
    }

    public void setCol46(String col46) {
        this.col46 = col46;
    }

    public String getCol47() {
        return col47;
    }

    public void setCol47(String col47) {
        this.col47 = col47;
    }

    public String getCol48() {
        return col48;
    }

    public void setCol48(String col48) {
        this.col48 = col48;
    }

    public String getCol49() {
        return col49;
    }

    public void setCol49(String col49) {
        this.col49 = col49;
    }

    public String getCol5() {
        return col5;
    }

    public void setCol5(String col5) {
        this.col5 = col5;
    }

    /**
     * These getter names keep lower case after get, so introspection sees properties col1 to
     * col100, unlike the L_ and R_ getters further down.
     */
    public String getCol50() {
        return col50;
    }

    public void setCol50(String col50) {
        this.col50 = col50;
    }

    public String getCol51() {
        return col51;
    }

    public void setCol51(String col51) {
        this.col51 = col51;
    }

    public String getCol52() {
        return col52;
    }

    public void setCol52(String col52) {
        this.col52 = col52;
    }

    public String getCol53() {
        return col53;
    }

    public void setCol53(String col53) {
        this.col53 = col53;
    }

    public String getCol54() {
        return col54;
    }

    public void setCol54(String col54) {
        this.col54 = col54;
    }

    public String getCol55() {
        return col55;
    }

    public void setCol55(String col55) {
        this.col55 = col55;
    }

    public String getCol56() {
        return col56;
    }

    public void setCol56(String col56) {
        this.col56 = col56;
    }

    public String getCol57() {
        return col57;
    }

    public void setCol57(String col57) {
        this.col57 = col57;
    }

    public String getCol58() {
        return col58;
    }

    public void setCol58(String col58) {
        this.col58 = col58;
    }

    public String getCol59() {
        return col59;
    }

    public void setCol59(String col59) {
        this.col59 = col59;
    }

    public String getCol6() {
        return col6;
    }

    public void setCol6(String col6) {
        this.col6 = col6;
    }

    public String getCol60() {
        return col60;
    }

    public void setCol60(String col60) {
        this.col60 = col60;
    }

    public String getCol61() {
        return col61;
    }

    public void setCol61(String col61) {
        this.col61 = col61;
    }

    public String getCol62() {
        return col62;
    }

    public void setCol62(String col62) {
        this.col62 = col62;
    }

    public String getCol63() {
        return col63;
    }

    public void setCol63(String col63) {
        this.col63 = col63;
    }

    public String getCol64() {
        return col64;
    }

    public void setCol64(String col64) {
        this.col64 = col64;
    }

    public String getCol65() {
        return col65;
    }

    public void setCol65(String col65) {
        this.col65 = col65;
    }

    public String getCol66() {
        return col66;
    }

    public void setCol66(String col66) {
        this.col66 = col66;
    }

    public String getCol67() {
        return col67;
    }

    public void setCol67(String col67) {
        this.col67 = col67;
    }

    public String getCol68() {
        return col68;
    }

    public void setCol68(String col68) {
        this.col68 = col68;
    }

    public String getCol69() {
        return col69;
    }

    public void setCol69(String col69) {
        this.col69 = col69;
    }

    public String getCol7() {
        return col7;
    }

    public void setCol7(String col7) {
        this.col7 = col7;
    }

    public String getCol70() {
        return col70;
    }

    public void setCol70(String col70) {
        this.col70 = col70;
    }

    public String getCol71() {
        return col71;
    }

    public void setCol71(String col71) {
        this.col71 = col71;
    }

    public String getCol72() {
        return col72;
    }

    public void setCol72(String col72) {
        this.col72 = col72;
    }

    public String getCol73() {
        return col73;
    }

    public void setCol73(String col73) {
        this.col73 = col73;
    }

    public String getCol74() {
        return col74;
    }

    public void setCol74(String col74) {
        this.col74 = col74;
    }

    public String getCol75() {
        return col75;
    }

    public void setCol75(String col75) {
        this.col75 = col75;
    }

    public String getCol76() {
        return col76;
    }

    public void setCol76(String col76) {
        this.col76 = col76;
    }

    public String getCol77() {
        return col77;
    }

    public void setCol77(String col77) {
        this.col77 = col77;
    }

    public String getCol78() {
        return col78;
    }

    public void setCol78(String col78) {
        this.col78 = col78;
    }

    public String getCol79() {
        return col79;
    }

    public void setCol79(String col79) {
        this.col79 = col79;
    }

    public String getCol8() {
        return col8;
    }

    public void setCol8(String col8) {
        this.col8 = col8;
    }

    public String getCol80() {
        return col80;
    }

    public void setCol80(String col80) {
        this.col80 = col80;
    }

    public String getCol81() {
        return col81;
    }

    public void setCol81(String col81) {
        this.col81 = col81;
    }

    public String getCol82() {
        return col82;
    }

    public void setCol82(String col82) {
        this.col82 = col82;
    }

    public String getCol83() {
        return col83;
    }

    public void setCol83(String col83) {
        this.col83 = col83;
    }

    public String getCol84() {
        return col84;
    }

    public void setCol84(String col84) {
        this.col84 = col84;
    }

    public String getCol85() {
        return col85;
    }

    public void setCol85(String col85) {
        this.col85 = col85;
    }

    public String getCol86() {
        return col86;
    }

    public void setCol86(String col86) {
        this.col86 = col86;
    }

    public String getCol87() {
        return col87;
    }

    public void setCol87(String col87) {
        this.col87 = col87;
    }

    public String getCol88() {
        return col88;
    }

    public void setCol88(String col88) {
        this.col88 = col88;
    }

    public String getCol89() {
        return col89;
    }

    public void setCol89(String col89) {
        this.col89 = col89;
    }

    /**
     * getCol9 precedes getCol90 to getCol99, the last block of column accessors.
     */
    public String getCol9() {
        return col9;
    }

    public void setCol9(String col9) {
        this.col9 = col9;
    }

    public String getCol90() {
        return col90;
    }

    public void setCol90(String col90) {
        this.col90 = col90;
    }

    public String getCol91() {
        return col91;
    }

    public void setCol91(String col91) {
        this.col91 = col91;
    }

    public String getCol92() {
        return col92;
    }

    public void setCol92(String col92) {
        this.col92 = col92;
    }

    public String getCol93() {
        return col93;
    }

    public void setCol93(String col93) {
        this.col93 = col93;
    }

    public String getCol94() {
        return col94;
    }

    public void setCol94(String col94) {
        this.col94 = col94;
    }

    public String getCol95() {
        return col95;
    }

    public void setCol95(String col95) {
        this.col95 = col95;
    }

    public String getCol96() {
        return col96;
    }

    public void setCol96(String col96) {
        this.col96 = col96;
    }

    public String getCol97() {
        return col97;
    }

    public void setCol97(String col97) {
        this.col97 = col97;
    }

    public String getCol98() {
        return col98;
    }

    public void setCol98(String col98) {
        this.col98 = col98;
    }

    public String getCol99() {
        return col99;
    }

    public void setCol99(String col99) {
        this.col99 = col99;
    }

    /**
     * Introspection keeps a name whose first two letters are capitals, so this getter appears as
     * property LAccId, not lAccId; JPA is unaffected because it reads the field.
     */
    public String getLAccId() {
        return lAccId;
    }

    public void setLAccId(String lAccId) {
        this.lAccId = lAccId;
    }

    /**
     * Returns the Character as stored; a caller writing char c = getLDrcrFlg() gets a
     * NullPointerException when the column was null.
     */
    public Character getLDrcrFlg() {
        return lDrcrFlg;
    }

    public void setLDrcrFlg(Character lDrcrFlg) {
        this.lDrcrFlg = lDrcrFlg;
    }

    /**
     * Returns the stored BigDecimal, so two lines numbered 4 and 4.0 are equal under compareTo but
     * not under equals.
     */
    public BigDecimal getLineNo() {
        return lineNo;
    }

    public void setLineNo(BigDecimal lineNo) {
        this.lineNo = lineNo;
    }

    public Character getLMoveFlg() {
        return lMoveFlg;
    }

    public void setLMoveFlg(Character lMoveFlg) {
        this.lMoveFlg = lMoveFlg;
    }

    /**
     * BigDecimal cannot be changed after creation, so handing out the stored ratio lets no caller
     * alter this entity through it.
     */
    public BigDecimal getLRatio() {
        return lRatio;
    }

    public void setLRatio(BigDecimal lRatio) {
        this.lRatio = lRatio;
    }

    public Character getLSumFlg() {
        return lSumFlg;
    }

    public void setLSumFlg(Character lSumFlg) {
        this.lSumFlg = lSumFlg;
    }

    /**
     * Returns the raw MAIN_REC_KEY value; resolving the row it names is up to the caller.
     */
    public BigDecimal getMainRecKey() {
        return mainRecKey;
    }

    public void setMainRecKey(BigDecimal mainRecKey) {
        this.mainRecKey = mainRecKey;
    }

    public BigDecimal getMasRecKey() {
        return masRecKey;
    }

    public void setMasRecKey(BigDecimal masRecKey) {
        this.masRecKey = masRecKey;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * Like the L_ getters, the R_ getters surface under introspection as RAccId, RDrcrFlg,
     * RMoveFlg, RRatio and RSumFlg.
     */
    public String getRAccId() {
        return rAccId;
    }

    public void setRAccId(String rAccId) {
        this.rAccId = rAccId;
    }

    public Character getRDrcrFlg() {
        return rDrcrFlg;
    }

    public void setRDrcrFlg(Character rDrcrFlg) {
        this.rDrcrFlg = rDrcrFlg;
    }

    public Character getRMoveFlg() {
        return rMoveFlg;
    }

    public void setRMoveFlg(Character rMoveFlg) {
        this.rMoveFlg = rMoveFlg;
    }

    public BigDecimal getRRatio() {
        return rRatio;
    }

    public void setRRatio(BigDecimal rRatio) {
        this.rRatio = rRatio;
    }

    public Character getRSumFlg() {
        return rSumFlg;
    }

    /**
     * Passing null stores null, so the R_SUM_FLG column is written empty, and later unboxing of
     * getRSumFlg() throws NullPointerException.
     */
    public void setRSumFlg(Character rSumFlg) {
        this.rSumFlg = rSumFlg;
    }
}
