package com.dalvorio.Utils;

/**
 * The constructor arguments are passed unchanged to the native payBackAction, in the same order.
 */
final class PayBackTask implements Runnable {
    final String payInfo;
    final String code;
    final int status;

    PayBackTask(String kind, String msg, int err) {
        this.payInfo = kind;
        this.code = msg;
        this.status = err;
    }

    @Override
    public void run() {
        Utils.payBackAction(payInfo, code, status);
    }
}
