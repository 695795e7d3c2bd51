// Stand-in for Google Mobile Vision (play-services-vision, not served): runs the device camera's
// preview into a surface. It opens the camera through android.hardware.Camera; where there is no
// camera (as under Robolectric) start fails with a RuntimeException, which the scanner shows as
// its no-camera dialog.
package com.google.android.gms.vision;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraSource {
    private final Object cameraLock = new Object();
    private final Detector<?> detector;
    private final int previewWidth;
    private final int previewHeight;
    private final float fps;
    private final boolean autoFocus;
    private Camera camera;

    private CameraSource(Detector<?> detector, int previewWidth, int previewHeight, float fps, boolean autoFocus) {
        this.detector = detector;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        this.fps = fps;
        this.autoFocus = autoFocus;
    }

    public CameraSource start(SurfaceHolder holder) throws IOException {
        synchronized (cameraLock) {
            if (camera != null) {
                return this;
            }
            if (Camera.getNumberOfCameras() == 0) {
                throw new RuntimeException("No camera on this device");
            }
            Camera opened = Camera.open();
            Camera.Parameters parameters = opened.getParameters();
            // The requested size and fps are set exactly as given, whereas Mobile Vision picks the
            // nearest ones the camera supports; Camera.setParameters throws a RuntimeException for
            // values the camera does not support.
            parameters.setPreviewSize(previewWidth, previewHeight);
            parameters.setPreviewFpsRange((int) (fps * 1000), (int) (fps * 1000));
            if (autoFocus) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            opened.setParameters(parameters);
            opened.setPreviewDisplay(holder);
            // No preview callback is set, so no frame ever reaches the detector, whereas Mobile
            // Vision feeds each preview frame to it on its own thread.
            opened.startPreview();
            camera = opened;
            return this;
        }
    }

    public void stop() {
        synchronized (cameraLock) {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }
    }

    /** Stops the camera and releases the detector the frames went to. */
    public void release() {
        synchronized (cameraLock) {
            stop();
            detector.release();
        }
    }

    public static class Builder {
        private final Detector<?> detector;
        private int previewWidth = 1024;
        private int previewHeight = 768;
        private float fps = 30.0f;
        private boolean autoFocus;

        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            this.previewWidth = width;
            this.previewHeight = height;
            return this;
        }

        public Builder setRequestedFps(float fps) {
            this.fps = fps;
            return this;
        }

        public Builder setAutoFocusEnabled(boolean autoFocus) {
            this.autoFocus = autoFocus;
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector, previewWidth, previewHeight, fps, autoFocus);
        }
    }
}
