package com.solrolin.epbtls.framework;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.SecurityControl;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.utl.BusinessUtility;

import java.util.HashMap;
import java.util.Map;

/**
 * Security control of the standard blocks: a field registered with a privilege is shown and
 * editable only when the user holds that privilege in the block's application (at its location);
 * every other field, and the block operations, are allowed. Answers are kept until cleanup.
 */
public class DefaultSecurityControl implements SecurityControl {

    private final Map<String, String> fieldToPrivilegeMapping = new HashMap<String, String>();
    /**
     * Answers are cached per privilege id, not per block or home. The first block to ask decides
     * for all until cleanup.
     */
    private final Map<String, Boolean> privilegeToAnswerMapping = new HashMap<String, Boolean>();

    /**
     * Ties a field to a privilege id (SALEPRICE, COSTPRICE ...).
     */
    public void registerPrivilege(String fieldName, String privilegeId) {
        fieldToPrivilegeMapping.put(fieldName, privilegeId);
    }

    @Override
    public boolean isInsertAllowed(Block block) {
        return true;
    }

    @Override
    public boolean isRemoveAllowed(Block block) {
        return true;
    }

    @Override
    public boolean isRemoveRowAllowed(Block block, Object bean) {
        return true;
    }

    @Override
    public boolean isUpdateAllowed(Block block) {
        return true;
    }

    @Override
    public boolean isUpdateFieldAllowed(Block block, Object bean, String field) {
        return isFieldAllowed(block, field);
    }

    @Override
    public boolean isViewAllowed(Block block) {
        return true;
    }

    @Override
    public boolean isViewFieldAllowed(Block block, String field) {
        return isFieldAllowed(block, field);
    }

    @Override
    public boolean isExportAllowed(Block block) {
        return true;
    }

    @Override
    public boolean isConfigRequiredFieldAllowed(Block block) {
        return true;
    }

    @Override
    public void cleanup() {
        // Only the answers are cleared; registered fields stay registered.
        privilegeToAnswerMapping.clear();
    }

    /**
     * The application home among the value contexts of the block, or null.
     */
    protected ApplicationHome searchForApplicationHome(Block block) {
        if (block == null) {
            return null;
        }
        return ValueContextUtility.findApplicationHome(block.getValueContexts());
    }

    /**
     * A null or unregistered field is always allowed.
     */
    private synchronized boolean isFieldAllowed(Block block, String field) {
        final String privilegeId = field == null ? null : fieldToPrivilegeMapping.get(field);
        if (privilegeId == null) {
            return true;
        }
        Boolean answer = privilegeToAnswerMapping.get(privilegeId);
        if (answer == null) {
            final ApplicationHome applicationHome = searchForApplicationHome(block);
            if (applicationHome == null) {
                // without a home no privilege can be checked: the guarded field stays hidden
                return false;
            }
            answer = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), applicationHome.getAppCode(), privilegeId);
            // A refusal for a missing home is not cached, so it is asked again next time.
            privilegeToAnswerMapping.put(privilegeId, answer);
        }
        return answer;
    }
}
