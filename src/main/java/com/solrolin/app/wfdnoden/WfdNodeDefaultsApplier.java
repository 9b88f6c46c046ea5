/*
 * Acts as a DefaultsApplier: applyDefaults writes fixed and home values into the WfdNode it is
 * given. initialize and cleanup do nothing, so the applier keeps no state between calls beyond its
 * constructor argument.
 */
package com.solrolin.app.wfdnoden;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.WfdNode;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Fills a new WfdNode from the home org, location and user: active, not completed, entered by
 * hand.
 */
public class WfdNodeDefaultsApplier implements DefaultsApplier {

    /**
     * One shared instance of each flag is set on every node this applier fills.
     */
    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
    private final ApplicationHomeVariable applicationHomeVariable;

    public WfdNodeDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] va) {
        // Throws ClassCastException if given anything other than a WfdNode.
        WfdNode wfdNode = (WfdNode) applicant;

        wfdNode.setSrcOrgId(applicationHomeVariable.getHomeOrgId());
        wfdNode.setSrcLocId(applicationHomeVariable.getHomeLocId());
        wfdNode.setUserId(applicationHomeVariable.getHomeUserId());
        wfdNode.setStatusFlg(characterA);
        wfdNode.setCompleteFlg(characterN);
        wfdNode.setAutoFlg(characterN);
    }

    @Override
    public void initialize(ValueContext[] va) {
    }

    @Override
    public void cleanup() {
    }
}
