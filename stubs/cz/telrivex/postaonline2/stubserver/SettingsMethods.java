// Stand-in for the app's servers: the settings method setDeviceNotifications (v2).
package cz.telrivex.postaonline2.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * setDeviceNotifications (NotificationSettingTask; form notify_parcel, notify_transport, each "1"
 * or "0") stores which notifications the installation of the header "iid" gets, beside the values
 * appInstall stored for it.
 */
final class SettingsMethods {

    private static final String[] NOTIFY_FIELDS = {"notify_parcel", "notify_transport"};

    private final StubState state;

    SettingsMethods(StubState state) {
        this.state = state;
    }

    /** {"result": true, ...the stored settings}; 401 for an unknown installation, 400 for a bad field. */
    Reply setDeviceNotifications(StubRequest request) {
        if (!state.isKnownInstallation(request.installationId)) {
            return Reply.error(401, "Unknown installation");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", true);
        Map<String, String> installation = state.installations.get(request.installationId);
        for (String field : NOTIFY_FIELDS) {
            String value = request.param(field);
            if (!"0".equals(value) && !"1".equals(value)) {
                return Reply.error(400, field + " must be 0 or 1");
            }
        }
        for (String field : NOTIFY_FIELDS) {
            installation.put(field, request.param(field));
            answer.put(field, "1".equals(request.param(field)));
        }
        return Reply.json(answer);
    }
}
