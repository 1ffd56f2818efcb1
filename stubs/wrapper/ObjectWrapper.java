// Stand-in for the ads SDK's object wrapper: carries an object across binder calls as a Binder.
package wrapper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public final class ObjectWrapper extends Binder implements IInterface {
    public final Object a;

    public ObjectWrapper(Object value) {
        this.a = value;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
