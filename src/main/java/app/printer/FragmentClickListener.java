/*
 * Handles two buttons of the printer settings fragment, picked by kind: kind 0 goes back by
 * popping the parent fragment manager's back stack, and any other kind opens the system Bluetooth
 * settings, trying the named settings activity first and the generic settings action second.
 */
package app.printer;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The fragment whose context and parent fragment manager the click uses; this listener keeps
     * it for as long as the listener lives.
     */
    public final PrinterSettingsFragment fragment;

    public FragmentClickListener(PrinterSettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Fragment backHost = this.fragment;
                int initialFlag = PrinterSettingsFragment.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(backHost, "this$0");
                // popBackStack is asynchronous, so the fragment stays on screen until the pending
                // transaction runs.
                backHost.getParentFragmentManager().popBackStack();
                return;
            default:
                // Opens the system Bluetooth settings screen
                Fragment settingsHost = this.fragment;
                int flag = PrinterSettingsFragment.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(settingsHost, "this$0");
                Context context = settingsHost.getContext();
                // getContext returns null once the fragment is detached, and then the click does
                // nothing.
                if (context != null) {
                    Intent intent = new Intent("android.intent.action.MAIN", (Uri) null);
                    intent.addCategory("android.intent.category.LAUNCHER");
                    // Names the settings activity explicitly; if the device has no such component,
                    // or does not export it, the generic Bluetooth settings action is used instead.
                    intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.bluetooth.BluetoothSettings"));
                    // FLAG_ACTIVITY_NEW_TASK is needed so a plain Context, not only an Activity, can
                    // start the activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException | SecurityException e) {
                        // The fallback intent names no component, so the system resolves whatever
                        // activity handles the Bluetooth settings action.
                        Intent fallback = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                        fallback.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // If neither screen can be started, the click is swallowed without any
                        // feedback.
                        try {
                            context.startActivity(fallback);
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                    return;
                }
                return;
        }
    }
}
