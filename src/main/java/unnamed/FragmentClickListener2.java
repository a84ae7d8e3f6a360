/*
 * Click listener that holds a ThtBaseFragment. Its onClick body is empty, so a view using it
 * performs no action on click.
 */
package unnamed;

import android.view.View;

import com.galnonor.uisdk.base.ThtBaseFragment;

public class FragmentClickListener2 implements View.OnClickListener {
    public final ThtBaseFragment fragment;

    public FragmentClickListener2(ThtBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
