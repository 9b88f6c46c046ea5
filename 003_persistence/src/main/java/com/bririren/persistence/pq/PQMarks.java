package com.bririren.persistence.pq;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.LocaleAdapter;
import java.util.Locale;

/**
 * Static factory methods. Each one builds a post-query transform that looks up
 * a display name or description from a related table.
 */
public class PQMarks {

    public synchronized static TransformSupport Customercat8_Name() {
        return new SimpleDatabasePostQuery("cat8Id", "cat8Name", "CUSTOMERCAT8", "name", new String[]{"cat8Id", "orgId"});
    }
    
    public synchronized static TransformSupport Customercat_PbCustomercatName() {
        return new SimpleDatabasePostQuery("pbCustomercatId", "pbCustomercatName", "CUSTOMERCAT", "name", new String[]{"customercatId","orgId"}, new String[]{"pbCustomercatId", "orgId"});
    }
    
    public synchronized static TransformSupport Customercat_CustcatName() {
        return new SimpleDatabasePostQuery("custcatId", "custcatName", "CUSTOMERCAT", "name", new String[]{"customercatId", "orgId"}, new String[]{"custcatId", "orgId"});
    }
    
    public synchronized static TransformSupport Customergroup_Name() {
        return new SimpleDatabasePostQuery("customergroupId", "customergroupName", "CUSTOMERGROUP", "name");
    }
    
    public synchronized static TransformSupport Customergroup_PbCustomergroupName() {
        return new SimpleDatabasePostQuery("pbCustomergroupId", "pbCustomergroupName", "CUSTOMERGROUP", "name", new String[]{"customergroupId"}, new String[]{"pbCustomergroupId"});
    }
    
    public synchronized static TransformSupport Customergroup_CustgroupName() {
        return new SimpleDatabasePostQuery("custgroupId", "custgroupName", "CUSTOMERGROUP", "name", new String[]{"customergroupId"}, new String[]{"custgroupId"});
    }
    
    public synchronized static TransformSupport DeliveryTimelot_Timeframe() {
        return new SimpleDatabasePostQuery("timeslotId", "timeframe", "DELIVERY_TIMESLOT", "timeframe", new String[]{"timeslotId", "orgId"});
    }
    
    public synchronized static TransformSupport Dlycode_Name() {
        return new SimpleDatabasePostQuery("dlycodeId", "dlycodeName", "DLYCODE", "name");
    }
    
    public synchronized static TransformSupport Dlytype_Name() {
        return new SimpleDatabasePostQuery("dlytypeId", "dlytypeName", "DLYTYPE", "name");
    }
    
    public synchronized static TransformSupport EpAddrtype_Name() {
        return new SimpleDatabasePostQuery("addrId", "addrName", "EP_ADDRTYPE", "name");
    }
    
    public synchronized static TransformSupport EpApp_AppName() {
        return new SimpleDatabasePostQuery("appCode", "appName", "EP_APP", "appName");
    }    
    
    public synchronized static TransformSupport EpApp_AppId() {
        return new SimpleDatabasePostQuery("appCode", "appId", "EP_APP", "appId");
    }    
    
    public synchronized static TransformSupport EpApp_ClrSrcCodeName() {
        return new SimpleDatabasePostQuery("clrSrcCode", "clrSrcCodeName", "EP_APP", "appName", new String[]{"appCode"}, new String[]{"clrSrcCode"});
    }    
    
    public synchronized static TransformSupport EpApp_RefAppName() {
        return new SimpleDatabasePostQuery("refAppCode", "RefAppName", "EP_APP", "appName", new String[]{"appCode"}, new String[]{"refAppCode"});
    }    
    
    public synchronized static TransformSupport Epbmas_Name() {
        return new SimpleDatabasePostQuery("epbId", "epbName", "EPBMAS", "name");
    }
    
    public synchronized static TransformSupport Epbsms_Message() {
        return new SimpleDatabasePostQuery("smsId", "smsMessage", "EPBSMS", "message");
    }
    
    public synchronized static TransformSupport EpCity_DcityName() {
        return new SimpleDatabasePostQuery("dcityId", "dcityName", "EP_CITY", "name", new String[]{"cityId"}, new String[]{"dcityId"});
    }
    
    public synchronized static TransformSupport EpCity_Name() {
        return new SimpleDatabasePostQuery("cityId", "cityName", "EP_CITY", "name");
    }
    
    public synchronized static TransformSupport EpCity_WeatherCityName() {
        return new SimpleDatabasePostQuery("weatherCityId", "weatherCityName", "EP_CITY", "name", new String[]{"cityId"}, new String[]{"weatherCityId"});
    }
    
    public synchronized static TransformSupport EpCountry_DcountryName() {
        return new SimpleDatabasePostQuery("dcountryId", "dcountryName", "EP_COUNTRY", "name", new String[]{"countryId"}, new String[]{"dcountryId"});
    }
    
    public synchronized static TransformSupport EpCountry_Name() {
        return new SimpleDatabasePostQuery("countryId", "countryName", "EP_COUNTRY", "name");
    }
    
    public synchronized static TransformSupport EpCurr_CurrRate() {
        return new SimpleDatabasePostQuery("currId", "currRate", "EP_CURR", "currRate", new String[]{"currId", "orgId"});
    }
    
    public synchronized static TransformSupport EpCurr_Name() {
        return new SimpleDatabasePostQuery("currId", "currName", "EP_CURR", "name", new String[]{"currId", "orgId"});
    }
    
    public synchronized static TransformSupport EpDept_Name() {
        return new SimpleDatabasePostQuery("deptId", "deptName", "EP_DEPT", "name", new String[]{"deptId", "orgId"});
    }
    
