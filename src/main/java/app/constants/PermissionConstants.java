package app.constants;

public class PermissionConstants {
}
