/*
 * Holds one label's data as a JavaBean whose every setter reports the change through a shared
 * PropertyChangeSupport. Each setter reads the old value, stores the new one and then fires an
 * event named after the property, so a listener calling the getter during the event sees the
 * stored value. The event names match the getter and setter names, so listeners can match events
 * to properties by those names. Events are delivered synchronously on the thread that calls the
 * setter.
 */
package com.solrolin.app.barcodeprn.internal;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.BigDecimal;

/**
 * A label to print: a sales item (PLUMASSALE) with the prices and codes printed on it and how many
 * labels of it to print. Its changes are told to listeners, for the table bound to the list of
 * labels.
 */
public class PluMasSale {

    /**
     * No setter checks its input, so null is accepted for every String and BigDecimal field here.
     */
    private String pluId;
    private String stkId;
    private String name;
    private String model;
    private String lineType;
    private String uomId;
    private String orgId;
    private String brandId;
    /**
     * There are eight category ids, cat1Id to cat8Id, each with its own getter, setter and event
     * name.
     */
    private String cat1Id;
    private String cat2Id;
    private String cat3Id;
    private String cat4Id;
    private String cat5Id;
    private String cat6Id;
    private String cat7Id;
    private String cat8Id;
    /**
     * ref1 to ref4 pair by number with refFlg1 to refFlg4, declared below.
     */
    private String ref1;
    private String ref2;
    private String ref3;
    private String ref4;
    private String refFlg1;
    private String refFlg2;
    private String refFlg3;
    private String refFlg4;
    private String srnContFlg;
    /**
     * Five stock attributes are kept as stkattrN with stkattrNId, for N from 1 to 5.
     */
    private String stkattr1;
    private String stkattr1Id;
    private String stkattr2;
    private String stkattr2Id;
    private String stkattr3;
    private String stkattr3Id;
    private String stkattr4;
    private String stkattr4Id;
    private String stkattr5;
    private String stkattr5Id;
    private String stkattr1Ref1;
    private String unitWeightUom;
    /**
     * There are two bar code strings, and each setter fires on its own, so setting both gives two
     * events.
     */
    private String barCode1;
    private String barCode2;
    /**
     * netPrice is a String while the other prices are BigDecimal, so a listener gets text for this
     * one and numbers for the rest.
     */
    private String netPrice;
    /**
     * BigDecimal equality counts scale, so setting 1.00 over 1.0 fires an event even though the
     * amounts are equal.
     */
    private BigDecimal unitWeight;
    private BigDecimal volumn;
    private BigDecimal listPrice;
    private BigDecimal retailListPrice;
    private BigDecimal retailNetPrice;
    private BigDecimal refPrice1;
    /**
     * This is an int that defaults to 0, so a new label has a print count of zero until it is set.
     */
    private int printTimes;

    /**
     * Getters return the stored field directly and never fire events.
     */
    public String getPluId() {
        return pluId;
    }

    /**
     * Every setter below follows the same pattern: keep the old value, assign, then fire with old
     * and new.
     */
    public void setPluId(String pluId) {
        // The old value must be read before the assignment, or the event would carry the new value
        // twice and be dropped as no change.
        String oldPluId = this.pluId;
        this.pluId = pluId;
        // No event goes out when old and new are equal and non-null; replacing null with null
        // still fires one.
        propertyChangeSupport.firePropertyChange("pluId", oldPluId, pluId);
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        String oldStkId = this.stkId;
        this.stkId = stkId;
        propertyChangeSupport.firePropertyChange("stkId", oldStkId, stkId);
    }

    public String getName() {
        return name;
    }

    /**
     * Setting "Pen" over "Pen" sends nothing, while "Pen" over null sends an event with an old
     * value of null.
     */
    public void setName(String name) {
        String oldName = this.name;
        this.name = name;
        propertyChangeSupport.firePropertyChange("name", oldName, name);
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        String oldModel = this.model;
        this.model = model;
        propertyChangeSupport.firePropertyChange("model", oldModel, model);
    }

