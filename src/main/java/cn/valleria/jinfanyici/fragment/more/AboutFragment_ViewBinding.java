/*
 * Connects an AboutFragment to its inflated view: the constructor finds each required view by id,
 * stores the purchase cell, version cell and logo in the fragment's fields, and attaches click
 * listeners that call the fragment's handler methods. ButterKnife.bind in
 * AboutFragment.onCreateView creates it, so the fields are set before that method goes on.
 */
package cn.valleria.jinfanyici.fragment.more;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.valleria.jinfanyici.R;
import cn.valleria.kkcore.view.KKListViewCell;

public class AboutFragment_ViewBinding implements Unbinder {

    @UiThread
    public AboutFragment_ViewBinding(final AboutFragment target, View rootView) {
        // findRequiredView throws if the id is missing from the layout, and its message quotes the
        // field and method that need it; castView throws the same way if the view is not a
        // KKListViewCell.
        View view = Utils.findRequiredView(rootView, R.id.cell_purchase_member, "field 'purchaseMemberCell' and method 'didMemberCellClicked'");
        target.purchaseMemberCell = Utils.castView(view, R.id.cell_purchase_member, "field 'purchaseMemberCell'", KKListViewCell.class);
        // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled
        // its next queued message, and this gate is shared by all such listeners, so a burst of
        // taps counts once toward the version cell's tap counter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.didMemberCellClicked();
            }
        });

        view = Utils.findRequiredView(rootView, R.id.cell_version_name, "field 'versionCell' and method 'didVersionCellClicked'");
        target.versionCell = Utils.castView(view, R.id.cell_version_name, "field 'versionCell'", KKListViewCell.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.didVersionCellClicked();
            }
        });

        target.logoImageView = Utils.findRequiredViewAsType(rootView, R.id.image_logo_ios7, "field 'logoImageView'", ImageView.class);

        // The privacy and agreement cells have no field; only their click handlers are attached.
        view = Utils.findRequiredView(rootView, R.id.cell_privacy, "method 'didPrivacyCellClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.didPrivacyCellClicked();
            }
        });

        view = Utils.findRequiredView(rootView, R.id.cell_service_agreement, "method 'didUserAgreementCellClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.didUserAgreementCellClicked();
            }
        });

    }

    /**
     * Releases nothing: the fragment's bound fields and listeners stay set after this returns.
     */
    @Override
    @CallSuper
    public void unbind() {

    }
}
