/*
 * Runs Pay.payToBack again with the selected pay code's fields and the current commodity price.
 */
package com.dalvorio.Utils;

final class PayRetryTask implements Runnable {
    @Override
    public void run() {

        Pay.payToBack(Pay.selectedPayCode.itemCode, Pay.commodityPrice, Pay.selectedPayCode.itemValue,
                Pay.selectedPayCode.itemLabel);
    }
}
