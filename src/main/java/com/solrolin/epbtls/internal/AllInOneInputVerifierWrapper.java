package com.solrolin.epbtls.internal;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

/**
 * An input verifier that adds its own check (selfishVerify) to the verifier a field already had:
 * the input passes when both pass, the one wrapped first.
 */
public abstract class AllInOneInputVerifierWrapper extends InputVerifier {

    private final AllInOneInputVerifierWrapper wrappedInputVerifier;

    public AllInOneInputVerifierWrapper(AllInOneInputVerifierWrapper wrappedInputVerifier) {
        this.wrappedInputVerifier = wrappedInputVerifier;
    }

    public abstract boolean selfishVerify(JComponent jComponent);

    @Override
    public boolean verify(JComponent jComponent) {
        // The wrapped verifier runs first and a failure returns at once, so selfishVerify never
        // sees input the inner chain rejects. With no wrapped verifier, selfishVerify is the only
        // check.
        if (wrappedInputVerifier != null && !wrappedInputVerifier.verify(jComponent)) {
            return false;
        }
        return selfishVerify(jComponent);
    }
}
