/*
 * Empty class with no members; it declares nothing to call.
 */
package com.lornevel.hs.listener;

public class Placeholder {
}
