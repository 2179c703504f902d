/*
 * Abstract base for the app's fragments: onCreateView inflates layoutId(), calls initView,
 * initData with the context saved in onAttach, initListener and initNetworkChanged in that order,
 * then registers on the default EventBus, which onDestroy undoes. onResume writes the subclass's
 * simple name into the static CURRENT for the base event handler to compare against. It also keeps
 * two lazily built progress dialogs, one reused toast and click-listener helpers.
 */
package com.ixrotix.user.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixrotix.user.R;
import com.ixrotix.user.util.EventUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {
    /**
     * Comes from the runtime subclass, so each subclass has its own value to store in CURRENT.
     */
    public final String TAG = getClass().getSimpleName();

    public Context mContext;
    public ProgressDialog progressdialog;
    public ProgressDialog nonBackProgressDialog;

    public abstract void initNetworkChanged();


    /**
     * Static, so one value is shared by every fragment; it is only written in onResume and never
     * cleared, so it holds the tag of the fragment resumed most recently.
     */
    public static String CURRENT = "";

    public abstract int layoutId();

    public abstract void initView(View view);

    public abstract void initData(Context context);

    public void initListener() {

    }

    public void dismissProgress() {
        if (progressdialog != null) {
            progressdialog.dismiss();
        }
    }

    public void dismissNonBackProgress() {
        if (nonBackProgressDialog != null) {
            nonBackProgressDialog.dismiss();

        }
    }

    /**
     * Built once and reused; it keeps the dialog's default cancelable setting, so Back can close
     * it, unlike the non-back variant.
     */
    public void showProgress() {

        if (progressdialog == null) {
            progressdialog = new ProgressDialog(mContext);
        }
        progressdialog.setTitle(getString(R.string.sos_please_wait));
        progressdialog.setMessage(getString(R.string.sos_loading));

        progressdialog.show();
    }


    public void showNonBackProgress() {

        if (nonBackProgressDialog == null) {
            nonBackProgressDialog = new ProgressDialog(mContext);
        }
        // Set up and shown only when not already showing; setCancelable(false) stops Back and
        // outside taps from closing it.
        if (!nonBackProgressDialog.isShowing()){
            nonBackProgressDialog.setTitle(getString(R.string.sos_please_wait));
            nonBackProgressDialog.setMessage(getString(R.string.sos_loading));

            nonBackProgressDialog.setIndeterminate(false);
            nonBackProgressDialog.setCancelable(false);
            nonBackProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            nonBackProgressDialog.show();
            // Returning true consumes the search key so it doesn't reach the dialog; every other
            // key is left to default handling.
            nonBackProgressDialog.setOnKeyListener(new Dialog.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    // Swallow the search key
                    return keyCode == KeyEvent.KEYCODE_SEARCH;
                }
            });
        }


    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(layoutId(), container, false);
        initView(view);
        initData(mContext);
        initListener();
        initNetworkChanged();

        // Guarded because a subclass may already have registered itself inside initView, and
        // EventBus throws if the same subscriber registers twice; the check also covers a view
        // rebuilt while the fragment still exists.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);//加上判断
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onResume() {
        CURRENT = TAG;

        super.onResume();
    }

    public Toast toast;

    /**
     * One Toast is reused, so quick messages replace the text instead of queuing. If that fails,
     * as on a thread without a Looper, the fallback shows a fresh toast from the main thread.
     */
    @SuppressLint("ShowToast")
    public void showToast(String msg) {
        try {
            if (toast == null) {
                toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
            } else {
                toast.setText(msg);
            }
            toast.show();
        } catch (Exception ex) {
            ex.printStackTrace();
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show());
        }
    }


    public interface BaseFragmentNetworkChangedCallback {
        void run(boolean status, Network network, NetworkCapabilities networkCapabilities);
    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.remove("android:support:fragments");
        super.onSaveInstanceState(outState);

    }

    /**
     * lastClickTime starts at 0, so the first click always passes, and ignored clicks don't update
     * it, so each span is measured from the last accepted click: clicks at 5000, 5600 and 6100 ms
     * run, are skipped, and run.
     */
    public abstract class OnSingleClickListener implements View.OnClickListener {

        public long lastClickTime= 0;
        public abstract void onSingleClick(View v);

        @Override
        public void onClick(View v) {
            //  measure the time span between this click and the last click
            long now = System.currentTimeMillis();
            long span = now - lastClickTime;

            // ignore the click if the time between this click and the last click
            // is less than 1000ms.
            if (span < 1000) {
                return;
            }

            lastClickTime = now;
            onSingleClick(v);
        }
    }



    public abstract class OnMultiClickListener implements View.OnClickListener{

        public abstract void onMultiClick(View v);

        @Override
        public void onClick(View v){
            onMultiClick(v);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUtil event) {
        // Case-insensitive match against the last resumed tag, and the base body does nothing past
        // this check. It also gives every subclass a @Subscribe method, which EventBus needs for
        // the register in onCreateView to succeed.
        if (!(TAG.equalsIgnoreCase(CURRENT))){
            return;
        }

    }


}
