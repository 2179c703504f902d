package com.ixrotix.user.bean;

import java.io.Serializable;

/**
 * Part of a server answer that the app passes on but reads nothing from.
 */
public class SuperWifiVO implements Serializable {
}
