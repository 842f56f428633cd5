package android.support.v4.app;

/** Stand-in for a shrunk name of the support library's FragmentManager: the served class. */
public abstract class r extends FragmentManager {
}
