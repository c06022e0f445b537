package core.lib.pay.base;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/**
 * A way to pay for an order; the outcome goes to the listener.
 */
public abstract class BasePayment {

    public interface PaymentListener {
        void onPaySuccess();

        void onPayFailure();
    }

    /**
     * Null until setListener is called. Subclasses report the outcome of pay here.
     */
    protected PaymentListener listener;

    public void setListener(PaymentListener listener) {
        this.listener = listener;
    }

    public abstract boolean isAvailable(Context context);

    public abstract int getPayType();

    public abstract String getName();

    public abstract void pay(Activity activity, Map<String, String> paymentObject);
}
