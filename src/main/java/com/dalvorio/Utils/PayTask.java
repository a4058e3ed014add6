/*
 * Background step of a purchase, started by PayMessageCallback on code 1. It fetches pay info,
 * then either answers the game or hands the purchase on.
 */
package com.dalvorio.Utils;

class PayTask implements Runnable {

    final PayMessageCallback owner;

    final String code;
    final String billing;
    final String name;
    final String price;
    final String payType;

    PayTask(PayMessageCallback owner, String payCode, String billingIndex, String name, String price, String payType) {
        this.owner = owner;
        this.code = payCode;
        this.billing = billingIndex;
        this.name = name;
        this.price = price;
        this.payType = payType;
    }

    @Override
    public void run() {
        Pay.requestPayInfo(code, billing, name, price);
        // Pay.resultCode is read after requestPayInfo. The value "1" ends the purchase with status
        // "2" to the game; any other value goes on to Pay.dispenseTask.
        if (Pay.resultCode.equals("1")) {
            Pay.backToGame("2", "", Pay.pendingFuncId);
        } else {
            Pay.dispenseTask(payType, code,  billing, name, price);

        }
    }
}
