package com.solrolin.app.won;

import com.solrolin.epbtls.framework.DefaultSecurityControl;

/**
 * The work order document's security control: the document's rights as DefaultSecurityControl
 * reads them; the work order adds no field rule of its own.
 */
public class WonSecurityControl extends DefaultSecurityControl {
}
