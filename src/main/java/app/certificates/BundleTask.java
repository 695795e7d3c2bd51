/*
 * An AsyncTask typed to take Bundle arguments and produce a String. Constructing it also builds a
 * KeystoreValidator from the supplied Context.
 */
package app.certificates;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import app.logging.Logger2;
import app.terminal.connect.KeystoreValidator;

public class BundleTask extends AsyncTask<Bundle, Void, String> {

    private static final String TAG = Logger2.tagOf(BundleTask.class);

    public BundleTask(Context context) {
        new KeystoreValidator(context);
    }

    @Override
    public void onPostExecute(String result) {
    }

    @Override
    public String doInBackground(Bundle... params) {
        return null;
    }
}
