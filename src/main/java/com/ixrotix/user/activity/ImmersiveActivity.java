/*
 * Runs a screen with the status bar and navigation bar hidden. It puts them back into hidden mode
 * whenever the system reports that the status bar is showing again. The content view is set
 * directly in onCreate, after the base call.
 */
package com.ixrotix.user.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixrotix.user.R;

public class ImmersiveActivity extends BaseActivity {
    public View decorView;

    @Override
    public int setLayoutResourceID() {
        return 0;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_immersive);

//      初始化布局
        decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION//隐藏navbar
                | View.SYSTEM_UI_FLAG_FULLSCREEN//隐藏状态栏
        );
//      注册布局改变监听
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Only the fullscreen bit is checked. When it is cleared, for example after the
                // bars are swiped in, both flags are set again. A change that leaves it set does
                // nothing.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION//隐藏navbar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN//隐藏状态栏
                    );

                }
            }
        });
    }
}
