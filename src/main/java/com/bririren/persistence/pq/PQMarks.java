/*
 * Builds lookup transforms for query results. Every public static method here constructs and
 * returns a new SimpleDatabasePostQuery, typed as TransformSupport, and the class keeps no fields,
 * so callers share no state through it. Going by the argument pattern used throughout, the first
 * argument names the row field holding a key and the second names the field that receives the
 * result. The third is the table, or an aliased subquery, and the fourth is the column read from
 * it. Optional string arrays list the table-side key names and, when the row's field names differ,
 * the row fields paired with them by position. Five factories add a charset column and a value
 * derived from the default locale at the time they are called.
 */
package com.bririren.persistence.pq;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.LocaleAdapter;
import java.util.Locale;

/**
 * Static factory methods. Each one builds a post-query transform that looks up
 * a display name or description from a related table.
 */
public class PQMarks {

    /**
     * Each factory is static synchronized, so every call locks on the PQMarks class object, and
     * calls from different threads run one at a time even though each only allocates a new object.
     * This one passes orgId next to cat8Id as keys, while Shopcat8_Name and Stkcat8_Name pass no
     * key list and rely on cat8Id alone.
     */
    public synchronized static TransformSupport Customercat8_Name() {
        // Five-argument form: one key list (cat8Id, orgId) is given and no second list of row
        // fields, unlike the six-argument calls further down, where the second list renames the
        // first position.
        return new SimpleDatabasePostQuery("cat8Id", "cat8Name", "CUSTOMERCAT8", "name", new String[]{"cat8Id", "orgId"});
    }
    
    /**
     * The table-side list starts with customercatId and the row-side list starts with
     * pbCustomercatId, while orgId sits second in both, so only the first key is renamed. Example:
     * a row with pbCustomercatId = C1 and orgId = O1 is matched against CUSTOMERCAT customercatId
     * = C1, orgId = O1, and the name found goes into pbCustomercatName.
     */
    public synchronized static TransformSupport Customercat_PbCustomercatName() {
        return new SimpleDatabasePostQuery("pbCustomercatId", "pbCustomercatName", "CUSTOMERCAT", "name", new String[]{"customercatId","orgId"}, new String[]{"pbCustomercatId", "orgId"});
    }
    
    /**
     * Same CUSTOMERCAT table, name column and table-side keys as Customercat_Name and
     * Customercat_PbCustomercatName. The three differ only in the row field read (custcatId here)
     * and the field written (custcatName).
     */
    public synchronized static TransformSupport Customercat_CustcatName() {
        return new SimpleDatabasePostQuery("custcatId", "custcatName", "CUSTOMERCAT", "name", new String[]{"customercatId", "orgId"}, new String[]{"custcatId", "orgId"});
    }
    
    /**
     * Four-argument form with no key list, so, unlike the CUSTOMERCAT factories, no orgId is
     * passed for CUSTOMERGROUP.
     */
    public synchronized static TransformSupport Customergroup_Name() {
        return new SimpleDatabasePostQuery("customergroupId", "customergroupName", "CUSTOMERGROUP", "name");
    }
    
    /**
     * Only customergroupId is paired with pbCustomergroupId. Neither list has an orgId entry, in
     * contrast to Customercat_PbCustomercatName, which keeps orgId in both lists.
     */
    public synchronized static TransformSupport Customergroup_PbCustomergroupName() {
        return new SimpleDatabasePostQuery("pbCustomergroupId", "pbCustomergroupName", "CUSTOMERGROUP", "name", new String[]{"customergroupId"}, new String[]{"pbCustomergroupId"});
    }
    
    public synchronized static TransformSupport Customergroup_CustgroupName() {
        return new SimpleDatabasePostQuery("custgroupId", "custgroupName", "CUSTOMERGROUP", "name", new String[]{"customergroupId"}, new String[]{"custgroupId"});
    }
    
    /**
     * The column read and the output field share the name timeframe, so the output carries no
     * prefix. orgId is passed as a second key next to timeslotId.
     */
    public synchronized static TransformSupport DeliveryTimelot_Timeframe() {
        return new SimpleDatabasePostQuery("timeslotId", "timeframe", "DELIVERY_TIMESLOT", "timeframe", new String[]{"timeslotId", "orgId"});
    }
    
    public synchronized static TransformSupport Dlycode_Name() {
        return new SimpleDatabasePostQuery("dlycodeId", "dlycodeName", "DLYCODE", "name");
    }
    
    public synchronized static TransformSupport Dlytype_Name() {
        return new SimpleDatabasePostQuery("dlytypeId", "dlytypeName", "DLYTYPE", "name");
    }
    
    /**
     * The row fields addrId and addrName are shorter than the table name EP_ADDRTYPE suggests, so
     * look this factory up by its table rather than by its field names.
     */
    public synchronized static TransformSupport EpAddrtype_Name() {
        return new SimpleDatabasePostQuery("addrId", "addrName", "EP_ADDRTYPE", "name");
    }
    
    /**
     * Reads appName from EP_APP keyed by appCode. EpApp_AppId below uses the same key but copies a
     * different column.
     */
    public synchronized static TransformSupport EpApp_AppName() {
        return new SimpleDatabasePostQuery("appCode", "appName", "EP_APP", "appName");
    }    
    
    /**
     * Copies the appId column, an identifier rather than a label, into the row's appId field,
     * keyed by appCode. The lookup column does not have to be a name.
     */
    public synchronized static TransformSupport EpApp_AppId() {
        return new SimpleDatabasePostQuery("appCode", "appId", "EP_APP", "appId");
    }    
    
    /**
     * The row's clrSrcCode is paired with EP_APP's appCode, and appName is written to
     * clrSrcCodeName. No charset filter is passed, unlike the Epappcharset factories.
     */
    public synchronized static TransformSupport EpApp_ClrSrcCodeName() {
        return new SimpleDatabasePostQuery("clrSrcCode", "clrSrcCodeName", "EP_APP", "appName", new String[]{"appCode"}, new String[]{"clrSrcCode"});
    }    
    
    /**
     * Same EP_APP appName lookup as EpApp_ClrSrcCodeName, reading refAppCode and writing
     * refAppName.
     */
    public synchronized static TransformSupport EpApp_RefAppName() {
        return new SimpleDatabasePostQuery("refAppCode", "refAppName", "EP_APP", "appName", new String[]{"appCode"}, new String[]{"refAppCode"});
    }    
    
    public synchronized static TransformSupport Epbmas_Name() {
        return new SimpleDatabasePostQuery("epbId", "epbName", "EPBMAS", "name");
    }
    
    /**
     * Reads the message column rather than name, so the output smsMessage holds message text keyed
     * by smsId.
     */
    public synchronized static TransformSupport Epbsms_Message() {
        return new SimpleDatabasePostQuery("smsId", "smsMessage", "EPBSMS", "message");
    }
    
    /**
     * dcityId is paired with EP_CITY's cityId. The cons, cust, ship and weather city variants
     * further down follow the same pairing and differ only in the row field prefix.
     */
    public synchronized static TransformSupport EpCity_DcityName() {
        return new SimpleDatabasePostQuery("dcityId", "dcityName", "EP_CITY", "name", new String[]{"cityId"}, new String[]{"dcityId"});
    }
    
    /**
     * Base EP_CITY lookup keyed directly on cityId with no key list. It writes cityName, the same
     * output field that EpWeatherCity_Name fills from EP_WEATHER_CITY.
     */
    public synchronized static TransformSupport EpCity_Name() {
        return new SimpleDatabasePostQuery("cityId", "cityName", "EP_CITY", "name");
    }
    
    /**
     * Reads EP_CITY, not EP_WEATHER_CITY, although EpWeatherCity_WeatherCityName writes the same
     * weatherCityName field from EP_WEATHER_CITY keyed by cityCode. Choose the one whose key
     * matches what the row holds.
     */
    public synchronized static TransformSupport EpCity_WeatherCityName() {
        return new SimpleDatabasePostQuery("weatherCityId", "weatherCityName", "EP_CITY", "name", new String[]{"cityId"}, new String[]{"weatherCityId"});
    }
    
    /**
     * dcountryId is paired with EP_COUNTRY's countryId. It mirrors EpCity_DcityName and
     * EpState_DstateName for the other address levels.
     */
    public synchronized static TransformSupport EpCountry_DcountryName() {
        return new SimpleDatabasePostQuery("dcountryId", "dcountryName", "EP_COUNTRY", "name", new String[]{"countryId"}, new String[]{"dcountryId"});
    }
    
    public synchronized static TransformSupport EpCountry_Name() {
        return new SimpleDatabasePostQuery("countryId", "countryName", "EP_COUNTRY", "name");
    }
    
    /**
     * Copies the currRate column itself, a rate rather than a label, into the field of the same
     * name. currId and orgId are both keys, as in EpCurr_Name.
     */
    public synchronized static TransformSupport EpCurr_CurrRate() {
        return new SimpleDatabasePostQuery("currId", "currRate", "EP_CURR", "currRate", new String[]{"currId", "orgId"});
    }
    
    /**
     * Same keys as EpCurr_CurrRate (currId and orgId), reading the name column instead, so a row
     * can carry both the rate and the name from one currency id.
     */
    public synchronized static TransformSupport EpCurr_Name() {
        return new SimpleDatabasePostQuery("currId", "currName", "EP_CURR", "name", new String[]{"currId", "orgId"});
    }
    
    /**
     * EP_DEPT lookups pass orgId next to deptId. The def, from, to and ori variants keep orgId in
     * the second position and rename only deptId.
     */
    public synchronized static TransformSupport EpDept_Name() {
        return new SimpleDatabasePostQuery("deptId", "deptName", "EP_DEPT", "name", new String[]{"deptId", "orgId"});
    }
    
    /**
     * EP_DIVISION is keyed by divId plus orgId, like EP_DEPT.
     */
    public synchronized static TransformSupport EpDivision_Name() {
        return new SimpleDatabasePostQuery("divId", "divName", "EP_DIVISION", "name", new String[]{"divId", "orgId"});
    }
    
    public synchronized static TransformSupport EpDocType_Name() {
        return new SimpleDatabasePostQuery("doctypeId", "doctypeName", "EP_DOC_TYPE", "name");
    }
    
    /**
     * Base EP_EMP lookup with empId and orgId as keys. EpEmpNoOrg_EmpName and EpEmpALL_EmpName
     * write the same empName field with different keys or a different table.
     */
    public synchronized static TransformSupport EpEmp_Name() {
        return new SimpleDatabasePostQuery("empId", "empName", "EP_EMP", "name", new String[]{"empId", "orgId"});
    }
    
    /**
     * Unlike EpEmp_Name and EpEmp_NewEmpName, the pairing here carries only empId to pbEmpId, with
     * no orgId entry on either side.
     */
    public synchronized static TransformSupport EpEmp_PbEmpName() {
        return new SimpleDatabasePostQuery("pbEmpId", "pbEmpName", "EP_EMP", "name", new String[]{"empId"}, new String[]{"pbEmpId"});
    }
    
    /**
     * orgId stays in the second slot of both lists, so the row's own orgId is used as is while
     * newEmpId replaces empId as the first key.
     */
    public synchronized static TransformSupport EpEmp_NewEmpName() {
        return new SimpleDatabasePostQuery("newEmpId", "newEmpName", "EP_EMP", "name", new String[]{"empId", "orgId"}, new String[]{"newEmpId", "orgId"});
    }
    
    /**
     * Same fields and keys as EpEmp_Name, but reads EP_EMP_ALL. Both write empName, so a caller
     * picks one source or the other.
     */
    public synchronized static TransformSupport EpEmpALL_EmpName() {
        return new SimpleDatabasePostQuery("empId", "empName", "EP_EMP_ALL", "name", new String[]{"empId", "orgId"});
    }
    
    /**
     * Passes empId as the only key and drops the orgId that EpEmp_Name adds, so a row needs only
     * empId to be matched. It still reads EP_EMP and writes empName.
     */
    public synchronized static TransformSupport EpEmpNoOrg_EmpName() {
        return new SimpleDatabasePostQuery("empId", "empName", "EP_EMP", "name", new String[]{"empId"});
    }
    
    /**
     * The row field charSet differs from the key charset only in letter case, so the six-argument
     * form names the row field separately. EpLang_Description reads the charset field directly.
     */
    public synchronized static TransformSupport EpLang_CharSetName() {
        return new SimpleDatabasePostQuery("charSet", "charSetName", "EP_LANG", "description", new String[]{"charset"}, new String[]{"charSet"});
    }
    
    /**
     * The key field is charset, not an Id-suffixed name, and the description column is read into
     * charsetDescription.
     */
    public synchronized static TransformSupport EpLang_Description() {
        return new SimpleDatabasePostQuery("charset", "charsetDescription", "EP_LANG", "description");
    }
    
    /**
     * EP_LOC lookups pass no orgId. The pb, work, ref, src and out variants pair locId with their
     * own row fields.
     */
    public synchronized static TransformSupport EpLoc_Name() {
        return new SimpleDatabasePostQuery("locId", "locName", "EP_LOC", "name");
    }
    
    /**
     * Pairs EP_LOC's locId with the row's pbLocId and writes pbLocName.
     */
    public synchronized static TransformSupport EpLoc_PbLocName() {
        return new SimpleDatabasePostQuery("pbLocId", "pbLocName", "EP_LOC", "name", new String[]{"locId"}, new String[]{"pbLocId"});
    }
    
    /**
     * Pairs EP_LOC's locId with the row's workLocId and writes workLocName.
     */
    public synchronized static TransformSupport EpLoc_WorkLocName() {
        return new SimpleDatabasePostQuery("workLocId", "workLocName", "EP_LOC", "name", new String[]{"locId"}, new String[]{"workLocId"});
    }
    
    public synchronized static TransformSupport EpLoc_RefLocName() {
        return new SimpleDatabasePostQuery("refLocId", "refLocName", "EP_LOC", "name", new String[]{"locId"}, new String[]{"refLocId"});
    }
    
    /**
     * The row's orgId is the lookup key itself here, while in the org-scoped factories orgId is a
     * second key next to another id.
     */
    public synchronized static TransformSupport EpOrg_Name() {
        return new SimpleDatabasePostQuery("orgId", "orgName", "EP_ORG", "name");
    }
    
    /**
     * The suffix F goes on both fields, orgIdF in and orgNameF out, and orgIdF is paired with
     * EP_ORG's orgId.
     */
    public synchronized static TransformSupport EpOrg_OrgNameF() {
        return new SimpleDatabasePostQuery("orgIdF", "orgNameF", "EP_ORG", "name", new String[]{"orgId"}, new String[]{"orgIdF"});
    }
    
    /**
     * Pairs refOrgId with EP_ORG orgId and writes refOrgName. There is no second key, since EP_ORG
     * is matched on orgId alone.
     */
    public synchronized static TransformSupport EpOrg_RefOrgName() {
        return new SimpleDatabasePostQuery("refOrgId", "refOrgName", "EP_ORG", "name", new String[]{"orgId"}, new String[]{"refOrgId"});
    }
    
    /**
     * Reads the packName column rather than name, keyed by packId.
     */
    public synchronized static TransformSupport EpPack_PackName() {
        return new SimpleDatabasePostQuery("packId", "packName", "EP_PACK", "packName");
    }
    
    /**
     * EP_ROLE keyed by roleId alone, with no organisation key.
     */
    public synchronized static TransformSupport EpRole_Name() {
        return new SimpleDatabasePostQuery("roleId", "roleName", "EP_ROLE", "name");
    }
    
    public synchronized static TransformSupport EpState_DstateName() {
        return new SimpleDatabasePostQuery("dstateId", "dstateName", "EP_STATE", "name", new String[]{"stateId"}, new String[]{"dstateId"});
    }
    