    public synchronized static TransformSupport EpDivision_Name() {
        return new SimpleDatabasePostQuery("divId", "divName", "EP_DIVISION", "name", new String[]{"divId", "orgId"});
    }
    
    public synchronized static TransformSupport EpDocType_Name() {
        return new SimpleDatabasePostQuery("doctypeId", "doctypeName", "EP_DOC_TYPE", "name");
    }
    
    public synchronized static TransformSupport EpEmp_Name() {
        return new SimpleDatabasePostQuery("empId", "empName", "EP_EMP", "name", new String[]{"empId", "orgId"});
    }
    
    public synchronized static TransformSupport EpEmp_PbEmpName() {
        return new SimpleDatabasePostQuery("pbEmpId", "pbEmpName", "EP_EMP", "name", new String[]{"empId"}, new String[]{"pbEmpId"});
    }
    
    public synchronized static TransformSupport EpEmp_NewEmpName() {
        return new SimpleDatabasePostQuery("newEmpId", "newEmpName", "EP_EMP", "name", new String[]{"empId", "orgId"}, new String[]{"newEmpId", "orgId"});
    }
    
    public synchronized static TransformSupport EpEmpALL_EmpName() {
        return new SimpleDatabasePostQuery("empId", "empName", "EP_EMP_ALL", "name", new String[]{"empId", "orgId"});
    }
    
    public synchronized static TransformSupport EpEmpNoOrg_EmpName() {
        return new SimpleDatabasePostQuery("empId", "empName", "EP_EMP", "name", new String[]{"empId"});
    }
    
    public synchronized static TransformSupport EpLang_CharSetName() {
        return new SimpleDatabasePostQuery("charSet", "charSetName", "EP_LANG", "description", new String[]{"charset"}, new String[]{"charSet"});
    }
    
    public synchronized static TransformSupport EpLang_Description() {
        return new SimpleDatabasePostQuery("charset", "charsetDescription", "EP_LANG", "description");
    }
    
    public synchronized static TransformSupport EpLoc_Name() {
        return new SimpleDatabasePostQuery("locId", "locName", "EP_LOC", "name");
    }
    
    public synchronized static TransformSupport EpLoc_PbLocName() {
        return new SimpleDatabasePostQuery("pbLocId", "pbLocName", "EP_LOC", "name", new String[]{"locId"}, new String[]{"pbLocId"});
    }
    
    public synchronized static TransformSupport EpLoc_WorkLocName() {
        return new SimpleDatabasePostQuery("workLocId", "workLocName", "EP_LOC", "name", new String[]{"locId"}, new String[]{"workLocId"});
    }
    
    public synchronized static TransformSupport EpLoc_RefLocName() {
        return new SimpleDatabasePostQuery("refLocId", "refLocName", "EP_LOC", "name", new String[]{"locId"}, new String[]{"refLocId"});
    }
    
    public synchronized static TransformSupport EpOrg_Name() {
        return new SimpleDatabasePostQuery("orgId", "orgName", "EP_ORG", "name");
    }
    
    public synchronized static TransformSupport EpOrg_OrgNameF() {
        return new SimpleDatabasePostQuery("orgIdF", "orgNameF", "EP_ORG", "name", new String[]{"orgId"}, new String[]{"orgIdF"});
    }
    
    public synchronized static TransformSupport EpOrg_RefOrgName() {
        return new SimpleDatabasePostQuery("refOrgId", "refOrgName", "EP_ORG", "name", new String[]{"orgId"}, new String[]{"refOrgId"});
    }
    
    public synchronized static TransformSupport EpPack_PackName() {
        return new SimpleDatabasePostQuery("packId", "packName", "EP_PACK", "packName");
    }
    
    public synchronized static TransformSupport EpRole_Name() {
        return new SimpleDatabasePostQuery("roleId", "roleName", "EP_ROLE", "name");
    }
    
    public synchronized static TransformSupport EpState_DstateName() {
        return new SimpleDatabasePostQuery("dstateId", "dstateName", "EP_STATE", "name", new String[]{"stateId"}, new String[]{"dstateId"});
    }
    
    public synchronized static TransformSupport EpState_Name() {
        return new SimpleDatabasePostQuery("stateId", "stateName", "EP_STATE", "name");
    }
    
    public synchronized static TransformSupport EpSysLov_LovName() {
        return new SimpleDatabasePostQuery("lovId", "lovName", "EP_SYS_LOV", "lovName");
    }
    
    public synchronized static TransformSupport EpTax_Name() {
        return new SimpleDatabasePostQuery("taxId", "taxName", "EP_TAX", "name", new String[]{"taxId", "orgId"});
    }
    
    public synchronized static TransformSupport EpTerm_Name() {
        return new SimpleDatabasePostQuery("termId", "termName", "EP_TERM", "name", new String[]{"termId", "orgId"});
    }
   
    public synchronized static TransformSupport EpUser_ActionUserName() {
        return new SimpleDatabasePostQuery("actionUserId", "actionUserName", "EP_USER", "name", new String[]{"userId"}, new String[]{"actionUserId"});
    }
    
    public synchronized static TransformSupport EpUser_AgentUserName() {
        return new SimpleDatabasePostQuery("agentUserId", "agentUserName", "EP_USER", "name", new String[]{"userId"}, new String[]{"agentUserId"});
    }    
    
    public synchronized static TransformSupport EpUser_CreateUserName() {
        return new SimpleDatabasePostQuery("createUserId", "createUserName", "EP_USER", "name", new String[]{"userId"}, new String[]{"createUserId"});
    }
    
