package com.solrolin.epbpqr.converter;

import com.bririren.framework.Block;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import org.jdesktop.beansbinding.Converter;

/**
 * Hides a bound value from users without a privilege of the application: they see asterisks and
 * can't write the value back; others get the embedded converter. The privilege is checked once.
 */
public class ConcealedConvertor extends Converter<Object, Object> {

    @Override
    public Object convertForward(Object value) {
        // A user without the privilege sees the concealed string, whatever the value.
        return privilegeCheckPassed() ? embeddedConverter.convertForward(value) : Block.CONCEALED_STRING;
    }

    @Override
    public Object convertReverse(Object value) {
        if (!privilegeCheckPassed()) {
            // Throwing keeps the concealed string from ever replacing the real value.
            throw new UnsupportedOperationException("a concealed value is not written back");
        }
        return embeddedConverter.convertReverse(value);
    }

    /**
     * Checked on first use and kept for the converter's life; synchronized so concurrent calls
     * check once. Later changes to the privilege are not seen.
     */
    private synchronized boolean privilegeCheckPassed() {
        if (privilegeCheckPassed == null) {
            privilegeCheckPassed = BusinessUtility.checkPrivilege(applicationHomeVariable.getHomeUserId(),
                    applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeAppCode(), priId);
        }
        return privilegeCheckPassed;
    }

    private final ApplicationHomeVariable applicationHomeVariable;
    private final String priId;
    private final Converter embeddedConverter;
    /**
     * Null until the first check.
     */
    private Boolean privilegeCheckPassed;

    /**
     * @param priId the privilege needed to see the value
     * @param embeddedConverter converts the value for users holding it
     */
    public ConcealedConvertor(ApplicationHomeVariable applicationHomeVariable, String priId, Converter embeddedConverter) {
        this.applicationHomeVariable = applicationHomeVariable;
        this.priId = priId;
        this.embeddedConverter = embeddedConverter;
    }
}
