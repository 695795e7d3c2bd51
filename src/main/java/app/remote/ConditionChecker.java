package app.remote;

import http.ApiCall;
import http.ApiResponse;

import kotlin.jvm.internal.Intrinsics;

public final class ConditionChecker {
    /**
     * Both arguments are checked for null before the response status is read; the call itself is
     * never used beyond that check.
     */
    public static boolean isSuccessful(ApiCall call, String callName, ApiResponse response, String responseName) {
        Intrinsics.checkNotNullParameter(call, callName);
        Intrinsics.checkNotNullParameter(response, responseName);
        return response.isSuccessful();
    }
}
