/*
 * Posted by RegisterHandler for a "001" reply; hands the full split item array, status field
 * included, to handleRegisterResult on the activity.
 */
package com.mirorix.dyyule.activity;

class RegisterResultRunnable implements Runnable {

    final RegisterHandler handler;
    private final String[] data;

    RegisterResultRunnable(final RegisterHandler handler, final String[] data) {
        this.handler = handler;
        this.data = data;
    }

    @Override
    public void run() {
        handler.activity.handleRegisterResult(this.data);
    }
}