    public String getLineType() {
        return lineType;
    }

    /**
     * lineType is free text, and no value is checked or limited here.
     */
    public void setLineType(String lineType) {
        String oldLineType = this.lineType;
        this.lineType = lineType;
        propertyChangeSupport.firePropertyChange("lineType", oldLineType, lineType);
    }

    public String getUomId() {
        return uomId;
    }

    public void setUomId(String uomId) {
        String oldUomId = this.uomId;
        this.uomId = uomId;
        propertyChangeSupport.firePropertyChange("uomId", oldUomId, uomId);
    }

    public String getOrgId() {
        return orgId;
    }

    /**
     * orgId is only stored and reported, and nothing in this class ties it to the other fields.
     */
    public void setOrgId(String orgId) {
        String oldOrgId = this.orgId;
        this.orgId = orgId;
        propertyChangeSupport.firePropertyChange("orgId", oldOrgId, orgId);
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        String oldBrandId = this.brandId;
        this.brandId = brandId;
        propertyChangeSupport.firePropertyChange("brandId", oldBrandId, brandId);
    }

    public String getCat1Id() {
        return cat1Id;
    }

    /**
     * The event name is spelled out in each setter, so renaming a property means changing the
     * getter, the setter and this string together.
     */
    public void setCat1Id(String cat1Id) {
        String oldCat1Id = this.cat1Id;
        this.cat1Id = cat1Id;
        propertyChangeSupport.firePropertyChange("cat1Id", oldCat1Id, cat1Id);
    }

    public String getCat2Id() {
        return cat2Id;
    }

    public void setCat2Id(String cat2Id) {
        String oldCat2Id = this.cat2Id;
        this.cat2Id = cat2Id;
        propertyChangeSupport.firePropertyChange("cat2Id", oldCat2Id, cat2Id);
    }

    public String getCat3Id() {
        return cat3Id;
    }

    public void setCat3Id(String cat3Id) {
        String oldCat3Id = this.cat3Id;
        this.cat3Id = cat3Id;
        propertyChangeSupport.firePropertyChange("cat3Id", oldCat3Id, cat3Id);
    }

    public String getCat4Id() {
        return cat4Id;
    }

    public void setCat4Id(String cat4Id) {
        String oldCat4Id = this.cat4Id;
        this.cat4Id = cat4Id;
        propertyChangeSupport.firePropertyChange("cat4Id", oldCat4Id, cat4Id);
    }

    public String getCat5Id() {
        return cat5Id;
    }

    public void setCat5Id(String cat5Id) {
        String oldCat5Id = this.cat5Id;
        this.cat5Id = cat5Id;
        propertyChangeSupport.firePropertyChange("cat5Id", oldCat5Id, cat5Id);
    }

    public String getCat6Id() {
        return cat6Id;
    }

    public void setCat6Id(String cat6Id) {
        String oldCat6Id = this.cat6Id;
        this.cat6Id = cat6Id;
        propertyChangeSupport.firePropertyChange("cat6Id", oldCat6Id, cat6Id);
    }

    public String getCat7Id() {
        return cat7Id;
    }

    public void setCat7Id(String cat7Id) {
        String oldCat7Id = this.cat7Id;
        this.cat7Id = cat7Id;
        propertyChangeSupport.firePropertyChange("cat7Id", oldCat7Id, cat7Id);
    }

    public String getCat8Id() {
        return cat8Id;
    }

    public void setCat8Id(String cat8Id) {
        String oldCat8Id = this.cat8Id;
        this.cat8Id = cat8Id;
        propertyChangeSupport.firePropertyChange("cat8Id", oldCat8Id, cat8Id);
    }

    public String getRef1() {
        return ref1;
    }

    public void setRef1(String ref1) {
        String oldRef1 = this.ref1;
        this.ref1 = ref1;
        propertyChangeSupport.firePropertyChange("ref1", oldRef1, ref1);
    }

