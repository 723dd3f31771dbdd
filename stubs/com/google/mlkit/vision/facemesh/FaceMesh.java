/*
 * Plain stand-in for ML Kit's FaceMesh (see FaceMeshDetection): a found face's bounding box.
 */
package com.google.mlkit.vision.facemesh;

import android.graphics.Rect;

public final class FaceMesh {
    private final Rect boundingBox;

    FaceMesh(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
