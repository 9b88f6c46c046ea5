package com.solrolin.app.posn.internal;

import com.solrolin.epbdtm.view.RenderingConvertor;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Shows the name of a code of a point of sale's row: a *_NAME column (BRAND_NAME, CAT1_NAME ...)
 * shows the name of the row's matching id (BRAND_ID, CAT1_ID ...) from its master table.
 * Names already read are kept.
 */
public class PoslineRenderingConvertor implements RenderingConvertor {

    // name column -> id column of the row, master table, its id column, its name column
    private static final Map<String, String[]> LOOKUPS = new HashMap<String, String[]>();

    static {
        LOOKUPS.put("BRAND_NAME", new String[]{"BRAND_ID", "STKBRAND", "BRAND_ID", "NAME"});
        for (int i = 1; i <= 8; i++) {
            LOOKUPS.put("CAT" + i + "_NAME", new String[]{"CAT" + i + "_ID", "STKCAT" + i, "CAT" + i + "_ID", "NAME"});
        }
        LOOKUPS.put("LOC_NAME", new String[]{"LOC_ID", "EP_LOC", "LOC_ID", "NAME"});
        LOOKUPS.put("ORG_NAME", new String[]{"ORG_ID", "EP_ORG", "ORG_ID", "NAME"});
        LOOKUPS.put("STORE_NAME", new String[]{"STORE_ID", "STOREMAS", "STORE_ID", "NAME"});
        LOOKUPS.put("UOM_ID_NAME", new String[]{"UOM_ID", "STKUOM", "UOM_ID", "NAME"});
        for (int i = 1; i <= 5; i++) {
            LOOKUPS.put("STKATTR" + i + "_NAME", new String[]{"STKATTR" + i, "STKATTR" + i + "_DTL", "STKATTR" + i, "NAME"});
        }
    }

    private final Map<String, String> names = new HashMap<String, String>();

    @Override
    public String getConvertedValueString(String column, Object value, Map<String, Object> columnToValueMapping, Map<String, Object> parameterMap) {
        String[] lookup = column == null ? null : LOOKUPS.get(column);
        if (lookup == null || columnToValueMapping == null) {
            return value == null ? "" : value.toString();
        }
        Object id = columnToValueMapping.get(lookup[0]);
        if (id == null || id.toString().length() == 0) {
            return "";
        }
        String key = column + "\u0000" + id;
        if (!names.containsKey(key)) {
            String name = "";
            try {
                Vector row = EpbApplicationUtility.getSingleResult("SELECT " + lookup[3] + " FROM " + lookup[1] + " WHERE " + lookup[2] + " = ?",
                        Arrays.asList(id.toString()));
                name = row == null || row.isEmpty() || row.get(0) == null ? "" : row.get(0).toString();
            } catch (Throwable ex) {
                name = "";
            }
            names.put(key, name);
        }
        return names.get(key);
    }

    @Override
    public void close() {
        names.clear();
    }
}
