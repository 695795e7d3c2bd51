/*
 * Checks, when an object is built, that the keystore packaged as a raw resource can be loaded and
 * holds a private key entry under a fixed alias.
 */
package app.terminal.connect;

import android.content.Context;

import app.logging.Logger2;
import com.telbelia.sdk.mpos.bus.event.mcmobile.McmRequestParseException;
import com.mividex.pinbox.mpos.R;

import java.io.InputStream;
import java.security.KeyStore;


public class KeystoreValidator {
    private static final String TAG = Logger2.tagFor(KeystoreValidator.class);

    // Opens the bundled keystore and reads its private key entry; any failure is reported as McmRequestParseException.
    public KeystoreValidator(Context context) {
        try {
            // BKS is the Bouncy Castle keystore format used on Android.
            KeyStore keyStore = KeyStore.getInstance("BKS");

            InputStream keyStoreStream = context.getResources().openRawResource(R.raw.keystore);
            keyStore.load(keyStoreStream, "KEYSTORE_PASSWORD".toCharArray());

            KeyStore.ProtectionParameter entryPassword = new KeyStore.PasswordProtection("KEY_PASSWORD".toCharArray());
            // A missing alias gives a null entry and then a NullPointerException. Any other kind
            // of entry gives a ClassCastException. The catch wraps both.
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry("testkey", entryPassword);
            privateKeyEntry.getPrivateKey();
        } catch (Exception e) {
            throw new McmRequestParseException(e);
        }
    }
}
