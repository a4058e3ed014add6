/*
 * Stand-in for the U8 SDK's player data that the game submits.
 */
package com.u8.sdk;

public class UserExtraData {
}
