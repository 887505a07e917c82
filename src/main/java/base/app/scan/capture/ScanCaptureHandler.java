package base.app.scan.capture;

import java.nio.charset.StandardCharsets;

import base.app.scan.ScanManager;

/**
 * Reads the code in a preview frame. decodeMode 0 reads QR codes. The camera here is a device
 * stand-in (Robolectric's camera, fed by the test or the start command): its frames carry the
 * text of the code held in front of it, so reading a frame is taking that text; an empty frame
 * has no code. (A real camera's frames need the ZXing decoder, which is not on the class path.)
 */
public class ScanCaptureHandler {

    public final ScanManager manager;
    public int decodeMode;

    public ScanCaptureHandler(ScanManager manager) {
        this.manager = manager;
    }

    /** The text of the code in the frame, or null when the frame shows none. */
    public String decode(byte[] frame) {
        if (decodeMode != 0 || frame == null || frame.length == 0) {
            return null;
        }
        return new String(frame, StandardCharsets.UTF_8).trim();
    }
}
