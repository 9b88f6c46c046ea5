/*
 * Hands out Automator instances through static factory methods, one or more per automator type,
 * and each call constructs and returns a fresh object without caching. Every method is static
 * synchronized, so concurrent callers take turns on the AutomatorMarks class monitor, though no
 * shared state is changed here. The no-argument overloads rely on each class's own constructor
 * defaults. The retail and delivery variants pass fixed name constants declared below, and the
 * currency overloads without a type argument supply wildcardCharacter. Nothing must be called in
 * any order, because each returned automator is independent of the others.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.Automator;

public class AutomatorMarks {

    /**
     * These four constants are always passed together, in the order list price, disc chr, disc
     * num, net price, which is the same order as the parameters of the four-string overloads
     * below. RetailDiscChrAutomator, RetailListPriceAutomator and RetailNetPriceAutomator all read
     * them, so changing one value changes all three retail automators at once.
     */
    private static final String RETAIL_LIST_PRICE = "retailListPrice";
    private static final String RETAIL_DISC_CHR = "retailDiscChr";
    private static final String RETAIL_DISC_NUM = "retailDiscNum";
    private static final String RETAIL_NET_PRICE = "retailNetPrice";
    /**
     * These three constants are shared by DcityIdAutomator and DstateIdAutomator, so the city and
     * state automators built there receive identical state and country strings.
     */
    private static final String DCITY_ID = "dcityId";
    private static final String DSTATE_ID = "dstateId";
    private static final String DCOUNTRY_ID = "dcountryId";

    /**
     * Both DefDiscChrAutomator overloads build the same class. This one relies on the
     * constructor's defaults, while the overload below passes the caller's two names in the order
     * chr then num.
     */
    public synchronized static Automator DefDiscChrAutomator() {
        return new DefDiscChrAutomator();
    }

    public synchronized static Automator DefDiscChrAutomator(String defDiscChrFieldName, String defDiscNumFieldName) {
        return new DefDiscChrAutomator(defDiscChrFieldName, defDiscNumFieldName);
    }

    public synchronized static Automator DiscChrAutomator() {
        return new DiscChrAutomator();
    }

    public synchronized static Automator ListPriceAutomator() {
        return new ListPriceAutomator();
    }

    public synchronized static Automator NetPriceAutomator() {
        return new NetPriceAutomator();
    }

    /**
     * Each retail factory is equivalent to calling the matching four-string overload with the
     * RETAIL_ constants. For example, RetailDiscChrAutomator() yields the same construction as
     * DiscChrAutomator("retailListPrice", "retailDiscChr", "retailDiscNum", "retailNetPrice").
     */
    public synchronized static Automator RetailDiscChrAutomator() {
        return new DiscChrAutomator(RETAIL_LIST_PRICE, RETAIL_DISC_CHR, RETAIL_DISC_NUM, RETAIL_NET_PRICE);
    }

    public synchronized static Automator RetailListPriceAutomator() {
        return new ListPriceAutomator(RETAIL_LIST_PRICE, RETAIL_DISC_CHR, RETAIL_DISC_NUM, RETAIL_NET_PRICE);
    }

    public synchronized static Automator RetailNetPriceAutomator() {
        return new NetPriceAutomator(RETAIL_LIST_PRICE, RETAIL_DISC_CHR, RETAIL_DISC_NUM, RETAIL_NET_PRICE);
    }

    /**
     * The four names go to the constructor unchanged and in the same positions. Swapping two
     * arguments compiles without error, because all of them are Strings.
     */
    public synchronized static Automator DiscChrAutomator(String listPriceFieldName, String discChrFieldName, String discNumFieldName, String netPriceFieldName) {
        return new DiscChrAutomator(listPriceFieldName, discChrFieldName, discNumFieldName, netPriceFieldName);
    }

    public synchronized static Automator ListPriceAutomator(String listPriceFieldName, String discChrFieldName, String discNumFieldName, String netPriceFieldName) {
        return new ListPriceAutomator(listPriceFieldName, discChrFieldName, discNumFieldName, netPriceFieldName);
    }

    public synchronized static Automator NetPriceAutomator(String listPriceFieldName, String discChrFieldName, String discNumFieldName, String netPriceFieldName) {
        return new NetPriceAutomator(listPriceFieldName, discChrFieldName, discNumFieldName, netPriceFieldName);
    }

    public synchronized static Automator StkFlgAutomator() {
        return new StkFlgAutomator();
    }

    public synchronized static Automator StkIdAutomator() {
        return new StkIdAutomator();
    }

    public synchronized static Automator StkId2Automator() {
        return new StkId2Automator();
    }

    public synchronized static Automator StdCostAutomator() {
        return new StdCostAutomator();
    }

    /**
     * The three CurrIdAutomator overloads without a Character argument append wildcardCharacter
     * ('%') as the last constructor argument. The overloads that take currType pass the caller's
     * value unchanged instead.
     */
    public synchronized static Automator CurrIdAutomator() {
        return new CurrIdAutomator(wildcardCharacter);
    }

    public synchronized static Automator CurrIdAutomator(String currIdFieldName, String currRateFieldName) {
        return new CurrIdAutomator(currIdFieldName, currRateFieldName, wildcardCharacter);
    }

    public synchronized static Automator CurrIdAutomator(String currIdFieldName, String currRateFieldName, String currAmtFieldName, String homeAmtFieldName) {
        return new CurrIdAutomator(currIdFieldName, currRateFieldName, currAmtFieldName, homeAmtFieldName, wildcardCharacter);
    }

    /**
     * The caller's currType is passed through as given, so any Character, including null, reaches
     * the constructor.
     */
    public synchronized static Automator CurrIdAutomator(Character currType) {
        return new CurrIdAutomator(currType);
    }

    public synchronized static Automator CurrIdAutomator(String currIdFieldName, String currRateFieldName, Character currType) {
        return new CurrIdAutomator(currIdFieldName, currRateFieldName, currType);
    }

    public synchronized static Automator CurrIdAutomator(String currIdFieldName, String currRateFieldName, String currAmtFieldName, String homeAmtFieldName, Character currType) {
        return new CurrIdAutomator(currIdFieldName, currRateFieldName, currAmtFieldName, homeAmtFieldName, currType);
    }

    public synchronized static Automator CurrIdAutomatorForPurDocument() {
        return new CurrIdAutomatorForPurDocument();
    }

    public synchronized static Automator CurrIdAutomatorForSalesDocument() {
        return new CurrIdAutomatorForSalesDocument();
    }

    /**
     * CurrAmtAutomator and CurrRateAutomator take the same three names in the same order: currAmt,
     * currRate, homeAmt. Callers that build both for one form should pass matching values so that
     * the two automators use the same names.
     */
    public synchronized static Automator CurrAmtAutomator(String currAmt, String currRate, String homeAmt) {
        return new CurrAmtAutomator(currAmt, currRate, homeAmt);
    }

    public synchronized static Automator CurrRateAutomator(String currAmt, String currRate, String homeAmt) {
        return new CurrRateAutomator(currAmt, currRate, homeAmt);
    }

    public synchronized static Automator AccIdAutomator() {
        return new AccIdAutomator();
    }

    public synchronized static Automator LocIdAutomator() {
        return new LocIdAutomator();
    }

    public synchronized static Automator CustIdAutomator() {
        return new CustIdAutomator();
    }

    public synchronized static Automator SuppIdAutomator() {
        return new SuppIdAutomator();
    }

    public synchronized static Automator SuppIdAutomatorForDocument() {
        return new SuppIdAutomatorForDocument();
    }

    /**
     * The four supplier-related names are forwarded unchanged, in the order purAccId, purAccName,
     * purCurrId, purCurrRate.
     */
    public synchronized static Automator SuppIdAutomator(
            String purAccId,
            String purAccName,
            String purCurrId,
            String purCurrRate) {
        return new SuppIdAutomator(purAccId, purAccName, purCurrId, purCurrRate);
    }

    public synchronized static Automator TaxIdAutomator() {
        return new TaxIdAutomator();
    }

    public synchronized static Automator PluIdAutomator() {
        return new PluIdAutomator();
    }

    public synchronized static Automator Stkattr1Automator() {
        return new Stkattr1Automator();
    }

    public synchronized static Automator Stkattr1AutomatorForDocument() {
        return new Stkattr1AutomatorForDocument();
    }

    public synchronized static Automator Stkattr2Automator() {
        return new Stkattr2Automator();
    }

    public synchronized static Automator Stkattr2AutomatorForDocument() {
        return new Stkattr2AutomatorForDocument();
    }

    public synchronized static Automator Stkattr3Automator() {
        return new Stkattr3Automator();
    }

    public synchronized static Automator Stkattr4Automator() {
        return new Stkattr4Automator();
    }

    public synchronized static Automator Stkattr5Automator() {
        return new Stkattr5Automator();
    }

    public synchronized static Automator Stkattr1NameAutomator() {
        return new Stkattr1NameAutomator();
    }

    public synchronized static Automator Stkattr2NameAutomator() {
        return new Stkattr2NameAutomator();
    }

    public synchronized static Automator DiscNumAutomator() {
        return new DiscNumAutomator();
    }

    public synchronized static Automator StkQtyAutomator() {
        return new StkQtyAutomator();
    }

    public synchronized static Automator UomQtyAutomator() {
        return new UomQtyAutomator();
    }

    public synchronized static Automator UomRatioAutomator() {
        return new UomRatioAutomator();
    }

    public synchronized static Automator UomAutomator() {
        return new UomAutomator();
    }

    /**
     * StkQtyAutomator, UomQtyAutomator and UomRatioAutomator share the argument order purUomQty,
     * purUomRatio, purStkQty. Because all three are Strings, a misordered call still compiles.
     */
    public synchronized static Automator StkQtyAutomator(String purUomQty, String purUomRatio, String purStkQty) {
        return new StkQtyAutomator(purUomQty, purUomRatio, purStkQty);
    }

    public synchronized static Automator UomQtyAutomator(String purUomQty, String purUomRatio, String purStkQty) {
        return new UomQtyAutomator(purUomQty, purUomRatio, purStkQty);
    }

    public synchronized static Automator UomRatioAutomator(String purUomQty, String purUomRatio, String purStkQty) {
        return new UomRatioAutomator(purUomQty, purUomRatio, purStkQty);
    }

    /**
     * The argument order here differs from the three-name quantity overloads above. It is purUom,
     * purUomRatio, purUomId, purUomQty, purStkQty, so the ratio comes second and the quantities
     * come last.
     */
    public synchronized static Automator UomAutomator(String purUom, String purUomRatio, String purUomId,
            String purUomQty, String purStkQty) {
        return new UomAutomator(purUom, purUomRatio, purUomId, purUomQty, purStkQty);
    }

    /**
     * The four names are forwarded unchanged, with sourceFieldName first and then the uom, ratio
     * and id names.
     */
    public synchronized static Automator UomAutomatorForNostkcode(String sourceFieldName, String uomFieldName, String uomRatioFieldName, String uomIdFieldName) {
        return new UomAutomatorForNostkcode(sourceFieldName, uomFieldName, uomRatioFieldName, uomIdFieldName);
    }

    public synchronized static Automator DocDateAutomator() {
        return new DocDateAutomator();
    }

    public synchronized static Automator CustIdAutomatorForDocument() {
        return new CustIdAutomatorForDocument();
    }

    public synchronized static Automator EmpIdAutomator() {
        return new EmpIdAutomator();
    }

    public synchronized static Automator MarkingAutomator() {
        return new MarkingAutomator();
    }

    public synchronized static Automator NameAutomatorForDocumentLine() {
        return new NameAutomatorForDocumentLine();
    }

    public synchronized static Automator UomAutomatorForDocument() {
        return new UomAutomatorForDocument();
    }

    public synchronized static Automator UomQtyAutomatorForDocument() {
        return new UomQtyAutomatorForDocument();
    }

    public synchronized static Automator UomRatioAutomatorForDocument() {
        return new UomRatioAutomatorForDocument();
    }

    public synchronized static Automator StkQtyAutomatorForDocument() {
        return new StkQtyAutomatorForDocument();
    }

    public synchronized static Automator PluIdAutomatorForDocument() {
        return new PluIdAutomatorForDocument();
    }

    public synchronized static Automator StkIdAutomatorForDocument() {
        return new StkIdAutomatorForDocument();
    }

    public synchronized static Automator StkIdMatAutomatorForDocument() {
        return new StkIdMatAutomatorForDocument();
    }

    public synchronized static Automator LineTypeAutomatorForDocument() {
        return new LineTypeAutomatorForDocument();
    }

    public synchronized static Automator DaddrNameAutomator() {
        return new DaddrNameAutomator();
    }

    public synchronized static Automator DlyAddrKeyAutomator() {
        return new DlyAddrKeyAutomator();
    }

    public synchronized static Automator DaddrNameAutomatorForPurDocument() {
        return new DaddrNameAutomatorForPurDocument();
    }

    public synchronized static Automator DlyAddrKeyAutomatorForPurDocument() {
        return new DlyAddrKeyAutomatorForPurDocument();
    }

    public synchronized static Automator AddrNameAutomatorForPurDocument() {
        return new AddrNameAutomatorForPurDocument();
    }

    public synchronized static Automator BillAddrKeyAutomator() {
        return new BillAddrKeyAutomator();
    }

    public synchronized static Automator BillAddrKeyAutomatorForPurDocument() {
        return new BillAddrKeyAutomatorForPurDocument();
    }

    public synchronized static Automator TermIdAutomator() {
        return new TermIdAutomator();
    }

    public synchronized static Automator PmIdAutomator() {
        return new PmIdAutomator();
    }

    /**
     * AccIdAutomatorForDocument and AccTypeAutomatorForDocument below take the same three names in
     * the order accId, accName, accType.
     */
    public synchronized static Automator AccIdAutomatorForDocument(String accId, String accName, String accType) {
        return new AccIdAutomatorForDocument(accId, accName, accType);
    }

    public synchronized static Automator AccTypeAutomatorForDocument(String accId, String accName, String accType) {
        return new AccTypeAutomatorForDocument(accId, accName, accType);
    }

    /**
     * Both names go straight to the constructor, id first and then name.
     */
    public synchronized static Automator CsIdAutomator(String csId, String csName) {
        return new CsIdAutomator(csId, csName);
    }

    public synchronized static Automator CurrCrAutomator() {
        return new CurrCrAutomator();
    }

    public synchronized static Automator CurrDrAutomator() {
        return new CurrDrAutomator();
    }

    public synchronized static Automator StoreIdAutomator() {
        return new StoreIdAutomator();
    }

    public synchronized static Automator DeptIdAutomator() {
        return new DeptIdAutomator();
    }

    /**
     * The only input is the caller's time field name, which is forwarded unchanged. There is no
     * no-argument overload.
     */
    public synchronized static Automator TimeAutomator(String timeFieldName) {
        return new TimeAutomator(timeFieldName);
    }

    public synchronized static Automator CityIdAutomator() {
        return new CityIdAutomator();
    }

    /**
     * This builds the same class as CityIdAutomator() but supplies DCITY_ID, DSTATE_ID and
     * DCOUNTRY_ID in that order instead of the constructor's defaults.
     */
    public synchronized static Automator DcityIdAutomator() {
        return new CityIdAutomator(DCITY_ID, DSTATE_ID, DCOUNTRY_ID);
    }

    public synchronized static Automator StateIdAutomator() {
        return new StateIdAutomator();
    }

    /**
     * Passes DSTATE_ID and DCOUNTRY_ID, the same constants DcityIdAutomator uses, so the state and
     * city automators agree on both names.
     */
    public synchronized static Automator DstateIdAutomator() {
        return new StateIdAutomator(DSTATE_ID, DCOUNTRY_ID);
    }

    /**
     * Default currType for the CurrIdAutomator overloads that take no Character. Although it is
     * declared after the methods, it holds '%' before any of them runs, because calling a static
     * method first completes class initialization, which assigns every static field.
     */
    private static final Character wildcardCharacter = new Character('%');
}
