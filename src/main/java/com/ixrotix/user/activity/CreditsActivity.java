/*
 * Screen that lists credit groups. initView reads third_list.txt through JsonDataUtil as JSON text
 * and parses it with fastjson into ThirdGroupBean items. It shows them in a vertical
 * SwipeRecyclerView through ThirdGroupAdapter, followed by an empty footer view. initData loads
 * nothing further.
 */
package com.ixrotix.user.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.ixrotix.user.R;
import com.ixrotix.user.adapter.ThirdGroupAdapter;
import com.ixrotix.user.application.MyApplication;
import com.ixrotix.user.bean.ThirdGroupBean;
import com.ixrotix.user.util.JsonDataUtil;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

public class CreditsActivity extends BaseActivity {

    public SwipeRecyclerView recyclerView;
    public List<ThirdGroupBean> thirdGroupBeanList;

    @Override
    public String initTitle() {
        isHaveBack = true;
        return getString(R.string.me_edit_license_title);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_credits;
    }

    @Override
    public void initView() {
        String route_list = JsonDataUtil.getJson(MyApplication.getContext(), "third_list.txt");
        thirdGroupBeanList = JSON.parseArray(route_list, ThirdGroupBean.class);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        ThirdGroupAdapter adapter = new ThirdGroupAdapter(mContext, thirdGroupBeanList);
        recyclerView.setAdapter(adapter);
        // The footer is inflated with the list as parent so it gets the list's layout params.
        // attachToRoot is false so it is not attached twice, because addFooterView attaches it.
        View inflate = getLayoutInflater().inflate(R.layout.item_footer_empty, recyclerView,false);
        recyclerView.addFooterView(inflate);
    }

    @Override
    public void initData() {
    }

}
