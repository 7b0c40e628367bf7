/*
 * Opens two change-device view models against the local HTTP server. One belongs to a user whose
 * answer is an empty list, the other to a user with two devices. Only the non-empty list is
 * expected to be posted to devices. The server stops in finally, even when an assertion fails.
 */
package com.solvelin.bsmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static unnamed.Screens.settle;
import static unnamed.Screens.waitFor;

import com.solvelin.bsmonitoring.viewmodel.ChangeDeviceViewModel;
import com.solvelin.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.RetrofitClient;
import unnamed.Screens;
import unnamed.UserSession;

/** The device list of the change-device screen, requested when the screen is created. */
@RunWith(RobolectricTestRunner.class)
public class ChangeDeviceTest {
    @Test
    public void theUsersDevicesArePostedAndAnEmptyListIsNot() throws Exception {
        StubServer server = new StubServer();
        RetrofitClient.setBaseUrl(server.start());
        try {
            // The request for u1003 is made first, and its answer is expected to be an empty list.
            UserSession.setUserId("u1003");
            ChangeDeviceViewModel none = Screens.viewModel(Screens.activity(), ChangeDeviceViewModel.class);
            UserSession.setUserId("u1001");
            ChangeDeviceViewModel vm = Screens.viewModel(Screens.activity(), ChangeDeviceViewModel.class);
            waitFor(() -> vm.devices.getValue() != null);
            assertEquals(2, vm.devices.getValue().size());
            assertEquals("SN24050001", vm.devices.getValue().get(0).getDeviceId());
            assertEquals("CGM-C3D4", vm.devices.getValue().get(1).getDeviceName());
            // the empty answer for u1003 was asked first; give it time to land
            settle(200);
            assertNull(none.devices.getValue());
        } finally {
            server.stop();
        }
    }
}
