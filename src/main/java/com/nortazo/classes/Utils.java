package com.nortazo.classes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared helpers: account checks, network state, dialogs, dates, counts, HTML and colours.
 */
public class Utils {

    /**
     * Parsed with Locale.ENGLISH in the device's time zone. SimpleDateFormat is lenient by
     * default, so out-of-range fields roll over instead of failing.
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Group 1 is the 11 characters after youtu.be/, v=, /embed/, /v/ or /shorts/. The pattern has
     * no end boundary, so a longer run gives its first 11 characters.
     */
    public static final Pattern YOUTUBE_ID = Pattern.compile(
            "(?:youtu\\.be/|[?&]v=|/embed/|/v/|/shorts/)([A-Za-z0-9_-]{11})");

    /**
     * The app counts as expired unless the stored expiry date parses to a time after now; an
     * empty or unreadable date counts as expired.
     */
    public static boolean isAppExpired(String appExpiryDate) {
        try {
            Date expiry = new SimpleDateFormat(DATE_PATTERN, Locale.ENGLISH).parse(appExpiryDate);
            // An expiry equal to now already counts as expired.
            return !expiry.after(new Date());
        } catch (ParseException e) {
            return true;
        }
    }

    /**
     * True only when the stored "access_allow" flag of the user is "1".
     */
    public static boolean isAccessAllowed(Context context) {
        // Comparing from the literal side keeps a missing flag from throwing and makes it count as
        // not allowed.
        return "1".equals(context.getSharedPreferences("user", Context.MODE_PRIVATE).getString("access_allow", ""));
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null with no network. A network that is still connecting also
        // counts as unavailable.
        return info != null && info.isConnected();
    }

    public static void showAlertDialog(Context context, String title, String message, boolean cancelable) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void showCompleteProfileAlertMessageDialog(Activity activity, String title, String message) {
        showAlertDialog(activity, title, message, true);
    }

    public static void showAlertDialogForAccess(Activity activity, String title, String message) {
        showAlertDialog(activity, title, message, true);
    }

    public static boolean canResolveIntent(Activity activity, Intent intent) {
        // An empty list means startActivity with this intent would throw
        // ActivityNotFoundException.
        return !activity.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * The 11-character video id of a YouTube watch, short, embed or shorts link, or null.
     */
    public static String extractYoutubeId(Context context, String url) {
        // A null url matches nothing and gives null. find takes the first match anywhere in the
        // text.
        Matcher matcher = YOUTUBE_ID.matcher(url == null ? "" : url);
        return matcher.find() ? matcher.group(1) : null;
    }

    public static CharSequence convertDateIntoRelativeTimeString(Date date, Date now) {
        // The smallest unit is a minute, so differences below a minute are not shown in seconds.
        return DateUtils.getRelativeTimeSpanString(date.getTime(), now.getTime(), DateUtils.MINUTE_IN_MILLIS);
    }

    /**
     * Fallback for a date that did not parse as a full timestamp: a plain date is shown relative
     * to today, anything else as it came; a missing date shows nothing.
     */
    public static CharSequence checkAndConvertDateString(String date, String type) {
        // The server's text "null" is treated the same as a missing date.
        if (date == null || date.equals("null")) {
            return "";
        }
        try {
            // Only the leading yyyy-MM-dd part has to parse; any trailing text is ignored. The
            // result is shown in days, relative to the current time.
            Date day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date);
            return DateUtils.getRelativeTimeSpanString(day.getTime(), System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * A count as shown on a post: 950, 1.2K, 3.4M; a missing count is 0.
     */
    public static String format(Long count) {
        long value = count == null ? 0 : count;
        // Negative counts also fall here and are shown as they are.
        if (value < 1000) {
            return String.valueOf(value);
        }
        if (value < 1000000) {
            // Rounded to one place, so 1234 becomes "1.2K". The range test runs before rounding,
            // so 999950 becomes "1000.0K". Locale.ENGLISH keeps "." as the decimal mark.
            return String.format(Locale.ENGLISH, "%.1fK", value / 1000.0);
        }
        // For example, 2500000 becomes "2.5M".
        return String.format(Locale.ENGLISH, "%.1fM", value / 1000000.0);
    }

    public static Spanned fromHtml(String html) {
        // A null input becomes empty. Legacy mode separates block elements with blank lines, which
        // removeTrailingWhiteLines can trim.
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * The text without the blank lines and spaces that HTML conversion leaves at its end.
     */
    public static Spanned removeTrailingWhiteLines(Spanned text) {
        int end = text.length();
        // For "Text\n\n" (length 6), end stops at 4. An all-whitespace text ends at 0 and gives an
        // empty result.
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        // The spans inside the kept range are copied along with the text.
        return new SpannableStringBuilder(text, 0, end);
    }

    /**
     * Colours a card with a colour resource.
     */
    public static void setBackgroundColor(Context context, CardView cardView, int colorRes) {
        cardView.setCardBackgroundColor(ContextCompat.getColor(context, colorRes));
    }

    public static void setBackgroundDrawable(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
