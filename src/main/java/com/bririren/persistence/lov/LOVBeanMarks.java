/*
 * Builds LOVBean descriptors on demand, one per public static method, for the pick lists the rest
 * of the program asks for by method name. Each method takes no arguments, is synchronized, and
 * passes the LOVBean constructor a string id, an entity or view class, a class from this package
 * and a String array of property names. In most methods the id string and the third class both
 * carry the method's own name. A few methods also pass TransformSupport objects from
 * SystemConstantMarks, an extra key string, or chain setIgnoreInitialFilterString(true). Nothing
 * is cached or kept between calls, so callers may invoke the methods in any order and any number
 * of times.
 */
package com.bririren.persistence.lov;

import com.bririren.beans.Acccustsupp;
import com.bririren.beans.Csaccmas;
import com.bririren.beans.Csmas;
import com.bririren.beans.EpRockkey;
import com.bririren.beans.EpUserAll;
import com.bririren.beans.LocRoleView;
import com.bririren.beans.Picktype;
import com.bririren.beans.PosShopMasView;
import com.bririren.beans.PurDlyAddr;
import com.bririren.beans.PurDlyAddrSupp;
import com.bririren.beans.Stkattr1AssignView;
import com.bririren.beans.Stkattr1dtlall;
import com.bririren.beans.Stkattr2AssignView;
import com.bririren.beans.Stkattr2dtlall;
import com.bririren.beans.StoremasLocView;
import com.bririren.beans.UomView;
import com.bririren.framework.LOVBean;
import com.bririren.framework.TransformSupport;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.pst.entity.Acccashflowmas;
import com.bririren.pst.entity.Acccat1;
import com.bririren.pst.entity.Acccat2;
import com.bririren.pst.entity.Acccat3;
import com.bririren.pst.entity.Accmas;
import com.bririren.pst.entity.ArapSegmas;
import com.bririren.pst.entity.AssetCat;
import com.bririren.pst.entity.AssetCat1;
import com.bririren.pst.entity.AssetCat2;
import com.bririren.pst.entity.AssetCat3;
import com.bririren.pst.entity.AssetEcoCat;
import com.bririren.pst.entity.AssetLocation;
import com.bririren.pst.entity.Assetmas;
import com.bririren.pst.entity.Assortment;
import com.bririren.pst.entity.Bankmas;
import com.bririren.pst.entity.BankmasSub;
import com.bririren.pst.entity.Bankmasacc;
import com.bririren.pst.entity.Bommas;
import com.bririren.pst.entity.Bommat;
import com.bririren.pst.entity.Bulletintype;
import com.bririren.pst.entity.Charge3pl;
import com.bririren.pst.entity.Claimmas;
import com.bririren.pst.entity.Costmas;
import com.bririren.pst.entity.Crewmas;
import com.bririren.pst.entity.Crmactivity;
import com.bririren.pst.entity.Crmcampaign;
import com.bririren.pst.entity.Crmcompetitor;
import com.bririren.pst.entity.Crmindustry;
import com.bririren.pst.entity.Crmlead;
import com.bririren.pst.entity.CrmleadContact;
import com.bririren.pst.entity.Crmleadclose;
import com.bririren.pst.entity.Crmleadrating;
import com.bririren.pst.entity.Crmleadsource;
import com.bririren.pst.entity.Crmleadstage;
import com.bririren.pst.entity.Crmopp;
import com.bririren.pst.entity.Crmoppclose;
import com.bririren.pst.entity.Crmoppstage;
import com.bririren.pst.entity.Crmopptype;
import com.bririren.pst.entity.Crmownership;
import com.bririren.pst.entity.Crmsalesteam;
import com.bririren.pst.entity.Crmsubject;
import com.bririren.pst.entity.Crmtitle;
import com.bririren.pst.entity.Csractivity;
import com.bririren.pst.entity.Csrclaim;
import com.bririren.pst.entity.Csrclose;
import com.bririren.pst.entity.Csrrate;
import com.bririren.pst.entity.Csrtype;
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.Customer3pl;
import com.bririren.pst.entity.CustomerAddr;
import com.bririren.pst.entity.CustomerContact;
import com.bririren.pst.entity.Customercat;
import com.bririren.pst.entity.Customercat1;
import com.bririren.pst.entity.Customercat2;
import com.bririren.pst.entity.Customercat3;
import com.bririren.pst.entity.Customercat4;
import com.bririren.pst.entity.Customercat5;
import com.bririren.pst.entity.Customercat6;
import com.bririren.pst.entity.Customercat7;
import com.bririren.pst.entity.Customercat8;
import com.bririren.pst.entity.Customergroup;
import com.bririren.pst.entity.Dashboardsubject;
import com.bririren.pst.entity.DeliveryTimeslot;
import com.bririren.pst.entity.Deliveryzone;
import com.bririren.pst.entity.Dlycode;
import com.bririren.pst.entity.Dlytype;
import com.bririren.pst.entity.Drivermas;
import com.bririren.pst.entity.EpAddrtype;
import com.bririren.pst.entity.EpApp;
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpConstructor;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpDivision;
import com.bririren.pst.entity.EpDocType;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpEmpAll;
import com.bririren.pst.entity.EpEmpGroup;
import com.bririren.pst.entity.EpLang;
import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.EpPack;
import com.bririren.pst.entity.EpRole;
import com.bririren.pst.entity.EpRpt;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpSynTable;
import com.bririren.pst.entity.EpSysLov;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpTerm;
import com.bririren.pst.entity.EpUndopostReason;
import com.bririren.pst.entity.EpUser;
import com.bririren.pst.entity.EpUserGroup;
import com.bririren.pst.entity.EpWeatherCity;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Epappcharset;
import com.bririren.pst.entity.Epbexgtab;
import com.bririren.pst.entity.Epbexgtabcol;
import com.bririren.pst.entity.Epbmas;
import com.bririren.pst.entity.Epbsms;
import com.bririren.pst.entity.Equipmentmas;
import com.bririren.pst.entity.Expdistmas;
import com.bririren.pst.entity.Fgrtype;
import com.bririren.pst.entity.Fiformular;
import com.bririren.pst.entity.Frptformatmas;
import com.bririren.pst.entity.Glaccgroup;
import com.bririren.pst.entity.GlanaDtl;
import com.bririren.pst.entity.GoodsDistFormula;
import com.bririren.pst.entity.Haulier;
import com.bririren.pst.entity.InvSegmas;
import com.bririren.pst.entity.Invattrrefmas;
import com.bririren.pst.entity.Invmove;
import com.bririren.pst.entity.Invmovegrp;
import com.bririren.pst.entity.Invrefmas;
import com.bririren.pst.entity.Invtrntype;
import com.bririren.pst.entity.Jobtype;
import com.bririren.pst.entity.Lcfmas;
import com.bririren.pst.entity.Leavetype;
import com.bririren.pst.entity.Lettertype;
import com.bririren.pst.entity.MallcamGrp;
import com.bririren.pst.entity.Mallexpmas;
import com.bririren.pst.entity.Marking;
import com.bririren.pst.entity.Matintype;
import com.bririren.pst.entity.Matouttype;
import com.bririren.pst.entity.Misctype;
import com.bririren.pst.entity.Mlchg;
import com.bririren.pst.entity.Mlloc;
import com.bririren.pst.entity.Mlowner;
import com.bririren.pst.entity.Mluom;
import com.bririren.pst.entity.Mlvessel;
import com.bririren.pst.entity.Mlvsltype;
import com.bririren.pst.entity.MtMap;
import com.bririren.pst.entity.Notetype;
import com.bririren.pst.entity.Optmas;
import com.bririren.pst.entity.Paytype;
import com.bririren.pst.entity.Plumas;
import com.bririren.pst.entity.Plumasall;
import com.bririren.pst.entity.Plumaspur;
import com.bririren.pst.entity.Plumaspursupp;
import com.bririren.pst.entity.Plumassalecust;
import com.bririren.pst.entity.Podmas;
import com.bririren.pst.entity.Pointadjtype;
import com.bririren.pst.entity.PosDiscMas;
import com.bririren.pst.entity.PosMcCode;
import com.bririren.pst.entity.PosMcGrp;
import com.bririren.pst.entity.PosPayMethod;
import com.bririren.pst.entity.PosPrintModel;
import com.bririren.pst.entity.PosPrintVariable;
import com.bririren.pst.entity.PosReturnMas;
import com.bririren.pst.entity.PosShopMas;
import com.bririren.pst.entity.PosShopZone;
import com.bririren.pst.entity.PosShoptypeMas;
import com.bririren.pst.entity.PosSubPayMethod;
import com.bririren.pst.entity.PosVipClass;
import com.bririren.pst.entity.PosVipMas;
import com.bririren.pst.entity.Pptype;
import com.bririren.pst.entity.Prodmas;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Prostoremas;
import com.bririren.pst.entity.Purcat1;
import com.bririren.pst.entity.Purcat2;
import com.bririren.pst.entity.Purcat3;
import com.bririren.pst.entity.Purtype;
import com.bririren.pst.entity.Qc;
import com.bririren.pst.entity.Qcfault;
import com.bririren.pst.entity.Qcprocess;
import com.bririren.pst.entity.Qtyarea;
import com.bririren.pst.entity.Resourcemas;
import com.bririren.pst.entity.Routemas;
import com.bririren.pst.entity.Routeopt;
import com.bririren.pst.entity.Salescat1;
import com.bririren.pst.entity.Salescat2;
import com.bririren.pst.entity.Salescat3;
import com.bririren.pst.entity.Saletype;
import com.bririren.pst.entity.Sampletype;
import com.bririren.pst.entity.Sbookmas;
import com.bririren.pst.entity.Segamount;
import com.bririren.pst.entity.Segdisc;
import com.bririren.pst.entity.Seghrs;
import com.bririren.pst.entity.Segprice;
import com.bririren.pst.entity.Shiftmas;
import com.bririren.pst.entity.Shopcat1;
import com.bririren.pst.entity.Shopcat2;
import com.bririren.pst.entity.Shopcat3;
import com.bririren.pst.entity.Shopcat4;
import com.bririren.pst.entity.Shopcat5;
import com.bririren.pst.entity.Shopcat6;
import com.bririren.pst.entity.Shopcat7;
import com.bririren.pst.entity.Shopcat8;
import com.bririren.pst.entity.Shopcuststoremas;
import com.bririren.pst.entity.Stkattr1;
import com.bririren.pst.entity.Stkattr1Dtl;
import com.bririren.pst.entity.Stkattr2;
import com.bririren.pst.entity.Stkattr2Dtl;
import com.bririren.pst.entity.Stkattr2mas;
import com.bririren.pst.entity.Stkattr3;
import com.bririren.pst.entity.Stkattr3Dtl;
import com.bririren.pst.entity.Stkattr4;
import com.bririren.pst.entity.Stkattr4Dtl;
import com.bririren.pst.entity.Stkattr5;
import com.bririren.pst.entity.Stkattr5Dtl;
import com.bririren.pst.entity.Stkbrand;
import com.bririren.pst.entity.Stkcat1;
import com.bririren.pst.entity.Stkcat2;
import com.bririren.pst.entity.Stkcat3;
import com.bririren.pst.entity.Stkcat4;
import com.bririren.pst.entity.Stkcat5;
import com.bririren.pst.entity.Stkcat6;
import com.bririren.pst.entity.Stkcat7;
import com.bririren.pst.entity.Stkcat8;
import com.bririren.pst.entity.Stkgl;
import com.bririren.pst.entity.Stkhs;
import com.bririren.pst.entity.StkhsDescription;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasAttr1;
import com.bririren.pst.entity.StkmasAttr2;
import com.bririren.pst.entity.StkmasCust;
import com.bririren.pst.entity.StkmasSupp;
import com.bririren.pst.entity.Stkmaspur;
import com.bririren.pst.entity.Stkmassale;
import com.bririren.pst.entity.Stktakeplan;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Storecat1;
import com.bririren.pst.entity.Storecat2;
import com.bririren.pst.entity.Storecat3;
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.Storetype;
import com.bririren.pst.entity.Supplier;
import com.bririren.pst.entity.Supplier3pl;
import com.bririren.pst.entity.SupplierAddr;
import com.bririren.pst.entity.SupplierContact;
import com.bririren.pst.entity.Suppliercat;
import com.bririren.pst.entity.Suppliergroup;
import com.bririren.pst.entity.Svtype;
import com.bririren.pst.entity.Trade;
import com.bririren.pst.entity.Transport;
import com.bririren.pst.entity.Truckmas;
import com.bririren.pst.entity.Valarea;
import com.bririren.pst.entity.VipEducation;
import com.bririren.pst.entity.VipIncome;
import com.bririren.pst.entity.VipMarriage;
import com.bririren.pst.entity.VipOccupation;
import com.bririren.pst.entity.VipProfession;
import com.bririren.pst.entity.VipSelfmas1;
import com.bririren.pst.entity.VipSelfmas2;
import com.bririren.pst.entity.VipSelfmas3;
import com.bririren.pst.entity.VipSelfmas4;
import com.bririren.pst.entity.VipSelfmas5;
import com.bririren.pst.entity.VipSelfmas6;
import com.bririren.pst.entity.VipSelfmas7;
import com.bririren.pst.entity.VipSelfmas8;
import com.bririren.pst.entity.VipSource;
import com.bririren.pst.entity.Voudescmas;
import com.bririren.pst.entity.Voutype;
import com.bririren.pst.entity.Wfevent;
import com.bririren.pst.entity.Wffunc;
import com.bririren.pst.entity.Wfmas;
import com.bririren.pst.entity.Wfnode;
import com.bririren.pst.entity.Wfnodegroup;
import com.bririren.pst.entity.Wftask;
import com.bririren.pst.entity.Wfteam;
import com.bririren.pst.entity.Wftype;
import com.bririren.pst.entity.Whbinmas;
import com.bririren.pst.entity.Whbintype;
import com.bririren.pst.entity.Whmas;
import com.bririren.pst.entity.Whmove;
import com.bririren.pst.entity.Whowner;
import com.bririren.pst.entity.Whpackage;
import com.bririren.pst.entity.Whpacktype;
import com.bririren.pst.entity.Whzonemas;
import com.bririren.pst.entity.Womas;
import com.bririren.pst.entity.Woopt;
import com.bririren.pst.entity.Wotype;

/**
 * Holds no fields and no shared state; every method is static and synchronized, so calls from
 * different threads run one at a time on the LOVBeanMarks.class monitor, even though each call
 * only builds a new object. Families of methods often pass the same entity and the same property
 * list, so a change to an entity's property names usually has to be repeated across every method
 * that names that entity.
 */
public class LOVBeanMarks {

    /**
     * Uses the four-argument constructor: id "ACCMAS", entity Accmas, ACCMAS.class and the names
     * accId, accName and glaccgroupId in that order. ACCMAS is not imported, so Java resolves it
     * from com.bririren.persistence.lov. Every call allocates a fresh LOVBean and a fresh String
     * array. Twelve methods here pass Accmas with exactly this three-name list, so renaming an
     * Accmas property means editing all twelve.
     */
    public synchronized static LOVBean ACCMAS() {
        return new LOVBean("ACCMAS", Accmas.class, ACCMAS.class, new String[]{"accId", "accName", "glaccgroupId"});
    }

    /**
     * Passes the same Accmas entity and the same three names as ACCMAS(); only the id string and
     * the third class, ACCMASALL from this package, differ, so any behaviour that sets the two
     * apart has to come from ACCMASALL.
     */
    public synchronized static LOVBean ACCMASALL() {
        return new LOVBean("ACCMASALL", Accmas.class, ACCMASALL.class, new String[]{"accId", "accName", "glaccgroupId"});
    }

    /**
     * Another member of the Accmas family; it differs from ACCMAS() only in the id "ACCMASCONT"
     * and the class ACCMASCONT.
     */
    public synchronized static LOVBean ACCMASCONT() {
        return new LOVBean("ACCMASCONT", Accmas.class, ACCMASCONT.class, new String[]{"accId", "accName", "glaccgroupId"});
    }

    /**
     * Same Accmas entity and accId, accName, glaccgroupId list; the id and the third class are
     * both ACCMASFORDOC.
     */
    public synchronized static LOVBean ACCMASFORDOC() {
        return new LOVBean("ACCMASFORDOC", Accmas.class, ACCMASFORDOC.class, new String[]{"accId", "accName", "glaccgroupId"});
    }

    /**
     * Same arguments as ACCMAS() apart from the id and class ACCMASORG; ACCMASALLORG further down
     * is its counterpart with the ALL suffix.
     */
    public synchronized static LOVBean ACCMASORG() {
        return new LOVBean("ACCMASORG", Accmas.class, ACCMASORG.class, new String[]{"accId", "accName", "glaccgroupId"});
    }

    /**
     * ACCMASFROMORG and ACCMASTOORG below form a pair with identical arguments except their names,
     * matching the DEPTFROMORG and DEPTTOORG pair later in the class.
     */
    public synchronized static LOVBean ACCMASFROMORG() {
        return new LOVBean("ACCMASFROMORG", Accmas.class, ACCMASFROMORG.class, new String[]{"accId", "accName", "glaccgroupId"});
    }

    /**
     * Paired with ACCMASFROMORG(); the Accmas entity and three-name list are the same, so only
     * ACCMASTOORG.class and the id set the two apart.
     */
    public synchronized static LOVBean ACCMASTOORG() {
        return new LOVBean("ACCMASTOORG", Accmas.class, ACCMASTOORG.class, new String[]{"accId", "accName", "glaccgroupId"});
    }

    /**
     * Uses entity ArapSegmas with segId and name; INVSEGMAS() later lists the same two names
     * against InvSegmas.
     */
    public synchronized static LOVBean ARAPSEGMAS() {
        return new LOVBean("ARAPSEGMAS", ArapSegmas.class, ARAPSEGMAS.class, new String[]{"segId", "name"});
    }

    /**
     * Passes a one-element list holding only "variable"; POSPRNVAR() later passes PosPrintVariable
     * and the same single name, differing only in id and third class.
     */
    public synchronized static LOVBean BARCODEPRNVAR() {
        return new LOVBean("BARCODEPRNVAR", PosPrintVariable.class, BARCODEPRNVAR.class, new String[]{"variable"});
    }

    /**
     * Passes EpDept with three names, deptId, name and deptName, in that order. DEPTCROSSORG,
     * DEPTORG, DEPTFROMORG and DEPTTOORG pass the same entity and list.
     */
    public synchronized static LOVBean DEPT() {
        return new LOVBean("DEPT", EpDept.class, DEPT.class, new String[]{"deptId", "name", "deptName"});
    }

    /**
     * Same EpDept entity and three names as DEPT(); the cross-org variant differs only in id and
     * in the class DEPTCROSSORG.
     */
    public synchronized static LOVBean DEPTCROSSORG() {
        return new LOVBean("DEPTCROSSORG", EpDept.class, DEPTCROSSORG.class, new String[]{"deptId", "name", "deptName"});
    }

    /**
     * Uses EpDivision with divId, name and divName, the same id, name, long-name pattern as
     * DEPT().
     */
    public synchronized static LOVBean DIVISION() {
        return new LOVBean("DIVISION", EpDivision.class, DIVISION.class, new String[]{"divId", "name", "divName"});
    }

    /**
     * Passes EpEmp with four names ending in deptId; EMPCROSSORG and EMPORG pass the identical
     * list, while EPEMPALL later uses EpEmpAll with only empId and name.
     */
    public synchronized static LOVBean EMP() {
        return new LOVBean("EMP", EpEmp.class, EMP.class, new String[]{"empId", "name", "nameLang", "deptId"});
    }

    /**
     * Same EpEmp entity and empId, name, nameLang, deptId list as EMP(); only the id and
     * EMPCROSSORG.class differ.
     */
    public synchronized static LOVBean EMPCROSSORG() {
        return new LOVBean("EMPCROSSORG", EpEmp.class, EMPCROSSORG.class, new String[]{"empId", "name", "nameLang", "deptId"});
    }

    /**
     * Third EpEmp variant, differing from EMP() only in the id "EMPORG" and its class.
     */
    public synchronized static LOVBean EMPORG() {
        return new LOVBean("EMPORG", EpEmp.class, EMPORG.class, new String[]{"empId", "name", "nameLang", "deptId"});
    }

    /**
     * Uses the five-argument constructor, adding a TransformSupport array with one element, the
     * result of SystemConstantMarks.Invrefmas_Type(). That call runs again on every invocation,
     * inside this class's lock. The list holds ref and type; INVREFMAS and INVREFMAS1 to
     * INVREFMAS32 (33 methods) share this entity, this list and this transform.
     */
    public synchronized static LOVBean INVREFMAS() {
        return new LOVBean("INVREFMAS", Invrefmas.class, INVREFMAS.class, new String[]{"ref", "type"}, new TransformSupport[]{SystemConstantMarks.Invrefmas_Type()});
    }

    /**
     * Numbered variant 1 of INVREFMAS(); the entity, the ref and type names and the single
     * Invrefmas_Type() transform are the same, and only the id and INVREFMAS1.class change.
     */
    public synchronized static LOVBean INVREFMAS1() {
        return new LOVBean("INVREFMAS1", Invrefmas.class, INVREFMAS1.class, new String[]{"ref", "type"}, new TransformSupport[]{SystemConstantMarks.Invrefmas_Type()});
    }

    /**
     * Numbered variant 2; same arguments as INVREFMAS() apart from its name.
     */
    public synchronized static LOVBean INVREFMAS2() {
        return new LOVBean("INVREFMAS2", Invrefmas.class, INVREFMAS2.class, new String[]{"ref", "type"}, new TransformSupport[]{SystemConstantMarks.Invrefmas_Type()});
    }

    /**
     * Numbered variant 3 with the same Invrefmas entity, names and transform.
     */
    public synchronized static LOVBean INVREFMAS3() {
        return new LOVBean("INVREFMAS3", Invrefmas.class, INVREFMAS3.class, new String[]{"ref", "type"}, new TransformSupport[]{SystemConstantMarks.Invrefmas_Type()});
    }

