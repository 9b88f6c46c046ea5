/*
 * Maps each supported id to the entity simple name, key field and displayed field that a
 * PostQueryConverter needs, and builds converters and table renderers from those triples. Each
 * factory call builds a new converter, so its cache of looked-up names belongs to that converter,
 * or to the renderer wrapping it, alone.
 */
package com.solrolin.epbpqr.util;

import com.solrolin.epbpqr.converter.PostQueryConverter;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * The post query converters and renderers of the common ids: each shows the name of its id.
 */
public class PostQueryFactory {

    /**
     * Each constant is named after its entity and displayed field, and gives the entity's simple
     * class name, the field holding the id and the field shown.
     */
    public enum SupportedPostQuery {
        Bulletintype_Name("Bulletintype", "bulletintypeId", "name"),
        Costmas_Description("Costmas", "costId", "description"),
        Crmtitle_Name("Crmtitle", "titleId", "name"),
        EpCity_Name("EpCity", "cityId", "name"),
        EpCountry_Name("EpCountry", "countryId", "name"),
        EpLoc_Name("EpLoc", "locId", "name"),
        EpOrg_Name("EpOrg", "orgId", "name"),
        EpState_Name("EpState", "stateId", "name"),
        EpUser_Name("EpUser", "userId", "name"),
        /**
         * This one is keyed by a code field rather than an id field.
         */
        EpWeatherCity_Name("EpWeatherCity", "cityCode", "name"),
        Epbmas_Name("Epbmas", "epbId", "name"),
        PosShopMas_ShopName("PosShopMas", "shopId", "shopName"),
        PosVipClass_ClassName("PosVipClass", "classId", "className"),
        PosVipMas_Name("PosVipMas", "vipId", "name"),
        Stkbrand_Name("Stkbrand", "brandId", "name"),
        Stkcat1_Name("Stkcat1", "cat1Id", "name"),
        Stkcat2_Name("Stkcat2", "cat2Id", "name"),
        Stkcat3_Name("Stkcat3", "cat3Id", "name"),
        Stkcat4_Name("Stkcat4", "cat4Id", "name"),
        Stkcat5_Name("Stkcat5", "cat5Id", "name"),
        Stkcat6_Name("Stkcat6", "cat6Id", "name"),
        Stkcat7_Name("Stkcat7", "cat7Id", "name"),
        Stkcat8_Name("Stkcat8", "cat8Id", "name"),
        Stkmas_Name("Stkmas", "stkId", "name"),
        Storemas_Name("Storemas", "storeId", "name"),
        VipEducation_Name("VipEducation", "educationId", "name"),
        VipIncome_Name("VipIncome", "incomeId", "name"),
        VipMarriage_Name("VipMarriage", "marriageId", "name"),
        VipOccupation_Name("VipOccupation", "occupationId", "name"),
        VipProfession_Name("VipProfession", "professionId", "name"),
        VipSelfmas1_Name("VipSelfmas1", "self1Id", "name"),
        VipSelfmas2_Name("VipSelfmas2", "self2Id", "name"),
        VipSelfmas3_Name("VipSelfmas3", "self3Id", "name"),
        VipSelfmas4_Name("VipSelfmas4", "self4Id", "name"),
        VipSelfmas5_Name("VipSelfmas5", "self5Id", "name"),
        VipSelfmas6_Name("VipSelfmas6", "self6Id", "name"),
        VipSelfmas7_Name("VipSelfmas7", "self7Id", "name"),
        VipSelfmas8_Name("VipSelfmas8", "self8Id", "name"),
        VipSource_Name("VipSource", "sourceId", "name");

        private final String entityName;
        private final String keyFieldName;
        private final String valueFieldName;

        private SupportedPostQuery(String entityName, String keyFieldName, String valueFieldName) {
            this.entityName = entityName;
            this.keyFieldName = keyFieldName;
            this.valueFieldName = valueFieldName;
        }
    }

    /**
     * The converter caches, since the three-argument constructor passes cacheable true. It adds no
     * where columns unless they are set on its engine through getPostQueryEngine.
     */
    public static PostQueryConverter createPostQueryConverter(SupportedPostQuery supportedPostQuery) {
        return new PostQueryConverter(supportedPostQuery.entityName, supportedPostQuery.keyFieldName, supportedPostQuery.valueFieldName);
    }

    /**
     * A table cell renderer showing the name of the id in the cell.
     */
    public static TableCellRenderer createPostQueryRenderer(SupportedPostQuery supportedPostQuery) {
        // One converter serves every cell the renderer draws, so an id repeated down a column is
        // looked up only once.
        final PostQueryConverter postQueryConverter = createPostQueryConverter(supportedPostQuery);
        return new DefaultTableCellRenderer() {

            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                // The cell shows the looked-up name rather than the id; a null, blank or unknown
                // id shows "". A failed look-up is logged and also shows "".
                return super.getTableCellRendererComponent(table, postQueryConverter.convertForward(value), isSelected, hasFocus, row, column);
            }
        };
    }

    /**
     * The class has only static factory methods and is not instantiated.
     */
    private PostQueryFactory() {
    }
}
