/*
 * Single shared instance that finds the network interface named wlan0 and formats its hardware
 * address as lowercase colon-separated hex.
 */
package tools;

import java.net.NetworkInterface;
import java.util.Collections;

public class MacProvider {

    private static final MacProvider instance = new MacProvider();

    public static MacProvider getInstance() {
        return instance;
    }

    /**
     * MAC address of wlan0 as "aa:bb:cc:dd:ee:ff", "" when it can't be read.
     */
    public String getMac() {
        try {
            // If getNetworkInterfaces returns null, Collections.list throws; the catch turns that
            // into "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) continue;
                byte[] bytes = ni.getHardwareAddress();
                // The search stops at the first wlan0; a missing address returns "" without
                // looking at other interfaces.
                if (bytes == null || bytes.length == 0) return "";
                StringBuilder sb = new StringBuilder();
                for (byte b : bytes) {
                    if (sb.length() > 0) sb.append(':');
                    // A negative byte prints as its unsigned value, e.g. -1 as ff, so every byte
                    // adds two digits: {0x0a, 0x1b} gives 0a:1b.
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // no readable interface
        }
        return "";
    }
}
