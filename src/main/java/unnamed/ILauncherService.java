package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface identified by DESCRIPTOR. Stub and Proxy must agree on every transaction code
 * and on the order of values in each parcel, or each side reads the wrong data.
 */
public interface ILauncherService extends IInterface {

    void setTitle(String s) throws RemoteException;

    String getTitle() throws RemoteException;

    void setLabels(String s, String s1) throws RemoteException;

    String getTheme() throws RemoteException;

    List getHiddenItems() throws RemoteException;

    List getPinnedItems() throws RemoteException;

    void reset() throws RemoteException;

    String getStatus() throws RemoteException;

    boolean isEnabled() throws RemoteException;

    void setCallback(IBinder ibinder) throws RemoteException;

    int getState() throws RemoteException;

    void setColor(int i) throws RemoteException;

    int getCount() throws RemoteException;

    void setPosition(int i) throws RemoteException;

    String getLabel() throws RemoteException;

    void setTheme(String s) throws RemoteException;

    void refresh() throws RemoteException;

    /**
     * Server side: subclasses implement the methods, including asBinder. Unlike
     * IWidgetService.Stub, this constructor does not call attachInterface. So queryLocalInterface
     * finds nothing here, and asInterface wraps even a same-process stub in a Proxy.
     */
    public static abstract class Stub extends Binder
            implements ILauncherService {

        /**
         * A null binder gives null. A local object registered for DESCRIPTOR is returned directly.
         * Anything else gets a Proxy that marshals each call through transact.
         */
        public static ILauncherService asInterface(IBinder ibinder) {
            if (ibinder == null) {
                return null;
            }
            IInterface iinterface = ibinder.queryLocalInterface(DESCRIPTOR);
            if (iinterface != null && (iinterface instanceof ILauncherService)) {
                return (ILauncherService) iinterface;
            } else {
                return new Proxy(ibinder);
            }
        }

        /**
         * Each case checks the caller's token, reads the arguments in the order the Proxy wrote
         * them, and runs the method. It writes the no-exception marker before any result, because
         * the Proxy calls readException before reading the value.
         */
        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int i1) throws RemoteException {
            switch (i) {
                // Answers a descriptor query and checks no token.
                case INTERFACE_TRANSACTION:
                    parcel1.writeString(DESCRIPTOR);
                    break;
                case TRANSACTION_setTitle: {
                    // enforceInterface throws SecurityException when the caller's token differs
                    // from DESCRIPTOR, so the method never runs.
                    parcel.enforceInterface(DESCRIPTOR);
                    setTitle(parcel.readString());
                    parcel1.writeNoException();
                    break;
                }
                case TRANSACTION_getTitle: {
                    parcel.enforceInterface(DESCRIPTOR);
                    String s = getTitle();
                    parcel1.writeNoException();
                    parcel1.writeString(s);
                    break;
                }
                case TRANSACTION_setLabels: {
                    parcel.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the first string read becomes s,
                    // matching the write order in Proxy.setLabels.
                    setLabels(parcel.readString(), parcel.readString());
                    parcel1.writeNoException();
                    break;
                }
                case TRANSACTION_getTheme: {
                    parcel.enforceInterface(DESCRIPTOR);
                    String s1 = getTheme();
                    parcel1.writeNoException();
                    parcel1.writeString(s1);
                    break;
                }
                case TRANSACTION_getHiddenItems: {
                    parcel.enforceInterface(DESCRIPTOR);
                    List list = getHiddenItems();
                    parcel1.writeNoException();
                    // The raw List must hold only Strings for writeStringList. A null list is
                    // written as length -1, which createStringArrayList turns back into null.
                    parcel1.writeStringList(list);
                    break;
                }
                case TRANSACTION_getPinnedItems: {
                    parcel.enforceInterface(DESCRIPTOR);
                    List list1 = getPinnedItems();
                    parcel1.writeNoException();
                    parcel1.writeStringList(list1);
                    break;
                }
                case TRANSACTION_reset: {
                    parcel.enforceInterface(DESCRIPTOR);
                    reset();
                    parcel1.writeNoException();
                    break;
                }
                case TRANSACTION_getStatus: {
                    parcel.enforceInterface(DESCRIPTOR);
                    String s2 = getStatus();
                    parcel1.writeNoException();
                    parcel1.writeString(s2);
                    break;
                }
                case TRANSACTION_isEnabled: {
                    parcel.enforceInterface(DESCRIPTOR);
                    boolean flag = isEnabled();
                    parcel1.writeNoException();
                    // Booleans cross as an int, 1 or 0. Proxy.isEnabled treats any non-zero value
                    // as true.
                    int j;
                    if (flag) {
                        j = 1;
                    } else {
                        j = 0;
                    }
                    parcel1.writeInt(j);
                    break;
                }
                case TRANSACTION_setCallback: {
                    parcel.enforceInterface(DESCRIPTOR);
                    // Null is passed through when the caller sent a null binder.
                    setCallback(parcel.readStrongBinder());
                    parcel1.writeNoException();
                    break;
                }
                case TRANSACTION_getState: {
                    parcel.enforceInterface(DESCRIPTOR);
                    int k = getState();
                    parcel1.writeNoException();
                    parcel1.writeInt(k);
                    break;
                }
                case TRANSACTION_setColor: {
                    parcel.enforceInterface(DESCRIPTOR);
                    setColor(parcel.readInt());
                    parcel1.writeNoException();
                    break;
                }
                case TRANSACTION_getCount: {
                    parcel.enforceInterface(DESCRIPTOR);
                    int l = getCount();
                    parcel1.writeNoException();
                    parcel1.writeInt(l);
                    break;
                }
                case TRANSACTION_setPosition: {
                    parcel.enforceInterface(DESCRIPTOR);
                    setPosition(parcel.readInt());
                    parcel1.writeNoException();
                    break;
                }
                case TRANSACTION_getLabel: {
                    parcel.enforceInterface(DESCRIPTOR);
                    String s3 = getLabel();
                    parcel1.writeNoException();
                    parcel1.writeString(s3);
                    break;
                }
                case TRANSACTION_setTheme: {
                    parcel.enforceInterface(DESCRIPTOR);
                    setTheme(parcel.readString());
                    parcel1.writeNoException();
                    break;
                }
                case TRANSACTION_refresh: {
                    parcel.enforceInterface(DESCRIPTOR);
                    refresh();
                    parcel1.writeNoException();
                    break;
                }
                default:
                    // Unknown codes fall back to Binder's default handling, which returns false
                    // for them.
                    return super.onTransact(i, parcel, parcel1, i1);
            }
            // Returning true tells Binder the code was handled and the reply parcel is valid.
            return true;
        }