    public synchronized static TransformSupport EpState_Name() {
        return new SimpleDatabasePostQuery("stateId", "stateName", "EP_STATE", "name");
    }
    
    /**
     * Reads the lovName column rather than name, keyed by lovId.
     */
    public synchronized static TransformSupport EpSysLov_LovName() {
        return new SimpleDatabasePostQuery("lovId", "lovName", "EP_SYS_LOV", "lovName");
    }
    
    /**
     * EP_TAX is keyed by taxId and orgId, so a tax id is matched together with the row's
     * organisation.
     */
    public synchronized static TransformSupport EpTax_Name() {
        return new SimpleDatabasePostQuery("taxId", "taxName", "EP_TAX", "name", new String[]{"taxId", "orgId"});
    }
    
    /**
     * EP_TERM is keyed by termId and orgId, the same shape as EpTax_Name.
     */
    public synchronized static TransformSupport EpTerm_Name() {
        return new SimpleDatabasePostQuery("termId", "termName", "EP_TERM", "name", new String[]{"termId", "orgId"});
    }
   
    /**
     * EP_USER factories that rename the key share one shape: userId on the table side, a
     * role-specific field such as actionUserId on the row side, and a matching Name field as
     * output. To add a role, copy this shape and change the three role names.
     */
    public synchronized static TransformSupport EpUser_ActionUserName() {
        return new SimpleDatabasePostQuery("actionUserId", "actionUserName", "EP_USER", "name", new String[]{"userId"}, new String[]{"actionUserId"});
    }
    
    /**
     * Pairs agentUserId with EP_USER userId and writes agentUserName. No orgId is involved, as in
     * every EP_USER factory here.
     */
    public synchronized static TransformSupport EpUser_AgentUserName() {
        return new SimpleDatabasePostQuery("agentUserId", "agentUserName", "EP_USER", "name", new String[]{"userId"}, new String[]{"agentUserId"});
    }    
    
    public synchronized static TransformSupport EpUser_CreateUserName() {
        return new SimpleDatabasePostQuery("createUserId", "createUserName", "EP_USER", "name", new String[]{"userId"}, new String[]{"createUserId"});
    }
    
    public synchronized static TransformSupport EpUser_CloseUserName() {
        return new SimpleDatabasePostQuery("closeUserId", "closeUserName", "EP_USER", "name", new String[]{"userId"}, new String[]{"closeUserId"});
    }
    
    /**
     * Plain form keyed on userId itself. EpUserAll_Name and EpUsers_Name write the same userName
     * field from EP_USER_ALL and EP_USERS, so they are alternatives rather than companions.
     */
    public synchronized static TransformSupport EpUser_Name() {
        return new SimpleDatabasePostQuery("userId", "userName", "EP_USER", "name");
    }    
    
    public synchronized static TransformSupport EpUser_TeamUserName() {
        return new SimpleDatabasePostQuery("teamUserId", "teamUserName", "EP_USER", "name", new String[]{"userId"}, new String[]{"teamUserId"});
    }    
    
    public synchronized static TransformSupport EpUser_LastUserName() {
        return new SimpleDatabasePostQuery("lastUserId", "lastUserName", "EP_USER", "name", new String[]{"userId"}, new String[]{"lastUserId"});
    }    
    
    /**
     * Same fields as EpUser_Name, reading EP_USER_ALL instead of EP_USER.
     */
    public synchronized static TransformSupport EpUserAll_Name() {
        return new SimpleDatabasePostQuery("userId", "userName", "EP_USER_ALL", "name");
    }    
    
    /**
     * Pairs csId with userId in EP_USER_ALL, so the result is a user's name. Csmas_Name writes the
     * same csName field from CSMAS, keyed by csId and orgId instead.
     */
    public synchronized static TransformSupport EpUserAll_CsName() {
        return new SimpleDatabasePostQuery("csId", "csName", "EP_USER_ALL", "name", new String[]{"userId"}, new String[]{"csId"});
    }    
    
    /**
     * EP_USER_GROUP keyed by userGroupId. EpUserGroup_UsergrpName reads the shorter usergrpId
     * field against the same key column.
     */
    public synchronized static TransformSupport EpUserGroup_Name() {
        return new SimpleDatabasePostQuery("userGroupId", "userGroupName", "EP_USER_GROUP", "name");
    }    
    
    /**
     * Third source for userName, reading EP_USERS. It has the same key and output as EpUser_Name
     * and EpUserAll_Name.
     */
    public synchronized static TransformSupport EpUsers_Name() {
        return new SimpleDatabasePostQuery("userId", "userName", "EP_USERS", "name");
    }   
    
    /**
     * Pairs checkUserId with EP_USER userId and writes checkUserName, following the same role
     * pattern as EpUser_ActionUserName.
     */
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

    /**
     * Keyed on cityCode and written to cityName, the same output field as EpCity_Name, which keys
     * on cityId instead.
     */
    public synchronized static TransformSupport EpWeatherCity_Name() {
        return new SimpleDatabasePostQuery("cityCode", "cityName", "EP_WEATHER_CITY", "name");
    }
    
    /**
     * dzoneId is paired with EP_ZONE's zoneId. The cust, def and dly zone variants further down
     * follow the same pattern.
     */
    public synchronized static TransformSupport EpZone_DzoneName() {
        return new SimpleDatabasePostQuery("dzoneId", "dzoneName", "EP_ZONE", "name", new String[]{"zoneId"}, new String[]{"dzoneId"});
    }
    
    public synchronized static TransformSupport EpZone_Name() {
        return new SimpleDatabasePostQuery("zoneId", "zoneName", "EP_ZONE", "name");
    }    
    
    /**
     * Reads description rather than name, so the output field is equipmentDescription.
     */
    public synchronized static TransformSupport Equipmentmas_Description() {
        return new SimpleDatabasePostQuery("equipmentId", "equipmentDescription", "EQUIPMENTMAS", "description");
    }
    
    /**
     * Reads the description column of FGRTYPE into fgrtypeDescription, keyed by fgrtypeId.
     */
    public synchronized static TransformSupport Fgrtype_Description() {
        return new SimpleDatabasePostQuery("fgrtypeId", "fgrtypeDescription", "FGRTYPE", "description");
    }
    
    public synchronized static TransformSupport Glaccgroup_Name() {
        return new SimpleDatabasePostQuery("glaccgroupId", "glaccgroupName", "GLACCGROUP", "name");
    }

    /**
     * The key field is code and the output is codeName. The anaId1 to anaId10 factories further
     * down read the same table and column by pairing code with each anaIdN field.
     */
    public synchronized static TransformSupport GlanaDtl_Name() {
        return new SimpleDatabasePostQuery("code", "codeName", "GLANA_DTL", "name");
    }    
    
    public synchronized static TransformSupport GoodsDistFormula_Name() {
        return new SimpleDatabasePostQuery("formulaId", "formulaName", "GOODS_DIST_FORMULA", "name");
    }
    
    /**
     * Passes a one-entry key list equal to the bound field, while Invmovegrp_Name and most
     * single-key lookups omit the list altogether.
     */
    public synchronized static TransformSupport Invmove_Name() {
        return new SimpleDatabasePostQuery("invmoveId", "invmoveName", "INVMOVE", "name", new String[]{"invmoveId"});
    }
    
    public synchronized static TransformSupport InvSegmas_Name() {
        return new SimpleDatabasePostQuery("segId", "segName", "INV_SEGMAS", "name");
    }
    
    /**
     * INVTRNTYPE is keyed by invtrntypeId and orgId.
     */
    public synchronized static TransformSupport Invtrntype_Name() {
        return new SimpleDatabasePostQuery("invtrntypeId", "invtrntypeName", "INVTRNTYPE", "name", new String[]{"invtrntypeId", "orgId"});
    }
    
    /**
     * Reads QC, the table Qc_Name uses, with the row's iqcId in place of qcId, and writes iqcName.
     */
    public synchronized static TransformSupport Iqc_Name() {
        return new SimpleDatabasePostQuery("iqcId", "iqcName", "QC", "name", new String[]{"qcId"}, new String[]{"iqcId"});
    }
    
    /**
     * Writes stkName from ITEMMAS keyed by stkId. Stkmas_Name and Plumas_StkName fill the same
     * stkName field from STKMAS and PLUMASSTK.
     */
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
    
    /**
     * The key field is marking itself, with no Id suffix. Marking_RefMarkingName pairs that key
     * with refMarking.
     */
    public synchronized static TransformSupport Marking_Name() {
        return new SimpleDatabasePostQuery("marking", "markingName", "MARKING", "name");
    }
    
    /**
     * Reads description into matintypeDescription. Matouttype_Description does the same for
     * MATOUTTYPE.
     */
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
    
    /**
     * The row fields are vslId and vslName, shorter than the table name MLVESSEL.
     */
    public synchronized static TransformSupport Mlvessel_Name() {
        return new SimpleDatabasePostQuery("vslId", "vslName", "MLVESSEL", "name");
    }
    
    public synchronized static TransformSupport Mlvsltype_Name() {
        return new SimpleDatabasePostQuery("vsltypeId", "vsltypeName", "MLVSLTYPE", "name");
    }
    
    public synchronized static TransformSupport Notetype_Name() {
        return new SimpleDatabasePostQuery("notetypeId", "notetypeName", "NOTETYPE", "name");
    }
    
    /**
     * Reads OPTMAS description into optDescription, keyed by optId.
     */
    public synchronized static TransformSupport Optmas_Description() {
        return new SimpleDatabasePostQuery("optId", "optDescription", "OPTMAS", "description");
    }

    public synchronized static TransformSupport Paytype_Name() {
        return new SimpleDatabasePostQuery("payId", "payName", "PAYTYPE", "name");
    }
    
    /**
     * PLUMASALL, PLUMASPUR and PLUMASSALE all map pluId to pluName, so these three factories
     * differ only in source table and write the same output field.
     */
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
    
    /**
     * Reads the discName column rather than name, keyed by discId.
     */
    public synchronized static TransformSupport PosDiscMas_DiscName() {
        return new SimpleDatabasePostQuery("discId", "discName", "POS_DISC_MAS", "discName");
    }
    
    /**
     * mcId and orgId are both keys. PosMcCode_SubMcName and PosMcCode_CampaignName reuse this
     * table and column and rename only the first key.
     */
    public synchronized static TransformSupport PosMcCode_McName() {
        return new SimpleDatabasePostQuery("mcId", "mcName", "POS_MC_CODE", "mcName", new String[]{"mcId", "orgId"});
    }

    /**
     * Example: a row with subMcId = M2 and orgId = O1 is matched against POS_MC_CODE mcId = M2,
     * orgId = O1, and the mcName found goes into subMcName.
     */
    public synchronized static TransformSupport PosMcCode_SubMcName() {
        return new SimpleDatabasePostQuery("subMcId", "subMcName", "POS_MC_CODE", "mcName", new String[]{"mcId", "orgId"}, new String[]{"subMcId", "orgId"});
    }

    public synchronized static TransformSupport PosMcGrp_Name() {
        return new SimpleDatabasePostQuery("mcgrpId", "mcgrpName", "POS_MC_GRP", "name");
    }

    /**
     * POS_PAY_METHOD is keyed by pmId plus orgId.
     */
    public synchronized static TransformSupport PosPayMethod_Name() {
        return new SimpleDatabasePostQuery("pmId", "pmName", "POS_PAY_METHOD", "name", new String[]{"pmId", "orgId"});
    }
    
    /**
     * POS_SUB_PAY_METHOD is keyed by subPmId plus orgId. No link to the parent pmId appears in the
     * keys.
     */
    public synchronized static TransformSupport PosSubPayMethod_Name() {
        return new SimpleDatabasePostQuery("subPmId", "subPmName", "POS_SUB_PAY_METHOD", "name", new String[]{"subPmId", "orgId"});
    }
    
    public synchronized static TransformSupport PosReturnMas_Name() {
        return new SimpleDatabasePostQuery("returnId", "returnName", "POS_RETURN_MAS", "name");
    }
    
    /**
     * shopId is given as an explicit one-key list. The numbered, used and vip variants pair that
     * key with their own fields and read the same shopName column.
     */
    public synchronized static TransformSupport PosShopMas_ShopName() {
        return new SimpleDatabasePostQuery("shopId", "shopName", "POS_SHOP_MAS", "shopName", new String[]{"shopId"});
    }

    /**
     * Pairs shopId1 with POS_SHOP_MAS shopId and writes shopName1. PosShopMas_ShopName2 repeats
     * this for shopId2.
     */
    public synchronized static TransformSupport PosShopMas_ShopName1() {
        return new SimpleDatabasePostQuery("shopId1", "shopName1", "POS_SHOP_MAS", "shopName", new String[]{"shopId"}, new String[]{"shopId1"});
    }

    public synchronized static TransformSupport PosShopMas_ShopName2() {
        return new SimpleDatabasePostQuery("shopId2", "shopName2", "POS_SHOP_MAS", "shopName", new String[]{"shopId"}, new String[]{"shopId2"});
    }

    /**
     * Pairs usedShopId with shopId and writes usedShopName.
     */
    public synchronized static TransformSupport PosShopMas_UsedShopName() {
        return new SimpleDatabasePostQuery("usedShopId", "usedShopName", "POS_SHOP_MAS", "shopName", new String[]{"shopId"}, new String[]{"usedShopId"});
    }
    
    /**
     * Pairs vipShopId with shopId and writes vipShopName.
     */
    public synchronized static TransformSupport PosShopMas_VipShopName() {
        return new SimpleDatabasePostQuery("vipShopId", "vipShopName", "POS_SHOP_MAS", "shopName", new String[]{"shopId"}, new String[]{"vipShopId"});
    }
    

