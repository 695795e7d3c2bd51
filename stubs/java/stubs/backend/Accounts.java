// Stand-in for the app's backend server (which can't be had): the logins the server knows and the
// access tokens it issued to them.
package stubs.backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Accounts {

    /** Seconds an access token stays valid. */
    public static final int TOKEN_SECONDS = 3600;

    private final List<Account> accounts = new ArrayList<>();
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    /**
     * Adds a login: its e-mail, its access code (PIN; null when none is set yet, which leaves the
     * account to be activated first) and its activation code. Its contract is made with itself as
     * owner when first needed ([Account.contract]), or named with [Account.contract(String, String)].
     */
    public synchronized Account add(String email, String accessCode, String activationCode) {
        if (find(email) != null) throw new IllegalArgumentException("account exists: " + email);
        Account a = new Account(email, accessCode, activationCode);
        accounts.add(a);
        return a;
    }

    /** Adds a login that works in the contracts of another (a user of the same contract). */
    public synchronized Account addTo(Contract contract, String email, String accessCode, String activationCode) {
        Account a = find(email);
        if (a == null) {
            a = new Account(email, accessCode, activationCode);
            accounts.add(a);
        }
        return a.join(contract);
    }

    public synchronized Account find(String email) {
        if (email == null) return null;
        for (Account a : accounts) {
            if (a.email.equalsIgnoreCase(email.trim())) return a;
        }
        return null;
    }

    public synchronized List<Account> all() {
        return new ArrayList<>(accounts);
    }

    /** A signed-in session: the login, how it was opened and when its token ends. */
    static final class Session {
        final String accessToken;
        final String refreshToken;
        final Account account;
        final boolean viaActivation;
        final long expiresAt;

        Session(String accessToken, String refreshToken, Account account, boolean viaActivation, long expiresAt) {
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
            this.account = account;
            this.viaActivation = viaActivation;
            this.expiresAt = expiresAt;
        }
    }

    Session issue(Account account, boolean viaActivation) {
        Session s = new Session(token(), token(), account, viaActivation,
                System.currentTimeMillis() + TOKEN_SECONDS * 1000L);
        sessions.put(s.accessToken, s);
        return s;
    }

    Session session(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s != null && s.expiresAt < System.currentTimeMillis()) {
            sessions.remove(token);
            return null;
        }
        return s;
    }

    void revoke(String token) {
        sessions.remove(token);
    }

    String token() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    /** A numeric code of [digits] digits. */
    String code(int digits) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < digits; i++) s.append(random.nextInt(10));
        return s.toString();
    }
}
