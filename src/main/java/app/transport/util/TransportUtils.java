/*
 * Stateless helpers for the transport runtime: biometric error text, media paging and URI checks,
 * tagged logging, Lottie keyframe loading, and decoding of received packets. Decoding starts in
 * parsePacket, which picks a message class from the type byte at index 1. For types that carry
 * records, it hands the array to parseRecords, which splits it into sorted DataField entries.
 * parseTransactionType turns a one- or two-character code into a TransactionType through
 * CommonUtils.fieldTypeFor. The keyframe loaders all delegate to ConfirmationTimer.load and differ
 * only in the value parser, the scale and the last flag.
 */
package app.transport.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.PointF;
import android.media.browse.MediaBrowser;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.biometric.BiometricPrompt;

import com.telbelia.sdk.mpos.exception.ArpException;
import com.mividex.pinbox.mpos.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import payment.model.TransactionType;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.animatable.AnimatableScaleValue;
import com.airbnb.lottie.parser.FloatParser;
import com.airbnb.lottie.parser.IntegerParser;
import com.airbnb.lottie.parser.PointFParser;
import com.airbnb.lottie.parser.ScaleXYParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

import parser.ConfirmationTimer;
import parser.FeatureStore;

import app.codec.ByteCodec;
import protocol.DataField;

import message.MessageCode;

import app.protocol.AckMessage;
import app.message.CommunicationMessage;
import packet.ErrorPacket;
import packet.KeepAlivePacket;
import app.protocol.NakMessage;
import packet.PacketPayload;
import packet.ReadPacket;
import app.protocol.TlvMessage;

public class TransportUtils {

