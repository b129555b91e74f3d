/*
 * Hands zzg a local Binder in place of a remote service, so each call goes through real Parcel
 * transactions, and checks the values that three calls return.
 */
package com.google.android.gms.internal.ads_identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZzgTest {
    private static final String TOKEN = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    /** The service side: checks the token and answers getId (1), the tracking flag (2) and 6. */
    static class Service extends Binder {
        boolean sent;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // enforceInterface throws when the request does not carry TOKEN, so such a call never
            // reaches a branch.
            data.enforceInterface(TOKEN);
            // Every reply starts with the no-exception marker before its value.
            reply.writeNoException();
            if (code == 1) {
                reply.writeString("ad-id-42");
            } else if (code == 2) {
                sent = data.readInt() != 0;
                reply.writeInt(1);
            } else {
                // Any code other than 1 and 2 answers 1 for 6 and 0 for the rest.
                reply.writeInt(code == 6 ? 1 : 0);
            }
            return true;
        }
    }

    @Test
    public void proxyMakesEachTransactionAndReadsTheReply() throws Exception {
        Service service = new Service();
        zzg proxy = new zzg(service);
        assertEquals("ad-id-42", proxy.getId());
        assertTrue(proxy.U());
        assertTrue(proxy.j(false));
        // sent is set only in the code 2 branch, from the int read after the token.
        assertTrue(service.sent);
    }
}
