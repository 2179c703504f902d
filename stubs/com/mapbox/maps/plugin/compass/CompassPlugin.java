// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry): CompassPlugin,
// the compass ornament. Nothing is drawn; the settings are kept.
// Positions are android.view.Gravity values, margins are in pixels.
package com.mapbox.maps.plugin.compass;

import android.view.Gravity;

public final class CompassPlugin {

    private boolean enabled = true;
    private int position = Gravity.TOP | Gravity.END;
    private float marginTop;
    private float marginRight;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public float getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(float marginTop) {
        this.marginTop = marginTop;
    }

    public float getMarginRight() {
        return marginRight;
    }

    public void setMarginRight(float marginRight) {
        this.marginRight = marginRight;
    }
}
