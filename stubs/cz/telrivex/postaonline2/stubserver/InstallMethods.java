// Stand-in for the app's servers: the installation methods appInstall, appUpdate (v2) and
// isReviewPermitted (v2).
package cz.telrivex.postaonline2.stubserver;

import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * appInstall issues an installation id for the form the app sends (RegisteredAsyncTask(V2) with
 * InstallInfo: platform=A, gcm_id, app_version, os_version, device); the later calls carry that id
 * in the header "iid". A call that needs the installation and comes with an id this server did
 * not issue gets 401, which the tasks report as INVALID_SESSION.
 */
final class InstallMethods {

    /** The form fields of appInstall and appUpdate (InstallInfo.getQueryString). */
    private static final String[] INSTALL_FIELDS = {"platform", "gcm_id", "app_version", "os_version", "device"};

    private final StubState state;

    InstallMethods(StubState state) {
        this.state = state;
    }

    /** {"iid": "<new installation id>"}; 400 without a platform. */
    Reply appInstall(StubRequest request) {
        String platform = request.param("platform");
        if (platform == null || platform.isEmpty()) {
            return Reply.error(400, "platform missing");
        }
        Map<String, String> installation = new LinkedHashMap<>();
        for (String field : INSTALL_FIELDS) {
            installation.put(field, request.param(field));
        }
        installation.put("created", Instant.now().toString());
        String installationId = state.newInstallationId();
        state.installations.put(installationId, installation);

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("iid", installationId);
        return Reply.json(answer);
    }

    /**
     * Stores the values sent again for the installation of the header (InstallationUpdateTaskV2
     * reads no answer body).
     */
    Reply appUpdate(StubRequest request) {
        if (!state.isKnownInstallation(request.installationId)) {
            return Reply.error(401, "Unknown installation");
        }
        Map<String, String> installation = state.installations.get(request.installationId);
        for (String field : INSTALL_FIELDS) {
            String value = request.param(field);
            if (value != null) {
                installation.put(field, value);
            }
        }
        installation.put("updated", Instant.now().toString());

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("iid", request.installationId);
        return Reply.json(answer);
    }

    /**
     * {"status": true} the first time an installation asks, {"status": false} after that: the
     * app may ask the user for a review once per installation (UserRatingTaskV2).
     */
    Reply isReviewPermitted(StubRequest request) {
        if (!state.isKnownInstallation(request.installationId)) {
            return Reply.error(401, "Unknown installation");
        }
        boolean permitted = state.reviewPermitted.add(request.installationId);

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", permitted);
        return Reply.json(answer);
    }
}
