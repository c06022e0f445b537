/*
 * Builds the membership purchase page from its arguments: the description text, a list of product
 * numbers, and a terms URL. The pay button reads the checked row, asks the product service for an
 * order and hands it to the payment, which reports back through this fragment's listener methods.
 * Both services are looked up through the application's registry by their keys.
 */
package common.app.purchase.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.valleria.alipay.AlipayPayment;
import cn.valleria.jinfanyici.R;
import cn.valleria.member.model.ProMemberHandler;
import cn.valleria.member.model.ProductRepository;
import common.lib.kit.app.BaseFragment;
import common.lib.kit.app.WebSearchFragment;
import core.lib.pay.base.BasePayment;

import java.util.ArrayList;

/**
 * The membership purchase page: the description, the products to choose from, the terms, and
 * paying for the chosen product through Alipay.
 */
public class PurchaseFragment extends BaseFragment implements BasePayment.PaymentListener {

    private ListView productList;
    private ArrayList<String> productNos;

    public static PurchaseFragment newInstance(Bundle args) {
        PurchaseFragment fragment = new PurchaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchase, container, false);
        initToolbar(view, R.id.toolbar);
        toolbar.setTitle(R.string.purchase_title);

        // BaseFragment replaces null arguments with an empty Bundle, so missing keys give null
        // values rather than a crash here.
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.text_pro_description)).setText(args.getString("ARGUMENT_PRO_DESCRIPTION"));

        // The product numbers are also the row labels the ArrayAdapter shows. The unchecked cast
        // assumes the sender stored an ArrayList of strings.
        productNos = (ArrayList<String>) args.getSerializable("ARGUMENT_PRODUCT_NO_LIST");
        productList = view.findViewById(R.id.list_products);
        productList.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, productNos));
        // Pre-selects the first row, so pay finds a checked position without the user choosing
        // one.
        productList.setItemChecked(0, true);

        // Final so the click listener below can capture it. The URL is passed to WebSearchFragment
        // under its url_key argument.
        final String termUrl = args.getString("ARGUMENT_TERM_URL");
        view.findViewById(R.id.text_terms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle pageArgs = new Bundle();
                pageArgs.putString("url_key", termUrl);
                startFragment(WebSearchFragment.newInstance(pageArgs));
            }
        });

        TextView payButton = view.findViewById(R.id.button_pay);
        // When no membership service is registered, the button stays enabled.
        ProMemberHandler memberHandler = (ProMemberHandler) getService("KK_SERVICE_KEY_ProMemberHandler");
        if (memberHandler != null && memberHandler.isPurchased()) {
            payButton.setText(R.string.purchased);
            payButton.setEnabled(false);
        }
        // The listener is attached even when the button was disabled above. A disabled view does
        // not deliver clicks, so pay is not reached then.
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        return wrapContentView(view);
    }

    private void pay() {
        // The checked position indexes productNos directly, because the rows were built from that
        // same list.
        String productNo = productNos.get(productList.getCheckedItemPosition());
        ProductRepository products = (ProductRepository) getService("KK_SERVICE_KEY_ProductCenter");
        AlipayPayment payment = new AlipayPayment();
        payment.setListener(this);
        // The order comes from the product service, made for the chosen product and this payment's
        // pay type. The payment then runs on the host activity.
        payment.pay(activity, products.createOrder(productNo, payment.getPayType()));
    }

    @Override
    public void onPaySuccess() {
        // Only a toast is shown. The button's purchased state is set in onCreateView alone, so it
        // changes when the page is built again.
        Toast.makeText(activity, R.string.pay_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPayFailure() {
        Toast.makeText(activity, R.string.pay_failure, Toast.LENGTH_SHORT).show();
    }
}
