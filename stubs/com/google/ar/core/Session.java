// Stand-in for com.google.ar.core.Session (ARCore is not served here and needs an AR device). It is a stand-in:
// creating one fails as on a phone without AR support.
package com.google.ar.core;

import android.content.Context;

import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;

public class Session {

    public Session(Context context) throws UnavailableDeviceNotCompatibleException {
        // Always throws, so no Session is ever made and the other methods here never run.
        throw new UnavailableDeviceNotCompatibleException();
    }

    public void configure(Config config) {
    }

    /** There is no AR camera to open. */
    public void resume() throws CameraNotAvailableException {
        throw new CameraNotAvailableException();
    }

    public void pause() {
    }

    public void setCameraTextureName(int textureId) {
    }

    public void setDisplayGeometry(int displayRotation, int widthPx, int heightPx) {
    }

    /** There is no AR camera to give a frame. */
    public Frame update() throws CameraNotAvailableException {
        throw new CameraNotAvailableException();
    }

    public void close() {
    }
}
