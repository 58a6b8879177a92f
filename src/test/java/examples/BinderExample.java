/*
 * Shows a binder round trip in one process between MarkerDelegateProxy and a MarkerDelegateStub
 * subclass: the proxy writes a request parcel and sends it with a transaction code, the stub's
 * handleTransaction fills the reply, and transactAndRead hands the reply back or throws the
 * exception written into it. Results are printed, not asserted.
 */
package examples;

import android.app.Application;
import android.os.Parcel;
import android.os.RemoteException;

import maps.descriptor.MarkerDelegateProxy;
import maps.descriptor.MarkerDelegateStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Plays the map service's part with a local marker stub and sends transactions to it through a
 * MarkerDelegateProxy. Run: mvn -q -B test -Dtest=BinderExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BinderExample {

  // Code 5 sets the title, 6 returns it; any other code answers with an exception in the reply.
  public static class Marker extends MarkerDelegateStub {
    public String title;

    @Override
    public boolean handleTransaction(int code, Parcel data, Parcel reply) {
      if (code == 5) {
        title = data.readString();
        reply.writeNoException();
      } else if (code == 6) {
        reply.writeNoException();
        reply.writeString(title);
      } else {
        reply.writeException(new IllegalArgumentException("unknown code " + code));
      }
      return true;
    }
  }

  @Test
  public void run() throws RemoteException {
    Marker stub = new Marker();
    // Prints whether asInterface returns the local stub itself.
    System.out.println("asInterface(stub) is the stub: " + (MarkerDelegateStub.asInterface(stub) == stub));
    MarkerDelegateProxy proxy = new MarkerDelegateProxy(stub);
    Parcel data = proxy.newRequestParcel();
    data.writeString("Galata Kulesi");
    // One-way call: no reply is read, the title is only stored in the stub.
    proxy.transactOneWay(data, 5);
    Parcel reply = proxy.transactAndRead(proxy.newRequestParcel(), 6);
    System.out.println("reply to code 6: " + reply.readString());
    // The reply is recycled once its string has been read.
    reply.recycle();
    try {
      // Code 9 reaches the else branch; the IllegalArgumentException written there is thrown by
      // transactAndRead and caught below.
      proxy.transactAndRead(proxy.newRequestParcel(), 9);
    } catch (IllegalArgumentException e) {
      System.out.println("code 9 threw: " + e);
    }
  }
}
