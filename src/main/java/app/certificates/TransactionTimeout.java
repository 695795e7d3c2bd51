/*
 * Tracks a single wall-clock deadline for the current phase of a terminal transaction, together
 * with a label saying which phase set it. startTimer moves the shared Calendar to now plus a
 * number of seconds, and isExpired compares it with the current time. onConnection and
 * onNextMessage arm the connection and next-message phases. Callers may also set timeoutState
 * directly and then call startTimer with one of the public durations.
 */
package app.certificates;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.logging.Logger2;

public class TransactionTimeout {

    public static final String TAG = Logger2.tagForName(TransactionTimeout.class.getSimpleName());
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);

    /**
     * The deadline is changed in place by startTimer and is never replaced.
     */
    public final Calendar deadline;
    
    /**
     * Durations are whole seconds, added to the deadline with Calendar.SECOND.
     */
    public int acceptRequestTimeout;
    public int terminalInfoTimeout;
    public int nextMessageTimeout;
    public int cardConfirmationTimeout;
    public int signatureConfirmationTimeout;
    public int connectionTimeout;

    /**
     * the state of timeout object
     */
    public TimeoutState timeoutState;

    public TransactionTimeout() {
        this.acceptRequestTimeout = 15;
        this.terminalInfoTimeout = 20;
        this.nextMessageTimeout = 3 * 60;
        this.cardConfirmationTimeout = 35;
        this.signatureConfirmationTimeout = 615;
        this.connectionTimeout = 5;
        this.deadline = Calendar.getInstance();
        this.timeoutState = TimeoutState.UNKNOWN;
    }
    
    /**
     * For example, startTimer(15) at 10:00:00.000 moves the deadline to 10:00:15.000. Each call
     * discards the previous deadline.
     */
    public final void startTimer(int seconds) {
        deadline.setTimeInMillis(System.currentTimeMillis());
        deadline.add(Calendar.SECOND, seconds);
    }
    
    public TimeoutState getState() {
        return this.timeoutState;
    }

    public boolean isExpired() {
        // The comparison is strict, so a clock reading exactly equal to the deadline does not
        // count as expired yet.
        return System.currentTimeMillis() > deadline.getTimeInMillis();
    }

    public final boolean checkPositive(Integer value) {
        // A null value gives false and a positive value gives true. Zero or a negative value
        // throws instead of returning.
        if (value == null) {
            return false;
        }
        if (value <= 0) {
            throw new IllegalArgumentException("Value must be > 0. value(" + value + ")");
        }
        return true;
    }
    
    // region *** Timeout resets (new timeouts scheduled) ***
    public void onConnection() {
        this.timeoutState = TimeoutState.CONNECTION_TIMEOUT;
        startTimer(connectionTimeout);
        Logger2.debug(TAG,"On connection. " + this);
    }
    
    public void onNextMessage() {
        this.timeoutState = TimeoutState.NEXT_MESSAGE_TIMEOUT;
        startTimer(nextMessageTimeout);
        Logger2.debug(TAG,"On received message. " + this);
    }
    // endregion
    
    @Override
    public String toString() {
        // The remaining time is truncated by integer division, so 14.9 s shows as 14. After expiry
        // it becomes zero or negative.
        return "TransactionTimeout set to "
                + (deadline.getTimeInMillis() - System.currentTimeMillis()) / 1000
                + "s. Transaction will timed out at "
                + TIME_FORMAT.format(deadline.getTime());
    }

    public enum TimeoutState {
        ACCEPT_REQUEST_TIMEOUT,
        TERMINAL_INFO_TIMEOUT,
        NEXT_MESSAGE_TIMEOUT,
        CARD_CONFIRMATION_TIMEOUT,
        SIGNATURE_CONFIRMATION_TIMEOUT,
        CONNECTION_TIMEOUT,
        UNKNOWN,
    }
}
