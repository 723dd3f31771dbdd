/*
 * Plain stand-in for ML Kit's FaceMeshDetectorOptions (see FaceMeshDetection): the stand-in only
 * finds bounding boxes, whatever the use case.
 */
package com.google.mlkit.vision.facemesh;

public final class FaceMeshDetectorOptions {
    public static final int BOUNDING_BOX_ONLY = 0;

    private FaceMeshDetectorOptions() {}

    public static final class Builder {
        public Builder setUseCase(int useCase) {
            return this;
        }

        public FaceMeshDetectorOptions build() {
            return new FaceMeshDetectorOptions();
        }
    }
}