    /**
     * Numbered variant 4; only the id and the class INVREFMAS4 differ from the base method.
     */
    public synchronized static LOVBean INVREFMAS4() {
        return new LOVBean("INVREFMAS4", Invrefmas.class, INVREFMAS4.class, new String[]{"ref", "type"}, new TransformSupport[]{SystemConstantMarks.Invrefmas_Type()});
    }

    /**
     * Numbered variant 5; as with the others, a new one-element transform array is built on each
     * call.
     */
    public synchronized static LOVBean INVREFMAS5() {
        return new LOVBean("INVREFMAS5", Invrefmas.class, INVREFMAS5.class, new String[]{"ref", "type"}, new TransformSupport[]{SystemConstantMarks.Invrefmas_Type()});
    }

    /**
     * Numbered variant 6 of the Invrefmas descriptor.
     */
    public synchronized static LOVBean INVREFMAS6() {
        return new LOVBean("INVREFMAS6", Invrefmas.class, INVREFMAS6.class, new String[]{"ref", "type"}, new TransformSupport[]{SystemConstantMarks.Invrefmas_Type()});
    }

    /**
     * Numbered variant 7; same entity, list and transform.
     */
    public synchronized static LOVBean INVREFMAS7() {
        return new LOVBean("INVREFMAS7", Invrefmas.class, INVREFMAS7.class, new String[]{"ref", "type"}, new TransformSupport[]{SystemConstantMarks.Invrefmas_Type()});
    }

    /**
     * Numbered variant 8 of the Invrefmas descriptor.
     */
    public synchronized static LOVBean INVREFMAS8() {
        return new LOVBean("INVREFMAS8", Invrefmas.class, INVREFMAS8.class, new String[]{"ref", "type"}, new TransformSupport[]{SystemConstantMarks.Invrefmas_Type()});
    }

    /**
     * Numbered variant 9 of the Invrefmas descriptor.
     */
    public synchronized static LOVBean INVREFMAS9() {
        return new LOVBean("INVREFMAS9", Invrefmas.class, INVREFMAS9.class, new String[]{"ref", "type"}, new TransformSupport[]{SystemConstantMarks.Invrefmas_Type()});
    }

    /**
     * Numbered variant 10; the numbering is part of both the id string and the class name, so a
     * new variant needs a matching class INVREFMASn in this package.
     */
    public synchronized static LOVBean INVREFMAS10() {
        return new LOVBean("INVREFMAS10", Invrefmas.class, INVREFMAS10.class, new String[]{"ref", "type"}, new TransformSupport[]{SystemConstantMarks.Invrefmas_Type()});
    }

    /**
     * Numbered variant 11 of the Invrefmas descriptor.
     */
    public synchronized static LOVBean INVREFMAS11() {
        return new LOVBean("INVREFMAS11", Invrefmas.class, INVREFMAS11.class, new String[]{"ref", "type"}, new TransformSupport[]{SystemConstantMarks.Invrefmas_Type()});
    }

    /**
     * Numbered variant 12 of the Invrefmas descriptor.
     */
    public synchronized static LOVBean INVREFMAS12() {
        return new LOVBean("INVREFMAS12", Invrefmas.class, INVREFMAS12.class, new String[]{"ref", "type"}, new TransformSupport[]{SystemConstantMarks.Invrefmas_Type()});
    }

    /**
     * Numbered variant 13 of the Invrefmas descriptor.
     */
    public synchronized static LOVBean INVREFMAS13() {
        return new LOVBean("INVREFMAS13", Invrefmas.class, INVREFMAS13.class, new String[]{"ref", "type"}, new TransformSupport[]{SystemConstantMarks.Invrefmas_Type()});
    }

    /**
     * Numbered variant 14 of the Invrefmas descriptor.
     */
    public synchronized static LOVBean INVREFMAS14() {
        return new LOVBean("INVREFMAS14", Invrefmas.class, INVREFMAS14.class, new String[]{"ref", "type"}, new TransformSupport[]{SystemConstantMarks.Invrefmas_Type()});
    }

    /**
     * Numbered variant 15 of the Invrefmas descriptor.
     */
    public synchronized static LOVBean INVREFMAS15() {
        return new LOVBean("INVREFMAS15", Invrefmas.class, INVREFMAS15.class, new String[]{"ref", "type"}, new TransformSupport[]{SystemConstantMarks.Invrefmas_Type()});
    }

    /**
     * Numbered variant 16 of the Invrefmas descriptor.
     */
    public synchronized static LOVBean INVREFMAS16() {
        return new LOVBean("INVREFMAS16", Invrefmas.class, INVREFMAS16.class, new String[]{"ref", "type"}, new TransformSupport[]{SystemConstantMarks.Invrefmas_Type()});
    }

    /**
     * Numbered variant 17 of the Invrefmas descriptor.
     */
    public synchronized static LOVBean INVREFMAS17() {
        return new LOVBean("INVREFMAS17", Invrefmas.class, INVREFMAS17.class, new String[]{"ref", "type"}, new TransformSupport[]{SystemConstantMarks.Invrefmas_Type()});
    }

    /**
     * Numbered variant 18 of the Invrefmas descriptor.
     */
    public synchronized static LOVBean INVREFMAS18() {
        return new LOVBean("INVREFMAS18", Invrefmas.class, INVREFMAS18.class, new String[]{"ref", "type"}, new TransformSupport[]{SystemConstantMarks.Invrefmas_Type()});
    }

    /**
     * Numbered variant 19 of the Invrefmas descriptor.
     */
    public synchronized static LOVBean INVREFMAS19() {
        return new LOVBean("INVREFMAS19", Invrefmas.class, INVREFMAS19.class, new String[]{"ref", "type"}, new TransformSupport[]{SystemConstantMarks.Invrefmas_Type()});
    }

    /**
     * Numbered variant 20 of the Invrefmas descriptor.
     */
    public synchronized static LOVBean INVREFMAS20() {
        return new LOVBean("INVREFMAS20", Invrefmas.class, INVREFMAS20.class, new String[]{"ref", "type"}, new TransformSupport[]{SystemConstantMarks.Invrefmas_Type()});
    }

    /**
     * Numbered variant 21 of the Invrefmas descriptor.
     */
    public synchronized static LOVBean INVREFMAS21() {
        return new LOVBean("INVREFMAS21", Invrefmas.class, INVREFMAS21.class, new String[]{"ref", "type"}, new TransformSupport[]{SystemConstantMarks.Invrefmas_Type()});
    }

    /**
     * Numbered variant 22 of the Invrefmas descriptor.
     */
    public synchronized static LOVBean INVREFMAS22() {
        return new LOVBean("INVREFMAS22", Invrefmas.class, INVREFMAS22.class, new String[]{"ref", "type"}, new TransformSupport[]{SystemConstantMarks.Invrefmas_Type()});
    }

    /**
     * Numbered variant 23 of the Invrefmas descriptor.
     */
    public synchronized static LOVBean INVREFMAS23() {
        return new LOVBean("INVREFMAS23", Invrefmas.class, INVREFMAS23.class, new String[]{"ref", "type"}, new TransformSupport[]{SystemConstantMarks.Invrefmas_Type()});
    }

    /**
     * Numbered variant 24 of the Invrefmas descriptor.
     */
    public synchronized static LOVBean INVREFMAS24() {
        return new LOVBean("INVREFMAS24", Invrefmas.class, INVREFMAS24.class, new String[]{"ref", "type"}, new TransformSupport[]{SystemConstantMarks.Invrefmas_Type()});
    }

    /**
     * Numbered variant 25 of the Invrefmas descriptor.
     */
    public synchronized static LOVBean INVREFMAS25() {
        return new LOVBean("INVREFMAS25", Invrefmas.class, INVREFMAS25.class, new String[]{"ref", "type"}, new TransformSupport[]{SystemConstantMarks.Invrefmas_Type()});
    }

    /**
     * Numbered variant 26 of the Invrefmas descriptor.
     */
    public synchronized static LOVBean INVREFMAS26() {
        return new LOVBean("INVREFMAS26", Invrefmas.class, INVREFMAS26.class, new String[]{"ref", "type"}, new TransformSupport[]{SystemConstantMarks.Invrefmas_Type()});
    }

    /**
     * Numbered variant 27 of the Invrefmas descriptor.
     */
    public synchronized static LOVBean INVREFMAS27() {
        return new LOVBean("INVREFMAS27", Invrefmas.class, INVREFMAS27.class, new String[]{"ref", "type"}, new TransformSupport[]{SystemConstantMarks.Invrefmas_Type()});
    }

    /**
     * Numbered variant 28 of the Invrefmas descriptor.
     */
    public synchronized static LOVBean INVREFMAS28() {
        return new LOVBean("INVREFMAS28", Invrefmas.class, INVREFMAS28.class, new String[]{"ref", "type"}, new TransformSupport[]{SystemConstantMarks.Invrefmas_Type()});
    }

    /**
     * Numbered variant 29 of the Invrefmas descriptor.
     */
    public synchronized static LOVBean INVREFMAS29() {
        return new LOVBean("INVREFMAS29", Invrefmas.class, INVREFMAS29.class, new String[]{"ref", "type"}, new TransformSupport[]{SystemConstantMarks.Invrefmas_Type()});
    }

    /**
     * Numbered variant 30 of the Invrefmas descriptor.
     */
    public synchronized static LOVBean INVREFMAS30() {
        return new LOVBean("INVREFMAS30", Invrefmas.class, INVREFMAS30.class, new String[]{"ref", "type"}, new TransformSupport[]{SystemConstantMarks.Invrefmas_Type()});
    }

    /**
     * Numbered variant 31 of the Invrefmas descriptor.
     */
    public synchronized static LOVBean INVREFMAS31() {
        return new LOVBean("INVREFMAS31", Invrefmas.class, INVREFMAS31.class, new String[]{"ref", "type"}, new TransformSupport[]{SystemConstantMarks.Invrefmas_Type()});
    }

    /**
     * Numbered variant 32, the last of the INVREFMAS family; INVATTRREFMAS() later lists the same
     * ref and type names against Invattrrefmas but passes no transform.
     */
    public synchronized static LOVBean INVREFMAS32() {
        return new LOVBean("INVREFMAS32", Invrefmas.class, INVREFMAS32.class, new String[]{"ref", "type"}, new TransformSupport[]{SystemConstantMarks.Invrefmas_Type()});
    }

    /**
     * Passes Stkmas with six names, stkId, name, model, lineType, uomId and nameLang, plus one
     * transform from SystemConstantMarks.Stkmas_LineType(). The STKMAS family near the end uses
     * the same entity but drops lineType and passes no transform, so keep the two groups apart
     * when editing.
     */
    public synchronized static LOVBean ITEMMAS() {
        return new LOVBean("ITEMMAS", Stkmas.class, ITEMMAS.class, new String[]{"stkId", "name", "model", "lineType", "uomId", "nameLang"}, new TransformSupport[]{SystemConstantMarks.Stkmas_LineType()});
    }

    /**
     * Same Stkmas entity, six-name list and Stkmas_LineType() transform as ITEMMAS(); only the id
     * and ITEMMASADDC.class differ.
     */
    public synchronized static LOVBean ITEMMASADDC() {
        return new LOVBean("ITEMMASADDC", Stkmas.class, ITEMMASADDC.class, new String[]{"stkId", "name", "model", "lineType", "uomId", "nameLang"}, new TransformSupport[]{SystemConstantMarks.Stkmas_LineType()});
    }

    /**
     * Cross-org counterpart of ITEMMAS() with identical entity, names and transform.
     */
    public synchronized static LOVBean ITEMMASCROSSORG() {
        return new LOVBean("ITEMMASCROSSORG", Stkmas.class, ITEMMASCROSSORG.class, new String[]{"stkId", "name", "model", "lineType", "uomId", "nameLang"}, new TransformSupport[]{SystemConstantMarks.Stkmas_LineType()});
    }

    /**
     * Passes EpLoc with locId, name, locName and orgId; LOCASSIGN and LOCASSIGNCROSSORG later use
     * the same entity but list only locId and name.
     */
    public synchronized static LOVBean LOC() {
        return new LOVBean("LOC", EpLoc.class, LOC.class, new String[]{"locId", "name", "locName", "orgId"});
    }

    /**
     * Uses EpLoc but, unlike LOC(), lists twelve address-style names starting with recKey: name,
     * address1 to address4, cityId, stateId, countryId, postalcode, phone and fax. PURDLYADDR1 and
     * PURDLYADDRSUPP pass the same twelve names, but this method does not chain
     * setIgnoreInitialFilterString(true) as they do.
     */
    public synchronized static LOVBean LOCFORORG() {
        return new LOVBean("LOCFORORG", EpLoc.class, LOCFORORG.class, new String[]{"recKey", "name", "address1", "address2", "address3", "address4", "cityId", "stateId", "countryId", "postalcode", "phone", "fax"});
    }

    /**
     * Passes EpOrg with orgId, name and orgName; ORGVIEW and ORGSELF repeat this exact list.
     */
    public synchronized static LOVBean ORG() {
        return new LOVBean("ORG", EpOrg.class, ORG.class, new String[]{"orgId", "name", "orgName"});
    }

    /**
     * Same EpOrg arguments as ORG(), differing in the id and ORGVIEW.class.
     */
    public synchronized static LOVBean ORGVIEW() {
        return new LOVBean("ORGVIEW", EpOrg.class, ORGVIEW.class, new String[]{"orgId", "name", "orgName"});
    }

    /**
     * Third EpOrg variant; only the id "ORGSELF" and its class differ from ORG().
     */
    public synchronized static LOVBean ORGSELF() {
        return new LOVBean("ORGSELF", EpOrg.class, ORGSELF.class, new String[]{"orgId", "name", "orgName"});
    }

    /**
     * Passes Stkattr1 with stkattr1Id and name; the same pattern repeats for attributes 2 to 5,
     * each with its own entity and id property.
     */
    public synchronized static LOVBean STKATTR1() {
        return new LOVBean("STKATTR1", Stkattr1.class, STKATTR1.class, new String[]{"stkattr1Id", "name"});
    }

    /**
     * Cross-org counterpart of STKATTR1() with the same entity and two names.
     */
    public synchronized static LOVBean STKATTR1CROSSORG() {
        return new LOVBean("STKATTR1CROSSORG", Stkattr1.class, STKATTR1CROSSORG.class, new String[]{"stkattr1Id", "name"});
    }

    /**
     * Uses the detail entity Stkattr1Dtl, whose list begins with stkattr1 rather than stkattr1Id
     * and adds sortNum as a third name.
     */
    public synchronized static LOVBean STKATTR1DTL() {
        return new LOVBean("STKATTR1DTL", Stkattr1Dtl.class, STKATTR1DTL.class, new String[]{"stkattr1", "name", "sortNum"});
    }

    /**
     * Passes Stkattr1AssignView with 19 names: stkattr1, name and sortNum, then stkattr1Ref1 to
     * Ref4, then stkattr1RefFlg1 to RefFlg4, then stkattr1Ref5 to Ref12. The flags sit between
     * Ref4 and Ref5, so the numbers do not run in order through the array. STKATTR2ASSIGN() builds
     * the same shape with stkattr2 names.
     */
    public synchronized static LOVBean STKATTR1ASSIGN() {
        return new LOVBean("STKATTR1ASSIGN", Stkattr1AssignView.class, STKATTR1ASSIGN.class, new String[]{"stkattr1", "name", "sortNum", "stkattr1Ref1", "stkattr1Ref2", "stkattr1Ref3", "stkattr1Ref4", "stkattr1RefFlg1", "stkattr1RefFlg2", "stkattr1RefFlg3", "stkattr1RefFlg4", "stkattr1Ref5", "stkattr1Ref6", "stkattr1Ref7", "stkattr1Ref8", "stkattr1Ref9", "stkattr1Ref10", "stkattr1Ref11", "stkattr1Ref12"});
    }

    /**
     * Uses the separate Stkattr1dtlall class from com.bririren.beans with only stkattr1 and name,
     * dropping the sortNum that STKATTR1DTL() lists.
     */
    public synchronized static LOVBean STKATTR1DTLALL() {
        return new LOVBean("STKATTR1DTLALL", Stkattr1dtlall.class, STKATTR1DTLALL.class, new String[]{"stkattr1", "name"});
    }

    /**
     * Attribute 2 version of STKATTR1(): Stkattr2 with stkattr2Id and name.
     */
    public synchronized static LOVBean STKATTR2() {
        return new LOVBean("STKATTR2", Stkattr2.class, STKATTR2.class, new String[]{"stkattr2Id", "name"});
    }

    /**
     * Cross-org counterpart of STKATTR2() with identical entity and names.
     */
    public synchronized static LOVBean STKATTR2CROSSORG() {
        return new LOVBean("STKATTR2CROSSORG", Stkattr2.class, STKATTR2CROSSORG.class, new String[]{"stkattr2Id", "name"});
    }

    /**
     * Attribute 2 detail list: Stkattr2Dtl with stkattr2, name and sortNum, mirroring
     * STKATTR1DTL().
     */
    public synchronized static LOVBean STKATTR2DTL() {
        return new LOVBean("STKATTR2DTL", Stkattr2Dtl.class, STKATTR2DTL.class, new String[]{"stkattr2", "name", "sortNum"});
    }

    /**
     * Mirrors STKATTR1ASSIGN() for attribute 2: Stkattr2AssignView with 19 names in the same
     * order, Ref1–Ref4, RefFlg1–RefFlg4, then Ref5–Ref12.
     */
    public synchronized static LOVBean STKATTR2ASSIGN() {
        return new LOVBean("STKATTR2ASSIGN", Stkattr2AssignView.class, STKATTR2ASSIGN.class, new String[]{"stkattr2", "name", "sortNum", "stkattr2Ref1", "stkattr2Ref2", "stkattr2Ref3", "stkattr2Ref4", "stkattr2RefFlg1", "stkattr2RefFlg2", "stkattr2RefFlg3", "stkattr2RefFlg4", "stkattr2Ref5", "stkattr2Ref6", "stkattr2Ref7", "stkattr2Ref8", "stkattr2Ref9", "stkattr2Ref10", "stkattr2Ref11", "stkattr2Ref12"});
    }

    /**
     * Uses Stkattr2dtlall from com.bririren.beans with stkattr2 and name, the attribute 2 match
     * for STKATTR1DTLALL().
     */
    public synchronized static LOVBean STKATTR2DTLALL() {
        return new LOVBean("STKATTR2DTLALL", Stkattr2dtlall.class, STKATTR2DTLALL.class, new String[]{"stkattr2", "name"});
    }

    /**
     * Attribute 3 header list: Stkattr3 with stkattr3Id and name.
     */
    public synchronized static LOVBean STKATTR3() {
        return new LOVBean("STKATTR3", Stkattr3.class, STKATTR3.class, new String[]{"stkattr3Id", "name"});
    }

    /**
     * Cross-org counterpart of STKATTR3() with the same entity and names.
     */
    public synchronized static LOVBean STKATTR3CROSSORG() {
        return new LOVBean("STKATTR3CROSSORG", Stkattr3.class, STKATTR3CROSSORG.class, new String[]{"stkattr3Id", "name"});
    }

    /**
     * The id here is "STKATTRDTL3", with the number after DTL, unlike STKATTR1DTL and STKATTR2DTL;
     * the class STKATTRDTL3 follows the same spelling. The list holds stkattr3 and name, with no
     * sortNum.
     */
    public synchronized static LOVBean STKATTRDTL3() {
        return new LOVBean("STKATTRDTL3", Stkattr3Dtl.class, STKATTRDTL3.class, new String[]{"stkattr3", "name"});
    }

    /**
     * For attributes 3 to 5 the ALL variant reuses the plain detail entity, here Stkattr3Dtl,
     * rather than a separate dtlall class as attributes 1 and 2 do; its list matches
     * STKATTRDTL3().
     */
    public synchronized static LOVBean STKATTR3DTLALL() {
        return new LOVBean("STKATTR3DTLALL", Stkattr3Dtl.class, STKATTR3DTLALL.class, new String[]{"stkattr3", "name"});
    }

    /**
     * Attribute 4 header list: Stkattr4 with stkattr4Id and name.
     */
    public synchronized static LOVBean STKATTR4() {
        return new LOVBean("STKATTR4", Stkattr4.class, STKATTR4.class, new String[]{"stkattr4Id", "name"});
    }

    /**
     * Cross-org counterpart of STKATTR4().
     */
    public synchronized static LOVBean STKATTR4CROSSORG() {
        return new LOVBean("STKATTR4CROSSORG", Stkattr4.class, STKATTR4CROSSORG.class, new String[]{"stkattr4Id", "name"});
    }

    /**
     * Attribute 4 detail list; the id follows the STKATTRDTLn spelling used for attributes 3 to 5.
     */
    public synchronized static LOVBean STKATTRDTL4() {
        return new LOVBean("STKATTRDTL4", Stkattr4Dtl.class, STKATTRDTL4.class, new String[]{"stkattr4", "name"});
    }

    /**
     * Reuses Stkattr4Dtl with the same stkattr4 and name list as STKATTRDTL4(); only the id and
     * class differ.
     */
    public synchronized static LOVBean STKATTR4DTLALL() {
        return new LOVBean("STKATTR4DTLALL", Stkattr4Dtl.class, STKATTR4DTLALL.class, new String[]{"stkattr4", "name"});
    }

    /**
     * Attribute 5 header list: Stkattr5 with stkattr5Id and name.
     */
    public synchronized static LOVBean STKATTR5() {
        return new LOVBean("STKATTR5", Stkattr5.class, STKATTR5.class, new String[]{"stkattr5Id", "name"});
    }

    /**
     * Cross-org counterpart of STKATTR5().
     */
    public synchronized static LOVBean STKATTR5CROSSORG() {
        return new LOVBean("STKATTR5CROSSORG", Stkattr5.class, STKATTR5CROSSORG.class, new String[]{"stkattr5Id", "name"});
    }

    /**
     * Attribute 5 detail list with stkattr5 and name.
     */
    public synchronized static LOVBean STKATTRDTL5() {
        return new LOVBean("STKATTRDTL5", Stkattr5Dtl.class, STKATTRDTL5.class, new String[]{"stkattr5", "name"});
    }

