// Stand-in for com.google.ar.core.Config (ARCore is not served here and needs an AR device). It is a stand-in:
// it only holds the settings the app sets.
package com.google.ar.core;

public class Config {

    public enum UpdateMode {
        BLOCKING,
        LATEST_CAMERA_IMAGE
    }

    private AugmentedImageDatabase augmentedImageDatabase;
    private UpdateMode updateMode = UpdateMode.BLOCKING;

    public Config(Session session) {
    }

    public AugmentedImageDatabase getAugmentedImageDatabase() {
        return augmentedImageDatabase;
    }

    public void setAugmentedImageDatabase(AugmentedImageDatabase augmentedImageDatabase) {
        this.augmentedImageDatabase = augmentedImageDatabase;
    }

    public UpdateMode getUpdateMode() {
        return updateMode;
    }

    public void setUpdateMode(UpdateMode updateMode) {
        this.updateMode = updateMode;
    }
}
