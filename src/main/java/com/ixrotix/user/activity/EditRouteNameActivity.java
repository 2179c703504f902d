/*
 * Screen where the user names a route being created or edited; the route itself is held in the
 * PlanManager singleton. The title and prefilled name depend on PlanManager's bean. With no bean,
 * the field offers a my_journey name stamped with the current date, hour and minute. Otherwise it
 * shows the bean's name, with that stamp appended when the create type is "0". The next button
 * goes to AlarmFirstAidClickListener with 1. Leaving the screen for good clears PlanManager's
 * beans, and any result carrying data finishes it.
 */
package com.ixrotix.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixrotix.user.R;
import com.ixrotix.user.bean.EditRouteRowBean;
import com.ixrotix.user.fragment.AlarmFirstAidClickListener;
import com.ixrotix.user.manager.PlanManager;
import com.ixrotix.user.util.InputFilterUtil;
import com.ixrotix.user.util.TimeUtil;

//编辑路径头信息
public class EditRouteNameActivity extends BaseActivity {


    public EditText et_name;
    public TextView tv_next;
    public boolean enterType;


    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_edit_route_name;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

    }

    @Override
    public String initTitle() {
        return PlanManager.getInstance().getBean() != null ? getString(R.string.edit_route) : getString(R.string.create_route);
    }

    @Override
    @SuppressLint("WrongViewCast")
    public void initView() {
        et_name = (EditText) findViewById(R.id.et_name);
        et_name.setFilters(InputFilterUtil.filterNoEmoji(50));
        tv_next = (TextView) findViewById(R.id.tv_next);
    }


    @Override
    public void initData() {
        super.initData();
        EditRouteRowBean bean = PlanManager.getInstance().getBean();
        if (bean != null) {
            //创建类型为0时名字后追加当前时间
            if ("0".equals(bean.getRouteCreateType())) {
                // For example, a type "0" bean named Ride fills the field with Ride, one space,
                // then TimeUtil's current date-hour-minute stamp.
                String name = bean.getName() + " " + TimeUtil.getCurrentDateHourMinute();
                et_name.setText(name);
            } else {
                et_name.setText(bean.getName());
            }
            // enterType is read only when a bean exists, so for a new route it stays false.
            enterType = getIntent().getBooleanExtra("enterType", false);

            Log.e("UserInfoActivity", "initData: " + enterType);
        } else {
            // %s %s joins the my_journey text and the current stamp with one space, the same
            // layout used for a type "0" name.
            et_name.setText(String.format("%s %s", getString(R.string.my_journey), TimeUtil.getCurrentDateHourMinute()));
        }
    }

    @Override
    public void initListener() {
        et_name.addTextChangedListener(new EditRouteNameActivity$1());
        tv_next.setOnClickListener(new AlarmFirstAidClickListener(this, 1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // PlanManager is a singleton. Clearing both beans here keeps the next screen from seeing a
        // stale bean, which would make initTitle show the edit title. A screen re-created by a
        // configuration change keeps them.
        if (!isChangingConfigurations()) {
            PlanManager.getInstance().setBean(null);
            PlanManager.getInstance().setGpxBean(null);
        }
        Log.i("UserInfoActivity", "onDestroy: UserInfoActivity");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any non-null result data finishes this screen whatever the request and result codes are.
        // A result with null data leaves the screen open.
        if (data != null) {
            //结束编辑界面
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
