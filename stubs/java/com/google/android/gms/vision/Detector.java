// Stand-in for Google Mobile Vision (play-services-vision, not served): a detector hands what it
// finds in camera frames to its processor.
package com.google.android.gms.vision;

import android.util.SparseArray;

public class Detector<T> {
    private final Object processorLock = new Object();
    /**
     * Nothing here hands detections to the processor; Mobile Vision's Detector does so from
     * receiveFrame, which this class does not have.
     */
    private Processor<T> processor;

    /** Replaces the processor; the previous one is released. */
    public void setProcessor(Processor<T> processor) {
        synchronized (processorLock) {
            if (this.processor != null) {
                this.processor.release();
            }
            this.processor = processor;
        }
    }

    public void release() {
        synchronized (processorLock) {
            if (processor != null) {
                processor.release();
                processor = null;
            }
        }
    }

    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }

    public static class Detections<T> {
        private final SparseArray<T> items;

        public Detections(SparseArray<T> items) {
            this.items = items;
        }

        public SparseArray<T> getDetectedItems() {
            return items;
        }
    }
}
