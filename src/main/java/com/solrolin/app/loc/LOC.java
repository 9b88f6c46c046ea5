/*
 * Assembles the location maintenance screen from an EpLoc master block and two detail blocks,
 * EpUserLoc and StoremasLoc, each tied to its own query thread class and defaults applier. The
 * constructor attaches both detail blocks under the master block and wraps it in a Master that
 * carries the application home. It then builds the view from the loaded app config. Standard
 * editing is switched off on both detail blocks, and assign actions keyed on locId are installed
 * in its place. The framework reaches the home, the view and the blocks through the overrides, and
 * close tears the view down.
 */
package com.solrolin.app.loc;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.Master;
import com.bririren.framework.MasterViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.persistence.validator.UniqueDatabaseValidator;
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.EpPack;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpUserLoc;
import com.bririren.pst.entity.EpWeatherCity;
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.StoremasLoc;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.action.AssignAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;

import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LOC extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(LOC.class);
    /**
     * Supplies the form group titles. This field and applicationHome must stay declared above the
     * block fields, because field initializers run in textual order and createEpLocBlock and
     * createStoremasLocBlock read both.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("loc", BundleControl.getAppBundleControl());
    /**
     * Carries the application name plus the charset, location, organisation and user ids taken
     * from the shared objects. It is also handed to the EpLoc defaults applier.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(
            LOC.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    private final Block epLocBlock = createEpLocBlock();
    private final Block epUserLocBlock;
    private final Block storemasLocBlock = createStoremasLocBlock();
    private final Master master;
    private final View masterView;

    public LOC() {
        // Both detail blocks are attached to epLocBlock before the Master and the view are built
        // from it.
        this.epUserLocBlock = createEpUserLocBlock();
        epLocBlock.addSubBlock(epUserLocBlock);
        epLocBlock.addSubBlock(storemasLocBlock);
        master = new Master(epLocBlock);
        master.addValueContext(applicationHome);
        master.setSecurityControl(new DefaultSecurityControl());
        // The same config object feeds the view builder and both assign actions below.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        masterView = MasterViewBuilder.buildMasterView(master, appConfig);
        // Standard modification is disabled for both detail blocks. Rows are added through the
        // AssignAction installed next, which pairs the current location's locId with a userId
        // picked from the USER list.
        MasterViewBuilder.setStandardModificationEnabled(masterView, epUserLocBlock, false);
        MasterViewBuilder.setStandardModificationEnabled(masterView, storemasLocBlock, false);
        MasterViewBuilder.installComponent(
                masterView,
                epUserLocBlock,
                new AssignAction(masterView, epLocBlock, appConfig, EpUserLoc.class, new String[]{"locId"}, new String[]{"userId"}, LOVBeanMarks.USER()));
        // The store counterpart: StoremasLoc rows pair locId with a storeId picked from the
        // STOREMAS list.
        MasterViewBuilder.installComponent(
                masterView,
                storemasLocBlock,
                new AssignAction(masterView, epLocBlock, appConfig, StoremasLoc.class, new String[]{"locId"}, new String[]{"storeId"}, LOVBeanMarks.STOREMAS()));
    }

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return masterView;
    }

    @Override
    public Block[] getBlocks() {
        // Returns a new array on each call, with the master block first and the two detail blocks
        // in the order they were attached.
        return new Block[]{epLocBlock, epUserLocBlock, storemasLocBlock};
    }

    @Override
    public int close(int closeCondition) {
        try {
            masterView.cleanup();
        } catch (Throwable th) {
            LOG.error(this, th);
            return 1;
        }
        return 0;
    }

    private Block createEpLocBlock() {
        Block block = new Block(EpLoc.class, EpLocDBT.class);
        // The defaults applier for new EpLoc rows receives the application home wrapped in an
        // ApplicationHomeVariable.
        block.setDefaultsApplier(new EpLocDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        block.addTransformSupport(SystemConstantMarks.EpLoc_DefPb());
        block.addTransformSupport(SystemConstantMarks.EpLoc_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.EpLoc_Timezone());
        block.addTransformSupport(SystemConstantMarks._Daylight());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpPack_PackName());
        block.addTransformSupport(PQMarks.EpWeatherCity_WeatherCityName());

        // orgId, locId and name are required, and locId must also be unique among EpLoc rows.
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new UniqueDatabaseValidator(EpLoc.class, new String[]{"locId"}, 1));
        // Each foreign validator checks one field against its entity. The weather check passes
        // both cityCode and weatherCityCode.
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpPack.class, "packId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpWeatherCity.class, "cityCode", "weatherCityCode", 2));

        // Automators for city and state ids are added after the validators on the same block.
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());

        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("packId", LOVBeanMarks.PACK());
        // The store pick list on the master uses STOREMASLOC, while the store detail block uses
        // STOREMASORG.
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("weatherCityCode", LOVBeanMarks.WEATHERCITY());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());

        block.registerFormGroup("locGroup1", bundle.getString("LOC_GROUP_1"));
        block.registerFormGroup("locGroup2", bundle.getString("LOC_GROUP_2"));
        block.registerFormGroup("locGroup3", bundle.getString("LOC_GROUP_3"));
        return block;
    }

    private Block createEpUserLocBlock() {
        Block block = new Block(EpUserLoc.class, EpUserLocDBT.class);
        block.setDefaultsApplier(new EpUserLocDefaultsApplier());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        // locId cannot be edited here, so userId is the only field with a pick list.
        block.registerReadOnlyFieldName("locId");
        block.registerFormGroup("locGroup1", bundle.getString("LOC_GROUP_1"));

        return block;
    }

    private Block createStoremasLocBlock() {

        Block block = new Block(StoremasLoc.class, StoremasLocDBT.class);
        block.setDefaultsApplier(new StoremasLocDefaultsApplier());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASORG());
        // locId cannot be edited here; StoremasLocDefaultsApplier fills it from the current EpLoc
        // context instead.
        block.registerReadOnlyFieldName("locId");
        block.registerFormGroup("locGroup1", bundle.getString("LOC_GROUP_1"));

        return block;
    }
}
