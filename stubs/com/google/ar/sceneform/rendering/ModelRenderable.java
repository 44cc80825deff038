// Stand-in for com.google.ar.sceneform.rendering.ModelRenderable (Sceneform is not served here and needs a 3D renderer). It is a stand-in:
// loading a model always fails, as there is no renderer.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.net.Uri;

import java.util.concurrent.CompletableFuture;

public class ModelRenderable extends Renderable {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Uri source;

        public Builder setSource(Context context, Uri source) {
            this.source = source;
            return this;
        }

        /**
         * Ignored in this stub, like setAsyncLoadEnabled; build fails whatever they are set to.
         */
        public Builder setIsFilamentGltf(boolean isFilamentGltf) {
            return this;
        }

        public Builder setAsyncLoadEnabled(boolean asyncLoadEnabled) {
            return this;
        }

        /** A future that completes exceptionally: there is no renderer to load the model. */
        public CompletableFuture<ModelRenderable> build() {
            CompletableFuture<ModelRenderable> result = new CompletableFuture<>();
            result.completeExceptionally(new UnsupportedOperationException("No renderer to load " + source));
            return result;
        }
    }
}
