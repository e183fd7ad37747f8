// Stand-in for the PermissionsDispatcher runtime (permissions.dispatcher): a parked permission request.
package permissions.dispatcher;

public interface PermissionRequest {

    void proceed();

    void cancel();
}
