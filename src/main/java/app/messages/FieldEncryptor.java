/*
 * Stateless helper around one shared SecureRandom; each call draws a fresh IV, so the same input
 * gives a different output every time.
 */
package app.messages;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.codec.ByteCodec;

/**
 * Encrypts sensitive receipt fields (signature, cardholder name) with the key the terminal sends:
 * AES-GCM, the field label as associated data, the 12-byte IV in front of the result.
 */
public final class FieldEncryptor {

    private static final SecureRandom RANDOM = new SecureRandom();

    private FieldEncryptor() {
    }

    /**
     * @param hexKey AES key as hex (16, 24 or 32 bytes)
     * @throws IllegalArgumentException for a missing or malformed key, or when encryption fails.
     */
    public static byte[] encrypt(String hexKey, String label, byte[] data) {
        // A null key is refused before any hex parsing.
        if (hexKey == null) {
            throw new IllegalArgumentException("No encryption key");
        }
        byte[] key = ByteCodec.fromHex(hexKey);
        try {
            byte[] iv = new byte[12];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            // Decryption must pass the same label as associated data, or tag verification fails.
            cipher.updateAAD(label.getBytes(StandardCharsets.UTF_8));
            // doFinal appends the 16-byte tag (128 bits above), so the output is 12 + data length
            // + 16 bytes; for example, 10 data bytes give 38.
            byte[] encrypted = cipher.doFinal(data);
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return out;
        } catch (GeneralSecurityException e) {
            // Invalid key lengths and cipher failures arrive here as GeneralSecurityException and
            // leave as IllegalArgumentException.
            throw new IllegalArgumentException("Cannot encrypt " + label, e);
        }
    }
}