    public synchronized static TransformSupport EpUser_CloseUserName() {
        return new SimpleDatabasePostQuery("closeUserId", "closeUserName", "EP_USER", "name", new String[]{"userId"}, new String[]{"closeUserId"});
    }
    
    public synchronized static TransformSupport EpUser_Name() {
        return new SimpleDatabasePostQuery("userId", "userName", "EP_USER", "name");
    }    
    
    public synchronized static TransformSupport EpUser_TeamUserName() {
        return new SimpleDatabasePostQuery("teamUserId", "teamUserName", "EP_USER", "name", new String[]{"userId"}, new String[]{"teamUserId"});
    }    
    
    public synchronized static TransformSupport EpUser_LastUserName() {
        return new SimpleDatabasePostQuery("lastUserId", "lastUserName", "EP_USER", "name", new String[]{"userId"}, new String[]{"lastUserId"});
    }    
    
    public synchronized static TransformSupport EpUserAll_Name() {
        return new SimpleDatabasePostQuery("userId", "userName", "EP_USER_ALL", "name");
    }    
    
    public synchronized static TransformSupport EpUserAll_CsName() {
        return new SimpleDatabasePostQuery("csId", "csName", "EP_USER_ALL", "name", new String[]{"userId"}, new String[]{"csId"});
    }    
    
    public synchronized static TransformSupport EpUserGroup_Name() {
        return new SimpleDatabasePostQuery("userGroupId", "userGroupName", "EP_USER_GROUP", "name");
    }    
    
    public synchronized static TransformSupport EpUsers_Name() {
        return new SimpleDatabasePostQuery("userId", "userName", "EP_USERS", "name");
    }   
    
    public synchronized static TransformSupport EpUser_CheckUserName() {
        return new SimpleDatabasePostQuery("checkUserId", "checkUserName", "EP_USER", "name", new String[]{"userId"}, new String[]{"checkUserId"});
    }
    
    public synchronized static TransformSupport EpUser_PostUserName() {
        return new SimpleDatabasePostQuery("postUserId", "postUserName", "EP_USER", "name", new String[]{"userId"}, new String[]{"postUserId"});
    }
    
    public synchronized static TransformSupport EpUser_PickUserName() {
        return new SimpleDatabasePostQuery("pickUserId", "pickUserName", "EP_USER", "name", new String[]{"userId"}, new String[]{"pickUserId"});
    }

    public synchronized static TransformSupport EpUser_AppointUserName() {
        return new SimpleDatabasePostQuery("appointUserId", "appointUserName", "EP_USER", "name", new String[]{"userId"}, new String[]{"appointUserId"});
    }
    
    public synchronized static TransformSupport EpUser_AckUserName() {
        return new SimpleDatabasePostQuery("ackUserId", "ackUserName", "EP_USER", "name", new String[]{"userId"}, new String[]{"ackUserId"});
    }
    
    public synchronized static TransformSupport EpUser_PayUserName() {
        return new SimpleDatabasePostQuery("payUserId", "payUserName", "EP_USER", "name", new String[]{"userId"}, new String[]{"payUserId"});
    }
    
    public synchronized static TransformSupport EpUser_CompleteUserName() {
        return new SimpleDatabasePostQuery("completeUserId", "completeUserName", "EP_USER", "name", new String[]{"userId"}, new String[]{"completeUserId"});
    }

    public synchronized static TransformSupport EpWeatherCity_Name() {
        return new SimpleDatabasePostQuery("cityCode", "cityName", "EP_WEATHER_CITY", "name");
    }
    
    public synchronized static TransformSupport EpZone_DzoneName() {
        return new SimpleDatabasePostQuery("dzoneId", "dzoneName", "EP_ZONE", "name", new String[]{"zoneId"}, new String[]{"dzoneId"});
    }
    
    public synchronized static TransformSupport EpZone_Name() {
        return new SimpleDatabasePostQuery("zoneId", "zoneName", "EP_ZONE", "name");
    }    
    
    public synchronized static TransformSupport Equipmentmas_Description() {
        return new SimpleDatabasePostQuery("equipmentId", "equipmentDescription", "EQUIPMENTMAS", "description");
    }
    
    public synchronized static TransformSupport Fgrtype_Description() {
        return new SimpleDatabasePostQuery("fgrtypeId", "fgrtypeDescription", "FGRTYPE", "description");
    }
    
    public synchronized static TransformSupport Glaccgroup_Name() {
        return new SimpleDatabasePostQuery("glaccgroupId", "glaccgroupName", "GLACCGROUP", "name");
    }

    public synchronized static TransformSupport GlanaDtl_Name() {
        return new SimpleDatabasePostQuery("code", "codeName", "GLANA_DTL", "name");
    }    
    
    public synchronized static TransformSupport GoodsDistFormula_Name() {
        return new SimpleDatabasePostQuery("formulaId", "formulaName", "GOODS_DIST_FORMULA", "name");
    }
    
    public synchronized static TransformSupport Invmove_Name() {
        return new SimpleDatabasePostQuery("invmoveId", "invmoveName", "INVMOVE", "name", new String[]{"invmoveId"});
    }
    
    public synchronized static TransformSupport InvSegmas_Name() {
        return new SimpleDatabasePostQuery("segId", "segName", "INV_SEGMAS", "name");
    }
    
    public synchronized static TransformSupport Invtrntype_Name() {
        return new SimpleDatabasePostQuery("invtrntypeId", "invtrntypeName", "INVTRNTYPE", "name", new String[]{"invtrntypeId", "orgId"});
    }
    
    public synchronized static TransformSupport Iqc_Name() {
        return new SimpleDatabasePostQuery("iqcId", "iqcName", "QC", "name", new String[]{"qcId"}, new String[]{"iqcId"});
    }
    
