package com.ixrotix.user.activity

/**
 * Runnable that does nothing, for calls that need one.
 */
class EmptyRunnable5 : Runnable {
    override fun run() {}
}
