/* Stand-in for the AndroidAutoSize API the app calls (not served by any registry): marker for screens that skip density adaptation. */
package me.jessyan.autosize.internal;

/**
 * Marker interface: a class implementing it is left at the system density. The stand-in does no
 * density adaptation at all, so every screen already behaves this way.
 */
public interface CancelAdapt {
}
