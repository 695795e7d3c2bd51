package com.starmicronics.cloudservices;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

/**
 * The <code>CloudServices</code> class contains general functionality for managing cloud accounts.
 * 
 * All methods in this class are static. This means you can call them directly without having to initialize an <code>CloudServices</code> object.
 */
public class CloudServices {

    /**
     * Returns the current version of the SDK.
     * 
     * @return A string representing the current SDK version.
     */
    public static String getDescription() {

        // This literal is the only version reported; it must be updated by hand with each release.
        return "smcloudservices version 1.4.1";
    }

    /**
     * Returns a boolean value indicating whether a device has been registered to the cloud service.
     *
     * @param context
     *            A context.
     *
     * @return True if all stored registration parameters are present, false otherwise.
     * 
     * @throws IllegalArgumentException
     *             If <code>context</code> is null.
     */
    public static synchronized boolean isRegistered(Context context) {

        // A null context is rejected before preferences are touched.
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }

        ReceiptParameters receiptParameters = new ReceiptParameters();
        receiptParameters.loadFromPreferences(context);

        // Registration is decided only by whether the stored parameters are present; the server is
        // not contacted, so stale or revoked credentials still count as registered.
        return !receiptParameters.hasMissingParameters();
    }

    /**
     * Shows a login fragment for users to register their device to the cloud service.
     *
     * @param fragmentManager
     *            A fragmentManager for creating and managing fragments.
     *
     * @param dismissListener
     *            A listener called when the registration view is dismissed.
     * 
     * @throws IllegalArgumentException
     *             If <code>fragmentManager</code> is null.
     */
    public static synchronized void showRegistrationView(FragmentManager fragmentManager, DialogInterface.OnDismissListener dismissListener) {

        if (fragmentManager == null) {
            throw new IllegalArgumentException("fragmentManager is null");
        }

        // A new fragment is created on every call, so calling this twice shows two dialogs under
        // the same tag.
        LoginDialogFragment loginDialogFragment = new LoginDialogFragment();
        loginDialogFragment.setDismissListener(dismissListener);
        // The tag lets the fragment manager look up this dialog later; the dismiss listener may be
        // null.
        loginDialogFragment.show(fragmentManager, "StarRegistrationDialogFragment");
    }

    // Prevent this class from being instantiated
    private CloudServices() {

    }
}
