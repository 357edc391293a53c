package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IWidgetService extends IInterface {

    /**
     * Declares no RemoteException, unlike ILauncherService.
     */
    void refresh();

    public static abstract class Stub extends Binder
            implements IWidgetService {

        /**
         * The stub is its own binder.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j) throws RemoteException {
            // Only refresh is dispatched. Other codes go to Binder's default handling.
            switch (i) {
                case INTERFACE_TRANSACTION:
                    parcel1.writeString(DESCRIPTOR);
                    break;
                case TRANSACTION_refresh: {
                    parcel.enforceInterface(DESCRIPTOR);
                    refresh();
                    parcel1.writeNoException();
                    break;
                }

                default:
                    return super.onTransact(i, parcel, parcel1, j);
            }
            return true;
        }

        public Stub() {
            // Registers this stub under DESCRIPTOR, so queryLocalInterface returns it to callers
            // in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Callers must send this token or enforceInterface rejects the call.
         */
        private static final String DESCRIPTOR = "app.selravio.launcher.IWidgetService";
        static final int TRANSACTION_refresh = 1;

    }

}
