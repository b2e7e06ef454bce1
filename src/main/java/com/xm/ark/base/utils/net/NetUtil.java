/*
 * Scans network interfaces for a VPN-style one: only interfaces that are up and have addresses
 * count, and a name starting with tun or ppp returns true. Any error ends the scan with false.
 */
package com.xm.ark.base.utils.net;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络状态工具
 */
public class NetUtil {

    /**
     * 是否有正在使用的 VPN 网卡（tun / ppp）
     */
    public static boolean isVPN() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.getInterfaceAddresses().isEmpty()) {
                    continue;
                }
                String name = ni.getName();
                if (name.startsWith("tun") || name.startsWith("ppp")) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }
}
