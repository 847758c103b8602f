/*
 * Resolves host names for the HTTP client and remembers the first address found for each host.
 * Later lookups of that host return only that one address.
 */
package app.net;

import okhttp3.Dns;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;

public final class DnsCache implements Dns {

    /**
     * Entries are never removed, so a host keeps its first address for the life of this instance.
     */
    public final HashMap<String, InetAddress> hostCache = new HashMap<>();

    @Override
    public List<InetAddress> lookup(String hostname) {
        try {
            InetAddress[] inetAddress;
            InetAddress inetAddress2;
            Intrinsics.checkNotNullParameter(hostname, "hostname");
            if (hostCache.containsKey(hostname)) {
                inetAddress2 = hostCache.get(hostname);
                if (inetAddress2 != null) {
                    return ArraysKt.toList(new InetAddress[]{inetAddress2});
                }
            }
            try {
                inetAddress = InetAddress.getAllByName(hostname);
                if (inetAddress != null) {
                    // An empty result throws NoSuchElementException, which the outer catch passes
                    // on unchanged.
                    if (inetAddress.length == 0) {
                        throw new NoSuchElementException("Array is empty.");
                    }
                    HashMap<String, InetAddress> hashMap = hostCache;
                    InetAddress inetAddress3 = inetAddress[0];
                    if (inetAddress3 != null) {
                        hashMap.put(hostname, inetAddress3);
                    }
                }
                Intrinsics.checkNotNullExpressionValue(inetAddress, "inetAddress");
                // The first lookup returns every resolved address; only later lookups are narrowed
                // to the cached one.
                return ArraysKt.toList(Arrays.copyOf(inetAddress, inetAddress.length));
            } catch (NullPointerException npe) {
                // A NullPointerException from the system resolver becomes an UnknownHostException
                // with the original as its cause.
                UnknownHostException unknownHostException = new UnknownHostException(Intrinsics.stringPlus("Broken system behaviour for dns lookup of ", hostname));
                unknownHostException.initCause(npe);
                throw unknownHostException;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
