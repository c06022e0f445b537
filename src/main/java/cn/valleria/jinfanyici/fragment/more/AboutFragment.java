/*
 * Builds the About screen: onCreateView inflates the layout, lets ButterKnife bind the purchase,
 * version and logo fields and the four tap handlers, then fills the logo, app name, version,
 * support email, store rating and purchase-status cells itself. The tap handlers pass navigation
 * on to other components: the purchase cell opens terms through TermsLauncher, and the privacy and
 * agreement cells go through AgreementConfig with the enclosing navigation fragment. The only
 * state kept between taps is the version cell's tap counter.
 */
package cn.valleria.jinfanyici.fragment.more;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.lib.kit.app.BaseFragment;
import common.app.ui.util.FeedbackMailer;

import cn.valleria.jinfanyici.R;
import cn.valleria.jinfanyici.agreement.AgreementConfig;
import cn.valleria.jinfanyici.purchase.TermsLauncher;
import cn.valleria.kkcore.view.KKListViewCell;
import cn.valleria.member.model.ProMemberHandler;

import com.blankj.utilcode.util.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class AboutFragment extends BaseFragment {

    @BindView(R.id.cell_purchase_member) KKListViewCell purchaseMemberCell;
    @BindView(R.id.cell_version_name) KKListViewCell versionCell;
    @BindView(R.id.image_logo_ios7) ImageView logoImageView;

    /**
     * Counts taps on the version cell for the life of this fragment instance and is never reset,
     * so the detailed version text is written on taps 3, 6, 9 and so on.
     */
    private int clickCount;


    @OnClick(R.id.cell_purchase_member)
    void didMemberCellClicked() {
        TermsLauncher.openTerms(this);
    }

    @OnClick(R.id.cell_privacy)
    void didPrivacyCellClicked() {
        AgreementConfig.getInstance().openPrivacyPolicy(getNavigationFragment());
    }

    @OnClick(R.id.cell_service_agreement)
    void didUserAgreementCellClicked() {
        AgreementConfig.getInstance().openUserAgreement(getNavigationFragment());
    }

    @OnClick(R.id.cell_version_name)
    void didVersionCellClicked() {
        // Only every third tap rewrites the text; for example, a version name "2.1" with code 15
        // becomes "2.1(15hw)" on the third tap, and later multiples of three write the same string
        // again.
        clickCount++;
        if (clickCount%3 == 0) {
            // Appends the fixed "hw" suffix inside the parentheses after the version code.
            String versionName = String.format("%s(%s%s)", AppUtils.getAppVersionName(), AppUtils.getAppVersionCode(), "hw");
            versionCell.getDetailTextView().setText(versionName);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);

        // Binding must come before the uses of purchaseMemberCell, versionCell and logoImageView
        // below, which stay null until ButterKnife fills them.
        ButterKnife.bind(this, rootView);

        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        // The logo is drawn with corners rounded by 24 px; the image is loaded from a drawable
        // resource id, not a file or URL.
        optionsBuilder.displayer(new RoundedBitmapDisplayer(24));
        DisplayImageOptions options = optionsBuilder.build();
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.image_logo_ios7,
                logoImageView, options);

        TextView textView = rootView.findViewById(R.id.text_app_name);
        textView.setText(String.format("%s", getString(com.qq.e.R.string.app_name)));

        String versionName = null;
        try {
            // Reads this app's own version name; if the package lookup fails, versionName stays
            // null and the cell's detail text is set to null.
            PackageInfo pi = this._mActivity.getPackageManager().getPackageInfo(this._mActivity.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // This is the initial text that every third tap in didVersionCellClicked replaces.
        versionCell.getDetailTextView().setText(versionName);

        final KKListViewCell emailCell = rootView.findViewById(R.id.cell_support_email);
        final String supportEmail = "support@mail.example";
        emailCell.getDetailTextView().setText(supportEmail);
        // Tapping the email cell only passes the host activity to FeedbackMailer; the address
        // shown in the cell is not handed to it.
        emailCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackMailer.sendFeedbackMail(_mActivity);
            }
        });

        KKListViewCell marketCell = rootView.findViewById(R.id.cell_market_rate);
        marketCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens this app's own store page; nothing opens if no app on the device handles
                // market: links.
                String marketName = "market://details?id=" + _mActivity.getPackageName();

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(marketName));

                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        // The cell shows the default label unless the member service exists and reports a
        // purchase, so a missing (null) service counts as not purchased. The status is read once
        // per view creation, so a purchase made while this view is shown appears only after the
        // view is rebuilt.
        String purchaseStatus = "去除广告";
        ProMemberHandler handler = (ProMemberHandler) getService("KK_SERVICE_KEY_ProMemberHandler");
        if (handler != null && handler.isPurchased()) {
            purchaseStatus = "已购买";
        }

        purchaseMemberCell.getDetailTextView().setText(purchaseStatus);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