    public String getRef2() {
        return ref2;
    }

    public void setRef2(String ref2) {
        String oldRef2 = this.ref2;
        this.ref2 = ref2;
        propertyChangeSupport.firePropertyChange("ref2", oldRef2, ref2);
    }

    public String getRef3() {
        return ref3;
    }

    public void setRef3(String ref3) {
        String oldRef3 = this.ref3;
        this.ref3 = ref3;
        propertyChangeSupport.firePropertyChange("ref3", oldRef3, ref3);
    }

    public String getRef4() {
        return ref4;
    }

    public void setRef4(String ref4) {
        String oldRef4 = this.ref4;
        this.ref4 = ref4;
        propertyChangeSupport.firePropertyChange("ref4", oldRef4, ref4);
    }

    public String getRefFlg1() {
        return refFlg1;
    }

    /**
     * Setting refFlg1 does not touch ref1, so a listener that needs both must read the other
     * through its getter.
     */
    public void setRefFlg1(String refFlg1) {
        String oldRefFlg1 = this.refFlg1;
        this.refFlg1 = refFlg1;
        propertyChangeSupport.firePropertyChange("refFlg1", oldRefFlg1, refFlg1);
    }

    public String getRefFlg2() {
        return refFlg2;
    }

    public void setRefFlg2(String refFlg2) {
        String oldRefFlg2 = this.refFlg2;
        this.refFlg2 = refFlg2;
        propertyChangeSupport.firePropertyChange("refFlg2", oldRefFlg2, refFlg2);
    }

    public String getRefFlg3() {
        return refFlg3;
    }

    public void setRefFlg3(String refFlg3) {
        String oldRefFlg3 = this.refFlg3;
        this.refFlg3 = refFlg3;
        propertyChangeSupport.firePropertyChange("refFlg3", oldRefFlg3, refFlg3);
    }

    public String getRefFlg4() {
        return refFlg4;
    }

    /**
     * Flags are Strings, not booleans, so listeners compare text, and null is a separate value
     * from any flag text.
     */
    public void setRefFlg4(String refFlg4) {
        String oldRefFlg4 = this.refFlg4;
        this.refFlg4 = refFlg4;
        propertyChangeSupport.firePropertyChange("refFlg4", oldRefFlg4, refFlg4);
    }

    public String getSrnContFlg() {
        return srnContFlg;
    }

    public void setSrnContFlg(String srnContFlg) {
        String oldSrnContFlg = this.srnContFlg;
        this.srnContFlg = srnContFlg;
        propertyChangeSupport.firePropertyChange("srnContFlg", oldSrnContFlg, srnContFlg);
    }

    public String getStkattr1() {
        return stkattr1;
    }

    /**
     * stkattr1 and stkattr1Id are separate properties. Setting both sends two events, and a
     * listener may see the first change before the second is made.
     */
    public void setStkattr1(String stkattr1) {
        String oldStkattr1 = this.stkattr1;
        this.stkattr1 = stkattr1;
        propertyChangeSupport.firePropertyChange("stkattr1", oldStkattr1, stkattr1);
    }

    public String getStkattr1Id() {
        return stkattr1Id;
    }

    public void setStkattr1Id(String stkattr1Id) {
        String oldStkattr1Id = this.stkattr1Id;
        this.stkattr1Id = stkattr1Id;
        propertyChangeSupport.firePropertyChange("stkattr1Id", oldStkattr1Id, stkattr1Id);
    }

    public String getStkattr2() {
        return stkattr2;
    }

    public void setStkattr2(String stkattr2) {
        String oldStkattr2 = this.stkattr2;
        this.stkattr2 = stkattr2;
        propertyChangeSupport.firePropertyChange("stkattr2", oldStkattr2, stkattr2);
    }

    public String getStkattr2Id() {
        return stkattr2Id;
    }

