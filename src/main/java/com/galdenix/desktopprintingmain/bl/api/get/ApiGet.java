/*
 * Declares an empty interface, with no members, for this package.
 */
package com.galdenix.desktopprintingmain.bl.api.get;

public interface ApiGet {
}
