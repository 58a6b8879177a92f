/*
 * Tests the IMarkerDelegate binder pair, with BinderExample.Marker as the local stub and
 * MarkerDelegateProxy wrapped round it. A request parcel goes through the proxy to the stub and
 * data comes back in the reply. asInterface answers null, the stub itself or a new proxy,
 * depending on what it is given, and an exception the stub puts in the reply is thrown again at
 * the caller, for one-way calls too.
 */
package maps.descriptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.os.Binder;
import android.os.Parcel;

import examples.BinderExample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarkerDelegateTest {

  final BinderExample.Marker stub = new BinderExample.Marker();
  final MarkerDelegateProxy proxy = new MarkerDelegateProxy(stub);

  @Test
  public void proxyTransactionReachesLocalStubAndReplyComesBack() throws Exception {
    Parcel data = proxy.newRequestParcel();
    data.writeString("Galata");
    // The asserts tie code 5 to storing the string as the stub's title and code 6 to a reply that
    // carries it back.
    proxy.transactOneWay(data, 5);
    assertEquals("Galata", stub.title);
    Parcel reply = proxy.transactAndRead(proxy.newRequestParcel(), 6);
    assertEquals("Galata", reply.readString());
  }

  @Test
  public void asInterfaceGivesNullTheLocalStubOrAProxy() {
    assertNull(MarkerDelegateStub.asInterface(null));
    assertSame(stub, MarkerDelegateStub.asInterface(stub));
    Binder remote = new Binder();
    IMarkerDelegate wrapped = MarkerDelegateStub.asInterface(remote);
    assertEquals(MarkerDelegateProxy.class, wrapped.getClass());
    assertSame(remote, wrapped.asBinder());
  }

  @Test
  public void exceptionWrittenInTheReplyReachesTheCaller() {
    assertThrows(IllegalArgumentException.class, () -> proxy.transactAndRead(proxy.newRequestParcel(), 9));
    assertThrows(IllegalArgumentException.class, () -> proxy.transactOneWay(proxy.newRequestParcel(), 9));
  }
}
