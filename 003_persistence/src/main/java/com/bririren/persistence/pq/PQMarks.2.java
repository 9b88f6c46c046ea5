package com.bririren.persistence.pq;

import com.bririren.framework.LocaleAdapter;
import com.bririren.framework.TransformSupport;

import java.util.Locale;

public class PQMarks {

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
