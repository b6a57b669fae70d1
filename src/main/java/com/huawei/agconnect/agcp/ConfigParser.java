/*
 * Flattens the config JSON into a map from slash-joined key paths to string values, kept in file
 * order. parse fills the map; getPathValues copies it, and getValues turns each entry into a
 * String class field named by a hash of its path.
 */
package com.huawei.agconnect.agcp;

import com.android.builder.model.ClassField;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.huawei.agconnect.config.impl.Hex;
import com.huawei.agconnect.config.impl.SHA;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The config JSON's values by path, such as "/client/package_name".
 */
public class ConfigParser {
    private static final String NAME_PREFIX = "agc_";

    private final Map<String, String> values = new LinkedHashMap<>();

    public void parse(File file) throws IOException {
        // Cleared first, so a second parse does not keep paths from an earlier file.
        values.clear();
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            collect("", JsonParser.parseReader(reader));
        }
    }

    private void collect(String path, JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                // Example: {"client":{"app_id":"123"}} gives the path /client/app_id with the
                // value 123.
                collect(path + "/" + entry.getKey(), entry.getValue());
            }
        } else if (element.isJsonPrimitive()) {
            values.put(path, element.getAsString());
        }
    }

    public String getValue(String path) {
        return values.get(path);
    }

    public Map<String, String> getPathValues() {
        return new LinkedHashMap<>(values);
    }

    /**
     * Each value as a string resource under toName of its path.
     */
    public Map<String, ClassField> getValues() {
        Map<String, ClassField> fields = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            String name = toName(entry.getKey());
            fields.put(name, ClassFields.newString(name, entry.getValue()));
        }
        return fields;
    }

    public static String toName(String path) {
        try {
            // The name is agc_ followed by the hex form of the SHA-256 of the path's UTF-8 bytes,
            // so equal paths always get equal names.
            return NAME_PREFIX + Hex.encodeHexString(SHA.sha256(path.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
