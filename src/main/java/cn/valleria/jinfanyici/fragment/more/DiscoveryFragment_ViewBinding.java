/*
 * Attaches DiscoveryFragment's three annotated tap handlers to the proverb riddle, idiom riddle
 * and word dictionary cells; ButterKnife.bind creates it once, when onCreateView first inflates
 * the view. No views are stored in fields, and each listener is a DebouncingOnClickListener, so a
 * second tap that arrives before the main thread handles its next message is ignored.
 */
package cn.valleria.jinfanyici.fragment.more;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.valleria.jinfanyici.R;

public class DiscoveryFragment_ViewBinding implements Unbinder {

    @UiThread
    public DiscoveryFragment_ViewBinding(final DiscoveryFragment target, View rootView) {
        // Throws, quoting the method name, if the layout lacks this id.
        View view = Utils.findRequiredView(rootView, R.id.cell_prover_riddle, "method 'didProverbCellClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.didProverbCellClicked();
            }
        });

        view = Utils.findRequiredView(rootView, R.id.cell_idiom_riddle, "method 'didBrainCellClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.didBrainCellClicked();
            }
        });

        view = Utils.findRequiredView(rootView, R.id.cell_cy_dic, "method 'didCiyuSearchCellClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.didCiyuSearchCellClicked();
            }
        });

    }

    /**
     * Releases nothing; the listeners stay attached.
     */
    @Override
    @CallSuper
    public void unbind() {

    }
}
