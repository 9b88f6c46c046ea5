/*
 * Checks an approval form on OK. The employee id must match a row of EP_EMP. When the current
 * shop's POS_SHOP_MAS row has its lump-sum password flag set to 'Y', the password must also equal
 * the stored one. Subclasses change only the title.
 */
package com.solrolin.app.posn.ui;

import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.PosShopMas;
import com.solrolin.app.posn.util.EpbPosGloabl;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.Arrays;

import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * A supervisor's approval of a controlled operation: an employee of the organisation, and the
 * shop's control password where the shop has one.
 */
public class PosBusinessControlEmpPwdDialog extends PosDialog {

    public final JTextField EmpIdTextField;
    public final JPasswordField passwordField = new JPasswordField(18);

    public PosBusinessControlEmpPwdDialog() {
        this("Approval");
    }

    protected PosBusinessControlEmpPwdDialog(String title) {
        super(title);
        EmpIdTextField = addFormTextField("Employee Id");
        addFormComponent("Password", passwordField);
        finishForm();
    }

    public String getEmpId() {
        return EmpIdTextField.getText().trim();
    }

    @Override
    public boolean doCheckForOK() {
        String empId = getEmpId();
        // A blank id skips the query and is reported as an invalid employee, and the employee is
        // checked before the password is.
        EpEmp epEmp = empId.length() == 0 ? null : EpbApplicationUtility.getSingleEntityBeanResult(EpEmp.class,
                "SELECT * FROM EP_EMP WHERE EMP_ID = ?", Arrays.asList(empId));
        if (epEmp == null) {
            EpbSimpleMessenger.showSimpleMessage("Invalid employee id!");
            return false;
        }
        // The shop comes from the global POS setting's shopId; when no shop row is found, the
        // password is not checked at all.
        PosShopMas posShopMas = EpbApplicationUtility.getSingleEntityBeanResult(PosShopMas.class,
                "SELECT * FROM POS_SHOP_MAS WHERE SHOP_ID = ?", Arrays.asList(EpbPosGloabl.epbPoslogic.epbPosSetting.shopId));
        // A null stored password counts as empty, so with the flag on, an empty entry then passes.
        if (posShopMas != null && posShopMas.getLumpsumDiscPwdFlg() != null && posShopMas.getLumpsumDiscPwdFlg().equals(new Character('Y'))
                && !String.valueOf(passwordField.getPassword()).equals(posShopMas.getLumpsumDiscPwd() == null ? "" : posShopMas.getLumpsumDiscPwd())) {
            EpbSimpleMessenger.showSimpleMessage("Invalid password!");
            return false;
        }
        return true;
    }
}
