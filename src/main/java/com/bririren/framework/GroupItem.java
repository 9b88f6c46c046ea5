package com.bririren.framework;

/**
 * The title row of a group of fields in a form. It holds no field.
 */
public class GroupItem extends FormItem {

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    private final String groupId;
    private final String groupName;

    public GroupItem(String groupId, String groupName) {
        // A group row has no field, so every field argument is null; its shown name is the group
        // name.
        super(null, null, null, null);
        this.groupId = groupId;
        this.groupName = groupName;
        setDisplayName(groupName);
    }
}
