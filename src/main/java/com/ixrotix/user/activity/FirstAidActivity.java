/*
 * Builds a two-column first-aid menu from a bundled JSON asset picked by the device language. The
 * first two sections of that array each become a full-width header bean (itemType 0) followed by
 * their entries (itemType 1), all added in order to mList. The adapter and the span lookup both
 * read mList by position, so its order is the display order. Tapping an entry opens
 * FirstAidDetailActivity with that entry's type and title.
 */
package com.ixrotix.user.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixrotix.user.R;
import com.ixrotix.user.adapter.FirstAidAdapter;
import com.ixrotix.user.application.MyApplication;
import com.ixrotix.user.bean.FirstAidBean;
import com.ixrotix.user.util.DeviceUtil;
import com.ixrotix.user.util.JsonDataUtil;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

/**
 * description ：急救列表
 */
public class FirstAidActivity extends BaseActivity {

    public SwipeRecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    /**
     * Raw list mixing header and entry FirstAidBeans; getSpanSize casts every element to
     * FirstAidBean, so nothing else may be added.
     */
    public ArrayList mList = new ArrayList();
    public FirstAidAdapter firstAidAdapter;

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_first_aid;
    }

    @Override
    public String initTitle() {
        isHaveBack = true;
        return getString(R.string.sos_first_aid_btn_title);
    }

    @Override
    public void initView() {
        String json_path;
        // 根据不同的语言，取不同的文件
        switch (DeviceUtil.getLanguage()) {
            case "en-US":
                json_path="first_aid/first_aid_list_en.json";
                break;
            case "zh-CN":
                json_path="first_aid/first_aid_list_sc.json";
                break;
            case "ZH-MO":
                json_path="first_aid/first_aid_list_tc.json";
                break;
            default:
                json_path="first_aid/first_aid_list_en.json";
        }

        // Reads the chosen asset as text and parses it as a JSON array whose elements are the
        // sections.
        JSONArray jsonArray = JSON.parseArray(JsonDataUtil.getJson(MyApplication.getContext(),json_path));

        gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.recyclerView);

        // 从返回的json取值
        JSONObject jsonObject = jsonArray.getJSONObject(0);
        FirstAidBean mFirstAidBean = new FirstAidBean();
        mFirstAidBean.setTitle(jsonObject.getString("sectionName"));
        mFirstAidBean.setItemType(0);
        mList.add(mFirstAidBean);
        JSONArray dataJsonArray = jsonObject.getJSONArray("sectionData");
        for (int n = 0; n < dataJsonArray.size(); n++) {
            // Each entry is turned back into a string and parsed into a FirstAidBean, then marked
            // as an item.
            FirstAidBean firstAidBean = JSON.parseObject(dataJsonArray.getString(n), FirstAidBean.class);
            firstAidBean.setItemType(1);
            mList.add(firstAidBean);
        }
        // 取第二组数据
        jsonObject = jsonArray.getJSONObject(1);
        mFirstAidBean = new FirstAidBean();
        mFirstAidBean.setTitle(jsonObject.getString("sectionName"));
        mFirstAidBean.setItemType(0);
        mList.add(mFirstAidBean);
        dataJsonArray = jsonObject.getJSONArray("sectionData");
        for (int n = 0; n < dataJsonArray.size(); n++) {
            FirstAidBean firstAidBean = JSON.parseObject(dataJsonArray.getString(n), FirstAidBean.class);
            firstAidBean.setItemType(1);
            mList.add(firstAidBean);
        }

        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Headers span both columns and entries one. Example: a section with 3 entries gives a
        // header row, a row of two, then a row with one entry, since the next header needs a full
        // row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                FirstAidBean bean = (FirstAidBean) mList.get(i);
                return bean.getItemType()==0?2:1;
            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);
        firstAidAdapter = new FirstAidAdapter(mList,mContext);
        recyclerView.setAdapter(firstAidAdapter);

        // Passes the tapped bean's type and title, which the detail screen reads for its URL and
        // title bar.
        firstAidAdapter.setFirstAidAdapterListener(itemBean -> {
            Intent intent = new Intent(mContext,FirstAidDetailActivity.class);
            intent.putExtra("type",itemBean.getType());
            intent.putExtra("title",itemBean.getTitle());
            startActivity(intent);
        });
        // Clearing the creator and listener leaves the list with no swipe menus.
        recyclerView.setSwipeMenuCreator(null);
        recyclerView.setOnItemMenuClickListener(null);
        // Inflated against recyclerView without attaching, so the footer gets the list's layout
        // params before addFooterView adds it.
        View inflate = getLayoutInflater().inflate(R.layout.item_footer_empty, recyclerView, false);
        recyclerView.addFooterView(inflate);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initNetworkChanged() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
