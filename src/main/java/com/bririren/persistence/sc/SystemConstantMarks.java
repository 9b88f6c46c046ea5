/*
 * Builds transforms that replace a coded field with the name the system constants give it. Each
 * factory fixes a field, a table (or null) and a column, and returns a new
 * SystemConstantTransformSupport whose mapping stays unread until its first transform or
 * peekMapping. At that point getMapping picks the session charset, and readMapping runs two
 * queries: base names first, then translated names that overwrite them. initialize and cleanup
 * drop the mapping so that the next use reads it again. read logs SQL errors and keeps the rows it
 * already got.
 */
package com.bririren.persistence.sc;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.LocaleAdapter;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.rfc.EPBRemoteFunctionCall;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.sql.RowSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static factory methods. Each one builds a transform that shows a coded column (a flag, a type,
 * a status) by the meaning of its code, from the system constants: EP_SYS_CONSTANT (TABLE_NAME,
 * COL_NAME, VALUE, VALUE_NAME), with the names of EP_SYS_CONSTANT_LANG in the session's charset
 * taking precedence. Table_Column names one table's column; _Column a column shared by many
 * tables, whose constants are read from every table that defines them.
 */
public class SystemConstantMarks {

    /**
     * Both queries bind TABLE_NAME ACCMAS and COL_NAME ACC_TYPE. The row's accType code is then
     * shown by its name.
     */
    public synchronized static TransformSupport Accmas_AccType() {
        return new SystemConstantTransformSupport("accType", "ACCMAS", "ACC_TYPE");
    }

    /**
     * Like every factory here, this one locks the class only while it allocates. Each call returns
     * a new instance with its own cache, so a caller must keep the instance to reuse its names.
     */
    public synchronized static TransformSupport Accmas_DrcrFlg() {
        return new SystemConstantTransformSupport("drcrFlg", "ACCMAS", "DRCR_FLG");
    }

