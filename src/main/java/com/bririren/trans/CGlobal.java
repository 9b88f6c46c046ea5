package com.bririren.trans;

/**
 * Settings of the data transfer service shared by the whole client.
 */
public class CGlobal {

    /**
     * The id of the database the transfer service works on, such as "EPB".
     */
    public static String m_DB_ID;

    /**
     * Holds static state only; never instantiated.
     */
    private CGlobal() {
    }
}
