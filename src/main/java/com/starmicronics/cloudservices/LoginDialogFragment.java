/*
 * Drives the login and device-pairing dialog for a cloud receipt service, using the retailer and
 * device parameters kept in shared preferences. On creation it loads those parameters: if any are
 * missing, the user types a username and password and submitLogin runs a login request followed,
 * after confirmation, by a new device registration. If all are present, performLogin reuses the
 * saved username and password and then reconnects the known device. Every network call runs on an
 * AsyncTask; executeRequest merges parsed response fields into the shared credentials object, and
 * the UI callbacks do nothing unless the fragment is resumed.
 */
package com.starmicronics.cloudservices;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.starmicronics.cloudservices.CloudRequest.CloudAction;
import com.starmicronics.cloudservices.CloudRequest.HttpMethod;
import com.starmicronics.cloudservices.ReceiptParameters.ParameterKey;

import app.transport.util.StringFormat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives results from the password and retry dialogs it opens through onResult, because it
 * registers itself as their listener.
 */
public class LoginDialogFragment extends DialogFragment
        implements DialogResultListener {

    /**
     * Keys inside the "AllReceiptsParameters" preferences file, which the parameter object also
     * uses.
     */
    private static final String USERNAME_KEY = "username";
    private static final String PASSWORD_KEY = "password";

    /**
     * Set only between onResume and onPause; every asynchronous callback checks it so no view or
     * fragment-manager work is done while the fragment is paused.
     */
    private boolean resumed;

    /**
     * Working set of retailer and device values; executeRequest merges each successful response
     * into it, and onCreateDialog replaces it with either an empty set or the loaded one.
     */
    private ReceiptParameters credentials;

    private EditText usernameEdit;
    private EditText passwordEdit;

    private Button registerButton;
    private TextView retailerNameView;
    private TextView deviceNameView;
    private TextView deviceIdView;

    /**
     * Optional hook forwarded from onDismiss before the default dismissal handling.
     */
    private DialogInterface.OnDismissListener dismissListener;

    public DialogInterface.OnDismissListener getDismissListener() {
        return dismissListener;
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Starts with an empty parameter set so credentials is never null before onCreateDialog runs.
     */
    public LoginDialogFragment() {
        credentials = new ReceiptParameters();
    }

    /**
     * Handles the answer from the retry dialog or the password re-entry dialog by retrying the
     * saved-username login with the password it returns; any other dialog id, or a negative or
     * cancelled answer, is ignored.
     */
    @Override
    public void onResult(@NonNull String id, @NonNull Bundle result) {

        // A result that arrives while paused is dropped instead of starting a login the UI cannot
        // show.
        if (!resumed) {
            return;
        }

        String password = null;

        // The retry dialog passes back the password it was given as its payload, under the
        // "String" key.
        if (getString(R.string.login_failed_after_retry_dialog_id).equals(id)) {
            if (!result.getBoolean("IsPressedPositive")) {
                return;
            }

            password = result.getString("String");
        } else if (getString(R.string.reenter_password_dialog_id).equals(id)) {
            if (!result.getBoolean("IsPressedOk")) {
                return;
            }

            // The re-entry dialog returns the newly typed password under "Password".
            password = result.getString("Password");
        } else {
            return;
        }

        // isRetry is true here, so a success saves the password and shows the changed-password
        // success message, and a non-4xx failure offers another retry.
        performLogin(password, false, true);
    }

    /**
     * Builds the untitled, transparent dialog, wires its buttons and text watcher, and then
     * chooses the starting state from what is stored: a fresh login, an automatic login with the
     * saved password, or a prompt for a new password.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View onFromThisView = inflater.inflate(R.layout.dialog_setting, null);
        builder.setView(onFromThisView);

        final AlertDialog dialog = builder.create();
        // Window features must be requested before the dialog is shown, so this happens right
        // after create().
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        // The register button does double duty: with missing parameters it performs the first
        // login and pairing, otherwise it logs in with the typed password as an update of a known
        // device.
        registerButton = onFromThisView.findViewById(R.id.registButton);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ReceiptParameters loadedParameters = new ReceiptParameters();
                loadedParameters.loadFromPreferences(getActivity());

                if (loadedParameters.hasMissingParameters()) {
                    submitLogin();
                } else {
                    String password = passwordEdit.getText().toString();
                    // isUpdate true means the password is saved on success and the device
                    // reconnect is reported as an information update.
                    performLogin(password, true, false);
                }
            }
        });

        usernameEdit = onFromThisView.findViewById(R.id.userNameEditText);
        usernameEdit.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        passwordEdit = onFromThisView.findViewById(R.id.passwordEditText);
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        // Recomputes the register button whenever either field changes; it is enabled only when
        // both fields hold text.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                boolean enabled;

                boolean usernameInputted = usernameEdit.getText().toString().length() != 0;
                boolean passwordInputted = passwordEdit.getText().toString().length() != 0;

                if (usernameInputted && passwordInputted) {

                    String password = getSavedPassword();

                    // With a retailer name already known and a saved password, the button is left
                    // in the state applyDialogState last set, so typing cannot re-enable it while
                    // an automatic login is in progress.
                    if (credentials.getParameter(ReceiptParameters.ParameterKey.RETAILER_NAME) != null
                            && password != null && !password.isEmpty()) {

                        return;
                    }
                    enabled = true;
                } else {
                    enabled = false;
                }

                registerButton.setEnabled(enabled);
            }
        };
        usernameEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);

        retailerNameView = onFromThisView.findViewById(R.id.retailerName);
        deviceNameView = onFromThisView.findViewById(R.id.deviceName);
        deviceIdView = onFromThisView.findViewById(R.id.deviceId);

        ImageButton showCloudServicePageButton = onFromThisView.findViewById(R.id.showCloudServicePageButton);
        showCloudServicePageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWelcomePage();
            }
        });

        ImageButton showWebDashboardButton = onFromThisView.findViewById(R.id.showWebDashboardButton);
        showWebDashboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLoginPage();
            }
        });

        // A separate load decides the mode; it is kept as credentials only when nothing is
        // missing.
        ReceiptParameters loadedParameters = new ReceiptParameters();
        loadedParameters.loadFromPreferences(getActivity());

        String savedPassword = getSavedPassword();

        // Missing values mean no pairing yet, so both fields are editable and the dialog can be
        // cancelled.
        if (loadedParameters.hasMissingParameters()) {
            credentials = new ReceiptParameters();
            applyDialogState(dialog, true, true, true);

        } else {

            credentials = loadedParameters;

            retailerNameView.setText(credentials.getParameter(ReceiptParameters.ParameterKey.RETAILER_NAME));
            deviceIdView.setText(credentials.getParameter(ReceiptParameters.ParameterKey.DEVICE_ID));
            deviceNameView.setText(credentials.getParameter(ReceiptParameters.ParameterKey.DEVICE_NAME));

            // A saved password triggers an automatic login with every field locked; with none,
            // only the password field is opened and a toast asks for it.
            if (savedPassword != null && !savedPassword.isEmpty()) {
                applyDialogState(dialog, false, false, true);
                performLogin(savedPassword, false, false);
            } else {
                applyDialogState(dialog, false, true, true);
                Toast.makeText(
                        getActivity(),
                        getResourceText(R.string.toast_input_password),
                        Toast.LENGTH_LONG
                ).show();
            }
        }

        // setText fires the text watcher, so the button state is recomputed after
        // applyDialogState; for example, with a saved username and an empty password field,
        // passwordInputted is false and the button ends up disabled.
        String savedUsername = getSavedUsername();
        usernameEdit.setText(savedUsername);

        return dialog;
    }

    /**
     * Calls the external listener first, then the default dismissal.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }

    /**
     * Marks the fragment paused and makes the dialog cancellable again, undoing any lock applied
     * while a request was running.
     */
    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        this.setCancelable(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * Creates the task that sends a registration request and reports the outcome. IsNewPairing
     * selects the first-pairing messages and isResetParameter the update messages; a null request
     * makes the task finish with a null result.
     */
    private AsyncTask<Void, Void, TaskResult> buildRequestTask(final CloudRequest request, final boolean IsNewPairing, final boolean isResetParameter) {
        return new AsyncTask<Void, Void, TaskResult>() {

            @Override
            protected TaskResult doInBackground(Void... params) {
                // The negative choice of the login-success dialog passes a null request, which
                // leads to the null-result branch below.
                if (request == null) {
                    return null;
                }

                return executeRequest(request);
            }

            @Override
            protected void onPostExecute(TaskResult taskResult) {
                super.onPostExecute(taskResult);

                if (!resumed) {
                    return;
                }

                // A null result re-enables both fields and cancelling, returning the dialog to its
                // fresh-login state.
                if (taskResult == null) {
                    applyDialogState(getDialog(), true, true, true);
                } else {

                    ConfirmDialogFragment.ConfirmDialogBuilder builder = null;

                    // On success executeRequest has already merged the device name and id into
                    // credentials, so the views are refreshed from there.
                    if (taskResult.isSuccess()) {
                        deviceNameView.setText(credentials.getParameter(ReceiptParameters.ParameterKey.DEVICE_NAME));
                        deviceIdView.setText(credentials.getParameter(ReceiptParameters.ParameterKey.DEVICE_ID));

                        applyDialogState(getDialog(), false, false, true);

                        // A completion dialog is shown only when the save succeeds and this is
                        // either a new pairing or a parameter reset; a plain reconnect after an
                        // automatic login shows nothing.
                        boolean saveResult = credentials.saveToPreferences(getActivity());
                        boolean completed = false;
                        if (!saveResult) {
                            Log.e("smcloudservices", "Failed to save AllReceipts Parameters.");
                        } else {

                            if (IsNewPairing) {
                                builder = new ConfirmDialogFragment.ConfirmDialogBuilder(getActivity(), R.string.common_dialog_id)
                                        .setTitle("")
                                        .setMessage2(getResourceText(R.string.title_complete));

                                completed = true;

                            } else if (isResetParameter) {
                                builder = new ConfirmDialogFragment.ConfirmDialogBuilder(getActivity(), R.string.common_dialog_id)
                                        .setTitle("")
                                        .setMessage2(getResourceText(R.string.title_complete_update_information));

                                completed = true;

                            }
                        }
                        if (!completed) {
                            return;
                        }
                    } else {

                        // A failed new pairing reopens both fields; a failed reconnect opens the
                        // password field only when this was an update.
                        if (IsNewPairing) {
                            applyDialogState(getDialog(), true, true, true);
                        } else {
                            applyDialogState(getDialog(), false, isResetParameter, true);
                        }

                        builder = new ConfirmDialogFragment.ConfirmDialogBuilder(getActivity(), R.string.common_dialog_id)
                                .setTitle(taskResult.getMessage())
                                .setMessage2(taskResult.getData());
                    }

                    // builder is non-null on this path, because success without completion has
                    // already returned.
                    builder.build().show(getFragmentManager());
                }
            }
        };
    }

    /**
     * Builds the POST to the connection server; a new pairing creates and connects a device at
     * "/devices", while an existing one connects at "/devices/connect" and must also send the
     * stored device id.
     */
    private CloudRequest buildRegistrationRequest(ReceiptParameters parameters, boolean isNewPairing) {

        CloudAction action = isNewPairing ? CloudAction.CreateAndConnect : CloudAction.Connect;
        HttpMethod method = HttpMethod.POST;
        String scheme = "https";
        String host = getResourceText(R.string.connection_server_authority);
        final String path;

        if (isNewPairing) {
            path = "/devices";
        } else {
            path = "/devices/connect";
        }

        // Anonymous HashMap subclasses filled in instance initializers; the user-agent header is
        // the only header sent.
        final HashMap<String, String> headers = new HashMap<String, String>() {
            {
                put("User-Agent", "StarCloud");
            }
        };

        // Retailer key and session come from the earlier login response merged into the given
        // parameters.
        final HashMap<String, String> query = new HashMap<String, String>() {
            {
                put("key", parameters.getParameter(ReceiptParameters.ParameterKey.RETAILER_KEY));
                put("session", parameters.getParameter(ReceiptParameters.ParameterKey.RETAILER_SESSION));

                if (!isNewPairing) {
                    put("device_id", parameters.getParameter(ReceiptParameters.ParameterKey.DEVICE_ID));
                }
            }
        };

        // Registration sends no JSON body, so executeRequest writes nothing to the output stream.
        return new CloudRequest(action, method, scheme, host, path, headers, null, query);
    }

    /**
     * Logs in with the saved username and the given password, then reconnects the stored device.
     * isUpdate marks a password typed by the user on a paired device, and isRetry marks a password
     * from the retry or re-entry dialog; either makes a success save the password.
     */
    private void performLogin(final String password, final boolean isUpdate, final boolean isRetry) {

        // The saved username is used even if the field has been edited since.
        final CloudRequest request = buildLoginRequest(getSavedUsername(), password);

        new AsyncTask<Void, Void, TaskResult>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // Automatic login at dialog creation has already locked the fields, so only update
                // and retry lock them here.
                if (isUpdate || isRetry) {
                    applyDialogState(getDialog(), false, false, false);
                }
            }

            @Override
            protected TaskResult doInBackground(Void... params) {

                TaskResult taskResult;

                // Without a connected network no request is made; the failure code 1000 is outside
                // 400–499, so it takes the generic failure branch.
                if (isOnline()) {
                    taskResult = executeRequest(request);
                } else {
                    taskResult = new TaskResult(false, 1000, "", "");
                }

                return taskResult;
            }

            @Override
            protected void onPostExecute(TaskResult taskResult) {
                super.onPostExecute(taskResult);

                if (!resumed) {
                    return;
                }

                if (!taskResult.isSuccess()) {

                    // A 4xx status means the credentials were rejected, so the user is asked to
                    // re-enter the password; its result comes back through onResult.
                    if (taskResult.getCode() >= 400 && taskResult.getCode() < 500) {

                        PasswordDialogFragment passwordDialogFragment =
                                PasswordDialogFragment.newInstance(getActivity(), R.string.reenter_password_dialog_id, isRetry);
                        passwordDialogFragment.listener = LoginDialogFragment.this;
                        passwordDialogFragment.show(getFragmentManager(), "");

                    } else {

                        // After a retry, the failure dialog carries the password as payload and
                        // can be retried through onResult; before a retry it only shows a message.
                        ConfirmDialogFragment.ConfirmDialogBuilder builder;
                        if (isRetry) {
                            builder = new ConfirmDialogFragment.ConfirmDialogBuilder(getActivity(), R.string.login_failed_after_retry_dialog_id)
                                    .setTitle(getString(R.string.title_star_cloud_service))
                                    .setMessage2(getString(R.string.message_failed_to_login))
                                    .setPositiveButtonTitle("Retry")
                                    .setNegativeButtonTitle("Cancel")
                                    .setPayload(password)
                                    .setListener(LoginDialogFragment.this);

                        } else {
                            builder = new ConfirmDialogFragment.ConfirmDialogBuilder(getActivity(), R.string.login_failed_before_retry_dialog_id)
                                    .setTitle(getString(R.string.title_star_cloud_service))
                                    .setMessage2(getString(R.string.message_failed_to_login));
                        }

                        builder.build().show(getFragmentManager());
                    }

                    // Unlocks cancelling and, for an update, reopens the password field so the
                    // user can correct it.
                    applyDialogState(getDialog(), false, isUpdate, true);
                } else {

                    // All fields stay locked while the reconnect request that follows runs.
                    applyDialogState(getDialog(), false, false, false);

                    if (isRetry) {
                        new ConfirmDialogFragment.ConfirmDialogBuilder(getActivity(), R.string.common_dialog_id)
                                .setTitle(getResourceText(R.string.title_star_cloud_service))
                                .setMessage2(getResourceText(R.string.message_login_success_after_changing_password))
                                .build()
                                .show(getFragmentManager());
                    }

                    if (isUpdate || isRetry) {
                        savePassword(password);
                    }

                    retailerNameView.setText(credentials.getParameter(ReceiptParameters.ParameterKey.RETAILER_NAME));

                    // Always reconnects an existing device here; isUpdate decides whether a
                    // success shows the update-complete message.
                    CloudRequest registrationRequest = buildRegistrationRequest(credentials, false);
                    buildRequestTask(registrationRequest, false, isUpdate).execute();
                }
            }

            // Reports online when either the Wi-Fi or the mobile network is CONNECTED; a missing
            // connectivity service or network info counts as not connected.
            private boolean isOnline() {
                ConnectivityManager connectivitymanager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

                if (connectivitymanager == null) {
                    return false;
                }

                android.net.NetworkInfo wifiNetworkInfo = connectivitymanager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                android.net.NetworkInfo.State wifiState = NetworkInfo.State.UNKNOWN;
                if (wifiNetworkInfo != null) {
                    wifiState = wifiNetworkInfo.getState();
                }

                android.net.NetworkInfo mobileNetworkInfo = connectivitymanager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                android.net.NetworkInfo.State mobileState = NetworkInfo.State.UNKNOWN;
                if (mobileNetworkInfo != null) {
                    mobileState = mobileNetworkInfo.getState();
                }

                return (mobileState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTED);

            }
        }.execute();
    }

    /**
     * Builds the GET to the login server, with the username and password sent as query parameters
     * and no body.
     */
    private CloudRequest buildLoginRequest(String username, String password) {

        CloudAction action = CloudAction.Login;
        HttpMethod method = HttpMethod.GET;
        String scheme = "https";
        String host = getResourceText(R.string.login_server_authority);
        String path = "/api/login";

        final HashMap<String, String> headers = new HashMap<String, String>() {
            {
                put("User-Agent", "StarCloud");
            }
        };

        final HashMap<String, String> query = new HashMap<String, String>() {
            {
                put("user_name", username);
                put("password", password);
            }
        };

        return new CloudRequest(action, method, scheme, host, path, headers, null, query);
    }

    /**
     * First login from the typed fields: a successful login is followed by a confirmation dialog
     * whose OK starts a new device registration.
     */
    private void submitLogin() {
        String username = usernameEdit.getText().toString();
        final String password = passwordEdit.getText().toString();
        // The username is saved before the request, so performLogin later reads the same name even
        // if this login fails.
        saveUsername(username);

        final CloudRequest request = buildLoginRequest(username, password);

        new AsyncTask<Void, Void, TaskResult>() {

            @Override
            protected TaskResult doInBackground(Void... params) {
                return executeRequest(request);
            }

            @Override
            protected void onPostExecute(TaskResult taskResult) {
                super.onPostExecute(taskResult);

                if (!resumed) {
                    return;
                }

                // On failure the server's message is shown as a child of this fragment, and both
                // fields are reopened for another attempt.
                if (!taskResult.isSuccess()) {

                    new ConfirmDialogFragment.ConfirmDialogBuilder(getActivity(), R.string.common_dialog_id)
                            .setTitle(taskResult.getMessage())
                            .setMessage2(taskResult.getData())
                            .build()
                            .show(getChildFragmentManager());

                    applyDialogState(getDialog(), true, true, true);
                    return;
                }

                // The password is stored only after the server accepts it.
                savePassword(password);
                retailerNameView.setText(credentials.getParameter(ReceiptParameters.ParameterKey.RETAILER_NAME));

                final TaskConfirmDialogFragment taskDialogFragment = TaskConfirmDialogFragment.newInstance(
                        getResourceText(R.string.title_login_success),
                        getResourceText(R.string.message_login_success),
                        "OK");

                // The login response has been merged into credentials by now, so the new
                // registration request can read the retailer key and session.
                CloudRequest registrationRequest = buildRegistrationRequest(credentials, true);

                // OK runs the registration; the negative task has no request and only resets the
                // dialog to the fresh-login state.
                taskDialogFragment.positiveTask = buildRequestTask(registrationRequest, true, false);

                taskDialogFragment.negativeTask = buildRequestTask(null, true, false);

                // Not cancellable, so one of the two tasks is always chosen.
                taskDialogFragment.setCancelable(false);
                taskDialogFragment.show(getFragmentManager(), "");
            }

            // Locks the fields and cancelling while the login request is in flight.
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                applyDialogState(getDialog(), false, false, false);
            }

        }.execute();
    }

    /**
     * Sends one request synchronously and turns the outcome into a TaskResult; it is called from
     * background threads. Only a 200 response whose JSON has no "error" key is parsed, merged into
     * credentials and reported as success.
     */
    private TaskResult executeRequest(CloudRequest request) {

        HttpURLConnection connection = null;
        InputStreamReader streamReader = null;
        BufferedReader reader = null;

        TaskResult taskResult;
        // Stays -1 in the result when the failure happens before any response code is read.
        int status = -1;

        try {
            URL url = new URL(request.getUrl());
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(request.getMethod().toString());

            Map<String, String> headers = request.getHeaders();

            for (Map.Entry<String, String> headerEntry : headers.entrySet()) {
                connection.setRequestProperty(headerEntry.getKey(), headerEntry.getValue());
            }

            // The connect timeout is 10000 ms; no read timeout is set here.
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setChunkedStreamingMode(0);
            connection.setConnectTimeout(10000);

            connection.connect();

            // The body is written only when the request has one; login and registration requests
            // have none.
            JSONObject body = request.getBody();
            if (body != null) {
                OutputStream output = connection.getOutputStream();

                output.write(body.toString().getBytes("UTF-8"));
                output.flush();
                output.close();
            }

            // A first IOException while reading the status is retried once; a second one goes to
            // the outer IOException handler.
            try {
                status = connection.getResponseCode();
            } catch (IOException exception) {
                status = connection.getResponseCode();
            }

            // Any non-200 status fails; for a Connect action the message points at invalid login
            // data instead of asking to try again.
            if (status != 200) {

                Log.e("smcloudservices", "Status Code: " + status);

                String error = getResourceText(R.string.title_failed_to_communicate_service);

                if (request.getAction() == CloudAction.Connect) {
                    return new TaskResult(false, status, error, getResourceText(R.string.message_invalid_login_data));
                }

                return new TaskResult(false, status, error, getResourceText(R.string.message_try_again));
            }

            // The response is read line by line and joined with the line breaks removed, which
            // leaves the JSON text parseable.
            streamReader = new InputStreamReader(connection.getInputStream(), "UTF-8");

            reader = new BufferedReader(streamReader);
            String responseBody = "";

            String responseBuffer;
            while ((responseBuffer = reader.readLine()) != null) {
                responseBody += responseBuffer;
            }

            // A 200 response can still carry an error object, which is reported as invalid login
            // data.
            if (new JSONObject(responseBody).has("error")) {
                Log.e("smcloudservices", responseBody);

                String failedTitle = getResourceText(R.string.title_failed_to_communicate_service);
                return new TaskResult(false, status, failedTitle, getResourceText(R.string.message_invalid_login_data));
            }

            Map<ParameterKey, String> parameters;

            // The action chooses the parser: login responses give retailer values, and connect or
            // create-and-connect responses give device values.
            switch (request.getAction()) {
                case Login:
                    parameters = parseLoginResult(responseBody);
                    break;
                case Connect:
                case CreateAndConnect:
                    parameters = parseRegistrationResult(responseBody);
                    break;
                default:
                    throw new UnsupportedOperationException("Unexpected operation [" + request.getAction().toString() + "]");
            }

            // Parsed values are merged into the shared credentials before success is returned,
            // which is why the callbacks read credentials instead of the TaskResult.
            credentials.mergeParameters(parameters);

            taskResult = new TaskResult(true, status, null, null);

        } catch (JSONException exception) {

            // Malformed or unexpected JSON is reported as invalid login data, with the status code
            // that was already read.
            Log.e("smcloudservices", exception.toString());
            String error = getResourceText(R.string.title_failed_to_communicate_service);
            String message = getResourceText(R.string.message_invalid_login_data);
            taskResult = new TaskResult(false, status, error, message);

        } catch (IOException exception) {

            // Network failures show the exception's own message under a plain "Error" title.
            Log.e("smcloudservices", exception.toString());
            taskResult = new TaskResult(false, status, "Error", exception.getLocalizedMessage());
        } finally {

            // Each stream is closed separately so that a failure closing one does not skip the
            // rest, and the connection is always disconnected.
            if (reader != null) {
                try {
                    reader.close();
                } catch (final IOException exception) {
                    Log.e("smcloudservices", exception.toString());
                }
            }

            if (streamReader != null) {
                try {
                    streamReader.close();
                } catch (IOException exception) {
                    Log.e("smcloudservices", exception.toString());
                }
            }

            if (connection != null) {
                connection.disconnect();
            }
        }

        return taskResult;
    }

    /**
     * Reads retailer session, name, key and id from the "result" object; a response without
     * "result" yields an empty map and merges nothing.
     */
    private Map<ParameterKey, String> parseLoginResult(String body) throws JSONException {

        Map<ParameterKey, String> result = new HashMap<>();
        JSONObject jsonObject = new JSONObject(body);

        if (jsonObject.has("result")) {
            JSONObject resultObject = jsonObject.getJSONObject("result");

            String data = resultObject.optString("session");
            if (data != null) {
                result.put(ParameterKey.RETAILER_SESSION, data);
            }
            data = resultObject.optString("name");
            if (data != null) {
                result.put(ParameterKey.RETAILER_NAME, data);
            }
            data = resultObject.optString("key");
            if (data != null) {
                result.put(ParameterKey.RETAILER_KEY, data);
            }

            data = resultObject.optString("retailer_id");
            if (data != null) {
                result.put(ParameterKey.RETAILER_ID, data);
            }
        }
        return result;
    }

    /**
     * Reads the device session, name and id plus the retailer id and key; unlike login parsing, a
     * missing "result" object throws JSONException, which executeRequest reports as invalid login
     * data.
     */
    private Map<ParameterKey, String> parseRegistrationResult(String body) throws JSONException {

        Map<ParameterKey, String> result = new HashMap<>();
        JSONObject jsonObject = new JSONObject(body);
        JSONObject resultObject = jsonObject.getJSONObject("result");

        String data = resultObject.optString("session");
        if (data != null) {
            result.put(ParameterKey.DEVICE_SESSION, data);
        }
        data = resultObject.optString("retailer_id");
        if (data != null) {
            result.put(ParameterKey.RETAILER_ID, data);
        }
        data = resultObject.optString("name");
        if (data != null) {
            result.put(ParameterKey.DEVICE_NAME, data);
        }
        data = resultObject.optString("key");
        if (data != null) {
            result.put(ParameterKey.RETAILER_KEY, data);
        }

        data = resultObject.optString("device_id");
        if (data != null) {
            result.put(ParameterKey.DEVICE_ID, data);
        }

        return result;
    }

    /**
     * Returns an empty string, not null, when nothing is stored, so callers test for emptiness.
     */
    private String getSavedPassword() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("AllReceiptsParameters", Context.MODE_PRIVATE);
        return sharedPreferences.getString(PASSWORD_KEY, "");
    }

    private void savePassword(String password) {
        SharedPreferences sp = getActivity().getSharedPreferences("AllReceiptsParameters", Context.MODE_PRIVATE);
        sp.edit().putString(PASSWORD_KEY, password).apply();
    }

    private String getSavedUsername() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("AllReceiptsParameters", Context.MODE_PRIVATE);
        return sharedPreferences.getString(USERNAME_KEY, "");
    }

    private void saveUsername(String userName) {
        SharedPreferences sp = getActivity().getSharedPreferences("AllReceiptsParameters", Context.MODE_PRIVATE);
        sp.edit().putString(USERNAME_KEY, userName).apply();
    }

    /**
     * Returns an empty string when the fragment is detached, so resource lookups from late
     * callbacks do not fail on a null activity.
     */
    private String getResourceText(int key) {

        if (this.getActivity() == null) {
            return "";
        }

        return getActivity().getString(key);
    }

    /**
     * Applies one UI state: which fields can be edited, whether the register button works and
     * whether the dialog can be cancelled.
     */
    private void applyDialogState(Dialog dialog, boolean isUsernameEnable, boolean isPasswordEnable, boolean enableDialog) {
        usernameEdit.setEnabled(isUsernameEnable);
        passwordEdit.setEnabled(isPasswordEnable);

        // The hint is cleared whenever the password field is locked and is never restored here.
        if (!isPasswordEnable) {
            passwordEdit.setHint("");
        }

        // The button is enabled when at least one field is editable; for example, (false, true)
        // leaves only the password field open and still enables it.
        registerButton.setEnabled(isUsernameEnable || isPasswordEnable);

        dialog.setCancelable(enableDialog);
    }

    /**
     * Picks the welcome-page URL resource from the lower-cased package name, falling back to the
     * default resource for any other package.
     */
    private void openWelcomePage() {

        final String packageName = getActivity().getPackageName().toLowerCase();
        final int urlResId;

        switch (packageName) {
            case "jp.star_m.passprnt":
                urlResId = R.string.welcome_PassPRNT_url;
                break;
            case "com.starmicronics.starwebprnt":
            case "com.starmicronics.starwebprntpaid":
                urlResId = R.string.welcome_WebPRNT_url;
                break;
            case "com.StarMicronics.StarIOSDK":
            default:
                urlResId = R.string.welcome_StarPRNT_sdk_url;
                break;
        }

        // The version text is appended directly to the resource URL.
        Uri uri = Uri.parse(getResourceText(urlResId) + "1.4.1");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Opens the web login page in a browser and adds a login query built from the username field
     * when it is not empty.
     */
    private void openLoginPage() {

        String username = usernameEdit.getText().toString();
        String query = !username.isEmpty() ? StringFormat.buildQuery("?login=", username) : "";

        Uri uri = Uri.parse("https://" + getResourceText(R.string.login_server_authority) + "/login" + query);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