    public synchronized static TransformSupport Itemmas_Name() {
        return new SimpleDatabasePostQuery("stkId", "stkName", "ITEMMAS", "name");
    }
    
    public synchronized static TransformSupport Jobtype_Name() {
        return new SimpleDatabasePostQuery("jobtypeId", "jobtypeName", "JOBTYPE", "name");
    }

    public synchronized static TransformSupport Leasemas_Description() {
        return new SimpleDatabasePostQuery("leaseId", "leaseDescription", "LEASEMAS", "description");
    }
    
    public synchronized static TransformSupport Leavetype_Name() {
        return new SimpleDatabasePostQuery("leavetypeId", "leavetypeName", "LEAVETYPE", "name");
    }  
    
    public synchronized static TransformSupport MallcamGrp_Name() {
        return new SimpleDatabasePostQuery("mallgrpId", "mallgrpName", "MALLCAM_GRP", "name");
    }
    
    public synchronized static TransformSupport Mallexpmas_Name() {
        return new SimpleDatabasePostQuery("mallexpId", "mallexpName", "MALLEXPMAS", "name");
    }     
    
    public synchronized static TransformSupport Marking_Name() {
        return new SimpleDatabasePostQuery("marking", "markingName", "MARKING", "name");
    }
    
    public synchronized static TransformSupport Matintype_Description() {
        return new SimpleDatabasePostQuery("matintypeId", "matintypeDescription", "MATINTYPE", "description");
    }
    
    public synchronized static TransformSupport Matouttype_Description() {
        return new SimpleDatabasePostQuery("matouttypeId", "matouttypeDescription", "MATOUTTYPE", "description");
    }
    
    public synchronized static TransformSupport Mlchg_Name() {
        return new SimpleDatabasePostQuery("chgId", "chgName", "MLCHG", "name");
    }
    
    public synchronized static TransformSupport Mlloc_Name() {
        return new SimpleDatabasePostQuery("mllocId", "mllocName", "MLLOC", "name");
    }
    
    public synchronized static TransformSupport Mlowner_Name() {
        return new SimpleDatabasePostQuery("mlownerId", "mlownerName", "MLOWNER", "name");
    }
    
    public synchronized static TransformSupport Mlvessel_Name() {
        return new SimpleDatabasePostQuery("vslId", "vslName", "MLVESSEL", "name");
    }
    
    public synchronized static TransformSupport Mlvsltype_Name() {
        return new SimpleDatabasePostQuery("vsltypeId", "vsltypeName", "MLVSLTYPE", "name");
    }
    
    public synchronized static TransformSupport Notetype_Name() {
        return new SimpleDatabasePostQuery("notetypeId", "notetypeName", "NOTETYPE", "name");
    }
    
    public synchronized static TransformSupport Optmas_Description() {
        return new SimpleDatabasePostQuery("optId", "optDescription", "OPTMAS", "description");
    }

    public synchronized static TransformSupport Paytype_Name() {
        return new SimpleDatabasePostQuery("payId", "payName", "PAYTYPE", "name");
    }
    
    public synchronized static TransformSupport Plumasall_Name() {
        return new SimpleDatabasePostQuery("pluId", "pluName", "PLUMASALL", "name");
    }
    
    public synchronized static TransformSupport Plumaspur_Name() {
        return new SimpleDatabasePostQuery("pluId", "pluName", "PLUMASPUR", "name");
    }
    
    public synchronized static TransformSupport Plumassale_Name() {
        return new SimpleDatabasePostQuery("pluId", "pluName", "PLUMASSALE", "name");
    }
    
    public synchronized static TransformSupport Pointadjtype_Name() {
        return new SimpleDatabasePostQuery("adjtypeId", "adjtypeName", "POINTADJTYPE", "name");
    }
    
    public synchronized static TransformSupport PosDiscMas_DiscName() {
        return new SimpleDatabasePostQuery("discId", "discName", "POS_DISC_MAS", "discName");
    }
    
    public synchronized static TransformSupport PosMcCode_McName() {
        return new SimpleDatabasePostQuery("mcId", "mcName", "POS_MC_CODE", "mcName", new String[]{"mcId", "orgId"});
    }

    public synchronized static TransformSupport PosMcCode_SubMcName() {
        return new SimpleDatabasePostQuery("subMcId", "subMcName", "POS_MC_CODE", "mcName", new String[]{"mcId", "orgId"}, new String[]{"subMcId", "orgId"});
    }

    public synchronized static TransformSupport PosMcGrp_Name() {
        return new SimpleDatabasePostQuery("mcgrpId", "mcgrpName", "POS_MC_GRP", "name");
    }

    public synchronized static TransformSupport PosPayMethod_Name() {
        return new SimpleDatabasePostQuery("pmId", "pmName", "POS_PAY_METHOD", "name", new String[]{"pmId", "orgId"});
    }
    
    public synchronized static TransformSupport PosSubPayMethod_Name() {
        return new SimpleDatabasePostQuery("subPmId", "subPmName", "POS_SUB_PAY_METHOD", "name", new String[]{"subPmId", "orgId"});
    }
    
    public synchronized static TransformSupport PosReturnMas_Name() {
        return new SimpleDatabasePostQuery("returnId", "returnName", "POS_RETURN_MAS", "name");
    }
    
    public synchronized static TransformSupport PosShopMas_ShopName() {
        return new SimpleDatabasePostQuery("shopId", "shopName", "POS_SHOP_MAS", "shopName", new String[]{"shopId"});
    }