    /**
     * The message is passed unchanged; despite the parameter name, no placeholders are filled in.
     */
    public static void checkArgument(boolean expression, String errorMessageTemplate) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessageTemplate);
        }
    }

    /**
     * A null context returns an empty string. Both lockout codes share one message, and any other
     * unlisted code is logged and mapped to the default error text.
     */
    public static String biometricErrorMessage(Context context, int errorCode) {
        if (context == null) return "";
        switch (errorCode) {
            case BiometricPrompt.ERROR_HW_UNAVAILABLE:
                return context.getString(R.string.fingerprint_error_hw_not_available);
            case BiometricPrompt.ERROR_LOCKOUT:
            case BiometricPrompt.ERROR_LOCKOUT_PERMANENT:
                return context.getString(R.string.fingerprint_error_lockout);
            case BiometricPrompt.ERROR_NO_BIOMETRICS:
                return context.getString(R.string.fingerprint_error_no_fingerprints);
            case BiometricPrompt.ERROR_HW_NOT_PRESENT:
                return context.getString(R.string.fingerprint_error_hw_not_present);
            case BiometricPrompt.ERROR_USER_CANCELED:
                return context.getString(R.string.fingerprint_error_user_canceled);
            default:
                Log.e("BiometricUtils", "Unknown error code: " + errorCode);
                return context.getString(R.string.default_error_msg);
        }
    }

    /**
     * Compares only the page and page-size extras, reading -1 for an absent key, so other extras
     * are ignored. A null bundle equals one with neither key set. For example, null against a
     * bundle with page 0 gives false.
     */
    public static boolean bundlePagingEquals(Bundle a, Bundle b) {
        if (a == b) return true;
        if (a == null) {
            return (b.getInt(MediaBrowser.EXTRA_PAGE, -1) == -1
                    && b.getInt(MediaBrowser.EXTRA_PAGE_SIZE, -1) == -1);
        } else if (b == null) {
            return (a.getInt(MediaBrowser.EXTRA_PAGE, -1) == -1
                    && a.getInt(MediaBrowser.EXTRA_PAGE_SIZE, -1) == -1);
        }
        return (a.getInt(MediaBrowser.EXTRA_PAGE, -1) == b.getInt(MediaBrowser.EXTRA_PAGE, -1)
                && a.getInt(MediaBrowser.EXTRA_PAGE_SIZE, -1) == b.getInt(MediaBrowser.EXTRA_PAGE_SIZE, -1));
    }

    /**
     * Rejects Integer.MIN_VALUE in either dimension and any width above 512 or height above 384.
     * So (512, 384) is valid and (513, 100) is not.
     */
    public static boolean isValidSize(int width, int height) {
        return width != Integer.MIN_VALUE
                && height != Integer.MIN_VALUE
                && width <= 512
                && height <= 384;
    }

    public static void logDebugFormat(String tag, String format, Object... args) {
        // String.format runs before Log.d, even when debug output is filtered out.
        Log.d(tag(tag), String.format(format, args));
    }

    public static void logDebug(String tag, String message, Object tt) {
        // tt is the only format argument, so a message with two specifiers, or a trailing bare
        // percent sign, makes String.format throw.
        Log.d(tag(tag), String.format(message, tt));
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag(tag), message);
    }

    public static void logError(String tag, String message, Throwable tr) {
        Log.e(tag(tag), message, tr);
    }

    /**
     * Merges two strings character by character; the first may be at most one character longer.
     */
    public static String interleave(String hexKey1, String hexKey2) {
        // The first string may be the same length or exactly one longer. "ABC" with "12" gives
        // "A1B2C", while "AB" with "123" throws.
        if (hexKey1.length() - hexKey2.length() < 0 ||
                hexKey1.length() - hexKey2.length() > 1)
            throw new IllegalArgumentException("Invalid input received");

        StringBuilder stringBuilder = new StringBuilder(hexKey1.length() + hexKey2.length());
        for (int i = 0; i < hexKey1.length(); i++) {
            stringBuilder.append(hexKey1.charAt(i));

            // Skips the second string on the last step when the first is one character longer.
            if (hexKey2.length() > i)
                stringBuilder.append(hexKey2.charAt(i));
        }

        return stringBuilder.toString();
    }

    public static boolean isMediaContentUri(Uri uri) {
        // Requires both the content scheme and the MediaStore authority; a null uri gives false.
        return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }

    public static String tag(String tag) {
        // All four log helpers pass their tag through here, so their entries share the
        // "TransportRuntime." prefix.
        return "TransportRuntime." + tag;
    }

    /**
     * Loads with scale 1 and the final flag false, so results do not depend on Utils.dpScale().
     */
    public static <T> List<Keyframe<T>> loadEntries(JsonReader dataSource, LottieComposition callbackInvoker, FeatureStore<T> dataProcessor) throws IOException {
        return ConfirmationTimer.load(dataSource, callbackInvoker, 1f, dataProcessor, false);
    }

    public static AnimatableScaleValue loadAsStaticList(JsonReader dataSource, LottieComposition callbackInvoker) throws IOException {
        // Scale values are read unscaled through loadEntries and passed as a raw List to
        // AnimatableScaleValue.
        final List itemList = loadEntries(dataSource, callbackInvoker, ScaleXYParser.INSTANCE::parse);
        return new AnimatableScaleValue(itemList);
    }

    public static AnimatableFloatValue loadDefault(JsonReader dataSource, LottieComposition callbackInvoker) throws IOException {
        return loadWithFlag(dataSource, callbackInvoker, true);
    }

    /**
     * Only the dynamic variant takes its scale from Utils.dpScale(); the static one uses 1.
     */
    public static AnimatableFloatValue loadWithFlag(JsonReader dataSource, LottieComposition callbackInvoker, boolean isDynamic) throws IOException {
        float scale = isDynamic ? Utils.dpScale() : 1f;
        // The last flag is false in both modes; only the scale follows isDynamic.
        List items = ConfirmationTimer.load(dataSource, callbackInvoker, scale, FloatParser.INSTANCE::parse, false);

        return new AnimatableFloatValue(items);
    }

    public static AnimatableIntegerValue loadListN(JsonReader dataSource, LottieComposition callbackInvoker) throws IOException {
        // Integer values go through loadEntries, so they are not scaled by Utils.dpScale().
        List items = loadEntries(dataSource, callbackInvoker, IntegerParser.INSTANCE::parse);
        return new AnimatableIntegerValue(items);
    }

    /**
     * The compact list is the only load here passing true as the last flag, so a point's x and y
     * may ease on separate curves.
     */
    public static AnimatablePointValue loadCompactList(JsonReader cupDataSource, LottieComposition callbackInvoker) throws IOException {
        List<Keyframe<PointF>> items = ConfirmationTimer.load(cupDataSource, callbackInvoker, Utils.dpScale(), PointFParser.INSTANCE::parse, true);
        return new AnimatablePointValue(items);
    }

    /**
     * The type byte is readBytes[1]. Types 99, 101, 104 and 116 carry records read from index 4
     * on. Type 6 builds an AckMessage whatever bytesLength is. Types 65 and 21 accept only a
     * length of 0 or 1. Any other type throws with its value in hex.
     */
    public static CommunicationMessage parsePacket(int[] readBytes, int bytesLength) throws ArpException {
        CommunicationMessage packet;
        switch (readBytes[1]) {
            case 99:
                packet = new ReadPacket(parseRecords(readBytes));
                break;
            case 101:
                packet = new PacketPayload(parseRecords(readBytes));
                break;
            case 104:
                packet = new ErrorPacket(parseRecords(readBytes));
                break;
            case 6:
                packet = new AckMessage();
                break;
            case 65: {
                // With no payload, a plain keep-alive is built. With one payload byte, that byte
                // must be 1 and the flag is set. A payload byte of 0, or a length of 2, throws.
                if (bytesLength == 0) {
                    packet = new KeepAlivePacket();
                } else if (bytesLength > 1) {
                    throw new ArpException("Unexpected KEEP_ALIVE packet length, got " + bytesLength);
                } else if (readBytes[4] == 1) {
                    KeepAlivePacket keepAlivePacket = new KeepAlivePacket();
                    packet = keepAlivePacket;
                    keepAlivePacket.flag = true;
                } else {
                    throw new ArpException("Unexpected KEEP_ALIVE packet value, got " + readBytes[4]);
                }
                break;
            }
            case 21:
                // The same length and value rules as the keep-alive case, giving a NakMessage
                // whose flag is set only when the single payload byte is 1.
                if (bytesLength == 0) {
                    packet = new NakMessage();
                } else if (bytesLength > 1) {
                    throw new ArpException("Unexpected NAK packet length, got " + bytesLength);
                } else if (readBytes[4] == 1) {
                    NakMessage nakMessage = new NakMessage();
                    packet = nakMessage;
                    nakMessage.flag = true;
                } else {
                    throw new ArpException("Unexpected NAK packet value, got " + readBytes[4]);
                }
                break;
            case 116:
                packet = new TlvMessage(parseRecords(readBytes));
                break;
            default:
                throw new ArpException("Unknown type of fid 0x" + Integer.toHexString(readBytes[1]) + '.');
        }
        return packet;
    }

    /**
     * Walks from index 4 up to, but not including, the last two bytes. A subfield keeps the
     * current field number, a subsubfield also keeps the subfield number, and a new field resets
     * both. Bytes before the first separator are skipped. For example, 27, 1, 65, 66, 28, 2, 67
     * plus two trailing bytes gives field 1 holding the encoding of 65 66, then field 1 subfield 2
     * holding the encoding of 67.
     */
    public static List<DataField> parseRecords(int[] parsedBytes) {
        ByteArrayOutputStream rawRecordBytes = new ByteArrayOutputStream();
        int curRecord = 4, curByte, separator = 0;
        List<DataField> dataFieldList = new ArrayList<>();
        DataField dataField = new DataField(0, 0, 0, "");
        boolean lengthNext = false, contents = false;
        // 27, 28 and 29 start a field, subfield and subsubfield; the byte after a separator is its number
        while (curRecord < parsedBytes.length - 2) {
            curByte = parsedBytes[curRecord];
            if (curByte != 27 &&
                    curByte != 28 &&
                    curByte != 29) {

                // Clearing lengthNext here means only one number byte is read per separator; the
                // bytes after it are value.
                if (lengthNext) {
                    if (separator == 27)
                        dataField.fieldNumber = parsedBytes[curRecord];
                    else if (separator == 28)
                        dataField.subfieldNumber = parsedBytes[curRecord];
                    else if (separator == 29)
                        dataField.subsubfieldNumber = parsedBytes[curRecord];
                    lengthNext = false;
                } else if (contents) {
                    rawRecordBytes.write(curByte);
                }
            } else {
                // A field is stored only when its value is complete, at the next separator or
                // after the loop; a field with no value bytes is dropped.
                if (contents && rawRecordBytes.size() != 0) {
                    dataField.value = ByteCodec.encode(rawRecordBytes.toByteArray());
                    rawRecordBytes.reset();
                    dataFieldList.add(dataField);
                }

                // The new DataField copies numbers from the object just stored, so the flush above
                // must run first. The old object is then replaced, not modified.
                if (curByte == 27)
                    dataField = new DataField(0, 0, 0, "");
                else if (curByte == 28)
                    dataField = new DataField(dataField.fieldNumber);
                else if (curByte == 29)
                    dataField = new DataField(dataField.fieldNumber, dataField.subfieldNumber);

                separator = curByte;
                contents = true;
                lengthNext = true;
            }
            curRecord++;
        }
        // Flushes the last field, which has no closing separator.
        if (contents && rawRecordBytes.size() != 0) {
            dataField.value = ByteCodec.encode(rawRecordBytes.toByteArray());
            rawRecordBytes.reset();
            dataFieldList.add(dataField);
        }
        try {
            rawRecordBytes.close();
        } catch (IOException ignore) { }

        // Order comes from DataField's own comparison, not from arrival order, and the returned
        // list cannot be modified.
        Collections.sort(dataFieldList);
        return Collections.unmodifiableList(dataFieldList);
    }

    public static TransactionType parseTransactionType(String transactionValue) throws ArpException {
        TransactionType transactionType = null;
        MessageCode fieldType;
        // Only 's' codes use a second character and must be exactly two long. Other codes pass
        // subcode 0 and ignore any further characters, so "AB" is read as "A". An empty string
        // throws from charAt.
        if (transactionValue.charAt(0) == 's') {
            if (transactionValue.length() != 2) {
                throw new ArpException("Parse error of fid 'X' at value " + transactionValue);
            }
            // For "sT" this calls fieldTypeFor(115, 84) and gets MessageCode.sT; an unknown second
            // letter gives null instead of an exception.
            fieldType = CommonUtils.fieldTypeFor(transactionValue.charAt(0), transactionValue.charAt(1));
        } else {
            fieldType = CommonUtils.fieldTypeFor(transactionValue.charAt(0), 0);
        }

        final TransactionType[] transactionTypes = TransactionType.values();
        // Takes the first type in declaration order whose messageType matches; a null fieldType
        // matches only a type whose messageType is null.
        for (final TransactionType type : transactionTypes) {
            if (type.messageType == fieldType) {
                transactionType = type;
                break;
            }
        }

        if (transactionType == null) {
            throw new ArpException("Unknown TransactionTypeEnum for TransactionType '" + fieldType + '\'');
        }
        return transactionType;
    }
}
