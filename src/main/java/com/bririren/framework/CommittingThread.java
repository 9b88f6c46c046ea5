package com.bririren.framework;

import java.util.List;

/**
 * Stores the beans an importer has read and validated. The importer creates the implementation
 * from its class (named by the system property Block.IMPORTER_COMMITTING_THREAD_CLASS_NAME, or
 * given by the caller) through its no-argument constructor, and calls commit on a thread of its
 * own.
 */
public interface CommittingThread {

    /**
     * @return null when every bean was stored, otherwise the reason they were not
     */
    String commit(Class templateClass, List<Object> beans, ValueContext[] valueContexts);
}
