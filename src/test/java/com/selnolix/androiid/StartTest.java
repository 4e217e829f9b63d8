package com.selnolix.androiid;

import static org.junit.Assert.assertEquals;

import com.selnolix.androiid.Retrofit.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void backend() throws Exception {
        AppHost.backend();
    }

    @Test
    public void freshInstallLeadsToRegister() {
        assertEquals(Register.class, AppHost.launch().getClass());
    }

    @Test
    public void savedLoginLeadsToHome() {
        SharedPref.setMobile(RuntimeEnvironment.getApplication(), "9999999999");
        SharedPref.setPassword(RuntimeEnvironment.getApplication(), "demo");
        assertEquals(Home.class, AppHost.launch().getClass());
    }
}
