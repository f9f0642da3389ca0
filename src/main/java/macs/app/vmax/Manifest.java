/*
 * Holds the app's custom permission name as a string constant.
 */
package macs.app.vmax;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="macs.app.vmax.permission.C2D_MESSAGE";
    }
}