    /**
     * Reuses Stkattr5Dtl with the same two names as STKATTRDTL5().
     */
    public synchronized static LOVBean STKATTR5DTLALL() {
        return new LOVBean("STKATTR5DTLALL", Stkattr5Dtl.class, STKATTR5DTLALL.class, new String[]{"stkattr5", "name"});
    }

    /**
     * Passes Stkbrand with brandId and name; STKBRANDCROSSORG, STKSTKBRAND and NONSTKSTKBRAND pass
     * the same entity and list.
     */
    public synchronized static LOVBean STKBRAND() {
        return new LOVBean("STKBRAND", Stkbrand.class, STKBRAND.class, new String[]{"brandId", "name"});
    }

    /**
     * Cross-org counterpart of STKBRAND(); only the id and class differ.
     */
    public synchronized static LOVBean STKBRANDCROSSORG() {
        return new LOVBean("STKBRANDCROSSORG", Stkbrand.class, STKBRANDCROSSORG.class, new String[]{"brandId", "name"});
    }

    /**
     * Top level of an eight-level Stkcat hierarchy: Stkcat1 lists cat1Id and name with no parent
     * id.
     */
    public synchronized static LOVBean STKCAT1() {
        return new LOVBean("STKCAT1", Stkcat1.class, STKCAT1.class, new String[]{"cat1Id", "name"});
    }

    /**
     * Cross-org counterpart of STKCAT1() with the same two names.
     */
    public synchronized static LOVBean STKCAT1CROSSORG() {
        return new LOVBean("STKCAT1CROSSORG", Stkcat1.class, STKCAT1CROSSORG.class, new String[]{"cat1Id", "name"});
    }

    /**
     * From level 2 on, each STKCATn list ends with the parent level's id, here cat1Id after cat2Id
     * and name. Level 3 adds cat2Id, and so on up to level 8, which adds cat7Id.
     */
    public synchronized static LOVBean STKCAT2() {
        return new LOVBean("STKCAT2", Stkcat2.class, STKCAT2.class, new String[]{"cat2Id", "name", "cat1Id"});
    }

    /**
     * Cross-org counterpart of STKCAT2(), keeping the parent cat1Id as its third name.
     */
    public synchronized static LOVBean STKCAT2CROSSORG() {
        return new LOVBean("STKCAT2CROSSORG", Stkcat2.class, STKCAT2CROSSORG.class, new String[]{"cat2Id", "name", "cat1Id"});
    }

    /**
     * Level 3: cat3Id, name and the parent cat2Id.
     */
    public synchronized static LOVBean STKCAT3() {
        return new LOVBean("STKCAT3", Stkcat3.class, STKCAT3.class, new String[]{"cat3Id", "name", "cat2Id"});
    }

    /**
     * Cross-org counterpart of STKCAT3() with the same three names.
     */
    public synchronized static LOVBean STKCAT3CROSSORG() {
        return new LOVBean("STKCAT3CROSSORG", Stkcat3.class, STKCAT3CROSSORG.class, new String[]{"cat3Id", "name", "cat2Id"});
    }

    /**
     * Level 4: cat4Id, name and the parent cat3Id.
     */
    public synchronized static LOVBean STKCAT4() {
        return new LOVBean("STKCAT4", Stkcat4.class, STKCAT4.class, new String[]{"cat4Id", "name", "cat3Id"});
    }

    /**
     * Cross-org counterpart of STKCAT4().
     */
    public synchronized static LOVBean STKCAT4CROSSORG() {
        return new LOVBean("STKCAT4CROSSORG", Stkcat4.class, STKCAT4CROSSORG.class, new String[]{"cat4Id", "name", "cat3Id"});
    }

    /**
     * Level 5: cat5Id, name and the parent cat4Id.
     */
    public synchronized static LOVBean STKCAT5() {
        return new LOVBean("STKCAT5", Stkcat5.class, STKCAT5.class, new String[]{"cat5Id", "name", "cat4Id"});
    }

    /**
     * Cross-org counterpart of STKCAT5().
     */
    public synchronized static LOVBean STKCAT5CROSSORG() {
        return new LOVBean("STKCAT5CROSSORG", Stkcat5.class, STKCAT5CROSSORG.class, new String[]{"cat5Id", "name", "cat4Id"});
    }

    /**
     * Level 6: cat6Id, name and the parent cat5Id.
     */
    public synchronized static LOVBean STKCAT6() {
        return new LOVBean("STKCAT6", Stkcat6.class, STKCAT6.class, new String[]{"cat6Id", "name", "cat5Id"});
    }

    /**
     * Cross-org counterpart of STKCAT6().
     */
    public synchronized static LOVBean STKCAT6CROSSORG() {
        return new LOVBean("STKCAT6CROSSORG", Stkcat6.class, STKCAT6CROSSORG.class, new String[]{"cat6Id", "name", "cat5Id"});
    }

    /**
     * Level 7: cat7Id, name and the parent cat6Id.
     */
    public synchronized static LOVBean STKCAT7() {
        return new LOVBean("STKCAT7", Stkcat7.class, STKCAT7.class, new String[]{"cat7Id", "name", "cat6Id"});
    }

    /**
     * Cross-org counterpart of STKCAT7().
     */
    public synchronized static LOVBean STKCAT7CROSSORG() {
        return new LOVBean("STKCAT7CROSSORG", Stkcat7.class, STKCAT7CROSSORG.class, new String[]{"cat7Id", "name", "cat6Id"});
    }

    /**
     * Level 8, the deepest: cat8Id, name and the parent cat7Id.
     */
    public synchronized static LOVBean STKCAT8() {
        return new LOVBean("STKCAT8", Stkcat8.class, STKCAT8.class, new String[]{"cat8Id", "name", "cat7Id"});
    }

    /**
     * Cross-org counterpart of STKCAT8(), ending the STKCAT group.
     */
    public synchronized static LOVBean STKCAT8CROSSORG() {
        return new LOVBean("STKCAT8CROSSORG", Stkcat8.class, STKCAT8CROSSORG.class, new String[]{"cat8Id", "name", "cat7Id"});
    }

    /**
     * Starts the STKSTK group, which reuses the Stkbrand and Stkcat1–Stkcat8 entities but lists
     * only the id and name, leaving out the parent ids that STKCAT2 to STKCAT8 include.
     */
    public synchronized static LOVBean STKSTKBRAND() {
        return new LOVBean("STKSTKBRAND", Stkbrand.class, STKSTKBRAND.class, new String[]{"brandId", "name"});
    }

    /**
     * Same two-name Stkcat1 list as STKCAT1(); only the id and class differ.
     */
    public synchronized static LOVBean STKSTKCAT1() {
        return new LOVBean("STKSTKCAT1", Stkcat1.class, STKSTKCAT1.class, new String[]{"cat1Id", "name"});
    }

    /**
     * Uses Stkcat2 with only cat2Id and name; STKCAT2() lists cat1Id as well.
     */
    public synchronized static LOVBean STKSTKCAT2() {
        return new LOVBean("STKSTKCAT2", Stkcat2.class, STKSTKCAT2.class, new String[]{"cat2Id", "name"});
    }

    /**
     * Stkcat3 with cat3Id and name only, without the parent cat2Id.
     */
    public synchronized static LOVBean STKSTKCAT3() {
        return new LOVBean("STKSTKCAT3", Stkcat3.class, STKSTKCAT3.class, new String[]{"cat3Id", "name"});
    }

    /**
     * Stkcat4 with cat4Id and name only.
     */
    public synchronized static LOVBean STKSTKCAT4() {
        return new LOVBean("STKSTKCAT4", Stkcat4.class, STKSTKCAT4.class, new String[]{"cat4Id", "name"});
    }

    /**
     * Stkcat5 with cat5Id and name only.
     */
    public synchronized static LOVBean STKSTKCAT5() {
        return new LOVBean("STKSTKCAT5", Stkcat5.class, STKSTKCAT5.class, new String[]{"cat5Id", "name"});
    }

    /**
     * Stkcat6 with cat6Id and name only.
     */
    public synchronized static LOVBean STKSTKCAT6() {
        return new LOVBean("STKSTKCAT6", Stkcat6.class, STKSTKCAT6.class, new String[]{"cat6Id", "name"});
    }

    /**
     * Stkcat7 with cat7Id and name only.
     */
    public synchronized static LOVBean STKSTKCAT7() {
        return new LOVBean("STKSTKCAT7", Stkcat7.class, STKSTKCAT7.class, new String[]{"cat7Id", "name"});
    }

    /**
     * Stkcat8 with cat8Id and name only, closing the STKSTK group.
     */
    public synchronized static LOVBean STKSTKCAT8() {
        return new LOVBean("STKSTKCAT8", Stkcat8.class, STKSTKCAT8.class, new String[]{"cat8Id", "name"});
    }

    /**
     * Passes Svtype with svtypeId and name; it sits between the STKSTK and NONSTKSTK groups but is
     * not part of either.
     */
    public synchronized static LOVBean SVTYPE() {
        return new LOVBean("SVTYPE", Svtype.class, SVTYPE.class, new String[]{"svtypeId", "name"});
    }

    /**
     * Starts the NONSTKSTK group, whose entities and two-name lists match the STKSTK group one for
     * one; only the ids and classes carry the NONSTK prefix.
     */
    public synchronized static LOVBean NONSTKSTKBRAND() {
        return new LOVBean("NONSTKSTKBRAND", Stkbrand.class, NONSTKSTKBRAND.class, new String[]{"brandId", "name"});
    }

    /**
     * Same Stkcat1 arguments as STKSTKCAT1() apart from the name.
     */
    public synchronized static LOVBean NONSTKSTKCAT1() {
        return new LOVBean("NONSTKSTKCAT1", Stkcat1.class, NONSTKSTKCAT1.class, new String[]{"cat1Id", "name"});
    }

    /**
     * Matches STKSTKCAT2(): Stkcat2 with cat2Id and name.
     */
    public synchronized static LOVBean NONSTKSTKCAT2() {
        return new LOVBean("NONSTKSTKCAT2", Stkcat2.class, NONSTKSTKCAT2.class, new String[]{"cat2Id", "name"});
    }

    /**
     * Matches STKSTKCAT3(): Stkcat3 with cat3Id and name.
     */
    public synchronized static LOVBean NONSTKSTKCAT3() {
        return new LOVBean("NONSTKSTKCAT3", Stkcat3.class, NONSTKSTKCAT3.class, new String[]{"cat3Id", "name"});
    }

    /**
     * Matches STKSTKCAT4().
     */
    public synchronized static LOVBean NONSTKSTKCAT4() {
        return new LOVBean("NONSTKSTKCAT4", Stkcat4.class, NONSTKSTKCAT4.class, new String[]{"cat4Id", "name"});
    }

    /**
     * Matches STKSTKCAT5().
     */
    public synchronized static LOVBean NONSTKSTKCAT5() {
        return new LOVBean("NONSTKSTKCAT5", Stkcat5.class, NONSTKSTKCAT5.class, new String[]{"cat5Id", "name"});
    }

    /**
     * Matches STKSTKCAT6().
     */
    public synchronized static LOVBean NONSTKSTKCAT6() {
        return new LOVBean("NONSTKSTKCAT6", Stkcat6.class, NONSTKSTKCAT6.class, new String[]{"cat6Id", "name"});
    }

    /**
     * Matches STKSTKCAT7().
     */
    public synchronized static LOVBean NONSTKSTKCAT7() {
        return new LOVBean("NONSTKSTKCAT7", Stkcat7.class, NONSTKSTKCAT7.class, new String[]{"cat7Id", "name"});
    }

    /**
     * Matches STKSTKCAT8(), ending the NONSTKSTK group.
     */
    public synchronized static LOVBean NONSTKSTKCAT8() {
        return new LOVBean("NONSTKSTKCAT8", Stkcat8.class, NONSTKSTKCAT8.class, new String[]{"cat8Id", "name"});
    }

    /**
     * Uses StkmasAttr1 with stkattr1 and name, the same names as STKATTR1DTLALL() but a different
     * entity.
     */
    public synchronized static LOVBean STKMASATTR1() {
        return new LOVBean("STKMASATTR1", StkmasAttr1.class, STKMASATTR1.class, new String[]{"stkattr1", "name"});
    }

    /**
     * Uses StkmasAttr2 with stkattr2 and name; STKATTR2MAS() later lists the same names against
     * Stkattr2mas.
     */
    public synchronized static LOVBean STKMASATTR2() {
        return new LOVBean("STKMASATTR2", StkmasAttr2.class, STKMASATTR2.class, new String[]{"stkattr2", "name"});
    }

    /**
     * Passes Stkuom with uomId and name; STKUOMCROSSORG repeats it.
     */
    public synchronized static LOVBean STKUOM() {
        return new LOVBean("STKUOM", Stkuom.class, STKUOM.class, new String[]{"uomId", "name"});
    }

    /**
     * Cross-org counterpart of STKUOM().
     */
    public synchronized static LOVBean STKUOMCROSSORG() {
        return new LOVBean("STKUOMCROSSORG", Stkuom.class, STKUOMCROSSORG.class, new String[]{"uomId", "name"});
    }

    /**
     * Passes Storemas with storeId and name. Most Storemas methods in this class use this two-name
     * list; only STOREMASVIEW and STOREMASVIEWCROSSORG add zoneId and three storecat ids.
     */
    public synchronized static LOVBean STOREMAS() {
        return new LOVBean("STOREMAS", Storemas.class, STOREMAS.class, new String[]{"storeId", "name"});
    }

    /**
     * Same Storemas entity and two names as STOREMAS(); only the id and the class
     * STORECONSIGNMENTCUST differ.
     */
    public synchronized static LOVBean STORECONSIGNMENTCUST() {
        return new LOVBean("STORECONSIGNMENTCUST", Storemas.class, STORECONSIGNMENTCUST.class, new String[]{"storeId", "name"});
    }

    /**
     * Supplier-side partner of STORECONSIGNMENTCUST(), again with identical entity and names.
     */
    public synchronized static LOVBean STORECONSIGNMENTSUPP() {
        return new LOVBean("STORECONSIGNMENTSUPP", Storemas.class, STORECONSIGNMENTSUPP.class, new String[]{"storeId", "name"});
    }

    /**
     * Same Storemas arguments as STOREMAS() under the ALL id and class.
     */
    public synchronized static LOVBean STOREMASALL() {
        return new LOVBean("STOREMASALL", Storemas.class, STOREMASALL.class, new String[]{"storeId", "name"});
    }

    /**
     * Cross-org counterpart of STOREMAS().
     */
    public synchronized static LOVBean STOREMASCROSSORG() {
        return new LOVBean("STOREMASCROSSORG", Storemas.class, STOREMASCROSSORG.class, new String[]{"storeId", "name"});
    }

    /**
     * Combines the cross-org and ALL suffixes; the entity and names match STOREMAS().
     */
    public synchronized static LOVBean STOREMASCROSSORGALL() {
        return new LOVBean("STOREMASCROSSORGALL", Storemas.class, STOREMASCROSSORGALL.class, new String[]{"storeId", "name"});
    }

    /**
     * Same Storemas and two names; the id and class are STOREMASWIP.
     */
    public synchronized static LOVBean STOREMASWIP() {
        return new LOVBean("STOREMASWIP", Storemas.class, STOREMASWIP.class, new String[]{"storeId", "name"});
    }

    /**
     * Same Storemas and two names; the id and class are STOREMASINTRANSIT.
     */
    public synchronized static LOVBean STOREMASINTRANSIT() {
        return new LOVBean("STOREMASINTRANSIT", Storemas.class, STOREMASINTRANSIT.class, new String[]{"storeId", "name"});
    }

    /**
     * Extends the Storemas list to six names: storeId, name, zoneId and storecat1Id to
     * storecat3Id. The last three match the ids listed by STORECAT1() to STORECAT3().
     */
    public synchronized static LOVBean STOREMASVIEW() {
        return new LOVBean("STOREMASVIEW", Storemas.class, STOREMASVIEW.class, new String[]{"storeId", "name", "zoneId", "storecat1Id", "storecat2Id", "storecat3Id"});
    }

    /**
     * Cross-org counterpart of STOREMASVIEW() with the same six names.
     */
    public synchronized static LOVBean STOREMASVIEWCROSSORG() {
        return new LOVBean("STOREMASVIEWCROSSORG", Storemas.class, STOREMASVIEWCROSSORG.class, new String[]{"storeId", "name", "zoneId", "storecat1Id", "storecat2Id", "storecat3Id"});
    }

    /**
     * Same two-name Storemas list as STOREMAS(), under STOREVIEWDOC.
     */
    public synchronized static LOVBean STOREVIEWDOC() {
        return new LOVBean("STOREVIEWDOC", Storemas.class, STOREVIEWDOC.class, new String[]{"storeId", "name"});
    }

    /**
     * Cross-org counterpart of STOREVIEWDOC().
     */
    public synchronized static LOVBean STOREVIEWDOCCROSSORG() {
        return new LOVBean("STOREVIEWDOCCROSSORG", Storemas.class, STOREVIEWDOCCROSSORG.class, new String[]{"storeId", "name"});
    }

    /**
     * Passes Storecat1 with storecat1Id and name; storecat1Id is one of the names STOREMASVIEW()
     * lists.
     */
    public synchronized static LOVBean STORECAT1() {
        return new LOVBean("STORECAT1", Storecat1.class, STORECAT1.class, new String[]{"storecat1Id", "name"});
    }

    /**
     * Storecat2 with storecat2Id and name.
     */
    public synchronized static LOVBean STORECAT2() {
        return new LOVBean("STORECAT2", Storecat2.class, STORECAT2.class, new String[]{"storecat2Id", "name"});
    }

    /**
     * Storecat3 with storecat3Id and name.
     */
    public synchronized static LOVBean STORECAT3() {
        return new LOVBean("STORECAT3", Storecat3.class, STORECAT3.class, new String[]{"storecat3Id", "name"});
    }

    /**
     * Same Storemas and two names; STOREVIEWOUTPUT below is its partner.
     */
    public synchronized static LOVBean STOREVIEWINPUT() {
        return new LOVBean("STOREVIEWINPUT", Storemas.class, STOREVIEWINPUT.class, new String[]{"storeId", "name"});
    }

    /**
     * Same Storemas and two names as STOREVIEWINPUT(), differing only in name.
     */
    public synchronized static LOVBean STOREVIEWOUTPUT() {
        return new LOVBean("STOREVIEWOUTPUT", Storemas.class, STOREVIEWOUTPUT.class, new String[]{"storeId", "name"});
    }

    /**
     * Passes Trade with tradeId and name; TRADECROSSORG repeats it.
     */
    public synchronized static LOVBean TRADE() {
        return new LOVBean("TRADE", Trade.class, TRADE.class, new String[]{"tradeId", "name"});
    }

    /**
     * Cross-org counterpart of TRADE().
     */
    public synchronized static LOVBean TRADECROSSORG() {
        return new LOVBean("TRADECROSSORG", Trade.class, TRADECROSSORG.class, new String[]{"tradeId", "name"});
    }

    /**
     * Passes EpUser with userId, name and nameLang; USERGRPVIEW() later uses EpUserAll with userId
     * and name only.
     */
    public synchronized static LOVBean USER() {
        return new LOVBean("USER", EpUser.class, USER.class, new String[]{"userId", "name", "nameLang"});
    }

    /**
     * Uses EpLoc like LOC() but lists only locId and name, without locName or orgId.
     */
    public synchronized static LOVBean LOCASSIGN() {
        return new LOVBean("LOCASSIGN", EpLoc.class, LOCASSIGN.class, new String[]{"locId", "name"});
    }

    /**
     * Cross-org counterpart of LOCASSIGN() with the same two names.
     */
    public synchronized static LOVBean LOCASSIGNCROSSORG() {
        return new LOVBean("LOCASSIGNCROSSORG", EpLoc.class, LOCASSIGNCROSSORG.class, new String[]{"locId", "name"});
    }

    /**
     * Passes Projmas with projId and name; four PROJMAS methods share this exact list.
     */
    public synchronized static LOVBean PROJMAS() {
        return new LOVBean("PROJMAS", Projmas.class, PROJMAS.class, new String[]{"projId", "name"});
    }

    /**
     * Cross-org counterpart of PROJMAS().
     */
    public synchronized static LOVBean PROJMASCROSSORG() {
        return new LOVBean("PROJMASCROSSORG", Projmas.class, PROJMASCROSSORG.class, new String[]{"projId", "name"});
    }

    /**
     * ALL variant of PROJMAS() with identical entity and names.
     */
    public synchronized static LOVBean PROJMASALL() {
        return new LOVBean("PROJMASALL", Projmas.class, PROJMASALL.class, new String[]{"projId", "name"});
    }

    /**
     * Cross-org ALL variant, the fourth Projmas method.
     */
    public synchronized static LOVBean PROJMASCROSSORGALL() {
        return new LOVBean("PROJMASCROSSORGALL", Projmas.class, PROJMASCROSSORGALL.class, new String[]{"projId", "name"});
    }

    /**
     * Passes Customercat with customercatId and name, the id that CUSTOMER() lists as its fourth
     * name.
     */
    public synchronized static LOVBean CUSTOMERCAT() {
        return new LOVBean("CUSTOMERCAT", Customercat.class, CUSTOMERCAT.class, new String[]{"customercatId", "name"});
    }

    /**
     * Customercat1 to Customercat8 each list only their own catnId and name, without the parent
     * ids that STKCAT2 to STKCAT8 add.
     */
    public synchronized static LOVBean CUSTOMERCAT1() {
        return new LOVBean("CUSTOMERCAT1", Customercat1.class, CUSTOMERCAT1.class, new String[]{"cat1Id", "name"});
    }

    /**
     * Customercat2 with cat2Id and name.
     */
    public synchronized static LOVBean CUSTOMERCAT2() {
        return new LOVBean("CUSTOMERCAT2", Customercat2.class, CUSTOMERCAT2.class, new String[]{"cat2Id", "name"});
    }

