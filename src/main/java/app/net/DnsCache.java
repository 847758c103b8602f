package app.net;

import i3.n_2;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Resolver that remembers the first address found for each hostname and serves it on later
 * lookups.
 */
public final class DnsCache implements n_2 {

    public final HashMap<String, InetAddress> hostCache = new HashMap<>();

    @Override // n_2
    public List<InetAddress> a(String hostname) {
        try {
            InetAddress[] inetAddress;
            InetAddress inetAddress2;
            d1.a_2.f(hostname, "hostname");
            // Once a hostname is stored, only that single address is returned and the system
            // resolver is not asked again.
            if (hostCache.containsKey(hostname)) {
                inetAddress2 = hostCache.get(hostname);
                if (inetAddress2 != null) {
                    return e.a_2.v(new InetAddress[]{inetAddress2});
                }
            }
            try {
                inetAddress = InetAddress.getAllByName(hostname);
                if (inetAddress != null) {
                    if (inetAddress.length == 0) {
                        throw new NoSuchElementException("Array is empty.");
                    }
                    // Only the first resolved address is stored, even when the lookup returns
                    // several.
                    HashMap<String, InetAddress> hashMap = hostCache;
                    InetAddress inetAddress3 = inetAddress[0];
                    if (inetAddress3 != null) {
                        hashMap.put(hostname, inetAddress3);
                    }
                }
                d1.a_2.d(inetAddress, "inetAddress");
                return e.a_2.v(Arrays.copyOf(inetAddress, inetAddress.length));
            } catch (NullPointerException npe) {
                UnknownHostException unknownHostException = new UnknownHostException(d1.a_2.k("Broken system behaviour for dns lookup of ", hostname));
                unknownHostException.initCause(npe);
                throw unknownHostException;
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as UnknownHostException pass through unchanged despite the
            // undeclared signature.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
