/*
 * setup adds all fragments to one container in a single transaction, with only the first visible.
 * It then maps each radio check to the fragment at the same index, showing that fragment and
 * hiding the rest. Finally it checks the first button. Buttons and fragments are paired by order,
 * and only RadioButton children are counted.
 */
package tab;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Radio-group tabs over fragments kept in one container. Switching only shows and hides, so the
 * fragments get onHiddenChanged.
 */
public class TabFragmentHelper {

    public static void setup(FragmentActivity activity, final RadioGroup radioGroup, final FragmentManager fm,
                             final List<Fragment> fragments, int containerId) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            ft.add(containerId, fragment);
            // Every fragment stays added and alive; only index 0 starts visible, matching the
            // button checked at the end of setup.
            if (i != 0) ft.hide(fragment);
        }
        // commit is asynchronous; the show/hide transactions from the listener queue after it in
        // order.
        ft.commit();

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int index = indexOf(group, checkedId);
                // A check on a button beyond the fragment count, or an id not found among the
                // RadioButtons, changes nothing.
                if (index < 0 || index >= fragments.size()) return;
                FragmentTransaction transaction = fm.beginTransaction();
                for (int i = 0; i < fragments.size(); i++) {
                    if (i == index) {
                        transaction.show(fragments.get(i));
                    } else {
                        transaction.hide(fragments.get(i));
                    }
                }
                transaction.commit();
            }
        });

        // 默认选中第一个
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View child = radioGroup.getChildAt(i);
            if (child instanceof RadioButton) {
                // check fires the listener, so the first fragment is shown through the same path;
                // if that button was already checked nothing fires, but index 0 is visible
                // already.
                radioGroup.check(child.getId());
                break;
            }
        }
    }

    //被选中按钮在 RadioButton 中的序号
    private static int indexOf(RadioGroup group, int checkedId) {
        // Counts RadioButtons only. Example: children [TextView, RadioButton a, RadioButton b];
        // checking b returns 1, since the TextView is skipped.
        int index = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (!(child instanceof RadioButton)) continue;
            if (child.getId() == checkedId) return index;
            index++;
        }
        return -1;
    }
}
