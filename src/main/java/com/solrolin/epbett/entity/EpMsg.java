package com.solrolin.epbett.entity;

/**
 * A message text and its title, as EpbCommonQueryUtility.getMessage hands it back
 * (the EP_MSG record com.bririren.pst.entity.EpMsg has both).
 */
public interface EpMsg {

    /**
     * Only the text and the title are exposed through this interface.
     */
    String getMsg();

    String getMsgTitle();
}
