/*
 * Static helpers with no shared state: argument checks, a permission check that combines the
 * runtime grant with its app op, date parsing whose pattern is chosen by string length, and a
 * lookup from character codes to MessageCode values. TransportUtils.parseTransactionType calls
 * fieldTypeFor, passing the first and second characters of a transaction value as fid and subcode.
 */
package app.transport.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.telbelia.sdk.mpos.exception.ArpException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import message.MessageCode;

public class CommonUtils {

    /**
     * Same value as PackageManager.PERMISSION_GRANTED, so callers may compare results with either
     * constant.
     */
    private static final int PERMISSION_GRANTED = 0;

    /**
     * Returned when the runtime permission is held but its app op is not allowed, so callers can
     * tell this refusal from PackageManager.PERMISSION_DENIED.
     */
    private static final int PERMISSION_DENIED_APP_OP = -2;

    /**
     * Checks the incoming value for negativity
     *
     * @param value value to check
     * @return the actual incoming value
     * @throws IllegalArgumentException if value is negative
     */
    public static int checkNonNegative(int value) {
        // Zero passes, and the exception carries no message.
        if (value < 0)
            throw new IllegalArgumentException();
        return value;
    }

    /**
     * @param obj notnull value
     * @return returns the not null value
     * @throws NullPointerException when the value is null
     */
    public static <T> T requireNonNull(T obj, Object message) {
        // The message goes through String.valueOf, so a null message gives the text "null" instead
        // of a second failure.
        if (obj == null)
            throw new NullPointerException(String.valueOf(message));
        return obj;
    }

    /**
     * Checks in two stages: the runtime grant for pid and uid, then the app op mode for the
     * package. Returns PackageManager.PERMISSION_DENIED when the grant is missing or the uid has
     * no packages, PERMISSION_DENIED_APP_OP for any mode other than MODE_ALLOWED, and
     * PERMISSION_GRANTED otherwise.
     */
    public static int checkOpPermission(Context context, String permission, int pid, int uid, String packageName) {
        int result = context.checkPermission(permission, pid, uid);
        if (result == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        }

        String op = AppOpsManager.permissionToOp(permission);
        // A permission with no app op is decided by the runtime check alone.
        if (op == null) {
            return PERMISSION_GRANTED;
        }

        if (packageName == null) {
            // With no package given, only the first package registered for the uid is checked.
            String[] packages = context.getPackageManager().getPackagesForUid(uid);
            if (packages == null || packages.length <= 0) {
                return PackageManager.PERMISSION_DENIED;
            }

            packageName = packages[0];
        }

        AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
        // The NoThrow variant reports a package and uid mismatch as a mode instead of throwing a
        // SecurityException, so that case also ends in PERMISSION_DENIED_APP_OP.
        int mode = appOpsManager.noteProxyOpNoThrow(op, packageName);
        if (mode != AppOpsManager.MODE_ALLOWED) {
            return PERMISSION_DENIED_APP_OP;
        }

        return PERMISSION_GRANTED;
    }

    public static int checkOwnPermission(Context context, String permission) {
        return checkOpPermission(context, permission, android.os.Process.myPid(), android.os.Process.myUid(), context.getPackageName());
    }

    /**
     * The pattern depends only on length: 8 characters give a date-only pattern, 12 a
     * two-digit-year date-time, and 21 or more a date-time with a zone offset. Lengths 9 to 11 and
     * 13 to 20 throw before any parsing.
     */
    public static Date parseDate(String transactionDate) throws ArpException {
        String format;
        if (transactionDate.length() == 8) {
            format = "yyyyMMdd";
        } else if (transactionDate.length() == 12) {
            format = "yyMMddHHmmss";
        } else if (transactionDate.length() >= 21) {
            format = "yyyy-MM-dd HH:mm:ss Z";
        } else {
            throw new ArpException("Unable to get date format '" + transactionDate + "' as date");
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
            // Only the first two patterns use this zone; the third takes its offset from the text.
            sdf.setTimeZone(TimeZone.getDefault());
            // The formatter is lenient by default, so out-of-range fields roll over instead of
            // failing.
            return sdf.parse(transactionDate);
        } catch (ParseException e) {
            throw new ArpException("Unable to parse '" + transactionDate + "' as date using format '" + format + "'", e);
        }
    }

    /**
     * subcode is read only when fid is 115. For example, fid 72 with any subcode gives
     * MessageCode.H, and fid 115 with subcode 73 gives MessageCode.sI. A fid with no case falls
     * through to the exception.
     */
    public static MessageCode fieldTypeFor(int fid, int subcode) throws ArpException {
        switch (fid) {
            case 67:
                return MessageCode.C;
            case 66:
                return MessageCode.B;
            case 65:
                return MessageCode.A;
            case 115:
                // 's' codes carry a second character; unknown ones give null
                switch (subcode) {
                    case 65:
                        return MessageCode.sA;
                    case 73:
                        return MessageCode.sI;
                    case 76:
                        return MessageCode.sL;
                    case 79:
                        return MessageCode.sO;
                    case 97:
                        return MessageCode.sa;
                    case 84:
                        return MessageCode.sT;
                    case 85:
                        return MessageCode.sU;
                    case 67:
                        return MessageCode.sC;
                    case 68:
                        return MessageCode.sD;
                    case 69:
                        return MessageCode.sE;
                    default:
                        return null;
                }
            case 72:
                return MessageCode.H;
            case 63:
                return MessageCode.QUESTION;
            case 104:
                return MessageCode.h;
            case 102:
                return MessageCode.f;
            case 113:
                return MessageCode.q;
            case 114:
                return MessageCode.r;
            case 77:
                return MessageCode.i;
            case 85:
                return MessageCode.U;
            case 86:
                return MessageCode.V;
            case 90:
                return MessageCode.Z;
            case 94:
                return MessageCode.RECONCILABLE_REFUND;
            case 88:
                return MessageCode.X;
            case 70:
                return MessageCode.F;
            case 69:
                return MessageCode.E;
            case 76:
                return MessageCode.L;
            case 83:
                return MessageCode.S;
            case 82:
                return MessageCode.R;
            case 80:
                return MessageCode.P;
            case 79:
                return MessageCode.O;
            case 75:
                return MessageCode.K;
            case 36:
                return MessageCode.$;
        }

        throw new ArpException("Unknown subtype of fid 'X', got code 0x" + Integer.toHexString(fid) + " subcode 0x" + Integer.toHexString(subcode));
    }

    /**
     * The lower bound is checked first, so clamp(12, 0, 10) returns 10. If min exceeds max, small
     * values still get min: clamp(5, 8, 3) returns 8.
     */
    public static int clamp(int value, int min, int max) {
        if (value < min) return min;
        if (value > max) return max;
        return value;
    }
}