    /**
     * ARINVMAS.STATUS_FLG codes. A code with no constant row is shown as it is.
     */
    public synchronized static TransformSupport Arinvmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "ARINVMAS", "STATUS_FLG");
    }

    /**
     * BIDIST_VIEW is matched only as TABLE_NAME text, so its constants must be filed under that
     * exact string.
     */
    public synchronized static TransformSupport BidistView_KitFlg() {
        return new SystemConstantTransformSupport("kitFlg", "BIDIST_VIEW", "KIT_FLG");
    }

    /**
     * Two BOMMAS columns, BOM_TYPE here and STATUS_FLG next, each read with its own COL_NAME.
     */
    public synchronized static TransformSupport Bommas_BomType() {
        return new SystemConstantTransformSupport("bomType", "BOMMAS", "BOM_TYPE");
    }

    public synchronized static TransformSupport Bommas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "BOMMAS", "STATUS_FLG");
    }

    /**
     * LINE_TYPE constants filed under BOMMAT, kept apart from the LINE_TYPE codes of every other
     * table here.
     */
    public synchronized static TransformSupport Bommat_LineType() {
        return new SystemConstantTransformSupport("lineType", "BOMMAT", "LINE_TYPE");
    }

    /**
     * The TABLE_NAME string CAGE_ITEM keeps its underscore, which the method name leaves out.
     */
    public synchronized static TransformSupport CageItem_RptType() {
        return new SystemConstantTransformSupport("rptType", "CAGE_ITEM", "RPT_TYPE");
    }

    /**
     * First of the CINVLINE pair. LINE_TYPE and UNIT_WEIGHT_UOM are read as two separate mappings.
     */
    public synchronized static TransformSupport Cinvline_LineType() {
        return new SystemConstantTransformSupport("lineType", "CINVLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Cinvline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "CINVLINE", "UNIT_WEIGHT_UOM");
    }

    /**
     * Reads STATUS_FLG codes filed under CINVMAS only, whereas _StatusFlg merges the same column
     * across all tables.
     */
    public synchronized static TransformSupport Cinvmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "CINVMAS", "STATUS_FLG");
    }

    /**
     * CLRBHMAS has two columns here, ACC_TYPE and STATUS_FLG, and each call makes a fresh
     * transform.
     */
    public synchronized static TransformSupport Clrbhmas_AccType() {
        return new SystemConstantTransformSupport("accType", "CLRBHMAS", "ACC_TYPE");
    }

    public synchronized static TransformSupport Clrbhmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "CLRBHMAS", "STATUS_FLG");
    }

    /**
     * CRMLEAD and CRMLEAD_CONTACT below are different TABLE_NAME strings and share no constants.
     */
    public synchronized static TransformSupport Crmlead_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "CRMLEAD", "STATUS_FLG");
    }

    public synchronized static TransformSupport CrmleadContact_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "CRMLEAD_CONTACT", "STATUS_FLG");
    }

    /**
     * CRNLINE LINE_TYPE codes. A non-empty translated name in the session charset replaces the
     * base name.
     */
    public synchronized static TransformSupport Crnline_LineType() {
        return new SystemConstantTransformSupport("lineType", "CRNLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Crnline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "CRNLINE", "UNIT_WEIGHT_UOM");
    }

    /**
     * CRN_TYPE of CRNMAS. CRNRMAS, SCRNMAS and SCRNRMAS have their own CRN_TYPE factories further
     * down.
     */
    public synchronized static TransformSupport Crnmas_CrnType() {
        return new SystemConstantTransformSupport("crnType", "CRNMAS", "CRN_TYPE");
    }

    public synchronized static TransformSupport Crnmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "CRNMAS", "STATUS_FLG");
    }

    /**
     * CRNRLINE, not CRNLINE: the extra R makes it a distinct TABLE_NAME with its own rows.
     */
    public synchronized static TransformSupport Crnrline_LineType() {
        return new SystemConstantTransformSupport("lineType", "CRNRLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Crnrline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "CRNRLINE", "UNIT_WEIGHT_UOM");
    }

    /**
     * CRNRMAS pair, CRN_TYPE here and STATUS_FLG next, each read independently.
     */
    public synchronized static TransformSupport Crnrmas_CrnType() {
        return new SystemConstantTransformSupport("crnType", "CRNRMAS", "CRN_TYPE");
    }

    public synchronized static TransformSupport Crnrmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "CRNRMAS", "STATUS_FLG");
    }

    /**
     * CSRMAS constants for ACC_TYPE, then STATUS_FLG below.
     */
    public synchronized static TransformSupport Csrmas_AccType() {
        return new SystemConstantTransformSupport("accType", "CSRMAS", "ACC_TYPE");
    }

    public synchronized static TransformSupport Csrmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "CSRMAS", "STATUS_FLG");
    }

    /**
     * DEF_PB of CUSTOMER. EpLoc_DefPb reads the same column name under EP_LOC instead.
     */
    public synchronized static TransformSupport Customer_DefPb() {
        return new SystemConstantTransformSupport("defPb", "CUSTOMER", "DEF_PB");
    }

    public synchronized static TransformSupport Customer_RptType() {
        return new SystemConstantTransformSupport("rptType", "CUSTOMER", "RPT_TYPE");
    }

    /**
     * STATUS_FLG for CUSTOMER_CONTACT. SupplierContact_StatusFlg is the matching factory for
     * SUPPLIER_CONTACT.
     */
    public synchronized static TransformSupport CustomerContact_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "CUSTOMER_CONTACT", "STATUS_FLG");
    }

    /**
     * DATAPREPARE_MAS has four factories, SCH_MODE, SCH_TYPE, SRC_TYPE and STATUS_FLG, all bound
     * to the same TABLE_NAME.
     */
    public synchronized static TransformSupport DataprepareMas_SchMode() {
        return new SystemConstantTransformSupport("schMode", "DATAPREPARE_MAS", "SCH_MODE");
    }

    public synchronized static TransformSupport DataprepareMas_SchType() {
        return new SystemConstantTransformSupport("schType", "DATAPREPARE_MAS", "SCH_TYPE");
    }

    public synchronized static TransformSupport DataprepareMas_SrcType() {
        return new SystemConstantTransformSupport("srcType", "DATAPREPARE_MAS", "SRC_TYPE");
    }

    public synchronized static TransformSupport DataprepareMas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "DATAPREPARE_MAS", "STATUS_FLG");
    }

    /**
     * STATUS_FLG filed under DAYCLOSEMAS. The mapping is read when the instance is first used, not
     * when it is built.
     */
    public synchronized static TransformSupport Dayclosemas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "DAYCLOSEMAS", "STATUS_FLG");
    }

    /**
     * DOLINE codes for LINE_TYPE. The next factory covers UNIT_WEIGHT_UOM of the same table.
     */
    public synchronized static TransformSupport Doline_LineType() {
        return new SystemConstantTransformSupport("lineType", "DOLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Doline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "DOLINE", "UNIT_WEIGHT_UOM");
    }

    /**
     * DOMAS.STATUS_FLG. Codes are looked up as strings, so a Character or numeric field value
     * matches by its text.
     */
    public synchronized static TransformSupport Domas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "DOMAS", "STATUS_FLG");
    }

    /**
     * DPLINE pair, LINE_TYPE then UNIT_WEIGHT_UOM.
     */
    public synchronized static TransformSupport Dpline_LineType() {
        return new SystemConstantTransformSupport("lineType", "DPLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Dpline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "DPLINE", "UNIT_WEIGHT_UOM");
    }

    /**
     * DPMAS.STATUS_FLG. A null field value comes back as null without any query.
     */
    public synchronized static TransformSupport Dpmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "DPMAS", "STATUS_FLG");
    }

    /**
     * DRNLINE codes. EP_SYS_CONSTANT_LANG rows add names or override them code by code.
     */
    public synchronized static TransformSupport Drnline_LineType() {
        return new SystemConstantTransformSupport("lineType", "DRNLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Drnline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "DRNLINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Drnmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "DRNMAS", "STATUS_FLG");
    }

    /**
     * Four ECNMAS columns start here: ECN_FLG, ECN_MODE, ECN_TYPE and STATUS_FLG.
     */
    public synchronized static TransformSupport Ecnmas_EcnFlg() {
        return new SystemConstantTransformSupport("ecnFlg", "ECNMAS", "ECN_FLG");
    }

    public synchronized static TransformSupport Ecnmas_EcnMode() {
        return new SystemConstantTransformSupport("ecnMode", "ECNMAS", "ECN_MODE");
    }

    public synchronized static TransformSupport Ecnmas_EcnType() {
        return new SystemConstantTransformSupport("ecnType", "ECNMAS", "ECN_TYPE");
    }

    public synchronized static TransformSupport Ecnmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "ECNMAS", "STATUS_FLG");
    }

    /**
     * The method name carries an extra underscore, but the field and column are still
     * consignmentFlg and CONSIGNMENT_FLG, as in Enqdn_ConsignmentFlg.
     */
    public synchronized static TransformSupport Enqcinv_Consignment_Flg() {
        return new SystemConstantTransformSupport("consignmentFlg", "ENQCINV", "CONSIGNMENT_FLG");
    }

    /**
     * OUTSTANDING of ENQCINV. Each Enq*_Outstanding factory filters on its own TABLE_NAME, so
     * their names never mix.
     */
    public synchronized static TransformSupport Enqcinv_Outstanding() {
        return new SystemConstantTransformSupport("outstanding", "ENQCINV", "OUTSTANDING");
    }

    public synchronized static TransformSupport Enqcrn_Consignment_Flg() {
        return new SystemConstantTransformSupport("consignmentFlg", "ENQCRN", "CONSIGNMENT_FLG");
    }

    /**
     * ENQCRNR pair, CONSIGNMENT_FLG and OUTSTANDING.
     */
    public synchronized static TransformSupport Enqcrnr_Consignment_Flg() {
        return new SystemConstantTransformSupport("consignmentFlg", "ENQCRNR", "CONSIGNMENT_FLG");
    }

    public synchronized static TransformSupport Enqcrnr_Outstanding() {
        return new SystemConstantTransformSupport("outstanding", "ENQCRNR", "OUTSTANDING");
    }

    /**
     * ENQDN constants. peekMapping on this instance lists its codes in VALUE order, with codes
     * found only in the language table last.
     */
    public synchronized static TransformSupport Enqdn_ConsignmentFlg() {
        return new SystemConstantTransformSupport("consignmentFlg", "ENQDN", "CONSIGNMENT_FLG");
    }

    public synchronized static TransformSupport Enqdn_Outstanding() {
        return new SystemConstantTransformSupport("outstanding", "ENQDN", "OUTSTANDING");
    }

    /**
     * ENQDOC has LINE_TYPE here and STATUS_FLG next.
     */
    public synchronized static TransformSupport Enqdoc_LineType() {
        return new SystemConstantTransformSupport("lineType", "ENQDOC", "LINE_TYPE");
    }

    public synchronized static TransformSupport Enqdoc_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "ENQDOC", "STATUS_FLG");
    }

    /**
     * ENQDP pair, CONSIGNMENT_FLG then OUTSTANDING.
     */
    public synchronized static TransformSupport Enqdp_ConsignmentFlg() {
        return new SystemConstantTransformSupport("consignmentFlg", "ENQDP", "CONSIGNMENT_FLG");
    }

    public synchronized static TransformSupport Enqdp_Outstanding() {
        return new SystemConstantTransformSupport("outstanding", "ENQDP", "OUTSTANDING");
    }

    /**
     * CONSIGNMENT_FLG under ENQDRN. The Consignment_Flg spelling again changes only the method
     * name.
     */
    public synchronized static TransformSupport Enqdrn_Consignment_Flg() {
        return new SystemConstantTransformSupport("consignmentFlg", "ENQDRN", "CONSIGNMENT_FLG");
    }

    /**
     * ENQGR constants, CONSIGNMENT_FLG here and OUTSTANDING next.
     */
    public synchronized static TransformSupport Enqgr_Consignment_Flg() {
        return new SystemConstantTransformSupport("consignmentFlg", "ENQGR", "CONSIGNMENT_FLG");
    }

    public synchronized static TransformSupport Enqgr_Outstanding() {
        return new SystemConstantTransformSupport("outstanding", "ENQGR", "OUTSTANDING");
    }

    public synchronized static TransformSupport Enqinv_Consignment_Flg() {
        return new SystemConstantTransformSupport("consignmentFlg", "ENQINV", "CONSIGNMENT_FLG");
    }

    /**
     * ENQPO has three factories. The middle one's field name is all lower case.
     */
    public synchronized static TransformSupport Enqpo_Consignment_Flg() {
        return new SystemConstantTransformSupport("consignmentFlg", "ENQPO", "CONSIGNMENT_FLG");
    }

    /**
     * Field grdatelaterthandlydate is the column GRDATELATERTHANDLYDATE in lower case, because the
     * column has no underscores to camel-case.
     */
    public synchronized static TransformSupport Enqpo_Grdatelaterthandlydate() {
        return new SystemConstantTransformSupport("grdatelaterthandlydate", "ENQPO", "GRDATELATERTHANDLYDATE");
    }

    public synchronized static TransformSupport Enqpo_Outstanding() {
        return new SystemConstantTransformSupport("outstanding", "ENQPO", "OUTSTANDING");
    }

    /**
     * SRC_CODE under ENQPPCARD. Enqwhout_SrcCode and the EPBDOC and MT_MAP factories read SRC_CODE
     * of other tables.
     */
    public synchronized static TransformSupport Enqppcard_SrcCode() {
        return new SystemConstantTransformSupport("srcCode", "ENQPPCARD", "SRC_CODE");
    }

    /**
     * ENQQUOT pair, CONSIGNMENT_FLG then OUTSTANDING.
     */
    public synchronized static TransformSupport Enqquot_Consignment_Flg() {
        return new SystemConstantTransformSupport("consignmentFlg", "ENQQUOT", "CONSIGNMENT_FLG");
    }

    public synchronized static TransformSupport Enqquot_Outstanding() {
        return new SystemConstantTransformSupport("outstanding", "ENQQUOT", "OUTSTANDING");
    }

    /**
     * ENQRFQ pair of the same two columns.
     */
    public synchronized static TransformSupport Enqrfq_Consignment_Flg() {
        return new SystemConstantTransformSupport("consignmentFlg", "ENQRFQ", "CONSIGNMENT_FLG");
    }

    public synchronized static TransformSupport Enqrfq_Outstanding() {
        return new SystemConstantTransformSupport("outstanding", "ENQRFQ", "OUTSTANDING");
    }

    /**
     * ENQRNC constants. The transform keeps its names until initialize or cleanup.
     */
    public synchronized static TransformSupport Enqrnc_Consignment_Flg() {
        return new SystemConstantTransformSupport("consignmentFlg", "ENQRNC", "CONSIGNMENT_FLG");
    }

    public synchronized static TransformSupport Enqrnc_Outstanding() {
        return new SystemConstantTransformSupport("outstanding", "ENQRNC", "OUTSTANDING");
    }

    /**
     * ENQRNCR pair, which differs from ENQRNC only in TABLE_NAME.
     */
    public synchronized static TransformSupport Enqrncr_Consignment_Flg() {
        return new SystemConstantTransformSupport("consignmentFlg", "ENQRNCR", "CONSIGNMENT_FLG");
    }

    public synchronized static TransformSupport Enqrncr_Outstanding() {
        return new SystemConstantTransformSupport("outstanding", "ENQRNCR", "OUTSTANDING");
    }

    /**
     * ENQRNS pair, CONSIGNMENT_FLG then OUTSTANDING.
     */
    public synchronized static TransformSupport Enqrns_Consignment_Flg() {
        return new SystemConstantTransformSupport("consignmentFlg", "ENQRNS", "CONSIGNMENT_FLG");
    }

    public synchronized static TransformSupport Enqrns_Outstanding() {
        return new SystemConstantTransformSupport("outstanding", "ENQRNS", "OUTSTANDING");
    }

    /**
     * ENQRNSR has only OUTSTANDING here, with no CONSIGNMENT_FLG factory.
     */
    public synchronized static TransformSupport Enqrnsr_Outstanding() {
        return new SystemConstantTransformSupport("outstanding", "ENQRNSR", "OUTSTANDING");
    }

    /**
     * ENQSA pair. Each instance fetches its mapping on first use, not at construction.
     */
    public synchronized static TransformSupport Enqsa_Consignment_Flg() {
        return new SystemConstantTransformSupport("consignmentFlg", "ENQSA", "CONSIGNMENT_FLG");
    }

    public synchronized static TransformSupport Enqsa_Outstanding() {
        return new SystemConstantTransformSupport("outstanding", "ENQSA", "OUTSTANDING");
    }

    /**
     * ENQSAMPLEI, ENQSBOOKING and ENQSCRNR below each have a single OUTSTANDING factory.
     */
    public synchronized static TransformSupport Enqsamplei_Outstanding() {
        return new SystemConstantTransformSupport("outstanding", "ENQSAMPLEI", "OUTSTANDING");
    }

    public synchronized static TransformSupport Enqsbooking_Outstanding() {
        return new SystemConstantTransformSupport("outstanding", "ENQSBOOKING", "OUTSTANDING");
    }

    public synchronized static TransformSupport Enqscrnr_Outstanding() {
        return new SystemConstantTransformSupport("outstanding", "ENQSCRNR", "OUTSTANDING");
    }

    /**
     * ENQSO pair, CONSIGNMENT_FLG then OUTSTANDING.
     */
    public synchronized static TransformSupport Enqso_ConsignmentFlg() {
        return new SystemConstantTransformSupport("consignmentFlg", "ENQSO", "CONSIGNMENT_FLG");
    }

    public synchronized static TransformSupport Enqso_Outstanding() {
        return new SystemConstantTransformSupport("outstanding", "ENQSO", "OUTSTANDING");
    }

    /**
     * ENQSP and ENQSS each have one OUTSTANDING factory.
     */
    public synchronized static TransformSupport Enqsp_Outstanding() {
        return new SystemConstantTransformSupport("outstanding", "ENQSP", "OUTSTANDING");
    }

    public synchronized static TransformSupport Enqss_Outstanding() {
        return new SystemConstantTransformSupport("outstanding", "ENQSS", "OUTSTANDING");
    }

    /**
     * ENQWGR OUTSTANDING. An unknown code falls through as the raw value.
     */
    public synchronized static TransformSupport Enqwgr_Outstanding() {
        return new SystemConstantTransformSupport("outstanding", "ENQWGR", "OUTSTANDING");
    }

    /**
     * SRC_APP_CODE under ENQWHIN, read into the field srcAppCode.
     */
    public synchronized static TransformSupport Enqwhin_SrcAppCode() {
        return new SystemConstantTransformSupport("srcAppCode", "ENQWHIN", "SRC_APP_CODE");
    }

    public synchronized static TransformSupport Enqwhout_SrcCode() {
        return new SystemConstantTransformSupport("srcCode", "ENQWHOUT", "SRC_CODE");
    }

    /**
     * ENQWIP has three factories: QTYCOMPARE, STATUS_FLG and WO_STATUS.
     */
    public synchronized static TransformSupport Enqwip_Qtycompare() {
        return new SystemConstantTransformSupport("qtycompare", "ENQWIP", "QTYCOMPARE");
    }

    public synchronized static TransformSupport Enqwip_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "ENQWIP", "STATUS_FLG");
    }

    public synchronized static TransformSupport Enqwip_WoStatus() {
        return new SystemConstantTransformSupport("woStatus", "ENQWIP", "WO_STATUS");
    }

    /**
     * QTYCOMPARE is also defined for ENQWOMAT next, and each factory is filtered to its own table.
     */
    public synchronized static TransformSupport Enqwofg_Qtycompare() {
        return new SystemConstantTransformSupport("qtycompare", "ENQWOFG", "QTYCOMPARE");
    }

    public synchronized static TransformSupport Enqwomat_Qtycompare() {
        return new SystemConstantTransformSupport("qtycompare", "ENQWOMAT", "QTYCOMPARE");
    }

    /**
     * Field finishqtygreaterthanplanqty mirrors a column with no underscores, which is why it is
     * all lower case.
     */
    public synchronized static TransformSupport Enqwoopt_Finishqtygreaterthanplanqty() {
        return new SystemConstantTransformSupport("finishqtygreaterthanplanqty", "ENQWOOPT", "FINISHQTYGREATERTHANPLANQTY");
    }

    /**
     * EPBDOC_IN pair, ACC_TYPE and SRC_CODE. EPBDOC_OUT has the matching pair further on.
     */
    public synchronized static TransformSupport EpbdocIn_AccType() {
        return new SystemConstantTransformSupport("accType", "EPBDOC_IN", "ACC_TYPE");
    }

    public synchronized static TransformSupport EpbdocIn_SrcCode() {
        return new SystemConstantTransformSupport("srcCode", "EPBDOC_IN", "SRC_CODE");
    }

    /**
     * EPBDOC_INLOG pair, ACC_TYPE then STATUS_FLG.
     */
    public synchronized static TransformSupport EpbdocInlog_AccType() {
        return new SystemConstantTransformSupport("accType", "EPBDOC_INLOG", "ACC_TYPE");
    }

    public synchronized static TransformSupport EpbdocInlog_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "EPBDOC_INLOG", "STATUS_FLG");
    }

    /**
     * DATA_TYPE is read separately for each of four tables ending in TAB_COL, starting with
     * EPBDOC_IN_TAB_COL.
     */
    public synchronized static TransformSupport EpbdocInTabCol_DataType() {
        return new SystemConstantTransformSupport("dataType", "EPBDOC_IN_TAB_COL", "DATA_TYPE");
    }

    /**
     * EPBDOCLINE_IN_TAB_COL is a different TABLE_NAME from EPBDOC_IN_TAB_COL, so its codes are
     * read on their own.
     */
    public synchronized static TransformSupport EpbdoclineInTabCol_DataType() {
        return new SystemConstantTransformSupport("dataType", "EPBDOCLINE_IN_TAB_COL", "DATA_TYPE");
    }

    public synchronized static TransformSupport EpbdoclineOutTabCol_DataType() {
        return new SystemConstantTransformSupport("dataType", "EPBDOCLINE_OUT_TAB_COL", "DATA_TYPE");
    }

    /**
     * EPBDOC_OUT pair, mirroring the EPBDOC_IN factories.
     */
    public synchronized static TransformSupport EpbdocOut_AccType() {
        return new SystemConstantTransformSupport("accType", "EPBDOC_OUT", "ACC_TYPE");
    }

    public synchronized static TransformSupport EpbdocOut_SrcCode() {
        return new SystemConstantTransformSupport("srcCode", "EPBDOC_OUT", "SRC_CODE");
    }

    /**
     * EPBDOC_OUTLOG pair, ACC_TYPE then STATUS_FLG.
     */
    public synchronized static TransformSupport EpbdocOutlog_AccType() {
        return new SystemConstantTransformSupport("accType", "EPBDOC_OUTLOG", "ACC_TYPE");
    }

    public synchronized static TransformSupport EpbdocOutlog_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "EPBDOC_OUTLOG", "STATUS_FLG");
    }

    /**
     * Last of the four DATA_TYPE factories.
     */
    public synchronized static TransformSupport EpbdocOutTabCol_DataType() {
        return new SystemConstantTransformSupport("dataType", "EPBDOC_OUT_TAB_COL", "DATA_TYPE");
    }

    /**
     * STATUS column of EPBSMSDTL, in field status. HhSaleMas_Status reads a STATUS column of
     * another table.
     */
    public synchronized static TransformSupport Epbsmsdtl_Status() {
        return new SystemConstantTransformSupport("status", "EPBSMSDTL", "STATUS");
    }

    public synchronized static TransformSupport EpDashboard_DashboardType() {
        return new SystemConstantTransformSupport("dashboardType", "EP_DASHBOARD", "DASHBOARD_TYPE");
    }

    public synchronized static TransformSupport EpDoctrace_ActionType() {
        return new SystemConstantTransformSupport("actionType", "EP_DOCTRACE", "ACTION_TYPE");
    }

    /**
     * EP_LOC has three factories: DEF_PB, STATUS_FLG and TIMEZONE.
     */
    public synchronized static TransformSupport EpLoc_DefPb() {
        return new SystemConstantTransformSupport("defPb", "EP_LOC", "DEF_PB");
    }

    public synchronized static TransformSupport EpLoc_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "EP_LOC", "STATUS_FLG");
    }

    /**
     * TIMEZONE codes of EP_LOC are shown by their constant names. This code does not read them as
     * time zones.
     */
    public synchronized static TransformSupport EpLoc_Timezone() {
        return new SystemConstantTransformSupport("timezone", "EP_LOC", "TIMEZONE");
    }

    public synchronized static TransformSupport Evoucher_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "EVOUCHER", "STATUS_FLG");
    }

    /**
     * PARAM_DATATYPE of EXCEL_FINANCE_PARAM, read into the field paramDatatype.
     */
    public synchronized static TransformSupport ExcelFinanceParam_ParamDatatype() {
        return new SystemConstantTransformSupport("paramDatatype", "EXCEL_FINANCE_PARAM", "PARAM_DATATYPE");
    }

    /**
     * EXPCOST has four *_DIS_TYPE columns, FOH, LB, OPT and VOH, and each gets a separate mapping.
     */
    public synchronized static TransformSupport Expcost_FohDisType() {
        return new SystemConstantTransformSupport("fohDisType", "EXPCOST", "FOH_DIS_TYPE");
    }

    public synchronized static TransformSupport Expcost_LbDisType() {
        return new SystemConstantTransformSupport("lbDisType", "EXPCOST", "LB_DIS_TYPE");
    }

    public synchronized static TransformSupport Expcost_OptDisType() {
        return new SystemConstantTransformSupport("optDisType", "EXPCOST", "OPT_DIS_TYPE");
    }

    public synchronized static TransformSupport Expcost_VohDisType() {
        return new SystemConstantTransformSupport("vohDisType", "EXPCOST", "VOH_DIS_TYPE");
    }

    public synchronized static TransformSupport Expdistmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "EXPDISTMAS", "STATUS_FLG");
    }

    /**
     * FGRLINE has FGR_TYPE here and LINE_TYPE next.
     */
    public synchronized static TransformSupport Fgrline_FgrType() {
        return new SystemConstantTransformSupport("fgrType", "FGRLINE", "FGR_TYPE");
    }

    public synchronized static TransformSupport Fgrline_LineType() {
        return new SystemConstantTransformSupport("lineType", "FGRLINE", "LINE_TYPE");
    }

    /**
     * FGRMAS pair, STATUS_FLG and WO_TYPE.
     */
    public synchronized static TransformSupport Fgrmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "FGRMAS", "STATUS_FLG");
    }

    public synchronized static TransformSupport Fgrmas_WoType() {
        return new SystemConstantTransformSupport("woType", "FGRMAS", "WO_TYPE");
    }

    public synchronized static TransformSupport Fomas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "FOMAS", "STATUS_FLG");
    }

    /**
     * FPERIOD has five status columns, AP_STATUS through TAX_STATUS, and each is its own
     * transform.
     */
    public synchronized static TransformSupport Fperiod_ApStatus() {
        return new SystemConstantTransformSupport("apStatus", "FPERIOD", "AP_STATUS");
    }

    public synchronized static TransformSupport Fperiod_ArStatus() {
        return new SystemConstantTransformSupport("arStatus", "FPERIOD", "AR_STATUS");
    }

    public synchronized static TransformSupport Fperiod_GlStatus() {
        return new SystemConstantTransformSupport("glStatus", "FPERIOD", "GL_STATUS");
    }

    public synchronized static TransformSupport Fperiod_InventoryStatus() {
        return new SystemConstantTransformSupport("inventoryStatus", "FPERIOD", "INVENTORY_STATUS");
    }

    public synchronized static TransformSupport Fperiod_TaxStatus() {
        return new SystemConstantTransformSupport("taxStatus", "FPERIOD", "TAX_STATUS");
    }

    /**
     * Field LDrcrFlg keeps an upper-case L, taken from column L_DRCR_FLG, and is passed exactly as
     * written for both bound and shown field.
     */
    public synchronized static TransformSupport Frptformat_LDrcrFlg() {
        return new SystemConstantTransformSupport("LDrcrFlg", "FRPTFORMAT", "L_DRCR_FLG");
    }

    /**
     * R_DRCR_FLG of FRPTFORMAT, read into the field RDrcrFlg.
     */
    public synchronized static TransformSupport Frptformat_RDrcrFlg() {
        return new SystemConstantTransformSupport("RDrcrFlg", "FRPTFORMAT", "R_DRCR_FLG");
    }

    /**
     * FRPTFORMATLINE has six columns: ACC_TYPE, DRCR_FLG and MOVE_FLG, each in an L_ and an R_
     * variant.
     */
    public synchronized static TransformSupport Frptformatline_LAccType() {
        return new SystemConstantTransformSupport("LAccType", "FRPTFORMATLINE", "L_ACC_TYPE");
    }

    public synchronized static TransformSupport Frptformatline_LDrcrFlg() {
        return new SystemConstantTransformSupport("LDrcrFlg", "FRPTFORMATLINE", "L_DRCR_FLG");
    }

    public synchronized static TransformSupport Frptformatline_LMoveFlg() {
        return new SystemConstantTransformSupport("LMoveFlg", "FRPTFORMATLINE", "L_MOVE_FLG");
    }

    public synchronized static TransformSupport Frptformatline_RAccType() {
        return new SystemConstantTransformSupport("RAccType", "FRPTFORMATLINE", "R_ACC_TYPE");
    }

    public synchronized static TransformSupport Frptformatline_RDrcrFlg() {
        return new SystemConstantTransformSupport("RDrcrFlg", "FRPTFORMATLINE", "R_DRCR_FLG");
    }

    public synchronized static TransformSupport Frptformatline_RMoveFlg() {
        return new SystemConstantTransformSupport("RMoveFlg", "FRPTFORMATLINE", "R_MOVE_FLG");
    }

    /**
     * FRPTLINE pair, L_DRCR_FLG and R_DRCR_FLG.
     */
    public synchronized static TransformSupport Frptline_LDrcrFlg() {
        return new SystemConstantTransformSupport("LDrcrFlg", "FRPTLINE", "L_DRCR_FLG");
    }

    public synchronized static TransformSupport Frptline_RDrcrFlg() {
        return new SystemConstantTransformSupport("RDrcrFlg", "FRPTLINE", "R_DRCR_FLG");
    }

    /**
     * FRPTMAS pair, STATUS_FLG then TYPE.
     */
    public synchronized static TransformSupport Frptmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "FRPTMAS", "STATUS_FLG");
    }

    /**
     * Column TYPE, field type. INVREFMAS, MLEMAIL, MRPMAS and other tables have their own TYPE
     * factory.
     */
    public synchronized static TransformSupport Frptmas_Type() {
        return new SystemConstantTransformSupport("type", "FRPTMAS", "TYPE");
    }

    /**
     * GLBAL pair, ACC_LEVEL and RPT_TYPE.
     */
    public synchronized static TransformSupport Glbal_AccLevel() {
        return new SystemConstantTransformSupport("accLevel", "GLBAL", "ACC_LEVEL");
    }

    public synchronized static TransformSupport Glbal_RptType() {
        return new SystemConstantTransformSupport("rptType", "GLBAL", "RPT_TYPE");
    }

    /**
     * TRANS_TYPE of GLDTL. POSLINE and POSMAS each read their own TRANS_TYPE.
     */
    public synchronized static TransformSupport Gldtl_TransType() {
        return new SystemConstantTransformSupport("transType", "GLDTL", "TRANS_TYPE");
    }

    /**
     * GRLINE pair, LINE_TYPE and UNIT_WEIGHT_UOM.
     */
    public synchronized static TransformSupport Grline_LineType() {
        return new SystemConstantTransformSupport("lineType", "GRLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Grline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "GRLINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Grmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "GRMAS", "STATUS_FLG");
    }

    /**
     * STATUS of HH_SALE_MAS.
     */
    public synchronized static TransformSupport HhSaleMas_Status() {
        return new SystemConstantTransformSupport("status", "HH_SALE_MAS", "STATUS");
    }

    /**
     * FILETYPE of IAFMAS, read into the field filetype.
     */
    public synchronized static TransformSupport Iafmas_Filetype() {
        return new SystemConstantTransformSupport("filetype", "IAFMAS", "FILETYPE");
    }

    /**
     * IN3PLLINE pair. The digit is part of the TABLE_NAME string.
     */
    public synchronized static TransformSupport In3plline_LineType() {
        return new SystemConstantTransformSupport("lineType", "IN3PLLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport In3plline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "IN3PLLINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport In3plmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "IN3PLMAS", "STATUS_FLG");
    }

    /**
     * INR3PLLINE pair, distinct from IN3PLLINE by the R in its TABLE_NAME.
     */
    public synchronized static TransformSupport Inr3plline_LineType() {
        return new SystemConstantTransformSupport("lineType", "INR3PLLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Inr3plline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "INR3PLLINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Inr3plmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "INR3PLMAS", "STATUS_FLG");
    }

    /**
     * INVCLOSEMAS pair, CLOSE_TYPE and STATUS_FLG.
     */
    public synchronized static TransformSupport Invclosemas_CloseType() {
        return new SystemConstantTransformSupport("closeType", "INVCLOSEMAS", "CLOSE_TYPE");
    }

    public synchronized static TransformSupport Invclosemas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "INVCLOSEMAS", "STATUS_FLG");
    }

    /**
     * STATUS_FLG of INVCOST_MAS.
     */
    public synchronized static TransformSupport InvcostMas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "INVCOST_MAS", "STATUS_FLG");
    }

    /**
     * INVINLINE pair, LINE_TYPE then UNIT_WEIGHT_UOM.
     */
    public synchronized static TransformSupport Invinline_LineType() {
        return new SystemConstantTransformSupport("lineType", "INVINLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Invinline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "INVINLINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Invinmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "INVINMAS", "STATUS_FLG");
    }

    /**
     * INVINRLINE pair, with its own TABLE_NAME apart from INVINLINE.
     */
    public synchronized static TransformSupport Invinrline_LineType() {
        return new SystemConstantTransformSupport("lineType", "INVINRLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Invinrline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "INVINRLINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Invinrmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "INVINRMAS", "STATUS_FLG");
    }

    /**
     * INVLINE pair, LINE_TYPE then UNIT_WEIGHT_UOM.
     */
    public synchronized static TransformSupport Invline_LineType() {
        return new SystemConstantTransformSupport("lineType", "INVLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Invline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "INVLINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Invmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "INVMAS", "STATUS_FLG");
    }

    /**
     * MOVE_FLG of INVMOVE. INVTRNTYPE_STORETYPE and WHPOSTLINE have their own MOVE_FLG factories.
     */
    public synchronized static TransformSupport Invmove_MoveFlg() {
        return new SystemConstantTransformSupport("moveFlg", "INVMOVE", "MOVE_FLG");
    }

    /**
     * INVOUTLINE pair, LINE_TYPE then UNIT_WEIGHT_UOM.
     */
    public synchronized static TransformSupport Invoutline_LineType() {
        return new SystemConstantTransformSupport("lineType", "INVOUTLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Invoutline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "INVOUTLINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Invoutmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "INVOUTMAS", "STATUS_FLG");
    }

    /**
     * INVOUTRLINE pair.
     */
    public synchronized static TransformSupport Invoutrline_LineType() {
        return new SystemConstantTransformSupport("lineType", "INVOUTRLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Invoutrline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "INVOUTRLINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Invoutrmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "INVOUTRMAS", "STATUS_FLG");
    }

    /**
     * STATUS_FLG of INVPOSTMAS.
     */
    public synchronized static TransformSupport Invpostmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "INVPOSTMAS", "STATUS_FLG");
    }

    /**
     * TYPE of INVREFMAS, read into the field type.
     */
    public synchronized static TransformSupport Invrefmas_Type() {
        return new SystemConstantTransformSupport("type", "INVREFMAS", "TYPE");
    }

    /**
     * INVTAKEMAS pair, STATUS_FLG and TAKE_METHOD.
     */
    public synchronized static TransformSupport Invtakemas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "INVTAKEMAS", "STATUS_FLG");
    }

    public synchronized static TransformSupport Invtakemas_TakeMethod() {
        return new SystemConstantTransformSupport("takeMethod", "INVTAKEMAS", "TAKE_METHOD");
    }

    /**
     * INVTRNILINE pair. The INVTRN tables below differ by one letter, and each letter is its own
     * TABLE_NAME.
     */
    public synchronized static TransformSupport Invtrniline_LineType() {
        return new SystemConstantTransformSupport("lineType", "INVTRNILINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Invtrniline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "INVTRNILINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Invtrnimas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "INVTRNIMAS", "STATUS_FLG");
    }

    /**
     * INVTRNLINE pair.
     */
    public synchronized static TransformSupport Invtrnline_LineType() {
        return new SystemConstantTransformSupport("lineType", "INVTRNLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Invtrnline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "INVTRNLINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Invtrnmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "INVTRNMAS", "STATUS_FLG");
    }

    /**
     * INVTRNPLINE pair.
     */
    public synchronized static TransformSupport Invtrnpline_LineType() {
        return new SystemConstantTransformSupport("lineType", "INVTRNPLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Invtrnpline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "INVTRNPLINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Invtrnpmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "INVTRNPMAS", "STATUS_FLG");
    }

    /**
     * INVTRNRLINE pair.
     */
    public synchronized static TransformSupport Invtrnrline_LineType() {
        return new SystemConstantTransformSupport("lineType", "INVTRNRLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Invtrnrline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "INVTRNRLINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Invtrnrmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "INVTRNRMAS", "STATUS_FLG");
    }

    /**
     * INVTRNTLINE pair.
     */
    public synchronized static TransformSupport Invtrntline_LineType() {
        return new SystemConstantTransformSupport("lineType", "INVTRNTLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Invtrntline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "INVTRNTLINE", "UNIT_WEIGHT_UOM");
    }

    /**
     * INVTRNTMAS pair, INVTRN_FLG and STATUS_FLG.
     */
    public synchronized static TransformSupport Invtrntmas_InvtrnFlg() {
        return new SystemConstantTransformSupport("invtrnFlg", "INVTRNTMAS", "INVTRN_FLG");
    }

    public synchronized static TransformSupport Invtrntmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "INVTRNTMAS", "STATUS_FLG");
    }

    /**
     * MOVE_FLG under INVTRNTYPE_STORETYPE, kept apart from INVMOVE.MOVE_FLG.
     */
    public synchronized static TransformSupport InvtrntypeStoretype_MoveFlg() {
        return new SystemConstantTransformSupport("moveFlg", "INVTRNTYPE_STORETYPE", "MOVE_FLG");
    }

    /**
     * STATUS_FLG of JOBATTRMAS.
     */
    public synchronized static TransformSupport Jobattrmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "JOBATTRMAS", "STATUS_FLG");
    }

    /**
     * JOBINLINE pair, LINE_TYPE then UNIT_WEIGHT_UOM.
     */
    public synchronized static TransformSupport Jobinline_LineType() {
        return new SystemConstantTransformSupport("lineType", "JOBINLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Jobinline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "JOBINLINE", "UNIT_WEIGHT_UOM");
    }

    /**
     * STATUS_FLG of JOBMAS.
     */
    public synchronized static TransformSupport Jobmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "JOBMAS", "STATUS_FLG");
    }

    /**
     * JOBOUTLINE pair.
     */
    public synchronized static TransformSupport Joboutline_LineType() {
        return new SystemConstantTransformSupport("lineType", "JOBOUTLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Joboutline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "JOBOUTLINE", "UNIT_WEIGHT_UOM");
    }

    /**
     * KITITEM has only LINE_TYPE.
     */
    public synchronized static TransformSupport Kititem_LineType() {
        return new SystemConstantTransformSupport("lineType", "KITITEM", "LINE_TYPE");
    }

    /**
     * KITMAS has three factories: KIT_PRICE_FLG, KIT_QTY_FLG and LINE_TYPE.
     */
    public synchronized static TransformSupport Kitmas_KitPriceFlg() {
        return new SystemConstantTransformSupport("kitPriceFlg", "KITMAS", "KIT_PRICE_FLG");
    }

    public synchronized static TransformSupport Kitmas_KitQtyFlg() {
        return new SystemConstantTransformSupport("kitQtyFlg", "KITMAS", "KIT_QTY_FLG");
    }

    public synchronized static TransformSupport Kitmas_LineType() {
        return new SystemConstantTransformSupport("lineType", "KITMAS", "LINE_TYPE");
    }

    /**
     * LCF_TYPE of LCFMAS_STORE.
     */
    public synchronized static TransformSupport LcfmasStore_LcfType() {
        return new SystemConstantTransformSupport("lcfType", "LCFMAS_STORE", "LCF_TYPE");
    }

    /**
     * LEASEDTL and LEASEMAS below each have STATUS_FLG under their own TABLE_NAME.
     */
    public synchronized static TransformSupport Leasedtl_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "LEASEDTL", "STATUS_FLG");
    }

    public synchronized static TransformSupport Leasemas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "LEASEMAS", "STATUS_FLG");
    }

    /**
     * STATUS_FLG of LEAVEMAS.
     */
    public synchronized static TransformSupport Leavemas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "LEAVEMAS", "STATUS_FLG");
    }

    /**
     * LETTER_TYPE of LETTERTYPE.
     */
    public synchronized static TransformSupport Lettertype_LetterType() {
        return new SystemConstantTransformSupport("letterType", "LETTERTYPE", "LETTER_TYPE");
    }

    /**
     * MALLSETLINE pair, LINE_SIGN and LINE_TYPE.
     */
    public synchronized static TransformSupport Mallsetline_LineSign() {
        return new SystemConstantTransformSupport("lineSign", "MALLSETLINE", "LINE_SIGN");
    }

    public synchronized static TransformSupport Mallsetline_LineType() {
        return new SystemConstantTransformSupport("lineType", "MALLSETLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Mallsetmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "MALLSETMAS", "STATUS_FLG");
    }

    /**
     * STATUS_FLG of MARKING.
     */
    public synchronized static TransformSupport Marking_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "MARKING", "STATUS_FLG");
    }

    /**
     * MATIBLINE has only LINE_TYPE, and MATIBMAS then has STATUS_FLG and WO_TYPE.
     */
    public synchronized static TransformSupport Matibline_LineType() {
        return new SystemConstantTransformSupport("lineType", "MATIBLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Matibmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "MATIBMAS", "STATUS_FLG");
    }

    public synchronized static TransformSupport Matibmas_WoType() {
        return new SystemConstantTransformSupport("woType", "MATIBMAS", "WO_TYPE");
    }

    /**
     * MATILINE has only LINE_TYPE.
     */
    public synchronized static TransformSupport Matiline_LineType() {
        return new SystemConstantTransformSupport("lineType", "MATILINE", "LINE_TYPE");
    }

    /**
     * MATIMAS pair, STATUS_FLG and WO_TYPE.
     */
    public synchronized static TransformSupport Matimas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "MATIMAS", "STATUS_FLG");
    }

    public synchronized static TransformSupport Matimas_WoType() {
        return new SystemConstantTransformSupport("woType", "MATIMAS", "WO_TYPE");
    }

    /**
     * MATIRBLINE and MATIRBMAS follow the same LINE_TYPE, STATUS_FLG and WO_TYPE layout.
     */
    public synchronized static TransformSupport Matirbline_LineType() {
        return new SystemConstantTransformSupport("lineType", "MATIRBLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Matirbmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "MATIRBMAS", "STATUS_FLG");
    }

    public synchronized static TransformSupport Matirbmas_WoType() {
        return new SystemConstantTransformSupport("woType", "MATIRBMAS", "WO_TYPE");
    }

    /**
     * MATIRLINE and MATIRMAS repeat the layout under their own names.
     */
    public synchronized static TransformSupport Matirline_LineType() {
        return new SystemConstantTransformSupport("lineType", "MATIRLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Matirmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "MATIRMAS", "STATUS_FLG");
    }

    public synchronized static TransformSupport Matirmas_WoType() {
        return new SystemConstantTransformSupport("woType", "MATIRMAS", "WO_TYPE");
    }

    /**
     * MATRLINE and MATRMAS repeat it once more.
     */
    public synchronized static TransformSupport Matrline_LineType() {
        return new SystemConstantTransformSupport("lineType", "MATRLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Matrmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "MATRMAS", "STATUS_FLG");
    }

    public synchronized static TransformSupport Matrmas_WoType() {
        return new SystemConstantTransformSupport("woType", "MATRMAS", "WO_TYPE");
    }

    /**
     * CS_TYPE of MISCMAS.
     */
    public synchronized static TransformSupport Miscmas_CsType() {
        return new SystemConstantTransformSupport("csType", "MISCMAS", "CS_TYPE");
    }

    /**
     * CHG_FLG bound to MLBILLLINE. _ChgFlg merges the same column from every table.
     */
    public synchronized static TransformSupport Mlbillline_ChgFlg() {
        return new SystemConstantTransformSupport("chgFlg", "MLBILLLINE", "CHG_FLG");
    }

    public synchronized static TransformSupport Mlbillmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "MLBILLMAS", "STATUS_FLG");
    }

    /**
     * CHG_FLG of MLDCHG.
     */
    public synchronized static TransformSupport Mldchg_ChgFlg() {
        return new SystemConstantTransformSupport("chgFlg", "MLDCHG", "CHG_FLG");
    }

    public synchronized static TransformSupport Mldmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "MLDMAS", "STATUS_FLG");
    }

    /**
     * TYPE of MLEMAIL.
     */
    public synchronized static TransformSupport Mlemail_Type() {
        return new SystemConstantTransformSupport("type", "MLEMAIL", "TYPE");
    }

    /**
     * MLMAS pair, ARR_COL_FLG and STATUS_FLG.
     */
    public synchronized static TransformSupport Mlmas_ArrColFlg() {
        return new SystemConstantTransformSupport("arrColFlg", "MLMAS", "ARR_COL_FLG");
    }

    public synchronized static TransformSupport Mlmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "MLMAS", "STATUS_FLG");
    }

    /**
     * CHG_FLG of MLMASCHG.
     */
    public synchronized static TransformSupport Mlmaschg_ChgFlg() {
        return new SystemConstantTransformSupport("chgFlg", "MLMASCHG", "CHG_FLG");
    }

    /**
     * OWNER_TYPE of MLOWNER.
     */
    public synchronized static TransformSupport Mlowner_OwnerType() {
        return new SystemConstantTransformSupport("ownerType", "MLOWNER", "OWNER_TYPE");
    }

    /**
     * CHG_FLG of MLSINVLINE.
     */
    public synchronized static TransformSupport Mlsinvline_ChgFlg() {
        return new SystemConstantTransformSupport("chgFlg", "MLSINVLINE", "CHG_FLG");
    }

    public synchronized static TransformSupport Mlsinvmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "MLSINVMAS", "STATUS_FLG");
    }

    /**
     * STATUS_FLG of MLVESSEL.
     */
    public synchronized static TransformSupport Mlvessel_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "MLVESSEL", "STATUS_FLG");
    }

    /**
     * MPOSMAS and MPSMAS below are different TABLE_NAME strings.
     */
    public synchronized static TransformSupport Mposmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "MPOSMAS", "STATUS_FLG");
    }

    public synchronized static TransformSupport Mpsmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "MPSMAS", "STATUS_FLG");
    }

    /**
     * MRPMAS has three factories: CAT, STK_TYPE and TYPE.
     */
    public synchronized static TransformSupport Mrpmas_Cat() {
        return new SystemConstantTransformSupport("cat", "MRPMAS", "CAT");
    }

    public synchronized static TransformSupport Mrpmas_StkType() {
        return new SystemConstantTransformSupport("stkType", "MRPMAS", "STK_TYPE");
    }

    public synchronized static TransformSupport Mrpmas_Type() {
        return new SystemConstantTransformSupport("type", "MRPMAS", "TYPE");
    }

    /**
     * MRPPREPARE_MAS pair, MPR_TYPE and STATUS_FLG.
     */
    public synchronized static TransformSupport MrpprepareMas_MprType() {
        return new SystemConstantTransformSupport("mprType", "MRPPREPARE_MAS", "MPR_TYPE");
    }

    public synchronized static TransformSupport MrpprepareMas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "MRPPREPARE_MAS", "STATUS_FLG");
    }

    /**
     * STATUS_FLG of MTHCLOSEMAS.
     */
    public synchronized static TransformSupport Mthclosemas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "MTHCLOSEMAS", "STATUS_FLG");
    }

    /**
     * MT_MAP has four factories: ACC_TYPE, CONSIGNMENT_FLG, SRC_CODE and STATUS_FLG.
     */
    public synchronized static TransformSupport MtMap_AccType() {
        return new SystemConstantTransformSupport("accType", "MT_MAP", "ACC_TYPE");
    }

    public synchronized static TransformSupport MtMap_ConsignmentFlg() {
        return new SystemConstantTransformSupport("consignmentFlg", "MT_MAP", "CONSIGNMENT_FLG");
    }

    public synchronized static TransformSupport MtMap_SrcCode() {
        return new SystemConstantTransformSupport("srcCode", "MT_MAP", "SRC_CODE");
    }

    public synchronized static TransformSupport MtMap_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "MT_MAP", "STATUS_FLG");
    }

    /**
     * MT_NODE has three factories: ACC_TYPE, PRICE_TYPE and SRC_CODE.
     */
    public synchronized static TransformSupport MtNode_AccType() {
        return new SystemConstantTransformSupport("accType", "MT_NODE", "ACC_TYPE");
    }

    public synchronized static TransformSupport MtNode_PriceType() {
        return new SystemConstantTransformSupport("priceType", "MT_NODE", "PRICE_TYPE");
    }

    public synchronized static TransformSupport MtNode_SrcCode() {
        return new SystemConstantTransformSupport("srcCode", "MT_NODE", "SRC_CODE");
    }

    /**
     * TYPE of MULORGBH.
     */
    public synchronized static TransformSupport Mulorgbh_Type() {
        return new SystemConstantTransformSupport("type", "MULORGBH", "TYPE");
    }

    /**
     * CUSTSTATUS_FLG of NCUSTMAS. The column name joins two words without an underscore, hence
     * custstatusFlg.
     */
    public synchronized static TransformSupport Ncustmas_CuststatusFlg() {
        return new SystemConstantTransformSupport("custstatusFlg", "NCUSTMAS", "CUSTSTATUS_FLG");
    }

    /**
     * NPOUTMAS has four factories: DR_ACC_TYPE, PAY_MODE, STATUS_FLG and TYPE.
     */
    public synchronized static TransformSupport Npoutmas_DrAccType() {
        return new SystemConstantTransformSupport("drAccType", "NPOUTMAS", "DR_ACC_TYPE");
    }

    public synchronized static TransformSupport Npoutmas_PayMode() {
        return new SystemConstantTransformSupport("payMode", "NPOUTMAS", "PAY_MODE");
    }

    public synchronized static TransformSupport Npoutmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "NPOUTMAS", "STATUS_FLG");
    }

    public synchronized static TransformSupport Npoutmas_Type() {
        return new SystemConstantTransformSupport("type", "NPOUTMAS", "TYPE");
    }

    /**
     * ACC_TYPE of NPOUTOTHER.
     */
    public synchronized static TransformSupport Npoutother_AccType() {
        return new SystemConstantTransformSupport("accType", "NPOUTOTHER", "ACC_TYPE");
    }

    /**
     * NRINMAS has four factories: CR_ACC_TYPE, PAY_MODE, STATUS_FLG and TYPE.
     */
    public synchronized static TransformSupport Nrinmas_CrAccType() {
        return new SystemConstantTransformSupport("crAccType", "NRINMAS", "CR_ACC_TYPE");
    }

    public synchronized static TransformSupport Nrinmas_PayMode() {
        return new SystemConstantTransformSupport("payMode", "NRINMAS", "PAY_MODE");
    }

    public synchronized static TransformSupport Nrinmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "NRINMAS", "STATUS_FLG");
    }

    public synchronized static TransformSupport Nrinmas_Type() {
        return new SystemConstantTransformSupport("type", "NRINMAS", "TYPE");
    }

    /**
     * ACC_TYPE of NRINOTHER.
     */
    public synchronized static TransformSupport Nrinother_AccType() {
        return new SystemConstantTransformSupport("accType", "NRINOTHER", "ACC_TYPE");
    }

    /**
     * NRRECMAS has the same four columns as NRINMAS, filed under its own TABLE_NAME.
     */
    public synchronized static TransformSupport Nrrecmas_CrAccType() {
        return new SystemConstantTransformSupport("crAccType", "NRRECMAS", "CR_ACC_TYPE");
    }

    public synchronized static TransformSupport Nrrecmas_PayMode() {
        return new SystemConstantTransformSupport("payMode", "NRRECMAS", "PAY_MODE");
    }

    public synchronized static TransformSupport Nrrecmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "NRRECMAS", "STATUS_FLG");
    }

    public synchronized static TransformSupport Nrrecmas_Type() {
        return new SystemConstantTransformSupport("type", "NRRECMAS", "TYPE");
    }

    /**
     * STKSTATUS_FLG of NSTKMAS.
     */
    public synchronized static TransformSupport Nstkmas_StkstatusFlg() {
        return new SystemConstantTransformSupport("stkstatusFlg", "NSTKMAS", "STKSTATUS_FLG");
    }

    /**
     * SUPPSTATUS_FLG of NSUPPMAS.
     */
    public synchronized static TransformSupport Nsuppmas_SuppstatusFlg() {
        return new SystemConstantTransformSupport("suppstatusFlg", "NSUPPMAS", "SUPPSTATUS_FLG");
    }

    /**
     * STATUS_FLG of OINVMAS.
     */
    public synchronized static TransformSupport Oinvmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "OINVMAS", "STATUS_FLG");
    }

    /**
     * OPT_TYPE of OPTMAS. ROUTEOPT, WOOPT and WORPTLINE read their own OPT_TYPE.
     */
    public synchronized static TransformSupport Optmas_OptType() {
        return new SystemConstantTransformSupport("optType", "OPTMAS", "OPT_TYPE");
    }

    /**
     * LINE_TYPE of PLUMAS.
     */
    public synchronized static TransformSupport Plumas_LineType() {
        return new SystemConstantTransformSupport("lineType", "PLUMAS", "LINE_TYPE");
    }

    /**
     * POCHGLINE pair, LINE_TYPE then UNIT_WEIGHT_UOM.
     */
    public synchronized static TransformSupport Pochgline_LineType() {
        return new SystemConstantTransformSupport("lineType", "POCHGLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Pochgline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "POCHGLINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Pochgmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "POCHGMAS", "STATUS_FLG");
    }

    /**
     * POLINE pair.
     */
    public synchronized static TransformSupport Poline_LineType() {
        return new SystemConstantTransformSupport("lineType", "POLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Poline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "POLINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Pomas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "POMAS", "STATUS_FLG");
    }

    /**
     * POSLINE has four factories: DISC_TYPE, LINE_TYPE, TRANS_FLG and TRANS_TYPE.
     */
    public synchronized static TransformSupport Posline_DiscType() {
        return new SystemConstantTransformSupport("discType", "POSLINE", "DISC_TYPE");
    }

    public synchronized static TransformSupport Posline_LineType() {
        return new SystemConstantTransformSupport("lineType", "POSLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Posline_TransFlg() {
        return new SystemConstantTransformSupport("transFlg", "POSLINE", "TRANS_FLG");
    }

    public synchronized static TransformSupport Posline_TransType() {
        return new SystemConstantTransformSupport("transType", "POSLINE", "TRANS_TYPE");
    }

    /**
     * POSMAS pair, STATUS_FLG and TRANS_TYPE.
     */
    public synchronized static TransformSupport Posmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "POSMAS", "STATUS_FLG");
    }

    public synchronized static TransformSupport Posmas_TransType() {
        return new SystemConstantTransformSupport("transType", "POSMAS", "TRANS_TYPE");
    }

    /**
     * POS_MC_ITEM has three factories: SUB_TYPE, SUB_TYPE1 and TOTAL_TYPE.
     */
    public synchronized static TransformSupport PosMcItem_SubType() {
        return new SystemConstantTransformSupport("subType", "POS_MC_ITEM", "SUB_TYPE");
    }

    /**
     * SUB_TYPE1 is a separate column from SUB_TYPE, with its own field subType1.
     */
    public synchronized static TransformSupport PosMcItem_SubType1() {
        return new SystemConstantTransformSupport("subType1", "POS_MC_ITEM", "SUB_TYPE1");
    }

    public synchronized static TransformSupport PosMcItem_TotalType() {
        return new SystemConstantTransformSupport("totalType", "POS_MC_ITEM", "TOTAL_TYPE");
    }

    /**
     * STATUS_FLG of POS_MC_MAS.
     */
    public synchronized static TransformSupport PosMcMas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "POS_MC_MAS", "STATUS_FLG");
    }

    /**
     * POS_SHOP_MAS has eight factories, from DETAIL_ROUND_TYPE to TYPE.
     */
    public synchronized static TransformSupport PosShopMas_DetailRoundType() {
        return new SystemConstantTransformSupport("detailRoundType", "POS_SHOP_MAS", "DETAIL_ROUND_TYPE");
    }

    public synchronized static TransformSupport PosShopMas_DocIdType() {
        return new SystemConstantTransformSupport("docIdType", "POS_SHOP_MAS", "DOC_ID_TYPE");
    }

    public synchronized static TransformSupport PosShopMas_HeadRoundType() {
        return new SystemConstantTransformSupport("headRoundType", "POS_SHOP_MAS", "HEAD_ROUND_TYPE");
    }

    public synchronized static TransformSupport PosShopMas_MallFileType() {
        return new SystemConstantTransformSupport("mallFileType", "POS_SHOP_MAS", "MALL_FILE_TYPE");
    }

    public synchronized static TransformSupport PosShopMas_PosType() {
        return new SystemConstantTransformSupport("posType", "POS_SHOP_MAS", "POS_TYPE");
    }

    public synchronized static TransformSupport PosShopMas_QtyRoundType() {
        return new SystemConstantTransformSupport("qtyRoundType", "POS_SHOP_MAS", "QTY_ROUND_TYPE");
    }

    public synchronized static TransformSupport PosShopMas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "POS_SHOP_MAS", "STATUS_FLG");
    }

    public synchronized static TransformSupport PosShopMas_Type() {
        return new SystemConstantTransformSupport("type", "POS_SHOP_MAS", "TYPE");
    }

    /**
     * POS_VIP_MAS pair, GENDER and STATUS_FLG.
     */
    public synchronized static TransformSupport PosVipMas_Gender() {
        return new SystemConstantTransformSupport("gender", "POS_VIP_MAS", "GENDER");
    }

    public synchronized static TransformSupport PosVipMas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "POS_VIP_MAS", "STATUS_FLG");
    }

    /**
     * TYPE of POS_VIP_OPTOMETRY.
     */
    public synchronized static TransformSupport PosVipOptometry_Type() {
        return new SystemConstantTransformSupport("type", "POS_VIP_OPTOMETRY", "TYPE");
    }

    /**
     * PPCARD pair, PP_TYPE and STATUS_FLG.
     */
    public synchronized static TransformSupport Ppcard_PpType() {
        return new SystemConstantTransformSupport("ppType", "PPCARD", "PP_TYPE");
    }

    public synchronized static TransformSupport Ppcard_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "PPCARD", "STATUS_FLG");
    }

    /**
     * PRLINE has three factories: HANDLE_TYPE, LINE_TYPE and UNIT_WEIGHT_UOM.
     */
    public synchronized static TransformSupport Prline_HandleType() {
        return new SystemConstantTransformSupport("handleType", "PRLINE", "HANDLE_TYPE");
    }

    public synchronized static TransformSupport Prline_LineType() {
        return new SystemConstantTransformSupport("lineType", "PRLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Prline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "PRLINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Prmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "PRMAS", "STATUS_FLG");
    }

    /**
     * DIS_TYPE of PURCHARGE_ORG.
     */
    public synchronized static TransformSupport PurchargeOrg_DisType() {
        return new SystemConstantTransformSupport("disType", "PURCHARGE_ORG", "DIS_TYPE");
    }

    /**
     * STK_FLG of PURPB_ITEM.
     */
    public synchronized static TransformSupport PurpbItem_StkFlg() {
        return new SystemConstantTransformSupport("stkFlg", "PURPB_ITEM", "STK_FLG");
    }

    /**
     * PURPB_MAS pair, PB_PRIORITY and STATUS_FLG.
     */
    public synchronized static TransformSupport PurpbMas_PbPriority() {
        return new SystemConstantTransformSupport("pbPriority", "PURPB_MAS", "PB_PRIORITY");
    }

    public synchronized static TransformSupport PurpbMas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "PURPB_MAS", "STATUS_FLG");
    }

    /**
     * QCITEM pair, PARA_RENK1 and PARA_RENK2. QCLINE has the same two columns below.
     */
    public synchronized static TransformSupport Qcitem_ParaRenk1() {
        return new SystemConstantTransformSupport("paraRenk1", "QCITEM", "PARA_RENK1");
    }

    public synchronized static TransformSupport Qcitem_ParaRenk2() {
        return new SystemConstantTransformSupport("paraRenk2", "QCITEM", "PARA_RENK2");
    }

    public synchronized static TransformSupport Qcline_ParaRenk1() {
        return new SystemConstantTransformSupport("paraRenk1", "QCLINE", "PARA_RENK1");
    }

    public synchronized static TransformSupport Qcline_ParaRenk2() {
        return new SystemConstantTransformSupport("paraRenk2", "QCLINE", "PARA_RENK2");
    }

    /**
     * QCMAS pair, QC_STATUS and STATUS_FLG.
     */
    public synchronized static TransformSupport Qcmas_QcStatus() {
        return new SystemConstantTransformSupport("qcStatus", "QCMAS", "QC_STATUS");
    }

    public synchronized static TransformSupport Qcmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "QCMAS", "STATUS_FLG");
    }

    /**
     * QUOTCHGLINE pair, LINE_TYPE then UNIT_WEIGHT_UOM.
     */
    public synchronized static TransformSupport Quotchgline_LineType() {
        return new SystemConstantTransformSupport("lineType", "QUOTCHGLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Quotchgline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "QUOTCHGLINE", "UNIT_WEIGHT_UOM");
    }

    /**
     * QUOTLINE pair.
     */
    public synchronized static TransformSupport Quotline_LineType() {
        return new SystemConstantTransformSupport("lineType", "QUOTLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Quotline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "QUOTLINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Quotmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "QUOTMAS", "STATUS_FLG");
    }

    /**
     * RFQLINE pair.
     */
    public synchronized static TransformSupport Rfqline_LineType() {
        return new SystemConstantTransformSupport("lineType", "RFQLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Rfqline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "RFQLINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Rfqmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "RFQMAS", "STATUS_FLG");
    }

    /**
     * RNCLINE pair. RNCRLINE, RNSLINE and RNSRLINE below follow the same pattern.
     */
    public synchronized static TransformSupport Rncline_LineType() {
        return new SystemConstantTransformSupport("lineType", "RNCLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Rncline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "RNCLINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Rncmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "RNCMAS", "STATUS_FLG");
    }

    public synchronized static TransformSupport Rncrline_LineType() {
        return new SystemConstantTransformSupport("lineType", "RNCRLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Rncrline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "RNCRLINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Rncrmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "RNCRMAS", "STATUS_FLG");
    }

    public synchronized static TransformSupport Rnsline_LineType() {
        return new SystemConstantTransformSupport("lineType", "RNSLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Rnsline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "RNSLINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Rnsmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "RNSMAS", "STATUS_FLG");
    }

    public synchronized static TransformSupport Rnsrline_LineType() {
        return new SystemConstantTransformSupport("lineType", "RNSRLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Rnsrline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "RNSRLINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Rnsrmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "RNSRMAS", "STATUS_FLG");
    }

    /**
     * STATUS_FLG of ROUTEMAS.
     */
    public synchronized static TransformSupport Routemas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "ROUTEMAS", "STATUS_FLG");
    }

    /**
     * ROUTEOPT has four factories: OPT_TIME_FLG, OPT_TYPE, OPT_UOM and SETUP_UOM.
     */
    public synchronized static TransformSupport Routeopt_OptTimeFlg() {
        return new SystemConstantTransformSupport("optTimeFlg", "ROUTEOPT", "OPT_TIME_FLG");
    }

    public synchronized static TransformSupport Routeopt_OptType() {
        return new SystemConstantTransformSupport("optType", "ROUTEOPT", "OPT_TYPE");
    }

    public synchronized static TransformSupport Routeopt_OptUom() {
        return new SystemConstantTransformSupport("optUom", "ROUTEOPT", "OPT_UOM");
    }

    public synchronized static TransformSupport Routeopt_SetupUom() {
        return new SystemConstantTransformSupport("setupUom", "ROUTEOPT", "SETUP_UOM");
    }

    /**
     * RPT_AUTOMAIL_MAS has three factories: RPT_MODE, RPT_TYPE and STATUS_FLG.
     */
    public synchronized static TransformSupport RptAutomailMas_RptMode() {
        return new SystemConstantTransformSupport("rptMode", "RPT_AUTOMAIL_MAS", "RPT_MODE");
    }

    public synchronized static TransformSupport RptAutomailMas_RptType() {
        return new SystemConstantTransformSupport("rptType", "RPT_AUTOMAIL_MAS", "RPT_TYPE");
    }

    public synchronized static TransformSupport RptAutomailMas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "RPT_AUTOMAIL_MAS", "STATUS_FLG");
    }

    /**
     * The lower-case chg appears only in the method name. The field is chgType and the column
     * CHG_TYPE as usual.
     */
    public synchronized static TransformSupport Sachgmas_chgType() {
        return new SystemConstantTransformSupport("chgType", "SACHGMAS", "CHG_TYPE");
    }

    /**
     * SAMAS pair, DELIVERY_STATUS and PAYMENT_STATUS.
     */
    public synchronized static TransformSupport Samas_DeliveryStatus() {
        return new SystemConstantTransformSupport("deliveryStatus", "SAMAS", "DELIVERY_STATUS");
    }

    public synchronized static TransformSupport Samas_PaymentStatus() {
        return new SystemConstantTransformSupport("paymentStatus", "SAMAS", "PAYMENT_STATUS");
    }

    /**
     * SAMPLEILINE pair, then SAMPLEIMAS with ACC_TYPE and STATUS_FLG. The SAMPLER and SAMPLET
     * tables repeat this layout.
     */
    public synchronized static TransformSupport Sampleiline_LineType() {
        return new SystemConstantTransformSupport("lineType", "SAMPLEILINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Sampleiline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "SAMPLEILINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Sampleimas_AccType() {
        return new SystemConstantTransformSupport("accType", "SAMPLEIMAS", "ACC_TYPE");
    }

    public synchronized static TransformSupport Sampleimas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "SAMPLEIMAS", "STATUS_FLG");
    }

    public synchronized static TransformSupport Samplerline_LineType() {
        return new SystemConstantTransformSupport("lineType", "SAMPLERLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Samplerline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "SAMPLERLINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Samplermas_AccType() {
        return new SystemConstantTransformSupport("accType", "SAMPLERMAS", "ACC_TYPE");
    }

    public synchronized static TransformSupport Samplermas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "SAMPLERMAS", "STATUS_FLG");
    }

    public synchronized static TransformSupport Sampletline_LineType() {
        return new SystemConstantTransformSupport("lineType", "SAMPLETLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Sampletline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "SAMPLETLINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Sampletmas_AccType() {
        return new SystemConstantTransformSupport("accType", "SAMPLETMAS", "ACC_TYPE");
    }

    public synchronized static TransformSupport Sampletmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "SAMPLETMAS", "STATUS_FLG");
    }

    /**
     * SBOOKINGLINE has only LINE_TYPE.
     */
    public synchronized static TransformSupport Sbookingline_LineType() {
        return new SystemConstantTransformSupport("lineType", "SBOOKINGLINE", "LINE_TYPE");
    }

    /**
     * SBOOKINGMAS pair, BOOK_TYPE and STATUS_FLG.
     */
    public synchronized static TransformSupport Sbookingmas_BookType() {
        return new SystemConstantTransformSupport("bookType", "SBOOKINGMAS", "BOOK_TYPE");
    }

    public synchronized static TransformSupport Sbookingmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "SBOOKINGMAS", "STATUS_FLG");
    }

    /**
     * SCRNLINE pair, then SCRNMAS with CRN_TYPE and STATUS_FLG.
     */
    public synchronized static TransformSupport Scrnline_LineType() {
        return new SystemConstantTransformSupport("lineType", "SCRNLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Scrnline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "SCRNLINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Scrnmas_CrnType() {
        return new SystemConstantTransformSupport("crnType", "SCRNMAS", "CRN_TYPE");
    }

    public synchronized static TransformSupport Scrnmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "SCRNMAS", "STATUS_FLG");
    }

    /**
     * SCRNRLINE and SCRNRMAS mirror the SCRN factories under their own names.
     */
    public synchronized static TransformSupport Scrnrline_LineType() {
        return new SystemConstantTransformSupport("lineType", "SCRNRLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Scrnrline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "SCRNRLINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Scrnrmas_CrnType() {
        return new SystemConstantTransformSupport("crnType", "SCRNRMAS", "CRN_TYPE");
    }

    public synchronized static TransformSupport Scrnrmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "SCRNRMAS", "STATUS_FLG");
    }

    /**
     * SDRNLINE pair.
     */
    public synchronized static TransformSupport Sdrnline_LineType() {
        return new SystemConstantTransformSupport("lineType", "SDRNLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Sdrnline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "SDRNLINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Sdrnmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "SDRNMAS", "STATUS_FLG");
    }

    /**
     * SINVLINE pair.
     */
    public synchronized static TransformSupport Sinvline_LineType() {
        return new SystemConstantTransformSupport("lineType", "SINVLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Sinvline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "SINVLINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Sinvmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "SINVMAS", "STATUS_FLG");
    }

    /**
     * SOCHGLINE pair.
     */
    public synchronized static TransformSupport Sochgline_LineType() {
        return new SystemConstantTransformSupport("lineType", "SOCHGLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Sochgline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "SOCHGLINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Sochgmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "SOCHGMAS", "STATUS_FLG");
    }

    /**
     * SOLINE pair.
     */
    public synchronized static TransformSupport Soline_LineType() {
        return new SystemConstantTransformSupport("lineType", "SOLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Soline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "SOLINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Somas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "SOMAS", "STATUS_FLG");
    }

    /**
     * SOMASPAYMENT, with no underscore, is a different TABLE_NAME from SOMAS_PAYMENT below. Its
     * two columns are LINE_STATUS_FLG and PAY_STATUS_FLG.
     */
    public synchronized static TransformSupport Somaspayment_LineStatusFlg() {
        return new SystemConstantTransformSupport("lineStatusFlg", "SOMASPAYMENT", "LINE_STATUS_FLG");
    }

    public synchronized static TransformSupport Somaspayment_PayStatusFlg() {
        return new SystemConstantTransformSupport("payStatusFlg", "SOMASPAYMENT", "PAY_STATUS_FLG");
    }

    /**
     * Bound to SOMAS_PAYMENT with an underscore, so it reads rows distinct from the SOMASPAYMENT
     * factories above.
     */
    public synchronized static TransformSupport SomasPayment_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "SOMAS_PAYMENT", "STATUS_FLG");
    }

    /**
     * SPLINE pair.
     */
    public synchronized static TransformSupport Spline_LineType() {
        return new SystemConstantTransformSupport("lineType", "SPLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Spline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "SPLINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Spmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "SPMAS", "STATUS_FLG");
    }

    /**
     * SQCLINE pair.
     */
    public synchronized static TransformSupport Sqcline_LineType() {
        return new SystemConstantTransformSupport("lineType", "SQCLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Sqcline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "SQCLINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Sqcmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "SQCMAS", "STATUS_FLG");
    }

    /**
     * SSLINE pair.
     */
    public synchronized static TransformSupport Ssline_LineType() {
        return new SystemConstantTransformSupport("lineType", "SSLINE", "LINE_TYPE");
    }

    public synchronized static TransformSupport Ssline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "SSLINE", "UNIT_WEIGHT_UOM");
    }

    /**
     * SSMAS pair, CONTAINER_SIZE and STATUS_FLG.
     */
    public synchronized static TransformSupport Ssmas_ContainerSize() {
        return new SystemConstantTransformSupport("containerSize", "SSMAS", "CONTAINER_SIZE");
    }

    public synchronized static TransformSupport Ssmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "SSMAS", "STATUS_FLG");
    }

    /**
     * STATMAS has four factories: CR_ACC_TYPE2, CR_ACC_TYPE3, DR_ACC_TYPE2 and DR_ACC_TYPE3.
     */
    public synchronized static TransformSupport Statmas_CrAccType2() {
        return new SystemConstantTransformSupport("crAccType2", "STATMAS", "CR_ACC_TYPE2");
    }

    public synchronized static TransformSupport Statmas_CrAccType3() {
        return new SystemConstantTransformSupport("crAccType3", "STATMAS", "CR_ACC_TYPE3");
    }

    public synchronized static TransformSupport Statmas_DrAccType2() {
        return new SystemConstantTransformSupport("drAccType2", "STATMAS", "DR_ACC_TYPE2");
    }

    public synchronized static TransformSupport Statmas_DrAccType3() {
        return new SystemConstantTransformSupport("drAccType3", "STATMAS", "DR_ACC_TYPE3");
    }

    /**
     * STKMAS has nine factories, from ABC_TYPE to UNIT_WEIGHT_UOM, and each caches its own
     * mapping.
     */
    public synchronized static TransformSupport Stkmas_AbcType() {
        return new SystemConstantTransformSupport("abcType", "STKMAS", "ABC_TYPE");
    }

    public synchronized static TransformSupport Stkmas_BoContFlg() {
        return new SystemConstantTransformSupport("boContFlg", "STKMAS", "BO_CONT_FLG");
    }

    public synchronized static TransformSupport Stkmas_CostType() {
        return new SystemConstantTransformSupport("costType", "STKMAS", "COST_TYPE");
    }

    public synchronized static TransformSupport Stkmas_DlyType() {
        return new SystemConstantTransformSupport("dlyType", "STKMAS", "DLY_TYPE");
    }

    public synchronized static TransformSupport Stkmas_LineType() {
        return new SystemConstantTransformSupport("lineType", "STKMAS", "LINE_TYPE");
    }

    public synchronized static TransformSupport Stkmas_Source() {
        return new SystemConstantTransformSupport("source", "STKMAS", "SOURCE");
    }

    public synchronized static TransformSupport Stkmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "STKMAS", "STATUS_FLG");
    }

    public synchronized static TransformSupport Stkmas_Type() {
        return new SystemConstantTransformSupport("type", "STKMAS", "TYPE");
    }

    public synchronized static TransformSupport Stkmas_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "STKMAS", "UNIT_WEIGHT_UOM");
    }

    /**
     * BO_CONT_FLG under STKMAS_ORG, separate from Stkmas_BoContFlg.
     */
    public synchronized static TransformSupport StkmasOrg_BoContFlg() {
        return new SystemConstantTransformSupport("boContFlg", "STKMAS_ORG", "BO_CONT_FLG");
    }

    /**
     * STATUS_FLG of STKMAS_SUPP.
     */
    public synchronized static TransformSupport StkmasSupp_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "STKMAS_SUPP", "STATUS_FLG");
    }

    /**
     * TYPE of STKQTY. STKQTY_PICK next is its own TABLE_NAME.
     */
    public synchronized static TransformSupport Stkqty_Type() {
        return new SystemConstantTransformSupport("type", "STKQTY", "TYPE");
    }

    public synchronized static TransformSupport StkqtyPick_Type() {
        return new SystemConstantTransformSupport("type", "STKQTY_PICK", "TYPE");
    }

    /**
     * STATUS_FLG of STOREMAS.
     */
    public synchronized static TransformSupport Storemas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "STOREMAS", "STATUS_FLG");
    }

    public synchronized static TransformSupport SupplierContact_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "SUPPLIER_CONTACT", "STATUS_FLG");
    }

    /**
     * TAXDTL pair, TAX_SIGN and TAX_TYPE.
     */
    public synchronized static TransformSupport Taxdtl_TaxSign() {
        return new SystemConstantTransformSupport("taxSign", "TAXDTL", "TAX_SIGN");
    }

    public synchronized static TransformSupport Taxdtl_TaxType() {
        return new SystemConstantTransformSupport("taxType", "TAXDTL", "TAX_TYPE");
    }

    /**
     * ACC_TYPE of TRUCKNOTEMAS.
     */
    public synchronized static TransformSupport Trucknotemas_AccType() {
        return new SystemConstantTransformSupport("accType", "TRUCKNOTEMAS", "ACC_TYPE");
    }

    /**
     * VOULINE and VOUTAX each read ACC_TYPE, and VOUMAS reads STATUS_FLG.
     */
    public synchronized static TransformSupport Vouline_AccType() {
        return new SystemConstantTransformSupport("accType", "VOULINE", "ACC_TYPE");
    }

    public synchronized static TransformSupport Voumas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "VOUMAS", "STATUS_FLG");
    }

    public synchronized static TransformSupport Voutax_AccType() {
        return new SystemConstantTransformSupport("accType", "VOUTAX", "ACC_TYPE");
    }

    /**
     * WFD_NODE has three factories: COMPLETE_FLG, LEAD_TIME_UOM and STATUS_FLG.
     */
    public synchronized static TransformSupport WfdNode_CompleteFlg() {
        return new SystemConstantTransformSupport("completeFlg", "WFD_NODE", "COMPLETE_FLG");
    }

    public synchronized static TransformSupport WfdNode_LeadTimeUom() {
        return new SystemConstantTransformSupport("leadTimeUom", "WFD_NODE", "LEAD_TIME_UOM");
    }

    public synchronized static TransformSupport WfdNode_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "WFD_NODE", "STATUS_FLG");
    }

    /**
     * WGRLINE has only UNIT_WEIGHT_UOM.
     */
    public synchronized static TransformSupport Wgrline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "WGRLINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Wgrmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "WGRMAS", "STATUS_FLG");
    }

    /**
     * STATUS_FLG of WHCHARGEMAS.
     */
    public synchronized static TransformSupport Whchargemas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "WHCHARGEMAS", "STATUS_FLG");
    }

    /**
     * WHPOSTLINE pair, MOVE_FLG and STATUS_FLG.
     */
    public synchronized static TransformSupport Whpostline_MoveFlg() {
        return new SystemConstantTransformSupport("moveFlg", "WHPOSTLINE", "MOVE_FLG");
    }

    public synchronized static TransformSupport Whpostline_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "WHPOSTLINE", "STATUS_FLG");
    }

    public synchronized static TransformSupport Whpostmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "WHPOSTMAS", "STATUS_FLG");
    }

    /**
     * STK_TYPE of WIPCOST.
     */
    public synchronized static TransformSupport Wipcost_StkType() {
        return new SystemConstantTransformSupport("stkType", "WIPCOST", "STK_TYPE");
    }

    /**
     * LINE_TYPE of WOCHG.
     */
    public synchronized static TransformSupport Wochg_LineType() {
        return new SystemConstantTransformSupport("lineType", "WOCHG", "LINE_TYPE");
    }

    /**
     * WOMAS has three factories: STATUS_FLG, SUB_STATUS and WO_TYPE.
     */
    public synchronized static TransformSupport Womas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "WOMAS", "STATUS_FLG");
    }

    public synchronized static TransformSupport Womas_SubStatus() {
        return new SystemConstantTransformSupport("subStatus", "WOMAS", "SUB_STATUS");
    }

    public synchronized static TransformSupport Womas_WoType() {
        return new SystemConstantTransformSupport("woType", "WOMAS", "WO_TYPE");
    }

    /**
     * LINE_TYPE of WOMAT.
     */
    public synchronized static TransformSupport Womat_LineType() {
        return new SystemConstantTransformSupport("lineType", "WOMAT", "LINE_TYPE");
    }

    /**
     * OPT_TYPE of WOOPT.
     */
    public synchronized static TransformSupport Woopt_OptType() {
        return new SystemConstantTransformSupport("optType", "WOOPT", "OPT_TYPE");
    }

    /**
     * WORPTLINE pair, OPT_TYPE and WO_TYPE.
     */
    public synchronized static TransformSupport Worptline_OptType() {
        return new SystemConstantTransformSupport("optType", "WORPTLINE", "OPT_TYPE");
    }

    public synchronized static TransformSupport Worptline_WoType() {
        return new SystemConstantTransformSupport("woType", "WORPTLINE", "WO_TYPE");
    }

    public synchronized static TransformSupport Worptmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "WORPTMAS", "STATUS_FLG");
    }

    /**
     * STATUS_FLG of WPOCHGMAS.
     */
    public synchronized static TransformSupport Wpochgmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "WPOCHGMAS", "STATUS_FLG");
    }

    /**
     * WPOLINE has only UNIT_WEIGHT_UOM.
     */
    public synchronized static TransformSupport Wpoline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "WPOLINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Wpomas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "WPOMAS", "STATUS_FLG");
    }

    /**
     * WRNSLINE has only UNIT_WEIGHT_UOM. WRNSMAS next is the last table-bound factory.
     */
    public synchronized static TransformSupport Wrnsline_UnitWeightUom() {
        return new SystemConstantTransformSupport("unitWeightUom", "WRNSLINE", "UNIT_WEIGHT_UOM");
    }

    public synchronized static TransformSupport Wrnsmas_StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", "WRNSMAS", "STATUS_FLG");
    }

    /**
     * First of the shared-column factories. With a null table, EP_SYS_CONSTANT rows for ALERT_FLG
     * from every table are merged into one mapping.
     */
    public synchronized static TransformSupport _AlertFlg() {
        return new SystemConstantTransformSupport("alertFlg", null, "ALERT_FLG");
    }

    /**
     * ALT_FLG from all tables. Where two tables define one code, the table first in the query's
     * TABLE_NAME order gives the name.
     */
    public synchronized static TransformSupport _AltFlg() {
        return new SystemConstantTransformSupport("altFlg", null, "ALT_FLG");
    }

    /**
     * ASSIGN_FLG across tables. A non-empty translated name overrides the merged base name of each
     * code.
     */
    public synchronized static TransformSupport _AssignFlg() {
        return new SystemConstantTransformSupport("assignFlg", null, "ASSIGN_FLG");
    }

    public synchronized static TransformSupport _AutoEmailFlg() {
        return new SystemConstantTransformSupport("autoEmailFlg", null, "AUTO_EMAIL_FLG");
    }

    /**
     * AUTO_FLG is a different COL_NAME from AUTO_EMAIL_FLG above.
     */
    public synchronized static TransformSupport _AutoFlg() {
        return new SystemConstantTransformSupport("autoFlg", null, "AUTO_FLG");
    }

    /**
     * B2B_FLG, read into the field b2bFlg.
     */
    public synchronized static TransformSupport _B2bFlg() {
        return new SystemConstantTransformSupport("b2bFlg", null, "B2B_FLG");
    }

    /**
     * BATCH1 to BATCH4 each have a CONT_FLG and a FIFO_FLG factory, eight in all.
     */
    public synchronized static TransformSupport _Batch1ContFlg() {
        return new SystemConstantTransformSupport("batch1ContFlg", null, "BATCH1_CONT_FLG");
    }

    public synchronized static TransformSupport _Batch1FifoFlg() {
        return new SystemConstantTransformSupport("batch1FifoFlg", null, "BATCH1_FIFO_FLG");
    }

    public synchronized static TransformSupport _Batch2ContFlg() {
        return new SystemConstantTransformSupport("batch2ContFlg", null, "BATCH2_CONT_FLG");
    }

    public synchronized static TransformSupport _Batch2FifoFlg() {
        return new SystemConstantTransformSupport("batch2FifoFlg", null, "BATCH2_FIFO_FLG");
    }

    public synchronized static TransformSupport _Batch3ContFlg() {
        return new SystemConstantTransformSupport("batch3ContFlg", null, "BATCH3_CONT_FLG");
    }

    public synchronized static TransformSupport _Batch3FifoFlg() {
        return new SystemConstantTransformSupport("batch3FifoFlg", null, "BATCH3_FIFO_FLG");
    }

    public synchronized static TransformSupport _Batch4ContFlg() {
        return new SystemConstantTransformSupport("batch4ContFlg", null, "BATCH4_CONT_FLG");
    }

    public synchronized static TransformSupport _Batch4FifoFlg() {
        return new SystemConstantTransformSupport("batch4FifoFlg", null, "BATCH4_FIFO_FLG");
    }

    /**
     * BATCH_FLG is the column without a number, separate from the BATCH1 to BATCH4 flags.
     */
    public synchronized static TransformSupport _BatchFlg() {
        return new SystemConstantTransformSupport("batchFlg", null, "BATCH_FLG");
    }

    public synchronized static TransformSupport _BfFlg() {
        return new SystemConstantTransformSupport("bfFlg", null, "BF_FLG");
    }

    /**
     * BLOCK_FLG from every table that defines it.
     */
    public synchronized static TransformSupport _BlockFlg() {
        return new SystemConstantTransformSupport("blockFlg", null, "BLOCK_FLG");
    }

    public synchronized static TransformSupport _BoFlg() {
        return new SystemConstantTransformSupport("boFlg", null, "BO_FLG");
    }

    public synchronized static TransformSupport _BondedFlg() {
        return new SystemConstantTransformSupport("bondedFlg", null, "BONDED_FLG");
    }

    public synchronized static TransformSupport _BudgetFlg() {
        return new SystemConstantTransformSupport("budgetFlg", null, "BUDGET_FLG");
    }

    public synchronized static TransformSupport _BulkFlg() {
        return new SystemConstantTransformSupport("bulkFlg", null, "BULK_FLG");
    }

    /**
     * CANCEL_FLG merged across tables.
     */
    public synchronized static TransformSupport _CancelFlg() {
        return new SystemConstantTransformSupport("cancelFlg", null, "CANCEL_FLG");
    }

    /**
     * CASHCARRY and CASH_CARRY_FLG below are different COL_NAME strings and are read as two
     * separate mappings.
     */
    public synchronized static TransformSupport _Cashcarry() {
        return new SystemConstantTransformSupport("cashcarry", null, "CASHCARRY");
    }

    public synchronized static TransformSupport _CashCarryFlg() {
        return new SystemConstantTransformSupport("cashCarryFlg", null, "CASH_CARRY_FLG");
    }

    public synchronized static TransformSupport _CcFlg() {
        return new SystemConstantTransformSupport("ccFlg", null, "CC_FLG");
    }

    /**
     * Merges CHG_FLG of every table, while Mlbillline_ChgFlg and the other table-bound factories
     * read one table only.
     */
    public synchronized static TransformSupport _ChgFlg() {
        return new SystemConstantTransformSupport("chgFlg", null, "CHG_FLG");
    }

    /**
     * The CHG_ columns from CHG_MAT_QTY to CHG_STK_ID carry no Flg suffix but are mapped code to
     * name in the same way.
     */
    public synchronized static TransformSupport _ChgMatQty() {
        return new SystemConstantTransformSupport("chgMatQty", null, "CHG_MAT_QTY");
    }

    public synchronized static TransformSupport _ChgOptId() {
        return new SystemConstantTransformSupport("chgOptId", null, "CHG_OPT_ID");
    }

    public synchronized static TransformSupport _ChgOverIssueRate() {
        return new SystemConstantTransformSupport("chgOverIssueRate", null, "CHG_OVER_ISSUE_RATE");
    }

    public synchronized static TransformSupport _ChgPosition() {
        return new SystemConstantTransformSupport("chgPosition", null, "CHG_POSITION");
    }

    public synchronized static TransformSupport _ChgRef() {
        return new SystemConstantTransformSupport("chgRef", null, "CHG_REF");
    }

    public synchronized static TransformSupport _ChgRemark() {
        return new SystemConstantTransformSupport("chgRemark", null, "CHG_REMARK");
    }

    public synchronized static TransformSupport _ChgShrinkRate() {
        return new SystemConstantTransformSupport("chgShrinkRate", null, "CHG_SHRINK_RATE");
    }

    public synchronized static TransformSupport _ChgStkId() {
        return new SystemConstantTransformSupport("chgStkId", null, "CHG_STK_ID");
    }

    /**
     * CHK_FLG across tables.
     */
    public synchronized static TransformSupport _ChkFlg() {
        return new SystemConstantTransformSupport("chkFlg", null, "CHK_FLG");
    }

    public synchronized static TransformSupport _ClearFlg() {
        return new SystemConstantTransformSupport("clearFlg", null, "CLEAR_FLG");
    }

    public synchronized static TransformSupport _CmbpluFlg() {
        return new SystemConstantTransformSupport("cmbpluFlg", null, "CMBPLU_FLG");
    }

    public synchronized static TransformSupport _CommFlg() {
        return new SystemConstantTransformSupport("commFlg", null, "COMM_FLG");
    }

    /**
     * COMPLETE_FLG from all tables. WfdNode_CompleteFlg narrows the same column to WFD_NODE.
     */
    public synchronized static TransformSupport _CompleteFlg() {
        return new SystemConstantTransformSupport("completeFlg", null, "COMPLETE_FLG");
    }

    public synchronized static TransformSupport _ComStkFlg() {
        return new SystemConstantTransformSupport("comStkFlg", null, "COM_STK_FLG");
    }

    /**
     * Merges CONSIGNMENT_FLG of every table, including those the Enq* and MT_MAP factories read
     * one at a time.
     */
    public synchronized static TransformSupport _ConsignmentFlg() {
        return new SystemConstantTransformSupport("consignmentFlg", null, "CONSIGNMENT_FLG");
    }

    public synchronized static TransformSupport _ContGenInv() {
        return new SystemConstantTransformSupport("contGenInv", null, "CONT_GEN_INV");
    }

    public synchronized static TransformSupport _ControlFlg() {
        return new SystemConstantTransformSupport("controlFlg", null, "CONTROL_FLG");
    }

    public synchronized static TransformSupport _ContStatment() {
        return new SystemConstantTransformSupport("contStatment", null, "CONT_STATMENT");
    }

    public synchronized static TransformSupport _DaycloseFlg() {
        return new SystemConstantTransformSupport("daycloseFlg", null, "DAYCLOSE_FLG");
    }

    /**
     * DAYLIGHT across tables, read into the field daylight.
     */
    public synchronized static TransformSupport _Daylight() {
        return new SystemConstantTransformSupport("daylight", null, "DAYLIGHT");
    }

    public synchronized static TransformSupport _DistFlg() {
        return new SystemConstantTransformSupport("distFlg", null, "DIST_FLG");
    }

    public synchronized static TransformSupport _EmailFlg() {
        return new SystemConstantTransformSupport("emailFlg", null, "EMAIL_FLG");
    }

    /**
     * ENABLE_FLG across tables.
     */
    public synchronized static TransformSupport _EnableFlg() {
        return new SystemConstantTransformSupport("enableFlg", null, "ENABLE_FLG");
    }

    public synchronized static TransformSupport _EncryptFlg() {
        return new SystemConstantTransformSupport("encryptFlg", null, "ENCRYPT_FLG");
    }

    public synchronized static TransformSupport _ExpArFlg() {
        return new SystemConstantTransformSupport("expArFlg", null, "EXP_AR_FLG");
    }

    public synchronized static TransformSupport _ExtFlg() {
        return new SystemConstantTransformSupport("extFlg", null, "EXT_FLG");
    }

    /**
     * FIX_FLG across tables.
     */
    public synchronized static TransformSupport _FixFlg() {
        return new SystemConstantTransformSupport("fixFlg", null, "FIX_FLG");
    }

    public synchronized static TransformSupport _GenDocFlg() {
        return new SystemConstantTransformSupport("genDocFlg", null, "GEN_DOC_FLG");
    }

    public synchronized static TransformSupport _GenFlg() {
        return new SystemConstantTransformSupport("genFlg", null, "GEN_FLG");
    }

    public synchronized static TransformSupport _HeadDiscFlg() {
        return new SystemConstantTransformSupport("headDiscFlg", null, "HEAD_DISC_FLG");
    }

    /**
     * HEAD_FLG, separate from HEAD_DISC_FLG above and HEAD_HEAD_FLG next.
     */
    public synchronized static TransformSupport _HeadFlg() {
        return new SystemConstantTransformSupport("headFlg", null, "HEAD_FLG");
    }

    public synchronized static TransformSupport _HeadHeadFlg() {
        return new SystemConstantTransformSupport("headHeadFlg", null, "HEAD_HEAD_FLG");
    }

    public synchronized static TransformSupport _HomecurrFlg() {
        return new SystemConstantTransformSupport("homecurrFlg", null, "HOMECURR_FLG");
    }

    public synchronized static TransformSupport _InclEmailFlg() {
        return new SystemConstantTransformSupport("inclEmailFlg", null, "INCL_EMAIL_FLG");
    }

    public synchronized static TransformSupport _IncostFlg() {
        return new SystemConstantTransformSupport("incostFlg", null, "INCOST_FLG");
    }

    public synchronized static TransformSupport _IntFlg() {
        return new SystemConstantTransformSupport("intFlg", null, "INT_FLG");
    }

    public synchronized static TransformSupport _InvCtlFlg() {
        return new SystemConstantTransformSupport("invCtlFlg", null, "INV_CTL_FLG");
    }

    /**
     * LANDED_ITEM, a column without Flg, merged from every table.
     */
    public synchronized static TransformSupport _LandedItem() {
        return new SystemConstantTransformSupport("landedItem", null, "LANDED_ITEM");
    }

    public synchronized static TransformSupport _LastFlg() {
        return new SystemConstantTransformSupport("lastFlg", null, "LAST_FLG");
    }

    public synchronized static TransformSupport _LeafFlg() {
        return new SystemConstantTransformSupport("leafFlg", null, "LEAF_FLG");
    }

    public synchronized static TransformSupport _LocContFlg() {
        return new SystemConstantTransformSupport("locContFlg", null, "LOC_CONT_FLG");
    }

    /**
     * LOC_LIMIT, merged like the flags.
     */
    public synchronized static TransformSupport _LocLimit() {
        return new SystemConstantTransformSupport("locLimit", null, "LOC_LIMIT");
    }

    public synchronized static TransformSupport _LowLevelFlg() {
        return new SystemConstantTransformSupport("lowLevelFlg", null, "LOW_LEVEL_FLG");
    }

    /**
     * Field LSumFlg keeps the upper-case L of column L_SUM_FLG.
     */
    public synchronized static TransformSupport _LSumFlg() {
        return new SystemConstantTransformSupport("LSumFlg", null, "L_SUM_FLG");
    }

    public synchronized static TransformSupport _LumpsumDiscPwdFlg() {
        return new SystemConstantTransformSupport("lumpsumDiscPwdFlg", null, "LUMPSUM_DISC_PWD_FLG");
    }

    public synchronized static TransformSupport _MacroFlg() {
        return new SystemConstantTransformSupport("macroFlg", null, "MACRO_FLG");
    }

    public synchronized static TransformSupport _MfFlg() {
        return new SystemConstantTransformSupport("mfFlg", null, "MF_FLG");
    }

    public synchronized static TransformSupport _MinpriceCtlFlg() {
        return new SystemConstantTransformSupport("minpriceCtlFlg", null, "MINPRICE_CTL_FLG");
    }

    public synchronized static TransformSupport _MlGenFlg() {
        return new SystemConstantTransformSupport("mlGenFlg", null, "ML_GEN_FLG");
    }

    public synchronized static TransformSupport _MrpFlg() {
        return new SystemConstantTransformSupport("mrpFlg", null, "MRP_FLG");
    }

    public synchronized static TransformSupport _MsgFlg() {
        return new SystemConstantTransformSupport("msgFlg", null, "MSG_FLG");
    }

    public synchronized static TransformSupport _MthFlg() {
        return new SystemConstantTransformSupport("mthFlg", null, "MTH_FLG");
    }

    public synchronized static TransformSupport _NoDiscFlg() {
        return new SystemConstantTransformSupport("noDiscFlg", null, "NO_DISC_FLG");
    }

    /**
     * OMIT_DEPT_ID and OMIT_PROJ_ID next are separate shared columns.
     */
    public synchronized static TransformSupport _OmitDeptId() {
        return new SystemConstantTransformSupport("omitDeptId", null, "OMIT_DEPT_ID");
    }

    public synchronized static TransformSupport _OmitProjId() {
        return new SystemConstantTransformSupport("omitProjId", null, "OMIT_PROJ_ID");
    }

    public synchronized static TransformSupport _OneLevelFlg() {
        return new SystemConstantTransformSupport("oneLevelFlg", null, "ONE_LEVEL_FLG");
    }

    public synchronized static TransformSupport _OpenFlg() {
        return new SystemConstantTransformSupport("openFlg", null, "OPEN_FLG");
    }

    public synchronized static TransformSupport _OptionFlg() {
        return new SystemConstantTransformSupport("optionFlg", null, "OPTION_FLG");
    }

    public synchronized static TransformSupport _OriDateFlg() {
        return new SystemConstantTransformSupport("oriDateFlg", null, "ORI_DATE_FLG");
    }

    /**
     * PARAM_ISMUSTHELP and PARAM_ISNULL next are separate shared columns.
     */
    public synchronized static TransformSupport _ParamIsmusthelp() {
        return new SystemConstantTransformSupport("paramIsmusthelp", null, "PARAM_ISMUSTHELP");
    }

    public synchronized static TransformSupport _ParamIsnull() {
        return new SystemConstantTransformSupport("paramIsnull", null, "PARAM_ISNULL");
    }

    public synchronized static TransformSupport _PartialDlyFlg() {
        return new SystemConstantTransformSupport("partialDlyFlg", null, "PARTIAL_DLY_FLG");
    }

    /**
     * PAY_STATUS across tables, distinct from the SOMASPAYMENT PAY_STATUS_FLG column.
     */
    public synchronized static TransformSupport _PayStatus() {
        return new SystemConstantTransformSupport("payStatus", null, "PAY_STATUS");
    }

    public synchronized static TransformSupport _PickFlg() {
        return new SystemConstantTransformSupport("pickFlg", null, "PICK_FLG");
    }

    public synchronized static TransformSupport _PostaccFlg() {
        return new SystemConstantTransformSupport("postaccFlg", null, "POSTACC_FLG");
    }

    /**
     * POSTED_FLG from every table that defines it.
     */
    public synchronized static TransformSupport _PostedFlg() {
        return new SystemConstantTransformSupport("postedFlg", null, "POSTED_FLG");
    }

    public synchronized static TransformSupport _PrFlg() {
        return new SystemConstantTransformSupport("prFlg", null, "PR_FLG");
    }

    public synchronized static TransformSupport _PrintFlg() {
        return new SystemConstantTransformSupport("printFlg", null, "PRINT_FLG");
    }

    public synchronized static TransformSupport _PrnSpec() {
        return new SystemConstantTransformSupport("prnSpec", null, "PRN_SPEC");
    }

    public synchronized static TransformSupport _PtsFlg() {
        return new SystemConstantTransformSupport("ptsFlg", null, "PTS_FLG");
    }

    public synchronized static TransformSupport _PurgeFlg() {
        return new SystemConstantTransformSupport("purgeFlg", null, "PURGE_FLG");
    }

    public synchronized static TransformSupport _RaeFlg() {
        return new SystemConstantTransformSupport("raeFlg", null, "RAE_FLG");
    }

    public synchronized static TransformSupport _RecureFlg() {
        return new SystemConstantTransformSupport("recureFlg", null, "RECURE_FLG");
    }

    /**
     * REF_FLG, followed by REF_FLG1 to REF_FLG4, which are four more separate columns.
     */
    public synchronized static TransformSupport _RefFlg() {
        return new SystemConstantTransformSupport("refFlg", null, "REF_FLG");
    }

    public synchronized static TransformSupport _RefFlg1() {
        return new SystemConstantTransformSupport("refFlg1", null, "REF_FLG1");
    }

    public synchronized static TransformSupport _RefFlg2() {
        return new SystemConstantTransformSupport("refFlg2", null, "REF_FLG2");
    }

    public synchronized static TransformSupport _RefFlg3() {
        return new SystemConstantTransformSupport("refFlg3", null, "REF_FLG3");
    }

    public synchronized static TransformSupport _RefFlg4() {
        return new SystemConstantTransformSupport("refFlg4", null, "REF_FLG4");
    }

    public synchronized static TransformSupport _ReturnFlg() {
        return new SystemConstantTransformSupport("returnFlg", null, "RETURN_FLG");
    }

    public synchronized static TransformSupport _RightFlg() {
        return new SystemConstantTransformSupport("rightFlg", null, "RIGHT_FLG");
    }

    /**
     * RSumFlg is the R_ counterpart of _LSumFlg.
     */
    public synchronized static TransformSupport _RSumFlg() {
        return new SystemConstantTransformSupport("RSumFlg", null, "R_SUM_FLG");
    }

    public synchronized static TransformSupport _ScrollFlg() {
        return new SystemConstantTransformSupport("scrollFlg", null, "SCROLL_FLG");
    }

    public synchronized static TransformSupport _SelectFlg() {
        return new SystemConstantTransformSupport("selectFlg", null, "SELECT_FLG");
    }

    public synchronized static TransformSupport _SmsFlg() {
        return new SystemConstantTransformSupport("smsFlg", null, "SMS_FLG");
    }

    public synchronized static TransformSupport _SortFlg() {
        return new SystemConstantTransformSupport("sortFlg", null, "SORT_FLG");
    }

    /**
     * SRC_FLG across tables. The next factory takes the same arguments.
     */
    public synchronized static TransformSupport _SrcFlg() {
        return new SystemConstantTransformSupport("srcFlg", null, "SRC_FLG");
    }

    /**
     * Same arguments as _SrcFlg, so both names build equivalent but separate transforms.
     */
    public synchronized static TransformSupport _srcFlg() {
        return new SystemConstantTransformSupport("srcFlg", null, "SRC_FLG");
    }

    public synchronized static TransformSupport _SrnContFlg() {
        return new SystemConstantTransformSupport("srnContFlg", null, "SRN_CONT_FLG");
    }

    public synchronized static TransformSupport _SrnFifoFlg() {
        return new SystemConstantTransformSupport("srnFifoFlg", null, "SRN_FIFO_FLG");
    }

    /**
     * Reads STATUS_FLG from all tables at once, unlike the table-bound StatusFlg factories, so
     * codes are named by the first table in TABLE_NAME order.
     */
    public synchronized static TransformSupport _StatusFlg() {
        return new SystemConstantTransformSupport("statusFlg", null, "STATUS_FLG");
    }

    /**
     * STKATTR1 and STKATTR2 have REF_FLG1 to REF_FLG4 variants, while STKATTR3 to STKATTR5 have
     * only the base flag.
     */
    public synchronized static TransformSupport _Stkattr1Flg() {
        return new SystemConstantTransformSupport("stkattr1Flg", null, "STKATTR1_FLG");
    }

    public synchronized static TransformSupport _Stkattr1RefFlg1() {
        return new SystemConstantTransformSupport("stkattr1RefFlg1", null, "STKATTR1_REF_FLG1");
    }

    public synchronized static TransformSupport _Stkattr1RefFlg2() {
        return new SystemConstantTransformSupport("stkattr1RefFlg2", null, "STKATTR1_REF_FLG2");
    }

    public synchronized static TransformSupport _Stkattr1RefFlg3() {
        return new SystemConstantTransformSupport("stkattr1RefFlg3", null, "STKATTR1_REF_FLG3");
    }

    public synchronized static TransformSupport _Stkattr1RefFlg4() {
        return new SystemConstantTransformSupport("stkattr1RefFlg4", null, "STKATTR1_REF_FLG4");
    }

    public synchronized static TransformSupport _Stkattr2Flg() {
        return new SystemConstantTransformSupport("stkattr2Flg", null, "STKATTR2_FLG");
    }

    public synchronized static TransformSupport _Stkattr2RefFlg1() {
        return new SystemConstantTransformSupport("stkattr2RefFlg1", null, "STKATTR2_REF_FLG1");
    }

    public synchronized static TransformSupport _Stkattr2RefFlg2() {
        return new SystemConstantTransformSupport("stkattr2RefFlg2", null, "STKATTR2_REF_FLG2");
    }

    public synchronized static TransformSupport _Stkattr2RefFlg3() {
        return new SystemConstantTransformSupport("stkattr2RefFlg3", null, "STKATTR2_REF_FLG3");
    }

    public synchronized static TransformSupport _Stkattr2RefFlg4() {
        return new SystemConstantTransformSupport("stkattr2RefFlg4", null, "STKATTR2_REF_FLG4");
    }

    public synchronized static TransformSupport _Stkattr3Flg() {
        return new SystemConstantTransformSupport("stkattr3Flg", null, "STKATTR3_FLG");
    }

    public synchronized static TransformSupport _Stkattr4Flg() {
        return new SystemConstantTransformSupport("stkattr4Flg", null, "STKATTR4_FLG");
    }

    public synchronized static TransformSupport _Stkattr5Flg() {
        return new SystemConstantTransformSupport("stkattr5Flg", null, "STKATTR5_FLG");
    }

    public synchronized static TransformSupport _StopFlg() {
        return new SystemConstantTransformSupport("stopFlg", null, "STOP_FLG");
    }

    public synchronized static TransformSupport _SumType() {
        return new SystemConstantTransformSupport("sumType", null, "SUM_TYPE");
    }

    public synchronized static TransformSupport _SuppervisorFlg() {
        return new SystemConstantTransformSupport("suppervisorFlg", null, "SUPPERVISOR_FLG");
    }

    /**
     * SYS_FLG across tables.
     */
    public synchronized static TransformSupport _SysFlg() {
        return new SystemConstantTransformSupport("sysFlg", null, "SYS_FLG");
    }

    public synchronized static TransformSupport _TaxFlg() {
        return new SystemConstantTransformSupport("taxFlg", null, "TAX_FLG");
    }

    /**
     * TAX_ONLY_FLG and TAXONLY_FLG next are different COL_NAME strings with separate mappings.
     */
    public synchronized static TransformSupport _TaxOnlyFlg() {
        return new SystemConstantTransformSupport("taxOnlyFlg", null, "TAX_ONLY_FLG");
    }

    public synchronized static TransformSupport _TaxonlyFlg() {
        return new SystemConstantTransformSupport("taxonlyFlg", null, "TAXONLY_FLG");
    }

    public synchronized static TransformSupport _TransactionFlg() {
        return new SystemConstantTransformSupport("transactionFlg", null, "TRANSACTION_FLG");
    }

    /**
     * TRUE_FLG across tables.
     */
    public synchronized static TransformSupport _TrueFlg() {
        return new SystemConstantTransformSupport("trueFlg", null, "TRUE_FLG");
    }

    public synchronized static TransformSupport _TtCompletFlg() {
        return new SystemConstantTransformSupport("ttCompletFlg", null, "TT_COMPLET_FLG");
    }

    public synchronized static TransformSupport _UomContFlg() {
        return new SystemConstantTransformSupport("uomContFlg", null, "UOM_CONT_FLG");
    }

    public synchronized static TransformSupport _UsercontFlg() {
        return new SystemConstantTransformSupport("usercontFlg", null, "USERCONT_FLG");
    }

    public synchronized static TransformSupport _VerifyFloatFlg() {
        return new SystemConstantTransformSupport("verifyFloatFlg", null, "VERIFY_FLOAT_FLG");
    }

    /**
     * VIP_BIRTHDAY_FLG, VIP_DISC_FLG and VIP_PTS_FLG are three separate shared columns.
     */
    public synchronized static TransformSupport _VipBirthdayFlg() {
        return new SystemConstantTransformSupport("vipBirthdayFlg", null, "VIP_BIRTHDAY_FLG");
    }

    public synchronized static TransformSupport _VipDiscFlg() {
        return new SystemConstantTransformSupport("vipDiscFlg", null, "VIP_DISC_FLG");
    }

    public synchronized static TransformSupport _VipPtsFlg() {
        return new SystemConstantTransformSupport("vipPtsFlg", null, "VIP_PTS_FLG");
    }

    /**
     * Last factory: ZEROCOST_FLG merged from every table.
     */
    public synchronized static TransformSupport _ZerocostFlg() {
        return new SystemConstantTransformSupport("zerocostFlg", null, "ZEROCOST_FLG");
    }

    /**
     * Shows a code by its name in place, and offers the codes as a choice list (peekMapping). The
     * mapping is read once a session, at the first use after initialize, and dropped by cleanup.
     */
    private static class SystemConstantTransformSupport extends TransformSupport {

        /**
         * Null selects the shared-column form: readMapping then drops both the TABLE_NAME
         * condition and its parameter.
         */
        private final String tableName;
        /**
         * Always bound as the COL_NAME parameter of both queries.
         */
        private final String columnName;
        /**
         * Maps each code to its display name in read order. Null means it is not yet read, so the
         * next getMapping queries again. It is guarded by this instance's lock.
         */
        private Map<String, String> mapping;

        /**
         * @param tableName the table of the column, or null for a column shared by many tables
         */
        SystemConstantTransformSupport(String fieldName, String tableName, String columnName) {
            // Bound and shown field are the same name, so the name replaces the code in the field
            // itself.
            super(fieldName, fieldName);
            this.tableName = tableName;
            this.columnName = columnName;
        }

        /**
         * Forgets any earlier mapping without clearing it, so the next transform or peekMapping
         * reads the constants again, possibly under a new charset.
         */
        @Override
        public synchronized void initialize(ValueContext[] valueContexts) {
            mapping = null;
        }

        @Override
        public Object transform(Object value, Object bean, ValueContext[] valueContexts) {
            // A null code yields null, and no query is made for it.
            if (value == null) {
                return null;
            }
            // Codes are matched by toString, so a Character 'A' or an Integer 1 is looked up as
            // "A" or "1".
            String name = getMapping(valueContexts).get(value.toString());
            // Unknown codes, or codes whose name is null, are shown unchanged. For example, code X
            // with no row is shown as X.
            return name == null ? value : name;
        }

        @Override
        public Map<String, String> peekMapping(ValueContext[] valueContexts) {
            // Copies into a new LinkedHashMap, so a caller can change the list without touching
            // the cache, and the copy keeps the read order.
            return new LinkedHashMap<String, String>(getMapping(valueContexts));
        }

        @Override
        public synchronized void cleanup() {
            // Empties and forgets the cached map. The next use reads the constants again.
            if (mapping != null) {
                mapping.clear();
                mapping = null;
            }
        }

        /**
         * Reads lazily under the instance lock, so concurrent first calls run one pair of queries.
         */
        private synchronized Map<String, String> getMapping(ValueContext[] valueContexts) {
            if (mapping == null) {
                // The charset comes from the session's ApplicationHome. If there is no home, or
                // the home has no charset, the JVM's default locale is converted by LocaleAdapter.
                ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
                String charset = applicationHome == null || applicationHome.getCharset() == null
                        ? LocaleAdapter.toCharset(Locale.getDefault()) : applicationHome.getCharset();
                // The result is cached even when read logged an error, so it is not retried until
                // initialize or cleanup.
                mapping = readMapping(charset);
            }
            return mapping;
        }

        private Map<String, String> readMapping(String charset) {
            // LinkedHashMap keeps codes in query order, by TABLE_NAME and then VALUE, and
            // peekMapping exposes that order.
            Map<String, String> valueNames = new LinkedHashMap<String, String>();
            // For a shared column the TABLE_NAME condition is left out, so every table's rows for
            // the column are read.
            String tableClause = tableName == null ? "" : "TABLE_NAME = ? AND ";
            // Parameter order must match the placeholders: TABLE_NAME first when present, then
            // COL_NAME. For example, Accmas_AccType gives {ACCMAS, ACC_TYPE} and _AlertFlg gives
            // {ALERT_FLG}.
            Object[] parameters = tableName == null ? new Object[]{columnName} : new Object[]{tableName, columnName};
            // ORDER BY TABLE_NAME, together with read's first-come rule, lets the first table in
            // that order name a code that several tables share.
            read(valueNames, "SELECT VALUE, VALUE_NAME FROM EP_SYS_CONSTANT WHERE " + tableClause
                    + "COL_NAME = ? ORDER BY TABLE_NAME, VALUE", parameters);
            // The same parameters plus the charset last, matching the trailing CHARSET = ?
            // placeholder.
            Object[] langParameters = tableName == null ? new Object[]{columnName, charset} : new Object[]{tableName, columnName, charset};
            // A HashMap is enough here, because its entries are only copied onto valueNames, whose
            // order is kept.
            Map<String, String> langValueNames = new HashMap<String, String>();
            read(langValueNames, "SELECT VALUE, VALUE_NAME FROM EP_SYS_CONSTANT_LANG WHERE " + tableClause
                    + "COL_NAME = ? AND CHARSET = ? ORDER BY TABLE_NAME, VALUE", langParameters);
            for (Map.Entry<String, String> entry : langValueNames.entrySet()) {
                // Only a non-empty translated name replaces the base name. A code found only in
                // the language table is appended after the base codes.
                if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                    valueNames.put(entry.getKey(), entry.getValue());
                }
            }
            return valueNames;
        }

        /**
         * Puts each value and its name; for a shared column the first table that names a value
         * gives its name.
         */
        private static void read(Map<String, String> valueNames, String sql, Object[] parameters) {
            // A query can return several RowSets, and each is read in turn into the same map.
            List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(sql, parameters);
            for (RowSet rowSet : rowSets) {
                try {
                    while (rowSet.next()) {
                        String value = rowSet.getString(1);
                        // Null codes are skipped and the first row for a code wins, so rows met
                        // later for that code leave its name untouched.
                        if (value != null && !valueNames.containsKey(value)) {
                            // The name may be null. It is stored anyway, and transform then shows
                            // the code itself.
                            valueNames.put(value, rowSet.getString(2));
                        }
                    }
                    // An SQLException skips the rest of this RowSet and is only logged. Reading
                    // goes on with the next RowSet and keeps the rows already put.
                    rowSet.close();
                } catch (SQLException ex) {
                    LOG.error("error reading system constants", ex);
                }
            }
        }
    }

    /**
     * Used by the inner class's read, which logs SQLExceptions instead of throwing them.
     */
    private static final Log LOG = LogFactory.getLog(SystemConstantMarks.class);

    /**
     * Private, so the class is used only through its static factory methods.
     */
    private SystemConstantMarks() {
    }
}
