/*
 * A permission dialog that keeps track of which AppPermissionUtil permission it concerns across
 * recreation. onSaveInstanceState stores permissionEnum under the "permissionEnum" key, and
 * onCreate reads it back before onCreateView runs. The restored value is therefore what
 * onCreateView passes to the inherited checked method, after it builds the view with initView and
 * initListener.
 */
package com.ixrotix.user.view;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrotix.user.util.AppPermissionUtil;

public class UserMapLocationPermissionDialogFragment extends PermissionDialogFragment {
    public AppPermissionUtil.AppPermissionEnum permissionEnum;


    /**
     * Used by the framework on recreation; permissionEnum then comes from the saved state in
     * onCreate.
     */
    public UserMapLocationPermissionDialogFragment() {
    }

    public UserMapLocationPermissionDialogFragment(AppPermissionUtil.AppPermissionEnum permissionEnum) {
        this.permissionEnum = permissionEnum;
    }

    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container);
        initListener(view);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        checked(permissionEnum);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            permissionEnum = (AppPermissionUtil.AppPermissionEnum) savedInstanceState.getSerializable("permissionEnum");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("permissionEnum", permissionEnum);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Changing this after the view is built does not call checked again; the value takes effect on
     * the next onCreateView and is included in saved state.
     */
    public void setPermissionEnum(AppPermissionUtil.AppPermissionEnum permissionEnum) {
        this.permissionEnum = permissionEnum;
    }
}
