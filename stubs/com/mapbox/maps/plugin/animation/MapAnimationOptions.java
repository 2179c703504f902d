// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry):
// MapAnimationOptions and its Builder: the duration and listener of a camera animation.
package com.mapbox.maps.plugin.animation;

import android.animation.Animator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MapAnimationOptions {

    private final Long duration;
    private final Animator.AnimatorListener animatorListener;

    private MapAnimationOptions(Builder builder) {
        this.duration = builder.duration;
        this.animatorListener = builder.animatorListener;
    }

    /**
     * In milliseconds, or null for the plugin's default.
     */
    @Nullable
    public Long getDuration() {
        return duration;
    }

    @Nullable
    public Animator.AnimatorListener getAnimatorListener() {
        return animatorListener;
    }

    public static final class Builder {
        private Long duration;
        private Animator.AnimatorListener animatorListener;

        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder animatorListener(@Nullable Animator.AnimatorListener animatorListener) {
            this.animatorListener = animatorListener;
            return this;
        }

        @NonNull
        public MapAnimationOptions build() {
            return new MapAnimationOptions(this);
        }
    }
}
