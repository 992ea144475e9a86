// Stand-in for the Tapjoy SDK's TJActionRequest (the app only passes it through).
package com.tapjoy;

public interface TJActionRequest {
}
