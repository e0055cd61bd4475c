package obteza.orionro.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import obteza.orionro.database.DatabaseHelper;
import retrofit2.Response;

/**
 * Static helpers shared by the screens: messages, date text conversion and preference writes.
 * Dates are read and written with Locale.ENGLISH, so month names and AM/PM stay in English.
 */
public class CommonUses {

    /**
     * Safe from any thread: off the main thread the toast is posted to the main looper.
     */
    public static void showToast(final Context context, final String message) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the message for about durationMs; a toast cannot stay longer than its long length.
     */
    public static void showToastwithDuration(final int durationMs, final String message,
                                            final Context context) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                final Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
                toast.show();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toast.cancel();
                    }
                }, durationMs);
            }
        });
    }

    public static void showToastErrorMesage(Context context, Response<?> response) {
        showToast(context, getErrorMessage(response));
    }

    public static void printErrorMessage(Response<?> response, View view) {
        showSnackbar(view, getErrorMessage(response));
    }

    public static void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public static void showMessageSnackbarForError(Context context, View view, String message) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackbar.setAction("OK", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        snackbar.setActionTextColor(ContextCompat.getColor(context, android.R.color.holo_red_light));
        snackbar.show();
    }

    /**
     * The message for a reply the caller could not use, chosen by its HTTP code. A 2xx code means
     * the body itself reported a failure.
     */
    private static String getErrorMessage(Response<?> response) {
        int code = response.code();
        if (code >= 200 && code < 300) {
            return "Something Wrong. Please Try Again.";
        }
        switch (code) {
            case 400:
                return "Bad request. Please check the details and try again.";
            case 401:
            case 403:
                return "You are not authorised. Please login again.";
            case 404:
                return "Requested data was not found on the server.";
            case 408:
                return "The server took too long to respond. Please try again.";
            default:
                if (code >= 500) {
                    return "Server error. Please try again later.";
                }
                return "Something Wrong. Please Try Again. (" + code + ")";
        }
    }

    /**
     * Returns the value unchanged when it is null or does not match fromPattern.
     */
    public static String convertDateFormat(String value, String fromPattern, String toPattern) {
        if (value == null) {
            return null;
        }
        try {
            Date date = new SimpleDateFormat(fromPattern, Locale.ENGLISH).parse(value);
            return new SimpleDateFormat(toPattern, Locale.ENGLISH).format(date);
        } catch (Exception e) {
            return value;
        }
    }

    public static String convertTimeFormat(String value, String fromPattern, String toPattern) {
        return convertDateFormat(value, fromPattern, toPattern);
    }

    public static String getCurrentTimestamp(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    /**
     * True when fromDate is not after toDate, so equal values pass. False when either does not
     * parse.
     */
    public static boolean datecomparision(String fromDate, String toDate, String pattern) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            return !format.parse(fromDate).after(format.parse(toDate));
        } catch (Exception e) {
            return false;
        }
    }

    public static void insertsharedpreference(PreferenceHelper sharedpreference, String key, String value) {
        sharedpreference.initPref();
        sharedpreference.SaveStringPref(key, value);
        sharedpreference.ApplyPref();
    }

    public static DatabaseHelper getHelper(Context context) {
        return OpenHelperManager.getHelper(context, DatabaseHelper.class);
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
