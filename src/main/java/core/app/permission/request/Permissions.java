package core.app.permission.request;

/** Permission groups the screens ask for (LOCATION, CAMERA). */
public class Permissions extends lib.core.permission.LocationPermissions {
}