    /**
     * Customercat3 with cat3Id and name.
     */
    public synchronized static LOVBean CUSTOMERCAT3() {
        return new LOVBean("CUSTOMERCAT3", Customercat3.class, CUSTOMERCAT3.class, new String[]{"cat3Id", "name"});
    }

    /**
     * Customercat4 with cat4Id and name.
     */
    public synchronized static LOVBean CUSTOMERCAT4() {
        return new LOVBean("CUSTOMERCAT4", Customercat4.class, CUSTOMERCAT4.class, new String[]{"cat4Id", "name"});
    }

    /**
     * Customercat5 with cat5Id and name.
     */
    public synchronized static LOVBean CUSTOMERCAT5() {
        return new LOVBean("CUSTOMERCAT5", Customercat5.class, CUSTOMERCAT5.class, new String[]{"cat5Id", "name"});
    }

    /**
     * Customercat6 with cat6Id and name.
     */
    public synchronized static LOVBean CUSTOMERCAT6() {
        return new LOVBean("CUSTOMERCAT6", Customercat6.class, CUSTOMERCAT6.class, new String[]{"cat6Id", "name"});
    }

    /**
     * Customercat7 with cat7Id and name.
     */
    public synchronized static LOVBean CUSTOMERCAT7() {
        return new LOVBean("CUSTOMERCAT7", Customercat7.class, CUSTOMERCAT7.class, new String[]{"cat7Id", "name"});
    }

    /**
     * Customercat8 with cat8Id and name.
     */
    public synchronized static LOVBean CUSTOMERCAT8() {
        return new LOVBean("CUSTOMERCAT8", Customercat8.class, CUSTOMERCAT8.class, new String[]{"cat8Id", "name"});
    }

    /**
     * Cross-org counterpart of CUSTOMERCAT(); the numbered levels have no cross-org versions here.
     */
    public synchronized static LOVBean CUSTOMERCATCROSSORG() {
        return new LOVBean("CUSTOMERCATCROSSORG", Customercat.class, CUSTOMERCATCROSSORG.class, new String[]{"customercatId", "name"});
    }

    /**
     * Passes Customergroup with customergroupId, name and nameLang; SUPPLIERGROUP() mirrors this
     * for suppliers.
     */
    public synchronized static LOVBean CUSTOMERGROUP() {
        return new LOVBean("CUSTOMERGROUP", Customergroup.class, CUSTOMERGROUP.class, new String[]{"customergroupId", "name", "nameLang"});
    }

    /**
     * Passes EpTax with taxId and name. INPUTTAX, OUTPUTTAX, TAX and their CROSSORG and ORG
     * variants all share this entity and list, seven methods in all.
     */
    public synchronized static LOVBean INPUTTAX() {
        return new LOVBean("INPUTTAX", EpTax.class, INPUTTAX.class, new String[]{"taxId", "name"});
    }

    /**
     * Cross-org counterpart of INPUTTAX().
     */
    public synchronized static LOVBean INPUTTAXCROSSORG() {
        return new LOVBean("INPUTTAXCROSSORG", EpTax.class, INPUTTAXCROSSORG.class, new String[]{"taxId", "name"});
    }

    /**
     * Same EpTax arguments as INPUTTAX(); only the OUTPUTTAX id and class differ.
     */
    public synchronized static LOVBean OUTPUTTAX() {
        return new LOVBean("OUTPUTTAX", EpTax.class, OUTPUTTAX.class, new String[]{"taxId", "name"});
    }

    /**
     * Cross-org counterpart of OUTPUTTAX().
     */
    public synchronized static LOVBean OUTPUTTAXCROSSORG() {
        return new LOVBean("OUTPUTTAXCROSSORG", EpTax.class, OUTPUTTAXCROSSORG.class, new String[]{"taxId", "name"});
    }

    /**
     * Plain EpTax list with neither the input nor output prefix.
     */
    public synchronized static LOVBean TAX() {
        return new LOVBean("TAX", EpTax.class, TAX.class, new String[]{"taxId", "name"});
    }

    /**
     * Passes EpCurr with currId and name; CURRCROSSORG and CURRORG repeat it.
     */
    public synchronized static LOVBean CURR() {
        return new LOVBean("CURR", EpCurr.class, CURR.class, new String[]{"currId", "name"});
    }

    /**
     * Cross-org counterpart of CURR().
     */
    public synchronized static LOVBean CURRCROSSORG() {
        return new LOVBean("CURRCROSSORG", EpCurr.class, CURRCROSSORG.class, new String[]{"currId", "name"});
    }

    /**
     * Passes EpTerm with termId and name; TERMCROSSORG and TERMORG repeat it.
     */
    public synchronized static LOVBean TERM() {
        return new LOVBean("TERM", EpTerm.class, TERM.class, new String[]{"termId", "name"});
    }

    /**
     * Cross-org counterpart of TERM().
     */
    public synchronized static LOVBean TERMCROSSORG() {
        return new LOVBean("TERMCROSSORG", EpTerm.class, TERMCROSSORG.class, new String[]{"termId", "name"});
    }

    /**
     * Passes Crmcampaign with four names, campaignId, name, fromDate and toDate, the only campaign
     * list here with date properties.
     */
    public synchronized static LOVBean CRMCAMPAIGN() {
        return new LOVBean("CRMCAMPAIGN", Crmcampaign.class, CRMCAMPAIGN.class, new String[]{"campaignId", "name", "fromDate", "toDate"});
    }

    /**
     * Cross-org counterpart of CRMCAMPAIGN() with the same four names.
     */
    public synchronized static LOVBean CRMCAMPAIGNCROSSORG() {
        return new LOVBean("CRMCAMPAIGNCROSSORG", Crmcampaign.class, CRMCAMPAIGNCROSSORG.class, new String[]{"campaignId", "name", "fromDate", "toDate"});
    }

    /**
     * Passes Transport with transportId, name and sortNum.
     */
    public synchronized static LOVBean TRANSPORT() {
        return new LOVBean("TRANSPORT", Transport.class, TRANSPORT.class, new String[]{"transportId", "name", "sortNum"});
    }

    /**
     * Cross-org counterpart of TRANSPORT().
     */
    public synchronized static LOVBean TRANSPORTCROSSORG() {
        return new LOVBean("TRANSPORTCROSSORG", Transport.class, TRANSPORTCROSSORG.class, new String[]{"transportId", "name", "sortNum"});
    }

    /**
     * Passes Marking with marking, name, vslId, startDate and endDate; vslId is also the first
     * name listed by MLVESSEL().
     */
    public synchronized static LOVBean MARKING() {
        return new LOVBean("MARKING", Marking.class, MARKING.class, new String[]{"marking", "name", "vslId", "startDate", "endDate"});
    }

    /**
     * Cross-org counterpart of MARKING() with the same five names.
     */
    public synchronized static LOVBean MARKINGCROSSORG() {
        return new LOVBean("MARKINGCROSSORG", Marking.class, MARKINGCROSSORG.class, new String[]{"marking", "name", "vslId", "startDate", "endDate"});
    }

    /**
     * Passes Mlvessel with vslId, name and mlownerId; mlownerId is the id listed by the MLOWNER
     * methods.
     */
    public synchronized static LOVBean MLVESSEL() {
        return new LOVBean("MLVESSEL", Mlvessel.class, MLVESSEL.class, new String[]{"vslId", "name", "mlownerId"});
    }

    /**
     * ALL variant of MLVESSEL() with the same three names.
     */
    public synchronized static LOVBean MLVESSELALL() {
        return new LOVBean("MLVESSELALL", Mlvessel.class, MLVESSELALL.class, new String[]{"vslId", "name", "mlownerId"});
    }

    /**
     * Passes Saletype with saletypeId, name, remark and sortNum.
     */
    public synchronized static LOVBean SALETYPE() {
        return new LOVBean("SALETYPE", Saletype.class, SALETYPE.class, new String[]{"saletypeId", "name", "remark", "sortNum"});
    }

    /**
     * Unlike most cross-org variants, this one adds a fifth name, orgId, after the four that
     * SALETYPE() lists.
     */
    public synchronized static LOVBean SALETYPECROSSORG() {
        return new LOVBean("SALETYPECROSSORG", Saletype.class, SALETYPECROSSORG.class, new String[]{"saletypeId", "name", "remark", "sortNum", "orgId"});
    }

    /**
     * Passes Picktype with two names, the first spelled saletypeId as in the Saletype lists.
     */
    public synchronized static LOVBean PICKTYPE() {
        return new LOVBean("PICKTYPE", Picktype.class, PICKTYPE.class, new String[]{"saletypeId", "name"});
    }

    /**
     * Passes Sampletype with sampletypeId, name, remark and sortNum, the same shape as SALETYPE().
     */
    public synchronized static LOVBean SAMPLETYPE() {
        return new LOVBean("SAMPLETYPE", Sampletype.class, SAMPLETYPE.class, new String[]{"sampletypeId", "name", "remark", "sortNum"});
    }

    /**
     * Like SALETYPECROSSORG(), adds orgId as a fifth name.
     */
    public synchronized static LOVBean SAMPLETYPECROSSORG() {
        return new LOVBean("SAMPLETYPECROSSORG", Sampletype.class, SAMPLETYPECROSSORG.class, new String[]{"sampletypeId", "name", "remark", "sortNum", "orgId"});
    }

    /**
     * Passes Salescat1 with salescat1Id and name.
     */
    public synchronized static LOVBean SALESCAT1() {
        return new LOVBean("SALESCAT1", Salescat1.class, SALESCAT1.class, new String[]{"salescat1Id", "name"});
    }

    /**
     * Adds orgId as a third name, as the other SALESCAT cross-org variants do.
     */
    public synchronized static LOVBean SALESCAT1CROSSORG() {
        return new LOVBean("SALESCAT1CROSSORG", Salescat1.class, SALESCAT1CROSSORG.class, new String[]{"salescat1Id", "name", "orgId"});
    }

    /**
     * Salescat2 with salescat2Id and name.
     */
    public synchronized static LOVBean SALESCAT2() {
        return new LOVBean("SALESCAT2", Salescat2.class, SALESCAT2.class, new String[]{"salescat2Id", "name"});
    }

    /**
     * Cross-org Salescat2 list with orgId added.
     */
    public synchronized static LOVBean SALESCAT2CROSSORG() {
        return new LOVBean("SALESCAT2CROSSORG", Salescat2.class, SALESCAT2CROSSORG.class, new String[]{"salescat2Id", "name", "orgId"});
    }

    /**
     * Salescat3 with salescat3Id and name.
     */
    public synchronized static LOVBean SALESCAT3() {
        return new LOVBean("SALESCAT3", Salescat3.class, SALESCAT3.class, new String[]{"salescat3Id", "name"});
    }

    /**
     * Cross-org Salescat3 list with orgId added.
     */
    public synchronized static LOVBean SALESCAT3CROSSORG() {
        return new LOVBean("SALESCAT3CROSSORG", Salescat3.class, SALESCAT3CROSSORG.class, new String[]{"salescat3Id", "name", "orgId"});
    }

    /**
     * Passes Purtype with purtypeId, name and sortNum.
     */
    public synchronized static LOVBean PURTYPE() {
        return new LOVBean("PURTYPE", Purtype.class, PURTYPE.class, new String[]{"purtypeId", "name", "sortNum"});
    }

    /**
     * Unlike the sale and sample type variants, this cross-org list adds no orgId; the three names
     * match PURTYPE().
     */
    public synchronized static LOVBean PURTYPECROSSORG() {
        return new LOVBean("PURTYPECROSSORG", Purtype.class, PURTYPECROSSORG.class, new String[]{"purtypeId", "name", "sortNum"});
    }

    /**
     * Purcat1 with purcat1Id and name.
     */
    public synchronized static LOVBean PURCAT1() {
        return new LOVBean("PURCAT1", Purcat1.class, PURCAT1.class, new String[]{"purcat1Id", "name"});
    }

    /**
     * Cross-org counterpart of PURCAT1(), again without orgId.
     */
    public synchronized static LOVBean PURCAT1CROSSORG() {
        return new LOVBean("PURCAT1CROSSORG", Purcat1.class, PURCAT1CROSSORG.class, new String[]{"purcat1Id", "name"});
    }

    /**
     * Purcat2 with purcat2Id and name.
     */
    public synchronized static LOVBean PURCAT2() {
        return new LOVBean("PURCAT2", Purcat2.class, PURCAT2.class, new String[]{"purcat2Id", "name"});
    }

    /**
     * Cross-org counterpart of PURCAT2().
     */
    public synchronized static LOVBean PURCAT2CROSSORG() {
        return new LOVBean("PURCAT2CROSSORG", Purcat2.class, PURCAT2CROSSORG.class, new String[]{"purcat2Id", "name"});
    }

    /**
     * Purcat3 with purcat3Id and name.
     */
    public synchronized static LOVBean PURCAT3() {
        return new LOVBean("PURCAT3", Purcat3.class, PURCAT3.class, new String[]{"purcat3Id", "name"});
    }

    /**
     * Cross-org counterpart of PURCAT3().
     */
    public synchronized static LOVBean PURCAT3CROSSORG() {
        return new LOVBean("PURCAT3CROSSORG", Purcat3.class, PURCAT3CROSSORG.class, new String[]{"purcat3Id", "name"});
    }

    /**
     * Builds a PurDlyAddr descriptor with the twelve address names also used by LOCFORORG(), then
     * calls setIgnoreInitialFilterString(true) on it. The method returns whatever that call
     * returns, which the signature requires to be a LOVBean. Four methods here chain this call:
     * PURDLYADDR1, SUPPLIERADDR, PURDLYADDRSUPP and CUSTOMERADDR.
     */
    public synchronized static LOVBean PURDLYADDR1() {
        return new LOVBean("PURDLYADDR1", PurDlyAddr.class, PURDLYADDR1.class, new String[]{"recKey", "name", "address1", "address2", "address3", "address4", "cityId", "stateId", "countryId", "postalcode", "phone", "fax"}).setIgnoreInitialFilterString(true);
    }

    /**
     * Passes Sbookmas with bookId and name.
     */
    public synchronized static LOVBean SBOOKMAS() {
        return new LOVBean("SBOOKMAS", Sbookmas.class, SBOOKMAS.class, new String[]{"bookId", "name"});
    }

    /**
     * Cross-org counterpart of SBOOKMAS().
     */
    public synchronized static LOVBean SBOOKMASCROSSORG() {
        return new LOVBean("SBOOKMASCROSSORG", Sbookmas.class, SBOOKMASCROSSORG.class, new String[]{"bookId", "name"});
    }

    /**
     * Passes EpUndopostReason with undoId and name.
     */
    public synchronized static LOVBean UNDOPOSTREASON() {
        return new LOVBean("UNDOPOSTREASON", EpUndopostReason.class, UNDOPOSTREASON.class, new String[]{"undoId", "name"});
    }

    /**
     * Passes Dlycode with dlycodeId and name.
     */
    public synchronized static LOVBean DLYCODE() {
        return new LOVBean("DLYCODE", Dlycode.class, DLYCODE.class, new String[]{"dlycodeId", "name"});
    }

    /**
     * Cross-org counterpart of DLYCODE().
     */
    public synchronized static LOVBean DLYCODECROSSORG() {
        return new LOVBean("DLYCODECROSSORG", Dlycode.class, DLYCODECROSSORG.class, new String[]{"dlycodeId", "name"});
    }

    /**
     * Passes Dlytype with dlytypeId and name.
     */
    public synchronized static LOVBean DLYTYPE() {
        return new LOVBean("DLYTYPE", Dlytype.class, DLYTYPE.class, new String[]{"dlytypeId", "name"});
    }

    /**
     * Cross-org counterpart of DLYTYPE().
     */
    public synchronized static LOVBean DLYTYPECROSSORG() {
        return new LOVBean("DLYTYPECROSSORG", Dlytype.class, DLYTYPECROSSORG.class, new String[]{"dlytypeId", "name"});
    }

    /**
     * Passes EpZone with zoneId and name; SHOPZONE() later lists the same two names against
     * PosShopZone.
     */
    public synchronized static LOVBean ZONE() {
        return new LOVBean("ZONE", EpZone.class, ZONE.class, new String[]{"zoneId", "name"});
    }

    /**
     * Cross-org counterpart of ZONE().
     */
    public synchronized static LOVBean ZONECROSSORG() {
        return new LOVBean("ZONECROSSORG", EpZone.class, ZONECROSSORG.class, new String[]{"zoneId", "name"});
    }

    /**
     * Passes Stkhs with hsId and name.
     */
    public synchronized static LOVBean STKHS() {
        return new LOVBean("STKHS", Stkhs.class, STKHS.class, new String[]{"hsId", "name"});
    }

    /**
     * Uses StkhsDescription and puts hsName before hsId, the reverse of the id-first order in
     * STKHS().
     */
    public synchronized static LOVBean STKHSNAME() {
        return new LOVBean("STKHSNAME", StkhsDescription.class, STKHSNAME.class, new String[]{"hsName", "hsId"});
    }

    /**
     * Passes Plumassalecust with six names: pluId, name, model, stkId, custId and uomId.
     */
    public synchronized static LOVBean PLUMASSALECUST() {
        return new LOVBean("PLUMASSALECUST", Plumassalecust.class, PLUMASSALECUST.class, new String[]{"pluId", "name", "model", "stkId", "custId", "uomId"});
    }

    /**
     * Cross-org counterpart of PLUMASSALECUST() with the same six names.
     */
    public synchronized static LOVBean PLUMASSALECUSTCROSSORG() {
        return new LOVBean("PLUMASSALECUSTCROSSORG", Plumassalecust.class, PLUMASSALECUSTCROSSORG.class, new String[]{"pluId", "name", "model", "stkId", "custId", "uomId"});
    }

    /**
     * Supplier-side twin of PLUMASSALECUST(): Plumaspursupp with suppId in place of custId.
     */
    public synchronized static LOVBean PLUMASPURSUPP() {
        return new LOVBean("PLUMASPURSUPP", Plumaspursupp.class, PLUMASPURSUPP.class, new String[]{"pluId", "name", "model", "stkId", "suppId", "uomId"});
    }

    /**
     * Cross-org counterpart of PLUMASPURSUPP().
     */
    public synchronized static LOVBean PLUMASPURSUPPCROSSORG() {
        return new LOVBean("PLUMASPURSUPPCROSSORG", Plumaspursupp.class, PLUMASPURSUPPCROSSORG.class, new String[]{"pluId", "name", "model", "stkId", "suppId", "uomId"});
    }

    /**
     * Uses Plumasall with five names, pluId, name, model, stkId and uomId, with no customer or
     * supplier id.
     */
    public synchronized static LOVBean PLUMASINV() {
        return new LOVBean("PLUMASINV", Plumasall.class, PLUMASINV.class, new String[]{"pluId", "name", "model", "stkId", "uomId"});
    }

    /**
     * Same five names as PLUMASINV() but against Plumaspur.
     */
    public synchronized static LOVBean PLUMASPUR() {
        return new LOVBean("PLUMASPUR", Plumaspur.class, PLUMASPUR.class, new String[]{"pluId", "name", "model", "stkId", "uomId"});
    }

    /**
     * Same Plumasall entity and five names as PLUMASINV().
     */
    public synchronized static LOVBean PLUMASALLFROMSTK() {
        return new LOVBean("PLUMASALLFROMSTK", Plumasall.class, PLUMASALLFROMSTK.class, new String[]{"pluId", "name", "model", "stkId", "uomId"});
    }

    /**
     * Cross-org counterpart of PLUMASINV().
     */
    public synchronized static LOVBean PLUMASINVCROSSORG() {
        return new LOVBean("PLUMASINVCROSSORG", Plumasall.class, PLUMASINVCROSSORG.class, new String[]{"pluId", "name", "model", "stkId", "uomId"});
    }

    /**
     * Uses Plumas with pluId, stkId and lineType, but passes no transform, unlike ITEMMAS(), which
     * lists lineType with Stkmas_LineType().
     */
    public synchronized static LOVBean PLUMAS() {
        return new LOVBean("PLUMAS", Plumas.class, PLUMAS.class, new String[]{"pluId", "stkId", "lineType"});
    }

    /**
     * Passes Supplier with suppId, name and nameLang; SUPPLIEREDIT, SUPPLIERCROSSORG, SUPPLIERORG
     * and SUPPLIERINORG use the same three names.
     */
    public synchronized static LOVBean SUPPLIER() {
        return new LOVBean("SUPPLIER", Supplier.class, SUPPLIER.class, new String[]{"suppId", "name", "nameLang"});
    }

    /**
     * SupplierAddr list with thirteen names: the LOCFORORG() twelve plus zoneId between countryId
     * and postalcode. It chains setIgnoreInitialFilterString(true) like PURDLYADDR1().
     */
    public synchronized static LOVBean SUPPLIERADDR() {
        return new LOVBean("SUPPLIERADDR", SupplierAddr.class, SUPPLIERADDR.class, new String[]{"recKey", "name", "address1", "address2", "address3", "address4", "cityId", "stateId", "countryId", "zoneId", "postalcode", "phone", "fax"}).setIgnoreInitialFilterString(true);
    }

    /**
     * PurDlyAddrSupp with the same twelve names as PURDLYADDR1(), also chained through
     * setIgnoreInitialFilterString(true).
     */
    public synchronized static LOVBean PURDLYADDRSUPP() {
        return new LOVBean("PURDLYADDRSUPP", PurDlyAddrSupp.class, PURDLYADDRSUPP.class, new String[]{"recKey", "name", "address1", "address2", "address3", "address4", "cityId", "stateId", "countryId", "postalcode", "phone", "fax"}).setIgnoreInitialFilterString(true);
    }

    /**
     * Passes SupplierContact with firstName and lastName only; CUSTCONTACT() later adds titleId
     * and position for customers.
     */
    public synchronized static LOVBean SUPPLIERCONTACT() {
        return new LOVBean("SUPPLIERCONTACT", SupplierContact.class, SUPPLIERCONTACT.class, new String[]{"firstName", "lastName"});
    }

