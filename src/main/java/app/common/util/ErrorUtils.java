package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.callback.ClearPrefsCallback;
import app.callback.RegisterCallback;
import app.callback.header.ApiRequest;
import app.net.model.Param;
import app.payment.model.BaseResponse;
import app.payment.model.ClientInfo;
import app.payment.model.PackageTracks;
import app.payment.model.TrackEvent;

import ir.lornelix.core.R;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Shared helpers of the library: the common screen frame, resource lookups, amount formatting,
 * error classification, registration and event tracking.
 */
public class ErrorUtils {

    public static final String PREF = "HILLA_PAY_PREF";
    public static final String TRACK_PREF = "HILLA_PAY_TRACK_PREF";
    public static final String REGISTERED = "HILLA_PAY_REGISTERED";
    public static final String API_KEY = "HILLA_PAY_API_KEY";
    public static final String ACTIVE = "HILLA_PAY_ACTIVE";
    public static final String SEPARATOR = "%_h_%";

    /**
     * Full-screen root over a dimmed background; a tap on it cancels (see applyStyles).
     */
    public static RelativeLayout createRoot(Context context) {
        RelativeLayout root = new RelativeLayout(context);
        root.setId(R.id.rlMainPage);
        root.setBackgroundResource(R.color.background_dim);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    public static RelativeLayout createContainer(Context context, int height) {
        RelativeLayout container = new RelativeLayout(context);
        container.setId(R.id.llMain);
        container.setBackgroundResource(R.color.main_background);
        container.setLayoutParams(centered(height));
        return container;
    }

    public static LinearLayout createContentLayout(Context context, int height) {
        LinearLayout content = new LinearLayout(context);
        content.setId(R.id.llMain);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundResource(R.color.main_background);
        content.setLayoutParams(centered(height));
        return content;
    }

    private static RelativeLayout.LayoutParams centered(int height) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        return params;
    }

    public static int getColor(Context context, int colorResId) {
        return context.getResources().getColor(colorResId, context.getTheme());
    }

    /**
     * A dimension resource in sp, the unit that TextView.setTextSize takes.
     */
    public static float getDimension(Context context, int dimenResId) {
        return context.getResources().getDimension(dimenResId) / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * The drawable with this name, or 0 when there is none.
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * Groups the digits by thousands, "1250000" gives "1,250,000"; null for null or non-numeric
     * input.
     */
    public static String formatAmount(String amount) {
        if (amount == null) return null;
        try {
            return new DecimalFormat("#,###").format(Long.parseLong(amount.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String toPersianDigits(String text) {
        StringBuilder result = new StringBuilder();
        for (char c : text.toCharArray()) {
            result.append(c >= '0' && c <= '9' ? (char) ('\u06F0' + c - '0') : c);
        }
        return result.toString();
    }

    /**
     * The corner radius in pixels for a configured curved size. "density" is xdpi/160, taken from
     * the physical horizontal dpi rather than the density bucket: on a 320 xdpi screen it is 2, so
     * a curved size of 20 gives a 40 px radius.
     */
    public static int curvedSizeToPx(Context context, int curvedSize) {
        float density = context.getResources().getDisplayMetrics().xdpi / 160f;
        return Math.round(curvedSize * density);
    }

    /**
     * "Network" when the server could not be reached, "Unknown" for any other error or none.
     */
    public static String classify(Throwable error) {
        if (error instanceof SocketException || error instanceof SocketTimeoutException
                || error instanceof UnknownHostException) {
            return "Network";
        }
        return "Unknown";
    }

    /**
     * Keeps the key and the tracking switch, then registers the app once.
     */
    public static void init(Context context, String apiKey, boolean active) {
        SharedPreferences preferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        preferences.edit().putString(API_KEY, apiKey).putBoolean(ACTIVE, active).apply();
        if (preferences.getBoolean(REGISTERED, false)) return;
        try {
            ApiRequest request = new ApiRequest(apiKey, context);
            ClientInfo info = new ClientInfo(String.valueOf(System.currentTimeMillis()), request.operatorName,
                    request.packageName, request.appVersion, request.sdkVersion);
            request.call.executeAsync("/register", BaseResponse.class, info, null, "POST", new RegisterCallback(context));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the event, then sends every saved event to the collection.
     */
    public static void track(Activity activity, String description, String action, String collectionName) {
        if (!activity.getSharedPreferences(PREF, Context.MODE_PRIVATE).getBoolean(ACTIVE, true)) return;
        SharedPreferences tracks = activity.getSharedPreferences(TRACK_PREF, Context.MODE_PRIVATE);
        tracks.edit().putString(action + SEPARATOR + System.currentTimeMillis(), description).commit();
        sendTracks(activity, tracks, collectionName);
    }

    public static void sendSavedTracks(Activity activity, SharedPreferences tracks) {
        sendTracks(activity, tracks, "hillapaysdk");
    }

    private static void sendTracks(Activity activity, SharedPreferences tracks, String collectionName) {
        List<TrackEvent> events = new ArrayList<>();
        for (Map.Entry<String, ?> entry : tracks.getAll().entrySet()) {
            String[] key = entry.getKey().split(Pattern.quote(SEPARATOR), 2);
            if (key.length == 2) events.add(new TrackEvent(key[0], String.valueOf(entry.getValue()), key[1]));
        }
        if (events.isEmpty()) return;
        String apiKey = activity.getSharedPreferences(PREF, Context.MODE_PRIVATE).getString(API_KEY, null);
        try {
            ApiRequest request = new ApiRequest(apiKey, activity);
            PackageTracks body = new PackageTracks(request.packageName, request.appVersion, request.sdkVersion, events);
            request.call.executeAsync("/track", BaseResponse.class, body,
                    Collections.singletonList(new Param("collection", collectionName)), "POST",
                    new ClearPrefsCallback(tracks, events, activity));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
