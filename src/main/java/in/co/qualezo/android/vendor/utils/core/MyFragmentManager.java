/*
 * Wraps the activity's support FragmentManager, tagging fragments and dialogs by their class's
 * canonical name. setContext must run before any other call; BaseActivity.getMyFragmentManager
 * does this. Dialogs are shown after removing an earlier dialog of the same class. The back stack
 * can be counted, popped by one entry, or cleared by popping once per entry plus once for each
 * nested child fragment.
 */
package in.co.qualezo.android.vendor.utils.core;

import android.content.DialogInterface;
import android.util.Log;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.ui.fragments_dialogs.MyAlertDialogFragment;

import java.util.List;

public class MyFragmentManager {

    private BaseActivity context;

    /**
     * Package-private; instances come from BaseActivity.getMyFragmentManager.
     */
    MyFragmentManager() {
    }

    public void setContext(BaseActivity context) {
        this.context = context;
    }

    private void showDialogFragment(DialogFragment fragment) {
        // Tagging by class keeps at most one dialog per class: a still-attached earlier instance
        // is removed in its own transaction before the new one is shown.
        String fragmentTag = fragment.getClass().getCanonicalName();
        FragmentManager fm = context.getSupportFragmentManager();
        Fragment prev = fm.findFragmentByTag(fragmentTag);
        if (prev != null) {
            fm.beginTransaction().remove(prev).commit();
        }
        fragment.show(fm, fragmentTag);
    }

    private Fragment getCustomDialog() {
        FragmentManager fm = context.getSupportFragmentManager();
        // Finds only a fragment added under MyDialogManager's canonical name; returns null
        // otherwise, in which case closeCustomDialog does nothing.
        return fm.findFragmentByTag(MyDialogManager.CUSTOM_DIALOG_FRAGMENT);
    }

    public void showOkCancelAlertFragment(int titleId, int messageId,
                                          int positiveBtnTextId, int negativeBtnTextId,
                                          DialogInterface.OnClickListener positiveBtnClicklistener,
                                          DialogInterface.OnClickListener negativeBtnClicklistener) {
        showDialogFragment(MyAlertDialogFragment.newInstance(titleId, messageId, positiveBtnTextId, negativeBtnTextId,
                positiveBtnClicklistener, negativeBtnClicklistener));
    }

    public void closeCustomDialog() {
        FragmentManager fm = context.getSupportFragmentManager();
        Fragment customDialog = getCustomDialog();
        if (customDialog != null)
            fm.beginTransaction().remove(customDialog).commit();
    }

    private void showFragment(int containerId, Fragment fragment, boolean addToBackStack) {
        String fragmentTag = fragment.getClass().getCanonicalName();
        FragmentManager fm = context.getSupportFragmentManager();
        boolean backStackStatus = fm.popBackStackImmediate(fragmentTag, 0);

        if (!backStackStatus && fm.findFragmentByTag(fragmentTag) == null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.down_from_top, R.anim.pop_exit);
            ft.replace(containerId, fragment, fragmentTag);
            if (addToBackStack)
            {
                if (!backStackStatus && fm.findFragmentByTag(fragmentTag) == null) {
                    ft.addToBackStack(fragmentTag);
                    Log.e("rupend", "" + fragmentTag);
                }
            }
            ft.commit();
        }
    }

    public int getFragmentsBackStackCount() {
        FragmentManager fm = context.getSupportFragmentManager();
        return fm.getBackStackEntryCount();
    }

    private FragmentManager.BackStackEntry getFragmentsBackStackElementAt(int index) {
        FragmentManager fm = context.getSupportFragmentManager();
        return fm.getBackStackEntryAt(index);
    }

    public Fragment getFragmentFromTag(String tag) {
        FragmentManager fm = context.getSupportFragmentManager();
        return fm.findFragmentByTag(tag);
    }

    public void popBackStack(boolean all) {
        try {
            // With all false, one entry is popped asynchronously. With all true, each entry adds
            // one pop plus one for every fragment nested below its fragment. For example, two
            // entries where the first fragment holds one child with no children give 1+1+1 = 3
            // pops. Any exception is logged and swallowed.
            Log.e("MyFragmentManager", "all value is==" + all);
            FragmentManager fm = context.getSupportFragmentManager();
            int count = getFragmentsBackStackCount();
            if (all) {
                if (count != 0) {
                    int totalFragments = 0;
                    for (int i = 0; i < count; i++) {
                        FragmentManager.BackStackEntry entry = getFragmentsBackStackElementAt(i);

                        if (entry != null) {
                            // The entry name is used as a fragment tag; when no fragment has that
                            // tag the lookup is null, which adds no children but still counts one
                            // pop.
                            Fragment fragment = getFragmentFromTag(entry.getName());
                            totalFragments += getChildFragmentsCount(fragment);
                            totalFragments = totalFragments + 1;
                        }
                    }

                    if (totalFragments > 0) {
                        for (int i = 0; i < totalFragments; i++) {
                            fm.popBackStack();
                        }
                    }
                }
            } else {
                fm.popBackStack();
            }
        } catch (Exception e) {
            Log.e("MyFragmentManager", e.toString());
        }
    }

    private int getChildFragmentsCount(Fragment fragment) {
        // Counts recursively: each non-null child adds one plus its own descendants. For example,
        // a child with two leaf children adds 3. A null fragment gives 0, and an exception returns
        // the count reached so far.
        int childFragmentsCount = 0;
        if (fragment != null) {
            try {
                FragmentManager fm = fragment.getChildFragmentManager();
                List<Fragment> fragments = fm.getFragments();
                if (fragments != null) {
                    for (int i = 0; i < fragments.size(); i++) {
                        Fragment fragmentInternal = fragments.get(i);

                        if (fragmentInternal != null) {
                            childFragmentsCount += getChildFragmentsCount(fragmentInternal);
                            childFragmentsCount = childFragmentsCount + 1;
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("eclipse error", e.toString());
            }
        }
        return childFragmentsCount;
    }
}
