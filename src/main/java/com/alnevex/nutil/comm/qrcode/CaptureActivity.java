/*
 * Scans codes from the camera. onResume opens the camera and starts the preview on the surface,
 * and onPause releases it. Every preview frame goes to onPreviewFrame, which decodes the frame's
 * luminance with zxing. The handled flag makes sure only the first decoded result reaches
 * handleResult during each resume.
 */
package com.alnevex.nutil.comm.qrcode;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * A code scanner: the back camera's preview fills the screen, each preview frame is decoded with
 * zxing, and the first code found goes to handleResult once.
 */
public abstract class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private final MultiFormatReader reader = new MultiFormatReader();
    private SurfaceView preview;
    private Camera camera;
    /**
     * Set after the first successful decode and cleared in onResume. It keeps handleResult to one
     * call per resume.
     */
    private boolean handled;

    /** A code was read from the camera. */
    public abstract void handleResult(Result scanResult);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preview = new SurfaceView(this);
        setContentView(preview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a new scan.
        handled = false;
        try {
            // Camera.open returns null when there is no back-facing camera and throws when the
            // camera is unavailable. In either case no preview starts.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera != null) {
            camera.setPreviewCallback(this);
            preview.getHolder().addCallback(this);
            // When the activity resumes with its surface still alive, surfaceCreated will not fire
            // again, so it is called here directly.
            if (preview.getHolder().getSurface() != null && preview.getHolder().getSurface().isValid()) {
                surfaceCreated(preview.getHolder());
            }
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // The callback is cleared and the preview stopped before release, so no frame arrives
            // for a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // Removes the holder callback, so onResume's addCallback does not register it a second
        // time.
        preview.getHolder().removeCallback(this);
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The surface can appear after the camera failed to open.
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
        } catch (java.io.IOException e) {
            // If the display cannot be attached, the preview is not started, and no frames are
            // decoded.
            return;
        }
        camera.startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames that arrive after a result are ignored until the next resume.
        if (handled || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The default preview format stores the Y plane first. The source reads it over the full
        // frame, uncropped and unmirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            // handled is set before handleResult, so frames that arrive while the result is being
            // handled are skipped.
            handled = true;
            handleResult(result);
        } catch (ReaderException e) {
            // No code in this frame; wait for the next.
        } finally {
            // decodeWithState keeps state between calls, so the reader is reset after every
            // attempt, whether it found a code or not.
            reader.reset();
        }
    }
}
