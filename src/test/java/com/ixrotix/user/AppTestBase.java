package com.ixrotix.user;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.stubserver.RescueServer;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.api.NetworkRequestInfo;
import com.ixrotix.user.activity.BaseActivity;
import com.ixrotix.user.helper.DbManger;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.service.LogService;
import com.ixrotix.user.util.ActivityUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Shared set-up of the job tests: the manifest's start-up providers, which the platform creates before any
 * screen, and the app pointed at a fresh replacement server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected RescueServer server;

    @Before
    public void startProvidersAndServer() {
        freshProcess();
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class, "com.ixrotix.user.firebaseinitprovider");
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "com.ixrotix.user.androidx-startup");
        // Robolectric's MediaPlayer plays any source as a one-second clip (the captcha sound, the alarm tones).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        server = RescueServer.start();
        Api.updateServer(RuntimeEnvironment.getApplication(), server.baseUrl());
    }

    /** Robolectric keeps static fields from test to test: the database, the screens' shared dialogs and the invitations shown
     * start again as in a new process, and the screens of earlier tests no longer listen on the EventBus. */
    public static void freshProcess() {
        EventBus.getDefault().removeAllStickyEvents();
        for (Activity screen : new ArrayList<>(ActivityUtil.getInstance().activityStack)) {
            if (EventBus.getDefault().isRegistered(screen)) {
                EventBus.getDefault().unregister(screen);
            }
        }
        ActivityUtil.getInstance().activityStack.clear();
        BaseActivity.renewDialog = null;
        BaseActivity.alarmMessageSuccessDialog = null;
        BaseActivity.noNetworkAlarmMessageDialog = null;
        BaseActivity.alarmDialog = null;
        BaseActivity.tmpFriendBeanList.clear();
        DbManger.instance = null;
        DbManger.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs the given phone in on the server and hands its token to the app, as Login2Activity does. */
    protected void signIn(String areaCode, String phone) {
        UserManager.getInstance().setToken(server.loginAs(areaCode, phone));
        UserManager.getInstance().setLoginStatus(true);
        NetworkRequestInfo.updateToken();
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        assertNotNull(activity.getWindow().getDecorView());
        return activity;
    }

    /** The platform reports the active network as validated, over that transport (NetworkCapabilities.TRANSPORT_*):
     * the app counts an unvalidated network as offline. */
    protected static NetworkCapabilities validatedNetwork(int transport) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(transport);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        return capabilities;
    }

    protected static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), Activity.class);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (the answers of the network calls arrive on it) until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        idle();
    }

    /** Makes a request through the app's Api, as another phone would, and waits for its answer's data. */
    protected static <T> T answer(String what, Consumer<BaseSingleObserver<BaseResponse<T>>> request) {
        AtomicReference<BaseResponse<T>> answer = new AtomicReference<>();
        request.accept(new BaseSingleObserver<BaseResponse<T>>() {
            @Override
            public void onSuccessful(BaseResponse<T> response) {
                answer.set(response);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                fail(what + ": " + e);
            }
        });
        waitFor(what, () -> answer.get() != null);
        return answer.get().getData();
    }

    /** Runs the LogService requests the app started, as the platform's IntentService would. */
    protected static void runLogService() {
        Intent log;
        while ((log = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (LogService.class.getName().equals(log.getComponent().getClassName())) {
                Robolectric.buildIntentService(LogService.class, log).create().handleIntent();
            }
        }
    }

    /** Runs the LogService requests the app started; the entry reaches the server. */
    protected void logged(String entry) {
        runLogService();
        waitFor("the log entry " + entry, () -> server.logs().stream().anyMatch(line -> line.contains(entry)));
    }

    /** The first text view, in the view or below it, that shows the text. */
    protected static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
