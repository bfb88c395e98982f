package permission;

import android.app.Activity;

/**
 * A runtime permission asked for by an activity; owner is the activity that asks and that opens
 * the app's settings page when the user wants to grant it there.
 */
public final class PermissionRequest {
    /**
     * Both fields are final, so one request always pairs one activity with one permission.
     */
    public final Activity owner;
    public final String permission;

    public PermissionRequest(Activity owner, String permission) {
        this.owner = owner;
        this.permission = permission;
    }
}
