/*
 * Collects sign-in values and serialises them as one JSON object for Accessor.LoginCallBack.
 */
package com.pellalix.channelagent;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class LoginData {

    /**
     * LinkedHashMap keeps each key at the position of its first put, so Token set before AccountId
     * is written first. A repeated key replaces the value in place, so AddCustomMap can overwrite
     * Token or AccountId.
     */
    private final Map<String, String> values = new LinkedHashMap<String, String>();

    public void SetToken(String token) {
        values.put("Token", token);
    }

    public void SetAccountId(String accountId) {
        values.put("AccountId", accountId);
    }

    public void AddCustomMap(String key, String value) {
        values.put(key, value);
    }

    @Override
    public String toString() {
        return new JSONObject(values).toString();
    }
}
