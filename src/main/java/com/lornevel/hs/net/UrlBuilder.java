/*
 * Builds request URLs from a server description and a table of named services, both read at init
 * from the XML resource named serv2. init must run before any other method; it also reads the
 * app's version code. A URL is the server host, the service path, the common os, os_ver and ver
 * parameters, then any caller parameters, joined with the key and value separators given in the
 * XML. addCommonParams puts the same three values into a map instead. Upload and image URLs are
 * built from the domain rather than the host.
 */
package com.lornevel.hs.net;

import android.content.Context;
import android.os.Build;

import com.lornevel.hs.util.AppInfo;
import com.lornevel.hs.util.LogUtils;
import com.lornevel.hs.util.XmlSectionParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 服务器地址及url生成辅助类
 */
public class UrlBuilder {
    private static UrlBuilder instance = null;

    private static Context context;

    private String serverName;

    private String serverType;

    private String domain;

    private String serverHost;

    private String uploadPath;

    private String keySeparator;

    private String valueSeparator;

    private int serverXmlRes;

    private HashMap<String, String> serviceMap;

    private int version;

    private int osType = 1;

    private String osVersion = Build.VERSION.RELEASE;

    private UrlBuilder() {
    }

    public synchronized static UrlBuilder getInstance() {
        if (instance == null) {
            instance = new UrlBuilder();
        }
        return instance;
    }

    private void loadServer() {
        List<HashMap<String, String>> list = XmlSectionParser.parseElements(context, serverXmlRes, "server");
        // Only the first server element is used; if the resource has none, get(0) throws.
        HashMap<String, String> map = list.get(0);
        serverName = map.get("name");
        serverType = map.get("type");
        domain = map.get("domain");
        serverHost = map.get("server");
        uploadPath = map.get("upload");
        keySeparator = map.get("append1");
        valueSeparator = map.get("append2");
    }

    private void loadServices() {
        serviceMap = new HashMap<String, String>();
        List<HashMap<String, String>> list = XmlSectionParser.parseElements(context, serverXmlRes, "service");
        String srvId;
        String serv;
        HashMap<String, String> map;
        for (int i = 0; i < list.size(); i++) {
            map = list.get(i);
            srvId = map.get("name");
            serv = map.get("service");
            // A later service with the same name replaces an earlier one.
            serviceMap.put(srvId, serv);
        }
    }

    public String buildUrl(String service, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        sb.append(serverHost);
        // An unknown service name appends the text "null", because StringBuilder writes a null
        // String that way.
        sb.append(serviceMap.get(service));
        // With key separator "&" and value separator "=", this part reads
        // &os=1&os_ver=<release>&ver=<version code>.
        sb.append(keySeparator).append("os").append(valueSeparator).append(osType);
        sb.append(keySeparator).append("os_ver").append(valueSeparator).append(osVersion);
        sb.append(keySeparator).append("ver").append(valueSeparator).append(version);
        if (params != null) {
            for (Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<String, String> entry = iterator.next();
                String key = entry.getKey();
                String value = entry.getValue();
                try {
                    // Only values are URL-encoded; keys are appended as given. Every Java platform
                    // supports UTF-8, so the catch is not expected to run.
                    value = URLEncoder.encode(value, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    LogUtils.infoFor(UrlBuilder.class, e.getMessage());
                }
                sb.append(keySeparator).append(key).append(valueSeparator).append(value);
            }
        }
        return sb.toString();
    }

    public Map<String, String> addCommonParams(Map<String, String> params) {
        // A map that is passed in is changed in place and returned; for null, a new map is
        // created.
        Map<String, String> p = params == null ? new HashMap<String, String>() : params;
        p.put("os", String.valueOf(osType));
        p.put("os_ver", osVersion);
        p.put("ver", String.valueOf(version));
        return p;
    }

    public String getServiceUrl(String service) {
        return serverHost + serviceMap.get(service);
    }

    public void init(Context context) {
        // getIdentifier returns 0 when there is no xml resource named serv2.
        serverXmlRes = context.getResources().getIdentifier("serv2", "xml", context.getPackageName());
        // The application context is stored because it lives as long as the process.
        UrlBuilder.context = context.getApplicationContext();
        version = AppInfo.getVersionCode(context);
        // loadServer and loadServices read serverXmlRes and context, which must be set above
        // before they run.
        loadServer();
        loadServices();
    }

    public String getUploadUrl() {
        return domain + uploadPath;
    }

    public String getDomainUrl(String image) {
        return domain + image;
    }
}
