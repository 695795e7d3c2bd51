// Stand-in for the app's backend server (which can't be had): one login of the backend, an
// e-mail address with its access code (the 5-digit PIN), its activation code and the contracts
// (with their sites and data) it may work in.
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class Account {

    public final String email;
    /** The 5-digit access code (PIN) checked at login; null until one is set. */
    public volatile String accessCode;
    /** The code that activates a device on this account (10 characters: the app takes exactly 10). */
    public volatile String activationCode;
    /** False until the account was activated once (login then answers 403). */
    public volatile boolean activated;
    /** The contracts this login works in; the first is used when a request names none. */
    public final List<Contract> contracts = new ArrayList<>();
    /** The user record of this login (its id is the id in the contracts' user lists). */
    public int userId;

    Account(String email, String accessCode, String activationCode) {
        this.email = email;
        this.accessCode = accessCode;
        this.activationCode = activationCode;
        this.activated = accessCode != null;
    }

    /** The first contract, made (with the id given) when the account has none yet. */
    public synchronized Contract contract() {
        if (contracts.isEmpty()) {
            contract("C" + (1000 + Math.abs(email.hashCode() % 9000)), email);
        }
        return contracts.get(0);
    }

    /** The contract with this id, added (with this login as its owner) when not held yet. */
    public synchronized Contract contract(String id, String merchantName) {
        for (Contract c : contracts) {
            if (c.id.equals(id)) return c;
        }
        Contract c = new Contract(id, merchantName);
        contracts.add(c);
        JsonObject user = userIn(c);
        if (user == null) {
            user = c.addUser(null, null, email, "CONTRACT_OWNER", null);
        }
        userId = user.get("id").getAsInt();
        return c;
    }

    /** Joins an existing contract (another login of the same contract), as a user of it. */
    public synchronized Account join(Contract c) {
        if (!contracts.contains(c)) contracts.add(c);
        JsonObject user = userIn(c);
        if (user == null) user = c.addUser(null, null, email, "USER_BASIC", null);
        userId = user.get("id").getAsInt();
        return this;
    }

    /** Sets the name and role of this login's user record in its first contract. */
    public synchronized Account user(String firstName, String lastName, String role) {
        JsonObject u = userIn(contract());
        u.addProperty("first_name", firstName);
        u.addProperty("last_name", lastName);
        u.addProperty("user_role", role);
        return this;
    }

    /** This login's user record in the contract, or null. */
    public JsonObject userIn(Contract c) {
        synchronized (c) {
            for (JsonObject u : c.users) {
                if (u.has("email") && email.equalsIgnoreCase(u.get("email").getAsString())) return u;
            }
        }
        return null;
    }
}
