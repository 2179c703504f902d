/*
 * A Runnable whose run does nothing, for places that require a callback.
 */
package com.ixrotix.user.activity

class EmptyRunnable : Runnable {
    override fun run() {}
}
