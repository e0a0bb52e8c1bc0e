// Stand-in for the zxing-based barcode scanner screen (com.app.zxing.MipcaActivityCapture, the
// camera, a device), which no registry serves. It shows nothing; the scanned text (the result
// extra "result") comes from the host, which plays the camera.
package com.app.zxing;

import android.app.Activity;

/**
 * An empty Activity: unlike the zxing scanner screen it opens no camera and never sets a result
 * itself.
 */
public class MipcaActivityCapture extends Activity {
}
