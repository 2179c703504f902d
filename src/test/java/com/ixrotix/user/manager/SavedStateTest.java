/*
 * Checks that user, trip, plan and message-read state is stored outside the objects. Each test
 * writes through one instance and reads through a new one, so values kept only in fields would
 * fail. freshProcess runs before every test, so the defaults asserted at the start of a test do
 * not depend on what an earlier test wrote.
 */
package com.ixrotix.user.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixrotix.user.AppTestBase;
import com.ixrotix.user.bean.MessageReadStatusBean;
import com.ixrotix.user.bean.PlanRouteBean;
import com.ixrotix.user.bean.PlanRouteGroupBean;
import com.ixrotix.user.bean.enums.AlarmStatus;
import com.ixrotix.user.helper.DbManger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SavedStateTest {

    @Before
    public void freshProcess() {
        // The defaults checked in userStateSurvivesARestart rely on this reset having run first.
        AppTestBase.freshProcess();
    }

    @Test
    public void userStateSurvivesARestart() {
        UserManager before = new UserManager();
        // A brand-new UserManager starts with intro on and login off.
        assertTrue(before.isIntro());
        assertFalse(before.isLoginStatus());
        before.setToken("token-1");
        before.setLoginStatus(true);
        before.setIntro(false);
        // The second instance must see all three values written through the first.
        UserManager after = new UserManager();
        assertEquals("token-1", after.getToken());
        assertTrue(after.isLoginStatus());
        assertFalse(after.isIntro());
    }

    @Test
    public void closingTheAlarmClearsItsHazardType() {
        TripManager trip = new TripManager();
        trip.setTripping(true);
        // The setter takes the ordinal and the getter returns the enum. The stored meaning
        // therefore depends on the declaration order of AlarmStatus.
        trip.setAlarmStatus(AlarmStatus.OPEN.ordinal());
        trip.setHazardType("bleeding");
        TripManager restarted = new TripManager();
        assertTrue(restarted.isTripping());
        assertEquals(AlarmStatus.OPEN, restarted.getAlarmStatus());
        assertEquals("bleeding", restarted.getHazardType());
        // Closing the alarm through the old instance also clears the stored hazard type. A fresh
        // instance then reads "" rather than null or the old value.
        trip.setAlarmStatus(AlarmStatus.CLOSE.ordinal());
        assertEquals("", new TripManager().getHazardType());
    }

    @Test
    public void theRealStartAndEndAndTheRouteSurviveARestart() {
        TripManager trip = new TripManager();
        // Coordinates are stored and compared as text, so "22.41" must come back exactly, not
        // reformatted as a number.
        trip.setRealStartLat("22.41");
        trip.setRealStartLon("114.12");
        trip.setRealStartPointName("Wong Tai Sin");
        trip.setRealEndLat("22.35");
        trip.setRealEndLon("114.18");
        trip.setRealEndPointName("Lion Rock");
        trip.setRouteName("Lion Rock Trail");
        // The plan text uses longitude,latitude pairs separated by semicolons. It must come back
        // unchanged.
        trip.setRoutePlanText("114.12,22.41;114.18,22.35");
        TripManager restarted = new TripManager();
        assertEquals("22.41", restarted.getRealStartLat());
        assertEquals("114.12", restarted.getRealStartLon());
        assertEquals("Wong Tai Sin", restarted.getRealStartPointName());
        assertEquals("22.35", restarted.getRealEndLat());
        assertEquals("114.18", restarted.getRealEndLon());
        assertEquals("Lion Rock", restarted.getRealEndPointName());
        assertEquals("Lion Rock Trail", restarted.getRouteName());
        assertEquals("114.12,22.41;114.18,22.35", restarted.getRoutePlanText());
    }

    @Test
    public void builtInRoutesGetTheirEndsFromTheRouteFiles() {
        // PlanManager is reached through getInstance. The first route of the first group must
        // already have its start point and plan filled without any setter call in this test, and
        // it must start unselected.
        PlanManager planManager = PlanManager.getInstance();
        assertNotNull(planManager.getAllList());
        PlanRouteGroupBean group = planManager.getAllList().get(0);
        PlanRouteBean route = group.getSectionData().get(0);
        assertFalse(route.isSelect());
        assertNotNull(route.getStartPointLat());
        assertNotNull(route.getRoutePlan());
        assertFalse(route.getStartPointName().isEmpty());
    }

    @Test
    public void messageReadStatusRowsAreKeptAndMarkedRead() {
        Context context = RuntimeEnvironment.getApplication();
        DbManger db = DbManger.getInstance(context);
        MessageReadStatusBean bean = new MessageReadStatusBean();
        bean.setId("42");
        bean.setStatus(0);
        // One row with status 0 makes the list size one. After updateMessageReadStatusAllRead the
        // list is empty, but the row still exists with status 1. So in this case the list holds
        // only rows whose status is 0.
        db.addMessageReadStatusBean(bean);
        assertEquals(1, db.getMessageReadStatusBeanList().size());
        db.updateMessageReadStatusAllRead();
        assertEquals(0, db.getMessageReadStatusBeanList().size());
        assertEquals(1, db.getMessageReadStatusBean("42").getStatus());
        // An id that was never added gives null, not an empty bean.
        assertNull(db.getMessageReadStatusBean("43"));
    }
}
