/*
 * Parses the request on the bridge thread, then on the UI thread asks the host (actionListener) to
 * start AddPhotoActivity with REQUEST_CODE. The callback reads the file named by the "picturepath"
 * extra with readBytes, Base64-encodes it behind a data: prefix and replies with the file name. A
 * cancelled result, a missing path or a failed read all reply null, so each delivered result gets
 * one reply.
 */
package mx.parking.ui.web.handlers;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.zaltelin.ui.AddPhotoActivity;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.parking.ui.web.ActivityResultCallback;
import mx.parking.ui.web.JsAction;

/**
 * showFileChooser: lets the user pick a photo (AddPhotoActivity) and answers it as
 * {data: "data:image/jpg;base64,...", name}; null when nothing was picked.
 */
public class FileChooserHandler extends JsAction {

    public static final int REQUEST_CODE = 6;

    @Override
    public void handle(String params) throws Exception {
        final JSONObject request = parse(params);
        final Intent intent = new Intent(activity, AddPhotoActivity.class);
        // startForResult works on the activity, so it is posted to the UI thread; request is final
        // so the later callback can use it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                actionListener.startForResult(intent, REQUEST_CODE, new ActivityResultCallback() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        // Needs RESULT_OK and non-null data; otherwise path stays null and the
                        // page gets null.
                        String path = resultCode == Activity.RESULT_OK && data != null
                                ? data.getStringExtra("picturepath") : null;
                        if (path == null || path.isEmpty()) {
                            reply(request, null);
                            return;
                        }
                        try {
                            File file = new File(path);
                            JSONObject result = new JSONObject();
                            // NO_WRAP leaves out line breaks, so the Base64 text stays one
                            // unbroken part of the data: string.
                            result.put("data", "data:image/jpg;base64,"
                                    + Base64.encodeToString(readBytes(file), Base64.NO_WRAP));
                            result.put("name", file.getName());
                            reply(request, result);
                        } catch (Exception e) {
                            e.printStackTrace();
                            reply(request, null);
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads the whole file into an array sized by file.length(). read may return fewer bytes than
     * asked, so it loops (a 10-byte file might come as 6 then 4 bytes) and stops early at the end
     * of the stream (-1).
     */
    public static byte[] readBytes(File file) throws IOException {
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        return data;
    }
}
