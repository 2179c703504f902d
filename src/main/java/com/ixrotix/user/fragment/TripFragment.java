/*
 * Lists the user's trips in a swipe-to-refresh RecyclerView and routes taps on them. The add
 * button and a row's detail open AddTripActivity, and the start button hands the row's TripBean to
 * the host through ChangeListener. The list is fetched in initData, on each pull to refresh and on
 * each "refreshTripList" EventBus event; the fragment registers on the bus in initView and
 * unregisters in onDestroy. Each answer replaces data outright and gives it to the adapter, so the
 * row positions the adapter reports always index into data.
 */
package com.ixrotix.user.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.R;
import com.ixrotix.user.activity.AddTripActivity;
import com.ixrotix.user.adapter.TripAdapter;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.bean.FastAlarmTaskBean;
import com.ixrotix.user.bean.TripBean;
import com.ixrotix.user.bean.TripListBean;
import com.ixrotix.user.util.EventUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The trips tab: the planned and past trips (GET app/trip/list), pull to refresh, add a trip, open
 * one to edit it, or start it, which the host activity does on the map tab.
 */
public class TripFragment extends BaseFragment {
    /**
     * tripList always asks for page 1 with this size, so at most 50 trips are listed.
     */
    public static final int PAGE_SIZE = 50;

    public SwipeRefreshLayout mRefreshLayout;
    public RecyclerView recyclerView;
    public TextView noTrip;
    public TripAdapter tripAdapter;
    /**
     * Replaced, not refilled, on each answer; the click handlers read it by adapter position, so
     * it must be the list the adapter holds.
     */
    public List<TripBean> data = new ArrayList<>();
    /**
     * Stays null when the host context does not implement ChangeListener; the start button then
     * does nothing.
     */
    public ChangeListener listener;

    /**
     * The host activity: shows the map tab and starts a trip there.
     */
    public interface ChangeListener {
        void setChange(TripBean tripBean);

        void historyTripQuickStartRequest(FastAlarmTaskBean bean);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ChangeListener) {
            listener = (ChangeListener) context;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_trip;
    }

    @Override
    public void initView(View view) {
        // EventBus refuses a second registration of the same subscriber, so this call pairs with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.journey);
        noTrip = view.findViewById(R.id.tv_state);
        LinearLayout addTrip = view.findViewById(R.id.ll_add_trip);
        tripAdapter = new TripAdapter(data, mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(tripAdapter);
        // Pull to refresh reloads page 1; both tripList callbacks stop the spinner.
        mRefreshLayout.setOnRefreshListener(this::tripList);
        addTrip.setOnClickListener(v -> startActivity(new Intent(mContext, AddTripActivity.class)));
        tripAdapter.setOnDetailClickListener((v, position) -> {
            Intent intent = new Intent(mContext, AddTripActivity.class);
            // The tapped row's TripBean goes to the same editor the add button opens, under the
            // "detail" key.
            intent.putExtra("detail", (Serializable) data.get(position));
            startActivity(intent);
        });
        tripAdapter.setOnStartTripClickListener((v, position) -> {
            if (listener != null) {
                listener.setChange(data.get(position));
            }
        });
    }

    @Override
    public void initData(Context context) {
        tripList();
    }

    @Override
    public void initNetworkChanged() {
    }

    public void tripList() {
        Api.getInstance(mContext).getTripList(new BaseSingleObserver<BaseResponse<TripListBean>>() {
            @Override
            public void onSuccessful(BaseResponse<TripListBean> response) {
                mRefreshLayout.setRefreshing(false);
                // A missing body and missing rows both become an empty list, so the adapter never
                // gets null.
                List<TripBean> rows = response.getData() != null ? response.getData().getRows() : null;
                data = rows != null ? rows : new ArrayList<>();
                tripAdapter.setData(data);
                // The empty-state text shows exactly when the list is empty, for example when the
                // answer has zero rows.
                noTrip.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // On error the list already shown stays as it was; only the spinner stops and the
                // error is reported.
                mRefreshLayout.setRefreshing(false);
                NetworkError.error(mContext, e);
            }
        }, 1, PAGE_SIZE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUtil eventUtil) {
        // Events without a push bean, and events of any other type, are ignored.
        if (eventUtil.getPushBean() != null && "refreshTripList".equals(eventUtil.getPushBean().getType())) {
            tripList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
