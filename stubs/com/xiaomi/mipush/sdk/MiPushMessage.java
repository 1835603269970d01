// Stand-in for Xiaomi push's message.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
}
