/*
 * Serializable set of request header fields covering app, device, network, OS and user
 * identifiers, all held as strings with one getter and one setter each. Every getter returns its
 * field as stored except getGtid, which replaces null. The fields are also public, so reading them
 * directly skips that replacement and can yield null.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * 请求各种必须数据封装
 *
 */
public class HeaderBean implements Serializable {

    public String appid;
    public String appversion;
    public String channel;
    public String gtid;
    public String idfa;
    public String imei;
    public String mac;
    public String net;
    public String op;
    public String osversion;
    public String platform;
    public String resolution;
    public String scale;
    public String sdkversion;
    public String source;
    public String appuid;
    public String tbuid;
    public String ua;
    public String thtid;

    public String getAppid() {
        return appid;
    }
    public String getAppuid() {
        return appuid;
    }
    public String getAppversion() {
        return appversion;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * A null gtid comes back as the four-character text "null", so header builders always get a
     * non-null value. For example, an unset gtid yields "null", while "abc" is returned unchanged.
     */
    public String getGtid() {
        return gtid == null ? "null" : gtid;
    }
    public String getIdfa() {
        return idfa;
    }


    public String getImei() {
        return imei;
    }



    public String getMac() {
        return mac;
    }

    public String getNet() {
        return net;
    }


    public String getOp() {
        return op;
    }

    public String getOsversion() {
        return osversion;
    }

    public String getPlatform() {
        return platform;
    }


    public String getResolution() {
        return resolution;
    }

    public String getScale() {
        return scale;
    }


    public String getSdkversion() {
        return sdkversion;
    }


    public String getSource() {
        return source;
    }
    public String getTbuid() {
        return tbuid;
    }
    public String getThtid() {
        return thtid;
    }
    public String getUa() {
        return ua;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAppuid(String appuid) {
        this.appuid = appuid;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Storing null here still makes getGtid report the text "null".
     */
    public void setGtid(String gtid) {
        this.gtid = gtid;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public void setOsversion(String osversion) {
        this.osversion = osversion;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setSdkversion(String sdkversion) {
        this.sdkversion = sdkversion;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTbuid(String tbuid) {
        this.tbuid = tbuid;
    }

    public void setThtid(String thtid) {
        this.thtid = thtid;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }
}
