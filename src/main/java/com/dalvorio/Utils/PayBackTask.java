/*
 * Runnable that forwards kind, message and id to the native payBackAction;
 * Utils.queuePayBackAction runs it on the GL thread.
 */
package com.dalvorio.Utils;

final class PayBackTask implements Runnable {
    final String kind;
    final String msg;
    final int id;

    PayBackTask(String kind, String msg, int id) {
        this.kind = kind;
        this.msg = msg;
        this.id = id;
    }

    @Override
    public void run() {
        Utils.payBackAction(kind, msg, id);
    }
}
