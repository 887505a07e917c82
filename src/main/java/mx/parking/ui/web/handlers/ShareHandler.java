/*
 * Joins content and url with one space into the share text, uses title as the subject and chooser
 * title, then shows the chooser on the UI thread.
 */
package mx.parking.ui.web.handlers;

import android.content.Intent;

import org.json.JSONObject;

import mx.parking.ui.web.JsAction;

/**
 * share: shares the page's title, text and link ("title", "content", "url") through the apps
 * that take text; the callback gets true.
 */
public class ShareHandler extends JsAction {

    @Override
    public void handle(String params) throws Exception {
        JSONObject request = parse(params);
        String title = request.optString("title");
        StringBuilder text = new StringBuilder(request.optString("content"));
        String url = request.optString("url");
        // For example, content "Hi" and url "u" give "Hi u"; with no content the text is just "u",
        // and with no url just the content.
        if (!url.isEmpty()) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(url);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        // An empty title falls back to a fixed chooser label.
        final Intent chooser = Intent.createChooser(send, title.isEmpty() ? "分享" : title);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(chooser);
            }
        });
        // Sent right after the chooser is posted, before it shows, so true only says that sharing
        // was requested; it arrives as the string "true".
        reply(request, true);
    }
}
