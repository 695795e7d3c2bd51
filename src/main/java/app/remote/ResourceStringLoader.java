/*
 * Checks an already loaded value for null, then loads and returns another resource string; each
 * null check names its source expression in the error message.
 */
package app.remote;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceStringLoader {
    public static String load(String value, String valueExpression, Context context, int resId, String resultExpression) {
        Intrinsics.checkNotNullExpressionValue(value, valueExpression);
        String string = context.getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, resultExpression);
        return string;
    }
}
