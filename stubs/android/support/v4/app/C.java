package android.support.v4.app;

/**
 * Stand-in for a shrunk name of the support library's FragmentPagerAdapter: the served class does
 * the work.
 */
public abstract class C extends FragmentPagerAdapter {

    public C(FragmentManager fm) {
        super(fm);
    }
}
