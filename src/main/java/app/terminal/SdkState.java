/*
 * Keeps SDK state as a bit set in an AtomicInteger. setFlags ORs bits in, clearFlags masks them
 * out, and both then post a new SdkState snapshot of the result on AppBus.bus, which subscribers
 * test with hasFlags.
 */
package app.terminal;

import java.util.concurrent.atomic.AtomicInteger;

import bus.AppBus;

public class SdkState {

    public AtomicInteger flags;

    public SdkState() {
        flags = new AtomicInteger();
    }

    public boolean hasFlags(int searchFlags) {
        int f = flags.get();
        // True only when every requested bit is set: flags 6 with searchFlags 4 gives 4 == 4, but
        // searchFlags 12 gives 4 != 12.
        return (f & searchFlags) == searchFlags;
    }

    public void clearFlags(int clearedFlags) {
        flags.set(flags.get() & ~clearedFlags);
        AppBus.bus.post(new SdkState(flags.get()));
    }


    public void setFlags(int newFlags) {
        flags.set(flags.get() | newFlags);
        AppBus.bus.post(new SdkState(flags.get()));
    }

    @Override
    public String toString() {
        return "SdkStateChanged{" +
                "flags=" + flags.get() +
                '}';
    }

    public SdkState(int initialFlags) {
        flags = new AtomicInteger(initialFlags);
    }

}
