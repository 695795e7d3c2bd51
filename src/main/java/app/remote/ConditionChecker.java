package app.remote;

import retrofit2.Call;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class ConditionChecker {
    /**
     * Both arguments are checked for null before the response status is read; the call itself is
     * never used beyond that check.
     */
    public static boolean checkResponse(Call<?> call, String callName, Response<?> response, String responseName) {
        Intrinsics.checkNotNullParameter(call, callName);
        Intrinsics.checkNotNullParameter(response, responseName);
        return response.isSuccessful();
    }
}