    /**
     * EP_CONSTRUCTOR keyed directly by constructorId. The ref variant below pairs that key with
     * refConstructorId.
     */
    public synchronized static TransformSupport EpConstructor_Name() {
        return new SimpleDatabasePostQuery(
                "constructorId", "constructorName", "EP_CONSTRUCTOR", "name");
    }
    public synchronized static TransformSupport EpConstructor_RefConstructorName() {
        return new SimpleDatabasePostQuery(
                "refConstructorId", "refConstructorName", "EP_CONSTRUCTOR",
                "name", new String[] { "constructorId" }, new String[] { "refConstructorId" });
    }
    /**
     * The row field is nextClassCode, paired with the table's classId, and className is read.
     * PosVipClass_ClassName reads the same column keyed directly on classId.
     */
    public synchronized static TransformSupport PosVipClass_NextClassName() {
        return new SimpleDatabasePostQuery(
                "nextClassCode", "nextClassName", "POS_VIP_CLASS",
                "className", new String[]{"classId"}, new String[]{"nextClassCode"});
    }
    /**
     * Pairs refTakeId with STKTAKEPLAN takeId and writes refTakeName. Stktakeplan_Name keys on
     * takeId directly.
     */
    public synchronized static TransformSupport Stktakeplan_RefTakeName() {
        return new SimpleDatabasePostQuery(
                "refTakeId", "refTakeName", "STKTAKEPLAN",
                "name", new String[] { "takeId" }, new String[] { "refTakeId" });
    }
    /**
     * Keeps orgId in both lists and renames only custId to refCustId, so the referenced customer
     * is matched within the row's orgId.
     */
    public synchronized static TransformSupport Customer_RefCustName() {
        return new SimpleDatabasePostQuery(
                "refCustId", "refCustName", "CUSTOMER", "name", new String[] { "custId", "orgId" }, new String[] { "refCustId", "orgId" });
    }
    /**
     * Same ACCMAS accName lookup as the numbered AccName factories, for the field accId10. It
     * pairs that field with accId and keeps orgId.
     */
    public synchronized static TransformSupport Accmas_AccName10() {
        return new SimpleDatabasePostQuery(
                "accId10", "accName10", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "accId10", "orgId" });
    }
    /**
     * Keeps custId as the row key but pairs the table's orgId with the row's inOrgId. Example: for
     * custId = K7, orgId = O1, inOrgId = O2 this matches CUSTOMER custId = K7, orgId = O2, where
     * Customer_Name would use O1. Both write custName.
     */
    public synchronized static TransformSupport Customer_NameIn() {
        return new SimpleDatabasePostQuery(
                "custId", "custName", "CUSTOMER",
                "name", new String[] { "custId", "orgId" }, new String[] { "custId", "inOrgId" });
    }
    /**
     * Same shape as Customer_NameIn for SUPPLIER: suppId is matched as is and orgId is paired with
     * the row's inOrgId. It writes suppName, the same field as Supplier_Name.
     */
    public synchronized static TransformSupport Supplier_NameIn() {
        return new SimpleDatabasePostQuery(
                "suppId", "suppName", "SUPPLIER",
                "name", new String[] { "suppId", "orgId" }, new String[] { "suppId", "inOrgId" });
    }
    /**
     * Copies PLUMASSTK's stkId, an id rather than a label, into the row's stkId field, keyed by
     * pluId. The output name matches the key Stkmas_Name reads, so the two can be chained through
     * that field.
     */
    public synchronized static TransformSupport Plumas_StkId() {
        return new SimpleDatabasePostQuery(
                "pluId", "stkId", "PLUMASSTK", "stkId");
    }
    /**
     * Writes stkName keyed by pluId from PLUMASSTK's name column. Stkmas_Name fills the same
     * stkName field from stkId.
     */
    public synchronized static TransformSupport Plumas_StkName() {
        return new SimpleDatabasePostQuery(
                "pluId", "stkName", "PLUMASSTK", "name");
    }
    /**
     * Reads PLUMASSTK uomId into uomId. Stkuom_Name keys on uomId, so this output can feed it.
     */
    public synchronized static TransformSupport Plumas_StkUomId() {
        return new SimpleDatabasePostQuery(
                "pluId", "uomId", "PLUMASSTK", "uomId");
    }
    /**
     * Copies brandId keyed by pluId. brandId is also the key field of Stkbrand_Name.
     */
    public synchronized static TransformSupport Plumas_BrandId() {
        return new SimpleDatabasePostQuery(
                "pluId", "brandId", "PLUMASSTK", "brandId");
    }
    /**
     * The cat1Id to cat8Id factories are identical apart from the digit. Their outputs carry the
     * same names as the keys of Stkcat1_Name to Stkcat8_Name.
     */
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
    /**
     * The stkattr1 to stkattr5 factories copy the PLUMASSTK attribute columns of the same names,
     * keyed by pluId. Each output field shares its name with the column read.
     */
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
    /**
     * Despite the Accmas prefix, this reads the name column of CUSTOMER, pairing custId with the
     * row's accId and keeping orgId. It writes accName, the same field Accmas_AccName fills from
     * ACCMAS.
     */
    public synchronized static TransformSupport Accmas_CustAccName() {
        return new SimpleDatabasePostQuery(
                "accId", "accName", "CUSTOMER", "name", new String[] { "custId", "orgId" }, new String[] { "accId", "orgId" });
    }
    /**
     * Counterpart of Accmas_CustAccName against SUPPLIER: suppId is paired with the row's accId,
     * and the output is again accName.
     */
    public synchronized static TransformSupport Accmas_SuppAccName() {
        return new SimpleDatabasePostQuery(
                "accId", "accName", "SUPPLIER", "name", new String[] { "suppId", "orgId" }, new String[] { "accId", "orgId" });
    }
    /**
     * Keys are setId and appCode, named alike on both sides, so the row must carry both fields for
     * a setting name to be matched.
     */
    public synchronized static TransformSupport Appset_Name() {
        return new SimpleDatabasePostQuery(
                "setId", "setName", "EP_APP_SETTING", "setName", new String[] { "setId", "appCode" });
    }
    /**
     * Pairs srcLocId with EP_LOC locId and writes srcLocName, with no organisation key.
     */
    public synchronized static TransformSupport EpLoc_SrcLocName() {
        return new SimpleDatabasePostQuery(
                "srcLocId", "srcLocName", "EP_LOC",
                "name", new String[]{"locId"}, new String[]{"srcLocId"});
    }
    /**
     * Pairs srcOrgId with EP_ORG orgId and writes srcOrgName.
     */
    public synchronized static TransformSupport EpOrg_SrcOrgName() {
        return new SimpleDatabasePostQuery(
                "srcOrgId", "srcOrgName", "EP_ORG", "name", new String[] { "orgId" }, new String[] { "srcOrgId" });
    }
    public synchronized static TransformSupport EpUser_FromUserName() {
        return new SimpleDatabasePostQuery(
                "fromUserId", "fromUserName", "EP_USER", "name", new String[]{"userId"}, new String[]{"fromUserId"});
    }
    /**
     * EP_APP appName via tarAppCode, with no charset filter. Epappcharset_TarAppName writes the
     * same tarAppName with one.
     */
    public synchronized static TransformSupport EpApp_TarAppName() {
        return new SimpleDatabasePostQuery(
                "tarAppCode", "tarAppName", "EP_APP", "appName", new String[]{"appCode"}, new String[]{"tarAppCode"});
    }
    /**
     * EP_EMP_GROUP is keyed by empGroupId plus orgId. The ref variant below renames only the first
     * key.
     */
    public synchronized static TransformSupport EpEmpGroup_Name() {
        return new SimpleDatabasePostQuery(
                "empGroupId", "empGroupName", "EP_EMP_GROUP",
                "name", new String[]{"empGroupId", "orgId"});
    }
    /**
     * orgId is kept second in both lists and refEmpGroupId replaces empGroupId on the row side.
     */
    public synchronized static TransformSupport EpEmpGroup_RefEmpGroupName() {
        return new SimpleDatabasePostQuery(
                "refEmpGroupId", "refEmpGroupName", "EP_EMP_GROUP",
                "name", new String[]{"empGroupId", "orgId"}, new String[]{"refEmpGroupId", "orgId"});
    }
    public synchronized static TransformSupport Lcfmas_Name() {
        return new SimpleDatabasePostQuery(
                "lcfId", "lcfName", "LCFMAS", "name");
    }
    /**
     * The row fields procureId and procureName do not echo the table name PROSTOREMAS, so search
     * by table.
     */
    public synchronized static TransformSupport Prostoremas_Name() {
        return new SimpleDatabasePostQuery(
                "procureId", "procureName", "PROSTOREMAS", "name");
    }
    /**
     * Pairs SHOPCUSTSTOREMAS's csId with the row's accId, keeping orgId, and writes accName, the
     * same output field as Accmas_AccName and Csmas_AccName.
     */
    public synchronized static TransformSupport Shopcuststoremas_AccName() {
        return new SimpleDatabasePostQuery(
                "accId", "accName", "SHOPCUSTSTOREMAS", "name", new String[] { "csId", "orgId" }, new String[] { "accId", "orgId" });
    }
    /**
     * Writes LAccName from ACCCASHFLOWMAS name keyed by csId. Accmas_LAccName fills the same field
     * from ACCMAS accName keyed by accId, so the two are alternatives for one row field.
     */
    public synchronized static TransformSupport Acccashflowmas_LAccName() {
        return new SimpleDatabasePostQuery(
                "LAccId", "LAccName", "ACCCASHFLOWMAS", "name", new String[] { "csId", "orgId" }, new String[] { "LAccId", "orgId" });
    }
    /**
     * Right-hand counterpart of Acccashflowmas_LAccName: RAccId in, RAccName out, against the same
     * table and keys. Accmas_RAccName targets the same field from ACCMAS.
     */
    public synchronized static TransformSupport Acccashflowmas_RAccName() {
        return new SimpleDatabasePostQuery(
                "RAccId", "RAccName", "ACCCASHFLOWMAS", "name", new String[] { "csId", "orgId" }, new String[] { "RAccId", "orgId" });
    }
    /**
     * Eight-argument form: after the key lists come an extra column list with charset and a
     * matching value list. The value is LocaleAdapter.toCharset(Locale.getDefault()), computed
     * each time this factory runs, not when the transform is later applied. The appCode list is
     * given twice because the table column and the row field share the name.
     */
    public synchronized static TransformSupport Epappcharset_AppName() {
        return new SimpleDatabasePostQuery(
                "appCode", "appName", "EPAPPCHARSET", "appName", new String[]{"appCode"}, new String[]{"appCode"},
                new String[]{"charset"}, new Object[]{LocaleAdapter.toCharset(Locale.getDefault())});
    }
    /**
     * Same charset value as Epappcharset_AppName, with srcCode as the row field. EpApp_SrcCodeName
     * writes the same srcCodeName from EP_APP without any charset.
     */
    public synchronized static TransformSupport Epappcharset_SrcCodeName() {
        return new SimpleDatabasePostQuery(
                "srcCode", "srcCodeName", "EPAPPCHARSET", "appName", new String[]{"appCode"}, new String[]{"srcCode"},
                new String[]{"charset"}, new Object[]{LocaleAdapter.toCharset(Locale.getDefault())});
    }
    /**
     * Reads srcAppCode under the same default-locale charset value, writing srcAppName, which
     * EpApp_SrcAppName also fills without a charset.
     */
    public synchronized static TransformSupport Epappcharset_SrcAppName() {
        return new SimpleDatabasePostQuery(
                "srcAppCode", "srcAppName", "EPAPPCHARSET", "appName", new String[]{"appCode"}, new String[]{"srcAppCode"},
                new String[]{"charset"}, new Object[]{LocaleAdapter.toCharset(Locale.getDefault())});
    }
    /**
     * Reads tarAppCode under the same default-locale charset value, writing tarAppName, which
     * EpApp_TarAppName also fills without a charset.
     */
    public synchronized static TransformSupport Epappcharset_TarAppName() {
        return new SimpleDatabasePostQuery(
                "tarAppCode", "tarAppName", "EPAPPCHARSET", "appName", new String[]{"appCode"}, new String[]{"tarAppCode"},
                new String[]{"charset"}, new Object[]{LocaleAdapter.toCharset(Locale.getDefault())});
    }
    /**
     * Two keys, appCode and priId, named alike on both sides, plus the same default-locale charset
     * value as the Epappcharset factories. The row must carry appCode as well as priId.
     */
    public synchronized static TransformSupport Epappprivilegechaset_PriName() {
        return new SimpleDatabasePostQuery(
                "priId", "priName", "EPAPPPRIVILEGECHASET", "priName", new String[]{"appCode", "priId"}, new String[]{"appCode", "priId"},
                new String[]{"charset"}, new Object[]{LocaleAdapter.toCharset(Locale.getDefault())});
    }
    /**
     * Each of the four SEG factories reads a column named after its output (asegName, dsegName,
     * psegName, hsegName) rather than name, and passes no key list.
     */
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
    /**
     * Campaign names here come from POS_MC_CODE mcName via campaignId, with orgId kept.
     * Crmcampaign_Name writes the same campaignName field from CRMCAMPAIGN with no orgId, so
     * choose by which table holds the id.
     */
    public synchronized static TransformSupport PosMcCode_CampaignName() {
        return new SimpleDatabasePostQuery(
                "campaignId", "campaignName", "POS_MC_CODE", "mcName",
                new String[]{"mcId", "orgId"}, new String[]{"campaignId", "orgId"});
    }
    /**
     * Pairs subOrgId with EP_ORG orgId and writes subOrgName.
     */
    public synchronized static TransformSupport EpOrg_SubOrgName() {
        return new SimpleDatabasePostQuery(
                "subOrgId", "subOrgName", "EP_ORG", "name", new String[] { "orgId" }, new String[] { "subOrgId" });
    }
    /**
     * Pairs oriAccId with ACCMAS accId, keeping orgId, and writes oriAccName.
     */
    public synchronized static TransformSupport Accmas_OriAccName() {
        return new SimpleDatabasePostQuery(
                "oriAccId", "oriAccName", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "oriAccId", "orgId" });
    }
    /**
     * PROJMAS is matched on projId alone, so oriProjId is the only pair and no organisation key is
     * passed.
     */
    public synchronized static TransformSupport Projmas_OriProjName() {
        return new SimpleDatabasePostQuery(
                "oriProjId", "oriProjName", "PROJMAS", "name", new String[] { "projId" }, new String[] { "oriProjId" });
    }
    public synchronized static TransformSupport EpDept_OriDeptName() {
        return new SimpleDatabasePostQuery(
                "oriDeptId", "oriDeptName", "EP_DEPT", "name", new String[] { "deptId", "orgId" }, new String[] { "oriDeptId", "orgId" });
    }
    /**
     * FRPTFORMATMAS is keyed by frptformatId plus orgId, named alike on both sides.
     */
    public synchronized static TransformSupport Frptformatmas_Name() {
        return new SimpleDatabasePostQuery(
                "frptformatId", "frptformatName", "FRPTFORMATMAS", "name", new String[] { "frptformatId", "orgId" });
    }
    /**
     * Writes LAccName from ACCMAS accName keyed by LAccId and orgId. It targets the same field as
     * Acccashflowmas_LAccName.
     */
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
    /**
     * Pairs bankId with chkBankId and passes no orgId. Accmas_ChkBankAccName below reads a
     * different field, chkBankAcc, against ACCMAS.
     */
    public synchronized static TransformSupport Bankmas_ChkBankName() {
        return new SimpleDatabasePostQuery(
                "chkBankId", "chkBankName", "BANKMAS", "name", new String[] { "bankId" }, new String[] { "chkBankId" });
    }
    /**
     * The row field is chkBankAcc, without an Id suffix, paired with ACCMAS accId and kept
     * alongside orgId.
     */
    public synchronized static TransformSupport Accmas_ChkBankAccName() {
        return new SimpleDatabasePostQuery(
                "chkBankAcc", "chkBankAccName", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "chkBankAcc", "orgId" });
    }
    /**
     * Arguments match Accmas_DrAccName exactly: drAccId in, drAccName out, ACCMAS accName, and
     * accId/orgId paired with drAccId/orgId. The 2 in the method name is carried into no field,
     * unlike Accmas_CrAccName2, which uses crAccId2.
     */
    public synchronized static TransformSupport Accmas_DrAccName2() {
        return new SimpleDatabasePostQuery(
                "drAccId", "drAccName", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "drAccId", "orgId" });
    }
    /**
     * Unlike Accmas_DrAccName2, the 3 is carried into both fields, drAccId3 and drAccName3.
     */
    public synchronized static TransformSupport Accmas_DrAccName3() {
        return new SimpleDatabasePostQuery(
                "drAccId3", "drAccName3", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "drAccId3", "orgId" });
    }
    /**
     * The row field taxAcc has no Id suffix. It is paired with ACCMAS accId, with orgId kept.
     */
    public synchronized static TransformSupport Accmas_TaxAccName() {
        return new SimpleDatabasePostQuery(
                "taxAcc", "taxAccName", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "taxAcc", "orgId" });
    }
    /**
     * Reads purAcc, not the purAccId that Accmas_PurAccName reads, yet writes purAccName, the same
     * output as Accmas_PurAccName and Supplier_PurAccName.
     */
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
    /**
     * refId is paired with ACCMAS accId and orgId here, while other ref-prefixed fields in this
     * class key different tables through their own names.
     */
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
    /**
     * subBankAccId against ACCMAS. BankmasSub_Name reads a different field, subBankId, against
     * BANKMAS_SUB.
     */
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
    /**
     * Pairs CSMAS csId with crAccId, keeping orgId. Csmas_CrAccNameCrtype adds a third pair for
     * the same output.
     */
    public synchronized static TransformSupport Csmas_CrAccName() {
        return new SimpleDatabasePostQuery(
                "crAccId", "crAccName", "CSMAS", "name", new String[] { "csId", "orgId" }, new String[] { "crAccId", "orgId" });
    }
    /**
     * Adds a third key pair, csFlg on the table side against crAccType on the row. Example: with
     * crAccId = A1, orgId = O1, crAccType = C, the CSMAS row must have csId = A1, orgId = O1,
     * csFlg = C. It writes the same crAccName as Csmas_CrAccName.
     */
    public synchronized static TransformSupport Csmas_CrAccNameCrtype() {
        return new SimpleDatabasePostQuery(
                "crAccId", "crAccName", "CSMAS", "name", new String[] { "csId", "orgId", "csFlg" }, new String[] { "crAccId", "orgId","crAccType" });
    }
    public synchronized static TransformSupport Csmas_DrAccName() {
        return new SimpleDatabasePostQuery(
                "drAccId", "drAccName", "CSMAS", "name", new String[] { "csId", "orgId" }, new String[] { "drAccId", "orgId" });
    }
    /**
     * CSACCMAS factories use three key pairs, and each numbered account field has its own type
     * field, for example crAccType2 with crAccId2 and crAccType3 with crAccId3.
     */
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
    /**
     * Debit side of the CSACCMAS pattern: drAccId and drAccType are paired with csId and csFlg,
     * orgId kept.
     */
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
    /**
     * Only two key pairs: the csFlg/drAccType pair of Csaccmas_DrAccName is dropped, so the row's
     * type field is not passed. Both factories write drAccName.
     */
    public synchronized static TransformSupport Csaccmas_DrAccNameX() {
        return new SimpleDatabasePostQuery(
                "drAccId", "drAccName", "CSACCMAS", "name", new String[] { "csId", "orgId" }, new String[] { "drAccId", "orgId" });
    }
    /**
     * Unnumbered form of the CSACCMAS pattern, pairing accId and accType with csId and csFlg and
     * writing accName.
     */
    public synchronized static TransformSupport Csaccmas_AccName() {
        return new SimpleDatabasePostQuery(
                "accId", "accName", "CSACCMAS", "name", new String[] { "csId", "orgId", "csFlg" }, new String[] { "accId", "orgId", "accType" });
    }
    /**
     * Pairs stkorgId with EP_ORG orgId and writes stkorgName.
     */
    public synchronized static TransformSupport EpOrg_StkorgName() {
        return new SimpleDatabasePostQuery(
                "stkorgId", "stkorgName", "EP_ORG", "name", new String[] { "orgId" }, new String[] { "stkorgId" });
    }
    /**
     * suomId and puomId (next factory) are each paired with STKUOM uomId, with no organisation
     * key.
     */
    public synchronized static TransformSupport Stkuom_SuomName() {
        return new SimpleDatabasePostQuery(
                "suomId", "suomName", "STKUOM", "name", new String[] { "uomId" }, new String[] { "suomId" });
    }
    public synchronized static TransformSupport Stkuom_PuomName() {
        return new SimpleDatabasePostQuery(
                "puomId", "puomName", "STKUOM", "name", new String[] { "uomId" }, new String[] { "puomId" });
    }
    /**
     * The output field is literally name, not a prefixed field. The Sale, Repeat and Return
     * variants below write prefixed outputs.
     */
    public synchronized static TransformSupport PosPrintModel_Name() {
        return new SimpleDatabasePostQuery(
                "printmodelId", "name", "POS_PRINT_MODEL", "name");
    }
    /**
     * The key field puts the suffix after Id (printmodelIdSale), while the output puts it before
     * Name (printmodelSaleName). Repeat and Return follow the same split.
     */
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
    /**
     * ACCCAT1 to ACCCAT3 write cat1Name to cat3Name, the same field names the Stkcat, Shopcat and
     * Customercat lookups use, with different tables and keys.
     */
    public synchronized static TransformSupport Acccat1_Name() {
        return new SimpleDatabasePostQuery(
                "cat1Id", "cat1Name", "ACCCAT1", "name");
    }
    public synchronized static TransformSupport Acccat2_Name() {
        return new SimpleDatabasePostQuery(
                "cat2Id", "cat2Name", "ACCCAT2", "name");
    }
    public synchronized static TransformSupport Acccat3_Name() {
        return new SimpleDatabasePostQuery(
                "cat3Id", "cat3Name", "ACCCAT3", "name");
    }
    /**
     * ACCCUSTSUPP is keyed by accId and orgId and reads accName into accName.
     */
    public synchronized static TransformSupport Acccustsupp_AccName() {
        return new SimpleDatabasePostQuery(
                "accId", "accName", "ACCCUSTSUPP", "accName", new String[] { "accId", "orgId" });
    }
    /**
     * Base ACCMAS lookup: accId and orgId form the single key list. The many Accmas factories that
     * follow keep accName and orgId and substitute only the first row field and the output.
     */
    public synchronized static TransformSupport Accmas_AccName() {
        return new SimpleDatabasePostQuery(
                "accId", "accName", "ACCMAS", "accName", new String[] { "accId", "orgId" });
    }
    /**
     * Example: accId1 = 1010 with orgId = O1 matches ACCMAS accId = 1010, orgId = O1, and its
     * accName goes into accName1. AccName2 to AccName8 differ only in the digit.
     */
    public synchronized static TransformSupport Accmas_AccName1() {
        return new SimpleDatabasePostQuery(
                "accId1", "accName1", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "accId1", "orgId" });
    }
    public synchronized static TransformSupport Accmas_AccName2() {
        return new SimpleDatabasePostQuery(
                "accId2", "accName2", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "accId2", "orgId" });
    }
    public synchronized static TransformSupport Accmas_AccName3() {
        return new SimpleDatabasePostQuery(
                "accId3", "accName3", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "accId3", "orgId" });
    }
    public synchronized static TransformSupport Accmas_AccName4() {
        return new SimpleDatabasePostQuery(
                "accId4", "accName4", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "accId4", "orgId" });
    }
    public synchronized static TransformSupport Accmas_AccName5() {
        return new SimpleDatabasePostQuery(
                "accId5", "accName5", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "accId5", "orgId" });
    }
    public synchronized static TransformSupport Accmas_AccName6() {
        return new SimpleDatabasePostQuery(
                "accId6", "accName6", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "accId6", "orgId" });
    }
    public synchronized static TransformSupport Accmas_AccName7() {
        return new SimpleDatabasePostQuery(
                "accId7", "accName7", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "accId7", "orgId" });
    }
    public synchronized static TransformSupport Accmas_AccName8() {
        return new SimpleDatabasePostQuery(
                "accId8", "accName8", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "accId8", "orgId" });
    }
    /**
     * Pairs bankAccId with ACCMAS accId, orgId kept, and writes bankAccName.
     */
    public synchronized static TransformSupport Accmas_BankAccName() {
        return new SimpleDatabasePostQuery(
                "bankAccId", "bankAccName", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "bankAccId", "orgId" });
    }
    /**
     * Reads bankAcc, not bankAccId, and writes bankAccName2, so it shares no field with
     * Accmas_BankAccName.
     */
    public synchronized static TransformSupport Accmas_BankAccName2() {
        return new SimpleDatabasePostQuery(
                "bankAcc", "bankAccName2", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "bankAcc", "orgId" });
    }
    /**
     * clrContAcc, with no Id suffix, is paired with ACCMAS accId and writes clrContAccName.
     */
    public synchronized static TransformSupport Accmas_ClrContAccName() {
        return new SimpleDatabasePostQuery(
                "clrContAcc", "clrContAccName", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "clrContAcc", "orgId" });
    }
    /**
     * Passes the same arguments as calling the overload below with "contAcc".
     */
    public synchronized static TransformSupport Accmas_ContAccName() {
        return new SimpleDatabasePostQuery(
                "contAcc", "contAccName", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "contAcc", "orgId" });
    }
    /**
     * The caller's name is used twice: as the row field to read and as the first row-side key,
     * paired with accId. The output stays contAccName whatever name is given. Example:
     * Accmas_ContAccName("custContAcc") reads custContAcc and writes contAccName, while
     * Accmas_CustContAccName reads the same field but writes custContAccName.
     */
    public synchronized static TransformSupport Accmas_ContAccName(String boundFieldName) {
        return new SimpleDatabasePostQuery(
                boundFieldName, "contAccName", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { boundFieldName, "orgId" });
    }
    /**
     * Pairs crAccId with ACCMAS accId, orgId kept. Csmas_CrAccName and Csaccmas_CrAccName write
     * the same crAccName from other tables.
     */
    public synchronized static TransformSupport Accmas_CrAccName() {
        return new SimpleDatabasePostQuery(
                "crAccId", "crAccName", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "crAccId", "orgId" });
    }
    /**
     * Pairs drAccId with ACCMAS accId, orgId kept. Its arguments are repeated by
     * Accmas_DrAccName2.
     */
    public synchronized static TransformSupport Accmas_DrAccName() {
        return new SimpleDatabasePostQuery(
                "drAccId", "drAccName", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "drAccId", "orgId" });
    }
    public synchronized static TransformSupport Accmas_FromAccName() {
        return new SimpleDatabasePostQuery(
                "fromAccId", "fromAccName", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "fromAccId", "orgId" });
    }
    public synchronized static TransformSupport Accmas_GlAccName() {
        return new SimpleDatabasePostQuery(
                "glAccId", "glAccName", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "glAccId", "orgId" });
    }
    public synchronized static TransformSupport Accmas_PayAccName() {
        return new SimpleDatabasePostQuery(
                "payAccId", "payAccName", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "payAccId", "orgId" });
    }
    /**
     * Pairs purAccId with ACCMAS accId and writes purAccName. Accmas_PurAccName2 and
     * Supplier_PurAccName fill that same field.
     */
    public synchronized static TransformSupport Accmas_PurAccName() {
        return new SimpleDatabasePostQuery(
                "purAccId", "purAccName", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "purAccId", "orgId" });
    }
    public synchronized static TransformSupport Accmas_SaleAccName() {
        return new SimpleDatabasePostQuery(
                "saleAccId", "saleAccName", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "saleAccId", "orgId" });
    }
    public synchronized static TransformSupport Accmas_SalesAccName() {
        return new SimpleDatabasePostQuery(
                "salesAccId", "salesAccName", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "salesAccId", "orgId" });
    }
    public synchronized static TransformSupport Accmas_ToAccName() {
        return new SimpleDatabasePostQuery(
                "toAccId", "toAccName", "ACCMAS", "accName", new String[] { "accId", "orgId" }, new String[] { "toAccId", "orgId" });
    }
    /**
     * ASSORTMENT keyed by assortmentId alone.
     */
    public synchronized static TransformSupport Assortment_Name() {
        return new SimpleDatabasePostQuery(
                "assortmentId", "assortmentName", "ASSORTMENT", "name");
    }
    /**
     * BANKMAS_SUB is read with subBankId, a different field from the subBankAccId that
     * Accmas_SubBankAccName uses against ACCMAS.
     */
    public synchronized static TransformSupport BankmasSub_Name() {
        return new SimpleDatabasePostQuery(
                "subBankId", "subBankName", "BANKMAS_SUB", "name");
    }
    /**
     * BANKMAS keyed directly by bankId. Bankmas_ChkBankName pairs the same key with chkBankId.
     */
    public synchronized static TransformSupport Bankmas_Name() {
        return new SimpleDatabasePostQuery(
                "bankId", "bankName", "BANKMAS", "name");
    }
    /**
     * Reads description with costId and orgId as keys.
     */
    public synchronized static TransformSupport Costmas_Description() {
        return new SimpleDatabasePostQuery(
                "costId", "costDescription", "COSTMAS", "description", new String[] { "costId", "orgId" });
    }
    /**
     * Writes refCostName but reads the description column, pairing refCostId with costId and
     * keeping orgId.
     */
    public synchronized static TransformSupport Costmas_RefCostName() {
        return new SimpleDatabasePostQuery(
                "refCostId", "refCostName", "COSTMAS", "description", new String[] { "costId", "orgId" }, new String[] { "refCostId", "orgId" });
    }
    /**
     * CREWMAS description with crewId and orgId as keys.
     */
    public synchronized static TransformSupport Crewmas_Description() {
        return new SimpleDatabasePostQuery(
                "crewId", "crewDescription", "CREWMAS", "description", new String[] { "crewId", "orgId" });
    }
    public synchronized static TransformSupport Crmactivity_Name() {
        return new SimpleDatabasePostQuery(
                "activityId", "activityName", "CRMACTIVITY", "name");
    }
    /**
     * Writes campaignName from CRMCAMPAIGN keyed by campaignId alone. PosMcCode_CampaignName fills
     * the same field from POS_MC_CODE with orgId.
     */
    public synchronized static TransformSupport Crmcampaign_Name() {
        return new SimpleDatabasePostQuery(
                "campaignId", "campaignName", "CRMCAMPAIGN", "name");
    }
    public synchronized static TransformSupport Crmindustry_Name() {
        return new SimpleDatabasePostQuery(
                "industryId", "industryName", "CRMINDUSTRY", "name");
    }
    /**
     * Reads the subject column, not name. The table key is docId, paired with the row's leadId,
     * and orgId is kept.
     */
    public synchronized static TransformSupport Crmlead_LeadName() {
        return new SimpleDatabasePostQuery(
                "leadId", "leadName", "CRMLEAD", "subject", new String[] { "docId", "orgId" }, new String[] { "leadId", "orgId" });
    }
    public synchronized static TransformSupport Crmleadclose_Name() {
        return new SimpleDatabasePostQuery(
                "leadcloseId", "leadcloseName", "CRMLEADCLOSE", "name");
    }
    public synchronized static TransformSupport Crmleadrating_Name() {
        return new SimpleDatabasePostQuery(
                "leadratingId", "leadratingName", "CRMLEADRATING", "name");
    }
    public synchronized static TransformSupport Crmleadsource_Name() {
        return new SimpleDatabasePostQuery(
                "leadsourceId", "leadsourceName", "CRMLEADSOURCE", "name");
    }
    public synchronized static TransformSupport Crmleadstage_Name() {
        return new SimpleDatabasePostQuery(
                "leadstageId", "leadstageName", "CRMLEADSTAGE", "name");
    }
    public synchronized static TransformSupport Crmownership_Name() {
        return new SimpleDatabasePostQuery(
                "ownershipId", "ownershipName", "CRMOWNERSHIP", "name");
    }
    /**
     * The row field is subject, with no Id suffix, paired with CRMSUBJECT's subjectId, and name is
     * written to subjectName.
     */
    public synchronized static TransformSupport Crmsubject_SubjectName() {
        return new SimpleDatabasePostQuery(
                "subject", "subjectName", "CRMSUBJECT", "name", new String[] { "subjectId" }, new String[] { "subject" });
    }
    public synchronized static TransformSupport Crmtitle_Name() {
        return new SimpleDatabasePostQuery(
                "titleId", "titleName", "CRMTITLE", "name");
    }
    /**
     * Pairs CSMAS csId with accId, orgId kept, and writes accName.
     */
    public synchronized static TransformSupport Csmas_AccName() {
        return new SimpleDatabasePostQuery(
                "accId", "accName", "CSMAS", "name", new String[] { "csId", "orgId" }, new String[] { "accId", "orgId" });
    }
    /**
     * csId and orgId serve as keys under the same names on both sides. EpUserAll_CsName writes the
     * same csName field from EP_USER_ALL keyed by userId.
     */
    public synchronized static TransformSupport Csmas_Name() {
        return new SimpleDatabasePostQuery(
                "csId", "csName", "CSMAS", "name", new String[] { "csId", "orgId" });
    }
    public synchronized static TransformSupport Csrclaim_Name() {
        return new SimpleDatabasePostQuery(
                "csrclaimId", "csrclaimName", "CSRCLAIM", "name");
    }
    public synchronized static TransformSupport Csrclose_Name() {
        return new SimpleDatabasePostQuery(
                "csrcloseId", "csrcloseName", "CSRCLOSE", "name");
    }
    public synchronized static TransformSupport Csrrate_Name() {
        return new SimpleDatabasePostQuery(
                "csrrateId", "csrrateName", "CSRRATE", "name");
    }
    public synchronized static TransformSupport Csrtype_Name() {
        return new SimpleDatabasePostQuery(
                "csrtypeId", "csrtypeName", "CSRTYPE", "name");
    }
    /**
     * The F suffix goes on both fields, custIdF and custNameF, and orgId is kept in the second
     * slot.
     */
    public synchronized static TransformSupport Customer_CustNameF() {
        return new SimpleDatabasePostQuery(
                "custIdF", "custNameF", "CUSTOMER", "name", new String[] { "custId", "orgId" }, new String[] { "custIdF", "orgId" });
    }
    /**
     * Base CUSTOMER lookup on custId and orgId. NameIn, RefCustName, ParentCustName, SrcCustName
     * and CustNameF vary only the row fields.
     */
    public synchronized static TransformSupport Customer_Name() {
        return new SimpleDatabasePostQuery(
                "custId", "custName", "CUSTOMER", "name", new String[] { "custId", "orgId" });
    }
    /**
     * parentCustId replaces custId while orgId stays shared, so the parent is looked up in the
     * same organisation field as the row.
     */
    public synchronized static TransformSupport Customer_ParentCustName() {
        return new SimpleDatabasePostQuery(
                "parentCustId", "parentCustName", "CUSTOMER", "name", new String[] { "custId", "orgId" }, new String[] { "parentCustId", "orgId" });
    }
    public synchronized static TransformSupport Customer_SrcCustName() {
        return new SimpleDatabasePostQuery(
                "srcCustId", "srcCustName", "CUSTOMER", "name", new String[] { "custId", "orgId" }, new String[] { "srcCustId", "orgId" });
    }
    /**
     * Customercat1 to Customercat8 all pass orgId as a second key. Customercat8_Name sits near the
     * top of the class.
     */
    public synchronized static TransformSupport Customercat1_Name() {
        return new SimpleDatabasePostQuery(
                "cat1Id", "cat1Name", "CUSTOMERCAT1", "name", new String[] { "cat1Id", "orgId" });
    }
    public synchronized static TransformSupport Customercat2_Name() {
        return new SimpleDatabasePostQuery(
                "cat2Id", "cat2Name", "CUSTOMERCAT2", "name", new String[] { "cat2Id", "orgId" });
    }
    public synchronized static TransformSupport Customercat3_Name() {
        return new SimpleDatabasePostQuery(
                "cat3Id", "cat3Name", "CUSTOMERCAT3", "name", new String[] { "cat3Id", "orgId" });
    }
    public synchronized static TransformSupport Customercat4_Name() {
        return new SimpleDatabasePostQuery(
                "cat4Id", "cat4Name", "CUSTOMERCAT4", "name", new String[] { "cat4Id", "orgId" });
    }
    public synchronized static TransformSupport Customercat5_Name() {
        return new SimpleDatabasePostQuery(
                "cat5Id", "cat5Name", "CUSTOMERCAT5", "name", new String[] { "cat5Id", "orgId" });
    }
    public synchronized static TransformSupport Customercat6_Name() {
        return new SimpleDatabasePostQuery(
                "cat6Id", "cat6Name", "CUSTOMERCAT6", "name", new String[] { "cat6Id", "orgId" });
    }
    public synchronized static TransformSupport Customercat7_Name() {
        return new SimpleDatabasePostQuery(
                "cat7Id", "cat7Name", "CUSTOMERCAT7", "name", new String[] { "cat7Id", "orgId" });
    }
    /**
     * CUSTOMERCAT keyed by customercatId and orgId. The pb and custcat variants near the top of
     * the class rename only the first key.
     */
    public synchronized static TransformSupport Customercat_Name() {
        return new SimpleDatabasePostQuery(
                "customercatId", "customercatName", "CUSTOMERCAT", "name", new String[] { "customercatId", "orgId" });
    }
    /**
     * Writes srcAppName from EP_APP with no charset filter. Epappcharset_SrcAppName fills the same
     * field with one.
     */
    public synchronized static TransformSupport EpApp_SrcAppName() {
        return new SimpleDatabasePostQuery(
                "srcAppCode", "srcAppName", "EP_APP", "appName", new String[] { "appCode" }, new String[] { "srcAppCode" });
    }
    /**
     * Writes srcCodeName from EP_APP with no charset filter, the same output as
     * Epappcharset_SrcCodeName.
     */
    public synchronized static TransformSupport EpApp_SrcCodeName() {
        return new SimpleDatabasePostQuery(
                "srcCode", "srcCodeName", "EP_APP", "appName", new String[] { "appCode" }, new String[] { "srcCode" });
    }
    /**
     * Cons, cust and ship variants exist for city, country and state, each pairing the base id
     * (cityId, countryId or stateId) with a prefixed row field and no orgId.
     */
    public synchronized static TransformSupport EpCity_ConsCityName() {
        return new SimpleDatabasePostQuery(
                "consCityId", "consCityName", "EP_CITY", "name", new String[] { "cityId" }, new String[] { "consCityId" });
    }
    public synchronized static TransformSupport EpCity_CustCityName() {
        return new SimpleDatabasePostQuery(
                "custCityId", "custCityName", "EP_CITY", "name", new String[] { "cityId" }, new String[] { "custCityId" });
    }
    public synchronized static TransformSupport EpCity_ShipCityName() {
        return new SimpleDatabasePostQuery(
                "shipCityId", "shipCityName", "EP_CITY", "name", new String[] { "cityId" }, new String[] { "shipCityId" });
    }
    public synchronized static TransformSupport EpCountry_ConsCountryName() {
        return new SimpleDatabasePostQuery(
                "consCountryId", "consCountryName", "EP_COUNTRY", "name", new String[] { "countryId" }, new String[] { "consCountryId" });
    }
    public synchronized static TransformSupport EpCountry_CustCountryName() {
        return new SimpleDatabasePostQuery(
                "custCountryId", "custCountryName", "EP_COUNTRY", "name", new String[] { "countryId" }, new String[] { "custCountryId" });
    }
    public synchronized static TransformSupport EpCountry_ShipCountryName() {
        return new SimpleDatabasePostQuery(
                "shipCountryId", "shipCountryName", "EP_COUNTRY", "name", new String[] { "countryId" }, new String[] { "shipCountryId" });
    }
    /**
     * EP_DEPT variants keep orgId, so defDeptId, fromDeptId and toDeptId are each matched together
     * with the row's orgId.
     */
    public synchronized static TransformSupport EpDept_DefDeptName() {
        return new SimpleDatabasePostQuery(
                "defDeptId", "defDeptName", "EP_DEPT", "name", new String[] { "deptId", "orgId" }, new String[] { "defDeptId", "orgId" });
    }
    public synchronized static TransformSupport EpDept_FromDeptName() {
        return new SimpleDatabasePostQuery(
                "fromDeptId", "fromDeptName", "EP_DEPT", "name", new String[] { "deptId", "orgId" }, new String[] { "fromDeptId", "orgId" });
    }
    public synchronized static TransformSupport EpDept_ToDeptName() {
        return new SimpleDatabasePostQuery(
                "toDeptId", "toDeptName", "EP_DEPT", "name", new String[] { "deptId", "orgId" }, new String[] { "toDeptId", "orgId" });
    }
    /**
     * Pairs altEmpId with empId, orgId kept, and writes altEmpName.
     */
    public synchronized static TransformSupport EpEmp_AltEmpName() {
        return new SimpleDatabasePostQuery(
                "altEmpId", "altEmpName", "EP_EMP", "name", new String[] { "empId", "orgId" }, new String[] { "altEmpId", "orgId" });
    }
    /**
     * empId1 and empId2 (next factory) are matched against EP_EMP empId with orgId, writing
     * empName1 and empName2.
     */
    public synchronized static TransformSupport EpEmp_Name1() {
        return new SimpleDatabasePostQuery(
                "empId1", "empName1", "EP_EMP", "name", new String[] { "empId", "orgId" }, new String[] { "empId1", "orgId" });
    }
    public synchronized static TransformSupport EpEmp_Name2() {
        return new SimpleDatabasePostQuery(
                "empId2", "empName2", "EP_EMP", "name", new String[] { "empId", "orgId" }, new String[] { "empId2", "orgId" });
    }
    /**
     * Pairs outLocId with EP_LOC locId and writes outLocName.
     */
    public synchronized static TransformSupport EpLoc_OutLocName() {
        return new SimpleDatabasePostQuery(
                "outLocId", "outLocName", "EP_LOC", "name", new String[] { "locId" }, new String[] { "outLocId" });
    }
    /**
     * EP_ORG lookups pass orgId alone as the table key, so each renamed variant here has a single
     * pair.
     */
    public synchronized static TransformSupport EpOrg_FromOrgName() {
        return new SimpleDatabasePostQuery(
                "fromOrgId", "fromOrgName", "EP_ORG", "name", new String[] { "orgId" }, new String[] { "fromOrgId" });
    }
    public synchronized static TransformSupport EpOrg_OutOrgName() {
        return new SimpleDatabasePostQuery(
                "outOrgId", "outOrgName", "EP_ORG", "name", new String[] { "orgId" }, new String[] { "outOrgId" });
    }
    public synchronized static TransformSupport EpOrg_ToOrgName() {
        return new SimpleDatabasePostQuery(
                "toOrgId", "toOrgName", "EP_ORG", "name", new String[] { "orgId" }, new String[] { "toOrgId" });
    }
    public synchronized static TransformSupport EpState_ConsStateName() {
        return new SimpleDatabasePostQuery(
                "consStateId", "consStateName", "EP_STATE", "name", new String[] { "stateId" }, new String[] { "consStateId" });
    }
    public synchronized static TransformSupport EpState_CustStateName() {
        return new SimpleDatabasePostQuery(
                "custStateId", "custStateName", "EP_STATE", "name", new String[] { "stateId" }, new String[] { "custStateId" });
    }
    public synchronized static TransformSupport EpState_ShipStateName() {
        return new SimpleDatabasePostQuery(
                "shipStateId", "shipStateName", "EP_STATE", "name", new String[] { "stateId" }, new String[] { "shipStateId" });
    }
    /**
     * The row field usergrpId is shortened, while the table key is userGroupId. EpUserGroup_Name
     * reads userGroupId directly.
     */
    public synchronized static TransformSupport EpUserGroup_UsergrpName() {
        return new SimpleDatabasePostQuery(
                "usergrpId", "usergrpName", "EP_USER_GROUP", "name", new String[] { "userGroupId" }, new String[] { "usergrpId" });
    }
    /**
     * Pairs weatherCityCode with EP_WEATHER_CITY cityCode and writes weatherCityName, the same
     * output EpCity_WeatherCityName fills from EP_CITY.
     */
    public synchronized static TransformSupport EpWeatherCity_WeatherCityName() {
        return new SimpleDatabasePostQuery(
                "weatherCityCode", "weatherCityName", "EP_WEATHER_CITY", "name", new String[] { "cityCode" }, new String[] { "weatherCityCode" });
    }
    /**
     * Pairs custZoneId with EP_ZONE zoneId. The def and dly variants below differ only in prefix.
     */
    public synchronized static TransformSupport EpZone_CustZoneName() {
        return new SimpleDatabasePostQuery(
                "custZoneId", "custZoneName", "EP_ZONE", "name", new String[] { "zoneId" }, new String[] { "custZoneId" });
    }
    public synchronized static TransformSupport EpZone_DefZoneName() {
        return new SimpleDatabasePostQuery(
                "defZoneId", "defZoneName", "EP_ZONE", "name", new String[] { "zoneId" }, new String[] { "defZoneId" });
    }
    public synchronized static TransformSupport EpZone_DlyzoneName() {
        return new SimpleDatabasePostQuery(
                "dlyzoneId", "dlyzoneName", "EP_ZONE", "name", new String[] { "zoneId" }, new String[] { "dlyzoneId" });
    }
    /**
     * fromEpbId and toEpbId (next factory) are each matched against EPBMAS epbId.
     */
    public synchronized static TransformSupport Epbmas_FromEpbName() {
        return new SimpleDatabasePostQuery(
                "fromEpbId", "fromEpbName", "EPBMAS", "name", new String[] { "epbId" }, new String[] { "fromEpbId" });
    }
    public synchronized static TransformSupport Epbmas_ToEpbName() {
        return new SimpleDatabasePostQuery(
                "toEpbId", "toEpbName", "EPBMAS", "name", new String[] { "epbId" }, new String[] { "toEpbId" });
    }
    /**
     * Placed before the anaId1 factory but with the same shape: code is paired with anaId10 and
     * the output is anaName10, not anaId10Name as the method name reads.
     */
    public synchronized static TransformSupport GlanaDtl_AnaId10Name() {
        return new SimpleDatabasePostQuery(
                "anaId10", "anaName10", "GLANA_DTL", "name", new String[] { "code" }, new String[] { "anaId10" });
    }
    /**
     * Pairs anaId1 with GLANA_DTL code and writes anaName1. The remaining digits down to anaId9
     * repeat this with only the number changed.
     */
    public synchronized static TransformSupport GlanaDtl_AnaId1Name() {
        return new SimpleDatabasePostQuery(
                "anaId1", "anaName1", "GLANA_DTL", "name", new String[] { "code" }, new String[] { "anaId1" });
    }
    public synchronized static TransformSupport GlanaDtl_AnaId2Name() {
        return new SimpleDatabasePostQuery(
                "anaId2", "anaName2", "GLANA_DTL", "name", new String[] { "code" }, new String[] { "anaId2" });
    }
    public synchronized static TransformSupport GlanaDtl_AnaId3Name() {
        return new SimpleDatabasePostQuery(
                "anaId3", "anaName3", "GLANA_DTL", "name", new String[] { "code" }, new String[] { "anaId3" });
    }
    public synchronized static TransformSupport GlanaDtl_AnaId4Name() {
        return new SimpleDatabasePostQuery(
                "anaId4", "anaName4", "GLANA_DTL", "name", new String[] { "code" }, new String[] { "anaId4" });
    }
    public synchronized static TransformSupport GlanaDtl_AnaId5Name() {
        return new SimpleDatabasePostQuery(
                "anaId5", "anaName5", "GLANA_DTL", "name", new String[] { "code" }, new String[] { "anaId5" });
    }
    public synchronized static TransformSupport GlanaDtl_AnaId6Name() {
        return new SimpleDatabasePostQuery(
                "anaId6", "anaName6", "GLANA_DTL", "name", new String[] { "code" }, new String[] { "anaId6" });
    }
    public synchronized static TransformSupport GlanaDtl_AnaId7Name() {
        return new SimpleDatabasePostQuery(
                "anaId7", "anaName7", "GLANA_DTL", "name", new String[] { "code" }, new String[] { "anaId7" });
    }
    public synchronized static TransformSupport GlanaDtl_AnaId8Name() {
        return new SimpleDatabasePostQuery(
                "anaId8", "anaName8", "GLANA_DTL", "name", new String[] { "code" }, new String[] { "anaId8" });
    }
    public synchronized static TransformSupport GlanaDtl_AnaId9Name() {
        return new SimpleDatabasePostQuery(
                "anaId9", "anaName9", "GLANA_DTL", "name", new String[] { "code" }, new String[] { "anaId9" });
    }
    /**
     * Writes haulierName from HAULIER keyed by haulierId and orgId. Supplier_HaulierName fills the
     * same field from SUPPLIER keyed by suppId and orgId, reading the same haulier row field.
     */
    public synchronized static TransformSupport Haulier_HaulierName() {
        return new SimpleDatabasePostQuery(
                "haulier", "haulierName", "HAULIER", "name", new String[] { "haulierId", "orgId" }, new String[] { "haulier", "orgId" });
    }
    public synchronized static TransformSupport Invmovegrp_Name() {
        return new SimpleDatabasePostQuery(
                "invmovegrpId", "invmovegrpName", "INVMOVEGRP", "name");
    }
    /**
     * Pairs refMarking with MARKING's marking column and writes refMarkingName.
     */
    public synchronized static TransformSupport Marking_RefMarkingName() {
        return new SimpleDatabasePostQuery(
                "refMarking", "refMarkingName", "MARKING", "name", new String[] { "marking" }, new String[] { "refMarking" });
    }
    public synchronized static TransformSupport Misctype_Name() {
        return new SimpleDatabasePostQuery(
                "misctypeId", "misctypeName", "MISCTYPE", "name");
    }
    /**
     * MLOWNER factories pair mlownerId with the bill, cmlowner, cust, smlowner and supp fields,
     * and none pass orgId.
     */
    public synchronized static TransformSupport Mlowner_BillName() {
        return new SimpleDatabasePostQuery(
                "billId", "billName", "MLOWNER", "name", new String[] { "mlownerId" }, new String[] { "billId" });
    }
    public synchronized static TransformSupport Mlowner_CmlownerName() {
        return new SimpleDatabasePostQuery(
                "cmlownerId", "cmlownerName", "MLOWNER", "name", new String[] { "mlownerId" }, new String[] { "cmlownerId" });
    }
    /**
     * Writes custName from MLOWNER, the same output field Customer_Name fills from CUSTOMER. It
     * reads custId too, but without orgId.
     */
    public synchronized static TransformSupport Mlowner_CustName() {
        return new SimpleDatabasePostQuery(
                "custId", "custName", "MLOWNER", "name", new String[] { "mlownerId" }, new String[] { "custId" });
    }
    public synchronized static TransformSupport Mlowner_SmlownerName() {
        return new SimpleDatabasePostQuery(
                "smlownerId", "smlownerName", "MLOWNER", "name", new String[] { "mlownerId" }, new String[] { "smlownerId" });
    }
    /**
     * Writes suppName from MLOWNER keyed by mlownerId, the same output as Supplier_Name, which
     * keys on suppId and orgId in SUPPLIER.
     */
    public synchronized static TransformSupport Mlowner_SuppName() {
        return new SimpleDatabasePostQuery(
                "suppId", "suppName", "MLOWNER", "name", new String[] { "mlownerId" }, new String[] { "suppId" });
    }
    public synchronized static TransformSupport Podmas_Name() {
        return new SimpleDatabasePostQuery(
                "podId", "podName", "PODMAS", "name");
    }
    /**
     * Reads SHOPCAT1, the table Shopcat1_Name uses, but the row field is shopcat1Id, paired with
     * cat1Id, and the output is shopcat1Name rather than cat1Name.
     */
    public synchronized static TransformSupport PosShopCat1_Name() {
        return new SimpleDatabasePostQuery(
                "shopcat1Id", "shopcat1Name", "SHOPCAT1", "name", new String[] { "cat1Id" }, new String[] { "shopcat1Id" });
    }
    public synchronized static TransformSupport PosShopCat2_Name() {
        return new SimpleDatabasePostQuery(
                "shopcat2Id", "shopcat2Name", "SHOPCAT2", "name", new String[] { "cat2Id" }, new String[] { "shopcat2Id" });
    }
    public synchronized static TransformSupport PosShopCat3_Name() {
        return new SimpleDatabasePostQuery(
                "shopcat3Id", "shopcat3Name", "SHOPCAT3", "name", new String[] { "cat3Id" }, new String[] { "shopcat3Id" });
    }
    public synchronized static TransformSupport PosShopCat4_Name() {
        return new SimpleDatabasePostQuery(
                "shopcat4Id", "shopcat4Name", "SHOPCAT4", "name", new String[] { "cat4Id" }, new String[] { "shopcat4Id" });
    }
    public synchronized static TransformSupport PosShopCat5_Name() {
        return new SimpleDatabasePostQuery(
                "shopcat5Id", "shopcat5Name", "SHOPCAT5", "name", new String[] { "cat5Id" }, new String[] { "shopcat5Id" });
    }
    public synchronized static TransformSupport PosShopCat6_Name() {
        return new SimpleDatabasePostQuery(
                "shopcat6Id", "shopcat6Name", "SHOPCAT6", "name", new String[] { "cat6Id" }, new String[] { "shopcat6Id" });
    }
    public synchronized static TransformSupport PosShopCat7_Name() {
        return new SimpleDatabasePostQuery(
                "shopcat7Id", "shopcat7Name", "SHOPCAT7", "name", new String[] { "cat7Id" }, new String[] { "shopcat7Id" });
    }
    /**
     * Last of the PosShopCat series: shopcat8Id is paired with SHOPCAT8 cat8Id.
     */
    public synchronized static TransformSupport PosShopCat8_Name() {
        return new SimpleDatabasePostQuery(
                "shopcat8Id", "shopcat8Name", "SHOPCAT8", "name", new String[] { "cat8Id" }, new String[] { "shopcat8Id" });
    }
    public synchronized static TransformSupport PosShoptypeMas_Name() {
        return new SimpleDatabasePostQuery(
                "shoptypeId", "shoptypeName", "POS_SHOPTYPE_MAS", "name");
    }
    /**
     * Reads the className column keyed directly by classId. PosVipClass_NextClassName reaches the
     * same column through nextClassCode.
     */
    public synchronized static TransformSupport PosVipClass_ClassName() {
        return new SimpleDatabasePostQuery(
                "classId", "className", "POS_VIP_CLASS", "className");
    }
    public synchronized static TransformSupport PosVipMas_Name() {
        return new SimpleDatabasePostQuery(
                "vipId", "vipName", "POS_VIP_MAS", "name");
    }
    public synchronized static TransformSupport Pptype_Name() {
        return new SimpleDatabasePostQuery(
                "pptypeId", "pptypeName", "PPTYPE", "name");
    }
    public synchronized static TransformSupport Prodmas_Name() {
        return new SimpleDatabasePostQuery(
                "prodId", "prodName", "PRODMAS", "name");
    }
    /**
     * PROJMAS variants pass projId alone, so defProjId, fromProjId, refProjId and toProjId are
     * each a single pair with no organisation key.
     */
    public synchronized static TransformSupport Projmas_DefProjName() {
        return new SimpleDatabasePostQuery(
                "defProjId", "defProjName", "PROJMAS", "name", new String[] { "projId" }, new String[] { "defProjId" });
    }
    public synchronized static TransformSupport Projmas_FromProjName() {
        return new SimpleDatabasePostQuery(
                "fromProjId", "fromProjName", "PROJMAS", "name", new String[] { "projId" }, new String[] { "fromProjId" });
    }
    /**
     * Base PROJMAS lookup on projId, with no key list.
     */
    public synchronized static TransformSupport Projmas_Name() {
        return new SimpleDatabasePostQuery(
                "projId", "projName", "PROJMAS", "name");
    }
    public synchronized static TransformSupport Projmas_RefProjName() {
        return new SimpleDatabasePostQuery(
                "refProjId", "refProjName", "PROJMAS", "name", new String[] { "projId" }, new String[] { "refProjId" });
    }
    public synchronized static TransformSupport Projmas_ToProjName() {
        return new SimpleDatabasePostQuery(
                "toProjId", "toProjName", "PROJMAS", "name", new String[] { "projId" }, new String[] { "toProjId" });
    }
    public synchronized static TransformSupport Purcat1_Name() {
        return new SimpleDatabasePostQuery(
                "purcat1Id", "purcat1Name", "PURCAT1", "name");
    }
    public synchronized static TransformSupport Purcat2_Name() {
        return new SimpleDatabasePostQuery(
                "purcat2Id", "purcat2Name", "PURCAT2", "name");
    }
    public synchronized static TransformSupport Purcat3_Name() {
        return new SimpleDatabasePostQuery(
                "purcat3Id", "purcat3Name", "PURCAT3", "name");
    }
    public synchronized static TransformSupport Purtype_Name() {
        return new SimpleDatabasePostQuery(
                "purtypeId", "purtypeName", "PURTYPE", "name");
    }
    /**
     * Plain QC lookup on qcId. Iqc_Name reads the same table through iqcId.
     */
    public synchronized static TransformSupport Qc_Name() {
        return new SimpleDatabasePostQuery(
                "qcId", "qcName", "QC", "name");
    }
    public synchronized static TransformSupport Qcfault_Name() {
        return new SimpleDatabasePostQuery(
                "faultId", "faultName", "QCFAULT", "name");
    }
    public synchronized static TransformSupport Qcprocess_Name() {
        return new SimpleDatabasePostQuery(
                "processId", "processName", "QCPROCESS", "name");
    }
    public synchronized static TransformSupport Qtyarea_Name() {
        return new SimpleDatabasePostQuery(
                "qtyareaId", "qtyareaName", "QTYAREA", "name");
    }
    /**
     * RESOURCEMAS description with resourceId and orgId as keys.
     */
    public synchronized static TransformSupport Resourcemas_Description() {
        return new SimpleDatabasePostQuery(
                "resourceId", "resourceDescription", "RESOURCEMAS", "description", new String[] { "resourceId", "orgId" });
    }
    /**
     * ROUTEMAS description with routeId and orgId as keys.
     */
    public synchronized static TransformSupport Routemas_Description() {
        return new SimpleDatabasePostQuery(
                "routeId", "routeDescription", "ROUTEMAS", "description", new String[] { "routeId", "orgId" });
    }
    /**
     * Keyed by salescat1Id and orgId. The Salecat1Name variant reads salecat1Id, spelled without
     * the s, into salecat1Name against the same table keys.
     */
    public synchronized static TransformSupport Salescat1_Name() {
        return new SimpleDatabasePostQuery(
                "salescat1Id", "salescat1Name", "SALESCAT1", "name", new String[] { "salescat1Id", "orgId" });
    }
    /**
     * Example: salecat1Id = S1 with orgId = O1 matches SALESCAT1 salescat1Id = S1, orgId = O1, and
     * name goes to salecat1Name.
     */
    public synchronized static TransformSupport Salescat1_Salecat1Name() {
        return new SimpleDatabasePostQuery(
                "salecat1Id", "salecat1Name", "SALESCAT1", "name", new String[] { "salescat1Id", "orgId" }, new String[] { "salecat1Id", "orgId" });
    }
    public synchronized static TransformSupport Salescat2_Name() {
        return new SimpleDatabasePostQuery(
                "salescat2Id", "salescat2Name", "SALESCAT2", "name", new String[] { "salescat2Id", "orgId" });
    }
    public synchronized static TransformSupport Salescat2_Salecat2Name() {
        return new SimpleDatabasePostQuery(
                "salecat2Id", "salecat2Name", "SALESCAT2", "name", new String[] { "salescat2Id", "orgId" }, new String[] { "salecat2Id", "orgId" });
    }
    public synchronized static TransformSupport Salescat3_Name() {
        return new SimpleDatabasePostQuery(
                "salescat3Id", "salescat3Name", "SALESCAT3", "name", new String[] { "salescat3Id", "orgId" });
    }
    public synchronized static TransformSupport Salescat3_Salecat3Name() {
        return new SimpleDatabasePostQuery(
                "salecat3Id", "salecat3Name", "SALESCAT3", "name", new String[] { "salescat3Id", "orgId" }, new String[] { "salecat3Id", "orgId" });
    }
    /**
     * SALETYPE keyed by saletypeId and orgId.
     */
    public synchronized static TransformSupport Saletype_Name() {
        return new SimpleDatabasePostQuery(
                "saletypeId", "saletypeName", "SALETYPE", "name", new String[] { "saletypeId", "orgId" });
    }
    /**
     * Reads saletypeId from the row but matches SAMPLETYPE's sampletypeId, writing saletypeName,
     * the same field Saletype_Name fills from SALETYPE.
     */
    public synchronized static TransformSupport Sampletype_SaletypeName() {
        return new SimpleDatabasePostQuery(
                "saletypeId", "saletypeName", "SAMPLETYPE", "name", new String[] { "sampletypeId", "orgId" }, new String[] { "saletypeId", "orgId" });
    }
    public synchronized static TransformSupport Sbookmas_Name() {
        return new SimpleDatabasePostQuery(
                "bookId", "bookName", "SBOOKMAS", "name");
    }
    /**
     * SHIFTMAS description with shiftId and orgId as keys.
     */
    public synchronized static TransformSupport Shiftmas_Description() {
        return new SimpleDatabasePostQuery(
                "shiftId", "shiftDescription", "SHIFTMAS", "description", new String[] { "shiftId", "orgId" });
    }
    /**
     * Shopcat1 to Shopcat8 key on cat1Id to cat8Id alone and write cat1Name to cat8Name. The
     * PosShopCat series reads the same tables through shopcatNId fields.
     */
    public synchronized static TransformSupport Shopcat1_Name() {
        return new SimpleDatabasePostQuery(
                "cat1Id", "cat1Name", "SHOPCAT1", "name");
    }
    public synchronized static TransformSupport Shopcat2_Name() {
        return new SimpleDatabasePostQuery(
                "cat2Id", "cat2Name", "SHOPCAT2", "name");
    }
    public synchronized static TransformSupport Shopcat3_Name() {
        return new SimpleDatabasePostQuery(
                "cat3Id", "cat3Name", "SHOPCAT3", "name");
    }
    public synchronized static TransformSupport Shopcat4_Name() {
        return new SimpleDatabasePostQuery(
                "cat4Id", "cat4Name", "SHOPCAT4", "name");
    }
    public synchronized static TransformSupport Shopcat5_Name() {
        return new SimpleDatabasePostQuery(
                "cat5Id", "cat5Name", "SHOPCAT5", "name");
    }
    public synchronized static TransformSupport Shopcat6_Name() {
        return new SimpleDatabasePostQuery(
                "cat6Id", "cat6Name", "SHOPCAT6", "name");
    }
    public synchronized static TransformSupport Shopcat7_Name() {
        return new SimpleDatabasePostQuery(
                "cat7Id", "cat7Name", "SHOPCAT7", "name");
    }
    public synchronized static TransformSupport Shopcat8_Name() {
        return new SimpleDatabasePostQuery(
                "cat8Id", "cat8Name", "SHOPCAT8", "name");
    }
    /**
     * STKATTR1 keyed by stkattr1Id alone.
     */
    public synchronized static TransformSupport Stkattr1_Name() {
        return new SimpleDatabasePostQuery(
                "stkattr1Id", "stkattr1Name", "STKATTR1", "name");
    }
    public synchronized static TransformSupport Stkattr2_Name() {
        return new SimpleDatabasePostQuery(
                "stkattr2Id", "stkattr2Name", "STKATTR2", "name");
    }
    /**
     * Two keys with the same names on both sides, stkattr3Id and stkattr3, while the bound field
     * is stkattr3, so the row needs both fields for a match.
     */
    public synchronized static TransformSupport Stkattr3Dtl_Name() {
        return new SimpleDatabasePostQuery(
                "stkattr3", "stkattr3Name", "STKATTR3_DTL", "name", new String[] { "stkattr3Id", "stkattr3" });
    }
    /**
     * Keeps stkattr3Id as is and pairs the column stkattr3 with toStkattr3. Example: stkattr3Id =
     * S with toStkattr3 = 09 matches STKATTR3_DTL stkattr3Id = S, stkattr3 = 09, and name goes to
     * toStkattr3Name.
     */
    public synchronized static TransformSupport Stkattr3Dtl_ToStkattr3Name() {
        return new SimpleDatabasePostQuery(
                "toStkattr3", "toStkattr3Name", "STKATTR3_DTL", "name", new String[] { "stkattr3Id", "stkattr3" }, new String[] { "stkattr3Id", "toStkattr3" });
    }
    /**
     * STKATTR3 keyed by stkattr3Id alone, without the detail key that Stkattr3Dtl_Name adds.
     */
    public synchronized static TransformSupport Stkattr3_Name() {
        return new SimpleDatabasePostQuery(
                "stkattr3Id", "stkattr3Name", "STKATTR3", "name");
    }
    /**
     * Same two-key shape as Stkattr3Dtl_Name for STKATTR4_DTL: stkattr4Id and stkattr4 must both
     * be on the row.
     */
    public synchronized static TransformSupport Stkattr4Dtl_Name() {
        return new SimpleDatabasePostQuery(
                "stkattr4", "stkattr4Name", "STKATTR4_DTL", "name", new String[] { "stkattr4Id", "stkattr4" });
    }
    public synchronized static TransformSupport Stkattr4Dtl_ToStkattr4Name() {
        return new SimpleDatabasePostQuery(
                "toStkattr4", "toStkattr4Name", "STKATTR4_DTL", "name", new String[] { "stkattr4Id", "stkattr4" }, new String[] { "stkattr4Id", "toStkattr4" });
    }
    public synchronized static TransformSupport Stkattr4_Name() {
        return new SimpleDatabasePostQuery(
                "stkattr4Id", "stkattr4Name", "STKATTR4", "name");
    }
    /**
     * Same two-key shape for STKATTR5_DTL with stkattr5Id and stkattr5.
     */
    public synchronized static TransformSupport Stkattr5Dtl_Name() {
        return new SimpleDatabasePostQuery(
                "stkattr5", "stkattr5Name", "STKATTR5_DTL", "name", new String[] { "stkattr5Id", "stkattr5" });
    }
    public synchronized static TransformSupport Stkattr5Dtl_ToStkattr5Name() {
        return new SimpleDatabasePostQuery(
                "toStkattr5", "toStkattr5Name", "STKATTR5_DTL", "name", new String[] { "stkattr5Id", "stkattr5" }, new String[] { "stkattr5Id", "toStkattr5" });
    }
    public synchronized static TransformSupport Stkattr5_Name() {
        return new SimpleDatabasePostQuery(
                "stkattr5Id", "stkattr5Name", "STKATTR5", "name");
    }
    /**
     * STKBRAND keyed by brandId. Plumas_BrandId and Stkmas_BrandId write a field of that name.
     */
    public synchronized static TransformSupport Stkbrand_Name() {
        return new SimpleDatabasePostQuery(
                "brandId", "brandName", "STKBRAND", "name");
    }
    /**
     * Stkcat1 to Stkcat8 key on catNId alone, the same field names that Plumas_CatNId and
     * Stkmas_CatNId write.
     */
    public synchronized static TransformSupport Stkcat1_Name() {
        return new SimpleDatabasePostQuery(
                "cat1Id", "cat1Name", "STKCAT1", "name");
    }
    public synchronized static TransformSupport Stkcat2_Name() {
        return new SimpleDatabasePostQuery(
                "cat2Id", "cat2Name", "STKCAT2", "name");
    }
    public synchronized static TransformSupport Stkcat3_Name() {
        return new SimpleDatabasePostQuery(
                "cat3Id", "cat3Name", "STKCAT3", "name");
    }
    public synchronized static TransformSupport Stkcat4_Name() {
        return new SimpleDatabasePostQuery(
                "cat4Id", "cat4Name", "STKCAT4", "name");
    }
    public synchronized static TransformSupport Stkcat5_Name() {
        return new SimpleDatabasePostQuery(
                "cat5Id", "cat5Name", "STKCAT5", "name");
    }
    public synchronized static TransformSupport Stkcat6_Name() {
        return new SimpleDatabasePostQuery(
                "cat6Id", "cat6Name", "STKCAT6", "name");
    }
    public synchronized static TransformSupport Stkcat7_Name() {
        return new SimpleDatabasePostQuery(
                "cat7Id", "cat7Name", "STKCAT7", "name");
    }
    public synchronized static TransformSupport Stkcat8_Name() {
        return new SimpleDatabasePostQuery(
                "cat8Id", "cat8Name", "STKCAT8", "name");
    }
    /**
     * STKGL keyed by stkglId and orgId.
     */
    public synchronized static TransformSupport Stkgl_Name() {
        return new SimpleDatabasePostQuery(
                "stkglId", "stkglName", "STKGL", "name", new String[] { "stkglId", "orgId" });
    }
    public synchronized static TransformSupport Stkhs_Name() {
        return new SimpleDatabasePostQuery(
                "hsId", "hsName", "STKHS", "name");
    }
    /**
     * Keys are stkId and stkattr1, so the attribute value is matched per stock item, and the row
     * must carry both.
     */
    public synchronized static TransformSupport StkmasAttr1_Name() {
        return new SimpleDatabasePostQuery(
                "stkattr1", "stkattr1Name", "STKMAS_ATTR1", "name", new String[] { "stkId", "stkattr1" });
    }
    /**
     * stkId is kept and stkattr1 is paired with toStkattr1, writing toStkattr1Name.
     */
    public synchronized static TransformSupport StkmasAttr1_ToStkattr1Name() {
        return new SimpleDatabasePostQuery(
                "toStkattr1", "toStkattr1Name", "STKMAS_ATTR1", "name", new String[] { "stkId", "stkattr1" }, new String[] { "stkId", "toStkattr1" });
    }
    public synchronized static TransformSupport StkmasAttr2_Name() {
        return new SimpleDatabasePostQuery(
                "stkattr2", "stkattr2Name", "STKMAS_ATTR2", "name", new String[] { "stkId", "stkattr2" });
    }
    public synchronized static TransformSupport StkmasAttr2_ToStkattr2Name() {
        return new SimpleDatabasePostQuery(
                "toStkattr2", "toStkattr2Name", "STKMAS_ATTR2", "name", new String[] { "stkId", "stkattr2" }, new String[] { "stkId", "toStkattr2" });
    }
    /**
     * The table argument is a derived table: an inner join of STKMAS and STKBRAND on BRAND_ID,
     * aliased STKMAS_BRAND and exposing only STK_ID and NAME. With the join in the WHERE clause, a
     * stock with a null or unmatched BRAND_ID has no row there, so no brand name can be found for
     * it. The SQL text sits where a table name goes, so it must stay a valid FROM item.
     */
    public synchronized static TransformSupport StkmasBrand_BrandName() {
        // looked up through the stock's own brand
        return new SimpleDatabasePostQuery(
                "stkId", "brandName", "(SELECT STKMAS.STK_ID, STKBRAND.NAME FROM STKMAS, STKBRAND WHERE STKBRAND.BRAND_ID = STKMAS.BRAND_ID) STKMAS_BRAND", "name");
    }
    /**
     * Same derived-table pattern with STKCAT1 joined on CAT1_ID. The eight category factories
     * differ only in the digit in the table, column and alias names, and a stock with a null
     * category id yields no row.
     */
    public synchronized static TransformSupport StkmasCat1_Cat1Name() {
        // looked up through the stock's own category
        return new SimpleDatabasePostQuery(
                "stkId", "cat1Name", "(SELECT STKMAS.STK_ID, STKCAT1.NAME FROM STKMAS, STKCAT1 WHERE STKCAT1.CAT1_ID = STKMAS.CAT1_ID) STKMAS_CAT1", "name");
    }
    public synchronized static TransformSupport StkmasCat2_Cat2Name() {
        // looked up through the stock's own category
        return new SimpleDatabasePostQuery(
                "stkId", "cat2Name", "(SELECT STKMAS.STK_ID, STKCAT2.NAME FROM STKMAS, STKCAT2 WHERE STKCAT2.CAT2_ID = STKMAS.CAT2_ID) STKMAS_CAT2", "name");
    }
    public synchronized static TransformSupport StkmasCat3_Cat3Name() {
        // looked up through the stock's own category
        return new SimpleDatabasePostQuery(
                "stkId", "cat3Name", "(SELECT STKMAS.STK_ID, STKCAT3.NAME FROM STKMAS, STKCAT3 WHERE STKCAT3.CAT3_ID = STKMAS.CAT3_ID) STKMAS_CAT3", "name");
    }
    public synchronized static TransformSupport StkmasCat4_Cat4Name() {
        // looked up through the stock's own category
        return new SimpleDatabasePostQuery(
                "stkId", "cat4Name", "(SELECT STKMAS.STK_ID, STKCAT4.NAME FROM STKMAS, STKCAT4 WHERE STKCAT4.CAT4_ID = STKMAS.CAT4_ID) STKMAS_CAT4", "name");
    }
    public synchronized static TransformSupport StkmasCat5_Cat5Name() {
        // looked up through the stock's own category
        return new SimpleDatabasePostQuery(
                "stkId", "cat5Name", "(SELECT STKMAS.STK_ID, STKCAT5.NAME FROM STKMAS, STKCAT5 WHERE STKCAT5.CAT5_ID = STKMAS.CAT5_ID) STKMAS_CAT5", "name");
    }
    public synchronized static TransformSupport StkmasCat6_Cat6Name() {
        // looked up through the stock's own category
        return new SimpleDatabasePostQuery(
                "stkId", "cat6Name", "(SELECT STKMAS.STK_ID, STKCAT6.NAME FROM STKMAS, STKCAT6 WHERE STKCAT6.CAT6_ID = STKMAS.CAT6_ID) STKMAS_CAT6", "name");
    }
    public synchronized static TransformSupport StkmasCat7_Cat7Name() {
        // looked up through the stock's own category
        return new SimpleDatabasePostQuery(
                "stkId", "cat7Name", "(SELECT STKMAS.STK_ID, STKCAT7.NAME FROM STKMAS, STKCAT7 WHERE STKCAT7.CAT7_ID = STKMAS.CAT7_ID) STKMAS_CAT7", "name");
    }
    public synchronized static TransformSupport StkmasCat8_Cat8Name() {
        // looked up through the stock's own category
        return new SimpleDatabasePostQuery(
                "stkId", "cat8Name", "(SELECT STKMAS.STK_ID, STKCAT8.NAME FROM STKMAS, STKCAT8 WHERE STKCAT8.CAT8_ID = STKMAS.CAT8_ID) STKMAS_CAT8", "name");
    }
    /**
     * Copies STKMAS brandId keyed by stkId, an id rather than a label. StkmasBrand_BrandName
     * returns the brand name in one lookup through its joined subquery.
     */
    public synchronized static TransformSupport Stkmas_BrandId() {
        return new SimpleDatabasePostQuery(
                "stkId", "brandId", "STKMAS", "brandId");
    }
    /**
     * Stkmas_Cat1Id to Stkmas_Cat8Id copy category ids keyed by stkId, the counterparts of the
     * Plumas_CatNId factories, which key by pluId.
     */
    public synchronized static TransformSupport Stkmas_Cat1Id() {
        return new SimpleDatabasePostQuery(
                "stkId", "cat1Id", "STKMAS", "cat1Id");
    }
    public synchronized static TransformSupport Stkmas_Cat2Id() {
        return new SimpleDatabasePostQuery(
                "stkId", "cat2Id", "STKMAS", "cat2Id");
    }
    public synchronized static TransformSupport Stkmas_Cat3Id() {
        return new SimpleDatabasePostQuery(
                "stkId", "cat3Id", "STKMAS", "cat3Id");
    }
    public synchronized static TransformSupport Stkmas_Cat4Id() {
        return new SimpleDatabasePostQuery(
                "stkId", "cat4Id", "STKMAS", "cat4Id");
    }
    public synchronized static TransformSupport Stkmas_Cat5Id() {
        return new SimpleDatabasePostQuery(
                "stkId", "cat5Id", "STKMAS", "cat5Id");
    }
    public synchronized static TransformSupport Stkmas_Cat6Id() {
        return new SimpleDatabasePostQuery(
                "stkId", "cat6Id", "STKMAS", "cat6Id");
    }
    public synchronized static TransformSupport Stkmas_Cat7Id() {
        return new SimpleDatabasePostQuery(
                "stkId", "cat7Id", "STKMAS", "cat7Id");
    }
    public synchronized static TransformSupport Stkmas_Cat8Id() {
        return new SimpleDatabasePostQuery(
                "stkId", "cat8Id", "STKMAS", "cat8Id");
    }
    /**
     * Pairs issueStkId with STKMAS stkId and writes issueStkName.
     */
    public synchronized static TransformSupport Stkmas_IssueStkName() {
        return new SimpleDatabasePostQuery(
                "issueStkId", "issueStkName", "STKMAS", "name", new String[] { "stkId" }, new String[] { "issueStkId" });
    }
    /**
     * Copies lifecycleStart, a column that is not a name, into the field of the same name.
     */
    public synchronized static TransformSupport Stkmas_LifecycleStart() {
        return new SimpleDatabasePostQuery(
                "stkId", "lifecycleStart", "STKMAS", "lifecycleStart");
    }
    /**
     * Reads model into the field model. Stkmas_StkModel reads the same column and key but writes
     * stkModel.
     */
    public synchronized static TransformSupport Stkmas_Model() {
        return new SimpleDatabasePostQuery(
                "stkId", "model", "STKMAS", "model");
    }
    /**
     * Base STKMAS name lookup on stkId. The numbered, old, plan, ref, alt, mat, prod and ret
     * variants pair other fields with stkId.
     */
    public synchronized static TransformSupport Stkmas_Name() {
        return new SimpleDatabasePostQuery(
                "stkId", "stkName", "STKMAS", "name");
    }
    public synchronized static TransformSupport Stkmas_Name1() {
        return new SimpleDatabasePostQuery(
                "stkId1", "stkName1", "STKMAS", "name", new String[] { "stkId" }, new String[] { "stkId1" });
    }
    public synchronized static TransformSupport Stkmas_Name2() {
        return new SimpleDatabasePostQuery(
                "stkId2", "stkName2", "STKMAS", "name", new String[] { "stkId" }, new String[] { "stkId2" });
    }
    public synchronized static TransformSupport Stkmas_OldStkName() {
        return new SimpleDatabasePostQuery(
                "oldStkId", "oldStkName", "STKMAS", "name", new String[] { "stkId" }, new String[] { "oldStkId" });
    }
    public synchronized static TransformSupport Stkmas_PlanStkName() {
        return new SimpleDatabasePostQuery(
                "planStkId", "planStkName", "STKMAS", "name", new String[] { "stkId" }, new String[] { "planStkId" });
    }
    public synchronized static TransformSupport Stkmas_RefStkName() {
        return new SimpleDatabasePostQuery(
                "refStkId", "refStkName", "STKMAS", "name", new String[] { "stkId" }, new String[] { "refStkId" });
    }
    /**
     * Copies stdCost keyed by stkId into the field of the same name, a cost rather than a label.
     */
    public synchronized static TransformSupport Stkmas_StdCost() {
        return new SimpleDatabasePostQuery(
                "stkId", "stdCost", "STKMAS", "stdCost");
    }
    /**
     * The suffix comes after Id on the key (stkIdAlt) and before Name on the output (stkAltName).
     */
    public synchronized static TransformSupport Stkmas_StkAltName() {
        return new SimpleDatabasePostQuery(
                "stkIdAlt", "stkAltName", "STKMAS", "name", new String[] { "stkId" }, new String[] { "stkIdAlt" });
    }
    /**
     * Shares the key field stkIdMat with Stkmas_StkMatName below, reading model instead of name.
     */
    public synchronized static TransformSupport Stkmas_StkMatModel() {
        return new SimpleDatabasePostQuery(
                "stkIdMat", "stkMatModel", "STKMAS", "model", new String[] { "stkId" }, new String[] { "stkIdMat" });
    }
    public synchronized static TransformSupport Stkmas_StkMatName() {
        return new SimpleDatabasePostQuery(
                "stkIdMat", "stkMatName", "STKMAS", "name", new String[] { "stkId" }, new String[] { "stkIdMat" });
    }
    public synchronized static TransformSupport Stkmas_StkModel() {
        return new SimpleDatabasePostQuery(
                "stkId", "stkModel", "STKMAS", "model");
    }
    /**
     * Uses stkIdOld and stkOldName, while Stkmas_OldStkName uses oldStkId and oldStkName. Both
     * pair with STKMAS stkId.
     */
    public synchronized static TransformSupport Stkmas_StkOldName() {
        return new SimpleDatabasePostQuery(
                "stkIdOld", "stkOldName", "STKMAS", "name", new String[] { "stkId" }, new String[] { "stkIdOld" });
    }
    public synchronized static TransformSupport Stkmas_StkProdName() {
        return new SimpleDatabasePostQuery(
                "stkIdProd", "stkProdName", "STKMAS", "name", new String[] { "stkId" }, new String[] { "stkIdProd" });
    }
    public synchronized static TransformSupport Stkmas_StkRetName() {
        return new SimpleDatabasePostQuery(
                "stkIdRet", "stkRetName", "STKMAS", "name", new String[] { "stkId" }, new String[] { "stkIdRet" });
    }
    public synchronized static TransformSupport Stkmaspur_Name() {
        return new SimpleDatabasePostQuery(
                "stkmaspurId", "stkmaspurName", "STKMASPUR", "name");
    }
    public synchronized static TransformSupport Stkmassale_Name() {
        return new SimpleDatabasePostQuery(
                "stkmassaleId", "stkmassaleName", "STKMASSALE", "name");
    }
    public synchronized static TransformSupport Stktakeplan_Name() {
        return new SimpleDatabasePostQuery(
                "takeId", "takeName", "STKTAKEPLAN", "name");
    }
    /**
     * Writes uomName from STKUOM name keyed by uomId. Stkuom_UomIdName writes uomIdName from the
     * same key, and Stkuom_UomName reads the field uom instead.
     */
    public synchronized static TransformSupport Stkuom_Name() {
        return new SimpleDatabasePostQuery(
                "uomId", "uomName", "STKUOM", "name");
    }
    /**
     * Reads purUomId into purUomIdName. Stkuom_PurUomName reads purUom into purUomName, so the two
     * read different row fields.
     */
    public synchronized static TransformSupport Stkuom_PurUomIdName() {
        return new SimpleDatabasePostQuery(
                "purUomId", "purUomIdName", "STKUOM", "name", new String[] { "uomId" }, new String[] { "purUomId" });
    }
    public synchronized static TransformSupport Stkuom_PurUomName() {
        return new SimpleDatabasePostQuery(
                "purUom", "purUomName", "STKUOM", "name", new String[] { "uomId" }, new String[] { "purUom" });
    }
    public synchronized static TransformSupport Stkuom_RptUomName() {
        return new SimpleDatabasePostQuery(
                "rptUomId", "rptUomName", "STKUOM", "name", new String[] { "uomId" }, new String[] { "rptUomId" });
    }
    public synchronized static TransformSupport Stkuom_StkUomName() {
        return new SimpleDatabasePostQuery(
                "stkUomId", "stkUomName", "STKUOM", "name", new String[] { "uomId" }, new String[] { "stkUomId" });
    }
    /**
     * Explicit one-key list uomId, same as the bound field, writing uomIdName rather than uomName.
     */
    public synchronized static TransformSupport Stkuom_UomIdName() {
        return new SimpleDatabasePostQuery(
                "uomId", "uomIdName", "STKUOM", "name", new String[] { "uomId" });
    }
    /**
     * Reads the field uom, with no Id suffix, paired with uomId, and writes uomName, the same
     * output as Stkuom_Name.
     */
    public synchronized static TransformSupport Stkuom_UomName() {
        return new SimpleDatabasePostQuery(
                "uom", "uomName", "STKUOM", "name", new String[] { "uomId" }, new String[] { "uom" });
    }
    public synchronized static TransformSupport Storecat1_Name() {
        return new SimpleDatabasePostQuery(
                "storecat1Id", "storecat1Name", "STORECAT1", "name");
    }
    public synchronized static TransformSupport Storecat2_Name() {
        return new SimpleDatabasePostQuery(
                "storecat2Id", "storecat2Name", "STORECAT2", "name");
    }
    public synchronized static TransformSupport Storecat3_Name() {
        return new SimpleDatabasePostQuery(
                "storecat3Id", "storecat3Name", "STORECAT3", "name");
    }
    /**
     * STOREMAS variants pass storeId alone, so each renamed field is a single pair with no
     * organisation key.
     */
    public synchronized static TransformSupport Storemas_ConsignmentStoreName() {
        return new SimpleDatabasePostQuery(
                "consignmentStoreId", "consignmentStoreName", "STOREMAS", "name", new String[] { "storeId" }, new String[] { "consignmentStoreId" });
    }
    public synchronized static TransformSupport Storemas_DefStoreName() {
        return new SimpleDatabasePostQuery(
                "defStoreId", "defStoreName", "STOREMAS", "name", new String[] { "storeId" }, new String[] { "defStoreId" });
    }
    public synchronized static TransformSupport Storemas_FromStoreName() {
        return new SimpleDatabasePostQuery(
                "fromStoreId", "fromStoreName", "STOREMAS", "name", new String[] { "storeId" }, new String[] { "fromStoreId" });
    }
    /**
     * Base STOREMAS lookup on storeId, with no key list.
     */
    public synchronized static TransformSupport Storemas_Name() {
        return new SimpleDatabasePostQuery(
                "storeId", "storeName", "STOREMAS", "name");
    }
    public synchronized static TransformSupport Storemas_OriStoreName() {
        return new SimpleDatabasePostQuery(
                "oriStoreId", "oriStoreName", "STOREMAS", "name", new String[] { "storeId" }, new String[] { "oriStoreId" });
    }
    public synchronized static TransformSupport Storemas_StoreName1() {
        return new SimpleDatabasePostQuery(
                "storeId1", "storeName1", "STOREMAS", "name", new String[] { "storeId" }, new String[] { "storeId1" });
    }
    public synchronized static TransformSupport Storemas_StoreName2() {
        return new SimpleDatabasePostQuery(
                "storeId2", "storeName2", "STOREMAS", "name", new String[] { "storeId" }, new String[] { "storeId2" });
    }
    public synchronized static TransformSupport Storemas_ToStoreName() {
        return new SimpleDatabasePostQuery(
                "toStoreId", "toStoreName", "STOREMAS", "name", new String[] { "storeId" }, new String[] { "toStoreId" });
    }
    public synchronized static TransformSupport Storetype_Name() {
        return new SimpleDatabasePostQuery(
                "storetypeId", "storetypeName", "STORETYPE", "name");
    }
    /**
     * Reads haulier and matches it as SUPPLIER suppId with orgId, writing haulierName, the same
     * field Haulier_HaulierName fills from HAULIER.
     */
    public synchronized static TransformSupport Supplier_HaulierName() {
        return new SimpleDatabasePostQuery(
                "haulier", "haulierName", "SUPPLIER", "name", new String[] { "suppId", "orgId" }, new String[] { "haulier", "orgId" });
    }
    /**
     * Base SUPPLIER lookup on suppId and orgId. NameIn, ParentSuppName, PurAccName and HaulierName
     * vary the row fields.
     */
    public synchronized static TransformSupport Supplier_Name() {
        return new SimpleDatabasePostQuery(
                "suppId", "suppName", "SUPPLIER", "name", new String[] { "suppId", "orgId" });
    }
    public synchronized static TransformSupport Supplier_ParentSuppName() {
        return new SimpleDatabasePostQuery(
                "parentSuppId", "parentSuppName", "SUPPLIER", "name", new String[] { "suppId", "orgId" }, new String[] { "parentSuppId", "orgId" });
    }
    /**
     * Writes purAccName from SUPPLIER's name by pairing suppId with purAccId. Accmas_PurAccName
     * fills the same field from ACCMAS accName.
     */
    public synchronized static TransformSupport Supplier_PurAccName() {
        return new SimpleDatabasePostQuery(
                "purAccId", "purAccName", "SUPPLIER", "name", new String[] { "suppId", "orgId" }, new String[] { "purAccId", "orgId" });
    }
    /**
     * SUPPLIERCAT is keyed with orgId, while Suppliergroup_Name below passes no key list.
     */
    public synchronized static TransformSupport Suppliercat_Name() {
        return new SimpleDatabasePostQuery(
                "suppliercatId", "suppliercatName", "SUPPLIERCAT", "name", new String[] { "suppliercatId", "orgId" });
    }
    public synchronized static TransformSupport Suppliergroup_Name() {
        return new SimpleDatabasePostQuery(
                "suppliergroupId", "suppliergroupName", "SUPPLIERGROUP", "name");
    }
    public synchronized static TransformSupport Trade_Name() {
        return new SimpleDatabasePostQuery(
                "tradeId", "tradeName", "TRADE", "name");
    }
    public synchronized static TransformSupport Transport_Name() {
        return new SimpleDatabasePostQuery(
                "transportId", "transportName", "TRANSPORT", "name");
    }
    public synchronized static TransformSupport Valarea_Name() {
        return new SimpleDatabasePostQuery(
                "valareaId", "valareaName", "VALAREA", "name");
    }
    /**
     * The VIP profile lookups (education, income, marriage, occupation, profession, source) key on
     * their id alone.
     */
    public synchronized static TransformSupport VipEducation_Name() {
        return new SimpleDatabasePostQuery(
                "educationId", "educationName", "VIP_EDUCATION", "name");
    }
    public synchronized static TransformSupport VipIncome_Name() {
        return new SimpleDatabasePostQuery(
                "incomeId", "incomeName", "VIP_INCOME", "name");
    }
    public synchronized static TransformSupport VipMarriage_Name() {
        return new SimpleDatabasePostQuery(
                "marriageId", "marriageName", "VIP_MARRIAGE", "name");
    }
    public synchronized static TransformSupport VipOccupation_Name() {
        return new SimpleDatabasePostQuery(
                "occupationId", "occupationName", "VIP_OCCUPATION", "name");
    }
    public synchronized static TransformSupport VipProfession_Name() {
        return new SimpleDatabasePostQuery(
                "professionId", "professionName", "VIP_PROFESSION", "name");
    }
    /**
     * VIP_SELFMAS1 to VIP_SELFMAS8 map selfNId to selfNName, differing only in the digit.
     */
    public synchronized static TransformSupport VipSelfmas1_Name() {
        return new SimpleDatabasePostQuery(
                "self1Id", "self1Name", "VIP_SELFMAS1", "name");
    }
    public synchronized static TransformSupport VipSelfmas2_Name() {
        return new SimpleDatabasePostQuery(
                "self2Id", "self2Name", "VIP_SELFMAS2", "name");
    }
    public synchronized static TransformSupport VipSelfmas3_Name() {
        return new SimpleDatabasePostQuery(
                "self3Id", "self3Name", "VIP_SELFMAS3", "name");
    }
    public synchronized static TransformSupport VipSelfmas4_Name() {
        return new SimpleDatabasePostQuery(
                "self4Id", "self4Name", "VIP_SELFMAS4", "name");
    }
    public synchronized static TransformSupport VipSelfmas5_Name() {
        return new SimpleDatabasePostQuery(
                "self5Id", "self5Name", "VIP_SELFMAS5", "name");
    }
    public synchronized static TransformSupport VipSelfmas6_Name() {
        return new SimpleDatabasePostQuery(
                "self6Id", "self6Name", "VIP_SELFMAS6", "name");
    }
    public synchronized static TransformSupport VipSelfmas7_Name() {
        return new SimpleDatabasePostQuery(
                "self7Id", "self7Name", "VIP_SELFMAS7", "name");
    }
    public synchronized static TransformSupport VipSelfmas8_Name() {
        return new SimpleDatabasePostQuery(
                "self8Id", "self8Name", "VIP_SELFMAS8", "name");
    }
    public synchronized static TransformSupport VipSource_Name() {
        return new SimpleDatabasePostQuery(
                "sourceId", "sourceName", "VIP_SOURCE", "name");
    }
    /**
     * The row field is vouType, with no Id suffix, and the output vouTypeName has a capital T. The
     * keys are vouType and orgId.
     */
    public synchronized static TransformSupport Voutype_Name() {
        return new SimpleDatabasePostQuery(
                "vouType", "vouTypeName", "VOUTYPE", "name", new String[] { "vouType", "orgId" });
    }
    /**
     * WFFUNC keyed by funcId. WFMAS and WFNODE below use wfId and nodeId.
     */
    public synchronized static TransformSupport Wffunc_Name() {
        return new SimpleDatabasePostQuery(
                "funcId", "funcName", "WFFUNC", "name");
    }
    public synchronized static TransformSupport Wfmas_Name() {
        return new SimpleDatabasePostQuery(
                "wfId", "wfName", "WFMAS", "name");
    }
    public synchronized static TransformSupport Wfnode_Name() {
        return new SimpleDatabasePostQuery(
                "nodeId", "nodeName", "WFNODE", "name");
    }
    /**
     * Reads the remark column with keys whbinId and whId, so the bin lookup needs the warehouse id
     * on the row as well.
     */
    public synchronized static TransformSupport Whbinmas_Remark() {
        return new SimpleDatabasePostQuery(
                "whbinId", "whbinRemark", "WHBINMAS", "remark", new String[] { "whbinId", "whId" });
    }
    /**
     * Pairs defWhId with WHMAS whId and writes defWhName.
     */
    public synchronized static TransformSupport Whmas_DefWhName() {
        return new SimpleDatabasePostQuery(
                "defWhId", "defWhName", "WHMAS", "name", new String[] { "whId" }, new String[] { "defWhId" });
    }
    /**
     * Base WHMAS lookup on whId, with no key list.
     */
    public synchronized static TransformSupport Whmas_Name() {
        return new SimpleDatabasePostQuery(
                "whId", "whName", "WHMAS", "name");
    }
    public synchronized static TransformSupport Whmove_Name() {
        return new SimpleDatabasePostQuery(
                "whmoveId", "whmoveName", "WHMOVE", "name");
    }
    public synchronized static TransformSupport Whowner_Name() {
        return new SimpleDatabasePostQuery(
                "whownerId", "whownerName", "WHOWNER", "name");
    }
    public synchronized static TransformSupport Whpackage_Name() {
        return new SimpleDatabasePostQuery(
                "whpackageId", "whpackageName", "WHPACKAGE", "name");
    }
    public synchronized static TransformSupport Whzonemas_Name() {
        return new SimpleDatabasePostQuery(
                "whzoneId", "whzoneName", "WHZONEMAS", "name");
    }
    /**
     * Reads WOTYPE description into wotypeDescription, keyed by wotypeId.
     */
    public synchronized static TransformSupport Wotype_Description() {
        return new SimpleDatabasePostQuery(
                "wotypeId", "wotypeDescription", "WOTYPE", "description");
    }
}
