/*
 * Reports the device's network state, checks whether the WiFi gateway matches the robot's address
 * and opens system settings screens.
 */
package com.robot.td.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

public class NetUtils {
    //机器人的地址，可在设置里改（默认是机器人热点的网关）
    public static final String ROBOT_IP = "robot_ip";
    /**
     * Fallback for getRobotIp when no address is saved under ROBOT_IP.
     */
    public static final String DEFAULT_ROBOT_IP = "192.168.4.1";

    public enum NetState {
        NET_WIFI, NET_MOBILE, NET_NONE
    }

    public static String getRobotIp() {
        return SpUtils.getString(ROBOT_IP, DEFAULT_ROBOT_IP);
    }

    private static NetworkInfo getActiveNetwork() {
        ConnectivityManager manager = (ConnectivityManager) Utils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    public static NetState getNetState() {
        NetworkInfo info = getActiveNetwork();
        // No active network, or one that is not connected, counts as no network.
        if (info == null || !info.isConnected()) {
            return NetState.NET_NONE;
        }
        // Any connected type other than WiFi is reported as NET_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetState.NET_WIFI : NetState.NET_MOBILE;
    }

    public static boolean isWifiConnected() {
        return getNetState() == NetState.NET_WIFI;
    }

    //连的是机器人的WiFi：WiFi的网关就是机器人的地址
    public static boolean isConnectedToTargetWifi() {
        if (!isWifiConnected()) {
            return false;
        }
        DhcpInfo dhcpInfo = ((WifiManager) Utils.getContext().getSystemService(Context.WIFI_SERVICE)).getDhcpInfo();
        if (dhcpInfo == null) {
            return false;
        }
        int gateway = dhcpInfo.gateway;
        // DhcpInfo stores the gateway with its first octet in the lowest byte, so shifting by 0,
        // 8, 16 and 24 builds the dotted string in order.
        String address = (gateway & 0xFF) + "." + (gateway >> 8 & 0xFF) + "." + (gateway >> 16 & 0xFF) + "." + (gateway >> 24 & 0xFF);
        return address.equals(getRobotIp());
    }

    public static void openWifiSettings() {
        startSettings(Settings.ACTION_WIFI_SETTINGS);
    }

    public static void openBluetooth() {
        startSettings(Settings.ACTION_BLUETOOTH_SETTINGS);
    }

    private static void startSettings(String action) {
        Intent intent = new Intent(action);
        // Needed because the activity is started from the application context rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getContext().startActivity(intent);
    }
}
