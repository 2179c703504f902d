// Stand-in for the Mapbox Maps SDK v10 API the app calls (not served by any registry): ScaleBarPlugin,
// the scale bar ornament. Nothing is drawn; the settings are kept.
// Positions are android.view.Gravity values, margins are in pixels.
package com.mapbox.maps.plugin.scalebar;

import android.view.Gravity;

public final class ScaleBarPlugin {

    private boolean enabled = true;
    private int position = Gravity.TOP | Gravity.START;
    private float marginLeft;
    private float marginBottom;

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

    public float getMarginLeft() {
        return marginLeft;
    }

    public void setMarginLeft(float marginLeft) {
        this.marginLeft = marginLeft;
    }

    public float getMarginBottom() {
        return marginBottom;
    }

    public void setMarginBottom(float marginBottom) {
        this.marginBottom = marginBottom;
    }
}
