package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: the standard player, with a cover view
 * (the thumb) shown until playback starts and again after release. It has no controls of its
 * own; subclasses add their child views.
 */
public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    private View thumbImageView;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the cover view, filling the player behind the subclass's views. */
    public void setThumbImageView(View view) {
        if (thumbImageView != null) {
            removeView(thumbImageView);
        }
        thumbImageView = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            view.setVisibility(isInPlayingState() ? GONE : VISIBLE);
        }
    }

    /** Starts playing the URL given to setUp. */
    public void startPlayLogic() {
        prepareVideo();
    }

    @Override
    public void onPrepared() {
        if (thumbImageView != null) {
            thumbImageView.setVisibility(GONE);
        }
        super.onPrepared();
    }

    @Override
    public void release() {
        super.release();
        if (thumbImageView != null) {
            thumbImageView.setVisibility(VISIBLE);
        }
    }
}
