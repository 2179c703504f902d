package com.ixrotix.basenetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.AppDataErrorHandler;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResponseHandlingTest {

    private static BaseResponse<Object> response(int code, String message) {
        BaseResponse<Object> response = new BaseResponse<>();
        response.setCode(code);
        response.setMessage(message);
        return response;
    }

    @Test
    public void onlyCodeZeroPassesTheDataCheck() throws Exception {
        BaseResponse<Object> ok = response(0, "ok");
        assertSame(ok, new AppDataErrorHandler().apply(ok));
        ExceptionHandle.ServerException e = assertThrows(ExceptionHandle.ServerException.class,
                () -> new AppDataErrorHandler().apply(response(10001, "login expired")));
        assertEquals(10001, e.code);
        assertEquals("login expired", e.message);
    }

    @Test
    public void transportErrorsMapToLocalCodesWithTheirText() {
        Locale.setDefault(Locale.US);
        Context app = RuntimeEnvironment.getApplication();
        ExceptionHandle.ResponeThrowable timeout = ExceptionHandle.handleException(new SocketTimeoutException(), app);
        assertEquals(ExceptionHandle.ERROR.TIMEOUT_ERROR, timeout.code);
        assertEquals(app.getString(R.string.TIMEOUT_ERROR_EN), timeout.message);
        assertEquals(ExceptionHandle.ERROR.UnknownHost_ERROR, ExceptionHandle.handleException(new UnknownHostException(), app).code);
        assertEquals(ExceptionHandle.ERROR.IOException, ExceptionHandle.handleException(new IOException(), app).code);
        ExceptionHandle.ResponeThrowable server = ExceptionHandle.handleException(new ExceptionHandle.ServerException("busy", 40003), app);
        assertEquals(40003, server.code);
        assertEquals("busy", server.message);
    }

    @Test
    public void observerWrapsOtherErrorsAndTracksTheNetwork() {
        ExceptionHandle.ResponeThrowable[] received = new ExceptionHandle.ResponeThrowable[1];
        Object[] data = new Object[1];
        BaseSingleObserver<String> observer = new BaseSingleObserver<String>() {
            @Override
            public void onSuccessful(String s) {
                data[0] = s;
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                received[0] = e;
            }
        };
        observer.onError(new IllegalStateException("boom"));
        assertEquals(ExceptionHandle.ERROR.UNKNOWN, received[0].code);
        assertFalse(BaseSingleObserver.haveNetwork);
        assertNull(data[0]);
        observer.onSuccess("fine");
        assertEquals("fine", data[0]);
        assertTrue(BaseSingleObserver.haveNetwork);
    }
}
