/*
 * Stand-in for the U8 SDK's sign-in token.
 */
package com.u8.sdk.verify;

public class UToken {
}
