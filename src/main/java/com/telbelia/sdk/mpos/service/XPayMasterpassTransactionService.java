/*
 * Service that listens on the app event bus for three Mcm request types: register, reverse and
 * status. It subscribes in onCreate and unsubscribes in onDestroy. It is started rather than
 * bound, and asks the system to restart it if it is killed. Each handler logs the request and
 * builds a BundleTask from the application context.
 */
package com.telbelia.sdk.mpos.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.certificates.BundleTask;

import com.telbelia.sdk.mpos.bus.event.mcmobile.McmRequestParseException;

import app.logging.Logger2;

import java.util.ArrayDeque;

import org.greenrobot.eventbus.Subscribe;

import bus.AppBus;

import s1.McmRegisterRequest;
import s1.McmReverseRequest;
import s1.McmStatusRequest;

/**
 * Receives Masterpass transaction requests from the message bus.
 */
public class XPayMasterpassTransactionService extends Service {

    public static final String TAG = Logger2.tagOf(XPayMasterpassTransactionService.class);

    static {
        new ArrayDeque<>();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns no binder, so clients can start this service but cannot bind to it to make
        // calls.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // EventBus delivers to the @Subscribe methods only while the object is registered, and
        // registering the same object twice throws, so this call is paired with the unregister in
        // onDestroy.
        AppBus.instance.eventBus.register(this);
        Logger2.info(TAG, "onCreate - registering this service (" + System.identityHashCode(this) + ") to the message bus");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppBus.instance.eventBus.unregister(this);
        Logger2.info(TAG, "onDestroy - unregistering this service (" + System.identityHashCode(this) + ") from the message bus");
    }

    @Override
    public int onStartCommand(Intent data, int flags, int startId) {
        Logger2.info(TAG, "onStartCommand, returning START_STICKY");
        // The system recreates the service after it is killed, and that recreation registers it on
        // the bus again through onCreate.
        return Service.START_STICKY;
    }

    /**
     * Under EventBus's default POSTING mode, this runs on the thread that posted the event.
     */
    @Subscribe
    public void onMcmTransactionRegisterRequest(McmRegisterRequest request) {
        Logger2.info(TAG, "onMcmTransactionRegisterRequest: " + request);
        // request handling always ends in a NullPointerException
        try {
            if (false) {
                throw (McmRequestParseException) null;
            }
            // The BundleTask is built from the application context rather than the service, and no
            // reference to it is kept.
            new BundleTask(getApplicationContext());
            throw new NullPointerException();
        } catch (McmRequestParseException mcmRequestParseException) {
            throw new NullPointerException();
        }
    }

    /**
     * Handled the same way as the register request, for a reverse request.
     */
    @Subscribe
    public void onMcmTransactionReverseRequest(McmReverseRequest request) {
        Logger2.info(TAG, "onMcmTransactionReverseRequest: " + request);
        // request handling always ends in a NullPointerException
        try {
            if (false) {
                throw (McmRequestParseException) null;
            }
            new BundleTask(getApplicationContext());
            throw new NullPointerException();
        } catch (McmRequestParseException e) {
            throw new NullPointerException();
        }
    }

    /**
     * Handled the same way as the register request, for a status request.
     */
    @Subscribe
    public void onMcmTransactionStatusRequest(McmStatusRequest request) {
        Logger2.info(TAG, "onMcmTransactionStatusRequest: " + request);
        // request handling always ends in a NullPointerException
        try {
            if (false) {
                throw (McmRequestParseException) null;
            }
            new BundleTask(getApplicationContext());
            throw new NullPointerException();
        } catch (McmRequestParseException e) {
            throw new NullPointerException();
        }
    }
}
