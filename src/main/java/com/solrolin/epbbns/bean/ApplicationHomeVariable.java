/*
 * Holds seven strings describing the context an application runs in, each with a plain getter and
 * setter. The constructor that takes an ApplicationHome fills five of them. Employee and
 * department stay null until their setters are called. The no-argument constructor leaves every
 * field null.
 */
package com.solrolin.epbbns.bean;

import com.bririren.framework.ApplicationHome;

/**
 * The home an application works in: its code, charset, location, organisation and user, and the
 * employee and department of that user once they are looked up.
 */
public class ApplicationHomeVariable {

    private String homeAppCode;
    private String homeCharset;
    private String homeLocId;
    private String homeOrgId;
    private String homeUserId;
    /**
     * Neither constructor sets this; it stays null until setHomeEmpId is called.
     */
    private String homeEmpId;
    /**
     * Like homeEmpId, this is filled only through its setter.
     */
    private String homeDeptId;

    /**
     * Leaves every field null, so values arrive only through the setters.
     */
    public ApplicationHomeVariable() {
    }

    /**
     * Takes the code, charset, location, organisation and user of the framework home.
     */
    public ApplicationHomeVariable(ApplicationHome applicationHome) {
        // A null home is accepted and leaves all fields null, just as the no-argument constructor
        // does.
        if (applicationHome != null) {
            homeAppCode = applicationHome.getAppCode();
            homeCharset = applicationHome.getCharset();
            homeLocId = applicationHome.getLocId();
            homeOrgId = applicationHome.getOrgId();
            homeUserId = applicationHome.getUserId();
        }
    }

    public String getHomeAppCode() {
        return homeAppCode;
    }

    public void setHomeAppCode(String homeAppCode) {
        this.homeAppCode = homeAppCode;
    }

    public String getHomeCharset() {
        return homeCharset;
    }

    public void setHomeCharset(String homeCharset) {
        this.homeCharset = homeCharset;
    }

    public String getHomeLocId() {
        return homeLocId;
    }

    public void setHomeLocId(String homeLocId) {
        this.homeLocId = homeLocId;
    }

    public String getHomeOrgId() {
        return homeOrgId;
    }

    public void setHomeOrgId(String homeOrgId) {
        this.homeOrgId = homeOrgId;
    }

    public String getHomeUserId() {
        return homeUserId;
    }

    public void setHomeUserId(String homeUserId) {
        this.homeUserId = homeUserId;
    }

    public String getHomeEmpId() {
        return homeEmpId;
    }

    public void setHomeEmpId(String homeEmpId) {
        this.homeEmpId = homeEmpId;
    }

    public String getHomeDeptId() {
        return homeDeptId;
    }

    public void setHomeDeptId(String homeDeptId) {
        this.homeDeptId = homeDeptId;
    }
}