        public Stub() {
        }

        /**
         * Both sides must share this token. If it changes on one side only, every call fails
         * enforceInterface.
         */
        private static final String DESCRIPTOR = "app.selravio.launcher.ILauncherService";
        /**
         * Codes start at FIRST_CALL_TRANSACTION (1), and both sides must use the same numbers.
         * Renumbering one method breaks any peer still using the current numbering.
         */
        static final int TRANSACTION_getCount = 13;
        static final int TRANSACTION_getHiddenItems = 5;
        static final int TRANSACTION_getLabel = 15;
        static final int TRANSACTION_getPinnedItems = 6;
        static final int TRANSACTION_getState = 11;
        static final int TRANSACTION_getStatus = 8;
        static final int TRANSACTION_getTheme = 4;
        static final int TRANSACTION_getTitle = 2;
        static final int TRANSACTION_isEnabled = 9;
        static final int TRANSACTION_refresh = 17;
        static final int TRANSACTION_reset = 7;
        static final int TRANSACTION_setCallback = 10;
        static final int TRANSACTION_setColor = 12;
        static final int TRANSACTION_setLabels = 3;
        static final int TRANSACTION_setPosition = 14;
        static final int TRANSACTION_setTheme = 16;
        static final int TRANSACTION_setTitle = 1;

