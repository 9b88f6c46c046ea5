/*
 * Maps one STOREMAS row to a flat object of strings and single-character flags, keyed by the
 * numeric REC_KEY. Identifiers such as LOC_ID, WH_ID, ZONE_ID and the three STORECATn_ID values
 * are plain Strings, not mapped associations, so loading a row fetches only this table. Every
 * accessor just stores or returns its field with no checks, so nulls and any character reach the
 * database as given.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "STOREMAS")
public class Storemas implements Serializable {

    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    /**
     * LOC_ID is also a column of StoremasLoc, whose rows each hold a STORE_ID and a LOC_ID. This
     * field holds one value only, and nothing here keeps it in step with those rows.
     */
    @Column(name = "LOC_ID")
    private String locId;

    @Column(name = "ACC_ID")
    private String accId;

    /**
     * ATP_INTRANSIT, ATP_IP, ATP_PO and ATP_PR are four separate one-character columns. Each can
     * be null, and no code here ties one to another.
     */
    @Column(name = "ATP_INTRANSIT")
    private Character atpIntransit;

    @Column(name = "ATP_IP")
    private Character atpIp;

    @Column(name = "ATP_PO")
    private Character atpPo;

    @Column(name = "ATP_PR")
    private Character atpPr;

    /**
     * AUTO_ADJ is a one-character column like the flags around it, and the boxed type lets a NULL
     * column load as null.
     */
    @Column(name = "AUTO_ADJ")
    private Character autoAdj;

    @Column(name = "NAME")
    private String name;

    @Column(name = "ORG_ID")
    private String orgId;

    /**
     * The six RES_ fields below share the suffixes of the ATP_ group, plus SP and SQC. Each is
     * read and written on its own.
     */
    @Column(name = "RES_INTRANSIT")
    private Character resIntransit;

    @Column(name = "RES_IP")
    private Character resIp;

    @Column(name = "RES_PO")
    private Character resPo;

    @Column(name = "RES_PR")
    private Character resPr;

    @Column(name = "RES_SP")
    private Character resSp;

    @Column(name = "RES_SQC")
    private Character resSqc;

    /**
     * STATUS_FLG is a single Character. Code testing it should compare with equals, or unbox only
     * after a null check, since a null flag throws on unboxing.
     */
    @Column(name = "STATUS_FLG")
    private Character statusFlg;

    @Column(name = "STORE_ID")
    private String storeId;

    /**
     * STORE_TYPE is a Character, while Storetype keeps STORETYPE_ID as a String, so a Java
     * comparison needs a conversion: Character.valueOf('A').equals("A") is false.
     */
    @Column(name = "STORE_TYPE")
    private Character storeType;

    /**
     * STORECAT1_ID, STORECAT2_ID and STORECAT3_ID hold String values under the same column names
     * as the id fields of Storecat1, Storecat2 and Storecat3. Matching them is left to queries.
     */
    @Column(name = "STORECAT1_ID")
    private String storecat1Id;

    @Column(name = "STORECAT2_ID")
    private String storecat2Id;

    @Column(name = "STORECAT3_ID")
    private String storecat3Id;

    /**
     * VIEW_BY_OTHERS is another nullable one-character column, and this class sets no default for
     * it.
     */
    @Column(name = "VIEW_BY_OTHERS")
    private Character viewByOthers;

    @Column(name = "WH_ID")
    private String whId;

    @Column(name = "ZONE_ID")
    private String zoneId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public String getLocId() {
        return locId;
    }

    public void setLocId(String locId) {
        this.locId = locId;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public Character getAtpIntransit() {
        return atpIntransit;
    }

    public void setAtpIntransit(Character atpIntransit) {
        this.atpIntransit = atpIntransit;
    }

    public Character getAtpIp() {
        return atpIp;
    }

    public void setAtpIp(Character atpIp) {
        this.atpIp = atpIp;
    }

    public Character getAtpPo() {
        return atpPo;
    }

    public void setAtpPo(Character atpPo) {
        this.atpPo = atpPo;
    }

    public Character getAtpPr() {
        return atpPr;
    }

    public void setAtpPr(Character atpPr) {
        this.atpPr = atpPr;
    }

    public Character getAutoAdj() {
        return autoAdj;
    }

    public void setAutoAdj(Character autoAdj) {
        this.autoAdj = autoAdj;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public Character getResIntransit() {
        return resIntransit;
    }

    public void setResIntransit(Character resIntransit) {
        this.resIntransit = resIntransit;
    }

    public Character getResIp() {
        return resIp;
    }

    public void setResIp(Character resIp) {
        this.resIp = resIp;
    }

    public Character getResPo() {
        return resPo;
    }

    public void setResPo(Character resPo) {
        this.resPo = resPo;
    }

    public Character getResPr() {
        return resPr;
    }

    public void setResPr(Character resPr) {
        this.resPr = resPr;
    }

    public Character getResSp() {
        return resSp;
    }

    public void setResSp(Character resSp) {
        this.resSp = resSp;
    }

    public Character getResSqc() {
        return resSqc;
    }

    public void setResSqc(Character resSqc) {
        this.resSqc = resSqc;
    }

    public Character getStatusFlg() {
        return statusFlg;
    }

    public void setStatusFlg(Character statusFlg) {
        this.statusFlg = statusFlg;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public Character getStoreType() {
        return storeType;
    }

    public void setStoreType(Character storeType) {
        this.storeType = storeType;
    }

    public String getStorecat1Id() {
        return storecat1Id;
    }

    public void setStorecat1Id(String storecat1Id) {
        this.storecat1Id = storecat1Id;
    }

    public String getStorecat2Id() {
        return storecat2Id;
    }

    public void setStorecat2Id(String storecat2Id) {
        this.storecat2Id = storecat2Id;
    }

    public String getStorecat3Id() {
        return storecat3Id;
    }

    public void setStorecat3Id(String storecat3Id) {
        this.storecat3Id = storecat3Id;
    }

    public Character getViewByOthers() {
        return viewByOthers;
    }

    public void setViewByOthers(Character viewByOthers) {
        this.viewByOthers = viewByOthers;
    }

    public String getWhId() {
        return whId;
    }

    public void setWhId(String whId) {
        this.whId = whId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }
}