    public void setStkattr2Id(String stkattr2Id) {
        String oldStkattr2Id = this.stkattr2Id;
        this.stkattr2Id = stkattr2Id;
        propertyChangeSupport.firePropertyChange("stkattr2Id", oldStkattr2Id, stkattr2Id);
    }

    public String getStkattr3() {
        return stkattr3;
    }

    public void setStkattr3(String stkattr3) {
        String oldStkattr3 = this.stkattr3;
        this.stkattr3 = stkattr3;
        propertyChangeSupport.firePropertyChange("stkattr3", oldStkattr3, stkattr3);
    }

    public String getStkattr3Id() {
        return stkattr3Id;
    }

    public void setStkattr3Id(String stkattr3Id) {
        String oldStkattr3Id = this.stkattr3Id;
        this.stkattr3Id = stkattr3Id;
        propertyChangeSupport.firePropertyChange("stkattr3Id", oldStkattr3Id, stkattr3Id);
    }

    public String getStkattr4() {
        return stkattr4;
    }

    public void setStkattr4(String stkattr4) {
        String oldStkattr4 = this.stkattr4;
        this.stkattr4 = stkattr4;
        propertyChangeSupport.firePropertyChange("stkattr4", oldStkattr4, stkattr4);
    }

    public String getStkattr4Id() {
        return stkattr4Id;
    }

    public void setStkattr4Id(String stkattr4Id) {
        String oldStkattr4Id = this.stkattr4Id;
        this.stkattr4Id = stkattr4Id;
        propertyChangeSupport.firePropertyChange("stkattr4Id", oldStkattr4Id, stkattr4Id);
    }

    public String getStkattr5() {
        return stkattr5;
    }

    public void setStkattr5(String stkattr5) {
        String oldStkattr5 = this.stkattr5;
        this.stkattr5 = stkattr5;
        propertyChangeSupport.firePropertyChange("stkattr5", oldStkattr5, stkattr5);
    }

    public String getStkattr5Id() {
        return stkattr5Id;
    }

    /**
     * The caller decides the order of the pair: setting stkattr5Id before stkattr5 gives listeners
     * the id first.
     */
    public void setStkattr5Id(String stkattr5Id) {
        String oldStkattr5Id = this.stkattr5Id;
        this.stkattr5Id = stkattr5Id;
        propertyChangeSupport.firePropertyChange("stkattr5Id", oldStkattr5Id, stkattr5Id);
    }

    public String getStkattr1Ref1() {
        return stkattr1Ref1;
    }

    /**
     * Despite the shared prefix, this is its own property with its own event name.
     */
    public void setStkattr1Ref1(String stkattr1Ref1) {
        String oldStkattr1Ref1 = this.stkattr1Ref1;
        this.stkattr1Ref1 = stkattr1Ref1;
        propertyChangeSupport.firePropertyChange("stkattr1Ref1", oldStkattr1Ref1, stkattr1Ref1);
    }

    public String getUnitWeightUom() {
        return unitWeightUom;
    }

    public void setUnitWeightUom(String unitWeightUom) {
        String oldUnitWeightUom = this.unitWeightUom;
        this.unitWeightUom = unitWeightUom;
        propertyChangeSupport.firePropertyChange("unitWeightUom", oldUnitWeightUom, unitWeightUom);
    }

    public String getBarCode1() {
        return barCode1;
    }

    /**
     * Bar codes are stored as text, so leading zeros survive, and no length or check digit is
     * verified.
     */
    public void setBarCode1(String barCode1) {
        String oldBarCode1 = this.barCode1;
        this.barCode1 = barCode1;
        propertyChangeSupport.firePropertyChange("barCode1", oldBarCode1, barCode1);
    }

    public String getBarCode2() {
        return barCode2;
    }

    public void setBarCode2(String barCode2) {
        String oldBarCode2 = this.barCode2;
        this.barCode2 = barCode2;
        propertyChangeSupport.firePropertyChange("barCode2", oldBarCode2, barCode2);
    }

