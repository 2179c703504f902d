/*
 * Presents a non-cancelable bottom sheet that lists the user's emergency contacts fetched from the
 * server, with two buttons that close it. Each onResume calls contactList, which skips the request
 * when the stored user ID is 0 and otherwise replaces mList with the response and hands it to the
 * adapter. The network callbacks use the refresh layout and adapter, which onViewCreated creates
 * before onResume runs. Every subscription goes into a CompositeDisposable that is disposed in
 * onDestroy, so pending responses stop being delivered.
 */
package com.ixrotix.user.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.R;
import com.ixrotix.user.activity.EmergencyActivity;
import com.ixrotix.user.adapter.LandingAddEmergencyAdapter;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.application.MyApplication;
import com.ixrotix.user.bean.FriendBean;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.view.recycler_view_spaces_Item.RecyclerViewSpacesItemDecoration;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class LandingAddEmergencyFragment extends DialogFragment {
    public static final String TAG = LandingAddEmergencyFragment.class.getSimpleName();
    public SwipeRefreshLayout mRefreshLayout;
    public SwipeRecyclerView recyclerView;
    public LandingAddEmergencyAdapter landingAddEmergencyAdapter;
    public TextView btn_completed;
    public TextView btn_not_add;
    /**
     * Backing list for the adapter; contactList may swap it for the response's own list, so do not
     * hold another reference to it.
     */
    public List<FriendBean> mList = new ArrayList<>();
    /**
     * Collects each request's Disposable so that onDestroy can cancel all of them in one call.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A back press does not dismiss this dialog; the two buttons call dismiss().
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_landing_add_emergency);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The height is fixed at 490 dp, converted to pixels using the display metrics; at a
        // density of 2.0 that gives 980 px.
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 490, dm);
        // Dims the content behind the sheet by 0.7.
        layoutParams.dimAmount = 0.7f;

        window.setAttributes(layoutParams);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_landing_add_emergency, container, false);
        // A transparent window background lets only the inflated layout draw.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    @Override
    public void onDestroy() {
        // Cancels any request still in flight so its callbacks do not run on a destroyed fragment.
        mDisposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches every time the dialog resumes, including when returning from
        // EmergencyActivity, so the list reflects any changes made there.
        contactList();
    }

    public void contactList() {
        // With a user ID of 0, no request is made and the list keeps its current contents.
        if (0 == UserManager.getInstance().getUserID()) {
            return;
        }
        Api.getInstance(requireContext()).contactList(new BaseSingleObserver<BaseResponse<List<FriendBean>>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // On failure, the list is left unchanged and only the refresh spinner stops.
                NetworkError.error(requireContext(), e);
                mRefreshLayout.setRefreshing(false);
            }
            @Override
            public void onSuccessful(BaseResponse<List<FriendBean>> o) {
                BaseResponse<List<FriendBean>> baseResponse = (BaseResponse<List<FriendBean>>) o;
                // Clearing first means a null or empty response leaves an empty list rather than
                // stale contacts. A non-empty response replaces the reference itself, which is why
                // setData passes the new list to the adapter.
                mList.clear();
                if(baseResponse.getData() !=null && baseResponse.getData().size()>0) {
                    mList = baseResponse.getData();
                }
                landingAddEmergencyAdapter.setData(mList);
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Registered so that onDestroy can cancel this request.
                mDisposables.add(d);

            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        recyclerView = (SwipeRecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL,  false);
        landingAddEmergencyAdapter = new LandingAddEmergencyAdapter(mList);
        // Adds 8 of spacing above and below each item and none on either side, as applied by
        // RecyclerViewSpacesItemDecoration.
        RecyclerViewSpacesItemDecoration recyclerViewSpacesItemDecoration = new RecyclerViewSpacesItemDecoration(new HashMap<String, Integer>(){
            {
                put("top_decoration",8);
                put("bottom_decoration",8);
                put("left_decoration",0);
                put("right_decoration",0);
            }
        });
        recyclerView.addItemDecoration(recyclerViewSpacesItemDecoration);
        landingAddEmergencyAdapter.setOnMyEmergencyListener(new LandingAddEmergencyAdapter.OnMyEmergencyListener() {
            @Override
            public void onPushAddEmergencyClick(View view, int pos) {
                // Positions inside the contact list do nothing; any position at or past
                // mList.size(), for example pos 3 with 3 contacts, opens EmergencyActivity.
                if(pos < mList.size()) {

                } else {
                    Intent intent = new Intent(requireContext(), EmergencyActivity.class);
                    startActivity(intent);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        recyclerView.setItemViewSwipeEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(landingAddEmergencyAdapter);

        btn_completed = view.findViewById(R.id.btn_completed);
        btn_not_add = view.findViewById(R.id.btn_not_add);
        TextView tv_sos_my_contact_person_title = view.findViewById(R.id.tv_sos_my_contact_person_title);

        // Language codes containing "en" get the bold Sora font on the title and both buttons;
        // other languages keep the layout's font.
        if(Locale.getDefault().getLanguage().contains("en")) {
            Typeface typeface = ResourcesCompat.getFont(MyApplication.getContext(), R.font.sora_bold);
            tv_sos_my_contact_person_title.setTypeface(typeface);
            btn_completed.setTypeface(typeface);
            btn_not_add.setTypeface(typeface);
        }
        /**
         * 完成动作
         */
        btn_completed.setOnClickListener(v -> {
            dismiss();
        });

        // Like the completed button, this one only dismisses the dialog.
        btn_not_add.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * SwipeRefreshLayout下拉刷新监听。
     */
    public final SwipeRefreshLayout.OnRefreshListener mRefreshListener = () -> {
        // Pull-to-refresh only hides the spinner; contacts reload through onResume.
        mRefreshLayout.setRefreshing(false);
    };

}
