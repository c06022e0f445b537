/*
 * Builds a new list of in-app product numbers holding one yearly membership id.
 */
package cn.valleria.jinfanyici.data.product;

import java.util.ArrayList;

public class ProductIds {

    public static ArrayList<String> getProductNos() {
        ArrayList<String> productNoList = new ArrayList<>(2);

        productNoList.add("android.jinfanyici.iap.member1year");

        return productNoList;
    }
}
