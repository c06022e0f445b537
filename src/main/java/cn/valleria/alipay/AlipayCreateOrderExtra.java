package cn.valleria.alipay;

import java.util.Map;

/**
 * The Alipay part of a created order: the order string payV2 takes.
 */
public class AlipayCreateOrderExtra {

    public String AlipayOrderInfo;

    public static AlipayCreateOrderExtra fromMap(Map<String, String> paymentObject) {
        AlipayCreateOrderExtra extra = new AlipayCreateOrderExtra();
        // Null when the map lacks the key; a null map throws.
        extra.AlipayOrderInfo = paymentObject.get("AlipayOrderInfo");
        return extra;
    }
}
