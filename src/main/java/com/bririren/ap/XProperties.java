package com.bririren.ap;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for xProperties complex type: a set of named values sent to or answered by the
 * stream and procedure operations (see com.bririren.rfc.util.XPropertiesAdapter).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "xProperties", propOrder = {
    "entry"
})
public class XProperties {

    // This is a list, not a map: nothing here stops two entries from having the same key, and null
    // entries go out as nil elements.
    @XmlElement(nillable = true)
    protected List<XPropertiesEntry> entry;

    /**
     * Gets the live list of entries; add to it to set them.
     */
    public List<XPropertiesEntry> getEntry() {
        // Never null; fill it by adding entries.
        if (entry == null) {
            entry = new ArrayList<XPropertiesEntry>();
        }
        return this.entry;
    }

}