    /**
     * Same Supplier arguments as SUPPLIER() under the EDIT id and class.
     */
    public synchronized static LOVBean SUPPLIEREDIT() {
        return new LOVBean("SUPPLIEREDIT", Supplier.class, SUPPLIEREDIT.class, new String[]{"suppId", "name", "nameLang"});
    }

    /**
     * Cross-org counterpart of SUPPLIER(); unlike CUSTOMERCROSSORG() it does not add orgId.
     */
    public synchronized static LOVBean SUPPLIERCROSSORG() {
        return new LOVBean("SUPPLIERCROSSORG", Supplier.class, SUPPLIERCROSSORG.class, new String[]{"suppId", "name", "nameLang"});
    }

    /**
     * First of ten GLANAID methods, 01 to 10, that all pass GlanaDtl with code and name and differ
     * only in their two-digit ids and classes.
     */
    public synchronized static LOVBean GLANAID01() {
        return new LOVBean("GLANAID01", GlanaDtl.class, GLANAID01.class, new String[]{"code", "name"});
    }

    /**
     * GLANAID02, same GlanaDtl arguments.
     */
    public synchronized static LOVBean GLANAID02() {
        return new LOVBean("GLANAID02", GlanaDtl.class, GLANAID02.class, new String[]{"code", "name"});
    }

    /**
     * GLANAID03, same GlanaDtl arguments.
     */
    public synchronized static LOVBean GLANAID03() {
        return new LOVBean("GLANAID03", GlanaDtl.class, GLANAID03.class, new String[]{"code", "name"});
    }

    /**
     * GLANAID04, same GlanaDtl arguments.
     */
    public synchronized static LOVBean GLANAID04() {
        return new LOVBean("GLANAID04", GlanaDtl.class, GLANAID04.class, new String[]{"code", "name"});
    }

    /**
     * GLANAID05, same GlanaDtl arguments.
     */
    public synchronized static LOVBean GLANAID05() {
        return new LOVBean("GLANAID05", GlanaDtl.class, GLANAID05.class, new String[]{"code", "name"});
    }

    /**
     * GLANAID06, same GlanaDtl arguments.
     */
    public synchronized static LOVBean GLANAID06() {
        return new LOVBean("GLANAID06", GlanaDtl.class, GLANAID06.class, new String[]{"code", "name"});
    }

    /**
     * GLANAID07, same GlanaDtl arguments.
     */
    public synchronized static LOVBean GLANAID07() {
        return new LOVBean("GLANAID07", GlanaDtl.class, GLANAID07.class, new String[]{"code", "name"});
    }

    /**
     * GLANAID08, same GlanaDtl arguments.
     */
    public synchronized static LOVBean GLANAID08() {
        return new LOVBean("GLANAID08", GlanaDtl.class, GLANAID08.class, new String[]{"code", "name"});
    }

    /**
     * GLANAID09, same GlanaDtl arguments.
     */
    public synchronized static LOVBean GLANAID09() {
        return new LOVBean("GLANAID09", GlanaDtl.class, GLANAID09.class, new String[]{"code", "name"});
    }

    /**
     * GLANAID10, the last of the ten; a further level would need its own id and class.
     */
    public synchronized static LOVBean GLANAID10() {
        return new LOVBean("GLANAID10", GlanaDtl.class, GLANAID10.class, new String[]{"code", "name"});
    }

    /**
     * Passes Paytype with payId and name.
     */
    public synchronized static LOVBean PAYTYPE() {
        return new LOVBean("PAYTYPE", Paytype.class, PAYTYPE.class, new String[]{"payId", "name"});
    }

    /**
     * Passes Invmove with invmoveId, name and moveFlg; INVMOVE, INVMOVEALL, INVMOVECROSSORG,
     * INVMOVEIN and INVMOVEOUT share this list.
     */
    public synchronized static LOVBean INVMOVE() {
        return new LOVBean("INVMOVE", Invmove.class, INVMOVE.class, new String[]{"invmoveId", "name", "moveFlg"});
    }

    /**
     * ALL variant of INVMOVE().
     */
    public synchronized static LOVBean INVMOVEALL() {
        return new LOVBean("INVMOVEALL", Invmove.class, INVMOVEALL.class, new String[]{"invmoveId", "name", "moveFlg"});
    }

    /**
     * Cross-org variant of INVMOVE().
     */
    public synchronized static LOVBean INVMOVECROSSORG() {
        return new LOVBean("INVMOVECROSSORG", Invmove.class, INVMOVECROSSORG.class, new String[]{"invmoveId", "name", "moveFlg"});
    }

    /**
     * IN variant with the same three names; any filtering on moveFlg has to come from
     * INVMOVEIN.class, since the arguments match INVMOVE().
     */
    public synchronized static LOVBean INVMOVEIN() {
        return new LOVBean("INVMOVEIN", Invmove.class, INVMOVEIN.class, new String[]{"invmoveId", "name", "moveFlg"});
    }

    /**
     * OUT partner of INVMOVEIN(), again with identical entity and names.
     */
    public synchronized static LOVBean INVMOVEOUT() {
        return new LOVBean("INVMOVEOUT", Invmove.class, INVMOVEOUT.class, new String[]{"invmoveId", "name", "moveFlg"});
    }

    /**
     * Passes Invtrntype with invtrntypeId and name.
     */
    public synchronized static LOVBean INVTRNTYPE() {
        return new LOVBean("INVTRNTYPE", Invtrntype.class, INVTRNTYPE.class, new String[]{"invtrntypeId", "name"});
    }

    /**
     * Cross-org counterpart of INVTRNTYPE().
     */
    public synchronized static LOVBean INVTRNTYPECROSSORG() {
        return new LOVBean("INVTRNTYPECROSSORG", Invtrntype.class, INVTRNTYPECROSSORG.class, new String[]{"invtrntypeId", "name"});
    }

    /**
     * Passes Suppliercat with suppliercatId and name.
     */
    public synchronized static LOVBean SUPPLIERCAT() {
        return new LOVBean("SUPPLIERCAT", Suppliercat.class, SUPPLIERCAT.class, new String[]{"suppliercatId", "name"});
    }

    /**
     * Cross-org counterpart of SUPPLIERCAT().
     */
    public synchronized static LOVBean SUPPLIERCATCROSSORG() {
        return new LOVBean("SUPPLIERCATCROSSORG", Suppliercat.class, SUPPLIERCATCROSSORG.class, new String[]{"suppliercatId", "name"});
    }

    /**
     * Passes Suppliergroup with suppliergroupId, name and nameLang, matching the shape of
     * CUSTOMERGROUP().
     */
    public synchronized static LOVBean SUPPLIERGROUP() {
        return new LOVBean("SUPPLIERGROUP", Suppliergroup.class, SUPPLIERGROUP.class, new String[]{"suppliergroupId", "name", "nameLang"});
    }

    /**
     * Passes Haulier with haulierId and name.
     */
    public synchronized static LOVBean HAULIER() {
        return new LOVBean("HAULIER", Haulier.class, HAULIER.class, new String[]{"haulierId", "name"});
    }

    /**
     * Passes DeliveryTimeslot with timeslotId, timeframe and dlyZoneId; dlyZoneId is the id
     * DLYTIMESLOT() lists against Deliveryzone.
     */
    public synchronized static LOVBean TIMESLOT() {
        return new LOVBean("TIMESLOT", DeliveryTimeslot.class, TIMESLOT.class, new String[]{"timeslotId", "timeframe", "dlyZoneId"});
    }

    /**
     * Cross-org counterpart of TIMESLOT().
     */
    public synchronized static LOVBean TIMESLOTCROSSORG() {
        return new LOVBean("TIMESLOTCROSSORG", DeliveryTimeslot.class, TIMESLOTCROSSORG.class, new String[]{"timeslotId", "timeframe", "dlyZoneId"});
    }

    /**
     * Passes EpApp with appCode, appName and appId. Four methods use EpApp with this list (EPAPP,
     * EPAPPALL, EPAPPPICK, EPAPPRPT) and four use Epappcharset with the same three names.
     */
    public synchronized static LOVBean EPAPP() {
        return new LOVBean("EPAPP", EpApp.class, EPAPP.class, new String[]{"appCode", "appName", "appId"});
    }

    /**
     * ALL variant of EPAPP() against EpApp.
     */
    public synchronized static LOVBean EPAPPALL() {
        return new LOVBean("EPAPPALL", EpApp.class, EPAPPALL.class, new String[]{"appCode", "appName", "appId"});
    }

    /**
     * Same three names as EPAPP() but against Epappcharset.
     */
    public synchronized static LOVBean EPAPPCHARSET() {
        return new LOVBean("EPAPPCHARSET", Epappcharset.class, EPAPPCHARSET.class, new String[]{"appCode", "appName", "appId"});
    }

    /**
     * ALL variant against Epappcharset.
     */
    public synchronized static LOVBean EPAPPALLCHARSET() {
        return new LOVBean("EPAPPALLCHARSET", Epappcharset.class, EPAPPALLCHARSET.class, new String[]{"appCode", "appName", "appId"});
    }

    /**
     * Uses EpApp, not Epappcharset, with the standard three names.
     */
    public synchronized static LOVBean EPAPPPICK() {
        return new LOVBean("EPAPPPICK", EpApp.class, EPAPPPICK.class, new String[]{"appCode", "appName", "appId"});
    }

    /**
     * Uses Epappcharset with appCode, appName and appId.
     */
    public synchronized static LOVBean EPAPPBIDIST() {
        return new LOVBean("EPAPPBIDIST", Epappcharset.class, EPAPPBIDIST.class, new String[]{"appCode", "appName", "appId"});
    }

    /**
     * Uses Epappcharset with the same three names.
     */
    public synchronized static LOVBean EPAPPENQSALES() {
        return new LOVBean("EPAPPENQSALES", Epappcharset.class, EPAPPENQSALES.class, new String[]{"appCode", "appName", "appId"});
    }

    /**
     * Uses EpApp; EPRPT() at the end of the class lists appCode as a property of EpRpt.
     */
    public synchronized static LOVBean EPAPPRPT() {
        return new LOVBean("EPAPPRPT", EpApp.class, EPAPPRPT.class, new String[]{"appCode", "appName", "appId"});
    }

    /**
     * Passes EpRole with roleId and name.
     */
    public synchronized static LOVBean ROLE() {
        return new LOVBean("ROLE", EpRole.class, ROLE.class, new String[]{"roleId", "name"});
    }

    /**
     * Passes Truckmas with truckId and name.
     */
    public synchronized static LOVBean TRUCKMAS() {
        return new LOVBean("TRUCKMAS", Truckmas.class, TRUCKMAS.class, new String[]{"truckId", "name"});
    }

    /**
     * Passes Drivermas with driverId and name.
     */
    public synchronized static LOVBean DRIVERMAS() {
        return new LOVBean("DRIVERMAS", Drivermas.class, DRIVERMAS.class, new String[]{"driverId", "name"});
    }

    /**
     * Passes EpCity with cityId, name, stateId and countryId, the two parent ids that STATE() and
     * COUNTRY() list.
     */
    public synchronized static LOVBean CITY() {
        return new LOVBean("CITY", EpCity.class, CITY.class, new String[]{"cityId", "name", "stateId", "countryId"});
    }

    /**
     * Passes PosShopMas with shopId, shopName and shoptypeId; shoptypeId is the id SHOPTYPE()
     * lists.
     */
    public synchronized static LOVBean POSSHOP() {
        return new LOVBean("POSSHOP", PosShopMas.class, POSSHOP.class, new String[]{"shopId", "shopName", "shoptypeId"});
    }

    /**
     * Passes PosShopMasView with twenty names: shopId, shopName, shoptypeId and shoptypeName, then
     * an id and name pair for each of cat1 to cat8.
     */
    public synchronized static LOVBean POSSHOPVIEW() {
        return new LOVBean("POSSHOPVIEW", PosShopMasView.class, POSSHOPVIEW.class, new String[]{"shopId", "shopName", "shoptypeId", "shoptypeName", "cat1Id", "cat1Name", "cat2Id", "cat2Name", "cat3Id", "cat3Name", "cat4Id", "cat4Name", "cat5Id", "cat5Name", "cat6Id", "cat6Name", "cat7Id", "cat7Name", "cat8Id", "cat8Name"});
    }

    /**
     * Same view as POSSHOPVIEW() but cut after cat3Name, giving ten names.
     */
    public synchronized static LOVBean POSSHOPVIEWFORCAT3() {
        return new LOVBean("POSSHOPVIEWFORCAT3", PosShopMasView.class, POSSHOPVIEWFORCAT3.class, new String[]{"shopId", "shopName", "shoptypeId", "shoptypeName", "cat1Id", "cat1Name", "cat2Id", "cat2Name", "cat3Id", "cat3Name"});
    }

    /**
     * PosShopMas with only shopId and shopName.
     */
    public synchronized static LOVBean POSSHOP2() {
        return new LOVBean("POSSHOP2", PosShopMas.class, POSSHOP2.class, new String[]{"shopId", "shopName"});
    }

    /**
     * Same two names as POSSHOP2(), differing only in name.
     */
    public synchronized static LOVBean POSSHOP2ORG() {
        return new LOVBean("POSSHOP2ORG", PosShopMas.class, POSSHOP2ORG.class, new String[]{"shopId", "shopName"});
    }

    /**
     * Passes the id "POSSHOP3", PosShopMas, POSSHOP.class as its third argument, and the two names
     * shopId and shopName.
     */
    public synchronized static LOVBean POSSHOP3() {
        return new LOVBean("POSSHOP3", PosShopMas.class, POSSHOP.class, new String[]{"shopId", "shopName"});
    }

    /**
     * Cross-org PosShopMas list with shopId and shopName.
     */
    public synchronized static LOVBean POSSHOPCROSSORG() {
        return new LOVBean("POSSHOPCROSSORG", PosShopMas.class, POSSHOPCROSSORG.class, new String[]{"shopId", "shopName"});
    }

    /**
     * Passes Customer with six names: custId, name, nameLang, customercatId, phone and smsPhone.
     * CUSTOMEREDIT, CUSTOMEREDITB, CUSTOMERORG and CUSTOMERINORG pass this same list.
     */
    public synchronized static LOVBean CUSTOMER() {
        return new LOVBean("CUSTOMER", Customer.class, CUSTOMER.class, new String[]{"custId", "name", "nameLang", "customercatId", "phone", "smsPhone"});
    }

    /**
     * Same Customer arguments as CUSTOMER().
     */
    public synchronized static LOVBean CUSTOMEREDIT() {
        return new LOVBean("CUSTOMEREDIT", Customer.class, CUSTOMEREDIT.class, new String[]{"custId", "name", "nameLang", "customercatId", "phone", "smsPhone"});
    }

    /**
     * Same Customer arguments as CUSTOMER().
     */
    public synchronized static LOVBean CUSTOMEREDITB() {
        return new LOVBean("CUSTOMEREDITB", Customer.class, CUSTOMEREDITB.class, new String[]{"custId", "name", "nameLang", "customercatId", "phone", "smsPhone"});
    }

    /**
     * Adds orgId to the Customer list, placed after customercatId and before phone, for seven
     * names in all.
     */
    public synchronized static LOVBean CUSTOMERCROSSORG() {
        return new LOVBean("CUSTOMERCROSSORG", Customer.class, CUSTOMERCROSSORG.class, new String[]{"custId", "name", "nameLang", "customercatId", "orgId", "phone", "smsPhone"});
    }

    /**
     * Same six-name Customer list as CUSTOMER(), without orgId.
     */
    public synchronized static LOVBean CUSTOMERORG() {
        return new LOVBean("CUSTOMERORG", Customer.class, CUSTOMERORG.class, new String[]{"custId", "name", "nameLang", "customercatId", "phone", "smsPhone"});
    }

    /**
     * Passes PosMcCode with mcId and mcName.
     */
    public synchronized static LOVBean POSMCCODE() {
        return new LOVBean("POSMCCODE", PosMcCode.class, POSMCCODE.class, new String[]{"mcId", "mcName"});
    }

    /**
     * Passes PosVipMas with ten names: vipId, name, cardNo, refVipId, christainName, vipPhone1,
     * vipPhone2, dobYear, dobMonth and dobDay.
     */
    public synchronized static LOVBean POSVIPMAS() {
        return new LOVBean("POSVIPMAS", PosVipMas.class, POSVIPMAS.class, new String[]{"vipId", "name", "cardNo", "refVipId", "christainName", "vipPhone1", "vipPhone2", "dobYear", "dobMonth", "dobDay"});
    }

    /**
     * Keeps only the first five names of POSVIPMAS(), leaving out the phones and date-of-birth
     * parts.
     */
    public synchronized static LOVBean LIMITPOSVIPMAS() {
        return new LOVBean("LIMITPOSVIPMAS", PosVipMas.class, LIMITPOSVIPMAS.class, new String[]{"vipId", "name", "cardNo", "refVipId", "christainName"});
    }

    /**
     * Same five names as LIMITPOSVIPMAS() but with name placed before vipId.
     */
    public synchronized static LOVBean POSVIPNAME() {
        return new LOVBean("POSVIPNAME", PosVipMas.class, POSVIPNAME.class, new String[]{"name", "vipId", "cardNo", "refVipId", "christainName"});
    }

    /**
     * Passes the same ten PosVipMas names, in the same order, as POSVIPMAS().
     */
    public synchronized static LOVBean POSVIPFROMNAME() {
        return new LOVBean("POSVIPFROMNAME", PosVipMas.class, POSVIPFROMNAME.class, new String[]{"vipId", "name", "cardNo", "refVipId", "christainName", "vipPhone1", "vipPhone2", "dobYear", "dobMonth", "dobDay"});
    }

    /**
     * Passes PosVipClass with classId and className.
     */
    public synchronized static LOVBean POSCLASS() {
        return new LOVBean("POSCLASS", PosVipClass.class, POSCLASS.class, new String[]{"classId", "className"});
    }

    /**
     * Passes PosPrintModel with printmodelId and name.
     */
    public synchronized static LOVBean POSPRINTMODEL() {
        return new LOVBean("POSPRINTMODEL", PosPrintModel.class, POSPRINTMODEL.class, new String[]{"printmodelId", "name"});
    }

    /**
     * Passes PosDiscMas with discId, discName and orgId.
     */
    public synchronized static LOVBean POSDISCMAS() {
        return new LOVBean("POSDISCMAS", PosDiscMas.class, POSDISCMAS.class, new String[]{"discId", "discName", "orgId"});
    }

    /**
     * Uses the six-argument constructor with the same entity and names as POSDISCMAS(), an empty
     * TransformSupport array rather than null, and the extra string "recKey". LOCROLE() is the
     * only other method here that uses this form.
     */
    public synchronized static LOVBean POSDISCMASASSIGN() {
        return new LOVBean("POSDISCMASASSIGN", PosDiscMas.class, POSDISCMASASSIGN.class, new String[]{"discId", "discName", "orgId"}, new TransformSupport[]{}, "recKey");
    }

    /**
     * Passes PosReturnMas with returnId and name.
     */
    public synchronized static LOVBean POSRETURNMAS() {
        return new LOVBean("POSRETURNMAS", PosReturnMas.class, POSRETURNMAS.class, new String[]{"returnId", "name"});
    }

    /**
     * Passes Routemas with routeId and description; ROUTEORG repeats it.
     */
    public synchronized static LOVBean ROUTE() {
        return new LOVBean("ROUTE", Routemas.class, ROUTE.class, new String[]{"routeId", "description"});
    }

    /**
     * Passes Fgrtype with fgrtypeId and description.
     */
    public synchronized static LOVBean FGRTYPE() {
        return new LOVBean("FGRTYPE", Fgrtype.class, FGRTYPE.class, new String[]{"fgrtypeId", "description"});
    }

    /**
     * Passes PosPayMethod with pmId, name and currId; currId is the id CURR() lists.
     */
    public synchronized static LOVBean POSPM() {
        return new LOVBean("POSPM", PosPayMethod.class, POSPM.class, new String[]{"pmId", "name", "currId"});
    }

    /**
     * Passes the id "POSPM2", PosPayMethod, POSPM.class, and only pmId and name.
     */
    public synchronized static LOVBean POSPM2() {
        return new LOVBean("POSPM2", PosPayMethod.class, POSPM.class, new String[]{"pmId", "name"});
    }

    /**
     * Passes PosSubPayMethod with subPmId and name.
     */
    public synchronized static LOVBean POSSUBPAY() {
        return new LOVBean("POSSUBPAY", PosSubPayMethod.class, POSSUBPAY.class, new String[]{"subPmId", "name"});
    }

    /**
     * Passes EpState with stateId, name and countryId.
     */
    public synchronized static LOVBean STATE() {
        return new LOVBean("STATE", EpState.class, STATE.class, new String[]{"stateId", "name", "countryId"});
    }

    /**
     * Passes EpCountry with countryId and name.
     */
    public synchronized static LOVBean COUNTRY() {
        return new LOVBean("COUNTRY", EpCountry.class, COUNTRY.class, new String[]{"countryId", "name"});
    }

    /**
     * Starts a run of VIP lookup lists, each an entity with its own id property and name:
     * education, income, marriage, profession, occupation and source.
     */
    public synchronized static LOVBean EDUCATION() {
        return new LOVBean("EDUCATION", VipEducation.class, EDUCATION.class, new String[]{"educationId", "name"});
    }

    /**
     * VipIncome with incomeId and name.
     */
    public synchronized static LOVBean INCOME() {
        return new LOVBean("INCOME", VipIncome.class, INCOME.class, new String[]{"incomeId", "name"});
    }

    /**
     * VipMarriage with marriageId and name.
     */
    public synchronized static LOVBean MARRIAGE() {
        return new LOVBean("MARRIAGE", VipMarriage.class, MARRIAGE.class, new String[]{"marriageId", "name"});
    }

    /**
     * VipProfession with professionId and name.
     */
    public synchronized static LOVBean PROFESSION() {
        return new LOVBean("PROFESSION", VipProfession.class, PROFESSION.class, new String[]{"professionId", "name"});
    }