    public String getNetPrice() {
        return netPrice;
    }

    /**
     * The text is stored as given, with no check that it holds a number.
     */
    public void setNetPrice(String netPrice) {
        String oldNetPrice = this.netPrice;
        this.netPrice = netPrice;
        propertyChangeSupport.firePropertyChange("netPrice", oldNetPrice, netPrice);
    }

    public BigDecimal getUnitWeight() {
        return unitWeight;
    }

    /**
     * unitWeight and unitWeightUom are set separately, so between the two calls listeners can see
     * a weight paired with the old unit.
     */
    public void setUnitWeight(BigDecimal unitWeight) {
        BigDecimal oldUnitWeight = this.unitWeight;
        this.unitWeight = unitWeight;
        propertyChangeSupport.firePropertyChange("unitWeight", oldUnitWeight, unitWeight);
    }

    public BigDecimal getVolumn() {
        return volumn;
    }

    /**
     * The event name is "volumn", the same as the getter and setter, so listeners must match it
     * exactly.
     */
    public void setVolumn(BigDecimal volumn) {
        BigDecimal oldVolumn = this.volumn;
        this.volumn = volumn;
        propertyChangeSupport.firePropertyChange("volumn", oldVolumn, volumn);
    }

    public BigDecimal getListPrice() {
        return listPrice;
    }

    /**
     * The BigDecimal passed in is stored as the same object, and because it is immutable it cannot
     * change afterwards.
     */
    public void setListPrice(BigDecimal listPrice) {
        BigDecimal oldListPrice = this.listPrice;
        this.listPrice = listPrice;
        propertyChangeSupport.firePropertyChange("listPrice", oldListPrice, listPrice);
    }

    public BigDecimal getRetailListPrice() {
        return retailListPrice;
    }

    /**
     * retailListPrice and listPrice are independent, and neither setter derives one from the
     * other.
     */
    public void setRetailListPrice(BigDecimal retailListPrice) {
        BigDecimal oldRetailListPrice = this.retailListPrice;
        this.retailListPrice = retailListPrice;
        propertyChangeSupport.firePropertyChange("retailListPrice", oldRetailListPrice, retailListPrice);
    }

    public BigDecimal getRetailNetPrice() {
        return retailNetPrice;
    }

    /**
     * retailNetPrice and netPrice are separate fields of different types, and setting one never
     * changes the other.
     */
    public void setRetailNetPrice(BigDecimal retailNetPrice) {
        BigDecimal oldRetailNetPrice = this.retailNetPrice;
        this.retailNetPrice = retailNetPrice;
        propertyChangeSupport.firePropertyChange("retailNetPrice", oldRetailNetPrice, retailNetPrice);
    }

    public BigDecimal getRefPrice1() {
        return refPrice1;
    }

    /**
     * Passing null clears the price, and an event goes out even if the old price was already null.
     */
    public void setRefPrice1(BigDecimal refPrice1) {
        BigDecimal oldRefPrice1 = this.refPrice1;
        this.refPrice1 = refPrice1;
        propertyChangeSupport.firePropertyChange("refPrice1", oldRefPrice1, refPrice1);
    }

    public int getPrintTimes() {
        return printTimes;
    }

    /**
     * This uses the int overload, which fires only when the two numbers differ and then boxes
     * them, so listeners get Integer values. A negative count is stored as well.
     */
    public void setPrintTimes(int printTimes) {
        int oldPrintTimes = this.printTimes;
        this.printTimes = printTimes;
        propertyChangeSupport.firePropertyChange("printTimes", oldPrintTimes, printTimes);
    }

    /**
     * A null listener is ignored, and a listener added twice is told of each change twice.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Each call removes one registration, so a listener added twice needs two removals.
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * This is created with this bean as the event source. Field initializers run at construction,
     * so it exists before any setter can be called, even though it is declared last. transient
     * keeps the listener list out of any serialized form.
     */
    private final transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
}
