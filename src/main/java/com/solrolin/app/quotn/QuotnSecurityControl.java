package com.solrolin.app.quotn;

import com.solrolin.epbtls.framework.DefaultSecurityControl;

/**
 * The quotation's security control: the fields QUOTN registers (prices, discounts, costs) are
 * editable only with their privilege, as DefaultSecurityControl decides.
 */
public class QuotnSecurityControl extends DefaultSecurityControl {
}
