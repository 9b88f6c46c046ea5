/*
 * Maps one ROUTEOPT row, keyed by REC_KEY, that is tied to a route through ROUTE_ID and ORG_ID. It
 * carries identifiers, numbering strings, time values, unit codes, supplier, currency, price and
 * several rate columns. The class only holds values: every getter returns its field and every
 * setter stores its argument unchecked. The annotations sit on the fields, so JPA uses the fields
 * directly.
 */
package com.bririren.pst.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "ROUTEOPT")
public class Routeopt implements Serializable {

    /**
     * The key is a BigDecimal and equals is not overridden, so instance comparison is by identity.
     * BigDecimal equality also counts scale, so keys 7 and 7.00 differ under equals even though
     * compareTo gives 0.
     */
    @Id
    @Column(name = "REC_KEY")
    private BigDecimal recKey;

    @Column(name = "CONVERT_RATE")
    private BigDecimal convertRate;

    @Column(name = "CURR_ID")
    private String currId;

    @Column(name = "DESCRIPTION")
    private String description;

    @Column(name = "OPT_ID")
    private String optId;

    /**
     * OPT_NO and PRE_OPT_NO are strings, so any ordering between them compares text rather than
     * numbers. For example, "10" sorts before "9" under String.compareTo.
     */
    @Column(name = "OPT_NO")
    private String optNo;

    /**
     * OPT_TIME and SETUP_TIME are stored as given, with the Character columns OPT_UOM and
     * SETUP_UOM kept in separate fields. No method combines them or converts a time, so callers
     * must read the matching Character field alongside each time.
     */
    @Column(name = "OPT_TIME")
    private BigDecimal optTime;

    /**
     * OPT_TIME_FLG, OPT_TYPE, OPT_UOM and SETUP_UOM are Character wrappers that can be null, and
     * unboxing a null into a char throws NullPointerException. The codes they accept are not
     * checked here.
     */
    @Column(name = "OPT_TIME_FLG")
    private Character optTimeFlg;

    @Column(name = "OPT_TYPE")
    private Character optType;

    @Column(name = "OPT_UOM")
    private Character optUom;

    @Column(name = "PRE_OPT_NO")
    private String preOptNo;

    /**
     * PRICE, CONVERT_RATE, COST_RATE, EQUV_RATE, RPT_UOM_RATIO and SHRINK_RATE are independent
     * BigDecimal fields, and no method multiplies or divides them. Any rate arithmetic, and its
     * rounding, is left to callers. BigDecimal.divide without a MathContext throws
     * ArithmeticException on non-terminating results such as 1 divided by 3.
     */
    @Column(name = "PRICE")
    private BigDecimal price;

    /**
     * REF1 to REF4 are free strings with no length or format check in this class.
     */
    @Column(name = "REF1")
    private String ref1;

    @Column(name = "REF2")
    private String ref2;

    @Column(name = "REF3")
    private String ref3;

    @Column(name = "REF4")
    private String ref4;

    @Column(name = "SETUP_TIME")
    private BigDecimal setupTime;

    @Column(name = "SETUP_UOM")
    private Character setupUom;

    /**
     * SUPP_ID and SUPP_NAME are stored separately, so changing the id does not update the name,
     * and the reverse holds too.
     */
    @Column(name = "SUPP_ID")
    private String suppId;

    @Column(name = "SUPP_NAME")
    private String suppName;

    @Column(name = "UOM_ID")
    private String uomId;

    @Column(name = "COST_RATE")
    private BigDecimal costRate;

    @Column(name = "EQUV_RATE")
    private BigDecimal equvRate;

    @Column(name = "ORG_ID")
    private String orgId;

    @Column(name = "ROUTE_ID")
    private String routeId;

    @Column(name = "RPT_UOM_RATIO")
    private BigDecimal rptUomRatio;

    @Column(name = "SHRINK_RATE")
    private BigDecimal shrinkRate;

