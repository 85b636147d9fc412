// Stand-in for the VR video widget. There is no VR renderer here: nothing is drawn or played,
// every load reports an error, and a tap on the view reaches the listener's onClick.
package com.google.vr.sdk.widgets.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;

public class VrVideoView extends View {

    private VrVideoEventListener listener;

    public VrVideoView(Context context) {
        this(context, null);
    }

    public VrVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    public void setEventListener(VrVideoEventListener listener) {
        this.listener = listener;
    }

    public void loadVideo(Uri uri, Options options) throws IOException {
        if (listener != null) {
            listener.onLoadError("No VR video renderer: " + uri);
        }
    }

    public void playVideo() {
    }

    public void pauseVideo() {
    }

    public void seekTo(long positionMs) {
    }

    /** No video is ever loaded, so the position is 0. */
    public long getCurrentPosition() {
        return 0;
    }

    /** No video is ever loaded, so the duration is 0. */
    public long getDuration() {
        return 0;
    }

    public void setVolume(float volume) {
    }

    public void setInfoButtonEnabled(boolean enabled) {
    }

    public void setFullscreenButtonEnabled(boolean enabled) {
    }

    public void setStereoModeButtonEnabled(boolean enabled) {
    }

    public void pauseRendering() {
    }

    public void resumeRendering() {
    }

    public void shutdown() {
    }

    /** How to read the video; the stand-in reads none. */
    public static class Options {
    }
}
