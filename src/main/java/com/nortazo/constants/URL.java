package com.nortazo.constants;

/**
 * Server addresses. The server root is read at each call from the system property
 * "nortazo.server", so a run can point the app at another host; each URL ends in "/".
 */
public enum URL {
    BASEURL("api/"),
    BASEURL_JSON("json/"),
    BASEURL_HOME("home/"),
    BASEURL_EDU_DISCUSSION("discussion/"),
    S3_DISCUSSION_URL("discussion_images/");

    public final String path;

    URL(String path) {
        this.path = path;
    }

    /**
     * The property is read on every call, so changing it during a run takes effect on the next
     * call. Paths are appended directly, so a root must end in "/"; without it, "host" + "api/"
     * would give "hostapi/".
     */
    public String getUrl() {
        return System.getProperty("nortazo.server", "https://server.nortazo.example/") + path;
    }
}
