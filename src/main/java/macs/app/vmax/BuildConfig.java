package macs.app.vmax;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
