package cfca.security;

/**
 * Holds the institution's signer and the payment system's verifier that PaymentEnvironment
 * registers. A later registration replaces the earlier one.
 */
public class SignatureFactory {

    private static PfxSigner signer;

    private static CertificateVerifier verifier;

    /**
     * The alias is not kept: one signer is held, getSigner returns the last one registered, and
     * null before any.
     */
    public static void addSigner(String alias, PfxSigner pfxSigner) {
        signer = pfxSigner;
    }

    public static void addVerifier(String alias, CertificateVerifier certificateVerifier) {
        verifier = certificateVerifier;
    }

    public static PfxSigner getSigner() {
        return signer;
    }

    public static CertificateVerifier getVerifier() {
        return verifier;
    }
}
