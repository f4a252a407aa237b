/*
 * Checks the model lookups of DeviceModelTable: whether a model string or a scanned device's name
 * counts as E2-class, which model a product code or a reported DeviceInfo type gives, and how
 * model families match. The last test also checks the multi-sport flag of EzonWatchUtils'
 * per-model profiles.
 */
package com.zalvelio.sportwatch.ble.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalvelio.protocbuf.entity.DeviceInfo;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceModelTableTest {

    /**
     * Builds a search result with no device and a fixed signal strength of -50, so that the cases
     * below differ only in the device name.
     */
    private static BluetoothDeviceSearchResult named(String name) {
        return new BluetoothDeviceSearchResult(null, name, -50);
    }

    @Test
    public void handshakeAndFeatureAnswersFollowTheModelInTheName() {
        // E2-class watches take the protobuf handshake and the G-result features; older ones do not.
        assertTrue(DeviceModelTable.isE2Device("958H"));
        assertFalse(DeviceModelTable.isE2Device("E1H"));
        assertFalse(DeviceModelTable.isE2Device("X9"));
        assertTrue(DeviceModelTable.isE2Device(named("E2_0A1B")));
        assertFalse(DeviceModelTable.isE2Device(named("S2_0A1B")));
        // A result whose name is null gives false rather than an exception.
        assertFalse(DeviceModelTable.isE2Device(named(null)));
    }

    @Test
    public void realTypeComesFromTheCodeOrTheReportedType() {
        assertEquals("E2", DeviceModelTable.modelForProductCode("EZON0206"));
        assertEquals("E1I", DeviceModelTable.modelForProductCode("EZON0301"));
        // A product code missing from the table gives null.
        assertNull(DeviceModelTable.modelForProductCode("EZON9999"));
        // The reported type decides the model even when the second argument names another one.
        // Type E2 with "958" gives "E2", and T968H with "E2" gives "968H".
        assertEquals("E2", DeviceModelTable.modelForType(DeviceInfo.DT.E2, "958"));
        assertEquals("968H", DeviceModelTable.modelForType(DeviceInfo.DT.T968H, "E2"));
        assertEquals("958", DeviceModelTable.modelForType(DeviceInfo.DT.ZT_958, "958"));
    }

    @Test
    public void familiesMatchByPrefix() {
        assertTrue(DeviceModelTable.isE1HFamily("E1HR"));
        assertFalse(DeviceModelTable.isE1IFamily("E1H"));
        // A null model gives false rather than an exception.
        assertFalse(DeviceModelTable.isS6Model(null));
        // Each model with several sports reports it on its own profile.
        for (String model : new String[]{"E1HR", "E1I", "C1", "C1B"}) {
            // The profile that EzonWatchUtils returns for each of these models must have
            // hasMultiSport set.
            assertTrue(EzonWatchUtils.getDeviceStruct(model).hasMultiSport);
        }
    }
}
