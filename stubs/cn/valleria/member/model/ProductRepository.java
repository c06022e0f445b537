/*
 * Stand-in for the maker's membership service client (cn.valleria.member), a billing service that
 * can't be had here: it knows the app's product numbers and makes unsigned orders for them, which
 * no payment service accepts.
 */
package cn.valleria.member.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductRepository {

    private List<String> productIds = new ArrayList<>();

    public static ProductRepository create(Context context) {
        return new ProductRepository();
    }

    public void setProductIds(List<String> productIds) {
        this.productIds = productIds;
    }

    /** The order for the payment type, as the payment reads it. */
    public Map<String, String> createOrder(String productNo, int payType) {
        Map<String, String> order = new HashMap<>();
        order.put("AlipayOrderInfo", "product_no=" + productNo + "&pay_type=" + payType);
        return order;
    }
}
