package app.heartbeat;

/**
 * Implementations map "first heartbeat today" state to a small integer code.
 */
public interface HeartBeatInfo {
    /**
     * Get heartbeat code for a given "user agent".
     *
     * @param str - a unique string to represent the "user agent".
     * @return - heartbeat code. 4 if both the agent's and the global heartbeat are new today; 3 if only the global one; 2 if only the agent's; 1 otherwise
     */

    int getHeartBeatCode(String str);
}
