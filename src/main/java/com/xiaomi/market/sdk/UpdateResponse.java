/*
 * Declares an empty class with no fields or methods.
 */
package com.xiaomi.market.sdk;

public class UpdateResponse {
}
