package com.bririren.framework;

import static org.junit.jupiter.api.Assertions.*;

import com.bririren.pst.entity.EpDept;

import java.lang.reflect.Proxy;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.jupiter.api.Test;

/**
 * A form cell showing two fields of a record, such as a code and its name.
 */
class FormPairComponentTest {

    @Test
    void aFieldTheUserMayNotViewKeepsItsStoredValue() throws Exception {
        Block block = new Block(EpDept.class, null);
        // the user may view every field but the name
        block.setSecurityControl((SecurityControl) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {SecurityControl.class},
                (proxy, method, args) -> method.getName().equals("isViewFieldAllowed") ? !"deptName".equals(args[1]) : method.getReturnType() == boolean.class));
        EpDept dept = new EpDept();
        dept.setDeptId("D1");
        dept.setDeptName("Sales");
        FormPairComponent component = new FormPairComponent(block, null);
        component.setup(new PairItem(new FormItem(dept, PropertyUtils.getPropertyDescriptor(dept, "deptId"), null, null),
                new FormItem(dept, PropertyUtils.getPropertyDescriptor(dept, "deptName"), null, null)), null, true, false);

        // The hidden name still comes back as "Sales": viewing rights limit what is shown, not the
        // stored value.
        assertEquals(List.of("D1", "Sales"), component.getResultValue());
    }
}
