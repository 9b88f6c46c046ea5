/*
 * Fills a new Routeopt row with defaults. The constructor reads four app settings once.
 * applyDefaults then sets fixed numeric values, takes each unit, time flag and type code from its
 * setting when the setting is an allowed letter, and looks up the home org's currency. It also
 * copies routeId and orgId from the Routemas value context found in initialize. initialize must
 * run before applyDefaults for the parent keys to be copied, and cleanup drops that context.
 */
package com.solrolin.app.routemas;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Routemas;
import com.bririren.pst.entity.Routeopt;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class RouteoptDefaultsApplier extends DatabaseDefaultsApplier {

    private static final String PROPERTY_ROUTE_ID = "routeId";
    private static final String PROPERTY_ORG_ID = "orgId";
    private final ApplicationHomeVariable applicationHomeVariable;
    private ValueContext crewmasValueContext;
    private final String setupUomSetId;
    private final String optUomSetId;
    private final String optTimeFlgSetId;
    private final String optTypeSetId;

    public RouteoptDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
        // The settings are read only here, so a setting changed later is not seen by this
        // instance.
        this.setupUomSetId = EpbCommonQueryUtility.getAppSetting(this.applicationHomeVariable, "SETUPUOM");
        this.optUomSetId = EpbCommonQueryUtility.getAppSetting(this.applicationHomeVariable, "OPTUOM");
        this.optTimeFlgSetId = EpbCommonQueryUtility.getAppSetting(this.applicationHomeVariable, "OPTTIMEFLG");
        this.optTypeSetId = EpbCommonQueryUtility.getAppSetting(this.applicationHomeVariable, "OPTTYPE");
    }

    @Override
    public void applyDefaults(Object obj, ValueContext[] vcs) {
        super.applyDefaults(obj, vcs);
        Routeopt routeopt = (Routeopt) obj;
        routeopt.setShrinkRate(BigDecimal.ZERO);
        routeopt.setSetupTime(BigDecimal.ZERO);
        routeopt.setOptTime(BigDecimal.ZERO);
        routeopt.setConvertRate(BigDecimal.ONE);
        routeopt.setPrice(BigDecimal.ZERO);
        routeopt.setRptUomRatio(BigDecimal.ONE);
        // costRate defaults to 100, and equvRate to 50, the value held in the field named half.
        routeopt.setCostRate(hundred);
        routeopt.setEquvRate(half);
        // Only the exact strings S, M or H are accepted, compared case-sensitively. A setting of
        // "M" gives 'M', while "m", "MIN" or null give 'S'.
        if (setupUomSetId != null 
            && (setupUomSetId.equals(stringS) 
            || setupUomSetId.equals(stringM) 
            || setupUomSetId.equals(stringH))) {
            routeopt.setSetupUom(setupUomSetId.charAt(0));
        } else {
            routeopt.setSetupUom(characterS);
        }
        if (optUomSetId != null 
            && (optUomSetId.equals(stringS) 
            || optUomSetId.equals(stringM) 
            || optUomSetId.equals(stringH))) {
            routeopt.setOptUom(optUomSetId.charAt(0));
        } else {
            routeopt.setOptUom(characterS);
        }
        if (optTimeFlgSetId != null 
            && (optTimeFlgSetId.equals(stringQ) || optTimeFlgSetId.equals(stringF))) {
            routeopt.setOptTimeFlg(optTimeFlgSetId.charAt(0));
        } else {
            routeopt.setOptTimeFlg(characterQ);
        }
        if (optTypeSetId != null 
            && (optTypeSetId.equals(stringI) || optTypeSetId.equals(stringO))) {
            routeopt.setOptType(optTypeSetId.charAt(0));
        } else {
            routeopt.setOptType(characterI);
        }
        
        // The currency is queried on every call, and from the home org rather than the row's
        // orgId.
        String currId = EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId());
        routeopt.setCurrId(currId);
        
        // Without a Routemas context, routeId and orgId keep whatever super.applyDefaults set.
        if (crewmasValueContext != null) {
            routeopt.setRouteId((String) crewmasValueContext.getContextValue(PROPERTY_ROUTE_ID));
            routeopt.setOrgId((String) crewmasValueContext.getContextValue(PROPERTY_ORG_ID));
        }
    }

    @Override
    public void initialize(ValueContext[] vcs) {
        super.initialize(vcs);
        // Looked up by Routemas's class name among the given contexts; it stays null if none
        // matches.
        crewmasValueContext = ValueContextUtility.findValueContext(vcs, Routemas.class.getName());
    }

    @Override
    public void cleanup() {
        super.cleanup();
        crewmasValueContext = null;
    }
    //Numbers
    private final BigDecimal half = new BigDecimal("50");
    private final BigDecimal hundred = new BigDecimal("100");
    //Characters
    private final Character characterQ = 'Q';
    private final Character characterI = 'I';
    private final Character characterS = 'S';
    //Strings
    private final String stringQ = "Q";
    private final String stringS = "S";
    private final String stringM = "M";
    private final String stringH = "H";
    private final String stringI = "I";
    private final String stringO = "O";
    private final String stringF = "F";
}
