package com.talrerio.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Tests where AndroidSystemUtil takes the device UUID from
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidSystemUtilTest
{

    /**
     * The application the UUID is asked for
     */
    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * Sets ANDROID_ID
     *
     * @param androidId
     *          - the value, or null for none
     */
    private void setAndroidId(String androidId)
    {
        // A null value leaves ANDROID_ID without a value.
        Settings.Secure.putString(this.application.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
    }

    /**
     * An ANDROID_ID gives the same name-based UUID on each call
     */
    @Test
    public void androidIdGivesItsNameBasedUuid()
    {
        this.setAndroidId("a1b2c3d4e5f60718");
        // The expected value is UUID.nameUUIDFromBytes, the MD5-based version 3 UUID, over the
        // UTF-8 bytes of the id.
        UUID expected = UUID.nameUUIDFromBytes("a1b2c3d4e5f60718".getBytes(StandardCharsets.UTF_8));

        assertEquals(expected, AndroidSystemUtil.getDeviceUUID(this.application));
        // A second call must give the same UUID.
        assertEquals(expected, AndroidSystemUtil.getDeviceUUID(this.application));
    }

    /**
     * The shared ANDROID_ID gives way to the telephony device id
     */
    @Test
    public void sharedAndroidIdFallsBackToTheTelephonyDeviceId()
    {
        // According to the test's description, this value is the shared ANDROID_ID and is passed
        // over in favour of the telephony id.
        this.setAndroidId("9774d56d682e549c");
        // Grants READ_PHONE_STATE so the telephony device id can be read.
        shadowOf(this.application).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(this.application.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");

        assertEquals(UUID.nameUUIDFromBytes("356938035643809".getBytes(StandardCharsets.UTF_8)),
                AndroidSystemUtil.getDeviceUUID(this.application));
    }

    /**
     * With no id at all each call gives a new random UUID
     */
    @Test
    public void noIdGivesARandomUuid()
    {
        this.setAndroidId(null);

        // Two calls differ, so with no id the random UUID is not kept from one call to the next.
        assertNotEquals(AndroidSystemUtil.getDeviceUUID(this.application), AndroidSystemUtil.getDeviceUUID(this.application));
    }
}
