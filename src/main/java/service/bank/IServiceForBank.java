/*
 * Defines a Binder interface with ten calls that carry byte arrays, strings, booleans and a map
 * between processes. Stub is the server side: onTransact matches each incoming code to one
 * abstract method, reads the arguments, calls the method and writes the result. Proxy is the
 * client side: each method writes the same descriptor token and arguments, sends the matching code
 * and reads the reply. Both sides must agree on the descriptor string, on codes 1 to 10 and on the
 * order of every argument and result, because a Parcel is read back strictly in the order it was
 * written.
 */
package service.bank;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface IServiceForBank extends IInterface {
    /**
     * Sent as transaction code 1; one byte array goes out and one comes back, and either may be
     * null.
     */
    public byte[] processBytes(byte[] data) throws RemoteException;

    /**
     * Code 2, with the same byte-array-in, byte-array-out layout as code 1.
     */
    public byte[] transformBytes(byte[] data) throws RemoteException;

    /**
     * Code 3; a null string is sent and returned as null.
     */
    public String transformString(String value) throws RemoteException;

    /**
     * Code 4; the boolean travels as an int, 1 for true and 0 for false.
     */
    public boolean isReady() throws RemoteException;

    public boolean isInitialized() throws RemoteException;

    /**
     * Code 8; one string argument and a boolean reply encoded as an int.
     */
    public boolean checkValue(String value) throws RemoteException;

    /**
     * Code 7; the key bytes are written before the algorithm string, and the reply is a byte
     * array.
     */
    public byte[] transformBytesWithKey(byte[] key, String algorithm) throws RemoteException;

    public String getVersion() throws RemoteException;

    public String getChannel() throws RemoteException;

    /**
     * Code 6; the reply is read back as a HashMap, so its keys and values must be types a Parcel
     * can write.
     */
    public Map queryDetails(String cardId, String requestingFields) throws RemoteException;

    public abstract static class Stub extends Binder implements IServiceForBank {
        /**
         * Gives callers a single object whatever the binder is: queryLocalInterface returns an
         * object only when one was attached to the binder under this descriptor, and otherwise a
         * Proxy wraps the binder. A null binder yields null.
         */
        public static IServiceForBank asInterface(IBinder iBinder) {
            IServiceForBank object = null;
            if (iBinder == null) {
                return null;
            } else {
                IInterface iinterface = iBinder.queryLocalInterface("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
                // The instanceof test keeps an object attached under the same descriptor but of
                // another type from being cast; such binders are wrapped in a Proxy instead.
                if (iinterface != null && iinterface instanceof IServiceForBank) {
                    object = (IServiceForBank) iinterface;
                } else {
                    object = new Proxy(iBinder);
                }
                return object;
            }
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int i1) throws RemoteException {
            boolean flag = false;
            byte abyte0[];
            String s;
            boolean flag1;
            Map map;
            switch (i) {
                default:
                    // Codes not listed here go to Binder.onTransact, which deals with the
                    // framework's own codes and returns false for the rest.
                    flag = super.onTransact(i, parcel, parcel1, i1);
                    break;
                // This is the value of IBinder.INTERFACE_TRANSACTION. It answers a descriptor
                // query with the descriptor itself, and no token is checked first because the
                // caller sends none.
                case 1598968902:
                    parcel1.writeString("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
                    flag = true;
                    break;
                case 1:
                    // Reads the token that Proxy wrote first and throws SecurityException on a
                    // mismatch. It has to run before any argument is read, since the token sits at
                    // the front of the parcel.
                    parcel.enforceInterface("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
                    abyte0 = processBytes(parcel.createByteArray());
                    // Proxy calls readException before reading the result, so the no-exception
                    // marker must come before the value. If processBytes throws, this line is
                    // never reached.
                    parcel1.writeNoException();
                    parcel1.writeByteArray(abyte0);
                    flag = true;
                    break;
                case 2:
                    parcel.enforceInterface("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
                    abyte0 = transformBytes(parcel.createByteArray());
                    parcel1.writeNoException();
                    parcel1.writeByteArray(abyte0);
                    flag = true;
                    break;
                case 3:
                    parcel.enforceInterface("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
                    s = transformString(parcel.readString());
                    parcel1.writeNoException();
                    parcel1.writeString(s);
                    flag = true;
                    break;
                case 4:
                    parcel.enforceInterface("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
                    flag1 = isReady();
                    parcel1.writeNoException();
                    // Proxy treats any nonzero int as true, which matches the 1 and 0 written
                    // here.
                    parcel1.writeInt(((flag1) ? 1 : 0));
                    flag = true;
                    break;
                case 5:
                    parcel.enforceInterface("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
                    flag1 = isInitialized();
                    parcel1.writeNoException();
                    parcel1.writeInt(((flag1) ? 1 : 0));
                    flag = true;
                    break;
                case 6:
                    parcel.enforceInterface("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
                    // Reads cardId and then requestingFields, the order in which
                    // Proxy.queryDetails writes them; reversing either side would swap the two
                    // arguments without any error.
                    map = queryDetails(parcel.readString(), parcel.readString());
                    parcel1.writeNoException();
                    parcel1.writeMap(map);
                    flag = true;
                    break;
                case 7:
                    parcel.enforceInterface("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
                    // The byte array is read before the string to match Proxy's write order.
                    abyte0 = transformBytesWithKey(parcel.createByteArray(), parcel.readString());
                    parcel1.writeNoException();
                    parcel1.writeByteArray(abyte0);
                    flag = true;
                    break;
                case 8:
                    parcel.enforceInterface("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
                    flag1 = checkValue(parcel.readString());
                    parcel1.writeNoException();
                    parcel1.writeInt(((flag1) ? 1 : 0));
                    flag = true;
                    break;
                case 9:
                    parcel.enforceInterface("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
                    s = getVersion();
                    parcel1.writeNoException();
                    parcel1.writeString(s);
                    flag = true;
                    break;
                case 10:
                    parcel.enforceInterface("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
                    s = getChannel();
                    parcel1.writeNoException();
                    parcel1.writeString(s);
                    flag = true;
                    break;
            }
            return flag;
        }


        /**
         * Each call obtains a request parcel and a reply parcel, writes the token and then the
         * arguments, and sends the code with flags 0, so transact blocks until the server replies.
         * readException rethrows an exception the server wrote, and the finally block recycles
         * both parcels even when transact or readException throws.
         */
        private static final class Proxy implements IServiceForBank {
            /**
             * The binder every call is sent through; it is also what asBinder returns.
             */
            private IBinder remote;

            Proxy(IBinder stdRemote) {
                remote = stdRemote;
            }

            @Override
            public final String transformString(String s) throws RemoteException {
                // Parcels come from a shared pool. They are recycled in finally because they must
                // not be used again once they are back in the pool.
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
                    parcel.writeString(s);
                    // Code 3 must match case 3 in Stub.onTransact, or the server will run a
                    // different method or reject the call.
                    remote.transact(3, parcel, parcel1, 0);
                    // Has to run before readString: the reply starts with the exception header
                    // that Stub writes with writeNoException.
                    parcel1.readException();
                    String s1 = parcel1.readString();
                    return s1;
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public final boolean isReady() throws RemoteException {
                boolean flag = false;
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
                    remote.transact(4, parcel, parcel1, 0);
                    parcel1.readException();
                    // Turns the server's int back into a boolean, so any nonzero value counts as
                    // true.
                    if (0 != parcel1.readInt()) {
                        flag = true;
                    }
                    return flag;
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public final byte[] processBytes(byte abyte0[]) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
                    parcel.writeByteArray(abyte0);
                    remote.transact(1, parcel, parcel1, 0);
                    parcel1.readException();
                    // createByteArray gives null when the server wrote a null array, so callers
                    // must accept a null result.
                    byte abyte1[] = parcel1.createByteArray();
                    return abyte1;
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            @Override
            public final boolean isInitialized() throws RemoteException {
                // The flag stays false unless a nonzero int arrives, so a 0 reply returns false.
                boolean flag = false;
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
                    remote.transact(5, parcel, parcel1, 0);
                    parcel1.readException();
                    if (0 != parcel1.readInt()) {
                        flag = true;
                    }
                    return flag;
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public final boolean checkValue(String s) throws RemoteException {
                boolean flag = false;
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
                    // The single string argument follows the token, which is the only order case 8
                    // reads.
                    parcel.writeString(s);
                    remote.transact(8, parcel, parcel1, 0);
                    parcel1.readException();
                    if (0 != parcel1.readInt()) {
                        flag = true;
                    }
                    return flag;
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public final byte[] transformBytes(byte abyte0[]) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
                    // Shares the layout of processBytes but uses code 2, so only the code tells
                    // the two calls apart on the server.
                    parcel.writeByteArray(abyte0);
                    remote.transact(2, parcel, parcel1, 0);
                    parcel1.readException();
                    byte abyte1[] = parcel1.createByteArray();
                    return abyte1;
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public final byte[] transformBytesWithKey(byte key[], String algorithm) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
                    // Key before algorithm, the same order case 7 reads them.
                    parcel.writeByteArray(key);
                    parcel.writeString(algorithm);
                    remote.transact(7, parcel, reply, 0);
                    reply.readException();
                    byte returnValue[] = reply.createByteArray();
                    return returnValue;
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public final String getVersion() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
                    // No argument follows the token; case 9 reads only the token.
                    remote.transact(9, parcel, reply, 0);
                    reply.readException();
                    String version = reply.readString();
                    return version;
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public final String getChannel() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
                    // Code 10 pairs with case 10, which writes a single string back.
                    remote.transact(10, parcel, reply, 0);
                    reply.readException();
                    String channel = reply.readString();
                    return channel;
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public final Map queryDetails(String cardId, String requestingFields) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
                    // cardId goes first and requestingFields second, matching the two readString
                    // calls in case 6.
                    parcel.writeString(cardId);
                    parcel.writeString(requestingFields);
                    remote.transact(6, parcel, parcel1, 0);
                    parcel1.readException();
                    // Uses this class's ClassLoader to rebuild any Parcelable values in the map;
                    // the result is a HashMap, or null if the server wrote a null map.
                    Map map = parcel1.readHashMap(getClass().getClassLoader());
                    return map;
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }
        }
    }
}
