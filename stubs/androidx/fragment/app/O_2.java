// Stand-in for fragment's FragmentStatePagerAdapter under its obfuscated name O_2: c() is the page
// count and h(position) makes the page's fragment.
package androidx.fragment.app;

public abstract class O_2 extends FragmentStatePagerAdapter {
    public O_2(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public abstract int c();

    public abstract Fragment h(int position);

    @Override
    public int getCount() {
        return c();
    }

    @Override
    public Fragment getItem(int position) {
        return h(position);
    }
}