    public synchronized static TransformSupport PosShopMas_ShopName1() {
        return new SimpleDatabasePostQuery("shopId1", "shopName1", "POS_SHOP_MAS", "shopName", new String[]{"shopId"}, new String[]{"shopId1"});
    }

    public synchronized static TransformSupport PosShopMas_ShopName2() {
        return new SimpleDatabasePostQuery("shopId2", "shopName2", "POS_SHOP_MAS", "shopName", new String[]{"shopId"}, new String[]{"shopId2"});
    }

    public synchronized static TransformSupport PosShopMas_UsedShopName() {
        return new SimpleDatabasePostQuery("usedShopId", "usedShopName", "POS_SHOP_MAS", "shopName", new String[]{"shopId"}, new String[]{"usedShopId"});
    }
    
    public synchronized static TransformSupport PosShopMas_VipShopName() {
        return new SimpleDatabasePostQuery("vipShopId", "vipShopName", "POS_SHOP_MAS", "shopName", new String[]{"shopId"}, new String[]{"vipShopId"});
    }
    

    public synchronized static TransformSupport EpConstructor_Name() {
        return new SimpleDatabasePostQuery(
                "constructorId", "constructorName", "EP_CONSTRUCTOR", "name");
    }
    public synchronized static TransformSupport EpConstructor_RefConstructorName() {
        return new SimpleDatabasePostQuery(
                "refConstructorId", "refConstructorName", "EP_CONSTRUCTOR",
                "name", new String[] { "constructorId" }, new String[] { "refConstructorId" });
    }
    public synchronized static TransformSupport PosVipClass_NextClassName() {
        return new SimpleDatabasePostQuery(
                "nextClassCode", "nextClassName", "POS_VIP_CLASS",
                "className", new String[]{"classId"}, new String[]{"nextClassCode"});
    }
    public synchronized static TransformSupport Stktakeplan_RefTakeName() {
        return new SimpleDatabasePostQuery(
                "refTakeId", "refTakeName", "STKTAKEPLAN",
                "name", new String[] { "takeId" }, new String[] { "refTakeId" });
    }
    public synchronized static TransformSupport Customer_RefCustName() {
        return new SimpleDatabasePostQuery(
                "refCustId", "refCustName", "CUSTOMER", "name", new String[] { "custId", "orgId" }, new String[] { "refCustId", "orgId" });
    }
    public synchronized static TransformSupport Accmas_AccName10() {
        return new SimpleDatabasePostQuery(
                "accId10", "accName10", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "accId10", "orgId" });
    }
    public synchronized static TransformSupport Customer_NameIn() {
        return new SimpleDatabasePostQuery(
                "custId", "custName", "CUSTOMER",
                "name", new String[] { "custId", "orgId" }, new String[] { "custId", "inOrgId" });
    }
    public synchronized static TransformSupport Supplier_NameIn() {
        return new SimpleDatabasePostQuery(
                "suppId", "suppName", "SUPPLIER",
                "name", new String[] { "suppId", "orgId" }, new String[] { "suppId", "inOrgId" });
    }
    public synchronized static TransformSupport Plumas_StkId() {
        return new SimpleDatabasePostQuery(
                "pluId", "stkId", "PLUMASSTK", "stkId");
    }
    public synchronized static TransformSupport Plumas_StkName() {
        return new SimpleDatabasePostQuery(
                "pluId", "stkName", "PLUMASSTK", "name");
    }
    public synchronized static TransformSupport Plumas_StkUomId() {
        return new SimpleDatabasePostQuery(
                "pluId", "uomId", "PLUMASSTK", "uomId");
    }
    public synchronized static TransformSupport Plumas_BrandId() {
        return new SimpleDatabasePostQuery(
                "pluId", "brandId", "PLUMASSTK", "brandId");
    }
    public synchronized static TransformSupport Plumas_Cat1Id() {
        return new SimpleDatabasePostQuery(
                "pluId", "cat1Id", "PLUMASSTK", "cat1Id");
    }
    public synchronized static TransformSupport Plumas_Cat2Id() {
        return new SimpleDatabasePostQuery(
                "pluId", "cat2Id", "PLUMASSTK", "cat2Id");
    }
    public synchronized static TransformSupport Plumas_Cat3Id() {
        return new SimpleDatabasePostQuery(
                "pluId", "cat3Id", "PLUMASSTK", "cat3Id");
    }
    public synchronized static TransformSupport Plumas_Cat4Id() {
        return new SimpleDatabasePostQuery(
                "pluId", "cat4Id", "PLUMASSTK", "cat4Id");
    }
    public synchronized static TransformSupport Plumas_Cat5Id() {
        return new SimpleDatabasePostQuery(
                "pluId", "cat5Id", "PLUMASSTK", "cat5Id");
    }
    public synchronized static TransformSupport Plumas_Cat6Id() {
        return new SimpleDatabasePostQuery(
                "pluId", "cat6Id", "PLUMASSTK", "cat6Id");
    }
    public synchronized static TransformSupport Plumas_Cat7Id() {
        return new SimpleDatabasePostQuery(
                "pluId", "cat7Id", "PLUMASSTK", "cat7Id");
    }
    public synchronized static TransformSupport Plumas_Cat8Id() {
        return new SimpleDatabasePostQuery(
                "pluId", "cat8Id", "PLUMASSTK", "cat8Id");
    }
    public synchronized static TransformSupport Plumas_Stkattr1() {
        return new SimpleDatabasePostQuery(
                "pluId", "stkattr1", "PLUMASSTK", "stkattr1");
    }
    public synchronized static TransformSupport Plumas_Stkattr2() {
        return new SimpleDatabasePostQuery(
                "pluId", "stkattr2", "PLUMASSTK", "stkattr2");
    }
    public synchronized static TransformSupport Plumas_Stkattr3() {
        return new SimpleDatabasePostQuery(
                "pluId", "stkattr3", "PLUMASSTK", "stkattr3");
    }
    public synchronized static TransformSupport Plumas_Stkattr4() {
        return new SimpleDatabasePostQuery(
                "pluId", "stkattr4", "PLUMASSTK", "stkattr4");
    }
    public synchronized static TransformSupport Plumas_Stkattr5() {
        return new SimpleDatabasePostQuery(
                "pluId", "stkattr5", "PLUMASSTK", "stkattr5");
    }
    public synchronized static TransformSupport Accmas_CustAccName() {
        return new SimpleDatabasePostQuery(
                "accId", "accName", "CUSTOMER", "name", new String[] { "custId", "orgId" }, new String[] { "accId", "orgId" });
    }
    public synchronized static TransformSupport Accmas_SuppAccName() {
        return new SimpleDatabasePostQuery(
                "accId", "accName", "SUPPLIER", "name", new String[] { "suppId", "orgId" }, new String[] { "accId", "orgId" });
    }
    public synchronized static TransformSupport Appset_Name() {
        return new SimpleDatabasePostQuery(
                "setId", "setName", "EP_APP_SETTING", "setName", new String[] { "setId", "appCode" });
    }
    public synchronized static TransformSupport EpLoc_SrcLocName() {
        return new SimpleDatabasePostQuery(
                "srcLocId", "srcLocName", "EP_LOC",
                "name", new String[]{"locId"}, new String[]{"srcLocId"});
    }
    public synchronized static TransformSupport EpOrg_SrcOrgName() {
        return new SimpleDatabasePostQuery(
                "srcOrgId", "srcOrgName", "EP_ORG", "name", new String[] { "orgId" }, new String[] { "srcOrgId" });
    }
    public synchronized static TransformSupport EpUser_FromUserName() {
        return new SimpleDatabasePostQuery(
                "fromUserId", "fromUserName", "EP_USER", "name", new String[]{"userId"}, new String[]{"fromUserId"});
    }
    public synchronized static TransformSupport EpApp_TarAppName() {
        return new SimpleDatabasePostQuery(
                "tarAppCode", "tarAppName", "EP_APP", "appName", new String[]{"appCode"}, new String[]{"tarAppCode"});
    }
    public synchronized static TransformSupport EpEmpGroup_Name() {
        return new SimpleDatabasePostQuery(
                "empGroupId", "empGroupName", "EP_EMP_GROUP",
                "name", new String[]{"empGroupId", "orgId"});
    }
    public synchronized static TransformSupport EpEmpGroup_RefEmpGroupName() {
        return new SimpleDatabasePostQuery(
                "refEmpGroupId", "refEmpGroupName", "EP_EMP_GROUP",
                "name", new String[]{"empGroupId", "orgId"}, new String[]{"refEmpGroupId", "orgId"});
    }
    public synchronized static TransformSupport Lcfmas_Name() {
        return new SimpleDatabasePostQuery(
                "lcfId", "lcfName", "LCFMAS", "name");
    }
    public synchronized static TransformSupport Prostoremas_Name() {
        return new SimpleDatabasePostQuery(
                "procureId", "procureName", "PROSTOREMAS", "name");
    }
    public synchronized static TransformSupport Shopcuststoremas_AccName() {
        return new SimpleDatabasePostQuery(
                "accId", "accName", "SHOPCUSTSTOREMAS", "name", new String[] { "csId", "orgId" }, new String[] { "accId", "orgId" });
    }
    public synchronized static TransformSupport Acccashflowmas_LAccName() {
        return new SimpleDatabasePostQuery(
                "LAccId", "LAccName", "ACCCASHFLOWMAS", "name", new String[] { "csId", "orgId" }, new String[] { "LAccId", "orgId" });
    }
    public synchronized static TransformSupport Acccashflowmas_RAccName() {
        return new SimpleDatabasePostQuery(
                "RAccId", "RAccName", "ACCCASHFLOWMAS", "name", new String[] { "csId", "orgId" }, new String[] { "RAccId", "orgId" });
    }
    public synchronized static TransformSupport Epappcharset_AppName() {
        return new SimpleDatabasePostQuery(
                "appCode", "appName", "EPAPPCHARSET", "appName", new String[]{"appCode"}, new String[]{"appCode"},
                new String[]{"charset"}, new Object[]{LocaleAdapter.toCharset(Locale.getDefault())});
    }
    public synchronized static TransformSupport Epappcharset_SrcCodeName() {
        return new SimpleDatabasePostQuery(
                "srcCode", "srcCodeName", "EPAPPCHARSET", "appName", new String[]{"appCode"}, new String[]{"srcCode"},
                new String[]{"charset"}, new Object[]{LocaleAdapter.toCharset(Locale.getDefault())});
    }
    public synchronized static TransformSupport Epappcharset_SrcAppName() {
        return new SimpleDatabasePostQuery(
                "srcAppCode", "srcAppName", "EPAPPCHARSET", "appName", new String[]{"appCode"}, new String[]{"srcAppCode"},
                new String[]{"charset"}, new Object[]{LocaleAdapter.toCharset(Locale.getDefault())});
    }
    public synchronized static TransformSupport Epappcharset_TarAppName() {
        return new SimpleDatabasePostQuery(
                "tarAppCode", "tarAppName", "EPAPPCHARSET", "appName", new String[]{"appCode"}, new String[]{"tarAppCode"},
                new String[]{"charset"}, new Object[]{LocaleAdapter.toCharset(Locale.getDefault())});
    }
    public synchronized static TransformSupport Epappprivilegechaset_PriName() {
        return new SimpleDatabasePostQuery(
                "priId", "priName", "EPAPPPRIVILEGECHASET", "priName", new String[]{"appCode", "priId"}, new String[]{"appCode", "priId"},
                new String[]{"charset"}, new Object[]{LocaleAdapter.toCharset(Locale.getDefault())});
    }
    public synchronized static TransformSupport Segamount_AsegName() {
        return new SimpleDatabasePostQuery(
                "asegId", "asegName", "SEGAMOUNT", "asegName");
    }
    public synchronized static TransformSupport Segdisc_DsegName() {
        return new SimpleDatabasePostQuery(
                "dsegId", "dsegName", "SEGDISC", "dsegName");
    }
    public synchronized static TransformSupport Segprice_PsegName() {
        return new SimpleDatabasePostQuery(
                "psegId", "psegName", "SEGPRICE", "psegName");
    }
    public synchronized static TransformSupport Seghrs_HsegName() {
        return new SimpleDatabasePostQuery(
                "hsegId", "hsegName", "SEGHRS", "hsegName");
    }
    public synchronized static TransformSupport PosMcCode_CampaignName() {
        return new SimpleDatabasePostQuery(
                "campaignId", "campaignName", "POS_MC_CODE", "mcName",
                new String[]{"mcId", "orgId"}, new String[]{"campaignId", "orgId"});
    }
    public synchronized static TransformSupport EpOrg_SubOrgName() {
        return new SimpleDatabasePostQuery(
                "subOrgId", "subOrgName", "EP_ORG", "name", new String[] { "orgId" }, new String[] { "subOrgId" });
    }
    public synchronized static TransformSupport Accmas_OriAccName() {
        return new SimpleDatabasePostQuery(
                "oriAccId", "oriAccName", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "oriAccId", "orgId" });
    }
    public synchronized static TransformSupport Projmas_OriProjName() {
        return new SimpleDatabasePostQuery(
                "oriProjId", "oriProjName", "PROJMAS", "name", new String[] { "projId" }, new String[] { "oriProjId" });
    }
    public synchronized static TransformSupport EpDept_OriDeptName() {
        return new SimpleDatabasePostQuery(
                "oriDeptId", "oriDeptName", "EP_DEPT", "name", new String[] { "deptId", "orgId" }, new String[] { "oriDeptId", "orgId" });
    }
    public synchronized static TransformSupport Frptformatmas_Name() {
        return new SimpleDatabasePostQuery(
                "frptformatId", "frptformatName", "FRPTFORMATMAS", "name", new String[] { "frptformatId", "orgId" });
    }
    public synchronized static TransformSupport Accmas_LAccName() {
        return new SimpleDatabasePostQuery(
                "LAccId", "LAccName", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "LAccId", "orgId" });
    }
    public synchronized static TransformSupport Accmas_RAccName() {
        return new SimpleDatabasePostQuery(
                "RAccId", "RAccName", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "RAccId", "orgId" });
    }
    public synchronized static TransformSupport Accmas_CrGlAccName() {
        return new SimpleDatabasePostQuery(
                "crGlAccId", "crGlAccName", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "crGlAccId", "orgId" });
    }
    public synchronized static TransformSupport Accmas_DrGlAccName() {
        return new SimpleDatabasePostQuery(
                "drGlAccId", "drGlAccName", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "drGlAccId", "orgId" });
    }
    public synchronized static TransformSupport Bankmas_ChkBankName() {
        return new SimpleDatabasePostQuery(
                "chkBankId", "chkBankName", "BANKMAS", "name", new String[] { "bankId" }, new String[] { "chkBankId" });
    }
    public synchronized static TransformSupport Accmas_ChkBankAccName() {
        return new SimpleDatabasePostQuery(
                "chkBankAcc", "chkBankAccName", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "chkBankAcc", "orgId" });
    }
    public synchronized static TransformSupport Accmas_DrAccName2() {
        return new SimpleDatabasePostQuery(
                "drAccId", "drAccName", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "drAccId", "orgId" });
    }
    public synchronized static TransformSupport Accmas_DrAccName3() {
        return new SimpleDatabasePostQuery(
                "drAccId3", "drAccName3", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "drAccId3", "orgId" });
    }
    public synchronized static TransformSupport Accmas_TaxAccName() {
        return new SimpleDatabasePostQuery(
                "taxAcc", "taxAccName", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "taxAcc", "orgId" });
    }
    public synchronized static TransformSupport Accmas_PurAccName2() {
        return new SimpleDatabasePostQuery(
                "purAcc", "purAccName", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "purAcc", "orgId" });
    }
    public synchronized static TransformSupport Accmas_GainlossAccName() {
        return new SimpleDatabasePostQuery(
                "gainlossAccId", "gainlossAccName", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "gainlossAccId", "orgId" });
    }
    public synchronized static TransformSupport Accmas_LossAccName() {
        return new SimpleDatabasePostQuery(
                "lossAccId", "lossAccName", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "lossAccId", "orgId" });
    }
    public synchronized static TransformSupport Accmas_RefName() {
        return new SimpleDatabasePostQuery(
                "refId", "refName", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "refId", "orgId" });
    }
    public synchronized static TransformSupport Accmas_CrAccName2() {
        return new SimpleDatabasePostQuery(
                "crAccId2", "crAccName2", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "crAccId2", "orgId" });
    }
    public synchronized static TransformSupport Accmas_CrAccName3() {
        return new SimpleDatabasePostQuery(
                "crAccId3", "crAccName3", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "crAccId3", "orgId" });
    }
    public synchronized static TransformSupport Accmas_SubBankAccName() {
        return new SimpleDatabasePostQuery(
                "subBankAccId", "subBankAccName", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "subBankAccId", "orgId" });
    }
    public synchronized static TransformSupport Accmas_CustContAccName() {
        return new SimpleDatabasePostQuery(
                "custContAcc", "custContAccName", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "custContAcc", "orgId" });
    }
    public synchronized static TransformSupport Accmas_SuppContAccName() {
        return new SimpleDatabasePostQuery(
                "suppContAcc", "suppContAccName", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "suppContAcc", "orgId" });
    }
    public synchronized static TransformSupport Csmas_CrAccName() {
        return new SimpleDatabasePostQuery(
                "crAccId", "crAccName", "CSMAS", "name", new String[] { "csId", "orgId" }, new String[] { "crAccId", "orgId" });
    }
    public synchronized static TransformSupport Csmas_CrAccNameCrtype() {
        return new SimpleDatabasePostQuery(
                "crAccId", "crAccName", "CSMAS", "name", new String[] { "csId", "orgId", "csFlg" }, new String[] { "crAccId", "orgId","crAccType" });
    }
    public synchronized static TransformSupport Csmas_DrAccName() {
        return new SimpleDatabasePostQuery(
                "drAccId", "drAccName", "CSMAS", "name", new String[] { "csId", "orgId" }, new String[] { "drAccId", "orgId" });
    }
    public synchronized static TransformSupport Csaccmas_CrAccName() {
        return new SimpleDatabasePostQuery(
                "crAccId", "crAccName", "CSACCMAS", "name", new String[] { "csId", "orgId", "csFlg" }, new String[] { "crAccId", "orgId", "crAccType" });
    }
    public synchronized static TransformSupport Csaccmas_CrAccName2() {
        return new SimpleDatabasePostQuery(
                "crAccId2", "crAccName2", "CSACCMAS", "name", new String[] { "csId", "orgId", "csFlg" }, new String[] { "crAccId2", "orgId", "crAccType2" });
    }
    public synchronized static TransformSupport Csaccmas_CrAccName3() {
        return new SimpleDatabasePostQuery(
                "crAccId3", "crAccName3", "CSACCMAS", "name", new String[] { "csId", "orgId", "csFlg" }, new String[] { "crAccId3", "orgId", "crAccType3" });
    }
    public synchronized static TransformSupport Csaccmas_DrAccName() {
        return new SimpleDatabasePostQuery(
                "drAccId", "drAccName", "CSACCMAS", "name", new String[] { "csId", "orgId", "csFlg" }, new String[] { "drAccId", "orgId", "drAccType" });
    }
    public synchronized static TransformSupport Csaccmas_DrAccName2() {
        return new SimpleDatabasePostQuery(
                "drAccId2", "drAccName2", "CSACCMAS", "name", new String[] { "csId", "orgId", "csFlg" }, new String[] { "drAccId2", "orgId", "drAccType2" });
    }
    public synchronized static TransformSupport Csaccmas_DrAccName3() {
        return new SimpleDatabasePostQuery(
                "drAccId3", "drAccName3", "CSACCMAS", "name", new String[] { "csId", "orgId", "csFlg" }, new String[] { "drAccId3", "orgId", "drAccType3" });
    }
    public synchronized static TransformSupport Csaccmas_DrAccNameX() {
        return new SimpleDatabasePostQuery(
                "drAccId", "drAccName", "CSACCMAS", "name", new String[] { "csId", "orgId" }, new String[] { "drAccId", "orgId" });
    }
    public synchronized static TransformSupport Csaccmas_AccName() {
        return new SimpleDatabasePostQuery(
                "accId", "accName", "CSACCMAS", "name", new String[] { "csId", "orgId", "csFlg" }, new String[] { "accId", "orgId", "accType" });
    }
    public synchronized static TransformSupport EpOrg_StkorgName() {
        return new SimpleDatabasePostQuery(
                "stkorgId", "stkorgName", "EP_ORG", "name", new String[] { "orgId" }, new String[] { "stkorgId" });
    }
    public synchronized static TransformSupport Stkuom_SuomName() {
        return new SimpleDatabasePostQuery(
                "suomId", "suomName", "STKUOM", "name", new String[] { "uomId" }, new String[] { "suomId" });
    }
    public synchronized static TransformSupport Stkuom_PuomName() {
        return new SimpleDatabasePostQuery(
                "puomId", "puomName", "STKUOM", "name", new String[] { "uomId" }, new String[] { "puomId" });
    }
    public synchronized static TransformSupport PosPrintModel_Name() {
        return new SimpleDatabasePostQuery(
                "printmodelId", "name", "POS_PRINT_MODEL", "name");
    }
    public synchronized static TransformSupport PosPrintModel_PrintmodelSaleName() {
        return new SimpleDatabasePostQuery(
                "printmodelIdSale", "printmodelSaleName", "POS_PRINT_MODEL", "name",
                new String[]{"printmodelId"}, new String[]{"printmodelIdSale"});
    }
    public synchronized static TransformSupport PosPrintModel_PrintmodelRepeatName() {
        return new SimpleDatabasePostQuery(
                "printmodelIdRepeat", "printmodelRepeatName", "POS_PRINT_MODEL", "name",
                new String[]{"printmodelId"}, new String[]{"printmodelIdRepeat"});
    }
    public synchronized static TransformSupport PosPrintModel_PrintmodelReturnName() {
        return new SimpleDatabasePostQuery(
                "printmodelIdReturn", "printmodelReturnName", "POS_PRINT_MODEL", "name",
                new String[]{"printmodelId"}, new String[]{"printmodelIdReturn"});
    }
}
