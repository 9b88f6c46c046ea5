package com.solrolin.epblovext.ui;

import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epblov.ui.AbstractLov;
import com.solrolin.epblov.ui.AbstractLovTextField;
import com.solrolin.epblovext.GeneralLov;

/**
 * A text field (a table cell editor, mostly) whose value is picked from the list of values of a
 * LOV id, read for the home given.
 */
public class GeneralLovTextField extends AbstractLovTextField {

    @Override
    public AbstractLov getLov() {
        return lov;
    }

    /**
     * Protected so a subclass can set the list's organisation, location or parameter before it
     * opens.
     */
    protected final GeneralLov lov = new GeneralLov();

    public GeneralLovTextField(String lovId, ApplicationHomeVariable applicationHomeVariable) {
        lov.setLovId(lovId);
        // Without a home variable the list uses the session's charset, location, organisation and
        // user.
        if (applicationHomeVariable != null) {
            lov.setCharset(applicationHomeVariable.getHomeCharset());
            lov.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            lov.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
            lov.setUserId(applicationHomeVariable.getHomeUserId());
        }
    }
}
