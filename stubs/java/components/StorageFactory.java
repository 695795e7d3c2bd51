// Stand-in for the heartbeat storage factory of Firebase components (Firebase is not served here):
// the one HeartBeatStorage of the process, made on first use from the given context.
package components;

import android.content.Context;

import javax.inject.Provider;

import app.heartbeat.HeartBeatStorage;

public class StorageFactory implements Provider<HeartBeatStorage> {
    private final Context context;

    public StorageFactory(Context context) {
        this.context = context;
    }

    @Override
    public HeartBeatStorage get() {
        synchronized (HeartBeatStorage.class) {
            if (HeartBeatStorage.instance == null) {
                HeartBeatStorage.instance = new HeartBeatStorage(context);
            }
            return HeartBeatStorage.instance;
        }
    }
}
