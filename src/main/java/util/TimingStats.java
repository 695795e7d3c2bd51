/*
 * Mutable timestamps that the terminal thread fills in during a round, plus running totals.
 * logRound turns one enabled round into durations, adds them to the totals and logs them. summary
 * gives integer averages over the rounds counted so far.
 */
package util;

import android.util.Log;

/**
 * Times of one connect-and-read round of the terminal thread (System.currentTimeMillis, 0 = not
 * reached), and totals over the rounds logged so far.
 */
public class TimingStats {

    public static final String TAG = "TerminalTimings";

    public long attemptConnectStart;
    public long connectStart;
    public long connectEnd;
    public long readStart;
    public long iterationStart;
    public long iterationEnd;

    /**
     * Only an enabled round is counted by logRound.
     */
    public boolean enabled;
    public int rounds;
    public long totalConnectMillis;
    public long totalRoundMillis;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void finishIteration() {
        iterationEnd = System.currentTimeMillis();
    }

    /**
     * Logs the durations of the finished round and adds them to the totals.
     */
    public void logRound() {
        if (!enabled) {
            return;
        }
        // A duration counts only when its start is set and its end is not earlier than the start;
        // otherwise it is 0. For example, connectStart 1000 and connectEnd 1250 give 250, while
        // connectEnd 0 gives 0.
        long connect = connectStart > 0 && connectEnd >= connectStart ? connectEnd - connectStart : 0;
        long round = iterationStart > 0 && iterationEnd >= iterationStart ? iterationEnd - iterationStart : 0;
        rounds++;
        totalConnectMillis += connect;
        totalRoundMillis += round;
        Log.d(TAG, "Round " + rounds + ": connect " + connect + " ms, round " + round + " ms");
    }

    public String summary() {
        // Averages use integer division and report 0 before any round is counted, which avoids
        // dividing by zero.
        return "TimingStats{rounds=" + rounds
                + ", average connect=" + (rounds == 0 ? 0 : totalConnectMillis / rounds) + " ms"
                + ", average round=" + (rounds == 0 ? 0 : totalRoundMillis / rounds) + " ms}";
    }
}
