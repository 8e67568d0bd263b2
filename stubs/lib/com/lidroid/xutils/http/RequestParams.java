// Stands in for xUtils' RequestParams (xUtils is not served as a jar): the file parts of a
// multipart body, in the order added.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    private final Map<String, File> files = new LinkedHashMap<>();

    public void addBodyParameter(String name, File file) {
        files.put(name, file);
    }

    public Map<String, File> getFiles() {
        return files;
    }
}
