/*
 * Turns the device's ANDROID_ID secure setting into a UUID, using the telephony device id instead
 * when the setting equals one listed value. The same id string always gives the same UUID; with no
 * id, a random UUID is returned.
 */
package com.talrerio.android.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class AndroidSystemUtil
{
    
    public static UUID getDeviceUUID(Context context)
    {
        UUID output = null;
        
        final String uniqueId = Settings.Secure.getString(context
                .getContentResolver(), Settings.Secure.ANDROID_ID);
        
        try
        {
            // This ANDROID_ID value is not unique; fall back to the telephony device id
            String deviceId;
            if(uniqueId != null && uniqueId.equals("9774d56d682e549c"))
            {
                TelephonyManager manager = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE));              
                // A null device id here falls through to the random UUID below.
                deviceId = manager.getDeviceId();
            }
            else
            {
                deviceId = uniqueId;
            }
            
            if(deviceId != null)
            {
                // A name-based (MD5) UUID, so equal ids give equal UUIDs on every call.
                output = UUID.nameUUIDFromBytes(deviceId.getBytes("UTF8"));
            }
            else
            {
                // This fallback differs on each call, so it is not stable.
                output = UUID.randomUUID();
            }
            
            
            return(output);
        }
        catch(UnsupportedEncodingException e)
        {
            // The checked exception is rethrown unchecked, so callers need not declare it.
            throw new RuntimeException(e);
        }
    }
}