    /**
     * VipOccupation with occupationId and name.
     */
    public synchronized static LOVBean OCCUPATION() {
        return new LOVBean("OCCUPATION", VipOccupation.class, OCCUPATION.class, new String[]{"occupationId", "name"});
    }

    /**
     * VipSource with sourceId and name.
     */
    public synchronized static LOVBean SOURCE() {
        return new LOVBean("SOURCE", VipSource.class, SOURCE.class, new String[]{"sourceId", "name"});
    }

    /**
     * First of eight VIPSELF methods; VipSelfmas1 to VipSelfmas8 each list selfnId and name, with
     * n matching the method's number.
     */
    public synchronized static LOVBean VIPSELF1() {
        return new LOVBean("VIPSELF1", VipSelfmas1.class, VIPSELF1.class, new String[]{"self1Id", "name"});
    }

    /**
     * VipSelfmas2 with self2Id and name.
     */
    public synchronized static LOVBean VIPSELF2() {
        return new LOVBean("VIPSELF2", VipSelfmas2.class, VIPSELF2.class, new String[]{"self2Id", "name"});
    }

    /**
     * VipSelfmas3 with self3Id and name.
     */
    public synchronized static LOVBean VIPSELF3() {
        return new LOVBean("VIPSELF3", VipSelfmas3.class, VIPSELF3.class, new String[]{"self3Id", "name"});
    }

    /**
     * VipSelfmas4 with self4Id and name.
     */
    public synchronized static LOVBean VIPSELF4() {
        return new LOVBean("VIPSELF4", VipSelfmas4.class, VIPSELF4.class, new String[]{"self4Id", "name"});
    }

    /**
     * VipSelfmas5 with self5Id and name.
     */
    public synchronized static LOVBean VIPSELF5() {
        return new LOVBean("VIPSELF5", VipSelfmas5.class, VIPSELF5.class, new String[]{"self5Id", "name"});
    }

    /**
     * VipSelfmas6 with self6Id and name.
     */
    public synchronized static LOVBean VIPSELF6() {
        return new LOVBean("VIPSELF6", VipSelfmas6.class, VIPSELF6.class, new String[]{"self6Id", "name"});
    }

    /**
     * VipSelfmas7 with self7Id and name.
     */
    public synchronized static LOVBean VIPSELF7() {
        return new LOVBean("VIPSELF7", VipSelfmas7.class, VIPSELF7.class, new String[]{"self7Id", "name"});
    }

    /**
     * VipSelfmas8 with self8Id and name, the last of the eight.
     */
    public synchronized static LOVBean VIPSELF8() {
        return new LOVBean("VIPSELF8", VipSelfmas8.class, VIPSELF8.class, new String[]{"self8Id", "name"});
    }

    /**
     * Passes Voudescmas with name first and vouType second; VOUTYPE() lists vouType as the id of
     * Voutype.
     */
    public synchronized static LOVBean VOUDESCMAS() {
        return new LOVBean("VOUDESCMAS", Voudescmas.class, VOUDESCMAS.class, new String[]{"name", "vouType"});
    }

    /**
     * Passes Wfmas with wfId, name and typeId; typeId is the id WFTYPE() lists.
     */
    public synchronized static LOVBean WFMAS() {
        return new LOVBean("WFMAS", Wfmas.class, WFMAS.class, new String[]{"wfId", "name", "typeId"});
    }

    /**
     * Starts a run of CRM lookups that each pass an entity with its own id property and name.
     */
    public synchronized static LOVBean CRMTITLE() {
        return new LOVBean("CRMTITLE", Crmtitle.class, CRMTITLE.class, new String[]{"titleId", "name"});
    }

    /**
     * Crmindustry with industryId and name.
     */
    public synchronized static LOVBean CRMINDUSTRY() {
        return new LOVBean("CRMINDUSTRY", Crmindustry.class, CRMINDUSTRY.class, new String[]{"industryId", "name"});
    }

    /**
     * Crmownership with ownershipId and name.
     */
    public synchronized static LOVBean CRMOWNERSHIP() {
        return new LOVBean("CRMOWNERSHIP", Crmownership.class, CRMOWNERSHIP.class, new String[]{"ownershipId", "name"});
    }

    /**
     * Crmleadrating with leadratingId and name.
     */
    public synchronized static LOVBean CRMLEADRATING() {
        return new LOVBean("CRMLEADRATING", Crmleadrating.class, CRMLEADRATING.class, new String[]{"leadratingId", "name"});
    }

    /**
     * Crmleadclose with leadcloseId and name.
     */
    public synchronized static LOVBean CRMLEADCLOSE() {
        return new LOVBean("CRMLEADCLOSE", Crmleadclose.class, CRMLEADCLOSE.class, new String[]{"leadcloseId", "name"});
    }

    /**
     * Crmleadstage with leadstageId and name.
     */
    public synchronized static LOVBean CRMLEADSTAGE() {
        return new LOVBean("CRMLEADSTAGE", Crmleadstage.class, CRMLEADSTAGE.class, new String[]{"leadstageId", "name"});
    }

    /**
     * Crmleadsource with leadsourceId and name.
     */
    public synchronized static LOVBean CRMLEADSOURCE() {
        return new LOVBean("CRMLEADSOURCE", Crmleadsource.class, CRMLEADSOURCE.class, new String[]{"leadsourceId", "name"});
    }

    /**
     * Passes Crmopp with six names, docId, subject, custId, custName, prodId and name, mixing
     * document, customer and product properties in one list.
     */
    public synchronized static LOVBean CRMOPP_OL() {
        return new LOVBean("CRMOPP_OL", Crmopp.class, CRMOPP_OL.class, new String[]{"docId", "subject", "custId", "custName", "prodId", "name"});
    }

    /**
     * Passes Crmopptype with opptypeId, name and wfId; wfId is the id WFMAS() lists.
     */
    public synchronized static LOVBean CRMOPPTYPE() {
        return new LOVBean("CRMOPPTYPE", Crmopptype.class, CRMOPPTYPE.class, new String[]{"opptypeId", "name", "wfId"});
    }

    /**
     * Crmoppstage with oppstageId and name.
     */
    public synchronized static LOVBean CRMOPPSTAGE() {
        return new LOVBean("CRMOPPSTAGE", Crmoppstage.class, CRMOPPSTAGE.class, new String[]{"oppstageId", "name"});
    }

    /**
     * Crmoppclose with oppcloseId and name.
     */
    public synchronized static LOVBean CRMOPPCLOSE() {
        return new LOVBean("CRMOPPCLOSE", Crmoppclose.class, CRMOPPCLOSE.class, new String[]{"oppcloseId", "name"});
    }

    /**
     * Crmcompetitor with competitorId and name.
     */
    public synchronized static LOVBean CRMCOMPETITOR() {
        return new LOVBean("CRMCOMPETITOR", Crmcompetitor.class, CRMCOMPETITOR.class, new String[]{"competitorId", "name"});
    }

    /**
     * Crmsalesteam with salesteamId and name.
     */
    public synchronized static LOVBean CRMSALESTEAM() {
        return new LOVBean("CRMSALESTEAM", Crmsalesteam.class, CRMSALESTEAM.class, new String[]{"salesteamId", "name"});
    }

    /**
     * Passes Mallexpmas with mallexpId and name.
     */
    public synchronized static LOVBean MALLEXPMAS() {
        return new LOVBean("MALLEXPMAS", Mallexpmas.class, MALLEXPMAS.class, new String[]{"mallexpId", "name"});
    }

    /**
     * Passes MallcamGrp with mallgrpId and name.
     */
    public synchronized static LOVBean MALLCAMSTK() {
        return new LOVBean("MALLCAMSTK", MallcamGrp.class, MALLCAMSTK.class, new String[]{"mallgrpId", "name"});
    }

    /**
     * Passes Stktakeplan with six names: takeId, name, remark, takeType, lockDate and lockUserId.
     */
    public synchronized static LOVBean STKTAKEPLAN() {
        return new LOVBean("STKTAKEPLAN", Stktakeplan.class, STKTAKEPLAN.class, new String[]{"takeId", "name", "remark", "takeType", "lockDate", "lockUserId"});
    }

    /**
     * ALL variant of STKTAKEPLAN() with the same six names.
     */
    public synchronized static LOVBean STKTAKEPLANALL() {
        return new LOVBean("STKTAKEPLANALL", Stktakeplan.class, STKTAKEPLANALL.class, new String[]{"takeId", "name", "remark", "takeType", "lockDate", "lockUserId"});
    }

    /**
     * Passes Assortment with assortmentId and name.
     */
    public synchronized static LOVBean ASSORTMENT() {
        return new LOVBean("ASSORTMENT", Assortment.class, ASSORTMENT.class, new String[]{"assortmentId", "name"});
    }

    /**
     * Passes Leavetype with leavetypeId and name.
     */
    public synchronized static LOVBean LEAVETYPE() {
        return new LOVBean("LEAVETYPE", Leavetype.class, LEAVETYPE.class, new String[]{"leavetypeId", "name"});
    }

    /**
     * Passes Assetmas with assetId and name.
     */
    public synchronized static LOVBean ASSETMAS() {
        return new LOVBean("ASSETMAS", Assetmas.class, ASSETMAS.class, new String[]{"assetId", "name"});
    }

    /**
     * AssetCat lists catId, while AssetCat1 to AssetCat3 below list cat1Id to cat3Id.
     */
    public synchronized static LOVBean ASSETCAT() {
        return new LOVBean("ASSETCAT", AssetCat.class, ASSETCAT.class, new String[]{"catId", "name"});
    }

    /**
     * AssetCat1 with cat1Id and name.
     */
    public synchronized static LOVBean ASSETCAT1() {
        return new LOVBean("ASSETCAT1", AssetCat1.class, ASSETCAT1.class, new String[]{"cat1Id", "name"});
    }

    /**
     * AssetCat2 with cat2Id and name.
     */
    public synchronized static LOVBean ASSETCAT2() {
        return new LOVBean("ASSETCAT2", AssetCat2.class, ASSETCAT2.class, new String[]{"cat2Id", "name"});
    }

    /**
     * AssetCat3 with cat3Id and name.
     */
    public synchronized static LOVBean ASSETCAT3() {
        return new LOVBean("ASSETCAT3", AssetCat3.class, ASSETCAT3.class, new String[]{"cat3Id", "name"});
    }

    /**
     * AssetEcoCat with ecoId and name.
     */
    public synchronized static LOVBean ASSETECO() {
        return new LOVBean("ASSETECO", AssetEcoCat.class, ASSETECO.class, new String[]{"ecoId", "name"});
    }

    /**
     * AssetLocation with assetLocId and name.
     */
    public synchronized static LOVBean ASSETLOC() {
        return new LOVBean("ASSETLOC", AssetLocation.class, ASSETLOC.class, new String[]{"assetLocId", "name"});
    }

    /**
     * Passes Epbsms with smsId and message, with no name property.
     */
    public synchronized static LOVBean EPBSMS() {
        return new LOVBean("EPBSMS", Epbsms.class, EPBSMS.class, new String[]{"smsId", "message"});
    }

    /**
     * Passes Costmas with costId and description.
     */
    public synchronized static LOVBean COSTMAS() {
        return new LOVBean("COSTMAS", Costmas.class, COSTMAS.class, new String[]{"costId", "description"});
    }

    /**
     * Passes Voutype with vouType and name.
     */
    public synchronized static LOVBean VOUTYPE() {
        return new LOVBean("VOUTYPE", Voutype.class, VOUTYPE.class, new String[]{"vouType", "name"});
    }

    /**
     * The id and class are VSLTYPE, while the entity is Mlvsltype with vsltypeId and name.
     */
    public synchronized static LOVBean VSLTYPE() {
        return new LOVBean("VSLTYPE", Mlvsltype.class, VSLTYPE.class, new String[]{"vsltypeId", "name"});
    }

    /**
     * Passes Whowner with whownerId and name; the 3PL view lists further down add whownerId.
     */
    public synchronized static LOVBean WHOWNER() {
        return new LOVBean("WHOWNER", Whowner.class, WHOWNER.class, new String[]{"whownerId", "name"});
    }

    /**
     * Passes Whzonemas with whzoneId and name; WHBINMAS() lists whzoneId as well.
     */
    public synchronized static LOVBean WHZONE() {
        return new LOVBean("WHZONE", Whzonemas.class, WHZONE.class, new String[]{"whzoneId", "name"});
    }

    /**
     * Passes Whmas with whId and name.
     */
    public synchronized static LOVBean WHMAS() {
        return new LOVBean("WHMAS", Whmas.class, WHMAS.class, new String[]{"whId", "name"});
    }

    /**
     * Passes Customer3pl with cust3plId and name.
     */
    public synchronized static LOVBean CUSTOMER3PL() {
        return new LOVBean("CUSTOMER3PL", Customer3pl.class, CUSTOMER3PL.class, new String[]{"cust3plId", "name"});
    }

    /**
     * Passes Supplier3pl with supp3plId and name.
     */
    public synchronized static LOVBean SUPPLIER3PL() {
        return new LOVBean("SUPPLIER3PL", Supplier3pl.class, SUPPLIER3PL.class, new String[]{"supp3plId", "name"});
    }

    /**
     * Same Customer3pl entity as CUSTOMER3PL() with whownerId added as a third name.
     */
    public synchronized static LOVBean CUSTOMER3PLVIEW() {
        return new LOVBean("CUSTOMER3PLVIEW", Customer3pl.class, CUSTOMER3PLVIEW.class, new String[]{"cust3plId", "name", "whownerId"});
    }

    /**
     * Same Supplier3pl entity as SUPPLIER3PL() with whownerId added.
     */
    public synchronized static LOVBean SUPPLIER3PLVIEW() {
        return new LOVBean("SUPPLIER3PLVIEW", Supplier3pl.class, SUPPLIER3PLVIEW.class, new String[]{"supp3plId", "name", "whownerId"});
    }

    /**
     * Passes Whmove with whmoveId and name.
     */
    public synchronized static LOVBean WHMOVE() {
        return new LOVBean("WHMOVE", Whmove.class, WHMOVE.class, new String[]{"whmoveId", "name"});
    }

    /**
     * Passes Charge3pl with chargeId and name.
     */
    public synchronized static LOVBean CHARGE3PL() {
        return new LOVBean("CHARGE3PL", Charge3pl.class, CHARGE3PL.class, new String[]{"chargeId", "name"});
    }

    /**
     * Passes Whbinmas with six names and no name property: whbinId, whzoneId, whId, brow, bcolumn
     * and blevel.
     */
    public synchronized static LOVBean WHBINMAS() {
        return new LOVBean("WHBINMAS", Whbinmas.class, WHBINMAS.class, new String[]{"whbinId", "whzoneId", "whId", "brow", "bcolumn", "blevel"});
    }

    /**
     * Passes Whbintype with bintypeId and name.
     */
    public synchronized static LOVBean WHBINTYPE() {
        return new LOVBean("WHBINTYPE", Whbintype.class, WHBINTYPE.class, new String[]{"bintypeId", "name"});
    }

    /**
     * Passes Mlchg with chgId and name.
     */
    public synchronized static LOVBean MLCHG() {
        return new LOVBean("MLCHG", Mlchg.class, MLCHG.class, new String[]{"chgId", "name"});
    }

    /**
     * Passes Csmas with csId, name, csFlg and nameLang. The Csaccmas methods below use the same
     * four names, and ACCORG() drops csFlg.
     */
    public synchronized static LOVBean CSMAS() {
        return new LOVBean("CSMAS", Csmas.class, CSMAS.class, new String[]{"csId", "name", "csFlg", "nameLang"});
    }

    /**
     * Passes the id string "CSMAS" together with CSMAS2.class, the Csmas entity and the same four
     * names.
     */
    public synchronized static LOVBean CSMAS2() {
        return new LOVBean("CSMAS", Csmas.class, CSMAS2.class, new String[]{"csId", "name", "csFlg", "nameLang"});
    }

    /**
     * Switches to Csaccmas with the same four names as CSMAS(); nine methods, CSACCMAS through
     * CSVIPMAS, pass Csaccmas this way.
     */
    public synchronized static LOVBean CSACCMAS() {
        return new LOVBean("CSACCMAS", Csaccmas.class, CSACCMAS.class, new String[]{"csId", "name", "csFlg", "nameLang"});
    }

    /**
     * Same Csaccmas arguments as CSACCMAS() under the id and class CSACCMAS2.
     */
    public synchronized static LOVBean CSACCMAS2() {
        return new LOVBean("CSACCMAS2", Csaccmas.class, CSACCMAS2.class, new String[]{"csId", "name", "csFlg", "nameLang"});
    }

    /**
     * Csaccmas with the four standard names; the DRCR, CR and DR variants that follow differ only
     * in id and class.
     */
    public synchronized static LOVBean CSACCMASDRCRTYPE() {
        return new LOVBean("CSACCMASDRCRTYPE", Csaccmas.class, CSACCMASDRCRTYPE.class, new String[]{"csId", "name", "csFlg", "nameLang"});
    }

    /**
     * CR variant of the Csaccmas list.
     */
    public synchronized static LOVBean CSACCMASCRTYPE() {
        return new LOVBean("CSACCMASCRTYPE", Csaccmas.class, CSACCMASCRTYPE.class, new String[]{"csId", "name", "csFlg", "nameLang"});
    }

    /**
     * Second CR variant, same arguments apart from the name.
     */
    public synchronized static LOVBean CSACCMASCRTYPE2() {
        return new LOVBean("CSACCMASCRTYPE2", Csaccmas.class, CSACCMASCRTYPE2.class, new String[]{"csId", "name", "csFlg", "nameLang"});
    }

    /**
     * Third CR variant, same arguments apart from the name.
     */
    public synchronized static LOVBean CSACCMASCRTYPE3() {
        return new LOVBean("CSACCMASCRTYPE3", Csaccmas.class, CSACCMASCRTYPE3.class, new String[]{"csId", "name", "csFlg", "nameLang"});
    }

    /**
     * DR variant of the Csaccmas list.
     */
    public synchronized static LOVBean CSACCMASDRTYPE() {
        return new LOVBean("CSACCMASDRTYPE", Csaccmas.class, CSACCMASDRTYPE.class, new String[]{"csId", "name", "csFlg", "nameLang"});
    }

    /**
     * Second DR variant.
     */
    public synchronized static LOVBean CSACCMASDRTYPE2() {
        return new LOVBean("CSACCMASDRTYPE2", Csaccmas.class, CSACCMASDRTYPE2.class, new String[]{"csId", "name", "csFlg", "nameLang"});
    }

    /**
     * Third DR variant.
     */
    public synchronized static LOVBean CSACCMASDRTYPE3() {
        return new LOVBean("CSACCMASDRTYPE3", Csaccmas.class, CSACCMASDRTYPE3.class, new String[]{"csId", "name", "csFlg", "nameLang"});
    }

    /**
     * Uses Csaccmas, not a VIP entity, with csId, name, csFlg and nameLang.
     */
    public synchronized static LOVBean CSVIPMAS() {
        return new LOVBean("CSVIPMAS", Csaccmas.class, CSVIPMAS.class, new String[]{"csId", "name", "csFlg", "nameLang"});
    }

    /**
     * Returns to the Csmas entity with the same four names as CSMAS().
     */
    public synchronized static LOVBean CSMASSTORETYPE() {
        return new LOVBean("CSMASSTORETYPE", Csmas.class, CSMASSTORETYPE.class, new String[]{"csId", "name", "csFlg", "nameLang"});
    }

    /**
     * Passes Shiftmas with shiftId and description.
     */
    public synchronized static LOVBean SHIFTMAS() {
        return new LOVBean("SHIFTMAS", Shiftmas.class, SHIFTMAS.class, new String[]{"shiftId", "description"});
    }

    /**
     * Passes Claimmas with claimId, name and remark.
     */
    public synchronized static LOVBean CLAIMMAS() {
        return new LOVBean("CLAIMMAS", Claimmas.class, CLAIMMAS.class, new String[]{"claimId", "name", "remark"});
    }

    /**
     * Passes Crewmas with crewId and description.
     */
    public synchronized static LOVBean CREWMAS() {
        return new LOVBean("CREWMAS", Crewmas.class, CREWMAS.class, new String[]{"crewId", "description"});
    }

    /**
     * The id and class are EQUIPMENT, while the entity is Equipmentmas with equipmentId and
     * description.
     */
    public synchronized static LOVBean EQUIPMENT() {
        return new LOVBean("EQUIPMENT", Equipmentmas.class, EQUIPMENT.class, new String[]{"equipmentId", "description"});
    }

    /**
     * Passes Resourcemas with resourceId and description.
     */
    public synchronized static LOVBean RESOURCE() {
        return new LOVBean("RESOURCE", Resourcemas.class, RESOURCE.class, new String[]{"resourceId", "description"});
    }

    /**
     * Passes Optmas with optId, description and remark.
     */
    public synchronized static LOVBean OPTMAS() {
        return new LOVBean("OPTMAS", Optmas.class, OPTMAS.class, new String[]{"optId", "description", "remark"});
    }

    /**
     * Passes Woopt with optId and description, the same first two names as OPTMAS().
     */
    public synchronized static LOVBean WOOPT() {
        return new LOVBean("WOOPT", Woopt.class, WOOPT.class, new String[]{"optId", "description"});
    }

    /**
     * Same Woopt arguments as WOOPT().
     */
    public synchronized static LOVBean WOOPT2() {
        return new LOVBean("WOOPT2", Woopt.class, WOOPT2.class, new String[]{"optId", "description"});
    }

    /**
     * Uses Optmas, not Woopt, with optId and description, so it lists two of the three OPTMAS()
     * names.
     */
    public synchronized static LOVBean WOOPT_OL() {
        return new LOVBean("WOOPT_OL", Optmas.class, WOOPT_OL.class, new String[]{"optId", "description"});
    }

    /**
     * Uses Woopt with optId and description.
     */
    public synchronized static LOVBean WOOPT2_OL() {
        return new LOVBean("WOOPT2_OL", Woopt.class, WOOPT2_OL.class, new String[]{"optId", "description"});
    }

