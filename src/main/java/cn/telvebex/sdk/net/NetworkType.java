package cn.telvebex.sdk.net;

public enum NetworkType {
    NONE, WIFI, CMWAP, CMNET
}