    /**
     * UOM_ID, RPT_UOM_ID and STK_UOM_ID are three separate unit fields, and none is derived from
     * another or from RPT_UOM_RATIO. A caller changing one must keep the others consistent itself.
     */
    @Column(name = "RPT_UOM_ID")
    private String rptUomId;

    @Column(name = "STK_UOM_ID")
    private String stkUomId;

    public BigDecimal getRecKey() {
        return recKey;
    }

    public void setRecKey(BigDecimal recKey) {
        this.recKey = recKey;
    }

    public BigDecimal getConvertRate() {
        return convertRate;
    }

    public void setConvertRate(BigDecimal convertRate) {
        this.convertRate = convertRate;
    }

    public String getCurrId() {
        return currId;
    }

    public void setCurrId(String currId) {
        this.currId = currId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOptId() {
        return optId;
    }

    public void setOptId(String optId) {
        this.optId = optId;
    }

    public String getOptNo() {
        return optNo;
    }

    public void setOptNo(String optNo) {
        this.optNo = optNo;
    }

    public BigDecimal getOptTime() {
        return optTime;
    }

    public void setOptTime(BigDecimal optTime) {
        this.optTime = optTime;
    }

    public Character getOptTimeFlg() {
        return optTimeFlg;
    }

    public void setOptTimeFlg(Character optTimeFlg) {
        this.optTimeFlg = optTimeFlg;
    }

    public Character getOptType() {
        return optType;
    }

    public void setOptType(Character optType) {
        this.optType = optType;
    }

    public Character getOptUom() {
        return optUom;
    }

    public void setOptUom(Character optUom) {
        this.optUom = optUom;
    }

    public String getPreOptNo() {
        return preOptNo;
    }

    public void setPreOptNo(String preOptNo) {
        this.preOptNo = preOptNo;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getRef1() {
        return ref1;
    }

    public void setRef1(String ref1) {
        this.ref1 = ref1;
    }

    public String getRef2() {
        return ref2;
    }

    public void setRef2(String ref2) {
        this.ref2 = ref2;
    }

    public String getRef3() {
        return ref3;
    }

    public void setRef3(String ref3) {
        this.ref3 = ref3;
    }

    public String getRef4() {
        return ref4;
    }

    public void setRef4(String ref4) {
        this.ref4 = ref4;
    }

    public BigDecimal getSetupTime() {
        return setupTime;
    }

    public void setSetupTime(BigDecimal setupTime) {
        this.setupTime = setupTime;
    }

    public Character getSetupUom() {
        return setupUom;
    }

    public void setSetupUom(Character setupUom) {
        this.setupUom = setupUom;
    }

    public String getSuppId() {
        return suppId;
    }

    public void setSuppId(String suppId) {
        this.suppId = suppId;
    }

    public String getSuppName() {
        return suppName;
    }

    public void setSuppName(String suppName) {
        this.suppName = suppName;
    }

    public String getUomId() {
        return uomId;
    }

    public void setUomId(String uomId) {
        this.uomId = uomId;
    }

    public BigDecimal getCostRate() {
        return costRate;
    }

    public void setCostRate(BigDecimal costRate) {
        this.costRate = costRate;
    }

    public BigDecimal getEquvRate() {
        return equvRate;
    }

    public void setEquvRate(BigDecimal equvRate) {
        this.equvRate = equvRate;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public BigDecimal getRptUomRatio() {
        return rptUomRatio;
    }

    public void setRptUomRatio(BigDecimal rptUomRatio) {
        this.rptUomRatio = rptUomRatio;
    }

    public BigDecimal getShrinkRate() {
        return shrinkRate;
    }

    public void setShrinkRate(BigDecimal shrinkRate) {
        this.shrinkRate = shrinkRate;
    }

    public String getRptUomId() {
        return rptUomId;
    }

    public void setRptUomId(String rptUomId) {
        this.rptUomId = rptUomId;
    }

    public String getStkUomId() {
        return stkUomId;
    }

    public void setStkUomId(String stkUomId) {
        this.stkUomId = stkUomId;
    }
}
