/*
 * Each method builds one intent and passes it to start, which catches ActivityNotFoundException
 * and shows the given message as a short toast instead of crashing.
 */
package hc;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * The intents the settings screen sends out: this app's store page, an e-mail, a text to share.
 * When no app takes one, a toast says so.
 */
public class IntentHelper {

    public static void openStorePage(Context context) {
        // The market: scheme with this app's package name asks a store app for its details page.
        Uri marketUri = Uri.parse("market://details?id=" + context.getPackageName());
        start(context, new Intent(Intent.ACTION_VIEW, marketUri), "You don't have Google Play installed");
    }

    public static void sendEmail(Context context, String to, String subject, String body) {
        // The mailto: uri limits ACTION_SENDTO to e-mail apps, and the address is also put in
        // EXTRA_EMAIL as a one-element array.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        start(context, intent, "No e-mail app installed");
    }

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Wrapping the intent in a chooser with a null title lets the user pick a target every
        // time.
        start(context, Intent.createChooser(intent, null), "No app to share with");
    }

    public static void start(Context context, Intent intent, String noAppMessage) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, noAppMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
