/*
 * Plain int constants numbered 1 to 10, one per permission group, so a received code can be
 * compared with == or used in a switch.
 */
package core.kit.support.res;

/**
 * The codes PermissionManager groups permissions under. Each group has its own value.
 */
public class PermissionCodes {
    public static final int LOCATION = 1;
    public static final int STORAGE = 2;
    public static final int READ_CALENDAR = 3;
    public static final int WRITE_CALENDAR = 4;
    public static final int CALL_PHONE = 5;
    public static final int RECORD_AUDIO = 6;
    public static final int READ_PHONE_STATE = 7;
    public static final int READ_SMS = 8;
    public static final int READ_CONTACTS = 9;
    public static final int CAMERA = 10;
}
