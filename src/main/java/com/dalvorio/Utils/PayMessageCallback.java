/*
 * Handler callback that drives a purchase in two steps. Code 1 runs a PayTask on the thread pool
 * to fetch pay info. Code 2 reads Pay.resultPrice to choose how the purchase is confirmed before
 * dispatch. The five purchase strings come from the message bundle, while the confirmation mode
 * and the dialog's price and name come from Pay's shared static fields.
 */
package com.dalvorio.Utils;

import android.os.Handler;
import android.os.Message;

import com.dalvorio.executor.ThreadPoolManager;

final class PayMessageCallback implements Handler.Callback {
    @Override
    public boolean handleMessage(Message msg) {
        String currentPayType = msg.getData().getString("str_pay");
        String payCode = msg.getData().getString("str_code");
        String billingIndex = msg.getData().getString("str_billing");
        String name = msg.getData().getString("str_name");
        String price = msg.getData().getString("str_price");
        switch (msg.what) {
            case 1:
                //购买
                PayTask payTask = new PayTask(this, payCode, billingIndex, name, price, currentPayType);
                // The pay-info request runs on the pool, off the Handler's thread.
                ThreadPoolManager.getInstance().execute(payTask);
                break;
            case 2:
                //计费点确认
                Logger.log("Pay", "sdkConfirm:" + Pay.resultPrice);
                // temp stays 1 when resultPrice is not a number, so a value such as "abc"
                // dispatches directly, just like "1".
                int temp = 1;
                if (!Pay.resultPrice.equals("0")) {// 不 为 0

                    try {
                        temp = Integer.parseInt(Pay.resultPrice);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Any other number, for example 5, matches no case, so neither a dispatch nor
                    // a dialog follows.
                    switch (temp) {
                        case 1:

                            Pay.dispatchPayLevel(currentPayType, payCode, billingIndex, name, price);
                            break;
                        case 2: //弹confirm
                            Logger.log("Pay", "payCode.price:" + Pay.commodityPrice + "commodty_name:" + Pay.commodityName);
                            Pay.showConfirmDialog(Pay.commodityPrice, Pay.commodityName, payCode, billingIndex, name, price);

                            break;
                        case 3://弹验证码
                            Pay.showCaptchaDialog(Pay.commodityPrice, Pay.commodityName,
                                    payCode, billingIndex, name, price);

                            break;
                    }
                } else {//为 0


                    // "0" dispatches at once with an empty pay type, while case 1 keeps the
                    // bundle's pay type.
                    Pay.dispatchPayLevel("", payCode, billingIndex, name, price);


                }

                break;

            default:
                break;

        }

        return false;
    }
}
