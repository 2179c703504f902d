/* Stand-in for the PreventKeyboardBlock library API the app calls (not served by any registry): keeps a view above the soft keyboard. */
package com.hyb.library;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * While registered, watches the activity's layout. When the visible window area (the part not
 * covered by the soft keyboard) ends above the bottom of the button view, the activity content
 * is moved up by the covered amount; when the keyboard goes, the content moves back.
 */
public class PreventKeyboardBlockUtil {

    private static PreventKeyboardBlockUtil instance;

    private final Activity activity;
    private View btnView;
    private ViewGroup contentView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private PreventKeyboardBlockUtil(Activity activity) {
        this.activity = activity;
    }

    /** One helper per activity: a call with another activity replaces the previous helper. */
    public static synchronized PreventKeyboardBlockUtil getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            if (instance != null) {
                instance.unRegister();
            }
            instance = new PreventKeyboardBlockUtil(activity);
        }
        return instance;
    }

    public PreventKeyboardBlockUtil setBtnView(View btnView) {
        this.btnView = btnView;
        return this;
    }

    public void register() {
        if (layoutListener != null) {
            return;
        }
        contentView = activity.findViewById(android.R.id.content);
        if (contentView == null) {
            return;
        }
        layoutListener = this::adjust;
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void unRegister() {
        if (contentView != null && layoutListener != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            contentView.setTranslationY(0f);
        }
        layoutListener = null;
        contentView = null;
    }

    private void adjust() {
        if (btnView == null || contentView == null) {
            return;
        }
        Rect visible = new Rect();
        contentView.getWindowVisibleDisplayFrame(visible);
        int rootHeight = contentView.getRootView().getHeight();
        // A visible area more than a quarter shorter than the window means the keyboard is up.
        boolean keyboardShown = rootHeight > 0 && rootHeight - visible.bottom > rootHeight / 4;
        if (!keyboardShown) {
            contentView.setTranslationY(0f);
            return;
        }
        int[] location = new int[2];
        btnView.getLocationInWindow(location);
        float untranslatedBottom = location[1] + btnView.getHeight() - contentView.getTranslationY();
        float covered = untranslatedBottom - visible.bottom;
        contentView.setTranslationY(covered > 0 ? -covered : 0f);
    }
}