    /**
     * Passes Matouttype with matouttypeId and description.
     */
    public synchronized static LOVBean MATOUTTYPE() {
        return new LOVBean("MATOUTTYPE", Matouttype.class, MATOUTTYPE.class, new String[]{"matouttypeId", "description"});
    }

    /**
     * Passes Matintype with matintypeId and description.
     */
    public synchronized static LOVBean MATINTYPE() {
        return new LOVBean("MATINTYPE", Matintype.class, MATINTYPE.class, new String[]{"matintypeId", "description"});
    }

    /**
     * Passes Valarea with valareaId and name.
     */
    public synchronized static LOVBean VALAREA() {
        return new LOVBean("VALAREA", Valarea.class, VALAREA.class, new String[]{"valareaId", "name"});
    }

    /**
     * Passes Crmlead with docId, subject, description and companyName.
     */
    public synchronized static LOVBean CRMLEAD() {
        return new LOVBean("CRMLEAD", Crmlead.class, CRMLEAD.class, new String[]{"docId", "subject", "description", "companyName"});
    }

    /**
     * The id and class are EPB, while the entity is Epbmas with epbId and name.
     */
    public synchronized static LOVBean EPB() {
        return new LOVBean("EPB", Epbmas.class, EPB.class, new String[]{"epbId", "name"});
    }

    /**
     * Passes Bankmas with bankId and name.
     */
    public synchronized static LOVBean BANKMAS() {
        return new LOVBean("BANKMAS", Bankmas.class, BANKMAS.class, new String[]{"bankId", "name"});
    }

    /**
     * The id is ADDRTYPE, while the entity is EpAddrtype with addrId and name.
     */
    public synchronized static LOVBean ADDRTYPE() {
        return new LOVBean("ADDRTYPE", EpAddrtype.class, ADDRTYPE.class, new String[]{"addrId", "name"});
    }

    /**
     * Passes BankmasSub with subBankId and name.
     */
    public synchronized static LOVBean BANKMASSUB() {
        return new LOVBean("BANKMASSUB", BankmasSub.class, BANKMASSUB.class, new String[]{"subBankId", "name"});
    }

    /**
     * Same BankmasSub arguments as BANKMASSUB(), differing in id and class.
     */
    public synchronized static LOVBean BANKMASSUBCHK() {
        return new LOVBean("BANKMASSUBCHK", BankmasSub.class, BANKMASSUBCHK.class, new String[]{"subBankId", "name"});
    }

    /**
     * Passes Qc with qcId and name.
     */
    public synchronized static LOVBean QC() {
        return new LOVBean("QC", Qc.class, QC.class, new String[]{"qcId", "name"});
    }

    /**
     * Passes Qcfault with faultId and name.
     */
    public synchronized static LOVBean QCFAULT() {
        return new LOVBean("QCFAULT", Qcfault.class, QCFAULT.class, new String[]{"faultId", "name"});
    }

    /**
     * Passes Qcprocess with processId and name.
     */
    public synchronized static LOVBean QCPROCESS() {
        return new LOVBean("QCPROCESS", Qcprocess.class, QCPROCESS.class, new String[]{"processId", "name"});
    }

    /**
     * Passes Stkmassale with stkmassaleId and name, a different entity from the Stkmas used by
     * STKMASSALESINPUT().
     */
    public synchronized static LOVBean STKMASSALE() {
        return new LOVBean("STKMASSALE", Stkmassale.class, STKMASSALE.class, new String[]{"stkmassaleId", "name"});
    }

    /**
     * Passes Stkmaspur with stkmaspurId and name.
     */
    public synchronized static LOVBean STKMASPUR() {
        return new LOVBean("STKMASPUR", Stkmaspur.class, STKMASPUR.class, new String[]{"stkmaspurId", "name"});
    }

    /**
     * Passes Whpackage with whpackageId and name.
     */
    public synchronized static LOVBean WHPACKAGE() {
        return new LOVBean("WHPACKAGE", Whpackage.class, WHPACKAGE.class, new String[]{"whpackageId", "name"});
    }

    /**
     * Passes Whpacktype with whpacktypeId and name.
     */
    public synchronized static LOVBean WHPACKTYPE() {
        return new LOVBean("WHPACKTYPE", Whpacktype.class, WHPACKTYPE.class, new String[]{"whpacktypeId", "name"});
    }

    /**
     * Lists ref and type like the INVREFMAS family but uses Invattrrefmas and the four-argument
     * constructor, so no transform is attached.
     */
    public synchronized static LOVBean INVATTRREFMAS() {
        return new LOVBean("INVATTRREFMAS", Invattrrefmas.class, INVATTRREFMAS.class, new String[]{"ref", "type"});
    }

    /**
     * Passes InvSegmas with segId and name, the names ARAPSEGMAS() uses.
     */
    public synchronized static LOVBean INVSEGMAS() {
        return new LOVBean("INVSEGMAS", InvSegmas.class, INVSEGMAS.class, new String[]{"segId", "name"});
    }

    /**
     * Passes Stkgl with stkglId and name; STKGLORG repeats it.
     */
    public synchronized static LOVBean STKGL() {
        return new LOVBean("STKGL", Stkgl.class, STKGL.class, new String[]{"stkglId", "name"});
    }

    /**
     * Passes Pptype with pptypeId and name.
     */
    public synchronized static LOVBean PPTYPE() {
        return new LOVBean("PPTYPE", Pptype.class, PPTYPE.class, new String[]{"pptypeId", "name"});
    }

    /**
     * Passes Prodmas with prodId, name, model and uomId.
     */
    public synchronized static LOVBean PRODMAS() {
        return new LOVBean("PRODMAS", Prodmas.class, PRODMAS.class, new String[]{"prodId", "name", "model", "uomId"});
    }

    /**
     * Passes Mlowner with mlownerId and name; six MLOWNER methods share this entity and list.
     */
    public synchronized static LOVBean MLOWNER() {
        return new LOVBean("MLOWNER", Mlowner.class, MLOWNER.class, new String[]{"mlownerId", "name"});
    }

    /**
     * Same Mlowner arguments as MLOWNER().
     */
    public synchronized static LOVBean MLOWNER2() {
        return new LOVBean("MLOWNER2", Mlowner.class, MLOWNER2.class, new String[]{"mlownerId", "name"});
    }

    /**
     * Customer-labelled Mlowner variant with the same two names.
     */
    public synchronized static LOVBean MLOWNERCUST() {
        return new LOVBean("MLOWNERCUST", Mlowner.class, MLOWNERCUST.class, new String[]{"mlownerId", "name"});
    }

    /**
     * Supplier-labelled Mlowner variant with the same two names.
     */
    public synchronized static LOVBean MLOWNERSUPP() {
        return new LOVBean("MLOWNERSUPP", Mlowner.class, MLOWNERSUPP.class, new String[]{"mlownerId", "name"});
    }

    /**
     * Agent-labelled Mlowner variant with the same two names.
     */
    public synchronized static LOVBean MLOWNERAGENT() {
        return new LOVBean("MLOWNERAGENT", Mlowner.class, MLOWNERAGENT.class, new String[]{"mlownerId", "name"});
    }

    /**
     * Mlowner variant named for vessels; MLVESSEL() lists mlownerId as its third name.
     */
    public synchronized static LOVBean MLOWNERFORVSL() {
        return new LOVBean("MLOWNERFORVSL", Mlowner.class, MLOWNERFORVSL.class, new String[]{"mlownerId", "name"});
    }

    /**
     * Passes Mlloc with mllocId and name.
     */
    public synchronized static LOVBean MLLOC() {
        return new LOVBean("MLLOC", Mlloc.class, MLLOC.class, new String[]{"mllocId", "name"});
    }

    /**
     * Passes Invmovegrp with invmovegrpId and name.
     */
    public synchronized static LOVBean INVMOVEGRP() {
        return new LOVBean("INVMOVEGRP", Invmovegrp.class, INVMOVEGRP.class, new String[]{"invmovegrpId", "name"});
    }

    /**
     * Passes Glaccgroup with glaccgroupId, name and accType; glaccgroupId is the third name in
     * every Accmas list.
     */
    public synchronized static LOVBean GLACCGROUP() {
        return new LOVBean("GLACCGROUP", Glaccgroup.class, GLACCGROUP.class, new String[]{"glaccgroupId", "name", "accType"});
    }

    /**
     * Bank-labelled member of the Accmas family with the standard accId, accName, glaccgroupId
     * list.
     */
    public synchronized static LOVBean ACCMASBANK() {
        return new LOVBean("ACCMASBANK", Accmas.class, ACCMASBANK.class, new String[]{"accId", "accName", "glaccgroupId"});
    }

    /**
     * ALL variant of ACCMASBANK().
     */
    public synchronized static LOVBean ACCMASBANKALL() {
        return new LOVBean("ACCMASBANKALL", Accmas.class, ACCMASBANKALL.class, new String[]{"accId", "accName", "glaccgroupId"});
    }

    /**
     * Document variant of ACCMASBANK().
     */
    public synchronized static LOVBean ACCMASBANKFORDOC() {
        return new LOVBean("ACCMASBANKFORDOC", Accmas.class, ACCMASBANKFORDOC.class, new String[]{"accId", "accName", "glaccgroupId"});
    }

    /**
     * Another Accmas variant with the same three names.
     */
    public synchronized static LOVBean ACCMASSUM() {
        return new LOVBean("ACCMASSUM", Accmas.class, ACCMASSUM.class, new String[]{"accId", "accName", "glaccgroupId"});
    }

    /**
     * Passes Acccat1 with cat1Id and name.
     */
    public synchronized static LOVBean ACCCAT1() {
        return new LOVBean("ACCCAT1", Acccat1.class, ACCCAT1.class, new String[]{"cat1Id", "name"});
    }

    /**
     * Acccat2 with cat2Id and name.
     */
    public synchronized static LOVBean ACCCAT2() {
        return new LOVBean("ACCCAT2", Acccat2.class, ACCCAT2.class, new String[]{"cat2Id", "name"});
    }

    /**
     * Acccat3 with cat3Id and name.
     */
    public synchronized static LOVBean ACCCAT3() {
        return new LOVBean("ACCCAT3", Acccat3.class, ACCCAT3.class, new String[]{"cat3Id", "name"});
    }

    /**
     * The id is SHOPTYPE, while the entity is PosShoptypeMas with shoptypeId and name.
     */
    public synchronized static LOVBean SHOPTYPE() {
        return new LOVBean("SHOPTYPE", PosShoptypeMas.class, SHOPTYPE.class, new String[]{"shoptypeId", "name"});
    }

    /**
     * Passes PosShopZone with zoneId and name.
     */
    public synchronized static LOVBean SHOPZONE() {
        return new LOVBean("SHOPZONE", PosShopZone.class, SHOPZONE.class, new String[]{"zoneId", "name"});
    }

    /**
     * Passes Wfevent with eventId and name.
     */
    public synchronized static LOVBean WFEVENT() {
        return new LOVBean("WFEVENT", Wfevent.class, WFEVENT.class, new String[]{"eventId", "name"});
    }

    /**
     * Passes Wffunc with funcId and name; WFNODE and WFTASK list funcId as their third name.
     */
    public synchronized static LOVBean WFFUNC() {
        return new LOVBean("WFFUNC", Wffunc.class, WFFUNC.class, new String[]{"funcId", "name"});
    }

    /**
     * Passes Wfnode with nodeId, name, funcId, leadTime and leadTimeUom.
     */
    public synchronized static LOVBean WFNODE() {
        return new LOVBean("WFNODE", Wfnode.class, WFNODE.class, new String[]{"nodeId", "name", "funcId", "leadTime", "leadTimeUom"});
    }

    /**
     * Same shape as WFNODE() with taskId in place of nodeId, against Wftask.
     */
    public synchronized static LOVBean WFTASK() {
        return new LOVBean("WFTASK", Wftask.class, WFTASK.class, new String[]{"taskId", "name", "funcId", "leadTime", "leadTimeUom"});
    }

    /**
     * Passes Wfteam with teamId, name and termUserId.
     */
    public synchronized static LOVBean WFTEAM() {
        return new LOVBean("WFTEAM", Wfteam.class, WFTEAM.class, new String[]{"teamId", "name", "termUserId"});
    }

    /**
     * Passes Wftype with typeId and name.
     */
    public synchronized static LOVBean WFTYPE() {
        return new LOVBean("WFTYPE", Wftype.class, WFTYPE.class, new String[]{"typeId", "name"});
    }

    /**
     * Passes EpSynTable with the single name tableName.
     */
    public synchronized static LOVBean EPTABLE() {
        return new LOVBean("EPTABLE", EpSynTable.class, EPTABLE.class, new String[]{"tableName"});
    }

    /**
     * Uses Epbexgtab with only tableName, even though the id ends in COL; the column list is
     * EPBEXGTABCOLNAME().
     */
    public synchronized static LOVBean EPBEXGTABCOL() {
        return new LOVBean("EPBEXGTABCOL", Epbexgtab.class, EPBEXGTABCOL.class, new String[]{"tableName"});
    }

    /**
     * Uses Epbexgtabcol with colName then tableName.
     */
    public synchronized static LOVBean EPBEXGTABCOLNAME() {
        return new LOVBean("EPBEXGTABCOLNAME", Epbexgtabcol.class, EPBEXGTABCOLNAME.class, new String[]{"colName", "tableName"});
    }

    /**
     * Passes Crmactivity with activityId and name.
     */
    public synchronized static LOVBean CRMACTIVITY() {
        return new LOVBean("CRMACTIVITY", Crmactivity.class, CRMACTIVITY.class, new String[]{"activityId", "name"});
    }

    /**
     * Passes Crmsubject with subjectId and name; DASHBOARDSUBJECT() uses the same first name with
     * a different entity.
     */
    public synchronized static LOVBean CRMSUBJECT() {
        return new LOVBean("CRMSUBJECT", Crmsubject.class, CRMSUBJECT.class, new String[]{"subjectId", "name"});
    }

    /**
     * Passes Dashboardsubject with subjectId, name and sortNum.
     */
    public synchronized static LOVBean DASHBOARDSUBJECT() {
        return new LOVBean("DASHBOARDSUBJECT", Dashboardsubject.class, DASHBOARDSUBJECT.class, new String[]{"subjectId", "name", "sortNum"});
    }

    /**
     * Starts the CSR lookups, each an entity with its own id property and name.
     */
    public synchronized static LOVBean CSRTYPE() {
        return new LOVBean("CSRTYPE", Csrtype.class, CSRTYPE.class, new String[]{"csrtypeId", "name"});
    }

    /**
     * Csrclaim with csrclaimId and name.
     */
    public synchronized static LOVBean CSRCLAIM() {
        return new LOVBean("CSRCLAIM", Csrclaim.class, CSRCLAIM.class, new String[]{"csrclaimId", "name"});
    }

    /**
     * Csrclose with csrcloseId and name.
     */
    public synchronized static LOVBean CSRCLOSE() {
        return new LOVBean("CSRCLOSE", Csrclose.class, CSRCLOSE.class, new String[]{"csrcloseId", "name"});
    }

    /**
     * Csrrate with csrrateId and name.
     */
    public synchronized static LOVBean CSRRATE() {
        return new LOVBean("CSRRATE", Csrrate.class, CSRRATE.class, new String[]{"csrrateId", "name"});
    }

    /**
     * Csractivity with csractivityId and name.
     */
    public synchronized static LOVBean CSRACTIVITY() {
        return new LOVBean("CSRACTIVITY", Csractivity.class, CSRACTIVITY.class, new String[]{"csractivityId", "name"});
    }

    /**
     * First of eight SHOPCAT methods; Shopcat1 to Shopcat8 each list catnId and name, with no
     * parent id. These property names match the cat ids in POSSHOPVIEW().
     */
    public synchronized static LOVBean SHOPCAT1() {
        return new LOVBean("SHOPCAT1", Shopcat1.class, SHOPCAT1.class, new String[]{"cat1Id", "name"});
    }

    /**
     * Shopcat2 with cat2Id and name.
     */
    public synchronized static LOVBean SHOPCAT2() {
        return new LOVBean("SHOPCAT2", Shopcat2.class, SHOPCAT2.class, new String[]{"cat2Id", "name"});
    }

    /**
     * Shopcat3 with cat3Id and name.
     */
    public synchronized static LOVBean SHOPCAT3() {
        return new LOVBean("SHOPCAT3", Shopcat3.class, SHOPCAT3.class, new String[]{"cat3Id", "name"});
    }

    /**
     * Shopcat4 with cat4Id and name.
     */
    public synchronized static LOVBean SHOPCAT4() {
        return new LOVBean("SHOPCAT4", Shopcat4.class, SHOPCAT4.class, new String[]{"cat4Id", "name"});
    }

    /**
     * Shopcat5 with cat5Id and name.
     */
    public synchronized static LOVBean SHOPCAT5() {
        return new LOVBean("SHOPCAT5", Shopcat5.class, SHOPCAT5.class, new String[]{"cat5Id", "name"});
    }

    /**
     * Shopcat6 with cat6Id and name.
     */
    public synchronized static LOVBean SHOPCAT6() {
        return new LOVBean("SHOPCAT6", Shopcat6.class, SHOPCAT6.class, new String[]{"cat6Id", "name"});
    }

    /**
     * Shopcat7 with cat7Id and name.
     */
    public synchronized static LOVBean SHOPCAT7() {
        return new LOVBean("SHOPCAT7", Shopcat7.class, SHOPCAT7.class, new String[]{"cat7Id", "name"});
    }

    /**
     * Shopcat8 with cat8Id and name.
     */
    public synchronized static LOVBean SHOPCAT8() {
        return new LOVBean("SHOPCAT8", Shopcat8.class, SHOPCAT8.class, new String[]{"cat8Id", "name"});
    }

    /**
     * Begins the eight SHOPCAT cross-org methods, each with the same entity and names as its plain
     * counterpart.
     */
    public synchronized static LOVBean SHOPCAT1CROSSORG() {
        return new LOVBean("SHOPCAT1CROSSORG", Shopcat1.class, SHOPCAT1CROSSORG.class, new String[]{"cat1Id", "name"});
    }

    /**
     * Cross-org counterpart of SHOPCAT2().
     */
    public synchronized static LOVBean SHOPCAT2CROSSORG() {
        return new LOVBean("SHOPCAT2CROSSORG", Shopcat2.class, SHOPCAT2CROSSORG.class, new String[]{"cat2Id", "name"});
    }

    /**
     * Cross-org counterpart of SHOPCAT3().
     */
    public synchronized static LOVBean SHOPCAT3CROSSORG() {
        return new LOVBean("SHOPCAT3CROSSORG", Shopcat3.class, SHOPCAT3CROSSORG.class, new String[]{"cat3Id", "name"});
    }

    /**
     * Cross-org counterpart of SHOPCAT4().
     */
    public synchronized static LOVBean SHOPCAT4CROSSORG() {
        return new LOVBean("SHOPCAT4CROSSORG", Shopcat4.class, SHOPCAT4CROSSORG.class, new String[]{"cat4Id", "name"});
    }

    /**
     * Cross-org counterpart of SHOPCAT5().
     */
    public synchronized static LOVBean SHOPCAT5CROSSORG() {
        return new LOVBean("SHOPCAT5CROSSORG", Shopcat5.class, SHOPCAT5CROSSORG.class, new String[]{"cat5Id", "name"});
    }

    /**
     * Cross-org counterpart of SHOPCAT6().
     */
    public synchronized static LOVBean SHOPCAT6CROSSORG() {
        return new LOVBean("SHOPCAT6CROSSORG", Shopcat6.class, SHOPCAT6CROSSORG.class, new String[]{"cat6Id", "name"});
    }

    /**
     * Cross-org counterpart of SHOPCAT7().
     */
    public synchronized static LOVBean SHOPCAT7CROSSORG() {
        return new LOVBean("SHOPCAT7CROSSORG", Shopcat7.class, SHOPCAT7CROSSORG.class, new String[]{"cat7Id", "name"});
    }

    /**
     * Cross-org counterpart of SHOPCAT8().
     */
    public synchronized static LOVBean SHOPCAT8CROSSORG() {
        return new LOVBean("SHOPCAT8CROSSORG", Shopcat8.class, SHOPCAT8CROSSORG.class, new String[]{"cat8Id", "name"});
    }

    /**
     * Passes Jobtype with jobtypeId and name.
     */
    public synchronized static LOVBean JOBTYPE() {
        return new LOVBean("JOBTYPE", Jobtype.class, JOBTYPE.class, new String[]{"jobtypeId", "name"});
    }

    /**
     * The id and class are MTMAS, while the entity is MtMap with mapId and mapName.
     */
    public synchronized static LOVBean MTMAS() {
        return new LOVBean("MTMAS", MtMap.class, MTMAS.class, new String[]{"mapId", "mapName"});
    }

    /**
     * The id is DLYTIMESLOT, but the entity is Deliveryzone with dlyZoneId and name, not
     * DeliveryTimeslot.
     */
    public synchronized static LOVBean DLYTIMESLOT() {
        return new LOVBean("DLYTIMESLOT", Deliveryzone.class, DLYTIMESLOT.class, new String[]{"dlyZoneId", "name"});
    }

    /**
     * Passes EpConstructor with constructorId and name; CONSTRUCTORORG repeats it.
     */
    public synchronized static LOVBean CONSTRUCTOR() {
        return new LOVBean("CONSTRUCTOR", EpConstructor.class, CONSTRUCTOR.class, new String[]{"constructorId", "name"});
    }

    /**
     * Passes EpUserGroup with userGroupId and name.
     */
    public synchronized static LOVBean USERGRP() {
        return new LOVBean("USERGRP", EpUserGroup.class, USERGRP.class, new String[]{"userGroupId", "name"});
    }

    /**
     * ORG variant of CONSTRUCTOR().
     */
    public synchronized static LOVBean CONSTRUCTORORG() {
        return new LOVBean("CONSTRUCTORORG", EpConstructor.class, CONSTRUCTORORG.class, new String[]{"constructorId", "name"});
    }

