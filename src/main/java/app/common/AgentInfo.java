package app.common;

import com.google.gson.Gson;

/**
 * Builds the Gson instance used for every request and response.
 */
public class AgentInfo {
    public Gson build() {
        return new Gson();
    }
}
