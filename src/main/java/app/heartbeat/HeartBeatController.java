/*
 * Computes a daily heartbeat code by recording the current time under the caller's agent key and
 * under a shared "fire-global" key. HeartBeatStorage is obtained lazily through a provider built
 * from a StorageFactory. Each record call reports whether its key had no entry yet for the current
 * day.
 */
package app.heartbeat;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import components.LazyProvider;
import components.StorageFactory;
import javax.inject.Provider;

public class HeartBeatController implements HeartBeatInfo {
    public static final int NONE;
    public Provider<HeartBeatStorage> storageProvider;

    static {
        NONE = 0;
    }

    public HeartBeatController(Context context, Set<HeartBeatSubscriber> set) {
        Provider lazyIter = new LazyProvider<>(new StorageFactory(context));
        new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue(), HeartBeatThreadFactory.instance);
        this.storageProvider = lazyIter;
    }

    @Override
    public int getHeartBeatCode(String id) {
        boolean agentIsNew;
        boolean globalIsNew;
        long currentTimeMillis = System.currentTimeMillis();
        agentIsNew = this.storageProvider.get().recordHeartBeat(id, currentTimeMillis);
        Provider<HeartBeatStorage> provider = this.storageProvider;
        HeartBeatStorage heartBeatStorage = provider.get();
        synchronized (heartBeatStorage) {
            globalIsNew = heartBeatStorage.recordHeartBeat("fire-global", currentTimeMillis);
        }
        // For example, the first call of a day for an unseen agent makes both records new and
        // returns 4. A repeat call for that agent returns 1, and a different new agent later that
        // day gets 2.
        if (agentIsNew && globalIsNew) {
            return 4;
        }
        if (globalIsNew) {
            return 3;
        }
        return agentIsNew ? 2 : 1;
    }
}
