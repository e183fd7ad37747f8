// Stand-in for the PermissionsDispatcher runtime (permissions.dispatcher): a parked request that can run its call.
package permissions.dispatcher;

public interface GrantableRequest extends PermissionRequest {

    void grant();
}
