/*
 * Empty interface with no methods, so implementing it adds no behavior.
 */
package com.ixrotix.basenetwork.api;

public interface InterfaceBase {

}
