package com.bririren.framework;

import java.lang.reflect.Constructor;
import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Creates applications by their code, for the framework's own use: a list of values opens the
 * creator application named by its LOV bean. An application code CODE is the class
 * com.solrolin.app.code.CODE or com.solrolin.app.code.ui.CODE.
 */
public final class ApplicationPool {

    /**
     * Lazy singleton. The method is synchronized so that concurrent first calls still create only
     * one pool.
     */
    public static synchronized ApplicationPool getInstance() {
        if (instance == null) {
            instance = new ApplicationPool();
        }
        return instance;
    }

    /**
     * Creates the application of the code as a creator, taking the caller's home when its class
     * has an (ApplicationHome) constructor. The extra contexts are added to its creator block.
     *
     * @return the application, or null when the code names no application that is a Creator
     */
    public Application getCreatorApplication(String appCode, ApplicationHome sourceApplicationHome,
            ValueContext[] extraValueContexts) {
        Application application = createApplication(appCode, sourceApplicationHome);
        // A null result has already been logged by createApplication.
        if (application == null) {
            return null;
        }
        // The created application is closed before being dropped, so it does not stay open unused.
        if (!(application instanceof Creator)) {
            LOG.error("not a creator application: " + appCode);
            application.close(0);
            return null;
        }
        // Null entries are skipped, and the rest are added in array order.
        if (extraValueContexts != null) {
            Block creatorBlock = ((Creator) application).getCreatorBlock();
            for (ValueContext valueContext : extraValueContexts) {
                if (valueContext != null) {
                    creatorBlock.addValueContext(valueContext);
                }
            }
        }
        return application;
    }

    private Application createApplication(String appCode, ApplicationHome sourceApplicationHome) {
        if (appCode == null || appCode.trim().isEmpty()) {
            return null;
        }
        // The code is trimmed and upper-cased for the class name and lower-cased for the package.
        // For example, " ab " gives com.solrolin.app.ab.AB. Locale.ENGLISH keeps "i" and "I" from
        // changing under a Turkish default locale.
        String code = appCode.trim().toUpperCase(Locale.ENGLISH);
        String packageName = APP_PACKAGE_PREFIX + code.toLowerCase(Locale.ENGLISH);
        // The plain package is tried before ".ui", and the first usable class wins.
        for (String className : new String[]{packageName + "." + code, packageName + ".ui." + code}) {
            Class<?> applicationClass;
            try {
                applicationClass = Class.forName(className);
            } catch (ClassNotFoundException ex) {
                continue;
            }
            // A class that is not an Application is skipped, and the next candidate is tried.
            if (!Application.class.isAssignableFrom(applicationClass)) {
                continue;
            }
            try {
                if (sourceApplicationHome != null) {
                    // Only a missing (ApplicationHome) constructor falls back. An exception thrown
                    // inside that constructor reaches the outer catch, returns null and does not
                    // try the ".ui" class.
                    try {
                        Constructor<?> constructor = applicationClass.getConstructor(ApplicationHome.class);
                        return (Application) constructor.newInstance(sourceApplicationHome);
                    } catch (NoSuchMethodException ex) {
                        // falls back to the no-argument constructor
                    }
                }
                // getConstructor finds public constructors only. A class without a public
                // no-argument constructor ends in the catch below.
                return (Application) applicationClass.getConstructor().newInstance();
            } catch (Exception ex) {
                LOG.error("error creating application " + className, ex);
                return null;
            }
        }
        LOG.error("no application for code " + appCode);
        return null;
    }

    private static final Log LOG = LogFactory.getLog(ApplicationPool.class);
    private static final String APP_PACKAGE_PREFIX = "com.solrolin.app.";
    private static ApplicationPool instance;

    private ApplicationPool() {
    }
}
