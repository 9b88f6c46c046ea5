package com.bririren.ap;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for uploadDataArray complex type: the column values of one row.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "uploadDataArray", propOrder = {
    "item"
})
public class UploadDataArray {

    // A null item goes out as a nil element rather than being dropped.
    @XmlElement(nillable = true)
    protected List<UploadData> item;

    /**
     * Gets the live list of column values; add to it to set them.
     */
    public List<UploadData> getItem() {
        // Created on first call, so this is never null. With only a getter, a row is filled by
        // adding to this list.
        if (item == null) {
            item = new ArrayList<UploadData>();
        }
        return this.item;
    }

}
