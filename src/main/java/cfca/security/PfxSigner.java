package cfca.security;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Enumeration;

/**
 * Signs with the private key of a PKCS#12 (.pfx) file: SHA1withRSA over the UTF-8 bytes of the
 * text, written as hex.
 */
public class PfxSigner {

    private PrivateKey privateKey;

    /**
     * The first key entry of the file is used, with the file's password as its key password.
     */
    public PfxSigner(String pfxFile, String password) throws Exception {
        // A null password is passed on as null to both the store and the key.
        char[] pw = password == null ? null : password.toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(pfxFile)) {
            keyStore.load(in, pw);
        }
        // Aliases come in the keystore's order, so with several keys the first one listed wins.
        // Entries that are only certificates are skipped.
        for (Enumeration<String> aliases = keyStore.aliases(); aliases.hasMoreElements();) {
            String alias = aliases.nextElement();
            if (keyStore.isKeyEntry(alias)) {
                privateKey = (PrivateKey) keyStore.getKey(alias, pw);
                return;
            }
        }
        throw new Exception("No private key in " + pfxFile);
    }

    public String sign(String data) throws Exception {
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(privateKey);
        signature.update(data.getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : signature.sign()) {
            // Two hex digits per byte, leading zero kept, e.g. 0x05 gives "05". The & 0xF drops
            // sign extension, so byte -1 gives "ff".
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        // The output is upper case; CertificateVerifier.verify accepts either case.
        return hex.toString().toUpperCase();
    }
}
