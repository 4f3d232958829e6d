/*
 * Forwards SurfaceTexture frame-available callbacks to one of two owners. Each constructor fixes a
 * kind tag and the target, and onFrameAvailable switches on the tag to pick the cast and the
 * static call.
 */
package app.listener;

import android.graphics.SurfaceTexture;

import com.google.android.exoplayer2.video.spherical.SceneRenderer;

import org.webrtc.SurfaceTextureHelper;

public final class FrameAvailableDispatcher implements SurfaceTexture.OnFrameAvailableListener {
    public final int kind;
    public final Object target;

    public FrameAvailableDispatcher(SceneRenderer target) {
        this.kind = 0;
        this.target = target;
    }

    public FrameAvailableDispatcher(SurfaceTextureHelper target) {
        this.kind = 1;
        this.target = target;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        switch (this.kind) {
            case 0:
                SceneRenderer.a((SceneRenderer)this.target, surfaceTexture);
                return;
            // Any kind other than 0 lands here, and the constructors only ever set 1, so target is
            // then always a SurfaceTextureHelper.
            default:
                SurfaceTextureHelper.a((SurfaceTextureHelper)this.target, surfaceTexture);
                return;
        }
    }
}
