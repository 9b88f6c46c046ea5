/*
 * Maps each row of POS_SHOP_MAS_VIEW to a JPA entity identified by the SHOP_ID string. Each entity
 * carries SHOP_NAME, a SHOPTYPE_ID/SHOPTYPE_NAME pair and eight numbered CATn_ID/CATn_NAME pairs,
 * all as Strings. The provider reads and writes the fields directly because @Id is on a field, so
 * the accessors serve only application code and do no checks. No serialVersionUID is declared, so
 * Java serialization derives one from the class shape; adding or removing a field makes previously
 * serialized instances unreadable.
 */
package com.bririren.beans;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * No constructor is declared, so Java supplies the public no-argument one that JPA needs to create
 * instances; adding a constructor with parameters removes it unless a no-argument one is written
 * as well.
 */
@Entity
@Table(name = "POS_SHOP_MAS_VIEW")
public class PosShopMasView implements Serializable {

    /**
     * The key is a String, so Java equality is exact and case-sensitive: "A1" and "a1" are two
     * different entity identities.
     */
    @Id
    @Column(name = "SHOP_ID")
    private String shopId;

    /**
     * Each level n keeps its id and its name in two separate fields; nothing here ties a CATn_NAME
     * to its CATn_ID, so setting one leaves the other unchanged.
     */
    @Column(name = "CAT1_ID")
    private String cat1Id;

    @Column(name = "CAT1_NAME")
    private String cat1Name;

    @Column(name = "CAT2_ID")
    private String cat2Id;

    @Column(name = "CAT2_NAME")
    private String cat2Name;

    @Column(name = "CAT3_ID")
    private String cat3Id;

    @Column(name = "CAT3_NAME")
    private String cat3Name;

    @Column(name = "CAT4_ID")
    private String cat4Id;

    @Column(name = "CAT4_NAME")
    private String cat4Name;

    @Column(name = "CAT5_ID")
    private String cat5Id;

    @Column(name = "CAT5_NAME")
    private String cat5Name;

    @Column(name = "CAT6_ID")
    private String cat6Id;

    @Column(name = "CAT6_NAME")
    private String cat6Name;

    @Column(name = "CAT7_ID")
    private String cat7Id;

    @Column(name = "CAT7_NAME")
    private String cat7Name;

    @Column(name = "CAT8_ID")
    private String cat8Id;

    @Column(name = "CAT8_NAME")
    private String cat8Name;

    @Column(name = "SHOP_NAME")
    private String shopName;

    @Column(name = "SHOPTYPE_ID")
    private String shoptypeId;

    @Column(name = "SHOPTYPE_NAME")
    private String shoptypeName;

    /**
     * Accessors are plain field reads and writes; because the provider uses field access, any code
     * added to a setter does not run when rows are loaded.
     */
    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getCat1Id() {
        return cat1Id;
    }

    public void setCat1Id(String cat1Id) {
        this.cat1Id = cat1Id;
    }

    public String getCat1Name() {
        return cat1Name;
    }

    public void setCat1Name(String cat1Name) {
        this.cat1Name = cat1Name;
    }

    public String getCat2Id() {
        return cat2Id;
    }

    public void setCat2Id(String cat2Id) {
        this.cat2Id = cat2Id;
    }

    public String getCat2Name() {
        return cat2Name;
    }

    public void setCat2Name(String cat2Name) {
        this.cat2Name = cat2Name;
    }

    public String getCat3Id() {
        return cat3Id;
    }

    public void setCat3Id(String cat3Id) {
        this.cat3Id = cat3Id;
    }

    public String getCat3Name() {
        return cat3Name;
    }

    public void setCat3Name(String cat3Name) {
        this.cat3Name = cat3Name;
    }

    public String getCat4Id() {
        return cat4Id;
    }

    public void setCat4Id(String cat4Id) {
        this.cat4Id = cat4Id;
    }

    public String getCat4Name() {
        return cat4Name;
    }

    public void setCat4Name(String cat4Name) {
        this.cat4Name = cat4Name;
    }

    public String getCat5Id() {
        return cat5Id;
    }

    public void setCat5Id(String cat5Id) {
        this.cat5Id = cat5Id;
    }

    public String getCat5Name() {
        return cat5Name;
    }

    public void setCat5Name(String cat5Name) {
        this.cat5Name = cat5Name;
    }

    public String getCat6Id() {
        return cat6Id;
    }

    public void setCat6Id(String cat6Id) {
        this.cat6Id = cat6Id;
    }

    public String getCat6Name() {
        return cat6Name;
    }

    public void setCat6Name(String cat6Name) {
        this.cat6Name = cat6Name;
    }

    public String getCat7Id() {
        return cat7Id;
    }

    public void setCat7Id(String cat7Id) {
        this.cat7Id = cat7Id;
    }

    public String getCat7Name() {
        return cat7Name;
    }

    public void setCat7Name(String cat7Name) {
        this.cat7Name = cat7Name;
    }

    public String getCat8Id() {
        return cat8Id;
    }

    public void setCat8Id(String cat8Id) {
        this.cat8Id = cat8Id;
    }

    public String getCat8Name() {
        return cat8Name;
    }

    public void setCat8Name(String cat8Name) {
        this.cat8Name = cat8Name;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShoptypeId() {
        return shoptypeId;
    }

    public void setShoptypeId(String shoptypeId) {
        this.shoptypeId = shoptypeId;
    }

    public String getShoptypeName() {
        return shoptypeName;
    }

    public void setShoptypeName(String shoptypeName) {
        this.shoptypeName = shoptypeName;
    }
}
