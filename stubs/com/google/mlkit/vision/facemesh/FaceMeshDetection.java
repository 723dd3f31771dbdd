/*
 * Plain stand-in for ML Kit's face-mesh detection (com.google.mlkit:face-mesh-detection), which the
 * registry does not serve and whose model cannot be had: it finds one face per frame, boxed around
 * the pixels whose brightness stands apart from the frame's border. See FaceMeshDetector.
 */
package com.google.mlkit.vision.facemesh;

public final class FaceMeshDetection {
    private FaceMeshDetection() {}

    public static FaceMeshDetector getClient(FaceMeshDetectorOptions options) {
        return new FaceMeshDetector();
    }
}
