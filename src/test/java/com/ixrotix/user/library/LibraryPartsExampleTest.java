/*
 * Runs two usage examples under Robolectric. The auth test performs every step first: verify code,
 * createUser, sign out, sign in, token, password reset and a final sign out. Only afterwards does
 * it assert, so any step that throws fails the test before the checks. All steps share one
 * AGConnectAuth instance whose current-user state carries from call to call. getCurrentUser is
 * read straight after createUser, so creating the user must leave it signed in. The navigator test
 * checks equals, hashCode and toString on two value records.
 */
package com.ixrotix.user.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.EmailUser;
import com.huawei.agconnect.auth.VerifyCodeSettings;
import com.huawei.agconnect.auth.internal.AGConnectAuthImpl;
import com.huawei.agconnect.auth.internal.server.AuthBackend;
import com.mapbox.navigator.Road;
import com.mapbox.navigator.RoadGraphVersionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's examples of the first commit's library parts, run as a caller would run them. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsExampleTest {

    @Test
    public void signInWithAnEmailAccount() {
        // README example: AGConnect sign-in with an e-mail account.
        AGConnectAuth auth = AGConnectAuth.getInstance();
        VerifyCodeSettings settings = new VerifyCodeSettings(1001, "en_US", 30);
        auth.requestVerifyCode("hiker@example.com", settings);
        // The code is read after requestVerifyCode and is used twice. createUser takes it here,
        // and it is reused at the end against a different address.
        String code = AuthBackend.lastVerifyCode("hiker@example.com");
        auth.createUser(new EmailUser("hiker@example.com", "Secret123", code));
        String uid = auth.getCurrentUser().getUid();
        auth.signOut();
        auth.signIn(new com.huawei.agconnect.auth.internal.a.c("hiker@example.com", "Secret123", null));
        // getToken(false) returns a task whose result is read at once with no waiting, so the
        // token must already be there when the call returns.
        String token = auth.getCurrentUser().getToken(false).getResult().getToken();
        // The reset uses a second, freshly requested code, read inline, rather than the one
        // createUser consumed.
        auth.requestVerifyCode("hiker@example.com", settings);
        auth.resetPassword("hiker@example.com", "Secret456", AuthBackend.lastVerifyCode("hiker@example.com"));
        auth.signOut();

        assertTrue(auth instanceof AGConnectAuthImpl);
        assertNotNull(uid);
        assertNotNull(token);
        // After signOut there is no current user, so getCurrentUser gives null.
        assertNull(auth.getCurrentUser());
        // The old password no longer signs in, the new one signs in the same account.
        assertEquals(AuthBackend.CODE_BAD_PASSWORD, ((AGCAuthException) auth.signIn(
                new com.huawei.agconnect.auth.internal.a.c("hiker@example.com", "Secret123", null)).getException()).getCode());
        assertTrue(auth.signIn(new com.huawei.agconnect.auth.internal.a.c("hiker@example.com", "Secret456", null)).isSuccessful());
        assertEquals(uid, auth.getCurrentUser().getUid());
        // Signed in, a second sign-in is refused without asking the server; no code was sent to the other address.
        assertEquals(5, ((AGCAuthException) auth.signIn(
                new com.huawei.agconnect.auth.internal.a.c("hiker@example.com", "Secret456", null)).getException()).getCode());
        auth.signOut();
        // The code requested for the first address must not create a user under another address.
        assertFalse(auth.createUser(new EmailUser("other@example.com", "Secret123", code)).isSuccessful());
    }

    @Test
    public void navigatorRecordsCompareAndPrint() {
        // README example: two navigator records, compared and printed.
        Road road = new Road("Tai Tam Road", null, null);
        RoadGraphVersionInfo graph = new RoadGraphVersionInfo("hk", "2024.1");

        // Equality is by value. Two records built from the same fields are equal and give the same
        // hashCode.
        assertEquals(new Road("Tai Tam Road", null, null), road);
        assertEquals(new Road("Tai Tam Road", null, null).hashCode(), road.hashCode());
        // Changing only the second field is enough to make the records unequal.
        assertNotEquals(new Road("Tai Tam Road", "https://shields/", null), road);
        // toString names each field in declaration order and prints null fields as the word null.
        assertEquals("[text: Tai Tam Road, imageBaseUrl: null, shield: null]", road.toString());
        assertNotEquals(new RoadGraphVersionInfo("hk", "2024.2"), graph);
        assertEquals("[dataset: hk, version: 2024.1]", graph.toString());
    }
}