    /**
     * Passes Bommas with stkId, name, model and uomId, the same four names as PRODMAS() apart from
     * the id.
     */
    public synchronized static LOVBean BOMMAS() {
        return new LOVBean("BOMMAS", Bommas.class, BOMMAS.class, new String[]{"stkId", "name", "model", "uomId"});
    }

    /**
     * Passes Bommat with matNo, stkId and stkIdMat, and no name property.
     */
    public synchronized static LOVBean BOMMATNO() {
        return new LOVBean("BOMMATNO", Bommat.class, BOMMATNO.class, new String[]{"matNo", "stkId", "stkIdMat"});
    }

    /**
     * Passes Wotype with wotypeId and description.
     */
    public synchronized static LOVBean WOTYPE() {
        return new LOVBean("WOTYPE", Wotype.class, WOTYPE.class, new String[]{"wotypeId", "description"});
    }

    /**
     * The twelfth Accmas method with accId, accName and glaccgroupId.
     */
    public synchronized static LOVBean ACCMASALLORG() {
        return new LOVBean("ACCMASALLORG", Accmas.class, ACCMASALLORG.class, new String[]{"accId", "accName", "glaccgroupId"});
    }

    /**
     * ORG variant of DEPT() with the same three EpDept names.
     */
    public synchronized static LOVBean DEPTORG() {
        return new LOVBean("DEPTORG", EpDept.class, DEPTORG.class, new String[]{"deptId", "name", "deptName"});
    }

    /**
     * FROM side of an EpDept pair, matching ACCMASFROMORG() in naming.
     */
    public synchronized static LOVBean DEPTFROMORG() {
        return new LOVBean("DEPTFROMORG", EpDept.class, DEPTFROMORG.class, new String[]{"deptId", "name", "deptName"});
    }

    /**
     * TO side of the EpDept pair, with the same arguments as DEPTFROMORG() apart from the name.
     */
    public synchronized static LOVBean DEPTTOORG() {
        return new LOVBean("DEPTTOORG", EpDept.class, DEPTTOORG.class, new String[]{"deptId", "name", "deptName"});
    }

    /**
     * ORG variant of STKGL().
     */
    public synchronized static LOVBean STKGLORG() {
        return new LOVBean("STKGLORG", Stkgl.class, STKGLORG.class, new String[]{"stkglId", "name"});
    }

    /**
     * Passes Storetype with storetypeId and name.
     */
    public synchronized static LOVBean STORETYPE() {
        return new LOVBean("STORETYPE", Storetype.class, STORETYPE.class, new String[]{"storetypeId", "name"});
    }

    /**
     * ORG variant of SUPPLIER() with the same three names.
     */
    public synchronized static LOVBean SUPPLIERORG() {
        return new LOVBean("SUPPLIERORG", Supplier.class, SUPPLIERORG.class, new String[]{"suppId", "name", "nameLang"});
    }

    /**
     * ORG variant of INPUTTAX().
     */
    public synchronized static LOVBean INPUTTAXORG() {
        return new LOVBean("INPUTTAXORG", EpTax.class, INPUTTAXORG.class, new String[]{"taxId", "name"});
    }

    /**
     * ORG variant of OUTPUTTAX().
     */
    public synchronized static LOVBean OUTPUTTAXORG() {
        return new LOVBean("OUTPUTTAXORG", EpTax.class, OUTPUTTAXORG.class, new String[]{"taxId", "name"});
    }

    /**
     * ORG variant of CURR().
     */
    public synchronized static LOVBean CURRORG() {
        return new LOVBean("CURRORG", EpCurr.class, CURRORG.class, new String[]{"currId", "name"});
    }

    /**
     * ORG variant of TERM().
     */
    public synchronized static LOVBean TERMORG() {
        return new LOVBean("TERMORG", EpTerm.class, TERMORG.class, new String[]{"termId", "name"});
    }

    /**
     * ORG variant of ROUTE() with routeId and description.
     */
    public synchronized static LOVBean ROUTEORG() {
        return new LOVBean("ROUTEORG", Routemas.class, ROUTEORG.class, new String[]{"routeId", "description"});
    }

    /**
     * ORG variant of STOREMAS() with storeId and name.
     */
    public synchronized static LOVBean STOREMASORG() {
        return new LOVBean("STOREMASORG", Storemas.class, STOREMASORG.class, new String[]{"storeId", "name"});
    }

    /**
     * Uses Csmas with csId, name and nameLang, leaving out the csFlg that CSMAS() lists.
     */
    public synchronized static LOVBean ACCORG() {
        return new LOVBean("ACCORG", Csmas.class, ACCORG.class, new String[]{"csId", "name", "nameLang"});
    }

    /**
     * Uses EpUserAll from com.bririren.beans with userId and name.
     */
    public synchronized static LOVBean USERGRPVIEW() {
        return new LOVBean("USERGRPVIEW", EpUserAll.class, USERGRPVIEW.class, new String[]{"userId", "name"});
    }

    /**
     * Uses EpEmpAll with empId and name only.
     */
    public synchronized static LOVBean EPEMPALL() {
        return new LOVBean("EPEMPALL", EpEmpAll.class, EPEMPALL.class, new String[]{"empId", "name"});
    }

    /**
     * The id is DISTFORMULA, while the entity is GoodsDistFormula with formulaId and name.
     */
    public synchronized static LOVBean DISTFORMULA() {
        return new LOVBean("DISTFORMULA", GoodsDistFormula.class, DISTFORMULA.class, new String[]{"formulaId", "name"});
    }

    /**
     * Passes PosMcGrp with mcgrpId and name.
     */
    public synchronized static LOVBean POSMCGRP() {
        return new LOVBean("POSMCGRP", PosMcGrp.class, POSMCGRP.class, new String[]{"mcgrpId", "name"});
    }

    /**
     * Passes Wfnodegroup with wfnodegroupId and name.
     */
    public synchronized static LOVBean WFNODEGROUP() {
        return new LOVBean("WFNODEGROUP", Wfnodegroup.class, WFNODEGROUP.class, new String[]{"wfnodegroupId", "name"});
    }

    /**
     * Passes Notetype with notetypeId and name.
     */
    public synchronized static LOVBean NOTETYPE() {
        return new LOVBean("NOTETYPE", Notetype.class, NOTETYPE.class, new String[]{"notetypeId", "name"});
    }

    /**
     * Passes Bankmasacc with accId and bankId, pairing the account id of the Accmas lists with the
     * bank id of BANKMAS().
     */
    public synchronized static LOVBean BANKMASACC() {
        return new LOVBean("BANKMASACC", Bankmasacc.class, BANKMASACC.class, new String[]{"accId", "bankId"});
    }

    /**
     * Passes Pointadjtype with adjtypeId and name.
     */
    public synchronized static LOVBean POINTADJTYPE() {
        return new LOVBean("POINTADJTYPE", Pointadjtype.class, POINTADJTYPE.class, new String[]{"adjtypeId", "name"});
    }

    /**
     * Same PosPrintVariable entity and single variable name as BARCODEPRNVAR().
     */
    public synchronized static LOVBean POSPRNVAR() {
        return new LOVBean("POSPRNVAR", PosPrintVariable.class, POSPRNVAR.class, new String[]{"variable"});
    }

    /**
     * Passes Routeopt with optNo, routeId and description.
     */
    public synchronized static LOVBean ROUTEOPT() {
        return new LOVBean("ROUTEOPT", Routeopt.class, ROUTEOPT.class, new String[]{"optNo", "routeId", "description"});
    }

    /**
     * Passes EpWeatherCity with cityCode and name.
     */
    public synchronized static LOVBean WEATHERCITY() {
        return new LOVBean("WEATHERCITY", EpWeatherCity.class, WEATHERCITY.class, new String[]{"cityCode", "name"});
    }

    /**
     * Passes EpPack with packId and packName.
     */
    public synchronized static LOVBean PACK() {
        return new LOVBean("PACK", EpPack.class, PACK.class, new String[]{"packId", "packName"});
    }

    /**
     * Uses StoremasLocView from com.bririren.beans with storeId and name.
     */
    public synchronized static LOVBean STOREMASLOC() {
        return new LOVBean("STOREMASLOC", StoremasLocView.class, STOREMASLOC.class, new String[]{"storeId", "name"});
    }

    /**
     * Same StoremasLocView arguments as STOREMASLOC().
     */
    public synchronized static LOVBean STOREMASLOC3() {
        return new LOVBean("STOREMASLOC3", StoremasLocView.class, STOREMASLOC3.class, new String[]{"storeId", "name"});
    }

    /**
     * Passes EpRockkey with the names rockey and statusFlg.
     */
    public synchronized static LOVBean ROCKKEY() {
        return new LOVBean("ROCKKEY", EpRockkey.class, ROCKKEY.class, new String[]{"rockey", "statusFlg"});
    }

    /**
     * Passes EpSysLov with lovId and lovName.
     */
    public synchronized static LOVBean LOVMAS() {
        return new LOVBean("LOVMAS", EpSysLov.class, LOVMAS.class, new String[]{"lovId", "lovName"});
    }

    /**
     * Passes EpLang with charset and description.
     */
    public synchronized static LOVBean LANG() {
        return new LOVBean("LANG", EpLang.class, LANG.class, new String[]{"charset", "description"});
    }

    /**
     * Uses the six-argument form like POSDISCMASASSIGN(): LocRoleView with locId, locName, roleId
     * and roleName, an empty TransformSupport array, and the extra string "combinedKey".
     */
    public synchronized static LOVBean LOCROLE() {
        return new LOVBean("LOCROLE", LocRoleView.class, LOCROLE.class, new String[]{"locId", "locName", "roleId", "roleName"}, new TransformSupport[]{}, "combinedKey");
    }

    /**
     * Same six-name Customer list as CUSTOMER(), under the INORG id and class.
     */
    public synchronized static LOVBean CUSTOMERINORG() {
        return new LOVBean("CUSTOMERINORG", Customer.class, CUSTOMERINORG.class, new String[]{"custId", "name", "nameLang", "customercatId", "phone", "smsPhone"});
    }

    /**
     * Same three-name Supplier list as SUPPLIER(), under the INORG id and class.
     */
    public synchronized static LOVBean SUPPLIERINORG() {
        return new LOVBean("SUPPLIERINORG", Supplier.class, SUPPLIERINORG.class, new String[]{"suppId", "name", "nameLang"});
    }

    /**
     * Passes EpEmpGroup with empGroupId and name; EMPGROUPORG repeats it.
     */
    public synchronized static LOVBean EMPGROUP() {
        return new LOVBean("EMPGROUP", EpEmpGroup.class, EMPGROUP.class, new String[]{"empGroupId", "name"});
    }

    /**
     * ORG variant of EMPGROUP().
     */
    public synchronized static LOVBean EMPGROUPORG() {
        return new LOVBean("EMPGROUPORG", EpEmpGroup.class, EMPGROUPORG.class, new String[]{"empGroupId", "name"});
    }

    /**
     * Passes Lcfmas with lcfId and name.
     */
    public synchronized static LOVBean LCFMAS() {
        return new LOVBean("LCFMAS", Lcfmas.class, LCFMAS.class, new String[]{"lcfId", "name"});
    }

    /**
     * Passes Prostoremas with procureId and name.
     */
    public synchronized static LOVBean PROSTOREMAS() {
        return new LOVBean("PROSTOREMAS", Prostoremas.class, PROSTOREMAS.class, new String[]{"procureId", "name"});
    }

    /**
     * Passes Shopcuststoremas with csId, name and accType; ACCCASHFLOWMASL and ACCCASHFLOWMASR use
     * the same three names.
     */
    public synchronized static LOVBean SHOPCUSTSTOREMAS() {
        return new LOVBean("SHOPCUSTSTOREMAS", Shopcuststoremas.class, SHOPCUSTSTOREMAS.class, new String[]{"csId", "name", "accType"});
    }

    /**
     * Uses Acccashflowmas with csId, name and accType.
     */
    public synchronized static LOVBean ACCCASHFLOWMASL() {
        return new LOVBean("ACCCASHFLOWMASL", Acccashflowmas.class, ACCCASHFLOWMASL.class, new String[]{"csId", "name", "accType"});
    }

    /**
     * Same Acccashflowmas arguments as ACCCASHFLOWMASL(); only the trailing letter of the id and
     * class differs.
     */
    public synchronized static LOVBean ACCCASHFLOWMASR() {
        return new LOVBean("ACCCASHFLOWMASR", Acccashflowmas.class, ACCCASHFLOWMASR.class, new String[]{"csId", "name", "accType"});
    }

    /**
     * Passes Fiformular with forId and name.
     */
    public synchronized static LOVBean FIFORMULAR() {
        return new LOVBean("FIFORMULAR", Fiformular.class, FIFORMULAR.class, new String[]{"forId", "name"});
    }

    /**
     * Passes Stkmas with five names, stkId, name, model, uomId and nameLang, and no transform.
     * Seven methods here use this list: STKMAS, STKMASINV, STKMASCHARGE, STKMASCROSSORG,
     * STKMASINVINPUT, STKMASPURINPUT and STKMASSALESINPUT.
     */
    public synchronized static LOVBean STKMAS() {
        return new LOVBean("STKMAS", Stkmas.class, STKMAS.class, new String[]{"stkId", "name", "model", "uomId", "nameLang"});
    }

    /**
     * Same five Stkmas names as STKMAS().
     */
    public synchronized static LOVBean STKMASINV() {
        return new LOVBean("STKMASINV", Stkmas.class, STKMASINV.class, new String[]{"stkId", "name", "model", "uomId", "nameLang"});
    }

    /**
     * Same five Stkmas names as STKMAS().
     */
    public synchronized static LOVBean STKMASCHARGE() {
        return new LOVBean("STKMASCHARGE", Stkmas.class, STKMASCHARGE.class, new String[]{"stkId", "name", "model", "uomId", "nameLang"});
    }

    /**
     * Cross-org counterpart of STKMAS(), without the lineType that ITEMMASCROSSORG() lists.
     */
    public synchronized static LOVBean STKMASCROSSORG() {
        return new LOVBean("STKMASCROSSORG", Stkmas.class, STKMASCROSSORG.class, new String[]{"stkId", "name", "model", "uomId", "nameLang"});
    }

    /**
     * Uses StkmasCust with stkIdCust and remark.
     */
    public synchronized static LOVBean STKMASCUST() {
        return new LOVBean("STKMASCUST", StkmasCust.class, STKMASCUST.class, new String[]{"stkIdCust", "remark"});
    }

    /**
     * Same five Stkmas names; the INPUT methods differ from STKMAS() only in id and class.
     */
    public synchronized static LOVBean STKMASINVINPUT() {
        return new LOVBean("STKMASINVINPUT", Stkmas.class, STKMASINVINPUT.class, new String[]{"stkId", "name", "model", "uomId", "nameLang"});
    }

    /**
     * Purchase INPUT variant of the Stkmas list.
     */
    public synchronized static LOVBean STKMASPURINPUT() {
        return new LOVBean("STKMASPURINPUT", Stkmas.class, STKMASPURINPUT.class, new String[]{"stkId", "name", "model", "uomId", "nameLang"});
    }

    /**
     * Sales INPUT variant of the Stkmas list.
     */
    public synchronized static LOVBean STKMASSALESINPUT() {
        return new LOVBean("STKMASSALESINPUT", Stkmas.class, STKMASSALESINPUT.class, new String[]{"stkId", "name", "model", "uomId", "nameLang"});
    }

    /**
     * Supplier-side twin of STKMASCUST(): StkmasSupp with stkIdSupp and remark.
     */
    public synchronized static LOVBean STKMASSUPP() {
        return new LOVBean("STKMASSUPP", StkmasSupp.class, STKMASSUPP.class, new String[]{"stkIdSupp", "remark"});
    }

    /**
     * Passes Womas with docId, description and stkId.
     */
    public synchronized static LOVBean WOMAS() {
        return new LOVBean("WOMAS", Womas.class, WOMAS.class, new String[]{"docId", "description", "stkId"});
    }

    /**
     * Same Womas arguments as WOMAS().
     */
    public synchronized static LOVBean WOMAS_OL() {
        return new LOVBean("WOMAS_OL", Womas.class, WOMAS_OL.class, new String[]{"docId", "description", "stkId"});
    }

    /**
     * Passes Segamount with asegId and asegName; the segment methods that follow use the letters
     * d, p and h in the same pattern.
     */
    public synchronized static LOVBean SEGAMOUNT() {
        return new LOVBean("SEGAMOUNT", Segamount.class, SEGAMOUNT.class, new String[]{"asegId", "asegName"});
    }

    /**
     * Segdisc with dsegId and dsegName.
     */
    public synchronized static LOVBean SEGDISC() {
        return new LOVBean("SEGDISC", Segdisc.class, SEGDISC.class, new String[]{"dsegId", "dsegName"});
    }

    /**
     * Segprice with psegId and psegName.
     */
    public synchronized static LOVBean SEGPRICE() {
        return new LOVBean("SEGPRICE", Segprice.class, SEGPRICE.class, new String[]{"psegId", "psegName"});
    }

    /**
     * Seghrs with hsegId and hsegName.
     */
    public synchronized static LOVBean SEGHRS() {
        return new LOVBean("SEGHRS", Seghrs.class, SEGHRS.class, new String[]{"hsegId", "hsegName"});
    }

    /**
     * Passes Frptformatmas with frptformatId and name.
     */
    public synchronized static LOVBean FRPTFORMATMAS() {
        return new LOVBean("FRPTFORMATMAS", Frptformatmas.class, FRPTFORMATMAS.class, new String[]{"frptformatId", "name"});
    }

    /**
     * Passes Bulletintype with bulletintypeId and name.
     */
    public synchronized static LOVBean BULLETINTYPE() {
        return new LOVBean("BULLETINTYPE", Bulletintype.class, BULLETINTYPE.class, new String[]{"bulletintypeId", "name"});
    }

    /**
     * Passes EpDocType with doctypeId and name.
     */
    public synchronized static LOVBean EPDOCTYPE() {
        return new LOVBean("EPDOCTYPE", EpDocType.class, EPDOCTYPE.class, new String[]{"doctypeId", "name"});
    }

    /**
     * Passes Misctype with misctypeId and name.
     */
    public synchronized static LOVBean MISCTYPE() {
        return new LOVBean("MISCTYPE", Misctype.class, MISCTYPE.class, new String[]{"misctypeId", "name"});
    }

    /**
     * Passes Podmas with podId and name.
     */
    public synchronized static LOVBean PODMAS() {
        return new LOVBean("PODMAS", Podmas.class, PODMAS.class, new String[]{"podId", "name"});
    }

    /**
     * Passes Stkattr2mas with stkattr2 and name.
     */
    public synchronized static LOVBean STKATTR2MAS() {
        return new LOVBean("STKATTR2MAS", Stkattr2mas.class, STKATTR2MAS.class, new String[]{"stkattr2", "name"});
    }

    /**
     * CustomerAddr list with fourteen names, the largest address list here: the LOCFORORG() twelve
     * plus attnTo after name and zoneId after countryId. Like the other address lists it is
     * returned through setIgnoreInitialFilterString(true).
     */
    public synchronized static LOVBean CUSTOMERADDR() {
        return new LOVBean("CUSTOMERADDR", CustomerAddr.class, CUSTOMERADDR.class, new String[]{"recKey", "name", "attnTo", "address1", "address2", "address3", "address4", "cityId", "stateId", "countryId", "zoneId", "postalcode", "phone", "fax"}).setIgnoreInitialFilterString(true);
    }

    /**
     * Passes UomView from com.bririren.beans with uom, uomRatio and uomId, with the id listed
     * last.
     */
    public synchronized static LOVBean UOMREFSTK() {
        return new LOVBean("UOMREFSTK", UomView.class, UOMREFSTK.class, new String[]{"uom", "uomRatio", "uomId"});
    }

    /**
     * Passes Acccustsupp with five names: accId, accName, currId, contAcc and accType.
     */
    public synchronized static LOVBean ACCCUSTSUPP() {
        return new LOVBean("ACCCUSTSUPP", Acccustsupp.class, ACCCUSTSUPP.class, new String[]{"accId", "accName", "currId", "contAcc", "accType"});
    }

    /**
     * Passes Expdistmas with refId, description and itemRef.
     */
    public synchronized static LOVBean EXPDISTMAS() {
        return new LOVBean("EXPDISTMAS", Expdistmas.class, EXPDISTMAS.class, new String[]{"refId", "description", "itemRef"});
    }

    /**
     * Passes Mluom with mluomId and remark.
     */
    public synchronized static LOVBean MLUOM() {
        return new LOVBean("MLUOM", Mluom.class, MLUOM.class, new String[]{"mluomId", "remark"});
    }

    /**
     * Passes Lettertype with letterId and subject.
     */
    public synchronized static LOVBean LETTERTYPE() {
        return new LOVBean("LETTERTYPE", Lettertype.class, LETTERTYPE.class, new String[]{"letterId", "subject"});
    }

    /**
     * Passes Qtyarea with qtyareaId and name.
     */
    public synchronized static LOVBean QTYAREA() {
        return new LOVBean("QTYAREA", Qtyarea.class, QTYAREA.class, new String[]{"qtyareaId", "name"});
    }

    /**
     * Passes CustomerContact with firstName, lastName, titleId and position; titleId is the id
     * CRMTITLE() lists.
     */
    public synchronized static LOVBean CUSTCONTACT() {
        return new LOVBean("CUSTCONTACT", CustomerContact.class, CUSTCONTACT.class, new String[]{"firstName", "lastName", "titleId", "position"});
    }

    /**
     * Same four names as CUSTCONTACT(), against CrmleadContact.
     */
    public synchronized static LOVBean CRMLEADCONTACT() {
        return new LOVBean("CRMLEADCONTACT", CrmleadContact.class, CRMLEADCONTACT.class, new String[]{"firstName", "lastName", "titleId", "position"});
    }

    /**
     * Passes EpRpt with rptCode, name and appCode, the last method in the class.
     */
    public synchronized static LOVBean EPRPT() {
        return new LOVBean("EPRPT", EpRpt.class, EPRPT.class, new String[]{"rptCode", "name", "appCode"});
    }

}