        /**
         * Client side. Every call writes the token and then its arguments, and makes a blocking
         * transact with flags 0. It rethrows any exception the stub reported, and only then reads
         * the result.
         */
        static class Proxy
                implements ILauncherService {

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void setTitle(String s)
                    throws RemoteException {
                // Both parcels come from a shared pool. They are recycled in finally even when
                // transact or readException throws.
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeString(s);
                    // Flags 0 makes the call synchronous, so the reply parcel is filled when
                    // transact returns. A dead remote process surfaces here as RemoteException.
                    mRemote.transact(Stub.TRANSACTION_setTitle, parcel, parcel1, 0);
                    // Rethrows an exception the stub wrote into the reply. After writeNoException
                    // it only skips the marker.
                    parcel1.readException();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public String getTitle() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getTitle, parcel, parcel1, 0);
                    parcel1.readException();
                    // The value is read inside try, so the parcel is recycled only after the
                    // string has been copied out.
                    return parcel1.readString();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void setLabels(String s, String s1)
                    throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeString(s);
                    parcel.writeString(s1);
                    mRemote.transact(Stub.TRANSACTION_setLabels, parcel, parcel1, 0);
                    parcel1.readException();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public String getTheme() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getTheme, parcel, parcel1, 0);
                    parcel1.readException();
                    return parcel1.readString();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public List getHiddenItems() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getHiddenItems, parcel, parcel1, 0);
                    parcel1.readException();
                    // Returns a new ArrayList, or null when the stub wrote a null list.
                    return parcel1.createStringArrayList();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public List getPinnedItems() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getPinnedItems, parcel, parcel1, 0);
                    parcel1.readException();
                    return parcel1.createStringArrayList();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void reset() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_reset, parcel, parcel1, 0);
                    parcel1.readException();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public String getStatus() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getStatus, parcel, parcel1, 0);
                    parcel1.readException();
                    return parcel1.readString();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean isEnabled() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isEnabled, parcel, parcel1, 0);
                    parcel1.readException();
                    // Any non-zero int counts as true, not just 1.
                    boolean flag = false;
                    int i = parcel1.readInt();
                    if (i != 0) {
                        flag = true;
                    }
                    return flag;
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void setCallback(IBinder ibinder)
                    throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    // A null binder is allowed and arrives at the stub as null.
                    parcel.writeStrongBinder(ibinder);
                    mRemote.transact(Stub.TRANSACTION_setCallback, parcel, parcel1, 0);
                    parcel1.readException();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public int getState() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getState, parcel, parcel1, 0);
                    parcel1.readException();
                    return parcel1.readInt();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void setColor(int i)
                    throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    // Ints are written raw. No range is checked on either side.
                    parcel.writeInt(i);
                    mRemote.transact(Stub.TRANSACTION_setColor, parcel, parcel1, 0);
                    parcel1.readException();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public int getCount() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCount, parcel, parcel1, 0);
                    parcel1.readException();
                    return parcel1.readInt();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void setPosition(int i)
                    throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeInt(i);
                    mRemote.transact(Stub.TRANSACTION_setPosition, parcel, parcel1, 0);
                    parcel1.readException();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public String getLabel() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getLabel, parcel, parcel1, 0);
                    parcel1.readException();
                    return parcel1.readString();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void setTheme(String s)
                    throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeString(s);
                    mRemote.transact(Stub.TRANSACTION_setTheme, parcel, parcel1, 0);
                    parcel1.readException();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void refresh() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_refresh, parcel, parcel1, 0);
                    parcel1.readException();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            private IBinder mRemote;

            Proxy(IBinder ibinder) {
                mRemote = ibinder;
            }
        }

    }
}
