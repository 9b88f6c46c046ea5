/*
 * Maps one MULORGMAS row to a JPA entity keyed by REC_KEY. It holds a FROM_ORG_ID and TO_ORG_ID
 * pair, a FROM_CURR_ID and TO_CURR_ID pair, an ORG_ID, a DEF_DEPT_ID, a DEF_PROJ_ID and ten
 * DEF_ANA_ID columns. Its ten DEF_ANA_ID slots match in number the ten ANA_ID columns of
 * Mulorgline, but this class applies no default anywhere and only stores and returns the values.
 * The provider accesses the fields directly because @Id is on a field.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The implicit no-argument constructor is used by JPA. Equality is Object identity, because equals
 * and hashCode are inherited.
 */
@Entity
@Table(name = "MULORGMAS")
public class Mulorgmas implements Serializable {

    /**
     * No generator is declared, so recKey must be assigned by the caller before persist and left
     * unchanged afterwards.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "DEF_ANA_ID1")
    private String defAnaId1;

    @Column(name = "DEF_ANA_ID10")
    private String defAnaId10;

    @Column(name = "DEF_ANA_ID2")
    private String defAnaId2;

    @Column(name = "DEF_ANA_ID3")
    private String defAnaId3;

    @Column(name = "DEF_ANA_ID4")
    private String defAnaId4;

    @Column(name = "DEF_ANA_ID5")
    private String defAnaId5;

    @Column(name = "DEF_ANA_ID6")
    private String defAnaId6;

    @Column(name = "DEF_ANA_ID7")
    private String defAnaId7;

    @Column(name = "DEF_ANA_ID8")
    private String defAnaId8;

    @Column(name = "DEF_ANA_ID9")
    private String defAnaId9;

    /**
     * DEF_DEPT_ID and DEF_PROJ_ID are plain strings. No lookup or fallback happens in this class
     * when they are null or empty.
     */
    @Column(name = "DEF_DEPT_ID")
    private String defDeptId;

    @Column(name = "DEF_PROJ_ID")
    private String defProjId;

    /**
     * The currency ids carry no rate. Nothing here converts amounts between FROM_CURR_ID and
     * TO_CURR_ID.
     */
    @Column(name = "FROM_CURR_ID")
    private String fromCurrId;

    /**
     * FROM_ORG_ID, TO_ORG_ID and ORG_ID are three independent columns. The class neither requires
     * them to differ nor checks that they match anything.
     */
    @Column(name = "FROM_ORG_ID")
    private String fromOrgId;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "TO_CURR_ID")
    private String toCurrId;

    @Column(name = "TO_ORG_ID")
    private String toOrgId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    /**
     * JPA does not support changing the identifier of a managed entity, so set recKey only on a
     * new instance.
     */
    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getDefAnaId1() {
        return defAnaId1;
    }

    public void setDefAnaId1(String defAnaId1) {
        this.defAnaId1 = defAnaId1;
    }

    public String getDefAnaId10() {
        return defAnaId10;
    }

    public void setDefAnaId10(String defAnaId10) {
        this.defAnaId10 = defAnaId10;
    }

    public String getDefAnaId2() {
        return defAnaId2;
    }

    public void setDefAnaId2(String defAnaId2) {
        this.defAnaId2 = defAnaId2;
    }

    public String getDefAnaId3() {
        return defAnaId3;
    }

    public void setDefAnaId3(String defAnaId3) {
        this.defAnaId3 = defAnaId3;
    }

    public String getDefAnaId4() {
        return defAnaId4;
    }

    public void setDefAnaId4(String defAnaId4) {
        this.defAnaId4 = defAnaId4;
    }

    public String getDefAnaId5() {
        return defAnaId5;
    }

    public void setDefAnaId5(String defAnaId5) {
        this.defAnaId5 = defAnaId5;
    }

    public String getDefAnaId6() {
        return defAnaId6;
    }

    public void setDefAnaId6(String defAnaId6) {
        this.defAnaId6 = defAnaId6;
    }

    public String getDefAnaId7() {
        return defAnaId7;
    }

    public void setDefAnaId7(String defAnaId7) {
        this.defAnaId7 = defAnaId7;
    }

    public String getDefAnaId8() {
        return defAnaId8;
    }

    public void setDefAnaId8(String defAnaId8) {
        this.defAnaId8 = defAnaId8;
    }

    public String getDefAnaId9() {
        return defAnaId9;
    }

    public void setDefAnaId9(String defAnaId9) {
        this.defAnaId9 = defAnaId9;
    }

    public String getDefDeptId() {
        return defDeptId;
    }

    public void setDefDeptId(String defDeptId) {
        this.defDeptId = defDeptId;
    }

    public String getDefProjId() {
        return defProjId;
    }

    public void setDefProjId(String defProjId) {
        this.defProjId = defProjId;
    }

    public String getFromCurrId() {
        return fromCurrId;
    }

    public void setFromCurrId(String fromCurrId) {
        this.fromCurrId = fromCurrId;
    }

    public String getFromOrgId() {
        return fromOrgId;
    }

    public void setFromOrgId(String fromOrgId) {
        this.fromOrgId = fromOrgId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * Returns the TO_CURR_ID text as stored, or null for a NULL column. No trimming or case change
     * is applied.
     */
    public String getToCurrId() {
        return toCurrId;
    }

    public void setToCurrId(String toCurrId) {
        this.toCurrId = toCurrId;
    }

    public String getToOrgId() {
        return toOrgId;
    }

    public void setToOrgId(String toOrgId) {
        this.toOrgId = toOrgId;
    }
}
