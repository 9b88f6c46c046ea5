/*
 * Permission checks per Block at block, row and field level, covering insert, remove, update,
 * view, export and configuring required fields, plus cleanup to release the implementation.
 */
package com.bririren.framework;

public interface SecurityControl {

    boolean isInsertAllowed(Block block);

    boolean isRemoveAllowed(Block block);

    boolean isRemoveRowAllowed(Block block, Object bean);

    boolean isUpdateAllowed(Block block);

    boolean isUpdateFieldAllowed(Block block, Object bean, String field);

    boolean isViewAllowed(Block block);

    boolean isViewFieldAllowed(Block block, String field);

    boolean isExportAllowed(Block block);

    boolean isConfigRequiredFieldAllowed(Block block);

    void cleanup();
}
