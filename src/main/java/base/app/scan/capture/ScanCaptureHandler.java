/*
 * Decodes one preview frame into text, with a new reader per call limited to QR codes. Any mode
 * other than 0, a null frame, or a frame shorter than width*height returns null at once. A frame
 * with no readable code also gives null, so null always means nothing was read.
 */
package base.app.scan.capture;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;

import base.app.scan.ScanManager;

/**
 * Reads the code in a camera preview frame (NV21, its luminance plane first) with ZXing.
 * decodeMode 0 reads QR codes.
 */
public class ScanCaptureHandler {

    public final ScanManager manager;
    public int decodeMode;

    public ScanCaptureHandler(ScanManager manager) {
        this.manager = manager;
    }

    /** The text of the code in the frame of the given preview size, or null when the frame shows none. */
    public String decode(byte[] frame, int width, int height) {
        // Only the luminance plane is needed, so 640x480 requires at least 307200 bytes; longer
        // NV21 frames pass.
        if (decodeMode != 0 || frame == null || frame.length < width * height) {
            return null;
        }
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(Collections.singletonMap(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE)));
        try {
            // The whole frame is the crop and is not mirrored. It is binarized, then decoded with
            // the QR-only hints set above; ReaderException covers frames where no code is found.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
