/*
 * Reads a string resource by id from the fragment, after Kotlin null checks on key and on the
 * result that use message and param as the error texts.
 */
package app.product.edit;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceStrings {

    public static String getRequiredString(String key, String message, ProductDetailsFragment fragment, int id, String param) {
        Intrinsics.checkNotNullExpressionValue(key, message);
        String string = fragment.getString(id);
        Intrinsics.checkNotNullExpressionValue(string, param);
        return string;
    }
}
