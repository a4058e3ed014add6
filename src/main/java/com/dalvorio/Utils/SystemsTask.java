/*
 * Runnable wrapper whose sole action is Systems.sendCustomerService.
 */
package com.dalvorio.Utils;

final class SystemsTask implements Runnable {

    @Override
    public void run() {
        Systems.sendCustomerService();
    }
}
