/*
 * Opens the purchase screen from a fragment by passing it the product numbers, a terms page URL
 * and the pro description, then pushing it onto the fragment's navigation stack.
 */
package cn.valleria.jinfanyici.purchase;

import android.os.Bundle;

import cn.valleria.jinfanyici.R;
import cn.valleria.jinfanyici.data.product.ProductIds;
import common.app.purchase.fragment.PurchaseFragment;
import common.lib.kit.app.BaseFragment;

public class TermsLauncher {

    public static void openTerms(BaseFragment from) {
        Bundle arguments = new Bundle();
        // ArrayList is Serializable, so the list can go into the Bundle through putSerializable.
        arguments.putSerializable("ARGUMENT_PRODUCT_NO_LIST", ProductIds.getProductNos());
        arguments.putString("ARGUMENT_TERM_URL", "https://www.appmaker.example/static/app/color/term.html");
        arguments.putString("ARGUMENT_PRO_DESCRIPTION", from.getString(R.string.pro_description));
        from.getNavigationFragment().start(PurchaseFragment.newInstance(arguments));
    }
}
