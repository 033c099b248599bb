/*
 * Checks that ErrorMessages maps a server reason it knows to a readable string and passes an
 * unknown reason through unchanged.
 */
package net.solreren.wecare.bitmap;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErrorMessagesTest {

    @Test
    public void translatesKnownReasonAndKeepsUnknownOne() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("This watch does not exist.", ErrorMessages.getErrorMessage(context, "imei not exists"));
        // A reason with no mapping comes back exactly as given, so the user still sees something.
        assertEquals("some new reason", ErrorMessages.getErrorMessage(context, "some new reason"));
    }
}
