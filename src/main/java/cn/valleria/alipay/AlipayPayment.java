/*
 * Offers an Alipay payment option. isAvailable asks the package manager whether any activity can
 * open the alipays scheme URI. pay reads the order string from the payment map and runs the SDK's
 * payV2 call on a new thread. The result map comes back as message 1 to a Handler, which reports
 * to the inherited listener: success when resultStatus is "9000", failure for any other status.
 */
package cn.valleria.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.valleria.alipay.utils.AlipayResult;

import com.alipay.sdk.app.PayTask;

import core.lib.pay.base.BasePayment;

import java.util.Map;

public class AlipayPayment extends BasePayment {
    @Override
    public boolean isAvailable(Context context) {
        // A null component from resolveActivity means no installed app claims this scheme, so the
        // option reports itself unavailable.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    @Override
    public int getPayType() {
        return 1;
    }

    @Override
    public String getName() {
        return "支付宝";
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what code 1 is handled, and it is the only code the pay thread sends.
            if (msg.what == 1) {
                AlipayResult alipayResult = new AlipayResult((Map<String, String>) msg.obj);
                alipayResult.getResult();
                String resultStatus = alipayResult.getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    AlipayPayment.this.listener.onPaySuccess();
                } else {
                    AlipayPayment.this.listener.onPayFailure();
                }
            }
        }
    };

    @Override
    public void pay(Activity activity, Map<String, String> paymentObject) {
        // The order string is read on the calling thread, before the worker thread starts.
        final String orderInfo = AlipayCreateOrderExtra.fromMap(paymentObject).AlipayOrderInfo;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the Alipay flow returns, which is why it runs on its own
                // thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // Posting the result moves its handling off this worker thread and onto the
                // Handler's Looper.
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
