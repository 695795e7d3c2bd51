/*
 * Holds a primary host entry and an optional backup entry, both built with the same TLS flag and
 * environment, and compares them by value. equals goes through same, which counts two absent
 * backups as equal and otherwise compares host, port, tls and environment. hashCode hashes the
 * primary's four values and the backup's host and port.
 */
package printer;

import java.util.Objects;

import app.device.JsonDocument;
import payment.model.Environment;

/**
 * Host settings for forwarding terminal traffic: a primary and an optional backup acquirer host,
 * TLS and the environment.
 */
public class PrinterListViewModel {

    public final JsonDocument primary;
    /**
     * Null when no backup host is given.
     */
    public final JsonDocument backup;

    public PrinterListViewModel(String primaryHost, int primaryPort, String backupHost, int backupPort,
                                boolean tls, Environment environment) {
        this.primary = new JsonDocument(primaryHost, primaryPort, tls, environment);
        // A null, empty or whitespace-only backup host gives no backup; for example "  " yields
        // null, and backupPort is then ignored.
        this.backup = backupHost == null || backupHost.trim().isEmpty()
                ? null : new JsonDocument(backupHost, backupPort, tls, environment);
    }

    private static boolean same(JsonDocument a, JsonDocument b) {
        if (a == b) return true;
        // When only one side is null, a set backup never equals an absent one.
        if (a == null || b == null) return false;
        return a.host.equals(b.host) && a.port == b.port && a.tls == b.tls && a.environment == b.environment;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PrinterListViewModel)) return false;
        PrinterListViewModel that = (PrinterListViewModel) o;
        return same(primary, that.primary) && same(backup, that.backup);
    }

    @Override
    public int hashCode() {
        // The backup's tls and environment are left out; the constructor gives the backup the same
        // tls and environment as the primary, so objects that are equal still hash alike.
        return Objects.hash(primary.host, primary.port, primary.tls, primary.environment,
                backup == null ? null : backup.host, backup == null ? 0 : backup.port);
    }

    @Override
    public String toString() {
        return "XPayHostSettings{primary=" + primary + ", backup=" + backup + '}';
    }
}
