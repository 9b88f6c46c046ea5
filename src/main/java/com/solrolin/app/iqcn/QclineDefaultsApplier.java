/*
 * Applies defaults to a new Qcline entity: the base applier runs first, then intFlg and extFlg are
 * both set to 'N'; initialize and cleanup only delegate.
 */
package com.solrolin.app.iqcn;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Qcline;

public class QclineDefaultsApplier extends DatabaseDefaultsApplier {

	private final Character characterN = new Character('N');

    public QclineDefaultsApplier() {
        super();
    }

	@Override
	public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
		// Calling the base class first lets the 'N' flags override anything it set.
		super.applyDefaults(applicant, valueContexts);
		Qcline entity = (Qcline) applicant;
		entity.setIntFlg(characterN);
		entity.setExtFlg(characterN);
	}	

	@Override
	public void initialize(ValueContext[] valueContexts) {
		super.initialize(valueContexts);
	}

	@Override
	public void cleanup() {
		super.cleanup();
	}
}
