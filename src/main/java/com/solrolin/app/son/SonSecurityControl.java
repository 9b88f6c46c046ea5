package com.solrolin.app.son;

import com.solrolin.epbtls.framework.DefaultSecurityControl;

/**
 * The sales order's security control: each price or cost field is shown only to users with the
 * privilege registered for it.
 */
public class SonSecurityControl extends DefaultSecurityControl {
}
