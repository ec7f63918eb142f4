package cfca.security;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Checks SHA1withRSA hex signatures against the key of an X.509 certificate file.
 */
public class CertificateVerifier {

    private X509Certificate certificate;

    /**
     * CertificateFactory reads DER or PEM X.509 files.
     */
    public CertificateVerifier(String certFile) throws Exception {
        try (InputStream in = new FileInputStream(certFile)) {
            certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
    }

    /**
     * True only when hexSignature is the signature of data's UTF-8 bytes. A signature that is not
     * hex text gives false.
     */
    public boolean verify(String data, String hexSignature) throws Exception {
        // Odd-length text cannot be whole bytes. A null signature gives false rather than an
        // exception.
        if (hexSignature == null || hexSignature.length() % 2 != 0) {
            return false;
        }
        byte[] bytes = new byte[hexSignature.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Character.digit accepts upper and lower case, so PfxSigner's upper-case hex passes;
            // "A7" gives high 10 and low 7, i.e. byte 0xA7 (-89).
            int high = Character.digit(hexSignature.charAt(2 * i), 16);
            int low = Character.digit(hexSignature.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                return false;
            }
            bytes[i] = (byte) (high << 4 | low);
        }
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initVerify(certificate.getPublicKey());
        // The data must be exactly the text that was signed, as UTF-8.
        signature.update(data.getBytes("UTF-8"));
        try {
            return signature.verify(bytes);
        } catch (SignatureException e) {
            // a signature of the wrong length for the key
            return false;
        }
    }

    /**
     * The serial number is shown in hex.
     */
    public String toString() {
        return "CertificateVerifier[subject=" + certificate.getSubjectX500Principal().getName()
                + ", serialNumber=" + certificate.getSerialNumber().toString(16)
                + ", notAfter=" + certificate.getNotAfter() + "]";
    }
}
